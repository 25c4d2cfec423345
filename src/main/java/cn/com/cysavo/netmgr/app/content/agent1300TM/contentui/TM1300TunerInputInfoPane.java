/*
 * Builds a Swing panel for editing tuner input settings: a card area with one form per tuner kind
 * (QPSK satellite, QAM cable, COFDM terrestrial, DVB-S2) plus an empty card, next to a column
 * holding Apply and Refresh buttons. The constructor runs buildUI, which builds both parts and
 * keeps the card pane in the inherited inputPane field. Values come in through setTunerSInfos and
 * setTunerS2SamsungInfos, which fill the widgets, and go out through getters that turn combo
 * indices into 1-based codes. A disabled widget stands for a value that was reported as absent:
 * setters disable on -1 and enable otherwise, and getters then return -1 or null.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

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
import javax.swing.SwingConstants;

/**
 * One panel holds every tuner form. Which form is visible is chosen by card name, and the two
 * buttons are exposed through getApply and getRefresh.
 */
@SuppressWarnings("serial")
public class TM1300TunerInputInfoPane extends PInputInfoPane{

	/**
	 * All widgets are created here, so every getter and setter can be called once construction
	 * ends. buildUI is overridable and runs before any subclass field initialisers.
	 */
	public TM1300TunerInputInfoPane() {
		buildUI();
	}
	protected void buildUI() {

		// LINE_AXIS lays children out left to right in the order they are added, so the forms sit
		// to the left of the buttons.
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		// This goes into the inherited field rather than a local, so code beyond this method can
		// reach the CardLayout pane.
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		add(inputPane);
		add(buttonPane);
	}
	
	/**
	 * The superclass handles obj first. Then the buttons are hidden only for "no exist", the name
	 * of the blank card, so nothing can be applied or refreshed while no form is shown. obj must
	 * not be null, because equals is called on it.
	 */
	protected void showTunerUi(String obj){
		super.showTunerUi(obj);
		if(obj.equals("no exist")){
			jbApply.setVisible(false);
			jbRefresh.setVisible(false);
		}else{
			jbApply.setVisible(true);
			jbRefresh.setVisible(true);
		}
	}

	protected JPanel buildInputInfoPane() {

		JPanel pane = new JPanel();
		// CardLayout shows the first card added until another is chosen, so the QPSK form is
		// visible at start.
		pane.setLayout(new CardLayout());

		JPanel tunerSPane = buildTunerSPane();
		JPanel tunerCPane = buildTunerCPane();
		JPanel tunerTPane = buildTunerTPane();
		JPanel tunerS24SamsungPane = buildTunerS24SamsungPane();

		pane.add(tunerSPane, "card with tunerS pane");
		pane.add(tunerCPane, "card with tunerC pane");
		pane.add(tunerTPane, "card with tunerT pane");
		pane.add(tunerS24SamsungPane, "card with tunerS2 samsung pane");
		// The blank card is registered under the exact string that showTunerUi tests to hide the
		// buttons.
		pane.add(new JPanel(), "no exist");
		
		return pane;
	}

	protected JPanel buildButtonPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// One constraints object is reused for both buttons, so later rows only change what
		// differs.
		GridBagConstraints c = new GridBagConstraints();

		c.insets = new Insets(5, 5, 5, 5);
		// With fill BOTH, both buttons stretch to the wider one's width in the shared column.
		c.fill = GridBagConstraints.BOTH;

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Action commands let a single listener tell the two buttons apart.
		jbApply.setActionCommand("tuner_apply");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbApply, c);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("tuner_refresh");
		// gridx is still 0 from the Apply button, so Refresh lands directly below it.
		c.gridy = 1;
		pane.add(jbRefresh, c);

		return pane;
	}

	/**
	 * Builds a two-column form, labels at gridx 0 and inputs at gridx 1, with one setting per row.
	 */
	protected JPanel buildTunerSPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"),
				SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(126, 20));
		// gridwidth and insets carry over to every later add, since the same constraints object is
		// reused.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);
		jtfSLnbFreq = new JNumberField(4, 0, 2150);
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfSLnbFreq.setToolTipText("950MHz ~ 2150MHz");
		c.gridx = 1;
		pane.add(jtfSLnbFreq, c);

		JLabel jlSSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSSymbolRate, c);
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		pane.add(jtfSSymbolRate, c);

		JLabel jlSLnbVoltage = new JLabel(
				languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSLnbVoltage, c);
		// Item order is relied on: index 0 OFF, 1 13V, 2 18V, which getSLnbVoltage maps to codes
		// 1, 2 and 3.
		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbSLnbVoltage, c);

		JLabel jlSLnb22KHz = new JLabel(
				languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlSLnb22KHz, c);
		// Index 0 OFF and index 1 ON become codes 1 and 2 in getSLnb22KHz.
		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbSLnb22KHz, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));

		return pane;
	}

	/**
	 * Labels here are 161 wide rather than 126 to fit the longer cable captions.
	 */
	protected JPanel buildTunerCPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlCConstellation = new JLabel(
				languageSet.getLanProperty("QAM Constellation"),
				SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(161, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCConstellation, c);
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(115, 20));
		// Item positions follow ascending order from 16QAM at index 0 to 256QAM at index 4.
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);

		JLabel jlCCableFreq = new JLabel(
				languageSet.getLanProperty("Cable Frequency") + "(KHz)",
				SwingConstants.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(161, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCCableFreq, c);
		jtfCCableFreq = new JNumberField(6, 0, 862000);
		jtfCCableFreq.setPreferredSize(new Dimension(115, 20));
		jtfCCableFreq.setToolTipText("48000KHz~862000KHz");
		c.gridx = 1;
		pane.add(jtfCCableFreq, c);

		JLabel jlCCableSymbolRate = new JLabel(
				languageSet.getLanProperty("Cable SymbolRate"),
				SwingConstants.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(161, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCCableSymbolRate, c);
		jtfCCableSymbolRate = new JNumberField(4, 0, 7200);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(115, 20));
		jtfCCableSymbolRate.setToolTipText("2000KBaud~7200KBaud");
		c.gridx = 1;
		pane.add(jtfCCableSymbolRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		
		return pane;
	}

	/**
	 * Builds a form with the same label/input column scheme as the other forms, holding a
	 * frequency row and a bandwidth row.
	 */
	protected JPanel buildTunerTPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlTTerFreq = new JLabel(
				languageSet.getLanProperty("Ter Frequency"),
				SwingConstants.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTTerFreq, c);
		jtfTTerFreq = new JNumberField(6, 0, 862000);
		jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
		jtfTTerFreq.setToolTipText("174000KHz~230000KHz or 470000KHz~862000KHz");
		c.gridx = 1;
		pane.add(jtfTTerFreq, c);

		JLabel jlTBandWidth = new JLabel(
				languageSet.getLanProperty("BandWidth 4 Terrestrial"),
				SwingConstants.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTBandWidth, c);
		jcbTBandWidth = new JComboBox<String>();
		jcbTBandWidth.setPreferredSize(new Dimension(100, 20));
		// Index 0 is 6MHz, 1 is 7MHz and 2 is 8MHz.
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		c.gridx = 1;
		pane.add(jcbTBandWidth, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));

		return pane;
	}
	
	/**
	 * Uses four columns: rows 0 and 1 each hold two label/input pairs at gridx 0 to 3, while row 2
	 * holds only the 22KHz pair at gridx 0 and 1.
	 */
	protected JPanel buildTunerS24SamsungPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"),
				SwingConstants.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
		pane.add(jtfS2SamsungLnbFreq, c);

		JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"),
				SwingConstants.CENTER);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlS2SamsungSatFreq, c);
		jtfS2SamsungSatFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 3;
		pane.add(jtfS2SamsungSatFreq, c);

		JLabel jlS2SamsungSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSymbolRate, c);
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		pane.add(jtfS2SamsungSymbolRate, c);

		JLabel jlS2SamsungLnbVoltage = new JLabel(
				languageSet.getLanProperty("LNB Voltage"), SwingConstants.CENTER);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlS2SamsungLnbVoltage, c);
		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		// Same order as the QPSK voltage combo, so getS2LnbVoltage and setS2LnbVoltage use the
		// same index-to-code mapping.
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 3;
		pane.add(jcbS2SamsungLnbVoltage, c);

		JLabel jlS2SamsungLnb22KHz = new JLabel(
				languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungLnb22KHz, c);
		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2SamsungLnb22KHz, c);
		
		// This title is a literal rather than a languageSet lookup, so it is not translated.
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));

		return pane;
	}

	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		// A null argument leaves every widget, including its enabled state, as it was.
		if (tunerSInputInfo != null) {
			setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}
	
	public void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		// Each field is set on its own. A -1 in one field disables only that widget.
		if (tunerS2SamsungInputInfo != null) {
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}

	// 1 = OFF, 2 = ON
	public int getS2Lnb22KHz() {
		// Index 0 gives 1, and every other index gives 2, including -1 when nothing is selected. A
		// disabled combo gives -1.
		if (jcbS2SamsungLnb22KHz.isEnabled()) {
			int index = jcbS2SamsungLnb22KHz.getSelectedIndex();
			if (index == 0) {
				return 1;
			} else {
				return 2;
			}
		} else {
			return -1;
		}
	}

	public String getS2LnbFrequency() {
		// Returns the trimmed text, which may be an empty string. null is kept for a disabled
		// field, so callers must tell the two apart.
		if (jtfS2SamsungLnbFreq.isEnabled()) {
			String lnbFrequency = jtfS2SamsungLnbFreq.getText().trim();
			return lnbFrequency;
		} else {
			return null;
		}
	}

	// 1 = OFF, 2 = 13V, 3 = 18V
	public int getS2LnbVoltage() {
		// Index 0 gives 1, index 1 gives 2, and anything else gives 3, including -1 when nothing
		// is selected.
		if (jcbS2SamsungLnbVoltage.isEnabled()) {
			int index = jcbS2SamsungLnbVoltage.getSelectedIndex();
			if (index == 0) {
				return 1;
			} else if (index == 1) {
				return 2;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}

	public String getS2SatFrequency() {
		// Follows the same enabled/null rule as getS2LnbFrequency.
		if (jtfS2SamsungSatFreq.isEnabled()) {
			String satFrequency = jtfS2SamsungSatFreq.getText().trim();
			return satFrequency;
		} else {
			return null;
		}
	}

	public String getS2SymbolRate() {
		// Follows the same enabled/null rule. The text may still exceed what setS2SymbolRate
		// allows, since it is read as typed.
		if (jtfS2SamsungSymbolRate.isEnabled()) {
			String symbolRate = jtfS2SamsungSymbolRate.getText().trim();
			return symbolRate;
		} else {
			return null;
		}
	}

	public void setS2LnbFrequency(int s2LnbFrequency) {
		// Only exactly -1 disables. Other negatives are shown as text. When disabled, the old text
		// stays but the getter returns null. For example, 10600 shows "10600".
		if(s2LnbFrequency == -1){
			jtfS2SamsungLnbFreq.setEnabled(false);	
		}else{
			jtfS2SamsungLnbFreq.setText(s2LnbFrequency + "");
			jtfS2SamsungLnbFreq.setEnabled(true);	
		}
		
		
	}

	public void setS2SatFrequency(int s2SatFrequency) {
		// Same -1 rule as setS2LnbFrequency.
		if(s2SatFrequency == -1){
			jtfS2SamsungSatFreq.setEnabled(false);	
		}else{
			jtfS2SamsungSatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SamsungSatFreq.setEnabled(true);	
		}
	}

	public void setS2SymbolRate(int s2SymbolRate) {
		// Any negative value disables, not just -1. Values of 45000 or more are clamped, so 50000
		// shows "45000" while 27500 shows unchanged.
		if(s2SymbolRate<0){
			jtfS2SamsungSymbolRate.setEnabled(false);	
		}else{
			if(s2SymbolRate>=45000){
				s2SymbolRate = 45000;
			}
			jtfS2SamsungSymbolRate.setText(String.valueOf(s2SymbolRate));
			jtfS2SamsungSymbolRate.setEnabled(true);	
		}
		
	}

	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		// Negative values disable. 1 selects OFF and 2 selects ON. Any other non-negative code,
		// such as 0 or 3, keeps the current selection but still enables the combo.
		if(s2Lnb22KHz<0){
			jcbS2SamsungLnb22KHz.setEnabled(false);
		}else{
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

	public void setS2LnbVoltage(int s2LnbVoltage) {
		// Only -1 disables. Codes 1, 2 and 3 select indices 0, 1 and 2. Any other value, even -2,
		// keeps the current selection and enables the combo.
		if(s2LnbVoltage==-1){
			jcbS2SamsungLnbVoltage.setEnabled(false);
		}else{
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
	
	public int getSLnbVoltage() {
		// Uses the same index-to-code mapping as getS2LnbVoltage, with -1 for a disabled combo.
		if(jcbSLnbVoltage.isEnabled()){
			int index = jcbSLnbVoltage.getSelectedIndex();
			if (index == 0) {
				return 1;
			} else if (index == 1) {
				return 2;
			} else {
				return 3;
			}
			
		}else{
			return -1;
		}
		
	}

	public int getSLnb22KHz() {
			// Unlike getS2Lnb22KHz, an index other than 0 or 1 (such as -1 with no selection)
			// yields -1 rather than 2.
			if(jcbSLnb22KHz.isEnabled()){
				int index = jcbSLnb22KHz.getSelectedIndex();
			if (index == 0) {
				return 1;
			} else if (index == 1) {
				return 2;
			} else {
				return -1;
			}
			}else{
				return -1;
			}
		
	}

	public static void main(String[] args) {
		// Shows the pane alone in a frame sized by pack to the preferred sizes. EXIT_ON_CLOSE ends
		// the JVM when the frame closes.
		JFrame frame = new JFrame();
		TM1300TunerInputInfoPane p = new TM1300TunerInputInfoPane();
		frame.getContentPane().add(p);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public JButton getApply() {
		// Returns the instance made in buildButtonPane. A caller registers listeners on it and
		// checks the "tuner_apply" command.
		return jbApply;
	}

	public JButton getRefresh() {
		// Returns the Refresh button, whose action command is "tuner_refresh".
		return jbRefresh;
	}

}
