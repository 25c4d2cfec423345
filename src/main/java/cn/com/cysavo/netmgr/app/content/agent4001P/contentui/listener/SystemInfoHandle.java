/*
 * Applies, refreshes, resets and reboots device system settings for the P4001 system info pane. It
 * reads the unit name and network fields from the pane and sends requests through the producer of
 * the pane's system info bean. Confirmation dialogs and result reporting come from the base class.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle extends SystemInfoDispose {
    private P4001SystemInfoPane pane = null;

    public SystemInfoHandle(P4001SystemInfoPane pane) {
        this.pane = pane;
    }

    /**
     * Type 1 always shows the result and type 2 only failures. With no bean, result stays null; for
     * type 1, setResult is still called with null.
     */
    @Override
    public String applySystemInfo(int type) {
        String result = null;
        String unitName = pane.getUnitName();
        String deviceIp = pane.getDeviceIp();
        String subnetMask = pane.getSubnetMask();
        String gateway = pane.getGateway();
        String trapIp = pane.getTrapIp();
        // With no bean, nothing is sent and result stays null.
        P4001SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            P4001ContentBeanProducer producer = bean.getProducer();
            result = producer.sinkSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
        }

        // The producer signals success with the string "success". Any other value, null included,
        // counts as a failure, so a type 2 call without a bean also calls setResult with null.
        if (type == 2 && !"success".equals(result)) {
            setResult(result);
        } else if (type == 1) {
            setResult(result);
        }
        return result;
    }

    @Override
    public void refreshAction() {
        P4001SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            P4001ContentBeanProducer producer = bean.getProducer();
            producer.refreshSystemInfo();
        }
    }

    @Override
    public void factorySetting() {
        // The bean is checked before the confirmation dialog, so the user is never asked when
        // there is no device model to reset.
        P4001SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            int n = initFactorySettingDialog();
            if (n == JOptionPane.YES_OPTION) {
                P4001ContentBeanProducer producer = bean.getProducer();
                producer.factorySetting();
            }
        }
    }

    @Override
    public void rebootAction() {
        // Here the confirmation comes first, so the user can confirm and still see nothing happen
        // if the pane has no bean.
        int n = initRebootDialog();
        if (n == JOptionPane.YES_OPTION) {
            P4001SystemInfoBean bean = pane.getSystemInfoBean();
            if (bean != null) {
                P4001ContentBeanProducer producer = bean.getProducer();
                producer.remoteReboot();
                // The progress window opens only after the reboot request has been issued.
                showProgressBar();
            }
        }
    }

    private void showProgressBar() {
        ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
        progressUi.setVisible();
    }
}
