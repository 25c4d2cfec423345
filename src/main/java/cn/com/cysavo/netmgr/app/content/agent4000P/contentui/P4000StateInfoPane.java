/*
 * A Swing panel that shows the state of a device's ASI, tuner and IP-in inputs, and lets the user
 * set an automatic query period or ask for an immediate query. Building with a P4000StateInfoBean
 * first creates every widget through the no-argument constructor and registers the pane with the
 * bean. It then copies the bean's lock flags and readings into read-only text fields, green or red
 * lock icons, and the visibility of sub-panes chosen by board type and input type. All layout
 * builders share one GridBagConstraints object, so settings left by one builder carry into the
 * next call. Five small JFreeChart panels each own a TimeSeries held in an outer field and fed by
 * the public set...Chart methods, and their timers run only between addNotify and removeNotify.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000StateInfoBean;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.Timer;

import org.apache.log4j.Logger;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.ui.RectangleInsets;

/**
 * Serves as its own ActionListener for the Apply and Query Immediately buttons, telling them apart
 * by action command.
 */
public class P4000StateInfoPane extends JPanel implements ActionListener{
	
	private Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * Single constraints object reused by every build method. Each builder sets the gridx, gridy
	 * and gridwidth it needs before adding, and any value a nested builder leaves behind stays in
	 * effect for its caller. The insets and fill BOTH are set once in the constructor and apply to
	 * every component added through it.
	 */
	private GridBagConstraints c;

	private JButton apply;
	private JButton momentQuery;

	private JCheckBox inTunerLock;
	private JCheckBox inASILock;
	private JCheckBox inIPInLock;

	private JComboBox querySpaceCbo;

	private JLabel jlAsiPacketLength;
	private JLabel jlAsiTotalBitrate;
	private JLabel jlAsiValidBitrate;

	private JLabel jlTunerPacketLength;
	private JLabel jlTunerTotalBitrate;
	private JLabel jlTunerValidBitrate;
	private JLabel jlTunerStrength;
	private JLabel jlTunerCN;
	private JLabel jlTunerBer;
	private JLabel jlTunerEbNo;

	private JLabel jlIpInPacketLength;
	private JLabel jlIpInTotalBitrate;
	private JLabel jlIpInLinkStatus;

	private JLabel jlQuerySpace;
	private JLabel jlTimeUnit;

	private JTextField jtfAsiPacketLength;
	private JTextField jtfAsiTotalBitrate;
	private JTextField jtfAsiValidBitrate;
	
	private JTextField jtfTunerPacketLength;
	private JTextField jtfTunerTotalBitrate;
	private JTextField jtfTunerValidBitrate;
	private JTextField jtfTunerStrength;
	private JTextField jtfTunerCN;
	private JTextField jtfTunerBer;
	private JTextField jtfTunerEbNo;

	private JTextField jtfIpInPacketLength;
	private JTextField jtfIpInTotalBitrate;
	private JTextField jtfIpInLinkStatus;

	/**
	 * Row panes of the input-status grid. Only ipInStatePane is changed after building, when
	 * setExternalBoardType shows or hides it.
	 */
	private JPanel asiStatePane;
	private JPanel tunerStatePane;
	private JPanel ipInStatePane;

	/**
	 * Tuner measurement sub-panes, kept as fields so setTunerParameters can hide the ones an input
	 * type does not fill.
	 */
	private JPanel strengthPane;
	private JPanel cnPane;
	private JPanel berPane;
	private JPanel ebNoPane;	

	/**
	 * Series drawn by the five chart panels. Each is assigned inside the matching TSChartPanel
	 * constructor, so the set...Chart methods write to the series of whichever chart panel of that
	 * kind was built last.
	 */
	private TimeSeries asiTotalBitrateSeries;
	private TimeSeries asiValidBitrateSeries;
	private TimeSeries tunderTotalBitrateSeries;
	private TimeSeries tunderValidBitrateSeries;
	private TimeSeries ipInTotalBitrateSeries;
	
	/**
	 * Stays null when the pane is built with the no-argument constructor; displayValues and both
	 * button actions then skip their work.
	 */
	private P4000StateInfoBean stateInfoBean = null;
	
	/**
	 * Supplies localized label text through getLanProperty, keyed by the English text.
	 */
	private PropertySet languageSet = null;;

	/**
	 * Each timer is created while its chart panel is built, and addNotify and removeNotify start
	 * and stop it.
	 */
	private Timer asiTotalTimer, asiValidTimer, tunerTotalTimer, tunerValidTimer, ipInTotalTimer;
	
	
	
	/**
	 * binds the bean to this pane and shows its values
	 * @param bean
	 */
	public P4000StateInfoPane(P4000StateInfoBean bean){
		// Delegating first builds every widget, so displayValues and anything the bean calls back
		// on the pane find non-null fields.
		this();
		this.stateInfoBean = bean;
		bean.setUI(this);

		displayValues();
	}
	
	/**
	 * @Description
	 * builds the UI without a bean
	 */
	public P4000StateInfoPane(){
		// Gives 3 pixels of space above and below and 5 pixels left and right of each cell, and
		// lets each component fill its whole cell.
		c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
        c.fill = GridBagConstraints.BOTH;
        
        // Must be set before buildUI, because every builder looks up its label text through it.
        languageSet = PropertySet.getInstance();
        
        buildUI();
	}

	
	/**
	 * Copies the bound bean into the widgets. The board type first decides whether the IP-in row
	 * is visible. Types 0 and 1 then fill the lock icons, ASI values and tuner values, and type 2
	 * also fills the IP-in lock, link status and values. Any other board type skips all input
	 * fields, so only the query period is applied.
	 */
	private void displayValues() {
		
		// Returns without touching any widget when no bean is bound.
		if (stateInfoBean == null){
			return;
		}
		
		// A NullPointerException anywhere in this block is printed and ends the remaining updates.
		// One example is a null period reaching queryTime.intValue() in setQueryTime.
		try {
			int externalBoardType = stateInfoBean.getExternalBoardType();

			setExternalBoardType(externalBoardType);
			
			switch (externalBoardType)
			{
				case 0:
				case 1:
					// The lock setters clear the value fields, so they must run before the
					// parameter setters. In the other order the values just written would be
					// wiped.
					setNotHasIpInState(stateInfoBean);

					setASIParameters(stateInfoBean);

					setTunerParameters(stateInfoBean);
					break;
				case 2:
					setHasIpInState(stateInfoBean);

					setASIParameters(stateInfoBean);

					setTunerParameters(stateInfoBean);

					setIpInParameters(stateInfoBean);
					break;
			}
			
			// control pane
			setQueryTime(stateInfoBean.getAutoQueryPeriod());
		} catch(NullPointerException npe){
			npe.printStackTrace();
		}
	}
	
	/**
	 * Used for board types 0 and 1, which have no IP-in row to update.
	 */
	private void setNotHasIpInState(P4000StateInfoBean bean) {
		setASILock(bean.getAsiLock());
		setTunerLock(bean.getTunerLock());
	}

	/**
	 * Board type 2 adds the IP-in lock and link status. clearIpInParameters does not empty the
	 * link status field, so this call is what overwrites it.
	 */
	private void setHasIpInState(P4000StateInfoBean bean) {
		setASILock(bean.getAsiLock());
		setTunerLock(bean.getTunerLock());

		setIpInLock(bean.getIpInLock());

		setIpInLinkStatus(bean.getIpInLinkStatus());
	}

	/**
	 * Empties the three ASI value fields. It then paints the ASI checkbox green only for a lock
	 * value of exactly 1 and red for any other value, including 0 or negatives.
	 */
	public void setASILock(int asiLock) {
		clearASIParameters();
		
		if (asiLock == 1){
			fireSourceLock(inASILock);
		} else {
			fireSourceUnlock(inASILock);
		}
	}
	
	private void clearASIParameters() {
		jtfAsiPacketLength.setText("");
		jtfAsiTotalBitrate.setText("");
		jtfAsiValidBitrate.setText("");
	}

	/**
	 * Fills ASI values only when locked. Otherwise the fields stay empty as setASILock left them.
	 */
	private void setASIParameters(P4000StateInfoBean bean) {
		int lock = bean.getAsiLock();
		
		if (lock == 1){
			setASIPacketLength(bean.getAsiPacketLength());
			setASITotalBitrate(bean.getAsiTotalBitrate());
			setASIValidBitrate(bean.getAsiValidBitrate());
		} 
	}

	/**
	 * Same clear-then-colour rule as setASILock, applied to all seven tuner fields and the tuner
	 * checkbox.
	 */
	public void setTunerLock(int tunerLock) {
		clearTunerParameters();
		
		if (tunerLock == 1){
			fireSourceLock(inTunerLock);
		} else {
			fireSourceUnlock(inTunerLock);
		}
	}
	
	private void clearTunerParameters() {
		jtfTunerPacketLength.setText("");
		jtfTunerTotalBitrate.setText("");
		jtfTunerValidBitrate.setText("");
		jtfTunerStrength.setText("");
		jtfTunerCN.setText("");
		jtfTunerEbNo.setText("");
		jtfTunerBer.setText("");
	}

	/**
	 * Picks which tuner readings to show from the input type. For types 1 and 3, a lock shows all
	 * seven readings. Type 2 hides the Eb/No pane and shows the rest. Type 5 hides the strength,
	 * CN, BER and Eb/No panes and shows only packet size and the two bitrates. Any other input
	 * type changes nothing.
	 */
	private void setTunerParameters(P4000StateInfoBean bean) {
		int inputType = bean.getInputType();
		int lock = bean.getTunerLock();
		
		try
		{
			switch (inputType)
			{
				case 1:
				case 3:
					if (lock == 1){
						setTunerPacketLength(bean.getTunerPacketLength());
						setTunerTotalBitrate(bean.getTunerTotalBitrate());
						setTunerValidBitrate(bean.getTunerValidBitrate());

						setTunerStrength(bean.getTunerStrength());
						setTunerCn(bean.getTunerCn());
						setTunerBer(bean.getTunerBer());
						setTunerEbNo(bean.getTunerEbNo());
					} else {
						// Without a lock only the strength reading is written. The other fields
						// stay empty from clearTunerParameters.
						setTunerStrength(bean.getTunerStrength());
					}
					
					// Type 1 labels strength in dBm and type 3 in dBuV.
					setTunerStrengthUnitBy(inputType);
					
					break;
				case 2:
					// setTunerEbNo is not called for type 2, so its pane is hidden.
					ebNoPane.setVisible(false);
					
					if (lock == 1){
						setTunerPacketLength(bean.getTunerPacketLength());
						setTunerTotalBitrate(bean.getTunerTotalBitrate());
						setTunerValidBitrate(bean.getTunerValidBitrate());

						setTunerStrength(bean.getTunerStrength());
						setTunerCn(bean.getTunerCn());
						setTunerBer(bean.getTunerBer());
					} else {
						setTunerStrength(bean.getTunerStrength());
					}
					
					setTunerStrengthUnitBy(inputType);
					
					break;
				case 5:
					// Type 5 writes no strength, so setTunerStrengthUnitBy is not called and the
					// strength label keeps its current text.
					strengthPane.setVisible(false);
					cnPane.setVisible(false);
					berPane.setVisible(false);
					ebNoPane.setVisible(false);
					
					if (lock == 1){
						setTunerPacketLength(bean.getTunerPacketLength());
						setTunerTotalBitrate(bean.getTunerTotalBitrate());
						setTunerValidBitrate(bean.getTunerValidBitrate());
					} 
					break;
			}
		}catch(NullPointerException npe){
			npe.printStackTrace();
		}		
	}

	/**
	 * Clears only packet size and total bitrate. The link status field is written solely by
	 * setIpInLinkStatus.
	 */
	public void setIpInLock(int ipInLock) {
		clearIpInParameters();
		
		if (ipInLock == 1){
			fireSourceLock(inIPInLock);
		} else {
			fireSourceUnlock(inIPInLock);
		}
	}
	
	private void clearIpInParameters() {
		jtfIpInPacketLength.setText("");
		jtfIpInTotalBitrate.setText("");
	}

	/**
	 * Fills IP-in values only for a lock value of 1, matching the ASI rule.
	 */
	private void setIpInParameters(P4000StateInfoBean bean) {
		int lock = bean.getIpInLock();
		
		if (lock == 1){
			setIpInPacketLength(bean.getIpInPacketLength());
			setIpInTotalBitrate(bean.getIpInTotalBitrate());
		} 
	}
	
	/**
	 * The icon is given by a relative file name, so it is resolved against the working directory
	 * of the running program.
	 */
	private void fireSourceLock(JCheckBox cb){
		cb.setIcon(new ImageIcon("images/green.gif"));
	}
	
	private void fireSourceUnlock(JCheckBox cb){
		cb.setIcon(new ImageIcon("images/red.gif"));
	}

	/**
	 * Lays out two rows: input status on top and query controls below. Each child pane is built
	 * before its own cell is set, because building it rewrites the shared constraints.
	 */
	private void buildUI() {
		setLayout(new GridBagLayout());
		
		JPanel inputStatePane = buildInputStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		add(inputStatePane, c);
		
		JPanel controlPane = buildControlPane();
		// buildControlPane leaves gridwidth at 2, and that value stays in effect for this add.
		c.gridx = 0;
		c.gridy = 1;
		add(controlPane, c);
	}

	/**
	 * @Description
	 * including asi, tuner, ipIn state
	 * @return
	 */
	private JPanel buildInputStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// Each row is built first and only then placed, since building it changes gridx, gridy and
		// gridwidth on the shared constraints.
		asiStatePane = buildASIStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiStatePane, c);
		
		tunerStatePane = buildTunerStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tunerStatePane, c);
		
		ipInStatePane = buildIpInStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(ipInStatePane, c);
		
		// The titled border's text comes from the language set like the labels.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
		return pane;
	}
	
	/**
	 * @Description
	 * including control pane, moment query pane
	 * @return
	 */
	private JPanel buildControlPane() {
		JPanel controlPane = new JPanel();
		controlPane.setLayout(new GridBagLayout());
		
		JPanel controlTimePane = buildControlTimePane();
		controlTimePane.setSize(new Dimension(220, 60));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		controlPane.add(controlTimePane, c);
		
		JPanel momentQueryPane = buildMomentQueryPane();
		momentQueryPane.setSize(new Dimension(220, 40));
		c.gridwidth = 2;
		// Column 2 places the manual-query pane to the right of the two columns taken by the
		// period pane in the same row.
		c.gridx = 2;
		c.gridy = 0;
		controlPane.add(momentQueryPane, c);
		
		return controlPane;
	}
	
	/**
	 * @Description
	 * including lock title, value of asi
	 * @return
	 */
	private JPanel buildASIStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		JPanel lockPane = buildAsiLockPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(lockPane, c);
		
		// gridy is not set again here. It is still 0, as buildAsiStatusValuePane's last placement
		// left it, so the value grid sits beside the lock pane in row 0.
		JPanel asiValuePane = buildAsiStatusValuePane();
		c.gridwidth = 6;
		c.gridx = 1;
		pane.add(asiValuePane, c);
		
		return pane;
	}
	
	private JPanel buildAsiLockPane() {
		JPanel pane = new JPanel();
		
		// The icon starts green and is repainted by setASILock once a lock value arrives.
		inASILock = new JCheckBox("ASI ");
		inASILock.setPreferredSize(new Dimension(70, 60));
		inASILock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(inASILock);
		
		return pane;
	}
	
	/**
	 * @Description
	 * including total bit rate, packet size of asi
	 * @return
	 */
	private JPanel buildAsiStatusValuePane() {
		// Places, in columns 0 to 4 of one row: total bitrate, its chart, valid bitrate, its chart
		// and packet size.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		JPanel totalBitRatePane = buildAsiTotalBitRatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(totalBitRatePane, c);
		
		// Each chart panel starts its own timer, which fires every 5000 ms while the pane is
		// shown.
		TSChartPanel1 asic1 = new TSChartPanel1(3000);
        // DataGenerator is an inner class of the chart panel, so it is created through that panel
        // instance. The timer is kept in a field so addNotify and removeNotify can reach it.
        asiTotalTimer = asic1.new DataGenerator(5000);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asic1, c);
		
		JPanel validBitRatePane = buildAsiValidBitRatePane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(validBitRatePane, c);
		
		// This chart holds the ASI valid-bitrate series.
		TSChartPanel2 asic2 = new TSChartPanel2(3000);
        asiValidTimer = asic2.new DataGenerator(5000);
		c.gridx = 3;
		c.gridy = 0;
		pane.add(asic2, c);
		
		JPanel packetSizePane = buildAsiPacketSizePane();
		c.gridx = 4;
		c.gridy = 0;
		pane.add(packetSizePane, c);
				
		return pane;
	}

	/**
	 * @Description
	 * total bitrate for asi
	 * @return
	 */
	private JPanel buildAsiTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlAsiTotalBitrate = new JLabel(languageSet.getLanProperty("Total Bitrate"), SwingConstants.LEFT);
		jlAsiTotalBitrate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiTotalBitrate, c);
		
		jtfAsiTotalBitrate = new JTextField();
		jtfAsiTotalBitrate.setPreferredSize(new Dimension(115, 25));
		// Right alignment lines up the six-decimal strings from getBitRateString at their last
		// digit.
		jtfAsiTotalBitrate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfAsiTotalBitrate.setEditable(false);
		// For the field only gridy changes, so it sits under the label with the label's gridx and
		// gridwidth.
		c.gridy = 1;
		pane.add(jtfAsiTotalBitrate, c);
		
		
		return pane;
	}

	/**
	 * @Description
	 * valid bit rate for asi
	 * @return
	 */
	private JPanel buildAsiValidBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlAsiValidBitrate = new JLabel(languageSet.getLanProperty("Valid Bitrate"), SwingConstants.LEFT);
		jlAsiValidBitrate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiValidBitrate, c);
		
		jtfAsiValidBitrate = new JTextField();
		jtfAsiValidBitrate.setPreferredSize(new Dimension(115, 25));
		jtfAsiValidBitrate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfAsiValidBitrate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfAsiValidBitrate, c);
		
		
		return pane;
	}

	/**
	 * @Description
	 * packet size for asi
	 * @return
	 */
	private JPanel buildAsiPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlAsiPacketLength = new JLabel(languageSet.getLanProperty("Packet Size"), SwingConstants.LEFT);
		jlAsiPacketLength.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiPacketLength, c);
		
		jtfAsiPacketLength = new JTextField();
		jtfAsiPacketLength.setPreferredSize(new Dimension(110, 25));
		// Packet size is a plain integer, and its field is left-aligned, unlike the bitrate
		// fields.
		jtfAsiPacketLength.setHorizontalAlignment(SwingConstants.LEFT);
		jtfAsiPacketLength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfAsiPacketLength, c);
		
		
		return pane;
	}
	
	/**
	 * @Description
	 * including lock title, value of tuner
	 * @return
	 */
	private JPanel buildTunerStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		JPanel lockPane = buildTunerLockPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(lockPane, c);
		
		JPanel tunerValuePane = buildTunerStatusValuePane();
		c.gridwidth = 6;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(tunerValuePane, c);
		
		return pane;
	}
	
	private JPanel buildTunerLockPane() {
		JPanel pane = new JPanel();
		
		inTunerLock = new JCheckBox("Tuner");
		inTunerLock.setPreferredSize(new Dimension(70, 60));
		inTunerLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(inTunerLock);
		
		return pane;
	}
	
	/**
	 * @Description
	 * including total bit rate, packet size of tuner
	 * @return
	 */
	private JPanel buildTunerStatusValuePane() {
		// Row 0 mirrors the ASI layout. Row 1 holds the strength, CN, BER and Eb/No panes in
		// columns 0 to 3.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		JPanel totalBitRatePane = buildTunerTotalBitRatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(totalBitRatePane, c);
		
		TSChartPanel3 tuners1 = new TSChartPanel3(3000);
        tunerTotalTimer = tuners1.new DataGenerator(5000);
		// gridy is still 0 from the line above, because building the chart panel does not touch
		// the constraints.
		c.gridx = 1;
		pane.add(tuners1, c);
		
		JPanel validBitRatePane = buildTunerValidBitRatePane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(validBitRatePane, c);
		
		TSChartPanel4 tuners2 = new TSChartPanel4(3000);
        tunerValidTimer = tuners2.new DataGenerator(5000);
		c.gridx = 3;
		pane.add(tuners2, c);
		
		JPanel packetSizePane = buildTunerPacketSizePane();
		c.gridx = 4;
		c.gridy = 0;
		pane.add(packetSizePane, c);
		
		strengthPane = buildTunerStrengthPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(strengthPane, c);
		
		cnPane = buildTunerCNPane();
		// gridy stays 1 here because each measurement builder finishes by setting gridy to 1,
		// matching the row chosen for the strength pane.
		c.gridx = 1;
		pane.add(cnPane, c);
		
		berPane = buildTunerBerPane();
		c.gridx = 2;
		pane.add(berPane, c);
		
		ebNoPane = buildTunerEbNoPane();
		c.gridx = 3;
		pane.add(ebNoPane, c);
	
		return pane;
	}
	
	/**
	 * @Description
	 * total bitrate for tuner
	 * @return
	 */
	private JPanel buildTunerTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlTunerTotalBitrate = new JLabel(languageSet.getLanProperty("Total Bitrate"), SwingConstants.LEFT);
		jlTunerTotalBitrate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerTotalBitrate, c);
		
		jtfTunerTotalBitrate = new JTextField();
		jtfTunerTotalBitrate.setPreferredSize(new Dimension(115, 25));
		jtfTunerTotalBitrate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfTunerTotalBitrate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerTotalBitrate, c);
		
		
		return pane;
	}

	/**
	 * @Description
	 * valid bit rate for tuner
	 * @return
	 */
	private JPanel buildTunerValidBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlTunerValidBitrate = new JLabel(languageSet.getLanProperty("Valid Bitrate"), SwingConstants.LEFT);
		jlTunerValidBitrate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerValidBitrate, c);
		
		jtfTunerValidBitrate = new JTextField();
		jtfTunerValidBitrate.setPreferredSize(new Dimension(115, 25));
		jtfTunerValidBitrate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfTunerValidBitrate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerValidBitrate, c);
		
		
		return pane;
	}

	/**
	 * @Description
	 * packet size for tuner
	 * @return
	 */
	private JPanel buildTunerPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlTunerPacketLength = new JLabel(languageSet.getLanProperty("Packet Size"), SwingConstants.LEFT);
		jlTunerPacketLength.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerPacketLength, c);
		
		jtfTunerPacketLength = new JTextField();
		jtfTunerPacketLength.setPreferredSize(new Dimension(110, 25));
		jtfTunerPacketLength.setHorizontalAlignment(SwingConstants.LEFT);
		jtfTunerPacketLength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerPacketLength, c);
		
		
		return pane;
	}
	
	/**
	 * @Description
	 * strength pane for tuner
	 * @return
	 */
	private JPanel buildTunerStrengthPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// Placeholder text that setTunerStrengthUnitBy replaces with a localized label plus unit
		// for input types 1 to 3.
		jlTunerStrength = new JLabel("Strength", SwingConstants.LEFT);
		jlTunerStrength.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerStrength, c);
		
		jtfTunerStrength = new JTextField();
		jtfTunerStrength.setPreferredSize(new Dimension(115, 25));
		jtfTunerStrength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerStrength, c);
		
		
		return pane;
	}
	
	/**
	 * @Description
	 * cn pane for tuner
	 * @return
	 */
	private JPanel buildTunerCNPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlTunerCN = new JLabel(languageSet.getLanProperty("Tuner SNR"), SwingConstants.LEFT);
		jlTunerCN.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerCN, c);
		
		jtfTunerCN = new JTextField();
		jtfTunerCN.setPreferredSize(new Dimension(115, 25));
		jtfTunerCN.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerCN, c);
		
		
		return pane;
	}
	
	/**
	 * @Description
	 * ber pane for tuner
	 * @return
	 */
	private JPanel buildTunerBerPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlTunerBer = new JLabel(languageSet.getLanProperty("Tuner BER"), SwingConstants.LEFT);	
		jlTunerBer.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerBer, c);
		
		jtfTunerBer = new JTextField();
		jtfTunerBer.setPreferredSize(new Dimension(115, 25));
		jtfTunerBer.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerBer, c);
		
		
		return pane;
	}
	
	/**
	 * @Description
	 * eb/no pane for tuner
	 * @return
	 */
	private JPanel buildTunerEbNoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// The label text is fixed here rather than looked up in the language set.
		jlTunerEbNo = new JLabel("Eb/No(dB)", SwingConstants.LEFT);	
		jlTunerEbNo.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerEbNo, c);
		
		jtfTunerEbNo = new JTextField();
		jtfTunerEbNo.setPreferredSize(new Dimension(115, 25));
		jtfTunerEbNo.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerEbNo, c);
		
		
		return pane;
	}
	
	/**
	 * @Description
	 * including lock title, value of ip in
	 * @return
	 */
	private JPanel buildIpInStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		JPanel lockPane = buildIpInLockPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(lockPane, c);
		
		JPanel ipInValuePane = buildIpInStatusValuePane();
		c.gridwidth = 6;
		c.gridx = 1;
		pane.add(ipInValuePane, c);
		
		return pane;
	}

	/**
	 * @Description
	 * lock pane for ip in
	 * @return
	 */
	private JPanel buildIpInLockPane() {
		JPanel pane = new JPanel();
		
		inIPInLock = new JCheckBox("IP In");
		inIPInLock.setPreferredSize(new Dimension(70, 60));
		inIPInLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(inIPInLock);
		
		return pane;
	}

	/**
	 * Columns follow the ASI and tuner rows: total bitrate, its chart, link status, a spacer under
	 * the valid-bitrate chart column, and packet size.
	 */
	private JPanel buildIpInStatusValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		JPanel totalBitRatePane = buildIpInTotalBitRatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(totalBitRatePane, c);
		
		TSChartPanel5 ips = new TSChartPanel5(3000);
        ipInTotalTimer = ips.new DataGenerator(5000);
		c.gridx = 1;
		pane.add(ips, c);
		
		JPanel linkStatusPane = buildIpInLinkStatusPane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(linkStatusPane, c);
		
		// spacer in the column where the other rows show a chart
		JLabel temp = new JLabel("  ");
		temp.setPreferredSize(new Dimension(115, 25));
		c.gridx = 3;
		pane.add(temp, c);
		
		JPanel packetSizePane = buildIpInPacketSizePane();
		c.gridx = 4;
		c.gridy = 0;
		pane.add(packetSizePane, c);
				
		return pane;
	}

	private JPanel buildIpInTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlIpInTotalBitrate = new JLabel(languageSet.getLanProperty("Total Bitrate"), SwingConstants.LEFT);
		jlIpInTotalBitrate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInTotalBitrate, c);
		
		jtfIpInTotalBitrate = new JTextField();
		jtfIpInTotalBitrate.setPreferredSize(new Dimension(115, 25));
		jtfIpInTotalBitrate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfIpInTotalBitrate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfIpInTotalBitrate, c);
		
		
		return pane;
	}

	private JPanel buildIpInLinkStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlIpInLinkStatus = new JLabel(languageSet.getLanProperty("Link Status"), SwingConstants.LEFT);
		jlIpInLinkStatus.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInLinkStatus, c);
		
		jtfIpInLinkStatus = new JTextField();
		jtfIpInLinkStatus.setPreferredSize(new Dimension(115, 25));
		jtfIpInLinkStatus.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfIpInLinkStatus.setEditable(false);
		c.gridy = 1;
		pane.add(jtfIpInLinkStatus, c);
		
		
		return pane;
	}

	private JPanel buildIpInPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlIpInPacketLength = new JLabel(languageSet.getLanProperty("Packet Size"), SwingConstants.LEFT);
		jlIpInPacketLength.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInPacketLength, c);
		
		jtfIpInPacketLength = new JTextField();
		jtfIpInPacketLength.setPreferredSize(new Dimension(110, 25));
		jtfIpInPacketLength.setHorizontalAlignment(SwingConstants.LEFT);
		jtfIpInPacketLength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfIpInPacketLength, c);
		
		
		return pane;
	}
	
	/**
	 * Small line chart of ASI total bitrate. Being an inner class, its constructor assigns the
	 * outer asiTotalBitrateSeries field.
	 */
	public class TSChartPanel1 extends JPanel
	{
	    class DataGenerator extends Timer implements ActionListener
	    {
	        /**
	         * Passes a null listener to Timer and then registers itself, so each tick at the given
	         * interval goes to its own actionPerformed.
	         */
	        DataGenerator(int interval)
	        {
	            super(interval, null);
	            addActionListener(this);
	        }
	
	        public void actionPerformed(ActionEvent ae)
	        {
	        }
	    }
	
	
	    public TSChartPanel1(int interval)
	    {
			// create time series
			asiTotalBitrateSeries = new TimeSeries("", Millisecond.class); 
			
			  
			// create collection of time series data
			TimeSeriesCollection tsc = new TimeSeriesCollection(); 
			
			// The collection holds only this one series, so it is series 0 for the renderer's
			// stroke below.
			tsc.addSeries( asiTotalBitrateSeries );
			
			// x axis (time)
			DateAxis xAxis = new DateAxis(); 
			xAxis.setAutoRange(true);
			
			// create the chart
			JFreeChart chart = ChartFactory.createTimeSeriesChart(null, null, null, tsc, false, false, false);
			
			// customize the plot 
			XYPlot plot = chart.getXYPlot();
			plot.setBackgroundPaint( Color.blue.darker() );
			plot.setDomainGridlinePaint( Color.white );
			plot.setRangeGridlinePaint( Color.white );
			plot.setAxisOffset( new RectangleInsets(5, 0, 0, 5) );
	
			// customize the renderer
			XYItemRenderer r = plot.getRenderer();
			r.setPaint( Color.green.brighter());     				 // setting color
			r.setSeriesStroke( 0, new BasicStroke( 3.0f ) ); 	// setting line width
			
			ValueAxis axis = plot.getDomainAxis();
			axis.setAutoRange(true);
			// The fixed auto range keeps a sliding window that ends at the newest point, so older
			// points scroll out of view.
			axis.setFixedAutoRange(60000);//60 seconds
			
			axis.setVisible(false);  // hiding time axis
			
			axis = plot.getRangeAxis();
			// The hidden value axis rescales to the points currently in the window.
			axis.setAutoRange( true );
			axis.setVisible(false); // hiding y axis
			
			final ChartPanel chartPanel = new ChartPanel( chart );
			// 60 pixels high, the same height as the lock checkboxes.
			chartPanel.setPreferredSize(new java.awt.Dimension(110, 60));
			
			this.add( chartPanel );
		}
	}
	
	/**
	 * Same chart as TSChartPanel1, bound to asiValidBitrateSeries.
	 */
	public class TSChartPanel2 extends JPanel
	{
	    class DataGenerator extends Timer implements ActionListener
	    {
	        DataGenerator(int interval)
	        {
	            super(interval, null);
	            addActionListener(this);
	        }
	
	        public void actionPerformed(ActionEvent ae)
	        {
	        }
	    }
	
	    public TSChartPanel2(int interval)
	    {
			// create time series
			asiValidBitrateSeries = new TimeSeries("", Millisecond.class); 
			
			  
			// create collection of time series data
			TimeSeriesCollection tsc = new TimeSeriesCollection(); 
			tsc.addSeries( asiValidBitrateSeries );
			
			// x axis (time)
			DateAxis xAxis = new DateAxis(); 
			xAxis.setAutoRange(true);
			
			// create the chart
			JFreeChart chart = ChartFactory.createTimeSeriesChart(null, null, null, tsc, false, false, false);
			
			// customize the plot 
			XYPlot plot = chart.getXYPlot();
			plot.setBackgroundPaint( Color.blue.darker() );
			plot.setDomainGridlinePaint( Color.white );
			plot.setRangeGridlinePaint( Color.white );
			plot.setAxisOffset( new RectangleInsets(5, 0, 0, 5) );
	
			// customize the renderer
			XYItemRenderer r = plot.getRenderer();
			r.setPaint( Color.green.brighter());     				 // setting color
			r.setSeriesStroke( 0, new BasicStroke( 3.0f ) ); 	// setting line width
			
			ValueAxis axis = plot.getDomainAxis();
			axis.setAutoRange(true);
			axis.setFixedAutoRange(60000);//60 seconds
			
			axis.setVisible(false);  // hiding time axis
			
			axis = plot.getRangeAxis();
			axis.setAutoRange( true );
			axis.setVisible(false); // hiding y axis
			
			final ChartPanel chartPanel = new ChartPanel( chart );
			chartPanel.setPreferredSize(new java.awt.Dimension(110, 60));
			
			this.add( chartPanel );
		}
	}
	
	/**
	 * Same chart, bound to tunderTotalBitrateSeries.
	 */
	public class TSChartPanel3 extends JPanel
	{
	    class DataGenerator extends Timer implements ActionListener
	    {
	        DataGenerator(int interval)
	        {
	            super(interval, null);
	            addActionListener(this);
	        }
	
	        public void actionPerformed(ActionEvent ae)
	        {
	        }
	    }
	
	    public TSChartPanel3(int interval)
	    {
			// create time series
			tunderTotalBitrateSeries = new TimeSeries("", Millisecond.class); 
			
			  
			// create collection of time series data
			TimeSeriesCollection tsc = new TimeSeriesCollection(); 
			tsc.addSeries( tunderTotalBitrateSeries );
			
			// x axis (time)
			DateAxis xAxis = new DateAxis(); 
			xAxis.setAutoRange(true);
			
			// create the chart
			JFreeChart chart = ChartFactory.createTimeSeriesChart(null, null, null, tsc, false, false, false);
			
			// customize the plot 
			XYPlot plot = chart.getXYPlot();
			plot.setBackgroundPaint( Color.blue.darker() );
			plot.setDomainGridlinePaint( Color.white );
			plot.setRangeGridlinePaint( Color.white );
			plot.setAxisOffset( new RectangleInsets(5, 0, 0, 5) );
	
			// customize the renderer
			XYItemRenderer r = plot.getRenderer();
			r.setPaint( Color.green.brighter());     				 // setting color
			r.setSeriesStroke( 0, new BasicStroke( 3.0f ) ); 	// setting line width
			
			ValueAxis axis = plot.getDomainAxis();
			axis.setAutoRange(true);
			axis.setFixedAutoRange(60000);//60 seconds
			
			axis.setVisible(false);  // hiding time axis
			
			axis = plot.getRangeAxis();
			axis.setAutoRange( true );
			axis.setVisible(false); // hiding y axis
			
			final ChartPanel chartPanel = new ChartPanel( chart );
			chartPanel.setPreferredSize(new java.awt.Dimension(110, 60));
			
			this.add( chartPanel );
		}
	}
	
	/**
	 * Same chart, bound to tunderValidBitrateSeries.
	 */
	public class TSChartPanel4 extends JPanel
	{
	    class DataGenerator extends Timer implements ActionListener
	    {
	        DataGenerator(int interval)
	        {
	            super(interval, null);
	            addActionListener(this);
	        }
	
	        public void actionPerformed(ActionEvent ae)
	        {
	        }
	    }
	
	    public TSChartPanel4(int interval)
	    {
			// create time series
			tunderValidBitrateSeries = new TimeSeries("", Millisecond.class); 
			
			  
			// create collection of time series data
			TimeSeriesCollection tsc = new TimeSeriesCollection(); 
			tsc.addSeries( tunderValidBitrateSeries );
			
			// x axis (time)
			DateAxis xAxis = new DateAxis(); 
			xAxis.setAutoRange(true);
			
			// create the chart
			JFreeChart chart = ChartFactory.createTimeSeriesChart(null, null, null, tsc, false, false, false);
			
			// customize the plot 
			XYPlot plot = chart.getXYPlot();
			plot.setBackgroundPaint( Color.blue.darker() );
			plot.setDomainGridlinePaint( Color.white );
			plot.setRangeGridlinePaint( Color.white );
			plot.setAxisOffset( new RectangleInsets(5, 0, 0, 5) );
	
			// customize the renderer
			XYItemRenderer r = plot.getRenderer();
			r.setPaint( Color.green.brighter());     				 // setting color
			r.setSeriesStroke( 0, new BasicStroke( 3.0f ) ); 	// setting line width
			
			ValueAxis axis = plot.getDomainAxis();
			axis.setAutoRange(true);
			axis.setFixedAutoRange(60000);//60 seconds
			
			axis.setVisible(false);  // hiding time axis
			
			axis = plot.getRangeAxis();
			axis.setAutoRange( true );
			axis.setVisible(false); // hiding y axis
			
			final ChartPanel chartPanel = new ChartPanel( chart );
			chartPanel.setPreferredSize(new java.awt.Dimension(110, 60));
			
			this.add( chartPanel );
		}
	}
	
	/**
	 * Same chart, bound to ipInTotalBitrateSeries.
	 */
	public class TSChartPanel5 extends JPanel
	{
	    class DataGenerator extends Timer implements ActionListener
	    {
	        DataGenerator(int interval)
	        {
	            super(interval, null);
	            addActionListener(this);
	        }
	
	        public void actionPerformed(ActionEvent ae)
	        {
	        }
	    }
	
	    public TSChartPanel5(int interval)
	    {
			// create time series
			ipInTotalBitrateSeries = new TimeSeries("", Millisecond.class); 
			
			  
			// create collection of time series data
			TimeSeriesCollection tsc = new TimeSeriesCollection(); 
			tsc.addSeries( ipInTotalBitrateSeries );
			
			// x axis (time)
			DateAxis xAxis = new DateAxis(); 
			xAxis.setAutoRange(true);
			
			// create the chart
			JFreeChart chart = ChartFactory.createTimeSeriesChart(null, null, null, tsc, false, false, false);
			
			// customize the plot 
			XYPlot plot = chart.getXYPlot();
			plot.setBackgroundPaint( Color.blue.darker() );
			plot.setDomainGridlinePaint( Color.white );
			plot.setRangeGridlinePaint( Color.white );
			plot.setAxisOffset( new RectangleInsets(5, 0, 0, 5) );
	
			// customize the renderer
			XYItemRenderer r = plot.getRenderer();
			r.setPaint( Color.green.brighter());     				 // setting color
			r.setSeriesStroke( 0, new BasicStroke( 3.0f ) ); 	// setting line width
			
			ValueAxis axis = plot.getDomainAxis();
			axis.setAutoRange(true);
			axis.setFixedAutoRange(60000);//60 seconds
			
			axis.setVisible(false);  // hiding time axis
			
			axis = plot.getRangeAxis();
			axis.setAutoRange( true );
			axis.setVisible(false); // hiding y axis
			
			final ChartPanel chartPanel = new ChartPanel( chart );
			chartPanel.setPreferredSize(new java.awt.Dimension(110, 60));
			
			this.add( chartPanel );
		}
	}
	
	/**
	 * @Description
	 * auto query period control pane
	 * @return
	 */
	private JPanel buildControlTimePane() {
		// Offers the periods as strings 5 to 30 in steps of 5. setQueryTime and getQueryTime
		// convert between these and numbers.
		JPanel pane = new JPanel();
		
		jlQuerySpace = new JLabel(languageSet.getLanProperty("Query Space"));
		jlQuerySpace.setSize(new Dimension(100, 20));
		pane.add(jlQuerySpace);
		
		querySpaceCbo = new JComboBox();
		querySpaceCbo.setPreferredSize(new Dimension(50, 20));
		// Adding the first item to an empty combo selects it, so a fresh pane reports 5 until a
		// period is set.
		querySpaceCbo.addItem("5");
		querySpaceCbo.addItem("10");
		querySpaceCbo.addItem("15");
		querySpaceCbo.addItem("20");
		querySpaceCbo.addItem("25");
		querySpaceCbo.addItem("30");
		pane.add(querySpaceCbo);
				
		jlTimeUnit = new JLabel(languageSet.getLanProperty("Seconds"));
		jlTimeUnit.setSize(new Dimension(20, 20));
		pane.add(jlTimeUnit);
		
		apply = new JButton(languageSet.getLanProperty("App"));
		apply.setPreferredSize(new Dimension(70, 30));
		// The action command is how actionPerformed tells this button from the manual query
		// button.
		apply.setActionCommand("apply");
		apply.addActionListener(this);
		pane.add(apply);
	
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Setting")));
		return pane;
	}
	
	/**
	 * @Description
	 * moment query control pane
	 * @return
	 */
	private JPanel buildMomentQueryPane() {
		JPanel pane = new JPanel();
		
		momentQuery = new JButton(languageSet.getLanProperty("Query Immediately"));
		momentQuery.setPreferredSize(new Dimension(75, 30));
		// The action command "moment" routes clicks to the immediate-query branch of
		// actionPerformed.
		momentQuery.setActionCommand("moment");
		momentQuery.addActionListener(this);
		pane.add(momentQuery);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Manual")));
		return pane;
	}
	
	public void setASIPacketLength(int asiPacketLength) {
		jtfAsiPacketLength.setText(String.valueOf(asiPacketLength));
	}
	
	/**
	 * Shown in Mbps with six decimals. For example, 38015234 becomes 38.015234, with separators in
	 * the default locale.
	 */
	public void setASITotalBitrate(int asiTotalBitrate) {
		String totalBitRate = getBitRateString(asiTotalBitrate);
		jtfAsiTotalBitrate.setText(totalBitRate);
	}
	
	/**
	 * Adds one point in Mbps at the current millisecond. displayValues does not call the chart
	 * setters.
	 */
	public void setASITotalBitrateChart(int asiTotalBitrate) {
		Double totalBitRate = getBitRateDouble(asiTotalBitrate);
		asiTotalBitrateSeries.add( new Millisecond(), totalBitRate ); 
	}
	
	public void setASIValidBitrate(int asiValidBitrate) {
		String validBitRate = getBitRateString(asiValidBitrate);
		jtfAsiValidBitrate.setText(validBitRate);
	}
	
	/**
	 * Despite its parameter name, it feeds the ASI valid-bitrate series.
	 */
	public void setASIValidBitrateChart(int asiTotalBitrate) {
		Double validBitRate = getBitRateDouble(asiTotalBitrate);
		asiValidBitrateSeries.add( new Millisecond(), validBitRate ); 
	}

	public void setTunerPacketLength(int tunerPacketLength) {
		jtfTunerPacketLength.setText(String.valueOf(tunerPacketLength));
	}
	
	public void setTunerTotalBitrate(int tunerTotalBitrate) {
		String totalBitRate = getBitRateString(tunerTotalBitrate);
		jtfTunerTotalBitrate.setText(totalBitRate);
	}
	
	public void setTunerTotalBitrateChart(int tunerTotalBitrate) {
		Double totalBitRate = getBitRateDouble(tunerTotalBitrate);
		tunderTotalBitrateSeries.add( new Millisecond(), totalBitRate ); 
	}
	
	public void setTunerValidBitrate(int tunerValidBitrate) {
		String validBitRate = getBitRateString(tunerValidBitrate);
		jtfTunerValidBitrate.setText(validBitRate);
	}
	
	public void setTunerValidBitrateChart(int tunerValidBitrate) {
		Double validBitRate = getBitRateDouble(tunerValidBitrate);
		tunderValidBitrateSeries.add( new Millisecond(), validBitRate ); 
	}
	
	/**
	 * A null reading leaves the field unchanged, and after setTunerLock that means empty. The
	 * three setters below follow the same rule.
	 */
	public void setTunerBer(String tunerBer) {
		if (tunerBer != null){
			jtfTunerBer.setText(tunerBer);	
		}
	}
		
	public void setTunerCn(String tunerCn) {
		if (tunerCn != null){
			jtfTunerCN.setText(tunerCn);	
		}
	}
	
	public void setTunerStrength(String tunerStrength) {
		if (tunerStrength != null){
			jtfTunerStrength.setText(tunerStrength);	
		}
	}
	
	public void setTunerEbNo(String tunerEbNo) {
		if (tunerEbNo != null){
			jtfTunerEbNo.setText(tunerEbNo);	
		}
	}
	
	public void setIpInPacketLength(int ipInPacketLength) {
		jtfIpInPacketLength.setText(String.valueOf(ipInPacketLength));
	}
	
	public void setIpInTotalBitrate(int ipInTotalBitrate) {
		String totalBitRate = getBitRateString(ipInTotalBitrate);
		jtfIpInTotalBitrate.setText(totalBitRate);
	}
	
	public void setIpInTotalBitrateChart(int ipInTotalBitrate) {
		Double totalBitRate = getBitRateDouble(ipInTotalBitrate);
		ipInTotalBitrateSeries.add( new Millisecond(), totalBitRate ); 
	}
	
	/**
	 * 0 shows None, 1 shows 10M, and every other value, negatives included, shows 100M.
	 */
	public void setIpInLinkStatus(int ipInlinkStatus) {
		switch (ipInlinkStatus)
		{
			case 0:
				jtfIpInLinkStatus.setText("None");
				break;
			case 1:
				jtfIpInLinkStatus.setText("10M");
				break;
			default:
				jtfIpInLinkStatus.setText("100M");
				break;
		}
	}
	
	
	/**
	 * Selects the matching entry for 5, 10, 15, 20 or 25. Every other value, such as 30, 0 or 60,
	 * selects 30. The Long is narrowed with intValue before the comparison.
	 */
	private void setQueryTime (Long queryTime){
		int time = queryTime.intValue();
		
		switch(time){
			case 5:
				querySpaceCbo.setSelectedItem("5");
				break;
			case 10:
				querySpaceCbo.setSelectedItem("10");
				break;
			case 15:
				querySpaceCbo.setSelectedItem("15");
				break;
			case 20:
				querySpaceCbo.setSelectedItem("20");
				break;
			case 25:
				querySpaceCbo.setSelectedItem("25");
				break;
			default:
				querySpaceCbo.setSelectedItem("30");
				break;
		}
	}
	
	
	/**
	 * Returns the selected entry as a number of seconds, for example 15 for "15". Every entry is a
	 * numeric string.
	 */
	private long getQueryTime(){
		return Long.parseLong((String) querySpaceCbo.getSelectedItem());
	}
	
	
	/**
	 * Board types 0 and 1 hide the IP-in row and type 2 shows it. Any other value leaves the
	 * visibility as it was.
	 */
	public void setExternalBoardType(int externalBoardType) {
		switch (externalBoardType)
		{
			case 0:
			case 1:
				ipInStatePane.setVisible(false);
				break;
			case 2:
				ipInStatePane.setVisible(true);
				break;
		}
	}
	
	/**
	 * Divides by 1000000 to turn the raw value into Mbps, then formats it in the default locale.
	 * Raising the minimum fraction digits to 6 also lifts the maximum, so exactly six decimals
	 * appear. For example, 2147483647 gives 2,147.483647 in a US locale.
	 */
	private String getBitRateString(int bitRate){
		
		double mbps = bitRate / 1000000.0;
		
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		
		String formatted = format.format(mbps);
		
		return formatted;
	}
	
	/**
	 * Uses the same Mbps conversion as getBitRateString but returns the number for the charts. For
	 * example, 5000000 gives 5.0.
	 */
	private Double getBitRateDouble(int bitRate){
		
		double mbps = bitRate / 1000000.0;
		
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		
		return mbps;
	}
	
	/**
	 * Type 1 appends (dBm) and types 2 and 3 append (dBuV) to the localized label. Other types
	 * leave the label as it is.
	 */
	private void setTunerStrengthUnitBy(int inputType) {
		switch (inputType){
			case 1:
				jlTunerStrength.setText( languageSet.getLanProperty("Tuner Strength") + "(dBm)");
				break;
			case 2:
			case 3:
				jlTunerStrength.setText( languageSet.getLanProperty("Tuner Strength") + "(dBuV)");
				break;
		}
	}

	/**
	 * Demo entry point with no bean bound, so the fields stay empty and both buttons do nothing.
	 */
	public static void main(String[] args) {
		// Constructs a PropertySet before the pane, whose constructor reads
		// PropertySet.getInstance().
		new PropertySet();
		
        JFrame frame = new JFrame("StateInfoPane");
        
        P4000StateInfoPane statePane = new P4000StateInfoPane();
        
        frame.getContentPane().add(statePane);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        
        frame.pack();
        frame.setVisible(true);
	}

	/**
	 * The "apply" command reads the selected period and passes it to the bean's producer through
	 * setAutoQueryPeriod. The "moment" command asks the producer for fresh state, using the bean's
	 * current board type and input type. Both are skipped when no bean is bound.
	 */
	public void actionPerformed(ActionEvent e) {
		if ("apply".equals(e.getActionCommand())){
			if (stateInfoBean != null){
				long queryTime = this.getQueryTime();
				logger.debug("queryTime = " + queryTime);
				
				// The bean's producer is cast to AgentPContentBeanProducer. In this branch
				// exceptions from the producer are not caught here.
				AgentPContentBeanProducer producer = (AgentPContentBeanProducer) (stateInfoBean.getProducer());
				producer.setAutoQueryPeriod(queryTime);
			}
		}
		
		if ("moment".equals(e.getActionCommand())){
			if (stateInfoBean != null){
				int externalBoardType = stateInfoBean.getExternalBoardType();
				int inputType = stateInfoBean.getInputType();
				
				logger.debug("externalBoardType = " + externalBoardType);
				
				try {
					AgentPContentBeanProducer producer = (AgentPContentBeanProducer) (stateInfoBean.getProducer());
					// Exceptions from the query are printed and not rethrown.
					producer.getStateBy(externalBoardType, inputType);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
	}

	
	/**
	 * Starts all five chart timers when the pane joins a displayable hierarchy, after
	 * super.addNotify has run.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		asiTotalTimer.start();
		asiValidTimer.start();
		tunerTotalTimer.start();
		tunerValidTimer.start();
		ipInTotalTimer.start();
	}

	@Override
	public void removeNotify() {
		// The timers stop before super.removeNotify, so none tick once the pane leaves the
		// display. A later addNotify starts them again.
		asiTotalTimer.stop();
		asiValidTimer.stop();
		tunerTotalTimer.stop();
		tunerValidTimer.stop();
		ipInTotalTimer.stop();
		super.removeNotify();
	}

}
