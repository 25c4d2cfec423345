/*
 * Holds one channel's decoded multicast settings: enable flag, dotted IP, multicast and stream UDP
 * ports, target MAC and the programs listed for it. Numeric fields start at -1 and references at
 * null until parseOneChnMulticastInfos fills them.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import java.util.Vector;

public class IptvMulticastInfo {
	private int channel = -1;
	private int enable = -1;
	private String multicastIp = null;
	private int multicastUdpPort = -1;
	private int streamUdpPort = -1;
	/**
	 * Colon-separated hex form such as 11:22:33:44:55:66; it stays null when no MAC list was
	 * supplied.
	 */
	private String targetMac = null;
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

	/**
	 * Stores the given vector itself, so later changes to that vector show here.
	 */
	public void setMulticastProgramInfos(
			Vector<MulticastProgramInfo> multicastProgramInfos) {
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

	public String getTargetMac() {
		return targetMac;
	}

	public void setTargetMac(String targetMac) {
		this.targetMac = targetMac;
	}
}
