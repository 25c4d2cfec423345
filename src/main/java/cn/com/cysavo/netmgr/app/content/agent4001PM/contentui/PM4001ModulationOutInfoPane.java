/*
 * Shows and edits the modulation output settings of one PM4001 unit in two alternative card
 * panels, one for COFDM and one for QAM, and chooses between them by the output mode held in the
 * bean. Construction builds every widget first, then binds the bean, hooks up the buttons and
 * fills the fields from the bean's CofdmOutputInfo or QamOutputInfo. Each setter turns a device
 * code into a combo index or field text, and each getter turns the widget back into a code, with
 * -1 or null marking a QAM value that was reported as unavailable. Apply and Refresh go to a
 * ModulationOutInfoHandle built around this pane, Load and Save go to the BackupMgr4PM4001
 * singleton, and in COFDM mode status changes fired by the CofdmOutputInfo update the status
 * indicator.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.backup.BackupMgr4PM4001;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.SourceSelect;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel.PM4001ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener.ModulationOutInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.ModulationOutInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JNumberField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

import org.apache.log4j.Logger;

/**
 * <p>
 * Title: PM4001ModulationOutInfoPane
 * </p>
 * <p>
 * Description: PM4001 modulation out info pane
 * </p>
 */
public class PM4001ModulationOutInfoPane extends JPanel implements
		ActionListener,PropertyChangeListener{

	/** Logger for this class */
	private Logger logger = Logger.getLogger(getClass());
	// ui component
	private JLabel jlTSource;
	/**
	 * Fields with T after the prefix are created in buildCmOutValuePane for the COFDM card, and
	 * those with C are created in buildQAMOutPane for the QAM card. jlTSource, declared above,
	 * belongs to the COFDM group.
	 */
	private JLabel jlTQamOrder;
	private JLabel jlTBandWidths;
	private JLabel jlTFec;
	private JLabel jlTGuardInterval;
	private JLabel jlTModulation;
	private JLabel jlTRfFrequency;
	private JLabel jlTSpec;
	private JLabel jlTRfAttenuation;
	private JLabel jlTOutStatus;
	private JLabel jlCSource;
	private JLabel jlCRfFrequency;
	private JLabel jlCSymbolRate;
	private JLabel jlCConstellation;
	private JLabel jlCRfAttenuation;
	private JLabel jlCIqInversion;
	private JLabel jlCModulation;
	private JComboBox jcbTSource;
	private JComboBox jcbTQamOrder;
	private JComboBox jcbTBandWidths;
	private JComboBox jcbTFec;
	private JComboBox jcbTGuardInterval;
	private JComboBox jcbTModulation;
	private JComboBox jcbTSpec;
	private JComboBox jcbCSource;
	private JComboBox jcbCConstellation;
	private JComboBox jcbCIqInversion;
	private JComboBox jcbCModulation;
	private JNumberField jnfTRfFrequency;
	private JNumberField jnfTRfAttenuation;
	private JNumberField jnfCRfFrequency;
	private JNumberField jnfCSymbolRate;
	private JNumberField jnfCRfAttenuation;
	/**
	 * One constraints object is shared by every builder method and changed in place. GridBagLayout
	 * copies it on each add, so a builder must set gridx, gridy and gridwidth again after calling
	 * a nested builder that moved it. The 5-pixel insets are set once in the no-argument
	 * constructor.
	 */
	private GridBagConstraints c = null;
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JCheckBox jcbTOutStatus;

	/**
	 * CardLayout container holding the COFDM and QAM cards; showModulationOutUi switches between
	 * them by card name.
	 */
	private JPanel modulationOutPane = null;
	/**
	 * Supplies the localized label and border text through getLanProperty. Combo items are added
	 * as literal strings instead, and getTSource and getCSource compare against those literals.
	 */
	private PropertySet languageSet = null;

	// model
	private PM4001ModulationOutputInfoBean modulationOutInfoBean = null;
	// handle
	private ModulationOutInfoHandleIF modulationOutInfoHandleIF = null;

	/**
	 * Order matters here. this() creates every widget, so the buttons exist before initListener
	 * attaches to them. The bean must be stored before initListener and displayValues read its
	 * output mode and sub-objects. The bean also receives this pane through setUI.
	 */
	public PM4001ModulationOutInfoPane(
			PM4001ModulationOutputInfoBean modulationOutInfoBean) {
		this();
		this.modulationOutInfoBean = modulationOutInfoBean;
		modulationOutInfoBean.setUI(this);
		initListener();
		displayValues(); // render values
	}

	/**
	 * Builds the widgets only. No bean is bound and no listeners are attached, so a pane created
	 * this way, as main does, shows empty fields and its buttons do nothing.
	 */
	public PM4001ModulationOutInfoPane() {
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI();
	}

	/**
	 * The property listener is registered only when the bean reports output mode 1 at construction
	 * time. In QAM mode, or if the mode changes later, status events from CofdmOutputInfo are not
	 * received here. All four buttons share this pane as their ActionListener.
	 */
	private void initListener() {
		// 1: cofdm out mode
		if (this.modulationOutInfoBean.getOutputMode() == 1) {
			this.modulationOutInfoBean.getCofdmOutputInfo().addPropertyChangeListener(this);
		}
		// The handle is given this pane, so applyAction and refreshAction can reach the getters
		// and setters below.
		modulationOutInfoHandleIF = new ModulationOutInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * Chooses the card from the output mode: 1 fills and shows the COFDM card, and 0 fills and
	 * shows the QAM card. Any other mode fills nothing and leaves CardLayout on the card it
	 * already shows; initially that is the first card added, the COFDM one.
	 */
	private void displayValues() {
		if (this.modulationOutInfoBean == null) {
			return;
		}
		// guard against a bean with missing fields.
		try {
			// A NullPointerException from a missing sub-object is printed and swallowed. Setters
			// that ran before it keep their values, so the pane may be only partly filled.
			int modulationOutMode = this.modulationOutInfoBean.getOutputMode();
			if (modulationOutMode == 1) { // cofdm
				displayCofdmOutValues();
			} else if (modulationOutMode == 0) { // qam
				displayQamOutValues();
			}
		} catch (NullPointerException npe) {
			npe.printStackTrace(); // alarm with null fields.
		}
	}

	// ui initialize and creation.
	// add to its parent pane.
	private void buildUI() {
		this.setLayout(new BorderLayout());

		JPanel centerPane = this.buildCenterPane();
		JPanel buttonPane = this.buildButtonPane();

		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * Both cards are built eagerly. The names passed to add are the same literals that the display
	 * methods pass to showModulationOutUi, so renaming one means renaming the other.
	 */
	private JPanel buildCenterPane() {
		modulationOutPane = new JPanel();
		modulationOutPane.setLayout(new CardLayout());
		JPanel cmOutPane = this.buildCmOutInfoPane();
		JPanel QAMPane = this.buildQAMOutPane();
		modulationOutPane.add(cmOutPane, "card with cofdm out pane"); // cofdm
		modulationOutPane.add(QAMPane, "card with qam out pane"); // qam
		return this.modulationOutPane;
	}

	private JPanel buildCmOutInfoPane() {
		JPanel outGlobalPane = new JPanel();
		outGlobalPane.setLayout(new GridBagLayout());
		// status pane
		JPanel statusPane = this.buildStatusInfoPane();
		statusPane.setSize(new Dimension(180, 40));
		// Reset is needed because buildStatusInfoPane has just left c.gridx at 1.
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		outGlobalPane.add(statusPane, c);
		// out values pane
		JPanel outValuePane = this.buildCmOutValuePane();
		outValuePane.setSize(new Dimension(400, 200));
		// Reset again because buildCmOutValuePane left c at row 8, column 1. A gridwidth of 2 lets
		// the parameter grid span two columns below the status box.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		outGlobalPane.add(outValuePane, c);

		return outGlobalPane;
	}

	/**
	 * The check box only carries an icon: fireStatusAlarm and fireStatusNormal set its image, and
	 * showStatus writes the text label beside it.
	 */
	private JPanel buildStatusInfoPane() {
		JPanel statusInfoPane = new JPanel();
		statusInfoPane.setLayout(new GridBagLayout());
		jcbTOutStatus = new JCheckBox();
		jcbTOutStatus.setPreferredSize(new Dimension(50, 25));

		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		statusInfoPane.add(jcbTOutStatus,c);

		jlTOutStatus = new JLabel();
		jlTOutStatus.setHorizontalAlignment(JLabel.LEFT);
		jlTOutStatus.setPreferredSize(new Dimension(100, 25));
		c.gridx = 1;
		statusInfoPane.add(jlTOutStatus);
		
		// The empty border adds 100 pixels of right padding inside the titled border.
		Border border = BorderFactory.createEmptyBorder(0,0,0,100);
		statusInfoPane.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Status 4 COFDM")), border));
		return statusInfoPane;
	}

	/**
	 * Lays out nine rows, 0 to 8, with labels in column 0 and controls in column 1. Each combo's
	 * item order is the index that the matching T getter and setter translate, so reordering items
	 * changes which codes are shown and returned.
	 */
	private JPanel buildCmOutValuePane() {
		JPanel parameterSettingPane = new JPanel();
		parameterSettingPane.setLayout(new GridBagLayout());
		// source
		jlTSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.LEFT);
		jlTSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		parameterSettingPane.add(jlTSource, c);
		jcbTSource = new JComboBox();
		jcbTSource.setPreferredSize(new Dimension(120, 20));
		jcbTSource.addItem("ASI Input");
		jcbTSource.addItem("Tuner");
		jcbTSource.addItem("CI Descramble");
		c.gridx = 1;
		parameterSettingPane.add(jcbTSource, c);
		// qam order
		jlTQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"),
				JLabel.LEFT);
		jlTQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		parameterSettingPane.add(jlTQamOrder, c);
		jcbTQamOrder = new JComboBox();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		parameterSettingPane.add(jcbTQamOrder, c);
		// band widths
		jlTBandWidths = new JLabel(languageSet.getLanProperty("Band Widths"),
				JLabel.LEFT);
		jlTBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		parameterSettingPane.add(jlTBandWidths, c);
		jcbTBandWidths = new JComboBox();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		parameterSettingPane.add(jcbTBandWidths, c);
		// fec
		jlTFec = new JLabel(languageSet.getLanProperty("FEC"),
				JLabel.LEFT);
		jlTFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		parameterSettingPane.add(jlTFec, c);
		jcbTFec = new JComboBox();
		jcbTFec.setPreferredSize(new Dimension(120, 20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		parameterSettingPane.add(jcbTFec, c);
		// guard interval
		jlTGuardInterval = new JLabel(
				languageSet.getLanProperty("Guard Interval"), JLabel.LEFT);
		jlTGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;

		parameterSettingPane.add(jlTGuardInterval, c);
		jcbTGuardInterval = new JComboBox();
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		parameterSettingPane.add(jcbTGuardInterval, c);
		// modulation
		jlTModulation = new JLabel(languageSet.getLanProperty("Modulation"),
				JLabel.LEFT);
		jlTModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		parameterSettingPane.add(jlTModulation, c);
		jcbTModulation = new JComboBox();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		parameterSettingPane.add(jcbTModulation, c);
		// rf frequency
		jlTRfFrequency = new JLabel(languageSet
				.getLanProperty("RF Frequency")
				+ "(KHz)", JLabel.LEFT);
		jlTRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		parameterSettingPane.add(jlTRfFrequency, c);
		jnfTRfFrequency = new JNumberField();
		// The tooltip only states the range; nothing in this class checks the typed value. The
		// same holds for the attenuation field below.
		jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		parameterSettingPane.add(jnfTRfFrequency, c);
		// SPEC
		jlTSpec = new JLabel(languageSet.getLanProperty("SPEC"), JLabel.LEFT);
		jlTSpec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 7;
		parameterSettingPane.add(jlTSpec, c);
		jcbTSpec = new JComboBox();
		jcbTSpec.setPreferredSize(new Dimension(120, 20));
		jcbTSpec.addItem("Normal");
		jcbTSpec.addItem("Invert");
		c.gridx = 1;
		parameterSettingPane.add(jcbTSpec, c);

		// rf attenuation
		jlTRfAttenuation = new JLabel(languageSet
				.getLanProperty("RF Attenuation"), JLabel.LEFT);
		jlTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		parameterSettingPane.add(jlTRfAttenuation, c);
		jnfTRfAttenuation = new JNumberField();
		jnfTRfAttenuation.setToolTipText("0~18dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		parameterSettingPane.add(jnfTRfAttenuation, c);
		
		parameterSettingPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Parameter 4 COFDM")));
		return parameterSettingPane;
	}

	/**
	 * Seven rows, 0 to 6, in the same two-column scheme as the COFDM grid. Every control here can
	 * be disabled when its setter receives -1, after which its getter returns -1 or null.
	 */
	private JPanel buildQAMOutPane() {
		JPanel parameterSettingPane = new JPanel();
		parameterSettingPane.setLayout(new GridBagLayout());

		// source GridBagLayOut
		jlCSource = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.LEFT);
		jlCSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		parameterSettingPane.add(jlCSource, c);
		jcbCSource = new JComboBox();
		jcbCSource.setPreferredSize(new Dimension(120, 20));
		jcbCSource.addItem("ASI Input");
		jcbCSource.addItem("Tuner");
		jcbCSource.addItem("CI Descramble");
		c.gridx = 1;
		parameterSettingPane.add(jcbCSource, c);
		// rf frequency
		jlCRfFrequency = new JLabel(languageSet
				.getLanProperty("RF Frequency")
				+ "(KHz)", JLabel.LEFT);
		jlCRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		parameterSettingPane.add(jlCRfFrequency, c);
		jnfCRfFrequency = new JNumberField();
		// The range is text only and is not enforced when reading the field.
		jnfCRfFrequency.setToolTipText("48000~860900KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		parameterSettingPane.add(jnfCRfFrequency, c);
		// symbol rate
		jlCSymbolRate = new JLabel(languageSet.getLanProperty("SymbolRate"),
				JLabel.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		parameterSettingPane.add(jlCSymbolRate, c);
		jnfCSymbolRate = new JNumberField();
		jnfCSymbolRate.setToolTipText("2000~7200KBaud");
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		parameterSettingPane.add(jnfCSymbolRate, c);

		// Qam constellation.
		jlCConstellation = new JLabel(languageSet
				.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;

		parameterSettingPane.add(jlCConstellation, c);
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		// Item order differs from code order, and the trailing comments give each item's code.
		// getCConstellation and setCConstellation translate between the two, so 64B QAM sits at
		// index 5 but is code 3.
		jcbCConstellation.addItem("16 QAM");// 0
		jcbCConstellation.addItem("32 QAM");// 1
		jcbCConstellation.addItem("64 QAM");// 2
		jcbCConstellation.addItem("128 QAM");// 4
		jcbCConstellation.addItem("256 QAM");// 5
		
		jcbCConstellation.addItem("64B QAM");// 3
		jcbCConstellation.addItem("256B QAM");// 6
		c.gridx = 1;
		parameterSettingPane.add(jcbCConstellation, c);

		// rf attenuation
		jlCRfAttenuation = new JLabel(languageSet
				.getLanProperty("RF Attenuation"), JLabel.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		parameterSettingPane.add(jlCRfAttenuation, c);
		jnfCRfAttenuation = new JNumberField();
		jnfCRfAttenuation.setToolTipText("0~18dB");
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		parameterSettingPane.add(jnfCRfAttenuation, c);

		// i/q inversion
		jlCIqInversion = new JLabel(languageSet
				.getLanProperty("I/Q Inversion"), JLabel.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		parameterSettingPane.add(jlCIqInversion, c);
		jcbCIqInversion = new JComboBox();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		// Index 0 is Yes and means code 1; index 1 is No and means code 0.
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		parameterSettingPane.add(jcbCIqInversion, c);

		// modulation
		jlCModulation = new JLabel(languageSet.getLanProperty("Modulation"),
				JLabel.LEFT);
		jlCModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		parameterSettingPane.add(jlCModulation, c);
		jcbCModulation = new JComboBox();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		// On comes first here, the reverse of the COFDM modulation combo, so index 0 means code 1
		// and index 1 means code 0.
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		parameterSettingPane.add(jcbCModulation, c);

		parameterSettingPane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QAM Setting")));
		return parameterSettingPane;
	}

	/**
	 * actionPerformed routes Apply and Refresh by the action commands set here, and Load and Save
	 * by event source.
	 */
	private JPanel buildButtonPane() {

		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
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
	 * display cofdm out mode values.
	 */
	private void displayCofdmOutValues() {
		setCofdmOutInfos();
		this.showModulationOutUi("card with cofdm out pane");
	}

	/**
	 * display qam out mode values.
	 */
	private void displayQamOutValues() {
		setQamOutInfos();
		this.showModulationOutUi("card with qam out pane");
	}

	/**
	 * Copies every CofdmOutputInfo value into the COFDM widgets through the T setters, which
	 * ignore codes they do not know. setTSource also reads the board type and function selection
	 * from the bean, so the bean must be bound.
	 */
	public void setCofdmOutInfos() {
		CofdmOutputInfo cofdmOutputInfo = this.modulationOutInfoBean
				.getCofdmOutputInfo();
		this.setTOutStatus(cofdmOutputInfo.getStatus());
		this.setTQamOrder(cofdmOutputInfo.getQamOrder());
		this.setTBandWidths(cofdmOutputInfo.getBandWidths());
		this.setTFec(cofdmOutputInfo.getFec());
		this.setTGuardInterval(cofdmOutputInfo.getGuardInterval());
		this.setTModulation(cofdmOutputInfo.getModulation());
		this.setTRfFrequency(cofdmOutputInfo.getRfFrequency());
		this.setTSpec(cofdmOutputInfo.getSpec());
		this.setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
		this.setTSource(cofdmOutputInfo.getSource());
	}

	/**
	 * Copies QamOutputInfo into the QAM widgets. Each C setter treats -1 as unavailable and
	 * disables its control; otherwise it sets the value and enables the control.
	 */
	public void setQamOutInfos() {
		QamOutputInfo qamOutputInfo = this.modulationOutInfoBean
				.getQamOutputInfo();
		this.setCSource(qamOutputInfo.getSource());
		this.setCRfFrequency(qamOutputInfo.getRfFrequency());
		this.setCSymbolRate(qamOutputInfo.getSymbolRate());
		this.setCConstellation(qamOutputInfo.getConstellation());
		this.setCRfAttenuation(qamOutputInfo.getRfAttenuation());
		this.setCIqInversion(qamOutputInfo.getIqInversion());
		this.setCModulation(qamOutputInfo.getModulation());
	}

	/**
	 * @return the selected band width
	 */
	public int getTBandWidths() {
		// The selected index equals the code. Any index other than 0 or 1, including -1 when
		// nothing is selected, yields 2.
		int bandWidths = this.jcbTBandWidths.getSelectedIndex();
		if (bandWidths == 0)
			return 0;// 6M
		else if (bandWidths == 1)
			return 1;// 7M
		else
			return 2;// 8M
	}

	/**
	 * @param bandWidths
	 *            the band width to select
	 */
	public void setTBandWidths(int bandWidths) {
		// Codes 0 to 2 select the same index; any other code leaves the current selection
		// unchanged.
		switch (bandWidths) {
		case 0: // 6M
			this.jcbTBandWidths.setSelectedIndex(0);
			break;
		case 1: // 7M
			this.jcbTBandWidths.setSelectedIndex(1);
			break;
		case 2: // 8M
			this.jcbTBandWidths.setSelectedIndex(2);
			break;
		default:
			break;
		}
	}

	/**
	 * @return the selected fec
	 */
	public int getTFec() {
		// Indices 0 to 3 pass through, while any larger index, or -1 for no selection, maps to 4.
		int fec = this.jcbTFec.getSelectedIndex();
		if (fec == 0)
			return 0;// 1/2
		else if (fec == 1)
			return 1;// 2/3
		else if (fec == 2)
			return 2;// 3/4
		else if (fec == 3)
			return 3;// 5/6
		else
			return 4;// 7/8
	}

	/**
	 * @param fec
	 *            the fec to select
	 */
	public void setTFec(int fec) {
		// Unknown codes are ignored, so the combo keeps its previous selection.
		switch (fec) {
		case 0: // 1/2
			this.jcbTFec.setSelectedIndex(0);
			break;
		case 1: // 2/3
			this.jcbTFec.setSelectedIndex(1);
			break;
		case 2: // 3/4
			this.jcbTFec.setSelectedIndex(2);
			break;
		case 3: // 5/6
			this.jcbTFec.setSelectedIndex(3);
			break;
		case 4: // 7/8
			this.jcbTFec.setSelectedIndex(4);
			break;
		default:
			break;
		}
	}

	/**
	 * @return the selected guard interval
	 */
	public int getTGuardInterval() {
		// Indices 0 to 3 pass through unchanged, and -1 for no selection falls through to 3.
		int guardInterval = this.jcbTGuardInterval.getSelectedIndex();// 1/32 1/16
																	// 1/8 1/4
		if (guardInterval == 0)
			return 0;
		else if (guardInterval == 1)
			return 1;
		else if (guardInterval == 2)
			return 2;
		else
			return 3;
	}

	/**
	 * @param guardInterval
	 *            the guard interval to select
	 */
	public void setTGuardInterval(int guardInterval) {
		switch (guardInterval) {
		case 0: // 1/32
			this.jcbTGuardInterval.setSelectedIndex(0);
			break;
		case 1: // 1/16
			this.jcbTGuardInterval.setSelectedIndex(1);
			break;
		case 2: // 1/8
			this.jcbTGuardInterval.setSelectedIndex(2);
			break;
		case 3: // 1/4
			this.jcbTGuardInterval.setSelectedIndex(3);
			break;
		default:
			break;
		}
	}

	/**
	 * @return the selected modulation
	 */
	public int getTModulation() {
		// Index 0 is Off and code 0; any other index, including -1, gives 1, which is On.
		int modulation = this.jcbTModulation.getSelectedIndex();
		if (modulation == 0)
			return 0;// OFF
		else
			return 1;// ON
	}

	/**
	 * @param modulation
	 *            the modulation to select
	 */
	public void setTModulation(int modulation) {
		switch (modulation) {
		case 0: // OFF
			this.jcbTModulation.setSelectedIndex(0);
			break;
		case 1: // ON
			this.jcbTModulation.setSelectedIndex(1);
			break;
		default:
			break;
		}
	}

	/**
	 * @return the selected qam order
	 */
	public int getTQamOrder() {
		// Index 0 holds the QPSK item, which the code comments call 4 QAM. Unmatched indices give
		// 2.
		int qamOrder = this.jcbTQamOrder.getSelectedIndex();
		if (qamOrder == 0)
			return 0;// 4 QAM
		else if (qamOrder == 1)
			return 1;// 16 QAM
		else
			return 2;// 64 QAM
	}

	/**
	 * @param qamOrder
	 *            the qam order to select
	 */
	public void setTQamOrder(int qamOrder) {
		switch (qamOrder) {
		case 0: // 4 QAM
			this.jcbTQamOrder.setSelectedIndex(0);
			break;
		case 1: // 16 QAM
			this.jcbTQamOrder.setSelectedIndex(1);
			break;
		case 2: // 64 QAM
			this.jcbTQamOrder.setSelectedIndex(2);
			break;
		default:
			break;
		}
	}

	/**
	 * @return the rf attenuation text
	 */
	public String getTRfAttenuation() {
		// Returns the trimmed text without parsing it, so an empty or non-numeric entry reaches
		// the caller as it is.
		return this.jnfTRfAttenuation.getText().trim();
	}

	/**
	 * @param rfAttenuation
	 *            the rf attenuation to set
	 */
	public void setTRfAttenuation(int rfAttenuation) {
		this.jnfTRfAttenuation.setText(String.valueOf(rfAttenuation)); // dB
	}

	/**
	 * @return the rf frequency text
	 */
	public String getTRfFrequency() {
		return this.jnfTRfFrequency.getText().trim();
	}
	
	/**
	 * @param rfFrequency
	 *            the rf frequency to set
	 */
	public void setTRfFrequency(int rfFrequency) {
		this.jnfTRfFrequency.setText(String.valueOf(rfFrequency)); // KHZ
	}

	/**
	 * @return the source in the modulation out
	 */
	public int getTSource() {
		// Maps by item text, not by index: ASI Input is 0, Tuner 1, IP 2 and Mux TS 4, and any
		// other text, CI Descramble included, gives 3. An item must be selected, because the
		// selected item is dereferenced.
		String source = (String) this.jcbTSource.getSelectedItem();

		if (source.equals("ASI Input"))// ASI IP TUNER CI
			return 0;
		else if (source.equals("Tuner"))
			return 1;
		else if (source.equals("IP"))
			return 2;
		else if(source.equals("Mux TS"))
		    return 4;
		else
			return 3;
	}

	/**
	 * @param source
	 *            : the source to be displayed in the combobox.
	 */
	public void setTSource(int source) {
		// Each code is turned into its item label, which is handed to SourceSelect.sourceHandleBy
		// with the bean's external board type and function selection. Codes outside 0 to 4 do
		// nothing.
		int externalBoardType = this.modulationOutInfoBean.getExternalBoardType();
		int functionSelection = this.modulationOutInfoBean.getFunctionSelection();
		switch (source) {
		case 0: // ASI
			SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbTSource,"ASI Input");
			break;
		case 1: // TUNER
			SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbTSource,"Tuner");
			break;
		case 2: // IP
			SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbTSource,"IP");
			break;
		case 3: // CI
			SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbTSource,"CI Descramble");
			break;
		case 4: // Mux TS
		    SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbTSource,"Mux TS");
		    break;
		default:
			break;
		}
	}

	/**
	 * @return the selected spec
	 */
	public int getTSpec() {
		int spec = this.jcbTSpec.getSelectedIndex();
		if (spec == 0)
			return 0;// normal
		else
			return 1;// inverted
	}

	/**
	 * @param spec
	 *            the spec to select
	 */
	public void setTSpec(int spec) {
		switch (spec) {
		case 0: // normal
			this.jcbTSpec.setSelectedIndex(0);
			break;
		case 1: // inverted
			this.jcbTSpec.setSelectedIndex(1);
			break;
		default:
			break;
		}
	}

	/**
	 * @param outStatus
	 *            the out status to show
	 */
	public void setTOutStatus(int outStatus) {
		// Code 0 shows the green icon and Normal, while 1 and 2 show the red icon with Overflow or
		// No Sync. Any other value leaves both the icon and the text unchanged. propertyChange
		// also calls this.
		switch (outStatus) {
		case 0:
			this.fireStatusNormal();
			this.showStatus("Normal");
			break;
		case 1:
			this.fireStatusAlarm();
			this.showStatus("Overflow");
			break;
		case 2:
			this.fireStatusAlarm();
			this.showStatus("No Sync");
			break;
		default:
			break;
		}
	}

	/**
	 * @return the selected constellation, -1 if not enabled
	 */
	public int getCConstellation() {
		// Example: index 3, 128 QAM, returns 4, and index 5, 64B QAM, returns 3. A disabled combo
		// returns -1 whatever is selected.
		if (this.jcbCConstellation.isEnabled()) {
			int constellation = this.jcbCConstellation.getSelectedIndex();
            if (constellation == 0)
            	return 0;// 16 QAM
            else if (constellation == 1)
            	return 1;// 32 QAM
            else if (constellation == 2)
            	return 2;// 64 QAM
            else if (constellation == 3)
            	return 4;// 128 QAM
            else if (constellation == 4)
            	return 5;// 256 QAM
            else if (constellation == 5)
            	return 3;// 64B QAM
            else
            	return 6;// 256B QAM
		} else {
			return -1; // not enabled.
		}
	}

	/**
	 * @param constellation
	 *            the constellation to select, -1 disables the combobox
	 */
	public void setCConstellation(int constellation) {
		// This is the inverse mapping: code 4 selects index 3 and code 3 selects index 5.
		// Disabling on -1 keeps the old selection. Any code other than -1, even an unknown one,
		// re-enables the combo.
		if (constellation == -1) // not a valid.
			this.jcbCConstellation.setEnabled(false);
		else {
			switch (constellation) {
            case 0: // 16 QAM
            	this.jcbCConstellation.setSelectedIndex(0);
            	break;
            case 1: // 32 QAM
            	this.jcbCConstellation.setSelectedIndex(1);
            	break;
            case 2: // 64 QAM
            	this.jcbCConstellation.setSelectedIndex(2);
            	break;
            case 3: // 64B QAM
            	this.jcbCConstellation.setSelectedIndex(5);
            	break;
            case 4: // 128 QAM
            	this.jcbCConstellation.setSelectedIndex(3);
            	break;
            case 5: // 256 QAM
            	this.jcbCConstellation.setSelectedIndex(4);
            	break;
            case 6: // 256B QAM
            	this.jcbCConstellation.setSelectedIndex(6);
            	break;
			default:
				break;
			}
			this.jcbCConstellation.setEnabled(true);
		}
	}

	/**
	 * @return the i/q inversion, -1 if not enabled
	 */
	public int getCIqInversion() {
		// A disabled combo yields -1. Otherwise index 1 gives 0, and every other index, including
		// -1 for no selection, gives 1.
		if (this.jcbCIqInversion.isEnabled()){
			int iqInversion = this.jcbCIqInversion.getSelectedIndex();
			if(iqInversion==1) 
				return 0;// No
			else
				return 1;// Yes
		} else {
			return -1; // not enabled.
		}	
	}

	/**
	 * @param iqInversion the i/q inversion to select, -1 disables the combobox
	 */
	public void setCIqInversion(int iqInversion) {
		// Codes other than -1, 0 and 1 leave the selection as it is but still enable the combo.
		if(-1==iqInversion){
			this.jcbCIqInversion.setEnabled(false);
		}else{
			if(1 == iqInversion){
				this.jcbCIqInversion.setSelectedIndex(0);//0:yes 1:no
			}else if(0 == iqInversion){
				this.jcbCIqInversion.setSelectedIndex(1);//0:Yes 1:no
			}
			this.jcbCIqInversion.setEnabled(true);
		}
	}

	/**
	 * @return the modulation, -1 if not enabled
	 */
	public int getCModulation() {
		// Index 1, Off, gives 0; index 0, On, or no selection gives 1; a disabled combo gives -1.
		if (this.jcbCModulation.isEnabled()){
			int modulation = this.jcbCModulation.getSelectedIndex();
			if(modulation==1) 
				return 0;//0: on   1:off
			else
				return 1;
		}else{
			return -1 ;
		}
	}

	/**
	 * @param modulation the modulation to select, -1 disables the combobox
	 */
	public void setCModulation(int modulation) {
		// Mirrors getCModulation: code 1 selects On and code 0 selects Off. Other codes change
		// nothing but enable the combo.
		if(-1 == modulation){
			this.jcbCModulation.setEnabled(false);
		}else{
			if(1 == modulation){
				this.jcbCModulation.setSelectedIndex(0);//0:on 1:"off"
			}else if(0 == modulation){
				this.jcbCModulation.setSelectedIndex(1);
			}
			this.jcbCModulation.setEnabled(true);
		}

	}

	/**
	 * @return the rf attenuation text, null if not enabled
	 */
	public String getCRfAttenuation() {
		// Returning null instead of text marks a disabled field, which setCRfAttenuation(-1)
		// produces. Callers must check for null before parsing.
		if (this.jnfCRfAttenuation.isEnabled()) {
			return this.jnfCRfAttenuation.getText().trim();
		}
		return null; // not enabled.
	}

	/**
	 * @param rfAttenuation
	 *            the rf attenuation to set, -1 disables the field
	 */
	public void setCRfAttenuation(int rfAttenuation) {
		// Disabling leaves the previous text in the field, but getCRfAttenuation will not return
		// it while the field is disabled.
		if (-1 == rfAttenuation) { // not a valid.
			this.jnfCRfAttenuation.setEnabled(false);
		} else {
			this.jnfCRfAttenuation.setText(String.valueOf(rfAttenuation));
			this.jnfCRfAttenuation.setEnabled(true);
		}
	}

	/**
	 * @return the rf frequency text, null if not enabled
	 */
	public String getCRfFrequency() {
		// Same contract as getCRfAttenuation: trimmed text when enabled, null after
		// setCRfFrequency(-1).
		if (this.jnfCRfFrequency.isEnabled()) {
			return this.jnfCRfFrequency.getText().trim();
		}else{
		    return null ; // not enabled
		}
	}

	/**
	 * @param rfFrequency the rf frequency to set, -1 disables the field
	 */
	public void setCRfFrequency(int rfFrequency) {
		if(-1 == rfFrequency){ // not a valid.
			this.jnfCRfFrequency.setEnabled(false);
		}else{
			this.jnfCRfFrequency.setText(String.valueOf(rfFrequency));
			this.jnfCRfFrequency.setEnabled(true);
		}
	}

	/**
	 * @return the selected source, -1 if not enabled
	 */
	public int getCSource() {
		// Uses the same text-to-code mapping as getTSource, guarded by the enabled state.
		if (this.jcbCSource.isEnabled()){
			String source = (String) this.jcbCSource.getSelectedItem() ;
	        if(source.equals("ASI Input"))
	            return 0 ;
	        else if(source.equals("Tuner"))
	            return 1 ;
	        else if(source.equals("IP"))
	            return 2 ;
	        else if(source.equals("Mux TS")) 
	           return 4;
	        else
	            return 3 ;
		} else {
			return -1; // not enabled.
		}
	}

	/**
	 * @param qamSource the source to select, -1 disables the combobox
	 */
	public void setCSource(int qamSource) {
		// A value of -1 disables the combo without touching its selection. Other codes go through
		// SourceSelect.sourceHandleBy as in setTSource, and the combo is re-enabled even for codes
		// outside 0 to 4.
		if(-1 == qamSource){ // not a valid.
			this.jcbCSource.setEnabled(false);
		}else{
		    int externalBoardType = this.modulationOutInfoBean.getExternalBoardType();
		    int functionSelection = this.modulationOutInfoBean.getFunctionSelection();
			switch(qamSource){
			case 0: // ASI
				SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbCSource,"ASI Input");
				break;
			case 1: // TUNER
				SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbCSource,"Tuner");
				break;
			case 2: // IP
				SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbCSource,"IP");
				break;
			case 3: // CI
				SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbCSource,"CI Descramble");
				break;
			case 4: // Mux TS
			   SourceSelect.sourceHandleBy(externalBoardType,functionSelection,this.jcbCSource,"Mux TS");
			   break;
			default:
				break;
			}	
			this.jcbCSource.setEnabled(true);
		}
	}

	/**
	 * @return the symbol rate text, null if not enabled
	 */
	public String getCSymbolRate() {
		// Returns null while the field is disabled by setCSymbolRate(-1); otherwise returns the
		// trimmed text without parsing it.
		if (this.jnfCSymbolRate.isEnabled()) {
			return this.jnfCSymbolRate.getText().trim();
		}else{
		    return null ;
		}
	}

	/**
	 * @param symbolRate the symbol rate to set, -1 disables the field
	 */
	public void setCSymbolRate(int symbolRate) {
		if(-1 == symbolRate){ // not a valid.
			this.jnfCSymbolRate.setEnabled(false);
		}else{
			this.jnfCSymbolRate.setText(String.valueOf(symbolRate));
		    this.jnfCSymbolRate.setEnabled(true);
		}
	}

	/**
	 * The image path is relative, so ImageIcon resolves it against the process working directory.
	 * A new ImageIcon is created on every status update.
	 */
	private void fireStatusAlarm() {
		this.jcbTOutStatus.setIcon(new ImageIcon("images/red.gif"));
	}

	private void fireStatusNormal() {
		this.jcbTOutStatus.setIcon(new ImageIcon("images/green.gif"));
	}

	private void showStatus(String status) {
		this.jlTOutStatus.setText(status);
	}

	/**
	 * @param cardName
	 * show the card with cardName
	 */
	private void showModulationOutUi(String cardName) {
		// The cast holds because buildCenterPane installs a CardLayout on this panel, and cardName
		// must be one of the names given there.
		CardLayout cl = (CardLayout) (this.modulationOutPane).getLayout();
		cl.show(this.modulationOutPane, cardName);
	}


	/**
	 * Apply and Refresh are matched by action command and delegated to the handle. Load and Save
	 * are matched by event source and passed, with this pane and the bean's producer interface, to
	 * the backup manager singleton. The four checks are separate, but each button's command and
	 * source match only one branch.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(this.jbApply.getActionCommand())) {
			logger.info("apply modulation out Info");
			this.modulationOutInfoHandleIF.applyAction();

		} else if (command.equals(this.jbRefresh.getActionCommand())) {
			logger.info("refresh modulation out Info");
			this.modulationOutInfoHandleIF.refreshAction();
		}
		if(e.getSource() == jbLoad){
			BackupMgr4PM4001.getInstance().loadFile(this,this.modulationOutInfoBean.getProducerIF());
		}
		if(e.getSource() == jbSave){
			BackupMgr4PM4001.getInstance().saveFile(this,this.modulationOutInfoBean.getProducerIF());
		}
	}

	/**
	 * Opens an unbound pane in a frame to check the layout by eye; fields stay empty and the
	 * buttons have no listeners.
	 */
	public static void main(String[] args) {
		JFrame f = new JFrame("KKK");
		f.getContentPane().add(new PM4001ModulationOutInfoPane());
		f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		f.pack();
		f.setVisible(true);
	}

	public PM4001ModulationOutputInfoBean getModulationOutInfoBean() {
		return modulationOutInfoBean;
	}

	/**
	 * Reacts only to the cofdmOutputStatus property. The new value must be an Integer, because it
	 * is cast and unboxed before being passed to setTOutStatus.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if(evt.getPropertyName()=="cofdmOutputStatus"){
			this.setTOutStatus((Integer)evt.getNewValue());
		}
	}
}
