/*
 * Declares what a producer of mux content offers: starting for a device type, sending TS-output
 * and system settings as scalar values, scanning an input into an output channel, refreshing
 * system, program and TS-output data, reading two info beans and a channel model, and rebooting or
 * restoring factory settings.
 */
package cn.com.cysavo.netmgr.app.content.mux802.interfaces;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802MuxInfoBean;

import com.obrinia.tsdump.AgentChannelModel;

public interface Mux802ContentBeanProducerIF {
	public int startMux(int devType);
	
	public String sinkTsOutSettingInfo(int outChannel, int tsId,
			int originalNetworkId, int networkId, int outBitRate,
			int caTag, int patVersion, int sdtVersion, 
			int nitVersion, int pcrPid);
	
	public String sinkSystemInfo(String unitName,
			String deviceIP, String subnetMask, String gateway, String trapServerIp);
	
	public int scanInChannel(int inChannel, int outChannel);
	
	public String refreshSystemInfo();
	
	public void refreshProgram(int outChannel) ;
	
	public void refreshTsOutSettingInfo(int outChannel) ;

	public Mux802MuxInfoBean getMuxInfoBean();
	public Mux802MuxInfoBean getMuxInfoBean2();
	public AgentChannelModel getChannelModel();
	
	public void rebootDevice();
	public void resumeFactorySetting();
}
