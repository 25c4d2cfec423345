/*
 * Builds and keeps in step a local model of one multiplexing device: input lock states, input
 * source and tuner settings, input and output program lists, PID/PN filter tables, modulator
 * output settings and system identity. It reads them over SNMP-style OID get/set calls. initBeans
 * must run first: it creates the channel-model builder and registers four content beans, and the
 * private getters find three of them by their registration index. Reads fill those beans; each
 * apply/sink method checks that the agent is alive, writes parameters to the device, and updates
 * the matching bean only after every write has succeeded. The shared actionFlag is raised during
 * user actions so that getStatus, which skips its work unless the flag is 0, does not interleave
 * its own reads.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ValidateValue;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent1302TM.tsdump.TM1302ChannelModelBulider;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;


/**
 * Public actions share return codes: 3 means the agent is not alive, -1 means a conversion or
 * device write threw, and any nonzero validator code is passed back unchanged. Success is 0 for
 * the sink and apply methods, but 1 for showSDTInfos and most refresh methods. The String variants
 * return "device dead" in place of 3.
 */
public class TM1302ContentBeanProducer extends TMContentBeanProducer {

	/**
	 * Set to 1 only by a successful showSDTInfos. applyMuxOutInfo resets it to 0, as does a failed
	 * show. While it is 1, applyMuxOutInfo skips re-sending the channel/PN table and section bytes
	 * that showSDTInfos already pushed.
	 */
	private int showSDTFlag = 0;

	/**
	 * The builder must exist before multiplexIF, which is taken from it. The addBean order fixes
	 * the indices used by getStateInfoBean (0), getMuxInfoBean (1) and getModulationOutputInfoBean
	 * (2), so reordering these calls breaks every getter. The system bean is registered fourth but
	 * is reached through its field.
	 */
	public void initBeans(AgentDelegate agent) {
		this.chnMdlBuilder = new TM1302ChannelModelBulider(this, agent, (SnmpMgrIFImpl) snmpIF);
		multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

		TM1302StateInfoBean stateInfoBean = new TM1302StateInfoBean(this);
		TM1302MuxInfoBean muxInfoBean = new TM1302MuxInfoBean(this);
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = new TM1302ModulationOutputInfoBean(this);
		systemInfoBean = new TM1302SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());

		agentContentModel = agent.getContentModel();
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(modulationOutputInfoBean);
		agentContentModel.addBean(systemInfoBean);

		validatePara = TM1302ValidateValue.getInstance();
		// The program handler is given the same builder, so its fillFilterPns/fillFilterPids calls
		// read the tables that the builder's filterGeter1302TM call fetched.
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		programChooseInfoIF = new TM1302ProgramChoose();
	}

	/**
	 * The order matters. getInputSourceInfo stores the input source that initInProgramInfo
	 * switches on, and the input program list must be filled before initOutProgramInfo copies tags
	 * from it onto the output programs.
	 */
	public void getData() {
		logger.info(" get 1300TM-still picture data " + agent);
		getStateBy();
		getInputSourceInfo();
		getInputTunerInfo();
		initInProgramInfo();
		initOutProgramInfo();
		getModulationOutputInfo();
		getSystemInfo();
	}

	/**
	 * Same sequence as getData, with auto query stopped first. After each stage it reports a step
	 * to getDataTask: the two program-info stages report 3 and the others 1, while the state and
	 * input-source reads together report a single step.
	 */
	public void getDataWithProgress() {
		logger.info(" reload 1300TM-still picture data " + agent);
		stopAutoQuery();
		getStateBy();
		getInputSourceInfo();
		getDataTask.setStep(1);
		getInputTunerInfo();
		getDataTask.setStep(1);
		initInProgramInfo();
		getDataTask.setStep(3);
		initOutProgramInfo();
		getDataTask.setStep(3);
		getModulationOutputInfo();
		getDataTask.setStep(1);
		getSystemInfo();
		getDataTask.setStep(1);
	}

	/**
	 * Reads ASI first and tuner second, each through the shared selector OID. It holds actionFlag
	 * for a further 500 ms before releasing it, which keeps getStatus out for that time.
	 */
	public int manualGetInputStatus() {
		if (agent.isAlive()) {
			actionFlag = 1;
			getAsiStateInfo();
			getTunerStateInfo();
			sleep(500);
			actionFlag = 0;
			return 0;
		} else {
			return 3;
		}
	}

	/**
	 * Returns 3 on a dead agent without touching actionFlag. Restarting is needed so the new
	 * period takes effect.
	 */
	public int setAutoQueryPeriods(long autoQueryPeriod, boolean auto) {
		// With auto false the period argument is ignored and only the stop happens.
		// defaultQueryPeriod is assigned before the restart so that startAutoQuery picks up the
		// new value.
		if (agent.isAlive()) {
			actionFlag = 1;
			if (!auto) {
				stopAutoQuery();
			} else {
				defaultQueryPeriod = autoQueryPeriod;
				stopAutoQuery();
				startAutoQuery();
			}
			actionFlag = 0;
			return 0;
		} else {
			return 3;
		}
	}

	/**
	 * Writes the source, multiplexer and main channel in that order. If a later write throws, the
	 * earlier ones have already reached the device, but the bean is left untouched.
	 */
	public int applyInputSource(int inputSource, int multiplexer, int mxMainChannel) {
		if (agent.isAlive()) {
			actionFlag = 1;
			logger.info("inputSource: " + inputSource);
			logger.info("Multiplexer: " + multiplexer);
			logger.info("mxMainChannel: " + mxMainChannel);

			try {
				sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
				sendIntegerToAgent(mxMainChannel, "1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			} catch (Exception e) {
				actionFlag = 0;
				e.printStackTrace();
				return -1;
			}

			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			muxInfoBean.setInputSource(inputSource);

			// In the bean, multiplexer 0x1111 is stored as 0 and 0x1010 as 1. Any other value
			// leaves the bean's multiplexer unchanged, although the raw value was still sent to
			// the device.
			if (multiplexer == 0x1111) {
				muxInfoBean.setMultiplexer(0);
			} else if (multiplexer == 0x1010) {
				muxInfoBean.setMultiplexer(1);
			}

			muxInfoBean.setMxMainChannel(mxMainChannel);

			actionFlag = 0;
			return 0;
		} else
			return 3;
	}

	/**
	 * Validation runs on the raw strings before anything is sent, and a validator code returns
	 * with actionFlag cleared. The four OIDs written here (102.2.1 to 102.2.4) are the same ones
	 * getTunerSInputInfo reads back. The outer catch also covers a missing tuner sub-bean after
	 * the writes.
	 */
	public int sinkTuner_SInputInfo(String intermediateFrequency, String symbolRate, int lnbVoltage, int lnb22KHz) {
		try {
			if (!agent.isAlive()) {
				return 3;
			}
			actionFlag = 1;

			int s = ((TM1302ValidateValue) validatePara).validateTunerSInfo(intermediateFrequency, symbolRate);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}

			logger.info("intermediateFrequency = " + intermediateFrequency);
			logger.info("symbolRate = " + symbolRate);
			logger.info("lnbVoltage = " + lnbVoltage);
			logger.info("lnb22KHz = " + lnb22KHz);

			// The -1 defaults never reach the bean: any conversion failure goes to the catch and
			// returns before the update.
			int tunerIF = -1;
			int sr = -1;
			try {
				tunerIF = stringToInt(intermediateFrequency);
				sendIntegerToAgent(tunerIF, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
				sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
				sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			TunerSInputInfo tunerSInputInfo = muxInfoBean.getTunerInputInfo().getTunerSInfo();
			updateTunerSInputInfo(tunerSInputInfo, tunerIF, sr, lnbVoltage, lnb22KHz);

			actionFlag = 0;
			// s is 0 here, since any nonzero validator result has already returned.
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	/**
	 * The cable tuner writes frequency to the 102.7.3 OID and symbol rate to 102.7.2, and
	 * getTunerCInputInfo reads them from there. Keep both sides in step when changing either.
	 */
	public int sinkTuner_CInputInfo(int constellation, String frequency, String symbolRate) {
		// Constellation is sent first, so a later frequency conversion failure leaves the device
		// with the new constellation while the bean keeps the old one.
		try {
			if (!agent.isAlive()) {
				return 3;
			}
			actionFlag = 1;

			int s = ((TM1302ValidateValue) validatePara).validateTunerCInfo(frequency, symbolRate);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}

			logger.info("constellation = " + constellation);
			logger.info("frequency = " + frequency);
			logger.info("symbolRate = " + symbolRate);

			int freq = -1;
			int sr = -1;
			try {
				sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
				freq = stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			TunerCInputInfo tunerCInputInfo = muxInfoBean.getTunerInputInfo().getTunerCInfo();
			updateTunerCInputInfo(tunerCInputInfo, constellation, freq, sr);

			actionFlag = 0;
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	/**
	 * The terrestrial tuner reuses the satellite tuner's OIDs 102.2.1 and 102.2.2 for frequency
	 * and bandwidth, so getTunerTInputInfo reads them from the same place.
	 */
	public int sinkTuner_TInputInfo(String frequency, int bandWidth) {
		try {
			if (!agent.isAlive()) {
				return 3;
			}
			actionFlag = 1;

			int s = ((TM1302ValidateValue) validatePara).validateTunerTInfo(frequency);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}

			logger.info("frequency = " + frequency);
			logger.info("bandWidth = " + bandWidth);

			int freq = -1;
			try {
				freq = stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
				sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			TunerTInputInfo tunerTInputInfo = muxInfoBean.getTunerInputInfo().getTunerTInfo();
			updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth);

			actionFlag = 0;
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	/**
	 * Previews the SDT numbering: it pushes the current output programs' channel/old-PN table,
	 * forces the multiplexer, and waits 10 s before reading the filter tables back. It then copies
	 * the new program numbers onto the output list and refreshes tsId. Success returns 1 and sets
	 * showSDTFlag so that the next applyMuxOutInfo does not push the table again.
	 */
	public int showSDTInfos(int outChannel) {
		if (agent.isAlive()) {
			try {
				actionFlag = 1;

				// Cleared at the start so that a failure part way through leaves the flag at 0, as
				// the catch also ensures.
				showSDTFlag = 0;
				TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();

				((TM1302ChannelModelBulider) chnMdlBuilder).sendChannelAndOldPn1302TM(2, outProgramInfos);
				sendMultiplexerInjunction();
				// The filter table read below is taken only after this fixed 10 s delay following
				// the multiplexer write.
				sleep(10 * 1000);

				chnMdlBuilder.filterGeter1302TM(2);
				programDispose4GetIF.fillFilterPns(filterPns);
				updateOutProgramSids(outProgramInfos, filterPns);

				int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
				muxInfoBean.setTsId(tsId);
				showSDTFlag = 1;

				actionFlag = 0;
				return 1;
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				showSDTFlag = 0;
				return -1;
			}
		} else
			return 3;
	}

	/**
	 * Copies the tsId kept in the mux bean (refreshed by showSDTInfos or by the output-program
	 * load) into the table header before passing both to the multiplex interface, with false as
	 * the last argument.
	 */
	public int applySDTInfos(int outChannel) {
		logger.info("apply SDT Infos");

		if (agent.isAlive()) {
			actionFlag = 1;

			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();

			try {
				int tsId = muxInfoBean.getTsId();
				muxOutTableHeaderInfo.setTsId(tsId);
				multiplexIF.applySdtInfos(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, false);
				actionFlag = 0;
				return 0;
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}
		} else
			return 3;
	}

	/**
	 * The video PID string is validated before actionFlag is raised, so a validator code returns
	 * without touching the flag. The PID filter list is rebuilt from the audio PID held in the
	 * bean plus a CAT entry, so getFilterInfos must have run (through the output-program load) for
	 * the bean's audio PID and ASI filters to be current.
	 */
	public int applyMuxOutInfo(int outChannel, boolean isRemoveCAT, String videoPid) {
		if (agent.isAlive()) {
			try {
				int result = ((TM1302ValidateValue) validatePara).validateMuxOutInfo(videoPid);
				if (result != 0) {
					return result;
				}

				TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

				this.actionFlag = 1;
				// When showSDTInfos has not run since the last apply, the channel/PN table is
				// pushed here, the section channel for output 1111 is set, and after a 2 s wait a
				// fresh 16-byte array (all zeros by Java's default) is written through setbytes.
				if (this.showSDTFlag == 0) {
					logger.info("OutputProgramInfos's size = " + outProgramInfos.size());
					((TM1302ChannelModelBulider) chnMdlBuilder).sendChannelAndOldPn1302TM(2, outProgramInfos);
					((TM1302ChannelModelBulider) chnMdlBuilder).setSectionChannel(1111, 4);
					byte[] tempSection = new byte[16];
					try {
						Thread.sleep(2000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					((TM1302ChannelModelBulider) chnMdlBuilder).setbytes(4, tempSection);
				}
				multiplexIF.MultiplexNit();

				int video_pid = stringToInt(videoPid);
				sendIntegerToAgent(video_pid, "1.3.6.1.4.1.1070.3.1.1.102.3.14.0");

				AgentPIDInfoMapping audiopid = muxInfoBean.getAudioPid();
				// If any field of the audio mapping is -1, the whole mapping is replaced with
				// channel 1 and 8191 for both PIDs, the same default getFilterInfos uses when the
				// device returns no PID filters.
				if (audiopid.getChannel() == -1 || audiopid.getOld_pid() == -1 || audiopid.getNew_pid() == -1) {
					audiopid.setChannel(1);
					audiopid.setNew_pid(8191);
					audiopid.setOld_pid(8191);
				}
				logger.info("audio channel = " + audiopid.getChannel());
				logger.info("audio oldpid = " + audiopid.getOld_pid());
				logger.info("audio newpid = " + audiopid.getNew_pid());
				AgentPIDInfoMapping removeCatPid = new AgentPIDInfoMapping();
				// This channel-0 entry is the one getFilterInfos inspects on reload: 8191/8191
				// there is read back as removeCat 1, and any other channel-0 entry as 0.
				if (isRemoveCAT) {
					removeCatPid.setChannel(0);
					removeCatPid.setOld_pid(8191);
					removeCatPid.setNew_pid(8191);
				} else {
					removeCatPid.setChannel(0);
					removeCatPid.setOld_pid(1);
					removeCatPid.setNew_pid(1);
				}
				Vector<AgentPIDInfoMapping> sendfilter_audio = generatePidFilter_audio(audiopid, removeCatPid);
				multiplexIF.sendFilterPid43000TM(sendfilter_audio, 1);

				sendMultiplexerInjunction();

				int removeCat = isRemoveCAT ? 1 : 0;
				muxInfoBean.setRemoveCat(removeCat);
				// Resetting the flag means the next apply pushes the channel/PN table again unless
				// showSDTInfos runs first.
				this.showSDTFlag = 0;
				this.actionFlag = 0;

				return 0;
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

		} else
			return 3;
	}

	/**
	 * Builds the list sent to the device in a fixed order: the CAT entry, the audio entry, then
	 * the channel-1 PID filters of output 1111. For example, filters [ch0 x, ch1 a, ch1 b] with
	 * audio A and CAT C give [C, A, a, b]. Entries on other channels are dropped.
	 */
	private Vector<AgentPIDInfoMapping> generatePidFilter_audio(AgentPIDInfoMapping audioPid,
			AgentPIDInfoMapping removeCatPid) {
		Vector<AgentPIDInfoMapping> sendfilter_audio = new Vector<AgentPIDInfoMapping>();
		Vector<AgentPIDInfoMapping> asiPidFilter = new Vector<AgentPIDInfoMapping>();
		TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();

		for (AgentPIDInfoMapping asipid : filterPids) {
			if (asipid.getChannel() == 1) {
				asiPidFilter.addElement(asipid);
			}
		}

		sendfilter_audio.addElement(removeCatPid);
		sendfilter_audio.addElement(audioPid);
		sendfilter_audio.addAll(asiPidFilter);
		return sendfilter_audio;
	}

	/**
	 * The QAM number is validated together with the strings. Settings are written in a fixed
	 * order, and the ASI output mode is rebuilt from the value last read into the bean, so
	 * fillQamOutputInfo must have run since the last mode change.
	 */
	public int sinkQamOutInfo(int qamNumber, int iqInversion, String symbolRate, int modulation, String rfFrequency,
			String rfLevel, int asiOutSource, int modulationOutSource) {
		if (agent.isAlive()) {
			actionFlag = 1;

			int result = ((TM1302ValidateValue) validatePara).validateQamOutInfo(qamNumber, symbolRate, rfFrequency,
					rfLevel);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			int sr = -1;
			int rfFreq = -1;
			int level = -1;
			int asiOutMode = 0;

			TM1302ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();

			try {
				sendIntegerToAgent(qamNumber, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sr = stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				rfFreq = stringToInt(rfFrequency);
				sendIntegerToAgent(rfFreq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				level = stringToInt(rfLevel);
				sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");

				// The existing mode word's top nibble (bits 12–15) and the nibble at bits 4–7 are
				// kept, and the caller's two sources fill bits 8–11 and 0–3. Example: a stored
				// 0x3021 with modulationOutSource 1 and asiOutSource 0 gives counts 3 and 2, and
				// therefore 0x3120.
				int modulationOutSourceCount;
				int asiOutSourceCount;
				int tempAsiOutMode = qamOutputInfo.getAsiOutMode();
				modulationOutSourceCount = (tempAsiOutMode & 0xf000) >> 12;
				modulationOutSourceCount = modulationOutSourceCount & 0xf;
				asiOutSourceCount = (tempAsiOutMode & 0xf0) >> 4;
				asiOutSourceCount = asiOutSourceCount & 0xf;

				if (modulationOutSourceCount == 0x03) {
					asiOutMode = ((modulationOutSourceCount & 0xf) << 12) | ((modulationOutSource & 0xf) << 8)
							| ((asiOutSourceCount & 0xf) << 4) | (asiOutSource & 0xf);
				} else if (modulationOutSourceCount == 0x00) {
					asiOutMode = ((asiOutSourceCount & 0xf) << 4) | (asiOutSource & 0xf);
				}
				sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			// The bean takes the converted integers and the mode word that was actually sent,
			// matching what fillQamOutputInfo would read back.
			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(sr);
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(rfFreq);
			qamOutputInfo.setRfAttenuation(level);
			qamOutputInfo.setAsiOutMode(asiOutMode);

			actionFlag = 0;
			return result;
		} else
			return 3;
	}

	/**
	 * Shares several OIDs with the QAM path (102.3.1 to 102.3.4), which hold different settings
	 * depending on the output mode. IQ inversion goes to 102.3.10 here rather than to 102.3.2,
	 * which in this mode carries FEC.
	 */
	public int sinkCofdmOutInfo(int qamOrder, int bandWidths, int fec, int guardInterval, int modulation,
			String rfFrequency, String rfLevel, int iqInversion, int asiOutSource, int modulationOutSource) {
		if (agent.isAlive()) {
			actionFlag = 1;

			int result = ((TM1302ValidateValue) validatePara).validateCmOutInfo(rfFrequency, rfLevel);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}

			int freq = -1;
			int level = -1;
			int asiOutMode = 0;

			TM1302ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();

			try {
				sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");

				freq = stringToInt(rfFrequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				level = stringToInt(rfLevel);
				sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");

				int modulationOutSourceCount;
				int asiOutSourceCount;
				int tempAsiOutMode = cofdmOutputInfo.getAsiOutMode();
				modulationOutSourceCount = (tempAsiOutMode & 0xf000) >> 12;
				modulationOutSourceCount = modulationOutSourceCount & 0xf;
				asiOutSourceCount = (tempAsiOutMode & 0xf0) >> 4;
				asiOutSourceCount = asiOutSourceCount & 0xf;

				// Unlike the QAM path, all four nibbles are always rebuilt, whatever the stored
				// top nibble. For example, a stored 0x1011 with modulationOutSource 2 and
				// asiOutSource 3 gives 0x1213.
				asiOutMode = ((modulationOutSourceCount & 0xf) << 12) | ((modulationOutSource & 0xf) << 8)
						| ((asiOutSourceCount & 0xf) << 4) | (asiOutSource & 0xf);
				sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			cofdmOutputInfo.setQamOrder(qamOrder);
			cofdmOutputInfo.setBandWidths(bandWidths);
			cofdmOutputInfo.setFec(fec);
			cofdmOutputInfo.setGuardInterval(guardInterval);
			cofdmOutputInfo.setModulation(modulation);
			cofdmOutputInfo.setRfFrequency(freq);
			cofdmOutputInfo.setRfAttenuation(level);
			cofdmOutputInfo.setIqInversion(iqInversion);
			cofdmOutputInfo.setAsiOutMode(asiOutMode);

			actionFlag = 0;
			return result;
		} else
			return 3;
	}

	/**
	 * The validator checks only the unit name and signals acceptance with the string "success",
	 * which is also what this method returns on success. A write failure returns null. The bean is
	 * updated and listeners notified only after all five writes have gone through.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp) {
		if (agent.isAlive()) {
			actionFlag = 1;

			String s = validatePara.validateSystemInfo(unitName);
			if (!"success".equals(s)) {
				actionFlag = 0;
				return s;
			}

			logger.info("UnitName = " + unitName);
			logger.info("trap IP = " + trapIp);
			logger.info("SubnetMask = " + subnetMask);
			logger.info("Gateway = " + gateway);
			logger.info("deviceIP = " + deviceIp);

			try {
				// The trimmed name is both sent and stored, so the bean matches what the device
				// received.
				unitName = trimStringTrailingSpace(unitName);
				sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
				sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
				sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
				sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
				sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}

			systemInfoBean.setUnitName(unitName);
			systemInfoBean.setGateway(gateway);
			systemInfoBean.setDeviceIp(deviceIp);
			systemInfoBean.setSubnetMask(subnetMask);
			systemInfoBean.setTrapIp(trapIp);

			fireAgentPropertyChanged();
			actionFlag = 0;
			return s;
		} else
			return "device dead";
	}

	/**
	 * Reads only the three input-source OIDs into the mux bean. Program lists are not rebuilt;
	 * refreshMuxInfo does that.
	 */
	public int refreshInputSource() {
		if (agent.isAlive()) {
			actionFlag = 1;
			getInputSourceInfo();
			actionFlag = 0;
			return 1;
		} else
			return 3;

	}

	public int refreshTunerInfo() {
		if (agent.isAlive()) {
			actionFlag = 1;
			getInputTunerInfo();
			actionFlag = 0;
			return 0;
		} else
			return 3;
	}

	/**
	 * Rebuilds both program lists. The input list uses the input source already held in the bean,
	 * so refreshInputSource should run first if the source may have changed, as refreshAllData
	 * arranges.
	 */
	public int refreshMuxInfo() {
		if (agent.isAlive()) {
			actionFlag = 1;
			initInProgramInfo();
			initOutProgramInfo();
			actionFlag = 0;
			return 1;
		} else
			return 3;
	}

	public int refreshModulationInfo() {
		if (agent.isAlive()) {
			actionFlag = 1;
			getModulationOutputInfo();
			actionFlag = 0;
			return 1;
		} else
			return 3;

	}

	public String refreshSystemInfo() {
		if (agent.isAlive()) {
			actionFlag = 1;
			getSystemInfo();
			actionFlag = 0;
			return "1";
		} else
			return "device dead";
	}

	/**
	 * Runs on a background thread with 500 ms gaps between stages, so the UI is not blocked. The
	 * mux refresh runs last, after the input source has been
	 * reloaded.
	 */
	protected void refreshAllData() {
		new Thread(new Runnable() {
			public void run() {
				refreshInputSource();
				sleep(500);
				refreshTunerInfo();
				sleep(500);
				refreshModulationInfo();
				sleep(500);
				refreshSystemInfo();
				sleep(500);
				refreshMuxInfo();
				sleep(500);
			}
		}).start();
	}

	/**
	 * The write has no exception handling here, so anything sendIntegerToAgent throws propagates
	 * with actionFlag still at 1.
	 */
	public String rebootDevice() {
		logger.info("remote reboot");
		if (agent.isAlive()) {
			actionFlag = 1;
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0");
			actionFlag = 0;
			return "success";
		} else
			return "device dead";
	}

	public int validateNewPn4SDT(Object o1, Object o2) {
		int result = ((TM1302ValidateValue) validatePara).validateNewPn4SDT(o1, o2);
		return result;
	}

	/**
	 * Does nothing while a user action holds actionFlag. With agent status 0 it re-reads the input
	 * lock states and then only the status values of the active output: mode 1 is QAM, and 2 or
	 * 258 (0x102, the second case in fillModulationOutputInfo) is COFDM. With status 1 it zeroes
	 * the ASI and tuner lock and rates without contacting the device.
	 */
	protected void getStatus() {
		if (actionFlag == 0) {
			actionFlag = 1;

			if (agent.getStatus() == 0) {
				getStateBy();

				TM1302ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
				int modulationOutputMode = modulationOutputInfoBean.getModulationOutputInfos().get(0)
						.getOutputMode();

				if (modulationOutputMode == 1) {
					getQAMStatus();
				} else if (modulationOutputMode == 2 || modulationOutputMode == 258) {
					getCMStatus();
				}
			} else if (agent.getStatus() == 1) {
				TM1302StateInfoBean stateInfoBean = getStateInfoBean();

				Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
				AsiInStateInfo asiInStateInfo;
				// Keeps exactly one ASI state entry: any other count, including zero, is replaced
				// by a single new entry before it is zeroed.
				if (asiInStateInfos.size() != 1) {
					asiInStateInfos.removeAllElements();
					asiInStateInfo = new AsiInStateInfo();
					asiInStateInfos.addElement(asiInStateInfo);
				} else
					asiInStateInfo = asiInStateInfos.elementAt(0);

				asiInStateInfo.setLock(0);
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);

				stateInfoBean.setAsiInStateInfos(asiInStateInfos);

				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();

				tunerInStateInfo.setLock(0);
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setTotalBitRate(0);
				stateInfoBean.setTunerInStateInfo(tunerInStateInfo);

			}
			// The 1 s pause happens before the flag drops, so user actions that check nothing
			// still see the flag raised for that time.
			sleep(1000);
			actionFlag = 0;
		}
	}

	/**
	 * Tuner before ASI. Each of these writes the shared input selector before reading, so a read
	 * for one input cannot see the other's rates.
	 */
	private void getStateBy() {
		getTunerStateInfo();
		getAsiStateInfo();
	}

	/**
	 * Selector 0x01 on 102.1.1 picks the ASI input, after which 102.1.4 and 102.1.3 give its total
	 * and valid bit rates. A valid rate above 200 counts as locked and keeps both rates; otherwise
	 * lock and both rates are zeroed. For example, valid 150 gives lock 0 and rates 0, even if the
	 * total was nonzero.
	 */
	private void getAsiStateInfo() {
		TM1302StateInfoBean stateInfoBean = getStateInfoBean();

		Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos();
		if (asiInStateInfos == null)
			asiInStateInfos = new Vector<AsiInStateInfo>();
		AsiInStateInfo asiInStateInfo;
		// A fresh entry gets channel 0; an existing single entry keeps its channel.
		if (asiInStateInfos.size() != 1) {
			asiInStateInfos.removeAllElements();
			asiInStateInfo = new AsiInStateInfo();
			asiInStateInfo.setChannel(0);
			asiInStateInfos.addElement(asiInStateInfo);
		} else {
			asiInStateInfo = asiInStateInfos.elementAt(0);
		}

		sendIntegerToAgent(0x01, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int asiTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		int asiValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		System.err.println("asi total bit rate = " + asiTotalBitRate);
		System.err.println("asi valid bit rate = " + asiValidBitRate);
		if (asiValidBitRate > 200) {
			asiInStateInfo.setLock(1);
			asiInStateInfo.setTotalBitRate(asiTotalBitRate);
			asiInStateInfo.setValidBitRate(asiValidBitRate);
		} else {
			asiInStateInfo.setLock(0);
			asiInStateInfo.setTotalBitRate(0);
			asiInStateInfo.setValidBitRate(0);
		}
		stateInfoBean.setAsiInStateInfos(asiInStateInfos);
	}

	/**
	 * Same scheme as the ASI read with selector 0x00. The same two rate OIDs are read, which is
	 * why the selector write must come first.
	 */
	private void getTunerStateInfo() {
		TM1302StateInfoBean stateInfoBean = getStateInfoBean();

		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if (tunerInStateInfo == null)
			tunerInStateInfo = new TunerInStateInfo();
		sendIntegerToAgent(0x00, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int tunerTotalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		System.err.println("tunerTotalBitRate = " + tunerTotalBitRate);
		int tunerValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		System.err.println("tunerValidBitRate = " + tunerValidBitRate);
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
	 * Stores the raw device values, including the multiplexer word, without the 0x1111/0x1010
	 * mapping that applyInputSource applies. Any exception is printed and leaves the fields set so
	 * far.
	 */
	private void getInputSourceInfo() {
		try {
			int inputSource;
			int multiplex;
			int muxMainChannel;
			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();

			inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			muxInfoBean.setInputSource(inputSource);

			multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);

			muxMainChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			muxInfoBean.setMxMainChannel(muxMainChannel);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The input type read from 102.2.6 picks which sub-info is refreshed: 1 satellite, 2 cable, 3
	 * terrestrial, 0x10005 the S2 variant. Any other type updates only inputType. The tuner info
	 * is created if absent and set back on the bean either way.
	 */
	public void getInputTunerInfo() {
		try {
			logger.info("get 1300TM-Still Pictrue tuner input Info");

			int inputType;
			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();

			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			if (tunerInputInfo == null)
				tunerInputInfo = new TunerInputInfo();

			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
			tunerInputInfo.setInputType(inputType);
			switch (inputType) {
			case 0x01:
				getTunerSInputInfo(tunerInputInfo);
				break;
			case 0x02:
				getTunerCInputInfo(tunerInputInfo);
				break;
			case 0x03:
				getTunerTInputInfo(tunerInputInfo);
				break;
			case 0x10005:
				getTunerS2SamsungInputInfo(tunerInputInfo);
			default:
				break;
			}

			muxInfoBean.setTunerInputInfo(tunerInputInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The sub-info is created if missing, filled from the same four OIDs sinkTuner_SInputInfo
	 * writes, and attached to the tuner info.
	 */
	private void getTunerSInputInfo(TunerInputInfo tunerInputInfo) {
		int intermediateFrequency;
		int symbolRate;
		int lnbVoltage;
		int lnb22KHz;

		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		if (tunerSInputInfo == null)
			tunerSInputInfo = new TunerSInputInfo();
		intermediateFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

		symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

		lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

		lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		updateTunerSInputInfo(tunerSInputInfo, intermediateFrequency, symbolRate, lnbVoltage, lnb22KHz);
		tunerInputInfo.setTunerSInfo(tunerSInputInfo);
	}

	private void updateTunerSInputInfo(TunerSInputInfo tunerSInputInfo, int intermediateFrequency, int symbolRate,
			int lnbVoltage, int lnb22KHz) {
		tunerSInputInfo.setIntermediateFrequency(intermediateFrequency);
		tunerSInputInfo.setSymbolRate(symbolRate);
		tunerSInputInfo.setLnbVoltage(lnbVoltage);
		tunerSInputInfo.setLnb22KHz(lnb22KHz);
	}

	private void getTunerCInputInfo(TunerInputInfo tunerInputInfo) {

		int constellation;
		int frequency;
		int symbolRate;

		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		if (tunerCInputInfo == null)
			tunerCInputInfo = new TunerCInputInfo();
		constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");

		frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");

		symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");

		updateTunerCInputInfo(tunerCInputInfo, constellation, frequency, symbolRate);
		tunerInputInfo.setTunerCInfo(tunerCInputInfo);
	}

	private void updateTunerCInputInfo(TunerCInputInfo tunerCInputInfo, int constellation, int frequency,
			int symbolRate) {

		tunerCInputInfo.setConstellation(constellation);
		tunerCInputInfo.setCableFrequency(frequency);
		tunerCInputInfo.setSymbolRate(symbolRate);

	}

	private void getTunerTInputInfo(TunerInputInfo tunerInputInfo) {
		int frequency;
		int bandWidth;

		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		if (tunerTInputInfo == null)
			tunerTInputInfo = new TunerTInputInfo();

		frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

		bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

		updateTunerTInputInfo(tunerTInputInfo, frequency, bandWidth);
		tunerInputInfo.setTunerTInfo(tunerTInputInfo);
	}

	private void updateTunerTInputInfo(TunerTInputInfo tunerTInputInfo, int frequency, int bandWidth) {

		tunerTInputInfo.setFrequency(frequency);

		tunerTInputInfo.setBandWidth(bandWidth);

	}
	/**
	 * 102.2.5 holds the LNB frequency and 102.2.1 the satellite frequency. The remaining three
	 * OIDs are shared with the plain satellite tuner.
	 */
	private void getTunerS2SamsungInputInfo(TunerInputInfo tunerInputInfo) {
		int lnbFrequency;
		int satelliteFrequency;
		int symbolRate;
		int lnbVoltage;
		int lnb22KHz;

		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		if (tunerS2SamsungInputInfo == null)
			tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
		lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");

		satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

		symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

		lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");

		lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		updateTunerS2InputInfo(tunerS2SamsungInputInfo, lnbFrequency, satelliteFrequency, symbolRate, lnbVoltage,
				lnb22KHz);
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
	}

	private void updateTunerS2InputInfo(TunerS2SamsungInputInfo tunerS2SamsungInputInfo, int lnbFrequency,
			int satelliteFrequency, int symbolRate, int lnbVoltage, int lnb22KHZ) {
		tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
		tunerS2SamsungInputInfo.setSatelliteFrequency(satelliteFrequency);
		tunerS2SamsungInputInfo.setSymbolRate(symbolRate);
		tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
		tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHZ);
	}


	/**
	 * Writes the satellite frequency to 102.2.1 and the LNB frequency to 102.2.5, then symbol
	 * rate, power and 22 kHz. It runs no validation and does not touch actionFlag. Conversion or
	 * write failures return -1 before the S2 sub-info is changed, and that sub-info must already
	 * exist on the bean.
	 */
	public int sinkInputHas_MainChannel_Tuner_S_Info(String tunerIF, String satIF, String tunerSR, int tunerPower,
			int tuner22KHz) {
		logger.info("tunerIF = " + tunerIF);
		logger.info("tunerSR = " + tunerSR);
		logger.info("tunerPower = " + tunerPower);
		logger.info("tuner22KHz = " + tuner22KHz);
		logger.info("satIF = " + satIF);

		int interFreq = -1;
		int sr = -1;
		int sat = -1;

		try {
			interFreq = stringToInt(tunerIF);
			sat = stringToInt(satIF);
			sendIntegerToAgent(sat, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");

			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();

		muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo().setSatelliteFrequency(sat);
		muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo().setLnbFrequency(interFreq);
		muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo().setSymbolRate(sr);
		muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo().setLnbVoltage(tunerPower);
		muxInfoBean.getTunerInputInfo().getTunerS24SamsungInputInfo().setLnb22KHz(tuner22KHz);

		return 0;
	}

	/**
	 * Clears the list in place, or creates it, then fills it according to the input source held in
	 * the bean. Source 0 reads channel 0, source 1 reads channel 1, and source 4 reads channel 1
	 * and then channel 0 into the same list, so channel-1 programs come first. Other sources leave
	 * the list empty.
	 */
	private void initInProgramInfo() {

		try {
			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			clearInInfos();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			if (inProgramInfos == null) {
				inProgramInfos = new Vector<ProgramListBean>();
			} else {
				inProgramInfos.removeAllElements();
			}

			int channel = -1;
			int inputSource = muxInfoBean.getInputSource();
			SIModel si = null;

			switch (inputSource) {
			case 0x00:
				channel = 0x00;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;

			case 0x01:
				channel = 0x01;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;

			case 0x04:
				channel = 0x01;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");

				channel = 0x00;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;

			default:
				break;
			}

			muxInfoBean.setInProgramInfos(inProgramInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The order is required: the output record must exist before filters and programs are read
	 * into it; filters are pruned and tags copied after both lists exist; and the program chooser
	 * gets the vector only after it has been filled.
	 */
	private void initOutProgramInfo() {
		clearOutInfos();
		initMuxOutInfos();
		getFilterAndOutProgramInfos();
		disposeFilterAndOutProgramInfos();
		setRefrence();
		setDataToMuxInfoBean();
	}

	/**
	 * Keeps exactly one output record, for channel 1111. A list with any other size is emptied and
	 * replaced, which drops its filters and program lists, while a single existing record is kept
	 * with its contents.
	 */
	private void initMuxOutInfos() {
		TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
		}
		if (muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
		}
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Creates each missing container (channel program info, PN filters, PID filters, output
	 * program list) and attaches it before filling, so later steps can assume they are non-null.
	 * Filters are fetched before the output SI model is built.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		try {
			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			SIModel si;

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			if (muxOutChnProgramInfo == null) {
				muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
				muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
			}

			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();

			if (filterPns == null) {
				filterPns = new Vector<AgentPNInfoMapping>();
				muxOutChnProgramInfo.setFilterPns(filterPns);
			}

			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			if (filterPids == null) {
				filterPids = new Vector<AgentPIDInfoMapping>();
				muxOutChnProgramInfo.setFilterPids(filterPids);
			}

			getFilterInfos(filterPns, filterPids);

			si = chnMdlBuilder.initSiOutModel(outChannel);

			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			if (outProgramInfos == null) {
				outProgramInfos = new Vector<ProgramListBean>();
				muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
			}

			programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void disposeFilterAndOutProgramInfos() {
		disposeFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Prunes PID filters to the current input source and gives the output programs their old PNs
	 * from the PN filters. Each output program then takes a still-picture tag (channel 0 only) and
	 * the tag of the first input program with the same channel and old PN. Entries left with
	 * channel -1 are dropped, and tsId and video PID are refreshed.
	 */
	private void disposeFilterAndOutProgramInfosBy(int outChannel) {
		try {
			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();

			disposeFilterTable(filterPns, filterPids);

			programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);

			Map map = chnMdlBuilder.getStillList();
			for (ProgramListBean outProgramInfo : outProgramInfos) {
				int chn = outProgramInfo.getChannel();
				int oldPn = outProgramInfo.getOld_programNumber();
				if (chn == 0x00) {
					// The lookup does not depend on j, so a non-empty map sets the tag from
					// map.get(oldPn) when that key is present, and an empty map leaves the tag as
					// it was.
					for (int j = 0; j < map.size(); j++) {
						if (map.containsKey(oldPn)) {
							int stillPictureTag = Integer.parseInt(map.get(oldPn).toString());
							outProgramInfo.setStillPictureTag(stillPictureTag);
						}
					}
				}
				for (ProgramListBean inProgramInfo : inProgramInfos) {
					int channel = inProgramInfo.getChannel();
					int inOldPn = inProgramInfo.getOld_programNumber();
					if (chn == channel && oldPn == inOldPn) {
						int tag = inProgramInfo.getTag();
						outProgramInfo.setTag(tag);
						break;
					}
				}
			}

			int size = outProgramInfos.size();
			// Iterates from the end so that removing an element does not shift the indices still
			// to be visited.
			for (int i = size - 1; i >= 0; i--) {
				ProgramListBean outProgramInfo = outProgramInfos.elementAt(i);
				int channel = outProgramInfo.getChannel();
				if (channel == -1) {
					outProgramInfos.removeElementAt(i);
				}
			}
			int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			muxInfoBean.setTsId(tsId);

			int videoPid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.14.0");
			muxInfoBean.setVideoPid(videoPid);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setRefrence() {
		TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		((TM1302ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);

	}

	private void setDataToMuxInfoBean() {
		TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * The first channel-1 PID entry becomes the audio PID and is removed from the list before the
	 * loop exits. Entries checked before it set removeCat: a channel-0 entry with 8191/8191 sets
	 * 1, anything else sets 0, and the last one checked wins. An empty list sets the default audio
	 * mapping and leaves removeCat unchanged. Returns 1, or 0 on an exception.
	 */
	private int getFilterInfos(Vector<AgentPNInfoMapping> filterPns, Vector<AgentPIDInfoMapping> filterPids) {
		try {
			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();

			chnMdlBuilder.filterGeter1302TM(2);
			programDispose4GetIF.fillFilterPns(filterPns);
			programDispose4GetIF.fillFilterPids(filterPids);
			
			if (filterPids.size() != 0) {
				for (AgentPIDInfoMapping pidInfo : filterPids) {
					int channel = pidInfo.getChannel();
					if (channel == 0x01) {
						muxInfoBean.setAudioPid(pidInfo);
						logger.info("getFilterInfos  audiopid  channel = " + pidInfo.getChannel());
						logger.info("getFilterInfos  audiopid  old_pid = " + pidInfo.getOld_pid());
						logger.info("getFilterInfos  audiopid  new_pid = " + pidInfo.getNew_pid());
						// Removing during the for-each is followed immediately by break, so the
						// iterator is never advanced after the change.
						filterPids.removeElement(pidInfo);
						break;
					} else if (channel == 0x00 && pidInfo.getOld_pid() == 8191 && pidInfo.getNew_pid() == 8191) {
						muxInfoBean.setRemoveCat(1);
					} else {
						muxInfoBean.setRemoveCat(0);
					}
				}
			} else {
				AgentPIDInfoMapping audioPid = new AgentPIDInfoMapping();
				audioPid.setChannel(1);
				audioPid.setOld_pid(8191);
				audioPid.setNew_pid(8191);
				muxInfoBean.setAudioPid(audioPid);
			}
			logger.info("filterPids's size = " + filterPids.size());
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Unlike initInProgramInfo, this reads the input source from the device rather than from the
	 * bean. Sources 0 and 1 keep only PID filters on that channel, source 4 keeps channels 1 and
	 * 0, and any other source keeps every filter.
	 */
	private void disposeFilterTable(Vector<AgentPNInfoMapping> filterPns, Vector<AgentPIDInfoMapping> filterPids) {
		int inputSource;

		cleanUpFilterTables(filterPns, filterPids);

		inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");

		switch (inputSource) {
		case 0x00:
			dealPidBySource(filterPids, 0x00, -1);
			break;

		case 0x01:
			dealPidBySource(filterPids, 0x01, -1);
			break;

		case 0x04:
			dealPidBySource(filterPids, 0x01, 0x00);
			break;

		default:
			break;
		}
	}

	/**
	 * channel2 of -1 means a single allowed channel. The walk runs backwards so that removals do
	 * not skip entries; removeElement removes the first element equal to the one found.
	 */
	private void dealPidBySource(Vector<AgentPIDInfoMapping> filterPids, int channel1, int channel2) {
		int size = filterPids.size();
		for (int i = size - 1; i >= 0; i--) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			if (channel2 == -1) {
				if (filterChannel != channel1) {
					filterPids.removeElement(pidInfo);
				}
			} else {
				if (filterChannel != channel1 && filterChannel != channel2) {
					filterPids.removeElement(pidInfo);
				}
			}
		}
	}

	/**
	 * Keeps exactly one modulation output entry. Any other count is replaced by a new one, while a
	 * single entry keeps the sub-infos that fill reuses.
	 */
	private void getModulationOutputInfo() {
		try {
			TM1302ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();

			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
			if (modulationOutputInfos == null)
				modulationOutputInfos = new Vector<ModulationOutputInfo>();

			ModulationOutputInfo modulationOutputInfo;
			if (modulationOutputInfos.size() != 1) {
				modulationOutputInfos.removeAllElements();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.add(modulationOutputInfo);
			} else
				modulationOutputInfo = modulationOutputInfos.elementAt(0);

			fillModulationOutputInfo(modulationOutputInfo);

			modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The mode read from 102.3.11 is stored even when it is neither QAM (1) nor COFDM (2 or
	 * 0x102); in that case no sub-info is read.
	 */
	private void fillModulationOutputInfo(ModulationOutputInfo modulationOutputInfo) {
		int modulationType;

		modulationType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		modulationOutputInfo.setOutputMode(modulationType);
		switch (modulationType) {
		case 0x01:
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			if (qamOutputInfo == null)
				qamOutputInfo = new QamOutputInfo();
			fillQamOutputInfo(qamOutputInfo);
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			break;
		case 0x02:
		case 0x102:
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			if (cofdmOutputInfo == null)
				cofdmOutputInfo = new CofdmOutputInfo();
			fillCmOutputInfo(cofdmOutputInfo);
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
			break;
		default:
			break;
		}
	}

	private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
		int constellation;
		int iqInversion;
		int symbolRate;
		int modulation;
		int rfFrequency;
		int rfAttenuation;
		int outPackageLength;
		int asiOutMode;

		constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");

		iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");

		symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");

		modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

		rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");

		rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");

		outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");

		asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

		qamOutputInfo.setAsiOutMode(asiOutMode);
		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setSymbolRate(symbolRate);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setRfFrequency(rfFrequency);
		qamOutputInfo.setRfAttenuation(rfAttenuation);
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
	}

	/**
	 * Only the lowest bit of the packaging-length word is kept, e.g. 3 becomes 1 and 2 becomes 0,
	 * before the total rate is computed locally from constellation and symbol rate. The valid rate
	 * is read from the device.
	 */
	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo, int constellation, int symbolRate, int outPackageLength) {
		int qamStatus;
		int totalBitRate;
		int ValidBitRate;

		qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		qamOutputInfo.setStatus(qamStatus);

		outPackageLength = outPackageLength & 0x0001;

		Utility utility = Utility.getInstance();
		totalBitRate = utility.OutputRate_C(constellation, symbolRate, outPackageLength);

		ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		qamOutputInfo.setTotalBitRate(totalBitRate);
		qamOutputInfo.setValidBitRate(ValidBitRate);
	}

	/**
	 * The same OIDs as the QAM read carry COFDM meanings here: 102.3.2 is FEC and 102.3.3
	 * bandwidth. The total rate is computed from the four coding parameters.
	 */
	private void fillCmOutputInfo(CofdmOutputInfo cofdmmOutputInfo) {
		int qamOrder;
		int bandWidths;
		int fec;
		int guardInterval;
		int modulation;
		int rfFrequency;
		int rfAttenuation;
		int iqInversion;
		int asiOutMode;

		qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");

		bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");

		fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");

		guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");

		modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");

		rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");

		rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");

		iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");

		asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");

		cofdmmOutputInfo.setAsiOutMode(asiOutMode);
		cofdmmOutputInfo.setQamOrder(qamOrder);
		cofdmmOutputInfo.setBandWidths(bandWidths);
		cofdmmOutputInfo.setFec(fec);
		cofdmmOutputInfo.setGuardInterval(guardInterval);
		cofdmmOutputInfo.setModulation(modulation);
		cofdmmOutputInfo.setRfFrequency(rfFrequency);
		cofdmmOutputInfo.setRfAttenuation(rfAttenuation);
		cofdmmOutputInfo.setIqInversion(iqInversion);

		getOutStatus4COFDM(cofdmmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
	}

	/**
	 * The valid rate source comes from bits 8–11 of a freshly read mode word. For example, 0x3121
	 * gives 1: the ASI input is selected on 102.1.1 and its valid rate is read. 2 selects the
	 * tuner, and 0 reads the modulator's own rate from 102.3.8. Other values leave the valid rate
	 * at 0. Selecting an input here changes the shared selector that the state reads also use.
	 */
	private void getOutStatus4COFDM(CofdmOutputInfo cofdmOutputInfo, int bandWidths, int qamOrder, int fec,
			int guardInterval) {
		int cmStatus;
		int totalBitRate;
		int validBitRate = 0;

		cmStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		cofdmOutputInfo.setStatus(cmStatus);
		Utility utility = Utility.getInstance();
		totalBitRate = utility.OutputRate_T(bandWidths, qamOrder, fec, guardInterval);

		int modulationOutSource;
		int asiOutMode;
		asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
		modulationOutSource = (asiOutMode & 0x0f00) >> 8;
		modulationOutSource = modulationOutSource & 0xf;
		if (modulationOutSource == 0) {
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		} else if (modulationOutSource == 1) {
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		} else if (modulationOutSource == 2) {
			sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		}

		System.err.println("T  out  totalBitRate = " + totalBitRate);
		System.err.println("T  out  validBitRate = " + validBitRate);
		cofdmOutputInfo.setTotalBitRate(totalBitRate);
		cofdmOutputInfo.setValidBitRate(validBitRate);
	}

	/**
	 * Re-reads only status and rates, using the coding parameters last stored in the bean, so the
	 * bean's COFDM sub-info must already exist.
	 */
	private void getCMStatus() {
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfoBean.getModulationOutputInfos().get(0)
				.getCofdmOutputInfo();
		int bandWidths = cofdmOutputInfo.getBandWidths();
		int qamOrder = cofdmOutputInfo.getQamOrder();
		int fec = cofdmOutputInfo.getFec();
		int guardInterval = cofdmOutputInfo.getGuardInterval();
		getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
	}

	/**
	 * Unlike the COFDM status, this re-reads the packaging-length word from the device and takes
	 * constellation and symbol rate from the bean.
	 */
	private void getQAMStatus() {
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();
		QamOutputInfo qamOutputInfo = modulationOutputInfoBean.getModulationOutputInfos().get(0).getQamOutputInfo();

		int constellation = qamOutputInfo.getConstellation();
		int symbolRate = qamOutputInfo.getSymbolRate();

		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");

		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
	}

	/**
	 * A unit-name buffer longer than 28 bytes holds the name in bytes 0–23 and the serial number
	 * from byte 28 on; bytes 24–27 are skipped. For example, 40 bytes give a 24-byte name and a
	 * 12-byte serial. A shorter buffer is taken whole as the name, with the serial read from its
	 * own OID, and a null buffer leaves both empty. Strings use the platform default charset, and
	 * trim strips padding of code point U+0020 or below.
	 */
	private void getSystemInfo() {

		try {
			logger.info("Get 1300TM still picture System Info");
			int deviceType = agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);

			byte[] buffer;
			String unitName = "";
			String serialNumber = "";
			int result = 0;
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			if (buffer == null || buffer.length <= 28) {
				result = 1;
			}

			if (result == 0) {
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer, 0, temp_unitName, 0, 24);
				unitName = new String(temp_unitName);

				byte[] temp_sn = new byte[buffer.length - 24 - 4];
				System.arraycopy(buffer, 28, temp_sn, 0, buffer.length - 24 - 4);
				serialNumber = new String(temp_sn);
			} else {
				if (buffer != null) {
					unitName = new String(buffer);
					serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			}

			systemInfoBean.setUnitName(unitName.trim());

			systemInfoBean.setSerialNumber(serialNumber.trim());

			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);

			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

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

	/**
	 * Output programs with channel or old PN of -1 are skipped. Each other program takes the new
	 * PN of the first filter with the same channel and old PN, and programs without a match keep
	 * their current new PN.
	 */
	private void updateOutProgramSids(Vector<ProgramListBean> outProgramInfos, Vector<AgentPNInfoMapping> filterPns) {
		for (ProgramListBean programInfo : outProgramInfos) {
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			if (channel != -1 && oldPn != -1) {
				for (AgentPNInfoMapping pnInfo : filterPns) {
					int chn = pnInfo.getChannel();
					int oldFilterPn = pnInfo.getOld_pn();
					if (channel == chn && oldPn == oldFilterPn) {
						int newFilterPn = pnInfo.getNew_pn();
						programInfo.setNew_programNumber(newFilterPn);
						break;
					}
				}
			}
		}
	}

	/**
	 * Writes 0x1111 to the multiplexer OID, waits 500 ms, and stores whatever the device then
	 * reports, so the bean holds the raw value rather than the 0/1 index applyInputSource uses.
	 */
	private int sendMultiplexerInjunction() {
		try {
			TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
			sendIntegerToAgent(0x1111, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sleep(500);
			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

	}

	/**
	 * Always targets output 1111 and passes that output's PN filters, so the output record and its
	 * channel program info must already have been built by the output-program load.
	 */
	public void generateSiOut(Vector<ProgramListBean> outProgramInfos, int tsId) {
		TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		multiplexIF.getAgentChannelModel().generateSiOut(1111, outProgramInfos, tsId,
				muxOutChnProgramInfo.getFilterPns());
	}

	public SIModel getSiOut(int outChannel) {
		return chnMdlBuilder.getSiOut(outChannel);
	}

	public HashMap<String, SIModel> getSiIns() {
		return chnMdlBuilder.getChannelModel().getSiIns();
	}

	/**
	 * Index 0 relies on the registration order in initBeans; the same holds for indices 1 and 2
	 * below.
	 */
	private TM1302StateInfoBean getStateInfoBean() {
		return (TM1302StateInfoBean) agentContentModel.getContentBeanAt(0);
	}

	public TM1302MuxInfoBean getMuxInfoBean() {
		return (TM1302MuxInfoBean) agentContentModel.getContentBeanAt(1);
	}

	public TM1302ModulationOutputInfoBean getModulationOutputInfoBean() {
		return (TM1302ModulationOutputInfoBean) agentContentModel.getContentBeanAt(2);
	}

	public TM1302SystemInfoBean getSystemInfoBean() {
		return (TM1302SystemInfoBean) systemInfoBean;
	}

	/**
	 * Gives the program chooser the current output records and registers the UI of the modulation
	 * bean as a listener on the sub-info of the active mode: 2 or 258 for COFDM, 1 for QAM. Other
	 * modes register nothing. The UI object must implement PropertyChangeListener, or the cast
	 * throws.
	 */
	public void updateReference() {
		TM1302MuxInfoBean muxInfoBean = getMuxInfoBean();
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = getModulationOutputInfoBean();

		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		((TM1302ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfoBean.getModulationOutputInfos().get(0);
		int modulationOutputMode = modulationOutputInfo.getOutputMode();
		PropertyChangeListener propertyChangeListener = (PropertyChangeListener) modulationOutputInfoBean.getUi();
		if (modulationOutputMode == 2 || modulationOutputMode == 258) {
			modulationOutputInfo.getCofdmOutputInfo().addPropertyChangeListener(propertyChangeListener);
		} else if (modulationOutputMode == 1) {
			modulationOutputInfo.getQamOutputInfo().addPropertyChangeListener(propertyChangeListener);
		}
	}

}
