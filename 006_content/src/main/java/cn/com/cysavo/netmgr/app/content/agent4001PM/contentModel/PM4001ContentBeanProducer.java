/*
 * Keeps ten content beans for one device in step with the device's SNMP entries, extending
 * ProcessContentBeanProducer. initBeans must run first: it builds the channel-model builder,
 * registers the beans in the fixed order that the bean accessors read back by index, and installs
 * the program, IP and validation handlers. getData and getDataWithProgress then read every
 * section, starting with the input and output program lists, because later steps reuse the
 * inputType, externalBoardType and functionSelection fields and the cached input program list that
 * those first steps fill. Each public send method refuses work while the agent status is 1, writes
 * values to the device and then copies them into the matching bean; each refresh method re-reads
 * one section. actionFlag is raised around device traffic so that the periodic getStatus poll
 * skips its reads in the meantime.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.FilterOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ValidatePM4001Values;
import cn.com.cysavo.netmgr.app.content.agent4001PM.tsdump.PM4001ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.tools.DataTransform;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.SiGenerator;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.NitAnalysis;

import java.util.Vector;

/**
 * initBeans fixes the order of the beans in the content model, and the accessors near the end of
 * the class fetch them back by position 0 to 9 and cast them. Inserting, removing or reordering an
 * addBean call shifts every later index and makes those casts fail.
 */
public class PM4001ContentBeanProducer extends ProcessContentBeanProducer {

	/**
	 * Shared helper taken from IpOutputDataDispose.getInstance() in initBeans. It decodes IPTV
	 * channel rows read from the device, builds the rows written back in sendIptvInfo, and derives
	 * outIpInTsId from an input SI model.
	 */
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	/**
	 * Created in initBeans and only handed out through getCaTagDisposeIF; no method of this class
	 * calls it.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;
	
	/**
	 * Scratch list that getFilterAndOutProgramInfosBy clears and refills from the output SI model
	 * as channel 4 with the "In" label, so it only ever holds the result of the latest pass. It
	 * stays null until initBeans runs.
	 */
	private Vector<ProgramListBean> tempOutProgramInfos;
	
	/**
	 * Per-input-channel ids indexed by channel 0 to 3. getInProgramInfos replaces both arrays with
	 * new four-slot arrays on every pass. A slot holds -1 when that channel had no SI model or was
	 * not scanned for the current input type or board type. getChannelInfo turns them into comma
	 * lists for ChannelInfo.
	 */
	private int[] inOriginalNetworkIds = null;
	private int[] inTsIds = null;
	
	/**
	 * Transport stream id of the source feeding the IP output. fillOutIpInProgramInfos and
	 * getOutIpInProgramInfos set it, and sendIptvInfo passes it to getIptvMulticastInfo for every
	 * channel row. It stays -1 until one of those runs, and the fill path leaves it unchanged for
	 * sources other than 0, 1, 3 and 4.
	 */
	private int outIpInTsId = -1;
	
	/**
	 * 初始化机框所有属性对象
	 */
	public void initBeans(AgentDelegate agent) {
		// The builder receives this producer, the agent and snmpIF cast to SnmpMgrIFImpl, so
		// snmpIF must already be that implementation when initBeans is called or the cast throws
		// ClassCastException.
		chnMdlBuilder = new PM4001ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
		PM4001StateInfoBean stateInfoBean = new PM4001StateInfoBean(this);
		PM4001InputInfoBean inputInfoBean = new PM4001InputInfoBean(this);
		PM4001CiOutputInfoBean ciOutputInfoBean = new PM4001CiOutputInfoBean(this);
		PM4001OutputInfoBean outputInfoBean = new PM4001OutputInfoBean(this);
		PM4001IpInfoBean ipInfoBean = new PM4001IpInfoBean(this);
		PM4001ModulationOutputInfoBean modulationOutputInfoBean = new PM4001ModulationOutputInfoBean(this);
		PM4001ChannelInfoBean backupSettingInfoBean = new PM4001ChannelInfoBean(this);
		PM4001FilterInfoBean filterInfoBean = new PM4001FilterInfoBean(this);
		PM4001MuxInfoBean muxInfoBean = new PM4001MuxInfoBean(this);
		PM4001SystemInfoBean systemInfoBean = new PM4001SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		
		// Registration order here defines the indices: state 0, input 1, CI output 2, output 3, IP
		// 4, modulation 5, channel/backup 6, filter 7, mux 8, system 9. getStateInfoBean through
		// getSystemInfoBean depend on exactly this order.
		AgentContentModel agentContentModel = agent.getContentModel();
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(ciOutputInfoBean);
		agentContentModel.addBean(outputInfoBean);
		agentContentModel.addBean(ipInfoBean);
		agentContentModel.addBean(modulationOutputInfoBean);
		agentContentModel.addBean(backupSettingInfoBean);
		agentContentModel.addBean(filterInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(systemInfoBean);
		
		// The device type is read once here for the content model. getSystemInfo and
		// getTunerStateInfo read it again on every pass rather than reusing this value.
		int deviceType = getDeviceType();
		agentContentModel.initDeviceType(deviceType);
		
		// The handlers are created once per producer. The send methods cast validatePara to
		// ValidatePM4001Values. setReference2Mux and setReference4Ip cast programChooseInfoIF,
		// programDispose4EditIF and ipOutUni_MultiDisposeIF back to the concrete classes assigned
		// in this method, so replacing any of these assignments with another type breaks those
		// casts.
		validatePara = ValidatePM4001Values.getInstance();
		tempOutProgramInfos = new Vector<ProgramListBean>();
		
		programDispose4GetIF = new ProgramHandle4Get();
		ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();

		ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();
		programChooseInfoIF = new ProgramChoose();
		programDispose4EditIF = new ProgramHandle4Edit();
		caTagDisposeIF = new CaTagDispose();
	}
	
	/**
	 * Order matters. initInProgramInfos reads inputType and externalBoardType and caches the input
	 * program list, and initOutProgramInfos reads functionSelection. The later getters copy these
	 * fields into their beans, and the CI and filter steps copy programs from that cached list, so
	 * moving the first two calls further down would leave those beans with stale values.
	 */
	public void getData() {
		logger.info(" get data from 4001PM " + agent);
		initInProgramInfos();
		initOutProgramInfos();
		getStateInfo();
		getInputInfo();
		// Type 1 fills the CI and filter program lists from the cached input list instead of
		// building new SI models from the device. The refresh methods pass 0, which reloads from
		// the device.
		getCiOutputInfo(1);
		getOutputInfo();
		getIpInfo();
		getModulationOutputInfo();
		getChannelInfo();
		getFilterInfo(1);
		getMuxInfo();
		getSystemInfo();
	}
	
	/**
	 * Runs the same sequence as getData but advances getDataTask after each stage. getChannelInfo
	 * and getFilterInfo share one step and getSystemInfo adds none, so the task receives ten
	 * setStep(1) calls in total. getDataTask must be set before this is called.
	 */
	public void getDataWithProgress() {
		logger.info(" reload data from 4001PM" + agent);
		
		initInProgramInfos();
		getDataTask.setStep(1);
		
		initOutProgramInfos();
		getDataTask.setStep(1);
		
		getStateInfo();
		getDataTask.setStep(1);
		
		getInputInfo();
		getDataTask.setStep(1);

		getCiOutputInfo(1);
		getDataTask.setStep(1);
		
		getOutputInfo();
		getDataTask.setStep(1);
		
		getIpInfo();
		getDataTask.setStep(1);
		
		getModulationOutputInfo();
		getDataTask.setStep(1);
		
		getChannelInfo();
		getFilterInfo(1);
		getDataTask.setStep(1);
		
		getMuxInfo();
		getDataTask.setStep(1);
		
		getSystemInfo();
	}
	
	private void test() {
		String mainVersion;
		try {
			mainVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.10.0");
			System.out.println("main version = " + mainVersion);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Nothing here is written to the device. Enabling passes the period to setAutoQueryPeriod,
	 * disabling calls stopAutoQuery, and only the StatusSettingInfo bean is updated. When polling
	 * is disabled the bean keeps its previous period. Validation runs with actionFlag already
	 * raised, and every return path lowers the flag again.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		// Status 1 is the state getStatus treats as offline. The method returns 3 without
		// contacting the device or changing any bean. The other send and refresh methods, and
		// getStatusInfoManually, open with the same guard.
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		try {
			actionFlag = 1;
			int result = ((ValidatePM4001Values)validatePara).validateStatusSettingInfo(pollingEnable, pollingPeriod);
			if(result != 0) {
				actionFlag = 0;
				return result;
			}
			
			PM4001StateInfoBean stateInfoBean = getStateInfoBean();
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			
			// Booleans are stored as 1 for true and 2 for false, the same convention
			// sendMuxOutInfo uses for removeCA and insertNIT.
			int enable = pollingEnable ? 1 : 2;
			int period = statusSettingInfo.getPollingPeriod();

			if(pollingEnable) {
				// The period text is parsed twice: with stringToInt for the bean and with
				// Long.parseLong for the auto-query timer. Long.parseLong throws
				// NumberFormatException on non-numeric text, and the catch below turns that into
				// -1 after lowering actionFlag.
				period = stringToInt(pollingPeriod);
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				stopAutoQuery();
			}
			statusSettingInfo.setPollingEnable(enable);
			statusSettingInfo.setPollingPeriod(period);

			actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Validates the three text fields before raising actionFlag, so a rejected input never touches
	 * the flag. It then writes six values one entry at a time under the 104.3 branch and mirrors
	 * them into the S settings of the single TunerInputInfo.
	 */
	public int sendTunerSInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz, int disEqc) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateTunerSInfo(lnbFrequency, satFrequency, symbolRate);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		// Each string is converted once, and the same int is both sent and stored, so the bean
		// matches what the device was given.
		int sLnbFreq = -1;
		int sSatFreq = -1;
		int sSr = -1;
		
		sLnbFreq = stringToInt(lnbFrequency);
		sendIntegerToAgent(sLnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		
		sSatFreq = stringToInt(satFrequency);
		sendIntegerToAgent(sSatFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		
		sSr = stringToInt(symbolRate);
		sendIntegerToAgent(sSr, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		actionFlag = 0;
		
		// getTunerInInfoBy keeps this list at exactly one element, so index 0 is the only tuner.
		// On an empty list, elementAt(0) would throw ArrayIndexOutOfBoundsException.
		PM4001InputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfos().elementAt(0);
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		updateTunerSInputInfo(tunerSInputInfo, sLnbFreq, sSatFreq, sSr, lnbVoltage, lnb22KHz, disEqc);
		
		return result;
	}
	
	/**
	 * Only frequency and symbol rate are validated. constellation is sent exactly as given, and
	 * all three values are then copied into the C settings of the single tuner.
	 */
	public int sendTunerCInputInfo(int constellation, String frequency,	String symbolRate) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateTunerCInfo(frequency, symbolRate);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int freq = -1;
		int sr = -1;
		
		sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		
		freq = stringToInt(frequency);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		
		sr = stringToInt(symbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		actionFlag = 0;
		
		PM4001InputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfos().elementAt(0);
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		// updateTunerCInputInfo receives the converted ints, so the C settings reflect exactly the
		// values just written.
		updateTunerCInputInfo(tunerCInputInfo, constellation, freq, sr);
		
		return result;
	}
	
	/**
	 * Same pattern for the T tuner: a validated frequency string plus a bandwidth code that is
	 * sent without checks. The read side in getTunerTInInfo uses the same two entries.
	 */
	public int sendTunerTInputInfo(String frequency, int bandWidth) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateTunerTInfo(frequency);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int freq = -1;
		
		freq = stringToInt(frequency);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		
		sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		actionFlag = 0;
		
		PM4001InputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfos().elementAt(0);
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth);
		
		return result;
	}
	
	/**
	 * Input type 5 variant, validated with the S2 validator. The last three fields (operation
	 * mode, pilot, roll-off) are written only when demodulatorMode is 1. The bean update below
	 * still receives all ten arguments regardless of the mode.
	 */
	public int sendTunerS24BaiYiInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz, int disEqc,
			int demodulatorMode, int operationMode, int pilot, int rollOffFactor) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateTunerS2Info(lnbFrequency, satFrequency, symbolRate);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;

		lnbFreq = stringToInt(lnbFrequency);
		sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		
		satFreq = stringToInt(satFrequency);
		sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		
		sr = stringToInt(symbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		
		sendIntegerToAgent(demodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		if(demodulatorMode == 1) {
			sendIntegerToAgent(operationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			sendIntegerToAgent(rollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		}
		actionFlag = 0;
		
		PM4001InputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfos().elementAt(0);
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, 
				lnbFreq, satFreq, sr, 
				lnbVoltage, lnb22KHz, disEqc, 
				demodulatorMode, operationMode, pilot, rollOffFactor);
		
		return result;
	}
	
	/**
	 * Input type 65541 variant. It shares the 104.14 entries and the S2 validator with the type 5
	 * variant but has no demodulator fields, and it updates its own settings object on the tuner.
	 */
	public int sendTunerS24SamsungInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz, int disEqc) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateTunerS2Info(lnbFrequency, satFrequency, symbolRate);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;

		lnbFreq = stringToInt(lnbFrequency);
		sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		
		satFreq = stringToInt(satFrequency);
		sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		
		sr = stringToInt(symbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		actionFlag = 0;
		
		PM4001InputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfos().elementAt(0);
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();		
		updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo,
				lnbFreq, satFreq, sr, 
				lnbVoltage, lnb22KHz, disEqc);
		
		return result;
	}
	
	/**
	 * No validation step. handlePns turns each slot's program numbers into a byte buffer, and a
	 * null buffer skips that slot's write, leaving the device's list for that slot as it was. Only
	 * the CI source is copied into the bean; the slot lists are refreshed on the next
	 * getCiOutputInfo.
	 */
	public int sendCiOutInfo(int ciSource, int[] slot1Pns, int[] slot2Pns) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {
			byte[] pns1 = handlePns(slot1Pns);
			byte[] pns2 = handlePns(slot2Pns);
			
			sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			if(pns1 != null) {
				sendByteArrayToAgent(pns1, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			}
			if(pns2 != null) {
				sendByteArrayToAgent(pns2, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one from handlePns, lowers actionFlag and returns -1 before
			// the bean is touched.
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		PM4001CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		CiOutputInfo ciOutputInfo = ciOutputInfoBean.getCiOutputInfos().elementAt(0);
		ciOutputInfo.setCiSource(ciSource);
		
		return 0;
	}
	
	/**
	 * Writes the ASI source and packet length without validation and without a try block, then
	 * updates the single ASIOutInfo that getOutputInfo keeps.
	 */
	public int sendOutputInfo(int asiSource, int asiPackageLength) {		
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
		sendIntegerToAgent(asiPackageLength, "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
		actionFlag = 0;
		
		PM4001OutputInfoBean outputInfoBean = getOutputInfoBean();
		Vector<ASIOutInfo> asiOutputInfos = outputInfoBean.getAsiOutInfos();
		ASIOutInfo asiOutputInfo = asiOutputInfos.elementAt(0);
		asiOutputInfo.setSource(asiSource);
		asiOutputInfo.setPackageLength(asiPackageLength);
		
		return 0;
	}
	
	/**
	 * Only ttl is validated. The ten fields go out first. Then sendMulticastInfoBy writes either
	 * the DVB multicast triple or the IPTV channel table, taken from the bean's current IpOutInfo
	 * rather than from the arguments. actionFlag is lowered before the bean is updated.
	 */
	public int sendIpOutputInfo4Single(int ipSource, String streamIp, int tppu,
			String streamNetmask, int protocol, String streamGateway, String ttl,
			int tos, String gatewayMac, int ipMode) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateIpOutputInfo4Single(ttl);
		if(result != 0) {
			return result;
		}
		
		actionFlag = 1;
		
		sendIntegerToAgent(ipSource, "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		sendIntegerToAgent(tppu, "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		// ttl arrives as text. It is converted here for the device and converted again for setTtl,
		// and both conversions give the same int.
		sendIntegerToAgent(stringToInt(ttl), "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		sendStringVariableToAgent(gatewayMac, "1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		sendIntegerToAgent(ipMode, "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		
		PM4001IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		// 1001 is the key getIpOutputInfo4Single gives the single IpOutInfo, so this lookup
		// depends on that method having run at least once.
		IpOutInfo ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		
		sendMulticastInfoBy(ipMode, ipOutInfo);
		actionFlag = 0;
		
		ipOutInfo.setIpSource(ipSource);
		ipOutInfo.setStreamIp(streamIp);
		ipOutInfo.setTppu(tppu);
		ipOutInfo.setStreamNetmask(streamNetmask);
		ipOutInfo.setProtocol(protocol);
		ipOutInfo.setStreamGateway(streamGateway);
		ipOutInfo.setTtl(stringToInt(ttl));
		ipOutInfo.setTos(tos);
		ipOutInfo.setGatewayMac(gatewayMac);
		ipOutInfo.setIpMode(ipMode);
		
		return 0;
	}
	
	/**
	 * Port and bitrate are validated strings; the address fields go through sendIPVariableToAgent.
	 * The values are written as multicast address and port, stream address, protocol, netmask,
	 * smoothing, gateway and bitrate, and then stored in the IpInInfo that getIpInputInfo keeps.
	 */
	public int sendIpInputInfo4Single(String multicastIp, String multicastUdpPort,
			String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, String tsBitRate) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateIpInputInfo(multicastUdpPort, tsBitRate);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int udpPort = -1;
		int bitRate = -1;
		
		sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		udpPort = stringToInt(multicastUdpPort);
		sendIntegerToAgent(udpPort, "1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		sendIntegerToAgent(outputSmoothing, "1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		bitRate = stringToInt(tsBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		actionFlag = 0;
		
		PM4001IpInfoBean ipInfoBean = getIpInfoBean();
		IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
		
		ipInInfo.setMulticastIp(multicastIp);
		ipInInfo.setMulticastUp(udpPort);
		ipInInfo.setStreamIp(streamIp);
		ipInInfo.setProtocol(protocol);
		ipInInfo.setStreamNetmask(streamNetmask);
		ipInInfo.setOutputSmoothing(outputSmoothing);
		ipInInfo.setStreamGateway(streamGateway);
		ipInInfo.setTsBitRate(bitRate);
		
		return result;
	}
	
	/**
	 * Validates RF frequency and attenuation, writes nine values under the 1001.3 branch, and
	 * updates the CofdmOutputInfo of the single ModulationOutputInfo. The status field keeps the
	 * value getCofdmOutStatus last read.
	 */
	public int sendCofdmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency, int spec,
			String rfAttenuation, int source) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateCOFDMOutputInfo(rfFrequency, rfAttenuation);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int freq = -1;
		int atten = -1;
		
		sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.1001.3.1.0");
		sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.1001.3.2.0");
		sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.1001.3.3.0");
		sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.1001.3.4.0");
		sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.1001.3.5.0");
		freq = stringToInt(rfFrequency);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.1001.3.6.0");
		sendIntegerToAgent(spec, "1.3.6.1.4.1.1070.3.1.1.1001.3.7.0");
		atten = stringToInt(rfAttenuation);
		sendIntegerToAgent(atten, "1.3.6.1.4.1.1070.3.1.1.1001.3.8.0");
		sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.1001.3.9.0");
		actionFlag = 0;
		
		PM4001ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
		
		cofdmOutputInfo.setQamOrder(qamOrder);
		cofdmOutputInfo.setBandWidths(bandWidths);
		cofdmOutputInfo.setFec(fec);
		cofdmOutputInfo.setGuardInterval(guardInterval);
		cofdmOutputInfo.setModulation(modulation);
		cofdmOutputInfo.setRfFrequency(freq);
		cofdmOutputInfo.setSpec(spec);
		cofdmOutputInfo.setRfAttenuation(atten);
		cofdmOutputInfo.setSource(source);
		
		return result;
	}
	
	/**
	 * Validates symbol rate, frequency and attenuation, then writes seven values under the 1001.4
	 * branch. modulation is written last even though it has the first entry in that branch;
	 * getQamOutInfo reads it from the same entry.
	 */
	public int sendQamOutInfo(int source, String rfFrequency, String symbolRate,
			int constellation, String rfAttenuation, int iqInversion, int modulation) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateQAMOutputInfo(symbolRate, rfFrequency, rfAttenuation);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int freq = -1;
		int sr = -1;
		int atten = -1;
		
		sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.1001.4.2.0");
		freq = stringToInt(rfFrequency);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");
		sr = stringToInt(symbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");
		sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");
		atten = stringToInt(rfAttenuation);
		sendIntegerToAgent(atten, "1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");
		sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");
		sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");
		actionFlag = 0;
		
		PM4001ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		
		qamOutputInfo.setSource(source);
		qamOutputInfo.setRfFrequency(freq);
		qamOutputInfo.setSymbolRate(sr);
		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setRfAttenuation(atten);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setModulation(modulation);
		
		return result;
	}
	
	/**
	 * backupInput packs two inputs into one int: the high byte is the first backup and the low
	 * byte the second. For example, 0x0203 (515) logs backup1 = 2 and backup2 = 3. Only the packed
	 * value is validated, sent and stored.
	 */
	public int sendBackupInfo(String tsid, int[] bitRate, int mainInput, int backupInput) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		logger.info("tsid = " + tsid);
		logger.info("bitrate = " + bitRate);
		logger.info("maininput = " + mainInput);
		int backup1 = (backupInput >> 8) & 0xff;
		int backup2 = backupInput & 0xff;
		
		logger.info("backupinput1 = " + backup1);
		logger.info("backupinput2 = " + backup2);
		
		int result = ((ValidatePM4001Values)validatePara).validateBackupInfo(tsid, bitRate, mainInput, backupInput);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int tsId = -1;
		// Joins the bit rates with commas, so {1000, 2000, 3000} becomes "1000,2000,3000". The
		// break skips the trailing comma. The same string is both sent and stored, and 72 is only
		// the starting capacity.
		StringBuffer res = new StringBuffer(72);
		for(int i=0; i<bitRate.length; i++) {
			res = res.append(String.valueOf(bitRate[i]));
			if(i == bitRate.length - 1) {
				break;
			}
			res = res.append(",");
		}
		// A null tsid leaves tsId at -1, and that -1 is then sent to the device and stored in the
		// bean.
		if(tsid != null) {
			tsId = stringToInt(tsid);
		}
		sendIntegerToAgent(tsId, "1.3.6.1.4.1.1070.3.1.1.104.21.4.0");
		sendStringVariableToAgent(res.toString(), "1.3.6.1.4.1.1070.3.1.1.104.21.5.0");
		
		sendIntegerToAgent(mainInput, "1.3.6.1.4.1.1070.3.1.1.104.21.2.0");
		sendIntegerToAgent(backupInput, "1.3.6.1.4.1.1070.3.1.1.104.21.3.0");
		
		actionFlag = 0;
		
		PM4001ChannelInfoBean backupSettingInfoBean = getBackupSettingInfoBean();
		ChannelInfo backupInfo = backupSettingInfoBean.getChannelInfo();
		
		backupInfo.setTsId(tsId);
		backupInfo.setBitRate(res.toString());
		backupInfo.setMainInput(mainInput);
		backupInfo.setBackupInput(backupInput);
		
		// In function mode 2, which is the mode in which getMuxInfo reads mux state, the backup
		// enable value and the packed backup input are also mirrored into the mux bean.
		if(functionSelection == 2) {
			setBackupInfo2Mux();
		}		
		
		return result;
	}
	
	/**
	 * Validates only the output bitrate, then writes the switch, source and bitrate. The pass list
	 * goes last. Only switch, source and bitrate are copied into the single FilterOutInfo; the
	 * filter program lists are left for getFilterInfo to reload.
	 */
	public int sendFilterOutInfo(int filterSwitch, int source,
			String outBitRate, int[] passPns) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = ((ValidatePM4001Values)validatePara).validateFilterOutputInfo(outBitRate);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		int bitRate = -1;
		
		sendIntegerToAgent(filterSwitch, "1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
		sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
		bitRate = stringToInt(outBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
		
		// A null buffer from handlePns and an empty one are treated the same way: sendNullToAgent
		// clears the pass list on the device. Only a non-empty buffer is sent as bytes.
		byte[] pns = handlePns(passPns);
		if(pns != null) {
			if(pns.length == 0) {
				sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			} else {
				sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			}
		} else {
			sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
		}
		
		actionFlag = 0;
		
		PM4001FilterInfoBean filterInfoBean = getFilterInfoBean();
		Vector<FilterOutInfo> filterOutputInfos = filterInfoBean.getFilterOutInfos();
		FilterOutInfo filterOutputInfo = filterOutputInfos.elementAt(0);
		
		filterOutputInfo.setFilterSwitch(filterSwitch);
		filterOutputInfo.setFilterSource(source);
		filterOutputInfo.setFilterOutBitRate(bitRate);
		
		return result;
	}
	
	/**
	 * actionFlag is raised before sendMuxOutParameter, so validation already runs flagged, and a
	 * nonzero result lowers the flag and returns that code. muxSwitch 0 starts a null multiplex on
	 * the channel. Any other value writes the removeCA and insertNIT pair into the cached status
	 * buffer and calls startMultiplex with the channel's program and header info. The output
	 * section arrays are always rebuilt afterwards, and any result other than -1 is reported as 0.
	 */
	public int sendMuxOutInfo(int outChannel, int muxSwitch, String outBitRate,
			String tsId, boolean isRemoveCA, boolean isInsertNIT) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		logger.info("outChannel = " + outChannel);
		int result = sendMuxOutParameter(muxSwitch, outBitRate, tsId);
		if(result != 0) {
			actionFlag = 0;
			return result;
		}
		
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		
		if(muxSwitch == 0) {
			result = multiplexIF.startNullMultiplex(outChannel);
		} else {
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			
			int id = stringToInt(tsId);
			muxOutTableHeaderInfo.setTsId(id);
			
			int removeCA = isRemoveCA ? 1 : 2;
			int insertNIT = isInsertNIT ? 1 : 2;
			
			int length = 0;
			byte[] muxItemsStatusBuffer = muxOutInfo.getMuxItemsStatusBuffer();
			// With a null or empty status buffer the device write is skipped, but the flags are
			// still stored in the beans below.
			if(muxItemsStatusBuffer != null) {
				length = muxItemsStatusBuffer.length;
			}
			DataTransform dataTransform = DataTransform.getInstance();
			if(length > 0) {
				int index = 0;
				// Each flag is converted with a width of 1 and copied in at a running index, so
				// removeCA is placed first and insertNIT right after it. The remaining bytes keep
				// the values getMuxInfo read. For example, isRemoveCA true and isInsertNIT false
				// give 1 and 2.
				byte[] buffer = dataTransform.intToByteArray4Reverse(removeCA, 1);
				System.arraycopy(buffer, 0, muxItemsStatusBuffer, index, buffer.length);
				index += buffer.length;
				
				buffer = dataTransform.intToByteArray4Reverse(insertNIT, 1);
				System.arraycopy(buffer, 0, muxItemsStatusBuffer, index, buffer.length);
				index += buffer.length;
				
				sendByteArrayToAgent(muxItemsStatusBuffer, "1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
			}
			muxOutInfo.setMuxItemsStatusBuffer(muxItemsStatusBuffer);
			muxOutInfo.setRemoveCA(removeCA);
			muxOutTableHeaderInfo.setInsertNIT(insertNIT);

			result = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, 
					muxOutTableHeaderInfo, isRemoveCA, isInsertNIT, true);	
		}
		actionFlag = 0;
		
		// Rebuilt after the multiplex call so the mux bean holds sections that match the new
		// output.
		outputSectionArrays = chnMdlBuilder.addOutputSectionInfos();
		muxInfoBean.setOutputSectionArrays(outputSectionArrays);
		
		if(result != -1) {
			return 0;
		} else {
			return -1;
		}
	}
	
	/**
	 * Only unitName is validated, through the base validator without a cast. process packs the
	 * trimmed name, "0000" and the stored serial number into one buffer for the 1.1.0 entry, which
	 * getSystemInfo later splits back into name and serial. The address entries follow, with the
	 * device address written last.
	 */
	public int sendSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		int result = validatePara.validateSystemInfo(unitName);
		if(result != 0) {
			return result;
		}
		actionFlag = 1;
		
		PM4001SystemInfoBean systemInfoBean = getSystemInfoBean();
		try {
			byte[] buffer = process(unitName.trim(), "0000", systemInfoBean.getSerialNumber());
			sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		// The bean keeps unitName exactly as passed, while the device got the trimmed form.
		// fireAgentPropertyChanged is called only here among the send methods.
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		
		fireAgentPropertyChanged(systemInfoBean);
		
		return result;
	}
	
	/**
	 * Copies the backup enable value and the packed backup input from the channel bean into the
	 * mux bean. It needs a non-null ChannelInfo, and getChannelInfo creates one only when the
	 * enable value it reads is 0.
	 */
	public void setBackupInfo2Mux() {
		PM4001ChannelInfoBean backupSettingInfoBean = getBackupSettingInfoBean();
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setBackupEnable(backupSettingInfoBean.getEnable());
		muxInfoBean.setBackupSoure(backupSettingInfoBean.getChannelInfo().getBackupInput());
	}
	
	/**
	 * Re-reads live status using the inputType and externalBoardType cached from the last full
	 * read, then resets the polling settings bean from defaultQueryPeriod. Unlike getStateInfo, it
	 * does not re-read the input type from the device.
	 */
	public int getStatusInfoManually() {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		getStateBy(externalBoardType, inputType);
		getStatusSettingInfo();
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Re-reads the tuner settings with actionFlag raised. getInputInfo catches exceptions itself,
	 * so once the guard passes this returns 0.
	 */
	public int refreshInputInfo(int inputType) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {
			getInputInfo();
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Type 0 makes getCiOutputInfo reload the CI program list from a freshly built SI model for
	 * the current CI source, instead of copying channel 3 from the cached input list.
	 */
	public int refreshCiOutInfo() {
		if(agent.getStatus() == 1) {
			return 3;
		}

		actionFlag = 1;
		try {
			getCiOutputInfo(0);
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * getOutputInfo catches its own exceptions, so this returns -1 only for errors that escape it.
	 */
	public int refreshOutputInfo() {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {
			getOutputInfo();
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Type 0 reloads the IP output's source programs from the device and skips setReference4Ip.
	 * Board type 2 reads the IP input settings, and other board types do nothing.
	 */
	public int refreshIpInfo(int externalBoardType) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {
			getIpInfoBy(externalBoardType, 0);
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Unlike getModulationOutputInfo, a negative mode is not replaced by 1 here. With a mode other
	 * than 0 or 1, only the shared fields and the mode are stored.
	 */
	public int refreshModulationOutInfo(int modulationOutMode) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {
			getModulationOutInfoBy(modulationOutMode);
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * The input program cache is rebuilt first because getChannelInfo copies inTsIds and
	 * inOriginalNetworkIds, which that rebuild refreshes. getChannelInfo updates
	 * addFunctionSelection only when the enable value is 0; otherwise the check below sees the
	 * value from an earlier read.
	 */
	public int refreshBackupInfo() {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {
			initInProgramInfos();
			getChannelInfo();
			
			PM4001ChannelInfoBean backupSettingInfoBean = getBackupSettingInfoBean();
			int addFunctionSelection = backupSettingInfoBean.getAddFunctionSelection();
			if(addFunctionSelection == 2) {
				setBackupInfo2Mux();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}	
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Type 0 reloads the filter programs from a new SI model for the filter source. Nothing beyond
	 * the shared fields is read unless functionSelection, cached from the last full read, is 1.
	 */
	public int refreshFilterOutInfo() {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {
			getFilterInfo(0);
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Order: rebuild the input programs, clear the channel's SI output, reload the filter tables
	 * and output programs, prune and cross-link them, then read the mux parameters and copy the
	 * NIT strings and section arrays into the mux bean. The backup mirror runs when the enable
	 * value stored by the last getChannelInfo is 0, without checking functionSelection.
	 */
	public int refreshMuxOutInfo(int outChannel) {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {
			initInProgramInfos();
			clearSiOut(outChannel);
			getFilterAndOutProgramInfosBy(outChannel);
			
			disposeOutProgramInfosBy(outChannel);

			getMuxInfo();
			setDataToMuxInfo();
			
			PM4001ChannelInfoBean backupSettingInfoBean = getBackupSettingInfoBean();
			if(backupSettingInfoBean.getEnable() == 0) {
				setBackupInfo2Mux();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * getSystemInfo catches its own exceptions, so failed reads leave fields as they came back
	 * rather than returning -1.
	 */
	public int refreshSystemInfo() {
		if(agent.getStatus() == 1) {
			return 3;
		}
		
		actionFlag = 1;
		try {						
			getSystemInfo();
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		actionFlag = 0;
		
		return 0;
	}
	
	/**
	 * Trap 主动上报
	 */
	public void refreshMuxOutData4Trap() {
		// Trap-driven counterpart of refreshMuxOutInfo for channel 1111, with no offline guard and
		// no actionFlag. It refills the existing in-program vector in place without re-reading
		// inputType or externalBoardType, and it calls setDataToMuxInfo before getMuxInfo instead
		// of after. backupRunTask advances 4+2+2+1+1 = 10 steps, and exceptions are printed and
		// swallowed.
		System.out.println("refreshMuxOutInfo4Trap");
		try {				
			clearInInfos();
			backupRunTask.setStep(4);
			
			PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			// The vector is emptied in place, so anything holding a reference to it sees it
			// refilled rather than replaced.
			inProgramInfos.removeAllElements();
			
			getInProgramInfos(inProgramInfos);
			muxInfoBean.setInProgramInfos(inProgramInfos);
			clearSiOut(1111);
			
			getFilterAndOutProgramInfosBy(1111);
			backupRunTask.setStep(2);
			disposeOutProgramInfosBy(1111);
			backupRunTask.setStep(2);
			
			setDataToMuxInfo();
			
			getMuxInfo();
			backupRunTask.setStep(1);
			
			PM4001ChannelInfoBean backupSettingInfoBean = getBackupSettingInfoBean();
			if(backupSettingInfoBean.getEnable() == 0) {
				setBackupInfo2Mux();
			}
			backupRunTask.setStep(1);
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	
	/**
	 * Public entry that reloads the CI programs for the given channel into the single
	 * CiOutputInfo. It assumes getCiOutputInfo has already created that entry.
	 */
	public void getCiProgramInfos(int channel) {
		Vector<CiOutputInfo> ciOutputInfos = getCiOutputInfoBean().getCiOutputInfos();
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		getCiProgramInfos(channel, ciOutputInfo);
	}
	
	/**
	 * Clears the inherited input info, then refills the mux bean's input program list in place, or
	 * a new vector when none exists yet. inputType and externalBoardType are re-read into the
	 * shared fields before the scan.
	 */
	private void initInProgramInfos() {
		clearInInfos();
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		if(inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		} else {
			inProgramInfos.removeAllElements();
		}
		
		inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		
		// Both values must be stored before getInProgramInfos, which reads the input type and
		// board type back from the mux bean to decide whether channels 1 and 2 are scanned.
		muxInfoBean.setInputType(inputType);
		muxInfoBean.setExternalBoardType(externalBoardType);
		getInProgramInfos(inProgramInfos);
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}
	
	/**
	 * Reads functionSelection and builds the output program state only for modes 1 and 2; in any
	 * other mode the mux structures stay as they were. Order: clear the SI outputs, ensure one
	 * MuxOutInfo keyed 1111 exists, load filter tables and output programs, prune and cross-link
	 * them, hand the mux lists to the choice and edit handlers, then copy the NIT strings and
	 * sections into the bean.
	 */
	private void initOutProgramInfos() {
		try {
			functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			if(functionSelection == 1 || functionSelection == 2) {
				clearSiOuts();
				initMuxOutInfos();						
				getFilterAndOutProgramInfos();		
				
				disposeOutProgramInfos();											
				setReference2Mux();								
				setDataToMuxInfo();								
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Stores the externalBoardType cached by initInProgramInfos but re-reads inputType, updating
	 * the shared field that getStatus and getFilterInfo use later.
	 */
	private void getStateInfo() {
		try {
			logger.info("get state info");
			PM4001StateInfoBean stateInfoBean = getStateInfoBean();
			stateInfoBean.setExternalBoardType(externalBoardType);
			
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			stateInfoBean.setInputType(inputType);
			
			getStateBy(externalBoardType, inputType);
			getStatusSettingInfo();			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getInputInfo() {
		try {
			PM4001InputInfoBean inputInfoBean = getInputInfoBean();
			// A local reading: the shared inputType field is not changed here, only the input bean
			// and the tuner settings.
			int inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			inputInfoBean.setInputType(inputType);
			getTunerInInfoBy(inputType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the CI list at exactly one CiOutputInfo; any other size is reset to a single new entry
	 * for channel 0. The slot lists are reused when present and refilled by getPns from the
	 * device. Type 1 copies channel 3 from the cached input list, type 0 reloads from SI for the
	 * current CI source, and any other type leaves the program list alone.
	 */
	private void getCiOutputInfo(int type) {
		try {
			PM4001CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
			ciOutputInfoBean.setExternalBoardType(externalBoardType);
			ciOutputInfoBean.setFunctionSelection(functionSelection);
			
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			if(ciOutputInfos == null) {
				ciOutputInfos = new Vector<CiOutputInfo>();
			}
			
			CiOutputInfo ciOutputInfo;
			if(ciOutputInfos.size() != 1) {
				ciOutputInfos.removeAllElements();
				ciOutputInfo = new CiOutputInfo(0);
				ciOutputInfos.addElement(ciOutputInfo);
				ciOutputInfos.trimToSize();
			} else {
				ciOutputInfo = ciOutputInfos.elementAt(0);
			}
			
			Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
			if(slot1Pns == null) {
				slot1Pns = new Vector<AgentPNInfoMapping>();
			}
			
			Vector<AgentPNInfoMapping> slot2Pns = ciOutputInfo.getSlot2Pns();
			if(slot2Pns == null) {
				slot2Pns = new Vector<AgentPNInfoMapping>();
			}
			
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0", slot1Pns);
			ciOutputInfo.setSlot1Pns(slot1Pns);
			
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0", slot2Pns);
			ciOutputInfo.setSlot2Pns(slot2Pns);
			
			String slot1Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			logger.info("slot1 name = " + slot1Name);
			ciOutputInfo.setSlot1Name(slot1Name);
			
			String slot2Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			logger.info("slot2 name = " + slot2Name);
			ciOutputInfo.setSlot2Name(slot2Name);
			
			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutputInfo.setCiSource(ciSource);
			// fillCiProgramInfos always copies channel 3 from the cache whatever ciSource says,
			// while getCiProgramInfos builds the list for ciSource itself.
			if(type == 1) {
				fillCiProgramInfos(ciOutputInfo);
			} else if(type == 0) {
				getCiProgramInfos(ciSource, ciOutputInfo);
			}
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the same one-element reset as the CI list, then reads the ASI source and packet length
	 * into that entry.
	 */
	private void getOutputInfo() {
		try {
			logger.info("get output info");
			PM4001OutputInfoBean outputInfoBean = getOutputInfoBean();
			outputInfoBean.setExternalBoardType(externalBoardType);
			outputInfoBean.setFunctionSelection(functionSelection);
			Vector<ASIOutInfo> asiOutputInfos = outputInfoBean.getAsiOutInfos();
			if(asiOutputInfos == null) {
				asiOutputInfos = new Vector<ASIOutInfo>();
			}
			ASIOutInfo asiOutputInfo; 
			if(asiOutputInfos.size() != 1) {
				asiOutputInfos.removeAllElements();
				asiOutputInfo = new ASIOutInfo(0);
				asiOutputInfos.addElement(asiOutputInfo);
				asiOutputInfos.trimToSize();
			} else {
				asiOutputInfo = asiOutputInfos.elementAt(0);
			}
			
			int asiSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			asiOutputInfo.setSource(asiSource);
			
			int asiPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
			asiOutputInfo.setPackageLength(asiPackageLength);
			outputInfoBean.setAsiOutInfos(asiOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Type 1 copies the IP output's source programs from the cache and refreshes the IP output
	 * handler's reference.
	 */
	private void getIpInfo() {
		try {
			PM4001IpInfoBean ipInfoBean = getIpInfoBean();
			ipInfoBean.setExternalBoardType(externalBoardType);
			getIpInfoBy(externalBoardType, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getModulationOutputInfo() {
		try {
			int outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.1.2.0");
			
			// A negative mode value falls back to 1, the COFDM branch of getModulationOutInfoBy.
			if(outputMode < 0) {
				outputMode = 1;
			}
			getModulationOutInfoBy(outputMode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the backup enable value first. All other backup fields are read only when it is 0, so
	 * otherwise the bean keeps older values. backupInput is logged as its high and low bytes, for
	 * example 0x0102 gives 1 and 2, but stored packed.
	 */
	private void getChannelInfo() {
		int enable = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.1.0");
		logger.info("Backup Setting.........  enable = " + enable);
		PM4001ChannelInfoBean backupSettingInfoBean = getBackupSettingInfoBean();
		backupSettingInfoBean.setEnable(enable);
		if(enable == 0) {
			backupSettingInfoBean.setExternalBoardType(externalBoardType);

			int addFunctionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			backupSettingInfoBean.setAddFunctionSelection(addFunctionSelection);
			
			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.4.0");
			String bitRate = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.5.0");
			int mainInput = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.2.0");
			int backupInput = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.3.0");
			int backup1 = (backupInput >> 8) & 0xff;
			int backup2 = backupInput & 0xff;
			logger.info("TsId = " + tsId);
			logger.info("bitRate = " + bitRate);
			logger.info("mainInput = " + mainInput);
			logger.info("backupInput_1 = " + backup1);
			logger.info("backupInput_2 = " + backup2);
			
			ChannelInfo channelInfo = backupSettingInfoBean.getChannelInfo();
			// A missing ChannelInfo is created here and attached through setChannelInfo below.
			if(channelInfo == null) {
				channelInfo = new ChannelInfo();
			}
			channelInfo.setTsId(tsId);
			channelInfo.setBitRate(bitRate);
			channelInfo.setMainInput(mainInput);
			channelInfo.setBackupInput(backupInput);		
			// inTsIds and inOriginalNetworkIds come from the last getInProgramInfos pass and
			// become comma lists such as "5,-1,-1,7" when only channels 0 and 3 were scanned. Null
			// arrays give null.
			channelInfo.setInTsIds(intsToString(inTsIds));
			channelInfo.setInOriginalNetworkId(intsToString(inOriginalNetworkIds));
			
			backupSettingInfoBean.setChannelInfo(channelInfo);
		} 
	}
	
	/**
	 * The input type and functionSelection are stored on every pass; everything else only when
	 * functionSelection is 1. The filter list is kept at one entry, the pass list is refilled from
	 * the device, and type picks the cache (1), fresh SI (0) or neither for the program list.
	 */
	private void getFilterInfo(int type) {
		try {
			PM4001FilterInfoBean filterInfoBean = getFilterInfoBean();
			filterInfoBean.setInputType(inputType);
			filterInfoBean.setFunctionSelection(functionSelection);
			if(functionSelection == 1) {
				logger.info("get filter info");
				filterInfoBean.setExternalBoardType(externalBoardType);
				Vector<FilterOutInfo> filterOutputInfos = filterInfoBean.getFilterOutInfos();
				if(filterOutputInfos == null) {
					filterOutputInfos = new Vector<FilterOutInfo>();
				} 
				FilterOutInfo filterOutputInfo;
				if(filterOutputInfos.size() != 1) {
					filterOutputInfos.removeAllElements();
					filterOutputInfo = new FilterOutInfo(0);
					filterOutputInfos.addElement(filterOutputInfo);
					filterOutputInfos.trimToSize();
				} else {
					filterOutputInfo = filterOutputInfos.elementAt(0);
				}
				
				Vector<AgentPNInfoMapping> filterPns = filterOutputInfo.getFilterPns();
				if(filterPns == null) {
					filterPns = new Vector<AgentPNInfoMapping>();
				}
				getPns("1.3.6.1.4.1.1070.3.1.1.104.16.2.0", filterPns);
				logger.info("filterPns's size = " + filterPns.size());
				filterOutputInfo.setFilterPns(filterPns);
				
				int filterSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
				filterOutputInfo.setFilterSwitch(filterSwitch);
				
				int filterOutBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
				filterOutputInfo.setFilterOutBitRate(filterOutBitRate);
				
				int filterSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
				filterOutputInfo.setFilterSource(filterSource);
				
				if(type == 1) {
					fillFilterProgramInfos(filterSource, filterOutputInfo);
				} else if(type == 0) {
					getFilterProgramInfos(filterSource, filterOutputInfo);
				}
				
				filterInfoBean.setFilterOutInfos(filterOutputInfos);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Acts only in mode 2. It mirrors the backup settings when the enable value read is 0, then
	 * reads the switch, TS id, status buffer, total bitrate and valid bitrate into the MuxOutInfo
	 * keyed 1111, which initMuxOutInfos must have created.
	 */
	private void getMuxInfo() {
		try {
			PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
			muxInfoBean.setFunctionSelection(functionSelection);
			if(functionSelection == 2) {
				logger.info("get mux info");
				int backupEnable = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.1.0");
				if(backupEnable == 0) {
					setBackupInfo2Mux();
				}
				
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
				MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
				
				int muxSwitch = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				muxOutInfo.setMuxSwitch(muxSwitch);
				
				int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
				muxOutTableHeaderInfo.setTsId(tsId);
				
				int removeCA = -1;
				int insertNIT = -1;
				
				byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
				muxOutInfo.setMuxItemsStatusBuffer(buffer);
				
				DataTransform dataTransform = DataTransform.getInstance();
				final int n = 1;
				// The first two values of the status buffer are removeCA and insertNIT, one value
				// each. A device value of 0 becomes the default, 2 for removeCA and 1 for
				// insertNIT: {0, 0, ...} gives 2 and 1, and {1, 2, ...} gives 1 and 2. With an
				// empty buffer the earlier bean values are kept, and negative values get the same
				// defaults.
				int[] values = convertIntoIntArrayFrom(buffer);
				int length = values.length;
				if(length > 0) {
					int index = 0;
					removeCA = dataTransform.getIntFromIntArray(index, n, values);
					if(removeCA == 0) {
						removeCA = 2;
					}
					index += n;
					insertNIT = dataTransform.getIntFromIntArray(index, n, values);
					if(insertNIT == 0) {
						insertNIT = 1;
					}
					index += n;
				} else {
					removeCA = muxOutInfo.getRemoveCA();
					if(removeCA < 0) {
						removeCA = 2;
					}
					
					insertNIT = muxOutTableHeaderInfo.getInsertNIT();
					if(insertNIT < 0) {
						insertNIT = 1;
					}
				}
				muxOutInfo.setRemoveCA(removeCA);
				muxOutTableHeaderInfo.setInsertNIT(insertNIT);

				int outTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
				muxOutInfo.setOutTotalBitRate(outTotalBitRate);
				
				getMuxOutValidBitRate();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The 1.1.0 entry holds the name and serial together when it is longer than 28 bytes. Bytes 0
	 * to 23 are the name, bytes 24 to 27 are skipped, and the serial starts at byte 28; a 40-byte
	 * buffer gives a 24-byte name and a 12-byte serial. A buffer of 28 bytes or fewer is taken
	 * whole as the name, and the serial comes from its own entry.
	 */
	private void getSystemInfo() {
		try {
			logger.info("get system info");
			PM4001SystemInfoBean systemInfoBean = getSystemInfoBean();
			
			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			
			String unitName = "";
			String serialNumber = "";
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			if(buffer != null) {
				int length = buffer.length;
				if(length > 28) {
					byte[] temp_unitName = new byte[24];
					System.arraycopy(buffer, 0, temp_unitName, 0, temp_unitName.length);
					// new String(byte[]) decodes with the platform default charset, and trailing
					// spaces are removed just below.
					unitName = new String(temp_unitName);

					byte[] temp_serialNumber = new byte[buffer.length - 28];
					System.arraycopy(buffer, 28, temp_serialNumber, 0, temp_serialNumber.length);
					serialNumber = new String(temp_serialNumber);
				} else {
					unitName = new String(buffer);
					serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			} else {
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}

			unitName = trimStringTrailingSpace(unitName);
			serialNumber = trimStringTrailingSpace(serialNumber);
			
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setSerialNumber(serialNumber);
			
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			
			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			
			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			
			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			
			String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Periodic poll hook. With status 0 and no action in progress, it re-reads the input status
	 * with the cached types, the COFDM status when the single modulation output is in mode 1, and
	 * the mux valid bitrate in mode 2. With status 1 it zeroes the displayed input and mux figures
	 * instead. A nonzero actionFlag skips both branches.
	 */
	protected void getStatus() {
		if(agent.getStatus() == 0) {
			if(actionFlag == 0) { 
				logger.info("check input status automatically");
				getStateBy(externalBoardType, inputType);	
				
				PM4001ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();				
				Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
				// Assumes getModulationOutInfoBy has created the one-element list; elementAt(0) on
				// an empty vector throws.
				ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
				
				if(modulationOutputInfo.getOutputMode() == 1) {
					getCofdmOutStatus(modulationOutputInfo.getCofdmOutputInfo());
				}		
																				
				if(this.functionSelection == 2) {				
					getMuxOutValidBitRate();									
				}																
			}
		} else if(agent.getStatus() == 1) {
			if(actionFlag == 0) {
				logger.info("check status for device offline");
				clearInputStatusInfo(externalBoardType);
				clearMuxOutStatusInfo();
			}
		}
	}
	
	/**
	 * Encodes the given NIT with Encoder.EncodeNit, then stores it as the network table (sitype 1)
	 * or the other-network table (sitype 2). Each is kept both as raw bytes in the inherited field
	 * and as the string form from save_si_data, which is copied into the mux bean. Any other
	 * sitype only encodes.
	 */
	public void byte_to_muxbean(NitAnalysis nit,int sitype)
	{
		byte[] section = new byte[nit.getSection_length() + 3];
		
		section = Encoder.EncodeNit(nit);
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();

		if(sitype == 1)
		{
			load_nit_byte = section;
			str_nit_data  = super.save_si_data(load_nit_byte);
			muxInfoBean.setNit_Data(str_nit_data.toString());					
		}
		else if(sitype == 2) 
		{
			load_nito_byte = section;
			str_nito_data = super.save_si_data(load_nito_byte);
			muxInfoBean.setNitOther_Data(str_nito_data.toString());
		}
	}	
	
	/**
	 * Offline reset. ASI and tuner status are always cleared, and IP input status only for board
	 * type 2, matching which statuses getStateBy reads.
	 */
	private void clearInputStatusInfo(int externalBoardType) {
		clearAsiInputStatusInfo();
		clearTunerInputStatusInfo();
		if(externalBoardType == 2) {			
			clearIpInputStatusInfo();
		}
	}
	
	/**
	 * Only the valid bitrate is zeroed, and getMuxOutInfoBy must find the 1111 entry.
	 */
	private void clearMuxOutStatusInfo() {
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		muxOutInfo.setOutValidBitRate(0);
	}
	
	/**
	 * Keeps the one-element list shape that getAsiStateInfo uses and zeroes lock and rates;
	 * getAsiStateInfo refills them on the next online poll.
	 */
	private void clearAsiInputStatusInfo() {
		try {
			PM4001StateInfoBean stateInfoBean = getStateInfoBean();
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
			if(asiInStateInfos == null) {
				asiInStateInfos = new Vector<AsiInStateInfo>();
			}
			
			AsiInStateInfo asiInStateInfo;
			if(asiInStateInfos.size() != 1) {
				asiInStateInfos.removeAllElements();
				asiInStateInfo = new AsiInStateInfo();
				asiInStateInfo.setChannel(0);
				asiInStateInfos.addElement(asiInStateInfo);
				asiInStateInfos.trimToSize();
			} else {
				asiInStateInfo = asiInStateInfos.elementAt(0);
			}
			asiInStateInfo.setLock(0);
			asiInStateInfo.setTotalBitRate(0);
			asiInStateInfo.setValidBitRate(0);
			asiInStateInfo.setPackageLength(0);
			
			stateInfoBean.setAsiInStateInfos(asiInStateInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Numbers go to 0 and text readings to empty strings, the same values getTunerStateInfo writes
	 * for an unlocked tuner, except that strength is also blanked here.
	 */
	private void clearTunerInputStatusInfo() {
		try {
			PM4001StateInfoBean stateInfoBean = getStateInfoBean();
			TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
			if(tunerInStateInfo == null) {
				tunerInStateInfo = new TunerInStateInfo();
			}
			
			tunerInStateInfo.setLock(0);
			tunerInStateInfo.setTotalBitRate(0);
			tunerInStateInfo.setValidBitRate(0);
			tunerInStateInfo.setPackageLength(0);
			tunerInStateInfo.setStrength("");
			tunerInStateInfo.setBer("");
			tunerInStateInfo.setCn("");
			tunerInStateInfo.setEbNo("");

			stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Also sets link status to 0, the floor that getIpInStateInfo applies to non-positive
	 * readings.
	 */
	private void clearIpInputStatusInfo() {
		try {
			PM4001StateInfoBean stateInfoBean = getStateInfoBean();
			IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
			if(ipInStateInfo == null) {
				ipInStateInfo = new IpInStateInfo();
			}
			
			ipInStateInfo.setLock(0);
			ipInStateInfo.setTotalBitRate(0);
			ipInStateInfo.setPackageLength(0);
			ipInStateInfo.setLinkStatus(0);
			
			stateInfoBean.setIpInStateInfo(ipInStateInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Scans up to four input channels into one program list plus a list of TS table headers.
	 * Channels 0 and 3 are always scanned, channel 1 only for input types 1, 2, 3, 5 and 65541,
	 * and channel 2 only for board type 2. For example, input type 4 with board type 1 leaves
	 * slots 1 and 2 at -1.
	 */
	private void getInProgramInfos(Vector<ProgramListBean> inProgramInfos) {
		try {
			PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
			
			Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();

			int channel = 0;
			inTsIds = new int[4];
			inOriginalNetworkIds = new int[4];
			// initSiInModel may return null. The id bookkeeping below maps that to -1, and
			// getTSTableHeaderInfo then returns null, so no header is added for the channel.
			SIModel si = chnMdlBuilder.initSiInModel(channel);
			
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			
			TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(si, channel);
			if(tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}
			
			if(si != null) {
				inTsIds[channel] = si.getPata().getTransport_stream_id();
				inOriginalNetworkIds[channel] = si.getSdta().getOriginal_network_id();
			} else {
				inTsIds[channel] = -1;
				inOriginalNetworkIds[channel] = -1;
			}
			
			// The input type and board type come from the mux bean, so initInProgramInfos must
			// store them before calling this. refreshMuxOutData4Trap relies on the values stored
			// by the previous full read.
			int inputType = muxInfoBean.getInputType();
			switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 65541:
				channel = 1;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				
				tsTableHeaderInfo = getTSTableHeaderInfo(si, channel);
				if(tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}
				if(si != null) {
					inTsIds[channel] = si.getPata().getTransport_stream_id();
					inOriginalNetworkIds[channel] = si.getSdta().getOriginal_network_id();
				} else {
					inTsIds[channel] = -1;
					inOriginalNetworkIds[channel] = -1;
				}
				break;
				
			default:
				inTsIds[1] = -1;
				inOriginalNetworkIds[1] = -1;
				break;
			}
			
			int externalBoardType = muxInfoBean.getExternalBoardType();
			switch(externalBoardType) {
			case 2:
				channel = 2;
				si = chnMdlBuilder.initSiInModel(channel);					
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				
				tsTableHeaderInfo = getTSTableHeaderInfo(si, channel);
				if(tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}
				if(si != null) {
					inTsIds[channel] = si.getPata().getTransport_stream_id();
					inOriginalNetworkIds[channel] = si.getSdta().getOriginal_network_id();
				} else {
					inTsIds[channel] = -1;
					inOriginalNetworkIds[channel] = -1;
				}
				break;
				
			default:
				inTsIds[2] = -1;
				inOriginalNetworkIds[2] = -1;
				break;
			}
			
			channel = 3;
			si = chnMdlBuilder.initSiInModel(channel);
			
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			tsTableHeaderInfo = getTSTableHeaderInfo(si, channel);
			if(tsTableHeaderInfo != null) {
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			}
			if(si != null) {
				inTsIds[channel] = si.getPata().getTransport_stream_id();
				inOriginalNetworkIds[channel] = si.getSdta().getOriginal_network_id();
			} else {
				inTsIds[channel] = -1;
				inOriginalNetworkIds[channel] = -1;
			}
			
			// The new header list replaces the mux bean's previous one entirely rather than being
			// merged with it.
			tsTableHeaderInfos.trimToSize();
			muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
			
			inProgramInfos.trimToSize();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds a header from the PAT transport stream id, the SDT original network id and the
	 * channel's display string from PM4001ChannelMapping. A missing SI model returns null so
	 * callers skip it.
	 */
	private TSTableheaderInfo getTSTableHeaderInfo(SIModel si, int channel) {
		if(si != null) {
			String channelStr = PM4001ChannelMapping.getChannelString(channel);
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(si.getPata().getTransport_stream_id(),
				si.getSdta().getOriginal_network_id(), channelStr);
			return tsTableHeaderInfo;
		} else {
			return null;
		}
	}
	
	/**
	 * Guarantees exactly one MuxOutInfo keyed 1111 in the bean. A list that already has one entry
	 * is kept untouched, because only its size is checked, not its key.
	 */
	private void initMuxOutInfos() {
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if(muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}

		if(muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		} 
	}
	
	/**
	 * Fixed-channel wrapper used by initOutProgramInfos; 1111 is the key that initMuxOutInfos
	 * creates.
	 */
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}
	
	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}
	
	/**
	 * Sets the same mux list back on the bean and pushes the inherited NIT and NIT-other strings
	 * and the output section arrays into it. str_nit_data and str_nito_data must be non-null, so a
	 * filter and output load must have run first.
	 */
	private void setDataToMuxInfo() {
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
		
		muxInfoBean.setNit_Data(str_nit_data.toString());
		muxInfoBean.setNitOther_Data(str_nito_data.toString());

		muxInfoBean.setOutputSectionArrays(outputSectionArrays);
	}
	
	/**
	 * Loads the filter PN and PID tables into the channel's own filter vectors, builds the output
	 * SI model, keeps the builder's raw NIT and NIT-other bytes along with their string forms, and
	 * fills the channel's output programs labelled "Muxed". getOutTableHeaderInfosBy then asks
	 * programDispose4GetIF for the output ids right after that fill. tempOutProgramInfos is
	 * refilled last from the same SI model.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		
		getFilterTables(filterPns, filterPids);					
		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);
						
		load_nit_byte = chnMdlBuilder.getNit_data_byte();
		str_nit_data = super.save_si_data(load_nit_byte);
		
		load_nito_byte = chnMdlBuilder.getNito_data_byte();
		str_nito_data = super.save_si_data(load_nito_byte);
				
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();		
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");
		getOutTableHeaderInfosBy(outChannel);
		
		tempOutProgramInfos.removeAllElements();	
		programDispose4GetIF.fillProgramInfos(4, si, tempOutProgramInfos, "In");
	}
	
	/**
	 * Each table is read as one byte array and parsed by programDispose4GetIF into the given
	 * vectors. Those vectors belong to the channel's program info, so the filter lists are updated
	 * in place.
	 */
	private void getFilterTables(Vector<AgentPNInfoMapping> filterPns,
			Vector<AgentPIDInfoMapping> filterPids) {
		byte[] pnBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
		programDispose4GetIF.fillFilterPns(filterPns, pnBuffer);
		
		byte[] pidBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
		programDispose4GetIF.fillFilterPids(filterPids, pidBuffer);
	}
	
	/**
	 * Copies the output TS id and original network id held by programDispose4GetIF into the
	 * channel's table header. Exceptions are printed and the header keeps its old values.
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		try {
			PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			
			int tsId = programDispose4GetIF.getOutTsId();
			muxOutTableHeaderInfo.setTsId(tsId);
			
			int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
			muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Prunes the filter mappings, then cross-links the output programs with the filter and input
	 * data so that each output entry carries its old program number and PIDs. It then records the
	 * used numbers and PIDs, syncs the output SI model and rebuilds the section arrays. The
	 * old-value lookups run on the pruned filters, and fillOldValue4SiOut runs on the finished
	 * program list.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean(); 
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		
		Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		 
		Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo.getFilterPids();
		
		/**
		 * clear up filter pn infos
		 * clear up the redundant pn mapping relationship from filter pn file
		 */
 		for(int i=filterPnInfos.size() - 1; i>=0; i--) {
			// Walks backward so that removeElementAt does not shift entries not yet visited. A
			// mapping with old or new program number 0 is dropped: pairs (0,5) and (3,0) go, (3,5)
			// stays.
			AgentPNInfoMapping filterPnInfo = filterPnInfos.elementAt(i);
			int oldPn = filterPnInfo.getOld_pn();
			int newPn = filterPnInfo.getNew_pn();
			if(oldPn == 0 || newPn == 0) {
				filterPnInfos.removeElementAt(i);
			}
		}

		/**
		 * clear up filter pid infos
		 * clear up the redundant pid mapping relationship from filter pid file
		 */
		for(int i=filterPidInfos.size() - 1; i>=0; i--) {
			// PID pairs are dropped when the old PID is 8191 or more or the new PID is 0:
			// (8191,100) and (256,0) go, (256,100) stays.
			AgentPIDInfoMapping filterPidInfo = filterPidInfos.elementAt(i);
			int oldPid = filterPidInfo.getOld_pid();
			int newPid = filterPidInfo.getNew_pid();
			if(oldPid >= 8191 || newPid == 0) {
				filterPidInfos.removeElementAt(i);
			}
		}
		
		/**
		 * Fill old pid in output program info of program layer and table layer 
		 */
		programDispose4GetIF.getOldPnFromFilter(outputProgramInfos, filterPnInfos);
		programDispose4GetIF.getOldPidFromFilter(outputProgramInfos, filterPidInfos);		
		
		Vector<ProgramListBean> inProgramInfos = getMuxInfoBean().getInProgramInfos();
		programDispose4GetIF.getOldPidFromInProgramInfos(outputProgramInfos, inProgramInfos);
		
		/**
		 * Add used pn and pid tables to clear up pn mapping and pid mapping.
		 */
		Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo.getUsedPns();
		Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo.getUsedPids();
		
		//Program layer add the old pn and old pid in program & filter pid info which is used in table layer
		programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos, usedPnInfos, usedPidInfos);
		
		// The inherited filter-PID cleanup runs only after the used PIDs have been recorded by
		// addUsedPnsAndPids.
		clearUpFilterPidInfos(filterPidInfos);
		programDispose4GetIF.clearUpEmmPidInfos(outputProgramInfos);
				
		programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);
		
		//sync the siout to add output info
		chnMdlBuilder.fillOldValue4SiOut(outChannel, outputProgramInfos);
		// Stored in the inherited field that setDataToMuxInfo and sendMuxOutInfo later copy into
		// the mux bean.
		outputSectionArrays = chnMdlBuilder.addOutputSectionInfos();
		
		filterPnInfos.trimToSize();
		filterPidInfos.trimToSize();
		outputProgramInfos.trimToSize();
	}
	
	/**
	 * ASI status is always read, tuner status only for the five tuner input types, and IP input
	 * status only for board type 2.
	 */
	private void getStateBy(int externalBoardType, int inputType) {
		getAsiStateInfo();											
		switch(inputType) {
		case 1:
		case 2:
		case 3:
		case 5:
		case 65541:
			getTunerStateInfo(inputType);
			break;
		default:
			break;
		}
		switch(externalBoardType) {
		case 2:
			getIpInStateInfo();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Does not read the device. A polling enable value of -1 becomes 1. The period comes from
	 * defaultQueryPeriod narrowed with intValue, and defaultQueryPeriod is then set back from it,
	 * so only values within int range survive the round trip unchanged.
	 */
	private void getStatusSettingInfo() { 
		PM4001StateInfoBean stateInfoBean = getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		if(statusSettingInfo == null) {
			statusSettingInfo = new StatusSettingInfo();
		}
		
		int pollingPeriod = 0;
		int pollingEnable = statusSettingInfo.getPollingEnable();
		if(pollingEnable == -1) {
			pollingEnable = 1;
		}
		pollingPeriod = new Long(defaultQueryPeriod).intValue();
		
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);
		
		defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		
		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}
	
	/**
	 * Keeps the one-element list. When the lock value is not 1, package length and rates are
	 * zeroed without reading them from the device.
	 */
	private void getAsiStateInfo() {
		PM4001StateInfoBean stateInfoBean = getStateInfoBean();
		Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
		if(asiInStateInfos == null) {
			asiInStateInfos = new Vector<AsiInStateInfo>();
		}
		AsiInStateInfo asiInStateInfo;
		if(asiInStateInfos.size() != 1) {
			asiInStateInfos.removeAllElements();
			asiInStateInfo = new AsiInStateInfo();
			asiInStateInfo.setChannel(0);
			asiInStateInfos.addElement(asiInStateInfo);
			asiInStateInfos.trimToSize();
		} else {
			asiInStateInfo = asiInStateInfos.get(0);
		}
		
		logger.info("get ASI input status");
		int asiLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		asiInStateInfo.setLock(asiLock);
		if(asiLock == 1) {
			int asiPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0");
			int asiTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0");
			int asiValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0");
			asiInStateInfo.setPackageLength(asiPackageLength);
			asiInStateInfo.setTotalBitRate(asiTotalBitRate);
			asiInStateInfo.setValidBitRate(asiValidBitRate);
		} else {
			asiInStateInfo.setPackageLength(0);
			asiInStateInfo.setTotalBitRate(0);
			asiInStateInfo.setValidBitRate(0);
		}

		stateInfoBean.setAsiInStateInfos(asiInStateInfos);
	}
	
	/**
	 * The lock value decides what is read. When locked, it reads package length, bitrates and the
	 * C/N, Eb/No and BER report codes; the strength code is read in both cases. TunerRSSI turns
	 * each code into display text using a label chosen by input type, and the device type is also
	 * used for BER and strength.
	 */
	private void getTunerStateInfo(int inputType) {
		int tunerPackageLength = -1;
		int tunerTotalBitRate = -1;
		int tunerValidBitRate = -1;
		int tunerStrengthReport = -1;
		int tunerCnReport = -1;
		int tunerEbNoReport = -1;
		int tunerBerReport = -1;
		
		String tunerStrength = null;
		String tunerCn = null;
		String tunerEbNo = null;
		String tunerBer = null;
		
		PM4001StateInfoBean stateInfoBean = getStateInfoBean();
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if(tunerInStateInfo == null) {
			tunerInStateInfo = new TunerInStateInfo();
		}
		
		logger.info("get Tuner input status");
		int tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		tunerInStateInfo.setLock(tunerLock);
		
		if(tunerLock == 1) {
			tunerPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");
			tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
			tunerValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0");
			tunerCnReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
			tunerEbNoReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
			tunerBerReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0");
		} 
		tunerStrengthReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
		int deviceType = getDeviceType();

		// Types 1, 2 and 3 use the DVB-S, DVB-C and DVB-T labels, and 5 and 65541 use two DVB-S2
		// labels. Any other type leaves all strings null, and strength is then stored as null.
		switch(inputType) {
		case 1:
			if(tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S", tunerBerReport, deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-S", tunerStrengthReport);
			break;

		case 2:
			if(tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-C", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-C", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-C", tunerBerReport, deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-C", tunerStrengthReport);
			break;
			
		case 3:
			if(tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-T", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-T", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-T", tunerBerReport, deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-T", tunerStrengthReport);
			break;

		case 5:
			if(tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-BAIYI", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-BAIYI", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-BAIYI", tunerBerReport, deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-S2-BAIYI", tunerStrengthReport);
			break;
			
		case 65541:
			if(tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-SAMSUNG", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-SAMSUNG", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-SAMSUNG", tunerBerReport, deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-S2-SAMSUNG", tunerStrengthReport);
			break;
			
		default:
			break;
		}
		//if the Lock is 0,all paramters will be resetted! 
		if (tunerLock == 1){
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
			tunerInStateInfo.setValidBitRate(tunerValidBitRate);
			tunerInStateInfo.setPackageLength(tunerPackageLength);
			
			tunerInStateInfo.setCn(tunerCn);
			tunerInStateInfo.setEbNo(tunerEbNo);
			tunerInStateInfo.setBer(tunerBer);
		}
		else {
			tunerInStateInfo.setTotalBitRate(0);
			tunerInStateInfo.setValidBitRate(0);
			tunerInStateInfo.setPackageLength(0);
			
			tunerInStateInfo.setCn("");
			tunerInStateInfo.setEbNo("");
			tunerInStateInfo.setBer("");			
		}

		// Strength is stored whether or not the tuner is locked, since its code is read outside
		// the lock check.
		tunerInStateInfo.setStrength(tunerStrength);
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}
	
	/**
	 * Lock 1 reads package length and total bitrate; otherwise both are zeroed. A link status of 0
	 * or below is stored as 0, so -1 becomes 0 while 1 stays 1.
	 */
	private void getIpInStateInfo() {
		try {
			PM4001StateInfoBean stateInfoBean = getStateInfoBean();
			IpInStateInfo ipInStateInfo = stateInfoBean.getIpInStateInfo();
			if(ipInStateInfo == null) {
				ipInStateInfo = new IpInStateInfo();
			}
			
			logger.info("get ASI input status");
			int ipInLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0");
			
			ipInStateInfo.setLock(ipInLock);
			if(ipInLock == 1) {
				int ipInPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0");
				int ipInTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0");
				
				ipInStateInfo.setPackageLength(ipInPackageLength);
				ipInStateInfo.setTotalBitRate(ipInTotalBitRate);
			} else {
				ipInStateInfo.setPackageLength(0);
				ipInStateInfo.setTotalBitRate(0);
			}
			
			int ipInLinkStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0");
			if(ipInLinkStatus <= 0) {
				ipInLinkStatus = 0;
			}
			ipInStateInfo.setLinkStatus(ipInLinkStatus);
			stateInfoBean.setIpInStateInfo(ipInStateInfo);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the one-element list. The input type picks which settings object is refreshed, and the
	 * others keep their previous contents.
	 */
	private void getTunerInInfoBy(int inputType) {
		PM4001InputInfoBean inputInfoBean =  getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		if(tunerInputInfos == null) {
			tunerInputInfos = new Vector<TunerInputInfo>();
		}
		
		TunerInputInfo tunerInputInfo;
		if(tunerInputInfos.size() != 1) {
			tunerInputInfos.removeAllElements();
			tunerInputInfo = new TunerInputInfo(0);
			tunerInputInfos.addElement(tunerInputInfo);
			tunerInputInfos.trimToSize();
		} else {
			tunerInputInfo = tunerInputInfos.elementAt(0);
		}
		tunerInputInfo.setInputType(inputType);
		
		switch(inputType) {
		case 1:
			getTunerSInInfo(tunerInputInfo);
			break;
		case 2:
			getTunerCInInfo(tunerInputInfo);
			break;	
		case 3:
			getTunerTInInfo(tunerInputInfo);
			break;	
		case 5:
			getTunerS24BaiYiInInfo(tunerInputInfo);
			break;	
		case 65541:
			getTunerS24SamsungInInfo(tunerInputInfo);
			break;	
		default:
			break;
		}
		
		inputInfoBean.setTunerInputInfos(tunerInputInfos);
	}
	
	/**
	 * Each tuner getter reuses the existing settings object or creates one, reads every field from
	 * the same entries the matching send method writes, and reattaches it to the TunerInputInfo.
	 */
	private void getTunerSInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner S info");
		
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		if(tunerSInputInfo == null) {
			tunerSInputInfo = new TunerSInputInfo();
		}
		
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		tunerSInputInfo.setLnbFrequency(lnbFrequency);
		
		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		tunerSInputInfo.setSatelliteFrequency(satFrequency);
		
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		tunerSInputInfo.setSymbolRate(symbolRate);
		
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		tunerSInputInfo.setLnbVoltage(lnbVoltage);
		
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		tunerSInputInfo.setLnb22KHz(lnb22KHz);
		
		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		tunerSInputInfo.setDisEqc(disEqc);
		
		tunerInputInfo.setTunerSInfo(tunerSInputInfo);
	}
	
	/**
	 * Reads the three C entries under 104.4 that sendTunerCInputInfo writes.
	 */
	private void getTunerCInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner C info");
		
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		if(tunerCInputInfo == null) {
			tunerCInputInfo= new TunerCInputInfo();
		}
		
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		tunerCInputInfo.setConstellation(constellation);
		
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		tunerCInputInfo.setCableFrequency(frequency);
		
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		tunerCInputInfo.setSymbolRate(symbolRate);
		
		tunerInputInfo.setTunerCInfo(tunerCInputInfo);
	}
	
	/**
	 * Reads the two T entries under 104.5 that sendTunerTInputInfo writes.
	 */
	private void getTunerTInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner T info");
		
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		if(tunerTInputInfo == null) {
			tunerTInputInfo = new TunerTInputInfo();
		} 
		
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		tunerTInputInfo.setFrequency(frequency);
		
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		tunerTInputInfo.setBandWidth(bandWidth);
		
		tunerInputInfo.setTunerTInfo(tunerTInputInfo);
	}
	
	/**
	 * Reads the three extra S2 fields every time, whatever demodulatorMode returns, although
	 * sendTunerS24BaiYiInputInfo writes them only for mode 1.
	 */
	private void getTunerS24BaiYiInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner S2 4 bai yi info");
		
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		if(tunerS2BaiYiInputInfo == null) {
			tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
		} 
		
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2BaiYiInputInfo.setLnbFrequency(lnbFrequency);
		
		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2BaiYiInputInfo.setSatelliteFrequency(satFrequency);
		
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2BaiYiInputInfo.setSymbolRate(symbolRate);
		
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2BaiYiInputInfo.setLnbVoltage(lnbVoltage);
		
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2BaiYiInputInfo.setLnb22KHz(lnb22KHz);
		
		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		tunerS2BaiYiInputInfo.setDisEqc(disEqc);
		
		int demodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		tunerS2BaiYiInputInfo.setDemodulatorMode(demodulatorMode);
		
		int operationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		tunerS2BaiYiInputInfo.setOperationMode(operationMode);
		
		int pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		tunerS2BaiYiInputInfo.setPilot(pilot);
		
		int rollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		tunerS2BaiYiInputInfo.setRollOffFactor(rollOffFactor);
		
		tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
	}
	
	/**
	 * Reads the same 104.14 entries as the type 5 variant, without the demodulator fields.
	 */
	private void getTunerS24SamsungInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner s2 4 samsung info");
		
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		if(tunerS2SamsungInputInfo == null) {
			tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
		} 
		
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
		
		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2SamsungInputInfo.setSatelliteFrequency(satFrequency);
		
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2SamsungInputInfo.setSymbolRate(symbolRate);
		
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
		
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHz);
		
		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		tunerS2SamsungInputInfo.setDisEqc(disEqc);
		
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
	}
	
	/**
	 * Copies channel 3 entries from the cached input list into the CI list. It reads nothing from
	 * the device, so it depends on the cache built by initInProgramInfos.
	 */
	private void fillCiProgramInfos(CiOutputInfo ciOutputInfo) {
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		if(ciProgramInfos == null) {
			ciProgramInfos = new Vector<ProgramListBean>();
		} else {
			ciProgramInfos.removeAllElements();
		}
		
		Vector<ProgramListBean> inProgramInfos = getMuxInfoBean().getInProgramInfos();
		programDispose4GetIF.fillSpecifyInChnProgramInfos(3, inProgramInfos, ciProgramInfos);
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * Clears the CI list and refills it from a fresh SI model for the given channel. The list must
	 * already exist.
	 */
	private void getCiProgramInfos(int channel, CiOutputInfo ciOutputInfo) {
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		ciProgramInfos.removeAllElements();
		
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, ciProgramInfos, "In");
		ciProgramInfos.trimToSize();
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * Board type 1 reads the IP output settings and, for type 1, hands the entry to the IP output
	 * handler. Board type 2 reads the IP input settings, and any other board type does nothing.
	 */
	private void getIpInfoBy(int externalBoardType, int type) {
		PM4001IpInfoBean ipInfoBean = getIpInfoBean();
		switch(externalBoardType) {
		case 1:
			getIpOutputInfo4Single(type);
			if(type == 1) {
				setReference4Ip(ipInfoBean);
			}
			break;
		case 2:
			getIpInputInfo();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Keeps a single IpOutInfo keyed 1001. It reads the source and fills the source programs (type
	 * 1 from the cache, type 0 from fresh SI), then reads the mode, the DVB multicast settings,
	 * the IPTV channel table sized by the two maximum channel counts, and the stream addressing.
	 */
	private void getIpOutputInfo4Single(int type) {
		try {
			logger.info("get ip output info");
			PM4001IpInfoBean ipInfoBean = getIpInfoBean();
			ipInfoBean.setInputType(inputType);
			ipInfoBean.setFunctionSelection(functionSelection);
			
			Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
			if(ipOutInfos == null) {
				ipOutInfos = new Vector<IpOutInfo>();
			}
			
			IpOutInfo ipOutInfo;
			if(ipOutInfos.size() != 1) {
				ipOutInfos.removeAllElements();
				ipOutInfo = new IpOutInfo(1001);
				ipOutInfos.addElement(ipOutInfo);
				ipOutInfos.trimToSize();
			} else {
				// Only the list size is checked, so the lookup by 1001 assumes the single kept
				// entry still carries that key.
				ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
			}
			
			int outIpSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			ipOutInfo.setIpSource(outIpSource);
			
			if(type == 1) {
				fillOutIpInProgramInfos(outIpSource, ipOutInfo);
			} else if(type == 0) {
				getOutIpInProgramInfos(outIpSource, ipOutInfo);
			}
			
			int outIpMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
			ipOutInfo.setIpMode(outIpMode);
			
			getIpOutDvbInfos(ipOutInfo);
			int sMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");
			int cMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
			getIpOutIptvInfos(sMaxChannel, cMaxChannel, ipOutInfo);
			
			String outStreamIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
			ipOutInfo.setStreamIp(outStreamIp);
			
			int outTppu = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
			ipOutInfo.setTppu(outTppu);
			
			int outTtl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
			ipOutInfo.setTtl(outTtl);
			
			String outStreamNetmask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
			ipOutInfo.setStreamNetmask(outStreamNetmask);
			
			String outStreamGateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
			ipOutInfo.setStreamGateway(outStreamGateway);
			
			String outStreamMac = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.8.0");
			ipOutInfo.setStreamMac(outStreamMac);
			
			int outProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
			ipOutInfo.setProtocol(outProtocol);
			
			int outTos = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
			ipOutInfo.setTos(outTos);
			
			String outGatewayMac = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
			ipOutInfo.setGatewayMac(outGatewayMac);
			
			ipInfoBean.setIpOutInfos(ipOutInfos);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sources 0, 1 and 3 copy from the cached input list and take the IPTV input TS id from the
	 * builder's existing SI model for that source. Source 4 builds a new SI model and takes the TS
	 * id from the 1111 mux output header. Other sources leave the list empty and outIpInTsId
	 * unchanged.
	 */
	private void fillOutIpInProgramInfos(int source, IpOutInfo ipOutInfo) {
		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		if(outIpInProgramInfos == null) {
			outIpInProgramInfos = new Vector<ProgramListBean>();
		} else {
			outIpInProgramInfos.removeAllElements();
		}
		if(source == 0 || source == 1 || source == 3) {
			Vector<ProgramListBean> inProgramInfos = getMuxInfoBean().getInProgramInfos();
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source, inProgramInfos, outIpInProgramInfos);
			
			SIModel si = chnMdlBuilder.getSiIn(source);
			outIpInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(si);
		} else if(source == 4) {
			SIModel si;
			si = chnMdlBuilder.initSiInModel(source);
			
			programDispose4GetIF.fillProgramInfos(source, si, outIpInProgramInfos, "In");
			outIpInProgramInfos.trimToSize();
			
			PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			outIpInTsId = muxOutTableHeaderInfo.getTsId();
		}
		
		ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
	}
	
	/**
	 * Public reload from a fresh SI model. It also updates outIpInTsId, which sendIptvInfo uses
	 * later, so it must run before any IPTV send that should use the new source.
	 */
	public void getOutIpInProgramInfos(int channel, IpOutInfo ipOutInfo) {
		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		outIpInProgramInfos.removeAllElements();
		
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, outIpInProgramInfos, "In");
		outIpInProgramInfos.trimToSize();
		ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);	
		
		outIpInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(si);
	}
	
	/**
	 * Reads the DVB multicast address, port and target MAC from the entries that sendDvbInfo
	 * writes, reusing or creating the DVB info object.
	 */
	private void getIpOutDvbInfos(IpOutInfo ipOutInfo) {
		IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
		if(ipOutDvbInfo == null) {
			ipOutDvbInfo = new IpOutDvbInfo();
		}
		String multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
		int multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
		String targetMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
		
		ipOutDvbInfo.setMulticastIp(multicastIp);
		ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
		ipOutDvbInfo.setTargetMac(targetMac);
		ipOutInfo.setDvbInfo(ipOutDvbInfo);
	}
	
	private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo) {
		int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
		Vector<String> allTargetMacs = ipOutputDataDisposeIF.getAllTargetMacs(targetMacHighs, targetMacLows, sMaxChannel);
		
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
		
		// A null row is skipped, so iptvChannelInfos can hold fewer than sMaxChannel entries. Each
		// entry records its own channel index, but sendIptvInfo later reads entries by position.
		for(int i=0; i<sMaxChannel; i++) {
			pnInfos.removeAllElements();
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			int[] ints = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			
			// Values as parsed: index 0 is enable, 1 to 4 the multicast address, 5 to 8 the
			// multicast port and 9 to 12 the stream port. A 17-value row therefore leaves 4
			// program values.
			if(ints != null) {
				int enable = ints[0];
				int index = 1;
				final int LENGTH = 4;
				String multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, LENGTH, ints);
				
				index += LENGTH;
				int multicastUp = ipOutputDataDisposeIF.getIntFromIntArray(index, LENGTH, ints);
				
				index += LENGTH;
				int streamUp = ipOutputDataDisposeIF.getIntFromIntArray(index, LENGTH, ints);
				
				String targetMac = allTargetMacs.elementAt(i);
			
				// program numbers start after enable, multicast ip, multicast port and stream port
				int[] values = new int[ints.length - 13];
				System.arraycopy(ints, 13, values, 0, values.length);

				IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
				// pnInfos is cleared at the top of each pass and reused as scratch for
				// getIptvOutProgramInfos.
				Vector<ProgramListBean> iptvOutProgramInfos = ipOutputDataDisposeIF.getIptvOutProgramInfos(ipOutInfo, pnInfos, iptvChannelInfo, values, null, 1);
				iptvChannelInfo.setChannel(i);
				iptvChannelInfo.setEnable(enable);
				iptvChannelInfo.setMulticastIp(multicastIp);
				iptvChannelInfo.setMulticastUdpPort(multicastUp);
				iptvChannelInfo.setStreamUdpPort(streamUp);
				iptvChannelInfo.setTargetMac(targetMac);
				iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
				iptvChannelInfos.addElement(iptvChannelInfo);
			}
		}
		iptvChannelInfos.trimToSize();
		// The channel table replaces the previous one, while an existing IPTV info object is
		// reused.
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		if(ipOutIptvInfo == null) {
			ipOutIptvInfo = new IpOutIptvInfo();
		}
		ipOutIptvInfo.setSMaxChannel(sMaxChannel);
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
		ipOutInfo.setIptvInfo(ipOutIptvInfo);
	}

	/**
	 * Reads the IP input fields, including the MAC, with getStringParameterBy, whereas the IP
	 * output side uses the address- and MAC-specific getters.
	 */
	private void getIpInputInfo() {
		try {
			logger.info("get ip input info");
			PM4001IpInfoBean ipInfoBean = getIpInfoBean();
			
			IpInInfo ipInInfo = ipInfoBean.getIpInInfo();
			if(ipInInfo == null) {
				ipInInfo = new IpInInfo();
			}
			
			String inStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
			ipInInfo.setStreamIp(inStreamIp);
			
			String inStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
			ipInInfo.setStreamNetmask(inStreamNetmask);
			
			String inStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
			ipInInfo.setStreamGateway(inStreamGateway);
			
			String inStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
			ipInInfo.setStreamMac(inStreamMac);
			
			String inMulticastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
			ipInInfo.setMulticastIp(inMulticastIp);
			
			int inMulticastUp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
			ipInInfo.setMulticastUp(inMulticastUp);
			
			int inProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
			ipInInfo.setProtocol(inProtocol);
			
			int inOutputSmoothing = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
			ipInInfo.setOutputSmoothing(inOutputSmoothing);
			
			int inTsBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
			ipInInfo.setTsBitRate(inTsBitRate);
			
			ipInfoBean.setIpInInfo(ipInInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Keeps the one-element list. Mode 1 reads the COFDM settings, mode 0 the QAM settings, and
	 * other modes only record the mode and the shared fields.
	 */
	private void getModulationOutInfoBy(int outputMode) {
		PM4001ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
		if(modulationOutputInfos == null) {
			modulationOutputInfos = new Vector<ModulationOutputInfo>();
		}
		
		ModulationOutputInfo modulationOutputInfo;
		if(modulationOutputInfos.size() != 1) {
			modulationOutputInfos.removeAllElements();
			modulationOutputInfo = new ModulationOutputInfo();
			modulationOutputInfos.addElement(modulationOutputInfo);
			modulationOutputInfos.trimToSize();
		} else {
			modulationOutputInfo = modulationOutputInfos.elementAt(0);
		}
		modulationOutputInfo.setExternalBoardType(externalBoardType);
		modulationOutputInfo.setFunctionSelection(functionSelection);
		modulationOutputInfo.setOutputMode(outputMode);
		
		if(outputMode == 1) {
			getCofdmOutInfo(modulationOutputInfo);
		} else if(outputMode == 0) {
			getQamOutInfo(modulationOutputInfo);
		}
		
		modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
	}
	
	/**
	 * Reads the status first through getCofdmOutStatus, the same call getStatus repeats while
	 * polling, then the nine settings that sendCofdmOutInfo writes.
	 */
	private void getCofdmOutInfo(ModulationOutputInfo modulationOutputInfo) {
		try {
			logger.info("get 801CM info");
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			if(cofdmOutputInfo == null) {
				cofdmOutputInfo = new CofdmOutputInfo();
			}
			
			getCofdmOutStatus(cofdmOutputInfo);
			
			int source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.9.0");
			cofdmOutputInfo.setSource(source);
			
			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.1.0");
			cofdmOutputInfo.setQamOrder(qamOrder);
			
			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.2.0");
			cofdmOutputInfo.setBandWidths(bandWidths);
			
			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.3.0");
			cofdmOutputInfo.setFec(fec);
			
			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.4.0");
			cofdmOutputInfo.setGuardInterval(guardInterval);
			
			int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.5.0");
			cofdmOutputInfo.setModulation(modulation);
			
			int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.6.0");
			cofdmOutputInfo.setRfFrequency(rfFrequency);
			
			int spec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.7.0");
			cofdmOutputInfo.setSpec(spec);
			
			int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.8.0");
			cofdmOutputInfo.setRfAttenuation(rfAttenuation);
			
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the status entry is read, so polling stays light; errors are printed and the old status
	 * is kept.
	 */
	private void getCofdmOutStatus(CofdmOutputInfo cofdmOutputInfo) {
		try {
			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.10.0");
			cofdmOutputInfo.setStatus(status);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the seven QAM entries under 1001.4 that sendQamOutInfo writes, reusing or creating the
	 * QAM info object.
	 */
	private void getQamOutInfo(ModulationOutputInfo modulationOutputInfo) {
		try {
			logger.info("get 801QAM info");
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			if(qamOutputInfo == null) {
				qamOutputInfo = new QamOutputInfo();
			}
			
			int source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.2.0");
			qamOutputInfo.setSource(source);
			
			int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");
			qamOutputInfo.setRfFrequency(rfFrequency);
			
			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");
			qamOutputInfo.setSymbolRate(symbolRate);
			
			int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");
			qamOutputInfo.setConstellation(constellation);
			
			int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");
			qamOutputInfo.setRfAttenuation(rfAttenuation);
			
			int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");
			qamOutputInfo.setModulation(modulation);
			
			int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");
			qamOutputInfo.setIqInversion(iqInversion);
			
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void fillFilterProgramInfos(int source, FilterOutInfo filterOutputInfo) {
		// Only sources 0–3 are filled from the cached input list. The list is cleared first,
		// so repeated calls replace its contents.
		if(source == 0 || source == 1 ||
				source == 3 || source == 2) {
			Vector<ProgramListBean> filterProgramInfos = filterOutputInfo.getFilterProgramInfos();
			if(filterProgramInfos == null) {
				filterProgramInfos = new Vector<ProgramListBean>();
			} else {
				filterProgramInfos.removeAllElements();
			}
			Vector<ProgramListBean> inProgramInfos = getMuxInfoBean().getInProgramInfos();
			// Unlike the CI list, the channel copied here is the filter source itself.
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source, inProgramInfos, filterProgramInfos);
			
			filterOutputInfo.setFilterProgramInfos(filterProgramInfos);
		}
	}
	
	/**
	 * Rebuilds the filter program list from a new SI model for the channel, creating the list when
	 * none exists.
	 */
	private void getFilterProgramInfos(int channel, FilterOutInfo filterOutputInfo) {
		Vector<ProgramListBean> filterProgramInfos = filterOutputInfo.getFilterProgramInfos();
		if(filterProgramInfos == null) {
			filterProgramInfos = new Vector<ProgramListBean>();
		} else {
			filterProgramInfos.removeAllElements();
		}
		
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, filterProgramInfos, "In");
		
		filterProgramInfos.trimToSize();
		filterOutputInfo.setFilterProgramInfos(filterProgramInfos);
	}
	
	/**
	 * Public entry. It assumes getFilterInfo has created the single filter entry, which happens
	 * only in mode 1.
	 */
	public void getFilterProgramInfos(int channel) {
		PM4001FilterInfoBean filterInfoBean = getFilterInfoBean();
		Vector<FilterOutInfo> filterOutputInfos = filterInfoBean.getFilterOutInfos();
		FilterOutInfo filterOutputInfo = filterOutputInfos.elementAt(0);
		getFilterProgramInfos(channel, filterOutputInfo);
	}
	
	/**
	 * Integer division by 1000 truncates: a builder value of 38,015,999 is stored as 38015.
	 */
	private void getMuxOutValidBitRate() {
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean(); 
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);

		int outValidBitRate = chnMdlBuilder.getMuxOutValidBitRate();
		outValidBitRate /= 1000;
		
		muxOutInfo.setOutValidBitRate(outValidBitRate);
	}
	
	/**
	 * Mode 0 sends the DVB triple, mode 1 the IPTV table, and other modes send nothing. Exceptions
	 * are printed, so sendIpOutputInfo4Single still updates its bean afterwards.
	 */
	private void sendMulticastInfoBy(int ipMode, IpOutInfo ipOutInfo) {
		try {
			switch(ipMode) {
			case 0:
				sendDvbInfo(ipOutInfo);
				break;
			case 1:
				sendIptvInfo(ipOutInfo);
				break;
			default:
				break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The values come from the bean, not from the caller, and are written to the same three
	 * entries getIpOutDvbInfos reads.
	 */
	private void sendDvbInfo(IpOutInfo ipOutInfo) {
		IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
		String multicastIp = ipOutDvbInfo.getMulticastIp();
		int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		String targetMac = ipOutDvbInfo.getTargetMac();
		
		sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
		sendIntegerToAgent(multicastUdpPort, "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
		sendStringVariableToAgent(targetMac, "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
	}
	
	/**
	 * Sends the channel count, then for each channel selects row i and writes its multicast bytes
	 * built with outIpInTsId, while collecting each channel's target MAC high and low parts into
	 * two buffers at 4-byte steps. With cMaxChannel 3, both buffers are 12 bytes and channel 1
	 * sits at offsets 4 to 7. iptvChannelInfos needs at least cMaxChannel entries.
	 */
	private void sendIptvInfo(IpOutInfo ipOutInfo) {
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		
		byte[] targetMacHighBuffers = new byte[cMaxChannel * 4];
		byte[] targetMacLowBuffers = new byte[cMaxChannel * 4];
		
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo = null;
		
		byte[] multicastInfos = null;
		int pos = 0;
		for(int i=0; i<cMaxChannel; i++) {
			iptvChnInfo = iptvChannelInfos.elementAt(i);

			multicastInfos = ipOutputDataDisposeIF.getIptvMulticastInfo(iptvChnInfo, outIpInTsId);
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo, targetMacHighBuffers, targetMacLowBuffers, pos);
			pos += 4;
			
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			sendByteArrayToAgent(multicastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
		}	
		
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}
	
	/**
	 * Validates the TS id and bitrate, then writes the switch, bitrate and TS id in that order. It
	 * returns the validator's code, which is 0 once all three have been sent.
	 */
	private int sendMuxOutParameter(int muxSwitch, String outBitRate, String tsId) {
		int result = ((ValidatePM4001Values)validatePara).validateMuxOutputInfo(tsId, outBitRate);
		if(result != 0) {
			return result;
		}
		
		sendIntegerToAgent(muxSwitch, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
		int bitRate = stringToInt(outBitRate);
		sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
		int id = stringToInt(tsId);
		sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
		
		return result;
	}
	
	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}
	
	/**
	 * Indices 0 to 9 follow the addBean order in initBeans; a mismatch shows up as a
	 * ClassCastException here.
	 */
	private PM4001StateInfoBean getStateInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001StateInfoBean)agentContentModel.getContentBeanAt(0);
	}
	
	public PM4001InputInfoBean getInputInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001InputInfoBean)agentContentModel.getContentBeanAt(1);
	}
	
	public PM4001CiOutputInfoBean getCiOutputInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001CiOutputInfoBean)agentContentModel.getContentBeanAt(2);
	}
	
	public PM4001OutputInfoBean getOutputInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001OutputInfoBean)agentContentModel.getContentBeanAt(3);
	}
	
	public PM4001IpInfoBean getIpInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001IpInfoBean)agentContentModel.getContentBeanAt(4);
	}
	
	public PM4001ModulationOutputInfoBean getModulationOutputInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001ModulationOutputInfoBean)agentContentModel.getContentBeanAt(5);
	}
	
	public PM4001ChannelInfoBean getBackupSettingInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001ChannelInfoBean)agentContentModel.getContentBeanAt(6);
	}
	 
	public PM4001FilterInfoBean getFilterInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001FilterInfoBean)agentContentModel.getContentBeanAt(7);
	}
	
	public PM4001MuxInfoBean getMuxInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001MuxInfoBean)agentContentModel.getContentBeanAt(8);
	}
	
	public PM4001SystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (PM4001SystemInfoBean)agentContentModel.getContentBeanAt(9);
	}
	
	/**
	 * A negative board type returns early; only board type 1 hands the first IpOutInfo to the IP
	 * output handler.
	 */
	public void setReference4Ip() {
		PM4001IpInfoBean ipInfoBean = getIpInfoBean();
		int externalBoardType = ipInfoBean.getExternalBoardType();
		if(externalBoardType < 0) {
			return;
		}
		
		switch(externalBoardType) {
		case 1:
			setReference4Ip(ipInfoBean);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Needs at least one IpOutInfo. The handler is cast to IpOutUni_MultiDispose, the class
	 * initBeans assigns.
	 */
	private void setReference4Ip(PM4001IpInfoBean ipInfoBean) {
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
		((IpOutUni_MultiDispose)ipOutUni_MultiDisposeIF).setIpOutInfo(ipOutInfo);
	}
	
	/**
	 * Pushes edited mux bean data back into the builder's SI output for channel 1111, the reverse
	 * direction of setDataToMuxInfo. Type 1 rebuilds the NIT from the bean's NIT string, 2 the
	 * other-network table, and 3 reloads the output section arrays. Other types do nothing, and
	 * exceptions are printed.
	 */
	public void updateSiDataReference(int type) {
		try {
			PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
			
			if(type == 1) {
				chnMdlBuilder.getSiOut(1111).setNita(SiGenerator.createNIT(load_si_data(muxInfoBean.getNit_Data(), 1)));
			} else if(type == 2) {
				chnMdlBuilder.getSiOut(1111).setNitoa(SiGenerator.createNITO(super.load_si_data(muxInfoBean.getNitOther_Data(), 2)));
			} else if(type == 3) {
				outputSectionArrays = muxInfoBean.getOutputSectionArrays();
				
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				chnMdlBuilder.addLoadOutputSectionToSiOut(outputSectionArrays, muxOutInfos);
			} 
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives ProgramChoose the live mux list and ProgramHandle4Edit a new vector holding each
	 * entry's program info. The handlers therefore share the objects the bean holds, and this must
	 * run again if the list entries are replaced.
	 */
	public void setReference2Mux() {
		PM4001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for(MuxOutInfo muxOutInfo : muxOutInfos) {
			muxOutChnProgramInfos.addElement(muxOutInfo.getMuxOutChnProgramInfo());
		}
		muxOutChnProgramInfos.trimToSize();
		
		((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxOutInfos);
		((ProgramHandle4Edit)programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}
	
	/**
	 * Calls each refresh in turn with sleep(100) between them and ignores their return codes. Each
	 * refresh raises and lowers actionFlag itself, so getStatus may poll during the pauses. The IP
	 * refresh is skipped for board type 0 and uses the cached board type.
	 */
	protected void refreshAllData() {
		refreshInputInfo(inputType);
		sleep(100);
		
		refreshCiOutInfo();
		sleep(100);
		
		refreshOutputInfo();
		sleep(100);
		
		if(externalBoardType != 0) {
			refreshIpInfo(externalBoardType);
		}
		sleep(100);
		
		refreshModulationOutInfo(getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.1.2.0"));
		sleep(100);
		
		if(getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.21.1.0") == 0) {
			refreshBackupInfo();
		}
		sleep(100);
		
		// This local reading decides between the filter and mux refresh but does not update the
		// functionSelection field, which getFilterInfo inside refreshFilterOutInfo still consults.
		int functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		if(functionSelection == 1) {
			refreshFilterOutInfo();
		} else if(functionSelection == 2) {
			refreshMuxOutInfo(1111);
		}
		sleep(100);
		
		refreshSystemInfo();
	}
	
	/**
	 * Joins the values with commas, so {5, -1} gives "5,-1". An empty array gives "" and null
	 * gives null; ints.length is only the starting capacity.
	 */
	private String intsToString(int[] ints) {
		if(ints == null) {
			return null;
		}
		
		StringBuffer strs = new StringBuffer(ints.length);
		for(int i=0; i<ints.length; i++) {
			strs = strs.append(String.valueOf(ints[i]));
			if(i == ints.length - 1) {
				break;
			}
			strs.append(",");
		}
		return strs.toString();
	}

}
