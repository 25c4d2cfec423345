/*
 * IP output multicast handler: DVB entries are keyed by service id and TS id, IPTV channels by
 * index, and every ok or apply call returns a String.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

public interface OkIpOutMulticastInfoIF { 
	
	String okDvbInfo(String serviceId, int tsId);

	void setIptvChannelInfo(IptvChannelInfo iptvChannelInfo);

	String applyIptvChannelInfo(int channelIndex, String serviceId, int tsId);

	String okIptvInfo(int index);

}
