/*
 * Swing panel that edits the tuner input settings of one device input, for one of four kinds:
 * satellite, cable, terrestrial or S2. All four setting panes are built up front and stacked in a
 * CardLayout. The bean constructor stores the bean, hands this pane back to it, wires the four
 * buttons, then fills and shows the card chosen by the bean's input type. The public getters read
 * the widgets back as ints: text fields give -1 when empty and -2 when not a number, and combo
 * boxes map their item labels to position codes. Apply and Refresh go to a handler built from this
 * pane, and Load and Save go to a new BackupMgr4Pm4000 given the bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000InputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.InputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.InputInfoHandleIF;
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

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

@SuppressWarnings("serial")
public class PM4000InputInfoPane   extends JPanel
								   implements ActionListener{

	/**
	 * Logs the input type in displayValues and each step of the cable frequency conversion at info
	 * level.
	 */
	private Logger          logger                           = Logger.getLogger(getClass());

	/**
	 * Shared by buildTunerSPane, buildTunerCPane and buildTunerTPane, which each mutate it before
	 * every add. gridx, gridy and gridwidth carry over from one builder to the next, so each
	 * builder must set all three. GridBagLayout copies the constraints on add, so later changes do
	 * not move components that are already placed.
	 */
	private GridBagConstraints c;
	
	/**
	 * Buttons are created in buildButtonPane and only get a listener in initListener, so they do
	 * nothing when the no-arg constructor is used on its own.
	 */
	private JButton         jbApply                          = null;
	private JButton         jbRefresh                        = null;
	private JButton         jbLoad                           = null;
	private JButton         jbSave                           = null;
	
	/**
	 * The int getters and setters match these combo boxes by exact item label, so renaming or
	 * reordering an item changes the codes sent to and read from the bean.
	 */
	private JComboBox       jcbSLnbVoltage                   = null;
	private JComboBox       jcbSLnb22KHz                     = null;
	private JComboBox       jcbCConstellation                = null;
	private JComboBox       jcbS2LnbVoltage                  = null;
	private JComboBox       jcbS2Lnb22KHz                    = null;
	private JComboBox       jcbS2DemodulatorMode             = null;
	private JComboBox       jcbS2OperationMode               = null;
	private JComboBox       jcbS2Pilot                       = null;
	private JComboBox       jcbS2RollOff                     = null;
	
	
	/**
	 * Label texts come from languageSet keys for the satellite, cable and terrestrial panes;
	 * several S2 labels use fixed English text instead.
	 */
	private JLabel          jlSLnbFreq                       = null;
	private JLabel          jlSSatFreq                       = null;
	private JLabel          jlSSymbolRate                    = null;
	private JLabel          jlSLnbVoltage                    = null;
	private JLabel          jlSLnb22KHz                      = null;
	private JLabel          jlCConstellation                 = null;
	private JLabel          jlCCableFreq                     = null;
	private JLabel          jlCCableSymbolRate               = null;
	private JLabel          jlTTerFreq                       = null;
	
	private JLabel 			jlS2LnbFreq               = null;
	private JLabel 			jlS2SatFreq               = null;
	private JLabel 			jlS2SymbolRate            = null;
	private JLabel 			jlS2LnbVoltage            = null;
	private JLabel 			jlS2Lnb22KHz              = null;
	private JLabel 			jlS2DemodulatorMode       = null;
	private JLabel 			jlS2OperationMode         = null;
	private JLabel 			jlS2Pilot                 = null;
	private JLabel 			jlS2RollOff                 = null;
	
	
	/**
	 * Card container holding the four tuner panes. showTunerUi casts its layout to CardLayout, so
	 * it must keep that layout.
	 */
	private JPanel          inputPane                        = null;
	
	/**
	 * Numeric text fields; their getters return the parsed int, -1 for blank text and -2 for text
	 * Integer.parseInt rejects.
	 */
	private JTextField      jtfSLnbFreq                      = null;
	private JTextField      jtfSSatFreq                      = null;
	private JTextField      jtfSSymbolRate                   = null;
	private JTextField      jtfCCableFreq                    = null;
	private JTextField      jtfCCableSymbolRate              = null;
	private JTextField      jtfTTerFreq                      = null;
	
	private JTextField      jtfS2LnbFreq                  = null;
	private JTextField      jtfS2SatFreq                  = null;
	private JTextField      jtfS2SymbolRate               = null;
	                                                                    
	/**
	 * Fetched in the no-arg constructor before build(), because every builder looks up label and
	 * border texts through it.
	 */
	private PropertySet     languageSet                      = null;
	/**
	 * Stays null when only the no-arg constructor runs; displayValues checks for that and returns
	 * early.
	 */
	private PM4000InputInfoBean	  inputInfoBean              = null;
	/**
	 * Set only in initListener, which only the bean constructor calls.
	 */
	private InputInfoHandleIF inputInfoHandleIF            = null;
	
	
	
	/**
	 * Constructor
	 * 
	 * @param inputInfoBean
	 */
	public PM4000InputInfoPane(PM4000InputInfoBean inputInfoBean) {
		// Builds every widget first, so the fields that setCCableFrequency and the other setters
		// write to already exist when displayValues runs.
		this();
		
		this.inputInfoBean = inputInfoBean;
		
		// The bean receives a reference to this pane before any values are shown.
		inputInfoBean.setUI(this);
		
		// Must come after build(), since it registers on the button fields that build() creates.
		initListener();
		
		// Runs last because it needs both the stored bean and the built fields.
		displayValues();
	}
	
	public PM4000InputInfoPane(){
		super();
		
		// A 5-pixel inset on every side applies to every widget placed through the shared
		// constraints.
		c = new GridBagConstraints();
        c.insets = new Insets(5, 5, 5, 5);
		
		// Must be set before build(), which reads labels through it.
		languageSet = PropertySet.getInstance();
		build();
	}
	
	
	/**
	 * Initialize ActionListener
	 */
	private void initListener(){
		// The handler is given this pane; applyInputInfos and refreshInputInfos are reached only
		// through it.
		inputInfoHandleIF = new InputInfoHandle(this);
		
		// One listener, this pane, serves all four buttons; actionPerformed tells them apart.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * Display input info values which in InputInfoBean
	 */
	private void displayValues(){
		// Null only on the no-arg path, where no values are shown and the first card added, the
		// satellite pane, stays visible.
		if(inputInfoBean == null){
			return;
		}
		
		try {
			// Codes map 1 to satellite, 2 to cable, 3 to terrestrial and 5 to S2. Any other value,
			// for example 4, matches no case, so no fields are filled and the current card stays
			// shown.
			int inputType = inputInfoBean.getInputType();
			logger.info("Input Type = "+inputType);
			
			switch (inputType) {
			case 1:
				displayTuner_SValues();
				break;
				
			case 2:
				displayTuner_CValues();
				break;
				
			case 3:
				displayTuner_TValues();
				break;	
				
			case 5:
				displayS2PaneValues();
				break;
			}
		}catch (NullPointerException npe) {
			npe.printStackTrace();
			return;
		}
	}
	
	/**
	 * Display values of Tuner pane which type is Satallite
	 */
	private void displayTuner_SValues(){
		// Fields are filled before the card is flipped, so the pane appears with its values
		// already in place.
		setTuner_SInfos(inputInfoBean);
		
		showTunerUi("card with tunerS pane");
	}
	
	/**
	 * Set Tuner_Satallite pane's values
	 * 
	 * @param inputInfoBean
	 */
	private void setTuner_SInfos(PM4000InputInfoBean inputInfoBean){
		// Each bean int passes through this pane's setter, which turns a combo code into its item
		// label. For example, voltage 2 selects "18V".
		setSLnbFrequency(inputInfoBean.getSLnbFrequency());
		setSSatFrequency(inputInfoBean.getSSatFrequency());
		setSSymbolRate(inputInfoBean.getSSymbolRate());
		setSLnbVoltage(inputInfoBean.getSLnbVoltage());
		setSLnb22KHz(inputInfoBean.getSLnb22KHz());
	}
	
	/**
	 * Display values of Tuner pane which its type is Cable
	 */
	private void displayTuner_CValues(){
		setTuner_CInfos(inputInfoBean);
		
		showTunerUi("card with tunerC pane");
	}
	
	/**
	 * Set Tuner_Cable pane's values
	 * 
	 * @param inputInfoBean
	 */
	private void setTuner_CInfos(PM4000InputInfoBean inputInfoBean){
		// The cable frequency goes through setCCableFrequency, which shows it with a decimal point
		// before the last two digits.
		setCConstellation(inputInfoBean.getCConstellation());
		setCCableFrequency(inputInfoBean.getCCableFrequency());
		setCCableSymbolRate(inputInfoBean.getCCableSymbolRate());
	}
	
	/**
	 * Display values of Tuner pane which its type is Terrrestrial
	 */
	private void displayTuner_TValues(){
		setTuner_TInfos(inputInfoBean);
		
		showTunerUi("card with tunerT pane");
	}
	
	
	/**
	 * Set Tuner_Terrestrial pane's values
	 * 
	 * @param inputInfoBean
	 */
	private void setTuner_TInfos(PM4000InputInfoBean inputInfoBean){
		// The terrestrial setter takes an int, but getTTerFrequency returns the trimmed text as a
		// String.
		setTTerFrequency(inputInfoBean.getTTerFrequency());
	}
	
	/**
	 * Display values of S2 pane
	 */
	private void displayS2PaneValues(){
		setTuner_S2Infos(inputInfoBean);
		
		showTunerUi("card with tunerS2 pane");
	}
	
	/**
	 * Set Tuner_S2 pane's values
	 * 
	 * @param inputInfoBean
	 */
	private void setTuner_S2Infos(PM4000InputInfoBean inputInfoBean){
		
		// The S2 card has nine values: three text fields and six combo codes.
		setS2LnbFrequency(inputInfoBean.getS2LnbFrequency());
		setS2SatFrequency(inputInfoBean.getS2SatFrequency());
		setS2SymbolRate(inputInfoBean.getS2SymbolRate());
		setS2LnbVoltage(inputInfoBean.getS2LnbVoltage());
		setS2Lnb22KHz(inputInfoBean.getS2Lnb22KHz());
		setS2DemodulatorMode(inputInfoBean.getS2DemodulatorMode());
		setS2OperationMode(inputInfoBean.getS2OperationMode());
		setS2Pilot(inputInfoBean.getS2Pilot());
		setS2RollOffFactor(inputInfoBean.getS2RollOffFactor());
	}
	
	/**
	 * Build GUI
	 */
	private void build(){
		// The card stack fills the centre and the button row sits at the bottom.
		setLayout(new BorderLayout());
		
		// Kept in the field, not just added, because showTunerUi needs it to switch cards.
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		
		add(inputPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * Build input info pane
	 * 
	 * @return input info pane
	 */
	private JPanel buildInputInfoPane(){
		JPanel inputPane = new JPanel();
		// Only one tuner pane is visible at a time. The card names below must match the strings
		// the display methods pass to showTunerUi exactly.
		inputPane.setLayout(new CardLayout());
		
		//Builds tunerSPane, tunerCPane, tunerTPane & tunerS2Pane
		JPanel tunerSPane = buildTunerSPane();
		// Each builder assigns the widget fields for its pane as a side effect, so each builder is
		// called once.
		JPanel tunerCPane = buildTunerCPane();
		JPanel tunerTPane = buildTunerTPane();
		JPanel tunerS2Pane = buildTunerS2Pane();
		
		//Adds above pane to input panel
		inputPane.add(tunerSPane, "card with tunerS pane");
		// Card names are plain strings, and a typo here or in a display method leaves that card
		// unreachable.
		inputPane.add(tunerCPane, "card with tunerC pane");
		inputPane.add(tunerTPane, "card with tunerT pane");
		inputPane.add(tunerS2Pane, "card with tunerS2 pane");
		
		return inputPane;
	}
	
	/**
	 * Build Tuner satallite pane
	 * 
	 * @return tuner satallite pane
	 */
	private JPanel buildTunerSPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// A width of two columns puts each label in columns 0–1 and its field in columns 2–3,
		// which is why gridx alternates between 0 and 2.
		c.gridwidth = 2;
		
		// Preferred sizes of 110 by 20 for labels and 100 by 20 for fields keep the two columns
		// aligned from row to row.
		jlSLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), JLabel.LEFT);
		jlSLnbFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlSLnbFreq, c);
		jtfSLnbFreq = new JTextField();
		jtfSLnbFreq.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfSLnbFreq, c);
		
		jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSSatFreq, c);
		jtfSSatFreq = new JTextField();
		jtfSSatFreq.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfSSatFreq, c);
		
		jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSSymbolRate, c);
		jtfSSymbolRate = new JTextField();
		jtfSSymbolRate.setPreferredSize(new Dimension(100, 20));
		// The range is shown only as a tooltip; getSSymbolRate returns whatever int the text
		// parses to.
		jtfSSymbolRate.setToolTipText("0KBaud-45000KBaud");
		c.gridx = 2;
		pane.add(jtfSSymbolRate, c);
		
		jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlSLnbVoltage, c);
		jcbSLnbVoltage = new JComboBox();
		jcbSLnbVoltage.setPreferredSize(new Dimension(100, 20));
		// Item order gives the codes Off=0, 13V=1 and 18V=2, matching getSLnbVoltage and
		// setSLnbVoltage.
		jcbSLnbVoltage.addItem("Off");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 2;
		pane.add(jcbSLnbVoltage, c);
		
		jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlSLnb22KHz, c);
		jcbSLnb22KHz = new JComboBox();
		jcbSLnb22KHz.setPreferredSize(new Dimension(100, 20));
		// Off=0 and On=1 in getSLnb22KHz and setSLnb22KHz.
		jcbSLnb22KHz.addItem("Off");
		jcbSLnb22KHz.addItem("On");
		c.gridx = 2;
		pane.add(jcbSLnb22KHz, c);
		
		// The border title is looked up by key like the labels.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));
		
		return pane;
	}
	
	/**
	 * Build Tuner cable pane
	 * 
	 * @return Tuner cable pane
	 */
	private JPanel buildTunerCPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// The shared constraints still hold the last gridx and gridy from the satellite pane until
		// they are overwritten below.
		c.gridwidth = 2;
		
		jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCConstellation, c);
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(100, 20));
		// Item order 16QAM to 256QAM matches codes 0 to 4 in getCConstellation and
		// setCConstellation.
		jcbCConstellation.addItem("16QAM");
		jcbCConstellation.addItem("32QAM");
		jcbCConstellation.addItem("64QAM");
		jcbCConstellation.addItem("128QAM");
		jcbCConstellation.addItem("256QAM");
		c.gridx = 2;
		pane.add(jcbCConstellation, c);
		
		jlCCableFreq = new JLabel(languageSet.getLanProperty("Cable Frequency"), JLabel.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCCableFreq, c);
		// Shown by setCCableFrequency with a decimal point and read back by getCCableFrequency
		// with the point removed.
		jtfCCableFreq = new JTextField();
		jtfCCableFreq.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfCCableFreq, c);
		
		jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), JLabel.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCCableSymbolRate, c);
		jtfCCableSymbolRate = new JTextField();
		jtfCCableSymbolRate.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfCCableSymbolRate, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		
		return pane;
	}
	
	/**
	 * Build Tuner terrestrial pane
	 * 
	 * @return Tuner terrestrial pane
	 */
	private JPanel buildTunerTPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		c.gridwidth = 2;
		
		jlTTerFreq =new JLabel(languageSet.getLanProperty("Ter Frequency"), JLabel.LEFT);
		// This label is 120 pixels wide, wider than the 110 used on the other panes.
		jlTTerFreq.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTTerFreq, c);
		jtfTTerFreq = new JTextField();
		jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfTTerFreq, c);
		
		// The terrestrial card has a single frequency row.
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));
		
		return pane;
	}
	
	/**
	 * Build Tuner S2 pane
	 * 
	 * @return Tuner S2 pane
	 */
	private JPanel buildTunerS2Pane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// A local constraints object hides the shared field, so settings here, such as fill BOTH,
		// do not leak into the other three builders.
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// With fill BOTH, each label and field stretches to fill its grid cell.
		c.fill = GridBagConstraints.BOTH;
		
		jlS2LnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), JLabel.LEFT);
		jlS2LnbFreq.setPreferredSize(new Dimension(110, 20));
		// Set once and kept for every row of this pane.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlS2LnbFreq, c);
		jtfS2LnbFreq = new JTextField();
		jtfS2LnbFreq.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfS2LnbFreq, c);
		
		jlS2SatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
		jlS2SatFreq.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlS2SatFreq, c);
		jtfS2SatFreq = new JTextField();
		jtfS2SatFreq.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfS2SatFreq, c);
		
		jlS2SymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlS2SymbolRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlS2SymbolRate, c);
		jtfS2SymbolRate = new JTextField();
		jtfS2SymbolRate.setPreferredSize(new Dimension(100, 20));
		c.gridx = 2;
		pane.add(jtfS2SymbolRate, c);
		
		jlS2LnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		jlS2LnbVoltage.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlS2LnbVoltage, c);
		jcbS2LnbVoltage = new JComboBox();
		jcbS2LnbVoltage.setPreferredSize(new Dimension(100, 20));
		jcbS2LnbVoltage.addItem("Off");
		jcbS2LnbVoltage.addItem("13V");
		jcbS2LnbVoltage.addItem("18V");
		c.gridx = 2;
		pane.add(jcbS2LnbVoltage, c);
		
		jlS2Lnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlS2Lnb22KHz.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlS2Lnb22KHz, c);
		jcbS2Lnb22KHz = new JComboBox();
		jcbS2Lnb22KHz.setPreferredSize(new Dimension(100, 20));
		jcbS2Lnb22KHz.addItem("Off");
		jcbS2Lnb22KHz.addItem("On");	
		c.gridx = 2;
		pane.add(jcbS2Lnb22KHz, c);
		
		// This label and those for Operation Mode, Pilot, Roll-Off Factor and the DVB-S2 border
		// use fixed English text, not languageSet.
		jlS2DemodulatorMode = new JLabel("Demodulator Mode", JLabel.LEFT);
		jlS2DemodulatorMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlS2DemodulatorMode, c);
		jcbS2DemodulatorMode = new JComboBox();
		jcbS2DemodulatorMode.setPreferredSize(new Dimension(100, 20));
		// DVB-S=0 and DVB-S2=1 in getS2DemodulatorMode and setS2DemodulatorMode.
		jcbS2DemodulatorMode.addItem("DVB-S");
		jcbS2DemodulatorMode.addItem("DVB-S2");
		c.gridx = 2;
		pane.add(jcbS2DemodulatorMode, c);
		
		jlS2OperationMode = new JLabel("Operation Mode", JLabel.LEFT);
		jlS2OperationMode.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlS2OperationMode, c);
		jcbS2OperationMode = new JComboBox();
		jcbS2OperationMode.setPreferredSize(new Dimension(100, 20));
		// The fourteen items, in this order, define codes 0 to 13. For example, "8PSK 2/3" is the
		// ninth item and maps to 8 in getS2OperationMode and setS2OperationMode.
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
		pane.add(jcbS2OperationMode, c);
		
		jlS2Pilot = new JLabel("Pilot", JLabel.LEFT);
		jlS2Pilot.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlS2Pilot, c);
		jcbS2Pilot = new JComboBox();
		jcbS2Pilot.setPreferredSize(new Dimension(100, 20));
		// Labels "Off" and "On" must match getS2Pilot and setS2Pilot exactly, including case.
		jcbS2Pilot.addItem("Off");
		jcbS2Pilot.addItem("On");	
		c.gridx = 2;
		pane.add(jcbS2Pilot, c);
		
		jlS2RollOff = new JLabel("Roll-Off Factor", JLabel.LEFT);
		jlS2RollOff.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlS2RollOff, c);
		jcbS2RollOff = new JComboBox();
		jcbS2RollOff.setPreferredSize(new Dimension(100, 20));
		// Roll-off labels map to 0, 1 and 2 in getS2RollOffFactor and setS2RollOffFactor.
		jcbS2RollOff.addItem("0.2");
		jcbS2RollOff.addItem("0.25");	
		jcbS2RollOff.addItem("0.35");	
		c.gridx = 2;
		pane.add(jcbS2RollOff, c);
		
		pane.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		
		return pane;
	}
	
	private JPanel buildDemodulatorModeIsS2Pane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridLayout(3, 3, 15, 10));
		
		
		jlS2OperationMode = new JLabel("Operation Mode", JLabel.LEFT);
		jlS2OperationMode.setPreferredSize(new Dimension(110, 20));
		pane.add(jlS2OperationMode);
		jcbS2OperationMode = new JComboBox();
		jcbS2OperationMode.setPreferredSize(new Dimension(110, 20));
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
		pane.add(jcbS2OperationMode);
		
		jlS2Pilot = new JLabel("Pilot", JLabel.LEFT);
		jlS2Pilot.setPreferredSize(new Dimension(110, 20));
		pane.add(jlS2Pilot);
		jcbS2Pilot = new JComboBox();
		jcbS2Pilot.setPreferredSize(new Dimension(110, 20));
		jcbS2Pilot.addItem("OFF");
		jcbS2Pilot.addItem("ON");
		pane.add(jcbS2Pilot);
		
		jlS2RollOff = new JLabel("Roll-Off Factor", JLabel.LEFT);
		jlS2RollOff.setPreferredSize(new Dimension(110, 20));
		pane.add(jlS2RollOff);
		jcbS2RollOff = new JComboBox();
		jcbS2RollOff.setPreferredSize(new Dimension(110, 20));
		jcbS2RollOff.addItem("0.2");
		jcbS2RollOff.addItem("0.25");
		jcbS2RollOff.addItem("0.35");
		pane.add(jcbS2RollOff);
		
		return pane;
	}
	
	
	
	/**
	 * Build button pane which contains Apply, Refresh, Load & Save buttons
	 * 
	 * @return button pane
	 */
	private JPanel buildButtonPane(){
		// A plain JPanel uses FlowLayout, so the four buttons sit in one centred row.
		JPanel pane = new JPanel();
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Apply and Refresh are matched in actionPerformed by this command string; Load and Save
		// are matched by button identity.
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		pane.add(jbApply);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		pane.add(jbRefresh);
		
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("load data from localfile");
		pane.add(jbLoad);
		
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to localfile");
		pane.add(jbSave);
		
		return pane;
	}
	
	/**
	 * Gets cable frequency; the decimal point of the text is dropped
	 * 
	 * @return cable frequency, -1 if empty, -2 if not a number
	 */
	public int getCCableFrequency() {
		// Trimmed first, so text made only of spaces counts as empty and returns -1.
		String cf = jtfCCableFreq.getText().trim();
		
		try {
			if(cf.equals("")){
				return -1;
			}else{
				StringBuffer cableFrequency = new StringBuffer();
				// split takes a regex, so the dot is escaped; a bare "." would match every
				// character. Trailing empty parts are dropped by split.
				String[] str = cf.split("\\.");
				
				logger.info("str's length = "+str.length);
				
				// A point is present: the parts are joined without it. For example, "123.45" gives
				// "12345", and "1.2.3" gives "123".
				if(str.length != 1){
					for(int i = 0; i < str.length; i++){
						cableFrequency.append(str[i]);
						logger.info("cableFrequency = "+cableFrequency);
					}
				}else{
					// No point: "00" is appended, so "123" becomes "12300", the same as "123.00".
					// Text such as "123." also lands here, because split drops the empty tail and
					// leaves one part. The text then stays "123.00" with its point, and parseInt
					// fails, giving -2.
					cableFrequency.append(cf).append("00");
				}
				
				// Digits after the point are not padded, so "123.4" gives 1234, not 12340.
				return Integer.parseInt(cableFrequency.toString());
			}
		}catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			// Letters, signs in the wrong place, or values beyond int range all land here and
			// yield -2.
			return -2;
		}
		
	}
	
	/**
	 * Sets cable frequency, shown with a decimal point before the last two digits
	 * 
	 * @param cCableFrequency
	 */
	public void setCCableFrequency(int cCableFrequency) {
		// The reverse of getCCableFrequency. The number is left-padded to at least three digits
		// and a point is inserted before the last two: 12345 shows "123.45", and 5 becomes "005",
		// shown as "0.05".
		StringBuffer cf = new StringBuffer(String.valueOf(cCableFrequency));
		while(cf.length() < 3){
			cf.insert(0, "0");
		}
		cf.insert(cf.length() - 2, ".");
		logger.info("cableFrequency = "+cf.toString());
		jtfCCableFreq.setText(cf.toString());
	}
	
	/**
	 * Gets cable's input symbol rate 
	 * 
	 * @return
	 */
	public int getCCableSymbolRate() {
		// Same contract as the other numeric getters: -1 for blank text, -2 for unparsable text,
		// otherwise the parsed int.
		String cableSymbolRate = jtfCCableSymbolRate.getText().trim();
		
		try {
			if(cableSymbolRate.equals("")){
				return -1;
			}else{ 
				return Integer.parseInt(cableSymbolRate);
			}
		}catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Sets cable's input symbol rate 
	 * 
	 * @param cCableSymbolRate
	 */
	public void setCCableSymbolRate(int cCableSymbolRate) {
		// Writes the raw int with no formatting, unlike the cable frequency.
		jtfCCableSymbolRate.setText(String.valueOf(cCableSymbolRate));
	}
	
	/**
	 * Gets QAM Constellation
	 * 
	 * @return
	 */
	public int getCConstellation() {
		// The selected item is cast to String. Any label other than the first four falls to the
		// last branch, so it reads as 4 (256QAM).
		String constellation = (String) jcbCConstellation.getSelectedItem();
		
		if(constellation.equals("16QAM")){
			return 0;
		}else if(constellation.equals("32QAM")){
			return 1;
		}else if(constellation.equals("64QAM")){
			return 2;
		}else if(constellation.equals("128QAM")){
			return 3;
		}else{
			return 4;
		}
	}
	
	/**
	 * Sets QAM Constellation's type
	 * 
	 * @param cConstellation
	 */
	public void setCConstellation(int cConstellation) {
		// Codes outside 0 to 4 match no case and leave the current selection unchanged.
		switch(cConstellation){
		case 0:
			jcbCConstellation.setSelectedItem("16QAM");
			break;
			
		case 1:
			jcbCConstellation.setSelectedItem("32QAM");
			break;
			
		case 2:
			jcbCConstellation.setSelectedItem("64QAM");
			break;
			
		case 3:
			jcbCConstellation.setSelectedItem("128QAM");
			break;
			
		case 4:
			jcbCConstellation.setSelectedItem("256QAM");
			break;
		}
	}
	
	/**
	 * Gets input type
	 * 
	 * @return
	 */
	public int getInputType() {
		// Reads straight from the bean, not from the widgets.
		return inputInfoBean.getInputType();
	}

	/**
	 * Gets S2 demodulator mode
	 * 
	 * @return
	 */
	public int getS2DemodulatorMode() {
		// Any selection other than "DVB-S" reads as 1.
		String s2_demodulatorMode = (String) jcbS2DemodulatorMode.getSelectedItem();
		
		if(s2_demodulatorMode.equals("DVB-S")){
			return 0;
		}else{
			return 1;
		}
		
	}
	
	/**
	 * Sets S2 demodulator mode
	 * 
	 * @param s2DemodulatorMode
	 */
	public void setS2DemodulatorMode(int s2DemodulatorMode) {
		// Codes other than 0 and 1 leave the selection as it was.
		switch(s2DemodulatorMode){
		case 0:
			jcbS2DemodulatorMode.setSelectedItem("DVB-S");
			break;
			
		case 1:
			jcbS2DemodulatorMode.setSelectedItem("DVB-S2");
			break;
		}
	}
	
	/**
	 * Gets S2 Lnb 22KHz
	 * 
	 * @return
	 */
	public int getS2Lnb22KHz() {
		// Any label other than "Off" reads as 1.
		String s2_lnb22KHz = (String) jcbS2Lnb22KHz.getSelectedItem();
		
		if(s2_lnb22KHz.equals("Off")){
			return 0;
		}else{
			return 1;
		}
	}
	
	/**
	 * Sets S2 Lnb 22KHz
	 * 
	 * @param s2Lnb22KHz
	 */
	public void setS2Lnb22KHz(int s2Lnb22KHz) {
		// Codes other than 0 and 1 leave the selection as it was.
		switch(s2Lnb22KHz){
			case 0:
				jcbS2Lnb22KHz.setSelectedItem("Off");
				break;
				
			case 1:
				jcbS2Lnb22KHz.setSelectedItem("On");
				break;
		}
	}
	
	/**
	 * Gets S2 LNB frequency
	 * 
	 * @return
	 */
	public int getS2LnbFrequency() {
		// Integer.parseInt accepts only whole numbers with an optional sign, so "1.5" returns -2.
		String s2_lnbFrequency = jtfS2LnbFreq.getText().trim();
		
		try {
			if(s2_lnbFrequency.equals("")){
				return -1;
			}else{
				return Integer.parseInt(s2_lnbFrequency);
			}
		}catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Sets S2 LNB frequency
	 * 
	 * @param s2LnbFrequency
	 */
	public void setS2LnbFrequency(int s2LnbFrequency) {
		// Writes the raw int; a -1 or -2 from the bean would appear as-is in the field.
		jtfS2LnbFreq.setText(String.valueOf(s2LnbFrequency));
	}
	
	/**
	 * Gets S2 LNB voltage
	 * 
	 * @return
	 */
	public int getS2LnbVoltage() {
		// Off=0, 13V=1, and anything else, that is 18V, reads as 2.
		String s2_lnbVoltage = (String) jcbS2LnbVoltage.getSelectedItem();
		
		if(s2_lnbVoltage.equals("Off")){
			return 0;
		}else if(s2_lnbVoltage.equals("13V")){
			return 1;
		}else{
			return 2;
		}
		
		
	}
	
	/**
	 * Sets S2 LNB voltage
	 * 
	 * @param s2LnbVoltage
	 */
	public void setS2LnbVoltage(int s2LnbVoltage) {
		// Codes outside 0 to 2 leave the selection as it was.
		switch (s2LnbVoltage) {
		case 0:
			jcbS2LnbVoltage.setSelectedItem("Off");
			break;
			
		case 1:
			jcbS2LnbVoltage.setSelectedItem("13V");
			break;
			
		case 2:
			jcbS2LnbVoltage.setSelectedItem("18V");
			break;
		}
	}

	/**
	 * Gets S2 operation mode
	 * 
	 * @return
	 */
	public int getS2OperationMode() {
		// The branches mirror the combo's item order. The final else gives 13, so only "8PSK 9/10"
		// reaches it as long as the item list is unchanged.
		String s2_operationMode = (String) jcbS2OperationMode.getSelectedItem();
		
		if(s2_operationMode.equals("QPSK 1/2")){
			return 0;
		}else if(s2_operationMode.equals("QPSK 2/3")){
			return 1;
		}else if(s2_operationMode.equals("QPSK 3/4")){
			return 2;
		}else if(s2_operationMode.equals("QPSK 3/5")){
			return 3;
		}else if(s2_operationMode.equals("QPSK 4/5")){
			return 4;
		}else if(s2_operationMode.equals("QPSK 5/6")){
			return 5;
		}else if(s2_operationMode.equals("QPSK 8/9")){
			return 6;
		}else if(s2_operationMode.equals("QPSK 9/10")){
			return 7;
		}else if(s2_operationMode.equals("8PSK 2/3")){
			return 8;
		}else if(s2_operationMode.equals("8PSK 3/4")){
			return 9;
		}else if(s2_operationMode.equals("8PSK 3/5")){
			return 10;
		}else if(s2_operationMode.equals("8PSK 5/6")){
			return 11;
		}else if(s2_operationMode.equals("8PSK 8/9")){
			return 12;
		}else{
			return 13;
		}
		
		
		
	}
	
	/**
	 * Sets S2 operation mode
	 * 
	 * @param s2OperationMode
	 */
	public void setS2OperationMode(int s2OperationMode) {
		// The inverse of getS2OperationMode. For example, 10 selects "8PSK 3/5"; codes outside 0
		// to 13 leave the selection unchanged.
		switch (s2OperationMode) {
		case 0:
			jcbS2OperationMode.setSelectedItem("QPSK 1/2");
			break;
			
		case 1:
			jcbS2OperationMode.setSelectedItem("QPSK 2/3");
			break;
			
		case 2:
			jcbS2OperationMode.setSelectedItem("QPSK 3/4");
			break;
			
		case 3:
			jcbS2OperationMode.setSelectedItem("QPSK 3/5");
			break;
			
		case 4:
			jcbS2OperationMode.setSelectedItem("QPSK 4/5");
			break;
			
		case 5:
			jcbS2OperationMode.setSelectedItem("QPSK 5/6");
			break;
			
		case 6:
			jcbS2OperationMode.setSelectedItem("QPSK 8/9");
			break;
			
		case 7:
			jcbS2OperationMode.setSelectedItem("QPSK 9/10");
			break; 
			
		case 8:
			jcbS2OperationMode.setSelectedItem("8PSK 2/3");
			break; 
			
		case 9:
			jcbS2OperationMode.setSelectedItem("8PSK 3/4");
			break; 
			
		case 10:
			jcbS2OperationMode.setSelectedItem("8PSK 3/5");
			break; 
			
		case 11:
			jcbS2OperationMode.setSelectedItem("8PSK 5/6");
			break;
			
		case 12:
			jcbS2OperationMode.setSelectedItem("8PSK 8/9");
			break; 
			
		case 13:
			jcbS2OperationMode.setSelectedItem("8PSK 9/10");
			break; 
		}
	}

	/**
	 * Gets S2 pilot
	 * 
	 * @return
	 */
	public int getS2Pilot() {
		// Any label other than "Off" reads as 1.
		String s2Pilot = (String) jcbS2Pilot.getSelectedItem();
		
		if(s2Pilot.equals("Off")){
			return 0;
		}else{
			return 1;
		}
	}
	
	/**
	 * Sets S2 pilot
	 * 
	 * @param s2Pilot
	 */
	public void setS2Pilot(int s2Pilot) {
		
		// Codes other than 0 and 1 leave the selection as it was.
		switch(s2Pilot){
			case 0:
				jcbS2Pilot.setSelectedItem("Off");
				break;
				
			case 1:
				jcbS2Pilot.setSelectedItem("On");
				break;
		}
		
	}
	
	/**
	 * "0.2"=0 and "0.25"=1; anything else, that is "0.35", reads as 2.
	 */
	public int getS2RollOffFactor() {
		String s2_rollOffFactor = (String) jcbS2RollOff.getSelectedItem();
		
		if(s2_rollOffFactor.equals("0.2")){
			return 0;
		}else if(s2_rollOffFactor.equals("0.25")){
			return 1;
		}else{
			return 2;
		}
	}
	
	/**
	 * Sets S2 roll off factor
	 * 
	 * @param s2RollOffFactor
	 */
	public void setS2RollOffFactor(int s2RollOffFactor) {
		
		// Codes outside 0 to 2 leave the selection as it was.
		switch(s2RollOffFactor){
			case 0:
				jcbS2RollOff.setSelectedItem("0.2");
				break;
				
			case 1:
				jcbS2RollOff.setSelectedItem("0.25");
				break;
				
			case 2:
				jcbS2RollOff.setSelectedItem("0.35");
				break;
		}
	}
	
	/**
	 * Gets S2 satallite frequency
	 * 
	 * @return
	 */
	public int getS2SatFrequency() {
		// Same -1/-2 contract as the other numeric text fields.
		String s2_satFrequency = jtfS2SatFreq.getText().trim();

		try {
			if(s2_satFrequency.equals("")){
				return -1;
			}else{
				return Integer.parseInt(s2_satFrequency);
			}
		}catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Sets S2 satallite frequency
	 * 
	 * @param s2SatFrequency
	 */
	public void setS2SatFrequency(int s2SatFrequency) {
		jtfS2SatFreq.setText(String.valueOf(s2SatFrequency));
	}
	
	/**
	 * Gets S2 symbol rate
	 * 
	 * @return
	 */
	public int getS2SymbolRate() {
		// Same -1/-2 contract; no range limit is applied to the parsed value.
		String s2_symbolRate = jtfS2SymbolRate.getText().trim();
		
		try {
			if(s2_symbolRate.equals("")){
				return -1;
			}else{
				return Integer.parseInt(s2_symbolRate);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Sets S2 symbol rate
	 * 
	 * @param s2SymbolRate
	 */
	public void setS2SymbolRate(int s2SymbolRate) {
		jtfS2SymbolRate.setText(String.valueOf(s2SymbolRate));
	}
	
	/**
	 * Gets satallite's LNB 22KHz
	 * 
	 * @return
	 */
	public int getSLnb22KHz() {
		// Any label other than "Off" reads as 1.
		String lnb22KHz = (String) jcbSLnb22KHz.getSelectedItem();
		
		if(lnb22KHz.equals("Off")){
			return 0;
		}else{
			return 1;
		}
	}
	
	/**
	 * Sets satallite's LNB 22KHz
	 * 
	 * @param sLnb22KHz
	 */
	public void setSLnb22KHz(int sLnb22KHz) {
		// Codes other than 0 and 1 leave the selection as it was.
		switch(sLnb22KHz){
			case 0:
				jcbSLnb22KHz.setSelectedItem("Off");
				break;
				
			case 1:
				jcbSLnb22KHz.setSelectedItem("On");
				break;
		}	
	}
	
	/**
	 * Gets satallite type input's lnb frequency
	 * 
	 * @return
	 */
	public int getSLnbFrequency() {
		// Same -1/-2 contract as the S2 LNB frequency.
		String lnbFrequency = jtfSLnbFreq.getText().trim();
		
		try {
			if(lnbFrequency.equals("")){
				return -1;
			}else{
				return Integer.parseInt(lnbFrequency);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Sets satallite type input's lnb frequency
	 * 
	 * @param sLnbFrequency
	 */
	public void setSLnbFrequency(int sLnbFrequency) {
		jtfSLnbFreq.setText(String.valueOf(sLnbFrequency));
	}
	
	/**
	 * Gets lnb's voltage
	 * 
	 * @return
	 */
	public int getSLnbVoltage() {
		// Off=0 and 13V=1; anything else, that is 18V, reads as 2.
		String lnbVoltage = (String) jcbSLnbVoltage.getSelectedItem();
		
		if(lnbVoltage.equals(("Off"))){
			return 0;
		}else if(lnbVoltage.equals("13V")){
			return 1;
		}else{
			return 2;
		}
	}
	
	/**
	 * Sets lnb's voltage
	 * 
	 * @param sLnbVoltage
	 */
	public void setSLnbVoltage(int sLnbVoltage) {
		// Codes outside 0 to 2 leave the selection as it was.
		switch(sLnbVoltage){
		case 0:
			jcbSLnbVoltage.setSelectedItem("Off");
			break;
			
		case 1:
			jcbSLnbVoltage.setSelectedItem("13V");
			break;
			
		case 2:
			jcbSLnbVoltage.setSelectedItem("18V");
			break;
		}
	}
	
	/**
	 * Gets satallite type input's satallite frequency
	 * 
	 * @return
	 */
	public int getSSatFrequency() {
		// Same -1/-2 contract; "" gives -1 and "abc" gives -2.
		String satFrequency = jtfSSatFreq.getText().trim();
		
		try {
			if(satFrequency.equals("")){
				return -1;
			}else{
				return Integer.parseInt(satFrequency);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Sets satallite type input's satallite frequency
	 * 
	 * @param sSatFrequency
	 */
	public void setSSatFrequency(int sSatFrequency) {
		jtfSSatFreq.setText(String.valueOf(sSatFrequency));
	}
	
	/**
	 * Gets satallite's input symbol rate
	 * 
	 * @return
	 */
	public int getSSymbolRate() {
		// Same -1/-2 contract; the tooltip range is not applied here.
		String symbolRate = jtfSSymbolRate.getText().trim();
		
		try {
			if(symbolRate.equals("")){
				return -1;
			}else{
				return Integer.parseInt(symbolRate);
			}
		} catch (NumberFormatException nfe) {
			nfe.printStackTrace();
			return -2;
		}
	}
	
	/**
	 * Sets satallite's input symbol rate
	 * 
	 * @param sSymbolRate
	 */
	public void setSSymbolRate(int sSymbolRate) {
		jtfSSymbolRate.setText(String.valueOf(sSymbolRate));
	}
	
	/**
	 * Gets TerFrequency
	 * 
	 * @return
	 */
	public String getTTerFrequency() {
		// Unlike the other frequency getters, this one returns the trimmed text itself, with no -1
		// or -2 codes. Blank input returns an empty string.
		return jtfTTerFreq.getText().trim();
	}
	
	/**
	 * Sets TerFrequency
	 * 
	 * @param tTerFrequency
	 */
	public void setTTerFrequency(int tTerFrequency) {
		// Stored as the int's decimal text, so a later getTTerFrequency returns the same digits as
		// a String.
		jtfTTerFreq.setText(String.valueOf(tTerFrequency));
	}
	
	/**
	 * Shows the tuner pane card with the given name
	 * 
	 * @param s name of the card to show
	 */
	private void showTunerUi(String s){
		// The cast depends on the CardLayout set in buildInputInfoPane. CardLayout.show does
		// nothing when no card has the given name.
		CardLayout cl = (CardLayout)inputPane.getLayout();
		cl.show(inputPane, s);
	}
	
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// A PropertySet is created before the pane, whose no-arg constructor then reads
		// PropertySet.getInstance().
		new PropertySet();
		
		JFrame f = new JFrame();
		
		// Uses the no-arg constructor, so there is no bean, no handler and no button listener;
		// only the layout is shown.
		f.getContentPane().add(new PM4000InputInfoPane());
		// Closing the window disposes the frame rather than exiting the JVM.
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	    f.pack();
	    f.setVisible(true);
	}
	
	
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Apply and Refresh are chosen by command string in one if-else chain; Load and Save are
		// checked afterwards by source in two separate ifs.
		String command = e.getActionCommand();
		
		// The commands "apply", "refresh", "Load" and "Save" all differ, so at most one of the
		// four branches runs per click.
		if(command.equals(jbApply.getActionCommand())){
			inputInfoHandleIF.applyInputInfos();
		}else if(command.equals(jbRefresh.getActionCommand())){
			inputInfoHandleIF.refreshInputInfos();
		}
		
		if (e.getSource() == jbLoad){
			// A new backup manager is built on each click and given this pane and the bean's
			// producer.
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.loadFile(this,inputInfoBean.getProducerIF());
		}
		if (e.getSource() == jbSave){
			// Save mirrors Load, with the same pane and producer arguments.
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.saveFile(this,inputInfoBean.getProducerIF());
		}
	}
	
	/**
	 * Returns the bean passed to the constructor, or null when the no-arg constructor was used.
	 */
	public PM4000InputInfoBean getInputInfoBean(){
		return inputInfoBean;
	}
}
