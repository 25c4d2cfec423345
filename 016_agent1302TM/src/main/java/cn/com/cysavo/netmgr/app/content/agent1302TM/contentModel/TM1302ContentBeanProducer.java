/*
 * Reads and writes the settings of one SNMP agent device. Input source, tuner, program mapping,
 * modulation and system values are read into four beans registered with the agent's content model,
 * and user changes go back as integer, string or IP values to fixed OIDs. initBeans must run
 * first; getData then loads every group and starts the periodic query, and getStatus refreshes
 * input lock and output bit rates. The setters check the agent, validate, send, and only after
 * every send succeeds copy the values into the beans, returning "device dead" or null on failure.
 * The shared actionFlag is 1 while a user action runs, and showSDTFlag links showSDTInfos to the
 * next applyMuxOutInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel;

import cn.com.cysavo.netmgr.app.content.ValidateSDTValue;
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
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent1302TM.tsdump.TM1302ChannelModelBulider;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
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
 * The channel-model builder, validators, filter vectors, program lists and actionFlag used here
 * are inherited from TMContentBeanProducer; only the four 1302TM beans and two flags are declared
 * below.
 */
public class TM1302ContentBeanProducer extends TMContentBeanProducer implements TM1302ContentBeanProducerIF {
	private TM1302StateInfoBean stateInfoBean=null;
	private TM1302MuxInfoBean muxInfoBean=null;
	private TM1302ModulationOutputInfoBean modulationOutputInfoBean=null;
	/**
	 * Taken from the builder in initBeans; it carries the SDT, NIT and PID-filter sends and
	 * regenerates output SI.
	 */
	private ChnMdlMultiplexIF chnMdlMultiplexIF=null;
	/**
	 * 1 after showSDTInfos has sent the channel/old-PN data and read back the filters, 0
	 * otherwise; applyMuxOutInfo checks it and always resets it to 0.
	 */
	private int showSDTFlag=0;
	
	public void initBeans(AgentDelegate agent) {
		// The builder must exist before anything else here: the multiplex interface,
		// ProgramHandle4Get and TM1302ProgramChoose below are all wired to it or to its channel
		// model.
		chnMdlBuilder=new TM1302ChannelModelBulider(this,agent,(SnmpMgrIFImpl)(Object)(snmpIF));
		chnMdlMultiplexIF=chnMdlBuilder.getChnMdlMultiplexIF();
		// Beans are created once per initBeans call, and every later setter in this class updates
		// these same instances.
		stateInfoBean=new TM1302StateInfoBean(this);
		muxInfoBean=new TM1302MuxInfoBean(this);
		modulationOutputInfoBean=new TM1302ModulationOutputInfoBean(this);
		systemInfoBean=new TM1302SystemInfoBean(this);
		((TM1302SystemInfoBean)systemInfoBean).setAgentId(agent.getId());

		agentContentModel=agent.getContentModel();
		// Once registered, these instances are the ones the agent's content model holds, so bean
		// updates made later in this class go to the model's beans.
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(modulationOutputInfoBean);
		agentContentModel.addBean(systemInfoBean);

		// filterPns and filterPids are handed to ProgramHandle4Get to be filled and are not
		// reassigned anywhere else in this class.
		validatePara=TM1302ValidateValue.getInstance();
		validatorSDT=new ValidateSDTValue();
		inProgramInfos=new Vector<ProgramListBean>();
		filterPns=new Vector<AgentPNInfoMapping>();
		filterPids=new Vector<AgentPIDInfoMapping>();
		programDispose4GetIF=new ProgramHandle4Get();
		((ProgramHandle4Get)programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		programChooseInfoIF=new TM1302ProgramChoose();
		((TM1302ProgramChoose)programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel());
	}

	/**
	 * 取出设备所有数据
	 */
	public void getData(){
		// Order matters: initInProgramInfo picks its capture channel from the input source read
		// first, and initOutProgramInfo copies tags from the in-programs filled before it. setStep
		// gets 3 after the two program-list stages and 1 after the others.
		logger.info("get 1300PM data");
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
		// Started last, once every bean holds values read from the device.
		startAutoQuery();
	}

	/**
	 * 实现接口manualGetInputStatus
	 * 
	 * @return
	 */
	public String manualGetInputStatus() {
		
		// actionFlag stays 1 through both reads and the 500 ms pause that follows, so getStatus
		// skips its poll during that time.
		if(agent.isAlive()) {
			actionFlag=1;
			getAsiStateInfo();
			getTunerStateInfo();
			sleep(500);
			actionFlag=0;
			return "complete";
		} else return "device dead";
	}

	/**
	 * 实现接口setAutoQueryPeriods
	 * 
	 * @param autoQueryPeriod
	 * @return
	 */
	public String setAutoQueryPeriods(long autoQueryPeriod, boolean auto) {
		// In both branches the running query is stopped; with auto true the new period is stored
		// and the query restarted, and with auto false the stored period is left as it was.
		actionFlag=1;
		if(agent.isAlive()) {
			if(!auto) {
				stopAutoQuery();
			}
			else {   
				defaultQueryPeriod=autoQueryPeriod;
				stopAutoQuery();
				startAutoQuery();
			}
			actionFlag=0;
			return "complete";
		} else {
			actionFlag=0;
			return "device dead";
		}
	}

	/**
	 * 向代理发送修改输入源配置信息
	 * 
	 * @param inputSource
	 * @param multiplexer
	 * @param mxMainChannel
	 * @return
	 */
	public String applyInputSource(int inputSource,int multiplexer,int mxMainChannel) {
		// The three OIDs are written in order; if one throws, the earlier ones stay written on the
		// device, null is returned and the bean is left unchanged.
		if(agent.isAlive()) {
			actionFlag=1;
			logger.info("inputSource: "+inputSource);
			logger.info("Multiplexer: "+multiplexer);
			logger.info("mxMainChannel: "+mxMainChannel);
			try {
				sendIntegerToAgent(inputSource,"1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
				sendIntegerToAgent(multiplexer,"1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
				// 主通道选择
				sendIntegerToAgent(mxMainChannel, "1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			} catch(Exception e) {
				actionFlag=0;
				e.printStackTrace();
				return null;
			}
			muxInfoBean.setInputSource(inputSource);
			// 4369 is stored as 0 and 4112 as 1; any other value was still sent to the device but
			// leaves the bean's multiplexer as it was.
			if(multiplexer==4369)
				muxInfoBean.setMultiplexer(0);
			else if(multiplexer==4112)
				muxInfoBean.setMultiplexer(1);
			
			muxInfoBean.setMxMainChannel(mxMainChannel);
			actionFlag=0;
		} else return "device dead";
		return "success";
	}

	/**
	 * 向代理发送修改卫星输入参数信息
	 * 
	 * @param intermediateFrequency
	 * @param symbolRate
	 * @param lnbVoltage
	 * @param lnb22KHz
	 * @return
	 */
	public String sinkTuner_SInputInfo(String intermediateFrequency,
			String symbolRate, int lnbVoltage, int lnb22KHz) {
		try {
			if(!agent.isAlive()) {
				return "device dead";
			}
			actionFlag=1;
			// Validation runs before any send, so a rejected value returns the validator's message
			// and leaves both device and bean untouched.
			String restr=((TM1302ValidateValue)validatePara).validateTunerSInfo(intermediateFrequency, symbolRate);
			if(!"success".equals(restr)) {
				actionFlag=0;
				return restr;
			}
			logger.info("intermediateFrequency = "+intermediateFrequency);
			logger.info("symbolRate = "+symbolRate);
			logger.info("lnbVoltage = "+lnbVoltage);
			logger.info("lnb22KHz = "+lnb22KHz);
			//send to agent
			int tunerIF=-1;
			// These stay -1 only if parsing throws, and then null is returned before they reach
			// the bean.
			int sr=-1;
			try {
				// Frequency is parsed and sent before the symbol rate is parsed, so if symbolRate
				// fails to parse the new frequency is already on the device.
				tunerIF=stringToInt(intermediateFrequency);
				sendIntegerToAgent(tunerIF, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
				sr=stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
				sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
				sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag=0;
				return null;
			}

			// Updates the satellite sub-object in place, which assumes getInputTunerInfo has
			// created it; that happens only when the last read input type was 1.
			TunerSInputInfo tunerSInputInfo=muxInfoBean.getTunerInputInfo().getTunerSInfo();
			updateTunerSInputInfo(tunerSInputInfo,tunerIF,sr,
					lnbVoltage,lnb22KHz);

			actionFlag=0;
			return restr;
		} catch(Exception e) {
			e.printStackTrace();
		}
		actionFlag=0;
		return null;
	}

	/**
	 * 向代理发送修改有线输入参数信息
	 * 
	 * @param constellation
	 * @param frequency
	 * @param symbolRate
	 * @return
	 */
	public String sinkTuner_CInputInfo(int constellation,
            String frequency,
			String symbolRate
	) {
		try {
			if(!agent.isAlive()) {
				return "device dead";
			}
			actionFlag=1;
			// Same validate, send and mirror sequence as the satellite setter, using the 102.7
			// OIDs that getTunerCInputInfo reads back.
			String restr=((TM1302ValidateValue)validatePara).validateTunerCInfo(frequency, symbolRate);
			if(!"success".equals(restr)) {
				actionFlag=0;
				return restr;
			}
			logger.info("constellation = "+constellation);
			logger.info("frequency = "+frequency);
			logger.info("symbolRate = "+symbolRate);
			
			int freq=-1;
			int sr=-1;
			try {
				sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
				freq=stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
				sr=stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
				
				
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag=0;
				return null;
			}
			// Needs the cable sub-object, which getInputTunerInfo creates only for input type 2.
			TunerCInputInfo tunerCInputInfo=muxInfoBean.getTunerInputInfo().getTunerCInfo();
			updateTunerCInputInfo(tunerCInputInfo,constellation,freq, sr);
			actionFlag=0;
			return restr;
		} catch(Exception e) {
			e.printStackTrace();
		}
		actionFlag=0;
		return null;
	}

	/**
	 * 向代理发送修改地面输入参数信息
	 * 
	 * @param frequency
	 * @param bandWidth
	 * @return
	 */
	public String sinkTuner_TInputInfo(String frequency, int bandWidth) {
		try {
			if(!agent.isAlive()) {
				return "device dead";
			}
			actionFlag=1;
			// Frequency and bandwidth go to the same two OIDs the satellite setter uses for
			// intermediate frequency and symbol rate, and getTunerTInputInfo reads them back from
			// that pair.
			String restr=((TM1302ValidateValue)validatePara).validateTunerTInfo(frequency);
			if(!"success".equals(restr)) {
				actionFlag=0;
				return restr;
			}
			logger.info("frequency = "+frequency);
			logger.info("bandWidth = "+bandWidth);
			//send to agent
			int freq=-1;
			try {
				freq=stringToInt(frequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
				sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag=0;
				return null;
			}
			// Needs the terrestrial sub-object, which getInputTunerInfo creates only for input
			// type 3.
			TunerTInputInfo tunerTInputInfo=muxInfoBean.getTunerInputInfo().getTunerTInfo();
			updateTunerTInputInfo(tunerTInputInfo,freq, bandWidth);
			actionFlag=0;
			return restr;
		} catch(Exception e) {
			e.printStackTrace();
		}
		actionFlag=0;
		return null;
	}

	public String showSDTInfos() {
		if(agent.isAlive()) {
			actionFlag=1;
			// Cleared first, so if the steps below do not finish, the next applyMuxOutInfo still
			// does its own channel/old-PN send.
			showSDTFlag=0;
			((TM1302ChannelModelBulider)chnMdlBuilder).sendChannelAndOldPn(2,muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
			// The 10 s pause sits between the send and the filter read-back, giving the device
			// that long before the filters are read.
			sleep(10000);
			chnMdlBuilder.filterGeter1302TM(2);
			// Only the PN filter is refilled here; filterPids keeps what getFilterInfos last read.
			programDispose4GetIF.fillFilterPns(filterPns);
			
			// Each output program takes its new PN from the freshly read PN filter; see
			// updateOutProgramSids.
			updateOutProgramSids(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos(),filterPns);
			int tsId=getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			muxInfoBean.setTsId(tsId);
			// Set only after every step above has returned, so the next applyMuxOutInfo knows the
			// channel/old-PN data is already on the device.
			showSDTFlag=1;
			actionFlag=0;
			return "1";
		} else return "device dead";
	}

	public String applySDTInfos(int outChannel,String sdtVersionNumber) {
		logger.info("apply SDT Infos");
		if(agent.isAlive()) {
			actionFlag=1;
			String restr="success";
			try {
				if(!"success".equals(restr))  return restr;
				// The header found for outChannel gets the tsId that showSDTInfos or
				// getMultiplexedProgramInfos last stored in the bean, so one of them must have
				// run.
				this.muxOutTableHeaderInfo=getMuxOutTableHeaderInfosBy(outChannel);
				int tsId=muxInfoBean.getTsId();
				muxOutTableHeaderInfo.setTsId(tsId);
				// A new program-info object is built for each call and kept in the inherited
				// field; it carries the bean's output program list and the current filterPns.
				muxOutChnProgramInfo=new MuxOutChnProgramInfo();
				muxOutChnProgramInfo.setOutProgramInfos(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
				muxOutChnProgramInfo.setFilterPns(filterPns);
				chnMdlMultiplexIF.applySdtInfos(
					outChannel, muxOutChnProgramInfo,
					muxOutTableHeaderInfo,false
				);
				actionFlag=0;
				return restr;
			} catch(Exception e) {
				// Any failure in the SDT send clears actionFlag and falls through to return null.
				e.printStackTrace();
				actionFlag=0;
			}
		} else return "device dead";
		return null;
	}

	/**
	 * Sends the output program mapping, the NIT, and the PID filter list, then switches the
	 * multiplexer to 4369. The channel/old-PN and section step runs only when showSDTInfos has not
	 * completed since the last apply. It clears showSDTFlag afterwards, so only the first apply
	 * after showSDTInfos skips that step.
	 */
	public String applyMuxOutInfo(boolean flag) {
		if(agent.isAlive()) {
			actionFlag=1;
			if(this.showSDTFlag==0)
			{
				logger.info("PMOutputProgramInfos's size = "+muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().size());
				((TM1302ChannelModelBulider)chnMdlBuilder).sendChannelAndOldPn1302TM(2,muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
				((TM1302ChannelModelBulider)chnMdlBuilder).setSectionChannel(1111,4);
				byte []tempSection = new byte[16];
				// The 2 s pause separates the section-channel setup from the 16-byte write that
				// follows.
				try {Thread.sleep(2000); } catch(Exception e) {e.printStackTrace();}
				((TM1302ChannelModelBulider)chnMdlBuilder).setbytes(4,tempSection);
				
			}
			// Cleared whichever branch ran, so only one apply can skip the channel/old-PN step
			// after each showSDTInfos.
			this.showSDTFlag=0;
			// The NIT is multiplexed on every apply, in both branches.
			chnMdlMultiplexIF.MultiplexNit();
			AgentPIDInfoMapping audiopid= muxInfoBean.getAudioPid();
			// If any field of the stored audio mapping is -1, the whole mapping becomes channel 1,
			// PID 8191 to 8191. Example: channel 1, old -1, new 300 becomes 1, 8191, 8191. The
			// bean's object itself is changed, so the default persists.
			if(audiopid.getChannel()==-1||audiopid.getOld_pid()==-1||audiopid.getNew_pid()==-1)
			{
				audiopid.setChannel(1);
				audiopid.setNew_pid(8191);
				audiopid.setOld_pid(8191);
			}
			logger.info("audio channel = "+audiopid.getChannel());
			logger.info("audio oldpid = "+audiopid.getOld_pid());
			logger.info("audio newpid = "+audiopid.getNew_pid());
			// flag为true时把通道0的CAT映射到空包PID 8191
			AgentPIDInfoMapping reCat=new AgentPIDInfoMapping();
			// With flag false, channel 0 keeps PID 1 mapped to itself, so the CAT passes
			// unchanged.
			if(flag)
			{
				reCat.setChannel(0);
				reCat.setOld_pid(8191);
				reCat.setNew_pid(8191);
			}else
			{
				reCat.setChannel(0);
				reCat.setOld_pid(1);
				reCat.setNew_pid(1);
			}
			Vector<AgentPIDInfoMapping> sendfilter_audio=new Vector<AgentPIDInfoMapping>();
			// The list is sent in this order: CAT mapping, audio mapping, then the remaining
			// channel-1 PID filters.
			sendfilter_audio= generatePidFilter_audio(audiopid,reCat);
			// Only channel 0 and channel 1 entries are logged; entries on any other channel are
			// still sent.
			for (AgentPIDInfoMapping pid : sendfilter_audio) {
				if (pid.getChannel()==1) {
					logger.info("applyMuxOutInfo audio channel = "+pid.getChannel());
					logger.info("applyMuxOutInfo audio oldpid = "+pid.getOld_pid());
					logger.info("applyMuxOutInfo audio newpid = "+pid.getNew_pid());
				}
				if(pid.getChannel()==0)
				{
					logger.info("applyMuxOutInfo audio channel = "+pid.getChannel());
					logger.info("applyMuxOutInfo audio oldpid = "+pid.getOld_pid());
					logger.info("applyMuxOutInfo audio newpid = "+pid.getNew_pid());
				}
				
			}
			// The whole list goes to the device, with argument 1, before the multiplexer command.
			chnMdlMultiplexIF.sendFilterPid43000TM(sendfilter_audio,1);
			// The multiplexer is set last, after the NIT and filters, and the bean then holds the
			// value read back from the device.
			sendMultiplexerInjunction();
			actionFlag=0;
			return "success";
		} else return "device dead";
	}

	/**
	 * Builds a new vector on each call and copies only the channel-1 entries of filterPids,
	 * leaving filterPids itself unchanged. getFilterInfos has already moved the first channel-1
	 * entry out into the audio PID, so that entry appears once, as audiopid, when the caller
	 * passes the bean's mapping.
	 */
	public Vector<AgentPIDInfoMapping> generatePidFilter_audio(AgentPIDInfoMapping audiopid,AgentPIDInfoMapping reCat)
	{
		Vector<AgentPIDInfoMapping>sendfilter_audio=new Vector<AgentPIDInfoMapping>();
		Vector<AgentPIDInfoMapping>asiPidFilter =new Vector<AgentPIDInfoMapping>();
		for (AgentPIDInfoMapping asipid : filterPids) {
			if(asipid.getChannel()==1)
				asiPidFilter.addElement(asipid);
			
		}
		sendfilter_audio.addElement(reCat);
		sendfilter_audio.addElement(audiopid);
		sendfilter_audio.addAll(asiPidFilter);
		return sendfilter_audio;
	}
	public String sinkQamOutInfo(int qamNumber,int iqInversion,String symbolRate,int modulation,String rfFrequency,String rfLevel) {
		
		if(agent.isAlive()) {
			actionFlag=1;
			// Only qamNumber and the three string fields are validated; iqInversion and modulation
			// are sent as given.
			String restr=((TM1302ValidateValue)validatePara).validateQamOutInfo(qamNumber,symbolRate,rfFrequency,rfLevel);
			if(!"success".equals(restr)) {
				actionFlag=0;
				return restr;
			}
			logger.info("QAM Number = "+qamNumber);
			logger.info("IQInversion = "+iqInversion);
			logger.info("symbolRate = "+symbolRate);
			logger.info("modulation = "+modulation);
			logger.info("rfFrequency = "+rfFrequency);
			logger.info("rfLevel = "+rfLevel);
			int sr=-1;
			int rfFreq=-1;
			int level=-1;
			try {
				sendIntegerToAgent(qamNumber, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sr=stringToInt(symbolRate);
				sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				rfFreq=stringToInt(rfFrequency);
				// RF frequency and level go to the 102.4 branch, which the COFDM setter uses too.
				sendIntegerToAgent(rfFreq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				level=stringToInt(rfLevel);
				sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
				
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag=0;
				return null;
			}
			// Copies into the QAM part of the first modulation output, with rfLevel stored as RF
			// attenuation, the field fillQamOutputInfo reads from the same OID. It needs a QAM
			// part, which getModulationOutputInfo creates only for output mode 1.
			QamOutputInfo qamOutputInfo=modulationOutputInfoBean.getModulationOutputInfos().get(0).getQamOutputInfo();
			qamOutputInfo.setConstellation(qamNumber);
			qamOutputInfo.setIqInversion(iqInversion);
			qamOutputInfo.setSymbolRate(sr);
			qamOutputInfo.setModulation(modulation);
			qamOutputInfo.setRfFrequency(rfFreq);
			qamOutputInfo.setRfAttenuation(level);
			actionFlag=0;
			return restr;
		} else return "device dead";
	}

	public String sinkCofdmOutInfo(int qamOrder, int bandWidths, int fec,
			int guardInterval, int modulation, String rfFrequency,
			String rfAttenuation, int iqInversion) {
		if(agent.isAlive()) {
			actionFlag=1;
			// Only the two string fields are validated. Several OIDs carry other meanings for QAM:
			// 102.3.2 takes FEC here but IQ inversion for QAM, and 102.3.3 takes bandwidth here
			// but symbol rate there.
			String restr=((TM1302ValidateValue)validatePara).validateCmOutInfo(rfFrequency,rfAttenuation);
			if(!"success".equals(restr)) {
				actionFlag=0;
				return restr;
			}
			int freq=-1;
			int rfAtten=-1;
			try {
				sendIntegerToAgent(qamOrder, "1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
				sendIntegerToAgent(bandWidths, "1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
				sendIntegerToAgent(fec, "1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
				sendIntegerToAgent(guardInterval, "1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
				sendIntegerToAgent(modulation, "1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
				sendIntegerToAgent(iqInversion, "1.3.6.1.4.1.1070.3.1.1.102.3.10.0");
				freq=stringToInt(rfFrequency);
				sendIntegerToAgent(freq, "1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
				rfAtten=stringToInt(rfAttenuation);
				sendIntegerToAgent(rfAtten, "1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag=0;
				return null;
			}
			// Needs the COFDM part of entry 0, which getModulationOutputInfo creates only for
			// output mode 2.
			CofdmOutputInfo cmOutputInfo=modulationOutputInfoBean.getModulationOutputInfos().get(0).getCofdmOutputInfo();
			cmOutputInfo.setQamOrder(qamOrder);
			cmOutputInfo.setBandWidths(bandWidths);
			cmOutputInfo.setFec(fec);
			cmOutputInfo.setGuardInterval(guardInterval);
			cmOutputInfo.setModulation(modulation);
			cmOutputInfo.setRfFrequency(freq);
			cmOutputInfo.setRfAttenuation(rfAtten);
			cmOutputInfo.setIqInversion(iqInversion);
			actionFlag=0;
			return restr;
		}
		else 
			return "device dead";
	}

	public String sinkSystemInfos(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		if(agent.isAlive()) {
			actionFlag=1;
			// Only the unit name is validated; the four IP strings are passed straight to
			// sendIPVariableToAgent.
			String restr=validatePara.validateSystemInfo(unitName);
			if(!"success".equals(restr)) {
				actionFlag=0;
				return restr;
			}
			logger.info("UnitName = "+unitName);
			logger.info("trap IP = "+trapIp);
			logger.info("SubnetMask = "+subnetMask);
			logger.info("Gateway = "+gateway);
			logger.info("deviceIP = "+deviceIp);
			try {
				// Trailing spaces are removed before sending, and the bean stores the trimmed
				// name.
				unitName=trimStringTrailingSpace(unitName);
				sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
				sendIPVariableToAgent(trapIp,"1.3.6.1.4.1.1070.3.1.1.9.0");
				sendIPVariableToAgent(subnetMask,"1.3.6.1.4.1.1070.3.1.1.8.0");
				sendIPVariableToAgent(gateway,"1.3.6.1.4.1.1070.3.1.1.6.0");
				sendIPVariableToAgent(deviceIp,"1.3.6.1.4.1.1070.3.1.1.7.0");
				
			} catch(Exception e) {
				e.printStackTrace();
				actionFlag=0;
				return null;
			}
			systemInfoBean.setUnitName(unitName);
			// updateUnitname and updateDeviceIP each run after their setter, so they act on the
			// new values.
			systemInfoBean.updateUnitname();
			systemInfoBean.setGateway(gateway);
			systemInfoBean.setDeviceIp(deviceIp);
			systemInfoBean.updateDeviceIP();
			systemInfoBean.setSubnetMask(subnetMask);
			systemInfoBean.setTrapIp(trapIp);
			actionFlag=0;
			return restr;
		} else return "device dead";
		
	}

	/**
	 * 重新从代理获值--输入选项
	 * 
	 * @return
	 * 
	 */
	public String refreshInputSource() {
		// Each refresh method follows the same pattern: check the agent, keep actionFlag at 1 over
		// one read group, and return "1" or "device dead".
		if(agent.isAlive()) {
			actionFlag=1;
			getInputSourceInfo();
			actionFlag=0;
			return "1";
		} else return "device dead";
	}

	/**
	 * 重新从代理获值--解调选项
	 * 
	 * @return
	 */
	public String refreshTunerInfo() {
		if(agent.isAlive()) {
			actionFlag=1;
			getInputTunerInfo();
			actionFlag=0;
			return "1";
		} else return "device dead";
	}

	/**
	 * 重新从代理获值--复用选项
	 * 
	 * @return
	 */
	public String refreshMuxInfo() {
		if(agent.isAlive()) {
			actionFlag=1;
			// In-programs are read first because initOutProgramInfo copies their tags onto the
			// output programs.
			initInProgramInfo();
			initOutProgramInfo();
			actionFlag=0;
			return "1";
		} else return "device dead";
	}

	/**
	 * 重新从代理获值--调制选项
	 * 
	 * @return
	 */
	public String refreshModulationInfo() {
		if(agent.isAlive()) {
			actionFlag=1;
			getModulationOutputInfo();
			actionFlag=0;
			return("1");
		} else return "device dead";
	}

	/**
	 * 重新从代理获值--系统选项
	 * 
	 * @return
	 */
	public String refreshSystemInfo() {
		if(agent.isAlive()) {
			actionFlag=1;
			getSystemInfo();
			actionFlag=0;
			return "1";
		} else return "device dead";
	}

	public String  defaultFactorySetting() {  
		logger.info("get 1300PM Default Infos");
		if(agent.isAlive()){
			actionFlag=1;
			// After the write and a 5 s wait, refreshAllData starts its thread and returns at
			// once, so actionFlag drops to 0 while the refreshes are still running; each refresh
			// sets the flag for itself.
			sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.12.0");
			sleep(5000);
			refreshAllData();
			actionFlag=0;
			return "complete";
		} else return "device dead";
	}

	/**
	 * Runs all refreshes on a background thread, with 500 ms pauses, so the UI thread is not
	 * blocked.
	 */
	protected void refreshAllData(){
		// Each refresh checks agent.isAlive itself; if the agent goes down partway through, the
		// remaining ones return "device dead" and those results are discarded.
		new Thread(new Runnable() {
			public void run() {
				//重新获取对应选项在做显示
				refreshInputSource();	sleep(500);
				refreshTunerInfo();		sleep(500);
				refreshModulationInfo();sleep(500);
				refreshSystemInfo();	sleep(500);
				refreshMuxInfo();		sleep(500);
			}
		}).start();
	}

	public String rebootDevice() { 
		logger.info("remote reboot"); 
		if(agent.isAlive()){
			actionFlag=1;
			// A single write; nothing is waited for or read back.
			sendIntegerToAgent(1,"1.3.6.1.4.1.1070.3.1.1.23.0");
			actionFlag=0;
			return "complete";
		} else return "device dead";
	}

	protected void getStatus(){
		// The whole poll is skipped while a user action holds actionFlag; otherwise the flag is
		// held for the reads and the 1 s pause after them. It needs entry 0 of the modulation
		// output list.
		if(actionFlag==0) {
			actionFlag=1;
			getStateBy();
			int modulationOutputMode=modulationOutputInfoBean.getModulationOutputInfos().get(0).getOutputMode();
			// Output mode 1 refreshes the QAM figures and 2 the COFDM figures; any other mode
			// refreshes only the input state.
			if(modulationOutputMode==1)//qam
				getQAMStatus();
			else if(modulationOutputMode==2)//cofdm
				getCMStatus();
			sleep(1000);
			actionFlag=0;
		}
	}

	private void getStateBy() {
		getAsiStateInfo();
		getTunerStateInfo();
	}

	private void getAsiStateInfo() {
		Vector<AsiInStateInfo> asiInStateInfos=stateInfoBean.getAsiInStateInfo();
		// With no list in the bean yet, a one-entry list for channel 0 is created; only entry 0 is
		// ever updated.
		if(asiInStateInfos==null){
			asiInStateInfos=new Vector<AsiInStateInfo>();
			AsiInStateInfo asiInStateInfo=new AsiInStateInfo();
			asiInStateInfo.setChannel(0);
			asiInStateInfos.addElement(asiInStateInfo);
		}
		// Writing 1 to 102.1.1 is the only difference from getTunerStateInfo, which writes 0 and
		// then reads the same two bit-rate OIDs, so each pair of reads has to follow its write.
		sendIntegerToAgent(1, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int asiTotalBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		System.err.println("asiTotalBitRate = "+asiTotalBitRate);
		int asiValidBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		System.err.println("asiValidBitRate = "+asiValidBitRate);
		// A valid rate above 200 counts as locked and both rates are kept; 200 or less reports
		// unlocked with both rates zeroed. Example: valid 150, total 38000 gives lock 0, total 0,
		// valid 0.
		if(asiValidBitRate>200)
		{
			asiInStateInfos.get(0).setLock(1);
			asiInStateInfos.get(0).setTotalBitRate(asiTotalBitRate);
			asiInStateInfos.get(0).setValidBitRate(asiValidBitRate);
		}
		else
		{
			asiInStateInfos.get(0).setLock(0);
			asiInStateInfos.get(0).setTotalBitRate(0);
			asiInStateInfos.get(0).setValidBitRate(0);
		}
		stateInfoBean.setAsiInStateInfo(asiInStateInfos);
		}

	private void getTunerStateInfo() {
		TunerInStateInfo tunerInStateInfo=stateInfoBean.getTunerInStateInfo();
		if(tunerInStateInfo==null)
		{
			tunerInStateInfo = new TunerInStateInfo();
		}
		
		sendIntegerToAgent(0, "1.3.6.1.4.1.1070.3.1.1.102.1.1.0");
		int tunerTotalBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.4.0");
		System.err.println("tunerTotalBitRate = "+tunerTotalBitRate);
		int tunerValidBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.3.0");
		System.err.println("tunerValidBitRate = "+tunerValidBitRate);
			if(tunerValidBitRate>200)
			{
				tunerInStateInfo.setLock(1);
				tunerInStateInfo.setTotalBitRate(tunerTotalBitRate);
				tunerInStateInfo.setValidBitRate(tunerValidBitRate);
				
			}
			else
			{
				tunerInStateInfo.setLock(0);
				tunerInStateInfo.setTotalBitRate(0);
				tunerInStateInfo.setValidBitRate(0);
			}

		// Stored back so that a state object created above reaches the bean.
		stateInfoBean.setTunerInStateInfo(tunerInStateInfo);
		
		
	}

	/**
	 * 获取输入源、复用方式和复用主通道
	 */
	private void getInputSourceInfo() {
		try {
			// Values are stored as read; no 4369/4112 mapping is applied to the multiplexer here.
			int inputSource=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
			muxInfoBean.setInputSource(inputSource);
			int multiplex=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			// 主通道选择
			int muxMainChannel=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.2.0");
			muxInfoBean.setMxMainChannel(muxMainChannel);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void getInputTunerInfo() {
		try {
			logger.info("Get 1300PM Input Info");
			TunerInputInfo tunerInputInfo=muxInfoBean.getTunerInputInfo();
			if(tunerInputInfo==null) {
				tunerInputInfo=new TunerInputInfo();
			}
			// This value chooses which sub-object is filled: 1 satellite, 2 cable, 3 terrestrial,
			// 65541 the Samsung S2 form; any other value stores only the type.
			int inputType=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.6.0");
			tunerInputInfo.setInputType(inputType);
			
			switch(inputType) {
			case 1: {
				// Existing sub-objects are reused and refilled, so the objects the setters later
				// update are the ones the bean holds.
				TunerSInputInfo tunerSInputInfo=tunerInputInfo.getTunerSInfo();
				if(tunerSInputInfo==null){
					tunerSInputInfo=new TunerSInputInfo();
				}
				getTunerSInputInfo(tunerSInputInfo);
				tunerInputInfo.setTunerSInfo(tunerSInputInfo);
				break;
			}
			case 2: {
				TunerCInputInfo tunerCInputInfo=tunerInputInfo.getTunerCInfo();
				if(tunerCInputInfo==null){
					tunerCInputInfo=new TunerCInputInfo();
				}
				getTunerCInputInfo(tunerCInputInfo);
				tunerInputInfo.setTunerCInfo(tunerCInputInfo);
				break;
			}
			case 3: {
				TunerTInputInfo tunerTInputInfo=tunerInputInfo.getTunerTInfo();
				if(tunerTInputInfo==null){
					tunerTInputInfo=new TunerTInputInfo();
				} 
				getTunerTInputInfo(tunerTInputInfo);
				tunerInputInfo.setTunerTInfo(tunerTInputInfo);
				break;
			}
			case 65541:{
				TunerS2SamsungInputInfo s2 = tunerInputInfo.getTunerS24SamsungInputInfo();
				if(s2 ==null) s2 = new TunerS2SamsungInputInfo();
				getTunerS2Samsung(s2);
				tunerInputInfo.setTunerS24SamsungInputInfo(s2);
				break;
			}
			default:
				break;
			}
			// Set even when the switch matched no case, so a created TunerInputInfo always reaches
			// the bean.
			muxInfoBean.setTunerInputInfo(tunerInputInfo);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void  getTunerSInputInfo(TunerSInputInfo tunerSInputInfo) {
		int intermediateFrequency=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int symbolRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		int lnbVoltage=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		int lnb22KHz=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		updateTunerSInputInfo(tunerSInputInfo,intermediateFrequency,symbolRate,lnbVoltage,lnb22KHz);
	}

	private void updateTunerSInputInfo(TunerSInputInfo tunerSInputInfo,int intermediateFrequency,int symbolRate,int lnbVoltage,int lnb22KHz){
		tunerSInputInfo.setLnbFrequency(intermediateFrequency);
		tunerSInputInfo.setSymbolRate(symbolRate);
		tunerSInputInfo.setLnbVoltage(lnbVoltage);
		tunerSInputInfo.setLnb22KHz(lnb22KHz);
	}

	/**
	 * Frequency is read from register 102.7.3 and symbol rate from register 102.7.2, as
	 * sinkTuner_CInputInfo writes them.
	 */
	private void getTunerCInputInfo(TunerCInputInfo tunerCInputInfo) {
		int constellation=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.1.0");
		int frequency=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.3.0");
		int symbolRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.7.2.0");
		updateTunerCInputInfo(tunerCInputInfo,constellation,frequency,symbolRate);
	}

	private void updateTunerCInputInfo(TunerCInputInfo tunerCInputInfo,int constellation,int frequency,int symbolRate) {
		tunerCInputInfo.setConstellation(constellation);
		tunerCInputInfo.setCableFrequency(frequency);
		tunerCInputInfo.setSymbolRate(symbolRate);
	}

	private void getTunerTInputInfo(TunerTInputInfo tunerTInputInfo) {
		int frequency=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int bandWidth=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		updateTunerTInputInfo(tunerTInputInfo,frequency,bandWidth);
	}

	private void getTunerS2Samsung(TunerS2SamsungInputInfo s2) {
		// 102.2.1 is stored as the satellite frequency and 102.2.5 as the LNB frequency, the same
		// pairing sinkInputHas_MainChannel_Tuner_S_Info uses: its satIF goes to 102.2.1 and its
		// tunerIF to 102.2.5.
		int interFreq1 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
		int sr1 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
		int sat1 = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
		int tunerPower = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
		int tuner22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		updateTunerS2InputInfo(s2, interFreq1, sr1, sat1, tunerPower, tuner22KHz);
		
	}

	private void updateTunerTInputInfo(TunerTInputInfo tunerTInputInfo,int frequency,int bandWidth) {
		tunerTInputInfo.setFrequency(frequency);
		tunerTInputInfo.setBandWidth(bandWidth);
	}
	private void updateTunerS2InputInfo(TunerS2SamsungInputInfo s2,int interFreq1,int sr1,int sat1,int tunerPower,int tuner22KHZ) {
		
		s2.setSatelliteFrequency(interFreq1);
		s2.setLnbFrequency(sat1);
		s2.setSymbolRate(sr1);
		s2.setLnbVoltage(tunerPower);
		s2.setLnb22KHz(tuner22KHZ);
		
	}

	public String sinkInputHas_MainChannel_Tuner_S_Info(
			String tunerIF, String satIF,
			String tunerSR, int tunerPower, int tuner22KHz) {
		// No liveness check, validation or actionFlag handling happens here; the strings are
		// parsed and sent directly, and a parse or send failure returns null after the earlier
		// writes have gone out.
		logger.info("tunerIF = "+tunerIF);
		logger.info("tunerSR = "+tunerSR);
		logger.info("tunerPower = "+tunerPower);
		logger.info("tuner22KHz = "+tuner22KHz);
		logger.info("satIF = "+satIF);
		//send to agent
		int interFreq=-1;
		int sr=-1;
		int sat=-1;
		try {
			interFreq=stringToInt(tunerIF);
			sat=stringToInt(satIF);
			sendIntegerToAgent(sat, "1.3.6.1.4.1.1070.3.1.1.102.2.1.0");
			sendIntegerToAgent(interFreq, "1.3.6.1.4.1.1070.3.1.1.102.2.5.0");
			sr=stringToInt(tunerSR);
			sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.102.2.2.0");
			sendIntegerToAgent(tunerPower, "1.3.6.1.4.1.1070.3.1.1.102.2.3.0");
			sendIntegerToAgent(tuner22KHz, "1.3.6.1.4.1.1070.3.1.1.102.2.4.0");
		} catch(Exception e) {
			e.printStackTrace();
			return null;
		}
		
	    TunerS2SamsungInputInfo info =new TunerS2SamsungInputInfo();
		info.setSatelliteFrequency(sat);
		info.setLnbFrequency(interFreq);
		info.setSymbolRate(sr);
		info.setLnbVoltage(tunerPower);
		info.setLnb22KHz(tuner22KHz);
		// On success the bean gets a new TunerInputInfo with only this S2 part set, replacing the
		// one getInputTunerInfo filled.
		TunerInputInfo tunerinfo= new TunerInputInfo();
		tunerinfo.setTunerS24SamsungInputInfo(info);
		muxInfoBean.setTunerInputInfo(tunerinfo);
		return "success";
	}
	private void initInProgramInfo() {
		clearInInfos();// 清除InInfo对象
		 
		SIModel si=null;
		int channel=-1;
		// The input source chooses the capture channel: 0 and 4 read channel 0, 1 reads channel 1,
		// and any other value captures nothing and leaves inProgramInfos as clearInInfos left it.
		int inputSource=muxInfoBean.getInputSource();
		switch(inputSource) {
		case 0:
			channel=0;
			si=chnMdlBuilder.initSiInModel(channel);// 过滤输入信号
			programDispose4GetIF.fillProgramInfos(channel,si,inProgramInfos,"In");// 填充即时ProgramInfos(SID,OldPN,Channel号等)
			break;
		case 1:
			channel=1;
			si=chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel,si,inProgramInfos,"In");
			break;
		case 4:
			//tuner + asi 情况
			channel=0;
			si=chnMdlBuilder.initSiInModel(channel);
			programDispose4GetIF.fillProgramInfos(channel,si,inProgramInfos,"In");// 过滤出即时Si的节目号
			break;
		default:
		}
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}

	private void initOutProgramInfo() {
		clearOutInfos();// 清除OutInfo内所有的即时对象
		clearOutTableHeaderInfos();// 清除outTableHeader队列里所有对象
		initOutTableHeaderInfos();// 把outTableHeader添加到队列里
		// Output SI for channel 1111 is captured after the header list is rebuilt. initMuxOutInfos
		// must come before the lookup below, because it creates the 1111 entry when the bean has
		// no list.
		SIModel si=chnMdlBuilder.initSiOutModel(1111);//capture data 1111
		initMuxOutInfos();
		Vector<ProgramListBean> outProgramInfos=null;
		Vector<MuxOutInfo> muxOutInfos=muxInfoBean.getMuxOutInfos();
		MuxOutInfo muxOutInfo=getMuxOutInfoBy(muxOutInfos,1111);
		MuxOutChnProgramInfo muxOutChnProgramInfo=muxOutInfo.getMuxOutChnProgramInfo();
		// Missing containers are created here so getMultiplexedProgramInfos finds a program list
		// in entry 0 to fill.
		if(muxOutChnProgramInfo==null)  {
			muxOutChnProgramInfo=new MuxOutChnProgramInfo(1111);
			muxOutInfo.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
		}
		if(muxOutChnProgramInfo.getOutProgramInfos()==null)  {
			outProgramInfos=new Vector<ProgramListBean>();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
		}
		((TM1302ProgramChoose)programChooseInfoIF).setMuxOutInfos(muxOutInfos);
		((TM1302ProgramChoose)programChooseInfoIF).setOutProgramInfos(outProgramInfos);
		getMultiplexedProgramInfos(si);
		muxInfoBean.setMuxOutInfos(muxOutInfos);
	}
	
	private void  clearOutInfos() {
		chnMdlBuilder.clearSiOut(1111);
	}// 清除OutInfo内所有的即时对象

	private void  clearOutTableHeaderInfos() {
		// Empties the header list in place, or creates it when null, so initOutTableHeaderInfos
		// always has a list to add to.
		if(muxOutTableHeaderInfos!=null)  muxOutTableHeaderInfos.removeAllElements();
		else {
			muxOutTableHeaderInfos=new Vector<MuxOutTableHeaderInfo>();
			muxOutTableHeaderInfos.removeAllElements();
		}
	}// 清除outTableHeader队列里所有对象

	private void  initOutTableHeaderInfos() {
		// After the clear, this leaves exactly one header, for 1111, both in the list and in
		// muxOutTableHeaderInfo.
		muxOutTableHeaderInfo=new MuxOutTableHeaderInfo(1111);
		muxOutTableHeaderInfos.addElement(muxOutTableHeaderInfo);
	}// 把outTableHeader添加到队列里


	private int getMultiplexedProgramInfos(SIModel si) {
		try{
			// Filters are read first: the old-PN lookup below needs filterPns, and the audio PID
			// and removeCat come from filterPids.
			getFilterInfos();
			logger.info("1300PM FilterPn's size = "+filterPns.size());
			programDispose4GetIF.fillProgramInfos(1111,si,muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos(),"Muxed");// 用输出Si填充复用后的节目列表
			logger.info("1300PM outProgramInfos's size = "+muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos().size());
			programDispose4GetIF.getOldPnFromFilter(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos(),filterPns);// 从filter队列里获取旧节目号
			//取得走单字段
			Map map=chnMdlBuilder.getStillList();
			for(ProgramListBean outProgramInfo:muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos()){
				int outChannel=outProgramInfo.getChannel();
				int outOldPn=outProgramInfo.getOld_programNumber();
				for(int j=0;j<map.size();j++){//如果走单表中有此pn，设stillTag
					if(map.containsKey(outOldPn)){
						System.out.println((map.containsKey(outOldPn)));
						outProgramInfo.setStillPictureTag(Integer.parseInt(map.get(outOldPn).toString()));
					}
				}
				// The tag comes from the in-program with the same channel and old PN, so
				// initInProgramInfo must run first; if several match, the last one wins.
				for(ProgramListBean inProgramInfo:inProgramInfos){//取得Tag字段
					int inChannel=inProgramInfo.getChannel();
					int inOldPn=inProgramInfo.getOld_programNumber();
					if(outChannel==inChannel&&outOldPn==inOldPn){
						int tag=inProgramInfo.getTag();
						outProgramInfo.setTag(tag);
					}
				}
			}
			muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().setOutProgramInfos(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
			// By now filterPids has lost its audio entry and has been trimmed by disposePidFilter.
			muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().setFilterPids(filterPids);// 把PID给Mux
			// showSDTInfos reads the same OID into the bean, and applySDTInfos uses whichever
			// value was stored last.
			int tsId=getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.3.0");
			muxInfoBean.setTsId(tsId);
			return 1;
		} catch(Exception e) {
			e.printStackTrace();
		}
		// 0 means an exception stopped the steps above, possibly after some of them had already
		// updated the bean.
		return 0;
	}

	private int getFilterInfos() {
		try{
			chnMdlBuilder.filterGeter1302TM(2);
			programDispose4GetIF.fillFilterPns(filterPns);
			programDispose4GetIF.fillFilterPids(filterPids);
			if(filterPids.size()!=0){
				// Each entry before the first channel-1 entry overwrites removeCat, so the last of
				// them decides: 1 only for a channel-0 mapping of 8191 to 8191, otherwise 0.
				// Example: [ch0 8191->8191, ch0 100->100, ch1 300->301] ends with removeCat 0 and
				// audio PID 300->301.
				for(AgentPIDInfoMapping pidInfo:filterPids){
					int channel=pidInfo.getChannel();
					if(channel==1){
						muxInfoBean.setAudioPid(pidInfo);
						logger.info("getFilterInfos  audiopid  channel = "+pidInfo.getChannel());
						logger.info("getFilterInfos  audiopid  old_pid = "+pidInfo.getOld_pid());
						logger.info("getFilterInfos  audiopid  new_pid = "+pidInfo.getNew_pid());
						// Breaking right after the removal is what keeps the for-each from failing
						// with ConcurrentModificationException on its next step.
						filterPids.removeElement(pidInfo);
						break;					
					}else{
						if(channel==0&&(pidInfo.getOld_pid()==8191)&&(pidInfo.getNew_pid()==8191)){
							muxInfoBean.setRemoveCat(1);
						}else{
							muxInfoBean.setRemoveCat(0);
						}
					}
				}
			}else{
				// An empty filter list gives the default audio mapping of channel 1, 8191 to 8191;
				// a non-empty list with no channel-1 entry leaves the previous audio PID in the
				// bean.
				AgentPIDInfoMapping audioPid=new AgentPIDInfoMapping();
				audioPid.setChannel(1);
				audioPid.setOld_pid(8191);
				audioPid.setNew_pid(8191);
				muxInfoBean.setAudioPid(audioPid);
			}
			// Trimming runs after the audio entry is taken out, so the audio mapping never stays
			// in the PID vector.
			disposePidFilter();
			logger.info("filterPids's size = "+filterPids.size());
			return 1;
		} catch(Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	private void disposePidFilter() {
		int size=filterPids.size();
		// Walking from the end keeps the indexes valid as elements are removed. Old PID 0, or 8191
		// and above, is dropped: 0, 8191 and 9000 go, 256 stays.
		for(int i=size-1;i>=0;i--){
			AgentPIDInfoMapping pidInfo=filterPids.get(i);
			int oldPid=pidInfo.getOld_pid();
			if(oldPid==8191||oldPid>8191||oldPid==0
				){
				filterPids.removeElement(pidInfo);
			}
		}
		// The input source is read fresh from the device, not from the bean: 0 keeps channel 0, 1
		// keeps channel 1, 4 keeps channels 1 and 0, and any other value skips the channel trim.
		int inputSource=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.1.2.0");
		switch(inputSource){
		case 0:
			dealPidBySource(0,-1);
			break;
		case 1:
			dealPidBySource(1,-1);
			break;
		case 4:
			dealPidBySource(1,0);
			break;
		default:
			break;
		}
	}

	private void dealPidBySource(int channel1,int channel2){
		int size=filterPids.size();
		for(int i=size-1;i>=0;i--){
			AgentPIDInfoMapping pidInfo=filterPids.get(i);
			int filterChannel=pidInfo.getChannel();
			// A channel2 of -1 means only channel1 survives; otherwise entries on either channel
			// stay.
			if(channel2==-1){
				if((filterChannel!=channel1)){
					filterPids.removeElement(pidInfo);
				}
			}else{
				if((filterChannel!=channel1)&&(filterChannel!=channel2)){
					filterPids.removeElement(pidInfo);
				}
			}
		}
	}

	/**
	 * Each call refills the first ModulationOutputInfo in the list, creating it only when the list
	 * is empty. Every reader only uses get(0), so a refresh updates the entry the UI shows.
	 */
	private void getModulationOutputInfo() {
		try {
			Vector<ModulationOutputInfo> modulationOutputInfos=modulationOutputInfoBean.getModulationOutputInfos();
			if(modulationOutputInfos==null) modulationOutputInfos=new Vector<ModulationOutputInfo>();
			ModulationOutputInfo modulationOutputInfo=modulationOutputInfos.isEmpty()?new ModulationOutputInfo():modulationOutputInfos.get(0);
			fillModulationOutputInfo(modulationOutputInfo);
			if(modulationOutputInfos.isEmpty()) modulationOutputInfos.add(modulationOutputInfo);
			modulationOutputInfoBean.setModulationOutputInfos(modulationOutputInfos);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private void fillModulationOutputInfo(ModulationOutputInfo modulationOutputInfo) {
		// 102.3.11 gives the output mode: 1 fills the QAM part and 2 the COFDM part, while other
		// modes only set the mode. Existing parts are reused, so the listeners updateReference
		// adds to them stay attached.
		int modulationType=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.11.0");
		modulationOutputInfo.setOutputMode(modulationType);
		switch(modulationType) {
		case 1: {
			QamOutputInfo qamOutputInfo=modulationOutputInfo.getQamOutputInfo();
			if(qamOutputInfo==null) {
				qamOutputInfo=new QamOutputInfo();
			}
			fillQamOutputInfo(qamOutputInfo);
			modulationOutputInfo.setQamOutputInfo(qamOutputInfo);
			break;
		}
		case 2: {
			CofdmOutputInfo cofdmOutputInfo=modulationOutputInfo.getCofdmOutputInfo();
			if(cofdmOutputInfo==null) {
				cofdmOutputInfo=new CofdmOutputInfo();
			}
			fillCmOutputInfo(cofdmOutputInfo);
			modulationOutputInfo.setCofdmOutputInfo(cofdmOutputInfo);
			break;
		}
		}
	}

	private void fillQamOutputInfo(QamOutputInfo qamOutputInfo) {
		int constellation=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int iqInversion=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int symbolRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int modulation=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int rfFrequency=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int rfAttenuation=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		// Package length is read only for the total-rate calculation and is not stored.
		int outPackageLength=getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		qamOutputInfo.setConstellation(constellation);
		qamOutputInfo.setIqInversion(iqInversion);
		qamOutputInfo.setSymbolRate(symbolRate);
		qamOutputInfo.setModulation(modulation);
		qamOutputInfo.setRfFrequency(rfFrequency);
		qamOutputInfo.setRfAttenuation(rfAttenuation);
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
	}

	private void getOutStatus4Qam(QamOutputInfo qamOutputInfo,int constellation,int symbolRate,int outPackageLength) {
		int qamStatus=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		qamOutputInfo.setStatus(qamStatus);
		// Only bit 0 of the package length reaches the rate formula: 3 gives 1 and 2 gives 0.
		outPackageLength=outPackageLength&0x00000001;
		Utility utility=Utility.getInstance();
		// The total rate is computed from the settings, while the valid rate is read from the
		// device.
		int totalBitRate=utility.OutputRate_C(constellation, symbolRate, outPackageLength);
		int ValidBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		qamOutputInfo.setTotalBitRate(totalBitRate);
		qamOutputInfo.setValidBitRate(ValidBitRate);
	}

	private void fillCmOutputInfo(CofdmOutputInfo cmOutputInfo) {

		int qamOrder=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.1.0");
		int bandWidths=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.3.0");
		int fec=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.2.0");
		int guardInterval=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.5.0");
		int modulation=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.4.0");
		int rfFrequency=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.1.0");
		int rfAttenuation=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.4.2.0");
		int iqInversion=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.10.0");

		cmOutputInfo.setQamOrder(qamOrder);
		cmOutputInfo.setBandWidths(bandWidths);
		cmOutputInfo.setFec(fec);
		cmOutputInfo.setGuardInterval(guardInterval);
		cmOutputInfo.setModulation(modulation);
		cmOutputInfo.setRfFrequency(rfFrequency);
		cmOutputInfo.setRfAttenuation(rfAttenuation);
		cmOutputInfo.setIqInversion(iqInversion);

		getOutStatus4COFDM(cmOutputInfo, bandWidths, qamOrder, fec,
				guardInterval);
	}

	private void getOutStatus4COFDM(CofdmOutputInfo cmOutputInfo,int bandWidths,int qamOrder,int fec,int guardInterval) {
		int cmStatus=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.6.0");
		cmOutputInfo.setStatus(cmStatus);
		Utility utility=Utility.getInstance();
		// The total COFDM rate comes from Utility using the four configuration values, while
		// status and valid rate are read from the device on each call.
		int totalBitRate=utility.OutputRate_T
		(bandWidths, qamOrder, fec, guardInterval);
		int validBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.3.8.0");
		System.err.println("T  out  totalBitRate = "+totalBitRate);
		System.err.println("T  out  validBitRate = "+validBitRate);
		cmOutputInfo.setTotalBitRate(totalBitRate);
		cmOutputInfo.setValidBitRate(validBitRate);
	}

	private void getCMStatus(){
		// Uses the configuration cached by the last fillCmOutputInfo, so between full refreshes
		// only status and rates change; it needs a COFDM part in entry 0.
		CofdmOutputInfo cofdmOutputInfo=modulationOutputInfoBean.getModulationOutputInfos().get(0).getCofdmOutputInfo();
		int bandWidths=cofdmOutputInfo.getBandWidths();
		int qamOrder=cofdmOutputInfo.getQamOrder();
		int fec=cofdmOutputInfo.getFec();
		int guardInterval=cofdmOutputInfo.getGuardInterval();
		getOutStatus4COFDM(cofdmOutputInfo, bandWidths, qamOrder, fec, guardInterval);
	}

	private void getQAMStatus(){
		// Constellation and symbol rate come from the cache, but package length is read again on
		// every poll.
		QamOutputInfo qamOutputInfo=modulationOutputInfoBean.getModulationOutputInfos().get(0).getQamOutputInfo();
		int constellation=qamOutputInfo.getConstellation();
		int symbolRate=qamOutputInfo.getSymbolRate();
		int outPackageLength=getIntParameterBy("1.3.6.1.4.1.1070.3.2.1.2.0");
		getOutStatus4Qam(qamOutputInfo, constellation, symbolRate, outPackageLength);
	}

	private void getSystemInfo() {
		try {
			logger.info("Get PM1300 System Info");
			// Device type comes from the agent object and the rest from string OIDs; an exception
			// stops the remaining reads and keeps the values already set.
			int deviceType=agent.getDeviceType();
			
			systemInfoBean.setDeviceType(deviceType);	
			String unitName=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			systemInfoBean.setUnitName(unitName);
			String serialNumber=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			systemInfoBean.setSerialNumber(serialNumber);
			String fpgaVersion=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			systemInfoBean.setFpgaVersion(fpgaVersion);
			String mcuVersion=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			systemInfoBean.setMcuVersion(mcuVersion);
			String deviceIp=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			systemInfoBean.setDeviceIp(deviceIp);
			String subnetMask=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			systemInfoBean.setSubnetMask(subnetMask);
			String gateway=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			systemInfoBean.setGateway(gateway);
			String macAddress=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			systemInfoBean.setMacAddress(macAddress);
			String trapIp=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			systemInfoBean.setTrapIp(trapIp);
		} catch(Exception e) {
			e.printStackTrace();
		}
	}


	private void updateOutProgramSids(Vector<ProgramListBean> outProgramInfos,Vector<AgentPNInfoMapping> pnFilters){
		// Programs with channel or old PN -1 are skipped. Each other program takes the new PN of
		// the first filter with the same channel and old PN. Example: channel 0, old PN 5 with
		// filter (0, 5 -> 12) gets new PN 12, and with no match it stays unchanged.
		for(ProgramListBean programInfo:outProgramInfos){
			int channel=programInfo.getChannel();
			int oldPn=programInfo.getOld_programNumber();
			if(channel==-1||oldPn==-1) continue;
			for(AgentPNInfoMapping filter:pnFilters){
				int chn=filter.getChannel();
				int oldFilterPn=filter.getOld_pn();
				if(channel==chn&&oldPn==oldFilterPn){
					int newFilterPn=filter.getNew_pn();
					programInfo.setNew_programNumber(newFilterPn);
					break;
				}
			}
		}
	}
	private int sendMultiplexerInjunction() {
		try {
			// Always writes 4369, waits 500 ms and stores what the device reports back, so the
			// bean shows the device's value even if it differs; returns -1 on failure.
			sendIntegerToAgent(4369, "1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			sleep(500);
			int multiplex=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.102.6.1.0");
			muxInfoBean.setMultiplexer(multiplex);
			return 1;
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}

	public void generateSiOut(Vector<ProgramListBean> outProgramInfos,int tsId){
		// Builds output SI for 1111 from the given programs and tsId, together with the current
		// filterPns.
		chnMdlMultiplexIF.getAgentChannelModel().generateSiOut(1111, outProgramInfos, tsId, filterPns);
	}

	public SIModel getSiOut(){
		// Output SI is looked up with the string key "1111".
		return chnMdlBuilder.getChannelModel().getSiOut("1111");
	}

	public HashMap<String,SIModel> getSiIns(){
		return chnMdlBuilder.getChannelModel().getSiIns();
	}

	public int acquierChannelNumber(){
		// Returns the input source value itself as the channel number, with no mapping: source 4
		// returns 4.
		return muxInfoBean.getInputSource();
	}

	public AgentChannelModel getChannelModel(){
		return chnMdlBuilder.getChannelModel();
	}

	public ChnMdlMultiplexIF getTranStrMultiplex(){
		return chnMdlMultiplexIF;
	}
	
	public TM1302SystemInfoBean getSystemInfoBean(){
		return (TM1302SystemInfoBean)this.systemInfoBean;
	}
	
	public TM1302ModulationOutputInfoBean getModulationOutputInfoBean() {
		return modulationOutputInfoBean;
	}
	public TM1302MuxInfoBean getMuxOutputInfoBean() {
		return muxInfoBean;
	}
	/**
	 * 
	 * 更新reference对象
	 */
	public void updateReference(){
		//初始化表格对象
		((TM1302ProgramChoose)programChooseInfoIF).setOutProgramInfos(muxInfoBean.getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
		// Points the program chooser at the current output list, then adds the modulation UI
		// listener to whichever part the output mode uses; this needs a refresh that created that
		// part and entry 0 of both lists.
		ModulationOutputInfo modulationOutputInfo=modulationOutputInfoBean.getModulationOutputInfos().get(0);
		PropertyChangeListener propertyChangeListener=(PropertyChangeListener)modulationOutputInfoBean.getUi();
		if(modulationOutputInfo.getOutputMode() == 2)//cofdm
			modulationOutputInfo.getCofdmOutputInfo().addPropertyChangeListener(propertyChangeListener);
		else if(modulationOutputInfo.getOutputMode() == 1)//qam
			modulationOutputInfo.getQamOutputInfo().addPropertyChangeListener(propertyChangeListener);
	}
	

	private void initMuxOutInfos(){
		
		Vector<MuxOutInfo> muxOutInfos=muxInfoBean.getMuxOutInfos();
		// Creates the list with one 1111 entry only when the bean has none; an existing list, even
		// an empty one, is kept.
		if(muxOutInfos==null){
			muxOutInfos=new Vector<MuxOutInfo>();
			MuxOutInfo muxOutInfo=new MuxOutInfo(1111);
			muxOutInfos.addElement(muxOutInfo);
			muxInfoBean.setMuxOutInfos(muxOutInfos);
		}
	}
	
	public long getAutoQueryPeriod() {
		// Returns the period setAutoQueryPeriods last stored, or the inherited default.
		return defaultQueryPeriod;
	}
}
