/*
 * Moves the panel configuration between XML files and the producer's live beans, using one shared
 * contentBean as the go-between. On load, a new Agent4000PFileConnector fills contentBean from the
 * file, and setDataToPanelBean then checks the device type and copies each enabled section into
 * the producer's beans. On save, setDataToContentBean first points contentBean's sections at the
 * producer's beans, and then a new connector writes them out. Each open or save builds a fresh
 * connector bound to the same contentBean. Results are 1 for success, 0 for a cancelled load, -1
 * for a device type mismatch, -2 for a failed copy and -3 for a failed save.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.ProgramListBean;

import java.io.File;
import java.util.Vector;

/**
 * 对于网管的文件操作的管理类
 */
public class Agent4000PFileProcessMgr implements FileManangerInterface {
	/** 读写文件connector类 */
	private Agent4000PFileConnector fileConnector;
	
	/** panel内容的类 */
	private Agent4000PContentBean contentBean;
	
	/** panel的lable */
	private String panelLable;
	
	/** load options */
	private Agent4000PLoadOptionPane optionPane;
	
	/** content produce*/
	private AgentPContentBeanProducer producer;
	
	/**
	 * The producer must be non-null here, because initContentBean reads it straight away.
	 */
	public Agent4000PFileProcessMgr(String panelLable, AgentPContentBeanProducer producer) {
		super();
		this.panelLable = panelLable;
		this.producer = producer;
		initContentBean();
	}

	/**
	 * 初始化content bean
	 */
	private void initContentBean() {
		contentBean = new Agent4000PContentBean();
		// Seeds the selection from the producer's mux bean; setDataToContentBean later overwrites
		// it with the filter bean's value on each save.
		contentBean.setAddFunctionSelection(producer.getMuxInfoBean().getAddFunctionSelection());
	}
	
	/**
	 * @see cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface#openNetFile(java.io.File)
	 */
	public int openNetFile(File file) {
		// A new connector is bound to contentBean on every open, and openFile writes the file's
		// values into that same object.
		fileConnector = new Agent4000PFileConnector(contentBean);
		fileConnector.openFile(file);
		
		/* 网管下发的文件全部是有效的 */
		contentBean.setEnableBasicInfoBean(true);
		// openFile never sets these flags and leaves them as they stand after its option pane;
		// here every flag is forced on. Filter and mux are still gated by the function selection
		// in setDataToPanelBean.
		contentBean.setEnableCIInfoBean(true);
		contentBean.setEnableFilterInfoBean(true);
		contentBean.setEnableInputInfoBean(true);
		contentBean.setEnableIPInfoBean(true);
		contentBean.setEnableMuxInfoBean(true);
		contentBean.setEnableOutputInfoBean(true);
		
		// Passes on setDataToPanelBean's result unchanged: 1, -1 or -2.
		return setDataToPanelBean();
	}
	
	/**
	 * @see cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface#openFile(java.io.File)
	 */
	public int openFile(File file) {
		// The pane is built around the shared contentBean and the current panel label; a returned
		// label of "cancel" ends the load with 0 before the file is read.
		optionPane = new Agent4000PLoadOptionPane(AgentsMgrUIFrame2.mainFrame, contentBean, panelLable);
		
		// get optional content
		if (optionPane.getPanelLable().equals("cancel")) return 0;
		
		// Reached only when the pane was not cancelled, so a cancelled load leaves contentBean's
		// file data as it was.
		fileConnector = new Agent4000PFileConnector(contentBean);
		fileConnector.openFile(file);

		// The enable flags used by setDataToPanelBean are whatever the option pane left on
		// contentBean.
		return setDataToPanelBean();
	}
	
	/**
	 * @see cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface#saveFile(java.io.File)
	 */
	public int saveFile(File file) {
		try {
			// Must run before the connector is built, so the connector writes the producer's
			// current beans and not stale loaded data.
			setDataToContentBean();
			
			// 生成xml文件
			fileConnector = new Agent4000PFileConnector(contentBean);
			fileConnector.saveFile(file);
			// 1 means the XML was written; any exception from copying or writing falls through to
			// -3.
			return 1;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return -3;
	}
	
	/**
	 * @see cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface#saveNetFile(java.io.File)
	 */
	public int saveNetFile(File file) {
		// A network save takes the same path as a local save, with no option pane and no flag
		// changes.
		return saveFile(file);
	}
	
	/**
	 * @see cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface#getContentBean()
	 */
	public Agent4000PContentBean getContentBean() {
		// After any save this bean's sections are the producer's own bean objects, so edits in
		// either one show in both.
		return contentBean;
	}
	
	/**
	 * 基本信息区域
	 * @param source
	 * @param target
	 * @throws Exception 
	 */
	private void copySystemInfo(P4000SystemInfoBean source, 
			P4000SystemInfoBean target) throws Exception {
		// Only these five fields are copied; the device type is left as it is, since
		// setDataToPanelBean has already required it to match.
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}
	
	/**
	 * CI区域
	 * @param source
	 * @param target
	 * @throws Exception 
	 */
	private void copyCiInfo(P4000CiOutputInfoBean source, 
			P4000CiOutputInfoBean target) throws Exception {
		/*加密源设置*/
		target.setCiSource(source.getCiSource());
		/*加密CI槽1中的PNS信息*/
		if(source.getSlot1Pns()!=null){
			// The null checks in this method keep the target's current slot and program data when
			// the loaded source has none.
			target.setSlot1Pns(source.getSlot1Pns());
		}
		/*加密CI槽2中的PNS信息*/
		if(source.getSlot2Pns()!=null){
			target.setSlot2Pns(source.getSlot2Pns());
		}
		/*当前CI节目信息*/
		if(source.getCiProgramInfos()!=null){
			target.setCiProgramInfos(source.getCiProgramInfos());
		}
	}
	
	/**
	 * IP区域
	 * 按目标对象的外接板类型决定复制的字段
	 * @param source
	 * @param target
	 * @throws Exception 
	 */
	private void copyIPInfo(P4000IpMoreInfoBean source, P4000IpMoreInfoBean target) throws Exception {
		// Which fields are copied depends on the target's board type, not the source's. A target
		// of type 1 takes the nine output fields, type 2 takes the eight receive fields, and any
		// other type takes neither group. In every case, the IPTV and DVB selections are still
		// copied when they are present.
		int externalBoardType = target.getExternalBoardType();
		if(externalBoardType == 1){
			/*IP 输出源设置*/
			target.setOutIpSource(source.getOutIpSource());
			/*插入IP地址*/
			target.setOutStreamIp(source.getOutStreamIp());
			/*TPPU*/
			target.setOutTppu(source.getOutTppu());
			/*插入子网掩码*/
			target.setOutStreamNetmask(source.getOutStreamNetmask());
			/*协议类型*/
			target.setOutProtocol(source.getOutProtocol());
			/*插入网关*/
			target.setOutStreamGateway(source.getOutStreamGateway());
			/*IP TTL*/
			target.setOutTtl(source.getOutTtl());
			/*IP TOS*/
			target.setOutTos(source.getOutTos());
			/*输出模式*/
			target.setOutIpMode(source.getOutIpMode());
		}
		if(externalBoardType == 2){
			/*接收插入IP*/
			target.setInStreamIp(source.getInStreamIp());
			/*接收插入子网掩码*/
			target.setInStreamNetmask(source.getInStreamNetmask());
			/*接收插入网关*/
			target.setInStreamGateway(source.getInStreamGateway());
			/*组播IP*/
			target.setInMulticastIp(source.getInMulticastIp());
			/*组播端口*/
			target.setInMulticastUp(source.getInMulticastUp());
			/*协议类型*/
			target.setInProtocol(source.getInProtocol());
			/*输出平滑*/
			target.setInOutputSmoothing(source.getInOutputSmoothing());
			/*输出码率*/
			target.setInTsBitRate(source.getInTsBitRate());
		}
		/*IPTV选中项目*/
		if(source.getIpOutIptvInfo()!=null){
			target.setIpOutIptvInfo(source.getIpOutIptvInfo());
		}
		/*DVB当前设定项目*/
		if(source.getIpOutDvbInfo()!=null){
			target.setIpOutDvbInfo(source.getIpOutDvbInfo());
		}
	}
	
	/**
	 * input区域
	 * @param source
	 * @param target
	 * @throws Exception 
	 */
	private void copyInputInfo(P4000InputInfoBean source, 
			P4000InputInfoBean target) throws Exception {
		// The source's input type picks the group of fields. Types 1, 2, 3 and 5 each have a
		// group; any other value copies nothing. The input type itself is not written to the
		// target.
		int inputType = source.getInputType();
		if(inputType == 1){
			/*LNB频率*/
			target.setSLnbFrequency(source.getSLnbFrequency());
			/*输出中频*/
			target.setSSatFrequency(source.getSSatFrequency());
			/*符号率*/
			target.setSSymbolRate(source.getSSymbolRate());
			/*LNB电压*/
			target.setSLnbVoltage(source.getSLnbVoltage());
			/*LNB 22KHz*/
			target.setSLnb22KHz(source.getSLnb22KHz());
			/*DiSEqC开关*/
			target.setSDisEqc(source.getSDisEqc());
		}	
		if(inputType == 2){
			/*调制方式*/
			target.setCConstellation(source.getCConstellation());
			/*射频频率*/
			target.setCCableFrequency(source.getCCableFrequency());
			/*符号率*/
			target.setCCableSymbolRate(source.getCCableSymbolRate());
		}
		if(inputType == 3){
			/*地面频率*/
			target.setTTerFrequency(source.getTTerFrequency());
			/*频率带宽*/
			target.setTBandWidth(source.getTBandWidth());
		}
		if(inputType == 5){
			/*LNB频率*/
			target.setS2LnbFrequency(source.getS2LnbFrequency());
			/*输出中频*/
			target.setS2SatFrequency(source.getS2SatFrequency());
			/*符号率*/
			target.setS2SymbolRate(source.getS2SymbolRate());
			/*LNB电压*/
			target.setS2LnbVoltage(source.getS2LnbVoltage());
			/*LNB 22KHz*/
			target.setS2Lnb22KHz(source.getS2Lnb22KHz());
			/*解调模式*/
			target.setS2DemodulatorMode(source.getS2DemodulatorMode());
			/*操作模式*/
			target.setS2OperationMode(source.getS2OperationMode());
			/*Pilot信号*/
			target.setS2Pilot(source.getS2Pilot());
			/*Roll Off因子*/
			target.setS2RollOffFactor(source.getS2RollOffFactor());
		}
	}
	
	/**
	 * output区域
	 * @param source
	 * @param target
	 * @throws Exception 
	 */
	private void copyOutputInfo(P4000OutputInfoBean source, 
			P4000OutputInfoBean target) throws Exception {
		/*ASI1 输出源*/
		target.setAsiSource(source.getAsiSource());
		/*ASI1 包尺寸*/
		target.setAsiPacketSize(source.getAsiPacketSize());
		/*模式选择*/
		target.setModeSelect(source.getModeSelect());
		/*模式为1时复制ASI2设置,为2时复制音频设置*/
		if(source.getModeSelect()==1){
			/*ASI2 输出源*/
			target.setAsi2Source(source.getAsi2Source());
			/* ASI2包尺寸 */
			target.setAsi2PacketSize(source.getAsi2PacketSize());
		}else if(source.getModeSelect()==2){
			/*Audio DID */
			target.setAudioDid(source.getAudioDid());
			/*Embedded Audios */
			target.setEmbAudios(source.getEmbAudios());
		}
		/*解码源*/
		target.setDecoderSource(source.getDecoderSource());
		/*解码设置当前设定项目*/
		try{
			// This has its own try, so a failure here is only logged and the remaining output
			// fields are still copied, instead of the whole load returning -2.
			target.setDecoderProgramInfo(source.getDecoderProgramInfo());
		}catch(Exception e){
			e.printStackTrace();
		}
		/*视频模式*/
		target.setVideoMode(source.getVideoMode());
		/*视频屏幕*/
		target.setVideoScreen(source.getVideoScreen());
		/*限定DVB字幕通道语言指示*/
		target.setDvbSubtitleLang(source.getDvbSubtitleLang());
		/*限定EBU字幕组件语言指示*/
		target.setEbuSubtitleLang(source.getEbuSubtitleLang());
		/*字幕优先语言设置*/
		target.setSubtitlePriority(source.getSubtitlePriority());
		/*视频失效模式*/
		target.setVideoFailMode(source.getVideoFailMode());
		/*音频电平*/
		target.setAudioLevel(source.getAudioLevel());
		/*音频模式*/
		target.setAudioMode(source.getAudioMode());
		/*音频语言设置*/
		target.setAudioLang(source.getAudioLang());
		/*BISS模式*/
		target.setBissMode(source.getBissMode());
		/*CC模式*/
		target.setCloseCaption(source.getCloseCaption());
	}
	
	/**
	 * filter区域
	 * @param source
	 * @param target
	 * @throws Exception 
	 */
	private void copyFilterInfo(P4000FilterInfoBean source, 
			P4000FilterInfoBean target) throws Exception {
		/*过滤功能状态*/
		target.setFilterFunctionState(source.getFilterFunctionState());
		/*过滤源*/
		target.setFilterSource(source.getFilterSource());
		/*过滤输出码率*/
		target.setFilterOutBitRate(source.getFilterOutBitRate());
		/*过滤功能PNS选中的数据*/
		if(source.getFilterPns()!=null){
			target.setFilterPns(source.getFilterPns());
		}
		/*过滤功能PNS当前输出节目表*/
		if(source.getFilterProgramInfos()!=null){
			target.setFilterProgramInfos(source.getFilterProgramInfos());
		}
	}
	
	/**
	 * Mux区域
	 * @param source
	 * @param target
	 * @throws Exception 
	 */
	private void copyMuxInfo(P4000MuxInfoBean source, 
			P4000MuxInfoBean target) throws Exception {
		/*复用功能状态*/
		target.setMuxFunctionStatus(source.getMuxFunctionStatus());
		/*目的Ts ID 即output stream*/
		target.setMuxTsId(source.getMuxTsId());
		/*复用输出码率*/
		target.setMuxOutBitRate(source.getMuxOutBitRate());
		/*节目表*/
		if(source.getOutProgramInfos()!=null){
			// The same list is also handed to the program chooser and to the producer, so every
			// panel that shows output programs sees the loaded table.
			target.setOutProgramInfos(source.getOutProgramInfos());
			/*为各个panel对象取得这个content的数据*/
			target.getProgramChoose().setOutProgramInfos(source.getOutProgramInfos());
			target.getProducer().setOutProgramInfos(source.getOutProgramInfos());
		}else {
			// When the file has no program table, one empty Vector replaces the list in all three
			// places, so none of them keeps programs from the earlier configuration.
			Vector<ProgramListBean> temp = new Vector<ProgramListBean>();
			target.setOutProgramInfos(temp);
			/*为各个panel对象取得这个content的数据*/
			target.getProgramChoose().setOutProgramInfos(temp);
			target.getProducer().setOutProgramInfos(temp);
		}
	}
	
	/**
	 * 将xml文件中的数据设置到panel bean中,以供界面初始化
	 */
	public int setDataToPanelBean() {
		// Compared with the device type that the connector read into contentBean. For example, a
		// file of type 3 loaded into a type 4 producer returns -1 before anything is copied.
		int devType = producer.getSystemInfoBean().getDeviceType();

		// Taken from the producer's filter bean, not from the file. A value of 1 copies only the
		// filter section, 2 copies only the mux section, and any other value copies neither.
		int addFunSelection = producer.getFilterInfoBean().getAddFunctionSelection();
		
		/* 条件判断 */
		if (contentBean.getDeviceType() != devType) return -1;
		
		// Sections are copied in order: system, CI, IP, input, output, filter, mux. An exception
		// stops the remaining steps and returns -2, while the sections already copied stay in the
		// producer.
		try {
			boolean enable;
			
			// 基本信息
			enable = contentBean.isEnableBasicInfoBean();
			if (enable) 
				copySystemInfo(contentBean.getBasicInfoBean(), producer
					.getSystemInfoBean());
			
			// CI输出
			enable = contentBean.isEnableCIInfoBean();
			if (enable) 
				copyCiInfo(contentBean.getCiInfoBean(),
						producer.getCiOutInfoBean());
			
			// IP 
			enable = contentBean.isEnableIPInfoBean();
			if (enable)
				copyIPInfo(contentBean.getIpInfoBean(),
						producer.getIpMoreInfoBean());
			
			// Input 
			enable = contentBean.isEnableInputInfoBean();
			if (enable) 
				copyInputInfo(contentBean.getInputInfoBean(),
						producer.getInputInfoBean());
			
			// Output
			enable = contentBean.isEnableOutputInfoBean();
			if (enable) 
				copyOutputInfo(contentBean.getOutputInfoBean(),
						producer.getOutputInfoBean());
			
			// Filter
			enable = contentBean.isEnableFilterInfoBean();
			if (addFunSelection == 1 && enable)
				copyFilterInfo(contentBean.getFilterInfoBean(),
						producer.getFilterInfoBean());
			
			// Mux
			enable = contentBean.isEnableMuxInfoBean();
			if(addFunSelection == 2 && enable)
			copyMuxInfo(
					contentBean.getMuxInfoBean(),producer.getMuxInfoBean());
		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}
		return 1;
	}

	/**
	 * 将界面中的数据设置到ContentBean中
	 */
	public void setDataToContentBean() {
		// The device type and function selection are read from the producer's system and filter
		// beans, so the saved file records the state that setDataToPanelBean will later check.
		int devType = producer.getSystemInfoBean().getDeviceType();
		int funSelection = producer.getFilterInfoBean().getAddFunctionSelection();
		
		/* 执行赋值操作 */
		contentBean.setDeviceType(devType);
		contentBean.setAddFunctionSelection(funSelection);
		// These setters make contentBean share the producer's bean objects rather than hold
		// separate values.
		contentBean.setBasicInfoBean(producer.getSystemInfoBean());
		contentBean.setCiInfoBean(producer.getCiOutInfoBean());
		contentBean.setIpInfoBean(producer.getIpMoreInfoBean());
		contentBean.setMuxInfoBean(producer.getMuxInfoBean());
		contentBean.setFilterInfoBean(producer.getFilterInfoBean());
		contentBean.setInputInfoBean(producer.getInputInfoBean());
		contentBean.setOutputInfoBean(producer.getOutputInfoBean());
	}

	/**
	 * @param panelLable the panelLable to set
	 */
	public void setPanelLable(String panelLable) {
		// The new label takes effect the next time openFile builds its option pane.
		this.panelLable = panelLable;
	}

}
