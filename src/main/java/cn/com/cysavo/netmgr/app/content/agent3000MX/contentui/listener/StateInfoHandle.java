/*
 * Links the MX3000 state pane to the device. changeQuerySpace sends the automatic polling switch
 * and period through the bean's producer and reports the returned code. queryStateInfo asks the
 * producer for status on demand. Both do nothing when the pane has no state bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class StateInfoHandle {

	private MX3000StateInfoPane pane = null;

	private PropertySet languageSet = null;

	public StateInfoHandle(MX3000StateInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void changeQuerySpace() {
		MX3000StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			boolean pollingEnable = pane.isAutoEnable();
			// The period goes to the producer as the pane's raw string; result codes 2 and 4 show
			// number format and polling period range warnings.
			String pollingPeriod = pane.getPollingPeriod();
			
			MX3000ContentBeanProducer producer = bean.getProducer();
			
			int result = producer.sendStatusSettingInfo(pollingEnable, pollingPeriod);

			setResult(result, pollingEnable);
		}
	}

	public void queryStateInfo() {
		MX3000StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			MX3000ContentBeanProducer producer = bean.getProducer();

			// Any exception from the manual query is printed to standard error and swallowed, so
			// the caller gets no sign of failure.
			try {
				producer.getStatusInfoManually();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}

	/**
	 * Only code 0 updates the pane's label for the new polling state, before the success dialog.
	 * Codes 1 to 4 show warnings, and any other code shows nothing.
	 */
	private void setResult(int result, boolean pollingEnable) {
		if (result == 0) {
			pane.setLabelTextBy(pollingEnable);
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Config Successfully"));
		} else if (3 == result) {
			// 添加设备掉线提醒。
			MyOptionPane
					.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("Device Dead"),
							languageSet.getLanProperty("Warning"),
							2);
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), 2);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
					.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), 2);
		} else if (4 == result) {
			MyOptionPane
					.showMessageDialog(
							AgentsMgrUIFrame2.mainFrame,
							languageSet
									.getLanProperty("Status Polling Period Range Error"),
							languageSet.getLanProperty("Warning"),
							2);
		}
	}

}
