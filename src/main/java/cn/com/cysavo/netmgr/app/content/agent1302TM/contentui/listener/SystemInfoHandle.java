/*
 * Connects the 1302 system settings pane to the producer behind its content bean. Applying sends
 * the pane's unit name, IP, subnet mask, gateway and trap IP through the producer, and refresh,
 * reboot and factory reset reach the device the same way. Each action skips the device when the
 * pane has no bean, and reboot and factory reset first need a dialog choice of 0.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302SystemInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {
	private TM1302SystemInfoPane pane = null;
	
	public SystemInfoHandle(TM1302SystemInfoPane pane) {
		this.pane = pane;
	}
	
	/**
	 * Reads every field from the pane before sending, and returns "" when the pane has no bean.
	 */
	@Override
	public String applyAction(int type) {
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		String result = "";
		TM1302SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			TM1302ContentBeanProducer producer =
				bean.getProducer();
			// The producer's returned string becomes the result, and TM1302UiFactory.step(3)
			// counts only "success" as a passed step.
			result = producer.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
		}
		// type 0 reports the result to the user
		if (type == 0) {
			setResult(result);
		}
		return result;
	}
	
	@Override
	public void refreshAction() {
		TM1302SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			TM1302ContentBeanProducer producer =
				bean.getProducer();
			producer.refreshSystemInfo();
		}
	}
	
	@Override
	public void rebootAction() {
		int choice = initRebootDialog();
		// Only a dialog choice of 0 goes ahead; any other value leaves the device untouched.
		if (choice == 0) {
			TM1302SystemInfoBean bean = pane.getSystemInfoBean();
			if (bean != null) {
				TM1302ContentBeanProducer producer =
					bean.getProducer();
            	producer.remoteReboot();
		        // The progress window opens only after the reboot request has been sent, so with
		        // no bean nothing is shown.
		        showProgressBar();
			}				
		}
	}

	@Override
	public void factorySetting() {
		int choice = initFactorySettingDialog();
		if (choice == 0) {
			TM1302SystemInfoBean bean = pane.getSystemInfoBean();
			if (bean != null) {
				TM1302ContentBeanProducer producer =
					bean.getProducer();
				producer.factorySetting();
			}
		}
	}
	
	private void showProgressBar() {
		// A new ProgressUI owned by the main frame is built on each call rather than reused.
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
}
