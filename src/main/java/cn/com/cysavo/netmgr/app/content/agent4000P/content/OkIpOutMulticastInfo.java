/*
 * Applies multicast output settings to injected data holders after a ValidateMulticastInfo checks
 * the UDP port. The DVB and IPTV channel methods ask the validator first and copy the values into
 * their holder only when it answers "success"; either way they return the validator's message.
 * okIptvInfo writes the maximum channel count without validation and always returns "success". All
 * four collaborators start null and must be set through the setters before the matching method is
 * called.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;

public class OkIpOutMulticastInfo implements OkIpOutMulticastInfoIF {
	/**
	 * iptvOutDvb传递的数据类
	 */
	private IpOutDvbInfo ipOutDvbInfo = null;
	/**
	 * 校验传递的参数类
	 */
	private ValidateMulticastInfo validateMulticastInfo = null;
	/**
	 * 设置看到的数据类
	 */
	private IptvChannelInfo iptvChannelInfo = null;

	/**
	 * Holder that okIptvInfo writes the maximum channel count into.
	 */
	private IpOutIptvInfo ipOutIptvInfo = null;

	@Override
	public String okDvbInfo(String multicastIp, int multicastUdpPort) {
		String s = null;
		s = validateMulticastInfo.validateDvbInfo(multicastUdpPort);
		// Comparing as "success".equals(s) makes a null result from the validator count as a
		// failure instead of throwing.
		if ("success".equals(s)) {
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
		}
		return s;
	}

	/**
	 * OCTG IPTV
	 */
	@Override
	public String okIptvInfo(int cMaxChannel) {
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		return "success";
	}

	@Override
	public String applyIptvChannelInfo(int enable, String multicastIp,
			int multicastUdpPort) {
		String s = null;
		s = validateMulticastInfo.validateIptvInfo(multicastUdpPort);
		if ("success".equals(s)) {
			iptvChannelInfo.setEnable(enable);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
		}
		return s;
	}

	/**
	 * @param ipOutDvbInfo
	 *            the ipOutDvbInfo to set
	 */
	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}

	/**
	 * @param validateMulticastInfo
	 *            the validateMulticastInfo to set
	 */
	public void setValidateMulticastInfo(
			ValidateMulticastInfo validateMulticastInfo) {
		this.validateMulticastInfo = validateMulticastInfo;
	}

	/**
	 * @param iptvChannelInfo
	 *            the iptvChannelInfo to set
	 */
	@Override
	public void setIptvChannelInfo(IptvChannelInfo iptvChannelInfo) {
		this.iptvChannelInfo = iptvChannelInfo;
	}

	/**
	 * OCTG终端IPTV setIpOutIptvInfo
	 * 
	 * @param ipOutIptvInfo
	 *            the ipOutIptvInfo to set
	 */
	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}
}
