/*
 * Shows the lock state and signal readings of two tuner inputs above a query-period control, and
 * keeps them current from a DPM2008InputStatesBean. The no-argument constructor only builds the
 * layout. The bean constructor then registers button commands on the StatesEnquiryPane and this
 * pane on the bean, and fills both tuner views and the query period from the bean. Each state
 * event from the bean updates the one tuner view chosen by the event's channel. The apply command
 * goes to StateInfoHandle.changeQuerySpace and the query command to queryStateInfo.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.InputState;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputState;
import cn.com.cysavo.netmgr.app.content.agent.contentui.StatesEnquiryPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.TunerInputStatePane;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentModel.DPM2008InputStatesBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DPM2008StateInfoPane extends JPanel implements
        PropertyChangeListener, ActionListener {
    private static final long serialVersionUID = 1L;
    /**
     * Index 0 is Tuner A and index 1 is Tuner B. The array is allocated here and filled by
     * createStatePanel during construction, which works because field initializers run before the
     * constructor body.
     */
    private TunerInputStatePane[] a_statePanes = new TunerInputStatePane[2];
    private StatesEnquiryPane cp;
    private PropertySet languageSet = PropertySet.getInstance();
    private DPM2008InputStatesBean stateInfoBean = null;

    private StateInfoHandleIF stateInfoHandleIF = null;

    /**
     * Period choices handed to the StatesEnquiryPane.
     */
    private String[] a_queryTimes = { "30", "60", "90" };

    public DPM2008StateInfoPane() {
        // build pane
        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets.top = 5;
        c.gridy = 0;
        // Row 0 holds both tuner views and row 1 holds the query-period control.
        add(createStatePanel(), c);
        cp = new StatesEnquiryPane(a_queryTimes);
        c.gridy++;
        add(cp, c);
    }

    public DPM2008StateInfoPane(DPM2008InputStatesBean stateInfoBean) {
        this();

        // stateInfoBean must be assigned before initListener, which registers this pane on it; a
        // null bean fails at setUI.
        this.stateInfoBean = stateInfoBean;
        this.stateInfoBean.setUI(this);

        initListener();

        displayValues(stateInfoBean);
    }

    private void initListener() {
        this.stateInfoHandleIF = new StateInfoHandle(this);

        // These command strings are the ones actionPerformed compares against, so the two must
        // stay in step.
        this.cp.setApplyActionListener("apply", this);
        this.cp.setQueryActionListener("query", this);

        this.stateInfoBean.addPropertyChangeListener(this);
    }

    /**
     * Only a NullPointerException is caught. If it comes from setTunerParameters, setQueryPeriod
     * is skipped and the control keeps its old period.
     */
    private void displayValues(DPM2008InputStatesBean stateInfoBean) {
        if (stateInfoBean == null)
            return;

        try {
            setTunerParameters(stateInfoBean);
            setQueryPeriod();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects getStates to hold at least two entries, each a TunerInputState. Bit rates, packet
     * length, Eb/No and C/N are written only while a tuner is locked, so an unlocked tuner keeps
     * its last values. Name, lock state and strength are written every time.
     */
    private void setTunerParameters(DPM2008InputStatesBean a_tunerstateBean) {
        InputState[] inputState = a_tunerstateBean.getStates();
        for (int i = 0; i <= 1; i++) {
            TunerInputState tunerState = (TunerInputState) inputState[i];

            if (inputState[i].isLock() == true) {
                double dTotalBitRate = getBitRateDouble(tunerState
                        .getTotalBitrate());
                double dValidBitRate = getBitRateDouble(tunerState
                        .getValidBitRate());
                a_statePanes[i].setTotalBitRate(dTotalBitRate);
                a_statePanes[i].setValidBitRate(dValidBitRate);
                a_statePanes[i].setPackageLength(tunerState.getPackageLength());
                a_statePanes[i].setEbNo(tunerState.getEbno());
                a_statePanes[i].setCn(tunerState.getCn());
            }
            if (i == 0) {
                a_statePanes[i].setChannelName("Tuner A");
            } else if (i == 1) {
                a_statePanes[i].setChannelName("Tuner B");
            }
            a_statePanes[i].setState(inputState[i].isLock());
            a_statePanes[i].setStrength(tunerState.getStrength());
        }

    }

    private void setQueryPeriod() {
        // Copies the bean's auto-query period into the control, so stateInfoBean must already be
        // set.
        this.cp.setQueryTime(stateInfoBean.getAutoQueryPeriod());
    }

    public long getQueryTime() {
        return cp.getQueryTime();
    }

    /**
     * Converts a bit rate in bit/s to Mbit/s.
     */
    private double getBitRateDouble(int nBitRate) {
        // Divides as a double so the fraction survives: 5,250,000 gives 5.25 rather than 5.
        double dBitRate = nBitRate / (double) 1000000;

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMinimumFractionDigits(6);
        return dBitRate;

    }

    /**
     * Creates a panel to display the state of both tuner inputs.
     * 
     * @return the input status panel
     */
    private JPanel createStatePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();
        c.insets.top = 5;
        c.gridy = 0;
        // add tuner1 info
        a_statePanes[0] = new TunerInputStatePane();
        panel.add(a_statePanes[0], c);
        // add tuner2 info
        a_statePanes[1] = new TunerInputStatePane();
        c.gridy++;
        panel.add(a_statePanes[1], c);

        panel.setBorder(BorderFactory.createTitledBorder(languageSet
                .getLanProperty("Input Status")));
        return panel;
    }

    /**
     * Main method for testing.
     */
    public static void main(String[] args) {
        // Builds a pane with no bean, so nothing is filled and the buttons have no listeners.
        // Closing the frame exits the JVM.
        JFrame frame = new JFrame("Tuner State");

        Container c = frame.getContentPane();
        c.add(new JScrollPane(new DPM2008StateInfoPane()));

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.pack();
        frame.setVisible(true);
    }

    /*
     * Listens to change in the module state (locked or not) and update the
     * labels.
     */
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        // Handles only state events whose new value is a TunerInputState, and does not check the
        // event source. The state's channel picks the view, so it must be 0 or 1. Unlike
        // setTunerParameters, it writes bit rates and the other readings whether or not the tuner
        // is locked.
        if (e.getPropertyName().equals("state")) {
            Object o = e.getNewValue();
            if (o instanceof TunerInputState) {
                TunerInputState a_tunerState = (TunerInputState) o;
                int nChannel = a_tunerState.getChannel();
                // Uses the same conversion as getBitRateDouble, so 38,000,000 becomes 38.0.
                double dTotalBitRate = a_tunerState.getTotalBitrate()
                        / (double) 1000000;
                double dValidBitRate = a_tunerState.getValidBitRate()
                        / (double) 1000000;
                this.a_statePanes[nChannel].setTotalBitRate(dTotalBitRate);
                this.a_statePanes[nChannel].setValidBitRate(dValidBitRate);
                this.a_statePanes[nChannel].setPackageLength(a_tunerState
                        .getPackageLength());
                this.a_statePanes[nChannel].setCn(a_tunerState.getCn());
                System.err.println("C/N = " + a_tunerState.getCn());
                if (nChannel == 0) {
                    this.a_statePanes[nChannel].setChannelName("Tuner A");
                } else if (nChannel == 1) {
                    this.a_statePanes[nChannel].setChannelName("Tuner B");
                }
                this.a_statePanes[nChannel].setEbNo(a_tunerState.getEbno());
                this.a_statePanes[nChannel].setStrength(a_tunerState
                        .getStrength());
                this.a_statePanes[nChannel].setState(a_tunerState.isLock());
            }
        }
    }

    /**
     * Handles action listening from the button set.
     * 
     * @param e
     *            action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Commands match the strings given in initListener; any other command is ignored.
        String cmd = e.getActionCommand();
        if (cmd.equals("apply")) {
            this.stateInfoHandleIF.changeQuerySpace();
        } else if (cmd.equals("query")) {
            this.stateInfoHandleIF.queryStateInfo();
        }
    }

    public DPM2008InputStatesBean getStateInfoBean() {
        return stateInfoBean;
    }
}
