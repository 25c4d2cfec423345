package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class BackupMgr4TM3000Plus extends XMLTools {

	public  String SYSTEM_BEAN = "TM3000PlusSystemInfoBean";
	public  String OUTPUT_BEAN = "TM3000PlusModulationOutInfoBean";
	public  String MUXINFO_BEAN = "TM3000PlusMuxInfoBean";
	
	private static BackupMgr4TM3000Plus instance;
	
	private BackupMgr4TM3000Plus(){}
	
	/**
	 * The new instance is never stored in the field, so every call returns a fresh object.
	 */
	public static BackupMgr4TM3000Plus getInstance(){
		if(instance == null){
			return new BackupMgr4TM3000Plus();
		}
		return instance;
	}

	/**
	 * @category copy muxInfo data
	 * @param saveBean backup mux info bean
	 * @param currentBean current mux info bean
	 */
	private void copyMuxInfoBean(TM3000PlusMuxInfoBean saveBean,TM3000PlusMuxInfoBean currentBean){
		
		int saveDeviceType = saveBean.getDeviceType();
		int currentInputType = currentBean.getInputType();
		
		//set device type
		currentBean.setDeviceType(saveDeviceType);
		
		// Tuner settings are copied only for these input types, and only when the saved tuner
		// input type equals the current one.
		if(currentInputType == 3||currentInputType == 5||currentInputType == 6||currentInputType == 4){
			if(currentBean.getTunerInputInfo().getInputType() != saveBean.getTunerInputInfo().getInputType()){
				// tuner input types differ, keep the current tuner settings
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Tuner your load parameter error");
			}else{
				// The current bean gets the saved tuner object itself, not a field-by-field copy.
				currentBean.setTunerInputInfo(saveBean.getTunerInputInfo());
			}
		}
	
		// packet size is copied only for these device types
		switch(saveDeviceType){
			// Only these two saved device types copy the packet size; for others the current
			// packet size stays.
			case 1201:
			case 1211:
				currentBean.setPacketSize(saveBean.getPacketSize());
				break;
		}
		
		// common setting
		currentBean.setWorkMode(saveBean.getWorkMode());
		currentBean.setTsId(saveBean.getTsId());
		currentBean.setInputSource(saveBean.getInputSource());
		
		currentBean.setMultiplexer(saveBean.getMultiplexer());
		//muxout muxinfo data 
		currentBean.setMuxOutInfos(saveBean.getMuxOutInfos());
		// backup input program info
		currentBean.setInProgramInfos(saveBean.getInProgramInfos());
	}
	
	/**
	 * @category copy nit
	 */
	private void copyNitData(TM3000PlusMuxInfoBean saveBean,TM3000PlusMuxInfoBean currentBean){
		currentBean.setNitActualTable(saveBean.getNitActualTable());
	}
	/**
	 * @category copy output information
	 * @param saveInfoBean backup output bean
	 * @param currentInfoBean current output bean
	 */
	private void copyOutputBean(TM3000PlusModulationOutInfoBean saveInfoBean,TM3000PlusModulationOutInfoBean currentInfoBean) {
		currentInfoBean.setModulationOutputInfos(saveInfoBean.getModulationOutputInfos());
	}
	/**
	 * @param saveBean  backup SystemInfoBean data
	 * @param currentBean   current SystemInfoBean data
	 */
	private void copySystemBean(TM3000PlusSystemInfoBean saveBean,TM3000PlusSystemInfoBean currentBean) {
		// unit name
		currentBean.setUnitName(saveBean.getUnitName());
		// network settings
		currentBean.setDeviceIp(saveBean.getDeviceIp());
		currentBean.setSubnetMask(saveBean.getSubnetMask());
		currentBean.setGateway(saveBean.getGateway());
		// trap addresses
		currentBean.setTrapIp(saveBean.getTrapIp());
		currentBean.setTrapIp2(saveBean.getTrapIp2());
		currentBean.setTrapIp3(saveBean.getTrapIp3());
		
	}
	/**
	 * @category add model data saveData
	 */
	protected void addBean(AgentCntBeanProducerIF producer) {
		TM3000PlusContentBeanProducer p = (TM3000PlusContentBeanProducer) producer;
		// backup muxOut Info
		putBean(p.getModulationOutInfoBean());
		// backup in&out info 
		putBean(p.getMuxInfoBean());
		// backup device summary info
		putBean(p.getSystemInfoBean());
	}

	/**
	 * NIT data is copied before the mux info, and each copy is followed by its own reference
	 * update. When both are selected, copying the mux info bean does not touch the NIT table set
	 * just before.
	 */
	protected void copyData(AgentCntBeanProducerIF pproducer) {
		TM3000PlusContentBeanProducer producer = (TM3000PlusContentBeanProducer) pproducer;
		// get current beans to copy into
		TM3000PlusMuxInfoBean  muxInfoTarget = producer.getMuxInfoBean();
		TM3000PlusModulationOutInfoBean outputTarget = producer.getModulationOutInfoBean();
		TM3000PlusSystemInfoBean systemTarget = producer.getSystemInfoBean();
		// copy system info data
		if(toCopy(SYSTEM_BEAN)){
			copySystemBean((TM3000PlusSystemInfoBean) saveBeans.get(SYSTEM_BEAN), systemTarget);
			
		}
		// copy muxOut
		if(toCopy(OUTPUT_BEAN)){
			copyOutputBean((TM3000PlusModulationOutInfoBean)saveBeans.get(OUTPUT_BEAN), outputTarget);
		}
		// copy  nit data
		if(toCopy("LoadNit")){
			// The NIT option reads from the saved mux info bean, so the backup must hold that bean
			// even if only NIT is selected.
			copyNitData((TM3000PlusMuxInfoBean) saveBeans.get(MUXINFO_BEAN), muxInfoTarget);
			producer.updateSiDataReference();
		}
		// copy muxInfo
		if(toCopy(MUXINFO_BEAN)){
			copyMuxInfoBean((TM3000PlusMuxInfoBean) saveBeans.get(MUXINFO_BEAN),muxInfoTarget);
			producer.updateReference();
		}
		
	}

	/**
	 * Registers the three bean keys and the NIT option as selectable parts; copyData checks each
	 * of these keys with toCopy.
	 */
	protected void initSelection(AgentCntBeanProducerIF producer) {
		initSelection(SYSTEM_BEAN);
		initSelection(OUTPUT_BEAN);
		initSelection(MUXINFO_BEAN);
		initSelection("LoadNit");
	}

}
