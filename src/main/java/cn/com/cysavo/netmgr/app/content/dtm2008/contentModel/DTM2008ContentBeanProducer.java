/*
 * Keeps a device's content model in step with its SNMP agent for device types 6521, 6522 and 6531.
 * initBeans registers the state, input, optional CI, mux, modulation and system beans in a fixed
 * order, and the index-based bean getters rely on that order. getData and getDataWithProgress then
 * read each area from the agent into those beans, reading the in program list before the out
 * program and CI lists that use it. The send methods validate user input, write it to the agent
 * and copy the written values into the beans, while the refresh methods and the inherited
 * getStatus poll re-read parts. On 6521 and 6522 most values are single OIDs, read or written
 * after a selector OID names the tuner or output; on 6531 they travel as packed buffers of 4-byte
 * fields, some cached on the beans and patched before being written back.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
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
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.DTM2008ChannelMapping;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ReductionFormula;
import cn.com.cysavo.netmgr.app.content.dtm2008.content.ValidateDTM2008Values;
import cn.com.cysavo.netmgr.app.content.dtm2008.tsdump.DTM2008ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.DataTransform;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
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

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Inherited state is shared by the methods here: agent is the device handle, and actionFlag is set
 * to 1 while a manual read or write runs and back to 0 afterwards. Return codes follow one scheme:
 * 0 for success, 3 when agent.getStatus() is 1 and nothing is sent, and -1 when a write throws or
 * the multiplex start fails. Any other nonzero value comes from the validator. Channel arguments
 * for mux outputs are the keys 0x457, 0x8AE, 0xD05 and 0x115C, while tuner, CI and modulation
 * outputs use plain numbers from 0.
 */
public class DTM2008ContentBeanProducer extends ProcessContentBeanProducer {
	
	/**
	 * Handler for CA tags, created in initBeans and handed out by getCaTagDisposeIF; it stays null
	 * until initBeans has run.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;
	
	/**
	 * All setup happens in initBeans. It must run before any other method, because the bean
	 * getters and program handlers it creates are used by nearly every method below.
	 */
	public DTM2008ContentBeanProducer() {

	}

	@Override
	public void initBeans(AgentDelegate agent) {
		// The channel model builder is created first, because initInProgramInfo and the mux output
		// reads later call initSiInModel and initSiOutModel on it. The cast requires snmpIF to be
		// an SnmpMgrIFImpl and throws ClassCastException otherwise.
		chnMdlBuilder = new DTM2008ChnMdlBuilder(this, agent, (SnmpMgrIFImpl) snmpIF);
		int deviceType = getDeviceType();
		
		AgentContentModel contentModel = agent.getContentModel();
		
		// Beans are fetched later by position, so the order of these addBean calls is part of the
		// contract. State is 0 and input is 1. On 6521/6522 CI is 2, mux 3, modulation 4 and
		// system 5. Without the CI bean, mux, modulation and system move down to 2, 3 and 4, which
		// is what the getters use for 6531.
		DTM2008StateInfoBean statusBean = new DTM2008StateInfoBean(this);
		contentModel.addBean(statusBean);
		
		DTM2008InputInfoBean inputInfoBean = new DTM2008InputInfoBean(this);
		contentModel.addBean(inputInfoBean);
		
		// Only 6521 and 6522 get a CI bean. That is why every later bean's index differs by one
		// between those types and 6531.
		switch(deviceType) {
			case 6521:
			case 6522:
				DTM2008CiOutputInfoBean ciOutputInfoBean = new DTM2008CiOutputInfoBean(this);
				contentModel.addBean(ciOutputInfoBean);
			    break;
			default:
			    break;
		}
		
		DTM2008MuxInfoBean muxInfoBean = new DTM2008MuxInfoBean(this);
		contentModel.addBean(muxInfoBean);

        DTM2008ModulationOutInfoBean modulationOutInfoBean = new DTM2008ModulationOutInfoBean(this);
		contentModel.addBean(modulationOutInfoBean);
		
		DTM2008SystemInfoBean systemInfoBean = new DTM2008SystemInfoBean(this);
		// The system bean carries the agent's id, set before it is added to the model.
		systemInfoBean.setAgentId(agent.getId());
		contentModel.addBean(systemInfoBean);
		
		// The model is told the device type only after every bean is in place.
		contentModel.initDeviceType(deviceType);
		
		// These concrete handler types are relied on later. setReference4Mux casts
		// programDispose4EditIF to ProgramHandle4Edit and programChooseInfoIF to ProgramChoose,
		// disposeOutProgramInfosBy casts programDispose4GetIF to ProgramHandle4Get, and the
		// senders cast validatePara to ValidateDTM2008Values.
		validatePara = ValidateDTM2008Values.getInstance();
		programDispose4GetIF = new ProgramHandle4Get();
		programDispose4EditIF = new ProgramHandle4Edit();
		programChooseInfoIF = new ProgramChoose();
		caTagDisposeIF = new CaTagDispose();
	}

	@Override
	public void getData() {
		logger.info(new StringBuilder(" get data from ").append(this.agent).toString());
		// Stage order matters. getStatusInfo also reads the polling setting and on 6531 starts or
		// stops the auto query. initInProgramInfo runs before getInputInfo and before the out
		// program and CI stages, because disposeOutProgramInfosBy and fillCiProgramInfos both read
		// the in program list it fills.
		int deviceType = getDeviceType();
		getStatusInfo();
		initInProgramInfo();
		getInputInfo();
		// Out program lists, CI outputs and mux settings are read only on 6521 and 6522.
		// initOutProgramInfo comes first so that the mux output entries exist when getMuxInfo4DTM
		// looks them up by channel key.
		switch(deviceType) {
			case 6521:
			case 6522:
				initOutProgramInfo();
				getCiOutputInfo();
				getMuxInfo();
			    break;
			default:
			    break;
		}
        getModulationOutputInfo();
		getSystemInfo();
	}
	
	@Override
	public void getDataWithProgress() {
		// Same stage order as getData, with setStep calls on the inherited progress task between
		// the stages.
		logger.info(new StringBuilder(" reload data from ").append(this.agent).toString());
		int deviceType = getDeviceType();
		getStatusInfo();
		initInProgramInfo();
		// The step arguments are passed to the inherited getDataTask as given; their sizes differ
		// per stage.
		getDataTask.setStep(2);
		getInputInfo();
		getDataTask.setStep(1);
		switch(deviceType) {
			case 6521:
			case 6522:
				initOutProgramInfo();
				getCiOutputInfo();
				getMuxInfo();
			    break;
			default:
			    break;
		}
		
		getDataTask.setStep(5);
        getModulationOutputInfo();
        getDataTask.setStep(1);

        getSystemInfo();
        getDataTask.setStep(1);
	}

	/**
	 * Applies the polling switch and period. It validates the text, writes the values to the
	 * device on 6531 only, starts or stops the inherited auto query, then records both in the
	 * state bean's StatusSettingInfo. Example: pollingFlag true with "30" gives enable 1 and
	 * period 30. pollingFlag false sends enable 2 and keeps the period already stored.
	 */
	public int sendStatusSettingInfo(boolean pollingFlag, String pollingPeriod) {
		int validateFailedFlag = 0;
		// Status 1 ends the call with code 3 before actionFlag is touched or anything is sent; the
		// other senders and refreshers open with the same check.
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		try {
			actionFlag = 1;
			// The validator returns 0 when both values pass, and any other code is returned to the
			// caller unchanged.
			ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
			validateFailedFlag = validateValues.validateStatusSettingInfo(pollingFlag, pollingPeriod);
			if(validateFailedFlag != 0) {
				actionFlag = 0;
				return validateFailedFlag;
			}
			DTM2008StateInfoBean bean = getStateInfoBean();
			StatusSettingInfo info = bean.getStatusSettingInfo();
			int enable = pollingFlag ? 1 : 2;
			// The stored period is kept when polling is switched off; only an enabled request
			// parses a new one.
			int period = info.getPollingPeriod();
			if(pollingFlag) { 
				period = stringToInt(pollingPeriod);
			}
			
			DataTransform transform = DataTransform.getInstance();
			// Each value becomes a 4-byte array from intToByteArray4Reverse, the form the 6531
			// status-setting buffer holds in its first two fields.
			byte[] enables = transform.intToByteArray4Reverse(enable, 4);
			byte[] periods = transform.intToByteArray4Reverse(period, 4);
			
            int deviceType = getDeviceType();
            switch(deviceType) {
                // On 6531 the two fields go into one 8-byte buffer, enable in bytes 0 to 3 and
                // period in bytes 4 to 7. It is written to the same OID that getStatusSettingInfo
                // reads back. Other types send nothing, and only the local query timer and the
                // bean change.
                case 6531:
                	byte[] buffer = new byte[8];
                	int i = 0;
                	System.arraycopy(enables, 0, buffer, i, enables.length);
                	i += 4;
                	System.arraycopy(periods, 0, buffer, i, periods.length);
                	sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.110.1.2.3.0");
                    break;
                default:
                    break;
            }
			
			// The local auto query follows the request: it gets the new period when polling is on
			// and is stopped otherwise.
			if(pollingFlag) {
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				stopAutoQuery();
			}
			
			// The bean is updated only after the device write and the timer change succeed. An
			// exception skips this step and the method returns -1.
			info.setPollingEnable(enable);
			info.setPollingPeriod(period);
			
			actionFlag = 0;
		} catch (Exception e) {
			e.printStackTrace();
			validateFailedFlag = -1;
			actionFlag = 0;
		}
		return validateFailedFlag;
	}
	
	/**
	 * Sets a DVB-S tuner (input type 1). After validation, the tuner number is written to the
	 * selector OID so the six following writes apply to that tuner, and then the same values are
	 * copied into that tuner's TunerSInputInfo. Only 6521 and 6522 send anything. On other types
	 * the three parsed values stay -1 and are stored as -1, while lnbVol, tone22k and multi are
	 * stored as given.
	 */
	public int sendTunerSInputInfo(final int tunerNumer, String lnbFrequency,
			String satelliteFrequency, String symbolRate, int lnbVol,
			int tone22k, int multi) {	
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		int deviceType = getDeviceType();
		ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
		validateFailedFlag = validateValues.validateTunerSInfo(lnbFrequency, satelliteFrequency, symbolRate);
		if(validateFailedFlag != 0) {
			actionFlag = 0;
			return validateFailedFlag;
		}
		
		//lnb frequency
		int lnbFrequency1 = -1;
		//indicate satellite frequency
		int satelliteFrequency1= -1;
		//symbol rate
		int symbolRate1= -1;
		try {
			switch(deviceType) {
				case 6522:
				case 6521:
					//send tuner number before set tuner parameter
					sendIntegerToAgent(tunerNumer, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
					
					lnbFrequency1 = stringToInt(lnbFrequency);
					sendIntegerToAgent(lnbFrequency1, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
					
					satelliteFrequency1 = stringToInt(satelliteFrequency);
					sendIntegerToAgent(satelliteFrequency1, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
					
					symbolRate1 = stringToInt(symbolRate);
					sendIntegerToAgent(symbolRate1, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
					
					sendIntegerToAgent(lnbVol, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
					sendIntegerToAgent(tone22k, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");	
					sendIntegerToAgent(multi, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
					break;	
				default:
					break;
			}
		} catch(Exception e) {
			e.printStackTrace();
			validateFailedFlag = -1;
			actionFlag = 0;
			return validateFailedFlag;
		}
		// getTunerInInfoBy returns null when no entry has this channel, so the tuner list must
		// already have been built by getInputInfo.
		DTM2008InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = getTunerInInfoBy(tunerInputInfos, tunerNumer);
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		updateTunerSInputInfo(tunerSInputInfo, lnbFrequency1, satelliteFrequency1, symbolRate1,
				lnbVol, tone22k, multi);
		actionFlag = 0;
		return validateFailedFlag;
	}
	
	/**
	 * Same pattern for a DVB-C tuner: selector, then modulation mode, frequency and symbol rate on
	 * the 104.4 OIDs, then the tuner's TunerCInputInfo is updated with the parsed values. It
	 * writes regardless of device type.
	 */
	public int sendTunerCInputInfo(final int tunerNumer,
			int modulationMode, String frequency, String symbolRate) {
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
		validateFailedFlag = validateValues.validateTunerCInfo(frequency, symbolRate);
		if(validateFailedFlag != 0) {
			actionFlag = 0;
			return validateFailedFlag;
		}
		
		//send tuner number before set tuner parameter
		sendIntegerToAgent(tunerNumer, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
		
		//send c tuner input
		sendIntegerToAgent(modulationMode, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		
		//send frequency
		int frequency1 = stringToInt(frequency);
		sendIntegerToAgent(frequency1, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		
		//send symbol rate
		int symbolRate1 = stringToInt(symbolRate);
		sendIntegerToAgent(symbolRate1, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		
		DTM2008InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = getTunerInInfoBy(tunerInputInfos, tunerNumer);
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		updateTunerCInputInfo(tunerCInputInfo, modulationMode, frequency1, symbolRate1);
		actionFlag = 0;
		return validateFailedFlag;
	}

	/**
	 * Same pattern for a DVB-T tuner: selector, then center frequency and bandwidth on the 104.5
	 * OIDs, then the tuner's TunerTInputInfo is updated.
	 */
	public int sendTunerTInputInfo(final int tunerNumer,
			String centerFrequency, int bandWidth) {
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
		validateFailedFlag = validateValues.validateTunerTInfo(centerFrequency);
		if(validateFailedFlag != 0) {
			actionFlag = 0;
			return validateFailedFlag;
		}
		
		//send tuner number before set tuner parameter
		sendIntegerToAgent(tunerNumer, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
		
		
		//send frequency
		int centerFrequency1 = stringToInt(centerFrequency);
		sendIntegerToAgent(centerFrequency1, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		
		//send bandWidth
		sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		
		DTM2008InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = getTunerInInfoBy(tunerInputInfos, tunerNumer);
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		updateTunerTInputInfo(tunerTInputInfo, centerFrequency1, bandWidth);
		actionFlag = 0;
		return validateFailedFlag;
	}
	
	/**
	 * Sets a DVB-S2 tuner of input type 5. It writes the 104.14 OIDs for the selected tuner and
	 * then stores all ten values in its TunerS2BaiYiInputInfo. getTunerS24BaiYiInInfo reads the
	 * same OIDs back on 6521/6522.
	 */
	public int sendTunerS24BaiYiInputInfo(final int tunerNumer,
			String lnbFrequency, String satelliteFrequency,
			String symbolRate, int lnbVol, int tone22k,
			int multi, int demodulatorModulationMode, int operationMode,
			int pilot, int rollOffFactor) {
		
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
		validateFailedFlag = validateValues.validateTunerS2Info(lnbFrequency, satelliteFrequency, symbolRate);
		if(validateFailedFlag != 0) {
			actionFlag = 0;
			return validateFailedFlag;
		}
		
		//send tuner number before set tuner parameter
		sendIntegerToAgent(tunerNumer, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
		
		int lnbFrequency1 = stringToInt(lnbFrequency);
		sendIntegerToAgent(lnbFrequency1, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		
		int satelliteFrequency1 = stringToInt(satelliteFrequency);
		sendIntegerToAgent(satelliteFrequency1, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		
		int symbolRate1 = stringToInt(symbolRate);
		sendIntegerToAgent(symbolRate1, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		
		sendIntegerToAgent(lnbVol, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(tone22k, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		sendIntegerToAgent(multi, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		sendIntegerToAgent(demodulatorModulationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		
		// Operation mode, pilot and roll-off are sent only when the demodulator mode is 1. With
		// any other mode they are not sent, but the bean update below still stores them.
		if(demodulatorModulationMode == 1) {
			sendIntegerToAgent(operationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			sendIntegerToAgent(rollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		}
		
		DTM2008InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = getTunerInInfoBy(tunerInputInfos, tunerNumer);
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, lnbFrequency1, satelliteFrequency1, symbolRate1,
				lnbVol, tone22k, multi, demodulatorModulationMode, operationMode, pilot, rollOffFactor);
		actionFlag = 0;
		return validateFailedFlag;
	}

	/**
	 * Sets a DVB-S2 tuner of input type 0x10005. On 6521/6522 it writes the same five 104.14 OIDs
	 * as the type 5 sender. On 6531 it patches and resends the tuner's cached parameter buffer.
	 * Validation is shared with the type 5 sender.
	 */
	public int sendTunerS24SamsungInputInfo(final int tunerNumer,
			String lnbFrequency, String satelliteFrequency,
			String symbolRate, int lnbVol, int tone22k) {
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		int deviceType = getDeviceType();
		ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
		validateFailedFlag = validateValues.validateTunerS2Info(lnbFrequency, satelliteFrequency, symbolRate);
		if(validateFailedFlag != 0) {
			actionFlag = 0;
			return validateFailedFlag;
		}
		
		// The bean is fetched before anything is sent, because on 6531 its tuner buffer, cached by
		// getTunerS24SamsungInInfo, is the template the new values are written into.
		DTM2008InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = getTunerInInfoBy(tunerInputInfos, tunerNumer);
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		
		int lnbFrequency1 = -1;
		int satelliteFrequency1 = -1;
		int symbolRate1 = -1;
		// The tuner number goes to the selector OID first so that the five parameter writes apply
		// to that tuner.
		switch(deviceType) {
			case 6522:
			case 6521:
				//send tuner number before set tuner parameter
				sendIntegerToAgent(tunerNumer, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
				
				lnbFrequency1 = stringToInt(lnbFrequency);
				sendIntegerToAgent(lnbFrequency1, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
				
				satelliteFrequency1 = stringToInt(satelliteFrequency);
				sendIntegerToAgent(satelliteFrequency1, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
				
				symbolRate1 = stringToInt(symbolRate);
				sendIntegerToAgent(symbolRate1, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
				
				sendIntegerToAgent(lnbVol, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
				sendIntegerToAgent(tone22k, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
				break;
			case 6531:
				// On 6531, the first 16 bytes of the cached tuner buffer are overwritten in place
				// with LNB frequency, satellite frequency, symbol rate and a combined voltage and
				// tone code. The rest of the buffer is kept as last read, and the whole buffer is
				// written back after selecting the tuner. With no buffer or an empty one nothing
				// is sent, and the bean then stores -1 for the three frequencies.
				int length = 0;
				byte[] bufferByte = tunerS2SamsungInputInfo.getTunerBuffer();
				if(bufferByte != null) {
					length = bufferByte.length;
				}
				DataTransform transform = DataTransform.getInstance();
				if(length > 0) {
				    int i = 0;
					lnbFrequency1 = stringToInt(lnbFrequency);
				    byte[] buffer = transform.intToByteArray4Reverse(lnbFrequency1, 4);
				    System.arraycopy(buffer, 0, bufferByte, i, buffer.length);
				    i += buffer.length;
				    
				    satelliteFrequency1 = stringToInt(satelliteFrequency);
				    buffer = transform.intToByteArray4Reverse(satelliteFrequency1, 4);
				    System.arraycopy(buffer, 0, bufferByte, i, buffer.length);
				    i += buffer.length;
				    
				    symbolRate1 = stringToInt(symbolRate);
				    buffer = transform.intToByteArray4Reverse(symbolRate1, 4);
				    System.arraycopy(buffer, 0, bufferByte, i, buffer.length);
				    i += buffer.length;
				    
				    // lnbVol and tone22k fold into one code, which the 6531 readers unfold. (1,0)
				    // gives 0, (1,1) gives 1, (0,1) gives 2, (0,0) gives 3, and any other pair
				    // gives -1. Example: lnbVol 0 with tone22k 1 puts 2 in bytes 12 to 15.
				    int lnbVolVaule = -1;
				    if(lnbVol == 1 && tone22k == 0) {
				    	lnbVolVaule = 0;
				    } else if(lnbVol == 1 && tone22k == 1) {
				    	lnbVolVaule = 1;
				    } else if(lnbVol == 0 && tone22k == 1) {
				    	lnbVolVaule = 2;
				    } else if(lnbVol == 0 && tone22k == 0) {
				    	lnbVolVaule = 3;
				    }
				    
				    buffer = transform.intToByteArray4Reverse(lnbVolVaule, 4);
				    System.arraycopy(buffer, 0, bufferByte, i, buffer.length);
				    i += buffer.length;
				    
					sendIntegerToAgent(tunerNumer, "1.3.6.1.4.1.1070.3.1.1.110.1.3.1.0");
					sendByteArrayToAgent(bufferByte, "1.3.6.1.4.1.1070.3.1.1.110.1.3.2.0");
					// After tuner 3, the fourth and last on 6531, the fixed value 0x1111 is also
					// written to a third OID of this group. The 6531 QAM sender does the same
					// after output 3.
					if(tunerNumer == 3) {
					    sendIntegerToAgent(0x1111, "1.3.6.1.4.1.1070.3.1.1.110.1.3.3.0");
					}
				}
			    break;
			default:
			    break;
		}
		
		// The last argument is -1, as in getTunerS24SamsungInInfo; the bean gets -1 there whatever
		// the device holds.
		updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo, lnbFrequency1, satelliteFrequency1, 
				symbolRate1, lnbVol, tone22k, -1);
		
		actionFlag = 0;
		
		sleep(2000);

		return validateFailedFlag;
	}
	
	/**
	 * send ci output info to device snmp agent. 
	 */
	public int sendCiOutputInfo(final int inChannel, int[] pmtPns) {	
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		try {
			// handlePns turns the PN list into a byte buffer. The CI number goes to the selector
			// OID first, then the buffer goes to the slot OID for CI 0 or CI 1, the same two OIDs
			// getSlotPns reads back. A null buffer, or a CI number other than 0 or 1, sends only
			// the selector.
			byte[] buffer = handlePns(pmtPns);
			sendIntegerToAgent(inChannel, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");
			if(buffer != null) {
				switch(inChannel) {
				    case 0:
				        sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
				        break;
				    case 1:
				        sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
				        break;
				    default:
				        break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			validateFailedFlag = -1;
			actionFlag = 0;
			return validateFailedFlag;
		}
		
		// The new PNs are copied into the CI's existing slot vector, and that same vector is
		// passed back through setSlot1Pns.
		DTM2008CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		CiOutputInfo ciOutputInfo = getCiOutputInfoBy(ciOutputInfos, inChannel);
		fillPnToVector(pmtPns, ciOutputInfo.getSlot1Pns());
		ciOutputInfo.setSlot1Pns(ciOutputInfo.getSlot1Pns());
		
		actionFlag = 0;
		
		sleep(2000);
		
		return validateFailedFlag;
	}

	/**
	 * Sends one mux output's TS ID, bitrate and its CA-removal and NIT-insert switches, and
	 * mirrors them into the mux bean. It then asks the channel model's multiplexer to rebuild that
	 * output from its program list and table header. outChannel is one of the channel keys used by
	 * the mux code.
	 */
	public int sendMuxOutInfo(int outChannel, String tsId,
			String outputTsBitrate, boolean removeCA, boolean insertNIT) {
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		// The switches travel as 1 for true and 0 for false, the same codes getMuxInfo4DTM and
		// getMuxInfo4QTM read back.
		int removeCA1 = removeCA ? 1 : 0;
		int insertNIT1 = insertNIT ? 1 : 0;
		validateFailedFlag = sendMuxOutParameter(outChannel,
				tsId, outputTsBitrate, removeCA1, insertNIT1);
		
		if(validateFailedFlag != 0) {
			actionFlag = 0;
			return validateFailedFlag;
		}
		
        DTM2008MuxInfoBean midInfoBean = getMuxInfoBean();
        Vector<MuxOutInfo> midOutInfos = midInfoBean.getMuxOutInfos();
        MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, outChannel);
        
        MuxOutChnProgramInfo midOutChnProgramInfo = midOutInfo.getMuxOutChnProgramInfo();
        MuxOutTableHeaderInfo midOutTableHeaderInfo = midOutInfo.getMuxOutTableHeaderInfo();
        // The TS ID is parsed again from the validated text. removeCA is stored on the output and
        // insertNIT on its table header, matching where the mux readers put them.
        int outTsId = stringToInt(tsId);
        midOutTableHeaderInfo.setTsId(outTsId);
        midOutInfo.setRemoveCA(removeCA1);
        midOutTableHeaderInfo.setInsertNIT(insertNIT1);
        ChnMdlMultiplexIF chnMdlMultiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
        // startMultiplex gets the booleans rather than the 1/0 codes, plus a final true. A return
        // of -1 gives -1 to the caller, while the device writes and bean changes made above
        // remain.
        int ret = chnMdlMultiplexIF.startMultiplex(outChannel, midOutChnProgramInfo, 
				midOutTableHeaderInfo, removeCA, insertNIT, true);
        if(ret == -1) {
        	validateFailedFlag = -1;
            actionFlag = 0;
            return validateFailedFlag;
        }
		actionFlag = 0;
		
		sleep(2000);
		
		return validateFailedFlag;
	}
	
	/**
	 * Writes a COFDM output's settings to the 1001.3 OIDs and mirrors them into the
	 * CofdmOutputInfo. transducerEnable is written to the same selector OID that the QAM path uses
	 * for the output channel, and it is also the key for finding the ModulationOutputInfo, so it
	 * acts as the output number.
	 */
	public int sendCofdmOutputInfo(int transducerEnable, String outputFrequency,
			String outputAttenuation, int qamOrder, int outputBandwidth, 
			int code, int guardInterval, int modulation, int spectrum) {
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		
		ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
		validateFailedFlag = validateValues.validateCofdmOutputInfo(outputFrequency, outputAttenuation);
		if(validateFailedFlag != 0) {
			actionFlag = 0;
			return validateFailedFlag;
		}
		
		sendIntegerToAgent(transducerEnable, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
		
		int outputFrequency1 = stringToInt(outputFrequency);
		sendIntegerToAgent(outputFrequency1, "1.3.6.1.4.1.1070.3.1.1.1001.3.6.0");
		
		int outputAttenuation1 = stringToInt(outputAttenuation);
		sendIntegerToAgent(outputAttenuation1, "1.3.6.1.4.1.1070.3.1.1.1001.3.8.0");
		
		sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.1001.3.1.0");
		
		sendIntegerToAgent(outputBandwidth, "1.3.6.1.4.1.1070.3.1.1.1001.3.2.0");
		
		sendIntegerToAgent(code, "1.3.6.1.4.1.1070.3.1.1.1001.3.3.0");
		
		sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.1001.3.4.0");
		
		sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.1001.3.5.0");
		
		sendIntegerToAgent(spectrum, "1.3.6.1.4.1.1070.3.1.1.1001.3.7.0");
		
		DTM2008ModulationOutInfoBean qamOutInfoBean = getModulationOutInfoBean();
		Vector<ModulationOutputInfo> modulationOutputInfos = qamOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = getModulationInfoBy(modulationOutputInfos, transducerEnable);
		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
		updateCofdmOutputInfo(cofdmOutputInfo, outputFrequency1, outputAttenuation1, 
				qamOrder, outputBandwidth, code, guardInterval, modulation, spectrum);
		actionFlag = 0;
		
		sleep(1500);
		
		return validateFailedFlag;
	}

	/**
	 * Uses per-OID writes on 6521/6522 and one packed buffer on 6531. Both paths pass the device
	 * type to validateQamOutputInfo along with the channel, symbol rate and frequency text.
	 */
	public int sendQamOutputInfo(int transducerEnable, int inputSource,
            int constellation, String symbolRate, String rfFrequency, String rfAttenuation,
            int spectrum, int operationMode) {
	    
        int deviceType = getDeviceType();
        int validateFailedFlag = 0;
        // Only 6521, 6522 and 6531 are handled. Other types return 0 without sending anything.
        switch(deviceType) {
            case 6521:
            case 6522:
                validateFailedFlag = sendQamOutputInfo4DTM(transducerEnable, inputSource, constellation,
                        symbolRate, rfFrequency, rfAttenuation, spectrum, operationMode);
                break;
            case 6531:
                validateFailedFlag = sendQamOutputInfo4QTM(transducerEnable, inputSource, constellation,
                        symbolRate, rfFrequency, rfAttenuation, spectrum, operationMode);
                break;
            default:
                validateFailedFlag = 0;
        }

        return validateFailedFlag;
	}

    /**
     * Selects the output on the 1001.1.1.0 selector, then writes each QAM field to its own 1001.4
     * OID, with operation mode last. The values are mirrored into the output's QamOutputInfo with
     * rfLevel -1; this path neither sends an RF level nor reads one in getQamOutputInfo4DTM.
     */
    private int sendQamOutputInfo4DTM(int outChannel,
            int inputSource, int constellation, String symbolRate,
            String rfFrequency, String rfAttenuation, int spectrum, int operationMode) {
        int validateFailedFlag = 0;
        byte status = agent.getStatus();
        if(status == 1) {
            validateFailedFlag = 3;
            return validateFailedFlag;
        }
        
        actionFlag = 1;
        int deviceType = getDeviceType();
        ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
        validateFailedFlag = validateValues.validateQamOutputInfo(outChannel, symbolRate, rfFrequency, deviceType);
        if(validateFailedFlag != 0) {
            actionFlag = 0;
            return validateFailedFlag;
        }
        
        //send output channel
        sendIntegerToAgent(outChannel, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
        
        //send input source
        sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.1001.4.2.0");
        
        //send constellation
        sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");
        
        //send symbol rate
        int symbolRate1 = stringToInt(symbolRate);
        sendIntegerToAgent(symbolRate1, "1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");
        
        //send output frequency
        int outputFrequency1 = stringToInt(rfFrequency);
        sendIntegerToAgent(outputFrequency1, "1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");
        
        //send rf attenuation
        int outputAttenuation1 = stringToInt(rfAttenuation);
        sendIntegerToAgent(outputAttenuation1, "1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");
        
        //send spectrum
        sendIntegerToAgent(spectrum, "1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");
        
        //send modulation
        sendIntegerToAgent(operationMode, "1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");
                
        DTM2008ModulationOutInfoBean qamOutInfoBean = getModulationOutInfoBean();
        Vector<ModulationOutputInfo> modulationOutputInfos = qamOutInfoBean.getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = getModulationInfoBy(modulationOutputInfos, outChannel);
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
        int rfLevel = -1;
        updateQamOutputInfo(qamOutputInfo, inputSource, outputFrequency1, symbolRate1, 
                constellation, outputAttenuation1, operationMode, spectrum, rfLevel);
        actionFlag = 0;
        
        sleep(1500);
        
        return validateFailedFlag;
    }

    /**
     * Packs seven 4-byte fields in this order: input source, RF frequency, symbol rate,
     * constellation, RF attenuation, spectrum, operation mode, giving a 28-byte buffer.
     * getQamOutputInfo4QTM reads the same order plus an RF level in an eighth field. That field is
     * not sent here, so the bean keeps its current RF level.
     */
    private int sendQamOutputInfo4QTM(int outChannel,
            int inputSource, int constellation, String symbolRate,
            String rfFrequency, String rfAttenuation, int spectrum, int operationMode) {

        int validateFailedFlag = 0;
        byte status = agent.getStatus();
        if(status == 1) {
            validateFailedFlag = 3;
            return validateFailedFlag;
        }
        
        actionFlag = 1;
        int deviceType = getDeviceType();
        ValidateDTM2008Values validateValues = (ValidateDTM2008Values) validatePara;
        validateFailedFlag = validateValues.validateQamOutputInfo(outChannel, symbolRate, rfFrequency, deviceType);
        if(validateFailedFlag != 0) {
            actionFlag = 0;
            return validateFailedFlag;
        }
        
        DataTransform transform = DataTransform.getInstance();
        int rfFrequency1 = -1;
        int symbolRate1 = -1;
        int rfAttenuation1 = -1;
        // i only counts bytes to size the buffer: seven fields of 4 bytes give 28. j then tracks
        // the write offset inside the buffer.
        int i = 0;
        try {
            byte[] inputSourceBytes = transform.intToByteArray4Reverse(inputSource, 4);
            rfFrequency1 = stringToInt(rfFrequency);
            i += 4;
            byte[] rfFrequencyBytes = transform.intToByteArray4Reverse(rfFrequency1, 4);
            i += 4;
            
            symbolRate1 = stringToInt(symbolRate);
            byte[] symbolRateBytes = transform.intToByteArray4Reverse(symbolRate1, 4);
            i += 4;
            
            byte[] constellationBytes = transform.intToByteArray4Reverse(constellation, 4);
            i += 4;
            
            rfAttenuation1 = stringToInt(rfAttenuation);
            byte[] rfAttenuationBytes = transform.intToByteArray4Reverse(rfAttenuation1, 4);
            i += 4;
            
            byte[] spectrumBytes = transform.intToByteArray4Reverse(spectrum, 4);
            i += 4;
            byte[] operationModeBytes = transform.intToByteArray4Reverse(operationMode, 4);
            i += 4;
            
            byte[] data = new byte[i];
            int j = 0;
            System.arraycopy(inputSourceBytes, 0, data, j, inputSourceBytes.length);
            j += 4;
            System.arraycopy(rfFrequencyBytes, 0, data, j, rfFrequencyBytes.length);
            j += 4;
            System.arraycopy(symbolRateBytes, 0, data, j, symbolRateBytes.length);
            j += 4;
            System.arraycopy(constellationBytes, 0, data, j, constellationBytes.length);
            j += 4;
            System.arraycopy(rfAttenuationBytes, 0, data, j, rfAttenuationBytes.length);
            j += 4;
            System.arraycopy(spectrumBytes, 0, data, j, spectrumBytes.length);
            j += 4;
            System.arraycopy(operationModeBytes, 0, data, j, operationModeBytes.length);
            j += 4;
            
            // The output number selects the channel on 110.3.2.1.0 before the buffer goes to
            // 110.3.2.2.0. After output 3, the fourth, 0x1111 is also written to 110.3.2.3.0, as
            // the type 0x10005 tuner sender does after tuner 3.
            sendIntegerToAgent(outChannel, "1.3.6.1.4.1.1070.3.1.1.110.3.2.1.0");
            sendByteArrayToAgent(data, "1.3.6.1.4.1.1070.3.1.1.110.3.2.2.0");
            if(outChannel == 3) {
                sendIntegerToAgent(0x1111, "1.3.6.1.4.1.1070.3.1.1.110.3.2.3.0");
            }
        } catch(Exception e) {
            e.printStackTrace();
            validateFailedFlag = -1;
            actionFlag = 0;
            return validateFailedFlag;
        }
        
        DTM2008ModulationOutInfoBean qamOutInfoBean = getModulationOutInfoBean();
        Vector<ModulationOutputInfo> modulationOutputInfos = qamOutInfoBean.getModulationOutputInfos();
        ModulationOutputInfo modulationOutputInfo = getModulationInfoBy(modulationOutputInfos, outChannel);
        QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
        updateQamOutputInfo(qamOutputInfo, inputSource, rfFrequency1, symbolRate1, 
                constellation, rfAttenuation1, operationMode, spectrum, qamOutputInfo.getRfLevel());
        actionFlag = 0;
        
        sleep(1500);
        
        return validateFailedFlag;
    }
	
	/**
	 * Only the unit name goes through the validator; the IP strings are written as given. The name
	 * is trimmed of trailing spaces, then trap IP, subnet mask, gateway and device IP are written
	 * in that order, with the device IP last.
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask,
			String gateway, String trapIp, int moduleNumber) {
		
		int validateFailedFlag = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			validateFailedFlag = 3;
			return validateFailedFlag;
		}
		
		actionFlag = 1;
		// The validator's string result becomes an int code: SUCCESS gives SUCCESSTYPE, anything
		// else gives NULLTYPE. Any nonzero code returns early with actionFlag reset.
		validateFailedFlag = AgentContentBeanValidator.SUCCESS.equals(validatePara.validateSystemInfo(unitName))
				? AgentContentBeanValidator.SUCCESSTYPE : AgentContentBeanValidator.NULLTYPE;
		if(validateFailedFlag != 0) {
			actionFlag = 0;
			return validateFailedFlag;
		}
        DTM2008SystemInfoBean systemInfoBean = getSystemInfoBean();
		try {
			// A null unitName skips the name write, and the bean below then stores null as the
			// name.
			if(unitName != null) {
			    unitName = trimStringTrailingSpace(unitName);
			    sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
			}
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
	        sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			validateFailedFlag = -1;
			actionFlag = 0;
			return validateFailedFlag;
		}
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		// The bean is updated only after all four IP writes succeed, and fireAgentPropertyChanged
		// then publishes the changed bean.
		fireAgentPropertyChanged(systemInfoBean);
		actionFlag = 0;
		
		sleep(1500);
		
		return validateFailedFlag;
	}
	
	/**
	 * Writes the fixed value 0x1111 to a type-specific mux OID, and sends nothing for other types.
	 * Unlike the other senders, it neither checks agent status nor sets actionFlag.
	 */
	public void sendMultiplexerInjunction() {
        int deviceType = getDeviceType();
        switch(deviceType) {
            case 6521:
            case 6522:
            	sendIntegerToAgent(0x1111, "1.3.6.1.4.1.1070.3.1.1.104.17.7.0");
                break;
            case 6531:
            	sendIntegerToAgent(0x1111, "1.3.6.1.4.1.1070.3.1.1.110.2.4.0");
                break;
            default:
                break;
        }
	}
	
	/**
	 * get status info from device
	 * 
	 */
	public int getStatusInfoManually() {
		int retVal = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			retVal = 3;
			return retVal;
		}
		actionFlag = 1;
		// Runs the input status and polling-setting reads with actionFlag held at 1, so getStatus
		// does not poll in between.
		getStatusInfo();
		actionFlag = 0;
		return retVal;
	}
	
	/**
	 * get input info from device
	 * 
	 */
	public int refreshInputInfo() {
		int retVal = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			retVal = 3;
			return retVal;
		}
		
		actionFlag = 1;
		DTM2008InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		// Re-reads every tuner into the existing entries. Unlike getInputInfo it does not resize
		// the list, so the list must already hold one entry per tuner.
		getTunerInputInfo(tunerInputInfos);
		actionFlag = 0;
		// The vector is handed back to the bean only after actionFlag has returned to 0.
		inputInfoBean.setTunerInputInfos(tunerInputInfos);
		return retVal;
	}
	
	/**
	 * get mux output info from device when refresh mux output info
	 * 
	 */
	public int refreshMuxOutInfo() {
		int retVal = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			retVal = 3;
			return retVal;
		}
		
		actionFlag = 1;
		int deviceType = getDeviceType();
		
		// The in program list is rebuilt first, because disposeOutProgramInfosBy matches output
		// programs against muxInfoBean's in program list.
		initInProgramInfo();
		
		int outChannel = -1;
		// Number of mux outputs: 2 on 6521/6522, otherwise 4.
		int size = 4;
		if(deviceType == 6521 || deviceType == 6522) {
			size = 2;
		}
		
		// Loop index 0 maps to 0x457, 1 to 0x8AE, 2 to 0xD05 and 3 to 0x115C. For each output the
		// cached SI model is cleared, the filter tables and program list are re-read, and dispose
		// then rebuilds the used PN and PID lists.
		for(int i = 0; i < size; i++) {
			if(i == 0) {
				outChannel = 0x457;
			} else if(i == 1) {
				outChannel = 0x8AE;
			} else if(i == 2) {
				outChannel = 0xD05;
			} else if(i == 3) {
				outChannel = 0x115C;
			}
        	clearSiOut(outChannel);
        	
    		refreshFilterAndOutProgramInfosBy(outChannel);
    		
    		disposeOutProgramInfosBy(outChannel);
		}
		
		// getMuxInfo runs after the filter reads. The TS ID it reads from the device replaces the
		// header TS ID that getOutTableHeaderInfosBy took from the program handler.
		getMuxInfo();
		
		DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
		// The bean is given its own vector back through setMuxOutInfos.
		muxInfoBean.setMuxOutInfos(muxInfoBean.getMuxOutInfos());
		
		actionFlag = 0;
		return retVal;
	}

	/**
	 * get ci output info from device when refresh ci output info
	 * 
	 */
	public int refreshCiOutputInfo() {
		int retVal = 0;
		byte status = agent.getStatus();
		if(status == 1) {
			retVal = 3;
			return retVal;
		}
		
		actionFlag = 1;
		DTM2008CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		// Type 0 fills each CI's program list through getProgramInfosBy for inputs 2 and 3. The
		// initial load in getCiOutputInfo uses type 1 instead, which copies from the mux bean's in
		// program list.
		getCiOutInfo(ciOutputInfos, 0);
		actionFlag = 0;
		ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		return retVal;
	}

	/**
	 * get modulation info from device when refresh modulation output info
	 * 
	 */
    public int refreshModulationOutputInfo() {
        int retVal = 0;
        byte status = agent.getStatus();
        if(status == 1) {
            retVal = 3;
            return retVal;
        }
        
        actionFlag = 1;
        DTM2008ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
        // Re-reads the existing output entries in place without resizing the list, so the list
        // must already have been built by the private getModulationOutputInfo().
        getModulationOutputInfo(modulationOutputInfos);
        
        modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);

        actionFlag = 0;
        return retVal;
    }

	/**
	 * get system info from device when refresh system info
	 * 
	 */
	public String refreshSystemInfo() {
		// This refresh reports through strings instead of int codes: "success", or "device dead"
		// when agent status is 1.
		String retVal = "success";
		byte status = agent.getStatus();
		if(status == 1) {
			retVal = "device dead";
			return retVal;
		}
		
		actionFlag = 1;
		getSystemInfo();
		actionFlag = 0;
		return retVal;
	}

	public void getCiProgramInfos(final int outChannel, int inChannel) {
		sendIntegerToAgent(outChannel, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");
		DTM2008CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		CiOutputInfo ciOutputInfo = getCiOutputInfoBy(ciOutputInfos, outChannel);
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		if(ciProgramInfos == null) {
			ciProgramInfos = new Vector<ProgramListBean>();
		}
		getProgramInfosBy(inChannel, ciProgramInfos);
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}

	/**
	 * Bean positions follow the registration order in initBeans; state and input come first on
	 * every type.
	 */
	private DTM2008StateInfoBean getStateInfoBean() {
		AgentContentModel contentModel = agent.getContentModel();
		return (DTM2008StateInfoBean) contentModel.getContentBeanAt(0);
	}

	public DTM2008InputInfoBean getInputInfoBean() {
		AgentContentModel contentModel = agent.getContentModel();
		return (DTM2008InputInfoBean) contentModel.getContentBeanAt(1);
	}

	/**
	 * Position 2 holds the CI bean only on 6521 and 6522, where initBeans registers it.
	 */
	public DTM2008CiOutputInfoBean getCiOutputInfoBean() {
		AgentContentModel contentModel = agent.getContentModel();
		return (DTM2008CiOutputInfoBean) contentModel.getContentBeanAt(2);
	}

	/**
	 * The mux bean sits at 3 when the CI bean precedes it, and at 2 on 6531. Other types get null.
	 */
	public DTM2008MuxInfoBean getMuxInfoBean() {
        DTM2008MuxInfoBean bean = null;
        
        int deviceType = getDeviceType();
        AgentContentModel contentModel = agent.getContentModel();
        switch(deviceType) {
            case 6521:
            case 6522:
                bean = (DTM2008MuxInfoBean) contentModel.getContentBeanAt(3);
                break;
            case 6531:
                bean = (DTM2008MuxInfoBean) contentModel.getContentBeanAt(2);
                break;
            default:
                break;
        }
		return bean;
	}

    /**
     * The modulation bean sits at 4 on 6521/6522 and at 3 on 6531; other types get null.
     */
    public DTM2008ModulationOutInfoBean getModulationOutInfoBean() {
        DTM2008ModulationOutInfoBean bean = null;
        
        int deviceType = getDeviceType();
        AgentContentModel contentModel = agent.getContentModel();
        switch(deviceType) {
            case 6521:
            case 6522:
                bean = (DTM2008ModulationOutInfoBean) contentModel.getContentBeanAt(4);
                break;
            case 6531:
                bean = (DTM2008ModulationOutInfoBean) contentModel.getContentBeanAt(3);
                break;
            default:
                break;
        }
        return bean;
    }

    /**
     * The system bean sits at 5 on 6521/6522 and at 4 on 6531; other types get null.
     */
    public DTM2008SystemInfoBean getSystemInfoBean() {
        DTM2008SystemInfoBean bean = null;
        
        int deviceType = getDeviceType();
        AgentContentModel contentModel = agent.getContentModel();
        switch(deviceType) {
            case 6521:
            case 6522:
                bean = (DTM2008SystemInfoBean) contentModel.getContentBeanAt(5);
                break;
            case 6531:
                bean = (DTM2008SystemInfoBean) contentModel.getContentBeanAt(4);
                break;
            default:
                break;
        }
        return bean;
    }

    /**
     * Registers each bean's UI as a PropertyChangeListener on its entries: every tuner, each CI
     * output on 6521/6522, and every modulation output together with its QAM or COFDM part. It
     * needs the lists built by getData and UIs that implement PropertyChangeListener; otherwise
     * the casts throw ClassCastException.
     */
    public void updateUIListener() {
        int deviceType = getDeviceType();
        DTM2008InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		
		for(TunerInputInfo tunerInputInfo : tunerInputInfos) {
		    tunerInputInfo.addPropertyChangeListener((PropertyChangeListener) inputInfoBean.getUi());
		}
		
		switch(deviceType) {
		    case 6521:
		    case 6522:
		        DTM2008CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		        Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		        for(CiOutputInfo ciOutputInfo : ciOutputInfos) {
		            ciOutputInfo.addPropertyChangeListener((PropertyChangeListener) ciOutputInfoBean.getUi());
		        }
		        break;
		    default:
		        break;
		}
		
        DTM2008ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
        Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
        // The first output's mode decides, for all outputs, whether the QAM part or the COFDM part
        // gets the listener. elementAt(0) throws on an empty list.
        int outputMode = modulationOutputInfos.elementAt(0).getOutputMode();
        
        for(ModulationOutputInfo modulationOutputInfo : modulationOutputInfos) {
            modulationOutputInfo.addPropertyChangeListener((PropertyChangeListener) modulationOutInfoBean.getUi());
            
            if(outputMode == 0) {
                QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
                if(qamOutputInfo != null) {
                    qamOutputInfo.addPropertyChangeListener((PropertyChangeListener) modulationOutInfoBean.getUi());
                }
            } else if(outputMode == 1) {
                CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
                if(cofdmOutputInfo != null) {
                    cofdmOutputInfo.addPropertyChangeListener((PropertyChangeListener) modulationOutInfoBean.getUi());
                }
            }
        }
    }

    public CaTagDisposeIF getCaTagDisposeIF() {
        return caTagDisposeIF;
    }

    /**
     * Polling pass: input status, output status and chest temperature. It does nothing while
     * actionFlag is nonzero, so a poll does not write tuner or output selectors in the middle of a
     * manual operation's selector-then-value sequence.
     */
    @Override
    protected void getStatus() {
        if(actionFlag == 0) {
            actionFlag = 1;
            
            getInputStatus();
            
            getQamOutStatus();
            
            getChestTemperature();
            
            actionFlag = 0;
        }
    }
    
    /**
     * Replaces the inherited full reload with a 15-second pause and no reads.
     */
    @Override
    protected void refreshAllData() {
    	sleep(15000);
    }
    
    private void getMuxOutValidBitRate(int channel) {
        byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.11.0");
        DataTransform transform = DataTransform.getInstance();
        int[] intArray = transform.byteArrayToIntArray(bufferByte);
        int outValidBitRate = getMuxOutValidBitRate(intArray);
        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
        Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();
        MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, channel);
        midOutInfo.setOutValidBitRate(outValidBitRate);
    }
    
    /**
     * Keeps one TunerInStateInfo per tuner, 2 on 6521/6522 and 4 on 6531. A count mismatch
     * rebuilds the list, then fillInputStatus reads every tuner into it and stores the list on the
     * state bean.
     */
    public void getInputStatus() {
        DTM2008StateInfoBean stateInfoBean = getStateInfoBean();
        Vector<TunerInStateInfo> tunerInStateInfos = stateInfoBean.getTunerInStateInfos();
        if(tunerInStateInfos == null) {
            tunerInStateInfos = new Vector<TunerInStateInfo>();
        }

        int deviceType = getDeviceType();
        
        int size = 0;
        switch(deviceType) {
            case 6521:
            case 6522:
                size = 2;
                break;
            case 6531:
                size = 4;
                break;
            default:
                break;
        }

        if(tunerInStateInfos.size() != size) {
            initTunerInStateInfo(tunerInStateInfos);
        }

        fillInputStatus(tunerInStateInfos);
    }

    /**
     * The list is emptied in place and refilled with channels 0 and 1, plus 2 and 3 on 6531.
     */
    private void initTunerInStateInfo(Vector<TunerInStateInfo> tunerInStateInfos) {
        int deviceType = getDeviceType();

        tunerInStateInfos.removeAllElements();
        TunerInStateInfo tunerInStateInfo = new TunerInStateInfo(0);
        tunerInStateInfos.addElement(tunerInStateInfo);
        tunerInStateInfo = new TunerInStateInfo(1);
        tunerInStateInfos.addElement(tunerInStateInfo);
        
        switch(deviceType) {
            case 6531:
                tunerInStateInfo = new TunerInStateInfo(2);
                tunerInStateInfos.addElement(tunerInStateInfo);
                tunerInStateInfo = new TunerInStateInfo(3);
                tunerInStateInfos.addElement(tunerInStateInfo);
                break;
            default:
                break;
        }
        tunerInStateInfos.trimToSize();
    }

    /**
     * Each tuner's entry is updated in place, and the whole vector is set back on the state bean
     * at the end.
     */
    private void fillInputStatus(Vector<TunerInStateInfo> tunerInStateInfos) {
        int deviceType = getDeviceType();
        DTM2008StateInfoBean stateInfoBean = getStateInfoBean();

        switch(deviceType) {
            case 6521:
            case 6522:
                for(int i = 0; i < 2; i++) {
                    TunerInStateInfo tunerInStateInfo = tunerInStateInfos.elementAt(i);

                    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");

                    int lockStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
                    tunerInStateInfo.setLock(lockStatus);

                    int inType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
                    tunerInStateInfo.setInputType(inType);

                    String inputType = inputTypeSwitch(inType);
                    if(lockStatus == 1) {
                        int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
                        int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0");
                        int packageSize = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");
                        int cnReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
                        int ebNoReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
                        int berReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0");
                        tunerInStateInfo.setTotalBitRate(totalBitRate);
                        tunerInStateInfo.setValidBitRate(validBitRate);
                        tunerInStateInfo.setPackageLength(packageSize);
                        tunerInStateInfo.setCn(TunerRSSI.getTunerCn(inputType, cnReport));
                        tunerInStateInfo.setEbNo(TunerRSSI.getTunerEbNo(inputType, ebNoReport));
                        tunerInStateInfo.setBer(TunerRSSI.getTunerBER(inputType, berReport, deviceType));
                    } else {
                        tunerInStateInfo.setTotalBitRate(0);
                        tunerInStateInfo.setValidBitRate(0);
                        tunerInStateInfo.setPackageLength(0);
                        tunerInStateInfo.setCn(TunerRSSI.getTunerCn(inputType, 0));
                        tunerInStateInfo.setEbNo(TunerRSSI.getTunerEbNo(inputType, 0));
                        tunerInStateInfo.setBer("");
                    }
                    int strength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
                    tunerInStateInfo.setStrength(TunerRSSI.getTunerStrength(inputType, strength));
                }
                break;
            case 6531:
                byte status = agent.getStatus();
                // On 6531, an agent status other than 0 or 2 blanks all four tuners without
                // reading. The break leaves the switch, so the list is still stored below.
                if(status != 0 && status != 2) {
                    for(int i = 0; i < 4; i++) {
                        TunerInStateInfo tunerInStateInfo = tunerInStateInfos.elementAt(i);

                        tunerInStateInfo.setTotalBitRate(0);
                        tunerInStateInfo.setValidBitRate(0);
                        tunerInStateInfo.setPackageLength(0);
                        tunerInStateInfo.setCn("");
                        tunerInStateInfo.setEbNo("");
                        tunerInStateInfo.setBer("");
                        tunerInStateInfo.setStrength("");
                    }
                    break;
                }

                // One read returns the input types of all four tuners, four int entries each:
                // tuner 0 at entries 0 to 3, tuner 1 at 4 to 7, and so on.
                byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.1.1.0");
                DataTransform transform = DataTransform.getInstance();
                int[] intArray = transform.byteArrayToIntArray(bufferByte);

                int lockStatus;
                int inType;
                int k = 0;
                int[] inputTypes = new int[4];
                for(int j = 0; j < inputTypes.length; j++) {
                    inType = transform.getIntFromIntArray(k, 4, intArray);
                    inputTypes[j] = inType;
                    k += 4;
                }

                for(int i = 0; i < 4; i++) {
                    TunerInStateInfo tunerInStateInfo = tunerInStateInfos.elementAt(i);

                    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.110.1.2.1.0");

                    bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.2.2.0");
                    intArray = transform.byteArrayToIntArray(bufferByte);

                    // Per-tuner buffer layout in int entries: lock at 0 to 3. When locked, BER is
                    // at 4 to 7, Eb/No 8 to 11, strength 12 to 15, SNR 16 to 19, valid bitrate 20
                    // to 23, total bitrate 24 to 27 and packet length 28 to 31. When unlocked,
                    // only strength at 12 to 15 is read and the rest stay 0.
                    int j = 0;
                    lockStatus = transform.getIntFromIntArray(j, 4, intArray);
                    tunerInStateInfo.setLock(lockStatus);

                    String inputType = inputTypeSwitch(inputTypes[i]);
                    
                    tunerInStateInfo.setInputType(inputTypes[i]);

                    int berReport = 0;
                    int ebNoReport = 0;
                    int strengthReport = 0;
                    int snrReport = 0;
                    int validBitRate = 0;
                    int totalBitRate = 0;
                    int packageLength = 0;
                    if(lockStatus == 1) {
                        j += 4;
                        berReport = transform.getIntFromIntArray(j, 4, intArray);
                        j += 4;
                        ebNoReport = transform.getIntFromIntArray(j, 4, intArray);
                        j += 4;
                        strengthReport = transform.getIntFromIntArray(j, 4, intArray);
                        j += 4;
                        snrReport = transform.getIntFromIntArray(j, 4, intArray);
                        j += 4;
                        validBitRate = transform.getIntFromIntArray(j, 4, intArray);
                        j += 4;
                        totalBitRate = transform.getIntFromIntArray(j, 4, intArray);
                        j += 4;
                        packageLength = transform.getIntFromIntArray(j, 4, intArray);
                    } else {
                        j += 4 * 3;
                        strengthReport = transform.getIntFromIntArray(j, 4, intArray);
                    }
                    tunerInStateInfo.setTotalBitRate(totalBitRate);
                    tunerInStateInfo.setValidBitRate(validBitRate);
                    tunerInStateInfo.setPackageLength(packageLength);
                    // On 6531 the SNR report fills the C/N field.
                    tunerInStateInfo.setCn(TunerRSSI.getTunerCn(inputType, snrReport));
                    tunerInStateInfo.setEbNo(TunerRSSI.getTunerEbNo(inputType, ebNoReport));
                    tunerInStateInfo.setBer(TunerRSSI.getTunerBER(inputType, berReport, deviceType));
                    tunerInStateInfo.setStrength(TunerRSSI.getTunerStrength(inputType, strengthReport));
                }
                break;
            default:
                break;
        }
        stateInfoBean.setTunerInStateInfos(tunerInStateInfos);
    }

    /**
     * Maps the device's input type code to the name that TunerRSSI uses. The codes are 1, 2, 3, 5
     * and 0x10005, the same ones the tuner readers switch on; any other code gives an empty
     * string.
     */
    private String inputTypeSwitch(int inType) {
        String inputType = "";
        switch(inType) {
            case 1:
                inputType = "DVB-S";
                break;
            case 2:
                inputType = "DVB-C";
                break;
            case 3:
                inputType = "DVB-T";
                break;
            case 5:
                inputType = "DVB-S2-BAIYI";
                break;
            case 0x10005:
                inputType = "DVB-S2-SAMSUNG";
                break;
            default:
                inputType = "";
                break;
        }
        return inputType;
    }

    /**
     * Outputs 0 and 1 are polled on every type, and 2 and 3 only on 6531.
     */
    private void getQamOutStatus() {
    	getQamOutStatusBy(0);
    	getQamOutStatusBy(1);
	    int deviceType = getDeviceType();
	    
	    switch(deviceType) {
	    	case 6531:
	    		getQamOutStatusBy(2);
	    		getQamOutStatusBy(3);
	    		break;
	    	default:
	    		break;
	    }
    }
    
    /**
     * On 6521/6522 the output number goes to 1001.1.1.0 first, so the following reads apply to
     * that output. The stored output mode picks the part. Mode 0 reads the QAM status. Mode 1
     * reads the COFDM startup status and, only when it is 1, the transducer status; a COFDM output
     * that is not started is given transducer status 1.
     */
    private void getQamOutStatusBy(int i) {
        int deviceType = getDeviceType();
        DTM2008ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();

        switch(deviceType) {
        	case 6521:
        	case 6522:
        		sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
        		break;
        	default:
        		break;
        }
        
    	ModulationOutputInfo modulationOutputInfo = getModulationInfoBy(
                modulationOutInfoBean.getModulationOutputInfos(), i);
        int outputMode = modulationOutputInfo.getOutputMode();
        if(outputMode == 0) {
            QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
            if(qamOutputInfo != null) {
                getQamOutputStatus(qamOutputInfo);
            }
        } else if(outputMode == 1) {
            CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
            if(cofdmOutputInfo != null) {
                getCofdmOutStartupStatus(cofdmOutputInfo);
                if(cofdmOutputInfo.getStartupStatus() == 1) {
                    getCofdmOutTransducerStatus(cofdmOutputInfo);
                } else {
                    cofdmOutputInfo.setTransducerStatus(1);
                }
            }
        }
    }

    private void getQamOutputStatus(QamOutputInfo qamOutputInfo) {
        int deviceType = getDeviceType();
        
        switch(deviceType) {
            case 6521:
            case 6522:
                getQamOutputStatus4DTM(qamOutputInfo);
                break;
            case 6531:
                getQamOutputStatus4QTM(qamOutputInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Defaults to started with transducer status 0. An agent status other than 0 or 2 gives
     * startup 0 and transducer 1 without any reads. Otherwise the output is selected again from
     * the object's channel, and a first startup reading of -1 or 0 is read once more. A started
     * output then reads its transducer status with negative values clamped to 0, and any other
     * startup value gives transducer 1.
     */
    private void getQamOutputStatus4DTM(QamOutputInfo qamOutputInfo) {
        int startupStatus = 1;
        int transducerStatus = 0;
        
        byte status = agent.getStatus();
        if(status != 0 && status != 2) {
            startupStatus = 0;
            transducerStatus = 1;
        } else {
            int moduleNumber = qamOutputInfo.getChannel();
            sendIntegerToAgent(moduleNumber, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
            
            startupStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.9.0");
            if(startupStatus == -1) {
                startupStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.9.0");
            } else if(startupStatus == 0) {
                startupStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.9.0");
            }
            if(startupStatus == 1) {
                transducerStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.10.0");
                if(transducerStatus < 0) {
                    transducerStatus = 0;
                }
            } else {
                transducerStatus = 1;
            }
        }

        qamOutputInfo.setStartupStatus(startupStatus);
        qamOutputInfo.setTransducerStatus(transducerStatus);
    }
    
    /**
     * Status buffer in int entries: startup at 0 to 3, TS sync at 8 to 11, bitrate status at 12 to
     * 15, valid bitrate at 16 to 19; entries 4 to 7 are skipped. Total bitrate is not read but
     * computed by ReductionFormula from the symbol rate and constellation at entries 8 to 11 and
     * 12 to 15 of the parameter buffer, the layout sendQamOutputInfo4QTM writes. An empty status
     * buffer keeps the defaults: started, synced, bitrate status 1.
     */
    private void getQamOutputStatus4QTM(QamOutputInfo qamOutputInfo) {
        int startupStatus = 1;
        int tsSyncStatus = 1;
        int tsBitRateStatus = 1;
        int validBitRate = 0;
        int totalBitRate = 0;
        
        byte status = agent.getStatus();
        if(status != 0 && status != 2) {
            startupStatus = 0;
            tsSyncStatus = 0;
            tsBitRateStatus = 1;
            validBitRate = 0;
            totalBitRate = 0;
        } else {
        	int outChannel = qamOutputInfo.getChannel();
            
            sendIntegerToAgent(outChannel, "1.3.6.1.4.1.1070.3.1.1.110.3.1.1.0");
            byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.3.1.2.0");

            DataTransform transform = DataTransform.getInstance();
            int[] intArray = transform.byteArrayToIntArray(bufferByte);
            int length = intArray.length;
            int i = 0;
            if(length > 0) {
                startupStatus = transform.getIntFromIntArray(i, 4, intArray);
                i += 4 * 2;
                tsSyncStatus = transform.getIntFromIntArray(i, 4, intArray);
                i += 4;
                tsBitRateStatus = transform.getIntFromIntArray(i, 4, intArray);
                i += 4;
                validBitRate = transform.getIntFromIntArray(i, 4, intArray);
                i += 4 * 2;
            }
            
            if(startupStatus == 1) {
            	sendIntegerToAgent(outChannel, "1.3.6.1.4.1.1070.3.1.1.110.3.2.1.0");
            	
            	i = 0;
            	bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.3.2.2.0");
            	intArray = transform.byteArrayToIntArray(bufferByte);
            	i += 4 * 2;
            	int symbolRate = transform.getIntFromIntArray(i, 4, intArray);
            	i += 4;
            	int modulationType = transform.getIntFromIntArray(i, 4, intArray);
                
                totalBitRate = ReductionFormula.getInstance().getQamOutputTotalBitRate(modulationType, symbolRate);
            } else {
            	totalBitRate = 0;
            }
        }
        
        qamOutputInfo.setStartupStatus(startupStatus);
        qamOutputInfo.setTsSyncStatus(tsSyncStatus);
        qamOutputInfo.setTsBitRateStatus(tsBitRateStatus);
        qamOutputInfo.setValidBitRate(validBitRate);
        qamOutputInfo.setTotalBitRate(totalBitRate);
    }
    
    /**
     * The startup reading is replaced with 0 when the agent is not alive.
     */
    private void getCofdmOutStartupStatus(CofdmOutputInfo cofdmOutputinfo) {
        int startupStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.11.0");

        if(!agent.isAlive()) {
            cofdmOutputinfo.setStartupStatus(0);
        } else {
            cofdmOutputinfo.setStartupStatus(startupStatus);
        }
        
    }

    private void getCofdmOutTransducerStatus(CofdmOutputInfo cofdmOutputinfo) {
       int transducerStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.10.0");
       cofdmOutputinfo.setTransducerStatus(transducerStatus);
    }
    
    /**
     * The temperature is stored on the system bean, so that bean must be registered; both
     * getStatus and getSystemInfo call this method.
     */
    private void getChestTemperature() {
    	getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.5.0");
        int chestTemperature = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.29.0");
        DTM2008SystemInfoBean systemInfoBean = getSystemInfoBean();
        systemInfoBean.setChestTemperature(chestTemperature);
    }

    /**
     * Errors are printed and swallowed, so getData goes on to its next stage; the other stage
     * readers below handle errors the same way.
     */
    private void getStatusInfo() {
        //get tuner input status and polling settings
    	try {
	    	getInputStatus();
	        getStatusSettingInfo();
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * On 6521/6522 nothing is read: the stored enable is kept, with -1 treated as 1, and the
     * period comes from defaultQueryPeriod. On 6531 the buffer written by sendStatusSettingInfo is
     * read back and cached on the bean. Enable comes from entries 0 to 3, with 0 turned into 1,
     * and the period from entries 4 to 7, with 0 replaced by defaultQueryPeriod. setPollingEnable
     * then starts or stops the query. The resulting period becomes the new defaultQueryPeriod.
     */
    private void getStatusSettingInfo() {
        int deviceType = getDeviceType();
        DTM2008StateInfoBean stateInfoBean = getStateInfoBean();
        StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
        if(statusSettingInfo == null) {
            statusSettingInfo = new StatusSettingInfo();
        }
        
        int statusSettingFlag = 1;
        int pollingPeriod = 0;
        
    	switch(deviceType) {
            case 6521:
            case 6522:
            	statusSettingFlag = statusSettingInfo.getPollingEnable();
            	if(statusSettingFlag == -1) {
            		statusSettingFlag = 1;
            	}
            	pollingPeriod = new Long(defaultQueryPeriod).intValue();
                break;
            case 6531:
                byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.2.3.0");
                statusSettingInfo.setStatusSettingBuffer(bufferByte);

                DataTransform transform = DataTransform.getInstance();
                int[] intArray = transform.byteArrayToIntArray(bufferByte);
                int length = intArray.length;
                if(length > 0) {
                    int i = 0;
                    statusSettingFlag = transform.getIntFromIntArray(i, 4, intArray);

                    if(statusSettingFlag == 0){
                        statusSettingFlag = 1;
                    }
                    i += 4;

                    if(length > 2) {
                        pollingPeriod = transform.getIntFromIntArray(i, 4, intArray);
                        if(pollingPeriod == 0) {
                            pollingPeriod = new Long(defaultQueryPeriod).intValue();
                        }
                        i += 4;
                    }
                } else {
                	statusSettingFlag = statusSettingInfo.getPollingEnable();
                	if(statusSettingFlag == -1) {
                		statusSettingFlag = 1;
                	}
                	pollingPeriod = new Long(defaultQueryPeriod).intValue();
                }
                setPollingEnable(statusSettingFlag);
                break;
            default:
                break;
        }
        statusSettingInfo.setPollingEnable(statusSettingFlag);
        statusSettingInfo.setPollingPeriod(pollingPeriod);
        defaultQueryPeriod = new Integer(pollingPeriod).longValue();
        stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}

	/**
	 * Rebuilds the mux bean's in program list and table headers. For each input tuner it builds an
	 * SI model through the channel model builder, appends that tuner's programs labelled "In", and
	 * adds a header when the model exists. 6521/6522 read tuners 2 and 3, and 6531 reads tuners 0
	 * to 3.
	 */
	private void initInProgramInfo() {
    	try {
    		clearInInfos();
	        int tunerNumber = -1;
	        SIModel siIn = null;
	        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
	        // The header vector is new on each call, while the program vector is reused and
	        // emptied, so anyone holding the old program vector sees it change.
	        Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();
	        Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
	        if(inProgramInfos == null) {
	        	inProgramInfos = new Vector<ProgramListBean>();
	        } else {
	        	inProgramInfos.removeAllElements();
	        }
	
	        int deviceType = getDeviceType();
	        switch(deviceType) {
	            case 6521:
	            case 6522:
	                tunerNumber = 2;
	                break;
	            case 6531:
	                tunerNumber = 0;
	                break;
	            default:
	                break;
	        }
	        siIn = chnMdlBuilder.initSiInModel(tunerNumber);
	        programDispose4GetIF.fillProgramInfos(tunerNumber, siIn, inProgramInfos, "In");
	        
	        TSTableheaderInfo tsTableHeaderInfo = getTSTableHeaderInfo(siIn, tunerNumber);
	        if(tsTableHeaderInfo != null) {
		        tsTableHeaderInfos.addElement(tsTableHeaderInfo);
	        }
	
	        switch(deviceType) {
	            case 6521:
	            case 6522:
	                tunerNumber = 3;
	                break;
	            case 6531:
	                tunerNumber = 1;
	                break;
	            default:
	                break;
	        }
	        siIn = chnMdlBuilder.initSiInModel(tunerNumber);
	        programDispose4GetIF.fillProgramInfos(tunerNumber, siIn, inProgramInfos, "In");
	        
	        tsTableHeaderInfo = getTSTableHeaderInfo(siIn, tunerNumber);
	        if(tsTableHeaderInfo != null) {
		        tsTableHeaderInfos.addElement(tsTableHeaderInfo);
	        }
	        
	        switch(deviceType) {
	            case 6531:
	            	tunerNumber = 2;
			        siIn = chnMdlBuilder.initSiInModel(tunerNumber);
			        programDispose4GetIF.fillProgramInfos(tunerNumber, siIn, inProgramInfos, "In");
			        
			        tsTableHeaderInfo = getTSTableHeaderInfo(siIn, tunerNumber);
			        if(tsTableHeaderInfo != null) {
				        tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			        }

			        tunerNumber = 3;
			        siIn = chnMdlBuilder.initSiInModel(tunerNumber);
			        programDispose4GetIF.fillProgramInfos(tunerNumber, siIn, inProgramInfos, "In");
			        
			        tsTableHeaderInfo = getTSTableHeaderInfo(siIn, tunerNumber);
			        if(tsTableHeaderInfo != null) {
				        tsTableHeaderInfos.addElement(tsTableHeaderInfo);
			        }
	            	break;
	            default:
	            	break;
	        }
	        
	        tsTableHeaderInfos.trimToSize();
	        inProgramInfos.trimToSize();
	        muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
	        muxInfoBean.setInProgramInfos(inProgramInfos);
        } catch(Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Builds the header from the PAT transport stream id and the SDT original network id. It is
     * labelled with the channel string that DTM2008ChannelMapping gives for this input and device
     * type, and is null when no SI model was built.
     */
    private TSTableheaderInfo getTSTableHeaderInfo(SIModel si, int inChannel) {
        if(si != null) {
            int deviceType = getDeviceType();
            String channel = DTM2008ChannelMapping.getInstance().getChannelString(inChannel, deviceType);
            TSTableheaderInfo tsTableHeaderInfo = 
                new TSTableheaderInfo(si.getPata().getTransport_stream_id(),
                    si.getSdta().getOriginal_network_id(), channel);
            return tsTableHeaderInfo;
        }
        return null;
    }
	
	/**
	 * Order matters here. Cached SI outputs are cleared, mux output entries are created, and each
	 * output's filter tables and program list are read. Dispose then derives the used PNs and PIDs
	 * from them, and setReference4Mux finally shares the filled lists with the edit and choose
	 * handlers. Dispose also reads the in program list, so initInProgramInfo must run before this.
	 */
	private void initOutProgramInfo() {
    	try {
    		clearSiOuts();
    		
    		initMuxOutInfos();
    		
    		getFilterAndOutProgramInfos();
    		
    		disposeOutProgramInfos();
    		
    		setReference4Mux();
    	} catch(Exception e) {
    		e.printStackTrace();
    	}
	}
	
	/**
	 * Resizes the tuner list when its count is not 2 on 6521/6522 or 4 on 6531, then reads each
	 * tuner into it.
	 */
	private void getInputInfo() {
	    try {
			logger.info("get input info");
		    DTM2008InputInfoBean inputInfoBean = getInputInfoBean();
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
			if(tunerInputInfos == null) {
				tunerInputInfos = new Vector<TunerInputInfo>();
			}
			
			int deviceType = getDeviceType();
			
			int size = 0;
			switch(deviceType) {
	            case 6521:
	            case 6522:
	                size = 2;
	                break;
	            case 6531:
	            	size = 4;
	                break;
	            default:
	                break;
	        }
			if(tunerInputInfos.size() != size) {
				initTunerInInfo(tunerInputInfos);
			}
			
			getTunerInputInfo(tunerInputInfos);
			inputInfoBean.setTunerInputInfos(tunerInputInfos);
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }
	}

	/**
	 * Two CI entries are kept. Type 1 copies each CI's programs from the mux bean's in program
	 * list, which initInProgramInfo filled earlier in getData.
	 */
	private void getCiOutputInfo() {
		try {
			logger.info("get ci output info");
			DTM2008CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			if(ciOutputInfos == null) {
				ciOutputInfos = new Vector<CiOutputInfo>();
			}
			if(ciOutputInfos.size() != 2) {
				initCiOutInfo(ciOutputInfos);
			}
			getCiOutInfo(ciOutputInfos, 1);
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getMuxInfo() {
        int deviceType = getDeviceType();

        switch (deviceType) {
            case 6521:
            case 6522:
            	getMuxInfo4DTM();
                break;
            case 6531:
            	getMuxInfo4QTM();
                break;
            default:
                break;
        }
	}
	
	/**
	 * Keeps 2 modulation outputs on 6521/6522 and 4 on 6531, rebuilding the list on a count
	 * mismatch before reading each output.
	 */
	private void getModulationOutputInfo() {
		try {
			logger.info("get modulation output info");
            DTM2008ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
            Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			if(modulationOutputInfos == null) {
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
			}
			
			int deviceType = getDeviceType();
			
	        int size = 0;
	        switch(deviceType) {
	            case 6521:
	            case 6522:
	                size = 2;
	                break;
	            case 6531:
	                size = 4;
	                break;
	            default:
	                break;
	        }
			if(modulationOutputInfos.size() != size) {
				initModulationOutInfo(modulationOutputInfos);
			}
			
			getModulationOutputInfo(modulationOutputInfos);
			modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * Reads name, serial number, module number, FPGA, MCU and main versions, IP settings, MAC and
	 * temperature into the system bean. The SystemInfo object carries only the main version and is
	 * set on the bean at the end.
	 */
	private void getSystemInfo() {
	    try {
			logger.info("get system info");
	        DTM2008SystemInfoBean systemInfoBean = getSystemInfoBean();

			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);

			SystemInfo systemInfo = systemInfoBean.getSystemInfo();
			if(systemInfo == null) {
				systemInfo = new SystemInfo();
			}
	        String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
	        unitName = trimStringTrailingSpace(unitName);
	        systemInfoBean.setUnitName(unitName);
	        
	        String serialNumber = "";
	        byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
	        if(bufferByte != null) {
		        int length = bufferByte.length;
	        	// A serial buffer longer than four bytes is taken as text, decoded with the
	        	// platform default charset and later trimmed.
	        	if(length > 4) {
	        		serialNumber = new String(bufferByte);
	        	} else {
			        // Four bytes or fewer are taken as a number with the first entry lowest.
			        // Example: entries {0x39, 0x30, 0, 0} give 0x3039, shown as "12345". Entries 0
			        // to 3 are read, so a four-entry buffer is expected.
			        DataTransform transform = DataTransform.getInstance();
			        int[] intArray = transform.byteArrayToIntArray(bufferByte);
			        int i0,i1,i2,i3;
			        i0 = intArray[0];
			        i1 = intArray[1];
			        i2 = intArray[2];
			        i3 = intArray[3];
			        int cur = i3;
			        cur <<= 8;
			        cur |= i2;
			        cur <<= 8;
			        cur |= i1;
			        cur <<= 8;
			        cur |= i0;
			        serialNumber = String.valueOf(cur);
	        	}
	        }
	        systemInfoBean.setSerialNumber(serialNumber.trim());
	        
	        int moduleNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.28.0");
            systemInfoBean.setModuleNumber(moduleNumber);
	        
            String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
            systemInfoBean.setFpgaVersion(fpgaVersion);
            String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
            systemInfoBean.setMcuVersion(mcuVersion);

            bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.10.0");
            String mainVersion = "";
            if(bufferByte != null) {
            	try {
            		// ISO-8859-1 maps each byte to one character, so the version text has one
            		// character per byte whatever the bytes hold.
            		mainVersion = new String(bufferByte, "ISO-8859-1");
				} catch (Exception e) {
					e.printStackTrace();
					mainVersion = "";
				}
            }
            systemInfo.setMainVersion(mainVersion);
            mainVersion = null;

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
            
            getChestTemperature();
            
            systemInfoBean.setSystemInfo(systemInfo);
            systemInfo = null;
	    } catch(Exception e) {
	    	e.printStackTrace();
	    }
	}
	
	/**
	 * The list is emptied in place and refilled with tuners 0 and 1, plus 2 and 3 on 6531.
	 */
	private void initTunerInInfo(Vector<TunerInputInfo> tunerInputInfos) {
		tunerInputInfos.removeAllElements();
		TunerInputInfo tunerInputInfo = new TunerInputInfo(0);
		tunerInputInfos.addElement(tunerInputInfo);
		tunerInputInfo = new TunerInputInfo(1);
		tunerInputInfos.addElement(tunerInputInfo);
        int deviceType = getDeviceType();

		switch(deviceType) {
			case 6531:
				tunerInputInfo = new TunerInputInfo(2);
				tunerInputInfos.addElement(tunerInputInfo);
				tunerInputInfo = new TunerInputInfo(3);
				tunerInputInfos.addElement(tunerInputInfo);
				break;
			default:
				break;
		}
		tunerInputInfos.trimToSize();
	}

	private void getTunerInputInfo(Vector<TunerInputInfo> tunerInputInfos) {
	    getTunerInputInfo(tunerInputInfos, 0);
		getTunerInputInfo(tunerInputInfos, 1);
        int deviceType = getDeviceType();

		switch(deviceType) {
			case 6531:
				getTunerInputInfo(tunerInputInfos, 2);
				getTunerInputInfo(tunerInputInfos, 3);
				break;
			default:
				break;
		}
	}
	
	private void getTunerInputInfo(Vector<TunerInputInfo> tunerInputInfos, int tunerNumber) {
		int deviceType = getDeviceType();

		switch(deviceType) {
			case 6521:
			case 6522:
				getTunerInputInfo4DTM(tunerInputInfos, tunerNumber);
				break;
			case 6531:
				getTunerInputInfo4QTM(tunerInputInfos, tunerNumber);
				break;
			default:
				break;
		}
	}
	
	private void getTunerInputInfo4DTM(Vector<TunerInputInfo> tunerInputInfos, int tunerNumber) {
		try {
	    	sendIntegerToAgent(tunerNumber, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			TunerInputInfo tunerInputInfo = getTunerInInfoBy(tunerInputInfos, tunerNumber);
			int inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			tunerInputInfo.setInputType(inputType);
			switch (inputType) {
				case 1:
					TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
					if(tunerSInputInfo == null) {
						tunerSInputInfo = new TunerSInputInfo();
					}
					getTunerSInInfo(tunerSInputInfo);
			        tunerInputInfo.setTunerSInfo(tunerSInputInfo);
					break;
				case 2:
                    TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
                    if(tunerCInputInfo == null) {
                        tunerCInputInfo = new TunerCInputInfo();
                    }
					getTunerCInInfo(tunerCInputInfo);
			        tunerInputInfo.setTunerCInfo(tunerCInputInfo);
					break;
				case 3:
                    TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
                    if(tunerTInputInfo == null) {
                        tunerTInputInfo = new TunerTInputInfo();
                    }
					getTunerTInInfo(tunerTInputInfo);
			        tunerInputInfo.setTunerTInfo(tunerTInputInfo);
					break;
				case 5:
                    TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
                    if(tunerS2BaiYiInputInfo == null) {
                        tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
                    }
					getTunerS24BaiYiInInfo(tunerS2BaiYiInputInfo);
			        tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
					break;
				case 0x10005:
                    TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
                    if(tunerS2SamsungInputInfo == null) {
                        tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
                    }
					getTunerS24SamsungInInfo(tunerS2SamsungInputInfo);
			        tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
					break;
				default:
					break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes this tuner's type from the shared four-tuner type buffer: tuner n is at entries 4n to
	 * 4n+3, so tuner 2 reads 8 to 11. It then selects the tuner on 110.1.3.1.0, so that the
	 * per-type readers, which all read 110.1.3.2.0, get this tuner's buffer. The type buffer is
	 * fetched again for every tuner.
	 */
	private void getTunerInputInfo4QTM(Vector<TunerInputInfo> tunerInputInfos, int tunerNumber) {
		try {
	    	byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.1.1.0");
			DataTransform transform = DataTransform.getInstance();
			int[] intArray = transform.byteArrayToIntArray(bufferByte);

			int i = 0;
			int[] inputType = new int[4];
			for(int j = 0; j < inputType.length; j++) {
				int inType = transform.getIntFromIntArray(i, 4, intArray);
				inputType[j] = inType;
				i += 4;
			}
	    	
			TunerInputInfo tunerInputInfo = getTunerInInfoBy(tunerInputInfos, tunerNumber);
			tunerInputInfo.setInputType(inputType[tunerNumber]);
			sendIntegerToAgent(tunerNumber, "1.3.6.1.4.1.1070.3.1.1.110.1.3.1.0");
			switch (inputType[tunerNumber]) {
				case 1:
					TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
					if(tunerSInputInfo == null) {
						tunerSInputInfo = new TunerSInputInfo();
					}
					getTunerSInInfo(tunerSInputInfo);
			        tunerInputInfo.setTunerSInfo(tunerSInputInfo);
					break;
				case 2:
                    TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
                    if(tunerCInputInfo == null) {
                        tunerCInputInfo = new TunerCInputInfo();
                    }
					getTunerCInInfo(tunerCInputInfo);
			        tunerInputInfo.setTunerCInfo(tunerCInputInfo);
					break;
				case 3:
                    TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
                    if(tunerTInputInfo == null) {
                        tunerTInputInfo = new TunerTInputInfo();
                    }
					getTunerTInInfo(tunerTInputInfo);
			        tunerInputInfo.setTunerTInfo(tunerTInputInfo);
					break;
				case 5:
                    TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
                    if(tunerS2BaiYiInputInfo == null) {
                        tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
                    }
					getTunerS24BaiYiInInfo(tunerS2BaiYiInputInfo);
			        tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
					break;
				case 0x10005:
                    TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
                    if(tunerS2SamsungInputInfo == null) {
                        tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
                    }
					getTunerS24SamsungInInfo(tunerS2SamsungInputInfo);
			        tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
					break;
				default:
					break;
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads DVB-S settings into the given object, with -1 marking anything not read. On 6521/6522
	 * it relies on the tuner selector written by the caller. On 6531 the buffer is cached on the
	 * object: LNB and the two frequencies fill entries 0 to 11, and the code at 12 to 15 is
	 * unfolded with the sender's mapping. Example: code 2 gives voltage 0 and tone 1; an unknown
	 * code leaves both at -1.
	 */
	private void getTunerSInInfo(TunerSInputInfo tunerSInputInfo) {
		//lnb frequency
		int lnbFrequency = -1;
		//indicate satellite frequency
		int satelliteFrequency = -1;
		//symbol rate
		int symbolRate = -1;
		//lnb voltage 
		int lnbVoltage = -1;
		//22kh tone
		int toneStatus = -1;
		//DiSEqC
		int duocaiStatus = -1;
		int deviceType = getDeviceType();
        switch(deviceType) {
            case 6521:
            case 6522:
            	lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
            	satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
            	symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
            	lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
            	toneStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
            	duocaiStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
            	break;
            case 6531:
                byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.3.2.0");
                tunerSInputInfo.setTunerBuffer(bufferByte);
                DataTransform transform = DataTransform.getInstance();

			    int[] intArray = transform.byteArrayToIntArray(bufferByte);
			    int length = intArray.length;
			    if(length > 0) {
			        int i = 0;
			        lnbFrequency = transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        
			        satelliteFrequency = transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        
			        symbolRate = transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        
			        int lnbVolVaule =  transform.getIntFromIntArray(i, 4, intArray);
	
		            switch(lnbVolVaule) {
		            	case 0:
		            		lnbVoltage = 1;
		            		toneStatus = 0;
		            		break;
		            	case 1:
		            		lnbVoltage = 1;
		            		toneStatus = 1;
		            		break;
		            	case 2:
		            		lnbVoltage = 0;
		            		toneStatus = 1;
		            		break;
		            	case 3:
		            		lnbVoltage = 0;
		            		toneStatus = 0;
		            		break;
		            	default:
			            	break;
		            }
	            }
            	//DiSEqC status is not read here
            	break;
            default:
            	break;
        }
		updateTunerSInputInfo(tunerSInputInfo, lnbFrequency,
				satelliteFrequency, symbolRate, lnbVoltage, toneStatus, duocaiStatus);
	}
		
	/**
	 * Modulation mode, frequency and symbol rate. On 6531 they sit at entries 0 to 3, 4 to 7 and 8
	 * to 11 of the tuner buffer, which is cached on the object; an empty buffer leaves all three
	 * at -1.
	 */
	private void getTunerCInInfo(TunerCInputInfo tunerCInputInfo) {
		//modulation mode
		int modulationMode = -1;
		//frequency
		int frequency = -1;
		//symbol rate
		int symbolRate = -1;
        int deviceType = getDeviceType();

        switch(deviceType) {
            case 6521:
            case 6522:
            	modulationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
            	frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
            	symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
            	break;
            case 6531:
                byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.3.2.0");
                tunerCInputInfo.setTunerBuffer(bufferByte);
                DataTransform transform = DataTransform.getInstance();

			    int[] intArray = transform.byteArrayToIntArray(bufferByte);
			    int length = intArray.length;
			    if(length > 0) {
			        int i = 0;
			        modulationMode = transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        
			        frequency = transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        
			        symbolRate = transform.getIntFromIntArray(i, 4, intArray);
			        
	            }
            	break;
            default:
            	break;
        }
		updateTunerCInputInfo(tunerCInputInfo, modulationMode,
				frequency, symbolRate);
	}
	
	/**
	 * Center frequency and bandwidth. On 6531 they are the first two 4-entry fields of the cached
	 * tuner buffer.
	 */
	private void getTunerTInInfo(TunerTInputInfo tunerTInputInfo) {
        //Center Frequency
        int centerFrequency = -1;
        //Bandwidth
        int bandWidth = -1;
        int deviceType = getDeviceType();
        
        switch(deviceType) {
            case 6521:
            case 6522:
            	centerFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
            	bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
            	break;
            case 6531:
                byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.3.2.0");
                tunerTInputInfo.setTunerBuffer(bufferByte);
                DataTransform transform = DataTransform.getInstance();

			    int[] intArray = transform.byteArrayToIntArray(bufferByte);
			    int length = intArray.length;
			    if(length > 0) {
			        int i = 0;
			        centerFrequency =  transform.getIntFromIntArray(i, 4, intArray);
			        
			        i += 4;
			        bandWidth =  transform.getIntFromIntArray(i, 4, intArray);
	            }
            	break;
            default:
            	break;
        }
		updateTunerTInputInfo(tunerTInputInfo, centerFrequency, bandWidth);
	}

	/**
	 * Ten fields. On 6521/6522 each is read from its 104.14 OID, including operation mode, pilot
	 * and roll-off, which are read whatever the demodulator mode is. On 6531 they are ten
	 * consecutive 4-entry fields: LNB frequency, satellite frequency, symbol rate, voltage, tone,
	 * multi, demodulator mode, operation mode, pilot and roll-off, with voltage and tone kept
	 * separate rather than folded.
	 */
	private void getTunerS24BaiYiInInfo(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
	    int lnbFrequency = -1;
	    int satFrequency = -1;
		int symbolRate = -1;
		int  lnbVol = -1;
		int   tone22k = -1;
		int   multi = -1;
		int   demodulatorModulationMode = -1;
		int   operationMode = -1;
		int   pilot = -1;
		int   rollOffFactor = -1;
        int deviceType = getDeviceType();
        switch(deviceType) {
            case 6521:
            case 6522:
            	lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
            	satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
            	symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
            	lnbVol=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
            	tone22k=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
            	multi=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
            	demodulatorModulationMode=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
            	
               operationMode=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
               pilot=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
                rollOffFactor=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
            	break;
            case 6531:
                byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.3.2.0");
                tunerS2BaiYiInputInfo.setTunerBuffer(bufferByte);
			    DataTransform transform = DataTransform.getInstance();
			    
			    int[] intArray = transform.byteArrayToIntArray(bufferByte);
			    int length = intArray.length;
			    if(length > 0) {
			        int i = 0;
			        lnbFrequency =  transform.getIntFromIntArray(0, 4, intArray);
			        i += 4;
			        satFrequency =  transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;	
			        symbolRate =  transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;		        
			        lnbVol =  transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        tone22k =  transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        multi =  transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        demodulatorModulationMode=transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        
			        
			        operationMode=transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        
			        pilot=transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			         rollOffFactor=transform.getIntFromIntArray(i, 4, intArray);
	            }
            	break;
            default:
            	break;
        }
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, lnbFrequency,
		        satFrequency, symbolRate, lnbVol, tone22k, multi,demodulatorModulationMode,operationMode,pilot,rollOffFactor);
	}

    /**
     * The five fields share OIDs with the type 5 reader on 6521/6522. On 6531, voltage and tone
     * come folded into one code at entries 12 to 15, unfolded as in getTunerSInInfo, and the last
     * value passed on is -1.
     */
    private void getTunerS24SamsungInInfo(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
        int lnbFrequency = -1;
        int satFrequency = -1;
        int symbolRate = -1;
        int  lnbVol = -1;
        int   tone22k = -1;
        int deviceType = getDeviceType();
        switch(deviceType) {
            case 6521:
            case 6522:
            	lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
            	satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
            	symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
            	lnbVol=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
            	tone22k=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
               break;
            case 6531:
                byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.1.3.2.0");
                tunerS2SamsungInputInfo.setTunerBuffer(bufferByte);
			    DataTransform transform = DataTransform.getInstance();
			    
			    int[] intArray = transform.byteArrayToIntArray(bufferByte);
			    int length = intArray.length;
			    if(length > 0) {
			        int i = 0;
			        lnbFrequency =  transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;
			        satFrequency =  transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;	
			        symbolRate =  transform.getIntFromIntArray(i, 4, intArray);
			        i += 4;		        
			        int lnbVolVaule =  transform.getIntFromIntArray(i, 4, intArray);
			        switch(lnbVolVaule) {
			        	case 0:
			        		lnbVol = 1;
			        		tone22k = 0;
			        		break;
			        	case 1:
			        		lnbVol = 1;
			        		tone22k = 1;
			        		break;
			        	case 2:
			        		lnbVol = 0;
			        		tone22k = 1;
			        		break;
			        	case 3:
			        		lnbVol = 0;
			        		tone22k = 0;
			        		break;
			        	default:
			        		break;
			        }
			        
	            }
        	break;
        default:
        	break;
        }
        
		updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo, lnbFrequency,
		        satFrequency, symbolRate, lnbVol, tone22k, -1);
	}
	
	/**
	 * Returns the first entry whose channel equals the tuner number, or null when none matches.
	 */
	private TunerInputInfo getTunerInInfoBy(Vector<TunerInputInfo> tunerInputInfos, int tunerNumer) {
	    for(Enumeration<?> e = tunerInputInfos.elements(); e.hasMoreElements();) {
	        TunerInputInfo tuner = (TunerInputInfo) e.nextElement();
	        if(tuner.getChannel() == tunerNumer) {
	        	return tuner;
	        }
	    }
	    return null;
	}
	
	/**
	 * The list is emptied in place and refilled with CI 0 and CI 1.
	 */
	private void initCiOutInfo(Vector<CiOutputInfo> ciOutputInfos) {
		ciOutputInfos.removeAllElements();
		CiOutputInfo ciOutputInfo = new CiOutputInfo(0);
		ciOutputInfos.addElement(ciOutputInfo);
		ciOutputInfo = new CiOutputInfo(1);
		ciOutputInfos.addElement(ciOutputInfo);
		ciOutputInfos.trimToSize();
	}
	
    private void getCiOutInfo(Vector<CiOutputInfo> ciOutputInfos, int type) {
        getCiOutInfo(ciOutputInfos, 0, type);
        getCiOutInfo(ciOutputInfos, 1, type);
    }
	
	private void getCiOutInfo(Vector<CiOutputInfo> ciOutputInfos, int ciNumber, int type) {
		try {
			sendIntegerToAgent(ciNumber, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");
			CiOutputInfo ciOutputInfo = getCiOutputInfoBy(ciOutputInfos, ciNumber);
			Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
			if(slot1Pns == null) {
				slot1Pns = new Vector<AgentPNInfoMapping>();
			}
			getSlotPns(ciNumber, slot1Pns);
			ciOutputInfo.setSlot1Pns(slot1Pns);
			String slot1Name = getSlotName(ciNumber);
			ciOutputInfo.setSlot1Name(slot1Name);
			Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
			if(ciProgramInfos == null) {
				ciProgramInfos = new Vector<ProgramListBean>();
			} else {
				ciProgramInfos.removeAllElements();
			}
			if(type == 1) {
			    fillCiProgramInfos(ciNumber, ciProgramInfos);
			} else if(type == 0) {
			    if(ciNumber == 0) {
			        getProgramInfosBy(2, ciProgramInfos);
			    } else if(ciNumber == 1) {
			        getProgramInfosBy(3, ciProgramInfos);
			    }
			}
			ciOutputInfo.setCiProgramInfos(ciProgramInfos);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * CI 0 and CI 1 map to the two slot OIDs that sendCiOutputInfo writes; any other number passes
	 * a null OID to getPns.
	 */
	private void getSlotPns(int ciNumber, Vector<AgentPNInfoMapping> slot1Pns) {
		String oid = null;
		if(ciNumber == 0) {
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
		} else if(ciNumber == 1) {
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
		}
		getPns(oid, slot1Pns);
	}
	
	/**
	 * CI 0 and CI 1 each have a slot name OID; any other number passes a null OID on.
	 */
	private String getSlotName(int ciNumber) {
		String oid = null;
		if(ciNumber == 0) {
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
		} else if(ciNumber == 1) {
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";
		}
		return getSlotName(oid);
	}
	
	/**
	 * CI 0 gets the in programs of input 2 and CI 1 those of input 3, picked out of the mux bean's
	 * in program list.
	 */
	private void fillCiProgramInfos(int ciNumber, Vector<ProgramListBean> ciProgramInfos) {
		if(ciNumber == 0) {
		    programDispose4GetIF.fillSpecifyInChnProgramInfos(2, 
                    getMuxInfoBean().getInProgramInfos(), ciProgramInfos);
		} else if(ciNumber == 1) {
		    programDispose4GetIF.fillSpecifyInChnProgramInfos(3, 
		            getMuxInfoBean().getInProgramInfos(), ciProgramInfos);
		}
	}
	
	private CiOutputInfo getCiOutputInfoBy(Vector<CiOutputInfo> ciOutputInfos, int ciNumber) {
		for(Enumeration<?> e = ciOutputInfos.elements(); e.hasMoreElements();) {
			CiOutputInfo ciOutputInfo = (CiOutputInfo) e.nextElement();
			if(ciOutputInfo.getChannel() == ciNumber) {
				return ciOutputInfo;
			}
		}
		return null;
	}
	
	private void getMuxInfo4DTM() {
		try {
			logger.info("get mux info");
            DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();

			MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, 0x457);
			sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
			
			int outTsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			int outTsBitrate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			
			byte[] muxItemEnableByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
			midOutInfo.setMuxItemsStatusBuffer(muxItemEnableByte);
			
			DataTransform transform = DataTransform.getInstance();
			int[] intArray = transform.byteArrayToIntArray(muxItemEnableByte);
			
			int removeCa = -1;
			int insertNIT = -1;
			if(intArray != null) {
			    int i = 0;
			    removeCa = getIntFromIntArray(i, 2, intArray);
			    i+= 2;
			    insertNIT = getIntFromIntArray(i, 2, intArray);
			    i+= 2;
			}
            MuxOutTableHeaderInfo header = midOutInfo.getMuxOutTableHeaderInfo();
            header.setTsId(outTsId);
            header.setInsertNIT(insertNIT);
            
			midOutInfo.setOutTotalBitRate(outTsBitrate);
			midOutInfo.setRemoveCA(removeCa);
			getMuxOutValidBitRate(0x457);
			midOutInfo = getMuxOutInfoBy(midOutInfos, 0x8AE);
			
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
			
			outTsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			outTsBitrate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			muxItemEnableByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
			midOutInfo.setMuxItemsStatusBuffer(muxItemEnableByte);
			intArray = transform.byteArrayToIntArray(muxItemEnableByte);
			if(intArray != null) {
			    int i = 0;
			    removeCa = getIntFromIntArray(i, 2, intArray);
			    i+= 2;
			    insertNIT = getIntFromIntArray(i, 2, intArray);
			    i+= 2;
			}

			header = midOutInfo.getMuxOutTableHeaderInfo();
            header.setTsId(outTsId);
            header.setInsertNIT(insertNIT);
			midOutInfo.setOutTotalBitRate(outTsBitrate);
			midOutInfo.setRemoveCA(removeCa);
			getMuxOutValidBitRate(0x8AE);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void getMuxInfo4QTM() {
		try {
			logger.info("get mux info");
            DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();

			int outTsId = -1;
			int removeCa = -1;
			int insertNIT = -1;
			int outTsBitrate = -1;
			int outValidBitrate = -1;
			MuxOutInfo midOutInfo = null;
			for(int i = 1; i <= 4; i++) {
				if(i == 1) {
					sendIntegerToAgent(0x457, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
					midOutInfo = getMuxOutInfoBy(midOutInfos, 0x457);
				} else if(i == 2) {
					sendIntegerToAgent(0x8AE, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
					midOutInfo = getMuxOutInfoBy(midOutInfos, 0x8AE);
				} else if(i == 3) {
					sendIntegerToAgent(0xD05, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
					midOutInfo = getMuxOutInfoBy(midOutInfos, 0xD05);
				} else if(i == 4) {
					sendIntegerToAgent(0x115C, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
					midOutInfo = getMuxOutInfoBy(midOutInfos, 0x115C);
				}
				
				byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.2.5.0");
				midOutInfo.setMuxItemsStatusBuffer(bufferByte);
				DataTransform transform = DataTransform.getInstance();
				int[] intArray = transform.byteArrayToIntArray(bufferByte);
				int length = intArray.length;
				if(length > 0) {
				    int j = 0;
				    outTsId = transform.getIntFromIntArray(j, 4, intArray);
				    j+= 4;
				    insertNIT = transform.getIntFromIntArray(j, 4, intArray);
				    j+= 4;
				    removeCa = transform.getIntFromIntArray(j, 4, intArray);
				    j+= 4;
				    outTsBitrate = transform.getIntFromIntArray(j, 4, intArray);
				    j+= 4;
				    outValidBitrate = transform.getIntFromIntArray(j, 4, intArray);
			    }

				MuxOutTableHeaderInfo header = midOutInfo.getMuxOutTableHeaderInfo();
	            header.setTsId(outTsId);
	            header.setInsertNIT(insertNIT);
				midOutInfo.setRemoveCA(removeCa);
				midOutInfo.setOutTotalBitRate(outTsBitrate);
				midOutInfo.setOutValidBitRate(outValidBitrate);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Combines size entries starting at index, with the first entry lowest. Example: index 2 and
	 * size 2 on {1, 0, 0x34, 0x12} reverse to {0x12, 0x34}, which yields 0x1234 = 4660. A null or
	 * empty array gives -1.
	 */
	private int getIntFromIntArray(int index, int size, int[] intArray) {
	    if(intArray == null || intArray.length == 0) {
	        return -1;
	    }
	    int[] newIntArray = new int[size];
	    int value = 0;
	    for(int i = 0; i < size; i++) {
	        newIntArray[size - 1 - i] = intArray[index + i];
	    }
	    
	    for(int i = 0; i < size; i++) {
	        value |= ((newIntArray[i]) << 8 * (size - 1 - i));
	    }
	    return value;
	}
	
    /**
     * The list is emptied in place and refilled with outputs 0 and 1, plus 2 and 3 on 6531.
     */
    private void initModulationOutInfo(Vector<ModulationOutputInfo> modulationOutputInfos) {
        modulationOutputInfos.removeAllElements();
        ModulationOutputInfo modulationOutputInfo = new ModulationOutputInfo(0);
        modulationOutputInfos.addElement(modulationOutputInfo);
        modulationOutputInfo = new ModulationOutputInfo(1);
        modulationOutputInfos.addElement(modulationOutputInfo);
        
        int deviceType = getDeviceType();
        switch (deviceType) {
            case 6531:
                modulationOutputInfo = new ModulationOutputInfo(2);
                modulationOutputInfos.addElement(modulationOutputInfo);
                modulationOutputInfo = new ModulationOutputInfo(3);
                modulationOutputInfos.addElement(modulationOutputInfo);
                break;
            default:
                break;
        }
        modulationOutputInfos.trimToSize();
    }

    private void getModulationOutputInfo(Vector<ModulationOutputInfo> modulationOutputInfos) {
        getModulationOutputInfo(modulationOutputInfos, 0);
        getModulationOutputInfo(modulationOutputInfos, 1);
        
        int deviceType = getDeviceType();
        switch (deviceType) {
            case 6531:
                getModulationOutputInfo(modulationOutputInfos, 2);
                getModulationOutputInfo(modulationOutputInfos, 3);
                break;
            default:
                break;
        }
    }
    
    private void getModulationOutputInfo(Vector<ModulationOutputInfo> modulationOutputInfos, int outChannel) {
        int deviceType = getDeviceType();
        
        switch(deviceType) {
            case 6521:
            case 6522:
                getModulationOutputInfo4DTM(modulationOutputInfos, outChannel);
                break;
            case 6531:
                getModulationOutputInfo4QTM(modulationOutputInfos, outChannel);
                break;
            default:
                break;
        }
    }
    
    /**
     * Selects the output on 1001.1.1.0 and reads its mode, counting a -1 reading as 0. Mode 0
     * fills the QAM part and mode 1 the COFDM part, creating the part on first use; other modes
     * read nothing more.
     */
    private void getModulationOutputInfo4DTM(Vector<ModulationOutputInfo> modulationOutputInfos, int outChannel) {
        try {
            sendIntegerToAgent(outChannel, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
            
            ModulationOutputInfo modulationOutputInfo = getModulationInfoBy(modulationOutputInfos, outChannel);
            int outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.1.2.0");
            if(outputMode == -1) {
                outputMode = 0;
            }
            modulationOutputInfo.setOutputMode(outputMode);
            
            if(outputMode == 0) {
                QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
                if(qamOutputInfo == null) {
                    qamOutputInfo = new QamOutputInfo(outChannel);
                }
                getQamOutputInfo4DTM(qamOutputInfo);
                modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
            } else if(outputMode == 1) {
                CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
                if(cofdmOutputInfo == null) {
                    cofdmOutputInfo = new CofdmOutputInfo();
                }
                getCofdmOutputInfo(cofdmOutputInfo);
                modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No mode is read on 6531: every output is treated as QAM, mode 0.
     */
    private void getModulationOutputInfo4QTM(Vector<ModulationOutputInfo> modulationOutputInfos, int outChannel) {
        try {
            ModulationOutputInfo modulationOutputInfo = getModulationInfoBy(modulationOutputInfos, outChannel);
            int outputMode = 0;
            modulationOutputInfo.setOutputMode(outputMode);
            
            switch(outputMode) {
                case 0:
                    QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
                    if(qamOutputInfo == null) {
                        qamOutputInfo = new QamOutputInfo(outChannel);
                    }
                    getQamOutputInfo4QTM(qamOutputInfo);
                    modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
                    break;
            }    
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Status comes first, and the parameter OIDs are read only when startup status is 1; otherwise
     * the earlier values stay. getQamOutputStatus4DTM rewrites the output selector from the
     * object's channel before these reads.
     */
    private void getQamOutputInfo4DTM(QamOutputInfo qamOutputInfo) {
        getQamOutputStatus4DTM(qamOutputInfo);
        int startupStatus = qamOutputInfo.getStartupStatus();
        if(startupStatus == 1) {
            int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.2.0");
            int outputFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.3.0");
            int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.4.0");
            int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.5.0");
            int outputAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.6.0");
            int operationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.1.0");
            int spectrum = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.4.7.0");
            int rfLevel = -1;
            updateQamOutputInfo(qamOutputInfo, inputSource, outputFrequency, 
            symbolRate, modulationType, outputAttenuation, operationMode, spectrum, rfLevel);
        }
    }

    /**
     * Selects the output on 110.3.2.1.0 and reads the parameter buffer in the seven-field order
     * that sendQamOutputInfo4QTM writes, plus the RF level at entries 28 to 31. It runs only for
     * an output whose startup status is 1.
     */
    private void getQamOutputInfo4QTM(QamOutputInfo qamOutputInfo) {
        getQamOutputStatus4QTM(qamOutputInfo);
        int startupStatus = qamOutputInfo.getStartupStatus();
        if(startupStatus == 1) {
        	int outChannel = qamOutputInfo.getChannel();
            sendIntegerToAgent(outChannel, "1.3.6.1.4.1.1070.3.1.1.110.3.2.1.0");
            int i = 0;
            byte[] bufferByte = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.3.2.2.0");
            DataTransform transform = DataTransform.getInstance();
            int[] intArray = transform.byteArrayToIntArray(bufferByte);
            int inputSource = transform.getIntFromIntArray(i, 4, intArray);
            i += 4;
            int outputFrequency = transform.getIntFromIntArray(i, 4, intArray);
            i += 4;
            int symbolRate = transform.getIntFromIntArray(i, 4, intArray);
            i += 4;
            int modulationType = transform.getIntFromIntArray(i, 4, intArray);
            i += 4;
            int outputAttenuation = transform.getIntFromIntArray(i, 4, intArray);
            i += 4;
            int spectrum = transform.getIntFromIntArray(i, 4, intArray);
            i += 4;
            int operationMode = transform.getIntFromIntArray(i, 4, intArray);
            i += 4;
            int rfLevel = transform.getIntFromIntArray(i, 4, intArray);
            updateQamOutputInfo(qamOutputInfo, inputSource, outputFrequency, 
            symbolRate, modulationType, outputAttenuation, operationMode, spectrum, rfLevel);
         }
    }
    
    /**
     * Names differ between the device values and the bean: modulation type goes to constellation,
     * operation mode to modulation, and spectrum to IQ inversion.
     */
    private void updateQamOutputInfo(QamOutputInfo qamOutputInfo, int inputSource, int outputFrequency,
    int symbolRate, int modulationType, int outputAttenuation, int operationMode, int spectrum, int rfLevel) {
        qamOutputInfo.setSource(inputSource);
        qamOutputInfo.setRfFrequency(outputFrequency);
        qamOutputInfo.setSymbolRate(symbolRate);
        qamOutputInfo.setConstellation(modulationType);
        qamOutputInfo.setRfAttenuation(outputAttenuation);
        qamOutputInfo.setModulation(operationMode);
        qamOutputInfo.setIqInversion(spectrum);
        qamOutputInfo.setRfLevel(rfLevel);
    }
    
    /**
     * A startup reading of -1 is read once more. When the resulting value is 1, the transducer
     * status and the eight parameters are read; otherwise only the startup status is stored.
     */
    private void getCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
        int startupStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.11.0");
        if(startupStatus == - 1) {
            startupStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.11.0");
        } else if(startupStatus == 0) {
           startupStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.10.0");
        }
        cofdmOutputInfo.setStartupStatus(startupStatus);
        
        if(startupStatus == 1) {
            getCofdmOutTransducerStatus(cofdmOutputInfo);
            int outputFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.6.0");
            int outputAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.8.0");
            int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.1.0");
            int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.2.0");
            int code = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.3.0");
            int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.4.0");
            int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.5.0");
            int spectrum = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.3.7.0");
            updateCofdmOutputInfo(cofdmOutputInfo, outputFrequency, outputAttenuation, 
            qamOrder, bandWidths, code, guardInterval, modulation, spectrum);
        }
    }
    
    /**
     * code is stored as the FEC and spectrum as spec; the other values keep their names.
     */
    private void updateCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo, int outputFrequency, 
    int outputAttenuation, int qamOrder, int bandWidths, int code, int guardInterval,
    int modulation, int spectrum) {
        cofdmOutputInfo.setRfFrequency(outputFrequency);
        cofdmOutputInfo.setRfAttenuation(outputAttenuation);
        cofdmOutputInfo.setQamOrder(qamOrder);
        cofdmOutputInfo.setBandWidths(bandWidths);
        cofdmOutputInfo.setFec(code);
        cofdmOutputInfo.setGuardInterval(guardInterval);
        cofdmOutputInfo.setModulation(modulation);
        cofdmOutputInfo.setSpec(spectrum);
    }

    private ModulationOutputInfo getModulationInfoBy(Vector<ModulationOutputInfo> modulationOutputInfos, int outChannel) {
        for(Enumeration<?> e = modulationOutputInfos.elements(); e.hasMoreElements();) {
            ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) e.nextElement();
            if(modulationOutputInfo.getChannel() == outChannel) {
                return modulationOutputInfo;
            }
        }
        return null;
    }

	/**
	 * Keeps 2 mux outputs on 6521/6522 and 4 on 6531, keyed 0x457 and 0x8AE, plus 0xD05 and 0x115C
	 * on 6531. A null list is replaced and stored on the bean. A list of the right size keeps its
	 * contents, and any other size is rebuilt with fresh entries from newMuxOutInfo.
	 */
	private void initMuxOutInfos() {
		int deviceType = getDeviceType();
        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if(muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
		
		int size = 0;
		switch(deviceType) {
			case 6521:
			case 6522:
				size = 2;
				break;
			case 6531:
				size = 4;
				break;
			default:
				break;
		}

		if(muxOutInfos.size() != size) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = newMuxOutInfo(0x457);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfo = newMuxOutInfo(0x8AE);
			muxOutInfos.addElement(muxOutInfo);
			switch(deviceType) {
				case 6531:
					muxOutInfo = newMuxOutInfo(0xD05);
					muxOutInfos.addElement(muxOutInfo);
					muxOutInfo = newMuxOutInfo(0x115C);
					muxOutInfos.addElement(muxOutInfo);
					break;
				default:
					break;
			}
			
			muxOutInfos.trimToSize();
		}
	}

	/**
	 * A mux output whose program, filter and used PN/PID lists exist (tsdump's MuxOutChnProgramInfo
	 * leaves them null; this producer fills them in place).
	 */
	private MuxOutInfo newMuxOutInfo(int channel) {
		MuxOutInfo muxOutInfo = new MuxOutInfo(channel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		muxOutChnProgramInfo.setOutProgramInfos(new Vector<ProgramListBean>());
		muxOutChnProgramInfo.setFilterPns(new Vector<AgentPNInfoMapping>());
		muxOutChnProgramInfo.setFilterPids(new Vector<AgentPIDInfoMapping>());
		muxOutChnProgramInfo.setUsedPns(new Vector<AgentPNInfoMapping>());
		muxOutChnProgramInfo.setUsedPids(new Vector<AgentPIDInfoMapping>());
		return muxOutInfo;
	}

	private void getFilterAndOutProgramInfos() {
        int deviceType = getDeviceType();
		getFilterAndOutProgramInfosBy(0x457);
		getFilterAndOutProgramInfosBy(0x8AE);
	    switch(deviceType) {
	        case 6531:
	        	getFilterAndOutProgramInfosBy(0xD05);
	        	getFilterAndOutProgramInfosBy(0x115C);
        		break;
        	default:
        		break;
	    }
	}
	
	private void getFilterAndOutProgramInfosBy(int channel) {
        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, channel);
		MuxOutChnProgramInfo midOutChnProgramInfo = midOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> pnInfos = midOutChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> pidInfos = midOutChnProgramInfo.getFilterPids();
        
        int deviceType = getDeviceType();
        switch(deviceType) {
            case 6521:
            case 6522:
                if(channel == 0x457) {
                    sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
                } else if(channel == 0x8AE) {
                    sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
                }
                break;
            case 6531:
            	sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
            	break;
            default:
            	break;
        }

		getFilterTables(pnInfos, pidInfos);
		
        SIModel siOut = chnMdlBuilder.initSiOutModel(channel);
        String nitActualTable = decoderNitActual(siOut.getNita());
        midOutInfo.setNitActualTable(nitActualTable);

		Vector<ProgramListBean> outProgramInfos = midOutChnProgramInfo.getOutProgramInfos();
		programDispose4GetIF.fillProgramInfos(channel, siOut, outProgramInfos, "Muxed");
		outProgramInfos.trimToSize();
		
		getOutTableHeaderInfosBy(channel);
	}
	
    /**
     * Inverse of the NIT decode in getFilterAndOutProgramInfosBy: it encodes edited NIT text back
     * into the cached SI output model of that channel.
     */
    public void updateNITInfo2SiOut(String nitActualTable, int outChannel) {
        SIModel siOut = getSiOut(outChannel);
        siOut.setNita(encoderNitActual(nitActualTable));
    }
	
	/**
	 * Both tables come from whichever output the caller selected last, and the get handler fills
	 * the given vectors from the raw buffers. Types other than 6521, 6522 and 6531 pass null
	 * buffers.
	 */
	private void getFilterTables(Vector<AgentPNInfoMapping> pnInfos, Vector<AgentPIDInfoMapping> pidInfos) {
		int deviceType = getDeviceType();
		byte[] pidBuffer = null;
		byte[] pnBuffer = null;
		switch(deviceType) {
			case 6521:
			case 6522:
				pnBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
				pidBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");
				break;
			case 6531:
                pnBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.2.2.0");
                pidBuffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.110.2.3.0");
				break;
			default:
				break;
		}

		programDispose4GetIF.fillFilterPns(pnInfos, pnBuffer);
		programDispose4GetIF.fillFilterPids(pidInfos, pidBuffer);				
	}
	
	/**
	 * The TS ID and original network ID are taken from programDispose4GetIF, not read from the
	 * device.
	 */
	private void getOutTableHeaderInfosBy(int channel) {
        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, channel);
		MuxOutTableHeaderInfo header = midOutInfo.getMuxOutTableHeaderInfo();
		
		int tsId = programDispose4GetIF.getOutTsId();
		header.setTsId(tsId);
		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		header.setOriginalNetworkId(originalNetworkId);
	}

	private void disposeOutProgramInfos() {
        int deviceType = getDeviceType();
		disposeOutProgramInfosBy(0x457);
		disposeOutProgramInfosBy(0x8AE);
        switch(deviceType) {
		    case 6531:
		    	disposeOutProgramInfosBy(0xD05);
		    	disposeOutProgramInfosBy(0x115C);
        		break;
        	default:
        		break;
        }
	}
	
	/**
	 * Works through one output. It gives its programs their old PN and PID from the filter tables
	 * and their PMT PIDs from the in program list, records the used PNs and PIDs, drops zero PID
	 * filter slots, runs clearUpEmmPidInfos and fills old PMT values. It needs the filter tables
	 * and program list from getFilterAndOutProgramInfosBy and the in list from initInProgramInfo.
	 */
	private void disposeOutProgramInfosBy(int channel) {
        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, channel);
		MuxOutChnProgramInfo midOutChnProgramInfo = midOutInfo.getMuxOutChnProgramInfo();
		Vector<ProgramListBean> outputProgramInfos = midOutChnProgramInfo.getOutProgramInfos();
		Vector<AgentPNInfoMapping> filterPnInfos = midOutChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPidInfos = midOutChnProgramInfo.getFilterPids();

		programDispose4GetIF.getOldPnFromFilter(outputProgramInfos, filterPnInfos);
		programDispose4GetIF.getOldPidFromFilter(outputProgramInfos, filterPidInfos);
		programDispose4GetIF.getOldPmtPidFromInProgramInfos(outputProgramInfos, muxInfoBean.getInProgramInfos());
		
		//get add used pns and pids
		Vector<AgentPNInfoMapping> usedPnInfos = midOutChnProgramInfo.getUsedPns();
		Vector<AgentPIDInfoMapping> usedPidInfos = midOutChnProgramInfo.getUsedPids();
		programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos, usedPnInfos, usedPidInfos);
		
		clearUpFilterPidInfos(filterPidInfos);
		
		((ProgramHandle4Get) programDispose4GetIF).clearUpEmmPidInfos(outputProgramInfos);
		programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);
		
		filterPnInfos.trimToSize();
		filterPidInfos.trimToSize();
		outputProgramInfos.trimToSize();
	}
	
	/**
	 * Drops the empty slots (old PID 0) that fillFilterPids copies from the device's PID filter table.
	 * Walks backwards so that removals do not shift entries not yet visited.
	 */
	private void clearUpFilterPidInfos(Vector<AgentPIDInfoMapping> filterPidInfos) {
		for(int i = filterPidInfos.size() - 1; i >= 0; i--) {
			if(filterPidInfos.get(i).getOld_pid() == 0) {
				filterPidInfos.removeElementAt(i);
			}
		}
	}
	
	/**
	 * Polling setting 1 runs the periodic status query, any other value stops it.
	 */
	private void setPollingEnable(int pollingEnable) {
		if(pollingEnable == 1) {
			startAutoQuery();
		} else {
			stopAutoQuery();
		}
	}
	
	/**
	 * Collects every output's MuxOutChnProgramInfo into a new vector and gives it to the edit
	 * handler, and gives the output list itself to the chooser. Both handlers then work on the
	 * same objects this producer fills, not on copies.
	 */
	private void setReference4Mux() {
        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> midOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for(MuxOutInfo midOutInfo : midOutInfos) {
			midOutChnProgramInfos.addElement(midOutInfo.getMuxOutChnProgramInfo());
		}
		midOutChnProgramInfos.trimToSize();
		ProgramHandle4Edit handle4Edit = (ProgramHandle4Edit) programDispose4EditIF;
		handle4Edit.setMuxOutChnProgramInfos(midOutChnProgramInfos);
		ProgramChoose choose = (ProgramChoose) programChooseInfoIF;
		choose.setMuxOutInfos(midOutInfos);
	}
	
	/**
	 * Types other than 6521, 6522 and 6531 get -1 without any write.
	 */
	private int sendMuxOutParameter(int outChannel, String tsId, String outputTsBitrate,
			int removeCa, int insertNIT) {
		int deviceType = getDeviceType();
		switch(deviceType) {
			case 6521:
			case 6522:
				return sendMuxOutParameter4DTM(outChannel, tsId, outputTsBitrate, removeCa, insertNIT);
			case 6531:
				return sendMuxOutParameter4QTM(outChannel, tsId, outputTsBitrate, removeCa, insertNIT);
			default:
				break;
		}
		return -1;
	}
	
	/**
	 * Validates the text, then selects output index 0 for 0x457 and index 1 for any other key. TS
	 * ID and bitrate are written when given. removeCA then goes into bytes 0 and 1 and insertNIT
	 * into bytes 2 and 3 of the enable buffer cached by getMuxInfo4DTM, and the buffer is written
	 * back with its other bytes as read. Without a cached buffer the flags are not sent. Returns 0
	 * on success and -1 when a write throws.
	 */
	private int sendMuxOutParameter4DTM(int outChannel, String tsId, String outputTsBitrate,
			int removeCa, int insertNIT) {
        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, outChannel);
		
		int validateFailed = ((ValidateDTM2008Values) validatePara).validateMuxOutInfoValue(tsId, outputTsBitrate);
		if(validateFailed != 0) {
			return validateFailed;
		}
		
		int outTsId = -1;
		int outTsBitrate = -1;
		if(outChannel == 0x457) {
			sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		} else {
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
		}
		
		try {
			if(tsId != null) {
				outTsId = stringToInt(tsId);
				sendIntegerToAgent(outTsId, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			}
			
			if(outputTsBitrate != null) {
				outTsBitrate = stringToInt(outputTsBitrate);
				sendIntegerToAgent(outTsBitrate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			}
			
			byte[] muxItemEnableByte = midOutInfo.getMuxItemsStatusBuffer();
			if(muxItemEnableByte != null) {
			    byte[] buffer = null;
			    int i = 0;
				DataTransform transform = DataTransform.getInstance();
				buffer = transform.intToByteArray4Reverse(removeCa, 2);
				System.arraycopy(buffer, 0, muxItemEnableByte, i, buffer.length);
				i+= buffer.length;
				
				buffer = transform.intToByteArray4Reverse(insertNIT, 2);
				System.arraycopy(buffer, 0, muxItemEnableByte, i, buffer.length);
				i+= buffer.length;
				sendByteArrayToAgent(muxItemEnableByte, "1.3.6.1.4.1.1070.3.1.1.104.17.14.0");
			}
			return validateFailed;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return -1;
	}	
	
	/**
	 * Validates the text, selects the output by its key and sends everything through the buffer
	 * cached by getMuxInfo4QTM. TS ID goes in bytes 0 to 3, insertNIT in 4 to 7 and removeCA in 8
	 * to 11; bytes 12 to 15 are left as read and the bitrate goes in 16 to 19. A null tsId or
	 * bitrate puts -1 in its field. With no cached buffer nothing is sent and 0 is still returned.
	 */
	private int sendMuxOutParameter4QTM(int outChannel, String tsId, String outputTsBitrate,
			int removeCa, int insertNIT) {
        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, outChannel);
		
		int validateFailed = ((ValidateDTM2008Values) validatePara).validateMuxOutInfoValue(tsId, outputTsBitrate);
		if(validateFailed != 0) {
			return validateFailed;
		}
		
		int outTsId = -1;
		int outTsBitrate = -1;
		if(outChannel == 0x457) {
			sendIntegerToAgent(0x457, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
		} else if(outChannel == 0x8AE) {
			sendIntegerToAgent(0x8AE, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
		} else if(outChannel == 0xD05) {
			sendIntegerToAgent(0xD05, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
		} else if(outChannel == 0x115C) {
			sendIntegerToAgent(0x115C, "1.3.6.1.4.1.1070.3.1.1.110.2.1.0");
		}
		
		try {
			if(tsId != null) {
				outTsId = stringToInt(tsId);
			}
			
			if(outputTsBitrate != null) {
				outTsBitrate = stringToInt(outputTsBitrate);
			}
			
			byte[] muxItemEnableByte = midOutInfo.getMuxItemsStatusBuffer();
			if(muxItemEnableByte != null) {
			    byte[] buffer = null;
			    int i = 0;
				DataTransform transform = DataTransform.getInstance();
				
				buffer = transform.intToByteArray4Reverse(outTsId, 4);
				System.arraycopy(buffer, 0, muxItemEnableByte, i, buffer.length);
				i+= buffer.length;
				
				buffer = transform.intToByteArray4Reverse(insertNIT, 4);
				System.arraycopy(buffer, 0, muxItemEnableByte, i, buffer.length);
				i+= buffer.length;
				
				buffer = transform.intToByteArray4Reverse(removeCa, 4);
				System.arraycopy(buffer, 0, muxItemEnableByte, i, buffer.length);
				i+= buffer.length;
				
				i+= 4;
				
				buffer = transform.intToByteArray4Reverse(outTsBitrate, 4);
				System.arraycopy(buffer, 0, muxItemEnableByte, i, buffer.length);
				i+= buffer.length;
				
				sendByteArrayToAgent(muxItemEnableByte, "1.3.6.1.4.1.1070.3.1.1.110.2.5.0");
			}
			return validateFailed;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Combines the whole array with the first entry lowest: {0x10, 0x27, 0, 0} reverses to {0, 0,
	 * 0x27, 0x10} and gives 0x2710 = 10000. Unlike getIntFromIntArray, a null or empty array gives
	 * 0.
	 */
	private int getMuxOutValidBitRate(int[] intArray) {
	    if(intArray == null || intArray.length == 0) {
	        return 0;
	    }
        int size = intArray.length;
	    int[] newIntArray = new int[size];
	    int value = 0;
	    for(int i = 0; i < size; i++) {
	        newIntArray[size - 1 - i] = intArray[i];
	    }
	    
	    for(int i = 0; i < size; i++) {
	        value |= ((newIntArray[i]) << 8 * (size - 1 - i));
	    }
	    return value;
	}
	
	private void refreshFilterAndOutProgramInfosBy(int channel) {
        if(channel == 0x457) {
            sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
        } else if(channel == 0x8AE) {
            sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
        } else if(channel == 0xD05) {
            sendIntegerToAgent(2, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
        } else if(channel == 0x115C) {
            sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.104.6.5.0");
        }

        DTM2008MuxInfoBean muxInfoBean = getMuxInfoBean();
        Vector<MuxOutInfo> midOutInfos = muxInfoBean.getMuxOutInfos();
        MuxOutInfo midOutInfo = getMuxOutInfoBy(midOutInfos, channel);
        MuxOutChnProgramInfo midOutChnProgramInfo = midOutInfo.getMuxOutChnProgramInfo();
        Vector<AgentPNInfoMapping> pnInfos = midOutChnProgramInfo.getFilterPns();
        Vector<AgentPIDInfoMapping> pidInfos = midOutChnProgramInfo.getFilterPids();
        
        getFilterTables(pnInfos, pidInfos);
        SIModel si = chnMdlBuilder.initSiOutModel(channel);
        Vector<ProgramListBean> outProgramInfos = midOutChnProgramInfo.getOutProgramInfos();

        programDispose4GetIF.fillProgramInfos(channel, si, outProgramInfos, "Muxed");
        
        getOutTableHeaderInfosBy(channel);

	}
	
	/**
	 * Re-runs setReference4Mux, so the edit and choose handlers get the mux output lists the bean
	 * holds now.
	 */
	@Override
	public void updateReference() {
		setReference4Mux();
	}

}
