/*
 * Collects the tuner settings typed into a P4000InputInfoPane, submits them through the bean's
 * AgentPContentBeanProducer, and reports the returned status code in a dialog over the main frame.
 * applyInputInfos uses the bean's input type to choose which pane getters to read and which
 * producer sink method receives them. setResult turns the integer that sink returns into a
 * localized message. refreshInputInfos only asks the producer to refresh and shows nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle {
	/**
	 * Supplies both the bean and every field value; set once in the constructor and never
	 * replaced.
	 */
	private P4000InputInfoPane pane = null;

	/**
	 * Shared PropertySet instance used to look up localized message and title text by key.
	 */
	private PropertySet languageSet = null;

	public InputInfoHandle(P4000InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void applyInputInfos() {
		// Starts at -1, which setResult has no branch for. An input type other than 1, 5, 2 or 3
		// therefore submits nothing and shows no dialog.
		int s = -1;
		P4000InputInfoBean bean = pane.getInputInfoBean();
		// With no bean there is no producer to call, so the whole apply is skipped without any
		// message.
		if (bean != null) {
			AgentPContentBeanProducer producerIF = bean.getProducerIF();

			int tunerType = bean.getInputType();
			switch (tunerType) {
			// Type 1 sends the six S-prefixed values, all read from the pane as ints.
			case 1: {
				int sLnbFrequency = pane.getSLnbFrequency();
				int sSatFrequency = pane.getSSatFrequency();
				int sSymbolRate = pane.getSSymbolRate();
				int sLnbVoltage = pane.getSLnbVoltage();
				int sLnb22KHz = pane.getSLnb22KHz();
				int sDisEqc = pane.getSDisEqc();
				s = producerIF.sinkTuner_SInputInfo(sLnbFrequency, sSatFrequency, sSymbolRate, sLnbVoltage, sLnb22KHz,
						sDisEqc);
				break;
			}

			// Type 5 passes the three frequency and symbol-rate fields as raw Strings, unlike type
			// 1, so any parsing of them happens inside the producer.
			case 5: {
				String s2LnbFrequency = pane.getS2LnbFrequency();
				String s2SatFrequency = pane.getS2SatFrequency();
				String s2SymbolRate = pane.getS2SymbolRate();
				int s2LnbVoltage = pane.getS2LnbVoltage();
				int s2Lnb22KHz = pane.getS2Lnb22KHz();
				int s2DemodulatorMode = pane.getS2DemodulatorMode();
				int s2OperationMode = pane.getS2OperationMode();
				int s2Pilot = pane.getS2Pilot();
				int s2RollOffFactor = pane.getS2RollOffFactor();
				s = producerIF.sinkDVB_S2InputInfo(s2LnbFrequency, s2SatFrequency, s2SymbolRate, s2LnbVoltage,
						s2Lnb22KHz, s2DemodulatorMode, s2OperationMode, s2Pilot, s2RollOffFactor);
				break;
			}

			case 2: {
				int cConstellation = pane.getCConstellation();
				int cCableFrequency = pane.getCCableFrequency();
				int cCableSymbolRate = pane.getCCableSymbolRate();
				s = producerIF.sinkTuner_CInputInfo(cConstellation, cCableFrequency, cCableSymbolRate);
				break;
			}

			// Type 3 likewise hands the frequency over as a String, together with the int
			// bandwidth.
			case 3: {
				String tTerFrequency = pane.getTTerFrequency();
				int tBandWidth = pane.getTBandWidth();
				s = producerIF.sinkTuner_TInputInfo(tTerFrequency, tBandWidth);
				break;
			}
			}
			// Runs once, after whichever branch ran; for example, a sink returning 12 shows the
			// localized 'SymbolRate Error' warning.
			setResult(s);
		}
	}

	/**
	 * Refreshes through the producer; unlike apply, it gives the user no dialog for the outcome.
	 */
	public void refreshInputInfos() {
		P4000InputInfoBean bean = pane.getInputInfoBean();
		if (bean != null) {
			AgentPContentBeanProducer producerIF = bean.getProducerIF();
			producerIF.refreshInputInfo();
		}
	}

	/**
	 * Code 0 gives a plain information message, and codes 1, 2 and 11 through 15 give warnings
	 * titled with the localized 'Warning' key. Any other value, including -1, shows nothing.
	 */
	private void setResult(int s) {
		if (s == 0) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (11 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (12 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("SymbolRate Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (13 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable Frequency Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (14 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable SymbolRate Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (15 == s) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Ter Frequency Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
