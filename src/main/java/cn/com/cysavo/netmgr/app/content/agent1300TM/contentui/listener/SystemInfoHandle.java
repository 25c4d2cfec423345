/*
 * Links the TM1300 system-info pane to its device producer through the SystemInfoDispose hooks.
 * Apply reads the unit name, device IP, subnet mask, gateway and trap IP from the pane and sends
 * them with sinkSystemInfo. Refresh asks the producer to reload the system info. Factory reset and
 * reboot first ask the user through inherited confirmation dialogs. Every action skips the
 * producer when the pane has no system-info bean, and result strings are shown through the
 * inherited setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300SystemInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * class for send TM1300 System Info information to the client.
 * 
 */
public class SystemInfoHandle extends SystemInfoDispose {
	private TM1300SystemInfoPane pane = null;

	public SystemInfoHandle(TM1300SystemInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public String applyAction(int confirmShow) {
		// If the pane has no bean, the empty string is returned and no message is shown.
		String result = "";
		TM1300SystemInfoBean bean = pane.getSystemInfoBean();

		if (bean != null) {

			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();

			TM1300ContentBeanProducer producer = bean.getProducer();
			result = producer.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
			// Only confirmShow == 1 pops up a message for the producer's result; any other value
			// returns the result silently.
			if (confirmShow == 1) {
				setResult(result);
			}
		}
		return result;
	}

	@Override
	public void refreshAction() {
		TM1300SystemInfoBean bean = pane.getSystemInfoBean();

		if (bean != null) {
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.refreshSystemInfo();
		}
	}

	@Override
	public void factorySetting() {
		// The confirmation dialog appears before the bean is checked, so a user can confirm and
		// still see nothing happen when no bean is loaded.
		int n = initFactorySettingDialog();
		TM1300SystemInfoBean bean = pane.getSystemInfoBean();

		if (n == JOptionPane.YES_OPTION && bean != null) {
			TM1300ContentBeanProducer producer = bean.getProducer();
			producer.factorySetting();
		}
	}

	@Override
	public void rebootAction() {
		int n = initRebootDialog();

		// Unlike factorySetting, the bean is fetched only after the user confirms the reboot.
		if (n == JOptionPane.YES_OPTION) {
			TM1300SystemInfoBean bean = pane.getSystemInfoBean();

			if (bean != null) {
				TM1300ContentBeanProducer producer = bean.getProducer();
				String result = producer.remoteReboots();

				// On "complete" a progress UI is shown while the device reboots; any other result
				// goes to the result message instead.
				if ("complete".equals(result)) {
					showProgressBar();
				} else {
					setResult(result);
				}
			}
		}
	}

	/**
	 * Start ProgerssBar;
	 */
	private void showProgressBar() {
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
}
