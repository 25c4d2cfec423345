/*
 * IPTV-mode settings for an IP output: two channel-count limits, both -1 until set, and a vector
 * of per-channel IptvChannelInfo entries.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.util.Vector;

public class IpOutIptvInfo {

	/**
	 * 支持最大的通道数目
	 */
	private int sMaxChannel;

	/**
	 * 可设置最大的通道数目
	 */
	private int cMaxChannel;

	/**
	 * IP通道信息
	 */
	private Vector<IptvChannelInfo> iptvChannelInfos = null;

	/**
	 * The channel vector is left null here, so getIptvChannelInfos returns null until
	 * setIptvChannelInfos is called, and callers must test for that before iterating.
	 */
	public IpOutIptvInfo() {
		sMaxChannel = -1;
		cMaxChannel = -1;
	}

	public int getCMaxChannel() {
		return cMaxChannel;
	}

	public void setCMaxChannel(int maxChannel) {
		this.cMaxChannel = maxChannel;
	}

	public Vector<IptvChannelInfo> getIptvChannelInfos() {
		return iptvChannelInfos;
	}

	public void setIptvChannelInfos(Vector<IptvChannelInfo> iptvChannelInfos) {
		this.iptvChannelInfos = iptvChannelInfos;
	}

	public int getSMaxChannel() {
		return sMaxChannel;
	}

	public void setSMaxChannel(int maxChannel) {
		this.sMaxChannel = maxChannel;
	}

}
