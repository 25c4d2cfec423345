/*
 * Swing panel for viewing and editing a device's input-tuner settings, with four tuner forms
 * (titled QPSK, QAM, COFDM and DVB-S2) stacked in a CardLayout above a row of Apply, Refresh, Load
 * and Save buttons. The constructor that takes a P4000InputInfoBean builds every widget, links the
 * bean back to this pane, wires the buttons, and then copies the bean's values into the card
 * chosen by its input type. Public setters turn integer codes into text or combo selections, and
 * getters turn the widgets back into codes. Apply and Refresh are routed to an InputInfoHandle
 * created over this pane, while Save and Load get their own listener objects.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.InputInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.LoadInputInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.SaveInputInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class P4000InputInfoPane extends JPanel implements ActionListener{

private Logger logger = Logger.getLogger(this.getClass());	

	/**
	 * gridbagconstraints
	 */
	private GridBagConstraints c;
	
	//Button
	private JButton jbApply;		//apply button
	private JButton jbRefresh;		//refresh button
	/**
	 * jbLoad and jbSave are wired in initListener to their own listener objects, not to this
	 * pane's actionPerformed.
	 */
	private JButton jbLoad;
	private JButton jbSave;
	
	
	//Object for Agent S
	private JComboBox jcbSLnbVoltage;
	private JComboBox jcbSLnb22KHz;
	private JComboBox jcbSDisEqc;
	
	//Object for Agent C
	private JComboBox jcbCConstellation;
	
	//Object for Agent T
	private JComboBox jcbTBandWidth;
	
	//Object for Agent S2
	private JComboBox jcbS2LnbVoltage;
	private JComboBox jcbS2Lnb22KHz;
	private JComboBox jcbS2DemodulatorMode;
	/**
	 * The operation-mode combo is read and written by index rather than by text, so the item order
	 * in buildTunerS2Pane is its code table.
	 */
	private JComboBox jcbS2OperationMode;
	private JComboBox jcbS2Pilot;
	private JComboBox jcbS2RollOff;
	
	//Label
	//Label for Agent S
	private JLabel jlSLnbFreq;
	private JLabel jlSSatFreq;
	private JLabel jlSSymbolRate;
	private JLabel jlSLnbVoltage;
	private JLabel jlSLnb22KHz;
	private JLabel jlSDisEqc;
	//Label for Agent C
	private JLabel jlCConstellation;
	private JLabel jlCCableFreq;
	private JLabel jlCCableSymbolRate;
	//Label for Agent T
	private JLabel jlTTerFreq;
	private JLabel jlTBandWidth;
	//Label for Agent S2
	private JLabel jlS2LnbFreq;
	private JLabel jlS2SatFreq;
	private JLabel jlS2SymbolRate;
	private JLabel jlS2LnbVoltage;
	private JLabel jlS2Lnb22KHz;
	private JLabel jlS2DemodulatorMode;
	private JLabel jlS2OperationMode;
	private JLabel jlS2Pilot;
	private JLabel jlS2RollOff;
	
	//Textfield for Agent S
	private JTextField jtfSLnbFreq;
	private JTextField jtfSSatFreq;
	private JTextField jtfSSymbolRate;
	//Textfield for Agent C
	private JTextField jtfCCableFreq;
	private JTextField jtfCCableSymbolRate;
	//Textfield for Agent T
	private JTextField jtfTTerFreq;
	//Textfield for Agent S2
	private JTextField jtfS2LnbFreq;
	private JTextField jtfS2SatFreq;
	private JTextField jtfS2SymbolRate;
	
	
	
	
	//The Panel where agent's input info pane displayed.
	private JPanel inputPane;
	
	//Saving the agent's input info bean.
	private P4000InputInfoBean inputInfoBean = null;

	//Used for Internationalization
	private PropertySet languageSet;

	//The class where handle inputInfo pane's actions.
	private InputInfoHandleIF inputInfoHandleIF = null;

	/**
	 * Constructor
	 */
	public P4000InputInfoPane(P4000InputInfoBean agBean) {
		
		// this() builds all widgets first, so the bean values copied below have components to land
		// in.
		this();
		
		inputInfoBean = agBean;
		//update  the ui reference
		agBean.setUI(this);
		
		// Listeners are attached only on this path; the no-argument constructor leaves every
		// button unwired and inputInfoHandleIF null.
		initListener();
		
		// Runs last, after the bean is stored, because displayValues reads inputInfoBean and
		// returns early while it is null.
		displayValues();
	}
	
	/**
	 * Constructor
	 */
	public P4000InputInfoPane() {
		super();
		
		// One GridBagConstraints is shared by all four card builders. Each builder overwrites
		// gridx, gridy and gridwidth, but the 5-pixel insets set here carry into every cell of
		// every card.
		this.c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// Must be set before buildUI, since every localized label, border and button text is
		// looked up through languageSet.
		languageSet = PropertySet.getInstance();
		
		this.buildUI();
		
	}
	
	private void initListener() {
		
		// The handler is given this pane, so Apply and Refresh work against these widgets.
		inputInfoHandleIF = new InputInfoHandle(this);
		
		//添加apply按钮监听器
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		
//		添加Save按钮监听器
		jbSave.addActionListener(new SaveInputInfoListener(this));
//		添加Load按钮监听器
		jbLoad.addActionListener(new LoadInputInfoListener(this));	
		
		
	}
	
	private void displayValues() {
		
		// With no bean, no values are copied and CardLayout keeps showing its first added card,
		// the QPSK one.
		if (inputInfoBean == null) {
			return ;
		}
		//in case of null pointer exception
		try{
		//show values according inputType
			int inputType = inputInfoBean.getInputType();
			logger.info("Input Type = "+inputType);
			// Codes 1, 2, 3 and 5 select the S, C, T and S2 cards; any other code, 4 included,
			// leaves both the widgets and the visible card unchanged.
			switch (inputType) {
			case 1 : displayTuner_SValues();break;
			case 2 : displayTuner_CValues();break;
			case 3 : displayTuner_TValues();break;
			case 5 : displayS2PaneValues();break;
			}
		}
		catch(NullPointerException npe) {
			// A NullPointerException from a bean getter or a setter stops the fill partway; fields
			// already written keep their new values and the card switch is skipped.
			npe.printStackTrace();
		}
	}

	
	private void displayTuner_SValues() {
		//update ui values
		setTuner_S_Infos(inputInfoBean);
		//show card with tuner_s pane
		showTunerUi("card with tunerS pane"); 

	}

	private void setTuner_S_Infos(P4000InputInfoBean agBean) {
		
		this.setSLnbFrequency(agBean.getSLnbFrequency()); 
		this.setSSatFrequency(agBean.getSSatFrequency());
		this.setSSymbolRate(agBean.getSSymbolRate());
		this.setSLnbVoltage(agBean.getSLnbVoltage());
		this.setSLnb22KHz(agBean.getSLnb22KHz());
		// Only the DiSEqC step has its own catch, so the five fields set above stay filled even
		// when this one fails.
		try {
			this.setSDisEqc(agBean.getSDisEqc());
		}
		catch(NullPointerException npe) {
			npe.printStackTrace();
		}
		
	}

	private void displayTuner_CValues() {
		//update ui values
		setTuner_C_Infos(inputInfoBean);
		//show  card with tuner_c pane
		showTunerUi("card with tunerC pane");
		
	}

	private void setTuner_C_Infos(P4000InputInfoBean agBean) {
		
		this.setCConstellation(agBean.getCConstellation());
		this.setCCableFrequency(agBean.getCCableFrequency());
		this.setCCableSymbolRate(agBean.getCCableSymbolRate());
	}

	private void displayTuner_TValues() {
		//update ui
		setTuner_T_Infos(inputInfoBean);
		//show card with tuner_T pane
		showTunerUi("card with tunerT pane");
		
	}

	private void setTuner_T_Infos(P4000InputInfoBean agBean) {
		
		// The terrestrial fill copies the frequency only; the bandwidth combo keeps whatever it
		// already shows.
		this.setTTerFrequency(agBean.getTTerFrequency());
	}

	private void displayS2PaneValues() {
		
		//update ui
		setTuner_S2_Infos(inputInfoBean);
		//show card with tunerS2
		showTunerUi("card with tunerS2 pane");
		
	}
	
	private void setTuner_S2_Infos(P4000InputInfoBean agBean) {
		
		this.setS2LnbFrequency(agBean.getS2LnbFrequency());
		this.setS2SatFrequency(agBean.getS2SatFrequency());
		this.setS2SymbolRate(agBean.getS2SymbolRate());
		this.setS2LnbVoltage(agBean.getS2LnbVoltage());
		this.setS2Lnb22KHz(agBean.getS2Lnb22KHz());
		this.setS2DemodulatorMode(agBean.getS2DemodulatorMode());
		this.setS2OperationMode(agBean.getS2OperationMode());
		this.setS2Pilot(agBean.getS2Pilot());
		this.setS2RollOffFactor(agBean.getS2RollOffFactor());
	}

	private void buildUI() {
		
		this.setLayout(new BorderLayout());
		
		// inputPane must be a field because showTunerUi later reads its layout to flip cards.
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		add(inputPane,BorderLayout.CENTER);
		add(buttonPane,BorderLayout.SOUTH);
		
	}
	
	private JPanel buildInputInfoPane() {
		//build card layout pane
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		//build cards
		JPanel tunerSPane = buildTunerSPane();
		JPanel tunerCPane = buildTunerCPane();
		JPanel tunerTPane = buildTunerTPane();
		JPanel tunerS2Pane = buildTunerS2Pane();
		
		//add cards
		pane.add(tunerSPane, "card with tunerS pane");
		// These card names must match the strings passed to showTunerUi exactly; CardLayout.show
		// does nothing for an unknown name.
		pane.add(tunerCPane, "card with tunerC pane");
		pane.add(tunerTPane, "card with tunerT pane");
		pane.add(tunerS2Pane, "card with tunerS2 pane");
		
		return pane;
		
	}
	
	private JPanel buildTunerSPane() {
		
		//new tunerS pane
		JPanel pane = new JPanel();
		//set grid bag layout
		pane.setLayout(new GridBagLayout());
		
		//X add lnb frequency labels
		jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"),JLabel.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(120,20));
		// The S card uses gridwidth 1 with labels in column 0 and fields in column 1, while the C,
		// T and S2 cards use gridwidth 2 with fields in column 2.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq,c);
		//add lnb frequency textfield
		jtfSLnbFreq = new JTextField();
		jtfSLnbFreq.setPreferredSize(new Dimension(110,20));
		c.gridx = 1;
		pane.add(jtfSLnbFreq,c);
		
		//X add sat frequency label
		jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"),JLabel.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSSatFreq, c);
		//add sat frequency textfield
		jtfSSatFreq = new JTextField();
		jtfSSatFreq.setPreferredSize(new Dimension(110,20));
		c.gridx = 1;
		pane.add(jtfSSatFreq,c);
				
		//X add symbol rate labels
		jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSSymbolRate,c);
		//add symbol rate textfield
		jtfSSymbolRate = new JTextField();
		jtfSSymbolRate.setPreferredSize(new Dimension(110,20));
		c.gridx = 1;
		pane.add(jtfSSymbolRate,c);
		
		//X add lnb voltage labels
		jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),JLabel.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlSLnbVoltage,c);
		//add lnb voltage combobox
		jcbSLnbVoltage = new JComboBox();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110,20));
		// Item order matches codes 0, 1 and 2 in setSLnbVoltage and getSLnbVoltage.
		jcbSLnbVoltage.addItem("Off");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		pane.add(jcbSLnbVoltage,c);
		
		//X add lnb 22k hz labels
		jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),JLabel.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSLnb22KHz,c);
		//add lnb 22khz combobox
		jcbSLnb22KHz = new JComboBox();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110,20));
		jcbSLnb22KHz.addItem("Off");
		jcbSLnb22KHz.addItem("On");
		c.gridx = 1;
		pane.add(jcbSLnb22KHz,c);
		
		//X add diseqc labels
		jlSDisEqc = new JLabel(languageSet.getLanProperty("Satellite DisEqc"),JLabel.LEFT);
		jlSDisEqc.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlSDisEqc,c);
		//add diseqc combobox
		jcbSDisEqc = new JComboBox();
		jcbSDisEqc.setPreferredSize(new Dimension(110,20));
		// Index 0 to 4 in this order is exactly what getSDisEqc returns and setSDisEqc selects.
		jcbSDisEqc.addItem("DisEqc OFF");
		jcbSDisEqc.addItem("Port A");
		jcbSDisEqc.addItem("Port B");
		jcbSDisEqc.addItem("Port C");
		jcbSDisEqc.addItem("Port D");
		c.gridx = 1;
		pane.add(jcbSDisEqc,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));
		return pane;
	}
	
	private JPanel buildTunerCPane() {
		
		//new Tune C pane
		JPanel pane = new JPanel();
		//set grid bag layout
		pane.setLayout(new GridBagLayout());
			

		//X add qam constellation label
		jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"),JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(140,20));
		// From here gridwidth 2 stays in force for the rest of this card.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCConstellation,c);
		
		//add qam constella combo box
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(100,20));
		// The five items, 16QAM through 256QAM, map to codes 0 to 4 in setCConstellation and
		// getCConstellation.
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx = 2;
		pane.add(jcbCConstellation,c);
		
		//X add cable frequency label
		jlCCableFreq  = new JLabel(languageSet.getLanProperty("Cable Frequency 4 MHz") + "(MHz)",JLabel.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(140,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCCableFreq,c);
		//add cable frequency textfield
		jtfCCableFreq = new JTextField();
		// The range appears only as a tooltip; getCCableFrequency does not check it.
		jtfCCableFreq.setToolTipText("48MHz~862MHz");
		jtfCCableFreq.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		pane.add(jtfCCableFreq,c);

		//X add cable symbol rate label
		jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"),JLabel.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(140,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCCableSymbolRate,c);
		//add cable symbol rate textfield
		jtfCCableSymbolRate = new JTextField();
		// The range appears only as a tooltip; getCCableSymbolRate does not check it.
		jtfCCableSymbolRate.setToolTipText("0KBaud~7000KBaud");
		jtfCCableSymbolRate.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		pane.add(jtfCCableSymbolRate,c);
				
		//add border for the pane
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		return pane;
	}
	
	private JPanel buildTunerTPane() {
		
		//new tuner T pane
		JPanel pane = new JPanel();
		//grid bag layout
		pane.setLayout(new GridBagLayout());
		
		//X add ter frequency label
		jlTTerFreq = new JLabel(languageSet.getLanProperty("Ter Frequency"),JLabel.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(120,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTTerFreq,c);
		//add ter frequency textfield
		jtfTTerFreq = new JTextField();
		jtfTTerFreq.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		pane.add(jtfTTerFreq,c);
		
		//X add Ter bandwidth label
		jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"),JLabel.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTBandWidth,c);
		//add ter bandwidth combobox
		jcbTBandWidth = new JComboBox();
		jcbTBandWidth.setPreferredSize(new Dimension(100,20));
		// Item order gives indexes 0, 1 and 2 for 6, 7 and 8 MHz, the values getTBandWidth
		// returns.
		jcbTBandWidth.addItem("6MHz");
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		c.gridx = 2;
		pane.add(jcbTBandWidth,c);

		//add border for pane
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));
		return pane;
	}
	
	private JPanel buildTunerS2Pane() {
		
		//new tuner S2 pane
		JPanel pane = new JPanel();
		
		//set grid bag layout
		pane.setLayout(new GridBagLayout());
		
		//X add lnb frequency labels
		jlS2LnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"),JLabel.LEFT);
		jlS2LnbFreq.setPreferredSize(new Dimension(120,20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2LnbFreq,c);
		//add lnb frequency textfield
		jtfS2LnbFreq = new JTextField();
		jtfS2LnbFreq.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		pane.add(jtfS2LnbFreq,c);
		
		//X add sat frequency label
		jlS2SatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"),JLabel.LEFT);
		jlS2SatFreq.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SatFreq, c);
		//add sat frequency textfield
		jtfS2SatFreq = new JTextField();
		jtfS2SatFreq.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		pane.add(jtfS2SatFreq,c);
				
		//X add symbol rate labels
		jlS2SymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
		jlS2SymbolRate.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SymbolRate,c);
		//add symbol rate textfield
		jtfS2SymbolRate = new JTextField();
		jtfS2SymbolRate.setPreferredSize(new Dimension(100,20));
		c.gridx = 2;
		pane.add(jtfS2SymbolRate,c);
		
		//X add lnb voltage labels
		jlS2LnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),JLabel.LEFT);
		jlS2LnbVoltage.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlS2LnbVoltage,c);
		//add lnb voltage combobox
		jcbS2LnbVoltage = new JComboBox();
		jcbS2LnbVoltage.setPreferredSize(new Dimension(100,20));
		jcbS2LnbVoltage.addItem("Off");
		jcbS2LnbVoltage.addItem("13V");
		jcbS2LnbVoltage.addItem("18V");
		c.gridx = 2;
		pane.add(jcbS2LnbVoltage,c);
		
		//X add lnb 22k hz labels
		jlS2Lnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),JLabel.LEFT);
		jlS2Lnb22KHz.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlS2Lnb22KHz,c);
		//add lnb 22khz combobox
		jcbS2Lnb22KHz = new JComboBox();
		jcbS2Lnb22KHz.setPreferredSize(new Dimension(100,20));
		jcbS2Lnb22KHz.addItem("Off");
		jcbS2Lnb22KHz.addItem("On");
		c.gridx = 2;
		pane.add(jcbS2Lnb22KHz,c);
		
		//X add demodulator mode label
		jlS2DemodulatorMode = new JLabel("Demodulator Mode",JLabel.LEFT);
		jlS2DemodulatorMode.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlS2DemodulatorMode,c);
		//add demodulator mode combobox
		jcbS2DemodulatorMode = new JComboBox();
		jcbS2DemodulatorMode.setPreferredSize(new Dimension(100,20));
		jcbS2DemodulatorMode.addItem("DVB-S");
		jcbS2DemodulatorMode.addItem("DVB-S2");
		c.gridx = 2;
		pane.add(jcbS2DemodulatorMode,c);
		
		//X add operation mode label
		jlS2OperationMode = new JLabel("Operation Mode",JLabel.LEFT);
		jlS2OperationMode.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlS2OperationMode,c);
		//add operation mode combobox
		jcbS2OperationMode = new JComboBox();
		jcbS2OperationMode.setPreferredSize(new Dimension(100,20));
		// Position in this list is the operation-mode code, for example "QPSK 3/5" is 3 and "8PSK
		// 2/3" is 8; inserting or reordering items shifts every later code.
		jcbS2OperationMode.addItem("QPSK 1/2");
		jcbS2OperationMode.addItem("QPSK 2/3");
		jcbS2OperationMode.addItem("QPSK 3/4");
		jcbS2OperationMode.addItem("QPSK 3/5");
		jcbS2OperationMode.addItem("QPSK 4/5");
		jcbS2OperationMode.addItem("QPSK 5/6");
		jcbS2OperationMode.addItem("QPSK 8/9");
		jcbS2OperationMode.addItem("QPSK 9/10");
		jcbS2OperationMode.addItem("8PSK 2/3");
		jcbS2OperationMode.addItem("8PSK 3/4");
		jcbS2OperationMode.addItem("8PSK 3/5");
		jcbS2OperationMode.addItem("8PSK 5/6");
		jcbS2OperationMode.addItem("8PSK 8/9");
		jcbS2OperationMode.addItem("8PSK 9/10");
		c.gridx = 2;
		pane.add(jcbS2OperationMode,c);
		
		//X add pilot label
		jlS2Pilot = new JLabel("Pilot",JLabel.LEFT);
		jlS2Pilot.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlS2Pilot,c);
		//add pilot combobox
		jcbS2Pilot = new JComboBox();
		jcbS2Pilot.setPreferredSize(new Dimension(100,20));
		jcbS2Pilot.addItem("Off");
		jcbS2Pilot.addItem("On");
		c.gridx = 2;
		pane.add(jcbS2Pilot,c);
		
		//X add roll off label
		jlS2RollOff = new JLabel("Roll-Off Factor",JLabel.LEFT);
		jlS2RollOff.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlS2RollOff,c);
		//add roll off combobox
		jcbS2RollOff = new JComboBox();
		jcbS2RollOff.setPreferredSize(new Dimension(100,20));
		// Items map to codes 0, 1 and 2 in setS2RollOffFactor and getS2RollOffFactor.
		jcbS2RollOff.addItem("0.2");
		jcbS2RollOff.addItem("0.25");
		jcbS2RollOff.addItem("0.35");
		c.gridx = 2;
		pane.add(jcbS2RollOff,c);
	
		// The border title is fixed text, not looked up through languageSet.
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		
		return pane;
	}
	
	private JPanel buildButtonPane() {
		
		//new button pane
		JPanel buttonPane = new JPanel();
		
		//apply button
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed compares the incoming command with this string, so it must stay distinct
		// from the refresh command.
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);
		//refresh button
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		// The Load and Save commands are never checked by actionPerformed, because these buttons
		// have dedicated listeners.
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("load data from localfile");
		buttonPane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to localfile");
		buttonPane.add(jbSave);
		
		return buttonPane;
	}

	public void setSLnbFrequency(int sLnbFrequency) {
		jtfSLnbFreq.setText(String.valueOf(sLnbFrequency));
	}

	public int getSLnbFrequency() {
		
		// This text-field getter, like its S and C counterparts, returns -1 for an empty field and
		// -2 for text that is not an int. For example, " 1234 " gives 1234 after trimming, while
		// "12a" or "99999999999" (past int range) throws NumberFormatException and gives -2.
		String lnbFrequency = jtfSLnbFreq.getText().trim();
		
		try{
			//whether the string is "";
			if (lnbFrequency.equals("")) {
				return -1;
			}
			return Integer.parseInt(lnbFrequency);			
		}
		catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setSSatFrequency(int sSatFrequency) {
		jtfSSatFreq.setText(String.valueOf(sSatFrequency));
	}

	public int getSSatFrequency() {
		String satFrequency = jtfSSatFreq.getText().trim();
		
		try {
			if (satFrequency.equals("")) {
				return -1;
			}
			return Integer.parseInt(satFrequency);
		}
		catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setSSymbolRate(int sSymbolRate) {
		jtfSSymbolRate.setText(String.valueOf(sSymbolRate));
	}

	public int getSSymbolRate() {
		String symbolRate = jtfSSymbolRate.getText().trim();
		
		try {
			if (symbolRate.equals("")) {
				return -1;
			}
			return Integer.parseInt(symbolRate);
			
		}catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setSLnbVoltage(int sLnbVoltage) {

		// Codes other than 0, 1 and 2 fall through the switch and leave the current selection
		// unchanged.
		switch(sLnbVoltage) {
		case 0 : jcbSLnbVoltage.setSelectedItem("Off");break;
		case 1 : jcbSLnbVoltage.setSelectedItem("13V");break;
		case 2 : jcbSLnbVoltage.setSelectedItem("18V");break;
		}
	}

	public int getSLnbVoltage() {
		// A JComboBox on its default model selects the first item added, so the selection is "Off"
		// from the start and the cast never sees null.
		String lnbVoltage = (String)jcbSLnbVoltage.getSelectedItem();
		
		if(lnbVoltage.equals("Off")) {
			return 0;
		}
		else if(lnbVoltage.equals("13V")) {
			return 1;
		}
		
		// Anything that is neither "Off" nor "13V", which in practice is "18V", yields 2.
		return 2;
	}

	public void setSLnb22KHz(int sLnb22KHz) {
		
		// Only 0 and 1 change the selection; other codes leave it as is.
		switch(sLnb22KHz) {
		case 0 : jcbSLnb22KHz.setSelectedItem("Off");break;
		case 1 : jcbSLnb22KHz.setSelectedItem("On");break;
		}
	}

	public int getSLnb22KHz() {
		
		String lnb22KHz = (String)jcbSLnb22KHz.getSelectedItem();
		
		// Any selection other than "Off" counts as on, giving 1.
		if (lnb22KHz.equals("Off")) {
			return 0;
		}
		return 1;
	}

	public int getSDisEqc() {
		
		// Returns 0 to 4 for the five items; -1 would mean nothing is selected.
		return jcbSDisEqc.getSelectedIndex();
	}

	public void setSDisEqc(int sDisEqc) {
		// -1 is skipped explicitly, and values above 4 are skipped by the switch, so neither moves
		// the selection.
		if (sDisEqc == -1) {
			return ;
		}
		
		switch (sDisEqc) {
		case 0 : jcbSDisEqc.setSelectedIndex(0);;break;
		case 1 : jcbSDisEqc.setSelectedIndex(1);break;
		case 2 : jcbSDisEqc.setSelectedIndex(2);break;
		case 3 : jcbSDisEqc.setSelectedIndex(3);break;
		case 4 : jcbSDisEqc.setSelectedIndex(4);break;
		}
	}
		
	public void setCConstellation(int cConstellation) {
		// Codes outside 0 to 4 leave the constellation selection unchanged.
		switch (cConstellation) {
		case 0 : jcbCConstellation.setSelectedItem("16QAM");break;
		case 1 : jcbCConstellation.setSelectedItem("32QAM");break;
		case 2 : jcbCConstellation.setSelectedItem("64QAM");break;
		case 3 : jcbCConstellation.setSelectedItem("128QAM");break;
		case 4 : jcbCConstellation.setSelectedItem("256QAM");break;
		}
	}

	public int getCConstellation() {
		String constellation = (String)jcbCConstellation.getSelectedItem();
		
		if (constellation.equals("16QAM")) {
			return 0;
		}
		else if (constellation.equals("32QAM")) {
			return 1;
		}
		else if (constellation.equals("64QAM")) {
			return 2;
		}
		else if (constellation.equals("128QAM")) {
			return 3;
		}
		// Anything not matched above, in practice "256QAM", gives 4.
		return 4;
	}
		
	public void setCCableFrequency(int cCableFrequency) {
		
		// Shows the value with a point before its last two digits, for example 12345 becomes
		// "123.45" and 4700 becomes "47.00". A value of fewer than three digits is padded with
		// leading zeros first, so 5 becomes "0.05".
		StringBuffer cf = new StringBuffer(String.valueOf(cCableFrequency));
		while (cf.length() < 3) {
			cf.insert(0, "0");
		}
		// For 4700 the buffer is "4700" and the point goes in at index 2, giving "47.00"; for 5
		// the padded "005" becomes "0.05".
		cf.insert(cf.length() - 2, ".");
		logger.info("cableFrequency = " + cf.toString());
		jtfCCableFreq.setText(cf.toString());
	}

	public int getCCableFrequency() {
		String cf = jtfCCableFreq.getText().trim();
		try {
			if (cf.equals("")) {
				return -1;
			}
			StringBuffer cableFrequency = new StringBuffer();
			// Reverses setCCableFrequency by joining the parts around each point, so "123.45"
			// gives 12345. "123.4" gives 12340 and "123" gives 12300, matching the two digits
			// after the point that the setter writes.
			String str[] = cf.split("\\.");
			
			logger.info("str's length = " + str.length);
			
			//a value with a decimal point is joined; a plain integer gets two zero decimals
			if (str.length != 1) {
				// All parts are joined as they are, so "123.456" gives 123456 and "1.2.3" gives
				// 123.
				for (int i = 0; i < str.length; i++) {
					cableFrequency.append(str[i]);
					logger.info("cableFrequency = " + cableFrequency);
				}
				// Only the single-digit case after exactly one point is padded: "47.5" gives 4750.
				if (str.length == 2 && str[1].length() == 1) {
					cableFrequency.append("0");
				}
			}
			else {
				// String.split drops trailing empty parts, so "123." splits into one part and also
				// gives 12300.
				cableFrequency.append(str[0]).append("00");
			}
			// ".5" splits into "" and "5", giving "50", which parses to 50. Text with letters, or
			// a joined number beyond int range, throws NumberFormatException here and yields -2.
			return Integer.parseInt(cableFrequency.toString());
		}
		catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}

	public void setCCableSymbolRate(int cCableSymbolRate) {
		jtfCCableSymbolRate.setText(String.valueOf(cCableSymbolRate));
	}

	public int getCCableSymbolRate() {
		String cableSymbolRate = jtfCCableSymbolRate.getText().trim();
		
		try {
			if (cableSymbolRate.equals("")) {
				return -1;
			}
			return Integer.parseInt(cableSymbolRate);
		}
		catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
		
	public void setTTerFrequency(int tTerFrequency) {
		jtfTTerFreq.setText(String.valueOf(tTerFrequency));
	}

	public String getTTerFrequency() {
		
		// Returns the raw trimmed text with no parsing, so an empty field comes back as "" rather
		// than -1.
		return jtfTTerFreq.getText().trim();
	}
	
	public int getTBandWidth() {
		
		// 0, 1 or 2 for 6, 7 or 8 MHz, following the item order.
		return jcbTBandWidth.getSelectedIndex();
	}
	
	public void setTBandWidth(int tBandWidth)
	{
		// -1 is skipped explicitly and values outside 0 to 2 are skipped by the switch, so the
		// selection is left unchanged.
		if (tBandWidth ==-1)
		{
			return ;
		}
		
		switch(tBandWidth)
		{
		case 0 : jcbTBandWidth.setSelectedIndex(0);break;
		case 1 : jcbTBandWidth.setSelectedIndex(1);break;
		case 2 : jcbTBandWidth.setSelectedIndex(2);break;
		}
		
	}
	
	public void setS2LnbFrequency(int s2LnbFrequency) {
		
		jtfS2LnbFreq.setText(String.valueOf(s2LnbFrequency));
	}
	
	public String getS2LnbFrequency() {
		
		// The S2 text getters return trimmed strings, not codes; any numeric conversion is left to
		// the caller.
		return jtfS2LnbFreq.getText().trim();
	}
	
	public void setS2SatFrequency(int s2SatFrequency) {
		
		jtfS2SatFreq.setText(String.valueOf(s2SatFrequency));
	}
	
	public String getS2SatFrequency() {
		
		return jtfS2SatFreq.getText().trim();
	}
	
	public void setS2SymbolRate(int s2SymbolRate) {
		
		jtfS2SymbolRate.setText(String.valueOf(s2SymbolRate));
	}
	
	public String getS2SymbolRate() {
		
		return jtfS2SymbolRate.getText().trim();
	}
	
	public void setS2LnbVoltage(int s2LnbVoltage) {
		
		// Codes outside 0 to 2 leave the selection unchanged.
		switch(s2LnbVoltage)
		{
		case 0 : jcbS2LnbVoltage.setSelectedItem("Off");break;
		case 1 : jcbS2LnbVoltage.setSelectedItem("13V");break;
		case 2 : jcbS2LnbVoltage.setSelectedItem("18V");break;
		}
	}
	
	public int getS2LnbVoltage() {
		
		String s2LnbVoltage = (String)jcbS2LnbVoltage.getSelectedItem();
		
		// Anything other than "Off" or "13V" gives 2.
		if (s2LnbVoltage.equals("Off")) {
			return 0;
		}
		else if (s2LnbVoltage.equals("13V")) {
			return 1;
		}
		return 2;
	}
	
	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		
		switch(s2Lnb22KHz) {
		case 0 : jcbS2Lnb22KHz.setSelectedItem("Off");break;
		case 1 : jcbS2Lnb22KHz.setSelectedItem("On");break;
		}
	}
	
	public int getS2Lnb22KHz() {
		
		String s2Lnb22KHz = (String)jcbS2Lnb22KHz.getSelectedItem();
		
		// Any selection other than "Off" yields 1.
		if (s2Lnb22KHz.equals("Off")) {
			return 0;
		}
		else {
			return 1;
		}
	}
	
	public void setS2DemodulatorMode(int s2DemodulatorMode) {
		
		// Only 0 and 1 move the selection.
		switch(s2DemodulatorMode) {
		case 0 : jcbS2DemodulatorMode.setSelectedItem("DVB-S");break;
		case 1 : jcbS2DemodulatorMode.setSelectedItem("DVB-S2");break;
		}
	}
	
	public int getS2DemodulatorMode() {
		String s2DemodulatorMode = (String)jcbS2DemodulatorMode.getSelectedItem();
		
		// Any selection other than "DVB-S" yields 1.
		if (s2DemodulatorMode.equals("DVB-S")) {
			return 0;
		}
		else {
			return 1;
		}
	}
	
	public void setS2OperationMode(int s2OperationMode) {
		
		//0-7 are for QPSK, 8-13  are for 8PSK (0 base)
		jcbS2OperationMode.setSelectedIndex(s2OperationMode);
	}
	
	public int getS2OperationMode() {
		
		// Returns 0 to 13 following the item order, or -1 if the selection was cleared.
		int s2OperationMode = jcbS2OperationMode.getSelectedIndex();
		return s2OperationMode;
	}

	public void setS2Pilot(int s2Pilot) {
		// Only 0 and 1 change the pilot selection.
		switch(s2Pilot) {
		case 0 : jcbS2Pilot.setSelectedItem("Off");break;
		case 1 : jcbS2Pilot.setSelectedItem("On");break;
		}
	}

	public int getS2Pilot() {
	
		String s2Pilot = (String)jcbS2Pilot.getSelectedItem();
		
		// Any selection other than "Off" yields 1.
		if (s2Pilot.equals("Off")) {
			return 0;
		}
		
		return 1;
	}

	public void setS2RollOffFactor(int s2RollOffFactor) {
		
		// Codes outside 0 to 2 leave the roll-off selection unchanged.
		switch(s2RollOffFactor) {
		case 0 : jcbS2RollOff.setSelectedItem("0.2");break;
		case 1 : jcbS2RollOff.setSelectedItem("0.25");break;
		case 2 : jcbS2RollOff.setSelectedItem("0.35");break;
		}
	}

	public int getS2RollOffFactor() {
		String s2RollOffFactor = (String)jcbS2RollOff.getSelectedItem();
		// Matching is by exact string, so "0.25" gives 1, and anything other than "0.2" or "0.25"
		// gives 2.
		if (s2RollOffFactor.equals("0.2")) {
			return 0;
		}
		else if(s2RollOffFactor.equals("0.25")) {
			return 1;
		}
		
		return 2;
	}

	private void showTunerUi(String s) {
		
		// The cast holds because buildInputInfoPane gives inputPane a CardLayout.
		CardLayout cl = (CardLayout) (inputPane.getLayout());
		cl.show(inputPane, s);
	}

	public static void main(String[] args) {
		
		// A PropertySet is constructed before the pane, whose constructor then obtains one through
		// PropertySet.getInstance().
		new PropertySet();
		
		JFrame frame = new JFrame("AgentPInputInfoPane");
		
		// Uses the no-argument constructor, so no bean is shown, no button listeners are attached,
		// and the first card (QPSK) is visible.
		frame.getContentPane().add(new P4000InputInfoPane());
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
	
		
		frame.setLocationRelativeTo(null);
		
		frame.pack();
		
		frame.setVisible(true);
		
	}

	
	@Override
	public void actionPerformed(ActionEvent event) {
		
		String command = event.getActionCommand();
		
		// The command is matched against each button's own action command, so renaming a command
		// in buildButtonPane needs no change here; all other commands are ignored.
		if (command.equals(jbApply.getActionCommand())) {
			
			//handle apply infos
			inputInfoHandleIF.applyInputInfos();
		}
		else if (command.equals(jbRefresh.getActionCommand())) {
			inputInfoHandleIF.refreshInputInfos();
		}
		
	}

	

	public void setInputInfoBean(P4000InputInfoBean agentPInputInfoBean) {
		// Only the reference is replaced: the widgets keep their old values and the new bean is
		// not linked back to this pane, since those steps run only in the bean-taking constructor.
		this.inputInfoBean = agentPInputInfoBean;
	}
	
	public P4000InputInfoBean getInputInfoBean() {
		return this.inputInfoBean;
	}
	
	
}
