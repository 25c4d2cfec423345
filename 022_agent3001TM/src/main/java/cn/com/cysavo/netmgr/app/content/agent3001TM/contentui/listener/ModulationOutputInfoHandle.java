/*
 * Sends modulation output settings from the pane to the device-side producer and reports the
 * outcome in a dialog. Two apply actions read either the COFDM (T-prefixed) or the QAM
 * (C-prefixed) controls and pass them to the producer held by the pane's modulation bean. A
 * refresh action asks the same producer to reload. Each action does nothing when the pane has no
 * bean. Every producer call returns a result string, which setResult turns into a localized
 * message.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.ModulationOutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * Modulation Output Info Handle
 * 
 * */
public class ModulationOutputInfoHandle implements ModulationOutputInfoHandleIF {

	private TM3001ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;

	public ModulationOutputInfoHandle(TM3001ModulationOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * The COFDM controls are only read once a bean is known to exist. Frequency and attenuation go
	 * over as unparsed text, and format or range problems come back as result strings handled by
	 * setResult.
	 */
	public void applyCofdmOutInfo() {
		TM3001ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			int qamOrder = pane.getTQamOrder();
			int bandWidths = pane.getTBandWidths();
			int fec = pane.getTFec();
			int guardInterval = pane.getTGuardInterval();
			int modulation = pane.getTModulation();
			String rfFrequency = pane.getTRfFrequency();
			String rfAttenuation = pane.getTRfAttenuation();
			int iqInversion = pane.getTIqInversion();
			int asiOutMode = pane.getTAsiOutMode();

			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.sinkCofdmOutInfo(qamOrder, bandWidths, fec, guardInterval,
					modulation, rfFrequency, rfAttenuation, iqInversion, asiOutMode);
			setResult(result);
		}
	}

	/**
	 * Unlike the COFDM path, the QAM controls are read before the bean check, so they are read
	 * even when nothing is sent.
	 */
	public void applyQamOutInfo() {
		int constellation = pane.getCConstellation();
		int iqInversion = pane.getCIqInversion();
		String symbolRate = pane.getCSymbolRate();
		int modulation = pane.getCModulation();
		String rfFrequency = pane.getCRfFrequency();
		String rfAttenuation = pane.getCRfAttenuation();
		int asiOutMode = pane.getCAsiOutMode();
		TM3001ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.sinkQamOutInfo(constellation, iqInversion, symbolRate,
					modulation, rfFrequency, rfAttenuation, asiOutMode);
			setResult(result);
		}
	}

	/**
	 * A refresh sends no pane values; only the producer's result string is reported.
	 */
	public void refreshModulationOutputInfo() {
		TM3001ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.refreshModulationInfo();
			setResult(result);
		}
	}

	/**
	 * A null result shows no dialog. A non-null code must match one of the strings below exactly,
	 * including case and spaces, or nothing is shown.
	 */
	private void setResult(String result) {
		if (result != null) {
			if ("success".equals(result)) {
				// Only the success code uses a plain information dialog; every other code below is
				// shown as a warning.
				JOptionPane.showMessageDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet
								.getLanProperty("Submit Successfully"));
			}else if("nullError".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Null Error"), languageSet
								.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}else if("Number Format Error".equals(result)){
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Number Format Error"), languageSet
								.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (result.equals("qamAnnexaError")) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("QAM SR Error ANNEXA"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (result.equals("qamAnnexbError")) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("QAM SR Error ANNEXB"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (result.equals("qamRfError")) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("QAM Output RF Frequency Error 4 3001TM"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (result.equals("qamRfLevelError")) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("QAM Output RF Level Error 4 3001TM"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (result.equals("cmRfError")) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("RF Error"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (result.equals("cmRfAttenuationError")) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("RF Level Error 4 3001TM"),
						languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if ("device dead".equals(result)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Device Dead"), languageSet
								.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			} else if (result.equals("Cm RF Frequency Error")) {
				// The two codes with spaces, "Cm RF Frequency Error" and "Cm RF Atten Error",
				// differ from "cmRfError" and "cmRfAttenuationError" above and get their own
				// messages. For these two, the message body is a fixed range string rather than a
				// languageSet lookup, so only the title is localized.
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "Frequency:48000KHz~860000KHz", languageSet
						.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}else if (result.equals("Cm RF Atten Error")) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, "RF Level:97~110dB", languageSet
						.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

}
