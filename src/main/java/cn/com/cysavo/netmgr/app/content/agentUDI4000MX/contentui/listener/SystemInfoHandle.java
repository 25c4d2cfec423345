/*
 * Connects the system settings pane to the device. applyAction sends the unit name and the network
 * addressing fields through the bean's producer, and refreshAction reloads them. factorySetting
 * and rebootAction each ask the user to confirm before issuing their command. Status conversion
 * (toResult, setResult) and both confirmation dialogs are inherited from SystemInfoDispose. After
 * a reboot command, a progress window opens over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.UDI4000MXSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.UDI4000MXSystemInfoPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {
	private UDI4000MXSystemInfoPane pane = null;
	
	public SystemInfoHandle(UDI4000MXSystemInfoPane pane) {
		this.pane = pane;
	}
	
	/**
	 * Returns the converted status text. The pane fields are read even when there is no bean, and
	 * in that case the code -1 is converted instead.
	 */
	public String applyAction(int type) {
		int result = -1;
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		
		UDI4000MXSystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null) {
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			result = producer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
			
		}
		String ret = toResult(result);
		// A dialog appears only when a bean existed and type is 1, so a missing bean never
		// produces feedback.
		if(bean != null && type == 1) setResult(ret);
		return ret;
	}
	
	public void refreshAction() {
		UDI4000MXSystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null) {
			UDI4000MXContentBeanProducer producer = bean.getProducer();
			producer.refreshSystemInfo();
		}
	}
	
	public void factorySetting() {
		UDI4000MXSystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null) {
			int choice = initFactorySettingDialog();
			// Any answer other than yes, including closing the dialog, leaves the device
			// untouched.
			if(choice == JOptionPane.YES_OPTION) {
				UDI4000MXContentBeanProducer producer = bean.getProducer();
				producer.factorySetting();
			}
		}
	}

	public void rebootAction() {
		UDI4000MXSystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null) {
			int choice = initRebootDialog();
			if(choice == JOptionPane.YES_OPTION) {
				UDI4000MXContentBeanProducer producer = bean.getProducer();
				producer.remoteReboot();
				
				// The progress window opens only after the reboot command has been issued.
				showProgressBar();
			}
		}
	}
	
	private void showProgressBar() {
		ProgressUI progressUI = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUI.setVisible();
	}
}
