/*
 * Keeps one device's content beans in step with the device over SNMP-style OID reads and writes,
 * and pushes user edits back. initBeans must run first: it creates the beans, registers them with
 * the agent's content model and sets up the helper objects. getData then fills every bean in a
 * fixed order and starts the automatic query. initInProgramInfos must come first in that order,
 * because it sets externalBoardType and inputType and fills the shared inProgramInfos list that
 * the CI, decoder and IP program lists are copied from. The inherited actionFlag is 1 while a
 * manual get, refresh or sink runs, and the periodic getStatus poll only works while it is 0.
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
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInStateInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.VideoOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ProcessContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent1300P.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent1300P.content.ValidateP1300Values;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300CiOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300DecoderOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.IpMoreHandle;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.IpOutMulticastHandle;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.IpMoreHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent1300P.tsdump.P1300ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;


/**
 * 
 * 功能描述: 
 * 			1.利用底层工具类完成数据的获取与设置
 * 			2.1300P实体内容数据生产类
 *
 */
public class P1300ContentBeanProducer extends ProcessContentBeanProducer implements P1300ContentBeanProducerIF {
	                
	/**
	 * Created in initBeans and only handed out through getIpOutMulticastHandleIF; nothing else in
	 * this class calls it.
	 */
	private IpOutMulticastHandleIF  ipOutMulticastHandleIF      = null;
    /**
     * Used on both sides of the IPTV multicast table: it parses per-channel buffers read from the
     * device and builds the byte buffers and MAC high/low words written back.
     */
    private IpMoreHandleIF          ipMoreHandleIF              = null;
	
	/**
	 * These six beans stay null until initBeans runs. Every get*, sink* and refresh* method
	 * dereferences them, so none may be called before initBeans.
	 */
	private P1300StateInfoBean      stateInfoBean               = null;
	private P1300InputInfoBean      inputInfoBean               = null;
	private P1300CiOutputInfoBean   ciOutputInfoBean            = null;
	private P1300OutputInfoBean     outputInfoBean              = null;
	private P1300DecoderOutInfoBean decoderOutInfoBean          = null;
	private P1300IpInfoBean         ipInfoBean                  = null;
	
	/**
	 * Builds nothing itself; all beans and helpers are created later in initBeans, once an agent
	 * is known.
	 */
	public P1300ContentBeanProducer(){
		super();
	}
	
	public void initBeans(AgentDelegate agent){
		
	    // The channel model builder receives the inherited snmpIF cast to SnmpMgrIFImpl, so snmpIF
	    // must already hold that implementation or this cast throws ClassCastException.
	    chnMdlBuilder           = new P1300ChnMdlBuilder(this,agent,(SnmpMgrIFImpl)snmpIF);
		// Each bean is given this producer, which lets the bean reach back into the producer's
		// methods.
		stateInfoBean           = new P1300StateInfoBean(this);
		inputInfoBean           = new P1300InputInfoBean(this);
		ciOutputInfoBean        = new P1300CiOutputInfoBean(this);
		outputInfoBean          = new P1300OutputInfoBean(this);
		decoderOutInfoBean      = new P1300DecoderOutInfoBean(this);
		ipInfoBean              = new P1300IpInfoBean(this);
		
		// The system bean is stored in the inherited systemInfoBean field. It is typed as the base
		// type there, so it is cast to reach setAgentId.
		systemInfoBean          = new P1300SystemInfoBean(this);
		((P1300SystemInfoBean)systemInfoBean).setAgentId(agent.getId());

		// All seven beans go into the agent's content model; addListener below works on beans
		// taken from that same set.
		agentContentModel = agent.getContentModel();
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(ciOutputInfoBean);
		agentContentModel.addBean(outputInfoBean);
		agentContentModel.addBean(decoderOutInfoBean);
		agentContentModel.addBean(ipInfoBean);
		agentContentModel.addBean(systemInfoBean);
		
		// The validator is a shared instance. The sink methods cast it back to ValidateP1300Values
		// to reach the model-specific checks.
		validatePara = ValidateP1300Values.getInstance();

		// A fresh list per initBeans call. getInProgramInfos4NoIpIn appends to it, and
		// fillSpecifyInChnProgramInfos later picks one channel's entries out of it.
		inProgramInfos          = new Vector<ProgramListBean>();
			
		ipOutMulticastHandleIF  = new IpOutMulticastHandle();
		
		programDispose4GetIF    = new ProgramHandle4Get();
		
		ipMoreHandleIF          = new IpMoreHandle();
		
		// ProgramChoose is handed the inherited muxOutChnProgramInfos list itself, so both objects
		// share one list.
		programChooseInfoIF     = new ProgramChoose();
		
		((ProgramChoose)programChooseInfoIF).setMuxOutChnProgramInfos(muxOutChnProgramInfos);
	}
	
	
	// 获取初始数据
	public void getData() {
		logger.info("get data from 1300P");
		// Called first so that input program data from any earlier pass is cleared before
		// initInProgramInfos appends to inProgramInfos again.
		clearInInfos();
		
		// The progress step is advanced before each of the eight stages and set to 2 once they all
		// finish. The stages that pass 1 (CI, decoder, IP) copy their program lists from the
		// inProgramInfos cache filled by the first stage, rather than reading SI from the device
		// again.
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
		
		// Step 2 marks the end of the initial load; only after that does the periodic query start.
		getDataTask.setStep(2);		
		
		//开启自动查询
		startAutoQuery();
		
	}

	protected void getStatus() {
		// A poll is skipped entirely while a manual operation holds actionFlag at 1. The poll
		// takes the flag itself, reads ASI and tuner state, waits 500 ms, derives the ASI output
		// state, frees the flag and then waits 2000 ms. The waits run only when a poll actually
		// ran.
		if(actionFlag == 0){
			actionFlag = 1;
			getStateBy(inputType);
			sleep(500);
			auto();
	    	actionFlag = 0;	
	    	sleep(2000);
		}
	}
	
	private int validateLock(int source){
		// Reads the live lock value for an input source from the device. Source 0 uses the same
		// OID that getAsiStateInfo reads as ASI lock, and source 1 uses the tuner lock OID. Source
		// 3 first reads the CI source and recurses on it, so source 3 with CI source 1 returns the
		// tuner lock. Any other source gives -1.
		if(source == 0){
			return getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		}else if(source == 1){
			return getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");			
		}else if(source == 3){
			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			return validateLock(ciSource);			
		}
		return -1;
	}
	
	
	private void auto(){
    	// Takes the source of the first ASI output entry, so getOutputInfo must have filled
    	// asiOutInfos before any poll calls this.
    	int asiSource = ((ASIOutInfo)outputInfoBean.getAsiOutInfos().get(0)).getSource();
		validateSource(asiSource);
	}
	
	/**
	 * Derives the ASI output state from cached input state, not from the device. Source 0 copies
	 * the ASI input lock and source 1 copies the tuner lock. Source 3 follows the cached CI source
	 * recursively. Total bit rate is copied only when that input's lock is 1; when unlocked, the
	 * previous output bit rate stays. Example: source 1 with tuner lock 0 sets the output lock to
	 * 0 and leaves the bit rate unchanged.
	 */
	public void validateSource(int asiSource){
    	Vector<AsiOutStateInfo> asiOutStateInfo = stateInfoBean.getAsiOutStateInfos();
    	// On first use there is no output state yet, so a single entry for channel 0 is created;
    	// every case below writes into element 0.
    	if(asiOutStateInfo == null){
    		asiOutStateInfo = new Vector<AsiOutStateInfo>();
    		AsiOutStateInfo asiOutInfo = new AsiOutStateInfo();
    		asiOutInfo.setChannel(0);    		
    		asiOutStateInfo.addElement(asiOutInfo);
    	}
		switch(asiSource){
		case 0: 
    		// Reads element 0 of the ASI input state, which getAsiStateInfo creates. For source 0,
    		// getStateBy must have run at least once before this.
    		asiOutStateInfo.get(0).setLock(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getLock());
    		if(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getLock() == 1){
        		asiOutStateInfo.get(0).setTotalBitRate(((AsiInStateInfo)stateInfoBean.getAsiInStateInfo().get(0)).getTotalBitRate());
    		}
			break;
		case 1:
    		asiOutStateInfo.get(0).setLock(stateInfoBean.getTunerInStateInfo().getLock());
    		if(stateInfoBean.getTunerInStateInfo().getLock() == 1){
        		asiOutStateInfo.get(0).setTotalBitRate(stateInfoBean.getTunerInStateInfo().getTotalBitRate());    			    			
    		}
			break;
		case 3:
			// Unlike validateLock, the CI source comes from the cached CI bean here, not from a
			// fresh device read.
			int ciSource = ((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiSource();
 			validateSource(ciSource);
			break;
		}
		// The vector is stored even when the source matched no case, so a first call still creates
		// the channel-0 entry.
		stateInfoBean.setAsiOutStateInfos(asiOutStateInfo);
   	}

	/**
	 * Clears an output's program list when that output's input has lost lock. For each of the CI,
	 * decoder and IP outputs, the list is emptied only if the source is unlocked and the first
	 * program's channel equals the source. Example: ASI lock 0 and decoder source 0 with a first
	 * program on channel 0 clears the list; a first program on channel 1 keeps it.
	 */
	public void estimationInputLock(){
		int asiLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0");
		int tunerLock = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0");

		int oldCiSource = ((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiSource();
		int oldDecoderSource = ((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getSource();
		int oldIpSource = ipInfoBean.getIpOutInfo().getIpSource();
		
		// The CI output only considers sources 0 and 1. The same now-empty vector is then passed
		// back through the setter, so the setter runs on every clear.
		if(((asiLock == 0 && oldCiSource == 0) || (tunerLock == 0 && oldCiSource == 1)) &&
		   (((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos().size() != 0) &&
	       (((ProgramListBean)((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos().get(0)).getChannel() == oldCiSource)){
			((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos().removeAllElements();
			((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).setCiProgramInfos(((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos());
		}
		
		// The CI lock is read live through validateLock, which re-reads the CI source from the
		// device. It lets decoder and IP outputs on source 3 be cleared when whatever feeds the CI
		// is unlocked.
		int curcilock = validateLock(oldCiSource);
		
		if(((asiLock == 0 && oldDecoderSource == 0) || (tunerLock == 0 && oldDecoderSource == 1) || (curcilock == 0 && oldDecoderSource == 3)) &&
		   (((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos().size() != 0) && 
		   (((ProgramListBean)((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos().get(0)).getChannel() == oldDecoderSource)){
			((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos().removeAllElements();
			((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).setDecoderProgramInfos(((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos());			
		}
		
		if(((asiLock == 0 && oldIpSource == 0) || (tunerLock == 0 && oldIpSource == 1) || (curcilock == 0 && oldIpSource == 3)) &&
		   (ipInfoBean.getIpOutInfo().getOutIpInProgramInfos().size() != 0) &&
		   (((ProgramListBean)ipInfoBean.getIpOutInfo().getOutIpInProgramInfos().get(0)).getChannel() == oldIpSource)){
			// Same clearing rule as for the decoder. Both compare against the source values read
			// from the beans at the start of this method.
			ipInfoBean.getIpOutInfo().getOutIpInProgramInfos().removeAllElements();
			ipInfoBean.getIpOutInfo().setOutIpInProgramInfos(ipInfoBean.getIpOutInfo().getOutIpInProgramInfos());
		}
		
	}
	
	 private void initInProgramInfos(){

		 // Both values are kept in inherited fields: inputType selects the tuner readers and
		 // signal profiles, and externalBoardType selects whether IP output info is read.
		 externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		 inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		 
		 // Only board types 0 and 1 fill the input program cache. For any other type
		 // inProgramInfos stays empty, so later per-channel copies find nothing.
		 switch (externalBoardType) {
		 
			 case 0:
			 case 1:
				 getInProgramInfos4NoIpIn();
			 	 break;
		  }
		
	 }
	 

	 /**
	  * Builds a fresh SI model for input channels 0, 1 and 3, in that order, and appends each
	  * channel's programs, tagged "In", to the shared cache. Channel 2 is not read. Each channel's
	  * entries keep their channel number, which the per-source copies and the lock checks compare
	  * against.
	  */
	 private void getInProgramInfos4NoIpIn(){
		int channel = -1;
		SIModel si = null;
						
		channel = 0;
 		si = chnMdlBuilder.initSiInModel(channel);
 		programDispose4GetIF.fillProgramInfos(channel,si,inProgramInfos,"In");

 		channel = 1;
 		si = chnMdlBuilder.initSiInModel(channel);
 		programDispose4GetIF.fillProgramInfos(channel,si,inProgramInfos,"In");

 		channel = 3;
 		si = chnMdlBuilder.initSiInModel(channel);
 		programDispose4GetIF.fillProgramInfos(channel,si,inProgramInfos,"In");
	}

	
	private void getStateInfo(){
		try{
			logger.info("get state info");
 		
			// Only the input type is stored at load time; the lock and signal figures arrive later
			// through getStateBy during polling or a manual get.
			stateInfoBean.setInputType(inputType);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The parameter shadows the field, so the caller chooses which signal profile the tuner
	 * figures are converted with. It holds actionFlag so a poll cannot run at the same time. It
	 * returns "complete", or "device dead" without reading anything when the agent is not alive.
	 */
	public String manualGetStateBy(int inputType){
		actionFlag = 1;
		if(agent.isAlive()){
			getAsiStateInfo();
			getTunerStateInfo(inputType);

			sleep(500);
			auto();
			
			actionFlag = 0;
			return "complete";		
		}else{
			actionFlag = 0;
			return "device dead";		
		}
	}
	 
	/**
	 * Reads ASI first, then the tuner. It does not touch actionFlag; callers manage the flag.
	 */
	public void getStateBy(int inputType){
		getAsiStateInfo();
		getTunerStateInfo(inputType);
	}
	
	
	private void getInputInfo(){
		try{
			logger.info("get input info");

			// The existing vector is reused and emptied rather than replaced. It then always holds
			// exactly one new TunerInputInfo, which is also kept in the inherited tunerInputInfo
			// field.
			Vector<TunerInputInfo> tunerInputInfos = inputInfoBean.getTunerInputInfos();
			if(tunerInputInfos == null){
				tunerInputInfos = new Vector<TunerInputInfo>();
			}else{
				tunerInputInfos.removeAllElements();
			}
			tunerInputInfo = new TunerInputInfo();
			tunerInputInfos.addElement(tunerInputInfo);
			
 		 	tunerInputInfo.setInputType(inputType);
 		 	// Uses the inputType field, not any caller's argument, so the device's input type from
 		 	// the last initInProgramInfos decides which parameter group is read.
 		 	getTunerInInfoBy(inputType,tunerInputInfos);
				
 		 	inputInfoBean.setTunerInputInfos(tunerInputInfos);
 		 	 		
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void getTunerInInfoBy(int inputType,Vector<TunerInputInfo> tunerInputInfos){
		// Input types 2 and 10002 share the cable reader. Any code not listed leaves the single
		// entry holding only its input type.
		switch(inputType){
		
			 case 1:
				 getTunerSInInfo(tunerInputInfos);
	             break;
		 
			 case 2:
			 case 10002:
				 getTunerCInInfo(tunerInputInfos);
				 break;
			 
			 case 3: 
				 getTunerTInInfo(tunerInputInfos);
				 break;
			 
			 case 5:
				 getTunerS24BaiYiInInfo(tunerInputInfos);
				 break;
				
			 case 65541:
				 getTunerS24SamsungInInfo(tunerInputInfos);
				 break;
				 
			 default:
				 break;
		 }			
	}
	
	private void getTunerSInInfo(Vector<TunerInputInfo> tunerInputInfos){
		logger.info("get tuner S info");

		// Reuses an existing S info object if the entry has one. Otherwise it builds a new one,
		// fills the five values from the .104.3 group, and attaches it.
		TunerSInputInfo tunerSInputInfo = tunerInputInfos.get(0).getTunerSInfo();
		if(tunerSInputInfo == null){
			tunerSInputInfo = new TunerSInputInfo();
		}
	
		int sLnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		tunerSInputInfo.setLnbFrequency(sLnbFrequency);
				
		int sFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		tunerSInputInfo.setSatelliteFrequency(sFrequency);

		int sSymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		tunerSInputInfo.setSymbolRate(sSymbolRate);
		
		int sLnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		tunerSInputInfo.setLnbVoltage(sLnbVoltage);
		
		int sLnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");	
		tunerSInputInfo.setLnb22KHz(sLnb22KHz);	

		tunerInputInfos.get(0).setTunerSInfo(tunerSInputInfo);
	}

	private void getTunerCInInfo(Vector<TunerInputInfo> tunerInputInfos){
		logger.info("get tuner C info");
		
		// Reads constellation, frequency and symbol rate from the .104.4 group. These are the same
		// three OIDs sinkTuner_CInputInfo writes.
		TunerCInputInfo tunerCInputInfo = tunerInputInfos.get(0).getTunerCInfo();
		if(tunerCInputInfo == null){
			tunerCInputInfo = new TunerCInputInfo();
		}
		
		int cConstellation =  getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		tunerCInputInfo.setConstellation(cConstellation);
		
		int cFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		tunerCInputInfo.setCableFrequency(cFrequency);

		int cSymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		tunerCInputInfo.setSymbolRate(cSymbolRate);		

		tunerInputInfos.get(0).setTunerCInfo(tunerCInputInfo);
		
	}
	
	private void getTunerTInInfo(Vector<TunerInputInfo> tunerInputInfos){
		logger.info("get tuner T info");

		// Two values from the .104.5 group, matching the two OIDs written by sinkTuner_TInputInfo.
		TunerTInputInfo tunerTInputInfo = tunerInputInfos.get(0).getTunerTInfo();
		if(tunerTInputInfo == null){
			tunerTInputInfo = new TunerTInputInfo();
		}
		
		int tFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		tunerTInputInfo.setFrequency(tFrequency);
		
		int tBandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		tunerTInputInfo.setBandWidth(tBandWidth);
		
		tunerInputInfos.get(0).setTunerTInfo(tunerTInputInfo);
	}

	private void getTunerS24BaiYiInInfo(Vector<TunerInputInfo> tunerInputInfos){
		logger.info("get tuner S2 4 baiYi info");

		// Input type 5: it rebinds the inherited tunerInputInfo to element 0 and reads nine values
		// from the .104.14 group, .1 through .9. sinkTuner_S24BaiYiInputInfo writes them back in
		// the same order.
		tunerInputInfo = tunerInputInfos.get(0);
        TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = tunerInputInfo.getTunerS24BaiYiInputInfo();
        if(tunerS2BaiYiInputInfo == null){
        	tunerS2BaiYiInputInfo = new TunerS2BaiYiInputInfo();
        }
    	
    	int s2LnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
    	tunerS2BaiYiInputInfo.setLnbFrequency(s2LnbFrequency);
		
		int s2Frequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2BaiYiInputInfo.setSatelliteFrequency(s2Frequency);

		int s2SymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2BaiYiInputInfo.setSymbolRate(s2SymbolRate);
		
		int s2LnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2BaiYiInputInfo.setLnbVoltage(s2LnbVoltage);
		
		int s2Lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2BaiYiInputInfo.setLnb22KHz(s2Lnb22KHz);
		
		int s2DemodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		tunerS2BaiYiInputInfo.setDemodulatorMode(s2DemodulatorMode);

		int s2OperationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		tunerS2BaiYiInputInfo.setOperationMode(s2OperationMode);
		
		int s2Pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		tunerS2BaiYiInputInfo.setPilot(s2Pilot);
		
		int s2RollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		tunerS2BaiYiInputInfo.setRollOffFactor(s2RollOffFactor);
		
		tunerInputInfo.setTunerS24BaiYiInputInfo(tunerS2BaiYiInputInfo);
	}
	
	
	private void getTunerS24SamsungInInfo(Vector<TunerInputInfo> tunerInputInfos){
		logger.info("get tuner s2 4 samsung info");
    	
		// Input type 65541 uses the same .104.14 OIDs as type 5, but only the first five, .1
		// through .5.
		tunerInputInfo=tunerInputInfos.get(0);
		TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo.getTunerS24SamsungInputInfo();
        if(tunerS2SamsungInputInfo == null){
        	tunerS2SamsungInputInfo = new TunerS2SamsungInputInfo();
        }
        
		int lnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		tunerS2SamsungInputInfo.setLnbFrequency(lnbFrequency);
		
		int satFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		tunerS2SamsungInputInfo.setSatelliteFrequency(satFrequency);
		
		int symbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		tunerS2SamsungInputInfo.setSymbolRate(symbolRate);
		
		int lnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
		
		int lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHz);
		
		tunerInputInfo.setTunerS24SamsungInputInfo(tunerS2SamsungInputInfo);
	}
	
	
	private void getAsiStateInfo(){
		
		// The lock OID here is the same one validateLock and estimationInputLock read for source
		// 0.
		String oid_asiLock          = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
		String oid_asiPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
		String oid_asiTotalBitRate  = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";				 
		
		Vector<AsiInStateInfo> asiInStateInfo = stateInfoBean.getAsiInStateInfo();
		// On first use a one-entry list for channel 0 is created; every later call writes into
		// element 0.
		if(asiInStateInfo == null){
			asiInStateInfo = new Vector<AsiInStateInfo>();
	    	AsiInStateInfo asiInInfo = new AsiInStateInfo();
        	asiInInfo.setChannel(0);
    		asiInStateInfo.addElement(asiInInfo);
		}
		int asiLock = getIntParameterBy(oid_asiLock);
		asiInStateInfo.get(0).setLock(asiLock);
		
    	// Package length and bit rate are read only when locked. An unlocked read leaves the last
    	// locked values in place, with only the lock flag changed.
    	if(asiLock == 1){    		
    		int asiPackageLength = getIntParameterBy(oid_asiPackageLength);
    		int asiTotalBitRate = getIntParameterBy(oid_asiTotalBitRate);

    		asiInStateInfo.get(0).setPackageLength(asiPackageLength);
    		asiInStateInfo.get(0).setTotalBitRate(asiTotalBitRate);
    	}
		stateInfoBean.setAsiInStateInfo(asiInStateInfo);
	}
	
	private void getTunerStateInfo(int inputType){
		// The -1 and null defaults are what stay in the locals when a value is not read, because
		// the tuner is unlocked or the input type is not listed below.
		int tunerPackageLength     = -1;
		int tunerTotalBitRate      = -1;
		int tunerStrengthReport    = -1;
		int tunerCnReport          = -1;
		int tunerEbNoReport        = -1;
		int tunerBerReport         = -1;
		
		String tunerStrength = null;
		String tunerCn = null;
		String tunerEbNo = null;
		String tunerBer = null;
		
		String oid_tunerLock          = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
	    String oid_tunerPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0"; 
		String oid_tunerTotalBitRate  = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0"; 
		
		String oid_tunerStrength      = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0"; 
		String oid_tunerBer           = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0"; 
		String oid_tunerCn            = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0"; 
		String oid_tunerEbNo          = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0"; 
		
		// The lock is read first because it decides which other OIDs are queried at all. Only
		// signal strength is read whatever the lock.
		int tunerLock = getIntParameterBy(oid_tunerLock);

		TunerInStateInfo tunerInStateInfo = stateInfoBean.getTunerInStateInfo();
		if(tunerInStateInfo == null){
			tunerInStateInfo = new TunerInStateInfo();
		}
		tunerInStateInfo.setLock(tunerLock);				
		
    	if(tunerLock == 1){
    		tunerPackageLength = getIntParameterBy(oid_tunerPackageLength);
    		tunerTotalBitRate  = getIntParameterBy(oid_tunerTotalBitRate);
    		
    		tunerCnReport      = getIntParameterBy(oid_tunerCn);
    		tunerEbNoReport    = getIntParameterBy(oid_tunerEbNo);
    		tunerBerReport     = getIntParameterBy(oid_tunerBer);
    	}
		
		tunerStrengthReport  = getIntParameterBy(oid_tunerStrength);
		
	       // Each listed input type picks a profile string for the TunerRSSI conversions. Type 2
	       // does not convert Eb/No, so it stays null for a locked cable input. An unlisted type
	       // leaves even strength null.
	       switch(inputType){
	       	
			case 1: 
				if(tunerLock == 1){
					tunerCn             = TunerRSSI.getOldTunerCN("DVB-S",    tunerCnReport);
					tunerEbNo           = TunerRSSI.getOldTunerEbNo("DVB-S",  tunerEbNoReport);
					tunerBer            = TunerRSSI.getOldTunerBER("DVB-S",   tunerBerReport);
				}
				tunerStrength       = TunerRSSI.getOldTunerStrength("DVB-S",tunerStrengthReport);			 	
			 	break;
				
			case 2: 
				if(tunerLock == 1){
					tunerCn             = TunerRSSI.getOldTunerCN("DVB-C",    tunerCnReport);
					tunerBer            = TunerRSSI.getOldTunerBER("DVB-C",   tunerBerReport);
				}
				tunerStrength       = TunerRSSI.getOldTunerStrength("DVB-C",tunerStrengthReport);			 	
				 break;
				 
			case 3: 
				if(tunerLock == 1){
					tunerCn             = TunerRSSI.getOldTunerCN("DVB-T",    tunerCnReport);
					tunerEbNo           = TunerRSSI.getOldTunerEbNo("DVB-T",  tunerEbNoReport);
					tunerBer            = TunerRSSI.getOldTunerBER("DVB-T",   tunerBerReport);
				}
				tunerStrength       = TunerRSSI.getOldTunerStrength("DVB-T",tunerStrengthReport);			 	
				 break;
				 
			case 5: 
				if(tunerLock == 1){
					tunerCn             = TunerRSSI.getOldTunerCN("DVB-S2-BAIYI",    tunerCnReport);
					tunerEbNo           = TunerRSSI.getOldTunerEbNo("DVB-S2-BAIYI",  tunerEbNoReport);
					tunerBer            = TunerRSSI.getOldTunerBER("DVB-S2-BAIYI",   tunerBerReport);
				}
				tunerStrength       = TunerRSSI.getOldTunerStrength("DVB-S2-BAIYI",tunerStrengthReport);			 	
				 break;
				 
			case 10002: 
				if(tunerLock == 1){
					tunerCn             = TunerRSSI.getOldTunerCN("DVB-C-NXP",    tunerCnReport);
					tunerEbNo           = TunerRSSI.getOldTunerEbNo("DVB-C-NXP",  tunerEbNoReport);
					tunerBer            = TunerRSSI.getOldTunerBER("DVB-C-NXP",   tunerBerReport);
				}
				tunerStrength       = TunerRSSI.getOldTunerStrength("DVB-C-NXP",tunerStrengthReport);			 	
				 break;
				 
			case 65541: 
				if(tunerLock == 1){
					tunerCn             = TunerRSSI.getOldTunerCN("DVB-S2-SAMSUNG",    tunerCnReport);
					tunerEbNo           = TunerRSSI.getOldTunerEbNo("DVB-S2-SAMSUNG",  tunerEbNoReport);
					tunerBer            = TunerRSSI.getOldTunerBER("DVB-S2-SAMSUNG",   tunerBerReport);
				}
				tunerStrength       = TunerRSSI.getOldTunerStrength("DVB-S2-SAMSUNG",tunerStrengthReport);			 	
				 break;

	       }

        // When unlocked, only the lock and strength are updated; bit rate, package length, C/N,
        // Eb/No and BER keep their earlier values.
        if(tunerLock == 1){
        	tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
        	tunerInStateInfo.setPackageLength(tunerPackageLength);
        	tunerInStateInfo.setCn(tunerCn);
        	tunerInStateInfo.setEbNo(tunerEbNo);
        	tunerInStateInfo.setBer(tunerBer);
        }
    	tunerInStateInfo.setStrength(tunerStrength);
    	
    	stateInfoBean.setTunerInStateInfo(tunerInStateInfo);

	}
			
	/**
	 * type 1 copies the CI program list from the cached input programs, type 0 rebuilds it from a
	 * fresh SI read, and any other value leaves the list as it is. Slot PN lists, slot names and
	 * the CI source are read every time. Exceptions are printed and swallowed, so a failed read
	 * leaves the bean partly updated.
	 */
	private void getCiOutInfo(int type){
		try{
			logger.info("get Ci info");
		    
			Vector<CiOutputInfo> ciOutputInfos = ciOutputInfoBean.getCiOutputInfos();
	    	if(ciOutputInfos == null){
		    	ciOutputInfos = new Vector<CiOutputInfo>();  
		    	ciOutputInfo = new CiOutputInfo();
		    	ciOutputInfos.addElement(ciOutputInfo);
	    	}
	    	// After this line the inherited ciOutputInfo always points at element 0, whether it
	    	// was just created or already existed.
	    	ciOutputInfo = ciOutputInfos.elementAt(0);
		    
			Vector<AgentPNInfoMapping> slot1Pns = ciOutputInfo.getSlot1Pns();
			if(slot1Pns == null){
				slot1Pns = new Vector<AgentPNInfoMapping>();
			}
			// Existing PN vectors are reused and handed to getPns together with the slot OID,
			// .11.3 for slot 1 and .11.5 for slot 2; sinkCiOutInfo writes the same two OIDs.
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0",slot1Pns);
			logger.info("slot1Pns's size = "+slot1Pns.size());
			ciOutputInfo.setSlot1Pns(slot1Pns);
	 		
			Vector<AgentPNInfoMapping> slot2Pns = ciOutputInfo.getSlot2Pns();
			if(slot2Pns == null){
				slot2Pns = new Vector<AgentPNInfoMapping>();
			}
			getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0",slot2Pns);
			logger.info("slot2Pns's size = "+slot2Pns.size());
			ciOutputInfo.setSlot2Pns(slot2Pns);
	 	
			String slot1Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			ciOutputInfo.setSlot1Name(slot1Name);
			
			String slot2Name = getSlotName("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			ciOutputInfo.setSlot2Name(slot2Name);
		
			// This CI source OID is the same one validateLock reads for source 3 and sinkCiOutInfo
			// writes. The value read here also picks which input channel's programs are used
			// below.
			int ciSource =  getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutputInfo.setCiSource(ciSource);
  	
		 	if(type == 1){
 			    fillCiProgramInfos(ciSource,ciOutputInfos);
		 	}else if(type == 0){
		 		   getCiProgramInfos(ciSource,ciOutputInfos);
		 	}
		    
	    	ciOutputInfoBean.setCiOutputInfos(ciOutputInfos);
	    	
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
    /**
     * Copies, out of the shared input cache, the entries whose channel matches the CI source into
     * the CI program list. With an empty cache, from an unhandled board type, the list gets
     * nothing.
     */
    private void fillCiProgramInfos(int source,Vector<CiOutputInfo> ciOutputInfos){
 	   ciOutputInfo = ciOutputInfos.get(0);
 	   Vector<ProgramListBean> ciProgramInfos = ciOutputInfo.getCiProgramInfos();
 	   if(ciProgramInfos == null){
 		   ciProgramInfos = new Vector<ProgramListBean>();
 	   }
 	   programDispose4GetIF.fillSpecifyInChnProgramInfos(source,inProgramInfos,ciProgramInfos);
 	   ciOutputInfo.setCiProgramInfos(ciProgramInfos);
  	}
	
    /**
     * Precondition: element 0 must already have a program list, since it is cleared before use, as
     * it is after a getData pass. It then rebuilds the list from a fresh SI model for the given
     * channel.
     */
    public void getCiProgramInfos(int channel,Vector<CiOutputInfo> ciOutputInfos){
   	   Vector<ProgramListBean> ciProgramInfos = ciOutputInfos.get(0).getCiProgramInfos();
   	   ciProgramInfos.removeAllElements();

  	   SIModel si = chnMdlBuilder.initSiInModel(channel);
  	   programDispose4GetIF.fillProgramInfos(channel,si,ciProgramInfos,"In");

   	   ciOutputInfos.get(0).setCiProgramInfos(ciProgramInfos);
     }
    
	
 
	private void getOutputInfo(){
		try{
			logger.info("get 1300P output info");
	    
	    	// Exceptions from the ASI read are printed and swallowed here, so callers such as
	    	// refreshOutputInfos still report "complete".
	    	fillAsiSourceInfo();
	    	
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * The ASI output list always has a single entry, created on first use with channel 1. The
	 * source and package length are re-read from the .104.7.2 group on every call.
	 */
	private void fillAsiSourceInfo(){
	    Vector<ASIOutInfo> asiOutInfos = outputInfoBean.getAsiOutInfos();
	    if(asiOutInfos == null){
	    	asiOutInfos = new Vector<ASIOutInfo>();
	    	ASIOutInfo asiOutInfo = new ASIOutInfo();
	    	asiOutInfo.setChannel(1);
	    	asiOutInfos.addElement(asiOutInfo);
	    }

	    int asiSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
		int packageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
		asiOutInfos.get(0).setSource(asiSource);
		asiOutInfos.get(0).setPackageLength(packageLength);

	    outputInfoBean.setAsiOutInfos(asiOutInfos);
	}
	
	
	private void getDecoderInfo(int type){
		try{
			logger.info("get 1300P decoder info");
		 
    		// BISS mode and the decoder source and program list are filled before the video and
    		// audio settings. A failure there skips the rest of this method through the catch
    		// below.
    		fillDecoderSourceInfo(type);
		 
			Vector<VideoOutputInfo> videoOutInfos = decoderOutInfoBean.getVideoOutInfos();
			if(videoOutInfos == null){
				videoOutInfos = new Vector<VideoOutputInfo>();
				videoOutputInfo = new VideoOutputInfo();
				videoOutInfos.add(videoOutputInfo);
			}
  	    		
			// Video settings come from the .104.9.2 group, .1 through .6, the same OIDs
			// sinkDecoderOutInfo writes.
			int videoStandard = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			videoOutInfos.get(0).setVideoStandard(videoStandard);
			
			int screen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			videoOutInfos.get(0).setScreen(screen);
			
			String dvbSubtitleLang  = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			videoOutInfos.get(0).setDvbSubtitleLang(dvbSubtitleLang);
			
			String ebuSubtitleLang  = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			videoOutInfos.get(0).setEbuSubtitleLang(ebuSubtitleLang);
			
			int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			videoOutInfos.get(0).setSubtitlePriority(subtitlePriority);
			
			int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			videoOutInfos.get(0).setVideoFailMode(videoFailMode);
		    
 	    	decoderOutInfoBean.setVideoOutInfos(videoOutInfos);
	    
	    	Vector<AudioOutputInfo> audioOutInfos = decoderOutInfoBean.getAudioOutInfos();
	    	if(audioOutInfos == null){
	    			audioOutInfos = new Vector<AudioOutputInfo>();
	    			audioOutputInfo = new AudioOutputInfo();
	    			audioOutInfos.addElement(audioOutputInfo);
		    }
		    
	    	int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			
	    	audioOutInfos.get(0).setAudioLevel(audioLevel);

	    	int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			audioOutInfos.get(0).setAudioMode(audioMode);
			
	    	String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
	    	
	    	// A language value of exactly four characters is cut to its first three; any other
	    	// length is stored unchanged.
	    	if(audioLang.length() == 4){
	    		audioLang = audioLang.substring(0,3);
	    	}
	    	audioOutInfos.get(0).setAudioLang(audioLang);

     	
    		decoderOutInfoBean.setAudioOutInfos(audioOutInfos);
	    
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Fills BISS mode first, then the decoder source, then the program list for that source. The
	 * program number is read last. type follows the same 1 = cached, 0 = re-read rule as the CI
	 * path.
	 */
	private void fillDecoderSourceInfo(int type){
		Vector<BissInfo> bissInfos = decoderOutInfoBean.getBissInfos();
		if(bissInfos == null){
			bissInfos = new Vector<BissInfo>();
			bissInfo = new BissInfo();
			bissInfos.add(bissInfo);
		}
		
	    int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
	    // The BISS mode read from the device is also printed to standard error on every decoder
	    // read.
	    System.err.println("bissMode From device = "+bissMode);
	    bissInfos.get(0).setBissMode(bissMode);
	    
	    decoderOutInfoBean.setBissInfos(bissInfos);
	    	
	    
		Vector<DecoderProgramInfo> decoderInfos = decoderOutInfoBean.getDecoderInfos();
		if(decoderInfos == null){
			decoderInfos = new Vector<DecoderProgramInfo>();
			decoderProgramInfo = new DecoderProgramInfo();
			decoderInfos.add(decoderProgramInfo);
		}
		
	    // The inherited decoderProgramInfo is rebound to element 0, so later code and
	    // fillDecoderProgramInfos work on the stored entry.
	    decoderProgramInfo = decoderInfos.get(0);
	    
        int decoderSource   = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
        decoderProgramInfo.setSource(decoderSource);
 		// The source must be read and stored before the list is filled, because it picks which
 		// input channel's programs are taken.
 		if(type == 1){
		    fillDecoderProgramInfos(decoderSource,decoderProgramInfo);
  		}else if(type == 0){
 		    getDecoderProgramInfos(decoderSource,decoderProgramInfo);
 		}
        
        int decoderProgram  = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
        decoderProgramInfo.setProgram(decoderProgram);
        
        decoderOutInfoBean.setDecoderInfos(decoderInfos);
        
		
	}

   	/**
   	 * Copies the cached input programs for the given source into the decoder list, creating the
   	 * list on first use, then stores it back on the entry.
   	 */
   	private void fillDecoderProgramInfos(int source,DecoderProgramInfo decoderProgramInfo){
  	   Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo.getDecoderProgramInfos();
  	   if(decoderProgramInfos == null){
  		  decoderProgramInfos = new Vector<ProgramListBean>();
  	   }
  	  programDispose4GetIF.fillSpecifyInChnProgramInfos(source,inProgramInfos,decoderProgramInfos);
  	   
  	   decoderProgramInfo.setDecoderProgramInfos(decoderProgramInfos);
    }

	
   	private void getIpInfo(){
   		try{
   			// The board type read in initInProgramInfos is copied to the IP bean first. The read
   			// that follows passes 1, so the IP program list comes from the input cache.
   			ipInfoBean.setExternalBoardType(externalBoardType);
   			getIpInfoBy(externalBoardType,1);
		}catch(Exception e){
			e.printStackTrace();
		}
   	}
   	private void getIpInfoBy(int externalBoardType,int type){
   		// Only board type 1 has IP output info read. For any other type the IP bean keeps whatever
   		// it held, which may be no IpOutInfo at all.
   		switch(externalBoardType){
	     
   			case 1:
   				getIpMoreOutInfo(type);
    			 break;
	  
   		}
   	}
   	

   	/**
   	 * The source and program list are read first. That step also sets iptvInTsId, which
   	 * sendIptvInfo later uses, and fills the program list that getIpOutIptvInfos turns into IPTV
   	 * channel entries. The mode, DVB and IPTV details follow, then the plain network values; the
   	 * whole object is stored in the bean at the end.
   	 */
   	private void getIpMoreOutInfo(int type){
   		logger.info("get ip more out info");
   		
   		IpOutInfo ipOutInfo = ipInfoBean.getIpOutInfo();
   		if(ipOutInfo == null){
   			ipOutInfo = new IpOutInfo();
   		}
 	   
   		int outIpSource    = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
   		ipOutInfo.setIpSource(outIpSource);
   		
	 	if(type == 1){
   		    fillIptvInProgramInfos(outIpSource,ipOutInfo);
 		}else if(type == 0){
   		    getOutIpInProgramInfos(outIpSource,ipOutInfo);
  		}
 	   
 	   int outIpMode      = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
 	   ipOutInfo.setIpMode(outIpMode);

       // getIpOutDvbInfos leaves its result in the inherited ipOutDvbInfo field, so it must run
       // before that field is attached on the next line. The IPTV pair below works the same way.
       getIpOutDvbInfos(ipOutInfo);
 	   ipOutInfo.setDvbInfo(ipOutDvbInfo);
	 	   
	   // The first value bounds the per-channel read loop in getIpOutIptvInfos. The second is
	   // stored, and sendIptvInfo later uses it as its write-loop count.
	   int sMaxChannel    = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");
	   int cMaxChannel    = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
 	   getIpOutIptvInfos(sMaxChannel,cMaxChannel,ipOutInfo);
 	   ipOutInfo.setIptvInfo(ipOutIptvInfo);
       
 	   String outStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
 	   ipOutInfo.setStreamIp(outStreamIp);

 	   int outTppu        = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
 	   ipOutInfo.setTppu(outTppu);

	   int outTtl         = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
	   ipOutInfo.setTtl(outTtl);

	   String outStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
	   ipOutInfo.setStreamNetmask(outStreamNetmask);
	   String outStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		 ipOutInfo.setStreamGateway(outStreamGateway);
		 
	     String outStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.8.0");
	     ipOutInfo.setStreamMac(outStreamMac);
	     
	   int outProtocol    = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
	   ipOutInfo.setProtocol(outProtocol);
	   
	   int outTos         = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
	   ipOutInfo.setTos(outTos);

	   String outGatewayMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
	   ipOutInfo.setGatewayMac(outGatewayMac);

	   ipInfoBean.setIpOutInfo(ipOutInfo);
		 	   
   	}
   
   	/**
   	 * Reuses the DVB info already on the IpOutInfo, or creates one, and fills the multicast IP,
   	 * UDP port and target MAC. The same three OIDs are sent back by sendMulticastInfoBy in mode 0.
   	 */
   	private void getIpOutDvbInfos(IpOutInfo ipOutInfo){
   		ipOutDvbInfo = ipOutInfo.getDvbInfo();
		if(ipOutDvbInfo == null){
			ipOutDvbInfo = new IpOutDvbInfo();
		}

   		String multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
		
   		int  multicastUdpPort = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
		
		String targetMac      = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
		
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
			ipOutDvbInfo.setTargetMac(targetMac);
	        
   	}

   	private void getIpOutIptvInfos(int sMaxChannel,int cMaxChannel,IpOutInfo ipOutInfo){
		byte[] buffer = null;
		
		// The handler's per-channel state is reset first, so channels parsed by an earlier call
		// don't carry over.
		ipMoreHandleIF.initMulticastInfos();
		
        int[] targetMacHighs = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
        int[] targetMacLows = getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
        java.util.Vector<String> allTargetMacs = ipMoreHandleIF.getAllTargetMacs(targetMacHighs, targetMacLows, sMaxChannel);
   		// For each channel the index is written to .10.16 before .10.17 is read, so each read
   		// returns the table row just selected. Example: a channel count of 3 writes 0, 1 and 2,
   		// each followed by one read; a count of 0 reads no rows.
   		for(int i=0;i<sMaxChannel;i++){
   			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");

   			buffer = getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");

   			ipMoreHandleIF.parseOneChnMulticastInfos(buffer, i,allTargetMacs);

   		}

   		// The IPTV channel list is built from the IP program list currently on the IpOutInfo, so
   		// that list must already be filled, as getIpMoreOutInfo does first.
   		outIpInProgramInfos =  ipOutInfo.getOutIpInProgramInfos();
   		java.util.Vector<IptvChannelInfo> iptvChannelInfos = 
 	          (java.util.Vector<IptvChannelInfo>) ipMoreHandleIF.getIptvChannelInfos(outIpInProgramInfos);

   		ipOutIptvInfo = ipOutInfo.getIptvInfo();
   		if(ipOutIptvInfo == null){
   			ipOutIptvInfo = new IpOutIptvInfo();
   		}
   		
   		ipOutIptvInfo.setSMaxChannel(sMaxChannel);
   		ipOutIptvInfo.setCMaxChannel(cMaxChannel);
   		
	    ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
        
   	}
   
   	/**
   	 * Only sources 0, 1 and 3 are handled. Any other source leaves both the program list and
   	 * iptvInTsId as they were. The transport stream id comes from the already-built input SI
   	 * model, getSiIn, not a fresh one.
   	 */
   	private void fillIptvInProgramInfos(int source,IpOutInfo ipOutInfo){
   		outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
		if(outIpInProgramInfos == null){
			outIpInProgramInfos = new Vector<ProgramListBean>();
		}
		
		if(source == 0 || source == 1 || source == 3){
			programDispose4GetIF.fillSpecifyInChnProgramInfos(source,inProgramInfos,outIpInProgramInfos);
			ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);
			
			SIModel si = chnMdlBuilder.getSiIn(source);
		    
			iptvInTsId = ipMoreHandleIF.getIptvInTsIdBy(si);
		}
   	}
   	
   	
   	/**
   	 * Precondition: the IpOutInfo must already hold a program list, since it is cleared before
   	 * use. It then rebuilds the list from a fresh SI model and takes iptvInTsId from that same
   	 * model.
   	 */
   	public void getOutIpInProgramInfos(int channel,IpOutInfo ipOutInfo){
     	outIpInProgramInfos = ipOutInfo.getOutIpInProgramInfos();
 	   	outIpInProgramInfos.removeAllElements();

  	   	SIModel si = chnMdlBuilder.initSiInModel(channel);
 	   	programDispose4GetIF.fillProgramInfos(channel,si,outIpInProgramInfos,"In");
 	   	ipOutInfo.setOutIpInProgramInfos(outIpInProgramInfos);	   
 	   	
 	   	iptvInTsId = ipMoreHandleIF.getIptvInTsIdBy(si);
 	   	
  	}
	
	
	protected void getSystemInfo(){
		try{
			logger.info("get system info");
			
			// The device type comes from the agent object. The rest are string OIDs .1 through .9
			// under the device branch, except .5, which is read here as the MAC address but not
			// written by sinkSystemInfo.
			int deviceType = agent.getDeviceType();
			systemInfoBean.setDeviceType(deviceType);
			
			String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitName(unitName);
			
			String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber(serialNumber);
			
			String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			
			String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);

      		String macAddress = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
      		systemInfoBean.setMacAddress(macAddress);
			
			String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			
			String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			
			String subnetMask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			
			String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
			
		}catch(Exception e){
			e.printStackTrace();
		}
   	}
  


   	// 调谐器输入改变后清除以调谐器为来源的节目列表
   	private void tunerChangeProgramInfo(){
   		 // Clears program lists that were built from the tuner input, source 1, or from the CI
   		 // while the CI is fed by the tuner. Each list is cleared only if non-empty and its first
   		 // program matches.
   		 int oldCiSource = ((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiSource();
   		 int oldDecoderSource = ((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getSource();
   		 int oldIpSource = ipInfoBean.getIpOutInfo().getIpSource();
   		 
   		 if(oldCiSource == 1){
	   		  if( (((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos().size() != 0) &&
	  		      (((ProgramListBean)((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos().get(0)).getChannel() == oldCiSource) ){
	   		      ((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos().removeAllElements();
	   		      ((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).setCiProgramInfos(((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).getCiProgramInfos());
	   		  }
   		}
	    	   		 
   		// The decoder list is also cleared when its first program's channel is 1, which covers a
   		// decoder on source 3 holding programs copied from the tuner. The IP check is nested
   		// inside this branch, so the IP list is examined only when the decoder condition holds.
   		if(oldDecoderSource == 1 || (oldDecoderSource == 3 && oldCiSource == 1)){
	   		  if(      (((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos().size() != 0) && 
	   		           ( (((ProgramListBean)((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos().get(0)).getChannel() == oldDecoderSource) ||
	   		           (((ProgramListBean)((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos().get(0)).getChannel() == 1)) ){
	   		      ((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos().removeAllElements();
	   		      ((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).setDecoderProgramInfos(((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).getDecoderProgramInfos());
	   		  }
	   		  
	   		
	   		  if( (oldIpSource == 1 || (oldIpSource == 3 && oldCiSource == 1)) &&
		   		  (ipInfoBean.getIpOutInfo().getOutIpInProgramInfos().size() != 0) &&
		   		  (((ProgramListBean)ipInfoBean.getIpOutInfo().getOutIpInProgramInfos().get(0)).getChannel() == oldIpSource ||
		   		  (((ProgramListBean)ipInfoBean.getIpOutInfo().getOutIpInProgramInfos().get(0)).getChannel() == 1))){
		   		      ipInfoBean.getIpOutInfo().getOutIpInProgramInfos().removeAllElements();
		   		      ipInfoBean.getIpOutInfo().setOutIpInProgramInfos(ipInfoBean.getIpOutInfo().getOutIpInProgramInfos());
		   		  }
	    	   		  
	  		 }
   	 
   	}

    public void validateAgentState(){
    	// The isAlive result is discarded; the call itself is the whole effect.
    	agent.isAlive();
    }

    /**
     * All tuner sink methods follow the same steps: take actionFlag, check the agent is alive,
     * validate the strings and return the validator's message on failure, convert, write every
     * OID, then update the cached bean. The result is "success", "device dead", a validation
     * message, or null when a write throws.
     */
    public String sinkTuner_CInputInfo(int constellation, String frequency, String symbolRate){

    	actionFlag = 1;
 		  
    	if(agent.isAlive()){
   		 
		   String s = ((ValidateP1300Values)validatePara).validateTuner_CInfo(frequency, symbolRate);
		   if(!"success".equals(s)){
			   
			   	actionFlag = 0;
			   	return s;
			   	
		   }
				 
 		 logger.info("constellation = "+constellation);
 		 logger.info("frequency = "+frequency);
  		 logger.info("symbolRate = "+symbolRate);

  		 int cFrequency        = -1;
  		 int cSymbolRate       = -1;
	 
  		 // The cached C info is fetched before any write. It must exist, which holds only after an
  		 // input read with type 2 or 10002.
  		 TunerCInputInfo tunerCInputInfo = ((TunerInputInfo)inputInfoBean.getTunerInputInfos().get(0)).getTunerCInfo();
	 	
	 	
  		 cFrequency        = stringToInt(frequency);
  		 cSymbolRate       = stringToInt(symbolRate);
    
  		 // If a write throws, earlier writes have already reached the device, but the cached bean
  		 // is not updated and null is returned.
  		 try{
 	
	    	    sendIntegerToAgent(constellation,          "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
	    	    
			    sendIntegerToAgent(cFrequency,             "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
			    
			    sendIntegerToAgent(cSymbolRate,            "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
 	
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
 	
			updateTunerCInputInfo(tunerCInputInfo,constellation,cFrequency,cSymbolRate);
			
  	    	actionFlag = 0;
  	    	return s;  	
    	}else{
 	    	actionFlag = 0;
    		return "device dead";
   	    }   	
    }

    /**
     * Writes nine values to the same .104.14 OIDs the type-5 reader uses, in the same order. The
     * three string fields are validated and converted; the six ints are sent as given.
     */
    public String sinkTuner_S24BaiYiInputInfo(String lnbFrequency, String satFrequency, String symbolRate,
    		                                  int lnbVoltage, int lnb22KHz,int demodulatorMode, int operationMode,
    		                                  int pilot,int rollOffFactor ){

    	actionFlag = 1;
 		  
    	if(agent.isAlive()){
   		 
		   String s = ((ValidateP1300Values)validatePara).validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);
		   if(!"success".equals(s)){
			   
			   	actionFlag = 0;
		   		return s;
			   	
		   }
		   
 		 logger.info("lnbFrequency = "+lnbFrequency);
 		 logger.info("satfrequency = "+satFrequency);
 		 logger.info("symbolRate = "+symbolRate);
 		 logger.info("lnbVoltage = "+lnbVoltage);
 		 logger.info("lnb22KHz = "+lnb22KHz);
 		 logger.info("demodulatorMode = "+demodulatorMode);
 		 logger.info("operationMode = "+operationMode);
 		 logger.info("pilot = "+pilot);
 		 logger.info("rollOffFactor = "+rollOffFactor);
		 
 		 int s2LnbFrequency    = -1;
  		 int s2SatFrequency    = -1;
  		 int s2SymbolRate      = -1;
	 
 		 // The cached type-5 info must already exist, because its setters are called without a
 		 // null check once the writes succeed.
 		 TunerS2BaiYiInputInfo   tunerS2BaiTiInputInfo = ((TunerInputInfo)inputInfoBean.getTunerInputInfos().get(0)).getTunerS24BaiYiInputInfo();

  		 s2LnbFrequency        = stringToInt(lnbFrequency);
  		 s2SatFrequency        = stringToInt(satFrequency);
  		 s2SymbolRate          = stringToInt(symbolRate);
    
  		 try {
  			 
	    	    sendIntegerToAgent(s2LnbFrequency,   "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
	    	    sendIntegerToAgent(s2SatFrequency,   "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
	    	    
		    	sendIntegerToAgent(s2SymbolRate,     "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		    	 
			    sendIntegerToAgent(lnbVoltage,       "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
	  
			    sendIntegerToAgent(lnb22KHz,         "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
			    
			    sendIntegerToAgent(demodulatorMode,  "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
			    sendIntegerToAgent(operationMode,    "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");

			    sendIntegerToAgent(pilot,            "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
			    sendIntegerToAgent(rollOffFactor,    "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");

			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
 	
  	    	// The cache is updated only after every write succeeded, so it mirrors the device only
  	    	// on the success path.
  	    	tunerS2BaiTiInputInfo.setLnbFrequency(s2LnbFrequency);
  	    	tunerS2BaiTiInputInfo.setSatelliteFrequency(s2SatFrequency);
  	    	tunerS2BaiTiInputInfo.setSymbolRate(s2SymbolRate);
  	    	tunerS2BaiTiInputInfo.setLnbVoltage(lnbVoltage);
  	    	tunerS2BaiTiInputInfo.setLnb22KHz(lnb22KHz);
  	    	
  	    	tunerS2BaiTiInputInfo.setDemodulatorMode(demodulatorMode);
  	    	tunerS2BaiTiInputInfo.setOperationMode(operationMode);
  	    	
  	    	tunerS2BaiTiInputInfo.setPilot(pilot);
  	    	tunerS2BaiTiInputInfo.setRollOffFactor(rollOffFactor);
 	    	
  	    	actionFlag = 0;
  	    	return s;  	
    	}else{
 	    	actionFlag = 0;
    		return "device dead";
   	    }   	
    }
    /**
     * Same steps as the type-5 sink, but only the first five .104.14 OIDs are written; type
     * 65541's reader reads the same five.
     */
    public String sinkTuner_S24SamsungInputInfo(String lnbFrequency,String satFrequency, String symbolRate,
    		                                    int lnbVoltage,int lnb22KHz){

    	actionFlag = 1;
 		  
    	if(agent.isAlive()){
   		 
		   String s = ((ValidateP1300Values)validatePara).validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);
		   if(!"success".equals(s)){
			   
			   	actionFlag = 0;
		   		return s;
			   	
		   }
				 
 		 logger.info("lnbFrequency = "+lnbFrequency);
 		 logger.info("satfrequency = "+satFrequency);
 		 logger.info("symbolRate = "+symbolRate);
 		 logger.info("lnbVoltage = "+lnbVoltage);
 		 logger.info("lnb22KHz = "+lnb22KHz);
		 
 		 int s2LnbFrequency    = -1;
  		 int s2SatFrequency    = -1;
  		 int s2SymbolRate      = -1;
	 
 		 // Uses the same S2 validation as the type-5 sink, then expects the type-65541 sub-info to
 		 // be present in the cached input bean.
 		 TunerS2SamsungInputInfo   tunerS2SamsungInputInfo = ((TunerInputInfo)inputInfoBean.getTunerInputInfos().get(0)).getTunerS24SamsungInputInfo();

  		 s2LnbFrequency        = stringToInt(lnbFrequency);
  		 s2SatFrequency        = stringToInt(satFrequency);
  		 s2SymbolRate          = stringToInt(symbolRate);
    
  		 try {
  			 
	    	    sendIntegerToAgent(s2LnbFrequency,   "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
	    	    sendIntegerToAgent(s2SatFrequency,   "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
	    	    
		    	sendIntegerToAgent(s2SymbolRate,     "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		    	    
			    sendIntegerToAgent(lnbVoltage,       "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
	  
			    sendIntegerToAgent(lnb22KHz,         "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
			    
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
  	    	 
  	    	tunerS2SamsungInputInfo.setLnbFrequency(s2LnbFrequency);
  	    	tunerS2SamsungInputInfo.setSatelliteFrequency(s2SatFrequency);
  	    	tunerS2SamsungInputInfo.setSymbolRate(s2SymbolRate);
  	    	tunerS2SamsungInputInfo.setLnbVoltage(lnbVoltage);
  	    	tunerS2SamsungInputInfo.setLnb22KHz(lnb22KHz);
 
  	    	actionFlag = 0;
  	    	return s;  	
    	}else{
 	    	actionFlag = 0;
    		return "device dead";
   	    }   	
    }

    /**
     * Writes the five .104.3 values that getTunerSInInfo reads. Only the three string fields go
     * through validation; voltage and the 22 kHz flag are passed as given.
     */
    public String sinkTuner_SInputInfo(String   lnbFrequency, String satFrequency, 
    		                           String   symbolRate, int lnbVoltage,int lnb22KHz){

    	actionFlag = 1;
 		  
    	if(agent.isAlive()){
   		 
		   String s = ((ValidateP1300Values)validatePara).validateTuner_SInfo(lnbFrequency, satFrequency, symbolRate);
		   if(!"success".equals(s)){
			   
			   	actionFlag = 0;
		   		return s;
			   	
		   }
		   
 		 logger.info("lnbFrequency = "+lnbFrequency);
 		 logger.info("satFrequency = "+satFrequency);
 		 logger.info("symbolRate = "+symbolRate);
 		 logger.info("lnbVoltage = "+lnbVoltage);
 		 logger.info("lnb22KHz = "+lnb22KHz);
		 
		 
  		 int sLnbFrequency    = -1;
  		 int sSatFrequency    = -1;
  		 int sSymbolRate      = -1;
	 
  		 TunerSInputInfo tunerSInputInfo = ((TunerInputInfo)inputInfoBean.getTunerInputInfos().get(0)).getTunerSInfo();
 				 
  		 sLnbFrequency        = stringToInt(lnbFrequency);
  		 sSatFrequency        = stringToInt(satFrequency);
  		 sSymbolRate          = stringToInt(symbolRate);
    
  		 try{
  	
	    	   sendIntegerToAgent(sLnbFrequency,  "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
	    	   sendIntegerToAgent(sSatFrequency,  "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
	    	   
		       sendIntegerToAgent(sSymbolRate,    "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
			 
			   sendIntegerToAgent(lnbVoltage,     "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");

			   sendIntegerToAgent(lnb22KHz,       "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");

			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
  	    		  	    
  	    	tunerSInputInfo.setLnbFrequency(sLnbFrequency);
  	    	tunerSInputInfo.setSatelliteFrequency(sSatFrequency);
  	    	tunerSInputInfo.setSymbolRate(sSymbolRate);
  	    	tunerSInputInfo.setLnbVoltage(lnbVoltage);
  	    	tunerSInputInfo.setLnb22KHz(lnb22KHz);
	    	
  	    	actionFlag = 0;
  	    	return s;  	
    	}else{
 	    	actionFlag = 0;
    		return "device dead";
   	    }   	
    }

    /**
     * Only the frequency string is validated; the bandwidth int is sent unchecked, after the
     * frequency.
     */
    public String sinkTuner_TInputInfo(String frequency, int bandWidth){

    	actionFlag = 1;
 		  
    	if(agent.isAlive()){
   		 
		   String s = ((ValidateP1300Values)validatePara).validateTuner_TInfo(frequency);
		   if(!"success".equals(s)){
			   
			   	actionFlag = 0;
		   		return s;
			   	
		   }
		   
 		 logger.info("frequency = "+frequency);
 		 logger.info("bandWidth = "+bandWidth);
		 
  		 int tFrequency        = -1;

  		 tFrequency            = stringToInt(frequency);
  		 
  		 try {

   		       sendIntegerToAgent(tFrequency,  "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");

   		    
			   sendIntegerToAgent(bandWidth,   "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");

			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
 	 
  	    	((TunerInputInfo)inputInfoBean.getTunerInputInfos().get(0)).getTunerTInfo().setFrequency(tFrequency);
  	    	((TunerInputInfo)inputInfoBean.getTunerInputInfos().get(0)).getTunerTInfo().setBandWidth(bandWidth);
	    	
  	    	actionFlag = 0;
  	    	return s;  	
    	}else{
 	    	actionFlag = 0;
    		return "device dead";
   	    }   	
    } 
    
	/**
     * 在后台线程中依次刷新所有数据
     */
	protected void refreshAllData() {

	  	  // Runs on a new thread, so the caller returns at once. The section refreshes run in a
	  	  // fixed order with 500 ms between them, using the inherited refresh methods and the
	  	  // current inputType and externalBoardType fields.
	  	  new Thread(new Runnable(){
		  	       public void run(){
					refreshInputInfo(inputType);

					sleep(500);
					
					refreshCiOutInfo();
					
					sleep(500);
					refreshDecoderInfo();
					
					sleep(500);
					refreshIpInfo(externalBoardType);
					
					sleep(500);
					refreshSystemInfo();
					
					sleep(500);
		       }
		 }).start();
	}
	  

	 
	/**
	 * Passes 0, so the CI program list is rebuilt from a fresh SI read of the current CI source
	 * instead of the cached input programs.
	 */
	public String refreshCiOutputInfo() {
		actionFlag = 1;				
		if(agent.isAlive()){			
			getCiOutInfo(0);										
			actionFlag = 0;				
			return "complete";				
		}else{				
			actionFlag = 0;				
			return "device dead";				
		}	
	}
 	/**
 	 * getInputInfo reads by the inputType field, so the argument does not change which parameter
 	 * group is read.
 	 */
 	public String refreshInputInfos(int inputType) {
		actionFlag = 1;		
		if(agent.isAlive()){
			getInputInfo();
			actionFlag = 0;
			return "complete";		
		}else{
			actionFlag = 0;
			return "device dead";		
		}
	}
 	
 	/**
 	 * Passes 0, so when board type 1 is given the IP program list is re-read from the device.
 	 * Other board types read nothing but still return "complete".
 	 */
 	public String refreshIpInfos(int externalBoardType) {
		actionFlag = 1;		
		if(agent.isAlive()){      	
      		actionFlag = 0;
      		getIpInfoBy(externalBoardType,0);
      		return "complete";		
		}else{
			actionFlag = 0;
			return "device dead";		
		}
	}

 	/**
 	 * Re-reads the ASI output source and package length.
 	 */
 	public String refreshOutputInfos() {
 		actionFlag = 1;		
 		if(agent.isAlive()){      	
 			actionFlag = 0;
 			getOutputInfo();
 			return "complete";		
 		}else{
 			actionFlag = 0;
 			return "device dead";		
 		}
 	}
 	
 	
	/**
	 * Passes 0, so the decoder program list is rebuilt from a fresh SI read for the device's
	 * current decoder source.
	 */
	public String refreshDecoderInfos() {
		actionFlag = 1;		
		if(agent.isAlive()){      	
      		actionFlag = 0;
      		getDecoderInfo(0);
      		return "complete";		
		}else{
			actionFlag = 0;
			return "device dead";		
		}
		
	}

 	/**
 	 * Re-reads the system OIDs; errors are swallowed inside getSystemInfo, so "complete" only
 	 * means the agent was alive.
 	 */
 	public String refreshSystemInfos() {
		actionFlag = 1;	
    	if(agent.isAlive()){
      		getSystemInfo();
      		actionFlag = 0;
    		return "complete";		
    	}else{
    		actionFlag = 0;
    		return "device dead";		
    	}
 	}

 	/**
 	 * Writes 1 to the reset OID and waits 3000 ms before starting the background refresh.
 	 * "complete" is returned while that refresh is still running.
 	 */
 	public String factorySettings() {
		actionFlag = 1;		
		if(agent.isAlive()){
       		logger.info("factory setting");
       		
       		sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.12.0");
       		sleep(3000);
       		
       		refreshAllData();
       		
       		actionFlag = 0;
       		return "complete";		
		}else{
			actionFlag = 0;
			return "device dead";		
		}

 	}
 	
	/**
	 * Writes 1 to the reboot OID and returns at once; no refresh follows, so the beans keep their
	 * pre-reboot values.
	 */
	public String remoteReboots() {
		actionFlag = 1;		
		if(agent.isAlive()){
       		logger.info("remote reboot");
       		
       		sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.23.0");

       		actionFlag = 0;
       		return "complete";		
		}else{
	    	actionFlag = 0;
	    	return "device dead";		
		}
		
	}
	 	
	/**
	 * Both slot arrays are converted to bytes before anything is written, so a conversion failure
	 * sends nothing. The CI source is written first, then each slot list only when its array is
	 * non-null. Only the CI source is mirrored into the cached bean; the cached slot PN lists are
	 * left as they were.
	 */
	public String sinkCiOutInfo(int ciSource,int[] slot1Pns,int[] slot2Pns) {

   		actionFlag = 1;
   		
   		if(agent.isAlive()){
  	   		
 	   		byte[] pn1s;
	   		byte[] pn2s;
	    	
	   	  	try{
   	    		pn1s = handlePns(slot1Pns);
   	    		pn2s = handlePns(slot2Pns);
 	
	   	  		sendIntegerToAgent(ciSource,"1.3.6.1.4.1.1070.3.1.1.104.11.1.0");

 	   	  		if(slot1Pns != null){
   	    			sendByteArrayToAgent(pn1s,"1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
   	    		} 	   			
 	   	  		if(slot2Pns != null){
  	    			sendByteArrayToAgent(pn2s,"1.3.6.1.4.1.1070.3.1.1.104.11.5.0");    
	    		} 			
   	    	
  			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
 	    	
				((CiOutputInfo)ciOutputInfoBean.getCiOutputInfos().get(0)).setCiSource(ciSource);	
 	    		
				actionFlag = 0;
 	    		return "success";

   		}else{
 			actionFlag = 0;
 			return "device dead";
 		}
 	    		
			
	}
	
	/**
	 * Writes source, then package length, to the OIDs fillAsiSourceInfo reads, and mirrors both
	 * into element 0 of the ASI output list. No validation is applied.
	 */
	public String sinkOutputInfo(int asiSource,int asiPackageLength) {
	       
		logger.info("asiSource = "+asiSource);
			
		actionFlag = 1;
			
		if(agent.isAlive()){
        	try {
        		sendIntegerToAgent(asiSource,          "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
        		sendIntegerToAgent(asiPackageLength,   "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
        	
    		((ASIOutInfo)outputInfoBean.getAsiOutInfos().get(0)).setSource(asiSource);
    		((ASIOutInfo)outputInfoBean.getAsiOutInfos().get(0)).setPackageLength(asiPackageLength);
    			    		
    		actionFlag = 0;
    		return "success";
		}else{
			actionFlag = 0;
			return "device dead";
		}
			    		
		
	}
	
	
	/**
	 * One call writes decoder source and program, video, subtitle, audio and BISS settings.
	 * Strings and BISS inputs are validated first. The converted audio level is kept in level so
	 * the cache gets the same number that was sent.
	 */
	public String sinkDecoderOutInfo(int    decoderSource, int    decoderProgram,
	                                 int    videoStandard, int    videoScreen,
	                                 String dvbSubtitleLang,String ebuSubtitleLang,
	                                 int    subtitlePriority, int videoFailMode,
	                                 String audioLevel, int audioMode, String audioLang,
	                                 int bissMode,String biss1Key,String bissEId, String bissEKey){
		
    	actionFlag = 1;
    
    	if(agent.isAlive()){
    		
		   String s = ((ValidateP1300Values)validatePara).validateDecoderOutputInfo(dvbSubtitleLang, ebuSubtitleLang,audioLevel, audioLang,bissMode,biss1Key,bissEId,bissEKey);
		   if(!"success".equals(s)){
                
			   	actionFlag = 0;
	            return s;
            
		   }
  	    	
 		 logger.info("decoderSource = "+decoderSource);
 		 logger.info("decoderProgramInfo = "+decoderProgram);
 		 logger.info("videoStandard = "+videoStandard);
 		 logger.info("screen = "+videoScreen);
 		 logger.info("dvbSubTitleLang = "+dvbSubtitleLang);
 		 logger.info("ebuSubTitleLang = "+ebuSubtitleLang);
 		 logger.info("subTitlePriority = "+subtitlePriority);
 		 logger.info("videoFailMode = "+videoFailMode);
 		 logger.info("audioLevel = "+audioLevel);
 		 logger.info("audioModulation = "+audioMode);
 		 logger.info("audioLang = "+audioLang);
 		 logger.info("bissMode = "+bissMode);
 		  	    	
  	    	
		   // Stays -1 if a write before the conversion throws, but the cache is not updated on
		   // that path.
		   int level = -1;

			try {
				
					sendIntegerToAgent(decoderSource,    "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
  			    	
					sendIntegerToAgent(decoderProgram,    "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
	    	    
				    sendIntegerToAgent(videoStandard,    "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
					    	    
					sendIntegerToAgent(videoScreen,      "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
							    	    
					sendStringVariableToAgent(dvbSubtitleLang,  "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
					sendStringVariableToAgent(ebuSubtitleLang,  "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
								    	    
					sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");

					sendIntegerToAgent(videoFailMode,    "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
	    	    
					level = stringToInt(audioLevel);
   			        sendIntegerToAgent(level,        "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
    			   
 			        sendIntegerToAgent(audioMode,    "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
    		    	
				    sendStringVariableToAgent(audioLang,    "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
				    
				    // A BISS mode of -1 means no BISS OID is written. Mode 1 also sends the single
				    // key, mode 2 sends the E key and then the E id, and a null key or id is
				    // skipped. The cache still stores the mode, even -1, and never stores the
				    // keys.
				    if(bissMode != -1){
					    sendIntegerToAgent(bissMode,   "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
					    
					    if(bissMode == 1){                              
					    	  if(biss1Key != null){
							      sendStringVariableToAgent(biss1Key,    "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
					    	  }
					    }else if(bissMode == 2){
					    	  if(bissEKey != null){
							      sendStringVariableToAgent(bissEKey,    "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
					    	  }
					    	  
					    	  if(bissEId != null){
							      sendStringVariableToAgent(bissEId,      "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
					    	  }
					    	  
					    	  logger.info("bissEId = "+bissEId);
					    }
				    }
				    
	    	} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
    	    	
			((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).setSource(decoderSource);
			((DecoderProgramInfo)decoderOutInfoBean.getDecoderInfos().get(0)).setProgram(decoderProgram);
    		((VideoOutputInfo)decoderOutInfoBean.getVideoOutInfos().get(0)).setVideoStandard(videoStandard);
    		((VideoOutputInfo)decoderOutInfoBean.getVideoOutInfos().get(0)).setScreen(videoScreen);
    		((VideoOutputInfo)decoderOutInfoBean.getVideoOutInfos().get(0)).setDvbSubtitleLang(dvbSubtitleLang);
    		((VideoOutputInfo)decoderOutInfoBean.getVideoOutInfos().get(0)).setEbuSubtitleLang(ebuSubtitleLang);
    		((VideoOutputInfo)decoderOutInfoBean.getVideoOutInfos().get(0)).setSubtitlePriority(subtitlePriority);
    		((VideoOutputInfo)decoderOutInfoBean.getVideoOutInfos().get(0)).setVideoFailMode(videoFailMode);
    		((AudioOutputInfo)decoderOutInfoBean.getAudioOutInfos().get(0)).setAudioLevel(level);
    		((AudioOutputInfo)decoderOutInfoBean.getAudioOutInfos().get(0)).setAudioMode(audioMode);
    		((AudioOutputInfo)decoderOutInfoBean.getAudioOutInfos().get(0)).setAudioLang(audioLang);
    		((BissInfo)decoderOutInfoBean.getBissInfos().get(0)).setBissMode(bissMode);

    	    actionFlag = 0;
    		return s;
    	}else{
 	    	actionFlag = 0;
    		return "device dead";
   	    }   	
    }

    /**
     * No validator is called here. Address fields go through sendIPVariableToAgent and the gateway
     * MAC as a plain string. The multicast part is taken from the cached DVB or IPTV info, not
     * from these parameters, so it must be edited in the bean beforehand.
     */
    public String sinkIpOutInfo(int ipSource,String streamIp,int tppu,String streamNetmask,int protocol, 
    		                    String streamGateway,String outStreamMac, int ttl, int tos,
    		                    String gatewayMac, int ipMode){

    	actionFlag = 1; 		  
		    	
    	if(agent.isAlive()){
 		 logger.info("ipSource = "+ipSource);
 		 logger.info("stream IP = "+streamIp);
 		 logger.info("tppu = "+tppu);
 		 logger.info("stream netmask = "+streamNetmask);
 		 logger.info("protocol = "+protocol);
 		 logger.info("stream gateway = "+streamGateway);
 		 logger.info("ttl = "+ttl);
 		 logger.info("tos = "+tos);
 		 logger.info("gateway mac = "+gatewayMac);
 		 logger.info("ipMode = "+ipMode);
    	    	
 		 try {
  			    sendIntegerToAgent(ipSource,       "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");

				sendIPVariableToAgent(streamIp,    "1.3.6.1.4.1.1070.3.1.1.104.10.1.0");

				sendIntegerToAgent(tppu,           "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
				
				sendIPVariableToAgent(streamNetmask,"1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
				
				sendIntegerToAgent(protocol,       "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");

				sendIPVariableToAgent(streamGateway,"1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
  			  	 			    
			    sendIntegerToAgent(ttl,            "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
                
			    sendIntegerToAgent(tos,            "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
			    
			    sendStringVariableToAgent(gatewayMac,"1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
			    
			    sendIntegerToAgent(ipMode,         "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");

			    // Multicast errors are swallowed inside sendMulticastInfoBy, so this call cannot
			    // make sinkIpOutInfo return null; the method still reports "success".
			    sendMulticastInfoBy(ipMode);

			} catch(Exception e) {
				e.printStackTrace();
				actionFlag = 0;
				return null;
			}
 	    	    	    	
    		ipInfoBean.getIpOutInfo().setIpSource(ipSource);
    		ipInfoBean.getIpOutInfo().setStreamIp(streamIp);
    		ipInfoBean.getIpOutInfo().setTppu(tppu);
    		ipInfoBean.getIpOutInfo().setStreamNetmask(streamNetmask);
    		ipInfoBean.getIpOutInfo().setProtocol(protocol);
    		ipInfoBean.getIpOutInfo().setStreamGateway(streamGateway);
    		ipInfoBean.getIpOutInfo().setTtl(ttl);
    		ipInfoBean.getIpOutInfo().setTos(tos);
    		ipInfoBean.getIpOutInfo().setGatewayMac(gatewayMac);
    		ipInfoBean.getIpOutInfo().setIpMode(ipMode);
    		
 	    	actionFlag = 0;
    		return "success";
    	}else{
 	    	actionFlag = 0;
    		return "device dead";
   	    }   	
    }	    

  	/**
  	 * Mode 0 resends the cached DVB multicast IP, UDP port and target MAC, and mode 1 resends the
  	 * IPTV table. Other modes send nothing. It expects the matching cached info to exist; a
  	 * missing object throws and is caught here.
  	 */
  	private void sendMulticastInfoBy(int ipMode){
		try {
	  	  	switch(ipMode){
	   	  	  	  case 0:
		 			  ipOutDvbInfo          = ipInfoBean.getIpOutInfo().getDvbInfo();

		              String   multicastIp      = ipOutDvbInfo.getMulticastIp();
		              int      multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
		              String   targetMac        = ipOutDvbInfo.getTargetMac();
 		 			  
		 			  sendIPVariableToAgent(multicastIp,       "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
		 			  sendIntegerToAgent(multicastUdpPort,     "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
		 			  sendStringVariableToAgent(targetMac,     "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
		 			 
	                  break;
	
	              case 1:
	                     sendIptvInfo();
 	                 break;
	    		}
	    	} catch(Exception e) {
				e.printStackTrace();
			
			}
  	  	 
   	}
    
  	private void sendIptvInfo(){
     
  		// The channel count goes first, then one row per channel, then the two MAC buffers. The
  		// device sees the new count before the rows.
  		ipOutIptvInfo = ipInfoBean.getIpOutInfo().getIptvInfo();
  		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
  		sendIntegerToAgent(cMaxChannel,"1.3.6.1.4.1.1070.3.1.1.104.10.15.0");

  		// The MAC buffers hold 4 bytes per channel: each iteration fills its slot at pos and then
  		// moves pos on by 4. Example: a count of 2 gives 8-byte buffers filled at offsets 0 and 4.
  		byte[] targetMacHighBuffers = new byte[cMaxChannel * 4];
  		byte[] targetMacLowBuffers = new byte[cMaxChannel * 4];
  		
        java.util.Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
        IptvChannelInfo iptvChnInfo = null;
        byte[] iptvMulticastInfos = null;
        int pos = 0;
	    for(int i=0;i<cMaxChannel;i++){
			// The cached IPTV channel list must hold at least cMaxChannel entries; otherwise
			// get(i) throws, and sendMulticastInfoBy catches it after some rows may already be
			// sent.
			iptvChnInfo = (IptvChannelInfo)iptvChannelInfos.get(i);

 			iptvMulticastInfos = ipMoreHandleIF.getIptvMulticastInfo(iptvChnInfo,iptvInTsId);
 			
 			ipMoreHandleIF.fillTargetMacHighAndLow(iptvChnInfo,targetMacHighBuffers,targetMacLowBuffers,pos);
 
 			pos+=4;
 			// As in the read loop, the row index is written to .10.16 before the row data goes to
 			// .10.17, so each buffer lands in the selected row.
 			sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");

 			sendByteArrayToAgent(iptvMulticastInfos,"1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
 			
 		}    
	    sendByteArrayToAgent(targetMacHighBuffers,   "1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		
		sendByteArrayToAgent(targetMacLowBuffers,    "1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	    
        
  	}

  	
    
    /**
     * Only the unit name is validated. Trailing spaces are trimmed before sending, and the cache
     * stores the trimmed name. The device IP is written last of the four addresses. The MAC
     * address parameter is only accepted, never sent.
     */
    public String sinkSystemInfo(String unitName,String deviceIp,String subnetMask,
                                 String gateway, String trapIp, String macAddress ){

    	actionFlag = 1;
    
    	if(agent.isAlive()){
    		
 		   String s = ((ValidateP1300Values)validatePara).validateSystemInfo(unitName);
		   if(!"success".equals(s)){
                
			   	actionFlag = 0;
	            return s;
            
		   }
  	    	
 		 logger.info("unit name = "+unitName);
 		 logger.info("device ip = "+deviceIp);
 		 logger.info("subnet mask = "+subnetMask);
 		 logger.info("gateway = "+gateway);
 		 logger.info("trap ip = "+trapIp);
 		 
         try {        	 
	    	   unitName = trimStringTrailingSpace(unitName);
	    	   sendStringVariableToAgent(unitName,       "1.3.6.1.4.1.1070.3.1.1.1.0");
	    	   
		       sendIPVariableToAgent(subnetMask,     "1.3.6.1.4.1.1070.3.1.1.8.0");
		   
		       sendIPVariableToAgent(gateway,        "1.3.6.1.4.1.1070.3.1.1.6.0");
		   
		       sendIPVariableToAgent(trapIp,         "1.3.6.1.4.1.1070.3.1.1.9.0");
		   
		       sendIPVariableToAgent(deviceIp,       "1.3.6.1.4.1.1070.3.1.1.7.0");
		       
         } catch(Exception e) {
 			e.printStackTrace();
 			actionFlag = 0;
 			return null;
 		}
     	    	
	    	// updateUnitname and updateDeviceIP run right after their setters, once every write
	    	// has succeeded.
	    	systemInfoBean.setUnitName(unitName);
	        systemInfoBean.updateUnitname();
	        
	    	systemInfoBean.setDeviceIp(deviceIp);
	    	systemInfoBean.updateDeviceIP();
	    	
	    	systemInfoBean.setSubnetMask(subnetMask);
	    	systemInfoBean.setGateway(gateway);
	    	
	    	systemInfoBean.setTrapIp(trapIp);

	    	
    		actionFlag = 0;
    		return s;
    	}else{
 	    	actionFlag = 0;
    		return "device dead";
   	    }   	
    }

    /**
     * Stores the new period and restarts the query, so the period only takes effect through the
     * restart. Unlike the other operations it does not touch actionFlag.
     */
    public String setAutoQueryPeriods(long autoQueryPeriod) {

	    if(agent.isAlive()){

			defaultQueryPeriod = autoQueryPeriod;
			
			stopAutoQuery();
			
			startAutoQuery();
			
	    	return "complete";
    	}else{
    		return "device dead";
    	}    	
	}

    
	/**
	 * Precondition: the entry must already hold a program list, since it is cleared before use. It
	 * then rebuilds the list from a fresh SI model of the given channel.
	 */
	public void getDecoderProgramInfos(int channel,DecoderProgramInfo decoderProgramInfo){
  	   Vector<ProgramListBean> decoderProgramInfos = decoderProgramInfo.getDecoderProgramInfos();
  	   decoderProgramInfos.removeAllElements();

  	   SIModel si = chnMdlBuilder.initSiInModel(channel);
  	   programDispose4GetIF.fillProgramInfos(channel,si,decoderProgramInfos,"In");
  	   decoderProgramInfo.setDecoderProgramInfos(decoderProgramInfos);
  	}
	
	/**
	 * These getters return the live beans created in initBeans, null before it runs; callers
	 * share, not copy, them.
	 */
	public P1300CiOutputInfoBean getCiOutputInfoBean() {
		return ciOutputInfoBean;
	}
	public P1300DecoderOutInfoBean getDecoderOutInfoBean() {
		return decoderOutInfoBean;
	}
	public P1300InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}
	public P1300IpInfoBean getIpInfoBean() {
		return ipInfoBean;
	}
	public P1300SystemInfoBean getSystemInfoBean() {
		// The system bean is held in the inherited field as the base type, so it is cast back
		// here.
		return (P1300SystemInfoBean)systemInfoBean;
	}
	
	public P1300OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	/**
	 * @return ipOutMulticastHandleIF
	 */
	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return ipOutMulticastHandleIF;
	}



	/**
	 * Registers the bean's UI pane as a property-change listener on element 0 of the CI or decoder
	 * info. Any other bean type is ignored. Element 0 must exist, so this belongs after getData
	 * has filled the beans.
	 */
	public void addListener(java.lang.String beanType, Object o) {
		if (beanType.equals("P1300CiOutputInfoBean")) {
			P1300CiOutputInfoPane s =
				(P1300CiOutputInfoPane)((P1300CiOutputInfoBean)o).getUi();

			((CiOutputInfo)(((P1300CiOutputInfoBean)o).getCiOutputInfos().get(0))).addPropertyChangeListener(s);
		} 
		else if (beanType.equals("P1300DecoderOutInfoBean")) {
			P1300DecoderOutputInfoPane s =
				(P1300DecoderOutputInfoPane)((P1300DecoderOutInfoBean)o).getUi();

			((DecoderProgramInfo)(((P1300DecoderOutInfoBean)o).getDecoderInfos().get(0))).addPropertyChangeListener(s);
		}
	}
  	
  	
}
