/*
 * Keeps the six content beans of one DPM2008 agent in step with the device through get and set
 * calls on agent object IDs. initBeans registers the state, input, CI output, decoder output, RF
 * output and system beans in that order, and the getter methods fetch them back by those
 * positions. getData and getDataWithProgress read every area, and they load the programs of input
 * sources 0 to 3 into one cached list first so the CI and decoder program lists can be filtered
 * from it. Each sink or send method validates its input, writes the values to the agent and, once
 * all writes succeed, copies them into the cached beans. Many reads and writes first send a
 * channel number to a selector ID, so the actionFlag field and the producer's lock keep the
 * periodic getStatus poll from interleaving with a user action.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentModel;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.RFOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.dpm2008.content.ValidateDPM2008Values;
import cn.com.cysavo.netmgr.app.content.dpm2008.tsdump.DPM2008ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
 * Device-specific producer. Fields such as agent, snmpIF, chnMdlBuilder, validatePara,
 * programDispose4GetIF and actionFlag, and the get/send helpers, are not declared here and come
 * from the parent chain; this class supplies the DPM2008 ID layout and the two-channel
 * bookkeeping.
 */
public class DPM2008ContentBeanProducer extends ProcessContentBeanProducer{
	/**
	 * Programs of all four input sources (0 to 3), appended into this one list by
	 * initInProgramInfo; fillCiProgramInfos and fillDecoderProgramInfos copy sources 2 and 3 out
	 * of it instead of asking the device again. It stays null until initBeans runs.
	 */
	private Vector<ProgramListBean> in_ProgramInfos;


	/**
	 * Must run before getData or any bean getter: it builds the channel-model builder, adds the
	 * six beans to the agent's content model at the positions the getters read, and creates the
	 * empty program cache, the program handler and the validator that the set methods use.
	 */
	public void initBeans(AgentDelegate agent) {
		// The builder supplies SI models per source through initSiInModel; snmpIF is cast to
		// SnmpMgrIFImpl, so any other interface implementation fails here with a
		// ClassCastException.
		this.chnMdlBuilder = new DPM2008ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)this.snmpIF);

	    DPM2008StateInfoBean statusInfoBean = new DPM2008StateInfoBean(this);
	    DPM2008InputInfoBean inputInfoBean = new DPM2008InputInfoBean(this);
	    DPM2008CiOutputInfoBean ciOutputInfoBean = new DPM2008CiOutputInfoBean(this);
	    DPM2008DecoderOutputInfoBean decoderOutputInfoBean = new DPM2008DecoderOutputInfoBean(this);
	    DPM2008RfOutputInfoBean rfOutputInfoBean = new DPM2008RfOutputInfoBean(this);

	    DPM2008SystemInfoBean sysInfoBean = new DPM2008SystemInfoBean(this);
	    sysInfoBean.setAgentId(agent.getId());

	    AgentContentModel contentModel = agent.getContentModel();
		// bean order defines the indexes used by the get*Bean accessors
		contentModel.addBean(statusInfoBean);
		contentModel.addBean(inputInfoBean);

		contentModel.addBean(ciOutputInfoBean);
		contentModel.addBean(decoderOutputInfoBean);
		contentModel.addBean(rfOutputInfoBean);

		contentModel.addBean(sysInfoBean);
	    int deviceType = getDeviceType();
	    contentModel.initDeviceType(deviceType);

	    // Starts the input-program cache empty; initInProgramInfo refills it on each full read.
	    this.in_ProgramInfos = new Vector<ProgramListBean>();
		this.programDispose4GetIF = new ProgramHandle4Get();

	    // Every set method casts validatePara to ValidateDPM2008Values, so it must stay an
	    // instance of that class.
	    this.validatePara = ValidateDPM2008Values.getInstance();
	}

	/**
	 * Full read of the device in a fixed order. The stages catch and print their own exceptions
	 * (the RF stage only NullPointerException), so a failing stage leaves its bean with earlier
	 * values and the next stage still runs.
	 */
	public void getData() {
		this.logger.info(" get data from dpm2008 " + this.agent);
	    getStatusInfo();

	    // Must come before the input, CI and decoder stages: getCiOutputInfo and
	    // getDecoderOutputInfo(1) copy their program lists out of in_ProgramInfos, which this call
	    // rebuilds.
	    initInProgramInfo();

	    getInputInfo();

	    getCiOutputInfo();

	    // Argument 1 makes the decoder program lists come from the cache; refreshDecoderOutputInfo
	    // passes 0 to reload them from the device instead.
	    getDecoderOutputInfo(1);

	    getRFOutputInfo();

	    getSystemInfo();
	}

	/**
	 * Same stages and order as getData, with setStep calls on the progress task between them; the
	 * values passed are 2, 1, 2, 2, 2 and 1, the first placed before the input stage and the last
	 * after the system stage.
	 */
	public void getDataWithProgress(){
		this.logger.info(" reload data from dpm2008" + this.agent);
		getStatusInfo();

		initInProgramInfo();

		this.getDataTask.setStep(2);
		getInputInfo();
		this.getDataTask.setStep(1);
		getCiOutputInfo();
		this.getDataTask.setStep(2);
		getDecoderOutputInfo(1);
		this.getDataTask.setStep(2);
		getRFOutputInfo();
		this.getDataTask.setStep(2);
		getSystemInfo();
		this.getDataTask.setStep(1);

	}

	/**
	 * Changes the polling switch and period. Returns 3 when the agent is DEAD, the validator's
	 * code when it is non-zero, -1 when parsing or a later step throws, and otherwise 0.
	 */
	public synchronized int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod){
	    if(this.agent.getStatus() == AgentDelegate.DEAD){
	    	return 3;
	    }

	    try{
	    	// actionFlag 1 marks a user action in progress so getStatus skips its poll; each
	    	// return path below sets it back to 0.
	    	this.actionFlag = 1;
		    int validateValue = ((ValidateDPM2008Values)this.validatePara).validateStatusSettingInfo(pollingEnable, pollingPeriod);
		    if(validateValue != 0){
		    	this.actionFlag = 0;
		    	return validateValue;
		    }

		    DPM2008StateInfoBean pollingInfoBean = getStateInfoBean();

		    StatusSettingInfo settingInfo = pollingInfoBean.getStatusSettingInfo();

		    // The setting stores 1 for enabled and 2 for disabled, matching the value 1 that
		    // getStatusSettingInfo and setPollingEnable test for.
		    int pollingEnableValue = pollingEnable ? 1 : 2;

		    // When disabling, the cached period stays as it was; only enabling replaces it.
		    int pollingPeriodValue = settingInfo.getPollingPeriod();

		    if(pollingEnable){
		    	// Long.parseLong throws NumberFormatException on non-numeric text, which the catch
		    	// turns into -1 before the bean setting is changed.
		    	pollingPeriodValue = stringToInt(pollingPeriod);

		    	setAutoQueryPeriod(Long.parseLong(pollingPeriod));
		    }else{
		    	stopAutoQuery();
		    }

		    // Only the cached setting and the local query timer change; this method makes no send
		    // call to the agent.
		    settingInfo.setPollingEnable(pollingEnableValue);
		    settingInfo.setPollingPeriod(pollingPeriodValue);

		    this.actionFlag = 0;
		    // validateValue is 0 here, since non-zero codes returned earlier.
		    return validateValue;
	    }
	    catch(Exception e){
	    	e.printStackTrace();
	    	this.actionFlag = 0;
	    	return -1;
	    }
	}

	/**
	 * Writes satellite tuner settings (input type 1, named DVB-S by inputTypeSwitch) for one input
	 * channel. The channel goes first to the 104.2.2 selector so the 104.3.x writes land on that
	 * channel; the read paths fillInputStatus and getTunerInInfo write the same selector. Returns
	 * 3 if the agent is not alive, the validator code if non-zero, -1 on any exception, else 0.
	 */
	public synchronized int sinkTuner_SInputInfo(int tunerChnId, String inLnbFrequency, String inSatelliteFrequency,
		      String inSymbolRate, int inLnbVoltage, int inLnb22KHz){
	    if(this.agent.isAlive()){
	    	this.actionFlag = 1;
		    int validateValue = ((ValidateDPM2008Values)this.validatePara).validateTuner_SInfoType(inLnbFrequency, inSatelliteFrequency,
		      inSymbolRate);
		    if (validateValue != 0) {
		      this.actionFlag = 0;
		      return validateValue;
		    }
		    // -1 marks a value not yet parsed; these are read only after every write succeeded, so
		    // the cache never receives the placeholder.
		    int lnbFrequency = -1;
		    int satelliteFrequency = -1;
		    int symbolRate = -1;

		    try {
			      sendIntegerToAgent(tunerChnId, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");

			      lnbFrequency = stringToInt(inLnbFrequency);
			      sendIntegerToAgent(lnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");

			      satelliteFrequency = stringToInt(inSatelliteFrequency);
			      sendIntegerToAgent(satelliteFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");

			      symbolRate = stringToInt(inSymbolRate);
			      sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");

			      sendIntegerToAgent(inLnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
			      sendIntegerToAgent(inLnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		    }
		    catch (Exception e) {
			      e.printStackTrace();
			      this.actionFlag = 0;
			      return -1;
		    }

		    // getTunerInInfoBy returns null when no entry has this channel, so the input bean must
		    // already hold channels 0 and 1, which getInputInfo builds on the first full read.
		    DPM2008InputInfoBean inputInfoBean = getInputInfoBean();
		    TunerInputInfo sourceTunerInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), tunerChnId);
		    TunerSInputInfo sinfo = sourceTunerInfo.getTunerSInfo();

		    // tuner22 is always passed as -1; no value for it is read or written anywhere in this
		    // class.
		    int tuner22 = -1;

		    updateTunerSInputInfo(sinfo, lnbFrequency, satelliteFrequency, symbolRate, inLnbVoltage, inLnb22KHz, tuner22);

		    this.actionFlag = 0;
		    return validateValue;
	    }
	    else{
	    	return 3;
	    }
	}

	/**
	 * Cable variant (input type 2): selector 104.2.2, then constellation, frequency and symbol
	 * rate under 104.4.x. Only the two string fields pass through validateTuner_CInfoType; the
	 * constellation code is sent as given.
	 */
	public synchronized int sinkTuner_CInputInfo(int tunerChnId, int inConstellation, String inCableFrequency, String inSymbolRate){
	    if (this.agent.isAlive()) {
	      this.actionFlag = 1;
	      int validateValue = ((ValidateDPM2008Values)this.validatePara).validateTuner_CInfoType(inCableFrequency, inSymbolRate);
	      if(validateValue != 0){
				this.actionFlag = 0;
				return validateValue;
			}

		    int cableFrequency = -1;
		    int symbolRate = -1;

		    try{
			      sendIntegerToAgent(tunerChnId, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");

			      sendIntegerToAgent(inConstellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");

			      cableFrequency = stringToInt(inCableFrequency);
			      sendIntegerToAgent(cableFrequency, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");

			      symbolRate = stringToInt(inSymbolRate);
			      sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		    }catch (Exception e){
		    	e.printStackTrace();

		    	this.actionFlag = 0;
		    	return -1;
		    }

		    DPM2008InputInfoBean inputInfoBean = getInputInfoBean();
		    TunerInputInfo sourceTunerInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), tunerChnId);
		    TunerCInputInfo cinfo = sourceTunerInfo.getTunerCInfo();

		    updateTunerCInputInfo(cinfo, inConstellation, cableFrequency, symbolRate);

		    this.actionFlag = 0;

		    return validateValue;
	    }else{
	    	return 3;
	    }
	 }

	/**
	 * Terrestrial variant (input type 3) writing frequency and bandwidth under 104.5.x after
	 * selecting the channel; only the frequency string is validated, the bandwidth code is sent as
	 * given.
	 */
	public synchronized int sinkTuner_TInputInfo(int tunerChnId, String inFrequency, int inBandWidth){
	    if (this.agent.isAlive()) {
	    	this.actionFlag = 1;

		    int validateValue = ((ValidateDPM2008Values)this.validatePara).validateTuner_TInfoType(inFrequency);
		    if(validateValue != 0){
		    	this.actionFlag = 0;
		    	return validateValue;
		    }
		    int frequency = -1;
		    try{
		      sendIntegerToAgent(tunerChnId, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");

		      frequency = stringToInt(inFrequency);

		      sendIntegerToAgent(frequency, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");

		      sendIntegerToAgent(inBandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		    }
		    catch (Exception e){
		         e.printStackTrace();
		         this.actionFlag = 0;
		         return -1;
		    }

		    DPM2008InputInfoBean inputInfoBean = getInputInfoBean();
		    TunerInputInfo sourceTunerInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), tunerChnId);
		    TunerTInputInfo tinfo = sourceTunerInfo.getTunerTInfo();

		    updateTunerTInputInfo(tinfo, frequency, inBandWidth);

		    this.actionFlag = 0;
		    return validateValue;
	    }else{
	    	return 3;
	    }
	}

	/**
	 * S2 variant for input type 5, writing under the 104.14.x subtree. Validation covers the three
	 * string fields only; voltage, 22 kHz and the mode arguments are sent as given.
	 */
	public synchronized int sinkTuner_S24BaiYiInputInfo(int tunerChnId, String inLnbFrequency, String inSatelliteFrequency,
				String inSymbolRate, int inLnbVoltage, int inLnb22KHz, int inDemodulatorMode,
				int inOperationMode, int inPilot, int inRollOffFactor){
		if (this.agent.isAlive()) {
			this.actionFlag = 1;
			int validateValue = ((ValidateDPM2008Values)this.validatePara).validateTuner_S2InfoType(inLnbFrequency, inSatelliteFrequency,
			    inSymbolRate);
			if (validateValue != 0) {
			    this.actionFlag = 0;
			    return validateValue;
			}
			int lnbFrequency = -1;
			int satelliteFrequency = -1;
			int symbolRate = -1;
		    try {
		      sendIntegerToAgent(tunerChnId, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");

		      lnbFrequency = stringToInt(inLnbFrequency);
			      sendIntegerToAgent(lnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");

			      satelliteFrequency = stringToInt(inSatelliteFrequency);
			      sendIntegerToAgent(satelliteFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");

			      symbolRate = stringToInt(inSymbolRate);
			      sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");

			      sendIntegerToAgent(inLnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
			      sendIntegerToAgent(inLnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");

			      sendIntegerToAgent(inDemodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");

			      // operation mode, pilot and roll-off only apply in demodulator mode 1
			      if (inDemodulatorMode == 1){
			          sendIntegerToAgent(inOperationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			          sendIntegerToAgent(inPilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			          sendIntegerToAgent(inRollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
			      }
			}catch (Exception e) {
				      e.printStackTrace();
				      this.actionFlag = 0;
				      return -1;
			}
			// The cache receives operation mode, pilot and roll-off even when demodulator mode is
			// not 1 and they were not sent, so in that case it holds the caller's values rather
			// than the device's.
			DPM2008InputInfoBean inputInfoBean = getInputInfoBean();
			TunerInputInfo sourceTunerInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), tunerChnId);
			TunerS2BaiYiInputInfo s24info = sourceTunerInfo.getTunerS24BaiYiInputInfo();
			int tuner22 = -1;

			updateTunerS24BaiYiInputInfo(s24info, lnbFrequency, satelliteFrequency, symbolRate,
			    inLnbVoltage, inLnb22KHz, tuner22, inDemodulatorMode, inOperationMode, inPilot, inRollOffFactor);

			this.actionFlag = 0;
			return validateValue;
		}else{
			return 3;
		}
	}

	/**
	 * Variant for input type 0x10005: the same 104.14.1 to 104.14.5 IDs as the type-5 path,
	 * without the demodulator, operation, pilot and roll-off writes. Unlike the other tuner sinks
	 * it also calls sleep(1500L) before returning.
	 */
	public synchronized int sinkTuner_S24SamsungInputInfo(int tunerChnId, String inLnbFrequency, String inSatelliteFrequency,
				String inSymbolRate, int inLnbVoltage, int inLnb22KHz){
		if (this.agent.isAlive() ) {
			this.actionFlag = 1;
			int validateValue = ((ValidateDPM2008Values)this.validatePara).validateTuner_S2InfoType(inLnbFrequency, inSatelliteFrequency,
			    inSymbolRate);
			if (validateValue != 0){
				this.actionFlag = 0;
				return validateValue;
			}
			
			int lnbFrequency = -1;
			int satelliteFrequency = -1;
			int symbolRate = -1;

			try {
				sendIntegerToAgent(tunerChnId, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");

				lnbFrequency = stringToInt(inLnbFrequency);
				
				sendIntegerToAgent(lnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");

				satelliteFrequency = stringToInt(inSatelliteFrequency);
				sendIntegerToAgent(satelliteFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");

				symbolRate = stringToInt(inSymbolRate);
				sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");

				sendIntegerToAgent(inLnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
				sendIntegerToAgent(inLnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");

			}catch (Exception e){
				e.printStackTrace();
				this.actionFlag = 0;
				return -1;
			}
			DPM2008InputInfoBean inputInfoBean = getInputInfoBean();
			TunerInputInfo sourceTunerInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), tunerChnId);
			TunerS2SamsungInputInfo s24info = sourceTunerInfo.getTunerS24SamsungInputInfo();
			int tuner22 = -1;

			updateTunerS24SamsungInputInfo(s24info, lnbFrequency, satelliteFrequency, symbolRate,
			    inLnbVoltage, inLnb22KHz, tuner22);

			this.actionFlag = 0;
			sleep(1500L);
			return validateValue;
		}else{
			return 3;
		}
	}

	/**
	 * Writes the CI slot program numbers for one channel. The channel goes to the 104.6.3
	 * selector, then the byte form of inSlot1Pns goes to 104.11.3 for channel 0 or 104.11.5 for
	 * channel 1; other channel ids get no byte write. There is no validator step, so the result is
	 * 3 when not alive, -1 on exception, otherwise 0.
	 */
	public synchronized int sinkCiOutputInfo(int tunerChnId, int inCiSource, int[] inSlot1Pns){
	    if (this.agent.isAlive()) {
	      this.actionFlag = 1;

	      try {
			  byte[] pns = this.handlePns(inSlot1Pns);

		      sendIntegerToAgent(tunerChnId, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");

		      // When handlePns returns null only the selector is written, yet the cached slot list
		      // below is still filled from inSlot1Pns.
		      if(pns != null){
		    	  if(tunerChnId == 0){
		    		  sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			      }else if (tunerChnId == 1){
			    	  sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
			      }
		      }
		    }catch (Exception e){
		      e.printStackTrace();
		      this.actionFlag = 0;
		      return -1;
		    }

		    DPM2008CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		    // Needs a CI entry for tunerChnId; getCiOutputInfoBy returns null otherwise, and
		    // getSlot1Pns then throws outside the try.
		    CiOutputInfo ciOutInfo = getCiOutputInfoBy(ciOutputInfoBean.getCiOutputInfos(), tunerChnId);

		    Vector<AgentPNInfoMapping> pNInfoMappings = ciOutInfo.getSlot1Pns();

		    this.fillPnToVector(inSlot1Pns, pNInfoMappings);

		    this.actionFlag = 0;
		    // sleep(1500L) is called while this synchronized method still holds the producer's
		    // lock, so a queued poll or user action starts only after it returns.
		    sleep(1500L);
		    return 0;
	    }else{
	    	return 3;
	    }
	}

	/**
	 * Writes decoder, video, audio and BISS settings for one decoder channel selected through
	 * 104.6.2. The subtitle languages, audio level and BISS mode and keys are validated; the other
	 * integer selections are sent as given. Returns 3 when not alive, the validator code, -1 on
	 * exception, else 0.
	 */
	public synchronized int sinkDecoderOutputInfo(int tunerChnId, int inDecoderSource, int inDecoderProgram, int inVideoStandard,
		      int inVideoScreen, String inDvbSubtitleLang, String inEbuSubtitleLang, int inSubtitlePriority,  int inVideoFailMode,
		      String inAudioLevel, String inAudioLang,
		      int inBissMode, String inBiss1Key, String inBissEId, String inBissEKey){
	    if (this.agent.isAlive()) {	    	
	      this.actionFlag = 1;
	      int validateValue = ((ValidateDPM2008Values)this.validatePara).validateDecoderOutputInfoType(inDvbSubtitleLang, inEbuSubtitleLang,
			      inAudioLevel, inBissMode, inBiss1Key, inBissEId, inBissEKey);
	      if (validateValue != 0) {
			  this.actionFlag = 0;
			  return validateValue;
	      }

	      int audioLevel = -1;
	      try{
			  sendIntegerToAgent(tunerChnId, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");

			  sendIntegerToAgent(inDecoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");

			  sendIntegerToAgent(inDecoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");

			  sendIntegerToAgent(inVideoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");

			  sendIntegerToAgent(inVideoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");

			  sendStringVariableToAgent(inDvbSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");

			  sendStringVariableToAgent(inEbuSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");

			  sendIntegerToAgent(inSubtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");

			  sendIntegerToAgent(inVideoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");


			  // The audio level arrives as text and is written as an int; it is the only value
			  // here converted before sending.
			  audioLevel = stringToInt(inAudioLevel);

			  sendIntegerToAgent(audioLevel, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");

			  sendStringVariableToAgent(inAudioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");

			  if (inBissMode != -1){
				  sendIntegerToAgent(inBissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
				  if (inBissMode == 1){
					  sendStringVariableToAgent(inBiss1Key, "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
				  }
				  else if(inBissMode == 2) {					  
					  sendStringVariableToAgent(inBissEId, "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");					  
					  sendStringVariableToAgent(inBissEKey, "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
				  }
			  }
	      }catch (Exception e){
			  e.printStackTrace();
			  this.actionFlag = 0;
			  return -1;
	      }

	      // The four lookups need entries for tunerChnId; getDecoderOutputInfo builds channels 0
	      // and 1 on the first full read.
	      DPM2008DecoderOutputInfoBean decoderOutputInfoBean = getDecoderOutputInfoBean();
	      Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutputInfoBean.getDecoderProgramInfos();
	      Vector<VideoOutputInfo> videoOutputInfos = decoderOutputInfoBean.getVideoOutInfos();
	      Vector<AudioOutputInfo> audioOutputInfos = decoderOutputInfoBean.getAudioOutInfos();
	      Vector<BissInfo> bissInfos = decoderOutputInfoBean.getBissInfos();

	      DecoderProgramInfo decodeProgramInfo = getDecoderProgramInfoBy(decoderProgramInfos, tunerChnId);
	      VideoOutputInfo videoOutInfo = getVideoOutputInfoBy(videoOutputInfos, tunerChnId);
	      AudioOutputInfo audioOutInfo = getAudioOutputInfoBy(audioOutputInfos, tunerChnId);
	      BissInfo bissInfo = getBissInfoBy(bissInfos, tunerChnId);

	      updateDecoderProgramInfo(decodeProgramInfo, inDecoderSource, inDecoderProgram);
	      updateVideoOutputInfo(videoOutInfo, inVideoStandard, inVideoScreen, inDvbSubtitleLang, inEbuSubtitleLang, inSubtitlePriority, inVideoFailMode);
	      updateAudioOutputInfo(audioOutInfo, audioLevel, inAudioLang);
	      // The cached mode is set even when it is -1 and nothing was sent, while the keys and id
	      // are cached only for modes 1 and 2, matching the writes above.
	      bissInfo.setBissMode(inBissMode);
	      if (inBissMode == 1){
	    	  bissInfo.setBiss1Key(inBiss1Key);
	      }else if (inBissMode == 2){
	    	  bissInfo.setBissEId(inBissEId);
	    	  bissInfo.setBissEKey(inBissEKey);
	      }

	      this.actionFlag = 0;
	      sleep(1500L);
	      return validateValue;
	    }else{
	    	return 3;
	    }
	}


	/**
	 * Writes RF output settings for one channel: the channel goes to the 1001.1.1 selector, then
	 * frequency, attenuation, audio mode and VA attenuation under 1001.2.x. Only the frequency and
	 * attenuation strings pass validateRFOutputInfoType.
	 */
	public synchronized int sinkRFOutputInfo(int tunerChnId, String inFrequency, String inAttenuation, int inAudioMode, int inVAAttenuation){
	    if (this.agent.isAlive()) {
	      this.actionFlag = 1;
	      int validateValue = ((ValidateDPM2008Values)this.validatePara).validateRFOutputInfoType(inFrequency, inAttenuation);
	      if (validateValue != 0) {
				this.actionFlag = 0;
				return validateValue;
	      }

	      int frequency = -1;
	      int attenuation = -1;

	      try{
	    	  sendIntegerToAgent(tunerChnId, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");

	    	  frequency = stringToInt(inFrequency);
	    	  sendIntegerToAgent(frequency, "1.3.6.1.4.1.1070.3.1.1.1001.2.1.0");

	    	  attenuation = stringToInt(inAttenuation);
	    	  sendIntegerToAgent(attenuation, "1.3.6.1.4.1.1070.3.1.1.1001.2.2.0");

	    	  sendIntegerToAgent(inAudioMode, "1.3.6.1.4.1.1070.3.1.1.1001.2.3.0");

	    	  sendIntegerToAgent(inVAAttenuation, "1.3.6.1.4.1.1070.3.1.1.1001.2.4.0");
	      }catch (Exception e){
	    	  e.printStackTrace();
	    	  this.actionFlag = 0;
	    	  return -1;
	      }

	      DPM2008RfOutputInfoBean rfOutputInfoBean = getRfOutputInfoBean();
	      ModulationOutputInfo modulateOutInfo = getModulationInfoBy(rfOutputInfoBean.getModulationOutputInfos(), tunerChnId);

	      RFOutputInfo rfOutInfo = modulateOutInfo.getRfOutputInfo();

	      updateRFOutputInfo(rfOutInfo, frequency, attenuation, inAudioMode, inVAAttenuation);

	      this.actionFlag = 0;
	      sleep(1500L);
	      return validateValue;
	    }else{
	    	return 3;
	    }
	}


	/**
	 * Writes the unit name and four IP settings, then updates the system bean and calls
	 * fireAgentPropertyChanged for it; among the set methods here only this one calls it. Returns
	 * 3 for a DEAD agent, the null-type code when unit-name validation fails, -1 on exception,
	 * else 0.
	 */
	public synchronized int sendSystemInfo(String inUnitName, String inDeviceIp,
			String inSubnetMask, String inGateway, String inTrapIp){
	    if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
	    }
	    this.actionFlag = 1;
	    // The validator's result is compared with SUCCESS and collapsed to SUCCESSTYPE or
	    // NULLTYPE; the method goes on only when that code is 0.
	    int validateValye = AgentContentBeanValidator.SUCCESS.equals(this.validatePara.validateSystemInfo(inUnitName))
	    		? AgentContentBeanValidator.SUCCESSTYPE : AgentContentBeanValidator.NULLTYPE;
	    if (validateValye != 0) {
			this.actionFlag = 0;
			return validateValye;
	    }
	    DPM2008SystemInfoBean sysInfoBean = getSystemInfoBean();
	    try{
	    	// A null unit name skips the name write but is still stored as null in the bean below;
	    	// a non-null one loses only its trailing spaces before it is sent and cached.
	    	if (inUnitName != null) {
	    		inUnitName = this.trimStringTrailingSpace(inUnitName);
			    
			    sendStringVariableToAgent(inUnitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
	    	}


		    // The addresses are written in the order trap IP, subnet mask, gateway, device IP; a
		    // failure partway leaves the earlier ones changed on the device and the bean
		    // unchanged.
		    sendIPVariableToAgent(inTrapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");

		    sendIPVariableToAgent(inSubnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");

		    sendIPVariableToAgent(inGateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
		    sendIPVariableToAgent(inDeviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
	    }catch (Exception e){
	    	e.printStackTrace();
	    	this.actionFlag = 0;
	    	return -1;
	    }

	    sysInfoBean.setUnitName(inUnitName);
	    sysInfoBean.setDeviceIp(inDeviceIp);
	    sysInfoBean.setSubnetMask(inSubnetMask);
	    sysInfoBean.setGateway(inGateway);
	    sysInfoBean.setTrapIp(inTrapIp);

	    fireAgentPropertyChanged(sysInfoBean);

	    this.actionFlag = 0;
	    sleep(1500L);
	    return validateValye;
	}

	/**
	 * Re-reads the tuner lock states and resolves the polling setting under the lock. Returns 3
	 * for a DEAD agent and 0 otherwise; exceptions from these reads are not caught here and reach
	 * the caller.
	 */
	public synchronized int getStatusInfoManually(){
		if(this.agent.getStatus() == AgentDelegate.DEAD){
			return 3;
		}
	    this.actionFlag = 1;

	    getInputStates();

	    getStatusSettingInfo();

	    this.actionFlag = 0;
	    return 0;
	}

	/**
	 * Re-reads both tuners into the existing vector; unlike getInputInfo it neither creates nor
	 * resizes the vector, so the input bean must already hold both channels.
	 */
	public synchronized void refreshInputInfo(){
		 this.actionFlag = 1;
		 DPM2008InputInfoBean inputInfoBean = getInputInfoBean();
		 Vector<TunerInputInfo> inputTunerInfos = inputInfoBean.getTunerInputInfos();
		 this.getTunerInInfo(inputTunerInfos);
		 inputInfoBean.setTunerInputInfos(inputTunerInfos);
		 this.actionFlag = 0;
	}

	/**
	 * Type 0 makes both CI program lists reload from the device (sources 2 and 3) instead of being
	 * copied from in_ProgramInfos.
	 */
	public synchronized void refreshCiOutputInfo(){
		this.actionFlag = 1;
		DPM2008CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		this.getCiOutInfo(ciOutputInfos, 0);
		ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		this.actionFlag = 0;
	}

	/**
	 * Argument 0 reloads each decoder channel's program list from the device for its current
	 * source.
	 */
	public synchronized void refreshDecoderOutputInfo(){
		this.actionFlag = 1;
		this.getDecoderOutputInfo(0);
		this.actionFlag = 0;
	}

	public synchronized void refreshRfOutputInfo(){
		this.actionFlag = 1;
		DPM2008RfOutputInfoBean rfOutInfoBean = getRfOutputInfoBean();
		Vector<ModulationOutputInfo> modulationOutInfos = rfOutInfoBean.getModulationOutputInfos();
		this.getRfOutInfo(modulationOutInfos);
		rfOutInfoBean.setModulationOutputInfos(modulationOutInfos);
		this.actionFlag = 0;
	}

	/**
	 * Always returns the string "success"; getSystemInfo prints its own exceptions rather than
	 * passing them on.
	 */
	public synchronized String refreshSystemInfo(){
		this.actionFlag = 1;
	    this.getSystemInfo();

	    this.actionFlag = 0;
	    return "success";
	}
	
	/**
	 * Writes 1 to the 23.0 ID; no lock, actionFlag or cache handling is done around it.
	 */
	public void rebootUnit(){
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
	}

	/**
	 * Selects the decoder channel through 104.6.2 and reloads its program list from the device for
	 * the given source. The entry is taken by vector position, not by getChannel, so it relies on
	 * initDecoderProgramInfos placing channel 0 at index 0 and channel 1 at index 1.
	 */
	public void getDecoderProgramInfos(int channel, int source){
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");

		DPM2008DecoderOutputInfoBean decoderOutInfoBean = getDecoderOutputInfoBean();
		Vector<DecoderProgramInfo> decoderProInfos = decoderOutInfoBean.getDecoderProgramInfos();
		DecoderProgramInfo decodeProgramInfo = decoderProInfos.elementAt(channel);
		Vector<ProgramListBean> programInfos = decodeProgramInfo.getDecoderProgramInfos();
		getDecoderProgramInfos(source, programInfos);
		decodeProgramInfo.setDecoderProgramInfos(programInfos);
	}

	/**
	 * Exceptions from either part are printed and swallowed, so a failure while reading lock
	 * states also skips the polling-setting step.
	 */
	private void getStatusInfo(){
	    try{
		      getInputStates();

		      getStatusSettingInfo();
	    }
	    catch (Exception e) {
	      e.printStackTrace();
	    }
	}

    /**
     * Ensures the state bean holds exactly two TunerInStateInfo entries before fillInputStatus
     * indexes them with elementAt(0) and elementAt(1); any other size, including empty, rebuilds
     * the pair.
     */
    public void getInputStates(){
	    DPM2008StateInfoBean abstractStatusInfoBean = getStateInfoBean();
	    Vector<TunerInStateInfo> tunerInStateInfos = abstractStatusInfoBean.getTunerInStateInfos();
	    if (tunerInStateInfos == null) {
	      tunerInStateInfos = new Vector<TunerInStateInfo>();
	    }
	    if (tunerInStateInfos.size() != 2){
	    	this.initTunerInStateInfo(tunerInStateInfos);
	    }
	    this.fillInputStatus(tunerInStateInfos);
    }

    /**
     * Resolves the polling setting without reading the device: an unset enable value of -1 becomes
     * 1, the period is taken from defaultQueryPeriod, and setPollingEnable starts or stops the
     * periodic query to match. For example, a stored enable of -1 with defaultQueryPeriod 5000
     * ends with enable 1, period 5000 and the auto query started.
     */
    private void getStatusSettingInfo(){
	    DPM2008StateInfoBean abstractStatusInfoBean = getStateInfoBean();

	    StatusSettingInfo statusSettingInfo = abstractStatusInfoBean.getStatusSettingInfo();
	    // A StatusSettingInfo created here is attached to the bean at the end of the method.
	    if (statusSettingInfo == null) {
	      statusSettingInfo = new StatusSettingInfo();
	    }

		int pollingEnable = 0;
	    int pollingPeriod = 0;


	    pollingEnable = statusSettingInfo.getPollingEnable();
	    if(pollingEnable == -1){
	    	pollingEnable = 1;
	    }

	    pollingPeriod = Long.valueOf(this.defaultQueryPeriod).intValue();

	    statusSettingInfo.setPollingEnable(pollingEnable);
	    statusSettingInfo.setPollingPeriod(pollingPeriod);

	    this.setPollingEnable(pollingEnable);
	    // Reading the period back from the bean into defaultQueryPeriod leaves the two equal after
	    // this method.
	    pollingPeriod = statusSettingInfo.getPollingPeriod();

	    this.defaultQueryPeriod = Integer.valueOf(pollingPeriod).longValue();

	    abstractStatusInfoBean.setStatusSettingInfo(statusSettingInfo);
	}

    /**
     * Replaces the contents with a channel 0 and a channel 1 entry, in that order, giving the size
     * of 2 that getInputStates checks.
     */
    private void initTunerInStateInfo(Vector<TunerInStateInfo> tunerInStateInfos) {
	    tunerInStateInfos.removeAllElements();
	    TunerInStateInfo inStateInfo = new TunerInStateInfo(0);
	    tunerInStateInfos.addElement(inStateInfo);

	    inStateInfo = new TunerInStateInfo(1);
	    tunerInStateInfos.addElement(inStateInfo);

	    tunerInStateInfos.trimToSize();
	}

    /**
     * For each of the two channels: select it via 104.2.2, read lock and input type, and read the
     * bit rates, packet length and the cn, ebNo and ber reports only when lock is 1.
     * inputTypeSwitch turns the type into the name passed to TunerRSSI with each report.
     */
    private void fillInputStatus(Vector<TunerInStateInfo> tunerInStateInfos) {
	    DPM2008StateInfoBean abstractStatusInfoBean = getStateInfoBean();
	    if (tunerInStateInfos != null) {
		      // The bound is fixed at 2, so a shorter vector would throw at elementAt;
		      // getInputStates guarantees the size before calling.
		      for (int i = 0; i < 2; ++i) {
				  TunerInStateInfo tunerInStateInfo =tunerInStateInfos.elementAt(i);

				  int channel = i;
				  sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");

				  int lock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");

				  tunerInStateInfo.setLock(lock);

				  int tunerType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
				  tunerInStateInfo.setInputType(tunerType);

				  String type = inputTypeSwitch(tunerType);

				  // Unknown input types have no name; the empty string keeps TunerRSSI from
				  // receiving null.
				  type = type == null ? "" : type;

				  if (lock == 1) {
					    int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
					    int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0");
					    int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");

					    int cnReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
					    int ebNoReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
					    int berReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0");

					    tunerInStateInfo.setTotalBitRate(totalBitRate);

					    tunerInStateInfo.setValidBitRate(validBitRate);
					    tunerInStateInfo.setPackageLength(packageLength);
					    tunerInStateInfo.setCn(TunerRSSI.getTunerCn(type, cnReport));
					    tunerInStateInfo.setEbNo(TunerRSSI.getTunerEbNo(type, ebNoReport));
					    tunerInStateInfo.setBer(TunerRSSI.getTunerBER(type, berReport, this.getDeviceType()));
				  } else {
					    tunerInStateInfo.setTotalBitRate(0);
					    tunerInStateInfo.setValidBitRate(0);
					    tunerInStateInfo.setPackageLength(0);
					    tunerInStateInfo.setCn(TunerRSSI.getTunerCn(type, 0));
					    tunerInStateInfo.setEbNo(TunerRSSI.getTunerEbNo(type, 0));
					    tunerInStateInfo.setBer("");
				  }
				  // Signal strength is read for both locked and unlocked channels.
				  int strengthReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
				  int deviceType = this.getDeviceType();
				  tunerInStateInfo.setStrength(TunerRSSI.getTunerStrength(type, strengthReport));
		      }
	    }
	    abstractStatusInfoBean.setTunerInStateInfos(tunerInStateInfos);
  }

    /**
     * Refreshes only the RF lock status of channels 0 and 1; the other RF fields keep their last
     * values.
     */
    private void getRFStatus(){
    	this.getRFStateByChannel(0);
    	this.getRFStateByChannel(1);
    }

    /**
     * Selects the channel (the 1001.1.1 selector) and reads its RF lock status.
     */
    private void getRFStateByChannel(int channel){
    	sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
    	DPM2008RfOutputInfoBean rfOutInfoBean = getRfOutputInfoBean();
        ModulationOutputInfo modulateOutInfo = getModulationInfoBy(rfOutInfoBean.getModulationOutputInfos(), channel);

        int rfLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.5.0");
        if(rfLock == -1){
        	rfLock = 0;
        }
        RFOutputInfo rfOutInfo = modulateOutInfo.getRfOutputInfo();

        rfOutInfo.setStatus(rfLock);
    }

	/**
	 * Maps the input-type code read from 104.2.1 to a name: 1, 2, 3, 5 and 0x10005 each have one,
	 * anything else returns null. 0x10005 equals 65541, the constant getTunerInInfo switches on.
	 */
	private String inputTypeSwitch(int type){
	    String strType = null;
	    switch (type){
	    	case 1 :
	    		strType = "DVB-S";
	    		break;
		    case 2:
		    	strType = "DVB-C";
		    	break;
		    case 3:
		    	strType = "DVB-T";
		    	break;
		    case 5:
		    	strType = "DVB-S2-BAIYI";
		    	break;
		    case 0x10005:
		    	strType = "DVB-S2-SAMSUNG";
		    	break;
	    }
	    return strType;
	}

  /**
   * Rebuilds in_ProgramInfos from input sources 0, 1, 2 and 3 in that order, all tagged "In". An
   * exception stops the remaining sources but keeps programs already added, so the cache can end
   * up with fewer than four sources.
   */
  private void initInProgramInfo(){
    try {
      int sourceChannel = -2;
      SIModel si = null;
	      // clearInInfos runs and the cache is emptied on each full read, before any source is
	      // loaded.
	      this.clearInInfos();
	      this.in_ProgramInfos.removeAllElements();
	      sourceChannel = 0;
	      si = this.chnMdlBuilder.initSiInModel(sourceChannel);
	      this.programDispose4GetIF.fillProgramInfos(sourceChannel, si, this.in_ProgramInfos, "In");

	      sourceChannel = 1;
	      si = this.chnMdlBuilder.initSiInModel(sourceChannel);
	      this.programDispose4GetIF.fillProgramInfos(sourceChannel, si, this.in_ProgramInfos, "In");

	      sourceChannel = 2;
	      si = this.chnMdlBuilder.initSiInModel(sourceChannel);
	      this.programDispose4GetIF.fillProgramInfos(sourceChannel, si, this.in_ProgramInfos, "In");

	      sourceChannel = 3;
	      si = this.chnMdlBuilder.initSiInModel(sourceChannel);
	      this.programDispose4GetIF.fillProgramInfos(sourceChannel, si, this.in_ProgramInfos, "In");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the input vector when missing or not of size 2, reads both tuners into it and stores it
   * back on the bean, so later set methods can find channels 0 and 1.
   */
  private void getInputInfo() {
	    try{
	    	logger.info("get input info");
		    DPM2008InputInfoBean inputInfoBean = getInputInfoBean();
		    Vector<TunerInputInfo> inputTunerInfos = inputInfoBean.getTunerInputInfos();
		    if (inputTunerInfos == null) {
		      inputTunerInfos = new Vector<TunerInputInfo>();
		    }
		    // Any size but 2, including 0 for a new vector, rebuilds channels 0 and 1 and drops
		    // the existing entries.
		    if(inputTunerInfos.size() != 2){
		    	this.initTunerInInfo(inputTunerInfos);
		    }
		    this.getTunerInInfo(inputTunerInfos);

		    inputInfoBean.setTunerInputInfos(inputTunerInfos);
	    }catch (Exception e){
	    	e.printStackTrace();
	    }
  }


	private void initTunerInInfo(Vector<TunerInputInfo> inputTunerInfos0) {
		    inputTunerInfos0.removeAllElements();
		    TunerInputInfo tunerInInfo = new TunerInputInfo(0);
		    inputTunerInfos0.addElement(tunerInInfo);

		    tunerInInfo = new TunerInputInfo(1);
		    inputTunerInfos0.addElement(tunerInInfo);

		    inputTunerInfos0.trimToSize();
	}

  /**
   * Same build-if-needed pattern as getInputInfo, for the two CI entries.
   */
  private void getCiOutputInfo(){
	    try{
	    	logger.info("get ci output info");
		    DPM2008CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		    Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		    if (ciOutputInfos == null) {
		      ciOutputInfos = new Vector<CiOutputInfo>();
		    }
		    if(ciOutputInfos.size() != 2){
		    	this.initCiOutInfo(ciOutputInfos);
		    }
		    // Type 1 copies program lists from in_ProgramInfos, which initInProgramInfo filled
		    // just before in getData.
		    this.getCiOutInfo(ciOutputInfos, 1);

		    ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
	    }catch (Exception e){
	    	e.printStackTrace();
	    }
  }

  /**
   * Reads audio, decoder program, video and BISS settings in that order; an exception in one skips
   * the later ones for this call. initPorgram 1 copies program lists from the cache, 0 reloads
   * them from the device.
   */
  private void getDecoderOutputInfo(int initPorgram){
	  try{
		  logger.info("get decoder output info");
		  getAudioOutputInfo();

		  getDecoderProgramInfo(initPorgram);

		  getVideoOutputInfo();

		  getBissInfo();
	  }catch (Exception e){
		  e.printStackTrace();
	  }
  }

  /**
   * Unlike the other areas, the modulation vector is built only when it is null, with no size
   * check, and only NullPointerException is caught.
   */
  private void getRFOutputInfo(){
	  try{
		  logger.info("get rf output info");
			DPM2008RfOutputInfoBean rfOutputInfoBean = getRfOutputInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = rfOutputInfoBean.getModulationOutputInfos();
			if (modulationOutputInfos == null) {
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
				initRfOutInfo(modulationOutputInfos);
			}

			getRfOutInfo(modulationOutputInfos);

			rfOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
	  }catch (NullPointerException npe) {
		  npe.printStackTrace();
	  }
  }

  /**
   * Reads unit name, serial number, versions, addresses, MAC, module number and chest temperature.
   * The main version goes onto a SystemInfo object that is set on the bean at the end, while the
   * other values go straight onto the bean.
   */
  private void getSystemInfo(){
	  try{
		  logger.info("get system info");
		  DPM2008SystemInfoBean sysInfoBean = getSystemInfoBean();

		  int deviceType = getDeviceType();

		  sysInfoBean.setDeviceType(deviceType);

		  SystemInfo sysInfo = sysInfoBean.getSystemInfo();
		  if (sysInfo == null) {
			sysInfo = new SystemInfo();
		  }

		  String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
		  sysInfoBean.setUnitName(unitName);
		  byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
		  int[] ints = null;
		  int result = 0;
		  String serialNumber = "";
		  // A null buffer leaves the serial number as the empty string.
		  if (buffer != null){

			  int length = buffer.length;
			  // longer buffers carry the serial number as text, shorter ones as a little-endian integer
			  if (length > 4){
				  serialNumber = new String(buffer);
			  }else{
				  ints = Translate.BuffertoInt(buffer);
				  // Example: if BuffertoInt yields {0x10, 0x27, 0x00, 0x00}, the result is
				  // (0<<24)|(0<<16)|(0x27<<8)|0x10 = 0x2710 = 10000, stored as "10000".
				  result = (ints[3] <<24) | (ints[2]<<16) | (ints[1]<<8) | (ints[0]);
				  serialNumber = String.valueOf(result);
			  }
		  }
		  // trim() strips leading and trailing characters up to space, which covers NUL padding in
		  // the text form.
		  sysInfoBean.setSerialNumber(serialNumber.trim());

		  String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");

		  sysInfoBean.setFpgaVersion(fpgaVersion);

		  String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
		  sysInfoBean.setMcuVersion(mcuVersion);

		  buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.10.0");
		  String mainVersion = "";
		  if(buffer != null) {
			  try{
				  // ISO-8859-1 maps each byte to one character, so every byte of the buffer
				  // appears in the string; the catch covers the checked encoding exception of this
				  // String constructor.
				  mainVersion = new String(buffer, "ISO-8859-1");
			  }catch (Exception e) {
				e.printStackTrace();
				mainVersion = "";
			}
		  }
		  sysInfo.setMainVersion(mainVersion);

		  mainVersion = null;

		  String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
		  sysInfoBean.setDeviceIp(deviceIp);

		  String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
		  sysInfoBean.setSubnetMask(subnetMask);

		  String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
		  sysInfoBean.setGateway(gateway);

		  String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
		  sysInfoBean.setMacAddress(macAddress);

		  String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
		  sysInfoBean.setTrapIp(trapIp);

		  int moduleNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.28.0");
		  sysInfoBean.setModuleNumber(moduleNumber);
		  getChestTemperature();

		  sysInfoBean.setSystemInfo(sysInfo);
		  sysInfo = null;

	  }catch (Exception e){
	    	e.printStackTrace();
	  }
  }

	/**
	 * Stores the 29.0 reading as the system bean's chest temperature; it runs in getSystemInfo and
	 * in each getStatus poll.
	 */
	private void getChestTemperature(){
		getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.5.0");
		int chestTemperature = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.29.0");
		
		DPM2008SystemInfoBean sysInfoBean = getSystemInfoBean();
		
		sysInfoBean.setChestTemperature(chestTemperature);
	}

  /**
   * Reads channel 0 then channel 1; each call catches its own exceptions, so a failure on channel
   * 0 still lets channel 1 be read.
   */
  private void getTunerInInfo(Vector<TunerInputInfo> inputTunerInfos0) {
	  getTunerInInfo(inputTunerInfos0, 0);
	  getTunerInInfo(inputTunerInfos0, 1);
  }

    /**
     * Selects the channel via 104.2.2, records the input type, then reads only the parameter group
     * for that type into its sub-object, creating it when absent. The other sub-objects keep their
     * old values, and a type outside the five cases reads nothing further.
     */
    private void getTunerInInfo(Vector<TunerInputInfo> inputTunerInfos0, int i) {
    	try{
    	    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
		    TunerInputInfo tunerInInfo = getTunerInInfoBy(inputTunerInfos0, i);

		    int inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		    tunerInInfo.setInputType(inputType);

		    switch (inputType) {
			      case 1 : {
					    TunerSInputInfo tunerSInInfo = tunerInInfo.getTunerSInfo();
					    if (tunerSInInfo == null) {
					      tunerSInInfo = new TunerSInputInfo();
					    }
					    getTunerSInInfo(tunerSInInfo);

					    tunerInInfo.setTunerSInfo(tunerSInInfo);
		    			break;
			      	}
			      case 2 :{
					    TunerCInputInfo tunerCInInfo = tunerInInfo.getTunerCInfo();
					    if (tunerCInInfo == null) {
					      tunerCInInfo = new TunerCInputInfo();
					    }
					    getTunerCInInfo(tunerCInInfo);

					    tunerInInfo.setTunerCInfo(tunerCInInfo);

			    		break;
				      }
			      case 3 : {
					    TunerTInputInfo tunerTInInfo = tunerInInfo.getTunerTInfo();
					    if (tunerTInInfo == null) {
					      tunerTInInfo = new TunerTInputInfo();
					    }
					    getTunerTInInfo(tunerTInInfo);

					    tunerInInfo.setTunerTInfo(tunerTInInfo);

			    		break;
				      }
			      case 5 : {
			    	  TunerS2BaiYiInputInfo tunerS2BaiYiInfo = tunerInInfo.getTunerS24BaiYiInputInfo();
			    	  if (tunerS2BaiYiInfo == null) {
			    		  tunerS2BaiYiInfo = new TunerS2BaiYiInputInfo();
			    	  }
					    getTunerS2BaiYiInInfo(tunerS2BaiYiInfo);

					    tunerInInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInfo);

			    		break;
			    	}
			      // 65541 is 0x10005, the second S2 type named by inputTypeSwitch.
			      case  65541: {
			    	  TunerS2SamsungInputInfo tunerS2SamsungInfo = tunerInInfo.getTunerS24SamsungInputInfo();
			    	  if (tunerS2SamsungInfo == null) {
			    		  tunerS2SamsungInfo = new TunerS2SamsungInputInfo();
			    	  }
					    getTunerS2SamsungInputInfo(tunerS2SamsungInfo);

					    tunerInInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInfo);		    		
					    
					    break;
			    	}
		    }
    	}catch (Exception e){
    		e.printStackTrace();
    	}
	}

    /**
     * Reads the 104.3.x IDs, which answer for whichever channel the 104.2.2 selector last
     * received, so the caller must select first.
     */
    private void getTunerSInInfo(TunerSInputInfo s) {
	    int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");

	    int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");

	    int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
	    int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");

	    int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");

	    int tuner22 = -1;

	    updateTunerSInputInfo(s, lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz, tuner22);
    }

	private void getTunerCInInfo(TunerCInputInfo c){
	    int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");

	    int cableFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");

	    int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");

	    updateTunerCInputInfo(c, constellation, cableFrequency, symbolRate);
	}

	private void getTunerTInInfo(TunerTInputInfo t) {
	    int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
	    int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");

	    updateTunerTInputInfo(t, frequency, bandWidth);
	}

	/**
	 * Reads all nine 104.14.x values, including operation mode, pilot and roll-off whatever the
	 * demodulator mode is.
	 */
	private void getTunerS2BaiYiInInfo(TunerS2BaiYiInputInfo s2){
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		int demodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		int operationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		int pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		int rollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");

		int tuner22 = -1;
		updateTunerS24BaiYiInputInfo(s2, lnbFrequency, satelliteFrequency, symbolRate,
				lnbVoltage, lnb22KHz, tuner22, demodulatorMode, operationMode, pilot, rollOffFactor);
	}

	/**
	 * Reads only the first five 104.14.x values shared with the type-5 path.
	 */
	private void getTunerS2SamsungInputInfo(TunerS2SamsungInputInfo s2){
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");

		int tuner22 = -1;
		updateTunerS24SamsungInputInfo(s2, lnbFrequency, satelliteFrequency, symbolRate,
				lnbVoltage, lnb22KHz, tuner22);
	}

  /**
   * type is passed through for both channels: 1 copies program lists from in_ProgramInfos, 0
   * reloads them from the device.
   */
  private void getCiOutInfo(Vector<CiOutputInfo> ciOutputInfos, int type){
	    getCiOutInfo(ciOutputInfos, 0, type);
	    getCiOutInfo(ciOutputInfos, 1, type);
  }

  /**
   * Selects the CI channel via 104.6.3, then reads the slot program numbers and slot name for it.
   * A type other than 0 or 1 leaves the program list as it was.
   */
  private void getCiOutInfo(Vector<CiOutputInfo> ciOutputInfos, int i, int type) {
	  try{
		    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");

		    CiOutputInfo ciOutInfo = getCiOutputInfoBy(ciOutputInfos, i);
		    Vector<AgentPNInfoMapping> pnInfoMappings = ciOutInfo.getSlot1Pns();
		    if(pnInfoMappings == null){
		    	pnInfoMappings = new Vector<AgentPNInfoMapping>();
		    }

		    // Program numbers for this slot are read into the existing or new vector, which is
		    // then set back on the CI entry.
		    this.getSlotPns(i, pnInfoMappings);

		    ciOutInfo.setSlot1Pns(pnInfoMappings);

		    String slot1Name = this.getSlotName(i);

		    ciOutInfo.setSlot1Name(slot1Name);

		    Vector<ProgramListBean> ciProgramInfos = ciOutInfo.getCiProgramInfos();
		    if(ciProgramInfos == null){
		    	ciProgramInfos = new Vector<ProgramListBean>();
		    }

		    // type 1 filters the cached input programs, type 0 reloads them from the device
		    if(type == 1){
		    	this.fillCiProgramInfos(i, ciProgramInfos);
		    }else if(type == 0){
		    	// CI channel 0 maps to program source 2 and channel 1 to source 3, the same
		    	// pairing fillCiProgramInfos uses.
		    	if(i == 0){
		    		this.getCiProgramInfos(2, ciProgramInfos);
		    	}else if (i == 1){
		    		this.getCiProgramInfos(3, ciProgramInfos);
		    	}
		    }

		    ciOutInfo.setCiProgramInfos(ciProgramInfos);
	  }catch (Exception e){
		  e.printStackTrace();
	  }
  }


  /**
   * Builds the two decoder entries when the size is not 2, reads each channel, then sets the
   * vector back on the bean.
   */
  private void getDecoderProgramInfo(int initPorgram) {
	    DPM2008DecoderOutputInfoBean decoderOutputInfoBean = getDecoderOutputInfoBean();
	    Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutputInfoBean.getDecoderProgramInfos();
	    if (decoderProgramInfos == null) {
	      decoderProgramInfos = new Vector<DecoderProgramInfo>();
	    }

	    if(decoderProgramInfos.size() != 2){
	    	this.initDecoderProgramInfos(decoderProgramInfos);
	    }

	    getDecoderProgramInfo(decoderProgramInfos, 0, initPorgram);
	    getDecoderProgramInfo(decoderProgramInfos, 1, initPorgram);

	    decoderOutputInfoBean.setDecoderProgramInfos(decoderProgramInfos);
  }

  private void getVideoOutputInfo() {
	    DPM2008DecoderOutputInfoBean decoderOutputInfoBean = getDecoderOutputInfoBean();
	    Vector<VideoOutputInfo> videoOutInfos = decoderOutputInfoBean.getVideoOutInfos();
	    if (videoOutInfos == null) {
	      videoOutInfos = new Vector<VideoOutputInfo>();
	    }

	    if(videoOutInfos.size() != 2){
	    	this.initVideoOutputInfo(videoOutInfos);
	    }

	    getVideoOutputInfo(videoOutInfos, 0);
	    getVideoOutputInfo(videoOutInfos, 1);

	    decoderOutputInfoBean.setVideoOutInfos(videoOutInfos);
  }

  private void getAudioOutputInfo() {
	    DPM2008DecoderOutputInfoBean decoderOutputInfoBean = getDecoderOutputInfoBean();
	    Vector<AudioOutputInfo> audioOutInfos = decoderOutputInfoBean.getAudioOutInfos();
	    if (audioOutInfos == null) {
	      audioOutInfos = new Vector<AudioOutputInfo>();
	    }

	    if(audioOutInfos.size() != 2){
	    	this.initAudioOutputInfo(audioOutInfos);
	    }

	    getAudioOutputInfo(audioOutInfos, 0);
	    getAudioOutputInfo(audioOutInfos, 1);

	    decoderOutputInfoBean.setAudioOutInfos(audioOutInfos);
  }

  private void getBissInfo() {
	    DPM2008DecoderOutputInfoBean decoderOutputInfoBean = getDecoderOutputInfoBean();
	    Vector<BissInfo> bissInfos = decoderOutputInfoBean.getBissInfos();
	    if (bissInfos == null) {
	      bissInfos = new Vector<BissInfo>();
	    }

	    if(bissInfos.size() != 2){
	    	this.initBissInfo(bissInfos);
	    }

	    getBissInfo(bissInfos, 0);
	    getBissInfo(bissInfos, 1);

	    decoderOutputInfoBean.setBissInfos(bissInfos);
  }

  /**
   * Each channel is selected through 104.6.2 before its 104.9.x reads; the video, audio and BISS
   * readers repeat the same selection for their own reads.
   */
  private void getDecoderProgramInfo(Vector<DecoderProgramInfo> decoderProgramInfos, int i, int initPorgram) {
	    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");

	    DecoderProgramInfo decoderProgramInfo = getDecoderProgramInfoBy(decoderProgramInfos, i);

	    getDecoderProgramInfo(decoderProgramInfo, initPorgram);
  }

  /**
   * Reads the current source first because the program list depends on it: with initPorgram 1 only
   * sources 2 and 3 get a list from the cache and other sources leave it unchanged; with 0 the
   * list is reloaded from the device for any source.
   */
  private void getDecoderProgramInfo(DecoderProgramInfo decoderProgramInfo, int initPorgram) {
	    int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");

	    decoderProgramInfo.setSource(decoderSource);

	    Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo.getDecoderProgramInfos();

	    if (decoderProgramInfos == null) {
	      decoderProgramInfos = new Vector<ProgramListBean>();
	    }

	    if(initPorgram == 1){
	    	this.fillDecoderProgramInfos(decoderSource, decoderProgramInfos);
	    }else if(initPorgram == 0){
	    	this.getDecoderProgramInfos(decoderSource, decoderProgramInfos);
	    }

	    decoderProgramInfo.setDecoderProgramInfos(decoderProgramInfos);

	    // The program number is read after the list is filled, still under the 104.6.2 selection
	    // made by the caller.
	    int programInfo = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");

	    decoderProgramInfo.setProgram(programInfo);
  }

  private void getVideoOutputInfo(Vector<VideoOutputInfo> videoOutInfos, int i) {
	    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");

	    VideoOutputInfo videoOutputInfo = getVideoOutputInfoBy(videoOutInfos, i);

	    getVideoOutputInfo(videoOutputInfo);
  }

  private void getVideoOutputInfo(VideoOutputInfo outputInfo) {
	    int videoStandard = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");

	    outputInfo.setVideoStandard(videoStandard);

	    int screen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");

	    outputInfo.setScreen(screen);

	    String dvbSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
	    outputInfo.setDvbSubtitleLang(dvbSubtitleLang);

	    String ebuSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
	    outputInfo.setEbuSubtitleLang(ebuSubtitleLang);

	    int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
	    outputInfo.setSubtitlePriority(subtitlePriority);

	    int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
	    outputInfo.setVideoFailMode(videoFailMode);

	    // Close caption is read here although sinkDecoderOutputInfo never writes it.
	    int videoCloseCaption = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
	    outputInfo.setCloseCaption(videoCloseCaption);
  }

  private void getAudioOutputInfo(Vector<AudioOutputInfo> audioOutInfos, int i) {
	    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");

	    AudioOutputInfo audioOutputInfo = getAudioOutputInfoBy(audioOutInfos, i);

	    getAudioOutputInfo(audioOutputInfo);
  }

  private void getAudioOutputInfo(AudioOutputInfo outputInfo) {
	    int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");

	    outputInfo.setAudioLevel(audioLevel);


	    String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");

	    outputInfo.setAudioLang(audioLang);
  }

  private void getBissInfo(Vector<BissInfo> bissInfos, int i) {
	    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");

	    BissInfo bissInfo = getBissInfoBy(bissInfos, i);

	    getBissInfo(bissInfo);
  }

  /**
   * Only the BISS mode is read back; the cached keys and id come solely from
   * sinkDecoderOutputInfo.
   */
  private void getBissInfo(BissInfo bissInfo) {
	    int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
	    bissInfo.setBissMode(bissMode);
  }

  /**
   * Cache-only updates applied after successful writes; they send nothing to the agent.
   */
  private void updateDecoderProgramInfo(DecoderProgramInfo decoderProgramInfo, int source, int program){
	  decoderProgramInfo.setSource(source);
	  decoderProgramInfo.setProgram(program);
  }

  private void updateVideoOutputInfo(VideoOutputInfo videoOutInfo, int videoStandard, int videoScreen,
		  String dvbSubtitleLang, String ebuSubtitleLang, int subtitlePriority, int videoFaliMode){
	  videoOutInfo.setVideoStandard(videoStandard);
	  videoOutInfo.setScreen(videoScreen);
	  videoOutInfo.setDvbSubtitleLang(dvbSubtitleLang);
	  videoOutInfo.setEbuSubtitleLang(ebuSubtitleLang);
	  videoOutInfo.setSubtitlePriority(subtitlePriority);
	  videoOutInfo.setVideoFailMode(videoFaliMode);
  }

  private void updateAudioOutputInfo(AudioOutputInfo audioOutInfo, int audioLevel, String audioLang){
	  audioOutInfo.setAudioLevel(audioLevel);
	  audioOutInfo.setAudioLang(audioLang);
  }


  private void getRfOutInfo(Vector<ModulationOutputInfo> modulationOutputInfos) {
	  getRfOutInfo(modulationOutputInfos, 0);
	  getRfOutInfo(modulationOutputInfos, 1);
  }

  /**
   * Selects the RF channel via 1001.1.1 and records output mode 0, as no mode is read from the
   * device. A missing RFOutputInfo is created with the channel number.
   */
  private void getRfOutInfo(Vector<ModulationOutputInfo> modulationOutputInfos, int i) {
	    sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");

	    ModulationOutputInfo modulationOutInfo = getModulationInfoBy(modulationOutputInfos, i);

	    int modulationMode = 0;

	    modulationOutInfo.setOutputMode(modulationMode);

	    RFOutputInfo rfOutputInfo = modulationOutInfo.getRfOutputInfo();
	    if (rfOutputInfo == null) {
	      rfOutputInfo = new RFOutputInfo(i);
	    }
	    getRFOutputInfo(rfOutputInfo);

	    modulationOutInfo.setRfOutputInfo(rfOutputInfo);
  }

  private void getRFOutputInfo(RFOutputInfo rfOutputInfo) {
	    int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.1.0");

	    int attenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.2.0");

	    int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.3.0");

	    int vAAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.4.0");

	    updateRFOutputInfo(rfOutputInfo, frequency, attenuation, audioMode, vAAttenuation);

	    // An rfLock of -1 is stored as 0, the same mapping getRFStateByChannel applies.
	    int rfLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.5.0");
	    if(rfLock == -1){
	    	rfLock = 0;
	    }
	    rfOutputInfo.setStatus(rfLock);
  }

  private void updateRFOutputInfo(RFOutputInfo rfOutputInfo, int frequency, int attenuation, int audioMode, int vAAttenuation){

	    rfOutputInfo.setFrequency(frequency);
	    rfOutputInfo.setAttenuation(attenuation);
	    rfOutputInfo.setAudioMode(audioMode);
	    rfOutputInfo.setVAAttenuation(vAAttenuation);
  }

  /**
   * Slot 0 reads 104.11.3 and slot 1 reads 104.11.5, the IDs sinkCiOutputInfo writes; any other id
   * passes a null oid to getPns.
   */
  private void getSlotPns(int slotId, Vector<AgentPNInfoMapping> pnInfoMappings){
	  String oid = null;
	  if(slotId == 0){
		  oid = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
	  }else if (slotId == 1){
		  oid = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
	  }
	  this.getPns(oid, pnInfoMappings);
  }

  /**
   * Slot names come from 104.11.9 for slot 0 and 104.11.10 for slot 1; any other id passes a null
   * oid.
   */
  private String getSlotName(int slotId){
	  String oid = null;
	  if(slotId == 0){
		  oid = "1.3.6.1.4.1.1070.3.1.1.104.11.9.0";
	  }else if (slotId == 1){
		  oid = "1.3.6.1.4.1.1070.3.1.1.104.11.10.0";
	  }
	  return this.getSlotName(oid);
  }

  /**
   * Copies the cached programs of source 2 (channel 0) or 3 (channel 1) into programListBeans; any
   * other channel passes source -1.
   */
  private void fillCiProgramInfos(int inChannel, Vector<ProgramListBean> programListBeans){
	  int source = -1;
	  if(inChannel == 0){
		  source = 2;
	  }else if (inChannel == 1){
		  source = 3;
	  }
	  this.programDispose4GetIF.fillSpecifyInChnProgramInfos(source, this.in_ProgramInfos, programListBeans);
  }

  /**
   * Empties the list, then rebuilds it from a fresh SI model for the source; in_ProgramInfos is
   * not read or changed.
   */
  private void getCiProgramInfos(int source, Vector<ProgramListBean> programListBeans){
	  programListBeans.removeAllElements();

	  SIModel si = chnMdlBuilder.initSiInModel(source);

	  this.programDispose4GetIF.fillProgramInfos(source, si, programListBeans, "In");
  }

  private void fillDecoderProgramInfos(int source, Vector<ProgramListBean> programListBeans){
	  if(source == 2 || source == 3){
		  this.programDispose4GetIF.fillSpecifyInChnProgramInfos(source, this.in_ProgramInfos, programListBeans);
	  }
  }

  /**
   * Same device reload as getCiProgramInfos, used for the decoder program lists.
   */
  private void getDecoderProgramInfos(int source, Vector<ProgramListBean> programListBeans){
	  programListBeans.removeAllElements();

	  SIModel si = chnMdlBuilder.initSiInModel(source);

	  this.programDispose4GetIF.fillProgramInfos(source, si, programListBeans, "In");
  }

  /**
   * Each init method like this one clears its vector and adds the channel 0 and channel 1 entries
   * in that order, the two-entry layout that the readers check and the getBy lookups rely on.
   */
  private void initCiOutInfo(Vector<CiOutputInfo> ciOutputInfos0) {
	    ciOutputInfos0.removeAllElements();

	    CiOutputInfo ciOutInfo = new CiOutputInfo(0);
	    ciOutputInfos0.addElement(ciOutInfo);

	    ciOutInfo = new CiOutputInfo(1);
	    ciOutputInfos0.addElement(ciOutInfo);

	    ciOutputInfos0.trimToSize();
	  }

  private void initDecoderProgramInfos(Vector<DecoderProgramInfo> decoderProgramInfo0){
	  decoderProgramInfo0.removeAllElements();

	  DecoderProgramInfo decoderProgramInfo = new DecoderProgramInfo(0);

	  decoderProgramInfo0.addElement(decoderProgramInfo);

	  decoderProgramInfo = new DecoderProgramInfo(1);

	  decoderProgramInfo0.addElement(decoderProgramInfo);

	  decoderProgramInfo0.trimToSize();
  }

  private void initVideoOutputInfo(Vector<VideoOutputInfo> videoOutInfos0){
	  videoOutInfos0.removeAllElements();

	  VideoOutputInfo videoOutInfo = new VideoOutputInfo(0);

	  videoOutInfos0.addElement(videoOutInfo);

	  videoOutInfo = new VideoOutputInfo(1);

	  videoOutInfos0.addElement(videoOutInfo);

	  videoOutInfos0.trimToSize();
  }

  private void initAudioOutputInfo(Vector<AudioOutputInfo> audioOutInfos0){
	  audioOutInfos0.removeAllElements();

	  AudioOutputInfo audioOutInfo = new AudioOutputInfo(0);

	  audioOutInfos0.addElement(audioOutInfo);

	  audioOutInfo = new AudioOutputInfo(1);

	  audioOutInfos0.addElement(audioOutInfo);

	  audioOutInfos0.trimToSize();
  }

  private void initBissInfo(Vector<BissInfo> bissInfos0){
	  bissInfos0.removeAllElements();

	  BissInfo bissInfo = new BissInfo(0);

	  bissInfos0.addElement(bissInfo);

	  bissInfo = new BissInfo(1);

	  bissInfos0.addElement(bissInfo);

	  bissInfos0.trimToSize();
  }

  /**
   * Adds channels 0 and 1 without clearing, so it is called only on a freshly made vector.
   */
  private void initRfOutInfo(Vector<ModulationOutputInfo> modulationOutputInfos0) {
	    ModulationOutputInfo modulationOutInfo = new ModulationOutputInfo(0);

	    modulationOutputInfos0.addElement(modulationOutInfo);

	    modulationOutInfo = new ModulationOutputInfo(1);
	    modulationOutputInfos0.addElement(modulationOutInfo);
  }

  /**
   * Linear search by getChannel that returns null when no entry matches; the callers use the
   * result without a null check.
   */
  private TunerInputInfo getTunerInInfoBy(Vector<TunerInputInfo> inputTunerInfos0, int i) {
	    Iterator<TunerInputInfo> it = null;
	    it = inputTunerInfos0.iterator();
	    while (it.hasNext()) {
	      TunerInputInfo tunerInInfo = it.next();
	      if (tunerInInfo.getChannel() == i) {
	        return tunerInInfo;
	      }
	    }
	    return null;
  }

  private CiOutputInfo getCiOutputInfoBy(Vector<CiOutputInfo> ciOutInfos, int i) {
	    Iterator<CiOutputInfo> it = null;

	    it = ciOutInfos.iterator();
	    while (it.hasNext()) {
	      CiOutputInfo ciOutputInfo = it.next();
	      if (ciOutputInfo.getChannel() == i) {
	        return ciOutputInfo;
	      }
	    }
	    return null;
  }

  private DecoderProgramInfo getDecoderProgramInfoBy(Vector<DecoderProgramInfo> decoderProgramInfos, int i){
	  Iterator<DecoderProgramInfo> it = null;

	    it = decoderProgramInfos.iterator();
	    while (it.hasNext()) {
	    	DecoderProgramInfo decoderProgramInfo = it.next();
	      if (decoderProgramInfo.getChannel() == i) {
	        return decoderProgramInfo;
	      }
	    }
	    return null;
  }

  private VideoOutputInfo getVideoOutputInfoBy(Vector<VideoOutputInfo> videoOutInfos, int i){
	  Iterator<VideoOutputInfo> it = null;

	    it = videoOutInfos.iterator();
	    while (it.hasNext()) {
	    	VideoOutputInfo videoOutInfo = it.next();
	      if (videoOutInfo.getChannel() == i) {
	        return videoOutInfo;
	      }
	    }
	    return null;
  }

  private BissInfo getBissInfoBy(Vector<BissInfo> bissInfos, int i){
	  Iterator<BissInfo> it = null;
	    it = bissInfos.iterator();
	    while (it.hasNext()) {
	    	BissInfo bissInfo = it.next();
	      if (bissInfo.getChannel() == i) {
	        return bissInfo;
	      }
	    }
	    return null;
  }


  /**
   * Same search as the other lookups, done through an Enumeration.
   */
  private ModulationOutputInfo getModulationInfoBy(Vector<ModulationOutputInfo> modulationOutputInfos, int id) {
	    Enumeration<ModulationOutputInfo> elements = modulationOutputInfos.elements();
	    while (elements.hasMoreElements()) {
	      ModulationOutputInfo modulationOutputInfo = elements.nextElement();

	      if (modulationOutputInfo.getChannel() == id) {
	        return modulationOutputInfo;
	      }
	    }
	    return null;
  }

  /**
   * Polling setting 1 runs the periodic status query, any other value stops it.
   */
  private void setPollingEnable(int pollingEnable) {
	  if (pollingEnable == 1) {
		  startAutoQuery();
	  } else {
		  stopAutoQuery();
	  }
  }

  /**
   * Index 0 holds the state bean because initBeans adds it first; the cast fails if the content
   * model holds its beans in another order.
   */
  private DPM2008StateInfoBean getStateInfoBean() {
	    AgentContentModel content = this.agent.getContentModel();

	    DPM2008StateInfoBean stateBeans = (DPM2008StateInfoBean)content.getContentBeanAt(0);

	    return stateBeans;
  }

  /**
   * Index 1, matching the second addBean call in initBeans; the other public getters follow the
   * same order up to index 5.
   */
  public  DPM2008InputInfoBean getInputInfoBean(){
	  	AgentContentModel content = this.agent.getContentModel();
	  	DPM2008InputInfoBean inputInfoBean = (DPM2008InputInfoBean)content.getContentBeanAt(1);
	  	return inputInfoBean;
  }

  public  DPM2008CiOutputInfoBean getCiOutputInfoBean() {
	  AgentContentModel content = this.agent.getContentModel();
	  DPM2008CiOutputInfoBean ciOutInfoBean = (DPM2008CiOutputInfoBean)content.getContentBeanAt(2);

	  return ciOutInfoBean;
  }

  public  DPM2008DecoderOutputInfoBean getDecoderOutputInfoBean() {
	  AgentContentModel content = this.agent.getContentModel();
	  DPM2008DecoderOutputInfoBean decoderOutInfoBean = (DPM2008DecoderOutputInfoBean)content.getContentBeanAt(3);

	  return decoderOutInfoBean;
  }

  public  DPM2008RfOutputInfoBean getRfOutputInfoBean() {
	  AgentContentModel content = this.agent.getContentModel();
	  DPM2008RfOutputInfoBean rfOutInfoBean = (DPM2008RfOutputInfoBean)content.getContentBeanAt(4);

	  return rfOutInfoBean;
  }

  public  DPM2008SystemInfoBean getSystemInfoBean () {
	  AgentContentModel content = this.agent.getContentModel();
	  DPM2008SystemInfoBean sysInfoBean = (DPM2008SystemInfoBean)content.getContentBeanAt(5);

	  return sysInfoBean;
  }

/**
 * Periodic status poll. While the agent is ALIVE and no action is marked, it refreshes tuner lock
 * states, RF lock states and the chest temperature. For a DEAD agent it replaces both status areas
 * with placeholder entries, so earlier readings no longer show.
 */
@Override
protected void getStatus() {
	  // actionFlag keeps the poll from interleaving its channel-select writes with a user action
	  // that is in progress. The poll and the user actions are synchronized on this producer, so a
	  // user action that starts after the check waits for the poll, or the poll for it.
	  if(this.agent.getStatus() == AgentDelegate.ALIVE && this.actionFlag == 0){
		  synchronized(this){
			  this.actionFlag = 1;
			  this.getInputStates();

			  this.getRFStatus();

			  this.getChestTemperature();
			  this.actionFlag = 0;
		  }
		  // The 2000 ms pause runs after the synchronized block ends, so user actions are not held
		  // up by it.
		  sleep(2000L);
	  }
	  DPM2008StateInfoBean stateBean = getStateInfoBean();
	  DPM2008RfOutputInfoBean rfOutputInfoBean = getRfOutputInfoBean();
	  if(this.agent.getStatus() == AgentDelegate.DEAD){
		   Vector<TunerInStateInfo> tunerInfos = stateBean.getTunerInStateInfos();
	    	if(tunerInfos != null){
	    		// The old vector is emptied before being replaced, so any holder of the previous
	    		// reference sees an empty list.
	    		tunerInfos.removeAllElements();
	    	}
	    	tunerInfos = new Vector<TunerInStateInfo>();

	    	// Two default entries keep the state area at two tuner entries while the agent is
	    	// DEAD.
	    	TunerInStateInfo t = new TunerInStateInfo();
	    	TunerInStateInfo t1 = new TunerInStateInfo();

	    	tunerInfos.add(t);
	    	tunerInfos.add(t1);

	    	stateBean.setTunerInStateInfos(tunerInfos);

	    	Vector<ModulationOutputInfo> modulationOutputInfos = rfOutputInfoBean.getModulationOutputInfos();
	    	if(modulationOutputInfos != null){
	    		// The existing modulation vector is reused and refilled here, unlike the tuner
	    		// states, which get a new vector.
	    		modulationOutputInfos.removeAllElements();
	    	}else{
	    		modulationOutputInfos = new Vector<ModulationOutputInfo>();
	    	}

	    	ModulationOutputInfo m1 = new ModulationOutputInfo();
	    	RFOutputInfo rf1 = m1.getRfOutputInfo();
	    	if(rf1 == null){
	    		rf1 = new RFOutputInfo();
	    	}

	    	// Both RF placeholders are zeroed field by field and tagged with channels 0 and 1.
	    	rf1.setAttenuation(0);
		    rf1.setAudioMode(0);
		    rf1.setFrequency(0);
		    rf1.setVAAttenuation(0);
		    rf1.setChannel(0);
		    rf1.setStatus(0);

		    m1.setChannel(0);
		    m1.setRfOutputInfo(rf1);

		    modulationOutputInfos.add(m1);

		    ModulationOutputInfo m2 = new ModulationOutputInfo();

		    RFOutputInfo rf2 = m2.getRfOutputInfo();
	    	if(rf2 == null){
	    		rf2 = new RFOutputInfo();
	    	}
	    	rf2.setChannel(1);
	    	rf2.setAttenuation(0);
		    rf2.setAudioMode(0);
		    rf2.setFrequency(0);
		    rf2.setVAAttenuation(0);
		    rf2.setStatus(0);
		    m1.setChannel(0);
		    m2.setRfOutputInfo(rf2);
		    m2.setChannel(1);

		    modulationOutputInfos.add(m2);
		    rfOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
	  }
}

/**
 * Rebinds each decoder program entry to the bean's UI as its property-change listener, removing
 * listeners first so repeated calls do not stack them. getUi() is cast to PropertyChangeListener.
 */
public void updateDecoderProgramListener() {
	DPM2008DecoderOutputInfoBean decoderOutInfoBean = this.getDecoderOutputInfoBean();

	Vector<DecoderProgramInfo> decoderProInfos = decoderOutInfoBean.getDecoderProgramInfos();

	PropertyChangeListener listener = (PropertyChangeListener)decoderOutInfoBean.getUi();

	for(DecoderProgramInfo dinfo : decoderProInfos){
		dinfo.removeAllPropertyChangeListener();
		dinfo.addPropertyChangeListener(listener);
	}

}

/**
 * Same rebinding for the RFOutputInfo of each modulation entry; an entry without an RFOutputInfo
 * would throw at the remove call.
 */
public void updateModulationOutputListener(){
	DPM2008RfOutputInfoBean rfOutInfoBean = this.getRfOutputInfoBean();

	Vector<ModulationOutputInfo> modulationOutInfos = rfOutInfoBean.getModulationOutputInfos();

	PropertyChangeListener listener = (PropertyChangeListener)rfOutInfoBean.getUi();

	for(ModulationOutputInfo m : modulationOutInfos){
		RFOutputInfo rf = m.getRfOutputInfo();

		rf.removeAllPropertyChangeListener();
		rf.addPropertyChangeListener(listener);
	}
}

/**
 * Empty override, so no reference update is done for this device.
 */
@Override
public void updateReference() {
}
}
