/*
 * One IPTV output channel: its number, enable flag, multicast group and UDP port, stream UDP port,
 * target MAC and PID filter settings, plus the programs it carries. The filter state is split
 * across a switch code, a boolean, a vector of PID integers and a vector of AgentPIDInfoMapping
 * entries. Nothing here keeps them consistent with each other or with the program list.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class IptvChannelInfo {

	/**
	 * 通道号
	 */
	private int channel;

	/**
	 * 0: disable , 1: enable
	 */
	private int enable;

	/**
	 * 多播IP
	 */
	private String multicastIp;

	/**
	 * 多播接收端口
	 */
	private int multicastUdpPort;

	/**
	 * 流端口
	 */
	private int streamUdpPort;

	/**
	 * 目标MAC
	 */
	private String targetMac;

	/**
	 * 过滤开关
	 */
	private int filterSwitch;

	/**
	 * 保留节目中的过滤节目
	 */
	private boolean isBePid;

	/** 可以过滤的当前数据的PID */
	private Vector<Integer> tablePidInfos = null;

	/** 节目中所有的PID,主要是除去过滤PID */
	private Vector<AgentPIDInfoMapping> filterPids = null;

	/**
	 * IPTV通道对应的输出节目信息
	 */
	private Vector<ProgramListBean> iptvOutProgramInfos = null;

	/**
	 * Only tablePidInfos gets an empty vector. filterPids and iptvOutProgramInfos stay null until
	 * their setters run, so a caller must null-check those two, and isBePid keeps Java's default
	 * false.
	 */
	public IptvChannelInfo() {
		channel = -1;
		enable = -1;
		multicastIp = null;
		multicastUdpPort = -1;
		streamUdpPort = -1;
		targetMac = null;
		filterSwitch = -1;

		tablePidInfos = new Vector<Integer>();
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

	/**
	 * Besides the 0 and 1 noted on the field, the constructor's -1 is a third, unset state, and
	 * this setter stores any int without checking.
	 */
	public void setEnable(int enable) {
		this.enable = enable;
	}

	public Vector<ProgramListBean> getIptvOutProgramInfos() {
		return iptvOutProgramInfos;
	}

	public void setIptvOutProgramInfos(
			Vector<ProgramListBean> iptvOutProgramInfos) {
		this.iptvOutProgramInfos = iptvOutProgramInfos;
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

	public String getTargetMac() {
		return targetMac;
	}

	public void setTargetMac(String targetMac) {
		this.targetMac = targetMac;
	}

	public int getFilterSwitch() {
		return filterSwitch;
	}

	public void setFilterSwitch(int filterSwitch) {
		this.filterSwitch = filterSwitch;
	}

	public boolean isBePid() {
		return isBePid;
	}

	public void setBePid(boolean isBePid) {
		this.isBePid = isBePid;
	}

	public Vector<Integer> getTablePidInfos() {
		return tablePidInfos;
	}

	/**
	 * The given vector is stored as is. Passing null replaces the empty one made by the
	 * constructor, after which getTablePidInfos returns null.
	 */
	public void setTablePidInfos(Vector<Integer> tablePidInfos) {
		this.tablePidInfos = tablePidInfos;
	}

	public Vector<AgentPIDInfoMapping> getFilterPids() {
		return filterPids;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

}
