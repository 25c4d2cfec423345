/*
 * Copies settings held in saved beans into the live beans of a 5000 EC content producer, one
 * section at a time: system, multiplexer, IP, coder, NIT and output. addBean registers the
 * producer's five beans with the inherited XML tools, initSelection marks which sections can be
 * chosen, and copyData copies fields for each section that toCopy allows. The saved beans are
 * looked up in saveBeans by simple class name. After mux or NIT data are copied, the producer is
 * told to rebuild references and its SI output, so those calls must follow the copies. getInstance
 * lazily creates one shared instance.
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

public class BackupMgr4Ec5000 extends XMLTools {

	/**
	 * Private so that instances come only from getInstance.
	 */
	private BackupMgr4Ec5000() {
		super();
	}

	// 各Bean的类名
	private String coderInfo = EC5000CoderInfoBean.class.getSimpleName();
	/**
	 * Simple class names that serve as keys into saveBeans and as section names for toCopy and
	 * initSelection; each lookup relies on the saved beans being keyed by these same names.
	 */
	private String muxInfo = EC5000MuxInfoBean.class.getSimpleName();
	private String ipInfo = EC5000IpInfoBean.class.getSimpleName();
	private String outputInfo = EC5000OutputInfoBean.class.getSimpleName();
	private String systemInfo = EC5000SystemInfoBean.class.getSimpleName();

	private static BackupMgr4Ec5000 backupMgr = null;

	/**
	 * Creates the instance on the first call and returns that same object afterwards; there is no
	 * locking around the null check.
	 */
	public static BackupMgr4Ec5000 getInstance() {
		if (backupMgr == null)
			backupMgr = new BackupMgr4Ec5000();
		return backupMgr;
	}

	/**
	 * The cast means any producer other than EC5000ContentBeanProducer throws ClassCastException;
	 * the five beans are registered in the order system, mux, IP, coder, output.
	 */
	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {
		EC5000ContentBeanProducer beanProducer = (EC5000ContentBeanProducer) producer;
		putBean(beanProducer.getSystemInfoBean());
		putBean(beanProducer.getMuxInfoBean());
		putBean(beanProducer.getIpInfoBean());
		putBean(beanProducer.getCoderInfoBean());
		putBean(beanProducer.getOutputInfoBean());
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF producer) {

		EC5000ContentBeanProducer beanProducer = (EC5000ContentBeanProducer) producer;

		// Each section runs only when toCopy reports it as chosen, so an unchosen section leaves
		// the live bean as it was.
		if (toCopy(systemInfo))
			copySystemBean((EC5000SystemInfoBean) saveBeans.get(systemInfo), beanProducer.getSystemInfoBean());

		// The SDT table is copied together with the mux data. updateReference and
		// updateSDTInfo2SiOut run afterwards so that the producer's derived data reflect the newly
		// set tables.
		if (toCopy(muxInfo)) {
			copyMuxBean((EC5000MuxInfoBean) saveBeans.get(muxInfo), beanProducer.getMuxInfoBean());
			copySDTInfo((EC5000MuxInfoBean) saveBeans.get(muxInfo), beanProducer.getMuxInfoBean());
			beanProducer.updateReference();
			beanProducer.updateSDTInfo2SiOut();
		}

		if (toCopy(ipInfo))
			copyIpBean((EC5000IpInfoBean) saveBeans.get(ipInfo), beanProducer.getIpInfoBean());

		if (toCopy(coderInfo))
			copyCoderBean((EC5000CoderInfoBean) saveBeans.get(coderInfo), beanProducer.getCoderInfoBean());

		// The NIT table is stored in the mux bean, so this section reads the saved mux bean and
		// writes the live one, then pushes the table to the SI output.
		if (toCopy(loadNITActualSectionInfos)) {
			copyNITInfo((EC5000MuxInfoBean) saveBeans.get(muxInfo), beanProducer.getMuxInfoBean());
			beanProducer.updateNITInfo2SiOut();
		}

		if (toCopy(outputInfo))
			copyOutputBean((EC5000OutputInfoBean) saveBeans.get(outputInfo), beanProducer.getOutputInfoBean());
	}

	/**
	 * Does nothing for producers that are not EC5000ContentBeanProducer. The IP section is offered
	 * only when the live IP bean reports board type 1 or 2; for example, type 0 leaves IP
	 * unselectable while every other section is still offered.
	 */
	protected void initSelection(AgentCntBeanProducerIF producer) {

		if (producer instanceof EC5000ContentBeanProducer) {
			EC5000ContentBeanProducer beanProducer = (EC5000ContentBeanProducer) producer;

			initSelection(systemInfo);
			initSelection(muxInfo);

			EC5000IpInfoBean ipInfoBean = beanProducer.getIpInfoBean();
			int externalBoardType = ipInfoBean.getExternalBoardType();
			// 1：IP输出外卡，2：IP输入外卡
			if (externalBoardType == 1
					|| externalBoardType == 2)
				initSelection(ipInfo);

			initSelection(coderInfo);
			initSelection(loadNITActualSectionInfos);
			initSelection(outputInfo);
		}
	}

	/**
	 * 复制系统信息
	 * 
	 */
	private void copySystemBean(EC5000SystemInfoBean source, EC5000SystemInfoBean destination) {
		destination.setUnitName(source.getUnitName());
		destination.setGateway(source.getGateway());
		destination.setDeviceIp(source.getDeviceIp());
		destination.setSubnetMask(source.getSubnetMask());
		destination.setTrapIp(source.getTrapIp());
	}

	/**
	 * Copies board type, work mode, table headers, input programs, mux outputs and transcode
	 * settings. The SDT and NIT tables are copied by their own methods: SDT always alongside this
	 * one, NIT only under its own section.
	 */
	private void copyMuxBean(EC5000MuxInfoBean source, EC5000MuxInfoBean destination) {

		destination.setExternalBoardType(source.getExternalBoardType());

		destination.setWorkMode(source.getWorkMode());

		destination.setTsTableHeaderInfos(source.getTsTableHeaderInfos());

		destination.setInProgramInfos(source.getInProgramInfos());

		destination.setMuxOutInfos(source.getMuxOutInfos());

		destination.setTransEncodeInfo(source.getTransEncodeInfo());
	}

	private void copySDTInfo(EC5000MuxInfoBean source, EC5000MuxInfoBean destination) {
		destination.setSdtActualTable(source.getSdtActualTable());
	}

	private void copyNITInfo(EC5000MuxInfoBean source, EC5000MuxInfoBean destination) {
		destination.setNitActualTable(source.getNitActualTable());
	}

	/**
	 * The branch tests the destination's board type, not the saved one. For example, a live type
	 * of 2 takes the saved input buffer and input info, while any type other than 1 or 2 gets only
	 * the work mode and output channel setting.
	 */
	private void copyIpBean(EC5000IpInfoBean source, EC5000IpInfoBean destination) {
		destination.setWorkMode(source.getWorkMode());
		destination.setOutChannelSetting(source.getOutChannelSetting());

		int externalBoardType = destination.getExternalBoardType();
		// 2：IP输入外卡，1：IP输出外卡
		if (externalBoardType == 2) {
			destination.setIpInBuffer(source.getIpInBuffer());
			destination.setIpInInfo(source.getIpInInfo());
		} else if (externalBoardType == 1) {
			destination.setIpOutBuffer(source.getIpOutBuffer());
			destination.setIpOutInfos(source.getIpOutInfos());
		}
	}

	/**
	 * Copies only the work mode and transcode settings of the coder section.
	 */
	private void copyCoderBean(EC5000CoderInfoBean source, EC5000CoderInfoBean destination) {
		destination.setWorkMode(source.getWorkMode());
		destination.setTransEncodeInfo(source.getTransEncodeInfo());
	}

	/**
	 * Output section copy: board type, work mode and output channel setting.
	 */
	private void copyOutputBean(EC5000OutputInfoBean source, EC5000OutputInfoBean destination) {
		destination.setExternalBoardType(source.getExternalBoardType());
		destination.setWorkMode(source.getWorkMode());
		destination.setOutChnSetting(source.getOutChnSetting());
	}
}
