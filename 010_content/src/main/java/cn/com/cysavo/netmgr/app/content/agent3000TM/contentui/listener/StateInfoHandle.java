/*
 * Lets the state-info pane configure automatic status polling and request a status read by hand,
 * in each case through the producer of the pane's current state bean. Neither action does anything
 * while the pane holds no bean. A configuration attempt returns a numeric code that is turned into
 * a localized dialog over the main frame, and only the success code also updates the pane's label.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.TM3000StateInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class StateInfoHandle
{
    private TM3000StateInfoPane pane = null;
    private PropertySet languageSet = null;
    /**
     * Keeps the pane for reading its inputs and bean, and the shared PropertySet used to localize
     * dialog texts.
     */
    public StateInfoHandle(TM3000StateInfoPane pane)
    {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }
    //模式改变
    public void changeQuerySpace()
    {
        // The bean is fetched again on each call, so the producer used always belongs to the bean
        // the pane holds now.
        TM3000StateInfoBean bean = this.pane.getStateInfoBean();
        // With no bean, nothing is sent and no dialog appears.
        if(bean != null)
        {
            boolean pollingEnable = this.pane.isAutoEnable();
            String pollingPeriod = this.pane.getQueryTime();
            TM3000ContentBeanProducer producer = bean.getProducer();
            int result;
            // The enable flag and the raw period text from the pane are passed unchanged; the
            // returned code goes to setResult together with the flag so the label can follow it.
            result = producer.sendStatusSettingInfo(pollingEnable,pollingPeriod);
            this.setResult(result,pollingEnable);
        }
    }
    //手动查询信息
    public void queryStateInfo()
    {
        TM3000StateInfoBean bean = this.pane.getStateInfoBean();
        if(bean != null)
        {
            TM3000ContentBeanProducer producer = bean.getProducer();
            // No code is returned here, so a manual query shows no dialog.
            producer.getStatusInfoManually();
        }
    }
    //设置结果输出
    private void setResult(int result,boolean pollingEnable)
    {
        // Code 0 updates the label and confirms; codes 1 to 4 each show a warning; any other code
        // shows nothing.
        if(result == 0)
        {
            this.pane.setLabelTextBy(pollingEnable);
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Config Successfully"));
        }
        else if(3 == result)
        {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Device Dead"),languageSet.getLanProperty("Warning"),2);
        }
        else if(1 == result)
        {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Null Error"),languageSet.getLanProperty("Warning"),2);
        }
        else if(2 == result)
        {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Number Format Error"),languageSet.getLanProperty("Warning"),2);
        }
        else if(4 == result)
        {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,languageSet.getLanProperty("Status Polling Period Range Error"),languageSet.getLanProperty("Warning"),2);
        }
    }

}
