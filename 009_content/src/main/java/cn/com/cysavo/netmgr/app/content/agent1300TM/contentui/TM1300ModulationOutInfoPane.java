/*
 * Builds and drives a Swing pane that shows and edits one modulation output of a device, with
 * layouts for QAM (mode 1), COFDM (mode 2) and ATSC (mode 5). The mode, the ASI and modulation
 * flag nibbles and the input type are all read from the first ModulationOutputInfo held by a
 * TM1300ModulationOutInfoBean, so that bean must be set and hold at least one entry before widgets
 * are built or filled. Updates flow from the bean and the per-mode info objects as property-change
 * events into display* methods, which move onto the Swing event thread and call set* methods that
 * fill the widgets. The Apply and Refresh buttons go to a ModulationOutputInfoHandle built around
 * this pane, and Load and Save go to the BackupMgr4Tm1300 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.AtscOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.ModulationOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.text.DecimalFormat;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class TM1300ModulationOutInfoPane extends ModulationOutInfoPane {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Source selector for the ATSC modulator; it is created only when getIsModulation() returns 3,
	 * so setModulationSource and getModulatinSource touch it only in that layout.
	 */
	private JComboBox jcbATSCModulationOutSource;
	
	/**
	 * ASI output source selector for ATSC; its items depend on getIsAsiOut() and the input type,
	 * and index 2 exists only when "Tuner Input" was added.
	 */
	private JComboBox jcbATSCAsiOutSource;
	
	/**
	 * ATSC modulation switch with index 0 meaning On and index 1 meaning Off, translated by
	 * getATSCModulation and setATSCModulation.
	 */
	private JComboBox jcbATSCModulation;
	
	/**
	 * Used as a status indicator: setATSCOutStatus swaps its icon and text to show the ATSC output
	 * state.
	 */
	private JCheckBox jcbATSCOutStatus;
	
	/**
	 * Built as a JNumberField in buildAtscOutPane; holds the ATSC RF frequency in KHz as text, and
	 * its enabled state tells getATSCRfFrequency whether a value is available.
	 */
	private JTextField jtfATSCRfFrequency;
	
	/**
	 * Holds the ATSC RF level as text; disabled when the device reports a negative value.
	 */
	private JTextField jtfATSCRfAttenuation;
	
	/**
	 * Read-only; setATSCTotalBitRate writes a fixed text here because the ATSC data carries no
	 * total rate.
	 */
	private JTextField jtfATSCTotalBitRate;
	
	/**
	 * Read-only; shows the ATSC valid bit rate converted to Mbps by getBitRateString.
	 */
	private JTextField jtfATSCValidBitRate;
	
	/**
	 * Model that supplies the output list, device type and input type; every mode and flag lookup
	 * in this class reads through it rather than through the widgets.
	 */
	private TM1300ModulationOutInfoBean modulationOutputInfoBean;
	
	/**
	 * Created in initListener and used by actionPerformed for Apply and Refresh, so those buttons
	 * work only after initListener has run.
	 */
	private ModulationOutputInfoHandle modulationOutputInfoHandle;
	
	public TM1300ModulationOutInfoPane(){
	}
	
	/**
	 * 
	 * @param modulationOutputInfoBean
	 */
	public TM1300ModulationOutInfoPane(TM1300ModulationOutInfoBean modulationOutputInfoBean){
		// The bean is stored first because buildUI, initListener and displayValue all reach it
		// through getModulationOutputInfo, getInputType and getDeviceType.
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		buildUI();
		// Registers this pane with the bean; listener wiring follows and displayValue runs last,
		// so the first snapshot is drawn after every listener is attached.
		modulationOutputInfoBean.setUI(this);
		initListener();
		displayValue();
	}
	
	/**
	 * Subscribes this pane to the bean and to the per-mode info object matching the current output
	 * mode, then creates the handle and hooks the four buttons. Only the info object of the mode
	 * read at this moment is watched; a mode other than 1, 2 or 5 leaves only the bean listener in
	 * place.
	 */
	private void initListener(){
    	modulationOutputInfoBean.addPropertyChangeListener(this);
    	ModulationOutputInfo modulationOutputInfo = getModulationOutputInfo();
    	
    	// Mode 1 watches the QAM info, mode 2 the COFDM info and mode 5 the ATSC info; these are
    	// the same three cases that propertyChange decodes.
    	final int modulationOutputMode = getModulationOutputMode();
    	switch (modulationOutputMode) {
		case 1:{// QAM Output
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			qamOutputInfo.addPropertyChangeListener(this);
		}	
			break;case 2:{
	    	CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			cofdmOutputInfo.addPropertyChangeListener(this);
		}
			break;case 5:{// ATSC Output
			AtscOutputInfo atscOutputInfo = modulationOutputInfo.getAtscOutputInfo();
			atscOutputInfo.addPropertyChangeListener(this);
		}
		break;
		default:
			break;
		}
    	// The handle receives this pane, so it is made after the widgets exist and before the
    	// buttons can fire actionPerformed.
    	modulationOutputInfoHandle = new ModulationOutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * Draws the current snapshot once at construction; with no bean it returns without touching
	 * any widget.
	 */
	private void displayValue(){
		if(null == modulationOutputInfoBean)
			return ;
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfo();
		displayModulationOutputInfo(modulationOutputInfo);
	}
	
	/**
	 * Chooses the body layout from the output mode: QAM for 1, COFDM for 2, ATSC for 5, and an
	 * empty panel for any other value, which leaves the mode-specific widgets unbuilt.
	 */
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		int modulationOutputMode = getModulationOutputMode();
		JPanel comp;
		switch (modulationOutputMode) {
		case 1: {// QAM Output
			comp = buildQAMOutInfoPane();
		}
			break;
		case 2:
			comp = buildCmOutInfoPane();
			break;
		case 5: {
			// ATSC Output
			comp = buildATSCOutInfoPane();
		}	
		break;
		
		default:
			comp = new JPanel();
			break;
		}
		pane.add(comp, BorderLayout.CENTER);
		return pane;
	}

	@Override
	protected JPanel buildQAMOutInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JPanel pane1 = new JPanel();
		
		c.gridx = 0; //the left
		c.gridy = 0; //first row
		JPanel qamOutPane = buildQAMOutPane();
		qamOutPane.setPreferredSize(new Dimension(360, 280));
		pane1.add(qamOutPane);
		pane.add(pane1, c);
		
		JPanel pane2 = new JPanel();
		// A separate constraints object drives rows inside pane2, while c keeps placing pane2
		// itself in column 1 of the outer grid.
		GridBagConstraints c1 = new GridBagConstraints();
		
		c.gridx = 1; //the right
		c.gridy = 0; //first row
		pane2.setLayout(new GridBagLayout());
		
		c1.gridx = 0;
		c1.gridy = 0; //first row
		JPanel QAMstatusInfoPane = buildQAMStatusInfoPane();
		QAMstatusInfoPane.setPreferredSize(new Dimension(360, 185));
		pane2.add(QAMstatusInfoPane, c1);
		
		pane.add(pane2, c);
		
		JPanel asiOutPane = buildQamAsiOutPane();
		asiOutPane.setPreferredSize(new Dimension(360, 95));
		c1.gridx = 0; 
		c1.gridy = 1; //second row
		pane2.add(asiOutPane,c1);	
		pane.add(pane2,c);
		return pane;
	}
	
	/**
	 * Builds the QAM settings form as label and field pairs in columns 0 and 1. When
	 * getIsModulation() is 3 a source row is added at the top and gridy is advanced, shifting
	 * every later row down by one.
	 */
	protected JPanel buildQAMOutPane(){
		int inputType = getInputType();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		c.gridx = 0;
		c.gridy = 0;
		if (getIsModulation() == 3) { 
			JLabel jlModulationOutSource = new JLabel(languageSet.getLanProperty("Modulation Out Source"), SwingConstants.LEFT);
			jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 0; // first row
			pane.add(jlModulationOutSource, c);
			
		    jcbCModulationOutSource = new JComboBox();
		    jcbCModulationOutSource.setPreferredSize(new Dimension(120, 20));
		    jcbCModulationOutSource.addItem("Remux Input");
		    jcbCModulationOutSource.addItem("ASI Input");
		    // "Tuner Input" is offered only for the listed input types, so the combo has two or
		    // three items and index 2 exists only in the three-item case.
		    switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 101:
			case 65541:
				jcbCModulationOutSource.addItem("Tuner Input");
				break;
		    }
		    c.gridx = 1;
		    pane.add(jcbCModulationOutSource, c);
			
		    c.gridy ++;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("RF Frequency"));
		sb.append("(KHz)");
		sb.trimToSize();
		JLabel jlCRfFrequency = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlCRfFrequency.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		pane.add(jlCRfFrequency, c);

		// The tooltip shows the accepted range as 48000 to 862000 KHz; setCRfFrequency fills this
		// field.
		jnfCRfFrequency = new JNumberField(6, 0, 862000);
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setToolTipText("48000KHz ~ 862000KHz");
		jnfCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);
		
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Symbol Rate"));
		sb.append("(KBaud)");
		sb.trimToSize();
		JLabel jlCSymbolRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlCSymbolRate, c);
		
		// Symbol rate in KBaud, with the tooltip giving 2000 to 7200.
		jnfCSymbolRate = new JNumberField(4, 0, 7200);
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setToolTipText("2000KBaud ~ 7200KBaud");
		jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);
		
		JLabel jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlCConstellation, c);
		
		// Item order equals the device code: index n stands for constellation value n, which
		// getCConstellation and setCConstellation rely on.
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		jcbCConstellation.addItem("16 QAM");
		jcbCConstellation.addItem("32 QAM");
		jcbCConstellation.addItem("64 QAM");
		jcbCConstellation.addItem("128 QAM");
		jcbCConstellation.addItem("256 QAM");
		jcbCConstellation.addItem("64B QAM");
		jcbCConstellation.addItem("256B QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);
		
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Level"));
		sb.append("(dBuv)");
		sb.trimToSize();
		JLabel jlCRfAttenuation = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlCRfAttenuation, c);
		
		jnfCRfAttenuation = new JNumberField(3, 0, 110);
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setToolTipText("97dB ~ 110dB");
		jnfCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);
		
		JLabel jlCIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlCIqInversion, c);
		
		// Index 0 is "Yes" and stands for value 0; index 1 is "No" and stands for value 1.
		jcbCIqInversion = new JComboBox();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);

		JLabel jlCModulation = new JLabel(languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlCModulation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlCModulation, c);
		
		// Items are On then Off, so index 0 stands for value 1 and index 1 for value 0;
		// getCModulation and setCModulation swap them.
		jcbCModulation = new JComboBox();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		// The third "Cw" item is added only when bit 16 of the modulation word is set and bits 8
		// to 15 equal 3; for example 0x10300 gives flag 1 and count 3, so Cw appears as index 2.
		if((getModulationFlag() == 1) && (getModulationItemSun() == 3)){
			jcbCModulation.addItem("Cw");
		}	
		c.gridx = 1; 
		pane.add(jcbCModulation, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		return pane;
	}
	
	/**
	 * Read-only QAM status block: a check box used as a state indicator in row 0, then valid and
	 * maximum bit rates in Mbps in rows 1 and 2.
	 */
	protected JPanel buildQAMStatusInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		
		jcbCOutStatus = new JCheckBox();
		jcbCOutStatus.setPreferredSize(new Dimension(150, 20));

		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbCOutStatus, c);
		
		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlValidBitRate, c);
		
		// Valid Bit Rate
		jtfQamValidBitRate = new JTextField();
		jtfQamValidBitRate.setPreferredSize(new Dimension(80, 20));
		jtfQamValidBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfQamValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfQamValidBitRate, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Max Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlTotalBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;// third row
		pane.add(jlTotalBitRate, c);

		jtfQamTotalBitRate = new JTextField();
		jtfQamTotalBitRate.setPreferredSize(new Dimension(80, 20));
		jtfQamTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfQamTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2; 
		pane.add(jtfQamTotalBitRate, c);
		
		// The empty right inset of 25 is wrapped inside the titled border to pad the fields away
		// from the edge.
		Border border = BorderFactory.createEmptyBorder(0, 0, 0, 25);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Status 4 QAM")), border));
		return pane;
	}
	
	/**
	 * Builds the QAM ASI output source selector. Its items depend on the low-byte flag from
	 * getIsAsiOut(): 3 gives Remux and ASI plus Tuner for the listed input types, 0 gives only
	 * Remux and ASI, and any other value leaves the combo empty.
	 */
	private JPanel buildQamAsiOutPane(){
		
		int inputType = getInputType();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// ASI output source
		JLabel jlTAsiOutMode = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.LEFT);
		jlTAsiOutMode.setPreferredSize(new Dimension(145, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTAsiOutMode, c);
		
		jcbCAsiOutSource = new JComboBox();
		jcbCAsiOutSource.setPreferredSize(new Dimension(110, 20));
		if(getIsAsiOut() == 3){
			jcbCAsiOutSource.addItem("Remux Input");
			jcbCAsiOutSource.addItem("ASI Input");
			switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 101:
			case 65541:
				jcbCAsiOutSource.addItem("Tuner Input");
				break;
		    }
		}else if(getIsAsiOut() == 0){
			jcbCAsiOutSource.addItem("Remux Input");
		    jcbCAsiOutSource.addItem("ASI Input");
		}

		c.gridx = 1;// right side
		pane.add(jcbCAsiOutSource, c);
		
		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		
		return pane;
	}
	
	@Override
	protected JPanel buildCmOutInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JPanel pane1 = new JPanel();
		c.gridx = 0; //left
		c.gridy = 0; //first row
		JPanel valueInfoPane = buildCmOutValuePane();
		valueInfoPane.setPreferredSize(new Dimension(360, 300));
		pane1.add(valueInfoPane);
		pane.add(pane1, c);
		
		JPanel pane2 = new JPanel();
		GridBagConstraints c1 = new GridBagConstraints();
		c.gridx = 1; //right
		c.gridy = 0; //first row
		pane2.setLayout(new GridBagLayout());
		
		JPanel CmstatusInfoPane = buildCmStatusInfoPane();
		CmstatusInfoPane.setPreferredSize(new Dimension(360, 190));
		c1.gridx = 0; 
		c1.gridy = 0; //first row
		pane2.add(CmstatusInfoPane, c1);
		pane.add(pane2, c);
		
		JPanel asiOutPane = buildCmAsiOutPane();
		asiOutPane.setPreferredSize(new Dimension(360, 110));
		c1.gridx = 0; 
		c1.gridy = 1; //second row
		pane2.add(asiOutPane, c1);
		pane.add(pane2, c);
		
		return pane;
	}
	
	/**
	 * Builds the COFDM parameter form; as in the QAM form, a source row appears only when
	 * getIsModulation() is 3 and pushes later rows down by one.
	 */
	protected JPanel buildCmOutValuePane(){
		int inputType = getInputType();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		c.gridx = 0;
		c.gridy = 0;
		if (getIsModulation() == 3) { 
			JLabel jlModulationOutSource = new JLabel(languageSet.getLanProperty("Modulation Out Source"), SwingConstants.LEFT);
			jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 0; // first row
			pane.add(jlModulationOutSource, c);
			
			jcbTModulationOutSource = new JComboBox();
		    jcbTModulationOutSource.setPreferredSize(new Dimension(110, 20));
		    jcbTModulationOutSource.addItem("Remux Input");
		    jcbTModulationOutSource.addItem("ASI Input");
		    switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 101:
			case 65541:
				jcbTModulationOutSource.addItem("Tuner Input");
				break;
		    }
		    c.gridx = 1;
		    pane.add(jcbTModulationOutSource, c);
			
		    c.gridy ++;
		}

		JLabel jlTQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"), SwingConstants.LEFT);
		jlTQamOrder.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		pane.add(jlTQamOrder, c);

		// QPSK, 16 QAM and 64 QAM in that order; the index is passed on as read.
		jcbTQamOrder = new JComboBox();
		jcbTQamOrder.setPreferredSize(new Dimension(110, 20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);

		JLabel jlTBandWidths = new JLabel(languageSet.getLanProperty("Band Widths"), SwingConstants.LEFT);
		jlTBandWidths.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlTBandWidths, c);

		// Shown as 6M, 7M, 8M, but the device codes are 2, 0 and 1 for those indexes;
		// getTBandWidths and setTBandWidths translate between them.
		jcbTBandWidths = new JComboBox();
		jcbTBandWidths.setPreferredSize(new Dimension(110, 20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1; 
		pane.add(jcbTBandWidths, c);

		JLabel jlTFec = new JLabel(languageSet.getLanProperty("FEC"), SwingConstants.LEFT);
		jlTFec.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlTFec, c);
		
		jcbTFec = new JComboBox();
		jcbTFec.setPreferredSize(new Dimension(110, 20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec, c);
		
		JLabel jlTGuardInterval = new JLabel(languageSet.getLanProperty("Guard Interval"), SwingConstants.LEFT);
		jlTGuardInterval.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlTGuardInterval, c);
		
		jcbTGuardInterval = new JComboBox();
		jcbTGuardInterval.setPreferredSize(new Dimension(110, 20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);
		
		JLabel jlTModulation = new JLabel(languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlTModulation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlTModulation, c);
		
		// Unlike the QAM and ATSC combos, Off is index 0 and On index 1 here.
		jcbTModulation = new JComboBox();
		jcbTModulation.setPreferredSize(new Dimension(110, 20));
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1; 
		pane.add(jcbTModulation, c);
		
		// RF Frequency
		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("RF Frequency"));
		sb.append("(KHz)");
		sb.trimToSize();
		JLabel jlTRfFrequency = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlTRfFrequency.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlTRfFrequency, c);
		
		// The COFDM frequency field uses a smaller maximum than the QAM one, matching its 860000
		// KHz tooltip.
		jnfTRfFrequency = new JNumberField(6, 0, 860000);
		jnfTRfFrequency.setToolTipText("48000KHz ~ 860000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(110, 20));
		jnfTRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);

		// RF Level
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Level"));
		sb.append("(dBuv)");
		sb.trimToSize();
		JLabel jlTRfAttenuation = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlTRfAttenuation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlTRfAttenuation, c);

		jnfTRfAttenuation = new JNumberField(3, 0, 110);
		jnfTRfAttenuation.setToolTipText("97dB ~ 110dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(110, 20));
		jnfTRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);

		// I/Q Inversion
		JLabel jlTIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
		jlTIqInversion.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlTIqInversion, c);

		jcbTIqInversion = new JComboBox();
		jcbTIqInversion.setPreferredSize(new Dimension(110, 20));
		jcbTIqInversion.addItem("Yes");
		jcbTIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbTIqInversion, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Parameter 4 COFDM")));
		return pane;
	}
	
	/**
	 * Read-only COFDM status block with the same three rows as the QAM one but left-aligned fields
	 * and a 20-pixel inner right pad.
	 */
	protected JPanel buildCmStatusInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		jcbTOutStatus = new JCheckBox();
		jcbTOutStatus.setPreferredSize(new Dimension(140, 25));
		c.gridwidth = 1;
		c.gridx = 0; //the left
		c.gridy = 0; //first row
		pane.add(jcbTOutStatus, c);
		
		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(140, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlValidBitRate, c);

		jtfCmValidBitRate = new JTextField();
		jtfCmValidBitRate.setPreferredSize(new Dimension(90, 20));
		jtfCmValidBitRate.setHorizontalAlignment(SwingConstants.LEFT);
		jtfCmValidBitRate.setEditable(false);
		c.gridx = 1; 
		pane.add(jtfCmValidBitRate, c);

		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Max Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlTotalBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(140, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTotalBitRate, c);

		jtfCmTotalBitRate = new JTextField();
		jtfCmTotalBitRate.setPreferredSize(new Dimension(90, 20));
		jtfCmTotalBitRate.setHorizontalAlignment(SwingConstants.LEFT);
		jtfCmTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jtfCmTotalBitRate, c);
		
		Border border = BorderFactory.createEmptyBorder(0, 0, 0, 20);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Status 4 COFDM")), border));
		return pane;
	}
	
	/**
	 * COFDM copy of buildQamAsiOutPane, with the same item rules driven by getIsAsiOut() and the
	 * input type.
	 */
	private JPanel buildCmAsiOutPane(){
		
		int inputType = getInputType();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// ASI output source
		JLabel jlTAsiOutMode = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.LEFT);
		jlTAsiOutMode.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTAsiOutMode, c);
		
		jcbTAsiOutSource = new JComboBox();
		jcbTAsiOutSource.setPreferredSize(new Dimension(110, 20));
		if(getIsAsiOut() == 3){
			jcbTAsiOutSource.addItem("Remux Input");
			jcbTAsiOutSource.addItem("ASI Input");
			switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 101:
			case 65541:
				jcbTAsiOutSource.addItem("Tuner Input");
				break;
		    }
		}else if(getIsAsiOut() == 0){
			jcbTAsiOutSource.addItem("Remux Input");
			jcbTAsiOutSource.addItem("ASI Input");
		}
		c.gridx = 1; 
		pane.add(jcbTAsiOutSource, c);
		
		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("ASI Output"))); 
		
		return pane;
	}
	
	/**
	 * 
	 * @return JPanel
	 */
	private JPanel buildATSCOutInfoPane(){
		
		// ATSC layout, with the same left and right arrangement and sizes as the QAM layout.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JPanel pane1 = new JPanel();
		c.gridx = 0;
		c.gridy = 0; // first row
		JPanel atscOutPane = buildAtscOutPane();
		atscOutPane.setPreferredSize(new Dimension(360, 280));
		pane1.add(atscOutPane);
		pane.add(pane1, c);
		
		JPanel pane2 = new JPanel();
		GridBagConstraints c1 = new GridBagConstraints();
		c.gridx = 1; // the right
		c.gridy = 0; // first row
		pane2.setLayout(new GridBagLayout());
		
		c1.gridx = 0;
		c1.gridy = 0; // first row
		JPanel atscStatusInfoPane = buildAtscStatusInfoPane();
		atscStatusInfoPane.setPreferredSize(new Dimension(360, 185));
		pane2.add(atscStatusInfoPane, c1);
		
		pane.add(pane2, c);
		JPanel asiOutPane = buildAtscAsiOutPane();
		asiOutPane.setPreferredSize(new Dimension(360, 95));
		c1.gridx = 0; 
		c1.gridy = 1; //second row
		pane2.add(asiOutPane, c1);
		pane.add(pane2, c);
		
		return pane;
	}
	
	/**
	 * Builds the ATSC settings form: an optional source row, then RF frequency, RF level and the
	 * On/Off modulation switch.
	 */
	private JPanel buildAtscOutPane(){
		
		int inputType = getInputType();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		
		c.gridx = 0;
		c.gridy = 0;
		if (getIsModulation() == 3) { 
			JLabel jlModulationOutSource = new JLabel(languageSet.getLanProperty("Modulation Out Source"), SwingConstants.LEFT);
			jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
			c.gridx = 0;
			c.gridy = 0; // first row
			pane.add(jlModulationOutSource, c);
			
			jcbATSCModulationOutSource = new JComboBox();
			jcbATSCModulationOutSource.setPreferredSize(new Dimension(110, 20));
			jcbATSCModulationOutSource.addItem("Remux Input");
			jcbATSCModulationOutSource.addItem("ASI Input");
		    switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 101:
			case 65541:
				jcbATSCModulationOutSource.addItem("Tuner Input");
				break;
		    }
		    c.gridx = 1;
		    pane.add(jcbATSCModulationOutSource, c);
			
		    c.gridy ++;
		}
		
		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("RF Frequency"));
		sb.append("(KHz)");
		sb.trimToSize();
		JLabel jlATSCRfFrequency = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlATSCRfFrequency.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		// gridy is advanced before the frequency row, so without the source row the form starts at
		// row 1; GridBagLayout does not draw empty rows, so this shifts nothing visible.
		c.gridy ++;
		pane.add(jlATSCRfFrequency, c);
		
		jtfATSCRfFrequency = new JNumberField(6, 0, 860000);
		jtfATSCRfFrequency.setToolTipText("48000KHz ~ 860000KHz");
		jtfATSCRfFrequency.setPreferredSize(new Dimension(110, 20));
		jtfATSCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jtfATSCRfFrequency, c);
		
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("RF Level"));
		sb.append("(dBuv)");
		sb.trimToSize();
		JLabel jlATSCRfAttenuation = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlATSCRfAttenuation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlATSCRfAttenuation, c);
		
		jtfATSCRfAttenuation = new JNumberField(3, 0, 110);
		jtfATSCRfAttenuation.setToolTipText("97dB ~ 110dB");
		jtfATSCRfAttenuation.setPreferredSize(new Dimension(110, 20));
		jtfATSCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jtfATSCRfAttenuation, c);
		
		JLabel jlATSCModulation = new JLabel(languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlATSCModulation.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy ++;
		pane.add(jlATSCModulation, c);
		
		jcbATSCModulation = new JComboBox();
		jcbATSCModulation.setPreferredSize(new Dimension(110, 20));
		jcbATSCModulation.addItem("On");
		jcbATSCModulation.addItem("Off");
		c.gridx = 1; 
		pane.add(jcbATSCModulation, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Atsc Setting")));
		return pane;
	}
	
	/**
	 * Read-only ATSC status block; the maximum bit rate field is filled by setATSCTotalBitRate,
	 * not by an event.
	 */
	private JPanel buildAtscStatusInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);	
		
		jcbATSCOutStatus = new JCheckBox();
		jcbATSCOutStatus.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0; // first row
		pane.add(jcbATSCOutStatus, c);
		
		StringBuilder sb = new StringBuilder();
		sb.append(languageSet.getLanProperty("Valid Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlValidBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;// second row
		pane.add(jlValidBitRate, c);
		
		// Valid Bit Rate
		jtfATSCValidBitRate = new JTextField();
		jtfATSCValidBitRate.setPreferredSize(new Dimension(80, 20));
		jtfATSCValidBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfATSCValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfATSCValidBitRate, c);
		
		// Total Bit Rate
		sb.delete(0, sb.length());
		sb.append(languageSet.getLanProperty("Max Bit Rate"));
		sb.append("(Mbps)");
		sb.trimToSize();
		JLabel jlTotalBitRate = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;// third row
		pane.add(jlTotalBitRate, c);
		
		jtfATSCTotalBitRate = new JTextField();
		jtfATSCTotalBitRate.setPreferredSize(new Dimension(80, 20));
		jtfATSCTotalBitRate.setHorizontalAlignment(SwingConstants.RIGHT);
		jtfATSCTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2;// third row
		pane.add(jtfATSCTotalBitRate, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Status 4 ATSC")));
		return pane;
	}
	
	/**
	 * ATSC copy of the ASI output source builder, with the same flag and input type rules as the
	 * QAM and COFDM versions.
	 */
	private JPanel buildAtscAsiOutPane(){
		
		int inputType = getInputType();
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		// ASI output source
		JLabel jlATSCAsiOutMode = new JLabel(languageSet.getLanProperty("Source"), SwingConstants.LEFT);
		jlATSCAsiOutMode.setPreferredSize(new Dimension(140, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlATSCAsiOutMode, c);
		
		jcbATSCAsiOutSource = new JComboBox();
		jcbATSCAsiOutSource.setPreferredSize(new Dimension(110, 20));
		if(getIsAsiOut() == 3){
			jcbATSCAsiOutSource.addItem("Remux Input");
			jcbATSCAsiOutSource.addItem("ASI Input");
			switch(inputType) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 101:
			case 65541:
				jcbATSCAsiOutSource.addItem("Tuner Input");
				break;
		    }
		}else if(getIsAsiOut() == 0){
			jcbATSCAsiOutSource.addItem("Remux Input");
			jcbATSCAsiOutSource.addItem("ASI Input");
		}
		c.gridx = 1;// right side
		pane.add(jcbATSCAsiOutSource, c);
		
		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		return pane;
	}

	/**
	 * for test
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		// Uses the no-argument constructor, whose body sets no bean, so this frame shows only what
		// the superclass builds.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM1300ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == jbApply) {
			int modulationOutputMode = getModulationOutputMode();
			if (modulationOutputMode == 1) {// QAM Output
				modulationOutputInfoHandle.applyQamOutInfo(1);
			} else if (modulationOutputMode == 2) {
				modulationOutputInfoHandle.applyCofdmOutInfo(1);
			    
			} else if (modulationOutputMode == 5) {// ATSC Output
				modulationOutputInfoHandle.applyAtscOutInfo(1);
			}
			
		} else if (source == jbRefresh) {
			modulationOutputInfoHandle.refreshModulationOutputInfo();
		} else if (source == jbLoad) {
			BackupMgr4Tm1300.getInstance().loadFile(this, modulationOutputInfoBean.getProducer());
		} else if (source == jbSave) {
			BackupMgr4Tm1300.getInstance().saveFile(this, modulationOutputInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object source = evt.getSource();
		String propertyName = evt.getPropertyName();

		Object newValue = evt.getNewValue();
		if (source instanceof TM1300ModulationOutInfoBean) {
			if (null != propertyName) {
				if ("modulationOutputInfos".equals(propertyName)) {// set the modulation output info
					@SuppressWarnings("unchecked")
					Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
					// Only the first output in the list is shown, the same entry that
					// getModulationOutputInfo reads.
					ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
					displayModulationOutputInfo(modulationOutputInfo);
				}
			}
		} else if (source instanceof QamOutputInfo) {
			if("qamOutputStatus".equals(propertyName)){
				int outStatus = ((Integer)newValue).intValue();
				displayQamOutputStatus(outStatus);
			}else if("qamOutputTotalBitRate".equals(propertyName)){
				int outputTotalBitRate = ((Integer)newValue).intValue();
				displayQamOutputTotalBitRate(outputTotalBitRate);
			}else if("qamOutputValidBitRate".equals(propertyName)){
				int outputValidBitRate = ((Integer)newValue).intValue();
				displayQamOutputValidBitRate(outputValidBitRate);
			}

		}else if(source instanceof CofdmOutputInfo){
			if ("cofdmOutputStatus".equals(propertyName)) {
				int outStatus = ((Integer) newValue).intValue();
				displayCofdmOutputStatus(outStatus);
			} else if ("cofdmOutputTotalBitRate".equals(propertyName)) {
				int outputTotalBitRate = ((Integer) newValue).intValue();
				displayCofdmOutputTotalBitRate(outputTotalBitRate);
			} else if ("cofdmOutputValidBitRate".equals(propertyName)) {
				int outputValidBitRate = ((Integer) newValue).intValue();
				displayCofdmOutputValidBitRate(outputValidBitRate);
			}
			
		}else if (source instanceof AtscOutputInfo) {
			if ("atscOutputStatus".equals(propertyName)) {
				int outStatus = ((Integer) newValue).intValue();
				displayAtscOutputStatus(outStatus);
			} else if("atscOutputValidBitRate".equals(propertyName)) {
				int outputValidBitRate = ((Integer) newValue).intValue();
				displayAtscOutputValidBitRate(outputValidBitRate);
			}
		}

	}

	/**
	 * 
	 * @param modulationOutputInfo
	 */
	
	private void displayModulationOutputInfo(final ModulationOutputInfo modulationOutputInfo) {
		// Swing widgets must be changed on the event dispatch thread; when called from another
		// thread the same call is queued with invokeLater and repeats the check there. Exceptions
		// are printed rather than passed on.
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setModulationOutputInfo(modulationOutputInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayModulationOutputInfo(modulationOutputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param modulationOutputInfo
	 */
	private void setModulationOutputInfo(ModulationOutputInfo modulationOutputInfo) {
		// The mode comes from the incoming info, not from the bean, so a new mode is filled into
		// the widgets of whatever layout was built at construction.
		int modulationOutputMode = modulationOutputInfo.getOutputMode();
		
		// Device type 1801 also accepts ATSC (mode 5); for other device types only QAM and COFDM
		// data is shown and mode 5 updates nothing.
		if(getDeviceType() == 1801){
			if (modulationOutputMode == 1) {
				setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
			} else if (modulationOutputMode == 2) {
				setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());	
			}else if (modulationOutputMode == 5) {
				setAtscOutputInfo(modulationOutputInfo.getAtscOutputInfo());
			}
		}else{
			if(modulationOutputMode == 1){
				setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
			}else if(modulationOutputMode == 2){
				setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());		
			}
		}
	}
	
	/**
	 * Copies a COFDM snapshot into the form and then the status block. The ASI out mode word packs
	 * two bytes: for 0x3201, bits 8 to 15 give 0x32 and the low nibble 2 selects the modulation
	 * source, while bits 0 to 7 give 0x01 and source 1 for the ASI output.
	 */
	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo){
		
		int modulationBits = (cofdmOutputInfo.getAsiOutMode() & 0xFF00) >> 8;// get modulation asiOutMode bit
		int modulationSource= modulationBits & 0xF;                          // get modulation asiOutMode source
		
		int asiOutBits = cofdmOutputInfo.getAsiOutMode() & 0xFF;// get ASI Out asiOutMode bit
		int asiOutSource = asiOutBits & 0xF;                    // get ASI Out asiOutMode source

		// The modulation source combo exists only when this flag is 3, so the source is set only
		// then.
		if (getIsModulation() == 3) {
			setModulationSource(modulationSource);
		}
		setTBandWidths(cofdmOutputInfo.getBandWidths());
		setTFec(cofdmOutputInfo.getFec());
		setTGuardInterval(cofdmOutputInfo.getGuardInterval());
		setTModulation(cofdmOutputInfo.getModulation());
		setTQamOrder(cofdmOutputInfo.getQamOrder());
		setTRfFrequency(cofdmOutputInfo.getRfFrequency());
		setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
		setTIqInversion(cofdmOutputInfo.getIqInversion());
		setAsiOutMode(asiOutSource);
	
		displayCofdmOutputStatus(cofdmOutputInfo.getStatus());
		displayCofdmOutputValidBitRate(cofdmOutputInfo.getValidBitRate());
		displayCofdmOutputTotalBitRate(cofdmOutputInfo.getTotalBitRate());
	}
	
	/**
	 * Copies a QAM snapshot into the form using the same two-byte split of the ASI out mode as the
	 * COFDM and ATSC versions.
	 */
	private void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		
		int asiMode = qamOutputInfo.getAsiOutMode();
		
		int modulationBits = (asiMode & 0xFF00) >> 8;// get modulation asiOutMode bit
		int modulationSource= modulationBits & 0xF;  // get modulation asiOutMode source
		
		int asiOutBits = asiMode & 0xFF;// get ASI Out asiOutMode bit
		int asiOutSource = asiOutBits & 0xF;                    // get ASI Out asiOutMode source
		
		if (getIsModulation() == 3) {
			setModulationSource(modulationSource);
		}
		
		int modulation = qamOutputInfo.getModulation();
		// Keeps only the low byte, dropping the flag in bit 16 and the item count in bits 8 to 15;
		// for example 0x10302 becomes 2, which selects Cw.
		modulation = modulation & 0xFF;
		
		setCConstellation(qamOutputInfo.getConstellation());
		setCIqInversion(qamOutputInfo.getIqInversion());
		setCModulation(modulation);
		setCSymbolRate(qamOutputInfo.getSymbolRate());
		setCRfFrequency(qamOutputInfo.getRfFrequency());
		setCRfAttenuation(qamOutputInfo.getRfAttenuation());
		setAsiOutMode(asiOutSource);
		
		displayQamOutputStatus(qamOutputInfo.getStatus());
		displayQamOutputValidBitRate(qamOutputInfo.getValidBitRate());
		displayQamOutputTotalBitRate(qamOutputInfo.getTotalBitRate());
	
	}
	
	/**
	 * 
	 * @param atscOutputInfo
	 */
	private void setAtscOutputInfo(AtscOutputInfo atscOutputInfo) {

		
		int asiMode = atscOutputInfo.getAsiOutMode();
		
		int modulationBits = (asiMode & 0xFF00) >> 8;// get modulation asiOutMode bit
		int modulationSource= modulationBits & 0xF;  // get modulation asiOutMode source
		
		int asiOutBits = asiMode & 0xFF;// get ASI Out asiOutMode bit
		int asiOutSource = asiOutBits & 0xF;                    // get ASI Out asiOutMode source
		
		if (getIsModulation() == 3) {
			setModulationSource(modulationSource);
		}
		
		setATSCModulation(atscOutputInfo.getModulation());
		setATSCRfFrequency(atscOutputInfo.getRfFrequency());
		setATSCRfAttenuation(atscOutputInfo.getRfAttenuation());
		setAsiOutMode(asiOutSource);
		setATSCTotalBitRate();

		displayAtscOutputStatus(atscOutputInfo.getStatus());
		displayAtscOutputValidBitRate(atscOutputInfo.getValidBitRate());
	}
	
	/**
	 * Same event-thread pattern as displayModulationOutputInfo, for the QAM status indicator.
	 */
	private void displayQamOutputStatus(final int outStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCOutStatus(outStatus);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutputStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setCOutStatus(int outStatus){
		logger.info("outStatus = " + outStatus);
		if (outStatus == 1) {// No support
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		} else if (outStatus == 0) {// Locked
			jcbCOutStatus.setIcon(lockImage);
			jcbCOutStatus.setText("Normal");
		} else if (outStatus == 2) {// Unlocked
			jcbCOutStatus.setIcon(unlockImage);
			jcbCOutStatus.setText("Overflow");
		}else{
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		}
	}
	
	/**
	 * Same event-thread pattern, for the QAM valid bit rate; formatting is left to
	 * setCvalidBitRate.
	 */
	private void displayQamOutputValidBitRate(final int outputValidBitRate){
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCvalidBitRate(outputValidBitRate);	
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutputValidBitRate(outputValidBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same event-thread pattern, for the QAM maximum bit rate.
	 */
	private void displayQamOutputTotalBitRate(final int outputTotalBitRate){
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCtotalBitRate(outputTotalBitRate);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutputTotalBitRate(outputTotalBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the selected index as the constellation code, or -1 while the combo is disabled; any
	 * index not in 0 to 5, including -1 when nothing is selected, yields 6.
	 */
	public int getCConstellation(){
		int selConstellation = -1;
		if(jcbCConstellation.isEnabled()){
			int index = jcbCConstellation.getSelectedIndex();
			if(index == 0){
				selConstellation = 0;
			}else if(index == 1){
			    selConstellation = 1;
			}else if(index == 2){
			    selConstellation = 2;
			}else if(index == 3){
			    selConstellation = 3;
			}else if(index == 4){
				selConstellation = 4;
			}else if(index == 5){
				selConstellation = 5;
			}else{
				selConstellation = 6;
			}
		}
		return selConstellation;
	}
	
	/**
	 * A negative code disables the combo; codes 0 to 6 select the matching item and enable it, and
	 * a larger code enables it while leaving the previous selection.
	 */
	public void setCConstellation(int constellation){
		if(constellation < 0){
			jcbCConstellation.setEnabled(false);
		}else{
			switch(constellation){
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
			case 5:
				jcbCConstellation.setSelectedIndex(5);
				break;
			case 6:
				jcbCConstellation.setSelectedIndex(6);
				break;
			}

			jcbCConstellation.setEnabled(true);
		}
		
	}
	
	@Override
	public int getCIqInversion(){
		if(jcbCIqInversion.isEnabled()){
			int index = jcbCIqInversion.getSelectedIndex();
			if(index == 0){
			    return 0;
			}else{
			    return 1;
			}
		}
		return -1;
	}
	
	@Override
	public void setCIqInversion(int iqInversion){
		if(iqInversion == -1){
			jcbCIqInversion.setEnabled(false);
		}else{
    	    if(iqInversion == 0){
    		    jcbCIqInversion.setSelectedIndex(0);
    	    }else if(iqInversion == 1){
			    jcbCIqInversion.setSelectedIndex(1);
    	    }

			jcbCIqInversion.setEnabled(true);
		}
	
	}
	
	@Override
	public int getCModulation(){
		if(jcbCModulation.isEnabled()){
			int selIndex = jcbCModulation.getSelectedIndex();
			if(selIndex == 1){
				return 0;// Off
			}else if(selIndex == 0){
				return 1;// On
			}else {
				return 2;// Cw
			}
		}
		return -1;
	}
	
	@Override
	public void setCModulation(int modulation){
		if(modulation < 0){
			jcbCModulation.setEnabled(false);
		}else{
		    
	    	if(modulation == 1){
				jcbCModulation.setSelectedIndex(0);
	    	}else if(modulation == 0){
				jcbCModulation.setSelectedIndex(1);
	    	}else if(modulation == 2){
				jcbCModulation.setSelectedIndex(2);
	    	}
	    	
	    	jcbCModulation.setEnabled(true);
		}
		
	}
	
	/**
	 * Same event-thread pattern, for the COFDM status indicator.
	 */
	private void displayCofdmOutputStatus(final int outStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTOutStatus(outStatus);
				
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutputStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same event-thread pattern, for the COFDM valid bit rate.
	 */
	private void displayCofdmOutputValidBitRate(final int outputValidBitRate){
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTvalidBitRate(outputValidBitRate);			
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutputValidBitRate(outputValidBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same event-thread pattern, for the COFDM maximum bit rate.
	 */
	private void displayCofdmOutputTotalBitRate(final int outputTotalBitRate){
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTtotalBitRate(outputTotalBitRate);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutputTotalBitRate(outputTotalBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void setTOutStatus(int outStatus){
		
		if (outStatus == 1) {// No support
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		} else if (outStatus == 0) {// Locked
			jcbTOutStatus.setIcon(lockImage);
			jcbTOutStatus.setText("Normal");
		} else if (outStatus == 2) {// Unlocked
			jcbTOutStatus.setIcon(unlockImage);
			jcbTOutStatus.setText("Overflow");
		}else {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		}
	}
	
	@Override
	public int getTBandWidths(){
		if(jcbTBandWidths.isEnabled()){
			int bandWidths = jcbTBandWidths.getSelectedIndex();
			if(bandWidths == 0){
				return 2;
			}else if(bandWidths == 1){
				return 0;
			}else {
				return 1;
			}
		}
		return -1;
	}
	
	@Override
	public void setTBandWidths(int bandWidths){
		if(bandWidths == -1){
			jcbTBandWidths.setEnabled(false);
		}else{
			switch(bandWidths){
			case 0:
				jcbTBandWidths.setSelectedIndex(1);
				break;
			case 1:
				jcbTBandWidths.setSelectedIndex(2);
				break;
			case 2:
				jcbTBandWidths.setSelectedIndex(0);
				break;
			}
			
			jcbTBandWidths.setEnabled(true);
		}
	}
	
	/**
	 * Index 1 (Off) gives 0, and any other index, including -1 with no selection, gives 1; a
	 * disabled combo gives -1.
	 */
	public int getATSCModulation(){
		if(jcbATSCModulation.isEnabled()){
			int selIndex = jcbATSCModulation.getSelectedIndex();
			if(selIndex == 1){
				return 0;// Off
			}else{
				return 1;// ON index = 0
			}
		}
		return -1;
	}
	
	/**
	 * Code 1 selects On; every other non-negative code selects Off, unlike the QAM setter which
	 * leaves unknown codes alone.
	 */
	private void setATSCModulation(int modulation){
		if(modulation < 0){
			jcbATSCModulation.setEnabled(false);
		}else{
			if(modulation == 1){
				jcbATSCModulation.setSelectedIndex(0);
			}else{
				jcbATSCModulation.setSelectedIndex(1);
			}
			jcbATSCModulation.setEnabled(true);
		}
	}
	
	/**
	 * Returns the trimmed text with no numeric check here, or null while the field is disabled.
	 */
	public String getATSCRfAttenuation(){
		if(jtfATSCRfAttenuation.isEnabled()){
			return jtfATSCRfAttenuation.getText().trim();	
		}else{
			return null;
		}
		
	}
	
	/**
	 * A negative value disables the field and leaves its old text in place.
	 */
	private void setATSCRfAttenuation(int atscRfAttenuation){
		if(atscRfAttenuation < 0){
			jtfATSCRfAttenuation.setEnabled(false);
		}else{
			jtfATSCRfAttenuation.setText(String.valueOf(atscRfAttenuation));
			jtfATSCRfAttenuation.setEnabled(true);
		}
	}
	
	/**
	 * Returns the trimmed frequency text, or null when the device reported a negative value.
	 */
	public String getATSCRfFrequency(){
		
		if(jtfATSCRfFrequency.isEnabled()){
			return jtfATSCRfFrequency.getText().trim();
		}else{
			return null;
		}

	}
	
	/**
	 * A negative value disables the field without clearing it; otherwise the number is written as
	 * decimal text.
	 */
	private void setATSCRfFrequency(int atscRfFrequency){
		
		if(atscRfFrequency < 0){
			jtfATSCRfFrequency.setEnabled(false);
		}else{
			jtfATSCRfFrequency.setText(String.valueOf(atscRfFrequency));
			jtfATSCRfFrequency.setEnabled(true);
		}
	}
	
	/**
	 * Same event-thread pattern, for the ATSC status indicator.
	 */
	private void displayAtscOutputStatus(final int outStatus){
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setATSCOutStatus(outStatus);
			} else {
				Runnable runnable = new Runnable() {
					
					public void run() {
						displayAtscOutputStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Same code to icon and text mapping as the QAM and COFDM indicators.
	 */
	private void setATSCOutStatus(int outStatus) {
		if (outStatus == 1) {// No support
			jcbATSCOutStatus.setIcon(noSupportImage);
			jcbATSCOutStatus.setText("No support");
		} else if (outStatus == 0) {// Locked
			jcbATSCOutStatus.setIcon(lockImage);
			jcbATSCOutStatus.setText("Normal");
		} else if (outStatus == 2) {// Unlocked
			jcbATSCOutStatus.setIcon(unlockImage);
			jcbATSCOutStatus.setText("Overflow");
		}else{
			jcbATSCOutStatus.setIcon(noSupportImage);
			jcbATSCOutStatus.setText("No support");
		}
	}
	
	/**
	 * Same event-thread pattern, for the ATSC valid bit rate.
	 */
	private void displayAtscOutputValidBitRate(final int outputValidBitRate){
		
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setATSCValidBitRate(outputValidBitRate);
				
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayAtscOutputValidBitRate(outputValidBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void setATSCValidBitRate(int atscValidBitRate){
		
		// Converts bits per second to Mbps text, for example 19280000 becomes 19.280000.
		String validBitRate = getBitRateString(atscValidBitRate);
		jtfATSCValidBitRate.setText(validBitRate);
	}
	
	//there is no totalBitRate in modulationOutputInfo
	private void setATSCTotalBitRate(){
		// The text always shows the same value, whatever the device reports.
		jtfATSCTotalBitRate.setText("19.280000");
	}
	
	
	@Override
	public String getBitRateString(int bitRate) {
		double value = bitRate/1000000.0;
		DecimalFormat df = new DecimalFormat("#.000000");
		df.setMinimumIntegerDigits(1);
		String text = df.format(value);
		return text;
	}

	
	/** 
	 * @param asiOutMode the ASI output source: 0 remux input, 1 ASI input, 2 tuner input, -1 disables the selector
	 */
	public void setAsiOutMode(int asiOutMode){
		
		int inputType = getInputType();
		
		int modulationOutputMode = getModulationOutputMode();
		if(modulationOutputMode == 1){
			if(asiOutMode == -1){
				jcbCAsiOutSource.setEnabled(false);
			}else{
				// Index 2 only exists when the "Tuner Input" item was added, which happens only
				// with ASI capability 3 and for the listed input types. The check and the inner
				// switch mirror that so a missing index is never selected. Values outside 0-2 leave
				// the selection unchanged but still enable the combo.
				switch(asiOutMode){
				case 0:
					jcbCAsiOutSource.setSelectedIndex(0);
					break;
				case 1:
					jcbCAsiOutSource.setSelectedIndex(1);
					break;
				case 2:
					if(getIsAsiOut() == 3) switch(inputType) {
					case 1:
					case 2:
					case 3:
					case 6:
					case 101:
					case 65541:
						jcbCAsiOutSource.setSelectedIndex(2);
						break;
				    }
					break;
				}
			    jcbCAsiOutSource.setEnabled(true);
			}
		}else if(modulationOutputMode == 2){
				if(asiOutMode == -1){
					jcbTAsiOutSource.setEnabled(false);
				}else{
					switch(asiOutMode){
					case 0:
						jcbTAsiOutSource.setSelectedIndex(0);
						break;
					case 1:
						jcbTAsiOutSource.setSelectedIndex(1);
						break;
					case 2:
						if(getIsAsiOut() == 3) switch(inputType) {
						case 1:
						case 2:
						case 3:
						case 6:
						case 101:
						case 65541:
							jcbTAsiOutSource.setSelectedIndex(2);
							break;
					    }
						break;
					}
				    
					jcbTAsiOutSource.setEnabled(true);
				}
			}else if(modulationOutputMode == 5){
				if(asiOutMode == -1){
					jcbATSCAsiOutSource.setEnabled(false);
				}else{
					switch(asiOutMode){
					case 0:
						jcbATSCAsiOutSource.setSelectedIndex(0);
						break;
					case 1:
						jcbATSCAsiOutSource.setSelectedIndex(1);
						break;
					case 2:
						if(getIsAsiOut() == 3) switch(inputType) {
						case 1:
						case 2:
						case 3:
						case 6:
						case 101:
						case 65541:
							jcbATSCAsiOutSource.setSelectedIndex(2);
							break;
					    }
						break;
					}
				    
					jcbATSCAsiOutSource.setEnabled(true);
				}
		}
		
	}
	
	/**
	 * Reads the ASI source back from the current mode's selector: indexes 0 to 2 map to
	 * themselves, a disabled combo gives -1, and so do no selection and an unknown mode.
	 */
	public int getAsiOutMode(){
		int modulationOutputMode = getModulationOutputMode();
		if(modulationOutputMode == 1){
			if(jcbCAsiOutSource.isEnabled()){
				int asiOutMode = jcbCAsiOutSource.getSelectedIndex();
				if (asiOutMode == 0){
					return 0;
				}else if(asiOutMode == 1){
					return 1;
				}else if(asiOutMode == 2){
					return 2;
				}
	    	}else{
	    		return -1;
	    	}
    	}else if(modulationOutputMode == 2){
    		if(jcbTAsiOutSource.isEnabled()){
				int asiOutMode = jcbTAsiOutSource.getSelectedIndex();
				if (asiOutMode == 0){
					return 0;
				}else if(asiOutMode == 1){
					return 1;
				}else if(asiOutMode == 2){
					return 2;
				}
	    	}else{
	    		return -1;
	    	}
    	}else if(modulationOutputMode == 5){
    		if(jcbATSCAsiOutSource.isEnabled()){
				int asiOutMode = jcbATSCAsiOutSource.getSelectedIndex();
				if (asiOutMode == 0){
					return 0;
				}else if(asiOutMode == 1){
					return 1;
				}else if(asiOutMode == 2){
					return 2;
				}
	    	}else{
	    		return -1;
	    	}
    	}
		return -1;
	}
	
	/**
	 * Reads the modulation source index for the current mode: 0 and 1 map to themselves and any
	 * other index, including -1, gives 2. An unknown mode returns 0. The selectors read here are
	 * built only when getIsModulation() returns 3.
	 */
	public int getModulatinSource(){
		int modulationOutputMode = getModulationOutputMode();
		int index = 0;
		if(modulationOutputMode == 1){
			index = jcbCModulationOutSource.getSelectedIndex();
			if(index == 0){
				return 0;
			}else if(index == 1){
				return 1;
			}else{
				return 2;
			}
     	}else if(modulationOutputMode == 2){
     		index = jcbTModulationOutSource.getSelectedIndex();
     		if(index == 0){
				return 0;
			}else if(index == 1){
				return 1;
			}else{
				return 2;
			}
    	}else if(modulationOutputMode == 5){
    		index = jcbATSCModulationOutSource.getSelectedIndex();
    		if(index == 0){
				return 0;
			}else if(index == 1){
				return 1;
			}else{
				return 2;
			}
    	}
		return index;
	}
	
	/**
	 * Selects the modulation source without changing the enabled state; value 2 is applied only
	 * for the listed input types, the only case in which the "Tuner Input" item exists.
	 */
	private void setModulationSource(int modulationSource){
		int inputType = getInputType();
		
		int modulationOutputMode = getModulationOutputMode();
			if(modulationOutputMode == 1){
				switch(modulationSource){
				case 0:
					jcbCModulationOutSource.setSelectedIndex(0);
					break;
				case 1:
					jcbCModulationOutSource.setSelectedIndex(1);
					break;
				case 2:
					switch(inputType) {
					case 1:
					case 2:
					case 3:
					case 6:
					case 101:
					case 65541:
						jcbCModulationOutSource.setSelectedIndex(2);
						break;
				    }
					break;
				}
			}else if(modulationOutputMode == 2){
				switch(modulationSource){
				case 0:
					jcbTModulationOutSource.setSelectedIndex(0);
					break;
				case 1:
					jcbTModulationOutSource.setSelectedIndex(1);
					break;
				case 2:
					switch(inputType) {
					case 1:
					case 2:
					case 3:
					case 6:
					case 101:
					case 65541:
						jcbTModulationOutSource.setSelectedIndex(2);
						break;
				    }
					break;
				}
			}else if(modulationOutputMode == 5){
				switch(modulationSource){
				case 0:
					jcbATSCModulationOutSource.setSelectedIndex(0);
					break;
				case 1:
					jcbATSCModulationOutSource.setSelectedIndex(1);
					break;
				case 2:
					switch(inputType) {
					case 1:
					case 2:
					case 3:
					case 6:
					case 101:
					case 65541:
						jcbATSCModulationOutSource.setSelectedIndex(2);
						break;
				    }
					break;
				}
			}
	}
	
	public TM1300ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutputInfoBean;
	}
	
	public ModulationOutputInfoHandle getModulationOutputInfoHandle() {
		return modulationOutputInfoHandle;
	}

	/**
	 * Always reads the first entry of the bean's list; on an empty Vector elementAt(0) throws
	 * ArrayIndexOutOfBoundsException, so the bean must hold at least one output.
	 */
	private ModulationOutputInfo getModulationOutputInfo() {
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		return modulationOutputInfo;
	}
	
	private int getModulationOutputMode(){
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfo();
		int modulationOutputMode = modulationOutputInfo.getOutputMode();	
		return modulationOutputMode;
	}
	
	/**
	 * Returns the raw ASI out mode word from the stored snapshot, not from the widgets; an unknown
	 * mode yields 0, which makes getIsModulation and getIsAsiOut return 0 as well.
	 */
	private int getAsiMode(){
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfo();
		int modulationOutputMode = getModulationOutputMode();
		int asiOutMode = 0;
    	if(modulationOutputMode == 1){
    		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
    		asiOutMode = qamOutputInfo.getAsiOutMode();
    	}else if(modulationOutputMode == 2){
    		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
 			asiOutMode = cofdmOutputInfo.getAsiOutMode();
 			
    	}else if(modulationOutputMode == 5){
    		AtscOutputInfo atscOutputInfo = modulationOutputInfo.getAtscOutputInfo();
    		asiOutMode = atscOutputInfo.getAsiOutMode();
    		
    	}
    	return asiOutMode;
	}
	
	/**
	 * Returns the full modulation word, including the flag and count bits that getModulationFlag
	 * and getModulationItemSun extract; an unknown mode yields 0.
	 */
	private int getModulation(){
		ModulationOutputInfo modulationOutputInfo = getModulationOutputInfo();
		int modulationOutputMode = getModulationOutputMode();
		int modulation = 0;
    	if(modulationOutputMode == 1){
    		QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
    		modulation = qamOutputInfo.getModulation();
    	}else if(modulationOutputMode == 2){
    		CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
 			modulation = cofdmOutputInfo.getModulation();
    	}else if(modulationOutputMode == 5){
    		AtscOutputInfo atscOutputInfo = modulationOutputInfo.getAtscOutputInfo();
    		modulation = atscOutputInfo.getModulation();
    	}
    	return modulation;
	}

	// high nibble of the modulation byte (bits 8-15) of the ASI out mode
	public int getIsModulation(){
		int asiOutMode = getAsiMode();
		// For 0x3201, (0x3201 & 0xFF00) >> 8 is 0x32 and (0x32 & 0xF0) >> 4 is 3, the value that
		// makes the builders add a modulation source row.
		int modulation = (asiOutMode & 0xFF00) >> 8;
		int isModulation = (modulation & 0xF0) >> 4;
		return isModulation;
	}

	// high nibble of the ASI out byte (bits 0-7) of the ASI out mode
	public int getIsAsiOut(){
		int asiOutMode = getAsiMode();
		// For 0x3231 the low byte is 0x31 and its high nibble 3, which adds the Tuner item to the
		// ASI selector; a nibble of 0 leaves two items and any other value none.
		int asiOut = asiOutMode & 0xFF;
		int isAsiOut = (asiOut & 0xF0) >> 4;
		return isAsiOut;
	}
	
	/**
	 * Bit 16 of the modulation word; for 0x10301 this gives 1.
	 */
	public int getModulationFlag(){
		int modulation = getModulation();
		int modulationFlag = (modulation & 0x10000) >> 16;
		return modulationFlag;
	}
	
	/**
	 * Bits 8 to 15 of the modulation word; for 0x10301 this gives 3, which together with the flag
	 * adds the Cw item.
	 */
	public int getModulationItemSun(){
		int modulation = getModulation();
		int itemSun = (modulation & 0xFF00) >> 8;
		return itemSun;
	}
	
	/**
	 * Device type of the bean; setModulationOutputInfo compares it to 1801 to decide whether ATSC
	 * data is drawn.
	 */
	private int getDeviceType(){
		return modulationOutputInfoBean.getDeviceType();
	}
	
	/**
	 * Input type of the bean; it decides whether each source selector gets the Tuner item and
	 * whether index 2 may be selected.
	 */
	private int getInputType(){
		return modulationOutputInfoBean.getInputType();
	}
}
