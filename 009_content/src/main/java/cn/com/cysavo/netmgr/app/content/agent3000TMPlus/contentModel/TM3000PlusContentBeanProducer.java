/*
 * Keeps five content beans (state, input, mux, modulation output and system) in step with one
 * device agent by reading its settings over SNMP, and writes user edits back through SNMP sets.
 * initBeans registers the beans in a fixed order that the getXxxInfoBean accessors depend on, and
 * wires the channel model builder into the program handlers. getData and getDataWithProgress
 * reload in an order where each stage feeds the next: tuner type, input settings and source, input
 * and output program lists, input status, bit-rate references, mux flags, output modulation and
 * system data. Most send methods validate, write to the device and only then copy the accepted
 * values into the beans. Many of them hold actionFlag at 1 while they run, so getStatus skips its
 * input poll.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiOutStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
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
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tools.Translate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Device-specific producer on top of TMContentBeanProducer. The inherited helpers and fields
 * (getIntParameterBy, sendIntegerToAgent, getMuxOutInfoBy, chnMdlBuilder, the program handlers,
 * actionFlag) are used here against one fixed set of SNMP objects. The branching is keyed on the
 * device type codes 1151 to 1156, 1201 and 1211 and on tunerType.
 */
public class TM3000PlusContentBeanProducer extends TMContentBeanProducer {

	/**
	 * Created in initBeans and only handed out through getCaTagDisposeIF; nothing else here uses
	 * it.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;
	/**
	 * Input variant code that nearly every read and write path branches on. setTunerType fixes it
	 * per device type, and for 1211 reads it from the device, so it must be set before the input,
	 * status and bit-rate readers run. The default 0 is the code device type 1201 gets.
	 */
	private int tunerType = 0;
	/**
	 * Output mode last read from the device by the status or modulation readers. The value 1
	 * selects the QAM branch and 2 the COFDM branch; any other value updates neither.
	 */
	private int outputMode = 0;
	/**
	 * Replaced with a new instance each time getSystemInfo receives a non-empty trap IP buffer on
	 * a device type that uses that buffer, then handed to the system bean.
	 */
	private TrapIpDeviceBean deviceBean=null;

	/**
	 * The beans must be added in exactly this order, because the five bean accessors fetch them by
	 * positions 0 to 4 and cast; swapping two addBean calls makes those casts fail. Call this
	 * before getData, since every reader goes through these beans and chnMdlBuilder.
	 */
	public void initBeans(AgentDelegate agent) {
		// The builder is created first because the SI readers, ProgramHandle4Get and ProgramChoose
		// below all use it or its channel model.
		chnMdlBuilder = new TM3000PlusChnMdlBuilder(this, agent,
				(SnmpMgrIFImpl) snmpIF);
		AgentContentModel agentContentModel = agent.getContentModel();
		TM3000PlusStateInfoBean stateInfoBean = new TM3000PlusStateInfoBean(
				this);
		TM3000PlusInputInfoBean inputInfoBean = new TM3000PlusInputInfoBean(
				this);
		TM3000PlusMuxInfoBean muxInfoBean = new TM3000PlusMuxInfoBean(this);
		TM3000PlusModulationOutInfoBean modulationOutInfoBean = new TM3000PlusModulationOutInfoBean(
				this);
		TM3000PlusSystemInfoBean systemInfoBean = new TM3000PlusSystemInfoBean(
				this);
		systemInfoBean.setAgentId(agent.getId());
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(modulationOutInfoBean);
		agentContentModel.addBean(systemInfoBean);

		// The device type is pushed to the content model once here; the readers ask getDeviceType
		// again on each call.
		int deviceType = getDeviceType();
		agentContentModel.initDeviceType(deviceType);
		programDispose4EditIF = new ProgramHandle4Edit();
		validatePara = ValidateTM3000PlusValues.getInstance();
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF)
				.setChnMdlBuilder(chnMdlBuilder);
		// ProgramChoose gets the builder's channel model here and its mux output list later, from
		// setReference4Mux and updateReference.
		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder
				.getChannelModel());
		caTagDisposeIF = new CaTagDispose();
	}

	/**
	 * Full reload. An exception escaping any stage is printed and ends the reload, leaving the
	 * later beans with their earlier contents. The order carries data between stages: getInputInfo
	 * stores the input source that initInProgramInfo reads, initOutProgramInfo creates the two mux
	 * output entries the later readers look up, and getStatusInfo stores the input TS ids that
	 * getMuxInfo copies into entry 0.
	 */
	public void getData() {
		try {
			logger.info(" get 3000TM plus data " + agent);
			
			// Must run first: getInputInfo, the program list fillers, the status readers and
			// getBitRateReference all branch on tunerType.
			setTunerType();
			
			getInputInfo();
			initInProgramInfo();
			initOutProgramInfo();
			getStatusInfo();
			getBitRateReference();
			getMuxInfo();
			getModulationOutputInfo();
			getSystemInfo();
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs the same stages as getData and reports progress; the setStep values add up to 10 over
	 * one run. It does not call setTunerType, so the tunerType from the previous getData is
	 * reused. It does not catch either, so an exception escaping a stage ends the reload and
	 * reaches the caller.
	 */
	public void getDataWithProgress() {
		logger.info(" reload 3000TM plus data " + agent);
		// Auto query is stopped before any read, and this method does not restart it.
		stopAutoQuery();
		getInputInfo();
		initInProgramInfo();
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
	 * Packs the four bounds into 32 bytes, eight little-endian 4-byte ints, and writes them as one
	 * octet string to the object getBitRateReference reads. Each bound is "whole.fraction" split
	 * on '.'; for example, "38.5" gives 38 and then 5, which become the bytes {38,0,0,0,5,0,0,0}.
	 * A bound without a '.' throws at index 1 before anything is sent. Returns 0 whenever it
	 * completes.
	 */
	public int sendInputStateBitRateReference(String totalBitRateBound_ASI,
			String errorBitRateBound_ASI, String totalBitRateBound_otherSource,
			String errorBitRateBound_otherSource) {
		int s = 0;
		byte[] byt = new byte[32];
		byte[] bitRate = (byte[]) null;
		// On device types 1211 and 1151 the ASI bounds occupy bytes 0 to 15.
		if (getDeviceType() == 1211 || getDeviceType() == 1151) {
			String[] totalBitrateAsi = totalBitRateBound_ASI.split("\\.");
			bitRate = getIntToFourByte(Integer.parseInt(totalBitrateAsi[0]));
			System.arraycopy(bitRate, 0, byt, 0, bitRate.length);
			bitRate = getIntToFourByte(Integer.parseInt(totalBitrateAsi[1]));
			System.arraycopy(bitRate, 0, byt, 4, bitRate.length);
			String[] errorBitRateAsi = errorBitRateBound_ASI.split("\\.");
			bitRate = getIntToFourByte(Integer.parseInt(errorBitRateAsi[0]));
			System.arraycopy(bitRate, 0, byt, 8, bitRate.length);
			bitRate = getIntToFourByte(Integer.parseInt(errorBitRateAsi[1]));
			System.arraycopy(bitRate, 0, byt, 12, bitRate.length);
		}
		// Tuner types 1 to 7 put the other-source bounds after the ASI block, in bytes 16 to 31.
		if (tunerType == 2 || tunerType == 3 || tunerType == 4
				|| tunerType == 5 || tunerType == 6 || tunerType == 7
				|| tunerType == 1) {
			String[] totaleBitRateunlikeSource = totalBitRateBound_otherSource
					.split("\\.");
			bitRate = getIntToFourByte(Integer
					.parseInt(totaleBitRateunlikeSource[0]));
			System.arraycopy(bitRate, 0, byt, 16, bitRate.length);
			bitRate = getIntToFourByte(Integer
					.parseInt(totaleBitRateunlikeSource[1]));
			System.arraycopy(bitRate, 0, byt, 20, bitRate.length);
			String[] errorBitRateunlikeSource = errorBitRateBound_otherSource
					.split("\\.");
			bitRate = getIntToFourByte(Integer
					.parseInt(errorBitRateunlikeSource[0]));
			System.arraycopy(bitRate, 0, byt, 24, bitRate.length);
			bitRate = getIntToFourByte(Integer
					.parseInt(errorBitRateunlikeSource[1]));
			System.arraycopy(bitRate, 0, byt, 28, bitRate.length);
		} else if (tunerType == 12 || tunerType == 13 || tunerType == 14
				|| tunerType == 15 || tunerType == 16) {
			// Tuner types 12 to 16 put the other-source bounds in bytes 0 to 15, where the ASI
			// block would sit; getBitRateReference reads them from there on every device type
			// except 1211.
			String[] totaleBitRateunlikeSource = totalBitRateBound_otherSource
					.split("\\.");
			bitRate = getIntToFourByte(Integer
					.parseInt(totaleBitRateunlikeSource[0]));
			System.arraycopy(bitRate, 0, byt, 0, bitRate.length);
			bitRate = getIntToFourByte(Integer
					.parseInt(totaleBitRateunlikeSource[1]));
			System.arraycopy(bitRate, 0, byt, 4, bitRate.length);
			String[] errorBitRateunlikeSource = errorBitRateBound_otherSource
					.split("\\.");
			bitRate = getIntToFourByte(Integer
					.parseInt(errorBitRateunlikeSource[0]));
			System.arraycopy(bitRate, 0, byt, 8, bitRate.length);
			bitRate = getIntToFourByte(Integer
					.parseInt(errorBitRateunlikeSource[1]));
			System.arraycopy(bitRate, 0, byt, 12, bitRate.length);
		}
		// Bytes that no branch sets stay 0, so unused blocks go to the device as zeros.
		sendByteArrayToAgent(byt, "1.3.6.1.4.1.1070.3.1.1.102.3.16.0");
		// The bean copy uses the same tuner-type grouping as the byte layout: 2 and 12 are DS3, 3
		// to 7 and 13 to 16 are the tuner, and 1 is the second ASI input. The strings are stored
		// exactly as given.
		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		if (getDeviceType() == 1211 || getDeviceType() == 1151) {
			inputInfoBean.setAsi1TotalBitRate(totalBitRateBound_ASI);
			inputInfoBean.setAsi1ToleratedBitRate(errorBitRateBound_ASI);
		}
		if (tunerType == 2 || tunerType == 12) {
			inputInfoBean.setDs3TotalBitRate(totalBitRateBound_otherSource);
			inputInfoBean.setDs3ToleratedBitRate(errorBitRateBound_otherSource);
		} else if (tunerType == 3 || tunerType == 4 || tunerType == 5
				|| tunerType == 6 || tunerType == 7 || tunerType == 13
				|| tunerType == 14 || tunerType == 15 || tunerType == 16) {
			inputInfoBean.setTunerTotalBitRate(totalBitRateBound_otherSource);
			inputInfoBean
					.setTunerToleratedBitRate(errorBitRateBound_otherSource);
		} else if (tunerType == 1) {
			inputInfoBean.setAsi2TotalBitRate(totalBitRateBound_otherSource);
			inputInfoBean.setAsi2ToleratedBitRate(errorBitRateBound_otherSource);
		}
		return s;
	}

	/**
	 * Writes the input source to the object that getInputInfo reads back, and returns -1 if the
	 * write throws. Otherwise it stores the source and lets updateMuxInfo empty the cached program
	 * lists that belonged to the old source.
	 */
	public int sendMuxInputSourceInfo(int inputSource) {
		int result = 0;

		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);
		updateMuxInfo();
		return result;
	}

	/**
	 * A nonzero validation result is returned before anything is written. Each string goes through
	 * stringToInt and is written to the object that getTunerSInfo reads it from, followed by
	 * command 1010 on the command object. The bean changes only after every write has succeeded; a
	 * failure returns -1 and leaves the bean as it was, although the earlier writes have already
	 * reached the device.
	 */
	public int sendTunerSInputInfo(String tunerIF, String satIF,
			String tunerSR, int tunerPower, int tuner22KHz) {
		int result = ((ValidateTM3000PlusValues) validatePara)
				.validateTunerSInfo(tunerIF, satIF, tunerSR);
		if (result != 0) {
			return result;
		}
		int interFreq = -1;
		int sat = -1;
		int sr = -1;
		try {
			interFreq = stringToInt(tunerIF);
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
			sat = stringToInt(satIF);
			sendIntegerToAgent(sat, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
			sendCommand(1010);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo();
		tunerSInputInfo.setLnbFrequency(interFreq);
		tunerSInputInfo.setSatelliteFrequency(sat);
		tunerSInputInfo.setSymbolRate(sr);
		tunerSInputInfo.setLnbVoltage(tunerPower);
		tunerSInputInfo.setLnb22KHz(tuner22KHz);

		return result;
	}

	/**
	 * Writes constellation, symbol rate and frequency to the three objects that getTunerCInfo
	 * reads, then command 1010. It follows the same validate, write, then update-bean order as the
	 * satellite variant.
	 */
	public int sendTunerCInputInfo(int cQamNumber, String cQamSR, String cQamRF) {
		int result = ((ValidateTM3000PlusValues) validatePara)
				.validateTunerCInfoType(cQamSR, cQamRF);
		if (result != 0) {
			return result;
		}
		int sr = -1;
		int freq = -1;
		try {
			sendIntegerToAgent(cQamNumber, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
			sr = stringToInt(cQamSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
			freq = stringToInt(cQamRF);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
			sendCommand(1010);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo();
		tunerCInputInfo.setCableFrequency(freq);
		tunerCInputInfo.setConstellation(cQamNumber);
		tunerCInputInfo.setSymbolRate(sr);

		return result;
	}

	/**
	 * Frequency and bandwidth go to the objects that the satellite variants use for satellite
	 * frequency and symbol rate, so what those objects mean depends on the tuner type.
	 * getTunerTInfo reads them back the same way.
	 */
	public int sendTunerTInputInfo(String tFrequency, int tBandWidth) {
		int result = ((ValidateTM3000PlusValues) validatePara)
				.validateTunerTInfoType(tFrequency);
		if (result != 0) {
			return result;
		}
		int freq = -1;
		try {
			freq = stringToInt(tFrequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sendIntegerToAgent(tBandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendCommand(1010);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo();
		tunerTInputInfo.setBandWidth(tBandWidth);
		tunerTInputInfo.setFrequency(freq);

		return result;
	}

	/**
	 * Uses the same objects as sendTunerSInputInfo, but writes the satellite frequency before the
	 * LNB frequency. On the bean side it updates the S2 input info instead of the S info.
	 */
	public int sendTunerS2InputInfo(String tunerIF, String satIF,
			String tunerSR, int tunerPower, int tuner22KHz) {
		int result = ((ValidateTM3000PlusValues) validatePara)
				.validateTunerS2Info(tunerIF, satIF, tunerSR);
		if (result != 0) {
			return result;
		}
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
			sendCommand(1010);
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo
				.getTunerS24SamsungInputInfo();
		tunerS2SamsungInputInfo.setSatelliteFrequency(sat);
		tunerS2SamsungInputInfo.setLnbFrequency(interFreq);
		tunerS2SamsungInputInfo.setSymbolRate(sr);
		tunerS2SamsungInputInfo.setLnbVoltage(tunerPower);
		tunerS2SamsungInputInfo.setLnb22KHz(tuner22KHz);
		return result;
	}

	/**
	 * Returns 3 without touching the device when the agent status is 1, the same code that
	 * getStatusInfoManually and refreshMuxInfo return. Only the DTMB-type fields are validated and
	 * written; the DVB-C fields of the shared DTMB info keep their values. Unlike the S, C, T and
	 * S2 setters, it neither catches exceptions nor sends command 1010.
	 */
	public int sendTunerInputDTMBSignalType4DTMBInfo(int signalType,
			String frequency, int spectrumInvert) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		int result = ((ValidateTM3000PlusValues) validatePara)
				.validateTunerInputDTMBInfo(signalType, frequency, null, null);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		sendIntegerToAgent(signalType, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int freq = stringToInt(frequency);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		sendIntegerToAgent(spectrumInvert, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		// The fixed value 4369 is written last, to an object that no reader here reads back;
		// sendMultiplexer treats the same value specially.
		sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.102.2.8.0");

		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
		TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo
				.getTunerDTMBInputInfo();
		tunerDTMBInputInfo.setSignalType(signalType);
		tunerDTMBInputInfo.setDtmbTypeFrequency(freq);
		tunerDTMBInputInfo.setDtmbTypeSpectrumInvert(spectrumInvert);
		actionFlag = 0;
		return result;
	}

	/**
	 * DVB-C counterpart of the method above. Validation gets the frequency and symbol rate instead
	 * of the DTMB frequency, and the values go to the objects that getTunerDTMBInputInfo reads as
	 * the DVB-C frequency and symbol rate. The DTMB-type fields are left untouched.
	 */
	public int sendTunerInputDTMBSignalType4DVBCInfo(int signalType,
			String frequency, String symbolRate) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		int result = ((ValidateTM3000PlusValues) validatePara)
				.validateTunerInputDTMBInfo(signalType, null, frequency,
						symbolRate);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		sendIntegerToAgent(signalType, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int freq = stringToInt(frequency);
		sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		int sr = stringToInt(symbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.102.2.8.0");

		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
		TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo
				.getTunerDTMBInputInfo();
		tunerDTMBInputInfo.setSignalType(signalType);
		tunerDTMBInputInfo.setDvbcTypeFrequency(freq);
		tunerDTMBInputInfo.setDvbcTypeSymbolRate(sr);
		actionFlag = 0;
		return result;
	}

	/**
	 * Packs both flags into one int, with deinterleave in bit 0 and descramble in bit 1. Shift
	 * binds tighter than '|', so descramble 1 with deinterleave 0 gives 2, and both set to 1 gives
	 * 3. getDs3InputInfo splits the value the same way. Always returns 0.
	 */
	public int sendDs3InputInfos(int deinterleave, int descramble) {
		int ds3InputType = descramble << 1 | deinterleave;
		sendIntegerToAgent(ds3InputType, "1.3.6.1.4.1.1070.3.1.1.102.2.9.0");
		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		DS3InputInfo ds3InputInfo = inputInfoBean.getDs3InputInfo();
		ds3InputInfo.setDeinterleave(deinterleave);
		ds3InputInfo.setDescramble(descramble);
		return 0;
	}

	/**
	 * Work mode 1 sends an empty PID filter list for the current source. Work mode 0 first moves a
	 * combined source (6 or 4, which fillInputProgramInfosBy reads from two channels) to a single
	 * one: 3 when tunerType is 2, else 0, on both device and bean. It then stamps mux output entry
	 * 0 with that source's input TS id and starts a null multiplex on output channel 1111. The
	 * work mode itself is written last, whatever its value, and stored in the bean.
	 */
	public int sendWorkMode(int workMode) {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		int tempSource = muxInfoBean.getInputSource();
		Vector<AgentPIDInfoMapping> filterPids = new Vector<AgentPIDInfoMapping>();
		if (workMode == 1) {
			clearInfosMapping(filterPids, tempSource);
		}

		if (workMode == 0) {
			if (tempSource == 6 || tempSource == 4) {
				if (tunerType == 2) {
					muxInfoBean.setInputSource(3);
					sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				} else {
					muxInfoBean.setInputSource(0);
					sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				}
			}
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			// getRemappingTsId reads the state bean, so this TS id is the one from the last status
			// poll.
			int tsId = this.getRemappingTsId(muxInfoBean.getInputSource());
			muxOutInfo.getMuxOutTableHeaderInfo().setTsId(tsId);
			muxInfoBean.setMuxOutInfos(muxOutInfos);
			// tempSource still holds the source from before the switch above.
			clearInfos(filterPids, 1111, tempSource);
		}
		sendIntegerToAgent(workMode, "1.3.6.1.4.1.1070.3.1.1.102.3.15.0");
		muxInfoBean.setWorkMode(workMode);
		return 0;
	}

	/**
	 * The raw value goes to the device, but the bean stores only 0 for 4369 and 1 for anything
	 * else. getMuxInfo and sendMultiplexerInjunction store the raw value read back from the device
	 * instead, and disposeOutProgramInfosBy compares the bean value with 1.
	 */
	public int sendMultiplexer(int multiplexer) {
		int result = 0;

		sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		if (multiplexer == 4369) {
			muxInfoBean.setMultiplexer(0);
		} else {
			muxInfoBean.setMultiplexer(1);
		}
		return result;
	}

	/**
	 * Writes the packet size to the same object that send_Mux_MuxOutInfos, sendCofdmOutInfo and
	 * sendQamOutInfo write their package length to. getMuxInfo and getQamOutputInfo use only bit 0
	 * of that object when reading back. Only mux output entry 0 gets the new value here.
	 */
	public int sendMappingPacketSize(int packetSize) {
		int result = 0;
		if (result != 0) {
			return result;
		}

		try {
			sendIntegerToAgent(packetSize, "1.3.6.1.4.1.1070.3.2.1.2.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
		muxOutInfo.setPackageLength(packetSize);
		return result;
	}

	/**
	 * Sends the PID filter list of mux output entry 0 for the current input source through the
	 * multiplex interface, then triggers the multiplexer and rereads its value. Returns 0 once
	 * both calls return, even if the trigger reported -1, and -1 if anything throws; actionFlag is
	 * cleared on both paths.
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
			ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
			multiplexIF.sendFilterPid43000TM(filterPids, inputSource);

			sendMultiplexerInjunction();

			actionFlag = 0;

			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		actionFlag = 0;

		return -1;
	}

	/**
	 * Writes the TS id and package length first; a validation failure from that step is returned
	 * before any flag is sent. The four flags are then packed, sent, decoded back into mux output
	 * entry 1, and handed to startMultiplex together with that entry's program info.
	 */
	public int send_Mux_MuxOutInfos(int outChannel, String tsId,
			boolean delCa, boolean insertBAT, boolean insertSDT,
			boolean insertNIT, int packageLength) {
		actionFlag = 1;

		int result = sendMuxTsIdPackageLength(tsId, packageLength);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();

		int delca = delCa ? 1 : 0;
		int insertnit = insertNIT ? 1 : 0;
		int insertbat = insertBAT ? 1 : 0;
		int insertsdt = insertSDT ? 1 : 0;
		// One nibble per flag: CA removal, NIT, BAT, SDT
		int muxItemsState = (delca << 12) | (insertnit << 8)
				| (insertbat << 4) | insertsdt;

		// Example: delCa, insertBAT and insertSDT true with insertNIT false gives 4096 + 16 + 1 =
		// 4113, which is 0x1011.
		sendIntegerToAgent(muxItemsState,
				"1.3.6.1.4.1.1070.3.1.1.102.2.10.0");

		// The bean fields are decoded from the packed value rather than the booleans, so they
		// match what getMuxInfo would read back from the device.
		muxOutInfo.setRemoveCA(muxItemsState >> 12 & 0x0F);
		muxOutTableHeaderInfo.setInsertNIT(muxItemsState >> 8 & 0x0F);
		muxOutTableHeaderInfo.setInsertBAT(muxItemsState >> 4 & 0x0F);
		muxOutTableHeaderInfo.setInsertSDT(muxItemsState & 0x0F);
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		// startMultiplex signals failure with -1; every other result is reported to the caller as
		// 0.
		int multiplexResult = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo,
				muxOutTableHeaderInfo, delCa, insertBAT, insertSDT, insertNIT);
		if (multiplexResult != -1) {
			actionFlag = 0;
			return 0;
		}
		actionFlag = 0;
		return multiplexResult;
	}

	/**
	 * Validates the RF strings, writes eleven objects, then mirrors every value except the package
	 * length into the COFDM info of the single modulation output entry. Objects 102.3.1 to 102.3.4
	 * are the same ones that sendQamOutInfo uses for constellation, IQ inversion, symbol rate and
	 * modulation, so their meaning depends on the output mode. The outer catch turns a failure
	 * after the writes, such as an empty output list, into -1 and clears actionFlag.
	 */
	public int sendCofdmOutInfo(int qamOrder, int fec, int bandWidths,
			int modulation, int spec, int guardInterval, String rfFrquency,
			String rfAttenuation, int ds3Protocol, int asiMode, int packageLength) {
		try {
			actionFlag = 1;
			int result = ((ValidateTM3000PlusValues) validatePara)
					.validateCofdmOutInfoType(rfFrquency, rfAttenuation);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}
			try {
				sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(spec, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
				sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
				sendIntegerToAgent(stringToInt(rfFrquency),
						"1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				sendIntegerToAgent(stringToInt(rfAttenuation),
						"1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
				sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag =0;
				return -1;
			}
			
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			// elementAt(0) relies on getModulationOutputInfo or getInputStatusInfo having left
			// exactly one entry in the list.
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
			actionFlag = 0;

			return result;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	public int sendQamOutInfo(int qamNumber, int iqInversion,
			String symbolRate, int modulation, String rfFreq, String rfLevel,
			int ds3Protocol, int asiMode, int packageLength) {
		try {
			actionFlag = 1;
			int result = ((ValidateTM3000PlusValues) validatePara)
					.validateQamOutInfo(symbolRate, rfFreq, rfLevel);
			if (result != 0) {
				actionFlag = 0;
				return result;
			}
			try {
				sendIntegerToAgent(qamNumber, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(stringToInt(symbolRate),
						"1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(stringToInt(rfFreq), "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				sendIntegerToAgent(stringToInt(rfLevel),
						"1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
				sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0");
				sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.13.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}
			TM3000PlusSystemInfoBean systemInfoBean = getSystemInfoBean();
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
					.elementAt(0);
			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(stringToInt(symbolRate));
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(stringToInt(rfFreq));
			qamOutputInfo.setRfAttenuation(stringToInt(rfLevel));
			qamOutputInfo.setDs3Protocol(ds3Protocol);
			qamOutputInfo.setAsiOutMode(asiMode);
			// Device type 1211 also copies RF frequency and level into the system bean, which
			// getSystemInfo refreshes for display modes 0 and 1.
			int deviceType = agent.getDeviceType();
			switch (deviceType) {
			case 1211:
				systemInfoBean.setRfFrquency(stringToInt(rfFreq));
				systemInfoBean.setRfAttenuation(stringToInt(rfLevel));
				break;
			}
			actionFlag = 0;
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}

	/**
	 * The trimmed unit name is packed with the stored serial number into one buffer by
	 * handleUnitName and written together with the network settings. Unlike sendSystemInfo30, the
	 * trap address goes out as a single IP value. The bean and the trap forwarding list change
	 * only after every write has succeeded, and fireAgentPropertyChanged then announces the system
	 * bean.
	 */
	public int sendSystemInfo20(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp,
			HashMap<String, List<String>> ips) {
		actionFlag = 1;
		int result = validatePara.validateSystemInfo(unitName);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}
		TM3000PlusSystemInfoBean systemInfoBean = getSystemInfoBean();
		try {
			byte[] buffer = handleUnitName(unitName.trim(),
					24, "",
					0, systemInfoBean.getSerialNumber(), 0);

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
		systemInfoBean.setUnitName(unitName.trim());
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		systemInfoBean.setDeviceIp(deviceIp);
		setTrapTransmitIps(ips);
		fireAgentPropertyChanged(systemInfoBean);
		actionFlag = 0;
		return result;
	}

	public int sendSystemInfo30(int displayMode, String unitName,
			String deviceIp, String subnetMask, String gateway, String trapIp,
			String trapIp2, String trapIp3, byte count,
			HashMap<String, List<String>> ips, boolean tempAlarmSetting,
			boolean pollingEnable, String pollingPeriod) {
		// trapIPBytes runs before validation and outside any catch, so a non-numeric trap address
		// octet throws to the caller with actionFlag untouched.
		byte[] b = trapIPBytes(deviceIp, trapIp, trapIp2, trapIp3, count, ips,
				tempAlarmSetting);
		actionFlag = 1;

		int result = validatePara.validateSystemInfo(unitName);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		// The polling settings are validated after the unit name; the device writes and the
		// polling changes below share one catch that returns -1.
		result = validatePara.validateStatusSettingInfo(pollingEnable,
				pollingPeriod);
		if (result != 0) {
			actionFlag = 0;
			return result;
		}

		TM3000PlusSystemInfoBean systemInfoBean = getSystemInfoBean();

		// The display mode already in the bean, not the displayMode argument, decides whether the
		// 53-byte form is sent.
		int unitNameMode = systemInfoBean.getDisplayMode();

		try {
			byte[] buffer = null;
			byte[] tempBuffer = process(unitName.trim(), "0000",
					systemInfoBean.getSerialNumber());

			if (unitNameMode == 0
					|| unitNameMode == 1) {
				// The display mode is carried as an ASCII digit in the last byte
				buffer = new byte[53];
				System.arraycopy(tempBuffer, 0, buffer, 0, tempBuffer.length);
				// Only the first byte of the digit string is copied, so a displayMode of 10 is
				// sent as '1'. getSystemInfo parses this byte back when the buffer is 53 bytes
				// long.
				String modeStr = String.valueOf(displayMode);
				byte[] mode = modeStr.getBytes();
				System.arraycopy(mode, 0, buffer, 52, 1);

			} else {
				buffer = tempBuffer;
			}

			sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			sendByteArrayToAgent(b, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
			StatusSettingInfo statusSettingInfo = systemInfoBean
					.getStatusSettingInfo();
			// Polling is stored as 1 for on and 2 for off. When enabled, the period string is
			// parsed twice, once as the stored int and once as the auto query period. When
			// disabled, the previous period is kept and auto query stops.
			int enable = pollingEnable ? 1 : 2;
			int period = statusSettingInfo.getPollingPeriod();
			if (pollingEnable) {
				period = stringToInt(pollingPeriod);
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				stopAutoQuery();
			}
			statusSettingInfo.setPollingEnable(enable);
			statusSettingInfo.setPollingPeriod(period);
			systemInfoBean.setStatusSettingInfo(statusSettingInfo);
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}

		// The display mode is stored only in the same 0-or-1 case in which it was sent. The unit
		// name is stored untrimmed here, unlike in sendSystemInfo20.
		if (unitNameMode == 0
				|| unitNameMode == 1) {
			systemInfoBean.setDisplayMode(displayMode);

		}
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setTrapIp(trapIp);
		systemInfoBean.setTrapIp2(trapIp2);
		systemInfoBean.setTrapIp3(trapIp3);
		systemInfoBean.setDeviceIp(deviceIp);
		setTrapTransmitIps(ips);
		fireAgentPropertyChanged(systemInfoBean);
		actionFlag = 0;
		return result;
	}

	/**
	 * Returns 3 when the agent status is 1. Otherwise it polls input and output status once with
	 * actionFlag set, then returns 0.
	 */
	public int getStatusInfoManually() {
		int result = 0;
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		getStatusInfo();
		actionFlag = 0;
		return result;
	}

	/**
	 * Input settings are reread only under agent status 0; refreshModulationOutInfo and
	 * refreshSystemInfo use the same gate.
	 */
	public void refreshInputInfo() {
		if (agent.getStatus() == 0) {
			getInputInfo();
		}
	}

	/**
	 * Rebuilds the input lists for the given source without storing that source in the bean,
	 * rebuilds the output lists, then rereads the mux flags. Returns 1 on completion, not 0, and 3
	 * when the agent status is 1.
	 */
	public int refreshMuxInfo(int inputSource) {
		if (agent.getStatus() == 1) {
			return 3;
		}
		actionFlag = 1;
		logger.info("inputSource = " + inputSource);

		refreshInputProgramInfos(inputSource);
		refreshOutputProgramInfos();
		getMuxInfo();
		actionFlag = 0;
		return 1;
	}

	/**
	 * Under agent status 1 the cached work mode is returned without asking the device. Otherwise
	 * the object that sendWorkMode writes is read; getFilterAndOutProgramInfosBy treats a -1 from
	 * it as no answer.
	 */
	public int getMuxMode() {
		if (agent.getStatus() == 1) {
			return getMuxInfoBean().getWorkMode();
		}
		return this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.15.0");
	}

	public void refreshModulationOutInfo() {
		if (agent.getStatus() == 0) {
			getModulationOutputInfo();
		}
	}

	/**
	 * Returns "success" whether or not anything was read.
	 */
	public String refreshSystemInfo() {
		if (agent.getStatus() == 0) {
			getSystemInfo();
		}
		return "success";
	}

	/**
	 * Encodes the mux bean's NIT actual table into the output SI model returned for 1111.
	 * getFilterAndOutProgramInfosBy decodes the NIT from the model that initSiOutModel builds for
	 * the same channel. Errors are only printed.
	 */
	public void updateNITInfo2SiOut() {
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			SIModel siOut = getSiOut(1111);
			siOut.setNita(encoderNitActual(muxInfoBean.getNitActualTable()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * BAT counterpart of updateNITInfo2SiOut, with the same output channel and error handling.
	 */
	public void updateBATInfo2SiOut() {
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			SIModel siOut = getSiOut(1111);
			siOut.setBatSection(encoderBatSection(muxInfoBean
					.getBatActualTable()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads back the 32-byte layout written by sendInputStateBitRateReference, treating each array
	 * entry as one byte. Each bound is rebuilt as "whole.fraction" from two 4-byte little-endian
	 * values. A null result leaves every bound unchanged. Tuner types outside the listed cases,
	 * such as 11, update only the ASI bounds.
	 */
	public void getBitRateReference() {
		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		int[] byt = this
				.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.102.3.16.0");
		if (byt != null) {
			if (getDeviceType() == 1211 || getDeviceType() == 1151) {
				int[] asiBitRateReference = new int[16];
				System.arraycopy(byt, 0, asiBitRateReference, 0, 16);
				if (asiBitRateReference.length > 0) {
					// Example: entries 0 to 7 of {38,0,0,0,5,0,0,0} give 38 and 5, so the total
					// bound reads "38.5".
					String totalBitRate1 = this.getIntFromIntArray(0, 4,
							asiBitRateReference)
							+ "."
							+ this.getIntFromIntArray(4, 4,
									asiBitRateReference);
					String validBitRate1 = this.getIntFromIntArray(8, 4,
							asiBitRateReference)
							+ "."
							+ this.getIntFromIntArray(12, 4,
									asiBitRateReference);
					inputInfoBean.setAsi1TotalBitRate(totalBitRate1);
					inputInfoBean.setAsi1ToleratedBitRate(validBitRate1);
				}
			}
			switch (tunerType) {
			case 2:
			case 12:
				int[] ds3BitRateReference = new int[16];
				// On device type 1211 this block follows the ASI block at offset 16; other devices
				// have it at offset 0, which is where the writer puts it for tuner types 12 to 16.
				if (getDeviceType() == 1211) {
					System.arraycopy(byt, 16, ds3BitRateReference, 0, 16);
				} else {
					System.arraycopy(byt, 0, ds3BitRateReference, 0, 16);
				}
				if (ds3BitRateReference.length > 0) {
					String totalBitRate1 = this.getIntFromIntArray(0, 4,
							ds3BitRateReference)
							+ "."
							+ this.getIntFromIntArray(4, 4,
									ds3BitRateReference);
					String validBitRate1 = this.getIntFromIntArray(8, 4,
							ds3BitRateReference)
							+ "."
							+ this.getIntFromIntArray(12, 4,
									ds3BitRateReference);
					inputInfoBean.setDs3TotalBitRate(totalBitRate1);
					inputInfoBean.setDs3ToleratedBitRate(validBitRate1);
				}
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 13:
			case 14:
			case 15:
			case 16:
				int[] tunerBitRateReference = new int[16];
				if (getDeviceType() == 1211) {
					System.arraycopy(byt, 16, tunerBitRateReference, 0, 16);
				} else {
					System.arraycopy(byt, 0, tunerBitRateReference, 0, 16);
				}
				if (tunerBitRateReference.length > 0) {
					String totalBitRate1 = this.getIntFromIntArray(0, 4,
							tunerBitRateReference)
							+ "."
							+ this.getIntFromIntArray(4, 4,
									tunerBitRateReference);
					String validBitRate1 = this.getIntFromIntArray(8, 4,
							tunerBitRateReference)
							+ "."
							+ this.getIntFromIntArray(12, 4,
									tunerBitRateReference);
					inputInfoBean.setTunerTotalBitRate(totalBitRate1);
					inputInfoBean.setTunerToleratedBitRate(validBitRate1);
				}
				break;
			case 1:
				int[] asi2BitRateReference = new int[16];
				// The second ASI block is always read from offset 16, where the writer places it
				// for tuner type 1.
				System.arraycopy(byt, 16, asi2BitRateReference, 0, 16);
				if (asi2BitRateReference.length > 0) {
					String totalBitRate1 = this.getIntFromIntArray(0, 4,
							asi2BitRateReference)
							+ "."
							+ this.getIntFromIntArray(4, 4,
									asi2BitRateReference);
					String validBitRate1 = this.getIntFromIntArray(8, 4,
							asi2BitRateReference)
							+ "."
							+ this.getIntFromIntArray(12, 4,
									asi2BitRateReference);
					inputInfoBean.setAsi2TotalBitRate(totalBitRate1);
					inputInfoBean.setAsi2ToleratedBitRate(validBitRate1);
				}
				break;
			}
		}
	}

	/**
	 * Under agent status 0 the inputs are polled only while no send is in progress, that is, while
	 * actionFlag is 0. Under status 1, all four input rate pairs and the QAM output figures are
	 * zeroed instead, the single modulation output entry is ensured, and the ASI output rates
	 * become 0. Any other status changes nothing. Exceptions are printed.
	 */
	protected void getStatus() {
		try {
			if (agent.getStatus() == 0) {
				if (actionFlag == 0) {
					getInputStatusInfo();
				}
			} else if (agent.getStatus() == 1) {
				TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
				AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
				if(asiInStateInfo == null)
					asiInStateInfo = new AsiInStateInfo();				
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);
				stateInfoBean.setAsiInStateInfo(asiInStateInfo);
				DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
				if(ds3InStateInfo == null)
					ds3InStateInfo = new DS3InStateInfo();				
				ds3InStateInfo.setValidBitRate(0);
				ds3InStateInfo.setTotalBitRate(0);
				stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
				if(tunerInStateInfo == null)
					tunerInStateInfo = new TunerInStateInfo();				
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setTotalBitRate(0);
				stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
				AsiInStateInfo asi2InStateInfo = stateInfoBean.getAsi2InStateInfo();
				if(asi2InStateInfo == null)
					asi2InStateInfo = new AsiInStateInfo();				
				asi2InStateInfo.setValidBitRate(0);
				asi2InStateInfo.setTotalBitRate(0);
				stateInfoBean.setAsi2InStateInfo(asi2InStateInfo);
				TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
				Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
						.getModulationOutputInfos();
				if(modulationOutputInfos == null){
					modulationOutputInfos  = new Vector<ModulationOutputInfo>();
					modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
				}
				ModulationOutputInfo modulationOutputInfo;
				// Any size other than one resets the list to a single new entry and discards what
				// was there.
				if(modulationOutputInfos.size() != 1){
					modulationOutputInfos.removeAllElements();
					modulationOutputInfo = new ModulationOutputInfo();
					modulationOutputInfos.addElement(modulationOutputInfo);
					modulationOutputInfos.trimToSize();
				}else{
					modulationOutputInfo = modulationOutputInfos.elementAt(0);
				}
				QamOutputInfo qamOutputInfo = modulationOutputInfo
						.getQamOutputInfo();
				if(qamOutputInfo == null)
					qamOutputInfo = new QamOutputInfo();				
				qamOutputInfo.setValidBitRate(0);
				qamOutputInfo.setTotalBitRate(0);
				qamOutputInfo.setRfFrequency(0);
				qamOutputInfo.setRfAttenuation(0);
				qamOutputInfo.setSymbolRate(0);
				modulationOutputInfo.setTsId(0);
				// With agent status 1, getAsiOutputStatusInfo skips its mode switch, so the ASI
				// output rates are written as 0.
				getAsiOutputStatusInfo(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	

	public boolean hasSignal() {
		boolean hasSignal = true;
		int deviceType = agent.getDeviceType();
		switch (deviceType) {
		case 1201:
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			int asivalidBitRate = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			sleep(100);
			sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			int ds3validBitRate = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			if (asivalidBitRate / 1000 <= 200 && ds3validBitRate / 1000 <= 200) {
				hasSignal = false;
			}
			break;
		}
		return hasSignal;
	}

	/**
	 * Gives ProgramChoose the mux output list currently held by the bean, as setReference4Mux does
	 * at the end of a reload.
	 */
	public void updateReference() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInfoBean
				.getMuxOutInfos());
	}

	/**
	 * Only delegates to getInputStatusInfo, which refreshes both the input status and the output
	 * figures.
	 */
	private void getStatusInfo() {
		getInputStatusInfo();
	}

	/**
	 * Picks the input status readers by device type. Types 1201 and 1211 always read ASI, then one
	 * more input chosen by tunerType: 0 or 2 for DS3, 3 to 7 for the tuner, 1 for the second ASI.
	 * Type 1151 reads only ASI, 1155 only DS3, and 1152 to 1154 and 1156 only the tuner. It then
	 * reads the output mode and refreshes the QAM or COFDM figures; unlike
	 * getModulationOutputInfo, it does not map -1 to QAM, so a failed read updates no output
	 * figures.
	 */
	private void getInputStatusInfo() {
		try {
			int deviceType = getDeviceType();
			getStateInfoBean().setDeviceType(deviceType);
			switch (deviceType) {
			case 1201:
			case 1211:
				getAsiInputStatusInfo();
				switch (tunerType) {
				case 0:
				case 2:
					getDS3InputStatusInfo();
					break;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					getTunerInputStatusInfo();
					break;
				case 1:
					getAsi2InputStatusInfo();
					break;
				}
				break;
			case 1151:
				getAsiInputStatusInfo();
				break;
			case 1155:
				getDS3InputStatusInfo();
				break;
			case 1152:
			case 1153:
			case 1154:
			case 1156:
				getTunerInputStatusInfo();
				break;
			}

			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			if(modulationOutputInfos == null){
				modulationOutputInfos  = new Vector<ModulationOutputInfo>();
				modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
			}
			ModulationOutputInfo modulationOutputInfo;
			if(modulationOutputInfos.size() != 1){
				modulationOutputInfos.removeAllElements();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
				modulationOutputInfos.trimToSize();
			}else{
				modulationOutputInfo = modulationOutputInfos.elementAt(0);
			}
			// The mode goes into the field but not onto the output entry; getModulationOutputInfo
			// does that.
			outputMode = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			switch (outputMode) {
			case 1:
				QamOutputInfo qamOutputInfo = modulationOutputInfo
						.getQamOutputInfo();
				if(qamOutputInfo == null)
					qamOutputInfo = new QamOutputInfo();
				getQamOutputInfo(qamOutputInfo);
				modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
				// Only the QAM branch also takes the output TS id, read from the same object that
				// getMuxInfo stores in mux output entry 1.
				int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
				modulationOutputInfo.setTsId(tsId);
				break;
			case 2:
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
						.getCofdmOutputInfo();
				if(cofdmOutputInfo == null)
					cofdmOutputInfo = new CofdmOutputInfo();
				getCOFDMOutputInfo(cofdmOutputInfo);
				modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Defaults a polling flag that was never set (-1) to 1, and takes the period from
	 * defaultQueryPeriod, which is then written back. The round trip through int narrows the
	 * period: 5000 stays 5000, but a value outside the int range wraps.
	 */
	private void getStatusSettingInfo() {

		TM3000PlusSystemInfoBean systemInfoBean = getSystemInfoBean();
		StatusSettingInfo statusSettingInfo = systemInfoBean
				.getStatusSettingInfo();
		if(statusSettingInfo == null)
			statusSettingInfo = new StatusSettingInfo();
		int pollingPeriod = 0;
		int pollingEnable = statusSettingInfo.getPollingEnable();
		if (pollingEnable == -1)
			pollingEnable = 1;
		pollingPeriod = new Long(defaultQueryPeriod).intValue();
		statusSettingInfo.setPollingEnable(pollingEnable);
		statusSettingInfo.setPollingPeriod(pollingPeriod);
		pollingPeriod = statusSettingInfo.getPollingPeriod();
		defaultQueryPeriod = new Integer(pollingPeriod).longValue();
		systemInfoBean.setStatusSettingInfo(statusSettingInfo);
	}
	
	/**
	 * Combines n entries starting at pos into one int, with the first entry as the lowest byte.
	 * The first loop reverses the entries into a, and the second shifts a[0] into the highest
	 * position. Example: {16,39,0,0} with pos 0 and n 4 gives 39<<8 | 16 = 10000. Returns -1 for a
	 * null or empty array, which cannot be told apart from a stored -1.
	 */
	private int getIntFromIntArray(int pos, int n, int[] values) {
		if (values == null || values.length == 0)
			return -1;
		int[] a = new int[n];
		int b = 0;
		for (int i = 0; i < n; i++)
			a[(n - 1) - i] = values[pos + i];
		for (int i = 0; i < n; i++)
			b = b | (a[i] << (8 * ((n - 1) - i)));
		return b;
	}
	
	/**
	 * Counts services as the PAT entry count minus the entries with program number 0, which under
	 * MPEG-2 transport stream rules point to the network PID rather than to a service. Example: 5
	 * entries, one of them 0, gives 4. Without an entry array the count is returned unchanged.
	 */
	private int getNumberOfService(PatAnalysis pat){
		int numberOfService = pat.getPats_scalar();
		Pat[] pats = pat.getPats();
		if (pats != null) {
			for (int i = 0; i < pats.length; i++) {
				int p = pats[i].getProgram_number();
	            if (p == 0)
	            	numberOfService--;
	        }
			return numberOfService;
		}
		return numberOfService;
	}

	/**
	 * Parses only the PAT of input channel 1 for the TS id and service count, then reads the valid
	 * and total rate objects, which the DS3, tuner and second ASI readers read too. The input
	 * counts as locked when the valid rate exceeds 200 after integer division by 1000, that is, at
	 * 201000 or more. Otherwise both rates are stored as 0, but the TS id and service count are
	 * still stored.
	 */
	private void getAsiInputStatusInfo() {
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
		if(asiInStateInfo == null)
			asiInStateInfo = new AsiInStateInfo();

		int tsId = 0;
		int numberOfService = 0;
		
		// A null SI model leaves the TS id and service count at 0.
		SIModel si = chnMdlBuilder.initSiInModelOnlyPat(1);
		
		if (si != null) {
			PatAnalysis pat = si.getPata();
			tsId = pat.getTransport_stream_id();
			numberOfService = getNumberOfService(pat);
		} 

		int validBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		int totalBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");

		if (validBitRate / 1000 > 200) {
			asiInStateInfo.setLock(1);

			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
			asiInStateInfo.setTsId(tsId);
			asiInStateInfo.setNumberOfService(numberOfService);
		} else {
			validBitRate = 0;
			totalBitRate = 0;
			asiInStateInfo.setLock(0);
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
			asiInStateInfo.setTsId(tsId);
			asiInStateInfo.setNumberOfService(numberOfService);
		}
		stateInfoBean.setAsiInStateInfo(asiInStateInfo);
	}

	/**
	 * DS3 counterpart of getAsiInputStatusInfo; it parses the PAT of channel 3 and uses the same
	 * lock threshold and rate objects.
	 */
	private void getDS3InputStatusInfo() {
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
		if(ds3InStateInfo == null)
			ds3InStateInfo = new DS3InStateInfo();

		int tsId = 0;
		int numberOfService = 0;
		SIModel si = chnMdlBuilder.initSiInModelOnlyPat(3);
		if (si != null) {
			PatAnalysis pat = si.getPata();
			tsId = pat.getTransport_stream_id();
			numberOfService = getNumberOfService(pat);
		} 

		int validBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		int totalBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");

		if (validBitRate / 1000 > 200) {
			ds3InStateInfo.setLock(1);

			ds3InStateInfo.setValidBitRate(validBitRate);
			ds3InStateInfo.setTotalBitRate(totalBitRate);
			ds3InStateInfo.setTsId(tsId);
			ds3InStateInfo.setNumberOfService(numberOfService);
		} else {
			validBitRate = 0;
			totalBitRate = 0;
			ds3InStateInfo.setLock(0);
			ds3InStateInfo.setValidBitRate(validBitRate);
			ds3InStateInfo.setTotalBitRate(totalBitRate);
			ds3InStateInfo.setTsId(tsId);
			ds3InStateInfo.setNumberOfService(numberOfService);
		}
		stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
	}

	/**
	 * Tuner counterpart of getAsiInputStatusInfo, using channel 0. getAsi2InputStatusInfo uses the
	 * same channel, but getInputStatusInfo calls only one of the two for a given tuner type.
	 */
	private void getTunerInputStatusInfo() {
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if(tunerInStateInfo == null)
			tunerInStateInfo = new TunerInStateInfo();

		int tsId = 0;
		int numberOfService = 0;
		SIModel si = chnMdlBuilder.initSiInModelOnlyPat(0);
		if (si != null) {
			PatAnalysis pat = si.getPata();
			tsId = pat.getTransport_stream_id();
			numberOfService = getNumberOfService(pat);
		} 

		int validBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		int totalBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");

		if (validBitRate / 1000 > 200) {
			tunerInStateInfo.setLock(1);

			tunerInStateInfo.setValidBitRate(validBitRate);
			tunerInStateInfo.setTotalBitRate(totalBitRate);
			tunerInStateInfo.setTsId(tsId);
			tunerInStateInfo.setNumberOfService(numberOfService);
		} else {
			validBitRate = 0;
			totalBitRate = 0;
			tunerInStateInfo.setLock(0);
			tunerInStateInfo.setValidBitRate(validBitRate);
			tunerInStateInfo.setTotalBitRate(totalBitRate);
			tunerInStateInfo.setTsId(tsId);
			tunerInStateInfo.setNumberOfService(numberOfService);
		}
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
	}

	/**
	 * Second ASI counterpart; it stores into the separate ASI2 state info.
	 */
	private void getAsi2InputStatusInfo() {
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		AsiInStateInfo asi2InStateInfo = stateInfoBean.getAsi2InStateInfo();
		if(asi2InStateInfo == null)
			asi2InStateInfo = new AsiInStateInfo();

		int tsId = 0;
		int numberOfService = 0;
		SIModel si = chnMdlBuilder.initSiInModelOnlyPat(0);
		if (si != null) {
			PatAnalysis pat = si.getPata();
			tsId = pat.getTransport_stream_id();
			numberOfService = getNumberOfService(pat);
		} 

		int validBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		int totalBitRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");

		if (validBitRate / 1000 > 200) {
			asi2InStateInfo.setLock(1);

			asi2InStateInfo.setValidBitRate(validBitRate);
			asi2InStateInfo.setTotalBitRate(totalBitRate);
			asi2InStateInfo.setTsId(tsId);
			asi2InStateInfo.setNumberOfService(numberOfService);
		} else {
			validBitRate = 0;
			totalBitRate = 0;
			asi2InStateInfo.setLock(0);
			asi2InStateInfo.setValidBitRate(validBitRate);
			asi2InStateInfo.setTotalBitRate(totalBitRate);
			asi2InStateInfo.setTsId(tsId);
			asi2InStateInfo.setNumberOfService(numberOfService);
		}
		stateInfoBean.setAsi2InStateInfo(asi2InStateInfo);
	}

	/**
	 * Chooses what the ASI output reports from the low byte of asiOutMode. Mode 0 takes the muxed
	 * rates of entry 1, mode 1 mirrors the ASI input, and mode 2 mirrors the second input picked
	 * by tunerType. The rates are copied, not read, so the readers that fill them must run first.
	 * Any other mode, including -1 (low byte 255), or any agent status other than 0, stores 0 for
	 * both rates.
	 */
	private void getAsiOutputStatusInfo(int asiOutMode) {
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		AsiOutStateInfo asiOutStateInfo = stateInfoBean.getAsiOutStateInfo();
		if(asiOutStateInfo == null)
			asiOutStateInfo = new AsiOutStateInfo();

		int validBitRate = 0;
		int totalBitRate = 0;
		if (agent.getStatus() == 0) {
			switch (asiOutMode & 0xFF) {
			case 0:
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean
						.getMuxOutInfos();
				// Entry 1's rates are filled by getQamOutputInfo and getCOFDMOutputInfo.
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
				validBitRate = muxOutInfo.getOutValidBitRate();
				totalBitRate = muxOutInfo.getOutTotalBitRate();
				break;
			case 1:
				AsiInStateInfo asiInStateInfo = stateInfoBean
						.getAsiInStateInfo();
				validBitRate = asiInStateInfo.getValidBitRate();
				totalBitRate = asiInStateInfo.getTotalBitRate();
				break;
			case 2:
				if (tunerType == 3
						|| tunerType == 5
						|| tunerType == 6
						|| tunerType == 4
						|| tunerType == 13
						|| tunerType == 15
						|| tunerType == 14) {
					TunerInStateInfo tunerInStateInfo = stateInfoBean
							.getTunerInStateInfo();
					validBitRate = tunerInStateInfo.getValidBitRate();
					totalBitRate = tunerInStateInfo.getTotalBitRate();
				} else if (tunerType == 2
						|| tunerType == 12) {
					DS3InStateInfo ds3InStateInfo = stateInfoBean
							.getDs3InStateInfo();
					validBitRate = ds3InStateInfo.getValidBitRate();
					totalBitRate = ds3InStateInfo.getTotalBitRate();
				} else if (tunerType == 1) {
					AsiInStateInfo asi2InStateInfo = stateInfoBean
							.getAsi2InStateInfo();
					validBitRate = asi2InStateInfo.getValidBitRate();
					totalBitRate = asi2InStateInfo.getTotalBitRate();
				}
				break;
			}
		}
		asiOutStateInfo.setValidBitRate(validBitRate);
		asiOutStateInfo.setTotalBitRate(totalBitRate);
		stateInfoBean.setAsiOutStateInfo(asiOutStateInfo);
	}

	/**
	 * Stores the device type in the mux bean, reads the input settings that belong to that type,
	 * and on every path ends by reading the input source into the mux bean, where
	 * initInProgramInfo and getMuxInfo read it. Type 1151 reads no input settings and 1201 only
	 * the main channel value. Types 1152, 1153, 1154 and 1156 read tuner codes 13 to 16, and 1155
	 * reads the DS3 settings, matching the codes that setTunerType assigns. Errors are printed.
	 */
	private void getInputInfo() {
		try {
			logger.info("Get 3000TM plus Input Info");
			int deviceType = getDeviceType();
			int inputSource;
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			muxInfoBean.setDeviceType(deviceType);
			switch (deviceType) {
			case 1151:
				break;
			case 1155:
				getDs3InputInfo();
				break;
			case 1152:
				getTunerInputInfoBy(13);
				break;
			case 1153:
				getTunerInputInfoBy(14);
				break;
			case 1154:
				getTunerInputInfoBy(15);
				break;
			case 1156:
				getTunerInputInfoBy(16);
				break;
			case 1201:
				int mxMainChannel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
				muxInfoBean.setMxMainChannel(mxMainChannel);
				break;
			// For 1211 the tuner type read from the device decides the reader; each branch returns
			// early after reading the input source, just as the common tail below would.
			case 1211:
				switch (tunerType) {
				case 2:
					getDs3InputInfo();
					inputSource = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
					muxInfoBean.setInputSource(inputSource);
					return;
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
					getTunerInputInfoBy(tunerType);
					inputSource = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
					muxInfoBean.setInputSource(inputSource);
					return;
				}
				inputSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				muxInfoBean.setInputSource(inputSource);
				return;
			}
			inputSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			muxInfoBean.setInputSource(inputSource);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The argument shadows the field. The per-variant readers set the input type again from the
	 * field, which equals the argument for every caller here once setTunerType has run. Code 5 is
	 * the only S code, while 15 uses the S2 reader. An unknown code stores the info with only its
	 * type changed.
	 */
	private void getTunerInputInfoBy(int tunerType) {
		try {
			TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
			TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
			if(tunerInputInfo == null)
				tunerInputInfo = new TunerInputInfo();
			tunerInputInfo.setInputType(tunerType);
			switch (tunerType) {
			case 3:
			case 13:
				getTunerCInfo(tunerInputInfo);
				break;
			case 4:
			case 14:
				getTunerTInfo(tunerInputInfo);
				break;
			case 5:
				getTunerSInfo(tunerInputInfo);
				break;
			case 6:
			case 15:
				getTunerS2SamsungInfo(tunerInputInfo);
				break;
			case 7:
			case 16:
				getTunerDTMBInputInfo(tunerInputInfo);
				break;
			}
			inputInfoBean.setTunerInputInfo(tunerInputInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the five objects that sendTunerSInputInfo writes, and creates a new S info when none
	 * exists.
	 */
	private void getTunerSInfo(TunerInputInfo tunerInputInfo) {
		TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
		if(tunerSInfo == null)
			tunerSInfo = new TunerSInputInfo();
		int lnbFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tunerSInfo.setLnbFrequency(lnbFrequency);
		int satelliteFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerSInfo.setSatelliteFrequency(satelliteFrequency);
		int symbolRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerSInfo.setSymbolRate(symbolRate);
		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerSInfo.setLnbVoltage(lnbVoltage);
		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerSInfo.setLnb22KHz(lnb22KHz);
		tunerInputInfo.setInputType(tunerType);
		tunerInputInfo.setTunerSInfo(tunerSInfo);
	}

	/**
	 * Reads the three objects that sendTunerCInputInfo writes.
	 */
	private void getTunerCInfo(TunerInputInfo tunerInputInfo) {
		TunerCInputInfo tunerCInfo = tunerInputInfo.getTunerCInfo();
		if(tunerCInfo == null)
			tunerCInfo = new TunerCInputInfo();
		int constellation = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		tunerCInfo.setConstellation(constellation);
		int symbolRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		tunerCInfo.setSymbolRate(symbolRate);
		int frequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		tunerCInfo.setCableFrequency(frequency);
		tunerInputInfo.setInputType(tunerType);
		tunerInputInfo.setTunerCInfo(tunerCInfo);
	}

	/**
	 * Reads frequency and bandwidth from the objects that the satellite readers use for satellite
	 * frequency and symbol rate.
	 */
	private void getTunerTInfo(TunerInputInfo tunerInputInfo) {
		TunerTInputInfo tunerTInfo = tunerInputInfo.getTunerTInfo();
		if(tunerTInfo == null)
			tunerTInfo = new TunerTInputInfo();
		int frequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerTInfo.setFrequency(frequency);
		int bandWidth = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerTInfo.setBandWidth(bandWidth);
		tunerInputInfo.setInputType(tunerType);
		tunerInputInfo.setTunerTInfo(tunerTInfo);
	}

	/**
	 * Reads the same five objects as getTunerSInfo, stored in the S2 input info.
	 */
	private void getTunerS2SamsungInfo(TunerInputInfo tunerInputInfo) {
		TunerS2SamsungInputInfo tunerS2SamsungInfo = tunerInputInfo
				.getTunerS24SamsungInputInfo();
		if(tunerS2SamsungInfo == null)
			tunerS2SamsungInfo = new TunerS2SamsungInputInfo();
		int lnbFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tunerS2SamsungInfo.setLnbFrequency(lnbFrequency);
		int satelliteFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerS2SamsungInfo.setSatelliteFrequency(satelliteFrequency);
		int symbolRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerS2SamsungInfo.setSymbolRate(symbolRate);
		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerS2SamsungInfo.setLnbVoltage(lnbVoltage);
		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerS2SamsungInfo.setLnb22KHz(lnb22KHz);
		tunerInputInfo.setInputType(tunerType);
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInfo);
	}

	/**
	 * Reads both the DTMB-type and the DVB-C-type fields on every call, whichever signal type is
	 * active, so both halves stay current. Unlike the other tuner readers, it does not reset the
	 * input type.
	 */
	private void getTunerDTMBInputInfo(TunerInputInfo tunerInputInfo) {
		TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo
				.getTunerDTMBInputInfo();
		if(tunerDTMBInputInfo == null)
			tunerDTMBInputInfo = new TunerDTMBInputInfo();
		int signalType = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerDTMBInputInfo.setSignalType(signalType);
		int dtmbTypeFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerDTMBInputInfo.setDtmbTypeFrequency(dtmbTypeFrequency);
		int dtmbTypeSpectrumInvert = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerDTMBInputInfo.setDtmbTypeSpectrumInvert(dtmbTypeSpectrumInvert);
		int dvbcTypeFrequency = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerDTMBInputInfo.setDvbcTypeFrequency(dvbcTypeFrequency);
		int dvbcTypeSymbolRate = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tunerDTMBInputInfo.setDvbcTypeSymbolRate(dvbcTypeSymbolRate);
		tunerInputInfo.setTunerDTMBInputInfo(tunerDTMBInputInfo);
	}

	/**
	 * Splits the packed value written by sendDs3InputInfos: 3 gives deinterleave 1 and descramble
	 * 1, 2 gives 0 and 1, and a failed read of -1 shows both as 1.
	 */
	private void getDs3InputInfo() {
		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		DS3InputInfo ds3InputInfo = inputInfoBean.getDs3InputInfo();
		if(ds3InputInfo == null)
			ds3InputInfo = new DS3InputInfo();
		int ds3InputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.9.0");
		int deinterleave = ds3InputType & 1;
		int descramble = (ds3InputType & 2) >> 1;
		ds3InputInfo.setDeinterleave(deinterleave);
		ds3InputInfo.setDescramble(descramble);
		inputInfoBean.setDs3InputInfo(ds3InputInfo);
	}

	/**
	 * Stores the multiplexer value raw. Into mux output entry 1 it reads the package length
	 * reduced to bit 0 (3 becomes 1), the output TS id and the packed flags. Entry 0 then gets the
	 * same package length and the TS id of the active input via getRemappingTsId. Both entries
	 * must already exist, which initOutProgramInfo ensures.
	 */
	private void getMuxInfo() {
		int deleteCA;
		int insertNIT;
		int inputSource;
		int mux;
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		inputSource = muxInfoBean.getInputSource();
		mux = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		muxInfoBean.setMultiplexer(mux);
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

		int packageLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		packageLength = packageLength & 1;
		
		int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();
		int muxItemsState = this
				.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.10.0");
		// Inverse of the packing in send_Mux_MuxOutInfos. For example, 4113 gives SDT 1, BAT 1,
		// NIT 0 and CA removal 1, while a failed read of -1 sets all four to 15.
		int insertSDT = muxItemsState & 15;
		int insertBAT = muxItemsState >> 4 & 15;
		insertNIT = muxItemsState >> 8 & 15;
		deleteCA = muxItemsState >> 12 & 15;
		muxOutTableHeaderInfo.setInsertSDT(insertSDT);
		muxOutTableHeaderInfo.setInsertBAT(insertBAT);
		muxOutTableHeaderInfo.setInsertNIT(insertNIT);
		muxOutInfo.setRemoveCA(deleteCA);
		muxOutInfo.setPackageLength(packageLength);
		muxOutInfo.getMuxOutTableHeaderInfo().setTsId(tsId);
		muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
		muxOutInfo.setPackageLength(packageLength);
		tsId = getRemappingTsId(inputSource);
		muxOutInfo.getMuxOutTableHeaderInfo().setTsId(tsId);

		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * Maps an input source to the TS id last seen on it. Source 1 is the ASI input; source 0 is
	 * the second ASI for tuner type 1 and the tuner otherwise; source 3 is the DS3 input. The
	 * combined sources 4 and 6, and any unknown code, give 0. The state info it reads must already
	 * exist.
	 */
	private int getRemappingTsId(int inputSource) {
		int tsId = 0;
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		if (inputSource == 1) {
			AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
			tsId = asiInStateInfo.getTsId();
		} else if(inputSource == 0){
			if(tunerType == 1){
				AsiInStateInfo asi2InStateInfo = stateInfoBean.getAsi2InStateInfo();
				tsId = asi2InStateInfo.getTsId();
			}else{
				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
				tsId = tunerInStateInfo.getTsId();
			}
		} else if (inputSource == 3) {
			DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
			tsId = ds3InStateInfo.getTsId();
		}
		return tsId;
	}

	/**
	 * Normalises the output list to exactly one entry and reads the output mode; a failed read of
	 * -1 falls back to 1, QAM. It stores the mode on the entry and refreshes the matching QAM or
	 * COFDM info; any other mode leaves both untouched.
	 */
	private void getModulationOutputInfo() {
		try {
			logger.info("get 3000TM plus Output Info");
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			int deviceType = getDeviceType();
			modulationOutInfoBean.setDeviceType(deviceType);
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean
					.getModulationOutputInfos();
			// A newly created list reaches the bean only through the setter at the end of the try.
			if(modulationOutputInfos == null)
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
			ModulationOutputInfo modulationOutputInfo;
			if(modulationOutputInfos.size() != 1){
				modulationOutputInfos.removeAllElements();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
				modulationOutputInfos.trimToSize();
			}else{
				modulationOutputInfo = modulationOutputInfos.elementAt(0);
			}
			outputMode = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			if (outputMode == -1)
				outputMode = 1;
			modulationOutputInfo.setOutputMode(outputMode);
			switch (outputMode) {
			case 1:
				QamOutputInfo qamOutputInfo = modulationOutputInfo
						.getQamOutputInfo();
				if(qamOutputInfo == null)
					qamOutputInfo = new QamOutputInfo();
				getQamOutputInfo(qamOutputInfo);
				modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
				break;
			case 2:
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
						.getCofdmOutputInfo();
				if(cofdmOutputInfo == null)
					cofdmOutputInfo = new CofdmOutputInfo();
				getCOFDMOutputInfo(cofdmOutputInfo);
				modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
				break;
			}
			modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the COFDM settings back from the objects that sendCofdmOutInfo writes. ASI output
	 * modes other than -1, 0 and 1 are stored as 0. The total rate is computed by
	 * Utility.OutputRate_T from bandwidth, order, FEC and guard interval, not read. Entry 1 gets
	 * the total and valid rates, and entry 0 only the total. This path does not refresh the ASI
	 * output status.
	 */
	private void getCOFDMOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		try {
			int validBitRate = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			cofdmOutputInfo.setValidBitRate(validBitRate);
			int qamOrder = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			cofdmOutputInfo.setQamOrder(qamOrder);
			int fec = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			cofdmOutputInfo.setFec(fec);
			int bandWidths = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			cofdmOutputInfo.setBandWidths(bandWidths);
			int modulation = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			cofdmOutputInfo.setModulation(modulation);
			int spec = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
			cofdmOutputInfo.setSpec(spec);
			int status = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			cofdmOutputInfo.setStatus(status);
			int guardInterval = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			cofdmOutputInfo.setGuardInterval(guardInterval);
			int rfFrquency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			cofdmOutputInfo.setRfFrequency(rfFrquency);
			int rfAttenuation = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			cofdmOutputInfo.setRfAttenuation(rfAttenuation);
			int ds3Protocol = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
			cofdmOutputInfo.setDs3Protocol(ds3Protocol);
			int asiOutMode = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			if (asiOutMode != -1 && asiOutMode != 0 && asiOutMode != 1) {
				asiOutMode = 0;
			}
			cofdmOutputInfo.setAsiOutMode(asiOutMode);
			int totalBitRate = Utility.getInstance().OutputRate_T(bandWidths,
					qamOrder, fec, guardInterval);
			cofdmOutputInfo.setTotalBitRate(totalBitRate);

			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			muxOutInfo.setOutTotalBitRate(totalBitRate);
			muxOutInfo.setOutValidBitRate(validBitRate);
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			muxOutInfo.setOutTotalBitRate(totalBitRate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the QAM settings back from the objects that sendQamOutInfo writes. The DS3 protocol is
	 * read only for tuner types 0, 2 and 12; otherwise the stored value stays. The total rate
	 * comes from Utility.OutputRate_C, using the constellation, the symbol rate and bit 0 of the
	 * package length. Entry 1 gets the total and valid rates, and entry 0 the total.
	 */
	private void getQamOutputInfo(QamOutputInfo qamOutputInfo) {
		try {
			int qamNumber = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			qamOutputInfo.setConstellation(qamNumber);
			int iqInversion = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			qamOutputInfo.setIqInversion(iqInversion);
			int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			qamOutputInfo.setSymbolRate(symbolRate);
			int modulation = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			qamOutputInfo.setModulation(modulation);
			int status = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			qamOutputInfo.setStatus(status);
			int rfFrquency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			qamOutputInfo.setRfFrequency(rfFrquency);
			int rfAttenuation = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			qamOutputInfo.setRfAttenuation(rfAttenuation);
			if ((this.tunerType == 2) || (this.tunerType == 0)
					|| (this.tunerType == 12)) {
				int ds3Protocol = this
						.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				qamOutputInfo.setDs3Protocol(ds3Protocol);
			}
			int asiOutMode = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			qamOutputInfo.setAsiOutMode(asiOutMode);
			int validBitRate = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			qamOutputInfo.setValidBitRate(validBitRate);

			int outPackageLength = this
					.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			int totalBitRate = Utility.getInstance().OutputRate_C(
					qamNumber, symbolRate, outPackageLength & 1);

			qamOutputInfo.setTotalBitRate(totalBitRate);
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			muxOutInfo.setOutTotalBitRate(totalBitRate);
			muxOutInfo.setOutValidBitRate(validBitRate);
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			muxOutInfo.setOutTotalBitRate(totalBitRate);


			// Runs last because mode 0 copies the entry 1 rates set just above, and modes 1 and 2
			// copy the input rates stored by the status readers.
			getAsiOutputStatusInfo(asiOutMode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refreshes the polling settings, then parses the unit-name buffer, versions, network settings
	 * and trap addresses. On device type 1201 the trap address is read as a plain IP, and on the
	 * other listed types as the count-prefixed buffer that trapIPBytes builds; unlisted types skip
	 * trap addresses. Any exception, such as a display-mode byte that is not a digit, is printed
	 * and ends the method early.
	 */
	private void getSystemInfo() {
		try {
			logger.info("get 3000TM plus System Info");
			getStatusSettingInfo();
			String trapIp;

			TM3000PlusSystemInfoBean systemInfoBean = getSystemInfoBean();
			int deviceType = getDeviceType();

			systemInfoBean.setDeviceType(deviceType);
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");

			// A buffer longer than 28 bytes holds the unit name in bytes 0 to 23 and the serial
			// number from byte 28. A 53-byte buffer also ends with the display mode digit, so its
			// serial spans bytes 28 to 51 (53 - 29 = 24 bytes) instead of running to the end.
			if (buffer != null && buffer.length > 28) {
				if (buffer.length == 53) {
					char tempMode = (char) buffer[52];
					int displayMode = Integer
							.parseInt(String.valueOf(tempMode));
					systemInfoBean.setDisplayMode(displayMode);
				}
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer, 0, temp_unitName, 0, 24);
				String unitName = new String(temp_unitName);
				systemInfoBean.setUnitName(unitName.trim());

				byte[] temp_sn = null;
				if (buffer.length == 53) {
					temp_sn = new byte[buffer.length - 24 - 5];
					System.arraycopy(buffer, 28, temp_sn, 0,
							buffer.length - 24 - 5);
				} else {
					temp_sn = new byte[buffer.length - 24 - 4];
					System.arraycopy(buffer, 28, temp_sn, 0,
							buffer.length - 24 - 4);
				}
				String serialNumber = new String(temp_sn);
				systemInfoBean.setSerialNumber(serialNumber.trim());
			} else if (buffer != null) {
				String unitName = new String(buffer);
				systemInfoBean.setUnitName(unitName.trim());
				String serialNumber = this
						.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");

				systemInfoBean.setSerialNumber(serialNumber.trim());
			}

			String fpgaVersion = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			String qamVersion = this
					.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
			systemInfoBean.setQamVersion(qamVersion);

			String deviceIp = this
					.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask = this
					.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			String gateway = this
					.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			String macAddress = this
					.getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			switch (deviceType) {
			case 1201:
				trapIp = this
						.getIpAddressParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
				systemInfoBean.setTrapIp(trapIp);
				break;
			case 1151:
			case 1152:
			case 1153:
			case 1154:
			case 1155:
			case 1156:
			case 1211:
				byte[] trapIpByt = this
						.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");

				// Counts 1 to 3 in byte 0 take the addresses from bytes 1 to 4, 5 to 8 and 9 to
				// 12. Any other count sets no address, but the forward list below is still built.
				int[] trapIpInt = Translate.BuffertoInt(trapIpByt);
				if (trapIpByt.length != 0) {
					systemInfoBean.setSumTrapIp(trapIpInt[0]);
					if (trapIpInt[0] == 1) {
						systemInfoBean.setTrapIp(trapIpInt[1] + "."
								+ trapIpInt[2] + "." + trapIpInt[3] + "."
								+ trapIpInt[4]);
					} else if (trapIpInt[0] == 2) {
						systemInfoBean.setTrapIp(trapIpInt[1] + "."
								+ trapIpInt[2] + "." + trapIpInt[3] + "."
								+ trapIpInt[4]);
						systemInfoBean.setTrapIp2(trapIpInt[5] + "."
								+ trapIpInt[6] + "." + trapIpInt[7] + "."
								+ trapIpInt[8]);
					} else if (trapIpInt[0] == 3) {
						systemInfoBean.setTrapIp(trapIpInt[1] + "."
								+ trapIpInt[2] + "." + trapIpInt[3] + "."
								+ trapIpInt[4]);
						systemInfoBean.setTrapIp2(trapIpInt[5] + "."
								+ trapIpInt[6] + "." + trapIpInt[7] + "."
								+ trapIpInt[8]);
						systemInfoBean.setTrapIp3(trapIpInt[9] + "."
								+ trapIpInt[10] + "." + trapIpInt[11] + "."
								+ trapIpInt[12]);
					}

					deviceBean = new TrapIpDeviceBean();
					List<String> tempList = new ArrayList<String>();
					String str;
					// Byte 13 gives how many forwarded addresses follow from byte 14. Example: a
					// count of 2 runs i = 14 and i = 18 while i < 13 + 8 + 1 = 22, yielding two
					// addresses. A value of 0xff clears the flag; a 0, or an array of exactly 17
					// entries, sets the flag with an empty list. Arrays of 13 entries or fewer
					// leave the flag unchanged.
					if (trapIpInt.length > 13) {
						if (trapIpInt[13] != 0
								&& trapIpInt.length != 17
								&& trapIpByt[13] != (byte) 0xff) {

							for (int i = 14; i < (13 + trapIpInt[13] * 4 + 1); i = i + 4) {
								str = trapIpInt[i] + "." + trapIpInt[i + 1]
										+ "." + trapIpInt[i + 2] + "."
										+ trapIpInt[i + 3];
								tempList.add(str);
							}

							systemInfoBean.setFlagtrapIp(true);
						} else if (trapIpByt[13] == (byte) 0xff) {
							systemInfoBean.setFlagtrapIp(false);
						} else {
							systemInfoBean.setFlagtrapIp(true);
						}
					}
					deviceBean.setTrapIpList(tempList);
					systemInfoBean.setDeviceBean(deviceBean);
				}

				// In display modes 0 and 1 the system bean also keeps the RF frequency and
				// attenuation, the same values that sendQamOutInfo copies there on device type
				// 1211.
				int displayMode = systemInfoBean.getDisplayMode();
				switch (displayMode) {
				case 0:
				case 1:
					int rfFrquency = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
					systemInfoBean.setRfFrquency(rfFrquency);
					int rfAttenuation = this
							.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
					systemInfoBean.setRfAttenuation(rfAttenuation);
					break;
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the inherited input state, empties or creates the input program list, and refills it
	 * for the input source stored by getInputInfo. A newly created list reaches the bean through
	 * fillInputProgramInfosBy.
	 */
	private void initInProgramInfo() {
		clearInInfos();
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean
				.getInProgramInfos();
		if (inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		} else {
			inProgramInfos.removeAllElements();
		}

		int inputSource = muxInfoBean.getInputSource();
		fillInputProgramInfosBy(inputSource, inProgramInfos);
	}

	/**
	 * Maps tuner type and input source to the input channels whose SI is parsed. Tuner types 0, 2
	 * and 12 use channel 1 for source 1, channel 3 for source 3, and both for source 6. Types 1, 3
	 * to 7 and 13 to 16 use channel 0 for source 0, channel 1 for source 1, and channels 1 and 0
	 * for source 4. Any other pair, including tuner type 11, adds nothing. Programs are appended
	 * to the given list, while the TS header list is replaced.
	 */
	private void fillInputProgramInfosBy(int inputSource,
			Vector<ProgramListBean> inProgramInfos) {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>();
		SIModel si = null;
		switch (tunerType) {
		case 0:
		case 2:
		case 12:
			switch (inputSource) {
			case 1:
				int channel = 1;
				// Each channel's SI model feeds both the program list, tagged "In", and one TS
				// header entry; a null model adds no header.
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				TSTableheaderInfo tsTableHeaderInfo = getTsTableHeaderInfo(si,
						channel);

				if (tsTableHeaderInfo != null)
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);

				break;
			case 3:
				channel = 3;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);
				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}
				break;
			case 6:
				channel = 1;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}

				channel = 3;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);

				if (tsTableHeaderInfo != null)
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);

				break;
			default:
				break;
			}
			break;
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 13:
		case 14:
		case 15:
		case 16:
			switch (inputSource) {
			case 0:
				int channel = 0;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				TSTableheaderInfo tsTableHeaderInfo = getTsTableHeaderInfo(si,
						channel);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}

				break;
			case 1:
				channel = 1;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}

				break;
			case 4:
				channel = 1;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}

				channel = 0;
				si = chnMdlBuilder.initSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si,
						inProgramInfos, "In");
				tsTableHeaderInfo = getTsTableHeaderInfo(si, channel);

				if (tsTableHeaderInfo != null) {
					tsTableHeaderInfos.addElement(tsTableHeaderInfo);
				}
			}
			break;
		}

		tsTableHeaderInfos.trimToSize();
		inProgramInfos.trimToSize();
		muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	/**
	 * Builds the header from the PAT TS id, the SDT original network id, and the channel name that
	 * TM3000PlusChannelPNMapping gives for this channel and the current tuner type. A null SI
	 * gives null.
	 */
	private TSTableheaderInfo getTsTableHeaderInfo(SIModel si, int channel) {
		if (si != null) {
			String channelStr = TM3000PlusChannelPNMapping.getInstance()
					.getChannelName(channel, tunerType);
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(
					si.getPata().getTransport_stream_id(),
					si.getSdta().getOriginal_network_id(),
					channelStr);
			return tsTableHeaderInfo;
		}
		return null;
	}

	/**
	 * The order matters: SI outputs are cleared, the two mux output entries are ensured, the
	 * filters and output programs are read and reconciled against the input lists filled earlier,
	 * and the handlers get references to the result. An exception skips the remaining steps.
	 */
	private void initOutProgramInfo() {
		try {
			clearSiOuts();
			initMuxOutInfos();
			getFilterAndOutProgramInfos();
			disposeOutProgramInfos();
			setReference4Mux();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Keeps exactly two mux output entries, built with 1 and then 0, which getMuxOutInfoBy fetches
	 * by those values everywhere here. Any other size, including a leftover single entry, rebuilds
	 * both and drops their program data.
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

	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}

	/**
	 * Chooses the mux output entry by device type. For 1211 it goes by work mode, read from the
	 * device and falling back first to the cached mode, then to 1; 1201 uses entry 0, and 1151 to
	 * 1156 use entry 1. Other device types, or a 1211 mode other than 0 or 1, select no entry, and
	 * the dereference below throws into the caller's catch. The method then loads the PN and PID
	 * filters, decodes the output NIT and BAT into the mux bean, and fills the output program list
	 * tagged "Muxed".
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		int deviceType = getDeviceType();
		MuxOutInfo muxOutInfo = null;
		int workMode;
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (deviceType == 1211) {
			workMode = getMuxMode();
			if (workMode == -1) {
				int tmpWorkMode = muxInfoBean.getWorkMode();
				if (tmpWorkMode == -1)
					workMode = 1;
				else {
					workMode = tmpWorkMode;
				}
			}
			muxInfoBean.setWorkMode(workMode);
			if (workMode == 1) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			} else if (workMode == 0) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			}
		} else if (deviceType == 1201) {
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
		} else if ((deviceType == 1151) || (deviceType == 1152)
				|| (deviceType == 1155) || (deviceType == 1154)
				|| (deviceType == 1153) || (deviceType == 1156)) {
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
		}
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
				.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo
				.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo
				.getFilterPids();
		chnMdlBuilder.filterGeter(4);
		programDispose4GetIF.fillFilterPns(filterPns);
		programDispose4GetIF.fillFilterPids(filterPids);
		SIModel si = chnMdlBuilder.initSiOutModel(outChannel);
		muxInfoBean.setNitActualTable(decoderNitActual(si.getNita()));
		muxInfoBean.setBatActualTable(decoderBat(si.getBatSection()));
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo
				.getOutProgramInfos();
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,
				"Muxed");
		getOutTableHeaderInfosBy(outChannel);
	}

	/**
	 * Selects the entry the same way as the method above, but from the cached work mode that
	 * method just stored. It then copies the output TS id and original network id held by the get
	 * handler into that entry's header.
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		int deviceType = getDeviceType();
		MuxOutInfo muxOutInfo = null;
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (deviceType == 1211) {
			int workMode = muxInfoBean.getWorkMode();
			if (workMode == 1) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			} else if (workMode == 0) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			}
		} else if (deviceType == 1201) {
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
		} else if ((deviceType == 1151) || (deviceType == 1152)
				|| (deviceType == 1155) || (deviceType == 1154)
				|| (deviceType == 1153) || (deviceType == 1156)) {
			muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
		}
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo
				.getMuxOutTableHeaderInfo();
		int tsId = programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);
		int originalNetworkId = programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}

	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}

	/**
	 * Reconciles the stored output program lists with the current filters and inputs. The input
	 * source is read fresh from the device, not from the bean. On device 1211, any work mode other
	 * than 1 selects entry 0.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		try {
			int deviceType = getDeviceType();
			MuxOutInfo muxOutInfo = null;
			int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			int multiplexer = muxInfoBean.getMultiplexer();
			int workMode = muxInfoBean.getWorkMode();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			if (deviceType == 1211) {
				if (workMode == 1) {
					muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
				} else {
					muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
				}
			} else if (deviceType == 1201) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 0);
			} else if ((deviceType == 1151) || (deviceType == 1152)
					|| (deviceType == 1155) || (deviceType == 1154)
					|| (deviceType == 1153) || (deviceType == 1156)) {
				muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			}
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
					.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outputProgramInfos = muxOutChnProgramInfo
					.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPnInfos = muxOutChnProgramInfo
					.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo
					.getFilterPids();

			clearUpFilterTables(filterPnInfos, filterPidInfos);
			AgentPIDInfoMapping pidInfo;
			AgentPNInfoMapping pnInfo;
			int channel;
			// With multiplexer value 1 and work mode 1, every PID filter is dropped; the PN
			// filters below are pruned by input source in both cases.
			if ((multiplexer == 1)
					&& (workMode == 1)) {
				// Walking from the end lets remove(i) run without shifting entries that have not
				// been visited yet.
				for (int i = filterPidInfos.size() - 1; i >= 0; i--) {
					filterPidInfos.remove(i);
				}
			} else {
				// Drop filter entries that belong to channels not covered by the input source
				for (int i = filterPidInfos.size() - 1; i >= 0; i--) {
					pidInfo = filterPidInfos.elementAt(i);
					channel = pidInfo.getChannel();
					// Source 0 keeps channel 0, 1 keeps 1, 3 keeps 3, 4 keeps 0 and 1, and 6 keeps
					// 1 and 3, matching the channels that fillInputProgramInfosBy reads; any other
					// source keeps every entry. Example: source 4 with channels 0, 2, 1, 3 keeps 0
					// and 1.
					switch (inputSource) {
					case 0:
						if ((channel != 1)
								&& (channel != 2)
								&& (channel != 3))
							break;
						filterPidInfos.remove(i);
						break;
					case 1:
						if ((channel != 0)
								&& (channel != 2)
								&& (channel != 3))
							break;
						filterPidInfos.remove(i);
						break;
					case 3:
						if ((channel != 0)
								&& (channel != 2)
								&& (channel != 1))
							break;
						filterPidInfos.remove(i);
						break;
					case 4:
						if ((channel != 2)
								&& (channel != 3))
							break;
						filterPidInfos.remove(i);
						break;
					case 6:
						if ((channel != 0)
								&& (channel != 2))
							break;
						filterPidInfos.remove(i);
					}
				}
			}
			// PN filters use the same source-to-channel table, also walked from the end.
			for (int j = filterPnInfos.size() - 1; j >= 0; j--) {
				pnInfo = filterPnInfos.elementAt(j);
				channel = pnInfo.getChannel();
				switch (inputSource) {
				case 0:
					if ((channel != 1)
							&& (channel != 2)
							&& (channel != 3))
						break;
					filterPnInfos.remove(j);
					break;
				case 1:
					if ((channel != 0)
							&& (channel != 2)
							&& (channel != 3))
						break;
					filterPnInfos.remove(j);
					break;
				case 3:
					if ((channel != 0)
							&& (channel != 2)
							&& (channel != 1))
						break;
					filterPnInfos.remove(j);
					break;
				case 4:
					if ((channel != 2)
							&& (channel != 3))
						break;
					filterPnInfos.remove(j);
					break;
				case 6:
					if ((channel != 0)
							&& (channel != 2))
						break;
					filterPnInfos.remove(j);
				}
			}
			// These handler calls run in a fixed order on the same output list, and
			// addUsedPnsAndPids comes after all of them, working on the final list. The PID filter
			// cleanup runs only in work mode 1.
			programDispose4GetIF.getOldPnFromFilter(outputProgramInfos,
					filterPnInfos);
			programDispose4GetIF.getOldPidFromFilter(outputProgramInfos,
					filterPidInfos);
			programDispose4GetIF.getOldPidFromInProgramInfos(outputProgramInfos,
					muxInfoBean.getInProgramInfos());
			clearUpOutputProgramInfos(outputProgramInfos);

			if (workMode == 1) {
				clearUpFilterPidInfos(filterPidInfos);
			}

			disposeServiceInfo4MuxOut(outChannel, muxInfoBean
					.getInProgramInfos(), muxOutInfo);
			programDispose4GetIF.clearUpEmmPidInfos(outputProgramInfos);
			programDispose4GetIF.fillOldValue4PmtTable(outputProgramInfos);
			Vector<AgentPNInfoMapping> usedPnInfos = muxOutChnProgramInfo
					.getUsedPns();
			Vector<AgentPIDInfoMapping> usedPidInfos = muxOutChnProgramInfo
					.getUsedPids();
			programDispose4GetIF.addUsedPnsAndPids(outputProgramInfos,
					usedPnInfos, usedPidInfos);
			filterPnInfos.trimToSize();
			filterPidInfos.trimToSize();
			outputProgramInfos.trimToSize();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects each entry's program info in list order (entry 1, then entry 0, after
	 * initMuxOutInfos) and hands that list to the edit handler and the entries to ProgramChoose,
	 * so both work on the same objects the mux bean holds.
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
	 * Same as initInProgramInfo, but for an explicit source, and it expects the bean to already
	 * have an input list; a null list throws and the exception is printed.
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as initOutProgramInfo without initMuxOutInfos, so the two mux output entries must
	 * already exist from an earlier reload.
	 */
	private void refreshOutputProgramInfos() {
		try {
			clearSiOuts();
			getFilterAndOutProgramInfos();
			disposeOutProgramInfos();
			setReference4Mux();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes 1111 to the command object, waits 500 ms, then rereads the multiplexer value into the
	 * bean. Returns 1, or -1 after printing an exception; its only caller ignores the result.
	 */
	private int sendMultiplexerInjunction() {
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			sendIntegerToAgent(1111, "1.3.6.1.4.1.1070.3.1.1.102.2.11.0");
			sleep(500);
			int multiplex = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * The S, C, T and S2 tuner setters end by writing command 1010 here.
	 */
	private void sendCommand(int command) {
		sendIntegerToAgent(command, "1.3.6.1.4.1.1070.3.1.1.102.2.11.0");
	}

	/**
	 * Only device 1211 in work mode 0, and device 1201, empty the cached input lists and entry 0's
	 * PID filters. The lists stay empty until refreshMuxInfo or a reload fills them again.
	 */
	private void updateMuxInfo() {
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 1211:
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			int workMode = muxInfoBean.getWorkMode();
			switch (workMode) {
			case 0:
				updateMuxInputInfo();
				updateMuxOutputInfo();
				break;
			case 1:
				break;
			}
			break;
		case 1201:
			updateMuxInputInfo();
			updateMuxOutputInfo();
			break;
		}
	}

	/**
	 * Empties the bean's own vectors in place and sets them back, so anything holding those
	 * vectors sees them empty too.
	 */
	private void updateMuxInputInfo() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<TSTableheaderInfo> tsTableHeaderInfos = muxInfoBean
				.getTsTableHeaderInfos();
		tsTableHeaderInfos.removeAllElements();
		tsTableHeaderInfos.trimToSize();

		Vector<ProgramListBean> inputProgramInfos = muxInfoBean
				.getInProgramInfos();
		inputProgramInfos.removeAllElements();
		inputProgramInfos.trimToSize();

		muxInfoBean.setTsTableHeaderInfos(tsTableHeaderInfos);
		muxInfoBean.setInProgramInfos(inputProgramInfos);
	}

	/**
	 * Drops every PID filter of mux output entry 0 in place.
	 */
	private void updateMuxOutputInfo() {

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutputInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutputInfo = getMuxOutInfoBy(muxOutputInfos, 0);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutputInfo
				.getMuxOutChnProgramInfo();

		Vector<AgentPIDInfoMapping> filterPidInfos = muxOutChnProgramInfo
				.getFilterPids();
		filterPidInfos.removeAllElements();

		muxInfoBean.setMuxOutInfos(muxOutputInfos);
	}

	// Layout: byte 0 trap IP count, bytes 1-12 trap IPs, byte 13 count of
	// forwarded IPs (0xff when disabled), then the forwarded IPs
	private byte[] trapIPBytes(String deviceIp, String ip1, String ip2,
			String ip3, byte count, HashMap<String, List<String>> ips,
			boolean tempAlarm) {

		// The buffer is 14 bytes plus 4 per forwarded address; forwarded addresses count only when
		// ips is non-empty, tempAlarm is set, and the device IP has an entry. Example: count 2,
		// tempAlarm on and two forwarded addresses give 22 bytes: byte 0 = 2, bytes 1 to 8 the two
		// trap addresses, bytes 9 to 12 zero, byte 13 = 2, and bytes 14 to 21 the forwarded
		// addresses.
		int n = 0;
		if (!ips.isEmpty()) {
			if (tempAlarm && ips.containsKey(deviceIp)) {
				n = ips.get(deviceIp).size() * 4;
			}
		}
		byte[] byt = new byte[13 + n + 1];

		String str = "";
		String[] stringIP = new String[14];
		byte sum = 0;
		String strIP = "";
		if (count == 1) {
			strIP = ip1;
		}
		if (count == 2) {
			strIP = ip1 + "." + ip2;
		}

		if (count == 3) {
			strIP = ip1 + "." + ip2 + "." + ip3;
		}

		stringIP = strIP.split("\\.");

		byt[0] = (byte) (count & 0xff);
		// Each octet string becomes one byte through intToByte, filling as many bytes as the
		// joined addresses have octets.
		for (int i = 1; i < stringIP.length + 1; i++) {
			byt[i] = intToByte(Integer.valueOf(stringIP[i - 1]));
		}
		// When the device IP has an entry, tempAlarm on writes the list size to byte 13 and the
		// addresses from byte 14, while tempAlarm off writes 0xff. Without an entry, 0xff is
		// written only when tempAlarm is off; otherwise byte 13 stays 0.
		if (ips.containsKey(deviceIp)) {
			List<String> list = ips.get(deviceIp);
			if (!list.isEmpty()) {
				for (String s : list) {
					str += s + ".";
					sum++;
				}

			}
			if (tempAlarm) {
				byt[13] = (byte) (sum & 0xff);
				String[] string = str.trim().split("\\.");

				if (string[0] == "") {
					return byt;
				}

				for (int i = 14; i < string.length + 14; i++) {
					byt[i] = intToByte(Integer.valueOf(string[i - 14]));
				}
			} else {
				byt[13] = (byte) 255;
			}
		} else {
			if (!tempAlarm) {
				byt[13] = (byte) 255;
			}
		}

		return byt;
	}

	/**
	 * Values above 127 are stored as in - 256, so 192 becomes -64, the byte with bit pattern 0xC0.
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

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return programDispose4EditIF;
	}

	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}

	/**
	 * Index 0 is the slot that initBeans fills with the state bean; the four accessors below use
	 * indexes 1 to 4 the same way, so their casts depend on that registration order.
	 */
	public TM3000PlusStateInfoBean getStateInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (TM3000PlusStateInfoBean) agentContentModel
				.getContentBeanAt(0);
	}

	public TM3000PlusInputInfoBean getInputInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (TM3000PlusInputInfoBean) agentContentModel
				.getContentBeanAt(1);
	}

	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (TM3000PlusMuxInfoBean) agentContentModel
				.getContentBeanAt(2);
	}

	public TM3000PlusModulationOutInfoBean getModulationOutInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (TM3000PlusModulationOutInfoBean) agentContentModel
				.getContentBeanAt(3);
	}

	public TM3000PlusSystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModel = agent.getContentModel();
		return (TM3000PlusSystemInfoBean) agentContentModel
				.getContentBeanAt(4);
	}

	/**
	 * Little-endian, with byte 0 the lowest. Example: 300 gives {44, 1, 0, 0}, and -1 gives four
	 * 0xff bytes.
	 */
	private byte[] getIntToFourByte(int num) {
		byte[] buffer = new byte[4];

		buffer[0] = (byte) (num & 255);
		buffer[1] = (byte) ((num >> 8) & 255);
		buffer[2] = (byte) ((num >> 16) & 255);

		buffer[3] = (byte) ((num >> 24) & 255);

		return buffer;
	}

	/**
	 * Validates the TS id and returns any nonzero result. It then writes the TS id and package
	 * length and records both on mux output entry 1. When tsId is null nothing is written, and the
	 * entry's TS id becomes -1.
	 */
	private int sendMuxTsIdPackageLength(String tsId, int packageLength) {
		int s = ((ValidateTM3000PlusValues) validatePara)
				.validateTMPrimaryInfoType(tsId);
		if (s != 0) {
			return s;
		}
		try {
			int id = -1;
			if (tsId != null) {
				id = Integer.parseInt(tsId);
				sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.2.1.3.0");
				sendIntegerToAgent(packageLength,
						"1.3.6.1.4.1.1070.3.2.1.2.0");
			}
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1);
			muxOutInfo.getMuxOutTableHeaderInfo().setTsId(id);
			muxOutInfo.setPackageLength(packageLength);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Starts a null multiplex on outChannel through the multiplex interface.
	 */
	private void clearInfos(Vector<AgentPIDInfoMapping> filterPids,
			int outChannel, int channel) {
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

		multiplexIF.startNullMultiplex(outChannel);
	}

	/**
	 * Sends the given PID filter list for the given source; sendWorkMode passes an empty list.
	 */
	private void clearInfosMapping(Vector<AgentPIDInfoMapping> filterPids,
			int source) {
		ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();

		multiplexIF.sendFilterPid43000TM(filterPids, source);
	}

	/**
	 * Returns the code set by setTunerType, which is 0 until the first getData.
	 */
	public int getTunerType() {
		return tunerType;
	}

	/**
	 * Assigns fixed codes per device type: 1151 → 11, 1152 to 1154 → 13 to 15, 1156 → 16, 1155 →
	 * 12, and 1201 → 0. Device type 1211 reads its code from the device. Unlisted types keep the
	 * previous value. The code is then copied to the state, input, mux and modulation beans, but
	 * not to the system bean.
	 */
	private void setTunerType() {

		int deviceType = this.getDeviceType();
		switch (deviceType) {
		case 1151:
			tunerType = 11;
			break;
		case 1152:
			tunerType = 13;
			break;
		case 1153:
			tunerType = 14;
			break;
		case 1154:
			tunerType = 15;
			break;
		case 1156:
			tunerType = 16;
			break;
		case 1155:
			tunerType = 12;
			break;
		case 1201:
			tunerType = 0;
			break;
		case 1211:
			tunerType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
		}

		TM3000PlusStateInfoBean statusInfoBean = getStateInfoBean();
		statusInfoBean.setTunerType(tunerType);
		TM3000PlusInputInfoBean inputInfoBean = getInputInfoBean();
		inputInfoBean.setInputType(tunerType);
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setInputType(tunerType);
		TM3000PlusModulationOutInfoBean modulationOutputInfoBean = getModulationOutInfoBean();
		modulationOutputInfoBean.setInputType(tunerType);

	}
}
