/*
 * Connects the filter-output pane to its content-model producer. Each action reads the pane's
 * current field values, passes them to the producer and reports the producer's status string in a
 * dialog. Every public action first fetches the pane's filter bean and does nothing when that bean
 * is null. sourceChange asks the producer for the program infos of the chosen source and then has
 * the pane redisplay them, so the fetch must come before the display. applyAction sends the
 * pass-program list only while the pane's switch is enabled, and sends null in its place
 * otherwise.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001FilterInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.FilterOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class FilterOutInfoHandle implements FilterOutInfoHandleIF {
    private P4001FilterInfoPane pane = null;
    private PropertySet languageSet = null;

    public FilterOutInfoHandle(P4001FilterInfoPane pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    /**
     * Has an empty body, so a switch state change triggers no work in this handler.
     */
    public void switchStateChange() {

    }

    /**
     * Runs only when a bean exists and the switch is enabled; with the switch off, a source change
     * neither fetches nor redisplays program infos.
     */
    public void sourceChange() {
        P4001FilterInfoBean bean = pane.getFilterInfoBean();
        if (bean != null) {
            boolean switchEnable = pane.isSwitchEnable();
            if (switchEnable) {
                int source = pane.getFilterSource();
                P4001ContentBeanProducer producer = bean.getProducer();
                producer.getFilterProgramInfos(source);
                pane.displayFilterProgramInfos();
            }
        }
    }

    /**
     * Returns the producer's status string, or null when the pane has no bean. Type 1 always shows
     * the outcome dialog. Type 2 shows it only when the status is not "success". Any other type
     * shows nothing. For example, type 2 with "OutBitRate Error" warns, while type 2 with
     * "success" stays silent.
     */
    public String applyAction(int type) {
        String result = null;
        P4001FilterInfoBean bean = pane.getFilterInfoBean();
        if (bean != null) {
            P4001ContentBeanProducer producer = bean.getProducer();
            int functionSwitch = pane.getFilterFunctionSwitch();
            int filterSource = pane.getFilterSource();
            String filterOutBitRate = pane.getFilterOutBitRate();
            byte[] passProgramInfos = pane.getPassProgramInfos();
            boolean switchEnable = pane.isSwitchEnable();
            if (switchEnable) {
                result = producer.sinkFilterOutInfo(functionSwitch, filterSource, filterOutBitRate, passProgramInfos);
            }
            else {
                result = producer.sinkFilterOutInfo(functionSwitch, filterSource, filterOutBitRate, null);
            }
            if (type == 2 && result.equals("success")) {

            } else if (type == 2 && !result.equals("success")) {
                setResult(result);
            } else if (type == 1) {
                setResult(result);
            }
        }
        return result;
    }

    public void refreshAction() {
        P4001FilterInfoBean bean = pane.getFilterInfoBean();
        if (bean != null) {
            P4001ContentBeanProducer producer = bean.getProducer();
            producer.refreshFilterOutInfo();
        }
    }

    /**
     * Maps producer status strings to localized dialogs. "success" gets a plain message, and the
     * three known error strings get warnings titled with the filter-info label. Any other string,
     * including null, shows no dialog.
     */
    private void setResult(String result) {
        if ("success".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
        } else if ("nullError".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Filter Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("Number Format Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Filter Info"), JOptionPane.WARNING_MESSAGE);
        } else if ("OutBitRate Error".equals(result)) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Out BitRate Error"), languageSet.getLanProperty("Filter Info"), JOptionPane.WARNING_MESSAGE);
        }
    }
}
