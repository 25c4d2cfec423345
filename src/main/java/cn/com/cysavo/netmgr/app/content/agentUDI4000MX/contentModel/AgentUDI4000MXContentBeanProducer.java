/*
 * Keeps the in-memory beans for one UDI4000MX agent in step with the device by sending SNMP GET
 * and SET requests. The info reads, the integer reads and the TS preference reads pass returned
 * bindings to variableBindBean, which matches each OID string and writes the value into the QPSK,
 * ASI, IP, mux-output or system bean. For each input, the PID and program-number mapping tables
 * are fetched as packed buffers and split by channel (0 ASI, 1 QPSK, 2 IP). They are then merged
 * with programs parsed from that channel's PAT and SDT into filter lists. Writes validate the
 * arguments, send the values, finish mapping or table changes with a mux apply write, and then
 * copy the arguments into the beans. Scratch fields and shared vectors are reused across calls, so
 * each read sequence must refill them in order before it uses them.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.tsdump.AgentUDI4000MXChnMdlBuilder;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.local.resource.AgentsMgr;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;
import com.obrinia.tsdump.tools.Translate;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

public class AgentUDI4000MXContentBeanProducer extends AgentContentBeanProducer{
	private Logger logger=Logger.getLogger(this.getClass());
	private AgentUDI4000MXStatusInfoBean  agentUDI4000MXStatusInfoBean=null;
	/**
	 * Filled only by sinkUDI4000MXInputInfo; initBeans does not add this bean or the output info
	 * bean to agentContentModel, unlike the per-input beans.
	 */
	private AgentUDI4000MXInputInfoBean agentUDI4000MXInputInfoBean=null;	
	private AgentUDI4000MXQPSKInInfoBean qpskInInfoBean=null;
	private AgentUDI4000MXAsiInInfoBean asiInInfoBean=null;
	private AgentUDI4000MXIpInInfoBean ipInInfoBean=null;
	private AgentUDI4000MXFilesInInfoBean filesInInfoBean=null;
	private AgentUDI4000MXOutputInfoBean agentUDI4000MXOutputInfoBean=null;
	private AgentUDI4000MXOutputMuxInfoBean muxOutInfoBean=null;
	
	private AgentUDI4000MXBasicInfoBean systemInfoBean=null;
	
	private AgentUDI4000MXChnMdlBuilder channelModelBuilder=null;
	/**
	 * Scratch objects reused by the parsing and filter helpers below; each helper overwrites them
	 * as it loops, so they carry no meaning between calls.
	 */
	private AgentUDI4000MXProgramListBean programListInfo=null;
	private AgentPIDInfoMapping pidInfo=null;
	private AgentPNInfoMapping pnInfo=null;
	private ProgramFilterInfo programFilterInfo=null;
	
	
	/**
	 * Refilled by getChannelProgramInfo for whichever channel was parsed last, so getProgramFilter
	 * must consume it before another channel is parsed.
	 */
	private Vector<ProgramListBean>programInfos;        //存放节目列表
	
	private Vector<ProgramFilterInfo> qpskProgramFilterInfos;       //存放QPSK输入Program Filter信息
	private Vector<ProgramFilterInfo> asiProgramFilterInfos;        //存放ASI输入Program Filter信息
	private Vector<ProgramFilterInfo> ipProgramFilterInfos;         //存放IP输入Program Filter信息

	private Vector<AgentPIDInfoMapping> allPidInfos;      //首先取出全部的映射关系，然后按通道子划分
	private Vector<AgentPIDInfoMapping> qpskPidInfos;     //存放QPSK输入Pid Filter信息  
	private Vector<AgentPIDInfoMapping> asiPidInfos;     //存放ASI输入Pid Filter信息
	private Vector<AgentPIDInfoMapping> ipPidInfos;     //存放IP输入Pid Filter信息

	private Vector<AgentPNInfoMapping> allPnInfos;      //首先取出全部的映射关系，然后按通道子划分
	/**
	 * Shared by all three inputs and overwritten by every getChannelPnFilter call, so it only
	 * holds the channel most recently refreshed.
	 */
	private Vector<AgentPNInfoMapping> channelPnInfos;     //存放一个通道的Pn Filter信息  
	
	/**
	 * Only the task from the latest startAutoQuery call is kept here; tasks from earlier calls
	 * stay scheduled on the timer.
	 */
	private AutoQueryTask task=null;
	/**
	 * java.util.Timer starts its own non-daemon thread when constructed, so each producer instance
	 * owns one background thread from creation onwards.
	 */
	private Timer timer=new Timer();
	/**
	 * Auto-query period in seconds; startAutoQuery multiplies it by 1000, so 30 gives a 30000 ms
	 * period.
	 */
	private long autoQuery=30;
	/**
	 * Transport stream id from the most recent PAT parse on any channel. It stays -1 until a parse
	 * succeeds and keeps its old value when a refresh finds no PAT.
	 */
	private int tsId=-1;

	/**
	 * Must run before any read or write, since every other method dereferences the beans and
	 * vectors created here. snmpIF is cast to SnmpMgrIFImpl for the channel model builder, so it
	 * must already hold that type or a ClassCastException is thrown.
	 */
	public void initBeans(AgentDelegate agent){	
		this.channelModelBuilder=new AgentUDI4000MXChnMdlBuilder(this,agent,(SnmpMgrIFImpl)snmpIF);
		this.agentContentModel=agent.getContentModel();

		//初始化数据对象Bean
		this.agentUDI4000MXInputInfoBean=new AgentUDI4000MXInputInfoBean(this);
		this.agentUDI4000MXOutputInfoBean=new AgentUDI4000MXOutputInfoBean(this);
		this.qpskInInfoBean=new AgentUDI4000MXQPSKInInfoBean(this);
		this.asiInInfoBean=new AgentUDI4000MXAsiInInfoBean(this);
		this.ipInInfoBean=new AgentUDI4000MXIpInInfoBean(this);
		this.filesInInfoBean=new AgentUDI4000MXFilesInInfoBean(this);
		this.muxOutInfoBean=new AgentUDI4000MXOutputMuxInfoBean(this);
		this.systemInfoBean=new AgentUDI4000MXBasicInfoBean(this);
		
		//初始化数据对象之间的链接关系
		agentContentModel.addBean(this.qpskInInfoBean);
		agentContentModel.addBean(this.asiInInfoBean);
		agentContentModel.addBean(this.ipInInfoBean);
		agentContentModel.addBean(this.filesInInfoBean);
		agentContentModel.addBean(this.muxOutInfoBean);
		agentContentModel.addBean(this.systemInfoBean);	
		
		//为系统信息对象配置一个数据同步对象
		systemInfoBean.addPropertyChangeListener(new AgentsMgr());

		programInfos=new Vector<ProgramListBean>();
		allPnInfos=new Vector<AgentPNInfoMapping>();
		channelPnInfos=new Vector<AgentPNInfoMapping>();	
		allPidInfos=new Vector<AgentPIDInfoMapping>();
		qpskPidInfos=new Vector<AgentPIDInfoMapping>();
		asiPidInfos=new Vector<AgentPIDInfoMapping>();
		ipPidInfos=new Vector<AgentPIDInfoMapping>();
		
		qpskProgramFilterInfos=new Vector<ProgramFilterInfo>();
		asiProgramFilterInfos=new Vector<ProgramFilterInfo>();
		ipProgramFilterInfos=new Vector<ProgramFilterInfo>();
		
		// validatePara is declared in the superclass, so the sink and ForFile methods cast it back
		// to ValidateAgentUDI4000MXValues; any other type here would make those casts throw.
		validatePara=new ValidateAgentUDI4000MXValues();
	}
	/*Agent传回的VariableBinding的vb的bean赋值*/
	private void variableBindBean(VariableBinding vb){
	    // Dispatches one binding by comparing the OID's dotted string with each known OID in turn;
	    // the first match wins and an OID with no branch is ignored. Integer fields go through
	    // toInt and address or name fields through toString, so a new OID must use the conversion
	    // its bean setter expects.
	    OID oid=vb.getOid();
	    // QPSK tuner settings first, then QPSK lock and total bit rate, matching the PDU built in
	    // the QPSK read.
	    if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.1.0")){
	     	qpskInInfoBean.setS_lnbFrequency(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.2.0")){
	    	qpskInInfoBean.setS_satFrequency(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.3.0")){
	    	qpskInInfoBean.setS_symbolRate(vb.getVariable().toInt());	    		    
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.4.0")){
	    	qpskInInfoBean.setS_lnbVoltage(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.3.5.0")){   
	    	qpskInInfoBean.setS_lnb22KHz(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0")){     	
	    	qpskInInfoBean.setStatusLock(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0")){
	    	qpskInInfoBean.setTotalBitRate(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0")){     	
	    	asiInInfoBean.setStatusLock(vb.getVariable().toInt());	    		    
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0")){
	    	asiInInfoBean.setTotalBitRate(vb.getVariable().toInt());
	    	
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.1.0")){
	    	ipInInfoBean.setIn_streamIP(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.2.0")){
	    	ipInInfoBean.setIn_streamNetmask(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.3.0")){
	    	ipInInfoBean.setIn_streamGateway(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.4.0")){
	    	ipInInfoBean.setIn_streamMacAddress(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.5.0")){
	    	ipInInfoBean.setIn_multicastIP(vb.getVariable().toString());	    
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.6.0")){ 
    		ipInInfoBean.setIn_multicastUDPPort(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.13.7.0")){
	    	ipInInfoBean.setIn_protocol(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0")){ 
	    	ipInInfoBean.setStatusLock(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0")){
	    	ipInInfoBean.setTotalBitRate(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.7.1.3.0")){ 
	    	muxOutInfoBean.setOutAsi1MuxBitRate(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0")){
	    	muxOutInfoBean.setOutAsi1PacketFormat(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.17.10.0")){ 
	    	muxOutInfoBean.setOutAsi1TsId(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.17.12.0")){
	    	muxOutInfoBean.setOutAsi1OriginalNetworkId(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.17.13.0")){ 
	    	muxOutInfoBean.setOutAsi1Overflow(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0")){
	    	muxOutInfoBean.setOutAsi2Source(vb.getVariable().toInt());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.104.17.13.0")){ 
	    	muxOutInfoBean.setOutAsi1Overflow(vb.getVariable().toInt());	    	
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.1.0")){ 
	    	systemInfoBean.setUnitName(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.2.0")){
	    	systemInfoBean.setSerialNumber(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.3.0")){ 
	    	systemInfoBean.setFpgaVersion(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.4.0")){
	    	systemInfoBean.setMcuVersion(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.5.0")){ 
	    	systemInfoBean.setMacAddress(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.6.0")){
	    	systemInfoBean.setGateway(vb.getVariable().toString()); 
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.7.0")){ 
	    	systemInfoBean.setDeviceIP(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.8.0")){
	    	systemInfoBean.setSubnetMask(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.9.0")){ 
	    	systemInfoBean.setTrapIP(vb.getVariable().toString());
	    }else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.13.0")){
	    	systemInfoBean.setDeviceType(vb.getVariable().toInt());
	    }
	   
	}
	/*取得UDI4000MX设备的输入输出模块的状态信息*/
	private void getUDI4000MXStatusInfoData(){
		// Runs the status reads and logs any exception instead of propagating it, so a failed read
		// leaves the beans with their previous values.
		try{
			logger.info("Get UDI4000MX Status Parameter");
			getStatusInfo();
			logger.info("Get UDI4000MX Status Parameter Has Done");
			
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/*取得UDI4000MX设备的QPSK In数据*/
	private void getUDI4000MXQPSKInInfoData(){
		// Refreshes the QPSK bean in a fixed order: mapping tables, channel 1's PN subset, TS
		// preferences, lock check and program list, and finally the tuner settings GET. The PN
		// subset must be computed just before getProgramFilter because channelPnInfos is shared by
		// all inputs.
		logger.info("Get UDI4000MX QPSK In Parameter");
		
		
		// Both full mapping vectors are cleared and fetched again on every input refresh, so the
		// ASI and IP reads repeat these GETs.
		getAllPidFilter(allPidInfos);            //取得全部的Pid映射关系，存在allPidInfos中
		getChannelPidFilter(1,qpskPidInfos);     //取得qpsk通道的Pid映射关系，存在qpskPidInfos中
		getAllPnFilter(allPnInfos);              //取得全部的Pn映射关系，存在allPnInfos中
		getChannelPnFilter(1);                   //为后面提取QPSK Program list提供节目列表，存入channelPnInfos中		
		// Reads the TS id preference of all three inputs into their beans, not only QPSK's, and
		// ends with the target in get mode for the GET below.
		getChannelTSPreferences();
		
   		Vector v=null;
   		// The tuner settings PDU is built now but sent only after the program-list work below.
   		PDU pdu=new PDU();   		
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.1.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.2.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.3.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.4.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.5.0")));

   		int channelNumber=1;
   		
   		/*此处应该获得qpsk的状态，以判断是否锁定，从而取得qpsk的In program列表信息   		
   		  如果lock==true，则取得qpsk的In program列表信息，Then 按照过滤映射关系，得到qpsk的Out program列表信息
   		*/  	
   		
   		String oid_in_tuner_status_lock="1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";   		
   		// This call also passes the binding to variableBindBean, so it updates the bean's lock
   		// status. A device that does not answer yields -1, which takes the unlocked branch.
   		int tunerLock=getUDI4000MXIntegerParameterBy(oid_in_tuner_status_lock);   		
   		if(tunerLock==1){      //当qpsk锁定的时候，得到当前qpsk的In program列表信息，然后按照过滤关系，取得Out program列表信息   			
   			String oid_in_tuner_total_bitRate="1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
   			// The return value is dropped; the call matters only for storing the total bit rate in
   			// the bean through variableBindBean.
   			getUDI4000MXIntegerParameterBy(oid_in_tuner_total_bitRate);
			
   			// Returns -1 when the SI model could not be built or parsing threw, and 1 otherwise.
   			int programCount=getInputProgramInfo(channelNumber);  //取得qpsk输入Program的基本信息，存在programInfos中
   			
   			// With a program list, each program becomes an entry with its name and mapped output
   			// id, followed by mappings whose input program is absent. For example, programs 101
   			// and 102 with mappings 101→201 and 105→205 give 101→201, 102 with no output, and
   			// 105→205.
   			if(programCount!=-1){		
   				getProgramFilter(channelPnInfos,programInfos,qpskProgramFilterInfos);
   			}   			
   			else{
   				// Without a program list, the filter list is just the channel's PN mappings, with
   				// no service names.
   				getProgramFilter(channelPnInfos,qpskProgramFilterInfos);
   			}   			
   		}else{
   			getProgramFilter(channelPnInfos,qpskProgramFilterInfos);
   		}
			

   		pdu.setType(PDU.GET);
   		
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);	   		
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("AgentUDI4000MX QPSKInputInfo Get ResponsePDU = " + responsePDU);         			
	   		// A null response means no reply. The same PDU is sent once more, and a second null
	   		// ends the method through the NullPointerException handler below.
	   		if(responsePDU==null){
	   			resp = snmpIF.invoke_sync_Get(pdu,target);	   		
		   		responsePDU=resp.getResponse();
	   			
	   		}
	   		int i;
	   		try{
	   			// Dereferencing a null responsePDU here serves as the null check; the return skips
	   			// the bean setters at the end of the method.
	   			v=responsePDU.getVariableBindings();
	   			i=0;
	   		}catch(NullPointerException npe){
	   			npe.printStackTrace();
	   			logger.info("AgentUDI4000MX QPSKInputInfo Get ResponsePDU == null");
	   			return;
	   		}
	   		
	   		// Each binding is applied by its OID, so the order of bindings in the reply does not
	   		// matter.
	   		while( i < v.size()){   			
	   			VariableBinding vb=(VariableBinding)v.get(i);
	   			variableBindBean(vb);
	   			i++;	   			
	   		}

	   		// When the input is unlocked no PAT is parsed in this refresh, so tsId may come from
	   		// an earlier refresh or another channel.
	   		qpskInInfoBean.setTsId(tsId);
	   		qpskInInfoBean.setPidInfos(qpskPidInfos);
	   		qpskInInfoBean.setProgramFilterInfos(qpskProgramFilterInfos);
	   		
	   		logger.info("Get UDI4000MX QPSKInput Parameter Has Done");

   		}catch(MessageException me){
   			me.printStackTrace();   			
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	/*取得UDI4000MX设备的ASI In数据*/
	private void getUDI4000MXAsiInInfoData(){
		// Channel 0 version of the input refresh. It reads no TS preferences and adds no bindings
		// to its GET PDU, so the settings loop only applies bindings the agent returns.
		logger.info("Get UDI4000MX Asi In Parameter");
		
		getAllPidFilter(allPidInfos);            //取得全部的Pid映射关系，存在allPidInfos中
		getChannelPidFilter(0,asiPidInfos);        //取得asi通道的Pid映射关系，存在asiPidInfos中
		getAllPnFilter(allPnInfos);              //取得全部的Pn映射关系，存在allPnInfos中
		getChannelPnFilter(0);                   //为后面提取Asi Program list提供节目列表		

		
		Vector v=null;
   		PDU pdu=new PDU();   		
   		
   		/*此处应该获得Asi的状态，以判断是否锁定，从而取得Asi的In program列表信息   		
		  如果lock==true，则取得Asi的In program列表信息，Then 按照过滤映射关系，得到Asi的Out program列表信息
		*/  	
		
		String oid_in_asi_status_lock="1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";   		
		int asiLock=getUDI4000MXIntegerParameterBy(oid_in_asi_status_lock);   		
		if(asiLock==1){      //当Asi锁定的时候，得到当前Asi的In program列表信息，然后按照过滤关系，取得Out program列表信息   			
			String oid_in_asi_total_bitRate="1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
			getUDI4000MXIntegerParameterBy(oid_in_asi_total_bitRate);
			
			// The return value is not checked here, unlike the QPSK path, so the program-list form
			// of getProgramFilter always runs when the input is locked.
			getInputProgramInfo(0);
			//channelPnInfos中存放所有的asi对应关系，programInfos中存放所有的asi输入Program列表信息,asiProgramFilterInfos中用于存放当前通道计算结果
			getProgramFilter(channelPnInfos,programInfos,asiProgramFilterInfos);
				
			
		}else{
			getProgramFilter(channelPnInfos,asiProgramFilterInfos);
		}
			

   		pdu.setType(PDU.GET);
   		
   		try{
	   		final ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);	   		
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("AgentUDI4000MX AsiInputInfo Get ResponsePDU = " + responsePDU);
	   		// Same single retry on a missing reply as the other reads.
	   		if(responsePDU==null){
	   			final ResponseEvent resp1 = snmpIF.invoke_sync_Get(pdu,target);	   		
		   		responsePDU=resp1.getResponse();	   			
	   		}
	   		int i;
	   		try{
	   			v=responsePDU.getVariableBindings();
	   			i=0;
	   		}catch(NullPointerException npe){
	   			npe.printStackTrace();
	   			logger.info("AgentUDI4000MX AsiInputInfo Get ResponsePDU == null");
	   			return;
	   		}
	   		
	   		while( i < v.size()){   			
	   			VariableBinding vb=(VariableBinding)v.get(i);
	   			variableBindBean(vb);
	   			i++;	   			
	   		}
	   		// The bean gets the shared tsId and the freshly refilled channel 0 PID and filter
	   		// lists.
	   		asiInInfoBean.setTsId(tsId);
	   		asiInInfoBean.setPidInfos(asiPidInfos);
	   		asiInInfoBean.setProgramFilterInfos(asiProgramFilterInfos);
	   		
	   		logger.info("Get UDI4000MX AsiInputInfo Parameter Has Done");

   		}catch(MessageException me){
   			me.printStackTrace();   			
		}catch(IOException e){
			e.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	/*取得UDI4000MX设备的IP In数据*/
	private void getUDI4000MXIPInInfoData(){
		// Channel 2 version of the input refresh. Its GET asks for the seven IP stream settings,
		// including the MAC address, which none of the write paths send.
		logger.info("Get UDI4000MX IP In Parameter");
		
		getAllPidFilter(allPidInfos);            //取得全部的Pid映射关系，存在allPidInfos中
		getChannelPidFilter(2,ipPidInfos);       //取得IP通道的Pid映射关系，存在ipPidInfos中
		
		getAllPnFilter(allPnInfos);              //取得全部的Pn映射关系，存在allPnInfos中
		getChannelPnFilter(2);                   //为后面提取IP Program list提供节目列表

		Vector v=null;
   		PDU pdu=new PDU();   		
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.1.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.2.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.3.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.4.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.5.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.6.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.7.0")));

   		/*此处应该获得IP的状态，以判断是否锁定，从而取得IP的In program列表信息   		
		  如果lock==true，则取得IP的In program列表信息，Then 按照过滤映射关系，得到IP的Out program列表信息
		*/  	
		
		String oid_in_ip_status_lock="1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";   		
		// A lock value of exactly 1 is needed to parse the PAT and SDT; -1 from a failed read
		// counts as unlocked.
		int ipLock=getUDI4000MXIntegerParameterBy(oid_in_ip_status_lock);   		
		if(ipLock==1){      //当IP锁定的时候，得到当前IP的In program列表信息，然后按照过滤关系，取得Out program列表信息   			
			String oid_in_ip_total_bitRate="1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
			getUDI4000MXIntegerParameterBy(oid_in_ip_total_bitRate);
			
			// Return value ignored, as in the ASI path.
			getInputProgramInfo(2);
			//channelPnInfos中存放所有的ip对应关系，programInfos中存放所有的ip输入Program列表信息,ipProgramFilterInfos中用于存放当前通道计算结果
			getProgramFilter(channelPnInfos,programInfos,ipProgramFilterInfos);
				
			
		}else{
			getProgramFilter(channelPnInfos,ipProgramFilterInfos);
   		}

   		pdu.setType(PDU.GET);
   		
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);	   		
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("AgentUDI4000MX IPInputInfo Get ResponsePDU = " + responsePDU);
	   		if(responsePDU==null){
	   			resp = snmpIF.invoke_sync_Get(pdu,target);	   		
		   		responsePDU=resp.getResponse();
	   			
	   		}
	   		int i;
	   		try{
	   			v=responsePDU.getVariableBindings();
	   			i=0;
	   		}catch(NullPointerException npe){
	   			npe.printStackTrace();
	   			logger.info("AgentUDI4000MX IPInputInfo Get ResponsePDU == null");
	   			return;
	   		}
	   		
	   		while( i < v.size()){   			
	   			VariableBinding vb=(VariableBinding)v.get(i);
	   			variableBindBean(vb);
	   			i++;	   			
	   		}
	   		// As with the other inputs, tsId here may come from an earlier parse if the input is
	   		// unlocked.
	   		ipInInfoBean.setTsId(tsId);
	   		ipInInfoBean.setPidInfos(ipPidInfos);
	   		ipInInfoBean.setProgramFilterInfos(ipProgramFilterInfos);
	   		logger.info("Get UDI4000MX IPInput Parameter Has Done");

   		}catch(MessageException me){
   			me.printStackTrace();   			
		}catch(IOException e){
			e.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}	
	/*取得UDI4000MX设备的系统输出数据*/
	private void getUDI4000MXOutputInfoData(){
		// Reads the six mux output values in one GET and applies them through variableBindBean.
		// Unlike the input reads it touches no mapping tables or program lists.
		logger.info("Get UDI4000MX Output Parameter");
		Vector v=null;
   		PDU pdu=new PDU();   		
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.7.1.3.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.17.10.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.17.12.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.17.13.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0")));

   		pdu.setType(PDU.GET);
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);	   		
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("AgentUDI4000MX OutputInfo Get ResponsePDU = " + responsePDU);	   		 		
	   	
	   		if(responsePDU==null){
		   		resp = snmpIF.invoke_sync_Get(pdu,target);	   		
		   		responsePDU=resp.getResponse();    			
	   		}
	   		int i;
	   		try{
	   			v=responsePDU.getVariableBindings();
	   			i=0;
	   		}catch(NullPointerException npe){
	   			npe.printStackTrace();
	   			logger.info("AgentUDI4000MX OutputInfo Get ResponsePDU == null");
	   			return;
	   		}
	   		
	   		while( i < v.size()){   			
	   			VariableBinding vb=(VariableBinding)v.get(i);
	   			variableBindBean(vb);
	   			i++;	   			
	   		}

	   		logger.info("Get UDI4000MX Output Parameter Has Done");
   		}catch(MessageException me){
   			me.printStackTrace();   			
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	/*取得UDI4000MX设备系统基本信息 包括测试信息，单板信息，管理信息*/
	private void getUDI4000MXBasicInfoData(){
		// Reads ten system values in one GET; each binding is matched by OID, so the response
		// order does not matter.
		logger.info("Get UDI4000MX Basic Parameter");
		Vector v=null;
   		PDU pdu=new PDU();   		
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.2.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.3.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.4.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.5.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.6.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.7.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.8.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.9.0")));
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.13.0")));   		

   		pdu.setType(PDU.GET);
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);	   		
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("AgentUDI4000MX BasicInfo Get ResponsePDU = " + responsePDU);	   		 		
	   	
	   		if(responsePDU==null){
		   		resp = snmpIF.invoke_sync_Get(pdu,target);	   		
		   		responsePDU=resp.getResponse();			
	   		}
	   		int i;
	   		try{
	   			v=responsePDU.getVariableBindings();
	   			i=0;
	   		}catch(NullPointerException npe){
	   			npe.printStackTrace();
	   			logger.info("AgentUDI4000MX BasicInfo Get ResponsePDU == null");
	   			return;
	   		}
	   		
	   		while( i < v.size()){   			
	   			VariableBinding vb=(VariableBinding)v.get(i);
	   			variableBindBean(vb);
	   			i++;	   			
	   		}

	   		logger.info("Get UDI4000MX Basic Parameter Has Done");
   		}catch(MessageException me){
   			me.printStackTrace();   			
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
		
	}
	/*Start获取设备所有参数*/
	public void getData(){
			// Full refresh: it selects the read target once, then runs the five reads in a fixed
			// order and calls getDataTask.setStep(2) after each one. The QPSK read runs first and
			// is the one that loads the TS preferences for all three inputs.
			logger.info("get Parameter from UDI4000MX");
			
			this.setTargetGet();
   		
   			getUDI4000MXQPSKInInfoData();
   			getDataTask.setStep(2);
   			getUDI4000MXAsiInInfoData();
   			getDataTask.setStep(2);
   			getUDI4000MXIPInInfoData();
   			getDataTask.setStep(2);
   			getUDI4000MXOutputInfoData();
   			getDataTask.setStep(2);
   			getUDI4000MXBasicInfoData();
   			getDataTask.setStep(2);
	}

	//--------------------------------Bean Value Change Action-----------------------------------------
	/*QPSK 信息Bean说明栏赋值*/
	public String sinkQpskInInfo(Integer s_lnbFrequency,Integer s_satFrequency,Integer s_symbolRate,
			Integer s_lnbVoltage,Integer s_lnb22KHz,byte[] pids,byte[] pns,Integer tsIdPre){
				
		// Returns the validator's message unchanged unless it is "success". Each tuner value is
		// its own SET, followed by the PID map, TS preference, PN map and a mux apply, so a
		// failure partway leaves the earlier values already on the device.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateQpskInInfo(s_lnbFrequency,s_satFrequency,s_symbolRate,tsIdPre);
		if(!"success".equals(s)){
			return s;
		}	


		logger.info("s_lnbFrequency = " + s_lnbFrequency);
		logger.info("s_satFrequency = " + s_satFrequency);
		logger.info("s_symbolRate = " + s_symbolRate);
		logger.info("s_lnbVoltage = " + s_lnbVoltage);
		logger.info("s_lnb22KHz = " + s_lnb22KHz);
		
		String oid_s_lnbFrequency="1.3.6.1.4.1.1070.3.1.1.104.3.1.0";		
		sendIntegerToAgent(s_lnbFrequency,oid_s_lnbFrequency);
		String oid_s_satFrequency="1.3.6.1.4.1.1070.3.1.1.104.3.2.0";		
		sendIntegerToAgent(s_satFrequency,oid_s_satFrequency);
		String oid_s_symbolRate="1.3.6.1.4.1.1070.3.1.1.104.3.3.0";		
		sendIntegerToAgent(s_symbolRate,oid_s_symbolRate);
		String oid_s_lnbVoltage="1.3.6.1.4.1.1070.3.1.1.104.3.4.0";
		sendIntegerToAgent(s_lnbVoltage,oid_s_lnbVoltage);
		String oid_s_lnb22KHz="1.3.6.1.4.1.1070.3.1.1.104.3.5.0";		
		sendIntegerToAgent(s_lnb22KHz,oid_s_lnb22KHz);		
		
		String oid_pid_contrast="1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
		// When pids is null, setChannelToAgent writes the two-byte buffer {1, 0} to the PID map
		// OID instead of a mapping list.
		if(pids!=null){
			sendByteArrayToAgent(pids,oid_pid_contrast);			
		}else{    //如果节目循环列表中没有任何盒子，设置一个空的过滤关系
			int channel=1;
			setChannelToAgent(channel,oid_pid_contrast);	
		}
		
		
		// Written between the PID and PN maps; sinkQpskTsPreference first selects channel 1 and
		// then writes the value.
		sinkQpskTsPreference(tsIdPre);
		
		String oid_pn_contrast="1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
		if(pns!=null){
			sendByteArrayToAgent(pns,oid_pn_contrast);			
		}else{    //如果节目循环列表中没有任何盒子，设置一个空的过滤关系
			int channel=1;
			setChannelToAgent(channel,oid_pn_contrast);	
		}
		
				
		//Set PN Filter For Mux 
		sendMuxApply();
		
		// The bean takes the argument values directly; nothing is read back from the device to
		// confirm them.
		qpskInInfoBean.setS_lnbFrequency(s_lnbFrequency);
		qpskInInfoBean.setS_satFrequency(s_satFrequency);
		qpskInInfoBean.setS_symbolRate(s_symbolRate);
		qpskInInfoBean.setS_lnbVoltage(s_lnbVoltage);
		qpskInInfoBean.setS_lnb22KHz(s_lnb22KHz);
		qpskInInfoBean.setTsIdPreference(tsIdPre);
		
		
		
		return s;
	}
	/*ASI 信息Bean说明栏赋值*/

	public String sinkAsiInInfo(byte[] pids,byte[] pns,Integer tsIdPre){
		
		
		// Has no validation and always returns "success". The TS preference is written before the
		// maps here with channel 0 selected, and a null map sends {0, 0}.
		sinkAsiTsPreference(tsIdPre);
		
		String oid_pid_contrast="1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
		if(pids!=null){
			sendByteArrayToAgent(pids,oid_pid_contrast);			
		}else{    //如果节目循环列表中没有任何盒子，设置一个空的过滤关系
			int channel=0;
			setChannelToAgent(channel,oid_pid_contrast);	
		}
		
			
		String oid_pn_contrast="1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
		if(pns!=null){
			sendByteArrayToAgent(pns,oid_pn_contrast);		
		}else{    //如果节目循环列表中没有任何盒子，设置一个空的过滤关系
			int channel=0;
			setChannelToAgent(channel,oid_pn_contrast);	
		}
		
				
		sendMuxApply();
		
		
		return "success";
	}
	/*IP 信息Bean说明栏赋值*/
	public String sinkIpInInfo(String in_streamIP,String in_streamNetmask,String in_streamGateway,
			String in_multicastIP,Integer in_multicastUDPPort,Integer in_protocol,byte[] pids,byte[] pns,Integer tsIdPre){
		// Validation covers only the UDP port and TS preference. Addresses go through
		// sendIPVariableToAgent and the port and protocol as integers, then the TS preference, the
		// maps ({2, 0} when null) and a mux apply.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateIpInInfo(in_multicastUDPPort,tsIdPre);
		if(!"success".equals(s)){
			return s;
		}
		logger.info("in_streamIP = " + in_streamIP);
		logger.info("in_streamNetmask = " + in_streamNetmask);
		logger.info("in_streamGateway = " + in_streamGateway);
		logger.info("in_multicatsIP = " + in_multicastIP);
		logger.info("in_multicastUDPPort = " + in_multicastUDPPort);
		logger.info("in_protocol = " + in_protocol);

		String oid_in_streamIP="1.3.6.1.4.1.1070.3.1.1.104.13.1.0";		
		sendIPVariableToAgent(in_streamIP,oid_in_streamIP);
		String oid_in_streamNetmask="1.3.6.1.4.1.1070.3.1.1.104.13.2.0";		
		sendIPVariableToAgent(in_streamNetmask,oid_in_streamNetmask);
		String oid_in_streamGateway="1.3.6.1.4.1.1070.3.1.1.104.13.3.0";		
		sendIPVariableToAgent(in_streamGateway,oid_in_streamGateway);
		
		
		String oid_in_multicastIP="1.3.6.1.4.1.1070.3.1.1.104.13.5.0";		
		sendIPVariableToAgent(in_multicastIP,oid_in_multicastIP);			
		
		String oid_in_multicastUDPPort="1.3.6.1.4.1.1070.3.1.1.104.13.6.0";		
		sendIntegerToAgent(in_multicastUDPPort,oid_in_multicastUDPPort);
		String oid_in_protocol="1.3.6.1.4.1.1070.3.1.1.104.13.7.0";		
		sendIntegerToAgent(in_protocol,oid_in_protocol);
				
		sinkIpTsPreference(tsIdPre);
		
		String oid_pid_contrast="1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
		if(pids!=null){
			sendByteArrayToAgent(pids,oid_pid_contrast);			
		}else{    //如果节目循环列表中没有任何盒子，设置一个空的过滤关系
			int channel=2;
			setChannelToAgent(channel,oid_pid_contrast);	
		}
		
			
		String oid_pn_contrast="1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
		if(pns!=null){
			sendByteArrayToAgent(pns,oid_pn_contrast);			
		}else{    //如果节目循环列表中没有任何盒子，设置一个空的过滤关系
			int channel=2;
			setChannelToAgent(channel,oid_pn_contrast);	
		}
		
		sendMuxApply();	
			
		ipInInfoBean.setIn_streamIP(in_streamIP);
		ipInInfoBean.setIn_streamNetmask(in_streamNetmask);
		ipInInfoBean.setIn_streamGateway(in_streamGateway);
		ipInInfoBean.setIn_multicastIP(in_multicastIP);
		ipInInfoBean.setIn_multicastUDPPort(in_multicastUDPPort);
		ipInInfoBean.setIn_protocol(in_protocol);
		ipInInfoBean.setTsIdPreference(tsIdPre);
		
		return s;
	}
	/*Files信息Bean说明栏赋值*/
	public String sinkFilesInInfo(boolean eraseCatFile,boolean eraseSdtFile,boolean eraseNitFile,
			boolean eraseGhostFile,String catFilePath,String[] sdtFilePaths,String nitFilePath,String[] ghostFilePaths){
		
		// Each table is handled on its own, and an erase flag wins over a path. A null path with
		// no erase sends nothing for that table, and mux apply is still written once at the end.
		String oid_catSection="1.3.6.1.4.1.1070.3.1.1.104.17.3.0";
		if(eraseCatFile){
			// CAT is cleared with a null-valued SET, while SDT and NIT below are cleared with the
			// two-byte section from setNullSection.
			sendNullToAgent(oid_catSection);
		}else{
			if(catFilePath!=null){
				setCATSection(catFilePath,oid_catSection);
			}
		}
		
		String oid_sdtSection="1.3.6.1.4.1.1070.3.1.1.104.17.4.0";
		if(eraseSdtFile){
			setNullSection(oid_sdtSection);
		}else{
			if(sdtFilePaths!=null){
				setSDTSection(sdtFilePaths,oid_sdtSection);
			}
		}
		
		
		String oid_nitActualSection="1.3.6.1.4.1.1070.3.1.1.104.17.6.0";
		if(eraseNitFile){
			setNullSection(oid_nitActualSection);
		}else{
			if(nitFilePath!=null){
				setNITSection(nitFilePath,oid_nitActualSection);
			}
		}
		
		sendMuxApply();	
		
		return "success";
	}
	/*OutputMux信息Bean说明栏赋值*/
	public String sinkOutputMuxInfo(Integer outAsi1MuxBitRate,Integer outAsi1PacketFormat,
			Integer outAsi1TsId,Integer outAsi1OriginalNetworkId,Integer outAsi1Overflow,Integer outAsi2Source){
		// Validates the bit rate, TS id, network id and overflow; packet format and ASI2 source
		// are not checked. Each value is one SET in the order below, and no mux apply follows.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateOutMuxInfo(outAsi1MuxBitRate,outAsi1TsId,
				outAsi1OriginalNetworkId,outAsi1Overflow);
		if(!"success".equals(s)){
			return s;
		}
		
		logger.info("outAsi1MuxBitRate = " + outAsi1MuxBitRate);
		logger.info("outAsi1PacketFormat = " + outAsi1PacketFormat);
		logger.info("outAsi1TsId = " + outAsi1TsId);
		logger.info("outAsi1OriginalNetworkId = " + outAsi1OriginalNetworkId);
		logger.info("outAsi1Overflow = " + outAsi1Overflow);
		logger.info("outAsi2Source = " + outAsi2Source);
		
		//Set Out MuxBitRate
		String oid_outAsi1MuxBitRate="1.3.6.1.4.1.1070.3.1.1.104.7.1.3.0";		
		sendIntegerToAgent(outAsi1MuxBitRate,oid_outAsi1MuxBitRate);
		
		//Set Out PacketSize
		String oid_outAsi1PacketFormat="1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";		
		sendIntegerToAgent(outAsi1PacketFormat,oid_outAsi1PacketFormat);
		
		//Set ASI1 TS ID
		String oid_outAsi1TsId="1.3.6.1.4.1.1070.3.1.1.104.17.10.0";		
		sendIntegerToAgent(outAsi1TsId,oid_outAsi1TsId);
		
		//Set ASI1 ORIGINAL NETWORK ID
		String oid_outAsi1OriginalNetworkId="1.3.6.1.4.1.1070.3.1.1.104.17.12.0";		
		sendIntegerToAgent(outAsi1OriginalNetworkId,oid_outAsi1OriginalNetworkId);
		
		//Set ASI1 Overflow
		String oid_outAsi1Overflow="1.3.6.1.4.1.1070.3.1.1.104.17.13.0";		
		sendIntegerToAgent(outAsi1Overflow,oid_outAsi1Overflow);
		
		//Set ASI2 Source
		String oid_outAsi2Source="1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0";		
		sendIntegerToAgent(outAsi2Source,oid_outAsi2Source);
		
		muxOutInfoBean.setOutAsi1MuxBitRate(outAsi1MuxBitRate);
		muxOutInfoBean.setOutAsi1PacketFormat(outAsi1PacketFormat);
		muxOutInfoBean.setOutAsi1TsId(outAsi1TsId);
		muxOutInfoBean.setOutAsi1OriginalNetworkId(outAsi1OriginalNetworkId);
		muxOutInfoBean.setOutAsi1Overflow(outAsi1Overflow);
		muxOutInfoBean.setOutAsi2Source(outAsi2Source);
		
		return s;
	}	

	/**
	 * Packs the channel as two little-endian bytes, so channel 2 gives {2, 0} and 300 gives {44,
	 * 1}. This is the whole buffer written to a mapping OID when no mappings are given.
	 */
	private void setChannelToAgent(int channel,String oid){
		byte[] buffer=new byte[2];
		buffer[0]=(byte)(channel&0xff);
 		buffer[1]=(byte)(channel/256);
		sendByteArrayToAgent(buffer,oid);
		
	}
	

	public String sinkUDI4000MXInputInfo(Integer s_lnbFrequency,Integer s_satFrequency,Integer s_symbolRate,
			Integer s_lnbVoltage,Integer s_lnb22KHz,String in_streamIP,String in_streamNetmask,String in_streamGateway,
			String in_multicastIP,Integer in_multicastUDPPort,Integer in_protocol){
		
		// Unlike the per-value sinks, all eleven values go into one SET PDU sent through
		// invoke_Snmp_Stack_Set. The same OIDs are then read back with a GET whose result is only
		// logged and not applied to any bean.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateUDI4000MXInputInfo(s_lnbFrequency,s_satFrequency,s_symbolRate,in_multicastUDPPort);
		if(!"success".equals(s)){
			return s;
		}
		
		logger.info("s_lnbFrequency = " + s_lnbFrequency);
		logger.info("s_satFrequency = " + s_satFrequency);
		logger.info("s_symbolRate = " + s_symbolRate);
		logger.info("s_lnbVoltage = " + s_lnbVoltage);
		logger.info("s_lnb22KHz = " + s_lnb22KHz);		
		
		logger.info("in_streamIP = " + in_streamIP);
		logger.info("in_streamNetmask = " + in_streamNetmask);
		logger.info("in_streamGateway = " + in_streamGateway);
		logger.info("in_multicatsIP = " + in_multicastIP);
		logger.info("in_multicastUDPPort = " + in_multicastUDPPort);
		logger.info("in_protocol = " + in_protocol);

		setTargetSet();
		PDU pdu=new PDU();
		
	    String oid_s_lnbFrequency="1.3.6.1.4.1.1070.3.1.1.104.3.1.0";
	    createIntegerVariable(s_lnbFrequency,oid_s_lnbFrequency,pdu);		
		
		String oid_s_satFrequency="1.3.6.1.4.1.1070.3.1.1.104.3.2.0";		
		createIntegerVariable(s_satFrequency,oid_s_satFrequency,pdu);
		
		String oid_s_symbolRate="1.3.6.1.4.1.1070.3.1.1.104.3.3.0";
		createIntegerVariable(s_symbolRate,oid_s_symbolRate,pdu);
		
		
		String oid_s_lnbVoltage="1.3.6.1.4.1.1070.3.1.1.104.3.4.0";    
		createIntegerVariable(s_lnbVoltage,oid_s_lnbVoltage,pdu);
		
		
		String oid_s_lnb22KHz="1.3.6.1.4.1.1070.3.1.1.104.3.5.0";		
		createIntegerVariable(s_lnb22KHz,oid_s_lnb22KHz,pdu);
		
		String oid_in_streamIP="1.3.6.1.4.1.1070.3.1.1.104.13.1.0";		
		createIPVariable(in_streamIP,oid_in_streamIP,pdu);
		String oid_in_streamNetmask="1.3.6.1.4.1.1070.3.1.1.104.13.2.0";		
		createIPVariable(in_streamNetmask,oid_in_streamNetmask,pdu);
		String oid_in_streamGateway="1.3.6.1.4.1.1070.3.1.1.104.13.3.0";		
		createIPVariable(in_streamGateway,oid_in_streamGateway,pdu);
		
		String oid_in_multicastIP="1.3.6.1.4.1.1070.3.1.1.104.13.5.0";		
		createIPVariable(in_multicastIP,oid_in_multicastIP,pdu);
		String oid_in_multicastUDPPort="1.3.6.1.4.1.1070.3.1.1.104.13.6.0";		
		createIntegerVariable(in_multicastUDPPort,oid_in_multicastUDPPort,pdu);
		String oid_in_protocol="1.3.6.1.4.1.1070.3.1.1.104.13.7.0";		
		createIntegerVariable(in_protocol,oid_in_protocol,pdu);
		
		
		// Only NullPointerException and IOException are caught, so a missing response is logged
		// and the method still reaches the bean updates below.
		try{
			final ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu,target);
			PDU responsePDU=resp.getResponse();
			logger.info("SET Result = " + responsePDU);
			
			pdu=new PDU();
						
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.1.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.2.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.3.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.4.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.3.5.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.1.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.2.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.3.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.5.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.6.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.104.13.7.0")));
	   		
	   		pdu.setType(PDU.GET);   		
		
	   		
			final ResponseEvent response = snmpIF.invoke_sync_Get(pdu,target);
			responsePDU=response.getResponse();
			logger.info("GET Result = " + responsePDU);
			
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		
		// This bean is updated from the arguments even when the SET got no response.
		agentUDI4000MXInputInfoBean.setS_lnbFrequency(s_lnbFrequency);
		agentUDI4000MXInputInfoBean.setS_satFrequency(s_satFrequency);
		agentUDI4000MXInputInfoBean.setS_symbolRate(s_symbolRate);
		agentUDI4000MXInputInfoBean.setS_lnbVoltage(s_lnbVoltage);
		agentUDI4000MXInputInfoBean.setS_lnb22KHz(s_lnb22KHz);
		agentUDI4000MXInputInfoBean.setIn_streamIP(in_streamIP);
		agentUDI4000MXInputInfoBean.setIn_streamNetmask(in_streamNetmask);
		agentUDI4000MXInputInfoBean.setIn_streamGateway(in_streamGateway);
		agentUDI4000MXInputInfoBean.setIn_multicastIP(in_multicastIP);
		agentUDI4000MXInputInfoBean.setIn_multicastUDPPort(in_multicastUDPPort);
		agentUDI4000MXInputInfoBean.setIn_protocol(in_protocol);
		
		return s;
	}
	
	public String sinkUDI4000MXOutputInfo(Integer packetSize,Integer outBitRate,Integer combinationMode,
			String catFilePath,String[] sdtFilePaths,String nitFilePath){
		
		
		// Only outBitRate is validated. Unlike sinkFilesInInfo, a null path here clears the table:
		// CAT with a null SET, SDT and NIT with the {0, 1} section.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateUDI4000MXOutputInfo(outBitRate);
		if(!"success".equals(s)){
			return s;
		}
		
		logger.info("packetSize = " + packetSize);
		logger.info("outBitRate = " + outBitRate);
		logger.info("muxType = " + combinationMode);
		
		//Set PacketSize
		String oid_packetSize="1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0";		
		sendIntegerToAgent(packetSize,oid_packetSize);
		
		//Set outBitRate
		String oid_outBitRate="1.3.6.1.4.1.1070.3.1.1.104.7.1.3.0";		
		sendIntegerToAgent(outBitRate,oid_outBitRate);
		
		//Full_SectionFilter
		
		
		String oid_catSection="1.3.6.1.4.1.1070.3.1.1.104.17.3.0";
		if(catFilePath!=null){
			setCATSection(catFilePath,oid_catSection);
		}else{
			sendNullToAgent(oid_catSection);
		}	
		
		
		
		String oid_sdtSection="1.3.6.1.4.1.1070.3.1.1.104.17.4.0";
		if(sdtFilePaths!=null){
			setSDTSection(sdtFilePaths,oid_sdtSection);
		}else{
			setNullSection(oid_sdtSection);
		}	
		
		String oid_nitActualSection="1.3.6.1.4.1.1070.3.1.1.104.17.6.0";
		if(nitFilePath!=null){
			setNITSection(nitFilePath,oid_nitActualSection);
		}else{
			setNullSection(oid_nitActualSection);
		}	
		
		sendMuxApply();
		
		agentUDI4000MXOutputInfoBean.setPacketSize(packetSize);
		agentUDI4000MXOutputInfoBean.setOutBitRate(outBitRate);
		// combinationMode is only logged and stored in the bean; no OID is written for it.
		agentUDI4000MXOutputInfoBean.setCombinationMode(combinationMode);

		return s;
	}
	
	public String sinkUDI4000MXBasicInfo(String unitName,String gateway,String deviceIP,String subnetMask,String trapIP){
		// Validates only the unit name. The five values go out in one SET PDU, the unit name as a
		// string and the rest as IP address variables, followed by a read-back GET that is only
		// logged.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateUDI4000MXBasicInfo(unitName);
		if(!"success".equals(s)){
			return s;
		}
		
		logger.info("unitMame = " + unitName);
		logger.info("gateway = " + gateway);
		logger.info("deviceIP = " + deviceIP);
		logger.info("subnetMask = " + subnetMask);
		logger.info("trapIP = " + trapIP);

		setTargetSet();
		PDU pdu=new PDU();
		
		
		
	    String oid_unitName="1.3.6.1.4.1.1070.3.1.1.1.0";   		
	    createStringVariable(unitName,oid_unitName,pdu);
	    
	    String oid_gateway="1.3.6.1.4.1.1070.3.1.1.6.0";
	    createIPVariable(gateway,oid_gateway,pdu);
	    
	    String oid_deviceIP="1.3.6.1.4.1.1070.3.1.1.7.0";  
	    createIPVariable(deviceIP,oid_deviceIP,pdu);
	    
	    String oid_subnetMask="1.3.6.1.4.1.1070.3.1.1.8.0";
	    createIPVariable(subnetMask,oid_subnetMask,pdu);
	    
	    String oid_trapIP="1.3.6.1.4.1.1070.3.1.1.9.0";   	    
	    createIPVariable(trapIP,oid_trapIP,pdu);
		
		try{
			final ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu,target);
			PDU responsePDU=resp.getResponse();
			logger.info("SET RESULT: " + responsePDU);
						
			pdu=new PDU();
			
			pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.1.0")));			
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.6.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.7.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.8.0")));
	   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.9.0")));
	   		
	   		pdu.setType(PDU.GET);   		
			
	   		final ResponseEvent response = snmpIF.invoke_sync_Get(pdu,target);
			
			
			responsePDU=response.getResponse();
			logger.info("GET RESULT: " + responsePDU);
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}
		
		
		
		
		// Bean values are set from the arguments whether or not the SET succeeded.
		systemInfoBean.setUnitName(unitName);
		
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIP(deviceIP);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setTrapIP(trapIP);
		
		return s;
	}

	
//-----------------------------Bean Tree Bean Apply Set Action------------------------------	
			
	public void updateQpskInInfo(){
		// Re-reads the QPSK input from the device, including both mapping tables and all TS
		// preferences.
		logger.info("update QpskIn Info");
		getUDI4000MXQPSKInInfoData();
	}
	public void updateAsiInInfo(){
		logger.info("update AsiIn Info");
		getUDI4000MXAsiInInfoData();
	}
	public void updateIpInInfo(){
		logger.info("update IpIn Info");
		getUDI4000MXIPInInfoData();
	}
	public void updateFilesInInfo(){
		// Logs only; no device read is made for the files input.
		logger.info("update FilesIn Info");
	}
	public void updateMuxOutInfo(){
		logger.info("update MuxOut Info");
		getUDI4000MXOutputInfoData();
	}
	public void updateUDI4000MXInputInfoData(){
		// Logs only; the combined input bean is refreshed nowhere but sinkUDI4000MXInputInfo.
		logger.info("update UDI4000MX InputInfo");
	}
	public void updateUDI4000MXOutputInfoData(){
		logger.info("update UDI4000MX OutputInfo");
		getUDI4000MXOutputInfoData();
	}
	public void updateUDI4000MXBasicInfoData(){
		logger.info("update UDI4000MX BasicInfo");
		getUDI4000MXBasicInfoData();
	}
	
	public void sinkRebootUnitCommand(){
		// Writes 1 to this OID as a single SET; nothing is refreshed afterwards.
		String oid_rebootUnitCommand="1.3.6.1.4.1.1070.3.1.1.23.0";    
		Integer rebootUnitCommand=1;
		sendIntegerToAgent(rebootUnitCommand,oid_rebootUnitCommand);
	}
//	--------------------------------Bean Value得到相关信息集合----------------------------------
	
/*QPSK 信息Bean不直接生效相关顺序执行方法*/
	public String setQpskInInfoToBeanForFile(Integer s_lnbFrequency,Integer s_satFrequency,Integer s_symbolRate,
			Integer s_lnbVoltage,Integer s_lnb22KHz,Integer tsid,Vector<AgentPIDInfoMapping> pids,Vector<ProgramFilterInfo> programFilterInfos){


		// Validates the same way as sinkQpskInInfo but only stores the values in the bean and
		// sends nothing to the device. The filter list goes to setFileProgramFilterInfos, which is
		// separate from the list the device reads fill.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateQpskInInfo(s_lnbFrequency,s_satFrequency,s_symbolRate,tsid);
		if(!"success".equals(s)){
			return s;
		}	

		qpskInInfoBean.setS_lnbFrequency(s_lnbFrequency);
		qpskInInfoBean.setS_satFrequency(s_satFrequency);
		qpskInInfoBean.setS_symbolRate(s_symbolRate);
		qpskInInfoBean.setS_lnbVoltage(s_lnbVoltage);
		qpskInInfoBean.setS_lnb22KHz(s_lnb22KHz);
		qpskInInfoBean.setTsIdPreference(tsid);
		qpskInInfoBean.setPidInfos(pids);
		qpskInInfoBean.setFileProgramFilterInfos(programFilterInfos);
		
		return s;
	}
	/*ASI 信息Bean不直接生效相关顺序执行方法*/
	public String setAsiInInfoToBeanForFile(Vector<AgentPIDInfoMapping> pids,Vector<ProgramFilterInfo> programFilterInfos){
		// No validation, so this always succeeds; only the bean is touched.
		String s="success";
	
		asiInInfoBean.setPidInfos(pids);
		asiInInfoBean.setFileProgramFilterInfos(programFilterInfos);


		return s;
	}
	/*IP 信息Bean不直接生效相关顺序执行方法*/
	public String setIpInInfoToBeanForFile(String in_streamIP,String in_streamNetmask,String in_streamGateway,
			String in_multicastIP,Integer in_multicastUDPPort,Integer in_protocol,
			Integer tsid,Vector<AgentPIDInfoMapping> pids,Vector<ProgramFilterInfo> programFilterInfos){
		// Same checks as sinkIpInInfo, but the values stay in the bean.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateIpInInfo(in_multicastUDPPort,tsid);
		if(!"success".equals(s)){
			return s;
		}
				
		ipInInfoBean.setIn_streamIP(in_streamIP);
		ipInInfoBean.setIn_streamNetmask(in_streamNetmask);
		ipInInfoBean.setIn_streamGateway(in_streamGateway);
		ipInInfoBean.setIn_multicastIP(in_multicastIP);
		ipInInfoBean.setIn_multicastUDPPort(in_multicastUDPPort);
		ipInInfoBean.setIn_protocol(in_protocol);		
		ipInInfoBean.setTsIdPreference(tsid);
		ipInInfoBean.setPidInfos(pids);
		ipInInfoBean.setFileProgramFilterInfos(programFilterInfos);
		
		return s;
	}
	/*Files 信息Bean不直接生效相关顺序执行方法*/
	public String setFilesInInfoToBeanForFile(String catFilePath,String sdtFolderPath,
			String nitFilePath,String ghostFolderPath){
		// Stores folder paths rather than file lists, and nothing here checks that they exist.
		String s="success";
	 	
		filesInInfoBean.setCatFilePath(catFilePath);
		filesInInfoBean.setSdtFolderPath(sdtFolderPath);			
		filesInInfoBean.setNitFilePath(nitFilePath);
		filesInInfoBean.setGhostFolderPath(ghostFolderPath);

		
		return s;
	}
	/*OutputMux 信息Bean不直接生效相关顺序执行方法*/
	public String setMuxOutInfoToBeanForFile(Integer outAsi1MuxBitRate,Integer outAsi1PacketFormat,
			Integer outAsi1TsId,Integer outAsi1OriginalNetworkId,Integer outAsi1Overflow,Integer outAsi2Source){
		
		// Same checks as sinkOutputMuxInfo; bean only.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateOutMuxInfo(outAsi1MuxBitRate,outAsi1TsId,
				outAsi1OriginalNetworkId,outAsi1Overflow);
		if(!"success".equals(s)){
			return s;
		}
		muxOutInfoBean.setOutAsi1MuxBitRate(outAsi1MuxBitRate);
		muxOutInfoBean.setOutAsi1PacketFormat(outAsi1PacketFormat);
		muxOutInfoBean.setOutAsi1TsId(outAsi1TsId);
		muxOutInfoBean.setOutAsi1OriginalNetworkId(outAsi1OriginalNetworkId);
		muxOutInfoBean.setOutAsi1Overflow(outAsi1Overflow);
		muxOutInfoBean.setOutAsi2Source(outAsi2Source);
		muxOutInfoBean.setOutAsi1Overflow(outAsi1Overflow);
		return s;
	}
	/*Sytem 信息Bean不直接生效相关顺序执行方法*/
	public String setSystemInfoToBeanForFile(String unitName,String gateway,String deviceIP,String subnetMask,String trapIP){
		// Same check as sinkUDI4000MXBasicInfo; bean only.
		String s=((ValidateAgentUDI4000MXValues)validatePara).validateUDI4000MXBasicInfo(unitName);
		if(!"success".equals(s)){
			return s;
		}
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIP(deviceIP);
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setTrapIP(trapIP);
		
		return s;
	}
	
//--------------------------------Agent Value set Get------------------------------------------------
	
	private void getStatusInfo(){
		// Also runs on the timer thread through AutoQueryTask, so it can overlap a foreground
		// request. It does not call setTargetGet and uses whatever mode target was last set to.
		getInAsiStatusInfo();
		getInTunerStatusInfo();
		getInIPStatusInfo();
		getOutStatusInfo();
	}
	private void getInAsiStatusInfo(){
		String oid_in_asi_lock="1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
		String oid_in_asi_total_bitrate="1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
		String oid_in_asi_packet_size="1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
		// Bit rate and packet size are read only when the lock read returns exactly 1. A failed
		// read returns -1 and skips them, and the values reach beans only through
		// variableBindBean.
		int lock=getUDI4000MXIntegerParameterBy(oid_in_asi_lock);
		if(lock==1){
			getUDI4000MXIntegerParameterBy(oid_in_asi_total_bitrate);
			getUDI4000MXIntegerParameterBy(oid_in_asi_packet_size);
		}		
	}
	private void getInTunerStatusInfo(){
		String oid_in_tuner_lock="1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
		String oid_in_tuner_total_bitrate="1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
		String oid_in_tuner_packet_size="1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
		// Same lock-gated pattern as the ASI status read, for the tuner.
		int lock=getUDI4000MXIntegerParameterBy(oid_in_tuner_lock);
		if(lock==1){
			getUDI4000MXIntegerParameterBy(oid_in_tuner_total_bitrate);
			getUDI4000MXIntegerParameterBy(oid_in_tuner_packet_size);
		}	
	}
	private void getInIPStatusInfo(){
		String oid_in_ip_lock="1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
		String oid_in_ip_total_bitrate="1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
		String oid_in_ip_packet_size="1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
		String oid_in_ip_link_status="1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";
		// Same lock-gated pattern, with the extra link status read.
		int lock=getUDI4000MXIntegerParameterBy(oid_in_ip_lock);
		if(lock==1){
			getUDI4000MXIntegerParameterBy(oid_in_ip_total_bitrate);
			getUDI4000MXIntegerParameterBy(oid_in_ip_packet_size);
			getUDI4000MXIntegerParameterBy(oid_in_ip_link_status);
		}
	}
	private void getOutStatusInfo(){
		String oid_insert_cat_count="1.3.6.1.4.1.1070.3.1.1.105.1.1.0";
		String oid_insert_sdt_count="1.3.6.1.4.1.1070.3.1.1.105.1.2.0";
		String oid_insert_nit_count="1.3.6.1.4.1.1070.3.1.1.105.1.3.0";
		// These counters are read without any lock check.
		getUDI4000MXIntegerParameterBy(oid_insert_cat_count);
		getUDI4000MXIntegerParameterBy(oid_insert_sdt_count);
		getUDI4000MXIntegerParameterBy(oid_insert_nit_count);
	}
	private byte[] getUDI4000MXByteArrayParameterBy(String oid){
		// Fetches one OID, retries once on a null response, and converts the variable's string
		// form with Translate.hexStringToByteArray. It returns null when no reply arrives or on
		// I/O errors. Unlike the integer read, it does not pass the binding to variableBindBean.
		logger.info("Get UDI4000MX ByteArray Parameter");		
		byte[] section=null;
		Vector v=null;
   		PDU pdu=new PDU();   		
   		pdu.add(new VariableBinding(new OID(oid)));
   		pdu.setType(PDU.GET);
   		
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("UDI4000MX ByteArray Parameter PDU = " + responsePDU);
	   		if(responsePDU==null){
	   			resp = snmpIF.invoke_sync_Get(pdu,target);	   		
		   		responsePDU=resp.getResponse();
	   		}
	   		
	   		try{
	   			v=responsePDU.getVariableBindings();
	   		}catch(NullPointerException npe){
	   			logger.info("UDI4000MX ByteArray Parameter PDU == null");
	   			return null;
	   		}
	   		
	   		VariableBinding vb=(VariableBinding)v.get(0);
	   		String s=vb.getVariable().toString();
	   		section=Translate.hexStringToByteArray(s);
	   		
	   		return section;
   		}catch(MessageException me){
   			me.printStackTrace();   			
		}catch(IOException e){
			e.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
		return null;
	}
	
	private int getUDI4000MXIntegerParameterBy(String oid){
		// Returns the first binding's integer value after also applying it through
		// variableBindBean. It returns -1 on no reply (after one retry) or on message, I/O or null
		// errors, so a device value of -1 cannot be told apart from a failure.
		logger.info("Get UDI4000MX Integer Parameter");		
		int data=0;
		Vector v=null;
   		PDU pdu=new PDU();   		
   		pdu.add(new VariableBinding(new OID(oid)));
   		pdu.setType(PDU.GET);
   		
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("UDI4000MX Integer Parameter PDU = " + responsePDU);
	   		if(responsePDU==null){
	   			resp = snmpIF.invoke_sync_Get(pdu,target);	   		
		   		responsePDU=resp.getResponse();
	   		}
	   		try{
	   			v=responsePDU.getVariableBindings();
	   		}catch(NullPointerException npe){
	   			logger.info("UDI4000MX Parameter PDU == null");
	   			return -1;
	   		}
	   		
	   		VariableBinding vb=(VariableBinding)v.get(0);
	   		variableBindBean(vb);
	   		data=vb.getVariable().toInt();
	   		
	   		return data;
   		}catch(MessageException me){
   			me.printStackTrace();   			
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
		return -1;
	}
	
	private byte[] getCATSection(String filePath){
		// The whole file is used unchanged as one CAT section, with no splitting and no index
		// prefix.
		byte[] catFileContent=getFileContent(filePath);
		
		if(catFileContent!=null){
			return catFileContent;
		}		
		return null;
	}
	private void setCATSection(String filePath,String oid){
		byte[] catSection=getCATSection(filePath);
 		// An unreadable file sends nothing, so the device keeps its current CAT.
 		if(catSection!=null){
			sendByteArrayToAgent(catSection,oid);
		}
	}
	private void setSDTSection(String[] sdtFilePaths,String oid){
		// Collects sections from all SDT files in path order, then sends each as its own SET
		// prefixed with its index and the total count; three sections go out as (0,3), (1,3),
		// (2,3). Unreadable files are skipped without leaving a gap in the numbering.
		byte[] sdtSection=null;
		byte[] insertSDTSection=null;
		// A null array throws NullPointerException here; both callers check for null first.
		int sdtLength=sdtFilePaths.length;
		Vector<byte[]> v=new Vector<byte[]>();
		for(int j=0;j<sdtLength;j++){
			byte[] sdtFileContent=getFileContent(sdtFilePaths[j]);
			if(sdtFileContent!=null){
				int sdtFileLength=sdtFileContent.length;
				// Files of up to 1024 bytes are sent as one section without reading their length
				// fields; larger ones are split.
				if(sdtFileLength>1024){
					//大文件按section_length逐段切分
					int len=0;
					while(len<sdtFileLength){
						// Bytes 1 and 2 of each section hold a 12-bit length: 0xB0 and 0x25 give
						// 0*256+37 = 37, plus 3 header bytes makes a 40-byte section, so the next
						// one starts 40 bytes later. A file that does not end on a section
						// boundary makes the indexing or arraycopy throw an
						// IndexOutOfBoundsException out of the method.
						int length_high=ByteToInt(sdtFileContent[len+1]);
				    	int length_low=ByteToInt(sdtFileContent[len+2]);
				    	int section_length=(length_high&0xf)*256+length_low;
				    	sdtSection=new byte[section_length+3];
						int sdtSize=sdtSection.length;
						System.arraycopy(sdtFileContent, len, sdtSection, 0, sdtSize);
						len=len+sdtSize;
						v.addElement(sdtSection);
					}
				}else{
					sdtSection=new byte[sdtFileLength];
					System.arraycopy(sdtFileContent, 0, sdtSection, 0, sdtFileLength);
					v.addElement(sdtSection);
				}
			}			
		}		
		int sdtSectionSize=v.size();
		for(int m=0;m<sdtSectionSize;m++){
			sdtSection=v.get(m);
			int sdtSize=sdtSection.length;
			insertSDTSection=new byte[sdtSize+2];
			// Both prefix bytes keep only the low 8 bits, so 256 sections would report a count of
			// 0.
			insertSDTSection[0]=(byte)m;
			insertSDTSection[1]=(byte)sdtSectionSize;			
			System.arraycopy(sdtSection, 0, insertSDTSection, 2, sdtSize);
			sendByteArrayToAgent(insertSDTSection,oid);
		}
	}
	private void setNITSection(String filePath,String oid){
		// Unlike SDT, a NIT file is always split by its section lengths whatever its size, and
		// each section gets the same index/count prefix.
		byte[] nitFileContent=getFileContent(filePath);		
		byte[] nitSection=null;
		byte[] insertNitSection=null;
		if(nitFileContent!=null){
			Vector<byte[]> v=new Vector<byte[]>();			
			int nitFileLength=nitFileContent.length;
			int len=0;
			while(len<nitFileLength){
				int length_high=ByteToInt(nitFileContent[len+1]);
		    	int length_low=ByteToInt(nitFileContent[len+2]);
		    	int section_length=(length_high&0xf)*256+length_low;
		    	nitSection=new byte[section_length+3];
				int nitSize=nitSection.length;				
				System.arraycopy(nitFileContent, len, nitSection, 0, nitSize);
				len=len+nitSize;
				v.addElement(nitSection);
			}		
			int nitSectionSize=v.size();
			for(int m=0;m<nitSectionSize;m++){
				nitSection=v.get(m);
				int nitSize=nitSection.length;
				insertNitSection=new byte[nitSize+2];
				insertNitSection[0]=(byte)m;
				insertNitSection[1]=(byte)nitSectionSize;			
				System.arraycopy(nitSection, 0, insertNitSection, 2, nitSize);
 				sendByteArrayToAgent(insertNitSection,oid);
			}
		}		
	}
	private void setGhostSection(String[] ghostFilePaths,String oid){
		// Same chunking and index/count prefix as setSDTSection, applied to the ghost files.
		byte[] ghostSection=null;
		byte[] insertGhostSection=null;
		int ghostFileLength=ghostFilePaths.length;
		Vector<byte[]> v=new Vector<byte[]>();
		for(int j=0;j<ghostFileLength;j++){
			byte[] ghostFileContent=getFileContent(ghostFilePaths[j]);
			if(ghostFileContent!=null){
				int ghostFileSize=ghostFileContent.length;
				if(ghostFileSize>1024){
					//大文件按section_length逐段切分
					int len=0;
					while(len<ghostFileSize){
						int length_high=ByteToInt(ghostFileContent[len+1]);
				    	int length_low=ByteToInt(ghostFileContent[len+2]);
				    	int section_length=(length_high&0xf)*256+length_low;
				    	ghostSection=new byte[section_length+3];
						int sdtSize=ghostSection.length;
						System.arraycopy(ghostFileContent, len, ghostSection, 0, sdtSize);
						len=len+sdtSize;
						v.addElement(ghostSection);
					}
				}else{
					ghostSection=new byte[ghostFileSize];
					System.arraycopy(ghostFileContent, 0, ghostSection, 0, ghostFileSize);
					v.addElement(ghostSection);
				}
			}			
		}		
		int ghostSectionSize=v.size();
		for(int m=0;m<ghostSectionSize;m++){
			ghostSection=v.get(m);
			int ghostSize=ghostSection.length;
			insertGhostSection=new byte[ghostSize+2];
			insertGhostSection[0]=(byte)m;
			insertGhostSection[1]=(byte)ghostSectionSize;			
			System.arraycopy(ghostSection, 0, insertGhostSection, 2, ghostSize);
			sendByteArrayToAgent(insertGhostSection,oid);
		}	
	}
	 private int ByteToInt(byte b){
	    	// Maps a signed byte to 0..255, so -1 becomes 255 and 0x25 stays 37; the result is the
	    	// same as b & 0xff.
	    	int i=-1;
	    	if(b<0){
	    		i=b+256;
	    	}else{
	    		i=b;
	    	}
	    	return i;
	    }
	private byte[] getFileContent(String filePath){
		// Null from Translate.FiletoBytes means the file could not be read, and callers then skip
		// it.
		byte[] fileContent=Translate.FiletoBytes(filePath);
		if(fileContent!=null){
			return fileContent;
		}
		return null;
	}
	
	private void setNullSection(String oid){
		// Sends only the two-byte prefix, section 0 of a count of 1 with no section bytes; this is
		// the value used to clear SDT and NIT.
		byte[] section=new byte[2];
		section[0]=0;
		section[1]=1;
		sendByteArrayToAgent(section,oid);
	}
	
	private void sendMuxApply(){
		/*Set MUX APPLY*/
		String oid_mux_apply="1.3.6.1.4.1.1070.3.1.1.104.17.7.0";	
		
		// Writing 1 here follows the mapping and table writes in the sink methods.
		sendIntegerToAgent(1,oid_mux_apply);	
	}
	
	private int getInputProgramInfo(int channel){
		SIModel si=null;
		// Only a non-null SI model from initSiInModel leads to parsing. The method returns -1 when
		// no model was built and otherwise the result of getChannelProgramInfo.
		si=channelModelBuilder.initSiInModel(channel);    //根据通道号，设定SI对象，为SI信息对象建立一个新的对象,并为每一个SI返回值设定一个SIModel移动指针数组。

		int pn=-1;
		if(si!=null){                                                               //创建SI对象成功
			pn=getChannelProgramInfo(channel,programInfos);	
			return pn;
		}
   		return pn;
	}
	
	private int getChannelProgramInfo(int channel,Vector<ProgramListBean> programInfos){

		Pat[] patRecord=null;
		Sdt[] sdtRecord=null;	
		try{	
			// Cleared first, so after an exception the list holds only the programs added before
			// it.
			programInfos.removeAllElements();
			// Returns 1 with an empty list when no SI model or PAT exists, and -1 on any
			// exception.
			SIModel siModel=channelModelBuilder.getChannelModel().getSiIn(channel);
			if(siModel!=null){
				PatAnalysis pat=siModel.getPata();
				if(pat!=null){
					patRecord=pat.getpats();
					SdtAnalysis sdt=siModel.getSdta();                       //读取SDT节目信息
					if(sdt!=null){
						sdtRecord=sdt.getsdts();
					}
					
					// Set before the loop, so tsId changes even if the loop later throws.
					tsId=pat.gettransport_stream_id();
					//			存放节目基本信息
					for(int index=0;index<pat.getpats_scalar();index++){        //取出节目过滤关系
						if(patRecord[index].getPmt_pid()!=16){                      //判断节目不是NIT表
							programListInfo=new AgentUDI4000MXProgramListBean();
							programListInfo.setChannel(channel);
							// The service name comes from the SDT service whose service_id equals
							// this program number. When several descriptors match, the last name
							// read wins.
							programListInfo.setOld_programNumber(patRecord[index].getProgram_number());
							/*不能把映射关系中的in sid与SDT的出来的sid对应，有可能节目被重复使用，不会在SDT中有些sid，因此
							 * 我们默认每一个节目映射关系中在sid存在SDT中，并且互不重复。
							*/	
							for(int m=0;m<sdt.getsdts_scalar();m++){    //取出SDT存在的过滤后的节目名称
								int service_id=sdtRecord[m].getservice_id();
								int programNumber=programListInfo.getOld_programNumber();
								if(programNumber==service_id){
									Descriptor[] descriptor=sdtRecord[m].getdescriptor();
									for(int k=0;k<sdtRecord[m].getdescriptor_scalar();k++){
										int tag=descriptor[k].getDescriptor_tag();
										if(tag==0x48){
											// The (Object) cast allows the cast to
											// ServiceDescriptor. A tag 0x48 entry of another type
											// throws ClassCastException, which is caught below and
											// returned as -1.
											String service_name=((ServiceDescriptor)(Object)descriptor[k]).getservice_name();
											programListInfo.setService_name(service_name);
										}
									}
								}
							}
							programInfos.addElement(programListInfo);
							
						}
					}					
					return 1;
				}				
			}
			return 1;
		}catch(Exception e){			
			e.printStackTrace();
			return -1;
		}	
			
	}
	private void getAllPidFilter(Vector<AgentPIDInfoMapping> pidInfos){
		// The device returns the PID map as one buffer of six-value records: channel, input PID
		// and output PID, each computed as low + high*256. Values [1,0,17,1,34,2] give channel 1,
		// PID 273 to 546. Values left over after the last full record are ignored because the loop
		// runs length/6 times.
		pidInfos.removeAllElements();
		String oid_pid_contrast="1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
		byte[] pidBuffer=getUDI4000MXByteArrayParameterBy(oid_pid_contrast);
		int[] pidContrast=Translate.BuffertoInt(pidBuffer);
		int length=pidContrast.length;
		for(int i=0;i<length/6;i++){
			int channel=0;
			int old_pid=0;
			int new_pid=0;
			pidInfo=new AgentPIDInfoMapping();
			channel=pidContrast[6*i]+pidContrast[6*i+1]*256;
			old_pid=pidContrast[6*i+2]+pidContrast[6*i+3]*256;
			new_pid=pidContrast[6*i+4]+pidContrast[6*i+5]*256;
			pidInfo.setChannel(channel);
			pidInfo.setOld_pid(old_pid);
			pidInfo.setNew_pid(new_pid);
			pidInfos.addElement(pidInfo);
		}		
	}
	
	private void getChannelPidFilter(int channel,Vector<AgentPIDInfoMapping> channelPidInfos){
		// Copies each matching entry of allPidInfos into a new object, so the channel list shares
		// no objects with the full list. allPidInfos must be refreshed first.
		channelPidInfos.removeAllElements();
		for(int i=0;i<allPidInfos.size();i++){
			pidInfo=allPidInfos.get(i);
			int source=pidInfo.getChannel();
			if(channel==source){
				int inPid=pidInfo.getOld_pid();
				int outPid=pidInfo.getNew_pid();
				pidInfo=new AgentPIDInfoMapping();
				pidInfo.setChannel(channel);
				pidInfo.setOld_pid(inPid);
				pidInfo.setNew_pid(outPid);
				channelPidInfos.addElement(pidInfo);
			}
		}
	}
	
	
	private void getAllPnFilter(Vector<AgentPNInfoMapping> pnInfos){
		// Same six-value record layout as the PID map, holding program numbers instead of PIDs.
		pnInfos.removeAllElements();
		String oid_pn_contrast="1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
		byte[] pnBuffer=getUDI4000MXByteArrayParameterBy(oid_pn_contrast);
		int[] pnContrast=Translate.BuffertoInt(pnBuffer);
		int length=pnContrast.length;
		for(int i=0;i<length/6;i++){
			int channel=0;
			int old_pn=0;
			int new_pn=0;
			pnInfo=new AgentPNInfoMapping();
			channel=pnContrast[6*i]+pnContrast[6*i+1]*256;
			old_pn=pnContrast[6*i+2]+pnContrast[6*i+3]*256;
			new_pn=pnContrast[6*i+4]+pnContrast[6*i+5]*256;
			pnInfo.setChannel(channel);
			pnInfo.setOld_pn(old_pn);
			pnInfo.setNew_pn(new_pn);
			pnInfos.addElement(pnInfo);
		}		
	}
	private void getChannelPnFilter(int channel){
		// Rebuilds the shared channelPnInfos for one channel from allPnInfos, which must already
		// be current.
		channelPnInfos.removeAllElements();
		for(int i=0;i<allPnInfos.size();i++){
			pnInfo=allPnInfos.get(i);
			int source=pnInfo.getChannel();
			if(channel==source){
				int inSid=pnInfo.getOld_pn();
				int outSid=pnInfo.getNew_pn();
				pnInfo=new AgentPNInfoMapping();
				pnInfo.setChannel(channel);
				pnInfo.setOld_pn(inSid);
				pnInfo.setNew_pn(outSid);
				channelPnInfos.addElement(pnInfo);
			}
		}
	}
	private void getProgramFilter(Vector<AgentPNInfoMapping> pnInfos,Vector<ProgramFilterInfo> programFilterInfos){
		// Turns every mapping into a filter entry with channel, input id and output id but no
		// service name; used when no program list is available.
		logger.info("channel pnInfos's size = " + pnInfos.size());		
		programFilterInfos.removeAllElements();
		for(int i=0;i<pnInfos.size();i++){			
			pnInfo=pnInfos.get(i);
			int channel=pnInfo.getChannel();
			int inPn=pnInfo.getOld_pn();
			int outPn=pnInfo.getNew_pn();
			programFilterInfo=new ProgramFilterInfo();
			programFilterInfo.setChannel(channel);
			programFilterInfo.setIn_serviceId(inPn);
			programFilterInfo.setOut_serviceId(outPn);
			programFilterInfos.addElement(programFilterInfo);
		}
				
	}
	private void getProgramFilter(Vector<AgentPNInfoMapping> pnInfos,Vector<ProgramListBean> programInfos,Vector<ProgramFilterInfo> programFilterInfos){
		// The first loop gives each parsed program one entry and takes its output id from the
		// first mapping with the same channel and input id; a program with no mapping gets no
		// output id set. The second loop appends mappings whose input id is not yet listed, so
		// mapped programs missing from the PAT still appear.
		logger.info("channel pnInfos's size = " + pnInfos.size());
		logger.info("programInfos's size = " + programInfos.size());
		programFilterInfos.removeAllElements();
		for(int i=0;i<programInfos.size();i++){   //先按照节目列表循环
			// The cast requires every element to be an AgentUDI4000MXProgramListBean, which
			// getChannelProgramInfo always adds.
			programListInfo=(AgentUDI4000MXProgramListBean)programInfos.get(i);
			int channel=programListInfo.getChannel();
			int inPn=programListInfo.getOld_programNumber();
			String serviceName=programListInfo.getService_name();
			programFilterInfo=new ProgramFilterInfo();
			programFilterInfo.setChannel(channel);
			programFilterInfo.setIn_serviceId(inPn);
			programFilterInfo.setServiceName(serviceName);
			for(int j=0;j<pnInfos.size();j++){         //以次取得相应节目的输出对应关系
				pnInfo=pnInfos.get(j);
				int pcChannel=pnInfo.getChannel();
				int pcInPn=pnInfo.getOld_pn();				
				if((channel==pcChannel)&&(inPn==pcInPn)){
					int outPn=pnInfo.getNew_pn();
					programFilterInfo.setOut_serviceId(outPn);
					break;
				}				
			}
			programFilterInfos.addElement(programFilterInfo);
		}
		
		for(int k=0;k<pnInfos.size();k++){   //在把无对应关系的节目添加到过滤映射中
			pnInfo=pnInfos.get(k);
			int channel2=pnInfo.getChannel();
			int pnIn2=pnInfo.getOld_pn();
			int pnOut2=pnInfo.getNew_pn();
			// The check runs against the list as it grows, including entries appended earlier in
			// this loop.
			int ec=existChannelPns(channel2,pnIn2,programFilterInfos);
			if(ec==-1){
				programFilterInfo=new ProgramFilterInfo();
				programFilterInfo.setChannel(channel2);
				programFilterInfo.setIn_serviceId(pnIn2);
				programFilterInfo.setOut_serviceId(pnOut2);
				programFilterInfos.addElement(programFilterInfo);
			}
		}
				
	}
	
	private int existChannelPns(int channel,int pnIn,Vector<ProgramFilterInfo> programFilterInfos){
		// Linear search by channel and input id. It returns the found entry's output id, or -1
		// when there is no match, and it overwrites the programFilterInfo scratch field.
		for(int i=0;i<programFilterInfos.size();i++){
			programFilterInfo=programFilterInfos.get(i);
			int channel2=programFilterInfo.getChannel();
			int pnIn2=programFilterInfo.getIn_serviceId();
			if(channel==channel2&&pnIn==pnIn2){
				return programFilterInfo.getOut_serviceId();
			}			
		}
		return -1;
	}
	
	public int sendNullToAgent(String oid){
		// Switches target to set mode, sends one null-valued binding and returns 1 when the
		// response's error index is 0, otherwise 0. A missing response throws NullPointerException
		// inside the try and also yields 0.
		setTargetSet();		
		PDU pdu=new PDU();
		createNullVariable(oid,pdu);
	
		try{
			final ResponseEvent resp = snmpIF.invoke_Snmp_Stack_Set(pdu,target);
			PDU responsePDU=resp.getResponse();
			logger.info("SET RESULT = " + responsePDU);		
			if(responsePDU.getErrorIndex()==0){
				return 1;
			}else{
				logger.info("responsePDU.getErrorIndex() = " + responsePDU.getErrorIndex());
				return 0;
			}
		}catch(IOException ioe){
			ioe.printStackTrace();
			return 0;
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}	
	}

	public void startAutoQuery(){
		 // The first run comes 500 ms after the call, then every autoQuery*1000 ms at fixed rate.
		 // Each call adds another task to the same timer, and nothing here cancels earlier ones.
		 task=new AutoQueryTask(this);
	     timer.scheduleAtFixedRate(task,500,this.autoQuery*1000);
	}
	
	/**
	 * Runs getStatusInfo on the timer thread at each period, through the producer reference passed
	 * in.
	 */
	class AutoQueryTask extends TimerTask{
		AgentUDI4000MXContentBeanProducer actor=null;
		
		public AutoQueryTask(AgentUDI4000MXContentBeanProducer actor){
			this.actor=actor;
		}		
		public void run(){
			actor.getStatusInfo();
		}
	}

		


	public AgentUDI4000MXBasicInfoBean getSystemInfoBean() {		
		return systemInfoBean;
	}
	public AgentUDI4000MXInputInfoBean getAgentUDI4000MXInputInfoBean() {		
		return agentUDI4000MXInputInfoBean;
	}
	public AgentUDI4000MXOutputInfoBean getAgentUDI4000MXOutputInfoBean() {		
		return agentUDI4000MXOutputInfoBean;
	}
	public AgentUDI4000MXAsiInInfoBean getAsiInInfoBean() {
		return asiInInfoBean;
	}
	public AgentUDI4000MXFilesInInfoBean getFilesInInfoBean() {
		return filesInInfoBean;
	}
	public AgentUDI4000MXIpInInfoBean getIpInInfoBean() {
		return ipInInfoBean;
	}
	public AgentUDI4000MXQPSKInInfoBean getQpskInInfoBean() {
		return qpskInInfoBean;
	}
	public AgentUDI4000MXOutputMuxInfoBean getMuxOutInfoBean() {
		return muxOutInfoBean;
	}
	
	public int getChannelTSPreferences(){		
		// The value OID is selected by a selector: writing 0, 1 or 2 to the selector and then
		// reading the value OID gives the ASI, QPSK or IP preference, which is stored in that
		// bean. The first failure returns 0 and skips the remaining inputs. Success returns 1 and
		// leaves the selector at 2 and the target in get mode.
		Vector v=null;
   		PDU pdu=null;   		
   		
   		setTargetSet();
   		// Must come before the read below, since the value returned depends on the selector
   		// written here.
   		sendIntegerToAgent(new Integer("0"),"1.3.6.1.4.1.1070.3.2.8.1.0");
   		
   		setTargetGet();
   		pdu=new PDU();
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.8.3.0")));   		
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);	   		
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("GET RESULT: " + responsePDU);              
	   		// A null response throws NullPointerException here; the generic handler returns 0 with
	   		// no retry.
	   		v=responsePDU.getVariableBindings();
	   		
	   		VariableBinding vb=(VariableBinding)v.get(0);
	   		variableBindBean(vb);
	   		// Because variableBindBean has no branch for this OID, only this explicit setter
	   		// stores the preference.
	   		asiInInfoBean.setTsIdPreference(new Integer(vb.getVariable().toInt()));
   		}catch(IOException ioe){
			ioe.printStackTrace();
			return 0;
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
   		
   		
   		setTargetSet();
   		sendIntegerToAgent(new Integer("1"),"1.3.6.1.4.1.1070.3.2.8.1.0");
   		
   		setTargetGet();
   		pdu=new PDU();
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.8.3.0")));   		
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);	   		
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("asi TS ID PREFERENCE: " + responsePDU);              
	   		v=responsePDU.getVariableBindings();
	   		
	   		VariableBinding vb=(VariableBinding)v.get(0);
	   		variableBindBean(vb);
	   		qpskInInfoBean.setTsIdPreference(new Integer(vb.getVariable().toInt()));
   		}catch(IOException ioe){
			ioe.printStackTrace();
			return 0;
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
   		   		
   		setTargetSet();
   		sendIntegerToAgent(new Integer("2"),"1.3.6.1.4.1.1070.3.2.8.1.0");
   		
   		setTargetGet();
   		pdu=new PDU();
   		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.2.8.3.0")));   		
   		try{
	   		ResponseEvent resp = snmpIF.invoke_sync_Get(pdu,target);	   		
	   		PDU responsePDU=resp.getResponse();
	   		logger.info("GET RESULT: " + responsePDU);              
	   		v=responsePDU.getVariableBindings();
	   		
	   		VariableBinding vb=(VariableBinding)v.get(0);
	   		variableBindBean(vb);
	   		ipInInfoBean.setTsIdPreference(new Integer(vb.getVariable().toInt()));
   		}catch(IOException ioe){
			ioe.printStackTrace();
			return 0;
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
   		
   		return 1; 		
	}

	private void sinkQpskTsPreference(Integer tsIdPre){
		// Follows the same protocol as the read: selector 1 first, then the value, so the two SETs
		// must stay in this order.
		setTargetSet();
   		String oid_preSelect="1.3.6.1.4.1.1070.3.2.8.1.0";   		
   		sendIntegerToAgent(new Integer("1"),oid_preSelect);
   		
   		String oid_tsIdPreference="1.3.6.1.4.1.1070.3.2.8.3.0";   		
   		sendIntegerToAgent(tsIdPre,oid_tsIdPreference);
	}
	
	private void sinkAsiTsPreference(Integer tsIdPre){
		
		// Selector 0, then the value, for the ASI input.
		setTargetSet();
   		String oid_preSelect="1.3.6.1.4.1.1070.3.2.8.1.0";   		
   		sendIntegerToAgent(new Integer("0"),oid_preSelect);
   		
   		String oid_tsIdPreference="1.3.6.1.4.1.1070.3.2.8.3.0";   		
   		sendIntegerToAgent(tsIdPre,oid_tsIdPreference);
	}
	
	private void sinkIpTsPreference(Integer tsIdPre){
		
		// Selector 2, then the value, for the IP input.
		setTargetSet();
   		String oid_preSelect="1.3.6.1.4.1.1070.3.2.8.1.0";   		
   		sendIntegerToAgent(new Integer("2"),oid_preSelect);
   		
   		String oid_tsIdPreference="1.3.6.1.4.1.1070.3.2.8.3.0";   		
   		sendIntegerToAgent(tsIdPre,oid_tsIdPreference);
	}
}
