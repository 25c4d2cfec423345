/*
 * Stores edits made in the DVB and IPTV output dialogs into the info objects handed in through its
 * two setters. A UDP port string is parsed to an int only after ValidateMulticastInfo returns
 * "success". Otherwise nothing is written and the validator's string is returned so the dialog
 * handler can show the matching warning. Both info fields start null, so the matching setter must
 * be called before any ok or apply method uses that field.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ValidateMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutMulticastHandleIF;

public class IpOutMulticastHandle implements IpOutMulticastHandleIF {
	private ValidateMulticastInfo validateMulticastInfo = null;
	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutIptvInfo ipOutIptvInfo = null;
	
	public IpOutMulticastHandle(){
		validateMulticastInfo = new ValidateMulticastInfo();
	}


	/**
	 * On success the three values are written to the DVB info; for example, "5000" is stored as
	 * 5000. On any other result the DVB info is left untouched.
	 */
	public String okDvbInfo(String multicastIp, String multicastUdpPort,String targetMac) {
		String result = validateMulticastInfo.validateDvbInfo(multicastUdpPort);
		if("success".equals(result)){
			int udpPort = Integer.parseInt(multicastUdpPort);
            ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(udpPort);
			ipOutDvbInfo.setTargetMac(targetMac);
		}
		return result;
	}

	/**
	 * Stores the count without checking it and always reports "success", so the IPTV dialog always
	 * closes on OK.
	 */
	public String okIptvInfo(int cMaxChannel) {
        ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		return "success";
	}
	
	/**
	 * Looks up the channel by list index before validating, so the index must be within the
	 * channel list even when the port is later rejected. Only a validated port leads to any
	 * writes.
	 */
	public String applyIptvChnInfo(int index, int enable,String multicastIp,String multicastUdpPort,String targetMac){
		IptvChannelInfo iptvChnInfo = ipOutIptvInfo.getIptvChannelInfos().get(index);
		String result = validateMulticastInfo.validateIptvInfo(multicastUdpPort);
		if("success".equals(result)){
			int udpPort = Integer.parseInt(multicastUdpPort);
			handleIptvChnValues(iptvChnInfo,enable,multicastIp,udpPort,targetMac);
		}
		return result;
	}
	
	/**
	 * Writes all four values to the same channel object taken from the IPTV info's list.
	 */
	private void handleIptvChnValues(IptvChannelInfo iptvChnInfo,int enable,String multicastIp,int multicastUdpPort,String targetMac){
        iptvChnInfo.setEnable(enable);
		iptvChnInfo.setMulticastIp(multicastIp);
		iptvChnInfo.setMulticastUdpPort(multicastUdpPort);
		iptvChnInfo.setTargetMac(targetMac);
	}
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}
}
