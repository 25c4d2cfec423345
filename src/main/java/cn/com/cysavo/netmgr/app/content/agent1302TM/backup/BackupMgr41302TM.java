/*
 * Backs up and restores the settings of a TM1302 unit through the XMLTools base class. addBean
 * hands the producer's mux, modulation-output and system beans to putBean, and initSelection marks
 * the same three bean keys. copyData then writes each saved bean whose key toCopy accepts back
 * into the producer's live beans and calls updateReference. The three name constants are the keys
 * shared by all of these steps and by the saveBeans lookups.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.backup;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.XMLTools;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class BackupMgr41302TM extends XMLTools {
	public static final String SYSTEM_INFO_BEAN = "TM1302SystemInfoBean";
	public static final String OUTPUT_INFO_BEAN = "TM1302ModulationOutputInfoBean";
	public static final String MUX_INFO_BEAN = "TM1302MuxInfoBean";
	
	/**
	 * Created lazily on the first getInstance call and returned by every later call.
	 */
	private static BackupMgr41302TM instance = null;

	private PropertySet languageSet = PropertySet.getInstance();
	
	public static BackupMgr41302TM getInstance() {
		if (instance == null) {
			instance = new BackupMgr41302TM();
		}
		return instance;
	}

	/**
	 * A producer of any other class fails the cast, so the ClassCastException is printed and no
	 * bean is added. If one getter throws, beans put before it stay added.
	 */
	protected void addBean(AgentCntBeanProducerIF producer) {
		try {
			TM1302ContentBeanProducer p = (TM1302ContentBeanProducer) producer;
			putBean(p.getMuxInfoBean());
			putBean(p.getModulationOutputInfoBean());
			putBean(p.getSystemInfoBean());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void initSelection(AgentCntBeanProducerIF producer) {
		initSelection(SYSTEM_INFO_BEAN);
		initSelection(OUTPUT_INFO_BEAN);
		initSelection(MUX_INFO_BEAN);
	}

	/**
	 * Exceptions are printed and swallowed. A failure in a later section leaves the earlier
	 * sections already copied and skips updateReference.
	 */
	protected void copyData(AgentCntBeanProducerIF producer) {
		try {
			TM1302ContentBeanProducer p = (TM1302ContentBeanProducer) producer;
			if (toCopy(SYSTEM_INFO_BEAN)) {
				copySystemBean((TM1302SystemInfoBean) saveBeans.get(SYSTEM_INFO_BEAN),p.getSystemInfoBean());
			}
			if (toCopy(OUTPUT_INFO_BEAN)) {
				copyOutputBean((TM1302ModulationOutputInfoBean) saveBeans.get(OUTPUT_INFO_BEAN),p.getModulationOutputInfoBean());
			}
			if (toCopy(MUX_INFO_BEAN)) {
				copyMuxInfoBean((TM1302MuxInfoBean) saveBeans.get(MUX_INFO_BEAN),p.getMuxInfoBean());
			}
			// Runs once after the selected sections are copied, whichever of them were chosen.
			p.updateReference();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Copies only the unit name and addressing fields; any other system fields on the target keep
	 * their values.
	 */
	private void copySystemBean(TM1302SystemInfoBean source,TM1302SystemInfoBean target){
		target.setUnitName(source.getUnitName());
		target.setDeviceIp(source.getDeviceIp());
		target.setSubnetMask(source.getSubnetMask());
		target.setGateway(source.getGateway());
		target.setTrapIp(source.getTrapIp());
	}
	
	private void copyOutputBean(TM1302ModulationOutputInfoBean source,TM1302ModulationOutputInfoBean target){
		target.setModulationOutputInfos(source.getModulationOutputInfos());
	}
	
	private void copyMuxInfoBean(TM1302MuxInfoBean source,TM1302MuxInfoBean target){
		target.setInputSource(source.getInputSource());
		target.setMultiplexer(source.getMultiplexer());
		target.setMxMainChannel(source.getMxMainChannel());
		target.setRemoveCat(source.getRemoveCat());
		target.setVideoPid(source.getVideoPid());
		
		// Tuner settings are only copied between units with the same input type
		int sourceInputType = source.getTunerInputInfo().getInputType();
		int targetInputType = target.getTunerInputInfo().getInputType();
		// Example: a source tuner of input type 1 and a target of type 2 leave the target's tuner
		// info as it is and show the warning, while the program, mux-out and audio PID fields
		// below are still copied.
		if(sourceInputType == targetInputType){
			target.setTunerInputInfo(source.getTunerInputInfo());
		}
		else{
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("TunerInfo Error"), languageSet.getSysProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
		
		target.setInProgramInfos(source.getInProgramInfos());
		target.setMuxOutInfos(source.getMuxOutInfos());		
		target.setAudioPid(source.getAudioPid());
	}
	
}
