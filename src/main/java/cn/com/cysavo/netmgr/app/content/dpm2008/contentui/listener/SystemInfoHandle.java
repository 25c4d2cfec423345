/*
 * Connects the DPM2008 system info pane to the device producer. Apply sends the unit name, device
 * IP, subnet mask, gateway and trap IP. Reboot and factory reset run only after a confirmation
 * dialog from the inherited SystemInfoDispose returns 0. Refresh asks the producer to reload.
 * Every action skips the producer call when the pane has no bean.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.SystemInfoDispose;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.DPM2008SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.ProgressUI;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class SystemInfoHandle extends SystemInfoDispose {

    private DPM2008SystemInfoPane pane = null;

    public SystemInfoHandle(DPM2008SystemInfoPane pane) {
        super();
        this.pane = pane;
    }

    /**
     * All five fields are read from the pane before the bean check. With no bean the code stays
     * -1, and the inherited toResult turns the code into the string that is returned.
     */
    public String applyAction(int type) {
        String unitName = pane.getUnitName();
        String deviceIp = pane.getDeviceIp();
        String subnetMask = pane.getSubnetMask();
        String gateway = pane.getGateway();
        String trapIp = pane.getTrapIp();
        DPM2008SystemInfoBean systeminfoBean = pane.getSystemInfoBean();
        int result = -1;
        if (systeminfoBean != null) {
            DPM2008ContentBeanProducer producer = systeminfoBean.getProducer();
            result = producer.sendSystemInfo(unitName, deviceIp, subnetMask, gateway, trapIp);
        }
        String ret = toResult(result);
        // only type 0 shows the result dialog
        if (type == 0) setResult(ret);
        return ret;
    }

    /**
     * The reboot command is sent, and the progress window opened, only when the dialog returns 0
     * and the pane has a bean. A declined dialog or a missing bean shows nothing.
     */
    public void rebootAction() {
        int result = initRebootDialog();
        if (result == 0) {
            DPM2008SystemInfoBean systeminfoBean = pane.getSystemInfoBean();
            if (systeminfoBean != null) {
                DPM2008ContentBeanProducer producer = systeminfoBean.getProducer();
                producer.rebootUnit();
                showProgressBar();
            }
        }
    }

    /**
     * The window is owned by the application's main frame.
     */
    private void showProgressBar() {
        ProgressUI ui = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
        ui.setVisible();
    }

    public void refreshAction() {
        DPM2008SystemInfoBean systeminfoBean = pane.getSystemInfoBean();
        if (systeminfoBean != null) {
            DPM2008ContentBeanProducer producer = systeminfoBean.getProducer();
            producer.refreshSystemInfo();
        }
    }

    /**
     * Same confirm-then-send order as rebootAction, but no progress window follows the factory
     * setting command.
     */
    public void factorySetting() {
        int result = initFactorySettingDialog();
        if (result == 0) {
            DPM2008SystemInfoBean systeminfoBean = pane.getSystemInfoBean();
            if (systeminfoBean != null) {
                DPM2008ContentBeanProducer producer = systeminfoBean.getProducer();
                producer.factorySetting();
            }
        }
    }

}
