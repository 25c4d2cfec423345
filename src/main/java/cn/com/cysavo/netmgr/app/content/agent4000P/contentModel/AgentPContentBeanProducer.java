/*
 * Reads a device's settings and status through SNMP OIDs into eight bean objects, writes user
 * edits back, and builds program lists from parsed transport-stream SI tables. initBeans must run
 * first: it creates the channel-model builder, the beans and the vectors that every other method
 * uses. getData then reads the input program list, the mux output list and each settings area in a
 * fixed order, and starts a Timer that afterwards refreshes only the lock and signal state. The
 * sink and send methods validate, send each value to its OID, then copy the same values into the
 * matching bean, while the refresh methods rerun one reader. The mux and IPTV paths pack and
 * unpack little-endian byte records that pair old and new program numbers and PIDs per input
 * channel.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.IptvMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.MulticastProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.OkIpOutMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.ValidateAgentPValues;
import cn.com.cysavo.netmgr.app.content.agent4000P.tsdump.AgentPChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent4000P.tsdump.P4000SiHandle;
import cn.com.cysavo.netmgr.app.tsdump.ui.InitEditorPane;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.interfaces.ChnMdlMultiplexIF;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.AudioInfo;
import com.obrinia.tsdump.program.AudioLanguage;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.CatAnalysis;
import com.obrinia.tsdump.tables.Pat;
import com.obrinia.tsdump.tables.PatAnalysis;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;
import com.obrinia.tsdump.tables.SdtAnalysis;
import com.obrinia.tsdump.tables.descriptors.CADescriptor;
import com.obrinia.tsdump.tables.descriptors.Descriptor;
import com.obrinia.tsdump.tables.descriptors.ISO639LanguageDescriptor;
import com.obrinia.tsdump.tables.descriptors.ISO639LanguageInfo;
import com.obrinia.tsdump.tables.descriptors.ServiceDescriptor;
import com.obrinia.tsdump.tools.Translate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Inherits the SNMP read and write helpers, logger, validatePara and getDataTask used throughout.
 * None of its fields is usable until initBeans has run, since every reader and sink dereferences
 * the beans and vectors created there.
 */
public class AgentPContentBeanProducer extends AgentContentBeanProducer {
	
	/**
	 * The eight beans are created in initBeans and registered with the agent's content model. Each
	 * is filled by one reader such as getStateInfo or getInputInfo, and updated by the matching
	 * sink method after its values have been sent.
	 */
	private P4000StateInfoBean stateInfoBean = null;
	private P4000InputInfoBean inputInfoBean = null;
	private P4000CiOutputInfoBean ciOutInfoBean = null;
	private P4000OutputInfoBean outputInfoBean = null;
	private P4000IpMoreInfoBean ipMoreInfoBean = null;
	private P4000SystemInfoBean systemInfoBean = null;
	private P4000FilterInfoBean filterInfoBean = null;
	private P4000MuxInfoBean muxInfoBean = null;
	
	/**
	 * Built in initBeans from this producer, the agent and the SNMP interface. It supplies the
	 * multiplexer, the channel model and the per-channel SIModel objects that fillProgramInfos
	 * parses.
	 */
	private AgentPChnMdlBuilder pChannelModelBuilder = null;
	// multiplexing manage object;
	private ChnMdlMultiplexIF tranStrMultiplex = null;

	// manage Program choose Panel;
	private ProgramChoose programChoose = null;
	// manage main IP output multicast;
	private IpOutDvbInfo ipOutDvbInfo = null;
	// manage all IPTV output multicasts and information;
	private IpOutIptvInfo ipOutIptvInfo = null;
	// manage IP Out multicast info grid panel;
	private OkIpOutMulticastInfo okIpOutMulticastInfoIF = null;
	
	/**
	 * Programs of the channel chosen as IPTV output source. getIptvInProgramInfos empties and
	 * refills this same vector, and getIpOutIptvInfos matches multicast service ids against it.
	 */
	private Vector<ProgramListBean> iptvInProgramInfos;

	/**
	 * Programs of every input channel, each tagged with its channel. initInProgramList clears and
	 * rebuilds it, and getMuxedProgramInfos searches it for the program behind each mux mapping.
	 */
	private Vector<ProgramListBean> inProgramInfos;
	/**
	 * Clones of input programs that appear in the device's mux output, carrying both old and new
	 * numbers. Only setOutProgramInfos replaces the vector itself; everything else empties or
	 * fills it in place.
	 */
	private Vector<ProgramListBean> outProgramInfos;
	
	/**
	 * Every channel, old PN and new PN triple read from the device for the mux output. It is also
	 * handed to the multiplexer and to generateSiOUT.
	 */
	private Vector<AgentPNInfoMapping> allMuxPns;
	/**
	 * Subset of the PN mappings that matched an input program, with one entry per channel and old
	 * PN.
	 */
	private Vector<AgentPNInfoMapping> usedPns;
	// contrast pids in all out programs to pids in in programs;
	private Vector<AgentPIDInfoMapping> filterPids;
	/**
	 * PID mappings actually applied by comparePids, one entry per channel and old PID. A PID
	 * shared by several roles, such as PCR and video, is still recorded once.
	 */
	private Vector<AgentPIDInfoMapping> usedPids;
	
	/**
	 * Last board type read by getStateInfo or initInProgramList. The timer task reuses it through
	 * getStateBy() without querying the device again.
	 */
	private int externalBoardType = 0;
	// transport stream id of the IPTV output source; -1 when unknown;
	private int iptvInTsId = -1;
	/**
	 * Last input type read by getStateInfo. getInputInfo reads its own local copy and leaves this
	 * field unchanged.
	 */
	private int inputType = -1;
	// unit is seconds;
	private long autoQuery=30;
    /**
     * One timer for the object's lifetime. A cancelled TimerTask cannot be scheduled again, so
     * startAutoQuery builds a new task each time instead of reusing task.
     */
    private Timer timer = new Timer();
    /**
     * Most recently scheduled task. stopAutoQuery cancels only this one and needs startAutoQuery
     * to have set it first.
     */
    private AutoQueryTask task = null;
    
    /**
     * Must run before any other method. The builder comes first because the multiplexer and the
     * channel model given to programChoose are both taken from it. The vectors created here are
     * later emptied with removeAllElements rather than replaced, so the Vector objects passed to
     * programChoose stay the ones this class fills.
     */
    public void initBeans(AgentDelegate agent){
    	pChannelModelBuilder = new AgentPChnMdlBuilder(this, agent, (SnmpMgrIFImpl)snmpIF);
		tranStrMultiplex = pChannelModelBuilder.getChnMdlMultiplexIF();
		AgentContentModel agentContentModel = agent.getContentModel();
    	stateInfoBean = new P4000StateInfoBean(this);
		inputInfoBean = new P4000InputInfoBean(this);
		outputInfoBean = new P4000OutputInfoBean(this);
		ciOutInfoBean = new P4000CiOutputInfoBean(this);
		ipMoreInfoBean = new P4000IpMoreInfoBean(this);
		systemInfoBean = new P4000SystemInfoBean(this);
		filterInfoBean = new P4000FilterInfoBean(this);
		muxInfoBean = new P4000MuxInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		agentContentModel.addBean(stateInfoBean);
		agentContentModel.addBean(inputInfoBean);
		agentContentModel.addBean(ciOutInfoBean);
		agentContentModel.addBean(outputInfoBean);
		agentContentModel.addBean(ipMoreInfoBean);
		agentContentModel.addBean(systemInfoBean);
		agentContentModel.addBean(filterInfoBean);
		agentContentModel.addBean(muxInfoBean);
		
    	// validatePara is an inherited field with a more general type. The sink methods cast it
    	// back to ValidateAgentPValues, so it must keep this type.
    	validatePara = new ValidateAgentPValues();
    	
    	iptvInProgramInfos = new Vector<ProgramListBean>();
    	inProgramInfos = new Vector<ProgramListBean>();
		outProgramInfos = new Vector<ProgramListBean>();
		
		allMuxPns = new Vector<AgentPNInfoMapping>();
		filterPids = new Vector<AgentPIDInfoMapping>();
		
		usedPns = new Vector<AgentPNInfoMapping>();
		usedPids = new Vector<AgentPIDInfoMapping>();
		programChoose = new ProgramChoose();
		programChoose.setUsedPns(usedPns);
		programChoose.setUsedPids(usedPids);
		programChoose.setOutProgramInfos(outProgramInfos);
		programChoose.setChannelModel(pChannelModelBuilder.getChannelModel());
		
		// Initialization of IPTV multicasting information support object;
		ipOutDvbInfo = new IpOutDvbInfo();
		ipOutIptvInfo = new IpOutIptvInfo();
		
		// okIpOutMulticastInfoIF is given the same ipOutDvbInfo and ipOutIptvInfo objects that
		// getIpMoreInfo fills and sendMulticastInfosBy reads.
		okIpOutMulticastInfoIF = new OkIpOutMulticastInfo();
		okIpOutMulticastInfoIF.setIpOutDvbInfo(ipOutDvbInfo);
		okIpOutMulticastInfoIF.setIpOutIptvInfo(ipOutIptvInfo);
		
    }
    
	/**
	 * Board type and input type go into the fields, not locals, so that the timer's getStateBy()
	 * later queries the same state branches. Any exception, including one from getStateBy, is only
	 * printed.
	 */
	private void getStateInfo(){
		try{
			externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			stateInfoBean.setExternalBoardType(externalBoardType);
			
			inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			stateInfoBean.setInputType(inputType);
			
			getStateBy(externalBoardType, inputType);
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Reads the input type, then only the tuner parameters of that type: 1, 2, 3 and 5 each have
	 * their own OID subtree. Any other value stores just the type.
	 */
	private void getInputInfo(){
		try{
			int inputType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.2.1.0");
			inputInfoBean.setInputType(inputType);
			
			switch(inputType){
			case 1:
				int sLnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
				inputInfoBean.setSLnbFrequency(sLnbFrequency);
				int sSatFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
				inputInfoBean.setSSatFrequency(sSatFrequency);
				int sSymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
				inputInfoBean.setSSymbolRate(sSymbolRate);
				int sLnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
				inputInfoBean.setSLnbVoltage(sLnbVoltage);
				int sLnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
				inputInfoBean.setSLnb22KHz(sLnb22KHz);
				int sDisEqc = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
				inputInfoBean.setSDisEqc(sDisEqc);
				
				break;
			case 2:
				
				int constellation = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
				inputInfoBean.setCConstellation(constellation);
				int cableFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
				inputInfoBean.setCCableFrequency(cableFrequency);
				int cableSymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
				inputInfoBean.setCCableSymbolRate(cableSymbolRate);
				break;
			case 3:
				//set the T_TerFrequency bean property;
				int tTerFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
				inputInfoBean.setTTerFrequency(tTerFrequency);
				//set the T_bandWidth bean property;
				int tBandWidth = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
				inputInfoBean.setTBandWidth(tBandWidth);
				break;
			case 5:
				int s2LnbFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
				inputInfoBean.setS2LnbFrequency(s2LnbFrequency);
				int s2SatFrequency = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
				inputInfoBean.setS2SatFrequency(s2SatFrequency);
				int s2SymbolRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
				inputInfoBean.setS2SymbolRate(s2SymbolRate);
				int s2LnbVoltage = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
				inputInfoBean.setS2LnbVoltage(s2LnbVoltage);
				int s2Lnb22KHz = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
				inputInfoBean.setS2Lnb22KHz(s2Lnb22KHz);
				int s2DemodulatorMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
				inputInfoBean.setS2DemodulatorMode(s2DemodulatorMode);
				int s2OperationMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
				inputInfoBean.setS2OperationMode(s2OperationMode);
				int s2Pilot = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
				inputInfoBean.setS2Pilot(s2Pilot);
				int s2RollOffFactor = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
				inputInfoBean.setS2RollOffFactor(s2RollOffFactor);
				
				break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * An exception on the first name leaves the second name unread; it is printed, not passed on.
	 */
	private void getCiNames(){
		try {
			String ciSlotName1 = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.9.0");
			ciOutInfoBean.setCiName1(ciSlotName1);
			String ciSlotName2 = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.10.0");
			ciOutInfoBean.setCiName2(ciSlotName2);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The CI source read here selects which input channel getCiProgramInfos parses. The slot PN
	 * lists are read outside the try block, so their failures are not caught here; getCiNames
	 * catches its own.
	 */
	private void getCiInfo(){
		getSlot1Pns("1.3.6.1.4.1.1070.3.1.1.104.11.3.0");
		getSlot2Pns("1.3.6.1.4.1.1070.3.1.1.104.11.5.0");
		getCiNames();
		try {
			int ethernetExtendType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			ciOutInfoBean.setExternalBoardType(ethernetExtendType);
			
			int ciSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.11.1.0");
			ciOutInfoBean.setCiSource(ciSource);
			
			getCiProgramInfos(ciSource);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads every output setting regardless of mode select, unlike sinkOutputInfo, which writes
	 * the ASI2 or embedded-audio pair only for mode 1 or 2. The decoder source is read first
	 * because it selects the channel whose programs are parsed into the bean.
	 */
	private void getOutputInfo(){
		try{
			int asiSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
			outputInfoBean.setAsiSource(asiSource);

			int asiPackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
			outputInfoBean.setAsiPacketSize(asiPackageLength);
			
			int outputSelect = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.6.1.0");
			outputInfoBean.setModeSelect(outputSelect);

			int asi2Source = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
			outputInfoBean.setAsi2Source(asi2Source);
			
			int asi2PackageLength = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
			outputInfoBean.setAsi2PacketSize(asi2PackageLength);
			
			int audioDid = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
			outputInfoBean.setAudioDid(audioDid);

			int embAudios = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
			outputInfoBean.setEmbAudios(embAudios);
			
			int decoderSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
			outputInfoBean.setDecoderSource(decoderSource);
			
			getDecoderProgramInfos(decoderSource);
			int decoderProgram = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
			outputInfoBean.setDecoderProgramInfo(decoderProgram);
			
			int ethernetExtendType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			outputInfoBean.setExternalBoardType(ethernetExtendType);
			
			int functionSelect = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			outputInfoBean.setFunctionSelection(functionSelect);
			
			int videoMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
			outputInfoBean.setVideoMode(videoMode);
			
			int videoScreen = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
			outputInfoBean.setVideoScreen(videoScreen);
			
			String dvbSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
			outputInfoBean.setDvbSubtitleLang(dvbSubtitleLang);
			
			String ebuSubtitleLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
			outputInfoBean.setEbuSubtitleLang(ebuSubtitleLang);
			
			int subtitlePriority = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
			outputInfoBean.setSubtitlePriority(subtitlePriority);
			
			int videoFailMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
			outputInfoBean.setVideoFailMode(videoFailMode);
			
			int closeCaption = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
			outputInfoBean.setCloseCaption(closeCaption);
			
			int audioLevel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
			outputInfoBean.setAudioLevel(audioLevel);
			
			int audioMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
			outputInfoBean.setAudioMode(audioMode);
			
			String audioLang = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
			outputInfoBean.setAudioLang(audioLang);
			
			int bissMode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0");
			outputInfoBean.setBissMode(bissMode);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Has no try block, so SNMP or parsing failures propagate to the caller. Board type 1 loads
	 * the IP output side and type 2 the IP input side, while other types store only the type. The
	 * local externalBoardType shadows the field, which stays unchanged.
	 */
	private void getIpMoreInfo(){
		int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		ipMoreInfoBean.setExternalBoardType(externalBoardType);
		switch(externalBoardType){
		case 1:
			int ipOutSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			ipMoreInfoBean.setOutIpSource(ipOutSource);
			// Must come before getIpOutIptvInfos, because it refills iptvInProgramInfos and
			// iptvInTsId. The multicast decoding and the later PAT building both depend on those
			// values.
			getIptvInProgramInfos(ipOutSource);
			/* ============ set the out-put ip mode to ip bean ==============*/
			int mode = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.13.0");
			ipMoreInfoBean.setOutIpMode(mode);
			
			//get the multicast Ip and wrap to ipOutDvbInfo, then set
			String multicastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.3.0");
			//get the multicast UDP port and wrap to ipOutDvbInfo, then set
			int multicastUp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.9.0");
			
			ipOutDvbInfo.setMulticastIp(multicastIp);
			ipOutDvbInfo.setMulticastUdpPort(multicastUp);
			
			// This is the same ipOutDvbInfo object that sendMulticastInfosBy resends when the IP
			// mode is 0.
			ipMoreInfoBean.setIpOutDvbInfo(ipOutDvbInfo);
			/*
			 * get sMaxChannel and cMaxChannel variable, then query total out-put 
			 * multicast info;
			 * */
			int sMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.14.0");
			int cMaxChannel = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.15.0");
			// Reads sMaxChannel channel records from the device. cMaxChannel is only stored here,
			// and later bounds how many records manageIptvInfos writes back.
			getIpOutIptvInfos(sMaxChannel, cMaxChannel);
			
			ipMoreInfoBean.setIpOutIptvInfo(ipOutIptvInfo);
			
			/* ===============================================================*/
			int functionSelection = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
			ipMoreInfoBean.setFunctionSelection(functionSelection);
			
			String outStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.1.0");
			ipMoreInfoBean.setOutStreamIp(outStreamIp);
			
			int tsPacketPerUdp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.4.0");
			ipMoreInfoBean.setOutTppu(tsPacketPerUdp);
			
			int outTtl = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.5.0");
			ipMoreInfoBean.setOutTtl(outTtl);
			
			String outStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.6.0");
			ipMoreInfoBean.setOutStreamNetmask(outStreamNetmask);
			
			String outStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.7.0");
			ipMoreInfoBean.setOutStreamGateway(outStreamGateway);
			
			String outStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.8.0");
			ipMoreInfoBean.setOutStreamMac(outStreamMac);
			
			int outProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.10.0");
			ipMoreInfoBean.setOutProtocol(outProtocol);
			
			int outTos = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.11.0");
			ipMoreInfoBean.setOutTos(outTos);
			
			int outIpSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.10.12.0");
			ipMoreInfoBean.setOutIpSource(outIpSource);
			
			break;
		case 2:
			String inStreamIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.1.0");
			ipMoreInfoBean.setInStreamIp(inStreamIp);
			
			String inStreamNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.2.0");
			ipMoreInfoBean.setInStreamNetmask(inStreamNetmask);
			
			String inStreamGateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.3.0");
			ipMoreInfoBean.setInStreamGateway(inStreamGateway);
			
			String inStreamMac = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.4.0");
			ipMoreInfoBean.setInStreamMac(inStreamMac);
			
			String inMulticastIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.5.0");
			ipMoreInfoBean.setInMulticastIp(inMulticastIp);
			
			int inMulticastUp = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.6.0");
			ipMoreInfoBean.setInMulticastUp(inMulticastUp);
			
			int inProtocol = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.7.0");
			ipMoreInfoBean.setInProtocol(inProtocol);
			
			int inOutputSmoothing = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.8.0");
			ipMoreInfoBean.setInOutputSmoothing(inOutputSmoothing);
			
			int inTsBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.13.9.0");
			ipMoreInfoBean.setInTsBitRate(inTsBitRate);
			
			break;
		}
	}
	
	/**
	 * Reads identity and network settings into systemInfoBean. It has no try block, so failures
	 * reach the caller, which is getData or refreshSystemInfo.
	 */
	private void getSystemInfo(){
		String unitName = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
		systemInfoBean.setUnitName(unitName);
		
		String serialNumber = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
		systemInfoBean.setSerialNumber(serialNumber);
		
		String fpgaVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.3.0");
		systemInfoBean.setFpgaVersion(fpgaVersion);
		
		String mcuVersion = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.4.0");
		systemInfoBean.setMcuVersion(mcuVersion);
		
		String macAddress = getMacParameterBy("1.3.6.1.4.1.1070.3.1.1.5.0");
		systemInfoBean.setMacAddress(macAddress);
		
		String gateway = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.6.0");
		systemInfoBean.setGateway(gateway);
		
		String deviceIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.7.0");
		systemInfoBean.setDeviceIp(deviceIp);
		
		String subNetmask = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.8.0");
		systemInfoBean.setSubnetMask(subNetmask);
		
		String trapIp = getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.9.0");
		systemInfoBean.setTrapIp(trapIp);
		
		int deviceType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.13.0");
		systemInfoBean.setDeviceType(deviceType);
	}
	
	/**
	 * Function selection 1 enables the filter view. With any other value only the selection is
	 * stored, and the filter PNs, state and program list are not refreshed.
	 */
	private void getFilterInfo(){
		int functionSelect = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		filterInfoBean.setAddFunctionSelection(functionSelect);
		if(functionSelect == 1){ // filter function;
			//=====get filter all pns=================
			getFilterPns("1.3.6.1.4.1.1070.3.1.1.104.16.2.0");
			// ========= filter module state info ====
			int filterFunctionState = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.3.0");
			filterInfoBean.setFilterFunctionState(filterFunctionState);
			
			int filterOutBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.4.0");
			filterInfoBean.setFilterOutBitRate(filterOutBitRate);
			
			int externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			filterInfoBean.setExternalBoardType(externalBoardType);
			
			int filterSource = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.16.1.0");
			filterInfoBean.setFilterSource(filterSource);
			
			getFilterProgramInfo(filterSource);
			
		}
	}
	
	/**
	 * Function selection 2 means mux. The same test gates initOutProgramList, so mux status and
	 * the mux output program list are refreshed under the same condition.
	 */
	private void getMuxInfo(){
		int functionSelect = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
		muxInfoBean.setAddFunctionSelection(functionSelect);
		if (functionSelect == 2){
			int muxFunctionStatus = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.8.0");
			muxInfoBean.setMuxFunctionStatus(muxFunctionStatus);
			
			int muxOutBitRate = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.9.0");
			muxInfoBean.setMuxOutBitRate(muxOutBitRate);
			
			int muxTsId = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.17.10.0");
			muxInfoBean.setMuxTsId(muxTsId);
		}
	}

	/**
	 * The order is required. The input program list must exist before initOutProgramList matches
	 * mux mappings against it, and getStateInfo must set the fields the timer later uses, so
	 * startAutoQuery comes last. getDataTask.setStep(1) follows each of the ten stages.
	 */
	public void getData() {
		logger.info("Get Data From 4000P");
		initInProgramList();
		getDataTask.setStep(1);
		initOutProgramList();
		getDataTask.setStep(1);
		getStateInfo();
		getDataTask.setStep(1);
		getInputInfo();
		getDataTask.setStep(1);
		getOutputInfo();
		getDataTask.setStep(1);
		getIpMoreInfo();
		getDataTask.setStep(1);
		getCiInfo();
		getDataTask.setStep(1);
		getSystemInfo();
		getDataTask.setStep(1);
		getFilterInfo();
		getDataTask.setStep(1);
		getMuxInfo();
		getDataTask.setStep(1);
		// =========autoQuery====================
		startAutoQuery();
	}

	/**
	 * Each tuner sink returns the validator's nonzero code without touching the device. On 0 it
	 * sends every value to its OID, mirrors the values into inputInfoBean and returns 0. Only the
	 * two frequencies and the symbol rate are validated; voltage, 22 kHz and DiSEqC go out as
	 * given.
	 */
	public int sinkTuner_SInputInfo(int sLnbFrequency, int sSatFrequency, int sSymbolRate, int sLnbVoltage,
			int sLnb22KHz, int sDisEqc) {
		 int s = ((ValidateAgentPValues)validatePara).validatePTuner_SInfo(sLnbFrequency, sSatFrequency, sSymbolRate);
		 if(s != 0){
			 return s;
		 }
		sendIntegerToAgent(sLnbFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.1.0");
		sendIntegerToAgent(sSatFrequency, "1.3.6.1.4.1.1070.3.1.1.104.3.2.0");
		sendIntegerToAgent(sSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.3.3.0");
		sendIntegerToAgent(sLnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.3.4.0");
		sendIntegerToAgent(sLnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.3.5.0");
		sendIntegerToAgent(sDisEqc, "1.3.6.1.4.1.1070.3.1.1.104.3.6.0");
		
		inputInfoBean.setSLnbFrequency(sLnbFrequency);
		inputInfoBean.setSSatFrequency(sSatFrequency);
		inputInfoBean.setSSymbolRate(sSymbolRate);
		inputInfoBean.setSLnbVoltage(sLnbVoltage);
		inputInfoBean.setSLnb22KHz(sLnb22KHz);
		inputInfoBean.setSDisEqc(sDisEqc);
		
		return s;
	}

	/**
	 * Same validate, send and mirror pattern as the other tuner sinks. Constellation is sent
	 * without validation.
	 */
	public int sinkTuner_CInputInfo(int cConstellation, int cCableFrequency, int cCableSymbolRate) {
		int s = ((ValidateAgentPValues)validatePara).validatePTuner_CInfo(cCableFrequency, cCableSymbolRate);
		if(s != 0){
			return s;
		}
		sendIntegerToAgent(cConstellation, "1.3.6.1.4.1.1070.3.1.1.104.4.1.0");
		sendIntegerToAgent(cCableFrequency, "1.3.6.1.4.1.1070.3.1.1.104.4.2.0");
		sendIntegerToAgent(cCableSymbolRate, "1.3.6.1.4.1.1070.3.1.1.104.4.3.0");
		inputInfoBean.setCConstellation(cConstellation);
		inputInfoBean.setCCableFrequency(cCableFrequency);
		inputInfoBean.setCCableSymbolRate(cCableSymbolRate);
		return s;
	}
	
	/**
	 * The frequency arrives as text and is parsed with Integer.parseInt only after
	 * validatePTuner_TInfo returned 0. Bandwidth is not validated.
	 */
	public int sinkTuner_TInputInfo(String frequency, int tBandWidth){
		int s = ((ValidateAgentPValues)validatePara).validatePTuner_TInfo(frequency);
		if(s != 0){
			return s;
		}
		int tFrequency = -1;
		tFrequency = Integer.parseInt(frequency);
		sendIntegerToAgent(tFrequency, "1.3.6.1.4.1.1070.3.1.1.104.5.1.0");
		sendIntegerToAgent(tBandWidth, "1.3.6.1.4.1.1070.3.1.1.104.5.2.0");
		inputInfoBean.setTTerFrequency(tFrequency);		//set value;
		inputInfoBean.setTBandWidth(tBandWidth);
		return s;
	}

	/**
	 * The three text fields are validated together, then each is parsed just before it is sent. A
	 * parse failure after the first send therefore leaves earlier OIDs already written and the
	 * bean untouched.
	 */
	public int sinkDVB_S2InputInfo(String s2LnbFrequency, String s2SatFrequency, String s2SymbolRate, 
			int s2LnbVoltage,	int s2Lnb22KHz, int s2DemodulatorMode, int s2OperationMode, int s2Pilot, int s2RollOffFactor) {
		int s = ((ValidateAgentPValues)validatePara).validatePDVB_S2Info(s2LnbFrequency, s2SatFrequency, s2SymbolRate);
		if(s != 0){
			return s;
		}
		
		// convert the data type;
		int lnbFreq = -1;
		int satFreq = -1;
		int sr = -1;
		
		lnbFreq = Integer.parseInt(s2LnbFrequency);
		sendIntegerToAgent(lnbFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.1.0");
		satFreq = Integer.parseInt(s2SatFrequency);
		sendIntegerToAgent(satFreq, "1.3.6.1.4.1.1070.3.1.1.104.14.2.0");
		sr = Integer.parseInt(s2SymbolRate);
		sendIntegerToAgent(sr, "1.3.6.1.4.1.1070.3.1.1.104.14.3.0");
		sendIntegerToAgent(s2LnbVoltage, "1.3.6.1.4.1.1070.3.1.1.104.14.4.0");
		sendIntegerToAgent(s2Lnb22KHz, "1.3.6.1.4.1.1070.3.1.1.104.14.5.0");
		sendIntegerToAgent(s2DemodulatorMode, "1.3.6.1.4.1.1070.3.1.1.104.14.6.0");
		sendIntegerToAgent(s2OperationMode, "1.3.6.1.4.1.1070.3.1.1.104.14.7.0");
		sendIntegerToAgent(s2Pilot, "1.3.6.1.4.1.1070.3.1.1.104.14.8.0");
		sendIntegerToAgent(s2RollOffFactor, "1.3.6.1.4.1.1070.3.1.1.104.14.9.0");
		
		inputInfoBean.setS2LnbFrequency(lnbFreq);
		inputInfoBean.setS2SatFrequency(satFreq);
		inputInfoBean.setS2SymbolRate(sr);
		inputInfoBean.setS2LnbVoltage(s2LnbVoltage);
		inputInfoBean.setS2Lnb22KHz(s2Lnb22KHz);
		inputInfoBean.setS2DemodulatorMode(s2DemodulatorMode);
		inputInfoBean.setS2OperationMode(s2OperationMode);
		inputInfoBean.setS2Pilot(s2Pilot);
		inputInfoBean.setS2RollOffFactor(s2RollOffFactor);
		return s;
	}

	/**
	 * Only audio level, the language strings and the BISS fields are validated. The mode and BISS
	 * selectors decide which optional OIDs are written, and the bean updates below repeat the same
	 * branches so bean and device hold the same choice.
	 */
	public int sinkOutputInfo(int asiSource, int asiPacketSize, int modeSelect, int asi2Source,
			int asi2PacketSize, int audioDid, int embAudios,
			int decoderSource, int decoderProgram, 
			int videoStandard, int videoScreen,
			String dvbSubtitleLang, String ebuSubtitleLang, 
			int subtitlePriority, int videoFailMode, int closeCaption, 
			int audioLevel, int audioMode, String audioLang, 
			int bissMode, String biss1Key, String bissEId, String bissEKey) {
		// data format validation 
		int s = ((ValidateAgentPValues)validatePara).validatePOutput1Info(audioLevel,  dvbSubtitleLang, 
				 ebuSubtitleLang, audioLang, bissMode, biss1Key, bissEId, bissEKey);
		if(s != 0){
			return s;
		}
		sendIntegerToAgent(asiSource, "1.3.6.1.4.1.1070.3.1.1.104.7.1.1.0");
		
		sendIntegerToAgent(asiPacketSize, "1.3.6.1.4.1.1070.3.1.1.104.7.1.2.0");
		sendIntegerToAgent(modeSelect, "1.3.6.1.4.1.1070.3.1.1.104.6.1.0");
		if(modeSelect == 1){
			sendIntegerToAgent(asi2Source, "1.3.6.1.4.1.1070.3.1.1.104.7.2.1.0");
			sendIntegerToAgent(asi2PacketSize, "1.3.6.1.4.1.1070.3.1.1.104.7.2.2.0");
		}else if(modeSelect == 2){
			sendIntegerToAgent(audioDid, "1.3.6.1.4.1.1070.3.1.1.104.8.1.0");
			sendIntegerToAgent(embAudios, "1.3.6.1.4.1.1070.3.1.1.104.8.2.0");
		}
		sendIntegerToAgent(decoderSource, "1.3.6.1.4.1.1070.3.1.1.104.9.1.1.0");
		sendIntegerToAgent(decoderProgram, "1.3.6.1.4.1.1070.3.1.1.104.9.1.2.0");
		sendIntegerToAgent(videoStandard, "1.3.6.1.4.1.1070.3.1.1.104.9.2.1.0");
		sendIntegerToAgent(videoScreen, "1.3.6.1.4.1.1070.3.1.1.104.9.2.2.0");
		
		sendStringVariableToAgent(dvbSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.3.0");
		sendStringVariableToAgent(ebuSubtitleLang, "1.3.6.1.4.1.1070.3.1.1.104.9.2.4.0");
		
		sendIntegerToAgent(subtitlePriority, "1.3.6.1.4.1.1070.3.1.1.104.9.2.5.0");
		sendIntegerToAgent(videoFailMode, "1.3.6.1.4.1.1070.3.1.1.104.9.2.6.0");
		// -1 means no value: the OID is skipped, but the bean below still stores -1.
		if(closeCaption != -1){
			sendIntegerToAgent(closeCaption, "1.3.6.1.4.1.1070.3.1.1.104.9.2.9.0");
		}
		sendIntegerToAgent(audioLevel, "1.3.6.1.4.1.1070.3.1.1.104.9.3.1.0");
		sendIntegerToAgent(audioMode, "1.3.6.1.4.1.1070.3.1.1.104.9.3.2.0");
		sendStringVariableToAgent(audioLang, "1.3.6.1.4.1.1070.3.1.1.104.9.3.3.0");
		String oid_bissMode = "1.3.6.1.4.1.1070.3.1.1.104.9.4.1.0";
		sendIntegerToAgent(bissMode, oid_bissMode);
		// BISS mode 1 writes one key, and mode 2 writes the E key and then the E id. Any other
		// mode writes neither.
		if(bissMode == 1){
			sendStringVariableToAgent(biss1Key, "1.3.6.1.4.1.1070.3.1.1.104.9.4.2.0");
		}else if(bissMode == 2){
			sendStringVariableToAgent(bissEKey, "1.3.6.1.4.1.1070.3.1.1.104.9.4.3.0");
			sendStringVariableToAgent(bissEId, "1.3.6.1.4.1.1070.3.1.1.104.9.4.4.0");
		}
		
		// set bean values;
		outputInfoBean.setAsiSource(asiSource);
		outputInfoBean.setAsiPacketSize(asiPacketSize);
		outputInfoBean.setModeSelect(modeSelect);
        if(modeSelect == 1){
        	outputInfoBean.setAsi2Source(asi2Source);
        	outputInfoBean.setAsi2PacketSize(asi2PacketSize);
        }else if(modeSelect == 2){
        	outputInfoBean.setAudioDid(audioDid);
        	outputInfoBean.setEmbAudios(embAudios);
        }
    	outputInfoBean.setDecoderSource(decoderSource);
    	outputInfoBean.setDecoderProgramInfo(decoderProgram);
    	outputInfoBean.setVideoMode(videoStandard);
    	outputInfoBean.setVideoScreen(videoScreen);
    	outputInfoBean.setDvbSubtitleLang(dvbSubtitleLang);
    	outputInfoBean.setEbuSubtitleLang(ebuSubtitleLang);
    	outputInfoBean.setSubtitlePriority(subtitlePriority);
    	outputInfoBean.setVideoFailMode(videoFailMode);
    	outputInfoBean.setCloseCaption(closeCaption);
    	outputInfoBean.setAudioLevel(audioLevel);
    	outputInfoBean.setAudioMode(audioMode);
    	outputInfoBean.setAudioLang(audioLang);
    	outputInfoBean.setBissMode(bissMode);
    	if(bissMode == 1){
    		outputInfoBean.setBiss1Key(biss1Key);
    	}else if(bissMode == 2){
    		outputInfoBean.setBissEKey(bissEKey);
    		outputInfoBean.setBissEId(bissEId);
    	}
		return s;
	}

	/**
	 * Only the UDP port and TS bit rate are validated. The IP, netmask and gateway strings go to
	 * sendIPVariableToAgent without a check here.
	 */
	public int sinkIpMoreInInfo(String multicastIp, int multicastUp, String streamIp, int protocol, String streamNetmask,
			int outputSmoothing, String streamGateway, int tsBitRate) {
		//data format validation;
		int s = ((ValidateAgentPValues)validatePara).validate4000PEthernetInputInfo(multicastUp, tsBitRate);
		if (s != 0) {
			return s;
		}
		
		String oid_inMulticastIp = "1.3.6.1.4.1.1070.3.1.1.104.13.5.0";
		sendIPVariableToAgent(multicastIp, oid_inMulticastIp);
		String oid_inMulticastUp = "1.3.6.1.4.1.1070.3.1.1.104.13.6.0";
		sendIntegerToAgent(multicastUp, oid_inMulticastUp);
		String oid_inStreamIp = "1.3.6.1.4.1.1070.3.1.1.104.13.1.0";
		sendIPVariableToAgent(streamIp, oid_inStreamIp);
		String oid_inProtocol = "1.3.6.1.4.1.1070.3.1.1.104.13.7.0";
		sendIntegerToAgent(protocol, oid_inProtocol);
		String oid_inStreamNetmask = "1.3.6.1.4.1.1070.3.1.1.104.13.2.0";
		sendIPVariableToAgent(streamNetmask, oid_inStreamNetmask);
		String oid_inOutputSmoothing = "1.3.6.1.4.1.1070.3.1.1.104.13.8.0";
		sendIntegerToAgent(outputSmoothing, oid_inOutputSmoothing);
		String oid_inStreamGateway = "1.3.6.1.4.1.1070.3.1.1.104.13.3.0";
		sendIPVariableToAgent(streamGateway, oid_inStreamGateway);
		String oid_inTsBitRate = "1.3.6.1.4.1.1070.3.1.1.104.13.9.0";
		sendIntegerToAgent(tsBitRate, oid_inTsBitRate);
		
		//set bean values;
		ipMoreInfoBean.setInMulticastIp(multicastIp);
		ipMoreInfoBean.setInMulticastUp(multicastUp);
		ipMoreInfoBean.setInStreamIp(streamIp);
		ipMoreInfoBean.setInProtocol(protocol);
		ipMoreInfoBean.setInStreamNetmask(streamNetmask);
		ipMoreInfoBean.setInOutputSmoothing(outputSmoothing);
		ipMoreInfoBean.setInStreamGateway(streamGateway);
		ipMoreInfoBean.setInTsBitRate(tsBitRate);
		return s;
	}

	/**
	 * Nothing is validated and the result is always 0. sendMulticastInfosBy runs after the mode
	 * OID has been written and pushes the multicast data that belongs to that mode.
	 */
	public int sinkIpMoreOutInfo(int ipSource, String streamIp, int tppu, String streamNetmask, int protocol,
			String streamGateway, int ttl, int tos, int ipMode) {
		
		String oid_ipSource = "1.3.6.1.4.1.1070.3.1.1.104.10.12.0";
		sendIntegerToAgent(ipSource, oid_ipSource);
		String oid_streamIp = "1.3.6.1.4.1.1070.3.1.1.104.10.1.0";
		sendIPVariableToAgent(streamIp, oid_streamIp);
		String oid_tppu = "1.3.6.1.4.1.1070.3.1.1.104.10.4.0";
		sendIntegerToAgent(tppu, oid_tppu);
		String oid_streamNetmask = "1.3.6.1.4.1.1070.3.1.1.104.10.6.0";
		sendIPVariableToAgent(streamNetmask, oid_streamNetmask);
		String oid_protocol = "1.3.6.1.4.1.1070.3.1.1.104.10.10.0";
		sendIntegerToAgent(protocol, oid_protocol);
		String oid_streamGateway = "1.3.6.1.4.1.1070.3.1.1.104.10.7.0";
		sendIPVariableToAgent(streamGateway, oid_streamGateway);
		String oid_ttl = "1.3.6.1.4.1.1070.3.1.1.104.10.5.0";
		sendIntegerToAgent(ttl, oid_ttl);
		String oid_tos = "1.3.6.1.4.1.1070.3.1.1.104.10.11.0";
		sendIntegerToAgent(tos, oid_tos);
		String oid_ipMode = "1.3.6.1.4.1.1070.3.1.1.104.10.13.0";
		sendIntegerToAgent(ipMode, oid_ipMode);
		/* process mode changed out multicast information;
		 * */
		sendMulticastInfosBy(ipMode);
		//wrap values to bean;
		ipMoreInfoBean.setOutIpSource(ipSource);
		ipMoreInfoBean.setOutStreamIp(streamIp);
		ipMoreInfoBean.setOutTppu(tppu);
		ipMoreInfoBean.setOutStreamNetmask(streamNetmask);
		ipMoreInfoBean.setOutProtocol(protocol);
		ipMoreInfoBean.setOutStreamGateway(streamGateway);
		ipMoreInfoBean.setOutTtl(ttl);
		ipMoreInfoBean.setOutTos(tos);
		ipMoreInfoBean.setOutIpMode(ipMode);
		return 0;
	}

	/**
	 * Mode 0 resends the single multicast address and port held in ipOutDvbInfo. Mode 1 rewrites
	 * every IPTV channel record, and mode 2 or any other mode sends nothing. Failures are printed,
	 * not returned, so sinkIpMoreOutInfo still reports 0.
	 */
	private void sendMulticastInfosBy(int ipMode){
		String oid_multicastIp;
		String oid_multicastUdpPort;
		try{
			switch(ipMode){
			case 0:
				String multicastIp = ipOutDvbInfo.getMulticastIp();
				int multicastUdpPort = ipOutDvbInfo.getMulticastUdpPort();
				oid_multicastIp = "1.3.6.1.4.1.1070.3.1.1.104.10.3.0";
				sendIPVariableToAgent(multicastIp, oid_multicastIp);
				oid_multicastUdpPort = "1.3.6.1.4.1.1070.3.1.1.104.10.9.0";
				sendIntegerToAgent(multicastUdpPort, oid_multicastUdpPort);
				
				break;
			case 1:
				manageIptvInfos();
				break;
			case 2:
				break;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Precondition: ipOutIptvInfo holds at least cMaxChannel channel infos, as filled by
	 * getIpOutIptvInfos, otherwise get(i) throws. Each record is byte 0 enable, bytes 1-4
	 * multicast IP, 5-8 multicast UDP port and 9-12 stream UDP port. These are followed by the
	 * program id block and, when there are programs, a PAT packet.
	 */
	private void manageIptvInfos(){
		//1. set cMaxChanel to snmp server;
		int cMaxChannel = ipOutIptvInfo.getCMaxChannel();
		String oid_cMaxChannel = "1.3.6.1.4.1.1070.3.1.1.104.10.15.0";
		sendIntegerToAgent(cMaxChannel, oid_cMaxChannel);
		//2. send the multicast information of each channel;
		Vector<IptvChannelInfo> iptvChannelInfos = ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChannelInfo = null;
		
		String oid_whichChannel;
		String oid_multicastInfos;
		
		Vector<ProgramListBean> iptvOutProgramInfos;
		P4000ProgramListBean p4000ProgramListBean;
		// Reused for every channel and emptied at the start of each pass.
		Vector<Integer> programIds = new Vector<Integer>();
		
		// program ids converted to a byte[] buffer;
		byte[] programIdBuffer;
		// special process for pat Buffer byte[];
		byte[] patPacket;
		
		// wrap all kinds of information to multicastInfos byte[];
		byte[] iptvMulticastInfos = null;
		
		byte[] enableBuffer;
		byte[] multicastIpBuffer;
		byte[] multicastUpBuffer;
		byte[] streamUpBuffer;
		
		// the data (iptvMulticastInfos) new vector's length;
		int length = 0;
		
		// length restarts at 0 for each channel and sums the part sizes, so the final array fits
		// exactly: 1 + 4 + 4 + 4 bytes, then the program ids and the PAT.
		for(int i = 0; i < cMaxChannel; i++){
			length = 0;
			iptvChannelInfo = iptvChannelInfos.get(i);
			int enable = iptvChannelInfo.getEnable();
			enableBuffer = getEnableBuffer(enable);
			length = enableBuffer.length + length;
			String multicastIp = iptvChannelInfo.getMulticastIp();
			multicastIpBuffer = getMulticastIpBuffer(multicastIp);
			
			length = multicastIpBuffer.length + length;
			int multicastUdpPort = iptvChannelInfo.getMulticastUdpPort();
			multicastUpBuffer = getUdpPortBuffer(multicastUdpPort);
			length = multicastUpBuffer.length + length;
			int streamUdpPort = iptvChannelInfo.getStreamUdpPort();
			streamUpBuffer = getUdpPortBuffer(streamUdpPort);
			length = streamUpBuffer.length + length;
			
			iptvOutProgramInfos = iptvChannelInfo.getIptvOutProgramInfos();
			int programCount = iptvOutProgramInfos.size();
			programIds.removeAllElements();
			for(int m1 = 0; m1 < programCount; m1++){
				p4000ProgramListBean = (P4000ProgramListBean) iptvOutProgramInfos.get(m1);
				addProgramIds(p4000ProgramListBean, programIds);
			}
			// The program count goes in front, so the block reads count, then service id, pid
			// count and pids for each program. Example: one unscrambled program with service 5,
			// PMT 0x100, PCR 0x101 and ES 0x101 and 0x102 gives 1, 5, 4, 0x100, 0x101, 0x101,
			// 0x102, which is 14 bytes.
			programIds.insertElementAt(programCount, 0);
			programIdBuffer = getProgramIdBuffer(programIds);
			length = programIdBuffer.length + length;
			
			patPacket = null;
			// The PAT is built from the IPTV source's transport stream id, which is -1 when
			// unknown, and from this channel's programs. An empty channel gets no PAT.
			if(programCount > 0){
				patPacket = new P4000SiHandle().getPatPacket(iptvInTsId, iptvOutProgramInfos);
				length = patPacket.length + length;
			}
			
			iptvMulticastInfos = new byte[length];
			// The fixed offsets 1, 5, 9 and 13 match the part sizes: getEnableBuffer returns 1
			// byte, while getMulticastIpBuffer and getUdpPortBuffer return 4 bytes each.
			System.arraycopy(enableBuffer, 0, iptvMulticastInfos, 0, enableBuffer.length);
			System.arraycopy(multicastIpBuffer, 0, iptvMulticastInfos, 1, multicastIpBuffer.length);
			System.arraycopy(multicastUpBuffer, 0, iptvMulticastInfos, 5, multicastUpBuffer.length);
			System.arraycopy(streamUpBuffer, 0, iptvMulticastInfos, 9, streamUpBuffer.length);
			System.arraycopy(programIdBuffer, 0, iptvMulticastInfos, 13, programIdBuffer.length);
			if(programCount > 0){
				System.arraycopy(patPacket, 0, iptvMulticastInfos, 13+programIdBuffer.length, patPacket.length);
			}
			
			// send in order: whichChannel -> multicastInfos;
			oid_whichChannel = "1.3.6.1.4.1.1070.3.1.1.104.10.16.0";
			sendIntegerToAgent(i, oid_whichChannel);
			oid_multicastInfos = "1.3.6.1.4.1.1070.3.1.1.104.10.17.0";
			sendByteArrayToAgent(iptvMulticastInfos, oid_multicastInfos);
		}
	}
	
	/**
	 * Keeps only the low 8 bits, so 1 gives 0x01 and 257 also gives 0x01.
	 */
	private byte[] getEnableBuffer(int enable){
		byte[] buffer = new byte[1];
		buffer[0] = (byte) (enable & 0x00ff);
		return buffer;
	}
	
	/**
	 * Writes two bytes per value, low byte first, so 0x0201 gives 0x01, 0x02 and a block of n
	 * values takes 2n bytes.
	 */
	private byte[] getProgramIdBuffer(Vector<Integer> programIds){
		int size = programIds.size();
		byte[] buffer = new byte[size*2];
		int id = -1;
		for(int i = 0; i < size; i++){
			id = programIds.get(i).intValue();
			buffer[2*i] = (byte)(id & 0xff);
			buffer[2*i + 1] = (byte)(id / 256);
		}
		return buffer;
	}
	
	/*
	 * get pmt pid, pn pid, other pids (audio pid, video pid, EC pid, EM pid...);
	 * */
	private void addProgramIds(ProgramListBean programInfo, Vector<Integer> programIds){
		// element's count;
		int temp1 = -1;
		int temp2 = -1;
		// Appends one program entry: service id, a PID count, then PMT, PCR, elementary and ECM
		// PIDs. For programs tagged 1 it also adds the EMM PIDs followed by the value 1. Every -1
		// PID is skipped, and a program whose old program number is -1 adds nothing.
		int serviceId = programInfo.getOld_programNumber();
		if(serviceId != -1){
			temp1 = programIds.size();
			programIds.addElement(serviceId);
			int inPmtPid = programInfo.getOld_pmt_pid();
			if(inPmtPid != -1){
				programIds.addElement(inPmtPid);
			}
			int inPcrPid = programInfo.getOld_pcr_pid();
			if(inPcrPid != -1){
				programIds.addElement(inPcrPid);
			}
			
			Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
			if(elementaryPids != null){
				ElementaryPidMapping elementaryPidInfo = null;
				for(int i = 0; i < elementaryPids.size(); i++){
					elementaryPidInfo = elementaryPids.get(i);
					int inElementaryPid = elementaryPidInfo.getOldElementaryPid();
					if(inElementaryPid != -1){
						programIds.addElement(inElementaryPid);
					}
				}
			}
			
			Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
			if(ecmPids != null){
				ECMPIDMapping ecmPidInfo = null;
				for(int i = 0; i < ecmPids.size(); i++){
					
					ecmPidInfo = ecmPids.get(i);
					int inEcmPid = ecmPidInfo.getOld_ecm_pid();
					if(inEcmPid != -1){
						programIds.addElement(inEcmPid);
					}
				}
			}
			
			int caTag = programInfo.getTag();
			if(caTag == 1){
				Vector<EMMPIDMapping> emmPids = programInfo.getEmmPIDs();
				if(emmPids != null){
					EMMPIDMapping emmPidInfo = null;
					for(int i = 0; i < emmPids.size(); i++){
						emmPidInfo = emmPids.get(i);
						int inEmmPid = emmPidInfo.getOld_emm_pid();
						if(inEmmPid != -1){
							programIds.addElement(inEmmPid);
						}
						
					}
				}
				programIds.addElement(1);
			}
			temp2 = programIds.size();
			int pidCount = temp2 - temp1 - 1;
			// pidCount counts everything added after the service id, including the trailing 1 of
			// tagged programs, and is inserted right after the service id. Example: temp1 = 0 and
			// five values added gives temp2 = 5, so pidCount = 4.
			programIds.insertElementAt(pidCount, temp1+1);
		}
	}
	
	/**
	 * Four bytes, little-endian: 5000 (0x1388) gives 0x88, 0x13, 0, 0. getUdpPort reverses this.
	 */
	private byte[] getUdpPortBuffer(int udpPort){
		byte[] buffer = new byte[4];
		buffer[0] = (byte)(udpPort & 0xff);
		buffer[1] = (byte)((udpPort >> 8) & 0xff);
		buffer[2] = (byte)((udpPort >> 16) & 0xff);
		buffer[3] = (byte)((udpPort >> 24) & 0xff);
		return buffer;
	}
	
	
	/**
	 * Splits on dots and writes each part, masked to 8 bits, into the next of four bytes. Fewer
	 * than four parts leave the remaining bytes 0.
	 */
	private byte[] getMulticastIpBuffer(String multicastIp){
		String [] str = multicastIp.split("\\.");
		int length = str.length;
		byte[] buffer = new byte[4];
		for(int i = 0; i < length; i++){
			int m = Integer.parseInt(str[i]);
			buffer[i] = (byte) (m & 0xff);
		}
		return buffer;
	}
	
	/**
	 * Returns "success" after all three sends, or null if any send throws; in that case earlier
	 * sends have already happened and the bean is not updated. Only the CI source is stored in the
	 * bean, and the slot PN arrays are sent but not mirrored.
	 */
	public String sinkCiInfo(int ciSource, byte[] slot1Pns, byte[] slot2Pns){
		String oid_ciSource;
		String oid_ciPn1;
		String oid_ciPn2;
		try{
			oid_ciSource = "1.3.6.1.4.1.1070.3.1.1.104.11.1.0";
			sendIntegerToAgent(ciSource, oid_ciSource);
			
			oid_ciPn1 = "1.3.6.1.4.1.1070.3.1.1.104.11.3.0";
			sendByteArrayToAgent(slot1Pns, oid_ciPn1);
			oid_ciPn2 = "1.3.6.1.4.1.1070.3.1.1.104.11.5.0";
			sendByteArrayToAgent(slot2Pns, oid_ciPn2);
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
		ciOutInfoBean.setCiSource(ciSource);
		return "success";
	}
	
	/**
	 * Only the unit name is validated. Returns the validator's code, -1 when a send throws, or 0.
	 * On -1, earlier sends have already happened and the bean is left unchanged.
	 */
	public int sendSystemInfo(String unitName, String gateway, 
			String deviceIp, String subnetMask, String trapIp) {
		//format validation
		int result = validatePara.validateSystemInfoType(unitName);
		if(result != 0){
			return result;
		}
		try{
			// ********************* send data to snmp agent*****************
			String oid_unitName = "1.3.6.1.4.1.1070.3.1.1.1.0";
			sendStringVariableToAgent(unitName, oid_unitName);
			String oid_trapIP = "1.3.6.1.4.1.1070.3.1.1.9.0";
			sendIPVariableToAgent(trapIp, oid_trapIP);
			String oid_gateway = "1.3.6.1.4.1.1070.3.1.1.6.0";
			sendIPVariableToAgent(gateway, oid_gateway);
			String oid_subnetMask = "1.3.6.1.4.1.1070.3.1.1.8.0";
			sendIPVariableToAgent(subnetMask, oid_subnetMask);
			String oid_deviceIP = "1.3.6.1.4.1.1070.3.1.1.7.0";
			sendIPVariableToAgent(deviceIp, oid_deviceIP);
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		// Set values by SystemInfoBean
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.updateUnitname();
		
		systemInfoBean.setGateway(gateway);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.updateDeviceIP(); // sending events to ui;
		systemInfoBean.setSubnetMask(subnetMask);
		systemInfoBean.setTrapIp(trapIp);
		return result;
	}
	
	/**
	 * Only the output bit rate is validated. A null or empty program array is sent as a null value
	 * rather than an empty byte array. Source and program list are sent, but only state and bit
	 * rate go into the bean.
	 */
	public int sinkPFilterInfoData(int functionState, int outBitRate, int source, byte[] outProgramInfos){
		//data format validation check; 
		int s = ((ValidateAgentPValues)validatePara).validate4000PFilterInfo(outBitRate);
		if(s != 0){
			return s;
		}
		
		String oid_function_state = "1.3.6.1.4.1.1070.3.1.1.104.16.3.0";
		sendIntegerToAgent(functionState, oid_function_state);
		
		String oid_out_bitRate = "1.3.6.1.4.1.1070.3.1.1.104.16.4.0";
		sendIntegerToAgent(outBitRate, oid_out_bitRate);
		String oid_source = "1.3.6.1.4.1.1070.3.1.1.104.16.1.0";
		sendIntegerToAgent(source, oid_source);
		String oid_outProgramInfos = "1.3.6.1.4.1.1070.3.1.1.104.16.2.0";
		
		if(outProgramInfos != null){
			if(outProgramInfos.length == 0){
				sendNullToAgent(oid_outProgramInfos);
			}else{
				sendByteArrayToAgent(outProgramInfos, oid_outProgramInfos);
			}
		}else{
			sendNullToAgent(oid_outProgramInfos);
		}

		// set bean values
		filterInfoBean.setFilterFunctionState(functionState);
		filterInfoBean.setFilterOutBitRate(outBitRate);
		return s;
	}
	
	/**
	 * Mux state, TS id and bit rate are written first, and a nonzero code from that step is
	 * returned as is. State 0 starts the null multiplex; any other state rebuilds the output from
	 * outProgramInfos, allMuxPns and filterPids under 1111, the same key initOutProgramList uses
	 * for the selected SI model. A multiplexer result of -1 gives -1, and any other result gives
	 * 0.
	 */
	public int sink4000PMuxInfo(int functionState, int tsId, int outBitRate){
		int s = sinkPMuxInfoData(functionState, tsId, outBitRate);
		if(s != 0){
			return s;
		}
		int i = -1; // -1 means failure;
		if (functionState == 0){//stop mux
			i = tranStrMultiplex.startNullMultiplex();
		}else {//start mux
			MuxOutChnProgramInfo muxOutChnProgramInfo = new MuxOutChnProgramInfo();
			muxOutChnProgramInfo.setOutProgramInfos(outProgramInfos);
			muxOutChnProgramInfo.setFilterPns(allMuxPns);
			muxOutChnProgramInfo.setFilterPids(filterPids);
			
			MuxOutTableHeaderInfo muxOutTableHeaderInfo = new MuxOutTableHeaderInfo(1111);
			// set tsId
			muxOutTableHeaderInfo.setTsId(tsId);
			
			i = tranStrMultiplex.startMultiplex(1111, muxOutChnProgramInfo, muxOutTableHeaderInfo);
		}
		if(i != -1){
			return 0;
		}
		
		return -1;
	}
	
	/**
	 * Validates only when both tsId and outBitRate are given, meaning neither is -1. If either is
	 * -1, validation is skipped but all three values, -1 included, are still sent.
	 */
	private int sinkPMuxInfoData(int functionState, int tsId, int outBitRate){
		int s = -1;
		if(tsId != -1 && outBitRate != -1){
			s = ((ValidateAgentPValues)validatePara).validate4000PMuxInfo(tsId, outBitRate);
		}else{
			s = 0;
		}
		if(s != 0){
			return s;
		}
		//mux_state
		String oid_function_state = "1.3.6.1.4.1.1070.3.1.1.104.17.8.0";
		sendIntegerToAgent(functionState, oid_function_state);
		//ts_id
		String oid_ts_id = "1.3.6.1.4.1.1070.3.1.1.104.17.10.0";
		sendIntegerToAgent(tsId, oid_ts_id);
		//mux_outBitRate
		String oid_outBitRate = "1.3.6.1.4.1.1070.3.1.1.104.17.9.0";
		sendIntegerToAgent(outBitRate, oid_outBitRate);
		return s;
	}
	
	public void refreshInputInfo(){
		getInputInfo();
	}
	
	public void refreshCiOutInfo(){
		getCiInfo();
	}
	
	public void refreshOutputInfo(){
		getOutputInfo();
	}

	public void refreshIpMoreInfo(){
		getIpMoreInfo();
	}
	
	/**
	 * Always returns "success"; an exception from getSystemInfo propagates instead.
	 */
	public String refreshSystemInfo(){
		getSystemInfo();
		return "success";
	}
	
	public void updatePFilterInfoData(){
		getFilterInfo();
	}
	
	/**
	 * Input comes before output because the output list is rebuilt by matching against the freshly
	 * read input programs.
	 */
	public void refresh4000PMuxInfo(){
		refreshInProgramInfos();
		refreshOutProgramInfos();
		getMuxInfo();
	}
	
	private void refreshOutProgramInfos(){
		clearOutInfos();
		initOutProgramList();
	}
	
	private void refreshInProgramInfos(){
		clearInInfos();
		initInProgramList();
	}
	/*
	 * query the state info for the current board type and input type;
	 * */
	private void getStateBy(){
		// Reuses the board and input type fields instead of reading them again. The catch keeps
		// any failure inside the timer task, since an exception thrown from a TimerTask's run ends
		// the Timer's thread.
		try{
			getStateBy(externalBoardType, inputType);
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * Board types 0 and 1 read ASI and tuner state, and type 2 also reads IP input state; any
	 * other type reads nothing. Exceptions pass to the caller unchanged.
	 */
	public void getStateBy(int externalBoardType, int inputType) throws Exception{
		switch (externalBoardType){
		case 0:
		case 1:
			getAsiStateInfo();
			getTunerStateInfo(inputType);
			break;
		case 2:
			getAsiStateInfo();
			getTunerStateInfo(inputType);
			getIpInStateInfo();
			break;
		}
	}
	
	/**
	 * Packet size and bit rates are read only when the lock value is 1; otherwise those bean
	 * values are not refreshed.
	 */
	private void getAsiStateInfo(){
		String oid_asiLock = "1.3.6.1.4.1.1070.3.1.1.104.1.2.1.0";
		String oid_inAsiPacketSize = "1.3.6.1.4.1.1070.3.1.1.104.1.2.2.0";
		String oid_inAsiTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.3.0";
		String oid_inAsiValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.2.4.0";
		//get data from snmp server;
		int asiLock = getLock(oid_asiLock);
		stateInfoBean.setAsiLock(asiLock);
		if (asiLock == 1){
			int packetSize = getPacketSize(oid_inAsiPacketSize);
			int totalBitRate = getTotalBitRate(oid_inAsiTotalBitRate);
			int validBitRate = getValidBitRate(oid_inAsiValidBitRate);
			stateInfoBean.setAsiPacketLength(packetSize);
			stateInfoBean.setAsiTotalBitrate(totalBitRate);
			stateInfoBean.setAsiValidBitrate(validBitRate);
		}
	}
	
	/**
	 * When locked, types 1 and 3 fill bit rates, strength, C/N, Eb/No and BER, type 2 skips Eb/No,
	 * and type 5 fills only the bit rates. Unlocked types 1 to 3 refresh only strength, and
	 * unlocked type 5 or any other type refreshes nothing but the lock.
	 */
	private void getTunerStateInfo(int inputType){
		String oid_tunerLock = "1.3.6.1.4.1.1070.3.1.1.104.1.1.1.0";
		String oid_inTunerPacketSize = "1.3.6.1.4.1.1070.3.1.1.104.1.1.2.0";
		String oid_inTunerTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.3.0";
		String oid_inTunerValidBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.1.4.0";
		String oid_inTunerStrength = "1.3.6.1.4.1.1070.3.1.1.104.1.1.6.0";
		String oid_inTunerBer = "1.3.6.1.4.1.1070.3.1.1.104.1.1.7.0";
		String oid_inTunerCn = "1.3.6.1.4.1.1070.3.1.1.104.1.1.8.0";
		String oid_inTunerEbNo = "1.3.6.1.4.1.1070.3.1.1.104.1.1.9.0";
		// read the lock state first;
		int tunerLock = getLock(oid_tunerLock);
		stateInfoBean.setTunerLock(tunerLock);
		switch (inputType){
		case 1:
			// ============L_Band============
			if (tunerLock == 1){//lock status
				int packetSize = getPacketSize(oid_inTunerPacketSize);
				int totalBitRate = getTotalBitRate(oid_inTunerTotalBitRate);
				int validBitRate = getValidBitRate(oid_inTunerValidBitRate);
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, 
						strengthReport);
				int snrReport = getIntParameterBy(oid_inTunerCn);
				String tunerCN = getTunerCN(inputType, snrReport);
				int ebNoReport = getIntParameterBy(oid_inTunerEbNo);
				String tunerEbNo = getTunerEbNo(inputType, ebNoReport);
				int berReport = getIntParameterBy(oid_inTunerBer);
				String tunerBER = getTunerBER(inputType, berReport);
				
				stateInfoBean.setTunerPacketLength(packetSize);
				stateInfoBean.setTunerTotalBitrate(totalBitRate);
				stateInfoBean.setTunerValidBitrate(validBitRate);
				stateInfoBean.setTunerStrength(tunerStrength);
				stateInfoBean.setTunerCn(tunerCN);
				stateInfoBean.setTunerEbNo(tunerEbNo);
				stateInfoBean.setTunerBer(tunerBER);
			}else{ // no lock status
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, 
						strengthReport);
				stateInfoBean.setTunerStrength(tunerStrength);
			}
			break;
		case 2:
			// ================Cable================
			if (tunerLock == 1){
				int packetSize = getPacketSize(oid_inTunerPacketSize);
				int totalBitRate = getTotalBitRate(oid_inTunerTotalBitRate);
				int validBitRate = getValidBitRate(oid_inTunerValidBitRate);
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, 
						strengthReport);
				int snrReport = getIntParameterBy(oid_inTunerCn);
				String tunerCN = getTunerCN(inputType, snrReport);
				int berReport = getIntParameterBy(oid_inTunerBer);
				String tunerBER = getTunerBER(inputType, berReport);
				
				stateInfoBean.setTunerPacketLength(packetSize);
				stateInfoBean.setTunerTotalBitrate(totalBitRate);
				stateInfoBean.setTunerValidBitrate(validBitRate);
				stateInfoBean.setTunerStrength(tunerStrength);
				stateInfoBean.setTunerCn(tunerCN);
				stateInfoBean.setTunerBer(tunerBER);
			}else{ // no lock status
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, 
						strengthReport);
				stateInfoBean.setTunerStrength(tunerStrength);
			}
			break;
		case 3:
			if (tunerLock == 1){
				int packetSize = getPacketSize(oid_inTunerPacketSize);
				int totalBitRate = getTotalBitRate(oid_inTunerTotalBitRate);
				int validBitRate = getValidBitRate(oid_inTunerValidBitRate);
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, 
						strengthReport);
				int snrReport = getIntParameterBy(oid_inTunerCn);
				String tunerCN = getTunerCN(inputType, snrReport);
				int ebNoReport = getIntParameterBy(oid_inTunerEbNo);
				String tunerEbNo = getTunerEbNo(inputType, ebNoReport);
				int berReport = getIntParameterBy(oid_inTunerBer);
				String tunerBER = getTunerBER(inputType, berReport);
				
				stateInfoBean.setTunerPacketLength(packetSize);
				stateInfoBean.setTunerTotalBitrate(totalBitRate);
				stateInfoBean.setTunerValidBitrate(validBitRate);
				stateInfoBean.setTunerStrength(tunerStrength);
				stateInfoBean.setTunerCn(tunerCN);
				stateInfoBean.setTunerEbNo(tunerEbNo);
				stateInfoBean.setTunerBer(tunerBER);
			}else{ // no lock status
				int strengthReport = getIntParameterBy(oid_inTunerStrength);
				String tunerStrength = getTunerStrength(inputType, strengthReport);
				stateInfoBean.setTunerStrength(tunerStrength);
			}
			break;
		case 5 :
			if (tunerLock == 1){
				int packetSize = getPacketSize(oid_inTunerPacketSize);
				int totalBitRate = getTotalBitRate(oid_inTunerTotalBitRate);
				int validBitRate = getValidBitRate(oid_inTunerValidBitRate);
				stateInfoBean.setTunerPacketLength(packetSize);
				stateInfoBean.setTunerTotalBitrate(totalBitRate);
				stateInfoBean.setTunerValidBitrate(validBitRate);
			}
			break;
		} 
	}
	
	/**
	 * Link status is read whether or not the input is locked. Packet size and total bit rate are
	 * read only when locked, and no valid bit rate is read for IP input.
	 */
	private void getIpInStateInfo(){
		String oid_ipInLock = "1.3.6.1.4.1.1070.3.1.1.104.1.3.1.0";
		String oid_inIpInPacketSize = "1.3.6.1.4.1.1070.3.1.1.104.1.3.2.0";
		String oid_inIpInTotalBitRate = "1.3.6.1.4.1.1070.3.1.1.104.1.3.3.0";
		String oid_inIpInLinkStatus = "1.3.6.1.4.1.1070.3.1.1.104.1.3.4.0";
		//get data from snmp server;
		int ipInLock = getLock(oid_ipInLock);
		stateInfoBean.setIpInLock(ipInLock);
		if (ipInLock == 1){
			int packetSize = getPacketSize(oid_inIpInPacketSize);
			int totalBitRate = getTotalBitRate(oid_inIpInTotalBitRate);
			
			stateInfoBean.setIpInPacketLength(packetSize);
			stateInfoBean.setIpInTotalBitrate(totalBitRate);
		}
		int linkStatus = getIpInLinkStatus(oid_inIpInLinkStatus);
		stateInfoBean.setIpInLinkStatus(linkStatus);
		
		
	}
	
	/**
	 * These five helpers each make a single getIntParameterBy call on the OID they are given.
	 */
	private int getLock(String oid_lock){
		int lock = getIntParameterBy(oid_lock);
		return lock;
	}
	
	private int getPacketSize(String oid_packetSize){
		int packetSize = getIntParameterBy(oid_packetSize);
		return packetSize;
	}
	
	private int getTotalBitRate(String oid_totalBitRate){
		int totalBitRate = getIntParameterBy(oid_totalBitRate);
		return totalBitRate;
	}
	
	private int getValidBitRate(String oid_validBitRate){
		int validBitRate = getIntParameterBy(oid_validBitRate);
		return validBitRate;
	}
	
	private int getIpInLinkStatus(String oid_ipInLinkStatus){
		int ipInLinkStatus = getIntParameterBy(oid_ipInLinkStatus);
		return ipInLinkStatus;
	}
	
	/* inputType -> 1,2,3,5 -> S C T S2 */
	private String getTunerStrength(int inputType, int strength){
		// Type 1 keeps the low 7 bits and prefixes a minus, so 197 (0xC5) gives "-69". Types 2 and
		// 3 split off the hundreds, so 1234 gives "12.34". Type 5 and any other type give null.
		String tunerStrength = null;
		switch(inputType){
		case 1:
			tunerStrength = "-"+(strength&0x7f);
			break;
		case 2:
		case 3:
			int m1 = strength / 100;
			int m2 = strength - 100*(strength/100);
			tunerStrength = m1 +"."+m2;
			break;
		}
		return tunerStrength;
	}
	
	private String getTunerCN(int inputType, int snr){
		// Types 1 and 2 keep the low 7 bits, so 0x8A gives "10"; type 3 divides by 10, so 235
		// gives "23". Other types give null.
		String tunerCN = null;
		switch (inputType){
		case 1: 
		case 2:
			snr = snr&0x7f;
			tunerCN = String.valueOf(snr);
			break;
		case 3:
			snr = snr / 10;
			tunerCN = String.valueOf(snr);
			break;
		}
		return tunerCN;
	}
	
	private String getTunerEbNo(int inputType, int ebNo){
		// Type 1 masks to 7 bits and type 3 divides by 10; other types give null.
		// getTunerStateInfo only asks for types 1 and 3.
		String tunerEbNo = null;
		switch(inputType){
		case 1:
			ebNo = ebNo & 0x7f;
			tunerEbNo = String.valueOf(ebNo);
			break;
		case 3:
			ebNo = ebNo / 10;
			tunerEbNo = String.valueOf(ebNo);
			break;
		}
		return tunerEbNo;
	}
	
	private String getTunerBER(int inputType, int ber){
		// Decodes a four-digit report: the thousands digit is the mantissa's integer digit, the
		// hundreds its first decimal and the units the exponent, while the tens digit is unused.
		// Example: 2305 gives m1 2, m2 3 and m3 5, so "2.3e-5". Type 5 and others give null.
		String tunerBER = null;
		int m1, m2, m3;
		switch(inputType){
		case 1:
		case 2:
		case 3:
			// mantissa integer digit;
			m1 = ber / 1000;
			// mantissa first decimal digit;
			m2 = (ber - 1000*(ber / 1000)) / 100;
			// exponent;
			m3 = ber % 10;
			tunerBER = m1 + "." + m2 + "e-"+m3;
			break;
		}
		return tunerBER;
	}
	
	/* ================= special get Program Infos method =======================*/
	
	public void getDecoderProgramInfos(int channel){
		// The decoder, CI and filter loaders parse one input channel's SI model into a fresh
		// vector on each call, so the bean receives a new list rather than an updated one.
		Vector<ProgramListBean> decoderProgramInfos = new Vector<ProgramListBean>();
		
		SIModel si = pChannelModelBuilder.initSiInModel(channel);
		fillProgramInfos(channel, si, decoderProgramInfos);
		outputInfoBean.setDecoderProgramInfos(decoderProgramInfos);
	}
	
	public  void getCiProgramInfos(int channel){
		Vector<ProgramListBean> ciProgramInfos = new Vector<ProgramListBean>();
		
		SIModel si = pChannelModelBuilder.initSiInModel(channel);
		fillProgramInfos(channel, si, ciProgramInfos);
		ciOutInfoBean.setCiProgramInfos(ciProgramInfos);
	}
	
	public void getIptvInProgramInfos(int channel){
		// Unlike the other loaders, this one refills the iptvInProgramInfos vector in place. It
		// also records the stream's transport stream id, which manageIptvInfos uses when building
		// PATs.
		iptvInProgramInfos.removeAllElements();
		SIModel si = pChannelModelBuilder.initSiInModel(channel);
		fillProgramInfos(channel, si, iptvInProgramInfos);
		ipMoreInfoBean.setIptvInProgramInfos(iptvInProgramInfos);
		iptvInTsId = getIptvInTsIdBy(si);
	}
	
	public void getFilterProgramInfo(int channel){
		Vector<ProgramListBean> filterProgramInfos = new Vector<ProgramListBean>();
		SIModel si = pChannelModelBuilder.initSiInModel(channel);
		fillProgramInfos(channel, si, filterProgramInfos);
		filterInfoBean.setFilterProgramInfos(filterProgramInfos);
	}
	
	/**
	 * Writes 1 to the reboot OID. No bean is touched and nothing is read back.
	 */
	public void rebootUnit(){
		String oid_reboot = "1.3.6.1.4.1.1070.3.1.1.23.0";
		int rebootCommand = 1;
		sendIntegerToAgent(rebootCommand, oid_reboot);
	}
	
	/**
	 * Returns the PAT's transport stream id, or -1 when the model or its PAT is missing or when
	 * reading fails.
	 */
	private int getIptvInTsIdBy(SIModel si){
		int tsId = -1;
		try{
			if ( si == null ){
				return tsId;
			}
			PatAnalysis pat = si.getPata();
			if(pat != null){
				tsId = pat.getTransport_stream_id();
			}
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return tsId;
	}
	
	/**
	 * Appends one bean per PAT entry to programInfos and never clears it, so callers can collect
	 * several channels into one vector. Returns 1 for a null model or on success, and -1 when
	 * there is no PAT or an exception occurs; beans already appended stay in place. Each bean gets
	 * SDT names, CA tag, PCR, elementary and ECM PIDs and audio info from the PMT, plus EMM PIDs
	 * from the CAT.
	 */
	private int fillProgramInfos(int channel, SIModel si, Vector<ProgramListBean> programInfos){
		Pat[] patRecord;
		Sdt[] sdtRecord = null;
		P4000ProgramListBean p4000ProgramListBean;
		try{
			if ( si == null ){
				return 1;
			}
			PatAnalysis pat = si.getPata();
			if (pat != null){
				patRecord = pat.getPats();
			}else{
				return -1;
			}
			SdtAnalysis sdt = si.getSdta();
			if(sdt != null)	{
				sdtRecord = sdt.getSdts();
			}
			
			for(int i = 0; i < pat.getPats_scalar(); i++){
				// Entries pointing at PID 0x10 are left out and never become program beans.
				if(patRecord[i].getPmt_pid() != 0x10){
					p4000ProgramListBean = new P4000ProgramListBean();
					p4000ProgramListBean.setChannel(channel);
					p4000ProgramListBean.setOld_pmt_pid(patRecord[i].getPmt_pid());
					p4000ProgramListBean.setOld_programNumber(patRecord[i].getProgram_number());
					/*
					 * if this PN+PID's SDT is null, then program name, program Type set by default;
					 * otherwise, use it to set ProgramList's name and type;
					 * */
					if(sdt != null){
						// Every SDT entry with this program number is applied, so when several
						// match, the last service descriptor seen wins.
						for(int j = 0; j < sdt.getSdts_scalar(); j++){
							int pn = patRecord[i].getProgram_number();
							int serviceId = sdtRecord[j].getService_id();
							if(serviceId == pn){
								Descriptor[] descriptor = sdtRecord[j].getDescriptors();
								for (int k = 0; k < sdtRecord[j].getDescriptor_scalar(); k++){
									// service descriptor;
									if(descriptor[k].getDescriptor_tag() == 0x48){
										int serviceType = ((ServiceDescriptor)descriptor[k]).getServiceType();
										String serviceName = ((ServiceDescriptor)descriptor[k]).getServiceName();
										String serviceProviderName = ((ServiceDescriptor)descriptor[k]).getServiceProviderName();
										p4000ProgramListBean.setService_type(serviceType);
										p4000ProgramListBean.setService_name(serviceName);
										p4000ProgramListBean.setService_provider_name(serviceProviderName);
									}
								}
							
							}
						}
					}
					int length;    // this pmt's length;
					PmtAnalysis[] pmt = si.getAllPmts();
					if(pmt != null){
						length = pmt.length;
						logger.debug("PMT's Length"+length);
						/*==============  get out-programs' CA information====================*/
						
						for(int l = 0; l < length; l++){
							// Only the first non-null PMT with this program number decides the CA
							// tag. The tag is 1 if that PMT's program-level descriptors, or any of
							// its stream descriptors, include tag 0x09, and 0 otherwise; the loop
							// stops after that PMT either way.
							if(pmt[l] != null){
								if(patRecord[i].getProgram_number() == pmt[l].getProgram_number()){
									// check the CA descriptors of the program info first to decide whether the program is scrambled;
									for (int m1 = 0; m1 < pmt[l].getDescriptor_scalar(); m1++){
										if (pmt[l].getProgram_infomation()[m1].getDescriptor_tag() == 0x09){
											p4000ProgramListBean.setTag((byte)1);
											break;
										}
									}
									
									if(p4000ProgramListBean.getTag() == 1){// one scrambled descriptor is enough, stop checking this program
										break;
									}
									
									Pmt[] pmtRecord = pmt[l].getPmts();
									if(pmtRecord != null){
										for(int m2 =0; m2 < pmtRecord.length; m2++){
											for(int m3 = 0; m3 < pmtRecord[m2].getDescriptor_scalar(); m3++){
												if(pmtRecord[m2].getEs_informations()[m3].getDescriptor_tag() == 0x09){
													p4000ProgramListBean.setTag((byte)1);
													break;
												}
											}
											
											if(p4000ProgramListBean.getTag() == 1){
												break;
											}
										}
									}
									
									if(p4000ProgramListBean.getTag() == 1){
										break;
									}else{
										p4000ProgramListBean.setTag((byte) 0);
										break;
									}
								}
							}
						}

						// A second pass over the PMTs for the same program fills version, PCR, ECM
						// PIDs from program and stream CA descriptors, elementary PIDs and audio
						// info. If several PMTs match, the last one's values win.
						for(int l = 0; l < pmt.length; l++){
							if(pmt[l] != null){
								if( patRecord[i].getProgram_number() == pmt[l].getProgram_number()){
									int pmtVersionNumber = pmt[l].getVersion_number(); 
									p4000ProgramListBean.setOldPmtVersionNumber(pmtVersionNumber);
									int pcr_pid = pmt[l].getPcr_pid();
									p4000ProgramListBean.setOld_pcr_pid(pcr_pid);
									
									/*==============  get outProgram ECMPIDMapping information ====================*/
									Vector<ECMPIDMapping> ecmPids = new Vector<ECMPIDMapping>();
									Descriptor[] descriptor = pmt[l].getProgram_infomation();
									if(descriptor != null){
										ECMPIDMapping ecmPidInfo = null;
										for(int m2 = 0; m2 < pmt[l].getDescriptor_scalar(); m2++){
											int descriptor_tag = descriptor[m2].getDescriptor_tag();
											if(descriptor_tag == 0x09){
												CADescriptor[] caDescriptor = new CADescriptor[descriptor.length];
												caDescriptor[m2] = (CADescriptor)descriptor[m2];
												int ecm_pid = caDescriptor[m2].getCA_PID();
												ecmPidInfo = new ECMPIDMapping();
												ecmPidInfo.setOld_ecm_pid(ecm_pid);
												ecmPids.addElement(ecmPidInfo);
											}
										}
									}
									
									/*===============get outProgram elementaryPid and AudioInfo information=== */
									Pmt[] pmtRecord = pmt[l].getPmts();
									Vector<AudioInfo> audioInfos = new Vector<AudioInfo>();
									// Stays null when the PMT has no stream records, so consumers
									// such as addProgramIds and comparePids check it for null.
									Vector<ElementaryPidMapping> elementaryPids=null;
									if(pmtRecord != null){
										elementaryPids = new Vector<ElementaryPidMapping>();
										ElementaryPidMapping elementaryPidInfo = null;
										for(int m2 = 0; m2 < pmtRecord.length; m2++){
												int stream_type = pmtRecord[m2].getStream_type();
												int elementary_pid = pmtRecord[m2].getElementary_PID();
												
												elementaryPidInfo = new ElementaryPidMapping();
												elementaryPidInfo.setStreamType(stream_type);
												elementaryPidInfo.setOldElementaryPid(elementary_pid);
												
												elementaryPids.addElement(elementaryPidInfo);
												/* ========   get ECMPIDInfo from  elementary pid =============*/
												ECMPIDMapping ecmPidInfo = null;
												for(int m3 = 0; m3 < pmtRecord[m2].getDescriptor_scalar(); m3++){
													descriptor = pmtRecord[m2].getEs_informations();
													if(descriptor != null){
														int descriptor_tag = descriptor[m3].getDescriptor_tag();
														if(descriptor_tag == 0x09){
															CADescriptor caDescriptor = (CADescriptor)descriptor[m3];
															int ecm_pid = caDescriptor.getCA_PID();
															ecmPidInfo = new ECMPIDMapping();
															ecmPidInfo.setOld_ecm_pid(ecm_pid);
															ecmPids.addElement(ecmPidInfo);
														}
													}
												}
										}
										// Audio info uses the input PIDs ('In'), matching the old
										// elementary PIDs stored just above.
										fillAudioInfoInPmt(pmtRecord, "In", audioInfos);
									}
									p4000ProgramListBean.setElementaryPids(elementaryPids);
									p4000ProgramListBean.setEcmPIDs(ecmPids);
									p4000ProgramListBean.setAudioInfos(audioInfos);
								}
							}
						}
					}
					
					/* ==============  get EM PID information  (from CAT)  =========================== */
					CatAnalysis cat = si.getCata();
					// Every CA descriptor in the CAT becomes an EMM PID of this program, so all
					// programs of a channel get the same EMM list. Without a CAT, the EMM PIDs are
					// not set.
					if(cat != null){
						Vector<EMMPIDMapping> emmPids = new Vector<EMMPIDMapping>();
						EMMPIDMapping emmPidInfo = null;
						for(int m2 = 0; m2 < cat.getDescriptor_scalar(); m2++){
							Descriptor[] descriptor = cat.getDescriptor();
							if(descriptor != null){
								int descriptor_tag = descriptor[m2].getDescriptor_tag();
								if(descriptor_tag == 0x09){
									CADescriptor[] caDescriptor = new CADescriptor[descriptor.length];
									caDescriptor[m2] = (CADescriptor)descriptor[m2];
									int emm_pid = caDescriptor[m2].getCA_PID();
									emmPidInfo = new EMMPIDMapping();
									emmPidInfo.setOld_emm_pid(emm_pid);
									emmPids.addElement(emmPidInfo);
								}
							}
						}
						p4000ProgramListBean.setEmmPIDs(emmPids);
					}
					// Added whether or not an SDT or PMT matched, so a program without SI details
					// still appears, with its names and types unset.
					programInfos.addElement(p4000ProgramListBean);
				}
			}
			
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		
		return 1;
	}
	
	
	public long getAutoQueryPeriod(){
		return autoQuery;
	}
	
    /**
     * Restarts the schedule with the new period. It needs a prior startAutoQuery, because
     * stopAutoQuery cancels the stored task. Example: 10 gives a 10000 ms period.
     */
    public void setAutoQueryPeriod(long autoQuery){
    	this.autoQuery = autoQuery;
    	stopAutoQuery();
    	startAutoQuery();
    }
    
    public void startAutoQuery(){
    	// first run after 500 ms, then every autoQuery seconds;
		task = new AutoQueryTask(this);
		// Each call schedules one more task on the shared timer; with autoQuery at 30 the period
		// is 30 * 1000 = 30000 ms. A period of 0 or less makes scheduleAtFixedRate throw
		// IllegalArgumentException.
		timer.scheduleAtFixedRate(task,500,autoQuery*1000);
    }
    
    /**
     * purge only removes cancelled tasks from the timer's queue. The timer thread keeps running,
     * ready for the next startAutoQuery.
     */
    public void stopAutoQuery(){
    	task.cancel();
        timer.purge();
    }
    
    /*
     * timer task that periodically refreshes the state info;
     * */
    class AutoQueryTask extends TimerTask{
        
        /**
         * Producer whose private getStateBy() and sleep are called on every run; an inner class
         * may call the outer class's private methods.
         */
        AgentPContentBeanProducer actor = null;
        
        AutoQueryTask(AgentPContentBeanProducer actor){
	        this.actor = actor;
        }
        
        /**
         * Runs on the Timer's background thread, so stateInfoBean is written from there as well as
         * from getData's caller. With fixed-rate scheduling, a run that takes longer than the
         * period makes later runs start one after another without a gap.
         */
        public void run(){
        	actor.getStateBy();
        	actor.sleep(2000);
        }
    }
    
    /**
     * Reads the board type into the field, then parses channels 0, 1 and 3 for types 0 and 1, or
     * channels 0 to 3 for type 2. Any other type leaves the list empty, because clearInInfos
     * emptied it first.
     */
    private void initInProgramList(){
    	clearInInfos();
    	
		SIModel si = null;
		
		externalBoardType = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
		muxInfoBean.setExternalBoardType(externalBoardType);
		switch(externalBoardType){
		case 0:
		case 1:
			//get program information from Main
			getInProgramInfos4NoIpIn(si);
			break;
		case 2:
			getInProgramInfos4IpIn(si);
			break;
		}
		// muxInfoBean is passed the field vector itself, which refresh4000PMuxInfo later empties
		// and refills in place.
		muxInfoBean.setInProgramInfos(inProgramInfos);
    }
    
    
    /**
     * Runs only with function selection 2. It reads the device's PN and PID mapping tables first,
     * because getMuxedProgramInfos clones input programs by the PN mappings and comparePids
     * renumbers their PIDs from filterPids.
     */
    private void initOutProgramList(){
    	int functionSelect = getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.104.15.1.0");
    	if (functionSelect == 2){
	    	clearOutInfos();
		    SIModel si = pChannelModelBuilder.initSiSelectedModel(1111);
			getAllMuxedPns(allMuxPns);
			
			getAllMuxedPids(filterPids);
			
			getMuxedProgramInfos(si);
			muxInfoBean.setOutProgramInfos(outProgramInfos);
			muxInfoBean.setUsedPns(usedPns);
			muxInfoBean.setUsedPids(usedPids);
    	}
    }
    
	/**
	 * Reads channels 0 to 3 in order. The si argument only serves as a local variable for each
	 * channel's model.
	 */
	private void getInProgramInfos4IpIn(SIModel si){
		int channel = -1;
		for(int i = 0; i < 4; i++){
			channel = i;
			si = pChannelModelBuilder.initSiInModel(channel);
			fillProgramInfos(channel, si, inProgramInfos);
		}
	}
	
	/**
	 * Reads channels 0, 1 and 3; channel 2 is not read for these board types.
	 */
	private void getInProgramInfos4NoIpIn(SIModel si){
		int channel = -1;
		channel = 0;
		si = pChannelModelBuilder.initSiInModel(channel);
		fillProgramInfos(channel, si, inProgramInfos);
		
		channel = 1;
		si = pChannelModelBuilder.initSiInModel(channel);
		fillProgramInfos(channel, si, inProgramInfos);
		
		channel = 3;
		si = pChannelModelBuilder.initSiInModel(channel);
		fillProgramInfos(channel, si, inProgramInfos);
	}
	
	
	/**
	 * Assigns consecutive numbers by list position before opening the editor: the first program
	 * gets PN 0x201 and PMT PID 0x401, the third 0x203 and 0x403. These overwrite any numbers set
	 * earlier from the device mappings.
	 */
	public void showOutProgramInfos(){
		int pnMin = 0x201;
		int pidMin = 0x401;
		for(int i = 0; i < outProgramInfos.size(); i++){
			P4000ProgramListBean programBean = (P4000ProgramListBean)outProgramInfos.get(i);
			programBean.setNew_programNumber(pnMin+i);
			programBean.setNew_pmt_pid(pidMin+i);
		}
		
		InitEditorPane editPane = new InitEditorPane();
	    editPane.init();
	    editPane.showUI();
	}
	
	/*
	 * get the muxed table information; (after the muxing's algorithm completed)
	 * two steps: first get program information(pn, pmt_pid, pcr_pid);
	 *            second get information(service name, desc, es) from si's sdt;
	 * */
	private int getMuxedProgramInfos(SIModel si){
		// Mappings with no input program of the same channel and old PN are dropped, and each
		// match is cloned before its new PN is set on the copy. Returns -1 when getMuxedTableInfo
		// failed and 1 otherwise, but the old-value fill runs in both cases. Any throwable, such
		// as CloneNotSupportedException, is rethrown unchanged.
		try{
			boolean inHas = false;
			AgentPNInfoMapping pnInfo;
			P4000ProgramListBean p4000ProgramListBean = null;
			// two steps: first get program information(pn, pmt_pid, pcr_pid);
			for(int i = 0; i < allMuxPns.size(); i++){
				inHas = false;
				pnInfo = allMuxPns.get(i);
				int channel = pnInfo.getChannel();
				int oldPn = pnInfo.getOld_pn();
				for(int j = 0; j < inProgramInfos.size(); j++){
					p4000ProgramListBean = (P4000ProgramListBean)inProgramInfos.get(j);
					int source = p4000ProgramListBean.getChannel(); 
					int inPn = p4000ProgramListBean.getOld_programNumber();
					// Both channel and old PN must match, since the same PN can occur on several
					// input channels.
					if(channel == source && oldPn == inPn){
						p4000ProgramListBean = (P4000ProgramListBean)p4000ProgramListBean.clone();
						// set to p4000ProgramListBean new Program Number;
						int newPn = pnInfo.getNew_pn();
						p4000ProgramListBean.setNew_programNumber(newPn);
						AgentPNInfoMapping usedPn = null;
						// Records the pair in usedPns unless the same channel and old PN is
						// already there.
						addUsedPns(pnInfo, usedPn);
						inHas = true;
						break;
					}
				}
				if(inHas){
					outProgramInfos.addElement(p4000ProgramListBean);
				}
			}
			// contrast pids from filterVector
			comparePids();
			// comparePids must run before the table step, and both must run before
			// fillOldValue4SiOut, which receives the fully renumbered list.
			int i = getMuxedTableInfo(si);
			// fill the old values of the updated outProgramInfos;
			pChannelModelBuilder.fillOldValue4SiOut(-1, outProgramInfos);
			if(i == -1){
				return -1;
			}
			return 1;
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Copies service type, name and provider from the output SI model's SDT onto each output
	 * program, matching by the new PN and using only the first matching SDT entry. A missing
	 * model, SDT or SDT record array returns 1 with nothing changed; an exception returns -1.
	 */
	private int getMuxedTableInfo(SIModel si){
		Sdt[] sdtRecord;
		P4000ProgramListBean muxedProgramInfo=null;
		try{
			if(si == null){
				return 1;
			}
			SdtAnalysis sdt = si.getSdta();
			if(sdt != null){
				sdtRecord = sdt.getSdts();
			}else{
				return 1;
			}
			if (sdtRecord == null){
				return 1;
			}
			
			for(int i = 0; i < outProgramInfos.size(); i++){
				muxedProgramInfo = (P4000ProgramListBean)outProgramInfos.get(i);
				int newPn = muxedProgramInfo.getNew_programNumber();
				for(int j = 0; j < sdt.getSdts_scalar(); j++){
					int serviceId = sdtRecord[j].getService_id();
					if(newPn == serviceId){
						Descriptor[] descriptor = sdtRecord[j].getDescriptors();
						for (int k = 0; k < sdtRecord[j].getDescriptor_scalar(); k++){
							// service descriptor;
							if(descriptor[k].getDescriptor_tag() == 0x48){
								int serviceType = ((ServiceDescriptor)descriptor[k]).getServiceType();
								String serviceName = ((ServiceDescriptor)descriptor[k]).getServiceName();
								String serviceProviderName = ((ServiceDescriptor)descriptor[k]).getServiceProviderName();
								muxedProgramInfo.setService_type(serviceType);
								muxedProgramInfo.setService_name(serviceName);
								muxedProgramInfo.setService_provider_name(serviceProviderName);
							}
						}
						break;
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
	
	/* compare all program pids to pids in out pids; adjust pids for out table's 
	 * tag pids and rebuild es pid; 
	 * filterpids contain out programs'pids;
	 * */
	private void comparePids(){
		// Each PID is looked up by channel and old value in filterPids. A PID that is -1 or has no
		// mapping gets no new value here, and each mapping that is applied is recorded once in
		// usedPids.
		P4000ProgramListBean muxedProgramInfo;
		int oldPmtPid;
		int newPmtPid;
		int oldPcrPid;
		int newPcrPid;
		AgentPIDInfoMapping usedPidInfo = null;
		for(int i = 0; i < outProgramInfos.size(); i++){
			muxedProgramInfo = (P4000ProgramListBean) outProgramInfos.get(i);
			int channel = muxedProgramInfo.getChannel();
			oldPmtPid = muxedProgramInfo.getOld_pmt_pid();
			if(oldPmtPid != -1){
				newPmtPid = getNewPidFromFilter(channel, oldPmtPid);
				if(newPmtPid != -1){
					muxedProgramInfo.setNew_pmt_pid(newPmtPid);
					addUsedPids(channel, oldPmtPid, newPmtPid, usedPidInfo);
				}
			}
			oldPcrPid = muxedProgramInfo.getOld_pcr_pid();
			if(oldPcrPid != -1){
				newPcrPid  = getNewPidFromFilter(channel, oldPcrPid);
				if (newPcrPid != -1){
					muxedProgramInfo.setNew_pcr_pid(newPcrPid);
					addUsedPids(channel, oldPcrPid, newPcrPid, usedPidInfo);
				}
			}
			
			Vector<ElementaryPidMapping> elementaryPids = muxedProgramInfo.getElementaryPids();
			ElementaryPidMapping elementaryPid;
			if(elementaryPids != null){
				for(int m1 = 0; m1 < elementaryPids.size(); m1++){
					elementaryPid = elementaryPids.get(m1);
					int oldElementaryPid = elementaryPid.getOldElementaryPid();
					if(oldElementaryPid != -1){
						int newElementaryPid = getNewPidFromFilter(channel, oldElementaryPid);
						if(newElementaryPid != -1){
							elementaryPid.setNewElementaryPid(newElementaryPid);
							addUsedPids(channel, oldElementaryPid, newElementaryPid, usedPidInfo);
						}
					}
				}
			}
			
			Vector<ECMPIDMapping> ecmPids = muxedProgramInfo.getEcmPIDs();
			ECMPIDMapping ecmPid;
			if(ecmPids != null){
				for(int m1 = 0; m1 < ecmPids.size(); m1++){
					ecmPid = ecmPids.get(m1);
					int oldEcmPid = ecmPid.getOld_ecm_pid();
					if(oldEcmPid != -1){
						int newEcmPid = getNewPidFromFilter(channel, oldEcmPid);
						if(newEcmPid != -1){
							ecmPid.setNew_ecm_pid(newEcmPid);
							addUsedPids(channel, oldEcmPid, newEcmPid, usedPidInfo);
						}
					}
				}
			}
			
			Vector<EMMPIDMapping> emmPids = muxedProgramInfo.getEmmPIDs();
			EMMPIDMapping emmPid;
			if(emmPids != null){
				for(int m1 = 0; m1 < emmPids.size(); m1++){
					emmPid = emmPids.get(m1);
					int oldEmmPid = emmPid.getOld_emm_pid();
					if(oldEmmPid != -1){
						int newEmmPid = getNewPidFromFilter(channel, oldEmmPid);
						if(newEmmPid != -1){
							emmPid.setNew_emm_pid(newEmmPid);
							addUsedPids(channel, oldEmmPid, newEmmPid, usedPidInfo);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Linear scan that returns the new PID of the first mapping with this channel and old PID, or
	 * -1 when none matches.
	 */
	private int getNewPidFromFilter(int channel, int oldPid){
		int newPid = -1;
		AgentPIDInfoMapping pidInfo =  null;
		for(int i = 0; i < filterPids.size(); i++){
			pidInfo = filterPids.get(i);
			int source = pidInfo.getChannel();
			int oldValue = pidInfo.getOld_pid();
			if(channel == source && oldPid == oldValue){
				newPid = pidInfo.getNew_pid();
				return newPid;
			}
		}
		
		return -1;
	}
	
	/**
	 * Adds a copy of the mapping to usedPns when its channel and old PN are not yet present. A
	 * duplicate is ignored even if its new PN differs.
	 */
	private void addUsedPns(AgentPNInfoMapping srcPnInfo, AgentPNInfoMapping destPnInfo){
		int channel = srcPnInfo.getChannel();
		int oldPn = srcPnInfo.getOld_pn();
		int pn = existInUsedPns(channel, oldPn);
		if (pn == -1){
			int newPn = srcPnInfo.getNew_pn();
			destPnInfo = new AgentPNInfoMapping();
			destPnInfo.setChannel(channel);
			destPnInfo.setOld_pn(oldPn);
			destPnInfo.setNew_pn(newPn);
			usedPns.addElement(destPnInfo);
		}
	}
	
	/**
	 * Same rule for PIDs: entries are keyed by channel and old PID, and the first new PID recorded
	 * is the one kept.
	 */
	private void addUsedPids(int channel, int oldPid, int newPid, AgentPIDInfoMapping usedPidInfo){
		int pid = existInUsedPids(channel, oldPid);
		if(pid == -1){
			usedPidInfo = new AgentPIDInfoMapping();
			usedPidInfo.setChannel(channel);
			usedPidInfo.setOld_pid(oldPid);
			usedPidInfo.setNew_pid(newPid);
			usedPids.addElement(usedPidInfo);
		}
	}
	
	/**
	 * Returns the stored new PN for this channel and old PN, or -1 when there is none; callers
	 * only compare the result with -1.
	 */
	private int existInUsedPns(int channel, int oldPn){
		for(int i = 0; i < usedPns.size(); i++){
			AgentPNInfoMapping usedPn = usedPns.get(i);
			int usedChannel = usedPn.getChannel();
			int usedOldPn = usedPn.getOld_pn();
			if (channel == usedChannel && oldPn == usedOldPn){
				int usedNewPn = usedPn.getNew_pn();
				return usedNewPn;
			}
		}
		return -1;
	}
	
	private int existInUsedPids(int channel, int oldPid){
		for(int i = 0; i < usedPids.size(); i++){
			AgentPIDInfoMapping usedPid = usedPids.get(i);
			int usedChannel = usedPid.getChannel();
			int usedOldPid = usedPid.getOld_pid();
			if(channel == usedChannel && oldPid == usedOldPid){
				int usedNewPid =  usedPid.getNew_pid();
				return usedNewPid;
			}
		}
		return -1;
	}
	
	/**
	 * Rebuilds the list from the device's mapping table, six values per entry, with each 16-bit
	 * field stored low byte first. Example: 1, 0, 16, 0, 1, 2 gives channel 1, old PN 16 and new
	 * PN 0x201 = 513. A trailing partial entry is ignored because length / 6 rounds down.
	 */
	private void getAllMuxedPns(Vector<AgentPNInfoMapping> allMuxedPns){
		allMuxedPns.removeAllElements();
		String oid_muxPns = "1.3.6.1.4.1.1070.3.1.1.104.17.1.0";
		byte[] pnBuffer = getByteArrayParameterBy(oid_muxPns);
		int[] pnContrast = Translate.BuffertoInt(pnBuffer);
		int length = pnContrast.length;
		AgentPNInfoMapping pnInfo = null;
		for(int i = 0; i < length/6; i++){
			int channel = pnContrast[6*i] + pnContrast[6*i+1]*256;
			int oldPn = pnContrast[6*i+2] + pnContrast[6*i+3]*256;
			int newPn = pnContrast[6*i+4] + pnContrast[6*i+5]*256;
			
			pnInfo = new AgentPNInfoMapping();
			pnInfo.setChannel(channel);
			pnInfo.setOld_pn(oldPn);
			pnInfo.setNew_pn(newPn);
			
			allMuxedPns.addElement(pnInfo);
		}
		
	}
	
	
	/**
	 * Same six-value layout for PIDs: channel, old PID and new PID. The vector passed in is
	 * filterPids.
	 */
	private void getAllMuxedPids(Vector<AgentPIDInfoMapping> allMuxedPids){
		allMuxedPids.removeAllElements();
		String oid_muxPids = "1.3.6.1.4.1.1070.3.1.1.104.17.2.0";
		byte[] pidBuffer = getByteArrayParameterBy(oid_muxPids);
		int[] pidContrast = Translate.BuffertoInt(pidBuffer);
		int length = pidContrast.length;
		AgentPIDInfoMapping pidInfo = null;
		for(int i = 0; i < length/6; i++){
			int channel = pidContrast[6*i] + pidContrast[6*i+1]*256;
			int oldPid = pidContrast[6*i+2] + pidContrast[6*i+3]*256;
			int newPid = pidContrast[6*i+4] + pidContrast[6*i+5]*256;
			pidInfo = new AgentPIDInfoMapping();
			pidInfo.setChannel(channel);
			pidInfo.setOld_pid(oldPid);
			pidInfo.setNew_pid(newPid);
			allMuxedPids.addElement(pidInfo);
		}
	}
	
//	type: In, Muxed
	private void fillAudioInfoInPmt(Pmt[] pmtRecord, String type, Vector<AudioInfo> audioInfos){
		// Builds one AudioInfo per audio stream: stream types 0x03, 0x04, 0x0f, 0x11 and 0x81
		// always, and type 0x06 only when it carries an AC-3 descriptor. 'In' reads each stream's
		// original PID and 'Muxed' its new PID.
		Pmt streamPmt;
		AudioInfo audioInfo;
		Vector<AudioLanguage> audioLanguages;
		AudioLanguage audioLanguage;
		
		Descriptor[] descriptor;
		int stream_type;    //record each stream type (Audio, Video, TTX, Subtitle)
		
		// placeholder audio language ("una", "unb", ...) used when none is found;
		char[] iso_639_language = {'u','n', 'a'};
		char lang_first_char = 'a';
		
		int elementaryPid = -1;
		
		//audioLangFindFlag bit 0: ISO 639 language descriptor found;
		//audioLangFindFlag bit 1: AC-3 descriptor found;
		int audioLangFindFlag = 0;
		for (Iterator iterator = Arrays.asList(pmtRecord).iterator(); iterator.hasNext(); ){
			streamPmt = (Pmt)iterator.next();
			stream_type = streamPmt.getStream_type();
			if(type.equals("In")){
				elementaryPid = streamPmt.getElementary_PID();
			}else if(type.equals("Muxed")){
				elementaryPid = streamPmt.getNew_elementary_PID();
			}
			if(stream_type == 0x03 || stream_type == 0x04 || stream_type == 0x0f || 
				stream_type == 0x11 || stream_type == 0x81){
				
				audioInfo = new AudioInfo();
				audioLanguages = new Vector<AudioLanguage>();
				// reset for the current stream
				audioLangFindFlag = 0;
				// Format codes by stream type: 0x81 gives 2, 0x04 gives 1, 0x0f gives 4, 0x11
				// gives 3, and 0x03 falls to 0. The AC-3 case for 0x06 also uses 2.
				if(stream_type == 0x81){//0x81
					audioInfo.setAudioFormat((byte)2);
				}else if(stream_type == 0x04){//0x04
					audioInfo.setAudioFormat((byte)1);
				}else if(stream_type == 0x0f){//0x0f
					audioInfo.setAudioFormat((byte)4);
				}else if(stream_type == 0x11){//0x11
					audioInfo.setAudioFormat((byte)3);
				}else{
					audioInfo.setAudioFormat((byte)0);
				}
				audioInfo.setAudioPid(elementaryPid);
				
				for(int m1 = 0; m1 < streamPmt.getDescriptor_scalar(); m1++){
					descriptor = streamPmt.getEs_informations();
					if(descriptor != null){
						int descriptorTag = descriptor[m1].getDescriptor_tag();
						switch(descriptorTag){
						case 0x0a: // ISO 639 language descriptor
							ISO639LanguageDescriptor iso639LanDes = (ISO639LanguageDescriptor)descriptor[m1];
							ISO639LanguageInfo[] iso639Languages = iso639LanDes.getIso639LanguageInfos();
							for (Iterator iterator1=Arrays.asList(iso639Languages).iterator(); iterator1.hasNext();){
								ISO639LanguageInfo iso639Language = (ISO639LanguageInfo)iterator1.next();
								audioLanguage = new AudioLanguage();
								audioLanguage.setAvailableLanguage(iso639Language.getIso_639_language_code());
								audioLanguages.addElement(audioLanguage);
							}
							// Several ISO 639 descriptors each add all of their languages; the
							// flag only records that at least one was seen.
							audioLangFindFlag = 1;
							break;
						}
					}
				}
				// not found: use the next placeholder language
				if(audioLangFindFlag == 0){
					// The counter lives for the whole call and is shared by both branches, so
					// placeholders are not repeated within one PMT. The next call starts again
					// from the first letter.
					iso_639_language[2] = lang_first_char ++ ;
					String audioLang = String.valueOf(iso_639_language);
					audioLanguage = new AudioLanguage();
					audioLanguage.setAvailableLanguage(audioLang);
					audioLanguages.addElement(audioLanguage);
				}
				audioInfo.setAudioLanguages(audioLanguages);
				audioInfos.addElement(audioInfo);
			}else if(stream_type == 0x06){ //0x06
				audioInfo = new AudioInfo();
				audioLanguages = new Vector<AudioLanguage>(); // each stream needs its own vector
				Vector<String> tempLanguages = new Vector<String>();
				audioLangFindFlag = 0;
				for (int m1 = 0; m1 < streamPmt.getDescriptor_scalar(); m1++){
					descriptor = streamPmt.getEs_informations();
					if(descriptor != null){
						int descriptorTag = descriptor[m1].getDescriptor_tag();
						switch(descriptorTag){
						case 0x0a: // ISO 639 language descriptor
							ISO639LanguageDescriptor iso639LanDes = (ISO639LanguageDescriptor)descriptor[m1];
							ISO639LanguageInfo[] iso639LanInfos = iso639LanDes.getIso639LanguageInfos();
							for (Iterator iterator1 = Arrays.asList(iso639LanInfos).iterator(); iterator1.hasNext();){
								ISO639LanguageInfo iso639LanInfo = (ISO639LanguageInfo)iterator1.next();
								tempLanguages.addElement(iso639LanInfo.getIso_639_language_code());
							}
							// The bits are ORed rather than assigned, so a stream with both
							// descriptors ends at 3 in either order.
							audioLangFindFlag |= 1;
							break;
						case 0x6A:	// AC-3 descriptor
							audioInfo.setAudioPid(elementaryPid);
							audioInfo.setAudioFormat((byte)2);
							audioLangFindFlag |= 2;
							break;
						}
					}
				}
				// languages are only added for AC-3 streams
				if((audioLangFindFlag&2)>>1 == 1){
					// A value of 3 copies the collected ISO 639 codes. A value of 2 means AC-3
					// with no language descriptor, so the stream takes a placeholder.
					if(audioLangFindFlag == 3){
						for (Iterator iterator1 = tempLanguages.iterator(); iterator1.hasNext();){
							String str = (String)iterator1.next();
							audioLanguage = new AudioLanguage();
							audioLanguage.setAvailableLanguage(str);
							audioLanguages.addElement(audioLanguage);
						}
					}else if(audioLangFindFlag == 2){
						iso_639_language[2] = lang_first_char ++;
						String audioLan = String.valueOf(iso_639_language);
						audioLanguage = new AudioLanguage();
						audioLanguage.setAvailableLanguage(audioLan);
						audioLanguages.addElement(audioLanguage);
					}
					audioInfo.setAudioLanguages(audioLanguages);
					audioInfos.addElement(audioInfo);
				}
				
			}
		}
	}
	
	/**
	 * Delegates to the channel model held by pChannelModelBuilder; removeSiSelected does the same
	 * for removal.
	 */
	public void addSiSelected(int channel){
		AgentChannelModel channelModel = pChannelModelBuilder.getChannelModel();
		channelModel.addSiSelected(channel);
	}
	
	public void removeSiSelected(int channel){
		AgentChannelModel channelModel = pChannelModelBuilder.getChannelModel();
		channelModel.removeSiSelected(channel);
	}
	
	
	/**
	 * Both slot readers and getFilterPns use a fresh vector on each call, so the bean receives a
	 * new list rather than a changed one.
	 */
	private void getSlot1Pns(String oid){
		Vector<AgentPNInfoMapping> slot1Pns = new Vector<AgentPNInfoMapping>();
		getPns(oid, slot1Pns);
		ciOutInfoBean.setSlot1Pns(slot1Pns);
	}
	
	private void getSlot2Pns(String oid){
		Vector<AgentPNInfoMapping> slot2Pns = new Vector<AgentPNInfoMapping>();
		getPns(oid, slot2Pns);
		ciOutInfoBean.setSlot2Pns(slot2Pns);
	}
	
	private void getFilterPns(String oid){
		Vector<AgentPNInfoMapping> allFilterPns = new Vector<AgentPNInfoMapping>();
		getPns(oid, allFilterPns);
		filterInfoBean.setFilterPns(allFilterPns);
	}
	
	/**
	 * Two values per PN, low byte first, so 0x10, 0x02 gives 0x210 = 528. Only old_pn is set;
	 * channel and new PN keep whatever the new mapping object starts with.
	 */
	private void getPns(String oid, Vector<AgentPNInfoMapping> pnInfos){
		pnInfos.removeAllElements();
		byte[] pnBuffer = getByteArrayParameterBy(oid);
		int[] pns = Translate.BuffertoInt(pnBuffer);
		int length = pns.length;
		AgentPNInfoMapping pnInfo = null;
		for(int i = 0; i < length/2; i++){
			int pn = pns[2*i] + pns[2*i+1]*256;
			pnInfo = new AgentPNInfoMapping();
			pnInfo.setOld_pn(pn);
			pnInfos.addElement(pnInfo);
		}
	}
	
	/**
	 * Reads sMaxChannel records by writing each index to the selector OID and then reading the
	 * info OID, the same order manageIptvInfos writes in. Records are decoded with the layout
	 * manageIptvInfos builds, then each service id is matched against iptvInProgramInfos and
	 * unmatched ids are dropped. Any throwable is rethrown unchanged.
	 */
	private void getIpOutIptvInfos(int sMaxChannel, int cMaxChannel){
		try{
			String oid_whichChannel;
			String oid_multicastInfos;
			byte[] buffers;
			int[] ints;
			Vector<IptvMulticastInfo> iptvMulticastInfos = new Vector<IptvMulticastInfo>();
			IptvMulticastInfo iptvMulticastInfo = null;
			int channel;
			int enable;
			String multicastIp;
			int multicastUdpPort;
			int streamUdpPort;
			
			Vector<MulticastProgramInfo> multicastProgramInfos=null;

			MulticastProgramInfo iptvProgramInfo = null;
			int serviceId;
			Vector<AgentPIDInfoMapping> pidInfos = null;
			AgentPIDInfoMapping pidInfo = null;
			int pidCount;
			int temp;
			int pid;
			for(int i = 0; i < sMaxChannel; i++){
				oid_whichChannel = "1.3.6.1.4.1.1070.3.1.1.104.10.16.0";
				sendIntegerToAgent(i, oid_whichChannel);
				
				oid_multicastInfos = "1.3.6.1.4.1.1070.3.1.1.104.10.17.0";
				buffers = getByteArrayParameterBy(oid_multicastInfos);
				ints = Translate.BuffertoInt(buffers);
				iptvMulticastInfo = new IptvMulticastInfo();
				
				iptvMulticastInfo.setChannel(i);
				// enable is value 0; the IP occupies values 1-4, the multicast port 5-8 and the
				// stream port 9-12.
				enable = ints[0];
				iptvMulticastInfo.setEnable(enable);
				
				int[] multicastIpInt = new int[4];
				System.arraycopy(ints, 1, multicastIpInt, 0, multicastIpInt.length);
				StringBuffer sb = new StringBuffer();
				multicastIp = getMulticastIp(multicastIpInt, sb);
				iptvMulticastInfo.setMulticastIp(multicastIp);
				
				int[] multicastUpInt = new int[4];
				System.arraycopy(ints, 5, multicastUpInt, 0, multicastUpInt.length);
				multicastUdpPort = getUdpPort(multicastUpInt);
				iptvMulticastInfo.setMulticastUdpPort(multicastUdpPort);
				
				int[] streamUpInt = new int[4];
				System.arraycopy(ints, 9, streamUpInt, 0, streamUpInt.length);
				streamUdpPort = getUdpPort(streamUpInt);
				iptvMulticastInfo.setStreamUdpPort(streamUdpPort);
				
				// The program count is values 13 and 14, low byte first, so 2, 0 means two
				// programs. Program entries start at index 15.
				int programCount = (ints[14]<<8) + ints[13];
				multicastProgramInfos = new Vector<MulticastProgramInfo>();
				
				iptvProgramInfo = null;
				serviceId = 0;
				pidInfos = null;
				pidInfo = null;
				pidCount = 0;
				int m1 = 15;
				
				for(int m2 = 0; m2 < programCount; m2++){
					iptvProgramInfo = new MulticastProgramInfo();
					
					// Each entry is a 2-value service id, a 2-value pid count, then pidCount PIDs
					// of 2 values each; m1 then advances by pidCount * 2 + 4. Example: service 5
					// with 4 PIDs spans 12 values. Values after the last program, such as a PAT,
					// are not read.
					serviceId = (ints[m1+1]<<8) + ints[m1];
					iptvProgramInfo.setServiceId(serviceId);
					
					pidCount = (ints[(m1+3)]<<8) + ints[(m1+2)];

					pidInfos = new Vector<AgentPIDInfoMapping>(pidCount);
					temp = 0;
					for(int m3 = 0; m3 < pidCount; m3++){
						pidInfo = new AgentPIDInfoMapping();
						pid = (ints[(m1+5+temp)]<<8) + ints[(m1+4+temp)];
						pidInfo.setOld_pid(pid);
						pidInfos.addElement(pidInfo);
						temp += 2;
					}
					iptvProgramInfo.setPidInfos(pidInfos);
					m1 = m1+pidInfos.size()*2+4;
					multicastProgramInfos.addElement(iptvProgramInfo);
				}
				iptvMulticastInfo.setMulticastProgramInfos(multicastProgramInfos);
				
				iptvMulticastInfos.addElement(iptvMulticastInfo);
			} 
			
			Vector<IptvChannelInfo> iptvChannelInfos = new Vector<IptvChannelInfo>();
			IptvChannelInfo iptvChannelInfo = null;
			P4000ProgramListBean p4000ProgramListBean;
			boolean inHas = false;
			// The second pass turns the decoded records into IptvChannelInfo objects and clones
			// each matching input program. Only the service id is compared, since
			// iptvInProgramInfos holds a single channel.
			for(int i = 0; i < iptvMulticastInfos.size(); i++){
				iptvMulticastInfo = iptvMulticastInfos.get(i);
				channel = iptvMulticastInfo.getChannel();
				enable = iptvMulticastInfo.getEnable();
				multicastIp = iptvMulticastInfo.getMulticastIp();
				multicastUdpPort = iptvMulticastInfo.getMulticastUdpPort();
				streamUdpPort = iptvMulticastInfo.getStreamUdpPort();
				multicastProgramInfos = iptvMulticastInfo.getMulticastProgramInfos();
				
				iptvChannelInfo = new IptvChannelInfo();
				iptvChannelInfo.setChannel(channel);
				iptvChannelInfo.setEnable(enable);
				iptvChannelInfo.setMulticastIp(multicastIp);
				iptvChannelInfo.setMulticastUdpPort(multicastUdpPort);
				iptvChannelInfo.setStreamUdpPort(streamUdpPort);
				
				Vector<ProgramListBean> iptvOutProgramInfos = new Vector<ProgramListBean>();
				p4000ProgramListBean = null;
				for(int m1 = 0; m1 < multicastProgramInfos.size(); m1++){
					inHas = false;
					iptvProgramInfo = multicastProgramInfos.get(m1);
					serviceId = iptvProgramInfo.getServiceId();
					for(int m2 = 0; m2 < iptvInProgramInfos.size(); m2++){
						p4000ProgramListBean = (P4000ProgramListBean)iptvInProgramInfos.get(m2);
						int inPn = p4000ProgramListBean.getOld_programNumber();
						if(serviceId == inPn){
							p4000ProgramListBean = (P4000ProgramListBean)p4000ProgramListBean.clone();
							inHas = true;
							break;
						}
					}
					if (inHas){
						iptvOutProgramInfos.addElement(p4000ProgramListBean);
					}
				}
				iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
				
				iptvChannelInfos.addElement(iptvChannelInfo);
			}
			
			// Both maxima are stored here; manageIptvInfos later writes back cMaxChannel records
			// from this list.
			ipOutIptvInfo.setSMaxChannel(sMaxChannel);
			ipOutIptvInfo.setCMaxChannel(cMaxChannel);
			ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Reverses getUdpPortBuffer: 0x88, 0x13, 0, 0 gives 5000.
	 */
	private int getUdpPort(int[] ints){
		int multicastUp = (ints[3]<<24) + (ints[2]<<16) + (ints[1]<<8) + ints[0];
		return multicastUp;
	}
	
	/**
	 * Joins the values with dots. The buffer is emptied first, so a reused StringBuffer yields
	 * only this address.
	 */
	private String getMulticastIp(int[] ints, StringBuffer sb){
		sb.delete(0, sb.length());
		for(int i = 0; i < ints.length; i++){
			if(i < ints.length-1){
				sb.append(ints[i]);
				sb.append(".");
			}else if(i == ints.length-1){
				sb.append(ints[i]);
			}
		}
		sb.trimToSize();
		return sb.toString();
	}
	
	/**
	 * Protected; empties the input program list in place and clears the builder's input SI models.
	 */
	protected void clearInInfos() {
		inProgramInfos.removeAllElements();		
		pChannelModelBuilder.clearSiIns();
	}

	/**
	 * Clears the output list and both used-mapping lists in place. It also clears the selected SI
	 * model under the 1111 key that initOutProgramList rebuilds.
	 */
	private void clearOutInfos() {
		outProgramInfos.removeAllElements();
		usedPns.removeAllElements();
		usedPids.removeAllElements();
		pChannelModelBuilder.clearSiSelectedModel(1111);
	}
	
	public P4000InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public P4000OutputInfoBean getOutputInfoBean() {
		return outputInfoBean;
	}

	public P4000CiOutputInfoBean getCiOutInfoBean() {
		return ciOutInfoBean;
	}

	public P4000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	public ChnMdlMultiplexIF getChnMdlMultiplexer() {
		return tranStrMultiplex;
	}
	
	public AgentChannelModel getChannelModel(){
		return pChannelModelBuilder.getChannelModel();
	}

	public ProgramChoose getProgramChoose() {
		return programChoose;
	}
	
	public OkIpOutMulticastInfo getOkIpOutMulticastInfoIF(){
		return okIpOutMulticastInfoIF;
	}
	
	public P4000IpMoreInfoBean getIpMoreInfoBean(){
		return ipMoreInfoBean;
	}
	
	public P4000FilterInfoBean getFilterInfoBean(){
		return filterInfoBean;
	}
	
	public P4000MuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}
	
	public SIModel getSiOut(){
		return pChannelModelBuilder.getChannelModel().getSiOut();
	}
	
	public HashMap<String, SIModel> getSiIns(){
		return pChannelModelBuilder.getChannelModel().getSiIns();
	}
	
	/**
	 * Generates the output SI from the given programs and TS id, using allMuxPns as the PN
	 * mapping.
	 */
	public void generateSiOUT(Vector<ProgramListBean> outProgramInfos, int tsId){
		tranStrMultiplex.getAgentChannelModel().generateSiOUT(outProgramInfos, tsId, allMuxPns);
	}
	
	/**
	 * Replaces the field itself, so later clearOutInfos and mux calls act on the new vector.
	 * muxInfoBean and programChoose are not passed it here.
	 */
	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos){
		this.outProgramInfos = outProgramInfos;
	}
	
	// rethrows any throwable (including checked ones from clone()) unchanged;
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased at run time, so the original throwable, checked or
		// not, is thrown as is. The declared RuntimeException return type lets callers write throw
		// sneakyThrow(t).
		throw (T) thrown;
	}
	
}
