/*
 * Registers a V3000 producer's transcoder and system beans for saving, marks both as selectable by
 * name, and on restore copies each selected saved bean's values into the producer's current beans.
 * Every producer argument is cast to V3000ContentBeanProducer, so any other producer type throws
 * ClassCastException.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ConverterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000TranscoderInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

import java.util.Vector;

public class BackupMgr43000V extends XMLTools {
	
	/**
	 * Key shared by initSelection, toCopy and the saveBeans lookup in copyData, so all three uses
	 * must stay spelled alike.
	 */
	public String SYSTEM_BEAN = "V3000SystemInfoBean";
	public String TRANSCODERINFO_BEAN = "V3000TranscoderInfoBean";
	
	private static BackupMgr43000V instance;
	
	public static BackupMgr43000V getInstance(){
        	if(instance==null){
        		return new BackupMgr43000V();
        	}
        	return instance;
        }
	
	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {
		V3000ContentBeanProducer p = (V3000ContentBeanProducer) producer;
		
		putBean(p.getTranscoderInfoBean());
		putBean(p.getSystemInfoBean());
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		initSelection(TRANSCODERINFO_BEAN);
		initSelection(SYSTEM_BEAN);
	}
	@Override
	protected void copyData(AgentCntBeanProducerIF agentProducer) {
		
		V3000ContentBeanProducer producer=
			(V3000ContentBeanProducer) agentProducer;
		
		V3000TranscoderInfoBean transcoderTarget = producer.getTranscoderInfoBean();
		V3000SystemInfoBean systemTarget = producer.getSystemInfoBean();
		
		// Each bean is restored only if toCopy reports it selected, so restoring one leaves the
		// other untouched.
		if(toCopy(TRANSCODERINFO_BEAN)){
			copyTranscoderInfoBean((V3000TranscoderInfoBean) saveBeans.get(TRANSCODERINFO_BEAN),transcoderTarget);
		}
		if(toCopy(SYSTEM_BEAN)){
			copySystemBean((V3000SystemInfoBean) saveBeans.get(SYSTEM_BEAN),systemTarget);
		}
		
	}
	
	/**
	 * Converters are matched by ID, comparing every target against every source; a target
	 * converter with no matching source ID keeps its values, and source converters with no target
	 * are ignored. Only input, output and H264 settings are copied, so other converter fields stay
	 * as they were.
	 */
	private void copyTranscoderInfoBean(V3000TranscoderInfoBean source,V3000TranscoderInfoBean target){
		Vector<V3000ConverterInfo> sConverterInfos = source.getConverterInfos();
		Vector<V3000ConverterInfo> tConverterInfos = target.getConverterInfos();
		for (V3000ConverterInfo tconverter : tConverterInfos) {
			for (V3000ConverterInfo sconverter : sConverterInfos) {
				if (tconverter.getConverterId() == sconverter.getConverterId()) {
					tconverter.setInputInfo(sconverter.getInputInfo());
					tconverter.setOutputInfo(sconverter.getOutputInfo());
					tconverter.setH264SettingInfo(sconverter.getH264SettingInfo());
				}
			}
		}
		
		target.setConverterInfos(tConverterInfos);
	}
	
	/**
	 * Only the unit name and the device and stream addressing are copied; other system fields on
	 * the target are left alone.
	 */
	private void copySystemBean(V3000SystemInfoBean source,V3000SystemInfoBean target){
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setStreamIp(source.getStreamIp());
		target.setStreamSubnetMask(source.getStreamSubnetMask());
		target.setStreamGateway(source.getStreamGateway());
	}
}
