/*
 * Reads a device's settings and status over SNMP into a set of content beans, writes edited
 * settings back, and keeps two timer tasks polling the device. initBeans must run first: it builds
 * the channel-model builder, the beans, the program-list vectors and the helper objects that hold
 * those vectors by reference. getData then reads in a fixed order, because the board type, input
 * type and function selection read at the start decide which later reads run, and the input and
 * output program lists it builds feed the CI, decoder, filter and IP lists. The sink methods write
 * OIDs and update their bean only after every write returns without an exception; the refresh
 * methods re-read one area. Several of them set the inherited actionFlag to 1, which makes the
 * state poll skip its reads.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TSTableheaderInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerRSSI;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.CaTagDispose;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.IpMoreHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ProgramHandle4Get;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.ValidateP4001Values;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.IpOutMulticastHandle;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpMoreHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001P.tsdump.P4001ChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tools.Translate;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.swing.JOptionPane;

public class P4001ContentBeanProducer extends AgentContentBeanProducer {

	/**
	 * Created first in initBeans; it supplies multiplexIF and the input and output SI models that
	 * the program-list methods read and clear.
	 */
	private P4001ChnMdlBuilder chnMdlBuilder = null;
	private ChnMdlMultiplexIF multiplexIF = null;
	private ProgramDispose4GetIF programDispose4GetIF = null;
	private AgentPNInfoMapping pnInfo = null;
	private IpMoreHandleIF ipMoreHandleIF = null;
	
	private IpOutDvbInfo ipOutDvbInfo = null;
	private IpOutIptvInfo ipOutIptvInfo = null;
	private IpOutMulticastHandleIF ipOutMulticastHandleIF = null;
	private ProgramChooseInfoIF programChooseInfoIF = null;
	private ProgramDispose4EditIF programDispose4EditIF = null;
	private TunerRSSI tunerRssi = null;
	private CaTagDisposeIF caTagDisposeIF = null;
	
	private P4001StateInfoBean stateInfoBean = null;
	private P4001InputInfoBean inputInfoBean = null;
	private P4001CiOutputInfoBean ciOutputInfoBean = null;
	private P4001OutputInfoBean outputInfoBean = null;
	private P4001DecoderOutInfoBean decoderOutInfoBean = null;
	private P4001IpInfoBean ipInfoBean = null;
	private P4001FilterInfoBean filterInfoBean = null;
	private P4001MuxInfoBean muxInfoBean = null;
	private P4001SystemInfoBean systemInfoBean = null;
		
	/**
	 * Both polling tasks share the one Timer below; startAutoQuery stops both before scheduling
	 * new ones, so at most one of each is scheduled at a time.
	 */
	private AutoQueryTask task = null;
	private AutoQueryTask1 task1 = null;
	private Timer timer = new Timer();

	/**
	 * Held by reference in ProgramChoose, ProgramHandle4Edit and the mux bean, so it is emptied in
	 * place rather than replaced; updateReference points all of them at the vector the mux bean
	 * holds.
	 */
	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = null;

	/**
	 * Reassigned by most lookups below, so it only holds the entry found by the most recent call.
	 */
	private MuxOutChnProgramInfo muxOutChnProgramInfo = null;

	private Vector<MuxOutTableHeaderInfo> muxOutTableHeaderInfos = null;

	private MuxOutTableHeaderInfo muxOutTableHeaderInfo = null;
	
	/**
	 * Input programs of every input channel read, filled by initInProgramInfos or
	 * refreshMuxOutInfo; with type 1 the CI, decoder, filter and IP lists are copied from it
	 * instead of reread from SI.
	 */
	private Vector<ProgramListBean> inProgramInfos = null;
	private Vector<ProgramListBean> outProgramInfos = null;
	
	private Vector<ProgramListBean> ciProgramInfos = null;
	private Vector<ProgramListBean> decoderProgramInfos = null;
	private Vector<ProgramListBean> outIpInProgramInfos = null;
	private Vector<ProgramListBean> filterProgramInfos = null;	
	/**
	 * The output SI's programs listed under channel 4, refilled on each full output read; the
	 * decoder and IPTV lists use it when their source is 4.
	 */
	private Vector<ProgramListBean> tempOutProgramInfos = null;
	
	/**
	 * Working references to the lists inside the current output channel entry; getFilterTables
	 * fills whatever lists these fields point at, so they must be set before it runs.
	 */
	private Vector<AgentPNInfoMapping> filterPns = null;
	private Vector<AgentPNInfoMapping> usedPns = null;
	/**
	 * Program numbers of the two CI slots; getPns empties and refills them in place, so the CI
	 * bean keeps seeing the same objects.
	 */
	private Vector<AgentPNInfoMapping> slot1Pns = null;
	private Vector<AgentPNInfoMapping> slot2Pns = null;
	private Vector<AgentPNInfoMapping> allFilterPns = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	private Vector<AgentPIDInfoMapping> usedPids = null;
		
	/**
	 * -1 until initInProgramInfos reads the device; the values 0, 1 and 2 pick different paths in
	 * the input, state and IP reads.
	 */
	private int externalBoardType = -1;
	/**
	 * The values 1 to 5 and 65541 choose which tuner or DS3 settings and state are read; 4 also
	 * gates the DS3 output values.
	 */
	private int inputType = -1;
	/**
	 * 0 skips rebuilding the output lists, 1 enables the filter read, and 2 enables the mux read
	 * and the valid-bit-rate poll.
	 */
	private int functionSelection = -1;
	
	/**
	 * TS id passed to getIptvMulticastInfo for every IPTV channel written back; set from the IP
	 * output source's SI, or from the output header when that source is 4.
	 */
	private int iptvInTsId = -1;
	
	/**
	 * Poll period in seconds; startAutoQuery multiplies it by 1000, so the default of 30 gives
	 * 30000 ms.
	 */
	private long autoQuery = 30;
	
	/**
	 * Must run before any other method, since every later call uses the beans, vectors and helpers
	 * built here. The vectors are created before they are handed to ProgramChoose and
	 * ProgramHandle4Edit, which keep the reference, so later clears must happen in place to stay
	 * visible to them.
	 */
	public void initBeans(AgentDelegate agent){
		//初始化处理框图类
		this.chnMdlBuilder = new P4001ChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
		
		//初始化业务控制实现类
		this.multiplexIF = this.chnMdlBuilder.getChnMdlMultiplexIF();
		
		//初始化所有的Bean
		this.stateInfoBean = new P4001StateInfoBean(this);
		this.inputInfoBean = new P4001InputInfoBean(this);
		this.ciOutputInfoBean = new P4001CiOutputInfoBean(this);
		this.outputInfoBean = new P4001OutputInfoBean(this);
		this.decoderOutInfoBean = new P4001DecoderOutInfoBean(this);
		this.ipInfoBean = new P4001IpInfoBean(this);
		this.filterInfoBean = new P4001FilterInfoBean(this);
		this.muxInfoBean = new P4001MuxInfoBean(this);
		this.systemInfoBean = new P4001SystemInfoBean(this);
		this.systemInfoBean.setAgentId(agent.getId());
				
		this.agentContentModel = agent.getContentModel();
		//向contentModel中添加Bean
		this.agentContentModel.addBean(this.stateInfoBean);
		this.agentContentModel.addBean(this.inputInfoBean);
		this.agentContentModel.addBean(this.ciOutputInfoBean);
		this.agentContentModel.addBean(this.outputInfoBean);
		this.agentContentModel.addBean(this.decoderOutInfoBean);
		this.agentContentModel.addBean(this.ipInfoBean);
		this.agentContentModel.addBean(this.filterInfoBean);
		this.agentContentModel.addBean(this.muxInfoBean);
		this.agentContentModel.addBean(this.systemInfoBean);
		
		// validatePara is the inherited validator; every sink method casts it to
		// ValidateP4001Values, so it has to be that type.
		this.validatePara = new ValidateP4001Values();
		
		// These output vectors are created once; clearOutInfos empties them in place and only
		// updateReference swaps muxOutChnProgramInfos for another object.
		this.muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		this.muxOutTableHeaderInfos = new Vector<MuxOutTableHeaderInfo>();
		this.inProgramInfos = new Vector<ProgramListBean>();
		
		//初始化IpMore与Ip多播相关类
		this.ipOutDvbInfo = new IpOutDvbInfo();
		this.ipOutIptvInfo = new IpOutIptvInfo();
		// The multicast handler is given the same DVB and IPTV info objects that getIpOutDvbInfos
		// and getIpOutIptvInfos later fill through setters, so values read from the device show up
		// in it without another call.
		this.ipOutMulticastHandleIF = new IpOutMulticastHandle();
		((IpOutMulticastHandle)this.ipOutMulticastHandleIF).setIpOutDvbInfo(this.ipOutDvbInfo);
		((IpOutMulticastHandle)this.ipOutMulticastHandleIF).setIpOutIptvInfo(this.ipOutIptvInfo);
		// Used for every SI-to-program-list conversion and for the filter and used PN and PID
		// bookkeeping of the output channel.
		this.programDispose4GetIF = new ProgramHandle4Get();
		this.ipMoreHandleIF = new IpMoreHandle();
		
		//初始化节目选择类
		this.programChooseInfoIF = new ProgramChoose();
		((ProgramChoose)this.programChooseInfoIF).setMuxOutChnProgramInfos(this.muxOutChnProgramInfos);
		
		//初始化所有节目编辑类
		this.programDispose4EditIF = new ProgramHandle4Edit();
		((ProgramHandle4Edit)this.programDispose4EditIF).setMuxOutChnProgramInfos(this.muxOutChnProgramInfos);
		
		//初始化CaTag操作类
		this.caTagDisposeIF = new CaTagDispose();
		
		//初始化ci框图的额外信息
		this.slot1Pns = new Vector<AgentPNInfoMapping>();
		// The CI, filter, decoder and IP lists below are refilled in place by their readers;
		// filterPns, usedPns and the PID lists are not created here but taken from the output
		// channel entry or created when it has none.
		this.slot2Pns = new Vector<AgentPNInfoMapping>();	
		
		this.allFilterPns = new Vector<AgentPNInfoMapping>();
		
		this.ciProgramInfos = new Vector<ProgramListBean>();	
		
		this.decoderProgramInfos = new Vector<ProgramListBean>();
		
		this.outIpInProgramInfos = new Vector<ProgramListBean>();
		
		this.filterProgramInfos = new Vector<ProgramListBean>();		
		
		this.tempOutProgramInfos = new Vector<ProgramListBean>();
	}
	
	//重新从设备上读取数据
	public void getData(){
		// The order is fixed: initInProgramInfos reads board and input type, initOutProgramInfos
		// reads the function selection and fills tempOutProgramInfos, and each later read with
		// type 1 copies from those lists instead of rereading SI. Polling only starts once every
		// read has finished.
		logger.info("get data from 4001P");
		
		//获得Mux功能的所有的InProgramInfos
		this.initInProgramInfos();
		this.getDataTask.setStep(1);
		
		//获得所有的OutProgramInfos
		this.initOutProgramInfos();
		this.getDataTask.setStep(1);
		
		this.getStateInfo();
		this.getDataTask.setStep(1);
		
		this.getInputInfo();
		this.getDataTask.setStep(1);
		
		// Type 1 in these three calls: the CI, decoder and filter program lists are copied from
		// inProgramInfos, which is already filled at this point.
		this.getCiOutInfo(1);
		this.getDataTask.setStep(1);
		
		this.getOutputInfo();
		this.getDataTask.setStep(1);
		
		this.getDecoderOutInfo(1);
		this.getDataTask.setStep(1);
		
		this.getIpInfo();
		this.getDataTask.setStep(1);
		
		this.getFilterInfo(1);
		this.getDataTask.setStep(1);
		
		this.getMuxInfo();
		this.getDataTask.setStep(1);
		
		this.getSystemInfo();
		
		//初始化并启动自动查询流程
		this.startAutoQuery();
	}
	
	//获得Mux功能的所有的InProgramInfo
	private void initInProgramInfos(){
		//清空原有的InProgramInfo
		this.clearInInfos();
		
		// The TS header list is emptied here because initTSTableheaderInfo only adds entries the
		// list doesn't already contain.
		this.muxInfoBean.getInfo().clear();
		//获得外扩板卡信息
		this.externalBoardType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		
		//获得输入信道类型信息
		this.inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
		
		//获得Mux功能的所有的输入节目信息
		switch(this.externalBoardType){
		// Board type 2 reads four input channels, 0 and 1 read channels 0, 1 and 3; any other
		// value leaves inProgramInfos empty after the clear above.
		case 1:
			this.getInProgramInfos4NoIpIn();
			break;
		case 2:
			this.getInProgramInfos4HasIpIn();
			break;
		case 0:
			this.getInProgramInfos4NoIpIn();
			break;
		}
		
		//设置mux功能的所有输入节目信息
		this.muxInfoBean.setInProgramInfos(this.inProgramInfos);
	}
	
	//初始化OutProgramInfos
	private void initOutProgramInfos(){
		//初始化所有的OutProgramInfos
		this.functionSelection = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		// With selection 0 nothing here runs, setDataToMuxInfo is not called and the output lists
		// keep their previous contents, which are empty right after initBeans.
		if(this.functionSelection != 0){
			//清空原有的outProgramInfo与outTableHeaderInfo
			this.clearOutInfos();
							
			// The channel entry and header must exist before the filter and output read looks them
			// up, and disposeOutProgramInfos needs both the output list and inProgramInfos to be
			// filled.
			this.initOutChnProgramInfos();
			
			this.initOutTableHeaderInfos();
			
			this.getFilterAndOutProgramInfos();
			
			this.disposeOutProgramInfos();
			
			this.setDataToMuxInfo();
		}
	}
	
	//获得状态信息
	private void getStateInfo(){
		try{
			logger.info("get state info");
			
			//设置外扩板卡信息
			this.stateInfoBean.setExternalBoardType(this.externalBoardType);
			
			//设置输入信道类型信息
			this.stateInfoBean.setInputType(this.inputType);
			
			// Uses the two fields set by initInProgramInfos, so it must follow it; getStateBy
			// reads nothing while actionFlag is 1.
			this.getStateBy(this.externalBoardType,this.inputType);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//获得输入信道信息
	private void getInputInfo(){
		try{		
			// Reads the input type again and overwrites the field, so every later read in getData
			// uses this value.
			this.inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			this.inputInfoBean.setInputType(this.inputType);
			
			this.getTunerInInfoBy(this.inputType);		
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void getTunerInInfoBy(int inputType){
		// 1, 2 and 3 read the S, C and T tuner settings, 4 the DS3 setting, 5 and 65541 the two S2
		// variants; any other value reads nothing and the bean keeps its values.
		switch(inputType){
		case 1:
			this.getTunerSInInfo();			
			break;
		case 2:
			this.getTunerCInInfo();			
			break;
		case 3:
			this.getTunerTInInfo();			
			break;
		case 4:
			this.getDS3InInfo();
			break;
		case 5:
			this.getTunerS24BaiYiInInfo();
			break;
		case 65541:
			this.getTunerS24SamsungInInfo();
			break;
		}
	}
	
	//获得Tuner S信道的输入信息
	private void getTunerSInInfo(){
		logger.info("get tuner S info");
		//获得S Tuner信道LNB本振频率
		int sLnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");							
		this.inputInfoBean.setSLnbFrequency(sLnbFrequency);
	
		//获得S Tuner信道卫星频率
		int sFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		this.inputInfoBean.setSFrequency(sFrequency);
		
		//获得S Tuner信道符号率
		int sSymbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		this.inputInfoBean.setSSymbolRate(sSymbolRate);
	
		//获得S Tuner信道LNB电压
		int sLnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		this.inputInfoBean.setSLnbVoltage(sLnbVoltage);
			
		//获得S Tuner信道LNB-22Khz信息
		int sLnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		this.inputInfoBean.setSLnb22KHz(sLnb22KHz);
			
		//获得S Tuner信道是否使用DisEqc1.0信息
		int sDisEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		this.inputInfoBean.setSDisEqc(sDisEqc);
	}
		
	//获得Tuner C信道的输入信息
	private void getTunerCInInfo(){
		logger.info("get tuner C info");
		//获得C Tuner信道调制方式
		int cConstellation = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");							
		this.inputInfoBean.setCConstellation(cConstellation);
			
		//获得C Tuner信道频率
		int cFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		this.inputInfoBean.setCFrequency(cFrequency);
		
		//获得C Tuner信道符号率
		int cSymbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		this.inputInfoBean.setCSymbolRate(cSymbolRate);
	}
		
	//获得Tuner T信道的输入信息
	private void getTunerTInInfo(){
		logger.info("get tuner T info");
		//获得T Tuner信道频率
		int tFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");							
		this.inputInfoBean.setTFrequency(tFrequency);
			
		//获得T Tuner信道带宽
		int tBandWidth = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		this.inputInfoBean.setTBandWidth(tBandWidth);
	}
	
	//获得Tuner S2 4 百益 信道的输入信息
	private void getTunerS24BaiYiInInfo(){
		logger.info("get tuner S2 4 baiYi info");
		//获得S2 Tuner信道LNB本振频率
		int s2LnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");							
		this.inputInfoBean.setS2LnbFrequency(s2LnbFrequency);
		
		//获得S2 Tuner信道卫星频率
		int s2Frequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		this.inputInfoBean.setS2SatFrequency(s2Frequency);
		
		//获得S2 Tuner信道符号率
		int s2SymbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		this.inputInfoBean.setS2SymbolRate(s2SymbolRate);
	
		//获得S2 Tuner信道LNB电压
		int s2LnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		this.inputInfoBean.setS2LnbVoltage(s2LnbVoltage);
			
		//获得S2 Tuner信道LNB-22Khz信息
		int s2Lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		this.inputInfoBean.setS2Lnb22KHz(s2Lnb22KHz);
			
		//获得S2 Tuner信道是否使用DisEqc1.0信息
		int disEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		this.inputInfoBean.setS2DisEqc(disEqc);	
		
		//获得S2 Tuner信道解调模式
		int s2DemodulatorMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		this.inputInfoBean.setS2DemodulatorMode(s2DemodulatorMode);
		
		//获得S2 Tuner信道操作模式
		int s2OperationMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		this.inputInfoBean.setS2OperationMode(s2OperationMode);
		
		//获得S2 Tuner信道Pilot
		int s2Pilot = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		this.inputInfoBean.setS2Pilot(s2Pilot);
		
		//获得S2 Tuner信道Roll-Off因子
		int s2RollOffFactor = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		this.inputInfoBean.setS2RollOffFactor(s2RollOffFactor);
	}
	
	//获得Tuner S2 4 Samsung信道的输入信息
	private void getTunerS24SamsungInInfo(){
		// Reads the same first five S2 OIDs and the DisEqc OID as the BaiYi read, but not the
		// demodulator, operation mode, pilot or roll-off OIDs.
		logger.info("get s2 4 samsung info");
		//获得S2 samsung信道LNB本振频率
		int lnbFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");							
		this.inputInfoBean.setS2LnbFrequency(lnbFrequency);
		
		//获得S2 samsung信道卫星频率
		int satFrequency = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		this.inputInfoBean.setS2SatFrequency(satFrequency);
		
		//获得S2 samsung信道符号率
		int symbolRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		this.inputInfoBean.setS2SymbolRate(symbolRate);
	
		//获得S2 samsung信道LNB电压
		int lnbVoltage = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		this.inputInfoBean.setS2LnbVoltage(lnbVoltage);
			
		//获得S2 samsung信道LNB-22Khz信息
		int lnb22KHz = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		this.inputInfoBean.setS2Lnb22KHz(lnb22KHz);
			
		//获得S2 samsung信道是否使用DisEqc1.0信息
		int disEqc = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
		this.inputInfoBean.setS2DisEqc(disEqc);
	}
	
	//获得DS3信道的输入信息
	private void getDS3InInfo(){
		logger.info("get DS3 info");
		// The local inputType holds the DS3 sub-setting and shadows the field; the field is left
		// unchanged.
		int inputType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.2.2.1.0");
		this.inputInfoBean.setDs3InputType(inputType);		
	}
	
	//获得Ci功能的输出信息
	//type: 为1表示获得程序时，从In节目中抽出组装放入Vector中，然后通过节目选择程序设置给ciOutputInfoBean
	//	   为0表示获得程序时，先通过扩展字段去设备上获得，然后放入Vector中，然后通过节目选择程序设置给ciOutputInfoBean
	private void getCiOutInfo(int type){
		try{
			logger.info("get Ci info");
			
			//设置输入信道类型信息
			this.ciOutputInfoBean.setInputType(this.inputType);
		
			//设置外扩板卡信息
			this.ciOutputInfoBean.setExternalBoardType(this.externalBoardType);
			
			//设置功能选择信息
			this.ciOutputInfoBean.setFunctionSelection(this.functionSelection);
			
			//获得ci slot1信道所有的pn信息
			this.getPns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0", this.slot1Pns);		
			// getPns has already emptied and refilled slot1Pns in place when the bean receives it.
			logger.info("slot1Pns's size = " + this.slot1Pns.size());
			this.ciOutputInfoBean.setSlot1Pns(this.slot1Pns);
			
			//获得ci slot2信道所有的pn信息
			this.getPns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0", this.slot2Pns);		
			logger.info("slot2Pns's size = " + this.slot2Pns.size());
			this.ciOutputInfoBean.setSlot2Pns(this.slot2Pns);
			
			//获得ci slot1的名称
			String slot1Name = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			this.ciOutputInfoBean.setCiName1(slot1Name);
			
			//获得ci slot2的名称
			String slot2Name = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			this.ciOutputInfoBean.setCiName2(slot2Name);
			
			//获得ci信道源
			int ciSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			// The source is read before the program list is built; with type 1 the list always
			// holds the channel-3 entries of inProgramInfos, with type 0 it comes from the SI of
			// the channel ciSource names; other types build no list.
			this.ciOutputInfoBean.setCiSource(ciSource);
			
			//判断输入信道源，然后通过节目Pro对象组装成程序信息列表
			if(type == 1)
				this.fillCiProgramInfos(ciSource);
			else if(type == 0)
				this.getCiProgramInfos(ciSource);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//获得输出信道信息
	private void getOutputInfo(){
		try{
			logger.info("get output info");
			//设置外扩板卡信息
			this.outputInfoBean.setExternalBoardType(this.externalBoardType);
			
			//设置功能选择信息
			this.outputInfoBean.setFunctionSelection(this.functionSelection);
		
			//设置输入信道类型信息
			this.outputInfoBean.setInputType(this.inputType);
			
			//设置输出信道模式选择
			int outModeSelect = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.6.1.0");
			this.outputInfoBean.setModeSelect(outModeSelect);
			
			//获得ASI信道的信道源
			int asiSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			this.outputInfoBean.setAsiSource(asiSource);
			
			//获得ASI信道的packet长度
			int asiPackageLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
			this.outputInfoBean.setAsiPackageLength(asiPackageLength);
			
			//获得ASI2信道的信道源
			int asi2Source = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
			this.outputInfoBean.setAsi2Source(asi2Source);
			
			//获得ASI2信道的packet长度
			int asi2PackageLength = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
			this.outputInfoBean.setAsi2PackageLength(asi2PackageLength);
			
			//获得音频信道的did
			int audioDid = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
			this.outputInfoBean.setAudioDid(audioDid);
			
			//获得audio分离的音频数目
			int embedAudios = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
			this.outputInfoBean.setEmbedAudios(embedAudios);
			
			//获得DS3信道的信道源
			if(this.inputType == 4){
				// Read only for input type 4, so for other inputs the bean keeps whatever DS3
				// values it had.
				int ds3Source = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.3.2.1.0");
				this.outputInfoBean.setDs3Source(ds3Source);
				
				int ds3Protocol = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.1002.3.2.2.0");
				this.outputInfoBean.setDs3Protocol(ds3Protocol);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	

	//获得解码输出信道信息
	//type: 为1表示获得程序时，从In节目中抽出组装放入Vector中，然后通过节目选择程序设置给decoderOutInfoBean
	//	  为0表示获得程序时，先通过扩展字段去设备上获得，然后放入Vector中，然后通过节目选择程序设置给decoderOutInfoBean
	private void getDecoderOutInfo(int type){
		try{
			logger.info("get decoder out info");
			//设置外扩板卡信息
			this.decoderOutInfoBean.setExternalBoardType(this.externalBoardType);
			
			//设置功能选择信息
			this.decoderOutInfoBean.setFunctionSelection(this.functionSelection);
			
			//设置输入信道类型信息
			this.decoderOutInfoBean.setInputType(this.inputType);
			
			//获得解码器源	
			int decoderSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			
			// The source decides where the decoder program list comes from: type 1 copies
			// inProgramInfos entries for sources 0 to 3 or the temp output list for 4, type 0
			// reads that channel's SI.
			this.decoderOutInfoBean.setDecoderSource(decoderSource);
			
			//判断输入信道源，然后通过节目Pro对象组装成程序信息列表
			if(type == 1)
				this.fillDecoderProgramInfos(decoderSource);
			else if(type == 0)
				this.getDecoderProgramInfos(decoderSource);
			
			//获得解码器解码program
			int decoderProgramInfo = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			this.decoderOutInfoBean.setDecoderProgramInfo(decoderProgramInfo);
			
			//获得视频输出格式
			int videoStandard = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			this.decoderOutInfoBean.setVideoStandard(videoStandard);
			
			//获得视频显示模式
			int screen = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			this.decoderOutInfoBean.setScreen(screen);
			
			//获得字幕DVB语言
			String dvbSubtitleLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			this.decoderOutInfoBean.setDvbSubtitleLang(dvbSubtitleLang);
			
			//获得字幕EBU语言
			String ebuSubtitleLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			this.decoderOutInfoBean.setEbuSubtitleLang(ebuSubtitleLang);
			
			//获得字幕优先级
			int subtitlePriority = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			this.decoderOutInfoBean.setSubtitlePriority(subtitlePriority);
			
			//获得视频失败模式
			int videoFailMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			this.decoderOutInfoBean.setVideoFailMode(videoFailMode);
			
			//获得隐藏字幕
			int closeCaption = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			this.decoderOutInfoBean.setCloseCaption(closeCaption);
			
			//获得视频输出是否启动报警
			int videoOutAlarmEn = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
			this.decoderOutInfoBean.setVideoOutAlarmEn(videoOutAlarmEn);
			
			//获得视频VBI模式
			int videoVbiMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
			this.decoderOutInfoBean.setVideoVbiMode(videoVbiMode);
			
			//获得音频输出级别
			int audioLevel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			this.decoderOutInfoBean.setAudioLevel(audioLevel);
			
			//获得音频输出模式
			int audioMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			this.decoderOutInfoBean.setAudioMode(audioMode);
			
			//获得音频语言
			String audioLang = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			this.decoderOutInfoBean.setAudioLang(audioLang);
			
			//获得音频输出是否启动报警
			int audioOutAlarmEn = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
			this.decoderOutInfoBean.setAudioOutAlarmEn(audioOutAlarmEn);
			
			//获得biss模式
			int bissMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			this.decoderOutInfoBean.setBissMode(bissMode);
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//获得Ip功能的输出相关信息
	private void getIpInfo(){
		// Called with type 1 during getData, so the IP output program list is copied from lists
		// already read.
		try{			
			//设置外扩板卡信息
			this.ipInfoBean.setExternalBoardType(this.externalBoardType);
							
			//获得Ip信息
			this.getIpInfoBy(this.externalBoardType,1);	
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private void getIpInfoBy(int externalBoardType, int type){
		// Board type 2 reads the IP input settings and 1 the IP output settings; 0 and any other
		// value read nothing, so the IP bean keeps its earlier values.
		switch(externalBoardType){
		case 2:
			this.getIpInInfo();
			break;
		case 1:
			this.getIpMoreOutInfo(type);
			break;
	    }
	}
	
	//获得IpMore功能的相关信息
	private void getIpMoreOutInfo(int type){
		logger.info("get ip more out info");
		//设置功能选择信息
		this.ipInfoBean.setFunctionSelection(this.functionSelection);
		
		//设置输入信道类型信息
		this.ipInfoBean.setInputType(this.inputType);
		
		//获得ipMore源
		int outIpSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
		// The source and its program list come first because they set outIpInProgramInfos and
		// iptvInTsId, and getIpOutIptvInfos below builds the IPTV channel list from
		// outIpInProgramInfos.
		this.ipInfoBean.setOutIpSource(outIpSource);
		
		//判断输入信道源，然后通过节目Pro对象组装成程序信息列表
		if(type == 1)
			this.fillIptvInProgramInfos(outIpSource);
		else if(type == 0)
			this.getOutIpInProgramInfos(outIpSource);
		
		//获得OutMode
		int outIpMode = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
		this.ipInfoBean.setOutIpMode(outIpMode);
		
		//获得OutIpDvbInfo
		this.getIpOutDvbInfos();
		// getIpOutDvbInfos updates the object already held by the multicast handler, so the bean
		// and the handler share the same values.
		this.ipInfoBean.setIpOutDvbInfo(this.ipOutDvbInfo);
		
		// sMaxChannel bounds how many per-channel entries are read below; cMaxChannel is only
		// stored and later decides how many entries sendIptvInfo writes back.
		int sMaxChannel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");		
		int cMaxChannel = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");		
		//获得OutIpIptvInfo
		this.getIpOutIptvInfos(sMaxChannel,cMaxChannel);
		this.ipInfoBean.setIpOutIptvInfo(this.ipOutIptvInfo);
		
		//获得流IP
		String outStreamIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
		this.ipInfoBean.setOutStreamIp(outStreamIp);

		//获得OutTppu(每包携带的ts包个数)
		int outTppu = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.4.0");			
		this.ipInfoBean.setOutTppu(outTppu);
			
		//获得OutTtl
		int outTtl = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
		this.ipInfoBean.setOutTtl(outTtl);
		
		//获得流子网掩码
		String outStreamNetmask = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
		this.ipInfoBean.setOutStreamNetmask(outStreamNetmask);
	
		//获得流网关
		String outStreamGateway = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
		this.ipInfoBean.setOutStreamGateway(outStreamGateway);
		
		//获得流MAC地址
		String outStreamMac = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.8.0");
		this.ipInfoBean.setOutStreamMac(outStreamMac);
		
		//获得网络协议
		int outProtocol = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.10.0");			
		this.ipInfoBean.setOutProtocol(outProtocol);
			
		//获得网络Tos
		int outTos = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
		this.ipInfoBean.setOutTos(outTos);
		
		//获得网关Mac
		String outGatewayMac = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
		this.ipInfoBean.setOutGatewayMac(outGatewayMac);
	}
	
	//获得Ip功能的相关信息
	private void getIpInInfo(){
		logger.info("get ip in info");
		//获得流IP
		String inStreamIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
		this.ipInfoBean.setInStreamIp(inStreamIp);
		//获得子网掩码
		String inStreamNetmask = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
		this.ipInfoBean.setInStreamNetmask(inStreamNetmask);
		//获得网关		
		String inStreamGateway = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
		this.ipInfoBean.setInStreamGateway(inStreamGateway);
		//获得Mac
		String inStreamMac = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
		this.ipInfoBean.setInStreamMac(inStreamMac);
		//获得多播地址
		String inMulticastIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
		this.ipInfoBean.setInMulticastIp(inMulticastIp);
		//获得多播端口
		int inMulticastUp = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
		this.ipInfoBean.setInMulticastUp(inMulticastUp);
		//获得协议版本
		int inProtocol = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
		this.ipInfoBean.setInProtocol(inProtocol);
		//获得输出平滑
		int inOutputSmoothing = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
		this.ipInfoBean.setInOutputSmoothing(inOutputSmoothing);
		//获得码速率
		int inTsBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		this.ipInfoBean.setInTsBitRate(inTsBitRate);
	}
	
	//获得过滤输出信道信息
	//type: 为1表示获得程序时，从In节目中抽出组装放入Vector中，然后通过节目选择程序设置给filterInfoBean
	//	  为0表示获得程序时，先通过扩展字段去设备上获得，然后放入Vector中，然后通过节目选择程序设置给filterInfoBean
	private void getFilterInfo(int type){
		try{
			//设置功能选择信息
			this.filterInfoBean.setFunctionSelection(this.functionSelection);
			// The bean always receives the selection; the filter values are read only when it is 1
			// and otherwise keep their earlier contents.
			if(this.functionSelection == 1){
				logger.info("get filter info");
				//设置外扩板卡信息
				this.filterInfoBean.setExternalBoardType(this.externalBoardType);
									
				//设置输入信道类型信息
				this.filterInfoBean.setInputType(this.inputType);
								
				//获得过滤信道所有的pn信息
				this.getPns("1.3.6.1.4.1.1070.3.1.1.104.16.2.0", this.allFilterPns);		
				// getPns has refilled allFilterPns in place before it goes to the bean.
				logger.info("allFilterPns's size = " + this.allFilterPns.size());
				this.filterInfoBean.setFilterPns(this.allFilterPns);	
					
				//是否启用过滤
				int filterSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
				this.filterInfoBean.setFilterSwitch(filterSwitch);
					
				//设置过滤输出
				int filterOutBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
				this.filterInfoBean.setFilterOutBitRate(filterOutBitRate);
					
				//获得过滤功能的输入源
				int filterSource = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
				// The source is read after the other filter values because it picks where the
				// program list comes from.
				this.filterInfoBean.setFilterSource(filterSource);					
				
				//判断过滤功能的输入信息，然后通过节目Pro对象组装成程序信息列表
				if(type == 1)							
					this.fillFilterProgramInfos(filterSource);
				else if(type == 0)
					this.getFilterProgramInfos(filterSource);				
			}
									
		}catch(Exception e){						
			e.printStackTrace();
		}
	}
	
	//获得Mux信道信息
	private void getMuxInfo(){
		try{
			//设置功能选择信息
			this.muxInfoBean.setFunctionSelection(this.functionSelection);
			// Only selection 2 reads the mux values; otherwise the mux bean keeps what it had
			// apart from the selection itself.
			if(this.functionSelection == 2){
				logger.info("get mux info");
				//设置外扩板卡信息
				this.muxInfoBean.setExternalBoardType(this.externalBoardType);
									
				//设置输入信道类型信息
				this.muxInfoBean.setInputType(this.inputType);
								
				//是否启用复用
				int muxSwitch = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
				this.muxInfoBean.setMuxSwitch(muxSwitch);				
				//复用出来的TSId
				int tsId = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
				this.muxInfoBean.setTsId(tsId);							
				//复用输出
				int outBitRate = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
				this.muxInfoBean.setOutBitRate(outBitRate);
				
				// The same read runs periodically in AutoQueryTask while the selection is 2.
				this.getMuxOutValidBitRate();
							
			}						
		}catch(Exception e){						
			e.printStackTrace();
		}
	}
	
	//获得系统信息
	private void getSystemInfo(){
		// No guard on the function selection or actionFlag, so it reads the system OIDs every time
		// it is called.
		try{
			logger.info("get system info");
							
			//设置设备类型
			int deviceType = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.13.0");
			this.systemInfoBean.setDeviceType(deviceType);
						
			//设置设备名称
			String unitName = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			this.systemInfoBean.setUnitName(unitName);
			
			//设置序列号
			String serialNumber = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			this.systemInfoBean.setSerialNumber(serialNumber);
			
			//设置FPGA版本
			String fpgaVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
			this.systemInfoBean.setFpgaVersion(fpgaVersion);
						
			//设置MCU版本
			String mcuVersion = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
			this.systemInfoBean.setMcuVersion(mcuVersion);
			
			//设置MAC地址
			String macAddress = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
			this.systemInfoBean.setMacAddress(macAddress);
			
			//设置网关
			String gateway = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
			this.systemInfoBean.setGateway(gateway);
						
			//设置设备IP
			String deviceIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
			this.systemInfoBean.setDeviceIp(deviceIp);
			
			//设置子网掩码
			String subnetMask = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
			this.systemInfoBean.setSubnetMask(subnetMask);
			
			//设置Trap地址
			String trapIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
			this.systemInfoBean.setTrapIp(trapIp);
		}catch(Exception e){						
			e.printStackTrace();
		}
	}
	
	//Tuner S信道输入信息设置
	public String sinkTuner_SInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc) {
		//校验输入数据
		String result = ((ValidateP4001Values)this.validatePara).validateTuner_SInfo(lnbFrequency, satFrequency, symbolRate);
		// Validation runs before any write; a non-success message is returned unchanged and
		// nothing is sent.
		if(!"success".equals(result))
			return result;
				
		logger.info("lnbFrequency = " + lnbFrequency);
		logger.info("satFrequency = " + satFrequency);
		logger.info("symbolRate = " + symbolRate);
		logger.info("lnbVoltage = " + lnbVoltage);
		logger.info("lnb22KHz = " + lnb22KHz);
		logger.info("disEqc = " + disEqc);
		
		// A null string skips its write and leaves -1 here, and the bean is still given -1; a null
		// lnbFrequency, for instance, stores an LNB frequency of -1 while nothing new is written
		// to the device.
		int sLnbFrequency = -1;
		int sSatFrequency = -1;
		int sSymbolRate = -1;
		try{
			//发送SNMP消息
			if(lnbFrequency != null){
				sLnbFrequency = this.stringToInt(lnbFrequency);
				this.sendIntegerToAgent(sLnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
			}
			if(satFrequency != null){
				sSatFrequency = this.stringToInt(satFrequency);
				this.sendIntegerToAgent(sSatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
			}
			if(symbolRate != null){
				sSymbolRate = this.stringToInt(symbolRate);
				this.sendIntegerToAgent(sSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
			}
	
			// These three int values are always sent, after the optional string-derived ones.
			this.sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
			this.sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
			this.sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		}catch(Exception e){
			// Any failed parse or write ends here: earlier writes may already have been sent, but
			// the bean is not updated and null is returned.
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.inputInfoBean.setSLnbFrequency(sLnbFrequency);
		this.inputInfoBean.setSFrequency(sSatFrequency);
		this.inputInfoBean.setSSymbolRate(sSymbolRate);
		this.inputInfoBean.setSLnbVoltage(lnbVoltage);
		this.inputInfoBean.setSLnb22KHz(lnb22KHz);
		this.inputInfoBean.setSDisEqc(disEqc);
		
		return result;
	}
	
	//Tuner C信道输入信息设置
	public String sinkTuner_CInputInfo(int constellation, String frequency,
			String symbolRate) {
		//校验输入数据
		String result = ((ValidateP4001Values)this.validatePara).validateTuner_CInfo(frequency, symbolRate);
		if(!"success".equals(result))
			return result;
				
		logger.info("constellation = " + constellation);
		logger.info("frequency = " + frequency);
		logger.info("symbolRate = " + symbolRate);
		
		int cFrequency = -1;
		int cSymbolRate = -1;
		try{
			//发送SNMP消息
			this.sendIntegerToAgent(constellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
			if(frequency != null){
				cFrequency = this.stringToInt(frequency);
				this.sendIntegerToAgent(cFrequency, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
			}
			if(symbolRate != null){
				cSymbolRate = this.stringToInt(symbolRate);
				this.sendIntegerToAgent(cSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.inputInfoBean.setCConstellation(constellation);
		this.inputInfoBean.setCFrequency(cFrequency);
		this.inputInfoBean.setCSymbolRate(cSymbolRate);
		
		return result;
	}
	
	//Tuner T信道输入信息设置
	public String sinkTuner_TInputInfo(String frequency, int bandWidth) {
		//校验输入数据
		String result = ((ValidateP4001Values)this.validatePara).validateTuner_TInfo(frequency);
		if(!"success".equals(result))
			return result;
		
		logger.info("frequency = " + frequency);
		logger.info("bandWidth = " + bandWidth);
		
		// Stays -1 and is stored as -1 when frequency is null; the bandwidth is sent either way.
		int tFrequency = -1;
		try{
			//发送SNMP消息
			if(frequency != null){
				tFrequency = this.stringToInt(frequency);
				this.sendIntegerToAgent(tFrequency, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
			}
			this.sendIntegerToAgent(bandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.inputInfoBean.setTFrequency(tFrequency);
		this.inputInfoBean.setTBandWidth(bandWidth);
			
		return result;
	}
	
	//Tuner S24Baiyi信道输入信息设置
	public String sinkTuner_S24BaiYiInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc, int demodulatorMode, int operationMode,
			int pilot, int rollOffFactor) {
		//校验输入数据
		String result = ((ValidateP4001Values)this.validatePara).validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);
		if(!"success".equals(result))
			return result;
				
		logger.info("lnbFrequency = " + lnbFrequency);
		logger.info("satfrequency = " + satFrequency);
		logger.info("symbolRate = " + symbolRate);
		logger.info("lnbVoltage = " + lnbVoltage);
		logger.info("lnb22KHz = " + lnb22KHz);
		logger.info("disEqc = " + disEqc);
		logger.info("demodulatorMode = " + demodulatorMode);
		logger.info("operationMode = " + operationMode);
		logger.info("pilot = " + pilot);
		logger.info("rollOffFactor = " + rollOffFactor);
		
		int s2LnbFrequency = -1;
		int s2SatFrequency = -1;
		int s2SymbolRate = -1;
		try{
			//发送SNMP消息
			if(lnbFrequency != null){
				s2LnbFrequency = this.stringToInt(lnbFrequency);
				this.sendIntegerToAgent(s2LnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
			}
			if(satFrequency != null){
				s2SatFrequency = this.stringToInt(satFrequency);
				this.sendIntegerToAgent(s2SatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
			}
			if(symbolRate != null){
				s2SymbolRate = this.stringToInt(symbolRate);
				this.sendIntegerToAgent(s2SymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
			}
	
			this.sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
			this.sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
			this.sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");
			
			this.sendIntegerToAgent(demodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
			//如果解调模式为DVB-S2,则向mib表中传入操作模式,pilot,roll-off
			if(demodulatorMode == 1){
				// With any other demodulator mode these three are neither sent nor stored, so the
				// bean keeps its earlier values for them.
				this.sendIntegerToAgent(operationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
				this.sendIntegerToAgent(pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
				this.sendIntegerToAgent(rollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.inputInfoBean.setS2LnbFrequency(s2LnbFrequency);
		this.inputInfoBean.setS2SatFrequency(s2SatFrequency);
		this.inputInfoBean.setS2SymbolRate(s2SymbolRate);
		this.inputInfoBean.setS2LnbVoltage(lnbVoltage);
		this.inputInfoBean.setS2Lnb22KHz(lnb22KHz);
		this.inputInfoBean.setS2DisEqc(disEqc);
		this.inputInfoBean.setS2DemodulatorMode(demodulatorMode);
		//如果解调模式为DVB-S2,则更新操作模式,pilot,roll-off
		if(demodulatorMode == 1){
			this.inputInfoBean.setS2OperationMode(operationMode);
			this.inputInfoBean.setS2Pilot(pilot);
			this.inputInfoBean.setS2RollOffFactor(rollOffFactor);
		}	
		return result;
	}
	
	//Tuner S24Samsung信道输入信息设置
	public String sinkTuner_S24SamsungInputInfo(String lnbFrequency,
			String satFrequency, String symbolRate, int lnbVoltage,
			int lnb22KHz, int disEqc) {
		//校验输入数据
		String result = ((ValidateP4001Values)this.validatePara).validateTuner_S2Info(lnbFrequency, satFrequency, symbolRate);
		if(!"success".equals(result))
			return result;
				
		logger.info("lnbFrequency = " + lnbFrequency);
		logger.info("satfrequency = " + satFrequency);
		logger.info("symbolRate = " + symbolRate);
		logger.info("lnbVoltage = " + lnbVoltage);
		logger.info("lnb22KHz = " + lnb22KHz);
		logger.info("disEqc = " + disEqc);
		
		int s2LnbFrequency = -1;
		int s2SatFrequency = -1;
		int s2SymbolRate = -1;
		try{
			//发送SNMP消息
			if(lnbFrequency != null){
				s2LnbFrequency = this.stringToInt(lnbFrequency);
				this.sendIntegerToAgent(s2LnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
			}
			if(satFrequency != null){
				s2SatFrequency = this.stringToInt(satFrequency);
				this.sendIntegerToAgent(s2SatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
			}
			if(symbolRate != null){
				s2SymbolRate = this.stringToInt(symbolRate);
				this.sendIntegerToAgent(s2SymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
			}
	
			this.sendIntegerToAgent(lnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
			this.sendIntegerToAgent(lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
			this.sendIntegerToAgent(disEqc, "1.3.6.1.4.1.1070.3.1.1.104.14.10.0");			
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.inputInfoBean.setS2LnbFrequency(s2LnbFrequency);
		this.inputInfoBean.setS2SatFrequency(s2SatFrequency);
		this.inputInfoBean.setS2SymbolRate(s2SymbolRate);
		this.inputInfoBean.setS2LnbVoltage(lnbVoltage);
		this.inputInfoBean.setS2Lnb22KHz(lnb22KHz);
		this.inputInfoBean.setS2DisEqc(disEqc);
		return result;
	}
	
	//DS3信道输入信息设置
	public String sinkDS3InputInfo(int inputType){
		try{
			// No validation: the value is sent as given, and the bean is updated only if the write
			// returns normally.
			this.sendIntegerToAgent(inputType, "1.3.6.1.4.1.1070.3.1.1.1002.2.2.1.0");
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.inputInfoBean.setDs3InputType(inputType);
		return "success";
	}
	
	//Ci输出信息设置
	public String sinkCiOutInfo(int ciSource, byte[] slot1Pns, byte[] slot2Pns) {
		logger.info("ciSource = " + ciSource);
		logger.info("slot1Pns.length = " + (slot1Pns != null ? slot1Pns.length : 0));
		logger.info("slot2Pns.length = " + (slot2Pns != null ? slot2Pns.length : 0));
				
		try{
			//发送SNMP消息
			this.sendIntegerToAgent(ciSource, "1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			// A null slot array skips its write; only the source is stored in the bean, and the
			// slot lists are picked up again by refreshCiOutInfo.
			if(slot1Pns != null)
				this.sendByteArrayToAgent(slot1Pns, "1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
			if(slot2Pns != null)
				this.sendByteArrayToAgent(slot2Pns, "1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.ciOutputInfoBean.setCiSource(ciSource);
		
		return "success";
	}

	//输出信道信息设置
	public String sinkOutputInfo(int asiSource, int asiPackageLength,
			int modeSelect, int asi2Source, int asi2PackageLength,
			int audioDid, int embAudios, int ds3Source, int ds3Protocol) {				
		try{
			//发送SNMP消息
			this.sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			this.sendIntegerToAgent(asiPackageLength, "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
			
			this.sendIntegerToAgent(modeSelect, "1.3.6.1.4.1.1070.3.1.1.104.6.1.0");
			// Mode 1 writes the second ASI output, mode 2 the audio values; any other mode writes
			// neither and those arguments are ignored, both here and in the bean update.
			if(modeSelect == 1){
				this.sendIntegerToAgent(asi2Source, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
				this.sendIntegerToAgent(asi2PackageLength, "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
			}else if(modeSelect == 2){
				this.sendIntegerToAgent(audioDid, "1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
				this.sendIntegerToAgent(embAudios, "1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
			}
			
			//DS3输出参数设置
			if(this.inputType == 4){
				// The DS3 gate uses the stored inputType field, not an argument, so it follows the
				// input type last read from the device.
				this.sendIntegerToAgent(ds3Source, "1.3.6.1.4.1.1070.3.1.1.1002.3.2.1.0");
				this.sendIntegerToAgent(ds3Protocol, "1.3.6.1.4.1.1070.3.1.1.1002.3.2.2.0");
			}
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.outputInfoBean.setAsiSource(asiSource);
		this.outputInfoBean.setAsiPackageLength(asiPackageLength);
		
		this.outputInfoBean.setModeSelect(modeSelect);
		if(modeSelect == 1){
			this.outputInfoBean.setAsi2Source(asi2Source);
			this.outputInfoBean.setAsi2PackageLength(asi2PackageLength);
		}else if(modeSelect == 2){
			this.outputInfoBean.setAudioDid(audioDid);
			this.outputInfoBean.setEmbedAudios(embAudios);
		}
		
		//DS3输出参数更新
		if(this.inputType == 4){
			this.outputInfoBean.setDs3Source(ds3Source);
			this.outputInfoBean.setDs3Protocol(ds3Protocol);
		}	
		
		return "success";
	}
	
	//解码输出信息设置
	public String sinkDecoderOutInfo(int decoderSource, int decoderProgram,
			int videoStandard, int videoScreen, String dvbSubtitleLang,
			String ebuSubtitleLang, int subtitlePriority, int videoFailMode,
			int closeCaption, int videoOutAlarmEn, int videoVbiMode,
			String audioLevel, int audioMode, String audioLang,
			int audioOutAlarmEn, int bissMode, String biss1Key,
			String bissEId, String bissEKey) {
		//非法字符验证
		String result = ((ValidateP4001Values)this.validatePara).validateDecoderOutputInfo(dvbSubtitleLang, ebuSubtitleLang, audioLevel, audioLang, bissMode, biss1Key, bissEId, bissEKey);
		if(!"success".equals(result))
			return result;
		// Stays -1 when audioLevel is null, and that -1 is still stored as the bean's audio level.
		int level = -1;	
		try{
			//发送SNMP消息
			this.sendIntegerToAgent(decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			this.sendIntegerToAgent(decoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			this.sendIntegerToAgent(videoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			this.sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			if(dvbSubtitleLang != null)
				this.sendStringVariableToAgent(dvbSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			if(ebuSubtitleLang != null)
				this.sendStringVariableToAgent(ebuSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			this.sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			this.sendIntegerToAgent(videoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			this.sendIntegerToAgent(closeCaption, "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			this.sendIntegerToAgent(videoOutAlarmEn, "1.3.6.1.4.1.1070.3.1.1.104.9.2.10.0");
			this.sendIntegerToAgent(videoVbiMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.11.0");
			if(audioLevel != null)
			{
				level = this.stringToInt(audioLevel);
				this.sendIntegerToAgent(level, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			}
			this.sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			if(audioLang != null)
				this.sendStringVariableToAgent(audioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			this.sendIntegerToAgent(audioOutAlarmEn, "1.3.6.1.4.1.1070.3.1.1.104.9.3.4.0");
			// bissMode -1 skips every BISS write; 1 sends only the BISS-1 key, 2 the BISS-E key
			// and then its id, each only when not null. The bean still receives the mode, even -1.
			if(bissMode != -1){
				this.sendIntegerToAgent(bissMode, "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
				if(bissMode == 1){
					if(biss1Key != null)
						this.sendStringVariableToAgent(biss1Key, "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
				}else if(bissMode == 2){
					if(bissEKey != null)
						this.sendStringVariableToAgent(bissEKey, "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
					if(bissEId != null)
						this.sendStringVariableToAgent(bissEId, "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
				}					
			}				
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.decoderOutInfoBean.setDecoderSource(decoderSource);
		this.decoderOutInfoBean.setDecoderProgramInfo(decoderProgram);
		this.decoderOutInfoBean.setVideoStandard(videoStandard);
		this.decoderOutInfoBean.setScreen(videoScreen);
		// A null language string is stored in the bean as null even though nothing was written for
		// it.
		this.decoderOutInfoBean.setDvbSubtitleLang(dvbSubtitleLang);
		this.decoderOutInfoBean.setEbuSubtitleLang(ebuSubtitleLang);
		this.decoderOutInfoBean.setSubtitlePriority(subtitlePriority);
		this.decoderOutInfoBean.setVideoFailMode(videoFailMode);
		this.decoderOutInfoBean.setCloseCaption(closeCaption);
		this.decoderOutInfoBean.setVideoOutAlarmEn(videoOutAlarmEn);
		this.decoderOutInfoBean.setVideoVbiMode(videoVbiMode);
		this.decoderOutInfoBean.setAudioLevel(level);
		this.decoderOutInfoBean.setAudioMode(audioMode);
		this.decoderOutInfoBean.setAudioLang(audioLang);
		this.decoderOutInfoBean.setAudioOutAlarmEn(audioOutAlarmEn);
		this.decoderOutInfoBean.setBissMode(bissMode);
		if(bissMode == 1){
			this.decoderOutInfoBean.setBiss1Key(biss1Key);
		}else if(bissMode == 2){
			this.decoderOutInfoBean.setBissEKey(bissEKey);
			this.decoderOutInfoBean.setBissEId(bissEId);
		}	
		
		return result;
	}
	
	//ipMore输出信息设置
	public String sinkIpMoreOutInfo(int ipSource, String streamIp, int tppu,
			String streamNetmask, int protocol, String streamGateway,
			String ttl, int tos, String gatewayMac, int ipMode) {
		// Stays 1 for the whole call so getStateBy skips its reads while these writes run; every
		// return below puts it back to 0.
		this.actionFlag =1;
		
		//非法字符验证
		String result = ((ValidateP4001Values)this.validatePara).validateIpOutputInfo(ttl);
		if(!"success".equals(result)){
			this.actionFlag = 0;
			return result;
		}
		logger.info("ipSource = " + ipSource);
		logger.info("stream IP = " + streamIp);
		logger.info("tppu = " + tppu);
		logger.info("stream netmask = " + streamNetmask);
		logger.info("protocol = " + protocol);
		logger.info("stream gateway = " + streamGateway);
		logger.info("ttl = " + ttl);
		logger.info("tos = " + tos);
		logger.info("gateway mac = " + gatewayMac);
		logger.info("ipMode = " + ipMode);
		try{	
			//发送SNMP消息
			this.sendIntegerToAgent(ipSource, "1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			this.sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
			this.sendIntegerToAgent(tppu, "1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
			this.sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
			this.sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
			this.sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
			// ttl arrives as a string and is parsed here and again when stored in the bean.
			this.sendIntegerToAgent(this.stringToInt(ttl), "1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
			this.sendIntegerToAgent(tos, "1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
			this.sendStringVariableToAgent(gatewayMac, "1.3.6.1.4.1.1070.3.1.1.104.10.18.0");
			this.sendIntegerToAgent(ipMode, "1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
			// Sent after the mode itself, so the multicast settings follow the mode just written.
			// Mode 0 sends the DVB fields, mode 1 the IPTV table. A failure in this helper is
			// passed on, so this method returns null and leaves the bean as it was.
			this.sendMulticastInfoBy(ipMode);
		}catch(Exception e){
			e.printStackTrace();
			this.actionFlag =0;
			return null;		
		}
		
		//更新bean中数据
		this.ipInfoBean.setOutIpSource(ipSource);
		this.ipInfoBean.setOutStreamIp(streamIp);
		this.ipInfoBean.setOutTppu(tppu);
		this.ipInfoBean.setOutStreamNetmask(streamNetmask);
		this.ipInfoBean.setOutProtocol(protocol);
		this.ipInfoBean.setOutStreamGateway(streamGateway);
		this.ipInfoBean.setOutTtl(this.stringToInt(ttl));
		this.ipInfoBean.setOutTos(tos);
		this.ipInfoBean.setOutGatewayMac(gatewayMac);
		this.ipInfoBean.setOutIpMode(ipMode);				
		
		this.actionFlag =0;
		
		return result;
	}
	
	//Ip输入信息设置
	public String sinkIpInInfo(String multicastIp, String multicastUp,
			String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, String tsBitRate) {
		// Set to 1 for the call so the state poll skips its reads; each return resets it to 0.
		this.actionFlag =1;
		
		//非法字符验证
		String result = ((ValidateP4001Values)this.validatePara).validateIpInputInfo(multicastUp,tsBitRate);
		if(!"success".equals(result)){
			this.actionFlag =0;
			return result;
		}
		logger.info("inMulticastIp = " + multicastIp);
		logger.info("inMulticastUdpPort = " + multicastUp);
		logger.info("inStreamIp = " + streamIp);
		logger.info("inProtocol = " + protocol);
		logger.info("inStreamNetmask = " + streamNetmask);
		logger.info("outputSmoothing = " +outputSmoothing);
		logger.info("inStreamGateway = " + streamGateway);
		logger.info("inTsBitRate = " + tsBitRate);
		
		int inMulticastUp = -1;
		int inTsBitRate = -1;
		try{
			//发送SNMP消息
			this.sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
			
			// multicastUp and tsBitRate are parsed with no null check; validateIpInputInfo has
			// already been run on these two values.
			inMulticastUp = this.stringToInt(multicastUp);
			this.sendIntegerToAgent(inMulticastUp, "1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
			
			this.sendIPVariableToAgent(streamIp, "1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
			this.sendIntegerToAgent(protocol, "1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
			this.sendIPVariableToAgent(streamNetmask, "1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
			this.sendIntegerToAgent(outputSmoothing, "1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
			this.sendIPVariableToAgent(streamGateway, "1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
			
			inTsBitRate = this.stringToInt(tsBitRate);
			this.sendIntegerToAgent(inTsBitRate, "1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
		}catch(Exception e){
			e.printStackTrace();
			this.actionFlag =0;
			return null;
		}
		
		//更新bean中数据
		this.ipInfoBean.setInMulticastIp(multicastIp);
		this.ipInfoBean.setInMulticastUp(inMulticastUp);
		this.ipInfoBean.setInStreamIp(streamIp);
		this.ipInfoBean.setInProtocol(protocol);
		this.ipInfoBean.setInStreamNetmask(streamNetmask);
		this.ipInfoBean.setInOutputSmoothing(outputSmoothing);			
		this.ipInfoBean.setInStreamGateway(streamGateway);
		this.ipInfoBean.setInTsBitRate(inTsBitRate);		
		
		this.actionFlag =0;
		return result;
	}
	
	//过滤功能输出信息设置
	public String sinkFilterOutInfo(int filterSwitch, int source, String outBitRate,
			byte[] passProgramInfos) {
		//非法字符验证
		String result = ((ValidateP4001Values)this.validatePara).validateFilterOutInfo(outBitRate);
		if(!"success".equals(result))
			return result;
				
		logger.info("filterSwitch = " + filterSwitch);
		logger.info("outBitRate = " + outBitRate);
		logger.info("source = " + source);
		logger.info("passProgramInfos = " + passProgramInfos);
		
		int bitRate = -1;
		// -1 for filterSwitch or source skips that write, yet the switch is stored in the bean as
		// given, so -1 can end up there.
		try{
			//发送SNMP消息
			if(filterSwitch != -1)
				this.sendIntegerToAgent(filterSwitch, "1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
			
			if(source != -1)
				this.sendIntegerToAgent(source, "1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
			
			if(outBitRate != null){
				bitRate = this.stringToInt(outBitRate);
				this.sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
			}
			
			if(passProgramInfos != null){
				// A null or empty pass list both send a null value to the list OID instead of a
				// byte array.
				if(passProgramInfos.length == 0)
					this.sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
				else
					this.sendByteArrayToAgent(passProgramInfos, "1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			}else{
				this.sendNullToAgent("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			}
				
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		//更新bean中数据
		this.filterInfoBean.setFilterSwitch(filterSwitch);
		// Stays -1 when outBitRate is null and is stored that way.
		this.filterInfoBean.setFilterOutBitRate(bitRate);
		
		return result;
	}
	
	//Mux输出信息设置
	public String sinkMuxOutInfo(int outChannel, int muxSwitch, String tsId,
			String outBitRate, boolean delCa, boolean isInsertNIT) {
		this.actionFlag =1;
		
		//非法字符验证 		
		logger.info("outChannel = " + outChannel);
		// Validates and writes the switch, TS id and bit rate; if one of those writes fails it
		// returns null, which fails the equals check and is returned from here as null.
		String result = this.sinkMuxOutParameter(muxSwitch, tsId, outBitRate);
		if(!"success".equals(result)){
			this.actionFlag =0;
			return result;
		}
		
		int startResult = -1;
		int insertNIT = 0;
		if(isInsertNIT)
			insertNIT = 1;
		
		//发送节目编辑显示数据
		int outTsId = -1;
		// Switch 0 starts the null multiplex; any other value needs an info and a header entry for
		// outChannel, and initOutChnProgramInfos only ever creates the 1111 entry.
		if(muxSwitch == 0)
			startResult = this.multiplexIF.startNullMultiplex(outChannel);
		else{
			this.muxOutChnProgramInfo = this.getMuxOutChnProgramInfoBy(outChannel);
			this.muxOutTableHeaderInfo = this.getMuxOutTableHeaderInfosBy(outChannel);
			outTsId = this.stringToInt(tsId);
			// The header's TS id is overwritten with the new value before the multiplex starts, so
			// the started output carries it.
			this.muxOutTableHeaderInfo.setTsId(outTsId);
			startResult = this.multiplexIF.startMultiplex(outChannel, this.muxOutChnProgramInfo, this.muxOutTableHeaderInfo, delCa, isInsertNIT, true);
		}
		
		this.actionFlag = 0;
		
		// -1 from either start call is the only value treated as failure.
		if(startResult != -1)
			return "success";
		else
			return null;
	}
	
	//System信息设置
	public String sinkSystemInfo(String unitName, String deviceIp,
			String subnetMask, String gateway, String trapIp) {
		this.actionFlag =1;
		
		//非法字符验证
		String result = ((ValidateP4001Values)this.validatePara).validateSystemInfo(unitName);
		if(!"success".equals(result)){
			this.actionFlag = 0;
			return result;
		}
		logger.info("unit name = " + unitName);
		logger.info("device ip = " + deviceIp);
		logger.info("subnet mask = " + subnetMask);
		logger.info("gateway = " + gateway);
		logger.info("trap ip = " + trapIp);
		
		try{
			// Trailing spaces are removed before sending, and the trimmed name is also what the
			// bean stores.
			unitName = this.trimStringTrailingSpace(unitName);
			//发送SNMP消息
			this.sendStringVariableToAgent(unitName, "1.3.6.1.4.1.1070.3.1.1.1.0");
			this.sendIPVariableToAgent(trapIp, "1.3.6.1.4.1.1070.3.1.1.9.0");
			this.sendIPVariableToAgent(subnetMask, "1.3.6.1.4.1.1070.3.1.1.8.0");
			this.sendIPVariableToAgent(gateway, "1.3.6.1.4.1.1070.3.1.1.6.0");
			this.sendIPVariableToAgent(deviceIp, "1.3.6.1.4.1.1070.3.1.1.7.0");
				
		}catch(Exception e){
			e.printStackTrace();
			this.actionFlag = 0;
			return null;
		}
		
		//更新bean中数据
		this.systemInfoBean.setUnitName(unitName);
		// Each update call runs right after its setter, so it works on the new value.
		this.systemInfoBean.updateUnitname();
		this.systemInfoBean.setDeviceIp(deviceIp);
		this.systemInfoBean.updateDeviceIP();
		this.systemInfoBean.setSubnetMask(subnetMask);
		this.systemInfoBean.setGateway(gateway);
		this.systemInfoBean.setTrapIp(trapIp);					
		
		this.actionFlag = 0;
		
		return result;
	}
	
	/**
	 * Returns the validator's message on bad input, null when a parse or write fails, and the
	 * success result otherwise; it updates no bean.
	 */
	private String sinkMuxOutParameter(int muxSwitch, String tsId, String outBitRate){
		String result = ((ValidateP4001Values)this.validatePara).validateMuxOutInfo(tsId, outBitRate);
		if(!"success".equals(result))
			return result;
		
		logger.info("muxSwitch = " + muxSwitch);
		logger.info("tsId = " + tsId);
		logger.info("outBitRate = " + outBitRate);
		
		int tsIdValue = -1;
		int bitRate = -1;
		try{
			//发送SNMP消息
			this.sendIntegerToAgent(muxSwitch, "1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			// Writes go switch, TS id, bit rate in that order; a failure stops the sequence, so
			// later values are not sent.
			tsIdValue = this.stringToInt(tsId);
			this.sendIntegerToAgent(tsIdValue, "1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			bitRate = this.stringToInt(outBitRate);
			this.sendIntegerToAgent(bitRate, "1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		
		return result;
	}
	
	private void sendMulticastInfoBy(int ipMode){
		try{
			String multicastIp = null;
			int multicastUdpPort = -1;
			String targetMac = null;
			// Modes other than 0 and 1 send nothing.
			switch(ipMode){
			case 0:
				multicastIp = this.ipOutDvbInfo.getMulticastIp();
				multicastUdpPort = this.ipOutDvbInfo.getMulticastUdpPort();
				targetMac = this.ipOutDvbInfo.getTargetMac();
				//发送DVB多播信息
				if(multicastIp != null)
					this.sendIPVariableToAgent(multicastIp, "1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
				// A null IP or MAC and a port of -1 mark unset DVB fields and are skipped.
				if(multicastUdpPort != -1)
					this.sendIntegerToAgent(multicastUdpPort, "1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
				if(targetMac != null)
					this.sendStringVariableToAgent(targetMac, "1.3.6.1.4.1.1070.3.1.1.104.10.21.0");
				break;
			case 1:
				this.sendIptvInfo();
				break;
			}			
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}
	
	private void sendIptvInfo(){
		// Writes cMaxChannel first, then one entry per channel, then the two MAC buffers; the
		// channel list must hold at least cMaxChannel entries or Vector.get throws.
		int cMaxChannel = this.ipOutIptvInfo.getCMaxChannel();
		this.sendIntegerToAgent(cMaxChannel, "1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
		
		//遍历所有的multicast info,然后拼接byte[]数组
		byte[] targetMacHighBuffers = new byte[cMaxChannel * 4];
		// Four bytes per channel in each buffer: with cMaxChannel 3 each buffer is 12 bytes and
		// fillTargetMacHighAndLow is given offsets 0, 4 and 8.
		byte[] targetMacLowBuffers = new byte[cMaxChannel * 4];
		Vector<IptvChannelInfo> iptvChannelInfos = this.ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo = null;
		byte[] iptvMulticastInfos = null;
		int pos = 0;
		for(int i = 0;i < cMaxChannel; i++){
			iptvChnInfo = iptvChannelInfos.get(i);
			iptvMulticastInfos = this.ipMoreHandleIF.getIptvMulticastInfo(iptvChnInfo, this.iptvInTsId);
			this.ipMoreHandleIF.fillTargetMacHighAndLow(iptvChnInfo, targetMacHighBuffers, targetMacLowBuffers, pos);
			pos = pos + 4;
			// The channel index is written before that channel's data, the same index-then-data
			// order getIpOutIptvInfos uses when reading.
			this.sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			this.sendByteArrayToAgent(iptvMulticastInfos, "1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
		}
		this.sendByteArrayToAgent(targetMacHighBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		this.sendByteArrayToAgent(targetMacLowBuffers, "1.3.6.1.4.1.1070.3.1.1.104.10.20.0");
	}

	//刷新输入信道信息
	public void refreshInputInfo(int inputType){		
		// Rereads only the tuner or DS3 settings for the given type; the stored inputType field is
		// not changed.
		this.getTunerInInfoBy(inputType);
	}
	
	//刷新Ci输出信息
	public void refreshCiOutInfo() {
		// Type 0: the CI program list is rebuilt from that channel's SI rather than copied from
		// inProgramInfos.
		this.getCiOutInfo(0);
	}
	
	//刷新输出信息
	public void refreshOutputInfo(){
		this.getOutputInfo();
	}

	//刷新解码输出信息
	public void refreshDecoderOutInfo() {
		this.getDecoderOutInfo(0);
	}
	
	//刷新Ip输出信息
	public void refreshIpInfo(int externalBoardType) {
		// actionFlag stays 1 during the read, so getStateBy skips its work while these OIDs,
		// including the IPTV index writes, are in use.
		this.actionFlag = 1;
		
		this.getIpInfoBy(externalBoardType,0);
		
		this.actionFlag = 0;
	}

	//刷新过滤输出信息
	public void refreshFilterOutInfo() {		
		this.getFilterInfo(0);
	}
	
	//刷新Mux输出信息
	public void refreshMuxOutInfo(int outChannel, int externalBoardType) {
		// Rebuilds the input lists and then the output SI for outChannel, in the same order as
		// getData, but reuses the existing output channel entry and its lists instead of creating
		// new ones.
		this.actionFlag = 1;
		
		//重新获得Mux功能的所有的InProgramInfos
		this.clearInInfos();
		
		this.muxInfoBean.getInfo().clear();
		
		// Only board type 2 takes the four-channel read; every other value, including ones
		// initInProgramInfos ignores, uses the three-channel read.
		if(externalBoardType == 2)
			this.getInProgramInfos4HasIpIn();
		else
			this.getInProgramInfos4NoIpIn();
		
		//设置mux功能的所有输入节目信息
		this.muxInfoBean.setInProgramInfos(this.inProgramInfos);
		
		//清除指定输出通道的si数据
		this.clearSiOut(outChannel);
		
		//获得过滤pn与输出pn
		this.refreshFilterAndOutProgramInfosBy(outChannel);
		

		//抽出已经使用的pn与pid信息，用于编辑节目与选择节目
		this.disposeOutProgramInfosBy(outChannel);			

		//outProgramInfos与outTableHeaderInfos引用的是同一个对象，会跟着改变
		this.setDataToMuxInfo();
		
		//更新Mux功能输出bitrate及tsid
		this.getMuxInfo();
		
		this.actionFlag = 0;
	}
	
	//刷新系统信息
	public String refreshSystemInfo(){
		this.getSystemInfo();
		
		return "success";
	}
	
	//初始化并启动自动查询流程
	public void startAutoQuery(){		
		// New task objects are made each time because a Timer rejects a TimerTask that has already
		// been scheduled.
		this.stopAutoQuery();
		this.stopAutoQuery1();
		this.task = new AutoQueryTask(this);			
		this.task1 = new AutoQueryTask1(this);
		// Each task first runs after 500 ms and then every autoQuery seconds; with autoQuery 10
		// the period is 10000 ms. scheduleAtFixedRate tries to catch up on runs delayed by a long
		// one.
		timer.scheduleAtFixedRate(task, 500, this.autoQuery * 1000);
		timer.scheduleAtFixedRate(task1, 500, this.autoQuery * 1000);
	}
	
	public void setAutoQueryPeriod(long autoQuery){
		// Accepts 1 to 65535 seconds; anything else shows a warning and keeps the current period
		// and schedule.
		if(autoQuery <= 0 || autoQuery > 65535)
		{
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "The time is between 0 and 65535", "Warning", JOptionPane.WARNING_MESSAGE);
			return;
		}
		
		this.autoQuery = autoQuery;
		
		// startAutoQuery cancels the old tasks before it schedules new ones.
		this.startAutoQuery();
	}
	
	public void stopAutoQuery(){
		if(this.task != null){
			this.task.cancel();
			// purge drops cancelled tasks from the timer queue; nulling the field makes a second
			// stop a no-op.
			this.timer.purge();
			this.task = null;
		}		
	}
	
	public void stopAutoQuery1(){
		if(this.task1 != null){
			this.task1.cancel();
			this.timer.purge();
			this.task1 = null;
		}		
	}
	
	/**
	 * 定时模块需要持有一个actor(通常就是某个AgentProvider自身)指针
	 * 用以方便定时任务调用AgentProvider中相关的业务方法
	 */
	class AutoQueryTask extends TimerTask{		
		/**
		 * The same instance as the outer object when created in startAutoQuery; the selection
		 * check reads the outer field while the call goes through actor.
		 */
		private P4001ContentBeanProducer actor = null;
		public AutoQueryTask(P4001ContentBeanProducer actor){
			this.actor = actor;
		}
		
		//如果是MUX功能，定时查询输出有效码率
		@Override
		public void run() {	
			// Only selection 2 polls the valid bit rate; in other modes a run does nothing but the
			// sleep call.
			if(P4001ContentBeanProducer.this.functionSelection == 2){
				this.actor.getMuxOutValidBitRate();
			}
			
			sleep(2000);
		}	
	}
	
	//定时查询状态信息
	class AutoQueryTask1 extends TimerTask{
		private P4001ContentBeanProducer actor = null;
		public AutoQueryTask1(P4001ContentBeanProducer actor){
			this.actor = actor;
		}
		
		/**
		 * Each run passes the current board and input type fields; getStateBy reads nothing while
		 * actionFlag is 1.
		 */
		@Override
		public void run() {	
			//获取所有的state参数
			actor.getStateBy(P4001ContentBeanProducer.this.externalBoardType, P4001ContentBeanProducer.this.inputType);
			
			sleep(2000);
		}
	}
	
	/****************************************************************************/
	
	/**
	 * 获得输入信道信息
	 */
	
	//获得Mux功能的所有的InProgramInfo
	private void getInProgramInfos4HasIpIn(){
		SIModel si = null; 
		// Reads all four input channels, including channel 2, which the three-channel read leaves
		// out.
		for(int channel = 0; channel < 4;channel++){
			si = chnMdlBuilder.initSiInModel(channel);		
			this.initTSTableheaderInfo(si, channel);
			
			programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos,"In");
		}
	}
	
	private void getInProgramInfos4NoIpIn(){
		// Only channels 0, 1 and 3 are read; channel 2 is skipped.
		int channel = -1;		
		
		SIModel si = null;	
		channel = 0;
		//处理ASI信道
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos, "In");
		this.initTSTableheaderInfo(si, channel);
				
		channel = 1;
		//处理Tuner信道
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos,"In");
		this.initTSTableheaderInfo(si, channel);
				
		channel = 3;				
		//处理CI信道
		si = chnMdlBuilder.initSiInModel(channel);
		programDispose4GetIF.fillProgramInfos(channel, si, inProgramInfos,"In");
		this.initTSTableheaderInfo(si, channel);
	}
	
	//初始化TS Table Header信息
	private void initTSTableheaderInfo(SIModel si, int channel){
		// Returns without adding when the SI, its PAT or its SDT is missing, since the TS id and
		// network id come from those two tables.
		if(si == null || si.getPata() == null || si.getSdta() == null)
			return;
		
		int tsId = si.getPata().gettransport_stream_id();
		int onid = si.getSdta().getoriginal_network_id();
		String channelName = "";
		
		// Channel numbers 0 to 3 map to the names below; any other number is labelled TV.
		switch(channel){
		case 0:
			channelName = "ASI";
			break;
		case 1:
			channelName = "Tuner";
			break;
		case 2:
			channelName = "IP";
			break;
		case 3:
			channelName = "CI";
			break;
		default:
			channelName = "TV";
		}
		
		TSTableheaderInfo info = new TSTableheaderInfo(tsId, onid, channelName);
		
		// Vector.contains compares with equals, so an entry equal to one already in the list is
		// not added again.
		if(!this.muxInfoBean.getInfo().contains(info))
			this.muxInfoBean.getInfo().add(info);
	}
	
	/****************************************************************************/
	
	/**
	 * 各个输出程序信息类的初始化
	 */
	
	//初始化Mux的OutChnProgramInfos
	public MuxOutChnProgramInfo getMuxOutChnProgramInfoBy(int outChannel){
		// Linear search returning the first entry whose output channel matches, or null when none
		// does.
		for (MuxOutChnProgramInfo info : this.muxOutChnProgramInfos) {
			if (info.getOutChannel() == outChannel) {
				return info;
			}
		}
		return null;
	}

	public MuxOutTableHeaderInfo getMuxOutTableHeaderInfosBy(int outChannel){
		for (MuxOutTableHeaderInfo info : this.muxOutTableHeaderInfos) {
			if (info.getOutChannel() == outChannel) {
				return info;
			}
		}
		return null;
	}

	private void initOutChnProgramInfos(){
		// A single output channel entry, keyed 1111, is created every time the output lists are
		// rebuilt after clearOutInfos emptied them.
		this.muxOutChnProgramInfo = new MuxOutChnProgramInfo(1111);
		// Re-sets ProgramChoose onto whatever vector this field holds now.
		this.muxOutChnProgramInfos.addElement(this.muxOutChnProgramInfo);
		((ProgramChoose)this.programChooseInfoIF).setMuxOutChnProgramInfos(this.muxOutChnProgramInfos);
	}
	
	//初始化Mux的OutTableHeaderInfo
	private void initOutTableHeaderInfos(){
		// Created alongside the program entry with the same key, so lookups for 1111 find both.
		this.muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(1111);
		this.muxOutTableHeaderInfos.addElement(this.muxOutTableHeaderInfo);
	}
	
	/***************************************************************************/
	/**
	 * OutProgramInfo相关的底层方法
	 */
	
	private void getFilterAndOutProgramInfos(){
		//初始化所有的过滤表，所有的节目号信息
		this.getFilterAndOutProgramInfosBy(1111);
	}
	
	private void disposeOutProgramInfos(){
		this.disposeOutProgramInfosBy(1111);
	}
	
	
	private void setDataToMuxInfo(){
		//outProgramInfos与outTableHeaderInfos引用的是同一个对象，会跟着改变，所以只需要这一次设置
		this.muxInfoBean.setMuxOutChnProgramInfos(this.muxOutChnProgramInfos);
	}
	
	private void getFilterAndOutProgramInfosBy(int outChannel){
		// Expects the entry created by initOutChnProgramInfos. Missing filter lists are created,
		// getFilterTables fills them through the fields, and they are set back so the entry holds
		// them.
		this.muxOutChnProgramInfo = this.getMuxOutChnProgramInfoBy(outChannel);
		
		//获得所有通道过滤的Pn
		this.filterPns = this.muxOutChnProgramInfo.getFilterPns();
		if(this.filterPns == null)
			this.filterPns = new Vector<AgentPNInfoMapping>();
		this.filterPids = this.muxOutChnProgramInfo.getFilterPids();
		if(this.filterPids == null)
			this.filterPids = new Vector<AgentPIDInfoMapping>();
		
		this.getFilterTables();				
		this.muxOutChnProgramInfo.setFilterPns(this.filterPns);
		this.muxOutChnProgramInfo.setFilterPids(this.filterPids);
		
		//从SIModel模块中获得程序信息
		SIModel si = chnMdlBuilder.initSiOutModel(1111);
		//获得NitActual
		this.muxInfoBean.setNitActual(this.decoderNitActual(si.getNita()));
		
		// A new output list replaces the one on the entry; refreshFilterAndOutProgramInfosBy
		// instead refills the existing list.
		this.outProgramInfos = new Vector<ProgramListBean>();
		this.programDispose4GetIF.fillProgramInfos(outChannel, si, this.outProgramInfos, "Muxed");
		
		this.muxOutChnProgramInfo.setOutProgramInfos(this.outProgramInfos);
				
		//获得muxTableHeaderInfo
		this.getOutTableHeaderInfosBy(outChannel);
		
		//将MuxedSiOut表中的所有program放入临时的outProgramInfo对象中
		this.tempOutProgramInfos.removeAllElements();
		// The same output SI is listed again under channel 4 with the In label, into the temp list
		// the decoder and IPTV source-4 paths read.
		this.programDispose4GetIF.fillProgramInfos(4, si, this.tempOutProgramInfos, "In");
	}
	
	private void getOutTableHeaderInfosBy(int outChannel){
		this.muxOutTableHeaderInfo = this.getMuxOutTableHeaderInfosBy(outChannel);
		
		//设置当前的tsId与onid值
		int tsId = this.programDispose4GetIF.getOutTsId();
		this.muxOutTableHeaderInfo.setTsId(tsId);
		
		int originalNetworkId = this.programDispose4GetIF.getOutOriginalNetworkId();
		this.muxOutTableHeaderInfo.setOriginalNetworkId(originalNetworkId);
	}
	
	private void disposeOutProgramInfosBy(int outChannel){
		//从muxOutChnProgramInfo对象中抽出outProgramInfos,filterPn
		this.muxOutChnProgramInfo = this.getMuxOutChnProgramInfoBy(outChannel);
		this.outProgramInfos = this.muxOutChnProgramInfo.getOutProgramInfos();
		this.filterPns = this.muxOutChnProgramInfo.getFilterPns();
		this.filterPids = this.muxOutChnProgramInfo.getFilterPids();
		
		// Old program numbers and PIDs come from the filter lists, then old PMT PIDs from the
		// input programs, so inProgramInfos must already be filled.
		this.programDispose4GetIF.getOldPnFromFilter(this.outProgramInfos, this.filterPns);
		this.programDispose4GetIF.getOldPidFromFilter(this.outProgramInfos, this.filterPids);
		
		//获得所有的OldPmtPid
		this.programDispose4GetIF.getOldPmtPidFromInProgramInfos(this.outProgramInfos,this.inProgramInfos);
		
		//获得已经使用的节目号及pid,用于编辑节目
		this.usedPns = this.muxOutChnProgramInfo.getUsedPns();
		// Used PNs and PIDs are appended to the entry's existing lists, or to new ones when it has
		// none, and stored back on the entry.
		if(this.usedPns == null)
			this.usedPns = new Vector<AgentPNInfoMapping>();
		this.usedPids = this.muxOutChnProgramInfo.getUsedPids();
		if(this.usedPids == null)
			this.usedPids = new Vector<AgentPIDInfoMapping>();
		this.programDispose4GetIF.addUsedPnsAndPids(this.outProgramInfos, this.usedPns, this.usedPids);
		this.muxOutChnProgramInfo.setUsedPns(this.usedPns);
		this.muxOutChnProgramInfo.setUsedPids(this.usedPids);		
		
		// Last step: the mapping information of the processed output programs is written into the
		// output SI.
		this.chnMdlBuilder.fillMappingInfoInSiOut(1111, this.outProgramInfos);
	}
	
	/***************************************************************************/
	
	/**
	 * 获得设备上的过滤pn与pid表
	 */
	private void getFilterTables(){		
		//获得过滤的pn		
		byte[] pnBuffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.1.0");
		// Both tables are read from the device and parsed into whatever lists filterPns and
		// filterPids currently point to.
		this.programDispose4GetIF.fillFilterPns(this.filterPns, pnBuffer);
		
		//获得过滤的pid
		byte[] pidBuffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.2.0");	
		this.programDispose4GetIF.fillFilterPids(this.filterPids,pidBuffer);
	}

	
	/***************************************************************************/
	/**
	 * 手动刷新的公用方法
	 */
	
	//刷新过滤pn表及输出通道号		
	private void refreshFilterAndOutProgramInfosBy(int outChannel){	
		// Relies on the entry's filter lists existing from an earlier full read; the output list
		// is refilled in place, so the mux bean keeps the same object.
		this.muxOutChnProgramInfo = this.getMuxOutChnProgramInfoBy(outChannel);
		
		this.filterPns = this.muxOutChnProgramInfo.getFilterPns();
		this.filterPids = this.muxOutChnProgramInfo.getFilterPids();

		this.getFilterTables();
		
		//从SIModel模块中获得程序信息		
		SIModel si = chnMdlBuilder.refreshSiOutModel(1111);
		
		this.muxInfoBean.setNitActual(this.decoderNitActual(si.getNita()));
		
		this.outProgramInfos = this.muxOutChnProgramInfo.getOutProgramInfos();
		this.programDispose4GetIF.fillProgramInfos(outChannel, si, this.outProgramInfos, "Muxed");
		
		//获得MuxedTsId与originalNetworkId
		this.getOutTableHeaderInfosBy(outChannel);
	}

	/*******************************************************************************/

	/**
	 *获取state信息
	 */
	
	/**
	 * description：根据外扩板卡类型与输入信道类型获得状态信息
	 * @param externalBoardType
	 * @param inputType
	 */
	public void getStateBy(int externalBoardType, int inputType){
		// actionFlag is 1 while several sink and refresh calls run; then nothing at all is read.
		if(actionFlag == 0) {
			// Board types 0 and 1 read ASI and tuner or DS3 state, 2 also reads IP input state,
			// and any other type reads nothing.
			switch(externalBoardType){
				case 0:
				case 1:
					//获得ASI state信息
					this.getAsiStateInfo();
							
					//获得tuner/DS3 state信息
					this.getTunerOrDS3StateInfo(inputType);
					
					break;
				
				case 2:
					//获得ASI state信息
					this.getAsiStateInfo();
							
					//获得tuner/DS3 state信息
					this.getTunerOrDS3StateInfo(inputType);
							
					//获得IP state信息
					this.getIpInStateInfo();
					
					break;
			}
		}
	}
	
	public void getCiProgramInfos(int channel){
		// Emptied and refilled in place before being set on the bean, as are the decoder, IP and
		// filter lists below.
		this.ciProgramInfos.removeAllElements();
		
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si, this.ciProgramInfos,"In");
		this.ciOutputInfoBean.setCiProgramInfos(this.ciProgramInfos);
	}
	
	public void getDecoderProgramInfos(int channel){
		this.decoderProgramInfos.removeAllElements();
		
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si, this.decoderProgramInfos,"In");
		this.decoderOutInfoBean.setDecoderProgramInfos(this.decoderProgramInfos);
	}
	
	public void getOutIpInProgramInfos(int channel){
		this.outIpInProgramInfos.removeAllElements();
		
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si, this.outIpInProgramInfos,"In");
		this.ipInfoBean.setOutIpInProgramInfos(this.outIpInProgramInfos);
		
		// Also sets the TS id used when the IPTV entries are written back.
		this.iptvInTsId = this.ipMoreHandleIF.getIptvInTsIdBy(si);
	}
	
	public void getFilterProgramInfos(int channel){
		this.filterProgramInfos.removeAllElements();
		
		SIModel si = chnMdlBuilder.initSiInModel(channel);
		this.programDispose4GetIF.fillProgramInfos(channel, si, this.filterProgramInfos,"In");
		this.filterInfoBean.setFilterProgramInfos(this.filterProgramInfos);
	}
	
	//获得ASI状态信息
	private void getAsiStateInfo(){
		
		String oid_asiLock = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
		String oid_asiPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
		String oid_asiTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
		String oid_asiValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";
		
		//获得asiLock
		int asiLock = this.getIntParameterBy(oid_asiLock);	
		this.stateInfoBean.setAsiLock(asiLock);
		// Details are read only when the lock value is 1; otherwise the bean keeps the values from
		// the last locked read.
		if(asiLock == 1){
			//获得asi package Length
			int asiPackageLength = this.getIntParameterBy(oid_asiPackageLength);	
			//获得asi total bit rate
			int asiTotalBitRate = this.getIntParameterBy(oid_asiTotalBitRate);
			//获得asi valid bit rate
			int asiValidBitRate = this.getIntParameterBy(oid_asiValidBitRate);
			
			this.stateInfoBean.setAsiPackageLength(asiPackageLength);
			this.stateInfoBean.setAsiTotalBitRate(asiTotalBitRate);
			this.stateInfoBean.setAsiValidBitRate(asiValidBitRate);
		}
	}
	
	private void getTunerOrDS3StateInfo(int inputType){
		// Input type 4 reads DS3 state; every other type goes to the tuner read.
		if(inputType == 4)
			this.getDS3StateInfo();
		else
			this.getTunerStateInfo(inputType);
	}
	
	private void getDS3StateInfo(){
		String oid_ds3Lock = "1.3.6.1.4.1.1070.3.1.1.1002.2.1.1.0";
		String oid_ds3PackageLength = "1.3.6.1.4.1.1070.3.1.1.1002.2.1.2.0";
		String oid_ds3TotalBitRate = "1.3.6.1.4.1.1070.3.1.1.1002.2.1.3.0";
		String oid_ds3ValidBitRate = "1.3.6.1.4.1.1070.3.1.1.1002.2.1.4.0";
		
		//获得ds3Lock
		int ds3Lock = this.getIntParameterBy(oid_ds3Lock);	
		this.stateInfoBean.setDs3Lock(ds3Lock);
		if(ds3Lock == 1){
			//获得ds3 package Length
			int ds3PackageLength = this.getIntParameterBy(oid_ds3PackageLength);	
			//获得ds3 total bit rate
			int ds3TotalBitRate = this.getIntParameterBy(oid_ds3TotalBitRate);
			//获得ds3 valid bit rate
			int ds3ValidBitRate = this.getIntParameterBy(oid_ds3ValidBitRate);
			
			this.stateInfoBean.setDs3PackageLength(ds3PackageLength);
			this.stateInfoBean.setDs3TotalBitRate(ds3TotalBitRate);
			this.stateInfoBean.setDs3ValidBitRate(ds3ValidBitRate);
		}
	}
	
	private void getTunerStateInfo(int inputType){
		int tunerPackageLength = -1;
		int tunerTotalBitRate = -1;
		int tunerValidBitRate = -1;
		int tunerStrengthReport = -1;
		int tunerCnReport = -1;
		int tunerEbNoReport = -1;
		int tunerBerReport = -1;
		String tunerStrength = null;
		String tunerCn = null;
		String tunerEbNo = null;
		String tunerBer = null;
		String oid_tunerLock = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
		String oid_tunerPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
		String oid_tunerTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
		String oid_tunerValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
		
		String oid_tunerStrength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
		String oid_tunerBer = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
		String oid_tunerCn = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
		String oid_tunerEbNo = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";
		
		//获得tunerLock
		int tunerLock = this.getIntParameterBy(oid_tunerLock);	
		this.stateInfoBean.setTunerLock(tunerLock);
		
		// Types 1, 2, 3, 5 and 65541 differ only in the label passed to TunerRSSI; other types
		// read the lock and nothing more.
		switch(inputType){
		
			case 1:
				// Package length, bit rates, C/N, Eb/No and BER are read only when locked, and
				// TunerRSSI turns each raw report into a string for this tuner label.
				if(tunerLock == 1){
					//获得tuner package Length
					tunerPackageLength = this.getIntParameterBy(oid_tunerPackageLength);	
					//获得tuner total bit rate
					tunerTotalBitRate = this.getIntParameterBy(oid_tunerTotalBitRate);
					//获得tuner valid bit rate
					tunerValidBitRate = this.getIntParameterBy(oid_tunerValidBitRate);
					
					tunerCnReport = this.getIntParameterBy(oid_tunerCn);				
					tunerCn = TunerRSSI.getTunerCn("DVB-S", tunerCnReport);
					tunerEbNoReport = this.getIntParameterBy(oid_tunerEbNo);				
					tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S", tunerEbNoReport);
					tunerBerReport = this.getIntParameterBy(oid_tunerBer);				
					tunerBer = TunerRSSI.getTunerBER("DVB-S", tunerBerReport);
					
					this.stateInfoBean.setTunerPackageLength(tunerPackageLength);
					this.stateInfoBean.setTunerTotalBitRate(tunerTotalBitRate);
					this.stateInfoBean.setTunerValidBitRate(tunerValidBitRate);
					
					this.stateInfoBean.setTunerCn(tunerCn);
					this.stateInfoBean.setTunerEbNo(tunerEbNo);
					this.stateInfoBean.setTunerBer(tunerBer);		
				}
				
				//不管是否锁定，都获得信号强度信息
				tunerStrengthReport = this.getIntParameterBy(oid_tunerStrength);				
				tunerStrength = TunerRSSI.getTunerStrength("DVB-S", tunerStrengthReport);
				this.stateInfoBean.setTunerStrength(tunerStrength);
				break;
		
			case 2:
				if(tunerLock == 1){
					//获得tuner package Length
					tunerPackageLength = this.getIntParameterBy(oid_tunerPackageLength);	
					//获得tuner total bit rate
					tunerTotalBitRate = this.getIntParameterBy(oid_tunerTotalBitRate);
					//获得tuner valid bit rate
					tunerValidBitRate = this.getIntParameterBy(oid_tunerValidBitRate);
					
					tunerCnReport = this.getIntParameterBy(oid_tunerCn);				
					tunerCn = TunerRSSI.getTunerCn("DVB-C", tunerCnReport);
					tunerEbNoReport = this.getIntParameterBy(oid_tunerEbNo);				
					tunerEbNo = TunerRSSI.getTunerEbNo("DVB-C", tunerEbNoReport);
					tunerBerReport = this.getIntParameterBy(oid_tunerBer);				
					tunerBer = TunerRSSI.getTunerBER("DVB-C", tunerBerReport);
					

					this.stateInfoBean.setTunerPackageLength(tunerPackageLength);
					this.stateInfoBean.setTunerTotalBitRate(tunerTotalBitRate);
					this.stateInfoBean.setTunerValidBitRate(tunerValidBitRate);
					this.stateInfoBean.setTunerCn(tunerCn);
					this.stateInfoBean.setTunerEbNo(tunerEbNo);
					this.stateInfoBean.setTunerBer(tunerBer);
				}
				
				//不管是否锁定，都获得信号强度信息
				tunerStrengthReport = this.getIntParameterBy(oid_tunerStrength);				
				tunerStrength = TunerRSSI.getTunerStrength("DVB-C", tunerStrengthReport);
				this.stateInfoBean.setTunerStrength(tunerStrength);
				break;
		
			case 3:
				if(tunerLock == 1){
					//获得tuner package Length
					tunerPackageLength = this.getIntParameterBy(oid_tunerPackageLength);	
					//获得tuner total bit rate
					tunerTotalBitRate = this.getIntParameterBy(oid_tunerTotalBitRate);
					//获得tuner valid bit rate
					tunerValidBitRate = this.getIntParameterBy(oid_tunerValidBitRate);
					
					tunerCnReport = this.getIntParameterBy(oid_tunerCn);				
					tunerCn = TunerRSSI.getTunerCn("DVB-T", tunerCnReport);
					tunerEbNoReport = this.getIntParameterBy(oid_tunerEbNo);				
					tunerEbNo = TunerRSSI.getTunerEbNo("DVB-T", tunerEbNoReport);
					tunerBerReport = this.getIntParameterBy(oid_tunerBer);				
					tunerBer = TunerRSSI.getTunerBER("DVB-T", tunerBerReport);
					

					this.stateInfoBean.setTunerPackageLength(tunerPackageLength);
					this.stateInfoBean.setTunerTotalBitRate(tunerTotalBitRate);
					this.stateInfoBean.setTunerValidBitRate(tunerValidBitRate);
					this.stateInfoBean.setTunerCn(tunerCn);
					this.stateInfoBean.setTunerEbNo(tunerEbNo);
					this.stateInfoBean.setTunerBer(tunerBer);
				}
				
				//不管是否锁定，都获得信号强度信息
				tunerStrengthReport = this.getIntParameterBy(oid_tunerStrength);				
				tunerStrength = TunerRSSI.getTunerStrength("DVB-T", tunerStrengthReport);
				this.stateInfoBean.setTunerStrength(tunerStrength);
				break;
				
			case 5:
				if(tunerLock == 1){
					//获得tuner package Length
					tunerPackageLength = this.getIntParameterBy(oid_tunerPackageLength);	
					//获得tuner total bit rate
					tunerTotalBitRate = this.getIntParameterBy(oid_tunerTotalBitRate);
					//获得tuner valid bit rate
					tunerValidBitRate = this.getIntParameterBy(oid_tunerValidBitRate);
					
					tunerCnReport = this.getIntParameterBy(oid_tunerCn);				
					tunerCn = TunerRSSI.getTunerCn("DVB-S2-BAIYI", tunerCnReport);
					tunerEbNoReport = this.getIntParameterBy(oid_tunerEbNo);				
					tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-BAIYI", tunerEbNoReport);
					tunerBerReport = this.getIntParameterBy(oid_tunerBer);				
					tunerBer = TunerRSSI.getTunerBER("DVB-S2-BAIYI", tunerBerReport);	

					this.stateInfoBean.setTunerPackageLength(tunerPackageLength);
					this.stateInfoBean.setTunerTotalBitRate(tunerTotalBitRate);
					this.stateInfoBean.setTunerValidBitRate(tunerValidBitRate);
					this.stateInfoBean.setTunerCn(tunerCn);
					this.stateInfoBean.setTunerEbNo(tunerEbNo);
					this.stateInfoBean.setTunerBer(tunerBer);
				}
				
				//不管是否锁定，都获得信号强度信息
				tunerStrengthReport = this.getIntParameterBy(oid_tunerStrength);				
				tunerStrength = TunerRSSI.getTunerStrength("DVB-S2-BAIYI", tunerStrengthReport);
				this.stateInfoBean.setTunerStrength(tunerStrength);
				break;
				
			case 65541:
				if(tunerLock == 1){
					//获得tuner package Length
					tunerPackageLength = this.getIntParameterBy(oid_tunerPackageLength);	
					//获得tuner total bit rate
					tunerTotalBitRate = this.getIntParameterBy(oid_tunerTotalBitRate);
					//获得tuner valid bit rate
					tunerValidBitRate = this.getIntParameterBy(oid_tunerValidBitRate);
					
					tunerCnReport = this.getIntParameterBy(oid_tunerCn);				
					tunerCn = TunerRSSI.getTunerCn("DVB-S2-SAMSUNG", tunerCnReport);
					tunerEbNoReport = this.getIntParameterBy(oid_tunerEbNo);				
					tunerEbNo = TunerRSSI.getTunerEbNo("DVB-S2-SAMSUNG", tunerEbNoReport);
					tunerBerReport = this.getIntParameterBy(oid_tunerBer);				
					tunerBer = TunerRSSI.getTunerBER("DVB-S2-SAMSUNG", tunerBerReport);	

					this.stateInfoBean.setTunerPackageLength(tunerPackageLength);
					this.stateInfoBean.setTunerTotalBitRate(tunerTotalBitRate);
					this.stateInfoBean.setTunerValidBitRate(tunerValidBitRate);
					this.stateInfoBean.setTunerCn(tunerCn);
					this.stateInfoBean.setTunerEbNo(tunerEbNo);
					this.stateInfoBean.setTunerBer(tunerBer);
				}
				
				//不管是否锁定，都获得信号强度信息
				tunerStrengthReport = this.getIntParameterBy(oid_tunerStrength);				
				tunerStrength = TunerRSSI.getTunerStrength("DVB-S2-SAMSUNG", tunerStrengthReport);
				this.stateInfoBean.setTunerStrength(tunerStrength);
				break;
		}
	}
	
	//获得IP输入信道的状态信息
	private void getIpInStateInfo(){
		String oid_ipInLock = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
		String oid_ipInPackageLength = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
		String oid_ipInTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
		String oid_ipInLinkStatus = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";
		
		//获得IPInLock
		int ipInLock = this.getIntParameterBy(oid_ipInLock);	
		this.stateInfoBean.setIpInLock(ipInLock);
		// Length and bit rate need the lock; the link status below is read either way.
		if(ipInLock == 1){
			//获得IPIn package Length
			int ipInPackageLength = this.getIntParameterBy(oid_ipInPackageLength);	
			//获得IPIn total bit rate
			int ipInTotalBitRate = this.getIntParameterBy(oid_ipInTotalBitRate);
					
			this.stateInfoBean.setIpInPackageLength(ipInPackageLength);
			this.stateInfoBean.setIpInTotalBitRate(ipInTotalBitRate);
		}
		
		//获得IPIn LinkStatus
		int ipInLinkStatus = this.getIntParameterBy(oid_ipInLinkStatus);
		this.stateInfoBean.setIpInLinkStatus(ipInLinkStatus);				
	}
	
	//填充Pn信息
	private void getPns(String oid, Vector<AgentPNInfoMapping> pnInfos){				
		// Empties the caller's vector first, so its reference stays valid and old entries are
		// gone.
		pnInfos.removeAllElements();
						
		byte[] pnBuffer = this.getByteArrayParameterBy(oid);
		int[] pns = Translate.BuffertoInt(pnBuffer);
		int length = pns.length;
				
		// Two values make one program number, low first: values 16 and 2 give 16 + 2 * 256 = 528.
		// An odd trailing value is dropped by the integer halving.
		for(int i = 0; i < length/2; i++){
			//每两个字节组成一个pn值(低字节在前)
			int pn = pns[2 * i] + pns[2 * i + 1] * 256;
			// One new mapping per program with only its old PN set; the pnInfo field ends up
			// pointing at the last one added.
			this.pnInfo = new AgentPNInfoMapping();
			this.pnInfo.setOld_pn(pn);		
			
			pnInfos.addElement(this.pnInfo);
		}
	}
	
	//获得ipMoreOutDvb信道信息
	private void getIpOutDvbInfos(){
		// All three values are stored as read; sendMulticastInfoBy later skips a null IP or MAC
		// and a port of -1 when writing back.
		String multicastIp = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
		int multicastUdpPort = this.getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
		String targetMac = this.getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.21.0");	
		this.ipOutDvbInfo.setMulticastIp(multicastIp);
		this.ipOutDvbInfo.setMulticastUdpPort(multicastUdpPort);
		this.ipOutDvbInfo.setTargetMac(targetMac);
	}
	
	//获得ipMoreOutIptv信道信息
	private void getIpOutIptvInfos(int sMaxChannel,int cMaxChannel){		
		byte[] buffer = null;
		
		//初始化MulticastInfos
		this.ipMoreHandleIF.initMulticastInfos();
		
		// The MAC high and low arrays are read once and combined for sMaxChannel channels before
		// the per-channel loop uses them.
		int[] targetMacHighs = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.19.0");
		int[] targetMacLows = this.getValueIntArray("1.3.6.1.4.1.1070.3.1.1.104.10.20.0");	
		Vector<String> allTargetMacs = this.ipMoreHandleIF.getAllTargetMacs(targetMacHighs, targetMacLows, sMaxChannel);
		
		//逐个通道获得多播信息
		for(int i = 0;i < sMaxChannel; i++){
			// The index is written before each buffer read, so every read follows its own index
			// write and parsing goes in channel order.
			this.sendIntegerToAgent(i, "1.3.6.1.4.1.1070.3.1.1.104.10.16.0");
			buffer = this.getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.17.0");
			this.ipMoreHandleIF.parseOneChnMulticastInfos(buffer,i,allTargetMacs);
		}
		
		// Built from the parsed multicast data and the IP source's program list, which
		// getIpMoreOutInfo fills before calling this.
		Vector<IptvChannelInfo> iptvChannelInfos = this.ipMoreHandleIF.getIptvChannelInfos(this.outIpInProgramInfos);
		
		this.ipOutIptvInfo.setSMaxChannel(sMaxChannel);
		this.ipOutIptvInfo.setCMaxChannel(cMaxChannel);
		this.ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
	}
	
	//获得输出信道的输出valid bit rate
	private void getMuxOutValidBitRate(){
		int outValidBitRate = this.chnMdlBuilder.getMuxOutValidBitRate();
		
		// Integer division drops the remainder: 38500999 becomes 38500.
		outValidBitRate = outValidBitRate / 1000;
		
		this.muxInfoBean.setOutValidBitRate(outValidBitRate);
	}
	
	/**
	 * description：及时刷新ciProgramInfo bean
	 * @param source：inProgramInfos的来源
	 */
	private void fillCiProgramInfos(int source){
		// Copies the channel-3 entries of inProgramInfos into the CI list.
		this.programDispose4GetIF.fillSpecifyInChnProgramInfos(3, this.inProgramInfos, this.ciProgramInfos);
		this.ciOutputInfoBean.setCiProgramInfos(this.ciProgramInfos);
	}
	
	/**
	 * description：及时刷新decoderProgramInfo bean
	 * @param source：decoderProgramInfos的来源
	 */
	private void fillDecoderProgramInfos(int source){
		// Sources 0 to 3 copy that channel's input programs; 4 copies the temp output list into a
		// new vector, so later refills of the temp list don't change it; other sources leave the
		// list alone.
		if(source == 0 || source == 1 || source == 2 || source == 3){
			this.programDispose4GetIF.fillSpecifyInChnProgramInfos(source, this.inProgramInfos, this.decoderProgramInfos);
			this.decoderOutInfoBean.setDecoderProgramInfos(this.decoderProgramInfos);
		}else if(source == 4){//通道号4为Mux功能的输出通道号,UI上只是显示输入信号源的ts layer
			//使用临时的
			this.decoderProgramInfos = new Vector<ProgramListBean>(this.tempOutProgramInfos);
			this.decoderOutInfoBean.setDecoderProgramInfos(this.decoderProgramInfos);
		}
	}
	
	/**
	 * description：及时刷新filterProgramInfo bean
	 * @param source：filterProgramInfos的来源
	 */
	private void fillFilterProgramInfos(int source){
		// Only sources 0 to 3 are handled; any other source leaves the filter list and bean
		// unchanged.
		if(source == 0 || source == 1 || source == 2 || source == 3){
			this.programDispose4GetIF.fillSpecifyInChnProgramInfos(source, this.inProgramInfos, this.filterProgramInfos);
			this.filterInfoBean.setFilterProgramInfos(this.filterProgramInfos);
		}	
	}
	
	/**
	 * description：及时刷新ipProgramInfo bean
	 * @param source：ipProgramInfos的来源
	 */
	private void fillIptvInProgramInfos(int source){
		// Sources 0, 1 and 3 copy input programs and take the TS id from that channel's SI; source
		// 2 and unlisted sources change nothing here.
		if(source == 0 || source == 1 || source == 3){
			this.programDispose4GetIF.fillSpecifyInChnProgramInfos(source, this.inProgramInfos, this.outIpInProgramInfos);
			this.ipInfoBean.setOutIpInProgramInfos(this.outIpInProgramInfos);
			SIModel si = this.chnMdlBuilder.getSiIn(source);
			this.iptvInTsId = this.ipMoreHandleIF.getIptvInTsIdBy(si);
		}else if(source == 4){//通道号4为Mux功能的输出通道号,UI上只是显示输入信号源的ts layer
			// Shares the tempOutProgramInfos vector. The TS id
			// then comes from the output header for channel 1111.
			this.outIpInProgramInfos = this.tempOutProgramInfos;
			this.ipInfoBean.setOutIpInProgramInfos(this.outIpInProgramInfos);
			
			//获得输出TsId的值					
			this.muxOutTableHeaderInfo = this.getMuxOutTableHeaderInfosBy(1111);
			// With no header entry the TS id keeps its previous value.
			if(this.muxOutTableHeaderInfo != null)
				this.iptvInTsId = this.muxOutTableHeaderInfo.getTsId();
		}
	}
	
	/**
	 * description：清除所有的in节目信息
	 */
	protected void clearInInfos(){
		//清空原有的InProgramInfo
		this.inProgramInfos.removeAllElements();
		
		//清除所有输入通道的si
		this.chnMdlBuilder.clearSiIns();
	}
	
	/**
	 * description：清除所有的out节目信息
	 */
	private void clearOutInfos(){
		//清空原有的outProgramInfo与outTableHeaderInfo
		this.muxOutChnProgramInfos.removeAllElements();
		// Emptied in place, so ProgramChoose, ProgramHandle4Edit and the mux bean see the empty
		// lists too; the output SI is cleared with them.
		this.muxOutTableHeaderInfos.removeAllElements();
		this.chnMdlBuilder.clearSiOuts();
	}
	
	/**
	 * description：清除指定输出通道的si数据
	 * @param  outChannel ：输出通道
	 */
	protected void clearSiOut(int outChannel){
		// Clears only the given output channel's SI and leaves the input SI untouched.
		this.chnMdlBuilder.clearSiOut(outChannel);
	}
	
	/**
	 * description：获得所有的InmoduleSi
	 * @return
	 */
	public HashMap<String,SIModel> getSiIns(){
		return this.chnMdlBuilder.getChannelModel().getSiIns();
	}
	
	/**
	 * description：获得指定通道号的OutmoduleSi
	 * @param outChannel：输出通道
	 * @return
	 */
	public SIModel getSiOut(int outChannel){
		// The SI map is keyed by the channel number as a string, so 1111 looks up "1111".
		return this.chnMdlBuilder.getChannelModel().getSiOut(String.valueOf(outChannel));
	}
	
	/**
	 * description：重新生成out表
	 * @param outChannel：输出通道
	 * @param outProgramInfos：频道节目表
	 * @param tsId：tsId
	 */
	public void generateSiOUT(int outChannel, Vector<ProgramListBean> outProgramInfos,
			int tsId){
		// Filter PNs always come from the first output channel entry, so at least one entry must
		// exist.
		this.multiplexIF.getAgentChannelModel().generateSiOut(outChannel, outProgramInfos, tsId, this.muxOutChnProgramInfos.get(0).getFilterPns());
	}
	
	/**
	 * description：获得自动查询数值
	 * @return
	 */
	public long getAutoQuery() {
		return autoQuery;
	}

	public IpOutMulticastHandleIF getIpOutMulticastHandleIF() {
		return ipOutMulticastHandleIF;
	}
	
	public ProgramChooseInfoIF getProgramChooseInfoIF() {
		return this.programChooseInfoIF;
	}
	
	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return this.programDispose4EditIF;
	}
	
	public CaTagDisposeIF getCaTagDisposeIF() {
		return this.caTagDisposeIF;
	}

	public P4001InputInfoBean getInputInfoBean(){	
		return this.inputInfoBean;
	}
	
	public P4001CiOutputInfoBean getCiOutputInfoBean(){	
		return this.ciOutputInfoBean;
	}

	public P4001OutputInfoBean getOutputInfoBean() {			
		return this.outputInfoBean;
	}

	public P4001DecoderOutInfoBean getDecoderOutInfoBean() {
		return this.decoderOutInfoBean;
	}

	public P4001IpInfoBean getIpInfoBean() {
		return this.ipInfoBean;
	}

	public P4001FilterInfoBean getFilterInfoBean() {
		return this.filterInfoBean;
	}

	public P4001MuxInfoBean getMuxInfoBean() {
		return this.muxInfoBean;
	}

	public P4001SystemInfoBean getSystemInfoBean() {
		return this.systemInfoBean;
	}
	
	//更新对象的引用
	public void updateReference(){
		// Points this class and its helpers at the objects the IP and mux beans now hold, so later
		// reads and edits work on the same instances as the beans.
		this.ipOutDvbInfo = this.ipInfoBean.getIpOutDvbInfo();
		this.ipOutIptvInfo = this.ipInfoBean.getIpOutIptvInfo();
		this.muxOutChnProgramInfos = this.muxInfoBean.getMuxOutChnProgramInfos();
		//重新关联value对象
		((IpOutMulticastHandle)this.ipOutMulticastHandleIF).setIpOutDvbInfo(this.ipOutDvbInfo);
		((IpOutMulticastHandle)this.ipOutMulticastHandleIF).setIpOutIptvInfo(this.ipOutIptvInfo);
		((ProgramChoose)this.programChooseInfoIF).setMuxOutChnProgramInfos(this.muxOutChnProgramInfos);
		((ProgramHandle4Edit)this.programDispose4EditIF).setMuxOutChnProgramInfos(this.muxOutChnProgramInfos);
	}
}
