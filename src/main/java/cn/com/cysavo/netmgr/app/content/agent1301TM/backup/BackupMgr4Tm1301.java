/*
 * Restores saved TM1301 configuration into a live producer's beans during backup and restore.
 * AbstractManager drives the flow through the hooks overridden here. addBean registers the
 * producer's system, modulation-output and filter beans with the shared manager. initSelection
 * registers the three bean keys. copyData then overwrites each target bean from the stored
 * instance, but only for keys that toCopy approves. The key strings match the simple class names
 * of the three bean types.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.backup;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.TM1301ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

/**
 * 
 * description:TM1301备份信息管理类
 * 
 */
public class BackupMgr4Tm1301 extends AbstractManager implements
		BackupManagerIF {
	/**
	 * Keys into the inherited instances map and the selection set; renaming one breaks lookups
	 * that use the same string.
	 */
	public static String FILTER_BEAN = "TM1301FilterInfoBean";
	public static String SYSTEM_BEAN = "TM1301SystemInfoBean";
	public static String OUTPUT_BEAN = "TM1301ModulationOutInfoBean";

	private BackupMgr4Tm1301() {
	}

	private static BackupManagerIF instance;

	/**
	 * When the static field is null, a new manager is built and returned.
	 */
	public static BackupManagerIF getInstance() {
		if (instance == null) {
			return new BackupMgr4Tm1301();
		}
		return instance;
	}

	/**
	 * Copies only unit name, device IP, subnet mask, gateway and trap IP, so qamVersion and any
	 * other field of the target keep their current values.
	 */
	private void copySystemBean(TM1301SystemInfoBean bean1,
			TM1301SystemInfoBean bean2) {
		bean2.setUnitName(bean1.getUnitName());
		bean2.setDeviceIp(bean1.getDeviceIp());
		bean2.setSubnetMask(bean1.getSubnetMask());
		bean2.setGateway(bean1.getGateway());
		bean2.setTrapIp(bean1.getTrapIp());
	}

	private void copyFilterBean(TM1301FilterInfoBean bean1,
			TM1301FilterInfoBean bean2) {
		// Only the filter output collection is transferred from the stored bean to the target.
		bean2.setFilterOutInfos(bean1.getFilterOutInfos());
	}

	private void copyOutputBean(TM1301ModulationOutInfoBean bean1,
			TM1301ModulationOutInfoBean bean2) {
		bean2.setModulationOutputInfos(bean1.getModulationOutputInfos());
	}

	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {
		// The cast fails with ClassCastException if the producer is not a
		// TM1301ContentBeanProducerIF.
		TM1301ContentBeanProducerIF tmProducer = (TM1301ContentBeanProducerIF) producer;
		manager.addBean(tmProducer.getSystemInfoBean());
		manager.addBean(tmProducer.getModulationOutputInfoBean());
		manager.addBean(tmProducer.getFilterInfoBean());
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF agentProducer) {
		// This casts to the concrete producer class rather than the interface used in addBean, so
		// another implementation of the interface is rejected here.
		TM1301ContentBeanProducer producer = (TM1301ContentBeanProducer) agentProducer;
		TM1301ModulationOutInfoBean outputTarget = producer
				.getModulationOutputInfoBean();
		TM1301SystemInfoBean systemTarget = producer.getSystemInfoBean();
		TM1301FilterInfoBean filterTarget = producer.getFilterInfoBean();

		// Each section is copied independently, so a restore can apply any subset of the three
		// beans.
		if (toCopy(SYSTEM_BEAN)) {
			copySystemBean((TM1301SystemInfoBean) instances.get(SYSTEM_BEAN),
					systemTarget);
		}

		if (toCopy(FILTER_BEAN)) {
			copyFilterBean((TM1301FilterInfoBean) instances.get(FILTER_BEAN),
					filterTarget);
		}

		if (toCopy(OUTPUT_BEAN)) {
			copyOutputBean(
					(TM1301ModulationOutInfoBean) instances.get(OUTPUT_BEAN),
					outputTarget);
		}
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		// Registers all three keys; a bean whose key is left out here would never be offered for
		// copying.
		initSelection(SYSTEM_BEAN);
		initSelection(FILTER_BEAN);
		initSelection(OUTPUT_BEAN);
	}

	@Override
	protected void setResourcePackage() {
		// Points the inherited field c at this class rather than a superclass.
		c = this.getClass();
	}

}
