/*
 * Restores a saved P5000 configuration onto the beans of a live content producer. addBean
 * registers the producer's current beans, initSelection registers the items a user can pick, and
 * copyData copies each picked saved bean into the matching current bean. Saved beans are read from
 * the inherited saveBeans map by the string keys below. The copy helpers compare device type,
 * input type or external board type, so a section is replaced only where the saved and live
 * hardware agree. Mux info and the NIT option take part only when the mux bean's function
 * selection is 1.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000BissInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000DecoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * 备份管理器，核心在替换
 */
public class BackupMgr4P5000 extends XMLTools{
	/**
	 * copyData looks up saved beans in saveBeans by these strings, so they must match the keys the
	 * beans were stored under.
	 */
	private String systemInfo = "P5000SystemInfoBean";
	private String outputInfo = "P5000OutputInfoBean";
	private String muxInfo = "P5000MuxInfoBean";
	private String ipInfo = "P5000IpInfoBean";
	private String inputInfo = "P5000InputInfoBean";
	private String ciInfo = "P5000CiOutputInfoBean";
	private String bissInfo = "P5000BissInfoBean";
	private String decoderInfo = "P5000DecoderInfoBean";
	
	private static BackupMgr4P5000 instance;
	
	private BackupMgr4P5000(){}
	
	/**
	 * The single instance is created on the first call and then reused.
	 */
	public static BackupMgr4P5000 getInstance(){
		if(instance == null){
			instance = new BackupMgr4P5000();
		}
		return instance;
	}

	protected void addBean(AgentCntBeanProducerIF producer){
		P5000ContentBeanProducer p = (P5000ContentBeanProducer)producer;
		putBean(p.getSystemInfoBean());
		putBean(p.getCiOutputInfoBean());
		putBean(p.getInputInfoBean());
		putBean(p.getIpInfoBean());
		putBean(p.getOutputInfoBean());
		putBean(p.getBissInfoBean());
		putBean(p.getDecoderInfoBean());
		P5000MuxInfoBean muxInfoBean = p.getMuxInfoBean();
		// When function selection is anything but 1, the mux bean is left out, so it cannot be
		// restored.
		if(muxInfoBean.getFunctionSelection() == 1){
			putBean(muxInfoBean);
		}
	}
	
	protected void initSelection(AgentCntBeanProducerIF producer){
		initSelection(systemInfo);
		initSelection(outputInfo);
		initSelection(ipInfo);
		initSelection(inputInfo);
		initSelection(ciInfo);
		initSelection(bissInfo);
		initSelection(decoderInfo);
		// The card name keys are inherited; copyCiOutputInfoBean reads their show flags from
		// loadBeans.
		initSelection(CI_CARD_NAME1);
		initSelection(CI_CARD_NAME2);
		
		P5000ContentBeanProducer p = (P5000ContentBeanProducer)producer;
		P5000MuxInfoBean muxInfoBean = p.getMuxInfoBean();
		// LOAD_NIT is offered only together with mux info, since copyData takes the NIT table from
		// the saved mux bean.
		if(muxInfoBean.getFunctionSelection() == 1){
			initSelection(muxInfo);
			initSelection(LOAD_NIT);
		}
	}
	
	protected void copyData(AgentCntBeanProducerIF producer){
		P5000ContentBeanProducer p = (P5000ContentBeanProducer)producer;
		if(toCopy(systemInfo)){
			copySystemBean((P5000SystemInfoBean)saveBeans.get(systemInfo), 
					p.getSystemInfoBean());
		}
		if(toCopy(outputInfo)){
			copyOutputBean((P5000OutputInfoBean)saveBeans.get(outputInfo),
					p.getOutputInfoBean());
		}
		if(toCopy(muxInfo)){
			copyMuxInfoBean((P5000MuxInfoBean)saveBeans.get(muxInfo),
					p.getMuxInfoBean());
			// After the mux outputs are replaced, the producer is asked to update its references
			// so that dependent data follows them.
			p.updateReference();
		}
		
		// The NIT copy reads the saved bean under the muxInfo key, so it relies on that saved mux
		// entry.
		if(toCopy(LOAD_NIT)){
			copyNITInfo((P5000MuxInfoBean)saveBeans.get(muxInfo),
					p.getMuxInfoBean());
			p.updateNITInfo2SiOut();
		}
		
		if(toCopy(ipInfo)){
			copyIpInfoBean((P5000IpInfoBean)saveBeans.get(ipInfo),
					p.getIpInfoBean());
			// References are reset after the IP data changes, in the same way as for mux.
			p.setReference4Ip();
		}
		
		if(toCopy(ciInfo)){
			copyCiOutputInfoBean((P5000CiOutputInfoBean)saveBeans.get(ciInfo),
					p.getCiOutputInfoBean());
		}
		if(toCopy(inputInfo)){
			copyInputInfoBean((P5000InputInfoBean)saveBeans.get(inputInfo),
					p.getInputInfoBean());
		}
		if(toCopy(bissInfo)){
			copyBissInfoBean((P5000BissInfoBean)saveBeans.get(bissInfo),
					p.getBissInfoBean());
		}
		if(toCopy(decoderInfo)){
			copyDocoderInfoBean((P5000DecoderInfoBean)saveBeans.get(decoderInfo),
					p.getDecoderInfoBean());
		}
	}
	
	private void copyInputInfoBean(P5000InputInfoBean saveBean, P5000InputInfoBean currentBean){
		int currentInputType = currentBean.getInputType();
		int saveInputType = saveBean.getInputType();
		// Input data is restored only when the saved and live input types are the same. Types 1,
		// 2, 3, 5 and 65541 take tuner infos, 7 takes E3 infos, and any other type copies nothing.
		if(currentInputType == saveInputType){
			switch (currentInputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 65541:
				currentBean.setTunerInputInfos(saveBean.getTunerInputInfos());
				break;
			case 7:
				currentBean.setE3InputInfos(saveBean.getE3InputInfos());
			}
		}
	}
	private void copyCiOutputInfoBean(P5000CiOutputInfoBean saveBean, P5000CiOutputInfoBean currentBean){
		// Only the first CI output entry is read, so the live list needs at least one entry or
		// get(0) throws.
		String name1 = currentBean.getCiOutputInfos().get(0).getSlot1Name();
		String name2 = currentBean.getCiOutputInfos().get(0).getSlot2Name();
		// When a card name item is not shown, a real live slot name is written into the saved bean
		// before the copy. Example: saved "A" and live "B" gives "B" after restore; a live name
		// that is null, empty or "No Module" leaves "A".
		if(!loadBeans.get(CI_CARD_NAME1).isShow()){
			if(name1 != null && !"".equals(name1) && !"No Module".equals(name1)){
				saveBean.getCiOutputInfos().get(0).setSlot1Name(name1);
			}
		}
		if(!loadBeans.get(CI_CARD_NAME2).isShow()){
			if(name2 != null && !"".equals(name2) && !"No Module".equals(name2)){
				saveBean.getCiOutputInfos().get(0).setSlot2Name(name2);
			}
		}
		// The whole CI info list is replaced, together with the board type and mux switch.
		currentBean.setCiOutputInfos(saveBean.getCiOutputInfos());
		currentBean.setExternalBoardType(saveBean.getExternalBoardType());
		currentBean.setMuxSwitch(saveBean.getMuxSwitch());
	}
	private void copyOutputBean(P5000OutputInfoBean saveBean, P5000OutputInfoBean currentBean){
		int deviceType = currentBean.getDeviceType();
		// ASI outputs are copied for every device type, SDI outputs only for 5000, 5002, 5003 and
		// 5004.
		currentBean.setAsiOutInfos(saveBean.getAsiOutInfos());
		switch (deviceType) {
		case 5000:
		case 5002:
		case 5003:
		case 5004:
			currentBean.setSdiOutInfos(saveBean.getSdiOutInfos());
			break;
		}
	}
	private void copyDocoderInfoBean(P5000DecoderInfoBean saveBean, P5000DecoderInfoBean currentBean){
		currentBean.setDecoderProgramInfos(saveBean.getDecoderProgramInfos());
		currentBean.setVideoOutInfos(saveBean.getVideoOutInfos());
		currentBean.setAudioOutInfos(saveBean.getAudioOutInfos());
	}
	private void copyBissInfoBean(P5000BissInfoBean saveBean, P5000BissInfoBean currentBean){
		currentBean.setBissInfos(saveBean.getBissInfos());
	}
	private void copyIpInfoBean(P5000IpInfoBean saveBean, P5000IpInfoBean currentBean){
		int currentExternalType = currentBean.getExternalBoardType();
		int externalType = saveBean.getExternalBoardType();
		// Different board types mean no IP data is copied.
		if(externalType == currentExternalType){
			//外接板类型的低字节决定复制哪部分IP配置
			if((currentExternalType & 0xFF) == 1){
				currentBean.setIpOutInfos(saveBean.getIpOutInfos());
			}else if((currentExternalType & 0xFF) == 2){
				currentBean.setIpInInfo(saveBean.getIpInInfo());
			} else if ((currentExternalType & 0xFF) == 3) {
                currentBean.setGigabitInfo(saveBean.getGigabitInfo());
            }
		}
	}
	private void copyMuxInfoBean(P5000MuxInfoBean saveBean, P5000MuxInfoBean currentBean){
		currentBean.setMuxOutInfos(saveBean.getMuxOutInfos());
	}
	private void copyNITInfo(P5000MuxInfoBean saveBean, P5000MuxInfoBean currentBean){
		currentBean.setNitActualTable(saveBean.getNitActualTable());
	}
	private void copySystemBean(P5000SystemInfoBean saveBean, P5000SystemInfoBean currentBean){
		int deviceType = currentBean.getDeviceType();
		// LCD is copied for 3500, 5000, 5003 and 5004, and mux function for 5000, 5002, 5003 and
		// 5004. So 3500 gets LCD but no mux function, and 5002 gets mux function but no LCD. The
		// name, network and board fields are copied for every type.
		switch (deviceType) {
		case 3500:
		case 5000:
		case 5003:
		case 5004:
			currentBean.setLcd(saveBean.getLcd());
			break;
		}
		currentBean.setUnitName(saveBean.getUnitName());
		currentBean.setSubnetMask(saveBean.getSubnetMask());
		currentBean.setGateway(saveBean.getGateway());
		currentBean.setTrapIp(saveBean.getTrapIp());
		currentBean.setDeviceIp(saveBean.getDeviceIp());
		currentBean.setExternal_board_type(saveBean.getExternal_board_type());
		switch (deviceType) {
		case 5000:
		case 5002:
		case 5003:
		case 5004:
			currentBean.setMux_function(saveBean.getMux_function());
			break;
		}
	}
}
