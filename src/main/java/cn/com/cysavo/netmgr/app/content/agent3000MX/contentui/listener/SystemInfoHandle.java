/*
 * Drives the system-information pane's device actions. It pushes the network settings typed into
 * the pane, refreshes the shown values, and triggers a factory reset or a remote reboot, each
 * through the producer of the pane's current bean. Every action does nothing when the pane has no
 * bean. The reset and reboot paths go on only when their confirmation dialog returns 0.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 
 * 系统信息后台处理类
 * 
 */
public class SystemInfoHandle extends SystemInfoDispose {

    /**
     * Source of both the user's values and the bean; every method dereferences it without a check,
     * so it must be non-null.
     */
    private MX3000SystemInfoPane pane = null;


    public SystemInfoHandle(MX3000SystemInfoPane pane) {
        this.pane = pane;
    }

    /**
     * Returns the producer's reply to the send, or an empty string when the pane has no bean; only
     * type 1 also records that reply through setResult.
     */
    public String applyAction(int type) {
        String ret = "";
        String unitName = pane.getUnitName();
        String deviceIp = pane.getDeviceIp();
        String subnetMask = pane.getSubnetMask();
        String gateway = pane.getGateway();
        String trapIp = pane.getTrapIp();
        
        MX3000SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null)
        {
            MX3000ContentBeanProducer producer = bean.getProducer();
            ret = producer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
            if(type == 1)
            {
                this.setResult(ret);
            }
        }  
        return ret;
    }

    public void refreshAction() {
        MX3000SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null)
        {
            MX3000ContentBeanProducer producer = bean.getProducer();
            producer.refreshSystemInfo();
        }
    }


    /**
     * The bean is checked before the dialog, so no dialog appears without a bean; rebootAction
     * asks first and checks afterwards.
     */
    public void factorySetting() {
        MX3000SystemInfoBean bean = pane.getSystemInfoBean();
        if(bean != null)
        {
            int ret = initFactorySettingDialog();
            if (ret == 0) {
                MX3000ContentBeanProducer producer = bean.getProducer();
                producer.factorySetting();
            }
        }
    }


    public void rebootAction() {
        int ret = initRebootDialog();
        if (ret == 0) {
            MX3000SystemInfoBean bean = pane.getSystemInfoBean();
            if(bean != null)
            {
                //远程重启
                MX3000ContentBeanProducer producer = bean.getProducer();
                producer.remoteReboot();
                //提示进度条
                showProgressBar();
            }
        }
    }
    
    private void showProgressBar()
    {
        // The progress window is parented on the shared main frame and is shown only after the
        // reboot command has been sent.
        ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame); 
        progressUi.setVisible();
    }
}
