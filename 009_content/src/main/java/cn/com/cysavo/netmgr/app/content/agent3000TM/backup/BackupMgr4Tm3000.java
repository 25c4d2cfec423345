package cn.com.cysavo.netmgr.app.content.agent3000TM.backup;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000SystemInfoBean;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * This class overwrite the abstract methods of XMLTools.
 *
 * Additional, realize the copy action of particular content for the copy
 * target. If there are several content by default need to be copied,
 * it is convenient for you to override the <code>initSelection()</code> method,
 * of course, let the copy content option available to user is ok.
 * 
 */
public class BackupMgr4Tm3000 extends XMLTools {
	/**
	 * key name of TM3000MuxInfoBean
	 */
	private String muxInfo = "TM3000MuxInfoBean";
	
	/**
	 * key name of TM3000ModulationOutInfoBean
	 */
	private String modulationOutputInfo = "TM3000ModulationOutInfoBean";
	
	/**
	 * key name of TM3000SystemInfoBean
	 */
	private String systemInfo = "TM3000SystemInfoBean";
	
	/**
	 * instance of BackupMgr4Tm3000
	 */
	private static BackupMgr4Tm3000 instance = null;
	
	/**
	 * TM3000 device type
	 */
	private int deveType = 0;

	private BackupMgr4Tm3000() {
	}
	
	/**
	 * get the instance of BackupMgr4Tm3000
	 * @return a BackupMgr4Tm3000
	 */
	public static BackupMgr4Tm3000 getInstance() {
		// The new object is never stored in instance, so each call returns a fresh manager with
		// its own state.
		if (instance == null) {
			return new BackupMgr4Tm3000();
		}
		return instance;
	}
	
	/**
	 * @see cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools#
	 * 		addBean(cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF)
	 */
	protected void addBean(AgentCntBeanProducerIF producer) {
		TM3000ContentBeanProducer p =
			(TM3000ContentBeanProducer)producer;
		
		putBean(p.getModulationOutInfoBean());
		putBean(p.getMuxInfoBean());
		putBean(p.getSystemInfoBean());
	}

	/**
	 * @see cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools#
	 * 		initSelection(cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF)
	 */
	protected void initSelection(AgentCntBeanProducerIF producer) {
		TM3000ContentBeanProducer p =
			(TM3000ContentBeanProducer)producer;
		
		// System and modulation output are always selected by default; mux info is added only for
		// device types 1111 to 1114, 1811 and 1812.
		initSelection(systemInfo);
		initSelection(modulationOutputInfo);
		switch (p.getDeviceType()) {
		case 1111: case 1112: case 1113: case 1114:
			initSelection(muxInfo);
			break;
		case 1811: case 1812:
			initSelection(muxInfo);
			break;
		default:
			break;
		}
		// The NIT actual section is always selected by default, independent of the device type.
		initSelection(loadNITActualSectionInfos);
	}

	/**
	 * @see cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools#
	 * 		copyData(cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF)
	 */
	protected void copyData(AgentCntBeanProducerIF baseProducer) {
		TM3000ContentBeanProducer producer =
			(TM3000ContentBeanProducer)baseProducer;
		
		TM3000MuxInfoBean muxInfoTarget = producer.getMuxInfoBean();
		TM3000ModulationOutInfoBean outputTarget = producer.getModulationOutInfoBean();
		TM3000SystemInfoBean systemTarget = producer.getSystemInfoBean();
		
		// Each part is copied only when selected, reading the saved bean stored under the same key
		// name.
		if (toCopy(systemInfo)) {
			copySystemBean((TM3000SystemInfoBean)(saveBeans.get(systemInfo)), systemTarget);
		}
		
		if (toCopy(modulationOutputInfo)) {
			copyOutputBean((TM3000ModulationOutInfoBean)(saveBeans.get(modulationOutputInfo)), outputTarget);
		}
		
		// NIT data comes from the saved mux bean, so it needs the mux bean to have been saved; it
		// is copied before the full mux info.
		if (toCopy(loadNITActualSectionInfos)) {
			copyNitData((TM3000MuxInfoBean)(saveBeans.get(muxInfo)), muxInfoTarget);
			// Each copy into the mux bean is followed by a reference update on the producer.
			producer.updateSiDataReference();
		}

		if (toCopy(muxInfo)) {
			deveType = producer.getDeviceType();
			copyMuxInfoBean((TM3000MuxInfoBean)(saveBeans.get(muxInfo)), muxInfoTarget);
			producer.updateReference();
		}
	}

	/**
	 * this function copy particular content: TM3000MuxInfoBean
	 * @param source
	 * @param target
	 */
	private void copyMuxInfoBean(TM3000MuxInfoBean source, TM3000MuxInfoBean target) {
		target.setDeviceType(source.getDeviceType());

		// The tuner input is copied only when the input types match; otherwise the user gets a
		// message and the rest is still copied.
		if (target.getTunerInputInfo().getInputType() != 
			source.getTunerInputInfo().getInputType()) {
			
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame, "Tuner your load parameter error");
		} else {
			target.setTunerInputInfo(source.getTunerInputInfo());
		}
		
		// deveType holds the target device type, and the package length is copied only for types 1111
		// to 1114.
		switch (deveType) {
		case 1111: case 1112: case 1113: case 1114:
			target.setPackageLength(source.getPackageLength());
			break;
		default:
			break;
		}
		target.setTsId(source.getTsId());
		target.setInputSource(source.getInputSource());
		target.setMultiplexer(source.getMultiplexer());
		// The source objects are passed straight to the setters, so target and saved bean may
		// share them.
		target.setMuxOutInfos(source.getMuxOutInfos());
		target.setInProgramInfos(source.getInProgramInfos());
		target.setTsTableHeaderInfos(source.getTsTableHeaderInfos());
	}
	
	/**
	 * this function copy particular content: NitActualTable
	 * @param source
	 * @param target
	 */
	private void copyNitData(TM3000MuxInfoBean source, TM3000MuxInfoBean target) {
		target.setNitActualTable(source.getNitActualTable());
	}
	
	/**
	 * this function copy particular content: TM3000ModulationOutInfoBean
	 * @param source
	 * @param target
	 */
	private void copyOutputBean(TM3000ModulationOutInfoBean source, TM3000ModulationOutInfoBean target) {
		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}
	
	/**
	 * this function copy particular content: TM3000SystemInfoBean
	 * @param source
	 * @param target
	 */
	private void copySystemBean(TM3000SystemInfoBean source, TM3000SystemInfoBean target) {
		// Copies only the five network and name fields that applyAction sends to the device.
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
		
	}
}
