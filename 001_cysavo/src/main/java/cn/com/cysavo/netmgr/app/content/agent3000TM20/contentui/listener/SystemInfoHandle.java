/*
 * Handles the system info pane: applyAction sends the unit name and network fields through the
 * producer of the pane's system bean, while refresh and factory reset call that producer directly.
 * The setResult and initFactorySettingDialog helpers come from SystemInfoDispose.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.TM300020SystemInfoPane;

/**
 * agent3000tm20sys pane  event handler
 */
public class SystemInfoHandle extends SystemInfoDispose {

	private TM300020SystemInfoPane pane = null;
	
	public SystemInfoHandle(TM300020SystemInfoPane pane) {
		this.pane = pane;
	}
	
	/**
	 * apply setting action
	 */
	@Override
	public String applyAction(int type) {
		
		// Stays empty when the pane has no bean, so the caller then gets an empty string and no
		// dialog appears.
		String s ="";
		
		// get param from pane
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		
		// get system info bean
		TM300020SystemInfoBean bean = (TM300020SystemInfoBean)pane.getSystemInfoBean();  
		
		if(bean != null){
			// get producer
			TM300020ContentBeanProducer iProducer = (TM300020ContentBeanProducer)bean.getProducer();
			s = iProducer.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway,trapIp);
			// Only type 0 shows the result here; other types just return the producer's string.
			if(type == 0 )
				setResult(s);
		} 
		return s;
	}

	/**
	 * refresh device system action
	 */
	@Override
	public void refreshAction() {
		
		TM300020SystemInfoBean bean = (TM300020SystemInfoBean)pane.getSystemInfoBean();
		if(bean != null){
			TM300020ContentBeanProducer iproducer = (TM300020ContentBeanProducer) bean.getProducer();
			iproducer.refreshSystemInfo();
		}
	}

	/**
	 * re setting factory action
	 */
	@Override
	public void factorySetting() {
		
		TM300020SystemInfoBean bean = (TM300020SystemInfoBean)pane.getSystemInfoBean();
		if(bean != null){
			// The reset reaches the producer only when the confirm dialog returns 0; any other
			// answer makes no producer call.
			int res = initFactorySettingDialog();
			//factory setting
			if(res == 0){
				TM300020ContentBeanProducer iproducer = (TM300020ContentBeanProducer)bean.getProducer();
				iproducer.factorySetting();
			}
		}
	}
	
}
