/*
 * Commits IP-output settings and returns a result string for each call. The targets are IPTV info
 * at an index, one IPTV channel with its video, audio and data multicast addresses, or DVB info
 * with the same three addresses.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

public interface IpOutMulticastHandleIF {

	String okIptvInfo(IpOutIptvInfo ipOutInfo, int index);

	String applyIptvChnInfo(IptvChannelInfo channelInfo, int chnType, String videoMulticast, String audioMulticast, String dataMulticast);

	String okDvbInfo(IpOutDvbInfo ipOutDvbInfo, String videoMulticast, String audioMulticast, String dataMulticast);
	
}
