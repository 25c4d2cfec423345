/*
 * Validates multicast output settings and writes them into the DVB or IPTV info objects given
 * through the two setters, which must be called before the matching methods. DVB and per-channel
 * IPTV changes are stored only when the validator returns "success", while the global IPTV channel
 * count is stored without a check. Each method hands its status string back to the caller
 * unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;

/**
 * 
 * 处理输出多播信息的数值并将相应信息储存到对应对象中
 * 
 */
public class IpOutMulticastHandle implements IpOutMulticastHandleIF {

	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutIptvInfo ipOutIptvInfo = null;

	private ValidateMulticastInfo validateMulticastInfo = null;

	public IpOutMulticastHandle() {

		validateMulticastInfo = new ValidateMulticastInfo();

	}

	/**
	 * 将DVB的输出多播信息的输入数值加以处理，并将数值放入对应对象中
	 */
	@Override
	public String okDvbInfo(String multicastIp, int multicastUp) {

		String s = null;
		// Only the UDP port goes to the validator; the multicast IP is stored as given.
		s = validateMulticastInfo.validateDvbInfo(multicastUp);
		if ("success".equals(s)) {
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(multicastUp);
		}
		return s;

	}

	/**
	 * 将IPTV输出多播信息中的全局通道数数值放入对应的对象中
	 */
	@Override
	public String okIptvInfo(int cMaxChannel) {
		// There is no validation here, so the value is always stored and "success" returned; a
		// null ipOutIptvInfo throws instead.
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		return "success";

	}

	/**
	 * 将IPTV全部通道的单个通道的输出多播数据加以处理，并将其数值放入对应对象中
	 */
	@Override
	public String applyIptvChnInfo(int index, int enable, String multicastIp,
			int multicastUp) {
		String s = null;
		// The channel entry is fetched before validation, so a bad index fails even when the port
		// would have been rejected.
		IptvChannelInfo iptvChnInfo = ipOutIptvInfo
				.getIptvChannelInfos().get(index);

		s = validateMulticastInfo.validateIptvInfo(multicastUp);

		if ("success".equals(s)) {
			iptvChnInfo.setEnable(enable);
			iptvChnInfo.setMulticastIp(multicastIp);
			iptvChnInfo.setMulticastUdpPort(multicastUp);
		}

		return s;
	}

	public void setIpOutDvbInfo(IpOutDvbInfo ipOutDvbInfo) {
		this.ipOutDvbInfo = ipOutDvbInfo;
	}

	public void setIpOutIptvInfo(IpOutIptvInfo ipOutIptvInfo) {
		this.ipOutIptvInfo = ipOutIptvInfo;
	}

}
