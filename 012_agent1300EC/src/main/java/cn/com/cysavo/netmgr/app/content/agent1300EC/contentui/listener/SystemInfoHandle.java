/*
 * Handles the EC1300 system-info pane's buttons by reading values from the pane and passing them
 * to the producer held by the pane's bean. Every action reads that bean first, and apply, reset,
 * reboot and refresh do nothing when it is null. Reset and reboot run only when the inherited
 * confirmation dialog returns 0, and reboot then blocks on a modal progress dialog. Status strings
 * from apply and refresh go to the inherited setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.AgentEC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent1300EC.interfaces.EC1300ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * @description System Info 内容事件处理类。
 * 
 * 
 */

public class SystemInfoHandle extends SystemInfoDispose {

	/** * @description 目标容器 */
	private EC1300SystemInfoPane pane = null;

	public SystemInfoHandle(EC1300SystemInfoPane pane) {
		this.pane = pane;
	}

	/** * @description 提交系统信息 */
	public void applyAction() {
		// 获取内容域对象;
		EC1300SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();
			EC1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			// All five values are sent exactly as the pane returns them, and the returned status
			// string is the only feedback the user gets.
			String s = producerIF.sinkSystemInfo(unitName, deviceIp,
					subnetMask, gateway, trapIp);
			setResult(s);
		}
	}

	/** * @description 恢复出厂设置 */
	public void factorySetting() {
		// 获取内容域对象;
		EC1300SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			// 0 is taken as the confirming answer; any other return value skips the reset.
			int n = initFactorySettingDialog();
			if (n == 0) {
				EC1300ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.factorySetting();
			}
		}
	}

	/* 重启设备 */
	public void rebootAction() {
		// 获取内容域对象;
		EC1300SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			int n = initRebootDialog();
			if (n == 0) {
				AgentCntBeanProducerIF producerIF = bean.getProducerIF();
				((AgentEC1300ContentBeanProducer) producerIF).remoteReboot();
				// The progress dialog is modal, so this call returns only once ProgressUI disposes
				// itself, about 100 one-second ticks later.
				showProgressBar();
			}
		}
	}

	/** * @description 显示重启设备进度条 */
	private void showProgressBar() {
		ProgressUI ui = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		ui.setVisible();
	}

	/** * @description 刷新系统信息 */
	public void refreshAction() {
		EC1300SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			EC1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			String s = producerIF.refreshSystemInfo();
			setResult(s);
		}
	}

	/** * @description 编辑MAC地址 */
	public String editMac() {
		// Returns "ok" only when the password dialog returns 0 and the producer answers exactly
		// "success"; every other path returns the empty string.
		String result = "";
		int n = initEditMacPswDialog();
		if (n == 0) {
			char[] pass = jteditmac.getPassword();
			EC1300SystemInfoBean bean = pane.getSystemInfoBean();
			EC1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			String s = producerIF.editMac(pass);
			if (s.equals("success")) {
				result = "ok";
			}
		}
		return result;
	}

}
