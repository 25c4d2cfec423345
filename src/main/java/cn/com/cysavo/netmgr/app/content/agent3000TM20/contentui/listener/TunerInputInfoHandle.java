/*
 * Reads tuner input settings from the tuner input info pane, passes them to the pane's content
 * bean producer, and can report the outcome to the user in a dialog. applyAction chooses one of
 * five senders based on the pane's tuner type. Each sender pulls only the fields that tuner type
 * needs from the pane and calls the matching producer method, whose int code becomes the result.
 * refreshAction instead asks the producer to reload tuner info. Both actions do nothing when the
 * pane has no input info bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.TM300020TunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 说明： 处理tuner input info 窗口点击事件,并 将修改后的tuner info内容返回给model.
 */
public class TunerInputInfoHandle {
	/**
	 * Sole source of user input; every getter is read at the moment an action runs, so the values
	 * reflect the pane's current contents.
	 */
	private TM300020TunerInputInfoPane pane;

	/**
	 * Supplies the localized dialog text, looked up by English keys in setResult.
	 */
	private PropertySet languageSet;

	public TunerInputInfoHandle(final TM300020TunerInputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Returns -1 when the pane has no bean or the tuner type is none of 1, 2, 3, 101 and 65541;
	 * otherwise it returns the producer's code. Only a type of 1 shows that code to the user, so
	 * callers passing any other type get the code silently and must handle it themselves.
	 */
	public int applyAction(final int type) {
		int result = -1;
		final TM300020InputInfoBean bean = pane.getInputInfoBean();
		if (bean != null) {
			final TM300020ContentBeanProducer producer = bean.getProducer();
			final int tunerType = pane.getTunerType();
			switch (tunerType) {
			case 1:
				result = sendTunerSInputInfo(producer);
				break;
			case 2:
				result = sendTunerCInputInfo(producer);
				break;
			case 3:
				result = sendTunerTInputInfo(producer);
				break;
			case 101:// 有Tuner_S,不是S2
				result = sendTunerSNewInputInfo(producer);
				break;
			case 65541:
				result = sendTunerS2SamsungInputInfo(producer);
				break;
			}

			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}

	public void refreshAction() {
		final TM300020InputInfoBean bean = pane.getInputInfoBean();
		if (bean != null) {
			final TM300020ContentBeanProducer producer = bean.getProducer();
			// Reloading is left entirely to the producer; nothing is returned and no dialog is
			// shown.
			producer.refreshTunerInfo();
		}
	}

	private int sendTunerSInputInfo(final TM300020ContentBeanProducer producer) {
		final String intermediateFrequency = pane.getSIntermediateFrequency();
		final String symbolRate = pane.getSSymbolRate();
		final int lnbVoltage = pane.getSLnbVoltage();
		final int lnb22KHz = pane.getSLnb22KHz();
		return producer.sendTunerSInputInfo(intermediateFrequency, symbolRate,
				lnbVoltage, lnb22KHz);
	}

	/**
	 * Unlike sendTunerSInputInfo, this sends an LNB frequency and a satellite frequency in place
	 * of an intermediate frequency, but it reads symbol rate, voltage and 22 kHz from the same S
	 * fields of the pane.
	 */
	private int sendTunerSNewInputInfo(final TM300020ContentBeanProducer producer) {
		final String lnbFrequency = pane.getSLnbFrequency();
		final String satelliteFrequency = pane.getSSatFrequency();
		final String symbolRate = pane.getSSymbolRate();
		final int lnbVoltage = pane.getSLnbVoltage();
		final int lnb22KHz = pane.getSLnb22KHz();
		return producer.sendTunerSNewInputInfo(lnbFrequency,
				satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}

	private int sendTunerCInputInfo(final TM300020ContentBeanProducer producer) {
		final int constellation = pane.getCConstellation();
		final String frequency = pane.getCCableFrequency();
		final String symbolRate = pane.getCCableSymbolRate();
		return producer
				.sendTunerCInputInfo(constellation, frequency, symbolRate);
	}

	private int sendTunerTInputInfo(final TM300020ContentBeanProducer producer) {
		final String frequency = pane.getTFrequency();
		final int bandWidth = pane.getTBandWidth();
		return producer.sendTunerTInputInfo(frequency, bandWidth);
	}

	/**
	 * Uses the pane's separate S2 fields and the producer's sendTunerS2InputInfo, so S and S2
	 * settings never mix.
	 */
	private int sendTunerS2SamsungInputInfo(
			final TM300020ContentBeanProducer producer) {
		final String lnbFrequency = pane.getS2LnbFrequency();
		final String satelliteFrequency = pane.getS2SatFrequency();
		final String symbolRate = pane.getS2SymbolRate();
		final int lnbVoltage = pane.getS2LnbVoltage();
		final int lnb22KHz = pane.getS2Lnb22KHz();
		return producer.sendTunerS2InputInfo(lnbFrequency, satelliteFrequency,
				symbolRate, lnbVoltage, lnb22KHz);
	}

	/**
	 * Maps a producer code to a dialog. 0 shows a success message, while 1, 2, 3 and 11 to 15 each
	 * show a warning whose key names the problem; for example, 12 shows the Tuner_S symbol rate
	 * range message. Any other code, including the -1 from applyAction, shows nothing.
	 */
	private void setResult(final int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(
					AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (3 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (11 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner IF Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (12 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner_S Symbol Rate Input Range Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (13 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (14 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner_C QAM SR Error"),
					languageSet.getLanProperty("Warning"),
					2);
		} else if (15 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Tuner_C QAM RF Error"),
					languageSet.getLanProperty("Warning"),
					2);
		}
	}
}
