/*
 * Displays and edits one modulation output, switching a CardLayout between a QAM card and a COFDM
 * card according to the output mode of the first entry in the bean's list. The bean-taking
 * constructor links bean and pane, wires the four buttons to actionPerformed and fills the fields.
 * After that, property-change events from the bean or from the QAM or COFDM sub-info objects push
 * new values into the widgets. The field mode is set on each load and decides which card is shown,
 * which ASI combo the ASI getter and setter touch, and which apply call the Apply button makes.
 * The int getters and setters translate between device codes and combo indexes, with -1 meaning a
 * disabled field.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300TM.backup.BackupMgr4Tm1300;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentModel.TM1300ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener.ModulationOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces.ModulationOutputInfoHandleIF;

import com.sunking.swing.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class TM1300ModulationOutInfoPane extends ModulationOutInfoPane {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Model for this pane; it stays null when the pane is built by the no-argument constructor,
	 * and then no values are loaded and the buttons are not wired.
	 */
	private TM1300ModulationOutInfoBean modulationOutputInfoBean;
	private ModulationOutputInfoHandleIF modulationOutputInfoHandleIF;
	/**
	 * Output mode of the first list entry: 1 brings up the QAM card and 2 the COFDM card. It is -1
	 * until the first load, and while it is -1 the Apply button does nothing.
	 */
	private int mode = -1;
	private JComboBox jcbAsiOutMode;
	private JPanel asiOutPane;
	
	public TM1300ModulationOutInfoPane(){
		super();
	}
	
	/**
	 * Order matters here: the bean must be stored in the field before initListener and
	 * displayValue run, because both reach it through the field. A null argument throws at setUI.
	 */
	public TM1300ModulationOutInfoPane(TM1300ModulationOutInfoBean modulationOutputInfoBean){
		this();
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		modulationOutputInfoBean.setUI(this);
		initListener();
		displayValue();
	}
	
	private void initListener(){
		// The handle is given this pane, and actionPerformed delegates Apply and Refresh to it.
		modulationOutputInfoHandleIF = new ModulationOutputInfoHandle(this);
		// This pane listens to all four buttons itself; actionPerformed tells them apart by
		// comparing the event source.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	public void displayValue(){
		// Returning here keeps a pane built without a bean empty instead of failing.
		if(modulationOutputInfoBean == null){
			return;
		}
		// The widgets are filled before this pane subscribes to the bean, so the first display
		// does not depend on any event arriving.
		setModulationOutputInfo(modulationOutputInfoBean.getModulationOutputInfos());
		modulationOutputInfoBean.addPropertyChangeListener(this);
		// Only element 0 is read. An empty list has already thrown from get(0) inside
		// setModulationOutputInfo one line earlier.
		mode = modulationOutputInfoBean.getModulationOutputInfos().get(0).getOutputMode();
		// The 1801 case and the default take the same steps: subscribe to the QAM sub-info when
		// mode is 1, to the COFDM sub-info when mode is 2, and to neither for any other mode.
		switch (getDeviceType()) {
		case 1801:
		    if(mode == 1){
				((ModulationOutputInfo)modulationOutputInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().addPropertyChangeListener(this);
			} else if(mode == 2){
				((ModulationOutputInfo)modulationOutputInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().addPropertyChangeListener(this);
			}
			break;
		default:
		    if(mode == 1){
		    	((ModulationOutputInfo)modulationOutputInfoBean.getModulationOutputInfos().get(0)).getQamOutputInfo().addPropertyChangeListener(this);
			} else if(mode == 2){
				((ModulationOutputInfo)modulationOutputInfoBean.getModulationOutputInfos().get(0)).getCofdmOutputInfo().addPropertyChangeListener(this);
			}
			break;
		}
	}
	
	/**
	 * Loads the first entry into one card and brings that card forward. mode is assigned first
	 * because setAsiOutMode, reached through the sub-setters, picks its combo by mode.
	 */
	private void setModulationOutputInfo(Vector<ModulationOutputInfo> modulationOutputInfos) {
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.get(0);
		mode = modulationOutputInfo.getOutputMode();
		switch (getDeviceType()) {
		case 1801:
			if(mode == 1){
				setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
				// The card name must match the string buildCenterPane registered for the QAM
				// panel, or the card switch finds nothing to show.
				showModulationOutUi("card with qam out pane");
			} else if(mode == 2){
				setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
				showModulationOutUi("card with cofdm out pane");
			}
			break;
		default:
			// A mode other than 1 or 2 leaves both the fields and the visible card as they were.
			if(mode == 1){
				setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
				showModulationOutUi("card with qam out pane");
			} else if(mode == 2){
				setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
				showModulationOutUi("card with cofdm out pane");
			}
			break;
		} 
	}

	/**
	 * Copies every COFDM value into the T-prefixed widgets. The ASI value at the end lands in the
	 * COFDM ASI combo only while mode is not 1.
	 */
	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo){
		setTBandWidths(cofdmOutputInfo.getBandWidths());
		setTFec(cofdmOutputInfo.getFec());
		setTGuardInterval(cofdmOutputInfo.getGuardInterval());
		setTModulation(cofdmOutputInfo.getModulation());
		setTQamOrder(cofdmOutputInfo.getQamOrder());
		setTRfFrequency(cofdmOutputInfo.getRfFrequency());
		setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
		setTOutStatus(cofdmOutputInfo.getStatus());
		setTtotalBitRate(cofdmOutputInfo.getTotalBitRate());
		setTvalidBitRate(cofdmOutputInfo.getValidBitRate());
		setTIqInversion(cofdmOutputInfo.getIqInversion());
		setAsiOutMode(cofdmOutputInfo.getAsiOutMode());
	}
	
	/**
	 * Copies every QAM value into the C-prefixed widgets. The ASI value lands in the QAM ASI combo
	 * only while mode is 1.
	 */
	private void setQamOutputInfo(QamOutputInfo qamOutputInfo){
		setCConstellation(qamOutputInfo.getConstellation());
		setCIqInversion(qamOutputInfo.getIqInversion());
		setCModulation(qamOutputInfo.getModulation());
		setCSymbolRate(qamOutputInfo.getSymbolRate());
		setCRfFrequency(qamOutputInfo.getRfFrequency());
		setCRfAttenuation(qamOutputInfo.getRfAttenuation());
		setAsiOutMode(qamOutputInfo.getAsiOutMode());
		setCOutStatus(qamOutputInfo.getStatus());
		setCtotalBitRate(qamOutputInfo.getTotalBitRate());
		setCvalidBitRate(qamOutputInfo.getValidBitRate());
	}
	
	/**
	 * CardLayout shows the first card added, so before any load the COFDM panel is the visible
	 * one. The two card names are the keys that setModulationOutputInfo later passes to
	 * showModulationOutUi.
	 */
	protected JPanel buildCenterPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		// The COFDM panel is built before the QAM panel, so once this method returns asiOutPane
		// holds the panel from the QAM side.
		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutInfoPane();
		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");
		return pane;
	}
	
	/**
	 * Places the status panel on row 0 and the value panel, spanning two columns, on row 1.
	 */
	protected JPanel buildCmOutInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		
		JPanel CmstatusInfoPane = buildCmStatusInfoPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(CmstatusInfoPane, c);
		
		JPanel valueInfoPane = buildCmOutNewValuePane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(valueInfoPane, c);
		
		return pane;
	}
	
	protected JPanel buildCmOutNewValuePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JPanel valueInfoPane = buildCmOutValuePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(valueInfoPane, c);
		// Stored in asiOutPane; buildQAMOutNewPane later overwrites this field.
		asiOutPane = buildCmAsiOutPane();
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asiOutPane, c);
		return pane;
	}
	
	
	/**
	 * Builds the ASI mode selector above a blank spacer, inside an Output Info border; it is used
	 * only from buildCOutputPane.
	 */
	private JPanel buildQamAsiOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JPanel asiOutModePane = buildAsiOutModePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiOutModePane, c);
		JPanel tFreePane = buildOutFreePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tFreePane, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Info")));
		return pane;
	}

	/**
	 * COFDM counterpart of buildQamAsiOutPane; it holds jcbCmAsiOutMode instead of the QAM combo.
	 */
	private JPanel buildCmAsiOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JPanel asiOutModePane = buildCmAsiOutModePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiOutModePane, c);
		JPanel tFreePane = buildOutFreePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tFreePane, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Info")));
		return pane;
	}
	
	private JPanel buildAsiOutModePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlTAsiOutMode = new JLabel(languageSet.getLanProperty("ASIOutMode"), JLabel.LEFT);
		jlTAsiOutMode.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTAsiOutMode, c);
		// Index 0 is QAM Mode and index 1 is ASI Loop. setAsiOutMode selects the second item by
		// its text, so renaming "ASI Loop" breaks the code-1 case.
		jcbQAMAsiOutMode = new JComboBox();
		jcbQAMAsiOutMode.setPreferredSize(new Dimension(100, 20));
		jcbQAMAsiOutMode.addItem("QAM Mode");
		jcbQAMAsiOutMode.addItem("ASI Loop");
		c.gridx = 1;
		pane.add(jcbQAMAsiOutMode, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		return pane;
	}
	
	private JPanel buildCmAsiOutModePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JLabel jlTAsiOutMode = new JLabel(languageSet.getLanProperty("ASIOutMode"), JLabel.LEFT);
		jlTAsiOutMode.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTAsiOutMode, c);
		// Holds the same two items as the QAM combo, and the same text match in setAsiOutMode
		// applies to it.
		jcbCmAsiOutMode = new JComboBox();
		jcbCmAsiOutMode.setPreferredSize(new Dimension(100, 20));
		jcbCmAsiOutMode.addItem("QAM Mode");
		jcbCmAsiOutMode.addItem("ASI Loop");
		c.gridx = 1;
		pane.add(jcbCmAsiOutMode, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		return pane;
	}
	
	/**
	 * Same two-row layout as buildCmOutInfoPane, holding the QAM status panel and the QAM settings
	 * row.
	 */
	protected JPanel buildQAMOutInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JPanel QAMstatusInfoPane = buildQAMStatusInfoPane();	
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(QAMstatusInfoPane, c);
		
		JPanel QAMOutNewPane = buildQAMOutNewPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(QAMOutNewPane, c);
		return pane;
	}
	
	private JPanel buildQAMOutNewPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		JPanel QAMOutPane = buildQAMOutPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(QAMOutPane, c);
		
		// Reassigns asiOutPane, and this is the value the field keeps after buildCenterPane
		// returns.
		asiOutPane = buildCOutputPane();	
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asiOutPane, c);	
		return pane;
	}
	
	/**
	 * Nests buildQamAsiOutPane, which already has its own spacer and Output Info border, above a
	 * second spacer inside another Output Info border.
	 */
	protected JPanel buildCOutputPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JPanel asiPane = buildQamAsiOutPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiPane, c);
		JPanel freePane = buildOutFreePane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(freePane, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Output Info")));
		return pane;
	}
	
	/**
	 * A blank label sized 80 by 90 whose only job is to reserve vertical room under the ASI
	 * selector.
	 */
	private JPanel buildOutFreePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JLabel jlCAsiOutMode = new JLabel("  ", JLabel.LEFT);
		jlCAsiOutMode.setPreferredSize(new Dimension(80, 90));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCAsiOutMode, c);
		return pane;
	}
	
	protected JPanel buildQAMOutPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		
		// Rows start at gridy 1, so row 0 of this grid stays empty.
		jlCRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)", JLabel.LEFT);
		jlCRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCRfFrequency, c);
		jnfCRfFrequency = new JNumberField();
		// The tooltip only shows the range; nothing in this method limits the value that can be
		// typed.
		jnfCRfFrequency.setToolTipText("48000~862000KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(JNumberField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);
		
		jlCSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCSymbolRate, c);
		jnfCSymbolRate = new JNumberField();
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(JNumberField.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);
		
		jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCConstellation, c);
		// The index order is the constellation code: setCConstellation and getCConstellation map
		// code n to index n, so inserting an item shifts every code after it.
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
		
		jlCRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level"), JLabel.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlCRfAttenuation, c);
		jnfCRfAttenuation = new JNumberField();
		jnfCRfAttenuation.setToolTipText("97~110dB");
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setHorizontalAlignment(JNumberField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);
		
		jlCIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), JLabel.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlCIqInversion, c);
		jcbCIqInversion = new JComboBox();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);
		
		jlCModulation = new JLabel(languageSet.getLanProperty("Modulation"), JLabel.LEFT);
		jlCModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCModulation, c);
		jcbCModulation = new JComboBox();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("QAM Setting")));
		return pane;
	}
	
	protected JPanel buildCmOutValuePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// lays out with the constraints shared from the base pane
		
		jlTQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"), JLabel.LEFT);
		jlTQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTQamOrder, c);
		jcbTQamOrder = new JComboBox();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);
		
		jlTBandWidths = new JLabel(languageSet.getLanProperty("Band Widths"), JLabel.LEFT);
		jlTBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTBandWidths, c);
		// Index 0 is 6M, 1 is 7M and 2 is 8M. The device codes are rotated against this, so code 0
		// is 7M, 1 is 8M and 2 is 6M, as setTBandWidths and getTBandWidths translate.
		jcbTBandWidths = new JComboBox();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);
		
		jlTFec = new JLabel(languageSet.getLanProperty("FEC"), JLabel.LEFT);
		jlTFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlTFec, c);	
		jcbTFec = new JComboBox();
		jcbTFec.setPreferredSize(new Dimension(120, 20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec, c);
		
		jlTGuardInterval = new JLabel(languageSet.getLanProperty("Guard Interval"), JLabel.LEFT);
		jlTGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlTGuardInterval, c);	
		jcbTGuardInterval = new JComboBox();
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);
		
		jlTModulation = new JLabel(languageSet.getLanProperty("Modulation"), JLabel.LEFT);
		jlTModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlTModulation, c);
		// Off sits at index 0 here, while the QAM Modulation combo lists On first, so the two
		// combos order their items differently.
		jcbTModulation = new JComboBox();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation, c);
		
		jlTRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency") + "(KHz)", JLabel.LEFT);
		jlTRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlTRfFrequency, c);
		jnfTRfFrequency = new JNumberField();
		jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(JNumberField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);

		// gridy jumps from 6 to 8. GridBagLayout gives a row with no components no height, so no
		// gap appears between the two fields.
		jlTRfAttenuation = new JLabel(languageSet.getLanProperty("RF Level"), JLabel.LEFT);
		jlTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlTRfAttenuation, c);
		jnfTRfAttenuation = new JNumberField();
		jnfTRfAttenuation.setToolTipText("97~110dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setHorizontalAlignment(JNumberField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);
		
		jlTIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"), JLabel.LEFT);
		jlTIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jlTIqInversion, c);
		jcbTIqInversion = new JComboBox();
		jcbTIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbTIqInversion.addItem("Yes");
		jcbTIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbTIqInversion, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Parameter 4 COFDM")));
		return pane;
	}
	
	/**
	 * Maps the device status code to an icon and text: 0 shows green Normal, 2 shows red Overflow,
	 * and 1 or any other value shows yellow No support.
	 */
	public void setTOutStatus(int outStatus){
		if(outStatus == 1){
			// The image path is relative, so it is resolved against the directory the program was
			// started in.
			jcbTOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			jcbTOutStatus.setText("No support");
		} else if(outStatus == 0){
			jcbTOutStatus.setIcon(new ImageIcon("images/green.gif"));
			jcbTOutStatus.setText("Normal");
		} else if(outStatus == 2){
			jcbTOutStatus.setIcon(new ImageIcon("images/red.gif"));
			jcbTOutStatus.setText("Overflow");
		} else {
			jcbTOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			jcbTOutStatus.setText("No support");
		}
	}
	
	public void setCOutStatus(int outStatus){
		// Logs each QAM status before showing it; the mapping is the same as in setTOutStatus but
		// writes to jcbQOutStatus.
		logger.info("outStatus = " + outStatus);
		if(outStatus == 1){
			jcbQOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			jcbQOutStatus.setText("No support");
		} else if(outStatus == 0){
			jcbQOutStatus.setIcon(new ImageIcon("images/green.gif"));
			jcbQOutStatus.setText("Normal");
		} else if(outStatus == 2){
			jcbQOutStatus.setIcon(new ImageIcon("images/red.gif"));
			jcbQOutStatus.setText("Overflow");
		} else {
			jcbQOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			jcbQOutStatus.setText("No support");
		}
	}
	
	/**
	 * Inverse of setTBandWidths: index 0 (6M) gives code 2, index 1 (7M) gives 0, and anything
	 * else gives 1. A disabled combo reports -1, the same value that disabled it.
	 */
	public int getTBandWidths(){
		if(jcbTBandWidths.isEnabled()){
			int bandWidths = jcbTBandWidths.getSelectedIndex();
			if(bandWidths == 0){
				return 2;
			} else if(bandWidths == 1){
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}
	
	/**
	 * -1 disables the combo and keeps its current selection. Codes 0, 1 and 2 select 7M, 8M and 6M
	 * and re-enable it, and any other code only re-enables it. For example, code 1 selects index
	 * 2, and getTBandWidths then returns 1 again.
	 */
	public void setTBandWidths(int bandWidths){
		if(bandWidths == -1){
			jcbTBandWidths.setEnabled(false);
		} else {
			switch (bandWidths) {
			case 0:
				jcbTBandWidths.setSelectedIndex(1);
				break;
			case 1:
				jcbTBandWidths.setSelectedIndex(2);
				break;
			case 2:
				jcbTBandWidths.setSelectedIndex(0);
			default:
				break;
			}
			jcbTBandWidths.setEnabled(true);
		}
	}
	
	/**
	 * Indexes 0 to 5 return themselves. Index 6 returns 6, and so does -1 when nothing is
	 * selected, because the final else catches both. A disabled combo returns -1.
	 */
	public int getCConstellation(){
		if(jcbCConstellation.isEnabled()){
			int index = jcbCConstellation.getSelectedIndex();
			if(index == 0){
				return 0;
			} else if(index == 1){
				return 1;
			} else if(index == 2){
				return 2;
			} else if(index == 3){
				return 3;
			} else if(index == 4){
				return 4;
			} else if(index == 5){
				return 5;
			} else  {
				return 6;
			}
		}
		return -1;
	}
	
	/**
	 * Code n selects index n for n from 0 to 6. -1 disables the combo, and any other code keeps
	 * the old selection but enables it.
	 */
	public void setCConstellation(int constellation){
		if(constellation == -1){
			jcbCConstellation.setEnabled(false);
		} else {
			switch (constellation){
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
			default:
				break;
			}
			jcbCConstellation.setEnabled(true);
		}
	}
	
	/**
	 * Demo frame with no bean: displayValue is never called and the buttons get no listener, so
	 * only the empty layout appears.
	 */
	public static void main(String args[]){
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM1300ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	/**
	 * Apply sends only the visible card's values: mode 1 calls applyQamOutInfo, mode 2 calls
	 * applyCofdmOutInfo, and any other mode ignores the click.
	 */
	public void actionPerformed(ActionEvent event){
		Object o = event.getSource();
		if(o == jbApply){
			if(mode == 1){
				modulationOutputInfoHandleIF.applyQamOutInfo();
			} else if(mode == 2){
				modulationOutputInfoHandleIF.applyCofdmOutInfo();
			}
		} else if(o == jbRefresh){
			modulationOutputInfoHandleIF.refreshModulationOutputInfo();
		} else if(o == jbLoad){
			// Load and Save go through the shared backup manager, passing this pane and the bean's
			// producer.
			BackupMgr4Tm1300.getInstance().loadFile(this, modulationOutputInfoBean.getProducer());
		} else if(o == jbSave){
			BackupMgr4Tm1300.getInstance().saveFile(this,modulationOutputInfoBean.getProducer());
		}
	}
	
	/**
	 * Handles events from three sources: a new list from the bean, and changes on the QAM or COFDM
	 * sub-info objects subscribed in displayValue.
	 */
	public void propertyChange(PropertyChangeEvent evt){
		Object o = evt.getSource();
		
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		
		// A replaced list reloads the widgets and may switch cards. The cast assumes the new value
		// is a Vector of ModulationOutputInfo.
		if(o instanceof TM1300ModulationOutInfoBean && propertyName != null && propertyName.equals("modulationOutputInfos")){
			setModulationOutputInfo((Vector<ModulationOutputInfo>)newValue);
		}
		
		// Bean events also pass this test but match neither sub-info type, so nothing more happens
		// for them.
		if(propertyName != null && o != null){
			if(o instanceof QamOutputInfo){
				// Every QAM event first reloads all QAM fields from the source object; for the
				// status and bit-rate names, the event's new value is then written over the
				// reloaded one. These three properties must carry a non-null Integer, since
				// unboxing a null throws.
				setQamOutputInfo((QamOutputInfo)o);
				if(evt.getPropertyName().equals("qamOutputStatus")){
					setCOutStatus((Integer)evt.getNewValue());
				}
				if(evt.getPropertyName().equals("qamOutputTotalBitRate")){
					setCtotalBitRate((Integer)evt.getNewValue());
				}
				if(evt.getPropertyName().equals("qamOutputValidBitRate")){
					setCvalidBitRate((Integer)evt.getNewValue());
				}
			} else if(o instanceof CofdmOutputInfo){
				// Same pattern for COFDM events, applied to the T-prefixed widgets.
				setCofdmOutputInfo((CofdmOutputInfo)o);
				if(evt.getPropertyName().equals("cofdmOutputStatus")){
					setTOutStatus((Integer)evt.getNewValue());
				}
				if(evt.getPropertyName().equals("cofdmOutputTotalBitRate")){
					setTtotalBitRate((Integer)evt.getNewValue());
				}
				if(evt.getPropertyName().equals("cofdmOutputValidBitRate")){
					setTvalidBitRate((Integer)evt.getNewValue());
				}
			}		
		}
	}

	public TM1300ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutputInfoBean;
	}
	
	/**
	 * Reads through the bean, so calling this on a pane without a bean throws; displayValue checks
	 * for null before it gets here.
	 */
	private int getDeviceType(){
		return modulationOutputInfoBean.getDeviceType();
	}
	
	/**
	 * The combo is chosen by mode, not by the caller: mode 1 writes the QAM combo, and any other
	 * mode, including -1, writes the COFDM combo. -1 disables the combo, 0 selects QAM Mode, 1
	 * selects ASI Loop by its text, and any other value only re-enables it.
	 */
	public void setAsiOutMode(int asiOutMode) {
		if (mode == 1) {
			if (asiOutMode == -1) {
				jcbQAMAsiOutMode.setEnabled(false);
			} else {
				switch (asiOutMode) {
				case 0:
					jcbQAMAsiOutMode.setSelectedIndex(0);
					break;
				case 1:
					jcbQAMAsiOutMode.setSelectedItem("ASI Loop");
					break;
				}
				jcbQAMAsiOutMode.setEnabled(true);
			}
		} else {
			if (asiOutMode == -1) {
				jcbCmAsiOutMode.setEnabled(false);
			} else {
				switch (asiOutMode) {
				case 0:
					jcbCmAsiOutMode.setSelectedIndex(0);
					break;
				case 1:
					jcbCmAsiOutMode.setSelectedItem("ASI Loop");
					break;
				}
				jcbCmAsiOutMode.setEnabled(true);
			}
		}
	}
	
	
	/**
	 * Reads the same combo that setAsiOutMode would write for the current mode. A disabled combo
	 * gives -1, index 0 gives 0, and any other index, including -1 with no selection, gives 1.
	 */
	public int getAsiOutMode(){
		if(mode == 1){
			if(jcbQAMAsiOutMode.isEnabled()){
				int asiOutMode = jcbQAMAsiOutMode.getSelectedIndex();
				if(asiOutMode == 0){
					return 0;
				} else {
					return 1;
				}
			}
			return -1;
		} else {
			if(jcbCmAsiOutMode.isEnabled()){
				int asiOutMode = jcbCmAsiOutMode.getSelectedIndex();
				if(asiOutMode == 0){
					return 0;
				} else {
					return 1;
				}
			}
			return -1;
		}
	}
}
