/*
 * Carries out the system-info actions for the TM1302 device by reading values from the pane and
 * handing them to the producer held by the pane's system-info bean. Each action is skipped when
 * the pane has no bean. Reboot and factory reset first ask for confirmation through dialogs
 * inherited from SystemInfoDispose and go on only on OK. Replies go to the inherited setResult.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.TM1302ContentBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose{

	private TM1302SystemInfoPane pane=null;

	public SystemInfoHandle(TM1302SystemInfoPane pane) {
		this.pane = pane;
	}

	
	@Override
	public void applyAction() {
		String unitName=pane.getUnitName();
		String deviceIp=pane.getDeviceIp();
		String subnetMask=pane.getSubnetMask();
		String gateway=pane.getGateway();
		String trapIp=pane.getTrapIp();
		
		TM1302SystemInfoBean bean=pane.getSystemInfoBean();
		if(bean!=null){
			TM1302ContentBeanProducerIF producerIF=bean.getProducerIF();
			
			// All five fields are read from the pane before the bean check and are sent as they
			// are, with no validation here.
			String s=producerIF.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
			setResult(s);
		}
	}

	@Override
	public void rebootAction() {
		int n=initRebootDialog();
		if(n==JOptionPane.OK_OPTION){
			
			TM1302SystemInfoBean bean=pane.getSystemInfoBean();
			if(bean!=null){
				TM1302ContentBeanProducerIF producerIF=bean.getProducerIF();
				String s=producerIF.rebootDevice();
				setResult(s);
				// The progress window opens only when the reboot reply is exactly "complete".
				if(s.equals("complete")){
					showProgressBar();
				}
			}
			
		}
	}


	private void showProgressBar(){
		ProgressUI progressUi=new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
	
	
	@Override
	public void refreshAction() {
		TM1302SystemInfoBean bean=pane.getSystemInfoBean();
		if(bean!=null){
			TM1302ContentBeanProducerIF producerIF=bean.getProducerIF();
			
			// The refresh reply is dropped, so setResult is not called for this action.
			producerIF.refreshSystemInfo();
		}
	}

	@Override
	public void factorySetting() {
		int n=initFactorySettingDialog();
		if(n==JOptionPane.OK_OPTION){
			TM1302SystemInfoBean bean=pane.getSystemInfoBean();
			if(bean!=null){
				TM1302ContentBeanProducerIF ProducerIF=bean.getProducerIF();
				String s=ProducerIF.defaultFactorySetting();
				setResult(s);
			}
		}
	}

	
	
}
