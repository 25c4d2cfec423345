/*
 * Copies a saved PM4000 configuration, held in the inherited instances map, into the live beans of
 * an Agent4000PMContentBeanProducer. addBean registers the producer's eight beans with the
 * inherited manager, initSelection marks which bean keys take part, and copyData runs one private
 * setter per section. Each setter copies only when toCopy approves its key, and it catches and
 * prints any exception, so a failure leaves that bean partly written while later sections still
 * run. Filter and mux selection depend on the live filter bean's add-function value read during
 * initSelection.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.backup;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutDvbInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000Parameter;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000CiOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;


/**
 * Backup manager for the PM4000 agent, plugged into the generic load-and-save framework through
 * AbstractManager's hooks.
 */
public class BackupMgr4Pm4000 extends AbstractManager implements BackupManagerIF {
	/**
	 * Keys shared by initSelection, toCopy and the instances lookup, so one key ties a section's
	 * selection to its saved instance.
	 */
	public static final String BEAN_INPUT = "PM4000InputInfoBean";
	public static final String BEAN_CI_OUTPUT = "PM4000CiOutInfoBean";
	public static final String BEAN_OUTPUT = "PM4000OutputInfoBean";
	public static final String BEAN_IP = "PM4000IpMoreInfoBean";
	public static final String BEAN_MODULATION_OUT = "PM4000ModulationOutInfoBean";
	public static final String BEAN_FILTER = "PM4000FilterInfoBean";
	public static final String BEAN_MUX = "PM4000MuxInfoBean";
	public static final String BEAN_SYSTEM = "PM4000SystemInfoBean";
	@Override
	protected void addBean(AgentCntBeanProducerIF bp) {
		// The cast assumes a PM4000 producer; any other AgentCntBeanProducerIF implementation
		// fails here with ClassCastException before any bean is registered.
		Agent4000PMContentBeanProducer beanProducer=(Agent4000PMContentBeanProducer) bp;
		manager.addBean(beanProducer.getInputInfoBean());
		manager.addBean(beanProducer.getCiInfoBean());
		manager.addBean(beanProducer.getOutputInfoBean());
		manager.addBean(beanProducer.getIpMoreInfoBean());
		manager.addBean(beanProducer.getModulationOutInfoBean());
		manager.addBean(beanProducer.getFilterInfoBean());
		manager.addBean(beanProducer.getMuxInfoBean());
		manager.addBean(beanProducer.getSystemInfoBean());
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF bp) {
		// Sections are copied in this order, but none reads another's result, so each setter
		// stands alone and its own exception handling keeps one failed section from stopping the
		// rest.
		Agent4000PMContentBeanProducer beanProducer=(Agent4000PMContentBeanProducer) bp;
		
		setInputInfoBeanData(beanProducer);
		setCiInfoBeanData(beanProducer);
		setOutPutInfoBeanData(beanProducer);
		setIpMoreInfoBean(beanProducer);
		setCOFDMModulationOutInfoBeanData(beanProducer);
		setFilterInfoBeanData(beanProducer);
		setMuxInfoBeanData(beanProducer);
		setSystemInfoBeanData(beanProducer);
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		// These six keys are selected unconditionally, while filter and mux are added below only
		// for matching add-function values.
		this.initSelection(BEAN_INPUT);
		this.initSelection(BEAN_CI_OUTPUT);
		this.initSelection(BEAN_OUTPUT);
		this.initSelection(BEAN_IP);
		this.initSelection(BEAN_MODULATION_OUT);
		this.initSelection(BEAN_SYSTEM);
		Agent4000PMContentBeanProducer beanProducer=(Agent4000PMContentBeanProducer) producer;
		// The live filter bean's add-function selection decides which of the filter and mux
		// sections is selected; a value equal to neither constant selects neither.
		if(beanProducer.getFilterInfoBean().getAddFunctionSelection()==PM4000Parameter.ADD_FUNCTION_IS_FILTER){
			this.initSelection(BEAN_FILTER);
		}
		if(beanProducer.getFilterInfoBean().getAddFunctionSelection()==PM4000Parameter.ADD_FUNCTION_IS_MUX){
			this.initSelection(BEAN_MUX);
		}

	}

	@Override
	protected void setResourcePackage() {
		this.c=this.getClass();
	}
	/**
	 * <p>
	 * Description:备份数据到系统管理bean
	 * </p>
	 * @param beanProducer
	 */
	private void setSystemInfoBeanData(Agent4000PMContentBeanProducer beanProducer) {
		if(toCopy(BEAN_SYSTEM)){
		// If no saved instance exists for this key, source is null, and the first getter inside
		// the try throws NullPointerException, which is caught and printed with nothing copied.
		PM4000SystemInfoBean source=(PM4000SystemInfoBean) instances.get(BEAN_SYSTEM);
		PM4000SystemInfoBean dest=beanProducer.getSystemInfoBean();
		try {
			dest.setUnitName(source.getUnitName());
			dest.setDeviceIp(source.getDeviceIp());
			dest.setSubnetMask(source.getSubnetMask());
			dest.setGateway(source.getGateway());
			dest.setTrapIP(source.getTrapIP());
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	/**
	 * <p>
	 * Description:备份数据到输入管理bean
	 * </p>
	 * @param beanProducer
	 */
	private void setInputInfoBeanData(Agent4000PMContentBeanProducer beanProducer) {
		// Only the fields of the saved input type are copied, and they go into the live bean
		// without changing its own input type.
		if(toCopy(BEAN_INPUT)){
		PM4000InputInfoBean source=(PM4000InputInfoBean)instances.get(BEAN_INPUT);
		PM4000InputInfoBean dest=beanProducer.getInputInfoBean();
		try {
			int type=source.getInputType();
			// Types 1, 2, 3 and 5 each copy their own field group (S, C, T and S2 prefixes); any
			// other value, such as 4, copies nothing.
			if(type==1)
			{
				dest.setSLnbFrequency(source.getSLnbFrequency());
				dest.setSSatFrequency(source.getSSatFrequency());
				dest.setSSymbolRate(source.getSSymbolRate());
				dest.setSLnbVoltage(source.getSLnbVoltage());
				dest.setSLnb22KHz(source.getSLnb22KHz());
			}
			else if(type==2)
			{
				dest.setCConstellation(source.getCConstellation());
				dest.setCCableFrequency(source.getCCableFrequency());
				dest.setCCableSymbolRate(source.getCCableSymbolRate());
			}
			else if(type==3)
			{
				dest.setTTerFrequency(source.getTTerFrequency());
			}
			else if(type==5)
			{
				// The S2 branch copies the S2 tuning fields plus its demodulator, operation, pilot
				// and roll-off settings.
				dest.setS2LnbFrequency(source.getS2LnbFrequency());
				dest.setS2SatFrequency(source.getS2SatFrequency());
				dest.setS2SymbolRate(source.getS2SymbolRate());
				dest.setS2LnbVoltage(source.getS2LnbVoltage());
				dest.setS2Lnb22KHz(source.getS2Lnb22KHz());				
				dest.setS2DemodulatorMode(source.getS2DemodulatorMode());
				dest.setS2OperationMode(source.getS2OperationMode());
				dest.setS2Pilot(source.getS2Pilot());
				dest.setS2RollOffFactor(source.getS2RollOffFactor());
				
			}
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	/**
	 * <p>
	 * Description:备份数据到输出管理bean
	 * </p>
	 * @param beanProducer
	 */
	private void setOutPutInfoBeanData(Agent4000PMContentBeanProducer beanProducer) {
		if(toCopy(BEAN_OUTPUT)){
		PM4000OutputInfoBean source=(PM4000OutputInfoBean)instances.get(BEAN_OUTPUT);
		PM4000OutputInfoBean dest=beanProducer.getOutputInfoBean();
		try {
			// Every output field is copied whatever the function selection holds, so fields for
			// unselected functions are overwritten too.
			dest.setFunctionSelection(source.getFunctionSelection());
			
			dest.setExternalBoardType(source.getExternalBoardType());
			dest.setAsiSource(source.getAsiSource());
			dest.setAsiPacketSize(source.getAsiPacketSize());
			dest.setDecoderSource(source.getDecoderSource());
			dest.setDecoderInfo(source.getDecoderInfo());	
			dest.setVideoMode(source.getVideoMode());
			dest.setVideoScreen(source.getVideoScreen());
			dest.setDvbSubTitleLang(source.getDvbSubTitleLang());
			dest.setEbuSubTitleLang(source.getEbuSubTitleLang());
			dest.setSubTitlePriority(source.getSubTitlePriority());
			dest.setVideoFailMode(source.getVideoFailMode());
			dest.setAudioLevel(source.getAudioLevel());
			dest.setAudioMode(source.getAudioMode());
			dest.setAudioLang(source.getAudioLang());		
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	/**
	 * <p>
	 * Description:备份数据到过滤bean
	 * </p>
	 * @param beanProducer
	 */
	private void setFilterInfoBeanData(Agent4000PMContentBeanProducer beanProducer) {
		if(toCopy(BEAN_FILTER)){
		// The filter instance exists only if a filter backup was saved; toCopy also has to approve
		// the key, and initSelection selects it only in filter add-function mode.
		PM4000FilterInfoBean source=(PM4000FilterInfoBean)instances.get(BEAN_FILTER);
		PM4000FilterInfoBean dest=beanProducer.getFilterInfoBean();
		try{
			
			dest.setFilterSource(source.getFilterSource());
			dest.setFilterFunctionState(source.getFilterFunctionState());
			dest.setFilterOutBitRate(source.getFilterOutBitRate());	
			// The live PN list is cleared and refilled element by element, so the same element
			// objects end up in both lists; if the saved list is null, the live list is left as it
			// was.
			if(source.getFilterPns()!=null){
				dest.getFilterPns().clear();
				for(int i=0;i<source.getFilterPns().size();i++){
					dest.getFilterPns().add(source.getFilterPns().get(i));
				}
				
			}
			dest.setFilterProgramInfos(dest.getFilterProgramInfos());
		}catch(Exception e){
			e.printStackTrace();
		}
		}
	}
	/**
	 * <p>
	 * Description:备份数据到复用bean
	 * </p>
	 * @param beanProducer
	 */
	private void setMuxInfoBeanData(Agent4000PMContentBeanProducer beanProducer) {
		if(toCopy(BEAN_MUX)){
		PM4000MuxInfoBean source=(PM4000MuxInfoBean)instances.get(BEAN_MUX);
		PM4000MuxInfoBean dest=beanProducer.getMuxInfoBean();
		try{		
			// Mux status, transport stream id and output bit rate are copied before the program
			// list, so they are already written even if the list copy throws.
			dest.setMuxFunctionStatus(source.getMuxFunctionStatus());
			dest.setMuxTsId(source.getMuxTsId());
			dest.setMuxOutBitRate(source.getMuxOutBitRate());	
			if(source.getOutProgramInfos()!=null){
				// The live program list is cleared and refilled with the saved elements, which are
				// shared and not copied; a null saved list leaves the live list as it was.
				dest.getOutProgramInfos().clear();
				for(int i=0;i<source.getOutProgramInfos().size();i++){
					dest.getOutProgramInfos().add(source.getOutProgramInfos().get(i));
				}
			}
			
			dest.setOutProgramInfos(dest.getOutProgramInfos());
		}catch(Exception e){
			e.printStackTrace();
		}
		}
	}
	/**
	 * <p>
	 * Description:备份数据到Ip管理bean
	 * </p>
	 * @param beanProducer
	 */
	private void setIpMoreInfoBean(Agent4000PMContentBeanProducer beanProducer) {
		if(toCopy(BEAN_IP)){
		PM4000IpMoreInfoBean source=(PM4000IpMoreInfoBean)instances.get(BEAN_IP);
		PM4000IpMoreInfoBean dest=beanProducer.getIpMoreInfoBean();
		try{
			// The live board type selects the branch, and the check below skips the whole section
			// unless the saved board type is the same.
			int type=dest.getExternalBoardType();
			if(source.getExternalBoardType()==dest.getExternalBoardType()){
				// Board type 2 copies the In-prefixed stream, multicast, protocol, smoothing and
				// bit-rate fields.
				if(type==2)
				{//输入
					
					dest.setInStreamIp(source.getInStreamIp());
					dest.setInStreamNetmask(source.getInStreamNetmask());
					dest.setInStreamGateway(source.getInStreamGateway());
					dest.setInMulticastIp(source.getInMulticastIp());
					dest.setInMulticastUp(source.getInMulticastUp());				
					dest.setInProtocol(source.getInProtocol());
					dest.setInOutputSmoothing(source.getInOutputSmoothing());
					dest.setInTsBitRate(source.getInTsBitRate());

				
				}
				// Board type 1 copies the Out-prefixed fields and then the nested DVB and IPTV
				// output objects; other board types copy nothing.
				if(type==1){
					//输出Ip
				
				dest.setOutIpSource(source.getOutIpSource());
				dest.setOutStreamIp(source.getOutStreamIp());
				dest.setOutTppu(source.getOutTppu());
				dest.setOutStreamNetmask(source.getOutStreamNetmask());
				dest.setOutProtocol(source.getOutProtocol());
				dest.setOutStreamGateway(source.getOutStreamGateway());
				dest.setOutTtl(source.getOutTtl());
				dest.setOutTos(source.getOutTos());
				dest.setOutIpMode(source.getOutIpMode());
				// The nested DVB info is updated field by field on the live object, so a null
				// nested object on either side throws here and ends this section.
				IpOutDvbInfo odSource=source.getIpOutDvbInfo();
				IpOutDvbInfo od=dest.getIpOutDvbInfo();
				od.setMulticastIp(odSource.getMulticastIp());
				od.setMulticastUdpPort(odSource.getMulticastUdpPort());
				od.setTargetMac(odSource.getTargetMac());
							
				IpOutIptvInfo iiSource=source.getIpOutIptvInfo();
				IpOutIptvInfo ii=dest.getIpOutIptvInfo();
				ii.setSMaxChannel(iiSource.getSMaxChannel());
				ii.setCMaxChannel(iiSource.getCMaxChannel());
				// The IPTV channel list is passed as the same reference, so both beans hold one
				// list after this call.
				ii.setIptvChannelInfos(iiSource.getIptvChannelInfos());		

					
				}
			}
				
		}catch(Exception e){
			e.printStackTrace();
		}
		}
		
	}
	/**
	 * <p>
	 * Description:备份数据到Ci管理bean
	 * </p>
	 * @param beanProducer
	 */
	private void setCiInfoBeanData(Agent4000PMContentBeanProducer beanProducer) {
		if(toCopy(BEAN_CI_OUTPUT)){
		PM4000CiOutInfoBean  source=(PM4000CiOutInfoBean)instances.get(BEAN_CI_OUTPUT);
		PM4000CiOutInfoBean  dest=beanProducer.getCiInfoBean();
		try{
			// The CI source is copied unconditionally, while each slot PN list replaces the live
			// one only when the saved list is not null.
			dest.setCiSource(source.getCiSource());
			if(source.getSlot1Pns()!=null){
				// The saved list is set directly and not copied, so the live bean and the saved
				// instance share one list.
				dest.setSlot1Pns(source.getSlot1Pns());
			}
			if(source.getSlot2Pns()!=null){
				dest.setSlot2Pns(source.getSlot2Pns());
			}
			
			dest.setCiProgramInfos(dest.getCiProgramInfos());
		}catch(Exception e){
			e.printStackTrace();
		}
		}
	}
	/**
	 * <p>
	 * Description:备份数据到COFDM管理bean
	 * </p>
	 * @param beanProducer
	 */
	private void setCOFDMModulationOutInfoBeanData(Agent4000PMContentBeanProducer beanProducer) {
		if(toCopy(BEAN_MODULATION_OUT)){
		PM4000ModulationOutInfoBean  source=(PM4000ModulationOutInfoBean)instances.get(BEAN_MODULATION_OUT);
		PM4000ModulationOutInfoBean  dest=beanProducer.getModulationOutInfoBean();
		try {
			// Nothing is copied unless the saved and live modulation modes are equal, so a saved
			// mode-1 setup never touches a bean that is now in mode 0.
			if(source.getModulationOutMode()==dest.getModulationOutMode()){
				// Mode 1 copies the T-prefixed source, QAM order, bandwidth, FEC, guard interval,
				// modulation, attenuation, frequency and spec fields.
				if(dest.getModulationOutMode()==1){
				//DVB-T			
							
					dest.setTSource(source.getTSource());
					dest.setTQamOrder(source.getTQamOrder());
					dest.setTBandWidths(source.getTBandWidths());
					dest.setTFec(source.getTFec());
					dest.setTGuardInterval(source.getTGuardInterval());
					dest.setTModulation(source.getTModulation());
					dest.setTRfAttenuation(source.getTRfAttenuation());
					dest.setTRfFrequency(source.getTRfFrequency());
					dest.setTSpec(source.getTSpec());					
				}
				// Mode 0 copies the C-prefixed fields; any other mode copies nothing even when
				// both modes match.
				if(dest.getModulationOutMode()==0){
					//c
					
					dest.setCSource(source.getCSource());
					dest.setCRfFrequency(source.getCRfFrequency());
					dest.setCSymbolRate(source.getCSymbolRate());
					dest.setCConstellation(source.getCConstellation());
					dest.setCRfAttenuation(source.getCRfAttenuation());
					dest.setCModulation(source.getCModulation());
					dest.setCIqInversion(source.getCIqInversion());
					
				}
			}		
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		}
	}
	
}
