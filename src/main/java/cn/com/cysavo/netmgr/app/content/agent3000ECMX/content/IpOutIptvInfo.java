/*
 * Holds the IPTV settings of an IP output: a channel-count limit and a list of per-channel
 * entries, starting as -1 and null until the setters fill them.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import java.util.Vector;

public class IpOutIptvInfo {

	private int sMaxChannel = -1;
	private Vector<IptvChannelInfo> iptvChannelInfos = null;

	public int getSMaxChannel() {
		return sMaxChannel;
	}

	public void setSMaxChannel(int maxChannel) {
		sMaxChannel = maxChannel;
	}

	/**
	 * Returns the same Vector the setter stored, so changes to it are seen by every holder of this
	 * object.
	 */
	public Vector<IptvChannelInfo> getIptvChannelInfos() {
		return iptvChannelInfos;
	}

	public void setIptvChannelInfos(Vector<IptvChannelInfo> iptvChannelInfos) {
		this.iptvChannelInfos = iptvChannelInfos;
	}
}
