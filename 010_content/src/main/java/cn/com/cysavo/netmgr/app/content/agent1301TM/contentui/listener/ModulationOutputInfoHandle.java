/*
 * Submits the TM1301 modulation output settings in two forms, COFDM (the T-prefixed pane getters)
 * and QAM (the C-prefixed getters), and asks the producer to refresh them. Each apply reads its
 * fields from the pane and hands them to the producer from the pane's modulation bean. It returns
 * the status code, which setResult turns into a dialog unless the caller passed type 1. Frequency,
 * attenuation and symbol rate travel as raw strings, so parsing and range checks happen in the
 * producer, whose codes come back here.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.TM1301ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutputInfoHandle {
	private TM1301ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;

	public ModulationOutputInfoHandle(TM1301ModulationOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * All pane fields are read before the bean check, so they are fetched even when the bean is
	 * null and the method then returns -1.
	 */
	public int applyCofdmOutInfo(int type) {
		int qamOrder = pane.getTQamOrder();
		int bandWidths = pane.getTBandWidths();
		int fec = pane.getTFec();
		int guardInterval = pane.getTGuardInterval();
		int modulation = pane.getTModulation();
		String rfFrequency = pane.getTRfFrequency();
		String rfAttenuation = pane.getTRfAttenuation();
		int iqInversion = pane.getTIqInversion();
		int s = -1;

		TM1301ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			TM1301ContentBeanProducer producerIF = bean.getProducerIF();
			s = producerIF.sinkCmOutInfo(qamOrder, bandWidths, fec,
					guardInterval, modulation, rfFrequency, rfAttenuation,
					iqInversion);
			// type 1 is an automatic refresh apply: no result dialog
			if (type != 1)
				setResult(s);
		}
		return s;
	}

	/**
	 * Follows the same flow as the COFDM apply but with the QAM fields. The symbol rate is passed
	 * as text, and producer codes 19 and 20 select the two symbol-rate warnings below.
	 */
	public int applyQamOutInfo(int type) {
		int constellation = pane.getCConstellation();
		int iqInversion = pane.getCIqInversion();
		String symbolRate = pane.getCSymbolRate();
		int modulation = pane.getCModulation();
		String rfFrequency = pane.getCRfFrequency();
		String rfAttenuation = pane.getCRfAttenuation();
        int s = -1;
		TM1301ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			TM1301ContentBeanProducer producerIF = bean.getProducerIF();
			s = producerIF.sinkQamOutInfo(constellation,
					iqInversion, symbolRate, modulation, rfFrequency,
					rfAttenuation);
			if (type != 1)
				setResult(s);
		}
		return s;
	}

	/**
	 * Codes and dialogs: 0 is success, 1 the null-field warning, 2 the number-format warning and 3
	 * device offline. 17 and 23 both show the RF warning, 18 and 45 both show the RF level
	 * warning, and 19 and 20 show the ANNEXA and ANNEXB symbol-rate warnings. -1 and any unlisted
	 * code show no dialog.
	 */
	private void setResult(int s) {
		if (s != -1) {
			if (s == 0) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("Submit Successfully"));
			} else if (1 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("Null Error"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (2 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("Number Format Error"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (19 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("QAM SR Error ANNEXA"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (20 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("QAM SR Error ANNEXB"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (17 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("RF Error"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (18 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("RF Level Error 4 1301TM"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (23 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("RF Error"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if (45 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
						.getLanProperty("RF Level Error 4 1301TM"), languageSet
						.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			}else if (3 == s) {
				MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						"Device offline", languageSet.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			}
		}
	}

	/**
	 * Returns nothing and does not touch the pane; a missing bean makes it a no-op.
	 */
	public void refreshModulationOutputInfo() {
		TM1301ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			TM1301ContentBeanProducer producerIF = bean.getProducerIF();
			producerIF.refreshModulationOutputInfo();
		}
	}
}
