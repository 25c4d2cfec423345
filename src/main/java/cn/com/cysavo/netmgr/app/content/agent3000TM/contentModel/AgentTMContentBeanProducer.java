/*
 * Keeps the content beans of a TM3000-family agent in step with the device by reading and writing
 * its settings as SNMP integer, string, byte-array and IP values at fixed OIDs. initBeans must run
 * first: it builds the channel-model builder, adds the state, mux, modulation-output and system
 * beans in the order that getContentBeanAt(0..2) expects, and wires the program-handling helpers.
 * getData and getDataWithProgress then read status, input, TS-output, modulation-output and system
 * values, and build the input and output program lists from the PAT, SDT and PMT tables and the
 * PN/PID filters held by the channel model. Each sink method validates user input, writes it to
 * the device, and only after every write succeeds mirrors the values into the beans. actionFlag is
 * 1 during multi-step operations, so getStatus skips its periodic input poll while one is running.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.ValidateSDTValue;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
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
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.TM3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ValidateAgentTMValues;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ValidateTM3000Values;
import cn.com.cysavo.netmgr.app.content.agent3000TM.tsdump.AgentTMChnMdlBuilder;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class AgentTMContentBeanProducer extends TMContentBeanProducer {
	/**
	 * PropertySet singleton used to look up the localized title and text of the warning dialog in
	 * applySDTInfos.
	 */
	private PropertySet languageSet = null;
	/**
	 * Created in initBeans and only handed out through getCaTagDisposeIF; it stays null until
	 * initBeans has run.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;
	/**
	 * Set to 1 by showSDTInfos, including when no SI input is present. While it is 1, muxPrograms
	 * skips resending the channel and old-PN list to the net stack, then resets it to 0.
	 */
	private int showSDTFlag = 0;
	
	/**
	 * Last value read from OID .102.2.6 by getInputInfo. Each tuner reader copies it into
	 * TunerInputInfo, and the refreshTuner methods reuse it without reading it again.
	 */
	private int inputType = 0;
	/**
	 * Set by getOutputInfo, with -1 replaced by 1. getStatus1 polls the QAM values when it is 1
	 * and the COFDM values when it is 2, and updates nothing for any other value.
	 */
	private int outputMode = 0;
	/**
	 * Written by getQamOutputInfo or getCOFDMOutputInfo from OID .3.8.
	 * getFilterAndOutProgramInfosBy copies it onto the mux output, so the output info must be read
	 * before the program lists are built.
	 */
	private int validBitRate = 0;
	/**
	 * Total output rate computed by Utility from the modulation parameters. initOutProgramList,
	 * refreshOutputProgramInfos and getFilterAndOutProgramInfosBy copy it onto the mux output as
	 * its out bit rate.
	 */
	private int totalBitRate = 0;
	
	/**
	 * Only the language set is fetched here. Beans, helpers and the channel-model builder remain
	 * unset until initBeans runs, so every other method depends on initBeans having been called.
	 */
	public AgentTMContentBeanProducer() {
		languageSet = PropertySet.getInstance();
	}
	
	public void initBeans(AgentDelegate agent){
		// multiplexIF is taken from the builder, so the builder must be created first. snmpIF is
		// cast to SnmpMgrIFImpl, which the builder requires.
		chnMdlBuilder = new AgentTMChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
		multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		
		// The content model is taken from the agent. The beans added to it below are what the UI
		// reads, and what the getXxxBean accessors return by position.
		agentContentModel = agent.getContentModel();
		
		TM3000StateInfoBean stateInfoBean = new TM3000StateInfoBean(this);
		TM3000MuxInfoBean muxInfoBean = new TM3000MuxInfoBean(this);
		TM3000ModulationOutInfoBean modulationOutInfoBean = new TM3000ModulationOutInfoBean(this);
		
		// The system bean is kept in the inherited field and is also added to the model as the
		// fourth bean. Code here reaches it through the field, not by index.
		this.systemInfoBean = new TM3000SystemInfoBean(this);
		this.systemInfoBean.setAgentId(agent.getId());
		
		// This add order fixes the indexes: state is 0, mux is 1 and modulation output is 2, which
		// getStateInfoBean, getMuxInfoBean and getModulationOutInfoBean rely on.
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(modulationOutInfoBean);
		agentContentModel.addBean(systemInfoBean);
		
		// The program helpers are created here. ProgramHandle4Get is given the builder so it can
		// read filters and SI data, and ProgramChoose is given the channel model. setupRefrence
		// later points both at the mux output lists.
		this.programDispose4EditIF = new ProgramHandle4Edit();
		this.validatePara = ValidateAgentTMValues.getInstance();
		this.validatorSDT = new ValidateSDTValue();
		this.programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get)this.programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		this.programChooseInfoIF = new ProgramChoose();
		((ProgramChoose)programChooseInfoIF).setChannelModel(this.chnMdlBuilder.getChannelModel());
		
		caTagDisposeIF = new CaTagDispose();
	}
	
	/**
	 * The order of steps matters. getInputInfo stores the input source that
	 * initChannelModelandProgramList uses, getOutputInfo sets totalBitRate for initOutProgramList,
	 * and the input program list must exist before output programs are matched against it. An
	 * exception escaping any step skips the steps after it and is only printed.
	 */
	public void getData() {
		try {
			logger.info(" get 3000TM data " + this.agent);
			this.getStatusInfo();
			this.getInputInfo();
			this.getTsOutInfo();
			this.getOutputInfo();
			this.getSystemInfo();
			
			this.initChannelModelandProgramList();
			this.initOutProgramList();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same sequence as getData, but periodic querying is stopped first and getDataTask.setStep is
	 * called after each stage with 2, 2, 1, 1, 2, 2. Nothing here catches exceptions, so a failure
	 * propagates to the caller.
	 */
	public void getDataWithProgress() {
		logger.info(" reload 3000TM data " + this.agent);
		this.stopAutoQuery();
		this.getStatusInfo();
		this.getInputInfo();
		getDataTask.setStep(2);
		this.getTsOutInfo();
		getDataTask.setStep(2);
		this.getOutputInfo();
		getDataTask.setStep(1);
		this.getSystemInfo();
		getDataTask.setStep(1);
		
		this.initChannelModelandProgramList();
		getDataTask.setStep(2);
		this.initOutProgramList();
		getDataTask.setStep(2);
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return programDispose4EditIF;
	}
	
	public CaTagDisposeIF getCaTagDisposeIF() {
		return this.caTagDisposeIF;
	}
	
	/**
	 * Points ProgramChoose at the current mux output vector, so its view follows a vector that the
	 * bean has replaced.
	 */
	public void updateReference() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxInfoBean.getMuxOutInfos());
	}
	
	/**
	 * Periodic poll. While the agent is alive, input rates are read again only when no action has
	 * set actionFlag. When the agent is DEAD, the valid and total rates of all four input states
	 * are zeroed, creating any missing info object, so stale rates are not shown. Any other status
	 * leaves the beans as they are.
	 */
	protected void getStatus() {
		try {
			TM3000StateInfoBean stateInfoBean = this.getStateInfoBean();
			if(agent.getStatus() == AgentDelegate.ALIVE) {
				if(this.actionFlag == 0) {
					this.getStatusInfo();
				}
			}else if(agent.getStatus() == AgentDelegate.DEAD) {
				AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
				if(asiInStateInfo == null) {
					asiInStateInfo = new AsiInStateInfo();
				}
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);
				stateInfoBean.setAsiInStateInfo(asiInStateInfo);
				
				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
				if(tunerInStateInfo == null) {
					tunerInStateInfo = new TunerInStateInfo();
				}
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setTotalBitRate(0);
				stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
				
				DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
				if(ds3InStateInfo == null) {
					ds3InStateInfo = new DS3InStateInfo();
				}
				ds3InStateInfo.setValidBitRate(0);
				ds3InStateInfo.setTotalBitRate(0);
				stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
				
				SPIInStateInfo spiInStateInfo = stateInfoBean.getSpiInStateInfo();
				if(spiInStateInfo == null) {
					spiInStateInfo = new SPIInStateInfo();
				}
				spiInStateInfo.setValidBitRate(0);
				spiInStateInfo.setTotalBitRate(0);
				stateInfoBean.setSpiInStateInfo(spiInStateInfo);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * A non-zero code from validateTunerSInfoType is returned unchanged and nothing is sent.
	 * Otherwise the IF, symbol rate, LNB power and 22 kHz values go to .102.2.1 to .2.4 in that
	 * order. A failure returns -1 and leaves the bean untouched, while writes already sent stay on
	 * the device.
	 */
	public int sinkInputNoHas_MainChannel_Tuner_S_Info(String tunerIF, String tunerSR, int tunerPower, int tuner22KHz) {
		int result = ((ValidateAgentTMValues)validatePara).validateTunerSInfoType(tunerIF, tunerSR);
		if(result != 0) {
			return result;
		}
		logger.info("tunerIF = " + tunerIF);
		logger.info("tunerSR = " + tunerSR);
		logger.info("tunerPower = " + tunerPower);
		logger.info("tuner22KHz = " + tuner22KHz);
		
		// These -1 placeholders are only kept when the try block fails, and in that case the
		// method returns -1 before they are used.
		int interFreq = -1;
		int sr = -1;
		
		try {
			interFreq = stringToInt(tunerIF);
			// The intermediate frequency is written to the .2.1 OID, the same one getTunerSInfo
			// reads it from.
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");

			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		// A fresh TunerInputInfo holding only the S-tuner part replaces the bean's whole tuner
		// info, so previously stored C, T or S2 parts and the input type are not carried over.
		TunerInputInfo info = new TunerInputInfo();
		TunerSInputInfo sinfo = new TunerSInputInfo();
		sinfo.setIntermediateFrequency(interFreq);
		sinfo.setSymbolRate(sr);
		sinfo.setLnbVoltage(tunerPower);
		sinfo.setLnb22KHz(tuner22KHz);
		info.setTunerSInfo(sinfo);
		
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		muxInfoBean.setTunerInputInfo(info);
		// result is always 0 here, because a non-zero validation code has already returned.
		return result;
	}
	
	/**
	 * No validation is done. Unlike the S-only variant, the satellite frequency goes to .2.1 and
	 * the tuner IF to .2.5, matching getTunerS2SamsungInfo, which reads satellite frequency from
	 * .2.1 and LNB frequency from .2.5. A failure while parsing or sending returns -1.
	 */
	public int sinkInputHas_MainChannel_Tuner_S_Info(String tunerIF, String satIF, String tunerSR, int tunerPower, int tuner22KHz) {
		logger.info("tunerIF = " + tunerIF);
		logger.info("tunerSR = " + tunerSR);
		logger.info("tunerPower = " + tunerPower);
		logger.info("tuner22KHz = " + tuner22KHz);
		logger.info("satIF = "+satIF);
		int interFreq = -1;
		int sr = -1;
        int sat = -1;
		try {
			interFreq = stringToInt(tunerIF);
			sat=stringToInt(satIF);
			sendIntegerToAgent(sat, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
	        
			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");

			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
		// Mirrors the written values into a new S2 info, which replaces the bean's whole tuner
		// info. Success always returns 0.
		TunerS2SamsungInputInfo info=new TunerS2SamsungInputInfo();
		info.setSatelliteFrequency(sat);
		info.setLnbFrequency(interFreq);
		info.setSymbolRate(sr);
		info.setLnbVoltage(tunerPower);
		info.setLnb22KHz(tuner22KHz);
		TunerInputInfo tunerinfo=new TunerInputInfo();
		tunerinfo.setTunerS24SamsungInputInfo(info);
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		muxInfoBean.setTunerInputInfo(tunerinfo);
		return 0;
	}
	/**
	 * Writes the input source to .102.1.2 (the OID that getInputInfo and disposePidFilter read),
	 * then the multiplexer value to .102.6.1. If either write fails, the method returns -1 before
	 * the bean changes.
	 */
	public int sinkNo_MainChannel_InputSourceInfo(int inputSource, int multiplexer) {		
		int result = 0;
		logger.info("inputSource = " + inputSource);
		logger.info("Multiplexer = " + multiplexer);
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);
		// The bean stores a two-state value: 0x1111 (4369) becomes 0 and anything else becomes 1,
		// so writing 0 stores 1. getInputInfo and sendMultiplexerInjunction store the raw value
		// read back instead.
		if(multiplexer == 0x0000 + 0x1111) {//如果是0X1111
			muxInfoBean.setMultiplexer(0);
		}else {
			muxInfoBean.setMultiplexer(1);
		}
		
		return result;
	}
	
	/**
	 * Same as sinkNo_MainChannel_InputSourceInfo, plus the main-channel value written to .102.6.2.
	 * The main channel is stored in the bean as given, and the multiplexer is stored in the same
	 * 0/1 form.
	 */
	public int sinkHas_MainChannel_InputSourceInfo(int inputSource, int multiplexer, int mxMainChannel) {		
		int result = 0;
		logger.info("inputSource: " + inputSource);
		logger.info("Multiplexer: " + multiplexer);
		logger.info("mxMainChannel: " + mxMainChannel);
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			
			sendIntegerToAgent(mxMainChannel, "1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		
		muxInfoBean.setInputSource(inputSource);
		
		muxInfoBean.setMxMainChannel(mxMainChannel);
		if(multiplexer == 0x0000 + 0x1111) {//如果是0X1111
			muxInfoBean.setMultiplexer(0);
		}else {
			muxInfoBean.setMultiplexer(1);
		}
		
		return result;
	}
	
	/**
	 * Only the frequency string is validated. The frequency and bandwidth go to .2.1 and .2.2, the
	 * same OIDs the S tuner uses for IF and symbol rate, and getTunerTInfo reads them back from
	 * there.
	 */
	public int sinkInputHas_MainChannel_Tuner_T_Info(String tFrequency, int tBandWidth) {
		int result = ((ValidateAgentTMValues)validatePara).validateTunerTInfoType(tFrequency);
		if(result != 0) {
			return result;
		}
		logger.info("tuner_t_frequency = " + tFrequency);
		logger.info("tuner_t_bandWidth = " + tBandWidth);
		
		int freq = -1;
		
		try {
			freq = stringToInt(tFrequency);
			
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			
			sendIntegerToAgent(tBandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
		// A new TunerInputInfo holding only the T part replaces the bean's tuner info on success.
		TunerTInputInfo tinfo = new TunerTInputInfo();
		tinfo.setBandWidth(tBandWidth);
		tinfo.setFrequency(freq);
		TunerInputInfo info = new TunerInputInfo();
		info.setTunerTInfo(tinfo);
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		muxInfoBean.setTunerInputInfo(info);
		return result;
	}
	
	/**
	 * The constellation number is sent to .7.1 before either string is parsed. A later parse or
	 * send failure therefore returns -1 with the constellation already written. The symbol rate
	 * goes to .7.2 and the RF frequency to .7.3, which getTunerCInfo reads.
	 */
	public int sinkInputHasMainChannel_TunerC_Info(int cQamNumber, String cQamSR, String cQamRF) {
		int result = ((ValidateAgentTMValues)validatePara).validateTunerCInfoType(cQamSR, cQamRF);
		if(result != 0) {
			return result;
		}
		logger.info("tuner_c_qamNumber = " + cQamNumber);
		logger.info("tuner_c_qamSR = " + cQamSR);
		logger.info("tuner_c_qamRF = " + cQamRF);
		
		int sr = -1;
		int freq = -1;
		try {
			sendIntegerToAgent(cQamNumber, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
			
			sr = stringToInt(cQamSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
			
			freq = stringToInt(cQamRF);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
		TunerInputInfo info = new TunerInputInfo();
		TunerCInputInfo cinfo = new TunerCInputInfo();
		cinfo.setCableFrequency(freq);
		cinfo.setConstellation(cQamNumber);
		cinfo.setSymbolRate(sr);
		info.setTunerCInfo(cinfo);
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		muxInfoBean.setTunerInputInfo(info);
		return result;
	}
	
	/**
	 * The packet size goes to .3.2.1.2 and the TS id to .3.2.1.3, the OIDs that getTsOutInfo
	 * reads. The TS id string is parsed again for the bean after both writes succeed.
	 */
	public int sinkPrimaryInfo(int packetSize, String tsID) {
		int result = ((ValidateAgentTMValues)validatePara).validateTMPrimaryInfoType(tsID);
		if(result != 0) {
			return result;
		}
		logger.info("packetSize = " + packetSize);
		logger.info("TS ID = " + tsID);
		try {
			sendIntegerToAgent(packetSize, "1.3.6.1.4.1.1070.3.2.1.2.0");
			sendIntegerToAgent(stringToInt(tsID), "1.3.6.1.4.1.1070.3.2.1.3.0");
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		muxInfoBean.setTsId(stringToInt(tsID));
		muxInfoBean.setPackageLength(packetSize);
		
		return result;
	}
	
	/**
	 * Runs only when the channel model reports at least one SI input. It sends the current output
	 * program list to the net stack as type 4, forces the multiplexer, waits, reads the TS id
	 * again and reloads the type-4 filters. It then updates the output programs' new PNs from the
	 * PN filter. Returns 1 on success and -1 on an exception, always clearing actionFlag.
	 */
	public int showSDTInfos(){
		try{
			
			this.actionFlag = 1;
			TSdumpStack getSection = null;
			AgentChannelModel agtChnMdl = chnMdlBuilder.getChannelModel();
			int n = agtChnMdl.getSiInNum();
			if(n>0) {
				TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
				getSection = chnMdlBuilder.getNetStack();
				// Only the first mux output is used; initMuxOutInfos keeps the vector at exactly
				// one element.
				getSection.sendChannelAndOldPn(4, muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
				sendMultiplexerInjunction();
				try {
					// This fixed 10-second sleep blocks the calling thread before the TS id and
					// filters are read back.
					Thread.sleep(10000);
				} catch(Exception e) {
					e.printStackTrace();
				}
				int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
				muxInfoBean.setTsId(tsId);
				// filterGeter(4) must run before getPnFilter, so that updateOutProgramSids sees
				// the filter just produced by the device.
				getSection.filterGeter(4);
				this.updateOutProgramSids(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos(), 
						getSection.getPnFilter());
			}
			this.actionFlag = 0;
			// The flag is set even when no SI input existed, which makes the next muxPrograms skip
			// its net-stack step.
			showSDTFlag = 1;
			return 1;
		}catch(Exception e){
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * An empty output program list only shows a warning dialog and still returns 0. Otherwise the
	 * output selected by outChannel supplies the table header, filled with the bean's TS id. The
	 * programs and PN filters always come from the first output. -1 means an exception occurred.
	 */
	public int applySDTInfos(int outChannel, boolean isInsertBAT) {
		logger.info("apply SDT Infos");
		try {
			this.actionFlag = 1;
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			if(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().size() <= 0) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else {
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel);
				MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
				// A header created here is used for this call only and is not stored on the mux
				// output.
				if(muxOutTableHeaderInfo == null) {
					muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
				}
				int tsId = muxInfoBean.getTsId();
				muxOutTableHeaderInfo.setTsId(tsId);
				
				// A new holder is built from the first output's program and PN-filter vectors, so
				// applySdtInfos receives no PID filters or used lists.
				MuxOutChnProgramInfo muxOutChnProgramInfo = new MuxOutChnProgramInfo();
				muxOutChnProgramInfo.setOutProgramInfos(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
				muxOutChnProgramInfo.setFilterPns(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPns());
				
				multiplexIF.applySdtInfos(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, isInsertBAT);
			}
			this.actionFlag = 0;
			return 0;
		} catch(Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * When showSDTFlag is 0, the program list is sent to the net stack, status 4 is set, and after
	 * 2 s a 16-byte zero buffer is set as the type-4 bytes. The NIT is always multiplexed, the PID
	 * filters are sent for the bean's input source, and the multiplexer is forced. On an
	 * exception, showSDTFlag keeps its value.
	 */
	public int muxPrograms(String networkId) {
		this.actionFlag = 1;
		try {
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			if(showSDTFlag == 0) {//点了showSDT以后，网络部分不要再去改变
				TSdumpStack getSection = chnMdlBuilder.getNetStack();
				logger.info("tmOutputProgramInfos's size = " + muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().size());
				getSection.sendChannelAndOldPn(4, muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
				
				getSection.setSetStatus(4);
				// A zero-filled 16-byte array, created fresh on each call.
				byte[] tempSection = new byte[16];
				try {
					Thread.sleep(2000);
				} catch(Exception e) {
					e.printStackTrace();
				}
				getSection.setBytes(4, tempSection);
			}
			multiplexIF.MultiplexNit();
	        
	        int inputSource = muxInfoBean.getInputSource();
	        // The PID filters come from the first output, and the input source is the value last
	        // stored in the bean.
	        multiplexIF.sendFilterPid43000TM(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids(), inputSource);
			this.sendMultiplexerInjunction();
			this.showSDTFlag = 0;
			this.actionFlag = 0;
			return 1;
		}catch(Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Returns "success" when the multiplex starts, null when startMultiplex returns -1, and
	 * otherwise whatever sinkMuxOutParameter returned (a validation message, or null on an SNMP
	 * failure). In each case actionFlag ends at 0.
	 */
	public String sinkMuxOutInfos(int outChannel, String tsId, boolean delCa, boolean insertBAT, boolean insertSDT, boolean insertNIT, int packageLength) {
		actionFlag=1;
		String s = sinkMuxOutParameter(tsId, packageLength);//此为将设备的系统配置信息表中的TSID、Package_Length写入(snmp)设备
		if("success".equals(s)==false){
			actionFlag=0;
			return s;
		}
		
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		//根据一个outChannel值取出对应的muxOutInfo
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		
		// Each boolean becomes 1 or 0 on the selected output, so a later read of the output shows
		// what was last started.
		muxOutInfo.setDelCa(delCa==true?1:0);
		muxOutInfo.setTransNit(insertNIT==true?1:0);
		muxOutInfo.setTransBat(insertBAT==true?1:0);
		muxOutInfo.setTransSdt(insertSDT==true?1:0);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		//这里赋muxOutTableHeaderInfo的值,即设备的系统配置信息表中的TSID值
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		// tsId has already passed validateTMPrimaryInfo, so parsing is expected to succeed. The
		// output must already have a header, which getOutTableHeaderInfosBy creates when it is
		// missing.
		muxOutTableHeaderInfo.setTsId(Integer.parseInt(tsId));
		
		int i=-1;
		i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, delCa, insertBAT, insertSDT, insertNIT);
		
		if(i!=-1){
			actionFlag=0;
			return "success";
		}
		actionFlag=0;
		return null;
	}
	
	
	/**
	 * After validating the RF strings, ten values are written. .3.1 to .3.3 receive QAM order, FEC
	 * and bandwidth here, while sinkQamOutInfo writes constellation, IQ inversion and symbol rate
	 * to the same OIDs. The first modulation output must already hold a CofdmOutputInfo, which
	 * getOutputInfo creates in mode 2; without one the update fails after the writes and returns
	 * -1.
	 */
	public int sinkCofdmOutInfo(int qamOrder, int fec, int bandWidths, int modulation, int spec, int guardInterval, String rfFrequency, String rfLevel, int ds3Protocol, int asiMode) {
		try {
			actionFlag = 1;
			int result = ValidateTM3000Values.getInstance().validateCofdmOutInfo(rfFrequency, rfLevel);
			if(result != 0) {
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
				
				sendIntegerToAgent(stringToInt(rfFrequency), "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				
				sendIntegerToAgent(stringToInt(rfLevel), "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				
				sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				
				sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}
			// Bean values are updated only after every write succeeded. The RF level string is
			// stored as the RF attenuation.
			TM3000ModulationOutInfoBean modulationOutInfoBean = this.getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			
			cofdmOutputInfo.setQamOrder(qamOrder);
			cofdmOutputInfo.setFec(fec);
			cofdmOutputInfo.setBandWidths(bandWidths);
			cofdmOutputInfo.setModulation(modulation);
			cofdmOutputInfo.setSpec(spec);
			cofdmOutputInfo.setGuardInterval(guardInterval);
			cofdmOutputInfo.setRfFrequency(stringToInt(rfFrequency));
			cofdmOutputInfo.setRfAttenuation(stringToInt(rfLevel));
			cofdmOutputInfo.setDs3Protocol(ds3Protocol);
			cofdmOutputInfo.setAsiOutMode(asiMode);
			
			actionFlag = 0;
			return result;
		}catch(Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Writes the same OIDs as the COFDM path with the QAM meanings, then writes 1 to .3.13 as the
	 * last step. The QAM info of the first modulation output must exist, which getOutputInfo
	 * ensures in mode 1.
	 */
	public int sinkQamOutInfo(int qamNumber, int iqInversion,  String symbolRate, int modulation, String rfFreq, String rfLevel, int ds3Protocol, int asiMode) {
		try {
			actionFlag = 1;
			int result = ValidateTM3000Values.getInstance().validateQamOutInfo(symbolRate, rfFreq, rfLevel);
			if(result != 0) {
				actionFlag = 0;
				return result;
			}
			logger.info("QAM Number = " + qamNumber);
			logger.info("IQInversion = " + iqInversion);
			logger.info("QAM Out SR = " + symbolRate);
			logger.info("modulation = " + modulation);
			logger.info("RF Freq = " + rfFreq);
			logger.info("RF Level = " + rfLevel);
			logger.info("DS3Protocol = " + ds3Protocol);
			try {
				sendIntegerToAgent(qamNumber, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				
				sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				
				sendIntegerToAgent(stringToInt(symbolRate), "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				
				sendIntegerToAgent(stringToInt(rfFreq), "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				
				sendIntegerToAgent(stringToInt(rfLevel), "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				
				sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				
				sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
				
				sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.13.0");
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}
			TM3000ModulationOutInfoBean modulationOutInfoBean = this.getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			
			// After all writes succeed, the same values are copied into the bean, with strings
			// parsed again. The result returned is the validation code, 0 at this point.
			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(stringToInt(symbolRate));
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(stringToInt(rfFreq));
			qamOutputInfo.setRfAttenuation(stringToInt(rfLevel));
			qamOutputInfo.setDs3Protocol(ds3Protocol);
			qamOutputInfo.setAsiOutMode(asiMode);
			
			actionFlag = 0;
			return result;
			
		}catch(Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * The unit name is validated, then written to .1.1.1 as a byte buffer built by process from
	 * the trimmed name, "0000" and the stored serial number. getSystemInfo splits that buffer back
	 * into name and serial. The trap IP, mask, gateway and device IP follow, each through
	 * sendIPVariableToAgent.
	 */
	public int sinkSystemInfos(String unitName, String deviceIp, String subnetMask,
			 String gateway, String trapIp) {	
		actionFlag = 1;
		int result = ((ValidateAgentTMValues)validatePara).validateSystemInfoType(unitName);//此为检验UnitName正确性的函数
		if(result != 0) {
			actionFlag = 0;
			return result;
		}
		logger.info("UnitName = " + unitName);
		logger.info("trap IP = " + trapIp);
		logger.info("SubnetMask = " + subnetMask);
		logger.info("Gateway = " + gateway);
		logger.info("deviceIP = " + deviceIp);
		
		try {	
			// The serial number comes from the bean, so getSystemInfo must have run for the buffer
			// to carry the device's serial.
			byte[] buffer = process(unitName.trim(), "0000", systemInfoBean.getSerialNumber());
			sendByteArrayToAgent(buffer, "1.3.6.1.4.1.1070.3.1.1.1.0");
			
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");

			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");

			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");

			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch(Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		
		((TM3000SystemInfoBean)this.systemInfoBean).setUnitName(unitName.trim());
		((TM3000SystemInfoBean)this.systemInfoBean).setGateway(gateway);
		((TM3000SystemInfoBean)this.systemInfoBean).setDeviceIp(deviceIp);
		((TM3000SystemInfoBean)this.systemInfoBean).setSubnetMask(subnetMask);
		((TM3000SystemInfoBean)this.systemInfoBean).setTrapIp(trapIp);
		// Listeners are notified only after the bean holds the new values. Any failure returned
		// earlier, so no event fires for a partial update.
		fireAgentPropertyChanged();
		actionFlag = 0;
		return result;
	}
	
	
	/**
	 * Reads the TS-output values again, rebuilds the input list for the given source and then the
	 * output list. The source passed in is not stored in the bean. Always returns 1, because the
	 * inner steps catch their own exceptions.
	 */
	public int refreshMuxInfo(int inputSource){
		actionFlag=1;
		logger.info("inputSource = "+inputSource);
		getTsOutInfo();
		refreshInputProgramInfos(inputSource);
		refreshOutputProgramInfos();
		
		actionFlag=0;
		return 1;
	}
	
	/**
	 * Clears the SI input models and empties the bean's existing input vector in place before
	 * refilling it. This relies on that vector being non-null; initChannelModelandProgramList
	 * creates it when missing.
	 */
	private void refreshInputProgramInfos(int inputSource) {
		try {
			this.clearInInfos();
			
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			inProgramInfos.removeAllElements();
			fillInputProgramInfosBy(inputSource, inProgramInfos);
			
			muxInfoBean.setInProgramInfos(inProgramInfos);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears both the selected-SI model and the SI outputs for key 1111, so the output lists are
	 * rebuilt from fresh SI data.
	 */
	private void clearOutInfos() {
		chnMdlBuilder.clearSiSelectedModel(1111);
		chnMdlBuilder.clearSiOuts();
	}

	/**
	 * Follows initOutProgramList without initMuxOutInfos, so it relies on the single output keyed
	 * 1111 already existing. Device types 1111 to 1114 take the filter-matching path and 1811
	 * takes the filter-and-dispose path. Any other type only relinks the helpers.
	 */
	private void refreshOutputProgramInfos() {
		try {
			clearOutInfos();
			SIModel si = null;
			int deviceType = this.agent.getDeviceType();
			switch(deviceType) {
			case 1111:
			case 1112:
			case 1113:
			case 1114:
				// 1111 serves both as the SI output channel and as the key that initMuxOutInfos
				// gives the single mux output.
				int channel = 1111;
				si = chnMdlBuilder.initSiOutModel(channel);
				
				TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				// totalBitRate is whatever the last getOutputInfo computed.
				muxOutInfo.setOutBitRate(totalBitRate);
				if(muxOutChnProgramInfo == null) {
					muxOutChnProgramInfo = new MuxOutChnProgramInfo(channel);
					muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				}
				
				// A vector created here is also handed to ProgramChoose, so both the bean and the
				// chooser fill and read the same list.
				if(muxOutChnProgramInfo.getOutProgramInfos() == null) {
					Vector<ProgramListBean> outProgramInfos = new Vector<ProgramListBean>();
					muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
					((ProgramChoose)programChooseInfoIF).setOutProgramInfos(outProgramInfos);
				}
				((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxOutInfos);
				getMultiplexedProgramInfos(si);
				break;
				
			case 1811:
				getFilterAndOutProgramInfos();
				disposeOutProgramInfos();
				break;
			}
			setupRefrence();
			setDataToMuxBean();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void refreshInputInfo(){
		getInputInfo();
	}
	
	public void refreshTsOutInfo(){
		getTsOutInfo();
	}
	
	
	public void refreshModulationOutputInfo(){
		getOutputInfo();
	}
	
	/**
	 * Always returns "success", because getSystemInfo catches and prints its own errors.
	 */
	public String refreshSystemInfo(){
		getSystemInfo();
		return "success";
	}
	
	/**
	 * Writes 1 to .1.1.12, waits 2.5 s and then reads every section again.
	 * refreshModulationOutputInfo and refreshCofdmOutInfo both call getOutputInfo. The mux lists
	 * are rebuilt last, using the input source that getInputInfo has just stored.
	 */
	public void resumeFactorySetting(){
		logger.info("get 3000TM Default Infos");
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.12.0");
		sleep(2500);
		
		this.refreshInputInfo();
		this.refreshTsOutInfo();
		this.refreshModulationOutputInfo();
		this.refreshCofdmOutInfo();
		this.refreshSystemInfo();
		
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
        int inputSource = muxInfoBean.getInputSource();
		refreshMuxInfo(inputSource);
	}
	
	public int validateQueryTime(String queryTime) {
		return ((ValidateAgentTMValues)this.validatePara).validateQueryTime(queryTime);
	}
	
	/**
	 * Encodes the bean's NIT-actual data into SI output 1111. Any exception, such as a missing SI
	 * output, is only printed.
	 */
	public void updateSiDataReference() {
		try {
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			SIModel siOut = chnMdlBuilder.getSiOut(1111);
			siOut.setNita(encoderNitActual(muxInfoBean.getNitActual()));
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The four input readers share the read OIDs .102.1.3 and .1.4. Each first writes its selector
	 * (tuner 0, ASI 1, SPI 2, DS3 3) to .102.1.1 and waits 100 ms, so the calls must stay
	 * sequential. Another read between a selector write and its reads would show the wrong input's
	 * rates.
	 */
	public void getStatusInfo() {//get input status
		try {
			getTunerInputStatusInfo(true);
			getAsiInputStatusInfo(true);
			getSpiInputStatusInfo(true);
			getDS3InputStatusInfo(true);
			getStatusSettingInfo();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * As the other TM producers do: the period comes from defaultQueryPeriod, a never-set (-1)
	 * enable flag becomes 1, and the state pane shows the result.
	 */
	private void getStatusSettingInfo() {
		TM3000StateInfoBean stateInfoBean = this.getStateInfoBean();
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo();
		if (statusSettingInfo == null) statusSettingInfo = new StatusSettingInfo();
		if (statusSettingInfo.getPollingEnable() == -1) statusSettingInfo.setPollingEnable(1);
		statusSettingInfo.setPollingPeriod(new Long(this.defaultQueryPeriod).intValue());
		stateInfoBean.setStatusSettingInfo(statusSettingInfo);
	}
	
	/**
	 * getStatusInfo passes true, which reads through selector 1. With false, both rates are set to
	 * 0 without touching the device. In either case the info object is stored back on the state
	 * bean, created first if it was missing.
	 */
	private void getAsiInputStatusInfo(boolean isGet) {
		TM3000StateInfoBean stateInfoBean = this.getStateInfoBean();
		AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
		if(asiInStateInfo == null) {
			asiInStateInfo = new AsiInStateInfo();
		}
		
		if(isGet) {
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setAsiInStateInfo(asiInStateInfo);
		}else {
			int validBitRate = 0;
			int totalBitRate = 0;
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setAsiInStateInfo(asiInStateInfo);
		}
	}
	
	/**
	 * Same pattern as the ASI reader, with selector 0 written before the shared rate OIDs are
	 * read.
	 */
	private void getTunerInputStatusInfo(boolean isGet) {
		TM3000StateInfoBean stateInfoBean = this.getStateInfoBean();
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if(tunerInStateInfo == null) {
			tunerInStateInfo = new TunerInStateInfo();
		}
		
		if(isGet) {
			sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			tunerInStateInfo.setValidBitRate(validBitRate);
			tunerInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
		}else {
			int validBitRate = 0;
			int totalBitRate = 0;
			tunerInStateInfo.setValidBitRate(validBitRate);
			tunerInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
		}
	}
	
	/**
	 * Same pattern, with selector 2.
	 */
	private void getSpiInputStatusInfo(boolean isGet) {
		TM3000StateInfoBean stateInfoBean = this.getStateInfoBean();
		SPIInStateInfo spiInStateInfo = stateInfoBean.getSpiInStateInfo();
		if(spiInStateInfo == null) {
			spiInStateInfo = new SPIInStateInfo();
		}
		
		if(isGet) {
			sendIntegerToAgent(2, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			spiInStateInfo.setValidBitRate(validBitRate);
			spiInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setSpiInStateInfo(spiInStateInfo);
		}else {
			int validBitRate = 0;
			int totalBitRate = 0;
			spiInStateInfo.setValidBitRate(validBitRate);
			spiInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setSpiInStateInfo(spiInStateInfo);
		}
	}
	
	/**
	 * Same pattern, with selector 3.
	 */
	private void getDS3InputStatusInfo(boolean isGet) {
		TM3000StateInfoBean stateInfoBean = this.getStateInfoBean();
		DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
		if(ds3InStateInfo == null) {
			ds3InStateInfo = new DS3InStateInfo();
		}
		
		if(isGet) {
			sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			ds3InStateInfo.setValidBitRate(validBitRate);
			ds3InStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
		}else {
			int validBitRate = 0;
			int totalBitRate = 0;
			ds3InStateInfo.setValidBitRate(validBitRate);
			ds3InStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
		}
	}
	
	/**
	 * The input type comes from .102.2.6. When it is -1, the device type chooses the tuner reader:
	 * 1111 and 1112 read S, 1113 reads C and 1114 reads T. Otherwise the type chooses it: 1 is S,
	 * 2 is C, 3 is T and 65541 is S2. Any other value reads no tuner parameters. For example,
	 * device 1113 with type -1 reads the C values from .7.1 to .7.3.
	 */
	private void getInputInfo() {
		try {
			logger.info("Get 3000TM Input Info");
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			
			int deviceType = this.agent.getDeviceType();
			muxInfoBean.setDeviceType(deviceType);
			
			inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
			if(tunerInputInfo == null) {
				tunerInputInfo = new TunerInputInfo();
			}
			tunerInputInfo.setInputType(inputType);
			
			if(inputType == -1) {
				switch(deviceType) {
				case 1111:
					getTunerSInfo(tunerInputInfo);
					break;
				case 1112:
					getTunerSInfo(tunerInputInfo);
					break;
				case 1113:
					getTunerCInfo(tunerInputInfo);
					break;
				case 1114:
					getTunerTInfo(tunerInputInfo);
					break;
				case 1811:
					switch(inputType) {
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
		            	getTunerS2SamsungInfo(tunerInputInfo);
		            	break;
		            case 65541:
		        		getTunerS2SamsungInfo(tunerInputInfo);
		        		break;		
					}
					break;
				}
			}else {
				switch(inputType) {
				case 1:
					getTunerSInfo(tunerInputInfo);
					break;
				case 2:
					getTunerCInfo(tunerInputInfo);
					break;
				case 3:
					getTunerTInfo(tunerInputInfo);
					break;
		           case 65541:
		        		getTunerS2SamsungInfo(tunerInputInfo);
		        		break;		
				}
			}
			
			// Stores the input source from .102.1.2, the value that the program-list builders
			// later switch on.
			int inputSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			muxInfoBean.setInputSource(inputSource);
			
			// The raw multiplexer value is stored as read, unlike the sink methods, which store 0
			// or 1.
			int multiplex = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			
			int mxMainChannel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			muxInfoBean.setMxMainChannel(mxMainChannel);
			
			// The tuner info is set at the end, so a sub-info created by the readers above is
			// attached to the bean.
			muxInfoBean.setTunerInputInfo(tunerInputInfo);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads .2.1 to .2.4 as IF, symbol rate, LNB voltage and 22 kHz. The T and S2 readers
	 * interpret some of the same OIDs differently, so only the reader matching the input type
	 * gives meaningful values.
	 */
	private void getTunerSInfo(TunerInputInfo tunerInputInfo) {
		TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
		if(tunerSInfo == null) {
			tunerSInfo = new TunerSInputInfo();
		}
		
		int tunerIF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerSInfo.setIntermediateFrequency(tunerIF);
		
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerSInfo.setSymbolRate(symbolRate);
		
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerSInfo.setLnbVoltage(lnbVoltage);
		
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerSInfo.setLnb22KHz(lnb22KHz);
		
		tunerInputInfo.setInputType(inputType);
		tunerInputInfo.setTunerSInfo(tunerSInfo);
	}
	
	/**
	 * Reads the cable tuner's constellation, symbol rate and frequency from .7.1 to .7.3 into the
	 * existing C info, or into a new one if there is none.
	 */
	private void getTunerCInfo(TunerInputInfo tunerInputInfo) {
		TunerCInputInfo tunerCInfo = tunerInputInfo.getTunerCInfo();
		if(tunerCInfo == null) {
			tunerCInfo = new TunerCInputInfo();
		}
		
		int constellation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		tunerCInfo.setConstellation(constellation);
		
		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		tunerCInfo.setSymbolRate(symbolRate);
		
		int frequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		tunerCInfo.setCableFrequency(frequency);
		
		tunerInputInfo.setInputType(inputType);
		tunerInputInfo.setTunerCInfo(tunerCInfo);
	}
	
	/**
	 * Reads frequency and bandwidth from .2.1 and .2.2, the OIDs the S reader uses for IF and
	 * symbol rate.
	 */
	private void getTunerTInfo(TunerInputInfo tunerInputInfo) {
		TunerTInputInfo tunerTInfo = tunerInputInfo.getTunerTInfo();
		if(tunerTInfo == null) {
			tunerTInfo = new TunerTInputInfo();
		}
		
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerTInfo.setFrequency(frequency);
		
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerTInfo.setBandWidth(bandWidth);
		
		tunerInputInfo.setInputType(inputType);
		tunerInputInfo.setTunerTInfo(tunerTInfo);
	}
	/**
	 * LNB frequency comes from .2.5 and satellite frequency from .2.1. The rest are shared with
	 * the S reader. These match what sinkInputHas_MainChannel_Tuner_S_Info writes.
	 */
	private void getTunerS2SamsungInfo(TunerInputInfo tunerInputInfo) {
		TunerS2SamsungInputInfo tunerS2SamsungInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		if(tunerS2SamsungInfo == null) {
			tunerS2SamsungInfo = new TunerS2SamsungInputInfo();
		}
		int lnbFrequency=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tunerS2SamsungInfo.setLnbFrequency(lnbFrequency);
		
		int satelliteFrequency=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerS2SamsungInfo.setSatelliteFrequency(satelliteFrequency);
		
		int	symbolRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerS2SamsungInfo.setSymbolRate(symbolRate);
		
		int lnbVoltage=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tunerS2SamsungInfo.setLnbVoltage(lnbVoltage);
		
		int lnb22KHz=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		tunerS2SamsungInfo.setLnb22KHz(lnb22KHz);
		tunerInputInfo.setInputType(inputType);
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInfo);
	}
	private void getTsOutInfo() {
		logger.info("get 3000TM tsOut info");
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		
		int packageLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		// Only the lowest bit is kept. For example, a raw 3 gives 1, a raw 2 gives 0, and a raw -1
		// gives 1 because every bit of -1 is set.
		packageLength &= 0x0001;
		muxInfoBean.setPackageLength(packageLength);
		
		int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
		muxInfoBean.setTsId(tsId);
	}

	/**
	 * Keeps exactly one ModulationOutputInfo. Any other count, including zero, is replaced by a
	 * fresh element, which drops earlier QAM or COFDM parts. The mode read from .3.11 selects
	 * which part to read, and modes other than 1 and 2 only store the mode.
	 */
	private void getOutputInfo() {
		try {
			logger.info("get 3000TM Output Info");
			TM3000ModulationOutInfoBean modulationOutInfoBean = this.getModulationOutInfoBean();
			
			int deviceType = this.agent.getDeviceType();
			modulationOutInfoBean.setDeviceType(deviceType);
			
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			if(modulationOutputInfos == null) {
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
			}
			
			ModulationOutputInfo modulationOutputInfo;
			if(modulationOutputInfos.size() != 1) {
				modulationOutputInfos.removeAllElements();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
			}else {
				modulationOutputInfo = modulationOutputInfos.elementAt(0);
			}
			
			outputMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			if(outputMode == -1) {
				// -1 is replaced by 1, so the QAM reader runs and getStatus1 polls the QAM values.
				outputMode = 1;//默认为qam输出模式
			}
			modulationOutputInfo.setOutputMode(outputMode);
			if(outputMode == 1) {
				QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
				if(qamOutputInfo == null) {
					qamOutputInfo = new QamOutputInfo();
				}
				getQamOutputInfo(qamOutputInfo);
				modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			}else if(outputMode == 2) {
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
				if(cofdmOutputInfo == null) {
					cofdmOutputInfo = new CofdmOutputInfo();
				}
				getCOFDMOutputInfo(cofdmOutputInfo);
				modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
			}
			
			modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Also sets the validBitRate and totalBitRate fields, which the mux output later receives. An
	 * exception part-way leaves the fields and the info object partly updated.
	 */
	private void getCOFDMOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		try {
			validBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			cofdmOutputInfo.setValidBitRate(validBitRate);
			
			int qamOrder = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			cofdmOutputInfo.setQamOrder(qamOrder);
			
			int fec = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			cofdmOutputInfo.setFec(fec);
			
			int bandWidths = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			cofdmOutputInfo.setBandWidths(bandWidths);
			
			int modulation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			cofdmOutputInfo.setModulation(modulation);
			
			int spec = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
			cofdmOutputInfo.setSpec(spec);
			
			int status = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			cofdmOutputInfo.setStatus(status);
			
			int guardInterval = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			cofdmOutputInfo.setGuardInterval(guardInterval);
			
			int rfFrquency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			cofdmOutputInfo.setRfFrequency(rfFrquency);
			
			int rfAttenuation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			cofdmOutputInfo.setRfAttenuation(rfAttenuation);
			
			int ds3Protocol = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
			
			cofdmOutputInfo.setDs3Protocol(ds3Protocol);
			
			int asiOutMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			// Values other than -1, 0 and 1 are stored as 0; for example 5 becomes 0, while -1 is
			// kept.
			if(asiOutMode != -1 && asiOutMode != 0 && asiOutMode != 1) {
				asiOutMode = 0;
			}
			cofdmOutputInfo.setAsiOutMode(asiOutMode);
			
			// The total rate is derived by Utility from bandwidth, QAM order, FEC and guard
			// interval, all read just above in this call.
			totalBitRate = Utility.getInstance().OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
			cofdmOutputInfo.setTotalBitRate(totalBitRate);
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * No range check is applied to the ASI mode here, unlike the COFDM reader. The package length
	 * is read again from .3.2.1.2 and reduced to its low bit for the rate calculation, instead of
	 * being taken from the bean.
	 */
	private void getQamOutputInfo(QamOutputInfo qamOutputInfo) {
		try {
			int qamNumber = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			qamOutputInfo.setConstellation(qamNumber);
			
			int iqInversion = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			qamOutputInfo.setIqInversion(iqInversion);
			
			int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			qamOutputInfo.setSymbolRate(symbolRate);
			
			int modulation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			qamOutputInfo.setModulation(modulation);
			
			int status = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			qamOutputInfo.setStatus(status);
			
			int rfFrquency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			qamOutputInfo.setRfFrequency(rfFrquency);
			
			int rfAttenuation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			qamOutputInfo.setRfAttenuation(rfAttenuation);
			
			int ds3Protocol = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
			qamOutputInfo.setDs3Protocol(ds3Protocol);
			
			int asiOutMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			qamOutputInfo.setAsiOutMode(asiOutMode);
			validBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			qamOutputInfo.setValidBitRate(validBitRate);
			int outPackageLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			// The total rate comes from constellation, symbol rate and the package-length bit, and
			// is kept in the field for the mux output as well as stored on the info object.
			totalBitRate = Utility.getInstance().OutputRate_C(qamNumber, symbolRate, outPackageLength & 0x0001);
			qamOutputInfo.setTotalBitRate(totalBitRate);
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void getSystemInfo() {
		try {
			logger.info("Get 3000TM System Info");
			
			int deviceType = this.agent.getDeviceType();
			this.systemInfoBean.setDeviceType(deviceType);
			byte[] buffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			// A buffer longer than 28 bytes holds a 24-byte name, 4 skipped bytes and the serial
			// in the rest. For example, 40 bytes give the name from bytes 0 to 23 and a 12-byte
			// serial from bytes 28 to 39. Exactly 28 bytes or fewer takes the next branch.
			if(buffer != null && buffer.length > 28) {
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer, 0, temp_unitName, 0, 24);
				String unitName = new String(temp_unitName);
				systemInfoBean.setUnitName(unitName.trim());
				
				//获得序列号
				byte[] temp_sn = new byte[buffer.length - 24 - 4];
				System.arraycopy(buffer, 28, temp_sn, 0, buffer.length - 24 - 4);
				String serialNumber = new String(temp_sn);
				systemInfoBean.setSerialNumber(serialNumber.trim());
			}else if(buffer != null){
				// Here the whole buffer is the name, and the serial is read as a string from
				// .1.1.2. A null buffer leaves both values unchanged.
				String unitName = new String(buffer);
				systemInfoBean.setUnitName(unitName.trim());
				
				String serialNumber = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				systemInfoBean.setSerialNumber(serialNumber.trim());
			}
			// The FPGA, MCU and QAM versions and the network settings are read as strings, the MAC
			// through getMacParameterBy. The names match the OIDs that sinkSystemInfos writes for
			// gateway .6, device IP .7, mask .8 and trap .9.
			String fpgaVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			
			String mcuVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			
			String qamVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
			((TM3000SystemInfoBean)this.systemInfoBean).setQamVersion(qamVersion);

			
			String deviceIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			
			String subnetMask = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			
			String gateway = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			
			String macAddress = this.getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			
			String trapIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The filters are refreshed and the output list is filled from the output SI. Each output
	 * program is then matched to the PN filter entry with the same new PN. For example, new PN 5
	 * against filter (channel 1, old 101, new 5) gives channel 1 and old PN 101. The input program
	 * on channel 1 with PN 101 then supplies the PMT PID and CA tag. Returns 1 on success and 0 on
	 * an exception.
	 */
	private int getMultiplexedProgramInfos(SIModel si) {
		boolean addUnknownChannel = false;
		try {
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			
			this.getFilterInfos();
			logger.info("3000TM FilterPn's size = " + muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPns().size());
			fillProgramList(1111, si, muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos(), "Muxed");

			logger.info("3000TM outProgramInfos's size = " + muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().size());
			for(ProgramListBean outProgramInfo : muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos()) {
				// The flag starts true for each program and is cleared only when a filter entry
				// matches. An unmatched program ends with channel -1, which later pruning treats
				// as unknown and keeps.
				addUnknownChannel = true;
				int newPn = outProgramInfo.getNew_programNumber();
				for(AgentPNInfoMapping pnInfo : muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPns()) {
					int filterChannel = pnInfo.getChannel();
					int filterOldPn = pnInfo.getOld_pn();
					int filterNewPn = pnInfo.getNew_pn();
					if(newPn == filterNewPn) {
						outProgramInfo.setChannel(filterChannel);
						outProgramInfo.setOld_programNumber(filterOldPn);
						
						for(ProgramListBean inProgramInfo : muxInfoBean.getInProgramInfos()) {
							int in_channel = inProgramInfo.getChannel();
							int in_oldPn = inProgramInfo.getOld_programNumber();
							int in_pmtPid = inProgramInfo.getOld_pmt_pid();
							int in_pay_tag = inProgramInfo.getTag();
							
							int muxed_channel = outProgramInfo.getChannel();
							int muxed_oldPn = outProgramInfo.getOld_programNumber();
							
							if(in_channel == muxed_channel && in_oldPn == muxed_oldPn) {
								outProgramInfo.setOld_pmt_pid(in_pmtPid);
								outProgramInfo.setTag(in_pay_tag);
								break;
							}
						}
						
						addUnknownChannel = false;
						break;//如果已选的PN值在filter中找到
					}
				}
				
				if(addUnknownChannel) {//如果已选的PN值没有在filter中找到
					outProgramInfo.setChannel(-1);
				}
			}
			muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().setOutProgramInfos(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
			muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().setFilterPids(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids());
			// The completed list is pushed into the SI output mapping with channel -1, while the
			// 1811 path uses 1111.
			chnMdlBuilder.fillMappingInfoInSiOut(-1, muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
			
			
			return 1;
		} catch( Exception e) {
			e.printStackTrace();
			return 0;
		}
		
	}
	
	/**
	 * Both filter vectors of the first output are emptied and then rebuilt from the builder after
	 * filterGeter(4) reloads the device filters. The PN entries map channel, old and new number.
	 * The PID entries are then pruned by disposePidFilter. Returns 1, or 0 on an exception.
	 */
	private int getFilterInfos() {
		try {
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPns().removeAllElements();
			muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids().removeAllElements();
			 
			Vector<FilterInfoMapping> filter = null;
	        
	        chnMdlBuilder.filterGeter(4);
	        filter = chnMdlBuilder.getPnFilter();
	        
	        AgentPNInfoMapping pnInfo = null;
	        AgentPIDInfoMapping pidInfo = null;
	        for(FilterInfoMapping filterInfo : filter){
	        	pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(filterInfo.getChannel());
				pnInfo.setOld_pn(filterInfo.getOld_num());
				pnInfo.setNew_pn(filterInfo.getNew_num());
				muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPns().addElement(pnInfo);
	        }
	        
	        filter = chnMdlBuilder.getPidFilter();
	        for(FilterInfoMapping filterInfo : filter){
				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(filterInfo.getChannel());
				pidInfo.setOld_pid(filterInfo.getOld_num());
				pidInfo.setNew_pid(filterInfo.getNew_num());
				muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids().addElement(pidInfo);
	        }
	        
	        disposePidFilter();
	        
	        return 1;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	private void disposePidFilter() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
        AgentPIDInfoMapping pidInfo = null;
        Vector<AgentPIDInfoMapping> filterPids = muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids();
        int size = filterPids.size();
        // Iterating from the end keeps indexes not yet visited valid when an element is removed.
        for(int i = size - 1; i >= 0; i--){
        	pidInfo = filterPids.get(i);
        	int oldPid = pidInfo.getOld_pid();
        	int newPid = pidInfo.getNew_pid();
        	// Entries are dropped when the old PID is 8191 (the MPEG-2 null-packet PID) or 65535,
        	// or when the new PID is 0.
        	if(oldPid == 8191 || oldPid == 65535 || newPid == 0){
        		filterPids.removeElement(pidInfo);
        	}
        }
        
		// The input source is read again from the device, not taken from the bean. Sources 0 to 3
		// keep that channel only. Source 4 keeps channels 1 and 0, 5 keeps 1 and 2, and 6 keeps 1
		// and 3, the same pairs fillInputProgramInfosBy reads. Other sources keep every entry.
		int inputSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
        switch(inputSource){
        case 0:
        	dealPidBySource(0, -1);
        	break;
        case 1:
        	dealPidBySource(1, -1);
        	break;
        case 2:
        	dealPidBySource(2, -1);
        	break;
        case 3:
        	dealPidBySource(3, -1);
        	break;
        case 4:
        	dealPidBySource(1, 0);
        	break;
        case 5:
        	dealPidBySource(1, 2);
        	break;
        case 6:
        	dealPidBySource(1, 3);
        	break;
        }
	}
	
	/**
	 * A channel2 of -1 means only channel1 is kept. Otherwise entries on either channel survive.
	 * For example, (1, 2) removes entries on channels 0 and 3.
	 */
	private void dealPidBySource(int channel1, int channel2){
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
        AgentPIDInfoMapping pidInfo = null;
        Vector<AgentPIDInfoMapping> filterPids = muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPids();
        int size = filterPids.size();
        for(int i = size - 1; i >= 0; i--){
        	pidInfo = filterPids.get(i);
        	int filterChannel = pidInfo.getChannel();
        	if(channel2 == -1){
        		if(filterChannel != channel1){
        			filterPids.removeElement(pidInfo);
        		}
        	}else{
        		if(filterChannel != channel1 && filterChannel != channel2){
        			filterPids.removeElement(pidInfo);
        		}
        	}
        }
	}
	
	/**
	 * "Muxed" clears the list first and reads new numbers. "In" appends and reads original
	 * numbers. A null SI model or PAT returns -1 before any entries are added. Each kept PAT entry
	 * becomes one TM3000ProgramListBean, with service data from the SDT and PMT status and CA tag
	 * from the PMTs. Returns 1 on success.
	 */
	private int fillProgramList(int channel, SIModel si, Vector<ProgramListBean> programInfos, String type) {
		if(type.equals("Muxed")) {
			clearProgramInfos(programInfos);
		}
		TM3000ProgramListBean tm3000ProgramInfo = null;
		Pat[] patRecord=null;
		Sdt[] sdtRecord=null;
		try {
			if(si == null) {
				return -1;
			}
			PatAnalysis pat=si.getPata();
			if(pat == null) {
				return -1;
			}
			patRecord=pat.getpats();
			
			SdtAnalysis sdt=si.getSdta();
			if(sdt!=null){
				sdtRecord=sdt.getSdts();
			}
			
			for(int h=0; h<pat.getPats_scalar(); h++) {
				if(type.equals("In")) {
					// PAT entries with program number 0 are skipped; in MPEG-2 that entry points
					// to the network PID, not to a program.
					if(patRecord[h].getProgram_number() == 0) {
						continue;
					}
				}else if(type.equals("Muxed")) {
					if(patRecord[h].getNew_program_number() == 0) {
						continue;
					}
				}
				
				tm3000ProgramInfo = new TM3000ProgramListBean();
				
				if(type.equals("In")) {
					tm3000ProgramInfo.setChannel(channel);
					tm3000ProgramInfo.setOld_programNumber(patRecord[h].getProgram_number());
					tm3000ProgramInfo.setOld_pmt_pid(patRecord[h].getPmt_pid());
				}else if(type.equals("Muxed")) {
					tm3000ProgramInfo.setNew_programNumber(patRecord[h].getNew_program_number());
					tm3000ProgramInfo.setNew_pmt_pid(patRecord[h].getNew_pmt_pid());
				}
				if(sdt != null){
	        		int pn = -1;
	        		int serviceId = -1;
		    		for(int k=0; k<sdt.getSdts_scalar(); k++){
		    			if(type.equals("In")) {
		    				pn = patRecord[h].getProgram_number();
			    			serviceId = sdtRecord[k].getService_id();
		    			}else if(type.equals("Muxed")) {
		    				pn = patRecord[h].getNew_program_number();
			    			serviceId = sdtRecord[k].getNew_service_id();
		    			}
		    			
		    			// The first SDT entry whose service id equals the program number supplies
		    			// its data, and the SDT search stops there.
		    			if(pn == serviceId){
		    				Descriptor[] descriptor = sdtRecord[k].getDescriptor();
		    				for(int y=0; y<sdtRecord[k].getDescriptor_scalar(); y++){
		    					// Tag 72 is the DVB service descriptor, which is why the cast to
		    					// ServiceDescriptor holds. It supplies service type, name and
		    					// provider name.
		    					if(descriptor[y].getDescriptor_tag() == 72){
		    						int serviceType = ((ServiceDescriptor)descriptor[y]).getService_type();
		    						String serviceName = ((ServiceDescriptor)descriptor[y]).getService_name();
		    						String serviceProviderName = ((ServiceDescriptor)descriptor[y]).getService_provider_name();
			    			
		    						tm3000ProgramInfo.setService_type(serviceType);
		    						tm3000ProgramInfo.setService_name(serviceName);
		    						tm3000ProgramInfo.setService_provider_name(serviceProviderName);
		    					}
		    				}
		    				break;
		    			}
		    		}
	        	}
				
				// PMT status becomes 0 when there is no PMT array and 2 when a PMT with the same
				// number is found. A non-matching PMT scanned before the match sets 1, which a
				// later match overwrites.
				PmtAnalysis[] pmt = si.getAllPmts();
				if(pmt != null) {
					int length = pmt.length;
					logger.info("pmt's count = " + length);
					for(int i=0; i<length; i++) {
						if(pmt[i] != null) {
							int pn1=-1, pn2=-1;
							if(type.equals("In")) {
				    			pn1 = patRecord[h].getProgram_number();
				    			pn2 = pmt[i].getProgram_number();
			    			}else if(type.equals("Muxed")) {
			    				pn1 = patRecord[h].getNew_program_number();
				    			pn2 = pmt[i].getNew_program_number();
			    			}
							
							if(pn1 == pn2) {
								tm3000ProgramInfo.setPmtStatus(2);
								for(int m1 = 0; m1<pmt[i].getDescriptor_scalar(); m1++){
						    		// Descriptor tag 9 is the MPEG-2 CA descriptor. A
						    		// program-level or any ES-level CA descriptor sets tag 1 and
						    		// stops the PMT scan, otherwise the matched program gets tag
						    		// 0.
						    		if(pmt[i].getProgram_infomation()[m1].getDescriptor_tag()==9){
						    			tm3000ProgramInfo.setTag(1);
						    			break;
						    		}
						    	}
						    	if(tm3000ProgramInfo.getTag() == 1){
						    		break;
						    	}
						    	Pmt[] pmtRecord = pmt[i].getPmts();
						    	
						    	if(pmtRecord != null){
						    		for(int m1=0; m1<pmtRecord.length; m1++){
						    			for(int m2=0; m2<pmtRecord[m1].getDescriptor_scalar(); m2++){
						    				if(pmtRecord[m1].getES_infomation()[m2].getDescriptor_tag() == 9){
						    					tm3000ProgramInfo.setTag(1);
						    					break;
						    				}
						    			}
						    			if(tm3000ProgramInfo.getTag() == 1){
						    				break;
						    			}
						    		}
						    	}
						    	if(tm3000ProgramInfo.getTag() == 1){
						    		break;
						    	}
						    	
						    	// Reached only when the matching PMT carries no CA descriptor at
						    	// any level. The PMT loop ends here, because each program matches
						    	// one PMT.
						    	tm3000ProgramInfo.setTag(0);
						    	break;
							}else{//如果不是同一Pmt
								tm3000ProgramInfo.setPmtStatus(1);
							}
						}
					}
				}else{
					tm3000ProgramInfo.setPmtStatus(0);
				}
				programInfos.add(tm3000ProgramInfo);
			}
			return 1;
		}catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	
	/**
	 * The SI input models are cleared, and the bean's input vector is reused and emptied, or
	 * created if it was missing. The vector is then refilled for the input source that
	 * getInputInfo stored, and set back on the bean.
	 */
	private void initChannelModelandProgramList() {
		this.clearInInfos();
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		if(inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		}else {
			inProgramInfos.removeAllElements();
		}
		int inputSource = muxInfoBean.getInputSource();
		fillInputProgramInfosBy(inputSource, inProgramInfos);
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}
	
	/**
	 * Sources 0 to 3 read the channel with the same number. Source 4 reads channel 1 then 0, 5
	 * reads 1 then 2, and 6 reads 1 then 3, appending in that order. Any other source leaves the
	 * list empty. Each channel's SI model is initialized just before its programs are read.
	 */
	private void fillInputProgramInfosBy(int inputSource, Vector<ProgramListBean> inProgramInfos) {
		SIModel si = null;
		switch(inputSource) {
		case 0:
			int channel = 0;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			break;
		case 1:
			channel = 1;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			break;
		case 2:
			channel = 2;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			break;
		case 3:
			channel = 3;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			break;
		case 4:
			channel = 1;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			
			channel = 0;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			break;
		case 5:
			channel = 1;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			
			channel = 2;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			break;
		case 6:
			channel = 1;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			
			channel = 3;
			si = chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
			break;
		}
	}
	
	/**
	 * SI outputs are cleared and exactly one mux output keyed 1111 is ensured before
	 * device-specific filling. Devices 1111 to 1114 match programs against PN filters, 1811 reads
	 * filters and prunes them by input source, and other types fill nothing. The helpers are
	 * relinked at the end.
	 */
	private void initOutProgramList() {
		try {
			this.clearOutInfos();
			this.initMuxOutInfos();
			
			SIModel si = null;
			int deviceType = this.agent.getDeviceType();
			switch(deviceType) {
			case 1111:
			case 1112:
			case 1113:
			case 1114:
				int channel = 1111;
				si = chnMdlBuilder.initSiOutModel(channel);
				
				TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				// totalBitRate comes from the output readers, so getOutputInfo must run before
				// this step, as getData does.
				muxOutInfo.setOutBitRate(totalBitRate);
				if(muxOutChnProgramInfo == null) {
					muxOutChnProgramInfo = new MuxOutChnProgramInfo(channel);
					muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				}
				
				if(muxOutChnProgramInfo.getOutProgramInfos() == null) {
					Vector<ProgramListBean> outProgramInfos = new Vector<ProgramListBean>();
					muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
					((ProgramChoose)programChooseInfoIF).setOutProgramInfos(outProgramInfos);
				}
				((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxOutInfos);
				getMultiplexedProgramInfos(si);
				break;
				
			case 1811:
				getFilterAndOutProgramInfos();
				disposeOutProgramInfos();
				break;
			}
			
			
			setupRefrence();
			setDataToMuxBean();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gathers each output's program-info holder, which may be null, into a new vector for the edit
	 * helper, and gives the chooser the output vector itself. Both helpers then edit the same
	 * objects the bean holds.
	 */
	private void setupRefrence() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		for(MuxOutInfo muxOutInfo : muxOutInfos) {
			muxOutChnProgramInfos.add(muxOutInfo.getMuxOutChnProgramInfo());
		}
		((ProgramHandle4Edit)programDispose4EditIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		((ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxOutInfos);
	}
	
	/**
	 * Hands the bean its own output vector again through setMuxOutInfos, after the lists inside it
	 * were rebuilt.
	 */
	private void setDataToMuxBean() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	@Override
	protected void clearInInfos() {
		chnMdlBuilder.clearSiIns();
	}
	
	/**
	 * For each output program with a known channel and old PN, the first PN filter entry with the
	 * same channel and old number supplies the new PN. For example, a program on channel 2 with
	 * old PN 10 and a filter (2, 10, 7) gets new PN 7. Programs with channel or old PN -1 are left
	 * unchanged.
	 */
	private void updateOutProgramSids(Vector<ProgramListBean> outProgramInfos, Vector<FilterInfoMapping> pnFilters) {
		for(ProgramListBean programInfo : outProgramInfos) {
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			if(channel != -1 && oldPn != -1) {
				for(Iterator iterator = pnFilters.iterator(); iterator.hasNext();) {
					FilterInfoMapping filter = (FilterInfoMapping)iterator.next();
					int chn = filter.getChannel();
					int oldFilterPn = filter.getOld_num();
					if(channel == chn && oldPn == oldFilterPn) {
						int newFilterPn = filter.getNew_num();
						programInfo.setNew_programNumber(newFilterPn);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Sets null bytes for section types 1 and 4, clears the type-4 filter sender and then forces
	 * the multiplexer. Always returns 1; the net-stack calls here are not wrapped in a try block.
	 */
	public int startNullMultiplex(){
		byte[] Nullbyte=null;
		TSdumpStack getSection = chnMdlBuilder.getNetStack();
		
		logger.info("set section null\uff01");
		getSection.setSetStatus(1);
		getSection.setBytes(1, Nullbyte);
		getSection.setSetStatus(4);
		getSection.setBytes(4, Nullbyte);
		getSection.filterSenderSetNull(4);
		sendMultiplexerInjunction();
		return 1;
	}
	
	/**
	 * Writes 0x1111 (4369) to .102.6.1, waits 500 ms and stores in the bean the raw value read
	 * back, not the 0/1 form used by the sink methods. Returns 1, or -1 on an exception.
	 */
	private int sendMultiplexerInjunction() {
		try {
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			sendIntegerToAgent(0x0000 + 0x1111, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sleep(500);
			int multiplex = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			
			return 1;
		} catch(Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * The given outChannel and program list drive the generation, but the PN filters always come
	 * from the output keyed 1111.
	 */
	public void generateSiOut(int outChannel, Vector<ProgramListBean> outProgramInfos, int tsId) {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		multiplexIF.getAgentChannelModel().generateSiOut(outChannel, outProgramInfos, tsId, filterPns);
	}
	
	/**
	 * SI outputs are keyed by the channel number as a string, so 1111 looks up "1111".
	 */
	public SIModel getSiOut(int outChannel) {
		return chnMdlBuilder.getChannelModel().getSiOut(String.valueOf(outChannel));
	}
	
	public HashMap<String, SIModel> getSiIns() {
		return chnMdlBuilder.getChannelModel().getSiIns();
	}
	
	public AgentChannelModel getChannelModel() {
		return chnMdlBuilder.getChannelModel();
	}
	
	/**
	 * Index 0 is valid only because initBeans adds the state bean first. The accessors at indexes
	 * 1 and 2 depend on the same order.
	 */
	public TM3000StateInfoBean getStateInfoBean() {
		return (TM3000StateInfoBean)this.agentContentModel.getContentBeanAt(0);
	}
	
	public TM3000MuxInfoBean getMuxInfoBean() {
		return (TM3000MuxInfoBean)this.agentContentModel.getContentBeanAt(1);
	}
	
	public TM3000ModulationOutInfoBean getModulationOutInfoBean() {
		return (TM3000ModulationOutInfoBean)this.agentContentModel.getContentBeanAt(2);
	}
	
	public TM3000SystemInfoBean getSystemInfoBean() {
		return (TM3000SystemInfoBean)this.systemInfoBean;
	}
	/**
	 * Performs the same read as refreshModulationOutputInfo, so the part that is refreshed follows
	 * whichever mode the device currently reports.
	 */
	public void refreshCofdmOutInfo(){
		getOutputInfo();
	}
	/**
	 * Periodic output status: only the output mode from the last getOutputInfo is used; the valid
	 * rate comes from the output OID .3.8, and the output rates are copied onto the first
	 * mux output.
	 */
	protected void getStatus1() {//get current status
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		TM3000ModulationOutInfoBean modulationOutInfoBean = this.getModulationOutInfoBean();
		if(outputMode == 1) {//qam mode
			int qamNumber = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int status = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			int validBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			int outPackageLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			// These locals shadow the validBitRate and totalBitRate fields, so the fields keep the
			// values from the last getOutputInfo while the bean and first mux output get fresh
			// ones.
			int totalBitRate = Utility.getInstance().OutputRate_C(qamNumber, symbolRate, outPackageLength & 0x0001);
			
			// This relies on getOutputInfo having created the QAM part in mode 1; the COFDM branch
			// relies on the same for mode 2.
			QamOutputInfo qamOutputInfo = modulationOutInfoBean.getModulationOutputInfos().elementAt(0).getQamOutputInfo();
			qamOutputInfo.setValidBitRate(validBitRate);
			qamOutputInfo.setStatus(status);
			qamOutputInfo.setTotalBitRate(totalBitRate);
			muxInfoBean.getMuxOutInfos().get(0).setOutValidBitRate(validBitRate);
			muxInfoBean.getMuxOutInfos().get(0).setOutBitRate(totalBitRate);
		}else if(outputMode == 2) {//cofdm
			int qamOrder = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int fec = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			int bandWidths = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int validBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			int status = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			int guardInterval = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			int totalBitRate = Utility.getInstance().OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
			
			CofdmOutputInfo cofdmOutputInfo = modulationOutInfoBean.getModulationOutputInfos().elementAt(0).getCofdmOutputInfo();
			cofdmOutputInfo.setValidBitRate(validBitRate);
			cofdmOutputInfo.setTotalBitRate(totalBitRate);
			cofdmOutputInfo.setStatus(status);
			muxInfoBean.getMuxOutInfos().get(0).setOutValidBitRate(validBitRate);
			muxInfoBean.getMuxOutInfos().get(0).setOutBitRate(totalBitRate);
		}
	}
	
	/**
	 * Only the S part is read again. Other parts already on the bean's tuner info are kept, and
	 * the input type is the stored field, not a fresh read.
	 */
	public void refreshTunerSInfo() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		if(tunerInputInfo == null) {
			tunerInputInfo = new TunerInputInfo();
		}
		getTunerSInfo(tunerInputInfo);
		muxInfoBean.setTunerInputInfo(tunerInputInfo);
	}
	
	/**
	 * Same as refreshTunerSInfo, for the C part read from .7.1 to .7.3.
	 */
	public void refreshTunerCInfo() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		if(tunerInputInfo == null) {
			tunerInputInfo = new TunerInputInfo();
		}
		getTunerCInfo(tunerInputInfo);
		muxInfoBean.setTunerInputInfo(tunerInputInfo);
	}
	
	/**
	 * Same pattern for the T part, read from .2.1 and .2.2.
	 */
	public void refreshTunerTInfo() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		if(tunerInputInfo == null) {
			tunerInputInfo = new TunerInputInfo();
		}
		getTunerTInfo(tunerInputInfo);
		muxInfoBean.setTunerInputInfo(tunerInputInfo);
	}
	/**
	 * Same pattern for the S2 part, including the LNB frequency from .2.5.
	 */
	public void refreshTuner_S2Info() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
		if(tunerInputInfo == null) {
			tunerInputInfo = new TunerInputInfo();
		}
	
		getTunerS2SamsungInfo(tunerInputInfo);
		muxInfoBean.setTunerInputInfo(tunerInputInfo);
	}
	
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}
	
	/**
	 * Copies the current rates onto the output and makes sure it has a program holder and both
	 * filter vectors. It then reloads the device filters and fills the PN filters. Without PN
	 * filters both vectors end empty; otherwise the PID filters are filled too. Finally the NIT,
	 * the output program list and the table header are read from SI output 1111.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		muxOutInfo.setOutValidBitRate(validBitRate);
		muxOutInfo.setOutBitRate(totalBitRate);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		if(muxOutChnProgramInfo == null) {
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		if(filterPns == null) {
			filterPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}
		
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		if(filterPids == null) {
			filterPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}
		
		// filterGeter(4) must run first so that fillFilterPns reads the filters just fetched from
		// the device.
		chnMdlBuilder.filterGeter(4);
		this.programDispose4GetIF.fillFilterPns(filterPns);
		if(filterPns == null || filterPns.size() == 0) {
			filterPids.removeAllElements();
			filterPns.removeAllElements();
		}else {
			this.programDispose4GetIF.fillFilterPids(filterPids);
		}
		
		// The SI output model is always initialized for key 1111, whatever outChannel is. The
		// NIT-actual part is decoded into the bean before the programs are filled.
		SIModel si = chnMdlBuilder.initSiOutModel(1111);
		muxInfoBean.setNitActual(decoderNitActual(si.getNita()));
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if(outProgramInfos == null) {
			outProgramInfos = new Vector<ProgramListBean>();
		}
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");

		muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		getOutTableHeaderInfosBy(outChannel);
	}
	
	/**
	 * Creates the header for the output when it is missing. It then fills the header's TS id and
	 * original network id from the program helper, which takes them from the SI data loaded before
	 * this call.
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		Vector<MuxOutInfo> muxOutInfos = getMuxInfoBean().getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		if(muxOutTableHeaderInfo == null) {
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(outChannel);
			muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
		}
		int tsId = this.programDispose4GetIF.getOutTsId();
		muxOutTableHeaderInfo.setTsId(tsId);

		int originalNetworkId = this.programDispose4GetIF.getOutOriginalNetworkId();
		muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}
	
	private void disposeOutProgramInfos() {
		disposeOutProgramInfosBy(1111);
	}
	
	/**
	 * The input source is read again from the device, the filter tables are cleaned, and filter
	 * entries on channels outside that source's set are dropped. Old PNs, PIDs and PMT PIDs are
	 * then resolved, used PNs and PIDs are collected, and off-source programs are pruned. The
	 * final list is mapped into SI output 1111.
	 */
	private void disposeOutProgramInfosBy(int channel) {
		try {
			int inputSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			Vector<MuxOutInfo> muxOutInfos = getMuxInfoBean().getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			this.cleanUpFilterTables(filterPns, filterPids);

			// drop filter entries whose channel does not belong to the current input source
			for(int i = filterPids.size() -1; i >= 0; i--) {
				// Sources 0 to 3 keep only their own channel. Source 4 keeps channels 0 and 1, 5
				// keeps 1 and 2, and 6 keeps 1 and 3. Channels outside 0 to 3 and sources outside
				// 0 to 6 are left alone.
				if(inputSource == 0) {
					if(filterPids.get(i).getChannel() == 1 || filterPids.get(i).getChannel() == 2 || filterPids.get(i).getChannel() == 3) {
						filterPids.remove(i);
					}
				}else if(inputSource == 1) {
					if(filterPids.get(i).getChannel() == 0 || filterPids.get(i).getChannel() == 2 || filterPids.get(i).getChannel() == 3) {
						filterPids.remove(i);
					}
				}else if(inputSource == 2) {
					if(filterPids.get(i).getChannel() == 0 || filterPids.get(i).getChannel() == 1 || filterPids.get(i).getChannel() == 3) {
						filterPids.remove(i);
					}
				}else if(inputSource == 3) {
					if(filterPids.get(i).getChannel() == 0 || filterPids.get(i).getChannel() == 2 || filterPids.get(i).getChannel() == 1) {
						filterPids.remove(i);
					}
				}else if(inputSource == 4) {
					if(filterPids.get(i).getChannel() == 2 || filterPids.get(i).getChannel() == 3) {
						filterPids.remove(i);
					}
				}else if(inputSource == 5) {
					if(filterPids.get(i).getChannel() == 0 || filterPids.get(i).getChannel() == 3) {
						filterPids.remove(i);
					}
				}else if(inputSource == 6) {
					if(filterPids.get(i).getChannel() == 0 || filterPids.get(i).getChannel() == 2) {
						filterPids.remove(i);
					}
				}
			}
			
			// The PN filters are pruned by the same channel rules as the PID filters, again from
			// the end so removals do not skip entries.
			for(int j = filterPns.size() -1; j >= 0; j--) {
				if(inputSource == 0) {
					if(filterPns.get(j).getChannel() == 1 || filterPns.get(j).getChannel() == 2 || filterPns.get(j).getChannel() == 3) {
						filterPns.remove(j);
					}
				}else if(inputSource == 1) {
					if(filterPns.get(j).getChannel() == 0 || filterPns.get(j).getChannel() == 2 || filterPns.get(j).getChannel() == 3) {
						filterPns.remove(j);
					}
				}else if(inputSource == 2) {
					if(filterPns.get(j).getChannel() == 0 || filterPns.get(j).getChannel() == 1 || filterPns.get(j).getChannel() == 3) {
						filterPns.remove(j);
					}
				}else if(inputSource == 3) {
					if(filterPns.get(j).getChannel() == 0 || filterPns.get(j).getChannel() == 2 || filterPns.get(j).getChannel() == 1) {
						filterPns.remove(j);
					}
				}else if(inputSource == 4) {
					if(filterPns.get(j).getChannel() == 2 || filterPns.get(j).getChannel() == 3) {
						filterPns.remove(j);
					}
				}else if(inputSource == 5) {
					if(filterPns.get(j).getChannel() == 0 || filterPns.get(j).getChannel() == 3) {
						filterPns.remove(j);
					}
				}else if(inputSource == 6) {
					if(filterPns.get(j).getChannel() == 0 || filterPns.get(j).getChannel() == 2) {
						filterPns.remove(j);
					}
				}
			}
			
			// Old PNs on the output programs come from the pruned PN filters, so pruning must
			// happen first.
			this.programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
			
			TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
			// With no PID filters left, the output programs take their PIDs from the input
			// programs, and the filter PIDs are rebuilt from the result. Otherwise the old PIDs
			// are looked up in the existing PID filters.
			if(filterPids.size() == 0) {
				fillOutProgramInfosPidsFromInProgramInfos(outProgramInfos, muxInfoBean.getInProgramInfos());
				this.addFilterPidsFromOutProgramInfos(filterPids, outProgramInfos);
			}else {
				this.programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);
			}
			
			this.programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos, muxInfoBean.getInProgramInfos());
			
			// Missing used-PN or used-PID vectors are created, filled from the output programs and
			// stored back on the holder.
			Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
			if(usedPns == null) {
				usedPns = new Vector<AgentPNInfoMapping>();
			}
			Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();
			if(usedPids == null) {
				usedPids = new Vector<AgentPIDInfoMapping>();
			}
			this.programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
			muxOutChnProgramInfo.setUsedPns(usedPns);
			muxOutChnProgramInfo.setUsedPids(usedPids);
			// Except for input sources 4, 5 and 6, output programs whose channel is neither the
			// current input source nor -1 (unmatched) are removed together with all PID filters on
			// that channel.
			if(muxInfoBean.getInputSource() != 4 && muxInfoBean.getInputSource() != 5 && muxInfoBean.getInputSource() != 6) {
				// This pruning uses the bean's input source, while the filter pruning above uses
				// the value just read from the device.
				for(int i =  outProgramInfos.size() -1 ; i >= 0; i--) {
					if(outProgramInfos.get(i).getChannel() != muxInfoBean.getInputSource() && outProgramInfos.get(i).getChannel() != -1) {
						for(int j = filterPids.size() - 1; j >= 0; j--) {
							if(outProgramInfos.get(i).getChannel() == filterPids.get(j).getChannel()) {
								filterPids.remove(j);
							}
						}
						outProgramInfos.remove(i);
					}
				}
			}
			chnMdlBuilder.fillMappingInfoInSiOut(1111, outProgramInfos);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Any count other than one, including an empty or missing vector, is replaced by a single
	 * fresh MuxOutInfo keyed 1111. A single existing element is reused as it is. The vector is
	 * always set back on the bean.
	 */
	private void initMuxOutInfos() {
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if(muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
		}
		if(muxOutInfos.size() != 1) {
			muxOutInfos.removeAllElements();
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
		}
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	/**
	 * Proceeds only when validateTMPrimaryInfo returns "success", and otherwise returns its
	 * message. The TS id is written before the package length. An exception returns null. Only the
	 * package length is stored in the bean here; sinkMuxOutInfos puts the TS id on the output
	 * header.
	 */
	private String sinkMuxOutParameter(String tsId, int packageLength){
		String s = ((ValidateAgentTMValues)validatePara).validateTMPrimaryInfo(tsId);
		if("success".equals(s)==false){
			return s;
		}
		
		try {
			sendIntegerToAgent(stringToInt(tsId), "1.3.6.1.4.1.1070.3.2.1.3.0");
			sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0");
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		
		TM3000MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		muxInfoBean.setPackageLength(packageLength);

		return s;
	}

	/**
	 * Reads the type from the agent on each call, the same value the readers use to choose their
	 * paths.
	 */
	public int getDeviceType() {
		return this.agent.getDeviceType();
	}
}
