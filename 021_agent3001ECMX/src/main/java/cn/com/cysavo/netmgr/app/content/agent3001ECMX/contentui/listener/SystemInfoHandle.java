/*
 * Connects actions on an ECMX3001SystemInfoPane to the producer behind the pane's system-info
 * bean: applying the unit, address and trap settings, refreshing them, restoring factory settings
 * and rebooting. Every action returns early when the pane has no bean. Apply and refresh report
 * through the inherited setResult, while factory reset and reboot first need a confirmation dialog
 * to return 0 and show no status afterwards.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.AgentECMX3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ECMX3001SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.interfaces.ECMX3001ContentBeanProducerIF;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose{
	
	private ECMX3001SystemInfoPane pane = null;
	
	public SystemInfoHandle(ECMX3001SystemInfoPane pane){
		this.pane = pane;
	}

	public void applyAction() {
		ECMX3001SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			String unitName = pane.getUnitName();
			String serialNumber = pane.getSerialNumber();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();
			ECMX3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			// The six values are strings taken exactly as the pane returns them, so the only
			// feedback on them is the status string passed to setResult.
			String s = producerIF.sinkSystemInfo(unitName, serialNumber, deviceIp, subnetMask, gateway, trapIp);
			setResult(s);
		}
	}

	public void factorySetting() {
		ECMX3001SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			int n = initFactorySettingDialog();
			// Any dialog result other than 0 leaves the producer uncalled, and the outcome of the
			// factorySetting call is not shown to the user.
			if(n == 0){
				ECMX3001ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.factorySetting();
			}
			
		}
	}
	
	
	public void rebootAction(){
		ECMX3001SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			int n = initRebootDialog();
			if(n==0){
				// remoteReboot is called on AgentECMX3001ContentBeanProducer, so the producer is
				// cast to that class; a bean holding another producer type would raise
				// ClassCastException here. The progress window opens only after remoteReboot
				// returns.
				AgentCntBeanProducerIF producerIF = bean.getProducerIF();
				((AgentECMX3001ContentBeanProducer)producerIF).remoteReboot();
				showProgressBar();
			}
		}
	}
	
	private void showProgressBar(){
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}

	public void refreshAction() {
		ECMX3001SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			ECMX3001ContentBeanProducerIF producerIF = bean.getProducerIF();
			String s = producerIF.refreshSystemInfo();
			setResult(s);
		}
		
	}

}
