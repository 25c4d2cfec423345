/*
 * Builds a read-only status panel for one tuner input: a check box whose icon shows lock state, a
 * rolling chart of total and valid bitrate, and label and field pairs for bitrate, packet size,
 * strength, C/N and Eb/No. The label texts are looked up once in a static initializer, before any
 * instance exists, so the constructor can use them. Values reach the panel only through the public
 * setters. The two bitrate setters also append a point to the chart, while the others only change
 * field text.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jfree.data.time.TimeSeries;

public class TunerInputStatePane extends JPanel {

	private static final long serialVersionUID = 1L;
	protected static final String channelName = "Tuner";
	protected static final int defaultTextLength = 12;
	protected static final Dimension defaultLabelSize = new Dimension(80, 30);
	/**
	 * These icons are loaded by a file path relative to the working directory. The check box
	 * starts with the red icon, and setState swaps between the two.
	 */
	protected static ImageIcon lockImage = new ImageIcon("images/GreenCircle.gif");
	protected static ImageIcon unlockImage = new ImageIcon("images/RedCircle.gif");

	protected static String totalLabelText;
	protected static String validLabelText;
	protected static String packegeSizeLabelText;
	protected static String cnLabelText;
	protected static String stengthLabelText;
	protected static String ebnoLabelText;
	static {
		initLabelText();
	}

	/**
	 * 设置国际化标签
	 * 
	 */
	private static void initLabelText() {
		// Any failure in the property lookup is printed and swallowed. Texts not yet assigned stay
		// null, so their labels show no text instead of stopping class loading.
		try {
			PropertySet languageSet = PropertySet.getInstance();
			totalLabelText = languageSet.getLanProperty("Total Bitrate");
			validLabelText = languageSet.getLanProperty("Valid Bitrate");
			packegeSizeLabelText = languageSet.getLanProperty("Packet Size");
			cnLabelText = languageSet.getLanProperty("Tuner SNR");
			ebnoLabelText = "Eb/No(dB)";
			stengthLabelText = languageSet.getLanProperty("Tuner Strength");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private BitRateSeriesChatPane bitRateSeriesPane;
	private JCheckBox state;
	private JLabel totalBitRateLabel;
	private JLabel validBitRateLabel;
	private JLabel packageLengthLabel;
	private JLabel strengthLabel;
	private JLabel cnLabel;
	private JLabel ebNoLabel;

	private JTextField totalBitRateText;
	private JTextField validBitRateText;
	private JTextField packageLengthText;
	private JTextField strengthText;
	private JTextField cnText;
	private JTextField ebNoText;

	public TunerInputStatePane() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(5, 5, 5, 5);
		
		// 第一行
		c.gridy = 0;
		state = new JCheckBox(channelName);
		state.setIcon(unlockImage);
		// A gridheight of 0 equals GridBagConstraints.REMAINDER, which makes the check box the
		// last component in its column, stretching down through the remaining rows.
		c.gridheight = 0;
		add(state, c);

		// 第2到4行
		c.gridheight = 2;
		c.gridwidth = 2;
		TimeSeries totalBitRateSeries = BitRateSeriesChatPane.createTimeSeries("Total");
		TimeSeries validBitRateSeries = BitRateSeriesChatPane.createTimeSeries("Valid");
		bitRateSeriesPane = new BitRateSeriesChatPane(BitRateSeriesChatPane.createChartPane(totalBitRateSeries, validBitRateSeries),totalBitRateSeries,validBitRateSeries);
		// 只保留最近5分钟的数据
		totalBitRateSeries.setMaximumItemAge(300000L);
		validBitRateSeries.setMaximumItemAge(300000L);
		bitRateSeriesPane.setPreferredSize(new Dimension(200, 80));
		add(bitRateSeriesPane, c);
		c.gridheight = 1;
		c.gridwidth = 1;
		// 第2行
		totalBitRateLabel = createLabel(totalLabelText);
		add(totalBitRateLabel, c);
		totalBitRateText = createTextField();
		add(totalBitRateText, c);

		strengthLabel = createLabel(stengthLabelText);
		add(strengthLabel, c);
		strengthText = createTextField();
		add(strengthText, c);

		// 第3行
		c.gridy++;
		validBitRateLabel = createLabel(validLabelText);
		add(validBitRateLabel, c);
		validBitRateText = createTextField();
		add(validBitRateText, c);

		packageLengthLabel = createLabel(packegeSizeLabelText);
		add(packageLengthLabel, c);
		packageLengthText = createTextField();
		add(packageLengthText, c);

		// 第4行
		c.gridy++;
		// Blank spacers fill the two leading cells of this row. Their widths of 80 and 200 match
		// the width of defaultLabelSize and the chart's preferred width.
		JLabel temp1 = createLabel("  ");
		temp1.setPreferredSize(new Dimension(80, 20));
		add(temp1, c);
		JLabel temp2 = createLabel("   ");
		temp2.setPreferredSize(new Dimension(200, 20));
		add(temp2, c);

		cnLabel = createLabel(cnLabelText);
		add(cnLabel, c);
		cnText = createTextField();
		add(cnText, c);

		ebNoLabel = createLabel("Eb/No(dB)");
		add(ebNoLabel, c);
		ebNoText = createTextField();
		add(ebNoText, c);
	}

	/**
	 * 设置通道名称
	 * 
	 * @param name
	 */
	public void setChannelName(String name) {
		state.setText(name);
	}

	/**
	 * 设置锁定状态
	 * 
	 * @param lock
	 *            true 表示锁定
	 */
	public void setState(boolean lock) {
		if (lock) {
			state.setIcon(lockImage);
		} else {
			state.setIcon(unlockImage);
		}
	}

	public void setTotalBitRate(double bitrate) {
		// The text is Java's default double form (3.0 shows as "3.0"), and each call also adds
		// exactly one point to the total series.
		totalBitRateText.setText(String.valueOf(bitrate));
		bitRateSeriesPane.addTotalBitRate(bitrate);
	}

	public void setValidBitRate(double bitrate) {
		validBitRateText.setText(String.valueOf(bitrate));
		bitRateSeriesPane.addValidBitRate(bitrate);
	}

	public void setPackageLength(int length) {
		packageLengthText.setText(String.valueOf(length));
	}

	public void setStrength(String strength) {
		strengthText.setText(strength);
	}

	public void setCn(String cn) {
		cnText.setText(cn);
	}

	public void setEbNo(String ebNo) {
		ebNoText.setText(ebNo);
	}

	private JTextField createTextField() {
		JTextField field = new JTextField(defaultTextLength);
		field.setHorizontalAlignment(SwingConstants.RIGHT);
		// Fields are read-only, so only the setters above change their text.
		field.setEditable(false);
		return field;
	}

	private JLabel createLabel(String text) {
		JLabel label = new JLabel(text, SwingConstants.LEFT);
		return label;
	}

	public static void main(String[] args) {
		new TunerInputStatePane();
	}
}
