/*
 * Moves a 4000P unit's settings between a file and the producer's live section beans, with one
 * Agent4000PContentBean in between. Loading runs file connector, then content bean, then
 * setDataToPanelBean, which copies each enabled section into the matching producer bean. openFile
 * first builds a load option pane over the same content bean and stops if its label reads
 * "cancel", while openNetFile turns every section on. Saving runs the other way:
 * setDataToContentBean points the content bean at the producer's beans and a new connector writes
 * it out. Results are 1 for success, 0 for cancel, -1 for a device type mismatch, -2 for a failed
 * copy and -3 for a failed save.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.io.File;

public class Agent4000PFileProcessMgr implements FileManangerInterface{

	/**
	 * Replaced on every open and save, and always built around the same contentBean.
	 */
	private  Agent4000PFileConnector fileConnector;
	/**
	 * Kept for the manager's whole life: loads fill it from the file, and saves put the producer's
	 * section beans into it.
	 */
	private   Agent4000PContentBean contentBean;
	private String panelLable;
	/**
	 * Built anew on each openFile over contentBean and panelLable; openNetFile does not use it.
	 */
	private Agent4000PLoadOptionPane optionPane;
	private AgentPContentBeanProducer producer;
	
	
	public Agent4000PFileProcessMgr(String panelLable,
			AgentPContentBeanProducer producer) {
		super();
		this.panelLable = panelLable;
		this.producer = producer;
		// Must run after producer is assigned, because the new content bean takes its add-function
		// selection from the producer's mux bean.
		initContentBean();
	}

	private void initContentBean() {
		contentBean = new Agent4000PContentBean();
		contentBean.setAddFunctionSelection(producer.getMuxInfoBean().getAddFunctionSelection());
	}
	
	/**
	 * Loads without asking which sections to apply: every enable flag is set after reading, so
	 * setDataToPanelBean copies all sections that the device type and add-function selection
	 * allow.
	 */
	public int openNetFile(File file){
		fileConnector = new Agent4000PFileConnector(contentBean);
		fileConnector.openFile(file);
		contentBean.setEnableBasicInfoBean(true);
		contentBean.setEnableCIInfoBean(true);
		contentBean.setEnableFilterInfoBean(true);
		contentBean.setEnableInputInfoBean(true);
		contentBean.setEnableIPInfoBean(true);
		contentBean.setEnableMuxInfoBean(true);
		contentBean.setEnableOutputInfoBean(true);
		return setDataToPanelBean();

	}

	public int openFile(File file) {
		optionPane = new Agent4000PLoadOptionPane(AgentsMgrUIFrame2.mainFrame, 
										contentBean, panelLable);
		// A "cancel" label returns 0 before any file is read, so the producer's beans stay
		// unchanged.
		if(optionPane.getPanelLable().equals("cancel")){
			return 0;
		}
		   fileConnector = new Agent4000PFileConnector(contentBean);
		   fileConnector.openFile(file);
		   return setDataToPanelBean();
	}

	/**
	 * Any exception while collecting producer data or writing is printed and turned into -3; 1 is
	 * returned only when the connector's save finishes normally.
	 */
	public int saveFile(File file) {
		  try{
			  setDataToContentBean();   
			  fileConnector = new Agent4000PFileConnector(contentBean);
			  fileConnector.saveFile(file);
			  return 1;
		  }catch(Exception e){
			  e.printStackTrace();  
		  }
         return -3;
	}

	/**
	 * Network saves take exactly the same path as local saves.
	 */
	public int saveNetFile(File file) {
		return saveFile(file);
	}

	public Agent4000PContentBean getContentBean() {
		return contentBean;
	}
	
	
	
	
	
	
	/**
	 * Each copy helper writes into the producer's existing bean instead of swapping it, so the
	 * producer keeps the same object.
	 */
	private void copySystemInfo(P4000SystemInfoBean src, P4000SystemInfoBean desc)throws Exception{
		desc.setUnitName(src.getUnitName());
		desc.setDeviceIp(src.getDeviceIp());
		desc.setSubnetMask(src.getSubnetMask());
		desc.setGateway(src.getGateway());
		desc.setTrapIp(src.getTrapIp());
	}
	
	private void copyCiInfo(P4000CiOutputInfoBean src, P4000CiOutputInfoBean desc)throws Exception{
		desc.setCiSource(src.getCiSource());
		// Program lists are only overwritten when the file held them; a null leaves the live lists
		// as they were.
		if(src.getSlot1Pns() != null){
			desc.setSlot1Pns(src.getSlot1Pns());
    	}			
    	if(src.getSlot2Pns() != null){
    		desc.setSlot2Pns(src.getSlot2Pns());
    	}			
    	if(src.getCiProgramInfos() != null){
    		desc.setCiProgramInfos(src.getCiProgramInfos());
    	}	
	}
	
	private void copyIPInfo(P4000IpMoreInfoBean src, P4000IpMoreInfoBean desc)throws Exception{
    	P4000IpMoreInfoBean srcBean = src;
		// The board type comes from the live destination, not the file: on a unit reporting type 2
		// only the In fields are taken, even from a file saved with type 1, and any type other
		// than 1 or 2 copies no stream fields.
		int type = desc.getExternalBoardType();
		// 1: IP output board
		if(type == 1){
			desc.setOutIpSource(srcBean.getOutIpSource());
			desc.setOutStreamIp(srcBean.getOutStreamIp());
			desc.setOutTppu(srcBean.getOutTppu());
			desc.setOutStreamNetmask(srcBean.getOutStreamNetmask());
			desc.setOutProtocol(srcBean.getOutProtocol());
			desc.setOutStreamGateway(srcBean.getOutStreamGateway());
			desc.setOutTtl(srcBean.getOutTtl());
			desc.setOutTos(srcBean.getOutTos());
			desc.setOutIpMode(srcBean.getOutIpMode());
		} 
		
		// 2: IP input board
		if(type == 2){
			desc.setInStreamIp(srcBean.getInStreamIp());
			desc.setInStreamNetmask(srcBean.getInStreamNetmask());
			desc.setInStreamGateway(srcBean.getInStreamGateway());
			desc.setInMulticastIp(srcBean.getInMulticastIp());
			desc.setInMulticastUp(srcBean.getInMulticastUp());
			desc.setInProtocol(srcBean.getInProtocol());
			desc.setInOutputSmoothing(srcBean.getInOutputSmoothing());
			desc.setInTsBitRate(srcBean.getInTsBitRate());
		}
			
		// The IPTV and DVB tables are copied for every board type, but only when the file's value
		// is non-null.
		if(srcBean.getIpOutIptvInfo() != null){
			desc.setIpOutIptvInfo(srcBean.getIpOutIptvInfo());
		}
		if(srcBean.getIpOutDvbInfo() != null){
			desc.setIpOutDvbInfo(srcBean.getIpOutDvbInfo());
		}
	}

	private void copyInputInfo(P4000InputInfoBean src, P4000InputInfoBean desc)throws Exception{
		P4000InputInfoBean srcBean = src;
		// Here the type comes from the file's bean and is never written to desc; only 1, 2, 3 and
		// 5 copy tuner fields, so a value such as 4 leaves every tuner setting untouched.
		int inputSource = srcBean.getInputType();
		// 1: satellite
		if(inputSource == 1){
			desc.setSLnbFrequency(srcBean.getSLnbFrequency());
			desc.setSSatFrequency(srcBean.getSSatFrequency());
			desc.setSSymbolRate(	srcBean.getSSymbolRate());
			desc.setSLnbVoltage(srcBean.getSLnbVoltage());
			desc.setSLnb22KHz(srcBean.getSLnb22KHz());
			desc.setSDisEqc(srcBean.getSDisEqc());
		}
		
		// 2: cable
		if(inputSource == 2){
			desc.setCConstellation(srcBean.getCConstellation());
			desc.setCCableFrequency(srcBean.getCCableFrequency());
			desc.setCCableSymbolRate(srcBean.getCCableSymbolRate());
		}
		
		// 3: terrestrial
		if(inputSource == 3){
			desc.setTTerFrequency(srcBean.getTTerFrequency());
			desc.setTBandWidth(srcBean.getTBandWidth());
		}		
		// 5: DVB-S2
		if(inputSource == 5){
			desc.setS2LnbFrequency(srcBean.getS2LnbFrequency());
			desc.setS2SatFrequency(srcBean.getS2SatFrequency());
			desc.setS2SymbolRate(srcBean.getS2SymbolRate());
			desc.setS2LnbVoltage(srcBean.getS2LnbVoltage());
			desc.setS2Lnb22KHz(srcBean.getS2Lnb22KHz());
			desc.setS2DemodulatorMode(srcBean.getS2DemodulatorMode());
			desc.setS2OperationMode(srcBean.getS2OperationMode());
			desc.setS2Pilot(srcBean.getS2Pilot());
			desc.setS2RollOffFactor(srcBean.getS2RollOffFactor());
		}							
	}
	
	private void copyOutputInfo(P4000OutputInfoBean src, P4000OutputInfoBean desc)throws Exception{
		P4000OutputInfoBean srcBean = src;
		desc.setAsiSource(srcBean.getAsiSource());
		desc.setAsiPacketSize(srcBean.getAsiPacketSize());
		desc.setModeSelect(srcBean.getModeSelect());
		// Mode 1 brings the second ASI port settings and mode 2 the embedded audio settings; any
		// other mode copies neither, though modeSelect itself is always copied.
		if(srcBean.getModeSelect() == 1){
			desc.setAsi2Source(srcBean.getAsi2Source());
			desc.setAsi2PacketSize(srcBean.getAsi2PacketSize());
		} else if(srcBean.getModeSelect() == 2){
			desc.setAudioDid(srcBean.getAudioDid());
			desc.setEmbAudios(srcBean.getEmbAudios());
		}
		desc.setDecoderSource(srcBean.getDecoderSource());
		// Wrapped on its own so a failure here only prints a trace, and the video, subtitle, audio
		// and BISS fields below still copy.
		try{
			desc.setDecoderProgramInfo(srcBean.getDecoderProgramInfo());
		}catch(Exception e){
			e.printStackTrace();
		}
		
		desc.setVideoMode(srcBean.getVideoMode());
		desc.setVideoScreen(srcBean.getVideoScreen());
		desc.setDvbSubtitleLang(srcBean.getDvbSubtitleLang());
		desc.setEbuSubtitleLang(srcBean.getEbuSubtitleLang());
		desc.setSubtitlePriority(srcBean.getSubtitlePriority());
		desc.setVideoFailMode(srcBean.getVideoFailMode());
		desc.setAudioLevel(srcBean.getAudioLevel());
		desc.setAudioMode(srcBean.getAudioMode());
		desc.setAudioLang(srcBean.getAudioLang());
		desc.setBissMode(srcBean.getBissMode());
		desc.setCloseCaption(srcBean.getCloseCaption());
	}
	
	
	private void copyFilterInfo(P4000FilterInfoBean src, P4000FilterInfoBean desc)throws Exception{
		desc.setFilterFunctionState(src.getFilterFunctionState());		
		desc.setFilterSource(src.getFilterSource());
		desc.setFilterOutBitRate(src.getFilterOutBitRate());
		
		// As with the CI lists, a null from the file keeps the current filter program data.
		if(src.getFilterPns() != null){
			desc.setFilterPns(src.getFilterPns());
		}	
		
		if(src.getFilterProgramInfos() != null){
			desc.setFilterProgramInfos(src.getFilterProgramInfos());
		}
	}
	
	private void copyMuxInfo(P4000MuxInfoBean src, P4000MuxInfoBean desc)throws Exception{
		desc.setMuxFunctionStatus(src.getMuxFunctionStatus());
		desc.setMuxTsId(src.getMuxTsId());
		desc.setMuxOutBitRate(src.getMuxOutBitRate());
		if(src.getOutProgramInfos() != null){
			desc.setOutProgramInfos(src.getOutProgramInfos());
		}
	}
	
	
	

	/**
	 * Checks the file's device type against the producer's system bean first; a file with a
	 * different type returns -1 with nothing copied. The add-function selection is read from the
	 * producer's filter bean.
	 */
	public int setDataToPanelBean() {
		int devType = producer.getSystemInfoBean().getDeviceType();
		int addFunSelection = producer.getFilterInfoBean().getAddFunctionSelection();
		if(contentBean.getDeviceType() != devType){
			return -1;
		}
		// The first exception in any section skips the remaining sections and gives -2; sections
		// copied before it stay applied.
		try{
			if(contentBean.isEnableBasicInfoBean()){
				copySystemInfo(contentBean.getBasicInfoBean(), producer.getSystemInfoBean());
			}
			if(contentBean.isEnableCIInfoBean()){
				copyCiInfo(contentBean.getCiInfoBean(), producer.getCiOutInfoBean());
			}
			if(contentBean.isEnableIPInfoBean()){
				copyIPInfo(contentBean.getIpInfoBean(), producer.getIpMoreInfoBean());
			}
			if(contentBean.isEnableInputInfoBean()){
				copyInputInfo(contentBean.getInputInfoBean(), producer.getInputInfoBean() );
			}
			if(contentBean.isEnableOutputInfoBean()){
				copyOutputInfo(contentBean.getOutputInfoBean(),producer.getOutputInfoBean());
			}

			// Selection 1 loads only the filter section and 2 only the mux section; any other
			// value loads neither.
			if(addFunSelection == 1){
				if(contentBean.isEnableFilterInfoBean()){
					copyFilterInfo(contentBean.getFilterInfoBean(),producer.getFilterInfoBean());
				}
			}
			
			if(addFunSelection == 2){
				if(contentBean.isEnableMuxInfoBean()){
					copyMuxInfo(contentBean.getMuxInfoBean(),producer.getMuxInfoBean());
				}
			}
		}catch(Exception e){
			e.printStackTrace();
			  return -2;
		}
		return 1;
	}



	/**
	 * Prepares a save by stamping the live device type and the add-function selection (read from
	 * the filter bean), then putting each producer section bean into the content bean. The enable
	 * flags are left as they are.
	 */
	public void setDataToContentBean() {
		int devType = producer.getSystemInfoBean().getDeviceType();
		int funSelection = producer.getFilterInfoBean().getAddFunctionSelection();
		contentBean.setDeviceType(devType);
		contentBean.setAddFunctionSelection(funSelection);
		contentBean.setBasicInfoBean(producer.getSystemInfoBean());
		contentBean.setCiInfoBean(producer.getCiOutInfoBean());
		contentBean.setIpInfoBean(producer.getIpMoreInfoBean());
		contentBean.setMuxInfoBean(producer.getMuxInfoBean());
		contentBean.setFilterInfoBean(producer.getFilterInfoBean());
		contentBean.setInputInfoBean(producer.getInputInfoBean());
		contentBean.setOutputInfoBean(producer.getOutputInfoBean());
	}



	/**
	 * Becomes the label handed to the option pane on the next openFile.
	 */
	public void setPanelLable(String panelLable) {
		this.panelLable = panelLable;
	}


	
	
}
