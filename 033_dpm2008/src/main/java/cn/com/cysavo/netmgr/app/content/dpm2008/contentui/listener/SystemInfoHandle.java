/*
 * Implements the system settings actions declared in SystemInfoDispose by reading values from
 * DPM2008SystemInfoPane and calling the producer held by its system info bean. Reboot and factory
 * reset go ahead only after the inherited confirmation dialog returns 0. Apply reports the
 * producer's status through the inherited setResult, while refresh, reboot and factory reset
 * report no status.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/*
 * 系统设置的响应类，
 * 分别实现了应用、刷新、重启及恢复出厂设置的功能
 * 继承并实现其基类中的抽象函数
 */
public class SystemInfoHandle extends SystemInfoDispose {

	private DPM2008SystemInfoPane pane = null;
	
	public SystemInfoHandle(DPM2008SystemInfoPane pane){
		this.pane = pane;
	}
	
	@Override
	public void applyAction() {
		// All six fields are read before the bean check, so they are read even when nothing is
		// sent.
		String unitName = pane.getUnitName();
		String deviceGroupNum = pane.getDeviceGroupNum();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		DPM2008SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if(systemInfoBean != null){
			DPM2008ContentBeanProducerIF producerIF = systemInfoBean.getProducerIF();
			String result = producerIF.sinkSystemInfo(unitName, deviceGroupNum, deviceIp, subnetMask, gateway, trapIp);
			setResult(result);
		}		
	}

	@Override
	public void rebootAction() {
		int option = initRebootDialog();
		// Only option 0 proceeds; any other value from the dialog leaves the device untouched.
		if(option == 0){
			DPM2008SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
			if(systemInfoBean != null){
				DPM2008ContentBeanProducerIF producerIF = systemInfoBean.getProducerIF();
				producerIF.rebootUnit();
				// The progress dialog opens over the main frame right after the reboot request is
				// made.
				showProgressBar();
			}
		}
	}
	
	private void showProgressBar(){
		ProgressUI progressUI = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUI.setVisible();
	}

	@Override
	public void refreshAction() {
		DPM2008SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
		if(systemInfoBean != null){
			DPM2008ContentBeanProducerIF producerIF = systemInfoBean.getProducerIF();
			producerIF.refreshSystemInfo();
		}		
	}

	@Override
	public void factorySetting() {
		int option = initFactorySettingDialog();
		// As with reboot, only option 0 proceeds, and no status or progress is shown afterwards.
		if(option == 0){
			DPM2008SystemInfoBean systemInfoBean = pane.getSystemInfoBean();
			if(systemInfoBean != null){
				DPM2008ContentBeanProducerIF producerIF = systemInfoBean.getProducerIF();
				producerIF.factorySetting();
			}
		}	
	}

	
}
