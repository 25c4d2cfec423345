/*
 * Shows and edits one modulator output as either a QAM card or a COFDM card, choosing the card
 * from the output mode of the first ModulationOutputInfo in the bean. The bean-taking constructor
 * hands this panel to the bean, wires the four inherited buttons to actionPerformed and calls
 * displayValue. displayValue copies values into the widgets, records the mode and subscribes to
 * the bean and to the matching QAM or COFDM info. propertyChange then pushes later status and
 * bit-rate changes, or a whole new info vector, back into the widgets. The getters turn combo
 * selections back into device codes, with -1 meaning the field is disabled, and Load and Save go
 * through BackupMgr4Tm3001.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.backup.BackupMgr4Tm3001;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.ModulationOutputInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.ModulationOutputInfoHandleIF;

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
import javax.swing.SwingConstants;

/**
 * Widgets such as jbApply, jcbTOutStatus and the jl/jcb/jnf fields are not declared here and come
 * from ModulationOutInfoPane; the builders below assign many of them, so the builders must run
 * before any setter or getter touches them.
 */
public class TM3001ModulationOutInfoPane extends ModulationOutInfoPane {

	/**
	 * Source of the displayed values and of the producer used by Load and Save; it is set only by
	 * the bean-taking constructor and stays null after the no-argument one.
	 */
	private TM3001ModulationOutInfoBean modulationOutputInfoBean;

	/**
	 * Created in initListener with this panel; Apply and Refresh delegate their device work to it.
	 */
	private ModulationOutputInfoHandleIF modulationOutputInfoHandleIF;

	/**
	 * Output mode of the first info as last shown: -1 until displayValue runs, 1 for QAM and 2 for
	 * COFDM. It picks which sub-info gets the listener and which apply call the Apply button
	 * makes.
	 */
	private int mode = -1;

	private JLabel jlTAsiOutMode;

	private JLabel jlCAsiOutMode;

	private JComboBox jcbTAsiOutMode;

	private JComboBox jcbCAsiOutMode;

	/**
	 * Wraps the COFDM-side ASI mode box and its spacer; setDeviceType hides it as a whole.
	 */
	private JPanel asiOutTPane;

	/**
	 * QAM-side counterpart of asiOutTPane, assigned in buildQAMOutNewPane.
	 */
	private JPanel asiOutCPane;

	/**
	 * Builds only the inherited layout, with no bean, listeners or values; main uses it for a bare
	 * preview.
	 */
	public TM3001ModulationOutInfoPane() {
		super();
	}

	public TM3001ModulationOutInfoPane(
			TM3001ModulationOutInfoBean modulationOutputInfoBean) {
		// The bean must be non-null here, since setUI is called on it before displayValue's null
		// check can run.
		this();
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		this.modulationOutputInfoBean.setUI(this);
		// Wiring the buttons before displayValue means the handle already exists by the time the
		// panel can receive any event.
		initListener();
		displayValue();
	}

	private void initListener() {
		this.modulationOutputInfoHandleIF = new ModulationOutputInfoHandle(
				this);
		this.jbApply.addActionListener(this);
		this.jbRefresh.addActionListener(this);
		this.jbLoad.addActionListener(this);
		this.jbSave.addActionListener(this);
	}

	public void displayValue() {
		if (this.modulationOutputInfoBean == null) {
			return;
		}
		try {
			// The device type is read once and passed down, so the ASI panel visibility and the
			// COFDM ASI value agree for the same device.
			int deviceType = this.modulationOutputInfoBean.getDeviceType();
			setDeviceType(deviceType);
			// Any exception here, for example an empty info vector, is caught below and printed,
			// leaving the widgets as they were built.
			setModulationOutputInfo(this.modulationOutputInfoBean
					.getModulationOutputInfos(), deviceType);
			// The bean listener is added on every call, and a mode other than 1 or 2 leaves the
			// sub-infos without a listener.
			this.modulationOutputInfoBean.addPropertyChangeListener(this);
			// 1 = QAM output mode, 2 = COFDM output mode
			if (this.mode == 1) {
				((ModulationOutputInfo) this.modulationOutputInfoBean
						.getModulationOutputInfos().get(0)).getQamOutputInfo()
						.addPropertyChangeListener(this);
			} else if (this.mode == 2) {
				((ModulationOutputInfo) this.modulationOutputInfoBean
						.getModulationOutputInfos().get(0)).getCofdmOutputInfo()
						.addPropertyChangeListener(this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Toggles the COFDM-side ASI panel only; an exception such as a null asiOutTPane is printed
	 * and ignored.
	 */
	private void setDeviceType(int deviceType) {
		try {
			// this device type has no ASI output
			if (deviceType == 1754) {
				this.asiOutTPane.setVisible(false);
			} else {
				this.asiOutTPane.setVisible(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// show the content interface
	private void setModulationOutputInfo(
			Vector<ModulationOutputInfo> modulationOutputInfos, int deviceType) {
		// Only the first element is used, and an empty vector throws here; displayValue catches
		// that, but a call from propertyChange does not.
		ModulationOutputInfo modulationOutputInfo = modulationOutputInfos
				.elementAt(0);
		// mode is stored even when it is neither 1 nor 2, in which case no card switch happens and
		// Apply does nothing.
		this.mode = modulationOutputInfo.getOutputMode();
		if (this.mode == 1) {
			setQamOutputInfo(modulationOutputInfo.getQamOutputInfo());
			// The card names passed to showModulationOutUi must match the names used in
			// buildCenterPane exactly.
			showModulationOutUi("card with qam out pane");
		} else if (this.mode == 2) {
			setCofdmOutputInfo(modulationOutputInfo.getCofdmOutputInfo(),
					deviceType);
			showModulationOutUi("card with cofdm out pane");
		}
	}

	/**
	 * Copies every COFDM field into the T widgets in order; an exception from one setter skips all
	 * the later ones and is only printed.
	 */
	private void setCofdmOutputInfo(CofdmOutputInfo cofdmOutputInfo,
			int deviceType) {
		try {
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

			// Device type 1754 hides the ASI panel in setDeviceType, so its combo is left
			// untouched here.
			if (deviceType != 1754) {
				setTAsiOutMode(cofdmOutputInfo.getAsiOutMode());
			}
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * QAM counterpart of setCofdmOutputInfo feeding the C widgets; it sets the ASI mode without
	 * any device-type check.
	 */
	private void setQamOutputInfo(QamOutputInfo qamOutputInfo) {
		try {
			setCConstellation(qamOutputInfo.getConstellation());
			setCIqInversion(qamOutputInfo.getIqInversion());
			setCModulation(qamOutputInfo.getModulation());
			setCSymbolRate(qamOutputInfo.getSymbolRate());
			setCRfFrequency(qamOutputInfo.getRfFrequency());
			setCRfAttenuation(qamOutputInfo.getRfAttenuation());
			setCOutStatus(qamOutputInfo.getStatus());
			setCtotalBitRate(qamOutputInfo.getTotalBitRate());
			setCvalidBitRate(qamOutputInfo.getValidBitRate());
			setCAsiOutMode(qamOutputInfo.getAsiOutMode());
		} catch (Exception e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Stacks the COFDM and QAM panes as CardLayout cards, so only one is visible; CardLayout shows
	 * the first added card, the COFDM one, until showModulationOutUi switches it.
	 */
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		CardLayout cl = new CardLayout();
		pane.setLayout(cl);
		JPanel cmOutPane = buildCmOutInfoPane();
		JPanel QAMPane = buildQAMOutInfoPane();
		pane.add(cmOutPane, "card with cofdm out pane");
		pane.add(QAMPane, "card with qam out pane");
		return pane;
	}

	/**
	 * Status pane in row 0 and the parameters plus ASI block in row 1, where gridwidth 2 lets the
	 * lower block span wider than the status column.
	 */
	protected JPanel buildCmOutInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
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

	/**
	 * Places the COFDM parameter pane on the left and the ASI block on the right, storing the ASI
	 * block in asiOutTPane so setDeviceType can hide it.
	 */
	protected JPanel buildCmOutNewValuePane() {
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

		asiOutTPane = buildTAsiOutPane();
		c.gridwidth = 1;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(asiOutTPane, c);

		return pane;
	}

	/**
	 * Holds only a blank label 80x140 as a spacer under the ASI mode box; the local label shadows
	 * the field of the same name, so the field is not replaced.
	 */
	private JPanel buildTFreePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlTAsiOutMode = new JLabel("  ", SwingConstants.LEFT);
		jlTAsiOutMode.setPreferredSize(new Dimension(80, 140));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTAsiOutMode, c);

		return pane;
	}

	/**
	 * Row 0 holds the ASI mode box and row 1 the spacer, so the ASI block keeps its height next to
	 * the taller parameter pane.
	 */
	protected JPanel buildTAsiOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel asiOutModePane = buildTAsiOutModePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiOutModePane, c);

		JPanel tFreePane = buildTFreePane();
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(tFreePane, c);

		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("Output Info")));
		return pane;
	}

	/**
	 * Item order is fixed: index 0 is "QAM Mode" and index 1 is "ASI Loop", and setTAsiOutMode
	 * selects the second item by that exact text.
	 */
	private JPanel buildTAsiOutModePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.jlTAsiOutMode = new JLabel(this.languageSet
				.getLanProperty("ASIOutMode"), SwingConstants.LEFT);
		this.jlTAsiOutMode.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(this.jlTAsiOutMode, c);
		this.jcbTAsiOutMode = new JComboBox();
		this.jcbTAsiOutMode.setPreferredSize(new Dimension(100, 20));
		this.jcbTAsiOutMode.addItem("QAM Mode");
		this.jcbTAsiOutMode.addItem("ASI Loop");
		c.gridx = 1;
		pane.add(this.jcbTAsiOutMode, c);
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("ASI Output")));
		return pane;
	}

	/**
	 * QAM card laid out like buildCmOutInfoPane: status in row 0 and the settings plus ASI block
	 * spanning row 1.
	 */
	protected JPanel buildQAMOutInfoPane() {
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

	/**
	 * Puts the QAM settings on the left and the ASI block on the right, stored in asiOutCPane.
	 */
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

		this.asiOutCPane = buildCOutputPane();
		c.gridx = 1;
		c.gridy = 0;
		pane.add(this.asiOutCPane, c);

		return pane;
	}

	/**
	 * Same structure as buildTAsiOutPane with the QAM-side combo and a shorter spacer.
	 */
	protected JPanel buildCOutputPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JPanel asiPane = buildCAsiOutModePane();
		c.gridx = 0;
		c.gridy = 0;
		pane.add(asiPane, c);

		JPanel freePane = buildOutFreePane();
		c.gridx = 0;
		c.gridy = 1;
		pane.add(freePane, c);

		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("Output Info")));
		return pane;
	}

	/**
	 * Same items and order as the COFDM-side box; setCAsiOutMode selects "ASI Loop" by text, so
	 * the strings must not change.
	 */
	private JPanel buildCAsiOutModePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.jlCAsiOutMode = new JLabel(this.languageSet
				.getLanProperty("ASIOutMode"), SwingConstants.LEFT);
		this.jlCAsiOutMode.setPreferredSize(new Dimension(80, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(this.jlCAsiOutMode, c);
		this.jcbCAsiOutMode = new JComboBox();
		this.jcbCAsiOutMode.setPreferredSize(new Dimension(80, 20));
		this.jcbCAsiOutMode.addItem("QAM Mode");
		this.jcbCAsiOutMode.addItem("ASI Loop");
		c.gridx = 1;
		pane.add(this.jcbCAsiOutMode, c);
		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("ASI Output")));
		return pane;
	}

	/**
	 * Blank 80x90 label used as a spacer; the local variable shadows the jlCAsiOutMode field
	 * without changing it.
	 */
	private JPanel buildOutFreePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		JLabel jlCAsiOutMode = new JLabel("  ", SwingConstants.LEFT);
		jlCAsiOutMode.setPreferredSize(new Dimension(80, 90));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlCAsiOutMode, c);

		return pane;
	}

	/**
	 * Rows start at gridy 1 and GridBagLayout collapses the empty row 0. The tooltips only show
	 * ranges to the user, and nothing in this method enforces them on the number fields.
	 */
	protected JPanel buildQAMOutPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.jlCRfFrequency = new JLabel(this.languageSet
				.getLanProperty("RF Frequency") + "(KHz)", SwingConstants.LEFT);
		this.jlCRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(this.jlCRfFrequency, c);
		this.jnfCRfFrequency = new JNumberField();
		this.jnfCRfFrequency.setToolTipText("48000~862000KHz");
		this.jnfCRfFrequency.setPreferredSize(new Dimension(120, 20));
		this.jnfCRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(this.jnfCRfFrequency, c);

		this.jlCSymbolRate = new JLabel(this.languageSet
				.getLanProperty("SymbolRate"), SwingConstants.LEFT);
		this.jlCSymbolRate.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(this.jlCSymbolRate, c);
		this.jnfCSymbolRate = new JNumberField();
		this.jnfCSymbolRate.setPreferredSize(new Dimension(120, 20));
		this.jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(this.jnfCSymbolRate, c);

		this.jlCConstellation = new JLabel(this.languageSet
				.getLanProperty("QAM Constellation"), SwingConstants.LEFT);
		this.jlCConstellation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(this.jlCConstellation, c);
		// The seven items sit at indexes 0 to 6, which setCConstellation and getCConstellation use
		// directly as device codes.
		this.jcbCConstellation = new JComboBox();
		this.jcbCConstellation.setPreferredSize(new Dimension(120, 20));
		this.jcbCConstellation.addItem("16 QAM");
		this.jcbCConstellation.addItem("32 QAM");
		this.jcbCConstellation.addItem("64 QAM");
		this.jcbCConstellation.addItem("128 QAM");
		this.jcbCConstellation.addItem("256 QAM");
		this.jcbCConstellation.addItem("64B QAM");
		this.jcbCConstellation.addItem("256B QAM");
		c.gridx = 1;
		pane.add(this.jcbCConstellation, c);

		this.jlCRfAttenuation = new JLabel(this.languageSet
				.getLanProperty("RF Level"), SwingConstants.LEFT);
		this.jlCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(this.jlCRfAttenuation, c);
		this.jnfCRfAttenuation = new JNumberField();
		this.jnfCRfAttenuation.setToolTipText("97~110dB");
		this.jnfCRfAttenuation.setPreferredSize(new Dimension(120, 20));
		this.jnfCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(this.jnfCRfAttenuation, c);

		this.jlCIqInversion = new JLabel(this.languageSet
				.getLanProperty("I/Q Inversion"), SwingConstants.LEFT);
		this.jlCIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(this.jlCIqInversion, c);
		// Index 0 is "Yes" and index 1 is "No"; getCIqInversion and setCIqInversion map these to
		// codes 0 and 1.
		this.jcbCIqInversion = new JComboBox();
		this.jcbCIqInversion.setPreferredSize(new Dimension(120, 20));
		this.jcbCIqInversion.addItem("Yes");
		this.jcbCIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(this.jcbCIqInversion, c);

		this.jlCModulation = new JLabel(this.languageSet
				.getLanProperty("Modulation"), SwingConstants.LEFT);
		this.jlCModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(this.jlCModulation, c);
		// "On" comes before "Off" here, while the COFDM modulation combo lists "Off" first, so the
		// same index shows opposite text on the two cards.
		this.jcbCModulation = new JComboBox();
		this.jcbCModulation.setPreferredSize(new Dimension(120, 20));
		this.jcbCModulation.addItem("On");
		this.jcbCModulation.addItem("Off");
		c.gridx = 1;
		pane.add(this.jcbCModulation, c);

		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("QAM Setting")));
		return pane;
	}

	/**
	 * Fills the COFDM parameter grid in rows 1 to 9; row 7 is unused and collapses, so RF level
	 * follows RF frequency directly.
	 */
	protected JPanel buildCmOutValuePane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.fill = GridBagConstraints.BOTH;

		this.jlTQamOrder = new JLabel(this.languageSet
				.getLanProperty("QAM Order"), SwingConstants.LEFT);
		this.jlTQamOrder.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(this.jlTQamOrder, c);
		this.jcbTQamOrder = new JComboBox();
		this.jcbTQamOrder.setPreferredSize(new Dimension(120, 20));
		this.jcbTQamOrder.addItem("QPSK");
		this.jcbTQamOrder.addItem("16 QAM");
		this.jcbTQamOrder.addItem("64 QAM");
		c.gridx = 1;
		pane.add(this.jcbTQamOrder, c);

		this.jlTBandWidths = new JLabel(this.languageSet
				.getLanProperty("Band Widths"), SwingConstants.LEFT);
		this.jlTBandWidths.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(this.jlTBandWidths, c);
		// Display order is 6M, 7M, 8M, which is not the order of the device codes handled in
		// getTBandWidths and setTBandWidths.
		this.jcbTBandWidths = new JComboBox();
		this.jcbTBandWidths.setPreferredSize(new Dimension(120, 20));
		this.jcbTBandWidths.addItem("6M");
		this.jcbTBandWidths.addItem("7M");
		this.jcbTBandWidths.addItem("8M");
		c.gridx = 1;
		pane.add(this.jcbTBandWidths, c);

		this.jlTFec = new JLabel(this.languageSet.getLanProperty("FEC"),
				SwingConstants.LEFT);
		this.jlTFec.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(this.jlTFec, c);
		this.jcbTFec = new JComboBox();
		this.jcbTFec.setPreferredSize(new Dimension(120, 20));
		this.jcbTFec.addItem("1/2");
		this.jcbTFec.addItem("2/3");
		this.jcbTFec.addItem("3/4");
		this.jcbTFec.addItem("5/6");
		this.jcbTFec.addItem("7/8");
		c.gridx = 1;
		pane.add(this.jcbTFec, c);

		this.jlTGuardInterval = new JLabel(this.languageSet
				.getLanProperty("Guard Interval"), SwingConstants.LEFT);
		this.jlTGuardInterval.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(this.jlTGuardInterval, c);
		this.jcbTGuardInterval = new JComboBox();
		this.jcbTGuardInterval.setPreferredSize(new Dimension(120, 20));
		this.jcbTGuardInterval.addItem("1/32");
		this.jcbTGuardInterval.addItem("1/16");
		this.jcbTGuardInterval.addItem("1/8");
		this.jcbTGuardInterval.addItem("1/4");
		c.gridx = 1;
		pane.add(this.jcbTGuardInterval, c);

		this.jlTModulation = new JLabel(this.languageSet
				.getLanProperty("Modulation"), SwingConstants.LEFT);
		this.jlTModulation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(this.jlTModulation, c);
		this.jcbTModulation = new JComboBox();
		this.jcbTModulation.setPreferredSize(new Dimension(120, 20));
		this.jcbTModulation.addItem("Off");
		this.jcbTModulation.addItem("On");
		c.gridx = 1;
		pane.add(this.jcbTModulation, c);

		this.jlTRfFrequency = new JLabel(this.languageSet
				.getLanProperty("RF Frequency") + "(KHz)", SwingConstants.LEFT);
		this.jlTRfFrequency.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(this.jlTRfFrequency, c);
		this.jnfTRfFrequency = new JNumberField();
		this.jnfTRfFrequency.setToolTipText("48000KHz~860000KHz");
		this.jnfTRfFrequency.setPreferredSize(new Dimension(120, 20));
		this.jnfTRfFrequency.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(this.jnfTRfFrequency, c);

		this.jlTRfAttenuation = new JLabel(this.languageSet
				.getLanProperty("RF Level"), SwingConstants.LEFT);
		this.jlTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 8;
		pane.add(this.jlTRfAttenuation, c);
		this.jnfTRfAttenuation = new JNumberField();
		this.jnfTRfAttenuation.setToolTipText("97~110dB");
		this.jnfTRfAttenuation.setPreferredSize(new Dimension(120, 20));
		this.jnfTRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);
		c.gridx = 1;
		pane.add(this.jnfTRfAttenuation, c);

		this.jlTIqInversion = new JLabel(this.languageSet
				.getLanProperty("SPEC"), SwingConstants.LEFT);
		this.jlTIqInversion.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 9;
		pane.add(this.jlTIqInversion, c);
		// This combo appears under the "SPEC" label but is read and written as the IQ inversion
		// value by setTIqInversion.
		this.jcbTIqInversion = new JComboBox();
		this.jcbTIqInversion.setPreferredSize(new Dimension(120, 20));
		this.jcbTIqInversion.addItem("Yes");
		this.jcbTIqInversion.addItem("No");
		c.gridx = 1;
		pane.add(this.jcbTIqInversion, c);

		pane.setBorder(BorderFactory.createTitledBorder(this.languageSet
				.getLanProperty("Parameter 4 COFDM")));
		return pane;
	}

	// status: 0 = normal, 1 = not supported, 2 = overflow
	public void setTOutStatus(int outStatus) {
		// Any value other than 0, 1 or 2 falls back to the same yellow "No support" display as 1.
		// The icons are loaded from paths relative to the working directory on every call.
		if (outStatus == 1) {
			this.jcbTOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			this.jcbTOutStatus.setText("No support");
		} else if (outStatus == 0) {
			this.jcbTOutStatus.setIcon(new ImageIcon("images/green.gif"));
			this.jcbTOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			this.jcbTOutStatus.setIcon(new ImageIcon("images/red.gif"));
			this.jcbTOutStatus.setText("Overflow");
		} else {
			this.jcbTOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			this.jcbTOutStatus.setText("No support");
		}
	}

	/**
	 * Same status mapping as setTOutStatus, applied to the QAM status label jcbQOutStatus.
	 */
	public void setCOutStatus(int outStatus) {
		if (outStatus == 1) {
			this.jcbQOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			this.jcbQOutStatus.setText("No support");
		} else if (outStatus == 0) {
			this.jcbQOutStatus.setIcon(new ImageIcon("images/green.gif"));
			this.jcbQOutStatus.setText("Normal");
		} else if (outStatus == 2) {
			this.jcbQOutStatus.setIcon(new ImageIcon("images/red.gif"));
			this.jcbQOutStatus.setText("Overflow");
		} else {
			this.jcbQOutStatus.setIcon(new ImageIcon("images/yellow.gif"));
			this.jcbQOutStatus.setText("No support");
		}
	}

	public int getCConstellation() {
		// A disabled combo means the device reported -1, so -1 is returned instead of the stale
		// selection.
		if (this.jcbCConstellation.isEnabled()) {
			int index = this.jcbCConstellation.getSelectedIndex();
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
				// Index 6 and any other index, including -1 when nothing is selected, return 6.
				return 6;
			}
		} else {
			return -1;
		}
	}

	public void setCConstellation(int constellation) {
		// -1 only disables the combo and keeps the old selection; a value outside 0 to 6 also
		// keeps the selection but re-enables the combo.
		if (constellation == -1) {
			this.jcbCConstellation.setEnabled(false);
		} else {
			switch (constellation) {
			case 0:
				this.jcbCConstellation.setSelectedIndex(0);
				break;
			case 1:
				this.jcbCConstellation.setSelectedIndex(1);
				break;
			case 2:
				this.jcbCConstellation.setSelectedIndex(2);
				break;
			case 3:
				this.jcbCConstellation.setSelectedIndex(3);
				break;
			case 4:
				this.jcbCConstellation.setSelectedIndex(4);
				break;
			case 5:
				this.jcbCConstellation.setSelectedIndex(5);
				break;
			case 6:
				this.jcbCConstellation.setSelectedIndex(6);
				break;
			}
			this.jcbCConstellation.setEnabled(true);
		}
	}

	public int getCIqInversion() {
		if (this.jcbCIqInversion.isEnabled()) {
			int index = this.jcbCIqInversion.getSelectedIndex();
			// Index 1 ("No") gives 1 and anything else, including index 0 ("Yes"), gives 0.
			if (index == 1)
				return 1;
			else
				return 0;
		} else {
			return -1;
		}
	}

	public void setCIqInversion(int iqInversion) {
		// Values other than -1, 0 and 1 leave the selection as it was but still re-enable the
		// combo.
		if (iqInversion == -1) {
			this.jcbCIqInversion.setEnabled(false);
		} else {
			if (iqInversion == 0) {
				this.jcbCIqInversion.setSelectedIndex(0);
			} else if (iqInversion == 1) {
				this.jcbCIqInversion.setSelectedIndex(1);
			}
			this.jcbCIqInversion.setEnabled(true);
		}
	}

	// combo order is 6M, 7M, 8M; device values are 0 = 6M, 1 = 7M, 2 = 8M
	public int getTBandWidths() {
		// The codes come from this mapping: index 0 (6M) returns 2, index 1 (7M) returns 0 and
		// index 2 (8M) returns 1. A disabled combo returns -1.
		if (this.jcbTBandWidths.isEnabled()) {
			int bandWidths = this.jcbTBandWidths.getSelectedIndex();
			if (bandWidths == 0) {
				return 2;
			} else if (bandWidths == 1) {
				return 0;
			} else
				return 1;
		} else {
			return -1;
		}
	}

	public void setTBandWidths(int bandWidths) {
		if (bandWidths == -1) {
			this.jcbTBandWidths.setEnabled(false);
		} else {
			// This is the inverse of getTBandWidths: code 0 selects 7M, 1 selects 8M and 2 selects
			// 6M. For example, setTBandWidths(2) followed by getTBandWidths() returns 2 again.
			switch (bandWidths) {
			case 0:
				this.jcbTBandWidths.setSelectedIndex(1);
				break;
			case 1:
				this.jcbTBandWidths.setSelectedIndex(2);
				break;
			case 2:
				this.jcbTBandWidths.setSelectedIndex(0);
				break;
			}
			this.jcbTBandWidths.setEnabled(true);
		}
	}

	public void setTAsiOutMode(int asiOutMode) {
		// Writes each incoming value to standard output.
		System.out.println("asiOutMode = " + asiOutMode);
		if (asiOutMode == -1) {
			this.jcbTAsiOutMode.setEnabled(false);
		} else {
			switch (asiOutMode) {
			case 0:
				this.jcbTAsiOutMode.setSelectedIndex(0);
				break;
			case 1:
				// Selecting by text depends on the combo holding the exact string "ASI Loop".
				this.jcbTAsiOutMode.setSelectedItem("ASI Loop");
				break;
			}
			this.jcbTAsiOutMode.setEnabled(true);
		}
	}

	public int getTAsiOutMode() {
		if (this.jcbTAsiOutMode.isEnabled()) {
			// Only index 0 maps to 0; index 1 and a missing selection (-1) both return 1.
			int asiOutMode = this.jcbTAsiOutMode.getSelectedIndex();
			if (asiOutMode == 0) {
				return 0;
			} else
				return 1;
		} else {
			return -1;
		}
	}

	public void setCAsiOutMode(int asiOutMode) {
		// Mirrors setTAsiOutMode for the QAM-side combo, without the console output.
		if (asiOutMode == -1) {
			this.jcbCAsiOutMode.setEnabled(false);
		} else {
			switch (asiOutMode) {
			case 0:
				this.jcbCAsiOutMode.setSelectedIndex(0);
				break;
			case 1:
				this.jcbCAsiOutMode.setSelectedItem("ASI Loop");
				break;
			}
			this.jcbCAsiOutMode.setEnabled(true);
		}
	}

	public int getCAsiOutMode() {
		if (this.jcbCAsiOutMode.isEnabled()) {
			// Same mapping as getTAsiOutMode: index 0 gives 0 and everything else gives 1.
			int asiOutMode = this.jcbCAsiOutMode.getSelectedIndex();
			if (asiOutMode == 0) {
				return 0;
			} else
				return 1;
		} else {
			return -1;
		}
	}

	public static void main(String[] args) {
		// Uses the no-argument constructor, so the window shows empty widgets and the buttons are
		// not wired.
		JFrame frame = new JFrame();
		frame.getContentPane().add(new TM3001ModulationOutInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		Object o = arg0.getSource();
		// The buttons are wired only by the bean-taking constructor, so the bean and the handle
		// are set whenever this method runs for them.
		if (o == this.jbApply) {
			// Apply sends only the card recorded in mode; with mode -1 or any other value the
			// click does nothing.
			if (this.mode == 1) {
				this.modulationOutputInfoHandleIF.applyQamOutInfo();
			} else if (this.mode == 2) {
				this.modulationOutputInfoHandleIF.applyCofdmOutInfo();
			}
		} else if (o == this.jbRefresh) {
			this.modulationOutputInfoHandleIF.refreshModulationOutputInfo();
		} else if (o == this.jbLoad) {
			// Load and Save pass this panel and the bean's producer to the shared backup manager.
			BackupMgr4Tm3001.getInstance().loadFile(this,
					this.modulationOutputInfoBean.getProducerIF());
		} else if (o == this.jbSave) {
			BackupMgr4Tm3001.getInstance().saveFile(this,
					this.modulationOutputInfoBean.getProducerIF());
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		Object o = evt.getSource();
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// A bean event named "modulationOutputInfos" redraws from the new vector, which must be a
		// non-empty Vector of ModulationOutputInfo. That can switch the card and the mode.
		if (o instanceof TM3001ModulationOutInfoBean) {
			if (propertyName != null) {
				if (propertyName.equals("modulationOutputInfos")) {
					setModulationOutputInfo((Vector<ModulationOutputInfo>) newValue,
							this.modulationOutputInfoBean.getDeviceType());
				}
			} else {
				if (o instanceof QamOutputInfo) {
					if (propertyName
							.equals("qamOutputStatus")) {
						this.setCOutStatus(((Integer) evt.getNewValue())
								.intValue());
					} else if (propertyName
							.equals("qamOutputTotalBitRate")) {
						this.setCtotalBitRate(((Integer) evt.getNewValue())
								.intValue());
					} else if (propertyName
							.equals("qamOutputValidBitRate")) {
						this.setCvalidBitRate(((Integer) evt.getNewValue())
								.intValue());
					}
					this.setCAsiOutMode(((QamOutputInfo) o).getAsiOutMode());
				} else if (o instanceof CofdmOutputInfo) {
					if (propertyName
							.equals("cofdmOutputStatus")) {
						this.setTOutStatus(((Integer) evt.getNewValue())
								.intValue());
					} else if (propertyName
							.equals("cofdmOutputTotalBitRate")) {
						this.setTtotalBitRate(((Integer) evt.getNewValue())
								.intValue());
					} else if (propertyName
							.equals("cofdmOutputValidBitRate")) {
						this.setTvalidBitRate(((Integer) evt.getNewValue())
								.intValue());
					}

					this.setTAsiOutMode(((CofdmOutputInfo) o).getAsiOutMode());
				}
			}
		}

		// Events from the QamOutputInfo or CofdmOutputInfo that displayValue subscribed to update
		// only status and bit rates. Their new values must be Integer or the cast throws.
		if (propertyName != null && o != null) {
			if (o instanceof QamOutputInfo) {
				if (propertyName
						.equals("qamOutputStatus")) {
					this.setCOutStatus(((Integer) evt.getNewValue())
							.intValue());
				}
				// The three checks are independent ifs, but because the names differ, at most one
				// of them matches a given event.
				if (propertyName
						.equals("qamOutputTotalBitRate")) {
					this.setCtotalBitRate(((Integer) evt.getNewValue())
							.intValue());
				}
				if (propertyName
						.equals("qamOutputValidBitRate")) {
					this.setCvalidBitRate(((Integer) evt.getNewValue())
							.intValue());
				}
			} else if (o instanceof CofdmOutputInfo) {
				if (propertyName
						.equals("cofdmOutputStatus")) {
					this.setTOutStatus(((Integer) evt.getNewValue())
							.intValue());
				} else if (propertyName
						.equals("cofdmOutputTotalBitRate")) {
					this.setTtotalBitRate(((Integer) evt.getNewValue())
							.intValue());
				} else if (propertyName
						.equals("cofdmOutputValidBitRate")) {
					this.setTvalidBitRate(((Integer) evt.getNewValue())
							.intValue());
				}
			}
		}

	}

	/**
	 * Returns null when the panel was built with the no-argument constructor.
	 */
	public TM3001ModulationOutInfoBean getModulationOutInfoBean() {
		return this.modulationOutputInfoBean;
	}

}
