/*
 * Writes multicast settings into IP-output DVB and IPTV info objects that the caller passes in
 * through the setters, and writes values only after the port passes ValidateMulticastInfo. Call
 * the setters first: both fields start as null, so the other methods throw NullPointerException
 * without them.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;

public class IpOutMulticastHandle {
	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutIptvInfo ipOutIptvInfo = null;
	
	public int okDvbInfo(String multicastIp, int multicastUp) {
		int status = -1;
		// Only the port goes to validation. A status of 0 lets the IP and the port be written; any
		// other status is returned and nothing changes.
		status = ValidateMulticastInfo.validateDvbInfo(multicastUp);
		if(status == 0){
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(multicastUp);
		}
		return status;
	}
	
	public String okIptvInfo(int cMaxChannel){
		// Stored with no validation; the method always returns "success".
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		
		return "success";
	}
	
	public int applyIptvChnInfo(int index, int enable, String multicastIp, int multicastUp) {
		int status = -1;
		// The channel entry is fetched before validation, so the index is looked up even when the
		// port is later rejected. The cast only works if the list holds IptvChannelInfo objects.
		IptvChannelInfo iptvChnInfo = (IptvChannelInfo) ipOutIptvInfo.getIptvChannelInfos().get(index);
		
		status = ValidateMulticastInfo.validateIptvInfo(multicastUp);
		if(status == 0){
			iptvChnInfo.setEnable(enable);
			iptvChnInfo.setMulticastIp(multicastIp);
			iptvChnInfo.setMulticastUdpPort(multicastUp);
		}
		return status;
	}

	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}
}
