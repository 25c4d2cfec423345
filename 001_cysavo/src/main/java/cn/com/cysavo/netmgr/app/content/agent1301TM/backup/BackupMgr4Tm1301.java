/*
 * Restores saved TM1301 settings into a device's live content beans, using the save-and-copy flow
 * of XMLTools. addBean gives the base class the producer's system, modulation-output and filter
 * beans through putBean. initSelection marks the three bean keys. copyData then takes each saved
 * bean from saveBeans under its key and copies it into the producer's bean, but only for keys that
 * toCopy reports as chosen. The keys are the strings held in the three static fields, and they
 * match the bean class names.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Tm1301 extends XMLTools {
	
	public static String FILTER_BEAN = "TM1301FilterInfoBean";
	public static String SYSTEM_BEAN = "TM1301SystemInfoBean";
	public static String OUTPUT_BEAN = "TM1301ModulationOutInfoBean";
	
	private static BackupMgr4Tm1301 instance = null;
	
	private BackupMgr4Tm1301 () {
	}
	
	public static BackupMgr4Tm1301 getInstance () {
		if (instance == null) {
			return new BackupMgr4Tm1301();
		}
		return instance;
	}
	
	/**
	 * Copies only the unit name and the network addresses (device IP, subnet mask, gateway, trap
	 * IP). Any other fields of the target system bean keep their current values.
	 */
	private void copySystemBean (TM1301SystemInfoBean src, TM1301SystemInfoBean target) {
		target.setUnitName(src.getUnitName());
		target.setDeviceIp(src.getDeviceIp());
		target.setSubnetMask(src.getSubnetMask());
		target.setGateway(src.getGateway());
		target.setTrapIp(src.getTrapIp());
	}
	
	private void copyFilterBean (TM1301FilterInfoBean src, TM1301FilterInfoBean target) {
		target.setFilterOutInfos(src.getFilterOutInfos());
	}
	
	private void copyOutputBean (TM1301ModulationOutInfoBean src, TM1301ModulationOutInfoBean target) {
		target.setModulationOutputInfos(src.getModulationOutputInfos());
	}

	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {
		TM1301ContentBeanProducer p = (TM1301ContentBeanProducer)producer;
		putBean(p.getSystemInfoBean());
		putBean(p.getModulationOutputInfoBean());
		putBean(p.getFilterInfoBean());
		return;
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF agentProducer) {
		TM1301ContentBeanProducer producer = (TM1301ContentBeanProducer) agentProducer;
		
		// The targets are the producer's current beans, so a restore overwrites them in place
		// instead of replacing them.
		TM1301ModulationOutInfoBean outputTarget = producer.getModulationOutputInfoBean();
		TM1301SystemInfoBean systemTarget = producer.getSystemInfoBean();
		TM1301FilterInfoBean filterTarget = producer.getFilterInfoBean();
		
		// Each section is checked on its own, so an unselected key leaves that producer bean as it
		// is. The cast needs the saved bean under each key to be of the matching class, or it
		// throws ClassCastException.
		if (toCopy(SYSTEM_BEAN))
			copySystemBean((TM1301SystemInfoBean) saveBeans.get(SYSTEM_BEAN), systemTarget);
		
		if (toCopy(FILTER_BEAN))
			copyFilterBean((TM1301FilterInfoBean) saveBeans.get(FILTER_BEAN), filterTarget);
		
		if (toCopy(OUTPUT_BEAN))
			copyOutputBean((TM1301ModulationOutInfoBean) saveBeans.get(OUTPUT_BEAN), outputTarget);
		return;
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		initSelection(SYSTEM_BEAN);
		initSelection(FILTER_BEAN);
		initSelection(OUTPUT_BEAN);
	}
}
