/*
 * Saves and restores the settings of a 4001P device by working on the eight beans of a
 * P4001ContentBeanProducer through the inherited XMLTools members. addBean hands each live bean to
 * putBean. initSelection passes the group keys to the inherited initSelection, adding the filter
 * key only when the filter function selection is 1, and the mux and NIT actual section keys only
 * when the mux function selection is 2. copyData then copies each group for which toCopy holds
 * from its saved bean in saveBeans into the producer's live bean, and ends with updateReference.
 * Every method casts its argument to P4001ContentBeanProducer, so any other producer type fails
 * with ClassCastException.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001DecoderOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4P4001 extends XMLTools{

	/**
	 * Keys for the bean groups, used with initSelection and toCopy and to look a saved bean up in
	 * saveBeans; each equals the simple name of the bean class it keys.
	 */
	private String inputInfos = "P4001InputInfoBean";
	private String ciOutputInfos = "P4001CiOutputInfoBean";
	private String outputInfos = "P4001OutputInfoBean";
	private String decoderOutputInfos = "P4001DecoderOutInfoBean";
	private String ipInfos = "P4001IpInfoBean";
	private String filterInfos = "P4001FilterInfoBean";
	private String muxInfos = "P4001MuxInfoBean";
	private String systemInfos = "P4001SystemInfoBean";
	
	
	/**
	 * Single shared instance, created lazily by getInstance; the private constructor keeps other
	 * code from creating more.
	 */
	private static BackupMgr4P4001 backupMgr4P4001;
	
	private BackupMgr4P4001(){
		
	}
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public synchronized static BackupMgr4P4001 getInstance(){
		if(backupMgr4P4001 == null){
			backupMgr4P4001 = new BackupMgr4P4001();
		}
		
		return backupMgr4P4001;
	}
	
	protected void addBean(AgentCntBeanProducerIF producerIF){
		P4001ContentBeanProducer producer = (P4001ContentBeanProducer)producerIF;
		putBean(producer.getSystemInfoBean());
		putBean(producer.getInputInfoBean());
		putBean(producer.getCiOutputInfoBean());
		putBean(producer.getOutputInfoBean());
		putBean(producer.getDecoderOutInfoBean());
		putBean(producer.getIpInfoBean());
		putBean(producer.getFilterInfoBean());
		putBean(producer.getMuxInfoBean());
	}

	/**
	 * The filter and mux groups depend on the function selection held by the producer's live beans
	 * at the time of the call.
	 */
	protected void initSelection(AgentCntBeanProducerIF producerIF){
		initSelection(systemInfos);
		
		initSelection(inputInfos);
		initSelection(ciOutputInfos);
		initSelection(outputInfos);
		initSelection(decoderOutputInfos);
		initSelection(ipInfos);
		P4001ContentBeanProducer producer = (P4001ContentBeanProducer)producerIF;
		
		P4001FilterInfoBean filterTarget = producer.getFilterInfoBean();
		if(filterTarget.getFunctionSelection() == 1){
			initSelection(filterInfos);
		}
		P4001MuxInfoBean muxTarget = producer.getMuxInfoBean();
		// Mux selection 2 adds both the mux key and the inherited NIT actual section key, so both
		// are passed to initSelection together.
		if(muxTarget.getFunctionSelection() == 2){
			initSelection(muxInfos);
			initSelection(loadNITActualSectionInfos);
		}
	}
	
	/**
	 * Each group is checked and copied on its own, so a restore can cover any subset of groups;
	 * the casts expect saveBeans to hold a bean of the matching class under each key.
	 */
	protected void copyData(AgentCntBeanProducerIF producerIF){
		P4001ContentBeanProducer producer = (P4001ContentBeanProducer)producerIF;

		if(toCopy(inputInfos)){
			P4001InputInfoBean source = (P4001InputInfoBean)saveBeans.get(inputInfos);
			P4001InputInfoBean target = producer.getInputInfoBean();
			copyInputBean(source, target);
		}

		if(toCopy(ciOutputInfos)){
			P4001CiOutputInfoBean source = (P4001CiOutputInfoBean)saveBeans.get(ciOutputInfos);
			P4001CiOutputInfoBean target = producer.getCiOutputInfoBean();
			copyCiOutputBean(source, target);
		}
		
		if(toCopy(outputInfos)){
			P4001OutputInfoBean source = (P4001OutputInfoBean)saveBeans.get(outputInfos);
			P4001OutputInfoBean target = producer.getOutputInfoBean();
			copyOutputBean(source, target);
		}

		if(toCopy(decoderOutputInfos)){
			P4001DecoderOutInfoBean source = (P4001DecoderOutInfoBean)saveBeans.get(decoderOutputInfos);
			P4001DecoderOutInfoBean target = producer.getDecoderOutInfoBean();
			copyDecoderOutBean(source, target);
		}

		if(toCopy(ipInfos)){
			P4001IpInfoBean source = (P4001IpInfoBean)saveBeans.get(ipInfos);
			P4001IpInfoBean target =  producer.getIpInfoBean();
			copyIPBean(source, target);
		}
		
		if(toCopy(filterInfos)){
			P4001FilterInfoBean source = (P4001FilterInfoBean)saveBeans.get(filterInfos);
			P4001FilterInfoBean target = producer.getFilterInfoBean();
			copyFilterBean(source, target);
		}
		
		if(toCopy(muxInfos)){
			P4001MuxInfoBean source = (P4001MuxInfoBean)saveBeans.get(muxInfos);
			P4001MuxInfoBean target = producer.getMuxInfoBean();
			copyMuxBean(source, target);
		}
		
		// The NIT actual table is held inside the mux bean, so this reads the saved mux bean
		// rather than a separate entry, then calls setNITActualInfo2SiOut on the producer.
		if(toCopy(loadNITActualSectionInfos)){
			P4001MuxInfoBean source = (P4001MuxInfoBean)saveBeans.get(muxInfos);
			P4001MuxInfoBean target = producer.getMuxInfoBean();
			copyNITActualTableInfo(source, target);
			producer.setNITActualInfo2SiOut();
		}
		
		// System settings are copied after all the other groups.
		if(toCopy(systemInfos)){
			P4001SystemInfoBean source = (P4001SystemInfoBean)saveBeans.get(systemInfos);
			P4001SystemInfoBean target = producer.getSystemInfoBean();
			
			copySystemBean(source, target);
		}
		
		// Runs whether or not any group was copied.
		producer.updateReference();
	}
	
	
	private void copyInputBean(P4001InputInfoBean source, P4001InputInfoBean target){
		target.setTunerInputInfos(source.getTunerInputInfos());
		target.setInputType(source.getInputType());
	}

	
	private void copyCiOutputBean(P4001CiOutputInfoBean source, P4001CiOutputInfoBean target){
		target.setCiOutputInfos(source.getCiOutputInfos());
	}
	
	private void copyOutputBean(P4001OutputInfoBean source, P4001OutputInfoBean target){
		target.setAsiOutInfos(source.getAsiOutInfos());
		target.setSdiOutInfos(source.getSdiOutInfos());
		target.setModeSelect(source.getModeSelect());
		target.setInputType(source.getInputType());
		target.setExternalBoardType(source.getExternalBoardType());
		target.setFunctionSelection(source.getFunctionSelection());
		// A null DS3 list in the saved bean leaves the target's current DS3 settings in place
		// instead of clearing them.
		if(source.getDs3OutputInfos() != null){
			target.setDs3OutputInfos(source.getDs3OutputInfos());
		}
	}
	
	private void copyDecoderOutBean(P4001DecoderOutInfoBean source, P4001DecoderOutInfoBean target){
		
		target.setDecoderProgramInfos(source.getDecoderProgramInfos());
		target.setVideoOutInfos(source.getVideoOutInfos());
		target.setAudioOutInfos(source.getAudioOutInfos());
		target.setBissInfos(source.getBissInfos());
	}
	
	private void copyIPBean(P4001IpInfoBean source, P4001IpInfoBean target){
		
		// Function selection and input type are copied whatever the board types are; only the IP
		// lists below depend on them.
		int tarBoardType = target.getExternalBoardType();
		int srcBoardType = source.getExternalBoardType();

		
			target.setFunctionSelection(source.getFunctionSelection());
			target.setInputType(source.getInputType());
			
			// IP settings are only copied when both beans have the same external board
			if(srcBoardType == tarBoardType && tarBoardType >= 0){
				// low byte: board kind; bit 16: IP output variant of board kind 5
				int externalBoardTypeFlag = (tarBoardType & 0x000000ff);
				int defineTypeFlag = (tarBoardType & 0x00010000) >> 16;
				// Example: a board type of 0x00010005 gives kind 5 with the flag set, so IP output
				// settings are copied, while 0x00000005 copies nothing. Kind 1 copies IP output,
				// kind 2 copies IP input, and any other kind copies nothing. A negative type skips
				// the whole block.
				switch(externalBoardTypeFlag){
				case 1:
					target.setIpOutInfos(source.getIpOutInfos());
					break;
				case 2:
					target.setIpInInfo(source.getIpInInfo());
					break;
				case 5:
					if(defineTypeFlag == 1){
						target.setIpOutInfos(source.getIpOutInfos());
					}
					break;
				}
			}
	}
	
	private void copyFilterBean(P4001FilterInfoBean source, P4001FilterInfoBean target){
		target.setExternalBoardType(source.getExternalBoardType());
		target.setFunctionSelection(source.getFunctionSelection());
		target.setFilterOutInfos(source.getFilterOutInfos());
	}
	
	/**
	 * Leaves the NIT actual table untouched; that table is restored only through
	 * copyNITActualTableInfo.
	 */
	private void copyMuxBean(P4001MuxInfoBean source, P4001MuxInfoBean target){
		
		target.setFunctionSelection(source.getFunctionSelection());
		target.setExternalBoardType(source.getExternalBoardType());
		target.setInProgramInfos(source.getInProgramInfos());
		target.setMuxOutInfos(source.getMuxOutInfos());
	}
	
	private void copyNITActualTableInfo(P4001MuxInfoBean source, P4001MuxInfoBean target){
		target.setNitActualTable(source.getNitActualTable());
	}
	
	/**
	 * Restores the unit name and the network addresses: gateway, device IP, subnet mask and trap
	 * IP.
	 */
	private void copySystemBean(P4001SystemInfoBean source, P4001SystemInfoBean target){
		target.setUnitName(source.getUnitName());
		target.setGateway(source.getGateway());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setTrapIp(source.getTrapIp());
	}
}
