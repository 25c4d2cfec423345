package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.HashMap;
import java.util.Vector;

/**
 * Device-facing producer: each sink method writes one panel's settings and returns a String
 * result, and each refresh method reloads values.
 */
public interface PM4001ContentBeanProducerIF extends AgentCntBeanProducerIF {
	/**
	 * Writes 1 to the multiplex trigger parameter and returns the agent's result unchanged.
	 */
	void setAutoQueryPeriod(long autoQueryPeriod);

	String applyChannelInfo(String chnName, int[] inputMode, int channelId, int selectedIndex);
	void refreshChannelInfo();
	void updateMuxChooseSource();
	void getStateBy(int channelId, int chnInfoType);
	/**
	 * Returns the current auto-query period set through setAutoQueryPeriod.
	 */
	long getAutoQuery();
	
	//输入调谐器
	//卫星普通信息
	String sinkTuner_SInputInfo(String frequency, String symbolRate,
			String polarization, int tunerType, int toneCtrl,
			int catchRange);
	//有线普通信息
	String sinkTuner_CInputInfo(int demMode, String frequency,
			String symbolRate);
	//地面普通信息
	String sinkTuner_TInputInfo(String frequency, int bandWidth);
	//卫星24路百一信息
	String sinkTuner_S24BaiYiInputInfo(String frequency, String symbolRate,
			String polarization, int tunerType, int toneCtrl,
			int catchRange, int lnbPower, int switchType, int cmd, int position);
	String sinkTuner_S24SamsungInputInfo(String frequency, String symbolRate,
			String polarization, int lnbType, int tone, int diseqcA);
	void refreshInputInfo(int channelId);
	
	String sinkCiOutInfo(int channelId, int[] slotState, int[] slotProgram);
	void refreshCiOutInfo();
	void getCiProgramInfos(int channelId);
	
	String sinkOutputInfo(int channelId, int interfaceType);
	void refreshOutputInfo();
	
	String sinkIpMoreOutInfo(int channelId, String stateType,
			int vlanEnable, String vlanId, int ttl, String sid, int dscp,
			int mode, String pcr, int pcrEnable);
	//IP输入
	String sinkIpInInfo(String localIp, String localSubnetMask,
			String defaultGateway, int vLanId, String mcastIp,
			int ttl, String protocol, String sourceIp);
	void refreshIpInfo(int channelId);
	void getOutIpInProgramInfos(int channelId);
	
	String sinkCmOutInfo(int channelId, int inputIndex, int codeRate, int modulation,
			int power, String pcr, int switchType, String cmd, int position);
	String sinkQamOutInfo(int channelId, String frequency, String symbolRate,
			int modulation, String jc, int devType, int power);
	
	void refreshModulationOutInfo(int channelId);
	
	String sinkFilterOutInfo(int channelId, int interval, String sid,
			int[] pids);
	void refreshFilterOutInfo();
	void getFilterProgramInfos(int channelId);
	
	String sinkMuxOutInfo(int channelId, int bandwidth, String tsId,
			String dra, boolean caValue);
	void refreshMuxOutInfo(int channelId, int caValue);
	
	/**
	 * Input SI models keyed by source.
	 */
	HashMap<String, SIModel> getSiIns();
	SIModel getSiOut(int tsId);

	/**
	 * Builds the output SI for tsId from the given program list and NIT number.
	 */
	void generateSiOUT(final int tsId, Vector<ProgramListBean> opKuayanData,
			int muxNitNumber);

	String sinkSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp);
	String refreshSystemInfo();
}
