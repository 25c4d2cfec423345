/*
 * Builds and runs a Swing panel that shows a device's identity, firmware versions, network
 * settings and alarm-trap destinations, and sends the user's button actions to a handler. The
 * constructor builds the widgets, registers the panel with the system-info bean, attaches
 * listeners and then fills the fields from the bean. After that, the bean's property-change events
 * update single fields. Item events keep the trap checkboxes, the IP fields and a trap count in
 * step. Device types 1151–1156 and 1211 get extra widgets: trap 2 and 3 rows, a trap-forwarding
 * block, a reboot button and, in display mode 0 or 1, a two-card device-name editor. The nested
 * modal dialog edits a per-device list of alarm IPs, which is stored in the bean and in the
 * panel's ips map.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.StatusSettingInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.QueryTimePane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup.BackupMgr4TM3000Plus;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content.PlusUnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TrapIpDeviceBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * 
 * 系统信息面板UI
 * 
 */
public class TM3000PlusSystemInfoPane extends SystemInfoPane implements
	ItemListener {
    private static final long serialVersionUID = 1L;
    /**
     * Source of every displayed value and of the device type and display mode that decide which
     * widgets get built; it stays null only with the no-argument constructor.
     */
    private TM3000PlusSystemInfoBean systemInfoBean;

    /**
     * Created in buildCenterPane; displayValue and the "statusSettingInfo" event fill it, and
     * isAutoEnable and getQueryTime read from it.
     */
    private QueryTimePane queryTimePane;

    private JPanel unitNamePane;
    private JTextField jtfQamVersion;

    private JTextField jtfchangeUnitName;
    private JTextField jtffixedUnitName;

    private JCheckBox jcbStart;
    private JCheckBox jcbStartTrapIP2;
    private JCheckBox jcbStartTrapIP3;
    private JButton jbSetting;

    private JRadioButton jrbCharacter;

    private JRadioButton jrbMonitor;

    /**
     * Filled by the dialog's Apply from its list model; the same instance is then handed to the
     * device bean and stored in ips under the current device IP.
     */
    private List<String> list = new ArrayList<String>();
    private JIpAddressField jifTrapIp2;
    private JIpAddressField jifTrapIp3;
    /**
     * Maps the device IP text, as read from jifDeviceIp, to that device's alarm IP list; the
     * "deviceBean" event and the dialog's Apply both write to it.
     */
    private HashMap<String, List<String>> ips = new HashMap<String, List<String>>();
    /**
     * Number of enabled trap destinations as this panel tracks it, from 1 to 3; itemStateChanged
     * and displayValue set it through setSumTrapIp.
     */
    private int sum = 1;

    /**
     * Order matters here: initListener and displayValue use widget fields such as jbApply and
     * jcbStart, which are assigned only when the panel is built. Listeners are attached before
     * displayValue, so its setSelected calls fire itemStateChanged. For example, checking jcbStart
     * enables jbSetting, and setting a radio button shows the matching name card.
     */
    public TM3000PlusSystemInfoPane(TM3000PlusSystemInfoBean systemInfoBean) {
	this.systemInfoBean = systemInfoBean;

	buildUI();
	this.systemInfoBean.setUI(this);
	initListener();
	displayValue();
    }

    /**
     * Leaves systemInfoBean null and attaches no listeners or values; main uses this constructor.
     */
    public TM3000PlusSystemInfoPane() {
	super();
    }

    /**
     * The type check mirrors the build methods: jbSetting, jcbStart, the trap 2/3 checkboxes and
     * jbReboot are created only for types 1151–1156 and 1211, and the radio buttons only in
     * display mode 0 or 1. Registering them for any other type would dereference null fields.
     */
    private void initListener() {
	systemInfoBean.addPropertyChangeListener(this);
	systemInfoHandleIF = new SystemInfoHandle(this);
	jbApply.addActionListener(this);
	jbRefresh.addActionListener(this);

	jbLoad.addActionListener(this);
	jbSave.addActionListener(this);
	jbDefault.addActionListener(this);

	int deviceType = getDeviceType();
	if ((deviceType == 1211)
		|| (deviceType == 1151)
		|| (deviceType == 1152)
		|| (deviceType == 1153)
		|| (deviceType == 1154)
		|| (deviceType == 1155)
		|| (deviceType == 1156)) {
	    jbSetting.addActionListener(this);
	    jcbStart.addItemListener(this);
	    jcbStartTrapIP2.addItemListener(this);
	    jcbStartTrapIP3.addItemListener(this);
	    jbReboot.addActionListener(this);

	    if (getDisplayMode() == 0
		    || getDisplayMode() == 1) {
		jrbCharacter.addItemListener(this);
		jrbMonitor.addItemListener(this);
	    }

	}
    }

    /**
     * Copies every bean value into the widgets in one pass. Any exception is printed and the
     * remaining fields are left as they are.
     */
    private void displayValue() {
	if (systemInfoBean == null) {
	    return;
	}
	int displayMode = getDisplayMode();
	try {
	    String deviceName = systemInfoBean.getUnitName();

	    int deviceType = getDeviceType();
	    switch (deviceType) {
	    case 1151:
	    case 1152:
	    case 1153:
	    case 1154:
	    case 1155:
	    case 1156:
	    case 1211:
		// Modes 0 and 1 use the two-card name editor: the card is chosen first, then
		// setDisplayMode selects the radio, which fires itemStateChanged, and setUnitName30 splits
		// the name for monitor mode.
		if (displayMode == 0
			|| displayMode == 1) {
		    if (displayMode == 0) {
			showUnitNameUI("character");
		    } else {
			showUnitNameUI("monitor");
		    }
		    setDisplayMode(displayMode);
		    setUnitName30(deviceName);
		} else {
		    setUnitName(deviceName);
		}
		break;
	    case 1201:
		setUnitName(deviceName);
		break;
	    default:
		break;
	    }
	    setSerialNumber(systemInfoBean.getSerialNumber());
	    setFpgaVersion(systemInfoBean.getFpgaVersion());
	    setMcuVersion(systemInfoBean.getMcuVersion());
	    setDeviceIp(systemInfoBean.getDeviceIp());
	    setSubnetMask(systemInfoBean.getSubnetMask());
	    setGateway(systemInfoBean.getGateway());
	    setMacAddress(systemInfoBean.getMacAddress());
	    setQamVersion(systemInfoBean.getQamVersion());
	    setSumTrapIp(systemInfoBean.getSumTrapIp());
	    String trapIp1 = systemInfoBean.getTrapIp();
	    setTrapIp(trapIp1);
	    // A sum of 1, or any value other than 2 or 3, leaves trap 2 and 3 unchecked and read-only,
	    // as built. 2 enables trap 2 only, and 3 enables both. Each setSelected fires
	    // itemStateChanged, which recomputes the panel's count.
	    int sum = systemInfoBean.getSumTrapIp();
	    if (sum == 2) {
		jcbStartTrapIP2.setSelected(true);
		jifTrapIp2.setEditable(true);
		setTrapIp2(systemInfoBean.getTrapIp2());
	    }
	    if (sum == 3) {
		jcbStartTrapIP2.setSelected(true);
		jifTrapIp2.setEditable(true);
		setTrapIp2(systemInfoBean.getTrapIp2());
		jcbStartTrapIP3.setSelected(true);
		jifTrapIp3.setEditable(true);
		setTrapIp3(systemInfoBean.getTrapIp3());
	    }
	    if (systemInfoBean.isFlagtrapIp()) {
		jcbStart.setSelected(true);
	    }
	    StatusSettingInfo statusSettingInfo = systemInfoBean
		    .getStatusSettingInfo();
	    queryTimePane.displayStatusSettingParameters(statusSettingInfo);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Lays out a two-column grid. Device info, version info and the query-time pane stack in
     * column 0 at rows 0–2, and the network pane sits in column 1 spanning all three rows.
     */
    protected JPanel buildCenterPane() {
	int deviceType = getDeviceType();
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(5, 5, 5, 5);
	c.fill = GridBagConstraints.BOTH;

	JPanel deviceInfoPane;
	switch (deviceType) {
	case 1151:
	case 1152:
	case 1153:
	case 1154:
	case 1155:
	case 1156:
	case 1211:
	    // Only these device types in display mode 0 or 1 get the variant with the mode selector
	    // and the card-based name editor; every other case gets the inherited plain device pane.
	    if (getDisplayMode() == 0
		    || getDisplayMode() == 1) {
		deviceInfoPane = buildDeviceInfoPane30();
	    } else {
		deviceInfoPane = buildDeviceInfoPane();
	    }
	    break;
	case 1201:
	    deviceInfoPane = buildDeviceInfoPane();
	    break;
	default:
	    deviceInfoPane = buildDeviceInfoPane();
	    break;
	}

	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 0;

	pane.add(deviceInfoPane, c);

	JPanel versionInfoPane = buildVersionInfoPane();
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 1;

	pane.add(versionInfoPane, c);

	queryTimePane = new QueryTimePane("");
	c.gridwidth = 1;
	c.gridx = 0;
	c.gridy = 2;
	pane.add(queryTimePane, c);

	JPanel networkInfoPane = buildNetworkInfoPane();

	c.gridheight = 3;
	c.gridx = 1;
	c.gridy = 0;
	pane.add(networkInfoPane, c);

	return pane;
    }

    /**
     * Stacks up to three rows: the display-mode radios (added only in mode 0 or 1), the
     * card-switching name pane, then the read-only serial number. gridy counts up so each section
     * lands on the next free row.
     */
    private JPanel buildDeviceInfoPane30() {
	int displayMode = getDisplayMode();
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(5, 5, 5, 5);
	c.fill = GridBagConstraints.BOTH;

	int gridy = 0;

	// display mode
	c.gridx = 0;
	c.gridy = gridy;
	if (displayMode == 0
		|| displayMode == 1) {
	    JPanel unitNameDisplayModePane = buildUnitNameDisplayModePane();
	    pane.add(unitNameDisplayModePane, c);
	    gridy++;
	}

	// unit name
	unitNamePane = buildUnitNamePane();
	c.gridx = 0;
	c.gridy = gridy;
	pane.add(unitNamePane, c);
	gridy++;

	// serial number
	JPanel paneSerialNumber = new JPanel();
	paneSerialNumber.setLayout(new GridBagLayout());

	GridBagConstraints c2 = new GridBagConstraints();
	c2.insets = new Insets(2, 2, 2, 2);

	JLabel jlSerialNumber = new JLabel(
		languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
	jlSerialNumber.setPreferredSize(new Dimension(110, 20));
	c2.gridx = 0;
	c2.gridy = 0;
	paneSerialNumber.add(jlSerialNumber, c2);

	jtfSerialNumber = new JTextField();
	jtfSerialNumber.setPreferredSize(new Dimension(166, 20));
	jtfSerialNumber.setEditable(false);
	// The field goes in column 2 and column 1 stays empty, which matches the label/field spacing
	// of the other sub-panes.
	c2.gridx = 2;
	paneSerialNumber.add(jtfSerialNumber, c2);

	c.gridx = 0;
	c.gridy = gridy;
	pane.add(paneSerialNumber, c);

	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("Device Information")));

	return pane;
    }

    private JPanel buildUnitNameTraditionModePane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(2, 2, 2, 2);

	JLabel jlUnitName = new JLabel(
		languageSet.getLanProperty("Device Name"), JLabel.LEFT);
	jlUnitName.setPreferredSize(new Dimension(110, 20));
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jlUnitName, c);

	// The "character" card: a single name field built with 13 as its constructor argument.
	jtfUnitName = new UnitNamerField(13);
	jtfUnitName.setPreferredSize(new Dimension(166, 20));
	c.gridx = 1;
	pane.add(jtfUnitName, c);

	return pane;
    }

    /**
     * The "monitor" card splits the name into an editable part and a read-only part. The read-only
     * part is filled from the RF values by setFixedUnitName or from the split name by
     * setUnitName30.
     */
    private JPanel buildUnitNameMonitorModePane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(2, 2, 2, 2);

	JLabel jlUnitName = new JLabel(
		languageSet.getLanProperty("Device Name"), JLabel.LEFT);
	jlUnitName.setPreferredSize(new Dimension(110, 20));
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jlUnitName, c);

	// Built with 3 + 2, the same five-slot width that getMonitorModeUnitName pads the editable
	// part to and that setUnitName30 cuts it at.
	jtfchangeUnitName = new PlusUnitNamerField(3 + 2);
	jtfchangeUnitName.setPreferredSize(new Dimension(46 + 2, 20));
	c.gridx = 1;
	pane.add(jtfchangeUnitName, c);

	jtffixedUnitName = new JTextField();
	jtffixedUnitName.setPreferredSize(new Dimension(114, 20));
	jtffixedUnitName.setEditable(false);
	c.gridx = 2;
	pane.add(jtffixedUnitName, c);

	return pane;
    }

    private JPanel buildUnitNameDisplayModePane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(0, 8, 0, 8);

	// The ButtonGroup makes the two radios exclusive, so selecting one deselects the other and
	// fires item events for both. itemStateChanged acts only on the one that became selected.
	ButtonGroup btnGroup = new ButtonGroup();
	jrbCharacter = new JRadioButton(
		languageSet.getLanProperty("Character"));
	btnGroup.add(jrbCharacter);
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jrbCharacter, c);

	jrbMonitor = new JRadioButton(languageSet.getLanProperty("Monitor"));
	btnGroup.add(jrbMonitor);
	c.gridx = 1;
	pane.add(jrbMonitor, c);
	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("Display Mode")));

	return pane;
    }

    /**
     * The card names "character" and "monitor" must match the strings passed to showUnitNameUI, or
     * CardLayout.show does nothing.
     */
    private JPanel buildUnitNamePane() {
	JPanel pane = new JPanel();
	pane.setLayout(new CardLayout());
	JPanel unitNameTraditionModePane = buildUnitNameTraditionModePane();
	pane.add(unitNameTraditionModePane, "character");

	JPanel unitNameMonitorModePane = buildUnitNameMonitorModePane();
	pane.add(unitNameMonitorModePane, "monitor");
	return pane;
    }

    protected JPanel buildVersionInfoPane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(5, 5, 5, 5);

	JLabel jlFpgaVn = new JLabel(
		languageSet.getLanProperty("FPGA Version"), JLabel.LEFT);
	jlFpgaVn.setPreferredSize(new Dimension(110, 20));
	// gridwidth 2 stays in force for every later add in this pane, so each label spans columns 0–1
	// and each field starts at column 2.
	c.gridwidth = 2;
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jlFpgaVn, c);

	jtfFpgaVn = new JTextField();
	jtfFpgaVn.setPreferredSize(new Dimension(166, 20));
	jtfFpgaVn.setEditable(false);
	c.gridx = 2;
	pane.add(jtfFpgaVn, c);

	JLabel jlMcuVn = new JLabel(
		languageSet.getLanProperty("MCU Version"), JLabel.LEFT);
	jlMcuVn.setPreferredSize(new Dimension(110, 20));
	c.gridx = 0;
	c.gridy = 1;
	pane.add(jlMcuVn, c);

	jtfMcuVn = new JTextField();
	jtfMcuVn.setPreferredSize(new Dimension(166, 20));
	jtfMcuVn.setEditable(false);
	c.gridx = 2;
	pane.add(jtfMcuVn, c);

	JLabel jlQamVersion = new JLabel(
		languageSet.getLanProperty("QAM Version"), JLabel.LEFT);
	jlQamVersion.setPreferredSize(new Dimension(110, 20));
	c.gridx = 0;
	c.gridy = 2;
	pane.add(jlQamVersion, c);

	jtfQamVersion = new JTextField();
	jtfQamVersion.setPreferredSize(new Dimension(166, 20));
	jtfQamVersion.setEditable(false);
	c.gridx = 2;
	pane.add(jtfQamVersion, c);
	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("Version Information")));

	return pane;
    }

    @Override
    protected JPanel buildNetworkInfoPane() {
	int deviceType = getDeviceType();
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(5, 5, 5, 5);

	// Target-device settings go at row 0 and trap destinations at row 1; the alarm-transmit block
	// is added at row 2 only for the extended device types.
	JPanel targetDeviceInfoPane = buildTargetDeviceInfoPane();
	c.gridx = 0;
	c.gridy = 0;
	pane.add(targetDeviceInfoPane, c);

	JPanel localInfoPane = buildLocalInfoPane();
	c.gridx = 0;
	c.gridy = 1;
	pane.add(localInfoPane, c);

	switch (deviceType) {
	case 1151:
	case 1152:
	case 1153:
	case 1154:
	case 1155:
	case 1156:
	case 1211:
	    JPanel ipInfoPane = biuldIPInfoPane();
	    c.gridx = 0;
	    c.gridy = 2;
	    pane.add(ipInfoPane, c);
	    break;
	default:
	    break;
	}

	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("Network Info")));
	return pane;
    }

    /**
     * The IP Setting button starts disabled; itemStateChanged enables it only while jcbStart is
     * checked, and pressing it opens TrapIPPane.
     */
    private JPanel biuldIPInfoPane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(5, 5, 5, 5);

	JLabel jlEnable = new JLabel(languageSet.getLanProperty("Enable"),
		JLabel.LEFT);
	jlEnable.setPreferredSize(new Dimension(68, 20));
	c.gridwidth = 2;
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jlEnable, c);

	jcbStart = new JCheckBox();
	jcbStart.setPreferredSize(new Dimension(68, 20));

	c.gridwidth = 2;
	c.gridx = 2;
	c.gridy = 0;
	pane.add(jcbStart, c);

	jbSetting = new JButton(languageSet.getLanProperty("IP Setting"));
	jbSetting.setPreferredSize(new Dimension(106, 25));
	jbSetting.setEnabled(false);
	c.gridwidth = 2;
	c.gridx = 6;
	c.gridy = 0;
	pane.add(jbSetting, c);
	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("Alarm Transmit")));

	return pane;
    }

    private JPanel buildLocalInfoPane() {
	int deviceType = getDeviceType();
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(5, 5, 5, 5);

	JLabel jlTrapIp1;
	// Type 1201 has a single trap destination and gets the unnumbered label; all other types label
	// it as the first of up to three.
	if (deviceType == 1201) {
	    jlTrapIp1 = new JLabel(
		    languageSet.getLanProperty("Trap Destination"),
		    JLabel.LEFT);
	} else {
	    jlTrapIp1 = new JLabel(
		    languageSet.getLanProperty("Trap1 Destination"),
		    JLabel.LEFT);
	}
	jlTrapIp1.setPreferredSize(new Dimension(159, 20));
	c.gridwidth = 2;
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jlTrapIp1, c);

	jifTrapIp = new JIpAddressField();
	jifTrapIp.setPreferredSize(new Dimension(210, 20));
	c.gridx = 2;
	pane.add(jifTrapIp, c);

	switch (deviceType) {
	case 1151:
	case 1152:
	case 1153:
	case 1154:
	case 1155:
	case 1156:
	case 1211:
	    JLabel jlTrapIp2 = new JLabel(
		    languageSet.getLanProperty("Trap2 Destination"),
		    JLabel.LEFT);
	    jlTrapIp2.setPreferredSize(new Dimension(80, 20));
	    c.gridwidth = 1;
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlTrapIp2, c);

	    jcbStartTrapIP2 = new JCheckBox(
		    languageSet.getLanProperty("Enable"));
	    jcbStartTrapIP2.setPreferredSize(new Dimension(72, 20));
	    c.gridwidth = 1;
	    c.gridx = 1;
	    pane.add(jcbStartTrapIP2, c);

	    // Trap 2 and 3 fields start read-only; their checkboxes unlock them in itemStateChanged,
	    // and trap 3's checkbox is also disabled there whenever trap 2 is unchecked.
	    jifTrapIp2 = new JIpAddressField();
	    jifTrapIp2.setPreferredSize(new Dimension(210, 20));
	    jifTrapIp2.setEditable(false);
	    c.gridwidth = 1;
	    c.gridx = 2;
	    pane.add(jifTrapIp2, c);

	    JLabel jlTrapIp3 = new JLabel(
		    languageSet.getLanProperty("Trap3 Destination"),
		    JLabel.LEFT);
	    jlTrapIp3.setPreferredSize(new Dimension(80, 20));
	    c.gridwidth = 1;
	    c.gridx = 0;
	    c.gridy = 2;
	    pane.add(jlTrapIp3, c);

	    jcbStartTrapIP3 = new JCheckBox(
		    languageSet.getLanProperty("Enable"));
	    jcbStartTrapIP3.setPreferredSize(new Dimension(72, 20));
	    c.gridwidth = 1;
	    c.gridx = 1;
	    pane.add(jcbStartTrapIP3, c);

	    jifTrapIp3 = new JIpAddressField();
	    jifTrapIp3.setPreferredSize(new Dimension(210, 20));
	    jifTrapIp3.setEditable(false);
	    c.gridwidth = 1;
	    c.gridx = 2;
	    pane.add(jifTrapIp3, c);
	    break;
	default:
	    break;
	}
	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("Alarm Setting")));
	return pane;
    }

    private JPanel buildTargetDeviceInfoPane() {
	JPanel pane = new JPanel();
	pane.setLayout(new GridBagLayout());

	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets(5, 5, 5, 5);

	JLabel jlDeviceIp = new JLabel(
		languageSet.getLanProperty("Device IP"), JLabel.LEFT);
	jlDeviceIp.setPreferredSize(new Dimension(161, 20));
	c.gridwidth = 2;
	c.gridx = 0;
	c.gridy = 0;
	pane.add(jlDeviceIp, c);

	jifDeviceIp = new JIpAddressField();
	jifDeviceIp.setPreferredSize(new Dimension(210, 20));
	c.gridx = 2;
	pane.add(jifDeviceIp, c);

	JLabel jlSubnetMask = new JLabel(
		languageSet.getLanProperty("Subnet Mask"), JLabel.LEFT);
	jlSubnetMask.setPreferredSize(new Dimension(161, 20));
	c.gridx = 0;
	c.gridy = 1;
	pane.add(jlSubnetMask, c);

	jifSubnetMask = new JIpAddressField();
	jifSubnetMask.setPreferredSize(new Dimension(210, 20));
	c.gridx = 2;
	pane.add(jifSubnetMask, c);

	JLabel jlGateway = new JLabel(languageSet.getLanProperty("Gateway"),
		JLabel.LEFT);
	jlGateway.setPreferredSize(new Dimension(161, 20));
	c.gridx = 0;
	c.gridy = 2;
	pane.add(jlGateway, c);

	jifGateway = new JIpAddressField();
	jifGateway.setPreferredSize(new Dimension(210, 20));
	c.gridx = 2;
	pane.add(jifGateway, c);

	JLabel jlMac = new JLabel(languageSet.getLanProperty("MAC Address"),
		JLabel.LEFT);
	jlMac.setPreferredSize(new Dimension(161, 20));
	c.gridx = 0;
	c.gridy = 3;
	pane.add(jlMac, c);

	// The MAC is shown read-only, while IP, mask and gateway stay editable.
	jmfMac = new JMacAddressField();
	jmfMac.setPreferredSize(new Dimension(210, 20));
	jmfMac.setEditable(false);
	c.gridx = 2;
	pane.add(jmfMac, c);

	pane.setBorder(BorderFactory.createTitledBorder(languageSet
		.getLanProperty("Target Device")));

	return pane;
    }

    /**
     * Sets an action command on each button, but actionPerformed dispatches by comparing the
     * source object, not the command. The reboot button exists only for the extended device types.
     */
    protected JPanel buildButtonPane() {
	int deviceType = getDeviceType();
	JPanel pane = new JPanel();
	jbApply = new JButton(languageSet.getLanProperty("Apply"));
	jbApply.setActionCommand("apply");
	jbApply.setToolTipText("set data to device");
	pane.add(jbApply);

	jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
	jbRefresh.setActionCommand("refresh");
	jbRefresh.setToolTipText("gain device's current data");
	pane.add(jbRefresh);

	jbLoad = new JButton(languageSet.getLanProperty("Load"));
	jbLoad.setActionCommand("Load");
	jbLoad.setToolTipText("get the config from the file");
	pane.add(jbLoad);

	jbSave = new JButton(languageSet.getLanProperty("Save"));
	jbSave.setActionCommand("Save");
	jbSave.setToolTipText("save the config to file");
	pane.add(jbSave);

	jbDefault = new JButton(languageSet.getLanProperty("Default"));
	jbDefault.setActionCommand("default");
	pane.add(jbDefault);

	switch (deviceType) {
	case 1151:
	case 1152:
	case 1153:
	case 1154:
	case 1155:
	case 1156:
	case 1211:
	    jbReboot = new JButton(
		    languageSet.getLanProperty("Device Reboot Unit"));
	    jbReboot.setActionCommand("reboot");
	    jbReboot.setToolTipText("reboot");
	    pane.add(jbReboot);
	    break;
	default:
	    break;
	}

	return pane;
    }

    /**
     * Shows the panel in a standalone frame using the no-argument constructor, after creating a
     * PropertySet.
     */
    public static void main(String[] args) {
	new PropertySet();
	JFrame frame = new JFrame("Device Info");
	frame.getContentPane().add(new TM3000PlusSystemInfoPane());

	frame.setLocationRelativeTo(null);
	frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
	frame.pack();
	frame.setVisible(true);
    }

    /**
     * Dispatches by object identity. Apply always passes 0 to the handler. Load and Save go to the
     * backup manager's shared instance with the bean's producer. IP Setting opens the modal trap
     * list dialog, owned by the main frame, for the bean's device.
     */
    public void actionPerformed(ActionEvent event) {
	Object o = event.getSource();
	if (o == jbApply) {
	    systemInfoHandleIF.applyAction(0);
	} else if (o == jbRefresh) {
	    systemInfoHandleIF.refreshAction();
	}

	else if (o == jbLoad) {
	    BackupMgr4TM3000Plus.getInstance().loadFile(this,
		    systemInfoBean.getProducer());
	}

	else if (o == jbSave) {
	    BackupMgr4TM3000Plus.getInstance().saveFile(this,
		    systemInfoBean.getProducer());
	} else if (o == jbDefault) {
	    systemInfoHandleIF.factorySetting();
	} else if (o == jbSetting) {
	    TrapIPPane pane = new TrapIPPane(AgentsMgrUIFrame2.mainFrame,
		    systemInfoBean.getDeviceBean());
	    pane.showDialog();
	} else if (o == jbReboot) {
	    systemInfoHandleIF.rebootAction();
	}
    }

    /**
     * Handles the display-mode radios, the forwarding checkbox and the two trap checkboxes. In the
     * last case it starts from the bean's trap count and stores a recomputed count in the panel
     * with setSumTrapIp.
     */
    public void itemStateChanged(ItemEvent e) {
	Object o = e.getSource();
	if (o == jrbCharacter) {
	    if (jrbCharacter.isSelected()) {
		this.characterShow();
	    }
	} else if (o == jrbMonitor) {
	    if (jrbMonitor.isSelected()) {
		this.monitorShow();
	    }
	} else if (o == jcbStart) {
	    if (jcbStart.isSelected()) {
		jbSetting.setEnabled(true);
	    } else {
		jbSetting.setEnabled(false);
	    }
	} else {
	    // Only jcbStartTrapIP2 and jcbStartTrapIP3 reach this branch; any other source keeps the
	    // bean's count unchanged.
	    int count = systemInfoBean.getSumTrapIp();
	    if (o == jcbStartTrapIP2) {
		if (jcbStartTrapIP2.isSelected()) {
		    String trapIp2 = systemInfoBean.getTrapIp2();
		    setTrapIp2(trapIp2);
		    jifTrapIp2.setEditable(true);
		    jcbStartTrapIP3.setEnabled(true);
		    count = 2;
		} else {
		    setTrapIp2("0.0.0.0");
		    jifTrapIp2.setEditable(false);
		    setTrapIp3("0.0.0.0");
		    jifTrapIp3.setEditable(false);
		    jcbStartTrapIP3.setSelected(false);
		    jcbStartTrapIP3.setEnabled(false);
		    count = 1;
		}
	    } else if (o == jcbStartTrapIP3) {
		// Trap 3 counts as enabled only when trap 2 is also checked. Otherwise the count falls
		// back to 2, or to 1 when trap 2 is unchecked.
		if (jcbStartTrapIP3.isSelected() && jcbStartTrapIP2.isSelected()) {
		    String trapIp3 = systemInfoBean.getTrapIp3();
		    setTrapIp3(trapIp3);
		    jifTrapIp3.setEditable(true);
		    count = 3;
		} else {
		    setTrapIp3("0.0.0.0");
		    jifTrapIp3.setEditable(false);
		    count = jcbStartTrapIP2.isSelected() ? 2 : 1;
		}
	    }
	    setSumTrapIp(count);
	}
    }

    /**
     * Routes each bean property to its widget setter by name; events with a null name or null new
     * value are ignored. The casts assume the bean sends a String, Integer, Boolean or the named
     * bean type for each property.
     */
    public void propertyChange(PropertyChangeEvent evt) {
	String propertyName = evt.getPropertyName();
	Object newValue = evt.getNewValue();
	if (propertyName == null || newValue == null) {
	    return;
	}

	if ("deviceIp".equals(propertyName)) {
	    setDeviceIp((String) newValue);
	} else if ("fpgaVersion".equals(propertyName)) {
	    setFpgaVersion((String) newValue);
	} else if ("gateway".equals(propertyName)) {
	    setGateway((String) newValue);
	} else if ("macAddress".equals(propertyName)) {
	    setMacAddress((String) newValue);
	} else if ("mcuVersion".equals(propertyName)) {
	    setMcuVersion((String) newValue);
	} else if ("serialNumber".equals(propertyName)) {
	    setSerialNumber((String) newValue);
	} else if ("subnetMask".equals(propertyName)) {
	    setSubnetMask((String) newValue);
	} else if ("trapIp1".equals(propertyName)) {
	    setTrapIp((String) newValue);
	} else if ("trapIp2".equals(propertyName)) {
	    setTrapIp2((String) newValue);
	} else if ("trapIp3".equals(propertyName)) {
	    setTrapIp3((String) newValue);
	} else if ("unitName".equals(propertyName)) {
	    int type = getDeviceType();
	    // The same type and mode test as the build methods: only those combinations have the split
	    // monitor-mode name editor, so the others use the plain setter.
	    if (((type >= 1151 && type <= 1156) || type == 1211)
		    && (getDisplayMode() == 0 || getDisplayMode() == 1)) {
		setUnitName30((String) newValue);
	    } else {
		setUnitName((String) newValue);
	    }
	} else if ("hardwareVersion".equals(propertyName)) {
	    setHardwareVersion((String) newValue);
	} else if ("moduleNumber".equals(propertyName)) {
	    setModuleNumber((Integer) newValue);
	} else if ("lcdSwitch".equals(propertyName)) {
	    setLcdSwitch((Integer) newValue);
	} else if ("externalBoardType".equals(propertyName)) {
	    setExternal_board_type((Integer) newValue);
	} else if ("muxFunction".equals(propertyName)) {
	    setMux_function((Integer) newValue);
	} else if ("systemInfo".equals(propertyName)) {
	    SystemInfo systemInfo = (SystemInfo) newValue;
	    this.displaySystemInfo(systemInfo);
	    systemInfo = null;
	} else if ("sum".equals(propertyName)) {
	    // 1 clears and locks both extra traps, 2 keeps trap 2 and clears trap 3, and 3 unlocks
	    // both without changing their addresses; any other value changes nothing. The setSelected
	    // calls fire itemStateChanged, which also updates the panel's count.
	    int sum = (Integer) newValue;
	    if (sum == 1) {
		jcbStartTrapIP2.setSelected(false);
		jifTrapIp2.setEditable(false);
		this.setTrapIp2("0.0.0.0");
		jcbStartTrapIP3.setSelected(false);
		jifTrapIp3.setEditable(false);
		this.setTrapIp3("0.0.0.0");
	    }
	    if (sum == 2) {
		jcbStartTrapIP2.setSelected(true);
		jifTrapIp2.setEditable(true);
		jcbStartTrapIP3.setSelected(false);
		jifTrapIp3.setEditable(false);
		this.setTrapIp3("0.0.0.0");
	    }
	    if (sum == 3) {
		jcbStartTrapIP2.setSelected(true);
		jifTrapIp2.setEditable(true);
		jcbStartTrapIP3.setSelected(true);
		jifTrapIp3.setEditable(true);
	    }
	} else if ("flagtrapIp".equals(propertyName)) {
	    jcbStart.setSelected((Boolean) newValue);
	} else if ("deviceBean".equals(propertyName)) {
	    // Stores the device's trap IP list under the IP currently shown in jifDeviceIp, so that
	    // field should hold the device's address before this event arrives.
	    TrapIpDeviceBean trapIpDevice = (TrapIpDeviceBean) newValue;
	    ips.put(jifDeviceIp.getText(), trapIpDevice.getTrapIpList());
	    setIps(ips);
	} else if ("statusSettingInfo".equals(propertyName)) {
	    StatusSettingInfo statusSettingInfo = (StatusSettingInfo) newValue;
	    queryTimePane.displayStatusSettingParameters(statusSettingInfo);
	} else if ("displayMode".equals(propertyName)) {
	    setDisplayMode((Integer) newValue);
	} else if ("modulationPart".equals(propertyName)) {
	    // The RF frequency or attenuation changed, so the read-only half of the monitor-mode name
	    // is rebuilt from them.
	    setFixedUnitName();
	}
	newValue = null;
	propertyName = null;
    }

    /**
     * In mode 0 or 1 with Character chosen, returns the plain name field. Otherwise it returns the
     * joined monitor-mode name, which is null if either half is disabled.
     */
    public String getUnitName30() {
	String unitName;
	if (getDisplayMode() == 0
		|| getDisplayMode() == 1) {
	    if (jrbCharacter.isSelected()) {
		unitName = getUnitName();
	    } else {
		unitName = getMonitorModeUnitName();
	    }
	} else {
	    unitName = getMonitorModeUnitName();
	}
	return unitName;
    }

    /**
     * Mode 0 shows the name as is. Otherwise a name longer than 5 characters is split into a
     * five-slot editable part and the rest, where each CJK ideograph (U+4E00–U+9FBF) among the
     * first four takes one more slot. Example: "AB  C 474.0M 3.5dB" has k = 0, so the change part
     * is "AB  C" and the fixed part is "474.0M 3.5dB". With two ideographs k = 2: the change part
     * is the first 3 characters and the fixed part starts at index 4. Names of 5 characters or
     * fewer leave both fields untouched.
     */
    private void setUnitName30(String unitName) {
	if (getDisplayMode() == 0) {
	    setUnitName(unitName);
	} else {
	    if (unitName.length() > 5) {
		// count CJK characters among the first four
		int k = 0;
		for (int i = 0; i < 4; i++) {
		    char c = unitName.charAt(i);
		    if (c >= 0x4e00 && c <= 0x9fbf) {
			k += 1;
		    }
		}
		String changename = unitName.substring(0, 5 - k).trim();
		String fixedname = unitName
			.substring(5 - k + 1, unitName.length()).trim();
		jtfchangeUnitName.setText(changename.toString());
		// Resetting the selection to 0 leaves the caret at the start with nothing highlighted
		// after the text is set.
		jtfchangeUnitName.setSelectionStart(0);
		jtfchangeUnitName.setSelectionEnd(0);
		jtfchangeUnitName.setEnabled(true);

		jtffixedUnitName.setText(fixedname.toString());
		jtffixedUnitName.setSelectionStart(0);
		jtffixedUnitName.setSelectionEnd(0);
	    }
	}
    }

    /**
     * Divides frequency by 1000 and attenuation by 10 and formats each with exactly one decimal
     * digit in the default locale. Example: 474000 and 35 give "474.0M 3.5dB"; grouping separators
     * follow the locale for values of 1000 and above.
     */
    private String getMonitorStr(int rfFrquency, int rfAttenuation) {
	NumberFormat format = NumberFormat.getInstance();
	format.setMinimumFractionDigits(1);
	format.setMaximumFractionDigits(1);

	double tmprfFrquency = rfFrquency / 1000.0;
	double tmprfAttenuation = rfAttenuation / 10.0;
	String rfFrquencyStr = format.format(tmprfFrquency);
	String rfAttenuationStr = format.format(tmprfAttenuation);

	String unitName = new StringBuilder(rfFrquencyStr).append("M")
		.append(" ").append(rfAttenuationStr).append("dB").toString();
	return unitName;
    }

    /**
     * Shows the first five characters of the bean's name, trimmed, in the single-field card.
     * Example: "ABCDEFG" becomes "ABCDE", and a three-character name is kept whole.
     */
    private void characterShow() {
	int length = 0;
	String unitName = systemInfoBean.getUnitName();

	if (unitName.length() > 4 + 1) {
	    length = 4 + 1;
	} else {
	    length = unitName.length();
	}
	unitName = unitName.substring(0, length).trim();
	setUnitName(unitName);
	showUnitNameUI("character");
    }

    /**
     * Loads the first five characters of the bean's name into the editable part, then rebuilds the
     * fixed part from the bean's RF values instead of from the stored name.
     */
    private void monitorShow() {
	int length = 0;
	String unitName = systemInfoBean.getUnitName();
	if (unitName.length() >= 4 + 1) {
	    length = 4 + 1;
	} else {
	    length = unitName.length();
	}
	String changeName = unitName.substring(0, length).trim();
	jtfchangeUnitName.setText(changeName);

	setFixedUnitName();
	showUnitNameUI("monitor");
    }

    /**
     * The inverse of the split in setUnitName30. The editable part is padded with spaces until its
     * byte length in the platform default charset reaches 5, then joined to the fixed part by one
     * space. Example: "AB" plus "474.0M 3.5dB" gives "AB   " + " 474.0M 3.5dB". A character that
     * encodes to several bytes uses up several slots. An empty editable part gives "", and null
     * comes back if either field is disabled.
     */
    private String getMonitorModeUnitName() {
	if (jtfchangeUnitName.isEnabled() && jtffixedUnitName.isEnabled()) {
	    String changename = jtfchangeUnitName.getText();
	    String unitName;
	    if ("".equals(changename)) {
		unitName = "";
	    } else {
		if (changename.length() < 3 + 2) {
		    // Pads by byte count while the check above uses character count. When the text already
		    // encodes to 5 or more bytes, templength is zero or negative and no padding is added.
		    int templength = 3 + 2 - changename.getBytes().length;
		    for (int i = 0; i < templength; i++) {
			changename = new StringBuilder(changename).append(" ")
				.toString();
		    }
		}
		String fixedname = jtffixedUnitName.getText();
		unitName = new StringBuilder(changename).append(" ")
			.append(fixedname).toString();
	    }
	    return unitName;
	} else {
	    return null;
	}
    }

    private void setFixedUnitName() {
	String fixedName = getMonitorStr(systemInfoBean.getRfFrquency(),
		systemInfoBean.getRfAttenuation());
	jtffixedUnitName.setText(fixedName);
    }

    public String getQamVersion() {
	return jtfQamVersion.getText().trim();
    }

    /**
     * A null version hides the field instead of clearing it; a later non-null value sets the text
     * but does not make it visible again.
     */
    public void setQamVersion(String qamVersion) {
	if (qamVersion != null) {
	    jtfQamVersion.setText(qamVersion);
	}
	if (qamVersion == null) {
	    jtfQamVersion.setVisible(false);
	}
    }

    public String getTrapIp2() {
	return jifTrapIp2.getIpAddress();
    }

    public void setTrapIp2(String trapIp2) {
	jifTrapIp2.setIpAddress(trapIp2);
    }

    public String getTrapIp3() {
	return jifTrapIp3.getIpAddress();
    }

    public void setTrapIp3(String trapIp3) {
	jifTrapIp3.setIpAddress(trapIp3);
    }

    public boolean getJcbStartState() {
	boolean jcbStartState = false;
	if (jcbStart.isSelected()) {
	    jcbStartState = true;
	} else {
	    jcbStartState = false;
	}
	return jcbStartState;
    }

    public boolean getCharacter() {

	if (jrbCharacter.isSelected()) {
	    return true;
	}
	return false;
    }

    public boolean getMonitor() {

	if (jrbMonitor.isSelected()) {
	    return true;
	}
	return false;
    }

    /**
     * The name must be one of the card names registered in buildUnitNamePane.
     */
    private void showUnitNameUI(String name) {
	CardLayout card = (CardLayout) unitNamePane.getLayout();
	card.show(unitNamePane, name);
    }

    public HashMap<String, List<String>> getIps() {
	return ips;
    }

    public void setIps(HashMap<String, List<String>> ips) {
	this.ips = ips;
    }

    /**
     * Stores the count only in this panel and does not write it back to the bean.
     */
    public void setSumTrapIp(int sum) {
	this.sum = sum;

    }

    public int getSumTrapIp() {
	return sum;
    }

    public boolean isAutoEnable() {
	return queryTimePane.isAutoEnable();
    }

    public String getQueryTime() {
	return queryTimePane.getQueryTime();
    }

    /**
     * Values other than 0 and 1 leave both radios as they are. Selecting a radio fires
     * itemStateChanged, which swaps the visible name card.
     */
    private void setDisplayMode(int mode) {
	if (mode == 0) {
	    jrbCharacter.setSelected(true);
	} else if (mode == 1) {
	    jrbMonitor.setSelected(true);
	}
    }

    public TM3000PlusSystemInfoBean getSystemInfoBean() {
	return systemInfoBean;
    }

    public SystemInfoDisposeIF getSystemHandle() {
	return this.systemInfoHandleIF;
    }

    private int getDisplayMode() {
	return systemInfoBean.getDisplayMode();
    }

    private int getDeviceType() {
	return systemInfoBean.getDeviceType();
    }

    /**
     * Modal dialog for editing the device's alarm IP list. It copies the bean's list into a list
     * model, lets the user add entries with the Add button or Enter and remove them, and on Apply
     * writes the model back to the bean and to the outer panel's ips map.
     */
    class TrapIPPane extends JDialog {

	private static final long serialVersionUID = 1L;

	private PropertySet languageSet = PropertySet.getInstance();
	private JIpAddressField searchIpField;
	private JList ipList = null;
	private JButton add;
	private JButton remove;
	private JButton app;
	private JButton cancel;
	private JButton removeAll;
	private TrapIpDeviceBean deviceBean = null;

	/**
	 * initGUI must run before intListModel, because the list model is set on ipList, which
	 * buildListPane creates.
	 */
	public TrapIPPane(Frame owner, TrapIpDeviceBean deviceBean) {
	    super(owner, true);
	    this.deviceBean = deviceBean;
	    initGUI();
	    intListModel();
	}

	/**
	 * Copies the entries one by one, so edits to the model leave the bean's list unchanged until
	 * Apply; a null bean list gives an empty model.
	 */
	private void intListModel() {
	    DefaultListModel listModel = new DefaultListModel();
	    if (deviceBean.getTrapIpList() != null) {
		for (int i = 0; i < deviceBean.getTrapIpList().size(); i++) {
		    listModel.addElement(deviceBean.getTrapIpList().get(i));
		}
	    }
	    ipList.setModel(listModel);
	}

	private void initGUI() {
	    setTitle("Add Alarm IP");
	    this.setLayout(new GridBagLayout());
	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(5, 5, 5, 5);

	    JPanel ipInputPane = buildIpInputPane();
	    c.gridx = 0;
	    c.gridy = 1;
	    add(ipInputPane, c);

	    JPanel applyPane = buildButtonPane();
	    c.gridx = 0;
	    c.gridy = 4;
	    add(applyPane, c);
	}

	private JPanel buildIpInputPane() {
	    JPanel pane = new JPanel();
	    BorderLayout borderLayout = new BorderLayout();
	    borderLayout.setVgap(40);
	    pane.setLayout(borderLayout);

	    JPanel ipPane = buildIpPane();
	    pane.add(ipPane, BorderLayout.NORTH);

	    JPanel listPane = buildListPane();
	    pane.add(listPane, BorderLayout.EAST);
	    return pane;
	}

	private JPanel buildIpPane() {
	    JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());

	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(3, 5, 3, 5);

	    JLabel jlAddIp = new JLabel(languageSet.getLanProperty("Add IP"),
		    JLabel.LEFT);
	    jlAddIp.setPreferredSize(new Dimension(85, 20));
	    c.gridx = 0;
	    c.gridy = 0;
	    pane.add(jlAddIp, c);

	    searchIpField = new JIpAddressField();
	    searchIpField.setSize(new Dimension(180, 25));
	    c.gridx = 1;
	    c.gridy = 0;
	    c.gridwidth = 2;
	    searchIpField.getIp4().addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event) {
		    if (searchIpField.getText().equals("0.0.0.0")) {
			return;
		    }
		    if (searchIpField.getText().contains(" ")) {
			return;
		    }
		    DefaultListModel listModel = (DefaultListModel) ipList
			    .getModel();
		    if (!listModel.contains(searchIpField.getText())) {
			listModel.addElement(searchIpField.getText());
		    } else {
			MyOptionPane.showMessageDialog(pane, languageSet
				.getLanProperty("IP Exist"), languageSet
				.getLanProperty("Warning"),
				JOptionPane.WARNING_MESSAGE);
		    }
		}

	    });
	    pane.add(searchIpField, c);
	    return pane;
	}

	private JPanel buildListPane() {
	    JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());

	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(3, 5, 3, 5);

	    JLabel jlSearchList = new JLabel(languageSet
		    .getLanProperty("IP List"), JLabel.LEFT);
	    jlSearchList.setPreferredSize(new Dimension(70, 20));
	    c.gridx = 0;
	    c.gridy = 1;
	    pane.add(jlSearchList, c);

	    ipList = new JList();
	    JScrollPane scList = new JScrollPane(ipList);
	    scList.setPreferredSize(new Dimension(135, 135));
	    c.gridx = 1;
	    c.gridy = 1;
	    c.gridheight = 2;
	    c.gridwidth = 2;
	    pane.add(scList, c);

	    JPanel rmPane = buildRmPane();
	    c.gridx = 3;
	    c.gridy = 1;
	    pane.add(rmPane, c);
	    return pane;
	}

	private JPanel buildRmPane() {
	    final JPanel rmPane = new JPanel();
	    GridLayout gridLayout = new GridLayout(4, 1, 5, 18);
	    rmPane.setLayout(gridLayout);

	    remove = new JButton(languageSet.getLanProperty("Remove"));
	    remove.setPreferredSize(new Dimension(78, 22));
	    remove.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent event) {
		    // Counts the selection before the empty check so the confirmation can show how many
		    // entries will be deleted.
		    int n = ipList.getSelectedValues().length;
		    if (ipList.isSelectionEmpty()) {
			return;
		    }
		    int select = MyOptionPane.showConfirmDialog(rmPane,
			    languageSet
				    .getLanProperty("Are you sure to delete this")
				    + "\r\n"
				    + languageSet.getLanProperty("Sum")
				    + ": " + n, "Delete",
			    JOptionPane.YES_NO_OPTION);
		    if (select == JOptionPane.YES_OPTION) {
			DefaultListModel listModel = (DefaultListModel) ipList
				.getModel();
			int[] indexs = ipList.getSelectedIndices();
			// Removes from the highest index down so earlier removals don't shift the indices
			// still to be removed. Example: with indices 1 and 3 selected, 3 goes first and then
			// 1.
			for (int i = indexs.length - 1; i >= 0; i--) {
			    listModel.remove(indexs[i]);
			}
		    }
		}
	    });

	    removeAll = new JButton(languageSet.getLanProperty("Clear"));
	    removeAll.setPreferredSize(new Dimension(78, 22));
	    removeAll.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent event) {
		    int select = MyOptionPane.showConfirmDialog(rmPane,
			    languageSet
				    .getLanProperty("Are you sure clearing"),
			    "Delete All", JOptionPane.YES_NO_OPTION);
		    if (select == JOptionPane.YES_OPTION) {
			DefaultListModel listModel = (DefaultListModel) ipList
				.getModel();
			listModel.removeAllElements();
		    }
		}
	    });

	    add = new JButton(languageSet.getLanProperty("Add"));
	    add.setPreferredSize(new Dimension(68, 22));
	    add.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent event) {
		    if (!"".equals(searchIpField.getIp1().getText())
			    && !"".equals(searchIpField.getIp2().getText())
			    && !"".equals(searchIpField.getIp3().getText())
			    && !"".equals(searchIpField.getIp4().getText())
			    && Integer.parseInt(searchIpField.getIp1().getText()
				    .toString()) > 0
			    && Integer.parseInt(searchIpField.getIp2().getText()
				    .toString()) > 0
			    && Integer.parseInt(searchIpField.getIp3().getText()
				    .toString()) > 0
			    && Integer.parseInt(searchIpField.getIp4().getText()
				    .toString()) > 0) {

			DefaultListModel listModel = (DefaultListModel) ipList
				.getModel();
			// A new address goes to the top of the list. Once the list holds 10 entries, further
			// adds show the limit warning instead.
			if (!listModel.contains(searchIpField.getIpAddress())) {
			    if (listModel.size() < 10) {
				listModel.add(0, searchIpField.getText());
			    } else {
				MyOptionPane
					.showMessageDialog(
						rmPane,
						languageSet
							.getLanProperty("IP Number Cross-border"),
						languageSet
							.getLanProperty("Warning"),
						JOptionPane.WARNING_MESSAGE);
			    }
			} else {
			    MyOptionPane.showMessageDialog(rmPane, languageSet
				    .getLanProperty("IP Exist"), languageSet
				    .getLanProperty("Warning"),
				    JOptionPane.WARNING_MESSAGE);
			}

		    } else {
			MyOptionPane.showMessageDialog(TrapIPPane.this,
				languageSet.getLanProperty("IP Format Error"),
				languageSet.getLanProperty("Warning"),
				JOptionPane.WARNING_MESSAGE);
		    }
		}
	    });
	    rmPane.add(add);
	    rmPane.add(remove);
	    rmPane.add(removeAll);
	    return rmPane;
	}

	private JPanel buildButtonPane() {
	    JPanel pane = new JPanel();
	    pane.setLayout(new GridBagLayout());
	    GridBagConstraints c = new GridBagConstraints();
	    c.insets = new Insets(5, 5, 5, 5);

	    JLabel tem = new JLabel("  ");
	    tem.setPreferredSize(new Dimension(80, 20));
	    c.gridx = 0;
	    c.gridy = 0;
	    pane.add(tem, c);

	    app = new JButton(languageSet.getLanProperty("Apply"));
	    c.gridx = 1;
	    c.gridy = 0;
	    app.addActionListener(new ActionListener() {

		// Rebuilds the panel's shared list from the model in display order, gives it to the device
		// bean, stores it in ips under the current device IP, confirms, and closes the dialog.
		public void actionPerformed(ActionEvent e) {
		    DefaultListModel listModel = (DefaultListModel) ipList
			    .getModel();
		    list.clear();
		    String str = jifDeviceIp.getText();
		    if (listModel.size() > 0) {
			for (int i = 0; i < listModel.size(); i++) {
			    list.add((String) listModel.getElementAt(i));
			}
		    }
		    deviceBean.setTrapIpList(list);
		    ips.put(str, list);
		    setIps(ips);
		    MyOptionPane.showMessageDialog(pane, languageSet
			    .getLanProperty("Save Success"), languageSet
			    .getLanProperty("Add IP Info"),
			    JOptionPane.INFORMATION_MESSAGE);
		    dispose();
		}
	    });
	    pane.add(app);

	    JLabel t = new JLabel("  ");
	    tem.setPreferredSize(new Dimension(80, 20));
	    c.gridx = 2;
	    c.gridy = 0;
	    pane.add(t, c);

	    cancel = new JButton(languageSet.getLanProperty("Cancel"));
	    cancel.addActionListener(new ActionListener() {

		public void actionPerformed(ActionEvent e) {
		    dispose();
		}
	    });
	    c.gridx = 3;
	    c.gridy = 0;
	    pane.add(cancel);

	    return pane;
	}

	/**
	 * The dialog was created modal, so setVisible blocks the caller until Apply, Cancel or the
	 * close button disposes it.
	 */
	public void showDialog() {
	    this.setSize(new Dimension(450, 380));
	    this.setLocation(new Point(200, 150));
	    this.setResizable(false);
	    this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    this.setVisible(true);
	}
    }

}
