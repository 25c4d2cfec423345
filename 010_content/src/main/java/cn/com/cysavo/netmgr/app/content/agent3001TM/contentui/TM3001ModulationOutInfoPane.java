/*
 * Shows and edits the modulation output settings of one device in a Swing pane, for either a QAM
 * output or a COFDM output. A bean supplies a vector of output infos, and only its first element
 * is read. That element's output mode picks which of two CardLayout cards is shown and which apply
 * call the Apply button makes. Values arrive as property-change events from the bean and from the
 * QAM or COFDM sub-info. Each display step is moved onto the Swing event thread before any widget
 * changes. Combo boxes map device codes to indexes and back, and -1 means unsupported, shown as a
 * disabled control.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.ModulationOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Adds device-type handling and its own code-to-index mappings to the shared modulation output
 * pane. The pane listens to its own buttons and to the data objects, so it is the entry point for
 * both user actions and incoming device data.
 */
public class TM3001ModulationOutInfoPane extends ModulationOutInfoPane {

	/**
	 * Source of the displayed data. It stays null when the no-argument constructor is used, and in
	 * that case displayValue does nothing.
	 */
	private TM3001ModulationOutInfoBean modulationOutputInfoBean;

	/**
	 * Carries out Apply and Refresh on behalf of this pane. It is created in initListener, so it
	 * is null unless the bean constructor ran.
	 */
	private ModulationOutputInfoHandle modulationOutputInfoHandle;

	/**
	 * Current output mode: 1 selects the QAM card, 2 selects the COFDM card, and -1 means not yet
	 * known. actionPerformed reads it to choose which apply call to make.
	 */
	private int outMode = -1;
	/**
	 * Kept as a field so that setDeviceType can hide or show the COFDM ASI output block after the
	 * layout is built.
	 */
	private JPanel asiOutTPane;

	public TM3001ModulationOutInfoPane() {
		super();
	}

	public TM3001ModulationOutInfoPane(
			TM3001ModulationOutInfoBean modulationOutputInfoBean) {
		// Runs the base construction first, so the widgets that initListener and displayValue
		// touch already exist when the bean is attached.
		this();
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		// Gives the bean a back-reference to this pane before any listener is registered.
		this.modulationOutputInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	private void initListener() {
		// Registers for the bean's own events, such as the "modulationOutputInfos" replacement
		// handled in propertyChange.
		this.modulationOutputInfoBean.addPropertyChangeListener(this);
		Vector<ModulationOutputInfo> modulationOutputInfos = modulationOutputInfoBean
				.getModulationOutputInfos();
		// Only the first element is used; an empty vector makes elementAt throw, and nothing here
		// catches it, so the constructor fails.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
				.elementAt(0);
		this.outMode = modulationOutputInfo.getOutputMode();
		if (outMode == 1) {
			QamOutputInfo qamOutputInfo = modulationOutputInfo
					.getQamOutputInfo();
			// Clearing earlier listeners first leaves this pane as the only listener on the
			// sub-info, so a second pane over the same data does not receive duplicate updates.
			// Registration happens once, for the mode found at construction time.
			qamOutputInfo.removeAllPropertyChangeListeners();
			qamOutputInfo.addPropertyChangeListener(this);
		} else if (outMode == 2) {
			CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo
					.getCofdmOutputInfo();
			cofdmOutputInfo.removeAllPropertyChangeListeners();
			cofdmOutputInfo.addPropertyChangeListener(this);
		}

		// The handle and the button listeners are attached last. The events they route to depend
		// on outMode and on the bean, and both are set above.
		this.modulationOutputInfoHandle = new ModulationOutputInfoHandle(this);
		// The buttons are dispatched by event source in actionPerformed, not by their action
		// commands.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
	}

	private void displayValue() {
		if (modulationOutputInfoBean == null)
			return;
		try {
			// Sets device-type visibility before any values are filled in, so that the hidden ASI
			// block matches setCofdmOutputInfo, which skips the ASI value for the same device
			// type.
			setDeviceType();
			Vector<ModulationOutputInfo> modulationOutputInfos = this.modulationOutputInfoBean
					.getModulationOutputInfos();
			ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
					.elementAt(0);
			displayModulationOutputInfo(modulationOutputInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <p>
	 * 说明：建立中央操作面板
	 * </p>
	 * 
	 * @return
	 * @see ModulationOutInfoPane#buildCenterPane()
	 */
	@Override
	protected JPanel buildCenterPane() {
		// Stacks both output forms as CardLayout cards; CardLayout shows the first card added, so
		// the COFDM form is visible until a QAM mode arrives.
		JPanel pane = new JPanel();
		pane.setLayout(new CardLayout());

		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutInfoPane();

		// These card names must match exactly the strings passed to showModulationOutUi in
		// setModulationOutputInfo, or the switch finds no card.
		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");

		return pane;
	}

	/**
	 * <p>
	 * 说明：建立按钮面板
	 * </p>
	 * 
	 * @return
	 * @see ModulationOutInfoPane#buildButtonPane()
	 */
	@Override
	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();

		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// The action commands are set, but actionPerformed compares the event source with these
		// button fields instead.
		jbApply.setActionCommand("apply");
		pane.add(jbApply);

		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);

		return pane;
	}

	/**
	 * <p>
	 * 说明：建立地面输出信息面板
	 * </p>
	 * 
	 * @return
	 * @see ModulationOutInfoPane#buildCmOutInfoPane()
	 */
	@Override
	protected JPanel buildCmOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// Status row at the top, in one cell. The parameter block below spans two columns so it
		// can be wider than the status row.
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

	private JPanel buildCmParameterPane() {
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

		// Stored in asiOutTPane instead of a local so that device type 1754 can hide this block
		// later.
		this.asiOutTPane = buildCmAsiOutSourcePane();
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asiOutTPane, c);

		return pane;
	}

	protected JPanel buildCmOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlQamOrder = new JLabel(languageSet.getLanProperty("QAM Order"),
				JLabel.LEFT);
		jlQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlQamOrder, c);

		// Item order fixes the index codes used by the inherited QAM order getter and setter, so
		// reordering items changes the value sent to the device.
		jcbTQamOrder = new JComboBox();
		jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		jcbTQamOrder.addItem("QPSK");
		jcbTQamOrder.addItem("16 QAM");
		jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);

		JLabel jlBandWidths = new JLabel(
				languageSet.getLanProperty("Band Widths"), JLabel.LEFT);
		jlBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlBandWidths, c);

		// Indexes map to device codes out of order (6M is code 2, 7M is code 0, 8M is code 1); see
		// getTBandWidths and setTBandWidths.
		jcbTBandWidths = new JComboBox();
		jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		jcbTBandWidths.addItem("6M");
		jcbTBandWidths.addItem("7M");
		jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);

		JLabel jlFec = new JLabel(languageSet.getLanProperty("FEC"),
				JLabel.LEFT);
		jlFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlFec, c);

		jcbTFec = new JComboBox();
		jcbTFec.setPreferredSize(new Dimension(120, 20));
		jcbTFec.addItem("1/2");
		jcbTFec.addItem("2/3");
		jcbTFec.addItem("3/4");
		jcbTFec.addItem("5/6");
		jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(jcbTFec, c);

		JLabel jlGuardInterval = new JLabel(
				languageSet.getLanProperty("Guard Interval"), JLabel.LEFT);
		jlGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlGuardInterval, c);

		jcbTGuardInterval = new JComboBox();
		jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		jcbTGuardInterval.addItem("1/32");
		jcbTGuardInterval.addItem("1/16");
		jcbTGuardInterval.addItem("1/8");
		jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);

		JLabel jlModulation = new JLabel(
				languageSet.getLanProperty("Modulation"), JLabel.LEFT);
		jlModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlModulation, c);

		// This list is Off then On, while the QAM pane's list is On then Off, so index 0 has the
		// opposite meaning in the two forms.
		jcbTModulation = new JComboBox();
		jcbTModulation.setPreferredSize(new Dimension(120, 20));
		jcbTModulation.addItem("Off");
		jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(jcbTModulation, c);

		JLabel jlRfFrequency = new JLabel(
				languageSet.getLanProperty("RF Frequency") + "(KHz)",
				JLabel.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlRfFrequency, c);

		jnfTRfFrequency = new JNumberField(6, 0, 862000);
		jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfTRfFrequency.setToolTipText("48000KHz ~ 862000KHz");
		jnfTRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfFrequency, c);

		JLabel jlRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Level"), JLabel.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		// Row 7 is left empty; GridBagLayout gives an empty row no height, so the RF Level row
		// sits directly under RF Frequency.
		c.gridy = 8;
		pane.add(jlRfAttenuation, c);

		jnfTRfAttenuation = new JNumberField(3, 0, 110);
		jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfTRfAttenuation.setToolTipText("97 ~ 110dB");
		jnfTRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);

		JLabel jlIqInversion = new JLabel(languageSet.getLanProperty("SPEC"),
				JLabel.LEFT);
		jlIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 9;
		pane.add(jlIqInversion, c);

		// This combo sits under the "SPEC" label but holds the I/Q inversion value filled in by
		// setTIqInversion.
		jcbTIqInversion = new JComboBox();
		jcbTIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbTIqInversion.addItem("Yes");
		jcbTIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbTIqInversion, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Parameter 4 COFDM")));

		return pane;
	}

	private JPanel buildCmAsiOutSourcePane() {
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

		// A blank spacer below the ASI combo. It lines up the output info column with the taller
		// parameter block beside it.
		JPanel tFreePane = buildOutFreePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tFreePane, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Output Info")));

		return pane;
	}

	private JPanel buildCmAsiOutModePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlAsiOutSource = new JLabel(
				languageSet.getLanProperty("ASI Out Source"), JLabel.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);

		// Item index equals the ASI out mode code (0 and 1), and setTAsiOutMode and getTAsiOutMode
		// depend on that.
		jcbTAsiOutSource = new JComboBox();
		jcbTAsiOutSource.setPreferredSize(new Dimension(100, 20));
		jcbTAsiOutSource.addItem("Mux Out");
		jcbTAsiOutSource.addItem("ASI Input");
		c.gridx = 1;
		pane.add(jcbTAsiOutSource, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));

		return pane;
	}

	@Override
	protected JPanel buildQAMOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// Same layout as the COFDM card: status at the top, settings below across two columns.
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

	private JPanel buildQAMOutNewPane() {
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

		JPanel asiOutCPane = buildQAMAsiOutSourcePane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asiOutCPane, c);

		return pane;
	}

	private JPanel buildQAMAsiOutSourcePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel asiPane = buildQAMAsiOutModePane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiPane, c);

		// A new spacer is built for each card, because a Swing component can belong to only one
		// parent at a time.
		JPanel freePane = buildOutFreePane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(freePane, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Output Info")));

		return pane;
	}

	private JPanel buildQAMAsiOutModePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlAsiOutSource = new JLabel(
				languageSet.getLanProperty("ASI Out Source"), JLabel.LEFT);
		jlAsiOutSource.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlAsiOutSource, c);

		// Same item order as the COFDM ASI combo; the index is the mode code read by
		// getCAsiOutMode.
		jcbCAsiOutSource = new JComboBox();
		jcbCAsiOutSource.setPreferredSize(new Dimension(120, 20));
		jcbCAsiOutSource.addItem("Mux Out");
		jcbCAsiOutSource.addItem("ASI Input");
		c.gridx = 1;
		pane.add(jcbCAsiOutSource, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("ASI Output")));

		return pane;
	}

	private JPanel buildOutFreePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		// Two spaces of text at a fixed 80x90 size; it only takes up vertical space.
		JLabel jlTemp = new JLabel("  ", JLabel.LEFT);
		jlTemp.setPreferredSize(new Dimension(80, 90));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTemp, c);

		return pane;
	}

	protected JPanel buildQAMOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlRfFrequency = new JLabel(
				languageSet.getLanProperty("RF Frequency") + "(KHz)",
				JLabel.LEFT);
		jlRfFrequency.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlRfFrequency, c);

		jnfCRfFrequency = new JNumberField(6, 0, 862000);
		jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		jnfCRfFrequency.setToolTipText("48000KHz ~ 862000KHz");
		jnfCRfFrequency.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfFrequency, c);

		JLabel jlSymbolRate = new JLabel(
				languageSet.getLanProperty("SymbolRate"), JLabel.LEFT);
		jlSymbolRate.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSymbolRate, c);

		jnfCSymbolRate = new JNumberField(4, 0, 7200);
		jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		jnfCSymbolRate.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCSymbolRate, c);

		JLabel jlConstellation = new JLabel(
				languageSet.getLanProperty("QAM Constellation"), JLabel.LEFT);
		jlConstellation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlConstellation, c);

		// Seven items at indexes 0 to 6, which are exactly the codes accepted by setCConstellation
		// and returned by getCConstellation.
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

		JLabel jlRfAttenuation = new JLabel(
				languageSet.getLanProperty("RF Level"), JLabel.LEFT);
		jlRfAttenuation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlRfAttenuation, c);

		jnfCRfAttenuation = new JNumberField(3, 0, 110);
		jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		jnfCRfAttenuation.setToolTipText("97 ~ 110dB");
		jnfCRfAttenuation.setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		pane.add(jnfCRfAttenuation, c);

		JLabel jlIqInversion = new JLabel(
				languageSet.getLanProperty("I/Q Inversion"), JLabel.LEFT);
		jlIqInversion.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlIqInversion, c);

		jcbCIqInversion = new JComboBox();
		jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(jcbCIqInversion, c);

		JLabel jlModulation = new JLabel(
				languageSet.getLanProperty("Modulation"), JLabel.LEFT);
		jlModulation.setPreferredSize(new Dimension(126, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlModulation, c);

		jcbCModulation = new JComboBox();
		jcbCModulation.setPreferredSize(new Dimension(120, 20));
		// On comes first here, unlike the COFDM modulation combo, so index 0 means On in this
		// pane.
		jcbCModulation.addItem("On");
		jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(jcbCModulation, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("QAM Setting")));

		return pane;
	}

	public static void main(String[] args) {
		JFrame frame = new JFrame();
		// Uses the no-argument constructor, so only the layout is shown. No bean, handle or
		// listeners are attached and the fields stay empty.
		frame.getContentPane().add(new TM3001ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();
		// Apply sends whichever form the current mode shows; with outMode -1 or any other value,
		// Apply does nothing.
		if (o == jbApply) {
			if (outMode == 1) {
				modulationOutputInfoHandle.applyQamOutInfo(1);
			} else if (outMode == 2) {
				modulationOutputInfoHandle.applyCofdmOutInfo(1);
			}
		} else if (o == jbRefresh) {
			// Refresh is not mode-dependent; new data comes back through propertyChange.
			modulationOutputInfoHandle.refreshModulationOutputInfo();
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// Events without a source or a property name are ignored, which also guards the name
		// comparisons below.
		if (o == null || propertyName == null) {
			return;
		}
		if (o instanceof TM3001ModulationOutInfoBean) {
			if (propertyName != null
					&& "modulationOutputInfos".equals(propertyName)) {
				// The new value is assumed to be a vector of output infos. Only its first element
				// is shown, and that call may also switch the card and change outMode.
				Vector<ModulationOutputInfo> modulationOutputInfos = (Vector<ModulationOutputInfo>) newValue;
				ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
						.elementAt(0);
				displayModulationOutputInfo(modulationOutputInfo);
			}
		} else if (o instanceof QamOutputInfo) {
			if ("qamOutputStatus".equals(propertyName)) {
				// Each Integer is unboxed into an int parameter, so a null new value throws a
				// NullPointerException here.
				Integer outStatus = (Integer) newValue;
				displayQamOutStatus(outStatus);
			} else if ("qamOutputTotalBitRate".equals(propertyName)) {
				Integer totalBitRate = (Integer) newValue;
				displayQamOutTotalBitRate(totalBitRate);
			} else if ("qamOutputValidBitRate".equals(propertyName)) {
				Integer validBitRate = (Integer) newValue;
				displayQamOutValidBitRate(validBitRate);
			}
		} else if (o instanceof CofdmOutputInfo) {
			if ("cofdmOutputStatus".equals(propertyName)) {
				Integer outStatus = (Integer) newValue;
				displayCofdmOutStatus(outStatus);
			} else if ("cofdmOutputTotalBitRate".equals(propertyName)) {
				Integer totalBitRate = (Integer) newValue;
				displayCofdmOutTotalBitRate(totalBitRate);
			} else if ("cofdmOutputValidBitRate".equals(propertyName)) {
				Integer validBitRate = (Integer) newValue;
				displayCofdmOutValidBitRate(validBitRate);
			}
		}
	}

	private void setDeviceType() {
		try {
			// Any failure while reading the device type, such as a null bean, is printed and
			// leaves the visibility unchanged.
			int deviceType = getDeviceType();
			// the ASI output settings are hidden for device type 1754
			if (deviceType == 1754) {
				asiOutTPane.setVisible(false);
			} else {
				asiOutTPane.setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int getDeviceType() {
		return this.modulationOutputInfoBean.getDeviceType();
	}

	private void displayModulationOutputInfo(
			final ModulationOutputInfo modulationOutputInfo) {
		try {
			// Widgets are only changed on the event thread. From any other thread, the same call
			// is queued with invokeLater and then runs again on the event thread, where it takes
			// the first branch.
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

	private void setModulationOutputInfo(
			ModulationOutputInfo modulationOutputInfo) {
		// outMode is updated from every new info, so later Apply clicks follow the latest mode. A
		// mode other than 1 or 2 leaves the card and the fields as they were.
		this.outMode = modulationOutputInfo.getOutputMode();
		if (outMode == 1) {
			setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
			showModulationOutUi("card with qam out pane");
		} else if (outMode == 2) {
			setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo());
			showModulationOutUi("card with cofdm out pane");
		}
	}

	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo) {
		try {
			// Read once at the start to decide whether the ASI mode is applied at the end.
			int deviceType = getDeviceType();
			setTBandWidths(cofdmOutputInfo.getBandWidths());
			setTFec(cofdmOutputInfo.getFec());
			setTGuardInterval(cofdmOutputInfo.getGuardInterval());
			setTModulation(cofdmOutputInfo.getModulation());
			setTQamOrder(cofdmOutputInfo.getQamOrder());
			setTRfFrequency(cofdmOutputInfo.getRfFrequency());
			setTRfAttenuation(cofdmOutputInfo.getRfAttenuation());

			// Status and bit rates go through the display wrappers, which update at once here
			// because this method is reached on the event thread.
			displayCofdmOutStatus(cofdmOutputInfo.getStatus());
			displayCofdmOutTotalBitRate(cofdmOutputInfo.getTotalBitRate());
			displayCofdmOutValidBitRate(cofdmOutputInfo.getValidBitRate());
			setTIqInversion(cofdmOutputInfo.getIqInversion());
			// The ASI source is skipped for device type 1754, whose ASI block setDeviceType hides,
			// so the hidden combo keeps its previous state.
			if (deviceType != 1754) {
				setTAsiOutMode(cofdmOutputInfo.getAsiOutMode());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		try {
			setCConstellation(qamOutputInfo.getConstellation());
			setCIqInversion(qamOutputInfo.getIqInversion());
			setCModulation(qamOutputInfo.getModulation());
			setCSymbolRate(qamOutputInfo.getSymbolRate());
			setCRfFrequency(qamOutputInfo.getRfFrequency());
			setCRfAttenuation(qamOutputInfo.getRfAttenuation());

			displayQamOutStatus(qamOutputInfo.getStatus());
			displayQamOutTotalBitRate(qamOutputInfo.getTotalBitRate());
			displayQamOutValidBitRate(qamOutputInfo.getValidBitRate());
			setCAsiOutMode(qamOutputInfo.getAsiOutMode());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The int parameter is final so the anonymous Runnable can capture it for the deferred
	 * re-call.
	 */
	private void displayCofdmOutStatus(final int outStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTOutStatus(outStatus);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.
	 * ModulationOutInfoPane#setTOutStatus(int)
	 */
	@Override
	public void setTOutStatus(int outStatus) {
		// Code 0 shows Normal with the lock icon and 2 shows Overflow with the unlock icon. Code 1
		// and any other value, such as 5, show No support.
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

	private void displayQamOutStatus(final int outStatus) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCOutStatus(outStatus);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutStatus(outStatus);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.
	 * ModulationOutInfoPane#setCOutStatus(int)
	 */
	@Override
	public void setCOutStatus(int outStatus) {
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
	 * A disabled combo means the value is unsupported and returns -1. Otherwise indexes 0 to 5 are
	 * returned as they are, and any other index, including -1 for no selection, returns 6.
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
		}
		return -1;
	}

	public void setCConstellation(int constellation) {
		// -1 disables the combo, which makes getCConstellation return -1 again, so an unsupported
		// value travels back unchanged on Apply. A value outside 0 to 6, such as 9, keeps the
		// current selection but still enables the combo.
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

	@Override
	public int getCIqInversion() {
		if (jcbCIqInversion.isEnabled()) {
			int index = jcbCIqInversion.getSelectedIndex();
			// Index 1 ("No") gives 1; index 0 ("Yes") and no selection give 0.
			if (index == 1) {
				return 1;
			}
			return 0;
		}
		return -1;
	}

	@Override
	public void setCIqInversion(int iqInversion) {
		if (iqInversion == -1) {
			jcbCIqInversion.setEnabled(false);
		} else {
			// Values other than 0 and 1 keep the current selection but enable the combo.
			if (iqInversion == 0) {
				jcbCIqInversion.setSelectedIndex(0);
			} else if (iqInversion == 1) {
				jcbCIqInversion.setSelectedIndex(1);
			}
			jcbCIqInversion.setEnabled(true);
		}
	}

	@Override
	public int getTBandWidths() {
		if (jcbTBandWidths.isEnabled()) {
			// Reverse of setTBandWidths: selecting "7M" (index 1) returns code 0, "6M" returns 2,
			// and "8M" or no selection returns 1.
			int bandWidths = jcbTBandWidths.getSelectedIndex();
			if (bandWidths == 0) {
				return 2;
			} else if (bandWidths == 1) {
				return 0;
			}
			return 1;
		}
		return -1;
	}

	@Override
	public void setTBandWidths(int bandWidths) {
		if (bandWidths == -1) {
			jcbTBandWidths.setEnabled(false);
		} else {
			// Code 0 selects index 1 ("7M"), code 1 selects "8M" and code 2 selects "6M". Any
			// other code keeps the selection but enables the combo.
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
			jcbTBandWidths.setEnabled(true);
		}
	}

	public void setTAsiOutMode(int asiOutMode) {
		// Prints each incoming mode to standard output before applying it.
		System.out.println("asiOutMode = " + asiOutMode);
		if (asiOutMode == -1) {
			jcbTAsiOutSource.setEnabled(false);
		} else {
			// The code equals the index. An unknown code keeps the selection but still enables the
			// combo.
			switch (asiOutMode) {
			case 0:
				jcbTAsiOutSource.setSelectedIndex(0);
				break;
			case 1:
				jcbTAsiOutSource.setSelectedIndex(1);
				break;
			}
			jcbTAsiOutSource.setEnabled(true);
		}
	}

	public int getTAsiOutMode() {
		if (jcbTAsiOutSource.isEnabled()) {
			int index = jcbTAsiOutSource.getSelectedIndex();
			// Index 0 gives 0, and index 1 or no selection gives 1. The combo is disabled only
			// after an incoming -1, and then -1 is returned.
			if (index == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}

	public void setCAsiOutMode(int asiOutMode) {
		if (asiOutMode == -1) {
			jcbCAsiOutSource.setEnabled(false);
		} else {
			// Same mapping as setTAsiOutMode, for the QAM card's ASI combo.
			switch (asiOutMode) {
			case 0:
				jcbCAsiOutSource.setSelectedIndex(0);
				break;
			case 1:
				jcbCAsiOutSource.setSelectedIndex(1);
				break;
			}
			jcbCAsiOutSource.setEnabled(true);
		}
	}

	public int getCAsiOutMode() {
		if (jcbCAsiOutSource.isEnabled()) {
			int index = jcbCAsiOutSource.getSelectedIndex();
			if (index == 0) {
				return 0;
			} else {
				return 1;
			}
		}
		return -1;
	}

	@Override
	protected String getBitRateString(int bitRate) {
		// Converts to millions by floating-point division; 38000000 becomes "38.0" and 1234567
		// becomes "1.234567". The text uses Double's default format, so it is not rounded to fixed
		// places.
		double a = bitRate / 1000000.0;

		String s = String.valueOf(a);

		return s;
	}

	private void displayQamOutValidBitRate(final int validBitRate) {
		try {
			// Same event-thread pattern as the status display: direct on the event thread,
			// otherwise queued with invokeLater.
			if (SwingUtilities.isEventDispatchThread()) {
				setCvalidBitRate(validBitRate);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutValidBitRate(validBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane
	 * #setCvalidBitRate(int)
	 */
	@Override
	public void setCvalidBitRate(int qamValidBitRate) {
		// The text field receives the raw converted string, with no unit appended.
		String validBitRate = getBitRateString(qamValidBitRate);
		jtfQamValidBitRate.setText(validBitRate);
	}

	/**
	 * Reached both from property events on the QAM sub-info and from setQamOutputInfo during a
	 * full refresh.
	 */
	private void displayQamOutTotalBitRate(final int totalBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setCtotalBitRate(totalBitRate);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayQamOutTotalBitRate(totalBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane
	 * #setCtotalBitRate(int)
	 */
	@Override
	public void setCtotalBitRate(int qamTotalBitRate) {
		String totalBitRate = getBitRateString(qamTotalBitRate);
		jtfQamTotalBitRate.setText(totalBitRate);
	}

	/**
	 * Updates the COFDM card's valid bit rate field, not the QAM one.
	 */
	private void displayCofdmOutValidBitRate(final int validBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTvalidBitRate(validBitRate);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutValidBitRate(validBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane
	 * #setTvalidBitRate(int)
	 */
	@Override
	public void setTvalidBitRate(int cmValidBitRate) {
		String validBitRate = getBitRateString(cmValidBitRate);
		jtfCmValidBitRate.setText(validBitRate);
	}

	/**
	 * Reached from COFDM property events and from setCofdmOutputInfo.
	 */
	private void displayCofdmOutTotalBitRate(final int totalBitRate) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTtotalBitRate(totalBitRate);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayCofdmOutTotalBitRate(totalBitRate);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane
	 * #setTtotalBitRate(int)
	 */
	@Override
	public void setTtotalBitRate(int cmTotalBitRate) {
		String totalBitRate = getBitRateString(cmTotalBitRate);
		jtfCmTotalBitRate.setText(totalBitRate);
	}

	/**
	 * Returns the bean given to the constructor, or null when the pane was built without one.
	 */
	public TM3001ModulationOutInfoBean getModulationOutInfoBean() {
		return this.modulationOutputInfoBean;
	}

	/**
	 * Null until initListener has run, which happens only in the bean constructor.
	 */
	public ModulationOutputInfoHandle getModulationOutputInfoHandle() {
		return this.modulationOutputInfoHandle;
	}
}
