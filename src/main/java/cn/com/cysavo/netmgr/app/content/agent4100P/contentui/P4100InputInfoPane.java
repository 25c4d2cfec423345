/*
 * Swing panel that shows and edits the tuner settings of one device input, with one card per input
 * type in a CardLayout. The no-arg constructor builds every card and its widgets. The bean
 * constructor then passes the pane to the bean, connects the buttons and the demodulator combo to
 * an InputInfoHandle, and fills the widgets through displayValues. displayValues picks a card from
 * the bean's type code and runs that card's setters. Each setter takes an int code where -1
 * disables the widget, and each getter reads a disabled widget back as null or -1. The S2 setters
 * point shared alias fields at the BaiYi or Samsung widgets by the stored type, so the S2 getters
 * read whichever card was filled last.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4100P.backup.BackupMgr4100P;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.InputInfoBeanIF;
import cn.com.cysavo.netmgr.app.content.agent4100P.interfaces.InputInfoHandleIF;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class P4100InputInfoPane extends JPanel implements ActionListener, ItemListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * One constraints object shared by the S, C, T and Samsung builders. Each builder resets
	 * gridwidth, gridx and gridy before adding, but the insets and every other setting carry over
	 * from one builder to the next. The BaiYi builder uses its own local instance, so its settings
	 * never leak into this one.
	 */
	private GridBagConstraints c;
	private JButton jbApply;
	private JButton jbRefresh;
	/**
	 * Load and Save get no action command, so JButton falls back to their label text as the
	 * command; actionPerformed tells them apart by event source instead.
	 */
	protected JButton jbLoad;
	protected JButton jbSave;
	
	private JComboBox jcbSLnbVoltage;
	private JComboBox jcbSLnb22KHz;
	private JComboBox jcbSDisEqc;
	
	private JComboBox jcbCConstellation;
	
	private JComboBox jcbTBandWidth;
	
	/**
	 * These S2 aliases, and the S2 text field aliases below, are never built by a builder. Each S2
	 * setter points its alias at the BaiYi widget when inputType is 5 or at the Samsung widget
	 * when it is 65541. The matching getter reads through the alias, so a setter must have run
	 * first.
	 */
	private JComboBox jcbS2LnbVoltage;
	private JComboBox jcbS2Lnb22KHz;
	private JComboBox jcbS2DisEqc;
	
	/**
	 * BaiYi-only aliases: they are assigned only when inputType is 5, and the Samsung card has no
	 * widgets for them.
	 */
	private JComboBox jcbS2DemodulatorMode;
	private JComboBox jcbS2OperationMode;
	private JComboBox jcbS2Pilot;
	private JComboBox jcbS2RollOff;
	
	private JComboBox jcbS2BaiYiLnbVoltage;
	private JComboBox jcbS2BaiYiLnb22KHz;
	private JComboBox jcbS2BaiYiDisEqc;
	
	private JComboBox jcbS2BaiYiDemodulatorMode;
	private JComboBox jcbS2BaiYiOperationMode;
	private JComboBox jcbS2BaiYiPilot;
	private JComboBox jcbS2BaiYiRollOff;
	
	private JComboBox jcbS2SamsungLnbVoltage;
	private JComboBox jcbS2SamsungLnb22KHz;
	private JComboBox jcbS2SamsungDisEqc;
	
	private JLabel jlSLnbFreq;
	private JLabel jlSSatFreq;
	private JLabel jlSSymbolRate;
	private JLabel jlSLnbVoltage;
	private JLabel jlSLnb22KHz;
	private JLabel jlSDisEqc;
	
	private JLabel jlCConstellation;
	private JLabel jlCCableFreq;
	private JLabel jlCCableSymbolRate;
	
	private JLabel jlTTerFreq;
	private JLabel jlTBandWidth;
	
	private JLabel jlS2BaiYiLnbFreq;
	private JLabel jlS2BaiYiSatFreq;
	private JLabel jlS2BaiYiSymbolRate;
	private JLabel jlS2BaiYiLnbVoltage;
	private JLabel jlS2BaiYiLnb22KHz;
	private JLabel jlS2BaiYiDisEqc;
	
	private JLabel jlS2BaiYiDemodulatorMode;
	private JLabel jlS2BaiYiOperationMode;
	private JLabel jlS2BaiYiPilot;
	private JLabel jlS2BaiYiRollOff;
	
	private JLabel jlS2SamsungLnbFreq;
	private JLabel jlS2SamsungSatFreq;
	private JLabel jlS2SamsungSymbolRate;
	private JLabel jlS2SamsungLnbVoltage;
	private JLabel jlS2SamsungLnb22KHz;
	private JLabel jlS2SamsungDisEqc;
	
	private JTextField jtfSLnbFreq;
	private JTextField jtfSSatFreq;
	private JTextField jtfSSymbolRate;
	
	private JTextField jtfCCableFreq;
	private JTextField jtfCCableSymbolRate;
	
	private JTextField jtfTTerFreq;
	
	/**
	 * Assigned by setS2LnbFrequency, setS2SatFrequency and setS2SymbolRate from the BaiYi or
	 * Samsung card fields.
	 */
	private JTextField jtfS2LnbFreq;
	private JTextField jtfS2SatFreq;
	private JTextField jtfS2SymbolRate;
	
	private JTextField jtfS2BaiYiLnbFreq;
	private JTextField jtfS2BaiYiSatFreq;
	private JTextField jtfS2BaiYiSymbolRate;
	
	private JTextField jtfS2SamsungLnbFreq;
	private JTextField jtfS2SamsungSatFreq;
	private JTextField jtfS2SamsungSymbolRate;
	
	/**
	 * The CardLayout container holding the five tuner cards; showTunerUi casts its layout to
	 * CardLayout to switch cards.
	 */
	private JPanel inputPane;
	/**
	 * Sub-panel on the BaiYi card with operation mode, pilot and roll-off; demodulatorModeChange
	 * hides it for mode 0 and shows it for mode 1.
	 */
	private JPanel demodulatorModeIsS2Pane;
	
	private PropertySet languageSet = null;
	
	//used, when get the UI displayed values
	private InputInfoBeanIF inputInfoBean = null;
	
	/**
	 * Created in initListener, so it stays null when the pane is built with the no-arg
	 * constructor, as in main.
	 */
	private InputInfoHandleIF inputInfoHandleIF = null;
	
	/**
	 * Type code from the last displayValues call, -1 before that. displayValues maps 1, 2, 3, 5
	 * and 65541 to the S, C, T, BaiYi and Samsung cards. The S2 setters test it for 5 and 65541 to
	 * choose which card's widgets to use.
	 */
	private int inputType = -1;
	
	/**
	 * used, when change the demodulator mode
	 * and the parameter was below:
	 * 0 = DVB-S
	 * 1 = DVB-S2
	 */
	private int curS2DemodulatorMode = -1;
	
	//used, when new for displaying input info pane
	public P4100InputInfoPane(InputInfoBeanIF inputInfoBean) {
		// Builds every widget first, so the setters reached from displayValues below find their
		// fields set.
		this();
		this.inputInfoBean = inputInfoBean;
		// The pane goes to the bean before any value is shown.
		inputInfoBean.setUI(this);
		// Listeners are registered before the first fill. If setS2DemodulatorMode changes the
		// BaiYi demodulator selection, itemStateChanged fires and calls the handle during
		// construction.
		initListener();
		displayValues(inputInfoBean);
	}
	
	/**
	 * Builds the layout only. With no bean and no listeners the buttons do nothing here, which is
	 * how main uses it.
	 */
	public P4100InputInfoPane() {
		c = new GridBagConstraints();
		// Gives every grid cell built with the shared constraints a 5-pixel gap on each side.
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}
	
    private void initListener() {
    	inputInfoHandleIF = new InputInfoHandle(this);
    	jcbS2BaiYiDemodulatorMode.addItemListener(this);

    	jbApply.addActionListener(this);
    	jbRefresh.addActionListener(this);
    	jbLoad.addActionListener(this);
    	jbSave.addActionListener(this);
    }
    
	/**
	 * Ignores a null bean. Otherwise it stores the type code first, because the S2 setters read
	 * it, then fills one card and shows it. For example, type 2 fills the constellation, cable
	 * frequency and symbol rate, then shows the tunerC card. An unlisted code is still stored but
	 * leaves the current card and values unchanged.
	 */
	public void displayValues(InputInfoBeanIF inputInfoBean) {
		if(inputInfoBean == null) {
			return;
		}
		
		try {
			inputType = inputInfoBean.getInputType();
			switch(inputType) {
				case 1:
					displayTuner_SValues(inputInfoBean);
					break;
				case 2:
					displayTuner_CValues(inputInfoBean);
					break;
				case 3:
					displayTuner_TValues(inputInfoBean);
					break;
				case 5:
					displayS24BaiYiPaneValues(inputInfoBean);
					break;
				case 65541:
					displayS24SamsungPaneValues(inputInfoBean);
					break;
				default:
					break;
			}
		}catch(NullPointerException npe) {
			npe.printStackTrace();
		}
		
	}
	
	private void buildUI() {
		// Cards fill the center and the button row sits below them.
		setLayout(new BorderLayout());
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
	    
	    add(inputPane, BorderLayout.CENTER);
	    add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * Each card name must match, character for character, the name its display method passes to
	 * showTunerUi. Until a card is chosen, CardLayout shows the first one added, the tunerS card.
	 */
	protected JPanel buildInputInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		// Each builder assigns its widget fields as it runs, so all of them must finish here
		// before any setter or getter is used.
		JPanel tunerSPane = buildTunerSPane();
		JPanel tunerCPane = buildTunerCPane();
		JPanel tunerTPane = buildTunerTPane();
		JPanel tunerS24BaiYiPane = buildTunerS24BaiYiPane();
		JPanel tunerS24SamsungPane = buildTunerS24SamsungPane();
		pane.add(tunerSPane, "card with tunerS pane");
		pane.add(tunerCPane, "card with tunerC pane");
		pane.add(tunerTPane, "card with tunerT pane");
		pane.add(tunerS24BaiYiPane, "card with tunerS2 baiYi pane");
		pane.add(tunerS24SamsungPane, "card with tunerS2 samsung pane");
		return pane;
	}
	
	private JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		
		// Apply and Refresh carry the commands "apply" and "refresh", which actionPerformed reads
		// back from the buttons to match events.
		jbApply = new JButton(this.languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		
		jbRefresh = new JButton(this.languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);
		
		jbLoad=new JButton(this.languageSet.getLanProperty("Load"));
		pane.add(jbLoad);
		
		jbSave=new JButton(this.languageSet.getLanProperty("Save"));
		pane.add(jbSave);
		
		return pane;
	}
	
	/**
	 * Two-column grid: labels in column 0 and inputs in column 1, one setting per row from row 0
	 * to row 5.
	 */
	private JPanel buildTunerSPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// LNB Frequency
		jlSLnbFreq = new JLabel(this.languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);
	    
		jtfSLnbFreq = new JTextField();
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
	    pane.add(jtfSLnbFreq, c);
	    
	    // Satellite Frequency
	    jlSSatFreq = new JLabel(this.languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
	    jlSSatFreq.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlSSatFreq, c);
	    
	    jtfSSatFreq = new JTextField();
		jtfSSatFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
	    pane.add(jtfSSatFreq, c);
	    
	    // symbolRate
	    jlSSymbolRate = new JLabel(this.languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
	    jlSSymbolRate.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 2;
	    pane.add(jlSSymbolRate, c);
	    
	    jtfSSymbolRate = new JTextField();
		jtfSSymbolRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
	    pane.add(jtfSSymbolRate, c);
	    
	    // LNB Voltage
	    jlSLnbVoltage = new JLabel(this.languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
	    jlSLnbVoltage.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 3;
	    pane.add(jlSLnbVoltage, c);
	    
	    jcbSLnbVoltage = new JComboBox();
	    jcbSLnbVoltage.setPreferredSize(new Dimension(110, 20));
	    // Item order is the code mapping used by setSLnbVoltage and getSLnbVoltage: 0 OFF, 1 13V,
	    // 2 18V.
	    jcbSLnbVoltage.addItem("OFF");
	    jcbSLnbVoltage.addItem("13V");
	    jcbSLnbVoltage.addItem("18V");
	    c.gridx = 1;
	    pane.add(jcbSLnbVoltage, c);
	    
	    // LNB 22KHz
	    jlSLnb22KHz = new JLabel(this.languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
	    jlSLnb22KHz.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 4;
	    pane.add(jlSLnb22KHz, c);
	    
	    jcbSLnb22KHz = new JComboBox();
	    jcbSLnb22KHz.setPreferredSize(new Dimension(110, 20));
	    // Index 0 is OFF and index 1 is ON, matching codes 0 and 1 of setSLnb22KHz.
	    jcbSLnb22KHz.addItem("OFF");
	    jcbSLnb22KHz.addItem("ON");
	    c.gridx = 1;
	    pane.add(jcbSLnb22KHz, c);
	    
	    // Satellite DisEqc
	    jlSDisEqc = new JLabel(this.languageSet.getLanProperty("Satellite DisEqc"), SwingConstants.LEFT);
	    jlSDisEqc.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 5;
	    pane.add(jlSDisEqc, c);
	    
	    jcbSDisEqc = new JComboBox();
	    jcbSDisEqc.setPreferredSize(new Dimension(110, 20));
	    // Index 0 turns DisEqc off and indexes 1 to 4 select ports A to D; setSDisEqc and
	    // getSDisEqc use the index as the code.
	    jcbSDisEqc.addItem("DisEqc OFF");
	    jcbSDisEqc.addItem("Port A");
	    jcbSDisEqc.addItem("Port B");
	    jcbSDisEqc.addItem("Port C");
	    jcbSDisEqc.addItem("Port D");
	    c.gridx = 1;
	    pane.add(jcbSDisEqc, c);
	    
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("QPSK Setting")));
		
		return pane;
	}

	private JPanel buildTunerCPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// Qam Constellation
		jlCConstellation = new JLabel(this.languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
	    jlCConstellation.setPreferredSize(new Dimension(150, 20));
	    c.gridwidth = 1;
	    c.gridx = 0;
	    c.gridy = 0;
	    pane.add(jlCConstellation, c);
	    
	    jcbCConstellation = new JComboBox();
	    jcbCConstellation.setPreferredSize(new Dimension(115, 20));
	    // Codes 0 to 4 select 16QAM through 256QAM in this order.
	    jcbCConstellation.addItem("16QAM");
	    jcbCConstellation.addItem("32QAM");
	    jcbCConstellation.addItem("64QAM");
	    jcbCConstellation.addItem("128QAM");
	    jcbCConstellation.addItem("256QAM");
	    c.gridx = 1;
	    pane.add(jcbCConstellation, c);
		
	    // Cable Frequency
	    jlCCableFreq = new JLabel(this.languageSet.getLanProperty("Cable Frequency"), SwingConstants.LEFT);
	    jlCCableFreq.setPreferredSize(new Dimension(150, 20));
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlCCableFreq, c);
	    
	    jtfCCableFreq = new JTextField();
	    jtfCCableFreq.setPreferredSize(new Dimension(115, 20));
	    c.gridx = 1;
	    pane.add(jtfCCableFreq, c);
	    
	    // Cable symbolRate
	    jlCCableSymbolRate = new JLabel(this.languageSet.getLanProperty("Cable SymbolRate"), SwingConstants.LEFT);
	    jlCCableSymbolRate.setPreferredSize(new Dimension(150, 20));
	    c.gridx = 0;
	    c.gridy = 2;
	    pane.add(jlCCableSymbolRate, c);
	    
	    jtfCCableSymbolRate = new JTextField();
	    jtfCCableSymbolRate.setPreferredSize(new Dimension(115, 20));
	    c.gridx = 1;
	    pane.add(jtfCCableSymbolRate, c);
	    
	    pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("QAM Setting")));
		
		return pane;
	}
	
	private JPanel buildTunerTPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// Ter Frequency
		jlTTerFreq = new JLabel(this.languageSet.getLanProperty("Ter Frequency"), SwingConstants.LEFT);
	    jlTTerFreq.setPreferredSize(new Dimension(120, 20));
	    c.gridwidth = 1;
	    c.gridx = 0;
	    c.gridy = 0;
	    pane.add(jlTTerFreq, c);
	    
	    jtfTTerFreq = new JTextField();
	    jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
	    c.gridx = 1;
	    pane.add(jtfTTerFreq, c);
	    
	    // BandWidth
	    jlTBandWidth = new JLabel(this.languageSet.getLanProperty("BandWidth 4 Terrestrial"), SwingConstants.LEFT);
	    jlTBandWidth.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlTBandWidth, c);
	    
	    jcbTBandWidth = new JComboBox();
	    jcbTBandWidth.setPreferredSize(new Dimension(100, 20));
	    // Codes 0, 1 and 2 select 6, 7 and 8 MHz.
	    jcbTBandWidth.addItem("6MHz");
	    jcbTBandWidth.addItem("7MHz");
	    jcbTBandWidth.addItem("8MHz");
	    c.gridx = 1;
	    pane.add(jcbTBandWidth, c);
		
	    pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("COFDM Setting")));
		
		return pane;
	}
	
	private JPanel buildTunerS24BaiYiPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// This local object shadows the shared field. It adds fill BOTH, so each label and input
		// stretches to its cell, and it leaves the shared constraints untouched.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		// LNB Frequency
		jlS2BaiYiLnbFreq = new JLabel(this.languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2BaiYiLnbFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2BaiYiLnbFreq, c);
	    
		jtfS2BaiYiLnbFreq = new JTextField();
		jtfS2BaiYiLnbFreq.setPreferredSize(new Dimension(115, 20));
		c.gridx = 1;
	    pane.add(jtfS2BaiYiLnbFreq, c);
	    
	    // Satellite Frequency
	    jlS2BaiYiSatFreq = new JLabel(this.languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
	    jlS2BaiYiSatFreq.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlS2BaiYiSatFreq, c);
	    
	    jtfS2BaiYiSatFreq = new JTextField();
	    jtfS2BaiYiSatFreq.setPreferredSize(new Dimension(115, 20));
		c.gridx = 1;
	    pane.add(jtfS2BaiYiSatFreq, c);
	    
	    // symbolRate
	    jlS2BaiYiSymbolRate = new JLabel(this.languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
	    jlS2BaiYiSymbolRate.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 2;
	    pane.add(jlS2BaiYiSymbolRate, c);
	    
	    jtfS2BaiYiSymbolRate = new JTextField();
	    jtfS2BaiYiSymbolRate.setPreferredSize(new Dimension(115, 20));
		c.gridx = 1;
	    pane.add(jtfS2BaiYiSymbolRate, c);
	    
	    // LNB Voltage
	    jlS2BaiYiLnbVoltage = new JLabel(this.languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
	    jlS2BaiYiLnbVoltage.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 3;
	    pane.add(jlS2BaiYiLnbVoltage, c);
	    
	    jcbS2BaiYiLnbVoltage = new JComboBox();
	    jcbS2BaiYiLnbVoltage.setPreferredSize(new Dimension(115, 20));
	    jcbS2BaiYiLnbVoltage.addItem("OFF");
	    jcbS2BaiYiLnbVoltage.addItem("13V");
	    jcbS2BaiYiLnbVoltage.addItem("18V");
	    c.gridx = 1;
	    pane.add(jcbS2BaiYiLnbVoltage, c);
	    
	    // LNB 22KHz
	    jlS2BaiYiLnb22KHz = new JLabel(this.languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
	    jlS2BaiYiLnb22KHz.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 4;
	    pane.add(jlS2BaiYiLnb22KHz, c);
	    
	    jcbS2BaiYiLnb22KHz = new JComboBox();
	    jcbS2BaiYiLnb22KHz.setPreferredSize(new Dimension(115, 20));
	    jcbS2BaiYiLnb22KHz.addItem("OFF");
	    jcbS2BaiYiLnb22KHz.addItem("ON");
	    c.gridx = 1;
	    pane.add(jcbS2BaiYiLnb22KHz, c);
	    
	    // Satellite DisEqc
	    jlS2BaiYiDisEqc = new JLabel(this.languageSet.getLanProperty("Satellite DisEqc"), SwingConstants.LEFT);
	    jlS2BaiYiDisEqc.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 5;
	    pane.add(jlS2BaiYiDisEqc, c);
	    
	    jcbS2BaiYiDisEqc = new JComboBox();
	    jcbS2BaiYiDisEqc.setPreferredSize(new Dimension(115, 20));
	    jcbS2BaiYiDisEqc.addItem("DisEqc OFF");
	    jcbS2BaiYiDisEqc.addItem("Port A");
	    jcbS2BaiYiDisEqc.addItem("Port B");
	    jcbS2BaiYiDisEqc.addItem("Port C");
	    jcbS2BaiYiDisEqc.addItem("Port D");
	    c.gridx = 1;
	    pane.add(jcbS2BaiYiDisEqc, c);
	    
	    // demodulator mode
	    jlS2BaiYiDemodulatorMode = new JLabel("Demodulator Mode", SwingConstants.LEFT);
	    jlS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 6;
	    pane.add(jlS2BaiYiDemodulatorMode, c);
	    
	    jcbS2BaiYiDemodulatorMode = new JComboBox();
	    jcbS2BaiYiDemodulatorMode.setPreferredSize(new Dimension(115, 20));
	    // Index 0 is DVB-S and index 1 is DVB-S2, matching the codes in setS2DemodulatorMode's
	    // doc.
	    jcbS2BaiYiDemodulatorMode.addItem("DVB-S");
	    jcbS2BaiYiDemodulatorMode.addItem("DVB-S2");
	    c.gridx = 1;
	    pane.add(jcbS2BaiYiDemodulatorMode, c);
	    
	    // Demodulator mode is S2
	    demodulatorModeIsS2Pane = buildDemodulatorModeIsS2Pane();
	    c.gridwidth = 2;
	    c.gridheight = 3;
	    c.gridx = 0;
	    c.gridy = 7;
	    pane.add(demodulatorModeIsS2Pane, c);
	    
	    pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		
		return pane;
	}
	
	private JPanel buildDemodulatorModeIsS2Pane() {
		JPanel pane = new JPanel();
		// A GridLayout with a non-zero row count works out the columns from the component count.
		// Six components over 3 rows give 2 columns, so each row holds one label and its combo,
		// and the column argument 3 has no effect.
		pane.setLayout(new GridLayout(3, 3, 15, 10));
		
		//operation mode
		jlS2BaiYiOperationMode = new JLabel("Operation Mode", SwingConstants.LEFT);
		jlS2BaiYiOperationMode.setPreferredSize(new Dimension(110, 20));
		pane.add(jlS2BaiYiOperationMode);
	    
	    jcbS2BaiYiOperationMode = new JComboBox();
	    jcbS2BaiYiOperationMode.setPreferredSize(new Dimension(110, 20));
	    // The fourteen items are indexed 0 to 13; setS2OperationMode and getS2OperationMode use
	    // the index directly as the code.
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
	    
	    //pilot
	    jlS2BaiYiPilot = new JLabel("Pilot", SwingConstants.LEFT);
		jlS2BaiYiPilot.setPreferredSize(new Dimension(110, 20));
		pane.add(jlS2BaiYiPilot);
	    
	    jcbS2BaiYiPilot = new JComboBox();
	    jcbS2BaiYiPilot.setPreferredSize(new Dimension(110, 20));
	    jcbS2BaiYiPilot.addItem("OFF");
	    jcbS2BaiYiPilot.addItem("ON");
	    pane.add(jcbS2BaiYiPilot);
	    
	    //roll-off factor
	    jlS2BaiYiRollOff = new JLabel("Roll-Off Factor", SwingConstants.LEFT);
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
	 * Same first six rows as the BaiYi card, with no demodulator or S2-only rows. It uses the
	 * shared constraints, resetting gridwidth to 1 before the first add.
	 */
	private JPanel buildTunerS24SamsungPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// LNB Frequency
		jlS2SamsungLnbFreq = new JLabel(this.languageSet.getLanProperty("LNB Freq"), SwingConstants.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2SamsungLnbFreq, c);
	    
		jtfS2SamsungLnbFreq = new JTextField();
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
	    pane.add(jtfS2SamsungLnbFreq, c);
	    
	    // Satellite Frequency
	    jlS2SamsungSatFreq = new JLabel(this.languageSet.getLanProperty("Sat Freq"), SwingConstants.LEFT);
	    jlS2SamsungSatFreq.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlS2SamsungSatFreq, c);
	    
	    jtfS2SamsungSatFreq = new JTextField();
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
	    pane.add(jtfS2SamsungSatFreq, c);
	    
	    // symbolRate
	    jlS2SamsungSymbolRate = new JLabel(this.languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
	    jlS2SamsungSymbolRate.setPreferredSize(new Dimension(120, 20));
	    c.gridx = 0;
	    c.gridy = 2;
	    pane.add(jlS2SamsungSymbolRate, c);
	    
	    jtfS2SamsungSymbolRate = new JTextField();
	    jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 1;
	    pane.add(jtfS2SamsungSymbolRate, c);
	    
	    // LNB Voltage
	    jlS2SamsungLnbVoltage = new JLabel(this.languageSet.getLanProperty("LNB Voltage"), SwingConstants.LEFT);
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
	    
	    // LNB 22KHz
	    jlS2SamsungLnb22KHz = new JLabel(this.languageSet.getLanProperty("LNB 22KHz"), SwingConstants.LEFT);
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
	    
	    // Satellite DisEqc
	    jlS2SamsungDisEqc = new JLabel(this.languageSet.getLanProperty("Satellite DisEqc"), SwingConstants.LEFT);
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
	
	/**
	 * Each display method fills its card's widgets before making that card visible.
	 */
	private void displayTuner_SValues(InputInfoBeanIF inputInfoBean) {
		setTuner_S_Infos(inputInfoBean);
		showTunerUi("card with tunerS pane");
	}
	
	private void setTuner_S_Infos(InputInfoBeanIF inputInfoBean) {
		setSLnbFrequency(inputInfoBean.getSLnbFrequency()); 
		setSSatFrequency(inputInfoBean.getSSatFrequency());
		setSSymbolRate(inputInfoBean.getSSymbolRate());
		setSLnbVoltage(inputInfoBean.getSLnbVoltage());
		setSLnb22KHz(inputInfoBean.getSLnb22KHz());
		setSDisEqc(inputInfoBean.getSDisEqc());
	}
	
	private void displayTuner_CValues(InputInfoBeanIF inputInfoBean) {
		setTuner_C_Infos(inputInfoBean);
		showTunerUi("card with tunerC pane");
	}

	private void setTuner_C_Infos(InputInfoBeanIF inputInfoBean) {
		setCConstellation(inputInfoBean.getCConstellation()); 
		setCCableFrequency(inputInfoBean.getCFrequency());
		setCCableSymbolRate(inputInfoBean.getCSymbolRate());
	}
	
	private void displayTuner_TValues(InputInfoBeanIF inputInfoBean) {
		setTuner_T_Infos(inputInfoBean);
		showTunerUi("card with tunerT pane");
	}

	private void setTuner_T_Infos(InputInfoBeanIF inputInfoBean) {
		setTFrequency(inputInfoBean.getTFrequency()); 
		setTBandWidth(inputInfoBean.getTBandWidth());
	}
	
	private void displayS24BaiYiPaneValues(InputInfoBeanIF inputInfoBean) {
		setTuner_S2_4BaiYiInfos(inputInfoBean);
		showTunerUi("card with tunerS2 baiYi pane");
	}
	
	/**
	 * BaiYi fills all ten S2 values; the setS2DemodulatorMode step also sets the sub-panel's
	 * visibility.
	 */
	private void setTuner_S2_4BaiYiInfos(InputInfoBeanIF inputInfoBean) {
		setS2LnbFrequency(inputInfoBean.getS2LnbFrequency());
		setS2SatFrequency(inputInfoBean.getS2SatFrequency());
		setS2SymbolRate(inputInfoBean.getS2SymbolRate());
		setS2LnbVoltage(inputInfoBean.getS2LnbVoltage());
		setS2Lnb22KHz(inputInfoBean.getS2Lnb22KHz());
		setS2DisEqc(inputInfoBean.getS2DisEqc());
		setS2DemodulatorMode(inputInfoBean.getS2DemodulatorMode());
		setS2OperationMode(inputInfoBean.getS2OperationMode());
		setS2Pilot(inputInfoBean.getS2Pilot());
		setS2RollOffFactor(inputInfoBean.getS2RollOffFactor());		
	}
	
	private void displayS24SamsungPaneValues(InputInfoBeanIF inputInfoBean) {
		setTuner_S2_4SamsungInfos(inputInfoBean);
		showTunerUi("card with tunerS2 samsung pane");
	}
	
	/**
	 * Samsung fills only the six shared S2 values. The BaiYi-only aliases keep whatever widgets
	 * they pointed to before.
	 */
	private void setTuner_S2_4SamsungInfos(InputInfoBeanIF inputInfoBean) {
		setS2LnbFrequency(inputInfoBean.getS2LnbFrequency());
		setS2SatFrequency(inputInfoBean.getS2SatFrequency());
		setS2SymbolRate(inputInfoBean.getS2SymbolRate());
		setS2LnbVoltage(inputInfoBean.getS2LnbVoltage());
		setS2Lnb22KHz(inputInfoBean.getS2Lnb22KHz());
		setS2DisEqc(inputInfoBean.getS2DisEqc());
	}
	
	/**
	 * Code -1 disables the field and leaves its old text. Any other value is written as decimal
	 * text and enables the field; for example, 10600 shows "10600". The other text setters in this
	 * panel follow the same rule.
	 */
	public void setSLnbFrequency(int sLnbFrequency) {
		if(sLnbFrequency == -1) {
			jtfSLnbFreq.setEnabled(false);
		} else {
			jtfSLnbFreq.setText(String.valueOf(sLnbFrequency));
			jtfSLnbFreq.setEnabled(true);
		}
	}
	
	/**
	 * Returns the trimmed text as typed, with no number check, or null when the field is disabled.
	 * A stale text left by a -1 code therefore never reads back.
	 */
	public String getSLnbFrequency() {
		if(jtfSLnbFreq.isEnabled()) {
			return jtfSLnbFreq.getText().trim();
		}
		return null;
	}
	
	public void setSSatFrequency(int sSatFrequency) {
		if(sSatFrequency == -1) {
			jtfSSatFreq.setEnabled(false);
		} else {
			jtfSSatFreq.setText(String.valueOf(sSatFrequency));
			jtfSSatFreq.setEnabled(true);
		}
	}
	
	public String getSSatFrequency() {
		if(jtfSSatFreq.isEnabled()) {
			return jtfSSatFreq.getText().trim();
		}
		return null;
	}
	
	public void setSSymbolRate(int sSymbolRate) {
		if(sSymbolRate == -1) {
			jtfSSymbolRate.setEnabled(false);
		} else {
			jtfSSymbolRate.setText(String.valueOf(sSymbolRate));
			jtfSSymbolRate.setEnabled(true);
		}
	}
	
	public String getSSymbolRate() {
		if(jtfSSymbolRate.isEnabled()) {
			return jtfSSymbolRate.getText().trim();
		}
		return null;
	}
	
	/**
	 * Codes 0 to 2 select the matching item. Any other code except -1 leaves the selection
	 * unchanged but still enables the combo; for example, 5 keeps the previous choice. The other
	 * combo setters treat out-of-range codes the same way.
	 */
	public void setSLnbVoltage(int sLnbVoltage) {
		if(sLnbVoltage == -1) {
			jcbSLnbVoltage.setEnabled(false);
		} else {
			switch(sLnbVoltage) {
				case 0:
					jcbSLnbVoltage.setSelectedIndex(0);
					break;
				case 1:
					jcbSLnbVoltage.setSelectedIndex(1);
					break;
				case 2:
					jcbSLnbVoltage.setSelectedIndex(2);
					break;
				default:
					break;
			}
			jcbSLnbVoltage.setEnabled(true);
		}
	}

	/**
	 * Index 0 gives 0 and index 1 gives 1; every other index reads as 2. A disabled combo gives
	 * -1.
	 */
	public int getSLnbVoltage() {
		if(jcbSLnbVoltage.isEnabled()) {
			int index = jcbSLnbVoltage.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else if(index == 1) {
				return 1;
			} else {
				return 2;
			}
		}
		return -1;
	}
	
	public void setSLnb22KHz(int sLnb22KHz) {
		if(sLnb22KHz == -1) {
			jcbSLnb22KHz.setEnabled(false);
		} else {
			switch(sLnb22KHz) {
				case 0:
					jcbSLnb22KHz.setSelectedIndex(0);
					break;
				case 1:
					jcbSLnb22KHz.setSelectedIndex(1);
					break;
				default:
					break;
			}
			jcbSLnb22KHz.setEnabled(true);
		}
	}
	
	/**
	 * Any index other than 0 reads as 1.
	 */
	public int getSLnb22KHz() {
		if(jcbSLnb22KHz.isEnabled()) {
			int index = jcbSLnb22KHz.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}
	
	public void setSDisEqc(int sDisEqc) {
		if(sDisEqc == -1) {
			jcbSDisEqc.setEnabled(false);
		} else {
			switch(sDisEqc) {
				case 0:
					jcbSDisEqc.setSelectedIndex(0);
					break;
				case 1:
					jcbSDisEqc.setSelectedIndex(1);
					break;
				case 2:
					jcbSDisEqc.setSelectedIndex(2);
					break;
				case 3:
					jcbSDisEqc.setSelectedIndex(3);
					break;
				case 4:
					jcbSDisEqc.setSelectedIndex(4);
					break;
				default:
					break;
			}
			jcbSDisEqc.setEnabled(true);
		}
	}
	
	/**
	 * Returns the raw index, which equals the 0 to 4 code that setSDisEqc takes.
	 */
	public int getSDisEqc() {
		if(jcbSDisEqc.isEnabled()) {
			return jcbSDisEqc.getSelectedIndex();
		}
		return -1;
	}
	
	public void setCConstellation(int cConstellation) {
		if(cConstellation == -1) {
			jcbCConstellation.setEnabled(false);
		} else {
			switch(cConstellation) {
				case 0:
					jcbCConstellation.setSelectedIndex(0);
					break;
				case 1:
					jcbCConstellation.setSelectedIndex(1);
					break;
				case 2:
					jcbCConstellation.setSelectedIndex(2);
					break;
				case 3:
					jcbCConstellation.setSelectedIndex(3);
					break;
				case 4:
					jcbCConstellation.setSelectedIndex(4);
					break;
				default:
					break;
			}
			jcbCConstellation.setEnabled(true);
		}
	}
	
	/**
	 * Indexes 0 to 3 map to themselves and anything else reads as 4, which matches the index for
	 * the five items.
	 */
	public int getCConstellation() {
		if(jcbCConstellation.isEnabled()) {
			int index = jcbCConstellation.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else if(index == 1) {
				return 1;
			} else if(index == 2) {
				return 2;
			} else if(index == 3) {
				return 3;
			} else {
				return 4;
			}
		}
		return -1;
	}
	
	public void setCCableFrequency(int cCableFrequency) {
		if(cCableFrequency == -1) {
			jtfCCableFreq.setEnabled(false);
		} else {
			jtfCCableFreq.setText(String.valueOf(cCableFrequency));
			jtfCCableFreq.setEnabled(true);
		}
	}
	
	public String getCCableFrequency() {
		if(jtfCCableFreq.isEnabled()) {
			return jtfCCableFreq.getText().trim();
		}
		return null;
	}
	
	public void setCCableSymbolRate(int cCableSymbolRate) {
		if(cCableSymbolRate == -1) {
			jtfCCableSymbolRate.setEnabled(false);
		} else {
			jtfCCableSymbolRate.setText(String.valueOf(cCableSymbolRate));
			jtfCCableSymbolRate.setEnabled(true);
		}
	}
	
	public String getCCableSymbolRate() {
		if(jtfCCableSymbolRate.isEnabled()) {
			return jtfCCableSymbolRate.getText().trim();
		}
		return null;
	}
	
	public void setTFrequency(int tTerFrequency) {
		if(tTerFrequency == -1) {
			jtfTTerFreq.setEnabled(false);
		} else {
			jtfTTerFreq.setText(String.valueOf(tTerFrequency));
			jtfTTerFreq.setEnabled(true);
		}
	}
	
	public String getTFrequency() {
		if(jtfTTerFreq.isEnabled()) {
			return jtfTTerFreq.getText().trim();
		}
		return null;
	}
	
	public void setTBandWidth(int tBandWidth) {
		if(tBandWidth == -1) {
			jcbTBandWidth.setEnabled(false);
		} else {
			switch(tBandWidth) {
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
	
	/**
	 * Returns the raw index, which equals the 0 to 2 bandwidth code.
	 */
	public int getTBandWidth() {
		if(jcbTBandWidth.isEnabled()) {
			return jcbTBandWidth.getSelectedIndex();
		}
		return -1;
	}
	
	/* 
	 * For TunerS24_BaiYi and TunerS24_Samsung
	 */
	
	public void setS2LnbFrequency(int s2LnbFrequency) {
		// displayValues only reaches here with type 5 or 65541. With any other stored type, the
		// alias keeps its earlier target, or null if no S2 fill has happened. The same selection
		// opens each S2 setter below.
		if(inputType == 5) {
			jtfS2LnbFreq = jtfS2BaiYiLnbFreq;
		} else if(inputType == 65541) {
			jtfS2LnbFreq = jtfS2SamsungLnbFreq;
		}
		if(s2LnbFrequency == -1) {
			jtfS2LnbFreq.setEnabled(false);
		} else {
			jtfS2LnbFreq.setText(String.valueOf(s2LnbFrequency));
			jtfS2LnbFreq.setEnabled(true);
		}
	}
	
	/**
	 * Reads through the alias, so the value comes from whichever card the last setS2LnbFrequency
	 * call chose. The other S2 getters work the same way.
	 */
	public String getS2LnbFrequency() {
		if(jtfS2LnbFreq.isEnabled()) {
			return jtfS2LnbFreq.getText().trim();
		}
		return null;
	}
	
	public void setS2SatFrequency(int s2SatFrequency) {
		if(inputType == 5) {
			jtfS2SatFreq = jtfS2BaiYiSatFreq;
		} else if(inputType == 65541) {
			jtfS2SatFreq = jtfS2SamsungSatFreq;
		}
		if(s2SatFrequency == -1) {
			jtfS2SatFreq.setEnabled(false);
		} else {
			jtfS2SatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SatFreq.setEnabled(true);
		}
	}
	
	public String getS2SatFrequency() {
		if(jtfS2SatFreq.isEnabled()) {
			return jtfS2SatFreq.getText().trim();
		}
		return null;
	}
	
	public void setS2SymbolRate(int s2SymbolRate) {
		if(inputType == 5) {
			jtfS2SymbolRate = jtfS2BaiYiSymbolRate;
		} else if(inputType == 65541) {
			jtfS2SymbolRate = jtfS2SamsungSymbolRate;
		}
		if(s2SymbolRate == -1) {
			jtfS2SymbolRate.setEnabled(false);
		} else {
			jtfS2SymbolRate.setText(String.valueOf(s2SymbolRate));
			jtfS2SymbolRate.setEnabled(true);
		}
	}
	
	public String getS2SymbolRate() {
		if(jtfS2SymbolRate.isEnabled()) {
			return jtfS2SymbolRate.getText().trim();
		}
		return null;
	}
	
	public void setS2LnbVoltage(int s2LnbVoltage) {
		if(inputType == 5) {
			jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
		} else if(inputType == 65541) {
			jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
		}
		if(s2LnbVoltage == -1) {
			jcbS2LnbVoltage.setEnabled(false);
		} else {
			switch(s2LnbVoltage) {
			case 0:
				jcbS2LnbVoltage.setSelectedIndex(0);
				break;
			case 1:
				jcbS2LnbVoltage.setSelectedIndex(1);
				break;
			case 2:
				jcbS2LnbVoltage.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbS2LnbVoltage.setEnabled(true);
		}
	}

	/**
	 * Same mapping as getSLnbVoltage, applied to the aliased combo.
	 */
	public int getS2LnbVoltage() {
		if(jcbS2LnbVoltage.isEnabled()) {
			int index = jcbS2LnbVoltage.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else if(index == 1) {
				return 1;
			} else {
				return 2;
			}
		}
		return -1;
	}
	
	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		if(inputType == 5) {
			jcbS2Lnb22KHz = jcbS2BaiYiLnb22KHz;
		} else if(inputType == 65541) {
			jcbS2Lnb22KHz = jcbS2SamsungLnb22KHz;
		}
		if(s2Lnb22KHz == -1) {
			jcbS2Lnb22KHz.setEnabled(false);
		} else {
			switch(s2Lnb22KHz) {
				case 0:
					jcbS2Lnb22KHz.setSelectedIndex(0);
					break;
				case 1:
					jcbS2Lnb22KHz.setSelectedIndex(1);
					break;
				default:
					break;
			}
			jcbS2Lnb22KHz.setEnabled(true);
		}
	}
	
	public int getS2Lnb22KHz() {
		if(jcbS2Lnb22KHz.isEnabled()) {
			int index = jcbS2Lnb22KHz.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}
	
	public void setS2DisEqc(int s2DisEqc) {
		if(inputType == 5) {
			jcbS2DisEqc = jcbS2BaiYiDisEqc;
		} else if(inputType == 65541) {
			jcbS2DisEqc = jcbS2SamsungDisEqc;
		}
		if(s2DisEqc == -1) {
			jcbS2DisEqc.setEnabled(false);
		} else {
			switch(s2DisEqc) {
			case 0:
				jcbS2DisEqc.setSelectedIndex(0);
				break;
			case 1:
				jcbS2DisEqc.setSelectedIndex(1);
				break;
			case 2:
				jcbS2DisEqc.setSelectedIndex(2);
				break;
			case 3:
				jcbS2DisEqc.setSelectedIndex(3);
				break;
			case 4:
				jcbS2DisEqc.setSelectedIndex(4);
				break;
			default:
				break;
			}
			jcbS2DisEqc.setEnabled(true);
		}
	}
	
	/**
	 * Returns the raw index, the 0 to 4 code of setS2DisEqc.
	 */
	public int getS2DisEqc() {
		if(jcbS2DisEqc.isEnabled()) {
			return jcbS2DisEqc.getSelectedIndex();
		}
		return -1;
	}
	
	/* only for TunerS24_Baiyi */
	
	/**
	 * set s2 demodulator mode
	 * 
	 * @param s2DemodulatorMode
	 *            0 = DVB-S 1 = DVB-S2
	 */
	public void setS2DemodulatorMode(int s2DemodulatorMode) {
		// BaiYi only: the alias is assigned only for type 5.
		if(inputType == 5) {
			jcbS2DemodulatorMode = jcbS2BaiYiDemodulatorMode;
		}
		if(s2DemodulatorMode == -1) {
			jcbS2DemodulatorMode.setEnabled(false);
		} else {
			// Records the mode before the selection changes, so a handle called from
			// itemStateChanged during this call can already read it through
			// getCurS2DemodulatorMode.
			curS2DemodulatorMode = s2DemodulatorMode;
			switch(s2DemodulatorMode) {
			case 0:
				jcbS2DemodulatorMode.setSelectedIndex(0);
				break;
			case 1:
				jcbS2DemodulatorMode.setSelectedIndex(1);
				break;
			default:
				break;
			}
			// Applies the sub-panel visibility and stores the mode again. Codes other than 0 or 1
			// change no visibility, but they are still recorded.
			demodulatorModeChange(s2DemodulatorMode);
			jcbS2DemodulatorMode.setEnabled(true);
		}
	}
	
	public int getS2DemodulatorMode() {
		if(jcbS2DemodulatorMode.isEnabled()) {
			int index = jcbS2DemodulatorMode.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}
	
	public void setS2OperationMode(int s2OperationMode) {
		if(inputType == 5) {
			jcbS2OperationMode = jcbS2BaiYiOperationMode;
		}
		if(s2OperationMode == -1) {
			jcbS2OperationMode.setEnabled(false);
		} else {
			// Unlike the other combo setters, this passes the code straight to setSelectedIndex.
			// The code must be an index 0 to 13 of the fourteen items, or setSelectedIndex rejects
			// it.
			jcbS2OperationMode.setSelectedIndex(s2OperationMode);
			jcbS2OperationMode.setEnabled(true);
		}
	}
	
	/**
	 * Returns the raw index as the code.
	 */
	public int getS2OperationMode() {
		if(jcbS2OperationMode.isEnabled()) {
			return jcbS2OperationMode.getSelectedIndex();
		}
		return -1;
	}
	
	public void setS2Pilot(int s2Pilot) {
		if(inputType == 5) {
			jcbS2Pilot = jcbS2BaiYiPilot;
		}
		if(s2Pilot == -1) {
			jcbS2Pilot.setEnabled(false);
		} else {
			switch(s2Pilot) {
			case 0:
				jcbS2Pilot.setSelectedIndex(0);
				break;
			case 1:
				jcbS2Pilot.setSelectedIndex(1);
				break;
			default:
				break;
			}
			jcbS2Pilot.setEnabled(true);
		}
	}
	
	public int getS2Pilot() {
		if(jcbS2Pilot.isEnabled()) {
			int index = jcbS2Pilot.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}
	
	public void setS2RollOffFactor(int s2RollOffFactor) {
		if(inputType == 5) {
			jcbS2RollOff = jcbS2BaiYiRollOff;
		}
		if(s2RollOffFactor == -1) {
			jcbS2RollOff.setEnabled(false);
		} else {
			switch(s2RollOffFactor) {
			case 0:
				jcbS2RollOff.setSelectedIndex(0);
				break;
			case 1:
				jcbS2RollOff.setSelectedIndex(1);
				break;
			case 2:
				jcbS2RollOff.setSelectedIndex(2);
				break;
			default:
				break;
			}
			jcbS2RollOff.setEnabled(true);
		}
	}
	
	/**
	 * Index 0 gives 0 and index 1 gives 1; any other index reads as 2.
	 */
	public int getS2RollOffFactor() {
		if(jcbS2RollOff.isEnabled()) {
			int index = jcbS2RollOff.getSelectedIndex();
			if(index == 0) {
				return 0;
			} else if(index == 1) {
				return 1;
			} else {
				return 2;
			}
		}
		return -1;
	}
	
	/**
	 * Relies on inputPane having the CardLayout set in buildInputInfoPane. CardLayout.show does
	 * nothing when no card has the given name.
	 */
	protected void showTunerUi(String cardName) {
		CardLayout cl = (CardLayout) (inputPane.getLayout());
		cl.show(inputPane, cardName);
	}
	
	/**
	 * Change the panel according to the demodulator mode
	 * 
	 * @param demodulatorMode s2 demodulator mode
	 */
	public void demodulatorModeChange(int demodulatorMode) {
		// Public, so it can be called outside the setters as well. Mode 0 hides the S2-only rows
		// and mode 1 shows them; any other code only updates the stored mode.
		if(demodulatorMode == 0) {
			demodulatorModeIsS2Pane.setVisible(false);
		} else if(demodulatorMode == 1) {
			demodulatorModeIsS2Pane.setVisible(true);
		}
		curS2DemodulatorMode = demodulatorMode;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {

		// The commands are read from the buttons on each event, so they follow any later
		// setActionCommand on Apply or Refresh.
		final String UI_APPLY = jbApply.getActionCommand();
		final String UI_REFRESH = jbRefresh.getActionCommand();
		
		String command = e.getActionCommand();
		
		// Apply and Refresh are matched by command string. The Load and Save checks below are
		// separate ifs on the event source, so they are tested for every event.
		if(command.equals(UI_APPLY)){
			//设定当前Input参数
			this.inputInfoHandleIF.applyInputInfo();
			
		}else if (command.equals(UI_REFRESH)){
			//取当前Input参数
			this.inputInfoHandleIF.refreshInputInfo();
							
		}

		if (e.getSource() == jbLoad) {
			// The cast needs the bean passed to the constructor to be a P4100InputInfoBean. The
			// backup manager gets this pane and the bean's producer object.
			BackupMgr4100P.getInstance().loadFile(this, ((P4100InputInfoBean) inputInfoBean).getProducerIF());
		}
 
		if (e.getSource() == jbSave) {
			BackupMgr4100P.getInstance().saveFile(this, ((P4100InputInfoBean) inputInfoBean).getProducerIF());
		}
	}
	
	/**
	 * Registered only on the BaiYi demodulator combo. JComboBox fires DESELECTED for the old item
	 * and SELECTED for the new one, so checking for SELECTED calls the handle once per change. It
	 * also fires when setS2DemodulatorMode changes the selection.
	 */
	@Override
	public void itemStateChanged(ItemEvent event) {
		if(event.getStateChange() == ItemEvent.SELECTED) {
			this.inputInfoHandleIF.demodulatorModeChange();
		}
	}
	
	/**
	 * Stand-alone preview of the empty panel with no bean and no listeners. A PropertySet is
	 * created before the pane, whose constructor gets its label texts through
	 * PropertySet.getInstance.
	 */
	public static void main(String[] args){ 
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4100InputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Returns the bean given to the constructor, or null for a pane built without one.
	 */
	public InputInfoBeanIF getInputInfoBean() {
		return inputInfoBean;
	}

	/**
	 * -1 until a mode is set. After that it holds the last code given to setS2DemodulatorMode or
	 * demodulatorModeChange, which need not be 0 or 1.
	 */
	public int getCurS2DemodulatorMode() {
		return curS2DemodulatorMode;
	}

	
}
