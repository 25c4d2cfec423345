/*
 * Builds the TM1300 tuner input panel: a card stack with one settings form per tuner kind (S, C, T
 * and S2) plus an empty card, beside an Apply and Refresh button column. Device readings come in
 * through the setTuner*Infos methods, which push each value into a text field or combo box, and
 * the get* methods read the user's edits back as integer codes. Every LNB combo maps selected
 * index i to code i+1. The code -1 marks a setting the device does not report: it disables the
 * combo on the way in and is returned while the combo stays disabled.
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

public class TM1300TunerInputInfoPane extends PInputInfoPane {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The S tuner's IF entry, created in buildTunerSPane, so setSTunerIF and getSTunerIF throw
	 * NullPointerException if called before buildUI has run.
	 */
	private JTextField jtfIF;

	/**
	 * Registers this pane as the listener for both buttons. Call it only after buildButtonPane has
	 * created them, since both fields are null before that; the two are told apart by the action
	 * commands set there.
	 */
	public void initListeeners(){
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
	}	
	
	/**
	 * Hides both buttons for the "no exist" card, the empty placeholder registered in
	 * buildInputInfoPane, and shows them for every other card name. cardLayoutName must not be
	 * null, because equals is called on it.
	 */
	@Override
	protected void showTunerUi(String cardLayoutName) {
		super.showTunerUi(cardLayoutName);
		if(cardLayoutName.equals("no exist")){
			jbApply.setVisible(false);
			jbRefresh.setVisible(false);
		}else{
			jbApply.setVisible(true);
			jbRefresh.setVisible(true);
		}
	}
	
	/**
	 * Copies an S tuner reading into the S form, and a null info leaves every field as it was. The
	 * voltage and 22 kHz codes go through setSLnbVoltage and setSLnb22KHz, so a -1 there disables
	 * the matching combo.
	 */
	public void setTunerSInfos(TunerSInputInfo info){
		if(info != null){
			setSTunerIF(info.getIntermediateFrequency());
			setSSymbolRate(info.getSymbolRate());
			setSLnbVoltage(info.getLnbVoltage());
			setSLnb22KHz(info.getLnb22KHz());
		}
	}
	
	@Override
	public void setTunerCInfos(TunerCInputInfo info){
		super.setTunerCInfos(info);
	}
	
	/**
	 * Fills the S2 form and ignores null. setS2LnbVoltage and setS2Lnb22KHz also decide from
	 * inputType which S2 combo the getS2* getters will read, so this must run before S2 values are
	 * read back.
	 */
	public void setTunerS2SamsungInfos(TunerS2SamsungInputInfo info){
		if(info != null){
			setS2LnbFrequency(info.getLnbFrequency());
			setS2SatFrequency(info.getSatelliteFrequency());
			setS2SymbolRate(info.getSymbolRate());
			setS2LnbVoltage(info.getLnbVoltage());
			setS2Lnb22KHz(info.getLnb22KHz());
		}
	}
	
	@Override
	public void setTunerTInfos(TunerTInputInfo info){
		super.setTunerTInfos(info);
	}
	
	public void setSTunerIF(int _if){
		jtfIF.setText(_if + "");
	}
	
	/**
	 * The IF field is a plain JTextField, not an integer-only field, so empty or non-numeric text
	 * gives 0, which the IF range check refuses (-1 would pass it and be sent).
	 */
	public int getSTunerIF(){
		try {
			return Integer.parseInt(jtfIF.getText());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
	
	public JButton getApplyButton() {
		return jbApply;
	}
	
	public JButton getRefreshButton() {
		return jbRefresh;
	}
	
	/**
	 * Places the card stack and the button column side by side along the line axis, and keeps the
	 * card stack in inputPane. The buttons exist only after this runs, which initListeeners
	 * depends on.
	 */
	protected void buildUI() {
		setLayout( new BoxLayout( this, BoxLayout.LINE_AXIS ) );
		inputPane = buildInputInfoPane();
		JPanel buttonPane = buildButtonPane();
		add( inputPane );		
		add( buttonPane );
	}
	
	/**
	 * The card names are the keys for switching forms, and showTunerUi matches "no exist"
	 * literally, so a renamed card must be renamed wherever card names are passed in. The blank
	 * JPanel is the card registered under "no exist".
	 */
	protected JPanel buildInputInfoPane(){
		JPanel panel = new JPanel();
		panel.setLayout( new CardLayout() );
		JPanel tunerSPanel = buildTunerSPane();
		JPanel tunerCPanel = buildTunerCPane();
		JPanel tunerTPanel = buildTunerTPane();
		JPanel tunerS24SamsungPanel = buildTunerS24SamsungPane();
		panel.add( tunerSPanel, "card with tunerS pane" );
		panel.add( tunerCPanel, "card with tunerC pane" );
		panel.add( tunerTPanel, "card with tunerT pane" );
		panel.add( tunerS24SamsungPanel, "card with tunerS2 samsung pane" );
		panel.add( new JPanel(), "no exist" );
		return panel;
	}
	
	/**
	 * Stacks Apply over Refresh in one column, at gridy 0 and 1. A listener receives "tuner_apply"
	 * or "tuner_refresh" as the event's action command, so handlers must compare against these
	 * exact strings.
	 */
	protected JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets( 5,5,5,5 );
		c.fill = GridBagConstraints.BOTH;
		
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("tuner_apply");
		c.gridx = 0;
		c.gridy = 0;
		buttonPane.add(jbApply, c);
		
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("tuner_refresh");
		c.gridy = 1;
		buttonPane.add(jbRefresh, c);
		
		return buttonPane;
	}
	
	/**
	 * Lays out the S2 form as a four-column grid of label and field pairs. LNB and satellite
	 * frequency sit on row 0, symbol rate and LNB voltage on row 1, and 22 kHz on row 2. The
	 * jcbS2Samsung* combos built here are the ones the S2 setters select when inputType is 65541.
	 */
	protected JPanel buildTunerS24SamsungPane(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		//lnb freq
		jlS2SamsungLnbFreq = new JLabel(languageSet.getLanProperty("LNB Freq"), JLabel.LEFT);
		jlS2SamsungLnbFreq.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		panel.add(jlS2SamsungLnbFreq, c);
		
		// Starts at "0", so a form the device never filled shows zero rather than blank text.
		jtfS2SamsungLnbFreq = new JIntegerOnlyField(5);
		jtfS2SamsungLnbFreq.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungLnbFreq.setToolTipText("0~99999");
		jtfS2SamsungLnbFreq.setIntegerOnlyText("0");
		jtfS2SamsungLnbFreq.setNumberDocument();
		c.gridx = 1;
		c.gridy = 0;
		panel.add( jtfS2SamsungLnbFreq, c );
		
		//sat freq
		jlS2SamsungSatFreq = new JLabel(languageSet.getLanProperty("Sat Freq"), JLabel.LEFT);
		jlS2SamsungSatFreq.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		c.gridy = 0;
		panel.add( jlS2SamsungSatFreq, c );
		
		jtfS2SamsungSatFreq = new JIntegerOnlyField(5);
		jtfS2SamsungSatFreq.setPreferredSize(new Dimension(110, 20));		
		jtfS2SamsungSatFreq.setToolTipText("0~99999");
		jtfS2SamsungSatFreq.setIntegerOnlyText("0");
		jtfS2SamsungSatFreq.setNumberDocument();
		c.gridx = 3;
		c.gridy = 0;
		panel.add( jtfS2SamsungSatFreq, c );
		
		//symbolrate
		jlS2SamsungSymbolRate = new JLabel( languageSet.getLanProperty("SymbolRate"), JLabel.LEFT );
		jlS2SamsungSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		panel.add( jlS2SamsungSymbolRate, c );
		
		jtfS2SamsungSymbolRate = new JIntegerOnlyField(5);
		jtfS2SamsungSymbolRate.setPreferredSize(new Dimension(110, 20));
		jtfS2SamsungSymbolRate.setToolTipText("0~99999");
		jtfS2SamsungSymbolRate.setIntegerOnlyText("0");
		jtfS2SamsungSymbolRate.setNumberDocument();
		c.gridx = 1;
		c.gridy = 1;
		panel.add( jtfS2SamsungSymbolRate, c );
		
		//Lnb Voltage
		jlS2SamsungLnbVoltage = new JLabel( languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT );
		jlS2SamsungLnbVoltage.setPreferredSize(new Dimension(120, 20));
		c.gridx = 2;
		c.gridy = 1;
		panel.add( jlS2SamsungLnbVoltage, c );
		
		// Item order defines the codes: index 0 OFF, 1 13V and 2 18V correspond to codes 1, 2 and
		// 3 in setS2LnbVoltage and getS2LnbVoltage, so reordering the items changes the codes
		// returned.
		jcbS2SamsungLnbVoltage = new JComboBox<String>();
		jcbS2SamsungLnbVoltage.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnbVoltage.addItem( "OFF" );
		jcbS2SamsungLnbVoltage.addItem( "13V" );
		jcbS2SamsungLnbVoltage.addItem( "18V" );
		c.gridx = 3;
		c.gridy = 1;
		panel.add( jcbS2SamsungLnbVoltage, c );
		
		//Lnb 22KHZ
		jlS2SamsungLnb22KHz = new JLabel( languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT );
		jlS2SamsungLnb22KHz.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		panel.add( jlS2SamsungLnb22KHz, c );
		
		jcbS2SamsungLnb22KHz = new JComboBox<String>();
		jcbS2SamsungLnb22KHz.setPreferredSize(new Dimension(110, 20));
		jcbS2SamsungLnb22KHz.addItem( "OFF" );
		jcbS2SamsungLnb22KHz.addItem( "ON" );
		c.gridx = 1;
		c.gridy = 2;
		panel.add( jcbS2SamsungLnb22KHz, c );
		
		panel.setBorder( BorderFactory.createTitledBorder("DVB-S2") );
		return panel;
	}
	
	/**
	 * Uses the same grid pattern as the S2 form, except that IF is a plain JTextField. Because no
	 * fill is set here, components keep their preferred sizes instead of stretching to the cell.
	 */
	protected JPanel buildTunerSPane(){
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlIF = new JLabel(languageSet.getLanProperty("IF"), JLabel.LEFT);
		jlIF.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		panel.add(jlIF, c);
		
		jtfIF = new JTextField();
		jtfIF.setPreferredSize(new Dimension(100, 20));
		c.gridx = 1;
		c.gridy = 0;
		panel.add(jtfIF, c);
		
		//SymbolRate
		jlSSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlSSymbolRate.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		c.gridy = 0;
		panel.add(jlSSymbolRate, c);
		
		jtfSSymbolRate = new JIntegerOnlyField(5);
		jtfSSymbolRate.setPreferredSize(new Dimension(100, 20));
		jtfSSymbolRate.setToolTipText("0~99999");
		jtfSSymbolRate.setIntegerOnlyText("0");
		jtfSSymbolRate.setNumberDocument();
		c.gridx = 3;
		c.gridy = 0;
		panel.add(jtfSSymbolRate, c);
		
		//Lnb Voltage
		jlSLnbVoltage = new JLabel(languageSet.getLanProperty("LNB Voltage"), JLabel.LEFT);
		jlSLnbVoltage.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		panel.add(jlSLnbVoltage, c);
		
		jcbSLnbVoltage = new JComboBox<String>();
		jcbSLnbVoltage.setPreferredSize(new Dimension(100, 20));
		jcbSLnbVoltage.addItem("OFF");
		jcbSLnbVoltage.addItem("13V");
		jcbSLnbVoltage.addItem("18V");
		c.gridx = 1;
		c.gridy = 1;
		panel.add(jcbSLnbVoltage, c);
		
		//Lnb 22KHz
		jlSLnb22KHz = new JLabel(languageSet.getLanProperty("LNB 22KHz"), JLabel.LEFT);
		jlSLnb22KHz.setPreferredSize(new Dimension(110, 20));
		c.gridx = 2;
		c.gridy = 1;
		panel.add(jlSLnb22KHz, c);
		
		jcbSLnb22KHz = new JComboBox<String>();
		jcbSLnb22KHz.setPreferredSize(new Dimension(100, 20));
		jcbSLnb22KHz.addItem("OFF");
		jcbSLnb22KHz.addItem("ON");
		c.gridx = 3;
		c.gridy = 1;
		panel.add(jcbSLnb22KHz, c);
		
		panel.setBorder( BorderFactory.createTitledBorder(languageSet.getLanProperty("QPSK Setting")) );
    	return panel;
    }
	
	/**
	 * Returns 1 for OFF or 2 for ON while the combo is enabled, and -1 while it is disabled.
	 * jcbS2Lnb22KHz is pointed at a concrete combo only by setS2Lnb22KHz, so that setter must run
	 * first. With nothing selected, getSelectedIndex gives -1, so sel is 0 and the default branch
	 * returns 2.
	 */
	public int getS2Lnb22KHz() {
		if( jcbS2Lnb22KHz.isEnabled() ){
			int sel = jcbS2Lnb22KHz.getSelectedIndex()+1;
			switch( sel ){
				case 1:
					return 1;
				case 2:
				default:
					return 2;
			}
		}
		return -1;
	}
	
	/**
	 * Uses the same scheme for voltage. For example, "13V" is index 1, so sel is 2 and the code is
	 * 2. With nothing selected, sel is 0 and the default branch returns 3.
	 */
	public int getS2LnbVoltage() {
		if( jcbS2LnbVoltage.isEnabled() ){
			int sel = jcbS2LnbVoltage.getSelectedIndex()+1;
			switch( sel ){
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
				default:
					return 3;
			}
		}
		return -1;
	}
	
	/**
	 * The S form counterpart of getS2Lnb22KHz, reading the fixed jcbSLnb22KHz built in
	 * buildTunerSPane.
	 */
	public int getSLnb22KHz() {
		if( jcbSLnb22KHz.isEnabled() ){
			int sel = jcbSLnb22KHz.getSelectedIndex()+1;
			switch( sel ){
				case 1:
					return 1;
				case 2:
				default:
					return 2;
			}
		}
		return -1;
	}

	public int getSLnbVoltage() {
		if( jcbSLnbVoltage.isEnabled() ){
			int sel = jcbSLnbVoltage.getSelectedIndex()+1;
			switch( sel ){
				case 1:
					return 1;
				case 2:
					return 2;
				case 3:
				default:
					return 3;
			}
		}
		return -1;
	}

	/**
	 * First picks the active S2 22 kHz combo from inputType: 5 selects the BaiYi combo and 65541
	 * the Samsung one, while any other type keeps the previous choice. Then -1 disables it, 1 or 2
	 * selects OFF or ON and enables it, and any other value enables it without changing the
	 * selection.
	 */
	public void setS2Lnb22KHz(int s2Lnb22KHz) {		
		if( inputType == 5 ){
			jcbS2Lnb22KHz = jcbS2BaiYiLnb22KHz;
		}else if( inputType == 65541 ){
			jcbS2Lnb22KHz = jcbS2SamsungLnb22KHz;
		}
		
		if( s2Lnb22KHz == -1 ) {
			jcbS2Lnb22KHz.setEnabled( false );
		}else {
			switch( s2Lnb22KHz ){
				case 1:
					jcbS2Lnb22KHz.setSelectedIndex( 0 );
					break;
				case 2:
					jcbS2Lnb22KHz.setSelectedIndex( 1 );
					break;
			}
			jcbS2Lnb22KHz.setEnabled( true );
		}
	}
	
	/**
	 * Follows the same combo choice and disable rules as setS2Lnb22KHz. For example, 3 selects
	 * index 2, "18V", and enables the combo.
	 */
	public void setS2LnbVoltage(int s2LnbVoltage) {		
		if( inputType == 5 ){
			jcbS2LnbVoltage = jcbS2BaiYiLnbVoltage;
		}else if( inputType == 65541 ){
			jcbS2LnbVoltage = jcbS2SamsungLnbVoltage;
		}
		
		if( s2LnbVoltage == -1 ) {
			jcbS2LnbVoltage.setEnabled( false );
		}else {
			switch( s2LnbVoltage ){
				case 1:
					jcbS2LnbVoltage.setSelectedIndex( 0 );
					break;
				case 2:
					jcbS2LnbVoltage.setSelectedIndex( 1 );
					break;
				case 3:
					jcbS2LnbVoltage.setSelectedIndex( 2 );
					break;
			}
			jcbS2LnbVoltage.setEnabled( true );
		}		
	}
	
	/**
	 * A -1 disables the combo, so getSLnb22KHz then returns -1, and the current selection is kept
	 * while it is disabled. Codes 1 and 2 select OFF and ON.
	 */
	public void setSLnb22KHz(int sLnb22KHz) {		
		if( sLnb22KHz == -1 ) {
			jcbSLnb22KHz.setEnabled( false );
		}else {
			switch( sLnb22KHz ){
				case 1:
					jcbSLnb22KHz.setSelectedIndex( 0 );
					break;
				case 2:
					jcbSLnb22KHz.setSelectedIndex( 1 );
					break;
			}
			jcbSLnb22KHz.setEnabled( true );
		}		
	}
	
	/**
	 * Maps 1, 2 and 3 to OFF, 13V and 18V. An unknown code enables the combo but leaves whatever
	 * was already selected.
	 */
	public void setSLnbVoltage(int sLnbVoltage) {		
		if( sLnbVoltage == -1 ) {
			jcbSLnbVoltage.setEnabled( false );
		}else {
			switch( sLnbVoltage ){
				case 1:
					jcbSLnbVoltage.setSelectedIndex( 0 );
					break;
				case 2:
					jcbSLnbVoltage.setSelectedIndex( 1 );
					break;
				case 3:
					jcbSLnbVoltage.setSelectedIndex( 2 );
					break;
			}
			jcbSLnbVoltage.setEnabled( true );
		}		
	}
}
