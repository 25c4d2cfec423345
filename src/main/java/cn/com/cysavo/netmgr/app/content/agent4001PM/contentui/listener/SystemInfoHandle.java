/*
 * Carries the system-info pane's button actions to the device: each action fetches the pane's
 * current PM4001SystemInfoBean and calls its producer, and does nothing when no bean is loaded.
 * Apply gathers the five network fields from the pane and reports the producer's reply through the
 * inherited setResult, while refresh just asks the producer to re-read. Reboot and factory reset
 * first need a dialog result of 0. Only reboot then opens a progress window over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose
{
	private PM4001SystemInfoPane pane = null;

	public SystemInfoHandle(PM4001SystemInfoPane pane)
	{
		this.pane = pane;
	}

	public void applyAction()
	{
		String unitName = this.pane.getUnitName();
		String deviceIp = this.pane.getDeviceIp();
		String subnetMask = this.pane.getSubnetMask();
		String gateway = this.pane.getGateway();
		String trapIp = this.pane.getTrapIp();

		// The fields are read before the bean check, so they are taken even when nothing is sent.
		PM4001SystemInfoBean bean = this.pane.getSystemInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();

			String result = producerIF.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);

			setResult(result);
		}
	}

	public void refreshAction()
	{
		PM4001SystemInfoBean bean = this.pane.getSystemInfoBean();
		if (bean != null) {
			PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshSystemInfo();
		}
	}

	public void rebootAction()
	{
		int choice = initRebootDialog();
		// Any dialog result other than 0 leaves the device untouched.
		if (choice == 0) {
			PM4001SystemInfoBean bean = this.pane.getSystemInfoBean();
			if (bean != null) {
				PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.remoteReboot();

				// Shown only on the confirmed path, after remoteReboot has been called; factory
				// reset shows no progress window.
				showProgressBar();
			}
		}
	}

	public void factorySetting()
	{
		int choice = initFactorySettingDialog();
		if (choice == 0) {
			PM4001SystemInfoBean bean = this.pane.getSystemInfoBean();
			if (bean != null) {
				PM4001ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.factorySetting();
			}
		}
	}

	private void showProgressBar()
	{
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
}
