/*
 * Device operations for the 1300P agent, built on top of the generic producer interface. Methods
 * named sink push a group of settings, and the refresh methods reload a group; both kinds return
 * the device's answer as a string. The void get methods take the object to work on from the
 * caller. SystemInfoHandle relies on refreshSystemInfos, factorySettings and remoteReboots, and
 * treats "complete" from remoteReboots as the signal to show reboot progress.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import java.util.Vector;

public interface P1300ContentBeanProducerIF extends AgentCntBeanProducerIF {
	
	public void getStateBy(int ciNum);
	public String setAutoQueryPeriods(long time);
	public String manualGetStateBy(int ciNum);
	/**
	 * The tuner variants differ in their parameter sets: the C and T forms take no ciNum, while
	 * every S form does.
	 */
	public String sinkTuner_SInputInfo(String frequency, String symbolRate, String polarization, int fec, int ciNum);
	public String sinkTuner_CInputInfo(int qam, String frequency, String symbolRate);
	public String sinkTuner_TInputInfo(String frequency, int bandWidth);
	public String sinkTuner_S24BaiYiInputInfo(String frequency, String symbolRate, String polarization, int fec, int lnbPower, int band, int diseqc, int tunerMode, int ciNum);
	public String sinkTuner_S24SamsungInputInfo(String frequency, String symbolRate, String polarization, int fec, int ciNum);
	public String sinkCiOutInfo(int ciNum, int[] list, int[] epg);
	public String sinkOutputInfo(int index, int deviceId);
	/**
	 * Fifteen positional parameters, several of them strings side by side, so callers must follow
	 * this order exactly.
	 */
	public String sinkDecoderOutInfo(int ciNum, int mode, int programIndex, int soundMode, String username,
			String password, int videoPid, int audioPid, String deviceName, int bissMode, String key, int serviceId,
			String destIp, String destPort, String destPriority);
	public String sinkIpOutInfo(int outputType, String multicastAddr, int tsId, String macAddr, int serviceId,
			String name, String provider, int vlanId, int tos, String serviceType, int outType);
	/**
	 * SystemInfoHandle.applyAction passes the pane's trap IP in the destAddr position.
	 */
	public String sinkSystemInfo(String deviceName, String ipAddr, String subnetMask, String gateway, String destAddr, String macAddr);
	/**
	 * refreshInputInfos and refreshIpInfos take a ciNum, unlike the other refresh methods.
	 */
	public String refreshInputInfos(int ciNum);
	public String refreshCiOutputInfo();
	public String refreshOutputInfos();
	public String factorySettings();
	public String remoteReboots();
	public String refreshDecoderInfos();
	public String refreshSystemInfos();
	public String refreshIpInfos(int ciNum);
	public void getCiProgramInfos(int ciNum, Vector<CiOutputInfo> infos);
	public void getDecoderProgramInfos(int decoderNum, DecoderProgramInfo decoderProgramInfo);
	public void getOutIpInProgramInfos(int tsIdIndex, IpOutInfo ipOutInfo);
}
