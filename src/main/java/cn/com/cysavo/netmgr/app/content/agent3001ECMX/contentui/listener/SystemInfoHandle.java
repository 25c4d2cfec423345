/*
 * Handles the system info pane's actions for the 3001 ECMX device: apply, refresh, factory reset
 * and reboot. Each action first reads the system info bean from the pane and does nothing when it
 * is null; otherwise it calls the bean's producer. Apply sends the name and network fields typed
 * into the pane. Factory reset and reboot first show a confirm dialog from the base class and
 * proceed only when it returns 0; reboot then shows a progress dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ECMX3001SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {

	private ECMX3001SystemInfoPane pane = null;

	public SystemInfoHandle(ECMX3001SystemInfoPane pane) {
		this.pane = pane;
	}

	/**
	 * 服务器端获得用户的设置
	 * 
	 * @param switch_number 为0时设置结果
	 */
	@Override
	public String applyAction(int switch_number) {

		// Stays -1 when the pane has no bean, so a missing bean is reported through toResult(-1)
		// rather than skipped.
		int result = -1;

		ECMX3001SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if (systemInfoBean != null) {
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();

			ECMX3001ContentBeanProducer systemInfoBeanProducer = systemInfoBean.getProducer();
			result = systemInfoBeanProducer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);

			// With switch_number 0 the outcome is also recorded through setResult; any other value
			// only returns the text to the caller.
			if (switch_number == 0)
				setResult(toResult(result));
		}

		return toResult(result);
	}

	/**
	 * 服务器端将反映系统参数最新的值发送给客户端界面显示
	 * 
	 */
	@Override
	public void refreshAction() {
		ECMX3001SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if (systemInfoBean != null) {
			ECMX3001ContentBeanProducer systemInfoBeanProducer = systemInfoBean.getProducer();
			int result = systemInfoBeanProducer.refreshSystemInfo();
			// Only a non-zero refresh result is reported; a result of 0 sets nothing.
			if (result != 0) {
				setResult(toResult(result));
			}
		}
	}

	/**
	 * 恢复出厂设置按钮的动作
	 * 
	 */
	@Override
	public void factorySetting() {

		ECMX3001SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if (systemInfoBean != null) {
			// A return of 0 from the dialog is taken as confirmation; any other value cancels the
			// reset.
			int result = initFactorySettingDialog();

			if (result == 0) {

				ECMX3001ContentBeanProducer systemInfoBeanProducer = systemInfoBean.getProducer();

				systemInfoBeanProducer.factorySetting();
			}
		}
	}

	/**
	 * 远程重启按钮的动作
	 * 
	 */
	@Override
	public void rebootAction() {

		ECMX3001SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if (systemInfoBean != null) {
			// As with factory reset, only a dialog result of 0 leads to the reboot request and the
			// progress display.
			int result = initRebootDialog();

			if (result == 0) {

				ECMX3001ContentBeanProducer systemInfoBeanProducer = systemInfoBean.getProducer();

				systemInfoBeanProducer.remoteReboot();

				// 显示进度条对话框
				showProgressBar();
			}
		}
	}
	
	/**
	 * 显示进度条
	 */
	private void showProgressBar()
	{
		// The progress dialog is opened over the application's main frame.
		ProgressUI progressUI = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUI.setVisible();
	}
}
