/*
 * Handles the TM1300 state pane's two actions: turning automatic state queries on or off, and
 * asking for the state once. Both fetch the state bean from the pane at call time and do nothing
 * when it is null; the producer taken from the bean carries out the query or the schedule.
 * Checking the query time is left to the producer, which returns an integer code that is shown as
 * a warning over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300StateInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class StateInfoHandle implements StateInfoHandleIF {

    private TM1300StateInfoPane pane = null;
    private PropertySet languageSet = null;

    public StateInfoHandle(TM1300StateInfoPane pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    @Override
    public void changeQuerySpace() {
        TM1300StateInfoBean bean = pane.getStateInfoBean();
        if (bean != null) {
            TM1300ContentBeanProducer producer = bean.getProducerIF();
            boolean autoEnable = pane.isAutoEnable();
            if (autoEnable) {
                String queryTime = pane.getQueryTime();
                // The period is only set when the code is 0; codes 1, 2 and 20 give a warning, and
                // any other code is dropped without a message.
                int result = validateTime(producer, queryTime);
                if (result == 0) {
                    // parseLong only runs after validateQueryTime returned 0 for the same text.
                    producer.setAutoQueryPeriod(Long.parseLong(queryTime));
                }
                setResult(result);
            } else {
                // Turning the option off stops the schedule without checking the time field.
                producer.stopAutoQuery();
            }
            // The label follows the check box even when the period was refused.
            pane.setLabelTextBy(autoEnable);
        }
    }

    @Override
    public void queryStateInfo() {
        TM1300StateInfoBean bean = pane.getStateInfoBean();
        if (bean != null) {
            TM1300ContentBeanProducer producer = bean.getProducerIF();
            // Device type 1801 has its own state request; every other type asks for the input
            // state.
            switch (bean.getDeviceType()) {
                case 1801:
                    producer.getTM1300_1801Status();
                    break;
                default:
                    producer.getInputState();
                    break;
            }
        }

    }

    /**
     * Verify whether the value is valid or not
     * 
     * @param producer
     * @param queryTime
     * @return 0 on success or an error code
     */
    private int validateTime(TM1300ContentBeanProducer producer, String queryTime) {
        return producer.validateQueryTime(queryTime);
    }

    /**
     * Show a warning dialog for an error code
     * 
     * @param result
     */
    private void setResult(int result) {
        // Each known code maps to one localized warning; 0 and unknown codes show nothing.
        if (result == 1) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        } else if (result == 2) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        } else if (result == 20) {
            JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Query Time Range Error"), languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        }
    }

}
