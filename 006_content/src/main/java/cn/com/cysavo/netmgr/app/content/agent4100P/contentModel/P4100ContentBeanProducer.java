/*
 * Reads and writes the settings and status of one SNMP-managed receiver agent, and keeps them in
 * five content beans registered on the agent's content model. initBeans must run first, because it
 * builds the channel-model builder, the beans, the validator and the program list that everything
 * else uses. getData and getDataWithProgress fill the beans in a fixed order. They first parse SI
 * program lists for input channels 0, 1 and 3, then read state (which sets the shared inputType),
 * input, CI output, output and system values by OID. Most sink and send methods validate user
 * input, write it to the agent and mirror it into the beans, while a TimerTask polls ASI and tuner
 * state every autoQuery seconds.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent4100P.content.ValidateP4100Values;
import cn.com.cysavo.netmgr.app.content.agent4100P.tsdump.P4100ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.TimerTask;
import java.util.Vector;

public class P4100ContentBeanProducer extends AgentContentBeanProducer {
	/**
	 * These three beans are kept as fields so readers and writers reach them directly; the state
	 * and system beans are instead looked up by position in the content model each time.
	 */
	private P4100InputInfoBean inputInfoBean = null;
	private P4100CiOutputInfoBean ciOutputInfoBean = null;
	private P4100OutputInfoBean outputInfoBean = null;

	private ProgramDispose4GetIF programDispose4GetIF = null;
	/**
	 * Holds the most recently scheduled polling task, or null when polling is stopped;
	 * stopAutoQuery cancels only the task held here.
	 */
	private AutoQueryTask task = null;
	/**
	 * Holds the SI program lists parsed from input channels 0, 1 and 3, all tagged "In". The CI
	 * and decoder lists filled with type 1 are filtered out of this cache, so it must be loaded
	 * before them.
	 */
	private Vector<ProgramListBean> inProgramInfos = null;
	/**
	 * Holds the tuner input type last read from the agent, and stays -1 until getStateInfo reads
	 * it. The polling task, getStatusInfoManually and getInputInfo all pick the tuner variant by
	 * this value.
	 */
	private int inputType = -1;

	// 自动查询周期，初始时间30秒
	private long autoQuery = 30;

	@Override
	public void initBeans(AgentDelegate agent) {
		// The SNMP interface is cast to SnmpMgrIFImpl for the builder, so the cast throws
		// ClassCastException if snmpIF is any other implementation.
		chnMdlBuilder = new P4100ChnMdlBuilder(this, agent, (SnmpMgrIFImpl) snmpIF);

		// 实例化订阅的信息对象
		P4100StateInfoBean stateInfoBean = new P4100StateInfoBean(this);
		inputInfoBean = new P4100InputInfoBean(this);
		ciOutputInfoBean = new P4100CiOutputInfoBean(this);
		outputInfoBean = new P4100OutputInfoBean(this);
		P4100SystemInfoBean systemInfoBean = new P4100SystemInfoBean(this);
		// 绑定对象所属的agent的id
		systemInfoBean.setAgentId(agent.getId());
		// 将订阅的信息对象以表占位符的形式加入agentContentModel中,刚开始为空
		AgentContentModel agentContentModel = agent.getContentModel();
		// getStateInfoBean reads position 0 and getSystemInfoBean reads position 4, which match
		// the first and fifth bean added here. Keep this order in step with those indexes, or
		// their casts will pick the wrong bean.
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(ciOutputInfoBean);
		agentContentModel.addBean(outputInfoBean);
		agentContentModel.addBean(systemInfoBean);
		// sendSystemInfo calls validatePara without a cast, while the tuner, output and status
		// setters cast it to ValidateP4100Values to reach the variant-specific checks.
		validatePara = new ValidateP4100Values();
		inProgramInfos = new Vector<ProgramListBean>();
		programDispose4GetIF = new ProgramHandle4Get();
	}

	/**
	 * Loads every bean in one pass. initInProgramInfos comes first because the CI and decoder
	 * program lists (type 1) are filtered from its cache. getStateInfo comes before getInputInfo
	 * because it sets inputType, which chooses the tuner block to read.
	 */
	public void getData() {
		logger.info(" get date from 4000P-Light " + agent);
		initInProgramInfos();
		getStateInfo();
		getInputInfo();
		getCiOutputInfo(1);
		getOutputInfo(1);
		getSystemInfo();
	}

	/**
	 * Runs the same sequence as getData, reporting progress steps to getDataTask between stages;
	 * the steps passed add up to 10 over one call.
	 */
	public void getDataWithProgress() {
		logger.info(" reload date from 4000P-Light" + agent);
		initInProgramInfos();
		getDataTask.setStep(3);
		getStateInfo();
		getDataTask.setStep(1);
		getInputInfo();
		getDataTask.setStep(1);
		getCiOutputInfo(1);
		getDataTask.setStep(2);
		getOutputInfo(1);
		getDataTask.setStep(2);
		getSystemInfo();
		getDataTask.setStep(1);
	}

	/**
	 * Empties the cached program list and the builder's SI inputs before parsing again, so
	 * channels are not appended twice across reloads.
	 */
	private void initInProgramInfos() {
		clearInInfos();
		getInProgramInfos();
	}

	// 获取设备工作状态信息内容
	private void getStateInfo() {
		// Any failure is printed and swallowed. If the input-type read fails, inputType keeps its
		// previous value, which starts at -1 and matches no tuner case.
		try {
			logger.info("get state info");
			P4100StateInfoBean stateInfoBean = getStateInfoBean();
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			stateInfoBean.setInputType(inputType);// tuner输入类型
			getStateBy(inputType);
			getStatusSettingInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 获取输入信息内容
	private void getInputInfo() {
		// Relies on the inputType set by getStateInfo in the same pass; with -1 or an unlisted
		// value, getTunerInInfoBy reads nothing.
		try {
			logger.info("get input info");
			inputInfoBean.setInputType(inputType);
			getTunerInInfoBy(inputType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With type 1, the CI program list is filled from the cached programs of channel 3; with type
	 * 0, SI is re-read and parsed for the channel named by ciSource. Any other type skips the
	 * program list. An exception at any step, such as a slot name shorter than two characters,
	 * abandons all remaining reads.
	 */
	private void getCiOutputInfo(int type) {
		try {
			// slot 1
			Vector<AgentPNInfoMapping> slot1Pns = new Vector<AgentPNInfoMapping>();
			// Each slot gets a fresh vector that replaces the bean's list, even when the agent
			// returns no program numbers.
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0", slot1Pns);
			ciOutputInfoBean.setSlot1Pns(slot1Pns);

			// slot 2
			Vector<AgentPNInfoMapping> slot2Pns = new Vector<AgentPNInfoMapping>();
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0", slot2Pns);
			ciOutputInfoBean.setSlot2Pns(slot2Pns);

			// ci name1 & ci name2
			String slot1Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			ciOutputInfoBean.setCiName1(slot1Name);
			String slot2Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			ciOutputInfoBean.setCiName2(slot2Name);

			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutputInfoBean.setCiSource(ciSource);

			if (type == 1) {
				fillCiProgramInfos();
			} else if (type == 0) {
				getCiProgramInfos(ciSource);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads ASI and decoder output settings. The decoder program list is built right after
	 * decoderSource is read: from the cache when type is 1, from a fresh SI parse when type is 0.
	 * The second ASI output values written by sinkOutputInfo are not read back here.
	 */
	private void getOutputInfo(int type) {
		try {
			int asiSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			outputInfoBean.setAsiSource(asiSource);

			int asiPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
			outputInfoBean.setAsiPackageLength(asiPackageLength);

			int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			outputInfoBean.setDecoderSource(decoderSource);

			if (type == 1) {
				fillDecoderProgramInfos(decoderSource);
			} else if (type == 0) {
				getDecoderProgramInfos(decoderSource);
			}

			int decoderProgramInfo = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			outputInfoBean.setDecoderProgramInfo(decoderProgramInfo);

			int videoStandard = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			outputInfoBean.setVideoStandard(videoStandard);

			int screen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			outputInfoBean.setScreen(screen);

			String dvbSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			outputInfoBean.setDvbSubtitleLang(dvbSubtitleLang);

			String ebuSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			outputInfoBean.setEbuSubtitleLang(ebuSubtitleLang);

			int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			outputInfoBean.setSubtitlePriority(subtitlePriority);

			int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			outputInfoBean.setVideoFailMode(videoFailMode);

			int closeCaption = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			outputInfoBean.setCloseCaption(closeCaption);

			int videoOutAlarmEn = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
			outputInfoBean.setVideoOutAlarmEn(videoOutAlarmEn);

			int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			outputInfoBean.setAudioLevel(audioLevel);

			int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			outputInfoBean.setAudioMode(audioMode);

			String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			outputInfoBean.setAudioLang(audioLang);

			int audioOutAlarmEn = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
			outputInfoBean.setAudioOutAlarmEn(audioOutAlarmEn);

			int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			outputInfoBean.setBissMode(bissMode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads identity and network settings into the bean at position 4; the MAC value goes through
	 * getMacParameterBy rather than the plain string reader.
	 */
	private void getSystemInfo() {
		try {
			P4100SystemInfoBean systemInfoBean = getSystemInfoBean();

			int deviceType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.13.0");
			systemInfoBean.setDeviceType(deviceType);

			String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitName(unitName);

			String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber(serialNumber);

			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);

			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);

			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);

			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);

			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);

			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 开始定时查询状态信息
	public void startAutoQuery() {
		// Assigning a new task here does not cancel one already scheduled, so a restart must go
		// through stopAutoQuery first, as setAutoQueryPeriod does.
		task = new AutoQueryTask(this);
		// 延迟0.5s，之后按autoQuery周期查询状态信息
		// autoQuery单位为秒，乘1000换算为毫秒
		timer.schedule(task, 500, autoQuery * 1000);
	}

	// 停止定时查询状态信息
	public void stopAutoQuery() {
		// With a null task only purge runs. purge drops cancelled tasks from the timer queue, and
		// clearing task makes a repeated stop do nothing further.
		if (task != null) {
			task.cancel();
		}
		timer.purge();
		task = null;
	}

	/**
	 * Polls only ASI and tuner state; it does not re-read settings or program lists.
	 */
	class AutoQueryTask extends TimerTask {
		// 获取Agent对象
		private P4100ContentBeanProducer actor = null;

		public AutoQueryTask(P4100ContentBeanProducer actor) {
			this.actor = actor;
		}

		@Override
		public void run() {
			// inputType is read from the enclosing producer at each run, so a type change picked
			// up by a later getStateInfo reaches the following polls.
			actor.getStateBy(inputType);
			// sleep(2000) is called on the timer's thread after each poll, and a java.util.Timer
			// runs its other tasks only after run returns.
			sleep(2000);
		}
	}

	// 设置周期查询时间
	public void setAutoQueryPeriod(long autoQuery) {
		// The new period is stored before the restart because startAutoQuery reads autoQuery when
		// scheduling; for example, 60 gives a 60000 ms period.
		this.autoQuery = autoQuery;
		// 重启定时查询，使用新的周期时间
		stopAutoQuery();
		startAutoQuery();
	}

	/**
	 * Returns 3 without changes when the agent status is 1, the validator's nonzero code on bad
	 * input, 0 on success and -1 on any exception. actionFlag is 1 only while the update runs and
	 * is reset to 0 on every exit after it is set.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		try {
			actionFlag = 1;
			int result = ((ValidateP4100Values) validatePara)
					.validateStatusSettingInfo(pollingEnable, pollingPeriod);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}
			P4100StateInfoBean stateInfoBean = getStateInfoBean();
			// Relies on getStatusSettingInfo having stored a StatusSettingInfo. If none is stored
			// yet, the calls below throw and the method returns -1.
			StatusSettingInfo statusSettingInfo = stateInfoBean
					.getStatusSettingInfo();
			// The flag is stored as 1 for enabled and 2 for disabled. When disabled, the period
			// stays as it was; enabling with "60" stores 60 and restarts polling every 60000 ms. A
			// string that does not parse lands in the catch and returns -1.
			int enable = pollingEnable ? 1 : 2;
			int period = statusSettingInfo.getPollingPeriod();
			if (pollingEnable) {
				// 用户开启自动查询
				period = stringToInt(pollingPeriod);
				// 重启定时查询任务，适应新的查询周期
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				// 停止周期查询任务
				stopAutoQuery();
			}
			// The bean is changed only after the timer has been restarted or stopped, so a parse
			// failure leaves the stored setting as it was.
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
	 * Validates the three numeric strings together, then writes each non-null string as an integer
	 * and always sends the three selector values. A null string is neither sent nor kept: the bean
	 * receives -1 for it. Returns the validator's code, which is 0 whenever any write happens.
	 */
	public int sinkTuner_SInputInfo(String lnbFrequency, String satFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz, int disEqc) {
		int s = ((ValidateP4100Values) validatePara).validateTuner_SInfo(
				lnbFrequency, satFrequency, symbolRate);
		if (s != 0) {
			return s;
		}
		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;
		if (lnbFrequency != null) {
			lnbFreq = stringToInt(lnbFrequency);
			sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		}
		if (satFrequency != null) {
			satFreq = stringToInt(satFrequency);
			sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		}

		if (symbolRate != null) {
			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		}
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0");

		inputInfoBean.setSLnbFrequency(lnbFreq);
		inputInfoBean.setSSatFrequency(satFreq);
		inputInfoBean.setSSymbolRate(sr);
		inputInfoBean.setSLnbVoltage(lnbVoltage);
		inputInfoBean.setSLnb22KHz(lnb22KHz);
		inputInfoBean.setSDisEqc(disEqc);
		return s;
	}

	/**
	 * Follows the same pattern for the cable tuner: constellation is always sent first, while
	 * frequency and symbol rate are sent only when non-null, with -1 stored for any that are
	 * skipped.
	 */
	public int sinkTuner_CInputInfo(int constellation, String frequency,
			String symbolRate) {
		int s = ((ValidateP4100Values) validatePara).validateTuner_CInfo(
				frequency, symbolRate);
		if (s != 0) {
			return s;
		}
		int freq = -1;
		int sr = -1;
		sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		if (frequency != null) {
			freq = stringToInt(frequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		}

		if (symbolRate != null) {
			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		}
		inputInfoBean.setCConstellation(constellation);
		inputInfoBean.setCFrequency(freq);
		inputInfoBean.setCSymbolRate(sr);
		return s;
	}

	/**
	 * For the terrestrial tuner, a null frequency is stored as -1 and not sent; bandwidth is
	 * always sent.
	 */
	public int sinkTuner_TInputInfo(String frequency, int bandWidth) {
		int s = ((ValidateP4100Values) validatePara).validateTuner_TInfo(frequency);
		if (s != 0) {
			return s;
		}
		int freq = -1;
		if (frequency != null) {
			freq = stringToInt(frequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		}
		sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		inputInfoBean.setTFrequency(freq);
		inputInfoBean.setTBandWidth(bandWidth);
		return s;
	}

	/**
	 * Writes the S2 tuner block. Operation mode, pilot and roll-off are sent and stored only when
	 * demodulatorMode is 1; with any other mode the bean keeps the values it held before.
	 */
	public int sinkTuner_S24BaiYiInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc, int demodulatorMode, int operationMode,
			int pilot, int rollOffFactor) {
		int s = ((ValidateP4100Values) validatePara).validateTuner_S2Info(
				lnbFrequency, satFrequency, symbolRate);
		if (s != 0) {
			return s;
		}
		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;
		if (lnbFrequency != null) {
			lnbFreq = stringToInt(lnbFrequency);
			sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		}
		if (satFrequency != null) {
			satFreq = stringToInt(satFrequency);
			sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		}
		if (symbolRate != null) {
			sr = stringToInt(symbolRate);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		}
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		sendIntegerToAgent(demodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		if (demodulatorMode == 1) {
			sendIntegerToAgent(operationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
			sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			sendIntegerToAgent(rollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		}

		inputInfoBean.setS2LnbFrequency(lnbFreq);
		inputInfoBean.setS2SatFrequency(satFreq);
		inputInfoBean.setS2SymbolRate(sr);
		inputInfoBean.setS2LnbVoltage(lnbVoltage);
		inputInfoBean.setS2Lnb22KHz(lnb22KHz);
		inputInfoBean.setS2DisEqc(disEqc);
		inputInfoBean.setS2DemodulatorMode(demodulatorMode);
		if (demodulatorMode == 1) {
			inputInfoBean.setS2OperationMode(operationMode);
			inputInfoBean.setS2Pilot(pilot);
			inputInfoBean.setS2RollOffFactor(rollOffFactor);
		}
		return s;
	}

	/**
	 * Writes the same S2 OIDs as the six common fields of sinkTuner_S24BaiYiInputInfo, with no
	 * demodulator fields. There are no null checks on the strings, so all three parsed values are
	 * always sent.
	 */
	public int sinkTuner_S24SamsungInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc) {
		int s = ((ValidateP4100Values) validatePara).validateTuner_S2Info(
				lnbFrequency, satFrequency, symbolRate);
		if (s != 0) {
			return s;
		}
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
		inputInfoBean.setS2LnbFrequency(lnbFreq);
		inputInfoBean.setS2SatFrequency(satFreq);
		inputInfoBean.setS2SymbolRate(sr);
		inputInfoBean.setS2LnbVoltage(lnbVoltage);
		inputInfoBean.setS2Lnb22KHz(lnb22KHz);
		inputInfoBean.setS2DisEqc(disEqc);
		return s;
	}

	/**
	 * Returns "success", or null on an exception. After both arrays are packed, ciSource is
	 * written first, then each slot's program numbers at two bytes per entry; a null slot array
	 * sends nothing for that slot. Only ciSource is mirrored into the bean, and only when every
	 * write succeeded.
	 */
	public String sinkCiOutInfo(int ciSource, int[] slot1Pns, int[] slot2Pns) {
		try {
			byte[] pns1 = handlePns(slot1Pns);
			byte[] pns2 = handlePns(slot2Pns);
			sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			if (pns1 != null) {
				sendByteArrayToAgent(pns1, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			}
			if (pns2 != null) {
				sendByteArrayToAgent(pns2, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		ciOutputInfoBean.setCiSource(ciSource);
		return "success";
	}

	/**
	 * output在页面点击保存时，包含的信息全部发送配置一次
	 */
	public int sinkOutputInfo(int asiSource, int asiPackageLength,
			int asi2Source, int asi2PackageLength, int decoderSource,
			int decoderProgram, int videoStandard, int videoScreen,
			String dvbSubtitleLang, String ebuSubtitleLang,
			int subtitlePriority, int videoFailMode, int closeCaption,
			int videoOutAlarmEn, String audioLevel, int audioMode,
			String audioLang, int audioOutAlarmEn, int bissMode,
			String biss1Key, String bissEId, String bissEKey) {
		// Every string and BISS field is validated before any write; on a nonzero code nothing is
		// sent and that code is returned.
		int s = ((ValidateP4100Values) validatePara).validateOutputInfo(
				dvbSubtitleLang, ebuSubtitleLang, audioLevel, audioLang,
				bissMode, biss1Key, bissEId, bissEKey);
		if (s != 0) {
			return s;
		}
		// Stays -1 when audioLevel is null, and that -1 is what the bean stores, even though
		// nothing was sent for the level.
		int level = -1;
		sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
		sendIntegerToAgent(asiPackageLength, "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
		sendIntegerToAgent(asi2Source, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
		sendIntegerToAgent(asi2PackageLength, "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
		sendIntegerToAgent(decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
		sendIntegerToAgent(decoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
		sendIntegerToAgent(videoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
		sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");

		if (dvbSubtitleLang != null) {
			sendStringVariableToAgent(dvbSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
		}

		if (ebuSubtitleLang != null) {
			sendStringVariableToAgent(ebuSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
		}

		sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
		sendIntegerToAgent(videoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
		sendIntegerToAgent(closeCaption, "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
		sendIntegerToAgent(videoOutAlarmEn, "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");

		if (audioLevel != null) {
			level = stringToInt(audioLevel);
			sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
		}

		sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");

		if (audioLang != null) {
			sendStringVariableToAgent(audioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
		}

		sendIntegerToAgent(audioOutAlarmEn, "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");

		// A bissMode of -1 skips every BISS write but is still stored in the bean below. Mode 1
		// sends only the single key; mode 2 sends the E key and then the E id; other modes send
		// the mode value alone.
		if (bissMode != -1) {
			sendIntegerToAgent(bissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			if (bissMode == 1) {
				if (biss1Key != null) {
					sendStringVariableToAgent(biss1Key,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
				}
			} else if (bissMode == 2) {
				if (bissEKey != null) {
					sendStringVariableToAgent(bissEKey,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
				}

				if (bissEId != null) {
					sendStringVariableToAgent(bissEId,
							"1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
				}

			}
		}

		outputInfoBean.setAsiSource(asiSource);
		outputInfoBean.setAsiPackageLength(asiPackageLength);
		outputInfoBean.setAsi2Source(asi2Source);
		outputInfoBean.setAsi2PackageLength(asi2PackageLength);
		outputInfoBean.setDecoderSource(decoderSource);
		outputInfoBean.setDecoderProgramInfo(decoderProgram);
		outputInfoBean.setVideoStandard(videoStandard);
		outputInfoBean.setScreen(videoScreen);
		outputInfoBean.setDvbSubtitleLang(dvbSubtitleLang);
		outputInfoBean.setEbuSubtitleLang(ebuSubtitleLang);
		outputInfoBean.setSubtitlePriority(subtitlePriority);
		outputInfoBean.setVideoFailMode(videoFailMode);
		outputInfoBean.setCloseCaption(closeCaption);
		outputInfoBean.setVideoOutAlarmEn(videoOutAlarmEn);
		outputInfoBean.setAudioLevel(level);
		outputInfoBean.setAudioMode(audioMode);
		outputInfoBean.setAudioLang(audioLang);
		outputInfoBean.setAudioOutAlarmEn(audioOutAlarmEn);
		outputInfoBean.setBissMode(bissMode);
		// Keys are mirrored only for the mode that sent them, so switching modes leaves the other
		// mode's key values in the bean.
		if (bissMode == 1) {
			outputInfoBean.setBiss1Key(biss1Key);
		} else if (bissMode == 2) {
			outputInfoBean.setBissEKey(bissEKey);
			outputInfoBean.setBissEId(bissEId);
		}
		return s;
	}

	// 此处对系统设置合并为系统信息的设置
	public int sendSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		// Only unitName is validated; the address strings go to sendIPVariableToAgent as given.
		actionFlag = 1;
		int result = validatePara.validateSystemInfo(unitName);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		P4100SystemInfoBean systemInfoBean = getSystemInfoBean();
		// Trailing spaces are trimmed before sending, so the bean holds exactly the name written
		// to the agent.
		unitName = trimStringTrailingSpace(unitName);
		sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
		sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
		sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
		sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
		sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");

		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);

		// 更新subBean
		fireAgentPropertyChanged(systemInfoBean);
		actionFlag = 0;
		return result;
	}

	/**
	 * Re-reads ASI and tuner state with the current inputType, then resets the status setting.
	 * Returns 3 without reading when the agent status is 1, and 0 otherwise.
	 */
	public int getStatusInfoManually() {
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		getStateBy(inputType);
		getStatusSettingInfo();
		actionFlag = 0;
		return 0;
	}

	/**
	 * The parameter shadows the field: the given type chooses which tuner block is read, but the
	 * inputType field and the input bean's type stay unchanged.
	 */
	public void refreshInputInfo(int inputType) {
		getTunerInInfoBy(inputType);
	}

	/**
	 * Type 0 forces a fresh SI parse for the current CI source instead of using the cache.
	 */
	public void refreshCiOutInfo() {
		getCiOutputInfo(0);
	}

	public void refreshOutputInfo() {
		getOutputInfo(0);
	}

	/**
	 * Always returns "success"; failures inside getSystemInfo are only printed.
	 */
	public String refreshSystemInfo() {
		getSystemInfo();
		return "success";
	}

	public long getAutoQuery() {
		return autoQuery;
	}

	// 清除tuner和asi input中的程序信息
	protected void clearInInfos() {
		inProgramInfos.removeAllElements();
		chnMdlBuilder.clearSiIns();
	}

	// 将tuner和asi input的ts流的si信息进行解析
	private void getInProgramInfos() {
		// Parses SI for tuner channels 0 and 1 and ASI channel 3 into one list; channel 2 is not
		// read. fillDecoderProgramInfos relies on exactly these channels being cached.
		int channel = -1;
		SIModel si = null;
		// tuner1
		channel = 0;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		// tuner2
		channel = 1;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		// asi1
		channel = 3;
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
	}

	private void getStateBy(int inputType) {
		getAsiStateInfo();
		getTunerStateInfo(inputType);
	}

	// 读取状态设置信息
	private void getStatusSettingInfo() {
		P4100StateInfoBean stateInfoBean = getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		// A fresh StatusSettingInfo is created when none is stored yet, and it is stored at the
		// end.
		if (statusSettingInfo == null) {
			statusSettingInfo = new StatusSettingInfo();
		}
		int pollingPeriod = 0;

		int pollingEnable = statusSettingInfo.getPollingEnable();
		// A value of -1 is replaced by 1, the value sendStatusSettingInfo uses for enabled.
		if (pollingEnable == -1) {
			pollingEnable = 1;
		}
		// 使用默认查询周期
		pollingPeriod = new Long(defaultQueryPeriod).intValue();

		// The period is always reset to defaultQueryPeriod, so a period stored by
		// sendStatusSettingInfo is replaced on the next read; with defaultQueryPeriod 30, the
		// stored period becomes 30. The read-back then writes the same value into
		// defaultQueryPeriod after narrowing it through int.
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);
		pollingPeriod = statusSettingInfo.getPollingPeriod();
		defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}

	private void getAsiStateInfo() {
		// asi lock report
		String oid_lock = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
		String oid_totalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
		String oid_validBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";

		String oid_packageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";

		P4100StateInfoBean stateInfoBean = getStateInfoBean();
		Vector<AsiInStateInfo> asiInStateInfo = stateInfoBean.getAsiInStateInfos();
		// ASI state is kept as a one-element list for channel 0.
		int asiLock = getIntParameterBy(oid_lock);

		// The stored list is reused and cleared each time, so repeated polls keep exactly one
		// element.
		if (asiInStateInfo == null) {
			asiInStateInfo = new Vector<AsiInStateInfo>();
		}

		// 添加asiInfo到vector
		asiInStateInfo.removeAllElements();
		AsiInStateInfo asiInInfo = new AsiInStateInfo();
		asiInInfo.setChannel(0);
		asiInStateInfo.addElement(asiInInfo);

		// 存储
		asiInStateInfo.get(0).setLock(asiLock);
		// Unlocked input sets the length and both bit rates to 0 without querying the agent.
		if (asiLock == 1) { // asi input
			int asiPackageLength = getIntParameterBy(oid_packageLength);

			int asiTotalBitRate = getIntParameterBy(oid_totalBitRate);

			int asiValidBitRate = getIntParameterBy(oid_validBitRate);
			asiInStateInfo.get(0).setPackageLength(asiPackageLength);
			asiInStateInfo.get(0).setTotalBitRate(asiTotalBitRate);
			asiInStateInfo.get(0).setValidBitRate(asiValidBitRate);
		} else {
			asiInStateInfo.get(0).setPackageLength(0);
			asiInStateInfo.get(0).setTotalBitRate(0);
			asiInStateInfo.get(0).setValidBitRate(0);
		}
		// asiInfo存储到stateInfoBean
		stateInfoBean.setAsiInStateInfos(asiInStateInfo);
	}

	// inputType: 1-DVB-S, 2-DVB-C, 3-DVB-T, 5-DVB-S2(BaiYi), 0x10005-DVB-S2(Samsung)
	private void getTunerStateInfo(int inputType) {
		// init
		int tunerPackageLength = -1;
		// -1 and null mark values that were not read. Bit rates, length, CN, Eb/No and BER are
		// queried only when the tuner is locked, while strength is always queried.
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

		// tuner lock report
		String oid_lock = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
		String oid_packageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
		String oid_totalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
		String oid_validBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
		// tuner strength, ber, cn, ebno report
		String oid_strength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
		String oid_ber = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
		String oid_cn = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
		String oid_ebNo = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";
		// 获取tuner锁定状态：1-锁定
		int tunerLock = getIntParameterBy(oid_lock);

		P4100StateInfoBean stateInfoBean = getStateInfoBean();
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		// The stored object is reused. When the tuner is unlocked, only lock and strength are
		// updated, so earlier bit rates and quality strings remain in it, unlike the ASI state,
		// which is zeroed.
		if (tunerInStateInfo == null) {
			tunerInStateInfo = new TunerInStateInfo();
		}
		tunerInStateInfo.setLock(tunerLock);
		if (tunerLock == 1) {
			tunerPackageLength = getIntParameterBy(oid_packageLength);

			tunerTotalBitRate = getIntParameterBy(oid_totalBitRate);

			tunerValidBitRate = getIntParameterBy(oid_validBitRate);

			tunerCnReport = getIntParameterBy(oid_cn);
			tunerEbNoReport = getIntParameterBy(oid_ebNo);
			tunerBerReport = getIntParameterBy(oid_ber);
		}
		tunerStrengthReport = getIntParameterBy(oid_strength);
		int deviceType = getDeviceType();
		// Each input type passes its own profile name to TunerRSSI to convert the raw reports, and
		// the device type also feeds the BER and strength conversion. An input type with no case
		// leaves strength null, and that null is stored.
		switch (inputType) {
		case 1:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S", tunerBerReport,
						deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-S",
					tunerStrengthReport);
			break;
		case 5:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-BAIYI", tunerCnReport);
				tunerEbNo = TunerRSSI
						.getTunerEbNo("DVB-S2-BAIYI", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-BAIYI", tunerBerReport,
						deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType,
					"DVB-S2-BAIYI", tunerStrengthReport);
			break;
		case 65541:// 0x10005
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-S2-SAMSUNG", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-SAMSUNG",
						tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-S2-SAMSUNG",
						tunerBerReport, deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType,
					"DVB-S2-SAMSUNG", tunerStrengthReport);
			break;
		case 2:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-C", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-C", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-C", tunerBerReport,
						deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-C",
					tunerStrengthReport);
			break;
		case 3:
			if (tunerLock == 1) {
				tunerCn = TunerRSSI.getTunerCn("DVB-T", tunerCnReport);
				tunerEbNo = TunerRSSI.getTunerEbNo("DVB-T", tunerEbNoReport);
				tunerBer = TunerRSSI.getTunerBER("DVB-T", tunerBerReport,
						deviceType);
			}
			tunerStrength = TunerRSSI.getTunerStrength(deviceType, "DVB-T",
					tunerStrengthReport);
			break;
		}
		if (tunerLock == 1) {
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
			tunerInStateInfo.setValidBitRate(tunerValidBitRate);
			tunerInStateInfo.setPackageLength(tunerPackageLength);
			tunerInStateInfo.setCn(tunerCn);
			tunerInStateInfo.setEbNo(tunerEbNo);
			tunerInStateInfo.setBer(tunerBer);
		}
		tunerInStateInfo.setStrength(tunerStrength);
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}

	/**
	 * Picks the tuner settings block by input type. The two S2 cases read the same OIDs, and case
	 * 5 reads the demodulator fields as well; any other type reads nothing.
	 */
	private void getTunerInInfoBy(int inputType) {
		switch (inputType) {
		case 1:
			getTunerSInInfo();
			break;
		case 2:
			getTunerCInInfo();
			break;
		case 3:
			getTunerTInInfo();
			break;
		case 5:
			getTunerS2In4BaiYiInfo();
			break;
		case 65541: // 0x10005
			getTunerS2In4SamsungInfo();
			break;
		default:
			break;
		}
	}

	private void getTunerSInInfo() {
		logger.info("get tuner s info");
		// lnbFrequency
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		inputInfoBean.setSLnbFrequency(lnbFrequency);

		// satFrequency
		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		inputInfoBean.setSSatFrequency(satFrequency);

		// symbolRate
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		inputInfoBean.setSSymbolRate(symbolRate);

		// lnbVoltage
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		inputInfoBean.setSLnbVoltage(lnbVoltage);

		// lnb22KHz
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		inputInfoBean.setSLnb22KHz(lnb22KHz);

		// disEqc
		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		inputInfoBean.setSDisEqc(disEqc);
	}

	private void getTunerCInInfo() {
		logger.info("get tuner c info");
		// constellation
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		inputInfoBean.setCConstellation(constellation);

		// frequency
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		inputInfoBean.setCFrequency(frequency);

		// symbolRate
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		inputInfoBean.setCSymbolRate(symbolRate);
	}

	private void getTunerTInInfo() {
		logger.info("get tuner t info");
		// frequency
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		inputInfoBean.setTFrequency(frequency);

		// bandWidth
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		inputInfoBean.setTBandWidth(bandWidth);
	}

	/**
	 * Reads the demodulator fields every time, unlike the writer, which sends them only when
	 * demodulatorMode is 1.
	 */
	private void getTunerS2In4BaiYiInfo() {
		// lnbFrequency
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		inputInfoBean.setS2LnbFrequency(lnbFrequency);

		// satFrequency
		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		inputInfoBean.setS2SatFrequency(satFrequency);

		// symbolRate
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		inputInfoBean.setS2SymbolRate(symbolRate);

		// lnbVoltage
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		inputInfoBean.setS2LnbVoltage(lnbVoltage);

		// lnb22KHz
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		inputInfoBean.setS2Lnb22KHz(lnb22KHz);

		// disEqc
		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		inputInfoBean.setS2DisEqc(disEqc);

		// demodulatorMode
		int demodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		inputInfoBean.setS2DemodulatorMode(demodulatorMode);

		// operationMode
		int operationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		inputInfoBean.setS2OperationMode(operationMode);

		// pilot
		int pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		inputInfoBean.setS2Pilot(pilot);

		// rollOffFactor
		int rollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		inputInfoBean.setS2RollOffFactor(rollOffFactor);
	}

	private void getTunerS2In4SamsungInfo() {
		// lnbFrequency
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		inputInfoBean.setS2LnbFrequency(lnbFrequency);

		// satFrequency
		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		inputInfoBean.setS2SatFrequency(satFrequency);

		// symbolRate
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		inputInfoBean.setS2SymbolRate(symbolRate);

		// lnbVoltage
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		inputInfoBean.setS2LnbVoltage(lnbVoltage);

		// lnb22KHz
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		inputInfoBean.setS2Lnb22KHz(lnb22KHz);

		// disEqc
		int disEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		inputInfoBean.setS2DisEqc(disEqc);

	}

	/**
	 * Each program number arrives as two values from BuffertoInt, low byte first: 52 and 18 give
	 * 52 + 18 * 256 = 4660. An odd trailing value is dropped by length / 2. The list is cleared
	 * first, so it holds only this read.
	 */
	private void getPns(String oid, Vector<AgentPNInfoMapping> pnInfos) {
		pnInfos.removeAllElements();
		byte[] pnBuffer = getByteArrayParameterBy(oid);
		int[] pns = Translate.BuffertoInt(pnBuffer);
		int length = pns.length;
		for (int i = 0; i < length / 2; i++) {
			int pn = pns[2 * i] + pns[2 * i + 1] * 256;
			AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
			pnInfo.setOld_pn(pn);
			pnInfos.addElement(pnInfo);
		}
	}

	/**
	 * Accepts the value only when its second character is '2', then hex-decodes everything from
	 * index 3 into bytes and builds a String with the platform default charset; otherwise it
	 * returns null. A value shorter than two characters throws.
	 */
	private String getSlotName(String oid) {
		String slotName = getStringParameterBy(oid);
		if (slotName.charAt(1) == '2') {
			slotName = new String(Translate.hexStringToByteArray(slotName.substring(
					3, slotName.length())));
		} else {
			slotName = null;
		}
		return slotName;
	}

	// 筛选channel 3的输入节目信息
	private void fillCiProgramInfos() {
		// Always filters channel 3 from the cache, whatever ciSource says; getCiProgramInfos is
		// the path that uses ciSource.
		Vector<ProgramListBean> ciProgramInfos = new Vector<ProgramListBean>();
		programDispose4GetIF.fillSpecifyInChnProgramInfos(3, inProgramInfos,
				ciProgramInfos);
		ciOutputInfoBean.setCiProgramInfos(ciProgramInfos);
	}

	// 重新获取指定channel的si流，更新ci节目信息
	public void getCiProgramInfos(int channel) {
		// Parses SI afresh for the given channel into a new list, leaving inProgramInfos
		// untouched.
		Vector<ProgramListBean> ciProgramInfos = new Vector<ProgramListBean>();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, ciProgramInfos, "In");
		ciOutputInfoBean.setCiProgramInfos(ciProgramInfos);
	}

	/**
	 * For sources other than 0, 1 and 3 nothing is set, so the decoder bean keeps its previous
	 * list.
	 */
	private void fillDecoderProgramInfos(int source) {
		// 只处理已读取节目信息的输入通道0、1、3
		if (source == 0 || source == 1 || source == 3) {
			Vector<ProgramListBean> decoderProgramInfos = new Vector<ProgramListBean>();
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source,
					inProgramInfos, decoderProgramInfos);
			outputInfoBean.setDecoderProgramInfos(decoderProgramInfos);
		}
	}

	/**
	 * Used by the type 0 path: it re-parses SI for the channel instead of filtering the cache, so
	 * it also covers channels the cache does not hold.
	 */
	public void getDecoderProgramInfos(int channel) {
		Vector<ProgramListBean> decoderProgramInfos = new Vector<ProgramListBean>();
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, decoderProgramInfos,
				"In");
		outputInfoBean.setDecoderProgramInfos(decoderProgramInfos);
	}

	/**
	 * Reverses getPns: each number becomes a low byte then a high byte, so 4660 gives 52 and 18.
	 * Numbers above 65535 lose their upper bits in the byte cast. A null array yields null, so
	 * nothing is sent, while an empty array yields an empty buffer that is still sent.
	 */
	private byte[] handlePns(int[] pns) {
		if (pns == null) {
			return null;
		}
		int count = pns.length;
		byte[] buffer = new byte[count * 2];
		int temp = 0;
		for (int i = 0; i < count; i++) {
			buffer[2 * temp] = (byte) (pns[i] & 0xFF);
			buffer[2 * temp + 1] = (byte) (pns[i] / 256);
			temp++;
		}
		return buffer;
	}

	/**
	 * Position 0 holds the state bean because initBeans adds it first.
	 */
	private P4100StateInfoBean getStateInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P4100StateInfoBean) agentContentModel.getContentBeanAt(0);
	}

	public P4100InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public P4100CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}

	public P4100OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	/**
	 * Position 4 holds the system bean, the fifth bean added in initBeans.
	 */
	public P4100SystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (P4100SystemInfoBean) agentContentModel.getContentBeanAt(4);
	}

}
