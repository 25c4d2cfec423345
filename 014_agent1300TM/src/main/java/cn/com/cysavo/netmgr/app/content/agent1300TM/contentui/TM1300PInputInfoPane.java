/*
 * Builds and drives a tuner input-settings panel: a card stack with one card per tuner kind (S, C,
 * T, S2) plus a blank card, beside a column holding Apply and Refresh buttons. Setters take
 * input-info objects and push their values into the widgets, and getters read the widgets back as
 * integer codes, where combo index 0, 1, 2 becomes 1, 2, 3 and a disabled combo reads as -1. The S
 * card adds an IF text field to the inherited fields. For S2, the 22 kHz and voltage setters first
 * point shared combo references at one of two combo sets chosen by inputType, so the matching
 * getters read whatever combo those setters last picked.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TM1300PInputInfoPane extends PInputInfoPane {
	private static final long serialVersionUID = 1L;
	
	//S 下增加IF
	
	private JTextField jtfIF;

	/**
	 * Registers this pane as the action listener of both buttons, so buildButtonPane must already
	 * have created them; the action commands tuner_apply and tuner_refresh tell the clicks apart,
	 * and a second call adds a second registration, so each click would be delivered twice.
	 */
	public void initListeeners() {
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
	}

	//业务相关

	
	
	@Override
	protected void showTunerUi(String typeName) {
		// Runs the parent's handling first, then hides both buttons only for the name no exist,
		// the blank card added in buildInputInfoPane; any other name shows them again.
		super.showTunerUi(typeName);
		if(typeName.equals("no exist")){
			jbApply.setVisible(false);
			jbRefresh.setVisible(false);
		}else {
			jbApply.setVisible(true);
			jbRefresh.setVisible(true);
		}
	}

	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		// A null info leaves every S widget as it was; the IF value goes to the text field added
		// by this class, the other values to the inherited setters.
		if(tunerSInputInfo != null){
			setSTunerIF(tunerSInputInfo.getIntermediateFrequency());
			
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}

	public void setTunerCInfos(TunerCInputInfo tunerCInputInfo) {
		// Adds nothing to the parent: C settings are filled entirely by inherited code.
		super.setTunerCInfos(tunerCInputInfo);
	}

	public void setTunerS2SamsungInfos(
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		// A null info changes nothing; LNB frequency, satellite frequency and symbol rate use
		// inherited setters, while voltage and 22 kHz use the setters below, which depend on
		// inputType.
		if(tunerS2SamsungInputInfo != null){
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}

	public void setTunerTInfos(TunerTInputInfo tunerTInputInfo) {
		// Adds nothing to the parent: T settings are filled entirely by inherited code.
		super.setTunerTInfos(tunerTInputInfo);
	}

	public void setSTunerIF(int tunerIF) {
		// Overwrites whatever the user has typed in the field.
		jtfIF.setText(tunerIF + "");
	}

	public int getSTunerIF() {
		// Empty or non-numeric text gives 0, which the IF range check refuses (-1 would pass it
		// and be sent), as nothing restricts the field's contents.
		try {
			return Integer.parseInt(jtfIF.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	public JButton getApplyButton(){
		return jbApply;
	}
	
	public JButton getRefreshButton(){
		return jbRefresh;
	}

	// UI相关
	protected void buildUI() {
		// Input cards on the left and the button column on the right, in a single row.
		this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		// Stored in the inherited inputPane field rather than a local, so code outside this method
		// can reach the card stack.
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		this.add(inputPane);
		this.add(buttonPane);
	}

	protected JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		// tunerS pane
		JPanel tunerSPane = buildTunerSPane();
		// tunerC pane
		JPanel tunerCPane = buildTunerCPane();
		// tunerT pane
		JPanel tunerTPane = buildTunerTPane();
		// tunerS2 samsung pane
		JPanel tunerS24SamsungPane = buildTunerS24SamsungPane();

		// CardLayout shows a card by the name it was added under, so any name used to switch cards
		// must match these strings exactly.
		pane.add(tunerSPane, "card with tunerS pane");
		pane.add(tunerCPane, "card with tunerC pane");
		pane.add(tunerTPane, "card with tunerT pane");
		pane.add(tunerS24SamsungPane, "card with tunerS2 samsung pane");
		// Blank card whose name is the same string showTunerUi tests to hide the buttons.
		pane.add(new JPanel(), "no exist");
		return pane;
	}

	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		// apply button
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// The action commands let the single listener registered in initListeeners tell the two
		// buttons apart.
		jbApply.setActionCommand("tuner_apply");

		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbApply, c);

		// refresh button
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("tuner_refresh");
		// Same column, next row, so the buttons stack vertically.
		c.gridy = 1;
		pane.add(jbRefresh, c);

		return pane;
	}

	protected JPanel buildTunerS24SamsungPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// lnb frequency
		jlS2SamsungLnbFreq = new JLabel(
				languageSet.getLanProperty("LNB Freq"), JLabel.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		// Labels go in columns 0 and 2 and their fields in 1 and 3, giving two label-field pairs
		// per row over rows 0 to 2.
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);

		// Integer-only field that starts at 0, with a tooltip giving the range 0~99999.
		jtfS2SamsungLnbFreq = new JIntegerOnlyField(5);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungLnbFreq.setToolTipText("0~99999");
		jtfS2SamsungLnbFreq.setIntegerOnlyText("0");
		jtfS2SamsungLnbFreq.setNumberDocument();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jtfS2SamsungLnbFreq, c);

		// sat frequency
		jlS2SamsungSatFreq = new JLabel(
				languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlS2SamsungSatFreq, c);

		jtfS2SamsungSatFreq = new JIntegerOnlyField(5);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSatFreq.setToolTipText("0~99999");
		jtfS2SamsungSatFreq.setIntegerOnlyText("0");
		jtfS2SamsungSatFreq.setNumberDocument();
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jtfS2SamsungSatFreq, c);

		// symbol rate
		jlS2SamsungSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSymbolRate, c);

		jtfS2SamsungSymbolRate = new JIntegerOnlyField(5);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("0~99999");
		jtfS2SamsungSymbolRate.setIntegerOnlyText("0");
		jtfS2SamsungSymbolRate.setNumberDocument();
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jtfS2SamsungSymbolRate, c);

		// lnb voltage
		jlS2SamsungLnbVoltage = new JLabel(
				languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlS2SamsungLnbVoltage, c);

		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		// Item order fixes the codes: OFF, 13V and 18V sit at indices 0, 1 and 2 and read back as
		// 1, 2 and 3.
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 3;
		c.gridy = 1;
		pane.add(jcbS2SamsungLnbVoltage, c);

		// lnb22khz
		jlS2SamsungLnb22KHz = new JLabel(
				languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungLnb22KHz, c);

		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		// OFF at index 0 reads back as 1, ON at index 1 as 2.
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jcbS2SamsungLnb22KHz, c);

		// A fixed title, not looked up through languageSet as the S card's title is.
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		return pane;
	}

	protected JPanel buildTunerSPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// No fill is set here, unlike the other panes, so each component keeps its preferred size
		// within its cell.
		c.insets = new Insets(5, 5, 5, 5);
		
		// IF
		JLabel jlIF = new JLabel(
				languageSet.getLanProperty("IF"), JLabel.LEFT);
		jlIF.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlIF, c);

		// A plain JTextField, not the integer-only field used elsewhere; it stays empty until
		// setSTunerIF fills it.
		jtfIF = new JTextField();
		jtfIF.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jtfIF, c);
		
		// symbol rate
		jlSSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlSSymbolRate, c);

		jtfSSymbolRate = new JIntegerOnlyField(5);
		jtfSSymbolRate.setPreferredSize(new Dimension(100, 20));
		jtfSSymbolRate.setToolTipText("0~99999");
		jtfSSymbolRate.setIntegerOnlyText("0");
		jtfSSymbolRate.setNumberDocument();
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jtfSSymbolRate, c);

		// lnb voltage
		jlSLnbVoltage = new JLabel(
				languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSLnbVoltage, c);

		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(100, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jcbSLnbVoltage, c);

		// lnb22khz
		jlSLnb22KHz = new JLabel(
				languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlSLnb22KHz, c);

		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(100, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 3;
		c.gridy = 1;
		pane.add(jcbSLnb22KHz, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QPSK Setting")));
		return pane;
	}

	// datas accessors
	public int getS2Lnb22KHz() {
		// Reads whichever combo setS2Lnb22KHz last assigned to jcbS2Lnb22KHz, so that setter must
		// have run for the current inputType.
		if (jcbS2Lnb22KHz.isEnabled()) {
			int index = jcbS2Lnb22KHz.getSelectedIndex();
			// Index 0 gives 1 and every other index gives 2, including -1 when nothing is
			// selected.
			if ((index + 1) == 1) {
				return 1;
			} else {
				return 2;
			}
		} else {
			return -1;
		}
	}

	public int getS2LnbVoltage() {
		if (jcbS2LnbVoltage.isEnabled()) {
			int index = jcbS2LnbVoltage.getSelectedIndex();
			// Index 0 gives 1 and index 1 gives 2; anything else gives 3, so an empty selection
			// (-1) also reads as 3.
			if ((index + 1) == 1) {
				return 1;
			} else if ((index + 1) == 2) {
				return 2;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}

	public int getSLnb22KHz() {
		if (jcbSLnb22KHz.isEnabled()) {
			int index = jcbSLnb22KHz.getSelectedIndex();
			// Same mapping as the S2 getter: index 0 gives 1, anything else 2.
			if ((index + 1) == 1) {
				return 1;
			} else {
				return 2;
			}

		} else {
			return -1;
		}
	}

	public int getSLnbVoltage() {
		if (jcbSLnbVoltage.isEnabled()) {
			int index = jcbSLnbVoltage.getSelectedIndex();
			// Same mapping as the S2 voltage getter: 0 to 1, 1 to 2, anything else 3.
			if ((index + 1) == 1) {
				return 1;
			} else if ((index + 1) == 2) {
				return 2;
			} else {
				return 3;
			}
		} else {
			return -1;
		}
	}

	// S2sumsung, baiyi  lnb 22khz
	public void setS2Lnb22KHz(int lnb22KHz) {

		// 5: baiyi tuner, 65541: samsung tuner
		if (inputType == 5) {
			// Any other inputType leaves jcbS2Lnb22KHz pointing at the combo chosen by an earlier
			// call.
			jcbS2Lnb22KHz = jcbS2BaiYiLnb22KHz;
		} else if (inputType == 65541) {
			jcbS2Lnb22KHz = jcbS2SamsungLnb22KHz;
		}
		// -1 is the code the getter returns for a disabled combo, so a -1 passed in comes back out
		// as -1.
		if (lnb22KHz == -1) {
			jcbS2Lnb22KHz.setEnabled(false);
		} else {
			// Codes other than 1 and 2 leave the selection unchanged but still enable the combo.
			switch (lnb22KHz) {
			case 1:
				jcbS2Lnb22KHz.setSelectedIndex(0);
				break;
			case 2:
				jcbS2Lnb22KHz.setSelectedIndex(1);
				break;
			}
			jcbS2Lnb22KHz.setEnabled(true);
		}
	}

	// s2lnb voltage
	public void setS2LnbVoltage(int lnbVoltage) {
		// Same combo choice as in setS2Lnb22KHz, repeated here because either setter may be called
		// on its own.
		if (inputType == 5) {
			jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
		} else if (inputType == 65541) {
			jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
		}
		if (lnbVoltage == -1) {
			jcbS2LnbVoltage.setEnabled(false);
		} else {
			// Codes 1, 2 and 3 select indices 0, 1 and 2; any other code keeps the current
			// selection but still enables the combo.
			switch (lnbVoltage) {
			case 1:
				jcbS2LnbVoltage.setSelectedIndex(0);
				break;
			case 2:
				jcbS2LnbVoltage.setSelectedIndex(1);
				break;
			case 3:
				jcbS2LnbVoltage.setSelectedIndex(2);
				break;
			}
			jcbS2LnbVoltage.setEnabled(true);
		}
	}

	// s 22 khz
	public void setSLnb22KHz(int lnb22KHz) {
		// No inputType switch here, because the S card has a single set of combos.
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
			}

			jcbSLnb22KHz.setEnabled(true);
		}
	}

	// S LNB voltage
	public void setSLnbVoltage(int lnbVoltage) {
		if (lnbVoltage == -1) {
			jcbSLnbVoltage.setEnabled(false);
		} else {
			// Any code other than 1, 2 or 3 keeps the current selection but still enables the
			// combo.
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
			}

			jcbSLnbVoltage.setEnabled(true);
		}
	}

	
}
