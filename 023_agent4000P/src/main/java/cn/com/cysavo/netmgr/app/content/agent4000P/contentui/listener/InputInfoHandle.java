/*
 * Collects tuner settings from the input info pane and sends them through the producer held by the
 * pane's input bean, then reports the outcome in a dialog. applyInputInfos reads the bean's input
 * type to choose which pane fields to read and which producer method to call. setResult turns the
 * returned status string into a localized dialog over the main frame. refreshInputInfos asks the
 * same producer to reload the input info. Both public methods do nothing when the pane has no
 * bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 4000P input音视频信息面板的状态与按钮处理
 */

public class InputInfoHandle implements InputInfoHandleIF {
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Supplies both the bean and every field value; set once in the constructor.
	 */
	private P4000InputInfoPane pane = null;

	/**
	 * Localized text lookup for the dialog messages, taken from the shared PropertySet instance.
	 */
	private PropertySet languageSet = null;

	public InputInfoHandle(P4000InputInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * 应用输入信息
	 */
	@Override
	public void applyInputInfos() {

		// Stays null for input types that match no case, so setResult then shows no dialog.
		String result = null;

		P4000InputInfoBean agentInputInfo = this.pane.getInputInfoBean();

		if (agentInputInfo != null) {

			// The producer is fetched from the bean on each call rather than stored here, so it
			// follows whichever bean the pane holds at that moment.
			P4000ContentBeanProducerIF producerIF = agentInputInfo.getProducerIF();

			int tunerType = agentInputInfo.getInputType();

			// Only types 1, 2, 3 and 5 are handled; any other value, 4 included, goes to default
			// and nothing is sent.
			switch (tunerType) {

			case 1: // s卫星输入信息设置

				// Satellite values are read as ints here, while the DVB-S2 case below passes its
				// frequencies and symbol rate to the producer as strings.
				int sLnbFrequency = this.pane.getSLnbFrequency();
				int sSatFrequency = this.pane.getSSatFrequency();
				int sSymbolRate = this.pane.getSSymbolRate();
				int sLnbVoltage = this.pane.getSLnbVoltage();
				int sLnb22KHz = this.pane.getSLnb22KHz();
				int sDisEqc = this.pane.getSDisEqc();

				result = producerIF.sinkTuner_SInputInfo(sLnbFrequency, sSatFrequency, sSymbolRate,
						sLnbVoltage, sLnb22KHz, sDisEqc);

				break;

			case 2: // c有线3音视频输入信息设置

				int cConstellation = this.pane.getCConstellation();
				int cCableFrequency = this.pane.getCCableFrequency();
				int cCableSymbolRate = this.pane.getCCableSymbolRate();

				result = producerIF.sinkTuner_CInputInfo(cConstellation, cCableFrequency,
						cCableSymbolRate);

				break;

			case 3: // t地面3音视频输入信息设置

				// The terrestrial frequency is passed on as text, the bandwidth as an int.
				String tTerFrequency = this.pane.getTTerFrequency();
				int tBandWidth = this.pane.getTBandWidth();

				result = producerIF.sinkTuner_TInputInfo(tTerFrequency, tBandWidth);

				break;

			case 5: // dvb_s2

				// These three text fields go to the producer unparsed; the status it returns is
				// what setResult reports.
				String s2LnbFrequency = this.pane.getS2LnbFrequency();
				String s2SatFrequency = this.pane.getS2SatFrequency();
				String s2SymbolRate = this.pane.getS2SymbolRate();
				int s2LnbVoltage = this.pane.getS2LnbVoltage();
				int s2Lnb22KHz = this.pane.getS2Lnb22KHz();
				int s2DemodulatorMode = this.pane.getS2DemodulatorMode();
				int s2OperationMode = this.pane.getS2OperationMode();
				int s2Pilot = this.pane.getS2Pilot();
				int s2RollOffFactor = this.pane.getS2RollOffFactor();

				result = producerIF.sinkDVB_S2InputInfo(s2LnbFrequency, s2SatFrequency,
						s2SymbolRate, s2LnbVoltage, s2Lnb22KHz, s2DemodulatorMode, s2OperationMode,
						s2Pilot, s2RollOffFactor);
				break;

			default:
				break;

			}

			// Runs for every type, including after default, where the null result shows nothing.
			setResult(result);

		}// end if
	}

	/**
	 * 4000P输入信息刷新
	 */
	@Override
	public void refreshInputInfos() {

		// Only the reload request is made; no result is checked or shown.
		P4000InputInfoBean agentInputInfo = this.pane.getInputInfoBean();

		if (agentInputInfo != null) {

			P4000ContentBeanProducerIF producerIF = agentInputInfo.getProducerIF();

			producerIF.refreshInputInfo();
		}

	}

	/**
	 * The literal is always the receiver of equals, so a null result matches no branch. Only
	 * success is logged. Result strings and lookup keys differ except for "Number Format Error";
	 * for example "symbolRateError" shows the localized "SymbolRate Error" text under a Warning
	 * title. An unrecognized string shows no dialog.
	 */
	private void setResult(String result) {

		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("frequencyMarginError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Frequency Margin Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("symbolRateError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("SymbolRate Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("cableFrequencyError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Cable Frequency Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("cableSymbolRateError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Cable SymbolRate Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("terFrequencyError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Ter Frequency Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}

	}

}
