/*
 * Settings for one IP output: the device's stream addressing, the tppu, protocol, TTL and TOS
 * codes, the IP mode and dual-IP mode, and a channel index. It owns one IpOutDvbInfo and one
 * IpOutIptvInfo for the mode-specific settings, and a vector of ProgramListBean entries for its
 * output programs. The constructor creates all three, so their getters return non-null until a
 * setter replaces them with null.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Dvb IPOut设置
 */
public class IpOutInfo {

	/**
	 * IP源
	 */
	private int ipSource;
	/**
	 * 设备IP地址
	 */
	private String streamIp;
	/**
	 * TP/pkg
	 */
	private int tppu;
	/**
	 * 设备子网掩码
	 */
	private String streamNetmask;
	/**
	 * 协议
	 */
	private int protocol;
	/**
	 * 设备网关地址
	 */
	private String streamGateway;
	/**
	 * TTL
	 */
	private int ttl;
	/**
	 * 设备MAC地址
	 */
	private String streamMac;
	/**
	 * TOS
	 */
	private int tos;
	/**
	 * 网关MAC地址
	 */
	private String gatewayMac;

	/**
	 * IP模式
	 */
	private int ipMode;

	/**
	 * IP模式对应的多通道索引(从0开始) -1 表示没有对应的通道索引
	 */
	private int channel;

	/**
	 * DVB模式对应的结构
	 */
	private IpOutDvbInfo dvbInfo;

	/**
	 * IPTV模式对应的结构
	 */
	private IpOutIptvInfo iptvInfo;

	/**
	 * IP对应的输出节目信息
	 */
	private Vector<ProgramListBean> outIpInProgramInfos = null;

        /**
         * 双IP模式
         */
        private int dualIPMode;
	 
	public IpOutInfo() {
		// The no-argument form delegates with channel -1, which per the field comment means the
		// output has no multi-channel index.
		this(-1);
	}

	/**
	 * Every int starts at -1 and every string at null, the same unset markers the nested DVB and
	 * IPTV objects use, so callers check for them before treating a field as a reading.
	 */
	public IpOutInfo(int channel) {

		ipSource = -1;
		streamIp = null;
		tppu = -1;
		streamNetmask = null;
		protocol = -1;
		streamGateway = null;
		ttl = -1;
		streamMac = null;
		tos = -1;
		gatewayMac = null;
		ipMode = -1;
		dualIPMode = -1;
		this.channel = channel;

		// 外部结构
		dvbInfo = new IpOutDvbInfo();
		iptvInfo = new IpOutIptvInfo();

		// 外部的数据
		outIpInProgramInfos = new Vector<ProgramListBean>();
		
	}

	public int getIpSource() {
		return ipSource;
	}

	public void setIpSource(int ipSource) {
		this.ipSource = ipSource;
	}

	public String getStreamIp() {
		return streamIp;
	}

	public void setStreamIp(String streamIp) {
		this.streamIp = streamIp;
	}

	public int getTppu() {
		return tppu;
	}

	public void setTppu(int tppu) {
		this.tppu = tppu;
	}

	public String getStreamNetmask() {
		return streamNetmask;
	}

	public void setStreamNetmask(String streamNetmask) {
		this.streamNetmask = streamNetmask;
	}

	public int getProtocol() {
		return protocol;
	}

	public void setProtocol(int protocol) {
		this.protocol = protocol;
	}

	public String getStreamGateway() {
		return streamGateway;
	}

	public void setStreamGateway(String streamGateway) {
		this.streamGateway = streamGateway;
	}

	public int getTtl() {
		return ttl;
	}

	public void setTtl(int ttl) {
		this.ttl = ttl;
	}

	public String getStreamMac() {
		return streamMac;
	}

	public void setStreamMac(String streamMac) {
		this.streamMac = streamMac;
	}

	public int getTos() {
		return tos;
	}

	public void setTos(int tos) {
		this.tos = tos;
	}

	public String getGatewayMac() {
		return gatewayMac;
	}

	public void setGatewayMac(String gatewayMac) {
		this.gatewayMac = gatewayMac;
	}

	public int getIpMode() {
		return ipMode;
	}

	public void setIpMode(int ipMode) {
		this.ipMode = ipMode;
	}

	public int getChannel() {
		return channel;
	}

	/**
	 * Any int is accepted; nothing checks it against the IPTV object's channel limits.
	 */
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public IpOutDvbInfo getDvbInfo() {
		return dvbInfo;
	}

	public void setDvbInfo(IpOutDvbInfo dvbInfo) {
		this.dvbInfo = dvbInfo;
	}

	public IpOutIptvInfo getIptvInfo() {
		return iptvInfo;
	}

	public void setIptvInfo(IpOutIptvInfo iptvInfo) {
		this.iptvInfo = iptvInfo;
	}

	public Vector<ProgramListBean> getOutIpInProgramInfos() {
		return outIpInProgramInfos;
	}

	/**
	 * Replaces the list reference itself. The caller's vector is kept, not copied, so later
	 * changes the caller makes to it show here.
	 */
	public void setOutIpInProgramInfos(Vector<ProgramListBean> outIpInProgramInfos) {
		this.outIpInProgramInfos = outIpInProgramInfos;
	}

    public int getDualIPMode(){
        return dualIPMode;
    }

    public void setDualIPMode( int dualIPMode ){
        this.dualIPMode = dualIPMode;
    }
}
