/*
 * Shows and edits one modulator output, switching a card layout between a COFDM page and a QAM
 * page according to the output mode of the first entry in the bean's modulation-output vector. The
 * constructor builds both pages, links the bean to this pane and wires the four buttons to
 * actionPerformed. It then registers as the bean's listener and copies that first entry into the
 * controls. A later bean event that replaces the whole vector repeats that copy, while events from
 * the QAM or COFDM sub-info update only status and bit-rate fields on the Swing event thread. The
 * public mode field decides which page's source combos are read and written, and which apply call
 * the Apply button makes.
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * The controls, buttons, images, languageSet and logger used here are fields inherited from
 * ModulationOutInfoPane; this class creates the controls, lays them out and moves values between
 * them and the bean.
 */
public class TM1302ModulationOutputInfoPane extends ModulationOutInfoPane {
	private static final long serialVersionUID = 1L;
	/**
	 * Model whose modulationOutputInfos vector supplies the shown entry, always element 0; also
	 * supplies the producer for load and save.
	 */
	private TM1302ModulationOutputInfoBean modulationOutputInfoBean;
	/**
	 * Created in initListener with this pane; Apply and Refresh delegate to it.
	 */
	private ModulationOutputInfoHandle modulationOutputInfoHandle;
	/**
	 * Output mode of the shown entry: 0x1 means QAM, 0x2 or 0x102 means COFDM, and -1 means not
	 * yet read. Any other value makes the source accessors and Apply do nothing.
	 */
	public int mode = -1;

	/**
	 * Leaves the bean, the handle and mode unset and calls neither buildUI nor displayValue; main
	 * uses it for a standalone frame.
	 */
	public TM1302ModulationOutputInfoPane() {
		super();
	}

	/**
	 * The order matters: the controls must exist before initListener and displayValue touch them,
	 * and displayValue registers the listener before filling so later changes arrive through
	 * propertyChange.
	 */
	public TM1302ModulationOutputInfoPane(
			TM1302ModulationOutputInfoBean modulationOutputInfoBean) {
		super();
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		// Vector.elementAt(0) throws ArrayIndexOutOfBoundsException on an empty vector, and
		// nothing here catches it, so the bean must hold at least one entry.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfoBean
				.getModulationOutputInfos().elementAt(0);
		// Read early so mode is set before any button can be pressed; setModulationOutputInfo
		// assigns it again from the same entry during displayValue.
		this.mode = modulationOutputInfo.getOutputMode();
		buildUI();
		modulationOutputInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	/**
	 * This pane is the action listener for all four buttons, so actionPerformed tells them apart
	 * by event source.
	 */
	private void initListener() {
		modulationOutputInfoHandle = new ModulationOutputInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}

	/**
	 * With no bean, as after the no-arg constructor, nothing is registered or shown. Any
	 * exception, such as an empty vector, is printed and the controls keep their built defaults.
	 */
	private void displayValue() {
		if (modulationOutputInfoBean == null) {
			return;
		}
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
	 * The centre holds both output pages in one card layout; the button strip sits below.
	 */
	protected void buildUI() {
		setLayout(new BorderLayout());
		modulationOutPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		add(modulationOutPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * These card names must match the strings that setModulationOutputInfo passes to
	 * showModulationOutUi, or the switch finds no card.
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
	 * COFDM page: the parameter pane fills column 0, and column 1 holds a nested panel with the
	 * status pane above the ASI output source pane.
	 */
	protected JPanel buildCmOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		/** mod param **/
		JPanel valueInfoPane = buildCmParameterPane();
		valueInfoPane.setPreferredSize(new Dimension(360, 300));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(valueInfoPane, c);

		JPanel pane1 = new JPanel();
		pane1.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5, 5, 5, 5);
		/** mod status **/
		JPanel cmStatusInfoPane = buildCmStatusInfoPane();
		cmStatusInfoPane.setPreferredSize(new Dimension(360, 190));
		c1.gridx = 0;
		c1.gridy = 0;
		pane1.add(cmStatusInfoPane, c1);
		/*** mod out source ***/
		JPanel asiOutSourcePane = buildCmAsiOutSourcePane();
		asiOutSourcePane.setPreferredSize(new Dimension(360, 100));
		c1.gridx = 0;
		c1.gridy = 1;
		pane1.add(asiOutSourcePane, c1);
		/** mod param and status **/
		c.gridx = 1;
		c.gridy = 0;
		pane.add(pane1, c);
		return pane;
	}

	/**
	 * QAM page: the parameter pane spans columns 0 and 1, and a nested panel stacks the status
	 * pane above the ASI source pane.
	 */
	protected JPanel buildQAMOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		/** qam mod param **/
		JPanel QAMOutPane = buildQAMParameterPane();
		QAMOutPane.setPreferredSize(new Dimension(360, 280));
		// Spans two columns, so the nested panel added later has to go in column 2.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(QAMOutPane, c);

		JPanel pane1 = new JPanel();
		pane1.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5, 5, 5, 5);
		/** qam out status **/
		JPanel QAMstatusInfoPane = buildQAMStatusInfoPane();
		QAMstatusInfoPane.setPreferredSize(new Dimension(360, 180));
		c1.gridx = 0;
		c1.gridy = 0;
		pane1.add(QAMstatusInfoPane, c1);
		/** qam asi out source **/
		JPanel asiOutSourcePane = buildQAMAsiOutSourcePane();
		// Placed in the row below the status pane in pane1.
		c1.gridx = 0;
		c1.gridy = 1;
		pane1.add(asiOutSourcePane, c1);
		/** qam out param and status **/
		c.gridwidth = 1;
		// The QAM parameter pane spans columns 0 and 1, so this panel sits beside it in column 2.
		c.gridx = 2;
		c.gridy = 0;
		pane.add(pane1, c);
		return pane;
	}

	/**
	 * Builds the COFDM parameter grid: labels in column 0 and editors in column 1, one row each,
	 * with fill BOTH.
	 */
	private JPanel buildCmParameterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlModulationOutSource = new JLabel(
				languageSet.getLanProperty("Modulation Out Source"),
				JLabel.LEFT);
		jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModulationOutSource, c);

		// The index of each item is the code used by setModulationOutSource and
		// getModulationOutSource: 0 remux, 1 ASI, 2 tuner.
		jcbTModulationOutSource = new JComboBox<String>();
		jcbTModulationOutSource.setPreferredSize(new Dimension(120, 20));
		jcbTModulationOutSource.addItem("Remux Input");
		jcbTModulationOutSource.addItem("ASI Input");
		jcbTModulationOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbTModulationOutSource, c);

		JLabel jlTQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"),
				JLabel.LEFT);
		jlTQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlTQamOrder, c);

		jcbTQamOrder = new JComboBox<String>();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);

		JLabel jlTBandWidths = new JLabel(
				languageSet.getLanProperty("Band Widths"), JLabel.LEFT);
		jlTBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTBandWidths, c);

		// This item order fixes the mapping in getTBandWidths and setTBandWidths: 6M is index 0
		// (code 2), 7M is index 1 (code 0), 8M is index 2 (code 1).
		jcbTBandWidths = new JComboBox<String>();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);

		JLabel jlTFec = new JLabel(languageSet.getLanProperty("FEC"),
				JLabel.LEFT);
		jlTFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlTFec, c);

		jcbTFec = new JComboBox<String>();
		jcbTFec.setPreferredSize(new Dimension(120, 20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec, c);

		JLabel jlTGuardInterval = new JLabel(
				languageSet.getLanProperty("Guard Interval"), JLabel.LEFT);
		jlTGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlTGuardInterval, c);

		jcbTGuardInterval = new JComboBox<String>();
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);

		JLabel jlTModulation = new JLabel(
				languageSet.getLanProperty("Modulation"), JLabel.LEFT);
		jlTModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlTModulation, c);

		jcbTModulation = new JComboBox<String>();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		// Listed as Off then On, the reverse of the QAM Modulation combo.
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation, c);

		JLabel jlTRfFrequency = new JLabel(
				languageSet.getLanProperty("RF Frequency") + "(KHz)",
				JLabel.LEFT);
		jlTRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlTRfFrequency, c);

		jnfTRfFrequency = new JNumberField();
		jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);

		JLabel jlTRfAttenuation = new JLabel(languageSet
				.getLanProperty("RF Level") + "(dBuv)", JLabel.LEFT);
		jlTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		// Row 7 is left empty; GridBagLayout gives an empty row no height, so this row sits
		// directly below the frequency row.
		c.gridy = 8;
		pane.add(jlTRfAttenuation, c);

		jnfTRfAttenuation = new JNumberField();
		jnfTRfAttenuation.setToolTipText("97~110dB");
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);

		JLabel jlTIqInversion = new JLabel(
				languageSet.getLanProperty("I/Q Inversion"), JLabel.LEFT);
		jlTIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jlTIqInversion, c);

		jcbTIqInversion = new JComboBox<String>();
		jcbTIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbTIqInversion.addItem("Yes");
		jcbTIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbTIqInversion, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Parameter 4 COFDM")));
		return pane;
	}

	/**
	 * The check box serves only as an icon-and-text status indicator filled by setTOutStatus; the
	 * two bit-rate fields are read-only displays.
	 */
	protected JPanel buildCmStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		jcbTOutStatus = new JCheckBox();
		jcbTOutStatus.setPreferredSize(new Dimension(150, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbTOutStatus, c);

		JLabel jlValidBitRate = new JLabel(
				languageSet.getLanProperty("Valid Bit Rate") + "(Kbps)",
				JLabel.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlValidBitRate, c);

		jtfCmValidBitRate = new JTextField();
		jtfCmValidBitRate.setPreferredSize(new Dimension(90, 20));
		jtfCmValidBitRate.setHorizontalAlignment(JTextField.LEFT);
		jtfCmValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfCmValidBitRate, c);

		JLabel jlTotalBitRate = new JLabel(languageSet
				.getLanProperty("Max Bit Rate") + "(Kbps)", JLabel.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(168, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTotalBitRate, c);

		jtfCmTotalBitRate = new JTextField();
		jtfCmTotalBitRate.setPreferredSize(new Dimension(90, 20));
		jtfCmTotalBitRate.setHorizontalAlignment(JTextField.LEFT);
		jtfCmTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jtfCmTotalBitRate, c);

		// Adds 25 pixels of empty space on the right inside the titled border.
		Border border = BorderFactory.createEmptyBorder(0, 0, 0, 25);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder(languageSet
						.getLanProperty("Status 4 COFDM")), border));
		return pane;
	}

	/**
	 * Builds the QAM setting grid with the same label and editor column layout as the COFDM grid.
	 */
	private JPanel buildQAMParameterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel pane2 = new JPanel();
		pane2.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(5, 5, 5, 5);

		JLabel jlModulationOutSource = new JLabel(
				languageSet.getLanProperty("Modulation Out Source"),
				JLabel.LEFT);
		jlModulationOutSource.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlModulationOutSource, c);

		// The index of each item is the QAM modulation-out-source code, as in the COFDM combo.
		jcbCModulationOutSource = new JComboBox<String>();
		jcbCModulationOutSource.setPreferredSize(new Dimension(110, 20));
		jcbCModulationOutSource.addItem("Remux Input");
		jcbCModulationOutSource.addItem("ASI Input");
		jcbCModulationOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbCModulationOutSource, c);

		JLabel jlCRfFrequency = new JLabel(
				languageSet.getLanProperty("RF Frequency") + "(KHz)",
				JLabel.LEFT);
		jlCRfFrequency.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlCRfFrequency, c);

		jnfCRfFrequency = new JNumberField();
		jnfCRfFrequency.setToolTipText("48000~862000KHz");
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);

		JLabel jlCSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlCSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlCSymbolRate, c);

		jnfCSymbolRate = new JNumberField();
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);

		JLabel jlCConstellation = new JLabel(
				languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlCConstellation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlCConstellation, c);

		// Index equals the constellation code in getCConstellation and setCConstellation, so 16
		// QAM is 0 and 256B QAM is 6; reordering items changes the codes.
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

		JLabel jlCRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Level") + "(dBuv)", JLabel.LEFT);
		jlCRfAttenuation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlCRfAttenuation, c);

		jnfCRfAttenuation = new JNumberField();
		jnfCRfAttenuation.setToolTipText("97~110dB");
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);

		JLabel jlCIqInversion = new JLabel(
				languageSet.getLanProperty("I/Q Inversion"), JLabel.LEFT);
		jlCIqInversion.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlCIqInversion, c);

		jcbCIqInversion = new JComboBox<String>();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);

		JLabel jlCModulation = new JLabel(
				languageSet.getLanProperty("Modulation"), JLabel.LEFT);
		jlCModulation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlCModulation, c);

		jcbCModulation = new JComboBox<String>();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		// Listed as On then Off, the reverse of the COFDM Modulation combo.
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QAM Setting")));
		return pane;
	}

	/**
	 * The QAM counterpart of the COFDM status pane, with taller 25-pixel rows; setCOutStatus
	 * drives the check box.
	 */
	protected JPanel buildQAMStatusInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		jcbCOutStatus = new JCheckBox();
		jcbCOutStatus.setPreferredSize(new Dimension(150, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jcbCOutStatus, c);

		JLabel jlValidBitRate = new JLabel(languageSet
				.getLanProperty("Valid Bit Rate") + "(Kbps)", JLabel.LEFT);
		jlValidBitRate.setPreferredSize(new Dimension(168, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlValidBitRate, c);

		jtfQamValidBitRate = new JTextField();
		jtfQamValidBitRate.setPreferredSize(new Dimension(90, 25));
		jtfQamValidBitRate.setHorizontalAlignment(JTextField.LEFT);
		jtfQamValidBitRate.setEditable(false);
		c.gridx = 1;
		pane.add(jtfQamValidBitRate, c);

		JLabel jlTotalBitRate = new JLabel(languageSet
				.getLanProperty("Max Bit Rate") + "(Kbps)", JLabel.LEFT);
		jlTotalBitRate.setPreferredSize(new Dimension(168, 25));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTotalBitRate, c);

		jtfQamTotalBitRate = new JTextField();
		jtfQamTotalBitRate.setPreferredSize(new Dimension(90, 25));
		jtfQamTotalBitRate.setHorizontalAlignment(JTextField.LEFT);
		jtfQamTotalBitRate.setEditable(false);
		c.gridx = 1;
		c.gridy = 2;
		pane.add(jtfQamTotalBitRate, c);

		Border border = BorderFactory.createEmptyBorder(0, 0, 0, 25);
		pane.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createTitledBorder(languageSet
						.getLanProperty("Status 4 QAM")), border));

		return pane;
	}

	/**
	 * Holds the COFDM ASI output source combo, whose index is the code used by setAsiOutMode and
	 * getAsiOutMode.
	 */
	private JPanel buildCmAsiOutSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlAsiOutMode = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.LEFT);
		jlAsiOutMode.setPreferredSize(new Dimension(145, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutMode, c);

		jcbTAsiOutSource = new JComboBox<String>();
		jcbTAsiOutSource.setPreferredSize(new Dimension(110, 20));
		jcbTAsiOutSource.addItem("Remux Input");
		jcbTAsiOutSource.addItem("ASI Input");
		jcbTAsiOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbTAsiOutSource, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));
		return pane;
	}

	/**
	 * Holds the QAM ASI output source combo, whose index is the same code as on the COFDM page.
	 */
	private JPanel buildQAMAsiOutSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlAsiOutMode = new JLabel(languageSet.getLanProperty("Source"),
				JLabel.LEFT);
		jlAsiOutMode.setPreferredSize(new Dimension(150, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutMode, c);

		jcbCAsiOutSource = new JComboBox<String>();
		jcbCAsiOutSource.setPreferredSize(new Dimension(110, 20));
		jcbCAsiOutSource.addItem("Remux Input");
		jcbCAsiOutSource.addItem("ASI Input");
		jcbCAsiOutSource.addItem("Tuner Input");
		c.gridx = 1;
		pane.add(jcbCAsiOutSource, c);
		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));
		return pane;
	}

	/**
	 * Maps the status code to an icon and text: 0 is Normal with the lock image, 2 is Overflow
	 * with the unlock image, and 1 or any other value is No support.
	 */
	public void setTOutStatus(int outStatus) {
		if (outStatus == 1) {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		} else if (outStatus == 0x0) {
			jcbTOutStatus.setIcon(lockImage);
			jcbTOutStatus.setText("Normal");
		} else if (outStatus == 0x2) {
			jcbTOutStatus.setIcon(unlockImage);
			jcbTOutStatus.setText("Overflow");
		} else {
			jcbTOutStatus.setIcon(noSupportImage);
			jcbTOutStatus.setText("No support");
		}
	}

	/**
	 * Converts the selected item to its device code: index 0 (6M) gives 2, 1 (7M) gives 0, and any
	 * other index gives 1. Returns -1 while the combo is disabled.
	 */
	public int getTBandWidths() {
		if (jcbTBandWidths.isEnabled()) {
			int index = jcbTBandWidths.getSelectedIndex();
			if (index == 0) {
				return 0X2;
			} else if (index == 1) {
				return 0X0;
			} else {
				return 0X1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * Inverse of getTBandWidths: -1 disables the combo. Codes 0, 1 and 2 select 7M, 8M and 6M, and
	 * any other code leaves the selection unchanged. Nothing here enables the combo again.
	 */
	public void setTBandWidths(int bandWidths) {
		if (bandWidths == -1) {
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
				break;
			}
		}
	}

	/**
	 * Same mapping as setTOutStatus, for the QAM indicator, and the incoming code is also logged.
	 */
	public void setCOutStatus(int outStatus) {
		logger.info("outStatus = " + outStatus);
		if (outStatus == 1) {
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		} else if (outStatus == 0x0) {
			jcbCOutStatus.setIcon(lockImage);
			jcbCOutStatus.setText("Normal");
		} else if (outStatus == 0x2) {
			jcbCOutStatus.setIcon(unlockImage);
			jcbCOutStatus.setText("Overflow");
		} else {
			jcbCOutStatus.setIcon(noSupportImage);
			jcbCOutStatus.setText("No support");
		}
	}

	/**
	 * Returns the selected index as the code, so index 3 gives 0x03. Indexes past 5, including 6,
	 * give 0x06, and -1 is returned while the combo is disabled.
	 */
	public int getCConstellation() {
		if (jcbCConstellation.isEnabled()) {
			int index = jcbCConstellation.getSelectedIndex();
			if (index == 0) {
				return 0x00;
			} else if (index == 1) {
				return 0x01;
			} else if (index == 2) {
				return 0x02;
			} else if (index == 3) {
				return 0x03;
			} else if (index == 4) {
				return 0x04;
			} else if (index == 5) {
				return 0x05;
			} else {
				return 0x06;
			}
		} else {
			return -1;
		}
	}

	/**
	 * -1 disables the combo. Codes 0 to 6 select the same index, and any other code keeps the
	 * current selection. Every value except -1 enables the combo again.
	 */
	public void setCConstellation(int constellation) {
		if (constellation == -1) {
			jcbCConstellation.setEnabled(false);
		} else {
			switch (constellation) {
			case 0x00:
				jcbCConstellation.setSelectedIndex(0);
				break;
			case 0x01:
				jcbCConstellation.setSelectedIndex(1);
				break;
			case 0x02:
				jcbCConstellation.setSelectedIndex(2);
				break;
			case 0x03:
				jcbCConstellation.setSelectedIndex(3);
				break;
			case 0x04:
				jcbCConstellation.setSelectedIndex(4);
				break;
			case 0x05:
				jcbCConstellation.setSelectedIndex(5);
				break;
			case 0x06:
				jcbCConstellation.setSelectedIndex(6);
				break;
			}
			jcbCConstellation.setEnabled(true);
		}

	}

	/**
	 * Shows a bare pane from the no-arg constructor in its own frame; closing the frame disposes
	 * it.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM1302ModulationOutputInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Apply sends the shown page to the device by mode, always for output index 0, and does
	 * nothing for unknown modes. Load and Save go to the backup manager singleton with the bean's
	 * producer.
	 */
	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		if (o == jbApply) {
			if (mode == 0x1) {// qam
				modulationOutputInfoHandle.applyQamOutInfo(0);
			} else if (mode == 0x2 || mode == 0x102) {// cofdm
				modulationOutputInfoHandle.applyCofdmOutInfo(0);
			}
		} else if (o == jbRefresh) {
			modulationOutputInfoHandle.refreshModulationOutputInfo();
		} else if (o == jbLoad) {
			BackupMgr41302TM.getInstance().loadFile(this,
					modulationOutputInfoBean.getProducer());
		} else if (o == jbSave) {
			BackupMgr41302TM.getInstance().saveFile(this,
					modulationOutputInfoBean.getProducer());
		}
	}

	/**
	 * A bean event named modulationOutputInfos carries a new vector whose first entry is fully
	 * redisplayed. Sub-info events update one status or bit-rate field, and other names are
	 * ignored.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		final String propertyName = evt.getPropertyName();
		final Object newValue = evt.getNewValue();
		if (o instanceof TM1302ModulationOutputInfoBean) {
			if (propertyName != null
					&& propertyName.equals("modulationOutputInfos")) {
				// Unchecked cast: the new value must be a non-empty vector of
				// ModulationOutputInfo, or the cast or elementAt throws.
				final Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
				final ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
						.elementAt(0);
				this.setModulationOutputInfo(modulationOutputInfo);
			}
		} else if (o instanceof QamOutputInfo) {
			if (propertyName == null)
				return;
			if (propertyName.equals("qamOutputStatus")) {
				// Each update is queued on the Swing event thread, since sub-info events may fire
				// from another thread; newValue is final so the Runnable can capture it, and it
				// must be an Integer.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setCOutStatus(((Integer) newValue).intValue());
					}
				});
			} else if (propertyName.equals("qamOutputTotalBitRate")) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setCtotalBitRate(((Integer) newValue).intValue());
					}
				});
			} else if (propertyName.equals("qamOutputValidBitRate")) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setCvalidBitRate(((Integer) newValue).intValue());
					}
				});
			}
		} else if (o instanceof CofdmOutputInfo) {
			if (propertyName == null)
				return;
			if (propertyName.equals("cofdmOutputStatus")) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setTOutStatus(((Integer) newValue).intValue());
					}
				});
			} else if (propertyName.equals("cofdmOutputTotalBitRate")) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setTtotalBitRate(((Integer) newValue).intValue());
					}
				});
			} else if (propertyName.equals("cofdmOutputValidBitRate")) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						setTvalidBitRate(((Integer) newValue).intValue());
					}
				});
			}
		}
	}

	/**
	 * Sets mode first because setAsiOutMode and setModulationOutSource, called further down,
	 * choose their combos by it. Unknown modes only update mode and leave the page unchanged.
	 */
	private void setModulationOutputInfo(
			ModulationOutputInfo modulationOutputInfo) {
		try {
			mode = modulationOutputInfo.getOutputMode();
			if (mode == 0x1) {// qam
				// The sub-info's listeners are cleared before this pane is added so that
				// redisplaying the same info object does not register this pane twice and deliver
				// each event twice.
				modulationOutputInfo.getQamOutputInfo().removeAllPropertyChangeListeners();
				modulationOutputInfo.getQamOutputInfo().addPropertyChangeListener(this);
				setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
				// Flips the card layout to the QAM page built in buildCenterPane.
				showModulationOutUi("card with qam out pane");
			} else if (mode == 0x2 || mode == 0x102) {// cofdm
				modulationOutputInfo.getCofdmOutputInfo().removeAllPropertyChangeListeners();
				modulationOutputInfo.getCofdmOutputInfo().addPropertyChangeListener(this);
				setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
				showModulationOutUi("card with cofdm out pane");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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
		int tmpAsiOutMode = 0;
		tmpAsiOutMode = qamOutputInfo.getAsiOutMode();
		// low nibble: ASI out source, bits 8-11: modulation out source
		int asiOutSource = tmpAsiOutMode & 0x0f;
		setAsiOutMode(asiOutSource);
		// Shift binds tighter than &, so this is ((x & 0xf00) >> 8) & 0x0f, which is the value of
		// bits 8 to 11.
		int modulationOutSource = (tmpAsiOutMode & 0xf00) >> 8 & 0x0f;
		setModulationOutSource(modulationOutSource);

	}

	/**
	 * Copies every COFDM field into the T controls, then splits the packed source word the same
	 * way as for QAM.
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
		int tmpAsiOutMode = 0;
		tmpAsiOutMode = cofdmOutputInfo.getAsiOutMode();
		// low nibble: ASI out source, bits 8-11: modulation out source
		int asiOutSource = tmpAsiOutMode & 0x0f;
		setAsiOutMode(asiOutSource);
		int modulationOutSource = (tmpAsiOutMode & 0xf00) >> 8 & 0x0f;
		setModulationOutSource(modulationOutSource);

	}

	/**
	 * Selects the item whose index equals the code on the page chosen by mode. Codes outside 0 to
	 * 2, or an unknown mode, leave the combos unchanged.
	 */
	public void setAsiOutMode(int asiOutMode) {
		if (mode == 0x1) {// qam
			if (asiOutMode == 0) {
				jcbCAsiOutSource.setSelectedIndex(0);
			} else if (asiOutMode == 1) {
				jcbCAsiOutSource.setSelectedIndex(1);
			} else if (asiOutMode == 2) {
				jcbCAsiOutSource.setSelectedIndex(2);
			}
		} else if (mode == 0x2 || mode == 0x102) {// cofdm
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
	 * Maps the selected index back to a code on the page chosen by mode; any index other than 0 or
	 * 1, including -1 for no selection, yields 2. An unknown mode returns 0.
	 */
	public int getAsiOutMode() {
		int index = 0;
		if (mode == 0x1) {// qam
			index = jcbCAsiOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else {
				return 2;
			}
		} else if (mode == 0x2 || mode == 0x102) {// cofdm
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
	 * Same index-equals-code mapping as setAsiOutMode, for the modulation-out-source combos.
	 */
	private void setModulationOutSource(int modulationOutSource) {
		if (mode == 0x1) {// qam
			if (modulationOutSource == 0) {
				jcbCModulationOutSource.setSelectedIndex(0);
			} else if (modulationOutSource == 1) {
				jcbCModulationOutSource.setSelectedIndex(1);
			} else if (modulationOutSource == 2) {
				jcbCModulationOutSource.setSelectedIndex(2);
			}
		} else if (mode == 0x2 || mode == 0x102) {// cofdm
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
	 * Mirrors getAsiOutMode for the modulation-out-source combos, with the same fallbacks: 2 for
	 * other indexes, 0 for an unknown mode.
	 */
	public int getModulationOutSource() {
		int index = 0;
		if (mode == 0x1) {// qam
			index = jcbCModulationOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else if (index == 1) {
				return 1;
			} else {
				return 2;
			}
		} else if (mode == 0x2 || mode == 0x102) {// cofdm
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

	public TM1302ModulationOutputInfoBean getModulationOutInfoBean() {
		return modulationOutputInfoBean;
	}

}
