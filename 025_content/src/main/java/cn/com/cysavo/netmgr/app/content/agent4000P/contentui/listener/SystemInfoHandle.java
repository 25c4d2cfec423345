/*
 * Connects a system-info pane to the device producer that its bean carries. applyAction reads five
 * edited fields from the pane, sends them through the producer and stores the returned status with
 * setResult. refreshAction asks the producer to re-read the values. rebootAction asks the user to
 * confirm, then reboots the unit and shows a progress window. Each action does nothing when the
 * pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose {

	private P4000SystemInfoPane pane = null;
	
	public SystemInfoHandle(P4000SystemInfoPane pane){
		this.pane = pane;
	}
	
	
	@Override
	public int applyAction(int type) {
		// Stays -1, and setResult is not called, when the pane holds no bean.
		int result = -1;
		P4000SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIp();
			
			AgentPContentBeanProducer producer = bean.getProducer();
			// The arguments go in the order unit name, gateway, device IP, subnet mask, trap IP,
			// which is not the order they were read in.
			result = producer.sendSystemInfo(unitName, gateway, deviceIp, subnetMask, trapIp);
			
			this.setResult(result);

		}
		return result;
	}

	@Override
	public void refreshAction() {
		P4000SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null){
			
			AgentPContentBeanProducer producer = bean.getProducer();
			producer.refreshSystemInfo();

		}
	}

	@Override
	public void rebootAction() {
		// Only a YES answer reboots; any other choice leaves the unit alone.
		int choice = initRebootDialog();
		if(choice == JOptionPane.YES_OPTION){
			P4000SystemInfoBean bean = pane.getSystemInfoBean();
			if(bean != null){
				
				AgentPContentBeanProducer producer = bean.getProducer();
				producer.rebootUnit();
				
				showProgressBar();
			}
		}
		
	}
	
	private void showProgressBar(){
		// The progress window is owned by the application's main frame.
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
}
