/*
 * Connects the tuner input panes to the device producer. applyAction goes through each per-channel
 * tuner sub-pane, picks a sender by input type, and sends only that type's field group through the
 * bean's producer. It stops at the first reply other than success and shows the outcome through
 * setResult. refreshAction asks the producer to reload. demodulatorModeChange works on a single
 * sub-pane. The outer-pane constructor serves applyAction, refreshAction and setResult, and the
 * sub-pane constructor serves demodulatorModeChange.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008InputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.TunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle implements InputInfoHandleIF {

	private DPM2008InputInfoPane pane = null;
	private PropertySet languageSet = null;
	private TunerInputInfoPane tunerInputInfoPane = null;

	public InputInfoHandle(DPM2008InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public InputInfoHandle(TunerInputInfoPane tunerInputInfoPane) {
		this.tunerInputInfoPane = tunerInputInfoPane;
	}

	/** 设置 */
	@Override
	public void applyAction() {
		// With no bean there is no producer, so nothing is sent and no dialog is shown.
		DPM2008InputInfoBean bean = pane.getInputInfoBean();
		if (bean == null) {
			return;
		}
		String result = null;
		DPM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
		int tunerInputInfoCount = pane.getTunerInputInfoCount();
		for (int i = 0; i < tunerInputInfoCount; i++) {// set tuner input info
														// one by one
			TunerInputInfoPane tiiPane = pane.getTunerInputInfoPaneBy(i);
			int channel = tiiPane.getChannel();
			// A channel of -1 marks a sub-pane with no channel chosen, so it is skipped and sends
			// nothing.
			if (channel == -1) {
				continue;
			}
			int input_type = tiiPane.getInputType();
			// The input type picks the sender and its fields: types 1, 2 and 3 send the S, C and T
			// field groups, while types 5 and 65541 send versions of the S2 group.
			switch (input_type) {
			case 1:
				result = sendTuner_SInputInfo(channel, tiiPane, producerIF);
				break;
			case 2:
				result = sendTuner_CInputInfo(channel, tiiPane, producerIF);
				break;
			case 3:
				result = sendTuner_TInputInfo(channel, tiiPane, producerIF);
				break;
			case 5:
				result = sendTuner_S24BaiYiInputInfo(channel, tiiPane,
						producerIF);
				break;
			case 65541:
				result = sendTuner_S24SamsungInputInfo(channel, tiiPane,
						producerIF);
				break;
			}
			// An input type with no case leaves result as it was. On the first sub-pane that sets
			// a channel, result is still null, which ends the loop and shows nothing. After an
			// earlier success it stays "success", so the loop continues and that sub-pane is
			// skipped without notice.
			if (!"success".equals(result)) {
				break;
			}
		}

		// A null result, from no sub-panes or all channels at -1, shows no dialog.
		setResult(result);
	}

	/** 获取 */
	@Override
	public void refreshAction() {
		DPM2008InputInfoBean bean = pane.getInputInfoBean();
		if (bean == null) {
			return;
		}
		DPM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
		producerIF.refreshInputInfo();
	}

	@Override
	public void demodulatorModeChange() {
		// The sub-pane is told to change only when the selected mode differs from the current one,
		// so reselecting the same mode does nothing.
		int curS2DemodulatorMode = tunerInputInfoPane.getCurS2DemodulatorMode();
		int demodulatorMode = tunerInputInfoPane.getS2DemodulatorMode();
		if (curS2DemodulatorMode != demodulatorMode) {
			tunerInputInfoPane.demodulatorModeChange(demodulatorMode);
		}
	}

	/**
	 * Frequencies and the symbol rate are passed as the text the pane holds. Any checks are left
	 * to the producer, whose status strings setResult maps to warnings.
	 */
	private String sendTuner_SInputInfo(int channel,
			TunerInputInfoPane inputInfoPane, DPM2008ContentBeanProducerIF producerIF) {
		String s_frequency = inputInfoPane.getSLnbFrequency();
		String s_sat_freq = inputInfoPane.getSSatFrequency();
		String s_symbolRate = inputInfoPane.getSSymbolRate();
		int s_lnb_voltage = inputInfoPane.getSLnbVoltage();
		int s_lnb_22k = inputInfoPane.getSLnb22KHz();
		return producerIF.sinkTuner_SInputInfo(channel,
				s_frequency, s_sat_freq, s_symbolRate, s_lnb_voltage,
				s_lnb_22k);
	}

	/**
	 * The constellation is sent as an int, while the cable frequency and symbol rate are sent as
	 * text.
	 */
	private String sendTuner_CInputInfo(int channel,
			TunerInputInfoPane inputInfoPane, DPM2008ContentBeanProducerIF producerIF) {
		int c_constellation = inputInfoPane.getCConstellation();
		String c_cable_freq = inputInfoPane.getCCableFrequency();
		String c_cable_sym = inputInfoPane.getCCableSymbolRate();
		return producerIF.sinkTuner_CInputInfo(channel,
				c_constellation, c_cable_freq, c_cable_sym);
	}

	/**
	 * Sends only the frequency text and the bandwidth value.
	 */
	private String sendTuner_TInputInfo(int channel,
			TunerInputInfoPane inputInfoPane, DPM2008ContentBeanProducerIF producerIF) {
		String t_frequency = inputInfoPane.getTFrequency();
		int t_bandWidth = inputInfoPane.getTBandWidth();
		return producerIF.sinkTuner_TInputInfo(channel,
				t_frequency, t_bandWidth);
	}

	/**
	 * Sends the full S2 group: the five fields it shares with type 65541, plus demodulator mode,
	 * operation mode, pilot and roll-off.
	 */
	private String sendTuner_S24BaiYiInputInfo(int channel,
			TunerInputInfoPane inputInfoPane, DPM2008ContentBeanProducerIF producerIF) {
		String s2_frequency = inputInfoPane.getS2LnbFrequency();
		String s2_sat_freq = inputInfoPane.getS2SatFrequency();
		String s2_symbolRate = inputInfoPane.getS2SymbolRate();
		int s2_lnb_voltage = inputInfoPane.getS2LnbVoltage();
		int s2_lnb_22k = inputInfoPane.getS2Lnb22KHz();
		int s2_demodulator_mode = inputInfoPane.getS2DemodulatorMode();
		int s2_operation_mode = inputInfoPane.getS2OperationMode();
		int s2_pilot = inputInfoPane.getS2Pilot();
		int s2_roll_off = inputInfoPane.getS2RollOffFactor();
		return producerIF.sinkTuner_S24BaiYiInputInfo(channel,
				s2_frequency, s2_sat_freq, s2_symbolRate, s2_lnb_voltage,
				s2_lnb_22k, s2_demodulator_mode, s2_operation_mode, s2_pilot, s2_roll_off);
	}

	/**
	 * Reads the same first five S2 fields as type 5 but sends no demodulator, operation, pilot or
	 * roll-off values.
	 */
	private String sendTuner_S24SamsungInputInfo(int channel,TunerInputInfoPane inputInfoPane, DPM2008ContentBeanProducerIF producerIF) {
		String s2_frequency = inputInfoPane.getS2LnbFrequency();
		String s2_sat_freq = inputInfoPane.getS2SatFrequency();
		String s2_symbolRate = inputInfoPane.getS2SymbolRate();
		int s2_lnb_voltage = inputInfoPane.getS2LnbVoltage();
		int s2_lnb_22k = inputInfoPane.getS2Lnb22KHz();
		return producerIF.sinkTuner_S24SamsungInputInfo(channel,
				s2_frequency, s2_sat_freq, s2_symbolRate, s2_lnb_voltage, s2_lnb_22k);
	}

	/**
	 * A null or unlisted result fails every equals test, so no dialog appears. This method reads
	 * languageSet, which only the outer-pane constructor sets.
	 */
	private void setResult(String result) {
		if ("success".equals(result)) {// set successfully
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("frequencyMarginError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("symbolRateError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("cableFrequencyError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("cableSymbolRateError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("terFrequencyError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Ter Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}

}
