package cn.com.cysavo.netmgr.app.content.agent.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2BaiYiInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

/**
 * Implements three listener interfaces with empty bodies, defined at the end of the class. A
 * subclass can override them and register this panel on its controls.
 */
public class PInputInfoPane extends JPanel implements ActionListener, PropertyChangeListener, ItemListener{
	private static final long serialVersionUID = 1L;
	protected Logger logger = Logger.getLogger(getClass());
	
	/**
	 * inputPane is the CardLayout stack assigned in buildUI, and showTunerUi casts its layout.
	 * demodulatorModeIsS2Pane is only read by demodulatorModeChange, which returns early while it
	 * is null.
	 */
	protected JPanel inputPane,demodulatorModeIsS2Pane;
	/**
	 * Most number fields are created by one build method with the range given in their tooltip.
	 * jtfS2LnbFreq, jtfS2SatFreq and jtfS2SymbolRate are not built at all: the S2 setters point
	 * them at the BaiYi or Samsung field according to inputType, and the S2 getters read through
	 * them.
	 */
	protected JNumberField jtfSIntermediateFrequency,jtfSLnbFreq,jtfSSatFreq,jtfSSymbolRate,
		jtfCCableFreq,jtfCCableSymbolRate,jtfTTerFreq,
		jtfS2LnbFreq,jtfS2SatFreq,jtfS2SymbolRate,
		jtfS2BaiYiLnbFreq,jtfS2BaiYiSatFreq,jtfS2BaiYiSymbolRate,
		jtfS2SamsungLnbFreq,jtfS2SamsungSatFreq,jtfS2SamsungSymbolRate;
	/**
	 * Items are added in a fixed order, and the setters and getters use item indexes as device
	 * values, so reordering addItem calls changes what the device receives. The jcbS2* entries
	 * without a vendor name are aliases that the S2 setters aim at a vendor card's combo.
	 */
	protected JComboBox jcbSLnbVoltage,jcbSLnb22KHz,jcbSDisEqc,jcbCConstellation,
		jcbS2LnbVoltage,jcbS2Lnb22KHz,jcbS2DemodulatorMode,jcbS2OperationMode,jcbS2Pilot,jcbS2RollOff,
		jcbTBandWidth,
		jcbS2BaiYiLnbVoltage,jcbS2BaiYiLnb22KHz,jcbS2BaiYiDisEqc,jcbS2BaiYiDemodulatorMode,jcbS2BaiYiOperationMode,jcbS2BaiYiPilot,jcbS2BaiYiRollOff,
		jcbS2SamsungLnbVoltage,jcbS2SamsungLnb22KHz,jcbS2SamsungDisEqc,jcbS2DisEqc,
		jcbE3InputType,jcbDS3InputType;
	protected JButton jbApply,jbRefresh,jbLoad,jbSave;
	
	/**
	 * Fetched in the constructor so the build methods can read localized label text through
	 * getLanProperty.
	 */
	protected PropertySet languageSet = null;
	
	/**
	 * Starts at -1, which matches neither code the S2 setters test: 0x0005 selects the BaiYi
	 * controls and 0x010005 the Samsung ones. With any other value those setters keep their alias
	 * as it was, which is null until an earlier call assigned it.
	 */
	protected int inputType = -1;
	/**
	 * Last demodulator mode applied through setS2DemodulatorMode or demodulatorModeChange; stays
	 * -1 until one of them records a value.
	 */
	protected int curS2DemodulatorMode = -1;
	
	/**
	 * Only loads the language set. No control exists until buildUI is called, so setters, getters
	 * and showTunerUi hit null fields before then.
	 */
	public PInputInfoPane() {
		super();
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Places the card stack in the center and the buttons at the bottom. It assigns inputPane,
	 * which showTunerUi later relies on.
	 */
	protected void buildUI() {
		this.setLayout(new BorderLayout());
		
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		add(inputPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	protected JPanel buildInputInfoPane() {
		JPanel pane = new JPanel();
		// CardLayout shows the first card added, here the QPSK card, until showTunerUi picks
		// another one.
		pane.setLayout(new CardLayout());
		
		JPanel tunerSPane = buildTunerSPane();
		JPanel tunerCPane = buildTunerCPane();
		JPanel tunerTPane = buildTunerTPane();
		JPanel tunerS24BaiYiPane = buildTunerS24BaiYiPane();
		JPanel tunerS24SamsungPane = buildTunerS24SamsungPane();
		JPanel  ds3InputPane = buildDS3InputPane();
		JPanel  e3InputPane = buildE3InputPane();
		
		// These card names are the keys passed to showTunerUi, so each string must match its
		// display method's argument exactly. No display method in this class selects the ds3 or e3
		// card; only a direct showTunerUi call with those names does.
		pane.add(tunerSPane, "card with tunerS pane");
		pane.add(tunerCPane, "card with tunerC pane");
		pane.add(tunerTPane, "card with tunerT pane");
		pane.add(tunerS24BaiYiPane, "card with tunerS2 baiYi pane");
		pane.add(tunerS24SamsungPane, "card with tunerS2 samsung pane");
		pane.add(ds3InputPane, "card with ds3 pane");
		pane.add(e3InputPane, "card with e3 pane");
		
		return pane;
	}
	
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// The action commands differ in case: "apply" and "refresh" are lowercase, while "Load"
		// and "Save" are capitalised. A handler comparing commands must use these exact strings.
		// No listener is registered on the buttons in this method.
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		pane.add(jbSave);
		
		return pane;
	}
	
	/**
	 * Lays out six label/control rows in two GridBagLayout columns. Each row sets gridy once for
	 * the label at gridx 0 and keeps it for the control at gridx 1. One constraints object serves
	 * every row because GridBagLayout copies the constraints on each add.
	 */
	protected JPanel buildTunerSPane() {
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);
		
		jtfSLnbFreq = new JNumberField(5, 0, 99999);
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfSLnbFreq.setToolTipText("0 ~ 99999MHz");
		c.gridx = 1;
		pane.add(jtfSLnbFreq, c);
		
		JLabel jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSSatFreq, c);
		
		jtfSSatFreq = new JNumberField(5, 0, 99999);
		jtfSSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfSSatFreq.setToolTipText("0 ~ 99999MHz");
		c.gridx = 1;
		pane.add(jtfSSatFreq, c);
		
		JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSSymbolRate, c);
		
		jtfSSymbolRate = new JNumberField(5, 0, 45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfSSymbolRate.setToolTipText("0 ~ 45000KBaud");
		c.gridx = 1;
		pane.add(jtfSSymbolRate, c);
		
		JLabel jlSLnbVoltage =new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlSLnbVoltage, c);
		
		// Index 0 is OFF, 1 is 13V and 2 is 18V; setSLnbVoltage and getSLnbVoltage use these
		// indexes as the device values.
		jcbSLnbVoltage = new JComboBox();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbSLnbVoltage, c);
		
		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSLnb22KHz, c);
		
		jcbSLnb22KHz = new JComboBox();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbSLnb22KHz, c);
		
		JLabel jlSDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"), SwingConstants.LEFT);
		jlSDisEqc.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlSDisEqc, c);
		
		// Index 0 turns DisEqc off and indexes 1 to 4 are ports A to D. setSDisEqc and getSDisEqc
		// exchange this index unchanged.
		jcbSDisEqc = new JComboBox();
		jcbSDisEqc.setPreferredSize(new Dimension(110, 20));
		jcbSDisEqc.addItem("DisEqc OFF");
		jcbSDisEqc.addItem("Port A");
		jcbSDisEqc.addItem("Port B");
		jcbSDisEqc.addItem("Port C");
		jcbSDisEqc.addItem("Port D");
		c.gridx = 1;
		pane.add(jcbSDisEqc, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));
		
		return pane;
	}
	
	protected JPanel buildTunerCPane() {
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCConstellation, c);
		
		// Indexes 0 to 4 run from 16QAM to 256QAM and are the values setCConstellation and
		// getCConstellation exchange.
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(115, 20));
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);
		
		// The KHz unit is appended after translation, so only the base text comes from the
		// language set.
		JLabel jlCCableFreq = new JLabel(languageSet.getLanProperty("Cable Frequency") + "(KHz)", SwingConstants.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCCableFreq, c);
		
		jtfCCableFreq = new JNumberField(6, 0, 862000);
		jtfCCableFreq.setPreferredSize(new Dimension(115, 20));
		jtfCCableFreq.setToolTipText("48000KHz ~ 862000KHz");
		c.gridx = 1;
		pane.add(jtfCCableFreq, c);
		
		JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), SwingConstants.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCCableSymbolRate, c);
		
		jtfCCableSymbolRate = new JNumberField(4, 0, 7000);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(115, 20));
		jtfCCableSymbolRate.setToolTipText("0 ~ 7000KBaud");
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
		jlTTerFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTTerFreq, c);
		
		jtfTTerFreq = new JNumberField(6, 0, 870000);
		jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
		jtfTTerFreq.setToolTipText("0 ~ 870000KHz");
		c.gridx = 1;
		pane.add(jtfTTerFreq, c);
		
		JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"), SwingConstants.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTBandWidth, c);
		
		// Indexes 0, 1 and 2 stand for 6, 7 and 8 MHz and are the values setTBandWidth and
		// getTBandWidth exchange.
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
	
	/**
	 * The first six rows match the QPSK card. Rows at gridy 6 to 9 add demodulator mode, operation
	 * mode, pilot and roll-off, which only this S2 card offers.
	 */
	protected JPanel buildTunerS24BaiYiPane() {
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlS2BaiYiLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2BaiYiLnbFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2BaiYiLnbFreq, c);
		
		jtfS2BaiYiLnbFreq = new JNumberField(5, 0, 99999);
		jtfS2BaiYiLnbFreq.setPreferredSize(new Dimension(100, 20));
		jtfS2BaiYiLnbFreq.setToolTipText("0 ~ 99999MHz");
		c.gridx = 1;
		pane.add(jtfS2BaiYiLnbFreq, c);
		
		JLabel jlS2BaiYiSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlS2BaiYiSatFreq.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2BaiYiSatFreq, c);
		
		jtfS2BaiYiSatFreq = new JNumberField(5, 0, 99999);
		jtfS2BaiYiSatFreq.setPreferredSize(new Dimension(100, 20));
		jtfS2BaiYiSatFreq.setToolTipText("0 ~ 99999MHz");
		c.gridx = 1;
		pane.add(jtfS2BaiYiSatFreq, c);
		
		JLabel jlS2BaiYiSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlS2BaiYiSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2BaiYiSymbolRate, c);
		
		jtfS2BaiYiSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2BaiYiSymbolRate.setPreferredSize(new Dimension(100, 20));
		jtfS2BaiYiSymbolRate.setToolTipText("0 ~ 45000KBaud");
		c.gridx = 1;
		pane.add(jtfS2BaiYiSymbolRate, c);
		
		JLabel jlS2BaiYiLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlS2BaiYiLnbVoltage.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlS2BaiYiLnbVoltage, c);
		
		jcbS2BaiYiLnbVoltage = new JComboBox();
		jcbS2BaiYiLnbVoltage.setPreferredSize(new Dimension(100, 20));
		jcbS2BaiYiLnbVoltage.addItem("OFF");
		jcbS2BaiYiLnbVoltage.addItem("13V");
		jcbS2BaiYiLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbS2BaiYiLnbVoltage, c);
		
		JLabel jlS2BaiYiLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2BaiYiLnb22KHz.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlS2BaiYiLnb22KHz, c);
		
		jcbS2BaiYiLnb22KHz = new JComboBox();
		jcbS2BaiYiLnb22KHz.setPreferredSize(new Dimension(100, 20));
		jcbS2BaiYiLnb22KHz.addItem("OFF");
		jcbS2BaiYiLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2BaiYiLnb22KHz, c);
		
		JLabel jlS2BaiYiDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"), SwingConstants.LEFT);
		jlS2BaiYiDisEqc.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlS2BaiYiDisEqc, c);
		
		jcbS2BaiYiDisEqc = new JComboBox();
		jcbS2BaiYiDisEqc.setPreferredSize(new Dimension(100, 20));
		jcbS2BaiYiDisEqc.addItem("DisEqc OFF");
		jcbS2BaiYiDisEqc.addItem("Port A");
		jcbS2BaiYiDisEqc.addItem("Port B");
		jcbS2BaiYiDisEqc.addItem("Port C");
		jcbS2BaiYiDisEqc.addItem("Port D");
		c.gridx = 1;
		pane.add(jcbS2BaiYiDisEqc, c);
		
		JLabel jlS2BaiYiDemodulatorMode = new JLabel(languageSet.getLanProperty("Demodulator Mode"), SwingConstants.LEFT);
		jlS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlS2BaiYiDemodulatorMode, c);
		
		// Index 0 is DVB-S and 1 is DVB-S2. setS2DemodulatorMode selects by item text, while
		// getS2DemodulatorMode reports the index.
		jcbS2BaiYiDemodulatorMode = new JComboBox();
		jcbS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(100, 20));
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S");
		jcbS2BaiYiDemodulatorMode.addItem("DVB-S2");
		c.gridx = 1;
		pane.add(jcbS2BaiYiDemodulatorMode, c);
		
		JLabel jlS2BaiYiOperationMode = new JLabel(languageSet.getLanProperty("Operation Mode"), SwingConstants.LEFT);
		jlS2BaiYiOperationMode.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlS2BaiYiOperationMode, c);
		
		// Fourteen entries at indexes 0 to 13, eight QPSK rates and then six 8PSK rates.
		// setS2OperationMode passes its argument straight to setSelectedIndex, so device values
		// must stay in that range.
		jcbS2BaiYiOperationMode = new JComboBox();
		jcbS2BaiYiOperationMode.setPreferredSize(new Dimension(100, 20));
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
		c.gridx = 1;
		pane.add(jcbS2BaiYiOperationMode, c);
		
		// This label text is used as written and is not looked up in the language set, unlike the
		// other labels.
		JLabel jlS2BaiYiPilot = new JLabel("Pilot", SwingConstants.LEFT);
		jlS2BaiYiPilot.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlS2BaiYiPilot, c);
		
		jcbS2BaiYiPilot = new JComboBox();
		jcbS2BaiYiPilot.setPreferredSize(new Dimension(100, 20));
		jcbS2BaiYiPilot.addItem("OFF");
		jcbS2BaiYiPilot.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2BaiYiPilot, c);
		
		JLabel jlS2BaiYiRollOff = new JLabel(languageSet.getLanProperty("Roll-Off Factor"), SwingConstants.LEFT);
		jlS2BaiYiRollOff.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jlS2BaiYiRollOff, c);
		
		// Indexes 0, 1 and 2 stand for roll-off 0.2, 0.25 and 0.35.
		jcbS2BaiYiRollOff = new JComboBox();
		jcbS2BaiYiRollOff.setPreferredSize(new Dimension(100, 20));
		jcbS2BaiYiRollOff.addItem("0.2");
		jcbS2BaiYiRollOff.addItem("0.25");
		jcbS2BaiYiRollOff.addItem("0.35");
		c.gridx = 1;
		pane.add(jcbS2BaiYiRollOff, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		
		return pane;
	}
	
	/**
	 * Has only the six rows shared with the QPSK card: no demodulator, operation mode, pilot or
	 * roll-off controls. Accordingly the setters for those four settings route aliases only for
	 * inputType 0x0005.
	 */
	protected JPanel buildTunerS24SamsungPane() {
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);
		
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungLnbFreq.setToolTipText("0 ~ 99999MHz");
		c.gridx = 1;
		pane.add(jtfS2SamsungLnbFreq, c);
		
		JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SamsungSatFreq, c);
		
		jtfS2SamsungSatFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSatFreq.setToolTipText("0 ~ 99999MHz");
		c.gridx = 1;
		pane.add(jtfS2SamsungSatFreq, c);
		
		JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SamsungSymbolRate, c);
		
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("0 ~ 45000KBaud");
		c.gridx = 1;
		pane.add(jtfS2SamsungSymbolRate, c);
		
		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlS2SamsungLnbVoltage, c);
		
		jcbS2SamsungLnbVoltage = new JComboBox();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbS2SamsungLnbVoltage, c);
		
		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlS2SamsungLnb22KHz, c);
		
		jcbS2SamsungLnb22KHz = new JComboBox();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		c.gridx = 1;
		pane.add(jcbS2SamsungLnb22KHz, c);
		
		JLabel jlS2SamsungDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"), SwingConstants.LEFT);
		jlS2SamsungDisEqc.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlS2SamsungDisEqc, c);
		
		jcbS2SamsungDisEqc = new JComboBox();
		jcbS2SamsungDisEqc.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungDisEqc.addItem("DisEqc OFF");
		jcbS2SamsungDisEqc.addItem("Port A");
		jcbS2SamsungDisEqc.addItem("Port B");
		jcbS2SamsungDisEqc.addItem("Port C");
		jcbS2SamsungDisEqc.addItem("Port D");
		c.gridx = 1;
		pane.add(jcbS2SamsungDisEqc, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		
		return pane;
	}
	
	
	protected JPanel buildDS3InputPane() {
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlInputType = new JLabel(languageSet.getLanProperty("DS3 Input Type"), SwingConstants.LEFT);
		jlInputType.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputType, c);
		
		// Normal is index 0 and Deinterleave is index 1, the reverse of the device values that
		// setDS3InputType and getDS3InputType translate.
		jcbDS3InputType = new JComboBox();
		jcbDS3InputType.setPreferredSize(new Dimension(120, 20));
		jcbDS3InputType.addItem("Normal");
		jcbDS3InputType.addItem("Deinterleave");
		c.gridx = 1;
		pane.add(jcbDS3InputType, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("DS3"));
		
		return pane;
	}
	
	protected JPanel buildE3InputPane() {
		JPanel pane = new JPanel();
		
		pane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlInputType = new JLabel(languageSet.getLanProperty("E3G703 Input Type"), SwingConstants.LEFT);
		jlInputType.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputType, c);
		
		// Item order is Normal, HW Deinterleave, SM Deinterleave. Device values 1, 0 and 2 map to
		// indexes 0, 1 and 2 in setE3InputType.
		jcbE3InputType = new JComboBox();
		jcbE3InputType.setPreferredSize(new Dimension(120, 20));
		jcbE3InputType.addItem("Normal");
		jcbE3InputType.addItem("HW Deinterleave");
		jcbE3InputType.addItem("SM Deinterleave");
		c.gridx = 1;
		pane.add(jcbE3InputType, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("E3_G.703"));
		
		return pane;
	}
	
	/**
	 * The panel is returned and not stored in demodulatorModeIsS2Pane.
	 */
	protected JPanel buildDemodulatorModeIsS2Pane() {
		JPanel pane = new JPanel();
		// With a nonzero row count, GridLayout ignores the column argument. Six components over 3
		// rows give 2 columns, so each row is a label beside its combo.
		pane.setLayout(new GridLayout(3, 3, 15, 10));
		
		JLabel jlS2BaiYiOperationMode = new JLabel(languageSet.getLanProperty("Operation Mode"), SwingConstants.LEFT);
		jlS2BaiYiOperationMode.setPreferredSize(new Dimension(110, 20));
		pane.add(jlS2BaiYiOperationMode);
		
		// Assigning the three BaiYi combo fields here replaces the combos that
		// buildTunerS24BaiYiPane stored in them. Any S2 setter or getter called afterwards works
		// on these new combos.
		jcbS2BaiYiOperationMode = new JComboBox();
		jcbS2BaiYiOperationMode.setPreferredSize(new Dimension(110, 20));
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
		pane.add(jcbS2BaiYiOperationMode);
		
		JLabel jlS2BaiYiPilot = new JLabel("Pilot", SwingConstants.LEFT);
		jlS2BaiYiPilot.setPreferredSize(new Dimension(110, 20));
		pane.add(jlS2BaiYiPilot);
		
		jcbS2BaiYiPilot = new JComboBox();
		jcbS2BaiYiPilot.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiPilot.addItem("OFF");
		jcbS2BaiYiPilot.addItem("ON");
		pane.add(jcbS2BaiYiPilot);
		
		JLabel jlS2BaiYiRollOff = new JLabel(languageSet.getLanProperty("Roll-Off Factor"), SwingConstants.LEFT);
		jlS2BaiYiRollOff.setPreferredSize(new Dimension(110, 20));
		pane.add(jlS2BaiYiRollOff);
		
		jcbS2BaiYiRollOff = new JComboBox();
		jcbS2BaiYiRollOff.setPreferredSize(new Dimension(110, 20));
		jcbS2BaiYiRollOff.addItem("0.2");
		jcbS2BaiYiRollOff.addItem("0.25");
		jcbS2BaiYiRollOff.addItem("0.35");
		pane.add(jcbS2BaiYiRollOff);
		
		return pane;
	}
	
	/**
	 * Opens the panel in a frame that is disposed on close; pack sizes the frame to the panel's
	 * preferred size.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PInputInfoPane());
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * @Function: displayTunerSValues</br>
	 * @Description: 展示satellite站的频率表的参数值
	 * @param tunerSInputInfo
	 */
	public void displayTunerSValues(TunerSInputInfo tunerSInputInfo) {
		// Values are filled before the card is switched, so the card appears with its new
		// contents. A null info object leaves the old values but still shows the card.
		setTunerSInfos(tunerSInputInfo);
		
		showTunerUi("card with tunerS pane");
	}
	
	protected void setTunerSInfos(TunerSInputInfo tunerSInputInfo) {
		// Null input is skipped as a whole. Any negative value from a getter disables the matching
		// control, except LNB and satellite frequency, where only exactly -1 does.
		if (tunerSInputInfo != null) {
			setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
			
			setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
			
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
			
			setSDisEqc(tunerSInputInfo.getDisEqc());
		}
	}
	
	/**
	 * @Function: displayTunerCValues</br>
	 * @Description: 展示Cable站的频率表的参数值
	 * @param tunerCInputInfo
	 */
	public void displayTunerCValues(TunerCInputInfo tunerCInputInfo) {
		// Follows the same fill-then-show order as the satellite case; a null info object leaves
		// the cable controls untouched.
		setTunerCInfos(tunerCInputInfo);
		
		showTunerUi("card with tunerC pane");
	}
	
	protected void setTunerCInfos(TunerCInputInfo tunerCInputInfo) {
		// Each negative value disables its control; nothing here is clamped.
		if (tunerCInputInfo != null) {
			setCConstellation(tunerCInputInfo.getConstellation());
			
			setCCableFrequency(tunerCInputInfo.getCableFrequency());
			
			setCCableSymbolRate(tunerCInputInfo.getSymbolRate());
		}
	}
	
	/**
	 * @Function: displayTunerTValues</br>
	 * @Description: 展示Terrestrial站的频率表的参数值
	 * @param tunerTInputInfo
	 */
	public void displayTunerTValues(TunerTInputInfo tunerTInputInfo) {
		// Fills the frequency field and band-width box, then brings the COFDM card forward.
		setTunerTInfos(tunerTInputInfo);
		
		showTunerUi("card with tunerT pane");
	}
	
	protected void setTunerTInfos(TunerTInputInfo tunerTInputInfo) {
		if (tunerTInputInfo != null) {
			setTFrequency(tunerTInputInfo.getFrequency());
			
			setTBandWidth(tunerTInputInfo.getBandWidth());
		}
	}
	
	/**
	 * @Function: displayTunerS2BaiYiValues</br>
	 * @Description: 展示百一卫星解调器的参数值
	 * @param tunerS2BaiYiInputInfo
	 */
	public void displayTunerS2BaiYiValues(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
		// The card shown is always the BaiYi one, but the controls filled depend on inputType.
		// inputType needs to be 0x0005 for the values to land on the card being shown.
		setTunerS2BaiYiInfos(tunerS2BaiYiInputInfo);
		
		showTunerUi("card with tunerS2 baiYi pane");
	}
	
	protected void setTunerS2BaiYiInfos(TunerS2BaiYiInputInfo tunerS2BaiYiInputInfo) {
		if (tunerS2BaiYiInputInfo != null) {
			setS2LnbFrequency(tunerS2BaiYiInputInfo.getLnbFrequency());
			
			setS2SatFrequency(tunerS2BaiYiInputInfo.getSatelliteFrequency());
			
			setS2SymbolRate(tunerS2BaiYiInputInfo.getSymbolRate());
			
			setS2LnbVoltage(tunerS2BaiYiInputInfo.getLnbVoltage());
			
			setS2Lnb22KHz(tunerS2BaiYiInputInfo.getLnb22KHz());
			
			setS2DisEqc(tunerS2BaiYiInputInfo.getDisEqc());
			
			// The demodulator mode is applied before operation mode, pilot and roll-off. Applying
			// it records curS2DemodulatorMode and toggles the S2 extras panel when that panel
			// exists.
			setS2DemodulatorMode(tunerS2BaiYiInputInfo.getDemodulatorMode());
			
			setS2OperationMode(tunerS2BaiYiInputInfo.getOperationMode());
			
			setS2Pilot(tunerS2BaiYiInputInfo.getPilot());
			
			setS2RollOffFactor(tunerS2BaiYiInputInfo.getRollOffFactor());
		}
	}
	
	/**
	 * @Function: displayTunerS2SamsungValues</br>
	 * @Description: 展示三星卫星解调器的参数值
	 * @param tunerS2SamsungInputInfo
	 */
	public void displayTunerS2SamsungValues(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		// Shows the Samsung card after filling it; the filled controls depend on inputType, which
		// must be 0x010005 to match this card.
		setTunerS2SamsungInfos(tunerS2SamsungInputInfo);
		
		showTunerUi("card with tunerS2 samsung pane");
	}
	
	protected void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo) {
		// Copies only the six shared values, since the Samsung card has no demodulator, operation
		// mode, pilot or roll-off controls.
		if (tunerS2SamsungInputInfo != null) {
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
			
			setS2DisEqc(tunerS2SamsungInputInfo.getDisEqc());
		}
	}
	
	protected void setSIntermediateFrequency(int intermediateFrequency) {
		if (intermediateFrequency == -1)
			jtfSIntermediateFrequency.setEnabled(false);
		else {
			jtfSIntermediateFrequency.setText(String.valueOf(intermediateFrequency));
			jtfSIntermediateFrequency.setEnabled(true);
		}
	}
	
	public String getSIntermediateFrequency() {
		if (jtfSIntermediateFrequency.isEnabled()) {
			return jtfSIntermediateFrequency.getText().trim();
		}
			
		return null;
	}
	
	/**
	 * Only exactly -1 disables the field. Any other value, including other negatives such as -2,
	 * is written as text and the field is enabled.
	 */
	public void setSLnbFrequency(int sLnbFrequency) {
		if (sLnbFrequency == -1)
			jtfSLnbFreq.setEnabled(false);
		else {
			jtfSLnbFreq.setText(String.valueOf(sLnbFrequency));
			jtfSLnbFreq.setEnabled(true);
		}
	}
	
	/**
	 * Returns the trimmed text, or null when the field is disabled. A caller can therefore tell an
	 * unsupported setting from one left blank, which gives "".
	 */
	public String getSLnbFrequency() {
		if (jtfSLnbFreq.isEnabled()) {
			return jtfSLnbFreq.getText().trim();
		}
			
		return null;
	}
	
	/**
	 * Like the LNB frequency, only -1 disables; other negatives are shown as text.
	 */
	public void setSSatFrequency(int sSatFrequency) {
		if (sSatFrequency == -1)
			jtfSSatFreq.setEnabled(false);
		else {
			jtfSSatFreq.setText(String.valueOf(sSatFrequency));
			jtfSSatFreq.setEnabled(true);
		}		
	}
	
	public String getSSatFrequency() {
		if (jtfSSatFreq.isEnabled())
			return jtfSSatFreq.getText().trim();
		
		return null;
	}
	
	/**
	 * Any negative disables the field. Values at or above 45000 are clamped to the field's upper
	 * limit, so 50000 is shown as 45000.
	 */
	public void setSSymbolRate(int symbolRate) {
		if (symbolRate < 0) {
			jtfSSymbolRate.setEnabled(false);
		} else {
			if (symbolRate >= 45000) {
				symbolRate = 45000;
			}
			jtfSSymbolRate.setText(String.valueOf(symbolRate));
			jtfSSymbolRate.setEnabled(true);
		}
	}
	
	public String getSSymbolRate() {
		if (jtfSSymbolRate.isEnabled())
			return jtfSSymbolRate.getText().trim();
		
		return null;
	}
	
	protected void setSLnbVoltage(int sLnbVoltage) {
		if (sLnbVoltage < 0) {
			jcbSLnbVoltage.setEnabled(false);
		} else {
			// Values 0 to 2 select the same index. A larger value matches no case, so the previous
			// selection stays while the box is still enabled.
			switch (sLnbVoltage) {
			case 0: jcbSLnbVoltage.setSelectedIndex(0); break;
			case 1: jcbSLnbVoltage.setSelectedIndex(1); break;
			case 2: jcbSLnbVoltage.setSelectedIndex(2); break;
			}
			jcbSLnbVoltage.setEnabled(true);
		}
		
	}
	
	/**
	 * Index 0 reads as 0 and index 1 as 1; any other index reads as 2.
	 */
	public int getSLnbVoltage() {
		if (jcbSLnbVoltage.isEnabled()) {
			int selIndex = jcbSLnbVoltage.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			else if (selIndex == 1)
				return 1;
			
			return 2;
		}
		
		return -1;
	}
	
	protected void setSLnb22KHz(int sLnb22KHz) {
		// Returns early instead of using an else branch; values other than 0 or 1 keep the current
		// selection but still enable the box.
		if (sLnb22KHz < 0) {
			jcbSLnb22KHz.setEnabled(false);
			return;
		}
		
		switch (sLnb22KHz) {
		case 0: jcbSLnb22KHz.setSelectedIndex(0); break;
		case 1: jcbSLnb22KHz.setSelectedIndex(1); break;
		}
		
		jcbSLnb22KHz.setEnabled(true);
	}
	
	/**
	 * Index 0 reads as 0 (OFF); every other index reads as 1.
	 */
	public int getSLnb22KHz() {
		if (jcbSLnb22KHz.isEnabled()) {
			int selIndex = jcbSLnb22KHz.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			
			return 1;
		}
		
		return -1;
	}
	
	protected void setSDisEqc(int sDisEqc) {
		if (sDisEqc < 0) {
			jcbSDisEqc.setEnabled(false);
		} else {
			// Values 0 to 4 select the same index; larger values keep the previous selection and
			// still enable the box.
			switch (sDisEqc) {
	        case 0: jcbSDisEqc.setSelectedIndex(0); break;
	        case 1: jcbSDisEqc.setSelectedIndex(1); break;
	        case 2: jcbSDisEqc.setSelectedIndex(2); break;
	        case 3: jcbSDisEqc.setSelectedIndex(3); break;
	        case 4: jcbSDisEqc.setSelectedIndex(4); break;
			}
			jcbSDisEqc.setEnabled(true);
		}
	}
	
	/**
	 * Returns the raw index, 0 to 4, in the numbering setSDisEqc accepts; -1 means the box is
	 * disabled.
	 */
	public int getSDisEqc() {
		if (jcbSDisEqc.isEnabled())
			return jcbSDisEqc.getSelectedIndex();
		
		return -1;
		
	}
	
	protected void setCConstellation(int cConstellation) {
		if (cConstellation < 0) {
			jcbCConstellation.setEnabled(false);
		} else {
			// Values 0 to 4 pick 16QAM through 256QAM by index. Any larger value keeps the
			// previous selection and still enables the box.
			switch (cConstellation) {
			case 0: jcbCConstellation.setSelectedIndex(0); break;
			case 1: jcbCConstellation.setSelectedIndex(1); break;
			case 2: jcbCConstellation.setSelectedIndex(2); break;
			case 3: jcbCConstellation.setSelectedIndex(3); break;
			case 4: jcbCConstellation.setSelectedIndex(4); break;
			}
			jcbCConstellation.setEnabled(true);
		}
	}
	
	/**
	 * Indexes 0 to 3 are returned unchanged; any other index reads as 4.
	 */
	public int getCConstellation() {
		if (jcbCConstellation.isEnabled()) {
			int selIndex = jcbCConstellation.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			else if (selIndex == 1)
				return 1;
			else if (selIndex == 2)
				return 2;
			else if (selIndex == 3)
				return 3;
			
			return 4;
		}
		
		return -1;
	}
	
	protected void setCCableFrequency(int cCableFrequency) {
		// Any negative disables the field. The value is shown without clamping, so a number above
		// 862000 appears as given.
		if (cCableFrequency < 0) {
			jtfCCableFreq.setEnabled(false);
		} else {
			jtfCCableFreq.setText(String.valueOf(cCableFrequency));
			jtfCCableFreq.setEnabled(true);			
		}
	}
	
	public String getCCableFrequency() {
		if (jtfCCableFreq.isEnabled())
			return jtfCCableFreq.getText().trim();
		
		return null;
	}
	
	/**
	 * Any negative disables the field; the value is written without clamping.
	 */
	protected void setCCableSymbolRate(int cCableSymbolRate) {
		if (cCableSymbolRate < 0) {
			jtfCCableSymbolRate.setEnabled(false);
		} else {
			jtfCCableSymbolRate.setText(String.valueOf(cCableSymbolRate));
			jtfCCableSymbolRate.setEnabled(true);		
		}
	}
	
	public String getCCableSymbolRate() {
		if (jtfCCableSymbolRate.isEnabled())
			return jtfCCableSymbolRate.getText().trim();
		
		return null;
	}
	
	protected void setTFrequency(int tTerFrequency) {
		// Any negative disables the field, and the value is otherwise shown unchanged.
		if (tTerFrequency < 0) {
			jtfTTerFreq.setEnabled(false);
		} else {
			jtfTTerFreq.setText(String.valueOf(tTerFrequency));
			jtfTTerFreq.setEnabled(true);
		}
	}
	
	public String getTFrequency() {
		if (jtfTTerFreq.isEnabled())
			return jtfTTerFreq.getText().trim();
		
		return null;
	}
	
	protected void setTBandWidth(int tBandWidth) {
		if (tBandWidth < 0) {
			jcbTBandWidth.setEnabled(false);
		} else {
			// Values 0 to 2 select 6, 7 or 8 MHz. Larger values keep the previous selection and
			// still enable the box.
			switch (tBandWidth) {
			case 0: jcbTBandWidth.setSelectedIndex(0); break;
			case 1: jcbTBandWidth.setSelectedIndex(1); break;
			case 2: jcbTBandWidth.setSelectedIndex(2); break;
			}
			jcbTBandWidth.setEnabled(true);
		}		
	}
	
	public int getTBandWidth() {
		// Returns the index, 0 to 2, or -1 when the box is disabled.
		if (jcbTBandWidth.isEnabled())
			return jcbTBandWidth.getSelectedIndex();
		
		return -1;
	}
	
	protected void setS2LnbFrequency(int s2LnbFrequency) {
		// Points the alias at the BaiYi or Samsung field by inputType. With any other inputType
		// the alias keeps its last target, which is null if none was ever set.
		if (inputType == 0x0005) {
			jtfS2LnbFreq = jtfS2BaiYiLnbFreq;
		} else if (inputType == 0x010005) {
			jtfS2LnbFreq = jtfS2SamsungLnbFreq;
		}
		
		if (s2LnbFrequency < 0) {
			jtfS2LnbFreq.setEnabled(false);
		} else {
			jtfS2LnbFreq.setText(String.valueOf(s2LnbFrequency));
			jtfS2LnbFreq.setEnabled(true);
		}
	}
	
	/**
	 * Reads through the alias, so it reports whichever vendor field the last setS2LnbFrequency
	 * call selected.
	 */
	public String getS2LnbFrequency() {
		if (jtfS2LnbFreq.isEnabled())
			return jtfS2LnbFreq.getText().trim();
		
		return null;
	}
	
	protected void setS2SatFrequency(int s2SatFrequency) {
		// Routes the alias the same way as setS2LnbFrequency, so both frequency fields point at
		// the same vendor card.
		if (inputType == 0x0005) {
			jtfS2SatFreq = jtfS2BaiYiSatFreq;
		} else if (inputType == 0x010005) {
			jtfS2SatFreq = jtfS2SamsungSatFreq;
		}
		
		if (s2SatFrequency < 0) {
			jtfS2SatFreq.setEnabled(false);
		} else {
			jtfS2SatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SatFreq.setEnabled(true);
		}
	}
	
	public String getS2SatFrequency() {
		if (jtfS2SatFreq.isEnabled())
			return jtfS2SatFreq.getText().trim();
		
		return null;
	}
	
	protected void setS2SymbolRate(int s2SymbolRate) {
		// The alias is routed by inputType first; the clamp below then works like
		// setSSymbolRate's, so 46000 is shown as 45000.
		if (inputType == 0x0005) {
			jtfS2SymbolRate = jtfS2BaiYiSymbolRate;
		} else if (inputType == 0x010005) {
			jtfS2SymbolRate = jtfS2SamsungSymbolRate;
		}
		
		if (s2SymbolRate < 0) {
			jtfS2SymbolRate.setEnabled(false);
		} else {
			if (s2SymbolRate >= 45000)
				s2SymbolRate = 45000;
			jtfS2SymbolRate.setText(String.valueOf(s2SymbolRate));
			jtfS2SymbolRate.setEnabled(true);
		}
	}
	
	public String getS2SymbolRate() {
		if (jtfS2SymbolRate.isEnabled())
			return jtfS2SymbolRate.getText().trim();
		
		return null;
	}
	
	protected void setS2LnbVoltage(int s2LnbVoltage) {
		// Routes the alias by inputType. Values 0 to 2 then select OFF, 13V or 18V, and larger
		// values keep the previous selection.
		if (inputType == 0x0005) {
			jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
		} else if (inputType == 0x010005) {
			jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
		}
		
		if (s2LnbVoltage < 0) {
			jcbS2LnbVoltage.setEnabled(false);
		} else {
			switch (s2LnbVoltage) {
			case 0: jcbS2LnbVoltage.setSelectedIndex(0); break;
			case 1: jcbS2LnbVoltage.setSelectedIndex(1); break;
			case 2: jcbS2LnbVoltage.setSelectedIndex(2); break;
			}
			jcbS2LnbVoltage.setEnabled(true);
		}
	}
	
	/**
	 * Reads the vendor box chosen by the last setS2LnbVoltage call; any index other than 0 or 1
	 * reads as 2.
	 */
	public int getS2LnbVoltage() {
		if (jcbS2LnbVoltage.isEnabled()) {
			int selIndex = jcbS2LnbVoltage.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			else if (selIndex == 1)
				return 1;
			
			return 2;
		} 
		
		return -1; 	
	}
	
	protected void setS2Lnb22KHz(int s2Lnb22KHz) {
		// Routes the alias by inputType; values other than 0 or 1 keep the current selection.
		if (inputType == 0x0005) {
			jcbS2Lnb22KHz = jcbS2BaiYiLnb22KHz;
		} else if (inputType == 0x010005) {
			jcbS2Lnb22KHz = jcbS2SamsungLnb22KHz;
		}
		
		if (s2Lnb22KHz < 0) {
			jcbS2Lnb22KHz.setEnabled(false);
		} else {
			switch (s2Lnb22KHz) {
			case 0: jcbS2Lnb22KHz.setSelectedIndex(0); break;
			case 1: jcbS2Lnb22KHz.setSelectedIndex(1); break;
			}
			jcbS2Lnb22KHz.setEnabled(true);
		}
	}
	
	public int getS2Lnb22KHz() {
		if (jcbS2Lnb22KHz.isEnabled()) {
			int selIndex = jcbS2Lnb22KHz.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			
			return 1;
		} 
		
		return -1; 	
	}
	
	protected void setS2DemodulatorMode(int s2DemodulatorMode) {
		// Only 0x0005 routes this alias because the Samsung card has no demodulator box. For other
		// input types the alias keeps any earlier target.
		if (inputType == 0x0005) {
			jcbS2DemodulatorMode = jcbS2BaiYiDemodulatorMode;
		}
		
		if (s2DemodulatorMode < 0) {
			jcbS2DemodulatorMode.setEnabled(false);
		} else {			
			// Recorded here because demodulatorModeChange returns before recording anything when
			// the S2 extras panel is null.
			curS2DemodulatorMode = s2DemodulatorMode;   //记录当前的demodulatorMode
			
			switch (s2DemodulatorMode) {
			// Selects by item text rather than index. Values other than 0 or 1 keep the current
			// selection but are still recorded and passed to demodulatorModeChange.
			case 0: jcbS2DemodulatorMode.setSelectedItem("DVB-S"); break;
			case 1: jcbS2DemodulatorMode.setSelectedItem("DVB-S2"); break;
			}
			
			demodulatorModeChange(s2DemodulatorMode);
			
			jcbS2DemodulatorMode.setEnabled(true);
		}
	}
	
	/**
	 * Index 0 reads as 0 (DVB-S); any other index reads as 1.
	 */
	public int getS2DemodulatorMode() {
		if (jcbS2DemodulatorMode.isEnabled()) {
			int selIndex = jcbS2DemodulatorMode.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			
			return 1;
		} 
		
		return -1; 	
	}
	
	protected void setS2OperationMode(int s2OperationMode) {
		// Routed for the BaiYi input type only, like the demodulator box.
		if (inputType == 0x0005) {
			jcbS2OperationMode = jcbS2BaiYiOperationMode;
		}
		
		if (s2OperationMode < 0) {
			jcbS2OperationMode.setEnabled(false);
		} else {
			// No range check: an index above 13 makes JComboBox throw IllegalArgumentException.
			// The box then keeps its previous enabled state.
			jcbS2OperationMode.setSelectedIndex(s2OperationMode);
			jcbS2OperationMode.setEnabled(true);
		}
	}
	
	public int getS2OperationMode() {
		// Returns the index, 0 to 13, or -1 when disabled, in the numbering setS2OperationMode
		// accepts.
		if (jcbS2OperationMode.isEnabled())
			return jcbS2OperationMode.getSelectedIndex();
		
		return -1;
	}
	
	protected void setS2Pilot(int s2Pilot) {
		// Routed for the BaiYi input type only; values other than 0 or 1 keep the current
		// selection.
		if (inputType == 0x0005) {
			jcbS2Pilot = jcbS2BaiYiPilot;
		}
		
		if (s2Pilot < 0) {
			jcbS2Pilot.setEnabled(false);
		} else {
			switch (s2Pilot) {
			case 0: jcbS2Pilot.setSelectedIndex(0); break;
			case 1: jcbS2Pilot.setSelectedIndex(1); break;
			}
			jcbS2Pilot.setEnabled(true);
		}
	}
	
	public int getS2Pilot() {
		if (jcbS2Pilot.isEnabled()) {
			int selIndex = jcbS2Pilot.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			
			return 1;
		} 
		
		return -1; 	
	}
	
	protected void setS2RollOffFactor(int s2RollOffFactor) {
		// Routed for the BaiYi input type only. Values 0 to 2 select 0.2, 0.25 or 0.35.
		if (inputType == 0x0005) {
			jcbS2RollOff = jcbS2BaiYiRollOff;
		}
		
		if (s2RollOffFactor < 0) {
			jcbS2RollOff.setEnabled(false);
		} else {
			switch (s2RollOffFactor) {
			case 0: jcbS2RollOff.setSelectedIndex(0); break;
			case 1: jcbS2RollOff.setSelectedIndex(1); break;
			case 2: jcbS2RollOff.setSelectedIndex(2); break;
			}
			jcbS2RollOff.setEnabled(true);
		}
	}
	
	public int getS2RollOffFactor() {
		// Index 0 reads as 0 and index 1 as 1; any other index reads as 2.
		if (jcbS2RollOff.isEnabled()) {
			int selIndex = jcbS2RollOff.getSelectedIndex();
			if (selIndex == 0)
				return 0;
			else if (selIndex == 1)
				return 1;
			
			return 2;
		} 
		
		return -1; 
	}
	
	protected void setS2DisEqc(int s2DisEqc) {
		// Unlike the mode settings, DisEqc is routed for both vendor codes, since both cards have
		// a DisEqc box.
		if (inputType == 0x0005) {
			jcbS2DisEqc = jcbS2BaiYiDisEqc;
		} else if (inputType == 0x010005) {
			jcbS2DisEqc = jcbS2SamsungDisEqc;
		}
		
		if (s2DisEqc < 0) {
			jcbS2DisEqc.setEnabled(false);
		} else {
			switch (s2DisEqc) {
	        case 0: jcbS2DisEqc.setSelectedIndex(0); break;
	        case 1: jcbS2DisEqc.setSelectedIndex(1); break;
	        case 2: jcbS2DisEqc.setSelectedIndex(2); break;
	        case 3: jcbS2DisEqc.setSelectedIndex(3); break;
	        case 4: jcbS2DisEqc.setSelectedIndex(4); break;
			}
			jcbS2DisEqc.setEnabled(true);
		}
	}
	
	public int getS2DisEqc() {
		// Returns the raw index, 0 to 4, from the vendor box last routed.
		if (jcbS2DisEqc.isEnabled())
			return jcbS2DisEqc.getSelectedIndex();
		
		return -1;
		
	}
	
	protected void setDS3InputType(int inputType) {
		// Exceptions, such as one from a null box before buildUI, are printed and not rethrown, so
		// callers never see them.
		try {
			if (inputType < 0) {
				jcbDS3InputType.setEnabled(false);
			} else {
				// Device value 1 selects Normal (index 0) and 0 selects Deinterleave (index 1).
				// Other non-negative values keep the current selection.
				if (inputType == 1)
					jcbDS3InputType.setSelectedIndex(0);
				else if (inputType == 0)
					jcbDS3InputType.setSelectedIndex(1);
				
				jcbDS3InputType.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/* 
	 * DS3 Input Type:
	 * “Normal”：0x01
	 * “DeInterleave”：0
	 */
	public int getDS3InputType() {
		if (jcbDS3InputType.isEnabled()) {
			int selIndex = jcbDS3InputType.getSelectedIndex();
			if (selIndex == 0)
				return 1;
			else if (selIndex == 1)
				return 0;
			
			// Any index other than 0 or 1 reads as 1, the Normal value.
			return 1;
		} 
		
		return -1;
	} 
	
	/**
	 * Uses the same disable/enable pattern and exception handling as setDS3InputType. Values above
	 * 2 keep the current selection.
	 */
	public void setE3InputType(int inputType) {
		try {
			if (inputType < 0) {
				jcbE3InputType.setEnabled(false);
			} else {
				switch (inputType) {
				case 0: jcbE3InputType.setSelectedIndex(1); break;
				case 1: jcbE3InputType.setSelectedIndex(0); break;
				case 2:	jcbE3InputType.setSelectedIndex(2); break;
				}
				jcbE3InputType.setEnabled(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/* 
	 * E3_G.703 Input Type:
	 *	0：	“Normal”          = 1
	 *	1：	“HW Deinterleave” = 0
	 *	2：	“SM Deinterleave” = 2
	 */
	public int getE3InputType() {
		if (jcbE3InputType.isEnabled()) {
			int selIndex = jcbE3InputType.getSelectedIndex();
			if (selIndex == 0)
				return 1;
			else if (selIndex == 1)
				return 0;
			else if (selIndex == 2)
				return 2;
			
			// Any index outside 0 to 2 reads as 1, the Normal value.
			return 1;
		} 
		
		return -1;
	} 
	
	/**
	 * Public so a handler on the demodulator box can call it. Mode 0 hides the S2 extras panel and
	 * 1 shows it; other values leave visibility unchanged but are still recorded. While
	 * demodulatorModeIsS2Pane is null it does nothing at all, not even recording.
	 */
	public void demodulatorModeChange(int demodulatorMode) {
		if (demodulatorModeIsS2Pane == null)
			return;
		if (demodulatorMode == 0) {
			demodulatorModeIsS2Pane.setVisible(false);
		} else if (demodulatorMode == 1) {
			demodulatorModeIsS2Pane.setVisible(true);
		}
		
		curS2DemodulatorMode = demodulatorMode;
	}
	
	/**
	 * @Function: showTunerUi</br>
	 * @Description: 根据传入的卡片名称显示相应的界面
	 * @param name
	 */
	protected void showTunerUi(String name) {
		// Throws ClassCastException if inputPane's layout has been replaced, and
		// NullPointerException before buildUI. CardLayout.show ignores a name that matches no
		// card.
		CardLayout cl = (CardLayout)(inputPane.getLayout());
        cl.show(inputPane, name);	
	}
	
	/**
	 * The three handlers below have empty bodies, so this class itself reacts to no events.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {}
	
	@Override
	public void propertyChange(PropertyChangeEvent arg0) {}
	
	@Override
	public void itemStateChanged(ItemEvent arg0) {}
	
	/**
	 * Returns the last recorded mode. A change made directly in the combo does not update it
	 * unless something calls demodulatorModeChange.
	 */
	public int getCurS2DemodulatorMode() {
		return curS2DemodulatorMode;
	}

	public int getInputType() {
		return inputType;
	}

	/**
	 * Must be set before the S2 setters run, since they choose BaiYi or Samsung controls from it.
	 * It does not switch the visible card.
	 */
	public void setInputType(int inputType) {
		this.inputType = inputType;
	}
}
