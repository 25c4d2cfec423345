/*
 * Handles apply and refresh for the two QAM output channels of the modulation pane. applyAction
 * reads each channel pane's constellation, symbol rate, RF frequency, attenuation, IQ inversion
 * and modulation. It sends them to the producer through sinkQamOutputInfo, indexed 0 and 1, and
 * reports the outcome in a dialog on the main frame. refreshAction asks the producer to reload the
 * QAM output info, and both actions do nothing while the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008ModulationQamOutPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.DTM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.dtm2008.interfaces.QamOutputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class QamOutputInfoHandle implements QamOutputInfoHandleIF {
	private DTM2008ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public QamOutputInfoHandle(DTM2008ModulationOutInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Submits the QAM output settings of both channels; stops at channel A on error.
	 */
	public void applyAction() {
		DTM2008ModulationQamOutPane[] qamPane = null;
		qamPane = pane.getQamPane();
		DTM2008ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
			String s = null;
			// The count is fixed at 2, so qamPane must hold at least two panes. Only channel 0's
			// result is checked inside the loop. The result left in s after the loop is channel
			// 1's, shown with the "Channel B: " prefix; when it is success, only the plain success
			// message appears.
			for (int i = 0; i < 2; i++) {
				String rfFrequency = qamPane[i].getDtmCRfFrequency();
				String symbolRate = qamPane[i].getCSymbolRate();
				String rfAttenuation = qamPane[i].getDtmCRfAttenuation();
				int constellation = qamPane[i].getCConstellation();
				int iqInversion = qamPane[i].getCIqInversion();
				int modulation = qamPane[i].getCModulation();
				s = producerIF.sinkQamOutputInfo(i, constellation, symbolRate,
						rfFrequency, rfAttenuation, iqInversion, modulation);
				if(i == 0){
					if (!"success".equals(s)) {
						setResult("channel A: ", s);
						return;
					}
				}
				
			}
			setResult("Channel B: ", s);
		}
	}

	/**
	 * Turns a status code into a dialog. Success shows the localized submit text without the
	 * channel prefix, each known error shows the prefix plus localized text as a warning, and any
	 * other code shows nothing.
	 */
	private void setResult(String channel, String s) {
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, channel
					+ languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, channel
					+ languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if ("qam_symbolRateError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, channel
					+ languageSet.getLanProperty("Qam Out Symbol Rate Error 4 DPM2008"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if ("qam_rf_frequencyError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, channel
					+ languageSet.getLanProperty("Qam Out RF Frequency Error 4 DPM2008"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}else if ("qam_rf_attenuationError".equals(s)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, channel
					+ languageSet.getLanProperty("Qam Out RF Atten Error 4 DPM2008"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Only triggers the producer's refresh; no dialog is shown here.
	 */
	public void refreshAction() {
		DTM2008ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			DTM2008ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshQamOutputInfo();
		}
	}
}
