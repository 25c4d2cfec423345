/*
 * Builds a Swing pane for viewing and editing tuner input settings, with one card each for
 * satellite (QPSK), cable (QAM), terrestrial (COFDM) and DVB-S2 input, plus an empty card. The
 * constructor builds every card up front, and displayTunerValues later picks which tuner's values
 * to show from the reported input type, or from the device type when no input type is reported.
 * The setters turn device codes into combo-box indexes, and a negative code disables the widget.
 * The getters turn the selection back into a code, and a disabled widget reads back as -1, so a
 * value that was missing when loaded stays marked as missing.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Gets languageSet, inputPane, inputType and the display and setter helpers it calls from
 * PInputInfoPane; the field widgets built here are stored in fields of that type.
 */
public class NewTM3001TunerInputInfoPane extends PInputInfoPane {

	public NewTM3001TunerInputInfoPane() {
		// All widget fields are created here, so the setters and getters below are only usable
		// once construction has finished.
		buildUI();
	}

	protected void buildUI() {
		setLayout(new BorderLayout());
		// Keeps the card panel in inputPane so getInputPane and the inherited code can reach the
		// same instance that is added to this component.
		inputPane = buildInputInfoPane();
		add(inputPane, BorderLayout.CENTER);
	}

	/**
	 * The reported input type takes priority; deviceType is consulted only when the input type is
	 * -1. For example, inputType 2 shows the cable values no matter what deviceType is, while
	 * inputType -1 with deviceType 1752 reaches the same cable display through the fallback. An
	 * unrecognised value in either branch leaves the display unchanged.
	 */
	public void displayTunerValues(TunerInputInfo tunerInputInfo, int deviceType) {
		// Stored in the inherited field, not a local, so it is still available to other code after
		// this call.
		inputType = tunerInputInfo.getInputType();
		if (inputType != -1) {
			if (inputType == 65541) {
				displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
			} else if (inputType == 1) {
				displayTunerSValues(tunerInputInfo.getTunerSInfo());
			} else if (inputType == 2) {
				displayTunerCValues(tunerInputInfo.getTunerCInfo());
			} else if (inputType == 3) {
				displayTunerTValues(tunerInputInfo.getTunerTInfo());
			}
		} else {
			// no input type reported: choose the pane by device type
			if (deviceType == 1750) {
				displayTunerTValues(tunerInputInfo.getTunerTInfo());
			} else if (deviceType == 1751) {
				displayTunerSValues(tunerInputInfo.getTunerSInfo());
			} else if (deviceType == 1752) {
				displayTunerCValues(tunerInputInfo.getTunerCInfo());
			} else if (deviceType == 1753) {
				displayTunerS2SamsungValues(tunerInputInfo.getTunerS24SamsungInputInfo());
			}
		}
	}

	/**
	 * CardLayout shows only one child at a time, and that starts as the first one added, the QPSK
	 * card. The name strings are the keys CardLayout.show looks up, so renaming one breaks any
	 * caller that selects a card by that text.
	 */
	protected JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());

		JPanel tunerSPane = buildTunerSPane();
		JPanel tunerCPane = buildTunerCPane();
		JPanel tunerTPane = buildTunerTPane();
		JPanel tunerS24SamsungPane = buildTunerS24SamsungPane();
		JPanel nullPane = new JPanel();

		pane.add(tunerSPane, "card with tunerS pane");
		pane.add(tunerCPane, "card with tunerC pane");
		pane.add(tunerTPane, "card with tunerT pane");
		pane.add(tunerS24SamsungPane, "card with tunerS2 samsung pane");
		pane.add(nullPane, "card with no tuner pane");

		return pane;
	}

	protected JPanel buildTunerSPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// The single constraints object is reused for every add; GridBagLayout keeps its own copy
		// at each add, so changing gridx or gridy afterwards does not move widgets that were
		// already placed.
		c.insets = new Insets(5, 5, 5, 5);

		// Laid out as a 4-column grid of label/field pairs: frequency and symbol rate on row 0,
		// LNB voltage and 22KHz on row 1.
		JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);
		jtfSLnbFreq = new JNumberField(4, 0, 2150);
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfSLnbFreq.setToolTipText("950MHz ~ 2150MHz");
		c.gridx = 1;
		pane.add(jtfSLnbFreq, c);
		JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlSSymbolRate, c);
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 3;
		pane.add(jtfSSymbolRate, c);

		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSLnbVoltage, c);
		jcbSLnbVoltage = new JComboBox();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		// The order of these items fixes the index mapping used by getSLnbVoltage: OFF is index 0
		// and reads back as 1, 13V reads as 2, and 18V reads as 3.
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbSLnbVoltage, c);

		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlSLnb22KHz, c);
		jcbSLnb22KHz = new JComboBox();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 3;
		pane.add(jcbSLnb22KHz, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));

		return pane;
	}

	protected JPanel buildTunerCPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlCCableFreq = new JLabel(languageSet.getLanProperty("Cable Frequency") + "(KHz)", SwingConstants.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(161, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCCableFreq, c);
		// Cable card is a 2-column grid, one label/field pair per row: frequency, constellation,
		// symbol rate.
		jtfCCableFreq = new JNumberField(6, 0, 862000);
		jtfCCableFreq.setPreferredSize(new Dimension(115, 20));
		jtfCCableFreq.setToolTipText("48000KHz ~ 862000KHz");
		c.gridx = 1;
		pane.add(jtfCCableFreq, c);

		JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(161, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCConstellation, c);
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(115, 20));
		// Items are in ascending QAM order, so a code that selects by index depends on this exact
		// ordering.
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);

		JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), SwingConstants.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(161, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCCableSymbolRate, c);
		jtfCCableSymbolRate = new JNumberField(4, 0, 7200);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(115, 20));
		jtfCCableSymbolRate.setToolTipText("2000KBaud ~ 7200KBaud");
		c.gridx = 1;
		pane.add(jtfCCableSymbolRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));

		return pane;
	}

	protected JPanel buildTunerTPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlTTerFreq = new JLabel(languageSet.getLanProperty("Ter Frequency"), SwingConstants.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTTerFreq, c);
		jtfTTerFreq = new JNumberField(6, 0, 862000);
		jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
		// The tooltip lists two separate frequency bands, but the field itself takes one number.
		jtfTTerFreq.setToolTipText("174000KHz ~ 230000KHz or 470000KHz ~ 862000KHz");
		c.gridx = 1;
		pane.add(jtfTTerFreq, c);

		JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"), SwingConstants.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTBandWidth, c);
		jcbTBandWidth = new JComboBox();
		jcbTBandWidth.setPreferredSize(new Dimension(100, 20));
		// Index 0 to 2 here matches the codes 0 to 2 taken by setTBandWidth, unlike the 1-based
		// codes of the LNB setters.
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		c.gridx = 1;
		pane.add(jcbTBandWidth, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));

		return pane;
	}

	protected JPanel buildTunerS24SamsungPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// Unlike the other cards, this one centres its labels; it uses three rows, with the LNB
		// local oscillator frequency alone on row 2.
		JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.CENTER);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungSatFreq, c);
		jtfS2SamsungSatFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jtfS2SamsungSatFreq, c);
		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.CENTER);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlS2SamsungLnb22KHz, c);
		jcbS2SamsungLnb22KHz = new JComboBox();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 3;
		pane.add(jcbS2SamsungLnb22KHz, c);

		JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.CENTER);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSymbolRate, c);
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		c.gridx = 1;
		pane.add(jtfS2SamsungSymbolRate, c);
		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.CENTER);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlS2SamsungLnbVoltage, c);
		jcbS2SamsungLnbVoltage = new JComboBox();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 3;
		pane.add(jcbS2SamsungLnbVoltage, c);

		JLabel jlS2SamsungLnbFreq = new JLabel("LNB Lo(MHz)", SwingConstants.CENTER);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungLnbFreq, c);
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jtfS2SamsungLnbFreq, c);

		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));

		return pane;
	}

	/**
	 * Opens the pane in a bare frame so it can be previewed without the rest of the application;
	 * closing the frame exits the JVM.
	 */
	public static void main(String args[]) {
		JFrame frame = new JFrame();
		NewTM3001TunerInputInfoPane p = new NewTM3001TunerInputInfoPane();
		frame.getContentPane().add(p);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Does nothing when given null, so the widgets keep whatever they showed before.
	 */
	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		if (tunerSInputInfo != null) {
			setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}

	public void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		if (tunerS2SamsungInputInfo != null) {
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}

	/**
	 * Inverse of the 1-based voltage codes: index 0 gives 1, index 1 gives 2, and any other index
	 * gives 3, including -1 when nothing is selected. A disabled box gives -1.
	 */
	public int getSLnbVoltage() {
		if (jcbSLnbVoltage.isEnabled()) {
			int selIndex = jcbSLnbVoltage.getSelectedIndex();
			if (selIndex == 0) {
				return 1;
			} else if (selIndex == 1) {
				return 2;
			} else {
				return 3;
			}
		}
		return -1;
	}

	/**
	 * Index 0 gives 1 and index 1 gives 2; any other index, or a disabled box, gives -1.
	 */
	public int getSLnb22KHz() {
		if (jcbSLnb22KHz.isEnabled()) {
			int selIndex = jcbSLnb22KHz.getSelectedIndex();
			if (selIndex == 0) {
				return 1;
			} else if (selIndex == 1) {
				return 2;
			} else {
				return -1;
			}
		}
		return -1;
	}

	/**
	 * A negative frequency disables the field and leaves its text unchanged. A non-negative value
	 * is capped at the field's 862000 upper bound, so 900000 is shown as 862000, while 500000 is
	 * shown as is.
	 */
	protected void setTFrequency(int terFrequency) {
		if (terFrequency < 0) {
			jtfTTerFreq.setEnabled(false);
		} else {
			if (terFrequency >= 862000) {
				terFrequency = 862000;
			}
			jtfTTerFreq.setText(String.valueOf(terFrequency));
			jtfTTerFreq.setEnabled(true);
		}
	}

	/**
	 * Non-negative values other than 0 to 2 keep the current selection but still enable the box.
	 * For example, 5 enables it without changing what is selected.
	 */
	public void setTBandWidth(int tBandWidth) {
		if (tBandWidth < 0) {
			jcbTBandWidth.setEnabled(false);
		} else {
			switch (tBandWidth) {
			case 0:
				jcbTBandWidth.setSelectedIndex(0);
				break;
			case 1:
				jcbTBandWidth.setSelectedIndex(1);
				break;
			case 2:
				jcbTBandWidth.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbTBandWidth.setEnabled(true);
		}
	}

	public int getS2LnbVoltage() {
		if (jcbS2SamsungLnbVoltage.isEnabled()) {
			int selIndex = jcbS2SamsungLnbVoltage.getSelectedIndex();
			if (selIndex == 0) {
				return 1;
			} else if (selIndex == 1) {
				return 2;
			} else {
				return 3;
			}
		}
		return -1;
	}

	/**
	 * Codes 1 to 3 map to indexes 0 to 2, the reverse of getS2LnbVoltage. Other non-negative codes
	 * keep the current selection but still enable the box.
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
	 * Unlike getSLnb22KHz, any index other than 0 reads back as 2, including -1 when nothing is
	 * selected.
	 */
	public int getS2Lnb22KHz() {
		if (jcbS2SamsungLnb22KHz.isEnabled()) {
			int selIndex = jcbS2SamsungLnb22KHz.getSelectedIndex();
			if (selIndex == 0) {
				return 1;
			} else {
				return 2;
			}
		}
		return -1;
	}

	/**
	 * Code 1 selects OFF and code 2 selects ON. Any other non-negative code enables the box
	 * without changing the selection.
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

	@Override
	public void showTunerUi(String value) {
		super.showTunerUi(value);
	}

	/**
	 * Returns the CardLayout panel, so callers can switch cards on it by the names given in
	 * buildInputInfoPane.
	 */
	public JPanel getInputPane() {
		return inputPane;
	}
}
