/*
 * Keeps a cached model of a two-channel unit's tuner inputs, CI outputs, decoder outputs, RF
 * outputs and system settings in step with the device over SNMP. initBeans builds and registers
 * the beans; getData then fills them in a fixed order, reading the input program lists first so
 * later stages can reuse them. The sink methods validate user values, write them to the agent and
 * copy them into the cached beans, while the refresh methods re-read one area. Most per-channel
 * OIDs carry no channel index, so each read or write first writes the channel number to a selector
 * OID; a synchronized lock on this object and the shared actionFlag keep polling and user actions
 * from interleaving their selector writes.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.RFOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputState;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.dpm2008.content.ValidateDPM2008Values;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dpm2008.tsdump.DPM2008ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Scratch fields such as tunerInputInfo, ciOutputInfo, decoderOutputInfo and modulationOutputInfo
 * are assigned here but declared in ProcessContentBeanProducer, so several helpers overwrite the
 * same shared field as a side effect of lookups and initialisation.
 */
public class DPM2008ContentBeanProducer extends ProcessContentBeanProducer implements DPM2008ContentBeanProducerIF{
	/**
	 * Each of these beans is created once by initBeans and registered with the agent's content
	 * model; every read and write method below dereferences them, so initBeans must run before any
	 * of them.
	 */
	private DPM2008InputStatesBean				stateBean					= null;
	private DPM2008InputInfoBean				inputInfoBean				= null;
	private DPM2008CiOutputInfoBean				ciOutputInfoBean			= null;
	private DPM2008DecoderOutputInfoBean		decoderOutputInfoBean		= null;
	private DPM2008RfOutputInfoBean				rfOutputInfoBean			= null;
	
	/**
	 * Must be called before getData, the sink and refresh methods, and updateListener, because
	 * they all use the beans, inProgramInfos, programDispose4GetIF and validatePara created here.
	 */
	public void initBeans (AgentDelegate agent) {
		// snmpIF is cast to SnmpMgrIFImpl, so any other implementation fails here with a
		// ClassCastException before any bean exists.
		chnMdlBuilder			= new DPM2008ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
		stateBean				= new DPM2008InputStatesBean(this);
		inputInfoBean			= new DPM2008InputInfoBean(this);
		ciOutputInfoBean 		= new DPM2008CiOutputInfoBean(this);	
		decoderOutputInfoBean	= new DPM2008DecoderOutputInfoBean(this);
		rfOutputInfoBean		= new DPM2008RfOutputInfoBean(this);
		systemInfoBean			= new DPM2008SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		agentContentModel		= agent.getContentModel();
		
		// Registration adds the five local beans and the inherited systemInfoBean to the agent's
		// content model, which is how the rest of the program reaches them.
		agentContentModel.addBean(stateBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(ciOutputInfoBean);
		agentContentModel.addBean(decoderOutputInfoBean);
		agentContentModel.addBean(rfOutputInfoBean);
		agentContentModel.addBean(systemInfoBean);
		// Holds the program lists of input sources 0 to 3; initInProgramInfo fills it and the type
		// 1 CI and decoder reads filter it by source.
		inProgramInfos			= new Vector<>();
		programDispose4GetIF	= new ProgramHandle4Get();
		// Sink methods cast validatePara back to ValidateDPM2008Values to reach the
		// device-specific validators; sinkSystemInfo alone uses the base type.
		validatePara			= ValidateDPM2008Values.getInstance();
	}
	
	/**
	 * Full load of all five areas. Polling is stopped for the whole load so no status poll can
	 * move a selector OID between a channel select and its reads, and it is restarted only after
	 * the system info stage.
	 */
	public void getData () {
		logger.info("get data from dpm2008");
		stopAutoQuery();
		// Must come before getCiOutputInfo and getDecoderOutputInfo, which run with type 1 and
		// copy their program lists out of inProgramInfos rather than querying the device.
		initInProgramInfo();
		// The step values 2 and 1 passed between stages are forwarded to getDataTask unchanged;
		// their order follows the stage order below.
		getDataTask.setStep(2);
		getInputInfo();
		getDataTask.setStep(1);
		getCiOutputInfo();
		getDataTask.setStep(2);
		getDecoderOutputInfo();
		getDataTask.setStep(2);
		getRFOutputInfo();
		getDataTask.setStep(2);
		getSystemInfo();
		getDataTask.setStep(1);
		startAutoQuery();
	}
	
	/**
	 * Sets one DVB-S tuner channel. Returns the validator's message when validation fails, "device
	 * dead" when the agent is not alive, null when any write throws, and "success" from the
	 * validator when all writes succeed.
	 */
	public synchronized String sinkTuner_SInputInfo (int channel, String lnbFrequency, String satelliteFrequency, String symbolRate, int lnbVoltage, int lnb22KHz) {
		if (agent.isAlive()) {
			// actionFlag stays 1 for the whole action so getStatus skips its poll; every return
			// below it resets the flag to 0.
			actionFlag = 1;
			String validate = ((ValidateDPM2008Values)validatePara).validateTuner_SInfo(lnbFrequency, satelliteFrequency, symbolRate);
			if (! "success".equals(validate)) {
				actionFlag = 0;
				return validate;
			}
			logger.info("channel = " + channel);
			logger.info("lnbFrequency = " + lnbFrequency);
			logger.info("satelliteFrequency = "	+ satelliteFrequency);
			logger.info("symbolRate = " + symbolRate);
			logger.info("lnbVoltage = " + lnbVoltage);
			logger.info("lnb22KHz = " +	lnb22KHz);
			// The channel must match an entry already built by getData (0 or 1); otherwise the
			// lookup returns null and the next line throws outside the try block.
			tunerInputInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), channel);
			TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
			int sLnbFrequency = -1;
			int sSatFrequency = -1;
			int sr = -1;
			try {
				// The channel goes to the selector OID first, because the frequency and voltage
				// OIDs that follow address whichever channel is currently selected.
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
				// stringToInt is called between writes, so a parse failure aborts after the
				// selector, and possibly earlier values, have already been written; the catch then
				// returns null.
				sLnbFrequency = stringToInt(lnbFrequency);
				sendIntegerToAgent(sLnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.1" + ".0");
				sSatFrequency = stringToInt(satelliteFrequency);
				sendIntegerToAgent(sSatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.2" + ".0");
				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.3.3" + ".0");
				sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4" + ".0");
				sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5" + ".0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			// The cache takes the parsed integers instead of re-reading the device; the trailing
			// -1 is the same value the read path getTunerSInInfo passes.
			updateTunerSInputInfo (tunerSInputInfo, sLnbFrequency, sSatFrequency, sr, lnbVoltage, lnb22KHz, -1);
			actionFlag = 0;
			return validate;
		} else {
			// The not-alive branch never sets actionFlag, so it needs no reset.
			return "device dead";
		}
	}
	
	/**
	 * Same validate, select, write and cache sequence as the DVB-S method, using the 104.4 OID
	 * group for constellation, frequency and symbol rate.
	 */
	public synchronized String sinkTuner_CInputInfo (int channel, int constellation, String frequency, String symbolRate) {
		if (agent.isAlive()) {
			actionFlag = 1;
			String validate = ((ValidateDPM2008Values)validatePara).validateTuner_CInfo(frequency,symbolRate);
			if (! "success".equals(validate)) {
				actionFlag = 0;
				return validate;
			}
			logger.info("channel = " + channel);
			logger.info("constellation = " + constellation);
			logger.info("frequency = " + frequency);
			logger.info("symbolRate = "	+ symbolRate);
			tunerInputInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), channel);
			TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
			int freq = -1;
			int sr = -1;
			try {
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
				sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.104.4" + ".1.0");
				freq = stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.4" + ".2.0");
				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.4" + ".3.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			updateTunerCInputInfo(tunerCInputInfo, constellation, freq, sr);
			actionFlag = 0;
			return validate;
		} else {
			return "device dead";
		}
	}
	
	/**
	 * DVB-T variant: only frequency is parsed from text, bandWidth is written as given, both under
	 * the 104.5 OID group.
	 */
	public synchronized String sinkTuner_TInputInfo (int channel, String frequency, int bandWidth) {
		if (agent.isAlive()) {
			actionFlag = 1;
			String validate = ((ValidateDPM2008Values)validatePara).validateTuner_TInfo(frequency);
			if (! "success".equals(validate)) {
				actionFlag = 0;
				return validate;
			}
			logger.info("channel = " + channel);
			logger.info("frequency = " + frequency);
			logger.info("bandWidth = " + bandWidth);
			tunerInputInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), channel);
			TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
			int freq = -1;
			try {
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
				freq = stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.5.1" + ".0");
				sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2" + ".0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth);
			actionFlag = 0;
			return validate;
		} else {
			return "device dead";
		}
	}
	
	/**
	 * S2 variant whose first five values share the 104.14 OID group with the Samsung variant, plus
	 * four extra demodulator fields.
	 */
	public synchronized String sinkTuner_S24BaiYiInputInfo (int channel, String lnbFrequency, String satelliteFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz, int demodulatorMode, int operationMode, int pilot, int rollOffFactor) {
		if (agent.isAlive()) {
			actionFlag = 1;
			String validate = ((ValidateDPM2008Values)validatePara).validateTuner_S2Info(lnbFrequency, satelliteFrequency, symbolRate);
			if (! "success".equals(validate)) {
				actionFlag = 0;
				return validate;
			}
			logger.info("channel = " + channel);
			logger.info("lnbFrequency = " + lnbFrequency);
			logger.info("satelliteFrequency = "	+ satelliteFrequency);
			logger.info("symbolRate = " + symbolRate);
			logger.info("lnbVoltage = " + lnbVoltage);
			logger.info("lnb22KHz = " +	lnb22KHz);
			logger.info("demodulatorMode = " +	demodulatorMode);
			logger.info("operationMode = " +	operationMode);
			logger.info("pilot = " +	pilot);
			logger.info("rollOffFactor = " +	rollOffFactor);
			tunerInputInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), channel);
			TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
			int lnbFreq = -1;
			int satFreq = -1;
			int sr = -1;
			try {
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
				lnbFreq = stringToInt(lnbFrequency);
				sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1" + ".0");
				satFreq = stringToInt(satelliteFrequency);
				sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2" + ".0");
				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3" + ".0");
				sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4" + ".0");
				sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5" + ".0");
				sendIntegerToAgent(demodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6" + ".0");
				// Operation mode, pilot and roll-off are written only when demodulatorMode is 1;
				// for any other mode the device keeps its previous values for these OIDs.
				if (demodulatorMode == 1) {
					sendIntegerToAgent(operationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7" + ".0");
					sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8" + ".0");
					sendIntegerToAgent(rollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9" + ".0");
				}
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			// The cache receives all four extra fields whatever demodulatorMode is, so after a
			// mode other than 1 the cached operationMode, pilot and rollOffFactor can differ from
			// the device until the next read.
			updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, lnbFreq, satFreq, sr, lnbVoltage, lnb22KHz, -1, demodulatorMode, operationMode, pilot, rollOffFactor);
			actionFlag = 0;
			return validate;
		} else {
			return "device dead";
		}
	}
	
	/**
	 * Writes the same 104.14.1 to 104.14.5 OIDs as the BaiYi method and validates with the same S2
	 * validator, but has no demodulator fields.
	 */
	public synchronized String sinkTuner_S24SamsungInputInfo (int channel, String lnbFrequency, String satelliteFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz) {
		if (agent.isAlive()) {
			actionFlag = 1;
			String validate = ((ValidateDPM2008Values)validatePara).validateTuner_S2Info(lnbFrequency, satelliteFrequency, symbolRate);
			if (! "success".equals(validate)) {
				actionFlag = 0;
				return validate;
			}
			logger.info("channel = " + channel);
			logger.info("lnbFrequency = " + lnbFrequency);
			logger.info("satelliteFrequency = "	+ satelliteFrequency);
			logger.info("symbolRate = " + symbolRate);
			logger.info("lnbVoltage = " + lnbVoltage);
			logger.info("lnb22KHz = " +	lnb22KHz);
			tunerInputInfo = getTunerInInfoBy(inputInfoBean.getTunerInputInfos(), channel);
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
			int lnbFreq = -1;
			int satFreq = -1;
			int sr = -1;
			try {
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
				lnbFreq = stringToInt(lnbFrequency);
				sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1" + ".0");
				satFreq = stringToInt(satelliteFrequency);
				sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2" + ".0");
				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3" + ".0");
				sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4" + ".0");
				sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5" + ".0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo, lnbFreq, satFreq, sr, lnbVoltage, lnb22KHz, -1);
			actionFlag = 0;
			return validate;
		} else {
			return "device dead";
		}
	}
	
	/**
	 * Sets the program numbers for one CI output channel. ciSource is logged nowhere and not
	 * written. Returns "success" without a validation step, null if a write throws, or "device
	 * dead".
	 */
	public synchronized String sinkCiOutputInfo (int channel, int ciSource, int[] slotPns) {
		if (agent.isAlive()) {
			actionFlag = 1;
			logger.info("channel = " + channel);
			// slotPns must not be null, since its length is read before the try block.
			logger.info("slotPns's length = " + slotPns.length);
			try {
				byte[] pns = handlePns(slotPns);
				// Writing the channel to the CI selector OID happens even when no program list is
				// sent.
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");
				// The byte array goes to 104.11.3 for channel 0 and 104.11.5 for channel 1; for a
				// null result from handlePns or any other channel number only the selector is
				// written.
				if (pns != null) {
					if (channel == 0) {
						sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
					} else if (channel == 1) {
						sendByteArrayToAgent(pns, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			// The cached slot list is updated from the raw int array, not from the encoded bytes,
			// and for any channel without a matching CI entry the lookup returns null and this
			// throws.
			ciOutputInfo = getCiOutputInfoBy(ciOutputInfoBean.getCiOutputInfos(), channel);
			Vector<AgentPNInfoMapping> slot1Pns =  ciOutputInfo.getSlot1Pns();
			fillPnToVector(slotPns, slot1Pns);
			actionFlag = 0;
			return "success";
		} else {
			return "device dead";
		}
	}
	/**
	 * Sets one decoder output channel: program selection, video, subtitle, audio and BISS
	 * settings. All string fields go through validateDecoderOutputInfo first; the return values
	 * follow the same scheme as the tuner sink methods.
	 */
	public synchronized String sinkDecoderOutputInfo (int channel, int decoderSource, int decoderProgram, int videoStandard,
			int videoScreen, String dvbSubtitleLang, String ebuSubtitleLang, int subtitlePriority, int videoFailMode,
			String audioLevel, String audioLang, int bissMode, String biss1Key, String bissEId, String bissEKey) {
		if (agent.isAlive()) {
			actionFlag = 1;
			String validate = ((ValidateDPM2008Values)validatePara).validateDecoderOutputInfo(dvbSubtitleLang, ebuSubtitleLang,
					audioLevel, audioLang, bissMode, biss1Key, bissEId, bissEKey);
			if (! "success".equals(validate)) {
				actionFlag = 0;
				return validate;
			}
			logger.info("channel = " + channel);
			logger.info("decoderSource = " + decoderSource);
			logger.info("decoderProgram = " + decoderProgram);
			logger.info("videostandard = " + videoStandard);
			logger.info("videoScreen = " + videoScreen);
			logger.info("dvbSubtitleLang = " + dvbSubtitleLang);
			logger.info("ebuSubtitleLang = " + ebuSubtitleLang);
			logger.info("subtitlePriority = " + subtitlePriority);
			logger.info("videoFailMode = " + videoFailMode);
			logger.info("audioLevel = " + audioLevel);
			logger.info("audioLang = " + audioLang);
			logger.info("bissMode = " + bissMode);
			// key values are masked in the log
			logger.info("biss1Key = " + (biss1Key == null ? "null" : "******"));
			logger.info("bissEId = " + bissEId);
			logger.info("bissEKey = " + (bissEKey == null ? "null" : "******"));
			decoderOutputInfo = getDecoderOutInfoBy(decoderOutputInfoBean.getDecoderOutputInfos(),channel);
			// Only element 0 of each sub-list is used, and these lists exist only after
			// getDecoderOutInfo has built them, so getData must have run.
			decoderProgramInfo = (DecoderProgramInfo) decoderOutputInfo.getDecoderProgramInfos().elementAt(0);
			videoOutputInfo = (VideoOutputInfo) decoderOutputInfo.getVideoOutputInfos().elementAt(0);
			audioOutputInfo = (AudioOutputInfo) decoderOutputInfo.getAudioOutputInfos().elementAt(0);
			bissInfo = (BissInfo) decoderOutputInfo.getBissInfos().elementAt(0);
			int level = -1;
			try {
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");
				sendIntegerToAgent(decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1" +	".1.0");
				sendIntegerToAgent(decoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1" + ".2.0");
				sendIntegerToAgent(videoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
				sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2" + ".2.0");
				sendStringVariableToAgent(dvbSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2" + ".3.0");
				sendStringVariableToAgent(ebuSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2" + ".4.0");
				sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
				sendIntegerToAgent(videoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
				// audioLevel arrives as text and is parsed inside the try, so a parse failure
				// aborts after the video settings are already on the device.
				level = stringToInt(audioLevel);
				sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
				sendStringVariableToAgent(audioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3" + ".3.0");
				// A bissMode of -1 skips the whole BISS group. Mode 1 writes only the BISS-1 key;
				// mode 2 writes the E ID and then the E key; any other mode writes just the mode
				// value.
				if (bissMode != -1) {
					sendIntegerToAgent(bissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
					if (bissMode == 1) {
						sendStringVariableToAgent(biss1Key, "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
					} else if (bissMode == 2) {
						sendStringVariableToAgent(bissEId, "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
						sendStringVariableToAgent(bissEKey, "1.3.6.1.4.1.1070.3.1.1.104.9.4.3" + ".0");
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			updateDecoderProgramInfo(decoderProgramInfo, decoderSource, decoderProgram);
			updateVideoOutputInfo(videoOutputInfo, videoStandard, videoScreen, dvbSubtitleLang, ebuSubtitleLang, subtitlePriority, videoFailMode);
			updateAudioOutputInfo(audioOutputInfo, level, audioLang);
			// The cached mode is set even when it is -1 and nothing was sent; keys are copied only
			// for modes 1 and 2, so stale keys stay cached for other modes.
			bissInfo.setBissMode(bissMode);
			if (bissMode == 1) {
				bissInfo.setBiss1Key(biss1Key);
			} else if (bissMode == 2) {
				bissInfo.setBissEId(bissEId);
				bissInfo.setBissEKey(bissEKey);
			}
			actionFlag = 0;
			return validate;
		} else {
			return "device dead";
		}
	}
	
	/**
	 * Sets one RF output channel: frequency and attenuation are validated and parsed from text,
	 * audioMode and vAAttenuation are written as given. Return values follow the same scheme as
	 * the other sink methods.
	 */
	public synchronized String sinkRFOutputInfo (int channel, String frequency, String attenuation, int audioMode, int vAAttenuation) {
		if (agent.isAlive()) {
			actionFlag = 1;
			String validate = ((ValidateDPM2008Values)validatePara).validateRFOutputInfo(frequency, attenuation);
			if (! "success".equals(validate)) {
				actionFlag = 0;
				return validate;
			}
			logger.info("channel = " + channel);
			logger.info("frequency = " + frequency);
			logger.info("attenuation = " + attenuation);
			logger.info("audioMode = " + audioMode);
			logger.info("vAAttenuation = " +	vAAttenuation);
			modulationOutputInfo = getModulationInfoBy(rfOutputInfoBean.getModulationOutputInfos(),channel);
			RFOutputInfo rfOutputInfo = modulationOutputInfo.getRfOutputInfo();
			int freq = -1;
			int atten = -1;
			try {
				// RF settings use their own selector OID 1001.1.1.0, separate from the tuner and
				// decoder selectors.
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
				freq = stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.1001.2.1.0");
				atten =  stringToInt(attenuation);
				sendIntegerToAgent(atten, "1.3.6.1.4.1.1070.3.1.1.1001.2.2.0");
				sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.1001.2.3" + ".0");
				sendIntegerToAgent(vAAttenuation, "1.3.6.1.4.1.1070.3.1.1.1001.2.4" + ".0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			updateRFOutputInfo(rfOutputInfo, freq, atten, audioMode, vAAttenuation);
			actionFlag = 0;
			return validate;
		} else {
			return "device dead";
		}
	}
	
	/**
	 * Writes the unit's name, group number and IP settings. Only unitName is checked by the
	 * validator; the address strings go straight to sendIPVariableToAgent.
	 */
	public synchronized String sinkSystemInfo (String unitName, String deviceGroupNum, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		if (agent.isAlive()) {
			actionFlag = 1;
			String validate = validatePara.validateSystemInfo(unitName);
			if (! "success".equals(validate)) {
				actionFlag = 0;
				return validate;
			}
			logger.info("unitName = " + unitName);
			logger.info("deviceGroupNum = " + deviceGroupNum);
			logger.info("deviceIp = " + deviceIp);
			logger.info("subnetMask = " + subnetMask);
			logger.info("gateway = " + gateway);
			logger.info("trapIp = " + trapIp);
			// The unit's own address is written last, after the trap IP, mask and gateway, so any
			// write moved below it would follow an address change on the device.
			try {
				// send unitName
				if (unitName != null) {
					// The trailing-space trim applies to both the value sent and the value cached
					// below; a null unitName skips the write but still reaches setUnitName.
					unitName = trimStringTrailingSpace(unitName);
					sendStringVariableToAgent(unitName, "1.3.6.1.4.1" + ".1070.3.1.1.1.0");
				}
				// send deviceGroupNum
				sendStringVariableToAgent(deviceGroupNum, "1.3.6.1.4.1" + ".1070.3.1.1.27.0");
				// send trapIp
				sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
				// send subnetMask
				sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8" + ".0");
				// send gateway
				sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
				// send deviceIp
				sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
			// Cached values are set only after every write succeeded; updateUnitname and
			// updateDeviceIP are called right after the name and address setters they follow.
			systemInfoBean.setUnitName(unitName);
			systemInfoBean.updateUnitname();
			systemInfoBean.setDeviceGroupNum(deviceGroupNum);
			
			systemInfoBean.setDeviceIp(deviceIp);
			systemInfoBean.updateDeviceIP();
			systemInfoBean.setSubnetMask(subnetMask);
			systemInfoBean.setGateway(gateway);
			systemInfoBean.setTrapIp(trapIp);
			actionFlag = 0;
			return validate;
		} else {
			return "device dead";
		}
	}
	
	/**
	 * Re-reads both tuner channels into the existing list. It passes the list straight through
	 * without a null check, so getData must have built it; errors per channel are caught inside
	 * getTunerInInfo.
	 */
	public synchronized void refreshInputInfo () {
		actionFlag = 1;
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
		getTunerInInfo(tunerInputInfos);
		inputInfoBean.setTunerInputInfos(tunerInputInfos);
		actionFlag = 0;
	}
	
	/**
	 * Type 0 makes each CI channel reload its program list from the SI model (sources 2 and 3)
	 * instead of filtering the cached inProgramInfos.
	 */
	public synchronized void refreshCiOutputInfo () {
		actionFlag = 1;
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		getCiOutInfo(ciOutputInfos, 0);
		ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		actionFlag = 0;
	}
	
	/**
	 * Type 0 reloads each decoder's program list from the SI model for its current source.
	 * getDecoderOutInfo has no catch, so a null list from an unloaded bean throws out of this
	 * method.
	 */
	public synchronized void refreshDecoderOutputInfo () {
		actionFlag = 1;
		Vector<DecoderOutputInfo> decoderOutputInfos = decoderOutputInfoBean.getDecoderOutputInfos();
		getDecoderOutInfo(decoderOutputInfos, 0);
		decoderOutputInfoBean.setDecoderOutputInfos(decoderOutputInfos);
		actionFlag = 0;
	}
	
	/**
	 * Re-reads frequency, attenuation and audio settings for both RF channels into the existing
	 * modulation list.
	 */
	public synchronized void refreshRfOutputInfo () {
		actionFlag = 1;
		Vector<ModulationOutputInfo> modulationOutputInfos = rfOutputInfoBean.getModulationOutputInfos();
		getRfOutInfo(modulationOutputInfos);
		rfOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
		actionFlag = 0;
	}
	
	/**
	 * getSystemInfo catches its own exceptions, so this returns "success" whether or not the reads
	 * worked.
	 */
	public synchronized String refreshSystemInfo () {
		actionFlag = 1;
		getSystemInfo();
		actionFlag = 0;
		return "success";
	}
	
	/**
	 * Writes 1 to OID 23.0 directly, without the aliveness check, actionFlag handling or
	 * synchronization used by the sink methods.
	 */
	public void rebootUnit () {
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
	}
	
	/**
	 * Selects the decoder channel, then rebuilds that channel's program list from the SI model of
	 * the given source and stores it back on element 0. The lookup and element 0 must already
	 * exist from getData.
	 */
	public void getDecoderProgramInfos (int channel, int source) {
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");
		decoderOutputInfo = getDecoderOutInfoBy(decoderOutputInfoBean
				.getDecoderOutputInfos(), channel);
		Vector<ProgramListBean> decoderProgramInfos = ((DecoderProgramInfo) decoderOutputInfo
				.getDecoderProgramInfos().get(0)).getDecoderProgramInfos();
		// A null list is replaced with a new one so getDecoderProgramInfos below can clear and
		// refill it.
		if (decoderProgramInfos == null) {
			decoderProgramInfos = new Vector<ProgramListBean>();
		}
		getDecoderProgramInfos(source, decoderProgramInfos);
		((DecoderProgramInfo) decoderOutputInfo.getDecoderProgramInfos().get(0))
				.setDecoderProgramInfos(decoderProgramInfos);
	}
	
	/**
	 * Channel 0 then channel 1; each call writes its own selector before reading, so the order
	 * does not affect results.
	 */
	public void getInputStates () {
		getInputStateByChannel(0);
		getInputStateByChannel(1);
	}
	
	/**
	 * Each channel is selected on 1001.1.1.0 immediately before its lock status is read.
	 */
	private void getRFStatus () {
		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
		getRFStateByChannel (0);
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
		getRFStateByChannel (1);
	}
	
	private void getRFStateByChannel (int channel) {
		ModulationOutputInfo modulationInfo = getModulationInfoBy(rfOutputInfoBean.getModulationOutputInfos(),channel);
		// The lock status is read for the channel that getRFStatus selected through 1001.1.1.
		int rfLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.5.0");
		modulationInfo.getRfOutputInfo().setStatus(rfLock);		
	}
	
	/**
	 * Builds a fresh TunerInputState for one channel on each poll and stores it in stateBean,
	 * replacing the previous state for that channel.
	 */
	private void getInputStateByChannel (int channel) {
		TunerInputState state = new TunerInputState();
		state.setChannel(channel);
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
		int inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		// The type name is used only to scale the raw CN, Eb/No and strength reports; for a code
		// outside inputTypeSwitch it is null and TunerRSSI receives null.
		String type = inputTypeSwitch(inputType);
		int tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1" + ".0");
		// Bit rates, packet length, CN and Eb/No are read only when the lock report equals 1;
		// otherwise those fields stay at TunerInputState's defaults.
		if (tunerLock == 1) {
			int tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
			int tunerValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0");
			int tunerPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");
			int tunerCnReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
			int tunerEbNoReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
			state.setLock(true);
			state.setTotalBitrate(tunerTotalBitRate);
			state.setValidBitRate(tunerValidBitRate);
			state.setPackageLength(tunerPackageLength);
			state.setCn(TunerRSSI.getTunerCn(type, tunerCnReport));
			state.setEbno(TunerRSSI.getTunerEbNo(type, tunerEbNoReport));
		} else {
			state.setLock(false);
		}
		// Signal strength is read whether or not the tuner is locked.
		int tunerStrengthReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
		state.setStrength(TunerRSSI.getTunerStrength(type, tunerStrengthReport));
		stateBean.setInputState(channel, state);
	}
	
	/**
	 * Maps the same input type codes as the switch in getTunerInInfo (1, 2, 3, 5, 65541) to names
	 * for TunerRSSI; any other code gives null, so both switches must be kept in step when a type
	 * is added.
	 */
	public String inputTypeSwitch(int type){
		switch (type) {
		case 1:
			return "DVB-S";
		case 2:
			return "DVB-C";
		case 3:
			return "DVB-T";
		case 5:
			return "DVB-S2-BAIYI";
		case 65541:
			return "DVB-S2-SAMSUNG";
		default:
			return null;
		}
	}
	
	/**
	 * Rebuilds inProgramInfos from the SI models of sources 0, 1, 2 and 3 in that order, each
	 * tagged "In"; the type 1 CI and decoder reads later select sources 2 and 3 out of it.
	 */
	private void initInProgramInfo(){
		// Clearing first stops a second getData from appending duplicate program entries to
		// inProgramInfos.
		clearInInfos();
		int source = -1;
		SIModel si = null;
		source = 0;
		si		= chnMdlBuilder.initSiInModel(source);
		programDispose4GetIF.fillProgramInfos(source, si, inProgramInfos,"In");
		source = 1;
		si		= chnMdlBuilder.initSiInModel(source);
		programDispose4GetIF.fillProgramInfos(source, si, inProgramInfos,"In");
		source	= 2;
		si		= chnMdlBuilder.initSiInModel(source);
		programDispose4GetIF.fillProgramInfos(source, si, inProgramInfos,"In");
		source	= 3;
		si		= chnMdlBuilder.initSiInModel(source);
		programDispose4GetIF.fillProgramInfos(source, si, inProgramInfos,"In");
	}
	
	/**
	 * On the first load the bean has no list, so two entries for channels 0 and 1 are created
	 * before reading; later loads reuse and update the same entry objects.
	 */
	private void getInputInfo () {
		try {
			logger.info("get input info");
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
			if (tunerInputInfos == null) {
			tunerInputInfos = new Vector<TunerInputInfo>();
			initTunerInInfo(tunerInputInfos);
			}
			getTunerInInfo(tunerInputInfos);
			inputInfoBean.setTunerInputInfos(tunerInputInfos);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	private void getCiOutputInfo () {
		try {
			logger.info("get ci output info");
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			if (ciOutputInfos == null) {
				ciOutputInfos = new Vector<CiOutputInfo>();
				initCiOutInfo(ciOutputInfos);
			}
			// Type 1 fills program lists from inProgramInfos, which initInProgramInfo has just
			// rebuilt.
			getCiOutInfo (ciOutputInfos, 1);
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	/**
	 * Same create-if-null then read pattern for the two decoder channels; type 1 takes program
	 * lists from the cached input programs.
	 */
	private void getDecoderOutputInfo () {
		try {
			logger.info("get decoder output info");
			Vector<DecoderOutputInfo> decoderOutputInfos = decoderOutputInfoBean.getDecoderOutputInfos();
			if (decoderOutputInfos == null) {
			decoderOutputInfos	= new Vector<DecoderOutputInfo>();
			initDecoderOutInfo(decoderOutputInfos);
			}
			getDecoderOutInfo (decoderOutputInfos, 1);
			decoderOutputInfoBean.setDecoderOutputInfos(decoderOutputInfos);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	/**
	 * Same create-if-null then read pattern for the two RF channels.
	 */
	private void getRFOutputInfo () {
		try {
			logger.info("get rf output info");
			Vector<ModulationOutputInfo> modulationOutputInfos = rfOutputInfoBean.getModulationOutputInfos();
			if (modulationOutputInfos == null) {
			modulationOutputInfos = new Vector<ModulationOutputInfo>();
			initRfOutInfo(modulationOutputInfos);
			}
			getRfOutInfo (modulationOutputInfos);
			rfOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	/**
	 * Reads each system value and stores it at once, so a failure part way leaves earlier fields
	 * updated and later ones unchanged; the exception is only printed.
	 */
	protected void getSystemInfo () {
		try {
			logger.info("get system info");
			// The device type comes from the agent object, not from an SNMP read.
			int deviceType = agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitName(unitName);
			String deviceGroupNum = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.27.0");
			systemInfoBean.setDeviceGroupNum(deviceGroupNum);
			String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber(serialNumber);
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3" + ".0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			String macAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5" + ".0");
			systemInfoBean.setMacAddress(macAddress);
			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
			int moduleNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.28.0");
			systemInfoBean.setModuleNumber(moduleNumber);
			getChestTemperature();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called both by getSystemInfo and by every status poll, so the chest temperature is refreshed
	 * at poll rate while the other system fields are not.
	 */
	private void getChestTemperature () {
		getIntParameterBy("1.3.6.1.4.1.1070.3.1.1." + "104.1.1.5.0");
		int chestTemperature = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.29" + ".0");
		systemInfoBean.setChestTemperature(chestTemperature);
	}
	
	/**
	 * Reads channel 0 then channel 1; each call catches its own errors, so a failure on channel 0
	 * does not stop channel 1.
	 */
	private void getTunerInInfo (Vector<TunerInputInfo> tunerInputInfos) {
		getTunerInInfo(tunerInputInfos, 0);
		getTunerInInfo(tunerInputInfos, 1);
	}
	
	/**
	 * Looks up the entry for the channel after selecting it, so the shared tunerInputInfo field
	 * points at that entry while the type-specific reads run.
	 */
	private void getTunerInInfo (Vector<TunerInputInfo> tunerInputInfos, int channel) {
		try {
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.2.2.0");
			tunerInputInfo = getTunerInInfoBy(tunerInputInfos, channel);
			// The input type is read from the device each time, and the matching sub-info is
			// created on first use and then updated in place.
			int inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			tunerInputInfo.setInputType(inputType);
			// Only the sub-info for the current type is read; sub-infos from earlier types stay
			// cached unchanged.
			switch (inputType) {
			case 1:
				TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
				if (tunerSInfo == null) {
					tunerSInfo = new TunerSInputInfo();
				}
				getTunerSInInfo(tunerSInfo);
				tunerInputInfo.setTunerSInfo(tunerSInfo);
				break;
			case 2:
				TunerCInputInfo tunerCInfo = tunerInputInfo.getTunerCInfo();
				if (tunerCInfo == null) {
					tunerCInfo = new TunerCInputInfo();
				}
				getTunerCInInfo(tunerCInfo);
				tunerInputInfo.setTunerCInfo(tunerCInfo);
				break;
			case 3:
				TunerTInputInfo tunerTInfo = tunerInputInfo.getTunerTInfo();
				if (tunerTInfo == null) {
					tunerTInfo = new TunerTInputInfo();
				}
				getTunerTInInfo(tunerTInfo);
				tunerInputInfo.setTunerTInfo(tunerTInfo);
				break;
			case 5:
				TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
				if (tunerS2BaiYiInputInfo == null) {
					tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
				}
				getTunerS2BaiYiInInfo(tunerS2BaiYiInputInfo);
				tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
				break;
			case 65541:
				TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
				if (tunerS2SamsungInputInfo == null) {
					tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
					}
				getTunerS2SamsungInputInfo(tunerS2SamsungInputInfo);
				tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
				break;
			// An unknown type code still sets inputType on the entry but reads no further
			// parameters.
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the five DVB-S parameters from the 104.3 group for the channel last written to
	 * 104.2.2.0.
	 */
	private void getTunerSInInfo (TunerSInputInfo tunerSInputInfo) {
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1" + ".0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104" + ".3.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3" + ".0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4" + ".0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5" + ".0");
		updateTunerSInputInfo(tunerSInputInfo, lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz, -1);
	}
	
	private void getTunerCInInfo (TunerCInputInfo tunerCInputInfo) {
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1" + ".0");
		int cableFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4" +	".2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		updateTunerCInputInfo(tunerCInputInfo, constellation, cableFrequency, symbolRate);
	}
	
	private void getTunerTInInfo (TunerTInputInfo tunerTInputInfo) {
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1" + ".0");
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2" + ".0");
		updateTunerTInputInfo(tunerTInputInfo, frequency, bandWidth);
	}
	
	/**
	 * Reads all nine 104.14 values, including the four demodulator fields that the sink method
	 * writes only for demodulator mode 1.
	 */
	private void getTunerS2BaiYiInInfo (TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1" + ".1.104.14.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3" + ".0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4" + ".0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5" + ".0");
		int demodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		int operationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14" + ".7.0");
		int pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8" + ".0");
		int rollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");	
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo,lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz, -1, demodulatorMode, operationMode, pilot, rollOffFactor);
	}
	
	/**
	 * Reads only 104.14.1 to 104.14.5, the same OIDs as the first five BaiYi reads.
	 */
	private void getTunerS2SamsungInputInfo (TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1" + ".1.104.14.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3" + ".0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4" + ".0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5" + ".0");
		updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo, lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz, -1);
	}
	
	/**
	 * type is passed through unchanged: 1 from getData filters cached programs, 0 from
	 * refreshCiOutputInfo reloads from the SI model.
	 */
	private void getCiOutInfo (Vector<CiOutputInfo> ciOutputInfos, int type) {
		getCiOutInfo(ciOutputInfos, 0, type);
		getCiOutInfo(ciOutputInfos, 1, type);
	}
	
	/**
	 * Selects the CI channel, then updates slot program numbers, slot name and program list on the
	 * matching entry. Channel 0 maps to source 2 and channel 1 to source 3 in both program paths.
	 */
	private void getCiOutInfo (Vector<CiOutputInfo> ciOutputInfos,int channel, int type){
		try {
			sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.3.0");
			ciOutputInfo = getCiOutputInfoBy(ciOutputInfos,channel);
			Vector<AgentPNInfoMapping> slotPns = ciOutputInfo.getSlot1Pns();
			if (slotPns == null) {
				slotPns = new Vector<AgentPNInfoMapping>();
		    }
			getSlotPns(channel, slotPns);
			ciOutputInfo.setSlot1Pns(slotPns);
			String slotName = getSlotName(channel);
			ciOutputInfo.setSlot1Name(slotName);
			Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
			if (ciProgramInfos == null) {
				ciProgramInfos = new Vector<ProgramListBean>();
			}
			// Any type other than 0 or 1 leaves the program list as it was, but a newly created
			// empty list is still stored.
			if (type == 1) {
				fillCiProgramInfos(channel, ciProgramInfos);
			} else if (type == 0) {
				if (channel == 0) {
					getCiProgramInfos(2, ciProgramInfos);
				} else if (channel == 1) {
					getCiProgramInfos(3, ciProgramInfos);
				}
			}
			ciOutputInfo.setCiProgramInfos(ciProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}
	
	/**
	 * Creates the two decoder entries for channels 0 and 1; the shared decoderOutputInfo field
	 * ends pointing at channel 1.
	 */
	private void initDecoderOutInfo (Vector<DecoderOutputInfo> decoderOutputInfos) {
		decoderOutputInfo = new DecoderOutputInfo(0);
		decoderOutputInfos.addElement(decoderOutputInfo);
		decoderOutputInfo = new DecoderOutputInfo(1);
		decoderOutputInfos.addElement(decoderOutputInfo);
	}
	
	/**
	 * Reads channel 0 then channel 1 with the same type; see getDecoderOutInfo for what type
	 * selects.
	 */
	private void getDecoderOutInfo (Vector<DecoderOutputInfo> decoderOutputInfos, int type) {
		getDecoderOutInfo(decoderOutputInfos, 0, type);
		getDecoderOutInfo(decoderOutputInfos, 1, type);
	}
	
	/**
	 * Selects the decoder channel, then fills program, video, audio and BISS data; each sub-list
	 * is created with one element on first use and only element 0 is ever read or written.
	 */
	private void getDecoderOutInfo (Vector<DecoderOutputInfo> decoderOutputInfos, int channel, int type) {
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.104.6.2.0");
		decoderOutputInfo = getDecoderOutInfoBy(decoderOutputInfos,channel);
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutputInfo.getDecoderProgramInfos();
		// initDecoderProgramInfo reads the shared decoderOutputInfo field, so it relies on the
		// lookup just above having set that field to this channel's entry.
		if (decoderProgramInfos == null) {
			decoderProgramInfos = new Vector<DecoderProgramInfo>();
			initDecoderProgramInfo(decoderProgramInfos);
		}
		// getDecoderProgramInfo reads the source and program number for the selected channel and
		// passes type on to pick the program list path.
		getDecoderProgramInfo(decoderProgramInfos.elementAt(0), type);
		decoderOutputInfo.setDecoderProgramInfos(decoderProgramInfos);
		Vector<VideoOutputInfo> videoOutputInfos = decoderOutputInfo.getVideoOutputInfos();
		if (videoOutputInfos == null) {
			videoOutputInfos = new Vector<VideoOutputInfo>();
			initVideoOutputInfo(videoOutputInfos);
			}
		getVideoOutputInfo(videoOutputInfos.elementAt(0));
		decoderOutputInfo.setVideoOutputInfos(videoOutputInfos);
		Vector<AudioOutputInfo> audioOutputInfos = decoderOutputInfo.getAudioOutputInfos();
		if (audioOutputInfos == null) {
			audioOutputInfos = new Vector<AudioOutputInfo>();
			initAudioOutputInfo(audioOutputInfos);
		}
		getAudioOutputInfo(audioOutputInfos.elementAt(0));
		decoderOutputInfo.setAudioOutputInfos(audioOutputInfos);
		Vector<BissInfo> bissInfos = decoderOutputInfo.getBissInfos();
		if (bissInfos == null) {
			bissInfos = new Vector<BissInfo>();
			initBissInfo(bissInfos);
		}
		getBissInfo(bissInfos.elementAt(0));
		decoderOutputInfo.setBissInfos(bissInfos);
	}
	
	/**
	 * The new entry takes its channel from the shared decoderOutputInfo field and starts with 0 as
	 * its second argument.
	 */
	private void initDecoderProgramInfo (Vector<DecoderProgramInfo> decoderProgramInfos) {
		decoderProgramInfo = new DecoderProgramInfo(decoderOutputInfo.getChannel(),0);
		decoderProgramInfos.addElement(decoderProgramInfo);
	}
	
	/**
	 * The source read from the device decides which program list is loaded; the program number is
	 * read after the list is filled.
	 */
	private void getDecoderProgramInfo (DecoderProgramInfo decoderProgramInfo, int type) {
		int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
		decoderProgramInfo.setSource(decoderSource);
		Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo
				.getDecoderProgramInfos();
		if (decoderProgramInfos == null) {
			decoderProgramInfos = new Vector<ProgramListBean>();
		}
		// Type 1 filters inProgramInfos, which only covers sources 2 and 3; type 0 reloads from
		// the SI model for any source.
		if (type == 1) {
			fillDecoderProgramInfos(decoderSource, decoderProgramInfos);
		} else if (type == 0) {
			getDecoderProgramInfos(decoderSource, decoderProgramInfos);
		}
		decoderProgramInfo.setDecoderProgramInfos(decoderProgramInfos);
		int programInfo = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1" +	".2.0");
		decoderProgramInfo.setProgram(programInfo);
	}
	
	private void initVideoOutputInfo (Vector<VideoOutputInfo> videoOutputInfos) {
		videoOutputInfo = new VideoOutputInfo();
		videoOutputInfos.addElement(videoOutputInfo);
	}
	
	/**
	 * Reads seven video settings for the selected decoder channel, including close caption, which
	 * the sink method does not write.
	 */
	private void getVideoOutputInfo (VideoOutputInfo videoOutputInfo) {
		int videoStandard = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2" + ".1.0");
		videoOutputInfo.setVideoStandard(videoStandard);
		int screen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
		videoOutputInfo.setScreen(screen);
		String dvbSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070" + ".3.1.1" + ".104.9.2.3.0");
		videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
		String ebuSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070" + ".3.1" +	".1.104.9.2.4.0");
		videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
		int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104" +	".9.2" + ".5.0");
		videoOutputInfo.setSubtitlePriority(subtitlePriority);
		int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104" + ".9" +	".2.6.0");
		videoOutputInfo.setVideoFailMode(videoFailMode);
		int videoCloseCaption = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1" + ".104" + ".9.2.9.0");
		videoOutputInfo.setCloseCaption(videoCloseCaption);
	}
	
	private void initAudioOutputInfo (Vector<AudioOutputInfo> audioOutputInfos) {
		audioOutputInfo = new AudioOutputInfo();
		audioOutputInfos.addElement(audioOutputInfo);
	}
	
	private void getAudioOutputInfo (AudioOutputInfo audioOutputInfo) {
		int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1" +	".0");
		audioOutputInfo.setAudioLevel(audioLevel);
		String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104" + ".9" +
				".3.3.0");
		audioOutputInfo.setAudioLang(audioLang);
	}
	
	private void initBissInfo (Vector<BissInfo> bissInfos) {
		bissInfo = new BissInfo();
		bissInfos.addElement(bissInfo);
	}
	
	/**
	 * Only the BISS mode is read back; keys and the E ID are cached only from
	 * sinkDecoderOutputInfo.
	 */
	private void getBissInfo (BissInfo bissInfo) {
		int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		bissInfo.setBissMode(bissMode);
	}
	
	/**
	 * The update methods copy values into existing beans and are shared by the read paths and the
	 * sink methods so both store the same fields.
	 */
	private void updateDecoderProgramInfo (DecoderProgramInfo decoderProgramInfo, int source, int program) {
		decoderProgramInfo.setSource(source);
		decoderProgramInfo.setProgram(program);
	}	
	
	private void updateVideoOutputInfo (VideoOutputInfo videoOutputInfo, int videoStandard, int videoScreen, String dvbSubtitleLang, String ebuSubtitleLang, int subtitlePriority, int videoFailMode) {
		videoOutputInfo.setVideoStandard(videoStandard);		
		videoOutputInfo.setScreen(videoScreen);
		videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
		videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
		videoOutputInfo.setSubtitlePriority(subtitlePriority);
		videoOutputInfo.setVideoFailMode(videoFailMode);
	}
	
	private void updateAudioOutputInfo (AudioOutputInfo audioOutputInfo, int audioLevel, String audioLang) {
		audioOutputInfo.setAudioLevel(audioLevel);
		audioOutputInfo.setAudioLang(audioLang);
	}
	
	/**
	 * Reads channel 0 then channel 1; unlike the tuner reads there is no per-channel catch, so a
	 * failure on channel 0 skips channel 1.
	 */
	private void getRfOutInfo (Vector<ModulationOutputInfo> modulationOutputInfos) {
		getRfOutInfo(modulationOutputInfos, 0);
		getRfOutInfo(modulationOutputInfos, 1);
	}
	
	private void getRfOutInfo (Vector<ModulationOutputInfo> modulationOutputInfos, int channel) {
		sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.1001.1.1.0");
		modulationOutputInfo = getModulationInfoBy(modulationOutputInfos,channel);
		// The output mode is always set to 0 here; no OID is read for it.
		int modulationMode = 0;
		modulationOutputInfo.setOutputMode(modulationMode);
		RFOutputInfo rfOutputInfo = modulationOutputInfo.getRfOutputInfo();
		// A missing RFOutputInfo is created with the channel number and set on the entry after its
		// values are read.
		if (rfOutputInfo == null) {
			rfOutputInfo = new RFOutputInfo(channel);
		}
		getRFOutputInfo(rfOutputInfo);
		modulationOutputInfo.setRfOutputInfo(rfOutputInfo);
	}
	
	/**
	 * Reads four RF values from the 1001.2 group for the channel selected on 1001.1.1.0.
	 */
	private void getRFOutputInfo (RFOutputInfo rfOutputInfo ) {
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.1" + ".0");
		int attenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001" + ".2.2.0");
		int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001.2.3" + ".0");
		int vAAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1001" + ".2.4.0");
		updateRFOutputInfo(rfOutputInfo, frequency, attenuation, audioMode, vAAttenuation);
	}
	
	private void updateRFOutputInfo (RFOutputInfo rfOutputInfo, int frequency, int attenuation, int audioMode, int vAAttenuation) {
		rfOutputInfo.setFrequency(frequency);
		rfOutputInfo.setAttenuation(attenuation);
		rfOutputInfo.setAudioMode(audioMode);
		rfOutputInfo.setVAAttenuation(vAAttenuation);
	}
	
	/**
	 * Channel 0 reads from 104.11.3 and channel 1 from 104.11.5, the same OIDs sinkCiOutputInfo
	 * writes; any other channel leaves oid null.
	 */
	private void getSlotPns (int channel, Vector<AgentPNInfoMapping> slotPns) {
		String oid = null;
		if (channel == 0) {
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.3" + ".0";
		} else if (channel == 1) {
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.5" + ".0";
		}
		getPns(oid, slotPns);
	}
	
	/**
	 * Channel 0 uses 104.11.9 and channel 1 uses 104.11.10 for the slot name; any other channel
	 * passes a null oid to the inherited getSlotName.
	 */
	private String getSlotName (int channel) {
		String oid = null;
		if (channel == 0) {
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.9" + ".0";
		} else if (channel == 1) {
			oid = "1.3.6.1.4.1.1070.3.1.1.104.11.10" + ".0";
		}
		return getSlotName(oid);
	}
	
	/**
	 * Channel 0 maps to source 2 and channel 1 to source 3; any other channel passes -1 as the
	 * source.
	 */
	private void fillCiProgramInfos (int channel, Vector<ProgramListBean> ciProgramInfos) {
		int source = -1;
		if (channel == 0) {
			source = 2; 
		} else if (channel == 1) {
			source = 3;
		}
		programDispose4GetIF.fillSpecifyInChnProgramInfos(source, inProgramInfos, ciProgramInfos);
	}
	
	/**
	 * Clears the list first so repeated refreshes replace rather than append, then fills it from a
	 * fresh SI model of the given source.
	 */
	private void getCiProgramInfos (int source, Vector<ProgramListBean> ciProgramInfos) {
		ciProgramInfos.removeAllElements();
		SIModel si	= chnMdlBuilder.initSiInModel(source);
		programDispose4GetIF.fillProgramInfos(source, si, ciProgramInfos,"In");
	}
	
	/**
	 * Only sources 2 and 3 are filled from inProgramInfos; for any other source the list is left
	 * as it was.
	 */
	private void fillDecoderProgramInfos (int source, Vector<ProgramListBean> decoderProgramInfos) {
		if (source == 2 || source	== 3) {
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source, inProgramInfos, decoderProgramInfos);
		}
	}
	
	/**
	 * Same clear-then-fill from a fresh SI model as getCiProgramInfos, used for the decoder's
	 * current source.
	 */
	private void getDecoderProgramInfos (int source, Vector<ProgramListBean> decoderProgramInfos) {
		decoderProgramInfos.removeAllElements();
		SIModel si	= chnMdlBuilder.initSiInModel(source);
		programDispose4GetIF.fillProgramInfos(source, si, decoderProgramInfos,"In");
	}
	
	/**
	 * Builds the two tuner entries for channels 0 and 1; the shared tunerInputInfo field ends
	 * pointing at channel 1.
	 */
	private void initTunerInInfo (Vector<TunerInputInfo> tunerInputInfos) {
		tunerInputInfo = new TunerInputInfo(0);
		tunerInputInfos.addElement(tunerInputInfo);
		tunerInputInfo = new TunerInputInfo(1);
		tunerInputInfos.addElement(tunerInputInfo);
	}
	
	private void initCiOutInfo (Vector<CiOutputInfo> ciOutputInfos) {
		ciOutputInfo = new CiOutputInfo(0);
		ciOutputInfos.addElement(ciOutputInfo);
		ciOutputInfo = new CiOutputInfo(1);
		ciOutputInfos.addElement(ciOutputInfo);
	}
	
	private void initRfOutInfo (Vector<ModulationOutputInfo> modulationOutputInfos) {
		modulationOutputInfo = new ModulationOutputInfo(0);
		modulationOutputInfos.addElement(modulationOutputInfo);
		modulationOutputInfo = new ModulationOutputInfo(1);
		modulationOutputInfos.addElement(modulationOutputInfo);
	}
	
	/**
	 * Linear scan by channel number. Each lookup also overwrites the shared scratch field with
	 * every element it visits, so after a miss the field holds the last element while the method
	 * returns null.
	 */
	private TunerInputInfo getTunerInInfoBy (Vector<TunerInputInfo> tunerInputInfos, int channel) {
		Enumeration<?> e = tunerInputInfos.elements();
		while (e.hasMoreElements()) {
			tunerInputInfo = (TunerInputInfo) e.nextElement();
			if (tunerInputInfo.getChannel() == channel) {
				return tunerInputInfo;
			}
		}
		return null;
	}
	
	private CiOutputInfo getCiOutputInfoBy (Vector<CiOutputInfo> ciOutputInfos, int channel) {
		Enumeration<?> e = ciOutputInfos.elements();
		while (e.hasMoreElements()) {
			ciOutputInfo = (CiOutputInfo) e.nextElement();
			if (ciOutputInfo.getChannel() == channel) {
				return ciOutputInfo;
			}
		}
		return null;
	}
	
	private DecoderOutputInfo getDecoderOutInfoBy (Vector<DecoderOutputInfo> decoderOutputInfos, int channel) {
		Enumeration<?> e = decoderOutputInfos.elements();
		while (e.hasMoreElements()) {
			decoderOutputInfo = (DecoderOutputInfo) e.nextElement();
			if (decoderOutputInfo.getChannel() == channel) {
				return decoderOutputInfo;
			}
		}
		return null;
	}
	
	private ModulationOutputInfo getModulationInfoBy (Vector<ModulationOutputInfo> modulationOutputInfos, int channel) {
		Enumeration<?> e = modulationOutputInfos.elements();
		while (e.hasMoreElements()) {
			modulationOutputInfo = (ModulationOutputInfo) e.nextElement();
			if (modulationOutputInfo.getChannel() == channel) {
				return modulationOutputInfo;
			}
		}
		return null;
	}
	
	public DPM2008InputInfoBean getInputInfoBean () {
		return inputInfoBean;
	}
	
	public DPM2008CiOutputInfoBean getCiOutputInfoBean () {
		return ciOutputInfoBean;
	}
	
	public DPM2008DecoderOutputInfoBean getDecoderOutputInfoBean () {
		return decoderOutputInfoBean;
	}
	
	public DPM2008RfOutputInfoBean getRfOutputInfoBean () {
		return rfOutputInfoBean;
	}
	
	/**
	 * systemInfoBean is declared with a wider type in the superclass; initBeans always assigns a
	 * DPM2008SystemInfoBean, which makes this cast hold.
	 */
	public DPM2008SystemInfoBean getSystemInfoBean () {
		return (DPM2008SystemInfoBean)systemInfoBean;
	}
	
	/**
	 * Polls only when the agent status is 0 and no user action holds actionFlag. It sleeps 2000 ms
	 * after a poll, but does not sleep when it skips. The poll and the user actions are
	 * synchronized on this producer, so a user action that starts after the check waits for the
	 * poll, or the poll for it.
	 */
	protected void getStatus () {
		if (agent.getStatus() == 0 && actionFlag == 0) {
			synchronized (this) {
				actionFlag = 1;
				// Each of these calls writes its own selector OID before reading, and holding the
				// lock on this producer keeps a sink method from changing a selector between them.
				getInputStates();
				getRFStatus ();
				getChestTemperature();
				actionFlag = 0;
			}
			sleep(2000);
		}
	}
	
	/**
	 * Registers the UI of each bean as a listener on element 0 of every decoder's program info and
	 * on every RF output info; those objects exist only after getData, and each call adds another
	 * listener, so repeated calls register it again.
	 */
	public void updateListener () {
		for (DecoderOutputInfo decoderOutputInfo : decoderOutputInfoBean.getDecoderOutputInfos()) {
			((DecoderProgramInfo)decoderOutputInfo.getDecoderProgramInfos().get(0)).addPropertyChangeListener((PropertyChangeListener)decoderOutputInfoBean.getUi());
		}
		for (ModulationOutputInfo modulationOutputInfo : rfOutputInfoBean.getModulationOutputInfos()) {
			modulationOutputInfo.getRfOutputInfo().addPropertyChangeListener((PropertyChangeListener)rfOutputInfoBean.getUi());
		}
	}
	public void updateReference () {
	}
}
