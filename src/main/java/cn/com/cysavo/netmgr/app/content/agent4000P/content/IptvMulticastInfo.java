/*
 * Holds one IPTV multicast entry: its channel number, enable flag, multicast address and UDP port,
 * stream UDP port, and the programs it carries. Each int field starts at -1 and each reference at
 * null until its setter runs. No value is checked when it is set.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import java.util.Vector;

/**
 * 此类用于存储三路/udp输出iptv状态下的组播信息，用于与界面的ipptv第二行交互，以及与4000交互
 */
public class IptvMulticastInfo {
	private int channel = -1;
	private int enable = -1;
	private String multicastIp = null;
	private int multicastUdpPort = -1;
	private int streamUdpPort = -1;
	/**
	 * The setter keeps the caller's Vector and the getter returns that same object, so a change
	 * made through either side is seen by both.
	 */
	private Vector<MulticastProgramInfo> multicastProgramInfos = null;

	public IptvMulticastInfo() {
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public Vector<MulticastProgramInfo> getMulticastProgramInfos() {
		return multicastProgramInfos;
	}

	public void setMulticastProgramInfos(
			Vector<MulticastProgramInfo> multicastProgramInfos) {
		this.multicastProgramInfos = multicastProgramInfos;
	}

	public String getMulticastIp() {
		return multicastIp;
	}

	public void setMulticastIp(String multicastIp) {
		this.multicastIp = multicastIp;
	}

	public int getMulticastUdpPort() {
		return multicastUdpPort;
	}

	public void setMulticastUdpPort(int multicastUdpPort) {
		this.multicastUdpPort = multicastUdpPort;
	}

	public int getStreamUdpPort() {
		return streamUdpPort;
	}

	public void setStreamUdpPort(int streamUdpPort) {
		this.streamUdpPort = streamUdpPort;
	}
}
