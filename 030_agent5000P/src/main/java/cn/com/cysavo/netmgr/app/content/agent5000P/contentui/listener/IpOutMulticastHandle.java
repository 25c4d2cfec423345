/*
 * Validates IP output multicast settings and writes them into DVB info, IPTV info or a single IPTV
 * channel. The DVB and channel paths run the UDP port through ValidateMulticastInfo first and
 * parse it only after a success result. Their target object is therefore changed only when
 * validation passes; otherwise the error string is returned.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.content.ValidateMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutMulticastHandleIF;

/**
 * Ip输出多播处理类
 * 
 *
 */
public class IpOutMulticastHandle implements IpOutMulticastHandleIF {

	private ValidateMulticastInfo validateMulticastInfo = null;
	
	public IpOutMulticastHandle() {
		validateMulticastInfo = new ValidateMulticastInfo();
	}

	public String okDvbInfo(IpOutDvbInfo ipOutDvbInfo, 
			String multicastIp, String multicastUdpPort, String targetMac) {
		
		String result = null;
		// Only the port string is validated; the IP and MAC are stored exactly as passed.
		result = validateMulticastInfo.validateDvbInfo(multicastUdpPort);
		if("success".equals(result)) {
			int udpPort = Integer.parseInt(multicastUdpPort);
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(udpPort);
			ipOutDvbInfo.setTargetMac(targetMac);
		}	
		return result;	
	}
	
	public String okIptvInfo(IpOutIptvInfo ipOutIptvInfo, int cMaxChannel) {
		// The channel count is stored as given, with no validation, and the result is always
		// success.
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		return "success";
	}

	public String applyIptvChnInfo(IptvChannelInfo iptvChnInfo,
			int enable, String multicastIp, String multicastUdpPort, String targetMac) {
		
		String result = null;
		result = validateMulticastInfo.validateIptvInfo(multicastUdpPort);
		if("success".equals(result)) {
			int udpPort = Integer.parseInt(multicastUdpPort);
			handleIptvChnValues(iptvChnInfo, enable, multicastIp, udpPort, targetMac);
		}
		return result;
	}
	
	//把值赋给通道
	private void handleIptvChnValues(IptvChannelInfo iptvChnInfo,
							int enable, String multicastIp, 
							int multicastUdpPort, String targetMac) {
		
		// Sets all four channel fields; this runs only after the port has passed validation.
		iptvChnInfo.setEnable(enable);
		iptvChnInfo.setMulticastIp(multicastIp);
		iptvChnInfo.setMulticastUdpPort(multicastUdpPort);
		iptvChnInfo.setTargetMac(targetMac);	
		
	}

}
