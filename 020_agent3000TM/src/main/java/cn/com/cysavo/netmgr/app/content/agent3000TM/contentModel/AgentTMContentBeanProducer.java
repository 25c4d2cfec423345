package cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel;

import cn.com.cysavo.netmgr.app.content.ValidateSDTValue;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SPIInStateInfo;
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
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent3000TM.content.ValidateAgentTMValues;
import cn.com.cysavo.netmgr.app.content.agent3000TM.interfaces.TM3000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent3000TM.tsdump.AgentTMChnMdlBuilder;
import cn.com.cysavo.netmgr.app.tsdump.NitTableModelBeanManager;
import cn.com.cysavo.netmgr.app.tsdump.pmtMultiplexInit;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.TSdumpStack;
import com.obrinia.tsdump.encode.Encoder;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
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
import java.util.Vector;

import javax.swing.JOptionPane;

public class AgentTMContentBeanProducer extends TMContentBeanProducer implements TM3000ContentBeanProducerIF {
	
	/**
	 * Holds the measured valid and total bit rates of the ASI, tuner, DS3 and SPI inputs;
	 * getStatus refreshes it in place, reusing the existing info objects where present.
	 */
	private TM3000StateInfoBean stateInfoBean = null;
	/**
	 * Central model for the mux page: input source, multiplexer, main channel, tuner settings, TS
	 * id, packet size, input program list and the MuxOutInfo vector, whose element 0 is what most
	 * output methods read and change.
	 */
	private TM3000MuxInfoBean muxInfoBean = null;
	/**
	 * Holds a vector of ModulationOutputInfo; getOutputInfo replaces it with a one-element vector,
	 * and the sink and status methods change element 0 of that vector.
	 */
	private TM3000ModulationOutInfoBean qamOutInfoBean = null;

	/**
	 * Source of the localized texts shown in the warning dialogs.
	 */
	private PropertySet languageSet = null;
	/**
	 * Filled from the output SI's NIT by applyNitSection; the getter and setter let other code
	 * share or replace it.
	 */
	private NitTableModelBeanManager nitTableModelBeanManager = null;
	/**
	 * Replaced with a new instance each time startToMultiplex rebuilds the sections while
	 * multiplexFlag is 0.
	 */
	private pmtMultiplexInit pmtinit;
	
	/**
	 * pnInfo and pidInfo act as scratch fields: getFilterInfos, disposePidFilter and
	 * dealPidBySource assign them inside their loops, so after those calls they hold the last
	 * mapping handled.
	 */
	private AgentPNInfoMapping pnInfo = null;
	private AgentPIDInfoMapping pidInfo = null;
	
	/**
	 * Receives the shared list of per-output program infos from setupRefrence and is handed out by
	 * getProgramDispose4EditIF.
	 */
	private ProgramHandle4Edit programDispose4EditIF = null;
	/**
	 * Set to 1 by applySDTInfos and applyNitSection, reset to 0 by muxPrograms, startNullMultiplex
	 * and startToMultiplex; startToMultiplex rebuilds the PAT, CAT, PMT and SDT sections only
	 * while it is 0.
	 */
	private int multiplexFlag = 0;
	/**
	 * Set to 1 once applySDTInfos has applied SDT data; while it is 1, muxPrograms skips resending
	 * the channel and old-PN list and the slot-4 section write, and then resets it to 0.
	 */
	private int showSDTFlag = 0;
	
	//设备类型
	public int deviceType;

	/**
	 * Created once in initBeans and returned by getCaTagDisposeIF.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;
	
	
	/**
	 * Only the language set is fetched here; everything that needs the agent waits for initBeans.
	 */
	public AgentTMContentBeanProducer() {
		super();
		
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Everything here depends on the agent's device type and content model, so initBeans must run
	 * before getData or any sink, refresh or multiplex method. The vectors created here are shared
	 * by reference with the beans and helpers, and later code clears and refills them in place
	 * rather than replacing them.
	 */
	public void initBeans(AgentDelegate agent) {
		//设备类型
		deviceType = agent.getDeviceType();
		// The builder comes first because multiplexIF, ProgramHandle4Get and ProgramChoose all
		// take objects from it; snmpIF is cast to the concrete SnmpMgrIFImpl the builder
		// constructor takes.
		chnMdlBuilder = new AgentTMChnMdlBuilder(this, agent, (SnmpMgrIFImpl) (Object) snmpIF);
		multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
		agentContentModel = agent.getContentModel();
		
		stateInfoBean = new TM3000StateInfoBean(this);
		muxInfoBean = new TM3000MuxInfoBean(this);
		qamOutInfoBean = new TM3000ModulationOutInfoBean(this);
		
		systemInfoBean = new TM3000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		
		// The same four bean instances are registered on the content model and changed in place
		// later, so whatever reads that model sees each update.
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(qamOutInfoBean);
		agentContentModel.addBean(systemInfoBean);
		
		muxOutTableHeaderInfos = new Vector<MuxOutTableHeaderInfo>();
		
		programDispose4EditIF = new ProgramHandle4Edit();
		
		// getFilterInfos clears and refills these two vectors, so any holder of the same
		// reference, such as the MuxOutChnProgramInfo built in applySDTInfos, sees the new
		// mappings.
		filterPns = new Vector<AgentPNInfoMapping>();
		filterPids = new Vector<AgentPIDInfoMapping>();
		

		nitTableModelBeanManager = new NitTableModelBeanManager();
		
		validatePara = ValidateAgentTMValues.getInstance();
		
		validatorSDT = new ValidateSDTValue();
		
		inProgramInfos = new Vector<ProgramListBean>();
		muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		
		// The Get helper needs the builder to reach SI data when it fills program and filter lists
		// for device type 1811.
		programDispose4GetIF= new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		
		// ProgramChoose gets the channel model now; its output program and mux-out references are
		// set later in initOutProgramList, setupRefrence and updateReference.
		programChooseInfoIF = new ProgramChoose();
		((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel());
		 
		caTagDisposeIF = new CaTagDispose();
	}
	
	/**
	 * Runs the startup read sequence in a fixed order: input settings, TS-out values, modulation
	 * output, system info, then input program lists, output program lists and the auto query.
	 * Output info must precede initOutProgramList, which copies totalBitRate into the mux output,
	 * and input lists must precede it as well, because output programs take their PMT PIDs and
	 * tags from matching input programs. The setStep calls report progress with weights 2, 2, 1,
	 * 1, 2 and 2. Any exception stops the remaining steps and is only printed.
	 */
	public void getData() {
		try {
			logger.info("get 3000TM data");
			getInputInfo();
			getDataTask.setStep(2);
			getTsOutInfo();
			getDataTask.setStep(2);
			
			getOutputInfo();
			getDataTask.setStep(1);
			
			getSystemInfo();
			getDataTask.setStep(1);
			
			initChannelModelandProgramList();
			getDataTask.setStep(2);
			
			initOutProgramList();
			
			startAutoQuery();
			getDataTask.setStep(2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the edit helper whose program-info list setupRefrence keeps current.
	 */
	@Override
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return programDispose4EditIF;
	}
	
	/**
	 * Points ProgramChoose at the bean's current MuxOutInfo vector; needed when that vector has
	 * been replaced after initOutProgramList.
	 */
	public void updateReference() {
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInfoBean.getMuxOutInfos());
	}
	
	/**
	 * With agent status 0 and no action running, each input is measured in turn: its selector
	 * value (ASI 1, tuner 0, DS3 3, SPI 2) is written to the selector OID, then valid and total
	 * bit rates are read from two shared rate OIDs. With status 1 all four inputs are set to zero
	 * without contacting the device; any other status changes nothing.
	 */
	protected void getStatus() {
		try {
			if (agent.getStatus() == 0) {
				if (actionFlag == 0) {
					//ASI
					sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
					AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
					if (asiInStateInfo == null)
						asiInStateInfo = new AsiInStateInfo();
					// The 100 ms pause separates the selector write from the two rate reads; the
					// same pair of rate OIDs serves every input, so the order write, wait, read
					// must be kept for each block.
					sleep(100);
					int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
					asiInStateInfo.setValidBitRate(validBitRate);
					
					int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
					asiInStateInfo.setTotalBitRate(totalBitRate);
					
					stateInfoBean.setAsiInStateInfo(asiInStateInfo);
					
					//TUNER
					sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
					TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
					if (tunerInStateInfo == null)
						tunerInStateInfo = new TunerInStateInfo();
					sleep(100);
					int validBitRate1 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
					tunerInStateInfo.setValidBitRate(validBitRate1);
					
					int totalBitRate1 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
					tunerInStateInfo.setTotalBitRate(totalBitRate1);
					
					stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
					
					//DS3
					sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
					DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
					if (ds3InStateInfo == null)
						ds3InStateInfo = new DS3InStateInfo();
					sleep(100);
					int validBitRate2 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
					ds3InStateInfo.setValidBitRate(validBitRate2);
					
					int totalBitRate2 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
					ds3InStateInfo.setTotalBitRate(totalBitRate2);
					
					stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
					
					//SPI
					sendIntegerToAgent(2, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
					SPIInStateInfo spiInStateInfo = stateInfoBean.getSpiInStateInfo();
					if (spiInStateInfo == null)
						spiInStateInfo = new SPIInStateInfo();
					sleep(100);
					int validBitRate3 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
					spiInStateInfo.setValidBitRate(validBitRate3);
					
					int totalBitRate3 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
					spiInStateInfo.setTotalBitRate(totalBitRate3);
					
					stateInfoBean.setSpiInStateInfo(spiInStateInfo);
				}
			} else if (agent.getStatus() == 1) {
				// Status 1 branch: rates are zeroed locally, creating info objects where the bean
				// has none yet.
				AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
				if (asiInStateInfo == null)
					asiInStateInfo = new AsiInStateInfo();
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);
				
				stateInfoBean.setAsiInStateInfo(asiInStateInfo);
				
				TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
				if (tunerInStateInfo == null)
					tunerInStateInfo = new TunerInStateInfo();
				tunerInStateInfo.setValidBitRate(0);
				tunerInStateInfo.setTotalBitRate(0);
				
				stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
				
				DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
				if (ds3InStateInfo == null)
					ds3InStateInfo = new DS3InStateInfo();
				ds3InStateInfo.setValidBitRate(0);
				ds3InStateInfo.setTotalBitRate(0);
				
				stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
				
				SPIInStateInfo spiInStateInfo = stateInfoBean.getSpiInStateInfo();
				if (spiInStateInfo == null)
					spiInStateInfo = new SPIInStateInfo();
				spiInStateInfo.setValidBitRate(0);
				spiInStateInfo.setTotalBitRate(0);
				
				stateInfoBean.setSpiInStateInfo(spiInStateInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Validates the IF and SR strings first and returns any non-zero code unchanged; then parses
	 * and writes IF, symbol rate, LNB power and 22 kHz in that order. A failing parse or write
	 * returns -1 with the bean untouched, though writes already sent stay on the device. On
	 * success the bean's tuner info is replaced by a new one holding only this S info, so other
	 * tuner variants and inputType are not carried over.
	 */
	public int sinkInputNoHas_MainChannel_Tuner_S_Info(String tunerIF, String tunerSR,
											int tunerPower, int tuner22KHz) {
		int result = ((ValidateAgentTMValues) validatePara).validateTunerSInfoType(tunerIF, tunerSR);
		if (result != 0) return result;
		
		logger.info("tunerIF = " + tunerIF);
		logger.info("tunerSR = " + tunerSR);
		logger.info("tunerPower = " + tunerPower);
		logger.info("tuner22KHz = " + tuner22KHz);
		int interFreq = -1;
		int sr = -1;
		
		try {
			// stringToInt runs inside the try, so a non-numeric string that passed validation
			// still ends in -1 rather than an uncaught exception.
			interFreq = stringToInt(tunerIF);
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		TunerInputInfo info = new TunerInputInfo();
		TunerSInputInfo sinfo = new TunerSInputInfo();
		sinfo.setLnbFrequency(interFreq);
		sinfo.setSymbolRate(sr);
		sinfo.setLnbVoltage(tunerPower);
		sinfo.setLnb22KHz(tuner22KHz);
		info.setTunerSInfo(sinfo);
		muxInfoBean.setTunerInputInfo(info);
		
		return result;
	}
	
	/**
	 * No validation here: the satellite value goes to the OID that the other S method uses for the
	 * IF, and the IF goes to a separate OID, followed by SR, power and 22 kHz. Returns 0 on
	 * success or -1 if any parse or write throws; only then is the bean's tuner info replaced by a
	 * new S2 info object.
	 */
	public int sinkInputHas_MainChannel_Tuner_S_Info(String tunerIF, String satIF, String tunerSR,
			int tunerPower, int tuner22KHz) {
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
		
		TunerS2SamsungInputInfo info = new TunerS2SamsungInputInfo();
		info.setSatelliteFrequency(sat);
		info.setLnbFrequency(interFreq);
		info.setSymbolRate(sr);
		info.setLnbVoltage(tunerPower);
		info.setLnb22KHz(tuner22KHz);
		
		TunerInputInfo tunerinfo = new TunerInputInfo();
		tunerinfo.setTunerS24SamsungInputInfo(info);
		muxInfoBean.setTunerInputInfo(tunerinfo);
		
		return 0;
	}
	
	/**
	 * Writes the input source and multiplexer values; only the input source is copied into the
	 * bean, so its multiplexer field keeps its earlier value until something reads it back.
	 */
	public int sinkNo_MainChannel_InputSourceInfo(int inputSource, int multiplexer) {
		int s = 0;
		logger.info("inputSource = " + inputSource);
		logger.info("Multiplexer = " + multiplexer);
		
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		muxInfoBean.setInputSource(inputSource);
		
		return s;
	}
	
	/**
	 * Writes input source, multiplexer and main channel, then copies them to the bean. The
	 * multiplexer is stored as a flag: 0x1111 (4369) becomes 0 and any other value becomes 1,
	 * unlike sendMultiplexerInjunction, which stores the raw read-back value.
	 */
	public int sinkHas_MainChannel_InputSourceInfo(int inputSource, int multiplexer,
													int mxMainChannel) {
		int s = 0;
		logger.info("inputSource: " + inputSource);
		logger.info("Multiplexer: " + multiplexer);
		logger.info("mxMainChannel: " + mxMainChannel);
		
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sendIntegerToAgent(mxMainChannel, "1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		muxInfoBean.setInputSource(inputSource);
		muxInfoBean.setMxMainChannel(mxMainChannel);
		if (multiplexer == 0x1111) {
			muxInfoBean.setMultiplexer(0);
		} else {
			muxInfoBean.setMultiplexer(1);
		}
		
		return s;
	}
	
	
	
	
	/**
	 * Validates the frequency string, then writes frequency and bandwidth; on success the bean
	 * gets a new tuner info holding only the T settings, on a write failure -1 is returned and the
	 * bean is unchanged.
	 */
	public int sinkInputHas_MainChannel_Tuner_T_Info(String tFrequency, int tBandWidth) {
		int s = ((ValidateAgentTMValues) validatePara).validateTunerTInfoType(tFrequency);
		if (s != 0)  return s;
		logger.info("tuner_t_frequency = " + tFrequency);
		logger.info("tuner_t_bandWidth = " + tBandWidth);
		int freq = -1;
		try {
			freq = stringToInt(tFrequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.8.1.0");
			sendIntegerToAgent(tBandWidth, "1.3.6.1.4.1.1070.3.1.1.102.8.2.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		TunerTInputInfo tinfo = new TunerTInputInfo();
		tinfo.setBandWidth(tBandWidth);
		tinfo.setFrequency(freq);
		TunerInputInfo info = new TunerInputInfo();
		info.setTunerTInfo(tinfo);
		
		muxInfoBean.setTunerInputInfo(info);
		
		return s;
	}
	
	/**
	 * Validates symbol rate and RF strings, then writes constellation, symbol rate and frequency
	 * in that order; the bean is updated only when all three writes succeed.
	 */
	public int sinkInputHasMainChannel_TunerC_Info(int cQamNumber, String cQamSR,
													String cQamRF) {
		int s = ((ValidateAgentTMValues) validatePara).validateTunerCInfoType(cQamSR, cQamRF);
		if (s != 0) return s;
		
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
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		TunerInputInfo info = new TunerInputInfo();
		
		TunerCInputInfo cinfo = new TunerCInputInfo();
		cinfo.setCableFrequency(freq);
		cinfo.setConstellation(cQamNumber);
		cinfo.setSymbolRate(sr);
		info.setTunerCInfo(cinfo);
		
		muxInfoBean.setTunerInputInfo(info);
		
		return s;
		
	}
	
	/**
	 * After validation, writes the packet size and TS id; tsID is parsed again for the bean, which
	 * is safe only because the first parse inside the try already succeeded.
	 */
	@Override
	public int sinkPrimaryInfo(int packetSize, String tsID) {
		int s = ((ValidateAgentTMValues) validatePara).validateTMPrimaryInfoType(tsID);
		if (s != 0)  return s;
		
		logger.info("packetSize = " + packetSize);
		logger.info("TS ID = " + tsID);
		try {
			sendIntegerToAgent(packetSize, "1.3.6.1.4.1.1070.3.2.1.2.0");
			sendIntegerToAgent(stringToInt(tsID), "1.3.6.1.4.1.1070.3.2.1.3.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		muxInfoBean.setTsId(stringToInt(tsID));
		muxInfoBean.setPacketSize(packetSize);
		
		return s;
	}
	
	/**
	 * Does work only when the channel model reports at least one SI input: it sends the output
	 * programs' channel and old-PN list for slot 4, triggers the multiplexer, waits, reads back
	 * the TS id, reloads the slot-4 PN filter and copies the new program numbers into the output
	 * list. Returns 1 whether or not any SI input existed, and -1 on an exception; actionFlag is
	 * reset on both paths.
	 */
	@Override
	public int showSDTInfos() {
		try {
			actionFlag = 1;
			
			TSdumpStack getSection = null;
			AgentChannelModel agtChnMdl = chnMdlBuilder.getChannelModel();
			int n = agtChnMdl.getSiInNum();
			if(n > 0){
				getSection = chnMdlBuilder.getNetStack();
				getSection.sendChannelAndOldPn(4, ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
				
				sendMultiplexerInjunction();
				try {
					// This 10-second sleep blocks the calling thread; it separates the multiplexer
					// trigger from the TS id and filter read-back.
					Thread.sleep(10000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
				muxInfoBean.setTsId(tsId);
				getSection.filterGeter(4);
				
				updateOutProgramSids(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos(), getSection.getPnFilter());
			}
			actionFlag = 0;
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	
	@Override
	public int applySDTInfos(int outChannel, boolean isInsertBAT) {
		logger.info("apply SDT Infos");
		try {
			actionFlag = 1;
			if (((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos().size() <= 0) {
				JOptionPane.showMessageDialog(
                        AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("No selected program"),
                        languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
				
			} else {
				multiplexFlag = 1;
				
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
				
				MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
				if (muxOutTableHeaderInfo == null) {
					muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
				}
				int tsId = muxInfoBean.getTsId();
				muxOutTableHeaderInfo.setTsId(tsId);
				
				muxOutChnProgramInfo = new MuxOutChnProgramInfo();
				muxOutChnProgramInfo.setOutProgramInfos(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
				
				muxOutChnProgramInfo.setFilterPns(filterPns);
				multiplexIF.applySdtInfos(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, isInsertBAT);
				
				showSDTFlag = 1;
			}
			
			actionFlag = 0;
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	@Override
	public int muxPrograms(String networkId) {
		actionFlag = 1;
		
		try {
			
			if (showSDTFlag == 0) {
				TSdumpStack getSection = chnMdlBuilder.getNetStack();
				logger.info("tmOutputProgramInfos's size = " + ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos().size());
				getSection.sendChannelAndOldPn(4, ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
				
				getSection.setSetStatus(4);
				// A freshly allocated 16-byte array is what slot 4 receives here, not an encoded
				// SDT.
				byte[] tempSection = new byte[16];
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				getSection.setbytes(4, tempSection);
			}

			
			//NIT
			multiplexIF.MultiplexNit();
			//设置过滤PID
			int inputSource = muxInfoBean.getInputSource();
			// The filter PIDs sent are the shared vector as getFilterInfos last pruned it for the
			// device's input source.
			multiplexIF.sendFilterPid43000TM(filterPids, inputSource);
			
			sendMultiplexerInjunction();
			

			multiplexFlag = 0;
			showSDTFlag = 0;
			
			actionFlag = 0;
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	
	@Override
	public int sinkCofdmOutInfo(int qamOrder, int fec, int bandWidths, int modulation, int spec, int guardInterval,
			int rfFrquency, int rfAttenuation, int ds3Protocol, int asiMode) {
		try {
			actionFlag = 1;
			int s = ((ValidateAgentTMValues) validatePara).validateCofdmOutInfoType(rfFrquency, rfAttenuation);
			if (s != 0) {
				actionFlag = 0;
				return s;
			}
			
			try {
				sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(spec, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
				sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
				sendIntegerToAgent(rfFrquency, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				sendIntegerToAgent(rfAttenuation, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}
			
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setQamOrder(qamOrder);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setFec(fec);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setBandWidths(bandWidths);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setModulation(modulation);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setSpec(spec);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setGuardInterval(guardInterval);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setRfFrequency(rfFrquency);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setRfAttenuation(rfAttenuation);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setDs3Protocol(ds3Protocol);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setAsiOutMode(asiMode);
			
			actionFlag = 0;
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	@Override
	public int sinkQamOutInfo(int qamNumber, int iqInversion, int symbolRate, int modulation, int rfFreq, int rfLevel, int ds3Protocol, int asiMode) {
		try {
			actionFlag = 1;
			int s = ((ValidateAgentTMValues) validatePara).validateQamOutInfoType(symbolRate, rfFreq, rfLevel);
			if (s != 0) {
				actionFlag = 0;
				return s;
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
				sendIntegerToAgent(symbolRate, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(rfFreq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				sendIntegerToAgent(rfLevel, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
				sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.13.0");
			} catch (Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return -1;
			}
			
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setConstellation(qamNumber);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setIqInversion(iqInversion);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setSymbolRate(symbolRate);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setModulation(modulation);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setRfFrequency(rfFreq);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setRfAttenuation(rfLevel);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setDs3Protocol(ds3Protocol);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setAsiOutMode(asiMode);
			
			actionFlag = 0;
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
	}
	
	@Override
	public int sinkSystemInfos(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp) {
		actionFlag = 1;
		
		int s = ((ValidateAgentTMValues) validatePara).validateSystemInfoType(unitName);
		if (s != 0) {
			actionFlag = 0;
			return s;
		}
		
		logger.info("UnitName = " + unitName);
		logger.info("trap IP = " + trapIp);
		logger.info("SubnetMask = " + subnetMask);
		logger.info("Gateway = " + gateway);
		logger.info("deviceIP = " + deviceIp);
		
		try {
			byte[] result = process(unitName.trim(), "0000", systemInfoBean.getSerialNumber());
			sendByteArrayToAgent(result, "1.3.6.1.4.1.1070.3.1.1.1.0");
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			//设备ip设置放到最后
		
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			actionFlag = 0;
			return -1;
		}
		
		systemInfoBean.setUnitName(unitName.trim());
		systemInfoBean.updateUnitname();
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP();
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setTrapIp(trapIp);
		
		actionFlag = 0;
		return s;
	}
	
	@Override
	public int refreshMuxInfo(int inputSource) {
		actionFlag = 1;
		
		logger.info("inputSource = " + inputSource);
		getTsOutInfo();
		refreshInProgramList(inputSource);
		
		refreshOutProgramList();
		
		actionFlag = 0;
		return 1;
	}
	
	//读设备参数
	@Override
	public void refreshInputInfo() {
		getInputInfo();
	}
	
	@Override
	public void refreshTsOutInfo() {
		getTsOutInfo();
	}

	/**
	 * Empties the current vector first, so any holder of the old reference sees it cleared before
	 * getOutputInfo installs a new one.
	 */
	@Override
	public void refreshQamOutInfo() {
		qamOutInfoBean.getModulationOutputInfos().removeAllElements();
		getOutputInfo();
	}
	
	@Override
	public String refreshSystemInfo() {
		getSystemInfo();
		
		return "success";
	}

	@Override
	public void resumeFactorySetting() {
		logger.info("get 3000TM Default Infos");
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.12.0");
		sleep(2500);
		refreshInputInfo();
		refreshTsOutInfo();
		refreshQamOutInfo();
		refreshCofdmOutInfo();
		refreshSystemInfo();
		int inputSource = muxInfoBean.getInputSource();
		refreshMuxInfo(inputSource);
	}
	
	@Override
	public int validateQueryTime(String queryTime) {
		return ((ValidateAgentTMValues) validatePara).validateQueryTime(queryTime);
	}
	
	@Override
	public void getInputStatus() {
		getStatus();
	}
	
	/**
	 * Last value read from the input-type OID by getInputInfo; it selects the tuner variant for
	 * device type 1811 and is copied into TunerInputInfo by getInputInfo, reFreshTunerPane and
	 * refreshTuner_S2pane, none of which but getInputInfo reads it again.
	 */
	int inputType = 0;
	/**
	 * Builds a new TunerInputInfo according to the device type (and, for 1811, the input type),
	 * then reads input source, multiplexer and main channel and stores everything in the mux bean.
	 * Unknown device types or input types leave an empty tuner info that still receives inputType.
	 * Any exception stops the reads and is only printed, so later fields keep their old bean
	 * values.
	 */
	private void getInputInfo() {
		try {
			logger.info("Get 3000TM Input Info");
			
			//设备类型
			int deviceType = agent.getDeviceType();
			muxInfoBean.setDeviceType(deviceType);
			
			
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
			TunerSInputInfo sinfo;
			TunerS2SamsungInputInfo info;
			TunerCInputInfo cinfo;
			TunerTInputInfo tinfo;
			TunerInputInfo tunerinfo = new TunerInputInfo();
			int sTunerIF, sTunerSR, sTunerPower, sTuner22KHz,muxMainChannel;
			
			int cTunerQamNumber, cTunerSR, cTunerRF;
			int tTunerFreq , tTunerBandWidth;
			
			// Types 1111 and 1112 read satellite settings into an S2 info, 1113 reads cable
			// settings, 1114 reads terrestrial settings, and 1811 chooses by inputType.
			switch (deviceType) {
			case 1111:
				info = new TunerS2SamsungInputInfo();
				tunerinfo = new TunerInputInfo();
				// Tuner IF
				sTunerIF = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
				info.setLnbFrequency(sTunerIF);
				// Tuner SR
				sTunerSR = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
				info.setSymbolRate(sTunerSR);
				// LNB Power
				sTunerPower = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
				info.setLnbVoltage(sTunerPower);
				// LNB 22KHz
				sTuner22KHz = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
				info.setLnb22KHz(sTuner22KHz);
				
				tunerinfo.setTunerS24SamsungInputInfo(info);
				
				break;
			case 1112:
				info = new TunerS2SamsungInputInfo();
				tunerinfo = new TunerInputInfo();
				// Tuner IF
				sTunerIF = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
				info.setLnbFrequency(sTunerIF);
				// Tuner SR
				sTunerSR = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
				info.setSymbolRate(sTunerSR);
				// LNB Power
				sTunerPower = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
				info.setLnbVoltage(sTunerPower);
				// LNB 22KHz
				sTuner22KHz = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
				info.setLnb22KHz(sTuner22KHz);
				
				// 主通道
				muxMainChannel = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
				muxInfoBean.setMxMainChannel(muxMainChannel);
				
				tunerinfo.setTunerS24SamsungInputInfo(info);
				break;
			case 1113:
				cinfo = new TunerCInputInfo();
				tunerinfo = new TunerInputInfo();
				// Tuner c Qam Number
				cTunerQamNumber = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
				cinfo.setConstellation(cTunerQamNumber);
				// Tuner c QAM SR
				cTunerSR = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
				cinfo.setSymbolRate(cTunerSR);
				// Tuner c QAM RF
				cTunerRF = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
				cinfo.setCableFrequency(cTunerRF);
				
				// 主通道
				muxMainChannel = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
				muxInfoBean.setMxMainChannel(muxMainChannel);
			
				tunerinfo.setTunerCInfo(cinfo);
				break;
			case 1114:
				tinfo = new TunerTInputInfo();
				tunerinfo = new TunerInputInfo();
				// Tuner t Qam Frequency
				tTunerFreq = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.8.1.0");
				tinfo.setFrequency(tTunerFreq);
				// Tuner t QAM BandWidth
				tTunerBandWidth = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.8.2.0");
				tinfo.setBandWidth(tTunerBandWidth);
				
				// 主通道
				muxMainChannel = getIntParameterBy(
						"1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
				muxInfoBean.setMxMainChannel(muxMainChannel);

				
				tunerinfo.setTunerTInfo(tinfo);

				break;
			case 1811:
				// For 1811, inputType 1 gives S info, 2 cable, 3 terrestrial and 65541 S2; any
				// other value leaves the tuner info empty.
				switch (inputType) {
				case 1:
					sinfo = new TunerSInputInfo();
					tunerinfo = new TunerInputInfo();
					// Tuner IF
					int tunerIF = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
					sinfo.setLnbFrequency(tunerIF);
					// Tuner SR
					int sTunerSR1 = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
					sinfo.setSymbolRate(sTunerSR1);
					// LNB Power
					int tunerPower1 = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
					sinfo.setLnbVoltage(tunerPower1);
					// LNB 22KHz
					int tuner22KHz1 = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
					sinfo.setLnb22KHz(tuner22KHz1);
					
					
					tunerinfo.setTunerSInfo(sinfo);
					break;
				case 3:
					tinfo = new TunerTInputInfo();
					tunerinfo = new TunerInputInfo();
					// Tuner t Qam Frequency
					int tTunerFreq1 = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.8.1.0");
					tinfo.setFrequency(tTunerFreq1);
					// Tuner t QAM BandWidth
					int tTunerBandWidth1 = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.8.2.0");
					tinfo.setBandWidth(tTunerBandWidth1);
					
					// 主通道
					muxMainChannel = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
					muxInfoBean.setMxMainChannel(muxMainChannel);

					tunerinfo.setTunerTInfo(tinfo);

					break;
				case 2:
					cinfo = new TunerCInputInfo();
					tunerinfo = new TunerInputInfo();
					// Tuner c Qam Number
					int ccTunerQamNumber = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
					cinfo.setConstellation(ccTunerQamNumber);
					// Tuner c QAM SR
					int ccTunerSR = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
					cinfo.setSymbolRate(ccTunerSR);
					// Tuner c QAM RF
					int ccTunerRF = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
					cinfo.setCableFrequency(ccTunerRF);
					
					// 主通道
					muxMainChannel = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
					muxInfoBean.setMxMainChannel(muxMainChannel);
				
					tunerinfo.setTunerCInfo(cinfo);
					break;
				// Reads IF, SR, the second frequency OID, power and 22 kHz; the first OID's value
				// is stored as satellite frequency and the second as LNB frequency, the same
				// assignment refreshTuner_S2pane uses.
				case 65541:
					TunerS2SamsungInputInfo info1;
					int interFreq;
					int sr;
					int sat;
					int tunerPower;
					int tuner22kHz;
					interFreq = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
					sr = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
					sat = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
					tunerPower = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
					tuner22kHz = getIntParameterBy(
							"1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
					info1 = new TunerS2SamsungInputInfo();
					info1.setSatelliteFrequency(interFreq);
					info1.setLnbFrequency(sat);
					info1.setSymbolRate(sr);
					info1.setLnbVoltage(tunerPower);
					info1.setLnb22KHz(tuner22kHz);
					// This case fills the TunerInputInfo created before the switch instead of a
					// new one.
					tunerinfo.setTunerS24SamsungInputInfo(info1);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			// Input Source
			int inputSource = getIntParameterBy(
					"1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			muxInfoBean.setInputSource(inputSource);
			
			// The raw multiplexer value is stored here, not the 0/1 flag
			// sinkHas_MainChannel_InputSourceInfo stores.
			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			int mxMainChannel;
			//主通道
			mxMainChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			muxInfoBean.setMxMainChannel(mxMainChannel);
			
			// inputType is attached after the switch so every branch, including the empty default,
			// carries it.
			tunerinfo.setInputType(inputType);
			muxInfoBean.setTunerInputInfo(tunerinfo);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the lowest bit of the packet-size value is kept: a read of 3 is stored as 1, a read of
	 * 2 as 0, so the bean holds 0 or 1.
	 */
	private void getTsOutInfo(){
		logger.info("get 3000TM tsOut info");
		int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		packageLength &= 1;
		muxInfoBean.setPacketSize(packageLength);
		
		int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
		muxInfoBean.setTsId(tsId);
	}
	
	/**
	 * outputMode, validBitRate and totalBitRate keep the last values getOutputInfo computed; the
	 * output-list methods copy the two rates into the mux output, and getStatus1 branches on
	 * outputMode.
	 */
	int outputMode = 0;
	int validBitRate = 0;
	int totalBitRate = 0;
	/**
	 * Builds one ModulationOutputInfo tagged with the output mode: mode 1 fills QAM settings, mode
	 * 2 fills COFDM settings, and any other mode leaves only the mode set. The total bit rate is
	 * computed by Utility from the read settings instead of being read from the device. The bean's
	 * vector is replaced by a new one-element vector, so element 0 always refers to the latest
	 * read when this finishes without an exception.
	 */
	private void getOutputInfo() {
		try {
			Vector<ModulationOutputInfo> mm = new Vector<ModulationOutputInfo>(); 
			ModulationOutputInfo m = new ModulationOutputInfo();
			logger.info("get 3000TM Output Info");
			int deviceType = agent.getDeviceType();
			qamOutInfoBean.setDeviceType(deviceType);
			//输出调制方式: 1=QAM 2=COFDM
			outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			m.setOutputMode(outputMode);
			if (outputMode == 1) {
				QamOutputInfo info;
				info = new QamOutputInfo();
				int qamNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				info.setConstellation(qamNumber);
				int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				System.out.println(iqInversion);
				info.setIqInversion(iqInversion);
				int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				info.setSymbolRate(symbolRate);
				int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				info.setModulation(modulation);
				int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
				info.setStatus(status);
				int rfFrquency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				info.setRfFrequency(rfFrquency);
				int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				info.setRfAttenuation(rfAttenuation);
				int ds3Protocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				info.setDs3Protocol(ds3Protocol);
				int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
				
				info.setAsiOutMode(asiOutMode);
				int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
				validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
				info.setValidBitRate(validBitRate);
				// Example of the inputs: constellation and symbol rate as read, plus the
				// packet-size value masked to its lowest bit as in getTsOutInfo.
				totalBitRate = Utility.getInstance().OutputRate_C(qamNumber, symbolRate, outPackageLength & 1);
				info.setTotalBitRate(totalBitRate);
				
				m.setQamOutputInfo(info);
				
			}else if (outputMode == 2) {
				CofdmOutputInfo cof;
				cof = new CofdmOutputInfo();
				validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
				cof.setValidBitRate(validBitRate);
				int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				cof.setQamOrder(qamOrder);
				int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				cof.setFec(fec);
				int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				cof.setBandWidths(bandWidths);
				int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				cof.setModulation(modulation);
				int spec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
				cof.setSpec(spec);
				int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
				cof.setStatus(status);
				int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
				cof.setGuardInterval(guardInterval);

				int rfFrquency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				cof.setRfFrequency(rfFrquency);
				int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				cof.setRfAttenuation(rfAttenuation);
				int ds3Protocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
				cof.setDs3Protocol(ds3Protocol);
				int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
				cof.setAsiOutMode(asiOutMode);
				
				// The COFDM rate is derived from bandwidth, constellation order, FEC and guard
				// interval read just above.
				totalBitRate = Utility.getInstance().OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
				cof.setTotalBitRate(totalBitRate);
				
				m.setCofdmOutputInfo(cof);
			}
			mm.add(m);
			qamOutInfoBean.setModulationOutputInfos(mm);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Refreshes identification, versions and network settings in the system bean. When the
	 * combined OID returns more than 28 bytes, bytes 0 to 23 are the unit name, 24 to 27 are
	 * skipped and the rest is the serial number; a 40-byte buffer gives a 24-byte name and a
	 * 12-byte serial. Shorter buffers are taken wholly as the name and the serial is read from its
	 * own OID; a null buffer sets neither.
	 */
	private void getSystemInfo(){
		try {
			logger.info("Get 3000TM System Info");
			
			//设备类型
			int deviceType = agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			
			//读取systeminfo 参数
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			// A buffer of exactly 28 bytes takes the second branch, so all 28 bytes become the
			// unit name.
			if(buffer != null && buffer.length > 28){
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer, 0, temp_unitName, 0, 24);
				// new String(byte[]) decodes with the platform default charset, and trim removes
				// trailing padding spaces and control characters.
				String unitName = new String(temp_unitName);
				
				systemInfoBean.setUnitName(unitName.trim());
				
				byte[] temp_sn = new byte[buffer.length-24-4];
				System.arraycopy(buffer, 28, temp_sn, 0, buffer.length-24-4);
				String serialNumber = new String(temp_sn);
				
				systemInfoBean.setSerialNumber(serialNumber.trim());
			} else if (buffer != null) {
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
			((TM3000SystemInfoBean)systemInfoBean).setQamVersion(qamVersion);
			
			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			
			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			
			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			
			String macAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			
			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Used for device types 1111 to 1114: it reloads the shared PN and PID filters, rebuilds
	 * element 0's output list from the selected SI model, and ties each output program to its
	 * source. A program whose new PN matches a PN mapping gets that mapping's channel and old PN,
	 * then the old PMT PID and tag of the input program with the same channel and old PN;
	 * unmatched programs get channel -1. Example: output PN 5 with mapping (channel 1, old 101,
	 * new 5) becomes channel 1, old PN 101. Returns 1, or 0 on an exception.
	 */
	private int getMultiplexedProgramInfos(SIModel si) {
		boolean addUnknownChannel = false;
		try {
			getFilterInfos();
			logger.info("3000TM FilterPn's size = " + filterPns.size());
			// The 1111 passed as channel has no effect for "Muxed" lists; fillProgramList only
			// uses the channel for "In".
			fillProgramList(1111, si, ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos(), "Muxed");
			logger.info("3000TM outProgramInfos's size = " + ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos().size());
			
			// 依据PN过滤信息填充输出节目的通道和原节目号
			for (ProgramListBean outProgramInfo : ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos()) {
				// Reset to true for each program and cleared only when a PN mapping matches, which
				// is what marks unmatched programs with channel -1.
				addUnknownChannel = true;
				
				int newPn = outProgramInfo.getNew_programNumber();
				for (AgentPNInfoMapping pnInfo : filterPns) {
					int filterChannel = pnInfo.getChannel();
					int filterOldPn = pnInfo.getOld_pn();
					int filterNewPn = pnInfo.getNew_pn();
					
					if (newPn == filterNewPn) {
						outProgramInfo.setChannel(filterChannel);
						outProgramInfo.setOld_programNumber(filterOldPn);
						
						for (ProgramListBean inProgramInfo : inProgramInfos) {
							int in_channel = inProgramInfo.getChannel();
							int in_oldPn = inProgramInfo.getOld_programNumber();
							int in_pmtPid = inProgramInfo.getOld_pmt_pid();
							int in_pay_tag = inProgramInfo.getTag();
							
							int muxed_channel = outProgramInfo.getChannel();
							int muxed_oldPn = outProgramInfo.getOld_programNumber();
							if (in_channel == muxed_channel && in_oldPn == muxed_oldPn) {
								outProgramInfo.setOld_pmt_pid(in_pmtPid);
								outProgramInfo.setTag(in_pay_tag);
								break;
							}
						}
						addUnknownChannel = false;
						break;
					}
				}
				if (addUnknownChannel) {
					outProgramInfo.setChannel(-1);
				}
			}
			
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().setOutProgramInfos(((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().setFilterPids(filterPids);
			
			// The builder receives the finished list with output -1, so the SI output model
			// carries the channel and PN mapping worked out above.
			chnMdlBuilder.fillMappingInfoInSiOut(-1, ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getOutProgramInfos());
			
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	
	/**
	 * Clears the shared filterPns and filterPids, loads the slot-4 filters through the builder,
	 * converts each PN filter to an old/new PN mapping and each PID filter to an old/new PID
	 * mapping, then prunes the PID list with disposePidFilter. Returns 1, or 0 after an exception,
	 * in which case the vectors may be only partly refilled.
	 */
	private int getFilterInfos() {
		try {
			filterPns.removeAllElements();
			filterPids.removeAllElements();
			
			Vector<FilterInfoMapping> filter = null;
			chnMdlBuilder.filterGeter(4);

			filter = chnMdlBuilder.getPnFilter();
			for (FilterInfoMapping filterInfo : filter) {
				pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(filterInfo.getchannel());
				pnInfo.setOld_pn(filterInfo.getold_num());
				pnInfo.setNew_pn(filterInfo.getnew_num());
				
				filterPns.addElement(pnInfo);
			}

			filter = chnMdlBuilder.getPidFilter();
			for (FilterInfoMapping filterInfo : filter) {
				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(filterInfo.getchannel());
				pidInfo.setOld_pid(filterInfo.getold_num());
				pidInfo.setNew_pid(filterInfo.getnew_num());
				
				filterPids.addElement(pidInfo);
			}
			logger.info("filterPids's size = " + filterPids.size());
			
			disposePidFilter();
			
			logger.info("filterPids's size = " + filterPids.size());
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * First drops mappings whose old PID is 8191 (0x1FFF, the MPEG-TS null packet PID), walking
	 * backwards so removals do not shift entries not yet visited. It then keeps only the channels
	 * the device's current input source uses: sources 0 to 3 keep their own channel, 4 keeps 1 and
	 * 0, 5 keeps 1 and 2, 6 keeps 1 and 3, and any other value keeps everything.
	 */
	private void disposePidFilter() {
		int size = filterPids.size();
		for (int i = size - 1; i >= 0; i--) {
			pidInfo = filterPids.get(i);
			int oldPid = pidInfo.getOld_pid();
			if (oldPid == 8191) {
				filterPids.removeElement(pidInfo);
			}
		}
		
		// The input source is read from the device here, not taken from the bean.
		int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		switch (inputSource) {
		case 0: //TUNER
			dealPidBySource(0, -1);
			break;
		case 1: //ASI
			dealPidBySource(1, -1);
			break;
		case 2: //SPI
			dealPidBySource(2, -1);
			break;
		case 3: //DS3
			dealPidBySource(3, -1);
			break;
		case 4: //AUTO
			dealPidBySource(1, 0);
			break;
		case 5: //ASI,SPI(RS)
			dealPidBySource(1, 2);
			break;
		case 6: //ASI,DS3(RS)
			dealPidBySource(1, 3);
			break;
		default:
			break;
		}
	}
	
	
	/**
	 * channel2 of -1 means a single-channel source. Example: dealPidBySource(1, 2) keeps entries
	 * on channel 1 or 2 and removes one on channel 3; dealPidBySource(3, -1) keeps only channel 3.
	 */
	private void dealPidBySource(int channel1, int channel2) {
		int size = filterPids.size();
		for (int i = size - 1; i >= 0; i--) {
			pidInfo = filterPids.get(i);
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
	 * 依据SI模型填充节目列表
	 * @param programInfos : 需要填充的节目列表
	 * @param type : "In" 为输入节目, "Muxed" 为复用输出节目(先清空列表)
	 * @return 1 成功, -1 失败
	 */
	private int fillProgramList(int channel, SIModel si, Vector<ProgramListBean> programInfos, String type) {
		// A "Muxed" list is cleared even when the SI model turns out to be null or to lack a PAT,
		// so it ends empty in those cases.
		if (type.equals("Muxed")) {
			clearProgramInfos(programInfos);
		}
		
		TM3000ProgramListBean tm3000ProgramInfo = null;
		Sdt[] sdtRecord = (Sdt[]) null;
		
		try {
			// Returns -1 without touching the list when there is no SI model or no PAT analysis; a
			// missing SDT only leaves service names unset.
			if (si == null)  return -1;
			
			PatAnalysis pat = si.getPata();
			if (pat == null)  return -1;
			Pat[] patRecord = pat.getpats();
			
			SdtAnalysis sdt = si.getSdta();
			if (sdt != null) {
				sdtRecord = sdt.getsdts();
			}
			
			for (int h = 0; h < pat.getpats_scalar(); h++) {
				// "In" lists skip PAT entries with program number 0 and "Muxed" lists skip those
				// with new program number 0; any other type string skips nothing.
				if (type.equals("In") ? (patRecord[h].getProgram_number() == 0) : (type.equals("Muxed") ? (patRecord[h].getNew_program_number() == 0) : false))
					continue;
				
				tm3000ProgramInfo = new TM3000ProgramListBean();
				
				// Input programs record the source channel, old program number and old PMT PID,
				// while muxed programs record only the new number and new PMT PID; their channel
				// and old values are filled later by the callers.
				if (type.equals("In")) {
					tm3000ProgramInfo.setChannel(channel);
					tm3000ProgramInfo.setOld_programNumber(patRecord[h].getProgram_number());
					tm3000ProgramInfo.setOld_pmt_pid(patRecord[h].getPmt_pid());
				} else if (type.equals("Muxed")) {
					tm3000ProgramInfo.setNew_programNumber(patRecord[h].getNew_program_number());
					tm3000ProgramInfo.setNew_pmt_pid(patRecord[h].getNew_pmt_pid());
				}
				
				if (sdt != null) {
					int pn = -1;
					int serviceId = -1;
					for (int k = 0; k < sdt.getsdts_scalar(); k++) {
						
						if (type.equals("In")) {
							//输入
							pn = patRecord[h].getProgram_number();
							serviceId = sdtRecord[k].getservice_id();
						} else if (type.equals("Muxed")) {
							//输出
							pn = patRecord[h].getNew_program_number();
							serviceId = sdtRecord[k].getNew_service_id();
						}
						
						// The SDT scan stops at the first service whose id equals the program
						// number; within it only service descriptors (tag 0x48) are read, and if
						// there are several the last one wins.
						if (pn == serviceId) {
							Descriptor[] descriptor = sdtRecord[k].getdescriptor();
							for (int y = 0; y < sdtRecord[k].getdescriptor_scalar(); y++) {
								if (descriptor[y].getDescriptor_tag() == 0x48) {
									
									int serviceType = ((ServiceDescriptor) (Object) descriptor[y]).getservice_type();
									String serviceName = ((ServiceDescriptor) (Object) descriptor[y]).getservice_name();
									String serviceProviderName = ((ServiceDescriptor) (Object) descriptor[y]).getservice_provider_name();
									
									tm3000ProgramInfo.setService_type(serviceType);
									tm3000ProgramInfo.setService_name(serviceName);
									tm3000ProgramInfo.setService_provider_name(serviceProviderName);
								}
							}
							
							break;
						}
					}
				}
				
				// PMT status: 0 when the SI model has no PMT array, 2 when a PMT with the same
				// program number is found, and 1 when PMTs exist but none examined matched; if
				// every array slot is null the status keeps its default.
				PmtAnalysis[] pmt = si.getAllPmts();
				if (pmt != null) {
					int length = pmt.length;
					logger.info("pmt's count = " + length);
					for (int i = 0; i < length; i++) {
						if (pmt[i] != null) {
							int pn1 = -1;
							int pn2 = -1;
							if (type.equals("In")) {
								pn1 = patRecord[h].getProgram_number();
								pn2 = pmt[i].getProgram_number();
							} else if (type.equals("Muxed")) {
								pn1 = patRecord[h].getNew_program_number();
								pn2 = pmt[i].getNew_program_number();
							}
							if (pn1 == pn2) {
								tm3000ProgramInfo.setPmtStatus(2);
								for (int descIndex = 0; descIndex < pmt[i].getdescriptor_scalar(); descIndex++) {
									// Tag 0x09 is the MPEG-2 CA descriptor; finding it at program
									// level or in any elementary stream sets the tag to 1 and ends
									// the search.
									if (pmt[i].getprogram_infomation()[descIndex].getDescriptor_tag() == 0x09) {
										tm3000ProgramInfo.setTag(1);
										break;
									}
								}
								if (tm3000ProgramInfo.getTag() == 1)  break;
								
								Pmt[] pmtRecord = pmt[i].getpmts();
								
								if (pmtRecord != null) {
									for (int pmtIndex = 0; pmtIndex < pmtRecord.length; pmtIndex++) {
										for (int esIndex = 0; esIndex < pmtRecord[pmtIndex].getdescriptor_scalar(); esIndex++) {
											if (pmtRecord[pmtIndex].getES_infomation()[esIndex].getDescriptor_tag() == 0x09) {
												tm3000ProgramInfo.setTag(1);
												break;
											}
										}
										if (tm3000ProgramInfo.getTag() == 1)  break;
									}
								}
								
								if (tm3000ProgramInfo.getTag() == 1)  break;
								
								// Reached only for the matching PMT without any CA descriptor, so
								// its tag is set to 0 explicitly before leaving the PMT loop.
								tm3000ProgramInfo.setTag(0);
								break;
							} else {
								tm3000ProgramInfo.setPmtStatus(1);
							}
						}
					}
				} else {
					tm3000ProgramInfo.setPmtStatus(0);
				}
				
				programInfos.add(tm3000ProgramInfo);
			}
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			
			return -1;
		}
	}
	
	/**
	 * 从模型层得到各输入通道的SI信息, 填充输入节目列表
	 */
	private void initChannelModelandProgramList() {
		// Clears the input lists, then asks the builder for the SI model of each of channels 0 to
		// 3 and fills the input program list from each one that exists, using fillProgramList for
		// types 1111 to 1114 and the Get helper for 1811; other device types leave the list empty.
		clearInInfos();
		
		SIModel si = null;
		
		for (int channel = 0; channel < 4; channel++) {
			si = chnMdlBuilder.initSiInModel(channel);
			if (si == null)  continue;
			switch (deviceType) {
			case 1111:
			case 1112:
			case 1113:
			case 1114:
				fillProgramList(channel, si, inProgramInfos, "In");
				break;
			case 1811:
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;
			default:
				break;
			}
		}
		
		//初始化后，填充列表到模型
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}
	
	/**
	 * For types 1111 to 1114 it builds the selected SI model for output 1111, makes sure the
	 * single MuxOutInfo and its program container exist, copies in the last computed total bit
	 * rate, wires ProgramChoose and fills the output list through getMultiplexedProgramInfos. For
	 * 1811 it reads filters and output programs through the helper and then reconciles them with
	 * the input source. setupRefrence runs after either branch so the edit helper and
	 * ProgramChoose see the same objects as the bean.
	 */
	private void initOutProgramList() {
		try {
			clearOutInfos();
			switch (deviceType) {
			case 1111:
			case 1112:
			case 1113:
			case 1114:
				clearOutTableHeaderInfos();
				// The SI model is built before initMuxOutInfos runs, and the same model is passed
				// to getMultiplexedProgramInfos below.
				SIModel si = chnMdlBuilder.initSiSelectedModel(1111);

				initMuxOutInfos();
				
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				muxOutInfo.setOutBitRate(totalBitRate);
				if(muxOutChnProgramInfo == null) {
					muxOutChnProgramInfo = new MuxOutChnProgramInfo(1111);
					muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
				}
				
				// A new output list is created only when none exists; ProgramChoose is pointed at
				// it only in that case.
				if(muxOutChnProgramInfo.getOutProgramInfos() == null) {
					Vector<ProgramListBean> outProgramInfos = new Vector<ProgramListBean>();
					muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
					((ProgramChoose) programChooseInfoIF).setOutProgramInfos(outProgramInfos);
				}
				((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxOutInfos);
				
				getMultiplexedProgramInfos(si);
				break;
			case 1811:
				
				initMuxOutInfos();
				getFilterAndOutProgramInfos();
				
				disposeOutProgramInfos();
				break;
			default:
				break;
			}
			
			setupRefrence();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the shared muxOutChnProgramInfos vector from every MuxOutInfo and passes that
	 * vector to the edit helper, so edits made there change the same program-info objects the bean
	 * holds; the bean's mux-out vector is then set to the same vector.
	 */
	private void setupRefrence() {
		muxOutChnProgramInfos.removeAllElements();
		
		Vector<MuxOutInfo> muxInfos = muxInfoBean.getMuxOutInfos();
		for (MuxOutInfo muxOutInfo : muxInfos) {
			muxOutChnProgramInfos.add(muxOutInfo.getMuxOutChnProgramInfo());
		}
		
		programDispose4EditIF.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		
		((ProgramChoose) programChooseInfoIF).setMuxOutInfos(muxInfos);
		muxInfoBean.setMuxOutInfos(muxInfos);
		
	}

	/**
	 * Rebuilds the input program list for the channels the source uses. For types 1111 to 1114:
	 * sources 0 and 4 read channels 0 then 1, source 1 reads 1, sources 2 and 5 read 1 then 2, and
	 * sources 3 and 6 read 1 then 3. Type 1811 uses the same mapping except that source 0 reads 1
	 * then 0. Unknown sources or device types leave the list empty, and the bean then receives
	 * that empty list.
	 */
	private void refreshInProgramList(int inputSource) {
		clearInInfos();
		
		SIModel si = null;
		int channel = 0;
		
		switch (deviceType) {
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			switch (inputSource) {
			case 0:
			case 4:
				//优先tuner
				channel = 0;
				// Unlike initChannelModelandProgramList there is no null check here;
				// fillProgramList returns -1 for a null model and adds nothing.
				si = chnMdlBuilder.refreshSiInModel(channel);
				
				fillProgramList(channel, si, inProgramInfos, "In");
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				fillProgramList(channel, si, inProgramInfos, "In");
				break;
			case 1:
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				fillProgramList(channel, si, inProgramInfos, "In");
				
				break;
			case 5:
			case 6:
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				fillProgramList(channel, si, inProgramInfos, "In");
				
				if (inputSource == 5) {
					channel = 2;
				} else {
					channel = 3;
				}
				si = chnMdlBuilder.refreshSiInModel(channel);
				fillProgramList(channel, si, inProgramInfos, "In");
				break;
			case 3:
			case 2:
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				fillProgramList(channel, si, inProgramInfos, "In");
				if (inputSource == 3) {
					channel = 3;
				} else {
					channel = 2;
				}
				si = chnMdlBuilder.refreshSiInModel(channel);
				fillProgramList(channel, si, inProgramInfos, "In");
				break;
			default:
				break;
			}
			break;
		case 1811:
			switch (inputSource) {
			case 0:
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				channel = 0;
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;
			case 1:
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;
			case 5:
			case 6:
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				if (inputSource == 5) {
					channel = 2;
				} else {
					channel = 3;
				}
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;
			case 3:
			case 2:
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				if (inputSource == 3) {
					channel = 3;
				} else {
					channel = 2;
				}
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;
			case 4:
				channel = 0;
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				channel = 1;
				si = chnMdlBuilder.refreshSiInModel(channel);
				programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	/**
	 * Rebuilds output programs after the input list has been refreshed. Types 1111 to 1114 refill
	 * element 0 from the refreshed selected SI model, copy the total bit rate, reconnect
	 * references and then pause 2 s; type 1811 reloads filters and programs through the helper,
	 * reconciles them with the input source and copies both rates.
	 */
	private void refreshOutProgramList() {
		clearOutInfos();
		
		switch (deviceType) {
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			clearOutTableHeaderInfos();
			SIModel si = chnMdlBuilder.refreshSiSelectedModel(1111);
			
			getMultiplexedProgramInfos(si);
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutBitRate(totalBitRate);
			
			setupRefrence();
			
			sleep(2000);
			break;
		case 1811:
			
			getFilterAndOutProgramInfos();
			disposeOutProgramInfos();
			
			
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutBitRate(totalBitRate);
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutValidBitRate(validBitRate);
			
			setupRefrence();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Clears the selected SI model for output 1111 and every SI output in the builder before the
	 * output lists are rebuilt.
	 */
	private void clearOutInfos() {
		chnMdlBuilder.clearSiSelectedModel(1111);
		chnMdlBuilder.clearSiOuts();
	}
	
	private void clearOutTableHeaderInfos() {
		muxOutTableHeaderInfos.removeAllElements();
	}


	/**
	 * For each output program with a known channel and old PN, takes the new PN from the first
	 * filter with the same channel and old PN. Example: a program on channel 1 with old PN 101 and
	 * a filter (1, 101, 7) gets new PN 7; programs with channel -1 or old PN -1 are left
	 * unchanged.
	 */
	private void updateOutProgramSids(Vector<ProgramListBean> outProgramInfos, Vector<FilterInfoMapping> pnFilters) {
		for (ProgramListBean programInfo : outProgramInfos) {
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			
			if (channel != -1 && oldPn != -1) {
				for (FilterInfoMapping filter : pnFilters) {
					int chn = filter.getchannel();
					int oldFilterPn = filter.getold_num();
					if (channel == chn && oldPn == oldFilterPn) {
						int newFilterPn = filter.getnew_num();
						programInfo.setNew_programNumber(newFilterPn);
						break;
					}
				}
			}
		}
	}

	
	/**
	 * Initializes the NIT manager from the output SI's NIT, multiplexes the NIT, encodes it into
	 * slot 5 and triggers the multiplexer. multiplexFlag stays 1 afterwards, so a following
	 * startToMultiplex skips rebuilding the PAT, CAT, PMT and SDT sections. Returns 1, or 0 on an
	 * exception.
	 */
	public int applyNitSection() {
		try {
			multiplexFlag = 1;
			SIModel siOut = chnMdlBuilder.getChannelModel().getSiOut();
			nitTableModelBeanManager.initNit(siOut.getNita());
			multiplexIF.MultiplexNit();
			TSdumpStack getSection = chnMdlBuilder.getNetStack();
			
			//NIT
			getSection.setSetStatus(5);
			byte[] nitSection = Encoder.EncodeNit(siOut.getNita());
			getSection.setbytes(5, nitSection);
			sendMultiplexerInjunction();
			
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * Clears the slots startToMultiplex uses for PAT (1) and SDT (4) by writing null, clears the
	 * slot-4 filter sender, triggers the multiplexer and resets multiplexFlag. Always returns 1.
	 */
	public int startNullMultiplex() {
		byte[] Nullbyte = null;
		TSdumpStack getSection = chnMdlBuilder.getNetStack();
		logger.info("set section null！");
		
		getSection.setSetStatus(1); 
		getSection.setbytes(1, Nullbyte);
		
		getSection.setSetStatus(4);
		getSection.setbytes(4, Nullbyte);
		getSection.filterSenderSetNull(4);
		
		sendMultiplexerInjunction();
		multiplexFlag = 0;
		
		return 1;
	}
	
	/**
	 * Writes 0x1111 to the multiplexer OID, waits 500 ms and stores the value read back as-is in
	 * the bean. Returns 1, or -1 if the write or read throws.
	 */
	private int sendMultiplexerInjunction() {
		try {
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
	 * Types 1111 to 1114 generate the output SI from the shared filterPns; type 1811 uses output
	 * 1111 and the PN filters stored on element 0's program info. Other device types generate
	 * nothing.
	 */
	public void generateSiOut(Vector<ProgramListBean> outProgramInfos, int tsId) {
		switch (deviceType) {
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			multiplexIF.getAgentChannelModel().generateSiOUT(outProgramInfos, tsId, filterPns);
			break;
		case 1811:
			multiplexIF.getAgentChannelModel().generateSiOut(1111,
					outProgramInfos, tsId, ((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getMuxOutChnProgramInfo().getFilterPns());
			break;
		default:
			break;
		}
		

	}
	
	/**
	 * The keyed "1111" model is the one initSiOutModel and fillMappingInfoInSiOut(1111, ...) work
	 * on; getOldSiOut below returns the unkeyed model.
	 */
	public SIModel getSiOut() {
		return chnMdlBuilder.getChannelModel().getSiOut("1111");
	}
	
	public SIModel getOldSiOut() {
		return chnMdlBuilder.getChannelModel().getSiOut();
	}

	public HashMap<String, SIModel> getSiIns()
	{
		return chnMdlBuilder.getChannelModel().getSiIns();
	}
	
	/**
	 * Shows the "No selected program" warning and returns 1 in every case; 0 only if showing the
	 * dialog throws.
	 */
	public int applyActionPerform()
	{
		logger.info(" applyActionProform ");
		try
		{	
			
			JOptionPane.showMessageDialog(
                    AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("No selected program"),
                    "Warning dialog",
                    JOptionPane.WARNING_MESSAGE);
			return 1;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * While no other multiplex is pending, it creates a new pmtMultiplexInit, multiplexes, then
	 * encodes the output SI's PAT into slot 1, CAT into slot 3, each PMT into slot 2 under its PMT
	 * PID, and the SDT into slot 4. The multiplexer trigger and the flag reset run in both cases.
	 * Returns 1.
	 */
	public int startToMultiplex()
	{
		if (multiplexFlag==0)
		{
			AgentChannelModel agtChnMdl = chnMdlBuilder.getChannelModel();
			pmtinit = new pmtMultiplexInit();
			multiplexIF.Multiplex();
			
			TSdumpStack getSection = chnMdlBuilder.getNetStack();
			//set pat section
			getSection.setSetStatus(1); 			
			
			byte[] Patsection = Encoder.EncodePat(agtChnMdl.getSiOut().getPata());
			getSection.setbytes(1, Patsection);
			
			getSection.setSetStatus(3);
			byte[] Catsection = Encoder.EncodeCat(agtChnMdl.getSiOut().getCata());
			getSection.setbytes(3, Catsection);
			
			
			
			//set pmt section
			int PID = 0xfffe;
			
			
			
			getSection.setSetStatus(2);
			
			PmtAnalysis[] pmts = agtChnMdl.getSiOut().getAllPmts();
			
			for(int i=0;i<agtChnMdl.getSiOut().getPmtSize();i++)
			{
				for(int j=0;j<agtChnMdl.getPAT().getpats().length;j++)
				{
					// The PID is looked up in the channel model's PAT by Encoder.pmtProgramNumber
					// as it stands before pmts[i] is encoded; when no entry matches, PID keeps the
					// previous iteration's value, or 0xfffe on the first pass.
					if(agtChnMdl.getPAT().getpats()[j].getProgram_number() == Encoder.pmtProgramNumber)
					{
						PID = agtChnMdl.getPAT().getpats()[j].getPmt_pid();
						break;
					}
				}
				try {
					// A 50 ms pause separates the PMT section writes.
					Thread.sleep(50);
				} catch (InterruptedException ite) {
					ite.printStackTrace();
				}
				byte[] Pmtsection = Encoder.EncodePmt(pmts[i]);
				
				getSection.setpmt(PID, Pmtsection);
				
			}	
			//set sdt section
			getSection.setSetStatus(4);
			byte[] Sdtsection = Encoder.EncodeSdt(agtChnMdl.getSiOut().getSdta());
			
			getSection.setbytes(4, Sdtsection);	
		}
		sendMultiplexerInjunction();
		multiplexFlag = 0;
		
		return 1;
	}


	/**
	 * Parses each string as "key:value" fields separated by ';': field 0 is the channel, 1 the
	 * service name, 2 the old PN and 3 the new PN, and further fields are ignored. Example:
	 * "Ch:1;Name:News;Old:101;New:7" gives channel 1, name "News", old PN 101, new PN 7. Strings
	 * without ';' are skipped, and a non-numeric number field throws NumberFormatException to the
	 * caller.
	 */
	public void setTMOutputProgramInfos(Vector<String> tmOutputProgramInfos) {
		logger.info("tmOutputProgramInfos's size = " + tmOutputProgramInfos.size());
		
		Vector<ProgramListBean> tempTMOutputProgramInfos = new Vector<ProgramListBean>();
		
		for(int i = 0; i < tmOutputProgramInfos.size(); i++) {
			String outputProgramInfo = tmOutputProgramInfos.get(i);
			String s[] = outputProgramInfo.split(";");
			if(s.length == 1) continue;
			String programInfos[] = new String[s.length];
			for(int j = 0; j < s.length; j++) {
				programInfos[j] = s[j];
			}
			
			TM3000ProgramListBean agent3000TMProgramListBean = new TM3000ProgramListBean();
			
			for(int j = 0; j < programInfos.length; j++) {
				switch(j) {
					case 0: String cn = subString(programInfos[j]);
							int channel = Integer.parseInt(cn);
							agent3000TMProgramListBean.setChannel(channel);
							break;
					case 1: String serviceName = subString(programInfos[j]);
							agent3000TMProgramListBean.setService_name(serviceName);
							break;
					case 2: String old_pn = subString(programInfos[j]);
							int old_programNumber = Integer.parseInt(old_pn);
							agent3000TMProgramListBean.setOld_programNumber(old_programNumber);
							break;
					case 3: String new_pn = subString(programInfos[j]);
							int new_programNumber = Integer.parseInt(new_pn);
							agent3000TMProgramListBean.setNew_programNumber(new_programNumber);
							break;
					default:
							break;
				}
			}
			tempTMOutputProgramInfos.addElement(agent3000TMProgramListBean);
			
			logger.info("tempTMOutputProgramInfos's size = " + tempTMOutputProgramInfos.size());
			logger.info("tempTMOutputProgramInfos = " + tempTMOutputProgramInfos);
		}
		
		setTmOutputProgramInfos(tempTMOutputProgramInfos);
		
	}
	
	/**
	 * Returns the text after the first ':'; without a colon indexOf gives -1, so the whole string
	 * comes back. Examples: "Old:101" gives "101", "101" gives "101".
	 */
	private String subString(String s) {
		int index = s.indexOf(":");
		s = s.substring(index + 1, s.length());
		
		return s;
	}
	
	public void setTmOutputProgramInfos(
			Vector<ProgramListBean> tmOutputProgramInfos) {
	}
	
	public ChnMdlMultiplexIF getTranStrMultiplex() {
		return multiplexIF;
	}

	/**
	 * Returns the input source last stored in the bean, not a fresh device read.
	 */
	public int acquierChannelNumber() {
		return muxInfoBean.getInputSource();
	}

	public AgentChannelModel getChannelModel() {
		return chnMdlBuilder.getChannelModel();
	}

	public TM3000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public TM3000SystemInfoBean getSystemInfoBean() {
		return (TM3000SystemInfoBean) systemInfoBean;
	}

	public TM3000ModulationOutInfoBean getQamOutInfoBean() {
		return qamOutInfoBean;
	}

	public NitTableModelBeanManager getNitTableModelBeanManager() {
		return nitTableModelBeanManager;
	}

	public void setNitTableModelBeanManager(
			NitTableModelBeanManager nitTableModelBeanManager) {
		this.nitTableModelBeanManager = nitTableModelBeanManager;
	}

	/**
	 * Unlike refreshQamOutInfo, the old vector is not cleared first; getOutputInfo still replaces
	 * it with a new one.
	 */
	@Override
	public void refreshCofdmOutInfo() {
		getOutputInfo();
	}
	
	/**
	 * Polls element 0 of the modulation and mux beans for the mode last read by getOutputInfo: it
	 * re-reads status, valid bit rate and the rate inputs and recomputes the total bit rate with
	 * the same Utility formulas. The locals shadow the rate fields, so those fields keep the
	 * values getOutputInfo set. Any mode other than 1 or 2 does nothing.
	 */
	protected void getStatus1() {
		if (outputMode == 1) {
			int qamNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int totalBitRate = Utility.getInstance().OutputRate_C(qamNumber, symbolRate, outPackageLength & 1);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setValidBitRate(validBitRate);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setStatus(status);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().setTotalBitRate(totalBitRate);
			
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutValidBitRate(validBitRate);
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutBitRate(totalBitRate);
		} else if (outputMode == 2) {
			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			int totalBitRate = Utility.getInstance().OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setValidBitRate(validBitRate);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setTotalBitRate(totalBitRate);
			((ModulationOutputInfo) qamOutInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().setStatus(status);
			
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutValidBitRate(validBitRate);
			((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).setOutBitRate(totalBitRate);
		}
	}
	
	/**
	 * 重新从设备读取信息，以刷新TunerSInputInfo
	 */
	@Override
	public void reFreshTunerPane() {
		// The whole TunerInputInfo is replaced, so only the S settings and the cached inputType
		// remain; inputType is not read again here.
		TunerSInputInfo sinfo;
		TunerInputInfo tunerinfo;
		//Tuner
		sinfo = new TunerSInputInfo();
		tunerinfo = new TunerInputInfo();
		// Tuner IF
		int tunerIF = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		sinfo.setLnbFrequency(tunerIF);

		// Tuner SR
		int sTunerSR = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		sinfo.setSymbolRate(sTunerSR);
		// LNB Power
		int tunerPower = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		sinfo.setLnbVoltage(tunerPower);
		// LNB 22KHz
		int tuner22KHz = getIntParameterBy(
				"1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		sinfo.setLnb22KHz(tuner22KHz);
		tunerinfo.setTunerSInfo(sinfo);
		tunerinfo.setInputType(inputType);
		muxInfoBean.setTunerInputInfo(tunerinfo);
	}
	
	/**
	 * 重新从设备读取信息，以刷新TunerCInputInfo
	 */
	public void refreshTunerCPane() {
		 int constellation;
		 int symbolRate;
		 int cableFrequency;
		
		// Unlike reFreshTunerPane, no inputType is set on this new tuner info.
		TunerInputInfo tunerinfo = new TunerInputInfo();
		TunerCInputInfo cinfo;
		cinfo = new TunerCInputInfo();
		// Tuner QamNumber, QAM SR, QAM RF
		constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		cableFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		cinfo.setCableFrequency(cableFrequency);
			
		cinfo.setConstellation(constellation);
		cinfo.setSymbolRate(symbolRate);
		tunerinfo.setTunerCInfo(cinfo);
		muxInfoBean.setTunerInputInfo(tunerinfo);
	}
	
	/**
	 * 重新从设备读取信息，以刷新TunerTInputInfo
	 */
	public void refreshTunerTPane() {
		 int bandWidth;
		 int frequency;
		
		// As with the cable refresh, the new tuner info carries no inputType.
		TunerInputInfo tunerinfo = new TunerInputInfo();
		TunerTInputInfo tinfo;
		tinfo = new TunerTInputInfo();
		// Tuner t Qam Frequency
		frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.8.1.0");
		bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.8.2.0");
		
		tinfo.setBandWidth(bandWidth);
		tinfo.setFrequency(frequency);
		tunerinfo.setTunerTInfo(tinfo);
		muxInfoBean.setTunerInputInfo(tunerinfo);
	}
	/**
	 * 重新从设备读取信息，以刷新Tuner_S2pane
	 */
	public void refreshTuner_S2pane() {
		// The first frequency OID is stored as satellite frequency and the second as LNB
		// frequency, matching getInputInfo's 65541 case; the cached inputType is attached.
		int interFreq;
		int sr;
		int sat;
		int tunerPower;
		int tuner22KHz;
		interFreq = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		sr = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		sat = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		tunerPower = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		tuner22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		TunerS2SamsungInputInfo info = new TunerS2SamsungInputInfo();
		info.setSatelliteFrequency(interFreq);
		info.setLnbFrequency(sat);
		info.setSymbolRate(sr);
		info.setLnbVoltage(tunerPower);
		info.setLnb22KHz(tuner22KHz);
		TunerInputInfo tunerinfo = new TunerInputInfo();
		tunerinfo.setInputType(inputType);
		tunerinfo.setTunerS24SamsungInputInfo(info);
		muxInfoBean.setTunerInputInfo(tunerinfo);
	}

	/**
	 * Device type 1811 has one mux output, always addressed as 1111.
	 */
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111);
	}
	/**
	 * Makes sure the output's program info and its PN and PID filter vectors exist, loads the
	 * slot-4 filters, and lets the Get helper fill the PN mappings and, only if there is at least
	 * one, the PID mappings. It then builds the SI output model for 1111, decodes its NIT into the
	 * bean, fills the output program list as "Muxed" and refreshes the output table header. The
	 * local filterPns and filterPids shadow the class fields, so these are per-output vectors, not
	 * the shared ones used for types 1111 to 1114.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		/** 获取过滤信息 **/
		
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		muxOutInfo.setOutValidBitRate(validBitRate);
		muxOutInfo.setOutBitRate(totalBitRate);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		if (muxOutChnProgramInfo == null)  {
			muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		if (filterPns == null)  {
			filterPns = new Vector<AgentPNInfoMapping>();
			muxOutChnProgramInfo.setFilterPns(filterPns);
		}
		
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
		if (filterPids == null) {
			filterPids = new Vector<AgentPIDInfoMapping>();
			muxOutChnProgramInfo.setFilterPids(filterPids);
		}
		
		chnMdlBuilder.filterGeter(4);
		
		programDispose4GetIF.fillFilterPns(filterPns);
		// With no PN mappings both vectors are emptied, so no PID mapping is kept without a PN
		// mapping.
		if (filterPns != null && filterPns.size() != 0) {
			programDispose4GetIF.fillFilterPids(filterPids);
		} else {
			filterPids.removeAllElements();
			filterPns.removeAllElements();
		}
		
		
		/** 组装填充本地SI模型 **/
		SIModel si = chnMdlBuilder.initSiOutModel(1111);
		
		muxInfoBean.setNitActual(decoderNitActual(si.getNita()));
		
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos == null) {
			outProgramInfos = new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}
		programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");
		
		getOutTableHeaderInfosBy(outChannel);
	}
	
	
	/**
	 * Creates the output's table header if it has none, then sets its TS id and original network
	 * id from the Get helper.
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		if (muxOutTableHeaderInfo == null) {
			muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(Integer.valueOf(outChannel));
			muxOutInfo.setOutTableHeader(muxOutTableHeaderInfo);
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
	 * For device type 1811, reconciles output programs and filters with the device's input source.
	 * PID filters are pruned first; then old PNs, old PIDs and old PMT PIDs are resolved through
	 * the helper, used PNs and PIDs are recorded, programs from other inputs are dropped, and the
	 * result is written into the SI output model for 1111. An exception ends the method after
	 * printing, leaving whatever was already changed.
	 */
	private void disposeOutProgramInfosBy(int channel) {
		try {
			int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, channel);
			
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			
			//根据inputsource 重新过滤filterpids中的pid
			for (int i = filterPids.size() - 1; i >= 0; i--) {
				
				//删除不属于当前输入源的项以及空包/无效PID
				System.err.println("inputSource===="+inputSource);
				System.err.println("filterPids.get(i).getChannel()="+filterPids.get(i).getChannel());
				if (inputSource == 0) {
					if (filterPids.get(i).getChannel() == 1 || 
							filterPids.get(i).getChannel() == 2 || 
							filterPids.get(i).getChannel() == 3 ||
							filterPids.get(i).getOld_pid() == 8191 || filterPids.get(i).getOld_pid() == 65535) {
						filterPids.remove(i);
					}

				}
				if (inputSource == 1) {
					if (filterPids.get(i).getChannel() == 0 || 
							filterPids.get(i).getChannel() == 2 || 
							filterPids.get(i).getChannel() == 3 ||
							filterPids.get(i).getOld_pid() == 8191 || filterPids.get(i).getOld_pid() == 65535) {
						filterPids.remove(i);
					}

				}
				if (inputSource == 2) {
					if (filterPids.get(i).getChannel() == 0 || 
							filterPids.get(i).getChannel() == 1 || 
							filterPids.get(i).getChannel() == 3 ||
							filterPids.get(i).getOld_pid() == 8191 || filterPids.get(i).getOld_pid() == 65535) {
						filterPids.remove(i);
					}

				}
				if (inputSource == 3) {
					if (filterPids.get(i).getChannel() == 0 || 
							filterPids.get(i).getChannel() == 2 || 
							filterPids.get(i).getChannel() == 1 ||
							filterPids.get(i).getOld_pid() == 8191 || filterPids.get(i).getOld_pid() == 65535) {
						filterPids.remove(i);
					}

				}
			}
			
			//---------------------------------PN------------------------------
			programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
			
			//---------------------------------PID-----------------------------
			if (filterPids.size() == 0) {
				//PID过滤器为空时，从输入节目中填充输出节目的旧pid
				fillOutProgramInfosPidsFromInProgramInfos(outProgramInfos, inProgramInfos);
				
				//并由输出节目生成PID过滤器
				addFilterPidsFromOutProgramInfos(filterPids, outProgramInfos);
			} else {
				programDispose4GetIF.getOldPidFromFilter(outProgramInfos, filterPids);
			}
			
			//---------------------------------oldPMT pid填充-----------------------------
			programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos, inProgramInfos);
			
			//---------------------------------USED PN/PID-----------------------------
			Vector<AgentPNInfoMapping> usedPns = muxOutChnProgramInfo.getUsedPns();
			// Used vectors are created only when the output info has none, and are attached
			// through the setters below either way.
			if (usedPns == null) {
				usedPns = new Vector<AgentPNInfoMapping>(); 
			}
			Vector<AgentPIDInfoMapping> usedPids = muxOutChnProgramInfo.getUsedPids();
			if (usedPids == null) {
				usedPids = new Vector<AgentPIDInfoMapping>();
			}
			programDispose4GetIF.addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
			
			muxOutChnProgramInfo.setUsedPns(usedPns);
			muxOutChnProgramInfo.setUsedPids(usedPids);
			// Except for the dual sources 4, 5 and 6, output programs from other input channels are
			// removed together with their channel's PID filters. Programs with channel -1 are kept.
			if (muxInfoBean.getInputSource() != 4 && muxInfoBean.getInputSource() != 5 && muxInfoBean.getInputSource() != 6) {
				// This step uses the bean's input source, not the value read from the device at
				// the start, and compares it directly with the program's channel.
				for (int i = outProgramInfos.size() - 1; i >= 0; i--) {
					if (outProgramInfos.get(i).getChannel() != muxInfoBean.getInputSource() && outProgramInfos.get(i).getChannel() != -1) {
						for (int j = filterPids.size() - 1; j >= 0; j--) {
							if (outProgramInfos.get(i).getChannel() == filterPids.get(j).getChannel()) {
								filterPids.remove(j);
							}
						}
						outProgramInfos.remove(i);
					}
				}
			}
			
			//组装成数据模型
			chnMdlBuilder.fillMappingInfoInSiOut(1111, outProgramInfos);
			
		} catch (Exception e) {
			e.printStackTrace();
			return ;
		}
	}

	@Override
	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}

	/**
	 * For each output program, finds the first input program whose old PN equals the output's new
	 * PN on the same channel and copies PMT, PCR, version, elementary, ECM and EMM values with new
	 * equal to old, so PIDs pass through unchanged. Example: output (channel 1, new PN 101) and
	 * input (channel 1, old PN 101, PMT 0x100) give old and new PMT PID 0x100. Existing vectors
	 * are cleared and reused; new vectors are attached only when the input has a list.
	 */
	private void fillOutProgramInfosPidsFromInProgramInfos(
			Vector<ProgramListBean> outProgramInfos,
			Vector<ProgramListBean> inProgramInfos) {
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int pn = outProgramInfo.getNew_programNumber();
			int chn = outProgramInfo.getChannel();
			
			for (ProgramListBean inProgramInfo : inProgramInfos) { 
				if (inProgramInfo.getOld_programNumber() == pn &&
						inProgramInfo.getChannel() == chn) {
					//---------------------------------------PMT PID----------------------------
					outProgramInfo.setOld_pmt_pid(inProgramInfo.getOld_pmt_pid());
					outProgramInfo.setNew_pmt_pid(inProgramInfo.getOld_pmt_pid());
					
					//---------------------------------------TAG----------------------------
					outProgramInfo.setTag(inProgramInfo.getTag());
					
					//---------------------------------------PCR PID----------------------------
					outProgramInfo.setOld_pcr_pid(inProgramInfo.getOld_pcr_pid());
					outProgramInfo.setNew_pcr_pid(inProgramInfo.getOld_pcr_pid());
					
					//---------------------------------------versionNUmber----------------------
					outProgramInfo.setOldPmtVersionNumber(inProgramInfo.getOldPmtVersionNumber());
					outProgramInfo.setNewPmtVersionNumber(inProgramInfo.getOldPmtVersionNumber());
					
					Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
					if (elementaryPids == null) {
						elementaryPids = new Vector<ElementaryPidMapping>();
					} else {
						elementaryPids.removeAllElements();
					}
					if (inProgramInfo.getElementaryPids() != null) {
						for (int i = 0; i < inProgramInfo.getElementaryPids().size(); i++) {
							ElementaryPidMapping elementaryPid = new ElementaryPidMapping();
							elementaryPid.setStreamType(inProgramInfo.getElementaryPids().get(i).getStreamType());
							elementaryPid.setOldElementaryPid(inProgramInfo.getElementaryPids().get(i).getOldElementaryPid());
							elementaryPid.setNewElementaryPid(inProgramInfo.getElementaryPids().get(i).getOldElementaryPid());
							elementaryPids.addElement(elementaryPid);
						}
						outProgramInfo.setElementaryPids(elementaryPids); 
					}
					
					//-----------------------------------ECM-------------------------------
					Vector<ECMPIDMapping> ecmPIDs = outProgramInfo.getEcmPIDs();
					if (ecmPIDs == null) {
						ecmPIDs = new Vector<ECMPIDMapping>();
					} else {
						ecmPIDs.removeAllElements();
					}
					if (inProgramInfo.getEcmPIDs() != null) {
						for (int i = 0; i < inProgramInfo.getEcmPIDs().size(); i++) {
							ECMPIDMapping ecmPid = new ECMPIDMapping();
							ecmPid.setOld_ecm_pid(inProgramInfo.getEcmPIDs().get(i).getOld_ecm_pid());
							ecmPid.setNew_ecm_pid(inProgramInfo.getEcmPIDs().get(i).getOld_ecm_pid());
							ecmPIDs.addElement(ecmPid);
						}
						outProgramInfo.setEcmPIDs(ecmPIDs);
					}
					
					
					//-----------------------------------EMM-------------------------------
					Vector<EMMPIDMapping> emmPIDs = outProgramInfo.getEmmPIDs();
					if (emmPIDs == null) {
						emmPIDs = new Vector<EMMPIDMapping>();
					} else {
						emmPIDs.removeAllElements();
					}
					if (inProgramInfo.getEmmPIDs() != null) {
						for (int i = 0; i < inProgramInfo.getEmmPIDs().size(); i++) {
							EMMPIDMapping emmPid = new EMMPIDMapping();
							emmPid.setOld_emm_pid(inProgramInfo.getEmmPIDs().get(i).getOld_emm_pid());
							emmPid.setNew_emm_pid(inProgramInfo.getEmmPIDs().get(i).getOld_emm_pid());
							emmPIDs.addElement(emmPid);
						}
						outProgramInfo.setEmmPIDs(emmPIDs);
					}
					break;
				}
			}
		}
	}

	
	/**
	 * Adds one filter entry per distinct old PID on each output program's channel, covering PCR,
	 * elementary, ECM and EMM PIDs. Example: two programs on channel 1 sharing PCR 0x100 produce a
	 * single (1, 0x100) entry; the same PID on channel 2 gets its own entry.
	 */
	private void addFilterPidsFromOutProgramInfos(
			Vector<AgentPIDInfoMapping> filterPids,
			Vector<ProgramListBean> outProgramInfos) {
		int channel = -1;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			channel = outProgramInfo.getChannel();
			if (!isExistFilterPid(outProgramInfo.getOld_pcr_pid(), channel, filterPids)) {
				fillFilterPid(channel, outProgramInfo.getOld_pcr_pid(), outProgramInfo.getNew_pcr_pid(), filterPids);
			}
			
			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
			if (elementaryPids != null) {
				for (ElementaryPidMapping elementaryPid : elementaryPids) {
					if (!isExistFilterPid(elementaryPid.getOldElementaryPid(), channel, filterPids)) {
						fillFilterPid(channel, elementaryPid.getOldElementaryPid(), elementaryPid.getNewElementaryPid(), filterPids);
					}
				}
			}
			
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (ECMPIDMapping ecmPid : ecmPids) {
					if (!isExistFilterPid(ecmPid.getOld_ecm_pid(), channel, filterPids)) {
						fillFilterPid(channel, ecmPid.getOld_ecm_pid(), ecmPid.getNew_ecm_pid(), filterPids);
					}
				}
			}
			
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (EMMPIDMapping emmPid : emmPids) {
					if (!isExistFilterPid(emmPid.getOld_emm_pid(), channel, filterPids)) {
						fillFilterPid(channel, emmPid.getOld_emm_pid(), emmPid.getNew_emm_pid(), filterPids);
					}
				}
			}
			
			
		
		}
	}

	/**
	 * Duplicate test by channel and old PID only; the new PID plays no part.
	 */
	private boolean isExistFilterPid(int pid, int channel, Vector<AgentPIDInfoMapping> filterPids) {
		for (AgentPIDInfoMapping filterPid : filterPids) {
			if (filterPid.getChannel() == channel && filterPid.getOld_pid() == pid) {
				return true;
			}
		}
		return false;
	}
	
	private void fillFilterPid(int channel, int oldPid, int newPid, Vector<AgentPIDInfoMapping> filterPids) {
		AgentPIDInfoMapping filterPid = new AgentPIDInfoMapping();
		filterPid.setChannel(channel);
		filterPid.setOld_pid(oldPid);
		filterPid.setNew_pid(newPid);
		filterPids.addElement(filterPid);
	}
	
	/**
	 * Creates the single mux output 1111 only when the bean has no vector yet; an existing vector
	 * is left as it is, even if empty.
	 */
	private void initMuxOutInfos() {
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		if (muxOutInfos == null) {
			muxOutInfos = new Vector<MuxOutInfo>();
			
			/** 只有一个复用输出 **/
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
	}
	
	/**
	 * Returns the validator's message when validation fails, "success" after writing the TS id, or
	 * null if parsing or writing throws. A null tsId that passes validation skips the write and
	 * still returns "success".
	 */
	private String sinkMuxOutParameter(String tsId) {
		String s = ((ValidateAgentTMValues) validatePara).validateTMPrimaryInfo(tsId);
		if (!"success".equals(s)) {
			return s;
		}
		
		try {
			int id = -1;
			if (tsId != null) {
				id = Integer.parseInt(tsId);
				sendIntegerToAgent(id, "1.3.6.1.4.1.1070.3.2.1.3.0");
			}

			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String sinkMuxOutInfos(int outChannel, String tsId, int delCa, int insertBAT, int insertSDT, int insertNIT) {
		actionFlag = 1;
		
		//基本数据校验
		String s = sinkMuxOutParameter(tsId);
		if (!"success".equals(s))  {
			actionFlag = 0;
			return s;
		}
		
		((MuxOutInfo) muxInfoBean.getMuxOutInfos().get(0)).getOutTableHeader().setTsId(Integer.parseInt(tsId));
		
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		muxOutInfo.setDelCa(delCa);
		muxOutInfo.setTransNit(insertNIT);
		muxOutInfo.setTransBat(insertBAT);
		
		int i = -1;
		
		boolean bDelCa;
		// Each option maps 0 to false and any other value to true; insertBAT 2, for example,
		// becomes true. insertSDT is passed on but not stored on the MuxOutInfo.
		if (delCa == 0) {
			bDelCa = false;
		} else {
			bDelCa = true;
		}
		
		boolean bInsertBAT;
		if (insertBAT == 0) {
			bInsertBAT = false;
		} else {
			bInsertBAT = true;
		}
		
		boolean bInsertSDT;
		if (insertSDT == 0) {
			bInsertSDT = false;
		} else {
			bInsertSDT = true;
		}
		
		boolean bInsertNIT;
		if (insertNIT == 0) {
			bInsertNIT = false;
		} else {
			bInsertNIT = true;
		}
		
		//实际的数据处理
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		muxOutTableHeaderInfo.setTsId(Integer.parseInt(tsId));
		i = multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, 
				bDelCa, bInsertBAT, bInsertSDT, bInsertNIT);
		if (i != -1) {
			actionFlag = 0;
			return "success";
		}
		
		actionFlag = 0;
		return null;
	}
}
