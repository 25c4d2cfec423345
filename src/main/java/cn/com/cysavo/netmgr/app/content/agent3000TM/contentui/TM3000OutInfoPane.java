/*
 * Swing panel that shows and edits one modulation output's settings, taken from the first entry of
 * a TM3000ModulationOutInfoBean, in a QAM form (output mode 1) or a COFDM form (output mode 2).
 * The constructor decodes a packed ASI output word into isModulation and isAsiOut, builds the
 * widgets, hooks listeners, and then fills the widgets from the bean. The build methods read those
 * two fields, so the fields decide which combo items and extra panes exist. Property changes from
 * the bean and from the subscribed QAM or COFDM info object reach propertyChange, which routes
 * them to display methods that move work onto the Swing event thread. Getters turn widget state
 * back into device codes, with -1 meaning disabled; the buttons pass apply and refresh to
 * ModulationOutInfoHandle and load and save to BackupMgr4Tm3000.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.backup.BackupMgr4Tm3000;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentModel.TM3000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener.ModulationOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Overrides the superclass's QAM and COFDM pane builders and value accessors; modulationOutputMode
 * picks which of the two widget sets each mode-dependent accessor reads or writes.
 */
public class TM3000OutInfoPane extends ModulationOutInfoPane {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Source of every displayed value; the constructor also registers this pane with it through
	 * setUI, and only the first element of its output info vector is ever read.
	 */
	private TM3000ModulationOutInfoBean modulationOutInfoBean = null;
	/**
	 * Created in initListener and null before it; actionPerformed sends apply and refresh through
	 * it.
	 */
	private ModulationOutInfoHandle modulationOutInfoHandle = null;
	/**
	 * 1 selects the QAM widgets and 2 the COFDM widgets in every mode-dependent accessor; any
	 * other value makes those accessors do nothing or return their default. It is rewritten from
	 * the bean by the constructor, displayValue, setModulationOutputInfo and
	 * buildQAMAsiOutModePane.
	 */
	public int modulationOutputMode = 0;
	/**
	 * Upper nibble of the high byte of the ASI output word, decoded in the constructor and -1
	 * before that. A value of 3 adds a modulation source combo to both parameter panes and makes
	 * both display methods set it.
	 */
	public int isModulation = -1;
	/**
	 * Upper nibble of the low byte of the same word; 0 gives the COFDM ASI combo two sources, 3
	 * gives it three, and setAsiOutMode selects the third item only when this is not 0.
	 */
	public int isAsiOut = -1;
	
	
	/**
	 * Order matters: the pane builders read the fields decoded here, the buttons get listeners
	 * only after they are built, and displayValue then fills the widgets. elementAt(0) throws
	 * ArrayIndexOutOfBoundsException if the bean's vector is empty.
	 */
	public TM3000OutInfoPane(TM3000ModulationOutInfoBean modulationOutInfoBean) {
		super(0);
		
		// Stays 0 for output modes other than 1 and 2, and 0 then decodes to isModulation and
		// isAsiOut of 0.
		int asiOutMode = 0;
		this.modulationOutInfoBean = modulationOutInfoBean;
		this.modulationOutInfoBean.setUI(this);
		
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		
		modulationOutputMode = modulationOutputInfo.getOutputMode();
		if(modulationOutputMode == 1){
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			asiOutMode = qamOutputInfo.getAsiOutMode();
		}else if(modulationOutputMode == 2){
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			asiOutMode = cofdmOutputInfo.getAsiOutMode();
		}
		
		//已经读过数据后
		if(asiOutMode >= 0){
			// The word's high byte holds the modulation flags and its low byte the ASI flags. The
			// upper nibble of each is the capability value read here; the lower nibble is the
			// selected source, read later by the display methods. For 0x3132, isModulation is 3
			// and isAsiOut is 3, while the sources are 1 and 2.
			int modulation = (asiOutMode & 0xff00)>> 0x08;
			isModulation = (modulation & 0xf0) >> 4;
			int asiOut = asiOutMode & 0xff;
			isAsiOut = (asiOut & 0xf0) >> 4;
		}
		
		buildUI();
		initListener();
		displayValue();
	}
	
	public int getIsModulation() {
		return isModulation;
	}

	public int getIsAsiOut() {
		return isAsiOut;
	}
	
	/**
	 * Builds nothing here and leaves the bean and handle null, so the methods that use the bean
	 * cannot be called on an instance made this way.
	 */
	public TM3000OutInfoPane() {
		super();
	}
	
	/**
	 * Null until initListener has run.
	 */
	public ModulationOutInfoHandle getOutputHandle() {
		return modulationOutInfoHandle;
	}
	/**
	 * Registers this pane for bean changes and sends all four buttons to actionPerformed. The
	 * button fields must already hold objects, or addActionListener fails with a
	 * NullPointerException, which is why the constructor calls this after buildUI.
	 */
	private void initListener(){
		this.modulationOutInfoBean.addPropertyChangeListener(this);
		modulationOutInfoHandle = new ModulationOutInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		
	}
	
	/**
	 * Fills the widget set for the current output mode from the first output info and subscribes
	 * this pane to that QAM or COFDM object, so live status and bit-rate events reach
	 * propertyChange. It then shows the matching card. Any exception, such as one from an empty
	 * vector, is printed, and the form may be left partly filled.
	 */
	private void displayValue(){
		if(modulationOutInfoBean == null)
			return;
		
		try{
			Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
			modulationOutputMode = modulationOutputInfo.getOutputMode();
			if(modulationOutputMode == 1){
				QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
				displayQamOutputInfos(qamOutputInfo);
				qamOutputInfo.removeAllPropertyChangeListeners();
				qamOutputInfo.addPropertyChangeListener(this);
				// The card is switched only after its widgets hold the new values and the listener
				// is in place.
				showModulationOutUi("card with qam out pane");
			} else if(modulationOutputMode == 2){
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
				displayCofdmOutputInfos(cofdmOutputInfo);
				cofdmOutputInfo.removeAllPropertyChangeListeners();
				cofdmOutputInfo.addPropertyChangeListener(this);
				showModulationOutUi("card with cofdm out pane");
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Puts the pane from buildCenterPane in the centre and keeps a reference to it in
	 * modulationOutPane; the button row goes along the south edge.
	 */
	@Override
	protected void buildUI() {
		this.setLayout(new BorderLayout());
		modulationOutPane = this.buildCenterPane();
		JPanel buttonPane = this.buildButtonPane();
		this.add(modulationOutPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}
	
	/**
	 * Builds the COFDM parameter form as a label and widget grid with rows 0 to 8, assigning the
	 * jcbT and jnfT fields that the setT and getT accessors use. The accessors work on combo
	 * indexes, so reordering items changes the codes that are shown and sent.
	 */
	protected JPanel buildCmOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlQamOrder = new JLabel(this.languageSet
				.getLanProperty("QAM Order"), JLabel.LEFT);
		jlQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlQamOrder, c);
		jcbTQamOrder = new JComboBox<String>();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);
		JLabel jlBandWidths = new JLabel(this.languageSet
				.getLanProperty("Band Widths"), JLabel.LEFT);
		jlBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlBandWidths, c);
		jcbTBandWidths = new JComboBox<String>();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		// Item order 6M, 7M, 8M does not follow the device codes: setTBandWidths and
		// getTBandWidths map index 0 to code 2, index 1 to code 0 and index 2 to code 1.
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);
		JLabel jlFec = new JLabel(this.languageSet.getLanProperty("FEC"),
				JLabel.LEFT);
		jlFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlFec, c);
		jcbTFec = new JComboBox<String>();
		jcbTFec.setPreferredSize(new Dimension(120, 20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec, c);
		JLabel jlGuardInterval = new JLabel(this.languageSet
				.getLanProperty("Guard Interval"), JLabel.LEFT);
		jlGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlGuardInterval, c);
		jcbTGuardInterval = new JComboBox<String>();
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);
		JLabel jlModulation = new JLabel(this.languageSet
				.getLanProperty("Modulation"), JLabel.LEFT);
		jlModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlModulation, c);
		jcbTModulation = new JComboBox<String>();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		// Off comes first here, whereas the QAM modulation combo lists On first.
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation, c);
		JLabel jlRfFrequency = new JLabel(this.languageSet
				.getLanProperty("RF Frequency")
				+ "(KHz)", JLabel.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlRfFrequency, c);
		jnfTRfFrequency = new JNumberField(6, 0, 862000);
		jnfTRfFrequency.setToolTipText("48000KHz~862000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);
		JLabel jlSpec = new JLabel(this.languageSet.getLanProperty("SPEC"),
				JLabel.LEFT);
		jlSpec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlSpec, c);
		jcbTSpec = new JComboBox<String>();
		jcbTSpec.setPreferredSize(new Dimension(120, 20));
		jcbTSpec.addItem("Yes");
		jcbTSpec.addItem("No");
		c.gridx = 1;
		pane.add(jcbTSpec, c);
		JLabel jlRfAttenuation = new JLabel(this.languageSet
				.getLanProperty("RF Level"), JLabel.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlRfAttenuation, c);
		jnfTRfAttenuation = new JNumberField(3, 0, 110);
		jnfTRfAttenuation.setToolTipText("97~110dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);
		JLabel jlDS3Protocol = new JLabel(this.languageSet
				.getLanProperty("DS3 Protocol"), JLabel.LEFT);
		jlDS3Protocol.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlDS3Protocol, c);
		// Five items, indexes 0 to 4, matching the codes that getCDS3Protocol returns and
		// setCDS3Protocol selects.
		jcbTDS3Protocol = new JComboBox<String>();
		jcbTDS3Protocol.addItem("Framer MSB");
		jcbTDS3Protocol.addItem("Framer LSB");
		jcbTDS3Protocol.addItem("Unframer MSB");
		jcbTDS3Protocol.addItem("Unframer LSB");
		jcbTDS3Protocol.addItem("DS3 Loop");
		jcbTDS3Protocol.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jcbTDS3Protocol, c);
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("COFDM Setting")));
		return pane;
	}
	
	/**
	 * Builds the QAM parameter form in the same label and widget grid, with rows 0 to 6, assigning
	 * the jcbC and jnfC fields. The seven constellation items line up with codes 0 to 6 in
	 * setCConstellation and getCConstellation, and the five DS3 items line up with codes 0 to 4,
	 * so their order must stay fixed.
	 */
	protected JPanel buildQAMOutPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlRfFrequency = new JLabel(this.languageSet.getLanProperty("RF Frequency" ) + "(KHz)" , JLabel.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlRfFrequency, c);
		jnfCRfFrequency = new JNumberField(6, 0, 862000);
		jnfCRfFrequency.setToolTipText("48000~862000KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);
		JLabel jlSymbolRate = new JLabel(this.languageSet.getLanProperty("SymbolRate" ), JLabel.LEFT);
		jlSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSymbolRate, c);
		jnfCSymbolRate = new JNumberField(4, 0, 7200);
		jnfCSymbolRate.setToolTipText("2000~7200KBaud");
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);
		JLabel jlConstellation = new JLabel(this.languageSet.getLanProperty("QAM Constellation" ), JLabel.LEFT);
		jlConstellation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlConstellation, c);
		jcbCConstellation = new JComboBox<String>();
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
		JLabel jlRfAttenuation = new JLabel(this.languageSet.getLanProperty("RF Level" ) , JLabel.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlRfAttenuation, c);
		// setCRFLevel shows any value of 113 or more as 113, the upper figure in this tooltip.
		jnfCRfAttenuation = new JNumberField(3, 0, 113);
		jnfCRfAttenuation.setToolTipText("100~113dB");
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);
		JLabel jlIqInversion = new JLabel(this.languageSet.getLanProperty("I/Q Inversion" ), JLabel.LEFT);
		jlIqInversion.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlIqInversion, c);
		jcbCIqInversion = new JComboBox<String>();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);
		JLabel jlModulation = new JLabel(this.languageSet.getLanProperty("Modulation" ), JLabel.LEFT);
		jlModulation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlModulation, c);
		jcbCModulation = new JComboBox<String>();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);
		JLabel jlDS3Protocol = new JLabel(this.languageSet.getLanProperty("DS3 Protocol" ), JLabel.LEFT);
		jlDS3Protocol.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlDS3Protocol, c);
		jcbCDS3Protocol = new JComboBox<String>();
		jcbCDS3Protocol.addItem("Framer MSB");
		jcbCDS3Protocol.addItem("Framer LSB");
		jcbCDS3Protocol.addItem("Unframer MSB");
		jcbCDS3Protocol.addItem("Unframer LSB");
		jcbCDS3Protocol.addItem("DS3 Loop");
		jcbCDS3Protocol.setPreferredSize(new Dimension(120, 20));
		c.gridx = 1;
		pane.add(jcbCDS3Protocol, c);
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("QAM Setting" )));
		return pane;
	}
	
	@Override
	protected JPanel buildCmOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JPanel CmstatusInfoPane = this.buildCmStatusInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(CmstatusInfoPane, c);
		
		JPanel cmParameterPane = this.buildCmParameterPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(cmParameterPane, c);
		
		return pane;
	}
	/**
	 * Puts the COFDM form on the left. On the right it places the ASI output pane, then the
	 * modulation source pane when isModulation is 3, then a blank 200 by 150 label as a spacer.
	 * The outer grid uses c and the right column uses its own c1, so changing one does not move
	 * the cells of the other.
	 */
	private JPanel buildCmParameterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JPanel pane1 = new JPanel();
		c.gridx = 0;
		c.gridy = 0;
		JPanel valueInfoPane = this.buildCmOutValuePane();
		pane1.add(valueInfoPane);
		pane.add(pane1, c);
		
		JPanel pane2 = new JPanel();
		GridBagConstraints c1 = new GridBagConstraints();
		// c moves to column 1 here but is only used when pane2 is added at the end of either
		// branch.
		c.gridx = 1;
		c.gridy = 0;
		pane2.setLayout(new GridBagLayout());
		
		JPanel asiPane = this.buildCofdmAsiOutModePane();
		asiPane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("ASI Output")));
		c1.gridx = 0;
		c1.gridy = 0;
		pane2.add(asiPane,c1);
		
		// The COFDM modulation source combo exists only in this case; the display methods call
		// setModulationSource only under the same condition.
		if(isModulation == 3){
			JPanel modulationPane = buildTModulationSourcePane();
			modulationPane.setBorder(BorderFactory.createTitledBorder("Modulation Source"));
			c1.gridx = 0;
			c1.gridy = 1;
			pane2.add(modulationPane,c1);
			
			JPanel pane3 = new JPanel();
			c1.gridx = 0;
			c1.gridy = 2;
			JLabel lab = new JLabel();
			lab.setPreferredSize(new Dimension(200,150));
			pane3.add(lab);
			pane2.add(pane3,c1);
			
			pane.add(pane2, c);
			
		}else{
			JPanel pane3 = new JPanel();
			c1.gridx = 0;
			c1.gridy = 1;
			JLabel lab = new JLabel();
			lab.setPreferredSize(new Dimension(200,150));
			pane3.add(lab);
			pane2.add(pane3, c1);
			pane.add(pane2, c);
			
		}
		return pane;
	}
	
	@Override
	protected JPanel buildQAMOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JPanel statusInfoPane = this.buildQAMStatusInfoPane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(statusInfoPane, c);
		JPanel valuePane = this.buildQAMParameterPane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(valuePane, c);
		
		return pane;
	}
	
	/**
	 * Decodes the ASI capability nibble fresh from the bean; the local isAsiOut shadows the field,
	 * so the field stays as the constructor set it. With no data (a word below 0) the combo gets
	 * Mux Out and ASI Input. With data, 0 gives those two items, 3 adds Tuner Input, and any other
	 * value leaves the combo empty. It also resets modulationOutputMode from the bean.
	 */
	private JPanel buildQAMAsiOutModePane(){
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		modulationOutputMode = modulationOutputInfo.getOutputMode();
		int asiOutMode = -1;
		int isAsiOut = -1;
		if(modulationOutputMode == 1){
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			asiOutMode = qamOutputInfo.getAsiOutMode();
			if(asiOutMode >= 0){
				int asiOut = asiOutMode & 0xff;
				isAsiOut = (asiOut & 0xf0) >> 4;
			}
		}
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlAsiOutSource = new JLabel(this.languageSet.getLanProperty("ASI Out Source"), JLabel.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);
		jcbCAsiOutSource = new JComboBox<String>();
		jcbCAsiOutSource.setPreferredSize(new Dimension(110, 20));
		if(asiOutMode >=0){
			if(isAsiOut == 0){
				jcbCAsiOutSource.addItem("Mux Out");
				jcbCAsiOutSource.addItem("ASI Input");
				
			}else if(isAsiOut == 3){
				jcbCAsiOutSource.addItem("Mux Out");
				jcbCAsiOutSource.addItem("ASI Input");
				jcbCAsiOutSource.addItem("Tuner Input");
				
			}
			
		}else {
			jcbCAsiOutSource.addItem("Mux Out");
			jcbCAsiOutSource.addItem("ASI Input");
		}
		c.gridx = 1;
		pane.add(jcbCAsiOutSource, c);
		return pane;
	}

	/**
	 * Uses the isAsiOut field decoded in the constructor: 0 gives two sources and 3 gives three.
	 * Any other value, including -1 before data has been read, leaves the combo with no items.
	 */
	private JPanel buildCofdmAsiOutModePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlAsiOutSource = new JLabel(this.languageSet.getLanProperty("ASI Out Source"), JLabel.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);
		jcbTAsiOutSource = new JComboBox<String>();
		jcbTAsiOutSource.setPreferredSize(new Dimension(110, 20));
		if(isAsiOut == 0){
			jcbTAsiOutSource.addItem("Mux Out");
			jcbTAsiOutSource.addItem("ASI Input");
			
		}else if(isAsiOut == 3){
			jcbTAsiOutSource.addItem("Mux Out");
			jcbTAsiOutSource.addItem("ASI Input");
			jcbTAsiOutSource.addItem("Tuner Input");
			
		}
		c.gridx = 1;
		pane.add(jcbTAsiOutSource, c);
		return pane;
	}
	
	/**
	 * Creates the COFDM modulation source combo; its indexes 0 to 2 match the source codes used by
	 * setModulationSource and getModulatinSource.
	 */
	private JPanel buildTModulationSourcePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(5, 5, 5, 5);
	    
	    JLabel jlModulationSource = new JLabel(this.languageSet.getLanProperty("Modulation Out Source"), JLabel.LEFT);
		jlModulationSource.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModulationSource, c);
		jcbTModulationOutSource = new JComboBox<String>();
		jcbTModulationOutSource.setPreferredSize(new Dimension(110, 20));
		jcbTModulationOutSource.addItem("Mux Out");
		jcbTModulationOutSource.addItem("ASI Input");
		jcbTModulationOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbTModulationOutSource, c);
		
		return pane;
	}
	
	@Override
	protected JPanel buildQAMStatusInfoPane() {
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutInfoBean.getModulationOutputInfos();
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		int modulationOutputMode = modulationOutputInfo.getOutputMode();
		int outStatus = -1;
		int outValidBitRate = -1;
		if(modulationOutputMode == 1){
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			outStatus = qamOutputInfo.getStatus();
			outValidBitRate = qamOutputInfo.getValidBitRate();
		}
		
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		//deal with out status

		if(outStatus != -1){
			jcbCOutStatus = new JCheckBox();
			jcbCOutStatus.setPreferredSize(new Dimension(150, 25));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			pane.add(jcbCOutStatus, c);
		}
		
		if(outValidBitRate != -1){
			JLabel jlValidBitRate = new JLabel(this.languageSet.getLanProperty("Out Valid Bit Rate") + "(Kbps)", JLabel.LEFT);
			jlValidBitRate.setPreferredSize(new Dimension(168, 25));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlValidBitRate, c);
			jtfQamValidBitRate=  new JTextField();
			jtfQamValidBitRate.setPreferredSize(new Dimension(90, 25));
			jtfQamValidBitRate.setHorizontalAlignment(JTextField.RIGHT);
			jtfQamValidBitRate.setEditable(false);
			c.gridx = 1;
			pane.add(jtfQamValidBitRate, c);
		}
		
		// Fixed gridy values keep this row third whether or not the two rows above were created.
		JLabel jlTotalBitRate = new JLabel(this.languageSet.getLanProperty("Out Total BitRate") + "(Kbps)", JLabel.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(168, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTotalBitRate, c);
		jtfQamTotalBitRate=  new JTextField();
		jtfQamTotalBitRate.setPreferredSize(new Dimension(90, 25));
		jtfQamTotalBitRate.setHorizontalAlignment(JTextField.RIGHT);
		jtfQamTotalBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfQamTotalBitRate, c);
		
		// Adds a 100 pixel right inset inside the titled box.
		Border border = BorderFactory.createEmptyBorder(0, 0, 0, 100);
		pane.setBorder(BorderFactory.createCompoundBorder(
			       BorderFactory.createTitledBorder(this.languageSet.getLanProperty("Status 4 QAM")),border));
		return pane;
	}
	
	/**
	 * QAM counterpart of buildCmParameterPane. Its spacer label is 110 high when the modulation
	 * source pane is present and 170 otherwise, so the shorter spacer makes room for the extra
	 * pane.
	 */
	private JPanel buildQAMParameterPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JPanel pane1 = new JPanel();
		c.gridx = 0;
		c.gridy = 0;
		JPanel valueInfoPane = this.buildQAMOutPane();
		pane1.add(valueInfoPane);
		pane.add(pane1, c);
		
		JPanel pane2 = new JPanel();
		pane2.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c.gridx = 1;
		c.gridy = 0;
		// This call also rewrites modulationOutputMode from the bean before the ASI combo is
		// filled.
		JPanel asiPane = this.buildQAMAsiOutModePane();
		asiPane.setBorder(BorderFactory.createTitledBorder(this.languageSet.getLanProperty("ASI Output")));
		c1.gridx = 0;
		c1.gridy = 0;
		pane2.add(asiPane,c1);

		
		if(isModulation == 3){
			JPanel modulationPane = this.buildCModulationSourcePane();
			modulationPane.setBorder(BorderFactory.createTitledBorder("Modulation Source"));
			c1.gridx = 0;
			c1.gridy = 1;
			pane2.add(modulationPane,c1);
			
			JPanel pane3 = new JPanel();
			JLabel lab = new JLabel();
			lab.setPreferredSize(new Dimension(200,110));
			pane3.add(lab);
			c1.gridx = 0;
			c1.gridy = 2;
			pane2.add(pane3,c1);
			
			pane.add(pane2, c);
		}else{
			JPanel pane3 = new JPanel();
			JLabel lab = new JLabel();
			lab.setPreferredSize(new Dimension(200,170));
			pane3.add(lab);
			c1.gridx = 0;
			c1.gridy = 1;
			pane2.add(pane3,c1);
			pane.add(pane2, c);
		}
		return pane;
	}
	
	/**
	 * QAM counterpart of buildTModulationSourcePane, with the same three items and the same index
	 * meaning.
	 */
	private JPanel buildCModulationSourcePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(5, 5, 5, 5);
	    
	    JLabel jlModulationSource = new JLabel(this.languageSet.getLanProperty("Modulation Out Source"), JLabel.LEFT);
		jlModulationSource.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModulationSource, c);
		jcbCModulationOutSource = new JComboBox<String>();
		jcbCModulationOutSource.setPreferredSize(new Dimension(110, 20));
		jcbCModulationOutSource.addItem("Mux Out");
		jcbCModulationOutSource.addItem("ASI Input");
		jcbCModulationOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbCModulationOutSource, c);
		
		return pane;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			modulationOutInfoHandle.applyModulationOutInfo(0);
		} else if (o == jbRefresh) {
			modulationOutInfoHandle.refreshModulationOutInfo();
		} else if (o == jbLoad) {
			BackupMgr4Tm3000.getInstance().loadFile(this,modulationOutInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr4Tm3000.getInstance().saveFile(this,modulationOutInfoBean.getProducer());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		if (o == null || propertyName == null)
			return;
		if(o instanceof TM3000ModulationOutInfoBean){
			if ("modulationOutputInfos".equals(propertyName)) {
				// Unchecked cast; the bean is expected to fire the whole vector as the new value.
				Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
				setModulationOutputInfo(modulationOutputInfos);
			} 
		}else if(o instanceof QamOutputInfo){
			if (propertyName.equals("qamOutputStatus")) {
				Integer outStatus = (Integer) newValue;
				displayCOutStatus(outStatus);
			} else if (propertyName.equals("qamOutputTotalBitRate")) {
				Integer outTotalBitRate = (Integer) newValue;
				displayCOutTotalBitRate(outTotalBitRate);
			}else if (propertyName.equals("qamOutputValidBitRate")) {
				Integer outValidBitRate = (Integer) newValue;
				displayCOutValidBitRate(outValidBitRate);
			}
		}else if(o instanceof CofdmOutputInfo){
			if (propertyName.equals("cofdmOutputStatus")) {
				Integer outStatus = (Integer) newValue;
				displayTOutStatus(outStatus);
			} else if (propertyName.equals("cofdmOutputTotalBitRate")) {
				Integer outTotalBitRate = (Integer) newValue;
				displayTOutTotalBitRate(outTotalBitRate);
			}else if (propertyName.equals("cofdmOutputValidBitRate")) {
				Integer outValidBitRate = (Integer) newValue;
				displayTOutValidBitRate(outValidBitRate);
			}
		}
	}

	/**
	 * Switches mode and redraws from the first element, like displayValue, but does not add this
	 * pane as a listener to the new QAM or COFDM info object.
	 */
	private void setModulationOutputInfo(Vector<ModulationOutputInfo> modulationOutputInfos){
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos.elementAt(0);
		int mode = modulationOutputInfo.getOutputMode();
		modulationOutputMode = mode;
		if(mode == 1){
			QamOutputInfo qamOutputInfo = modulationOutputInfo.getQamOutputInfo();
			displayQamOutputInfos(qamOutputInfo);
			showModulationOutUi("card with qam out pane");
		} else if(mode == 2){
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
			displayCofdmOutputInfos(cofdmOutputInfo);
			showModulationOutUi("card with cofdm out pane");
		}
	}
	
	/**
	 * Pushes one QAM info snapshot into the widgets. The packed ASI word is split into the lower
	 * nibble of each byte: for 0x3132 the modulation source is 1 and the ASI source is 2. A
	 * negative word leaves both at -1, and -1 makes setAsiOutMode disable the ASI combo.
	 */
	private void displayQamOutputInfos(QamOutputInfo qamOutputInfo) {
		int status = qamOutputInfo.getStatus();
		int constellation = qamOutputInfo.getConstellation();
		int iqInversion = qamOutputInfo.getIqInversion();
		int modulation = qamOutputInfo.getModulation();
		int symbolRate = qamOutputInfo.getSymbolRate();
		int rfFrequency = qamOutputInfo.getRfFrequency();
		int rfLevel = qamOutputInfo.getRfAttenuation();
		int ds3Protocol = qamOutputInfo.getDs3Protocol();
		int qamAsiOutMode = qamOutputInfo.getAsiOutMode();
		int modulationOutSource = -1;
		int asiOutSource = -1;
		if(qamAsiOutMode >= 0){
			int modulationMode = (qamAsiOutMode & 0xff00) >> 0x08;
			modulationOutSource = modulationMode & 0x0f;
			int asiOut = qamAsiOutMode & 0xff;
			asiOutSource = asiOut & 0x0f;
		}
		int qamValidBitRate = qamOutputInfo.getValidBitRate();
		int qamTotalBitRate = qamOutputInfo.getTotalBitRate();
		if(isModulation == 3){
			setModulationSource(modulationOutSource);
		}
		displayCOutStatus(status);
		displayCOutValidBitRate(qamValidBitRate);
		displayCOutTotalBitRate(qamTotalBitRate);
		setCConstellation(constellation);
		setCIqInversion(iqInversion);
		setCModulation(modulation);
		setCSymbolRate(symbolRate);
		setCRfFrequency(rfFrequency);
		setCRFLevel(rfLevel);
		setCDS3Protocol(ds3Protocol);
		setAsiOutMode(asiOutSource);
	}
	
	/**
	 * COFDM counterpart of displayQamOutputInfos. Here the ASI word is split into source nibbles
	 * with no check for a negative value. The DS3 value goes through setCDS3Protocol, which picks
	 * the COFDM combo because both callers set modulationOutputMode to 2 before this runs.
	 */
	private void displayCofdmOutputInfos(CofdmOutputInfo cofdmOutputInfo) {
		int status = cofdmOutputInfo.getStatus();
		int bandWidth = cofdmOutputInfo.getBandWidths();
		int constellation = cofdmOutputInfo.getQamOrder();
		int fec = cofdmOutputInfo.getFec();
		int guardInterval = cofdmOutputInfo.getGuardInterval();
		int modulation = cofdmOutputInfo.getModulation();
		int rfFrequency = cofdmOutputInfo.getRfFrequency();
		int spec = cofdmOutputInfo.getSpec();
		int rfAttenuation = cofdmOutputInfo.getRfAttenuation();
		int validBitRate = cofdmOutputInfo.getValidBitRate();
		int totalBitRate = cofdmOutputInfo.getTotalBitRate();
		int ds3Protocol = cofdmOutputInfo.getDs3Protocol();
		int cmAsiOutMode = cofdmOutputInfo.getAsiOutMode();
		
		int modulationMode = (cmAsiOutMode & 0xff00) >> 0x08;
		int modulationSource = modulationMode & 0x0f;
		int asiOut = cmAsiOutMode & 0xff;
		int asiOutSource = asiOut & 0x0f;
		if(isModulation == 3){
			setModulationSource(modulationSource);
		}
		displayTOutStatus(status);
		setTQamOrder(constellation);
		setTBandWidths(bandWidth);
		setTFec(fec);
		setTGuardInterval(guardInterval);
		setTModulation(modulation);
		setTRfFrequency(rfFrequency);
		setTSpec(spec);
		setTRfAttenuation(rfAttenuation);
		setCDS3Protocol(ds3Protocol);
		displayTOutValidBitRate(validBitRate);
		displayTOutTotalBitRate(totalBitRate);	
		setAsiOutMode(asiOutSource);
	}
	
	/**
	 * Can be called from any thread: away from the event dispatch thread it re-posts itself with
	 * invokeLater, and that second run takes the first branch. -1 means no value and leaves the
	 * check box unchanged.
	 */
	private void displayCOutStatus(final int outStatus){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				if(outStatus != -1)
					setCOutStatus(outStatus);
			}else{
				Runnable runnable=new Runnable(){  
			         public void run(){
			        	 displayCOutStatus(outStatus);
			         }  
			    };  
			    SwingUtilities.invokeLater(runnable); 
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same thread hand-off as displayCOutStatus; -1 leaves the QAM valid bit rate field unchanged.
	 */
	private void displayCOutValidBitRate(final int outValidBitRate){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				if(outValidBitRate != -1)
					setCvalidBitRate(outValidBitRate);
			}else{
				Runnable runnable=new Runnable(){  
			         public void run(){
			        	 displayCOutValidBitRate(outValidBitRate);
			         }  
			    };  
			    SwingUtilities.invokeLater(runnable); 
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same thread hand-off; -1 leaves the QAM total bit rate field unchanged.
	 */
	private void displayCOutTotalBitRate(final int outTotalBitRate){
		try{
			if(SwingUtilities.isEventDispatchThread()) {
				if(outTotalBitRate != -1)
					setCtotalBitRate(outTotalBitRate);
			}else{
				Runnable runnable=new Runnable(){  
			         public void run(){
			        	 displayCOutTotalBitRate(outTotalBitRate);
			         }  
			    };  
			    SwingUtilities.invokeLater(runnable); 
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlike the other display methods, this one also forwards -1, to setTOutStatus.
	 */
	private void displayTOutStatus(final int outStatus){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				setTOutStatus(outStatus);
			}else{
				Runnable runnable=new Runnable(){  
			         public void run(){
			        	 displayTOutStatus(outStatus);
			         }  
			    };  
			    SwingUtilities.invokeLater(runnable); 
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same thread hand-off; -1 leaves the COFDM valid bit rate field unchanged.
	 */
	private void displayTOutValidBitRate(final int outValidBitRate){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				if(outValidBitRate != -1)
					setTvalidBitRate(outValidBitRate);
			}else{
				Runnable runnable=new Runnable(){  
			         public void run(){
			        	 displayTOutValidBitRate(outValidBitRate);
			         }  
			    };  
			    SwingUtilities.invokeLater(runnable); 
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Same thread hand-off; -1 leaves the COFDM total bit rate field unchanged.
	 */
	private void displayTOutTotalBitRate(final int outTotalBitRate){
		try{
			if(SwingUtilities.isEventDispatchThread()){
				if(outTotalBitRate != -1)
					setTtotalBitRate(outTotalBitRate);
			}else{
				Runnable runnable=new Runnable(){  
			         public void run(){
			        	 displayTOutTotalBitRate(outTotalBitRate);
			         }  
			    };  
			    SwingUtilities.invokeLater(runnable); 
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the text directly, with no thread hand-off, so callers should already be on the event
	 * dispatch thread.
	 */
	protected void showTStatus(String status) {
		jcbTOutStatus.setText(status);
	}
	
	/**
	 * Returns the selected index of the active mode's ASI combo, or -1 when the combo is disabled,
	 * as setAsiOutMode(-1) leaves it. An empty combo also gives -1 through getSelectedIndex, and
	 * an output mode other than 1 or 2 gives 0.
	 */
	public int getAsiOutMode() {
		int index = 0;
		
		if(modulationOutputMode == 1){
			if (!jcbCAsiOutSource.isEnabled())
				return -1;
			index = jcbCAsiOutSource.getSelectedIndex();
		}else if(modulationOutputMode == 2){
			if (!jcbTAsiOutSource.isEnabled())
				return -1;
			index = jcbTAsiOutSource.getSelectedIndex();
		}
		
		return index;
	}

	/**
	 * Takes the lower-nibble source code, not the packed word. -1 disables the active combo and
	 * keeps its selection; 0 and 1 select the first two items; 2 selects Tuner Input only when
	 * isAsiOut is not 0. Any other code enables the combo and keeps its selection.
	 */
	public void setAsiOutMode(int asiOutMode) {
		if(modulationOutputMode == 1){
			jcbCAsiOutSource.setEnabled(asiOutMode != -1);
			if (asiOutMode == 0){
				jcbCAsiOutSource.setSelectedIndex(0);
			}else if (asiOutMode == 1){
				jcbCAsiOutSource.setSelectedIndex(1);
			}else if (isAsiOut != 0 && asiOutMode == 2){
				jcbCAsiOutSource.setSelectedIndex(2);
			}			
		}else if(modulationOutputMode == 2){
			jcbTAsiOutSource.setEnabled(asiOutMode != -1);
			if (asiOutMode == 0){
				jcbTAsiOutSource.setSelectedIndex(0);
			}else if (asiOutMode == 1){
				jcbTAsiOutSource.setSelectedIndex(1);
			}else if (isAsiOut != 0 && asiOutMode == 2){
				jcbTAsiOutSource.setSelectedIndex(2);
			}
		}
		
	}
	
	/**
	 * Indexes 0 to 6 map one to one onto constellation codes; a disabled combo, or one with no
	 * selection, returns -1.
	 */
	public int getCConstellation() {
		if (jcbCConstellation.isEnabled()) {
			int index = jcbCConstellation.getSelectedIndex();
			if (index == 0)
				return 0;
			if (index == 1)
				return 1;
			if (index == 2)
				return 2;
			if (index == 3)
				return 3;
			if (index == 4)
				return 4;
			if (index == 5)
				return 5;
			if (index == 6)
				return 6;
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * -1 disables the combo and keeps its old selection. Codes 0 to 6 select the same index and
	 * enable it; any other code only enables it.
	 */
	public void setCConstellation(int constellation) {
		if (constellation == -1) {
			jcbCConstellation.setEnabled(false);
		} else {
			switch (constellation) {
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
	
	/**
	 * Selects the item for codes 0 to 2 in the active mode's source combo. Other codes, including
	 * -1 from a negative QAM ASI word, leave the selection unchanged.
	 */
	private void setModulationSource(int modulationSource){
		if(modulationOutputMode == 1){
			if (modulationSource == 0){
				jcbCModulationOutSource.setSelectedIndex(0);
			} else if (modulationSource == 1){
				jcbCModulationOutSource.setSelectedIndex(1);
			} else if (modulationSource == 2){
				jcbCModulationOutSource.setSelectedIndex(2);
			}
		}else if(modulationOutputMode == 2){
			if (modulationSource == 0){
				jcbTModulationOutSource.setSelectedIndex(0);
			} else if (modulationSource == 1){
				jcbTModulationOutSource.setSelectedIndex(1);
			} else if (modulationSource == 2){
				jcbTModulationOutSource.setSelectedIndex(2);
			}
		}	
	}
	

	/**
	 * Indexes 0 and 1 pass through; any other index, including -1 for no selection, becomes 2. An
	 * output mode other than 1 or 2 returns 0. The combo is read without checking isModulation, so
	 * the modulation source pane must have been built first.
	 */
	public int getModulatinSource() {
		int index = 0;
		
		if(modulationOutputMode == 1){
			index = jcbCModulationOutSource.getSelectedIndex();
			if (index == 0)
				return 0;
			if (index == 1)
				return 1;
			
			return 2;
		}else if(modulationOutputMode == 2){
			index = jcbTModulationOutSource.getSelectedIndex();
			if (index == 0)
				return 0;
			if (index == 1)
				return 1;
			
			return 2;
		}
		
		return index;
	}
	
	@Override
	public int getCDS3Protocol() {
		int ds3Protocol = 0;
		
		if(modulationOutputMode == 1){
			ds3Protocol = jcbCDS3Protocol.getSelectedIndex();
		}else if(modulationOutputMode == 2){
			ds3Protocol = jcbTDS3Protocol.getSelectedIndex();
		}
		
		if (ds3Protocol == 0){
			return 0;
		}else if (ds3Protocol == 1){
			return 1;
		}else if (ds3Protocol == 2){
			return 2;
		}else if (ds3Protocol == 3){
			return 3;
		}
		
		return 4;
	}

	

	@Override
	public void setCDS3Protocol(int ds3Protocol) {
		if(modulationOutputMode == 1){
			switch (ds3Protocol) {
			case 0:
				jcbCDS3Protocol.setSelectedIndex(0);
				break;
			case 1:
				jcbCDS3Protocol.setSelectedIndex(1);
				break;
			case 2:
				jcbCDS3Protocol.setSelectedIndex(2);
				break;
			case 3:
				jcbCDS3Protocol.setSelectedIndex(3);
				break;
			case 4:
				jcbCDS3Protocol.setSelectedIndex(4);
				break;
			}
		}else if(modulationOutputMode == 2){
			switch (ds3Protocol) {
			case 0:
				jcbTDS3Protocol.setSelectedIndex(0);
				break;
			case 1:
				jcbTDS3Protocol.setSelectedIndex(1);
				break;
			case 2:
				jcbTDS3Protocol.setSelectedIndex(2);
				break;
			case 3:
				jcbTDS3Protocol.setSelectedIndex(3);
				break;
			case 4:
				jcbTDS3Protocol.setSelectedIndex(4);
				break;
			}
		}
	}


	@Override
	public void setCIqInversion(int iqInversion) {
		if (iqInversion == -1) {
			jcbCIqInversion.setEnabled(false);
		} else {
			if (iqInversion == 0)
				jcbCIqInversion.setSelectedIndex(0);
			else if (iqInversion == 1)
				jcbCIqInversion.setSelectedIndex(1);
			jcbCIqInversion.setEnabled(true);
		}
	}

	@Override
	public int getCIqInversion() {
		if (jcbCIqInversion.isEnabled()) {
			int index = jcbCIqInversion.getSelectedIndex();
			if (index == 0)
				return 0;
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Returns the trimmed text, which may be empty, or null once setCRFLevel(-1) has disabled the
	 * field.
	 */
	public String getCRFLevel() {
		if (jnfCRfAttenuation.isEnabled()) {
			return jnfCRfAttenuation.getText().trim();
		} else {
			return null;
		}
	}

	/**
	 * Values of 113 or more are shown as 113, so 120 displays "113"; -1 disables the field and
	 * keeps its text.
	 */
	public void setCRFLevel(int rfLevel) {
		if (rfLevel == -1) {
			jnfCRfAttenuation.setEnabled(false);
		} else {
			if (rfLevel >= 113)
				jnfCRfAttenuation.setText(String.valueOf(113));
			else
				jnfCRfAttenuation.setText(String.valueOf(rfLevel));
			jnfCRfAttenuation.setEnabled(true);
		}
	}
	@Override
	public int getTBandWidths() {
		if (jcbTBandWidths.isEnabled()) {
			int index = jcbTBandWidths.getSelectedIndex();
			if (index == 0)
				return 2;
			else if (index == 1)
				return 0;
			return 1;
		} else {
			return -1;
		}
	}

	@Override
	public void setTBandWidths(int bandWidths) {
		if (bandWidths == -1) {
			jcbTBandWidths.setEnabled(false);
		} else {
			if (bandWidths == 2)
				jcbTBandWidths.setSelectedIndex(0);
			else if (bandWidths == 0)
				jcbTBandWidths.setSelectedIndex(1);
			else if (bandWidths == 1)
				jcbTBandWidths.setSelectedIndex(2);
			jcbTBandWidths.setEnabled(true);
		}
	}
	
	/**
	 * Returns the bean given to the constructor, or null after the no-argument constructor.
	 */
	public TM3000ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}

	
}
