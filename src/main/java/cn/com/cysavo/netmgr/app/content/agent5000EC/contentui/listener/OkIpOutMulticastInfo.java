/*
 * Writes one IPTV output channel's multicast settings from the dialog into the IP output info
 * inherited from IpOutUni_MultiDispose. Once the UDP port and MAC pass validation, the filter
 * switch decides how that channel's output program list changes: it is cleared, refilled from the
 * input programs, or left as it is.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class OkIpOutMulticastInfo extends IpOutUni_MultiDispose {
	
	/**
	 * The index must lie within the channel list, because the list is read before validation.
	 * Returns the code from validateIptvInfo, and nothing changes unless that code is 0. A switch
	 * value outside 0 to 2 also changes nothing, yet still returns 0.
	 */
	public int applyIptvChnInfo(int index, int filterswitch, String ip, String udpStr,
			String mac) {
		
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		IptvChannelInfo iptvChnInfo = ipOutIptvInfo.getIptvChannelInfos().get(index);
		int returnValue;
		returnValue = validateInfo.validateIptvInfo(udpStr, mac);
		if(returnValue == 0){
			int udpSet = Integer.parseInt(udpStr);
			// 0: off, 1: all pass, 2: filter
			switch (filterswitch) {
			case 0:
				handleIptvChnInfos4Off(iptvChnInfo, filterswitch, ip,
						udpSet, mac);
				break;
			case 1:
				handleIptvChnInfos4AllPass(iptvChnInfo, filterswitch, ip,
						udpSet, mac);
				break;
			case 2:
				handleIptvChnInfos4Filter(iptvChnInfo, filterswitch, ip,
						udpSet, mac);
				break;
			default:
				break;
			}
		}
		return returnValue;
	}
	
	private void handleIptvChnInfos4AllPass(IptvChannelInfo iptvChnInfo,
			int filterswitch, String ip, int udpSet, String mac) {
		handleIptvChnValues(iptvChnInfo, filterswitch, ip, udpSet, mac);
		// 将节目列表删除
		iptvChnInfo.getIptvOutProgramInfos().removeAllElements();
		//然后将入信息中的节目列表赋值给出信息的节目列表
		Vector<ProgramListBean> iptvInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		// Each input program is cloned, so the channel's output list holds its own objects rather
		// than the same ones as the input list.
		for (ProgramListBean programInfo : iptvInProgramInfos) {
			programInfo = (ProgramListBean) programInfo.clone();
			iptvChnInfo.getIptvOutProgramInfos().addElement(programInfo);
		}
	}
	/**
	 * Filter keeps whatever output program list the channel already has and only updates the
	 * address, port and MAC values.
	 */
	private void handleIptvChnInfos4Filter(IptvChannelInfo iptvChnInfo,
			int filterswitch, String ip, int udpSet, String mac) {
		handleIptvChnValues(iptvChnInfo, filterswitch, ip, udpSet, mac);
	}

	private void handleIptvChnInfos4Off(IptvChannelInfo iptvChnInfo,
			int filterswitch, String ip, int udpSet, String mac) {
		handleIptvChnValues(iptvChnInfo, filterswitch, ip, udpSet, mac);
		iptvChnInfo.getIptvOutProgramInfos().removeAllElements();
	}

	private void handleIptvChnValues(IptvChannelInfo iptvChnInfo,
			int filterswitch, String ip, int udpSet, String mac) {
		iptvChnInfo.setFilterSwitch(filterswitch);
		iptvChnInfo.setMulticastIp(ip);
		iptvChnInfo.setMulticastUdpPort(udpSet);
		iptvChnInfo.setTargetMac(mac);
	}


}
