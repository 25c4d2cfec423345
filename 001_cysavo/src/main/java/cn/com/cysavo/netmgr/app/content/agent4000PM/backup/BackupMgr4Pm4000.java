/*
 * Backs up and restores the settings of a PM4000 unit by registering its eight content beans with
 * the XMLTools base and later copying saved values back into the live beans. addBean hands the
 * beans to putBean, and initSelection offers bean names for selection, with the filter or mux
 * choice taken from the live filter bean. copyData checks each name with toCopy, casts the saved
 * entry from saveBeans and passes it to a per-bean helper that copies fields into the live bean.
 * Each helper catches and prints its own exceptions, so an error inside one helper does not stop
 * later beans from being restored.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

public class BackupMgr4Pm4000 extends XMLTools
{
	/**
	 * Each name equals the simple class name of its bean type; copyData passes it to toCopy and
	 * saveBeans.get, and initSelection passes it to its one-argument overload.
	 */
	public static final String BEAN_INPUT        = "PM4000InputInfoBean";
	public static final String BEAN_CI_OUTPUT    = "PM4000CiOutInfoBean";
	public static final String BEAN_OUTPUT       = "PM4000OutputInfoBean";
	public static final String BEAN_IP           = "PM4000IpMoreInfoBean";
	public static final String BEAN_MODULATION_OUT= "PM4000ModulationOutInfoBean";
	public static final String BEAN_FILTER       = "PM4000FilterInfoBean";
	public static final String BEAN_MUX          = "PM4000MuxInfoBean";
	public static final String BEAN_SYSTEM       = "PM4000SystemInfoBean";
	
	/**
	 * The cast means any producer other than Agent4000PMContentBeanProducer throws
	 * ClassCastException. All eight live beans are handed to putBean in a fixed order.
	 */
	protected void addBean(AgentCntBeanProducerIF contentProducer) 
	{
		Agent4000PMContentBeanProducer bp = (Agent4000PMContentBeanProducer) contentProducer;
		putBean(bp.getInputInfoBean());
		putBean(bp.getCiInfoBean());
		putBean(bp.getOutputInfoBean());
		putBean(bp.getIpMoreInfoBean());
		putBean(bp.getModulationOutInfoBean());
		putBean(bp.getFilterInfoBean());
		putBean(bp.getMuxInfoBean());
		putBean(bp.getSystemInfoBean());
	}
	
	/**
	 * Each block runs only when toCopy approves its name. The cast of the saved entry assumes
	 * saveBeans holds that bean type under the name, and this method catches nothing itself.
	 * System settings are restored last.
	 */
	protected void copyData(AgentCntBeanProducerIF contentProducer) 
	{		
		Agent4000PMContentBeanProducer target = (Agent4000PMContentBeanProducer) contentProducer;
		
		if(toCopy(BEAN_INPUT)){
			PM4000InputInfoBean source = (PM4000InputInfoBean) saveBeans.get(BEAN_INPUT);
			copyInputBeanData(source,target.getInputInfoBean());
		}
		if(toCopy(BEAN_CI_OUTPUT)){
			PM4000CiOutInfoBean source = (PM4000CiOutInfoBean) saveBeans.get(BEAN_CI_OUTPUT);
			copyCiBeanData(source,target.getCiInfoBean());
		}
		if(toCopy(BEAN_OUTPUT)){
			PM4000OutputInfoBean source = (PM4000OutputInfoBean) saveBeans.get(BEAN_OUTPUT);
			copyOutputBeanData(source,target.getOutputInfoBean());
		}
		if(toCopy(BEAN_IP)){
			PM4000IpMoreInfoBean source = (PM4000IpMoreInfoBean) saveBeans.get(BEAN_IP);
			copyIpBeanData(source,target.getIpMoreInfoBean());
		}
		if(toCopy(BEAN_MODULATION_OUT)){
			PM4000ModulationOutInfoBean source = (PM4000ModulationOutInfoBean) saveBeans.get(BEAN_MODULATION_OUT);     			
			copyCOFDMBeanData(source,target.getModulationOutInfoBean());
		}
		if(toCopy(BEAN_FILTER)){
			PM4000FilterInfoBean source = (PM4000FilterInfoBean) saveBeans.get(BEAN_FILTER);
			copyFilterBeanData(source,target.getFilterInfoBean());
		}
		if(toCopy(BEAN_MUX)){
			PM4000MuxInfoBean source = (PM4000MuxInfoBean) saveBeans.get(BEAN_MUX);     			
			copyMuxBeanData(source,target.getMuxInfoBean());
		}

       	if(toCopy(BEAN_SYSTEM)){
       		PM4000SystemInfoBean source = (PM4000SystemInfoBean) saveBeans.get(BEAN_SYSTEM);           		
       		copySystemBeanData(source,target.getSystemInfoBean());
       	}
	}
	
	/**
	 * Six names are always offered. Filter and mux depend on the live filter bean's add-function
	 * selection: 1 offers filter only, 2 offers mux only, and any other value offers neither.
	 */
	protected void initSelection(AgentCntBeanProducerIF contentProducer)
	{
		initSelection(BEAN_INPUT);
		initSelection(BEAN_CI_OUTPUT);
		initSelection(BEAN_OUTPUT);
		initSelection(BEAN_IP);
		initSelection(BEAN_MODULATION_OUT);		
		initSelection(BEAN_SYSTEM);
		
		Agent4000PMContentBeanProducer bp = (Agent4000PMContentBeanProducer) contentProducer;
		if(bp.getFilterInfoBean().getAddFunctionSelection() == 1)
		{
			initSelection(BEAN_FILTER);
		}  
		if(bp.getFilterInfoBean().getAddFunctionSelection() == 2)
		{
			initSelection(BEAN_MUX);
		}
	}
	
	/**
	 * If a setter throws partway, the earlier settings stay applied and the later ones are
	 * skipped.
	 */
	private void copySystemBeanData(PM4000SystemInfoBean source, PM4000SystemInfoBean target)
	{
		try {
			target.setUnitName(source.getUnitName());
			target.setDeviceIp(source.getDeviceIp());
			target.setSubnetMask(source.getSubnetMask());
			target.setGateway(source.getGateway());
			target.setTrapIP(source.getTrapIP());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Only the field group that matches the source's input type is copied, and the target's type
	 * is neither checked nor set. For example, a saved cable input (type 2) copies constellation,
	 * frequency and symbol rate into the live bean whatever its current type. Type 4 or any
	 * unlisted value copies nothing.
	 */
	private void copyInputBeanData(PM4000InputInfoBean source, PM4000InputInfoBean target) 
	{
		try{						
        	int type = source.getInputType();
    		// 1: satellite, 2: cable, 3: terrestrial, 5: S2 satellite
    		if(type == 1){
				target.setSLnbFrequency(source.getSLnbFrequency());//本振频率
				target.setSSatFrequency(source.getSSatFrequency());//卫星频率
				target.setSSymbolRate(source.getSSymbolRate());//符号率
				target.setSLnbVoltage(source.getSLnbVoltage());//LNB电压
				target.setSLnb22KHz(source.getSLnb22KHz());;//22KHz
    		}
    		else if(type == 2){
    			target.setCConstellation(source.getCConstellation());//qam阶数
    			target.setCCableFrequency(source.getCCableFrequency());//频率
    			target.setCCableSymbolRate(source.getCCableSymbolRate());//符号率
    		}	    		
    		else if(type == 3){
    			// Terrestrial input restores frequency alone.
    			target.setTTerFrequency(source.getTTerFrequency());
    		}	    		
    		else if(type == 5){
				target.setS2LnbFrequency(source.getS2LnbFrequency());//本振频率
				target.setS2SatFrequency(source.getS2SatFrequency());//卫星频率
				target.setS2SymbolRate(source.getS2SymbolRate());//符号率
				target.setS2LnbVoltage(source.getS2LnbVoltage());//LNB电压
				target.setS2Lnb22KHz(source.getS2Lnb22KHz());;//22KHz
				target.setS2DemodulatorMode(source.getS2DemodulatorMode());
				target.setS2OperationMode(source.getS2OperationMode());
				target.setS2Pilot(source.getS2Pilot());
				target.setS2RollOffFactor(source.getS2RollOffFactor());
    		}
			
		}catch(Exception e){
			e.printStackTrace();			
		}
	}

	/**
	 * Every output field is copied without any condition, including the function selection and the
	 * external board type.
	 */
	private void copyOutputBeanData(PM4000OutputInfoBean source, PM4000OutputInfoBean target) 
	{
		try{			
			target.setFunctionSelection(source.getFunctionSelection());
			target.setExternalBoardType(source.getExternalBoardType());
			target.setAsiSource(source.getAsiSource());//ASI
			target.setAsiPacketSize(source.getAsiPacketSize());//packet size
			target.setDecoderSource(source.getDecoderSource());
			target.setDecoderInfo(source.getDecoderInfo());//Decoder mode
			target.setVideoMode(source.getVideoMode());//Video mode
			target.setVideoScreen(source.getVideoScreen());  //Video screen
			target.setDvbSubTitleLang(source.getDvbSubTitleLang());  //DVB LANG
			target.setEbuSubTitleLang(source.getEbuSubTitleLang());  //EBU LANG
			target.setSubTitlePriority(source.getSubTitlePriority());//Subtitle Priority
			target.setVideoFailMode(source.getVideoFailMode());  //Video Fail Mode
			target.setAudioLevel(source.getAudioLevel());  //Audio Level
			target.setAudioMode(source.getAudioMode());  //Audio Mode
			target.setAudioLang(source.getAudioLang());  //Audio Language
			
		}catch(Exception e){
			e.printStackTrace();			
		}
	}
	
	private void copyFilterBeanData(PM4000FilterInfoBean source, PM4000FilterInfoBean target)
	{
		try{
			// Source, state and bit rate are copied before the list, so they stay restored even if
			// the list copy below throws.
			target.setFilterSource(source.getFilterSource());    
			target.setFilterFunctionState(source.getFilterFunctionState());
			target.setFilterOutBitRate(source.getFilterOutBitRate());

			// A null source list leaves the target's current list untouched. Otherwise the target
			// list is cleared and refilled with the same element objects. An element that is not
			// an AgentPNInfoMapping throws during the cast and leaves the target list partly
			// filled.
			if(source.getFilterPns() != null)
			{
				target.getFilterPns().clear();
				for(int i = 0; i < source.getFilterPns().size(); i ++)
				{
					target.getFilterPns().add((AgentPNInfoMapping)source.getFilterPns().get(i));
				}
			}
			// The target's own program infos are passed back to its setter, so the filter program
			// list is not taken from the source.
			target.setFilterProgramInfos(target.getFilterProgramInfos());
		}catch(Exception e){
			e.printStackTrace();			
		}
		
	}
	
	private void copyMuxBeanData(PM4000MuxInfoBean source, PM4000MuxInfoBean target)
	{
		try{			
			// The status, TS id and bit rate are set first, so they survive a failure in the list
			// copy that follows.
			target.setMuxFunctionStatus(source.getMuxFunctionStatus());
			target.setMuxTsId(source.getMuxTsId());
			target.setMuxOutBitRate(source.getMuxOutBitRate());
			
			// This works like the filter list: null keeps the target list, otherwise it is cleared
			// and refilled with the source's elements, each cast to ProgramListBean.
			if(source.getOutProgramInfos() != null){
				target.getOutProgramInfos().clear();
				for(int i=0;i<source.getOutProgramInfos().size();++i)
				{
					target.getOutProgramInfos().add((ProgramListBean)source.getOutProgramInfos().get(i));
				}
			}
			// As with the filter bean, the target's own output list is passed back to its setter
			// rather than the source's.
			target.setOutProgramInfos(target.getOutProgramInfos());
		}catch(Exception e){
			e.printStackTrace();			
		}
		
	}
	
	private void copyIpBeanData(PM4000IpMoreInfoBean source, PM4000IpMoreInfoBean target) 
	{
		try{
			
			// The board type comes from the live target. If the saved board type differs, nothing
			// is copied, so settings saved for an input board never reach an output board.
			int type = target.getExternalBoardType();
			if(source.getExternalBoardType() != target.getExternalBoardType())  return;
			
			// IP input board
			if(type == 2)
			{
				// Type 2 restores the input-board stream addressing, multicast, protocol,
				// smoothing and TS bit rate.
				target.setInStreamIp(source.getInStreamIp());
				target.setInStreamNetmask(source.getInStreamNetmask());
				target.setInStreamGateway(source.getInStreamGateway());
				target.setInMulticastIp(source.getInMulticastIp());
				target.setInMulticastUp(source.getInMulticastUp());
				target.setInProtocol(source.getInProtocol());
				target.setInOutputSmoothing(source.getInOutputSmoothing());
				target.setInTsBitRate(source.getInTsBitRate());
			}
			
			// IP output board
			if(type == 1)
			{
				//General
				target.setOutIpSource(source.getOutIpSource());
				target.setOutStreamIp(source.getOutStreamIp());				
				target.setOutTppu(source.getOutTppu());
				target.setOutStreamNetmask(source.getOutStreamNetmask());
				target.setOutProtocol(source.getOutProtocol());
				target.setOutStreamGateway(source.getOutStreamGateway());
				target.setOutTtl(source.getOutTtl());
				target.setOutTos(source.getOutTos());
				
				// The IP mode is copied, but the DVB and IPTV groups below are both restored
				// whatever its value.
				target.setOutIpMode(source.getOutIpMode());
				
				//DVB模式
				IpOutDvbInfo dvbSource = source.getIpOutDvbInfo();
				// Both nested objects are fetched from their beans without a null check. If either
				// is null, the exception is caught and printed, and the settings after that point
				// are not copied.
				IpOutDvbInfo dvbTarget = target.getIpOutDvbInfo();
				dvbTarget.setMulticastIp(dvbSource.getMulticastIp());
				dvbTarget.setMulticastUdpPort(dvbSource.getMulticastUdpPort());
				dvbTarget.setTargetMac(dvbSource.getTargetMac());
							
				//IPTV模式
				IpOutIptvInfo iptvSource = source.getIpOutIptvInfo();
				IpOutIptvInfo iptvTarget = target.getIpOutIptvInfo();
				iptvTarget.setSMaxChannel(iptvSource.getSMaxChannel());
				iptvTarget.setCMaxChannel(iptvSource.getCMaxChannel());
				// The source's channel-info list is handed straight to the target's setter, while
				// the two channel limits are copied as values.
				iptvTarget.setIptvChannelInfos(iptvSource.getIptvChannelInfos());
			}
		}catch(Exception e){
			e.printStackTrace();			
		}	
	}
	
	private void copyCiBeanData(PM4000CiOutInfoBean source,PM4000CiOutInfoBean target) 
	{
		try{			
			// The CI source is always copied. Each slot's program list replaces the target's only
			// when the saved list is not null.
			target.setCiSource(source.getCiSource());
			
			if(source.getSlot1Pns() != null)
			{
				target.setSlot1Pns(source.getSlot1Pns());
			}
			
			if(source.getSlot2Pns() != null)
			{
				target.setSlot2Pns(source.getSlot2Pns());
			}
			// The target's own CI program list is passed back to its setter, so that list is not
			// restored from the source.
			target.setCiProgramInfos(target.getCiProgramInfos());
		}catch(Exception e){
			e.printStackTrace();			
		}	
		
	}
	
	private void copyCOFDMBeanData(PM4000ModulationOutInfoBean source, PM4000ModulationOutInfoBean target)
	{
		try{
			
			// The copy happens only when the saved and live modulation modes match. For example, a
			// backup taken in mode 0 leaves a unit now in mode 1 unchanged. Any mode other than 0
			// or 1 copies nothing.
			if(source.getModulationOutMode() != target.getModulationOutMode())  return;
			
			// mode 1: T-prefixed settings
			if(target.getModulationOutMode() == 1)
			{
				target.setTSource(source.getTSource());
				target.setTQamOrder(source.getTQamOrder());
				target.setTBandWidths(source.getTBandWidths());
				target.setTFec(source.getTFec());
				target.setTGuardInterval(source.getTGuardInterval());
				target.setTModulation(source.getTModulation());
				target.setTRfAttenuation(source.getTRfAttenuation());
				target.setTRfFrequency(source.getTRfFrequency());
				target.setTSpec(source.getTSpec());
			}	
			
			// mode 0: C-prefixed settings
			if(target.getModulationOutMode() == 0)
			{
				// Mode 0 restores the C-prefixed group, including symbol rate, constellation and
				// IQ inversion, which have no counterpart in mode 1.
				target.setCSource(source.getCSource());
				target.setCRfFrequency(source.getCRfFrequency());
				target.setCSymbolRate(source.getCSymbolRate());
				target.setCConstellation(source.getCConstellation());
				target.setCRfAttenuation(source.getCRfAttenuation());
				target.setCModulation(source.getCModulation());
				target.setCIqInversion(source.getCIqInversion());
			}	
			
		}catch(Exception e){
			e.printStackTrace();			
		}
	}
}
