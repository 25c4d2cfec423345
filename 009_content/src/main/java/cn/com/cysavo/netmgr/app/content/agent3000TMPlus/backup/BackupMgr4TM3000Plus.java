/*
 * Restores a saved backup onto one device's live content beans. addBean registers the producer's
 * input, mux, modulation output and system beans through putBean. initSelection uses the saved mux
 * bean's device type and work mode to choose which sections, including the NIT and BAT sections,
 * are offered. copyData then copies each section that toCopy reports as chosen from saveBeans into
 * the producer's current beans. initSelection reads the mux bean from saveBeans first, so the
 * backup must already be loaded when it runs.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class BackupMgr4TM3000Plus extends XMLTools {

	/**
	 * These four strings are the keys used to look up saved beans in saveBeans. Each one equals
	 * the simple class name of its bean type.
	 */
	private String inputInfo;
	private String muxInfo;
	private String modulationOutputInfo;
	private String systemInfo;
	
	private static BackupMgr4TM3000Plus backupTM3000;
	
	private BackupMgr4TM3000Plus() {
		
		this.inputInfo = "TM3000PlusInputInfoBean";
		this.muxInfo = "TM3000PlusMuxInfoBean";
		this.modulationOutputInfo = "TM3000PlusModulationOutInfoBean";
		this.systemInfo = "TM3000PlusSystemInfoBean";
		
	}
	
	/**
	 * Returns the instance held in backupTM3000 when it is set, and otherwise a newly built one
	 * with the four keys filled in.
	 */
	public static BackupMgr4TM3000Plus getInstance() {
		
		if (backupTM3000 == null) {
			
			return new BackupMgr4TM3000Plus();
			
		}
		
		return backupTM3000;
		
	}
	
	/**
	 * The producer must be a TM3000PlusContentBeanProducer, or the cast throws ClassCastException.
	 */
	protected void addBean(AgentCntBeanProducerIF producerIF) {
		
		TM3000PlusContentBeanProducer tm3000PlusContentBeanProducer = (TM3000PlusContentBeanProducer)producerIF; 
		
		putBean(tm3000PlusContentBeanProducer.getInputInfoBean());
		putBean(tm3000PlusContentBeanProducer.getMuxInfoBean());
		putBean(tm3000PlusContentBeanProducer.getModulationOutInfoBean());
		putBean(tm3000PlusContentBeanProducer.getSystemInfoBean());
	}
	
	/**
	 * System, modulation output and input are always offered. Mux is offered only for device types
	 * 1211 and 1201, and the NIT and BAT sections only for 1211 in work mode 1. Example: type 1201
	 * offers four sections, type 1211 with workMode 1 offers six, and any other type offers three.
	 */
	protected void initSelection(AgentCntBeanProducerIF producerIF) {
		
		// The device type comes from the saved mux bean, not the live device, so what is offered
		// follows the device the backup was taken from.
		TM3000PlusMuxInfoBean tm3000PlusMuxInfoBean = (TM3000PlusMuxInfoBean)saveBeans.get(this.muxInfo);
		
		int deviceType = tm3000PlusMuxInfoBean.getDeviceType();
		
		initSelection(this.systemInfo);
		initSelection(this.modulationOutputInfo);
		initSelection(this.inputInfo);
		
		switch(deviceType) {
		
		case 1211:
			
			initSelection(this.muxInfo);
			
			int workMode = tm3000PlusMuxInfoBean.getWorkMode();
			
			if (workMode == 1) {
				
				initSelection(loadNITActualSectionInfos);
				initSelection(loadBATSectionInfos);
				
			}
			
			break;
			
		case 1201:
			
			initSelection(this.muxInfo);
			
			break;
			
		}
		
	}
	
	/**
	 * The mux section is copied before the NIT and BAT sections, which write into the same target
	 * mux bean. Each mux, NIT or BAT copy is followed by a producer refresh, so the producer's
	 * derived state matches the bean that was just replaced.
	 */
	protected void copyData(AgentCntBeanProducerIF producerIF) {
		
		TM3000PlusContentBeanProducer beanProducer = (TM3000PlusContentBeanProducer)producerIF;
		
		TM3000PlusInputInfoBean inputInfoTarget = beanProducer.getInputInfoBean();
		TM3000PlusMuxInfoBean muxInfoTarget = beanProducer.getMuxInfoBean();
		TM3000PlusModulationOutInfoBean outputTarget = beanProducer.getModulationOutInfoBean();
		TM3000PlusSystemInfoBean systemTarget = beanProducer.getSystemInfoBean();
		
		if (toCopy(this.inputInfo)) {
			
			TM3000PlusInputInfoBean tm3000InputInfo = (TM3000PlusInputInfoBean)saveBeans.get(this.inputInfo);
			
			copyInputInfoData(tm3000InputInfo, inputInfoTarget);
			
		}
		
		if (toCopy(this.muxInfo)) {
			
			TM3000PlusMuxInfoBean tm3000MuxInfoBean = (TM3000PlusMuxInfoBean)saveBeans.get(this.muxInfo);
			
			copyMuxInfoBean(tm3000MuxInfoBean, muxInfoTarget);
			beanProducer.updateReference();
			
		}
		
		// NIT and BAT data live inside the saved mux bean, so both steps read it under the mux key
		// rather than a key of their own.
		if (toCopy(loadNITActualSectionInfos)) {
			
			TM3000PlusMuxInfoBean tm3000NitDataInfo = (TM3000PlusMuxInfoBean)saveBeans.get(this.muxInfo);
			
			copyNitData(tm3000NitDataInfo, muxInfoTarget);
			beanProducer.updateNITInfo2SiOut();
			
		}
		
		if (toCopy(loadBATSectionInfos)) {
			
			TM3000PlusMuxInfoBean tm3000BatDataInfo = (TM3000PlusMuxInfoBean)saveBeans.get(this.muxInfo);
			
			copyBatData(tm3000BatDataInfo, muxInfoTarget);
			beanProducer.updateBATInfo2SiOut();
			
		}
		
		if (toCopy(this.modulationOutputInfo)) {
			
			TM3000PlusModulationOutInfoBean tm3000ModulationOutInfo = (TM3000PlusModulationOutInfoBean)saveBeans.get(this.modulationOutputInfo);
			
			copyOutputBean(tm3000ModulationOutInfo, outputTarget);
			
		}
		
		if (toCopy(this.systemInfo)) {
			
			TM3000PlusSystemInfoBean tm3000SystemInfoBean = (TM3000PlusSystemInfoBean)saveBeans.get(this.systemInfo);
			
			copySystemBean(tm3000SystemInfoBean, systemTarget);
			
		}
		
	}
	
	/**
	 * Copies the device type, the work mode (only when the saved type is 1211), then the input
	 * source, multiplexer, table headers, input programs and mux outputs.
	 */
	private void copyMuxInfoBean(TM3000PlusMuxInfoBean tm3000MuxInfoBean, 
			TM3000PlusMuxInfoBean muxInfoBeanTarget) {
		
		int deviceType = tm3000MuxInfoBean.getDeviceType();
		
		muxInfoBeanTarget.setDeviceType(deviceType);
		
		// For any other saved type, the target keeps its current work mode.
		if (deviceType == 1211) {
			
			muxInfoBeanTarget.setWorkMode(tm3000MuxInfoBean.getWorkMode());
			
		}
		
		muxInfoBeanTarget.setInputSource(tm3000MuxInfoBean.getInputSource());
		muxInfoBeanTarget.setMultiplexer(tm3000MuxInfoBean.getMultiplexer());
		muxInfoBeanTarget.setTsTableHeaderInfos(tm3000MuxInfoBean.getTsTableHeaderInfos());
		muxInfoBeanTarget.setInProgramInfos(tm3000MuxInfoBean.getInProgramInfos());
		muxInfoBeanTarget.setMuxOutInfos(tm3000MuxInfoBean.getMuxOutInfos());
		
	}
	
	/**
	 * Only the NIT actual table is replaced; every other mux field of the target is left alone.
	 */
	private void copyNitData(TM3000PlusMuxInfoBean tm3000NitData,
			TM3000PlusMuxInfoBean muxInfoBeanTarget) {
		
		muxInfoBeanTarget.setNitActualTable(tm3000NitData.getNitActualTable());
		
	}
	
	/**
	 * Copies only the bit-rate fields for inputs that the target device type has. Example: a
	 * target of type 1153 gets the tuner total and tolerated rates, and type 1155 gets the DS3
	 * rates. Type 1211 gets the ASI-1 rates, plus the rates of its selected input only when the
	 * saved and live input types agree. A second pass then copies the tuner configuration for
	 * tuner-fed devices.
	 */
	private void copyInputInfoData(TM3000PlusInputInfoBean tm3000InputInfo, 
			TM3000PlusInputInfoBean tm3000InputInfoBeanTarget) {
		
		// The type is read from the target, so the live device's hardware decides which fields
		// apply, whatever type the backup came from.
		int deviceType = tm3000InputInfoBeanTarget.getDeviceType();
		
		tm3000InputInfoBeanTarget.setInputSource(tm3000InputInfo.getInputSource());
		
		switch(deviceType) {
		
		case 1151:
			
			tm3000InputInfoBeanTarget.setAsi1TotalBitRate(tm3000InputInfo.getAsi1TotalBitRate());
			tm3000InputInfoBeanTarget.setAsi1ToleratedBitRate(tm3000InputInfo.getAsi1ToleratedBitRate());
			
			break;
			
		case 1152:
			
		case 1153:
			
		case 1154:
			
			tm3000InputInfoBeanTarget.setTunerTotalBitRate(tm3000InputInfo.getTunerTotalBitRate());
			tm3000InputInfoBeanTarget.setTunerToleratedBitRate(tm3000InputInfo.getTunerToleratedBitRate());
			
			break;
			
		case 1155:
			
			tm3000InputInfoBeanTarget.setDs3TotalBitRate(tm3000InputInfo.getDs3TotalBitRate());
			tm3000InputInfoBeanTarget.setDs3ToleratedBitRate(tm3000InputInfo.getDs3ToleratedBitRate());

			break;
			
		case 1211:
			
			tm3000InputInfoBeanTarget.setAsi1TotalBitRate(tm3000InputInfo.getAsi1TotalBitRate());
			tm3000InputInfoBeanTarget.setAsi1ToleratedBitRate(tm3000InputInfo.getAsi1ToleratedBitRate());
			
			int inputTypeTarget = tm3000InputInfoBeanTarget.getInputType();
			int inputTypeSource = tm3000InputInfo.getInputType();	
			
			// When the saved input type differs, no rate is copied for the selected input, so one
			// input's settings are never applied to another.
			if (inputTypeTarget == inputTypeSource) {
				
				switch (inputTypeTarget) {

				case 3: //tuner A
					
				case 4: //tuner B
					
				case 5: //tuner C
					
				case 6: //tuner D
					
					tm3000InputInfoBeanTarget.setTunerTotalBitRate(tm3000InputInfo.getTunerTotalBitRate());
					tm3000InputInfoBeanTarget.setTunerToleratedBitRate(tm3000InputInfo.getTunerToleratedBitRate());
					
					break;

				case 1: //ASI-2
					
					tm3000InputInfoBeanTarget.setAsi2TotalBitRate(tm3000InputInfo.getAsi2TotalBitRate());
					tm3000InputInfoBeanTarget.setAsi2ToleratedBitRate(tm3000InputInfo.getAsi2ToleratedBitRate());
					
					break;

				case 2: //DS3
					
					tm3000InputInfoBeanTarget.setDs3TotalBitRate(tm3000InputInfo.getDs3TotalBitRate());
					tm3000InputInfoBeanTarget.setDs3ToleratedBitRate(tm3000InputInfo.getDs3ToleratedBitRate());
					
					break;

				}
				
			}

			break;

		}
		
		// Second pass copying the whole tuner input configuration. Device types not listed here
		// skip it.
		switch(deviceType) {
		
		case 1152:
			
		case 1153:
			
		case 1154:
			
			int inputTypeTarget1 = tm3000InputInfoBeanTarget.getTunerInputInfo().getInputType();
			int inputTypeSource1 = tm3000InputInfo.getTunerInputInfo().getInputType();
			
			// On a tuner input type mismatch, a dialog is shown and the target keeps its tuner
			// settings. The fields already copied above stay copied.
			if (inputTypeTarget1 == inputTypeSource1) {
				
				tm3000InputInfoBeanTarget.setTunerInputInfo(tm3000InputInfo.getTunerInputInfo());
				
			}
			else {
				
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
						"Tuner your load parameter error");
				
			}
			
			break;
			
		case 1211:
			
			int inputTypeTarget2 = tm3000InputInfoBeanTarget.getInputType();
			
			// Only input types 3 to 6 (tuners) reach the tuner copy; types 1 and 2 skip it.
			switch (inputTypeTarget2) {

			case 3: //tuner A
			case 4: //tuner B
			case 5: //tuner C
			case 6: //tuner D
				
				int inputTypeTarget3 = tm3000InputInfoBeanTarget.getTunerInputInfo().getInputType();
				int inputTypeSource3 = tm3000InputInfo.getTunerInputInfo().getInputType();
				
				if (inputTypeTarget3 == inputTypeSource3) {
					
					tm3000InputInfoBeanTarget.setTunerInputInfo(tm3000InputInfo.getTunerInputInfo());
					
				}
				else {
					
					MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
							"Tuner your load parameter error");
					
				}
				
				break;

			}
			
			break;
			
		}
		
	}
	
	/**
	 * Only the BAT actual table is replaced from the saved mux bean.
	 */
	private void copyBatData(TM3000PlusMuxInfoBean tm3000NitData,
			TM3000PlusMuxInfoBean muxInfoBeanTarget) {
		
		muxInfoBeanTarget.setBatActualTable(tm3000NitData.getBatActualTable());
		
	}
	
	/**
	 * The whole list of modulation output settings is replaced in one call.
	 */
	private void copyOutputBean(TM3000PlusModulationOutInfoBean tm3000ModulationOutInfoBean, 
			TM3000PlusModulationOutInfoBean modulationOutInfoBeanTarget) {
		
		modulationOutInfoBeanTarget.setModulationOutputInfos(tm3000ModulationOutInfoBean.getModulationOutputInfos());
		
	}
	
	/**
	 * Network address and first trap settings are always copied. The extra traps, device bean and
	 * display mode are copied only when the saved device type is not 1201.
	 */
	private void copySystemBean(TM3000PlusSystemInfoBean tm3000SystemInfoBean, 
			TM3000PlusSystemInfoBean systemInfoBeanTarget) {
		
		systemInfoBeanTarget.setUnitName(tm3000SystemInfoBean.getUnitName());
		systemInfoBeanTarget.setDeviceIp(tm3000SystemInfoBean.getDeviceIp());
		systemInfoBeanTarget.setSubnetMask(tm3000SystemInfoBean.getSubnetMask());
		systemInfoBeanTarget.setGateway(tm3000SystemInfoBean.getGateway());
		systemInfoBeanTarget.setTrapIp(tm3000SystemInfoBean.getTrapIp());
		
		if (tm3000SystemInfoBean.getDeviceType() != 1201) {
			
			systemInfoBeanTarget.setTrapIp2(tm3000SystemInfoBean.getTrapIp2());
			systemInfoBeanTarget.setTrapIp3(tm3000SystemInfoBean.getTrapIp3());
			systemInfoBeanTarget.setSumTrapIp(tm3000SystemInfoBean.getSumTrapIp());
			systemInfoBeanTarget.setFlagtrapIp(tm3000SystemInfoBean.isFlagtrapIp());
			
			systemInfoBeanTarget.setDeviceBean(tm3000SystemInfoBean.getDeviceBean());
			
			// Display mode is overwritten only when the target's current mode is 0 or 1. Example:
			// a target in mode 2 keeps mode 2.
			if (systemInfoBeanTarget.getDisplayMode() == 0 || 
					systemInfoBeanTarget.getDisplayMode() == 1) {
				systemInfoBeanTarget.setDisplayMode(tm3000SystemInfoBean.getDisplayMode());
				
			}
			
		}
		
	}
	
}
