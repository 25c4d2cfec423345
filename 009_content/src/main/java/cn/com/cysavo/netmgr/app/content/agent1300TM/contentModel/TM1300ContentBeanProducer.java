/*
 * Reads and writes a TM1300-family device through OID gets and sets and mirrors every value into
 * content beans that the rest of the application reads. initBeans must run first: it registers the
 * beans in a fixed order, which the index-based bean getters depend on, and it wires the program
 * handlers to the channel-model builder. getData and getDataWithProgress read the whole state.
 * Device type 1801 goes through input source, input and output program lists, status, tuner, mux
 * and modulation output, while other types read only ASI input rates, modulation output and system
 * data. Each public send method checks the agent status, validates text input, writes to the
 * device and then copies the same values into the matching bean, returning 0, 3 for agent status
 * 1, a validator code, or -1 after a caught exception. The auto-query hooks getStatus and
 * refreshAllData reuse the same private readers.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AtscOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerT2InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.ValidateTM1300Values;
import cn.com.cysavo.netmgr.app.content.agent1300TM.tsdump.TM1300ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The Class TM1300ContentBeanProducer.
 */
public class TM1300ContentBeanProducer extends TMContentBeanProducer {

	/**
	 * Holds the ASI input bean. initBeans creates it only for device types other than 1801, so it
	 * stays null on 1801 and getInputInfo may run only on the other types.
	 */
	private TM1300InputInfoBean inputInfoBean = null;
	
	/**
	 * Created once in initBeans and returned as is by getCaTagDisposeIF.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;

	@Override
	public void initBeans(AgentDelegate delegate) {
		// The channel-model builder is created before the program handlers because the program
		// getter and the chooser below are wired to it and to its channel model.
		chnMdlBuilder = new TM1300ChnMdlBuilder(this, this.agent, (SnmpMgrIFImpl) snmpIF);
		int deviceType = this.getDeviceType();
		// Bean order matters. On 1801 the beans are added as state, modulation output, system,
		// mux, which are the indices 0, 1, 2 and 3 that getStatusInfoBean,
		// getModulationOutputInfoBean, getSystemInfoBean and getMuxInfoBean read. On other types
		// the input bean takes index 0 and no mux bean exists.
		AgentContentModel acm = this.agent.getContentModel();
		switch (deviceType) {
			case 1801:
				TM1300StateInfoBean stateInfoBean = new TM1300StateInfoBean(this);
				acm.addBean(stateInfoBean);
				break;
			default:
				inputInfoBean = new TM1300InputInfoBean(this);
				acm.addBean(inputInfoBean);
				break;
		}
		// Modulation output and system beans are added on every type, right after the first bean,
		// so their indices 1 and 2 hold for all device types.
		TM1300ModulationOutInfoBean modulationOutputInfoBean = new TM1300ModulationOutInfoBean(this);
		TM1300SystemInfoBean systemInfoBean = new TM1300SystemInfoBean(this);
		systemInfoBean.setAgentId(this.agent.getId());
		acm.addBean(modulationOutputInfoBean);
		acm.addBean(systemInfoBean);
		switch (deviceType) {
			case 1801:
				TM1300MuxInfoBean muxInfoBean = new TM1300MuxInfoBean(this);
				acm.addBean(muxInfoBean);
				break;
			default:
				break;
		}
		// Called only after every bean for this device type has been added.
		acm.initDeviceType(deviceType);

		// The send methods cast this validator to ValidateTM1300Values, so it must stay of that
		// type.
		this.validatePara = ValidateTM1300Values.getInstance();
		// The program getter, editor and chooser are set up here and are later given the shared
		// output lists by setReference4MuxInfo.
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		programDispose4EditIF = new ProgramHandle4Edit();
		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel());

		caTagDisposeIF = new CaTagDispose();
	}

	@Override
	public void getData() {
		logger.info(" get data from 1300TM " + this.agent);
		// On 1801 the order is required. getInputSourceInfo stores the input source that
		// initInProgramInfos switches on. initInProgramInfos stores the input type read by
		// getInputStatus and getTunerInfo, and it builds the input programs that
		// initOutProgramInfos merges into the outputs.
		if (this.getDeviceType() == 1801) {
			getInputSourceInfo();
			initInProgramInfos();
			initOutProgramInfos();
			getStatusInfo();
			getTunerInfo();
			// getMuxInfo runs after initOutProgramInfos because it looks up the output record 1111
			// that initMuxOutInfos creates, and its device read of the transport stream id
			// replaces the one taken from the program handler.
			getMuxInfo();
			getModulationOutputInfo();
			getSystemInfo();
		} else {
			// Non-1801 types have no state or mux bean, so only the ASI bit rates, modulation
			// output and system data are read.
			getInputState();
			getModulationOutputInfo();
			getSystemInfo();
		}
	}

	@Override
	public void getDataWithProgress() {
		logger.info(" reload data from 1300TM " + this.agent);
		// Auto query is stopped here and this method does not restart it.
		this.stopAutoQuery();
		if (this.getDeviceType() == 1801) {
			TM1300StateInfoBean statBean = this.getStatusInfoBean();
			// The input type is stored on the state bean before any reader runs, so getInputStatus
			// and getTunerInfo never see a stale type, even though initInProgramInfos reads it
			// again.
			int inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
			statBean.setInputType(inputType);
			getInputSourceInfo();
			initInProgramInfos();
			// setStep reports progress to getDataTask between stages. The values are not
			// increasing: on 1801 a 3 after the mux stage is followed by 1.
			getDataTask.setStep(1);
			initOutProgramInfos();
			getDataTask.setStep(2);
			getStatusInfo();
			getDataTask.setStep(2);
			getTunerInfo();
			getMuxInfo();
			getDataTask.setStep(3);
			getModulationOutputInfo();
			getDataTask.setStep(1);
			getSystemInfo();
			getDataTask.setStep(1);
		} else {
			getInputState();
			getDataTask.setStep(3);
			getModulationOutputInfo();
			getDataTask.setStep(3);
			getSystemInfo();
			getDataTask.setStep(4);
		}

	}

	/**
	 * Send status setting info.
	 * 
	 * @param pollingEnable
	 *            the polling enable
	 * @param pollingPeriod
	 *            the polling period
	 * 
	 * @return the int
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		// Every public action returns 3 without touching the device when the agent status is 1,
		// the same status for which getInputState returns "device dead".
		if (agent.getStatus() == 1) {
			return 3;
		}
		try {
			// actionFlag is 1 while the action runs. This method sets it back to 0 before each
			// return, including the validation and exception paths.
			this.actionFlag = 1;
			int result = ((ValidateTM1300Values) validatePara)
					.validateStatusSettingInfo(pollingEnable, pollingPeriod);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}
			TM1300StateInfoBean statusInfoBean = this.getStatusInfoBean();
			StatusSettingInfo sssinfo = statusInfoBean.getStatusSettingInfo();

			// Polling enable is stored as 1 for on and 2 for off. When polling is turned off the
			// stored period is kept, e.g. an old period of 3000 stays 3000.
			int pe = (pollingEnable == true) ? 1 : 2;
			int pp = sssinfo.getPollingPeriod();
			if (pollingEnable) {
				pp = stringToInt(pollingPeriod);
				// The period text is parsed twice, once by stringToInt for the bean and once by
				// Long.parseLong for the timer. A string that Long.parseLong rejects lands in the
				// catch and the method returns -1.
				this.setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				this.stopAutoQuery();
			}
			sssinfo.setPollingEnable(pe);
			sssinfo.setPollingPeriod(pp);
			this.actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * Send tuner s info.
	 * 
	 * @param tunerIF
	 *            the tuner if
	 * @param tunerSR
	 *            the tuner sr
	 * @param tunerPower
	 *            the tuner power
	 * @param tuner22KHz
	 *            the tuner 22 k hz
	 * 
	 * @return the int
	 */
	public int sendTunerSInfo(int tunerIF, String tunerSR, int tunerPower, int tuner22KHz) {
		// Unlike the tuner methods that follow, this one has no try block, so an exception from a
		// write propagates to the caller.
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// The validator takes the intermediate frequency as text, so the int is turned into a
		// string only for this check.
		int result = ((ValidateTM1300Values) validatePara).validateTunerSInfo(tunerIF + "", tunerSR);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}

		// All four device writes come before the bean update. OIDs 102.2.1 to 102.2.4 are shared
		// by several tuner kinds, and what each holds depends on the input type, as the matching
		// get methods show.
		this.sendIntegerToAgent(tunerIF, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int tSR = stringToInt(tunerSR);
		this.sendIntegerToAgent(tSR, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		this.sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		this.sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

		// getMuxInfoBean returns null on types other than 1801. The tuner sub-object exists only
		// after getTunerInfo has read this input type once.
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		TunerInputInfo tin = muxInforBean.getTunerInputInfo();
		TunerSInputInfo tsi = tin.getTunerSInfo();

		tsi.setIntermediateFrequency(tunerIF);
		tsi.setSymbolRate(tSR);
		tsi.setLnbVoltage(tunerPower);
		tsi.setLnb22KHz(tuner22KHz);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Send tuner c info.
	 * 
	 * @param qamNumber
	 *            the qam number
	 * @param frequency
	 *            the frequency
	 * @param symbolRate
	 *            the symbol rate
	 * 
	 * @return the int
	 */
	public int sendTunerCInfo(int qamNumber, String frequency, String symbolRate) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		try {
			this.actionFlag = 1;
			int result = ((ValidateTM1300Values) validatePara).validateTunerCInfo(frequency,
					symbolRate);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}
			// The cable tuner uses OID group 102.7, not 102.2. Frequency goes to 7.3 and symbol
			// rate to 7.2, the same mapping getTunerCInfo reads back.
			this.sendIntegerToAgent(qamNumber, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
			int fre = stringToInt(frequency);
			this.sendIntegerToAgent(fre, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
			int sr = stringToInt(symbolRate);
			this.sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");

			TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
			TunerInputInfo tin = muxInforBean.getTunerInputInfo();
			TunerCInputInfo tci = tin.getTunerCInfo();

			tci.setConstellation(qamNumber);
			tci.setCableFrequency(fre);
			tci.setSymbolRate(sr);
			this.actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * Send tuner t info.
	 * 
	 * @param frequency
	 *            the frequency
	 * @param bandWidth
	 *            the band width
	 * 
	 * @return the int
	 */
	public int sendTunerTInfo(String frequency, int bandWidth) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		try {
			this.actionFlag = 1;
			int result = ((ValidateTM1300Values) validatePara).validateTunerTInfo(frequency);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}
			int fre = stringToInt(frequency);
			// For the terrestrial tuner, 102.2.1 holds the frequency and 102.2.2 the bandwidth;
			// the satellite tuner uses the same OIDs for intermediate frequency and symbol rate.
			this.sendIntegerToAgent(fre, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			this.sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

			TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
			TunerInputInfo tin = muxInforBean.getTunerInputInfo();
			TunerTInputInfo tti = tin.getTunerTInfo();

			tti.setFrequency(fre);
			tti.setBandWidth(bandWidth);
			this.actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * Send tuner_ s2 info.
	 * 
	 * @param lnbFrequency
	 *            the lnb frequency
	 * @param satelliteFrequency
	 *            the satellite frequency
	 * @param symbolRate
	 *            the symbol rate
	 * @param lnbVoltage
	 *            the lnb voltage
	 * @param lnb22KHz
	 *            the lnb22 k hz
	 * 
	 * @return the int
	 */
	public int sendTunerS2Info(String lnbFrequency, String satelliteFrequency, String symbolRate,
			int lnbVoltage, int lnb22KHz) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		// Validation runs before actionFlag is raised, so a rejected input returns without the
		// flag ever being set.
		int result = ((ValidateTM1300Values) validatePara).validateTuner_S2Info(lnbFrequency,
				satelliteFrequency, symbolRate);
		if (result != 0) {
			return result;
		}
		try {
			this.actionFlag = 1;

			int lnbFre = stringToInt(lnbFrequency);
			// The LNB frequency goes to 102.2.5, which the DTMB reader treats as the cable-mode
			// symbol rate. Satellite frequency and symbol rate reuse 102.2.1 and 102.2.2.
			this.sendIntegerToAgent(lnbFre, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");

			int satFre = stringToInt(satelliteFrequency);
			this.sendIntegerToAgent(satFre, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

			int sr = stringToInt(symbolRate);
			this.sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

			this.sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

			this.sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

			TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
			TunerInputInfo tin = muxInforBean.getTunerInputInfo();
			// Writes into the same S2 object that both input types 65541 and 101 read into.
			TunerS2SamsungInputInfo ts2i = tin.getTunerS24SamsungInputInfo();

			ts2i.setLnbFrequency(lnbFre);
			ts2i.setSatelliteFrequency(satFre);
			ts2i.setSymbolRate(sr);
			ts2i.setLnbVoltage(lnbVoltage);
			ts2i.setLnb22KHz(lnb22KHz);
			this.actionFlag = 0;
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * Send tuner input dtmb signal type4 dtmb info.
	 * 
	 * @param signalType
	 *            the signal type
	 * @param frequency
	 *            the frequency
	 * @param spectrumInvert
	 *            the spectrum invert
	 * 
	 * @return the int
	 */
	public int sendTunerInputDTMBSignalType4DTMBInfo(int signalType, String frequency,
			int spectrumInvert) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// null is passed for the two cable-mode slots. The DVB-C variant below passes null in the
		// DTMB frequency slot instead.
		int result = ((ValidateTM1300Values) validatePara).validateTunerInputDTMBInfo(signalType,
				frequency, null, null);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}
		// In DTMB mode, 102.2.1 holds the signal type, 102.2.2 the frequency and 102.2.3 the
		// spectrum inversion, the same mapping getTunerDTMBInputInfo reads.
		this.sendIntegerToAgent(signalType, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int f = stringToInt(frequency);
		this.sendIntegerToAgent(f, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		this.sendIntegerToAgent(spectrumInvert, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		// Both DTMB variants write the fixed value 4369 to 102.2.8 after the tuning values, and
		// neither stores it in the bean.
		this.sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.102.2.8.0");
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		TunerInputInfo tin = muxInforBean.getTunerInputInfo();
		TunerDTMBInputInfo tdimit = tin.getTunerDTMBInputInfo();

		tdimit.setSignalType(signalType);
		tdimit.setDtmbTypeFrequency(f);
		tdimit.setDtmbTypeSpectrumInvert(spectrumInvert);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Send tuner input dtmb signal type4 dvbc info.
	 * 
	 * @param signalType
	 *            the signal type
	 * @param frequency
	 *            the frequency
	 * @param symbolRate
	 *            the symbol rate
	 * 
	 * @return the int
	 */
	public int sendTunerInputDTMBSignalType4DVBCInfo(int signalType, String frequency,
			String symbolRate) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		int result = ((ValidateTM1300Values) validatePara).validateTunerInputDTMBInfo(signalType, null,
				frequency, symbolRate);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}
		this.sendIntegerToAgent(signalType, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int f = stringToInt(frequency);
		// Cable mode writes only 102.2.4 and 102.2.5 and leaves the DTMB-mode frequency and
		// spectrum inversion unchanged on the device and in the bean.
		this.sendIntegerToAgent(f, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		int sr = stringToInt(symbolRate);
		this.sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		this.sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.102.2.8.0");

		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		TunerInputInfo tin = muxInforBean.getTunerInputInfo();
		TunerDTMBInputInfo tdimit = tin.getTunerDTMBInputInfo();
		tdimit.setSignalType(signalType);
		tdimit.setDvbcTypeFrequency(f);
		tdimit.setDvbcTypeSymbolRate(sr);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Send tuner t2 input info.
	 * 
	 * @param frequency
	 *            the frequency
	 * @param bandwidth
	 *            the bandwidth
	 * @param multiPlp
	 *            the multi plp
	 * 
	 * @return the int
	 */
	public int sendTunerT2InputInfo(String frequency, int bandwidth, int multiPlp) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		// The terrestrial frequency check is reused. Only the frequency text is validated, and
		// actionFlag is raised only after the check passes.
		int result = ((ValidateTM1300Values) validatePara).validateTunerTInfo(frequency);
		if (result != 0) {
			return result;
		}
		this.actionFlag = 1;
		int freq = stringToInt(frequency);
		this.sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		this.sendIntegerToAgent(bandwidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		// Here 102.2.3 holds multiPlp, the same OID the satellite tuner uses for LNB voltage.
		this.sendIntegerToAgent(multiPlp, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		TunerInputInfo tin = muxInforBean.getTunerInputInfo();
		TunerT2InputInfo tit = tin.getTunerT2InputInfo();

		tit.setFrequency(freq);
		tit.setBandwidth(bandwidth);
		tit.setMultiPlp(multiPlp);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Send input info.
	 * 
	 * @param inputSource
	 *            the input source
	 * @param multiplexer
	 *            the multiplexer
	 * 
	 * @return the int
	 */
	public int sendInputInfo(int inputSource, int multiplexer) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// No validation is done; both values go straight to the device.
		this.sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		this.sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");

		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		muxInforBean.setInputSource(inputSource);
		int mp = 0;
		// The bean stores 1 only when multiplexer equals 4112 and 0 otherwise, e.g. 4112 gives 1
		// and 0 gives 0. getInputSourceInfo stores the raw device value instead.
		mp = multiplexer == 4112 ? 1 : 0;
		muxInforBean.setMultiplexer(mp);
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Send mux out infos.
	 * 
	 * @param outChannel
	 *            the out channel
	 * @param tsId
	 *            the ts id
	 * @param delCa
	 *            the del ca
	 * @param insertBAT
	 *            the insert bat
	 * @param insertSDT
	 *            the insert sdt
	 * @param insertNIT
	 *            the insert nit
	 * 
	 * @return the int
	 */
	public int sendMuxOutInfos(int outChannel, String tsId, int delCa, int insertBAT, int insertSDT,
			int insertNIT) {
		// Unlike the other send methods, this one has no agent-status check. sinkMuxOutParameter
		// validates the transport stream id and writes it to the device before any local model is
		// touched, and a non-zero result returns early.
		this.actionFlag = 1;
		int result = sinkMuxOutParameter(tsId);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}
		TM1300MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// The list built by initMuxOutInfos holds only the record for channel 1111.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);

		MuxOutChnProgramInfo outChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		muxOutInfo.setRemoveCA(delCa);
		muxOutTableHeaderInfo.setInsertNIT(insertNIT);
		muxOutTableHeaderInfo.setInsertBAT(insertBAT);
		boolean bDelCA = false, bInsertBAT = false, bInsertSDT = false, bInsertNIT = false;
		int retu = -1;
		// Each int flag becomes true for any non-zero value, e.g. insertSDT 2 gives true.
		// insertSDT is only passed to startMultiplex and is not stored in the header info, unlike
		// NIT and BAT.
		bDelCA = (delCa == 0) ? false : true;
		bInsertBAT = (insertBAT == 0) ? false : true;
		bInsertSDT = (insertSDT == 0) ? false : true;
		bInsertNIT = (insertNIT == 0) ? false : true;
		int id = stringToInt(tsId);
		muxOutTableHeaderInfo.setTsId(id);
		ChnMdlMultiplexIF chnMdlMultiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		// startMultiplex gets the program and header objects held in the bean, so it works from
		// the output model currently being edited. Any return other than -1 is reported as 0.
		retu = chnMdlMultiplexIF.startMultiplex(outChannel, outChnProgramInfo,
				muxOutTableHeaderInfo, bDelCA, bInsertBAT, bInsertSDT, bInsertNIT);
		if (retu != -1) {
			this.actionFlag = 0;
			return 0;
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * Send qam out info.
	 * 
	 * @param constellation
	 *            the constellation
	 * @param iqInversion
	 *            the iq inversion
	 * @param symbolRate
	 *            the symbol rate
	 * @param modulation
	 *            the modulation
	 * @param rfFreq
	 *            the rf freq
	 * @param rfLevel
	 *            the rf level
	 * @param asiOutMode
	 *            the asi out mode
	 * 
	 * @return the int
	 */
	public int sendQamOutInfo(int constellation, int iqInversion, String symbolRate,
			int modulation, String rfFreq, String rfLevel, int asiOutMode) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		int result = ((ValidateTM1300Values) validatePara).validateQamOutInfo(constellation,
				symbolRate, rfFreq, rfLevel);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}
		// -1 marks a value that was not supplied. A null string skips its device write, and the
		// bean field is set to -1; e.g. a null rfLevel gives an RF attenuation of -1.
		int sr = -1, fre = -1, la = -1;
		this.sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		this.sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		if (symbolRate != null) {
			sr = stringToInt(symbolRate);
			this.sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		}
		this.sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		if (rfFreq != null) {
			fre = stringToInt(rfFreq);
			this.sendIntegerToAgent(fre, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		}
		if (rfLevel != null) {
			la = stringToInt(rfLevel);
			this.sendIntegerToAgent(la, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		}
		this.sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		// After the settings, 0x00010001 is written to 102.3.9, the OID that waitCommand polls.
		// The QAM, COFDM and ATSC senders all end with this write.
		this.sendIntegerToAgent(0x00010001, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

		TM1300ModulationOutInfoBean moib = this.getModulationOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = moib.getModulationOutputInfos();
		// Uses the first output entry, which initModulationOutputInfos creates with channel 100.
		// getModulationOutputInfo must have run so the list is not empty. The QAM sub-object
		// exists only after a fill with output mode 1 or on device type 1520.
		ModulationOutputInfo moi = modulationOutputInfos.elementAt(0);
		QamOutputInfo qoi = moi.getQamOutputInfo();

		qoi.setConstellation(constellation);
		qoi.setIqInversion(iqInversion);
		qoi.setSymbolRate(sr);
		qoi.setModulation(modulation);
		qoi.setRfFrequency(fre);
		qoi.setRfAttenuation(la);
		qoi.setAsiOutMode(asiOutMode);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Send cm out info.
	 * 
	 * @param qamOrder
	 *            the qam order
	 * @param bandWidths
	 *            the band widths
	 * @param fec
	 *            the fec
	 * @param guardInterval
	 *            the guard interval
	 * @param modulation
	 *            the modulation
	 * @param rfFrequency
	 *            the rf frequency
	 * @param rfAttenuation
	 *            the rf attenuation
	 * @param iqInversion
	 *            the iq inversion
	 * @param asiOutMode
	 *            the asi out mode
	 * 
	 * @return the int
	 */
	public int sendCmOutInfo(int qamOrder, int bandWidths, int fec, int guardInterval,
			int modulation, String rfFrequency, String rfAttenuation, int iqInversion,
			int asiOutMode) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		int result = ((ValidateTM1300Values) validatePara).validateCmOutInfo(rfFrequency,
				rfAttenuation);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}
		int fre = -1, la = -1;
		// COFDM gives some QAM OIDs other meanings. 102.3.1 is the QAM order, 102.3.3 the
		// bandwidth and 102.3.2 the FEC, and IQ inversion moves to 102.3.10. fillCmOutputInfo
		// reads them back with the same mapping.
		this.sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		this.sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		this.sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		this.sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
		this.sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		if (rfFrequency != null) {
			fre = stringToInt(rfFrequency);
			this.sendIntegerToAgent(fre, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		}
		if (rfAttenuation != null) {
			la = stringToInt(rfAttenuation);
			this.sendIntegerToAgent(la, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		}
		this.sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
		this.sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		this.sendIntegerToAgent(0x00010001, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

		TM1300ModulationOutInfoBean moib = this.getModulationOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = moib.getModulationOutputInfos();
		// The COFDM sub-object exists only after a fill with output mode 2 or on device type 1530.
		ModulationOutputInfo moi = modulationOutputInfos.elementAt(0);
		CofdmOutputInfo coi = moi.getCofdmOutputInfo();

		coi.setQamOrder(qamOrder);
		coi.setBandWidths(bandWidths);
		coi.setFec(fec);
		coi.setGuardInterval(guardInterval);
		coi.setModulation(modulation);
		coi.setRfFrequency(fre);
		coi.setRfAttenuation(la);
		coi.setIqInversion(iqInversion);
		coi.setAsiOutMode(asiOutMode);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Send atsc out info.
	 * 
	 * @param modulation
	 *            the modulation
	 * @param rfFreq
	 *            the rf freq
	 * @param rfLevel
	 *            the rf level
	 * @param asiOutMode
	 *            the asi out mode
	 * 
	 * @return the int
	 */
	public int sendAtscOutInfo(int modulation, String rfFreq, String rfLevel, int asiOutMode) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// ATSC output reuses the COFDM validator, which is given only the RF frequency and level
		// strings.
		int result = ((ValidateTM1300Values) validatePara).validateCmOutInfo(rfFreq, rfLevel);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}
		int fre = -1, la = -1;
		this.sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		if (rfFreq != null) {
			fre = stringToInt(rfFreq);
			this.sendIntegerToAgent(fre, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		}
		if (rfLevel != null) {
			la = stringToInt(rfLevel);
			this.sendIntegerToAgent(la, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		}
		this.sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		this.sendIntegerToAgent(0x00010001, "1.3.6.1.4.1.1070.3.1.1.102.3.9.0");

		TM1300ModulationOutInfoBean moib = this.getModulationOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = moib.getModulationOutputInfos();
		ModulationOutputInfo moi = modulationOutputInfos.elementAt(0);
		// The ATSC sub-object exists only after a fill with output mode 5 on device type 1801.
		AtscOutputInfo aoi = moi.getAtscOutputInfo();
		aoi.setModulation(modulation);
		aoi.setRfFrequency(fre);
		aoi.setRfAttenuation(la);
		aoi.setAsiOutMode(asiOutMode);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Send system info.
	 * 
	 * @param unitName
	 *            the unit name
	 * @param deviceIp
	 *            the device ip
	 * @param subnetMask
	 *            the subnet mask
	 * @param gateway
	 *            the gateway
	 * @param trapIp
	 *            the trap ip
	 * 
	 * @return the int
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway,
			String trapIp) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// Only the unit name is validated; the four address strings go straight to
		// sendIPVariableToAgent.
		int result = validatePara.validateSystemInfo(unitName);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}

		TM1300SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		// The name buffer is built from the trimmed name, the literal "0000" and the serial number
		// that getSystemInfo stored on the bean, so getSystemInfo must have run for the serial to
		// be present.
		byte[] buffer = process(unitName.trim(), "0000", systemInfoBean.getSerialNumber());
		sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
		sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
		sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
		sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
		sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		systemInfoBean.setUnitName(unitName.trim());
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		// Listeners are notified only after all five fields are set on the bean, so they see the
		// new values together.
		fireAgentPropertyChanged(systemInfoBean);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Gets the status info manually.
	 * 
	 * @return the int
	 */
	public int getStatusInfoManually() {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// Reads the input status and the polling settings, then the output status for the mode the
		// device reports. It relies on the state bean, which exists only on 1801.
		getStatusInfo();
		getOutputStatusInfo();
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Refresh input info.
	 * 
	 * @return the int
	 */
	public int refreshInputInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		getInputSourceInfo();
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Refresh tuner info.
	 * 
	 * @return the int
	 */
	public int refreshTunerInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		getTunerInfo();
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Refresh mux info.
	 * 
	 * @return the int
	 */
	public int refreshMuxInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// Input programs are rebuilt before the outputs because disposeOutProgramInfosBy takes
		// PIDs and service info from the input program list.
		initInProgramInfos();
		refreshMuxOutInfos();
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Refresh modulation output info.
	 * 
	 * @return the int
	 */
	public int refreshModulationOutputInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// The output mode comes from the last fill, not from the device. Mode 1 fills QAM, 2 COFDM
		// and 5 ATSC. Any other mode changes nothing in the entry.
		TM1300ModulationOutInfoBean moib = this.getModulationOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = moib.getModulationOutputInfos();
		ModulationOutputInfo moi = modulationOutputInfos.elementAt(0);
		int outputMode = moi.getOutputMode();
		if (outputMode == 1) {
			QamOutputInfo coi = moi.getQamOutputInfo();
			coi = coi == null ? new QamOutputInfo() : coi;
			fillQamOutputInfo(coi);
			moi.setQamOutputInfo(coi);
		} else if (outputMode == 2) {
			CofdmOutputInfo coi = moi.getCofdmOutputInfo();
			coi = coi == null ? new CofdmOutputInfo() : coi;
			fillCmOutputInfo(coi);
			moi.setCofdmOutputInfo(coi);
		} else if (outputMode == 5) {
			AtscOutputInfo aoi = moi.getAtscOutputInfo();
			aoi = aoi == null ? new AtscOutputInfo() : aoi;
			fillAtscOutputInfo(aoi);
			moi.setAtscOutputInfo(aoi);
		}
		// The same vector goes back to the bean after its entry was updated in place.
		moib.setModulationOutputInfos(modulationOutputInfos);
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Refresh system info.
	 * 
	 * @return the int
	 */
	public int refreshSystemInfo() {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		getSystemInfo();
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Remote reboots.
	 * 
	 * @return the int
	 */
	public int remoteReboots() {
		if (agent.getStatus() == 1) {
			return 3;
		}
		this.actionFlag = 1;
		// Sends a single value of 1 and returns 0 without reading anything back.
		this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
		this.actionFlag = 0;
		return 0;
	}

	// -------------------------

	/**
	 * Refresh mux out infos.
	 */
	private void refreshMuxOutInfos() {
		// Unlike initOutProgramInfos, this skips initMuxOutInfos, so the existing record 1111 and
		// its filter lists are reused. getMuxInfo runs before the references are set, so the
		// device's transport stream id replaces the one from the program handler.
		this.clearSiOuts();
		getFilterAndOutProgramInfos();
		disposeOutProgramInfos();
		getMuxInfo();
		setReference4MuxInfo();
		setDataToMuxInfo();
	}

	// -------------------------
	// outside interface
	public String getInputState() {
		// Status 1 returns a message at once. Otherwise the ASI rates are read into inputInfoBean
		// and null is returned.
		if (agent.getStatus() == 1)
			return "device dead";
		String msg = null;
		getInputInfo();
		return msg;
	}

	// --------------------------
	// private methods

	// status ======================
	/**
	 * Gets the status info.
	 */
	private void getStatusInfo() {

		try {
			// An exception from either step is printed and swallowed. A failure in getInputStatus
			// also skips getStatusSettingInfo.
			getInputStatus();
			getStatusSettingInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gets the input status.
	 */
	private void getInputStatus() {
		TM1300StateInfoBean statusInfoBean = this.getStatusInfoBean();
		AsiInStateInfo asiInStateInfo = statusInfoBean.getAsiInStateInfo();
		// Missing state objects are created when needed. The tuner state object is created only
		// for input types 1, 2, 3, 6, 101 and 65541. For any other type it stays null, and the
		// code never uses it.
		asiInStateInfo = asiInStateInfo == null ? new AsiInStateInfo() : asiInStateInfo;
		TunerInStateInfo tunerInStateInfo = null;

		int inputType = statusInfoBean.getInputType();
		switch (inputType) {
		case 1:
		case 2:
		case 3:
		case 6:
		case 101:
		case 65541:
			tunerInStateInfo = statusInfoBean.getTunerInStateInfo();
			tunerInStateInfo = tunerInStateInfo == null ? new TunerInStateInfo() : tunerInStateInfo;
			break;
		default:
			break;
		}

		byte status = agent.getStatus();
		// Any agent status other than 0 or 2 sets the lock and both bit rates to 0 without
		// querying the device.
		if (status != 0 && status != 2) {
			asiInStateInfo.setLock(0);
			asiInStateInfo.setValidBitRate(0);
			asiInStateInfo.setTotalBitRate(0);
			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 101:
			case 65541:
				tunerInStateInfo.setLock(0);
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setTotalBitRate(0);
				break;
			default:
				break;
			}
		} else {
			// 1 selects the ASI input for the bit rate readings
			this.sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			// Waits 100 ms after the selector write before the rates are read.
			this.sleep(100);

			int validBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			// Lock needs a valid rate above 200 after integer division by 1000. 201000 gives 201
			// and locks; 200999 gives 200 and is reported unlocked, with both rates set to 0.
			if (validBitRate / 1000 > 200) {
				asiInStateInfo.setLock(1);
			} else {
				asiInStateInfo.setLock(0);
				validBitRate = 0;
				totalBitRate = 0;
			}
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);

			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 101:
			case 65541:
				// For tuner types, 0 is written before the tuner rates are read, so the selector
				// is left at 0. For other types it stays at 1.
				this.sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
				this.sleep(100);

				validBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
				totalBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
				if (validBitRate / 1000 > 200) {
					tunerInStateInfo.setLock(1);
				} else {
					tunerInStateInfo.setLock(0);
					validBitRate = 0;
					totalBitRate = 0;
				}
				tunerInStateInfo.setValidBitRate(validBitRate);
				tunerInStateInfo.setTotalBitRate(totalBitRate);
				break;
			default:
				break;
			}
		}
		// The state objects are set back on the bean even when they already came from it, which
		// also stores any object created above.
		statusInfoBean.setAsiInStateInfo(asiInStateInfo);

		switch (inputType) {
		case 1:
		case 2:
		case 3:
		case 6:
		case 101:
		case 65541:
			statusInfoBean.setTunerInStateInfo(tunerInStateInfo);
			break;
		default:
			break;
		}
	}

	/**
	 * Gets the status setting info.
	 */
	private void getStatusSettingInfo() {
		TM1300StateInfoBean statusInfoBean = this.getStatusInfoBean();
		StatusSettingInfo sssinfo = statusInfoBean.getStatusSettingInfo();
		sssinfo = sssinfo == null ? new StatusSettingInfo() : sssinfo;
		int pe = 1;
		int pp = 0;
		// A stored enable of -1 is replaced by 1, so polling reads as on until
		// sendStatusSettingInfo changes it.
		pe = sssinfo.getPollingEnable();
		if (pe == -1)
			pe = 1;
		// The period always comes from defaultQueryPeriod. It is narrowed to int and copied back,
		// so 5000 stays 5000, while a value above Integer.MAX_VALUE would wrap.
		pp = new Long(defaultQueryPeriod).intValue();
		sssinfo.setPollingEnable(pe);
		sssinfo.setPollingPeriod(pp);
		pp = sssinfo.getPollingPeriod();
		defaultQueryPeriod = new Integer(pp).longValue();
		statusInfoBean.setStatusSettingInfo(sssinfo);
	}

	// content info
	/**
	 * Gets the tuner info.
	 */
	private void getTunerInfo() {
		TM1300StateInfoBean statusInfoBean = this.getStatusInfoBean();
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInforBean.getTunerInputInfo();
		tunerInputInfo = tunerInputInfo == null ? new TunerInputInfo() : tunerInputInfo;
		// The input type comes from the state bean, set earlier by initInProgramInfos or
		// getDataWithProgress. Types 1, 2, 3, 101, 65541 and 6 pick a reader; any other type only
		// stores the type.
		int inputType = statusInfoBean.getInputType();
		tunerInputInfo.setInputType(inputType);
		muxInforBean.setInputType(inputType);
		switch (inputType) {
		case 1:
			getTunerSInfo(tunerInputInfo);
			break;
		case 2:
			getTunerCInfo(tunerInputInfo);
			break;
		case 3:
			getTunerTInfo(tunerInputInfo);
			break;
		case 101:
			getTunerSNewInfo(tunerInputInfo);
			break;
		case 65541:
			getTunerS2SamsungInfo(tunerInputInfo);
			break;
		case 6:
			getTunerDTMBInputInfo(tunerInputInfo);
			break;
		}
		muxInforBean.setTunerInputInfo(tunerInputInfo);
	}

	/**
	 * Gets the input source info.
	 */
	private void getInputSourceInfo() {
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		int inputSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		muxInforBean.setInputSource(inputSource);
		// The multiplexer value is stored raw here, while sendInputInfo stores only 1 or 0.
		int multiplex = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		muxInforBean.setMultiplexer(multiplex);
	}

	/**
	 * Inits the in program infos.
	 */
	private void initInProgramInfos() {
		// clearInInfos runs first, and the bean's program list is emptied in place, so old input
		// programs never mix with new ones.
		clearInInfos();
		Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();
		TM1300StateInfoBean statusInfoBean = this.getStatusInfoBean();
		int inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
		statusInfoBean.setInputType(inputType);
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		Vector<ProgramListBean> programInfos = muxInforBean.getInProgramInfos();
		programInfos = programInfos == null ? new Vector<ProgramListBean>() : programInfos;
		programInfos.removeAllElements();
		int inputSource = muxInforBean.getInputSource();
		// Source 1 reads channel 1 only. Source 0 reads channel 0, and only for tuner input types.
		// Source 4 reads channel 1 and then, for tuner types, channel 0 into the same list. Any
		// other source leaves both lists empty; e.g. source 4 with input type 2 gives up to two
		// table headers.
		switch (inputSource) {
		case 1:
			SIModel inSiModel = chnMdlBuilder.initSiInModel(inputSource);
			programDispose4GetIF.fillProgramInfos(inputSource, inSiModel, programInfos, "In");
			TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(inSiModel, inputSource);
			// A null SI model gives a null header, which is skipped, so the header list can be
			// shorter than the number of channels read.
			if (tsTableHeaderInfo != null)
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			break;
		case 0:
			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 101:
			case 65541:
			case 6:
				inSiModel = chnMdlBuilder.initSiInModel(inputSource);
				programDispose4GetIF.fillProgramInfos(inputSource, inSiModel, programInfos, "In");
				tsTableHeaderInfo = getTSTableHeaderInfo(inSiModel, inputSource);
				if (tsTableHeaderInfo != null)
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				break;
			}
			break;
		case 4:
			inSiModel = chnMdlBuilder.initSiInModel(1);
			programDispose4GetIF.fillProgramInfos(1, inSiModel, programInfos, "In");
			tsTableHeaderInfo = getTSTableHeaderInfo(inSiModel, 1);
			if (tsTableHeaderInfo != null)
				tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 101:
			case 65541:
			case 6:
				inSiModel = chnMdlBuilder.initSiInModel(0);
				programDispose4GetIF.fillProgramInfos(0, inSiModel, programInfos, "In");
				tsTableHeaderInfo = getTSTableHeaderInfo(inSiModel, 0);
				if (tsTableHeaderInfo != null)
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				break;
			}
			break;
		}

		tsTableHeaderInfos.trimToSize();
		programInfos.trimToSize();
		muxInforBean.setTsTableHeaderInfos(tsTableHeaderInfos);
		muxInforBean.setInProgramInfos(programInfos);
	}

	/**
	 * Inits the out program infos.
	 */
	private void initOutProgramInfos() {
		// The order matters: SI out models are cleared, the single output record is ensured,
		// filters and muxed programs are read, and disposeOutProgramInfos merges and cleans them
		// before the edit and choose handlers get references to the result.
		clearSiOuts();
		initMuxOutInfos();
		getFilterAndOutProgramInfos();

		disposeOutProgramInfos();
		setReference4MuxInfo();
		setDataToMuxInfo();
	}

	/**
	 * Gets the mux info.
	 */
	private void getMuxInfo() {
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInforBean.getMuxOutInfos();
		// Always targets output record 1111, which must already exist from initMuxOutInfos.
		MuxOutInfo muxOutputInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		MuxOutTableHeaderInfo outTableHeaderInfo = muxOutputInfo.getMuxOutTableHeaderInfo();

		int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
		outTableHeaderInfo.setTsId(tsId);
	}

	/**
	 * Gets the tuner s info.
	 * 
	 * @param tunerInputInfo
	 *            the tuner input info
	 */
	private void getTunerSInfo(TunerInputInfo tunerInputInfo) {
		// Each tuner reader creates its sub-object if it is missing and sets it back, so later
		// reads update the same object in place.
		TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
		tunerSInfo = tunerSInfo == null ? new TunerSInputInfo() : tunerSInfo;

		int ifre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerSInfo.setIntermediateFrequency(ifre);

		int sr = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerSInfo.setSymbolRate(sr);

		int lnbv = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerSInfo.setLnbVoltage(lnbv);

		int lnbk = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerSInfo.setLnb22KHz(lnbk);
		tunerInputInfo.setTunerSInfo(tunerSInfo);
	}

	/**
	 * Gets the tuner c info.
	 * 
	 * @param tunerInputInfo
	 *            the tuner input info
	 */
	private void getTunerCInfo(TunerInputInfo tunerInputInfo) {
		TunerCInputInfo tunerCInfo = tunerInputInfo.getTunerCInfo();
		tunerCInfo = tunerCInfo == null ? new TunerCInputInfo() : tunerCInfo;
		int qam = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		tunerCInfo.setConstellation(qam);

		int sr = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		tunerCInfo.setSymbolRate(sr);

		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		tunerCInfo.setCableFrequency(fre);
		tunerInputInfo.setTunerCInfo(tunerCInfo);
	}

	/**
	 * Gets the tuner t info.
	 * 
	 * @param tunerInputInfo
	 *            the tuner input info
	 */
	private void getTunerTInfo(TunerInputInfo tunerInputInfo) {
		TunerTInputInfo tunerTInfo = tunerInputInfo.getTunerTInfo();
		tunerTInfo = tunerTInfo == null ? new TunerTInputInfo() : tunerTInfo;
		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerTInfo.setFrequency(fre);
		int bw = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerTInfo.setBandWidth(bw);
		tunerInputInfo.setTunerTInfo(tunerTInfo);

	}

	/**
	 * Gets the tuner_ s2_ samsung info.
	 * 
	 * @param tunerInputInfo
	 *            the tuner input info
	 */
	private void getTunerS2SamsungInfo(TunerInputInfo tunerInputInfo) {
		TunerS2SamsungInputInfo tuners2Info = tunerInputInfo.getTunerS24SamsungInputInfo();
		tuners2Info = tuners2Info == null ? new TunerS2SamsungInputInfo() : tuners2Info;

		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tuners2Info.setLnbFrequency(fre);

		int sf = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tuners2Info.setSatelliteFrequency(sf);

		int sr = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tuners2Info.setSymbolRate(sr);

		int lv = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tuners2Info.setLnbVoltage(lv);

		int l22 = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tuners2Info.setLnb22KHz(l22);

		tunerInputInfo.setTunerS24SamsungInputInfo(tuners2Info);
	}

	/**
	 * Gets the tuner_ s_ new info.
	 * 
	 * @param tunerInputInfo
	 *            the tuner input info
	 */
	private void getTunerSNewInfo(TunerInputInfo tunerInputInfo) {
		// Input type 101 reads the same OIDs into the same S2 object as type 65541.
		TunerS2SamsungInputInfo tuners2Info = tunerInputInfo.getTunerS24SamsungInputInfo();
		tuners2Info = tuners2Info == null ? new TunerS2SamsungInputInfo() : tuners2Info;

		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tuners2Info.setLnbFrequency(fre);

		int sf = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tuners2Info.setSatelliteFrequency(sf);

		int sr = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tuners2Info.setSymbolRate(sr);

		int lv = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tuners2Info.setLnbVoltage(lv);

		int l22 = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tuners2Info.setLnb22KHz(l22);

		tunerInputInfo.setTunerS24SamsungInputInfo(tuners2Info);
	}

	/**
	 * Gets the tuner dtmb input info.
	 * 
	 * @param tunerInputInfo
	 *            the tuner input info
	 */
	private void getTunerDTMBInputInfo(TunerInputInfo tunerInputInfo) {
		// Every call reads both the DTMB-mode and the cable-mode fields, five OIDs in all,
		// whichever signal type is active.
		TunerDTMBInputInfo tdimi = tunerInputInfo.getTunerDTMBInputInfo();
		tdimi = tdimi == null ? new TunerDTMBInputInfo() : tdimi;

		int st = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tdimi.setSignalType(st);

		int dfr = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tdimi.setDtmbTypeFrequency(dfr);

		int sc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tdimi.setDtmbTypeSpectrumInvert(sc);

		int dcf = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tdimi.setDvbcTypeFrequency(dcf);

		int ds = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tdimi.setDvbcTypeSymbolRate(ds);

		tunerInputInfo.setTunerDTMBInputInfo(tdimi);

	}

	/**
	 * Gets the tS table header info.
	 * 
	 * @param siModel
	 *            the si model
	 * @param channel
	 *            the channel
	 * 
	 * @return the tS table header info
	 */
	private TSTableheaderInfo getTSTableHeaderInfo(SIModel siModel, int channel) {
		// Returns null for a null model. Otherwise the header holds the transport stream id from
		// getPata, the original network id from getSdta, and the channel name from
		// TM1300ChannelMapping.
		if (siModel != null) {
			String channelStr = TM1300ChannelMapping.getChannelName(channel);
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(siModel.getPata()
					.getTransport_stream_id(), siModel.getSdta().getOriginal_network_id(),
					channelStr);
			return tsTableHeaderInfo;
		}
		return null;
	}

	/**
	 * Inits the mux out infos.
	 */
	private void initMuxOutInfos() {
		TM1300MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// Keeps exactly one output record. A list of any other size, e.g. empty or with two
		// entries, is replaced by a single record for channel 1111; a list of size one is kept
		// unchanged, whatever its channel.
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
		if (muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		}
	}

	/**
	 * Gets the filter and out program infos.
	 */
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Gets the filter and out program infos by.
	 * 
	 * @param outChannel
	 *            the out channel
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInforBean.getMuxOutInfos();
		MuxOutInfo muxOutputInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo mopInfo = muxOutputInfo.getMuxOutChnProgramInfo();

		// filters

		Vector<AgentPNInfoMapping> filterPnInfos = mopInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPidInfos = mopInfo.getFilterPids();

		// filterGeter(2) runs before the program handler fills the filter PNs.
		chnMdlBuilder.filterGeter(2);
		programDispose4GetIF.fillFilterPns(filterPnInfos);
		// Filter PIDs are filled only when at least one filter PN was found; with no PNs, both
		// filter lists are emptied.
		if ((filterPnInfos == null) || (filterPnInfos.size() == 0)) {
			filterPidInfos.removeAllElements();
			filterPnInfos.removeAllElements();
		} else
			programDispose4GetIF.fillFilterPids(filterPidInfos);

		// The out SI model is always built for channel 1111, whatever outChannel is. Its NIT is
		// stored as text on the mux bean, and updateNITInfo2SiOut encodes it back.
		SIModel siOut = chnMdlBuilder.initSiOutModel(1111);

		muxInforBean.setNitActualTable(decoderNitActual(siOut.getNita()));

		// output program
		Vector<ProgramListBean> outProgramInfos = mopInfo.getOutProgramInfos();
		// Muxed programs are read into the record's own list. The transport stream id and original
		// network id then come from the program handler.
		programDispose4GetIF.fillProgramInfos(outChannel, siOut, outProgramInfos, "Muxed");
		getOutTableHeaderInfosBy(outChannel);
	}

	/**
	 * Gets the out table header infos by.
	 * 
	 * @param outChannel
	 *            the out channel
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInforBean.getMuxOutInfos();
		MuxOutInfo muxOutputInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo outTableHeaderInfo = muxOutputInfo.getMuxOutTableHeaderInfo();
		int tsId = programDispose4GetIF.getOutTsId();
		outTableHeaderInfo.setTsId(tsId);

		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		outTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}

	/**
	 * Dispose out program infos.
	 */
	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Dispose out program infos by.
	 * 
	 * @param outChannel
	 *            the out channel
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInforBean.getMuxOutInfos();
		MuxOutInfo muxOutputInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo mopInfo = muxOutputInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outputProgramInfos = mopInfo.getOutProgramInfos();
		Vector<AgentPNInfoMapping> filterPnInfos = mopInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPidInfos = mopInfo.getFilterPids();
		// do filter clear
		clearUpFilterTables(filterPnInfos, filterPidInfos);
		// copy old pn
		programDispose4GetIF.getOldPnFromFilter(outputProgramInfos, filterPnInfos);
		// Copy old pid from filter
		if (filterPidInfos.size() == 0) {
			// add pre-pid
			fillOutProgramInfosPidsFromInProgramInfos(outputProgramInfos, muxInforBean.getInProgramInfos());
			// With no filter PIDs, the output programs take PIDs from the input programs, and
			// those PIDs are added as filters. Otherwise, the existing filter PIDs are copied onto
			// the output programs.
			addFilterPidsFromOutProgramInfos(filterPidInfos, outputProgramInfos);
		} else
			programDispose4GetIF.getOldPidFromFilter(outputProgramInfos, filterPidInfos);
		// Copy old pid which not exists filter from in programInfos

		programDispose4GetIF.getOldPidFromInProgramInfos(outputProgramInfos, muxInforBean
				.getInProgramInfos());
		// Only sources 0 and 1 drop programs from the other channel; source 4 feeds both channels
		// and keeps every program.
		int inputSource = muxInforBean.getInputSource();
		switch (inputSource) {
		case 0:
		case 1:
			// drop programs (and their filter pids) from channels other than the selected input
			for (int i = outputProgramInfos.size() - 1; i >= 0; i--) {
				// The loops run backwards so that a removal does not shift an index still to be
				// visited. A program with channel -1 is always kept. E.g. with source 0, a program
				// on channel 1 is removed along with every filter PID on channel 1.
				ProgramListBean ob = (ProgramListBean) outputProgramInfos.get(i);
				int chl = ob.getChannel();
				if ((chl != inputSource) && (chl != -1)) {
					for (int k = filterPidInfos.size() - 1; k >= 0; k--) {
						AgentPIDInfoMapping po = (AgentPIDInfoMapping) filterPidInfos.get(k);
						int filterChannel = po.getChannel();
						if (chl == filterChannel)
							filterPidInfos.remove(k);
					}
					outputProgramInfos.remove(i);
				}
			}
			break;
		default:
			break;
		}

		// After the channel filter, the filter PIDs are cleaned, service info is resolved against
		// the input programs, EMM PIDs are cleaned and old PMT values filled. The used PN and PID
		// lists are then built from the remaining output programs.
		clearUpFilterPidInfos(filterPidInfos);
		Vector<ProgramListBean> inProgramInfos = muxInforBean.getInProgramInfos();
		disposeServiceInfo4MuxOut(outChannel, inProgramInfos, muxOutputInfo);
		programDispose4GetIF.clearUpEmmPidInfos(outputProgramInfos);
		programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);

		Vector<AgentPNInfoMapping> usedPnInfos = mopInfo.getUsedPns();
		Vector<AgentPIDInfoMapping> usedPidInfos = mopInfo.getUsedPids();
		programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos, usedPnInfos, usedPidInfos);

		filterPnInfos.trimToSize();
		filterPidInfos.trimToSize();
		outputProgramInfos.trimToSize();
	}

	/**
	 * Sets the reference4 mux info.
	 */
	private void setReference4MuxInfo() {
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInforBean.getMuxOutInfos();
		// vec for program edit
		Vector<MuxOutChnProgramInfo> mopInfos = new Vector<MuxOutChnProgramInfo>();
		// The edit handler gets a new vector of the records' program infos on each call, while the
		// chooser gets the bean's own record list.
		for (MuxOutInfo muxOutInfo : muxOutInfos)
			mopInfos.addElement(muxOutInfo.getMuxOutChnProgramInfo());
		((ProgramHandle4Edit) programDispose4EditIF).setMuxOutChnProgramInfos(mopInfos);
		// vec for select
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Sets the data to mux info.
	 */
	private void setDataToMuxInfo() {
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInforBean.getMuxOutInfos();
		// Passes the bean's own output list back to its setter, unchanged.
		muxInforBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Update reference.
	 */
	public void updateReference() {
		// Points the chooser at the list the bean holds now; call it after the bean's list has
		// been replaced, or the chooser keeps the old one.
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInforBean.getMuxOutInfos());
	}

	/**
	 * Update nit info2 si out.
	 */
	public void updateNITInfo2SiOut() {
		TM1300MuxInfoBean muxInforBean = this.getMuxInfoBean();
		String nitActualTable = muxInforBean.getNitActualTable();
		// Reverses the decode in getFilterAndOutProgramInfosBy. The NIT text on the bean is
		// encoded back into the SI out model for channel 1111.
		SIModel siOut = getSiOut(1111);
		siOut.setNita(encoderNitActual(nitActualTable));
	}

	/**
	 * Wait command.
	 */
	private void waitCommand() {
		// Polls 102.3.9 every 500 ms while it reads above 0, at most 20 times, so the wait is
		// capped at about 10 s. A first read of 0 or below returns at once.
		int tm = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
		int cnt = 0;
		while (tm > 0 && ++cnt <= 20) {
			sleep(500L);
			tm = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.9.0");
		}
	}

	// -------------------------------
	// inside Model inteface
	/**
	 * Gets the status info bean.
	 * 
	 * @return the status info bean
	 */
	public TM1300StateInfoBean getStatusInfoBean() {
		// Index 0 holds the state bean only on 1801; for any other type this returns null.
		int deviceType = this.getDeviceType();
		AgentContentModel acm = this.agent.getContentModel();
		TM1300StateInfoBean statusInfoBean = null;
		switch (deviceType) {
		case 1801:
			statusInfoBean = (TM1300StateInfoBean) acm.getContentBeanAt(0);
			break;
		default:
			break;
		}
		return statusInfoBean;
	}

	/**
	 * Gets the mux info bean.
	 * 
	 * @return the mux info bean
	 */
	public TM1300MuxInfoBean getMuxInfoBean() {
		int deviceType = this.getDeviceType();
		AgentContentModel acm = this.agent.getContentModel();
		TM1300MuxInfoBean muxInforBean = null;
		switch (deviceType) {
		case 1801:
			// Index 3 exists only on 1801, where the mux bean is added last; other types get null.
			muxInforBean = (TM1300MuxInfoBean) acm.getContentBeanAt(3);
			break;
		default:
			break;
		}
		return muxInforBean;
	}

	/**
	 * Index 1 holds the modulation bean on every device type because it is always the second bean
	 * added.
	 */
	public TM1300ModulationOutInfoBean getModulationOutputInfoBean() {
		AgentContentModel acm = this.agent.getContentModel();
		TM1300ModulationOutInfoBean moib = (TM1300ModulationOutInfoBean) acm.getContentBeanAt(1);
		return moib;
	}

	/**
	 * Index 2 holds the system bean on every device type.
	 */
	public TM1300SystemInfoBean getSystemInfoBean() {
		AgentContentModel acm = this.agent.getContentModel();
		TM1300SystemInfoBean systemInfoBean = (TM1300SystemInfoBean) acm.getContentBeanAt(2);
		return systemInfoBean;
	}

	// --------------------------------------------

	/** 自动查询刷新实现 */
	@Override
	protected void getStatus() {
		// 获取状态
		switch (this.getDeviceType()) {
		case 1801:
			getInputStatus();
			break;
		default:
			getInputInfo();
			break;
		}
		// Output status is read on every type. The method then sleeps 2000 ms before returning.
		getOutputStatusInfo();
		this.sleep(2000);
	}

	// ---------
	@Override
	protected void refreshAllData() {
		// 信息刷新
		refreshModulationOutputInfo();
		// Modulation output is refreshed first, then a 1000 ms pause, then system data. Each step
		// returns 3 without reading when the agent status is 1.
		this.sleep(1000);
		refreshSystemInfo();
	}

	/**
	 * 获取调制器ASI输入状态信息。
	 */
	private void getInputInfo() {
		AsiInputInfo asiInputInfo = null;
		// inputInfoBean is non-null only on non-1801 types.
		asiInputInfo = inputInfoBean.getAsiInputInfo();
		asiInputInfo = asiInputInfo == null ? new AsiInputInfo() : asiInputInfo;
		fillAsiInputBitRateInfo(asiInputInfo);
		inputInfoBean.setAsiInputInfo(asiInputInfo);
	}

	/**
	 * 获取调制器CM输出状态信息。
	 */
	private void getCMStatus() {
		// Reads the channel-100 entry and assumes its COFDM sub-object exists. The bandwidth, QAM,
		// FEC and guard values from the last fill feed the total rate; frequency and attenuation
		// are then read again.
		ModulationOutputInfo moi = getModulationOutputInfoBy(100);
		CofdmOutputInfo cofdmOutputInfo = moi.getCofdmOutputInfo();
		int bw = cofdmOutputInfo.getBandWidths();
		int qam = cofdmOutputInfo.getQamOrder();
		int fec = cofdmOutputInfo.getFec();
		int gi = cofdmOutputInfo.getGuardInterval();
		getOutStatus4COFDM(cofdmOutputInfo, bw, qam, fec, gi);
		getOutputStatusInfoCofdm(cofdmOutputInfo);
	}

	/**
	 * 获取调制器QAM输出状态信息。
	 */
	private void getQAMStatus() {
		ModulationOutputInfo moi = getModulationOutputInfoBy(100);
		QamOutputInfo qamOutputInfo = moi.getQamOutputInfo();
		int qam = qamOutputInfo.getConstellation();
		int sr = qamOutputInfo.getSymbolRate();
		// Packet length is read from the device each time; getOutStatus4Qam uses only its lowest
		// bit.
		int packetLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		getOutStatus4Qam(qamOutputInfo, qam, sr, packetLength);
		getOutputStatus4Qam(qamOutputInfo);
	}

	/**
	 * 获取调制器ATSC输出状态信息。
	 */
	private void getATSCStatus() {
		ModulationOutputInfo moi = getModulationOutputInfoBy(100);
		AtscOutputInfo atscOutputInfo = moi.getAtscOutputInfo();
		getOutStatus4Atsc(atscOutputInfo);
		getOutputStatus4Atsc(atscOutputInfo);
	}

	/**
	 * 获取调制器输出状态信息。
	 */
	private void getOutputStatusInfo() {
		// The mode at 102.3.11 picks the status reader: 1 QAM, 2 COFDM, 5 ATSC. Any other value
		// reads nothing.
		int mod = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		if (mod == 1)
			getQAMStatus();
		else if (mod == 2)
			getCMStatus();
		else if (mod == 5)
			getATSCStatus();
	}

	/**
	 * 获取调制器ASI输入状态信息。
	 * 
	 * @param asiInputInfo
	 *            调制器ASI输入状态信息实例。<br>
	 */
	private void fillAsiInputBitRateInfo(AsiInputInfo asiInputInfo) {
		// No lock check is done, unlike getInputStatus; both rates are stored as read.
		int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		asiInputInfo.setValidBitRate(validBitRate);
		asiInputInfo.setTotalBitRate(totalBitRate);
	}

	/**
	 * 获取系统信息。
	 */
	private void getSystemInfo() {
		TM1300SystemInfoBean systemInfoBean = this.getSystemInfoBean();
		systemInfoBean.setDeviceType(this.getDeviceType());

		// The raw buffer is kept on the bean before it is parsed.
		byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
		systemInfoBean.setUnitNameBuffer(buffer);
		String unitName = "";
		String serialNumber = "";
		if (buffer != null) {
			// 24 bytes of unit name, 4 bytes gap, then the serial number
			if (buffer.length >= 28) {
				// E.g. a 40-byte buffer gives a 24-byte name and a 12-byte serial, and a 28-byte
				// buffer gives an empty serial. Bytes are decoded with the platform default
				// charset.
				byte[] unitBuf = new byte[24];
				System.arraycopy(buffer, 0, unitBuf, 0, 24);
				unitName = new String(unitBuf);
				byte[] serialNumRaw = new byte[buffer.length - 28];
				System.arraycopy(buffer, 28, serialNumRaw, 0, buffer.length - 28);
				serialNumber = new String(serialNumRaw);
			} else {
				// A buffer shorter than 28 bytes becomes the whole name, and the serial is read
				// from 1.2.0. A null buffer also reads the serial from there and leaves the name
				// empty.
				unitName = new String(buffer);
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}
		} else {
			serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
		}
		// Trailing spaces are stripped from both values.
		unitName = trimStringTrailingSpace(unitName);
		serialNumber = trimStringTrailingSpace(serialNumber);
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setSerialNumber(serialNumber);

		String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
		systemInfoBean.setFpgaVersion(fpgaVersion);
		String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
		systemInfoBean.setMcuVersion(mcuVersion);

		// The address fields are read one by one; a failed read of one does not stop the others.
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

		// The version string is the prefix C- or T- followed by the software number, e.g. software
		// 3 with mode 1 on 1801 gives C-3. A negative software value gives an empty string, and so
		// does a mode other than 1 or 2 on 1801.
		String modulationOut = "";
		int oModulation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		int software = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
		if (software < 0)
			modulationOut = "";
		else {
			StringBuilder stringBuilder = new StringBuilder();
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 1801:
				if (oModulation == 1) {
					stringBuilder.append("C-");
					stringBuilder.append(software);
					stringBuilder.trimToSize();
					modulationOut = stringBuilder.toString();
				} else if (oModulation == 2) {
					stringBuilder.append("T-");
					stringBuilder.append(software);
					stringBuilder.trimToSize();
					modulationOut = stringBuilder.toString();
				}
				break;
			case 1530:
				stringBuilder.append("T-");
				stringBuilder.append(software);
				stringBuilder.trimToSize();
				modulationOut = stringBuilder.toString();
				break;
			case 1520:
				stringBuilder.append("C-");
				stringBuilder.append(software);
				stringBuilder.trimToSize();
				modulationOut = stringBuilder.toString();
				break;
			}
		}

		// The bean is updated only for modes 1 and 2. For mode 5 or any other mode the previous
		// version string stays, even on 1520 and 1530, where the prefix does not depend on the
		// mode.
		if (oModulation == 1 || oModulation == 2) {
			systemInfoBean.setModulationOutputVersion(modulationOut);
		}

	}

	/**
	 * 获取调制器输出信息。
	 */
	private void getModulationOutputInfo() {
		// The input type is read from the device for the modulation bean. The output list, with
		// its single channel-100 entry, is created only when missing and is then filled.
		int inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
		TM1300ModulationOutInfoBean moib = this.getModulationOutputInfoBean();
		moib.setInputType(inputType);
		Vector<ModulationOutputInfo> modulationOutputInfos = moib.getModulationOutputInfos();
		if (modulationOutputInfos == null) {
			modulationOutputInfos = new Vector<ModulationOutputInfo>();
			initModulationOutputInfos(modulationOutputInfos);
			moib.setModulationOutputInfos(modulationOutputInfos);
		}
		fillModulationOutputInfo();
	}

	private void fillModulationOutputInfo() {
		fillModulationOutputInfoBy(100);
	}

	private void fillModulationOutputInfoBy(int channel) {
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfoBy(channel);
		int deviceType = this.getDeviceType();
		int modulationType = 0;
		// Types 1520 and 1530 have a fixed output kind, and 1801 asks the device. Any other type
		// or mode leaves the entry unchanged.
		switch (deviceType) {
		case 1520:
			getQAMCInfo(modulationOutputInfo);
			break;
		case 1530:
			getCOFDMInfo(modulationOutputInfo);
			break;
		case 1801:
			modulationType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			switch (modulationType) {
			case 1:
				getQAMCInfo(modulationOutputInfo);
				break;
			case 2:
				getCOFDMInfo(modulationOutputInfo);
				break;
			case 5:
				getATSCInfo(modulationOutputInfo);
				break;
			}
			break;
		}
	}

	private void getQAMCInfo(ModulationOutputInfo modulationOutputInfo) {
		// The output mode set here is the value that refreshModulationOutputInfo later switches
		// on.
		modulationOutputInfo.setOutputMode(1);
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		qamOutputInfo = qamOutputInfo == null ? new QamOutputInfo() : qamOutputInfo;
		fillQamOutputInfo(qamOutputInfo);
		modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
	}

	private void getCOFDMInfo(ModulationOutputInfo modulationOutputInfo) {
		modulationOutputInfo.setOutputMode(2);
		CofdmOutputInfo cmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
		cmOutputInfo = cmOutputInfo == null ? new CofdmOutputInfo() : cmOutputInfo;
		fillCmOutputInfo(cmOutputInfo);
		modulationOutputInfo.setCofdmOutputInfo(cmOutputInfo);
	}

	private void getATSCInfo(ModulationOutputInfo modulationOutputInfo) {
		modulationOutputInfo.setOutputMode(5);
		AtscOutputInfo atscOutputInfo = modulationOutputInfo.getAtscOutputInfo();
		atscOutputInfo = atscOutputInfo == null ? new AtscOutputInfo() : atscOutputInfo;
		fillAtscOutputInfo(atscOutputInfo);
		modulationOutputInfo.setAtscOutputInfo(atscOutputInfo);
	}

	private ModulationOutputInfo getModulationOutputInfoBy(int channel) {
		TM1300ModulationOutInfoBean moib = this.getModulationOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = moib.getModulationOutputInfos();
		// Linear search by channel; returns null when no entry matches.
		for (Enumeration<?> e = modulationOutputInfos.elements(); e.hasMoreElements();) {
			ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) e.nextElement();
			if (modulationOutputInfo.getChannel() == channel)
				return modulationOutputInfo;
		}
		return null;
	}

	private void initModulationOutputInfos(Vector<ModulationOutputInfo> modulationOutputInfos) {
		// The only entry ever created, on channel 100, which every fill and status reader looks
		// up.
		ModulationOutputInfo mi = new ModulationOutputInfo(100);
		modulationOutputInfos.addElement(mi);
	}

	private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo) {
		int qam = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int bd = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int fec = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int guard = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
		int mod = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int at = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int inve = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
		int asiOutputMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		cmOutputInfo.setQamOrder(qam);
		cmOutputInfo.setBandWidths(bd);
		cmOutputInfo.setFec(fec);
		cmOutputInfo.setGuardInterval(guard);
		cmOutputInfo.setModulation(mod);
		cmOutputInfo.setRfFrequency(fre);
		cmOutputInfo.setRfAttenuation(at);
		cmOutputInfo.setIqInversion(inve);
		cmOutputInfo.setAsiOutMode(asiOutputMode);
		// The total rate is computed from the settings just read, not read from the device. The
		// valid rate comes from 102.3.8.
		getOutStatus4COFDM(cmOutputInfo, bd, qam, fec, guard);
	}

	private void getOutputStatusInfoCofdm(CofdmOutputInfo cmOutputInfo) {
		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		// Frequency and attenuation are the only COFDM values the status poll reads again; the
		// other settings stay as last filled.
		int at = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		cmOutputInfo.setRfFrequency(fre);
		cmOutputInfo.setRfAttenuation(at);
	}

	private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo, int bw, int qam, int fec,
			int guard) {
		int sta = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		cmOutputInfo.setStatus(sta);
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_T(bw, qam, fec, guard);
		int vbitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		cmOutputInfo.setTotalBitRate(totalBitRate);
		cmOutputInfo.setValidBitRate(vbitRate);
	}

	private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
		int qam = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int inve = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int sr = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int mod = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int at = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int packetLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		int asiOutputMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		qamOutputInfo.setConstellation(qam);
		qamOutputInfo.setIqInversion(inve);
		qamOutputInfo.setSymbolRate(sr);
		qamOutputInfo.setModulation(mod);
		qamOutputInfo.setRfFrequency(fre);
		qamOutputInfo.setRfAttenuation(at);
		qamOutputInfo.setAsiOutMode(asiOutputMode);
		getOutStatus4Qam(qamOutputInfo, qam, sr, packetLength);
	}

	private void getOutputStatus4Qam(QamOutputInfo qamOutputInfo) {
		int qam = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		// The status poll reads constellation, symbol rate, frequency and attenuation again but
		// not IQ inversion, modulation or ASI mode.
		int sr = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int at = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		qamOutputInfo.setConstellation(qam);
		qamOutputInfo.setSymbolRate(sr);
		qamOutputInfo.setRfFrequency(fre);
		qamOutputInfo.setRfAttenuation(at);
	}

	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo, int qam, int sr, int packetLength) {
		int sta = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		qamOutputInfo.setStatus(sta);
		// Only bit 0 of the packet-length value is passed on, e.g. 3 becomes 1 and 2 becomes 0.
		packetLength &= 0x01;
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_C(qam, sr, packetLength);
		int ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		qamOutputInfo.setTotalBitRate(totalBitRate);
		qamOutputInfo.setValidBitRate(ValidBitRate);
	}

	private void fillAtscOutputInfo(AtscOutputInfo atscOutputInfo) {
		int mod = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int at = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int asiOutputMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		atscOutputInfo.setModulation(mod);
		atscOutputInfo.setRfFrequency(fre);
		atscOutputInfo.setRfAttenuation(at);
		atscOutputInfo.setAsiOutMode(asiOutputMode);
		getOutStatus4Atsc(atscOutputInfo);
	}

	private void getOutputStatus4Atsc(AtscOutputInfo atscOutputInfo) {
		int fre = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int at = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		atscOutputInfo.setRfFrequency(fre);
		atscOutputInfo.setRfAttenuation(at);
	}

	/**
	 * ATSC gets no computed total rate; only status and valid rate are set.
	 */
	private void getOutStatus4Atsc(AtscOutputInfo atscOutputInfo) {
		int sta = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		atscOutputInfo.setStatus(sta);
		int ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		atscOutputInfo.setValidBitRate(ValidBitRate);
	}

	// ----------------------

	@Override
	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}

	@Override
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return programDispose4EditIF;
	}

	// --------------------------

	private int sinkMuxOutParameter(String tsId) {
		// When validation returns 0 and tsId is null, nothing is written and the device keeps its
		// current id.
		int result = ((ValidateTM1300Values) validatePara).validateMuxOutInfo(tsId);
		if (result != 0)
			return result;

		int id = -1;

		if (tsId != null) {
			id = stringToInt(tsId);
			this.sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.2.1.3.0");
		}
		return result;
	}

}
