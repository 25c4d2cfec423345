/*
 * Implements the EC5000 system-settings actions declared by SystemInfoDispose. applyAction sends
 * unit name, device IP, mask, gateway and trap IP through the bean's producer, and refreshAction
 * asks the producer to reload them. factorySetting and rebootAction act only after their inherited
 * confirmation dialogs return 0. Each action sends nothing to the device when the pane has no
 * bean.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {

	private EC5000SystemInfoPane pane = null;

	public SystemInfoHandle(EC5000SystemInfoPane pane) {
		this.pane = pane;

	}

	@Override
	public int applyAction(int type) {
		// Pane values are read before the bean check. Without a bean, result stays -1 and no
		// result dialog is shown, even when type is 1.
		int result = -1;
		String $sysName = pane.getUnitName();
		String $baseIP = pane.getDeviceIp();
		String $subnetmask = pane.getSubnetMask();
		String $gateway = pane.getGateway();
		String $trapIP = pane.getTrapIp();
		EC5000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducer();
			result = producer.sendSystemInfo($sysName, $baseIP, $subnetmask, $gateway, $trapIP);
			if (type == 1) {
				setResult(result);
			}
		}
		return result;
	}

	@Override
	public void refreshAction() {
		EC5000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			EC5000ContentBeanProducer producer = bean.getProducer();
			producer.refreshSystemInfo();
		}
	}

	@Override
	public void factorySetting() {
		EC5000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			int n = initFactorySettingDialog();
			if (n == 0) {
				EC5000ContentBeanProducer producer = bean.getProducer();
				producer.factorySetting();
			}
		}
	}

	@Override
	public void rebootAction() {
		EC5000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			int n = initRebootDialog();
			if (n == 0) {
				EC5000ContentBeanProducer producer = bean.getProducer();
				producer.remoteReboot();
				// The progress window opens right after the reboot request is issued, and only
				// when the dialog returned 0.
				showProgressBar();
			}
		}
	}

	private void showProgressBar() {
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
}
