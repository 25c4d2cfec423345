/*
 * Sends modulation output settings from the modulation pane to the device and reports the outcome.
 * There are two paths: COFDM fields (the pane's T-prefixed getters) or QAM fields (the C-prefixed
 * getters). Each path passes its values to the producer held by the pane's output bean. The
 * producer returns a status string, and setResult turns that string into a dialog. Refresh asks
 * the same producer to reload the modulation info and shows nothing. If the pane has no output
 * bean, all three actions do nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302ModulationOutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.ModulationOutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutputInfoHandle implements
		ModulationOutputInfoHandleIF {

	private TM1302ModulationOutputInfoPane pane = null;
	private PropertySet languageSet = null;

	public ModulationOutputInfoHandle(TM1302ModulationOutputInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void applyCofdmOutInfo() {
		TM1302ModulationOutputInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			int qamOrder = pane.getTQamOrder();
			int bandWidths = pane.getTBandWidths();
			int fec = pane.getTFec();
			int guardInterval = pane.getTGuardInterval();
			int modulation = pane.getTModulation();
			String rfFrequency = pane.getTRfFrequency();
			String rfAttenuation = pane.getTRfAttenuation();
			int iqInversion = pane.getTIqInversion();
			// The producer comes from the bean each call, so it follows whatever bean the pane
			// currently holds.
			TM1302ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.sinkCofdmOutInfo(qamOrder, bandWidths,
					fec, guardInterval, modulation, rfFrequency,
					rfAttenuation, iqInversion);
			setResult(result);
		}
	}

	@Override
	public void applyQamOutInfo() {
		TM1302ModulationOutputInfoBean OutputInfoBean = pane.getModulationOutInfoBean();
		if (OutputInfoBean != null) {
			int qamNumber = pane.getCConstellation();
			int iqInversion = pane.getCIqInversion();
			String symbolRate = pane.getCSymbolRate();
			int modulation = pane.getCModulation();
			String rfFreq = pane.getCRfFrequency();
			String rfLevel = pane.getCRfAttenuation();
			TM1302ContentBeanProducerIF producerIF = OutputInfoBean.getProducerIF();
			String result = producerIF.sinkQamOutInfo(qamNumber, iqInversion,
					symbolRate, modulation, rfFreq, rfLevel);
			// The result is shown as a dialog, for example "rfLevelError" shows the localized "QAM
			// Output RF Level Error 4 1302TM" warning.
			setResult(result);
		}
	}

	@Override
	public void refreshModulationOutputInfo() {
		TM1302ModulationOutputInfoBean bean = pane
				.getModulationOutInfoBean();
		if (bean != null) {
			TM1302ContentBeanProducerIF producerIF = bean
					.getProducerIF();
			producerIF.refreshModulationInfo();
		}
	}

	/**
	 * Matches the result exactly, case included, and shows the localized text for that key on the
	 * main frame. "success" gives a plain message dialog with the default title. Every other
	 * listed code gives a "Warning" dialog. A null or unlisted result shows nothing, and the
	 * literal-first equals calls never throw on null.
	 */
	protected void setResult(String result) {
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet
							.getLanProperty("Submit Successfully"));
		} else if ("device dead".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("nullError".equals(result)) {
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Null Error"),
							languageSet
									.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Cm RF Frequency Error".equals(result)) {
			// The "Cm" codes belong to the COFDM path and show COFDM messages.
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet
							.getLanProperty("COFDM Output RF Frequency Error 4 1302TM"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Cm RF Atten Error".equals(result)) {
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("COFDM Output RF Level Error 4 1302TM"),
							languageSet
									.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("rfError".equals(result)) {
			// "rfError", "rfLevelError" and the two symbol-rate codes belong to the QAM path.
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("QAM Output RF Frequency Error 4 1302TM"),
							languageSet
									.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("rfLevelError".equals(result)) {
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("QAM Output RF Level Error 4 1302TM"),
							languageSet
									.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("qamSR ANNEXA Error".equals(result)) {
			// The symbol-rate error has separate messages for Annex A and Annex B.
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("QAM Output SymbolRate Error ANNEXA 4 1302TM"),
							languageSet
									.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		} else if ("qamSR ANNEXB Error".equals(result)) {
			JOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("QAM Output SymbolRate Error ANNEXB 4 1302TM"),
							languageSet
									.getLanProperty("Warning"),
							JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
