/*
 * Handles user actions on the DTM2008 input-info pane: choosing a channel in the list, submitting
 * tuner settings and asking for a refresh. The constructor caches the pane's input-info bean.
 * applyAction walks that bean's tuner entries, reads each channel's values from the pane's
 * per-channel tuner pane, and passes them to the bean's producer, which returns a status string.
 * setResult maps the last status reached to a localized message dialog. refreshAction instead
 * reads the bean from the pane again and asks its producer to reload the input info.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008InputInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008InputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.TunerInputInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.JOptionPane;

public class InputInfoHandle implements InputInfoHandleIF {

	private DTM2008InputInfoPane pane = null;

	private PropertySet languageSet = null;

	/**
	 * Read from the pane only once, in the constructor; applyAction uses this reference, while
	 * refreshAction asks the pane again on every call.
	 */
	DTM2008InputInfoBean bean;

	/**
	 * Overwritten by each send method with the tuner pane of the channel being sent; between calls
	 * it only holds the last channel handled.
	 */
	private TunerInputInfoPane tunerInputInfoPane;

	public InputInfoHandle(DTM2008InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		// 获取输入指示面板的值对象
		bean = pane.getInputInfoBean();
	}

	public void channelListValueChanged() {
		JList chnList = pane.getChannelList();
		Object o = (Object) chnList.getSelectedValue();
		// No selection gives null; the check below also ignores list entries that are not
		// TunerInputInfo.
		if (o == null)
			return;
		if (o instanceof TunerInputInfo) {
			TunerInputInfo tunerInputInfo = (TunerInputInfo) o;
			pane.setSelectedChnInfo(tunerInputInfo);
		}
	}

	/**
	 * Sends every usable channel in list order and stops at the first status other than "success".
	 * Because s is declared outside the loop, a channel whose input type matches no case keeps the
	 * previous channel's status. With no entries, or only channels of -1, s stays null and
	 * setResult shows no dialog.
	 */
	public void applyAction() {
		String s = null;
		if (bean != null) {
			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
			Vector<TunerInputInfo> tunerInputInfos = bean.getTunerInputInfos();
			for (TunerInputInfo tunerInputInfo : tunerInputInfos) {
				int channel = tunerInputInfo.getChannel();
				// 如果channel==-1(没有获取到道和输入模块的对应信息)跳出所有的switch语句
				if (channel == -1)
					continue;
				// 获取输入类型并做相应的处理
				int inputType = tunerInputInfo.getInputType();
				// Each listed input type has its own send method, which reads a different set of
				// fields from the channel's tuner pane; a type with no case sends nothing.
				switch (inputType) {

					case 1:
						s = sendTuner_SInputInfo(channel, producerIF);
						break;
					case 2:
						s = sendTuner_CInputInfo(channel, producerIF);
						break;
					case 3:
						s = sendTuner_TInputInfo(channel, producerIF);
						break;
					case 5:
						s = sendTuner_S24BaiYiInputInfo(channel, producerIF);
						break;
					case 65541:
						s = sendTuner_S24SamsungInputInfo(channel, producerIF);
						break;
				}
				// If the first usable channel has an unlisted input type, s is still null here and
				// the check is skipped.
				if (s != null && !s.equals("success")) // 有一个输入指示数据输出失败，就不再执行下一个了，表示此参数有误
					break;
			}
			// Only the final status is reported: "success" means no sent channel failed, otherwise
			// s is the status that stopped the loop.
			setResult(s);
		}
	}

	public void refreshAction() {
		// Reads the bean afresh here rather than using the field; if the pane has none, nothing is
		// refreshed.
		DTM2008InputInfoBean bean = pane.getInputInfoBean();
		if (bean != null) {
			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshInputInfo();
		}
	}

	/**
	 * Reads the six S fields from the channel's tuner pane; the frequencies and symbol rate are
	 * passed as strings, unparsed here, and the producer's returned status is what applyAction
	 * checks.
	 */
	private String sendTuner_SInputInfo(int channel,
			DTM2008ContentBeanProducerIF producerIF) {
		tunerInputInfoPane = pane.getTunerInputInfoPane(channel);

		String lnbFrequency = tunerInputInfoPane.getSLnbFrequency();
		String satelliteFrequency = tunerInputInfoPane.getSSatFrequency();
		String symbolRate = tunerInputInfoPane.getSSymbolRate();
		int lnbVoltage = tunerInputInfoPane.getSLnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getSLnb22KHz();
		int disEqc = tunerInputInfoPane.getSDisEqc();
		return producerIF.sinkTuner_SInputInfo(channel, lnbFrequency,
				satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc);
	}

	/**
	 * Same pattern as the S path, with the three cable fields: constellation as an int, frequency
	 * and symbol rate as strings.
	 */
	private String sendTuner_CInputInfo(int channel,
			DTM2008ContentBeanProducerIF producerIF) {
		tunerInputInfoPane = pane.getTunerInputInfoPane(channel);

		int constellation = tunerInputInfoPane.getCConstellation();
		String frequency = tunerInputInfoPane.getCCableFrequency();
		String symbolRate = tunerInputInfoPane.getCCableSymbolRate();

		return producerIF.sinkTuner_CInputInfo(channel, constellation,
				frequency, symbolRate);
	}

	/**
	 * Sends only frequency and bandwidth for this channel.
	 */
	private String sendTuner_TInputInfo(int channel,
			DTM2008ContentBeanProducerIF producerIF) {
		tunerInputInfoPane = pane.getTunerInputInfoPane(channel);

		String frequency = tunerInputInfoPane.getTFrequency();
		int bandWidth = tunerInputInfoPane.getTBandWidth();

		return producerIF.sinkTuner_TInputInfo(channel, frequency, bandWidth);
	}

	/**
	 * Reads the five S2 getters used by sendTuner_S24SamsungInputInfo plus DiSEqC, demodulator
	 * mode, operation mode, pilot and roll-off factor, ten values in all.
	 */
	private String sendTuner_S24BaiYiInputInfo(int channel,
			DTM2008ContentBeanProducerIF producerIF) {
		tunerInputInfoPane = pane.getTunerInputInfoPane(channel);

		String lnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
		String satelliteFrequency = tunerInputInfoPane.getS2SatFrequency();
		String symbolRate = tunerInputInfoPane.getS2SymbolRate();
		int lnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();
		int disEqc = tunerInputInfoPane.getS2DisEqc();
		int demodulatorMode = tunerInputInfoPane.getS2DemodulatorMode();
		int operationMode = tunerInputInfoPane.getS2OperationMode();
		int pilot = tunerInputInfoPane.getS2Pilot();
		int rollOffFactor = tunerInputInfoPane.getS2RollOffFactor();

		return producerIF.sinkTuner_S24BaiYiInputInfo(channel, lnbFrequency,
				satelliteFrequency, symbolRate, lnbVoltage, lnb22KHz, disEqc,
				demodulatorMode, operationMode, pilot, rollOffFactor);
	}

	/**
	 * Uses the same S2 fields of the tuner pane as the BaiYi path but sends only five of them,
	 * without DiSEqC or the demodulator settings.
	 */
	private String sendTuner_S24SamsungInputInfo(int channel,
			DTM2008ContentBeanProducerIF producerIF) {
		tunerInputInfoPane = pane.getTunerInputInfoPane(channel);

		String lnbFrequency = tunerInputInfoPane.getS2LnbFrequency();
		String satFrequency = tunerInputInfoPane.getS2SatFrequency();
		String symbolRate = tunerInputInfoPane.getS2SymbolRate();
		int lnbVoltage = tunerInputInfoPane.getS2LnbVoltage();
		int lnb22KHz = tunerInputInfoPane.getS2Lnb22KHz();

		return producerIF.sinkTuner_S24SamsungInputInfo(channel, lnbFrequency,
				satFrequency, symbolRate, lnbVoltage, lnb22KHz);
	}

	/**
	 * Maps a producer status to a dialog over the main frame: "success" gives a plain information
	 * message, and each recognized error code gives a warning with localized text. Null or any
	 * other string shows nothing. The match is exact and case-sensitive, so the "Number Format
	 * Error" code must keep its spaces.
	 */
	private void setResult(String s) {
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), languageSet
							.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("frequencyMarginError".equals(s)) {
			// 频率超限参数设置错误
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Frequency Margin Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("symbolRateError".equals(s)) {
			// 符号率超限
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("cableFrequencyError".equals(s)) {

			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("cableSymbolRateError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Cable SymbolRate Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);

		} else if ("terFrequencyError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Ter Frequency Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
