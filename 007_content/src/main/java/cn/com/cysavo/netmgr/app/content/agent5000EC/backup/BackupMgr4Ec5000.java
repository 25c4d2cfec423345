/*
 * Restores a saved EC5000 configuration into a producer's live content beans, section by section,
 * on top of XMLTools. addBean hands the producer's five beans to putBean, and initSelection
 * registers six selection keys: the five bean names plus "LoadNit". For each key that toCopy
 * accepts, copyData fetches the saved bean from saveBeans under that key and copies chosen fields
 * into the producer's matching bean. Only those fields are restored; every other field in the live
 * beans keeps its current value. One shared instance is created on the first call to getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Ec5000 extends XMLTools{
	
	/**
	 * These names serve both as selection keys and as the keys copyData looks up in saveBeans, so
	 * a saved bean is found only if it was stored under exactly the same string.
	 */
	private String CODER_INFO_BEAN = "EC5000CoderInfoBean";
	private String MUX_INFO_BEAN = "EC5000MuxInfoBean";
	private String IP_INFO_BEAN = "EC5000IpInfoBean";
	private String OUTPUT_INFO_BEAN = "EC5000OutputInfoBean";
	private String SYSTEM_INFO_BEAN = "EC5000SystemInfoBean";
	
	
	private BackupMgr4Ec5000() {
		
	}

	private static BackupMgr4Ec5000 instance;

	public static BackupMgr4Ec5000 getInstance() {
		if(instance == null)
			instance = new BackupMgr4Ec5000();
		return instance;
	}
	
	protected void addBean(AgentCntBeanProducerIF producerIF) {

		// The cast throws ClassCastException if a producer for another device type is passed in.
		EC5000ContentBeanProducer producer = (EC5000ContentBeanProducer)producerIF;
		
		putBean(producer.getSystemInfoBean());
		putBean(producer.getMuxInfoBean());
		putBean(producer.getIpInfoBean());
		putBean(producer.getCoderInfoBean());
		putBean(producer.getOutputInfoBean());

	}
	
	protected void copyData(AgentCntBeanProducerIF producerIF) {
		
		EC5000ContentBeanProducer producer = (EC5000ContentBeanProducer)producerIF;
		
		if (toCopy(SYSTEM_INFO_BEAN)) {
			copySystemBean(
					(EC5000SystemInfoBean) saveBeans.get(SYSTEM_INFO_BEAN),
					producer.getSystemInfoBean());
		}
		
		if (toCopy(MUX_INFO_BEAN)) {
			copyMuxBean(
					(EC5000MuxInfoBean) saveBeans.get(MUX_INFO_BEAN),
					producer.getMuxInfoBean());
			copySDTInfo(
					(EC5000MuxInfoBean) saveBeans.get(MUX_INFO_BEAN),
					producer.getMuxInfoBean());
			// These run only after both the mux fields and the SDT table have been copied, so the
			// producer works from the restored mux data.
			producer.updateReference();
			producer.updateSDTInfo2SiOut();
		}
		
		if (toCopy(IP_INFO_BEAN)){
			copyIpBean(
					(EC5000IpInfoBean) saveBeans.get(IP_INFO_BEAN),
					producer.getIpInfoBean());
		}
		
		if (toCopy(CODER_INFO_BEAN)){
			copyCoderBean(
					(EC5000CoderInfoBean) saveBeans.get(CODER_INFO_BEAN),
					producer.getCoderInfoBean());
		}
		
		// NIT info is stored in the mux bean
		if (toCopy("LoadNit")){
			copyNITInfo(
					(EC5000MuxInfoBean) saveBeans.get(MUX_INFO_BEAN),
					producer.getMuxInfoBean());
			producer.updateNITInfo2SiOut();
		}
		
		if (toCopy(OUTPUT_INFO_BEAN)){
			copyOutputBean(
					(EC5000OutputInfoBean) saveBeans.get(OUTPUT_INFO_BEAN),
					producer.getOutputInfoBean());
		}
	
	}
	
	protected void initSelection(AgentCntBeanProducerIF producer) {
		initSelection(SYSTEM_INFO_BEAN);
		initSelection(MUX_INFO_BEAN);
		initSelection(IP_INFO_BEAN);
		initSelection(CODER_INFO_BEAN);
		initSelection("LoadNit");
		initSelection(OUTPUT_INFO_BEAN);
	}
	
	private void copySystemBean(EC5000SystemInfoBean source, EC5000SystemInfoBean target) {
		target.setUnitName(source.getUnitName());
		target.setGateway(source.getGateway());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setTrapIp(source.getTrapIp());
	}
	
	private void copyMuxBean(EC5000MuxInfoBean source, EC5000MuxInfoBean target) {
		target.setMuxOutInfos(source.getMuxOutInfos());
		target.setExternalBoardType(source.getExternalBoardType());
		target.setWorkMode(source.getWorkMode());
	    target.setTransEncoderInfo(source.getTransEncoderInfo());
	}
	
	private void copySDTInfo(EC5000MuxInfoBean source, EC5000MuxInfoBean target) {
		target.setSdtActualTable(source.getSdtActualTable());
	}
	
	private void copyNITInfo(EC5000MuxInfoBean source, EC5000MuxInfoBean target) {
		target.setNitActualTable(source.getNitActualTable());
	}
	
	private void copyIpBean(EC5000IpInfoBean source, EC5000IpInfoBean target) {
		target.setExternalBoardType(source.getExternalBoardType());
		target.setWorkMode(source.getWorkMode());
		target.setOutChannelSetting(source.getOutChannelSetting());
		
		// board type 2: IP input, 1: IP output
		int boardType = target.getExternalBoardType();
		if(boardType == 2){
			target.setIpInInfo(source.getIpInInfo());
		}
		else if(boardType == 1){
			target.setIpOutInfo(source.getIpOutInfo());
		}	
	}
	
	private void copyCoderBean(EC5000CoderInfoBean source, EC5000CoderInfoBean target) {
	    target.setWorkMode(source.getWorkMode());
		target.setTransEncoderInfo(source.getTransEncoderInfo());	
	}
	
	private void copyOutputBean(EC5000OutputInfoBean source, EC5000OutputInfoBean target) {
		target.setOutChnSetting(source.getOutChnSetting());
	}

	
}
