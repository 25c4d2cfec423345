/*
 * Drives the device's system-information page. Each action takes the bean from the pane and uses
 * the bean's producer to send the unit name and network settings, refresh, restore factory
 * settings or reboot. Factory reset and reboot first ask the user to confirm in a dialog.
 * setResult turns the producer's string status into a message, handling numeric codes here and
 * passing word results to the base class. A successful reboot also opens a progress window on the
 * main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.TM3001SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {
    /**
     * Set once in the constructor; every action reads its bean and field values from it.
     */
    private TM3001SystemInfoPane pane = null;

    public SystemInfoHandle(TM3001SystemInfoPane pane) {
        this.pane = pane;
    }

    /**
     * apply the system info content management
     */
    @Override
    public String applyAction(int type) {
        // Stays empty when there is no bean.
        String s = "";
        TM3001SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            String unitName = pane.getUnitName();
            String deviceIp = pane.getDeviceIp();
            String subnetMask = pane.getSubnetMask();
            String gateway = pane.getGateway();
            String trapIp = pane.getTrapIp();
            TM3001ContentBeanProducer producer = bean
                    .getProducer();
            // The five text fields are sent exactly as read, with no checks in this class. The
            // producer's status is returned to the caller for every type, but it is displayed only
            // for type 0.
            s = producer.sendSystemInfo(unitName, deviceIp,
                    subnetMask, gateway, trapIp);
            // only show the result dialog when called from the content UI
            if (type == 0) {
                setResult(s);
            }
        }
        return s;
    }

    /**
     * default arguments and configuration
     */
    @Override
    public void factorySetting() {
        // Only a 0 answer from the confirmation dialog goes on to reset the device; any other
        // answer leaves it untouched.
        int n = initFactorySettingDialog();
        if (n == 0) {
            TM3001SystemInfoBean bean = pane.getSystemInfoBean();
            TM3001ContentBeanProducer producer = bean
                    .getProducer();
            producer.factorySetting();
        }
    }

    @Override
    public void refreshAction() {
        TM3001SystemInfoBean bean = pane.getSystemInfoBean();
        if (bean != null) {
            TM3001ContentBeanProducer producer = bean
                    .getProducer();
            // Refresh shows no result dialog, unlike apply and reboot.
            producer.refreshSystemInfo();
        }
    }

    @Override
    public void rebootAction() {
        int n = initRebootDialog();
        if (n == 0) {
            TM3001SystemInfoBean bean = pane.getSystemInfoBean();
            if (bean != null) {
                TM3001ContentBeanProducer producer = bean
                        .getProducer();
                // The reboot reply is shown first. Only the exact string "success" then opens the
                // progress window, so a numeric or other word reply never shows it.
                String s = producer.remoteReboots();
                setResult(s);
                if ("success".equals(s)) {
                    showProgressBar();
                }
            }
        }
    }

    private void showProgressBar() {
        // Owned by the main frame rather than the pane, like the result dialogs in setResult.
        ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
        progressUi.setVisible();
    }

    /**
     * show the result
     */
    @Override
    protected void setResult(String s) {
        // A word result ("success", "device dead", ...) is shown as the base class shows it. Codes
        // other than 0, 1 and 3 show no dialog.
        int result;
        try {
            // For example, "0" shows the success message and "3" the device-dead warning.
            // "success" fails to parse and goes to the base class.
            result = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            super.setResult(s);
            return;
        }
        if (result == 0) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                    .getLanProperty("Submit Successfully"));
        } else if (1 == result) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                    .getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"), 2);
        } else if (3 == result) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                    .getLanProperty("Device Dead"),
                    languageSet.getLanProperty("Warning"), 2);
        }
    }
}
