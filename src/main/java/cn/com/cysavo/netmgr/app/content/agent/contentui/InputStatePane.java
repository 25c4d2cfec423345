/*
 * Builds a Swing panel that shows one input's state: a lock indicator, a rolling chart of total
 * and valid bit rates, read-only bit-rate fields and, depending on the constructor, tuner,
 * package-length or link-status fields. Each constructor runs one of three layout builders
 * (buildUI, buildUI1, buildUINew), and each builder creates only the child panes its layout needs,
 * so a setter works only on panes whose layout made its target. Callers push string values through
 * the setters; the bit-rate setters cache the last value for the getters. setBitRateSeriesChatPane
 * clears series that read as empty and starts or stops the static AgentsCntUIModel.status
 * timeline. An integer control word of hex digits decides which tuner fields appear.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.InputStatePaneIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jfree.chart.JFreeChart;
import org.jfree.data.time.TimeSeries;

/**
 * 
 * Display input state,include lock status, valid/total BitReate, unlock status,
 * tuner settings, etc.
 * 
 */
public class InputStatePane extends JPanel implements InputStatePaneIF,
		ItemListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Left null on ip panes from buildUI, which put a link-status field in its place, so
	 * setValidBitRate needs a non-ip layout.
	 */
	private InputValidBitRatePane validBitRatePane = null;

	private InputTotalBitRatePane totalBitRatePane = null;

	/**
	 * Every layout builder creates this, and each constructor calls its buildUI right after, so
	 * the layout builder must run first.
	 */
	private LockStatusPane lockStatusPane = null;

	/**
	 * Second lock indicator, made only by buildUINew; its checkbox drives itemStateChanged when
	 * the last constructor gets a non-blank second name.
	 */
	private LockStatusPane lockStatusPaneNew = null;

	private JCheckBox displayCheckbox;

	/**
	 * buildUI1 does not build the chart, so the chart methods and setBitRateSeriesChatPane need a
	 * pane from one of the other constructors.
	 */
	private BitRateSeriesChatPane bitRateSeriesChatPane = null;

	// 进度条
	public JProgressBar aJProgressBar;

	/**
	 * Bit-rate column made by buildUI1 and buildUINew; itemStateChanged hides and shows it.
	 */
	private JPanel panel = null;

	private PropertySet language; 

	/**
	 * This and totalBitRate hold the last strings given to the setters, returned as-is by the
	 * getters; both read "0.0" until first set.
	 */
	private String validBitRate = "0.0";

	private String totalBitRate = "0.0";

	/**
	 * Set on each call of setBitRateSeriesChatPane when the valid rate reads as "0.0" or empty;
	 * totalStopped does the same for the total rate.
	 */
	private boolean validStopped = false;

	private boolean totalStopped = false;

	/**
	 * Edge guards for the shared timeline: stopflag true means a stop is allowed, startflag true
	 * means a start is; each switch flips both, so stop and start alternate.
	 */
	private boolean stopflag = true;

	private boolean startflag = true;
	
	/**
	 * Percentage text beside the progress bar; only buildUI1 creates it.
	 */
	public JLabel lab;

	/** 质量指数 */
	public JLabel jlTunerStrength;
	/** 码率错误 */
	public JLabel jlBitRateError;

	/**
	 * This and the tuner and link fields below stay null unless buildUI created them from control
	 * or ip; their setters need them built.
	 */
	private JTextField jtfPackageLength;

	private JTextField jtfTunerStrength;

	private JTextField jtfTunerCN;

	private JTextField jtfTunerBer;

	private JTextField jtfTunerEbNo;

	private JTextField jtfLinkStatus;

	/* On-wire status display control */
	private int control = 0;

	/* Used for determine if to display ip input state. */
	private boolean ip = false;

	/* Used with control */
	private int bitsPerField = 4;

	/**
	 * With bitsPerField 4, the shift (fieldCount - k) * bitsPerField is 16, 12, 8 and 4 for k = 1
	 * to 4, picking the hex digits of a five-digit control word from the top.
	 */
	private int fieldCount = 5;

	/**
	 * Constructor.
	 * 
	 * @param checkboxName
	 */
	public InputStatePane(String checkboxName, boolean ip) {
		super();
		// ip must be set before buildUI, which reads it to pick the link-status or valid-rate
		// field; control stays 0 here, so no tuner fields appear.
		this.ip = ip;
		language = PropertySet.getInstance();
		buildUI();
		lockStatusPane.buildUI(checkboxName);
		lockStatusPane.setStatusName(checkboxName);
		setBorder(BorderFactory.createTitledBorder(checkboxName));
	}

	/* input index the pane stands for, so a caller can find it again (-1 when not given) */
	private int flag = -1;

	/**
	 * Constructor with the input index the pane stands for.
	 */
	public InputStatePane(String checkboxName, boolean ip, int flag) {
		this(checkboxName, ip);
		this.flag = flag;
	}

	public int getFlag() {
		return flag;
	}

	/**
	 * Constructor.
	 * 
	 * @param checkboxName
	 * @param control
	 */
	public InputStatePane(String checkboxName, int control) {
		super();
		// control is set before buildUI reads it; ip stays false, so tuner fields are built
		// whenever control is above zero.
		this.control = control;
		language = PropertySet.getInstance();
		buildUI();
		lockStatusPane.buildUI(checkboxName);
		lockStatusPane.setStatusName(checkboxName);
		setBorder(BorderFactory.createTitledBorder(checkboxName));
	}

	/**
	 * Constructor with a progress bar and custom bit rate labels.
	 * 
	 * @param checkboxName
	 * @param ip
	 */
	public InputStatePane(String checkboxName, boolean ip, String validName,
			String totalName) {
		super();
		language = PropertySet.getInstance();
		// Lays out the lock indicator, percentage label, progress bar and two rate fields under
		// the caller's names; no chart is built.
		buildUI1(validName, totalName);
		lockStatusPane.buildUI(checkboxName);
		lockStatusPane.setStatusName(checkboxName);
		setBorder(BorderFactory.createTitledBorder(checkboxName));
	}

	/**
	 * Needs a pane from the four-argument constructor, the only one that creates lab and the bar.
	 * Both strings go through Double.parseDouble, so empty or non-numeric text throws
	 * NumberFormatException.
	 */
	public void setJProgressBarValues(String validBitRate, String totalBitRate) {
		Double valid = new Double(Double.parseDouble(validBitRate));
		Double total = new Double(Double.parseDouble(totalBitRate));
		double totalValue = valid / total * 100;
		String value = "";

		// The ratio is computed before this check and replaced when either rate is zero, giving
		// the label "0.0%". Example: valid "4.5", total "9" gives 50.0, which "0.#" formats as
		// "50", so the label reads "50%".
		if (valid != 0.000000 && total.doubleValue() != 0.000000) {
			DecimalFormat f = new DecimalFormat("0.#");
			value = f.format(totalValue);
		} else {
			totalValue = 0.0;
			value = totalValue + "";
		}
		lab.setText(value + "%");
		// The bar uses the truncated rates: 4.5 of 9 sets value 4 and maximum 9.
		aJProgressBar.setValue(valid.intValue());
		aJProgressBar.setMaximum(total.intValue());
		aJProgressBar.updateUI();
	}

	private void buildUI1(String validName, String totalName) {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// lockStatusPane
		c.gridx = 0;
		c.gridy = 0;
		lockStatusPane = new LockStatusPane();
		lockStatusPane.setPreferredSize(new Dimension(60, 70));
		this.add(lockStatusPane, c);
		// lab
		c.gridx = 1;
		c.gridy = 0;

		lab = new JLabel();
		lab.setPreferredSize(new Dimension(60, 50));
		lab.setForeground(Color.DARK_GRAY);
		lab.setFont(new Font("Dialog", Font.BOLD, 13));
		lab.setHorizontalAlignment(SwingConstants.RIGHT);
		this.add(lab, c);

		// JProgressBar
		c.gridx = 2;
		c.gridy = 0;
		aJProgressBar = new JProgressBar();
		aJProgressBar.setPreferredSize(new Dimension(190, 25));
		aJProgressBar.setStringPainted(false);
		this.add(aJProgressBar, c);

		c.gridx = 3;
		c.gridy = 0;
		panel = new JPanel(new GridLayout(2, 1));
		totalBitRatePane = new InputTotalBitRatePane();
		totalBitRatePane.setPreferredSize(new Dimension(215, 80));
		totalBitRatePane.buildUI(totalName);
		panel.add(totalBitRatePane);

		validBitRatePane = new InputValidBitRatePane();
		validBitRatePane.setPreferredSize(new Dimension(215, 80));
		validBitRatePane.buildUI(validName);
		panel.add(validBitRatePane);
		panel.setPreferredSize(new Dimension(365, 100));
		this.add(panel, c);

	}

	/**
	 * Layout for the boolean and control constructors: lock indicator in column 0, chart in column
	 * 1 and rate column in column 2, then column 3 and row 1 depending on ip and control.
	 */
	private void buildUI() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 3, 3, 3);

		// lockStatusPane
		c.gridx = 0;
		c.gridy = 0;
		lockStatusPane = new LockStatusPane();
		this.add(lockStatusPane, c);

		// bitRateSeriesChatPane
		c.gridx = 1;
		// Each series drops items more than 30 * 1000 periods older than its newest, since
		// JFreeChart counts maximum item age in the series' own time periods.
		TimeSeries totalBitRateSeries = BitRateSeriesChatPane
				.createTimeSeries("total");

		totalBitRateSeries.setMaximumItemAge(30 * 1000);

		TimeSeries validBitRateSeries = BitRateSeriesChatPane
				.createTimeSeries("valid");

		validBitRateSeries.setMaximumItemAge(30 * 1000);

		JFreeChart jFreeChart = BitRateSeriesChatPane.createChartPane(
				totalBitRateSeries, validBitRateSeries);

		bitRateSeriesChatPane = new BitRateSeriesChatPane(jFreeChart,
				totalBitRateSeries, validBitRateSeries);
		bitRateSeriesChatPane.setPreferredSize(new Dimension(200, 80));
		this.add(bitRateSeriesChatPane, c);

		// One builder serves every label; delete clears it before each use so the texts do not run
		// together.
		StringBuilder sb = new StringBuilder();
		// totalBitRatePane and validBitRatePane
		c.gridx = 2;
		c.gridy = 0;
		JPanel tmpPane = new JPanel(new GridLayout(2, 1));
		totalBitRatePane = new InputTotalBitRatePane();
		sb.delete(0, sb.length());
		sb.append(language.getLanProperty("Input Total BitRate")).append(
				"(Mbps)");
		sb.trimToSize();
		totalBitRatePane.buildUI(sb.toString());
		tmpPane.add(totalBitRatePane);
		// ip input shows a link-status field in the second row instead of the valid rate.
		if (!ip) {
			validBitRatePane = new InputValidBitRatePane();
			sb.delete(0, sb.length());
			sb.append(language.getLanProperty("Input Valid BitRate")).append(
					"(Mbps)");
			sb.trimToSize();
			validBitRatePane.buildUI(sb.toString());
			tmpPane.add(validBitRatePane);
		} else {
			tmpPane.add(buildLinkStatusPane());
		}
		this.add(tmpPane, c);

		/*
		 * Display input state according to the input source type and
		 * configuration.
		 */
		if (!ip) {
			// Tuner fields appear only for non-ip input with control above zero; the boolean
			// constructors leave control at 0.
			if (control > 0) {
				// Size and Strength
				c.gridx = 3;
				c.gridy = 0;
				JPanel lengthAndStrengthPane = buildSizeAndStrengthPane();
				this.add(lengthAndStrengthPane, c);

				// cn、ber and eb/no
				c.gridx = 1;
				c.gridy = 1;
				// The CN/BER/EbNo row sits under the chart and rate columns, spanning three cells
				// from column 1.
				c.gridwidth = 3;
				this.add(buildTunerStatusValuePane(), c);
			}
		} else {
			// ip input gets the package-length field in column 3, inside a two-row grid whose
			// second row stays empty.
			c.gridx = 3;
			c.gridy = 0;
			tmpPane = new JPanel();
			tmpPane.setLayout(new GridLayout(2, 1));
			tmpPane.add(buildPackageLengthPane());
			this.add(tmpPane, c);
		}
	}

	/**
	 * Layout for the two-name constructor: a hidden red error label, a second lock indicator whose
	 * checkbox collapses the pane, the main lock indicator, the chart and the two rate fields; the
	 * rate column goes into panel so itemStateChanged can hide it.
	 */
	private void buildUINew() {
		this.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 1, 5, 5);

		c.gridx = 0;
		c.gridy = 0;
		jlBitRateError = new JLabel(language.getLanProperty("Abnormity"));
		jlBitRateError.setForeground(Color.RED);
		jlBitRateError.setFont(new Font("", Font.BOLD, 14));
		// Starts hidden; callers reveal it through the public jlBitRateError.
		jlBitRateError.setVisible(false);
		this.add(jlBitRateError, c);

		c.gridx = 1;
		c.gridy = 0;
		lockStatusPaneNew = new LockStatusPane();
		this.add(lockStatusPaneNew, c);

		// lockStatusPane
		c.gridx = 2;
		c.gridy = 0;
		lockStatusPane = new LockStatusPane();
		this.add(lockStatusPane, c);

		// bitRateSeriesChatPane
		c.gridx = 3;
		TimeSeries totalBitRateSeries = BitRateSeriesChatPane
				.createTimeSeries("total");

		totalBitRateSeries.setMaximumItemAge(30 * 1000);

		TimeSeries validBitRateSeries = BitRateSeriesChatPane
				.createTimeSeries("valid");

		validBitRateSeries.setMaximumItemAge(30 * 1000);

		JFreeChart jFreeChart = BitRateSeriesChatPane.createChartPane(
				totalBitRateSeries, validBitRateSeries);

		bitRateSeriesChatPane = new BitRateSeriesChatPane(jFreeChart,
				totalBitRateSeries, validBitRateSeries);
		bitRateSeriesChatPane.setPreferredSize(new Dimension(210, 60));
		this.add(bitRateSeriesChatPane, c);

		StringBuilder sb = new StringBuilder();
		// totalBitRatePane and validBitRatePane
		c.gridx = 4;
		c.gridy = 0;
		panel = new JPanel(new GridLayout(2, 1));
		totalBitRatePane = new InputTotalBitRatePane();
		sb.delete(0, sb.length());
		sb.append(language.getLanProperty("Input Total BitRate")).append(
				"(Mbps)");
		sb.trimToSize();
		totalBitRatePane.buildUI(sb.toString());
		panel.add(totalBitRatePane);

		validBitRatePane = new InputValidBitRatePane();
		sb.delete(0, sb.length());
		sb.append(language.getLanProperty("Input Valid BitRate")).append(
				"(Mbps)");
		sb.trimToSize();
		validBitRatePane.buildUI(sb.toString());
		panel.add(validBitRatePane);
		this.add(panel, c);

	}

	/**
	 * ARGUMENT RULE: control holds one hex digit per element, 1 - display
	 * element, 0 - hide element. The two highest digits select package
	 * length and strength.
	 * 
	 * @return display Size and Strength
	 */
	private JPanel buildSizeAndStrengthPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(2, 1));
		// Package length
		int offset = (control & 0xF0000) >>> (fieldCount - 1) * bitsPerField;
		// Shifting by 16 yields the top digit of the five; the field shows only when that digit is
		// exactly 1, so 2 through F hide it too. Example: control 0x11111 shows both fields.
		if (offset == 1) {
			JPanel packageLengthPane = buildPackageLengthPane();
			pane.add(packageLengthPane);
		}
		// Strength
		offset = (control & 0xF000) >>> (fieldCount - 2) * bitsPerField;
		// Shifting by 12 yields the second digit from the top, which selects the strength field.
		if (offset == 1) {
			JPanel strengthPane = buildTunerStrengthPane();
			pane.add(strengthPane);
		}
		// When neither digit is 1, an empty two-row grid is still returned and added by buildUI.
		return pane;
	}

	/**
	 * ARGUMENT RULE: the three lowest hex digits of control select
	 * CN/BER/EbNo, 1 - display element, 0 - hide element
	 * 
	 * @return JPanel
	 */
	private JPanel buildTunerStatusValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new FlowLayout(FlowLayout.LEFT));
		// Tuner CN
		int offset = (control & 0xF00) >>> (fieldCount - 3) * bitsPerField;
		// The third, fourth and fifth digits from the top (shifts 8, 4, 0) select CN, BER and
		// EbNo, placed left to right; control 0x11000 gives an empty row that is still added.
		if (offset == 1) {
			JPanel cnPane = buildTunerCNPane();
			pane.add(cnPane);
		}
		offset = (control & 0xF0) >>> (fieldCount - 4) * bitsPerField;
		if (offset == 1) {
			JPanel berPane = buildTunerBerPane();
			pane.add(berPane);
		}
		offset = (control & 0xF);
		if (offset == 1) {
			JPanel ebNoPane = buildTunerEbNoPane();
			pane.add(ebNoPane);
		}
		return pane;
	}

	/**
	 * @return for inner package length
	 */
	private JPanel buildPackageLengthPane() {
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);

		sb.append(language.getLanProperty("Package Length")).append("(Byte)");
		sb.trimToSize();
		JLabel jlPackageLength = new JLabel(sb.toString(), JLabel.LEFT);
		jlPackageLength.setPreferredSize(new Dimension(135, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlPackageLength, c);
		// Kept in a field so setPackageLength can update it; a later build would replace the
		// reference.
		jtfPackageLength = new JTextField();
		jtfPackageLength.setPreferredSize(new Dimension(90, 20));
		jtfPackageLength.setHorizontalAlignment(JTextField.LEFT);
		jtfPackageLength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfPackageLength, c);
		sb.delete(0, sb.length());
		return pane;
	}

	/**
	 * @return for tuner strength
	 */
	private JPanel buildTunerStrengthPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);

		// Public, so callers can restyle the label after the build.
		jlTunerStrength = new JLabel(language
				.getLanProperty("Tuner Strength"), JLabel.LEFT);
		jlTunerStrength.setPreferredSize(new Dimension(135, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerStrength, c);
		jtfTunerStrength = new JTextField();
		jtfTunerStrength.setPreferredSize(new Dimension(90, 20));
		jtfTunerStrength.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerStrength, c);
		return pane;
	}

	/**
	 * @return for tuner CN
	 */
	private JPanel buildTunerCNPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);

		JLabel jlTunerCN = new JLabel(language.getLanProperty("Tuner SNR"),
				JLabel.LEFT);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerCN, c);
		jtfTunerCN = new JTextField();
		jtfTunerCN.setPreferredSize(new Dimension(100, 20));
		jtfTunerCN.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerCN, c);
		return pane;
	}

	/**
	 * @return for tuner BER
	 */
	private JPanel buildTunerBerPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		JLabel jlTunerBer = new JLabel(language.getLanProperty("Tuner BER"),
				JLabel.LEFT);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerBer, c);
		jtfTunerBer = new JTextField();
		jtfTunerBer.setPreferredSize(new Dimension(100, 20));
		jtfTunerBer.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerBer, c);
		return pane;
	}

	/**
	 * @return for tuner Eb/No
	 */
	private JPanel buildTunerEbNoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 5, 3, 5);
		// This label is fixed text, not looked up through language.
		JLabel jlTunerEbNo = new JLabel("Eb/No(dB)", JLabel.LEFT);
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTunerEbNo, c);
		jtfTunerEbNo = new JTextField();
		jtfTunerEbNo.setPreferredSize(new Dimension(100, 20));
		jtfTunerEbNo.setEditable(false);
		c.gridx = 1;
		pane.add(jtfTunerEbNo, c);
		return pane;
	}

	/**
	 * @return JPanel
	 */
	private JPanel buildLinkStatusPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(3, 2, 3, 2);
		JLabel jlLinkStatus = new JLabel(language
				.getLanProperty("Link Status"), JLabel.LEFT);
		jlLinkStatus.setPreferredSize(new Dimension(165, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlLinkStatus, c);
		jtfLinkStatus = new JTextField();
		jtfLinkStatus.setPreferredSize(new Dimension(70, 20));
		jtfLinkStatus.setHorizontalAlignment(JTextField.LEFT);
		jtfLinkStatus.setEditable(false);
		c.gridx = 1;
		pane.add(jtfLinkStatus, c);
		return pane;
	}

	@Override
	public void addOrUpdateTotalBitRate(double totalBitRate) {
		bitRateSeriesChatPane.addOrUpdateTotalBitRate(totalBitRate);
	}

	@Override
	public void addOrUpdateValidBitRate(double validBitRate) {
		bitRateSeriesChatPane.addOrUpdateValidBitRate(validBitRate);
	}

	@Override
	public String getTotalBitRate() {
		return totalBitRate;
	}

	@Override
	public String getValidBitRate() {
		return validBitRate;
	}

	@Override
	public void clearTotalBitRateChart() {
		bitRateSeriesChatPane.clearTotalBitRate();
	}

	@Override
	public void clearValidBitRateChart() {
		bitRateSeriesChatPane.clearValidBitRate();
	}

	@Override
	public void setTotalBitRate(String totalBitRate) {
		// Caches the string for getTotalBitRate and shows it unchanged in the total field.
		this.totalBitRate = totalBitRate;
		totalBitRatePane.setTotalBitRate(totalBitRate);
	}

	@Override
	public void setValidBitRate(String validBitRate) {
		this.validBitRate = validBitRate;
		// Needs validBitRatePane, which ip panes from buildUI do not have.
		validBitRatePane.setValidBitRate(validBitRate);
	}

	public void setLockStatusPane(String validValues, String totalValues) {
		// Unlocked only when both strings are empty or both are exactly "0.0"; the test compares
		// text, so ("0", "0") and ("", "0.0") count as locked.
		if (("".equals(validValues) && "".equals(totalValues))
				|| ("0.0".equals(validValues) && "0.0".equals(totalValues))) {
			lockStatusPane.setStatus(false);
		} else {
			lockStatusPane.setStatus(true);
		}
	}
	
	public void setLockStatusPane(boolean isLock){
		if(isLock){
			lockStatusPane.setStatus(true);
		}else{
			lockStatusPane.setStatus(false);
		}
	}
	
	/**
	 * set whether unlock or not
	 * @param validValues
	 * @param totalValues
	 */
	public void setBitRateSeriesChatPane(String validValues, String totalValues) {
		// Resetting both flags first makes each call judge only its own arguments.
		validStopped = false;
		totalStopped = false;
		// Only the exact strings "0.0" and "" count as stopped, and the matching series is cleared
		// on each such call.
		if ("0.0".equals(validValues)|| "".equals(validValues)) {
			bitRateSeriesChatPane.clearValidBitRate();
			validStopped = true;
		}
		if ("0.0".equals(totalValues)|| "".equals(totalValues)) {
			bitRateSeriesChatPane.clearTotalBitRate();
			totalStopped = true;
		}
		// From the initial flags (both true), a call with both rates stopped calls stop() and sets
		// stopflag false; the next call with both rates live calls start() and flips both flags
		// back; a call with only one rate stopped changes nothing. The flags belong to each pane,
		// while AgentsCntUIModel.status is static and shared.
		if (validStopped && totalStopped && stopflag) {
			//时间轴停止
			AgentsCntUIModel.status.stop();
			stopflag = false;
			startflag = true;
		} else if (!validStopped && !totalStopped && startflag && !stopflag) {
			//时间轴开始
			AgentsCntUIModel.status.start();
			startflag = false;
			stopflag = true;
		}
	}
	
	@SuppressWarnings("deprecation")
	public void stop(){
		// Stops the shared timeline directly, without touching stopflag or startflag.
		AgentsCntUIModel.status.stop();
	}
	
	/**
	 * 更新包长信息
	 * @param packageLength
	 */
	public void setPackageLength(String packageLength) {
		// This and the tuner and link setters below write into fields that exist only when the
		// current layout built them.
		jtfPackageLength.setText(packageLength);
	}

	/**
	 * 更新信号强度信息
	 * @param strength
	 */
	public void setStrength(String strength) {
		jtfTunerStrength.setText(strength);
	}

	/**
	 * 更新信噪比信息
	 * @param cn
	 */
	public void setCN(String cn) {
		jtfTunerCN.setText(cn);
	}

	/**
	 * 更新误码率信息
	 * @param ber
	 */
	public void setBer(String ber) {
		jtfTunerBer.setText(ber);
	}

	/**
	 * 更新Eb/No信息
	 * @param ebno
	 */
	public void setEbNo(String ebno) {
		jtfTunerEbNo.setText(ebno);
	}

	/**
	 * 更新链路状态信息
	 * @param linkStatus
	 */
	public void setLinkStatus(String linkStatus) {
		jtfLinkStatus.setText(linkStatus);
	}

	public static void main(String[] args) {
		// 69905 is 0x11111, so every control digit is 1 and all five tuner fields are built.
		InputStatePane input = new InputStatePane("Tuner", 69905);
		input.setTotalBitRate("10");
		// The lock test compares text, so ("0", "10") marks the input locked, and "0" does not
		// clear the valid series on the next line.
		input.setLockStatusPane("0", "10");
		input.setBitRateSeriesChatPane("0", "10");
		JFrame frame = new JFrame();
		frame.add(input);
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		frame.setResizable(false);
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Only JCheckBox sources act, and the state is read from displayCheckbox rather than from
		// the event.
		Object o = e.getSource();
		if (o instanceof JCheckBox) {
			if (displayCheckbox.isSelected()) {
				// Selected expands the pane to height 110 and shows the chart, lock indicator and
				// rate column; cleared hides them and drops to 55, leaving the error label and
				// second indicator.
				this.setPreferredSize(new Dimension(670, 110));
				bitRateSeriesChatPane.setVisible(true);
				lockStatusPane.setVisible(true);
				panel.setVisible(true);
			} else {
				bitRateSeriesChatPane.setVisible(false);
				lockStatusPane.setVisible(false);
				panel.setVisible(false);
				this.setPreferredSize(new Dimension(670, 55));
			}
		}
	}

	private void initListener() {
		// Runs only from the last constructor, after lockStatusPaneNew.buildUINew, so the checkbox
		// already exists.
		displayCheckbox = lockStatusPaneNew.getJcbStatus();
		displayCheckbox.addItemListener(this);
	}

	/**
	 * checkboxNameNew must be non-null; blank text leaves the second indicator unbuilt and no
	 * listener attached, so the pane cannot collapse.
	 */
	public InputStatePane(String checkboxName, String checkboxNameNew) {
		super();
		language = PropertySet.getInstance();
		buildUINew();
		lockStatusPane.buildUI(checkboxName);
		lockStatusPane.setStatusName(checkboxName);
		if (!checkboxNameNew.trim().equals("")) {
			lockStatusPaneNew.buildUINew(checkboxNameNew);
			lockStatusPaneNew.setStatusName(checkboxNameNew);
			initListener();
		}
		// Height 110 matches the expanded size that itemStateChanged restores.
		this.setPreferredSize(new Dimension(665, 110));
		setBorder(BorderFactory.createTitledBorder(checkboxName));
	}
}
