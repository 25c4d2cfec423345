/*
 * Validates IP-output settings from the UI and, when the validator returns 0, writes them into the
 * channel, DVB or IPTV model objects. The validator's code is returned unchanged for the caller to
 * report. The port string is parsed to an int only after validation passes. The index-based, DVB
 * and IPTV methods read the IpOutInfo set through setIpOutInfo, so that must be called before
 * them.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ValidateUni_MultiInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;

public class IpOutUni_MultiDispose implements IpOutUni_MultiDisposeIF {

	protected ValidateUni_MultiInfo validateInfo = null;
	protected IpOutInfo ipOutInfo = null;
	
	public IpOutUni_MultiDispose() {
		validateInfo = ValidateUni_MultiInfo.getInstance();
	}
	
	/**
	 * Writes the filter switch, IP, port and MAC straight into the given channel info; the index
	 * argument is not used.
	 */
	@Override
	public int applyIptvChnInfo(IptvChannelInfo iptvChnInfo,
			int index, int filterSwitch, String multicastIp,
			String multicastUp, String targetMac) {
		int result = validateInfo.validateIptvInfo(multicastUp, targetMac);
		if (result == 0) {
			int udpPort = Integer.parseInt(multicastUp);
			handleIptvChnValues(iptvChnInfo, filterSwitch, multicastIp, udpPort, targetMac);
		}
		return result;
	}

	/**
	 * Looks the channel up by index in the IPTV channel list of ipOutInfo, and sets its enable
	 * mode rather than a filter switch.
	 */
	@Override
	public int applyIptvChnInfo(int index, int mode, String multicastIp,
			String multicastUdpPort, String targetMac) {
		int result = validateInfo.validateIptvInfo(multicastUdpPort, targetMac);
		if (result == 0) {
			IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
			IptvChannelInfo iptvChnInfo = ipOutIptvInfo.getIptvChannelInfos()
					.get(index);
			int udpPort = Integer.parseInt(multicastUdpPort);
			updateIptvChnValues(iptvChnInfo, mode, multicastIp, udpPort,
					targetMac);
		}
		return result;
	}

	@Override
	public int okDvbInfo(String multicastIp, String multicastUdpPort,
			String targetMac) {
		// Only the UDP port is validated here; the IP and MAC are stored as given.
		int result = validateInfo.validateDvbInfo(multicastUdpPort);
		if (result == 0) {
			int udpPort = Integer.parseInt(multicastUdpPort);
			IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(udpPort);
			ipOutDvbInfo.setTargetMac(targetMac);
		}
		return result;
	}

	@Override
	public int okIptvInfo(int cMaxChannel) {
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		return 0;
	}

	@Override
	public void setIpOutInfo(IpOutInfo ipOutInfo) {
		this.ipOutInfo = ipOutInfo;
	}

	private void updateIptvChnValues(IptvChannelInfo iptvChnInfo, int mode,
			String multicastIp, int multicastUdpPort, String targetMac) {
		iptvChnInfo.setEnable(mode);
		iptvChnInfo.setMulticastIp(multicastIp);
		iptvChnInfo.setMulticastUdpPort(multicastUdpPort);
		iptvChnInfo.setTargetMac(targetMac);
	}
	
	private void handleIptvChnValues(IptvChannelInfo iptvChnInfo, int filterSwitch,
			String multicastIp, int multicastUp, String targetMac) {
		iptvChnInfo.setFilterSwitch(filterSwitch);
		iptvChnInfo.setMulticastIp(multicastIp);
		iptvChnInfo.setMulticastUdpPort(multicastUp);
		iptvChnInfo.setTargetMac(targetMac);
	}
}
