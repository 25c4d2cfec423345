/*
 * Sends and reloads a tuner input setup for the input pane. Apply reads the bean's input type and
 * chooses which pane fields to collect and which producer sink method to call. It then turns the
 * producer's result string into a localized dialog. Refresh asks the producer to reload that input
 * type and redraws the pane. A change of demodulator mode is passed on to the pane only when it
 * differs from the current mode.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle implements InputInfoHandleIF {
	private P4100InputInfoPane pane = null;
	private PropertySet languageSet = null;

	public InputInfoHandle(P4100InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void applyInputInfo() {
		String s = null;
		P4100InputInfoBean bean = (P4100InputInfoBean) pane.getInputInfoBean();
		if (bean != null) {
			P4100ContentBeanProducerIF producerIF = bean.getProducerIF();
			int inputType = bean.getInputType();
			// The switch has no default branch. An input type other than 1, 2, 3, 5 or 65541
			// leaves s null, so nothing is sent and no dialog appears.
			switch (inputType) {
		
			case 1: // tuner S
				// Frequencies and symbol rate stay as raw text. Parsing them and checking their
				// range is left to the producer, which reports problems through its result string.
				String sLnbFrequency = pane.getSLnbFrequency();
				String sSatFrequency = pane.getSSatFrequency();
				String sSymbolRate = pane.getSSymbolRate();
				int sLnbVoltage = pane.getSLnbVoltage();
				int sLnb22KHz = pane.getSLnb22KHz();
				int sDisEqc = pane.getSDisEqc();
				s = producerIF.sinkTuner_SInputInfo(sLnbFrequency,
						sSatFrequency,sSymbolRate, sLnbVoltage, sLnb22KHz, sDisEqc);
				break;
			case 2: // tuner C
				int cConstellation = pane.getCConstellation();
				String cCableFrequency = pane.getCCableFrequency();
				String cSymbolRate = pane.getCCableSymbolRate();
				s = producerIF.sinkTuner_CInputInfo(cConstellation,
						cCableFrequency, cSymbolRate);
				break;
			case 3: // tuner T
				String tFrequency = pane.getTFrequency();
				int tBandWidth = pane.getTBandWidth();
				s = producerIF.sinkTuner_TInputInfo(tFrequency, tBandWidth);
				break;
			case 5: // tuner S2 (BaiYi)
				// The case 5 and case 65541 branches read the same six pane fields. Only case 5
				// also sends the demodulator mode, operation mode, pilot and roll-off.
				s = sendTunerS24BaiYiInfo(producerIF);
				break;
			case 65541: // tuner S2 (Samsung)
				s = sendTunerS24SamsungInfo(producerIF);
				break;
			}
			setResult(s);
		}
	}

	public void refreshInputInfo() {
		P4100InputInfoBean bean = (P4100InputInfoBean) pane.getInputInfoBean();
		if (bean != null) {
			P4100ContentBeanProducerIF producerIF = bean
					.getProducerIF();
			int inputType = bean.getInputType();
			// The input type is passed in so that the producer reloads only that tuner's fields
			// before the pane redraws from the bean.
			producerIF.refreshInputInfo(inputType);
			pane.displayValues(bean);
		}
	}

	public void demodulatorModeChange() {
		// Comparing the current mode with the selected one stops the pane from rebuilding when the
		// selection event repeats the same value.
		int curMode = pane.getCurS2DemodulatorMode();
		int demodulatorMode = pane.getS2DemodulatorMode();
		if (curMode != demodulatorMode) {
			pane.demodulatorModeChange(demodulatorMode);
		}
	}
	
	/**
	 * The four fields after disEqc are read here in addition to the common S2 fields, and all ten
	 * go to the producer in one call.
	 */
	private String sendTunerS24BaiYiInfo(P4100ContentBeanProducerIF producerIF) {
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		
		int demodulatorMode = pane.getS2DemodulatorMode();
		int operationMode = pane.getS2OperationMode();
		int pilot = pane.getS2Pilot();
		int rollOffFactor = pane.getS2RollOffFactor();
		
		String s = producerIF.sinkTuner_S24BaiYiInputInfo(lnbFrequency, satFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc, 
				demodulatorMode, operationMode, pilot, rollOffFactor);
		return s;
	}
	
	private String sendTunerS24SamsungInfo(P4100ContentBeanProducerIF producerIF) {
		String lnbFrequency = pane.getS2LnbFrequency();
		String satFrequency = pane.getS2SatFrequency();
		String symbolRate = pane.getS2SymbolRate();
		int lnbVoltage = pane.getS2LnbVoltage();
		int lnb22KHz = pane.getS2Lnb22KHz();
		int disEqc = pane.getS2DisEqc();
		
		String s = producerIF.sinkTuner_S24SamsungInputInfo(lnbFrequency, satFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc); 
		return s;
	}

	/**
	 * Each known result string from the producer maps to its own localized message. "success"
	 * shows a plain information dialog, and each error shows a warning titled "Warning". An
	 * unknown or null string shows nothing. The producer's strings must match these literals
	 * exactly, including the spaced "Number Format Error".
	 */
	private void setResult(String s) {
		if (("success").equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		else if ("nullError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("Number Format Error".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("frequencyMarginError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("symbolRateError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("cableFrequencyError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("cableSymbolRateError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if ("terFrequencyError".equals(s))
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Ter Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
	}

}
