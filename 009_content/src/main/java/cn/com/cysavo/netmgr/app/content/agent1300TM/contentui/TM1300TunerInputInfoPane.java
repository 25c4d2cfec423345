/*
 * Shows and edits the tuner settings for the input type that the mux bean reports. The constructor
 * builds a card panel with only the form that matches that type, plus an empty "no exist" card,
 * and puts Apply and Refresh buttons beside it. Setters take integer codes from the input-info
 * objects and either select a combo index or fill a text field; a negative code disables the
 * control. Getters reverse that mapping and return -1 or null for a disabled control. For DTMB
 * input, the stored TunerDTMBInputInfo supplies the values for the chosen signal type, and an
 * inner card panel switches between the DTMB-type and DVB-C-type forms. initListener must be
 * called after construction so that signal-type changes reach a TunerInputInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.TunerInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class TM1300TunerInputInfoPane extends PInputInfoPane {

	private static final long serialVersionUID = 1L;
	/**
	 * Source of the input type; getInputType reads it on every call, so it must be non-null before
	 * buildUI runs.
	 */
	private TM1300MuxInfoBean muxInfoBean = null;
	/**
	 * Last DTMB info passed to setTunerDTMBValues; both setDTMBConfig4... methods read their
	 * frequency, spectrum and symbol-rate values from it, so they fail with a NullPointerException
	 * until it is set.
	 */
	private TunerDTMBInputInfo tunerDTMBInputInfo = null;
	/**
	 * Stays null until initListener runs; itemStateChanged forwards to it.
	 */
	private TunerInputInfoHandle tunerInputInfoHandle = null;

	public TM1300TunerInputInfoPane(TM1300MuxInfoBean muxInfoBean) {
		// The bean is assigned before buildUI because buildInputInfoPane branches on getInputType,
		// which dereferences this field.
		this.muxInfoBean = muxInfoBean;
		buildUI();
	}

	public void initListener() {
		// The handle is created before the listener is registered, so itemStateChanged never sees
		// it as null.
		tunerInputInfoHandle = new TunerInputInfoHandle(this);
		int inputType = getInputType();
		switch (inputType) {
		// Only type 6 gets a listener, because it is the only type whose branch in
		// buildInputInfoPane builds the DTMB pane containing jcbDTMBSignalType.
		case 6:
			jcbDTMBSignalType.addItemListener(this);
			break;
		default:
			break;
		}
	}

	protected void buildUI() {
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
		// inputPane is stored in the inherited field, where showTunerUi in the superclass can
		// later flip its cards.
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(inputPane);
		add(buttonPane);
	}

	protected JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());

		int inputType = getInputType();
		JPanel tunerPane;
		switch (inputType) {
		// Both codes share the same S2 form and the same card name, so callers of showTunerUi only
		// need one name for either type.
		case 101:
		case 65541:
			tunerPane = buildTunerS24SamsungPane();
			pane.add(tunerPane, "card with tunerS2 samsung pane");
			break;
		case 1:
			tunerPane = buildTunerSPane();
			pane.add(tunerPane, "card with tunerS pane");
			break;
		case 2:
			tunerPane = buildTunerCPane();
			pane.add(tunerPane, "card with tunerC pane");
			break;
		case 3:
			tunerPane = buildTunerTPane();
			pane.add(tunerPane, "card with tunerT pane");
			break;
		case 6:
			tunerPane = buildTunerDTMBInputPane();
			pane.add(tunerPane, "card with dtmb pane");
			break;
		// An unrecognised type adds no tuner card; only the empty card below is added, so the
		// panel shows nothing to edit.
		default:
			break;
		}
		// The "no exist" card is added for every type. CardLayout initially shows the first card
		// added, so a known type opens on its tuner form and an unknown type opens on this empty
		// card.
		tunerPane = new JPanel();
		pane.add(tunerPane, "no exist");

		return pane;
	}

	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// The action commands are the strings ActionEvent.getActionCommand returns, so a single
		// listener on both buttons can tell Apply from Refresh.
		jbApply.setActionCommand("tuner_apply");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbApply, c);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("tuner_refresh");
		// gridx is still 0 from the Apply button, so Refresh stacks directly below it in the same
		// column.
		c.gridy = 1;
		pane.add(jbRefresh, c);

		return pane;
	}

	protected JPanel buildTunerSPane() {
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"), SwingConstants.LEFT);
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

		// The label is the localized text with an untranslated unit suffix; the builder is emptied
		// afterwards but is not reused in this method.
		sb.append(languageSet.getLanProperty("Symbol Rate"));
		sb.append("(KBaud)");
		sb.trimToSize();
		JLabel jlSSymbolRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSSymbolRate, c);
		sb.delete(0, sb.length());
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		pane.add(jtfSSymbolRate, c);

		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSLnbVoltage, c);
		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		// Item order is part of the contract: getSLnbVoltage and setSLnbVoltage map indices 0, 1,
		// 2 to codes 1, 2, 3, so "18V" at index 2 round-trips as code 3.
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbSLnbVoltage, c);

		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlSLnb22KHz, c);
		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		// Index 0 ("OFF") is code 1 and index 1 ("ON") is code 2 in getSLnb22KHz and setSLnb22KHz.
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbSLnb22KHz, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("DVBS")));

		return pane;
	}

	protected JPanel buildTunerCPane() {
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCConstellation, c);
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(115, 20));
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);

		sb.append(languageSet.getLanProperty("Cable Frequency"));
		sb.append("(KHz)");
		sb.trimToSize();
		JLabel jlCCableFreq = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(168, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCCableFreq, c);
		sb.delete(0, sb.length());
		// The tooltip, not this field, carries the stated 51000 to 858000 KHz range shown to the
		// user.
		jtfCCableFreq = new JNumberField(6, 0, 858000);
		jtfCCableFreq.setPreferredSize(new Dimension(115, 20));
		jtfCCableFreq.setToolTipText("51000KHz ~ 858000KHz");
		c.gridx = 1;
		pane.add(jtfCCableFreq, c);

		JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), SwingConstants.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(168, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCCableSymbolRate, c);
		jtfCCableSymbolRate = new JNumberField(4, 0, 7000);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(115, 20));
		jtfCCableSymbolRate.setToolTipText("1000KBaud ~ 7000KBaud");
		c.gridx = 1;
		pane.add(jtfCCableSymbolRate, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("DVBC")));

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
		// Two separate bands are described in the tooltip; the field itself is created with an
		// upper value of 862000.
		jtfTTerFreq.setToolTipText("174000KHz~230000KHz or 470000KHz~862000KHz");
		c.gridx = 1;
		pane.add(jtfTTerFreq, c);

		JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"), SwingConstants.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTBandWidth, c);
		jcbTBandWidth = new JComboBox<String>();
		jcbTBandWidth.setPreferredSize(new Dimension(100, 20));
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		c.gridx = 1;
		pane.add(jcbTBandWidth, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("DVBT")));

		return pane;
	}

	protected JPanel buildTunerS24SamsungPane() {
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB LO Freq"), SwingConstants.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);
		// This form uses a 4-column grid: label and field pairs sit in columns 0-1 and 2-3, giving
		// two settings per row.
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 26500);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(80, 20));
		jtfS2SamsungLnbFreq.setToolTipText("1000KHz ~ 26500KHz");
		c.gridx = 1;
		pane.add(jtfS2SamsungLnbFreq, c);

		JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlS2SamsungSatFreq, c);
		jtfS2SamsungSatFreq = new JNumberField(5, 0, 26500);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(80, 20));
		jtfS2SamsungSatFreq.setToolTipText("1000KHz ~ 26500KHz");
		c.gridx = 3;
		pane.add(jtfS2SamsungSatFreq, c);

		sb.append(languageSet.getLanProperty("Symbol Rate"));
		sb.append("(KBaud)");
		sb.trimToSize();
		JLabel jlS2SamsungSymbolRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSymbolRate, c);
		sb.delete(0, sb.length());
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(80, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		pane.add(jtfS2SamsungSymbolRate, c);

		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(170, 20));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlS2SamsungLnbVoltage, c);
		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(80, 20));
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 3;
		pane.add(jcbS2SamsungLnbVoltage, c);

		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungLnb22KHz, c);
		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(80, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2SamsungLnb22KHz, c);

		// Unlike the other forms, this border title is a fixed string and is not passed through
		// languageSet.
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));

		return pane;
	}

	@Override
	public void itemStateChanged(ItemEvent arg0) {
		Object o = arg0.getSource();
		int stateChange = arg0.getStateChange();
		if (o == jcbDTMBSignalType) {
			// JComboBox fires a DESELECTED event for the old item and a SELECTED event for the new
			// one, so filtering on SELECTED makes the handle run once per change.
			if (stateChange == ItemEvent.SELECTED) {
				tunerInputInfoHandle.changeDTMBTunerSignalType();
			}
		}
	}

	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		// A null info object leaves every S control unchanged rather than disabling it.
		if (tunerSInputInfo != null) {
			// The info's intermediate frequency is what fills the LNB LO frequency field.
			setSLnbFrequency(tunerSInputInfo.getIntermediateFrequency());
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

	public void displayTunerDTMBValues(TunerDTMBInputInfo tunerDTMBInputInfo) {
		// The values are filled first and the DTMB card is shown afterwards, so the card becomes
		// visible already populated.
		setTunerDTMBValues(tunerDTMBInputInfo);
		showTunerUi("card with dtmb pane");
	}

	public int getSLnbVoltage() {
		int selLnbVoltage = -1;
		// A disabled combo reports -1, which mirrors setSLnbVoltage disabling the combo for any
		// negative code.
		if (this.jcbSLnbVoltage.isEnabled()) {
			int selIndex = this.jcbSLnbVoltage.getSelectedIndex();
			if (selIndex == 0) {
				selLnbVoltage = 1;
			} else if (selIndex == 1) {
				selLnbVoltage = 2;
			} else {
				selLnbVoltage = 3;
			}
		}
		return selLnbVoltage;
	}

	@Override
	public void setSLnbVoltage(int lnbVoltage) {
		if (lnbVoltage < 0) {
			this.jcbSLnbVoltage.setEnabled(false);
		} else {
			// A non-negative code outside 1 to 3 keeps the previous selection but still re-enables
			// the combo.
			switch (lnbVoltage) {
			case 1:
				this.jcbSLnbVoltage.setSelectedIndex(0);
				break;
			case 2:
				this.jcbSLnbVoltage.setSelectedIndex(1);
				break;
			case 3:
				this.jcbSLnbVoltage.setSelectedIndex(2);
				break;
			default:
				break;
			}

			this.jcbSLnbVoltage.setEnabled(true);
		}

	}

	public int getSLnb22KHz() {
		int selLnb22KHz = -1;
		if (this.jcbSLnb22KHz.isEnabled()) {
			int selIndex = this.jcbSLnb22KHz.getSelectedIndex();
			if (selIndex == 0) {
				selLnb22KHz = 1;
			} else if (selIndex == 1) {
				// Only indices 0 and 1 map to a code; an index of -1 (nothing selected) leaves the
				// result at -1.
				selLnb22KHz = 2;
			}
		}
		return selLnb22KHz;
	}

	@Override
	public void setSLnb22KHz(int lnb22KHz) {
		if (lnb22KHz < 0) {
			this.jcbSLnb22KHz.setEnabled(false);
		} else {
			switch (lnb22KHz) {
			case 1:
				this.jcbSLnb22KHz.setSelectedIndex(0);
				break;
			case 2:
				this.jcbSLnb22KHz.setSelectedIndex(1);
				break;
			default:
				break;
			}

			this.jcbSLnb22KHz.setEnabled(true);
		}
	}

	@Override
	public String getS2LnbFrequency() {
		String temp = null;
		if (jtfS2SamsungLnbFreq.isEnabled()) {
			// The text is returned unparsed and trimmed; the result is null, not empty, when the
			// field is disabled.
			temp = jtfS2SamsungLnbFreq.getText().trim();
		}
		return temp;
	}

	@Override
	public void setS2LnbFrequency(int s2LnbFrequency) {
		if (s2LnbFrequency < 0) {
			jtfS2SamsungLnbFreq.setEnabled(false);
		} else {
			jtfS2SamsungLnbFreq.setText(String.valueOf(s2LnbFrequency));
			jtfS2SamsungLnbFreq.setEnabled(true);
		}
	}

	@Override
	public String getS2SatFrequency() {
		String temp = null;
		if (jtfS2SamsungSatFreq.isEnabled()) {
			temp = jtfS2SamsungSatFreq.getText().trim();
		}
		return temp;
	}

	@Override
	public void setS2SatFrequency(int s2SatFrequency) {
		if (s2SatFrequency < 0) {
			jtfS2SamsungSatFreq.setEnabled(false);
		} else {
			jtfS2SamsungSatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SamsungSatFreq.setEnabled(true);
		}
	}

	@Override
	public String getS2SymbolRate() {
		String temp = null;
		if (jtfS2SamsungSymbolRate.isEnabled()) {
			temp = jtfS2SamsungSymbolRate.getText().trim();
		}
		return temp;
	}

	@Override
	public void setS2SymbolRate(int s2SymbolRate) {
		if (s2SymbolRate < 0) {
			jtfS2SamsungSymbolRate.setEnabled(false);
		} else {
			// Values above the form's maximum are clamped; for example, 50000 is shown as "45000",
			// while values below 45000 pass through unchanged.
			if (s2SymbolRate >= 45000)
				s2SymbolRate = 45000;
			jtfS2SamsungSymbolRate.setText(String.valueOf(s2SymbolRate));
			jtfS2SamsungSymbolRate.setEnabled(true);
		}
	}

	public int getS2LnbVoltage() {
		int selLnbVoltage = -1;
		if (jcbS2SamsungLnbVoltage.isEnabled()) {
			int selIndex = jcbS2SamsungLnbVoltage.getSelectedIndex();
			// Unlike getSLnbVoltage, an index outside 0 to 2 leaves the result at -1 instead of
			// mapping to 3.
			switch (selIndex) {
			case 0:
				selLnbVoltage = 1;
				break;
			case 1:
				selLnbVoltage = 2;
				break;
			case 2:
				selLnbVoltage = 3;
				break;
			default:
				break;
			}
		}
		return selLnbVoltage;
	}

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

	public int getS2Lnb22KHz() {
		int selLnb22KHz = -1;
		if (jcbS2SamsungLnb22KHz.isEnabled()) {
			int selIndex = jcbS2SamsungLnb22KHz.getSelectedIndex();
			switch (selIndex) {
			case 0:
				selLnb22KHz = 1;
				break;
			case 1:
				selLnb22KHz = 2;
				break;
			default:
				break;
			}
		}
		return selLnb22KHz;
	}

	/**
	 * Same coding as setSLnb22KHz: 1 selects "OFF", 2 selects "ON", a negative code disables the
	 * combo, and any other code only re-enables it.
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

	private void setTunerDTMBValues(TunerDTMBInputInfo tunerDTMBInputInfo) {
		// The info is stored before setDTMBSignalType runs, because the config methods it calls
		// read from this field; a null argument throws at getSignalType.
		this.tunerDTMBInputInfo = tunerDTMBInputInfo;

		int signalType = tunerDTMBInputInfo.getSignalType();
		setDTMBSignalType(signalType);
	}

	public int getDTMBSignalType() {
		int selSignalType = -1;
		if (jcbDTMBSignalType.isEnabled()) {
			int selIndex = jcbDTMBSignalType.getSelectedIndex();
			// Index 0 maps to type 0 and any other index to type 1, matching the two cases in
			// setDTMBSignalType.
			if (selIndex == 0) {
				selSignalType = 0;
			} else {
				selSignalType = 1;
			}
		}
		return selSignalType;
	}

	private void setDTMBSignalType(int signalType) {
		// A negative type only disables the combo; curDTMBSignalType and the inner card keep their
		// previous values.
		if (signalType < 0) {
			jcbDTMBSignalType.setEnabled(false);
		} else {
			// The type is recorded before setSelectedIndex, which fires itemStateChanged when the
			// selection actually changes once initListener has registered the listener. Codes
			// other than 0 or 1 are recorded but select nothing.
			curDTMBSignalType = signalType;
			switch (signalType) {
			case 0:
				jcbDTMBSignalType.setSelectedIndex(0);
				setDTMBConfig4SignalTypeDTMB();
				break;
			case 1:
				jcbDTMBSignalType.setSelectedIndex(1);
				setDTMBConfig4SignalTypeDVBC();
				break;
			default:
				break;
			}
		}
	}

	private void setDTMBConfig4SignalTypeDTMB() {
		int frequency = tunerDTMBInputInfo.getDtmbTypeFrequency();
		int spectrumInvert = tunerDTMBInputInfo.getDtmbTypeSpectrumInvert();
		// 862000 is passed as the value limit for the inherited frequency setter; both signal
		// types use the same limit.
		setDTMBFrequency4DTMBSignalType(frequency, 862000);
		setDTMBSpectrumInvert4DTMBSignalType(spectrumInvert);

		// Showing the inner card last keeps the visible form in step with the values just written.
		showDTMBConfigPaneBy("card with dtmb type");
	}

	private void setDTMBConfig4SignalTypeDVBC() {
		int frequency = tunerDTMBInputInfo.getDvbcTypeFrequency();
		int symbolRate = tunerDTMBInputInfo.getDvbcTypeSymbolRate();
		setDTMBFrequency4DVBCSignalType(frequency, 862000);
		setDTMBSymbolRate4DVBCSignalType(symbolRate, 9000);

		showDTMBConfigPaneBy("card with dvbc type");
	}

	private void showDTMBConfigPaneBy(String str) {
		// Only a CardLayout can switch cards; with any other layout this method does nothing. The
		// names passed in must match the names used when the inner cards were added.
		LayoutManager layoutManager = dtmbSignalTypeContentPane.getLayout();
		if (layoutManager instanceof CardLayout) {
			CardLayout cardLayout = (CardLayout) layoutManager;
			cardLayout.show(dtmbSignalTypeContentPane, str);
		}
	}

	/**
	 * Unlike setDTMBSignalType, this method does not touch the combo and records the type after
	 * applying the config, so it suits callers whose combo already shows the choice. It needs
	 * tunerDTMBInputInfo to have been set first.
	 */
	public void setDTMBConfigPaneBy(int signalType) {
		switch (signalType) {
		case 0:
			setDTMBConfig4SignalTypeDTMB();
			break;
		case 1:
			setDTMBConfig4SignalTypeDVBC();
			break;
		default:
			break;
		}

		// Unknown types are still recorded even though no config was applied and no card was
		// shown.
		curDTMBSignalType = signalType;
	}

	@Override
	protected void showTunerUi(String str) {
		// The card switch happens in the superclass before the buttons change. Apply and Refresh
		// are hidden only for the empty "no exist" card, so there is nothing to apply when the
		// input type has no form.
		super.showTunerUi(str);
		if (str.equals("no exist")) {
			jbApply.setVisible(false);
			jbRefresh.setVisible(false);
		} else {
			jbApply.setVisible(true);
			jbRefresh.setVisible(true);
		}
	}

	public int getInputType() {
		// The type is read from the bean on every call rather than cached, so it reflects the
		// bean's current value.
		return muxInfoBean.getInputType();
	}

	public JButton getApply() {
		// The buttons are created in buildButtonPane during construction, so they are non-null
		// once the constructor has returned.
		return jbApply;
	}

	public JButton getRefresh() {
		return jbRefresh;
	}
}
