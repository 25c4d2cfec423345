/*
 * Swing panel that shows and edits the settings of one modulator output, either as a QAM form or
 * as a COFDM form. The constructor reads the output mode from the first ModulationOutputInfo in
 * the bean and builds both forms into a CardLayout. It then registers with the bean, wires the
 * buttons and fills the fields. The shared `mode` field decides which card is shown, which combos
 * the source getters and setters touch, and which apply call the Apply button makes. Bean events
 * replace the whole display, while events from the QAM or COFDM sub-info refresh only the status
 * and bit rates, on the Swing event thread.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.backup.BackupMgr41302TM;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302ModulationOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.ModulationOutputInfoHandle;

import com.sunking.swing.JNumberField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class TM1302ModulationOutputInfoPane extends ModulationOutInfoPane {
	/**
	 * Model this pane displays and listens to; it stays null when the no-argument constructor is
	 * used.
	 */
	private TM1302ModulationOutputInfoBean modulationOutputInfoBean;
	/**
	 * Created in initListener; actionPerformed sends Apply and Refresh to it, and getOutputHandle
	 * exposes it.
	 */
	private ModulationOutputInfoHandle modulationOutputInfoHandle;

	/**
	 * Output mode of the displayed element: 1 selects the QAM form, and 2 or 258 select the COFDM
	 * form. Any other value, including the initial -1, makes Apply do nothing and makes the source
	 * getters return 0.
	 */
	public int mode = -1;

	/**
	 * Leaves the bean and handle null and mode at -1; main uses this constructor to open the panel
	 * on its own.
	 */
	public TM1302ModulationOutputInfoPane() {
		super();
	}

	public TM1302ModulationOutputInfoPane(TM1302ModulationOutputInfoBean modulationOutputInfoBean) {

		super(0);
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		// The mode is read before buildUI and overwritten again by setModulationOutputInfo.
		// Vector.elementAt(0) throws if the bean holds no elements, so the bean must contain at
		// least one output.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfoBean
				.getModulationOutputInfos().elementAt(0);
		this.mode = modulationOutputInfo.getOutputMode();
		buildUI();

		// buildUI has to run before displayValue, because displayValue writes into the combos and
		// number fields that buildUI creates.
		modulationOutputInfoBean.setUI(this);
		// 初始化监听器
		initListener();
		// 初始化参数
		displayValue();
	}

	/**
	 * Creates the handle, then routes all four buttons to this pane's actionPerformed. The buttons
	 * themselves are inherited fields.
	 */
	private void initListener() {
		modulationOutputInfoHandle = new ModulationOutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

	}

	/**
	 * Adds this pane as a bean listener and then loads element 0 into the form. Any exception is
	 * printed and swallowed, so a failure leaves the fields at their built defaults rather than
	 * aborting construction.
	 */
	private void displayValue() {
		if (modulationOutputInfoBean == null)
			return;
		try {
			modulationOutputInfoBean.addPropertyChangeListener(this);

			ModulationOutputInfo modulationOutputInfo = modulationOutputInfoBean
					.getModulationOutputInfos().elementAt(0);
			setModulationOutputInfo(modulationOutputInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ModulationOutputInfoHandle getOutputHandle() {
		return modulationOutputInfoHandle;
	}

	/**
	 * Stores the card panel in the inherited modulationOutPane field; showModulationOutUi
	 * presumably flips cards on that panel.
	 */
	protected void buildUI() {
		this.setLayout(new BorderLayout());
		modulationOutPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		add(modulationOutPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

	}

	/**
	 * Card names must match the strings passed to showModulationOutUi in setModulationOutputInfo.
	 * CardLayout shows the first card added, the COFDM one, until a card is chosen explicitly.
	 */
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());
		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutInfoPane();
		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");
		return pane;
	}

	/**
	 * Stacks the inherited COFDM status pane on row 0 over the parameter block on row 1, which
	 * spans two columns.
	 */
	protected JPanel buildCmOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JPanel CmstatusInfoPane = buildCmStatusInfoPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(CmstatusInfoPane, c);
		JPanel valueInfoPane = buildCmParameterPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(valueInfoPane, c);
		return pane;
	}

	/**
	 * Same two-row arrangement as the COFDM card, with the QAM status pane above the QAM parameter
	 * block.
	 */
	protected JPanel buildQAMOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JPanel QAMstatusInfoPane = buildQAMStatusInfoPane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(QAMstatusInfoPane, c);
		JPanel QAMOutPane = buildQAMParameterPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(QAMOutPane, c);
		return pane;
	}

	/**
	 * Places the COFDM value fields in column 0. Column 1 holds the ASI source box, the modulation
	 * source box, and an empty 200x160 label that pads the column.
	 */
	private JPanel buildCmParameterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		c.gridx = 0;
		c.gridy = 0;
		JPanel valueInfoPane = buildCmOutValuePane();
		pane.add(valueInfoPane, c);

		JPanel pane2 = new JPanel();
		pane2.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5, 5, 5, 5);
		c1.fill = GridBagConstraints.BOTH;
		JPanel asiOutSourcePane = buildCmAsiOutSourcePane();
		c1.gridx = 0;
		c1.gridy = 0;
		pane2.add(asiOutSourcePane, c1);
		JPanel modulationOutSourcePane = buildCmModulationOutSourcePane();
		c1.gridx = 0;
		c1.gridy = 1;
		pane2.add(modulationOutSourcePane, c1);

		JPanel pane3 = new JPanel();
		c1.gridx = 0;
		c1.gridy = 2;
		JLabel lab = new JLabel();
		lab.setPreferredSize(new Dimension(200, 160));
		pane3.add(lab);
		pane2.add(pane3, c1);

		// The constraints object c is reused; only gridx moves, so the right-hand column shares
		// row 0 with the value pane.
		c.gridx = 1;
		c.gridy = 0;
		pane.add(pane2, c);

		return pane;
	}

	/**
	 * Builds the COFDM value grid with labels in column 0 and editors in column 1. Rows start at 1
	 * and row 7 is never used. GridBagLayout gives rows without components no height, so these
	 * gaps do not show.
	 */
	protected JPanel buildCmOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlTQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"),
				SwingConstants.LEFT);
		jlTQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTQamOrder, c);
		jcbTQamOrder = new JComboBox();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		// getTBandWidths and setTBandWidths show that codes are translated through list positions,
		// so reordering items in these combos changes the values read and written.
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);

		JLabel jlTBandWidths = new JLabel(
				languageSet.getLanProperty("Band Widths"),
				SwingConstants.LEFT);
		jlTBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTBandWidths, c);
		jcbTBandWidths = new JComboBox();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		// Positions 0, 1 and 2 ("6M", "7M", "8M") correspond to codes 2, 0 and 1 in getTBandWidths
		// and setTBandWidths.
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);

		JLabel jlTFec = new JLabel(languageSet.getLanProperty("FEC"),
				SwingConstants.LEFT);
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

		JLabel jlTGuardInterval = new JLabel(
				languageSet.getLanProperty("Guard Interval"),
				SwingConstants.LEFT);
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

		JLabel jlTModulation = new JLabel(
				languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlTModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlTModulation, c);
		jcbTModulation = new JComboBox();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		// "Off" comes before "On" here, the reverse of the QAM form's list, so the same index
		// names opposite states in the two forms.
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation, c);

		JLabel jlTRfFrequency = new JLabel(
				languageSet.getLanProperty("RF Frequency") + "(KHz)",
				SwingConstants.LEFT);
		jlTRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlTRfFrequency, c);
		jnfTRfFrequency = new JNumberField();
		// The accepted range appears only as a tooltip hint; nothing in this class checks the
		// entered number.
		jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);

		JLabel jlTRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Level"), SwingConstants.LEFT);
		jlTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(jlTRfAttenuation, c);
		jnfTRfAttenuation = new JNumberField();
		jnfTRfAttenuation.setToolTipText("97~110dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);

		JLabel jlTIqInversion = new JLabel(
				languageSet.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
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
	 * Wraps the QAM value grid in a plain JPanel, which uses FlowLayout. Unlike the COFDM block,
	 * the outer constraints set no fill.
	 */
	private JPanel buildQAMParameterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel pane1 = new JPanel();
		c.gridx = 0;
		c.gridy = 0;
		JPanel valueInfoPane = buildQAMOutPane();
		pane1.add(valueInfoPane);
		pane.add(pane1, c);

		JPanel pane2 = new JPanel();
		pane2.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5, 5, 5, 5);
		JPanel asiOutSourcePane = buildQAMAsiOutSourcePane();
		c1.gridx = 0;
		c1.gridy = 0;
		pane2.add(asiOutSourcePane, c1);
		JPanel modulationOutSourcePane = buildQAMModulationOutSourcePane();
		c1.gridx = 0;
		c1.gridy = 1;
		pane2.add(modulationOutSourcePane, c1);

		JPanel pane3 = new JPanel();
		c1.gridx = 0;
		c1.gridy = 2;
		JLabel lab = new JLabel();
		lab.setPreferredSize(new Dimension(200, 160));
		pane3.add(lab);
		pane2.add(pane3, c1);

		c.gridx = 1;
		c.gridy = 0;
		pane.add(pane2, c);
		return pane;
	}

	protected JPanel buildQAMOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlCRfFrequency = new JLabel(
				languageSet.getLanProperty("RF Frequency") + "(KHz)",
				SwingConstants.LEFT);
		// QAM labels are 126 pixels wide against 120 in the COFDM grid.
		jlCRfFrequency.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCRfFrequency, c);
		jnfCRfFrequency = new JNumberField();
		jnfCRfFrequency.setToolTipText("48000~862000KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);

		JLabel jlCSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCSymbolRate, c);
		// The symbol rate field, unlike the other number fields, has no range tooltip.
		jnfCSymbolRate = new JNumberField();
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);

		JLabel jlCConstellation = new JLabel(
				languageSet.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCConstellation, c);
		jcbCConstellation = new JComboBox();
		jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		// The seven entries sit at positions 0 to 6, which getCConstellation and setCConstellation
		// use directly as the device codes.
		jcbCConstellation.addItem("16 QAM");
		jcbCConstellation.addItem("32 QAM");
		jcbCConstellation.addItem("64 QAM");
		jcbCConstellation.addItem("128 QAM");
		jcbCConstellation.addItem("256 QAM");
		jcbCConstellation.addItem("64B QAM");
		jcbCConstellation.addItem("256B QAM");
		c.gridx = 1;
		pane.add(jcbCConstellation, c);

		JLabel jlCRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Level"), SwingConstants.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlCRfAttenuation, c);
		jnfCRfAttenuation = new JNumberField();
		jnfCRfAttenuation.setToolTipText("97~110dB");
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);

		JLabel jlCIqInversion = new JLabel(
				languageSet.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlCIqInversion, c);
		jcbCIqInversion = new JComboBox();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);

		JLabel jlCModulation = new JLabel(
				languageSet.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlCModulation.setPreferredSize(new Dimension(126, 20));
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

	/**
	 * Item positions 0 to 2 ("Mux Out", "ASI Input", "Tuner Input") are the codes that
	 * setAsiOutMode and getAsiOutMode exchange with the model for the COFDM form.
	 */
	private JPanel buildCmAsiOutSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JLabel jlAsiOutMode = new JLabel(
				languageSet.getLanProperty("ASI Out Source"), SwingConstants.LEFT);
		jlAsiOutMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutMode, c);
		jcbTAsiOutSource = new JComboBox();
		jcbTAsiOutSource.setPreferredSize(new Dimension(120, 20));
		jcbTAsiOutSource.addItem("Mux Out");
		jcbTAsiOutSource.addItem("ASI Input");
		jcbTAsiOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbTAsiOutSource, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		return pane;
	}

	/**
	 * Uses the same three-item list and code mapping as the ASI source combo, but it is read and
	 * written through setModulationOutSource and getModulationOutSource.
	 */
	private JPanel buildCmModulationOutSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JLabel jlModulationOutSource = new JLabel(
				languageSet.getLanProperty("Modulation Out Source"),
				SwingConstants.LEFT);
		jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModulationOutSource, c);
		jcbTModulationOutSource = new JComboBox();
		jcbTModulationOutSource.setPreferredSize(new Dimension(120, 20));
		jcbTModulationOutSource.addItem("Mux Out");
		jcbTModulationOutSource.addItem("ASI Input");
		jcbTModulationOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbTModulationOutSource, c);
		pane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Modulation Out Mode")));
		return pane;
	}

	/**
	 * QAM counterpart of the ASI source box; its combo is 110 pixels wide and is used only when
	 * mode is 1.
	 */
	private JPanel buildQAMAsiOutSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JLabel jlAsiOutMode = new JLabel(
				languageSet.getLanProperty("ASI Out Source"), SwingConstants.LEFT);
		jlAsiOutMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutMode, c);
		jcbCAsiOutSource = new JComboBox();
		jcbCAsiOutSource.setPreferredSize(new Dimension(110, 20));
		jcbCAsiOutSource.addItem("Mux Out");
		jcbCAsiOutSource.addItem("ASI Input");
		jcbCAsiOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbCAsiOutSource, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("ASI Output")));
		return pane;
	}

	/**
	 * QAM counterpart of the modulation source box, also chosen only when mode is 1.
	 */
	private JPanel buildQAMModulationOutSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;
		JLabel jlModulationOutSource = new JLabel(
				languageSet.getLanProperty("Modulation Out Source"),
				SwingConstants.LEFT);
		jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModulationOutSource, c);
		jcbCModulationOutSource = new JComboBox();
		jcbCModulationOutSource.setPreferredSize(new Dimension(110, 20));
		jcbCModulationOutSource.addItem("Mux Out");
		jcbCModulationOutSource.addItem("ASI Input");
		jcbCModulationOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbCModulationOutSource, c);
		pane.setBorder(BorderFactory.createTitledBorder(
				languageSet.getLanProperty("Modulation Out Mode")));
		return pane;
	}

	/**
	 * Maps the status code to an icon and text: 0 shows the lock icon with "Normal", and 2 shows
	 * the unlock icon with "Overflow". Code 1 and every other value fall back to "No support".
	 */
	public void setTOutStatus(int outStatus) {
		if (outStatus == 1) {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		} else if (outStatus == 0) {
			jcbTOutStatus.setIcon(lockImage);
			jcbTOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			jcbTOutStatus.setIcon(unlockImage);
			jcbTOutStatus.setText("Overflow");
		} else {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		}
	}

	/**
	 * Translates the selected band width position back to its device code, for example "6M" at
	 * index 0 gives 2. A disabled combo yields -1, the same value that setTBandWidths uses to
	 * disable it.
	 */
	public int getTBandWidths() {
		if (jcbTBandWidths.isEnabled()) {
			int index = jcbTBandWidths.getSelectedIndex();
			if (index == 0) {
				return 2;
			} else if (index == 1) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return -1;
		}
	}

	public void setTBandWidths(int bandWidths) {
		// This method never re-enables the combo. Once it receives -1, getTBandWidths keeps
		// returning -1 for this pane.
		if (bandWidths == -1) {
			jcbTBandWidths.setEnabled(false);
		} else {
			// Codes outside 0 to 2 match no case and leave the previous selection in place.
			switch (bandWidths) {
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
		}
	}

	/**
	 * Same status mapping as setTOutStatus, applied to the QAM status label, with every incoming
	 * code also logged.
	 */
	public void setCOutStatus(int outStatus) {
		logger.info("outStatus = " + outStatus);
		if (outStatus == 1) {
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		} else if (outStatus == 0) {
			jcbCOutStatus.setIcon(lockImage);
			jcbCOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			jcbCOutStatus.setIcon(unlockImage);
			jcbCOutStatus.setText("Overflow");
		} else {
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		}
	}

	/**
	 * Positions 0 to 5 return themselves. Any other index returns 6, including -1 when nothing is
	 * selected. A disabled combo returns -1.
	 */
	public int getCConstellation() {
		if (jcbCConstellation.isEnabled()) {
			int index = jcbCConstellation.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else if (index == 2) {
				return 2;
			} else if (index == 3) {
				return 3;
			} else if (index == 4) {
				return 4;
			} else if (index == 5) {
				return 5;
			} else {
				return 6;
			}
		} else {
			return -1;
		}

	}

	public void setCConstellation(int constellation) {
		// Unlike setTBandWidths, any value other than -1 re-enables the combo. An out-of-range
		// code such as 9 re-enables it but keeps the old selection.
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
	 * Opens the panel in a frame on its own, using the no-argument constructor, so no bean or
	 * handle is attached.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM1302ModulationOutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

	}

	@Override
	public void actionPerformed(ActionEvent event) {

		Object o = event.getSource();
		// Apply always targets output index 0, matching the single element that this pane
		// displays.
		if (o == jbApply) {
			if (mode == 1) {
				modulationOutputInfoHandle.applyQamOutInfo(0);
			} else if (mode == 2 || mode == 258) {
				modulationOutputInfoHandle.applyCofdmOutInfo(0);
			}

		} else if (o == jbRefresh) {

			modulationOutputInfoHandle.refreshModulationOutputInfo();
		} else if (o == jbLoad) {

			// Load and Save go through the shared backup manager with this pane and the bean's
			// producer. A pane built with the no-argument constructor has no bean, so this path
			// needs the bean constructor.
			BackupMgr41302TM.getInstance().loadFile(this, modulationOutputInfoBean.getProducer());

		} else if (o == jbSave) {

			BackupMgr41302TM.getInstance().saveFile(this, modulationOutputInfoBean.getProducer());

		}

	}

	/**
	 * Three kinds of event source are handled. A bean event with the new vector reloads the whole
	 * form. QAM and COFDM sub-info events update only the status and bit rates. Event values are
	 * captured in final locals so the queued Runnables can read them.
	 */
	public void propertyChange(final PropertyChangeEvent evt) {
		Object o = evt.getSource();
		final String propertyName = evt.getPropertyName();
		final Object newValue = evt.getNewValue();
		if (o instanceof TM1302ModulationOutputInfoBean) {
			if (propertyName != null
					&& propertyName.equals("modulationOutputInfos")) {
				// The new value is assumed to be a Vector of ModulationOutputInfo with at least
				// one element. This path calls setModulationOutputInfo on the calling thread,
				// unlike the sub-info branches below.
				Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
				ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
						.elementAt(0);
				setModulationOutputInfo(modulationOutputInfo);
			}
		} else if (o instanceof QamOutputInfo) {
			if (propertyName != null) {
				if (propertyName.equals("qamOutputStatus")) {
					// Sub-info events are queued with invokeLater, so the label update runs on the
					// Swing event thread whatever thread fired the change.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setCOutStatus((Integer) newValue);
						}
					});
				} else if (propertyName.equals("qamOutputTotalBitRate")) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setCtotalBitRate(((Integer) newValue).intValue());
						}
					});

				} else if (propertyName.equals("qamOutputValidBitRate")) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setCvalidBitRate(((Integer) newValue).intValue());
						}
					});
				}

			}
		} else if (o instanceof CofdmOutputInfo) {
			if (propertyName != null) {
				if (propertyName.equals("cofdmOutputStatus")) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setTOutStatus((Integer) newValue);
						}
					});
				} else if (propertyName.equals("cofdmOutputTotalBitRate")) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setTtotalBitRate(((Integer) newValue).intValue());
						}
					});

				} else if (propertyName.equals("cofdmOutputValidBitRate")) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							setTvalidBitRate(((Integer) newValue).intValue());
						}
					});
				}

			}

		}

	}

	/**
	 * The mode is assigned before the values are pushed, because setAsiOutMode and
	 * setModulationOutSource pick their QAM or COFDM combo from it. Other modes change only the
	 * field and leave the card and the values untouched.
	 */
	private void setModulationOutputInfo(
			ModulationOutputInfo modulationOutputInfo) {
		try {
			mode = modulationOutputInfo.getOutputMode();
			if (mode == 1) {
				// Removing all listeners before adding this one leaves exactly one pane listening
				// to the sub-info of the current mode. It also drops any other listener on that object.
				modulationOutputInfo.getQamOutputInfo().removeAllPropertyChangeListeners();
				modulationOutputInfo.getQamOutputInfo().addPropertyChangeListener(this);
				setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
				// The card is switched only after the values are written, so the newly shown form
				// already holds the current settings.
				showModulationOutUi("card with qam out pane");
			} else if (mode == 2 || mode == 258) {
				modulationOutputInfo.getCofdmOutputInfo().removeAllPropertyChangeListeners();
				modulationOutputInfo.getCofdmOutputInfo().addPropertyChangeListener(this);
				setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
				showModulationOutUi("card with cofdm out pane");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Copies every QAM field into the form, then splits the packed source word. The low four bits
	 * hold the ASI out source, and bits 8 to 11 hold the modulation out source. For example,
	 * 0x0201 gives ASI source 1 ("ASI Input") and modulation source 2 ("Tuner Input").
	 */
	private void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		setCRfFrequency(qamOutputInfo.getRfFrequency());
		setCSymbolRate(qamOutputInfo.getSymbolRate());
		setCConstellation(qamOutputInfo.getConstellation());
		setCRfAttenuation(qamOutputInfo.getRfAttenuation());
		setCIqInversion(qamOutputInfo.getIqInversion());
		setCModulation(qamOutputInfo.getModulation());
		setCOutStatus(qamOutputInfo.getStatus());
		setCtotalBitRate(qamOutputInfo.getTotalBitRate());
		setCvalidBitRate(qamOutputInfo.getValidBitRate());
		int asiOutMode = qamOutputInfo.getAsiOutMode();
		int asiOutSource = asiOutMode & 0x0f;
		setAsiOutMode(asiOutSource);
		// The shift binds tighter than the second mask, so this computes ((asiOutMode & 0xf00) >>
		// 8) & 0x0f.
		int modulationOutSource = (asiOutMode & 0xf00) >> 8 & 0x0f;
		setModulationOutSource(modulationOutSource);

	}

	/**
	 * Copies every COFDM field into the form and decodes the same packed source word as the QAM
	 * path, with the ASI source in the low nibble and the modulation source in bits 8 to 11.
	 */
	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		setTQamOrder(cofdmOutputInfo.getQamOrder());
		setTBandWidths(cofdmOutputInfo.getBandWidths());
		setTFec(cofdmOutputInfo.getFec());
		setTGuardInterval(cofdmOutputInfo.getGuardInterval());
		setTModulation(cofdmOutputInfo.getModulation());
		setTRfFrequency(cofdmOutputInfo.getRfFrequency());
		setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());
		setTIqInversion(cofdmOutputInfo.getIqInversion());
		setTOutStatus(cofdmOutputInfo.getStatus());
		setTtotalBitRate(cofdmOutputInfo.getTotalBitRate());
		setTvalidBitRate(cofdmOutputInfo.getValidBitRate());
		int asiOutMode = cofdmOutputInfo.getAsiOutMode();
		int asiOutSource = asiOutMode & 0x0f;
		setAsiOutMode(asiOutSource);
		int modulationOutSource = (asiOutMode & 0xf00) >> 8 & 0x0f;
		setModulationOutSource(modulationOutSource);
	}

	/**
	 * Writes to the QAM combo when mode is 1, and to the COFDM combo when mode is 2 or 258. Codes
	 * other than 0 to 2 leave the selection unchanged.
	 */
	public void setAsiOutMode(int asiOutMode) {
		if (mode == 1) {
			if (asiOutMode == 0) {
				jcbCAsiOutSource.setSelectedIndex(0);
			} else if (asiOutMode == 1) {
				jcbCAsiOutSource.setSelectedIndex(1);
			} else if (asiOutMode == 2) {
				jcbCAsiOutSource.setSelectedIndex(2);
			}
		} else if (mode == 2 || mode == 258) {
			if (asiOutMode == 0) {
				jcbTAsiOutSource.setSelectedIndex(0);
			} else if (asiOutMode == 1) {
				jcbTAsiOutSource.setSelectedIndex(1);
			} else if (asiOutMode == 2) {
				jcbTAsiOutSource.setSelectedIndex(2);
			}
		}

	}

	/**
	 * Reads the combo that matches the current mode. Index 0 gives 0, index 1 gives 1, and any
	 * other index gives 2. With no recognised mode, the initial 0 is returned.
	 */
	public int getAsiOutMode() {
		int index = 0;
		if (mode == 1) {
			index = jcbCAsiOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else {
				return 2;
			}
		} else if (mode == 2 || mode == 258) {
			index = jcbTAsiOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else {
				return 2;
			}
		}

		return index;

	}

	/**
	 * Uses the same mode switch and 0 to 2 code mapping as setAsiOutMode, applied to the
	 * modulation source combos.
	 */
	private void setModulationOutSource(int modulationOutSource) {
		if (mode == 1) {
			if (modulationOutSource == 0) {
				jcbCModulationOutSource.setSelectedIndex(0);
			} else if (modulationOutSource == 1) {
				jcbCModulationOutSource.setSelectedIndex(1);
			} else if (modulationOutSource == 2) {
				jcbCModulationOutSource.setSelectedIndex(2);
			}
		} else if (mode == 2 || mode == 258) {
			if (modulationOutSource == 0) {
				jcbTModulationOutSource.setSelectedIndex(0);
			} else if (modulationOutSource == 1) {
				jcbTModulationOutSource.setSelectedIndex(1);
			} else if (modulationOutSource == 2) {
				jcbTModulationOutSource.setSelectedIndex(2);
			}
		}

	}

	/**
	 * Mirrors getAsiOutMode for the modulation source combos, returning 0 when the mode matches
	 * neither form.
	 */
	public int getModulationOutSource() {
		int index = 0;
		if (mode == 1) {
			index = jcbCModulationOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else {
				return 2;
			}
		} else if (mode == 2 || mode == 258) {
			index = jcbTModulationOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else {
				return 2;
			}
		}

		return index;
	}

	/**
	 * Returns the bean given to the constructor, or null for a pane built without one.
	 */
	public TM1302ModulationOutputInfoBean getModulationOutInfoBean() {
		return modulationOutputInfoBean;
	}

}
