/*
 * Connects the P1300 system pane's actions to its bean's producer. Sending reads the unit name,
 * IP, subnet mask, gateway and trap IP from the pane. Factory reset and reboot first ask for
 * confirmation through the inherited dialogs and go ahead only when the answer is 0. Failure codes
 * from the producer go to the inherited setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.P1300SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * P1300 version of the system settings handler; the dialogs and setResult come from
 * SystemInfoDispose. applyAction returns the producer's result code as text.
 */
public class SystemInfoHandle extends SystemInfoDispose{
		
		private P1300SystemInfoPane pane = null;
		
		public SystemInfoHandle(P1300SystemInfoPane pane) {
			super();
			this.pane = pane;
		}
		
		@Override
		public String applyAction(int operate){
			// With no bean, -1 is returned as "-1", and for operate 1 it is still passed to
			// setResult.
			int result = -1;
			P1300SystemInfoBean infoBean = pane.getSystemInfoBean();
			if(infoBean != null){
				String unitName = pane.getUnitName();
				String ip = pane.getDeviceIp();
				String subnetMask = pane.getSubnetMask();
				String gateway = pane.getGateway();
				String trapIp = pane.getTrapIp();
				
				P1300ContentBeanProducer producer = infoBean.getProducer();
				result = producer.sendSystemInfo(unitName, ip, subnetMask, gateway, trapIp);
			}

			if(operate == 1){
				setResult(result);
			}
			return String.valueOf(result);
		}
		
		@Override
		public void refreshAction(){
			P1300SystemInfoBean infoBean = pane.getSystemInfoBean();
			if(infoBean != null){
				P1300ContentBeanProducer producer = infoBean.getProducer();
				producer.refreshSystemInfos();
			}
		}
		
		@Override
		public void factorySetting(){
			int answer = initFactorySettingDialog();
			
			// A successful reset shows nothing; only a non-zero code reaches setResult.
			if(answer == 0){
				P1300SystemInfoBean infoBean = pane.getSystemInfoBean();
				if(infoBean != null){
					P1300ContentBeanProducer producer = infoBean.getProducer();
					int result = producer.factorySettings();
					if(0 != result){
						setResult(result);
					}
				}
			}	
		}
		
		@Override
		public void rebootAction(){
			int answer = initRebootDialog();
			if(answer == 0){
				P1300SystemInfoBean infoBean = pane.getSystemInfoBean();
				if(infoBean != null){
					P1300ContentBeanProducer producer = infoBean.getProducer();
					int result = producer.remoteReboots();
					// A successful reboot opens a progress window instead of a message, while a
					// failure code goes to setResult.
					if(0 == result){
						showProgressBar();
					}else{
						setResult(result);
					}
				}
			}	
		}
		
		private void showProgressBar(){
			ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
			progressUi.setVisible();
		}
}
