/*
 * Builds and runs a Swing panel for viewing and editing a device's input source and bit-rate
 * thresholds, laid out according to the device type read from a TM3000PlusMuxInfoBean and the
 * input type read from a TM3000PlusInputInfoBean. The constructor wires everything in a fixed
 * order: it builds the widgets, attaches listeners, then copies the beans' current values into the
 * widgets. Later bean changes reach the panel as property-change events, which are routed by
 * property name to setters or to the tuner and DS3 sub-panes. Apply and Refresh clicks go to a
 * PlusInputInfoHandle. Only the sub-pane matching the input type is ever created, and the code
 * touches only that one.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.DS3InputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerCInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerDTMBInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerS2SamsungInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerSInputInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.TunerTInputInfo;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusInputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusMuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.PlusInputInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JFractionField;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Acts as its own listener for bean property changes, button clicks and input-source combo
 * selections, so every event passes through the three callback methods below.
 */
public class TM3000PlusInputInfoPane extends JPanel implements
		PropertyChangeListener, ActionListener, ItemListener {

	private static final long serialVersionUID = 1L;

	private JButton jbApply;
	private JButton jbRefresh;
	/**
	 * Filled by fillInputSourceItem with display strings. getInputSource and setInputSource
	 * translate between those exact strings and numeric source codes, so any label change must be
	 * made in all three places.
	 */
	private JComboBox jcbInputSource;

	/**
	 * Each threshold field is created only when buildTotoleBitRateBoundPane lays out its row for
	 * the current device and input type; otherwise it stays null.
	 */
	public JFractionField jtfTotaleBitRateBound_ASI;
	public JFractionField jtfErrorBitRateBound_ASI;

	public JFractionField jtfTotaleBitRateBound_DS3;
	public JFractionField jtfErrorBitRateBound_DS3;

	public JFractionField jtfTotaleBitRateBound_Tuner;
	public JFractionField jtfErrorBitRateBound_Tuner;

	public JFractionField jtfTotaleBitRateBound_ASI2;
	public JFractionField jtfErrorBitRateBound_ASI2;

	private PropertySet languageSet = null;

	/**
	 * Source of the device type, work mode and input source. Device type is read again on every
	 * getDeviceType call rather than cached.
	 */
	private TM3000PlusMuxInfoBean muxInfoBean = null;
	/**
	 * Source of the input type, the threshold values and the tuner and DS3 detail objects, all
	 * read on demand.
	 */
	private TM3000PlusInputInfoBean inputInfoBean = null;
	/**
	 * Created in initListener; receives the Apply and Refresh actions.
	 */
	public PlusInputInfoHandle inputInfoHandle = null;

	/**
	 * Created only for tuner input types 3–7 and 13–16; null for any other input type.
	 */
	private TM3000PlusTunerInputInfoPane tunerInputInfoPane;
	/**
	 * Created only for DS3 input types 2 and 12; null for any other input type.
	 */
	private TM3000PlusDs3InputInfoPane ds3InputInfoPane;

	/**
	 * Registers this panel with the mux bean, then runs three steps whose order matters:
	 * initListener needs the combo box, buttons and sub-panes that buildUI creates, and
	 * displayValues writes into fields that buildUI creates.
	 */
	public TM3000PlusInputInfoPane(TM3000PlusMuxInfoBean muxInfoBean,
			TM3000PlusInputInfoBean inputInfoBean) {
		this.muxInfoBean = muxInfoBean;
		this.inputInfoBean = inputInfoBean;
		languageSet = PropertySet.getInstance();
		muxInfoBean.setUI(this);
		buildUI();
		initListener();
		displayValues();
	}

	/**
	 * Creates an empty panel with no beans, widgets or listeners; none of the other methods can
	 * run on an instance built this way.
	 */
	public TM3000PlusInputInfoPane() {
	}

	/**
	 * Beyond the two beans and the buttons, combo selections are listened to only for device types
	 * 1151–1155 and 1211, so 1156 and 1201 never reach itemStateChanged. The tuner sub-pane gets
	 * its own listeners only for input types 7 and 16.
	 */
	private void initListener() {
		muxInfoBean.addPropertyChangeListener(this);
		inputInfoBean.addPropertyChangeListener(this);
		inputInfoHandle = new PlusInputInfoHandle(this);
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 1151:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
		case 1211:
			jcbInputSource.addItemListener(this);
			break;
		}
		int inputType = getInputType();
		switch (inputType) {
		case 7:
		case 16:
			tunerInputInfoPane.initListener();
			break;
		}
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
	}

	/**
	 * Copies bean values into the widgets once, at construction. The ASI-1 fields are written only
	 * for 1211 and 1151, which are the only types in this group whose pane gets those fields. The
	 * tuner or DS3 detail pane is shown only when the current source actually uses it.
	 */
	private void displayValues() {
		int deviceType = getDeviceType();
		int inputSource = muxInfoBean.getInputSource();
		switch (deviceType) {
		case 1201:
			displayInputSource(inputSource);
			break;
		case 1151:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
		case 1156:
		case 1211:
			if (deviceType == 1211
					|| deviceType == 1151) {
				displayInputSource(inputSource);
				setTotaleBitRateBound_ASI(inputInfoBean
						.getAsi1TotalBitRate());
				setErrorBitRateBound_ASI(inputInfoBean
						.getAsi1ToleratedBitRate());
			}
			int inputType = getInputType();
			switch (inputType) {
			case 1:
				setTotaleBitRateBound_ASI2(inputInfoBean
						.getAsi2TotalBitRate());
				setErrorBitRateBound_ASI2(inputInfoBean
						.getAsi2ToleratedBitRate());
				break;
			case 2:
			case 12:
				setTotaleBitRateBound_DS3(inputInfoBean
						.getDs3TotalBitRate());
				setErrorBitRateBound_DS3(inputInfoBean.getDs3ToleratedBitRate());
				// Sources 3 and 6 are the codes that setInputSource maps to "DS3 Input" and "ASI
				// Input+DS3 Input", so the DS3 details are shown only when DS3 is part of the
				// selected source.
				if(inputSource == 3
						|| inputSource == 6) {
					setWhichDs3PaneVisible();
				}
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 13:
			case 14:
			case 15:
			case 16:
				setTotaleBitRateBound_Tuner(inputInfoBean
						.getTunerTotalBitRate());
				setErrorBitRateBound_Tuner(inputInfoBean
						.getTunerToleratedBitRate());
				// On 1211 the tuner details appear only for sources 0 and 4, the tuner-based
				// selections. Other devices in this group show them for any source.
				if (deviceType == 1211) {
					if(inputSource == 0
							|| inputSource == 4) {
						setWhichTunerPaneVisible();
					}
				} else {
					setWhichTunerPaneVisible();
				}
				break;
			}
			break;
		}
	}

	private void buildUI() {
		setLayout(new BorderLayout());
		JPanel contentPane = buildContentPane();
		add(contentPane, BorderLayout.CENTER);
		JPanel buttonPane = buildButtonPane();
		add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * For the device group this is a two-column grid: source selector and thresholds on the left,
	 * tuner or DS3 details on the right. Device 1201 gets only the source selector. Any other
	 * device gets an empty panel, so jcbInputSource is never created for it.
	 */
	private JPanel buildContentPane() {
		int deviceType = getDeviceType();
		JPanel pane = null;
		switch (deviceType) {
		case 1151:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
		case 1156:
		case 1211:
			pane = new JPanel();
			pane.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(3, 5, 3, 5);
			c.fill = GridBagConstraints.VERTICAL;

			JPanel sourceAndBitRateBoundPane = buildInputSourceAndBitRateBoundPane();
			c.gridx = 0;
			c.gridy = 0;
			pane.add(sourceAndBitRateBoundPane, c);

			JPanel tunerOrDs3Pane = buildTunerOrDs3Pane();
			c.gridx = 1;
			pane.add(tunerOrDs3Pane, c);
			break;
		case 1201:
			pane = buildInputSourcePane();
			break;
		default:
			pane = new JPanel();
			break;
		}
		return pane;
	}

	private JPanel buildInputSourceAndBitRateBoundPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JPanel inputSourcePane = buildInputSourcePane();
		pane.add(inputSourcePane, BorderLayout.NORTH);
		JPanel totoleBitRateBoundPane = buildTotoleBitRateBoundPane();
		pane.add(totoleBitRateBoundPane, BorderLayout.CENTER);
		return pane;
	}
	
	/**
	 * Creates at most one sub-pane. The other reference stays null, so every later call on a
	 * sub-pane is guarded by the same input-type cases used here.
	 */
	private JPanel buildTunerOrDs3Pane() {
		int inputType = getInputType();
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		switch (inputType) {
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 13:
		case 14:
		case 15:
		case 16:
			tunerInputInfoPane = new TM3000PlusTunerInputInfoPane(
					inputInfoBean);
			pane.add(tunerInputInfoPane, BorderLayout.CENTER);
			break;
		case 2:
		case 12:
			ds3InputInfoPane = new TM3000PlusDs3InputInfoPane();
			pane.add(ds3InputInfoPane, BorderLayout.CENTER);
			break;
		}
		return pane;
	}

	/**
	 * jcbInputSource must exist before fillInputSourceItem runs, because that method clears the
	 * box and then fills it.
	 */
	private JPanel buildInputSourcePane() {
		int deviceType = getDeviceType();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		JLabel jlInputSource = new JLabel(languageSet
				.getLanProperty("Input Source"), SwingConstants.LEFT);
		jlInputSource.setPreferredSize(new Dimension(116, 20));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlInputSource, c);

		jcbInputSource = new JComboBox();
		fillInputSourceItem(muxInfoBean.getWorkMode());
		jcbInputSource.setPreferredSize(new Dimension(194, 20));
		// the input source is read-only on these devices
		switch (deviceType) {
		case 1151:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
		case 1156:
			jcbInputSource.setEnabled(false);
			break;
		}
		pane.add(jcbInputSource);

		Border emptyBorder = BorderFactory.createEmptyBorder(10, 2, 10, 2);
		Border titleBorder = BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Source"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder,
				emptyBorder);
		pane.setBorder(compoundBorder);

		return pane;
	}

	/**
	 * Rows are stacked using the gridy counter. The ASI-1 pair takes rows 0–1 only for devices
	 * 1201, 1211 and 1151, and the type-specific pair follows it. For example, device 1211 with
	 * input type 2 gets ASI total at row 0, ASI error at row 1, DS3 total at row 2 and DS3 error
	 * at row 3. The one StringBuilder is emptied after each label so it can build the next one.
	 */
	private JPanel buildTotoleBitRateBoundPane() {
		int deviceType = getDeviceType();
		int inputType = getInputType();

		StringBuilder sb = new StringBuilder();

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		int gridy = 0;
		if (deviceType == 1201
				|| deviceType == 1211
				|| deviceType == 1151) {
			JLabel jtlTotaleBitRateBound_ASI = null;
			JLabel jtlErrorBitRateBound_ASI = null;
			// Input type 1 has two ASI inputs, so the first pair of rows is labelled ASI-1 to tell
			// it apart from the ASI-2 rows added below.
			if (inputType == 1) {
				sb.append(languageSet.getLanProperty("ASI-1 Total Bit Rate"));
				sb.append("(Mbps)");
				sb.trimToSize();
				jtlTotaleBitRateBound_ASI = new JLabel(sb.toString(),
						SwingConstants.LEFT);
				sb.delete(0, sb.length());

				sb.append(languageSet.getLanProperty("ASI-1 Tolerated Error"));
				sb.append("(Mbps)");
				sb.trimToSize();
				jtlErrorBitRateBound_ASI = new JLabel(sb.toString(),
						SwingConstants.LEFT);
				sb.delete(0, sb.length());
			} else {
				sb.append(languageSet.getLanProperty("ASI Total Bit Rate"));
				sb.append("(Mbps)");
				sb.trimToSize();
				jtlTotaleBitRateBound_ASI = new JLabel(sb.toString(),
						SwingConstants.LEFT);
				sb.delete(0, sb.length());

				sb.append(languageSet.getLanProperty("ASI Tolerated Error"));
				sb.append("(Mbps)");
				sb.trimToSize();
				jtlErrorBitRateBound_ASI = new JLabel(sb.toString(),
						SwingConstants.LEFT);
				sb.delete(0, sb.length());
			}
			jtlTotaleBitRateBound_ASI.setPreferredSize(new Dimension(190, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jtlTotaleBitRateBound_ASI, c);

			jtfTotaleBitRateBound_ASI = new JFractionField("", 3, 0, 150, 6, 0,
					999999, "000000");
			jtfTotaleBitRateBound_ASI.setFraction("");
			jtfTotaleBitRateBound_ASI.setSize(new Dimension(70, 20));
			c.gridx = 1;
			pane.add(jtfTotaleBitRateBound_ASI, c);
			gridy++;

			jtlErrorBitRateBound_ASI.setPreferredSize(new Dimension(190, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jtlErrorBitRateBound_ASI, c);

			jtfErrorBitRateBound_ASI = new JFractionField("", 1, -1, 1, 6, 0,
					999999, "000000");
			jtfErrorBitRateBound_ASI.setFraction("");
			jtfErrorBitRateBound_ASI.setSize(new Dimension(70, 20));
			c.gridx = 1;
			pane.add(jtfErrorBitRateBound_ASI, c);
			gridy++;
		}

		switch (inputType) {
		case 1:
			sb.append(languageSet.getLanProperty("ASI-2 Total Bit Rate"));
			sb.append("(Mbps)");
			sb.trimToSize();
			JLabel jtlTotaleBitRateBound_ASI2 = new JLabel(sb.toString(),
					SwingConstants.LEFT);
			jtlTotaleBitRateBound_ASI2.setPreferredSize(new Dimension(190, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jtlTotaleBitRateBound_ASI2, c);
			sb.delete(0, sb.length());

			jtfTotaleBitRateBound_ASI2 = new JFractionField("", 3, 0, 150, 6,
					0, 999999, "000000");
			jtfTotaleBitRateBound_ASI2.setFraction("");
			jtfTotaleBitRateBound_ASI2.setSize(new Dimension(70, 20));
			c.gridx = 1;
			pane.add(jtfTotaleBitRateBound_ASI2, c);
			gridy++;

			sb.append(languageSet.getLanProperty("ASI-2 Tolerated Error"));
			sb.append("(Mbps)");
			sb.trimToSize();
			JLabel jtLErrorBitRateBound_ASI2 = new JLabel(sb.toString(),
					SwingConstants.LEFT);
			jtLErrorBitRateBound_ASI2.setPreferredSize(new Dimension(190, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jtLErrorBitRateBound_ASI2, c);
			sb.delete(0, sb.length());

			jtfErrorBitRateBound_ASI2 = new JFractionField("", 1, -1, 1, 6, 0,
					999999, "000000");
			jtfErrorBitRateBound_ASI2.setFraction("");
			jtfErrorBitRateBound_ASI2.setSize(new Dimension(70, 20));
			c.gridx = 1;
			pane.add(jtfErrorBitRateBound_ASI2, c);
			break;
		// Input type 0 gets DS3 threshold rows here, but no DS3 sub-pane in buildTunerOrDs3Pane
		// and no DS3 values in displayValues.
		case 0:
		case 2:
		case 12:
			sb.append(languageSet.getLanProperty("DS3 Total Bit Rate"));
			sb.append("(Mbps)");
			sb.trimToSize();
			JLabel jtlTotaleBitRateBound_DS3 = new JLabel(sb.toString(),
					SwingConstants.LEFT);
			jtlTotaleBitRateBound_DS3.setPreferredSize(new Dimension(190, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jtlTotaleBitRateBound_DS3, c);
			sb.delete(0, sb.length());

			jtfTotaleBitRateBound_DS3 = new JFractionField("", 3, 0, 150, 6, 0,
					999999, "000000");
			jtfTotaleBitRateBound_DS3.setFraction("");
			jtfTotaleBitRateBound_DS3.setSize(new Dimension(70, 20));
			c.gridx = 1;
			pane.add(jtfTotaleBitRateBound_DS3, c);
			gridy++;

			sb.append(languageSet.getLanProperty("DS3 Tolerated Error"));
			sb.append("(Mbps)");
			sb.trimToSize();
			JLabel jtLErrorBitRateBound_DS3 = new JLabel(sb.toString(),
					SwingConstants.LEFT);
			jtLErrorBitRateBound_DS3.setPreferredSize(new Dimension(190, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jtLErrorBitRateBound_DS3, c);
			sb.delete(0, sb.length());

			jtfErrorBitRateBound_DS3 = new JFractionField("", 1, -1, 1, 6, 0,
					999999, "000000");
			jtfErrorBitRateBound_DS3.setFraction("");
			jtfErrorBitRateBound_DS3.setSize(new Dimension(70, 20));
			c.gridx = 1;
			pane.add(jtfErrorBitRateBound_DS3, c);
			break;
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 13:
		case 14:
		case 15:
		case 16:
			sb.append(languageSet.getLanProperty("Tuner Total Bit Rate"));
			sb.append("(Mbps)");
			sb.trimToSize();
			JLabel jtlTotaleBitRateBound_Tuner = new JLabel(sb.toString(),
					SwingConstants.LEFT);
			jtlTotaleBitRateBound_Tuner.setPreferredSize(new Dimension(190, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jtlTotaleBitRateBound_Tuner, c);
			sb.delete(0, sb.length());

			jtfTotaleBitRateBound_Tuner = new JFractionField("", 3, 0, 150, 6,
					0, 999999, "000000");
			jtfTotaleBitRateBound_Tuner.setFraction("");
			jtfTotaleBitRateBound_Tuner.setSize(new Dimension(70, 20));
			c.gridx = 1;
			pane.add(jtfTotaleBitRateBound_Tuner, c);
			gridy++;

			sb.append(languageSet.getLanProperty("Tuner Tolerated Error"));
			sb.append("(Mbps)");
			sb.trimToSize();
			JLabel jtLErrorBitRateBound_Tuner = new JLabel(sb.toString(),
					SwingConstants.LEFT);
			jtLErrorBitRateBound_Tuner.setPreferredSize(new Dimension(190, 20));
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jtLErrorBitRateBound_Tuner, c);
			sb.delete(0, sb.length());

			jtfErrorBitRateBound_Tuner = new JFractionField("", 1, -1, 1, 6, 0,
					999999, "000000");
			jtfErrorBitRateBound_Tuner.setFraction("");
			jtfErrorBitRateBound_Tuner.setSize(new Dimension(70, 20));
			c.gridx = 1;
			pane.add(jtfErrorBitRateBound_Tuner, c);
			break;
		}

		Border emptyBorder = BorderFactory.createEmptyBorder(8, 2, 8, 2);
		Border titleBorder = BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Bit Rate Threshold"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder,
				emptyBorder);
		pane.setBorder(compoundBorder);

		return pane;
	}

	/**
	 * Both buttons are identified by source reference in actionPerformed, so the action command
	 * strings are not what decides the action.
	 */
	private JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		pane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		pane.add(jbRefresh);
		return pane;
	}

	/**
	 * Delegates to the handle created in initListener. Clicks from any other source are ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o == jbApply) {
			inputInfoHandle.applyInputInfo(1);
		} else if (o == jbRefresh) {
			inputInfoHandle.refreshInputInfos();
		}
	}

	/**
	 * Routes each change by bean class and property name. Unknown names are ignored. Threshold
	 * values arrive as objects and are shown through toString. A mux_mode change rebuilds the
	 * combo items for the new work mode and then re-selects the bean's current source, because
	 * clearing and refilling the box drops the previous selection.
	 */
	public void propertyChange(PropertyChangeEvent event) {
		Object o = event.getSource();
		String propertyName = event.getPropertyName();
		Object newValue = event.getNewValue();

		if (o instanceof TM3000PlusMuxInfoBean) {
			if ("inputSource"
					.equals(propertyName)) {
				displayInputSource((Integer) newValue);
			} else if ("mux_mode"
					.equals(propertyName)) {
				fillInputSourceItem((Integer) newValue);
				setInputSource(muxInfoBean.getInputSource());
			}
		} else if (o instanceof TM3000PlusInputInfoBean) {
			if ("totleBoundBitRate_ASI"
					.equals(propertyName)) {
				setTotaleBitRateBound_ASI(newValue.toString());
			} else if ("errorBoundBitRate_ASI"
					.equals(propertyName)) {
				setErrorBitRateBound_ASI(newValue.toString());
			} else if ("totleBoundBitRate_DS3"
					.equals(propertyName)) {
				setTotaleBitRateBound_DS3(newValue.toString());
			} else if ("errorBoundBitRate_DS3"
					.equals(propertyName)) {
				setErrorBitRateBound_DS3(newValue.toString());
			} else if ("totleBoundBitRate_Tuner"
					.equals(propertyName)) {
				setTotaleBitRateBound_Tuner(newValue.toString());
			} else if ("errorBoundBitRate_Tuner"
					.equals(propertyName)) {
				setErrorBitRateBound_Tuner(newValue.toString());
			} else if ("totleBoundBitRate_ASI2"
					.equals(propertyName)) {
				setTotaleBitRateBound_ASI2(newValue.toString());
			} else if ("errorBoundBitRate_ASI2"
					.equals(propertyName)) {
				setErrorBitRateBound_ASI2(newValue.toString());
			} else if ("tunerInputInfo"
					.equals(propertyName)) {
				TunerInputInfo tunerInputInfo = (TunerInputInfo) newValue;
				displayTunerInputInfo(tunerInputInfo);
			} else if ("ds3InputInfo"
					.equals(propertyName)) {
				DS3InputInfo ds3InputInfo = (DS3InputInfo) newValue;
				setDS3InputInfo(ds3InputInfo);
			}
		}
	}

	/**
	 * Only SELECTED events count, so the DESELECTED event that comes with every change is skipped.
	 * Sources 0 and 4 show tuner details unless input type 1 (dual ASI) is in use. Sources 3 and 6
	 * show DS3 details only on 1155 and 1211. Any other code, such as 1 for a plain ASI selection,
	 * hides the sub-pane for input types 2–7.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object o = e.getSource();
		int stateChange = e.getStateChange();
		if (o == jcbInputSource) {
			if (stateChange == ItemEvent.SELECTED) {
				// The code is read back from the combo box, so a disabled box yields -1, which
				// leaves the sub-panes as they are.
				int inputSource = getInputSource();
				int inputType = getInputType();
				switch (inputSource) {
				case -1:
					break;
				case 0:
				case 4:
					if (inputType != 1) {
						setWhichTunerPaneVisible();
					}
					break;
				case 3:
				case 6:
					int deviceType = getDeviceType();
					switch (deviceType) {
					case 1155:
					case 1211:
						setWhichDs3PaneVisible();
						break;
					}
					break;
				default:
					if (inputType == 3
							|| inputType == 4
							|| inputType == 5
							|| inputType == 6
							|| inputType == 7) {
						tunerInputInfoPane.setVisible(false);
					} else if (inputType == 2) {
						ds3InputInfoPane.setVisible(false);
					}
					break;
				}
			}
		}
	}

	/**
	 * Accepts calls from any thread. Off the event dispatch thread, it re-queues itself through
	 * invokeLater, so the queued call takes the first branch and the combo box is only changed on
	 * the Swing thread. Exceptions are printed rather than passed on.
	 */
	private void displayInputSource(final int inputSource) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setInputSource(inputSource);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayInputSource(inputSource);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// maps the selected item to its input source code; -1 while the box is disabled
	public int getInputSource() {
		// Codes are shared across label sets. "ASI-2 Input" and "Tuner Input" both give 0, and
		// both combined ASI entries give 4. Any unmatched label falls through to 6, which is how
		// "ASI Input+DS3 Input" gets its code, matching the case 6 branch of setInputSource.
		if (jcbInputSource.isEnabled()) {
			String item = (String) jcbInputSource.getSelectedItem();
			if (item.equals("ASI Input")) {
				return 1;
			} else if (item.equals("DS3 Input")) {
				return 3;
			} else if (item.equals("Tuner Input")) {
				return 0;
			} else if (item.equals("ASI Input+Tuner Input")) {
				return 4;
			} else if (item.equals("ASI-1 Input")) {
				return 1;
			} else if (item.equals("ASI-2 Input")) {
				return 0;
			} else if (item.equals("ASI-1 Input+ASI-2 Input")) {
				return 4;
			} else {
				return 6;
			}
		} else {
			return -1;
		}
	}

	/**
	 * A negative code disables the box. Otherwise the code is turned into a label chosen by input
	 * type. For example, code 0 selects "ASI-2 Input" when the input type is 1, and "Tuner Input"
	 * for input types 3–7. A code with no label for the current type leaves the selection
	 * unchanged.
	 */
	private void setInputSource(int inputSource) {
		if (inputSource < 0) {
			jcbInputSource.setEnabled(false);
		} else {
			int deviceType = getDeviceType();
			switch (deviceType) {
			case 1151:
			case 1152:
			case 1153:
			case 1154:
			case 1155:
			case 1156:
			case 1211:
				int inputType = getInputType();
				switch (inputSource) {
				case 0:
					if (inputType == 1) {
						jcbInputSource.setSelectedItem("ASI-2 Input");
					} else if(inputType == 3
							|| inputType == 4
							|| inputType == 5
							|| inputType == 6
							|| inputType == 7) {
						jcbInputSource.setSelectedItem("Tuner Input");
					}
					break;
				// Selecting a plain ASI source also hides the detail sub-pane, because that source
				// uses neither the tuner nor the DS3 input.
				case 1:
					if (inputType == 1) {
						jcbInputSource.setSelectedItem("ASI-1 Input");
					} else {
						jcbInputSource.setSelectedItem("ASI Input");
					}
					if (inputType == 3
							|| inputType == 4
							|| inputType == 5
							|| inputType == 6
							|| inputType == 7) {
						tunerInputInfoPane.setVisible(false);
					} else if (inputType == 2) {
						ds3InputInfoPane.setVisible(false);
					}
					break;
				case 3:
					if (inputType == 2) {
						jcbInputSource.setSelectedItem("DS3 Input");
					}
					break;
				case 4:
					if (inputType == 1) {
						jcbInputSource.setSelectedItem("ASI-1 Input+ASI-2 Input");
					} else if(inputType == 3
							|| inputType == 4
							|| inputType == 5
							|| inputType == 6
							|| inputType == 7) {
						jcbInputSource.setSelectedItem("ASI Input+Tuner Input");
					}
					break;
				case 6:
					if (inputType == 2) {
						jcbInputSource.setSelectedItem("ASI Input+DS3 Input");
					}
					break;
				}
				// Of this device group, only 1211 is re-enabled here, so the box stays read-only
				// on 1151–1156 as buildInputSourcePane set it.
				if (deviceType == 1211) {
					jcbInputSource.setEnabled(true);
				}
				break;
			// Device 1201 maps only codes 1 and 3. Any other code leaves the current selection as
			// it is.
			case 1201:
				switch (inputSource) {
				case 1:
					jcbInputSource.setSelectedItem("ASI Input");
					break;
				case 3:
					jcbInputSource.setSelectedItem("DS3 Input");
					break;
				}
				break;
			}
		}
	}

	/**
	 * Clears the box before adding items so repeated calls on mux_mode changes do not duplicate
	 * entries. With the standard combo-box model, adding to an empty box selects the first item,
	 * so a refill can fire itemStateChanged. Work mode 1 adds the combined entry. For example,
	 * input type 2 with work mode 1 gives "DS3 Input", "ASI Input" and "ASI Input+DS3 Input".
	 */
	private void fillInputSourceItem(int workMode) {
		jcbInputSource.removeAllItems();
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 1151:
		case 1152:
		case 1153:
		case 1154:
		case 1155:
		case 1156:
		case 1211:
			int inputType = getInputType();
			switch (inputType) {
			case 1:
				jcbInputSource.addItem("ASI-1 Input");
				jcbInputSource.addItem("ASI-2 Input");
				if (workMode == 1) {
					jcbInputSource.addItem("ASI-1 Input+ASI-2 Input");
				}
				break;
			case 2:
				jcbInputSource.addItem("DS3 Input");
				jcbInputSource.addItem("ASI Input");
				if (workMode == 1) {
					jcbInputSource.addItem("ASI Input+DS3 Input");
				}
				break;
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				jcbInputSource.addItem("Tuner Input");
				jcbInputSource.addItem("ASI Input");
				if (workMode == 1) {
					jcbInputSource.addItem("ASI Input+Tuner Input");
				}
				break;
			// Input types 11–16 each offer a single source, so there is nothing to switch between.
			case 11:
				jcbInputSource.addItem("ASI Input");
				break;
			case 12:
				jcbInputSource.addItem("DS3 Input");
				break;
			case 13:
			case 14:
			case 15:
			case 16:
				jcbInputSource.addItem("Tuner Input");
				break;
			}
			break;
		case 1201:
			jcbInputSource.addItem("DS3 Input");
			jcbInputSource.addItem("ASI Input");
			break;
		}
	}

	/**
	 * Reads the DS3 details from the bean and shows the pane. Callers reach this only for DS3
	 * input types, the only ones for which ds3InputInfoPane exists.
	 */
	private void setWhichDs3PaneVisible() {
		DS3InputInfo ds3InputInfo = inputInfoBean.getDs3InputInfo();
		setDS3InputInfo(ds3InputInfo);
	}

	/**
	 * Loads the values before making the pane visible, so it never appears showing stale data.
	 * Unlike the tuner path, it makes no thread check.
	 */
	private void setDS3InputInfo(DS3InputInfo ds3InputInfo) {
		ds3InputInfoPane.displayDs3Values(ds3InputInfo);
		ds3InputInfoPane.setVisible(true);
	}

	private void setWhichTunerPaneVisible() {
		TunerInputInfo tunerInputInfo = inputInfoBean.getTunerInputInfo();
		displayTunerInputInfo(tunerInputInfo);
	}

	/**
	 * Same event-thread hand-off as displayInputSource. This matters because tunerInputInfo
	 * property changes may be fired from a thread other than the Swing thread.
	 */
	private void displayTunerInputInfo(final TunerInputInfo tunerInputInfo) {
		try {
			if (SwingUtilities.isEventDispatchThread()) {
				setTunerInputInfo(tunerInputInfo);
			} else {
				Runnable runnable = new Runnable() {
					public void run() {
						displayTunerInputInfo(tunerInputInfo);
					}
				};
				SwingUtilities.invokeLater(runnable);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picks the matching detail object from the composite TunerInputInfo for the input type,
	 * passes it to the corresponding display method, and then shows the pane. For example, types 3
	 * and 13 both use the C variant and types 7 and 16 both use the DTMB variant. Type 5 has no
	 * paired code. Any other type leaves the pane unchanged.
	 */
	private void setTunerInputInfo(TunerInputInfo tunerInputInfo) {
		int inputType = getInputType();
		switch (inputType) {
		case 3:
		case 13:
			TunerCInputInfo tunerCInputInfo = tunerInputInfo
					.getTunerCInfo();
			tunerInputInfoPane.displayTunerCValues(tunerCInputInfo);
			tunerInputInfoPane.setVisible(true);
			break;
		case 4:
		case 14:
			TunerTInputInfo tunerTInputInfo = tunerInputInfo
					.getTunerTInfo();
			tunerInputInfoPane.displayTunerTValues(tunerTInputInfo);
			tunerInputInfoPane.setVisible(true);
			break;
		case 5:
			TunerSInputInfo tunerSInputInfo = tunerInputInfo
					.getTunerSInfo();
			tunerInputInfoPane.displayTunerSValues(tunerSInputInfo);
			tunerInputInfoPane.setVisible(true);
			break;
		case 6:
		case 15:
			TunerS2SamsungInputInfo tunerS2SamsungInputInfo = tunerInputInfo
					.getTunerS24SamsungInputInfo();
			tunerInputInfoPane
					.displayTunerS2SamsungValues(tunerS2SamsungInputInfo);
			tunerInputInfoPane.setVisible(true);
			break;
		case 7:
		case 16:
			TunerDTMBInputInfo tunerDTMBInputInfo = tunerInputInfo
					.getTunerDTMBInputInfo();
			tunerInputInfoPane.displayTunerDTMBValues(tunerDTMBInputInfo);
			tunerInputInfoPane.setVisible(true);
			break;
		}
	}

	/**
	 * Read live from the bean, so every layout and event decision uses the device type the bean
	 * holds at that moment.
	 */
	private int getDeviceType() {
		return muxInfoBean.getDeviceType();
	}

	private int getInputType() {
		return inputInfoBean.getInputType();
	}

	public TM3000PlusMuxInfoBean getMuxInfoBean() {
		return muxInfoBean;
	}

	public TM3000PlusDs3InputInfoPane getDs3InputInfoPane() {
		return ds3InputInfoPane;
	}

	public TM3000PlusTunerInputInfoPane getTunerInputInfoPane() {
		return tunerInputInfoPane;
	}

	public PlusInputInfoHandle getInputInfoHandle() {
		return inputInfoHandle;
	}

	/**
	 * Each public getter returns the text of its field. Callers should ask only for fields that
	 * the current device and input type caused to be built.
	 */
	public String getTotaleBitRateBound_ASI() {
		return jtfTotaleBitRateBound_ASI.getFraction();
	}

	/**
	 * Each private setter ignores null, so a value missing from the bean leaves the field's
	 * previous text in place instead of clearing it.
	 */
	private void setTotaleBitRateBound_ASI(String totalBitRateBound_Asi) {
		if (totalBitRateBound_Asi != null) {
			jtfTotaleBitRateBound_ASI.setFraction(totalBitRateBound_Asi);
		}
	}

	public String getErrorBitRateBound_ASI() {
		return jtfErrorBitRateBound_ASI.getFraction();
	}

	private void setErrorBitRateBound_ASI(String errorBitRateBound_ASI) {
		if (errorBitRateBound_ASI != null) {
			jtfErrorBitRateBound_ASI.setFraction(errorBitRateBound_ASI);
		}
	}

	public String getTotaleBitRateBound_DS3() {
		return jtfTotaleBitRateBound_DS3.getFraction();
	}

	private void setTotaleBitRateBound_DS3(String totalBitRateBound_DS3) {
		if (totalBitRateBound_DS3 != null) {
			jtfTotaleBitRateBound_DS3.setFraction(totalBitRateBound_DS3);
		}
	}

	public String getErrorBitRateBound_DS3() {
		return jtfErrorBitRateBound_DS3.getFraction();
	}

	private void setErrorBitRateBound_DS3(String errorBitRateBound_DS3) {
		if (errorBitRateBound_DS3 != null) {
			jtfErrorBitRateBound_DS3.setFraction(errorBitRateBound_DS3);
		}
	}

	public String getTotaleBitRateBound_Tuner() {
		return jtfTotaleBitRateBound_Tuner.getFraction();
	}

	private void setTotaleBitRateBound_Tuner(String totalBitRateBound_Tuner) {
		if (totalBitRateBound_Tuner != null) {
			jtfTotaleBitRateBound_Tuner.setFraction(totalBitRateBound_Tuner);
		}
	}

	public String getErrorBitRateBound_Tuner() {
		return jtfErrorBitRateBound_Tuner.getFraction();
	}

	private void setErrorBitRateBound_Tuner(String errorBitRateBound_Tuner) {
		if (errorBitRateBound_Tuner != null) {
			jtfErrorBitRateBound_Tuner.setFraction(errorBitRateBound_Tuner);
		}
	}

	public String getTotaleBitRateBound_ASI2() {
		return jtfTotaleBitRateBound_ASI2.getFraction();
	}

	private void setTotaleBitRateBound_ASI2(String totalBitRateBound_ASI2) {
		if (totalBitRateBound_ASI2 != null) {
			jtfTotaleBitRateBound_ASI2.setFraction(totalBitRateBound_ASI2);
		}
	}

	public String getErrorBitRateBound_ASI2() {
		return jtfErrorBitRateBound_ASI2.getFraction();
	}

	private void setErrorBitRateBound_ASI2(String errorBitRateBound_ASI2) {
		if (errorBitRateBound_ASI2 != null) {
			jtfErrorBitRateBound_ASI2.setFraction(errorBitRateBound_ASI2);
		}
	}
}
