/*
 * DVB-mode settings for an IP output: multicast group, UDP send port, target MAC, an enable flag
 * and a raw byte buffer, all through plain accessors with no checks or events.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

public class IpOutDvbInfo {

	/**
	 * 多播IP地址
	 */
	private String multicastIp;
	
	/**
	 * 发送端口值
	 */
	private int multicastUdpPort;
	
	/**
	 * 目标MAC地址
	 */
	private String targetMac;
	
	private byte[] dvbValuesBuffer = null;

	/**
	 * 输出使能, -1 until read from the device
	 */
	private int enable = -1;

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
	
	
	/**
	 * The constructor resets only the address, port and MAC. Enable is already -1 from its
	 * declaration, and the buffer stays null until set.
	 */
	public IpOutDvbInfo() {
		multicastIp = null;
		multicastUdpPort= -1;
		targetMac = null;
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

	public String getTargetMac() {
		return targetMac;
	}

	public void setTargetMac(String targetMac) {
		this.targetMac = targetMac;
	}
	
	
	public byte[] getDvbValuesBuffer() {
		return dvbValuesBuffer;
	}

	public void setDvbValuesBuffer(byte[] dvbValuesBuffer) {
		this.dvbValuesBuffer = dvbValuesBuffer;
	}

}
