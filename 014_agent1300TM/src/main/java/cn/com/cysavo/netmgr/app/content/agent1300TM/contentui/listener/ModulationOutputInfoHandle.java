/*
 * Reads the output modulation form from the pane, either its COFDM fields or its QAM fields, and
 * submits them through the bean's producer. It also asks the producer to refresh. Every producer
 * call returns a result code, and setResult turns that code into a localized dialog. Nothing is
 * sent while the pane has no modulation bean.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces.ModulationOutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutputInfoHandle implements ModulationOutputInfoHandleIF {

	private TM1300ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;

	public ModulationOutputInfoHandle(TM1300ModulationOutInfoPane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * All nine COFDM values are read before the bean check. They go to sinkCmOutInfo by position,
	 * so their order must match that method's parameters.
	 */
	public void applyCofdmOutInfo() {
		int qamOrder = pane.getTQamOrder();
		int bandWidths = pane.getTBandWidths();
		int fec = pane.getTFec();
		int guardInterval = pane.getTGuardInterval();
		int modulation = pane.getTModulation();
		// Frequency and attenuation stay as text. The producer checks them and reports codes such
		// as "cmRfError" or "cmRfAttenuationError".
		String rfFrequency = pane.getTRfFrequency();
		String rfAttenuation = pane.getTRfAttenuation();
		int iqInversion = pane.getTIqInversion();
		int asiOutMode = pane.getAsiOutMode();

		TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean != null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			String result = producer.sinkCmOutInfo(qamOrder, bandWidths, fec, guardInterval, modulation, rfFrequency, rfAttenuation, iqInversion, asiOutMode);
			setResult(result);
		}
	}

	/**
	 * This is the QAM form: seven values, sharing asiOutMode with the COFDM path, passed by
	 * position to sinkQamOutInfo.
	 */
	public void applyQamOutInfo() {

		int constellation = pane.getCConstellation();
		int iqInversion = pane.getCIqInversion();
		String symbolRate = pane.getCSymbolRate();
		int modulation = pane.getCModulation();
		String rfFrequency = pane.getCRfFrequency();
		String rfAttenuation = pane.getCRfAttenuation();
		int asiOutMode = pane.getAsiOutMode();

		TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean != null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			String result = producer.sinkQamOutInfo(constellation,iqInversion,symbolRate,modulation,rfFrequency,rfAttenuation,asiOutMode);
			setResult(result);
		}

	}
	/**
	 * Each known code maps to one message key. "success" shows a plain information dialog, and
	 * every other known code shows a warning. The QAM and COFDM RF errors share the "RF Error" and
	 * "RF Level Error 4 1300TM" keys. Null or an unknown code shows nothing.
	 */
	private void setResult(String result) {

		if(result != null){
			if("success".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
			}else if("nullError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("Number Format Error".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("qamSrError4AnnexA".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("QAM SR Error ANNEXA") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("qamSrError4AnnexB".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("QAM SR Error ANNEXB") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("qamRfError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Error") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("qamRfAttenuationError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Level Error 4 1300TM") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("cmRfError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Error") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("cmRfAttenuationError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("RF Level Error 4 1300TM") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}else if("device dead".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead") ,languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * A refresh result goes through the same mapping, so a "device dead" reply from a refresh also
	 * shows a warning.
	 */
	public void refreshModulationOutputInfo() {
		TM1300ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if(bean != null){
			TM1300ContentBeanProducer producer = bean.getProducer();
			String result = producer.refreshModulationOutputInfo();
			setResult(result);
		}

	}
}
