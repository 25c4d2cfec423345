/*
 * Implements the base SystemInfoDispose actions for the 3000TM-20 system pane: Apply, Refresh and
 * factory reset. Each reads the pane's bean and goes through its producer, doing nothing when the
 * bean is null. Apply reports its result as a string, which the factory compares with "success".
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentModel.TM300020SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM20.contentui.TM300020SystemInfoPane;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose{
    private TM300020SystemInfoPane pane = null;
    public SystemInfoHandle(TM300020SystemInfoPane pane){
        this.pane = pane;
    }
    
    @Override
    public String applyAction(int uiType){
    	String s = "";
        String unitName = pane.getUnitName();
        String deviceIp = pane.getDeviceIp();
        String subnetMask = pane.getSubnetMask();
        String gateway = pane.getGateway();
        String trapIp = pane.getTrapIp();
        
        TM300020SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null) {
		    TM300020ContentBeanProducer producer = bean.getProducer();
		    s = producer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
		    
	        if(uiType == 1) {
	        	this.setResult(s);
	        }
        }
        
        return s;
    }

	@Override
	public void refreshAction() {
		TM300020SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			TM300020ContentBeanProducer producer = bean.getProducer();
			producer.refreshSystemInfo();
		}
	}

	@Override
    public void factorySetting(){
        TM300020SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null){
            int n = this.initFactorySettingDialog();

            if(n == JOptionPane.YES_OPTION){
                TM300020ContentBeanProducer producer = bean.getProducer();
                producer.factorySetting();
            }
        }
    }
}
