/*
 * Copies chosen ECMX3001 settings from a saved set of beans back onto the live beans of a content
 * producer, using the save and restore flow of the XMLTools base. addBean hands the producer's
 * system, mux and video/audio output beans to putBean, and initSelection registers the same three
 * keys. copyData then takes, for each key that toCopy accepts, the bean held in saveBeans under
 * that key and copies its fields onto the producer's matching bean. Every override casts the
 * producer to ECMX3001ContentBeanProducer, so any other producer type throws ClassCastException.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001VAInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Ecmx3001 extends XMLTools {
	
	/**
	 * Keys for the three bean kinds; the same strings are used for selection, for lookup in
	 * saveBeans and for toCopy, so they must stay equal across all three uses.
	 */
	public static String SYSTEM_BEAN="ECMX3001SystemInfoBean";
	public static String MUX_BEAN="ECMX3001MuxInfoBean";
	public static String VAOUT_BEAN="ECMX3001VAInfoBean";
	private static BackupMgr4Ecmx3001 instance;
	
	private BackupMgr4Ecmx3001(){
		
	}
	public static BackupMgr4Ecmx3001 getInstance(){
		if(instance==null)
			return new BackupMgr4Ecmx3001();
		return instance;
	}
	
	/**
	 * Copies only the unit name and network addressing fields; any other field on target keeps its
	 * current value.
	 */
	private void copySystemBean(ECMX3001SystemInfoBean source,
			ECMX3001SystemInfoBean target) {
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}
	/**
	 * Copies the encoder service identifiers, PIDs, packet size, TS id and output bit rate one
	 * setter at a time.
	 */
	private void copyMuxBean(ECMX3001MuxInfoBean source,
			ECMX3001MuxInfoBean target) {
		target.setEncoderServiceName(source.getEncoderServiceName());
		target.setEncoderAudioPid(source.getEncoderAudioPid());
		target.setEncoderPmtPid(source.getEncoderPmtPid());
		target.setEncoderPn(source.getEncoderPn());
		target.setEncoderVideoPid(source.getEncoderVideoPid());
		target.setPacketSize(source.getPacketSize());
		target.setTsId(source.getTsId());
		target.setOutBitRate(source.getOutBitRate());
	}
	
	/**
	 * Passes the audio and video encode info objects straight from the getters to the setters.
	 */
	private void copyVAOutBean(ECMX3001VAInfoBean source,
			ECMX3001VAInfoBean target){
		target.setEncodeAudioInfos(source.getEncodeAudioInfos());
		target.setEncodeVideoInfos(source.getEncodeVideoInfos());
	}
	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {
		ECMX3001ContentBeanProducer p = (ECMX3001ContentBeanProducer)producer;
		putBean(p.getSystemInfoBean());
		putBean(p.getMuxInfoBean());
		putBean(p.getVaOutInfoBean());
	}
	@Override
	protected void copyData(AgentCntBeanProducerIF agentProducer) {
		ECMX3001ContentBeanProducer producer =(ECMX3001ContentBeanProducer)agentProducer;
		ECMX3001SystemInfoBean systemTarget = producer.getSystemInfoBean();
		ECMX3001MuxInfoBean    muxTarget    = producer.getMuxInfoBean();
		ECMX3001VAInfoBean     vaoutTarget   = producer.getVaOutInfoBean();
		// Each bean is restored only if its key is selected, so a partial restore leaves the other
		// live beans unchanged; each cast relies on saveBeans holding a bean of the matching type
		// under that key.
		if(toCopy(SYSTEM_BEAN))
			copySystemBean((ECMX3001SystemInfoBean)saveBeans.get(SYSTEM_BEAN),systemTarget);
		if(toCopy(MUX_BEAN))
			copyMuxBean((ECMX3001MuxInfoBean)saveBeans.get(MUX_BEAN),muxTarget);
		if(toCopy(VAOUT_BEAN))
			copyVAOutBean((ECMX3001VAInfoBean)saveBeans.get(VAOUT_BEAN), vaoutTarget);	
	}
	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		// Registers all three keys so that toCopy has an entry for each of them.
		initSelection(SYSTEM_BEAN);
		initSelection(MUX_BEAN);
		initSelection(VAOUT_BEAN);
	}
}
