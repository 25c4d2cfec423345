/*
 * Builds a Swing panel that shows and edits one tuner input's settings as a card of tuner controls
 * next to a column with Apply and Refresh buttons. The constructor stores the input info and
 * device type before buildUI runs, because buildInputInfoPane reads both to pick the card. Each
 * build method puts its controls into fields the whole panel shares, so the setters and getters
 * act on whichever card was built. Setters map 1-based device codes to combo indexes and disable a
 * control for an unavailable value; getters map back, giving -1 or null for a disabled control.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TM3000TunerInputInfoPane extends PInputInfoPane {

	/**
	 * Its input type picks the card; when it is null, no tuner card is built and only the blank
	 * "no exist" card exists.
	 */
	private TunerInputInfo tunerInputInfo;
	/**
	 * Read only when the input type is -1; the constructor always replaces the -1 default.
	 */
	private int deviceType = -1;

	public TM3000TunerInputInfoPane(TunerInputInfo tunerInputInfo,
			int deviceType) {
		this.tunerInputInfo = tunerInputInfo;
		this.deviceType = deviceType;
		// Must come after both fields are set, since building the card panel reads them.
		buildUI();
	}

	protected void buildUI() {
		// Places the card panel and the button column side by side, left to right.
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		// Kept in the inputPane field rather than a local, so other members can reach the card
		// panel after construction.
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();

		this.add(inputPane);
		this.add(buttonPane);
	}

	/**
	 * Switches cards through the parent class, then hides Apply and Refresh only for the blank "no
	 * exist" card, which holds no controls; any other card name shows the buttons again.
	 */
	protected void showTunerUi(String card) {
		super.showTunerUi(card);
		if (card.equals("no exist")) {
			jbApply.setVisible(false);
			jbRefresh.setVisible(false);
		} else {
			jbApply.setVisible(true);
			jbRefresh.setVisible(true);
		}
	}

	protected JPanel buildInputInfoPane() {
		JPanel inputpane = new JPanel();
		// CardLayout first shows the first card added, so a tuner card built below is what the
		// user sees at start, and the blank card shows only when no tuner card was built.
		inputpane.setLayout(new CardLayout());

		if (tunerInputInfo != null) {
			// Codes 1, 2, 3, 101 and 65541 select the S, C, T, new S and S2 cards; any other code
			// except -1 adds no tuner card.
			int inputType = tunerInputInfo.getInputType();
			// unknown input type: the device type decides which tuner pane is shown
			if (inputType == -1) {
				// For example, device 1812 gets the S card, 1113 the C card and 1114 the T card; a
				// device code outside the five listed adds no tuner card.
				if (deviceType == 1111 || deviceType == 1112
						|| deviceType == 1812) {
					inputpane.add(buildTunerSPane(), "card with tunerS pane");
				} else if (deviceType == 1113) {
					inputpane.add(buildTunerCPane(), "card with tunerC pane");
				} else if (deviceType == 1114) {
					inputpane.add(buildTunerTPane(), "card with tunerT pane");
				}
			} else {
				switch (inputType) {
				case 1:
					inputpane.add(buildTunerSPane(), "card with tunerS pane");
					break;
				case 2:
					inputpane.add(buildTunerCPane(), "card with tunerC pane");
					break;
				case 3:
					inputpane.add(buildTunerTPane(), "card with tunerT pane");
					break;
				case 101:
					inputpane.add(buildTunerSNewPane(), "tuner_S new pane");
					break;
				case 65541:
					inputpane.add(buildTunerS24SamsungPane(),
							"card with tunerS2 samsung pane");
					break;
				default:
					break;
				}
			}
		}

		// Added on every path, so a call to showTunerUi("no exist") always has a target, and the
		// panel still has a card when no tuner card was built.
		inputpane.add(new JPanel(), "no exist");

		return inputpane;
	}

	protected JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridBagLayout());

		// One constraints object is reused for every cell, so each control sets its own gridx and
		// gridy; values that are set only once, such as fill, carry over to later cells.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// The command strings let a handler tell the two buttons apart without holding references
		// to them.
		jbApply.setActionCommand("tuner_apply");
		c.gridx = 0;
		c.gridy = 0;
		buttonPane.add(jbApply, c);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("tuner_refresh");
		// gridx stays 0 from the Apply button, so Refresh sits directly below it.
		c.gridy = 1;
		buttonPane.add(jbRefresh, c);

		return buttonPane;
	}

	protected JPanel buildTunerTPane() {
		JPanel tunerTPane = new JPanel();
		tunerTPane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		// Labels go in column 0 and inputs in column 1, one setting per row; the gridwidth of 1
		// set below holds for every later cell.
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlTTerFreq = new JLabel(
				languageSet.getLanProperty("Ter Frequency"), JLabel.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		tunerTPane.add(jlTTerFreq, c);

		jtfTTerFreq = new JNumberField(6, 0, 862000);
		jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
		jtfTTerFreq
				.setToolTipText("174000KHz~230000KHz or 470000KHz~862000KHz");
		c.gridx = 1;
		tunerTPane.add(jtfTTerFreq, c);

		JLabel jlTBandWidth = new JLabel(
				languageSet.getLanProperty("BandWidth 4 Terrestrial"),
				JLabel.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		tunerTPane.add(jlTBandWidth, c);

		jcbTBandWidth = new JComboBox<String>();
		jcbTBandWidth.setPreferredSize(new Dimension(100, 20));
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		c.gridx = 1;
		tunerTPane.add(jcbTBandWidth, c);

		// The title comes from a languageSet key, so the card heading follows the chosen language.
		tunerTPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("COFDM Setting")));

		return tunerTPane;
	}

	protected JPanel buildTunerSPane() {
		JPanel tunerSPane = new JPanel();
		tunerSPane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		// This grid has four columns, with two label and input pairs on each of two rows.
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlSIFFreq = new JLabel(
				languageSet.getLanProperty("Tuner_S IF") + "(MHz)", JLabel.LEFT);
		jlSIFFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		tunerSPane.add(jlSIFFreq, c);

		jtfSIntermediateFrequency = new JNumberField(4, 0, 2150);
		jtfSIntermediateFrequency.setPreferredSize(new Dimension(110, 20));
		jtfSIntermediateFrequency.setToolTipText("950 MHz ~ 2150 MHz");
		c.gridx = 1;
		tunerSPane.add(jtfSIntermediateFrequency, c);

		JLabel jlSSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		tunerSPane.add(jlSSymbolRate, c);

		// The S card and the type-101 card both assign jtfSSymbolRate, jcbSLnbVoltage and
		// jcbSLnb22KHz; a panel builds at most one of them, so these fields point to the card that
		// was built.
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 3;
		tunerSPane.add(jtfSSymbolRate, c);

		JLabel jlSLnbVoltage = new JLabel(
				languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		tunerSPane.add(jlSLnbVoltage, c);

		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		// Item order is part of the code mapping: setSLnbVoltage and getSLnbVoltage treat indexes
		// 0, 1 and 2 as codes 1, 2 and 3, so OFF is 1, 13V is 2 and 18V is 3.
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		tunerSPane.add(jcbSLnbVoltage, c);

		JLabel jlSLnb22KHz = new JLabel(
				languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 1;
		tunerSPane.add(jlSLnb22KHz, c);

		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		// Index 0 (OFF) pairs with code 1 and index 1 (ON) with code 2 in setSLnb22KHz and
		// getSLnb22KHz.
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 3;
		tunerSPane.add(jcbSLnb22KHz, c);

		tunerSPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QPSK Setting")));

		return tunerSPane;
	}

	/**
	 * Builds the card for input type 101. It has LNB and satellite frequency fields plus the S
	 * card's symbol rate, voltage and 22 kHz controls, set out as pairs in three rows, with one
	 * pair in the last row.
	 */
	private JPanel buildTunerSNewPane() {
		JPanel tunerSNewPane = new JPanel();
		tunerSNewPane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlSLnbFreq = new JLabel(
				languageSet.getLanProperty("LNB Freq"), JLabel.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		tunerSNewPane.add(jlSLnbFreq, c);

		jtfSLnbFreq = new JNumberField(5, 0, 99999);
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfSLnbFreq.setToolTipText("0 ~ 99999");
		c.gridx = 1;
		tunerSNewPane.add(jtfSLnbFreq, c);

		JLabel jlSSatFreq = new JLabel(
				languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		tunerSNewPane.add(jlSSatFreq, c);

		jtfSSatFreq = new JNumberField(5, 0, 99999);
		jtfSSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfSSatFreq.setToolTipText("0 ~ 99999");
		c.gridx = 3;
		tunerSNewPane.add(jtfSSatFreq, c);

		JLabel jlSSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		tunerSNewPane.add(jlSSymbolRate, c);

		// This reassigns the same shared fields the S card uses, so the S setters and getters also
		// work when this card is the one built.
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		tunerSNewPane.add(jtfSSymbolRate, c);

		JLabel jlSLnbVoltage = new JLabel(
				languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 1;
		tunerSNewPane.add(jlSLnbVoltage, c);

		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 3;
		tunerSNewPane.add(jcbSLnbVoltage, c);

		JLabel jlSLnb22KHz = new JLabel(
				languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		tunerSNewPane.add(jlSLnb22KHz, c);

		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 1;
		tunerSNewPane.add(jcbSLnb22KHz, c);

		tunerSNewPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QPSK Setting")));

		return tunerSNewPane;
	}

	protected JPanel buildTunerCPane() {
		JPanel tunerCPane = new JPanel();
		tunerCPane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlCConstellation = new JLabel(
				languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(161, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		tunerCPane.add(jlCConstellation, c);

		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(115, 20));
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx = 1;
		tunerCPane.add(jcbCConstellation, c);

		JLabel jlCCableFreq = new JLabel(
				languageSet.getLanProperty("Cable Frequency") + "(KHz)",
				JLabel.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(161, 20));
		c.gridx = 0;
		c.gridy = 1;
		tunerCPane.add(jlCCableFreq, c);

		jtfCCableFreq = new JNumberField(6, 0, 862000);
		jtfCCableFreq.setPreferredSize(new Dimension(115, 20));
		jtfCCableFreq.setToolTipText("48000 KHz ~ 862000 KHz");
		c.gridx = 1;
		tunerCPane.add(jtfCCableFreq, c);

		JLabel jlCCableSymbolRate = new JLabel(
				languageSet.getLanProperty("Cable SymbolRate"), JLabel.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(161, 20));
		c.gridx = 0;
		c.gridy = 2;
		tunerCPane.add(jlCCableSymbolRate, c);

		jtfCCableSymbolRate = new JNumberField(4, 0, 7200);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(115, 20));
		jtfCCableSymbolRate.setToolTipText("2000 KBaud ~ 7200 KBaud");
		c.gridx = 1;
		tunerCPane.add(jtfCCableSymbolRate, c);

		tunerCPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QAM Setting")));

		return tunerCPane;
	}

	/**
	 * A value of -1 disables the combo and keeps its selection. Codes 1 to 3 select indexes 0 to
	 * 2. Any other code, for example 4, keeps the previous selection but still enables the combo.
	 */
	public void setSLnbVoltage(int lnbVoltage) {
		if (lnbVoltage == -1) {
			jcbSLnbVoltage.setEnabled(false);
		} else {
			switch (lnbVoltage) {
			case 1:
				jcbSLnbVoltage.setSelectedIndex(0);
				break;
			case 2:
				jcbSLnbVoltage.setSelectedIndex(1);
				break;
			case 3:
				jcbSLnbVoltage.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbSLnbVoltage.setEnabled(true);
		}
	}

	/**
	 * Reverses setSLnbVoltage: index 0 gives 1 and index 1 gives 2, any other index reads as 3,
	 * and a disabled combo reads as -1, so a -1 set here comes back as -1.
	 */
	public int getSLnbVoltage() {
		if (jcbSLnbVoltage.isEnabled()) {
			int selectedIndex = jcbSLnbVoltage.getSelectedIndex();
			if (selectedIndex == 0)
				return 1;
			else if (selectedIndex == 1)
				return 2;
			else
				return 3;
		} else {
			return -1;
		}
	}

	/**
	 * A value of -1 disables the combo; code 1 selects OFF and code 2 selects ON. Any other code
	 * keeps the old selection and enables the combo.
	 */
	public void setSLnb22KHz(int lnb22KHz) {
		if (lnb22KHz == -1) {
			jcbSLnb22KHz.setEnabled(false);
		} else {
			switch (lnb22KHz) {
			case 1:
				jcbSLnb22KHz.setSelectedIndex(0);
				break;
			case 2:
				jcbSLnb22KHz.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbSLnb22KHz.setEnabled(true);
		}
	}

	/**
	 * An index other than 0 or 1, such as -1 when nothing is selected, reads as -1, the same as a
	 * disabled combo.
	 */
	public int getSLnb22KHz() {
		if (jcbSLnb22KHz.isEnabled()) {
			int selectedIndex = jcbSLnb22KHz.getSelectedIndex();
			if (selectedIndex == 0)
				return 1;
			else if (selectedIndex == 1)
				return 2;
			else
				return -1;
		} else {
			return -1;
		}
	}

	/**
	 * Opens the panel in a window. With null input info the device type 1112 is never read, so the
	 * window shows only the blank card and the two buttons.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		TM3000TunerInputInfoPane p = new TM3000TunerInputInfoPane(null, 1112);
		frame.getContentPane().add(p);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Exposes the button so outside code can attach listeners; the button exists once the
	 * constructor returns, because buildUI runs inside it.
	 */
	public JButton getApply() {

		return this.jbApply;
	}

	public JButton getRefresh() {
		return this.jbRefresh;
	}

	/**
	 * Builds the card for input type 65541. Its title is a fixed string rather than a languageSet
	 * key. Its controls use their own fields, separate from the S card's fields, and only the
	 * setS2 and getS2 methods read and write them.
	 */
	protected JPanel buildTunerS24SamsungPane() {
		JPanel tunerS2SamsungPane = new JPanel();
		tunerS2SamsungPane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlS2SamsungLnbFreq = new JLabel(
				languageSet.getLanProperty("LNB Freq"), JLabel.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		tunerS2SamsungPane.add(jlS2SamsungLnbFreq, c);

		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungLnbFreq.setToolTipText("0 ~ 99999");
		c.gridx = 1;
		tunerS2SamsungPane.add(jtfS2SamsungLnbFreq, c);

		JLabel jlS2SamsungSatFreq = new JLabel(
				languageSet.getLanProperty("Sat Freq"), JLabel.CENTER);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		tunerS2SamsungPane.add(jlS2SamsungSatFreq, c);

		jtfS2SamsungSatFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSatFreq.setToolTipText("0 ~ 99999");
		c.gridx = 3;
		tunerS2SamsungPane.add(jtfS2SamsungSatFreq, c);

		JLabel jlS2SamsungSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		tunerS2SamsungPane.add(jlS2SamsungSymbolRate, c);

		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		tunerS2SamsungPane.add(jtfS2SamsungSymbolRate, c);

		JLabel jlS2SamsungLnbVoltage = new JLabel(
				languageSet.getLanProperty("LNB Voltage"), JLabel.CENTER);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 1;
		tunerS2SamsungPane.add(jlS2SamsungLnbVoltage, c);

		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 3;
		tunerS2SamsungPane.add(jcbS2SamsungLnbVoltage, c);

		JLabel jlS2SamsungLnb22KHz = new JLabel(
				languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		tunerS2SamsungPane.add(jlS2SamsungLnb22KHz, c);

		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 1;
		tunerS2SamsungPane.add(jcbS2SamsungLnb22KHz, c);

		tunerS2SamsungPane.setBorder(BorderFactory
				.createTitledBorder("DVB-S2"));

		return tunerS2SamsungPane;
	}

	/**
	 * Does nothing for null. Each setter disables its own control when its value marks it
	 * unavailable, so one call updates every S2 control.
	 */
	public void setTunerS2SamsungInfos(
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		if (tunerS2SamsungInputInfo != null) {
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}

	/**
	 * Any enabled index other than 0 reads as 2, which differs from getSLnb22KHz, where such an
	 * index gives -1.
	 */
	public int getS2Lnb22KHz() {

		if (jcbS2SamsungLnb22KHz.isEnabled()) {
			int selectedIndex = jcbS2SamsungLnb22KHz.getSelectedIndex();
			if (selectedIndex == 0)
				return 1;
			else
				return 2;
		} else {
			return -1;
		}

	}

	/**
	 * Returns the trimmed text, which may be empty, or null when the field is disabled, as
	 * setS2LnbFrequency leaves it for a negative value.
	 */
	public String getS2LnbFrequency() {
		if (jtfS2SamsungLnbFreq.isEnabled()) {
			return jtfS2SamsungLnbFreq.getText().trim();
		} else {
			return null;
		}
	}

	public int getS2LnbVoltage() {
		if (jcbS2SamsungLnbVoltage.isEnabled()) {
			int selectedIndex = jcbS2SamsungLnbVoltage.getSelectedIndex();
			if (selectedIndex == 0)
				return 1;
			else if (selectedIndex == 1)
				return 2;
			else
				return 3;
		} else {
			return -1;
		}
	}

	/**
	 * Returns null when the field is disabled; setS2SatFrequency disables it only for exactly -1.
	 */
	public String getS2SatFrequency() {
		if (jtfS2SamsungSatFreq.isEnabled()) {
			return jtfS2SamsungSatFreq.getText().trim();
		} else {
			return null;
		}
	}

	public String getS2SymbolRate() {
		if (jtfS2SamsungSymbolRate.isEnabled()) {
			return jtfS2SamsungSymbolRate.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * Any negative value disables the field and leaves the old text in place; a value of 0 or more
	 * is written as decimal text and enables the field again.
	 */
	public void setS2LnbFrequency(int s2LnbFrequency) {
		if (s2LnbFrequency < 0) {
			jtfS2SamsungLnbFreq.setEnabled(false);
		} else {
			jtfS2SamsungLnbFreq.setText(String.valueOf(s2LnbFrequency));
			jtfS2SamsungLnbFreq.setEnabled(true);
		}
	}

	public void setS2SatFrequency(int s2SatFrequency) {
		// Only exactly -1 disables the field; another negative value such as -2 is written into it
		// as "-2" and the field is enabled.
		if (s2SatFrequency == -1) {
			jtfS2SamsungSatFreq.setEnabled(false);
		} else {
			jtfS2SamsungSatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SamsungSatFreq.setEnabled(true);
		}
	}

	public void setS2SymbolRate(int s2SymbolRate) {
		if (s2SymbolRate < 0) {
			jtfS2SamsungSymbolRate.setEnabled(false);
		} else {
			// Values of 45000 or more are shown as 45000, so 50000 appears as "45000", which
			// matches the upper end given in the tooltip.
			if (s2SymbolRate >= 45000) {
				s2SymbolRate = 45000;
			}
			jtfS2SamsungSymbolRate.setText(String.valueOf(s2SymbolRate));
			jtfS2SamsungSymbolRate.setEnabled(true);
		}
	}

	/**
	 * Any negative value disables the combo. Codes 1 and 2 select OFF and ON, and any other code
	 * keeps the old selection but enables the combo.
	 */
	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		if (s2Lnb22KHz < 0) {
			jcbS2SamsungLnb22KHz.setEnabled(false);
		} else {
			switch (s2Lnb22KHz) {
			case 1:
				jcbS2SamsungLnb22KHz.setSelectedIndex(0);
				break;
			case 2:
				jcbS2SamsungLnb22KHz.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbS2SamsungLnb22KHz.setEnabled(true);
		}
	}

	/**
	 * Any negative value disables the combo. Codes 1 to 3 select indexes 0 to 2, and any other
	 * code keeps the old selection but enables the combo.
	 */
	public void setS2LnbVoltage(int s2LnbVoltage) {
		if (s2LnbVoltage < 0) {
			jcbS2SamsungLnbVoltage.setEnabled(false);
		} else {
			switch (s2LnbVoltage) {
			case 1:
				jcbS2SamsungLnbVoltage.setSelectedIndex(0);
				break;
			case 2:
				jcbS2SamsungLnbVoltage.setSelectedIndex(1);
				break;
			case 3:
				jcbS2SamsungLnbVoltage.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbS2SamsungLnbVoltage.setEnabled(true);
		}
	}

	/**
	 * Fills the S card from device values; a null argument is ignored and leaves the controls as
	 * they were.
	 */
	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		if (tunerSInputInfo != null) {
			setSIntermediateFrequency(tunerSInputInfo
					.getIntermediateFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}

	/**
	 * Fills the type-101 card first and then switches to it, so the card appears with its new
	 * values already in place.
	 */
	public void displayTunerSNewValues(
			TunerS2SamsungInputInfo tunerSNewInputInfo) {

		setTunerSNewInfos(tunerSNewInputInfo);
		showTunerUi("tuner_S new pane");
	}
	
	/**
	 * Reads the same five values as setTunerS2SamsungInfos but writes them to the shared S fields
	 * of the type-101 card; a null argument is ignored.
	 */
	public void setTunerSNewInfos(TunerS2SamsungInputInfo tunerSNewInputInfo) {
		if (tunerSNewInputInfo != null) {
			setSLnbFrequency(tunerSNewInputInfo.getLnbFrequency());
			setSSatFrequency(tunerSNewInputInfo.getSatelliteFrequency());
			setSSymbolRate(tunerSNewInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSNewInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSNewInputInfo.getLnb22KHz());
		}
	}
}
