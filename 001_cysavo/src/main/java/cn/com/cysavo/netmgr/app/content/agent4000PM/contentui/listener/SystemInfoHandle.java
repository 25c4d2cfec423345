/*
 * Holds the actions of the system-info pane: applying edited settings, refreshing and rebooting
 * the unit. Each action goes through the producer of the pane's current system-info bean and is
 * skipped when there is no bean. Apply reads five text values from the pane, passes them to the
 * producer and turns the returned string into a dialog through setResult. Reboot asks for
 * confirmation on the main frame before calling the producer. Dialog texts are looked up through
 * the shared PropertySet language instance.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle {

	private PM4000SystemInfoPane pane = null;
	private PropertySet languageSet = null;

	public SystemInfoHandle(PM4000SystemInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void applySystemInfo() {
		PM4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			Agent4000PMContentBeanProducer producerIF = (Agent4000PMContentBeanProducer) bean
					.getProducer();
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIP();
			// The argument order differs from the order the fields are read in: gateway comes
			// second, before device IP and subnet mask.
			String rs = producerIF.sinkSystemInfo(unitName, gateway, deviceIp,
					subnetMask, trapIp);
			setResult(rs);
		}
	}

	public void refreshSystemInfo() {
		PM4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			Agent4000PMContentBeanProducer producerIF = (Agent4000PMContentBeanProducer) bean
					.getProducer();
			producerIF.refreshSystemInfo();
		}
	}

	public void rebootUnit() {
		// Answers other than Yes, including closing the dialog, leave the unit untouched.
		int choice = JOptionPane
				.showConfirmDialog(
						AgentsMgrUIFrame2.mainFrame,
						languageSet
								.getLanProperty("Are you sure to restart the unit"),
						languageSet.getLanProperty("Message"),
						JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// 判断是否按了Yes键
		if (choice == JOptionPane.YES_OPTION) {
			// 调Agent代码重启
			PM4000SystemInfoBean bean = pane.getSystemInfoBean();
			if (bean != null) {
				Agent4000PMContentBeanProducer producerIF = (Agent4000PMContentBeanProducer) bean
						.getProducer();
				producerIF.rebootUnit();
			}
		}
	}

	/**
	 * Only "success" and "nullError" show a dialog; any other result is ignored. Comparing from
	 * the literal side keeps a null rs from throwing.
	 */
	private void setResult(String rs) {
		if ("success".equals(rs)) {// 成功的返回
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
		} else if ("nullError".equals(rs)) {// 空值错误的返回
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}

	}

}
