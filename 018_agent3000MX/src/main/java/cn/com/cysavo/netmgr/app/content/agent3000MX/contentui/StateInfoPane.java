/*
 * Builds a Swing panel that shows eight ASI input channels above the query controls. Each channel
 * row shows a lock indicator, a total bitrate and a valid bitrate. The controls set the automatic
 * query period and start a manual query. Property events named "state" that carry InputState
 * values update the matching row. Button clicks go to the producer, which has to be supplied
 * through setProducer before clicks do anything. initState copies the producer's current period
 * into the combo box and asks for input state, so it also needs the producer set first.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.InputState;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.StateInfoBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

public class StateInfoPane extends JPanel implements PropertyChangeListener, ActionListener {
	
	private static final long serialVersionUID = 1L;
	private JButton apply;
    private JButton momentQuery;
    private JComboBox querySpaceCbo;
    private JLabel jlQuerySpace;
    private JLabel jlTimeUnit;
    /**
     * One row per channel, indexed 0 to 7. createAsiStatesPane fills the array, and propertyChange
     * uses InputState's channel directly as the index.
     */
    private AsiStatePane[] statePanes = new AsiStatePane[8];
    private PropertySet languageSet;
    private StateInfoBean stateInfoBean = null;
    /**
     * Every use casts this to MX3000ContentBeanProducer, so it must be that type. While it is
     * null, actionPerformed ignores clicks.
     */
    private AgentContentBeanProducer producer;
    
    public void setProducer(AgentContentBeanProducer producer) {
    	this.producer = producer;
    }
    

    /**
     * The whole layout is built here. The control row is created inside createAsiStatesPane, so
     * the buttons and the combo box exist as soon as the constructor returns.
     */
    public StateInfoPane() {
    	languageSet = PropertySet.getInstance();
        setLayout(new BorderLayout());
        add(new JScrollPane(this.createAsiStatesPane()),BorderLayout.CENTER);
    }

    /**
     * Puts the query-setting block and the manual-query block side by side in one grid row, each
     * spanning two columns.
     */
    private JPanel buildControlPane() {
        JPanel controlPane = new JPanel();
        controlPane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        JPanel controlTimePane = this.buildControlTimePane();
        controlTimePane.setSize(new Dimension(220, 60));
        c.gridwidth = 2;
        c.gridx = 0;
        c.gridy = 0;
        controlPane.add(controlTimePane, c);
        JPanel momentQueryPane = this.buildMomentQueryPane();
        momentQueryPane.setSize(new Dimension(220, 40));
        c.gridwidth = 2;
        c.gridx = 2;
        c.gridy = 0;
        controlPane.add(momentQueryPane, c);
        return controlPane;
    }

    /**
     * The combo box and the Apply button are kept in fields because getQueryTime, setQueryTime and
     * actionPerformed reach them later. This pane registers itself as the button's listener.
     */
    private JPanel buildControlTimePane() { 
        JPanel pane = new JPanel();
        this.jlQuerySpace = new JLabel(languageSet.getLanProperty("Query Space"));
        this.jlQuerySpace.setSize(new Dimension(100, 20));
        pane.add(this.jlQuerySpace);
        // The items are numeric strings, so getQueryTime can parse them and setQueryTime can match
        // them by string.
        this.querySpaceCbo = new JComboBox<String>();
        this.querySpaceCbo.setPreferredSize(new Dimension(50, 20));
        this.querySpaceCbo.addItem("5");
        this.querySpaceCbo.addItem("10");
        this.querySpaceCbo.addItem("15");
        this.querySpaceCbo.addItem("20");
        this.querySpaceCbo.addItem("25");
        this.querySpaceCbo.addItem("30");
        // Index 5 is "30", so the period shows 30 seconds until initState overwrites it.
        this.querySpaceCbo.setSelectedIndex(5);
        pane.add(this.querySpaceCbo);
        this.jlTimeUnit = new JLabel(languageSet.getLanProperty("Seconds"));//秒
        this.jlTimeUnit.setSize(new Dimension(20, 20));
        pane.add(this.jlTimeUnit);
        this.apply = new JButton(languageSet.getLanProperty("App"));
        this.apply.setPreferredSize(new Dimension(70, 30));
        this.apply.addActionListener((java.awt.event.ActionListener) this);
        pane.add(this.apply);
        pane.setBorder(
                BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Setting")));//查询设置
        return pane;
    }

    private JPanel buildMomentQueryPane() {
        JPanel pane = new JPanel();
        this.momentQuery = new JButton(languageSet.getLanProperty("Query Immediately"));
        this.momentQuery.setPreferredSize(new Dimension(75, 30));
        // This pane is the listener, so actionPerformed tells this button apart from Apply by
        // comparing event sources.
        this.momentQuery.addActionListener((java.awt.event.ActionListener) this);
        pane.add(this.momentQuery);
        pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Manual")));
        return pane;
    }

    /**
     * The header cells are 100, 150 and 150 wide, the same widths as the cells in each
     * AsiStatePane row, so the titles line up over the values.
     */
    private JPanel createHeaderPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        JLabel state = new JLabel(languageSet.getLanProperty("Input Status"), SwingConstants.CENTER);
        state.setPreferredSize(new Dimension(100, 30));
        c.gridx = 0;
        c.gridy = 0;
        pane.add(state, c);
        JLabel totalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"), SwingConstants.RIGHT);
        totalBitRate.setPreferredSize(new Dimension(150, 30));
        c.gridx = 1;
        pane.add(totalBitRate, c);
        JLabel validBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"), SwingConstants.RIGHT);
        validBitRate.setPreferredSize(new Dimension(150, 30));
        c.gridx = 2;
        pane.add(validBitRate, c);
        this.setPreferredSize(new Dimension(350, 30));
        return pane;
    }

    /**
     * Parses the selected string, so "15" gives 15. Every item in the list is numeric.
     */
    private long getQueryTime() {
        return Long.parseLong((String) this.querySpaceCbo.getSelectedItem());
    }

    /**
     * Selects by string value, so 20 becomes "20". The combo box is not editable, so a period that
     * is not in the list (say 12) leaves the current selection unchanged.
     */
    private void setQueryTime(long time) {
        this.querySpaceCbo.setSelectedItem(new Long(time).toString());
    }

    /**
     * Standalone preview with no producer set, so both buttons are ignored.
     */
    public static void main(String[] args) {
        JFrame f = new JFrame();
        f.getContentPane().add(new JScrollPane(new StateInfoPane()));
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.pack();
        f.setVisible(true);
    }

    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String property = e.getPropertyName();
        Object value = e.getNewValue();
        // Only "state" events whose new value is an InputState are handled. All other events are
        // ignored.
        if (property.equals("state")) {
            if (value instanceof InputState) {
                InputState state = (InputState) value;
                // Raw bitrates are divided by 1000.0 for display, so 2500000 shows as 2500.0.
                double t = state.getTotalBitrate() / 1000.0;
                double v = state.getValidBitRate() / 1000.0;
                boolean lock = state.isLock();
                // The channel must be 0 to 7, or the array access throws
                // ArrayIndexOutOfBoundsException. Channel 0 updates the row labelled ASI1.
                this.statePanes[state.getChannel()].setLock(lock);
                this.statePanes[state.getChannel()].setTotalBitRate(t);
                this.statePanes[state.getChannel()].setValidBitRate(v);
            }
        }
    }

    /**
     * The header goes in grid row 0, the eight channel rows in rows 1 to 8 and the control pane in
     * row 9. Incrementing gridy on the shared constraints stacks them in that order.
     */
    private JPanel createAsiStatesPane() {
        JPanel pane = new JPanel();
        pane.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 0, 5);
        c.gridx = 0;
        c.gridy = 0;
        pane.add(this.createHeaderPane(), c);
        for (int i = 0; i < 8; i++) {
            c.gridy++;
            this.statePanes[i] = new AsiStatePane();
            // Labels are one-based while array indices are zero-based.
            this.statePanes[i].setChannelNumber(i + 1);
            pane.add(this.statePanes[i], c);
        }

        c.gridy++;
        pane.add(this.buildControlPane(), c);

        return pane;
    }

    /**
     * One channel row: a check box whose icon shows lock state and whose text names the channel,
     * followed by two right-aligned bitrate labels.
     */
    class AsiStatePane extends JPanel {
        /**
         * ImageIcon with a file path loads from a path relative to the working directory.
         */
        ImageIcon lockImage = new ImageIcon("images/GreenCircle.gif");
        ImageIcon unlockImage = new ImageIcon("images/RedCircle.gif");
        JLabel totalBitRate;
        JLabel validBitRate;
        JCheckBox lock;

        AsiStatePane() {
            this.setLayout(new GridBagLayout());
            GridBagConstraints c = new GridBagConstraints();
            c.insets = new Insets(5, 5, 5, 5);
            this.lock = new JCheckBox("ASI");
            // Rows start with the unlock icon and 0.0 bitrates until the first state event
            // arrives.
            this.setLock(false);
            this.lock.setPreferredSize(new Dimension(100, 30));
            c.gridx = 0;
            c.gridy = 0;
            this.add(this.lock, c);
            this.totalBitRate = new JLabel("0.0", SwingConstants.RIGHT);
            this.totalBitRate.setPreferredSize(new Dimension(150, 30));
            c.gridx = 1;
            this.add(this.totalBitRate, c);
            this.validBitRate = new JLabel("0.0", SwingConstants.RIGHT);
            this.validBitRate.setPreferredSize(new Dimension(150, 30));
            c.gridx = 2;
            this.add(this.validBitRate, c);
            this.setBorder(BorderFactory.createEtchedBorder());
        }

        public void setLock(boolean lock) {
            if (lock) {
                this.lock.setIcon(lockImage);
            } else {
                this.lock.setIcon(unlockImage);
            }
        }

        public void setTotalBitRate(double bitRate) {
            this.totalBitRate.setText(new Double(bitRate).toString());
        }

        public void setValidBitRate(double bitRate) {
            this.validBitRate.setText(new Double(bitRate).toString());
        }

        public void setChannelNumber(int channelNumber) {
            // Replaces the default "ASI" text, so channel 3 reads "ASI3".
            this.lock.setText(new StringBuilder("ASI").append(channelNumber).toString());
        }
    }

	@Override
	public void actionPerformed(ActionEvent e) {
		// Clicks before setProducer are dropped.
		if (producer == null) return ;
		if (e.getSource() == this.apply) {
			// Sends the selected period, for example 15, to the producer as its automatic query
			// period.
			long time = this.getQueryTime();
			((MX3000ContentBeanProducer) producer).setAutoQueryPeriod(time);
		}
		if (e.getSource() == this.momentQuery) {
			((MX3000ContentBeanProducer) producer).queryByManual();
		}
	}
	
	
	/**
	 * Syncs the combo box with the producer's period and then requests input state. The producer
	 * must be set before this is called.
	 */
	public void initState() {
		this.setQueryTime(((MX3000ContentBeanProducer) producer).getAutoQueryPeriod());
		((MX3000ContentBeanProducer) producer).getInputState();
	}
	
	
}
