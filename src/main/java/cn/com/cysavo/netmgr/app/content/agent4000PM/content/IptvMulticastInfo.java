/*
 * Holds the settings for one IPTV multicast channel: channel number, enable flag, multicast
 * address and UDP port, stream port, and the programs it carries. Numbers start at -1 and
 * references at null, which marks a value as not yet set.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import java.util.Vector;

public class IptvMulticastInfo {
	private int channel = -1;
	private int enable = -1;
	private String multicastIp = null;
	private int multicastUdpPort = -1;
	private int streamUdpPort = -1;
	/**
	 * The getter returns this same Vector, so changes made through it change this object's list.
	 */
	private Vector<MulticastProgramInfo> multicastProgramInfos = null;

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
	
	public String getMulticastIp() {
		return multicastIp;
	}

	public void setMulticastIp(String multicastIp) {
		this.multicastIp = multicastIp;
	}

	public Vector<MulticastProgramInfo> getMulticastProgramInfos() {
		return multicastProgramInfos;
	}

	public void setMulticastProgramInfos(Vector<MulticastProgramInfo> multicastProgramInfos) {
		this.multicastProgramInfos = multicastProgramInfos;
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
