/*
 * Carries the settings of one IPTV output channel: its channel number, a filter switch, a
 * multicast address and UDP port, a target MAC, and the list of programs sent on it. Numeric
 * fields start at -1 and object fields at null, so callers can tell a field that was never set
 * from one set to a real value.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * @description IPTV output program information of each channel
 */
public class IptvChannelInfo {

	private int channel = -1;
	private int filterSwitch = -1;
	private String multicastIp = null;

	private int multicastUdpPort = -1;
	private String targetMac = null;

	/**
	 * The getter and setter pass this Vector by reference, so changes made to the list through
	 * either one are visible to all holders.
	 */
	private Vector<ProgramListBean> iptvOutProgramInfos = null;

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getFilterSwitch() {
		return filterSwitch;
	}

	public void setFilterSwitch(int filterSwitch) {
		this.filterSwitch = filterSwitch;
	}

	public Vector<ProgramListBean> getIptvOutProgramInfos() {
		return iptvOutProgramInfos;
	}

	public void setIptvOutProgramInfos(Vector<ProgramListBean> iptvOutProgramInfos) {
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

	public String getTargetMac() {
		return targetMac;
	}

	public void setTargetMac(String targetMac) {
		this.targetMac = targetMac;
	}

}
