/*
 * Builds a Swing panel for editing a device's tuner input settings. A card stack holds one form
 * each for QPSK, QAM, COFDM and DVB-S2 settings, shown beside Apply and Refresh buttons. Setters
 * fill the forms from TunerSInputInfo and TunerS2SamsungInputInfo, and getters read them back. A
 * control's enabled state marks whether a value exists: a negative input disables the control, and
 * a disabled control reads back as -1 or null. Combo selections map to 1-based codes, so index 0
 * becomes 1. The buttons and form controls are fields inherited from PInputInfoPane, and this
 * class only creates and reads them.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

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
 * Lays out the tuner card stack on the left and the button column on the right, in a single
 * horizontal row.
 */
public class TM1302TunerInputInfoPane extends PInputInfoPane {
	/**
	 * buildUI must run here because showTunerUi and the getters dereference the buttons and
	 * controls it creates. Calling them first would throw NullPointerException.
	 */
	public TM1302TunerInputInfoPane() {
		buildUI();
	}

	protected void buildUI() {
		// LINE_AXIS places the two children side by side, in the order they are added below.
		setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));

		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		add(inputPane);
		add(buttonPane);

	}

	/**
	 * The base class handles the state first; this override only toggles the buttons. The
	 * comparison is case sensitive, so only the exact string "no exist" hides Apply and Refresh.
	 * Any other state, including an unknown one, shows them. A null state throws here because
	 * equals is called on it.
	 */
	protected void showTunerUi(String state) {
		super.showTunerUi(state);
		if (state.equals("no exist")) {
			jbApply.setVisible(false);
			jbRefresh.setVisible(false);
		} else {
			jbApply.setVisible(true);
			jbRefresh.setVisible(true);
		}
	}

	/**
	 * Each card is registered under a string name. The last card is an empty panel registered as
	 * "no exist", the same string that showTunerUi tests for.
	 */
	protected JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		JPanel tunerSPane = buildTunerSPane();
		JPanel tunerCPane = buildTunerCPane();
		JPanel tunerTPane = buildTunerTPane();
		JPanel tunerS24SamsungPane = buildTunerS24SamsungPane();
		pane.add(tunerSPane, "card with tunerS pane");
		pane.add(tunerCPane, "card with tunerC pane");
		pane.add(tunerTPane, "card with tunerT pane");
		pane.add(tunerS24SamsungPane, "card with tunerS2 samsung pane");
		pane.add(new JPanel(), "no exist");
		return pane;
	}

	/**
	 * The same GridBagConstraints object is reused for both buttons, so only gridy changes between
	 * them. Refresh therefore inherits gridx 0, the insets and fill BOTH, and lands directly under
	 * Apply. The action commands "tuner_apply" and "tuner_refresh" let one listener tell the two
	 * buttons apart.
	 */
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("tuner_apply");
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jbApply, c);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("tuner_refresh");
		c.gridy = 1;
		pane.add(jbRefresh, c);
		return pane;
	}

	/**
	 * Builds a 2x4 grid where columns 0 and 2 hold labels and columns 1 and 3 hold their inputs.
	 * Because the constraints object is shared, each add relies on the gridx and gridy values left
	 * by earlier steps.
	 */
	protected JPanel buildTunerSPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"),
				SwingConstants.LEFT);

		jlSLnbFreq.setPreferredSize(new Dimension(126, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);
		jtfSIntermediateFrequency = new JNumberField(4, 0, 2150);
		jtfSIntermediateFrequency.setPreferredSize(new Dimension(110, 20));
		jtfSIntermediateFrequency.setToolTipText("950MHz~2150MHz");
		c.gridx = 1;
		pane.add(jtfSIntermediateFrequency, c);
		JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),
				SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlSSymbolRate, c);
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("2000KBaud ~ 45000KBaud");
		c.gridx = 3;
		pane.add(jtfSSymbolRate, c);
		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),
				SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSLnbVoltage, c);
		// The item order OFF, 13V, 18V defines the index-to-code mapping used by getSLnbVoltage
		// and setSLnbVoltage. Reordering the items would silently change the codes.
		jcbSLnbVoltage = new JComboBox();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbSLnbVoltage, c);
		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),
				SwingConstants.LEFT);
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

	/**
	 * Returns 1 for OFF, 2 for 13V and 3 for 18V, or -1 when the box is disabled. Any index other
	 * than 0 or 1 falls through to 3.
	 */
	public int getSLnbVoltage() {
		if (jcbSLnbVoltage.isEnabled()) {
			int index = jcbSLnbVoltage.getSelectedIndex();
			if (index == 0)
				return 1;
			if (index == 1)
				return 2;
			return 3;
		}
		return -1;
	}

	/**
	 * Returns 1 for OFF and 2 for ON. A disabled box, or an index that is neither 0 nor 1, such as
	 * -1 when nothing is selected, falls through and returns -1.
	 */
	public int getSLnb22KHz() {
		if (jcbSLnb22KHz.isEnabled()) {
			int index = jcbSLnb22KHz.getSelectedIndex();
			if (index == 0)
				return 1;
			if (index == 1)
				return 2;
		}
		return -1;
	}

	/**
	 * Standalone launcher that packs the pane into a frame, for viewing the layout without the
	 * rest of the application.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		TM1302TunerInputInfoPane p = new TM1302TunerInputInfoPane();
		frame.getContentPane().add(p);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Exposes the button so callers can attach listeners; this class adds none itself.
	 */
	public JButton getApply() {
		return this.jbApply;
	}

	public JButton getRefresh() {
		return this.jbRefresh;
	}

	/**
	 * Builds a three-row grid. Rows 0 and 1 each hold two label-input pairs, and row 2 holds only
	 * the 22KHz pair. Unlike the other cards, the border title is a fixed string rather than a
	 * translated one.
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
		JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),
				SwingConstants.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSymbolRate, c);
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		c.gridx = 1;
		pane.add(jtfS2SamsungSymbolRate, c);
		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),
				SwingConstants.CENTER);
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
		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),
				SwingConstants.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungLnb22KHz, c);
		jcbS2SamsungLnb22KHz = new JComboBox();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 1;

		pane.add(jcbS2SamsungLnb22KHz, c);

		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		return pane;
	}

	/**
	 * Copies every field from the info object into the form. When the info is null, nothing
	 * changes, and the controls keep their previous values and enabled states.
	 */
	public void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		if (tunerS2SamsungInputInfo
				!= null) {
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}

	/**
	 * Any index other than 0 returns 2, so 2 is also returned when nothing is selected. Only a
	 * disabled box yields -1.
	 */
	public int getS2Lnb22KHz() {
		if (jcbS2SamsungLnb22KHz.isEnabled()) {
			int index = jcbS2SamsungLnb22KHz.getSelectedIndex();
			if (index == 0)
				return 1;
			return 2;
		}
		return -1;
	}

	/**
	 * Returns the trimmed text, which may be empty, or null when the field is disabled. Callers
	 * must treat null as "no value", not as an empty string.
	 */
	public String getS2LnbFrequency() {
		if (jtfS2SamsungLnbFreq.isEnabled()) {
			return this.jtfS2SamsungLnbFreq.getText().trim();
		}
		return null;
	}

	public int getS2LnbVoltage() {
		if (jcbS2SamsungLnbVoltage.isEnabled()) {
			int index = jcbS2SamsungLnbVoltage.getSelectedIndex();
			if (index == 0)
				return 1;
			if (index == 1)
				return 2;
			return 3;
		}
		return -1;
	}

	public String getS2SatFrequency() {
		if (jtfS2SamsungSatFreq.isEnabled()) {
			return this.jtfS2SamsungSatFreq.getText().trim();
		}
		return null;
	}

	public String getS2SymbolRate() {
		if (jtfS2SamsungSymbolRate.isEnabled()) {
			return this.jtfS2SamsungSymbolRate.getText().trim();
		}
		return null;
	}

	/**
	 * A negative value only disables the field and leaves its old text in place. Because the
	 * getter then returns null, the stale text is never read back.
	 */
	public void setS2LnbFrequency(int s2LnbFrequency) {
		if (s2LnbFrequency < 0) {
			this.jtfS2SamsungLnbFreq.setEnabled(false);
			return;
		}
		this.jtfS2SamsungLnbFreq.setText(s2LnbFrequency + "");
		this.jtfS2SamsungLnbFreq.setEnabled(true);
	}

	public void setS2SatFrequency(int s2SatFrequency) {
		if (s2SatFrequency < 0) {
			this.jtfS2SamsungSatFreq.setEnabled(false);
		} else {
			this.jtfS2SamsungSatFreq.setText(String.valueOf(s2SatFrequency));
			this.jtfS2SamsungSatFreq.setEnabled(true);
		}
	}

	/**
	 * Values at or above 45000 are clamped. For example, 50000 is shown as "45000", which matches
	 * the 45000 limit given to this field and its tooltip. Zero and other small values are shown
	 * unchanged.
	 */
	public void setS2SymbolRate(int s2SymbolRate) {
		if (s2SymbolRate < 0) {
			this.jtfS2SamsungSymbolRate.setEnabled(false);

		} else {
			if (s2SymbolRate >= 45000) {
				s2SymbolRate = 45000;

			}
			this.jtfS2SamsungSymbolRate.setText(String.valueOf(s2SymbolRate));
			this.jtfS2SamsungSymbolRate.setEnabled(true);
		}
	}

	/**
	 * Code 1 selects OFF and code 2 selects ON. Any other non-negative code matches no case,
	 * leaves the selection unchanged, and still enables the box.
	 */
	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		if (s2Lnb22KHz < 0) {
			this.jcbS2SamsungLnb22KHz.setEnabled(false);

		} else {
			switch (s2Lnb22KHz) {
			case 1:
				this.jcbS2SamsungLnb22KHz.setSelectedIndex(0);
				break;
			case 2:
				this.jcbS2SamsungLnb22KHz.setSelectedIndex(1);
			}

			this.jcbS2SamsungLnb22KHz.setEnabled(true);
		}
	}

	/**
	 * Codes 1, 2 and 3 select OFF, 13V and 18V, mirroring getS2LnbVoltage. Other non-negative
	 * codes keep the current selection but still enable the box.
	 */
	public void setS2LnbVoltage(int s2LnbVoltage) {
		if (s2LnbVoltage < 0) {
			this.jcbS2SamsungLnbVoltage.setEnabled(false);

		} else {
			switch (s2LnbVoltage) {
			case 1:
				this.jcbS2SamsungLnbVoltage.setSelectedIndex(0);
				break;
			case 2:
				this.jcbS2SamsungLnbVoltage.setSelectedIndex(1);
				break;
			case 3:
				this.jcbS2SamsungLnbVoltage.setSelectedIndex(2);
				break;
			}

			this.jcbS2SamsungLnbVoltage.setEnabled(true);
		}
	}

	/**
	 * A null info leaves the QPSK form untouched. The two frequency and rate setters called here
	 * are inherited rather than defined in this class.
	 */
	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		if (tunerSInputInfo != null) {
			setSIntermediateFrequency(tunerSInputInfo.getIntermediateFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}

	/**
	 * Only exactly -1 disables the box. Other negative values such as -2 reach the switch, match
	 * no case and enable the box with its current selection. This differs from the S2 setters,
	 * which disable on any negative value.
	 */
	public void setSLnb22KHz(int sLnb22KHz) {
		if (sLnb22KHz == -1) {
			jcbSLnb22KHz.setEnabled(false);
			return;
		}
		switch (sLnb22KHz) {
		case 1:
			this.jcbSLnb22KHz.setSelectedIndex(0);
			break;
		case 2:
			this.jcbSLnb22KHz.setSelectedIndex(1);
			break;
		}
		this.jcbSLnb22KHz.setEnabled(true);
	}

	/**
	 * Only -1 disables the box. Codes 1 to 3 select OFF, 13V and 18V, and any other value keeps
	 * the selection and enables the box.
	 */
	public void setSLnbVoltage(int sLnbVoltage) {
		if (sLnbVoltage == -1) {
			this.jcbSLnbVoltage.setEnabled(false);
		} else {
			switch (sLnbVoltage) {
			case 1:
				this.jcbSLnbVoltage.setSelectedIndex(0);
				break;
			case 2:
				this.jcbSLnbVoltage.setSelectedIndex(1);
				break;
			case 3:
				this.jcbSLnbVoltage.setSelectedIndex(2);
				break;
			}

			this.jcbSLnbVoltage.setEnabled(true);
		}
	}

	/**
	 * Builds the QAM card as three label-input rows in two columns. The labels are wider than on
	 * the other cards, at 161 pixels.
	 */
	protected JPanel buildTunerCPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"),
				SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(161, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCConstellation, c);
		// This constellation list has no getter or setter in this class, so the index-to-value
		// mapping is defined elsewhere.
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(115, 20));
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);
		JLabel jlCCableFreq = new JLabel(languageSet.getLanProperty("Cable Frequency") + "(KHz)",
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
		JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"),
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
	 * Builds the COFDM card as two rows: the terrestrial frequency field and a bandwidth choice of
	 * 6, 7 or 8 MHz.
	 */
	protected JPanel buildTunerTPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlTTerFreq = new JLabel(languageSet.getLanProperty("Ter Frequency"),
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
		JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"),
				SwingConstants.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTBandWidth, c);
		jcbTBandWidth = new JComboBox();
		jcbTBandWidth.setPreferredSize(new Dimension(100, 20));
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		c.gridx = 1;
		pane.add(jcbTBandWidth, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));
		return pane;
	}
}
