/*
 * Reads and writes the settings of a two-output multiplexer agent over SNMP, and turns its
 * transport-stream tables into program lists that UI beans display. initBeans builds the beans and
 * helper handlers once and hands them shared vectors. getData then parses the eight input SI
 * models, builds program, filter, used PN/PID and TS-parameter records for out channels 101 and
 * 102, and finally reads system info. The refresh and sink methods later update one channel or
 * group and copy the results into the matching bean pair. Scratch fields carry values from
 * fillProgramList and getNitInfos to their callers, so those calls must come before the fields are
 * read.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.mux802.content.CaTagHandle;
import cn.com.cysavo.netmgr.app.content.mux802.content.FilterInfoHandle;
import cn.com.cysavo.netmgr.app.content.mux802.content.Mux802ProgramListBean;
import cn.com.cysavo.netmgr.app.content.mux802.content.MuxOutChnTsInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.NitCableInfo;
import cn.com.cysavo.netmgr.app.content.mux802.content.NitInfoManager;
import cn.com.cysavo.netmgr.app.content.mux802.content.PnAndPidHandle4Get;
import cn.com.cysavo.netmgr.app.content.mux802.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000MX.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.mux802.content.ValidateMux802Values;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.PnAndPidHandle4GetIF;
import cn.com.cysavo.netmgr.app.content.mux802.tsdump.ChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.mux802.tsdump.Mux802AgentChannelModel;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Nit;
import com.obrinia.tsdump.tables.NitAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.CableDeliverySystemDescriptor;
import com.obrinia.tsdump.tables.descriptors.ChannelList;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.LogicalChannelDescriptor;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import org.snmp4j.MessageException;
import org.snmp4j.PDU;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * Relies on the inherited snmpIF, target, logger, validatePara, getDataTask and the send/get
 * helpers. Out channel 101 is served by muxInfoBean and tsOutSettingInfoBean, and channel 102 by
 * the beans suffixed 2. Every per-channel switch in this class handles only those two values.
 */
public class Mux802ContentBeanProducer 
extends AgentContentBeanProducer 
implements Mux802ContentBeanProducerIF{
	
	/**
	 * Mux bean for out channel 101; it receives the shared input program list plus this channel's
	 * output programs, used PNs/PIDs and filter PIDs.
	 */
	private Mux802MuxInfoBean muxInfoBean;
	/**
	 * Counterpart of muxInfoBean for out channel 102.
	 */
	private Mux802MuxInfoBean muxInfoBean2 = null;
	private Mux802TsOutSettingInfoBean tsOutSettingInfoBean;
	private Mux802TsOutSettingInfoBean tsOutSettingInfoBean2 = null;
	/**
	 * Filled from the SNMP GET in getSystemInfo and updated by sinkSystemInfo after a successful
	 * write.
	 */
	private Mux802SystemInfoBean systemInfoBean = null;
	/**
	 * Created first in initBeans because ProgramChoose, PnAndPidHandle4Get and every SI read here
	 * go through its channel model.
	 */
	private ChnMdlBuilder channelModelBuilder = null;
	private NitInfoManager nitInfoManager = null;
	private ProgramChooseInfoIF programChooseIF = null;
	private CompoundProgramBeanIF combineProgramBean = null;
	private CaTagDisposeIF caTagDisposeIF = null;
	private PnAndPidHandle4GetIF pnAndPidHandle4GetIF = null;
	private FilterInfoDisposeIF filterInfoDisposeIF = null;
	private ProgramDispose4EditIF programDispose4EditIF = null;
	//in program
	private Vector<ProgramListBean> inProgramInfos;
	//conflict pn and pid
	private Vector<AgentPNInfoMapping> usedPns;
	/**
	 * usedPns and usedPids point at the vectors of whichever out channel disposeOutProgramInfos or
	 * refreshOutProgramInfo handled last; existInUsedPnInfos and existInUsedPidInfos search these
	 * fields.
	 */
	private Vector<AgentPIDInfoMapping> usedPids;
	//nit cable informations
	private Vector<NitCableInfo> nitCableInfos = null;
	//out program
	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = null;
	/**
	 * Holds one record per out channel, as does muxOutChnProgramInfos above. initBeans passes that
	 * vector by reference to ProgramChoose, CaTagHandle, FilterInfoHandle and ProgramHandle4Edit,
	 * so both vectors are filled in place rather than replaced.
	 */
	private Vector<MuxOutChnTsInfo> muxOutChnTsInfos = null;
	//out ts para
	private int tsId = -1;
	/**
	 * These fields and tsId hold scratch results. fillProgramList with type "Muxed" sets tsId, the
	 * PAT, SDT and CAT versions and the original network id; getNitInfos sets networkId and the
	 * NIT version. Callers copy them into a MuxOutChnTsInfo right after. -1 is the starting value,
	 * and a missing table leaves whatever the previous read stored.
	 */
	private int originalNetworkId = -1;
	private int networkId = -1;
	private int patVersionNumber = -1;
	private int catVersionNumber = -1;
	private int sdtVersionNumber = -1;
	private int nitVersionNumber = -1;

	/**
	 * Must run before any other method. It creates the channel model builder, the two bean pairs
	 * and the system bean, registers the five beans with the agent's content model, and creates
	 * the shared vectors. Each vector is created once and passed by reference to the helpers, so
	 * later code empties and refills them instead of assigning new instances.
	 */
	public void initBeans(AgentDelegate agent) {
		
		channelModelBuilder = new ChnMdlBuilder(this,agent,
				(SnmpMgrIFImpl)snmpIF);
		AgentContentModel agentContentModel = agent.getContentModel();
		//add muxInfo ts
		muxInfoBean = new Mux802MuxInfoBean(this);
		// The first bean pair is tied to out channel 101, the key used by every per-channel switch
		// and record lookup in this class.
		muxInfoBean.setOutChannel(101);
		tsOutSettingInfoBean = new Mux802TsOutSettingInfoBean(this);
		tsOutSettingInfoBean.setOutChannel(101);
		//add two
		muxInfoBean2 = new Mux802MuxInfoBean(this);
		muxInfoBean2.setOutChannel(102);
		tsOutSettingInfoBean2 = new Mux802TsOutSettingInfoBean(this);
		tsOutSettingInfoBean2.setOutChannel(102);
		//add system bean
		systemInfoBean = new Mux802SystemInfoBean(this);
		
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(tsOutSettingInfoBean);
		agentContentModel.addBean(muxInfoBean2);
		agentContentModel.addBean(tsOutSettingInfoBean2);
		agentContentModel.addBean(systemInfoBean);
		
		nitInfoManager = new NitInfoManager();
		
		// validatePara is the inherited field; sinkTsOutSettingInfo and sinkSystemInfo cast it
		// back to ValidateMux802Values, so it must stay of that type.
		validatePara = new ValidateMux802Values();
		
		//in program
		inProgramInfos = new Vector<ProgramListBean>();
		//out program
		muxOutChnProgramInfos = new Vector<MuxOutChnProgramInfo>();
		//out ts para
		muxOutChnTsInfos = new Vector<MuxOutChnTsInfo>();
		
		// ProgramChoose gets the channel model and the same muxOutChnProgramInfos vector that
		// getData fills later, so it sees the per-channel records without another setter call.
		programChooseIF = new ProgramChoose();
		((ProgramChoose)programChooseIF).
		setChannelModel(channelModelBuilder.getChannelModel());
		((ProgramChoose)programChooseIF).
		setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		combineProgramBean = new CompoundProgramBean(this);
		caTagDisposeIF = new CaTagHandle();
		((CaTagHandle)caTagDisposeIF).
		setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		// PnAndPidHandle4Get receives the inProgramInfos vector that
		// initChannelModelandProgramList refills, so its PMT PID mapping depends on the input list
		// having been parsed first.
		pnAndPidHandle4GetIF = new PnAndPidHandle4Get();
		((PnAndPidHandle4Get)pnAndPidHandle4GetIF).
		setChnMdlBuilder(channelModelBuilder);
		((PnAndPidHandle4Get)pnAndPidHandle4GetIF).
		setInProgramInfos(inProgramInfos);
		filterInfoDisposeIF = new FilterInfoHandle();
		((FilterInfoHandle)filterInfoDisposeIF).
		setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		programDispose4EditIF = new ProgramHandle4Edit();
		((ProgramHandle4Edit)programDispose4EditIF).
		setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		
	}
	
	/**
	 * Maps one GET result to a system bean setter by comparing the OID string exactly; a binding
	 * whose OID is not listed is ignored. Only the .13.0 value (device type) is read as an
	 * integer; all others are stored as strings. For example, a binding for
	 * 1.3.6.1.4.1.1070.3.1.7.0 becomes the device IP.
	 */
	private void variableBindBean(VariableBinding vb){
		OID oid = vb.getOid();
		
		if (oid.toString().equals("1.3.6.1.4.1.1070.3.1.1.0")){
			systemInfoBean.setUnitName(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.2.0")){
			systemInfoBean.setSerialNumber(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.3.0")){
			systemInfoBean.setFpgaVersion(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.4.0")){
			systemInfoBean.setMcuVersion(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.5.0")){
			systemInfoBean.setMacAddress(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.6.0")){
			systemInfoBean.setGateway(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.7.0")){
			systemInfoBean.setDeviceIP(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.8.0")){
			systemInfoBean.setSubnetMask(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.9.0")){
			systemInfoBean.setTrapIp(vb.getVariable().toString());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.13.0")){
			systemInfoBean.setDeviceType(vb.getVariable().toInt());
		}else if(oid.toString().equals("1.3.6.1.4.1.1070.3.1.14.0")){
			systemInfoBean.setHardwareVersion(vb.getVariable().toString());
		}
	}
	
	/**************************************************************
	 * init systemInfo
	 */
	private void getSystemInfo(){
		// Sends one GET PDU for the eleven system OIDs that variableBindBean handles and passes
		// each returned binding to it. SNMP, I/O and null-pointer failures are printed and
		// swallowed, so getData and refreshSystemInfo carry on after a failed read.
		logger.info("Get Mux802 system Info");
		
		Vector<?> v = null;
		PDU pdu = new PDU();
		ResponseEvent resp;
		
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.13.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.1.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.2.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.3.0")));
		
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.4.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.14.0")));
		
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.7.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.8.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.6.0")));
		
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.5.0")));
		pdu.add(new VariableBinding(new OID("1.3.6.1.4.1.1070.3.1.9.0")));
		
		pdu.setType(PDU.GET);
		
		try{
			//sync get reponse
			resp = snmpIF.invoke_sync_Get(pdu,target);
			
			PDU responsePDU = resp.getResponse();
			logger.info("get Mux802 system responsePDU = " + responsePDU);
			// A null response PDU gets exactly one retry with the same PDU; if the second reply is
			// also null, the bean keeps its old values.
			if(responsePDU == null){
				//re-get
				resp = snmpIF.invoke_sync_Get(pdu,target);
				responsePDU = resp.getResponse();
			}
			if(responsePDU == null){
				return;
			}
			v = responsePDU.getVariableBindings();
			for(int i=0; i<v.size(); i++){
				VariableBinding vb = (VariableBinding)v.get(i);
				variableBindBean(vb);
			}
		}catch(MessageException me){
			me.printStackTrace();
		}catch(IOException ioe){
			ioe.printStackTrace();
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	
	/******************************************************
	 * sink tsOutSettingInfo
	 */
	@Override
	public String sinkTsOutSettingInfo(int outChannel, int tsId,
			int originalNetworkId, int networkId, int packetSize, int outBitRate,
			int patVersionNumber, int sdtVersionNumber,
			int catVersionNumber, int nitVersionNumber){
		
		// Validates first; any result other than "success" is returned unchanged and nothing is
		// written. The values themselves are written only after the out-channel number. A failed
		// write returns null without touching the beans. Original network id and the four version
		// numbers are not written to the agent; they are only stored in the bean and, together
		// with networkId, used to build the NIT.
		String s = ((ValidateMux802Values)(this.validatePara)).
		validateTsOutSettingInfo(tsId, originalNetworkId,networkId, 
				outBitRate, patVersionNumber, sdtVersionNumber, 
				catVersionNumber, nitVersionNumber);
		
		if("success".equals(s)){
			try{
				// The out channel is written before tsId, packet size and bit rate, the same
				// select-then-access order that fillOutChnTsInfo and refreshTsOutSettingInfo use.
				String oid_outChannel = "1.3.6.1.4.1.1070.3.4.1.1.1.0";
				sendIntegerToAgent(outChannel,oid_outChannel);
				String oid_tsId = "1.3.6.1.4.1.1070.3.4.1.1.4.0";
				sendIntegerToAgent(tsId,oid_tsId);
				String oid_outPacketSize = "1.3.6.1.4.1.1070.3.4.1.1.3.0";
				sendIntegerToAgent(packetSize,oid_outPacketSize);
				String oid_outBitRate = "1.3.6.1.4.1.1070.3.4.1.1.2.0";
				sendIntegerToAgent(outBitRate,oid_outBitRate);			
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
		}else{
			return s;
		}
		// Only 101 and 102 update a bean and rebuild the NIT. Any other channel value still gets
		// the agent writes above and returns "success".
		switch(outChannel){
		case 101:
			//set updata data to tsOutSettingInfoBean
			this.updataDataInTsOutInfoBean(this.tsOutSettingInfoBean, tsId, 
					originalNetworkId,networkId, packetSize, 
					outBitRate, patVersionNumber, sdtVersionNumber, 
					catVersionNumber, nitVersionNumber);
			//make nit to SIOUT.
			makeNitTableToSiOut(outChannel, networkId, nitVersionNumber);
			break;
		case 102:
			//set updata data to tsOutSettingInfoBean
			this.updataDataInTsOutInfoBean(this.tsOutSettingInfoBean2, tsId, 
					originalNetworkId,networkId, packetSize, 
					outBitRate, patVersionNumber, sdtVersionNumber, 
					catVersionNumber, nitVersionNumber);
			//make nit to SIOUT.
			makeNitTableToSiOut(outChannel, networkId, nitVersionNumber);
			break;
		}
		
		return s;
	}
	
	/**
	 * Copies all nine values into the given bean without checks; callers pick the bean that
	 * matches the out channel.
	 */
	private void updataDataInTsOutInfoBean(Mux802TsOutSettingInfoBean bean,
			int tsId, int originalNetworkId, int networkId, int packetSize, 
			int outBitRate, int patVersionNumber, int sdtVersionNumber, 
			int catVersionNumber, int nitVersionNumber){
		bean.setTsId(tsId);
		bean.setOriginalNetworkId(originalNetworkId);
		bean.setNetworkId(networkId);
		bean.setPacketSize(packetSize);
		bean.setOutBitRate(outBitRate);
		bean.setPatVersionNumber(patVersionNumber);
		bean.setSdtVersionNumber(sdtVersionNumber);
		bean.setCatVersionNumber(catVersionNumber);
		bean.setNitVersionNumber(nitVersionNumber);
	}
	/*********************************************************
	 * makeNitTableToSiOut
	 * @param nitVersionNumber
	 */
	private void makeNitTableToSiOut(int outChannel, 
			int networkId, int nitVersionNumber){
		// Builds the actual NIT for the channel through nitInfoManager, from the given network id
		// and version and the cable entries stored in the channel's MuxOutChnTsInfo. Along the
		// way, the nitCableInfos field is pointed at that channel's vector. Any exception,
		// including a null record for an unknown channel, is printed and ignored.
		try{
			((Mux802AgentChannelModel)channelModelBuilder.getChannelModel()).
			getSiOut(new Integer(outChannel).toString());
			
			MuxOutChnTsInfo outChnTsInfo = 
			this.getMuxOutTSInfoByChannel(outChannel);
			nitCableInfos = outChnTsInfo.getNitCableInfos();
			nitInfoManager.makeActualNitTable(networkId, 
					nitVersionNumber, nitCableInfos);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/***************************************************************
	 * sink systemInfo
	 */
	@Override
	public String sinkSystemInfo(String unitName, String deviceIp, String subnetMask, 
			String gateway, String trapIp){
		
		// Only the unit name is validated; the four IP strings go straight to
		// sendIPVariableToAgent. A validation result other than "success" is returned as is, and
		// an exception during the writes returns null. In both cases the bean keeps its old
		// values.
		String s = ((ValidateMux802Values)(this.validatePara)).
		validateSystemInfo(unitName);
		
		if("success".equals(s)){
			try{
				String oid_unitName = "1.3.6.1.4.1.1070.3.1.1.0";
				sendStringVariableToAgent(unitName,oid_unitName);
				String oid_trapIp = "1.3.6.1.4.1.1070.3.1.9.0";
				sendIPVariableToAgent(trapIp,oid_trapIp);
				String oid_subnetMask = "1.3.6.1.4.1.1070.3.1.8.0";
				sendIPVariableToAgent(subnetMask,oid_subnetMask);		
				String oid_gateway = "1.3.6.1.4.1.1070.3.1.6.0";
				sendIPVariableToAgent(gateway,oid_gateway);
				String oid_deviceIp = "1.3.6.1.4.1.1070.3.1.7.0";
				sendIPVariableToAgent(deviceIp,oid_deviceIp);
				
			}catch(Exception e){
				e.printStackTrace();
				return null;
			}
		}else{
			return s;
		}
		//set updata data to systemBean
		this.systemInfoBean.setUnitName(unitName);
		this.systemInfoBean.updateUnitname();
		this.systemInfoBean.setDeviceIP(deviceIp);
		this.systemInfoBean.updateDeviceIP();
		this.systemInfoBean.setSubnetMask(subnetMask);
		this.systemInfoBean.setGateway(gateway);
		this.systemInfoBean.setTrapIp(trapIp);
		
		return s;
	}
	
	/**
	 * resume factory settings, then reload all data
	 */
	@Override
	public void resumeFactorySetting(){
		// Writes 1 to the .12.0 OID, sleeps 5000 ms, then reruns getData to reload everything. If
		// the sleep is interrupted, the method returns without reloading.
		logger.info("get MX802 default info" );
		String oid_default = "1.3.6.1.4.1.1070.3.1.12.0";
		sendIntegerToAgent(1,oid_default);
		
		try{
			Thread.sleep(5000);
		}catch(InterruptedException e){
			e.printStackTrace();
			return;
		}
		//regain all data
		this.getData();
 	}
	
	/**
	 * Writes 1 to the .16.0 OID and returns at once; unlike resumeFactorySetting, it reloads
	 * nothing.
	 */
	@Override
	public void rebootDevice() {
		logger.info("reboot" );
		String oid_default = "1.3.6.1.4.1.1070.3.1.16.0";
		sendIntegerToAgent(1,oid_default);
	}

	/**
	 * get all data from agent.
	 */
	public void getData(){
		// The order matters. Input programs are parsed first because disposeOutProgramInfos maps
		// output PMT PIDs back through the shared inProgramInfos vector; system info comes last.
		// After each stage, progress goes to the inherited getDataTask with the step values 4, 4
		// and 2. An exception in any stage skips the remaining stages and is only printed.
		try{
			logger.info("Get Data From Mux802" );
			//initChannelModelandProgramList
			this.initChannelModelandProgramList();
			getDataTask.setStep(4);
			//initOutProgramInfo
			this.initOutProgramInfo();
			getDataTask.setStep(4);
			//get systemInfo
			this.getSystemInfo();
			getDataTask.setStep(2);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	/**************************************************************
	 * initChannelModelandProgramList.
	 */
	private void initChannelModelandProgramList(){
		// Clears the shared input list and cached input SI models, then parses input channels 0 to
		// 7; a channel whose SI model is null adds nothing. Both mux beans receive the same vector
		// instance, so a later refill through refreshInProgramList is visible to both.
		this.clearInInfos();
		SIModel si = null;
		for(int chn=0; chn<8; chn++){
			si = channelModelBuilder.initSiInModel(chn);
			if(si != null){
				this.fillProgramList(chn, si, inProgramInfos, "In");
			}
		}
		logger.info("mux802 inProgramInfos's size = " + 
				inProgramInfos.size());
		
		this.muxInfoBean.setInProgramInfos(inProgramInfos);
		this.muxInfoBean2.setInProgramInfos(inProgramInfos);
	}
	
	/*********************************************************
	 * initOutProgramInfo
	 * 
	 */
	private void initOutProgramInfo(){
		
		// Runs the out-channel stages in dependency order. The per-channel records must exist
		// before they are filled, and filters and output programs are read before
		// disposeOutProgramInfos maps them. Packet size and bit rate are then read into the TS
		// records, and only after that is everything copied into the beans.
		this.initOutChnProgramInfos();
		this.initOutChnTsInfos();
		this.fillFilterAndOutProgramInfos();
		this.disposeOutProgramInfos();
		this.fillOutChnTsInfo();
		this.setDataToBean();
		
	}
	
	/**
	 * Parses one SI model into program list entries appended to programInfos, one for each PAT
	 * entry except PMT PID 0x10. Type "In" fills the old_* fields and the input channel; type
	 * "Muxed" fills the new_* fields. Returns -1 for a null SI model or PAT, or on any exception,
	 * and entries added so far stay in the list; otherwise it returns 1.
	 */
	private int fillProgramList(int channel, SIModel siModel,
			Vector<ProgramListBean> programInfos, String type){
		//sdt,cat may be null
		Sdt[] sdtRecord = null;
		//nit has been be handle in another method
		// get SI info
		try{
			if(siModel == null){
				return -1;
			}
			PatAnalysis pat = siModel.getPata();
			
			if (pat == null){
				return -1;
			}
			SdtAnalysis sdt = siModel.getSdta();
			CatAnalysis cat = siModel.getCata();
			
			Pat[] patRecord = pat.getPats();
			if(sdt != null){
				sdtRecord = sdt.getSdts();
			}
			// Only an output ("Muxed") parse updates the scratch TS fields; a missing SDT or CAT
			// leaves the previous values in its fields.
			if(type.equals("Muxed")){
				
				this.tsId = pat.getTransport_stream_id();
				this.patVersionNumber = pat.getVersion_number();
				if(sdt != null){
					this.sdtVersionNumber = sdt.getVersion_number();
					this.originalNetworkId = sdt.getOriginal_network_id();
				}
				if(cat != null){
					this.catVersionNumber = cat.getVersion_number();
				}
			}
			for (int h=0; h<(pat.getPats_scalar()); h++) {
				// Example: PAT entries (program 0, PID 0x10) and (program 5, PID 0x100) produce a
				// single list entry, for program 5.
				if(patRecord[h].getPmt_pid() == 0x10){
					//nit descriptors
				}else{
					
					Mux802ProgramListBean mux802ProgramListBean = new Mux802ProgramListBean();
					if(type.equals("Muxed")){
						mux802ProgramListBean.setNew_pmt_pid(patRecord[h].getPmt_pid());
						mux802ProgramListBean.
						setNew_programNumber(patRecord[h].getProgram_number());
					}else if(type.equals("In")){
						mux802ProgramListBean.setOld_pmt_pid(patRecord[h].getPmt_pid());
						mux802ProgramListBean.
						setOld_programNumber(patRecord[h].getProgram_number());
						mux802ProgramListBean.setChannel(channel);
					}
					
					// Service type, name and provider come from a tag 0x48 descriptor, cast to
					// ServiceDescriptor, on the SDT record whose service_id equals the program
					// number. If several such descriptors match, the last one's values remain.
					if(sdt != null){
						for (int k=0; k<sdt.getSdts_scalar(); k++) {
							int programNumber = patRecord[h].getProgram_number();
							int service_id = sdtRecord[k].getService_id();
							if(service_id == programNumber){
								Descriptor[] descriptor = sdtRecord[k].getDescriptors();
								for(int l=0; l<sdtRecord[k].getDescriptor_scalar(); l++){
									if(descriptor[l].getDescriptor_tag() == 0x48){
										int service_type = (((ServiceDescriptor)descriptor[l]).
												getService_type());
										String service_name = (((ServiceDescriptor)descriptor[l]).
												getService_name());
										String service_provider_name = (((ServiceDescriptor)descriptor[l]).
												getService_provider_name());
										
										mux802ProgramListBean.setService_type(service_type);
										mux802ProgramListBean.setService_name(service_name);
										mux802ProgramListBean.setService_provider_name(service_provider_name);
									}
								}
								
							}		
						}
					}
					
					// This first pass over the PMTs sets the CA tag. It is 1 when the first PMT
					// with a matching program number has a tag 0x09 descriptor in its program info
					// or in any elementary-stream loop, and 0 otherwise. If no PMT matches, the
					// tag keeps the bean's initial value.
					PmtAnalysis[] pmt = siModel.getAllPmts();
					//pmt may be null
					//scramble data must be handle in pmt
					if(pmt != null){
						logger.info("PMT's length = " + pmt.length);
						for(int i=0; i<pmt.length; i++){
							if((pmt[i] != null) && (((patRecord[h]).getProgram_number()) == (pmt[i].getProgram_number()))){					//have scrambled data
								for(int m=0; m<pmt[i].getDescriptor_scalar(); m++){
									if((((pmt[i]).getProgram_infomation()[m]).getDescriptor_tag()) == 0x09){
										mux802ProgramListBean.setTag(1);
										break;
									}
								}
								if(mux802ProgramListBean.getTag() == 1){
									break;
								}
								Pmt[] pmtRecord = pmt[i].getPmts();
								for(int m=0; m<pmtRecord.length; m++){
									for(int n=0; n<pmtRecord[m].getDescriptor_scalar(); n++){
										if(((pmtRecord[m].getEs_informations()[n]).getDescriptor_tag()) == 0x09){
											mux802ProgramListBean.setTag(1);
											break;
										}
									}
									if(mux802ProgramListBean.getTag() == 1){
										break;
									}
								}
								if(mux802ProgramListBean.getTag() == 1){
									break;
								}
								mux802ProgramListBean.setTag(0);
								break;
							}
						}
				      	// This second pass takes, from each PMT whose program number matches, its
				      	// version, PCR PID, ECM PIDs (from tag 9 CA descriptors at program and
				      	// stream level) and one elementary PID record per stream. The old or new
				      	// variant of each setter is chosen by type. If several PMTs share the
				      	// program number, the last one's vectors remain.
				      	for(int m=0 ; m<pmt.length; m++){
							if((pmt[m] != null) && (((patRecord[h]).getProgram_number()) == (pmt[m].getProgram_number()))){
								int pmtVersionNumber = ((pmt[m]).getVersion_number());
								if(type.equals("In")){
									mux802ProgramListBean.setOldPmtVersionNumber(pmtVersionNumber);
								}else if(type.equals("Muxed")){
									mux802ProgramListBean.setNewPmtVersionNumber(pmtVersionNumber);
								}
								int pcr_pid = ((pmt[m]).getPcr_pid());
								if(type.equals("In")){
									mux802ProgramListBean.setOld_pcr_pid(pcr_pid);
								}else if(type.equals("Muxed")){
									mux802ProgramListBean.setNew_pcr_pid(pcr_pid);
								}
								Pmt[] pmtRecord = pmt[m].getPmts();
								Vector<ElementaryPidMapping> elementaryPids = 
									new Vector<ElementaryPidMapping>();
								Vector<ECMPIDMapping> ecmPids = 
									new Vector<ECMPIDMapping>();
								Descriptor[] descriptor = pmt[m].getProgram_infomation();
								for(int n=0; n<pmt[m].getDescriptor_scalar(); n++){
									int descriptor_tag = descriptor[n].getDescriptor_tag();
									if (descriptor_tag ==9){
										CADescriptor[] caDescriptor = new CADescriptor[descriptor.length];
										caDescriptor[n] = (CADescriptor)descriptor[n];
										int ecm_pid = (caDescriptor[n]).getCA_PID();
										ECMPIDMapping ecmPid = new ECMPIDMapping();
										if(type.equals("In")){
											ecmPid.setOld_ecm_pid(ecm_pid);
										}else if(type.equals("Muxed")){
											ecmPid.setNew_ecm_pid(ecm_pid);
										}
										ecmPids.addElement(ecmPid);
									}
								}
								// Each stream record keeps its stream_type for either type; only
								// the PID goes to the old or the new field.
								for(int n=0; n<pmtRecord.length; n++){
									int stream_type = pmtRecord[n].getStream_type();
									int elementary_pid = pmtRecord[n].getElementary_PID();
									ElementaryPidMapping elementaryPid = 
										new ElementaryPidMapping();
									elementaryPid.setStreamType(stream_type);
									if(type.equals("In")){
										elementaryPid.setOldElementaryPid(elementary_pid);
									}else if(type.equals("Muxed")){
										elementaryPid.setNewElementaryPid(elementary_pid);
									}
									elementaryPids.addElement(elementaryPid);
									for(int p=0; p<pmtRecord[n].getDescriptor_scalar(); p++){
										descriptor = pmtRecord[n].getEs_informations();
										int descriptor_tag = descriptor[p].getDescriptor_tag();
										if (descriptor_tag ==9){
											CADescriptor[] caDescriptor = new CADescriptor[descriptor.length];
											caDescriptor[p] = (CADescriptor)descriptor[p];
											int ecm_pid = (caDescriptor[p]).getCA_PID();
											ECMPIDMapping ecmPid = new ECMPIDMapping();
											if(type.equals("In")){
												ecmPid.setOld_ecm_pid(ecm_pid);
											}else if(type.equals("Muxed")){
												ecmPid.setNew_ecm_pid(ecm_pid);
											}
											ecmPids.addElement(ecmPid);
										}
									}
								}
								mux802ProgramListBean.setElementaryPids(elementaryPids);
								mux802ProgramListBean.setEcmPIDs(ecmPids);
							}
						}
					}
					//cat may be null
					//there are only emm pids
					if(cat != null){
						// EMM PIDs come from the CAT, not from the program, so every entry parsed
						// from this SI model gets its own vector holding the same PIDs. With no
						// CAT, the entry's EMM list is left unset.
						Vector<EMMPIDMapping> emmPids = new Vector<EMMPIDMapping>();
						for(int p=0; p<cat.getDescriptor_scalar(); p++){
							Descriptor[] descriptor = cat.getDescriptor();
							int descriptor_tag = descriptor[p].getDescriptor_tag();
							if (descriptor_tag ==9){
								CADescriptor[] caDescriptor = new CADescriptor[descriptor.length];
								caDescriptor[p] = (CADescriptor)descriptor[p];
								int emm_pid = (caDescriptor[p]).getCA_PID();
								EMMPIDMapping emmPid = new EMMPIDMapping();
								if(type.equals("In")){
									emmPid.setOld_emm_pid(emm_pid);
								}else if(type.equals("Muxed")){
									emmPid.setNew_emm_pid(emm_pid);
								}
								emmPids.addElement(emmPid);
							}
						}
						mux802ProgramListBean.setEmmPIDs(emmPids);
					}
					//add programListBean to programInfos
					programInfos.add(mux802ProgramListBean);
				}	
			}
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return 1;
	}

	/*******************************************************
	 * start multiplexing on an out channel
	 * @param outChannel
	 */
	@Override
	public int startMux(int outChannel){
		// Dispatches to the bean pair for the channel; any value other than 101 or 102 does
		// nothing. Returns 1 for any channel value.
		switch(outChannel){
		case 101:
			startMux(outChannel, muxInfoBean, tsOutSettingInfoBean);
			break;
		case 102:
			startMux(outChannel, muxInfoBean2, tsOutSettingInfoBean2);
			break;
		}
		return 1;
	}
	
	/**
	 * Reads the TS parameters from the bean and replaces each value of -1 with 1; for example, a
	 * bean with tsId -1 and PAT version 3 gives tsId 1 and version 3. The pass-EIT flag from the
	 * mux bean is sent before startMultiplex. Output programs and filter PIDs come from the
	 * channel's MuxOutChnProgramInfo, which getData must already have created.
	 */
	private void startMux(int outChannel,
			Mux802MuxInfoBean muxInfoBean,
			Mux802TsOutSettingInfoBean tsOutInfoBean){
		boolean delCa = muxInfoBean.isDelCa();
		int tsId = tsOutInfoBean.getTsId();
		if(tsId == -1){
			tsId = 1;
		}
		int originalNetworkId = tsOutInfoBean.getOriginalNetworkId();
		if(originalNetworkId == -1){
			originalNetworkId = 1;
		}
		int patVersionNumber = tsOutInfoBean.getPatVersionNumber();
		if(patVersionNumber == -1){
			patVersionNumber = 1;
		}
		int sdtVersionNumber = tsOutInfoBean.getSdtVersionNumber();
		if(sdtVersionNumber == -1){
			sdtVersionNumber = 1;
		}
		int catVersionNumber = tsOutInfoBean.getCatVersionNumber();
		if(catVersionNumber == -1){
			catVersionNumber = 1;
		}
		//send passed Eit Flag to agent
		this.sendPassEitFlag(outChannel, muxInfoBean.isPassEit());
		MuxOutChnProgramInfo outChnProgramInfo = 
						getMuxOutProgramInfoByChannel(outChannel);
		Vector<ProgramListBean> outProgramInfos = 
			outChnProgramInfo.getOutProgramInfos();
		Vector<AgentPIDInfoMapping> filterPids = outChnProgramInfo.getFilterPids();
		
		ChnMdlMultiplexIF multiplexIF = channelModelBuilder.getChnMdlMultiplexIF();
		//start mux
		multiplexIF.startMultiplex(outProgramInfos, filterPids,
				tsId, originalNetworkId, patVersionNumber, 
				sdtVersionNumber, catVersionNumber, delCa, outChannel);
	}
	
	/**************************************************************
	 * init outChnProgramInfos and outChnTsInfos.
	 */
	private void initOutChnProgramInfos(){
		// Appends one empty record each for out channels 101 and 102; lookups by channel return
		// the first matching record.
		MuxOutChnProgramInfo outChnProgramInfo = 
			new MuxOutChnProgramInfo(101);
		
		this.muxOutChnProgramInfos.addElement(outChnProgramInfo);
		outChnProgramInfo = new MuxOutChnProgramInfo(102);
		this.muxOutChnProgramInfos.addElement(outChnProgramInfo);
	}
	
	/**
	 * Appends one empty TS record each for out channels 101 and 102, found later by
	 * getMuxOutTSInfoByChannel.
	 */
	private void initOutChnTsInfos(){
		MuxOutChnTsInfo outChnTsInfo = new MuxOutChnTsInfo(101);
	
		this.muxOutChnTsInfos.addElement(outChnTsInfo);
		outChnTsInfo = new MuxOutChnTsInfo(102);
		this.muxOutChnTsInfos.addElement(outChnTsInfo);
	}
	
	/**
	 * Builds both channels' records in turn. Each call leaves the scratch TS fields from its own
	 * parse, and those are copied into its TS record before the next channel runs.
	 */
	private void fillFilterAndOutProgramInfos(){
	
		this.getFilterAndOutProgramInfoBy(101);
		this.getFilterAndOutProgramInfoBy(102);
	}
	
	/**
	 * Builds one channel's record from scratch. When the agent reports the output enabled (1),
	 * filters are loaded into new PN/PID vectors and the output SI model is read. Otherwise both
	 * filter vectors stay empty and si stays null, so fillProgramList returns -1 and the program
	 * list stays empty. The TS record then receives the scratch values set by fillProgramList and,
	 * for an enabled output, by getNitInfos.
	 */
	private void getFilterAndOutProgramInfoBy(int outChannel){
		
		Vector<AgentPNInfoMapping> filterPns = new Vector<AgentPNInfoMapping>();
		Vector<AgentPIDInfoMapping> filterPids = new Vector<AgentPIDInfoMapping>();
		//outSiModel
		SIModel si = null;
		int outChnEnable = channelModelBuilder.getOutEnable(outChannel);
		
		MuxOutChnProgramInfo outChnProgramInfo = 
						getMuxOutProgramInfoByChannel(outChannel);
		
		outChnProgramInfo.setOutChnEnable(outChnEnable);

		if(outChnEnable == 1){
			this.getFilterInfos(outChannel);
			this.pnAndPidHandle4GetIF.fillFilterPns(filterPns);
			this.pnAndPidHandle4GetIF.fillFilterPids(filterPids);
			si = channelModelBuilder.initSiOutModel(outChannel);
		}
		//setFilterPns to outChannelBean
		outChnProgramInfo.setFilterPns(filterPns);
		//setFilterPids to outChannelBean
		outChnProgramInfo.setFilterPids(filterPids);
		
		// The empty vector is stored in the record before it is filled, so the record holds the
		// same instance that fillProgramList appends to.
		Vector<ProgramListBean> outProgramInfos = new Vector<ProgramListBean>();		
		//set outProgramList to programInfo
		outChnProgramInfo.setOutProgramInfos(outProgramInfos);
		//get channel's programinfo(will be replace)
		this.fillProgramList(outChannel, si, outProgramInfos, "Muxed");
		
		MuxOutChnTsInfo outChnTsInfo = getMuxOutTSInfoByChannel(outChannel);
		outChnTsInfo.setTsId(this.tsId);
		outChnTsInfo.setPatVersionNumber(this.patVersionNumber);
		outChnTsInfo.setOriginalNetworkId(this.originalNetworkId);
		outChnTsInfo.setSdtVersionNumber(this.sdtVersionNumber);
		outChnTsInfo.setCatVersionNumber(this.catVersionNumber);
		// getNitInfos appends into the nitCableInfos field, so a new vector is placed there first;
		// each channel therefore gets its own list, which its TS record keeps.
		this.nitCableInfos = new Vector<NitCableInfo>();
		if(outChnEnable == 1){
			this.getNitInfos(si, "Muxed");
		}
		outChnTsInfo.setNetworkId(this.networkId);
		outChnTsInfo.setNitVersionNumber(this.nitVersionNumber);
		outChnTsInfo.setNitCableInfos(this.nitCableInfos);
	}
	
	/**
	 * Called right before fillFilterPns and fillFilterPids wherever this class loads filters for
	 * an out channel.
	 */
	private void getFilterInfos(int outChn){
		channelModelBuilder.filterGeter(8, outChn);
	}
	
	/**
	 * Handles channel 101 and then 102, so afterwards the usedPns and usedPids fields hold channel
	 * 102's vectors.
	 */
	private void disposeOutProgramInfos(){
		
		this.disposeOutProgramInfos(101);
		this.disposeOutProgramInfos(102);
		
	}
	
	/**
	 * Resolves the channel's output programs against their sources. Filter PNs and PIDs are
	 * applied first, then PMT PIDs are taken from the shared input list, and finally the PN/PID
	 * pairs in use are collected. The used vectors are new on each call and are stored both in the
	 * record and in the usedPns/usedPids fields.
	 */
	private void disposeOutProgramInfos(int channel){
		
		MuxOutChnProgramInfo outChnProgramInfo = getMuxOutProgramInfoByChannel(channel);
		Vector<AgentPNInfoMapping> filterPns = outChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPids = outChnProgramInfo.getFilterPids();
		Vector<ProgramListBean> outProgramInfos = outChnProgramInfo.getOutProgramInfos();
		/**************************************************
		 * replace filter pn
		 */
		this.pnAndPidHandle4GetIF.
		getOldPnFromFilter(outProgramInfos, filterPns);
		
		/**************************************************
		 * replace filter pid 
		 */
		this.pnAndPidHandle4GetIF.
		getOldPidFromFilter(outProgramInfos, filterPids);
		
		/**************************************************
		 * replace pmt_pid in outProgramInfos to oldpmt
		 * pid in inProgramInfos.
		 */
		this.pnAndPidHandle4GetIF.getOldPmtPidFromInProgramInfos(outProgramInfos);
		
		/**************************************************
		 * find conflict pn and pid
		 */
		usedPns = new Vector<AgentPNInfoMapping>();
		usedPids = new Vector<AgentPIDInfoMapping>();
		pnAndPidHandle4GetIF.
		addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
		
		//set usedPns to outChannel programInfoBean
		outChnProgramInfo.setUsedPns(usedPns);
		//set usedPids to outChannel programInfoBean
		outChnProgramInfo.setUsedPids(usedPids);
	}

	/**
	 * For each TS record, the channel number is written to the out-channel OID and only then are
	 * packet size and bit rate read; this is the same select-then-read order that
	 * refreshTsOutSettingInfo uses.
	 */
	private void fillOutChnTsInfo(){
		String oid_outChn = "1.3.6.1.4.1.1070.3.4.1.1.1.0";
		String oid_outBitRate = "1.3.6.1.4.1.1070.3.4.1.1.2.0";
		String oid_outPacketSize = "1.3.6.1.4.1.1070.3.4.1.1.3.0";
		
		for(int i=0; i<muxOutChnTsInfos.size(); i++){
			MuxOutChnTsInfo outChnTsInfo = muxOutChnTsInfos.get(i);
			int outChn = outChnTsInfo.getOutChannel();
			sendIntegerToAgent(outChn,oid_outChn);
			
			//get packageSize and outBitRate
			int packageSize = getIntParameterBy(oid_outPacketSize);
			int outBitRate = getIntParameterBy(oid_outBitRate);
			
			outChnTsInfo.setPackageSize(packageSize);
			outChnTsInfo.setOutBitRate(outBitRate);	
		}
	}
	
	/**
	 * Copies the per-channel records into both bean pairs, then reads each channel's pass-EIT flag
	 * from the channel model into its mux bean.
	 */
	private void setDataToBean(){
		//setDataToMuxInfo
		this.setDataToMuxInfo();
		//setDataToTsOutInfo
		this.setDataToTsOutInfo();
		//setPassEitToBean
		this.setPassEitToBean();
	}
	
	private void setPassEitToBean(){
		
		this.setPassEitToBean(101);
		this.setPassEitToBean(102);
		
	}
	
	/**
	 * Single-channel version used by refreshProgram; it touches only that channel's two beans.
	 */
	private void setDataToBean(int outChannel){
		//setDataToMuxInfo
		this.setDataToMuxInfo(outChannel);
		//setDataToTsOutInfo
		this.setDataToTsOutInfo(outChannel);
		//setPassEitToBean
		this.setPassEitToBean(outChannel);
	}
	
	/**
	 * The flag is read for any channel, but only 101 and 102 store it in a bean.
	 */
	private void setPassEitToBean(int outChannel){
		boolean flag = this.getPassEitFlag(outChannel);
		switch(outChannel){
		case 101:
			this.muxInfoBean.setPassEit(flag);
			break;
		case 102:
			this.muxInfoBean2.setPassEit(flag);
			break;
		}
		
	}
	
	/**
	 * Only 65535 counts as enabled, matching the value sendPassEitFlag writes for true; any other
	 * value, such as 0 or 1, gives false.
	 */
	private boolean getPassEitFlag(int outChannel){
		
		int flag = channelModelBuilder.getPassEitFlag(outChannel);
		if(flag == 65535){
			return true;
		}else{
			return false;
		}
	}
	
	private void setDataToMuxInfo(){
		
		setDataToMuxInfo(101);
		setDataToMuxInfo(102);
		
	}
	
	private void setDataToMuxInfo(int outChannel){
		MuxOutChnProgramInfo outChnProgramInfo = 
						this.getMuxOutProgramInfoByChannel(outChannel);
		switch(outChannel){
		case 101:
			setDataToMuxInfo(this.muxInfoBean, outChnProgramInfo);
			break;
		case 102:
			setDataToMuxInfo(this.muxInfoBean2, outChnProgramInfo);
			break;
		}
	}
	
	/**
	 * Hands the record's vectors to the bean by reference, so the bean holds the same instances
	 * that refreshFilterInfo and refreshOutProgramInfo later refill in place.
	 */
	private void setDataToMuxInfo(Mux802MuxInfoBean muxInfoBean ,
			MuxOutChnProgramInfo outChnProgramInfo){
		//set outChannel
		muxInfoBean.setOutChannel(outChnProgramInfo.getOutChannel());
		//set outProgramInfos
		muxInfoBean.setOutProgramInfos(outChnProgramInfo.getOutProgramInfos());
		//set usedPns
		muxInfoBean.setUsedPns(outChnProgramInfo.getUsedPns());
		//set usedPids
		muxInfoBean.setUsedPids(outChnProgramInfo.getUsedPids());
		//set filterPids
		muxInfoBean.setFilterPids(outChnProgramInfo.getFilterPids());
	}
	
	private void setDataToTsOutInfo(){
		
		setDataToTsOutInfo(101);
		setDataToTsOutInfo(102);

	}
	
	private void setDataToTsOutInfo(int outChannel){
		MuxOutChnTsInfo outChnTsInfo = getMuxOutTSInfoByChannel(outChannel);
		switch(outChannel){
		case 101:
			setDataToTsOutInfo(this.tsOutSettingInfoBean, outChnTsInfo);
			break;
		case 102:
			setDataToTsOutInfo(this.tsOutSettingInfoBean2, outChnTsInfo);
			break;
		}
	}
	
	/**
	 * Copies every TS value, including the NIT cable list reference; the bean's packet size comes
	 * from the record's getPackageSize.
	 */
	private void setDataToTsOutInfo(Mux802TsOutSettingInfoBean tsOutInfoBean,
			MuxOutChnTsInfo outChnTsInfo){
		tsOutInfoBean.setOutChannel(outChnTsInfo.getOutChannel());
		tsOutInfoBean.setTsId(outChnTsInfo.getTsId());
		tsOutInfoBean.setPatVersionNumber(outChnTsInfo.getPatVersionNumber());
		tsOutInfoBean.setOriginalNetworkId(outChnTsInfo.getOriginalNetworkId());
		tsOutInfoBean.setSdtVersionNumber(outChnTsInfo.getSdtVersionNumber());
		tsOutInfoBean.setCatVersionNumber(outChnTsInfo.getCatVersionNumber());
		tsOutInfoBean.setNetworkId(outChnTsInfo.getNetworkId());
		tsOutInfoBean.setNitVersionNumber(outChnTsInfo.getNitVersionNumber());
		tsOutInfoBean.setNitCableInfos(outChnTsInfo.getNitCableInfos());
		tsOutInfoBean.setPacketSize(outChnTsInfo.getPackageSize());
		tsOutInfoBean.setOutBitRate(outChnTsInfo.getOutBitRate());
	}
	
	/*********************************************************
	 * refresh program
	 */
	@Override
	public void refreshProgram(int outChannel) {
		// The refresh order is required. The input list comes first for PMT PID mapping, then the
		// filters, whose enable value refreshOutProgramInfo reads from the record. Next come the
		// output programs, and last the bean copy, for this channel only.
		this.refreshInProgramList(outChannel);
		this.refreshFilterInfo(outChannel);
		this.refreshOutProgramInfo(outChannel);
		setDataToBean(outChannel);
	}

	/**
	 * Selects the channel, then reads tsId, bit rate and packet size back into the stored TS
	 * record. Its version numbers, network ids and NIT list keep their earlier values and are
	 * copied to the bean with the rest. The record lookup must succeed, so getData must have run.
	 */
	@Override
	public void refreshTsOutSettingInfo(int outChannel) {
		//set out channel
		String oid_outChannel = "1.3.6.1.4.1.1070.3.4.1.1.1.0";
		this.sendIntegerToAgent(outChannel,oid_outChannel);
		//get tsId
		String oid_tsId = "1.3.6.1.4.1.1070.3.4.1.1.4.0";
		int tsId = this.getIntParameterBy(oid_tsId);
		//get outBitRate
		String oid_outBitRate = "1.3.6.1.4.1.1070.3.4.1.1.2.0";
		int outBitRate = this.getIntParameterBy(oid_outBitRate);
		//get packetSize
		String oid_outPacketSize = "1.3.6.1.4.1.1070.3.4.1.1.3.0";
		int packageSize = this.getIntParameterBy(oid_outPacketSize);
		//getOutChnTsInfo
		MuxOutChnTsInfo outChnTsInfo = getMuxOutTSInfoByChannel(outChannel);
		outChnTsInfo.setTsId(tsId);
		outChnTsInfo.setPackageSize(packageSize);
		outChnTsInfo.setOutBitRate(outBitRate);
		
		switch(outChannel){
		case 101:
			setDataToTsOutInfo(this.tsOutSettingInfoBean, outChnTsInfo);
			break;
		case 102:
			setDataToTsOutInfo(this.tsOutSettingInfoBean2, outChnTsInfo);
			break;
		}
	}

	/****************************************************
	 * send pass Eit Flag to agent
	 * @param flag
	 */
	public void sendPassEitFlag(int outChannelNum, boolean flag){
		// true is sent as 0xFFFF and false as 0; getPassEitFlag reads 0xFFFF back as 65535.
		int value = 0;
		if(flag){
			value = 0xFFFF;
		}		
		ChnMdlMultiplexIF multiplexIF = channelModelBuilder.getChnMdlMultiplexIF();
		multiplexIF.setPassEitFlag(outChannelNum, value);
	}
	
	/***************************************************
	 * refresh systemInfoBean
	 */
	@Override
	public String refreshSystemInfo() {
		// Returns "success" whether or not getSystemInfo got a response.
		logger.info("refresh Mux802 system Info");
		//get systemInfoBean
		this.getSystemInfo();
		return "success";
	}

	/************************************************
	 * refresh inChannelInfos and set them into the
	 * mux bean of the given out channel.
	 */
	private void refreshInProgramList(int outChannel){
		// Same parse as initChannelModelandProgramList, but only the given channel's bean is
		// reassigned. After getData, both beans already share this vector, so both see the refill.
		clearInInfos();
		SIModel si = null;
		for(int chn=0; chn<8; chn++){
			si = channelModelBuilder.initSiInModel(chn);
			if(si != null){
				this.fillProgramList(chn, si, inProgramInfos, "In");
			}
		}
		switch(outChannel){
		case 101:
			this.muxInfoBean.setInProgramInfos(inProgramInfos);
			break;
		case 102:
			this.muxInfoBean2.setInProgramInfos(inProgramInfos);
			break;
		}
	}
	
	/**
	 * Reuses the record's existing filter vectors. When the output is enabled (1), filters are
	 * reloaded into them; any other value empties both. The enable value stored in the record here
	 * is what refreshOutProgramInfo checks next.
	 */
	private void refreshFilterInfo(int outChannel){
		MuxOutChnProgramInfo outChnProgramInfo = 
						getMuxOutProgramInfoByChannel(outChannel);
		Vector<AgentPNInfoMapping> filterPns = outChnProgramInfo.getFilterPns();
		Vector<AgentPIDInfoMapping> filterPids = outChnProgramInfo.getFilterPids();

		int enable = this.channelModelBuilder.getOutEnable(outChannel);
		logger.info("outChannel: " + outChannel + 
				" enable = " + enable);
		outChnProgramInfo.setOutChnEnable(enable);
		if(enable == 1){
			//get filter
			this.getFilterInfos(outChannel);
			//fill filterPnList
			this.pnAndPidHandle4GetIF.fillFilterPns(filterPns);
			//fill filterPidList
			this.pnAndPidHandle4GetIF.fillFilterPids(filterPids);
		}else{
			filterPns.removeAllElements();
			filterPids.removeAllElements();
		}
		//also save the filterPns and filterPids
		outChnProgramInfo.setFilterPns(filterPns);
		outChnProgramInfo.setFilterPids(filterPids);
	}
	
	/**
	 * Does nothing unless the stored enable value is 1. Otherwise it reparses the output SI into
	 * the existing program vector and reruns the mapping steps of disposeOutProgramInfos. It also
	 * refills the existing used vectors, so the references held by the mux bean stay current, and
	 * leaves the usedPns/usedPids fields pointing at this channel's vectors.
	 */
	private void refreshOutProgramInfo(int outChannel){
		MuxOutChnProgramInfo outChnProgramInfo = 
						getMuxOutProgramInfoByChannel(outChannel);
		int enable = outChnProgramInfo.getOutChnEnable();
		if(enable == 1){
			SIModel si = channelModelBuilder.initSiOutModel(outChannel);
			Vector<ProgramListBean> outProgramInfos = 
				outChnProgramInfo.getOutProgramInfos();
			// Emptied rather than replaced, because the record and the mux bean hold this same
			// instance.
			outProgramInfos.removeAllElements();
			this.fillProgramList(outChannel, si, outProgramInfos, "Muxed");
			
			Vector<AgentPNInfoMapping> filterPns = outChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids = outChnProgramInfo.getFilterPids();
			//replace filter pn
			this.pnAndPidHandle4GetIF.
			getOldPnFromFilter(outProgramInfos, filterPns);
			//replace filter pid 
			this.pnAndPidHandle4GetIF.
			getOldPidFromFilter(outProgramInfos, filterPids);
			
			this.pnAndPidHandle4GetIF.
			getOldPmtPidFromInProgramInfos(outProgramInfos);
			
			/****************************************************
			 * refresh usedPn and usedPid
			 */
			usedPns = outChnProgramInfo.getUsedPns();
			usedPids = outChnProgramInfo.getUsedPids();
			usedPns.removeAllElements();
			usedPids.removeAllElements();
			this.pnAndPidHandle4GetIF.
			addUsedPnsAndPids(outProgramInfos, usedPns, usedPids);
			//set into outChannelBean
			outChnProgramInfo.setOutProgramInfos(outProgramInfos);
			outChnProgramInfo.setUsedPns(usedPns);
			outChnProgramInfo.setUsedPids(usedPids);
			
			//patVersion and so no 
			MuxOutChnTsInfo outChnTsInfo = getMuxOutTSInfoByChannel(outChannel);
			outChnTsInfo.setTsId(this.tsId);
			outChnTsInfo.setPatVersionNumber(this.patVersionNumber);
			outChnTsInfo.setOriginalNetworkId(this.originalNetworkId);
			outChnTsInfo.setSdtVersionNumber(this.sdtVersionNumber);
			outChnTsInfo.setCatVersionNumber(this.catVersionNumber);
			// Reuses the record's NIT list and creates one only if none exists, because
			// getNitInfos appends to the nitCableInfos field; after setDataToTsOutInfo, the TS
			// bean shares this list instance.
			this.nitCableInfos = outChnTsInfo.getNitCableInfos();
			if(nitCableInfos == null){
				this.nitCableInfos = new Vector<NitCableInfo>();
				outChnTsInfo.setNitCableInfos(this.nitCableInfos);
			}else{
				this.nitCableInfos.removeAllElements();
			}
			
			this.getNitInfos(si, "Muxed");
			outChnTsInfo.setNetworkId(this.networkId);
			outChnTsInfo.setNitVersionNumber(this.nitVersionNumber);
		}
	}
	
	/****************************************************
	 * scan
	 */
	@Override
	public int scanInChannel(int inChannel, int outChannel){
		// The scan OID is written only for an input the agent reports enabled (1), with the index
		// translated as in translateChn4Scan; for example, input 3 is sent as 13. The return value
		// is -1 for every input.
		int enable = channelModelBuilder.getInEnable(inChannel);
		if (enable == 1){
			String oid_scan = "1.3.6.1.4.1.1070.3.5.1.2.0";
			int chn = this.translateChannelBy(1, inChannel);
			sendIntegerToAgent(chn,oid_scan);
		}
		return -1;
	}
	
	/*******************************************************
	 * updateMuxInfoBean
	 */
	private void updateMuxInfoBean(int outChannel){
		
		// Recopies the channel's record into its mux bean, the same work as setDataToMuxInfo(int).
		MuxOutChnProgramInfo outChnProgramInfo = 
						this.getMuxOutProgramInfoByChannel(outChannel);
		switch(outChannel){
		case 101:
			setDataToMuxInfo(this.muxInfoBean, outChnProgramInfo);
			break;
		case 102:
			setDataToMuxInfo(this.muxInfoBean2, outChnProgramInfo);
			break;
		}
	}
	
	/**********************************************
	 * translateChannelBy (0: refresh, 1: scan)
	 */
	private int translateChannelBy(int type, int channel){
		// Type 0 uses translateChn4Refresh and type 1 uses translateChn4Scan; any other type gives
		// -1.
		int chn = -1;
		switch(type){
		case 0:
			chn = translateChn4Refresh(channel);
			break;
		case 1:
			chn = translateChn4Scan(channel);
			break;
		}
		return chn;
	}
	
	/**
	 * Maps input index 0 to 7 onto 100 to 107 (index plus 100); any other index gives -1.
	 */
	private int translateChn4Refresh(int channel){
		switch(channel){
		case 0:
			return 100;
		case 1:
			return 101;
		case 2:
			return 102;
		case 3:
			return 103;
		case 4:
			return 104;
		case 5:
			return 105;
		case 6:
			return 106;
		case 7:
			return 107;
		default:
			return -1;
		}
	}
	
	/**
	 * Maps input index 0 to 7 onto 10 to 17 (index plus 10); any other index gives -1.
	 */
	private int translateChn4Scan(int channel){
		switch(channel){
		case 0:
			return 10;
		case 1:
			return 11;
		case 2:
			return 12;
		case 3:
			return 13;
		case 4:
			return 14;
		case 5:
			return 15;
		case 6:
			return 16;
		case 7:
			return 17;
		default:
			return -1;
		}
	}
	
	/*********************************************************
	 * get nit cable informations from the out channel's SI model
	 * @param siModel
	 * @param type
	 */
	private int getNitInfos(SIModel siModel, String type){
		// Appends one NitCableInfo per NIT transport-stream loop to the nitCableInfos field, which
		// the caller must have set. For "Muxed", it also records the NIT version and network id in
		// the scratch fields. Returns -1 for a null SI model, a missing NIT or any exception,
		// keeping entries already added; otherwise it returns 1.
		try{
			if(siModel == null){
				return -1;
			}
			NitAnalysis nit = siModel.getNita();
			if (nit == null){
				return -1;
			}
			Nit[] nitRecord = nit.getNits();
			if(type.equals("Muxed")){
				
				this.nitVersionNumber = nit.getVersion_number();
				this.networkId = nit.getNetwork_id();
			}
			
			for (int m1=0; m1<(nit.getNits_scalar()); m1++) {
				int tsId = nitRecord[m1].getTransport_stream_id();
				int originalNetworkId = nitRecord[m1].getOriginal_network_id();
				Descriptor[] descriptor = nitRecord[m1].getDescriptor();
				NitCableInfo nitCableInfo = new NitCableInfo();
				for (int m2=0; m2<(nitRecord[m1].getDescriptor_scalar()); m2++) {
					int descriptorTag = descriptor[m2].getDescriptor_tag();
					// A tag 0x44 descriptor is cast to CableDeliverySystemDescriptor. Its values
					// and the loop's tsId and original network id are stored, the frequency as a
					// decimal string; for example, 3460000 becomes "3460000". Without such a
					// descriptor the entry is still added, with those fields unset.
					if(descriptorTag == 0x44){
						int frequency = 
							((CableDeliverySystemDescriptor)descriptor[m2]).getFrequency();
						int fecOuter = 
							((CableDeliverySystemDescriptor)descriptor[m2]).getFEC_outer();
						int modulation = 
							((CableDeliverySystemDescriptor)descriptor[m2]).getModulation();
						int symbolRate = 
							((CableDeliverySystemDescriptor)descriptor[m2]).getSymbol_rate();
						int fecInner = 
							((CableDeliverySystemDescriptor)descriptor[m2]).getFEC_inner();
						nitCableInfo.setTsId(tsId);
						nitCableInfo.setOriginalNetworkId(originalNetworkId);
						nitCableInfo.setFrequency(new Integer(frequency).toString());
						nitCableInfo.setFecOuter(fecOuter);
						nitCableInfo.setModulation(modulation);
						nitCableInfo.setSymbolRate(symbolRate);
						nitCableInfo.setFecInner(fecInner);
						nitCableInfo.setFrequencyTag(0);
					}
					
					// A tag 0x87 descriptor is stored as the LogicalChannelDescriptor; a later one
					// in the same loop replaces an earlier one.
					if (descriptorTag == 0x87){
						nitCableInfo.setLcd((LogicalChannelDescriptor)descriptor[m2]);
					}
				}
				//a lcd may not exists in nit table, set default
				if(nitCableInfo.getLcd() == null){
					// An empty descriptor with zero channels is stored, so getLcd never returns
					// null for entries built here.
					LogicalChannelDescriptor lcd = new LogicalChannelDescriptor();
					lcd.setDescriptor_length(0x0);
					lcd.setNumberOfChannels(0x0);
					lcd.setChannelLists(new ChannelList[0]);
					nitCableInfo.setLcd(lcd);
				}
				nitCableInfos.addElement(nitCableInfo);
			}
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
	
	/*****************************************
	 * 在一个outChannel的usedPns,usedPids里,找这个新程序
	 * 所对应的pn pid.
	 * @param channel
	 * @param oldPn
	 */
	public int existInUsedPnInfos(int channel, int oldPn){
		// Returns the new PN of the first used mapping whose input channel and old PN both match,
		// or -1 if none does. It searches the usedPns field, which is the vector of the out
		// channel handled last. For example, with an entry (channel 2, old 5, new 101), the call
		// (2, 5) gives 101 and (3, 5) gives -1.
		for(int i=0; i<usedPns.size(); i++){
			AgentPNInfoMapping pnInfo = usedPns.get(i);
			int usedChannel = pnInfo.getChannel();
			int usedOldPn = pnInfo.getOld_pn();
			if((channel == usedChannel) && (oldPn == usedOldPn)){
				int usedNewPn = pnInfo.getNew_pn();
				return usedNewPn;
			}
		}
		return -1;
	}
	
	/**
	 * Same lookup over the usedPids field: returns the new PID for a matching input channel and
	 * old PID, or -1.
	 */
	public int existInUsedPidInfos(int channel, int oldPid){
		for(int i=0; i<usedPids.size(); i++){
			AgentPIDInfoMapping pidInfo = usedPids.get(i);
			int usedChannel = pidInfo.getChannel();
			int usedOldPid = pidInfo.getOld_pid();
			if((channel == usedChannel) && (oldPid == usedOldPid)){
				int usedNewPid = pidInfo.getNew_pid();
				return usedNewPid;
			}
		}
		return -1;
	}
	
	/**
	 * Empties the shared input vector in place, keeping the instance that the beans and
	 * PnAndPidHandle4Get hold, and clears the builder's cached input SI models.
	 */
	protected void clearInInfos(){
		this.inProgramInfos.removeAllElements();
		this.channelModelBuilder.clearSiIns();
	}

	/************************************************************
	 * getters
	 */
	@Override
	public Mux802AgentChannelModel getChannelModel() {
		// The cast expects the builder's channel model to be a Mux802AgentChannelModel, as
		// makeNitTableToSiOut and getSiOut also expect.
		return (Mux802AgentChannelModel)(channelModelBuilder.getChannelModel());
	}
	
	public Mux802TsOutSettingInfoBean getTsOutSettingInfoBean() {
		return tsOutSettingInfoBean;
	}
	
	public ProgramChooseInfoIF getProgramChooseIF() {
		return programChooseIF;
	}

	public CompoundProgramBeanIF getCombineProgramBeanIF() {
		return combineProgramBean;
	}

	@Override
	public Mux802MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	
	@Override
	public Mux802MuxInfoBean getMuxInfoBean2() {
		return muxInfoBean2;
	}
	
	public Mux802SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
	
	public CaTagDisposeIF getCaTagDisposeIF() {
		return caTagDisposeIF;
	}
	
	public FilterInfoDisposeIF getFilterInfoDisposeIF() {
		return filterInfoDisposeIF;
	}

	public ProgramDispose4EditIF getProgramDispose4EditIF() {
		return programDispose4EditIF;
	}

	public Mux802TsOutSettingInfoBean getTsOutSettingInfoBean2() {
		return tsOutSettingInfoBean2;
	}

	/**
	 * Replaces only this field's reference; the content model keeps whatever bean initBeans
	 * registered.
	 */
	public void setTsOutSettingInfoBean2(
			Mux802TsOutSettingInfoBean tsOutSettingInfoBean2) {
		this.tsOutSettingInfoBean2 = tsOutSettingInfoBean2;
	}

	/***********************************************************
	 * getOutProgramInfo By channel
	 * @param outChannel
	 */
	public MuxOutChnProgramInfo getMuxOutProgramInfoByChannel(int outChannel){
		// Linear search that returns the first record for the channel, or null. Callers in this
		// class use the result directly, so only 101 and 102 work, and only once
		// initOutChnProgramInfos has run.
		Enumeration<MuxOutChnProgramInfo> e = muxOutChnProgramInfos.elements();
		while(e.hasMoreElements()){
			MuxOutChnProgramInfo pi = e.nextElement();
			if((pi.getOutChannel()) == outChannel){
				return pi;
			}
		}
		return null;
	}
	
	/***********************************************************
	 * getOutTSInfo By channel
	 * @param outChannel
	 */
	public MuxOutChnTsInfo getMuxOutTSInfoByChannel(int outChannel){
		// Linear search that returns the first TS record for the channel, or null; like the
		// program-info lookup, it depends on initOutChnTsInfos having run.
		Enumeration<MuxOutChnTsInfo> e = muxOutChnTsInfos.elements();
		while(e.hasMoreElements()){
			MuxOutChnTsInfo ti = e.nextElement();
			if((ti.getOutChannel()) == outChannel){
				return ti;
			}
		}
		return null;
	}

	/**
	 * The channel number is turned into its string form, the key used by the model's output SI
	 * lookup.
	 */
	public SIModel getSiOut(int outChannel) {
		return ((Mux802AgentChannelModel)channelModelBuilder.
				getChannelModel()).getSiOut(String.valueOf(outChannel));
	}
	
	public HashMap<String, SIModel> getSiIns() {
		return channelModelBuilder.getChannelModel().getSiIns();
	}

	/**
	 * 产生某一TS码流的SI表
	 * @param tsId	TransportStreamID
	 * @param outChannel	TS口号
	 */
	public void generateSiOUT(int tsId, int outChannel){
		
		// Takes the output program list from a stored per-channel record and has the channel model
		// generate the output SI tables for the given tsId and outChannel.
		MuxOutChnProgramInfo outChnProgramInfo = 
			getMuxOutProgramInfoByChannel(tsOutSettingInfoBean.getOutChannel());
		Vector<ProgramListBean> outProgramInfos = 
			outChnProgramInfo.getOutProgramInfos();
		
		((Mux802AgentChannelModel)channelModelBuilder.getChannelModel()).
		generateSiOUT(outProgramInfos, tsId, outChannel);
	}
}
