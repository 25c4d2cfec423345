/*
 * Handles the DTM2008 system-info pane's apply, refresh, factory-reset and reboot actions. Each
 * action reads the pane's system info bean and, only when one exists, delegates to that bean's
 * producer. Factory reset and reboot first need the user to choose OK in a confirmation dialog
 * from SystemInfoDispose. After a reboot is sent, a progress window is shown.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentui.DTM2008SystemInfoPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose{
	
	/**
	 * 系统表面板引用.
	 */
	private DTM2008SystemInfoPane pane=null;
	
	public SystemInfoHandle(DTM2008SystemInfoPane pane){
		this.pane=pane;
	}
	
	
	/**
	 * 应用处理方法.
	 */
	public String applyAction(int type) {
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		
		// Stays -1 when the pane has no bean, in which case nothing is sent to the device.
		int result=-1;
		
		DTM2008SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			DTM2008ContentBeanProducer producer = bean.getProducer();
			result=producer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp, -1);
		}
		
		// Only type 1 stores the numeric code through setResult; every type still gets the mapped
		// string back.
		if(type==1){
			setResult(result);
		}
		
		// the producer's codes as the result strings of SystemInfoDispose
		if(result == AgentContentBeanValidator.SUCCESSTYPE) {
			return AgentContentBeanValidator.SUCCESS;
		} else if(result == AgentContentBeanValidator.NULLTYPE) {
			return AgentContentBeanValidator.NULLERROR;
		} else if(result == 3) {
			return "device dead";
		}
		return null;
	}

	public void refreshAction() {
		DTM2008SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			DTM2008ContentBeanProducer producer = bean.getProducer();
			producer.refreshSystemInfo();
		}
	}

	public void factorySetting() {
		DTM2008SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			int n = initFactorySettingDialog();
			if(n == JOptionPane.OK_OPTION){
				DTM2008ContentBeanProducer producer = bean.getProducer();
				producer.factorySetting();
			}
		}
	}

	public void rebootAction() {
		DTM2008SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			int n = initRebootDialog();
			if(n == JOptionPane.OK_OPTION){
				DTM2008ContentBeanProducer producer = bean.getProducer();
				producer.remoteReboot();
				
				showProgressBar();  //显示进度条，给用户心理的时间等待感觉.
			}
		}
	}

	private void showProgressBar() {
		ProgressUI progressUi=new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
    }

}
