/*
 * Handles the apply, refresh, reboot and factory-reset actions of the PM4001 system-information
 * pane. Each action takes the pane's current system-info bean and, if there is one, calls the
 * matching operation on its producer, cast to PM4001ContentBeanProducer. Apply first reads unit
 * name, device IP, subnet mask, gateway and trap IP from the pane. Reboot and factory reset run
 * only after the inherited confirmation dialog returns OK, and a reboot also opens a progress
 * window on the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose {
	
    private PM4001SystemInfoPane pane  =  null;

    public SystemInfoHandle(PM4001SystemInfoPane f) {
        this.pane  =  f;
    }	

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose#applyAction(int)
	 */
	public int applyAction(int buttonVal) {
        // The values are passed to sendSystemInfo as the pane returns them, with no checking here.
        String unitName  =  pane.getUnitName();
        String deviceIp  =  pane.getDeviceIp();
        String subnetMask  =  pane.getSubnetMask();
        String gateway  =  pane.getGateway();
        String trapIp  =  pane.getTrapIp();
        // Stays -1 when the pane has no bean, so the caller can tell nothing was sent.
        int result  =  -1;
		//get producer
        PM4001SystemInfoBean bean  =  pane.getSystemInfoBean();
        if(bean != null){
            PM4001ContentBeanProducer producer  =  (PM4001ContentBeanProducer) bean.getProducer();
            result  =  producer.sendSystemInfo(unitName,deviceIp,subnetMask,gateway,trapIp);
        }
        // Only a button value of 1 records the result through the inherited setResult; any other
        // value just returns it.
        if(buttonVal  ==  1){
            setResult(result);
        }
        return result;
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose#refreshAction()
	 */
	public void refreshAction() {
        //get producer
        PM4001SystemInfoBean bean  =  pane.getSystemInfoBean();
        if(bean != null){
            PM4001ContentBeanProducer producer  =  (PM4001ContentBeanProducer) bean.getProducer();
            producer.refreshSystemInfo();
        }
	}
    
    public void rebootAction(){
        // Anything other than JOptionPane.OK_OPTION, such as cancel or closing the dialog, skips
        // the reboot.
        int confirm =    initRebootDialog();
        if(confirm == JOptionPane.OK_OPTION){
            //get producer
            PM4001SystemInfoBean bean  =  pane.getSystemInfoBean();
            if(bean != null){
                PM4001ContentBeanProducer producer  =  (PM4001ContentBeanProducer) bean.getProducer();
                producer.remoteReboot();
                // The progress window opens only after remoteReboot has been called, so it never
                // appears when the bean is null.
                showProgressBar();
            }
        }
    }
	
    public void factorySetting(){
        // Same confirmation gate as reboot, but no progress window follows.
        int confirm =    initFactorySettingDialog();
        if(confirm == JOptionPane.OK_OPTION){
	        //get producer
	        PM4001SystemInfoBean bean  =  pane.getSystemInfoBean();
	        if(bean != null){
	            PM4001ContentBeanProducer producer  =  (PM4001ContentBeanProducer) bean.getProducer();
	            producer.factorySetting();
	        }
        }
    }
    
    private void showProgressBar(){
    	ProgressUI progressUi  =  new ProgressUI(AgentsMgrUIFrame2.mainFrame);
    	progressUi.setVisible();
    }
}
