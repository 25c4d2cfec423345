/*
 * Implements the system-settings actions of SystemInfoDispose for this board: sending the unit
 * name and network addresses, refreshing them, restoring factory settings and rebooting. Each
 * action goes through the producer of the pane's system bean and is skipped when that bean is
 * null. Integer codes from the producer pass through the inherited toResult. Its String form is
 * returned to the caller and is also handed to the inherited setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.EC1300SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 系统信息设置模块监听处理器
 * 
 */
public class SystemInfoHandle extends SystemInfoDispose {
	private EC1300SystemInfoPane pane = null; // 系统信息设置模块布局面板

	/**
	 * 构造函数
	 * 
	 * @param pane
	 *            系统信息设置模块布局面板
	 */
	public SystemInfoHandle(EC1300SystemInfoPane pane) {
		this.pane = pane;
	}

	/**
	 * 应用动作事件
	 * 
	 * @param type
	 *            控制标识信息 0 表示群发设置, 1 表示单独（系统信息设置模块）发送
	 * @return 发送结果
	 */
	@Override
	public String applyAction(int type) {
		// With no bean, -1 still goes through toResult and is returned in that form.
		int result = -1;

		EC1300SystemInfoBean bean = pane.getSystemInfoBean(); // 获得对象
		if (bean != null) {
			// 获取参数
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();

			// 获得对象发送器
			EC1300ContentBeanProducer producer = bean.getProducer();

			// 发送系统信息
			result = producer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
			// Only type 1 shows the outcome; type 0 just returns it for a group send.
			if (type == 1) {
				this.setResult(toResult(result));
			}
		}

		return toResult(result);
	}

	/**
	 * 刷新动作事件
	 * 
	 */
	@Override
	public void refreshAction() {
		EC1300SystemInfoBean bean = pane.getSystemInfoBean(); // 获得对象
		if (bean != null) {
			// 获得对象发送器
			EC1300ContentBeanProducer producer = bean.getProducer();

			// 发送系统刷新信息
			int result = producer.refreshSystemInfo();
			// A successful refresh (0) stays silent.
			if (result != 0) {
				this.setResult(toResult(result));
			}
		}
	}

	/**
	 * 恢复出厂设置动作事件
	 * 
	 */
	@Override
	public void factorySetting() {
		EC1300SystemInfoBean bean = pane.getSystemInfoBean(); // 获得对象
		if (bean != null) {
			// 弹出选择对话框
			int n = this.initFactorySettingDialog();
			// Only answer 0 from the inherited confirmation dialog proceeds; any other answer
			// sends nothing. The producer's return value is not checked.
			if (n == 0) {
				// 获得对象发送器
				EC1300ContentBeanProducer producer = bean.getProducer();

				// 发送恢复出厂设置信息
				producer.factorySetting();
			}
		}
	}

	/**
	 * 远程重启动作事件
	 * 
	 */
	@Override
	public void rebootAction() {
		EC1300SystemInfoBean bean = pane.getSystemInfoBean(); // 获得对象
		if (bean != null) {
			// 弹出选择对话框
			int n = this.initRebootDialog();
			// Same gate as the factory reset. On 0 the reboot command is sent first and the
			// progress window opens afterwards; no result code is checked.
			if (n == 0) {
				// 获得对象发送器
				EC1300ContentBeanProducer producer = bean.getProducer();

				// 发送远程重启信息
				producer.remoteReboot();

				// 显示进度面板
				this.showProgressBar();
			}
		}
	}

	/**
	 * 显示进度面板
	 * 
	 */
	private void showProgressBar() {
		// A new progress window, owned by the main frame, is built on each confirmed reboot.
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame); // 获得对象
		progressUi.setVisible();
	}
}
