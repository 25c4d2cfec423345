/*
 * Moves device settings between stored bean instances and the live beans of a
 * DPM2008ContentBeanProducer. addBean hands the producer's five beans to manager, and
 * initSelection registers each of the five keys. copyData then writes each selected stored bean
 * into the producer's matching bean and notifies the producer once at the end. Each key is used
 * both for the toCopy check and for the instances lookup.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.backup;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008DecoderOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008RfOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.loadAndSave.AbstractManager;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;

public class BackupMgr4Dpm2008 extends AbstractManager implements
		BackupManagerIF {

	/**
	 * Each key equals the simple name of the bean class it selects; for example, SYSTEM is the
	 * name of DPM2008SystemInfoBean.
	 */
	public static final String SYSTEM = "DPM2008SystemInfoBean";
	public static final String RF_OUTPUT = "DPM2008RfOutputInfoBean";
	public static final String DECODER_OUTPUT = "DPM2008DecoderOutputInfoBean";
	public static final String CI_OUTPUT = "DPM2008CiOutputInfoBean";
	public static final String INPUT = "DPM2008InputInfoBean";

	protected void addBean(AgentCntBeanProducerIF cntProducer) {
		// The cast throws ClassCastException if the producer is any other AgentCntBeanProducerIF,
		// and copyData casts the same way.
		DPM2008ContentBeanProducer producer = (DPM2008ContentBeanProducer) cntProducer;
		manager.addBean(producer.getSystemInfoBean());
		manager.addBean(producer.getRfOutputInfoBean());
		manager.addBean(producer.getDecoderOutputInfoBean());
		manager.addBean(producer.getCiOutputInfoBean());
		manager.addBean(producer.getInputInfoBean());
	}

	protected void copyData(AgentCntBeanProducerIF cntProducer) {
		DPM2008ContentBeanProducer producer = (DPM2008ContentBeanProducer) cntProducer;
		// A section is copied only when toCopy approves its key, so an unselected section leaves
		// the producer's bean untouched. The instances entry is cast to that key's bean type.
		if (toCopy(SYSTEM))
			copySystem(
					(DPM2008SystemInfoBean) instances.get(SYSTEM),
					producer.getSystemInfoBean());
		if (toCopy(RF_OUTPUT))
			copyRFOoutput(
					(DPM2008RfOutputInfoBean) instances.get(RF_OUTPUT), 
					producer.getRfOutputInfoBean());
		if(toCopy(DECODER_OUTPUT))
			copyDecoderOutput(
					(DPM2008DecoderOutputInfoBean)instances.get(DECODER_OUTPUT), 
					producer.getDecoderOutputInfoBean());
		if(toCopy(CI_OUTPUT))
			copyCiOutput(
					(DPM2008CiOutputInfoBean)instances.get(CI_OUTPUT), 
					producer.getCiOutputInfoBean());
		if(toCopy(INPUT))
			copyInput(
					(DPM2008InputInfoBean)instances.get(INPUT), 
					producer.getInputInfoBean());
		
		// This runs once after all five checks, even when none of them copied anything.
		producer.updateListener();
	}

	protected void initSelection(AgentCntBeanProducerIF cntProducer) {
		initSelection(SYSTEM);
		initSelection(RF_OUTPUT);
		initSelection(DECODER_OUTPUT);
		initSelection(CI_OUTPUT);		
		initSelection(INPUT);
	}

	protected void setResourcePackage() {
		c = getClass();
	}

	private void copySystem(DPM2008SystemInfoBean src,
			DPM2008SystemInfoBean des) {
		// Exactly six settings are copied: unit name, device group number, subnet mask, trap IP,
		// device IP and gateway. Any other field of the destination bean keeps its value.
		des.setUnitName(src.getUnitName());
		des.setDeviceGroupNum(src.getDeviceGroupNum());
		des.setSubnetMask(src.getSubnetMask());
		des.setTrapIp(src.getTrapIp());
		des.setDeviceIp(src.getDeviceIp());
		des.setGateway(src.getGateway());
	}
	
	/**
	 * Like the three copies below it, this moves the whole getter result in one setter call rather
	 * than entry by entry.
	 */
	private void copyRFOoutput(DPM2008RfOutputInfoBean src, DPM2008RfOutputInfoBean des){
		des.setModulationOutputInfos(src.getModulationOutputInfos());
	}
	
	private void copyDecoderOutput(DPM2008DecoderOutputInfoBean src, DPM2008DecoderOutputInfoBean des){
		des.setDecoderOutputInfos(src.getDecoderOutputInfos());
	}
	
	private void copyCiOutput(DPM2008CiOutputInfoBean src, DPM2008CiOutputInfoBean des){
		des.setCiOutputInfos(src.getCiOutputInfos());
	}
	
	private void copyInput(DPM2008InputInfoBean src, DPM2008InputInfoBean des){
		des.setTunerInputInfos(src.getTunerInputInfos());
	}

}
