/*
 * Shows the status of three device inputs (ASI, tuner and IP-in) in a Swing panel: each has a lock
 * icon, a small JFreeChart bitrate time series and read-only text fields, and a control area sets
 * the query interval or asks for an immediate query. The bean-taking constructor builds the
 * layout, registers the pane with the bean, wires both buttons to a StateInfoHandle and then
 * copies the bean's values in through displayValues. For each source, the lock setter first blanks
 * the text fields and swaps the icon; the parameter setters then fill the fields and append chart
 * points only when the lock value is 1. Integer bitrates are divided by one million for both the
 * text fields and the charts. Two Swing timers built with the charts follow the pane's addNotify
 * and removeNotify.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.StateInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.StateInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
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
import javax.swing.Timer;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.time.Millisecond;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;

/**
 * Is its own ActionListener for the Apply and Query buttons and routes each button event, by
 * action command, to the StateInfoHandleIF created in initListener.
 */
public class PM4001StateInfoPane extends JPanel implements ActionListener{
	/**
	 * The three source panes are kept so setExternalBoardType can hide or show the IP-in pane
	 * after the layout is built.
	 */
	private JPanel asiStatePane, tunerStatePane, ipInStatePane, strengthPane, cnPane, berPane, ebNoPane;
	private JCheckBox jcbInAsiLock,jcbInTunerLock,jcbInIpLock;
	private JLabel jlAsiTotalBitRate,jlAsiValidBitRate,jlAsiPackageLength;
	private JLabel jlTunerTotalBitRate,jlTunerValidBitRate,jlTunerPackageLength,
			   jlTunerStrength,jlTunerCN,jlTunerBer,jlTunerEbNo;
	private JLabel jlIpInTotalBitRate,jlIpInLinkStatus,jlIpInPackageLength;
	private JLabel jlQuerySpace, jlTimeUnit;
	private JTextField jtfAsiTotalBitRate,jtfAsiValidBitRate,jtfAsiPackageLength;
	private JTextField jtfTunerTotalBitRate,jtfTunerValidBitRate,jtfTunerPackageLength,
					   jtfTunerStrength,jtfTunerCN,jtfTunerBer,jtfTunerEbNo;
	private JTextField jtfIpInTotalBitRate,jtfIpInLinkStatus,jtfIpInPackageLength;
	private JComboBox jcbQuerySpace;
	private JButton jbQuery,jbApply;
	
	/**
	 * Assigned by the inner chart panel constructors while buildUI runs, so they exist before any
	 * setter appends a point to them or clears them.
	 */
	private TimeSeries asiTotalBitRateSeries, asiValidBitRateSeries, 
						tunerTotalBitRateSeries, tunerValidBitRateSeries,
						ipInTotalBitRateSeries;
	
	private PropertySet languageSet;
	
	/**
	 * Set only by the bean-taking constructor; the no-argument constructor leaves both this and
	 * stateInfoHandleIF null.
	 */
	private PM4001StateInfoBean stateInfoBean = null;
	private StateInfoHandleIF stateInfoHandleIF = null;

	/**
	 * Created with the ASI and IP-in charts; the tuner chart creates no timer. Both are started in
	 * addNotify and stopped in removeNotify.
	 */
	private Timer asiTimer, ipInTimer;
	
	/**
	 * Calls this() first, so every component, series and timer exists before setUI, initListener
	 * and displayValues use them. The bean must be non-null, because setUI is called on it before
	 * the null check in displayValues is reached.
	 */
	public PM4001StateInfoPane(PM4001StateInfoBean stateInfoBean) {
		this();
		
		this.stateInfoBean = stateInfoBean;
		this.stateInfoBean.setUI(this);
		
		initListener();
		displayValues(stateInfoBean);
	}
	
	/**
	 * Builds the layout only. No listeners are attached and no values are shown, so the buttons of
	 * a pane built this way, as main builds it, fire nothing.
	 */
	public PM4001StateInfoPane() {
		languageSet = PropertySet.getInstance();
		
		buildUI();
	}

	//add action listeners
	private void initListener() {
		// The handler is created before the buttons are wired, so any button event that reaches
		// actionPerformed finds a non-null handler.
		stateInfoHandleIF = new StateInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbQuery.addActionListener(this);
	}

	//display values
	private void displayValues(PM4001StateInfoBean stateInfoBean) {
		// For a null bean this returns at once and leaves the empty fields and green icons from
		// buildUI as they are.
		if(stateInfoBean == null){
			return ;
		}
		
		// A NullPointerException raised in any step below is printed and skips the steps after it.
		// For example, a failure in the lock setters leaves the query interval combo unchanged.
		try {
			int externalBoardType = stateInfoBean.getExternalBoardType();
			// Board type 0 or 1 hides the IP-in pane and 2 shows it. Any other value leaves the
			// visibility as it was, and the switch below then writes no lock state or parameters,
			// so only the query interval is updated.
			setExternalBoardType(externalBoardType);
			
			switch (externalBoardType) {
			case 0:
			case 1:
				// Lock state must be applied before the parameters, because each lock setter
				// blanks its source's fields and would wipe values written earlier. Example: ASI
				// lock 1 with total bitrate 38000000 blanks the fields, shows the green icon, then
				// writes 38.000000 (English locale) and plots 38.0.
				setNotHasIpInState(stateInfoBean);
				
				setASIParameters(stateInfoBean);
				setTunerParameters(stateInfoBean);
				
				break;
			case 2:
				// Same order as the case above. The IP-in lock, link status and parameters are
				// also written because this board type shows the IP-in pane.
				setHasIpInState(stateInfoBean);
				
				setASIParameters(stateInfoBean);
				setTunerParameters(stateInfoBean);
				setIpInParameters(stateInfoBean);

				break;
			default:
				break;
			}
			
			// Selects the combo entry that matches the bean's interval. Any value outside 5, 10,
			// 15, 20 and 25 selects 30.
			setQueryTime(stateInfoBean.getAutoQuery());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	//---------- layout gui ----------	
	private void buildUI() {
		// GridBagLayout copies the constraints on each add, so one GridBagConstraints object is
		// reused and only the fields that change are reset between adds.
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets =new Insets(3, 5, 3, 5);
		
		JPanel inputStatePane = buildInputstatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		add(inputStatePane, c);
		
		JPanel controlPane = buildControlPane();
		c.gridx = 0;
		c.gridy = 1;
		add(controlPane, c);
		
	}
	//构建输入状态面板
	private JPanel buildInputstatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets =new Insets(3, 5, 3, 5);
		
		//asi
		asiStatePane = buildASIStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiStatePane, c);
		
		//tuner
		tunerStatePane = buildTunerStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tunerStatePane, c);
		
		//ipIn
		ipInStatePane = buildIpInStatePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(ipInStatePane, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Input Status")));
		return pane;
	}
	//构建控制面板
	private JPanel buildControlPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets =new Insets(3, 5, 3, 5);
		
		JPanel controlTimePane = buildControlTimePane();
		controlTimePane.setSize(new Dimension(220,60));
		// Both control sub-panes span two columns on row 0: the interval settings start at column
		// 0 and the immediate-query button at column 2, side by side.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(controlTimePane, c);
		
		JPanel momentQueryPane = buildMomentQueryPane();
		momentQueryPane.setSize(new Dimension(220,40));
		c.gridwidth = 2;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(momentQueryPane, c);
		
		return pane;
	}
	
	//构建ASI状态面板
	private JPanel buildASIStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		
		//lock
		JPanel lockPane = buildAsiLockPane();
		c1.gridwidth = 1;
		c1.gridx = 0;
		c1.gridy = 0;
		pane.add(lockPane, c1);
		
		//chart
		c1.gridx = 1;
		c1.gridwidth = 2;
		c1.gridheight = 2;
		// Building the inner chart panel assigns both ASI series. DataGenerator is an inner class
		// of that chart, so it is created through the chart instance and becomes asiTimer, which
		// ticks every 5000 ms. Its actionPerformed body is empty, so chart points come only from
		// the setters.
		TSChartPanel1 asic1 = new TSChartPanel1(3000);
		asiTimer = asic1.new DataGenerator(5000);
		pane.add(asic1, c1);

		//totalBitRate and validBitRate
		c1.gridheight = 2;
		BorderLayout b1 = new BorderLayout();
		b1.setVgap(5);
		JPanel pane2 = new JPanel(b1);
		//totalBitRate
		JPanel totalBitRatePane = buildAsiTotalBitRatePane();
		pane2.add(totalBitRatePane, BorderLayout.NORTH);
		//validBitRate
		JPanel asiValidBitRatePane = buildAsiValidBitRatePane();
		pane2.add(asiValidBitRatePane, BorderLayout.SOUTH);
		
		c1.gridx = 3;
		c1.gridy = 0;
		pane.add(pane2, c1);
		
		BorderLayout b3 = new BorderLayout();
		b3.setVgap(5);
		JPanel pane3 = new JPanel(b3);
		//packetSize
		JPanel packetSizePane = buildAsiPacketSizePane();
		pane3.add(packetSizePane, BorderLayout.NORTH);
		//empty placeholder
		JLabel l3 = new JLabel("");
		l3.setPreferredSize(new Dimension(150, 25));
		pane3.add(l3, BorderLayout.SOUTH);
		
		c1.gridx = 5;
		c1.gridy = 0;
		pane.add(pane3, c1);
		
		return pane;
	}
	private JPanel buildAsiLockPane() {
		JPanel pane = new JPanel();

		//lock(checkbox)
		jcbInAsiLock = new JCheckBox("ASI "); //$NON-NLS-1$
		jcbInAsiLock.setPreferredSize(new Dimension(70,60));
		jcbInAsiLock.setIcon(new ImageIcon("images/green.gif")); //$NON-NLS-1$
		pane.add(jcbInAsiLock);
		
		return pane;
	}	
	private JPanel buildAsiTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//totalBitRate(label)
		jlAsiTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"), JLabel.LEFT);
		jlAsiTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiTotalBitRate, c);
		
		//totalBitRate(textfield)
		jtfAsiTotalBitRate = new JTextField();
		jtfAsiTotalBitRate.setPreferredSize(new Dimension(90,25));
		jtfAsiTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		// All value fields are read-only; they are written only by the setters below. Bitrate
		// fields are right-aligned and packet-size fields left-aligned.
		jtfAsiTotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfAsiTotalBitRate, c);
		
		return pane;
	}
	private JPanel buildAsiValidBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//validBitRate(label)
		jlAsiValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"), JLabel.LEFT);
		jlAsiValidBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiValidBitRate, c);
		
		//validBitRate(textfield)
		jtfAsiValidBitRate = new JTextField();
		jtfAsiValidBitRate.setPreferredSize(new Dimension(90,25));
		jtfAsiValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfAsiValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfAsiValidBitRate, c);
		
		return pane;
	}
	private JPanel buildAsiPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//packetSize(label)
		jlAsiPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlAsiPackageLength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiPackageLength, c);
		
		//packetSize(textfield)
		jtfAsiPackageLength = new JTextField();
		jtfAsiPackageLength.setPreferredSize(new Dimension(70,25));
		jtfAsiPackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfAsiPackageLength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfAsiPackageLength, c);
		
		return pane;
	}
	
	//构建Tuner状态面板
	private JPanel buildTunerStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c2 = new GridBagConstraints();
		
		//lock
		JPanel lockPane = buildTunerLockPane();
		c2.gridwidth = 1;
		c2.gridx = 0;
		c2.gridy = 0;
		pane.add(lockPane, c2);
		
		//chart
		TSChartPanel3 tuners1 = new TSChartPanel3(3000);
		c2.gridx = 1;
		c2.gridheight = 2;
		pane.add(tuners1, c2);
		
		//totalBitRate and validBitRate
		c2.gridheight = 2;
		c2.gridwidth = 2;
		c2.gridx = 3;
		BorderLayout b2 = new BorderLayout();
		b2.setVgap(5);
		JPanel pane2 = new JPanel(b2);
		//totalBitRate
		JPanel totalBitRatePane = buildTunerTotalBitRatePane();
		pane2.add(totalBitRatePane, BorderLayout.NORTH);
		//validBitRate
		JPanel validBitRatePane = buildTunerValidBitRatePane();
		pane2.add(validBitRatePane, BorderLayout.SOUTH);

		pane.add(pane2, c2);
		
		//strength and packetSize
		BorderLayout b3 = new BorderLayout();
		b3.setVgap(5);
		JPanel pane3 = new JPanel(b3);
		//strength
		strengthPane = buildTunerStrengthPane();
		pane3.add(strengthPane, BorderLayout.NORTH);
		//packetSize
		JPanel packetSizePane = buildTunerPacketSizePane();
		pane3.add(packetSizePane, BorderLayout.SOUTH);
		
		c2.gridx = 5;
		c2.gridy = 0;
		pane.add(pane3, c2);
		
		//cn
		c2.gridx = 1;
		c2.gridy = 2;
		c2.gridwidth = 2;
		cnPane = buildTunerCNPane();
		pane.add(cnPane, c2);
		//ber
		berPane = buildTunerBerPane();
		c2.gridx = 3;
		pane.add(berPane, c2);
		//ebNo
		ebNoPane = buildTunerEbNoPane();
		c2.gridx = 5;
		pane.add(ebNoPane, c2);

		return pane;
	}
	private JPanel buildTunerLockPane() {
		JPanel pane = new JPanel();
		
		//lock(checkbox)
		jcbInTunerLock = new JCheckBox("Tuner"); //$NON-NLS-1$
		jcbInTunerLock.setPreferredSize(new Dimension(70,60));
		jcbInTunerLock.setIcon(new ImageIcon("images/green.gif")); //$NON-NLS-1$
		pane.add(jcbInTunerLock);
		
		return pane;
	}
	private JPanel buildTunerTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//totalBitRate(label)
		jlTunerTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"), JLabel.LEFT);
		jlTunerTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerTotalBitRate, c);
		
		//totalBitRate(textfield)
		jtfTunerTotalBitRate = new JTextField();
		jtfTunerTotalBitRate.setPreferredSize(new Dimension(90,25));
		jtfTunerTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerTotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerTotalBitRate, c);
		
		return pane;
	}
	private JPanel buildTunerValidBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//validBitRate(label)
		jlTunerValidBitRate = new JLabel(languageSet.getLanProperty("Valid Bitrate"), JLabel.LEFT);
		jlTunerValidBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerValidBitRate, c);
		
		//validBitRate(textfield)
		jtfTunerValidBitRate = new JTextField();
		jtfTunerValidBitRate.setPreferredSize(new Dimension(90,25));
		jtfTunerValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerValidBitRate, c);
		
		return pane;
	}
	private JPanel buildTunerPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//packageLength(label)
		jlTunerPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlTunerPackageLength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerPackageLength, c);
		
		//packageLength(textfield)
		jtfTunerPackageLength = new JTextField();
		jtfTunerPackageLength.setPreferredSize(new Dimension(70,25));
		jtfTunerPackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfTunerPackageLength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerPackageLength, c);
		
		return pane;
	}
	private JPanel buildTunerStrengthPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//strength(label1)
		jlTunerStrength = new JLabel("Strength", JLabel.LEFT);
		jlTunerStrength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerStrength, c);
		
		//strength(textfield)
		jtfTunerStrength = new JTextField();
		jtfTunerStrength.setPreferredSize(new Dimension(70,25));
		jtfTunerStrength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerStrength, c);
		
		return pane;
	}
	private JPanel buildTunerCNPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//cn(label1)
		jlTunerCN = new JLabel(languageSet.getLanProperty("Tuner SNR"), JLabel.LEFT);
		jlTunerCN.setPreferredSize(new Dimension(90,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerCN, c);
		
		//cn(textfield)
		jtfTunerCN = new JTextField();
		jtfTunerCN.setPreferredSize(new Dimension(90,25));
		jtfTunerCN.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerCN, c);
		
		return pane;
	}
	private JPanel buildTunerBerPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//ber(label1)
		jlTunerBer = new JLabel(languageSet.getLanProperty("Tuner BER"), JLabel.LEFT);
		jlTunerBer.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerBer, c);
		
		//ber(textfield)
		jtfTunerBer = new JTextField();
		jtfTunerBer.setPreferredSize(new Dimension(90,25));
		jtfTunerBer.setHorizontalAlignment(JTextField.RIGHT);
		jtfTunerBer.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerBer, c);
		
		return pane;
	}
	private JPanel buildTunerEbNoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//EbNO(label)
		jlTunerEbNo = new JLabel("Eb/No(dB)", JLabel.LEFT);
		jlTunerEbNo.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerEbNo, c);
		
		//EbNo(textfield)
		jtfTunerEbNo = new JTextField();
		jtfTunerEbNo.setPreferredSize(new Dimension(70,25));
		jtfTunerEbNo.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerEbNo, c);
		
		return pane;
	}
	
	//构建IpIn状态面板
	private JPanel buildIpInStatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c3 = new GridBagConstraints();
		
		//lock
		JPanel lockPane = buildIpInLockPane();
		c3.gridwidth = 1;
		c3.gridx = 0;
		c3.gridy = 0;
		pane.add(lockPane, c3);
		
		//chart
		c3.gridwidth = 2;
		c3.gridheight = 2;
		c3.gridx = 1;
		TSChartPanel5 ips = new TSChartPanel5(3000);
		// ipInTimer is the second timer that addNotify starts, created through the IP-in chart
		// instance just as asiTimer is.
		ipInTimer = ips.new DataGenerator(5000);
		pane.add(ips, c3);

		//totalBitRate and linkStatus
		c3.gridheight = 2;
		c3.gridwidth = 2;
		c3.gridx = 3;
		BorderLayout b1 = new BorderLayout();
		b1.setVgap(5);
		JPanel pane2 = new JPanel(b1);
		//totalBitRate
		JPanel totalBitRatePane = buildIpInTotalBitRatePane();
		pane2.add(totalBitRatePane, BorderLayout.NORTH);
		//linkStatus
		JPanel linkStatusPane = buildIpInLinkStatusPane();
		pane2.add(linkStatusPane, BorderLayout.SOUTH);
		
		pane.add(pane2, c3);
		
		BorderLayout b2 = new BorderLayout();
		b2.setVgap(5);
		JPanel pane3 = new JPanel(b2);
		//packetSize
		JPanel packetSizePane = buildIpInPacketSizePane();
		pane3.add(packetSizePane, BorderLayout.NORTH);
		
		c3.gridwidth = 2;
		c3.gridx = 5;
		c3.gridy = 0;
		//empty placeholder
		JLabel l3 = new JLabel("");
		l3.setPreferredSize(new Dimension(150, 25));
		pane3.add(l3, BorderLayout.SOUTH);
		
		pane.add(pane3, c3);

		return pane;
	}
	private JPanel buildIpInLockPane() {
		JPanel pane = new JPanel();
		
		//lock(checkbox)
		jcbInIpLock = new JCheckBox("IP In"); //$NON-NLS-1$
		jcbInIpLock.setPreferredSize(new Dimension(70,60));
		jcbInIpLock.setIcon(new ImageIcon("images/green.gif")); //$NON-NLS-1$
		pane.add(jcbInIpLock);	
		
		return pane;
	}
	private JPanel buildIpInTotalBitRatePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//totalBitRate(label)
		jlIpInTotalBitRate = new JLabel(languageSet.getLanProperty("Total Bitrate"), JLabel.LEFT);
		jlIpInTotalBitRate.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInTotalBitRate, c);
		
		//totalBitRate(textfield)
		jtfIpInTotalBitRate = new JTextField();
		jtfIpInTotalBitRate.setPreferredSize(new Dimension(90,25));
		jtfIpInTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfIpInTotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfIpInTotalBitRate, c);
		
		return pane;
	}
	private JPanel buildIpInLinkStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//linkStatus(label)
		jlIpInLinkStatus = new JLabel(languageSet.getLanProperty("Link Status"), JLabel.LEFT);
		jlIpInLinkStatus.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInLinkStatus, c);
		
		//linkStatus(textfield)
		jtfIpInLinkStatus = new JTextField();
		jtfIpInLinkStatus.setPreferredSize(new Dimension(90,25));
		jtfIpInLinkStatus.setHorizontalAlignment(JTextField.RIGHT);
		jtfIpInLinkStatus.setEditable(false);
		c.gridx = 1;
		pane.add(jtfIpInLinkStatus, c);
		
		return pane;
	}
	private JPanel buildIpInPacketSizePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		
		//packetSize(label)
		jlIpInPackageLength = new JLabel(languageSet.getLanProperty("Packet Size"), JLabel.LEFT);
		jlIpInPackageLength.setPreferredSize(new Dimension(115,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIpInPackageLength, c);
		
		//packetSize(textfield)
		jtfIpInPackageLength = new JTextField();
		jtfIpInPackageLength.setPreferredSize(new Dimension(70,25));
		jtfIpInPackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfIpInPackageLength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfIpInPackageLength, c);
		
		return pane;
	}
	
	//------- chart panel --------
	
	//asi chart panel (asi total bitrate and valid bitrate)
	public class TSChartPanel1 extends JPanel {
	    /**
	     * A Swing Timer registered as its own listener. Each tick calls the empty actionPerformed
	     * below.
	     */
	    class DataGenerator extends Timer implements ActionListener {
	        public DataGenerator(int delay) {
	            super(delay, null);
	            addActionListener(this);
	        }
	        public void actionPerformed(ActionEvent e) {
	        }
	    }

	    /**
	     * Each series uses Millisecond periods with a maximum item age of 300000 periods, which is
	     * 300 seconds. When a point is added, any point more than five minutes older than the
	     * newest is dropped.
	     */
	    public TSChartPanel1(int delay) {
	        TimeSeriesCollection dataset = new TimeSeriesCollection();
	        
	        //asi total bitrate and valid bitrate
	        asiTotalBitRateSeries = new TimeSeries("",Millisecond.class);  //$NON-NLS-1$
	        asiTotalBitRateSeries.setMaximumItemAge(300000L);
	        dataset.addSeries(asiTotalBitRateSeries);
	        
	        asiValidBitRateSeries = new TimeSeries("", Millisecond.class);  //$NON-NLS-1$
	        asiValidBitRateSeries.setMaximumItemAge(300000L);
	        dataset.addSeries(asiValidBitRateSeries);
	        
	        DateAxis dateAxis = null;
	        initDateAxis(dateAxis);
	        
	        // An area chart with no title, axis labels, legend, tooltips or URLs; setTsChartPane
	        // then restyles its plot.
	        JFreeChart chart = ChartFactory.createXYAreaChart(null, null, null, dataset, PlotOrientation.VERTICAL, false, false, false);
	        XYPlot plot = chart.getXYPlot();
	        setTsChartPane(plot);
	        
	        ChartPanel chartPanel = new ChartPanel(chart);
	        chartPanel.setPreferredSize(new Dimension(200, 70));
	        add(chartPanel);
	    }
	}
	
	//tuner chart panel (tuner total bitrate and valid bitrate)
	public class TSChartPanel3 extends JPanel{
	    class DataGenerator extends Timer implements ActionListener {
	        public DataGenerator(int delay) {
	            super(delay, null);
	            addActionListener(this);
	        } 
	        public void actionPerformed(ActionEvent e) {
	        }
	    }
	    public TSChartPanel3(int delay) {
	        TimeSeriesCollection dataset = new TimeSeriesCollection();
	        
	        // The tuner series carry the keys "TB" and "VB". With the legend and tooltips off, the
	        // keys are not displayed.
	        tunerTotalBitRateSeries = new TimeSeries("TB", Millisecond.class);  //$NON-NLS-1$
	        tunerTotalBitRateSeries.setMaximumItemAge(300000L);
	        dataset.addSeries(tunerTotalBitRateSeries);

	        tunerValidBitRateSeries = new TimeSeries("VB", Millisecond.class);  //$NON-NLS-1$
	        tunerValidBitRateSeries.setMaximumItemAge(300000L);
	        dataset.addSeries(tunerValidBitRateSeries);
	        
	        DateAxis dateAxis = null;
	        initDateAxis(dateAxis);
	        
	        JFreeChart chart = ChartFactory.createXYAreaChart(null, null, null, dataset, PlotOrientation.VERTICAL,false,false,false);
	        XYPlot plot = chart.getXYPlot();
	        setTsChartPane(plot);
	        
	        ChartPanel chartPanel = new ChartPanel(chart);
	        chartPanel.setPreferredSize(new Dimension(200, 70));
	        add(chartPanel);
	    }
	}
	
	//ipin chart panel (ipin total bitrate)
	public class TSChartPanel5 extends JPanel {
	    class DataGenerator extends Timer implements ActionListener {
	        public DataGenerator(int delay) {
	            super(delay, null);
	            addActionListener(this);
	        }
	        public void actionPerformed(ActionEvent e) {
	        }
	    }

	    public TSChartPanel5(int delay) {
	        TimeSeriesCollection dataset = new TimeSeriesCollection();
	        
	        ipInTotalBitRateSeries = new TimeSeries("", Millisecond.class);  //$NON-NLS-1$
	        ipInTotalBitRateSeries.setMaximumItemAge(300000L);
	        dataset.addSeries(ipInTotalBitRateSeries);

	        DateAxis dateAxis = null;
	        initDateAxis(dateAxis);
	        
	        JFreeChart chart = ChartFactory.createXYAreaChart(null, null, null, dataset, PlotOrientation.VERTICAL,false,false,false);
	        XYPlot plot = chart.getXYPlot();
	        setTsChartPane(plot);
	        
	        ChartPanel chartPanel = new ChartPanel(chart);
	        chartPanel.setPreferredSize(new Dimension(200, 70));
	        add(chartPanel);
	    }
	}
	
	//init dateaxis
	private void initDateAxis(DateAxis dateAxis) {
		dateAxis = new DateAxis(); 
		dateAxis.setAutoRange(true);
	}
	
	//configure the bitrate chart plot
	private void setTsChartPane(XYPlot plot) {
	    plot.setBackgroundPaint(Color.blue.darker());
	    plot.setDomainGridlinePaint(Color.white);
	    plot.setRangeGridlinePaint(Color.white);
	    XYItemRenderer renderer = plot.getRenderer();
	    renderer.setPaint(Color.green.brighter());
	    renderer.setSeriesStroke(0, new BasicStroke(3f));
	    
	    ValueAxis valueAxis = plot.getDomainAxis();
	    valueAxis.setAutoRange(true);
	    // The domain axis always spans the last 60000 ms. Example: with the newest point at time
	    // t, the visible range is t minus 60 seconds to t, while up to five minutes of points stay
	    // in the series.
	    valueAxis.setFixedAutoRange(60000.0);
	    valueAxis.setVisible(false);
	    
	    valueAxis = plot.getRangeAxis();
	    valueAxis.setAutoRange(true);
	    valueAxis.setVisible(false); 
	}
	
	//---------- control panel ----------
	//query space
	private JPanel buildControlTimePane() {
		JPanel pane = new JPanel();
		
		//query space label
		jlQuerySpace = new JLabel(languageSet.getLanProperty("Query Space"));
		jlQuerySpace.setSize(new Dimension(100,20));
		pane.add(jlQuerySpace);
		
		//query space comboBox
		jcbQuerySpace = new JComboBox();
		jcbQuerySpace.setPreferredSize(new Dimension(50,20));
		// The six entries, in seconds, are matched by index in setQueryTime and parsed back by
		// getQueryTime. Their order and text must stay in step with both methods.
		jcbQuerySpace.addItem("5"); //$NON-NLS-1$
		jcbQuerySpace.addItem("10"); //$NON-NLS-1$
		jcbQuerySpace.addItem("15"); //$NON-NLS-1$
		jcbQuerySpace.addItem("20"); //$NON-NLS-1$
		jcbQuerySpace.addItem("25"); //$NON-NLS-1$
		jcbQuerySpace.addItem("30"); //$NON-NLS-1$
		pane.add(jcbQuerySpace);
		
		jlTimeUnit = new JLabel(languageSet.getLanProperty("Seconds"));
		jlTimeUnit.setSize(new Dimension(20,20));
		pane.add(jlTimeUnit);
		
		//app button
		jbApply = new JButton(languageSet.getLanProperty("App"));
		jbApply.setPreferredSize(new Dimension(70,30));
		// actionPerformed compares event commands against "apply" and "moment", so these strings
		// decide which handler method runs.
		jbApply.setActionCommand("apply"); //$NON-NLS-1$
		pane.add(jbApply);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Setting")));
		return pane;
	}
	//query immediately button
	private JPanel buildMomentQueryPane() {
		JPanel pane = new JPanel();
		
		//query button
		jbQuery = new JButton(languageSet.getLanProperty("Query Immediately"));
		jbQuery.setPreferredSize(new Dimension(75,30));
		jbQuery.setActionCommand("moment"); //$NON-NLS-1$
		pane.add(jbQuery);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Query Manual")));
		return pane;
	}
	
	//have ip-in module or not
	public void setExternalBoardType(int externalBoardType) {
		switch (externalBoardType) {
			case 0:
			case 1:
				ipInStatePane.setVisible(false);
				break;
			case 2:
				ipInStatePane.setVisible(true);
				break;
			default:
				break;
		}
	}
	//with ip-in module
	private void setHasIpInState(PM4001StateInfoBean stateInfoBean) {
		setASILock(stateInfoBean.getAsiLock());
		setTunerLock(stateInfoBean.getTunerLock());
		setIpInLock(stateInfoBean.getIpInLock());
		setIpInLinkStatus(stateInfoBean.getIpInLinkStatus());
	}
	//without ip-in module
	private void setNotHasIpInState(PM4001StateInfoBean stateInfoBean) {
		setASILock(stateInfoBean.getAsiLock());
		setTunerLock(stateInfoBean.getTunerLock());
	}
	
	//asi lock status
	public void setASILock(int asiLock) {
		clearASIParameters();
		
		if(asiLock == 1){
			fireSourceLock(jcbInAsiLock);
		} else {
			fireSourceUnlock(jcbInAsiLock);
			
			//clear chart
			clearAsiInputBitRateChart();
		}
	}
	//tuner lock status
	public void setTunerLock(int tunerLock) {
		clearTunerParameters();
		
		if(tunerLock == 1){
			fireSourceLock(jcbInTunerLock);
		} else {
			fireSourceUnlock(jcbInTunerLock);
			
			//clear chart
			clearTunerInputBitRateChart();
		}
	}
	//ipin lock status
	public void setIpInLock(int ipInLock) {
		clearIpInParameters();
		
		if(ipInLock == 1){
			fireSourceLock(jcbInIpLock);
		} else {
			fireSourceUnlock(jcbInIpLock);
			
			//clear chart
			clearIpInputBitRateChart();
		}
	}
	
	//clear asi parameters
	private void clearASIParameters() {
		jtfAsiPackageLength.setText("");
		jtfAsiTotalBitRate.setText("");
		jtfAsiValidBitRate.setText("");
	}
	//clear tuner parameters
	private void clearTunerParameters() {
		jtfTunerPackageLength.setText("");
		jtfTunerTotalBitRate.setText("");
		jtfTunerValidBitRate.setText("");
		jtfTunerStrength.setText("");
		jtfTunerCN.setText("");
		jtfTunerEbNo.setText("");
		jtfTunerBer.setText("");
	}
	//clear ip-in parameters
	private void clearIpInParameters() {
		jtfIpInPackageLength.setText("");
		jtfIpInTotalBitRate.setText("");
	}
	
	//asi parameters
	private void setASIParameters(PM4001StateInfoBean stateInfoBean) {
		int lock = stateInfoBean.getAsiLock();
		
		if(lock == 1){
			setASIPackageLength(stateInfoBean.getAsiPackageLength());
			setASITotalBitRate(stateInfoBean.getAsiTotalBitRate());
			setASIValidBitRate(stateInfoBean.getAsiValidBitRate());
		}
	}
	//tuner parameters
	private void setTunerParameters(PM4001StateInfoBean stateInfoBean) {
		int inputType = stateInfoBean.getInputType();
		int lock = stateInfoBean.getTunerLock();
		
		try {
			switch (inputType) {
			case 1:
			case 2:
			case 3:
			case 5:
			case 65541:
				// When locked, all seven tuner values are written and both bitrates are plotted.
				// Otherwise only strength is written; for example, input type 3 with lock 0 shows
				// strength with a dBuV label and leaves the other six fields blank.
				if (lock == 1) {
					setTunerPackageLength(stateInfoBean.getTunerPackageLength());
					setTunerTotalBitRate(stateInfoBean.getTunerTotalBitRate());
					setTunerValidBitRate(stateInfoBean.getTunerValidBitRate());
					setTunerStrength(stateInfoBean.getTunerStrength());
					setTunerCn(stateInfoBean.getTunerCn());
					setTunerBer(stateInfoBean.getTunerBer());
					setTunerEbNo(stateInfoBean.getTunerEbNo());
				} else {
					setTunerStrength(stateInfoBean.getTunerStrength());
				}
				
				setTunerStrengthUnitBy(inputType);
				break;
			default:
				break;
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	//ip-in linkstatus
	public void setIpInLinkStatus(int ipInLinkStatus) {
		switch (ipInLinkStatus) {
		case 0:
			jtfIpInLinkStatus.setText("None");
			break;
		case 1:
			jtfIpInLinkStatus.setText("10M");
			break;
		default:
			// Any value other than 0 or 1, negatives included, is shown as "100M".
			jtfIpInLinkStatus.setText("100M");
			break;
		}
	}
	//ip-in parameters
	private void setIpInParameters(PM4001StateInfoBean stateInfoBean) {
		int lock = stateInfoBean.getIpInLock();
		
		if(lock == 1){
			setIpInPackageLength(stateInfoBean.getIpInPackageLength());
			setIpInTotalBitRate(stateInfoBean.getIpInTotalBitRate());
		}
	}
	
	//asi packet-size
	public void setASIPackageLength(int asiPackageLength) {
		// Packet size is shown as a plain integer, with no locale grouping.
		jtfAsiPackageLength.setText(String.valueOf(asiPackageLength));
	}
	//asi total bitrate
	public void setASITotalBitRate(int asiTotalBitRate) {
		// The text field and the chart are fed from the same raw value; getBitRateString divides
		// it and getBitRateDouble divides it again for the chart.
		String totalBitRate = getBitRateString(asiTotalBitRate);
		jtfAsiTotalBitRate.setText(totalBitRate);
		//setASITotalBitRate chart
		setASITotalBitRateChart(asiTotalBitRate);
	}
	//set asi total bitrate to chart
	public void setASITotalBitRateChart(int asiTotalBitRate) {
		Double totalBitRate = getBitRateDouble(asiTotalBitRate);
		// new Millisecond() stamps the point with the current system time. Two points added to one
		// series within the same millisecond share a period, which TimeSeries.add rejects with an
		// exception.
		asiTotalBitRateSeries.add(new Millisecond(), totalBitRate);
	}
	//asi valid bitrate
	public void setASIValidBitRate(int asiValidBitRate) {
		String validBitRate = getBitRateString(asiValidBitRate);
		jtfAsiValidBitRate.setText(validBitRate);
		//setASIValidBitRate chart
		setASIValidBitRateChart(asiValidBitRate);
	}
	//set asi vaild bitrate to chart
	public void setASIValidBitRateChart(int asiValidBitRate) {
		Double validBitRate = getBitRateDouble(asiValidBitRate);
		asiValidBitRateSeries.add(new Millisecond(), validBitRate);
	}
	//tuner packet-size
	public void setTunerPackageLength(int tunerPackageLength) {
		jtfTunerPackageLength.setText(String.valueOf(tunerPackageLength));
	}
	//tuner total bitrate
	public void setTunerTotalBitRate(int tunerTotalBitRate) {
		String totalBitRate = getBitRateString(tunerTotalBitRate);
		jtfTunerTotalBitRate.setText(totalBitRate);
		//setTunerTotalBitRate chart
		setTunerTotalBitRateChart(tunerTotalBitRate);
	}
	//set tuner total bitrate to chart
	private void setTunerTotalBitRateChart(int tunerTotalBitRate) {
		Double totalBitRate = getBitRateDouble(tunerTotalBitRate);
		tunerTotalBitRateSeries.add(new Millisecond(), totalBitRate);
	}
	//tuner valid bitrate
	public void setTunerValidBitRate(int tunerValidBitRate) {
		String validBitrate = getBitRateString(tunerValidBitRate);
		jtfTunerValidBitRate.setText(validBitrate);
		//setTunerValidBitRate chart
		setTunerValidBitRateChart(tunerValidBitRate);
	}
	//set tuner vaild bitrate to chart
	private void setTunerValidBitRateChart(int tunerValidBitRate) {
		Double validBitRate = getBitRateDouble(tunerValidBitRate);
		tunerValidBitRateSeries.add(new Millisecond(), validBitRate);
	}
	//tuner ber
	public void setTunerBer(String tunerBer) {
		// Strings are shown as received. A null clears the field, since setText treats null like
		// empty text.
		jtfTunerBer.setText(tunerBer);
	}
	//tuner cn
	public void setTunerCn(String tunerCn) {
		jtfTunerCN.setText(tunerCn);
	}
	//tuner strength
	public void setTunerStrength(String tunerStrength) {
		jtfTunerStrength.setText(tunerStrength);
	}
	//tuner ebno
	public void setTunerEbNo(String tunerEbNo) {
		jtfTunerEbNo.setText(tunerEbNo);
	}
	//ip-in packet size
	public void setIpInPackageLength(int ipInLength) {
		jtfIpInPackageLength.setText(String.valueOf(ipInLength));
	}
	//ip-in total bitrate
	public void setIpInTotalBitRate(int ipInTotalBitrate) {
		String totalBitrate = getBitRateString(ipInTotalBitrate);
		jtfIpInTotalBitRate.setText(totalBitrate);
		//setIpInTotalBitRate chart
		setIpInTotalBitRateChart(ipInTotalBitrate);
	}
	//set ip-in total bitrate to chart
	private void setIpInTotalBitRateChart(int ipInTotalBitRate) {
		Double totalBitRate = getBitRateDouble(ipInTotalBitRate);
		ipInTotalBitRateSeries.add(new Millisecond(), totalBitRate);
	}
	
	//query time interval
	private void setQueryTime(Long queryTime) {
		// queryTime must be non-null. intValue keeps only the low 32 bits, so 12 selects "30" and
		// 4294967301 becomes 5 and selects "5".
		int time = queryTime.intValue();
		switch (time) {
		case 5:
			jcbQuerySpace.setSelectedIndex(0);
			break;
		case 10:
			jcbQuerySpace.setSelectedIndex(1);
			break;
		case 15:
			jcbQuerySpace.setSelectedIndex(2);
			break;
		case 20:
			jcbQuerySpace.setSelectedIndex(3);
			break;
		case 25:
			jcbQuerySpace.setSelectedIndex(4);
			break;
		default:
			jcbQuerySpace.setSelectedIndex(5);
			break;
		}
	}
	public long getQueryTime() {
		// Parses the selected entry's text, so with the six built-in entries it returns 5, 10, 15,
		// 20, 25 or 30. With no selection, getSelectedItem is null and parsing it throws.
		return Long.parseLong((String)jcbQuerySpace.getSelectedItem());
	}
	
	//set asi,tuner,ip-in checkbox icon
	private void fireSourceLock(JCheckBox cb) {
		// The image paths are resolved against the process's working directory, not the classpath.
		cb.setIcon(new ImageIcon("images/green.gif")); //$NON-NLS-1$
	}
	private void fireSourceUnlock(JCheckBox cb) {
		cb.setIcon(new ImageIcon("images/red.gif")); //$NON-NLS-1$
	}
	
	//clear asi input bitrate chart
	private void clearAsiInputBitRateChart() {
		// Clearing both series empties the chart at once. New points after a relock start a fresh
		// curve rather than joining the old one.
		asiValidBitRateSeries.clear();
		asiTotalBitRateSeries.clear();
	}
	//clear tuner input bitrate chart
	private void clearTunerInputBitRateChart() {
		tunerValidBitRateSeries.clear();
		tunerTotalBitRateSeries.clear();
	}
	//clear ip-in input bitrate chart
	private void clearIpInputBitRateChart() {
		ipInTotalBitRateSeries.clear();
	}
	
	//get bitrate string
	private String getBitRateString(int bitRate) {
		// Divides by one million and formats in the default locale. Setting the minimum to 6
		// fraction digits also raises the maximum to 6, so 38015000 gives "38.015000" and
		// 1234567890 gives "1,234.567890" in an English locale.
		double dBitRate = bitRate/(1000000d);
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		String text = format.format(dBitRate);
		return text;
	}
	//get bitrate double
	private Double getBitRateDouble(int bitRate) {
		// Returns the same quotient unformatted and boxed for TimeSeries.add; for example,
		// 38015000 gives 38.015.
		double dBitRate = bitRate/(1000000d);
		NumberFormat format = NumberFormat.getInstance();
		format.setMinimumFractionDigits(6);
		return dBitRate;
	}
	
	/**
	 * Input types 1, 5 and 65541 get the "(dBm)" suffix and types 2 and 3 get "(dBuV)". Any other
	 * type leaves the label unchanged.
	 */
	private void setTunerStrengthUnitBy(int inputType) {
		switch (inputType) {
		case 1:
		case 5:
		case 65541:
			jlTunerStrength.setText(new StringBuilder().append(languageSet.getLanProperty("Tuner Strength")).append("(dBm)").toString());
			break;
		case 2:
		case 3:
			jlTunerStrength.setText(new StringBuilder().append(languageSet.getLanProperty("Tuner Strength")).append("(dBuV)").toString());
			break;
		default:
			break;
		}
	}
	
	//ui action listener
	public void actionPerformed(ActionEvent e) {
		// Matches the event's command against each button's own command: "apply" sends the
		// interval change and "moment" asks for an immediate query. Other commands are ignored.
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			stateInfoHandleIF.changeQuerySpace();
		} else if (command.equals(jbQuery.getActionCommand())) {
			stateInfoHandleIF.queryStateInfo();
		}
	}
	
	// just for test
	public static void main(String[] args) {
		@SuppressWarnings("unused")
		PropertySet languageSet = new PropertySet();
		JFrame frame = new JFrame();
		// The pane is built without a bean, so it shows empty fields and its buttons have no
		// listener.
		frame.getContentPane().add(new PM4001StateInfoPane());
	    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    frame.pack();
	    frame.setVisible(true);
	}

	/**
	 * Returns null for a pane built with the no-argument constructor.
	 */
	public PM4001StateInfoBean getStateInfoBean() {
		return stateInfoBean;
	}

	@Override
	public void addNotify() {
		super.addNotify();
		// Runs when the pane joins a displayable hierarchy. The timers already exist, because the
		// constructor built them through buildUI.
		asiTimer.start();
		ipInTimer.start();
	}

	@Override
	public void removeNotify() {
		// The timers are stopped before the superclass detaches the pane, so each removal from the
		// hierarchy pairs with the start in addNotify.
		asiTimer.stop();
		ipInTimer.stop();
		super.removeNotify();
	}

}
