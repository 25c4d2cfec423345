/*
 * Backs up and restores one device model's configuration by moving four beans between a
 * content-bean producer and storage inherited from XMLTools. addBean passes the producer's current
 * mux, output, IP and system beans to putBean, and initSelection marks which of them can be
 * chosen. copyData writes each saved bean that toCopy accepts back into the producer's live bean,
 * field by field. saveBeans, toCopy, putBean and initSelection(String) come from the superclass,
 * and the four string fields name the entries.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentModel.ECMX3000VAOutInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4ECMX3000 extends XMLTools  {
	/**
	 * Each key is spelled like the simple name of the bean class it retrieves from saveBeans, and
	 * the same keys go to toCopy and initSelection.
	 */
	private String muxInfo = "ECMX3000MuxInfoBean";
	private String encodeInfo = "ECMX3000VAOutInfoBean";
	private String ipInfo = "ECMX3000IpMoreInfoBean";
	private String systemInfo = "ECMX3000SystemInfoBean";
	
	private static BackupMgr4ECMX3000 instance = null;
	
	private BackupMgr4ECMX3000(){
		
	}
	
	/**
	 * The instance is built on the first call and returned on every later call, so all callers
	 * share its inherited state.
	 */
	public static BackupMgr4ECMX3000 getInstance(){
	    if(instance == null){
	    	instance = new BackupMgr4ECMX3000();
	    }
		
		return instance;
	}
	
	
	protected  void addBean(AgentCntBeanProducerIF producerIF){
		// The cast requires an ECMX3000ContentBeanProducer; any other producer throws
		// ClassCastException here.
		ECMX3000ContentBeanProducer producer = (ECMX3000ContentBeanProducer)producerIF;
		
		putBean(producer.getMuxInfoBean());
		putBean(producer.getVaOutInfoBean());
		putBean(producer.getIpInfoBean());
		putBean(producer.getSystemInfoBean());
	}
	
	protected void copyData(AgentCntBeanProducerIF producerIF){
		ECMX3000ContentBeanProducer producer = (ECMX3000ContentBeanProducer)producerIF;
		
		if(toCopy(muxInfo))
		{
			ECMX3000MuxInfoBean muxInfoBean = (ECMX3000MuxInfoBean)saveBeans.get(muxInfo);
			copyMuxBean(muxInfoBean,producer.getMuxInfoBean());
			
			// updateReference runs only after the mux bean is restored, and not after the other
			// three beans.
			producer.updateReference();
		}
		if(toCopy(encodeInfo))
		{
			ECMX3000VAOutInfoBean vaOutInfoBean = (ECMX3000VAOutInfoBean)saveBeans.get(encodeInfo);
			copyEncodeInfo(vaOutInfoBean,producer.getVaOutInfoBean());
		}
		if(toCopy(ipInfo))
		{
			ECMX3000IpMoreInfoBean ipInfoBean = (ECMX3000IpMoreInfoBean)saveBeans.get(ipInfo);
			copyIpBean(ipInfoBean,producer.getIpInfoBean());
		}	
		if(toCopy(systemInfo))
		{
			ECMX3000SystemInfoBean systemInfoBean = (ECMX3000SystemInfoBean)saveBeans.get(systemInfo);
			copySystemBean(systemInfoBean,producer.getSystemInfoBean());
		}
	}
	
	protected void initSelection(AgentCntBeanProducerIF producerIF){
		ECMX3000ContentBeanProducer producer = (ECMX3000ContentBeanProducer)producerIF;
		
		initSelection(muxInfo);
		initSelection(encodeInfo);
		
		// The board type comes from the producer's live IP bean, not the saved one, so a device
		// reporting type 2 leaves the IP entry unselected.
		ECMX3000IpMoreInfoBean ipInfoBean = producer.getIpInfoBean();
		int externalBoardType = ipInfoBean.getExternalBoardType();
		// IP info is only offered for external board type 1
		if(externalBoardType == 1)
			initSelection(ipInfo);
		
		initSelection(systemInfo);
	}
	
	/**
	 * Only these five fields move from the saved bean into the live one; the target's other fields
	 * keep their current values.
	 */
	private void copyMuxBean(ECMX3000MuxInfoBean sourceBean, ECMX3000MuxInfoBean targetBean){
		targetBean.setExternalBoardType(sourceBean.getExternalBoardType());
		targetBean.setInfo(sourceBean.getInfo());
		targetBean.setTransEncodeInfo(sourceBean.getTransEncodeInfo());
		targetBean.setInProgramInfos(sourceBean.getInProgramInfos());
		targetBean.setMuxOutInfos(sourceBean.getMuxOutInfos());
	}
	
	/**
	 * Only the trans-encode info is restored for the output bean.
	 */
	private void copyEncodeInfo(ECMX3000VAOutInfoBean sourceBean, ECMX3000VAOutInfoBean targetBean){
		targetBean.setTransEncodeInfo(sourceBean.getTransEncodeInfo());
	}
	
	private void copyIpBean(ECMX3000IpMoreInfoBean sourceBean, ECMX3000IpMoreInfoBean targetBean){
		// Restoring the board type also changes what the next initSelection call reads.
		targetBean.setExternalBoardType(sourceBean.getExternalBoardType());
		targetBean.setIpOutInfos(sourceBean.getIpOutInfos());
	}
	
	private void copySystemBean(ECMX3000SystemInfoBean sourceBean, ECMX3000SystemInfoBean targetBean){
		targetBean.setUnitName(sourceBean.getUnitName());
		targetBean.setGateway(sourceBean.getGateway());
		targetBean.setDeviceIp(sourceBean.getDeviceIp());
		targetBean.setSubnetMask(sourceBean.getSubnetMask());
		targetBean.setTrapIp(sourceBean.getTrapIp());
	}
}
