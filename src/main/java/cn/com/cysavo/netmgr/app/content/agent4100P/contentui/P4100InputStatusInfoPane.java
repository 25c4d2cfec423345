/*
 * Swing panel that shows the ASI and tuner input state held in a P4100StateInfoBean and lets the
 * user set the periodic query interval or trigger an immediate query. Construction builds the
 * whole widget tree first, with one GridBagConstraints shared by every builder. It then gives the
 * bean a back-reference to this panel, wires the two buttons to a StateInfoHandle and fills the
 * fields from the bean. Each bit-rate setter writes a formatted megabit string into a read-only
 * field and appends the same value to a small JFreeChart time series stamped with the current
 * millisecond. Lock setters clear the related fields and swap the lock icon, so values must be
 * written after the lock is set.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.StateInfoHandleIF;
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
 * The panel is itself the ActionListener for both buttons, and actionPerformed tells them apart by
 * their action commands.
 */
public class P4100InputStatusInfoPane extends  JPanel implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * One constraints object is reused by every builder method, which sets gridwidth, gridx and
	 * gridy before each add; GridBagLayout copies the constraints on add, so later changes do not
	 * move components already placed. The insets set in the no-arg constructor carry over to every
	 * add.
	 */
	private GridBagConstraints c = null;

	private JButton jbApply, jbQuery;
	private JCheckBox jcbInTunerLock, jcbInAsiLock;
	private JComboBox jcbQuerySpace;
	private JLabel jlAsiPackageLength, jlAsiTotalBitRate, jlAsiValidBitRate, 
					jlTunerPackageLength, jlTunerTotalBitRate, jlTunerValidBitRate, 
					jlTunerStrength, jlTunerCN, jlTunerBer, jlTunerEbNo,
					jlQuerySpace, jlTimeUnit;
	private JTextField jtfAsiPackageLength, jtfAsiTotalBitRate, jtfAsiValidBitRate, 
					jtfTunerPackageLength, jtfTunerTotalBitRate, jtfTunerValidBitRate, 
					jtfTunerStrength, jtfTunerCN, jtfTunerBer, jtfTunerEbNo ;

	private JPanel asiStatePane, tunerStatePane, strengthPane, cnPane, berPane, ebNoPane;
	
	/**
	 * Each series is assigned by the constructor of one TSChartPanel inner class and stays null
	 * until that panel is built. The bit-rate chart setters append to these series.
	 */
	private TimeSeries asiTotalBitRateSeries, asiValidBitRateSeries, tunerTotalBitRateSeries, tunerValidBitRateSeries, ipInTotalBitRateSeries;
	
	/**
	 * Only the bean constructor sets this, so it stays null when the panel comes from the no-arg
	 * constructor.
	 */
	private P4100StateInfoBean stateInfoBean = null;

	private PropertySet languageSet = null;

	/**
	 * Created in initListener; actionPerformed forwards button clicks to it.
	 */
	private StateInfoHandleIF stateInfoHandleIF = null;

	/**
	 * Each timer is a DataGenerator tied to one chart panel, created during buildUI with a 5000 ms
	 * interval; addNotify and removeNotify start and stop all four.
	 */
	private Timer asiTotalTimer, asiValidTimer, tunerTotalTimer, tunerValidTimer;
	
	/**
	 * The order matters: this() builds every field and button first. setUI registers the panel
	 * with the bean, initListener needs the buttons, and displayValues writes into the text
	 * fields.
	 */
	public P4100InputStatusInfoPane(P4100StateInfoBean stateInfoBean) {
		this();

		this.stateInfoBean = stateInfoBean;
		this.stateInfoBean.setUI(this);

		initListener();
		displayValues(stateInfoBean);
	}

	/**
	 * Builds only the layout. No bean is stored, no button listeners are registered, and every
	 * field starts empty with green lock icons.
	 */
	public P4100InputStatusInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
	/**
	 * Must run after buildUI, because both buttons are created inside buildControlTimePane and
	 * buildMomentQueryPane.
	 */
	private void initListener(){
		stateInfoHandleIF = new StateInfoHandle(this);

		jbApply.addActionListener(this);
		jbQuery.addActionListener(this);
	}
	
	/**
	 * A null bean leaves the panel as built. Otherwise ASI values, tuner values and the query
	 * interval are applied in that order; a NullPointerException in any step, for example a null
	 * auto-query Long unboxed in setQueryTime, is printed and skips the remaining steps.
	 */
	private void displayValues(P4100StateInfoBean stateInfoBean) {
		if (stateInfoBean == null){
			return;
		}
		
		try {
			setASIParameters(stateInfoBean);
			setTunerParameters(stateInfoBean);
			
			setQueryTime(stateInfoBean.getAutoQuery());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Places the input-state block in row 0 and the query controls in row 1 of a single column.
	 */
	private void buildUI() {
		setLayout(new GridBagLayout());

		JPanel inputStatePane = buildInputStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		add(inputStatePane, c);

		JPanel controlPane = buildControlPane();
		c.gridx = 0;
		c.gridy = 1;
		add(controlPane, c);
	}

	private JPanel buildInputStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// The sub-pane is built before c is set here because every builder overwrites c's grid
		// fields while it builds.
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
		// The titled border text comes from languageSet, keyed by the English phrase.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Input Status")));
		return pane;
	}

	private JPanel buildControlPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		JPanel controlTimePane = buildControlTimePane();
		controlTimePane.setSize(new Dimension(220, 60));
		// The interval settings and the immediate-query button each span two columns, side by side
		// in row 0.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(controlTimePane, c);

		JPanel momentQueryPane = buildMomentQueryPane();
		momentQueryPane.setSize(new Dimension(220, 40));
		c.gridwidth = 2;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(momentQueryPane, c);

		return pane;
	}

	private JPanel buildASIStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		JPanel lockPane = buildAsiLockPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(lockPane, c);

		JPanel asiValuePane = buildAsiStatusValuePane();
		// The value pane spans six columns to the right of the lock checkbox. gridy is still 0
		// because buildAsiStatusValuePane ends by setting it to 0.
		c.gridwidth = 6;
		c.gridx = 1;
		pane.add(asiValuePane, c);

		return pane;
	}

	private JPanel buildAsiLockPane() {
		JPanel pane = new JPanel();

		// The checkbox acts as a lock indicator: its icon starts green and is swapped by
		// fireSourceLock or fireSourceUnlock.
		jcbInAsiLock = new JCheckBox("ASI ");
		jcbInAsiLock.setPreferredSize(new Dimension(70, 60));
		jcbInAsiLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(jcbInAsiLock);

		return pane;
	}

	private JPanel buildAsiStatusValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		JPanel totalBitRatePane = buildAsiTotalBitRatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(totalBitRatePane, c);
		
		// Row 0 alternates value boxes and charts: total bit rate, its chart, valid bit rate, its
		// chart, then packet size in columns 0 to 4.
		TSChartPanel1 asic1 = new TSChartPanel1(3000);
		// DataGenerator is an inner class of the chart panel, so it must be created through that
		// panel instance; only the timer reference is kept.
		asiTotalTimer = asic1.new DataGenerator(5000);
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asic1, c);
		
		JPanel validBitRatePane = buildAsiValidBitRatePane();
		c.gridx = 2;
		c.gridy = 0;
		pane.add(validBitRatePane, c);
		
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

	private JPanel buildAsiTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlAsiTotalBitRate = new JLabel(languageSet
				.getLanProperty("Total Bitrate"), SwingConstants.LEFT);
		jlAsiTotalBitRate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiTotalBitRate, c);

		jtfAsiTotalBitRate = new JTextField();
		jtfAsiTotalBitRate.setPreferredSize(new Dimension(115, 25));
		jtfAsiTotalBitRate
				.setHorizontalAlignment(JTextField.RIGHT);
		// Read-only, so only the setters below change the displayed value.
		jtfAsiTotalBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfAsiTotalBitRate, c);

		return pane;
	}

	private JPanel buildAsiValidBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlAsiValidBitRate = new JLabel(languageSet
				.getLanProperty("Valid Bitrate"), SwingConstants.LEFT);
		jlAsiValidBitRate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiValidBitRate, c);

		jtfAsiValidBitRate = new JTextField();
		jtfAsiValidBitRate.setPreferredSize(new Dimension(115, 25));
		jtfAsiValidBitRate
				.setHorizontalAlignment(JTextField.RIGHT);
		jtfAsiValidBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfAsiValidBitRate, c);

		return pane;
	}

	private JPanel buildAsiPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlAsiPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"),
				SwingConstants.LEFT);
		jlAsiPackageLength.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiPackageLength, c);

		jtfAsiPackageLength = new JTextField();
		jtfAsiPackageLength.setPreferredSize(new Dimension(110, 25));
		jtfAsiPackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfAsiPackageLength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfAsiPackageLength, c);

		return pane;
	}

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

		jcbInTunerLock = new JCheckBox("Tuner");
		jcbInTunerLock.setPreferredSize(new Dimension(70, 60));
		jcbInTunerLock.setIcon(new ImageIcon("images/green.gif"));
		pane.add(jcbInTunerLock);

		return pane;
	}

	private JPanel buildTunerStatusValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		JPanel totalBitRatePane = buildTunerTotalBitRatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(totalBitRatePane, c);
		
		// The tuner row repeats the ASI layout in row 0 and adds a second row for strength, SNR,
		// BER and Eb/No.
		TSChartPanel3 tuners1 = new TSChartPanel3(3000);
		tunerTotalTimer = tuners1.new DataGenerator(5000);
		c.gridx = 1;
		// gridy is still 0 here because buildTunerTotalBitRatePane ran before the outer code reset
		// it, and the chart constructor does not touch c.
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
		
		// From here on the signal-quality boxes go in row 1, columns 0 to 3.
		strengthPane = buildTunerStrengthPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(strengthPane, c);

		cnPane = buildTunerCNPane();
		c.gridx = 1;
		// Only gridx is set, so row 1 relies on buildTunerCNPane leaving c.gridy at 1; the BER and
		// Eb/No panes below rely on the same thing.
		pane.add(cnPane, c);

		berPane = buildTunerBerPane();
		c.gridx = 2;
		pane.add(berPane, c);
		
		ebNoPane = buildTunerEbNoPane();
		c.gridx = 3;
		pane.add(ebNoPane, c);

		return pane;
	}

	private JPanel buildTunerTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlTunerTotalBitRate = new JLabel(languageSet
				.getLanProperty("Total Bitrate"), SwingConstants.LEFT);
		jlTunerTotalBitRate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerTotalBitRate, c);

		jtfTunerTotalBitRate = new JTextField();
		jtfTunerTotalBitRate.setPreferredSize(new Dimension(115, 25));
		jtfTunerTotalBitRate
				.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerTotalBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerTotalBitRate, c);

		return pane;
	}

	private JPanel buildTunerValidBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlTunerValidBitRate = new JLabel(languageSet
				.getLanProperty("Valid Bitrate"), SwingConstants.LEFT);
		jlTunerValidBitRate.setPreferredSize(new Dimension(115, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		
		pane.add(jlTunerValidBitRate, c);

		jtfTunerValidBitRate = new JTextField();
		jtfTunerValidBitRate.setPreferredSize(new Dimension(115, 25));
		jtfTunerValidBitRate
				.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerValidBitRate.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerValidBitRate, c);

		return pane;
	}

	private JPanel buildTunerPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlTunerPackageLength = new JLabel(languageSet
				.getLanProperty("Packet Size"), SwingConstants.LEFT);
		jlTunerPackageLength.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerPackageLength, c);

		jtfTunerPackageLength = new JTextField();
		jtfTunerPackageLength.setPreferredSize(new Dimension(110, 25));
		jtfTunerPackageLength
				.setHorizontalAlignment(JTextField.LEFT);
		jtfTunerPackageLength.setEditable(false);
		c.gridy = 1;
		pane.add(jtfTunerPackageLength, c);

		return pane;
	}
	
	private JPanel buildTunerStrengthPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// This placeholder text is replaced by setTunerStrengthUnitBy with a localized label
		// carrying the unit for the input type.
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
	
	private JPanel buildTunerCNPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlTunerCN = new JLabel(languageSet
				.getLanProperty("Tuner SNR"), SwingConstants.LEFT);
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
	
	private JPanel buildTunerBerPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		jlTunerBer = new JLabel(languageSet
				.getLanProperty("Tuner BER"), SwingConstants.LEFT);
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
	
	private JPanel buildTunerEbNoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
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
	
	public class  TSChartPanel1 extends JPanel{
		/**
		 * Passes a null listener to Timer and then registers itself, so each tick calls this
		 * class's actionPerformed.
		 */
		class DataGenerator extends Timer implements ActionListener{
			DataGenerator(int interval){
				super(interval,null);
				addActionListener(this);
			}
			public void actionPerformed(ActionEvent e){
				
			}
		}
		public TSChartPanel1(int interval){
			
	        // Assigns the outer panel's field, so the chart and the bit-rate setters share this
	        // series instance; the series is keyed by Millisecond periods.
	        asiTotalBitRateSeries = new TimeSeries("" , Millisecond.class);
			TimeSeriesCollection tsc = new TimeSeriesCollection();
			tsc.addSeries(asiTotalBitRateSeries);
			DateAxis domainAxis = null;;
			initDateAxis(domainAxis);
			// No title, no axis labels, no legend, no tooltips and no URLs, so the chart is only
			// the plotted line.
			JFreeChart chart = ChartFactory.createTimeSeriesChart(
					null,
					null,
					null,
					tsc,
					false,
					false,
					false);
			XYPlot xyp = chart.getXYPlot();
			// Every chart gets the same plot styling from setTsChartPane.
			setTsChartPane(xyp);
	        ChartPanel chartpanel = new ChartPanel(chart);
	        
	        // A fixed 110 by 60 preferred size keeps each chart about as tall as a label and field
	        // pair.
	        chartpanel.setPreferredSize(new Dimension(110,60));
	        add(chartpanel);
		}
	}

	public class  TSChartPanel2 extends JPanel{
		class DataGenerator extends Timer implements ActionListener{
			DataGenerator(int interval){
				super(interval,null);
				addActionListener(this);
			}
			public void actionPerformed(ActionEvent e){
				
			}
		}
		public TSChartPanel2(int interval){
			
			// Same construction as TSChartPanel1, but for the ASI valid bit-rate series.
			asiValidBitRateSeries = new TimeSeries("" , Millisecond.class);
			TimeSeriesCollection tsc = new TimeSeriesCollection();
			tsc.addSeries(asiValidBitRateSeries);
			DateAxis domainAxis = null;;
			initDateAxis(domainAxis);
			JFreeChart chart = ChartFactory.createTimeSeriesChart(
					null,
					null,
					null,
					tsc,
					false,
					false,
					false);
			XYPlot xyp = chart.getXYPlot();
			setTsChartPane(xyp);
	        ChartPanel chartpanel = new ChartPanel(chart);
	        
	        chartpanel.setPreferredSize(new Dimension(110,60));
	        add(chartpanel);
		}
	}

	public class  TSChartPanel3 extends JPanel{
		class DataGenerator extends Timer implements ActionListener{
			DataGenerator(int interval){
				super(interval,null);
				addActionListener(this);
			}
			public void actionPerformed(ActionEvent e){
				
			}
		}
		public TSChartPanel3(int interval){
			
			// Same construction as TSChartPanel1, but for the tuner total bit-rate series.
			tunerTotalBitRateSeries = new TimeSeries("" , Millisecond.class);
			TimeSeriesCollection tsc = new TimeSeriesCollection();
			tsc.addSeries(tunerTotalBitRateSeries);
			DateAxis domainAxis = null;;
			initDateAxis(domainAxis);
			JFreeChart chart = ChartFactory.createTimeSeriesChart(
					null,
					null,
					null,
					tsc,
					false,
					false,
					false);
			XYPlot xyp = chart.getXYPlot();
			setTsChartPane(xyp);
	        ChartPanel chartpanel = new ChartPanel(chart);
	        
	        chartpanel.setPreferredSize(new Dimension(110,60));
	        add(chartpanel);
		}
	}

	public class  TSChartPanel4 extends JPanel{
		class DataGenerator extends Timer implements ActionListener{
			DataGenerator(int interval){
				super(interval,null);
				addActionListener(this);
			}
			public void actionPerformed(ActionEvent e){
				
			}
		}
		public TSChartPanel4(int interval){
			
			// Same construction as TSChartPanel1, but for the tuner valid bit-rate series.
			tunerValidBitRateSeries = new TimeSeries("" , Millisecond.class);
			TimeSeriesCollection tsc = new TimeSeriesCollection();
			tsc.addSeries(tunerValidBitRateSeries);
			DateAxis domainAxis = null;;
			initDateAxis(domainAxis);
			JFreeChart chart = ChartFactory.createTimeSeriesChart(
					null,
					null,
					null,
					tsc,
					false,
					false,
					false);
			XYPlot xyp = chart.getXYPlot();
			setTsChartPane(xyp);
	        ChartPanel chartpanel = new ChartPanel(chart);
	        
	        chartpanel.setPreferredSize(new Dimension(110,60));
	        add(chartpanel);
		}
	}

	public class  TSChartPanel5 extends JPanel{
		class DataGenerator extends Timer implements ActionListener{
			DataGenerator(int interval){
				super(interval,null);
				addActionListener(this);
			}
			public void actionPerformed(ActionEvent e){
				
			}
		}
		public TSChartPanel5(int interval){
			
			// Same construction as TSChartPanel1, but for the IP input total bit-rate series.
			ipInTotalBitRateSeries = new TimeSeries("" , Millisecond.class);
			TimeSeriesCollection tsc = new TimeSeriesCollection();
			tsc.addSeries(ipInTotalBitRateSeries);
			DateAxis domainAxis = null;;
			initDateAxis(domainAxis);
			JFreeChart chart = ChartFactory.createTimeSeriesChart(
					null,
					null,
					null,
					tsc,
					false,
					false,
					false);
			XYPlot xyp = chart.getXYPlot();
			setTsChartPane(xyp);
	        ChartPanel chartpanel = new ChartPanel(chart);
	        
	        chartpanel.setPreferredSize(new Dimension(110,60));
	        add(chartpanel);
		}
	}

	private void initDateAxis(DateAxis dateAxis){
        dateAxis = new DateAxis();
        dateAxis.setAutoRange(true);
	}
	/**
	 * Applies the shared look to a chart plot: dark blue background, white grid lines, a bright
	 * green line and a small axis offset.
	 */
	private void setTsChartPane(XYPlot xyp){
        xyp.setBackgroundPaint(Color.blue.darker());
        xyp.setDomainGridlinePaint(Color.white);
        xyp.setRangeGridlinePaint(Color.white);
        xyp.setAxisOffset(new RectangleInsets(5D, 0D, 0D, 5D));
        XYItemRenderer renderer = xyp.getRenderer();
        renderer.setPaint(Color.green.brighter());
        // Each chart's dataset holds one series, so styling series 0 covers the whole line.
        renderer.setSeriesStroke(0, new BasicStroke(3F));
        // Axes are hidden; the domain axis shows a sliding one-minute window
        ValueAxis axis =xyp.getDomainAxis();
        axis.setAutoRange(true);
        axis.setFixedAutoRange(60000D);
        axis.setVisible(false);
         axis = xyp.getRangeAxis();
         axis.setVisible(false);
	}
	/**
	 * Build set Query Pane
	 */
	private JPanel buildControlTimePane() {
		JPanel pane = new JPanel();

		jlQuerySpace = new JLabel(languageSet
				.getLanProperty("Query Space"));
		jlQuerySpace.setSize(new Dimension(100, 20));
		pane.add(jlQuerySpace);

		// The items are seconds as strings; setQueryTime selects among them and getQueryTime
		// parses the selection back to a number.
		jcbQuerySpace = new JComboBox<String>();
		jcbQuerySpace.setPreferredSize(new Dimension(50, 20));
		jcbQuerySpace.addItem("5");
		jcbQuerySpace.addItem("10");
		jcbQuerySpace.addItem("15");
		jcbQuerySpace.addItem("20");
		jcbQuerySpace.addItem("25");
		jcbQuerySpace.addItem("30");
		pane.add(jcbQuerySpace);

		jlTimeUnit = new JLabel(languageSet
				.getLanProperty("Seconds"));
		jlTimeUnit.setSize(new Dimension(20, 20));
		pane.add(jlTimeUnit);

		jbApply = new JButton(languageSet.getLanProperty("App"));
		jbApply.setPreferredSize(new Dimension(70, 30));
		// actionPerformed matches this command string to route clicks to changeQuerySpace.
		jbApply.setActionCommand("apply");
		pane.add(jbApply);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Query Setting")));
		return pane;
	}

	private JPanel buildMomentQueryPane() {
		JPanel pane = new JPanel();

		jbQuery = new JButton(languageSet
				.getLanProperty("Query Immediately"));
		jbQuery.setPreferredSize(new Dimension(75, 30));
		// actionPerformed matches this command string to route clicks to queryStateInfo.
		jbQuery.setActionCommand("moment");
		pane.add(jbQuery);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Query Manual")));
		return pane;
	}

	/**
	 * Clears the ASI value fields first, then sets the icon: 1 means locked (green) and any other
	 * value unlocked (red). Values must be written after this call, or they are wiped.
	 */
	public void setASILock(int asiLock) {
		clearASIParameters();
		if (asiLock == 1)
			fireSourceLock(jcbInAsiLock);
		else
			fireSourceUnlock(jcbInAsiLock);
	}
	
	/**
	 * Same contract as setASILock, but clears all seven tuner fields, including strength, SNR,
	 * Eb/No and BER.
	 */
	public void setTunerLock(int tunerLock) {
		clearTunerParameters();
		if (tunerLock == 1)
			fireSourceLock(jcbInTunerLock);
		else
			fireSourceUnlock(jcbInTunerLock);
	}
	
	private void clearASIParameters(){
		jtfAsiPackageLength.setText("");
		jtfAsiTotalBitRate.setText("");
		jtfAsiValidBitRate.setText("");
	}

	private void clearTunerParameters(){
		jtfTunerPackageLength.setText("");
		jtfTunerTotalBitRate.setText("");
		jtfTunerValidBitRate.setText("");
		
		jtfTunerStrength.setText("");
		jtfTunerCN.setText("");
		jtfTunerEbNo.setText("");
		jtfTunerBer.setText("");
	}
	
	/**
	 * The ASI fields are filled only when the lock is 1; otherwise they stay empty from the clear
	 * in setASILock.
	 */
	private void setASIParameters(P4100StateInfoBean stateInfoBean) {
		int lock = stateInfoBean.getAsiLock();
		setASILock(lock);
		if (lock == 1) {
			setASIPackageLength(stateInfoBean.getAsiPackageLength());
			setASITotalBitRate(stateInfoBean.getAsiTotalBitRate());
			setASIValidBitRate(stateInfoBean.getAsiValidBitRate());
		}
		
	}
	
	/**
	 * The lock is applied first, which clears the fields. Only input types 1, 2, 3, 5 and 65541
	 * refill them; any other type leaves every tuner field empty.
	 */
	private void setTunerParameters(P4100StateInfoBean stateInfoBean) {
		int inputType = stateInfoBean.getInputType();
		int lock = stateInfoBean.getTunerLock();
		setTunerLock(lock);
		try {
			switch (inputType) {
			case 5 :
			case 1 :
			case 2 :
			case 3 :
			case 65541 :
				// A locked tuner shows every value and adds one point to each tuner chart. An
				// unlocked one shows only its strength reading.
				if (lock == 1) {
					setTunerPackageLength(stateInfoBean.getTunerPackageLength());
					setTunerTotalBitRate(stateInfoBean.getTunerTotalBitRate());
					setTunerValidBitRate(stateInfoBean.getTunerValidBitRate());
					
					setTunerStrength(stateInfoBean.getTunerStrength());
					setTunerCn(stateInfoBean.getTunerCn());
					setTunerBer(stateInfoBean.getTunerBer());
					setTunerEbNo(stateInfoBean.getTunerEbNo());
					
				}else{
					setTunerStrength(stateInfoBean.getTunerStrength());
				}
				// Runs whether or not the tuner is locked, so the strength label always matches
				// the input type.
				setTunerStrengthUnitBy(inputType);
				break;
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	/**
	 * Shows the raw integer without unit formatting.
	 */
	public void setASIPackageLength(int asiPackageLength) {
		jtfAsiPackageLength.setText(String.valueOf(asiPackageLength));
	}

	/**
	 * Example: 38000000 is shown as "38.000000" (decimal separator per the default locale) and
	 * 38.0 is added to the chart.
	 */
	public void setASITotalBitRate(int asiTotalBitRate) {
		String totalBitRate = getBitRateString(asiTotalBitRate);
		jtfAsiTotalBitRate.setText(totalBitRate);
		setASITotalBitRateChart (asiTotalBitRate);
	}
	
	private void setASITotalBitRateChart (int asiTotalBitRate){
		Double totalBitRate = getBitRateDouble(asiTotalBitRate);
	    // The point is stamped with the current millisecond; JFreeChart's TimeSeries.add throws
	    // SeriesException if the series already holds a value for that exact millisecond.
	    asiTotalBitRateSeries.add(new Millisecond(), totalBitRate);

	}

	/**
	 * Example: 1234567 is shown as "1.234567" and 1.234567 is charted.
	 */
	public void setASIValidBitRate(int asiValidBitRate) {
		String validBitRate = getBitRateString(asiValidBitRate);
		jtfAsiValidBitRate.setText(validBitRate);
		setASIValidBitRateChart (asiValidBitRate);
	}
	
	private void setASIValidBitRateChart (int asiValidBitRate){
		Double validBitRate = getBitRateDouble(asiValidBitRate);
	    asiValidBitRateSeries.add(new Millisecond(), validBitRate);

	}

	public void setTunerPackageLength(int tunerPackageLength) {
		jtfTunerPackageLength.setText(String.valueOf(tunerPackageLength));
	}

	public void setTunerTotalBitRate(int tunerTotalBitRate) {
		String totalBitRate = getBitRateString(tunerTotalBitRate);
		jtfTunerTotalBitRate.setText(totalBitRate);
		setTunerTotalBitRateChart(tunerTotalBitRate);
	}
	
	/**
	 * Adds a point to the tuner total chart, converted to megabits like the ASI charts.
	 */
	private void setTunerTotalBitRateChart (int tunerTotalBitRate){
		Double totalBitRate = getBitRateDouble(tunerTotalBitRate);
		tunerTotalBitRateSeries.add(new Millisecond(), totalBitRate);

	}

	public void setTunerValidBitRate(int tunerValidBitRate) {
		String validBitRate = getBitRateString(tunerValidBitRate);
		jtfTunerValidBitRate.setText(validBitRate);
		setTunerValidBitRateChart(tunerValidBitRate);
	}
	/**
	 * Adds a point to the tuner valid chart, converted to megabits like the ASI charts.
	 */
	private void setTunerValidBitRateChart (int tunerValidBitRate){
		Double validBitRate = getBitRateDouble(tunerValidBitRate);
		tunerValidBitRateSeries.add(new Millisecond(), validBitRate);

	}
	/**
	 * The four signal-quality setters take ready-made strings from the bean and show them
	 * unchanged.
	 */
	public void setTunerBer(String tunerBer){
		jtfTunerBer.setText(tunerBer);
	}
	
	public void setTunerCn(String tunerCn){
		jtfTunerCN.setText(tunerCn);
	}
	
	public void setTunerStrength(String tunerStrength){
		jtfTunerStrength.setText(tunerStrength);

	}
	
	public void setTunerEbNo(String tunerEbNo){
		jtfTunerEbNo.setText(tunerEbNo);
	}

	/**
	 * Unboxes the interval, so a null Long throws a NullPointerException, which displayValues
	 * catches.
	 */
	private void setQueryTime(Long queryTime) {
		int time = queryTime.intValue();
		switch (time) {
		case 5:
			jcbQuerySpace.setSelectedItem("5");
			break;
		case 10:
			jcbQuerySpace.setSelectedItem("10");
			break;
		case 15:
			jcbQuerySpace.setSelectedItem("15");
			break;
		case 20:
			jcbQuerySpace.setSelectedItem("20");
			break;
		case 25:
			jcbQuerySpace.setSelectedItem("25");
			break;
		// Any value that is not 5, 10, 15, 20 or 25 selects "30"; for example 7 or 0 both show 30
		// seconds.
		case 30:
		default:
			jcbQuerySpace.setSelectedItem("30");
			break;
		}
	}

	/**
	 * Parses the selected string, for example "15" to 15. Every item is a plain integer, so the
	 * parse succeeds while an item is selected.
	 */
	public long getQueryTime() {
		return Long.parseLong((String) jcbQuerySpace.getSelectedItem());
	}

	/**
	 * The icon path is relative, so the images load from the working directory.
	 */
	private void fireSourceLock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/green.gif"));
	}

	private void fireSourceUnlock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/red.gif"));
	}

	/**
	 * Divides by one million in floating point and formats with at least six fraction digits,
	 * which also raises the maximum to six. Example: 150000000 gives "150.000000" in an English
	 * locale; grouping separators appear for values of 1000 megabits and above.
	 */
	private String getBitRateString(int bitRate) {
		double megbits = bitRate / (double) 1000000;
		NumberFormat j = NumberFormat.getInstance();
		j.setMinimumFractionDigits(6);
		String text = j.format(megbits);
		return text;
	}
	
	/**
	 * Returns the same megabit value as a Double for charting, for example 2500000 gives 2.5. The
	 * formatter is not applied to the result.
	 */
	private Double getBitRateDouble(int bitRate){
		double megbits = bitRate / (double) 1000000;
		NumberFormat j = NumberFormat.getInstance();
		j.setMinimumFractionDigits(6);
		return megbits;
	}

	/**
	 * Types 1, 5 and 65541 show dBm and types 2 and 3 show dBuV. Any other type leaves the label
	 * as it was.
	 */
	private void setTunerStrengthUnitBy(int inputType){
		switch (inputType){
		case 1 :
		case 5 :
		case 65541 :
			jlTunerStrength.setText(languageSet.getLanProperty("Tuner Strength") + "(dBm)");
			break;
		case 2 :
		case 3 :
			jlTunerStrength.setText(languageSet.getLanProperty("Tuner Strength") + "(dBuV)");
			break;
		}
	}
	/**
	 * Routes on the action command: "apply" asks the handler to change the query interval and
	 * "moment" asks it to query now. Without the bean constructor no listeners are registered, so
	 * this is not reached from the buttons.
	 */
	public void actionPerformed(ActionEvent e) {
		
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())){
			stateInfoHandleIF.changeQuerySpace();
		}else if (command.equals(jbQuery.getActionCommand())){
			stateInfoHandleIF.queryStateInfo();
		}
	}

	/**
	 * Shows the bare layout in a frame, using the no-arg constructor, so no bean is bound and the
	 * buttons are not wired.
	 */
	public static void main(String[] args) {
		PropertySet set = new PropertySet();

		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4100InputStatusInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public P4100StateInfoBean getStateInfoBean(){
		return stateInfoBean;
	}

	/**
	 * Starts the four timers once the panel is added to a displayable hierarchy. The timers exist
	 * after either constructor because buildUI creates them.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		asiTotalTimer.start();
		asiValidTimer.start();
		tunerTotalTimer.start();
		tunerValidTimer.start();
	}

	/**
	 * Stops the timers before the superclass tears down the native peer, so no timer keeps running
	 * for a panel that has been removed.
	 */
	@Override
	public void removeNotify() {
		asiTotalTimer.stop();
		asiValidTimer.stop();
		tunerTotalTimer.stop();
		tunerValidTimer.stop();
		super.removeNotify();
	}

}
