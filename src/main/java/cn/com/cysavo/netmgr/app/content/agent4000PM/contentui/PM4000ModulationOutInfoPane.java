/*
 * Shows and edits a board's modulation output settings in a Swing panel, using a COFDM card or a
 * QAM card held in one CardLayout. The bean-taking constructor builds every widget, binds the
 * bean, hands the pane to the bean through setUI, wires the buttons and fills the fields from the
 * bean. The bean's output mode picks the card, and per-field setters turn the bean's integer codes
 * into combo indexes or text. The getters turn widget state back into codes, with -1 or null for
 * QAM fields that are disabled. Apply and Refresh go to a ModulationOutInfoHandle built around
 * this pane, while Load and Save go through BackupMgr4Pm4000.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.tools.JNumberField;
import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.content.PM4000SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.ModulationOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.ModulationOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.apache.log4j.Logger;

/**
 * 
 * 这里放对单板的调制部分的显示
 *
 */
public class PM4000ModulationOutInfoPane extends JPanel implements ActionListener{

	/**
	 * Created per instance with the runtime class, so subclasses log under their own name.
	 */
	private Logger logger = Logger.getLogger(this.getClass());
	
	//-->T COFDM
	private JLabel jlTSource,jlTQamOrder,jlTBandWidths,jlTFec,jlTGuardInterval,jlTModulation,jlTRfFrequency,jlTSpec,jlTRfAttenuation,jlTOutStatus;
	/**
	 * COFDM card selectors; for most of them the selected index is the device code itself.
	 */
	private JComboBox jcbTSource,jcbTQamOrder,jcbTBandWidths,jcbTFec,jcbTGuardInterval,jcbTModulation,jcbTSpec;
	/**
	 * Free-text numeric COFDM fields; their getters return trimmed text, not parsed numbers.
	 */
	private JNumberField jnfTRfFrequency,jnfTRfAttenuation;
	//--<T
	
	//--> C QAM
	private JLabel jlCSource,jlCRfFrequency,jlCSymbolRate,jlCConstellation,jlCRfAttenuation,jlCIqInversion,jlCModulation;
	/**
	 * QAM card selectors; a disabled combo means the bean reported -1 for that value, and its
	 * getter echoes -1 back.
	 */
	private JComboBox jcbCSource,jcbCConstellation,jcbCIqInversion,jcbCModulation;
	/**
	 * QAM numeric fields; when disabled, their getters return null instead of text.
	 */
	private JNumberField jnfCRfFrequency,jnfCSymbolRate,jnfCRfAttenuation;
	//--<C
	private GridBagConstraints c = null;
	
	/**
	 * Apply and Refresh are told apart by action command, Load and Save by event source.
	 */
	private JButton jbApply,jbRefresh,jbLoad,jbSave;

	/**
	 * Used as a status lamp: its icon is swapped between red and green images rather than its
	 * checked state being read.
	 */
	private JCheckBox jcbTOutStatus;
	
	//--> It is the special pane for COFDM and QAM redio
	private JPanel modulationOutPane = null;
	//--<
	
	private PropertySet languageSet = null;
	
	/**
	 * Set only by the bean-taking constructor; besides the display values, it supplies the board
	 * type and function selection that both source setters read.
	 */
	private PM4000ModulationOutInfoBean modulationOutInfoBean = null;
	
	/**
	 * Stays null on a pane built with the no-arg constructor, because only initListener creates
	 * it.
	 */
	private ModulationOutInfoHandleIF modulationOutInfoHandleIF = null;

	/**
	 * The order matters: this() must build the widgets before listeners are added, and the bean
	 * field must be assigned before displayValues, since setTSource and setCSource read it. The
	 * bean is dereferenced by setUI before any null check, so it must not be null.
	 */
	public PM4000ModulationOutInfoPane(
		PM4000ModulationOutInfoBean modulationOutInfoBean){
		this();
		
		this.modulationOutInfoBean = modulationOutInfoBean;
		modulationOutInfoBean.setUI(this);
		
		initListener();
		
		this.displayValues();
	}
	
	/**
	 * Builds both cards and the buttons but binds no bean and adds no listeners; setting a source
	 * on such a pane would fail when the setter reads the bean.
	 */
	public PM4000ModulationOutInfoPane() {
		
		// Must exist before buildUI, because every builder mutates this one shared constraints
		// object and then adds components with it.
		c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		languageSet = PropertySet.getInstance();

		buildUI();
	}
	
	private void initListener(){
		// The handler receives this pane; actionPerformed forwards Apply and Refresh to it.
		modulationOutInfoHandleIF = new ModulationOutInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * Mode 1 fills and shows the COFDM card and mode 0 the QAM card. Any other mode runs no setter
	 * and leaves CardLayout on its default first card, which is COFDM.
	 */
	private void displayValues(){
		if(modulationOutInfoBean == null){
			return;
		}
		try {
			// A NullPointerException from here or from any setter is only printed, so fields set
			// before it keep their new values and the card switch may not happen.
			int modulationOutMode = modulationOutInfoBean.getModulationOutMode();
			// 1 = COFDM, 0 = QAM
			if(modulationOutMode == 1){
				this.displayCofdmOutValues();
			}else if(modulationOutMode == 0){
				this.displayQamOutValues();
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}
	
	private void displayCofdmOutValues(){
		this.setCofdmOutInfos();
		// The card name must match the key used in buildCenterPane exactly, or CardLayout.show
		// does nothing.
		this.showModulationOutUi("card with cofdm out pane");
	}
	
	private void displayQamOutValues(){
		this.setQamOutInfos();
		this.showModulationOutUi("card with qam out pane");
	}
	
	/**
	 * Source is set last; its setter consults the bean's board type and function selection before
	 * choosing the item.
	 */
	private void setCofdmOutInfos(){
		this.setTOutStatus(modulationOutInfoBean.getTOutStatus());
		this.setTQamOrder(modulationOutInfoBean.getTQamOrder());
		this.setTBandWidths(modulationOutInfoBean.getTBandWidths());
		this.setTFec(modulationOutInfoBean.getTFec());
		this.setTGuardInterval(modulationOutInfoBean.getTGuardInterval());
		this.setTModulation(modulationOutInfoBean.getTModulation());
		this.setTRfFrequency(modulationOutInfoBean.getTRfFrequency());
		this.setTSpec(modulationOutInfoBean.getTSpec());
		this.setTRfAttenuation(modulationOutInfoBean.getTRfAttenuation());
		this.setTSource(modulationOutInfoBean.getTSource());
	}
	
	/**
	 * Each QAM setter takes -1 to disable its field and any other value to fill and re-enable it.
	 */
	private void setQamOutInfos(){
		this.setCSource(modulationOutInfoBean.getCSource());
		this.setCRfFrequency(modulationOutInfoBean.getCRfFrequency());
		this.setCSymbolRate(modulationOutInfoBean.getCSymbolRate());
		this.setCConstellation(modulationOutInfoBean.getCConstellation());
		this.setCRfAttenuation(modulationOutInfoBean.getCRfAttenuation());
		this.setCIqInversion(modulationOutInfoBean.getCIqInversion());
		this.setCModulation(modulationOutInfoBean.getCModulation());
	}
	
	/**
	 * The center pane is kept in a field because showModulationOutUi later casts its layout to
	 * CardLayout.
	 */
	private void buildUI(){
		setLayout(new BorderLayout());
		modulationOutPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();

		add(modulationOutPane ,BorderLayout.CENTER);
		add(buttonPane ,BorderLayout.SOUTH);
	}
	
	/**
	 * The two string keys here are the only names showModulationOutUi is called with.
	 */
	private JPanel buildCenterPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		
		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutPane();
		
		pane.add(cmOutPane,"card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");
		
		return pane;
	}
	
	/**
	 * The status box goes in row 0, and the parameter box goes in row 1 spanning two columns.
	 */
	private JPanel buildCmOutInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		JPanel statusInfoPane = buildStatusInfoPane();
		statusInfoPane.setSize(new Dimension(180, 40));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(statusInfoPane,c);
		
		// buildCmOutValuePane rewrites gridx, gridy and gridwidth on the shared constraints, so
		// the position for this box is set only after that call returns.
		JPanel valueInfoPane = buildCmOutValuePane();
		valueInfoPane.setSize(new Dimension(400,200));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(valueInfoPane,c);
		
		return pane;
	}
	
	private JPanel buildStatusInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		// The icon on this checkbox becomes the alarm lamp; see fireStatusAlarm and
		// fireStatusNormal.
		jcbTOutStatus = new JCheckBox();
		jcbTOutStatus.setPreferredSize(new Dimension(50,25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbTOutStatus,c);
		
		jlTOutStatus = new JLabel();
		jlTOutStatus.setHorizontalAlignment(JLabel.LEFT);
		jlTOutStatus.setPreferredSize(new Dimension(100,25));
		c.gridx = 1;
		pane.add(jlTOutStatus);
		
		pane.setBorder
			(BorderFactory.createTitledBorder
					(languageSet.getLanProperty("Status 4 COFDM")));
		
		return pane;
	}
	
	private JPanel buildCmOutValuePane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlTSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
		jlTSource.setPreferredSize(new Dimension(120 ,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTSource,c);
		// Items are matched by text, not index, in getTSource; "CI Descramble" at index 2 maps to
		// code 3.
		jcbTSource = new JComboBox();
		jcbTSource.setPreferredSize(new Dimension(120 ,20));
		jcbTSource.addItem("ASI Input");
		jcbTSource.addItem("Tuner");
		jcbTSource.addItem("CI Descramble");
		c.gridx = 1;
		pane.add(jcbTSource,c);
		
		jlTQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"),JLabel.LEFT);
		jlTQamOrder.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTQamOrder,c);
		jcbTQamOrder = new JComboBox();
		jcbTQamOrder.setPreferredSize(new Dimension(120 ,20));
		// Index equals the code used by getTQamOrder and setTQamOrder, so QPSK is 0 and 64 QAM is
		// 2.
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder,c);

		jlTBandWidths = new JLabel(languageSet.getLanProperty("Band Widths"),JLabel.LEFT);
		jlTBandWidths.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTBandWidths,c);
		jcbTBandWidths = new JComboBox();
		jcbTBandWidths.setPreferredSize(new Dimension(120 ,20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths,c);

		jlTFec = new JLabel(languageSet.getLanProperty("FEC"),JLabel.LEFT);
		jlTFec.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlTFec,c);
		jcbTFec = new JComboBox();
		jcbTFec.setPreferredSize(new Dimension(120 ,20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec,c);
		
		jlTGuardInterval = new JLabel(languageSet.getLanProperty("Guard Interval"),JLabel.LEFT);
		jlTGuardInterval.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlTGuardInterval,c);
		jcbTGuardInterval = new JComboBox();
		jcbTGuardInterval.setPreferredSize(new Dimension(120 ,20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval,c);
		
		jlTModulation = new JLabel(languageSet.getLanProperty("Modulation"),JLabel.LEFT);
		jlTModulation.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlTModulation,c);
		jcbTModulation = new JComboBox();
		jcbTModulation.setPreferredSize(new Dimension(120 ,20));
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation,c);
		
		// The frequency is entered in kHz; setTRfFrequency writes the bean's integer unscaled.
		jlTRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency")+"(KHz)",JLabel.LEFT);
		jlTRfFrequency.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlTRfFrequency,c);
		jnfTRfFrequency = new JNumberField();
		jnfTRfFrequency.setPreferredSize(new Dimension(120 ,20));
		jnfTRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency,c);
		
		jlTSpec = new JLabel(languageSet.getLanProperty("SPEC"),JLabel.LEFT);
		jlTSpec.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlTSpec,c);
		jcbTSpec = new JComboBox();
		jcbTSpec.setPreferredSize(new Dimension(120 ,20));
		jcbTSpec.addItem("Normal");
		jcbTSpec.addItem("Invert");
		c.gridx = 1;
		pane.add(jcbTSpec,c);

		jlTRfAttenuation = new JLabel(languageSet.getLanProperty("RF Attenuation"),JLabel.LEFT);
		jlTRfAttenuation.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlTRfAttenuation,c);
		jnfTRfAttenuation = new JNumberField();
		jnfTRfAttenuation.setPreferredSize(new Dimension(120 ,20));
		jnfTRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation,c);

		pane.setBorder
			(BorderFactory.createTitledBorder
					(languageSet.getLanProperty("Parameter 4 COFDM")));
		
		return pane;
	}
	
	private JPanel buildQAMOutPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		jlCSource = new JLabel(languageSet.getLanProperty("Source"),JLabel.LEFT);
		jlCSource.setPreferredSize(new Dimension(120 ,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCSource,c);
		jcbCSource = new JComboBox();
		jcbCSource.setPreferredSize(new Dimension(120,20));
		jcbCSource.addItem("ASI Input");
		jcbCSource.addItem("Tuner");
		jcbCSource.addItem("CI Descramble");
		c.gridx = 1;
		pane.add(jcbCSource,c);
		
		jlCRfFrequency = new JLabel(languageSet.getLanProperty("RF Frequency")+"(KHz)",JLabel.LEFT);
		jlCRfFrequency.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCRfFrequency,c);
		jnfCRfFrequency = new JNumberField();
		jnfCRfFrequency.setPreferredSize(new Dimension(120 ,20));
		jnfCRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency,c);
		
		jlCSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),JLabel.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCSymbolRate,c);
		jnfCSymbolRate = new JNumberField();
		jnfCSymbolRate.setPreferredSize(new Dimension(120 ,20));
		jnfCSymbolRate.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate,c);
		
		jlCConstellation = new JLabel(languageSet.getLanProperty("QAM Constellation"),JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCConstellation,c);
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(120 ,20));
		// The trailing numbers are the device codes, which do not follow list order;
		// getCConstellation and setCConstellation translate, for example 128 QAM at index 3 is
		// code 4.
		jcbCConstellation.addItem("16 QAM");//0
		jcbCConstellation.addItem("32 QAM");//1
		jcbCConstellation.addItem("64 QAM");//2
		jcbCConstellation.addItem("128 QAM");//4
		jcbCConstellation.addItem("256 QAM");//5
		jcbCConstellation.addItem("64B QAM");//3
		jcbCConstellation.addItem("256B QAM");//6
		c.gridx = 1;
		pane.add(jcbCConstellation,c);
		
		jlCRfAttenuation = new JLabel(languageSet.getLanProperty("RF Attenuation"),JLabel.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlCRfAttenuation,c);
		jnfCRfAttenuation = new JNumberField();
		jnfCRfAttenuation.setPreferredSize(new Dimension(120 ,20));
		jnfCRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation,c);
		
		jlCIqInversion = new JLabel(languageSet.getLanProperty("I/Q Inversion"),JLabel.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlCIqInversion,c);
		jcbCIqInversion = new JComboBox();
		jcbCIqInversion.setPreferredSize(new Dimension(120 ,20));
		// Index is the reverse of the code: "Yes" at index 0 is code 1, and "No" at index 1 is
		// code 0.
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion,c);
		
		jlCModulation = new JLabel(languageSet.getLanProperty("Modulation"),JLabel.LEFT);
		jlCModulation.setPreferredSize(new Dimension(120 ,20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCModulation,c);
		jcbCModulation = new JComboBox();
		jcbCModulation.setPreferredSize(new Dimension(120 ,20));
		// Also reversed: "On" at index 0 is code 1. The COFDM modulation combo lists "Off" first,
		// so there index 0 is code 0.
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation,c);
		
		pane.setBorder
			(BorderFactory.createTitledBorder
					(languageSet.getLanProperty("QAM Setting")));

		return pane;
	}
	
	private JPanel buildButtonPane(){
		JPanel pane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed compares incoming commands with these strings, so changing one here
		// stays consistent automatically.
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
	 * Index 0 or 1 is returned as is; any other index, including -1 for no selection, yields 2
	 * (8M).
	 */
	public int getTBandWidths() {
		int bandWidths = jcbTBandWidths.getSelectedIndex();
		if(bandWidths == 0){
			return 0;
		}else if(bandWidths == 1){
			return 1;
		}else{
			return 2;
		}
    }

    /**
     * Codes outside 0..2 leave the current selection unchanged.
     */
    public void setTBandWidths(int bandWidths) {
    	switch (bandWidths) {
    		case 0:
    			jcbTBandWidths.setSelectedIndex(0);
    			break;
			case 1:
				jcbTBandWidths.setSelectedIndex(1);
				break;
			case 2:
				jcbTBandWidths.setSelectedIndex(2);
				break;
			default:
				break;
		}
    }

    /**
     * Index equals code (1/2 is 0, 7/8 is 4); any index other than 0..3 yields 4.
     */
    public int getTFec() {
    	int fec = jcbTFec.getSelectedIndex();
    	
    	if(fec == 0){
    		return 0;
    	}else if(fec == 1){
    		return 1;
    	}else if(fec == 2){
    		return 2;
    	}else if(fec == 3){
    		return 3;
    	}else{
    		return 4;
    	}
    }

    /**
     * Codes outside 0..4 leave the selection as it was.
     */
    public void setTFec(int fec) {
    	switch (fec) {
			case 0:
				jcbTFec.setSelectedIndex(0);
				break;
			case 1:
				jcbTFec.setSelectedIndex(1);
				break;
			case 2:
				jcbTFec.setSelectedIndex(2);
				break;
			case 3:
				jcbTFec.setSelectedIndex(3);
				break;
			case 4:
				jcbTFec.setSelectedIndex(4);
				break;
			default:
				break;
		}
    }

    /**
     * For example, 1/8 at index 2 returns 2; anything other than 0..2 returns 3 (1/4).
     */
    public int getTGuardInterval() {
    	int guardInterval = jcbTGuardInterval.getSelectedIndex();
    	if(guardInterval == 0){
    		return 	0;
    	}else if(guardInterval == 1){
    		return 	1;
    	}else if(guardInterval == 2){
    		return 	2;
    	}else{
    		return 	3;
    	}
    }

	/* 设置保护间隔
	 * 
	 */
    public void setTGuardInterval(int guardInterval) {
    	// Codes outside 0..3 are ignored, keeping the previous interval.
    	switch (guardInterval) {
			case 0:
				jcbTGuardInterval.setSelectedIndex(0);
				break;
			case 1:
				jcbTGuardInterval.setSelectedIndex(1);
				break;
			case 2:
				jcbTGuardInterval.setSelectedIndex(2);
				break;
			case 3:
				jcbTGuardInterval.setSelectedIndex(3);
				break;
			default:
				break;
		}
    }

    /**
     * Off at index 0 is 0; every other index, including -1, is 1.
     */
    public int getTModulation() {
    	int modulation = jcbTModulation.getSelectedIndex();
    	if(modulation == 0){
    		return 0;
    	}else{
    		return 1;
    	}
    }

    public void setTModulation(int modulation) {
    	switch (modulation) {
			case 0:
				jcbTModulation.setSelectedIndex(0);
				break;
			case 1:
				jcbTModulation.setSelectedIndex(1);
				break;
			default:
				break;
		}
    }

    /**
     * QPSK 0, 16 QAM 1, and anything else 2.
     */
    public int getTQamOrder() {
    	int qamOrder = jcbTQamOrder.getSelectedIndex();
    	
    	if(qamOrder == 0){
    		return 0;
    	}else if(qamOrder == 1){
    		return 1;
    	}else{
    		return 2;
    	}
    }

    public void setTQamOrder(int qamOrder) {
    	switch (qamOrder) {
    		case 0:
    			jcbTQamOrder.setSelectedIndex(0);
    			break;
    		case 1:
    			jcbTQamOrder.setSelectedIndex(1);
    			break;
    		case 2:
    			jcbTQamOrder.setSelectedIndex(2);
    			break;
			default:
				break;
		}
    }

    /**
     * Returns raw trimmed text, while the setter takes an int, so a value of 20 round-trips as
     * "20".
     */
    public String getTRfAttenuation() {
    	return jnfTRfAttenuation.getText().trim();
    }

    public void setTRfAttenuation(int rfAttenuation) {
		jnfTRfAttenuation.setText(String.valueOf(rfAttenuation));
    }

    public String getTRfFrequency() {
    	return jnfTRfFrequency.getText().trim();
    }

    public void setTRfFrequency(int rfFrequency) {
		jnfTRfFrequency.setText(String.valueOf(rfFrequency));
    }

    /**
     * Maps by item text: "ASI Input" 0, "Tuner" 1, "IP" 2, "Mux TS" 4, and any other text, "CI
     * Descramble" included, 3. A null selected item would throw on equals.
     */
    public int getTSource() {
    	String source = (String)jcbTSource.getSelectedItem();
    	if(source.equals("ASI Input")){
    		return 0;
    	}else if(source.equals("Tuner")){
    		return 1;
    	}else if(source.equals("IP")){
    		return 2;
    	}else if(source.equals("Mux TS")){
    		return 4;
    	}else{
    		return 3;
    	}
    }

    /**
     * Needs a bound bean. The code picks a text label, and PM4000SourceSelect.sourceISBy2 applies
     * it to the combo together with the board type and function selection; the labels match the
     * ones getTSource tests.
     */
    public void setTSource(int source) {
    	logger.info("source is = "+source);
    	
    	int externalBoardType = modulationOutInfoBean.getExternalBoardType();
    	int functionSelection = modulationOutInfoBean.getFunctionSelection();
    	
    	switch (source) {
			case 0:
				PM4000SourceSelect.sourceISBy2
				(externalBoardType, functionSelection, jcbTSource, "ASI Input");
				break;
			case 1:
				PM4000SourceSelect.sourceISBy2
				(externalBoardType, functionSelection, jcbTSource, "Tuner");
				break;
			case 2:
				PM4000SourceSelect.sourceISBy2
				(externalBoardType, functionSelection, jcbTSource, "IP");
				break;
			case 3:
				PM4000SourceSelect.sourceISBy2
				(externalBoardType, functionSelection, jcbTSource, "CI Descramble");
				break;
			case 4:
				PM4000SourceSelect.sourceISBy2
				(externalBoardType, functionSelection, jcbTSource, "Mux TS");
				break;
			default:
				break;
		}
    }

    public int getTSpec() {
    	int spec = jcbTSpec.getSelectedIndex();
    	if(spec == 0){
    		return 0;
    	}else{
    		return 1;
    	}
    }

    public void setTSpec(int spec) {
    	switch (spec) {
			case 0:
				jcbTSpec.setSelectedIndex(0);
				break;
			case 1:
				jcbTSpec.setSelectedIndex(1);
				break;
			default:
				break;
		}
    }

    /**
     * 0 shows a green lamp with "Normal"; 1 and 2 show a red lamp with "Over Flow" or "No Sync";
     * any other code leaves both lamp and text unchanged.
     */
    public void setTOutStatus(int outStatus) {
    	switch (outStatus) {
			case 0:
				fireStatusNormal();
				showStatus("Normal");
				break;
			case 1:
				fireStatusAlarm();
				showStatus("Over Flow");
				break;
			case 2:
				fireStatusAlarm();
				showStatus("No Sync");
				break;
			default:
				break;
		}
    }
//--------------------- setting QAM Pane
    public int getCConstellation() {
    	// Disabled means the bean sent -1, so -1 is returned. Otherwise the index is mapped to the
    	// device code, for example index 5 (64B QAM) gives 3.
    	if(jcbCConstellation.isEnabled()){
    		int index = jcbCConstellation.getSelectedIndex();
        	if(index == 0){
        		return 0;
        	}else if(index == 1){
        		return 1;
        	}else if(index == 2){
        		return 2;
        	}else if(index == 3){
        		return 4;
        	}else if(index == 4){
        		return 5;
        	}else if(index == 5){
        		return 3;
        	}else{
        		return 6;
        	}
    	}else{
    		return -1;
    	}
    }

    public void setCConstellation(int constellation) {
    	// -1 only disables and keeps the old selection. Any other code, even an unknown one like
    	// 7, re-enables the combo, so a field greyed out by an earlier refresh comes back. Code 3
    	// selects index 5.
    	if(constellation == -1){
    		jcbCConstellation.setEnabled(false);
    	}else{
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
    			jcbCConstellation.setSelectedIndex(5);
    			break;
    		case 4:
    			jcbCConstellation.setSelectedIndex(3);
    			break;
    		case 5:
    			jcbCConstellation.setSelectedIndex(4);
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

    public int getCIqInversion() {
    	// Index 1 ("No") gives 0, and any other index gives 1; a disabled combo gives -1.
    	if(jcbCIqInversion.isEnabled()){
    		int index = jcbCIqInversion.getSelectedIndex();
        	if(index == 1){
        		return 0;
        	}else{
        		return 1;
        	}
    	}else{
    		return -1;
    	}
    }

    public void setCIqInversion(int iqInversion) {
    	if(iqInversion == -1){
    		jcbCIqInversion.setEnabled(false);
    	}else{
    		// Codes other than 0 and 1 change nothing but still re-enable the combo.
    		if (iqInversion == 1) {
        		jcbCIqInversion.setSelectedIndex(0);
    		} else if (iqInversion == 0) {
        		jcbCIqInversion.setSelectedIndex(1);
    		}
    		jcbCIqInversion.setEnabled(true);
    	}
    }

    public int getCModulation() {
    	// Same reversed mapping as its setter: index 1 (Off) gives 0, and anything else gives 1.
    	if(jcbCModulation.isEnabled()){
    		int index = jcbCModulation.getSelectedIndex();
    		if(index == 1){
    			return 0;
    		}else{
    			return 1;
    		}
    	}else{
    		return -1;
    	}
    }

    public void setCModulation(int modulation) {
    	if(modulation == -1){
    		jcbCModulation.setEnabled(false);
    	}else{
    		// Code 1 selects "On" at index 0 and code 0 selects "Off" at index 1; other codes only
    		// re-enable.
    		if (modulation == 1) {
    			jcbCModulation.setSelectedIndex(0);
    		}else if (modulation == 0) {
    			jcbCModulation.setSelectedIndex(1);
			}
    		jcbCModulation.setEnabled(true);
    	}
    }

    /**
     * Being a String getter, it signals a disabled field with null rather than -1.
     */
    public String getCRfAttenuation() {
    	if(jnfCRfAttenuation.isEnabled()){
    		return jnfCRfAttenuation.getText().trim();
    	}else{
    		return null;
    	}
    }

    /**
     * -1 disables without clearing, so the old text stays visible but greyed.
     */
    public void setCRfAttenuation(int rfAttenuation) {
    	if(rfAttenuation == -1){
    		jnfCRfAttenuation.setEnabled(false);
    	}else{
    		jnfCRfAttenuation.setText(String.valueOf(rfAttenuation));
    		jnfCRfAttenuation.setEnabled(true);
    	}
    }

    /**
     * Null when disabled, otherwise the trimmed kHz text.
     */
    public String getCRfFrequency() {
    	if(jnfCRfFrequency.isEnabled()){
    		return jnfCRfFrequency.getText().trim();
    	}else{
    		return null;
    	}
    }

    /**
     * Same -1 rule as the other QAM setters; any other value is written as text and re-enables the
     * field.
     */
    public void setCRfFrequency(int rfFrequency) {
    	if(rfFrequency == -1){
    		jnfCRfFrequency.setEnabled(false);
    	}else{
    		jnfCRfFrequency.setText(String.valueOf(rfFrequency));
    		jnfCRfFrequency.setEnabled(true);
    	}
    }

    /**
     * Same text-to-code mapping as getTSource, plus -1 when the combo is disabled.
     */
    public int getCSource() {
    	if(jcbCSource.isEnabled()){
    		String source = (String)jcbCSource.getSelectedItem();
        	if(source.equals("ASI Input")){
        		return 0;
        	}else if(source.equals("Tuner")){
        		return 1;
        	}else if(source.equals("IP")){
        		return 2;
        	}else if(source.equals("Mux TS")){
        		return 4;
        	}else{
        		return 3;
        	}
    	}else{
    		return -1;
    	}
    }

    /**
     * The -1 check comes first, so a disabled source never reads the bean; otherwise the label is
     * applied through PM4000SourceSelect as for COFDM.
     */
    public void setCSource(int source) {
    	if(source == -1){
    		jcbCSource.setEnabled(false);
    	}else{
    		int externalBoardType = modulationOutInfoBean.getExternalBoardType();
        	int functionSelection = modulationOutInfoBean.getFunctionSelection();
        	
        	switch (source) {
    			case 0:
    				PM4000SourceSelect.sourceISBy2
    				(externalBoardType, functionSelection, jcbCSource, "ASI Input");
    				break;
    			case 1:
    				PM4000SourceSelect.sourceISBy2
    				(externalBoardType, functionSelection, jcbCSource, "Tuner");
    				break;
    			case 2:
    				PM4000SourceSelect.sourceISBy2
    				(externalBoardType, functionSelection, jcbCSource, "IP");
    				break;
    			case 3:
    				PM4000SourceSelect.sourceISBy2
    				(externalBoardType, functionSelection, jcbCSource, "CI Descramble");
    				break;
    			case 4:
    				PM4000SourceSelect.sourceISBy2
    				(externalBoardType, functionSelection, jcbCSource, "Mux TS");
    				break;
    			default:
    				break;
    		}
        	jcbCSource.setEnabled(true);
    	}
    }

    /**
     * Null when disabled, otherwise the trimmed text as typed.
     */
    public String getCSymbolRate() {
    	if(jnfCSymbolRate.isEnabled()){
    		return jnfCSymbolRate.getText().trim();
    	}else{
    		return null;
    	}
    }

    /**
     * Writes the bean's integer unscaled and re-enables the field; -1 disables it.
     */
    public void setCSymbolRate(int symbolRate) {
    	if(symbolRate == -1){
    		jnfCSymbolRate.setEnabled(false);
    	}else{
    		jnfCSymbolRate.setText(String.valueOf(symbolRate));
    		jnfCSymbolRate.setEnabled(true);
    	}
    }
    
    /**
     * Image paths are relative, so they resolve against the process working directory.
     */
    private void fireStatusAlarm(){
		this.jcbTOutStatus.setIcon(new ImageIcon("images/red.gif"));
	}
	
	private void fireStatusNormal(){
		this.jcbTOutStatus.setIcon(new ImageIcon("images/green.gif"));
	}
	
	private void showStatus(String status){
		jlTOutStatus.setText(status);
	}
    
    private String handleRfFrequency(int rfFrequency){
    	double mhz = rfFrequency/1000.00;
    	
    	NumberFormat format = NumberFormat.getInstance();
    	
    	format.setMinimumFractionDigits(3);
    	
    	String text = format.format(mhz);
    	
    	return text;
    }
	
	/**
	 * The cast relies on buildCenterPane having given this panel a CardLayout.
	 */
	private void showModulationOutUi(String cardName){
		CardLayout cl = (CardLayout)(modulationOutPane.getLayout());
		cl.show(modulationOutPane, cardName);
	}
	
	/**
	 * Apply and Refresh are matched by command string. Load and Save are matched by source, each
	 * with a new BackupMgr4Pm4000 that gets this pane and the bean's producer.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			logger.info("apply modulation out Info");
			modulationOutInfoHandleIF.applyAction();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			logger.info("refresh modulation out Info");
			modulationOutInfoHandleIF.refreshAction();
		}
		
		if(e.getSource() == jbLoad){
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.loadFile(this, modulationOutInfoBean.getProducerIF());
		}
	
		
		if(e.getSource() == jbSave){
			BackupMgr4Pm4000 m = new BackupMgr4Pm4000();
			m.saveFile(this,modulationOutInfoBean.getProducerIF());
		}
	}
	
	/**
	 * Shows the bare no-arg pane: no bean and no listeners, so the buttons do nothing.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("KKK");
		frame.getContentPane().add(new PM4000ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Returns null on a pane made with the no-arg constructor.
	 */
	public PM4000ModulationOutInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}
}
