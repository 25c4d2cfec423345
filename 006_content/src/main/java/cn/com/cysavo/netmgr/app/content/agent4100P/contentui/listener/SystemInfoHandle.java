/*
 * Handles the actions of the 4100P system info pane by overriding the SystemInfoDispose hooks and
 * passing each request to the content producer of the pane's bean. Apply reads the unit name and
 * network fields from the pane, sends them, and passes the integer result to the inherited
 * setResult. Refresh asks the producer to reload. Factory reset and reboot each first show an
 * inherited confirmation dialog and act only when it returns 0; a reboot then opens a progress
 * window. With no bean, no action reaches the producer.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.P4100SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {
    private P4100SystemInfoPane pane = null;

    public SystemInfoHandle(P4100SystemInfoPane pane) {
        this.pane = pane;
    }

    @Override
    public int applyAction(int type) {
        // The pane fields are read before the bean check, so they are read even when nothing will
        // be sent.
        String unitName = pane.getUnitName();
        String deviceIp = pane.getDeviceIp();
        String subnetMask = pane.getSubnetMask();
        String gateway = pane.getGateway();
        String trapIp = pane.getTrapIp();
        P4100SystemInfoBean bean = pane.getSystemInfoBean();
        // -1 is what the caller gets when the pane has no bean.
        int result = -1;
        if (bean != null) {
            P4100ContentBeanProducer producer = bean.getProducer();
            result = producer.sendSystemInfo(unitName, deviceIp, subnetMask,
                    gateway, trapIp);
            setResult(result);
        }
        return result;
    }

    @Override
    public void refreshAction() {
        P4100SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            P4100ContentBeanProducer producer = bean.getProducer();
            producer.refreshSystemInfo();
        }
    }

    @Override
    public void factorySetting() {
        P4100SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            int n = initFactorySettingDialog();
            // Any answer other than 0 leaves the device untouched.
            if (n == 0) {
                P4100ContentBeanProducer producer = bean.getProducer();
                producer.factorySetting();
            }
        }
    }

    @Override
    public void rebootAction() {
        P4100SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            int n = initRebootDialog();
            if (n == 0) {
                P4100ContentBeanProducer producer = bean.getProducer();
                producer.remoteReboot();
                // The progress window opens only after the reboot request has been handed to the
                // producer.
                showProgressBar();
            }
        }
    }

    @SuppressWarnings("static-access")
    private void showProgressBar() {
        // The window is owned by the application's main frame.
        ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
        progressUi.setVisible();
    }
}
