/*
 * Backup manager for the device's content beans. It registers the system, mux and video/audio
 * output beans from a producer with the inherited manager, and restores saved values into a
 * producer's live beans. Beans are keyed by their simple class names, which serve as the selection
 * keys checked through toCopy and initialised in initSelection. copyData takes each saved bean
 * from the inherited instances map as the source and overwrites selected fields of the producer's
 * bean, using one private copy helper per bean type, so unselected beans keep their current
 * values.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.backup;

import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.AgentECMX3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001VAInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.ECMX3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Ecmx3001 extends AbstractManager implements BackupManagerIF  {

	/**
	 * Keys shared by instances, toCopy and initSelection; renaming a bean class changes its key.
	 */
	public static String SYSTEM_BEAN = ECMX3001SystemInfoBean.class.getSimpleName();
	public static String MUX_BEAN = ECMX3001MuxInfoBean.class.getSimpleName();
	public static String VAOUT_BEAN = ECMX3001VAInfoBean.class.getSimpleName();

	private static BackupManagerIF instance = null;
	
	/**
	 * Returns the stored instance when one is set, otherwise a new manager built by the private
	 * constructor.
	 */
	public static BackupManagerIF getInstance(){
		if (instance == null)
			return new BackupMgr4Ecmx3001();
		else
			return instance;
	}
	private BackupMgr4Ecmx3001(){
		/* empty constructor */
	}
	
	private void copySystemBean(ECMX3001SystemInfoBean src, ECMX3001SystemInfoBean dst) {
		dst.setUnitName(src.getUnitName());
		dst.setDeviceIp(src.getDeviceIp());
		dst.setSubnetMask(src.getSubnetMask());
		dst.setGateway(src.getGateway());
		dst.setTrapIp(src.getTrapIp());
	}
	
	private void copyMuxBean(ECMX3001MuxInfoBean src, ECMX3001MuxInfoBean dst) {
		dst.setEncoderServiceName(src.getEncoderServiceName());
		dst.setEncoderAudioPid(src.getEncoderAudioPid());
		dst.setEncoderPmtPid(src.getEncoderPmtPid());
		dst.setEncoderPn(src.getEncoderPn());
		dst.setEncoderVideoPid(src.getEncoderVideoPid());
		dst.setPacketSize(src.getPacketSize());
		dst.setTsId(src.getTsId());
		dst.setOutBitRate(src.getOutBitRate());
	}
	
	/**
	 * Passes the getter results straight to the setters, with no per-element copy in this method.
	 */
	private void copyVAOutBean(ECMX3001VAInfoBean src, ECMX3001VAInfoBean dst) {
		dst.setEncodeAudioInfos(src.getEncodeAudioInfos());
		dst.setEncodeVideoInfos(src.getEncodeVideoInfos());
	}

	//Abstract methods to be implemented
	protected void addBean(AgentCntBeanProducerIF producer) {
		ECMX3001ContentBeanProducerIF p = (ECMX3001ContentBeanProducerIF)producer;
		manager.addBean(p.getSystemInfoBean());
		manager.addBean(p.getMuxInfoBean());
		manager.addBean(p.getVaOutInfoBean());
	}

	/**
	 * Casts to the concrete producer class rather than the interface used in addBean, so other
	 * producer implementations fail with ClassCastException here.
	 */
	protected void copyData(AgentCntBeanProducerIF producer) {
		AgentECMX3001ContentBeanProducer ecmxProducer = (AgentECMX3001ContentBeanProducer)producer;

		ECMX3001SystemInfoBean systemBean = ecmxProducer.getSystemInfoBean();
		ECMX3001MuxInfoBean muxBean = ecmxProducer.getMuxInfoBean();
		ECMX3001VAInfoBean vaoutBean = ecmxProducer.getVaOutInfoBean();
			

		if (toCopy(SYSTEM_BEAN))
			copySystemBean((ECMX3001SystemInfoBean)instances.get(SYSTEM_BEAN), systemBean);
		
		if (toCopy(MUX_BEAN))
			copyMuxBean((ECMX3001MuxInfoBean)instances.get(MUX_BEAN), muxBean);
		
		if (toCopy(VAOUT_BEAN))
			copyVAOutBean((ECMX3001VAInfoBean)instances.get(VAOUT_BEAN), vaoutBean);
	}
	
	protected void initSelection(AgentCntBeanProducerIF producer) {
		initSelection(SYSTEM_BEAN);
		initSelection(MUX_BEAN);
		initSelection(VAOUT_BEAN);
	}
		
	protected void setResourcePackage() {
		c = this.getClass();		
	}

}
