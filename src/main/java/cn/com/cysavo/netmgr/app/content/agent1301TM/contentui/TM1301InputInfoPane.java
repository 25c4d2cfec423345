/*
 * Shows the ASI input bit rates and lock status of a TM1301 device, plus a panel for the automatic
 * query period. The bean constructor links the pane to its TM1301InputInfoBean, routes the query
 * panel's apply and query buttons to an InputInfoHandle, renders the current values and subscribes
 * to the bean's AsiInputInfo. Later changes of that AsiInputInfo arrive in propertyChange and
 * redraw the rates; destory stops the ASI status and undoes the bean link and the subscription.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AsiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.InputStatePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TMInputStatePane;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1301TM.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;

/**
 * @Description 1301输入信息界面
 */
public class TM1301InputInfoPane extends TMInputStatePane {
    private TM1301InputInfoBean inputInfoBean;
    private InputInfoHandleIF inputInfoHandleIF;

    /**
     * @param inputInfoBean  输入信息bean
     */
    public TM1301InputInfoPane(TM1301InputInfoBean inputInfoBean) {
        // The bean must not be null, and it is bound before initListener and displayValues, both
        // of which read it.
        this();
        this.inputInfoBean = inputInfoBean;
        this.inputInfoBean.setUI(this);
        this.initListener();
        this.displayValues();
    }

    public TM1301InputInfoPane() {
        this.languageSet = PropertySet.getInstance();
    }

    private void displayValues() {
        if (this.inputInfoBean == null) {
            return;
        }
        // Subscribing happens here rather than in initListener; displayValues is called only from
        // the constructor, so the pane is added once, and destory removes it.
        try {
            //注册事件响应
            this.inputInfoBean.getAsiInputInfo().addPropertyChangeListener(this);
            //asi输入状态信息
            String[] isoStates = new String[2];

            // Rates are divided by 1E06 as doubles and turned into strings, for example 38000000
            // becomes "38.0"; the same two strings feed the value fields, the chart and the lock
            // status.
            isoStates[0] = inputInfoBean.getAsiInputInfo().getValidBitRate() / 1E06 + "";
            isoStates[1] = inputInfoBean.getAsiInputInfo().getTotalBitRate() / 1E06 + "";

            setAsiInputValidBitRate(isoStates[0]);                  /** asi码率 */
            setAsiInputTotalBitRate(isoStates[1]);       /** 总码率 */
            setAsiInputBitRateChart(isoStates[0], isoStates[1]);                        /** 码率图 */
            setAsiLockStatus(isoStates[0], isoStates[1]);       /**　锁定状态 */
            // The query period from the bean is shown as plain text; getQueryTime parses it back.
            long queryTime = this.inputInfoBean.getAutoQueryPeriod();
            this.queryTimePane.setQueryTime(String.valueOf(queryTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        this.inputInfoHandleIF = new InputInfoHandle(this);
        QueryTimePane queryPane = this.getQueryTimePane();
        // The commands are assigned here so the single listener below can tell the two buttons
        // apart by command; events from sources that are not JButtons are ignored.
        queryPane.setApplyActionCommand("apply");
        queryPane.setQueryActionCommand("query");
        queryPane.addButtonActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Object o = e.getSource();
                if (o instanceof JButton) {
                    if ("apply".equals(e.getActionCommand())) {
                        inputInfoHandleIF.changeQuerySpace();
                    } else if ("query".equals(e.getActionCommand())) {
                        inputInfoHandleIF.queryStateInfo();
                    }
                }
            }
        });
    }

    protected void buildUI() {
        this.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
        c.fill = GridBagConstraints.BOTH;
        c.gridx = 0;
        c.gridy = 0;
        asiInputStatePane = new InputStatePane("ASI", false);
        this.add(asiInputStatePane, c);

        c.gridx = 0;
        // No component is placed in row 1, so the query panel sits directly below the ASI pane.
        c.gridy = 2;
        queryTimePane = new QueryTimePane();
        queryTimePane.setAutoEnable(true);
        this.add(queryTimePane, c);


        this.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
    }

    /**
     * Stops the ASI status feed, the only one this pane builds, and detaches from the bean; after
     * this, inputInfoBean must not be null.
     */
    public void destory() {
        super.stopASIStatus();
        this.inputInfoBean.setUI(null);
        if (this.inputInfoBean.getAsiInputInfo() != null) {
            this.inputInfoBean.getAsiInputInfo().removePropertyChangeListener(this);
        }
    }

    /**
     * @return the QueryTimePane
     */
    @Override
    public QueryTimePane getQueryTimePane() {
        return super.getQueryTimePane();
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Only AsiInputInfo sources are handled and the property name is ignored, so any change of
        // that object redraws all four rate views with the same 1E06 conversion as displayValues;
        // the query period is not refreshed here.
        Object obj = event.getSource();
        event.getPropertyName();
        String validBitRate,totalBitRate;
        if (obj instanceof AsiInputInfo) {
            AsiInputInfo tmp = (AsiInputInfo) obj;
            validBitRate = tmp.getValidBitRate()/1E06 + "";
            totalBitRate = tmp.getTotalBitRate()/1E06 + "";
            setAsiInputValidBitRate(validBitRate);
            setAsiInputTotalBitRate(totalBitRate);
            setAsiInputBitRateChart(validBitRate, totalBitRate);
            setAsiLockStatus(validBitRate, totalBitRate);
        }
    }

    /**
     * No bean is given, so no values or listeners are set up; only the layout is shown.
     */
    public static void main(String[] args) {
        TM1301InputInfoPane isoInputInfoPanel = new TM1301InputInfoPane();
        JFrame f = new JFrame();
        f.setSize(500, 500);
        f.add(isoInputInfoPanel);
        f.setVisible(true);
    }

    public long getQueryTime() {
        // Throws NumberFormatException if the query field does not hold a whole number.
        return Long.parseLong(super.getQueryTimePane().getQueryTime());
    }

    public TM1301InputInfoBean getInputInfoBean() {
        return this.inputInfoBean;
    }
}
