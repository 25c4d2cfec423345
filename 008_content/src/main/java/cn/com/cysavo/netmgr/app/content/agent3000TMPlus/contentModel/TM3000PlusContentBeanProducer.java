/*
 * Bridges one agent of a transport-stream multiplexing device and four content beans: state, input
 * and multiplexing, modulation output, and system data. It reads and writes the device as SNMP
 * integer, byte and IP values at fixed OIDs. initBeans must run first: it builds the channel-model
 * builder, registers the beans in the order the bean getters rely on, and creates the program
 * helpers. getData and getDataWithProgress pull status, input, TS output, modulation output and
 * system values before building the input and output program lists, because the list builders use
 * the input source and output bit rate left by the earlier reads. The sink methods validate user
 * values, write them to the agent and only then mirror them into the beans. The mux and SDT
 * methods drive the stream stack with actionFlag set to 1, so the status poll in getStatus skips
 * its refresh meanwhile.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel;

import cn.com.cysavo.netmgr.app.content.ValidateSDTValue;
import cn.com.cysavo.netmgr.app.content.agent.content.AsiInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.DS3InStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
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
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.ValidateTM3000PlusValues;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.tsdump.TM3000PlusChnMdlBuilder;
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

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JOptionPane;

public class TM3000PlusContentBeanProducer extends TMContentBeanProducer {
	/**
	 * Localised text source, used only for the warning dialog shown by applySDTInfos.
	 */
	private PropertySet  languageSet = null;
	/**
	 * CA-tag handler handed out by getCaTagDisposeIF; it stays null until initBeans runs.
	 */
	private CaTagDisposeIF caTagDisposeIF = null;
	/**
	 * Set to 1 when showSDTInfos completes and back to 0 after muxPrograms. While it is 1,
	 * muxPrograms skips resending channel and old program numbers to stack section 4, since
	 * showSDTInfos already sent them.
	 */
	private int showSDTFlag = 0;
	/**
	 * Input type stamped onto each TunerInputInfo by the four tuner readers.
	 */
	private int tunerType = 0;
	/**
	 * Output mode last read from the agent, with -1 replaced by 1; 1 selects the QAM readers and 2
	 * the COFDM ones. getStatus1 branches on the value left here, so it reflects the latest
	 * getStatusInfo or getOutputInfo call.
	 */
	private int outputMode = 0;
	/**
	 * Last valid output bit rate read by getQamOutputInfo or getCOFDMOutputInfo.
	 */
	private int validBitRate = 0;
	/**
	 * Last total output bit rate computed by getQamOutputInfo or getCOFDMOutputInfo.
	 * getFilterAndOutProgramInfosBy copies it into the output mux entry, so an output read has to
	 * come before the output list build for the value to be current.
	 */
	private int totalBitRate = 0;
	
	/**
	 * Only loads the language set; every other collaborator is created in initBeans.
	 */
	public TM3000PlusContentBeanProducer() {
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Builds the channel-model builder for this agent from the inherited SNMP interface and takes
	 * its multiplex interface. Both must exist before any read, sink or mux method is called.
	 */
	public void initBeans(AgentDelegate agent) {
		this.chnMdlBuilder = new TM3000PlusChnMdlBuilder(this, agent, (SnmpMgrIFImpl)this.snmpIF);
		this.multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();
		this.agentContentModel = agent.getContentModel();

		TM3000PlusStateInfoBean stateInfoBean = new TM3000PlusStateInfoBean(this);
		TM3000PlusMuxInfoBean muxInfoBean = new TM3000PlusMuxInfoBean(this);
		TM3000PlusModulationOutInfoBean modulationOutInfoBean = new TM3000PlusModulationOutInfoBean(this);
		this.systemInfoBean = new TM3000PlusSystemInfoBean(this);
		this.systemInfoBean.setAgentId(agent.getId());

		// The add order fixes positions 0 state, 1 mux, 2 modulation and 3 system in the content
		// model, given it starts empty. The bean getters near the end of the class cast by these
		// positions, so reordering these calls breaks those casts.
		this.agentContentModel.addBean(stateInfoBean);
		this.agentContentModel.addBean(muxInfoBean);
		this.agentContentModel.addBean(modulationOutInfoBean);
		this.agentContentModel.addBean(this.systemInfoBean);

		// The get helper and the chooser are wired to the same builder and its channel model, so
		// the lists they fill and the choices they make refer to the model the builder loads.
		this.programDispose4EditIF = new ProgramHandle4Edit();
		this.validatePara = ValidateTM3000PlusValues.getInstance();
		this.validatorSDT = new ValidateSDTValue();
		this.programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get)this.programDispose4GetIF).setChnMdlBuilder(this.chnMdlBuilder);

		this.programChooseInfoIF = new ProgramChoose();
		((ProgramChoose)this.programChooseInfoIF).setChannelModel(this.chnMdlBuilder.getChannelModel());
		this.caTagDisposeIF = new CaTagDispose();
	}

	/**
	 * Full load without progress reporting; an exception stops the remaining steps and is only
	 * printed. The input read precedes initChannelModelandProgramList, which uses the stored input
	 * source. The status and output reads precede initOutProgramList, which copies the total bit
	 * rate they computed.
	 */
	public void getData() {
		try {
			logger.info(" get 3000TM plus data "+this.agent);
			getStatusInfo();
			getInputInfo();
			getTsOutInfo();
			getOutputInfo();
			getSystemInfo();
			initChannelModelandProgramList();
			initOutProgramList();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same sequence as getData, but it stops the automatic query first and reports a step after
	 * each read; the step values passed add up to 10. It catches nothing itself, so an exception
	 * escaping a step ends the load and reaches the caller.
	 */
	public void getDataWithProgress() {
		logger.info(" reload 3000TM plus data " + this.agent);
		stopAutoQuery();
		getStatusInfo();
		getInputInfo();
		this.getDataTask.setStep(2);
		getTsOutInfo();
		this.getDataTask.setStep(2);
		getOutputInfo();
		this.getDataTask.setStep(1);
		getSystemInfo();
		this.getDataTask.setStep(1);
		initChannelModelandProgramList();
		this.getDataTask.setStep(2);
		initOutProgramList();
		this.getDataTask.setStep(2);
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return this.programDispose4EditIF;
	}
	
	public CaTagDisposeIF getCaTagDisposeIF() {
		return this.caTagDisposeIF;
	}

	/**
	 * Re-points the program chooser at the mux bean's current output entry list.
	 */
	public void updateReference() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		((ProgramChoose)this.programChooseInfoIF).setMuxOutInfos(muxInfoBean.getMuxOutInfos());
	}
	
	/**
	 * Polling hook. When the agent status is 0 it rereads status, but only while actionFlag is 0,
	 * so user operations are not interleaved with reads. When the status is 1 it zeroes the ASI
	 * and DS3 input rates instead of querying. Any other status leaves the bean as it is.
	 */
	protected void getStatus() {
		try {
			TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
			
			if (this.agent.getStatus() == 0) {
				if (this.actionFlag == 0) {
					getStatusInfo();
				}
			}
			else if (this.agent.getStatus() == 1){
				// Missing input state objects are created so the zeroed rates always reach the
				// bean.
				AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
				if (asiInStateInfo == null) {
					asiInStateInfo = new AsiInStateInfo();
				}
				asiInStateInfo.setValidBitRate(0);
				asiInStateInfo.setTotalBitRate(0);
				stateInfoBean.setAsiInStateInfo(asiInStateInfo);
				
				DS3InStateInfo ds3InStateInfo = stateInfoBean.getDs3InStateInfo();
				if (ds3InStateInfo == null) {
					ds3InStateInfo = new DS3InStateInfo();
				}
				ds3InStateInfo.setValidBitRate(0);
				ds3InStateInfo.setTotalBitRate(0);
				stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Checks both inputs by writing 1 and then 3 to the input selector OID, reading the valid bit
	 * rate after each write. Returns false only when both reads are 0; for example ASI 0 and DS3
	 * 4000 gives true. The selector is left at 3 afterwards.
	 */
	public boolean hasSignal() {
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int asivalidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		sleep(100);
		
		sendIntegerToAgent(3, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int ds3validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		sleep(100);
		
		if (asivalidBitRate == 0 && ds3validBitRate == 0) {
			return false;
		}
		return true;
	}
	
	/**
	 * Runs the validator first and returns its non-zero code without touching the agent. It then
	 * writes frequency, symbol rate, LNB power and the 22 kHz flag in that order. A parse or write
	 * failure returns -1 with the earlier writes already sent and the bean unchanged. On success
	 * the bean's tuner info is replaced by a new object holding only the S sub-info.
	 */
	public int sinkInputNoHas_MainChannel_Tuner_S_Info(String tunerIF, String tunerSR, int tunerPower, int tuner22KHz) {
		int result = ((ValidateTM3000PlusValues)this.validatePara).validateTunerSInfoType(tunerIF, tunerSR);
		if (result != 0) {
			return result;
		}
		logger.info("tunerIF = " + tunerIF);
		logger.info("tunerSR = " + tunerSR);
		logger.info("tunerPower = " + tunerPower);
		logger.info("tuner22KHz = " + tuner22KHz);
		
		int interFreq = -1;
		int sr = -1;
		try {
			interFreq = stringToInt(tunerIF);
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			
			sr = stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		}
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		TunerInputInfo info = new TunerInputInfo();
		TunerSInputInfo sinfo = new TunerSInputInfo();
		sinfo.setIntermediateFrequency(interFreq);
		sinfo.setSymbolRate(sr);
		sinfo.setLnbVoltage(tunerPower);
		sinfo.setLnb22KHz(tuner22KHz);
		info.setTunerSInfo(sinfo);
		
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setTunerInputInfo(info);
		return result;		
	}
	
	/**
	 * Writes the satellite frequency to 102.2.1 and the LNB frequency, taken from tunerIF, to
	 * 102.2.5, the same pair the S2 reader reads back. Symbol rate, power and the 22 kHz flag
	 * follow. Returns -1 if parsing or a write fails, else 0, and on success replaces the bean's
	 * tuner info with one holding only the S2 sub-info.
	 */
	public int sinkInputHas_MainChannel_Tuner_S_Info(String tunerIF, String satIF, String tunerSR, int tunerPower, int tuner22KHz) {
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
		}
		catch (Exception e) {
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
		
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setTunerInputInfo(tunerinfo);
		return 0;		
	}
	
	/**
	 * Writes the input source, then the multiplexer value. The bean stores the multiplexer as a
	 * flag: a written value of 0x1111 gives 0 and anything else, such as 0, gives 1. getInputInfo
	 * and sendMultiplexerInjunction instead store the raw agent value. Returns -1 if a write
	 * throws, else 0.
	 */
	public int sinkNo_MainChannel_InputSourceInfo(int inputSource, int multiplexer) {
		int s = 0;
		logger.info("inputSource = " + inputSource);
		logger.info("Multiplexer = " + multiplexer);
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
		}
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);
		if(multiplexer == 0x1111) {
		    muxInfoBean.setMultiplexer(0);
		} else {
		    muxInfoBean.setMultiplexer(1);
		}

		return s;
	}
	
	/**
	 * Same as sinkNo_MainChannel_InputSourceInfo, with the same multiplexer flag mapping, plus the
	 * main-channel value written to 102.6.2 and stored in the bean.
	 */
	public int sinkHas_MainChannel_InputSourceInfo(int inputSource, int multiplexer, int mxMainChannel) {
		int s = 0;
		logger.info("inputSource: " + inputSource); 
		logger.info("Multiplexer: " + multiplexer);
		logger.info("mxMainChannel: " + mxMainChannel);
	
		try {
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sendIntegerToAgent(mxMainChannel, "1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
		}
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setInputSource(inputSource);
		muxInfoBean.setMxMainChannel(mxMainChannel);
		
		if(multiplexer == 0x1111) {
		    muxInfoBean.setMultiplexer(0);
		} else {
		    muxInfoBean.setMultiplexer(1);
		}

		return s;
	}
	
	/**
	 * Validates only the frequency string; the bandwidth index is passed straight through. Both go
	 * to 102.2.1 and 102.2.2, the OIDs getTunerTInfo reads back. The bean's tuner info is replaced
	 * only after both writes succeed.
	 */
	public int sinkInputHas_MainChannel_Tuner_T_Info(String tFrequency, int tBandWidth) {
		int s = ((ValidateTM3000PlusValues)this.validatePara).validateTunerTInfoType(tFrequency);
		if (s != 0){
			return s;
		}
		
		logger.info("tuner_t_frequency = " + tFrequency);
		logger.info("tuner_t_bandWidth = " + tBandWidth);
		
		int freq = -1;
		
		try {
			freq = stringToInt(tFrequency);
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sendIntegerToAgent(tBandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		}
		catch (Exception e) {
			e.printStackTrace();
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
	 * The constellation is written before the symbol rate string is parsed, so a parse failure
	 * returns -1 after that first write. On success the bean gets a new TunerInputInfo holding
	 * only the C sub-info.
	 */
	public int sinkInputHasMainChannel_TunerC_Info(int cQamNumber, String cQamSR, String cQamRF) {
		int s = ((ValidateTM3000PlusValues)this.validatePara).validateTunerCInfoType(cQamSR, cQamRF);
		if (s != 0) {
			return s;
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
		}
		catch (Exception e) {
			e.printStackTrace();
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
	
	public int sinkPrimaryInfo(int packetSize, String tsID) {
		int result = ((ValidateTM3000PlusValues)this.validatePara).validateTMPrimaryInfoType(tsID);
		if (result != 0) {
			return result;
		}
		
		logger.info("packetSize = " + packetSize);
		logger.info("TS ID = " + tsID);
		
		try {
		    sendIntegerToAgent(packetSize, "1.3.6.1.4.1.1070.3.2.1.2.0");
		    sendIntegerToAgent(stringToInt(tsID), "1.3.6.1.4.1.1070.3.2.1.3.0");
		}
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		}

		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		muxInfoBean.setTsId(stringToInt(tsID));
		muxInfoBean.setPacketSize(packetSize);

		return result;
	}
	
	/**
	 * Runs only when the channel model holds at least one input SI. It sends the channel and old
	 * program numbers of the output entry's programs to stack section 4, starts the multiplexer
	 * and waits 10 seconds. It then rereads the TS id and fetches the section 4 program-number
	 * filters to give the output programs their new numbers. actionFlag is 1 throughout, and
	 * showSDTFlag is set to 1 even when there is no input SI. Returns 1, or -1 on any exception.
	 */
	public int showSDTInfos() {
		try {
			this.actionFlag = 1;
			TSdumpStack getSection = null;

			AgentChannelModel agtChnMdl = this.chnMdlBuilder.getChannelModel();
			int n = agtChnMdl.getSiInNum();

			if(n > 0) {
				TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
				getSection = this.chnMdlBuilder.getNetStack();
				// get(0) relies on initMuxOutInfos having left exactly one output entry.
				getSection.sendChannelAndOldPn(4,muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
				
				sendMultiplexerInjunction();
				try {
					// Fixed 10-second pause after starting the multiplexer; the TS id and the
					// filters are read only after it.
					Thread.sleep(10 * 1000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// get tsId number
				int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
				muxInfoBean.setTsId(tsId);
				
				getSection.filterGeter(4);
				updateOutProgramSids(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos(), getSection.getPnFilter());
			}
			this.actionFlag = 0;
			showSDTFlag = 1;
			return 1;
		}
		catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}

	/**
	 * The chosen entry's table header is reused or created and stamped with the bean's TS id. It
	 * is sent with a fresh program holder carrying the program list and PN filters of output entry
	 * 0, whatever outChannel is. Returns 0 both after the no-program warning and after handing the
	 * data over, and -1 only on an exception.
	 */
	public int applySDTInfos(int outChannel, boolean isInsertBAT) {
		logger.info("apply SDT Infos");
		try {
			this.actionFlag = 1;
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			if (muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().size() <= 0) {
				// The modal warning blocks until dismissed, and nothing is sent in this case.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("No selected program"), 
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}
			else {
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
				MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
				if (muxOutTableHeaderInfo == null) {
					// A header created here is not attached to the output entry, so it exists only
					// for this call.
					muxOutTableHeaderInfo = new MuxOutTableHeaderInfo();
				}
				int tsId = muxInfoBean.getTsId();
				muxOutTableHeaderInfo.setTsId(tsId);

				MuxOutChnProgramInfo muxOutChnProgramInfo = new MuxOutChnProgramInfo();
				muxOutChnProgramInfo.setOutProgramInfos(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
				muxOutChnProgramInfo.setFilterPns(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getFilterPns());
				this.multiplexIF.applySdtInfos(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, isInsertBAT);
			}
			this.actionFlag = 0;
			return 0;
		}
		catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * If showSDTInfos has not run since the last mux, it first pushes channel and old program
	 * numbers to section 4, waits 2 seconds and writes a 16-byte buffer there. It then multiplexes
	 * the NIT, sends the PID filters with the bean's input source, starts the multiplexer and
	 * clears showSDTFlag. Returns 1, or -1 on an exception, with actionFlag reset on both paths.
	 */
	public int muxPrograms(String networkId, int outChannel) {
		this.actionFlag = 1;
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			if(this.showSDTFlag == 0){
				TSdumpStack getSection = this.chnMdlBuilder.getNetStack();
				
				logger.info("outputProgramInfos's size = " + outProgramInfos.size());
				getSection.sendChannelAndOldPn(4, outProgramInfos);
				getSection.setSetStatus(4);
				
				byte[] tempSection = new byte[16];
				try {
					Thread.sleep(2000);
				} catch (Exception e) {
					e.printStackTrace();
				}
				getSection.setBytes(4, tempSection);
			}
			
			this.multiplexIF.MultiplexNit();
			// send programmer fliter to agent
			int inputSource = muxInfoBean.getInputSource();
			// The input source comes from the bean, so it is the value from the last input read or
			// input sink call.
			this.multiplexIF.sendFilterPid43000TM(filterPids, inputSource);
			
			// send open multiplexer command
			sendMultiplexerInjunction();
			showSDTFlag = 0;
			this.actionFlag = 0;
			return 1;
		}
		catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}

	/**
	 * Validates the RF frequency and attenuation, then writes eleven values in a fixed order. OIDs
	 * 102.3.1 to 102.3.4 are the same ones sinkQamOutInfo uses for constellation, IQ inversion,
	 * symbol rate and modulation, so what they hold follows the output mode. After the writes, the
	 * COFDM info of modulation output 0 is updated. Every return path resets actionFlag to 0.
	 */
	public int sinkCofdmOutInfo(int qamOrder, int fec, int bandWidths, int modulation, 
			int spec, int guardInterval, String rfFrquency, String rfAttenuation, 
			int ds3Protocol, int asiMode, int packageLength) {
		try {
			this.actionFlag = 1;
			int result = ((ValidateTM3000PlusValues)this.validatePara).validateCofdmOutInfoType(rfFrquency, rfAttenuation);
			if(result != 0) {
				this.actionFlag = 0;
				return result;
			}
			
			try { 
			sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
			sendIntegerToAgent(spec, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
			sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			sendIntegerToAgent(stringToInt(rfFrquency), "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
			sendIntegerToAgent(stringToInt(rfAttenuation), "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.102.5.1.0");
			sendIntegerToAgent(asiMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0");
			sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0");
			} catch(Exception e) {
			    e.printStackTrace();
			    this.actionFlag = 0;
			    return -1;		    
			}
			
			// Element 0 and its COFDM info exist once getOutputInfo has read mode 2. Otherwise the
			// dereference throws and the outer catch returns -1, although the agent already holds
			// the new values.
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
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

			this.actionFlag = 0;
			return result;
		}
		catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Same as sinkCofdmOutInfo but for QAM output. It validates symbol rate, RF frequency and
	 * level, writes nine values and then 1 to 102.3.13 as the last write. The values are copied
	 * into the QAM info of modulation output 0, with rfLevel stored as the attenuation.
	 */
	public int sinkQamOutInfo(int qamNumber, int iqInversion, String symbolRate, int modulation, 
			String rfFreq, String rfLevel, int ds3Protocol, int asiMode, int packageLength) {
		try {
			this.actionFlag = 1;
			
			int result = ((ValidateTM3000PlusValues)this.validatePara).validateQamOutInfo(symbolRate, rfFreq, rfLevel);
			if (result != 0) {
				this.actionFlag = 0;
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
			    sendIntegerToAgent(packageLength, "1.3.6.1.4.1.1070.3.2.1.2.0");
			    sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.3.13.0");
			} catch(Exception e) {
			    e.printStackTrace();
			    this.actionFlag = 0;
			    return -1;
			}
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(stringToInt(symbolRate));
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(stringToInt(rfFreq));
			qamOutputInfo.setRfAttenuation(stringToInt(rfLevel));
			qamOutputInfo.setDs3Protocol(ds3Protocol);
			qamOutputInfo.setAsiOutMode(asiMode);

			this.actionFlag = 0;
			return result;
		}
		catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
	}
	
	/**
	 * Validates only the unit name; the IP strings go to sendIPVariableToAgent as given. The
	 * trimmed name is combined by process with "0000" and the serial number held in the system
	 * bean. The result goes to the OID that getSystemInfo splits into a 24-byte name, 4 bytes and
	 * the serial, so the serial should be loaded first. Bean fields and the property-change event
	 * follow only when every write succeeds.
	 */
	public int sinkSystemInfos(String unitName, String deviceIp, String subnetMask, String gateway, String trapIp) {
		this.actionFlag = 1;
		int s = ((ValidateTM3000PlusValues)this.validatePara).validateSystemInfoType(unitName);
		if (s != 0) {
			this.actionFlag = 0;
			return s;
		}
		
		logger.info("UnitName = " + unitName);
		logger.info("trap IP = " + trapIp);
		logger.info("SubnetMask = " + subnetMask);
		logger.info("Gateway = " + gateway);
		logger.info("deviceIP = " + deviceIp);
		
		try {
			byte[] result = process(unitName.trim(), "0000", this.systemInfoBean.getSerialNumber());
			sendByteArrayToAgent(result, "1.3.6.1.4.1.1070.3.1.1.1.0");
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
		}
		catch (Exception e) {
			e.printStackTrace();
			this.actionFlag = 0;
			return -1;
		}
		this.systemInfoBean.setUnitName(unitName.trim());
		this.systemInfoBean.setGateway(gateway);
		this.systemInfoBean.setDeviceIp(deviceIp);
		this.systemInfoBean.setSubnetMask(subnetMask);
		this.systemInfoBean.setTrapIp(trapIp);

		fireAgentPropertyChanged();
		this.actionFlag = 0;
		return s;
	}
	
	/**
	 * Refreshes only the multiplexing part: TS output values, then the input program list for the
	 * given source, then the output list. The output list needs the input list for PMT PIDs and CA
	 * tags. Returns 1 unless an exception escapes getTsOutInfo, which has no catch of its own.
	 */
	public int refreshMuxInfo(int inputSource) {
		this.actionFlag = 1;
		logger.info("inputSource = " + inputSource);
		
		getTsOutInfo();
		refreshInputProgramInfos(inputSource);
		refreshOutputProgramInfos();
		
		this.actionFlag = 0;
		return 1;
	}
	
	/**
	 * Clears the inherited input data, empties the bean's list in place and refills it. A null
	 * list makes removeAllElements throw; the exception is caught and the list stays unfilled.
	 */
	private void refreshInputProgramInfos(int inputSource) {
		try {
			clearInInfos();
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
			inProgramInfos.removeAllElements();
			
			fillInputProgramInfosBy(inputSource, inProgramInfos);
			muxInfoBean.setInProgramInfos(inProgramInfos);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same steps as initOutProgramList without initMuxOutInfos, so it relies on the single output
	 * entry already existing.
	 */
	private void refreshOutputProgramInfos() {
		try {
			clearOutInfos();
			getFilterAndOutProgramInfos();
			disposeOutProgramInfos();
			setupRefrence();
			setDataToMuxBean();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void refreshInputInfo() {
		getInputInfo();
	}
	
	public void refreshTsOutInfo() {
		getTsOutInfo();
	}
	
	public void refreshModulationOutInfo() {
		getOutputInfo();
	}
	
	/**
	 * Always returns "success"; getSystemInfo reports failures only by printing them.
	 */
	public String refreshSystemInfo() {
		getSystemInfo();
		return "success";
	}
	
	public void resumeFactorySetting() {
		logger.info("get 3000TM plus Default Infos");
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.12.0");
		sleep(2500);
		refreshInputInfo();
		refreshTsOutInfo();
		refreshModulationOutInfo();
		refreshCofdmOutInfo();
		refreshSystemInfo();
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		int inputSource = muxInfoBean.getInputSource();
		refreshMuxInfo(inputSource);
	}
	
	public int validateQueryTime(String queryTime) {
		return ((ValidateTM3000PlusValues)this.validatePara).validateQueryTime(queryTime);
	}
	
	/**
	 * Encodes the bean's NIT actual into the output SI model of channel 1111, the counterpart of
	 * the decode in getFilterAndOutProgramInfosBy.
	 */
	public void updateSiDataReference() {
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			SIModel siOut = this.chnMdlBuilder.getSiOut(1111);
			siOut.setNita(encoderNitActual(muxInfoBean.getNitActual()));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Does nothing unless the device type is 1201. It reads the ASI then the DS3 input rates, then
	 * the output mode. An agent value of -1 becomes 1, so QAM is the default; modes other than 1
	 * and 2 refresh no output info. Through the output readers it also updates outputMode,
	 * validBitRate and totalBitRate.
	 */
	public void getStatusInfo() {
		try {
			int deviceType = getDeviceType();
			if (deviceType == 1201){
				getAsiInputStatusInfo(true);
				getDS3InputStatusInfo(true);
			}else{
				return;
			}
			outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			
			if (outputMode == -1) {
				outputMode = 1;
			}
			
			TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
			if (outputMode == 1) {
				QamOutputInfo qamOutputInfo = stateInfoBean.getQamOutputInfo();
				if (qamOutputInfo == null) {
					qamOutputInfo = new QamOutputInfo();
				}
				getQamOutputInfo(qamOutputInfo);
				stateInfoBean.setQamOutputInfo(qamOutputInfo);
			}
			else if (outputMode == 2) {
				CofdmOutputInfo cofdmOutputInfo = stateInfoBean.getCofdmOutputInfo();
				if (cofdmOutputInfo == null) {
					cofdmOutputInfo = new CofdmOutputInfo();
				}
				getCOFDMOutputInfo(cofdmOutputInfo);
				stateInfoBean.setCofdmOutputInfo(cofdmOutputInfo);		
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With isGet true it writes 1 to the selector OID, waits 100 ms and then reads the valid and
	 * total rates for that input. With false it stores zeros without contacting the agent. A
	 * missing state object is created either way.
	 */
	private void getAsiInputStatusInfo(boolean isGet) {
		TM3000PlusStateInfoBean stateInfoBean = getStateInfoBean();
		AsiInStateInfo asiInStateInfo = stateInfoBean.getAsiInStateInfo();
		if (asiInStateInfo == null) {
			asiInStateInfo = new AsiInStateInfo();
		}
		
		if (isGet) {
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
			sleep(100);
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int totalBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
			asiInStateInfo.setValidBitRate(validBitRate);
			asiInStateInfo.setTotalBitRate(totalBitRate);
			stateInfoBean.setAsiInStateInfo(asiInStateInfo);
		}
		else {
			int validBitRate = 0;
			int totalBitRate = 0;
		    asiInStateInfo.setValidBitRate(validBitRate);
		    asiInStateInfo.setTotalBitRate(totalBitRate);
		    stateInfoBean.setAsiInStateInfo(asiInStateInfo);
		}
	}
	
	/**
	 * DS3 counterpart of getAsiInputStatusInfo, using selector value 3.
	 */
	private void getDS3InputStatusInfo(boolean isGet) {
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
		}
		else {
			int validBitRate = 0;;
			int totalBitRate = 0;
		    ds3InStateInfo.setValidBitRate(validBitRate);
		    ds3InStateInfo.setTotalBitRate(totalBitRate);
		    stateInfoBean.setDs3InStateInfo(ds3InStateInfo);
		}
	}
	
	/**
	 * Stores the device type for every device. Input source, multiplexer and main channel are
	 * stored only for type 1201, the multiplexer as the raw agent value.
	 */
	private void getInputInfo() {
		try {
			logger.info("Get 3000TM plus Input Info");

			int deviceType = getDeviceType();
			
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			muxInfoBean.setDeviceType(deviceType);
			if (deviceType == 1201){
				int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				muxInfoBean.setInputSource(inputSource);
				
				int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
				muxInfoBean.setMultiplexer(multiplex);
				
				int mxMainChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");			
				muxInfoBean.setMxMainChannel(mxMainChannel);
			}else{
				return;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reuses the S sub-info already held or creates one, fills it from 102.2.1 to 102.2.4 and
	 * marks the holder with tunerType.
	 */
	private void getTunerSInfo(TunerInputInfo tunerInputInfo) {
		TunerSInputInfo tunerSInfo = tunerInputInfo.getTunerSInfo();
		if (tunerSInfo == null) {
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
		tunerInputInfo.setInputType(this.tunerType);
		tunerInputInfo.setTunerSInfo(tunerSInfo);
	}

	/**
	 * Reads constellation, symbol rate and frequency from 102.7.1 to 102.7.3, the OIDs
	 * sinkInputHasMainChannel_TunerC_Info writes.
	 */
	private void getTunerCInfo(TunerInputInfo tunerInputInfo) {
		TunerCInputInfo tunerCInfo = tunerInputInfo.getTunerCInfo();
		if (tunerCInfo == null) {
			tunerCInfo = new TunerCInputInfo();
		}
		int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		tunerCInfo.setConstellation(constellation);
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		tunerCInfo.setSymbolRate(symbolRate);
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		tunerCInfo.setCableFrequency(frequency);
		tunerInputInfo.setInputType(this.tunerType);
		tunerInputInfo.setTunerCInfo(tunerCInfo);
	}

	/**
	 * Reads frequency and bandwidth from 102.2.1 and 102.2.2, the OIDs
	 * sinkInputHas_MainChannel_Tuner_T_Info writes.
	 */
	private void getTunerTInfo(TunerInputInfo tunerInputInfo) {
		TunerTInputInfo tunerTInfo = tunerInputInfo.getTunerTInfo();
		if (tunerTInfo == null) {
			tunerTInfo = new TunerTInputInfo();
		}
		int frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		tunerTInfo.setFrequency(frequency);
		int bandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		tunerTInfo.setBandWidth(bandWidth);
		tunerInputInfo.setInputType(this.tunerType);
		tunerInputInfo.setTunerTInfo(tunerTInfo);
	}
	
	/**
	 * Reads the LNB frequency from 102.2.5 and the satellite frequency from 102.2.1, matching
	 * where sinkInputHas_MainChannel_Tuner_S_Info writes them.
	 */
	private void getTunerS2SamsungInfo(TunerInputInfo tunerInputInfo) {
		TunerS2SamsungInputInfo tunerS2SamsungInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
		if (tunerS2SamsungInfo == null) {
			tunerS2SamsungInfo = new TunerS2SamsungInputInfo();
		}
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
		tunerInputInfo.setInputType(this.tunerType);
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInfo);
	}

	/**
	 * The packet size is bit 0 of the agent value: 3 gives 1, 2 gives 0 and a -1 read gives 1.
	 * Nothing is caught here, so an exception from a read reaches the caller.
	 */
	private void getTsOutInfo() {
		logger.info("get 3000TM plus tsOut info");
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		
		int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		packageLength = packageLength & 0x1;
		muxInfoBean.setPacketSize(packageLength);
		
		int tsId = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
		muxInfoBean.setTsId(tsId);
	}

	/**
	 * Keeps exactly one modulation output entry. A null list is replaced, and a list of any other
	 * size is emptied and given a fresh entry, so 0 or 2 entries both end as one new entry. A
	 * single existing entry is reused along with its sub-infos. The mode read decides which
	 * sub-info is filled, and a mode other than 1 or 2 leaves both untouched.
	 */
	private void getOutputInfo() {
		try {
			logger.info("get 3000TM plus Output Info");
			TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
			
			int deviceType = getDeviceType();
			modulationOutInfoBean.setDeviceType(deviceType);
			int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			packageLength = packageLength & 0x1;
			modulationOutInfoBean.setPackageLength(packageLength);
			
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			if (modulationOutputInfos == null) {
				modulationOutputInfos = new Vector<ModulationOutputInfo>();
			}
			ModulationOutputInfo modulationOutputInfo;
			if (modulationOutputInfos.size() != 1) {
				modulationOutputInfos.removeAllElements();
				modulationOutputInfo = new ModulationOutputInfo();
				modulationOutputInfos.addElement(modulationOutputInfo);
			}
			else {
				modulationOutputInfo = modulationOutputInfos.elementAt(0);
			}
			outputMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
			if (outputMode == -1) {
				outputMode = 1;
			}
			modulationOutputInfo.setOutputMode(outputMode);
			if (outputMode == 1) {
				QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
				if (qamOutputInfo == null) {
					qamOutputInfo = new QamOutputInfo();
				}
				getQamOutputInfo(qamOutputInfo);
				modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			}
			else if (outputMode == 2) {
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
				if (cofdmOutputInfo == null) {
					cofdmOutputInfo = new CofdmOutputInfo();
				}
				getCOFDMOutputInfo(cofdmOutputInfo);
				modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
			}

			modulationOutInfoBean.setModulationOutputInfos(modulationOutputInfos);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the COFDM info and updates validBitRate and totalBitRate. The ASI output mode is kept
	 * only when it is -1, 0 or 1; anything else, such as 5, becomes 0. The total rate is computed
	 * by Utility.OutputRate_T from bandwidth, QAM order, FEC and guard interval, not read. An
	 * exception stops the remaining reads and keeps the fields set so far.
	 */
	private void getCOFDMOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		try {
			this.validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0"); 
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
			if(asiOutMode != -1 && asiOutMode != 0 && asiOutMode != 1) {
				asiOutMode = 0;
			}
			cofdmOutputInfo.setAsiOutMode(asiOutMode);
			
			this.totalBitRate =Utility.getInstance().OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
			cofdmOutputInfo.setTotalBitRate(this.totalBitRate);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same pattern for QAM, without clamping the ASI mode. The total rate comes from
	 * Utility.OutputRate_C using constellation, symbol rate and bit 0 of the packet-size OID, the
	 * same bit getTsOutInfo stores.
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
			this.validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
			qamOutputInfo.setValidBitRate(this.validBitRate);
			
			int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			this.totalBitRate = Utility.getInstance().OutputRate_C(qamNumber, symbolRate, 
					outPackageLength & 0x1);
			qamOutputInfo.setTotalBitRate(this.totalBitRate);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
    }
	
	private void getSystemInfo() {
		try {
			logger.info("get 3000TM plus System Info");
			
			int deviceType = getDeviceType();
			this.systemInfoBean.setDeviceType(deviceType);
			
			// unit name (24 bytes), 4 bytes, then the serial number
			byte[] buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			// Longer than 28 bytes means the serial follows the 24-byte name and 4 more bytes; for
			// example, 40 bytes give a 12-byte serial starting at index 28. At 28 bytes or fewer
			// the whole buffer is the name and the serial comes from its own OID. A null buffer
			// leaves both fields as they were. The bytes are decoded with the platform default
			// charset, and trim strips NUL padding because it removes chars up to U+0020 at both
			// ends.
			if (buffer != null && buffer.length > 28) {
				byte[] temp_unitName = new byte[24];
				System.arraycopy(buffer, 0, temp_unitName, 0, 24);
				String unitName = new String(temp_unitName);
				this.systemInfoBean.setUnitName(unitName.trim());

				byte[] temp_sn = new byte[buffer.length-24-4];
				System.arraycopy(buffer, 24+4, temp_sn, 0, buffer.length-24-4);
				String serialNumber = new String(temp_sn);
				this.systemInfoBean.setSerialNumber(serialNumber.trim());
				
			}
			else if (buffer != null) { 
				String unitName = new String(buffer);
				this.systemInfoBean.setUnitName(unitName.trim());
				
				String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				this.systemInfoBean.setSerialNumber(serialNumber.trim());
			}
			
			// These reads run whether or not the name buffer was present.
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			this.systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			this.systemInfoBean.setMcuVersion(mcuVersion);
			String qamVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.7.0");
			((TM3000PlusSystemInfoBean)this.systemInfoBean).setQamVersion(qamVersion);
			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			this.systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			this.systemInfoBean.setSubnetMask(subnetMask);
			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			this.systemInfoBean.setGateway(gateway);
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			this.systemInfoBean.setMacAddress(macAddress);
			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			this.systemInfoBean.setTrapIp(trapIp);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the input program list for the input source stored in the bean, so getInputInfo
	 * must run first. An existing list object is emptied and reused; a null one is replaced.
	 */
	private void initChannelModelandProgramList() {
		clearInInfos();
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos();
		if (inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		}
		else {
			inProgramInfos.removeAllElements();
		}
		
		int inputSource = muxInfoBean.getInputSource();
		

		fillInputProgramInfosBy(inputSource, inProgramInfos);
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}
	
	/**
	 * Acts only for device 1201. Source 1 loads channel 1, source 3 loads channel 3, and source 6
	 * loads channel 1 then channel 3 into the same list, so channel 1 programs come first. Other
	 * sources leave the list empty. Each channel's input SI model is initialised by the builder
	 * before the helper fills programs tagged "In".
	 */
	private void fillInputProgramInfosBy(int inputSource, Vector<ProgramListBean> inProgramInfos) {
		int deviceType = getDeviceType();
		
	    SIModel si = null;
	    if(deviceType == 1201){
	    	switch (inputSource) {
	    	case 1:
	    		int channel = 1;
	    		si = this.chnMdlBuilder.initSiInModel(channel);
	    		this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
	    		break;
	    	case 3:
	    		channel = 3;
	    		si = this.chnMdlBuilder.initSiInModel(channel);
	    		this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
	    		break;
	    	case 6:
	    		channel = 1;
	    		si = this.chnMdlBuilder.initSiInModel(channel);
	    		this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
	    		
	    		channel = 3;
	    		si = this.chnMdlBuilder.initSiInModel(channel);
	    		this.programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
	    		break;
	    	default:
	    		break;
	    	}
	    }else{
	    	return ;
	    }
	}

	/**
	 * Full output build. It clears the output data, guarantees the single output entry, loads
	 * filters, SI and programs, then prunes and enriches them. Finally it re-points the chooser
	 * and sets the entry list back on the bean. An exception at any step skips the later ones.
	 */
	private void initOutProgramList() {
		try {
			clearOutInfos();
			initMuxOutInfos();
			getFilterAndOutProgramInfos();
			disposeOutProgramInfos();
			setupRefrence();
			setDataToMuxBean();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Leaves exactly one output entry. Any count other than 1 is replaced by a new entry for
	 * channel 1111, while a single existing entry is kept whatever its channel.
	 */
	private void initMuxOutInfos() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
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
	 * Creates any missing program holder, PN filter list or PID filter list, so later steps need
	 * no null checks. For type 1201 the entry's bit rate is taken from totalBitRate of the last
	 * output read. Section 4 filters are fetched through the builder before the helper, which
	 * holds the same builder, fills the PN list, plus the PID list for 1201. The output SI model
	 * then supplies the NIT actual and the programs tagged "Muxed", after which the table header
	 * is refreshed.
	 */
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		int deviceType = getDeviceType();
		
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();

		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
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
		
		if(deviceType == 1201){
			muxOutInfo.setOutBitRate(this.totalBitRate);
		}

		this.chnMdlBuilder.filterGeter(4);
		this.programDispose4GetIF.fillFilterPns(filterPns);
		if (deviceType == 1201) {
			this.programDispose4GetIF.fillFilterPids(filterPids);
		}
		
		SIModel si = this.chnMdlBuilder.initSiOutModel(outChannel);
		muxInfoBean.setNitActual(decoderNitActual(si.getNita()));
		Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		if (outProgramInfos == null) {
			outProgramInfos = new Vector<ProgramListBean>();
		}
		
		this.programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos, "Muxed");
		muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		getOutTableHeaderInfosBy(outChannel);
	}
	
	/**
	 * The TS id and original network id come from the program helper, after fillProgramInfos has
	 * run on the output SI.
	 */
	private void getOutTableHeaderInfosBy(int outChannel) {
		Vector<MuxOutInfo> muxOutInfos = getMuxInfoBean().getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		if (muxOutTableHeaderInfo == null) {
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
	 * Reads the input source from the agent, not the bean. After cleanUpFilterTables, for type
	 * 1201 it removes filter entries for channels the source does not use: source 1 drops channels
	 * 0, 2 and 3; source 3 drops 0, 1 and 2; source 6 drops 0 and 2; other sources drop nothing.
	 * The loops run from the end so a removal never shifts an element still to be visited. Output
	 * programs then get old numbers from the PN filters, old PMT PIDs from the input list and, for
	 * 1201, CA tags.
	 */
	private void disposeOutProgramInfosBy(int outChannel) {
		try {
			int inputSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
			MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();
			cleanUpFilterTables(filterPns, filterPids);
			
			int deviceType = getDeviceType();
			if(deviceType == 1201) {
				// drop filter entries of channels that the selected input source does not use
				for (int i=filterPids.size()-1; i>=0; i--) {
					AgentPIDInfoMapping pidInfo = filterPids.elementAt(i);
					int channel = pidInfo.getChannel();
					if (inputSource == 1) {
						if (channel == 0 || channel == 2 || channel == 3) {
							filterPids.remove(i);
						}
					}
					else if (inputSource == 3) {
						if (channel == 0 || channel == 2 || channel == 1) {
							filterPids.remove(i);
						}
					}
					else if (inputSource == 6) {
						if (channel == 0 || channel == 2) {
							filterPids.remove(i);
						}
					}
				}
				
				for (int j=filterPns.size()-1; j>=0; j--) {
					AgentPNInfoMapping pnInfo = filterPns.elementAt(j);
					int channel = pnInfo.getChannel();
					if (inputSource == 1) {
						if (channel == 0 || channel == 2 || channel == 3) {
							filterPns.remove(j);
						}
					}
					else if (inputSource == 3) {
						if (channel == 0 || channel == 2 || channel == 1) {
							filterPns.remove(j);
						}
					}
					else if (inputSource == 6) {
						if (channel == 0 || channel == 2) {
							filterPns.remove(j);
						}
					}
				}
			}
			
			this.programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns);
			this.programDispose4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos, muxInfoBean.getInProgramInfos());
			if(deviceType == 1201) {
				getCATagFromInProgramInfos(outProgramInfos, muxInfoBean.getInProgramInfos());
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies the CA tag from each input program with the same channel and old program number. The
	 * inner loop does not stop at a match, so the last matching input wins, and unmatched outputs
	 * keep their tag.
	 */
	private void getCATagFromInProgramInfos(Vector<ProgramListBean> outProgramInfos, Vector<ProgramListBean> inProgramInfos) {
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int outChannel = outProgramInfo.getChannel();
			int outOldPn = outProgramInfo.getOld_programNumber();
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int inChannel = inProgramInfo.getChannel();
				int inOldPn = inProgramInfo.getOld_programNumber();
				if (outChannel == inChannel && outOldPn == inOldPn) {
					int tag = inProgramInfo.getTag();
					outProgramInfo.setTag(tag);
				}
			}
		}
	}

	/**
	 * Hands the chooser the bean's current output entry list.
	 */
	private void setupRefrence() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		((ProgramChoose)this.programChooseInfoIF).setMuxOutInfos(muxOutInfos);
	}
	
	/**
	 * Sets the same list back on the bean so its setter runs after the list was changed in place.
	 */
	private void setDataToMuxBean() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}

	/**
	 * For each output program whose channel and old number are both not -1, takes the new number
	 * of the first filter with the same channel and old number. For example, channel 1 and old 5
	 * with a filter mapping 1/5 to 101 sets 101. Programs without a match keep their new number.
	 */
	private void updateOutProgramSids(Vector<ProgramListBean> outProgramInfos, Vector<FilterInfoMapping> pnFilters) {
		for (ProgramListBean programInfo : outProgramInfos) {
			int channel = programInfo.getChannel();
			int oldPn = programInfo.getOld_programNumber();
			if (channel != -1 && oldPn != -1) {
				for (FilterInfoMapping filter : pnFilters) {
					int chn = filter.getChannel();
					int oldFilterPn = filter.getOld_num();
					if (channel == chn && oldPn == oldFilterPn) {
						int newFilterPn = filter.getNew_num();
						programInfo.setNew_programNumber(newFilterPn);
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Sets sections 1 and 4 to null bytes and nulls the section 4 filter sender, then starts the
	 * multiplexer. Always returns 1 and ignores the multiplexer result.
	 */
	public int startNullMultiplex() {
		byte[] Nullbyte = null;
		TSdumpStack getSection = this.chnMdlBuilder.getNetStack();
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
	 * Writes 0x1111 to the multiplexer OID, waits 500 ms and stores the raw value the agent
	 * reports back in the bean. Returns 1, or -1 on an exception; no caller here uses the result.
	 */
	private int sendMultiplexerInjunction() {
		try {
			TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
			sendIntegerToAgent(0x1111, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sleep(500);
			int multiplex = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			return 1;
		}
		catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Uses the PN filters of output entry 1111 whatever outChannel is, and passes them with the
	 * given programs and TS id to the channel model's SI generator.
	 */
	public void generateSiOut(int outChannel, Vector<ProgramListBean> outProgramInfos, int tsId) {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns();
		this.multiplexIF.getAgentChannelModel().generateSiOut(outChannel, outProgramInfos, tsId, filterPns);
	}
	
	/**
	 * Output SI models are keyed by the channel number as a string, so 1111 looks up "1111".
	 */
	public SIModel getSiOut(int outChannel) {
		return this.chnMdlBuilder.getChannelModel().getSiOut(String.valueOf(outChannel));
	}
	
	public HashMap<String, SIModel> getSiIns() {
		return this.chnMdlBuilder.getChannelModel().getSiIns();
	}
	
	public AgentChannelModel getChannelModel() {
		return this.chnMdlBuilder.getChannelModel();
	}
	
	/**
	 * Positions 0, 1 and 2 follow the addBean order in initBeans; the system bean is taken from
	 * its field instead.
	 */
	public TM3000PlusStateInfoBean getStateInfoBean() {
		return (TM3000PlusStateInfoBean)this.agentContentModel.getContentBeanAt(0);
	}
	
	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return (TM3000PlusMuxInfoBean)this.agentContentModel.getContentBeanAt(1);
	}
	public TM3000PlusModulationOutInfoBean getModulationOutInfoBean() {
		return (TM3000PlusModulationOutInfoBean)this.agentContentModel.getContentBeanAt(2);
	}
	
	public TM3000PlusSystemInfoBean getSystemInfoBean() {
		return (TM3000PlusSystemInfoBean)this.systemInfoBean;
	}
	public void refreshCofdmOutInfo() {
		getOutputInfo();
	}
	/**
	 * Light poll of output values for the mode last stored in outputMode. QAM mode reads
	 * constellation, status, valid rate, packet-size bit and symbol rate, and recomputes the total
	 * with OutputRate_C. COFDM mode reads QAM order, FEC, bandwidth, valid rate, status and guard
	 * interval, and uses OutputRate_T. Results go to modulation output 0 and output entry 0, both
	 * of which must already exist; other modes do nothing. Unlike the full readers it leaves the
	 * validBitRate and totalBitRate fields unchanged.
	 */
	protected void getStatus1() {
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		TM3000PlusModulationOutInfoBean modulationOutInfoBean = getModulationOutInfoBean();
		if(outputMode ==1){
			int qamNumber = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
			int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int totalBitRate = Utility.getInstance().OutputRate_C(qamNumber, symbolRate, 
					outPackageLength & 0x1);
			QamOutputInfo qamOutputInfo = modulationOutInfoBean.getModulationOutputInfos().elementAt(0).getQamOutputInfo();
			qamOutputInfo.setValidBitRate(validBitRate);
			qamOutputInfo.setStatus(status);
			qamOutputInfo.setTotalBitRate(totalBitRate);
			muxInfoBean.getMuxOutInfos().get(0).setOutValidBitRate(validBitRate);
			muxInfoBean.getMuxOutInfos().get(0).setOutBitRate(totalBitRate);
		}else if(outputMode ==2){
			int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
			int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
			int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
			int validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
			int status = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
			int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
			int totalBitRate =Utility.getInstance().OutputRate_T(bandWidths, qamOrder, fec, guardInterval);
			CofdmOutputInfo cofdmOutputInfo = modulationOutInfoBean.getModulationOutputInfos().elementAt(0).getCofdmOutputInfo();
			cofdmOutputInfo.setValidBitRate(validBitRate);
			cofdmOutputInfo.setTotalBitRate(totalBitRate);
			cofdmOutputInfo.setStatus(status);
			muxInfoBean.getMuxOutInfos().get(0).setOutValidBitRate(validBitRate);
			muxInfoBean.getMuxOutInfos().get(0).setOutBitRate(totalBitRate);
		}
		
	}

    /**
     * Each of the four tuner refreshes reuses the bean's tuner info or creates one, fills one
     * sub-info and sets it back. Sub-infos of other tuner kinds already in that object are kept.
     */
    public void refreshTunerSInfo(){
	TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
	TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
	if (tunerInputInfo == null) {
	    tunerInputInfo = new TunerInputInfo();
	}
	getTunerSInfo(tunerInputInfo);
	muxInfoBean.setTunerInputInfo(tunerInputInfo);
    }
    public void refreshTunerCInfo(){
	TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
	TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
	if (tunerInputInfo == null) {
	    tunerInputInfo = new TunerInputInfo();
	}
	getTunerCInfo(tunerInputInfo);
	muxInfoBean.setTunerInputInfo(tunerInputInfo);
    } 
    public void refreshTunerTInfo(){
	TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
	TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
	if (tunerInputInfo == null) {
	    tunerInputInfo = new TunerInputInfo();
	}
	getTunerTInfo(tunerInputInfo);
	muxInfoBean.setTunerInputInfo(tunerInputInfo);
    } 
    public void refreshTuner_S2Info(){
	TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
	TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo();
	if (tunerInputInfo == null) {
	    tunerInputInfo = new TunerInputInfo();
	}
	getTunerS2SamsungInfo(tunerInputInfo);
	muxInfoBean.setTunerInputInfo(tunerInputInfo);
    }
    

    /**
     * Returns the validator's message unless it is "success". If a null tsId passes validation,
     * nothing is sent and "success" is returned. A parse or write failure returns null.
     */
    private String sinkMuxOutParameter(String tsId){		
		String s = ((ValidateTM3000PlusValues)this.validatePara).validateTMPrimaryInfo(tsId);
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
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Returns the validation message unchanged when tsId is rejected. Otherwise it stores the four
	 * flags as 1 or 0 on the output entry, sets the header TS id and asks the multiplex interface
	 * to start. Returns "success" unless that call reports -1, in which case it returns null.
	 * actionFlag is reset on every path.
	 */
	public String sinkMuxOutInfos(int outChannel, String tsId, boolean delCa, boolean insertBAT, boolean insertSDT, boolean insertNIT) {
		this.actionFlag = 1;
		String s = sinkMuxOutParameter(tsId);
		if (!"success".equals(s)) {
			this.actionFlag = 0;
			return s;
		}
		
		TM3000PlusMuxInfoBean muxInfoBean = getMuxInfoBean();
		
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel);
		muxOutInfo.setDelCa(delCa ? 1 : 0);
		muxOutInfo.setTransNit(insertNIT ? 1 : 0);
		muxOutInfo.setTransBat(insertBAT ? 1 : 0);
		muxOutInfo.setTransSdt(insertSDT ? 1 : 0);
		
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getOutTableHeader();
		muxOutTableHeaderInfo.setTsId(Integer.parseInt(tsId));
		int i = this.multiplexIF.startMultiplex(outChannel, muxOutChnProgramInfo, muxOutTableHeaderInfo, delCa, insertBAT, insertSDT, insertNIT);
		if (i != -1) {
			this.actionFlag = 0;
			return "success";
		}
		else {
			this.actionFlag = 0;
			return null;
		}
	}
	
	/**
	 * Read from the agent delegate on each call; 1201 is the only type the readers in this class
	 * act on.
	 */
	public int getDeviceType() {
		return this.agent.getDeviceType();
	}
		
}
