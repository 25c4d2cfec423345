/*
 * Builds a Swing pane for editing one tuner input, choosing a cable, satellite, DVB-S2 or
 * terrestrial card from the mux info bean's input type and always adding an empty "no exist" card
 * after it. The constructor stores the bean, builds the cards, then creates the handler and
 * registers the pane on the Apply button; jbApply is assigned by the card builders, so that order
 * is required. Setters take device values in which -1 disables a control, and getters turn the
 * controls back into values, giving -1 or null for disabled ones. Pressing Apply passes control to
 * the handler, which holds a reference to this pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PInputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusTunerInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The widget fields used here (jbApply, inputPane, languageSet and the jtf/jcb controls) are not
 * declared in this class; the builders below assign them, and the getters and setters read them.
 */
public class TM3000PlusTunerInputInfoPane extends PInputInfoPane {
	
	/**
	 * Supplies the input type that decides which card is built; when it is null only the empty
	 * card exists.
	 */
	private TM3000PlusMuxInfoBean muxInfoBean;
	
	/**
	 * Created in initListener with this pane as its argument; Apply presses are forwarded to it.
	 */
	private PlusTunerInputInfoHandle tunerInputInfoHandle;


	/**
	 * The bean has to be stored before buildUI, because buildInputInfoPane reads it to pick the
	 * card.
	 */
	public TM3000PlusTunerInputInfoPane(TM3000PlusMuxInfoBean muxInfoBean) {
		this.muxInfoBean = muxInfoBean;
		buildUI();
		initListener();
	}
	
	
	protected void buildUI() {
		this.setLayout(new BoxLayout(this,BoxLayout.LINE_AXIS));
		// inputPane is the CardLayout panel, so switching cards later works on this single child.
		inputPane = buildInputInfoPane();
		this.add(inputPane);
	}
	
	private void initListener(){
		// Runs after buildUI, so jbApply refers to the button inside the card that was built.
		tunerInputInfoHandle = new PlusTunerInputInfoHandle(this);
		jbApply.addActionListener(this);
	}
	
	/*
	 * Change signal type, pane will refresh, at the same time this function will change the tuner info pane
	 */
	@Override
	protected void showTunerUi(String currTunerSelect){
		// Apply is hidden only for "no exist", the name of the empty card from buildInputInfoPane,
		// and shown for any other selection; currTunerSelect must not be null, because equals is
		// called on it.
		super.showTunerUi(currTunerSelect);
		
		if ( currTunerSelect.equals("no exist") ){
			jbApply.setVisible(false);
		}else{
			jbApply.setVisible(true);
		}
	}
	
	protected JPanel buildInputInfoPane(){
		JPanel panel = new JPanel();
		panel.setLayout(new CardLayout());
		// A null bean skips the switch, leaving the pane with only the empty card.
		if ( muxInfoBean != null ){
			int tunerType = muxInfoBean.getInputType();
			// Input type 3 gives the QAM cable card, 4 the COFDM terrestrial card, 5 the QPSK
			// satellite card and 6 the DVB-S2 card.
			switch(tunerType){
			case 3:
				JPanel tunerCPane = buildTunerCPane();
				panel.add(tunerCPane, "card with tunerC pane");
				break;
			case 5:
				JPanel tunerSPane = buildTunerSPane();
				panel.add(tunerSPane, "card with tunerS pane");
				break;
			case 6:
				JPanel tunerS2SamsungPane = buildTunerS24SamsungPane();
				panel.add(tunerS2SamsungPane, "card with tunerS2 samsung pane");
				break;
			case 4:
				JPanel tunerTPane = buildTunerTPane();
				panel.add(tunerTPane, "card with tunerT pane");
				break;
			// Any other type adds no tuner card and falls through to the empty card alone.
			default:
				break;
			}
		}
		
		// CardLayout first shows the first card added, so a built tuner card is visible at start
		// and the empty card shows only when no tuner card was added.
		panel.add(new JPanel(), "no exist");    // the empty tuner pane is added last
		
		return panel;
	}
	
	/**
	 * Builds a one-cell panel holding a new Apply button with the "tuner_apply" command; calling
	 * it replaces the jbApply reference, and the listener from initListener stays on the earlier
	 * button.
	 */
	protected JPanel buildButtonPane(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.fill = GridBagConstraints.BOTH;
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("tuner_apply");
		gbc.gridx = 0;
		gbc.gridy = 0;
		panel.add(jbApply,gbc);
		return panel;
	}
	
	/************************** actionPerformed ************************************/
	@Override
	public void actionPerformed(ActionEvent e){
		Object obj = e.getSource();
		// The source is compared by identity, so only the button jbApply refers to at the time of
		// the event triggers applyTunerInfo, and the argument 0 is passed as is.
		if ( obj == jbApply ){
			tunerInputInfoHandle.applyTunerInfo(0);
		}
	}
	
	/***************************tunerC********************/
	protected JPanel buildTunerCPane(){
		// A single GridBagConstraints is reused for every cell, so gridy carries over until it is
		// set again; the layout is row 0 constellation and frequency, row 1 symbol rate and Apply.
		JPanel panel = new JPanel();
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		panel.setLayout(new GridBagLayout());
		/********************CONST LABEL*****************************/
		JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(161,20));
		gbc.gridx = 0;
		gbc.gridy = 0;
		panel.add(jlCConstellation,gbc);
		/****************CONST COMBOX**********************/
		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(100,20));
		// Items are indexed 0 to 4 from 16QAM to 256QAM, so any reader of the selected index
		// depends on this order.
		jcbCConstellation.addItem("16QAM");		
		jcbCConstellation.addItem("32QAM");		
		jcbCConstellation.addItem("64QAM");		
		jcbCConstellation.addItem("128QAM");		
		jcbCConstellation.addItem("256QAM");		
		gbc.gridx = 1;
		panel.add(jcbCConstellation,gbc);

		/********************C FREQ LABEL*****************************/
		JLabel jlCCableFreq = new JLabel(languageSet.getLanProperty("Cable Frequency") + "(KHz)", JLabel.LEFT);
		jlCCableFreq.setPreferredSize(new Dimension(161,20));
		gbc.gridx = 2;
		panel.add(jlCCableFreq,gbc);
		/****************C FREQ TEXT FIELD**********************/
		jtfCCableFreq = new JNumberField(6,0,862000);
		jtfCCableFreq.setPreferredSize(new Dimension(100,20));
		jtfCCableFreq.setToolTipText("48000KHz~862000KHz");
		gbc.gridx = 3;
		panel.add(jtfCCableFreq,gbc);
		/********************C SPEED LABEL*****************************/
		JLabel jlCCableSymbolRate = new JLabel(languageSet.getLanProperty("Cable SymbolRate"), JLabel.LEFT);
		jlCCableSymbolRate.setPreferredSize(new Dimension(161,20));
		gbc.gridx = 0;
		gbc.gridy = 1;
		panel.add(jlCCableSymbolRate,gbc);
		/****************C SPEED TEXT FILED**********************/
		jtfCCableSymbolRate = new JNumberField(4,0,7200);
		jtfCCableSymbolRate.setPreferredSize(new Dimension(100,20));
		jtfCCableSymbolRate.setToolTipText("2000KBaud~7200KBaud");
		gbc.gridx = 1;
		panel.add(jtfCCableSymbolRate,gbc);
		/****************C APPLY BUTTON**********************/
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("tuner_apply");
		// gridy is still 1 from the symbol rate row, so Apply lands at row 1, column 3.
		gbc.gridx = 3;
		panel.add(jbApply,gbc);
		panel.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		return panel;
	}
	
	/**************************tunerS************************************/
	protected JPanel buildTunerSPane(){
		// Three rows of label and field pairs, with LNB frequency and satellite frequency on row
		// 0, symbol rate and LNB voltage on row 1, and 22 kHz with Apply on row 2; no fill is set,
		// so each cell keeps its preferred size.
		JPanel panel = new JPanel();
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		panel.setLayout(new GridBagLayout());
		JLabel jlLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq") + "(MHz)", JLabel.LEFT);
		jlLnbFreq.setPreferredSize(new Dimension(126,20));
		gbc.gridwidth = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		panel.add(jlLnbFreq, gbc);
		
		jtfSLnbFreq = new JNumberField(5, 0, 99999);
		jtfSLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfSLnbFreq.setToolTipText("0 ~ 99999"); 
		gbc.gridx = 1;
		panel.add(jtfSLnbFreq, gbc);
		
		JLabel jlSSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
		jlSSatFreq.setPreferredSize(new Dimension(126,20));
		gbc.gridx = 2;
		gbc.gridy = 0;
		panel.add(jlSSatFreq,gbc);

		jtfSSatFreq = new JNumberField(5, 0, 99999);
		jtfSSatFreq.setPreferredSize(new Dimension(110,20));
		jtfSSatFreq.setToolTipText("0 ~ 99999"); 
		gbc.gridx = 3;
		panel.add(jtfSSatFreq,gbc);
		
		JLabel jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(126,20));
		gbc.gridx = 0;
		gbc.gridy = 1;
		panel.add(jlSSymbolRate,gbc);

		jtfSSymbolRate = new JNumberField(5,0,45000);
		jtfSSymbolRate.setPreferredSize(new Dimension(110,20));
		jtfSSymbolRate.setToolTipText("2000KBaud~45000KBaud");
		gbc.gridx = 1;
		panel.add(jtfSSymbolRate,gbc);
		
		JLabel jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"),JLabel.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(126,20));
		gbc.gridx = 2;
		gbc.gridy = 1;
		panel.add(jlSLnbVoltage,gbc);
		
		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(110,20));
		// The order OFF, 13V, 18V is the index order that setSLnbVoltage and getSLnbVoltage map to
		// values 1, 2 and 3.
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		gbc.gridx = 3;
		panel.add(jcbSLnbVoltage,gbc);
		
		JLabel jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"),JLabel.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(126,20));
		gbc.gridx = 0;
		gbc.gridy = 2;
		panel.add(jlSLnb22KHz,gbc);
		
		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(110,20));
		// Index 0 OFF and index 1 ON correspond to values 1 and 2 in setSLnb22KHz and
		// getSLnb22KHz.
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		gbc.gridx = 1;
		panel.add(jcbSLnb22KHz,gbc);
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("tuner_apply");
		// gridy is still 2 from the 22 kHz row, so Apply goes to row 2, column 3.
		gbc.gridx = 3;
		panel.add(jbApply,gbc);
		panel.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")));
		return panel;
	}

		
	/**
	 * Same grid as the satellite card but with its own S2Samsung fields, read and written by the
	 * S2 getters and setters; the border title is the fixed text "DVB-S2" rather than a language
	 * property.
	 */
	protected JPanel buildTunerS24SamsungPane(){
		JPanel panel = new JPanel();
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		panel.setLayout(new GridBagLayout());
		JLabel jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), JLabel.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(126, 20));
		gbc.gridwidth = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		panel.add(jlS2SamsungLnbFreq, gbc);
		
		jtfS2SamsungLnbFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungLnbFreq.setToolTipText("0 ~ 99999"); 
		gbc.gridx = 1;
		panel.add(jtfS2SamsungLnbFreq, gbc);
		
		JLabel jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.CENTER);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(126, 20));
		gbc.gridx = 2;
		gbc.gridy = 0;
		panel.add(jlS2SamsungSatFreq,gbc);

		jtfS2SamsungSatFreq = new JNumberField(5, 0, 99999);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSatFreq.setToolTipText("0 ~ 99999"); 
		gbc.gridx = 3;
		panel.add(jtfS2SamsungSatFreq,gbc);
		
		JLabel jlS2SamsungSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(126, 20));
		gbc.gridx = 0;
		gbc.gridy = 1;
		panel.add(jlS2SamsungSymbolRate,gbc);

		// Its upper bound of 45000 matches the value setS2SymbolRate clamps to.
		jtfS2SamsungSymbolRate = new JNumberField(5, 0, 45000);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("2000 KBaud ~ 45000 KBaud");
		gbc.gridx = 1;
		panel.add(jtfS2SamsungSymbolRate, gbc);

		JLabel jlS2SamsungLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.CENTER);
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(126, 20));
		gbc.gridx = 2;
		gbc.gridy = 1;
		panel.add(jlS2SamsungLnbVoltage, gbc);

		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnbVoltage.addItem("OFF");
		jcbS2SamsungLnbVoltage.addItem("13V");
		jcbS2SamsungLnbVoltage.addItem("18V");
		gbc.gridx = 3;
		panel.add(jcbS2SamsungLnbVoltage, gbc);
		
		JLabel jlS2SamsungLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(126, 20));
		gbc.gridx = 0;
		gbc.gridy = 2;
		panel.add(jlS2SamsungLnb22KHz, gbc);

		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem("OFF");
		jcbS2SamsungLnb22KHz.addItem("ON");
		gbc.gridx = 1;
		panel.add(jcbS2SamsungLnb22KHz, gbc);

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("tuner_apply");
		gbc.gridx = 3;
		panel.add(jbApply, gbc);
		panel.setBorder(BorderFactory.createTitledBorder("DVB-S2"));
		return panel;
		
	}
	
	/************************tunerT**********************************/
	protected JPanel buildTunerTPane(){
		// Row 0 holds frequency and bandwidth, and Apply alone sits on row 1 at column 3, so this
		// card is two rows high.
		JPanel panel = new JPanel();
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.insets = new Insets(5, 5, 5, 5);
		panel.setLayout(new GridBagLayout());
		/********************T FREQ LABEL*****************************/
		JLabel jlTTerFreq = new JLabel(languageSet.getLanProperty("Ter Frequency"), JLabel.LEFT);
		jlTTerFreq.setPreferredSize(new Dimension(126, 20));
		gbc.gridwidth = 1;
		gbc.gridx = 0;
		gbc.gridy = 0;
		panel.add(jlTTerFreq, gbc);
		/****************T FREQ TEXT FIELD**********************/
		jtfTTerFreq = new JNumberField(6, 0, 862000);
		jtfTTerFreq.setPreferredSize(new Dimension(100, 20));
		jtfTTerFreq.setToolTipText("174000KHz~230000KHz or 470000KHz~862000KHz");
		gbc.gridx = 1;
		panel.add(jtfTTerFreq, gbc);
		/********************BAND LABEL*****************************/
		JLabel jlTBandWidth = new JLabel(languageSet.getLanProperty("BandWidth 4 Terrestrial"), JLabel.LEFT);
		jlTBandWidth.setPreferredSize(new Dimension(126,20));
		gbc.gridx = 2;
		panel.add(jlTBandWidth,gbc);
		/****************BAND COMBOX**********************/
		jcbTBandWidth = new JComboBox<String>();
		jcbTBandWidth.setPreferredSize(new Dimension(100,20));
		// Items are indexed 0, 1 and 2 for 6, 7 and 8 MHz.
		jcbTBandWidth.addItem("6MHz");		
		jcbTBandWidth.addItem("7MHz");
		jcbTBandWidth.addItem("8MHz");
		gbc.gridx = 3;
		panel.add(jcbTBandWidth,gbc);
		/*******************T APPLY BUTTON***************************/
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("tuner_apply");
		gbc.gridx = 3;
		gbc.gridy = 1;
		panel.add(jbApply,gbc);
		panel.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("COFDM Setting")));
		return panel;
	}
	
	
	/**
	 * Returns the Apply button of whichever card builder ran last, which is the one that
	 * initListener listens to.
	 */
	public JButton getApply() {
		return jbApply;
	}
	
	
	/**
	 * Value 1, 2 or 3 selects index 0, 1 or 2, so 3 selects "18V"; any other value except -1
	 * enables the combo box without changing its selection. The combo box is assigned in this
	 * class only by buildTunerSPane.
	 */
	public void setSLnbVoltage(int lnbVoltage){
		if ( lnbVoltage == -1 ){
			jcbSLnbVoltage.setEnabled(false);
		}else {
			switch(lnbVoltage){
			case 1:
				jcbSLnbVoltage.setSelectedIndex(0);  // the first index is "OFF"
				break;
			case 2:
				jcbSLnbVoltage.setSelectedIndex(1);  // the second index is "13V"
				break;
			case 3:
				jcbSLnbVoltage.setSelectedIndex(2);  // the third index is "18V"
				break;
			}
			jcbSLnbVoltage.setEnabled(true);
		}
	}
	
	public int getSLnbVoltage(){
		// Reverses setSLnbVoltage: index 2 gives 3, and any index other than 0 or 1, including -1
		// when nothing is selected, also gives 3.
		if ( jcbSLnbVoltage.isEnabled() == true ){
			int index = jcbSLnbVoltage.getSelectedIndex();
			if ( index == 0 ){
				return 1;
			}else if ( index == 1 ){
				return 2;
			}else {
				return 3;
			}
		}else {
			return -1;
		}
	}
	
	/**
	 * Value 1 selects OFF and 2 selects ON; -1 disables, and other values enable without changing
	 * the selection.
	 */
	public void setSLnb22KHz(int lnb22KHz){
		if ( lnb22KHz == -1 ){
			jcbSLnb22KHz.setEnabled(false);
		}else {
			switch(lnb22KHz){
			case 1:
				jcbSLnb22KHz.setSelectedIndex(0);   // the first index is "OFF"
				break;
			case 2:
				jcbSLnb22KHz.setSelectedIndex(1);	// the second index is "ON"
				break;
			}
			jcbSLnb22KHz.setEnabled(true);
		}
	}
	
	public int getSLnb22KHz(){
		if ( jcbSLnb22KHz.isEnabled() == true ){
			// Index 0 gives 1 and index 1 gives 2; any other index returns -1, the same value as a
			// disabled control, so callers cannot tell the two cases apart.
			int index = jcbSLnb22KHz.getSelectedIndex();
			if ( index == 0 ){
				return 1;
			}else if ( index == 1 ){
				return 2;
			}else {
				return -1;
			}
		}else{
			return -1;
		}
	}
	
	/**
	 * A null info leaves every control unchanged; otherwise each of the five satellite values is
	 * pushed through its own setter, and -1 values disable the matching control.
	 */
	public void setTunerSInfos(TunerSInputInfo tunerSInputInfo){
		if ( tunerSInputInfo != null ){
			setSLnbFrequency(tunerSInputInfo.getLnbFrequency());
			setSSatFrequency(tunerSInputInfo.getSatelliteFrequency());
			setSSymbolRate(tunerSInputInfo.getSymbolRate());
			setSLnbVoltage(tunerSInputInfo.getLnbVoltage());
			setSLnb22KHz(tunerSInputInfo.getLnb22KHz());
		}
	}
	
	public int getS2Lnb22KHz(){
		if ( jcbS2SamsungLnb22KHz.isEnabled() == true ){
			// Any index other than 0, including -1 for no selection, returns 2; this differs from
			// getSLnb22KHz, which returns -1 there.
			int index = jcbS2SamsungLnb22KHz.getSelectedIndex();
			if ( index == 0 ){
				return 1;
			}else {
				return 2;
			}
		}else{
			return -1;
		}
	}
	
	/**
	 * Returns the trimmed text without parsing it, so it may be empty; null means the field was
	 * disabled, the state setS2LnbFrequency(-1) leaves.
	 */
	public String getS2LnbFrequency(){
		if ( jtfS2SamsungLnbFreq.isEnabled() == true ){
			return jtfS2SamsungLnbFreq.getText().trim();
		}else {
			return null;
		}
	}
	
	public int getS2LnbVoltage(){
		if ( jcbS2SamsungLnbVoltage.isEnabled() == true ){
			// Index 0, 1 or 2 gives 1, 2 or 3, mirroring setS2LnbVoltage; any other index also
			// gives 3.
			int index = jcbS2SamsungLnbVoltage.getSelectedIndex();
			if ( index == 0 ){
				return 1;
			}else if ( index == 1){
				return 2;
			}else {
				return 3;
			}
		}else{
			return -1;
		}
	}
	
	/**
	 * Trimmed raw text or null, following the enabled state set by setS2SatFrequency.
	 */
	public String getS2SatFrequency(){
		if ( jtfS2SamsungSatFreq.isEnabled() == true ){
			return jtfS2SamsungSatFreq.getText().trim();
		}else {
			return null;
		}
	}
	
	/**
	 * Trimmed raw text or null; setS2SymbolRate disables the field for any negative input.
	 */
	public String getS2SymbolRate(){
		if ( jtfS2SamsungSymbolRate.isEnabled() == true ){
			return jtfS2SamsungSymbolRate.getText().trim();
		}else{
			return null;
		}
	}
	
	/**
	 * Only -1 disables, and the old text is kept while disabled; any other value, negatives
	 * included, is written as decimal text, for example 9750 becomes "9750".
	 */
	public void setS2LnbFrequency(int s2LnbFrequency){
		if ( s2LnbFrequency == -1 ){
			jtfS2SamsungLnbFreq.setEnabled(false);
		}else {
			jtfS2SamsungLnbFreq.setText(s2LnbFrequency+"");
			jtfS2SamsungLnbFreq.setEnabled(true);
		}
	}
	
	/**
	 * String.valueOf produces the same decimal text as the concatenation in setS2LnbFrequency; -1
	 * disables and keeps the previous text.
	 */
	public void setS2SatFrequency(int s2SatFrequency){
		if ( s2SatFrequency == -1 ){
			jtfS2SamsungSatFreq.setEnabled(false);
		}else{
			jtfS2SamsungSatFreq.setText(String.valueOf(s2SatFrequency));
			jtfS2SamsungSatFreq.setEnabled(true);
		}
	}
	
	public void setS2SymbolRate(int s2SymbolRate){
		// Any negative disables here, not only -1 as in the frequency setters.
		if ( s2SymbolRate < 0 ){
			jtfS2SamsungSymbolRate.setEnabled(false);
		}else{
			// clamp to the field's maximum
			if ( s2SymbolRate >= 45000){
				// For example 50000 is shown as "45000", while 27500 passes through unchanged.
				s2SymbolRate = 45000;
			}
			jtfS2SamsungSymbolRate.setText(s2SymbolRate+"");
			jtfS2SamsungSymbolRate.setEnabled(true);
		}
	}
	
	/**
	 * Value 1 selects OFF and 2 selects ON; values other than -1, 1 and 2 enable the combo box and
	 * keep its current selection.
	 */
	public void setS2Lnb22KHz(int s2Lnb22KHz){
		if ( s2Lnb22KHz == -1 ){
			jcbS2SamsungLnb22KHz.setEnabled(false);
		}else {
			switch(s2Lnb22KHz){
			case 1:
				jcbS2SamsungLnb22KHz.setSelectedIndex(0);   // the first index is "OFF"
				break;
			case 2:
				jcbS2SamsungLnb22KHz.setSelectedIndex(1);	// the second index is "ON"
				break;
			}
			jcbS2SamsungLnb22KHz.setEnabled(true);
		}
	}
	
	/**
	 * Same mapping as setSLnbVoltage: 1, 2 and 3 select OFF, 13V and 18V; the S2 combo box is
	 * assigned only by buildTunerS24SamsungPane.
	 */
	public void setS2LnbVoltage(int s2LnbVoltage){
		if ( s2LnbVoltage == -1 ){
			jcbS2SamsungLnbVoltage.setEnabled(false);
		}else {
			switch(s2LnbVoltage){
			case 1:
				jcbS2SamsungLnbVoltage.setSelectedIndex(0);   // the first index is "OFF"
				break;
			case 2:
				jcbS2SamsungLnbVoltage.setSelectedIndex(1);
				break;
			case 3:
				jcbS2SamsungLnbVoltage.setSelectedIndex(2);
				break;
			}
			jcbS2SamsungLnbVoltage.setEnabled(true);
		}
	}
	
	/**
	 * A null info changes nothing; otherwise the values are applied in the same order as
	 * setTunerSInfos, but into the S2 controls.
	 */
	public void setTunerS2SamsungInfos(TunerS2SamsungInputInfo tunerS2SamsungInputInfo){
		if ( tunerS2SamsungInputInfo != null ){
			setS2LnbFrequency(tunerS2SamsungInputInfo.getLnbFrequency());
			setS2SatFrequency(tunerS2SamsungInputInfo.getSatelliteFrequency());
			setS2SymbolRate(tunerS2SamsungInputInfo.getSymbolRate());
			setS2LnbVoltage(tunerS2SamsungInputInfo.getLnbVoltage());
			setS2Lnb22KHz(tunerS2SamsungInputInfo.getLnb22KHz());
		}
	}
	
	/**
	 * The bean stored at construction, which can be null.
	 */
	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	/**
	 * The handler from initListener; it is null only if called before the constructor finishes.
	 */
	public PlusTunerInputInfoHandle getTunerInputInfoHandle() {
		return tunerInputInfoHandle;
	}
}
