/*
 * Handles the chassis state pane. One action sends the auto-polling switch and period to the
 * device through the state bean's producer and reports the returned code; the other requests a
 * manual status read. Both do nothing when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 *
 * 负责处理和“机框状态”相关的事件
 */
public class StateInfoHandle {

	private TM1302StateInfoPane pane = null;
	private PropertySet languageSet = null;

	public StateInfoHandle(TM1302StateInfoPane pane) {
		this.pane = pane;
		// 初始化语言
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * The period is passed on as the pane's text; the producer judges its format and range, and
	 * its codes 2 and 4 bring up the format and range warnings.
	 */
	public void changeQuerySpace() {
		TM1302StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			boolean pollingEnable = pane.isAutoEnable();
			String pollingPeriod = pane.getPollingPeriod();
			TM1302ContentBeanProducer producer = bean.getProducer();
			int result = producer.sendStatusSettingInfo(pollingEnable, pollingPeriod);
			setResult(result, pollingEnable);
		}
	}

	/*
	 * 手动刷新状态信息
	 */
	public void queryStateInfo() {
		TM1302StateInfoBean bean = pane.getStateInfoBean();
		if (bean != null) {
			TM1302ContentBeanProducer producer = bean.getProducer();
			try {
				// Exceptions from the manual read are only printed; the user sees no dialog.
				producer.getStatusInfoManually();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void setResult(int result, boolean pollingEnable) {
		if (result == 0) {
			// The pane label follows the polling setting only after a 0 code, so a rejected change
			// keeps the old label. Codes not listed here show nothing.
			pane.setLabelTextBy(pollingEnable);

			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Config Successfully"));
		} else if (3 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Device Dead"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (1 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (4 == result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Status Polling Period Range Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
