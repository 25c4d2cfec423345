/*
 * Applies and refreshes tuner input settings for the input pane. applyInputInfos reads the bean's
 * input type and collects that tuner's fields from the pane. It sends them through the bean's
 * producer and turns the returned code into a localized dialog on the main frame.
 * refreshInputInfos only asks the producer to reload. Both do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000InputInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle implements InputInfoHandleIF {

	private P4000InputInfoPane pane = null;
	/**
	 * Localizes the message and title keys used in setResult.
	 */
	private PropertySet languageSet = null;

	public InputInfoHandle(P4000InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void applyInputInfos() {
		// Starts at -1 so an unhandled tuner type, for example 4, skips every case and
		// setResult(-1) shows no dialog.
		int result = -1;
		P4000InputInfoBean inputInfoBean = pane.getInputInfoBean();
		if (inputInfoBean != null) {
			AgentPContentBeanProducer agentPProducer = inputInfoBean
					.getProducerIF();
			int tunerType = inputInfoBean.getInputType();

			// tuner types: 1 DVB-S, 2 DVB-C, 3 DVB-T, 5 DVB-S2
			switch (tunerType) {
			case 3:
				// The terrestrial frequency goes to the producer as a raw String, while the
				// bandwidth is already an int.
				String tTerFrequency = pane.getTTerFrequency();
				int tBandWidth = pane.getTBandWidth();
				result = agentPProducer.sinkTuner_TInputInfo(tTerFrequency,
						tBandWidth);
				break;

			case 2:
				int cConstellation = pane.getCConstellation();
				int cCableFrequency = pane.getCCableFrequency();
				int cCableSymbolRate = pane.getCCableSymbolRate();

				result = agentPProducer.sinkTuner_CInputInfo(cConstellation,
						cCableFrequency, cCableSymbolRate);
				break;

			case 1:
				// The DVB-S path reads all six values as ints from the pane before one producer
				// call.
				int sLnbFrequency = pane.getSLnbFrequency();
				int sSatFrequency = pane.getSSatFrequency();
				int sSymbolRate = pane.getSSymbolRate();
				int sLnbVoltage = pane.getSLnbVoltage();
				int sLnb22KHz = pane.getSLnb22KHz();

				int sDisEqc = pane.getSDisEqc();
				result = agentPProducer.sinkTuner_SInputInfo(sLnbFrequency,
						sSatFrequency, sSymbolRate, sLnbVoltage, sLnb22KHz,
						sDisEqc);
				break;

			case 5:
				// Unlike the DVB-S case, the DVB-S2 frequencies and symbol rate are passed as raw
				// Strings; only the remaining six settings are ints.
				String s2LnbFrequency = pane.getS2LnbFrequency();
				String s2SatFrequency = pane.getS2SatFrequency();
				String s2SymbolRate = pane.getS2SymbolRate();
				int s2LnbVoltage = pane.getS2LnbVoltage();
				int s2Lnb22KHz = pane.getS2Lnb22KHz();
				int s2DemodulatorMode = pane.getS2DemodulatorMode();
				int s2OperationMode = pane.getS2OperationMode();
				int s2Pilot = pane.getS2Pilot();
				int s2RollOffFactor = pane.getS2RollOffFactor();

				result = agentPProducer.sinkDVB_S2InputInfo(s2LnbFrequency,
						s2SatFrequency, s2SymbolRate, s2LnbVoltage, s2Lnb22KHz,
						s2DemodulatorMode, s2OperationMode, s2Pilot,
						s2RollOffFactor);
				break;

			default:
				break;
			}
			// Runs for every tuner type, so the user always gets the producer's verdict (or
			// silence for -1).
			setResult(result);
		}
	}

	/**
	 * Only asks the producer to reload input info; nothing is shown to the user here.
	 */
	public void refreshInputInfos() {
		P4000InputInfoBean inputInfoBean = pane.getInputInfoBean();
		if (inputInfoBean != null) {
			AgentPContentBeanProducer agentPProducer = inputInfoBean
					.getProducerIF();
			agentPProducer.refreshInputInfo();
		}
	}

	/**
	 * Maps a producer code to a dialog: 0 shows a plain success message and 1, 2 and 11 to 15 show
	 * titled warnings; any other code, including -1 and 3 to 10, shows nothing. For example, a
	 * return of 12 shows the localized "SymbolRate Error" warning.
	 */
	private void setResult(int result) {
		if (result == 0) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (11 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (12 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (13 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (14 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if (15 == result) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Ter Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
