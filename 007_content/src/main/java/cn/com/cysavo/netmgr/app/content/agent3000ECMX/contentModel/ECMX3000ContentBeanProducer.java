/*
 * Synchronises one device agent's settings between the device and four content beans: multiplex,
 * video/audio encoder output, IP/IPTV output, and system information. The get/refresh methods read
 * OID-addressed parameters into those beans and rebuild the input and multiplexed program lists
 * through the channel-model builder. The sink* methods go the other way: they validate user input,
 * write it to the agent, and only then copy it into the beans. initBeans must run first, because
 * every other method reaches the beans by position in the agent's content model and relies on the
 * single mux output entry it creates.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.ECContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.IpOutUni_MultiDispose;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IpMoreHandle;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ProgramHandle4Edit;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ProgramHandle4GET;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ValidateAgent3000ECMXValues;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump.Agent3000ECMXChnMdlBuilder;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.tsdump.ECMX3000SiHandle;
import cn.com.cysavo.netmgr.local.SnmpMgrIFImpl;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.multiplex.FilterInfoMapping;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.MuxOutTableHeaderInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Concrete producer for this agent type. It fills in the builder, validator and program handlers
 * declared by the parent producer with the implementations this device needs.
 */
public class ECMX3000ContentBeanProducer extends ECContentBeanProducer{
	/**
	 * Converts between per-channel values and the 4-byte slots used in the IPTV OID arrays, both
	 * when reading and when writing.
	 */
	private IpMoreHandle ipMoreHandle=null;
	/**
	 * Created in initBeans and re-pointed by getIpMoreInfo and updateReference at the IP more
	 * bean's current IpOutInfo.
	 */
	private IpOutUni_MultiDispose ipOutUni_MultiDisposeIF=null;
	
	/**
	 * Must be called before any get, refresh or sink method. The four addBean calls fix positions
	 * 0 to 3, which the getXxxInfoBean accessors read back by index. snmpIF is cast to
	 * SnmpMgrIFImpl, so any other implementation fails here with a ClassCastException.
	 */
	public void initBeans(final AgentDelegate agent)
	{
		chnMdlBuilder=new Agent3000ECMXChnMdlBuilder(this,agent,(SnmpMgrIFImpl)snmpIF);
		// The multiplex interface comes from the builder just created; sinkMuxInfo uses it to
		// start multiplexing.
		multiplexIF=chnMdlBuilder.getChnMdlMultiplexIF();
		ECMX3000MuxInfoBean muxInfoBean=new ECMX3000MuxInfoBean(this);
		ECMX3000VAOutInfoBean vaOutInfoBean=new ECMX3000VAOutInfoBean(this);
		ECMX3000IpMoreInfoBean ipMoreInfoBean=new ECMX3000IpMoreInfoBean(this);
		systemInfoBean= new ECMX3000SystemInfoBean(this);
		systemInfoBean.setAgentId(agent.getId());
		
		agentContentModel=agent.getContentModel();
		agentContentModel.addBean(muxInfoBean);
		agentContentModel.addBean(vaOutInfoBean);
		agentContentModel.addBean(ipMoreInfoBean);
		agentContentModel.addBean(systemInfoBean);
		
		validatePara=ValidateAgent3000ECMXValues.getInstance();
		
		// Runs only after the mux bean is added, because it reaches that bean through index 0 of
		// the content model.
		initMuxOutInfos();
		
		programChooseInfoIF=new ProgramChoose();
		((ProgramChoose) programChooseInfoIF).setChannelModel(chnMdlBuilder.getChannelModel());
		programDispose4GetIF=new ProgramHandle4GET();
		((ProgramHandle4GET)programDispose4GetIF).setChnMdlBuilder(chnMdlBuilder);
		programDispose4EditIF=new ProgramHandle4Edit();
		
		ipMoreHandle= new IpMoreHandle();
		ipOutUni_MultiDisposeIF=new IpOutUni_MultiDispose();
	}
	
	/**
	 * The call order carries data dependencies. The encoder values from getMuxInfoData feed the
	 * encoder entry in the input list. Filters and the input list must both exist before the
	 * output list is built from them. The IPTV program lists in getIpMoreInfo are cut from the
	 * finished output list.
	 */
	public void getData()
	{
		    logger.info(" get Data From 3000ECMX "+agent);
		    getMuxInfoData();
			initInProgramList();
			getFilterInfos();
			initOutProgramList();
			getVAOutInfo();
			getIpMoreInfo();
			getSystemInfo();
	}
	/**
	 * Same sequence as getData, but reports progress after each step. The step increments add up
	 * to 10 (2+2+1+1+1+2+1), with the heavier weight on the mux, input-list and IP reads.
	 */
	public void getDataWithProgress()
	{
		    logger.info(" reload Data From 3000ECMX "+agent);

			getMuxInfoData();
			getDataTask.setStep(2);
			initInProgramList();
			getDataTask.setStep(2);
			getFilterInfos();
			getDataTask.setStep(1);
			initOutProgramList();
			getDataTask.setStep(1);
			getVAOutInfo();
			getDataTask.setStep(1);
			getIpMoreInfo();
			getDataTask.setStep(2);
			getSystemInfo();
			getDataTask.setStep(1);
	}
	/**
	 * Rebuilds the input program list from two sources: the real input SI of channel 1, and a
	 * synthetic SI for channel 0 built from the encoder values that getMuxInfoData stored in the
	 * mux bean.
	 */
	private void initInProgramList() {
		
		clearInInfos();
		
		// channel 1 is the transport stream input, channel 0 the built-in encoder
		SIModel siModel = null;
		int channel = -1;
		channel = 1;
		siModel = chnMdlBuilder.initSiInModel(channel);
		Vector<ProgramListBean> inProgramInfos = getMuxInfoBean().getInProgramInfos();
		// A null list gets a fresh local vector; an existing one is emptied, so the bean's own
		// list is refilled in place.
		if (inProgramInfos == null) {
			inProgramInfos = new Vector<ProgramListBean>();
		} else {
			inProgramInfos.removeAllElements();
		}
		if (siModel != null) {
			programDispose4GetIF.fillProgramInfos(channel, siModel,inProgramInfos, "In");
		}
		
		channel = 0;
		ECMX3000MuxInfoBean muxInfoBean=getMuxInfoBean();
		// This SI is not read from the device. It is assembled from the encoder PN and the PMT,
		// video and audio PIDs, so the encoder program shows up alongside real input programs.
		siModel = ((Agent3000ECMXChnMdlBuilder)chnMdlBuilder).makeNewSi4Encoder(channel,muxInfoBean.getEncoderPn(),
				muxInfoBean.getEncoderPmtPid(),muxInfoBean.getEncoderVideoPid(),muxInfoBean.getEncoderAudioPid());
		if (siModel != null) {
			programDispose4GetIF.fillProgramInfos(channel, siModel,inProgramInfos, "In");
		}
		
		//set Encoder service Name
		((ProgramHandle4GET)programDispose4GetIF).fillEncoderServiceName(inProgramInfos,muxInfoBean.getEncoderServiceName());
		
		logger.info("3000ECMX In ProgramInfos's size = " + inProgramInfos.size());
	}
	/**
	 * Creates the single mux output entry keyed 1111. Every other method reaches it as element 0
	 * or looks it up by that key, so it must be the first entry in the list.
	 */
	private void initMuxOutInfos() {
		Vector<MuxOutInfo> muxOutInfos=getMuxInfoBean().getMuxOutInfos();
		MuxOutInfo muxOutInfo=new MuxOutInfo(1111);
		muxOutInfos.addElement(muxOutInfo);
		
	}
	
	/**
	 * Reloads the PN and PID remapping filters of output channel 1111 from the builder into the
	 * mux output entry's filterPns and filterPids lists. Returns 1 on success and -1 if anything
	 * throws.
	 */
	private int getFilterInfos() {
		try {
			Vector<MuxOutInfo> muxOutInfos=getMuxInfoBean().getMuxOutInfos();
			MuxOutInfo muxOutInfo=getMuxOutInfoBy(muxOutInfos,1111);
			MuxOutChnProgramInfo muxOutChnProgramInfo=muxOutInfo.getMuxOutChnProgramInfo();
			muxOutChnProgramInfo.setOutChannel(1111);
			
			Vector<AgentPNInfoMapping> filterPns=muxOutChnProgramInfo.getFilterPns();
			Vector<AgentPIDInfoMapping> filterPids=muxOutChnProgramInfo.getFilterPids();
			
			// Existing filter lists are emptied rather than replaced, so other holders of the same
			// vectors see the new contents.
			if(filterPns!=null)
			{
				filterPns.removeAllElements();
			}
			if(filterPids!=null)
			{
				filterPids.removeAllElements();
			}
			Vector<FilterInfoMapping> filters = null;
			FilterInfoMapping filterInfo = null;
			// Populates the builder's filter lists, which the two getters below then read.
			chnMdlBuilder.filterGeter(2);
			filters = chnMdlBuilder.getPnFilter();
			AgentPNInfoMapping pnInfo = null;
			// Each builder filter becomes a PN mapping of channel, old number and new number. For
			// example, channel 1, old 101, new 5 becomes an AgentPNInfoMapping with those same
			// three values.
			for (int i = 0; i < filters.size(); i++) {
				filterInfo = filters.get(i);
				pnInfo = new AgentPNInfoMapping();
				pnInfo.setChannel(filterInfo.getChannel());
				pnInfo.setOld_pn(filterInfo.getOld_num());
				pnInfo.setNew_pn(filterInfo.getNew_num());
				filterPns.addElement(pnInfo);
			}
			// The PID filters use the same FilterInfoMapping type; the old/new numbers are PIDs
			// here instead of program numbers.
			filters = chnMdlBuilder.getPidFilter();
			AgentPIDInfoMapping pidInfo = null;
			for (int i = 0; i < filters.size(); i++) {
				filterInfo = filters.get(i);
				pidInfo = new AgentPIDInfoMapping();
				pidInfo.setChannel(filterInfo.getChannel());
				pidInfo.setOld_pid(filterInfo.getOld_num());
				pidInfo.setNew_pid(filterInfo.getNew_num());
				filterPids.addElement(pidInfo);
			}
			((ProgramHandle4GET)programDispose4GetIF).clearUpFilterPids(filterPids);
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
	/**
	 * Empties the output list and the builder's selected SI for 1111, re-reads it, and rebuilds
	 * the muxed program list. It then hands the refreshed mux output infos to the program chooser.
	 */
	private void initOutProgramList()
	{
		clearOutInfos();
		SIModel si=chnMdlBuilder.initSiSelectedModel(1111);
		getMuxedProgramInfos(si);
		((ProgramChooseInfo)programChooseInfoIF).setMuxOutInfos(getMuxInfoBean().getMuxOutInfos());
	}
	/**
	 * Builds the muxed program list of the single output entry and reconciles it with the filters
	 * and the input list. It reads element 0 of the mux output infos several times, so that entry
	 * must exist. Returns 1 on success and -1 on any exception.
	 */
	private int getMuxedProgramInfos(SIModel si) {
		Vector<ProgramListBean> muxOutProgramInfos = ((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getOutProgramInfos();
		Vector<AgentPNInfoMapping> filterPns = ((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getFilterPns();
		Vector<AgentPIDInfoMapping> filterPids = ((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getFilterPids();
		Vector<AgentPNInfoMapping> usedPns = ((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getUsedPns();
		Vector<AgentPIDInfoMapping> usedPids = ((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getUsedPids();
		
		try {
			// Fills the output list from the selected SI of channel 1111; the tag "Muxed"
			// distinguishes these entries from the "In" ones.
			programDispose4GetIF.fillProgramInfos(1111, si, muxOutProgramInfos, "Muxed");
			logger.info("outProgramInfos's size = " + muxOutProgramInfos.size());
			logger.info("3000ECMX FilterPns's size = " + filterPns.size());
			logger.info("3000ECMX filterPids's size = " + filterPids.size());

			
			// Uses the PN filters to map each output program back to its original input program
			// number.
			programDispose4GetIF.getOldPnFromFilter(muxOutProgramInfos, filterPns);
			
			Vector<ProgramListBean> inProgramInfos=getMuxInfoBean().getInProgramInfos();
			// An empty PID filter list is treated as first load. PIDs and CA data are taken from
			// the matching input programs, and filter PID entries are generated from them.
			// Otherwise the existing PID filters give the original PIDs.
			if (filterPids.size() == 0) {
				//初始时，只单纯获得过滤信息
				((ProgramHandle4GET)programDispose4GetIF).getPidsAndCaFromInProgramInfos(
						muxOutProgramInfos, inProgramInfos);

				((ProgramHandle4GET)programDispose4GetIF).addFilterPids(muxOutProgramInfos,
						filterPids);
			} else {
				programDispose4GetIF.getOldPidFromFilter(muxOutProgramInfos, filterPids);
			}
			
			// The original PMT PID always comes from the input list, whichever branch ran above.
			programDispose4GetIF.getOldPmtPidFromInProgramInfos(muxOutProgramInfos, inProgramInfos);
			
			//add Used Pns And Pids to channelModel
			programDispose4GetIF.addUsedPnsAndPids(muxOutProgramInfos, usedPns, usedPids);	
			
			//replace pmt pid
			chnMdlBuilder.fillMappingInfoInSiOut(-1, muxOutProgramInfos);
			
			
			// Value 1 adds the encoder program to the output list. sinkMuxInfo writes 1 or 0 to
			// this same OID depending on whether the encoder is selected.
			int encoderSelected=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.1.0");
			ECMX3000MuxInfoBean muxInfoBean=getMuxInfoBean();
			if(encoderSelected==1)
			{
				//add encoder program info.
				((ProgramHandle4GET)programDispose4GetIF).fillEncoderProgramInfos(muxInfoBean.getEncoderPn(),
						muxInfoBean.getEncoderPmtPid(),muxInfoBean.getEncoderVideoPid(),
						muxInfoBean.getEncoderAudioPid(),muxOutProgramInfos);
			}
			
			((ProgramHandle4GET)programDispose4GetIF).clearUpFilterPns(muxOutProgramInfos,filterPns);
			
			// The original network id comes from the program handler after the list is processed,
			// and is stored in the output table header.
			int originalNetworkId=programDispose4GetIF.getOutOriginalNetworkId();
			((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getOutTableHeader().setOriginalNetworkId(originalNetworkId);
			
			// Passes the bean its own list back, so the bean's setter runs on the already-updated
			// contents.
			muxInfoBean.setMuxOutInfos(getMuxInfoBean().getMuxOutInfos());
			
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 1;
	}
	/**
	 * Reads each video and audio encoder parameter as an int and stores it in the VA out bean. An
	 * exception stops the remaining reads and is only printed, so fields after the failing one
	 * keep their previous values.
	 */
	private void getVAOutInfo()
	{
		try {
			logger.info("Get VAOut Info");
			
			ECMX3000VAOutInfoBean vaOutInfoBean=getVaOutInfoBean();
			
			int videoSource=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
			vaOutInfoBean.setVideoSource(videoSource);
			
			int resolution=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
			vaOutInfoBean.setResolution(resolution);
			
			int gop=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
			vaOutInfoBean.setGop(gop);
			
			int mode=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
			vaOutInfoBean.setMode(mode);
			
			int encodingBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
			vaOutInfoBean.setEncodingBitRate(encodingBitRate);
			
			int saturationControl=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
			vaOutInfoBean.setSaturationControl(saturationControl);
			
			int hueControl=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
			vaOutInfoBean.setHueControl(hueControl);
			
			int brightnessControl=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
			vaOutInfoBean.setBrightnessControl(brightnessControl);
			
			int contrastControl=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
			vaOutInfoBean.setContrastControl(contrastControl);
			
			int gopSize=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
			vaOutInfoBean.setGopSize(gopSize);
			
			int audioSource=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
			vaOutInfoBean.setAudioSource(audioSource);
			
			int layer=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
			vaOutInfoBean.setLayer(layer);
			
			int audioBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
			vaOutInfoBean.setAudioBitRate(audioBitRate);
			
			int channel=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
			vaOutInfoBean.setChannel(channel);
			
			int sample=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
			vaOutInfoBean.setSample(sample);
			
			int audioLevel=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
			vaOutInfoBean.setAudioLevel(audioLevel);
			
			int aesGroup=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
			vaOutInfoBean.setAesGroup(aesGroup);
			
			// Aspect ratio sits in the video parameter subtree although it is read last;
			// sinkVAOutInfo writes it last as well.
			int aspectRatio=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
			vaOutInfoBean.setAspectRatio(aspectRatio);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Stores the external board type, and only for type 1 reads the IPTV channel table and output
	 * stream settings. For any other type, only the board type is stored. In every case that
	 * reaches the end, the multicast helper is pointed at the bean's current IpOutInfo.
	 */
	private void getIpMoreInfo()
	{
		try {
			logger.info("get ip more infos");
			
			int externalBoardType=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.15.0");
			ECMX3000IpMoreInfoBean ipMoreInfoBean=getIpMoreInfoBean();
			ipMoreInfoBean.setExternalBoardType(externalBoardType);
			
			switch(externalBoardType)
			{
			case 1:
				IpOutIptvInfo ipOutIptvInfo=getIpMoreInfoBean().getIpOutIptvInfo();
				
				// The IPTV input list is the mux output program list, so getOutProgramInfos must
				// already be built when this runs.
				ipMoreInfoBean.setIptvInProgramInfos(((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getOutProgramInfos());
				
				// Number of IPTV channels to decode from the per-channel arrays read in
				// getIpOutIptvInfos.
				int sMaxChannel=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.18.0");
				getIpOutIptvInfos(sMaxChannel);
				ipMoreInfoBean.setIpOutIptvInfo(ipOutIptvInfo);
				
				String gatewayMac=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.20.0");
				ipMoreInfoBean.setOutGatewayMac(gatewayMac);
				
				String outStreamIp=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.1.0");
				ipMoreInfoBean.setOutStreamIp(outStreamIp);
				
				String outStreamNetMask=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.2.0");
				ipMoreInfoBean.setOutStreamNetMask(outStreamNetMask);
				
				String outStreamGateway=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.3.0");
				ipMoreInfoBean.setOutStreamGateway(outStreamGateway);
				
				String outStreamMac=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.4.0");
				ipMoreInfoBean.setOutStreamMac(outStreamMac);
				
				int outProtocol=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.8.0");
				ipMoreInfoBean.setOutProtocol(outProtocol);
				
				int outTppu=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.9.0");
				ipMoreInfoBean.setOutTppu(outTppu);
				
				int outTtl=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.10.0");
				ipMoreInfoBean.setOutTtl(outTtl);
				int outTos=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.4.11.0");
				ipMoreInfoBean.setOutTos(outTos);
				break;
			default:
				break;
			}
			ipOutUni_MultiDisposeIF.setIpOutInfo(ipMoreInfoBean.getIpOutInfo());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Reads six per-channel OID arrays and slices one 4-byte slot per channel out of each. Each
	 * channel's program list is built with getIptvOutProgramInfos. For maxChannel 3, the loop
	 * reads slots at 0, 4 and 8 for agent channels 2222, 2223 and 2224. The result replaces the
	 * IPTV info's channel list and channel count.
	 */
	private void getIpOutIptvInfos(int maxChannel) {
		String oid_filterSwitch="1.3.6.1.4.1.1070.3.1.1.106.4.13.0";
		int[] switchInts=getValueIntArray(oid_filterSwitch);
		
		String oid_multicastIp="1.3.6.1.4.1.1070.3.1.1.106.4.6.0";
		int[] multicastIps=getValueIntArray(oid_multicastIp);
		
		String oid_multicastUp="1.3.6.1.4.1.1070.3.1.1.106.4.7.0";
		int[] multicastUps=getValueIntArray(oid_multicastUp);
		
		String oid_targetMacHigh="1.3.6.1.4.1.1070.3.1.1.106.4.21.0";
		// The target MAC is stored as two arrays, high and low parts, which getMacValue joins for
		// each channel.
		int[] targetMacHighs=getTargetMac(oid_targetMacHigh);
		
		String oid_targetMacLow="1.3.6.1.4.1.1070.3.1.1.106.4.22.0";
		int[] targetMacLows=getTargetMac(oid_targetMacLow);
		
		String oid_selEncode="1.3.6.1.4.1.1070.3.1.1.106.4.19.0";
		int[] selEncodes=getValueIntArray(oid_selEncode);
		
		// IPTV channels are numbered from 2222 on the agent; each value takes 4 bytes
		int channel=2222;
		int pos=0;
	
		// One PN mapping list is passed to every channel's program lookup. It is not re-created
		// between iterations.
		Vector<AgentPNInfoMapping> pnsOfChannel = new Vector<AgentPNInfoMapping>();
		Vector<IptvChannelInfo> iptvChannelInfos=new Vector<IptvChannelInfo>();
		IptvChannelInfo iptvChannelInfo=null;
		for(int i=0;i<maxChannel;i++)
		{
			int filterSwitch=ipMoreHandle.getIntValue(switchInts,pos);
			String multicastIp=ipMoreHandle.getIpValue(multicastIps,pos);
			
			int multicastUp=ipMoreHandle.getIntValue(multicastUps,pos);
			String targetMac=ipMoreHandle.getMacValue(targetMacHighs,targetMacLows,pos);
			int selEncode=ipMoreHandle.getIntValue(selEncodes,pos);
			// A channel with filter switch 2 (or any value other than 0 and 1) triggers agent
			// reads inside getIptvOutProgramInfos. Those reads happen in the middle of this loop.
			Vector<ProgramListBean> iptvOutProgramInfos=getIptvOutProgramInfos(filterSwitch,channel,selEncode,pnsOfChannel);
			
			iptvChannelInfo=new IptvChannelInfo();
			
			// The stored channel is the loop index 0..maxChannel-1, not the agent channel number
			// used above.
			iptvChannelInfo.setChannel(i);
			iptvChannelInfo.setFilterSwitch(filterSwitch);
			iptvChannelInfo.setMulticastIp(multicastIp);
			iptvChannelInfo.setMulticastUdpPort(multicastUp);
			iptvChannelInfo.setTargetMac(targetMac);
			iptvChannelInfo.setIptvOutProgramInfos(iptvOutProgramInfos);
			iptvChannelInfos.addElement(iptvChannelInfo);
			channel++;
			pos+=4;
		}
		IpOutIptvInfo ipOutIptvInfo=getIpMoreInfoBean().getIpOutIptvInfo();
		ipOutIptvInfo.setSMaxChannel(maxChannel);
		ipOutIptvInfo.setIptvChannelInfos(iptvChannelInfos);
	}
	
	/**
	 * Wraps the array read so a failing MAC read prints its stack trace and yields null instead of
	 * throwing.
	 */
	private int[] getTargetMac(String oid)
	{
		try {
			return getValueIntArray(oid); 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
	/**
	 * Reads the unit name, serial number, firmware versions and network settings into the system
	 * bean. Any exception stops the remaining reads and is printed.
	 */
	private void getSystemInfo()
	{
		try {
			logger.info("get system info");
			systemInfoBean.setDeviceType(agent.getDeviceType());
			
			String unitName="";
			String serialNumber="";
			byte[] buffer=getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.1.0");
			if(buffer!=null)
			{
				int length=buffer.length;
				// A buffer longer than 28 bytes carries both fields: the unit name in bytes 0 to
				// 23 and the serial number from byte 28 onward. Bytes 24 to 27 are skipped. For a
				// 40-byte buffer, the name is 24 bytes and the serial is bytes 28 to 39 (12
				// bytes). Shorter buffers are taken whole as the name, and the serial comes from
				// its own OID.
				if(length>28)
				{
					byte[] temp_unitName=new byte[24];
					System.arraycopy(buffer,0,temp_unitName,0,temp_unitName.length);
					// new String(byte[]) decodes with the platform default charset, so non-ASCII
					// names depend on the host.
					unitName=new String(temp_unitName);
					
					byte[] temp_serialNumber=new byte[buffer.length-28];
					System.arraycopy(buffer,28,temp_serialNumber,0,temp_serialNumber.length);
					serialNumber=new String(temp_serialNumber);
				}
				else
				{
					unitName=new String(buffer);
					serialNumber=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
				}
			}
			else
			{
				serialNumber=getStringParameterBy("1.3.6.1.4.1.1070.3.1.1.2.0");
			}
			systemInfoBean.setUnitName(unitName);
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
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the encoder PN and PIDs, service name, TS id, packet size and output bit rate. Encoder
	 * values go to the mux bean; TS id and bit rate go to the single mux output entry. These
	 * encoder values are what initInProgramList and refreshInProgramInfos use for the synthetic
	 * channel 0 SI.
	 */
	private void getMuxInfoData()
	{
		try {
			ECMX3000MuxInfoBean muxInfoBean=getMuxInfoBean();
			logger.info("Get MuxInfo Data");
				int encoderSid=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
				muxInfoBean.setEncoderPn(encoderSid);
				
				int encoderPmtPid=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
				muxInfoBean.setEncoderPmtPid(encoderPmtPid);
				int encoderVideoPid=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
				muxInfoBean.setEncoderVideoPid(encoderVideoPid);
				int encoderAudioPid=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
				muxInfoBean.setEncoderAudioPid(encoderAudioPid);
				byte[] temp_encoderName=getByteArrayParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.6.0");
				// A null name reply becomes the empty string instead of failing the String
				// constructor.
				String encoderServiceName= new String(temp_encoderName==null?"".getBytes():temp_encoderName);
				muxInfoBean.setEncoderServiceName(encoderServiceName);
				
				int tsId=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
				((MuxOutInfo)(muxInfoBean.getMuxOutInfos().get(0))).getOutTableHeader().setTsId(tsId);
				
				int packageLength=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
				muxInfoBean.setPacketSize(packageLength);
				
				int outBitRate=getIntParameterBy("1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
				((MuxOutInfo)(muxInfoBean.getMuxOutInfos().get(0))).setOutBitRate(outBitRate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the validator's nonzero code unchanged. It returns -1 if a write throws, in which
	 * case the beans are not touched. Otherwise it updates the beans and encoder SI, writes the
	 * encoder-selected flag, and restarts multiplexing. onId is not written to its own OID; it
	 * reaches the device only through the table header passed to startMultiplex.
	 */
	public int sinkMuxInfo(int encoderPn,int encoderPmtPid,
			int encoderVideoPid,int encoderAudioPid,String encoderSn,
			int tsId,int onId,int packetSize,int outBitRate)
	{
		int result=((ValidateAgent3000ECMXValues)validatePara).validateMuxInfoType(encoderPn,encoderPmtPid,encoderVideoPid,encoderAudioPid,
				encoderSn,tsId,onId,outBitRate);
		if(result!=0)
		{
			return result;
		}
		logger.info("encoder Pn = "+encoderPn);
		logger.info("encoder Pmt Pid = "+encoderPmtPid);
		logger.info("encoder Video Pid = "+encoderVideoPid);
		logger.info("encoder Audio Pid = "+encoderAudioPid);
		logger.info("encoder Sn = "+encoderSn);
		
		logger.info("tsId = "+tsId);
		logger.info("original Network ID = "+onId);
		logger.info("packet Size = "+packetSize);
		logger.info("out BitRate = "+outBitRate);
		
		
		//••••••••••••••••••••••••••••发送

		try {			

			(((MuxOutInfo)getMuxInfoBean().getMuxOutInfos().get(0))).getOutTableHeader().setTsId(tsId);
			// The service name is sent as raw bytes from getBytes(), using the default charset,
			// mirroring how getMuxInfoData decodes it.
			sendIntegerToAgent(encoderPn,"1.3.6.1.4.1.1070.3.1.1.106.5.2.0");
			sendIntegerToAgent(encoderPmtPid,"1.3.6.1.4.1.1070.3.1.1.106.5.3.0");
			sendIntegerToAgent(encoderVideoPid,"1.3.6.1.4.1.1070.3.1.1.106.5.4.0");
			sendIntegerToAgent(encoderAudioPid,"1.3.6.1.4.1.1070.3.1.1.106.5.5.0");
			byte[] asd=encoderSn.getBytes();
			sendByteArrayToAgent(asd,"1.3.6.1.4.1.1070.3.1.1.106.5.6.0");

			sendIntegerToAgent(tsId,"1.3.6.1.4.1.1070.3.1.1.106.5.7.0");
			sendIntegerToAgent(packetSize,"1.3.6.1.4.1.1070.3.1.1.106.5.10.0");
			sendIntegerToAgent(outBitRate,"1.3.6.1.4.1.1070.3.1.1.106.5.11.0");
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		//••••••••••••••••••••••••••••更新agentContent
			

			ECMX3000MuxInfoBean muxInfoBean=getMuxInfoBean();
			muxInfoBean.setEncoderPn(encoderPn);
			muxInfoBean.setEncoderPmtPid(encoderPmtPid);
			muxInfoBean.setEncoderVideoPid(encoderVideoPid);
			muxInfoBean.setEncoderAudioPid(encoderAudioPid);
			muxInfoBean.setEncoderServiceName(encoderSn);
			((MuxOutInfo)(muxInfoBean.getMuxOutInfos().get(0))).getOutTableHeader().setTsId(tsId);
			((MuxOutInfo)(muxInfoBean.getMuxOutInfos().get(0))).getOutTableHeader().setOriginalNetworkId(onId);
			muxInfoBean.setPacketSize(packetSize);
			((MuxOutInfo)(muxInfoBean.getMuxOutInfos().get(0))).setOutBitRate(outBitRate);
			
			((Agent3000ECMXChnMdlBuilder)chnMdlBuilder).updateEncodeSiIn(encoderPn, encoderPmtPid, encoderVideoPid, encoderAudioPid);
			
			((ProgramHandle4GET)programDispose4GetIF).fillEncoderProgramInfos2Mux(encoderPn, encoderPmtPid,
					    encoderVideoPid, encoderAudioPid,
					    encoderSn,((MuxOutInfo)(muxInfoBean.getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getOutProgramInfos());
		
			// The flag reflects the output list after fillEncoderProgramInfos2Mux.
			// getMuxedProgramInfos reads this flag back to decide whether to add the encoder
			// program.
			boolean encoderHas=((ProgramHandle4GET)programDispose4GetIF).isEncoderSelected();
			String oid_encoderSelected="1.3.6.1.4.1.1070.3.1.1.106.5.1.0";
			if(encoderHas)
			{
				sendIntegerToAgent(1,oid_encoderSelected);
			}
			else
			{
				sendIntegerToAgent(0,oid_encoderSelected);
			}
			//senddata
			MuxOutTableHeaderInfo muxOutTableHeaderInfo=new MuxOutTableHeaderInfo(1111);
			muxOutTableHeaderInfo.setTsId(tsId);
			muxOutTableHeaderInfo.setOriginalNetworkId(onId);
			// Any result other than -1 from startMultiplex counts as success and maps to 0.
			int i=multiplexIF.startMultiplex(1111, (((MuxOutInfo)getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo(),
					muxOutTableHeaderInfo);
			if(i!=-1)
			{
				return 0;
			}
			return -1;
		
		
		
	}
	
	

	/**
	 * Validates the text-entered fields, then writes every parameter. Text fields are converted
	 * with stringToInt before sending, and those converted values are what the bean stores.
	 * Returns the validator code, nonzero on validation failure, -1 if a write throws (bean
	 * unchanged), and otherwise the 0 that passed validation.
	 */
	public int sinkVAOutInfo(int videoSource,int resolution,int gop,int mode,String encodingBitRate,
			String saturationControl,String hueControl,String brightnessControl,String contrastControl,
			String gopSize,int audioSource,int layer,int audioBitRate,
			int channel,int sample,String audioLevel,int aesGroup,int aspectRatio)
	{
		int result=((ValidateAgent3000ECMXValues)validatePara).validateVaOutInfoType(
				encodingBitRate,saturationControl,hueControl,brightnessControl,
				contrastControl,gopSize,audioBitRate,channel,audioLevel);
		if(result!=0)
		{
			return result;
		}
		
		logger.info("video Source = "+videoSource);
		logger.info("resolution = "+resolution);
		logger.info("gop = "+gop);
		logger.info("mode = "+mode);
		logger.info("encoding BitRate = "+encodingBitRate);
		logger.info("saturation Control = "+saturationControl);
		logger.info("hue Control = "+hueControl);
		logger.info("brightness Control = "+brightnessControl);
		logger.info("contrast Control = "+contrastControl);
		logger.info("gopSize = "+gopSize);
		
		logger.info("audio Source = "+audioSource);
		logger.info("layer = "+layer);
		logger.info("audio BitRate = "+audioBitRate);
		logger.info("channel = "+channel);
		logger.info("sample = "+sample);
		logger.info("audio Level = "+audioLevel);
		logger.info("aspect ratio = "+aspectRatio);
		
		//••••••••••••••••••••••••••数据发送
		int i_gopSize=-1;
		int audio_level=-1;
		int i_encodingBitRate=-1;
		int i_saturationControl=-1;
		int i_hueControl=-1;
		int i_brightnessControl=-1;
		int i_contrastControl=-1;
		
		try {

	        sendIntegerToAgent(videoSource,"1.3.6.1.4.1.1070.3.1.1.106.2.1.0");
			sendIntegerToAgent(resolution,"1.3.6.1.4.1.1070.3.1.1.106.2.2.0");
			sendIntegerToAgent(gop,"1.3.6.1.4.1.1070.3.1.1.106.2.3.0");
			sendIntegerToAgent(mode,"1.3.6.1.4.1.1070.3.1.1.106.2.4.0");
			 
			i_encodingBitRate=stringToInt(encodingBitRate);
			sendIntegerToAgent(i_encodingBitRate,"1.3.6.1.4.1.1070.3.1.1.106.2.5.0");
			i_saturationControl=stringToInt(saturationControl);
			sendIntegerToAgent(i_saturationControl,"1.3.6.1.4.1.1070.3.1.1.106.2.6.0");
			i_hueControl=stringToInt(hueControl);
			sendIntegerToAgent(i_hueControl,"1.3.6.1.4.1.1070.3.1.1.106.2.9.0");
			i_brightnessControl=stringToInt(brightnessControl);
			sendIntegerToAgent(i_brightnessControl,"1.3.6.1.4.1.1070.3.1.1.106.2.10.0");
			i_contrastControl=stringToInt(contrastControl);
			sendIntegerToAgent(i_contrastControl,"1.3.6.1.4.1.1070.3.1.1.106.2.11.0");
			
			i_gopSize=stringToInt(gopSize);
			sendIntegerToAgent(i_gopSize,"1.3.6.1.4.1.1070.3.1.1.106.2.12.0");
			sendIntegerToAgent(audioSource,"1.3.6.1.4.1.1070.3.1.1.106.3.1.0");
			sendIntegerToAgent(layer,"1.3.6.1.4.1.1070.3.1.1.106.3.2.0");
			sendIntegerToAgent(audioBitRate,"1.3.6.1.4.1.1070.3.1.1.106.3.3.0");
			sendIntegerToAgent(channel,"1.3.6.1.4.1.1070.3.1.1.106.3.4.0");
			sendIntegerToAgent(sample,"1.3.6.1.4.1.1070.3.1.1.106.3.5.0");
			audio_level=stringToInt(audioLevel);
			sendIntegerToAgent(audio_level,"1.3.6.1.4.1.1070.3.1.1.106.3.6.0");
			sendIntegerToAgent(aesGroup,"1.3.6.1.4.1.1070.3.1.1.106.3.7.0");
			sendIntegerToAgent(aspectRatio,"1.3.6.1.4.1.1070.3.1.1.106.2.13.0");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return -1;
		}
		//•••••••••••更新agentContent对象
		ECMX3000VAOutInfoBean vaOutInfoBean=getVaOutInfoBean();
		
		vaOutInfoBean.setVideoSource(videoSource);
		vaOutInfoBean.setResolution(resolution);
		vaOutInfoBean.setGop(gop);
		vaOutInfoBean.setMode(mode);
		vaOutInfoBean.setEncodingBitRate(i_encodingBitRate);
		vaOutInfoBean.setSaturationControl(i_saturationControl);
		vaOutInfoBean.setHueControl(i_hueControl);
		vaOutInfoBean.setBrightnessControl(i_brightnessControl);
		vaOutInfoBean.setContrastControl(i_contrastControl);
		
		vaOutInfoBean.setGopSize(i_gopSize);
		vaOutInfoBean.setAudioSource(audioSource);
		vaOutInfoBean.setLayer(layer);
		vaOutInfoBean.setAudioBitRate(audioBitRate);
		vaOutInfoBean.setChannel(channel);
		vaOutInfoBean.setSample(sample);
		vaOutInfoBean.setAudioLevel(audio_level);
		vaOutInfoBean.setAesGroup(aesGroup);
		vaOutInfoBean.setAspectRatio(aspectRatio);
		
		return result;
	}
	
	/**
	 * Only the gateway MAC is validated. After the stream settings are written, sendMulticastInfo
	 * pushes the whole IPTV channel table held in the bean, so that table must already be filled
	 * by getIpMoreInfo. Returns the validator result, which is 0 at the end.
	 */
	public int sinkIpMoreOutInfo(int outProtocol,String outStreamIp,int outTppu,
			String outStreamNetMask,String outTtl,String outStreamGateway,int outTos,String outGatewayMac)
	{
		int result=((ValidateAgent3000ECMXValues)validatePara).validateIpMoreOutInfoType(outGatewayMac);
		if(result!=0)
		{
			return result;
		}
		
		ECMX3000IpMoreInfoBean ipMoreInfoBean=getIpMoreInfoBean();
		sendIntegerToAgent(outProtocol,"1.3.6.1.4.1.1070.3.1.1.106.4.8.0");
		sendIPVariableToAgent(outStreamIp,"1.3.6.1.4.1.1070.3.1.1.106.4.1.0");
		sendIntegerToAgent(outTppu,"1.3.6.1.4.1.1070.3.1.1.106.4.9.0");
		sendIPVariableToAgent(outStreamNetMask,"1.3.6.1.4.1.1070.3.1.1.106.4.2.0");
		// TTL arrives as text and is converted twice, once for the write and once for the bean.
		sendIntegerToAgent(stringToInt(outTtl),"1.3.6.1.4.1.1070.3.1.1.106.4.10.0");
		sendIPVariableToAgent(outStreamGateway,"1.3.6.1.4.1.1070.3.1.1.106.4.3.0");
		sendIntegerToAgent(outTos,"1.3.6.1.4.1.1070.3.1.1.106.4.11.0");
		
		sendStringVariableToAgent(outGatewayMac,"1.3.6.1.4.1.1070.3.1.1.106.4.20.0");
		
		sendMulticastInfo();
		
		ipMoreInfoBean.setOutProtocol(outProtocol);
		ipMoreInfoBean.setOutStreamIp(outStreamIp);
		ipMoreInfoBean.setOutTppu(outTppu);
		ipMoreInfoBean.setOutStreamNetMask(outStreamNetMask);
		ipMoreInfoBean.setOutTtl(stringToInt(outTtl));
		ipMoreInfoBean.setOutStreamGateway(outStreamGateway);
		ipMoreInfoBean.setOutTos(outTos);
		ipMoreInfoBean.setOutGatewayMac(outGatewayMac);
		
		return result;
	}
	
	/**
	 * Serialises the IPTV channel table from the bean into fixed 4-byte-per-channel arrays, writes
	 * them, then sends per-channel filter lists and PAT for filtered channels. It ends by writing
	 * 1 to the apply OID. It iterates sMaxChannel entries of the channel list, so the list must
	 * hold at least that many. Always returns 1.
	 */
	private int sendMulticastInfo() {
		IpOutIptvInfo ipOutIptvInfo=getIpMoreInfoBean().getIpOutIptvInfo();
		
		int sMaxChn=ipOutIptvInfo.getSMaxChannel();
		Vector<IptvChannelInfo> iptvChnInfos=ipOutIptvInfo.getIptvChannelInfos();
		IptvChannelInfo iptvChnInfo=null;
		
		
		// Each array has one 4-byte slot per channel; for 3 channels each is 12 bytes, and channel
		// i is written at offset 4*i.
		byte[] switchBuffers=new byte[sMaxChn*4];
		byte[] multicastIpBuffers=new byte[sMaxChn*4];
		byte[] multicastUpBuffers=new byte[sMaxChn*4];
		byte[] highTargetMacBuffers=new byte[sMaxChn*4];
		byte[] lowTargetMacBuffers=new byte[sMaxChn*4];
		byte[] selEncodeBuffers=new byte[sMaxChn*4];
		
		int filterSwitch=-1;
		int pos=0;
		String multicastIp=null;
		int multicastUp=-1;
		String targetMac=null;
		
		byte[] buffer=null;
		Vector<Integer> chnSelEncodes=new Vector<Integer>();

		Vector<Integer> chnPns=new Vector<Integer>();
		Vector<Integer> chnPids=new Vector<Integer>();
		for(int i=0;i<sMaxChn;i++)
		{
			iptvChnInfo=iptvChnInfos.get(i);
			//••••••••••••••filter switch
			filterSwitch=iptvChnInfo.getFilterSwitch();
			buffer=ipMoreHandle.getBufferBy(filterSwitch);
			System.arraycopy(buffer,0,switchBuffers,pos,buffer.length);
			//••••••••••••multicastIp
			multicastIp=iptvChnInfo.getMulticastIp();
			buffer=ipMoreHandle.getBufferBy(multicastIp);
			System.arraycopy(buffer,0,multicastIpBuffers,pos,buffer.length);
			//••••••••••multicast UDP port
			multicastUp=iptvChnInfo.getMulticastUdpPort();
			buffer=ipMoreHandle.getBufferBy(multicastUp);
			System.arraycopy(buffer,0,multicastUpBuffers,pos,buffer.length);
			//•••••••••••••ip out iptv target mac
			targetMac=iptvChnInfo.getTargetMac();
			// A channel without a target MAC leaves its slots at the zeros Java puts in a new byte
			// array.
			if(targetMac!=null)
			{
				buffer=ipMoreHandle.getMacHighBuffer(targetMac);
				System.arraycopy(buffer,0,highTargetMacBuffers,pos,buffer.length);
				
				buffer=ipMoreHandle.getMacLowBuffer(targetMac);
				System.arraycopy(buffer,0,lowTargetMacBuffers,pos,buffer.length);
			}
			
			pos+=4;
		}
		sendByteArrayToAgent(switchBuffers,"1.3.6.1.4.1.1070.3.1.1.106.4.13.0");
		sendByteArrayToAgent(multicastIpBuffers,"1.3.6.1.4.1.1070.3.1.1.106.4.6.0");
		sendByteArrayToAgent(multicastUpBuffers,"1.3.6.1.4.1.1070.3.1.1.106.4.7.0");
		
		sendByteArrayToAgent(highTargetMacBuffers,"1.3.6.1.4.1.1070.3.1.1.106.4.21.0");
		sendByteArrayToAgent(lowTargetMacBuffers,"1.3.6.1.4.1.1070.3.1.1.106.4.22.0");
		
		int channel=2222;
		ECMX3000ProgramListBean ecmxProgramListBean=null;
		
		// Second pass over the channels, numbering them from 2222 again as getIpOutIptvInfos does.
		for(int i=0;i<sMaxChn;i++)
		{
			iptvChnInfo=iptvChnInfos.get(i);
			Vector<ProgramListBean> iptvOutProgramInfos=iptvChnInfo.getIptvOutProgramInfos();
			int programCount=iptvOutProgramInfos.size();
			//••••••••••••••filter Pns and Pids,PAT
			filterSwitch=iptvChnInfo.getFilterSwitch();
			// Only filter switch 2 sends explicit service-id and PID lists plus a PAT for the
			// channel's programs. The PID list also gets the table PIDs added.
			if(filterSwitch==2)
			{
				byte[] pns=null;
				byte[] pids=null;
				byte[] patPackage=null;
				
				chnPns.removeAllElements();
				chnPids.removeAllElements();
				
				for(int m=0;m<programCount;m++)
				{
					ecmxProgramListBean=(ECMX3000ProgramListBean)iptvOutProgramInfos.get(m);
					ipMoreHandle.addChnServiceIds(chnPns,ecmxProgramListBean);
					
					ipMoreHandle.addChnPids(chnPids,ecmxProgramListBean);
				}
				//add table pid to chnPids;
				ipMoreHandle.addTablePidToChnPids(chnPids);
				
				pns=ipMoreHandle.getProgramIdBuffer(chnPns);
				pids=ipMoreHandle.getProgramIdBuffer(chnPids);
				
				//•••••••••••••••••PAT
				patPackage=ECMX3000SiHandle.getPatPackage(((MuxOutInfo)getMuxInfoBean().getMuxOutInfos().get(0)).getOutTableHeader().getTsId(),
						iptvOutProgramInfos);
				// The channel number is written first; the pns, pids and PAT writes that follow
				// apply to that channel. getIptvOutProgramInfos uses the same OID the same way
				// before reading service ids.
				sendIntegerToAgent(channel, "1.3.6.1.4.1.1070.3.1.1.106.4.12.0");
				sendByteArrayToAgent(pns,"1.3.6.1.4.1.1070.3.1.1.106.4.15.0");
				sendByteArrayToAgent(pids,"1.3.6.1.4.1.1070.3.1.1.106.4.14.0");
				sendByteArrayToAgent(patPackage,"1.3.6.1.4.1.1070.3.1.1.106.4.16.0");
				
			}
			//••••••••••••••selectedEncode
			boolean isSelEncode=false;
			// The encoder flag sent for a channel is recomputed from its program list: 1 if any
			// program comes from input channel 0. The stored selEncode value is not used here.
			for(int m=0;m<programCount;m++)
			{
				ecmxProgramListBean=(ECMX3000ProgramListBean)iptvOutProgramInfos.get(m);
				int inChn=ecmxProgramListBean.getChannel();
				if(inChn==0)
				{
					isSelEncode=true;
					break;
				}
			}
			
			if(isSelEncode)
			{
				chnSelEncodes.addElement(1);
			}
			else
			{
				chnSelEncodes.addElement(0);

			}
			
			
			
			channel++;
			
		}
		
		//••••••••••••SelEncode
		pos=0;
		// chnSelEncodes holds exactly one entry per channel, so this fills the same 4-byte slots
		// as the arrays above.
		for(int i=0;i<chnSelEncodes.size();i++)
		{
			int selEncode=chnSelEncodes.get(i).intValue();
			buffer=ipMoreHandle.getBufferBy(selEncode);
			System.arraycopy(buffer,0,selEncodeBuffers,pos,buffer.length);
			pos+=4;
		}
		sendByteArrayToAgent(selEncodeBuffers,"1.3.6.1.4.1.1070.3.1.1.106.4.19.0");
		//applay iptv info
		int command=1;
		// Written after all per-channel data so the agent applies the full set at once.
		sendIntegerToAgent(command,"1.3.6.1.4.1.1070.3.1.1.106.4.17.0");
		
		return 1;
	}
	
	/**
	 * Validation reports success as the string "success"; any other string is returned as the
	 * message. Returns null if a write throws, leaving the bean unchanged. On success it updates
	 * the bean and fires a property change so listeners see the new values.
	 */
	public String sinkSystemInfo(String unitName,String deviceIp,
			String deviceSubnetMask,String deviceGateway,String trapIp)
	{
		String s=((ValidateAgent3000ECMXValues)validatePara).validateSystemInfo(unitName);
		
		if(!"success".equals(s))
		{
			return s;
		}
		logger.info("unitName = "+unitName);
		logger.info("device IP = "+deviceIp);
		logger.info("device Subnet Mask = "+deviceSubnetMask);
		logger.info("device Gateway = "+deviceGateway);
		logger.info("trap IP = "+trapIp);
		
		//••••••••••••••••••••发送给agent
		try {
			sendStringVariableToAgent(unitName,"1.3.6.1.4.1.1070.3.1.1.1.0");
			
			sendIPVariableToAgent(trapIp,"1.3.6.1.4.1.1070.3.1.1.9.0");
			sendIPVariableToAgent(deviceSubnetMask,"1.3.6.1.4.1.1070.3.1.1.8.0");
			sendIPVariableToAgent(deviceGateway,"1.3.6.1.4.1.1070.3.1.1.6.0");
			sendIPVariableToAgent(deviceIp,"1.3.6.1.4.1.1070.3.1.1.7.0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		
		//•••••••••••••更新agentContent对象
		systemInfoBean.setUnitName(unitName);
		systemInfoBean.setDeviceIp(deviceIp);
		systemInfoBean.setSubnetMask(deviceSubnetMask);
		systemInfoBean.setGateway(deviceGateway);
		systemInfoBean.setTrapIp(trapIp);
		
		fireAgentPropertyChanged();
		return s;
	}
	

	/**
	 * Same order as getData for the mux part, with the builder's refresh variants: mux values
	 * first (used by the encoder SI), then the input list, the filters, and finally the output
	 * list, which depends on all three.
	 */
	public void refreshMuxInfo()
	{
		getMuxInfoData();
		refreshInProgramInfos();
	
		getFilterInfos();
		
		refreshOutProgramInfos();
	}
	/**
	 * Like initOutProgramList but uses the builder's refresh call, and does not re-pass the mux
	 * output infos to the chooser.
	 */
	private void refreshOutProgramInfos() {
		clearOutInfos();
		SIModel si=((Agent3000ECMXChnMdlBuilder)chnMdlBuilder).refreshSiSelectedModel(1111);
		getMuxedProgramInfos(si);
	}
	/**
	 * Mirrors initInProgramList with refreshSiInModel, and stores the list back into the mux bean
	 * at the end. Unlike the init path, the bean's input list must not be null here.
	 */
	private void refreshInProgramInfos() {
		clearInInfos();
		
		SIModel siModel = null;
		int channel = -1;
		channel = 1;
		siModel = chnMdlBuilder.refreshSiInModel(channel);
		Vector<ProgramListBean> inProgramInfos = getMuxInfoBean().getInProgramInfos();
		inProgramInfos.removeAllElements();
		if (siModel != null) {
			programDispose4GetIF.fillProgramInfos(channel, siModel,inProgramInfos, "In");
		}
		channel = 0;
		ECMX3000MuxInfoBean muxInfoBean=getMuxInfoBean();
		siModel = ((Agent3000ECMXChnMdlBuilder)chnMdlBuilder).makeNewSi4Encoder(channel,muxInfoBean.getEncoderPn(),
				muxInfoBean.getEncoderPmtPid(),muxInfoBean.getEncoderVideoPid(),muxInfoBean.getEncoderAudioPid());
		if (siModel != null) {
			programDispose4GetIF.fillProgramInfos(channel, siModel,inProgramInfos, "In");
		}
		
		//set Encoder service Name
		((ProgramHandle4GET)programDispose4GetIF).fillEncoderServiceName(inProgramInfos,muxInfoBean.getEncoderServiceName());
		
		logger.info("3000ECMX In ProgramInfos's size = " + inProgramInfos.size());
		muxInfoBean.setInProgramInfos(inProgramInfos);
	}
	
	public void refreshVaOutInfo()
	{
		//••••••••向agent发送刷新数据命令  && 收取数据
		logger.info("refresh VAOut Info");
		getVAOutInfo();
	}
	
	public void refreshIpMoreInfo()
	{
		//••••••••向agent发送刷新数据命令  && 收取数据
		logger.info("refresh ipMore Info");
		getIpMoreInfo();
	}
	
	/**
	 * Always reports "success"; read failures inside getSystemInfo are only printed.
	 */
	public String refreshSystemInfo()
	{
		//••••••••向agent发送刷新数据命令  && 收取数据
		logger.info("refresh System Info");
		getSystemInfo();
		return "success";
	}
	
	/**
	 * Marks the given channel as selected in the builder's shared channel model.
	 */
	public void addSiSelected(int channel)
	{
		AgentChannelModel channelModel=chnMdlBuilder.getChannelModel();
		channelModel.addSiSelected(channel);
	}
	
	/**
	 * Builds one IPTV channel's program list from the mux output programs according to its filter
	 * switch. With 0 the list is empty. With 1 it holds clones of every muxed program. With any
	 * other value it holds clones of channel-1 programs whose original PN is among the agent's
	 * service ids for that channel, plus clones of encoder (channel 0) programs when selEncode is
	 * 1. The results are clones rather than the mux list's own entries.
	 */
	private Vector<ProgramListBean> getIptvOutProgramInfos(int filterSwitch,int channel,int selEncode,Vector<AgentPNInfoMapping> pnInfos)
	{
		Vector<ProgramListBean> iptvOutProgramInfos=new Vector<ProgramListBean>();
		Vector<ProgramListBean> muxOutProgramInfos=((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getOutProgramInfos();
		
		ECMX3000ProgramListBean ecmxProgramListBean=null;
		switch(filterSwitch)
		{
		case 0:
		{
			logger.info(channel+" filterSwitch is off");
		}
		break;
		case 1:
		{
			for(int i=0;i<muxOutProgramInfos.size();i++)
			{
				ecmxProgramListBean=(ECMX3000ProgramListBean)muxOutProgramInfos.get(i);
				ecmxProgramListBean=(ECMX3000ProgramListBean)ecmxProgramListBean.clone();
				
				iptvOutProgramInfos.addElement(ecmxProgramListBean);
			}
		}
		break;
		default :
		{
			//••••••••从agent获取该通道的服务ID
			String oid_channel="1.3.6.1.4.1.1070.3.1.1.106.4.12.0";
			String oid_serviceId="1.3.6.1.4.1.1070.3.1.1.106.4.15.0";
			
			// Selects the channel on the agent so the following array read returns that channel's
			// service ids, which disposeServiceIds turns into pnInfos.
			sendIntegerToAgent(channel,oid_channel);
			int[] pns=getValueIntArray(oid_serviceId);
			ipMoreHandle.disposeServiceIds(pnInfos, pns);
			
			boolean inHas=false;
			AgentPNInfoMapping pnInfo=null;
			int inChn=-1;
			int inPn=-1;
			
			// Example: service ids giving old PNs {5, 7}, and a mux list with channel-1 programs
			// of original PN 5 and 9 plus one encoder program. With selEncode 1, the result is the
			// PN 5 program followed by the encoder program. A PN appearing twice in pnInfos adds
			// its program twice.
			for(int m1=0;m1<pnInfos.size();m1++)
			{
				inHas=false;
				pnInfo=(AgentPNInfoMapping)pnInfos.get(m1);
				int oldPn=pnInfo.getOld_pn();
				
				for(int m2=0;m2<muxOutProgramInfos.size();m2++)
				{
					ecmxProgramListBean=(ECMX3000ProgramListBean)muxOutProgramInfos.get(m2);
					inChn=ecmxProgramListBean.getChannel();
					if(inChn==1)
					{
						inPn=ecmxProgramListBean.getOld_programNumber();
						if(oldPn==inPn)
						{
							ecmxProgramListBean=(ECMX3000ProgramListBean)ecmxProgramListBean.clone();
							inHas=true;
							break;
						}
					}
				}
					if(inHas)
					{
						iptvOutProgramInfos.addElement(ecmxProgramListBean);
					}
					
			}
			//将选择编码器之后的节目列表加入
			if(selEncode==1)
			{
				// Encoder programs are appended after all matched input programs, keeping the mux
				// list order among them.
				for(int m1=0;m1<muxOutProgramInfos.size();m1++)
				{
					ecmxProgramListBean=(ECMX3000ProgramListBean)muxOutProgramInfos.get(m1);
					inChn=ecmxProgramListBean.getChannel();
					if(inChn==0)
					{
						ecmxProgramListBean=(ECMX3000ProgramListBean)ecmxProgramListBean.clone();
						iptvOutProgramInfos.addElement(ecmxProgramListBean);
					}
				}
			}
			
		}
		break;
		}
		return iptvOutProgramInfos;
	}
	
	/**
	 * Only the builder's input SIs are cleared; the bean's input list is emptied separately by its
	 * callers.
	 */
	@Override
	public void clearInInfos()
	{
		chnMdlBuilder.clearSiIns();
	}
	
	/**
	 * Clears both the output program list of the single mux entry and the builder's selected SI
	 * for 1111. Both output-building paths call this before refilling.
	 */
	public void clearOutInfos()
	{
		((MuxOutInfo)(getMuxInfoBean().getMuxOutInfos().get(0))).getMuxOutChnProgramInfo().getOutProgramInfos().removeAllElements();
		chnMdlBuilder.clearSiSelectedModel(1111);
	}
	
	public ProgramChooseInfoIF getProgramChooseIF()
	{
		return programChooseInfoIF;
	}
	
	/**
	 * Index 0 matches the first addBean in initBeans; the other three accessors rely on the same
	 * order.
	 */
	public ECMX3000MuxInfoBean getMuxInfoBean()
	{
		return (ECMX3000MuxInfoBean)agentContentModel.getContentBeanAt(0);
	}
	
	public ECMX3000VAOutInfoBean getVaOutInfoBean()
	{
		return (ECMX3000VAOutInfoBean)agentContentModel.getContentBeanAt(1);
	}
	public ECMX3000IpMoreInfoBean getIpMoreInfoBean()
	{
		return (ECMX3000IpMoreInfoBean)agentContentModel.getContentBeanAt(2);
	}
	public ECMX3000SystemInfoBean getSystemInfoBean()
	{
		return (ECMX3000SystemInfoBean)agentContentModel.getContentBeanAt(3);
	}
	
	public IpOutUni_MultiDispose getIpOutUni_MultiDisposeIF()
	{
		return ipOutUni_MultiDisposeIF;
	}
	
	/**
	 * Re-points the multicast helper at the IpOutInfo the IP more bean currently holds. Exceptions
	 * are printed and ignored.
	 */
	public void updateReference()
	{
		try{
			IpOutInfo ipOutInfo = getIpMoreInfoBean().getIpOutInfo();
			ipOutUni_MultiDisposeIF.setIpOutInfo(ipOutInfo);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
}
