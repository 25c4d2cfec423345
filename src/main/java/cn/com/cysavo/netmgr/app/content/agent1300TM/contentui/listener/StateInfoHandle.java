/*
 * Handles the TM1300 state pane's polling settings and its manual status query through the
 * producer from the pane's state bean, and does nothing when that bean is null. Applying settings
 * sends the auto-poll flag and the period text, then reports the producer's code in a dialog. The
 * manual query chooses its producer call by device type.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class StateInfoHandle {
	private TM1300StateInfoPane pane = null;
	private PropertySet languageSet = null;

	public StateInfoHandle(TM1300StateInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * The period is passed as unparsed text, so empty or non-numeric input is left for the
	 * producer to report. Codes 1, 2 and 4 then map to the null, number-format and range warnings.
	 */
	public void changeQuerySpace() {
		TM1300StateInfoBean bean = this.pane.getStateInfoBean();
		if (bean != null) {
			boolean pollingEnable = this.pane.isAutoEnable();
			String pollingPeriod = this.pane.getQueryTime();
			TM1300ContentBeanProducer producer = bean.getProducer();
			int result = producer.sendStatusSettingInfo(pollingEnable,
					pollingPeriod);
			setResult(result, pollingEnable);
		}
	}

	public void queryStateInfo() {
		TM1300StateInfoBean bean = this.pane.getStateInfoBean();
		if (bean != null) {
			TM1300ContentBeanProducer producer = bean.getProducer();
			// Device type 1801 uses getStatusInfoManually, and any other value falls to
			// getInputState. Neither result is checked, so no dialog appears here.
			switch (bean.getDeviceType()) {
			case 1801:
				producer.getStatusInfoManually();
				break;
			default:
				producer.getInputState();
				break;
			}
		}
	}

	private void setResult(int result, boolean pollingEnable) {
		// Only on success (0) is the pane label updated to match the new polling flag, so a
		// rejected setting leaves the label showing the old state. Unlisted codes show nothing.
		if (result == 0) {
			pane.setLabelTextBy(pollingEnable);
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Config Successfully"));
		} else if (3 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Device Dead"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (4 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Status Polling Period Range Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
