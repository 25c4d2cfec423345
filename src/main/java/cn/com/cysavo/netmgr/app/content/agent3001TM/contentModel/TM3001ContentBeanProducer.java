/*
 * Reads and writes the settings of a single device through SNMP object identifiers, and mirrors
 * every value into four content beans that the agent's content model holds in a fixed order:
 * state, mux, modulation output and system. initBeans must run first, because it creates the
 * channel-model builder, the validator and the program handlers, and it registers the beans at the
 * indexes the getters at the bottom read back. getData and getDataWithProgress pull the whole
 * device in one dependent order. Each public send, apply or refresh method checks that the agent
 * is alive, validates its input, writes to the device and then updates the beans. While a user
 * action runs, actionFlag is 1, and the periodic getStatus poll skips that cycle.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.Progress;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.ValidateTM3001Values;
import cn.com.cysavo.netmgr.app.content.agent3001TM.tsdump.TM3001ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.Container;
import java.awt.GridLayout;
import java.util.Iterator;
import java.util.Timer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class TM3001ContentBeanProducer extends TMContentBeanProducer {
	/**
	 * Is 0 until showSDTInfos (or a successful applySDTInfos) has pushed the channel and old
	 * program-number data and set it to 1. muxPrograms resends that data itself only while the
	 * flag is 0, then resets it to 0. refreshMuxInfo also resets it, because it rebuilds the
	 * output tables.
	 */
	private int showSDTFlag = 0;

	/**
	 * The order of the addBean calls fixes the content-bean indexes 0 to 3. getStateInfoBean,
	 * getMuxInfoBean, getModulationOutInfoBean and getSystemInfoBean cast by those indexes, so
	 * reordering these calls makes those casts fail. The builder needs snmpIF to be an
	 * SnmpMgrIFImpl, because of the cast.
	 */
	public void initBeans(AgentDelegate agd) {

		this.chnMdlBuilder = new TM3001ChnMdlBuilder(this, agd, (SnmpMgrIFImpl) this.snmpIF);

		AgentContentModel acm = agd.getContentModel();

		TM3001StateInfoBean stateInfoBean = new TM3001StateInfoBean(this);
		TM3001MuxInfoBean muxInfoBean = new TM3001MuxInfoBean(this);
		TM3001ModulationOutInfoBean modulationOutInfoBean = new TM3001ModulationOutInfoBean(this);
		TM3001SystemInfoBean systemInfoBean = new TM3001SystemInfoBean(this);
		// The system bean receives the agent id before it is registered, so it already carries the
		// id once it is in the model.
		systemInfoBean.setAgentId(agd.getId());
		acm.addBean(stateInfoBean);
		acm.addBean(muxInfoBean);
		acm.addBean(modulationOutInfoBean);
		acm.addBean(systemInfoBean);

		// Every send method casts validatePara to ValidateTM3001Values, so this field must keep
		// holding that singleton.
		this.validatePara = ValidateTM3001Values.getInstance();
		this.programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) this.programDispose4GetIF).setChnMdlBuilder(this.chnMdlBuilder);
		this.programChooseInfoIF = new ProgramChoose();
	}

	/**
	 * Pulls the whole device in an order the later steps rely on. initInProgramInfo switches on
	 * the input source that getInputSource stored. disposeOutProgramInfos, called from
	 * initOutProgramInfo, matches against the input program list and checks the multiplexer that
	 * getMuxInfo stored. All steps share one try, so an exception that escapes a step skips the
	 * remaining steps. getInputSource and getStatusInfo have no try of their own.
	 */
	public void getData() {
		try {
			logger.info(" get data from 3001TM " + this.agent);
			handleDeviceType();
			getMuxInfo();
			getInputSource();
			getStatusInfo();
			getInputTunerInfo();
			initInProgramInfo(); // GET input reference table
			initOutProgramInfo(); // GET output reference table
			getModulationOutputInfo();
			getSystemInfo();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the same read order as getData, but with no surrounding try. It first stops the auto
	 * query, so no poll runs in between. getDataTask is stepped after the status, tuner,
	 * input-program, output-program, modulation and system reads, with weights 2, 2, 2, 1, 1 and
	 * 2, which add up to 10.
	 */
	public void getDataWithProgress() {
		logger.info(" reload data from 3001TM " + this.agent);
		stopAutoQuery();

		handleDeviceType();

		getMuxInfo();

		getInputSource();

		getStatusInfo();

		this.getDataTask.setStep(2);

		getInputTunerInfo();

		this.getDataTask.setStep(2);

		initInProgramInfo();

		this.getDataTask.setStep(2);

		initOutProgramInfo();

		this.getDataTask.setStep(1);

		getModulationOutputInfo();

		this.getDataTask.setStep(1);

		getSystemInfo();

		this.getDataTask.setStep(2);

	}

	/**
	 * Returns 3 when the agent is dead, the validator's nonzero code when the input is rejected, 0
	 * on success, and -1 when anything throws. The enable state is stored as 1 for on and 2 for
	 * off. Example: true with "30" stores enable 1 and period 30, and resets the auto-query period
	 * to 30L. With false, polling stops and the previously stored period is kept.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		try {
			this.actionFlag = 1;
			int result = ((ValidateTM3001Values) this.validatePara).validateStatusSettingInfo(pollingEnable, pollingPeriod);
			if (result != 0) {
				this.actionFlag = 0;
				return result;
			}
			TM3001StateInfoBean stateInfoBean = getStateInfoBean();
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();

			int enable = pollingEnable ? 1 : 2;
			int period = statusSettingInfo.getPollingPeriod();
			if (pollingEnable) {
				// The same string is parsed twice: once as an int for the bean and once as a long
				// for the timer. A value that fails Long.parseLong throws, lands in the catch and
				// returns -1.
				period = stringToInt(pollingPeriod);
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				stopAutoQuery();
			}
			statusSettingInfo.setPollingEnable(enable);
			statusSettingInfo.setPollingPeriod(period);
			this.actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * Uses isAlive() rather than comparing against DEAD as the other methods do. The bean is
	 * updated only after the write has not thrown. getInputSource and disposeOutProgramInfosBy
	 * read back the same identifier.
	 */
	public int applyInputSource(int inputSource) {
		if (!this.agent.isAlive())
			return 3;
		this.actionFlag = 1;
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		} catch (Exception e) {
			this.actionFlag = 0;
			e.printStackTrace();
			return -1;
		}
		muxInfoBean.setInputSource(inputSource);
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Writes both values to the device before it touches the bean. In the bean, the raw value 4369
	 * is stored as 0 and 4112 as 1, and any other value leaves the stored multiplexer unchanged.
	 * disposeOutProgramInfosBy copies service names only when the stored multiplexer equals 1,
	 * which is what applying 4112 produces. getMuxInfo and sendMultiplexerInjunction, by contrast,
	 * store the raw value read from the device.
	 */
	public int applyInputSource(int multiplexer, int mxMainChannel) {
		if (!this.agent.isAlive())
			return 3;
		this.actionFlag = 1;
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		try {
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sendIntegerToAgent(mxMainChannel, "1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
		} catch (Exception e) {
			this.actionFlag = 0;
			e.printStackTrace();
			return -1;
		}
		if (multiplexer == 4369) {
			muxInfoBean.setMultiplexer(0);
		} else if (multiplexer == 4112) {
			muxInfoBean.setMultiplexer(1);
		}

		muxInfoBean.setMxMainChannel(mxMainChannel);
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Writes the four values to the .2.1 to .2.4 identifiers that getTunerSInputInfo reads, then
	 * mirrors them through the same update helper that the read path uses. It relies on
	 * getInputTunerInfo having already created the tuner input info and its S part in the mux
	 * bean.
	 */
	public int sendTuner_SInputInfo(String intermediateFrequency, String symbolRate, int lnbVoltage, int lnb22KHz) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		int result = ((ValidateTM3001Values) this.validatePara).validateTunerSInfo(intermediateFrequency, symbolRate);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}

		int tunerIF = stringToInt(intermediateFrequency);
		sendIntegerToAgent(tunerIF, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

		int sr = stringToInt(symbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		updateTunerSInputInfo(tunerSInputInfo, tunerIF, sr, lnbVoltage, lnb22KHz);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Returns 3 when the agent is dead, the validator's code on bad input, and otherwise the
	 * validator's result of 0. The constellation goes to .7.1, ahead of the frequency and symbol
	 * rate. The bean's C part must already exist, having been created by getInputTunerInfo.
	 */
	public int sendTuner_CInputInfo(int constellation, String frequency, String symbolRate) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		int result = ((ValidateTM3001Values) this.validatePara).validateTunerCInfo(frequency, symbolRate);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}

		sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");

		int freq = stringToInt(frequency);
		// Frequency is written to .7.2 and symbol rate to .7.3. getTunerCInputInfo reads them in
		// the same pairing.
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");

		int sr = stringToInt(symbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");

		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		updateTunerCInputInfo(tunerCInputInfo, constellation, freq, sr);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * The frequency and bandwidth go to .2.1 and .2.2, the same identifiers the S tuner uses for
	 * intermediate frequency and symbol rate. Their meaning depends on which tuner type the device
	 * reports, and getTunerTInputInfo reads them back in this same pairing.
	 */
	public int sendTuner_TInputInfo(String frequency, int bandWidth) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		int result = ((ValidateTM3001Values) this.validatePara).validateTunerTInfo(frequency);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}

		int freq = stringToInt(frequency);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Writes the LNB frequency to .2.5, then the other four values to the same .2.1 to .2.4
	 * identifiers as the S tuner, all in the order getTunerS2InputInfo reads them. It relies on
	 * the S2 part of the tuner input info already being present.
	 */
	public int sendTuner_S2InputInfo(String tunerLnbIF, String tunerS2IF, String tunerS2SR, int tunerS2Power, int tuner_S2_22KHz) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		int result = ((ValidateTM3001Values) this.validatePara).validateTunerS2Info(tunerLnbIF, tunerS2IF, tunerS2SR);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}
		int tunerLnbIf = stringToInt(tunerLnbIF);
		sendIntegerToAgent(tunerLnbIf, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");

		int tunerIf = stringToInt(tunerS2IF);
		sendIntegerToAgent(tunerIf, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

		int sr = stringToInt(tunerS2SR);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

		sendIntegerToAgent(tunerS2Power, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		sendIntegerToAgent(tuner_S2_22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		TunerS2SamsungInputInfo tunerSInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		updateTunerS2InputInfo(tunerSInputInfo, tunerLnbIf, tunerIf, sr, tunerS2Power, tuner_S2_22KHz);
		this.actionFlag = 0;
		return result;
	}

	/**
	 * Pushes the output channel's program list to the builder, applies the multiplexer value and
	 * waits 10 seconds before re-reading the filter table. It then copies each program's new
	 * program number out of the refreshed filter mappings. It sets showSDTFlag to 1, so the next
	 * muxPrograms call skips the resend, and returns 1 on success rather than 0. Exceptions are
	 * not caught here.
	 */
	public int showSDTInfos(int outChannel) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		this.showSDTFlag = 0;
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		Vector filterPns = muxOutChnProgramInfo.getFilterPns();

		((TM3001ChnMdlBuilder) this.chnMdlBuilder).sendChannelAndOldPn(2, outProgramInfos);
		sendMultiplexerInjunction();
		// The fixed 10-second pause falls between the multiplexer write and the filterGeter read,
		// so the filter table is fetched only after that wait.
		sleep(10000L);

		this.chnMdlBuilder.filterGeter(2);
		this.programDispose4GetIF.fillFilterPns(filterPns);
		updateOutProgramSids(outProgramInfos, filterPns);

		outProgramInfos.size();
		this.showSDTFlag = 1;
		this.actionFlag = 0;
		return 1;
	}

	/**
	 * Copies the TS id that initOutProgramInfo read from the device into the output table header
	 * before it hands the header and the channel program info to the multiplex interface. Returns
	 * 0 on success and -1 on exception. In the failure case showSDTFlag is left as it was.
	 */
	public int applySDTInfos(int outChannel) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		logger.info("apply SDT Infos");
		this.actionFlag = 1;
		try {
			TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
			int tsId = muxInfoBean.getTsId();
			muxOutTableHeaderInfo.setTsId(tsId);
			ChnMdlMultiplexIF multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();
			multiplexIF.applySdtInfos(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, false);
			this.actionFlag = 0;
			this.showSDTFlag = 1;
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.actionFlag = 0;
		return -1;
	}

	/**
	 * When showSDTInfos has not run since the last mux, this first pushes the channel and old
	 * program-number data, selects section channel 1111 with section 4, waits 2 seconds and writes
	 * a fresh 16-byte buffer for section 4. It then always sends the NIT, sends the filter PIDs
	 * along with the stored input source, and applies the multiplexer value. Finally it clears
	 * showSDTFlag, so the next call resends the data.
	 */
	public int muxPrograms(int outChannel) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		Vector filterPids = muxOutChnProgramInfo.getFilterPids();

		if (this.showSDTFlag == 0) {
			((TM3001ChnMdlBuilder) this.chnMdlBuilder).sendChannelAndOldPn(2, outProgramInfos);
			((TM3001ChnMdlBuilder) this.chnMdlBuilder).setSectionChannel(1111, 4);
			byte[] tempSection = new byte[16];
			try {
				Thread.sleep(2000L);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			((TM3001ChnMdlBuilder) this.chnMdlBuilder).setbytes(4, tempSection);
		}
		ChnMdlMultiplexIF multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();
		multiplexIF.MultiplexNit();

		int inputSource = muxInfoBean.getInputSource();
		multiplexIF.sendFilterPid43000TM(filterPids, inputSource);
		sendMultiplexerInjunction();
		this.showSDTFlag = 0;
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * The identifiers written here are the ones fillQamOutputInfo reads: qamNumber goes to .3.1
	 * and is stored as the constellation, and rfLevel goes to .4.2 and is stored as the RF
	 * attenuation. Only entry 0 of the modulation output list is updated, and its QAM part is
	 * created if it is missing. actionFlag is cleared before the closing 2-second pause.
	 */
	public int sendQamOutInfo(int qamNumber, int iqInversion, String symbolRate, int modulation, String rfFrequency, String rfLevel, int asiOutMode) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		int result = ((ValidateTM3001Values) this.validatePara).validateQamOutInfo(qamNumber, symbolRate, rfFrequency, rfLevel);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}

		sendIntegerToAgent(qamNumber, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");

		int sr = stringToInt(symbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

		int rfFreq = stringToInt(rfFrequency);
		sendIntegerToAgent(rfFreq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");

		int level = stringToInt(rfLevel);
		sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");

		sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		if (qamOutputInfo == null) {
			qamOutputInfo = new QamOutputInfo();
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
		}
		qamOutputInfo.setConstellation(qamNumber);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setSymbolRate(sr);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setRfFrequency(rfFreq);
		qamOutputInfo.setRfAttenuation(level);
		qamOutputInfo.setAsiOutMode(asiOutMode);
		this.actionFlag = 0;
		sleep(2000L);
		return result;
	}

	/**
	 * Some identifiers are shared with QAM mode but hold different fields here. In COFDM mode,
	 * .3.3 holds the bandwidth and .3.2 holds the FEC, while the IQ inversion moves to .3.10.
	 * fillCmOutputInfo reads them back in the same pairing. As with QAM, only entry 0 is updated,
	 * and its COFDM part is created on demand.
	 */
	public int sendCofdmOutInfo(int qamOrder, int bandWidths, int fec, int guardInterval, int modulation, String rfFrequency, String rfAttenuation, int iqInversion, int asiOutMode) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		int result = ((ValidateTM3001Values) this.validatePara).validateCmOutInfo(rfFrequency, rfAttenuation);
		if (result != 0) {
			this.actionFlag = 0;
			return result;
		}

		sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
		sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");

		int freq = stringToInt(rfFrequency);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");

		int rfAtten = stringToInt(rfAttenuation);
		sendIntegerToAgent(rfAtten, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");

		sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
		CofdmOutputInfo cmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
		if (cmOutputInfo == null) {
			cmOutputInfo = new CofdmOutputInfo();
			modulationOutputInfo.setCofdmOutputInfo(cmOutputInfo);
		}
		cmOutputInfo.setQamOrder(qamOrder);
		cmOutputInfo.setBandWidths(bandWidths);
		cmOutputInfo.setFec(fec);
		cmOutputInfo.setGuardInterval(guardInterval);
		cmOutputInfo.setModulation(modulation);
		cmOutputInfo.setRfFrequency(freq);
		cmOutputInfo.setRfAttenuation(rfAtten);
		cmOutputInfo.setIqInversion(iqInversion);
		cmOutputInfo.setAsiOutMode(asiOutMode);

		this.actionFlag = 0;
		sleep(2000L);
		return result;
	}

	/**
	 * Returns "device dead", the validator's message, null when a write throws, or "success". The
	 * unit name is written only if getSystemInfo has already stored a unit-name buffer. Its layout
	 * follows that buffer's length: above 28 bytes, the name is given 24 bytes, then "0000" in 4
	 * bytes, then the serial in 24 bytes. Otherwise only the name is written. Example: a stored
	 * 52-byte buffer selects the composite layout, and a 20-byte buffer selects the name-only
	 * layout.
	 */
	public String sendSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp) {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return "device dead";
		this.actionFlag = 1;

		String s = this.validatePara.validateSystemInfo(unitName);
		if (!"success".equals(s)) {
			this.actionFlag = 0;
			return s;
		}

		byte[] buffer = (byte[]) null;

		TM3001SystemInfoBean systemInfoBean = getSystemInfoBean();
		try {
			byte[] unitNameBuffer = systemInfoBean.getUnitNameBuffer();
			if (unitNameBuffer != null) {
				int length = unitNameBuffer.length;

				unitName = trimStringTrailingSpace(unitName);

				String serialNumber = systemInfoBean.getSerialNumber();
				if (length > 28)
					buffer = handleUnitName(unitName, 24, "0000", 4, serialNumber, 24);
				else {
					buffer = handleUnitName(unitName, 24, "", 0, serialNumber, 0);
				}

				// If the stored buffer is null, this block is skipped, so only the four IP values
				// are written, and the bean's buffer is then set to null.
				sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			}
			// The device IP is written last, after the trap address, subnet mask and gateway.
			// These are the same identifiers getSystemInfo reads.
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}

		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setUnitNameBuffer(buffer);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		// Listeners are notified only after every write has succeeded and the bean has been
		// updated.
		fireAgentPropertyChanged(systemInfoBean);

		this.actionFlag = 0;
		return "success";
	}

	/**
	 * Re-reads the input lock and rates, and re-applies the status settings, under actionFlag, so
	 * that a poll cycle does not run at the same time.
	 */
	public int getStatusInfoManually() {
		if (this.agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		this.actionFlag = 1;
		getStatusInfo();
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Reads the tuner settings first and the input source second. The input-program tables are not
	 * rebuilt here; refreshMuxInfo does that.
	 */
	public int refreshInputInfo() {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		getInputTunerInfo();
		getInputSource();
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Re-reads the multiplexer and main channel, then rebuilds the input and output program tables
	 * in that order, because the output reconciliation matches against the input list. showSDTFlag
	 * is cleared because the output data has been replaced.
	 */
	public int refreshMuxInfo() {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		this.actionFlag = 1;
		getMuxInfo();
		initInProgramInfo();
		initOutProgramInfo();
		this.showSDTFlag = 0;
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Re-reads only the part that matches the stored output mode: 1 for QAM and 2 for COFDM. The
	 * mode itself (.3.11) is not re-read, so a mode change on the device shows up only after
	 * getModulationOutputInfo. Entry 0 and the matching sub-object must already exist.
	 */
	public int refreshModulationInfo() {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return 3;
		logger.info("refresh modulation info");
		this.actionFlag = 1;
		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
		if (modulationOutputInfo.getOutputMode() == 1) {
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			fillQamOutputInfo(qamOutputInfo);
		} else if (modulationOutputInfo.getOutputMode() == 2) {
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			fillCmOutputInfo(cofdmOutputInfo);
		}
		modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
		this.actionFlag = 0;
		return 0;
	}

	/**
	 * Unlike the other refreshes, this does not set actionFlag, so a poll can run during the read.
	 * It returns "complete" even when getSystemInfo caught an exception internally.
	 */
	public String refreshSystemInfo() {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return "device dead";
		getSystemInfo();
		return "complete";
	}

	/**
	 * Writes the integer 1 to .23.0 and reports success without reading anything back. A write
	 * that throws leaves actionFlag at 1 and passes the exception to the caller.
	 */
	public String remoteReboots() {
		if (this.agent.getStatus() == AgentDelegate.DEAD)
			return "device dead";
		this.actionFlag = 1;
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
		this.actionFlag = 0;
		return "success";
	}

	/**
	 * Runs only while no user action holds actionFlag. For an alive agent, it reads the input lock
	 * and rates, then refreshes the output status and rates for the stored mode using cached
	 * parameters, and pauses 1 second. For a dead agent, it zeroes the ASI lock and rates, and
	 * also the tuner's unless the device type is 1754, so the beans show no lock. Any exception,
	 * such as an empty modulation list, is printed and actionFlag is reset.
	 */
	protected void getStatus() {
		if (this.actionFlag == 0)
			try {
				if (this.agent.getStatus() == AgentDelegate.ALIVE) {
					getInputStatusInfo();
					TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
					Vector modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
					ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
					int modulationOutputMode = modulationOutputInfo.getOutputMode();
					if (modulationOutputMode == 1) {
						getQAMStatus();
					} else if (modulationOutputMode == 2) {
						getCMStatus();
					}
					sleep(1000L);
				} else if (this.agent.getStatus() == AgentDelegate.DEAD) {
					TM3001StateInfoBean stateInfoBean = getStateInfoBean();

					Vector asiInStateInfos = stateInfoBean.getAsiInStateInfos();
					AsiInStateInfo asiInStateInfo = (AsiInStateInfo) asiInStateInfos.elementAt(0);
					asiInStateInfo.setLock(0);
					asiInStateInfo.setValidBitRate(0);
					asiInStateInfo.setTotalBitRate(0);
					stateInfoBean.setAsiInStateInfos(asiInStateInfos);

					int deviceType = getDeviceType();
					if (deviceType != 1754) {
						TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
						tunerInStateInfo.setLock(0);
						tunerInStateInfo.setValidBitRate(0);
						tunerInStateInfo.setTotalBitRate(0);
						stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				this.actionFlag = 0;
			}
	}

	/**
	 * Differs from the output branch of getStatus because it reads the mode and all rate
	 * parameters fresh from the device instead of using cached bean values. The packet-length
	 * value is reduced to its lowest bit before the rate calculation: for example, 3 becomes 1 and
	 * 2 becomes 0. The QAM or COFDM part for the mode that was read must already exist in entry 0.
	 */
	protected void getStatus1() {
		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);

		int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		if (modulationType == 1) {
			int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			outPackageLength &= 1;
			Utility utility = Utility.getInstance();
			int totalBitRate = utility.OutputRate_C(constellation, symbolRate, outPackageLength);

			int ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			qamOutputInfo.setStatus(qamStatus);
			qamOutputInfo.setValidBitRate(ValidBitRate);
			qamOutputInfo.setTotalBitRate(totalBitRate);
		} else if (modulationType == 2) {
			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			int cmStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			Utility utility = Utility.getInstance();
			int totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");

			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			cofdmOutputInfo.setStatus(cmStatus);
			cofdmOutputInfo.setValidBitRate(validBitRate);
			cofdmOutputInfo.setTotalBitRate(totalBitRate);
		}
	}

	/**
	 * Each refresh makes its own dead-agent check and returns early on its own. The 500 ms pauses
	 * space out the device requests. The multiplexer is read twice, once directly and once inside
	 * refreshMuxInfo.
	 */
	protected void refreshAllData() {
		refreshInputInfo();
		sleep(500L);
		getMuxInfo();
		sleep(500L);
		refreshModulationInfo();
		sleep(500L);
		refreshSystemInfo();
		sleep(500L);
		refreshMuxInfo();
		sleep(500L);
	}

	/**
	 * Type 1 re-encodes the NIT text held in the mux bean into the SI model of output channel
	 * 1111. Type 2 does the same for the SDT text. Type 3 hands the mux output list to the
	 * program-choice handler again. Any other type does nothing. The texts are the decoded forms
	 * that getFilterAndOutProgramInfosBy stored.
	 */
	public void updateMuxOutReference(int type) {
		SIModel siOut = getSiOut(1111);
		if (type == 1) {
			String strNitActual = getMuxInfoBean().getNitActualTable();
			siOut.setNita(encoderNitActual(strNitActual));
		} else if (type == 2) {
			String strSdtActual = getMuxInfoBean().getSdtActualTable();
			siOut.setSdta(encoderSdtAnalysis(strSdtActual));
		} else if (type == 3) {
			setReference4Mux();
		}
	}

	private void getStatusInfo() {
		getInputStatusInfo();
		getStatusSettingInfo();
	}

	/**
	 * The ASI input is always polled. The tuner is skipped for device type 1754, the same test
	 * that initInProgramInfo and the dead branch of getStatus use.
	 */
	private void getInputStatusInfo() {
		getAsiStateInfo();
		int deviceType = getDeviceType();
		if (deviceType != 1754)
			getTunerStateInfo();
	}

	/**
	 * Does not query the device. An unset enable value of -1 becomes 1, and the period is always
	 * overwritten with defaultQueryPeriod. The period makes a round trip through int, so a
	 * defaultQueryPeriod of 5000 is stored as 5000 and written back as 5000L. A value above the
	 * int range would come back altered.
	 */
	private void getStatusSettingInfo() {
		TM3001StateInfoBean stateInfoBean = getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		if (statusSettingInfo == null) {
			statusSettingInfo = new StatusSettingInfo();
		}
		int pollingPeriod = 0;
		int pollingEnable = statusSettingInfo.getPollingEnable();
		if (pollingEnable == -1) {
			pollingEnable = 1;
		}

		pollingPeriod = new Long(this.defaultQueryPeriod).intValue();
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);

		pollingPeriod = statusSettingInfo.getPollingPeriod();
		this.defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}

	/**
	 * Keeps exactly one ASI entry, on channel 0, and replaces the list when its size differs from
	 * 1. The rate identifiers .1.4 (total) and .1.3 (valid) are shared with the tuner. Writing 1
	 * to .1.1 before reading them selects ASI, so the write must come first. Example: a valid rate
	 * of 200 reports unlocked with zero rates, and 201 reports locked.
	 */
	private void getAsiStateInfo() {
		TM3001StateInfoBean stateInfoBean = getStateInfoBean();
		Vector asiInStateInfos = stateInfoBean.getAsiInStateInfos();
		if (asiInStateInfos == null) {
			asiInStateInfos = new Vector();
		}
		AsiInStateInfo asiInStateInfo;
		if (asiInStateInfos.size() != 1) {
			asiInStateInfos.removeAllElements();
			asiInStateInfo = new AsiInStateInfo();
			asiInStateInfo.setChannel(0);
			asiInStateInfos.addElement(asiInStateInfo);
		} else {
			asiInStateInfo = (AsiInStateInfo) asiInStateInfos.elementAt(0);
		}

		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int asiTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		int asiValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");

		if (asiValidBitRate > 200) {
			asiInStateInfo.setLock(1);
			asiInStateInfo.setTotalBitRate(asiTotalBitRate);
			asiInStateInfo.setValidBitRate(asiValidBitRate);
		} else {
			asiInStateInfo.setLock(0);
			asiInStateInfo.setTotalBitRate(0);
			asiInStateInfo.setValidBitRate(0);
		}
		asiInStateInfos.trimToSize();
		stateInfoBean.setAsiInStateInfos(asiInStateInfos);
	}

	/**
	 * Uses the same selector-then-read sequence as getAsiStateInfo, but writes 0 to .1.1, so the
	 * shared rate identifiers return tuner values. It uses the same rule of a valid rate above 200
	 * for lock.
	 */
	private void getTunerStateInfo() {
		TM3001StateInfoBean stateInfoBean = getStateInfoBean();
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if (tunerInStateInfo == null) {
			tunerInStateInfo = new TunerInStateInfo();
		}
		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		int tunerValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		if (tunerValidBitRate > 200) {
			tunerInStateInfo.setLock(1);
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
			tunerInStateInfo.setValidBitRate(tunerValidBitRate);
		} else {
			tunerInStateInfo.setLock(0);
			tunerInStateInfo.setTotalBitRate(0);
			tunerInStateInfo.setValidBitRate(0);
		}
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}

	/**
	 * Rebuilds the input program list in place and creates a fresh list of header entries. Device
	 * type 1754 reads only channel 1, labelled "ASI". Otherwise the stored input source decides: 0
	 * reads the tuner on channel 0, 1 reads ASI on channel 1, and 4 reads ASI first and then the
	 * tuner, so ASI programs come first in the list. Any other source leaves both lists empty.
	 */
	private void initInProgramInfo() {
		try {
			clearInInfos();
			TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector tsTableHeaderInfos = new Vector();

			Vector inProgramInfos = muxInfoBean.getInProgramInfos();
			if (inProgramInfos == null) {
				inProgramInfos = new Vector();
			} else {
				inProgramInfos.removeAllElements();
			}
			SIModel si = null;

			int channel = -1;

			int deviceType = getDeviceType();
			if (deviceType == 1754) {
				channel = 1;
				si = this.chnMdlBuilder.initSiInModel(channel);
				this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				TSTableheaderInfo tsTableHeaderInfo = getTSTableheaderInfo(si, "ASI");
				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}
			} else {
				int inputSource = muxInfoBean.getInputSource();
				switch (inputSource) {
				case 0: {
					channel = 0;
					si = this.chnMdlBuilder.initSiInModel(channel);
					this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
					TSTableheaderInfo tsTableHeaderInfo = getTSTableheaderInfo(si, "Tuner");
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;
				}
				case 1: {
					channel = 1;
					si = this.chnMdlBuilder.initSiInModel(channel);
					this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
					TSTableheaderInfo tsTableHeaderInfo = getTSTableheaderInfo(si, "ASI");
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;
				}
				case 4: {
					// both ASI and tuner inputs
					channel = 1;
					si = this.chnMdlBuilder.initSiInModel(channel);
					this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
					TSTableheaderInfo tsTableHeaderInfo = getTSTableheaderInfo(si, "ASI");
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					channel = 0;
					si = this.chnMdlBuilder.initSiInModel(channel);
					this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
					tsTableHeaderInfo = getTSTableheaderInfo(si, "Tuner");
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;
				}
				default:
					break;
				}
			}

			inProgramInfos.trimToSize();
			tsTableHeaderInfos.trimToSize();
			muxInfoBean.setInProgramInfos(inProgramInfos);
			muxInfoBean.setInfo(tsTableHeaderInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a header from the TS id in the model's PAT and the original network id in its SDT. It
	 * returns null for a null model, and the callers then skip adding it. Both tables must be
	 * present in a non-null model.
	 */
	private TSTableheaderInfo getTSTableheaderInfo(SIModel si, String channel) {
		if (si != null) {
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(si.getPata().getTransport_stream_id(), si.getSdta().getOriginal_network_id(), channel);

			return tsTableHeaderInfo;
		}
		return null;
	}

	/**
	 * The order matters. The SI outputs are cleared, the single output entry is ensured, and the
	 * filters and output programs are fetched before they are reconciled against the input list.
	 * Only then is the list handed to the program-choice handler. The bean's TS id comes from
	 * .3.2.1.3 on the device, separately from the header TS id that getOutTableHeaderInfoBy sets,
	 * and applySDTInfos later copies this bean value into the header.
	 */
	private void initOutProgramInfo() {
		try {
			TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
			clearSiOuts();

			initMuxOutInfos();

			getFilterAndOutProgramInfos();

			disposeOutProgramInfos();

			setReference4Mux();

			setDataToMuxBean();

			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			muxInfoBean.setTsId(tsId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps an existing list of exactly one entry. Otherwise it replaces the list with a single
	 * entry for output channel 1111, which is the channel every later lookup in this file uses.
	 */
	private void initMuxOutInfos() {
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector();
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
		if (muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		}
	}

	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Creates any missing container on the output entry, then fills the filter program-number and
	 * PID lists from the device. It builds the output SI model and stores its NIT and SDT as
	 * decoded text, which updateMuxOutReference can encode back. Finally it fills the output
	 * programs tagged "Muxed" and sets the header TS id.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		if (muxOutChnProgramInfo == null) {
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		Vector filterPns = muxOutChnProgramInfo.getFilterPns();
		if (filterPns == null) {
			filterPns = new Vector();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}
		Vector filterPids = muxOutChnProgramInfo.getFilterPids();
		if (filterPids == null) {
			filterPids = new Vector();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}
		getFilterInfos(filterPns, filterPids);

		SIModel si = this.chnMdlBuilder.initSiOutModel(outChannel);

		muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));

		muxInfoBean.setSdtActualTable(decoderSdtAnalysis(si.getSdta()));

		Vector outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos == null) {
			outProgramInfos = new Vector();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}
		this.programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");

		getOutTableHeaderInfoBy(outChannel);
	}

	/**
	 * filterGeter(2) fetches the filter table, and the handler then fills the program-number list
	 * before the PID list from it. Returns 1 on success and 0 when any of these throws.
	 */
	private int getFilterInfos(Vector filterPns, Vector filterPids) {
		try {
			this.chnMdlBuilder.filterGeter(2);

			this.programDispose4GetIF.fillFilterPns(filterPns);

			this.programDispose4GetIF.fillFilterPids(filterPids);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Creates the header on first use, then overwrites its TS id with the value the program
	 * handler extracted from the output SI data.
	 */
	private void getOutTableHeaderInfoBy(int outChannel) {
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo();
		if (muxOutTableHeaderInfo == null) {
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
			muxOutInfo.setMuxOutTableHeaderInfo(muxOutTableHeaderInfo);
		}
		int tsId = this.programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
	}

	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Reconciles the output programs with the filters and the input list. The input source is read
	 * fresh from the device, and when it is 1, filter entries on channel 0 are dropped. Service
	 * names are copied only when the stored multiplexer is 1, while tags and old PMT PIDs are
	 * always copied from the first input program with the same channel and old program number.
	 * Entries left on channel -1 are then removed, and the old values are written into SI output
	 * 1111.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		try {
			TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector filterPids = muxOutChnProgramInfo.getFilterPids();
			Vector outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

			cleanUpFilterTables(filterPns, filterPids);

			try {
				int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				// The loop runs from the end so that removing index i does not shift the entries
				// not yet visited. Example: with three entries on channels 0, 1 and 0 and input
				// source 1, it removes index 2 and then index 0, leaving the channel-1 entry.
				for (int i = filterPns.size() - 1; i >= 0; i--) {
					AgentPNInfoMapping filterPn = (AgentPNInfoMapping) filterPns.elementAt(i);
					if ((inputSource == 1) && (filterPn.getChannel() == 0)) {
						filterPns.removeElementAt(i);
					}
				}

				for (int i = filterPids.size() - 1; i >= 0; i--) {
					AgentPIDInfoMapping filterPid = (AgentPIDInfoMapping) filterPids.elementAt(i);
					if ((inputSource == 1) && (filterPid.getChannel() == 0)) {
						filterPids.removeElementAt(i);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			filterPns.trimToSize();
			filterPids.trimToSize();

			this.programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);

			// The input list comes from the mux bean as initInProgramInfo stored it. If that step
			// failed and left it null, the iteration throws and the outer catch ends the
			// reconciliation.
			Vector inProgramInfos = muxInfoBean.getInProgramInfos();
			if (muxInfoBean.getMultiplexer() == 1) {
				for (Iterator iterator1 = outProgramInfos.iterator(); iterator1.hasNext();) {
					ProgramListBean outProgramInfo = (ProgramListBean) iterator1.next();
					int channel = outProgramInfo.getChannel();
					int oldPn = outProgramInfo.getOld_programNumber();
					for (Iterator iterator2 = inProgramInfos.iterator(); iterator2.hasNext();) {
						ProgramListBean inProgramInfo = (ProgramListBean) iterator2.next();
						int inChannel = inProgramInfo.getChannel();
						int inOldPn = inProgramInfo.getOld_programNumber();
						if ((channel == inChannel) && (oldPn == inOldPn)) {
							outProgramInfo.setTag(inProgramInfo.getTag());
							outProgramInfo.setOld_pmt_pid(inProgramInfo.getOld_pmt_pid());
							outProgramInfo.setService_name(inProgramInfo.getService_name());

							break;
						}
					}
				}
			}

			for (Iterator iterator1 = outProgramInfos.iterator(); iterator1.hasNext();) {
				ProgramListBean outProgramInfo = (ProgramListBean) iterator1.next();
				int channel = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				for (Iterator iterator2 = inProgramInfos.iterator(); iterator2.hasNext();) {
					ProgramListBean inProgramInfo = (ProgramListBean) iterator2.next();
					int inChannel = inProgramInfo.getChannel();
					int inOldPn = inProgramInfo.getOld_programNumber();
					if ((channel == inChannel) && (oldPn == inOldPn)) {
						outProgramInfo.setTag(inProgramInfo.getTag());
						outProgramInfo.setOld_pmt_pid(inProgramInfo.getOld_pmt_pid());

						break;
					}
				}
			}

			int size = outProgramInfos.size();
			// This also walks backwards, for the same index-shift reason. Programs whose channel
			// is still -1 are discarded before the old values are written into the SI model.
			for (int i = size - 1; i >= 0; i--) {
				if (((ProgramListBean) outProgramInfos.get(i)).getChannel() == -1) {
					outProgramInfos.removeElementAt(i);
				}
			}
			outProgramInfos.trimToSize();
			logger.info(new StringBuilder("outProgramInfos's size = ").append(outProgramInfos.size()).toString());

			this.chnMdlBuilder.fillOldValue4SiOut(1111, outProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives the program-choice handler the mux bean's current list of output entries.
	 * updateMuxOutReference with type 3 repeats this call.
	 */
	private void setReference4Mux() {
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
		((ProgramChoose) this.programChooseInfoIF).setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Passes the bean's own output list back through its setter, after the output work above has
	 * modified that list in place.
	 */
	private void setDataToMuxBean() {
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * For each output program whose channel and old program number are both set (not -1), it takes
	 * the new program number from the first filter mapping with the same channel and old number.
	 * Example: a program on channel 0 with old number 5, matched by a mapping (0, 5 → 101), gets
	 * the new number 101. Programs with no match keep their current value.
	 */
	private void updateOutProgramSids(Vector<ProgramListBean> outProgramInfos, Vector<AgentPNInfoMapping> filterPns) {
		for (ProgramListBean programInfo : outProgramInfos) {
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			if ((channel == -1) || (oldPn == -1))
				continue;
			for (AgentPNInfoMapping pnInfo : filterPns) {
				int chn = pnInfo.getChannel();
				int oldFilterPn = pnInfo.getOld_pn();
				if ((channel == chn) && (oldPn == oldFilterPn)) {
					int newFilterPn = pnInfo.getNew_pn();
					programInfo.setNew_programNumber(newFilterPn);
					break;
				}
			}

		}

	}

	/**
	 * Writes 4369 to the multiplexer identifier and waits 500 ms before reading it back. The bean
	 * then holds the raw value the device reports, not the 0/1 form that applyInputSource stores.
	 * Returns 1 on success and -1 on exception.
	 */
	private int sendMultiplexerInjunction() {
		try {
			TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();

			sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sleep(500L);
			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Reads the tuner type from .2.6. When that read returns -1, the device type chooses the part
	 * to fill: 1751 for S, 1752 for C, 1750 for T and 1753 for S2. Otherwise the tuner type
	 * chooses it: 1 for S, 2 for C, 3 for T and 65541 for S2. Whichever code was used is stored as
	 * the input type. An unlisted code stores the type but fills no part. Existing parts are
	 * reused.
	 */
	private void getInputTunerInfo() {
		try {
			logger.info("Get 3001TM Input Info");
			TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			if (tunerInputInfo == null) {
				tunerInputInfo = new TunerInputInfo();
			}
			int tunerType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");

			if (tunerType == -1) {
				int deviceType = getDeviceType();

				tunerInputInfo.setInputType(deviceType);

				switch (deviceType) {
				case 1751:
					TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
					if (tunerSInputInfo == null) {
						tunerSInputInfo = new TunerSInputInfo();
					}
					getTunerSInputInfo(tunerSInputInfo);
					tunerInputInfo.setTunerSInfo(tunerSInputInfo);
					break;
				case 1752:
					TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
					if (tunerCInputInfo == null) {
						tunerCInputInfo = new TunerCInputInfo();
					}
					getTunerCInputInfo(tunerCInputInfo);
					tunerInputInfo.setTunerCInfo(tunerCInputInfo);
					break;
				case 1750:
					TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
					if (tunerTInputInfo == null) {
						tunerTInputInfo = new TunerTInputInfo();
					}
					getTunerTInputInfo(tunerTInputInfo);
					tunerInputInfo.setTunerTInfo(tunerTInputInfo);
					break;
				case 1753:
					TunerS2SamsungInputInfo tunerS2InputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
					if (tunerS2InputInfo == null) {
						tunerS2InputInfo = new TunerS2SamsungInputInfo();
					}
					getTunerS2InputInfo(tunerS2InputInfo);
					tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo);
				}
			} else {
				tunerInputInfo.setInputType(tunerType);
				switch (tunerType) {
				case 2:
					TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
					if (tunerCInputInfo == null) {
						tunerCInputInfo = new TunerCInputInfo();
					}
					getTunerCInputInfo(tunerCInputInfo);
					tunerInputInfo.setTunerCInfo(tunerCInputInfo);
					break;
				case 3:
					TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
					if (tunerTInputInfo == null) {
						tunerTInputInfo = new TunerTInputInfo();
					}
					getTunerTInputInfo(tunerTInputInfo);
					tunerInputInfo.setTunerTInfo(tunerTInputInfo);
					break;
				case 1:
					TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
					if (tunerSInputInfo == null) {
						tunerSInputInfo = new TunerSInputInfo();
					}
					getTunerSInputInfo(tunerSInputInfo);
					tunerInputInfo.setTunerSInfo(tunerSInputInfo);
					break;
				case 65541:
					TunerS2SamsungInputInfo tunerS2InputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
					if (tunerS2InputInfo == null) {
						tunerS2InputInfo = new TunerS2SamsungInputInfo();
					}
					getTunerS2InputInfo(tunerS2InputInfo);
					tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2InputInfo);
				}
			}

			muxInfoBean.setTunerInputInfo(tunerInputInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the same .2.1 to .2.4 identifiers that sendTuner_SInputInfo writes.
	 */
	private void getTunerSInputInfo(TunerSInputInfo tunerSInputInfo) {
		int intermediateFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

		updateTunerSInputInfo(tunerSInputInfo, intermediateFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}

	/**
	 * Both the read path and the matching send method store through this helper, so the bean
	 * fields are set the same way either way. The same holds for the C, T and S2 helpers below.
	 */
	private void updateTunerSInputInfo(TunerSInputInfo tunerSInputInfo, int intermediateFrequency, int symbolRate, int lnbVoltage, int lnb22KHz) {
		tunerSInputInfo.setIntermediateFrequency(intermediateFrequency);
		tunerSInputInfo.setSymbolRate(symbolRate);
		tunerSInputInfo.setLnbVoltage(lnbVoltage);
		tunerSInputInfo.setLnb22KHz(lnb22KHz);
	}

	private void getTunerCInputInfo(TunerCInputInfo tunerCInputInfo) {
		// For the C tuner, the frequency is read from .7.2 and the symbol rate from .7.3.
		// sendTuner_CInputInfo writes these values in the same pairing.
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");

		updateTunerCInputInfo(tunerCInputInfo, constellation, frequency, symbolRate);
	}

	private void updateTunerCInputInfo(TunerCInputInfo tunerCInputInfo, int constellation, int frequency, int symbolRate) {
		tunerCInputInfo.setConstellation(constellation);
		tunerCInputInfo.setCableFrequency(frequency);
		tunerCInputInfo.setSymbolRate(symbolRate);
	}

	/**
	 * .2.1 and .2.2 are read as frequency and bandwidth here. The same identifiers hold
	 * intermediate frequency and symbol rate for the S and S2 tuners.
	 */
	private void getTunerTInputInfo(TunerTInputInfo tunerTInputInfo) {
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

		updateTunerTInputInfo(tunerTInputInfo, frequency, bandWidth);
	}

	private void updateTunerTInputInfo(TunerTInputInfo tunerTInputInfo, int frequency, int bandWidth) {
		tunerTInputInfo.setFrequency(frequency);
		tunerTInputInfo.setBandWidth(bandWidth);
	}

	/**
	 * The LNB frequency comes from .2.5, which only the S2 path uses. The other four reads share
	 * their identifiers with the S tuner.
	 */
	private void getTunerS2InputInfo(TunerS2SamsungInputInfo tunerS2InputInfo) {
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");

		updateTunerS2InputInfo(tunerS2InputInfo, lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}

	private void updateTunerS2InputInfo(TunerS2SamsungInputInfo tunerS2InputInfo, int lnbFrequency, int satelliteFrequency, int symbolRate, int lnbVoltage, int lnb22KHz) {
		tunerS2InputInfo.setLnbFrequency(lnbFrequency);
		tunerS2InputInfo.setSatelliteFrequency(satelliteFrequency);
		tunerS2InputInfo.setSymbolRate(symbolRate);
		tunerS2InputInfo.setLnbVoltage(lnbVoltage);
		tunerS2InputInfo.setLnb22KHz(lnb22KHz);
	}

	/**
	 * The stored input source decides which channels initInProgramInfo reads. applyInputSource
	 * writes the same identifier.
	 */
	private void getInputSource() {
		TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
		int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		muxInfoBean.setInputSource(inputSource);
	}

	/**
	 * Copies the device type into the state, mux and modulation beans. The system bean receives it
	 * separately in getSystemInfo. A failure is printed and does not stop getData.
	 */
	private void handleDeviceType() {
		try {
			TM3001StateInfoBean stateInfoBean = getStateInfoBean();
			TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();
			TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();

			int deviceType = getDeviceType();
			stateInfoBean.setDeviceType(deviceType);
			muxInfoBean.setDeviceType(deviceType);
			modulationOutInfoBean.setDeviceType(deviceType);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the raw multiplexer value as the device reports it. disposeOutProgramInfosBy later
	 * compares this stored value with 1.
	 */
	private void getMuxInfo() {
		try {
			TM3001MuxInfoBean muxInfoBean = getMuxInfoBean();

			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);

			int muxMainChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			muxInfoBean.setMxMainChannel(muxMainChannel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps exactly one entry in the modulation output list, replacing the list when its size
	 * differs from 1. Every other method reaches this entry through elementAt(0). The list is set
	 * back on the bean after it is filled, so a newly created list is stored as well.
	 */
	private void getModulationOutputInfo() {
		try {
			TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			if (modulationOutputInfos == null) {
				modulationOutputInfos = new Vector();
			}
			ModulationOutputInfo modulationOutputInfo;
			if (modulationOutputInfos.size() != 1) {
				modulationOutputInfos.removeAllElements();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
				modulationOutputInfos.trimToSize();
			} else {
				modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
			}
			fillModulationOutputInfo(modulationOutputInfo);
			modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Mode 1 fills the QAM part and mode 2 fills the COFDM part. Any other mode is recorded but
	 * fills nothing. getStatus and refreshModulationInfo branch on this stored mode.
	 */
	private void fillModulationOutputInfo(ModulationOutputInfo modulationOutputInfo) {
		int modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		modulationOutputInfo.setOutputMode(modulationType);
		switch (modulationType) {
		case 1:
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			if (qamOutputInfo == null) {
				qamOutputInfo = new QamOutputInfo();
			}
			fillQamOutputInfo(qamOutputInfo);
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			break;
		case 2:
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			if (cofdmOutputInfo == null) {
				cofdmOutputInfo = new CofdmOutputInfo();
			}
			fillCmOutputInfo(cofdmOutputInfo);
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
		}
	}

	private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int asiOutSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setSymbolRate(symbolRate);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setRfFrequency(rfFrequency);
		qamOutputInfo.setRfAttenuation(rfAttenuation);
		// The QAM path accepts -1, 0 or 1 as the ASI output mode and stores any other value as 0.
		// Example: a reading of 3 is stored as 0.
		if ((asiOutSource == -1) || (asiOutSource == 0) || (asiOutSource == 1)) {
			qamOutputInfo.setAsiOutMode(asiOutSource);
		} else {
			asiOutSource = 0;
			qamOutputInfo.setAsiOutMode(asiOutSource);
		}

		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
	}

	private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo) {
		int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
		int asiOutSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

		cmOutputInfo.setQamOrder(qamOrder);
		cmOutputInfo.setBandWidths(bandWidths);
		cmOutputInfo.setFec(fec);
		cmOutputInfo.setGuardInterval(guardInterval);
		cmOutputInfo.setModulation(modulation);
		cmOutputInfo.setRfFrequency(rfFrequency);
		cmOutputInfo.setRfAttenuation(rfAttenuation);
		cmOutputInfo.setIqInversion(iqInversion);
		// Unlike the QAM path, COFDM accepts only 0 or 1, so a reading of -1 is stored as 0 here.
		if ((asiOutSource == 0) || (asiOutSource == 1)) {
			cmOutputInfo.setAsiOutMode(asiOutSource);
		} else {
			asiOutSource = 0;
			cmOutputInfo.setAsiOutMode(asiOutSource);
		}
		getOutStatus4COFDM(cmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
	}

	/**
	 * The status comes from .3.6 and the valid rate is read from .3.8. The total rate is computed
	 * from the constellation, the symbol rate and the lowest bit of the packet-length value.
	 * Example: a packet-length reading of 5 passes 1 to OutputRate_C.
	 */
	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo, int constellation, int symbolRate, int outPackageLength) {
		int qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		qamOutputInfo.setStatus(qamStatus);
		outPackageLength &= 1;
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_C(constellation, symbolRate, outPackageLength);
		int ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		qamOutputInfo.setTotalBitRate(totalBitRate);
		qamOutputInfo.setValidBitRate(ValidBitRate);
	}

	/**
	 * The total rate is computed by OutputRate_T from the bandwidth, QAM order, FEC and guard
	 * interval that the caller supplies. Only the status and the valid rate are read from the
	 * device here.
	 */
	private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo, int bandWidths, int qamOrder, int fec, int guardInterval) {
		int cmStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		cmOutputInfo.setStatus(cmStatus);
		Utility utility = Utility.getInstance();
		int totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
		int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		cmOutputInfo.setTotalBitRate(totalBitRate);
		cmOutputInfo.setValidBitRate(validBitRate);
	}

	private void getSystemInfo() {
		try {
			logger.info("get 3001TM system info");
			TM3001SystemInfoBean systemInfoBean = getSystemInfoBean();

			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);

			String unitName = "";
			String serialNumber = "";

			// The raw buffer is kept in the bean because sendSystemInfo chooses its write layout
			// from this buffer's length.
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");

			systemInfoBean.setUnitNameBuffer(buffer);

			if (buffer != null) {
				int length = buffer.length;
				// When the buffer is longer than 28 bytes, the name is bytes 0 to 23 and the
				// serial runs from byte 28 to the end, so bytes 24 to 27 are skipped. Example: a
				// 40-byte buffer yields a 24-byte name and a 12-byte serial. Shorter buffers are
				// treated entirely as the name, and the serial is read from .2.0. new
				// String(byte[]) decodes with the platform's default charset.
				if (length > 28) {
					byte[] temp_unitName = new byte[24];

					System.arraycopy(buffer, 0, temp_unitName, 0, temp_unitName.length);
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

			// Trailing spaces are removed, so a fixed-width name field is stored without its
			// padding. sendSystemInfo trims the user's input the same way.
			unitName = trimStringTrailingSpace(unitName);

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
	 * Refreshes only the status and rates, using the COFDM parameters cached in the bean rather
	 * than reading them again, which keeps the poll short. The COFDM part of entry 0 must already
	 * exist.
	 */
	private void getCMStatus() {
		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);

		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
		int bandWidths = cofdmOutputInfo.getBandWidths();
		int qamOrder = cofdmOutputInfo.getQamOrder();
		int fec = cofdmOutputInfo.getFec();
		int guardInterval = cofdmOutputInfo.getGuardInterval();
		getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
	}

	/**
	 * The constellation and symbol rate come from the bean, while the packet-length value is read
	 * fresh on each poll before the rates are updated.
	 */
	private void getQAMStatus() {
		TM3001ModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		Vector modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = (ModulationOutputInfo) modulationOutputInfos.elementAt(0);
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
		int constellation = qamOutputInfo.getConstellation();
		int symbolRate = qamOutputInfo.getSymbolRate();

		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
	}

	/**
	 * Builds a modal 220 by 45 progress dialog owned by the main frame, whose window close button
	 * does nothing. The stepper gets the dialog, the bar and num, and runs every 1000 ms after a
	 * 500 ms delay. setVisible(true) on a modal dialog blocks this thread until the dialog is
	 * hidden, so the timer must be scheduled before that call.
	 */
	private void proccess(int num) {
		Progress p = new Progress();
		Timer timer = new Timer();

		JProgressBar aJProgressBar = new JProgressBar(0, 100);
		aJProgressBar.setStringPainted(true);

		aJProgressBar.setIndeterminate(false);
		aJProgressBar.setStringPainted(true);

		JDialog jDialog = new JDialog(AgentsMgrUIFrame2.mainFrame);
		jDialog.setLocation(400, 400);
		jDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

		jDialog.setTitle("Loading...");

		p.stepper.init(jDialog, aJProgressBar, num);

		timer.scheduleAtFixedRate(p.stepper, 500L, 1000L);

		Container contentPane = jDialog.getContentPane();
		contentPane.setLayout(new GridLayout(1, 1));
		contentPane.add(aJProgressBar);

		jDialog.setResizable(false);
		jDialog.setSize(220, 45);

		jDialog.toFront();
		jDialog.setModal(true);
		jDialog.setVisible(true);
	}

	/**
	 * This and the three getters below cast the content bean at a fixed index. They rely on the
	 * registration order in initBeans: 0 for state, 1 for mux, 2 for modulation output and 3 for
	 * system.
	 */
	private TM3001StateInfoBean getStateInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return ((TM3001StateInfoBean) agentContentModel.getContentBeanAt(0));
	}

	public TM3001MuxInfoBean getMuxInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return ((TM3001MuxInfoBean) agentContentModel.getContentBeanAt(1));
	}

	public TM3001ModulationOutInfoBean getModulationOutInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return ((TM3001ModulationOutInfoBean) agentContentModel.getContentBeanAt(2));
	}

	public TM3001SystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel();
		return ((TM3001SystemInfoBean) agentContentModel.getContentBeanAt(3));
	}
}
