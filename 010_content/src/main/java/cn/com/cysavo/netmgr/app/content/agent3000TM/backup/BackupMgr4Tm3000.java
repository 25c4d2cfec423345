/*
 * Backs up and restores the settings of a TM3000-family device through the XMLTools base class.
 * addBean registers the producer's three content beans, and initSelection marks which named parts
 * may be restored. copyData then writes the chosen parts from the saved beans back into the live
 * beans. The string fields are the keys for both saveBeans lookups and the selection checks.
 * "LoadNit" is a selection key with no bean of its own and draws on the saved mux bean, and
 * copyData records the device type in deveType before the mux copy reads it.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class BackupMgr4Tm3000 extends XMLTools{
	/**
	 * These keys serve both for saveBeans lookups and for the initSelection/toCopy calls, so a
	 * renamed key must change in every use.
	 */
	private String muxInfo = "TM3000MuxInfoBean";
	private String modulationOutputInfo = "TM3000ModulationOutInfoBean";
	private String systemInfo = "TM3000SystemInfoBean";
	private static BackupMgr4Tm3000 instance;
	private int deveType = 0;
	
	private BackupMgr4Tm3000() {
		
	}
	public static BackupMgr4Tm3000 getInstance() {		
		if(instance==null) {
			return new BackupMgr4Tm3000() ;
		}else {
			return instance;
		}
	}
	
	protected void addBean(AgentCntBeanProducerIF producer) {
		TM3000ContentBeanProducer p = (TM3000ContentBeanProducer) producer;
		putBean(p.getModulationOutInfoBean());
		putBean(p.getMuxInfoBean());
		putBean(p.getSystemInfoBean());
	}

	protected void initSelection(AgentCntBeanProducerIF producer) {
		TM3000ContentBeanProducer p = (TM3000ContentBeanProducer) producer;
		initSelection(systemInfo);
		initSelection(modulationOutputInfo);
		// Mux settings are offered only for device types 1111–1114 and 1811–1812; any other type
		// gets just the system, output and NIT selections.
		switch (p.getDeviceType()) {
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			initSelection(muxInfo);
			break;
		case 1811:
		case 1812:
			initSelection(muxInfo);
			break;
		}
		initSelection("LoadNit");
	}

	protected void copyData(AgentCntBeanProducerIF agentProducer) {
		TM3000ContentBeanProducer producer = (TM3000ContentBeanProducer) agentProducer;
		deveType = producer.getDeviceType();
		TM3000MuxInfoBean muxInfoTarget = producer.getMuxInfoBean();
		TM3000ModulationOutInfoBean outputTarget = producer.getModulationOutInfoBean();
		TM3000SystemInfoBean systemTarget = producer.getSystemInfoBean();
		// Each part is copied only when its key was selected. The NIT copy runs before the full
		// mux copy, and each mux copy is followed by the producer's reference update for the data
		// it changed.
		if (toCopy(systemInfo)) {
			copySystemBean((TM3000SystemInfoBean) saveBeans.get(systemInfo) , systemTarget);
		}
		if (toCopy(modulationOutputInfo)) {
			copyOutputBean((TM3000ModulationOutInfoBean) saveBeans.get(modulationOutputInfo) , outputTarget);
		}
		if (toCopy("LoadNit")) {
			copyNitData((TM3000MuxInfoBean) saveBeans.get(muxInfo) , muxInfoTarget);
			producer.updateSiDataReference();
		}
		if (toCopy(muxInfo)) {
			copyMuxInfoBean((TM3000MuxInfoBean) saveBeans.get(muxInfo) , muxInfoTarget);
			producer.updateReference();
		}
	}
	
	private void copyMuxInfoBean(TM3000MuxInfoBean source , TM3000MuxInfoBean target) {
		target.setDeviceType(source.getDeviceType());
		// If the saved tuner input type differs from the live one, the user is warned and the live
		// tuner settings are kept. The remaining mux fields below are still copied.
		if (target.getTunerInputInfo().getInputType()!=source.getTunerInputInfo().getInputType()) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Tuner your load parameter error");
		} else {
			target.setTunerInputInfo(source.getTunerInputInfo());
		}
		// deveType holds the type of the device being restored, set in copyData.
		switch (deveType) {
		// Package length is restored only for types 1111–1114, so an 1811 or 1812 device keeps its
		// own value.
		case 1111:
		case 1112:
		case 1113:
		case 1114:
			target.setPackageLength(source.getPackageLength());
			break;
		}	
		
		target.setTsId(source.getTsId());
		target.setInputSource(source.getInputSource());
		target.setMultiplexer(source.getMultiplexer());
		target.setMuxOutInfos(source.getMuxOutInfos());
		target.setInProgramInfos(source.getInProgramInfos());
		target.setTsTableHeaderInfos(source.getTsTableHeaderInfos());
	}
	
	private void copyNitData(TM3000MuxInfoBean source , TM3000MuxInfoBean target) {
		target.setNitActualTable(source.getNitActualTable());
	}
	
	private void copyOutputBean(TM3000ModulationOutInfoBean source , TM3000ModulationOutInfoBean target) {
		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}
	
	private void copySystemBean(TM3000SystemInfoBean source , TM3000SystemInfoBean target) {
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}
}
