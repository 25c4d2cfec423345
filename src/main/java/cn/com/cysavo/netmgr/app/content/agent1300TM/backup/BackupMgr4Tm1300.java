/*
 * Saves and restores a TM1300-family device's configuration through the inherited XML tools.
 * addBean hands the producer's system and modulation output beans to putBean, plus the mux bean
 * for device type 1801. initSelection registers the same names as sections a user may pick, adding
 * the NIT option for 1801. copyData takes each picked section from saveBeans and copies its fields
 * into the producer's live beans, and has the producer refresh dependent data after NIT and mux
 * copies.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class BackupMgr4Tm1300 extends XMLTools {

	/**
	 * The same strings serve as the keys into saveBeans and as the names given to initSelection
	 * and toCopy.
	 */
	private String systemInfos = "TM1300SystemInfoBean";
	private String modulationOutputInfos  = "TM1300ModulationOutInfoBean";
	private String muxInfos = "TM1300MuxInfoBean";
	private static BackupMgr4Tm1300 instance;
	
	private BackupMgr4Tm1300(){
		
	}
	
	public static BackupMgr4Tm1300 getInstance(){
		if(instance == null){
			return new BackupMgr4Tm1300();
		}
		return instance;
	}
	 
	@Override
	protected void addBean(AgentCntBeanProducerIF producer) {
		TM1300ContentBeanProducer 	tmProducer = (TM1300ContentBeanProducer)producer;
		
		putBean(tmProducer.getSystemInfoBean());
		putBean(tmProducer.getModulationOutputInfoBean());
		int deviceType = tmProducer.getDeviceType();
		// Only device type 1801 carries mux and NIT data; other types save just the system and
		// modulation output beans.
		if(deviceType == 1801){
			putBean(tmProducer.getMuxInfoBean());
		}
		
	}

	@Override
	protected void copyData(AgentCntBeanProducerIF agentProducer) {
		
		TM1300ContentBeanProducer 	producer = (TM1300ContentBeanProducer) agentProducer;
		TM1300ModulationOutInfoBean outputTarget = producer.getModulationOutputInfoBean();
		TM1300SystemInfoBean				systemTarget = producer.getSystemInfoBean();
		TM1300MuxInfoBean								muxInfoTarget = producer.getMuxInfoBean();
		
		if(toCopy(systemInfos)){
			copySystemBean((TM1300SystemInfoBean)saveBeans.get(systemInfos),systemTarget);
		}
		
		if(toCopy(modulationOutputInfos)){
			copyOutputBean((TM1300ModulationOutInfoBean)saveBeans.get(modulationOutputInfos),outputTarget);
		}
		
		// The NIT table is read from the saved mux bean rather than a bean of its own, and the
		// producer then pushes it to the SI output.
		if(toCopy(LOAD_NIT)){
			copyNITInfo((TM1300MuxInfoBean)saveBeans.get(muxInfos),muxInfoTarget);
			producer.updateNITInfo2SiOut();
		}
		
		if(toCopy(muxInfos)){
			copyMuxInfoBean((TM1300MuxInfoBean)saveBeans.get(muxInfos),muxInfoTarget);
			producer.updateReference();
		}

	}

	@Override
	protected void initSelection(AgentCntBeanProducerIF producer) {
		TM1300ContentBeanProducer 	tmProducer = (TM1300ContentBeanProducer)producer;
		int deviceType;
		initSelection(systemInfos);
		initSelection(modulationOutputInfos);
		deviceType = tmProducer.getDeviceType();
		if(deviceType == 1801){
			initSelection(muxInfos);
			initSelection(LOAD_NIT);
		}
		
	}

	private void copyMuxInfoBean(TM1300MuxInfoBean source,TM1300MuxInfoBean target){
		//因为tunerInputInfo的数据子类不同， 所以，只有当savetunerInputInfo的类型和target的tunerInputInfo的类型相同时，才能赋值
		target.setDeviceType(source.getDeviceType());
		// The tuner input object is taken over only when both sides report the same input type. On
		// a mismatch a dialog is shown and the target keeps its tuner settings, while the
		// remaining mux fields below are still copied.
		if(target.getTunerInputInfo().getInputType() != source.getTunerInputInfo().getInputType()){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Tuner your load parameter error");
		}else{
			target.setTunerInputInfo(source.getTunerInputInfo());
		}
		target.setInputSource(source.getInputSource());
		target.setMultiplexer(source.getMultiplexer());
		target.setInProgramInfos(source.getInProgramInfos());
		target.setMuxOutInfos(source.getMuxOutInfos());
	}
	private void copyNITInfo(TM1300MuxInfoBean source,TM1300MuxInfoBean target){
		target.setNitActualTable(source.getNitActualTable());		
	}
	
	private void copyOutputBean(TM1300ModulationOutInfoBean  source,TM1300ModulationOutInfoBean target){
		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}
	
	/**
	 * Only the unit name and network addressing fields are copied; everything else in the system
	 * bean keeps the target's values.
	 */
	private void copySystemBean(TM1300SystemInfoBean 		source,TM1300SystemInfoBean target){
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
		
	}


}
