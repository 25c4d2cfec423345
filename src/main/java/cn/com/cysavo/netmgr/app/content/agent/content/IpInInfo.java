/*
 * Configuration of an IP input: the device's own stream address, mask, gateway and MAC, the
 * multicast group and port it receives on, plus protocol, smoothing and TS bit rate codes. It is a
 * passive value object: the constructor sets every string to null and every int to -1, the setters
 * store any value as given, and no listener is told of changes, unlike IpInStateInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * IP接收信息
 */
public class IpInInfo {

	/**
	 * 设备IP地址
	 */
	private String streamIp;
	/**
	 * 设备子网掩码
	 */
	private String streamNetmask;
	/**
	 * 设备网关地址
	 */
	private String streamGateway;
	/**
	 * 设备MAC地址
	 */
	private String streamMac;
	/**
	 * 多播IP地址
	 */
	private String multicastIp;
	/**
	 * 多播接收端口
	 */
	private int multicastUp;
	/**
	 * 协议
	 */
	private int protocol;
	/**
	 * 流的平稳性
	 */
	private int outputSmoothing;
	/**
	 * TS比特率
	 */
	private int tsBitRate;

	/**
	 * Null and -1 mark fields not yet filled, so a caller that parses streamIp or uses multicastUp
	 * as a port needs to test for them first.
	 */
	public IpInInfo() {
		streamIp = null;
		streamNetmask = null;
		streamGateway = null;
		streamMac = null;
		multicastIp = null;
		multicastUp = -1;
		protocol = -1;
		outputSmoothing = -1;
		tsBitRate = -1;
	}

	public String getStreamIp() {
		return streamIp;
	}

	public void setStreamIp(String streamIp) {
		this.streamIp = streamIp;
	}

	public String getStreamNetmask() {
		return streamNetmask;
	}

	public void setStreamNetmask(String streamNetmask) {
		this.streamNetmask = streamNetmask;
	}

	public String getStreamGateway() {
		return streamGateway;
	}

	public void setStreamGateway(String streamGateway) {
		this.streamGateway = streamGateway;
	}

	public String getStreamMac() {
		return streamMac;
	}

	public void setStreamMac(String streamMac) {
		this.streamMac = streamMac;
	}

	public String getMulticastIp() {
		return multicastIp;
	}

	public void setMulticastIp(String multicastIp) {
		this.multicastIp = multicastIp;
	}

	public int getMulticastUp() {
		return multicastUp;
	}

	public void setMulticastUp(int multicastUp) {
		this.multicastUp = multicastUp;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	public int getOutputSmoothing() {
		return outputSmoothing;
	}

	public void setOutputSmoothing(int outputSmoothing) {
		this.outputSmoothing = outputSmoothing;
	}

	public int getTsBitRate() {
		return tsBitRate;
	}

	public void setTsBitRate(int tsBitRate) {
		this.tsBitRate = tsBitRate;
	}
}
