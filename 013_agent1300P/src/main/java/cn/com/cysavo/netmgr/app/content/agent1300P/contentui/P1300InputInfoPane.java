/*
 * Swing pane for viewing and editing one device's tuner input settings, kept in a
 * P1300InputInfoBean. It builds one grid panel per tuner kind: QPSK, QAM, COFDM and two DVB-S2
 * layouts. It reads the first TunerInputInfo from the bean and fills the panel that matches its
 * input type. displayValues shows that panel's card in inputPane. The pane registers as a property
 * listener on the bean, so a later "tunerInputInfos" change refills the widgets through
 * setTunerInputInfos. Apply and Refresh go to an InputInfoHandle, and Load and Save go to the
 * BackupMgrP1300 singleton. The widgets, the GridBagConstraints c, inputType and
 * curS2DemodulatorMode all come from PInputInfoPane and are shared by every builder and setter
 * here.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300P.backup.BackupMgrP1300;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentModel.P1300InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300P.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300P.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.loadAndSave.BackupManagerIF;
import cn.com.cysavo.netmgr.app.content.tools.JIntegerOnlyField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Acts as its own listener for the four buttons, the BaiYi demodulator combo and bean property
 * changes, so every event arrives in the methods at the bottom of the class.
 */
public class P1300InputInfoPane extends PInputInfoPane implements
		ActionListener, ItemListener, PropertyChangeListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Bean being shown; set by the bean constructor and replaced on each displayValues call. It
	 * stays null when the no-argument constructor is used.
	 */
	private P1300InputInfoBean inputInfoBean = null;

	/**
	 * Created in initListener; Apply, Refresh and demodulator-mode selections are handed to it, so
	 * it is null until initListener has run.
	 */
	private InputInfoHandleIF inputInfoHandleIF = null;

	/**
	 * First element of the bean's tunerInputInfos vector, cached by initTunerInputInfo and read by
	 * displayValues to choose and fill a card.
	 */
	private TunerInputInfo tunerInputInfo;

	/**
	 * Order matters: the bean is stored and linked to this pane, listeners are attached, and only
	 * then are values shown. When a BaiYi combo selection changes during that first display, the
	 * item listener is already live and forwards the change to inputInfoHandleIF.
	 */
	public P1300InputInfoPane(P1300InputInfoBean inputInfoBean) {
		// Runs the superclass construction first; initListener below calls addItemListener on
		// jcbS2BaiYiDemodulatorMode, which only buildTunerS24BaiYiPane creates, so the builders
		// must have run by then or that call throws NullPointerException.
		this();
		this.inputInfoBean = inputInfoBean;
		// displayValues repeats this link, so a bean passed later through displayValues is also
		// tied to this pane.
		inputInfoBean.setUI(this);
		initListener();
		displayValues(inputInfoBean);
	}

	public P1300InputInfoPane() {
		super();
	}

	/**
	 * Lays out a three-row grid: labels in column 0 and integer fields in column 1 for LNB
	 * frequency, satellite frequency and symbol rate. The LNB voltage and 22 kHz labels and combos
	 * take columns 2 and 3 of rows 0 and 1.
	 */
	protected JPanel buildTunerSPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// c is shared with the other builders, so each builder resets insets and sets gridx/gridy
		// for every component; any value not set is inherited from the previous add, even one made
		// in another builder.
		c.insets = new Insets(5, 5, 5, 5);

		jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"),
				SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(120, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);

		jtfSLnbFreq = new JIntegerOnlyField(5);
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 25));
		// The tooltip advertises at most five digits, matching the field's five columns; each
		// field starts with the text "0" until values are displayed.
		jtfSLnbFreq.setToolTipText("0~99999");
		jtfSLnbFreq.setIntegerOnlyText("0");
		jtfSLnbFreq.setNumberDocument();
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jtfSLnbFreq, c);

		jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"),
				SwingConstants.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(120, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSSatFreq, c);

		jtfSSatFreq = new JIntegerOnlyField(5);
		jtfSSatFreq.setPreferredSize(new Dimension(110, 25));
		jtfSSatFreq.setToolTipText("0~99999");
		jtfSSatFreq.setIntegerOnlyText("0");
		jtfSSatFreq.setNumberDocument();
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jtfSSatFreq, c);

		jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),
				SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(120, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSSymbolRate, c);

		jtfSSymbolRate = new JIntegerOnlyField(5);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 25));
		jtfSSymbolRate.setToolTipText("0~99999");
		jtfSSymbolRate.setIntegerOnlyText("0");
		jtfSSymbolRate.setNumberDocument();
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jtfSSymbolRate, c);

		jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),
				SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlSLnbVoltage, c);

		// Combo items are selected by index elsewhere, so the order OFF, 13V, 18V fixes index 0, 1
		// and 2; inserting an item shifts every later index.
		jcbSLnbVoltage = new JComboBox();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 25));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridwidth = 1;
		c.gridx = 3;
		c.gridy = 0;
		pane.add(jcbSLnbVoltage, c);

		jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),
				SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlSLnb22KHz, c);

		// The 22 kHz combo has two entries, OFF at index 0 and ON at index 1.
		jcbSLnb22KHz = new JComboBox();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 3;
		c.gridy = 1;
		pane.add(jcbSLnb22KHz, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QPSK Setting")));
		return pane;
	}

	/**
	 * Two-row grid: frequency and symbol-rate fields in columns 0 and 1, the constellation combo
	 * in row 0 of columns 2 and 3, and an empty spacer label in column 4.
	 */
	protected JPanel buildTunerCPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		c.insets = new Insets(5, 5, 5, 5);

		// gridwidth is not reset before this add, so it keeps whatever the previous builder left,
		// which is 1 in every builder shown here.
		jlCCableFreq = new JLabel(
				languageSet.getLanProperty("Cable Frequency"),
				SwingConstants.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(150, 25));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCCableFreq, c);

		jtfCCableFreq = new JIntegerOnlyField(5);
		jtfCCableFreq.setPreferredSize(new Dimension(110, 25));
		jtfCCableFreq.setToolTipText("0~99999");
		jtfCCableFreq.setIntegerOnlyText("0");
		jtfCCableFreq.setNumberDocument();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(jtfCCableFreq, c);

		jlCCableSymbolRate = new JLabel(
				languageSet.getLanProperty("Cable SymbolRate"),
				SwingConstants.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(150, 25));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCCableSymbolRate, c);

		jtfCCableSymbolRate = new JIntegerOnlyField(5);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(110, 25));
		jtfCCableSymbolRate.setToolTipText("0~99999");
		jtfCCableSymbolRate.setIntegerOnlyText("0");
		jtfCCableSymbolRate.setNumberDocument();
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jtfCCableSymbolRate, c);

		jlCConstellation = new JLabel(
				languageSet.getLanProperty("QAM Constellation"),
				SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(110, 25));
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlCConstellation, c);

		// Five constellations, 16QAM at index 0 up to 256QAM at index 4; the order defines the
		// indexes a setter selects.
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(100, 25));
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		// gridy is not set again, so the combo and the spacer after it stay in row 0 beside the
		// constellation label.
		c.gridx = 3;
		pane.add(jcbCConstellation, c);

		// Fixed-width empty label that reserves 50 pixels of space in column 4; it holds no data.
		JLabel jlnull = new JLabel();
		jlnull.setPreferredSize(new Dimension(50, 25));
		c.gridx = 4;
		pane.add(jlnull, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QAM Setting")));
		return pane;
	}

	/**
	 * Single-row grid: the terrestrial frequency field and the bandwidth combo sit side by side,
	 * since gridy stays 0 for all four components.
	 */
	protected JPanel buildTunerTPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		c.insets = new Insets(5, 5, 5, 5);

		jlTTerFreq = new JLabel(
				languageSet.getLanProperty("Ter Frequency"),
				SwingConstants.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(120, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTTerFreq, c);

		jtfTTerFreq = new JIntegerOnlyField(5);
		jtfTTerFreq.setPreferredSize(new Dimension(100, 25));
		jtfTTerFreq.setToolTipText("0~99999");
		jtfTTerFreq.setIntegerOnlyText("0");
		jtfTTerFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(jtfTTerFreq, c);

		jlTBandWidth = new JLabel(
				languageSet.getLanProperty("BandWidth 4 Terrestrial"),
				SwingConstants.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(120, 25));
		c.gridx = 2;
		pane.add(jlTBandWidth, c);

		// Bandwidth order gives 6MHz index 0, 7MHz index 1 and 8MHz index 2.
		jcbTBandWidth = new JComboBox();
		jcbTBandWidth.setPreferredSize(new Dimension(100, 25));
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		c.gridx = 3;
		pane.add(jcbTBandWidth, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("COFDM Setting")));
		return pane;
	}

	/**
	 * Widest layout: five rows on the left for LNB frequency, satellite frequency, symbol rate,
	 * LNB voltage and 22 kHz. Four rows on the right hold demodulator mode, operation mode, pilot
	 * and roll-off, with a spacer in column 4 of row 0.
	 */
	protected JPanel buildTunerS24BaiYiPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// Horizontal insets of 30 instead of 5 spread this panel's columns further apart; the
		// setting stays in c for later adds until the next builder resets it.
		c.insets = new Insets(5, 30, 5, 30);

		jlS2BaiYiLnbFreq = new JLabel(
				languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2BaiYiLnbFreq.setPreferredSize(new Dimension(120, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2BaiYiLnbFreq, c);

		jtfS2BaiYiLnbFreq = new JIntegerOnlyField(5);
		jtfS2BaiYiLnbFreq.setPreferredSize(new Dimension(100, 25));
		jtfS2BaiYiLnbFreq.setToolTipText("0~99999");
		jtfS2BaiYiLnbFreq.setIntegerOnlyText("0");
		jtfS2BaiYiLnbFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(jtfS2BaiYiLnbFreq, c);

		jlS2BaiYiSatFreq = new JLabel(
				languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlS2BaiYiSatFreq.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2BaiYiSatFreq, c);

		jtfS2BaiYiSatFreq = new JIntegerOnlyField(5);
		jtfS2BaiYiSatFreq.setPreferredSize(new Dimension(100, 25));
		jtfS2BaiYiSatFreq.setToolTipText("0~99999");
		jtfS2BaiYiSatFreq.setIntegerOnlyText("0");
		jtfS2BaiYiSatFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(jtfS2BaiYiSatFreq, c);

		jlS2BaiYiSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"),
				SwingConstants.LEFT);
		jlS2BaiYiSymbolRate.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2BaiYiSymbolRate, c);

		jtfS2BaiYiSymbolRate = new JIntegerOnlyField(5);
		jtfS2BaiYiSymbolRate.setPreferredSize(new Dimension(100, 25));
		jtfS2BaiYiSymbolRate.setToolTipText("0~99999");
		jtfS2BaiYiSymbolRate.setIntegerOnlyText("0");
		jtfS2BaiYiSymbolRate.setNumberDocument();
		c.gridx = 1;
		pane.add(jtfS2BaiYiSymbolRate, c);

		jlS2BaiYiLnbVoltage = new JLabel(
				languageSet.getLanProperty("LNB Voltage"),
				SwingConstants.LEFT);
		jlS2BaiYiLnbVoltage.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlS2BaiYiLnbVoltage, c);

		jcbS2BaiYiLnbVoltage = new JComboBox();
		jcbS2BaiYiLnbVoltage.setPreferredSize(new Dimension(100, 25));
		jcbS2BaiYiLnbVoltage.addItem("OFF");
		jcbS2BaiYiLnbVoltage.addItem("13V");
		jcbS2BaiYiLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbS2BaiYiLnbVoltage, c);

		jlS2BaiYiLnb22KHz = new JLabel(
				languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2BaiYiLnb22KHz.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlS2BaiYiLnb22KHz, c);

		jcbS2BaiYiLnb22KHz = new JComboBox();
		jcbS2BaiYiLnb22KHz.setPreferredSize(new Dimension(100, 25));
		jcbS2BaiYiLnb22KHz.addItem("OFF");
		jcbS2BaiYiLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2BaiYiLnb22KHz, c);

		// This and the other right-hand labels, and the "DVB-S2" border title, are literal text
		// instead of languageSet lookups, so a language change does not alter them.
		jlS2BaiYiDemodulatorMode = new JLabel("Demodulator Mode",
				SwingConstants.LEFT);
		jlS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(120, 25));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlS2BaiYiDemodulatorMode, c);

		// Index 0 is DVB-S and index 1 is DVB-S2. setS2DemodulatorMode selects by this index, and
		// demodulatorModeChange hides the pilot row for index 0.
		jcbS2BaiYiDemodulatorMode = new JComboBox();
		jcbS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(100, 25));
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S");
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S2");
		c.gridx = 3;
		pane.add(jcbS2BaiYiDemodulatorMode, c);

		JLabel jlnull = new JLabel();
		jlnull.setPreferredSize(new Dimension(100, 25));
		c.gridx = 4;
		pane.add(jlnull, c);

		jlS2BaiYiOperationMode = new JLabel("Operation Mode",
				SwingConstants.LEFT);
		jlS2BaiYiOperationMode.setPreferredSize(new Dimension(120, 25));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlS2BaiYiOperationMode, c);

		// Fourteen entries at indexes 0 to 13: eight QPSK code rates then six 8PSK code rates,
		// each group in the order listed, so for example index 8 is "8PSK 2/3".
		jcbS2BaiYiOperationMode = new JComboBox();
		jcbS2BaiYiOperationMode.setPreferredSize(new Dimension(100, 25));
		jcbS2BaiYiOperationMode.addItem("QPSK 1/2");
		jcbS2BaiYiOperationMode.addItem("QPSK 2/3");
		jcbS2BaiYiOperationMode.addItem("QPSK 3/4");
		jcbS2BaiYiOperationMode.addItem("QPSK 3/5");
		jcbS2BaiYiOperationMode.addItem("QPSK 4/5");
		jcbS2BaiYiOperationMode.addItem("QPSK 5/6");
		jcbS2BaiYiOperationMode.addItem("QPSK 8/9");
		jcbS2BaiYiOperationMode.addItem("QPSK 9/10");
		jcbS2BaiYiOperationMode.addItem("8PSK 2/3");
		jcbS2BaiYiOperationMode.addItem("8PSK 3/4");
		jcbS2BaiYiOperationMode.addItem("8PSK 3/5");
		jcbS2BaiYiOperationMode.addItem("8PSK 5/6");
		jcbS2BaiYiOperationMode.addItem("8PSK 8/9");
		jcbS2BaiYiOperationMode.addItem("8PSK 9/10");
		c.gridx = 3;
		pane.add(jcbS2BaiYiOperationMode, c);

		jlS2BaiYiPilot = new JLabel("Pilot", SwingConstants.LEFT);
		jlS2BaiYiPilot.setPreferredSize(new Dimension(120, 25));
		c.gridx = 2;
		c.gridy = 2;
		pane.add(jlS2BaiYiPilot, c);

		// Pilot row whose visibility follows the demodulator mode; it starts visible and is hidden
		// only when mode 0 is applied.
		jcbS2BaiYiPilot = new JComboBox();
		jcbS2BaiYiPilot.setPreferredSize(new Dimension(100, 25));
		jcbS2BaiYiPilot.addItem("OFF");
		jcbS2BaiYiPilot.addItem("ON");
		c.gridx = 3;
		pane.add(jcbS2BaiYiPilot, c);

		jlS2BaiYiRollOff = new JLabel("Roll-Off Factor", SwingConstants.LEFT);
		jlS2BaiYiRollOff.setPreferredSize(new Dimension(120, 25));
		c.gridx = 2;
		c.gridy = 3;
		pane.add(jlS2BaiYiRollOff, c);

		// Roll-off factors 0.2, 0.25 and 0.35 map to indexes 0, 1 and 2.
		jcbS2BaiYiRollOff = new JComboBox();
		jcbS2BaiYiRollOff.setPreferredSize(new Dimension(100, 25));
		jcbS2BaiYiRollOff.addItem("0.2");
		jcbS2BaiYiRollOff.addItem("0.25");
		jcbS2BaiYiRollOff.addItem("0.35");
		c.gridx = 3;
		pane.add(jcbS2BaiYiRollOff, c);

		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		return pane;
	}

	/**
	 * Reduced DVB-S2 layout with only the five LNB, frequency and symbol-rate inputs; it has no
	 * demodulator, operation-mode, pilot or roll-off widgets.
	 */
	protected JPanel buildTunerS24SamsungPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		c.insets = new Insets(5, 30, 5, 30);

		jlS2SamsungLnbFreq = new JLabel(languageSet
				.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(120, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);

		jtfS2SamsungLnbFreq = new JIntegerOnlyField(5);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 25));
		jtfS2SamsungLnbFreq.setToolTipText("0~99999");
		jtfS2SamsungLnbFreq.setIntegerOnlyText("0");
		jtfS2SamsungLnbFreq.setNumberDocument();
		c.gridx = 1;
		pane.add(jtfS2SamsungLnbFreq, c);

		// Spacer in column 2 of row 0; the voltage label added later also uses column 2 of row 0,
		// so both occupy the same grid cell.
		JLabel jlnull = new JLabel();
		jlnull.setPreferredSize(new Dimension(100, 25));
		c.gridx = 2;
		pane.add(jlnull, c);

		jlS2SamsungSatFreq = new JLabel(languageSet
				.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSatFreq, c);

		jtfS2SamsungSatFreq = new JIntegerOnlyField(5);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 25));
		jtfS2SamsungSatFreq.setToolTipText("0~99999");
		jtfS2SamsungSatFreq.setIntegerOnlyText("0");
		jtfS2SamsungSatFreq.setNumberDocument();
		c.gridx = 1;
		c.gridy = 1;
		pane.add(jtfS2SamsungSatFreq, c);

		jlS2SamsungSymbolRate = new JLabel(languageSet
				.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(120, 25));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungSymbolRate, c);

		jtfS2SamsungSymbolRate = new JIntegerOnlyField(5);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 25));
		jtfS2SamsungSymbolRate.setToolTipText("0~99999");
		jtfS2SamsungSymbolRate.setIntegerOnlyText("0");
		jtfS2SamsungSymbolRate.setNumberDocument();
		c.gridx = 1;
		pane.add(jtfS2SamsungSymbolRate, c);

		jlS2SamsungLnbVoltage = new JLabel(languageSet
				.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(120, 25));
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbVoltage, c);

		jcbS2SamsungLnbVoltage = new JComboBox();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 25));
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 3;
		pane.add(jcbS2SamsungLnbVoltage, c);

		// The jlnull variable is reused for a second, wider spacer in column 4.
		jlnull = new JLabel();
		jlnull.setPreferredSize(new Dimension(120, 25));
		c.gridx = 4;
		pane.add(jlnull, c);

		jlS2SamsungLnb22KHz = new JLabel(languageSet
				.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(120, 25));
		c.gridx = 2;
		c.gridy = 1;
		pane.add(jlS2SamsungLnb22KHz, c);

		jcbS2SamsungLnb22KHz = new JComboBox();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 25));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 3;
		pane.add(jcbS2SamsungLnb22KHz, c);

		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		return pane;
	}

	/**
	 * Requires the builders and buttons to exist. Apply and Refresh are told apart by action
	 * command, Load and Save by source object. The BaiYi demodulator combo is the only combo that
	 * reports selections.
	 */
	public void initListener() {
		inputInfoHandleIF = new InputInfoHandle(this);
		jcbS2BaiYiDemodulatorMode.addItemListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * A null bean is ignored and leaves the current display untouched. Input types 1, 2 or 10002,
	 * 3, 5 and 65541 select the S, C, T, BaiYi and Samsung cards respectively. Any other type only
	 * updates inputType and leaves the widgets and visible card as they were.
	 */
	public void displayValues(P1300InputInfoBean inputInfoBean) {
		if (inputInfoBean == null) {
			return;
		}
		try {
			this.inputInfoBean = inputInfoBean;
			inputInfoBean.setUI(this);
			// Registers this pane as a property listener on the bean each time it runs, then
			// caches element 0 of its tuner list.
			initTunerInputInfo(inputInfoBean);
			// inputType is assigned before the switch, which setS2DemodulatorMode relies on when
			// it checks for type 5.
			inputType = tunerInputInfo.getInputType();
			switch (inputType) {
			case 1:
				displayTuner_SValues(tunerInputInfo);
				break;
			case 2:
			case 10002:
				displayTuner_CValues(tunerInputInfo);
				break;
			case 3:
				displayTuner_TValues(tunerInputInfo);
				break;
			case 5:
				displayS24BaiYiPaneValues(tunerInputInfo);
				break;
			case 65541:
				displayS24SamsungPaneValues(tunerInputInfo);
				break;
			}

		} catch (NullPointerException npe) {
			// A missing sub-info object for the chosen type ends up here; the stack trace is
			// printed and the widgets filled before the failure keep their new values while the
			// card is not switched.
			npe.printStackTrace();
		}
	}

	public void initTunerInputInfo(P1300InputInfoBean inputInfoBean) {
		inputInfoBean.addPropertyChangeListener(this);
		// Only element 0 is read; an empty list makes get(0) throw, which the NullPointerException
		// handler in displayValues does not catch.
		tunerInputInfo = (TunerInputInfo) inputInfoBean.getTunerInputInfos()
				.get(0);
	}

	/**
	 * Each display helper fills its widgets first and then flips the card, so the card appears
	 * already populated.
	 */
	private void displayTuner_SValues(TunerInputInfo tunerInputInfo) {
		setTuner_S_Infos(tunerInputInfo);
		showInputUi("card with tunerS pane");
	}

	private void setTuner_S_Infos(TunerInputInfo tunerInputInfo) {
		setSLnbFrequency(tunerInputInfo.getTunerSInfo().getLnbFrequency());
		setSSatFrequency(tunerInputInfo.getTunerSInfo()
				.getSatelliteFrequency());
		setSSymbolRate(tunerInputInfo.getTunerSInfo().getSymbolRate());
		setSLnbVoltage(tunerInputInfo.getTunerSInfo().getLnbVoltage());
		setSLnb22KHz(tunerInputInfo.getTunerSInfo().getLnb22KHz());
	}

	private void displayTuner_CValues(TunerInputInfo tunerInputInfo) {
		setTuner_C_Infos(tunerInputInfo);
		showInputUi("card with tunerC pane");
	}

	private void setTuner_C_Infos(TunerInputInfo tunerInputInfo) {
		setCConstellation(tunerInputInfo.getTunerCInfo().getConstellation());
		setCCableFrequency(tunerInputInfo.getTunerCInfo()
				.getCableFrequency());
		setCCableSymbolRate(tunerInputInfo.getTunerCInfo().getSymbolRate());
	}

	private void displayTuner_TValues(TunerInputInfo tunerInputInfo) {
		setTuner_T_Infos(tunerInputInfo);
		showInputUi("card with tunerT pane");
	}

	private void setTuner_T_Infos(TunerInputInfo tunerInputInfo) {
		setTFrequency(tunerInputInfo.getTunerTInfo().getFrequency());
		setTBandWidth(tunerInputInfo.getTunerTInfo().getBandWidth());
	}

	private void displayS24BaiYiPaneValues(TunerInputInfo tunerInputInfo) {
		setTuner_S2_4BaiYiInfos(tunerInputInfo);
		showInputUi("card with tunerS2 baiYi pane");
	}

	/**
	 * Fills all nine BaiYi values; the demodulator mode is set before the operation mode and
	 * pilot, and it also toggles pilot visibility.
	 */
	private void setTuner_S2_4BaiYiInfos(TunerInputInfo tunerInputInfo) {
		TunerS2BaiYiInputInfo curTunerInputInfo = tunerInputInfo
				.getTunerS24BaiYiInputInfo();
		setS2LnbFrequency(curTunerInputInfo.getLnbFrequency());
		setS2SatFrequency(curTunerInputInfo.getSatelliteFrequency());
		setS2SymbolRate(curTunerInputInfo.getSymbolRate());
		setS2LnbVoltage(curTunerInputInfo.getLnbVoltage());
		setS2Lnb22KHz(curTunerInputInfo.getLnb22KHz());
		setS2DemodulatorMode(curTunerInputInfo.getDemodulatorMode());
		setS2OperationMode(curTunerInputInfo.getOperationMode());
		setS2Pilot(curTunerInputInfo.getPilot());
		setS2RollOffFactor(curTunerInputInfo.getRollOffFactor());
	}

	private void displayS24SamsungPaneValues(TunerInputInfo tunerInputInfo) {
		setTuner_S2_4SamsungInfos(tunerInputInfo);
		showInputUi("card with tunerS2 samsung pane");
	}

	/**
	 * Uses the same setS2* setters as the BaiYi path but sets only the five values the Samsung
	 * layout has.
	 */
	private void setTuner_S2_4SamsungInfos(TunerInputInfo tunerInputInfo) {
		TunerS2SamsungInputInfo curTunerInputInfo = tunerInputInfo
				.getTunerS24SamsungInputInfo();
		setS2LnbFrequency(curTunerInputInfo.getLnbFrequency());
		setS2SatFrequency(curTunerInputInfo.getSatelliteFrequency());
		setS2SymbolRate(curTunerInputInfo.getSymbolRate());
		setS2LnbVoltage(curTunerInputInfo.getLnbVoltage());
		setS2Lnb22KHz(curTunerInputInfo.getLnb22KHz());
	}

	/**
	 * inputPane must use a CardLayout whose cards are registered under exactly these names; show
	 * ignores an unknown name and keeps the current card.
	 */
	private void showInputUi(String cardName) {
		CardLayout cl = (CardLayout) (inputPane.getLayout());
		cl.show(inputPane, cardName);
	}

	/**
	 * For type 5 the inherited jcbS2DemodulatorMode reference is pointed at the BaiYi combo;
	 * otherwise the current reference is used. A value of -1 disables the combo and leaves
	 * curS2DemodulatorMode unchanged. Modes 0 and 1 select the matching index; any other value
	 * keeps the selection but is still stored, and the combo is re-enabled.
	 */
	public void setS2DemodulatorMode(int s2DemodulatorMode) {
		if (inputType == 5) {
			jcbS2DemodulatorMode = jcbS2BaiYiDemodulatorMode;
		}
		if (s2DemodulatorMode == -1) {
			jcbS2DemodulatorMode.setEnabled(false);
		} else {
			curS2DemodulatorMode = s2DemodulatorMode;
			switch (s2DemodulatorMode) {
			case 0:
				jcbS2DemodulatorMode.setSelectedIndex(0);
				break;
			case 1:
				jcbS2DemodulatorMode.setSelectedIndex(1);
				break;
			}

			// Applies pilot visibility immediately, whether or not the setSelectedIndex call above
			// changed the selection and so fired itemStateChanged.
			demodulatorModeChange(s2DemodulatorMode);
			jcbS2DemodulatorMode.setEnabled(true);
		}
	}

	/**
	 * Mode 0 hides the BaiYi pilot setting, which only DVB-S2 uses, and mode 1 shows it. Any other value leaves
	 * visibility alone but is still stored as the current mode.
	 */
	public void demodulatorModeChange(int demodulatorMode) {
		if (demodulatorMode == 0) {
			jlS2BaiYiPilot.setVisible(false);
			jcbS2BaiYiPilot.setVisible(false);
		} else if (demodulatorMode == 1) {
			jlS2BaiYiPilot.setVisible(true);
			jcbS2BaiYiPilot.setVisible(true);
		}
		curS2DemodulatorMode = demodulatorMode;
	}

	/**
	 * Reacts only to a non-null "tunerInputInfos" value. The value is cast unchecked to
	 * Vector<TunerInputInfo>, so a different type fails with ClassCastException here or when an
	 * element is read.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if ((propertyName != null) && (newValue != null)) {
			if ("tunerInputInfos".equals(propertyName)) {
				setTunerInputInfos((Vector<TunerInputInfo>) newValue);
			}
		}
	}

	/**
	 * Same per-type refill as displayValues, but driven by the vector from a property change.
	 * Cards are switched through the inherited showTunerUi instead of showInputUi, and nothing
	 * catches a failure. The vector must be non-empty and element 0 must carry the sub-info for
	 * its own type.
	 */
	public void setTunerInputInfos(Vector<TunerInputInfo> tunerInputInfos) {
		// inputType is updated first, so setS2DemodulatorMode in case 5 sees type 5 and targets
		// the BaiYi combo.
		inputType = ((TunerInputInfo) tunerInputInfos.get(0)).getInputType();
		switch (inputType) {
		case 1:
			TunerSInputInfo tunerSInputInfo = ((TunerInputInfo) tunerInputInfos
					.get(0)).getTunerSInfo();
			setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
			setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
			showTunerUi("card with tunerS pane");
			break;
		case 2:
		case 10002:
			TunerCInputInfo tunerCInputInfo = ((TunerInputInfo) tunerInputInfos
					.get(0)).getTunerCInfo();
			setCConstellation(tunerCInputInfo.getConstellation());
			setCCableFrequency(tunerCInputInfo.getCableFrequency());
			setCCableSymbolRate(tunerCInputInfo.getSymbolRate());
			showTunerUi("card with tunerC pane");
			break;
		case 3:
			System.err
					.println("P1300Parameter.INPUT_TYPE_DVB_T:   refreshing");
			TunerTInputInfo tunerTInputInfo = ((TunerInputInfo) tunerInputInfos
					.get(0)).getTunerTInfo();
			setTFrequency(tunerTInputInfo.getFrequency());
			setTBandWidth(tunerTInputInfo.getBandWidth());
			showTunerUi("card with tunerT pane");
			break;
		case 5:
			TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo = ((TunerInputInfo) tunerInputInfos
					.get(0)).getTunerS24BaiYiInputInfo();
			setS2LnbFrequency(tunerS2BaiYiInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2BaiYiInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2BaiYiInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2BaiYiInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2BaiYiInputInfo.getLnb22KHz());
			// As in setTuner_S2_4BaiYiInfos, the demodulator mode comes before the operation mode
			// and pilot, so pilot visibility is settled before its value is set.
			setS2DemodulatorMode(tunerS2BaiYiInputInfo.getDemodulatorMode());
			setS2OperationMode(tunerS2BaiYiInputInfo.getOperationMode());
			setS2Pilot(tunerS2BaiYiInputInfo.getPilot());
			setS2RollOffFactor(tunerS2BaiYiInputInfo.getRollOffFactor());
			showTunerUi("card with tunerS2 baiYi pane");
			break;
		case 65541:
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo = ((TunerInputInfo) tunerInputInfos
					.get(0)).getTunerS24SamsungInputInfo();
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo
					.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
			showTunerUi("card with tunerS2 samsung pane");
			break;
		}
	}

	/**
	 * Apply and Refresh are matched by comparing action command strings, while Load and Save are
	 * matched by source identity in separate if blocks. Load and Save pass this pane and the
	 * bean's producer to the backup manager, so they need a bean to be set.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			inputInfoHandleIF.applyInputInfos();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			inputInfoHandleIF.refreshInputInfos();
		}
		if (e.getSource() == jbLoad) {
			BackupManagerIF mgr = BackupMgrP1300.getInstance();
			mgr.loadFile(this,inputInfoBean.getProducerIF());
		}
		if (e.getSource() == jbSave) {
			BackupManagerIF mgr = BackupMgrP1300.getInstance();
			mgr.saveFile(this,inputInfoBean.getProducerIF());
		}
	}

	/**
	 * A combo fires a DESELECTED event for the old item and a SELECTED event for the new one;
	 * filtering on SELECTED forwards one notification per change.
	 */
	public void itemStateChanged(ItemEvent event) {
		if (event.getStateChange() == ItemEvent.SELECTED) {
			inputInfoHandleIF.demodulatorModeChange();
		}
	}

	public int getCurS2DemodulatorMode() {
		return curS2DemodulatorMode;
	}

	public P1300InputInfoBean getInputInfoBean() {
		return inputInfoBean;
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Changes only the stored type; no widget or card is updated until the next display call.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	/**
	 * Stand-alone preview of the pane without a bean: no listeners are attached and every field
	 * keeps its initial "0".
	 */
	public static void main(String[] args) {
		// Created before the pane is built; the object itself is not kept.
		new PropertySet();
		JFrame frame = new JFrame();
		frame
				.getContentPane()
				.add(new P1300InputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

}
