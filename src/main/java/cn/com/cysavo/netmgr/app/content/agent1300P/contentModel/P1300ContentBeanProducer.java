/*
 * Manages one device agent over SNMP: it builds that agent's seven content beans, fills them from
 * device values, and writes user settings back to the device. A full load reads the device's input
 * program lists for channels 0, 1 and 3 once. It then fills the state, input, CI, ASI output,
 * decoder, IP and system beans in order, and the CI, decoder and IP program lists are copied from
 * that cache. Each send method validates its input, writes the values and then updates the
 * matching bean. Senders and refreshes set actionFlag to 1 while they run, and the polling path
 * skips its work whenever that flag is not 0.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.ASIOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AudioOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.BissInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CiOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DecoderProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutputDataDispose;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutputDataDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent1300P.content.ValidateP1300Values;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300DecoderOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.tsdump.P1300ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;


/**
 * Every bean getter fetches by a fixed position in the agent's content model, so the bean order
 * set in initBeans and the getters' indexes must stay in step.
 */
public class P1300ContentBeanProducer extends ProcessContentBeanProducer {

	/**
	 * Helper taken from IpOutputDataDispose.getInstance() in initBeans. It parses and builds the
	 * per-channel IPTV byte and int layouts.
	 */
	private IpOutputDataDisposeIF ipOutputDataDisposeIF = null;
	/**
	 * Cache of input programs for source channels 0, 1 and 3, filled by getInProgramInfos during a
	 * full load. The type-1 fill paths filter it by channel instead of querying the device again.
	 */
	private Vector<ProgramListBean> inProgramInfos;
	
	/**
	 * Must run before any other method here: it creates the channel model builder, the validators
	 * and the cache. The builder constructor needs snmpIF to be an SnmpMgrIFImpl, or the cast
	 * throws.
	 */
	public void initBeans(AgentDelegate agent) {
		super.chnMdlBuilder = new P1300ChnMdlBuilder(this, agent,
				(SnmpMgrIFImpl) super.snmpIF);

		// Beans are created here and registered below in a fixed order: state, input, CI output,
		// output, decoder, IP, system. That order gives them positions 0 to 6, which the getX
		// InfoBean methods rely on.
		P1300StateInfoBean stateInfoBean = new P1300StateInfoBean(this);
		P1300InputInfoBean inputInfoBean = new P1300InputInfoBean(this);
		P1300CiOutputInfoBean ciOutputInfoBean = new P1300CiOutputInfoBean(this);
		P1300OutputInfoBean outputInfoBean = new P1300OutputInfoBean(this);
		P1300DecoderOutInfoBean decoderOutInfoBean = new P1300DecoderOutInfoBean(
				this);
		P1300IpInfoBean ipInfoBean = new P1300IpInfoBean(this);
		P1300SystemInfoBean systemInfoBean = new P1300SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());

		AgentContentModel agentContentModel = agent.getContentModel();
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(ciOutputInfoBean);
		agentContentModel.addBean(outputInfoBean);
		agentContentModel.addBean(decoderOutInfoBean);
		agentContentModel.addBean(ipInfoBean);
		agentContentModel.addBean(systemInfoBean);
		// The device type is handed to the content model only after all seven beans are
		// registered.
		int deviceType = getDeviceType();
		agentContentModel.initDeviceType(deviceType);

		super.validatePara = ValidateP1300Values.getInstance();
		ipOutputDataDisposeIF = IpOutputDataDispose.getInstance();
		super.ipOutUni_MultiDisposeIF = new IpOutUni_MultiDispose();
		inProgramInfos = new Vector<ProgramListBean>();
		super.programDispose4GetIF = new ProgramHandle4Get();
	}

	/**
	 * Order matters. initInProgramInfos sets externalBoardType and inputType and fills
	 * inProgramInfos. Later steps read those values, and getCiOutInfo(1) and getDecoderInfo(1)
	 * copy from that cache.
	 */
	public void getData() {
		logger.info(" get data from 1300P " + agent);
		clearInInfos();
		initInProgramInfos();
		getStateInfo();
		getInputInfo();
		// Passing 1 makes the CI and decoder program lists come from the cached inProgramInfos
		// rather than from a fresh read of the SI model.
		getCiOutInfo(1);
		getOutputInfo();
		getDecoderInfo(1);
		getIpInfo();
		getSystemInfo();
	}
	
	/**
	 * Same sequence as getData, with the progress task advanced between stages. Eight setStep(1)
	 * calls separate the stages, and a final setStep(2) follows the system info read.
	 */
	public void getDataWithProgress() {
		logger.info(" reload data from 1300P " + agent);
		clearInInfos();
		getDataTask.setStep(1);
		initInProgramInfos();
		getDataTask.setStep(1);
		getStateInfo();
		getDataTask.setStep(1);
		getInputInfo();
		getDataTask.setStep(1);
		getCiOutInfo(1);
		getDataTask.setStep(1);
		getOutputInfo();
		getDataTask.setStep(1);
		getDecoderInfo(1);
		getDataTask.setStep(1);
		getIpInfo();
		getDataTask.setStep(1);
		getSystemInfo();
		getDataTask.setStep(2);
	}

	/**
	 * Returns 3 if the agent is dead, the validator's nonzero code on bad input, -1 on an
	 * exception, and otherwise 0. Only the local status setting and the auto-query timer change
	 * here; no SNMP value is written.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		try {
			actionFlag = 1;
			P1300StateInfoBean stateInfoBean;

			int result = ((ValidateP1300Values) validatePara)
					.validateStatusSettingInfo(pollingEnable, pollingPeriod);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			stateInfoBean = getStatusInfoBean();

			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
			// Enable is stored as 1 for on and 2 for off. When polling is turned off, the previous
			// period is kept so it remains shown.
			int enable = (pollingEnable) ? 1 : 2;
			int period = statusSettingInfo.getPollingPeriod();
			if (pollingEnable) {
				// The period string goes through two parsers: stringToInt for the bean and
				// Long.parseLong for the timer. For example, "30" stores 30 and sets a 30
				// auto-query period.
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
	 * Writes five satellite tuner values to the agent. It then updates the S sub-info of the
	 * single TunerInputInfo at index 0, which getInputInfo guarantees exists after a load.
	 */
	public int sendTunerSInputInfo(String lnbFrequency, String satelliteFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;

		int result = ((ValidateP1300Values) validatePara)
				.validateTuner_SInfo(lnbFrequency, satelliteFrequency, symbolRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		// Validation has passed by this point, so the three strings are taken to be numeric. The
		// same int values go both to the device and into the bean.
		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satelliteFrequency);
		int sr = stringToInt(symbolRate);

		sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");

		P1300InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
				.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		updateTunerSInputInfo(tunerSInputInfo, lnbFreq, satFreq, sr, lnbVoltage,
				lnb22KHz, -1);

		actionFlag = 0;
		return result;
	}

	/**
	 * Cable tuner variant: constellation is sent as given, while frequency and symbol rate are
	 * validated first and then converted to int.
	 */
	public int sendTunerCInputInfo(int constellation, String frequency,
			String symbolRate) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;

		int result = ((ValidateP1300Values) validatePara)
				.validateTuner_CInfo(frequency, symbolRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		int freq = stringToInt(frequency);
		int sr = stringToInt(symbolRate);

		sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");

		P1300InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
				.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		updateTunerCInputInfo(tunerCInputInfo, constellation, freq, sr);

		actionFlag = 0;
		return result;
	}

	/**
	 * Terrestrial tuner variant: only the frequency string is validated, and the bandwidth code is
	 * sent as given.
	 */
	public int sendTunerTInputInfo(String frequency, int bandWidth) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;

		int result = ((ValidateP1300Values) validatePara)
				.validateTuner_TInfo(frequency);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		int freq = stringToInt(frequency);

		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");

		P1300InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
				.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth);

		actionFlag = 0;
		return result;
	}
	
	/**
	 * Writes all nine values of the S2 input with demodulator, operation mode, pilot and roll-off
	 * settings. The validator it shares with the five-value S2 sender below checks only the three
	 * numeric strings.
	 */
	public int sendTunerS24BaiYiInputInfo(String lnbFrequency, String satelliteFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz, int demodulatorMode, int operationMode, int pilot, int rollOffFactor) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;

		int result = ((ValidateP1300Values) validatePara)
				.validateTuner_S2Info(lnbFrequency, satelliteFrequency, symbolRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satelliteFrequency);
		int sr = stringToInt(symbolRate);

		sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		sendIntegerToAgent(demodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		sendIntegerToAgent(operationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		sendIntegerToAgent(rollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");

		P1300InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
				.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, lnbFreq, satFreq, sr, lnbVoltage, lnb22KHz, -1, demodulatorMode, operationMode, pilot, rollOffFactor);

		actionFlag = 0;
		return result;
	}
	
	/**
	 * The five-value S2 variant uses the same first five OIDs as the nine-value S2 sender above.
	 * Only the bean sub-object it updates differs.
	 */
	public int sendTunerS24SamsungInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;

		int result = ((ValidateP1300Values) validatePara)
				.validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		int lnbFreq = stringToInt(lnbFrequency);
		int satFreq = stringToInt(satFrequency);
		int sr = stringToInt(symbolRate);

		sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");

		P1300InputInfoBean inputInfoBean = getInputInfoBean();
		Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
				.getTunerInputInfos();
		TunerInputInfo tunerInputInfo = tunerInputInfos.elementAt(0);
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo, lnbFreq, satFreq, sr, lnbVoltage, lnb22KHz, -1);

		actionFlag = 0;
		return result;
	}

	/**
	 * Converts each slot's program numbers with handlePns before any write, so a conversion
	 * failure returns -1 before the source is sent. A null array skips that slot's write, and the
	 * device keeps its current list.
	 */
	public int sendCiOutInfo(int ciSource, int[] slot1Pns, int[] slot2Pns) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;
		try {
			byte[] pn1s = handlePns(slot1Pns);
			byte[] pn2s = handlePns(slot2Pns);

			sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");

			if (slot1Pns != null)
				sendByteArrayToAgent(pn1s, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");

			if (slot2Pns != null)
				sendByteArrayToAgent(pn2s, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");

		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}

		// Only the CI source is mirrored into the bean. The slot program lists are not updated
		// here and are refreshed on the next CI read.
		P1300CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		ciOutputInfo.setCiSource(ciSource);

		actionFlag = 0;
		return 0;
	}

	/**
	 * Writes the ASI output source and package length. Any exception returns -1 and leaves the
	 * bean untouched, because the bean update comes after the try.
	 */
	public int sendOutputInfo(int asiSource, int asiPackageLength) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;
		try {
			sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
			sendIntegerToAgent(asiPackageLength,
					"1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}

		P1300OutputInfoBean outputInfoBean = getOutputInfoBean();
		Vector<ASIOutInfo> asiOutputInfos = outputInfoBean.getAsiOutInfos();
		ASIOutInfo asiOutputInfo = asiOutputInfos.elementAt(0);
		asiOutputInfo.setSource(asiSource);
		asiOutputInfo.setPackageLength(asiPackageLength);

		actionFlag = 0;
		return 0;
	}

	/**
	 * After validation, the sends go in four groups: decoder source and program, video, audio,
	 * then BISS. A bissMode of -1 means skip the BISS group entirely. Mode 1 sends only the first
	 * key, and mode 2 sends the E key and E id, each only if it is non-null.
	 */
	public int sendDecoderOutInfo(int decoderSource, int decoderProgram,
			int videoStandard, int videoScreen, String dvbSubtitleLang,
			String ebuSubtitleLang, int subtitlePriority, int videoFailMode,
			String audioLevel, int audioMode, String audioLang, int bissMode,
			String biss1Key, String bissEId, String bissEKey) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;

		int result = ((ValidateP1300Values) validatePara)
				.validateDecoderOutputInfo(dvbSubtitleLang, 
						ebuSubtitleLang, audioLevel, audioLang, bissMode, biss1Key,
						bissEId, bissEKey);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		sendIntegerToAgent(decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
		sendIntegerToAgent(decoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");

		sendIntegerToAgent(videoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
		sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
		sendStringVariableToAgent(dvbSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
		sendStringVariableToAgent(ebuSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
		sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
		sendIntegerToAgent(videoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");

		// audioLevel is parsed once, so the device and the bean hold the same integer.
		int level = stringToInt(audioLevel);
		sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
		sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
		sendStringVariableToAgent(audioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");

		if (bissMode != -1) {
			sendIntegerToAgent(bissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			if (bissMode == 1) {
				if (biss1Key != null)
					sendStringVariableToAgent(biss1Key, "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
			}
			else if (bissMode == 2) {
				if (bissEKey != null)
					sendStringVariableToAgent(bissEKey, "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
				if (bissEId != null)
					sendStringVariableToAgent(bissEId, "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
			}
		}

		P1300DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutInfoBean
				.getDecoderProgramInfos();
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos.elementAt(0);
		decoderProgramInfo.setSource(decoderSource);
		decoderProgramInfo.setProgram(decoderProgram);

		Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean.getVideoOutInfos();
		VideoOutputInfo videoOutputInfo = videoOutputInfos.elementAt(0);		
		videoOutputInfo.setVideoStandard(videoStandard);
		videoOutputInfo.setScreen(videoScreen);
		videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
		videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
		videoOutputInfo.setSubtitlePriority(subtitlePriority);
		videoOutputInfo.setVideoFailMode(videoFailMode);
		
		Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean.getAudioOutInfos();
		AudioOutputInfo audioOutputInfo = audioOutputInfos.elementAt(0);
		audioOutputInfo.setAudioLevel(level);
		audioOutputInfo.setAudioMode(audioMode);
		audioOutputInfo.setAudioLang(audioLang);
		
		Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
		BissInfo bissInfo = bissInfos.elementAt(0);
		// bissMode is stored even when it is -1 and nothing BISS-related was sent.
		bissInfo.setBissMode(bissMode);
		
		actionFlag = 0;
		return result;
	}
	
	/**
	 * Writes the single-board IP output settings, always returns 0 for a live agent, and updates
	 * the IpOutInfo with id 1001.
	 */
	public int sendIpOutputInfo4Single(int ipSource, String streamIp, int tppu, String streamNetmask, int protocol, 
			String streamGateway, String ttl, int tos, String gatewayMac, int ipMode) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;
		
		sendIntegerToAgent(ipSource, "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		sendIntegerToAgent(tppu, "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
		sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
		sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
        // ttl arrives as text and is converted with stringToInt both for the send here and for the
        // bean below. No validator runs on it.
        sendIntegerToAgent(stringToInt(ttl), "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
        sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");

		sendStringVariableToAgent(gatewayMac, "1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		sendIntegerToAgent(ipMode, "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");

		P1300IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutputInfos = ipInfoBean.getIpOutInfos();
		// The IP output entry is looked up by id 1001, the same id getIpOutInfo4Single uses when
		// it creates the entry.
		IpOutInfo ipOutputInfo = getIpOutInfoBy(ipOutputInfos, 1001);
		
		// Multicast details are sent from the bean's existing DVB or IPTV sub-info, meaning the
		// values from the last read, chosen by the new ipMode.
		sendMulticastInfoBy(ipMode, ipOutputInfo);
		
		ipOutputInfo.setIpSource(ipSource);
		ipOutputInfo.setStreamIp(streamIp);
		ipOutputInfo.setTppu(tppu);
		ipOutputInfo.setStreamNetmask(streamNetmask);
		ipOutputInfo.setProtocol(protocol);
		ipOutputInfo.setStreamGateway(streamGateway);
        ipOutputInfo.setTtl(stringToInt(ttl));
        ipOutputInfo.setTos(tos);
		ipOutputInfo.setGatewayMac(gatewayMac);
		ipOutputInfo.setIpMode(ipMode);

		actionFlag = 0;
		return 0;
	}

	/**
	 * Only the unit name is validated. The IP strings are passed to sendIPVariableToAgent as they
	 * are, and any exception there returns -1 before the bean changes.
	 */
	public int sendSystemInfo(String unitName, String deviceIp, String subnetMask,
			String gateway, String trapIp) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;

		int result = validatePara.validateSystemInfoType(unitName);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		P1300SystemInfoBean systemInfoBean = getSystemInfoBean();
		try {
			// Trailing spaces are trimmed before sending, and the trimmed name is also what the
			// bean stores below.
			unitName = trimStringTrailingSpace(unitName);
			sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
			
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		// Listeners are notified only after all five system fields are stored in the bean.
		fireAgentPropertyChanged(systemInfoBean);
		
		actionFlag = 0;
		return result;
	}

	/**
	 * Re-reads the lock state for the given input type and resets the polling settings. After a
	 * 500 ms pause, auto() derives the ASI output state from the fresh inputs.
	 */
	public int getStatusInfoManually(int inputType) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;

		getStateBy(inputType);
		getStatusSettingInfo();
		sleep(500);
		auto();
		
		actionFlag = 0;
		return 0;
	}

	/**
	 * The inputType argument is not used; getInputInfo reads the inputType field set by the last
	 * full load.
	 */
	public int refreshInputInfos(int inputType) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;
		getInputInfo();

		actionFlag = 0;
		return 0;
	}

	/**
	 * Passing 0 rebuilds the CI program list from a fresh SI model for the current CI source,
	 * instead of the load-time cache.
	 */
	public int refreshCiOutputInfo() {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;
		getCiOutInfo(0);

		actionFlag = 0;
		return 0;
	}

	public int refreshOutputInfos() {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;
		getOutputInfo();

		actionFlag = 0;
		return 0;
	}

	public int refreshDecoderInfos() {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;
		getDecoderInfo(0);

		actionFlag = 0;
		return 0;
	}

	/**
	 * Only externalBoardType 1 does anything, through getIpInfoBy. Passing 0 rebuilds the IP
	 * program list and skips the uni/multi reference update.
	 */
	public int refreshIpInfos(int externalBoardType) {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		actionFlag = 1;
		getIpInfoBy(externalBoardType, 0);

		actionFlag = 0;
		return 0;
	}

	public int refreshSystemInfos() {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		
		actionFlag = 1;
		getSystemInfo();
		
		actionFlag = 0;
		return 0;
	}

	/**
	 * Writes 1 to the reset OID and waits 3000 ms. refreshAllData then starts a background thread,
	 * so this method returns, and clears actionFlag, before the reload finishes.
	 */
	public int factorySettings() {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		logger.info("factory setting");
		actionFlag = 1;
		sendIntegerToAgent(1,
				"1.3.6.1.4.1.1070.3.1.1.12.0");
		sleep(3000);
		refreshAllData();
		
		actionFlag = 0;
		return 0;
	}
	
	/**
	 * Writes 1 to the reboot OID and returns immediately. No data is reloaded afterwards.
	 */
	public int remoteReboots() {
		if (agent.getStatus() == AgentDelegate.DEAD)
			return 3;

		logger.info("remote reboot");
		actionFlag = 1;
		sendIntegerToAgent(1,
				"1.3.6.1.4.1.1070.3.1.1.23.0");
		
		actionFlag = 0;
		return 0;
	}

	/**
	 * Polling tick. It runs only when no user action holds actionFlag, and after finishing it
	 * waits 2000 ms before the caller can poll again.
	 */
	protected void getStatus() {
		if (actionFlag == 0) {
			actionFlag = 1;
			
			getStateBy(inputType);
			sleep(500);
			auto();
			
			actionFlag = 0;
			sleep(2000);
		}
	}

	//返回节目的lock状态
	private int validateLock(int source) {
		if (source == 0)
			return getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		else if (source == 1)
			return getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		else if (source == 3) {
			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			return validateLock(ciSource);
		}
		
		return -1;
	}

	/**
	 * Takes the ASI output's current source from the output bean, so fillAsiSourceInfo must have
	 * run at least once, or index 0 is missing.
	 */
	private void auto() {
		
		P1300OutputInfoBean outputInfoBean = getOutputInfoBean();
		Vector<ASIOutInfo> asiOutputInfos = outputInfoBean.getAsiOutInfos();
		ASIOutInfo asiOutputInfo = asiOutputInfos.elementAt(0);
		int asiSource = asiOutputInfo.getSource();
		
		validateSource(asiSource);
		
	}

	/**
	 * Derives the ASI output state from whichever input feeds it. Source 0 copies the ASI input
	 * lock, source 1 copies the tuner lock, and source 3 recurses with the CI source. The bit rate
	 * is copied only when the input is locked, so an unlocked input keeps the previous rate.
	 */
	private void validateSource(int asiSource) {
		P1300StateInfoBean stateInfoBean = getStatusInfoBean();
		Vector<AsiOutStateInfo> asiOutStateInfos = stateInfoBean
				.getAsiOutStateInfos();
		if (asiOutStateInfos == null)
			asiOutStateInfos = new Vector<AsiOutStateInfo>();
		
		AsiOutStateInfo asiOutStateInfo = null;
		// Keeps the list at exactly one entry: any other size is cleared and replaced by a fresh
		// channel-0 entry. The same single-entry reset appears in every fill method below.
		if (asiOutStateInfos.size() != 1) {
			asiOutStateInfos.removeAllElements();
			asiOutStateInfo = new AsiOutStateInfo();
			asiOutStateInfo.setChannel(0);
			asiOutStateInfos.addElement(asiOutStateInfo);
			asiOutStateInfos.trimToSize();
		} else
			asiOutStateInfo = asiOutStateInfos.elementAt(0);
		
		switch (asiSource) {
		case 0:
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
			AsiInStateInfo asiInStateInfo = asiInStateInfos.elementAt(0);
			asiOutStateInfo.setLock(asiInStateInfo.getLock());
			if(asiInStateInfo.getLock() == 1)
				asiOutStateInfo.setTotalBitRate(asiInStateInfo.getTotalBitRate());
			break;
		case 1:
			TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
			asiOutStateInfo.setLock(tunerInStateInfo.getLock());
			if(tunerInStateInfo.getLock() == 1)
				asiOutStateInfo.setTotalBitRate(tunerInStateInfo.getTotalBitRate());
			break;
		case 3:
			P1300CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
			CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
			int ciSource = ciOutputInfo.getCiSource();
			// The recursive call fetches the state bean again and reaches the same single entry,
			// so the CI source's values land on this same output state.
			validateSource(ciSource);
			break;
		default:
			break;
		}
		stateInfoBean.setAsiOutStateInfos(asiOutStateInfos);
	}
	
	/**
	 * Reads both lock values from the device and compares them with the sources cached in the
	 * beans. When the input feeding the CI, decoder or IP output is unlocked, it empties that
	 * output's program list. A list is emptied only if its first program's channel equals that
	 * source, so a list already refreshed for another source is left alone.
	 */
	public void estimationInputLock() {

		/*
		 * 作为估算值，此值的目的并不是要和设备实际值完全同步。而是当锁定状态发生变化时，
		 * 如果相关联的节目内容还没有来得及刷新，此时要给予相关节目信息清空。
		 */
		
		P1300CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		P1300DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
		P1300IpInfoBean ipInfoBean = getIpInfoBean();

		int asiLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		int tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		int oldCiSource = 
				ciOutputInfoBean.getCiOutputInfos().get(0).getCiSource();
		int oldDecoderSource = 
				decoderOutInfoBean.getDecoderProgramInfos().get(0).getSource();
		int oldIpSource = 
				ipInfoBean.getIpOutInfos().get(0).getIpSource();
		
		
		// Example: asiLock 0, CI source 0, and the first CI program on channel 0 gives an emptied
		// CI list. If the first program is on channel 1, nothing changes.
		if ( ((asiLock == 0 && oldCiSource == 0) || (tunerLock == 0 && oldCiSource == 1)) &&
				ciOutputInfoBean.getCiOutputInfos().get(0).getCiProgramInfos().size() != 0){
			ProgramListBean pInfo = null;
			pInfo = ciOutputInfoBean.getCiOutputInfos().get(0).getCiProgramInfos().get(0);
			if (pInfo.getChannel() == oldCiSource) {
				ciOutputInfoBean.getCiOutputInfos().get(0).getCiProgramInfos().removeAllElements();
				ciOutputInfoBean.getCiOutputInfos().get(0).setCiProgramInfos(
						ciOutputInfoBean.getCiOutputInfos().get(0).getCiProgramInfos());
			}			
		}

		// The CI lock is resolved from the cached CI source and used only when the decoder or IP
		// output is fed from source 3.
		int curcilock = validateLock(oldCiSource);
		// The decoder list is handled the same way: it is emptied only for an unlocked feeding
		// source and a first program on that source's channel.
		if (((asiLock == 0 && oldDecoderSource == 0) || (tunerLock == 0 && oldDecoderSource == 1) || (curcilock == 0 && oldDecoderSource == 3)) &&
				decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos().size() != 0){
			
			ProgramListBean pInfo = null;
			pInfo = decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos().get(0);
			if (pInfo.getChannel() == oldDecoderSource) {
				
				decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos().removeAllElements();
				decoderOutInfoBean.getDecoderProgramInfos().get(0).setDecoderProgramInfos(
						decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos());
			}
		}

		if (((asiLock == 0 && oldIpSource == 0) || (tunerLock == 0 && oldIpSource == 1) || (curcilock == 0 && oldIpSource == 3)) &&
				ipInfoBean.getIpOutInfos().get(0).getOutIpInProgramInfos().size() != 0){
			ProgramListBean pInfo = null;
			pInfo = ipInfoBean.getIpOutInfos().get(0).getOutIpInProgramInfos().get(0);
			if (pInfo.getChannel() == oldIpSource) {
				
				ipInfoBean.getIpOutInfos().get(0).getOutIpInProgramInfos().removeAllElements();
				ipInfoBean.getIpOutInfos().get(0).setOutIpInProgramInfos(
						ipInfoBean.getIpOutInfos().get(0).getOutIpInProgramInfos());
			}			
		}
	}
	
	/**
	 * Both fields read here are used later in the load: inputType picks the tuner branches, and
	 * externalBoardType picks the IP branch.
	 */
	private void initInProgramInfos() {
		externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		getInProgramInfos();
	}

	/**
	 * Builds a fresh SI model for each of channels 0, 1 and 3 and appends their programs, tagged
	 * "In", to the same cache vector. The type-1 fill methods later filter that vector by channel.
	 */
	private void getInProgramInfos() {
		int channel = 0;
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

		channel = 1;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

		channel = 3;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		inProgramInfos.trimToSize();
	}

	/**
	 * The state bean gets inputType before the lock reads, so its stored type matches the branch
	 * getTunerStateInfo chooses.
	 */
	private void getStateInfo() {
		try {
			logger.info("get state info");
			P1300StateInfoBean stateInfoBean = getStatusInfoBean();
			stateInfoBean.setInputType(inputType);
			getStateBy(inputType);
			getStatusSettingInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getStateBy(int inputType) {
		getAsiStateInfo();
		getTunerStateInfo(inputType);
	}

	/**
	 * pollingEnable -1 is treated as unset and becomes 1 (on). The period always comes from
	 * defaultQueryPeriod, for example 5000 gives 5000. It is converted to int and back, so a
	 * period beyond int range would be truncated.
	 */
	private void getStatusSettingInfo() {
		P1300StateInfoBean stateInfoBean = getStatusInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		if (statusSettingInfo == null)
			statusSettingInfo = new StatusSettingInfo();

		int pollingPeriod = 0;
		int pollingEnable = statusSettingInfo.getPollingEnable();
		if (pollingEnable == -1)
			pollingEnable = 1;
		pollingPeriod = new Long(defaultQueryPeriod).intValue();

		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);
		defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		stateInfoBean.setStatusSettingInfo(statusSettingInfo);

	}
	
	/**
	 * Keeps exactly one TunerInputInfo and fills only the sub-info that matches inputType.
	 * Sub-infos of other tuner types stay as they were.
	 */
	private void getInputInfo() {
		try {
			logger.info("get input info");
			P1300InputInfoBean inputInfoBean = getInputInfoBean();
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean
					.getTunerInputInfos();
			if (tunerInputInfos == null)
				tunerInputInfos = new Vector<TunerInputInfo>();
			TunerInputInfo tunerInputInfo = null;
			if (tunerInputInfos.size() != 1) {
				tunerInputInfos.removeAllElements();
				tunerInputInfo = new TunerInputInfo();
				tunerInputInfos.addElement(tunerInputInfo);
				tunerInputInfos.trimToSize();
			} else
				tunerInputInfo = tunerInputInfos.elementAt(0);
			tunerInputInfo.setInputType(inputType);
			getTunerInInfoBy(inputType, tunerInputInfo);
			inputInfoBean.setTunerInputInfos(tunerInputInfos);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps the input type to its reader: 1 satellite, 2 and 10002 cable, 3 terrestrial, 5 the
	 * nine-value S2 reader, 65541 the five-value S2 reader. Unknown types read nothing.
	 */
	private void getTunerInInfoBy(int inputType, TunerInputInfo tunerInputInfo) {
		switch (inputType) {
		case 1:
			getTunerSInInfo(tunerInputInfo);
			break;
		case 2:
		case 10002:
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
	}

	/**
	 * Reuses the existing S sub-info when there is one, so objects holding it keep seeing updates,
	 * and creates it only on first load.
	 */
	private void getTunerSInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner S info");

		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		if (tunerSInputInfo == null)
			tunerSInputInfo = new TunerSInputInfo();

		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		updateTunerSInputInfo(tunerSInputInfo, lnbFrequency, satelliteFrequency,
				symbolRate, lnbVoltage, lnb22KHz, -1);
		tunerInputInfo.setTunerSInfo(tunerSInputInfo);
	}

	private void getTunerCInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner C info");
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		if (tunerCInputInfo == null)
			tunerCInputInfo = new TunerCInputInfo();

		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");

		updateTunerCInputInfo(tunerCInputInfo, constellation, frequency, symbolRate);
		tunerInputInfo.setTunerCInfo(tunerCInputInfo);
	}

	private void getTunerTInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner T info");
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		if (tunerTInputInfo == null)
			tunerTInputInfo = new TunerTInputInfo();

		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");

		updateTunerTInputInfo(tunerTInputInfo, frequency, bandWidth);
		tunerInputInfo.setTunerTInfo(tunerTInputInfo);
	}
	
	/**
	 * Reads all nine S2 values, from the same OID block the nine-value sender writes, and stores
	 * them through one update call.
	 */
	private void getTunerS24BaiYiInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner S2 4 baiYi info");

		TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
		if (tunerS2BaiYiInputInfo == null)
			tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
		
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		int demodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		int operationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		int pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		int rollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		
		updateTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo, lnbFrequency, satelliteFrequency,
				symbolRate, lnbVoltage, lnb22KHz, -1, demodulatorMode, operationMode, pilot, rollOffFactor);
		tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
	}

	/**
	 * Reads only the first five OIDs of the S2 block, matching the five values its sender writes.
	 */
	private void getTunerS24SamsungInInfo(TunerInputInfo tunerInputInfo) {
		logger.info("get tuner s2 4 samsung info");

		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		if (tunerS2SamsungInputInfo == null)
			tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();

		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		updateTunerS24SamsungInputInfo(tunerS2SamsungInputInfo, lnbFrequency, satelliteFrequency,
				symbolRate, lnbVoltage, lnb22KHz, -1);
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
	}

	/**
	 * Keeps one channel-0 ASI input state. Package length and bit rate are read only while the ASI
	 * input is locked (lock 1), so an unlocked input keeps the previous numbers.
	 */
	private void getAsiStateInfo() {
		P1300StateInfoBean stateInfoBean = getStatusInfoBean();
		Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean
				.getAsiInStateInfos();
		if (asiInStateInfos == null)
			asiInStateInfos = new Vector<AsiInStateInfo>();
		AsiInStateInfo asiInStateInfo = null;
		if (asiInStateInfos.size() != 1) {
			asiInStateInfos.removeAllElements();
			asiInStateInfo = new AsiInStateInfo();
			asiInStateInfo.setChannel(0);
			asiInStateInfos.addElement(asiInStateInfo);
			asiInStateInfos.trimToSize();
		} else
			asiInStateInfo = asiInStateInfos.elementAt(0);
		
		int asiLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		asiInStateInfo.setLock(asiLock);
		if (asiLock == 1) {
			int asiPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0");
			int asiTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0");
			asiInStateInfo.setPackageLength(asiPackageLength);
			asiInStateInfo.setTotalBitRate(asiTotalBitRate);
		}
		stateInfoBean.setAsiInStateInfos(asiInStateInfos);
	}

	/**
	 * Reads the tuner lock, reads the signal reports only when locked, and turns the raw reports
	 * into display strings with the TunerRSSI label for inputType. Strength is read and converted
	 * whatever the lock.
	 */
	private void getTunerStateInfo(int inputType) {
		int tunerPackageLength = -1;
		int tunerTotalBitRate = -1;
        int tunerStrengthReport = -1;
        int tunerCnReport = -1;
        int tunerEbNoReport = -1;
        int tunerBerReport = -1;
        String tunerStrength = null;
        String tunerCn = null;
        String tunerEbNo = null;
        String tunerBer = null;
		
		P1300StateInfoBean stateInfoBean = getStatusInfoBean();
        
        int tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if (tunerInStateInfo == null)
			tunerInStateInfo = new TunerInStateInfo();
		tunerInStateInfo.setLock(tunerLock);
        if (tunerLock == 1) {
        	tunerPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0");
        	tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0");
        	tunerCnReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0");
        	tunerEbNoReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0");
        	tunerBerReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0");
        }
        else {
        	// When unlocked the bit rate is forced to 0. C/N, Eb/No and BER are left as the
        	// previous strings, because the bean setters below run only when locked.
        	tunerTotalBitRate = 0;
        }
    	tunerStrengthReport = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0");
        
        switch (inputType) {
        case 1:
            if(tunerLock == 1){
            	tunerCn = TunerRSSI.getOldTunerCN("DVB-S", tunerCnReport);
            	tunerEbNo = TunerRSSI.getOldTunerEbNo("DVB-S", tunerEbNoReport);
            	tunerBer = TunerRSSI.getOldTunerBER("DVB-S", tunerBerReport);
            }
            tunerStrength = TunerRSSI.getOldTunerStrength("DVB-S", tunerStrengthReport);
            break;
        // The cable case converts only C/N and BER. On a locked type-2 tuner, Eb/No therefore
        // stays null and is stored as null below.
        case 2:
            if(tunerLock == 1){
            	tunerCn = TunerRSSI.getOldTunerCN("DVB-C", tunerCnReport);
            	tunerBer = TunerRSSI.getOldTunerBER("DVB-C", tunerBerReport);
            }
            tunerStrength = TunerRSSI.getOldTunerStrength("DVB-C", tunerStrengthReport);
            break;
        case 3:
            if(tunerLock == 1){
            	tunerCn = TunerRSSI.getOldTunerCN("DVB-T", tunerCnReport);
            	tunerEbNo = TunerRSSI.getOldTunerEbNo("DVB-T", tunerEbNoReport);
            	tunerBer = TunerRSSI.getOldTunerBER("DVB-T", tunerBerReport);
            }
            tunerStrength = TunerRSSI.getOldTunerStrength("DVB-T", tunerStrengthReport);
            break;
        case 5:
            if(tunerLock == 1){
            	tunerCn = TunerRSSI.getOldTunerCN("DVB-S2-BAIYI", tunerCnReport);
            	tunerEbNo = TunerRSSI.getOldTunerEbNo("DVB-S2-BAIYI", tunerEbNoReport);
            	tunerBer = TunerRSSI.getOldTunerBER("DVB-S2-BAIYI", tunerBerReport);
            }
            tunerStrength = TunerRSSI.getOldTunerStrength("DVB-S2-BAIYI", tunerStrengthReport);
            break;
        case 10002:
            if(tunerLock == 1){
            	tunerCn = TunerRSSI.getOldTunerCN("DVB-C-NXP", tunerCnReport);
            	tunerEbNo = TunerRSSI.getOldTunerEbNo("DVB-C-NXP", tunerEbNoReport);
            	tunerBer = TunerRSSI.getOldTunerBER("DVB-C-NXP", tunerBerReport);
            }
            tunerStrength = TunerRSSI.getOldTunerStrength("DVB-C-NXP", tunerStrengthReport);
            break;
        case 65541:
        	if(tunerLock == 1){
        		tunerCn = TunerRSSI.getOldTunerCN("DVB-S2-SAMSUNG", tunerCnReport);
        		tunerEbNo = TunerRSSI.getOldTunerEbNo("DVB-S2-SAMSUNG", tunerEbNoReport);
        		tunerBer = TunerRSSI.getOldTunerBER("DVB-S2-SAMSUNG", tunerBerReport);
        	}
        	tunerStrength = TunerRSSI.getOldTunerStrength("DVB-S2-SAMSUNG", tunerStrengthReport);
            break;
        default:
            break;
        }
		
		if(tunerLock == 1){
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
			tunerInStateInfo.setPackageLength(tunerPackageLength);
			tunerInStateInfo.setCn(tunerCn);
			tunerInStateInfo.setEbNo(tunerEbNo);
			tunerInStateInfo.setBer(tunerBer);
		}
		else
			tunerInStateInfo.setTotalBitRate(0);

		tunerInStateInfo.setStrength(tunerStrength);
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}
	
	/**
	 * type 1 copies the CI program list from the load-time cache, type 0 rebuilds it from a fresh
	 * SI model, and any other value leaves it untouched. Slot program lists, slot names and the CI
	 * source are read every time.
	 */
	private void getCiOutInfo(int type) {
		try {
			logger.info("get Ci info");
			P1300CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean
					.getCiOutputInfos();
			if (ciOutputInfos == null)
				ciOutputInfos = new Vector<CiOutputInfo>();
			CiOutputInfo ciOutputInfo = null;
			if (ciOutputInfos.size() != 1) {
				ciOutputInfos.removeAllElements();
				ciOutputInfo = new CiOutputInfo();
				ciOutputInfos.addElement(ciOutputInfo);
				ciOutputInfos.trimToSize();
			} else
				ciOutputInfo = ciOutputInfos.elementAt(0);

			Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
			if (slot1Pns == null)
				slot1Pns = new Vector<AgentPNInfoMapping>();
			// getPns fills the existing slot vector from the device value, so panes that hold this
			// vector see the new contents.
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0", slot1Pns);
			logger.info("slot1Pns's size = " + slot1Pns.size());
			ciOutputInfo.setSlot1Pns(slot1Pns);

			Vector<AgentPNInfoMapping> slot2Pns = ciOutputInfo.getSlot2Pns();
			if (slot2Pns == null)
				slot2Pns = new Vector<AgentPNInfoMapping>();
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0", slot2Pns);
			logger.info("slot2Pns's size = " + slot2Pns.size());
			ciOutputInfo.setSlot2Pns(slot2Pns);
			
			String slot1Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			ciOutputInfo.setSlot1Name(slot1Name);
			String slot2Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			ciOutputInfo.setSlot2Name(slot2Name);
			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutputInfo.setCiSource(ciSource);
			
			if (type == 1)
				fillCiProgramInfos(ciSource, ciOutputInfo);
			else if (type == 0)
				getCiProgramInfos(ciSource, ciOutputInfo);
			
			ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Filters the cache down to the programs of one source channel, adding them into the CI
	 * output's own list.
	 */
	private void fillCiProgramInfos(int source, CiOutputInfo ciOutputInfo) {
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		if (ciProgramInfos == null)
			ciProgramInfos = new Vector<ProgramListBean>();
		programDispose4GetIF.fillSpecifyInChnProgramInfos(source, inProgramInfos, ciProgramInfos);
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}
	
	/**
	 * Has no null check, so the CI program list must already exist, which a prior type-1 fill
	 * guarantees. The list is emptied and refilled in place rather than replaced.
	 */
	private void getCiProgramInfos(int channel, CiOutputInfo ciOutputInfo) {
		Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
		ciProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, ciProgramInfos, "In");
		ciProgramInfos.trimToSize();
		
		ciOutputInfo.setCiProgramInfos(ciProgramInfos);
	}
	
	private void getOutputInfo() {
		try {
			logger.info("get 1300P output info");
			fillAsiSourceInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * A freshly created ASI output entry gets channel 1, unlike the channel-0 state entries.
	 */
	private void fillAsiSourceInfo() {
		P1300OutputInfoBean outputInfoBean = getOutputInfoBean();
		Vector<ASIOutInfo> asiOutputInfos = outputInfoBean.getAsiOutInfos();
		if (asiOutputInfos == null)
			asiOutputInfos = new Vector<ASIOutInfo>();
		ASIOutInfo asiOutputInfo = null;
		if (asiOutputInfos.size() != 1) {
			asiOutputInfos.removeAllElements();
			asiOutputInfo = new ASIOutInfo();
			asiOutputInfo.setChannel(1);
			asiOutputInfos.addElement(asiOutputInfo);
			asiOutputInfos.trimToSize();
		} else
			asiOutputInfo = asiOutputInfos.elementAt(0);
		int asiSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
		int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
		asiOutputInfo.setSource(asiSource);
		asiOutputInfo.setPackageLength(packageLength);
		outputInfoBean.setAsiOutInfos(asiOutputInfos);
	}

	/**
	 * Decoder source and BISS info come first, then the video and audio settings, each kept as a
	 * single entry. One exception skips the rest of the method, because everything is inside one
	 * try.
	 */
	private void getDecoderInfo(int type) {
		try {
			logger.info("get 1300P decoder info");
			P1300DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();

			fillDecoderSourceInfo(type);
			Vector<VideoOutputInfo> videoOutputInfos = decoderOutInfoBean.getVideoOutInfos();
			if (videoOutputInfos == null) {
				videoOutputInfos = new Vector<VideoOutputInfo>();
			}
			VideoOutputInfo videoOutputInfo = null;
			if (videoOutputInfos.size() != 1) {
				videoOutputInfos.removeAllElements();
				videoOutputInfo = new VideoOutputInfo();
				videoOutputInfos.addElement(videoOutputInfo);
				videoOutputInfos.trimToSize();
			}
			else
				videoOutputInfo = videoOutputInfos.elementAt(0);

			int videoStandard = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			videoOutputInfo.setVideoStandard(videoStandard);
			int screen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			videoOutputInfo.setScreen(screen);
			String dvbSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			videoOutputInfo.setDvbSubtitleLang(dvbSubtitleLang);
			String ebuSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			videoOutputInfo.setEbuSubtitleLang(ebuSubtitleLang);
			int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			videoOutputInfo.setSubtitlePriority(subtitlePriority);
			int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			videoOutputInfo.setVideoFailMode(videoFailMode);			
			decoderOutInfoBean.setVideoOutInfos(videoOutputInfos);
			
			Vector<AudioOutputInfo> audioOutputInfos = decoderOutInfoBean.getAudioOutInfos();
			if (audioOutputInfos == null)
				audioOutputInfos = new Vector<AudioOutputInfo>();
			AudioOutputInfo audioOutputInfo = null;
			if (audioOutputInfos.size() != 1) {
				audioOutputInfos.removeAllElements();
				audioOutputInfo = new AudioOutputInfo();
				audioOutputInfos.addElement(audioOutputInfo);
				audioOutputInfos.trimToSize();
			} else
				audioOutputInfo = audioOutputInfos.elementAt(0);
			
			int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			audioOutputInfo.setAudioLevel(audioLevel);
			int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			audioOutputInfo.setAudioMode(audioMode);
			String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			// A four-character language value loses its last character; for example, "engX"
			// becomes "eng". A null value would throw here, and the catch would skip storing the
			// audio bean.
			if (audioLang.length() == 4)
				audioLang = audioLang.substring(0, audioLang.length() - 1);//去掉最后一个字符
			audioOutputInfo.setAudioLang(audioLang);			
			decoderOutInfoBean.setAudioOutInfos(audioOutputInfos);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The decoder source is read before the program list, because the list is built for that
	 * source. The current program number is read afterwards.
	 */
	private void fillDecoderSourceInfo(int type) {
		P1300DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
		
		Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
		if (bissInfos == null) {
			bissInfos = new Vector<BissInfo>();
		}
		BissInfo bissInfo = null;
		if (bissInfos.size() != 1) {
			bissInfos.removeAllElements();
			bissInfo = new BissInfo();
			bissInfos.addElement(bissInfo);
			bissInfos.trimToSize();
		}
		else
			bissInfo = bissInfos.elementAt(0);
		
		int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
		bissInfo.setBissMode(bissMode);
		decoderOutInfoBean.setBissInfos(bissInfos);
		
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutInfoBean
				.getDecoderProgramInfos();
		if (decoderProgramInfos == null) {
			decoderProgramInfos = new Vector<DecoderProgramInfo>();
		}
		DecoderProgramInfo decoderProgramInfo = null;
		if (decoderProgramInfos.size() != 1) {
			decoderProgramInfos.removeAllElements();
			decoderProgramInfo = new DecoderProgramInfo();
			decoderProgramInfos.addElement(decoderProgramInfo);
			decoderProgramInfos.trimToSize();
		} else
			decoderProgramInfo = decoderProgramInfos
					.elementAt(0);
		int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
		decoderProgramInfo.setSource(decoderSource);
		
		if (type == 1)
			fillDecoderProgramInfos(decoderSource, decoderProgramInfo);
		else if (type == 0)
			getDecoderProgramInfos(decoderSource, decoderProgramInfo);
		
		int decoderProgram = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
		decoderProgramInfo.setProgram(decoderProgram);
		decoderOutInfoBean.setDecoderProgramInfos(decoderProgramInfos);
	}
	
	/**
	 * Same as the CI cache fill: keeps only the cached programs whose channel is the decoder's
	 * source.
	 */
	private void fillDecoderProgramInfos(int source, DecoderProgramInfo decoderProgramInfo) {
		Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo.getDecoderProgramInfos();
		if (decoderProgramInfos == null)
			decoderProgramInfos = new Vector<ProgramListBean>();
		programDispose4GetIF.fillSpecifyInChnProgramInfos(source, inProgramInfos, decoderProgramInfos);
		decoderProgramInfo.setDecoderProgramInfos(decoderProgramInfos);
	}
	
	/**
	 * Like the CI rebuild, this needs an existing list, which it empties and refills for the given
	 * channel.
	 */
	private void getDecoderProgramInfos(int channel, DecoderProgramInfo decoderProgramInfo) {
		Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo.getDecoderProgramInfos();
		decoderProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, decoderProgramInfos, "In");
		decoderProgramInfos.trimToSize();

		decoderProgramInfo.setDecoderProgramInfos(decoderProgramInfos);
	}

    private void getIpInfo() {
    	try {
    		P1300IpInfoBean ipInfoBean = getIpInfoBean();
    		ipInfoBean.setExternalBoardType(externalBoardType);
    		getIpInfoBy(externalBoardType, 1);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Only board type 1 has a reader. On a full load (type 1) the single IpOutInfo is also handed
     * to the uni/multi dispose helper.
     */
    private void getIpInfoBy(int externalBoardType, int type) {
    	P1300IpInfoBean ipInfoBean = getIpInfoBean();
    	switch (externalBoardType) {
    	case 1:
    		getIpOutInfo4Single(type);
    		if (type == 1) {
    			setReference4Ip(ipInfoBean);
    		}
    		break;
    	default:
    		break;
    	}
    }
	
	/**
	 * Fills the single IP output entry (id 1001) in this order: source and program list first,
	 * because the IPTV reads depend on the program data, then mode, DVB and IPTV details, then the
	 * stream network fields.
	 */
	private void getIpOutInfo4Single(int type) {
		P1300IpInfoBean ipInfoBean = getIpInfoBean();
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		
		if (ipOutInfos == null)
			ipOutInfos = new Vector<IpOutInfo>();
		IpOutInfo ipOutInfo = null;
		if (ipOutInfos.size() != 1) {
			ipOutInfos.removeAllElements();
			// A newly created entry gets id 1001, which getIpOutInfoBy later uses to find it.
			ipOutInfo = new IpOutInfo(1001);
			ipOutInfos.addElement(ipOutInfo);
			ipOutInfos.trimToSize();
		} else {
			ipOutInfo = getIpOutInfoBy(ipOutInfos, 1001);
		}
		
		int outIpSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		ipOutInfo.setIpSource(outIpSource);
		
		if (type == 1)
			fillIptvInProgramInfos(outIpSource, ipOutInfo);
		else if (type == 0)
			getOutIpInProgramInfos(outIpSource, ipOutInfo);
		
		int outIpMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		ipOutInfo.setIpMode(outIpMode);
		
		getIpOutDvbInfos(ipOutInfo);
		
		// sMaxChannel sets how many IPTV channels are read here. cMaxChannel is only stored, and
		// sendIptvInfo uses it as the write count.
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
	}

	/**
	 * Reads the DVB-mode multicast address, UDP port and target MAC as plain values and stores
	 * them in the DVB sub-info.
	 */
	private void getIpOutDvbInfos(IpOutInfo ipOutInfo) {
		IpOutDvbInfo ipOutDvbInfo = ipOutInfo.getDvbInfo();
		if (ipOutDvbInfo == null)
			ipOutDvbInfo = new IpOutDvbInfo();
		
		String multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
		int multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
		String targetMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");

		ipOutDvbInfo.setMulticastIp(multicastIp);
		ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
		ipOutDvbInfo.setTargetMac(targetMac);
	}
	
	/**
	 * Each IPTV channel is selected by writing its index and then read back as one int array. The
	 * set and get must stay adjacent, because the read returns whichever channel was last
	 * selected. A channel whose read returns null is skipped, so the list can be shorter than
	 * sMaxChannel.
	 */
	private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel, IpOutInfo ipOutInfo) {
		
		int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
		Vector<String> allTargetMacs = ipOutputDataDisposeIF.getAllTargetMacs(targetMacHighs, targetMacLows, sMaxChannel);
		
		Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
		Vector<AgentPNInfoMapping> pnInfos = new Vector<AgentPNInfoMapping>();
		
		for (int i = 0; i < sMaxChannel; i++) {
			pnInfos.removeAllElements();
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			int[] ints = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			if (ints != null) {
				
				// Layout of the channel array: index 0 is enable, indexes 1 to 4 the multicast IP,
				// 5 to 8 the multicast UDP port, 9 to 12 the stream UDP port, and 13 onward the
				// program data. For example, a 20-entry array leaves 7 program values.
				int enable = ints[0];
				int n = 4, index = 1;
				String multicastIp = ipOutputDataDisposeIF.getIpFromIntArray(index, n, ints);
				index += n;
    			int multicastUp = ipOutputDataDisposeIF.getIntFromIntArray(index, n, ints);
    			index += n;
    			int streamUp = ipOutputDataDisposeIF.getIntFromIntArray(index, n, ints);
    			
    			// Target MACs come from the separate high and low arrays read before the loop and
    			// are matched to this channel by index.
    			String targetMac = allTargetMacs.elementAt(i);
    			
    			int[] values = new int[ints.length - 13];
    			System.arraycopy(ints, 13, values, 0, values.length);
    			IptvChannelInfo iptvChannelInfo = new IptvChannelInfo();
    			// pnInfos is a scratch vector shared across channels and cleared at the top of
    			// each pass.
    			Vector<ProgramListBean> iptvOutProgramInfos = 
    					ipOutputDataDisposeIF.getIptvOutProgramInfos(ipOutInfo, pnInfos, iptvChannelInfo, values, null, 1);
    			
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
		
		IpOutIptvInfo ipOutIptvInfo = ipOutInfo.getIptvInfo();
		if (ipOutIptvInfo == null) {
			ipOutIptvInfo = new IpOutIptvInfo();
		}
		
		ipOutIptvInfo.setSMaxChannel(sMaxChannel);
		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
		
		ipOutInfo.setIptvInfo(ipOutIptvInfo);
	}

	/**
	 * Only sources 0, 1 and 3 have cached programs. Any other source leaves the list and
	 * iptvInTsId unchanged.
	 */
	private void fillIptvInProgramInfos(int source, IpOutInfo ipOutInfo) {
		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		if (outIpInProgramInfos == null)
			outIpInProgramInfos = new Vector<ProgramListBean>();
		if (source == 0 || source == 1 
				|| source == 3) {
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source, inProgramInfos, outIpInProgramInfos);
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
			SIModel si = chnMdlBuilder.getSiIn(source);
			// iptvInTsId is taken from the input SI model of the same source. sendIptvInfo later
			// puts it into every channel's multicast data.
			iptvInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(si);
		} 
	}

	/**
	 * Public rebuild path: the IP program list is emptied, or created, and refilled from a fresh
	 * SI model, and iptvInTsId is updated to match.
	 */
	public void getOutIpInProgramInfos(int channel, IpOutInfo ipOutInfo) {
		Vector<ProgramListBean> outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		if (outIpInProgramInfos == null) {
			outIpInProgramInfos = new Vector<ProgramListBean>();
		} else
			outIpInProgramInfos.removeAllElements();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, outIpInProgramInfos, "In");
		outIpInProgramInfos.trimToSize();

		ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
		iptvInTsId = ipOutputDataDisposeIF.getIptvInTsIdBy(si);
	}

	/**
	 * Hands the first IP output entry to the uni/multi dispose helper, which needs to see the same
	 * object the bean holds.
	 */
	private void setReference4Ip(P1300IpInfoBean ipInfoBean) {
		Vector<IpOutInfo> ipOutInfos = ipInfoBean.getIpOutInfos();
		IpOutInfo ipOutInfo = ipOutInfos.elementAt(0);
		((IpOutUni_MultiDispose) ipOutUni_MultiDisposeIF)
				.setIpOutInfo(ipOutInfo);
	}

	
	/**
	 * Reads identity, firmware and network fields into the system bean. One exception stops the
	 * rest, because all reads share one try.
	 */
	protected void getSystemInfo() {
        try {
            logger.info("get system info");
            P1300SystemInfoBean systemInfoBean = getSystemInfoBean();
            int deviceType = getDeviceType();
            systemInfoBean.setDeviceType(deviceType);
            String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
            systemInfoBean.setUnitName(unitName);
            String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
            systemInfoBean.setSerialNumber(serialNumber);
            String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
            systemInfoBean.setFpgaVersion(fpgaVersion);
            String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
            systemInfoBean.setMcuVersion(mcuVersion);
            String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
            systemInfoBean.setMacAddress(macAddress);
            String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
            systemInfoBean.setGateway(gateway);
            String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
            systemInfoBean.setDeviceIp(deviceIp);
            String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
            systemInfoBean.setSubnetMask(subnetMask);
            String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
            systemInfoBean.setTrapIp(trapIp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * Clears cached program lists whose first program came from the tuner (channel 1), either
	 * directly or through the CI path for the decoder. The IP check sits inside the decoder
	 * branch, so it runs only when the decoder condition holds.
	 */
	private void tunerChangeProgramInfo() {
		P1300CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		P1300DecoderOutInfoBean decoderOutInfoBean = getDecoderOutInfoBean();
		P1300IpInfoBean ipInfoBean = getIpInfoBean();
		
		int oldCiSource = 
				ciOutputInfoBean.getCiOutputInfos().get(0).getCiSource();
		int oldDecoderSource = 
				decoderOutInfoBean.getDecoderProgramInfos().get(0).getSource();
		int oldIpSource = 
				ipInfoBean.getIpOutInfos().get(0).getIpSource();

		if ( oldCiSource == 1 && ciOutputInfoBean.getCiOutputInfos().get(0).getCiProgramInfos().size() != 0){
			ProgramListBean pInfo = null;
			pInfo = ciOutputInfoBean.getCiOutputInfos().get(0).getCiProgramInfos().get(0);
			if (pInfo.getChannel() == oldCiSource) {
				ciOutputInfoBean.getCiOutputInfos().get(0).getCiProgramInfos().removeAllElements();
				ciOutputInfoBean.getCiOutputInfos().get(0).setCiProgramInfos(
						ciOutputInfoBean.getCiOutputInfos().get(0).getCiProgramInfos());
			}			
		}

		if (oldDecoderSource == 1 
				 || (oldDecoderSource == 3 &&  oldCiSource == 1)) {
			if (decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos().size() != 0){
				ProgramListBean pInfo = null;
				pInfo = decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos().get(0);
				if (pInfo.getChannel() == oldDecoderSource
						|| pInfo.getChannel() == 1) {
					
					decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos().removeAllElements();
					decoderOutInfoBean.getDecoderProgramInfos().get(0).setDecoderProgramInfos(
							decoderOutInfoBean.getDecoderProgramInfos().get(0).getDecoderProgramInfos());
				}
			}
		
			if (oldIpSource == 1 
					 || (oldIpSource == 3 &&  oldIpSource == 1)) {
				if (ipInfoBean.getIpOutInfos().get(0).getOutIpInProgramInfos().size() != 0){
					ProgramListBean pInfo = null;
					pInfo = ipInfoBean.getIpOutInfos().get(0).getOutIpInProgramInfos().get(0);
					if (pInfo.getChannel() == oldIpSource
							|| pInfo.getChannel() == 1) {
						
						ipInfoBean.getIpOutInfos().get(0).getOutIpInProgramInfos().removeAllElements();
						ipInfoBean.getIpOutInfos().get(0).setOutIpInProgramInfos(
								ipInfoBean.getIpOutInfos().get(0).getOutIpInProgramInfos());
					}			
				}			
			}
		}
	}

	/**
	 * 重新加载一次所有的内容数据 Reloads all contents node infos
	 */
	protected void refreshAllData() {
		// Runs on its own thread with 500 ms gaps. Each refresh method sets and clears actionFlag
		// and checks for a dead agent by itself.
		new Thread(new Runnable() {
			public void run() {
				refreshInputInfos(inputType);
				sleep(500);
				refreshCiOutputInfo();
				sleep(500);
				refreshOutputInfos();
				sleep(500);
				refreshDecoderInfos();
				sleep(500);
				refreshIpInfos(externalBoardType);
				sleep(500);
				refreshSystemInfos();
				sleep(500);
			}
		}).start();
		
	}
	
	/**
	 * Mode 0 re-sends the stored DVB multicast fields and mode 1 re-sends all IPTV channels.
	 * Exceptions are printed and swallowed, so the caller still returns 0.
	 */
	private void sendMulticastInfoBy(int ipMode, IpOutInfo ipOutputInfo) {
		try {
			IpOutDvbInfo ipOutDvbInfo;
			switch (ipMode) {
				case 0:
					ipOutDvbInfo = ipOutputInfo.getDvbInfo();
					String multicastIp = ipOutDvbInfo.getMulticastIp();
					int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
					String targetMac = ipOutDvbInfo.getTargetMac();
					sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
					sendIntegerToAgent(multicastUdpPort, "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
					sendStringVariableToAgent(targetMac, "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
					break;
				case 1:
					sendIptvInfo(ipOutputInfo);
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 发送iptv的信息
	 */
	private void sendIptvInfo(IpOutInfo ipOutputInfo) {
		// Writes cMaxChannel channels, each selected by index and then sent as its multicast byte
		// block. It collects every channel's target MAC into 4-byte high and low slots, which go
		// out after the loop. For example, cMaxChannel 3 gives 12-byte buffers at offsets 0, 4 and
		// 8.
		IpOutIptvInfo ipOutIptvInfo = ipOutputInfo.getIptvInfo();
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		
		byte[] targetMacHighBuffers = new byte[cMaxChannel * 4];
		byte[] targetMacLowBuffers = new byte[cMaxChannel * 4];
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo = null;
		byte[] iptvMulticastInfos = null;
		int pos = 0;
		for (int i = 0; i < cMaxChannel; i++) {
			// The bean's channel list must hold at least cMaxChannel entries, or get throws and
			// the caller's catch stops the send partway.
			iptvChnInfo = iptvChannelInfos.get(i);
			
			iptvMulticastInfos = 
				ipOutputDataDisposeIF.getIptvMulticastInfo(iptvChnInfo, iptvInTsId);
			ipOutputDataDisposeIF.fillTargetMacHighAndLow(iptvChnInfo, targetMacHighBuffers, targetMacLowBuffers, pos);
			pos += 4;
			
			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			sendByteArrayToAgent(iptvMulticastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
		}
		
		sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}

	/**
	 * Public rebuild of the CI program list for a chosen channel, applied to the single CI output
	 * entry.
	 */
	public void getCiProgramInfos(int channel) {
		P1300CiOutputInfoBean ciOutputInfoBean = getCiOutputInfoBean();
		Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean
				.getCiOutputInfos();
		CiOutputInfo ciOutputInfo = ciOutputInfos.elementAt(0);
		getCiProgramInfos(channel, ciOutputInfo);
	}

	/**
	 * Public rebuild of the decoder program list for a chosen channel, applied to the single
	 * decoder entry.
	 */
	public void getDecoderProgramInfos(int channel) {
		P1300DecoderOutInfoBean decoderOutputInfoBean = getDecoderOutInfoBean();
		Vector<DecoderProgramInfo> decoderProgramInfos = decoderOutputInfoBean
				.getDecoderProgramInfos();
		DecoderProgramInfo decoderProgramInfo = decoderProgramInfos
				.elementAt(0);
		getDecoderProgramInfos(channel, decoderProgramInfo);
	}

	/**
	 * Position 0 holds the state bean because it was added first in initBeans. Each getter below
	 * matches one registration position.
	 */
	private P1300StateInfoBean getStatusInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P1300StateInfoBean) agentContentModel.getContentBeanAt(0);
	}

	public P1300InputInfoBean getInputInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P1300InputInfoBean) agentContentModel.getContentBeanAt(1);
	}

	public P1300CiOutputInfoBean getCiOutputInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P1300CiOutputInfoBean) agentContentModel.getContentBeanAt(2);
	}

	public P1300OutputInfoBean getOutputInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P1300OutputInfoBean) agentContentModel.getContentBeanAt(3);
	}

	public P1300DecoderOutInfoBean getDecoderOutInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P1300DecoderOutInfoBean) agentContentModel.getContentBeanAt(4);
	}

	public P1300IpInfoBean getIpInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P1300IpInfoBean) agentContentModel.getContentBeanAt(5);
	}

	public P1300SystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P1300SystemInfoBean) agentContentModel.getContentBeanAt(6);
	}

	/**
	 * Uses the board type stored on the IP bean by the last full load. A negative value, or any
	 * type other than 1, does nothing.
	 */
	public void setReference4Ip() {
		P1300IpInfoBean ipInfoBean = getIpInfoBean();
		int externalBoardType = ipInfoBean.getExternalBoardType();
		if (externalBoardType < 0)
			return;
		switch (externalBoardType) {
		case 1:
			setReference4Ip(ipInfoBean);
			break;
		default:
			break;
		}
	}

	/**
	 * Registers the bean's UI pane as a property listener on the first CI output or first decoder
	 * entry. Other bean types are ignored, and the cast fails if o does not match beanType.
	 */
	public void addListener(String beanType, Object o) {
		if (beanType.equals(BackupMgrP1300.CI_OUT_INFO_BEAN)) {
			P1300CiOutputInfoPane s = (P1300CiOutputInfoPane) ((P1300CiOutputInfoBean) o)
					.getUi();
			((P1300CiOutputInfoBean) o).getCiOutputInfos().get(0)
					.addPropertyChangeListener(s);
		} else if (beanType.equals(BackupMgrP1300.DECODER_INFO_BEAN)) {
			P1300DecoderOutputInfoPane s = (P1300DecoderOutputInfoPane) ((P1300DecoderOutInfoBean) o)
					.getUi();
			((P1300DecoderOutInfoBean) o)
					.getDecoderProgramInfos().get(0).addPropertyChangeListener(s);
		}
	}
}
