/*
 * Handles the system-info pane's apply, refresh, factory-reset and reboot actions by passing each
 * one to the producer interface of the pane's TM3001SystemInfoBean. Each action does nothing when
 * the bean is null. Factory reset and reboot first ask for confirmation through dialogs inherited
 * from SystemInfoDispose and continue only on YES. Apply, refresh and reboot hand the producer's
 * result string to the inherited setResult, and a reboot answering "complete" also opens a
 * progress window.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.TM3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose {
	
	private TM3001SystemInfoPane pane = null;

	public SystemInfoHandle(TM3001SystemInfoPane pane) {
		this.pane = pane;
	}
	@Override
	public void applyAction() {
		TM3001SystemInfoBean bean = pane.getSystemInfoBean();
		
		if(bean != null) {
			
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();
			
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// Sends all five fields in one call, as the pane holds them; nothing is checked here.
			String s = producerIF.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
			
			setResult(s);
		}
	}

	@Override
	public void factorySetting() {
		
		int n = initFactorySettingDialog();
		
		if(n == JOptionPane.YES_OPTION) {
			// The bean is looked up only after the user confirms, so declining never touches the
			// producer.
			TM3001SystemInfoBean bean = pane.getSystemInfoBean();
			if(bean != null) {
				TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
				// Its return value, if any, is not passed to setResult, so this action shows no
				// result message.
				producerIF.factorySettings();
			}
		}
	}

	@Override
	public void refreshAction() {
		
		TM3001SystemInfoBean bean = pane.getSystemInfoBean();
		
		if(bean != null) {
			TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			String s = producerIF.refreshSystemInfo();
			setResult(s);
		}
	}

	@Override
	public void rebootAction() {
		
		int n = initRebootDialog();
		if(n == JOptionPane.YES_OPTION) {
			TM3001SystemInfoBean bean = pane.getSystemInfoBean();
			if(bean != null) {
				
				TM3001ContentBeanProducerIF producerIF = bean.getProducerIF();
				String s = producerIF.remoteReboots();
				setResult(s);
				
				// setResult has already run by this point. The progress window appears only on
				// "complete", so failed reboots show only the setResult message.
				if(s.equals("complete")) {
					showProgressBar();
				}
			}
		}
	}
	/**
	 * The window is parented to the application's main frame rather than to this pane.
	 */
	private void showProgressBar() {
		
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}

}
