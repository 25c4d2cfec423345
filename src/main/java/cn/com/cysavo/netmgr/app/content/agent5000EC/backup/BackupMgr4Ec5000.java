/*
 * Backs up and restores the four EC5000 content beans through AbstractManager. addBean hands the
 * producer's live system, mux, IP and coder beans to the inherited manager, and initSelection
 * registers the four bean keys for selection. On restore, copyData checks each key with toCopy and
 * copies the saved bean from instances into the producer's matching live bean, field by field. One
 * lazily created instance is returned by getInstance.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.backup;

import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000CoderInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Ec5000 extends AbstractManager implements
		BackupManagerIF {

	/**
	 * These keys tie the steps together: the same strings are registered in initSelection, checked
	 * by toCopy and used to look up saved beans in instances, so they must stay the same in all
	 * three places.
	 */
	public static String SYSTEM_INFO_BEAN = "EC5000SystemInfoBean";
	public static String MUX_INFO_BEAN = "EC5000MuxInfoBean";
	public static String IP_INFO_BEAN = "EC5000IpInfoBean";
	public static String CODER_INFO_BEAN = "EC5000CoderInfoBean";
	
	
	private static BackupManagerIF instance;
	
	private BackupMgr4Ec5000() {
	
	}
	
	public static BackupManagerIF getInstance() {
		if (instance == null) {
			instance = new BackupMgr4Ec5000();
		}
		
		return instance;
	}
	
	/**
	 * Only these five network fields are restored; every other field of the live bean keeps its
	 * current value.
	 */
	private void copySystemBean(EC5000SystemInfoBean src, EC5000SystemInfoBean dst) {
		dst.setUnitName(src.getUnitName());
		dst.setGateway(src.getGateway());
		dst.setDeviceIp(src.getDeviceIp());
		dst.setSubnetMask(src.getSubnetMask());
		dst.setTrapIp(src.getTrapIp());
	}
	
	private void copyMuxBean(EC5000MuxInfoBean src, EC5000MuxInfoBean dst) {
		dst.setMuxOutInfos(src.getMuxOutInfos());
		dst.setExternalBoardType(src.getExternalBoardType());
		dst.setWorkMode(src.getWorkMode());
		dst.setOutChannelSetting(src.getOutChannelSetting());
	}
	
	/**
	 * The board type is read back from dst after it is set, so the saved type decides which branch
	 * runs; for any type other than 1 or 2, only the board type and work mode are copied.
	 */
	private void copyIpBean(EC5000IpInfoBean src, EC5000IpInfoBean dst) {
		dst.setExternalBoardType(src.getExternalBoardType());
		dst.setWorkMode(src.getWorkMode());
		int type = dst.getExternalBoardType();
		// board type 2 is IP input, 1 is IP output
		if ( type == 2) {
			dst.setIpInInfo(src.getIpInInfo());
		} else if (type == 1) {
			dst.setIpOutInfo(src.getIpOutInfo());
		}
	}
	
	private void copyCoderBean(EC5000CoderInfoBean src, EC5000CoderInfoBean dst) {
		dst.setWorkMode(src.getWorkMode());
		dst.setTransEncoderInfo(src.getTransEncoderInfo());
	}

	@Override
	protected void addBean(AgentCntBeanProducerIF producerIF) {
		EC5000ContentBeanProducer ec5000Producer = (EC5000ContentBeanProducer) producerIF;
		
		manager.addBean(ec5000Producer.getSystemInfoBean());
		manager.addBean(ec5000Producer.getMuxInfoBean());
		manager.addBean(ec5000Producer.getIpInfoBean());
		manager.addBean(ec5000Producer.getCoderInfoBean());
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF producerIF) {
		// The producer must be an EC5000ContentBeanProducer, or the cast throws
		// ClassCastException.
		EC5000ContentBeanProducer p =  (EC5000ContentBeanProducer) producerIF;

		// Each bean is restored only when toCopy accepts its key, so a partial selection leaves
		// the other live beans as they were.
		if(toCopy(SYSTEM_INFO_BEAN))
			copySystemBean((EC5000SystemInfoBean) instances.get(SYSTEM_INFO_BEAN), p.getSystemInfoBean());

		if(toCopy(MUX_INFO_BEAN))
			copyMuxBean((EC5000MuxInfoBean) instances.get(MUX_INFO_BEAN), p.getMuxInfoBean());

		if(toCopy(IP_INFO_BEAN))
			copyIpBean((EC5000IpInfoBean) instances.get(IP_INFO_BEAN),p.getIpInfoBean());

		if(toCopy(CODER_INFO_BEAN))
			copyCoderBean((EC5000CoderInfoBean) instances.get(CODER_INFO_BEAN),p.getCoderInfoBean());
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producerIF) {
		initSelection(SYSTEM_INFO_BEAN);
		initSelection(MUX_INFO_BEAN);
		initSelection(IP_INFO_BEAN);
		initSelection(CODER_INFO_BEAN);
	}

	@Override
	protected void setResourcePackage() {
		c = this.getClass();
	}

}
