/*
 * Handles the input pane's actions: a manual status query and a change to the polling settings.
 * Both go through the input bean's producer and do nothing when the pane has no bean. Only the
 * polling change reports back, by mapping the producer's integer result to a confirmation or a
 * warning dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.TM300020InputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class InputInfoHandle {
	private TM300020InputInfoPane pane = null;

	private PropertySet languageSet = null;

	public InputInfoHandle(TM300020InputInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void manualQueryAction() {
		TM300020InputInfoBean bean = pane.getInputInfoBean();

		if (bean != null) {
			TM300020ContentBeanProducer producer = bean.getProducer();
			producer.getStatusInfoManually();
		}
	}

	/**
	 * Sends the pane's auto-polling flag and period text together, then reports the producer's
	 * result code.
	 */
	public void timeChangeAction() {
		TM300020InputInfoBean bean = pane.getInputInfoBean();

		if (bean != null) {
			boolean pollingEnable = pane.isAutoEnable();
			String pollingPeriod = pane.getPollingPeriod();
			TM300020ContentBeanProducer producer = bean.getProducer();
			int result = producer
					.sendStatusSettingInfo(pollingEnable, pollingPeriod);
			this.setResult(result, pollingEnable);
		}
	}

	/**
	 * Code 0 updates the pane's label for the new polling state and confirms on the main frame.
	 * Codes 3, 1 and 2 warn over the pane about a dead device, a null value or a bad number. Any
	 * other code shows nothing.
	 */
	private void setResult(int result, boolean pollingEnable) {
		if (result == 0) {
			pane.setLabelTextBy(pollingEnable);
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet
							.getLanProperty("Config Successfully"));
		} else if (3 == result) {
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Device Dead"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

		}
	}

}
