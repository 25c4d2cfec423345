/*
 * Declares the device-facing producer that settings handlers call. The sink methods take form
 * values as strings and integer codes and return a String result. The refresh methods reload one
 * section, and the get...ProgramInfos methods load program lists for one channel. It also exposes
 * the input SI models keyed by String, the output SI model per channel and the auto-query period.
 * The tsdump classes call getIntParameterBy, sendByteArrayToAgent and sendIntegerToAgent on this
 * type, which it inherits through AgentCntBeanProducerIF.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.HashMap;
import java.util.Vector;

public interface PM4001ContentBeanProducerIF extends AgentCntBeanProducerIF {
	void setAutoQueryPeriod(long autoQueryPeriod);

	/**
	 * The TS id arrives as a String, while bitrates come as an int array and the main and backup
	 * inputs as int codes.
	 */
	String applyChannelInfo(String tsid, int[] bitrate, int maininput, int backupinput);
	void refreshChannelInfo();
	void updateMuxChooseSource();
	void getStateBy(int externalBoardType, int inputType);
	long getAutoQuery();
	
	//输入调谐器
	//卫星普通信息
	String sinkTuner_SInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz,
			int disEqc);
	//有线普通信息
	String sinkTuner_CInputInfo(int constellation, String frequency,
			String symbolRate);
	//地面普通信息
	String sinkTuner_TInputInfo(String frequency, int bandWidth);
	//卫星24路百一信息
	String sinkTuner_S24BaiYiInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz,
			int disEqc, int demodulatorMode, int operationMode, int pilot, int rollOffFactor);
	String sinkTuner_S24SamsungInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz, int disEqc);
	void refreshInputInfo(int inputType);
	
	String sinkCiOutInfo(int ciSource, int[] slot1Pns, int[] slot2Pns);
	void refreshCiOutInfo();
	void getCiProgramInfos(int channelId);
	
	String sinkOutputInfo(int asiSource, int asiPackageLength);
	void refreshOutputInfo();
	
	String sinkIpMoreOutInfo(int ipSource, String streamIp,
			int tppu, String streamNetmask, int protocol, String streamGateway, int ttl,
			int tos, String gatewayMac, int ipMode);
	//IP输入
	String sinkIpInInfo(String multicastIp, String multicastUdpPort,
			String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, String tsBitRate);
	void refreshIpInfo(int externalBoardType);
	void getOutIpInProgramInfos(int channelId);
	
	String sinkCmOutInfo(int qamOrder, int bandWidths, int fec, int guardInterval,
			int modulation, String rfFrequency, int spec, String rfAttenuation, int source);
	String sinkQamOutInfo(int source, String rfFrequency, String symbolRate,
			int constellation, String rfAttenuation, int iqInversion, int modulation);
	
	void refreshModulationOutInfo(int modulationOutMode);
	
	String sinkFilterOutInfo(int filterSwitch, int source, String outBitRate,
			int[] passPns);
	void refreshFilterOutInfo();
	void getFilterProgramInfos(int channelId);
	
	String sinkMuxOutInfo(int outChannel, int muxSwitch, String outBitRate,
			String tsId, boolean delCa);
	void refreshMuxOutInfo(int outChannel, int externalBoardType);
	
	HashMap<String, SIModel> getSiIns();
	SIModel getSiOut(int outChannel);

	/**
	 * The final modifier on outChannel does not bind implementers, which may declare the parameter
	 * either way.
	 */
	void generateSiOUT(final int outChannel, Vector<ProgramListBean> outProgramInfos,
			int tsId);

	String sinkSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp);
	String refreshSystemInfo();
}
