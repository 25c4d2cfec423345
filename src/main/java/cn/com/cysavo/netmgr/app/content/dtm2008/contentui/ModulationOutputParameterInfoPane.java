/*
 * Builds one output channel's modulation settings panel: QAM when modulationOutputMode is 0 and
 * COFDM when it is 1, with rows, labels and editability chosen by device type and channel. Device
 * values come in through displayQAMOutputParameters, displayCOFDMOutputParameters and
 * fillModulationOutputItems, and the edited values go back out through the getCxxx/getTxxx
 * getters, which return -1 or null when a control is disabled. On device type 6531, channel 0 acts
 * as the master. After initListener runs, its action and focus listeners copy constellation, I/Q
 * inversion, symbol rate and RF frequency into the panes of channels 1 to 3, which are found
 * through the shared ModulationOutputInfoPane. Those three panes show values only and have no
 * labels.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.CofdmOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.ModulationOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.QamOutputInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.ModulationOutInfoPane;
import cn.com.cysavo.netmgr.app.content.dtm2008.contentModel.DTM2008ModulationOutInfoBean;
import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.netmgr.app.content.tools.JNumberField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Acts as focus listener for channel 0's symbol rate and frequency sub-fields, and as action
 * listener for its constellation and I/Q combos, once initListener has registered it.
 */
public class ModulationOutputParameterInfoPane extends ModulationOutInfoPane implements
		FocusListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Source of the device type; getDeviceType reads it again on every call, so every
	 * device-specific switch follows the bean's current value.
	 */
	private DTM2008ModulationOutInfoBean modulationOutputInfoBean;

	/**
	 * 0 builds the QAM panel and 1 the COFDM panel; any other value leaves the pane empty, and
	 * later getters would then meet unset controls.
	 */
	private int modulationOutputMode;

	/**
	 * Output channel index: 0 and 1 on device type 6521, 0 to 3 on 6531, where 0 is the editable
	 * master.
	 */
	private int channel;

	/**
	 * Shared container used to look up the sibling panes for channels 1 to 3 when channel 0
	 * propagates a value.
	 */
	private ModulationOutputInfoPane modulationOutputInfoPane;

	/**
	 * QAM frequency field split into MHz and one decimal digit; getCRfFrequency combines the two
	 * parts into kHz.
	 */
	private JFractionField dtmCRfFrequency;
	// RF电平 (6531)
	private JTextField jnfRfLevel;

	/**
	 * COFDM frequency field, built only by buildCmOutValuePane, so it is null in QAM mode.
	 */
	private JFractionField dtmTRfFrequency;

	/**
	 * I/Q inversion last loaded from the device into channel 0 or last pushed to the slaves; -1
	 * until the first load, so the first user change always propagates.
	 */
	private int curIqInversion = -1;

	/**
	 * Same role as curIqInversion, for the constellation combo.
	 */
	private int curConstellation = -1;

	/**
	 * Option counts taken from the high byte of each COFDM capability value; they are set only by
	 * fillModulationOutputItems on 6521/6522 in mode 1 and stay 0 otherwise.
	 */
	private int qamOrderItemCount;

	private int bandwidthItemCount;

	private int fecItemCount;

	private int guardIntervalItemCount;

	private int modulationItemCount;

	private int specItemCount;

	/**
	 * 构造函数
	 */
	public ModulationOutputParameterInfoPane(
			DTM2008ModulationOutInfoBean modulationOutputInfoBean, int modulationOutputMode,
			int channel, ModulationOutputInfoPane modulationOutputInfoPane) {
		// the base's (int) constructor builds nothing: buildUI below runs once the fields are set
		super(0);
		this.modulationOutputInfoBean = modulationOutputInfoBean;
		this.modulationOutputMode = modulationOutputMode;
		this.channel = channel;
		this.modulationOutputInfoPane = modulationOutputInfoPane;
		// Runs after the fields are assigned because every layout branch depends on
		// modulationOutputMode, channel and the bean's device type.
		buildUI();
	}

	@Override
	public void buildUI() {
		setLayout(new BorderLayout());
		// An unmatched mode adds nothing, leaving an empty BorderLayout pane.
		switch (modulationOutputMode) {
		/** 0代表的是QAM调制输出 */
		case 0:
			add(buildQAMOutPane(), BorderLayout.CENTER);
			break;
		/** 1代表的是COFDM调制输出 */
		case 1:
			add(buildCmOutValuePane(), BorderLayout.CENTER);

			break;
		}
	}

	/**
	 * Must run after buildUI, because it attaches to controls created there. Only device type 6531
	 * channel 0 gets listeners, so only the master pane ever propagates values, and each extra
	 * call would add a duplicate registration. The info argument is not read.
	 */
	public void initListener(ModulationOutputInfo modulationOutputInfo) {
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 6531:
			if (channel == 0) {
				jcbCIqInversion.addActionListener(this);
				jcbCConstellation.addActionListener(this);
				jnfCSymbolRate.addFocusListener(this);
				dtmCRfFrequency.getJnfFirst().addFocusListener(this);
				dtmCRfFrequency.getJnfSecond().addFocusListener(this);
			}
			break;
		case 6521:
			break;
		case 6522:
			break;
		}
	}

	/**
	 * Lays out one label/control pair per row, with labels in column 0 and controls in column 1.
	 * On 6531 only channel 0 gets labels, and channels 1 to 3 put their controls in column 0 with
	 * the editable ones locked. Each section first places its label and then its control at the
	 * same gridy before moving gridy on.
	 */
	protected JPanel buildQAMOutPane() {
		int deviceType = getDeviceType();
		JLabel label;
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// Row counter; every section that adds a control increments it, so the row order here is
		// the visual order.
		int gridy = 0;

		/** For QAM Output Source config Begin */
		switch (deviceType) {
		case 6521:
			label = new JLabel(languageSet.getLanProperty("QAM Output Source"),
					SwingConstants.LEFT);
			label.setPreferredSize(new Dimension(165, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(label, c);
			break;
		case 6531:
			if (channel == 0) {
				label = new JLabel(languageSet
						.getLanProperty("QAM Output Source"),
						SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(165, 20));
				c.gridx = 0;
				c.gridy = gridy;
				pane.add(label, c);
			}
			break;
		case 6522:
			break;
		}

		// The item lists hold the strings that getCModulationOutputSource and
		// setCModulationOutputSource compare against, so the texts must stay identical in all
		// three methods.
		jcbCModulationOutSource = new JComboBox<String>();
		jcbCModulationOutSource.setPreferredSize(new Dimension(125, 20));

		switch (deviceType) {
		case 6521:
			if (channel == 0) {
				jcbCModulationOutSource.addItem("Tuner-A Input");
				jcbCModulationOutSource.addItem("CI-A Input");
				jcbCModulationOutSource.addItem("Remux-A Input");
			} else if (channel == 1) {
				jcbCModulationOutSource.addItem("Tuner-B Input");
				jcbCModulationOutSource.addItem("CI-B Input");
				jcbCModulationOutSource.addItem("Remux-B Input");
			}
			// On 6521 the combo stays enabled; setCModulationOutputSource enables or disables it
			// later from the device value.
			c.gridx = 1;
			break;
		case 6531:
			if (channel == 0) {
				jcbCModulationOutSource.addItem("Tuner-A Input");
				c.gridx = 1;
			} else if (channel == 1) {
				jcbCModulationOutSource.addItem("Tuner-B Input");
				c.gridx = 0;
			} else if (channel == 2) {
				jcbCModulationOutSource.addItem("Tuner-C Input");
				c.gridx = 0;
			} else if (channel == 3) {
				jcbCModulationOutSource.addItem("Tuner-D Input");
				c.gridx = 0;
			}
			// On 6531 each channel has a single fixed tuner entry, so the combo is shown but never
			// editable.
			jcbCModulationOutSource.setEnabled(false);
			break;
		case 6522:
			break;
		}

		c.gridy = gridy;
		pane.add(jcbCModulationOutSource, c);
		gridy++;
		/** For QAM Output Source config End */

		/** For Frequency config Begin */
		switch (deviceType) {
		case 6521:
			sb.append(languageSet.getLanProperty("RF Frequency"));
			sb.append("(MHz)");
			sb.trimToSize();
			label = new JLabel(sb.toString(), SwingConstants.LEFT);
			label.setPreferredSize(new Dimension(165, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(label, c);
			sb.delete(0, sb.length());
			// The tooltip gives the accepted range as 100.0 to 860.0 MHz on 6521.
			dtmCRfFrequency = new JFractionField("", 3, 0, 860, 1, 0, 9, "0");
			dtmCRfFrequency.setToolTipText("100.0MHz ~ 860.0MHz");
			dtmCRfFrequency.setEditable(true);
			c.gridx = 1;
			break;
		case 6531:
			if (channel == 0) {
				sb.append(languageSet.getLanProperty("RF Frequency"));
				sb.append("(MHz)");
				sb.trimToSize();
				label = new JLabel(sb.toString(), SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(165, 20));
				c.gridx = 0;
				c.gridy = gridy;
				pane.add(label, c);
				sb.delete(0, sb.length());
				// Only the fourth constructor argument differs between channels: 858 here, then
				// 866, 874 and 882 for channels 1 to 3. These are steps of 8 that match the 8000
				// kHz offset handleQAMOutputRFFrequency adds per slave channel.
				dtmCRfFrequency = new JFractionField("", 3, 0, 858, 1, 0, 9, "0");
				dtmCRfFrequency.setToolTipText("100.0MHz ~ 858.0MHz");
				dtmCRfFrequency.setEditable(true);
				c.gridx = 1;
			} else if (channel == 1) {
				// Slave frequency fields are read-only; their values arrive from channel 0 through
				// setCRfFrequency.
				dtmCRfFrequency = new JFractionField("", 3, 0, 866, 1, 0, 9, "0");
				dtmCRfFrequency.setEditable(false);
				c.gridx = 0;
			} else if (channel == 2) {
				dtmCRfFrequency = new JFractionField("", 3, 0, 874, 1, 0, 9, "0");
				dtmCRfFrequency.setEditable(false);
				c.gridx = 0;
			} else if (channel == 3) {
				dtmCRfFrequency = new JFractionField("", 3, 0, 882, 1, 0, 9, "0");
				dtmCRfFrequency.setEditable(false);
				c.gridx = 0;
			}
			break;
		case 6522:
		default:
			dtmCRfFrequency = new JFractionField("", 3, 0, 860, 1, 0, 9, "0");
			dtmCRfFrequency.setEditable(false);
			c.gridx = 0;
			break;
		}
		// Placed after the switch so that every device type, including the default branch, adds
		// the frequency field on the current row.
		dtmCRfFrequency.setPreferredSize(new Dimension(125, 20));
		c.gridy = gridy;
		gridy++;
		pane.add(dtmCRfFrequency, c);
		/** For Frequency config End */

		/** For SymbolRate config Begin */
		switch (deviceType) {
		case 6521:
			sb.append(languageSet.getLanProperty("Symbol Rate"));
			sb.append("(KBaud)");
			sb.trimToSize();
			label = new JLabel(sb.toString(), SwingConstants.LEFT);
			label.setPreferredSize(new Dimension(165, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(label, c);
			sb.delete(0, sb.length());
			break;
		case 6531:
			if (channel == 0) {
				sb.append(languageSet.getLanProperty("Symbol Rate"));
				sb.append("(KBaud)");
				sb.trimToSize();
				label = new JLabel(sb.toString(), SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(165, 20));
				c.gridx = 0;
				c.gridy = gridy;
				pane.add(label, c);
				sb.delete(0, sb.length());
			}
			break;
		case 6522:
			break;
		}

		// Created for every device type; only 6531 slave channels make it read-only, and channel
		// 0's copy is the one whose focus loss drives propagation.
		jnfCSymbolRate = new JNumberField(4, 0, 7200);
		jnfCSymbolRate.setPreferredSize(new Dimension(125, 20));
		jnfCSymbolRate.setToolTipText("2000KBaud ~ 7200KBaud");
		jnfCSymbolRate.setHorizontalAlignment(SwingConstants.LEFT);

		switch (deviceType) {
		case 6521:
			c.gridx = 1;
			break;
		case 6531:
			if (channel == 0) {
				c.gridx = 1;
			} else if (channel == 1 || channel == 2 || channel == 3) {
				jnfCSymbolRate.setEditable(false);
				c.gridx = 0;
			}
			break;
		case 6522:
			break;
		}
		c.gridy = gridy;
		pane.add(jnfCSymbolRate, c);
		gridy++;
		/** For SymbolRate config End */

		/** For Constellation config Begin */
		switch (deviceType) {
		case 6521:
			label = new JLabel(languageSet.getLanProperty("Constellation"),
					SwingConstants.LEFT);
			label.setPreferredSize(new Dimension(165, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(label, c);
			break;
		case 6531:
			if (channel == 0) {
				label = new JLabel(languageSet.getLanProperty("Constellation"),
						SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(165, 20));
				c.gridx = 0;
				c.gridy = gridy;
				pane.add(label, c);
			}
			break;
		case 6522:
			break;
		}

		jcbCConstellation = new JComboBox<String>();
		jcbCConstellation.setPreferredSize(new Dimension(125, 20));
		jcbCConstellation.addItem("16 QAM");
		jcbCConstellation.addItem("32 QAM");
		jcbCConstellation.addItem("64 QAM");
		jcbCConstellation.addItem("128 QAM");
		jcbCConstellation.addItem("256 QAM");

		// Slave channels disable the constellation combo; getCConstellation therefore reads it
		// with getConstellation(0), which ignores the enabled state.
		switch (deviceType) {
		case 6521:
			c.gridx = 1;
			break;
		case 6531:
			if (channel == 0) {
				c.gridx = 1;
			} else if (channel == 1 || channel == 2 || channel == 3) {
				jcbCConstellation.setEnabled(false);
				c.gridx = 0;
			}
			break;
		case 6522:
			break;
		}
		c.gridy = gridy;
		pane.add(jcbCConstellation, c);
		gridy++;
		/** For Constellation config End */

		/** For RFAttenuation config Begin */
		switch (deviceType) {
		case 6521:
			label = new JLabel(languageSet.getLanProperty("RF Attenuation"),
					SwingConstants.LEFT);
			label.setPreferredSize(new Dimension(165, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(label, c);
			break;
		case 6531:
			if (channel == 0) {
				label = new JLabel(languageSet
						.getLanProperty("RF Attenuation"), SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(165, 20));
				c.gridx = 0;
				c.gridy = gridy;
				pane.add(label, c);
			}
			break;
		case 6522:
			break;
		}

		// RF attenuation stays editable on every channel; only its column differs between master
		// and slave panes.
		jnfCRfAttenuation = new JNumberField(1, 0, 9);
		jnfCRfAttenuation.setPreferredSize(new Dimension(125, 20));
		jnfCRfAttenuation.setToolTipText("0dB ~ 9dB");
		jnfCRfAttenuation.setHorizontalAlignment(SwingConstants.LEFT);

		switch (deviceType) {
		case 6521:
			c.gridx = 1;
			break;
		case 6531:
			if (channel == 0) {
				c.gridx = 1;
			} else if (channel == 1 || channel == 2 || channel == 3) {
				c.gridx = 0;
			}
			break;
		case 6522:
			break;
		}
		c.gridy = gridy;
		pane.add(jnfCRfAttenuation, c);
		gridy++;
		/** For RFAttenuation config End */

		switch (deviceType) {
		case 6531:
			if (channel == 0) {
				sb.append(languageSet.getLanProperty("RF Level"));
				sb.append("(dBuv)");
				sb.trimToSize();
				label = new JLabel(sb.toString(), SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(165, 20));
				c.gridx = 0;
				c.gridy = gridy;
				pane.add(label, c);
				sb.delete(0, sb.length());
			}
			// The RF level row exists only on 6531, so setRFLevel must only be reached for that
			// device type, as displayQAMOutputParameters ensures.
			jnfRfLevel = new JTextField();
			jnfRfLevel.setPreferredSize(new Dimension(125, 20));
			jnfRfLevel.setEditable(false);
			jnfRfLevel.setHorizontalAlignment(SwingConstants.LEFT);
			if (channel == 0) {
				c.gridx = 1;
			} else if (channel == 1 || channel == 2 || channel == 3) {
				c.gridx = 0;
			}
			c.gridy = gridy;
			gridy++;
			pane.add(jnfRfLevel, c);
			break;
		case 6522:
		default:
			break;
		}

		/** For IqInversion config Begin */
		switch (deviceType) {
		case 6521:
			label = new JLabel(languageSet.getLanProperty("I/Q Inversion"),
					SwingConstants.LEFT);
			label.setPreferredSize(new Dimension(165, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(label, c);
			break;
		case 6531:
			if (channel == 0) {
				label = new JLabel(languageSet.getLanProperty("I/Q Inversion"),
						SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(165, 20));
				c.gridx = 0;
				c.gridy = gridy;
				pane.add(label, c);
			}
			break;
		case 6522:
			break;
		}

		// Index 0 is "Yes" and 1 is "No"; the value mapping is left to the base class's get/set
		// methods.
		jcbCIqInversion = new JComboBox<String>();
		jcbCIqInversion.setPreferredSize(new Dimension(125, 20));
		jcbCIqInversion.addItem("Yes");
		jcbCIqInversion.addItem("No");

		switch (deviceType) {
		case 6521:
			c.gridx = 1;
			break;
		case 6531:
			if (channel == 0) {
				c.gridx = 1;
			} else if (channel == 1 || channel == 2 || channel == 3) {
				jcbCIqInversion.setEnabled(false);
				c.gridx = 0;
			}
			break;
		case 6522:
			break;
		}
		c.gridy = gridy;
		pane.add(jcbCIqInversion, c);
		gridy++;
		/** For IqInversion config End */

		switch (deviceType) {
		case 6521:
			label = new JLabel(languageSet.getLanProperty("Modulation"),
					SwingConstants.LEFT);
			label.setPreferredSize(new Dimension(165, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(label, c);
			break;
		case 6531:
			if (channel == 0) {
				label = new JLabel(languageSet.getLanProperty("Modulation"),
						SwingConstants.LEFT);
				label.setPreferredSize(new Dimension(165, 20));
				c.gridx = 0;
				c.gridy = gridy;
				pane.add(label, c);
			}
			break;
		case 6522:
			break;
		}

		// Index 0 is "Yes", but its device code is 0 on 6521 and 1 on 6531; see getCModulation and
		// setCModulation.
		jcbCModulation = new JComboBox<String>();
		jcbCModulation.setPreferredSize(new Dimension(125, 20));
		jcbCModulation.addItem("Yes");
		jcbCModulation.addItem("No");

		switch (deviceType) {
		case 6521:
			c.gridx = 1;
			break;
		case 6531:
			if (channel == 0) {
				c.gridx = 1;
			} else if (channel == 1 || channel == 2 || channel == 3) {
				c.gridx = 0;
			}
			break;
		case 6522:
			break;
		}
		c.gridy = gridy;
		pane.add(jcbCModulation, c);
		gridy++;

		// Only 6521 gets the titled "QAM Setting" border; 6531 panes are left plain.
		switch (deviceType) {
		case 6521:
			Border emptyBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
			Border titleBorder = BorderFactory
					.createTitledBorder(languageSet
							.getLanProperty("QAM Setting"));
			Border compoundBorder = BorderFactory.createCompoundBorder(
					titleBorder, emptyBorder);
			pane.setBorder(compoundBorder);
			break;
		case 6531:
			break;
		case 6522:
			break;
		}
		return pane;
	}

	/**
	 * Builds a fixed eight-row COFDM form, with labels in column 0 and controls in column 1. The
	 * option combos start empty and are filled by fillModulationOutputItems once the device
	 * reports its capability counts.
	 */
	protected JPanel buildCmOutValuePane() {
		StringBuilder sb = new StringBuilder();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		/* For TRfFrequency config start */
		sb.append(languageSet.getLanProperty("RF Frequency"));
		sb.append("(MHz)");
		sb.trimToSize();
		JLabel jlRFFreq = new JLabel(sb.toString(), SwingConstants.LEFT);
		jlRFFreq.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlRFFreq, c);
		sb.delete(0, sb.length());
		// Uses the same 860 MHz bound and kHz conversion as the QAM 6521 field.
		dtmTRfFrequency = new JFractionField("", 3, 0, 860, 1, 0, 9, "0");
		dtmTRfFrequency.setPreferredSize(new Dimension(140, 22));
		dtmTRfFrequency.setToolTipText("100.0MHz ~ 860.0MHz");
		c.gridx = 1;
		pane.add(dtmTRfFrequency, c);
		/* For TRfFrequency config End */

		/* For TRfAttenuation config start */
		JLabel jlRFAttenuation = new JLabel(languageSet
				.getLanProperty("RF Attenuation"), SwingConstants.LEFT);
		jlRFAttenuation.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlRFAttenuation, c);
		jnfTRfAttenuation = new JNumberField(1, 0, 9);
		jnfTRfAttenuation.setPreferredSize(new Dimension(140, 22));
		jnfTRfAttenuation.setToolTipText("0dB ~ 9dB");
		c.gridx = 1;
		pane.add(jnfTRfAttenuation, c);
		/* For TRfAttenuation config End */

		/* For TQamModel config start */
		JLabel jlQamModel = new JLabel(languageSet.getLanProperty("QAM Order"),
				SwingConstants.LEFT);
		jlQamModel.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlQamModel, c);
		// Left empty here; choices are added only when the reported count matches a known list
		// length.
		jcbTQamOrder = new JComboBox<String>();
		jcbTQamOrder.setPreferredSize(new Dimension(140, 22));
		c.gridx = 1;
		pane.add(jcbTQamOrder, c);
		/* For TQamModel config End */

		/* For TBandWidth config start */
		JLabel jlBandWidth = new JLabel(languageSet
				.getLanProperty("BandWidth 4 Terrestrial"), SwingConstants.LEFT);
		jlBandWidth.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlBandWidth, c);
		jcbTBandWidths = new JComboBox<String>();
		jcbTBandWidths.setPreferredSize(new Dimension(140, 22));
		c.gridx = 1;
		pane.add(jcbTBandWidths, c);
		/* For TBandWidth config End */

		/* For TFec config start */
		JLabel jlFec = new JLabel(languageSet.getLanProperty("FEC"),
				SwingConstants.LEFT);
		jlFec.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 4;
		pane.add(jlFec, c);
		jcbTFec = new JComboBox<String>();
		jcbTFec.setPreferredSize(new Dimension(140, 22));
		c.gridx = 1;
		pane.add(jcbTFec, c);
		/* For TFec config End */

		/* For TGuardInterval config start */
		JLabel jlGuardInterval = new JLabel(languageSet
				.getLanProperty("Guard Interval"), SwingConstants.LEFT);
		jlGuardInterval.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 5;
		pane.add(jlGuardInterval, c);
		jcbTGuardInterval = new JComboBox<String>();
		jcbTGuardInterval.setPreferredSize(new Dimension(140, 22));
		c.gridx = 1;
		pane.add(jcbTGuardInterval, c);
		/* For TGuardInterval config End */

		/* For TModulation config start */
		JLabel jlModulation = new JLabel(languageSet
				.getLanProperty("Modulation"), SwingConstants.LEFT);
		jlModulation.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 6;
		pane.add(jlModulation, c);
		jcbTModulation = new JComboBox<String>();
		jcbTModulation.setPreferredSize(new Dimension(140, 22));
		c.gridx = 1;
		pane.add(jcbTModulation, c);
		/* For TModulation config End */

		/* For TSpec config start */
		JLabel jlSpec = new JLabel(languageSet.getLanProperty("SPEC"),
				SwingConstants.LEFT);
		jlSpec.setPreferredSize(new Dimension(170, 20));
		c.gridx = 0;
		c.gridy = 7;
		pane.add(jlSpec, c);
		jcbTSpec = new JComboBox<String>();
		jcbTSpec.setPreferredSize(new Dimension(140, 22));
		c.gridx = 1;
		pane.add(jcbTSpec, c);
		/* For TSpec config End */

		pane.setBorder(BorderFactory.createTitledBorder(""));

		sb = null;

		return pane;
	}

	/**
	 * Only the master channel's combos are registered, so this path never runs on slave panes.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jcbCIqInversion) {
			handleQAMOutputIqInversion();
		} else if (o == jcbCConstellation) {
			handleQAMOutputConstellation();
		}
	}

	public void focusGained(FocusEvent event) {
	}

	/**
	 * Fires when focus leaves either part of the frequency field or the symbol rate field, so a
	 * value is propagated once editing ends rather than on each keystroke.
	 */
	public void focusLost(FocusEvent event) {
		Object o = event.getSource();
		if (o == dtmCRfFrequency.getJnfFirst()
				|| o == dtmCRfFrequency.getJnfSecond()) {
			handleQAMOutputRFFrequency();
		} else if (o == jnfCSymbolRate) {
			handleQAMOutputSymbolRate();
		}
	}

	/**
	 * Shows the RF level read from the device; a value outside 0..maxRfLevel (e.g. -1, not read)
	 * leaves the field empty.
	 */
	private void setRFLevel(int rfLevel, int maxRfLevel) {
		if (rfLevel < 0 || rfLevel > maxRfLevel) {
			jnfRfLevel.setText("");
		} else {
			jnfRfLevel.setText(String.valueOf(rfLevel));
		}
	}

	/**
	 * Each capability value carries the option count in its high byte; for example 0x0302 gives a
	 * count of 3. A combo is refilled only when the count equals the length of its fixed list (3,
	 * 3, 5, 4, 2, 2); any other count leaves it as it was. On 6531, or in QAM mode, the counts
	 * keep their earlier values of 0, so no combo is touched and the possibly unbuilt T-combos are
	 * never accessed.
	 */
	public void fillModulationOutputItems(ModulationOutputInfo modulationOutputInfo) {
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 6531:
			break;
		case 6521:
		case 6522:
			if (modulationOutputMode == 1) {
				CofdmOutputInfo cofdmOutputInfo = modulationOutputInfo.getCofdmOutputInfo();
				// For QamOrder Begin
				int qamOrder = cofdmOutputInfo.getQamOrder();
				qamOrderItemCount = getItemCount(qamOrder);

				// For BandWidth Begin
				int bandwidth = cofdmOutputInfo.getBandWidths();
				bandwidthItemCount = getItemCount(bandwidth);

				// For Fec Begin
				int fec = cofdmOutputInfo.getFec();
				fecItemCount = getItemCount(fec);

				// For GuardInterval Begin
				int guardInterval = cofdmOutputInfo.getGuardInterval();
				guardIntervalItemCount = getItemCount(guardInterval);

				// For Modulation Begin
				int modulation = cofdmOutputInfo.getModulation();
				modulationItemCount = getItemCount(modulation);

				// For Spec Begin
				int spec = cofdmOutputInfo.getSpec();
				specItemCount = getItemCount(spec);
			}
			break;
		}

		// removeAllItems first, so repeated calls replace the list instead of appending
		// duplicates.
		if (qamOrderItemCount == 3) {
			jcbTQamOrder.removeAllItems();
			jcbTQamOrder.addItem("QPSK");
			jcbTQamOrder.addItem("16QAM");
			jcbTQamOrder.addItem("64QAM");
		}

		if (bandwidthItemCount == 3) {
			jcbTBandWidths.removeAllItems();
			jcbTBandWidths.addItem("6M");
			jcbTBandWidths.addItem("7M");
			jcbTBandWidths.addItem("8M");
		}

		if (fecItemCount == 5) {
			jcbTFec.removeAllItems();
			jcbTFec.addItem("1/2");
			jcbTFec.addItem("2/3");
			jcbTFec.addItem("3/4");
			jcbTFec.addItem("5/6");
			jcbTFec.addItem("7/8");
		}

		if (guardIntervalItemCount == 4) {
			jcbTGuardInterval.removeAllItems();
			jcbTGuardInterval.addItem("1/32");
			jcbTGuardInterval.addItem("1/16");
			jcbTGuardInterval.addItem("1/8");
			jcbTGuardInterval.addItem("1/4");
		}

		if (modulationItemCount == 2) {
			jcbTModulation.removeAllItems();
			jcbTModulation.addItem("ON");
			jcbTModulation.addItem("OFF");
		}
		if (specItemCount == 2) {
			jcbTSpec.removeAllItems();
			jcbTSpec.addItem("Invert");
			jcbTSpec.addItem("Normal");
		}
	}

	/**
	 * Changes nothing unless startupStatus is 1. Each setter treats a negative value as "not
	 * supported" and disables its control, except RF level, which is cleared instead.
	 */
	public void displayQAMOutputParameters(QamOutputInfo qamOutputInfo) {
		int startupStatus = qamOutputInfo.getStartupStatus();
		if (startupStatus == 1) {
			int deviceType = getDeviceType();
			int source = qamOutputInfo.getSource();
			int rfFrequency = qamOutputInfo.getRfFrequency();
			int symbolRate = qamOutputInfo.getSymbolRate();
			int rfAttenuation = qamOutputInfo.getRfAttenuation();
			int constellation = qamOutputInfo.getConstellation();
			int iqInversion = qamOutputInfo.getIqInversion();
			int modulation = qamOutputInfo.getModulation();

			// On 6531 slave channels, the constellation and I/Q setters enable the combo through
			// the shared helper and then disable it again, so they stay read-only.
			setCModulationOutputSource(source);
			setCRfFrequency(rfFrequency);
			setCSymbolRate(symbolRate);
			setCRfAttenuation(rfAttenuation);
			setCConstellation(constellation);
			setCIqInversion(iqInversion);
			setCModulation(modulation);

			// 200 is the highest RF level that setRFLevel will display; anything outside 0..200
			// blanks the field.
			switch (deviceType) {
			case 6531:
				int rfLevel = qamOutputInfo.getRfLevel();
				setRFLevel(rfLevel, 200);
				break;
			case 6521:
			case 6522:
			default:
				break;
			}
		}
	}

	/**
	 * Only acts when startupStatus is 1. Every option value is reduced to its low byte, the
	 * selected index, before it reaches the T setters; for example 0x0302 selects index 2.
	 */
	public void displayCOFDMOutputParameters(
			CofdmOutputInfo cofdmOutputInfo) {
		int startupStatus = cofdmOutputInfo.getStartupStatus();
		if (startupStatus == 1) {
			int qamOrder = cofdmOutputInfo.getQamOrder();
			qamOrder = getSelectedValue(qamOrder);
			int bandwidth = cofdmOutputInfo.getBandWidths();
			bandwidth = getSelectedValue(bandwidth);
			int guardInterval = cofdmOutputInfo.getGuardInterval();
			guardInterval = getSelectedValue(guardInterval);
			int fec = cofdmOutputInfo.getFec();
			fec = getSelectedValue(fec);
			int modulation = cofdmOutputInfo.getModulation();
			modulation = getSelectedValue(modulation);
			int spec = cofdmOutputInfo.getSpec();
			spec = getSelectedValue(spec);
			// Frequency and attenuation are plain values, not packed count/selection pairs, so
			// they skip getSelectedValue.
			int rfFrequency = cofdmOutputInfo.getRfFrequency();
			int rfAttenuation = cofdmOutputInfo.getRfAttenuation();

			setTRfFrequency(rfFrequency);
			setTRfAttenuation(rfAttenuation);
			setTQamOrder(qamOrder);
			setTBandWidths(bandwidth);
			setTFec(fec);
			setTGuardInterval(guardInterval);
			setTModulation(modulation);
			setTSpec(spec);
		}
	}

	/**
	 * Returns -1 when no code applies: on 6522, on a disabled 6521 combo, or on a channel with no
	 * mapping.
	 */
	public int getCModulationOutputSource() {
		int deviceType = getDeviceType();
		int selModulationOutputSource = -1;
		String selItem = (String) jcbCModulationOutSource.getSelectedItem();
		switch (deviceType) {
		// 6521 codes: channel 0 uses Tuner 0, CI 2, Remux 4; channel 1 uses Tuner 1, CI 3, Remux
		// 5. Any entry that is not Tuner or Remux falls to the CI code.
		case 6521:
			if (jcbCModulationOutSource.isEnabled()) {
				if (channel == 0) {
					if ("Tuner-A Input".equals(selItem)) {
						selModulationOutputSource = 0;
					} else if ("Remux-A Input".equals(selItem)) {
						selModulationOutputSource = 4;
					} else {
						selModulationOutputSource = 2;
					}
				} else if (channel == 1) {
					if ("Tuner-B Input".equals(selItem)) {
						selModulationOutputSource = 1;
					} else if ("Remux-B Input".equals(selItem)) {
						selModulationOutputSource = 5;
					} else {
						selModulationOutputSource = 3;
					}
				}
			}
			break;
		// On 6531 the only entry maps to 0 for every channel, whatever the enabled state.
		case 6531:
			if (channel == 0) {
				if ("Tuner-A Input".equals(selItem)) {
					selModulationOutputSource = 0;
				}
			} else if (channel == 1) {
				if ("Tuner-B Input".equals(selItem)) {
					selModulationOutputSource = 0;
				}
			} else if (channel == 2) {
				if ("Tuner-C Input".equals(selItem)) {
					selModulationOutputSource = 0;
				}
			} else if (channel == 3) {
				if ("Tuner-D Input".equals(selItem)) {
					selModulationOutputSource = 0;
				}
			}
			break;
		case 6522:
			break;
		}
		return selModulationOutputSource;
	}

	/**
	 * The inverse of getCModulationOutputSource. A code that does not belong to the channel leaves
	 * the selection unchanged but still enables the 6521 combo.
	 */
	protected void setCModulationOutputSource(int source) {
		// 取得默认值为0,TUNER
		if (source < 0) {
			jcbCModulationOutSource.setEnabled(false);
		} else {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 6521:
				if (channel == 0) {
					if (source == 0) {
						jcbCModulationOutSource.setSelectedItem("Tuner-A Input");
					} else if (source == 2) {
						jcbCModulationOutSource.setSelectedItem("CI-A Input");
					} else if (source == 4) {
						jcbCModulationOutSource.setSelectedItem("Remux-A Input");
					}
				} else if (channel == 1) {
					if (source == 1) {
						jcbCModulationOutSource.setSelectedItem("Tuner-B Input");
					} else if (source == 3) {
						jcbCModulationOutSource.setSelectedItem("CI-B Input");
					} else if (source == 5) {
						jcbCModulationOutSource.setSelectedItem("Remux-B Input");
					}
				}
				// Re-enables after a valid read, reversing an earlier disable caused by a negative
				// source.
				jcbCModulationOutSource.setEnabled(true);
				break;
			case 6531:
				if (channel == 0) {
					if (source == 0) {
						jcbCModulationOutSource.setSelectedItem("Tuner-A Input");
					}
				} else if (channel == 1) {
					if (source == 0) {
						jcbCModulationOutSource.setSelectedItem("Tuner-B Input");
					}
				} else if (channel == 2) {
					if (source == 0) {
						jcbCModulationOutSource.setSelectedItem("Tuner-C Input");
					}
				} else if (channel == 3) {
					if (source == 0) {
						jcbCModulationOutSource.setSelectedItem("Tuner-D Input");
					}
				}
				break;
			case 6522:
				break;
			}
		}
	}

	/**
	 * 获取QAM调制输出频率
	 */
	public String getCRfFrequency() {
		/** 因为频率可以为0,所以默认为null代表无须设置频率 */
		String rfFrequency = null;
		// A disabled field yields null, which tells the caller not to send a frequency; this is
		// why 0 can't be used as the "unset" marker.
		if (dtmCRfFrequency.isEnabled()) {
			// Converts MHz plus one decimal digit to kHz; for example 474 and 5 give 474000 + 500
			// = 474500.
			int frequency = dtmCRfFrequency.getFirst() * 1000
					+ dtmCRfFrequency.getSecond() * 100;
			rfFrequency = String.valueOf(frequency);
		}
		return rfFrequency;
	}

	public void setCRfFrequency(int rfFrequency) {
		if (rfFrequency < 0) {
			dtmCRfFrequency.setEnabled(false);
		} else {
			// Inverse of the getter: 474500 kHz becomes "474.5" for the fraction field.
			dtmCRfFrequency.setFraction(String.valueOf(rfFrequency / 1000.0));
			dtmCRfFrequency.setEnabled(true);
		}
	}

	/**
	 * Channel 0 on 6531 honours the enabled state through type 1; slaves use type 0 because their
	 * combo is always disabled but still holds the propagated value.
	 */
	public int getCConstellation() {
		int selConstellation = -1;
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 6521:
			selConstellation = getConstellation(1);
			break;
		case 6531:
			if (channel == 0) {
				selConstellation = getConstellation(1);
			} else if (channel == 1 || channel == 2 || channel == 3) {
				selConstellation = getConstellation(0);
			}
			break;
		case 6522:
			break;
		}
		return selConstellation;
	}

	public void setCConstellation(int constellation) {
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 6521:
			setConstellation(constellation);
			break;
		case 6531:
			if (channel == 0) {
				// The value is recorded before it is selected. Setting the selection raises a
				// Swing action event, and that event then finds the selection equal to
				// curConstellation and pushes nothing to the other channels.
				curConstellation = constellation;
				setConstellation(constellation);
			} else if (channel == 1 || channel == 2 || channel == 3) {
				// setConstellation enables the combo on a valid value, so slaves must disable it
				// again right after.
				setConstellation(constellation);
				jcbCConstellation.setEnabled(false);
			}
			break;
		case 6522:
			break;
		}
	}

	public int getCIqInversion() {
		int selIqInversion = -1;
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 6521:
			selIqInversion = getIqInversion(1);
			break;
		case 6531:
			if (channel == 0) {
				selIqInversion = getIqInversion(1);
			} else if (channel == 1 || channel == 2 || channel == 3) {
				selIqInversion = getIqInversion(0);
			}
			break;
		case 6522:
			break;
		}
		return selIqInversion;
	}

	/**
	 * Mirrors setCConstellation; channel 0 records curIqInversion before selecting, for the same
	 * event reason.
	 */
	public void setCIqInversion(int iqInversion) {
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 6521:
			super.setCIqInversion(iqInversion);
			break;
		case 6531:
			if (channel == 0) {
				curIqInversion = iqInversion;
				super.setCIqInversion(iqInversion);
			} else if (channel == 1 || channel == 2 || channel == 3) {
				super.setCIqInversion(iqInversion);
				jcbCIqInversion.setEnabled(false);
			}
			break;
		case 6522:
			break;
		}
	}

	/**
	 * Returns -1 when the combo is disabled, which happens after a negative value reached
	 * setCModulation.
	 */
	public int getCModulation() {
		int deviceType = getDeviceType();
		int selModulation = -1;
		if (jcbCModulation.isEnabled()) {
			int selIndex = jcbCModulation.getSelectedIndex();
			// Index 0 ("Yes") maps to 1 on 6531 but to 0 on 6521 and other types; the else branch
			// inverts both.
			if (selIndex == 0) {
				switch (deviceType) {
				case 6521:
					selModulation = 0;
					break;

				case 6531:
					selModulation = 1;
					break;
				case 6522:
				default:
					selModulation = 0;
					break;
				}
			} else {
				switch (deviceType) {
				case 6521:
					selModulation = 1;
					break;

				case 6531:
					selModulation = 0;
					break;
				case 6522:
				default:
					selModulation = 1;
					break;
				}
			}
		}
		return selModulation;
	}

	/**
	 * A negative value disables the combo; on 6522 the selection is left unchanged but the combo
	 * is still enabled.
	 */
	public void setCModulation(int modulation) {
		if (modulation < 0) {
			jcbCModulation.setEnabled(false);
		} else {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 6521:
				switch (modulation) {
				case 0:
					jcbCModulation.setSelectedIndex(0);
					break;
				case 1:
					jcbCModulation.setSelectedIndex(1);
					break;

				}
				break;
			case 6531:
				// Inverse of the 6531 mapping in getCModulation: code 1 selects "Yes" and code 0
				// selects "No".
				switch (modulation) {
				case 0:
					jcbCModulation.setSelectedIndex(1);
					break;
				case 1:
					jcbCModulation.setSelectedIndex(0);
					break;

				}
				break;
			case 6522:
				break;
			}

			jcbCModulation.setEnabled(true);
		}
	}

	/* For TRfFrequency Begin */
	/**
	 * 获取DVB调制输出频率
	 */
	public String getTRfFrequency() {
		/** 因为频率可以为0,所以默认为null代表无须设置频率 */
		String rfFrequency = null;
		// Same kHz conversion and null-when-disabled rule as getCRfFrequency, applied to the COFDM
		// field.
		if (dtmTRfFrequency.isEnabled()) {

			rfFrequency = (dtmTRfFrequency.getFirst() * 1000 + dtmTRfFrequency
					.getSecond() * 100)
					+ "";
		}
		return rfFrequency;
	}

	public void setTRfFrequency(int rfFrequency) {
		if (rfFrequency < 0) {
			dtmTRfFrequency.setEnabled(false);
		} else {
			dtmTRfFrequency.setFraction(String.valueOf(rfFrequency / 1000.0));
			dtmTRfFrequency.setEnabled(true);
		}
	}

	/* For TRfFrequency End */

	private int getConstellation(int type) {
		int selConstellation = -1;
		boolean enable = true;
		if (type == 1) {
			enable = jcbCConstellation.isEnabled();
		}
		if (enable) {
			int selIndex = jcbCConstellation.getSelectedIndex();
			if (selIndex == 0) {
				selConstellation = 0;
			} else if (selIndex == 1) {
				selConstellation = 1;
			} else if (selIndex == 2) {
				selConstellation = 2;
			} else if (selIndex == 3) {
				selConstellation = 3;
			} else {
				selConstellation = 4;
			}
		}
		return selConstellation;
	}

	/**
	 * Codes outside 0..4 keep the current selection but still enable the combo.
	 */
	private void setConstellation(int constellation) {
		if (constellation < 0) {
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
			}
			jcbCConstellation.setEnabled(true);
		}
	}

	/**
	 * For type 0 the combo is enabled only for the duration of the base-class read, then disabled
	 * again, so a slave's locked combo can still report its value.
	 */
	private int getIqInversion(int type) {
		int selIqInversion = -1;
		if (type == 0) {
			jcbCIqInversion.setEnabled(true);
		}
		selIqInversion = super.getCIqInversion();
		if (type == 0) {
			jcbCIqInversion.setEnabled(false);
		}
		return selIqInversion;
	}

	/**
	 * Pushes the new value to channels 1, 2 and 3, then stores it as curConstellation so the next
	 * comparison starts from what the slaves now hold.
	 */
	private void handleQAMOutputConstellation() {
		int selConstellation;
		switch (channel) {
		case 0:
			selConstellation = getCConstellation();
			int chl = 1;
			for (int i = 0; i < 3; i++) {
				handleQAMOutputConstellation(selConstellation, chl);
				chl++;
			}
			curConstellation = selConstellation;
			break;
		}
	}

	private void handleQAMOutputConstellation(int selConstellation, int chl) {
		// The value is pushed to the slaves only when it differs from the value last loaded from
		// the device into channel 0 or last pushed to the slaves. The slaves therefore always
		// follow channel 0's current selection.
		if (selConstellation != curConstellation) {
			ModulationOutputParameterInfoPane modulationOutputParameterInfoPane = modulationOutputInfoPane
					.getModulationOutputParameterInfoPaneBy(chl);
			modulationOutputParameterInfoPane
					.setCConstellation(selConstellation);
		}
	}

	/**
	 * A null symbol rate from the base getter means nothing is propagated; unlike constellation,
	 * the value is pushed on every focus loss without comparing against a previous one.
	 */
	private void handleQAMOutputSymbolRate() {
		String symbolRate;
		int sr;
		switch (channel) {
		case 0:
			symbolRate = getCSymbolRate();
			if (symbolRate != null) {
				sr = Integer.parseInt(symbolRate);
				int chl = 1;
				for (int i = 0; i < 3; i++) {
					handleQAMOutputSymbolRate(sr, chl);
					chl++;
				}
			}
			break;
		}
	}

	private void handleQAMOutputSymbolRate(int symbolRate, int chl) {
		ModulationOutputParameterInfoPane modulationOutputParameterInfoPane = modulationOutputInfoPane
				.getModulationOutputParameterInfoPaneBy(chl);
		// setCSymbolRate is the base-class setter; the slave's field is read-only, so this is its
		// only source of updates.
		modulationOutputParameterInfoPane.setCSymbolRate(symbolRate);
	}

	private void handleQAMOutputIqInversion() {
		int selIqInversion;
		switch (channel) {
		case 0:
			selIqInversion = getCIqInversion();
			int chl = 1;
			for (int i = 0; i < 3; i++) {
				handleQAMOutputIqInversion(selIqInversion, chl);
				chl++;
			}
			curIqInversion = selIqInversion;
			break;
		}
	}

	private void handleQAMOutputIqInversion(int selIqInversion, int chl) {
		// As with constellation, the value is propagated only when it differs from the value last
		// loaded from the device on channel 0 or last pushed to the slaves.
		if (selIqInversion != curIqInversion) {
			ModulationOutputParameterInfoPane modulationOutputParameterInfoPane = modulationOutputInfoPane
					.getModulationOutputParameterInfoPaneBy(chl);
			modulationOutputParameterInfoPane.setCIqInversion(selIqInversion);
		}
	}

	/**
	 * Slaves are spaced 8 MHz apart from channel 0. For example, 474500 kHz on channel 0 gives
	 * 482500, 490500 and 498500 for channels 1 to 3.
	 */
	private void handleQAMOutputRFFrequency() {
		String frequency;
		int freq;
		switch (channel) {
		case 0:
			frequency = getCRfFrequency();
			if (frequency != null) {
				freq = Integer.parseInt(frequency);
				// Frequencies below 100000 kHz (100 MHz, the tooltip minimum) are not propagated,
				// so slaves keep their previous values.
				if (freq < 100000) {
					return;
				}
				int chl = 1;
				for (int i = 0; i < 3; i++) {
					// freq accumulates inside the loop, so channel n receives channel 0's value
					// plus n × 8000.
					freq += 8000;
					handleQamOutputRFFrequency(freq, chl);
					chl++;
				}
			}
			break;
		}
	}

	private void handleQamOutputRFFrequency(int rfFrequency, int chl) {
		ModulationOutputParameterInfoPane modulationOutputParameterInfoPane = modulationOutputInfoPane
				.getModulationOutputParameterInfoPaneBy(chl);
		modulationOutputParameterInfoPane.setCRfFrequency(rfFrequency);
	}

	/**
	 * 获取Item数量
	 * 
	 * @param value
	 *            高8位代表Item个数
	 * @return 如果输入的值小于0，则返回0；如果输入的值大于等于0，则返回高8位Item个数
	 */
	private int getItemCount(int value) {
		// Negative inputs, meaning not reported, count as 0 items, and fillModulationOutputItems
		// then leaves that combo untouched.
		int itemCount = 0;
		if (value >= 0) {
			// Masks bits 8..15 and shifts them down; for example 0x0502 yields 5 and 0x0203 yields
			// 2.
			itemCount = (value & 0xff00) >> 8;
		}
		return itemCount;
	}

	/**
	 * 获取选中Item
	 * 
	 * @param value
	 *            低8位代表选中Item
	 * @return 如果输入的值小于0，则返回-1；如果输入的值大于等于0，则返回低8位选中Item
	 */
	private int getSelectedValue(int value) {
		// Keeps only bits 0..7; for example 0x0502 yields 2, the index passed to the T setters.
		int selValue = -1;
		if (value >= 0) {
			selValue = value & 0x00ff;
		}
		return selValue;
	}

	public int getQamOrderItemCount() {
		return qamOrderItemCount;
	}

	public int getSpecItemCount() {
		return specItemCount;
	}

	public int getFecItemCount() {
		return fecItemCount;
	}

	public int getGuardIntervalItemCount() {
		return guardIntervalItemCount;
	}

	public int getModulationItemCount() {
		return modulationItemCount;
	}

	public int getBandwidthItemCount() {
		return bandwidthItemCount;
	}
	
	/**
	 * Re-read on every call instead of being cached, so a change in the bean is seen by all later
	 * switches.
	 */
	private int getDeviceType() {
		return modulationOutputInfoBean.getDeviceType();
	}

}
