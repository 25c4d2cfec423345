/*
 * Restores saved DTM2008 configuration into a device's live content beans by filling in the hooks
 * of the shared AbstractManager load-and-save flow. addBean registers the producer's five beans
 * (system, CI output, input, modulation output, mux) with the inherited manager, and initSelection
 * registers the same five keys. copyData copies each selected section from the stored beans in
 * instances into the producer's beans, then notifies the UI once. The five string constants tie
 * these steps together, with one key per section used both for selection and for lookup.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.backup;

import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Dtm2008 extends AbstractManager implements BackupManagerIF {
	
	/**
	 * Each key equals the simple name of its bean class. copyData casts the value stored under a
	 * key to that class, so each key must stay paired with the matching bean type.
	 */
	public static final String SYSTEM = "DTM2008SystemInfoBean";
	public static final String MODULATION_OUT = "DTM2008ModulationOutInfoBean";
	public static final String INPUT = "DTM2008InputInfoBean";
	public static final String CI_OUTPUT = "DTM2008CiOutputInfoBean";
	public static final String MUX = "DTM2008MuxInfoBean";
	/**
	 * Holds the shared manager, which getInstance creates on its first call and returns after.
	 */
	private static BackupManagerIF instance;

	public static BackupManagerIF getInstance() {
		if (instance == null)
			instance = new BackupMgr4Dtm2008();
		return instance;
	}

	/**
	 * Copies only five fields: unit name, subnet mask, trap IP, device IP and gateway. Any other
	 * system setting on the target is left as it was.
	 */
	private void copySystem(DTM2008SystemInfoBean source,
			DTM2008SystemInfoBean target) {
		target.setUnitName(source.getUnitName());
		target.setSubnetMask(source.getSubnetMask());
		target.setTrapIp(source.getTrapIp());

		target.setDeviceIp(source.getDeviceIp());
		target.setGateway(source.getGateway());
	}

	/**
	 * Gives the target whatever list the source getter returns. The other single-field section
	 * copies below work the same way.
	 */
	private void copyCiOutput(DTM2008CiOutputInfoBean source,
			DTM2008CiOutputInfoBean target) {
		target.setCiOutputInfos(source.getCiOutputInfos());
	}

	private void copyInput(DTM2008InputInfoBean source,
			DTM2008InputInfoBean target) {
		target.setTunerInputInfos(source.getTunerInputInfos());
	}

	private void copyModulationOutput(DTM2008ModulationOutInfoBean source,
			DTM2008ModulationOutInfoBean target) {
		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}

	private void copyMux(DTM2008MuxInfoBean source,
			DTM2008MuxInfoBean target) {
		target.setMuxOutInfos(source.getMuxOutInfos());
	}

	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {
		DTM2008ContentBeanProducerIF p = (DTM2008ContentBeanProducerIF) producer;
		manager.addBean(p.getSystemInfoBean());
		manager.addBean(p.getCiOutputInfoBean());
		manager.addBean(p.getInputInfoBean());
		manager.addBean(p.getModulationOutInfoBean());
		manager.addBean(p.getMuxInfoBean());
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF agentProducer) {
		DTM2008ContentBeanProducerIF producer = (DTM2008ContentBeanProducerIF) agentProducer;
		
		// All five targets are fetched up front, even for sections that toCopy rejects. A section
		// that is not selected leaves its target untouched.
		DTM2008SystemInfoBean systemTarget = producer.getSystemInfoBean();
		DTM2008CiOutputInfoBean ciTarget = producer.getCiOutputInfoBean();
		DTM2008InputInfoBean inputTarget = producer.getInputInfoBean();
		DTM2008ModulationOutInfoBean modulationTarget = producer.getModulationOutInfoBean();
		DTM2008MuxInfoBean muxTarget = producer.getMuxInfoBean();
		
		if (toCopy(SYSTEM))
			copySystem((DTM2008SystemInfoBean) instances.get(SYSTEM), systemTarget);
		if (toCopy(CI_OUTPUT))
			copyCiOutput((DTM2008CiOutputInfoBean) instances.get(CI_OUTPUT),
					ciTarget);
		if (toCopy(INPUT))
			copyInput((DTM2008InputInfoBean) instances.get(INPUT), inputTarget);
		if (toCopy(MODULATION_OUT)){
			copyModulationOutput((DTM2008ModulationOutInfoBean) instances.get(MODULATION_OUT),
					modulationTarget);			
		}
		if (toCopy(MUX))
			copyMux((DTM2008MuxInfoBean) instances.get(MUX), muxTarget);
		// Runs once, after every selected section has been copied, so listeners are notified a
		// single time per restore.
		producer.updateUIListener();
	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		// The producer argument is ignored, and the same five keys are registered in the same
		// order as in addBean.
		initSelection(SYSTEM);
		initSelection(CI_OUTPUT);
		initSelection(INPUT);
		initSelection(MODULATION_OUT);
		initSelection(MUX);
	}

	@Override
	protected void setResourcePackage() {
		c = getClass();
	}
}
