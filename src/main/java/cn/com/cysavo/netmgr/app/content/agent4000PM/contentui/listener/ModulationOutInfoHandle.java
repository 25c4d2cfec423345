/*
 * Handles apply and refresh for the modulation output pane. Both read the bean's output mode: 1
 * routes through handleCofdmOutInfo and 0 through handleQamOutInfo, each reading its own pane
 * fields and calling its own producer sink method. Refresh instead passes the mode to the
 * producer. The returned status becomes a dialog over the main frame, and a null bean makes both
 * actions do nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.ModulationOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class ModulationOutInfoHandle implements ModulationOutInfoHandleIF{
	private PM4000ModulationOutInfoPane pane = null;
	private PropertySet languageSet = null;

	public ModulationOutInfoHandle(PM4000ModulationOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void applyAction() {
		String info = null;
		PM4000ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			int modulationOutMode = bean.getModulationOutMode();
			// Any mode other than 0 or 1 leaves info null, so nothing is sent and setResult
			// returns without a dialog.
			if (modulationOutMode == 1) {
				info = handleCofdmOutInfo(producerIF);
			} else if (modulationOutMode == 0) {
				info = handleQamOutInfo(producerIF);
			}
			setResult(info);
		}
	}

	/**
	 * Reloads for whichever mode the bean currently holds, with no dialog shown.
	 */
	@Override
	public void refreshAction() {
		PM4000ModulationOutInfoBean bean = pane.getModulationOutInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			int modulationOutMode = bean.getModulationOutMode();
			producerIF.refreshModulationOutInfo(modulationOutMode);
		}
	}

	/**
	 * Gathers the nine t-prefixed pane values in the order sinkCmOutInfo takes them. Frequency and
	 * attenuation are passed as raw text, and setResult has warnings keyed to the "Cm RF" statuses
	 * for them.
	 */
	private String handleCofdmOutInfo(PM4000ContentBeanProducerIF producerIF) {
		int tQamOrder = pane.getTQamOrder();
		int tBandWidths = pane.getTBandWidths();
		int tFec = pane.getTFec();
		int tGuardInterval = pane.getTGuardInterval();
		int tModulation = pane.getTModulation();
		String tRfFrequency = pane.getTRfFrequency();
		int tSpec = pane.getTSpec();
		String tRfAttenuation = pane.getTRfAttenuation();
		int tSource = pane.getTSource();
		String info = producerIF.sinkCmOutInfo(tQamOrder, tBandWidths, tFec, tGuardInterval,
				tModulation, tRfFrequency, tSpec, tRfAttenuation, tSource);
		return info;
	}

	/**
	 * Gathers the seven c-prefixed values in the order sinkQamOutInfo takes them. Frequency,
	 * symbol rate and attenuation are passed as text, and setResult has a "qam" status warning for
	 * each.
	 */
	private String handleQamOutInfo(PM4000ContentBeanProducerIF producerIF) {
		int cSource = pane.getCSource();
		String cRfFrequency = pane.getCRfFrequency();
		String cSymbolRate = pane.getCSymbolRate();
		int cConstellation = pane.getCConstellation();
		String cRfAttenuation = pane.getCRfAttenuation();
		int cIqInversion = pane.getCIqInversion();
		int cModulation = pane.getCModulation();

		String info = producerIF.sinkQamOutInfo(cSource, cRfFrequency, cSymbolRate,
				cConstellation, cRfAttenuation, cIqInversion, cModulation);
		return info;
	}

	/**
	 * A null info means no mode branch ran. Status strings differ in style between the two modes,
	 * for example "Cm RF Frequency Error" versus "qam out rf frequency error", and must be matched
	 * exactly. Anything unlisted shows nothing.
	 */
	private void setResult(String info) {
		if (info == null) {
			return;
		} else {
			if ("success".equals(info)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Submit Successfully"));
			} else if ("nullError".equals(info)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Null Error"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if ("Number Format Error".equals(info)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("Number Format Error"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if ("Cm RF Frequency Error".equals(info)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("CM Rf Frequency Error For 4000PM"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if ("Cm RF Atten Error".equals(info)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("CM Rf Atten Error For 4000PM"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if ("qam out rf frequency error".equals(info)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("RF Frequency Error 4 4000PM QAM Out"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if ("qam out symbolRate error".equals(info)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("SymbolRate Error 4 4000PM QAM Out"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} else if ("qam rf attenuation error".equals(info)) {
				JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
						languageSet.getLanProperty("RF Attenuation Error 4 4000PM QAM Out"),
						languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
			} 
		}
	}
}
