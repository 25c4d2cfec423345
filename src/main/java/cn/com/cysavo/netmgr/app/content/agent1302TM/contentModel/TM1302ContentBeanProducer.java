/*
 * Keeps one device's four content beans in step with the device by reading and writing values at
 * fixed OIDs. initBeans must run first: it builds the channel-model builder, the validator and the
 * program helpers, and adds the state, mux, modulation-output and system beans to the agent's
 * content model in that order, which the bean getters at the end rely on as indices 0 to 3.
 * Loaders such as getData pull device values into the beans. The public apply and sink methods
 * validate input, write each value to its OID and then copy it into the bean. Most user actions
 * raise the inherited actionFlag while they run, and the polling getStatus skips its round
 * whenever that flag is set.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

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
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Utility;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.ValidateTM1302Values;
import cn.com.cysavo.netmgr.app.content.agent1302TM.tsdump.TM1302ChannelModelBulider;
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

import java.beans.PropertyChangeListener;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;


/**
 * Most int-returning actions return 3 when the agent is dead, -1 when a device call throws, the
 * validator's non-zero code when input is rejected, and 0 on success; showSDTInfos instead returns
 * 1 on success, and the String actions use "device dead", the validator message, null or
 * "success".
 */
public class TM1302ContentBeanProducer extends TMContentBeanProducer{

	/**
	 * showSDTInfos sets this to 1 only after a full preview succeeds. applyMuxOutInfo reads it to
	 * decide whether the channel and old program-number list still has to be sent, and then clears
	 * it, so every later apply resends that list until another preview runs.
	 */
	private int showSDTFlag = 0 ;// 0: SDT not shown yet, 1: SDT already shown
	
	public void initBeans(AgentDelegate agent){
		// The builder is created first because the program handler made below is handed this same
		// builder, and every loader and action in this class goes through it.
		chnMdlBuilder = new TM1302ChannelModelBulider(this,agent,(SnmpMgrIFImpl) snmpIF);
		TM1302StateInfoBean stateInfoBean = new TM1302StateInfoBean(this);
		TM1302MuxInfoBean muxInfoBean = new TM1302MuxInfoBean(this);
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = new TM1302ModulationOutputInfoBean(this);
		TM1302SystemInfoBean systemInfoBean = new TM1302SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		// The four beans are added in this order on purpose. getStateInfoBean, getMuxInfoBean,
		// getModulationOutputInfoBean and getSystemInfoBean fetch them by positions 0 to 3 and
		// cast them, so reordering these adds makes those casts fail.
		AgentContentModel agentContentModel = agent.getContentModel();
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(modulationOutputInfoBean);
		agentContentModel.addBean(systemInfoBean);
		// Several methods cast validatePara to ValidateTM1302Values, so it must hold that type.
		validatePara = ValidateTM1302Values.getInstance();
		programDispose4GetIF = new ProgramHandle4Get();
		((ProgramHandle4Get) programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		// setRefrence and updateReference cast this field to TM1302ProgramChoose.
		programChooseInfoIF = new TM1302ProgramChoose();
	}
	
	/**
	 * Input programs are loaded before output programs because disposeFilterAndOutProgramInfosBy
	 * copies each output program's tag from the input program list that initInProgramInfo has just
	 * rebuilt.
	 */
	public void getData() {
		logger.info(" get 1300TM-still picture data "+agent);
		getStatusInfo();
		getInputSourceInfo();
		getInputTunerInfo();
		initInProgramInfo();
		initOutProgramInfo();
		getModulationOutputInfo();
		getSystemInfo();
	}
	
	/**
	 * Polling is stopped before the reload so getStatus cannot query the device in the middle of
	 * it. The step values passed to getDataTask add up to 10, and the two larger values follow the
	 * input and output program-model loads.
	 */
	public void getDataWithProgress() {
		logger.info(" reload 1300TM-still picture data "+agent);
		stopAutoQuery();
		getStatusInfo();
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
	 * Returns the validator's code if the period is rejected. Otherwise it switches automatic
	 * querying on or off and records the choice in the state bean's StatusSettingInfo.
	 */
	public int sendStatusSettingInfo(boolean pollingEnable, String pollingPeriod) {
		if(agent.getStatus()==AgentDelegate.DEAD) return 3;
		try{
			actionFlag = 1;
			int result = ((ValidateTM1302Values)validatePara).validateStatusSettingInfo(pollingEnable,pollingPeriod);
			if(result!=0){
				actionFlag = 0;
				return result; 
			}
			TM1302StateInfoBean stateInfoBean = this.getStateInfoBean() ;
			StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo() ;
			// The enable flag is stored as 1 for on and 2 for off, not as 1 and 0.
			int enable = pollingEnable==true?1:2 ;
			// When polling is turned off, the previously stored period is kept and stored again
			// unchanged.
			int period = statusSettingInfo.getPollingPeriod() ; 
			if( pollingEnable ) {
				// The same string is parsed again as a long for the query timer. If it does not
				// parse, the catch returns -1 before the bean is touched.
				period = TM1302ContentBeanProducer.this.stringToInt(pollingPeriod) ;
				setAutoQueryPeriod(Long.parseLong(pollingPeriod));
			} else {
				stopAutoQuery();
			}
			statusSettingInfo.setPollingEnable(enable) ;
			statusSettingInfo.setPollingPeriod(period) ;
			actionFlag = 0;
			return result ;
		} catch(Exception e) {
			e.printStackTrace() ;
			actionFlag = 0;
			return -1 ;
		}
	}

	
	/**
	 * Re-reads input status and the status settings. actionFlag stays raised for another 500 ms
	 * afterwards, so the poller cannot start its own queries right after this one.
	 */
	public int getStatusInfoManually() {
		if((agent.getStatus() == AgentDelegate.DEAD))return 3;
		actionFlag = 1;
		getStatusInfo() ;
		sleep(500);
		actionFlag = 0;
		return 0 ;
	}
	

	/**
	 * The three values go out one by one. If a later write throws, the earlier ones have already
	 * reached the device while the bean is left unchanged.
	 */
	public int applyInputSource(int inputSource, int multiplexer, int mxMainChannel) {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		try{
			sendIntegerToAgent(inputSource, "1.3.6.1.4.1.1070.3.1.1.102.1.2.0") ;
			sendIntegerToAgent(multiplexer, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0") ;
			sendIntegerToAgent(mxMainChannel,"1.3.6.1.4.1.1070.3.1.1.102.6.2.0") ;
		} catch(Exception e) {
			actionFlag = 0;
			e.printStackTrace() ;
			return -1 ;
		}
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		muxInfoBean.setInputSource(inputSource) ;
		// 4369 is 0x1111, the value that sendMultiplexerInjunction writes, and it is stored as 0.
		// 4112 (0x1010) is stored as 1. Any other value leaves the bean's multiplexer as it was.
		// getInputSourceInfo, in contrast, stores the raw device value.
		if( multiplexer == 4369 ) {
			muxInfoBean.setMultiplexer(0) ;
		} else if( multiplexer == 4112 ) {
			muxInfoBean.setMultiplexer(1) ;
		}
		muxInfoBean.setMxMainChannel(mxMainChannel) ;
		actionFlag = 0;
		return 0 ;
	}	
	

	/**
	 * Sets a satellite tuner's IF, symbol rate, LNB voltage and 22 kHz tone on the device, then
	 * mirrors them into the mux bean.
	 */
	public int sinkTuner_SInputInfo(String intermediateFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz) {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		int result = ((ValidateTM1302Values)validatePara).validateTunerSInfo(intermediateFrequency, symbolRate) ;
		if( result != 0 ){
			actionFlag = 0;
			return result;
		}
		int tunerIF = -1 ;
		int sr = -1 ;
		
		try {
			tunerIF = TM1302ContentBeanProducer.this
							.stringToInt(intermediateFrequency) ;
			// These four OIDs are the ones getTunerSInputInfo reads back, in the same meaning.
			sendIntegerToAgent(tunerIF, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0") ;
			sr = TM1302ContentBeanProducer.this
							.stringToInt(symbolRate) ;
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0") ;
			sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0") ;
			sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0") ;
		} catch(Exception e) {
			e.printStackTrace() ;
			actionFlag = 0;
			return -1 ;
		}
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		// These lookups run outside the try, so they need getInputTunerInfo to have already stored
		// the tuner objects in the mux bean.
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo() ;
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo() ;
		this.updateTunerSInputInfo(tunerSInputInfo, tunerIF, sr, lnbVoltage, lnb22KHz) ;
		actionFlag = 0;
		return result ;
	}

	

	/**
	 * Sets a cable tuner's constellation, frequency and symbol rate.
	 */
	public int sinkTuner_CInputInfo(int constellation, String frequency,
			String symbolRate) {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		int result = ((ValidateTM1302Values)validatePara).validateTunerCInfo(frequency, symbolRate) ;
		if( result != 0 ){
			actionFlag = 0;
			return result;
		}
		int freq = -1 ;
		int sr = -1 ;
		
		try {
			// Constellation is written first. Frequency goes to 7.3 and symbol rate to 7.2, the
			// same pairing getTunerCInputInfo uses when reading.
			sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0") ;
			freq = TM1302ContentBeanProducer.this
							.stringToInt(frequency) ;
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0") ;
			sr = TM1302ContentBeanProducer.this
							.stringToInt(symbolRate) ;
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0") ;
		} catch(Exception e) {
			e.printStackTrace() ;
			actionFlag = 0;
			return -1 ;
		}
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		TunerCInputInfo tunerCInputInfo = muxInfoBean.getTunerInputInfo().getTunerCInfo() ;
		this.updateTunerCInputInfo(tunerCInputInfo, constellation, freq, sr) ;
		actionFlag = 0;
		return result ;
	}


	/**
	 * Sets a terrestrial tuner's frequency and bandwidth.
	 */
	public int sinkTuner_TInputInfo(String frequency, int bandWidth) {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		int result = ((ValidateTM1302Values)validatePara).validateTunerTInfo(frequency);
		if(result!=0){
			actionFlag = 0;
			return result;
		}
		int freq = -1 ;
		try{
			freq = TM1302ContentBeanProducer.this
							.stringToInt(frequency) ;
			// Frequency and bandwidth reuse the OIDs that the satellite tuner uses for IF and
			// symbol rate. getTunerTInputInfo reads the same two OIDs back as frequency and
			// bandwidth.
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0") ;
			sendIntegerToAgent(bandWidth,"1.3.6.1.4.1.1070.3.1.1.102.2.2.0") ;
		} catch(Exception e) {
			e.printStackTrace() ;
			actionFlag = 0;
			return -1 ;
		}
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		TunerTInputInfo tunerTInputInfo = muxInfoBean.getTunerInputInfo().getTunerTInfo() ;
		this.updateTunerTInputInfo(tunerTInputInfo, freq, bandWidth) ;
		actionFlag = 0;
		return result ;
	}

	
	/**
	 * Previews the SDT for one output channel. It pushes the current output program list to the
	 * device, re-runs the multiplexer, reads the filter table back and writes the device's new
	 * program numbers into the output program list.
	 */
	public int showSDTInfos(int outChannel) {
		if(agent.isAlive()){
			try{			
				actionFlag = 1;
				// The flag is cleared first so that any failure part way through leaves it at 0.
				showSDTFlag = 0;
				TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
				Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos() ;
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel) ;
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo() ;
				Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos() ;
				Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns() ;
				((TM1302ChannelModelBulider)chnMdlBuilder).sendChannelAndOldPn1302TM(2, outProgramInfos) ; 
				// The multiplexer command goes out after the channel and old program-number list
				// has been sent in mode 2.
				sendMultiplexerInjunction() ;
				// The thread blocks here for 10 seconds before the filter table is read back.
				sleep(10000) ;
				// filterGeter1302TM must run before fillFilterPns, which fills the program-number
				// table from what that call fetched.
				chnMdlBuilder.filterGeter1302TM(2) ;
				programDispose4GetIF.fillFilterPns(filterPns) ;
				// Each output program whose channel and old number match a filter entry takes that
				// entry's new program number.
				updateOutProgramSids(outProgramInfos, filterPns) ;
				// The transport stream id is kept in the mux bean so that applySDTInfos can copy
				// it into the table header.
				int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0") ;
				muxInfoBean.setTsId(tsId) ;
				showSDTFlag = 1;
				actionFlag = 0;
				return 1 ;
			} catch(Exception e) {
				e.printStackTrace() ;
				actionFlag = 0;
				showSDTFlag = 0;
				return -1 ;
			}
		}else{
			return 3;
		}
	}
	

	/**
	 * Sends the SDT for one output channel, using the transport stream id last stored by
	 * showSDTInfos or by disposeFilterAndOutProgramInfosBy.
	 */
	public int applySDTInfos(int outChannel) {
		logger.info("apply SDT Infos");
		if(agent.isAlive() == false) return 3;
		actionFlag = 1;
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos() ;
		// After initMuxOutInfos, the list holds a single MuxOutInfo, created for channel 1111.
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel) ;
		MuxOutTableHeaderInfo muxOutTableHeaderInfo = muxOutInfo.getMuxOutTableHeaderInfo() ;
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo() ;
		try{
			int tsId = muxInfoBean.getTsId() ;
			muxOutTableHeaderInfo.setTsId(tsId) ;
			ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
			multiplexIF.applySdtInfos(outChannel, muxOutChnProgramInfo, 
					muxOutTableHeaderInfo, false) ;
			actionFlag = 0;
			return 0 ;
		} catch(Exception e) {
			e.printStackTrace() ;
			actionFlag = 0;
			return -1 ;
		}
	}


	/**
	 * Applies the output multiplex. It sends the NIT, writes the video PID, and rebuilds and sends
	 * the audio and CAT PID filter, followed by a multiplexer command.
	 */
	public int applyMuxOutInfo(int outChannel,
			boolean isRemoveCAT, String videoPid) {
		if(agent.isAlive()){
			try{
				int result = 
						((ValidateTM1302Values)validatePara).validateMuxOutInfo(videoPid) ;
				// The validator code is returned before actionFlag is raised, so nothing has to be
				// reset on this path.
				if( result != 0 ) return result ;
				TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
				Vector<MuxOutInfo> muxOutInfos  = muxInfoBean.getMuxOutInfos() ;
				MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, outChannel) ;
				MuxOutChnProgramInfo muxOutChnProgramInfo =
					muxOutInfo.getMuxOutChnProgramInfo() ;
				Vector<ProgramListBean> outProgramInfos =
					muxOutChnProgramInfo.getOutProgramInfos() ;
				actionFlag = 1;
				// Only when no SDT preview has run since the last apply is the program list resent
				// here; showSDTInfos has already sent it when the flag is 1.
				if (showSDTFlag == 0) {
					logger.info("OutputProgramInfos's size = "+	outProgramInfos.size());
					((TM1302ChannelModelBulider)chnMdlBuilder).sendChannelAndOldPn1302TM(2, outProgramInfos);
					((TM1302ChannelModelBulider)chnMdlBuilder).setSectionChannel(1111, 4);	
					// The array is passed to setbytes as freshly allocated, 16 bytes long.
					int tmp = 16;
					byte[] tempSection = new byte[tmp];// video channel, not filtered
					try {
						// The two-second pause separates setSectionChannel from the setbytes call
						// that follows it.
						Thread.sleep(2000);
					} catch (Exception e) {
						e.printStackTrace();
					}
					((TM1302ChannelModelBulider)chnMdlBuilder).setbytes(4,tempSection);
				}
				// send nit
				ChnMdlMultiplexIF multiplexIF = chnMdlBuilder.getChnMdlMultiplexIF();
				multiplexIF.MultiplexNit();
				// videopid
				int video_pid = this.stringToInt(videoPid);
				// This is the same OID that disposeFilterAndOutProgramInfosBy reads back into the
				// bean's videoPid.
				sendIntegerToAgent(video_pid,"1.3.6.1.4.1.1070.3.1.1.102.3.14.0");

				// audio pid and cat
				AgentPIDInfoMapping audiopid = muxInfoBean.getAudioPid();
				// If getFilterInfos never set a real audio entry, any -1 field triggers the same
				// default that getFilterInfos uses for an empty table: channel 1 with both PIDs
				// 8191.
				if ((audiopid.getChannel() == -1) || (audiopid.getOld_pid() == -1) || (audiopid.getNew_pid() == -1)) {
					audiopid.setChannel(1);
					audiopid.setNew_pid(8191);
					audiopid.setOld_pid(8191);
				}
				logger.info("audio channel = " + audiopid.getChannel());
				logger.info("audio oldpid = " + audiopid.getOld_pid());
				logger.info("audio newpid = " + audiopid.getNew_pid());
				AgentPIDInfoMapping removeCatPid = new AgentPIDInfoMapping();
				// getFilterInfos reads a channel 0 entry with both PIDs 8191 back as removeCat 1,
				// and any other channel 0 entry as 0. This encoding therefore round-trips through
				// a later reload.
				if (isRemoveCAT == true) {
					removeCatPid.setChannel(0);
					removeCatPid.setOld_pid(8191);
					removeCatPid.setNew_pid(8191);
				} else {
					removeCatPid.setChannel(0);
					removeCatPid.setOld_pid(1);
					removeCatPid.setNew_pid(1);
				}

				// The list holds the CAT entry, then the audio entry, then the remaining channel 1
				// PIDs. It is sent as a whole with mode 1.
				Vector<AgentPIDInfoMapping> sendfilter_audio = generatePidFilter_audio(audiopid, removeCatPid);
				multiplexIF.sendFilterPid43000TM(sendfilter_audio,1) ;

				// The multiplexer command follows the filter write, and the value the device
				// reports back is stored in the bean.
				sendMultiplexerInjunction();
				int removeCat = isRemoveCAT==true?1:0 ;
				muxInfoBean.setRemoveCat(removeCat) ;
				// Clearing the flag makes the next apply resend the program list unless a new
				// preview runs first.
				showSDTFlag = 0 ;
				actionFlag = 0;
				return 0 ;
			} catch(Exception e) {
				e.printStackTrace() ;
				actionFlag = 0;
				return -1 ;
			}
		}else{
			return 3;
		}
	}
	
	
	/**
	 * Builds the full audio filter list that applyMuxOutInfo sends. The CAT entry comes first,
	 * then the audio entry, then every channel 1 PID still in the 1111 output's filter table.
	 */
	private Vector<AgentPIDInfoMapping> generatePidFilter_audio(
			AgentPIDInfoMapping audioPid,
			AgentPIDInfoMapping removeCatPid) {
		Vector<AgentPIDInfoMapping> sendfilter_audio = new Vector<AgentPIDInfoMapping>();
		Vector<AgentPIDInfoMapping> asiPidFilter = new Vector<AgentPIDInfoMapping>();
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean();
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo = getMuxOutInfoBy(muxOutInfos, 1111);
		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		// getFilterInfos has already taken the first channel 1 entry out of this table as the
		// audio PID, so only the others are collected below.
		Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids();

		for (AgentPIDInfoMapping asipid : filterPids) {
			if (asipid.getChannel() == 1){
				asiPidFilter.addElement(asipid);
			}
		}

		sendfilter_audio.addElement(removeCatPid);
		sendfilter_audio.addElement(audioPid);
		sendfilter_audio.addAll(asiPidFilter);

		return sendfilter_audio;
	}

	
	/**
	 * Writes the QAM output settings and a rebuilt ASI output mode, then copies them into the
	 * single modulation output entry.
	 */
	public int sinkQamOutInfo(int qamNumber, int iqInversion,
			String symbolRate, int modulation, String rfFrequency,
			String rfLevel, int asiOutSource, int modulationOutSource) {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		int result = ((ValidateTM1302Values)validatePara).validateQamOutInfo
					(qamNumber, symbolRate,rfFrequency,rfLevel) ;
		if( result != 0 ){
			actionFlag = 0;
			return result;
		}
		int sr = -1 ;
		int rfFreq = -1 ;
		int level = -1 ;
		int asiOutMode = 0 ;
		
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = this.getModulationOutputInfoBean() ;
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos() ;
		// getModulationOutputInfo keeps exactly one entry, and this runs outside the try, so it
		// needs that entry to be loaded.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0) ;
		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo() ;
			
		try {
			sendIntegerToAgent(qamNumber, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0") ;
			sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0") ;
			sr = TM1302ContentBeanProducer.this.
										stringToInt(symbolRate) ;
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0") ;
			sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0") ;
			rfFreq = TM1302ContentBeanProducer.this
						.stringToInt(rfFrequency) ;
			sendIntegerToAgent(rfFreq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0") ;
			level = TM1302ContentBeanProducer.this
						.stringToInt(rfLevel) ;
			sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0") ;
			// The stored mode packs four nibbles: bits 12-15 hold a modulation source count, 8-11
			// the modulation source, 4-7 an ASI source count and 0-3 the ASI source. For example,
			// from 0x3021 the two counts are 3 and 2.
			int tempAsiOutMode = qamOutputInfo.getAsiOutMode() ;
			int modulationOutSourceCount = 
				(tempAsiOutMode & 0x0000f000) >> 12 & 0xf;
			int asiOutSourceCount =
				(tempAsiOutMode & 0x000000f0) >> 4 & 0xf;
			// With a count of 3, both sources are packed. For example, counts 3 and 2 with
			// modulationOutSource 1 and asiOutSource 0 give 0x3120.
			if( modulationOutSourceCount == 3 ) {
				asiOutMode = 
					(modulationOutSourceCount & 0xf ) << 12 |
					(modulationOutSource & 0xf ) << 8 |
					(asiOutSourceCount & 0xf ) << 4 |
					(asiOutSource & 0xf);
			} else if( modulationOutSourceCount == 0 ) {
				// With a count of 0, only the ASI nibbles are kept. For example, count 2 and
				// asiOutSource 1 give 0x0021.
				asiOutMode = 
					(asiOutSourceCount & 0xf ) << 4 |
					(asiOutSource & 0xf);
			}
			// When the count read is neither 3 nor 0, asiOutMode is still 0 at this point and 0 is
			// what gets written.
			sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0") ;
		} catch(Exception e) {
			e.printStackTrace() ;
			actionFlag = 0;
			return -1 ;
		}
		// The bean is updated only after every write has returned. qamNumber is stored as the
		// constellation and the RF level as the attenuation.
		qamOutputInfo.setConstellation(qamNumber) ;
		qamOutputInfo.setIqInversion(iqInversion) ;
		qamOutputInfo.setSymbolRate(sr) ;
		qamOutputInfo.setModulation(modulation) ;
		qamOutputInfo.setRfFrequency(rfFreq) ;
		qamOutputInfo.setRfAttenuation(level) ;
		qamOutputInfo.setAsiOutMode(asiOutMode) ;
		actionFlag = 0;
		return result ;
	}


	/**
	 * Writes the COFDM output settings and a rebuilt ASI output mode, then copies them into the
	 * single modulation output entry.
	 */
	public int sinkCofdmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency,
			String rfLevel, int iqInversion, int asiOutSource,
			int modulationOutSource) {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		int result = ((ValidateTM1302Values)validatePara).validateCmOutInfo(rfFrequency, rfLevel) ;
		if(result!=0){
			actionFlag = 0;
			return result;
		}
		int freq = -1 ;
		int level = -1 ;
		int asiOutMode = 0 ;
		
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = this.getModulationOutputInfoBean() ;
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos() ;
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0) ;
		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo() ;
		
		
		try {
			// QAM order, bandwidth and FEC use OIDs 3.1, 3.3 and 3.2, the slots the QAM path uses
			// for constellation, symbol rate and IQ inversion. fillCmOutputInfo reads them back
			// with this same mapping.
			sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0") ;
			sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0") ;
			sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0") ;
			sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0") ;
			sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0") ;
			// In COFDM mode, IQ inversion has its own OID, 3.10.
			sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0") ;
			freq = TM1302ContentBeanProducer.this
						.stringToInt(rfFrequency) ;
			sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0") ;
			level = TM1302ContentBeanProducer.this
						.stringToInt(rfLevel) ;
			sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0") ;
			int tempAsiOutMode = cofdmOutputInfo.getAsiOutMode() ;
			int modulationOutSourceCount = 
				(tempAsiOutMode & 0x0000f000) >> 12 & 0xf;
			int asiOutSourceCount =
				(tempAsiOutMode & 0x000000f0) >> 4 & 0xf;
			
			// Unlike the QAM path, all four nibbles are always packed whatever the counts are. For
			// example, 0x2010 with modulationOutSource 2 and asiOutSource 1 gives 0x2211.
			asiOutMode = 
					(modulationOutSourceCount & 0xf ) << 12 |
					(modulationOutSource & 0xf ) << 8 |
					(asiOutSourceCount & 0xf ) << 4 |
					(asiOutSource & 0xf);
			sendIntegerToAgent(asiOutMode, "1.3.6.1.4.1.1070.3.1.1.102.3.12.0") ;
		} catch(Exception e) {
			e.printStackTrace() ;
			actionFlag = 0;
			return -1 ;
		}
		cofdmOutputInfo.setQamOrder(qamOrder) ;
		cofdmOutputInfo.setBandWidths(bandWidths) ;
		cofdmOutputInfo.setFec(fec) ;
		cofdmOutputInfo.setGuardInterval(guardInterval) ;
		cofdmOutputInfo.setModulation(modulation) ;
		cofdmOutputInfo.setRfFrequency(freq) ;
		cofdmOutputInfo.setRfAttenuation(level) ;
		cofdmOutputInfo.setIqInversion(iqInversion) ;
		cofdmOutputInfo.setAsiOutMode(asiOutMode) ;
		
		actionFlag = 0;
		return result ;
	}


	/**
	 * Validates the unit name, writes the name and the four IP settings, then stores them in the
	 * system bean and notifies listeners.
	 */
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		if(agent.getStatus() == AgentDelegate.DEAD) return "device dead";
		actionFlag = 1;
		String s = validatePara.validateSystemInfo(unitName);
		if (!"success".equals(s)) {
			actionFlag = 0;
			return s;
		}
		TM1302SystemInfoBean systemInfoBean = this.getSystemInfoBean() ;
		try{
			// The trailing-space-trimmed name is what both the device and the bean receive.
			unitName = trimStringTrailingSpace(unitName) ;
			sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0") ;
			// The device IP is written last, after the trap address, mask and gateway.
			sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0") ;
			sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0") ;
			sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0") ;
			sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0") ;
		} catch(Exception e) {
			e.printStackTrace() ;
			actionFlag = 0;
			// A failed write returns null, not an error string.
			return null ;
		}
		systemInfoBean.setUnitName(unitName) ;
		systemInfoBean.setGateway(gateway) ;
		systemInfoBean.setDeviceIp(deviceIp) ;
		systemInfoBean.setSubnetMask(subnetMask) ;
		systemInfoBean.setTrapIp(trapIp) ;
		// Of the sink methods, only this one fires a property change on its bean.
		fireAgentPropertyChanged(systemInfoBean) ;
		actionFlag = 0;
		return s ;
	}
	
	
	/**
	 * Each refresh method raises actionFlag only while its own reload runs.
	 */
	public int refreshInputSource() {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		getInputSourceInfo() ;
		actionFlag = 0;
		return 0 ;
	}


	public int refreshTunerInfo() {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;		
		getInputTunerInfo() ;
		actionFlag = 0;
		return 0 ;
	}

	
	/**
	 * Input programs are reloaded before output programs, as in getData.
	 */
	public int refreshMuxInfo() {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		initInProgramInfo();
		initOutProgramInfo();
		actionFlag = 0;
		return 0 ;
	}

	
	public int refreshModulationInfo() {
		if(agent.getStatus() == AgentDelegate.DEAD) return 3;
		actionFlag = 1;
		getModulationOutputInfo() ;
		actionFlag = 0;
		return 0 ;
	}

	
	/**
	 * Reports success as a string to match sinkSystemInfo, rather than 0.
	 */
	public String refreshSystemInfo() {
		if(agent.getStatus() == AgentDelegate.DEAD) return "device dead" ;
		actionFlag = 1;
		getSystemInfo() ;
		actionFlag = 0;
		return "success" ;
	}


	/**
	 * Refreshes run one after another on a background thread, 500 ms apart, so they do not block
	 * the UI while they run.
	 */
	protected void refreshAllData() {
		new Thread(new Runnable(){
			public void run(){
				// Each refresh clears actionFlag when it finishes, so during the 500 ms gaps the
				// poller may run between two refreshes.
				refreshInputSource() ;
				sleep(500);
				refreshTunerInfo() ;
				sleep(500);
				refreshModulationInfo() ;
				sleep(500);
				refreshSystemInfo() ;
				sleep(500);
				refreshMuxInfo() ;
				sleep(500);
			}
		}).start();
	}

	
	/**
	 * The reboot write is not wrapped in a try, and "success" only means the send call returned.
	 */
	public String rebootDevice() {
		this.logger.info("remote reboot");
		if(agent.isAlive()){
			actionFlag = 1;
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.23.0") ;
			actionFlag = 0;
			return "success" ;
		}else{
			return "device dead";
		}
	}
	

	/**
	 * Delegates to the typed validator, so validatePara must be a ValidateTM1302Values.
	 */
	public int validateNewPn4SDT(Object o1, Object o2) {
		return ((ValidateTM1302Values)validatePara).validateNewPn4SDT(o1, o2) ;
	}
	
//	自动轮询部分
	protected void getStatus() {
		// This is the automatic poll. It returns at once while any action holds actionFlag, and
		// otherwise holds the flag itself, including the closing one-second sleep.
		if (actionFlag != 0 ) return;
		actionFlag = 1;
		if(agent.getStatus() == AgentDelegate.ALIVE) {		
			getInputStatusInfo() ;		
			TM1302ModulationOutputInfoBean modulationOutputInfoBean = this.getModulationOutputInfoBean() ;
			// Output mode 1 selects QAM status. Modes 2 and 258 (0x0102) select COFDM, the same
			// values fillModulationOutputInfo treats as COFDM. Any other mode refreshes only input
			// status.
			int modulationOutputMode = modulationOutputInfoBean.getModulationOutputInfos().get(0).getOutputMode() ;		
			if(modulationOutputMode == 1) getQAMStatus() ;
			else if(modulationOutputMode == 2 || modulationOutputMode == 258) getCMStatus() ;	
		} else if(agent.getStatus() == AgentDelegate.DEAD) {
			// When the device is dead, lock and both bit rates are zeroed without querying it, so
			// stale values are not shown.
			TM1302StateInfoBean stateInfoBean = this.getStateInfoBean() ;
			Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos() ;
			AsiInStateInfo asiInStateInfo ;
			// The list is forced to hold exactly one ASI entry, as getAsiStateInfo does.
			if(asiInStateInfos.size() != 1) {
				asiInStateInfos.removeAllElements() ;
				asiInStateInfo =  new AsiInStateInfo() ;
				asiInStateInfos.addElement(asiInStateInfo) ;
			} else {
				asiInStateInfo = asiInStateInfos.elementAt(0) ;
			}
			asiInStateInfo.setLock(0) ;
			asiInStateInfo.setValidBitRate(0) ;
			asiInStateInfo.setTotalBitRate(0) ;
			stateInfoBean.setAsiInStateInfos(asiInStateInfos) ;	
			TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo() ;
			tunerInStateInfo.setLock(0) ;
			tunerInStateInfo.setValidBitRate(0) ;
			tunerInStateInfo.setTotalBitRate(0) ;
			stateInfoBean.setTunerInStateInfo(tunerInStateInfo) ;
		}
		sleep(1000) ;
		actionFlag = 0;
	}
	
	/**
	 * Tuner status is read before ASI status, and both before the polling settings.
	 */
	private void getStatusInfo() {
		getInputStatusInfo() ;
		getStatusSettingInfo() ;
	}
	
	private void getInputStatusInfo() {
		getTunerStateInfo() ;
		getAsiStateInfo() ;
	}
	
	private void getStatusSettingInfo() {
		TM1302StateInfoBean stateInfoBean = this.getStateInfoBean() ;
		StatusSettingInfo statusSettingInfo = stateInfoBean.getStatusSettingInfo() ;
		if(statusSettingInfo == null) statusSettingInfo = new StatusSettingInfo() ;
		int pollingPeriod = 0 ;
		int pollingEnable = statusSettingInfo.getPollingEnable() ;
		// An unset enable flag (-1) defaults to on.
		if(pollingEnable == -1) pollingEnable = 1 ;
		// The period always comes from defaultQueryPeriod and is written back to it unchanged, so
		// the stored setting follows the current query period.
		pollingPeriod = new Long(defaultQueryPeriod).intValue() ;
		statusSettingInfo.setPollingEnable(pollingEnable) ;
		statusSettingInfo.setPollingPeriod(pollingPeriod) ;
		pollingPeriod = statusSettingInfo.getPollingPeriod() ;
		defaultQueryPeriod = new Integer(pollingPeriod).longValue() ;
		stateInfoBean.setStatusSettingInfo(statusSettingInfo) ;
	}
	
	/**
	 * Writes selector 1 to OID 1.1 before reading the shared total and valid bit-rate OIDs. The
	 * readings therefore belong to whichever input was selected last.
	 */
	private void getAsiStateInfo() {
		TM1302StateInfoBean stateInfoBean = this.getStateInfoBean() ;
		Vector<AsiInStateInfo> asiInStateInfos = stateInfoBean.getAsiInStateInfos() ;
		if(asiInStateInfos == null) asiInStateInfos = new Vector<AsiInStateInfo>() ;
		AsiInStateInfo asiInStateInfo ;
		if(asiInStateInfos.size() != 1) {
			asiInStateInfos.removeAllElements() ;
			asiInStateInfo =  new AsiInStateInfo() ;
			asiInStateInfo.setChannel(0) ;
			asiInStateInfos.addElement(asiInStateInfo) ;
		} else {
			asiInStateInfo = asiInStateInfos.elementAt(0) ;
		}
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0") ;
		int asiTotalBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0") ;
		int asiValidBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0") ;
		// A valid rate of 200 or less counts as no lock and both rates are shown as 0. For
		// example, a reading of 150 gives lock 0 and rates 0.
		if (asiValidBitRate > 200) {
			asiInStateInfo.setLock(1) ;
			asiInStateInfo.setTotalBitRate(asiTotalBitRate) ;
			asiInStateInfo.setValidBitRate(asiValidBitRate) ;
		} else {
			asiInStateInfo.setLock(0) ;
			asiInStateInfo.setTotalBitRate(0) ;
			asiInStateInfo.setValidBitRate(0) ;
		}
		stateInfoBean.setAsiInStateInfos(asiInStateInfos) ;
	}
	
	private void getTunerStateInfo() {
		TM1302StateInfoBean stateInfoBean = this.getStateInfoBean() ;
		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo() ;
		if(tunerInStateInfo == null) tunerInStateInfo = new TunerInStateInfo() ;
		// Selector 0 is written here, the counterpart of the 1 that getAsiStateInfo writes.
		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0") ;
		int tunerTotalBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0") ;
		int tunerValidBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0") ;
		if (tunerValidBitRate > 200) {
			tunerInStateInfo.setLock(1) ;
			tunerInStateInfo.setTotalBitRate(tunerTotalBitRate) ;
			tunerInStateInfo.setValidBitRate(tunerValidBitRate) ;
		} else {
			tunerInStateInfo.setLock(0) ;
			tunerInStateInfo.setTotalBitRate(0) ;
			tunerInStateInfo.setValidBitRate(0) ;
		}
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo) ;
	}
	
	

	// 获取输入源及复用信息 
	private void getInputSourceInfo() {
		try {
			// The multiplexer is stored as the raw device value, without the 0 or 1 mapping that
			// applyInputSource applies.
			TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
			String oid = "1.3.6.1.4.1.1070.3.1.1.102.1.2.0" ;
			int inputSource = getIntParameterBy(oid) ;
			muxInfoBean.setInputSource(inputSource) ;
			oid = "1.3.6.1.4.1.1070.3.1.1.102.6.1.0" ;
			int multiplex = getIntParameterBy(oid) ;
			muxInfoBean.setMultiplexer(multiplex) ;
			oid = "1.3.6.1.4.1.1070.3.1.1.102.6.2.0" ;
			int muxMainChannel = getIntParameterBy(oid) ;
			muxInfoBean.setMxMainChannel(muxMainChannel) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
	}
	
	// 获取调谐器输入信息 
	public void getInputTunerInfo() {
		try {
			logger.info("get 1300TM-Still Pictrue tuner input Info");
			String oid ;
			TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
			
			TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo() ;
			if(tunerInputInfo == null) tunerInputInfo = new TunerInputInfo() ;
			oid = "1.3.6.1.4.1.1070.3.1.1.102.2.6.0" ;
			// Input type 1 is read as satellite, 2 as cable, 3 as terrestrial, and 65541 (0x10005)
			// as the S2 variant. Any other value only records the type.
			int inputType = getIntParameterBy(oid) ;
			tunerInputInfo.setInputType(inputType)  ;
			switch(inputType) {
			case 1 :
				getTunerSInputInfo(tunerInputInfo) ;
				break ;
			case 2:
				getTunerCInputInfo(tunerInputInfo) ;
				break ;
			case 3:
				getTunerTInputInfo(tunerInputInfo) ;
				break ;
			case 65541:
				getTunerS2SamsungInputInfo(tunerInputInfo) ;
				break ;
			}
			muxInfoBean.setTunerInputInfo(tunerInputInfo) ;
		} catch (Exception e) {
			e.printStackTrace() ;
		}
	}
	
	// 获取卫星调谐器输入信息 
	private void getTunerSInputInfo(TunerInputInfo tunerInputInfo) {
		String oid ;
		// A missing satellite info object is created here and attached to the tuner info at the
		// end.
		TunerSInputInfo tunerSInputInfo = tunerInputInfo.getTunerSInfo() ;
		if(tunerSInputInfo == null) tunerSInputInfo = new TunerSInputInfo() ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0" ;
		int intermediateFrequency = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0" ;
		int symbolRate = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.3.0" ;
		int lnbVoltage = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.4.0" ;
		int lnb22KHz = this.getIntParameterBy(oid) ;
		
		this.updateTunerSInputInfo(tunerSInputInfo, intermediateFrequency, symbolRate, lnbVoltage, lnb22KHz) ;
		
		tunerInputInfo.setTunerSInfo(tunerSInputInfo) ;
	}
	
	/**
	 * Shared by the loader and by sinkTuner_SInputInfo, so both update the same four fields.
	 */
	private void updateTunerSInputInfo(TunerSInputInfo tunerSInputInfo, int intermediateFrequency ,
			int symbolRate, int lnbVoltage, int lnb22KHz) {
		tunerSInputInfo.setIntermediateFrequency(intermediateFrequency) ;
		tunerSInputInfo.setSymbolRate(symbolRate) ;
		tunerSInputInfo.setLnbVoltage(lnbVoltage) ;
		tunerSInputInfo.setLnb22KHz(lnb22KHz) ;
	}
	
	//获取线缆调谐器输入信息 
	private void getTunerCInputInfo(TunerInputInfo tunerInputInfo) {
		String oid ;
		// Reads constellation, frequency and symbol rate into a cable info object, creating it if
		// missing.
		TunerCInputInfo tunerCInputInfo = tunerInputInfo.getTunerCInfo() ;
		if(tunerCInputInfo == null) tunerCInputInfo = new TunerCInputInfo() ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.7.1.0" ;
		int constellation = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.7.3.0" ;
		int frequency = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.7.2.0" ;
		int symbolRate = this.getIntParameterBy(oid) ;
		
		this.updateTunerCInputInfo(tunerCInputInfo, constellation, frequency, symbolRate) ;
		
		tunerInputInfo.setTunerCInfo(tunerCInputInfo) ;
	}

	private void updateTunerCInputInfo(TunerCInputInfo tunerCInputInfo, int constellation ,
			int frequency, int symbolRate) {
		tunerCInputInfo.setConstellation(constellation) ;
		tunerCInputInfo.setCableFrequency(frequency) ;
		tunerCInputInfo.setSymbolRate(symbolRate) ;
	}
	
	// 获取地面调谐器输入信息 
	private void getTunerTInputInfo(TunerInputInfo tunerInputInfo) {
		String oid ;
		// Reads frequency and bandwidth into a terrestrial info object, creating it if missing.
		TunerTInputInfo tunerTInputInfo = tunerInputInfo.getTunerTInfo() ;
		if(tunerTInputInfo == null) tunerTInputInfo = new TunerTInputInfo() ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0" ;
		int frequency = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0" ;
		int bandWidth = this.getIntParameterBy(oid) ;
		
		this.updateTunerTInputInfo(tunerTInputInfo, frequency, bandWidth) ;
		
		tunerInputInfo.setTunerTInfo(tunerTInputInfo) ;
	}
	
	private void updateTunerTInputInfo(TunerTInputInfo tunerTInputInfo, int frequency , int bandWidth) {
		tunerTInputInfo.setFrequency(frequency) ;
		tunerTInputInfo.setBandWidth(bandWidth) ;
	}
	
	private void getTunerS2SamsungInputInfo(TunerInputInfo tunerInputInfo) {
		String oid ;
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo =
			tunerInputInfo.getTunerS24SamsungInputInfo() ;
		if(tunerS2SamsungInputInfo == null) tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo() ;
		
		// In the S2 variant, OID 2.5 is read as the LNB frequency and 2.1 as the satellite
		// frequency, the pairing that sinkInputHas_MainChannel_Tuner_S_Info also writes.
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.5.0" ;
		int lnbFrequency = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.1.0" ;
		int satelliteFrequency = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.2.0" ;
		int symbolRate = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.3.0" ;
		int lnbVoltage = this.getIntParameterBy(oid) ;
		
		oid = "1.3.6.1.4.1.1070.3.1.1.102.2.4.0" ;
		int lnb22KHz = this.getIntParameterBy(oid) ;
		
		this.updateTunerS2InputInfo(tunerS2SamsungInputInfo, lnbFrequency, satelliteFrequency,
				symbolRate, lnbVoltage, lnb22KHz) ;
		
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo) ;
	}
	
	private void updateTunerS2InputInfo(
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo,
			int lnbFrequency, int satelliteFrequency,
			int symbolRate, int lnbVoltage,
			int lnb22KHZ
			) {
		tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency) ;
		tunerS2SamsungInputInfo.setSatelliteFrequency(satelliteFrequency) ;
		tunerS2SamsungInputInfo.setSymbolRate(symbolRate) ;
		tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage) ;
		tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHZ) ;
	}
	

	/**
	 * Unlike the other setters, this one checks neither agent status nor input validity and does
	 * not raise actionFlag.
	 */
	public int sinkInputHas_MainChannel_Tuner_S_Info(String tunerIF,
			String satIF, String tunerSR, int tunerPower, int tuner22KHz) {
		int interFreq = -1 ;
		int sr = -1 ;
		int sat = -1 ;
		
		try {
			interFreq = TM1302ContentBeanProducer.this.
										stringToInt(tunerIF) ;
			sat = TM1302ContentBeanProducer.this
							.stringToInt(satIF) ;
			sendIntegerToAgent(sat,"1.3.6.1.4.1.1070.3.1.1.102.2.1.0") ;
			sendIntegerToAgent(interFreq,"1.3.6.1.4.1.1070.3.1.1.102.2.5.0") ;
			sr = TM1302ContentBeanProducer.this
							.stringToInt(tunerSR) ;
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0") ;
			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0") ;
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0") ;
		} catch(Exception e) {
			e.printStackTrace() ;
			return -1 ;
		}
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		TunerInputInfo tunerInputInfo = muxInfoBean.getTunerInputInfo() ;
		// The S2 info object is updated in place, so it must already exist from
		// getTunerS2SamsungInputInfo.
		TunerS2SamsungInputInfo tunerS24SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo() ;
		tunerS24SamsungInputInfo.setSatelliteFrequency(sat) ;
		tunerS24SamsungInputInfo.setLnbFrequency(interFreq) ;
		tunerS24SamsungInputInfo.setSymbolRate(sr) ;
		tunerS24SamsungInputInfo.setLnbVoltage(tunerPower) ;
		tunerS24SamsungInputInfo.setLnb22KHz(tuner22KHz) ;
		return 0 ;
	}
	
	private void initInProgramInfo(){
		try{		
			TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
			Vector<TSTableheaderInfo> tsTableHeaderInfos = new Vector<TSTableheaderInfo>() ;
			// Stale input models are cleared before the program list is rebuilt.
			this.clearInInfos() ;
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos() ;
			if(inProgramInfos == null) inProgramInfos = new Vector<ProgramListBean>() ;
			else inProgramInfos.removeAllElements() ;
			// Channel 1 is loaded before channel 0, and both add programs to the same input list.
			int channel = 1;
			SIModel si = chnMdlBuilder.initSiInModel(channel) ;
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In") ;
			TSTableheaderInfo tsTableHeaderInfo = this.getTSTableheaderInfo(si, channel) ;
			// A header is added only for a channel whose SI model came back non-null.
			if(tsTableHeaderInfo != null) tsTableHeaderInfos.add(tsTableHeaderInfo) ;
			channel = 0;
			si = this.chnMdlBuilder.initSiInModel(channel) ;
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In") ;
			tsTableHeaderInfo = this.getTSTableheaderInfo(si, channel) ;
			if(tsTableHeaderInfo != null) tsTableHeaderInfos.add(tsTableHeaderInfo) ;
			muxInfoBean.setInProgramInfos(inProgramInfos) ;
			muxInfoBean.setInfo(tsTableHeaderInfos) ;
		} catch(Exception e) {
			e.printStackTrace() ;
		}
	}
	
	private TSTableheaderInfo getTSTableheaderInfo(SIModel si, int channel) {
		// The header combines the transport stream id from si.getPata(), the original network id
		// from si.getSdta() and the channel's display string. A null model yields null.
		if(si != null) {
			TM1302ChannelMapping enumMap = TM1302ChannelMapping.getInstance();
			String channelStr = enumMap.getChannelString(channel) ;
			TSTableheaderInfo tsTableHeaderInfo = new TSTableheaderInfo(si.getPata()
					.getTransport_stream_id(), si.getSdta().getOriginal_network_id(),
					channelStr);
			return tsTableHeaderInfo ;
		}
		return null ;
	}
	
	private void initOutProgramInfo() {
		// The order matters: the mux-out list must exist before the filters and program list are
		// filled, and those must be filled before they are tidied and shared with the chooser.
		this.clearSiOuts() ;
		this.initMuxOutInfos() ;
		int channel = 1111 ;
		this.getFilterAndOutProgramInfosBy(channel) ;
		this.disposeFilterAndOutProgramInfosBy(channel) ;
		this.setRefrence() ;
		this.setDataToMuxInfoBean() ;
	}
	
	private void initMuxOutInfos() {
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		// Guarantees exactly one MuxOutInfo. A list of any other size is replaced by a single new
		// entry for channel 1111, while an existing single entry is kept as it is.
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos() ;
		if(muxOutInfos == null) muxOutInfos = new Vector<MuxOutInfo>() ;
		if( muxOutInfos.size() != 1 ) {
			muxOutInfos.removeAllElements() ;
			MuxOutInfo muxOutInfo = new MuxOutInfo(1111) ;
			muxOutInfos.addElement(muxOutInfo) ;
		}
		muxInfoBean.setMuxOutInfos(muxOutInfos) ;
	}

	/**
	 * Wrapper for the single output channel, 1111.
	 */
	private void getFilterAndOutProgramInfos() {
		getFilterAndOutProgramInfosBy(1111) ;
	}
	
	private void getFilterAndOutProgramInfosBy(int outChannel) {
		try{
			TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos() ;
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel) ;
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo() ;
			// Missing containers are created and attached to the output info so that the later
			// passes, which fetch them again, find the same objects.
			if(muxOutChnProgramInfo == null) {
				muxOutChnProgramInfo = new MuxOutChnProgramInfo(outChannel) ;
				muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo) ;
			}
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns() ;
			if(filterPns == null) {
				filterPns = new Vector<AgentPNInfoMapping>() ;
				muxOutChnProgramInfo.setFilterPns(filterPns) ;
			}
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids() ;
			if(filterPids == null) {
				filterPids = new Vector<AgentPIDInfoMapping>() ;
				muxOutChnProgramInfo.setFilterPids(filterPids) ;
			}
			// Besides filling both tables, getFilterInfos moves the first channel 1 PID entry into
			// the mux bean as the audio PID.
			getFilterInfos(filterPns, filterPids) ;
			SIModel si = chnMdlBuilder.initSiOutModel(outChannel) ;
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos() ;
			if(outProgramInfos == null) {
				outProgramInfos = new Vector<ProgramListBean>() ;
				muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos) ;
			}
			programDispose4GetIF.fillProgramInfos(outChannel, si, outProgramInfos,"Muxed");
		} catch(Exception e) {
			e.printStackTrace() ;
		}
	}
	
	
	/**
	 * Wrapper for the single output channel, 1111.
	 */
	private void disposeFilterAndOutProgramInfos() {
		disposeFilterAndOutProgramInfosBy(1111) ;
	}
	
	private void disposeFilterAndOutProgramInfosBy(int outChannel) {
		try{
			TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
			Vector<ProgramListBean> inProgramInfos = muxInfoBean.getInProgramInfos() ;
			Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos() ;
			MuxOutInfo muxOutInfo = this.getMuxOutInfoBy(muxOutInfos, outChannel) ;
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo() ;
			Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos() ;
			Vector<AgentPNInfoMapping> filterPns = muxOutChnProgramInfo.getFilterPns() ;
			Vector<AgentPIDInfoMapping> filterPids = muxOutChnProgramInfo.getFilterPids() ;
			// The tables are cleaned, and PIDs from channels that do not fit the current input
			// source are dropped, before old program numbers are taken from the filter.
			this.disposeFilterTable(filterPns, filterPids) ;
			programDispose4GetIF.getOldPnFromFilter(outProgramInfos, filterPns) ;
			Map map = this.chnMdlBuilder.getStillList() ;

			ProgramListBean inProgramInfo ;
			// For each output program this sets a still-picture tag if its channel is 0, then
			// copies the tag of the first input program with the same channel and old number.
			nextOutProgram: for(ProgramListBean outProgramInfo : outProgramInfos) {
				int chn = outProgramInfo.getChannel() ;
				int oldPn = outProgramInfo.getOld_programNumber() ;
//				从模拟频道中找出标记
				if(chn == 0){
					// When the still list has the old number as a key, that entry's value, parsed
					// as an int, becomes the tag. The repeated check yields the same value each
					// time.
					for(int j = 0; j < map.size(); j++){
						if(map.containsKey(oldPn)) {
							int stillPictureTag = Integer.parseInt(map.get(oldPn).toString());
							outProgramInfo.setStillPictureTag(stillPictureTag);
						}
					}
				}
				// The labelled continue stops at the first matching input program. An output
				// program with no match keeps its current tag.
				for(Iterator iterator = inProgramInfos.iterator(); iterator.hasNext();) {
					inProgramInfo = (ProgramListBean)iterator.next() ;
					int channel = inProgramInfo.getChannel() ;
					int inOldPn = inProgramInfo.getOld_programNumber() ;
					if(chn == channel 
						&& oldPn == inOldPn) {
						int tag = inProgramInfo.getTag() ;
						outProgramInfo.setTag(tag) ;
						continue nextOutProgram ;
					}
				}
			}
			
			// 从后向前遍历，删除元素时不影响未遍历的下标
			int size = outProgramInfos.size() ;
			for(int i=size-1 ; i>=0 ; i--) {
				ProgramListBean outProgramInfo = outProgramInfos.elementAt(i);
				int channel = outProgramInfo.getChannel() ;
				// 如果该节目没有找到
				if(channel == -1) {
					outProgramInfos.removeElementAt(i);
				}
			}
			
			// The stored ts id and video PID are what applySDTInfos and the mux page use until the
			// next reload.
			int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0") ;
			muxInfoBean.setTsId(tsId) ;

			String oid = "1.3.6.1.4.1.1070.3.1.1.102.3.14.0" ;
			int videoPid = this.getIntParameterBy(oid) ;
			muxInfoBean.setVideoPid(videoPid) ;
		} catch(Exception e) {
			e.printStackTrace() ;
		}
	}
	
	/**
	 * The chooser is given the bean's own vector, so later changes to that list are seen by both.
	 */
	private void setRefrence() {
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos() ;
		((TM1302ProgramChoose)this.programChooseInfoIF).setMuxOutInfos(muxOutInfos) ;		
	}

	/**
	 * Passes the bean's current mux-out vector back to its setter.
	 */
	private void setDataToMuxInfoBean() {
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos() ;
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	
	/**
	 * Returns 1 or 0, and the caller does not use the result. The table fetch must come before the
	 * two fill calls.
	 */
	private int getFilterInfos(
			Vector<AgentPNInfoMapping> filterPns,
			Vector<AgentPIDInfoMapping> filterPids) {
		try{
			TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
			chnMdlBuilder.filterGeter1302TM(2);
			programDispose4GetIF.fillFilterPns(filterPns) ;
			programDispose4GetIF.fillFilterPids(filterPids) ;
			if(filterPids.size() != 0) {
				// The first channel 1 entry becomes the audio PID. Each channel 0 entry seen
				// before it sets removeCat, 1 for PIDs 8191/8191 and otherwise 0, so the last one
				// seen wins.
				for(AgentPIDInfoMapping pidInfo : filterPids) {
					int channel = pidInfo.getChannel() ;
					if(channel == 1) {
						muxInfoBean.setAudioPid(pidInfo) ;
						filterPids.removeElement(pidInfo) ;
						// The break is needed because the element was just removed from the vector
						// this for-each loop is iterating.
						break ;
					} else if(channel == 0
						&& pidInfo.getOld_pid() == 8191
						&& pidInfo.getNew_pid() == 8191) {
						muxInfoBean.setRemoveCat(1) ;
					} else {
						muxInfoBean.setRemoveCat(0) ;
					}
				}
			} else {
				// With an empty table, the audio PID defaults to channel 1 with both PIDs 8191,
				// and removeCat is not changed.
				AgentPIDInfoMapping audioPid = new AgentPIDInfoMapping() ;
				audioPid.setChannel(1) ;
				audioPid.setOld_pid(8191) ;
				audioPid.setNew_pid(8191) ;
				muxInfoBean.setAudioPid(audioPid) ;
			}
			logger.info("filterPids's size = "+filterPids.size());
			return 1 ;
		} catch(Exception e) {
			e.printStackTrace() ;
			return 0 ;
		}
	}
	
	// 整理过滤表，并按输入源只保留对应频道的pid
	private void disposeFilterTable(Vector<AgentPNInfoMapping> filterPns, Vector<AgentPIDInfoMapping> filterPids) {
		this.cleanUpFilterTables(filterPns, filterPids) ;
		
		String oid = "1.3.6.1.4.1.1070.3.1.1.102.1.2.0" ;
		int inputSource = this.getIntParameterBy(oid) ;
		// Source 0 keeps only channel 0 PIDs, 1 keeps only channel 1, and 4 keeps both. Any other
		// source leaves the list untouched.
		switch(inputSource) {
		case 0x0 : 
			this.dealPidBySource(filterPids, 0, -1) ;
			break ;
		case 0x1 :
			this.dealPidBySource(filterPids, 1, -1) ;
			break ;
		case 0x4 :
			this.dealPidBySource(filterPids, 1, 0) ;
			break ;
		}
	}
	
	private void dealPidBySource(Vector<AgentPIDInfoMapping> filterPids, 
				int channel1, int channel2) {
		// A channel2 of -1 means only channel1 is kept. The loop walks backwards so that removals
		// do not shift the entries not yet visited.
		int size = filterPids.size() ;
		AgentPIDInfoMapping pidInfo ;
		for(int i=size-1; i>=0; i--) {
			pidInfo = filterPids.get(i) ;
			int filterChannel = pidInfo.getChannel() ;
			if(channel2 == -1) {
				if(filterChannel != channel1) {
					filterPids.removeElement(pidInfo) ;
				}
			} else {
				if(filterChannel != channel1 && filterChannel != channel2) {
					filterPids.removeElement(pidInfo) ;
				}
			}
		}
	}
	
	private void getModulationOutputInfo() {
		try {
			TM1302ModulationOutputInfoBean modulationOutputInfoBean = 
				this.getModulationOutputInfoBean() ;
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos() ;
			if(modulationOutputInfos == null) modulationOutputInfos = new Vector<ModulationOutputInfo>() ;
			ModulationOutputInfo modulationOutputInfo ;
			// The list is forced to one entry, the one that the sink methods and getStatus later
			// read at index 0.
			if(modulationOutputInfos.size() != 1) {
				modulationOutputInfos.removeAllElements() ;
				modulationOutputInfo = new ModulationOutputInfo() ;
				modulationOutputInfos.add(modulationOutputInfo) ;
			} else {
				modulationOutputInfo = modulationOutputInfos.elementAt(0) ;
			}
			this.fillModulationOutputInfo(modulationOutputInfo) ;
			modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos) ;
		} catch(Exception e) {
			e.printStackTrace() ;
		}
	}
	
	private void fillModulationOutputInfo(ModulationOutputInfo 
			modulationOutputInfo) {
		int modulationType = 
			this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0") ;
		modulationOutputInfo.setOutputMode(modulationType) ;
		// Type 1 fills QAM fields. Types 2 and 0x0102 fill COFDM fields the same way. Any other
		// type only records the mode.
		switch(modulationType) {
		case 1:
			QamOutputInfo qamOutputInfo = 
				modulationOutputInfo.getQamOutputInfo() ;
			if(qamOutputInfo == null) qamOutputInfo = new QamOutputInfo() ;
			this.fillQamOutputInfo(qamOutputInfo) ;
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo) ;
			break ;
		case 2:
			CofdmOutputInfo cofdmOutputInfo = 
				modulationOutputInfo.getCofdmOutputInfo() ;
			if(cofdmOutputInfo == null) 
				cofdmOutputInfo = new CofdmOutputInfo() ;
			this.fillCmOutputInfo(cofdmOutputInfo) ;
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo) ;
			break;
		case 0x0102:
			cofdmOutputInfo = 
				modulationOutputInfo.getCofdmOutputInfo() ;
			if(cofdmOutputInfo == null) 
				cofdmOutputInfo = new CofdmOutputInfo() ;
			this.fillCmOutputInfo(cofdmOutputInfo) ;
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo) ;
			break;	
		}
	}

	private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
		String oid = "1.3.6.1.4.1.1070.3.1.1.102.3.1.0" ;
		int constellation = getIntParameterBy(oid) ;
		oid = "1.3.6.1.4.1.1070.3.1.1.102.3.2.0" ;
		int iqInversion = getIntParameterBy(oid) ;
		oid = "1.3.6.1.4.1.1070.3.1.1.102.3.3.0";
		int symbolRate = getIntParameterBy(oid) ;
		oid = "1.3.6.1.4.1.1070.3.1.1.102.3.4.0" ;
		int modulation = getIntParameterBy(oid) ;
		oid = "1.3.6.1.4.1.1070.3.1.1.102.4.1.0" ;
		int rfFrequency = getIntParameterBy(oid) ;
		oid = "1.3.6.1.4.1.1070.3.1.1.102.4.2.0" ;
		int rfAttenuation = getIntParameterBy(oid) ;
		// The package length comes from a separate OID branch and is used only to compute the
		// total bit rate.
		int outPackageLength =
			getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0") ;
		int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0") ;
		qamOutputInfo.setAsiOutMode(asiOutMode) ;
		qamOutputInfo.setConstellation(constellation) ;
		qamOutputInfo.setIqInversion(iqInversion) ;
		qamOutputInfo.setSymbolRate(symbolRate) ;
		qamOutputInfo.setModulation(modulation) ;
		qamOutputInfo.setRfFrequency(rfFrequency) ;
		qamOutputInfo.setRfAttenuation(rfAttenuation) ;
		
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
	}
	
	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo, int constellation, 
										int symbolRate, int outPackageLength) {
		int qamStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0") ;
		qamOutputInfo.setStatus(qamStatus);
		// Only the lowest bit of the package length is passed on. For example, a raw 3 becomes 1.
		outPackageLength &= 0x01;
		int totalBitRate;
		Utility utility = Utility.getInstance() ;
		// The total rate is calculated from the settings, while the valid rate is read from the
		// device.
		totalBitRate = utility
			.OutputRate_C(constellation
						, symbolRate, outPackageLength) ;
		int ValidBitRate = 0 ;
		ValidBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1" +
								".102.3.8.0") ;
		qamOutputInfo.setTotalBitRate(totalBitRate) ;
		qamOutputInfo.setValidBitRate(ValidBitRate) ;
	}

	private void fillCmOutputInfo(CofdmOutputInfo cofdmmOutputInfo) {
		int qamOrder = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0") ;
		int bandWidths = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0") ;
		int fec = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0") ;
		int guardInterval = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0") ;
		int modulation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0") ;
		int rfFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0") ;
		int rfAttenuation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0") ;
		int iqInversion = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0") ;
		int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0") ;
		cofdmmOutputInfo.setAsiOutMode(asiOutMode) ;
		cofdmmOutputInfo.setQamOrder(qamOrder);
		cofdmmOutputInfo.setBandWidths(bandWidths) ;
		cofdmmOutputInfo.setFec(fec);
		cofdmmOutputInfo.setGuardInterval(guardInterval) ;
		cofdmmOutputInfo.setModulation(modulation);
		cofdmmOutputInfo.setRfFrequency(rfFrequency) ;
		cofdmmOutputInfo.setRfAttenuation(rfAttenuation);
		cofdmmOutputInfo.setIqInversion(iqInversion) ;
		
		getOutStatus4COFDM(cofdmmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
	}
	
	private void getOutStatus4COFDM(CofdmOutputInfo cofdmOutputInfo, int bandWidths, 
												int qamOrder, int fec, int guardInterval) {
		int cmStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0") ;
		cofdmOutputInfo.setStatus(cmStatus);
		int totalBitRate ;
		Utility utility = Utility.getInstance() ;
		totalBitRate = utility
			.OutputRate_T(bandWidths
					, qamOrder, fec, guardInterval);
		
		int validBitRate = 0;
		int asiOutMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.12.0") ;
		// Bits 8-11 of the ASI mode choose where the valid rate comes from. For example, 0x3120
		// gives 1, which selects input 1 and reads the shared valid-rate OID. A value of 0 reads
		// the output's own OID, and values other than 0, 1 or 2 leave it at 0.
		int modulationOutSource = (asiOutMode & 0x00000f00) >> 8 & 0xf;
		if( modulationOutSource == 0 ) {
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0") ;
		} else if (modulationOutSource == 1) {
			// This changes the same input selector that the status readers write, so the selection
			// stays at this value afterwards.
			sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0") ;
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0") ;
		} else if (modulationOutSource == 2) {
			sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0") ;
			validBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0") ;
		}

		cofdmOutputInfo.setTotalBitRate(totalBitRate) ;
		cofdmOutputInfo.setValidBitRate(validBitRate);
	}
	
	private void getCMStatus() {
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = this.getModulationOutputInfoBean();
		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfoBean.getModulationOutputInfos().get(0).getCofdmOutputInfo();
		// The total rate is recomputed from the values stored in the bean, not from fresh device
		// reads.
		int bandWidths = cofdmOutputInfo.getBandWidths();
		int qamOrder = cofdmOutputInfo.getQamOrder();
		int fec = cofdmOutputInfo.getFec();
		int guardInterval = cofdmOutputInfo.getGuardInterval();
		
		getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
	}
	
	private void getQAMStatus() {
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = this.getModulationOutputInfoBean();
		QamOutputInfo qamOutputInfo = modulationOutputInfoBean.getModulationOutputInfos().get(0).getQamOutputInfo();
		int constellation = qamOutputInfo.getConstellation();
		int symbolRate = qamOutputInfo.getSymbolRate();
		// Only the package length is read fresh; constellation and symbol rate come from the bean.
		int outPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0") ;
			
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
	}
	
	private void getSystemInfo() {
		try {
			logger.info("Get 1300TM still picture System Info") ;
			TM1302SystemInfoBean systemInfoBean = this.getSystemInfoBean() ;
			int deviceType = getDeviceType() ;
			systemInfoBean.setDeviceType(deviceType) ;
			byte[] buffer;
			String unitName = "" ;
			String serialNumber = "" ;
			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0") ;
			// A buffer longer than 28 bytes is split: bytes 0-23 form the name, 24-27 are skipped,
			// and the rest is the serial. For example, 40 bytes give a 12-byte serial. A shorter
			// buffer is all name, and the serial is read separately. A null buffer leaves both
			// empty.
			if( buffer != null && buffer.length > 28 ) {
				byte temp_unitName[] = new byte[24] ;
				System.arraycopy( buffer, 0, temp_unitName, 0, 24) ;
				unitName = new String(temp_unitName) ;
				byte temp_sn[] = new byte[buffer.length-24-4] ;
				System.arraycopy(buffer, 28, temp_sn, 0, buffer.length-24-4) ;
				serialNumber = new String(temp_sn) ;
			} else if( buffer != null ) {
				unitName = new String(buffer) ;
				serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0") ;
			}
			systemInfoBean.setUnitName(unitName.trim()) ;
			systemInfoBean.setSerialNumber(serialNumber.trim()) ;
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0") ;
			systemInfoBean.setFpgaVersion(fpgaVersion) ;
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0") ;
			systemInfoBean.setMcuVersion(mcuVersion) ;
			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0") ;
			systemInfoBean.setDeviceIp(deviceIp) ;
			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0") ;
			systemInfoBean.setSubnetMask(subnetMask) ;
			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0") ;
			systemInfoBean.setGateway(gateway) ;
			String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0") ;
			systemInfoBean.setMacAddress(macAddress) ;
			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0") ;
			systemInfoBean.setTrapIp(trapIp) ;
		} catch(Exception e) {
			e.printStackTrace() ;
		}
	}
	

	private void updateOutProgramSids(
			Vector<ProgramListBean> outProgramInfos,
			Vector<AgentPNInfoMapping> filterPns) {
		int channel, oldPn, chn, oldFilterPn ;
		nextProgram: for(ProgramListBean programInfo : outProgramInfos) {
			channel = programInfo.getChannel() ;
			oldPn = programInfo.getOld_programNumber() ;
			// Programs that have no channel or old number are left as they are.
			if(channel == -1 || oldPn == -1) continue;
			for(AgentPNInfoMapping pnInfo : filterPns) {
				chn = pnInfo.getChannel() ;
				oldFilterPn = pnInfo.getOld_pn() ;
				// The first filter entry with the same channel and old number sets the new program
				// number.
				if(channel == chn && oldPn == oldFilterPn) {
					int newFilterPn = pnInfo.getNew_pn() ;
					programInfo.setNew_programNumber(newFilterPn) ;
					continue nextProgram ;
				}
			}
		}
	}
	
	private int sendMultiplexerInjunction() {
		try{
			TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
			// 0x00001111 is 4369, the value applyInputSource stores as multiplexer 0.
			sendIntegerToAgent(0x00001111, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0") ;
			sleep(500) ;
			// After a 500 ms wait, the value the device reports is stored raw, which may differ
			// from what was sent.
			int multiplex = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0") ;
			muxInfoBean.setMultiplexer(multiplex);
			return 1 ;
		} catch(Exception e) {
			e.printStackTrace() ;
			return -1 ;
		}
	}
	
	private TM1302StateInfoBean getStateInfoBean() {
		// Index 0 holds the state bean because initBeans adds it first.
		AgentContentModel agentContentModel = this.agent.getContentModel() ;
		return (TM1302StateInfoBean)agentContentModel.getContentBeanAt(0) ;
	}
	
	public TM1302MuxInfoBean getMuxInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel() ;
		return (TM1302MuxInfoBean)agentContentModel.getContentBeanAt(1) ;
	}

	public TM1302ModulationOutputInfoBean getModulationOutputInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel() ;
		return (TM1302ModulationOutputInfoBean)agentContentModel.getContentBeanAt(2) ;
	}
	
	public TM1302SystemInfoBean getSystemInfoBean() {
		AgentContentModel agentContentModel = this.agent.getContentModel() ;
		return (TM1302SystemInfoBean)agentContentModel.getContentBeanAt(3) ;
	}

	// 重新设定引用及监听器
	public void updateReference() {
		// Hands the current mux-out list to the chooser again. It then registers the modulation
		// bean's UI as a listener on the COFDM or QAM output info that matches the output mode,
		// using the same mode values as getStatus.
		TM1302MuxInfoBean muxInfoBean = this.getMuxInfoBean() ;
		TM1302ModulationOutputInfoBean modulationOutputInfoBean = this.getModulationOutputInfoBean() ;
		Vector<MuxOutInfo> muxOutInfos = muxInfoBean.getMuxOutInfos() ;
		((TM1302ProgramChoose)this.programChooseInfoIF).setMuxOutInfos(muxOutInfos) ;
		
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfoBean.getModulationOutputInfos().get(0) ;
		int modulationOutputMode = modulationOutputInfo.getOutputMode() ;
		PropertyChangeListener propertyChangeListener = (PropertyChangeListener)modulationOutputInfoBean.getUi() ;
		if(modulationOutputMode == 2 || modulationOutputMode == 258)
			modulationOutputInfo.getCofdmOutputInfo().addPropertyChangeListener(propertyChangeListener) ;
		else if(modulationOutputMode == 1)
			modulationOutputInfo.getQamOutputInfo().addPropertyChangeListener(propertyChangeListener) ;
	}
	
}
