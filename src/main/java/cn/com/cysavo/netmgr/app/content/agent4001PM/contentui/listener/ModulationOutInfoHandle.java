/*
 * Reads the modulation output settings from the pane, submits them through the producer held by
 * the pane's bean, and reports the returned status string as a dialog. applyAction chooses the
 * COFDM or QAM path from the bean's output mode. refreshAction asks the producer to reload for
 * that same mode. Both methods do nothing when the pane has no bean. A null status, or one that
 * setResult does not recognise, shows no dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.ModulationOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutInfoHandle implements
		ModulationOutInfoHandleIF {
	/**
	 * The pane supplies every submitted value and also holds the bean that carries the producer;
	 * it is set once in the constructor.
	 */
	private PM4001ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;

	public ModulationOutInfoHandle(PM4001ModulationOutInfoPane pane) {
		this.pane = pane;
		// Holds the localized text lookup; every dialog message and title is fetched through it by
		// key.
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Submits the pane's current values for whichever output mode the bean reports, then shows the
	 * outcome.
	 */
	public void applyAction() {
		String result = null;
		PM4001ModulationOutputInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();

			int modulationOutMode = bean.getOutputMode();
			// Only modes 1 and 0 submit anything; for any other value result stays null and
			// setResult shows no dialog.
			if (modulationOutMode == 1) {
				// 调制输出为Cofdm
				result = handleCofdmOutInfo(producerIF);
			} else if (modulationOutMode == 0) {
				// 调制输出为Qam
				result = handleQamOutInfo(producerIF);
			}
			// Runs after either branch, so both submit paths share the same status-to-dialog
			// mapping.
			setResult(result);
		}
	}

	public void refreshAction() {

		PM4001ModulationOutputInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();

			int modulationOutMode = bean.getOutputMode();
			// Only the mode is passed, so the producer decides what to reload; nothing is read
			// from the pane's fields here.
			producerIF.refreshModulationOutInfo(modulationOutMode);
		}
	}

	/**
	 * Gathers the nine COFDM values from the pane and passes them in this exact order, so the
	 * argument order must match sinkCmOutInfo's parameter list. Frequency and attenuation stay as
	 * the raw strings the pane returns and are not parsed here.
	 */
	private String handleCofdmOutInfo(PM4001ContentBeanProducerIF producerIF) {
		int tQamOrder = pane.getTQamOrder();
		int tBandWidths = pane.getTBandWidths();
		int tFec = pane.getTFec();
		int tGuardInterval = pane.getTGuardInterval();
		int tModulation = pane.getTModulation();
		String tRfFrequency = pane.getTRfFrequency();
		int tSpec = pane.getTSpec();
		String tRfAttenuation = pane.getTRfAttenuation();
		int tSource = pane.getTSource();

		return producerIF.sinkCmOutInfo(tQamOrder, tBandWidths, tFec,
				tGuardInterval, tModulation, tRfFrequency, tSpec,
				tRfAttenuation, tSource);
	}

	/**
	 * Gathers the seven QAM values in the order sinkQamOutInfo expects; frequency, symbol rate and
	 * attenuation are passed as unparsed strings.
	 */
	private String handleQamOutInfo(PM4001ContentBeanProducerIF producerIF) {
		int cSource = pane.getCSource();
		String cRfFrequency = pane.getCRfFrequency();
		String cSymbolRate = pane.getCSymbolRate();
		int cConstellation = pane.getCConstellation();
		String cRfAttenuation = pane.getCRfAttenuation();
		int cIqInversion = pane.getCIqInversion();
		int cModulation = pane.getCModulation();

		return producerIF.sinkQamOutInfo(cSource, cRfFrequency, cSymbolRate,
				cConstellation, cRfAttenuation, cIqInversion, cModulation);
	}

	/**
	 * Matches the status exactly and case-sensitively. The lookup key often differs from the
	 * status, for example "Cm RF Frequency Error" shows the text for "CM Rf Frequency Error For
	 * 4000PM". "success" gets a plain message dialog, and every other matched status gets a
	 * warning dialog with a localized "Warning" title.
	 */
	private void setResult(String result) {
		if (result != null) {
			if ("success".equals(result)) {

				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully"));

			} else if ("nullError".equals(result)) {

				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
                                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

			} else if ("Number Format Error".equals(result)) {

				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"), 
                                    languageSet.getLanProperty("Warning"),			
                                    JOptionPane.WARNING_MESSAGE);

			} else if ("Cm RF Frequency Error".equals(result)) {
                JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("CM Rf Frequency Error For 4000PM"),
                        languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
			} else if ("Cm RF Atten Error".equals(result)) {
                JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("CM Rf Atten Error For 4000PM"),
                        languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
			} else if ("qam out rf frequency error".equals(result)) {
                JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("RF Frequency Error 4 4000PM QAM Out"),
                        languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
			} else if ("qam out symbolRate error".equals(result)) {
                JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("SymbolRate Error 4 4000PM QAM Out"),
                        languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
			} else if ("qam rf attenuation error".equals(result)) {
                JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("RF Attenuation Error 4 4000PM QAM Out"),
                        languageSet.getLanProperty("Warning"),
                        JOptionPane.WARNING_MESSAGE);
			}
		}
	}
}
