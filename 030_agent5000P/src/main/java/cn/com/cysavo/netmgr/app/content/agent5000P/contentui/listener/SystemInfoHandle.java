/*
 * Carries out the system-info pane's actions against the producer held in the pane's current bean,
 * and each action does nothing when that bean is null. Apply reads five network fields from the
 * pane, sends them to the producer and passes the returned string to setResult from the parent
 * class. Reboot and factory setting first show a parent confirmation dialog and go on only when it
 * returns 0; reboot then opens a progress window.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentModel.P5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.P5000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.local.content.AgentCntBeanProducerIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose
{
    private P5000SystemInfoPane pane=null;
    public SystemInfoHandle(P5000SystemInfoPane pane)
    {
        this.pane=pane;
    }

    @Override
    public void applyAction()
    {
        // The fields are read before the null check, so the pane is queried even when there is no
        // bean.
        String unitName=pane.getUnitName();
        String deviceIp=pane.getDeviceIp();
        String subnetMask=pane.getSubnetMask();
        String gateway=pane.getGateway();
        String trapIp=pane.getTrapIp();
        P5000SystemInfoBean bean=pane.getSystemInfoBean();
        if(bean!=null)
        {
            AgentCntBeanProducerIF producerIF=bean.getProducerIF();
            String s=producerIF.sinkSystemInfo(unitName,deviceIp,subnetMask,gateway,trapIp);
            setResult(s);
        }
    }

    @Override
    public void refreshAction()
    {
        P5000SystemInfoBean bean=pane.getSystemInfoBean();
        if(bean!=null)
        {
            AgentCntBeanProducerIF producerIF=bean.getProducerIF();
            producerIF.refreshSystemInfo();
        }
    }

    @Override
    public void rebootAction()
    {
        int n=initRebootDialog();
        // Only a dialog result of 0 goes on; any other value leaves the device untouched.
        if(n==0)
        {
            P5000SystemInfoBean bean=pane.getSystemInfoBean();
            if(bean!=null)
            {
                AgentCntBeanProducerIF producerIF=bean.getProducerIF();
                ((P5000ContentBeanProducer)producerIF).remoteReboot();
                // The progress window opens only after the reboot request call returns, and it is
                // owned by the application's main frame.
                showProgressBar();
            }
        }
    }

    private void showProgressBar()
    {
        ProgressUI progressUi=new ProgressUI(AgentsMgrUIFrame2.mainFrame);
        progressUi.setVisible();
        
    }

    @Override
    public void factorySetting()
    {
        int n=initFactorySettingDialog();
        if(n==0)
        {
            P5000SystemInfoBean bean=pane.getSystemInfoBean();
            if(bean!=null)
            {
                bean.getProducerIF().factorySetting();
            }
        }
    }
}
