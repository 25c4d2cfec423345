/*
 * Keeps four content beans (state, mux, modulation output, system) in step with a device agent by
 * reading and writing SNMP object identifiers, and rebuilds the input and output program lists and
 * SI tables through the channel model builder. initBeans must run first: it registers the beans at
 * positions 0 to 3, which the bean getters cast by position, and it connects the program handlers
 * to the builder. getData and getDataWithProgress load everything in a fixed order, because later
 * steps read values that earlier steps store. The sink and send methods validate, write to the
 * agent, then update the beans, and keep actionFlag at 1 meanwhile so getStatus skips its input
 * poll.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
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
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.TMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.TM3000PlusChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.ValidateTM3000PlusValues;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.tsdump.TM3000PlusChnMdlBuilder;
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
import com.obrinia.tsdump.tools.Translate;
import com.obrinia.tsdump.tables.BouquetSection;
import com.obrinia.tsdump.tables.BatSection;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.SiGenerator;
import java.util.Hashtable;
import java.util.Arrays;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Device-specific producer built on TMContentBeanProducer. It uses the inherited agent,
 * chnMdlBuilder, validatePara, actionFlag, program handler fields and the OID get/send helpers,
 * and adds tuner-type and output-mode branching on top of them.
 */
public class TM3000PlusContentBeanProducer extends TMContentBeanProducer {

	/**
	 * Tuner type last read from the agent, in getData or getTunerInputInfo. It chooses which
	 * state-bean fields (DS3, tuner or ASI2) receive second-input data and which input channels
	 * fillInputProgramInfosBy loads. It stays 0 until the first read.
	 */
	private int tunerType;

	/**
	 * Output mode last read from the agent. A reading of -1 is stored as 1; 1 selects the QAM
	 * output object, 2 the COFDM object, and any other value refreshes neither.
	 */
	private int outputMode;

	/**
	 * Stays null until initBeans creates it, so getCaTagDisposeIF returns null before that call.
	 */
	private CaTagDisposeIF caTagDisposeIF;

	/**
	 * Replaced by a new instance each time getSystemInfo parses the trap byte layout for device
	 * type 1211; stays null otherwise.
	 */
	private TrapIpDeviceBean deviceBean;

	/**
	 * Every field starts empty, so initBeans has to run before any data method; until then the
	 * bean getters find nothing at positions 0 to 3.
	 */
	public TM3000PlusContentBeanProducer() {
		super();
		caTagDisposeIF = null;
		tunerType = 0;
		outputMode = 0;
		deviceBean = null;
	}

	/**
	 * Builds the device's channel model builder, registers the four beans and creates the program
	 * handlers. The handlers share the builder and its channel model, so program lists filled
	 * later and selections made by the user refer to the same SI data.
	 */
	public void initBeans(AgentDelegate agent) {
		// The builder is created first because the get handler and the chooser below are handed
		// this builder or its channel model.
		this.chnMdlBuilder = new TM3000PlusChnMdlBuilder(this, agent,
				(SnmpMgrIFImpl) snmpIF);
		AgentContentModel agentCtntModel = agent.getContentModel();

		TM3000PlusStateInfoBean stateInfoBean = new TM3000PlusStateInfoBean(
				this);
		TM3000PlusMuxInfoBean muxInfoBean = new TM3000PlusMuxInfoBean(this);
		TM3000PlusModulationOutInfoBean modOutInfoBean = new TM3000PlusModulationOutInfoBean(
				this);
		TM3000PlusSystemInfoBean sysInfoBean = new TM3000PlusSystemInfoBean(
				this);
		// The system bean keeps the agent id so system-info events can be matched to this agent.
		sysInfoBean.setAgentId(agent.getId());

		// Registration order fixes positions: 0 state, 1 mux, 2 modulation output, 3 system.
		// getStateInfoBean and the other getters cast the bean at those positions, so changing
		// this order makes the casts fail.
		agentCtntModel.addBean(stateInfoBean);
		agentCtntModel.addBean(muxInfoBean);
		agentCtntModel.addBean(modOutInfoBean);
		agentCtntModel.addBean(sysInfoBean);

		// Edit handler; setReference4Mux later hands it the per-output program info list.
		programDispose4EditIF = new ProgramHandle4Edit();

		validatePara = ValidateTM3000PlusValues.getInstance();

		// The get handler pulls program and filter data out of the builder, so it must receive the
		// same builder instance.
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF)
				.setChnMdlBuilder(chnMdlBuilder);

		// The chooser gets the channel model now; it receives the mux output infos later, from
		// setReference4Mux or updateReference.
		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder
				.getChannelModel());

		caTagDisposeIF = new CaTagDispose();

	}

	/**
	 * Full load: reads the tuner type, then the input, the input and output program lists, status,
	 * bit-rate thresholds, mux, modulation output and system info. One catch surrounds the whole
	 * sequence, so an exception stops the remaining steps and is only printed.
	 */
	public void getData() {
		try {
			logger.info(" get 3000TM plus data " + agent);
			// The tuner type is read before anything else because every later step branches on it,
			// and it is pushed into three beans right away.
			tunerType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");

			getStateInfoBean().setTunerType(tunerType);
			getMuxInfoBean().setInputType(tunerType);
			getModulationOutInfoBean().setInputType(tunerType);

			// getInputInfo must come first: initInProgramInfo reads the input source it stores,
			// and getMuxInfo relies on the two mux output entries that initOutProgramInfo creates.
			getInputInfo();
			initInProgramInfo();
			initOutProgramInfo();
			getStatusInfo();

			// getBitRateReference needs tunerType to decide which fields receive the second
			// threshold pair.
			getBitRateReference();
			getMuxInfo();
			getModulationOutputInfo();
			getSystemInfo();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reload with progress reporting. It repeats getData's sequence without re-reading the tuner
	 * type, so it uses the value already held. It has no catch, so an exception reaches the
	 * caller.
	 */
	public void getDataWithProgress() {
		logger.info(" reload 3000TM plus data " + agent);
		// Auto query is stopped first so that periodic polling does not send input-selector writes
		// while the reload runs.
		stopAutoQuery();
		getInputInfo();
		initInProgramInfo();
		// Progress values 3, 2, 1, 1, 2, 1 are reported to getDataTask between phases, after the
		// heavier program-list steps.
		getDataTask.setStep(3);
		initOutProgramInfo();
		getDataTask.setStep(2);
		getStatusInfo();
		getBitRateReference();
		getDataTask.setStep(1);
		getMuxInfo();
		getDataTask.setStep(1);
		getModulationOutputInfo();
		getDataTask.setStep(2);
		getSystemInfo();
		getDataTask.setStep(1);
	}

	/**
	 * Returns 3 for a dead agent, the validator's code when it is nonzero, 0 on success and -1 on
	 * an exception. Enabling stores 1 and the new period; disabling stores 2 and keeps the
	 * previous period. Example: true and "30" store enable 1, period 30 and set the auto-query
	 * period to 30.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable,
			String pollingPeriod) {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		try {
			// While actionFlag is 1, getStatus skips the input poll. Every return path below sets
			// it back to 0.
			actionFlag = 1;
			int s = ((ValidateTM3000PlusValues) validatePara)
					.validateStatusSettingInfo(pollingEnable, pollingPeriod);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}
			TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
			StatusSettingInfo statusSettingInfo = stateInfoBean
					.getStatusSettingInfo();
			// The bean encodes enabled as 1 and disabled as 2, not as 1 and 0.
			int pollingEnableTemp = pollingEnable ? 1 : 2;
			int pollingPeriodTemp = statusSettingInfo.getPollingPeriod();
			if (pollingEnable) {
				pollingPeriodTemp = stringToInt(pollingPeriod);
				// The same text is parsed twice, once as int for the bean and once as long for the
				// query timer, so a value that fits neither fails in the catch below.
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				stopAutoQuery();
			}
			statusSettingInfo.setPollingEnable(pollingEnableTemp);
			statusSettingInfo.setPollingPeriod(pollingPeriodTemp);
			actionFlag = 0;
			return s;
		} catch (Exception ex) {
			ex.printStackTrace();
			actionFlag = 0;
			return -1;
		}

	}

	/**
	 * Exposes the edit handler created by initBeans; it is null before initBeans.
	 */
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return programDispose4EditIF;
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}

	/**
	 * Pushes the mux bean's current output entries into the chooser and rebuilds the BAT of the SI
	 * out model for channel 1111 from the bean's text form, the same form decoderBat writes.
	 */
	public void updateReference() {

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		// Channel 1111 is the out channel that getFilterAndOutProgramInfos and
		// disposeOutProgramInfos also use.
		SIModel siOut = chnMdlBuilder.getSiOut(1111);

		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInfoBean
				.getMuxOutInfos());

		// encoderBatSection turns the stored "[...]" groups back into bouquet sections before they
		// replace the model's BAT.
		siOut.setBatSection(encoderBatSection(muxInfoBean.getBatActualTable()));

	}

	/**
	 * Writes the work mode first. Mode 1 sends an empty PID filter list for the current source.
	 * Mode 0 moves a two-channel source (6 or 4) to a single one, 3 when tunerType is 2 and 0
	 * otherwise, on both the bean and the agent, then starts a null multiplex on out channel 1111.
	 * Any other mode is only written and stored.
	 */
	public void sendWorkMode(int workMode) {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();

		sendIntegerToAgent(workMode, "1.3.6.1.4.1.1070.3.1.1.102.3.15.0");
		int tempSource = muxInfoBean.getInputSource();

		// The list is new and empty, so mode 1 sends no PIDs at all for the source.
		Vector<AgentPIDInfoMapping> filterPids = new Vector<AgentPIDInfoMapping>();

		if (workMode == 1) {
			clearInfosMapping(filterPids, tempSource);
		}

		if (workMode == 0) {
			// Sources 6 and 4 are the ones for which fillInputProgramInfosBy loads two channels.
			if (tempSource == 6 || tempSource == 4) {
				if (tunerType == 2) {
					muxInfoBean.setInputSource(3);
					sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				} else {
					muxInfoBean.setInputSource(0);
					sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				}
			}
			// Injunction 4 clear streams of output
			clearInfos(filterPids, 1111, tempSource);
		}

		// The bean is updated last, after every agent write for this mode has been sent.
		muxInfoBean.setWorkMode(workMode);
	}

	/**
	 * Periodic status hook. With a live agent and no user action running, it reads the input bit
	 * rates. With a dead agent it sets all four input rate objects to zero, creating any that are
	 * missing, so stale rates are not shown. Other agent states change nothing.
	 */
	@Override
	protected void getStatus() {
		try {
			TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
			// status
			if (agent.getStatus() == AgentDelegate.ALIVE) {
				// actionFlag 1 means a user action is writing to the agent; the input poll writes
				// the input selector, so it is skipped then.
				if (actionFlag == 0) {
					getInputStatusInfo();
				}
			} else if (agent.getStatus() == AgentDelegate.DEAD) {
				AsiInStateInfo asiInStateInfo = stateInfoBean
						.getAsiInStateInfo();
				if (asiInStateInfo == null) {
					asiInStateInfo = new AsiInStateInfo();
				}
				// Both rates are zeroed for a dead agent, while the bound thresholds are left as
				// they were.
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);
				stateInfoBean.setAsiInStateInfo(asiInStateInfo);

				DS3InStateInfo ds3InStateInfo = stateInfoBean
						.getDs3InStateInfo();
				if (ds3InStateInfo == null) {
					ds3InStateInfo = new DS3InStateInfo();
				}
				ds3InStateInfo.setValidBitRate(0);
				ds3InStateInfo.setTotalBitRate(0);
				stateInfoBean.setDs3InStateInfo(ds3InStateInfo);

				TunerInStateInfo tunerInStateInfo = stateInfoBean
						.getTunerInStateInfo();
				if (tunerInStateInfo == null) {
					tunerInStateInfo = new TunerInStateInfo();
				}
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setTotalBitRate(0);
				stateInfoBean.setTunerInStateInfo(tunerInStateInfo);

				AsiInStateInfo asi2InStateInfo = stateInfoBean
						.getAsi2InStateInfo();
				if (asi2InStateInfo == null) {
					asi2InStateInfo = new AsiInStateInfo();
				}
				asi2InStateInfo.setValidBitRate(0);
				asi2InStateInfo.setTotalBitRate(0);
				stateInfoBean.setAsi2InStateInfo(asi2InStateInfo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Writes selector values 1, 3, 0 and 0 in turn, reading the valid bit rate after each write
	 * and pausing 100 ms after each read.
	 */
	public boolean hasSignal() {
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int asivalidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		sleep(100);

		sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int ds3validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		sleep(100);

		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int tunervalidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		sleep(100);

		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int asi2validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		sleep(100);

		// Returns false when the first reading is zero together with any one of the other three.
		// Readings 0, 400, 0, 0 give false; any nonzero first reading gives true.
		if ((asivalidBitRate == 0 && ds3validBitRate == 0)
				|| (asivalidBitRate == 0 && tunervalidBitRate == 0)
				|| (asivalidBitRate == 0 && asi2validBitRate == 0)) {
			return false;
		}
		return true;
	}

	/**
	 * Validates the three text fields, then writes five values to the agent. If a parse or a write
	 * fails, it returns -1 with the bean untouched, though earlier writes may already have reached
	 * the agent. On success it returns the validator's 0.
	 */
	public int sinkTunerSInputInfo(String tunerIF, String satIF,
			String tunerSR, int satellitePolarise, int satelliteEncircle) {
		// validate input values
		int s = ((ValidateTM3000PlusValues) validatePara).validateTunerSInfo(
				tunerIF, satIF, tunerSR);
		// A nonzero validator code is returned before anything is written, so the agent and the
		// bean both keep their old values.
		if (s != 0) {
			return s;
		}

		// send values to agent
		int interFreq = -1, sat = -1, sr = -1;
		try {
			// The -1 defaults never reach the bean, because any exception in this block returns
			// before the bean is updated.
			interFreq = stringToInt(tunerIF);
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
			sat = stringToInt(satIF);
			sendIntegerToAgent(sat, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(satellitePolarise, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(satelliteEncircle, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		// A fresh TunerInputInfo holding only the S info replaces the bean's tuner info, so C, T
		// or S2 details stored there before are dropped.
		TunerInputInfo info = new TunerInputInfo();
		TunerSInputInfo sinfo = new TunerSInputInfo();

		sinfo.setLnbFrequency(interFreq);
		sinfo.setSatelliteFrequency(sat);
		sinfo.setSymbolRate(sr);
		sinfo.setLnbVoltage(satellitePolarise);
		sinfo.setLnb22KHz(satelliteEncircle);
		info.setTunerSInfo(sinfo);

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();

		// Polarisation is stored as LNB voltage and the encircle value as the 22 kHz setting.
		muxInfoBean.setTunerInputInfo(info);
		return s;
	}

	/**
	 * Same flow as sinkTunerSInputInfo, but the satellite frequency is written before the LNB
	 * frequency, and the values are stored in the S2 input info slot of a fresh TunerInputInfo.
	 */
	public int sinkTunerS2InputInfo(String tunerIF, String satIF,
			String tunerSR, int satellitePolarise, int satelliteEncircle) {
		// validate input values
		int s = ((ValidateTM3000PlusValues) validatePara).validateTunerS2Info(
				tunerIF, satIF, tunerSR);
		if (s != 0) {
			return s;
		}

		// send values to agent
		int interFreq = -1, sr = -1, sat = -1;
		try {

			// The LNB frequency is parsed here but written only after the satellite frequency on
			// the next lines.
			interFreq = stringToInt(tunerIF);

			sat = stringToInt(satIF);
			sendIntegerToAgent(sat, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(satellitePolarise, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(satelliteEncircle, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		// Only the S2 slot is filled, so other tuner details held in the bean are dropped when it
		// is replaced below.
		TunerS2SamsungInputInfo info = new TunerS2SamsungInputInfo();
		info.setSatelliteFrequency(sat);
		info.setLnbFrequency(interFreq);
		info.setSymbolRate(sr);
		info.setLnbVoltage(satellitePolarise);
		info.setLnb22KHz(satelliteEncircle);

		TunerInputInfo tunerinfo = new TunerInputInfo();
		tunerinfo.setTunerS24SamsungInputInfo(info);
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();

		muxInfoBean.setTunerInputInfo(tunerinfo);
		return s;
	}

	/**
	 * Little-endian split, lowest byte first. 0x01020304 gives {0x04, 0x03, 0x02, 0x01}; a
	 * negative value gives its two's-complement bytes.
	 */
	private byte[] getIntToFourByte(int num) {
		byte[] buffer = new byte[4];
		buffer[0] = (byte) (num & 0xff);// 最低位
		buffer[1] = (byte) ((num >> 8) & 0xff);// 次低位
		buffer[2] = (byte) ((num >> 16) & 0xff);// 次高位
		buffer[3] = (byte) ((num >> 24) & 0xff);// 最高位

		return buffer;
	}

	/**
	 * Each argument is text "whole.fraction". Both parts are parsed as ints and written
	 * little-endian into a 32-byte buffer at offsets 0/4 (ASI total), 8/12 (ASI error), 16/20
	 * (second-source total) and 24/28 (second-source error). It returns 0; parse errors propagate
	 * before anything is written.
	 */
	public int sinkInputStateBitRateReFerence(String totalBitRateBound_ASI,
			String errorBitRateBound_ASI, String totalBitRateBound_unlikeSource,
			String errorBitRateBound_unlikeSource) {
		int s = 0;
		byte[] byt = new byte[32];
		byte[] bitRate = (byte[]) null;
		/** ASI & errorBitRate_ASI **/
		String[] totalBitrateAsi = totalBitRateBound_ASI.split("\\.");
		// Example: "12.5" writes 12 at offset 0 and 5 at offset 4, as bytes 12,0,0,0,5,0,0,0. Text
		// without a dot fails on index 1 with an ArrayIndexOutOfBoundsException.
		bitRate = getIntToFourByte(Integer.parseInt(totalBitrateAsi[0]));
		System.arraycopy(bitRate, 0, byt, 0, bitRate.length);
		bitRate = getIntToFourByte(Integer.parseInt(totalBitrateAsi[1]));
		System.arraycopy(bitRate, 0, byt, 4, bitRate.length);

		String[] errorBitRateAsi = errorBitRateBound_ASI.split("\\.");
		bitRate = getIntToFourByte(Integer.parseInt(errorBitRateAsi[0]));
		System.arraycopy(bitRate, 0, byt, 8, bitRate.length);
		bitRate = getIntToFourByte(Integer.parseInt(errorBitRateAsi[1]));
		System.arraycopy(bitRate, 0, byt, 12, bitRate.length);

		/** unlikeSource & errorBitRate_Unlike **/
		String[] totaleBitRateunlikeSource = totalBitRateBound_unlikeSource
				.split("\\.");
		bitRate = getIntToFourByte(Integer.parseInt(totaleBitRateunlikeSource[0]));
		System.arraycopy(bitRate, 0, byt, 16, bitRate.length);
		bitRate = getIntToFourByte(Integer.parseInt(totaleBitRateunlikeSource[1]));
		System.arraycopy(bitRate, 0, byt, 20, bitRate.length);

		String[] errorBitRateunlikeSource = errorBitRateBound_unlikeSource
				.split("\\.");
		bitRate = getIntToFourByte(Integer.parseInt(errorBitRateunlikeSource[0]));
		System.arraycopy(bitRate, 0, byt, 24, bitRate.length);
		bitRate = getIntToFourByte(Integer.parseInt(errorBitRateunlikeSource[1]));
		System.arraycopy(bitRate, 0, byt, 28, bitRate.length);

		// One write carries all 32 bytes; getBitRateReference reads the same layout back.
		this.sendByteArrayToAgent(byt, "1.3.6.1.4.1.1070.3.1.1.102.3.16.0");

		// datamodle
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		stateInfoBean.setTotleBoundBitRate_ASI(totalBitRateBound_ASI);
		stateInfoBean.setErrorBoundBitRate_ASI(errorBitRateBound_ASI);

		// The second pair is stored in the DS3, tuner or ASI2 fields by tunerType. With tunerType
		// 0 it is written to the agent but not stored in the bean.
		if (tunerType == 2) {
			stateInfoBean.setTotleBoundBitRate_DS3(totalBitRateBound_unlikeSource);
			stateInfoBean.setErrorBoundBitRate_DS3(errorBitRateBound_unlikeSource);
		} else if (tunerType == 3
				|| tunerType == 5
				|| tunerType == 6
				|| tunerType == 4) {
			stateInfoBean.setTotleBoundBitRate_Tuner(totalBitRateBound_unlikeSource);
			stateInfoBean.setErrorBoundBitRate_Tuner(errorBitRateBound_unlikeSource);
		} else if (tunerType == 1) {
			stateInfoBean.setTotleBoundBitRate_ASI2(totalBitRateBound_unlikeSource);
			stateInfoBean.setErrorBoundBitRate_ASI2(errorBitRateBound_unlikeSource);
		}

		return s;
	}

	/**
	 * Writes the source and the multiplexer value as given, then records the source and a 0/1
	 * multiplexer flag in the bean. Returns -1 if a write throws, otherwise 0.
	 */
	public int sinkMuxInputSourceInfo(int inputSource, int multiplexer) {
		int s = 0;

		// send values to agent
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		// set values to datamodel
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);

		// 0x1111 is 4369 in decimal; only that exact value is stored as 0, and every other value
		// is stored as 1.
		if (multiplexer == 0x1111) {
			muxInfoBean.setMultiplexer(0);
		} else {
			muxInfoBean.setMultiplexer(1);
		}

		return s;
	}

	/**
	 * Like sinkMuxInputSourceInfo, with the main channel also written to the agent and stored in
	 * the bean.
	 */
	public int sinkMappingInputSourceInfo20(int inputSource, int multiplexer,
			int mxMainChannel) {
		int s = 0;
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sendIntegerToAgent(mxMainChannel, "1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		// set values to datamodel
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);
		muxInfoBean.setMxMainChannel(mxMainChannel);

		// Same mapping as in sinkMuxInputSourceInfo: 0x1111 is stored as 0, anything else as 1.
		if (multiplexer == 0x1111) {
			muxInfoBean.setMultiplexer(0);
		} else {
			muxInfoBean.setMultiplexer(1);
		}

		return s;
	}

	/**
	 * Writes and stores the input source only; the multiplexer setting is left alone.
	 */
	public int sinkMappingInputSourceInfo30(int inputSource) {
		int s = 0;

		try {

			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");

		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		// set values to datamodel
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);

		return s;
	}

	/**
	 * Validates the frequency text, writes frequency and bandwidth, then replaces the bean's tuner
	 * info with one holding only the T details. It returns -1 when parsing or a write throws.
	 */
	public int sinkTunerTInputInfo(String tFrequency, int tBandWidth) {
		// validate input values
		int s = ((ValidateTM3000PlusValues) validatePara)
				.validateTunerTInfoType(tFrequency);
		if (s != 0) {
			return s;
		}

		// send values to agent
		int freq = -1;
		try {
			freq = stringToInt(tFrequency);
			// These are the same two identifiers that S and S2 use for satellite frequency and
			// symbol rate; tunerType decides how getTunerInputInfo reads them back.
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sendIntegerToAgent(tBandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}

		TunerTInputInfo tinfo = new TunerTInputInfo();
		tinfo.setBandWidth(tBandWidth);
		tinfo.setFrequency(freq);

		TunerInputInfo info = new TunerInputInfo();
		info.setTunerTInfo(tinfo);

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();

		muxInfoBean.setTunerInputInfo(info);

		return s;
	}

	/**
	 * Validates the symbol-rate and frequency text, writes constellation, symbol rate and
	 * frequency, then replaces the bean's tuner info with one holding only the C details.
	 */
	public int sinkTunerCInputInfo(int cQamNumber, String cQamSR, String cQamRF) {
		// validate input values
		int s = ((ValidateTM3000PlusValues) validatePara)
				.validateTunerCInfoType(cQamSR, cQamRF);
		if (s != 0) {
			return s;
		}

		// send values to agent
		int sr = -1, freq = -1;
		try {
			// The constellation needs no parsing, so it is written before the text fields; a parse
			// error then leaves only it changed on the agent.
			sendIntegerToAgent(cQamNumber,
					"1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
			sr = stringToInt(cQamSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
			freq = stringToInt(cQamRF);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}

		TunerInputInfo info = new TunerInputInfo();

		TunerCInputInfo cinfo = new TunerCInputInfo();
		cinfo.setCableFrequency(freq);
		cinfo.setConstellation(cQamNumber);
		cinfo.setSymbolRate(sr);

		info.setTunerCInfo(cinfo);

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setTunerInputInfo(info);

		return s;
	}

	public int sinkDs3InputInfos(int deinterleave, int descramble) {
		// send values to agent
		int ds3InputType = (descramble << 1) | deinterleave;
		// Packs descramble into bit 1 and deinterleave into bit 0: (deinterleave 1, descramble 0)
		// gives 1, (0, 1) gives 2 and (1, 1) gives 3. Inputs other than 0 or 1 overlap bits.
		// getDs3InputInfo unpacks the same way.
		sendIntegerToAgent(ds3InputType, "1.3.6.1.4.1.1070.3.1.1.102.2.9.0");

		// set values to datamodel
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		// The DS3 info must already exist, which getDs3InputInfo ensures; otherwise a
		// NullPointerException leaves the caller after the agent write. The method returns 0 on
		// success.
		DS3InputInfo ds3InputInfo = muxInfoBean.getDs3InputInfo();
		ds3InputInfo.setDeinterleave(deinterleave);
		ds3InputInfo.setDescramble(descramble);

		// result
		return 0;
	}

	public int sinkMappingPacketSize(int packetSize) {
		int s = 0;
		if (s != 0) {
			return s;
		}
		// send values to agent
		try {
			// The packet size is written to the same identifier that getMuxInfo reads back as
			// package length.
			sendIntegerToAgent(packetSize, "1.3.6.1.4.1.1070.3.2.1.2.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		// set valuse to model
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// Only the output entry selected by 0 records the new length; getMuxInfo later copies the
		// agent's value into both entries.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
		muxOutInfo.setPackageLength(packetSize);
		// result
		return s;
	}

	/**
	 * Sends entry 0's PID filter list for the current input source, then triggers the multiplexer
	 * and re-reads its state. Returns 0, or -1 when anything throws.
	 */
	public int sendMappingOutInfos(String networkId, int outChannel) {
		actionFlag = 1;
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
					.getFilterPids();

			int inputSource = muxInfoBean.getInputSource();
			ChnMdlMultiplexIF multiplexIF = chnMdlBuilder
					.getChnMdlMultiplexIF();
			// The filter list must already exist on entry 0's program info, as created by
			// getFilterAndOutProgramInfosBy; a null list ends in the catch.
			multiplexIF.sendFilterPid43000TM(filterPids, inputSource);

			// Triggered after the filter list, so the multiplexer starts with the new PIDs.
			sendMultiplexerInjunction();
			actionFlag = 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		return 0;
	}

	public int sinkCofdmOutInfo(int qamOrder, int fec, int bandWidths,
			int modulation, int spec, int guardInterval, String rfFrquency,
			String rfAttenuation, int ds3Protocol, int asiMode,
			int packageLength) {
		// Outer try: any failure while updating the model, such as a missing modulation entry or
		// COFDM object, also resets actionFlag and returns -1, even though the agent was already
		// written.
		try {
			// Set before validation so that polling stays off for the whole check, write and store
			// sequence.
			actionFlag = 1;
			// validate input values
			int s = ((ValidateTM3000PlusValues) validatePara)
					.validateCofdmOutInfoType(rfFrquency, rfAttenuation);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}

			// send values to agent
			try {
				// Eleven writes in a row; if one fails, the earlier ones stay applied on the agent
				// and the bean is not updated.
				sendIntegerToAgent(qamOrder,
						"1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(bandWidths,
						"1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation,
						"1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(spec, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
				sendIntegerToAgent(guardInterval,
						"1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
				sendIntegerToAgent(stringToInt(rfFrquency),
						"1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				sendIntegerToAgent(stringToInt(rfAttenuation),
						"1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(ds3Protocol,
						"1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				sendIntegerToAgent(asiMode,
						"1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
				// The package length is written to the agent but not stored in the COFDM object.
				sendIntegerToAgent(packageLength,
						"1.3.6.1.4.1.1070.3.2.1.2.0");
			} catch (Exception ex) {
				ex.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			// set values to datamodel
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			// If the entry holds no COFDM object, as when the output mode was never read as 2, the
			// outer catch returns -1.
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
					.elementAt(0);
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();
			cofdmOutputInfo.setQamOrder(qamOrder);
			cofdmOutputInfo.setFec(fec);
			cofdmOutputInfo.setBandWidths(bandWidths);
			cofdmOutputInfo.setModulation(modulation);
			cofdmOutputInfo.setSpec(spec);
			cofdmOutputInfo.setGuardInterval(guardInterval);
			cofdmOutputInfo.setRfFrequency(stringToInt(rfFrquency));
			cofdmOutputInfo.setRfAttenuation(stringToInt(rfAttenuation));

			cofdmOutputInfo.setDs3Protocol(ds3Protocol);
			cofdmOutputInfo.setAsiOutMode(asiMode);

			// result
			actionFlag = 0;
			return s;
		} catch (Exception ex) {
			ex.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	/**
	 * QAM version of sinkCofdmOutInfo: validates symbol rate, frequency and level text, writes ten
	 * values and updates the first entry's QAM object. The level is stored as attenuation and the
	 * QAM number as constellation.
	 */
	public int sinkQamOutInfo(int qamNumber, int iqInversion,
			String symbolRate, int modulation, String rfFreq, String rfLevel,
			int ds3Protocol, int asiMode, int packageLength) {
		try {
			actionFlag = 1;
			// validate input values
			int s = ((ValidateTM3000PlusValues) validatePara)
					.validateQamOutInfo(symbolRate, rfFreq, rfLevel);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}

			// send values to agent
			try {
				sendIntegerToAgent(qamNumber,
						"1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(iqInversion,
						"1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(stringToInt(symbolRate),
						"1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation,
						"1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(stringToInt(rfFreq),
						"1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				sendIntegerToAgent(stringToInt(rfLevel),
						"1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(ds3Protocol,
						"1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				sendIntegerToAgent(asiMode,
						"1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
				sendIntegerToAgent(packageLength,
						"1.3.6.1.4.1.1070.3.2.1.2.0");
				// After all parameter writes, the constant 1 goes to a further identifier that no
				// getter here reads back.
				sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.13.0");
			} catch (Exception ex) {
				ex.printStackTrace();
				actionFlag = 0;
				return -1;
			}

			// set values to datamodel
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
					.elementAt(0);
			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			// The package length written above is not stored in the QAM object.
			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(stringToInt(symbolRate));
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(stringToInt(rfFreq));
			qamOutputInfo.setRfAttenuation(stringToInt(rfLevel));

			qamOutputInfo.setDs3Protocol(ds3Protocol);
			qamOutputInfo.setAsiOutMode(asiMode);

			// result
			actionFlag = 0;
			return s;
		} catch (Exception ex) {
			ex.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	/**
	 * Sets unit name, trap IP, mask, gateway and device IP for devices with a single trap address.
	 * Returns the validator code, -1 on a write error, otherwise 0 after notifying listeners.
	 */
	public int sinkSystemInfos20(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp,
			HashMap<String, List<String>> ips) {
		actionFlag = 1;
		// validate input values
		int s = ((ValidateTM3000PlusValues) validatePara)
				.validateSystemInfoType(unitName);
		if (s != 0) {
			actionFlag = 0;
			return s;
		}
		TM3000PlusSystemInfoBean systemInfoBean = getSystemInfoBean();
		// send values to agent
		try {
			// Constant arguments for handleUnitName, which packs the trimmed name, these values
			// and the stored serial number into the byte array the agent expects.
			int swState = 24;
			int oledState = 0;
			byte[] unitNameByt = handleUnitName(unitName.trim(), swState,
					"", oledState, systemInfoBean.getSerialNumber(), 0);
			sendByteArrayToAgent(unitNameByt, "1.3.6.1.4.1.1070.3.1.1.1.0");
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			// The device IP is written last, after every other setting.
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		// set values to datamodel
		systemInfoBean.setUnitName(unitName.trim());
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		systemInfoBean.setDeviceIp(deviceIp);
		// The transmit IP map is stored with the bean values, then fireAgentPropertyChanged
		// announces the system bean.
		this.setTrapTransmitIps(ips);
		fireAgentPropertyChanged(systemInfoBean);
		// result
		actionFlag = 0;
		return s;
	}

	/**
	 * Three-trap-address version: the trap addresses and the device's extra address list go out as
	 * one byte array from TrapIPBytes instead of a single IP value.
	 */
	public int sinkSystemInfos30(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp, String trapIp2,
			String trapIp3, byte count, HashMap<String, List<String>> ips,
			boolean tempAlarmSetting) {
		// Built before actionFlag is set and before validation, so malformed address text throws
		// straight to the caller with the flag unchanged.
		byte[] b = TrapIPBytes(deviceIp, trapIp, trapIp2, trapIp3, count, ips, tempAlarmSetting);
		actionFlag = 1;
		
		// validate input values
		int s = ((ValidateTM3000PlusValues) validatePara)
				.validateSystemInfoType(unitName);
		if (s != 0) {
			actionFlag = 0;
			return s;
		}
		TM3000PlusSystemInfoBean systemInfoBean = getSystemInfoBean();
		// send values to agent
		try {
			// The name is packed by process with the stored serial number instead of
			// handleUnitName.
			byte[] unitNameByt = process(unitName.trim(),"0000",systemInfoBean.getSerialNumber());
			sendByteArrayToAgent(unitNameByt, "1.3.6.1.4.1.1070.3.1.1.1.0");
			// One write replaces all trap addresses and the extra list at once; getSystemInfo
			// parses the same layout back for device type 1211.
			sendByteArrayToAgent(b, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception ex) {
			ex.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		// set values to datamodel
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		systemInfoBean.setTrapIp2(trapIp2);
		systemInfoBean.setTrapIp3(trapIp3);
		systemInfoBean.setDeviceIp(deviceIp);
		this.setTrapTransmitIps(ips);
		fireAgentPropertyChanged(systemInfoBean);
		// result
		actionFlag = 0;
		return s;
	}
	
	/*发送trap的ip值以及作为logo的ip值，并增加一项用来标识是否作为logo*/
	public byte[] TrapIPBytes(String deviceIp,String ip1,String ip2,String ip3,byte count, HashMap<String , List<String>> ips,final boolean tempAlarm){
		
		int n = 0;
		// Room for extra addresses is added only when tempAlarm is true and the map has an entry
		// for deviceIp; otherwise the array is 14 bytes.
		if (ips.isEmpty() || !tempAlarm || !ips.containsKey(deviceIp)){
			n = 0;
		} else {
			n = ips.get(deviceIp).size() * 4;
		}
		byte[] byt = new byte[13 + n + 1]; 
		

			
		String str = "";
		String[] stringIP = new String[14];
		
		byte sum = 0;
		String strIP = "";
		// The addresses are joined with dots so that one split yields 4 times count octets.
		if (count == 1) {
			strIP = ip1;
		}
		if (count == 2) {
			strIP = ip1 + "." + ip2;
		}
		if (count == 3) {
			strIP = ip1 + "." + ip2 + "." + ip3;
		}

		// Octet i of the joined list goes to byte i+1, so for count below 3 the unused address
		// bytes stay zero.
		stringIP = strIP.split("\\.");
		byt[0] = (byte) (count & 0xFF);

		for (int i = 1; i < stringIP.length + 1; i++) {
			byt[i] = intToByte(Integer.valueOf(stringIP[i - 1]));
		}
		// An entry for deviceIp with tempAlarm true gives byte 13 the list size; with tempAlarm
		// false byte 13 becomes -1 and no octets are added.
		if (ips.containsKey(deviceIp)) {
			List<String> list = ips.get(deviceIp);
			if (!list.isEmpty()) {	
				Iterator<String> it = list.iterator();
				while (it.hasNext()) {
					str += it.next() + ".";
					sum++;
				}
			}
			// sum counts list entries in a byte, so byte 13 matches the list size for lists of up
			// to 127 entries.
			if (tempAlarm) {
				byt[13] = (byte) (sum & 0xFF);
				String[] string = str.trim().split("\\.");
				if (string[0] == "") {
					return byt;
				}
				for (int i = 14; i < string.length + 14; i++) {
					byt[i] = intToByte(Integer.valueOf(string[i - 14]));
				}
			}else{
				// 原注释: -1 marks a board whose trap address is not used for the extra list when it
				// lacks temperature support.
				byt[13] = (byte) (-1 & 0xFF);	//如果不支持温度的单板作为logo，则将标志位值设为-1,tempAlarm是单板支持温度的标志位							
			}
		} else {
			// With no entry for deviceIp, byte 13 stays 0 when tempAlarm is true and becomes -1
			// when it is false.
			if (!tempAlarm) {
				byt[13] = (byte) (-1 & 0xFF);
			}
		}
		return byt;
	}
	
	/**
	 * Maps an octet 0-255 to the signed byte with the same bits: 192 gives -64 and 255 gives -1,
	 * while values up to 127 are kept.
	 */
	private byte intToByte(int in) {
		byte byt = 0;
		if (in <= 127) {
			byt = (byte) in;
		} else {
			byt = Byte.valueOf((byte) (in - 256));
		}
		return byt;
	}
	
	/**
	 * Status read on demand: returns 3 for a dead agent, otherwise reads input and polling status
	 * with polling held off and returns 0.
	 */
	public int getStatusInfoManually() {
		if (agent.getStatus() == AgentDelegate.DEAD) {
			return 3;
		}
		actionFlag = 1;
		getStatusInfo();
		actionFlag = 0;
		return 0;
	}

	/**
	 * Rebuilds the input list for the given source, rebuilds the output lists, then re-reads mux
	 * settings. It returns 1 once getMuxInfo completes.
	 */
	public int refreshMuxInfo(int inputSource) {
		actionFlag = 1;
		logger.info("inputSource = " + inputSource);
		refreshInputProgramInfos(inputSource);

		refreshOutputProgramInfos();

		getMuxInfo();
		actionFlag = 0;
		return 1;
	}

	/**
	 * Reads the work mode straight from the agent without storing it in the bean.
	 */
	public int getMux_Mode() {
		return getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.15.0");
	}

	/**
	 * Unlike initInProgramInfo, this uses the caller's source rather than the bean's, and it
	 * expects the input list to exist; a null list ends in the catch with the list unchanged.
	 */
	private void refreshInputProgramInfos(int inputSource) {
		try {
			clearInInfos();
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean
					.getInProgramInfos();
			inProgramInfos.removeAllElements();
			fillInputProgramInfosBy(inputSource, inProgramInfos);
			muxInfoBean.setInProgramInfos(inProgramInfos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Same steps as initOutProgramInfo without initMuxOutInfos, so it depends on the two output
	 * entries already being present.
	 */
	private void refreshOutputProgramInfos() {
		try {
			clearSiOuts();
			getFilterAndOutProgramInfos();
			disposeOutProgramInfos();
			setReference4Mux();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Re-reads input source, multiplexer and tuner or DS3 details into the mux bean.
	 */
	public void refreshInputInfo() {
		getInputInfo();
	}

	/**
	 * Re-reads output mode and the QAM or COFDM parameters into the modulation bean.
	 */
	public void refreshModulationOutInfo() {
		getModulationOutputInfo();
	}

	/**
	 * Returns "success" whatever happens, because getSystemInfo catches its own exceptions.
	 */
	public String refreshSystemInfo() {
		getSystemInfo();
		return "success";
	}

	/**
	 * Rebuilds the NIT actual table of out model 1111 from the text the mux bean holds, using the
	 * inherited encoderNitActual.
	 */
	public void updateSiDataReference() {
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			SIModel siOut = chnMdlBuilder
					.getSiOut(1111);
			siOut.setNita(encoderNitActual(muxInfoBean.getNitActualTable()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Reads the 32-value threshold array that sinkInputStateBitRateReFerence writes. The first 16
	 * values give the ASI pair and the next 16 the second-source pair, chosen by tunerType. A null
	 * read changes nothing.
	 */
	public void getBitRateReference() {
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		int[] byt = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.102.3.16.0");
		if (byt != null) {

			// Each 16-value block is four little-endian ints; ints 0 and 1 form the total text,
			// ints 2 and 3 the error text.
			int[] asiBitRateReference = new int[16];
			System.arraycopy(byt, 0, asiBitRateReference, 0, 16);
			// datamodle
			if (asiBitRateReference.length > 0) {
				// Example: values 12,0,0,0,5,0,0,0 at the block start give total "12.5".
				String totalBitRate = getIntFromIntArray(0, 4, asiBitRateReference)
						+ "." + getIntFromIntArray(4, 4, asiBitRateReference);
				String validBitRate = getIntFromIntArray(8, 4, asiBitRateReference)
						+ "." + getIntFromIntArray(12, 4, asiBitRateReference);
				stateInfoBean.setTotleBoundBitRate_ASI(totalBitRate);
				stateInfoBean.setErrorBoundBitRate_ASI(validBitRate);
			}

			// A reply shorter than 32 values makes the copy below throw for tunerType 1 to 6. The
			// exception leaves this method; getData's catch prints it.
			if (tunerType == 2) {
				int[] ds3BitRateReference = new int[16];
				System.arraycopy(byt, 16, ds3BitRateReference, 0, 16);
				// datamodle
				if (ds3BitRateReference.length > 0) {
					String totalBitRate = getIntFromIntArray(0, 4,
							ds3BitRateReference)
							+ "."
							+ getIntFromIntArray(4, 4, ds3BitRateReference);
					String validBitRate = getIntFromIntArray(8, 4,
							ds3BitRateReference)
							+ "."
							+ getIntFromIntArray(12, 4, ds3BitRateReference);
					stateInfoBean.setTotleBoundBitRate_DS3(totalBitRate);
					stateInfoBean.setErrorBoundBitRate_DS3(validBitRate);
				}
			} else if (tunerType == 3
					|| tunerType == 5
					|| tunerType == 6
					|| tunerType == 4) {
				int[] tunerBitRateReference = new int[16];
				System.arraycopy(byt, 16, tunerBitRateReference, 0, 16);
				// datamodle
				if (tunerBitRateReference.length > 0) {
					String totalBitRate = getIntFromIntArray(0, 4,
							tunerBitRateReference)
							+ "."
							+ getIntFromIntArray(4, 4, tunerBitRateReference);
					String validBitRate = getIntFromIntArray(8, 4,
							tunerBitRateReference)
							+ "."
							+ getIntFromIntArray(12, 4, tunerBitRateReference);
					stateInfoBean.setTotleBoundBitRate_Tuner(totalBitRate);
					stateInfoBean.setErrorBoundBitRate_Tuner(validBitRate);
				}
			} else if (tunerType == 1) {
				// datamodle
				int[] asi2BitRateReference = new int[16];
				System.arraycopy(byt, 16, asi2BitRateReference, 0, 16);
				if (asi2BitRateReference.length > 0) {
					String totalBitRate = getIntFromIntArray(0, 4,
							asi2BitRateReference)
							+ "."
							+ getIntFromIntArray(4, 4, asi2BitRateReference);
					String validBitRate = getIntFromIntArray(8, 4,
							asi2BitRateReference)
							+ "."
							+ getIntFromIntArray(12, 4, asi2BitRateReference);
					stateInfoBean.setTotleBoundBitRate_ASI2(totalBitRate);
					stateInfoBean.setErrorBoundBitRate_ASI2(validBitRate);
				}
			}

		}
	}

	/**
	 * Input rates first, then polling settings.
	 */
	private void getStatusInfo() {
		getInputStatusInfo();
		getStatusSettingInfo();
	}

	/**
	 * Runs only for device types 1201 and 1211. It reads the ASI rates, then the second input
	 * chosen by tunerType, then refreshes the output parameters, so the periodic poll also keeps
	 * the QAM or COFDM values current.
	 */
	private void getInputStatusInfo() {
		try {
			int deviceType = getDeviceType();
			// datamodle
			TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
			stateInfoBean.setDeviceType(deviceType);

			// For other device types the bean gets the device type and nothing else.
			if (deviceType == 1201 || deviceType == 1211) {
				getAsiInputStatusInfo(true);
				// tunerType 0 is read the same way as 2, through the DS3 selector.
				if (tunerType == 2
						|| tunerType == 0) {
					getDS3InputStatusInfo(true);
				} else if (tunerType == 3
						|| tunerType == 5
						|| tunerType == 6
						|| tunerType == 4) {
					getTunerInputStatusInfo(true);
				} else if (tunerType == 1) {
					getAsi2InputStatusInfo(true);
				}

				// output mode:qam or cofdm
				TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
				Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
						.getModulationOutputInfos();
				if (modulationOutputInfos == null) {
					modulationOutputInfos = new Vector<ModulationOutputInfo>();
					modulationOutInfoBean
							.setModulationOutputInfos(modulationOutputInfos);
				}

				ModulationOutputInfo modulationOutputInfo;
				// The list is forced to exactly one entry. Any other size discards the existing
				// entries and starts a fresh one, losing any stored output values.
				if (modulationOutputInfos.size() != 1) {
					modulationOutputInfos.removeAllElements();

					modulationOutputInfo = new ModulationOutputInfo();
					modulationOutputInfos.addElement(modulationOutputInfo);
					modulationOutputInfos.trimToSize();
				} else {
					modulationOutputInfo = modulationOutputInfos.elementAt(0);
				}
				// Unlike getModulationOutputInfo, this path does not record the mode on the entry.
				outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
				if (outputMode == -1) {
					outputMode = 1;
				}

				// Reuses the stored QAM or COFDM object when present so the fill updates it in
				// place.
				if (outputMode == 1) {
					QamOutputInfo qamOutputInfo = modulationOutputInfo
							.getQamOutputInfo();
					if (qamOutputInfo == null) {
						qamOutputInfo = new QamOutputInfo();
					}
					getQamOutputInfo(qamOutputInfo);
					modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
				} else if (outputMode == 2) {
					CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
							.getCofdmOutputInfo();
					if (cofdmOutputInfo == null) {
						cofdmOutputInfo = new CofdmOutputInfo();
					}
					getCOFDMOutputInfo(cofdmOutputInfo);
					modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Rebuilds polling settings from local state; nothing is read from the agent. An unset enable
	 * (-1) becomes 1, and the period is overwritten with defaultQueryPeriod.
	 */
	private void getStatusSettingInfo() {

		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean
				.getStatusSettingInfo();
		if (statusSettingInfo == null) {
			statusSettingInfo = new StatusSettingInfo();
		}
		int pollingEnable = statusSettingInfo.getPollingEnable();

		if (pollingEnable == -1) {
			pollingEnable = 1;
		}
		int pollingPeriod = 0;
		// The long is truncated to int, so a period set through sendStatusSettingInfo is replaced
		// here by whatever defaultQueryPeriod holds.
		pollingPeriod = new Long(defaultQueryPeriod).intValue();

		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);

		pollingPeriod = statusSettingInfo.getPollingPeriod();
		// The round trip back to defaultQueryPeriod changes it only if the value did not fit in an
		// int.
		defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		stateInfoBean.setStatusSettingInfo(statusSettingInfo);

	}

	// assemble n little-endian byte values starting at pos into one int
	private int getIntFromIntArray(int pos, int n, int[] values) {
		// Returns -1 for a null or empty array; pos + n past the end throws
		// ArrayIndexOutOfBoundsException.
		if (values == null || values.length == 0) {
			return -1;
		}
		int[] a = new int[n];
		int b = 0;
		// Example with n 4 and values 16,39,0,0: a becomes 0,0,39,16, and the shifts give 39 × 256
		// + 16 = 10000. Each value is expected to be 0-255, since a negative one would set high
		// bits through the OR.
		for (int i = 0; i < n; i++) {
			a[n - 1 - i] = values[pos + i];
		}

		for (int i = 0; i < n; i++) {
			b |= a[i] << (8 * (n - 1 - i));
		}

		return b;
	}

	/**
	 * With isGet true, selects input 1, waits 100 ms and reads valid and total rates. With isGet
	 * false, it zeroes the rates and blanks the ASI thresholds. Every call in this document passes
	 * true.
	 */
	private void getAsiInputStatusInfo(boolean isGet) {
		// send to
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
		if (asiInStateInfo == null) {
			asiInStateInfo = new AsiInStateInfo();
		}
		if (isGet) {
			// The selector value decides which input the two reads describe: 1 here, 3 for DS3,
			// and 0 for both tuner and ASI2.
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setAsiInStateInfo(asiInStateInfo);
		} else {
			int validBitRate = 0;
			int totalBitRate = 0;
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setAsiInStateInfo(asiInStateInfo);

			stateInfoBean.setTotleBoundBitRate_ASI("");
			stateInfoBean.setErrorBoundBitRate_ASI("");
		}
	}

	/**
	 * DS3 counterpart of getAsiInputStatusInfo, using selector value 3.
	 */
	private void getDS3InputStatusInfo(boolean isGet) {
		// send to
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
		if (ds3InStateInfo == null) {
			ds3InStateInfo = new DS3InStateInfo();
		}

		if (isGet) {

			sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			ds3InStateInfo.setValidBitRate(validBitRate);
			ds3InStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
		} else {
			int validBitRate = 0;
			int totalBitRate = 0;
			ds3InStateInfo.setValidBitRate(validBitRate);
			ds3InStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setDs3InStateInfo(ds3InStateInfo);

			stateInfoBean.setTotleBoundBitRate_DS3("");
			stateInfoBean.setErrorBoundBitRate_DS3("");
		}
	}

	/**
	 * Tuner counterpart, using selector value 0; called for tunerType 3 to 6.
	 */
	private void getTunerInputStatusInfo(boolean isGet) {
		// send to
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		TunerInStateInfo tunerInStateInfo = stateInfoBean
				.getTunerInStateInfo();
		if (tunerInStateInfo == null) {
			tunerInStateInfo = new TunerInStateInfo();
		}

		if (isGet) {
			sendIntegerToAgent(0,
					"1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			tunerInStateInfo.setValidBitRate(validBitRate);
			tunerInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
		} else {
			int validBitRate = 0;
			int totalBitRate = 0;
			tunerInStateInfo.setValidBitRate(validBitRate);
			tunerInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setTunerInStateInfo(tunerInStateInfo);

			stateInfoBean.setTotleBoundBitRate_Tuner("");
			stateInfoBean.setErrorBoundBitRate_Tuner("");
		}
	}

	/**
	 * Second-ASI counterpart, using the same selector value 0 as the tuner; called for tunerType
	 * 1.
	 */
	private void getAsi2InputStatusInfo(boolean isGet) {
		// send to
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		AsiInStateInfo asi2InStateInfo = stateInfoBean.getAsi2InStateInfo();
		if (asi2InStateInfo == null) {
			asi2InStateInfo = new AsiInStateInfo();
		}
		if (isGet) {
			sendIntegerToAgent(0,
					"1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			asi2InStateInfo.setValidBitRate(validBitRate);
			asi2InStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setAsi2InStateInfo(asi2InStateInfo);
		} else {

			int validBitRate = 0;
			int totalBitRate = 0;
			asi2InStateInfo.setValidBitRate(validBitRate);
			asi2InStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setAsi2InStateInfo(asi2InStateInfo);

			stateInfoBean.setTotleBoundBitRate_ASI2("");
			stateInfoBean.setErrorBoundBitRate_ASI2("");
		}

	}

	/**
	 * Device type 1201 reads source, multiplexer and main channel. Device type 1211 first reads
	 * tuner or DS3 details by tunerType, then source and multiplexer but not the main channel.
	 * Other types store only the device type.
	 */
	private void getInputInfo() {
		try {
			logger.info("Get 3000TM plus Input Info");
			int deviceType = getDeviceType();
			// 当前数据模型
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			muxInfoBean.setDeviceType(deviceType);
			if (deviceType == 1201) {
				// The raw multiplexer reading is stored here, while the sink methods store it as a
				// 0/1 flag.
				int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				muxInfoBean.setInputSource(inputSource);
				int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
				muxInfoBean.setMultiplexer(multiplex);
				int mxMainChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
				muxInfoBean.setMxMainChannel(mxMainChannel);
			} else if (deviceType == 1211) {
				// The branch uses the tunerType held before this call; getTunerInputInfo then
				// re-reads it from the agent.
				if (tunerType == 3
						|| tunerType == 5
						|| tunerType == 6
						|| tunerType == 4) {
					getTunerInputInfo();
				} else if (tunerType == 2) {
					getDs3InputInfo();
				}
				int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				muxInfoBean.setInputSource(inputSource);
				int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
				muxInfoBean.setMultiplexer(multiplex);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Re-reads tunerType from the agent, overwriting the field for every later step. Type 5 fills
	 * S info, 6 S2, 3 C and 4 T; other types keep the existing object with only its input type
	 * updated.
	 */
	private void getTunerInputInfo() {
		try {

			// 当前数据模型
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			// Since the field changes here, steps after getInputInfo can see a different tuner
			// type than getData pushed to the beans.
			tunerType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			if (tunerInputInfo == null) {
				tunerInputInfo = new TunerInputInfo();
			}
			tunerInputInfo.setInputType(tunerType);
			switch (tunerType) {
			case 5:
				getTunerSInfo(tunerInputInfo);
				break;
			case 6:
				getTunerS2SamsungInfo(tunerInputInfo);
				break;
			case 3:
				getTunerCInfo(tunerInputInfo);
				break;
			case 4:
				getTunerTInfo(tunerInputInfo);
				break;
			default:
				break;
			}
			muxInfoBean.setTunerInputInfo(tunerInputInfo);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Fills the existing S object, or a new one, from five readings, then attaches it with the
	 * current tuner type.
	 */
	private void getTunerSInfo(TunerInputInfo tunerInputInfo) {
		TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
		if (tunerSInfo == null) {
			tunerSInfo = new TunerSInputInfo();
		}
		// get from
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tunerSInfo.setLnbFrequency(lnbFrequency);

		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerSInfo.setSatelliteFrequency(satelliteFrequency);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerSInfo.setSymbolRate(symbolRate);

		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerSInfo.setLnbVoltage(lnbVoltage);

		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerSInfo.setLnb22KHz(lnb22KHz);

		tunerInputInfo.setInputType(tunerType);
		tunerInputInfo.setTunerSInfo(tunerSInfo);
	}

	/**
	 * Reads constellation, symbol rate and cable frequency into the existing or a new C object.
	 */
	private void getTunerCInfo(TunerInputInfo tunerInputInfo) {
		// 当前数据模型
		TunerCInputInfo tunerCInfo = tunerInputInfo.getTunerCInfo();
		if (tunerCInfo == null) {
			tunerCInfo = new TunerCInputInfo();
		}
		// get from
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		tunerCInfo.setConstellation(constellation);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		tunerCInfo.setSymbolRate(symbolRate);

		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		tunerCInfo.setCableFrequency(frequency);
		tunerInputInfo.setInputType(tunerType);
		tunerInputInfo.setTunerCInfo(tunerCInfo);
	}

	/**
	 * Reads frequency and bandwidth from the slots S and S2 use for satellite frequency and symbol
	 * rate.
	 */
	private void getTunerTInfo(TunerInputInfo tunerInputInfo) {
		// 当前数据模型
		TunerTInputInfo tunerTInfo = tunerInputInfo.getTunerTInfo();
		if (tunerTInfo == null) {
			tunerTInfo = new TunerTInputInfo();
		}
		// get from
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerTInfo.setFrequency(frequency);

		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerTInfo.setBandWidth(bandWidth);

		tunerInputInfo.setInputType(tunerType);
		tunerInputInfo.setTunerTInfo(tunerTInfo);
	}

	/**
	 * Reads the same five identifiers as getTunerSInfo into the S2 info slot.
	 */
	private void getTunerS2SamsungInfo(TunerInputInfo tunerInputInfo) {
		TunerS2SamsungInputInfo tunerS2SamsungInfo = tunerInputInfo
				.getTunerS24SamsungInputInfo();
		if (tunerS2SamsungInfo == null) {
			tunerS2SamsungInfo = new TunerS2SamsungInputInfo();
		}
		// get from
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tunerS2SamsungInfo.setLnbFrequency(lnbFrequency);

		int satelliteFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerS2SamsungInfo.setSatelliteFrequency(satelliteFrequency);

		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerS2SamsungInfo.setSymbolRate(symbolRate);

		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerS2SamsungInfo.setLnbVoltage(lnbVoltage);

		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerS2SamsungInfo.setLnb22KHz(lnb22KHz);

		tunerInputInfo.setInputType(tunerType);
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInfo);
	}

	/**
	 * Unpacks the packed value written by sinkDs3InputInfos: 3 gives deinterleave 1 and descramble
	 * 1, 2 gives 0 and 1, and higher bits are ignored. A reading of -1 gives 1 and 1.
	 */
	private void getDs3InputInfo() {
		// 当前数据模型
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		DS3InputInfo ds3InputInfo = muxInfoBean.getDs3InputInfo();
		if (ds3InputInfo == null) {
			ds3InputInfo = new DS3InputInfo();
		}
		// get from
		int ds3InputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.9.0");
		int deinterleave = ds3InputType & 0x01;
		int descramble = (ds3InputType & 0x02) >> 1;
		ds3InputInfo.setDeinterleave(deinterleave);
		ds3InputInfo.setDescramble(descramble);
		muxInfoBean.setDs3InputInfo(ds3InputInfo);
	}

	/**
	 * Reads package length, TS id and the packed mux-item flags. Entry 1 gets the flags, the CA
	 * removal value, the length and the TS id; entry 0 gets only the length and the TS id. Both
	 * entries, and entry 1's table header, must exist.
	 */
	private void getMuxInfo() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// get from
		int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		// Only the lowest bit of the package-length reading is kept, which is also what
		// OutputRate_C is given.
		packageLength = packageLength & (0x01);
		int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();

		// Four 4-bit fields, the reverse of the packing in send_Mux_MuxOutInfos: 0x1011 gives SDT
		// 1, BAT 1, NIT 0 and CA removal 1.
		int muxItemsState = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.10.0");
		int insertSDT = muxItemsState & 0x0f;
		int insertBAT = (muxItemsState >> 4) & 0x0f;
		int insertNIT = (muxItemsState >> 8) & 0x0f;
		int deleteCA = (muxItemsState >> 12) & 0x0f;

		muxOutTableHeaderInfo.setInsertSDT(insertSDT);
		muxOutTableHeaderInfo.setInsertBAT(insertBAT);
		muxOutTableHeaderInfo.setInsertNIT(insertNIT);

		muxOutInfo.setRemoveCA(deleteCA);
		muxOutInfo.setPackageLength(packageLength);
		muxOutInfo.getMuxOutTableHeaderInfo().setTsId(tsId);

		// Entry 0's table header must also exist, or the TS id call throws out of this method.
		muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
		muxOutInfo.setPackageLength(packageLength);
		muxOutInfo.getMuxOutTableHeaderInfo().setTsId(tsId);
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Forces the modulation list to one entry, reads the output mode and refreshes the matching
	 * QAM or COFDM object. The mode is stored on the entry, and the list is set back on the bean,
	 * which also stores a newly created list.
	 */
	private void getModulationOutputInfo() {
		try {
			logger.info("get 3000TM plus Output Info");
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			int deviceType = getDeviceType();
			modulationOutInfoBean.setDeviceType(deviceType);
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			if (modulationOutputInfos == null) {
				modulationOutputInfos = new Vector<ModulationOutputInfo>();

			}
			ModulationOutputInfo modulationOutputInfo;
			// A list of any other size is cleared and refilled with one fresh entry.
			if (modulationOutputInfos.size() != 1) {
				modulationOutputInfos.removeAllElements();

				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
				modulationOutputInfos.trimToSize();
			} else {
				modulationOutputInfo = modulationOutputInfos.elementAt(0);
			}

			// -1 is treated as mode 1, and the mode stored on the entry is the adjusted value.
			outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			if (outputMode == -1) {
				outputMode = 1;
			}
			modulationOutputInfo.setOutputMode(outputMode);
			if (outputMode == 1) {
				QamOutputInfo qamOutputInfo = modulationOutputInfo
						.getQamOutputInfo();
				if (qamOutputInfo == null) {
					qamOutputInfo = new QamOutputInfo();
				}

				getQamOutputInfo(qamOutputInfo);

				modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			} else if (outputMode == 2) {
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
						.getCofdmOutputInfo();
				if (cofdmOutputInfo == null) {
					cofdmOutputInfo = new CofdmOutputInfo();
				}
				getCOFDMOutputInfo(cofdmOutputInfo);
				modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
			}

			modulationOutInfoBean
					.setModulationOutputInfos(modulationOutputInfos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Reads ten COFDM parameters, computes the total rate with OutputRate_T and copies rates to
	 * both mux output entries. An exception midway is printed, leaving the object partly updated.
	 */
	private void getCOFDMOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		try {
			// get cofdm info from agent

			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			cofdmOutputInfo.setValidBitRate(validBitRate);

			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			cofdmOutputInfo.setQamOrder(qamOrder);

			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			cofdmOutputInfo.setFec(fec);

			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			cofdmOutputInfo.setBandWidths(bandWidths);

			int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			cofdmOutputInfo.setModulation(modulation);

			int spec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
			cofdmOutputInfo.setSpec(spec);

			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			cofdmOutputInfo.setStatus(status);

			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			cofdmOutputInfo.setGuardInterval(guardInterval);

			int rfFrquency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			cofdmOutputInfo.setRfFrequency(rfFrquency);

			int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			cofdmOutputInfo.setRfAttenuation(rfAttenuation);
			int ds3Protocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
			cofdmOutputInfo.setDs3Protocol(ds3Protocol);
			int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			// Any ASI output mode other than -1, 0 or 1 is stored as 0.
			if (!(asiOutMode == -1 || asiOutMode == 0 || asiOutMode == 1)) {
				asiOutMode = 0;
			}
			cofdmOutputInfo.setAsiOutMode(asiOutMode);

			// cofdm output Total bitrate is computed by using formulas
			int totalBitRate = Utility.getInstance().OutputRate_T(bandWidths,
					qamOrder, fec, guardInterval);
			cofdmOutputInfo.setTotalBitRate(totalBitRate);

			// mux out reference
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

			// Entry 1 gets both total and valid rates; entry 0 gets only the total.
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			muxOutInfo.setOutTotalBitRate(totalBitRate);
			muxOutInfo.setOutValidBitRate(validBitRate);


			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			muxOutInfo.setOutTotalBitRate(totalBitRate);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Reads the QAM parameters, computes the total rate with OutputRate_C and copies rates to both
	 * mux output entries, as for COFDM. The ASI output mode is stored unclamped here.
	 */
	private void getQamOutputInfo(QamOutputInfo qamOutputInfo) {
		try {

			int qamNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			qamOutputInfo.setConstellation(qamNumber);

			int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			qamOutputInfo.setIqInversion(iqInversion);

			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			qamOutputInfo.setSymbolRate(symbolRate);

			int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			qamOutputInfo.setModulation(modulation);

			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			qamOutputInfo.setStatus(status);

			int rfFrquency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			qamOutputInfo.setRfFrequency(rfFrquency);
			int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			qamOutputInfo.setRfAttenuation(rfAttenuation);

			int ds3Protocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
			qamOutputInfo.setDs3Protocol(ds3Protocol);

			int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			qamOutputInfo.setAsiOutMode(asiOutMode);

			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");

			qamOutputInfo.setValidBitRate(validBitRate);
			// qam output Total bitrate is computed by using formulas
			int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");

			// The package length is read again from the agent and only its low bit is passed,
			// matching getMuxInfo.
			int totalBitRate = Utility.getInstance().OutputRate_C(qamNumber,
					symbolRate, outPackageLength & 0x01);

			qamOutputInfo.setTotalBitRate(totalBitRate);

			// mux out reference
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);

			muxOutInfo.setOutTotalBitRate(totalBitRate);
			muxOutInfo.setOutValidBitRate(validBitRate);
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			muxOutInfo.setOutTotalBitRate(totalBitRate);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Reads device type, unit name and serial, firmware version strings, addresses, MAC and trap
	 * settings into the system bean. Each read writes straight into the bean, so an exception
	 * keeps the values read so far.
	 */
	private void getSystemInfo() {
		try {
			logger.info("get 3000TM plus System Info");
			TM3000PlusSystemInfoBean systemInfoBean = getSystemInfoBean();
			// get device type
			int deviceType = getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			// get unitName and serial number
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			// A reply longer than 28 bytes holds a 24-byte name, 4 skipped bytes and the serial
			// from byte 28 on; a 40-byte reply yields a 12-byte serial. This name is not trimmed,
			// so padding stays.
			if(buffer != null && buffer.length > 28){
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer, 0, temp_unitName, 0, 24);
				String unitName = new String(temp_unitName);
				systemInfoBean.setUnitName(unitName);
				
				// new String(byte[]) decodes with the platform default charset.
				byte[] temp_sn = new byte[buffer.length - 24 - 4];
				System.arraycopy(buffer, 28, temp_sn, 0, buffer.length- 24 - 4);
				String serialNumber = new String(temp_sn);
				systemInfoBean.setSerialNumber(serialNumber.trim());
			} else if(buffer != null){
				String unitName = new String(buffer);
				systemInfoBean.setUnitName(unitName.trim());
				
				String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				systemInfoBean.setSerialNumber(serialNumber.trim());
			}
			
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			
			String qamVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
			systemInfoBean.setQamVersion(qamVersion);

			// get deviceIp
			String deviceIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			// get subnetMask
			String subnetMask = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			// get gateway
			String gateway = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			// get mac address
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			// get trap ip
			if (deviceType == 1201) {
				// Device type 1201 holds one trap address; 1211 uses the TrapIPBytes layout parsed
				// below.
				String trapIp = getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
				systemInfoBean.setTrapIp(trapIp);
			} else if (deviceType == 1211) {
				byte[] trapIpByt = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
				int[] trapIpInt =Translate.BuffertoInt(trapIpByt);
				// An empty reply skips trap parsing entirely and leaves deviceBean unchanged.
				if(trapIpByt.length != 0){
				systemInfoBean.setSumTrapIp(trapIpInt[0]);
				// Byte 0 gives how many of the three 4-byte address slots to read; other counts
				// set no address.
				if (trapIpInt[0] == 1 ) {
					systemInfoBean.setTrapIp(trapIpInt[1] + "." + trapIpInt[2]
							+ "." + trapIpInt[3] + "." + trapIpInt[4]);
				} else if (trapIpInt[0] == 2 ) {
					systemInfoBean.setTrapIp(trapIpInt[1] + "." + trapIpInt[2]
							+ "." + trapIpInt[3] + "." + trapIpInt[4]);
					systemInfoBean.setTrapIp2(trapIpInt[5] + "." + trapIpInt[6]
							+ "." + trapIpInt[7] + "." + trapIpInt[8]);
				} else if (trapIpInt[0] == 3) {
					systemInfoBean.setTrapIp(trapIpInt[1] + "." + trapIpInt[2]
							+ "." + trapIpInt[3] + "." + trapIpInt[4]);
					systemInfoBean.setTrapIp2(trapIpInt[5] + "." + trapIpInt[6]
							+ "." + trapIpInt[7] + "." + trapIpInt[8]);
					systemInfoBean.setTrapIp3(trapIpInt[9] + "." + trapIpInt[10]
							+ "." + trapIpInt[11] + "." + trapIpInt[12]);
				}
				// A fresh holder each call, so addresses from an earlier read do not linger.
				deviceBean = new TrapIpDeviceBean();
				List<String> tempList = new ArrayList<String>();
				// With 13 or fewer values, the extra list stays empty and the flag is not touched.
				if(trapIpInt.length > 13){
				// Extra addresses are read when byte 13 is nonzero and not -1, except for a
				// 17-value reply.
				if(trapIpInt[13] != 0 && trapIpInt.length != 17 &&trapIpByt[13] != -1){
					// i runs from 14 in steps of 4 while i ≤ 13 + 4 × count: count 2 gives i = 14
					// and 18, two addresses.
					for (int i = 14; i < 13 + trapIpInt[13] * 4 + 1; i += 4) {
						String str = trapIpInt[i] + "." + trapIpInt[i + 1]
								+ "." + trapIpInt[i + 2] + "."
								+ trapIpInt[i + 3] ;
						tempList.add(str);
					}
					systemInfoBean.setFlagtrapIp(true);

				} else {
					// 原注释 in English: -1 in byte 13 means the board is not used for the extra
					// list. It is tested on the raw signed byte; any other value here, including
					// 0, sets the flag true.
					if(trapIpByt[13] == -1){//如果单板日志指示位设置为-1则不作为logo
						systemInfoBean.setFlagtrapIp(false);
					}else{
						systemInfoBean.setFlagtrapIp(true);
					}
				}
				}
				// An empty list is stored when no extra addresses were read.
				deviceBean.setTrapIpList(tempList);
				systemInfoBean.setDeviceBean(deviceBean);
			}
			} 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// below from Data handle
	private void initInProgramInfo() {
		// Clears the inherited input SI data, reuses or creates the input list and fills it for
		// the source that getInputInfo stored in the bean.
		clearInInfos();
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		if (inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		} else {
			inProgramInfos.removeAllElements();
		}
		int inputSource = muxInfoBean.getInputSource();
		fillInputProgramInfosBy(inputSource, inProgramInfos);
	}

	/**
	 * Loads SI models for the channels of the chosen source and appends their programs, tagged
	 * "In", plus one header per loaded channel. Both vectors are stored in the bean at the end,
	 * replacing the earlier header list.
	 */
	private void fillInputProgramInfosBy(int inputSource,
			Vector<ProgramListBean> inProgramInfos) {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();

		int deviceType = getDeviceType();
		SIModel si = null;
		if (deviceType == 1201
				|| deviceType == 1211) {

			if (tunerType == 2
					|| tunerType == 0) {

				// With tunerType 0 or 2: source 1 loads channel 1, source 3 loads channel 3 and
				// source 6 loads both; other sources load nothing.
				switch (inputSource) {
				case 1:
					// initial channel data to SI model
					int channel = 1;
					si = chnMdlBuilder.initSiInModel(channel);
					// fill channel program infos
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					TSTableheaderInfo tsTableHeaderInfo = getTsTableHeaderInfo(
							si, channel);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;

				case 3:
					// initial channel data to SI model
					channel = 3;
					si = chnMdlBuilder.initSiInModel(channel);
					// fill channel program infos
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;

				// Both channels append to the same list, channel 1 first.
				case 6:
					// initial first channel data to SI model
					channel = 1;
					si = chnMdlBuilder.initSiInModel(channel);
					// fill first channel program infos
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					// initial second channel data to SI model
					channel = 3;
					si = chnMdlBuilder.initSiInModel(channel);
					// fill second channel program infos
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;

				default:
					break;
				}
			}
			if (tunerType == 1
					|| tunerType == 3
					|| tunerType == 5
					|| tunerType == 6
					|| tunerType == 4) {
				// With tunerType 1 or 3 to 6: source 0 loads channel 0, source 1 loads channel 1
				// and source 4 loads 1 then 0.
				switch (inputSource) {
				case 0:
					// initial channel data to SI model
					int channel = 0;
					si = chnMdlBuilder.initSiInModel(channel);
					// fill channel program infos
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					TSTableheaderInfo tsTableHeaderInfo = getTsTableHeaderInfo(
							si, channel);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;
				case 1:
					// initial channel data to SI model
					channel = 1;
					si = chnMdlBuilder.initSiInModel(channel);
					// fill channel program infos
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;

				case 4:

					// initial first channel data to SI model
					channel = 1;
					si = chnMdlBuilder.initSiInModel(channel);
					// fill first channel program infos
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					// initial second channel data to SI model
					channel = 0;
					si = chnMdlBuilder.initSiInModel(channel);
					// fill second channel program infos
					programDispose4GetIF.fillProgramInfos(channel, si,
							inProgramInfos, "In");
					tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);
					if (tsTableHeaderInfo != null) {
						tsTableHeaderInfos.addElement(tsTableHeaderInfo);
					}
					break;

				default:
					break;
				}

			}
		}
		// For other device types, tuner types or sources, empty lists are stored, clearing the
		// bean's input programs.
		tsTableHeaderInfos.trimToSize();
		inProgramInfos.trimToSize();
		muxInfoBean.setInfo(tsTableHeaderInfos);
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	/**
	 * Header from the PAT transport stream id, the SDT original network id and the channel name
	 * mapped by channel and tunerType. A null model gives null, which the caller skips.
	 */
	private TSTableheaderInfo getTsTableHeaderInfo(SIModel si, int channel) {
		if (si != null) {
			String channelStr = TM3000PlusChannelPNMapping.getInstance()
					.getChannelName(channel, tunerType);
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(
					si.getPata().getTransport_stream_id(), si.getSdta()
							.getOriginal_network_id(), channelStr);
			return tsTableHeaderInfo;
		}
		return null;
	}

	/**
	 * Clears out SI data, ensures two output entries, loads filters and output programs, matches
	 * them to old numbers, then hands references to the edit and choose handlers. An exception
	 * stops the remaining steps and is printed.
	 */
	private void initOutProgramInfo() {
		try {
			clearSiOuts();
			initMuxOutInfos();
			getFilterAndOutProgramInfos();
			disposeOutProgramInfos();
			setReference4Mux();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * A list of exactly two is kept as is; any other size is rebuilt as MuxOutInfo(1) then
	 * MuxOutInfo(0), dropping any program info held before. Lookups elsewhere use 1 and 0.
	 */
	private void initMuxOutInfos() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
		if (muxOutInfos.size() != 2) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfo = new MuxOutInfo(0);
			muxOutInfos.addElement(muxOutInfo);
			muxOutInfos.trimToSize();
		}
	}

	/**
	 * Output programs are built for out channel 1111.
	 */
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Picks the output entry, lazily creates its program info and filter vectors, fills PN and PID
	 * filters, loads out SI and its NIT and BAT text, fills output programs tagged "Muxed", then
	 * sets header ids.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		int deviceType = getDeviceType();

		MuxOutInfo muxOutInfo = null;
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		// Device type 1211 reads and stores the work mode: 1 selects entry 1 and 0 selects entry
		// 0. Any other mode or device type leaves muxOutInfo null, and the next call throws to the
		// caller's catch.
		if (deviceType == 1211) {
			int workMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.15.0");
			muxInfoBean.setWorkMode(workMode);
			if (workMode == 1) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			} else if (workMode == 0) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			}
		} else if (deviceType == 1201) {
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
		}

		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		if (muxOutChnProgramInfo == null) {
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}

		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
				.getFilterPns();
		if (filterPns == null) {
			filterPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}

		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
				.getFilterPids();
		if (filterPids == null) {
			filterPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}

		// The builder's filter read comes before the fill calls below; keep that order.
		chnMdlBuilder.filterGeter(4);
		programDispose4GetIF.fillFilterPns(filterPns);

		if (deviceType == 1201
				|| deviceType == 1211) {
			programDispose4GetIF.fillFilterPids(filterPids);
		}

		// get out SI info from Agent
		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);
		// fill NitActualTable
		muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));
		// fill BatActualTable
		muxInfoBean.setBatActualTable(decoderBat(si.getBatSection()));

		// The output list is filled from the out SI model loaded above, so the SI load has to come
		// first.
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		if (outProgramInfos == null) {
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}

		// fill out program infos
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
				"Muxed");

		// Must follow the filter step: it reuses the work mode stored there rather than re-reading
		// it.
		getOutTableHeaderInfosBy(outChannel);
	}

	private void getOutTableHeaderInfosBy(int outChannel) {
		int deviceType = getDeviceType();
		MuxOutInfo muxOutInfo = null;

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

		if (deviceType == 1211) {
			// Any mode other than 0 or 1 leaves muxOutInfo null and the header access throws.
			int workMode = muxInfoBean.getWorkMode();
			if (workMode == 1) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			} else if (workMode == 0) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			}
		} else if (deviceType == 1201) {
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
		}

		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();
		if (muxOutTableHeaderInfo == null) {
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
			muxOutInfo.setMuxOutTableHeaderInfo(muxOutTableHeaderInfo);
		}
		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}

	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Trims the filter tables to the channels of the current input source, links output programs
	 * to old program numbers and PIDs, adds used PNs and PIDs, drops programs with no old number,
	 * then handles service info and PMT values.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		try {
			int deviceType = getDeviceType();

			MuxOutInfo muxOutInfo = null;

			// The source is read fresh from the agent, not from the bean.
			int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			int multiplexer = muxInfoBean.getMultiplexer();
			int workMode = muxInfoBean.getWorkMode();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			// Here any work mode other than 1 selects entry 0, unlike the exact 0/1 test in
			// getFilterAndOutProgramInfosBy.
			if (deviceType == 1211) {
				if (muxInfoBean.getWorkMode() == 1) {
					muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
				} else {
					muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
				}
			} else if (deviceType == 1201) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			}

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();

			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
					.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
					.getFilterPids();

			// get Old PN && EPG Event from filter
			cleanUpFilterTables(filterPns, filterPids);
			// Loops run from the end so that removing by index does not skip the next element.
			if (deviceType == 1201
					|| deviceType == 1211) {

				// With multiplexer flag 1 and work mode 1, every PID filter is dropped; PN filters
				// are still trimmed below.
				if (multiplexer == 1 && workMode == 1) {
					for (int i = filterPids.size() - 1; i >= 0; i--) {
						filterPids.remove(i);
					}
				} else {
					for (int i = filterPids.size() - 1; i >= 0; i--) {
						AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
						int channel = pidInfo.getChannel();
						// Kept channels per source: 1 keeps 1, 3 keeps 3, 6 keeps 1 and 3, 0 keeps
						// 0, 4 keeps 0 and 1. Other sources keep all, as does any channel value
						// outside 0-3.
						if (inputSource == 1) {
							if (channel == 0 || channel == 2 || channel == 3) {
								filterPids.remove(i);
							}
						} else if (inputSource == 3) {
							if (channel == 0 || channel == 2 || channel == 1) {
								filterPids.remove(i);
							}
						} else if (inputSource == 6) {
							if (channel == 0 || channel == 2) {
								filterPids.remove(i);
							}
						} else if (inputSource == 0) {
							if (channel == 1 || channel == 2 || channel == 3) {
								filterPids.remove(i);
							}
						} else if (inputSource == 4) {
							if (channel == 2 || channel == 3) {
								filterPids.remove(i);
							}
						}
					}
				}

				// PN filters are trimmed by the same table regardless of multiplexer or work mode.
				for (int j = filterPns.size() - 1; j >= 0; j--) {
					AgentPNInfoMapping pnInfo = filterPns.elementAt(j);
					int channel = pnInfo.getChannel();
					if (inputSource == 1) {
						if (channel == 0 || channel == 2 || channel == 3) {
							filterPns.remove(j);
						}
					} else if (inputSource == 3) {
						if (channel == 0 || channel == 2 || channel == 1) {
							filterPns.remove(j);
						}
					} else if (inputSource == 6) {
						if (channel == 0 || channel == 2) {
							filterPns.remove(j);
						}
					} else if (inputSource == 0) {
						if (channel == 1 || channel == 2 || channel == 3) {
							filterPns.remove(j);
						}
					} else if (inputSource == 4) {
						if (channel == 2 || channel == 3) {
							filterPns.remove(j);
						}
					}
				}
			}
			filterPns.trimToSize();
			filterPids.trimToSize();

			// establish old pn relationship of programs between muxOut and
			// muxFiler
			programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);

			// get Old PID & EPG Event from filter
			programDispose4GetIF
					.getOldPidFromFilter(outProgramInfos, filterPids);

			// get old PMT Pid
			programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos,
					muxInfoBean.getInProgramInfos());

			// Programs recorded as used are added so they appear even without a filter match.
			Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo
					.getUsedPns();
			Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo
					.getUsedPids();

			// add programs from usedPns and usedPids to muxOut program infos
			// && get old pn & pid,epg event info
			programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns,
					usedPids);

			// delete program infos without old pn, iterating from the end
			int size = outProgramInfos.size();
			for (int i = size - 1; i >= 0; i--) {
				ProgramListBean program = outProgramInfos.get(i);
				int oldPn = program.getOld_programNumber();
				// -1 marks a program with no old number from either source; it is removed,
				// iterating from the end.
				if (oldPn == -1) {
					outProgramInfos.remove(program);
				}
			}
			outProgramInfos.trimToSize();

			// Service info is built from the input program list and the selected output entry.
			disposeServiceInfo4MuxOut(outChannel, muxInfoBean.getInProgramInfos(), muxOutInfo);

			// fill value 4 pmt table of out
			programDispose4GetIF.fillOldValue4PmtTable(outProgramInfos);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Collects each entry's program info in list order, entry 1 then entry 0 as initMuxOutInfos
	 * creates them; an entry never filled contributes null. The edit handler and the chooser both
	 * get these references.
	 */
	private void setReference4Mux() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			muxOutChnProgramInfos.addElement(muxOutInfo
					.getMuxOutChnProgramInfo());
		}
		muxOutChnProgramInfos.trimToSize();

		((ProgramHandle4Edit) programDispose4EditIF)
				.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Writes 1111 to the mux trigger, waits 500 ms and reads the multiplexer state back into the
	 * bean. Returns 1, or -1 on an exception.
	 */
	private int sendMultiplexerInjunction() {
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			sendIntegerToAgent(1111,
					"1.3.6.1.4.1.1070.3.1.1.102.2.11.0");
			sleep(500);
			// The raw reading is stored, not the 0/1 flag the sink methods store.
			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
		return 1;
	}

	/**
	 * Looks the bean up at position 0 on every call; the cast holds while initBeans registers the
	 * state bean first.
	 */
	public TM3000PlusStateInfoBean getStateInfoBean() {
		AgentContentModel agentCtntModel = agent.getContentModel();
		return (TM3000PlusStateInfoBean) agentCtntModel.getContentBeanAt(0);
	}

	/**
	 * Position 1, the mux bean.
	 */
	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		AgentContentModel agentCtntModel = agent.getContentModel();
		return (TM3000PlusMuxInfoBean) agentCtntModel.getContentBeanAt(1);
	}

	/**
	 * Position 2, the modulation output bean.
	 */
	public TM3000PlusModulationOutInfoBean getModulationOutInfoBean() {
		AgentContentModel agentCtntModel = agent.getContentModel();
		return (TM3000PlusModulationOutInfoBean) agentCtntModel
				.getContentBeanAt(2);
	}

	/**
	 * Position 3, the system bean.
	 */
	public TM3000PlusSystemInfoBean getSystemInfoBean() {
		AgentContentModel agentCtntModel = agent.getContentModel();
		return (TM3000PlusSystemInfoBean) agentCtntModel.getContentBeanAt(3);
	}

	/**
	 * Validates the TS id text, writes TS id and package length, then records both on entry 1.
	 * Exceptions are printed and the validator code is still returned.
	 */
	private int sinkMuxTsIdPackageLength(String tsId, int packageLength) {
		int s = ((ValidateTM3000PlusValues) validatePara)
				.validateTMPrimaryInfoType(tsId);
		if (s != 0) {
			return s;
		}

		try {
			// send values to agent
			int id = -1;
			// If a null TS id gets past validation, nothing is written and entry 1 records TS id
			// -1 with the new length.
			if (tsId != null) {
				id = Integer.parseInt(tsId);
				sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.2.1.3.0");
				sendIntegerToAgent(packageLength,
						"1.3.6.1.4.1.1070.3.2.1.2.0");
			}
			// The model update needs entry 1 and its table header; failures here end in the catch.
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			muxOutInfo.getMuxOutTableHeaderInfo().setTsId(id);
			muxOutInfo.setPackageLength(packageLength);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return s;
	}

	/**
	 * Writes TS id and length, packs the four flags into one value, stores them on entry 1 and
	 * starts the multiplex for outChannel with entry 1's program info. Returns a validator code, 0
	 * on success, or -1 when the start fails.
	 */
	public int send_Mux_MuxOutInfos(int outChannel, String tsId,
			boolean delCa, boolean insertBAT, boolean insertSDT,
			boolean insertNIT, int packageLength) {
		actionFlag = 1;
		// sink packetLength and tsId
		int s = sinkMuxTsIdPackageLength(tsId, packageLength);
		if (s != 0) {
			actionFlag = 0;
			return s;
		}

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();

		/** send and value to DataModel **/
		int delca = delCa ? 1 : 0;
		int insertnit = insertNIT ? 1 : 0;
		int insertbat = insertBAT ? 1 : 0;
		int insertsdt = insertSDT ? 1 : 0;
		// Example: delCa, BAT and SDT true with NIT false give 0x1011, which getMuxInfo unpacks
		// the same way.
		int muxItemsState = (delca << 12) | (insertnit << 8)
				| (insertbat << 4) | (insertsdt);
		sendIntegerToAgent(muxItemsState, "1.3.6.1.4.1.1070.3.1.1.102.2.10.0");
		muxOutInfo.setRemoveCA(delca);
		muxOutTableHeaderInfo.setInsertNIT(insertnit);
		muxOutTableHeaderInfo.setInsertBAT(insertbat);
		muxOutTableHeaderInfo.setInsertSDT(insertsdt);

		// tell muxer to Send muxed data to destination
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		// send trigger to agent
		int i = multiplexIF.startMultiplex(outChannel,
				muxOutChnProgramInfo, muxOutTableHeaderInfo, delCa, insertBAT,
				insertSDT, insertNIT);
		// Any result other than -1 counts as success and becomes 0.
		if (i != -1) {
			actionFlag = 0;
			return 0;
		}

		actionFlag = 0;
		return i;
	}

	/**
	 * Starts an empty multiplex on outChannel through the builder's multiplex interface.
	 */
	private void clearInfos(Vector<AgentPIDInfoMapping> filterPids,
			int outChannel, int channel) {
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		multiplexIF.startNullMultiplex(outChannel);
	}

	/**
	 * Sends the given PID list for the source; sendWorkMode passes an empty list.
	 */
	private void clearInfosMapping(Vector<AgentPIDInfoMapping> filterPids,
			int source) {
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		multiplexIF.sendFilterPid43000TM(filterPids, source);
	}

	/**
	 * Last tuner type read from the agent, 0 before the first getData.
	 */
	public int getTunerType() {
		return tunerType;
	}


	/**
	 * BAT sections of an SI model as text: each bouquet section encoded and written as
	 * "[b0, b1, ...]", the groups one after another ("" for no BAT).
	 */
	public String decoderBat(BatSection batSection) {
		// A missing BAT or bouquet map gives "", which encoderBatSection turns back into an empty
		// table.
		if (batSection == null || batSection.getBouquetSections() == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (BouquetSection section : batSection.getBouquetSections().values()) {
			sb.append(Arrays.toString(Encoder.encodeBouquetSection(section)));
		}
		return sb.toString();
	}

	/**
	 * Reverse of decoderBat: one bouquet section per "[...]" group, keyed by its bouquet id.
	 */
	public BatSection encoderBatSection(String bat) {
		// Keyed by bouquet id as text, so two groups with the same id leave only the later one.
		Hashtable<String, BouquetSection> bouquetSections = new Hashtable<String, BouquetSection>();
		if (bat != null) {
			// Splitting on "]" gives pieces like "[1, 2" and ", [3, 4"; the part after '[' is
			// split on commas.
			for (String group : bat.split("]")) {
				int start = group.indexOf('[');
				// Pieces without '[' and pieces with nothing after it are skipped.
				if (start < 0 || group.length() == start + 1) {
					continue;
				}
				byte[] buffer = Translate.StringToByte(group.substring(start + 1).split(","));
				BouquetSection section = SiGenerator.createBouquetSection(buffer);
				bouquetSections.put(String.valueOf(section.getBouquetId()), section);
			}
		}
		// A null argument gives a BAT built from an empty table.
		return SiGenerator.createBatSection(bouquetSections);
	}
}
