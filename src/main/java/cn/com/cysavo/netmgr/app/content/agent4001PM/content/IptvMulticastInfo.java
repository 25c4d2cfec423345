package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import java.util.Vector;

/**	功能: 多播通道信息
 */
public class IptvMulticastInfo
{
	private int channel = -1;					//当前等操作的通道信息
	private int enable = -1;					//是否启动多播
	private String multicastIp = null;			//多播地址
	private int multicastUdpPort = -1;			//多播UDP端口
	private int streamUdpPort = -1;				//流UDP端口
	private String targetMac = null;			//MAC
	/**
	 * List of programs carried on this channel. It stays null until it is set, and
	 * getIptvChannelInfos reads its size without checking for null.
	 */
	private Vector<MulticastProgramInfo> multicastProgramInfos = null;
	
	
	public IptvMulticastInfo(){}
	
	/**
	 * <p>Getter method for the attribute channel</p>
	 * */
	public int getChannel() {
		return channel;
	}
	/**
	 * <p>Setter method for the attribute channel</p>
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}
	/**
	 * <p>Getter method for the attribute enable</p>
	 */
	public int getEnable() {
		return enable;
	}
	/**
	 * <p>Setter method for the attribute enable</p>
	 */
	public void setEnable(int enable) {
		this.enable = enable;
	}
	/**
	 * <p>Getter method for the attribute multicastIp</p>
	 */
	public String getMulticastIp() {
		return multicastIp;
	}
	/**
	 * <p>Setter method for the attribute multicastIp</p>
	 */
	public void setMulticastIp(String multicastIp) {
		this.multicastIp = multicastIp;
	}
	/**
	 * <p>Getter method for the attribute multicastProgramInfos</p>
	 */
	public Vector<MulticastProgramInfo> getMulticastProgramInfos() {
		return multicastProgramInfos;
	}
	/**
	 * <p>Setter method for the attribute multicastProgramInfos</p>
	 */
	public void setMulticastProgramInfos(Vector<MulticastProgramInfo> multicastProgramInfos) {
		this.multicastProgramInfos = multicastProgramInfos;
	}
	/**
	 * Port as decoded by getUdpPort; it is stored here without a range check.
	 */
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
	/**
	 * <p>Getter method for the attribute targetMac</p>
	 */
	public String getTargetMac() {
		return targetMac;
	}
	/**
	 * <p>Setter method for the attribute targetMac</p>
	 */
	public void setTargetMac(String targetMac) {
		this.targetMac = targetMac;
	}
}
