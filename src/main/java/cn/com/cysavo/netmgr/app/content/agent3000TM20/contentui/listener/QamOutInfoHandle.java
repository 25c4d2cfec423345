/*
 * Handles the modulation output pane's Apply and Refresh actions through the output bean's
 * producer. applyAction gathers seven QAM settings from the pane, sends them, and returns the
 * producer's integer code. It shows a dialog for that code only when uiType is 1, which lets the
 * factory submit silently with 2 and repeat with 1 on failure. Refresh asks the producer to reload
 * using the output mode of the bean's first output entry.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.TM300020ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class QamOutInfoHandle {
	private TM300020ModulationOutInfoPane pane = null;

	private PropertySet languageSet = null;

	public QamOutInfoHandle(TM300020ModulationOutInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * All seven values are read from the pane even when no bean exists; in that case nothing is
	 * sent and -1 is returned.
	 */
	public int applyAction(int uiType) {
		int packageLength = pane.getPackageLength();
		int constellation = pane.getCConstellation();
		int iqInversion = pane.getCIqInversion();
		String symbolRate = pane.getCSymbolRate();
		int modulation = pane.getCModulation();
		String rfFrequency = pane.getCRfFrequency();
		String rfAttenuation = pane.getCRfAttenuation();
		// -1 means "not sent", and the factory treats it as a failure because only 0 counts as
		// success.
		int result = -1;
		TM300020ModulationOutputInfoBean bean = this.pane
				.getModulationOutputInfoBean();

		if (bean != null) {
			TM300020ContentBeanProducer producer = bean.getProducer();
			result = producer.sendQamOutputInfo(packageLength, constellation,
					iqInversion, symbolRate, modulation, rfFrequency,
					rfAttenuation);
			if (uiType == 1) {
				this.setResult(result);
			}
		}

		return result;
	}

	public void refreshQamOutInfo() {

		TM300020ModulationOutputInfoBean bean = this.pane
				.getModulationOutputInfoBean();

		if (bean != null) {
			TM300020ContentBeanProducer producer = bean.getProducer();
			// Requires at least one entry in getModulationOutputInfos, since get(0) throws on an
			// empty list.
			int type = bean.getModulationOutputInfos().get(0)
					.getOutputMode();
			
			producer.refreshModulationOutputInfo(type);
		}

	}

	/**
	 * 0 confirms; 1 and 2 warn about a null value or a bad number; 21, 22 and 23 warn about the
	 * symbol rate, RF frequency and RF level ranges. Any other code, including -1, shows nothing.
	 * Every dialog is parented on the main frame.
	 */
	private void setResult(int result) {
		if (result == 0) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

		}else if(21 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("QAM Output Symbol Rate Range Error 4 3000TM-20"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if(22 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("QAM Output RF Frequency Error 4 3000TM"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if(23 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("QAM Output RF Level Error 4 3000TM-20"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
