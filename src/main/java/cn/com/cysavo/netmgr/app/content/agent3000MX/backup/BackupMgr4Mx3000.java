/*
 * Backs up and restores MX3000 device settings through the XMLTools base class. addBean registers
 * the producer's system and mux beans, plus the IP bean when the device type is 2301, and
 * initSelection registers the matching selectable keys. copyData then copies each selected entry
 * of the inherited saveBeans map into the live beans of the same producer. The key strings held in
 * the fields are shared by all three methods, so a key renamed in one place must be renamed in the
 * others.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX1400IpInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Mx3000 extends XMLTools {
	// 存储每个类的class 信息
	private String systemInfos = "MX3000SystemInfoBean";
	private String ipInfos = "MX1400IpInfoBean";
	private String muxInfos = "MX3000MuxInfoBean";
	private static BackupMgr4Mx3000 instance = null;

	public static BackupMgr4Mx3000 getInstance() {
		if (instance == null) {
			instance = new BackupMgr4Mx3000();
		}
		return instance;
	}

	private BackupMgr4Mx3000() {

	}

	@Override
	protected void addBean(AgentCntBeanProducerIF beanProduceIF) {
		// The cast throws ClassCastException if a producer of any other type is passed in.
		MX3000ContentBeanProducer beanProducer = (MX3000ContentBeanProducer) beanProduceIF;
		int deviceType = beanProducer.getDeviceType();
		putBean(beanProducer.getSystemInfoBean());
		putBean(beanProducer.getMuxInfoBean());

		// Only device type 2301 adds the IP bean, so other device types have no saved IP entry.
		switch (deviceType) {
		case 2301:
			putBean(beanProducer.getIpInfoBean());
			break;
		default:
			break;
		}
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		// 以下这行代码用来初始化可选择的节点
		int deviceType = producer.getDeviceType();
		initSelection(systemInfos);
		initSelection(muxInfos);
		// "LoadNit" has no bean of its own. copyData uses it to restore just the NIT table from
		// the saved mux bean.
		initSelection("LoadNit");

		switch (deviceType) {
		case 2301:
			initSelection(ipInfos);
			break;
		default:
			break;
		}
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF producer) {
		MX3000ContentBeanProducer beanProducer = (MX3000ContentBeanProducer) producer;
		if (toCopy(systemInfos)) {
			copySystemBean(
					(MX3000SystemInfoBean) saveBeans.get(systemInfos), beanProducer
							.getSystemInfoBean());
		}
		if (toCopy(muxInfos)) {
			copyMuxInfoBean(
					(MX3000MuxInfoBean) saveBeans.get(muxInfos), beanProducer
							.getMuxInfoBean());
			// This runs only after the mux infos are restored, so the producer can refresh
			// whatever depends on them.
			beanProducer.updateReference();
		}

		// 如果选择的是读取 NIT 设置的动作
		if (toCopy("LoadNit")) {
			// This reads the same saved mux entry as the step above. It touches only the NIT
			// table, which copyMuxInfoBean leaves alone, so either option can be chosen without
			// the other.
			copyNITInfo((MX3000MuxInfoBean) saveBeans.get(muxInfos),
					beanProducer.getMuxInfoBean());
			beanProducer.updateNITInfo4SiOut();
		}

		// For a device that is not type 2301, no IP key is registered by initSelection above.
		if (toCopy(ipInfos)) {
			copyIpInfoBean(
					(MX1400IpInfoBean) saveBeans.get(ipInfos), beanProducer
							.getIpInfoBean());
		}
	}

	/**
	 * 拷贝输入节目信息和复用输出信息
	 */
	private void copyMuxInfoBean(MX3000MuxInfoBean new_M, MX3000MuxInfoBean old_M) {
		// The values from the saved bean are handed to the live bean's setters. Other mux fields
		// keep their current values.
		old_M.setInProgramInfos(new_M.getInProgramInfos());
		old_M.setMuxOutInfos(new_M.getMuxOutInfos());
	}

	/**
	 * 拷贝 Nit Actual Info
	 */
	private void copyNITInfo(MX3000MuxInfoBean new_M, MX3000MuxInfoBean old_M) {
		old_M.setNitActualTable(new_M.getNitActualTable());
	}

	private void copyIpInfoBean(MX1400IpInfoBean new_I, MX1400IpInfoBean old_I) {
		old_I.setGigabitInfo(new_I.getGigabitInfo());
	}

	private void copySystemBean(MX3000SystemInfoBean new_S, MX3000SystemInfoBean old_S) {
		// Only these five system fields are restored. Anything else in the system bean is left
		// unchanged.
		old_S.setUnitName(new_S.getUnitName());
		old_S.setDeviceIp(new_S.getDeviceIp());
		old_S.setGateway(new_S.getGateway());
		old_S.setTrapIp(new_S.getTrapIp());
		old_S.setSubnetMask(new_S.getSubnetMask());
	}

}
