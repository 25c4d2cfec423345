/*
 * Checks multicast settings for the IP-out board's DVB and IPTV modes. When a check passes, it
 * copies the settings into the holder objects handed in through the three setters. Those setters
 * must run before the matching ok or apply method, because every holder field starts as null.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

/**
 * 该类用来验证ipout dvb模式和iptv模式下的组播信息
 * 
 *
 */
public class OkIpOutMulticastInfo {
	private IpOutDvbInfo ipOutDvbInfo = null;
	private IptvChannelInfo iptvChannelInfo = null;
	private IpOutIptvInfo ipOutIptvInfo = null;
	public OkIpOutMulticastInfo() {
	}
	public int okDvbInfo(String multicastIp,int multicastUdpPort){
		int result = -1;
		// Only the UDP port is passed to ValidateMulticastInfo. Nothing is written unless it
		// returns 0, and any other code is returned to the caller as it is.
		result = ValidateMulticastInfo.validateDvbInfo(multicastUdpPort);
		if(result == 0){
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
		}
		return result;
	}
	public String okIptvInfo(int cMaxChannel){
		// The channel count is written without any check, so this method always returns the text
		// success.
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		return "success";
	}
	public int applyIptvChannelInfo(int enable,String multicastIp,int multicastUdpPort){
		int result = -1;
		result = ValidateMulticastInfo.validateIptvInfo(multicastUdpPort);
		if(result == 0){
			iptvChannelInfo.setEnable(enable);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
		}
		return result;
	}
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}
	public void setIptvChannelInfo(IptvChannelInfo iptvChannelInfo) {
		this.iptvChannelInfo = iptvChannelInfo;
	}
	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}
	
}
