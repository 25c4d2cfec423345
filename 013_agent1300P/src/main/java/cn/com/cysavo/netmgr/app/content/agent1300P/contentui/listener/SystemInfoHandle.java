/*
 * Carries out the system-settings panel's buttons for one device. Each action reads the bean from
 * the pane and returns silently if it is null. Otherwise it calls the bean's producer to push
 * settings, refresh, reset to factory state or reboot, and hands the device's answer to setResult
 * from the parent class. Reset, reboot and MAC editing run only after the user confirms a dialog
 * with OK. A reboot answered "complete" also opens a progress window over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.P1300ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {

	/**
	 * Source of every value sent and of the bean whose producer talks to the device; it is set
	 * once by the constructor and read again on each action.
	 */
	private P1300SystemInfoPane pane = null;
	
	public SystemInfoHandle(P1300SystemInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void applyAction() {
		P1300SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean == null) {
			return;
		}
		
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		String macAddress = pane.getMacAddress();
		
		AgentCntBeanProducerIF producerIF = bean.getProducerIF();
		// Arguments go in a fixed order: name, IP, mask, gateway, trap IP, MAC. All six are
		// strings, so swapping two still compiles but sends the wrong fields.
		String result = producerIF.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp, macAddress);
		setResult(result);
	}

	@Override
	public void refreshAction() {
		P1300SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean == null) {
			return;
		}
		P1300ContentBeanProducerIF producerIF = bean.getProducerIF();
		String result = producerIF.refreshSystemInfos();
		setResult(result);
	}

	@Override
	public void factorySetting() {
		//弹出框确定是否要恢复出厂设置
		int dialogResult = initFactorySettingDialog();
		//触发恢复出厂事件
		if(dialogResult == JOptionPane.OK_OPTION) {
			// The bean is read only after OK, so cancelling the dialog never reaches the device.
			P1300SystemInfoBean bean = pane.getSystemInfoBean();
			if(bean == null) {
				return;
			}
			P1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.factorySettings();
			setResult(result);
		}
	}

	@Override
	public void rebootAction() {
		//弹出框确定是否要重启
		int dialogResult = initRebootDialog();
		//触发重启事件
		if(dialogResult == JOptionPane.OK_OPTION) {
			P1300SystemInfoBean bean = pane.getSystemInfoBean();
			if(bean == null) {
				return;
			}
			P1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.remoteReboots();
			setResult(result);
			//显示重启进度
			if(result.equals("complete")) {
				showProgressBar();
			}
			
		}
	}

	/**
	 * Returns "ok" only when the device answers "success"; cancelling the dialog or any other
	 * answer gives "error". A missing bean also gives "error".
	 */
	public String editMac() {
		String status = "error";
		//弹出对话框
		int dialogResult = initEditMacPswDialog();
		//提交修改MAC请求
		if(dialogResult == JOptionPane.OK_OPTION) {
			// The password comes from the dialog just confirmed and is passed on as a char array.
			char[] pass = getEditMacPsw();
			P1300SystemInfoBean bean = pane.getSystemInfoBean();
			if(bean == null) {
				return status;
			}
			P1300ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.editMac(pass);
			if(result.equals("success")) {
				status = "ok";
			}
		}
		return status;
	}

	private void showProgressBar() {
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
}
