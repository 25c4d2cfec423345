/*
 * Handles the V3000 system settings actions for one pane: submitting its unit, network, trap,
 * stream and polling values, refreshing them, and factory setting. Each action goes to the
 * producer of the pane's system bean. Each action does nothing when the pane holds no bean.
 * applyAction reports its outcome through an optional dialog and through a result string.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentui.V3000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * 3000V-系统设置的监听处理类
 * */
public class SystemInfoHandle extends SystemInfoDispose{ 
	private V3000SystemInfoPane pane=null;
	
	public SystemInfoHandle(V3000SystemInfoPane pane) {
	    this.pane=pane;
    }

	@Override
    public String applyAction(int type) {
    	int result=-1;
    	V3000SystemInfoBean systemInfoBean=pane.getSystemInfoBean();
    	if(systemInfoBean!=null){
    		boolean pollingEnable=pane.isAutoEnable();
    		
    		String pollingPeriod=pane.getQueryTime();    	
    		String unitName=pane.getUnitName();
			String deviceIp=pane.getDeviceIp();
			String subnetMask=pane.getSubnetMask();
			String gateway=pane.getGateway();
			String trapIp=pane.getTrapIp();
			String streamIp=pane.getStreamAddress();
			String streamSubnetMask=pane.getStreamSubnetMask();
			String streamGateway=pane.getStreamGateway();
    			
    		V3000ContentBeanProducer producer=systemInfoBean.getProducer();
    		// The producer returns an int code, which both setResult and the return mapping below
    		// read.
    		result=producer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp, streamIp, streamSubnetMask, streamGateway, pollingEnable, pollingPeriod);
    		// Only type 1 shows a dialog. V3000UiFactory.step calls type 2 first and uses type 1
    		// only after a failure.
    		if (type==1) {
    			setResult(result);
            }
    	}
    	// the producer's code as the result string of SystemInfoDispose (0 success, 1 empty field)
    	if (result == AgentContentBeanValidator.SUCCESSTYPE)
    		return AgentContentBeanValidator.SUCCESS;
    	if (result == AgentContentBeanValidator.NULLTYPE)
    		return AgentContentBeanValidator.NULLERROR;
    	// A code matching neither constant returns null, and so does the initial -1 when the pane
    	// has no bean, unless it matches one.
    	return null;
    }

	@Override
    public void refreshAction() {
    	V3000SystemInfoBean systemInfoBean=pane.getSystemInfoBean();
    	if(systemInfoBean!=null){
    		V3000ContentBeanProducer producer=systemInfoBean.getProducer();
    		producer.refreshSystemInfo();
    	}
    }    
	
	@Override
	public void factorySetting(){
		V3000SystemInfoBean systemInfoBean=pane.getSystemInfoBean();
    	if(systemInfoBean!=null){
    		// Only choice 0 from the inherited initFactorySettingDialog goes on to
    		// producer.factorySetting. Any other value leaves the device untouched.
    		int choice=initFactorySettingDialog();
    		if (choice==0) {
    			V3000ContentBeanProducer producer=systemInfoBean.getProducer();
        		producer.factorySetting();
            }    		
    	}
    }

    /**
     * Codes 0, 1 and 4 each get a dialog; for example, 4 warns that the status polling period is
     * out of range. Any other code shows nothing.
     */
    protected void setResult(int result) {
		if(result==0){
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Submit Successfully"));
		}else if (1==result) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
        }else if (4 == result) {
        	MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Status Polling Period Range Error"),languageSet.getLanProperty("Warning"),JOptionPane.WARNING_MESSAGE);
        }
    }

  
}
