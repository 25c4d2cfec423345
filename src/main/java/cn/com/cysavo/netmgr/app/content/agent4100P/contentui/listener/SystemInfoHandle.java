/*
 * Handles the system-info pane's buttons for a 4100P unit. Each action first fetches the pane's
 * P4100SystemInfoBean and only continues when it is non-null, delegating the work to that bean's
 * producer. Apply sends the pane's five network fields and reports the reply, and refresh asks the
 * producer to reload. Factory reset and reboot need a Yes in a confirm dialog first, and reboot
 * then opens a progress window.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.P4100ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle implements SystemInfoHandleIF
{
    /**
     * Source of both the form values and the bean; set once in the constructor and read on every
     * action.
     */
    private P4100SystemInfoPane pane = null;
    

    
    /**
     * Shared PropertySet instance; dialog text is looked up in it by English key.
     */
    private PropertySet languageSet = null;
    
    public SystemInfoHandle(P4100SystemInfoPane pane)
    {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }
    
    /**
     * The fields are read before the bean check, so with no bean loaded nothing is sent and no
     * dialog appears.
     */
    public void applyAction()
    {
        String unitName = pane.getUnitName();
        String deviceIp = pane.getDeviceIp();
        String subnetMask = pane.getSubnetMask();
        String gateway = pane.getGateway();
        String trapIp = pane.getTrapIp();
        
        P4100SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null)
        {
            P4100ContentBeanProducerIF producerIF = bean.getProducerIF();
            // The strings go to the producer exactly as the pane returns them; the reply decides
            // which dialog setResult shows.
            String result = producerIF.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
            
            setResult(result);
        }
    }
    public void refreshAction()
    {
        P4100SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null)
        {
            P4100ContentBeanProducerIF producerIF = bean.getProducerIF();
            producerIF.refreshSystemInfo();
        }
    }
    
    
    /**
     * Closing the dialog or answering No leaves the unit untouched; without a bean the question is
     * never asked.
     */
    public void factorySettingAction()
    {
        P4100SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null)
        {
            int option = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Factory setup"), languageSet.getLanProperty("Message"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          	if(option == JOptionPane.YES_OPTION)
          	{
          	    P4100ContentBeanProducerIF producerIF = bean.getProducerIF();
          	    producerIF.factorySetting();
          	}
        }
    }
    public void rebootAction()
    {
        P4100SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null)
        {
            int option = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Are you sure to restart the unit"), languageSet.getLanProperty("Message"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
          	if(option == JOptionPane.YES_OPTION)
          	{
          	    P4100ContentBeanProducerIF producerIF = bean.getProducerIF();
          	    producerIF.remoteReboot();
          	    
          	    // Runs after remoteReboot has returned, so the window opens once the request call
          	    // is done.
          	    showProgressBar();
          	}
        }
    }
    
    /**
     * Only "success" and "nullError" produce a dialog; any other reply, null included, shows
     * nothing, and calling equals on the literal keeps a null reply from throwing.
     */
    private void setResult(String result)
    {
        if("success".equals(result))
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
        }
        else if("nullError".equals(result))
        {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }
    }
    
    private void showProgressBar()
    {
        ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
        progressUi.setVisible();
    }
}
