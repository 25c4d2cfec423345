/*
 * Keeps one shared backup manager for UDI4000MX devices that works through the XMLTools base in
 * three steps, each applied only when the producer is a UDI4000MXContentBeanProducer. addBean
 * hands the producer's six content beans to putBean, initSelection sets up one selection entry per
 * section key, and copyData restores each selected section from the saved beans into the
 * producer's live beans. copyData looks up saveBeans by the key strings below and casts the result
 * to the matching bean type. Those strings must therefore be the keys under which the saved beans
 * are stored.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXAsiInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXFilesInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXIpInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXTunerInputInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4UDI4000MX extends XMLTools {

	/**
	 * The six section keys equal the simple class names of the bean types. Both initSelection and
	 * the saveBeans lookups in copyData use them.
	 */
	private String tunerInputInfo = "UDI4000MXTunerInputInfoBean";
	private String asiInputInfo = "UDI4000MXAsiInputInfoBean";
	private String ipInfo = "UDI4000MXIpInfoBean";
	private String filesInputInfo = "UDI4000MXFilesInputInfoBean";
	private String outputInfo = "UDI4000MXOutputInfoBean";
	private String systemInfo = "UDI4000MXSystemInfoBean";

	/**
	 * Created lazily on the first getInstance call. The constructor is private, so getInstance is
	 * the only way to obtain an instance.
	 */
	private static BackupMgr4UDI4000MX instance = null;

	private BackupMgr4UDI4000MX() {
	}

	public static BackupMgr4UDI4000MX getInstance() {
		if (instance == null) {
			instance = new BackupMgr4UDI4000MX();
		}

		return instance;
	}

	/**
	 * A producer of any other type is ignored without error, so no beans are registered for it.
	 */
	@Override
	protected void addBean(AgentCntBeanProducerIF producerIF) {
		if (producerIF instanceof UDI4000MXContentBeanProducer) {
			UDI4000MXContentBeanProducer producer = (UDI4000MXContentBeanProducer) producerIF;
			putBean(producer.getTunerInputInfoBean());
			putBean(producer.getAsiInputInfoBean());
			putBean(producer.getIpInfoBean());
			putBean(producer.getFilesInputInfoBean());
			putBean(producer.getOutputInfoBean());
	    putBean(producer.getSystemInfoBean());
		}
	}

	/**
	 * The producer only gates the call by its type. Each of the six keys gets its own selection
	 * entry, in the same order as addBean.
	 */
	@Override
	protected void initSelection(AgentCntBeanProducerIF producerIF) {
		if (producerIF instanceof UDI4000MXContentBeanProducer) {
			initSelection(tunerInputInfo);
			initSelection(asiInputInfo);
			initSelection(ipInfo);
			initSelection(filesInputInfo);
			initSelection(outputInfo);
	    initSelection(systemInfo);
		}
	}

	/**
	 * Each section is copied only when toCopy reports its key as selected. The saved bean is the
	 * source and the producer's current bean is the target, so unselected sections keep their live
	 * values.
	 */
	@Override
	protected void copyData(AgentCntBeanProducerIF producerIF) {
		if (producerIF instanceof UDI4000MXContentBeanProducer) {
			UDI4000MXContentBeanProducer producer = (UDI4000MXContentBeanProducer) producerIF;

			if (toCopy(tunerInputInfo))
				copyTunerInputInfo((UDI4000MXTunerInputInfoBean) saveBeans.get(tunerInputInfo),
						producer.getTunerInputInfoBean());

			if (toCopy(asiInputInfo))
				copyAsiInputInfo((UDI4000MXAsiInputInfoBean) saveBeans.get(asiInputInfo),
						producer.getAsiInputInfoBean());

			if (toCopy(ipInfo))
				copyIpInfo((UDI4000MXIpInfoBean) saveBeans.get(ipInfo), producer.getIpInfoBean());

			if (toCopy(filesInputInfo))
				copyFilesInputInfo((UDI4000MXFilesInputInfoBean) saveBeans.get(filesInputInfo),
						producer.getFilesInputInfoBean());

			if (toCopy(outputInfo))
				copyOutputInfo((UDI4000MXOutputInfoBean) saveBeans.get(outputInfo), producer.getOutputInfoBean());

	    if(toCopy(systemInfo))
	      copySystemInfo((UDI4000MXSystemInfoBean)saveBeans.get(systemInfo), producer.getSystemInfoBean());
		}
	}

	/**
	 * Restores the tuner input settings together with the TS id preference, the PID filters and
	 * the program filters.
	 */
	private void copyTunerInputInfo(UDI4000MXTunerInputInfoBean source, UDI4000MXTunerInputInfoBean target) {
		target.setTunerInputInfo(source.getTunerInputInfo());
		target.setTsIdPreference(source.getTsIdPreference());
		target.setFilterPidInfos(source.getFilterPidInfos());
		target.setProgramFilterInfos(source.getProgramFilterInfos());
	}

	/**
	 * Restores the same three filter-related fields as the tuner section, with no input-specific
	 * setting.
	 */
	private void copyAsiInputInfo(UDI4000MXAsiInputInfoBean source, UDI4000MXAsiInputInfoBean target) {
		target.setTsIdPreference(source.getTsIdPreference());
		target.setFilterPidInfos(source.getFilterPidInfos());
		target.setProgramFilterInfos(source.getProgramFilterInfos());
	}

	/**
	 * Adds the IP input settings to the shared TS id preference, PID filter and program filter
	 * fields.
	 */
	private void copyIpInfo(UDI4000MXIpInfoBean source, UDI4000MXIpInfoBean target) {
		target.setIpInInfo(source.getIpInInfo());
		target.setTsIdPreference(source.getTsIdPreference());
		target.setFilterPidInfos(source.getFilterPidInfos());
		target.setProgramFilterInfos(source.getProgramFilterInfos());
	}

	/**
	 * Restores the four table file and folder paths used for file input.
	 */
	private void copyFilesInputInfo(UDI4000MXFilesInputInfoBean source, UDI4000MXFilesInputInfoBean target) {
		target.setCatFilePath(source.getCatFilePath());
		target.setSdtFolderPath(source.getSdtFolderPath());
		target.setNitFilePath(source.getNitFilePath());
		target.setGhostFolderPath(source.getGhostFolderPath());
	}

	/**
	 * Only the ASI output list is restored for the output section.
	 */
	private void copyOutputInfo(UDI4000MXOutputInfoBean source, UDI4000MXOutputInfoBean target) {
		target.setAsiOutputInfos(source.getAsiOutputInfos());
	}
	
	/**
	 * Restores the unit name and the network addressing fields: device IP, subnet mask, gateway
	 * and trap IP.
	 */
	private void copySystemInfo(UDI4000MXSystemInfoBean source, UDI4000MXSystemInfoBean target)
	{
	  target.setUnitName(source.getUnitName());
	  target.setDeviceIp(source.getDeviceIp());
	  target.setSubnetMask(source.getSubnetMask());
	  target.setGateway(source.getGateway());
	  target.setTrapIp(source.getTrapIp());
	}
}
