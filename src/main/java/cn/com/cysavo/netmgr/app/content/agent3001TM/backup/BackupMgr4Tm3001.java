/*
 * Lets the XMLTools backup machinery save and restore a TM3001 device's configuration. addBean
 * hands the producer's mux, modulation output and system beans to putBean. copyData later takes
 * saved beans from saveBeans by the three name constants and, for each name that toCopy selects,
 * writes their fields into the producer's current beans. initSelection registers the same three
 * names plus "LoadNit", which decides whether the NIT is restored along with the mux data.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.TM3001Parameter;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.NewTM3001MuxInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;


import javax.swing.JOptionPane;

public class BackupMgr4Tm3001 extends XMLTools {

	/**
	 * Used as keys both into saveBeans and for toCopy and initSelection; the strings equal the
	 * bean class names.
	 */
	public static final String SYSTEM_INFO_BEAN = "TM3001SystemInfoBean";
	public static final String OUTPUT_INFO_BEAN = "TM3001ModulationOutInfoBean";
	public static final String MUX_INFO_BEAN = "TM3001MuxInfoBean";
	
	private static BackupMgr4Tm3001 instance;
	
	/**
	 * Created on first call and cached, so every caller of getInstance gets the same manager.
	 */
	public static BackupMgr4Tm3001 getInstance() {
		if (instance == null)
			instance = new BackupMgr4Tm3001();
		return instance;
	}
	
	protected void addBean(AgentCntBeanProducerIF producer) {
		// The cast requires a TM3001ContentBeanProducer; any other producer type throws
		// ClassCastException.
		TM3001ContentBeanProducer p = (TM3001ContentBeanProducer) producer;
		putBean(p.getMuxInfoBean());
		putBean(p.getModulationOutInfoBean());
		putBean(p.getSystemInfoBean());
	}

	protected void copyData(AgentCntBeanProducerIF producer) {
		TM3001ContentBeanProducer p = (TM3001ContentBeanProducer)producer;
		
		if (toCopy(BackupMgr4Tm3001.SYSTEM_INFO_BEAN)) {
			copySystemBean((TM3001SystemInfoBean)saveBeans.get(BackupMgr4Tm3001.SYSTEM_INFO_BEAN), p.getSystemInfoBean());
		}
		
		if (toCopy(BackupMgr4Tm3001.OUTPUT_INFO_BEAN))
			copyOutputBean((TM3001ModulationOutInfoBean)saveBeans.get(BackupMgr4Tm3001.OUTPUT_INFO_BEAN), p.getModulationOutInfoBean());

		// The NIT, the SDT and the mux-out data are copied in that order. After each one,
		// updateMuxOutReference is called with the matching reference constant. The NIT step runs
		// only when "LoadNit" is selected, but the SDT and mux data are always copied once the mux
		// bean is selected.
		if (toCopy(BackupMgr4Tm3001.MUX_INFO_BEAN)) {
			TM3001MuxInfoBean muxInfoBean = (TM3001MuxInfoBean)saveBeans.get(BackupMgr4Tm3001.MUX_INFO_BEAN);
			if (toCopy("LoadNit")) {
				p.getMuxInfoBean().setNitActual(muxInfoBean.getNitActual());
				p.updateMuxOutReference(TM3001Parameter.MUX_OUT_REFERENCE_IS_NIT);
			}
			p.getMuxInfoBean().setSdt(muxInfoBean.getSdt());
			p.updateMuxOutReference(TM3001Parameter.MUX_OUT_REFERENCE_IS_SDT);
			copyMuxInfoBean(muxInfoBean, p.getMuxInfoBean());
			// The pane is then refreshed with the SDT program list of the first mux-out entry, so
			// muxOutInfos must hold at least one entry.
			p.updateMuxOutReference(TM3001Parameter.MUX_OUT_REFERENCE_IS_MUX_OUT_INFOS);	
			((NewTM3001MuxInfoPane)p.getMuxInfoBean().getUi()).displaySDTInfo(p.getMuxInfoBean().getMuxOutInfos().get(0).getMuxOutChnProgramInfo().getOutProgramInfos());
		}
	}

	/**
	 * Only the unit name and the network addressing fields are restored; other system bean fields
	 * keep their current values.
	 */
	private void copySystemBean(TM3001SystemInfoBean source, TM3001SystemInfoBean target) {
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}

	private void copyOutputBean(TM3001ModulationOutInfoBean source, TM3001ModulationOutInfoBean target) {
		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}

	/**
	 * If the saved and current tuner input types differ, an error dialog is shown and the current
	 * tuner settings are kept, but the remaining mux fields are still copied.
	 */
	private void copyMuxInfoBean(TM3001MuxInfoBean source, TM3001MuxInfoBean target) {
		int inputType = source.getTunerInputInfo().getInputType();
		int beanInputType = target.getTunerInputInfo().getInputType();
		if (inputType != beanInputType) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Tuner your load parameter error"); 
		} else {
			target.setTunerInputInfo(source.getTunerInputInfo());	
		}
		target.setInputSource(source.getInputSource());
		target.setMultiplexer(source.getMultiplexer());
		target.setMxMainChannel(source.getMxMainChannel());
		target.setTsId(source.getTsId());
		target.setInProgramInfos(source.getInProgramInfos());
		target.setMuxOutInfos(source.getMuxOutInfos());
	}


	/**
	 * "LoadNit" is registered here as its own selection name; copyData checks it only inside the
	 * mux bean branch.
	 */
	protected void initSelection(AgentCntBeanProducerIF producer) {
		initSelection(BackupMgr4Tm3001.SYSTEM_INFO_BEAN);
		initSelection(BackupMgr4Tm3001.OUTPUT_INFO_BEAN);
		initSelection(BackupMgr4Tm3001.MUX_INFO_BEAN);
		initSelection("LoadNit");
	}
}
