/*
 * A Swing panel that shows and edits a device's system information (unit name, versions, network
 * addresses and alarm trap destinations) from a TM3000PlusSystemInfoBean. The constructor builds
 * the components, registers the pane with the bean, installs listeners and then fills the fields
 * from the bean. Later bean changes arrive through propertyChange, and button presses go through
 * actionPerformed either to a SystemInfoHandle or to the backup manager. Device type 1201 gets a
 * different layout and none of the trap 2/3 or alarm-transmit controls. The inner TrapIPPane
 * dialog edits a list of alarm IPs, which is stored in the ips map under the device IP text.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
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
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.BorderLayout;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextField;

/**
 * As an ItemListener the pane reacts to its own trap check boxes. actionPerformed and
 * propertyChange implement handlers declared higher up.
 */
public class TM3000PlusSystemInfoPane extends SystemInfoPane implements ItemListener {
	private static final long serialVersionUID = 1L;
	private TM3000PlusSystemInfoBean systemInfoBean;
	private JLabel jlQamVersion;
	private JTextField jtfQamVersion;
	private JTextField jtfchangeUnitName;
	private JTextField jtffixedUnitName;
	private JCheckBox jcbStart;
	private JCheckBox jcbStartTrapIP2;
	private JCheckBox jcbStartTrapIP3;
	private JButton jbSetting;
	/**
	 * Number of active trap destinations, from 1 to 3, as this pane tracks it. It starts at 1,
	 * meaning only destination 1 is active. It is separate from the bean's own getSumTrapIp value.
	 */
	private int sum = 1;
	/**
	 * Holds the alarm IP list from the last TrapIPPane Apply. Each Apply replaces it with a new
	 * list.
	 */
	private List<String> list = new ArrayList<String>();
	private JIpAddressField jifTrapIp2;
	private JIpAddressField jifTrapIp3;
	/**
	 * Maps the device IP text shown in jifDeviceIp to that device's alarm IP list. Entries come
	 * from a "deviceBean" property change or from an Apply in TrapIPPane.
	 */
	private HashMap<String, List<String>> ips = new HashMap<String, List<String>>();

	/**
	 * The order matters. initListener and displayValue dereference components, so those must exist
	 * first. displayValue runs after the listeners are installed, so check boxes it selects also
	 * fire itemStateChanged.
	 */
	public TM3000PlusSystemInfoPane(TM3000PlusSystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;

		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValue();
	}

	/**
	 * Leaves systemInfoBean null and builds no components. displayValue returns at once in that
	 * state, and main uses this form.
	 */
	public TM3000PlusSystemInfoPane() {

	}

	/**
	 * Places the three sub-panels with one shared GridBagConstraints. A gridwidth or gridheight
	 * set for one panel carries over to the next until it is reset.
	 */
	@Override
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		// device info
		JPanel deviceInfoPane = buildDeviceInfoPane();
		// For device type 1201 the device and version panels stack in column 0. Otherwise they sit
		// side by side in row 0.
		if (systemInfoBean.getDeviceType() == 1201) {
			deviceInfoPane.setPreferredSize(new Dimension(330, 180));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 0;
			pane.add(deviceInfoPane, c);
		} else {
			deviceInfoPane.setPreferredSize(new Dimension(342, 120));
			c.gridx = 0;
			c.gridy = 0;
			pane.add(deviceInfoPane, c);}
		// version info
		JPanel versionInfoPane = buildVersionInfoPane();
		// For 1201 the version panel goes to row 1 under the device panel. Otherwise it takes
		// column 1 of row 0.
		if (systemInfoBean.getDeviceType() == 1201) {
			versionInfoPane.setPreferredSize(new Dimension(330, 140));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = 1;
			pane.add(versionInfoPane, c);
		} else {
			versionInfoPane.setPreferredSize(new Dimension(436, 120));
			c.gridx = 1;
			c.gridy = 0;
			pane.add(versionInfoPane, c);}
		// net info
		JPanel networkInfoPane = buildNetworkInfoPane();
		// For 1201 the network panel sits to the right at column 2 and spans two rows. Otherwise
		// it fills row 1 across both columns.
		if (systemInfoBean.getDeviceType() == 1201) {
			networkInfoPane.setPreferredSize(new Dimension(390, 330));
			c.gridwidth = 2;// 占用两格
			c.gridheight = 2;
			c.gridx = 2;
			c.gridy = 0;
			pane.add(networkInfoPane, c);
		} else {
			networkInfoPane.setPreferredSize(new Dimension(790, 298));
			c.gridwidth = 2;
			c.gridx = 0;
			c.gridy = 1;
			pane.add(networkInfoPane, c);}
		return pane;
	};

	
	
	
	/**
	 * Puts the target-device panel at the top left. The local (alarm setting) panel goes below it
	 * for 1201 or beside it otherwise. The alarm-transmit panel is added only for other device
	 * types.
	 */
	@Override
	protected JPanel buildNetworkInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel targetDeviceInfoPane = buildTargetDeviceInfoPane();
		targetDeviceInfoPane.setPreferredSize(new Dimension(360, 170));
		c.gridx = 0;
		c.gridy = 0;
		pane.add(targetDeviceInfoPane, c);

		JPanel localInfoPane = buildLocalInfoPane();
		if (systemInfoBean.getDeviceType() == 1201) {
			localInfoPane.setPreferredSize(new Dimension(360, 64));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(localInfoPane, c);

		} else {
			localInfoPane.setPreferredSize(new Dimension(400, 190));
			c.gridx = 1;
			c.gridy = 0;
			pane.add(localInfoPane, c);
		}

		// The alarm-transmit panel, and so jcbStart and jbSetting, exist only for device types
		// other than 1201. initListener uses the same condition before touching them.
		if (systemInfoBean.getDeviceType() != 1201) {
			JPanel ipInfoPane = biuldIPInfoPane();
			c.gridx = 1;
			c.gridy = 1;
			pane.add(ipInfoPane, c);}
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Network Info")));
		return pane;
	}

	/**
	 * Builds the alarm-transmit row: an enable check box and an IP Setting button that opens
	 * TrapIPPane.
	 */
	private JPanel biuldIPInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlEnable=new JLabel(languageSet.getLanProperty("Enable"),JLabel.LEFT);
		jlEnable.setPreferredSize(new Dimension(68, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlEnable,c);
		
		jcbStart=new JCheckBox();
		jcbStart.setPreferredSize(new Dimension(68, 20));
		c.gridwidth = 2;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(jcbStart,c);
		
		jbSetting=new JButton(languageSet.getLanProperty("IP Setting"));
		jbSetting.setPreferredSize(new Dimension(106, 25));
		// The button starts disabled. itemStateChanged enables it only while jcbStart is selected.
		jbSetting.setEnabled(false);
		c.gridwidth = 2;
		c.gridx = 6;
		c.gridy = 0;
		pane.add(jbSetting,c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Alarm Transmit")));
		return pane;
	}

	/**
	 * Builds the trap destination fields. Destination 1 is always present; destinations 2 and 3,
	 * each with an enable check box, appear only for types other than 1201.
	 */
	private JPanel buildLocalInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlTrapIp1;
		// A 1201 has one destination, so its label carries no number.
		if (systemInfoBean.getDeviceType() == 1201) {
			jlTrapIp1 = new JLabel(languageSet.getLanProperty("Trap Destination"), JLabel.LEFT);
		} else {
			jlTrapIp1 = new JLabel(languageSet.getLanProperty("Trap1 Destination"), JLabel.LEFT);
		}
		jlTrapIp1.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTrapIp1, c);
		jifTrapIp = new JIpAddressField();
		jifTrapIp.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		pane.add(jifTrapIp, c);

		if (systemInfoBean.getDeviceType() != 1201) {
			JLabel jlEnable = new JLabel(languageSet.getLanProperty("Trap2 Destination Enable"), JLabel.LEFT);
			jlEnable.setPreferredSize(new Dimension(168, 20));
			c.gridwidth = 2;
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlEnable, c);
			jcbStartTrapIP2 = new JCheckBox();
			jcbStartTrapIP2.setPreferredSize(new Dimension(68, 20));
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 1;
			pane.add(jcbStartTrapIP2, c);
			JLabel jlTrapIp2 = new JLabel(languageSet.getLanProperty("Trap2 Destination"), JLabel.LEFT);
			jlTrapIp2.setPreferredSize(new Dimension(110, 20));
			c.gridwidth = 2;
			c.gridx = 0;
			c.gridy = 2;
			pane.add(jlTrapIp2, c);
			jifTrapIp2 = new JIpAddressField();
			jifTrapIp2.setPreferredSize(new Dimension(210, 20));
			// Destination 2 and 3 fields start read-only. Selecting the matching check box in
			// itemStateChanged, or a count of 2 or 3 in displayValue or propertyChange, makes them
			// editable.
			jifTrapIp2.setEditable(false);
			c.gridx = 2;
			c.gridy = 2;
			pane.add(jifTrapIp2, c);

			jlEnable = new JLabel(languageSet.getLanProperty("Trap3 Destination Enable"), JLabel.LEFT);
			jlEnable.setPreferredSize(new Dimension(168, 20));
			c.gridwidth = 2;
			c.gridx = 0;
			c.gridy = 3;
			pane.add(jlEnable, c);
			jcbStartTrapIP3 = new JCheckBox();
			jcbStartTrapIP3.setPreferredSize(new Dimension(68, 20));
			c.gridwidth = 1;
			c.gridx = 2;
			c.gridy = 3;
			pane.add(jcbStartTrapIP3, c);
			JLabel jlTrapIp3 = new JLabel(languageSet.getLanProperty("Trap3 Destination"), JLabel.LEFT);
			jlTrapIp3.setPreferredSize(new Dimension(110, 20));
			c.gridwidth = 2;
			c.gridx = 0;
			c.gridy = 4;
			pane.add(jlTrapIp3, c);
			jifTrapIp3 = new JIpAddressField();
			jifTrapIp3.setPreferredSize(new Dimension(210, 20));
			jifTrapIp3.setEditable(false);
			c.gridx = 2;
			c.gridy = 4;
			pane.add(jifTrapIp3, c);}

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Alarm Setting")));
		return pane;
	}

	/**
	 * build target device info panel
	 * 
	 * @return
	 */
	private JPanel buildTargetDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// device ip
		JLabel jlDeviceIp = new JLabel(languageSet.getLanProperty("Device IP"), JLabel.LEFT);
		jlDeviceIp.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDeviceIp, c);
		jifDeviceIp = new JIpAddressField();
		jifDeviceIp.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		pane.add(jifDeviceIp, c);

		// subnet mask
		JLabel jlSubnetMask = new JLabel(languageSet.getLanProperty("Subnet Mask"), JLabel.LEFT);
		jlSubnetMask.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSubnetMask, c);
		jifSubnetMask = new JIpAddressField();
		jifSubnetMask.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		pane.add(jifSubnetMask, c);

		// gateway
		JLabel jlGateway = new JLabel(languageSet.getLanProperty("Gateway"), JLabel.LEFT);
		jlGateway.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlGateway, c);
		jifGateway = new JIpAddressField();
		jifGateway.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		pane.add(jifGateway, c);

		// mac
		JLabel jlMac = new JLabel(languageSet.getLanProperty("MAC Address"), JLabel.LEFT);
		jlMac.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlMac, c);
		jmfMac = new JMacAddressField();
		jmfMac.setPreferredSize(new Dimension(210, 20));
		// The MAC address is shown read-only. The IP, subnet mask and gateway fields stay
		// editable.
		jmfMac.setEditable(false);
		c.gridx = 2;
		pane.add(jmfMac, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Target Device")));
		return pane;
	}

	/**
	 * init component listener
	 */
	private void initListener() {
		// add property change listener
		systemInfoBean.addPropertyChangeListener(this);
		// init system info handle
		systemInfoHandleIF = new SystemInfoHandle(this);
		// Every component wired here must already exist, so this method runs after the components
		// are built.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		// These components are created only for types other than 1201, so they are wired only
		// under the same condition.
		if (systemInfoBean.getDeviceType() != 1201) {
			jbSetting.addActionListener(this);
			jcbStart.addItemListener(this);
			jcbStartTrapIP2.addItemListener(this);
			jcbStartTrapIP3.addItemListener(this);
			jbReboot.addActionListener(this);
		}
	}

	/**
	 * Exposes the handler that initListener creates. It is null until initListener has run.
	 */
	public SystemInfoDisposeIF getSystemHandle() {
		return systemInfoHandleIF;
	}

	/**
	 * 设置设备单元名称
	 * 
	 * @param unitName
	 *            单元名称
	 */
	@Override
	public void setUnitName(String unitName) {
		// A null name disables both parts. getnewUnitName then returns null, so a name the device
		// never reported is not sent back.
		if (unitName == null) {
			jtffixedUnitName.setEnabled(false);
			jtfchangeUnitName.setEnabled(false);
		} else {
			// count CJK characters among the first four, they shift the split point
			int k = 0;
			for (int i = 0; i < 4 && i < unitName.length(); i++) {
				// Only the first four characters are scanned, or fewer for a shorter name.
				char c = unitName.charAt(i);
				if (c >= 0x4e00 && c <= 0x9fbf) {
					k++;
				}}
			// Worked example with no CJK characters: for "Room1 Rack7", k is 0, so the editable
			// part is "Room1" and the fixed part starts at index 6, giving "Rack7". With two CJK
			// characters among the first four, k is 2, so the editable part is the first 3
			// characters and the fixed part starts at index 4.
			String changename = unitName.substring(0, Math.min(5 - k, unitName.length()));
			changename = changename.trim();
			// One character after the editable part is skipped as the separator. A name shorter
			// than 6 - k characters gives an empty fixed part.
			String fixedname = unitName.substring(Math.min((5 - k) + 1, unitName.length()), unitName.length());
			fixedname = fixedname.trim();

			jtfchangeUnitName.setText(changename.toString());
			jtfchangeUnitName.setSelectionStart(0);
			jtfchangeUnitName.setSelectionEnd(0);
			jtfchangeUnitName.setEnabled(true);
			jtffixedUnitName.setText(fixedname.toString());
			jtffixedUnitName.setSelectionStart(0);
			jtffixedUnitName.setSelectionEnd(0);
			jtffixedUnitName.setEnabled(true);
		}
		return;
	}

	/**
	 * 获取单元名称
	 */
	public String getnewUnitName() {
		String changename;
		String fixedname;
		String unitName;
		// The new name is returned only when setUnitName has enabled both fields, that is, when
		// the bean supplied a name. Otherwise the result is null.
		if (jtfchangeUnitName.isEnabled() && jtffixedUnitName.isEnabled()) {
			changename = jtfchangeUnitName.getText();
			// An empty editable part makes the whole name empty, and the fixed part is dropped.
			if ("".equals(changename)) {
				unitName = "";
			} else {
				if (changename.length() < 5) {
					// The padding is measured in bytes of the platform default charset, not in
					// characters. "Rack" is 4 bytes and gets 1 space. A multibyte character uses
					// more than one of the 5 slots, and at 5 or more bytes the loop adds nothing.
					int templength = 5 - (changename.getBytes().length);
					for (int i = 0; i < templength; i++) {
						changename += " ";
					}}
				fixedname = jtffixedUnitName.getText();
				// Rebuilds the layout that setUnitName splits: the padded editable part, then one
				// separator character, then the fixed part.
				unitName = changename + " " + fixedname;
			}
		} else {
			return null;
		}
		return unitName;
	}

	/**
	 * display system information on ui
	 */
	public void displayValue() {
		// This is the path the no-argument constructor leaves, since it has no bean.
		if (systemInfoBean == null) {
			return;
		}
		try {
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());

			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());

			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());

			setQamVersion(systemInfoBean.getQamVersion());
			// Copies the bean's count into this pane first. The check boxes selected below then
			// update it again through itemStateChanged.
			setSumTrapIp(systemInfoBean.getSumTrapIp());
			String trapIp = systemInfoBean.getTrapIp();
			setTrapIp(trapIp);
			int sum = systemInfoBean.getSumTrapIp();
			// Selecting destination 2 fires itemStateChanged, which loads trap IP 2 from the bean,
			// enables the destination 3 box and records a count of 2.
			if (sum == 2) {
				jcbStartTrapIP2.setSelected(true);
				jifTrapIp2.setEditable(true);
				trapIp = systemInfoBean.getTrapIp2();
				setTrapIp2(trapIp);
			}
			// Destination 2 must be selected before destination 3. itemStateChanged counts
			// destination 3 only while destination 2 is selected, which gives a count of 3 here.
			if (sum == 3) {
				jcbStartTrapIP2.setSelected(true);
				jifTrapIp2.setEditable(true);
				trapIp = systemInfoBean.getTrapIp2();
				setTrapIp2(trapIp);
				jcbStartTrapIP3.setSelected(true);
				jifTrapIp3.setEditable(true);
				trapIp = systemInfoBean.getTrapIp3();
				setTrapIp3(trapIp);
			}
			// Selecting jcbStart also enables the IP Setting button through itemStateChanged.
			if (systemInfoBean.isFlagtrapIp()) {
				jcbStart.setSelected(true);
			}

		} catch (Exception e) {
			// If any step throws, it is printed and the later fields are left as they were.
			e.printStackTrace();
		}
	}

	/**
	 * build dev info panel
	 * 
	 * @return
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel paneUnitName = new JPanel();
		paneUnitName.setLayout(new GridBagLayout());
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets = new Insets(2, 2, 2, 2);

		// unit name label
		JLabel jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), JLabel.RIGHT);
		jlUnitName.setPreferredSize(new Dimension(92, 20));
		c1.gridx = 0;
		c1.gridy = 0;
		paneUnitName.add(jlUnitName, c1);
		// 五个汉字的名字地方
		jtfchangeUnitName = new PlusUnitNamerField(5);
		jtfchangeUnitName.setPreferredSize(new Dimension(48, 20));
		c1.gridx = 2;
		paneUnitName.add(jtfchangeUnitName, c1);

		// 固定部分
		jtffixedUnitName = new JTextField();
		jtffixedUnitName.setPreferredSize(new Dimension(114, 20));
		// Only the leading part of the unit name can be edited. The remainder is shown read-only.
		jtffixedUnitName.setEditable(false);
		c1.gridx = 3;
		paneUnitName.add(jtffixedUnitName, c1);

		c.gridx = 0;
		c.gridy = 0;
		pane.add(paneUnitName, c);

		JPanel paneSerialNumber = new JPanel();
		paneSerialNumber.setLayout(new GridBagLayout());
		GridBagConstraints c2 = new GridBagConstraints();
		c2.insets = new Insets(2, 2, 2, 2);
		// serial number label
		JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), JLabel.RIGHT);
		jlSerialNumber.setPreferredSize(new Dimension(92, 20));
		c2.gridx = 0;
		c2.gridy = 0;
		paneSerialNumber.add(jlSerialNumber, c2);
		// serial number textfield
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(166, 20));
		jtfSerialNumber.setEditable(false);
		c2.gridx = 2;
		paneSerialNumber.add(jtfSerialNumber, c2);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(paneSerialNumber, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
		return pane;
	}

	/**
	 * build version info panel
	 * 
	 * @return
	 */
	protected JPanel buildVersionInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// fpga version label
		JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"), JLabel.RIGHT);
		jlFpgaVn.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlFpgaVn, c);
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(100, 20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 2;
		pane.add(jtfFpgaVn, c);

		// mcu version label
		JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"), JLabel.RIGHT);
		jlMcuVn.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMcuVn, c);
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(100, 20));
		jtfMcuVn.setEditable(false);
		c.gridx = 2;
		pane.add(jtfMcuVn, c);

		// qam version label
		jlQamVersion = new JLabel(languageSet.getLanProperty("QAM Version"), JLabel.RIGHT);
		jlQamVersion.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlQamVersion, c);
		jtfQamVersion = new JTextField();
		jtfQamVersion.setPreferredSize(new Dimension(100, 20));
		jtfQamVersion.setEditable(false);
		c.gridx = 2;
		pane.add(jtfQamVersion, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
		return pane;
	}

	protected JPanel buildButtonPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		// reboot button
		if (systemInfoBean.getDeviceType() != 1201) {
			JPanel northPanel = new JPanel();
			northPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
			northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.Y_AXIS));
			jbReboot = new JButton(languageSet.getLanProperty("Reboot Unit"));
			// The action commands are set, but actionPerformed dispatches on the event source, not
			// on the command string.
			jbReboot.setActionCommand("reboot");
			jbReboot.setToolTipText("reboot");
			jbReboot.setAlignmentX(0.97f);
			northPanel.add(jbReboot);

			pane.add(northPanel, BorderLayout.NORTH);

			JSeparator s = new JSeparator();
			pane.add(s, BorderLayout.CENTER);}
		// south
		JPanel southPanel = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		southPanel.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		southPanel.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("get the config from the file");
		southPanel.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save the config to file");
		southPanel.add(jbSave);
		jbDefault = new JButton(languageSet.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		southPanel.add(jbDefault);
		pane.add(southPanel, BorderLayout.SOUTH);
		return pane;
	}

	public String getQamVersion() {
		return jtfQamVersion.getText().trim();
	}

	public void setQamVersion(String qamVersion) {
		// A null version hides the QAM label and field. A later non-null value sets the text but
		// does not make them visible again.
		if (qamVersion != null) {
			jtfQamVersion.setText(qamVersion);
		}
		if (qamVersion == null) {
			jtfQamVersion.setVisible(false);
			jlQamVersion.setVisible(false);
		}
	}

	/**
	 * Shows the pane in a frame on its own. The no-argument constructor it uses builds no
	 * components.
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

	@Override
	public void actionPerformed(ActionEvent event) {
		// Dispatches on component identity. Each button is matched only against the instance built
		// in buildButtonPane or biuldIPInfoPane.
		Object source = event.getSource();
		if (source == jbApply) {
			systemInfoHandleIF.applyAction(0);
		} else if (source == jbRefresh) {
			systemInfoHandleIF.refreshAction();
		} else if (source == jbLoad) {
			BackupMgr4TM3000Plus.getInstance().loadFile(this, systemInfoBean.getProducer());
		} else if (source == jbSave) {
			BackupMgr4TM3000Plus.getInstance().saveFile(this, systemInfoBean.getProducer());
		} else if (source == jbDefault) {
			systemInfoHandleIF.factorySetting();
		} else if (source == jbSetting) {
			// Opens the modal alarm-IP dialog on the bean's TrapIpDeviceBean, or on a new empty
			// one when the bean has none. This call blocks until the dialog is disposed.
			new TrapIPPane(AgentsMgrUIFrame2.mainFrame, null != systemInfoBean.getDeviceBean() ? systemInfoBean.getDeviceBean() : new TrapIpDeviceBean()).showDialog();
		} else if (source == jbReboot) {
			systemInfoHandleIF.rebootAction();
		}
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();
		// Events with no name or no new value are ignored. Every other branch casts the new value
		// to the type its setter expects.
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
			setUnitName((String) newValue);
		} else if ("hardwareVersion".equals(propertyName)) {
			setHardwareVersion((String) newValue);
		} else if ("moduleNumber".equals(propertyName)) {
			setModuleNumber((Integer) newValue);
		} else if ("chestTemperature".equals(propertyName)) {
			setChestTemperature((Integer) newValue);
		} else if ("lcdSwitch".equals(propertyName)) {
			setLcdSwitch((Integer) newValue);
		} else if ("externalBoardType".equals(propertyName)) {
			setExternal_board_type((Integer) newValue);
		} else if ("muxFunction".equals(propertyName)) {
			setMux_function((Integer) newValue);
		} else if ("systemInfo".equals(propertyName)) {
			SystemInfo systemInfo = (SystemInfo) newValue;
			displaySystemInfo(systemInfo);
			systemInfo = null;
		} else if ("sum".equals(propertyName)) {
			// Each check box change below also fires itemStateChanged. For example, deselecting
			// destination 2 when the count is 1 also clears and disables destination 3 there.
			// Counts other than 1, 2 or 3 change nothing.
			int sum = (Integer) newValue;
			if (sum == 1) {
				jcbStartTrapIP2.setSelected(false);
				jifTrapIp2.setEditable(false);
				setTrapIp2("0.0.0.0");
				jcbStartTrapIP3.setSelected(false);
				jifTrapIp3.setEditable(false);
				setTrapIp3("0.0.0.0");
			}
			if (sum == 2) {
				jcbStartTrapIP2.setSelected(true);
				jifTrapIp2.setEditable(true);
				jcbStartTrapIP3.setSelected(false);
				jifTrapIp3.setEditable(false);
				setTrapIp3("0.0.0.0");
			}
			// A count of 3 only enables the fields. The trap IP values arrive through the separate
			// "trapIp2" and "trapIp3" events, or through itemStateChanged.
			if (sum == 3) {
				jcbStartTrapIP2.setSelected(true);
				jifTrapIp2.setEditable(true);
				jcbStartTrapIP3.setSelected(true);
				jifTrapIp3.setEditable(true);
			}
		} else if ("flagtrapIp".equals(propertyName)) {
			jcbStart.setSelected((Boolean) newValue);
		} else if ("deviceBean".equals(propertyName)) {
			// Stores the device's alarm list under the device IP currently shown. The key
			// therefore depends on what jifDeviceIp holds at the moment the event arrives.
			TrapIpDeviceBean trapIpDevice = (TrapIpDeviceBean) newValue;
			ips.put(jifDeviceIp.getText(), trapIpDevice.getTrapIpList());
			setIps(ips);
		}
		newValue = null;
		propertyName = null;
	}

	public TM3000PlusSystemInfoBean getSystemInfoBean() {
		return this.systemInfoBean;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		// jcbStart only controls whether the IP Setting button can be used. It does not change the
		// destination count.
		if (source == jcbStart) {
			if (jcbStart.isSelected()) {
				jbSetting.setEnabled(true);
			} else {
				jbSetting.setEnabled(false);}
		} else {
			// The count starts from the bean's value and is written to this pane's own sum. A
			// source matching neither branch below stores the bean's count unchanged.
			int count = systemInfoBean.getSumTrapIp();
			if (source == jcbStartTrapIP2) {
				if (jcbStartTrapIP2.isSelected()) {
					String trapIp2 = systemInfoBean.getTrapIp2();
					setTrapIp2(trapIp2);
					jifTrapIp2.setEditable(true);
					jcbStartTrapIP3.setEnabled(true);
					count = 2;
				} else {
					setTrapIp2("0.0.0.0");
					jifTrapIp2.setEditable(false);
					setTrapIp3("0.0.0.0");// 如果jcbStartTrapIP2没被选择，那么通知jif3的view设置成false的
					jifTrapIp3.setEditable(false);
					// Deselecting destination 3 here fires this handler again for destination 3.
					// Because destination 2 is already cleared, that inner call records a count of
					// 1, and the outer call then sets 1 again.
					jcbStartTrapIP3.setSelected(false);
					jcbStartTrapIP3.setEnabled(false);
					count = 1;
				}
			} else if (source == jcbStartTrapIP3) {
				// Destination 3 counts only while destination 2 is also selected; otherwise the
				// count falls back to 2, or to 1 when destination 2 is off.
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
			// The result goes only to this pane's sum. The bean's count is not updated here.
			setSumTrapIp(count);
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

	/**
	 * Reports whether alarm transmit (jcbStart) is selected. This box exists only for types other
	 * than 1201.
	 */
	public boolean getJcbStartState() {
		boolean jcbStartState = false;
		if (jcbStart.isSelected()) {
			jcbStartState = true;
		} else {
			jcbStartState = false;
		}
		return jcbStartState;
	}

	public JCheckBox getJcbStartTrapIP2() {
		return jcbStartTrapIP2;
	}

	public JCheckBox getJcbStartTrapIP3() {
		return jcbStartTrapIP3;
	}

	/**
	 * A modal dialog for editing up to ten alarm IPs. It starts from the device bean's list, and
	 * only Apply writes the edited list back to the bean and to the outer pane's ips map.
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

		public TrapIPPane(Frame owner, TrapIpDeviceBean deviceBean) {
			// Passing true makes the dialog modal to its owner frame.
			super(owner, true);
			this.deviceBean = deviceBean;
			initGUI();
			intListModel();
		}

		private void intListModel() {
			DefaultListModel listModel = new DefaultListModel();
			// A null list on the bean gives an empty model. The list's entries are copied in their
			// stored order.
			if (deviceBean.getTrapIpList() != null) {
				for (int i = 0; i < deviceBean.getTrapIpList().size(); i++) {
					listModel.addElement(deviceBean.getTrapIpList().get(i));
				}}
			ipList.setModel(listModel);
		}

		private void initGUI() {
			setTitle("Add Alarm IP");
			this.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(5, 5, 5, 5);
			// ip input pane
			JPanel ipInputPane = buildIpInputPane();
			c.gridx = 0;
			c.gridy = 1;
			add(ipInputPane, c);
			// button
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
			// search ip panel
			JPanel ipPane = buildIpPane();
			pane.add(ipPane, BorderLayout.NORTH);
			// list show panel
			JPanel listPane = buildListPane();
			pane.add(listPane, BorderLayout.EAST);
			return pane;
		}

		private JPanel buildIpPane() {
			JPanel pane = new JPanel();
			pane.setLayout(new GridBagLayout());
			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(3, 5, 3, 5);

			JLabel jlAddIp = new JLabel(languageSet.getLanProperty("Add IP"), JLabel.LEFT);
			jlAddIp.setPreferredSize(new Dimension(85, 20));
			c.gridx = 0;
			c.gridy = 0;
			pane.add(jlAddIp, c);

			searchIpField = new JIpAddressField();
			searchIpField.setSize(new Dimension(180, 25));
			c.gridx = 1;
			c.gridy = 0;
			c.gridwidth = 2;

			// Pressing Enter in the fourth octet adds the whole address. This path appends at the
			// end and does not apply the ten-entry limit or the octet checks that the Add button
			// uses.
			searchIpField.getIp4().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					// Skips the all-zero address and text containing a space, which means at least
					// one octet is blank.
					if (searchIpField.getText().equals("0.0.0.0") || searchIpField.getText().contains(" "))
						return;
					DefaultListModel listModel = (DefaultListModel) ipList.getModel();
					if (!listModel.contains(searchIpField.getText())) {
						listModel.addElement(searchIpField.getText());
					} else {
						MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("IP Exist"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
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

			JLabel jlSearchList = new JLabel(languageSet.getLanProperty("IP List"), JLabel.LEFT);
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
			JPanel rmPane = new JPanel();
			GridLayout gridLayout = new GridLayout(4, 1, 5, 18);
			rmPane.setLayout(gridLayout);

			remove = new JButton(languageSet.getLanProperty("Remove"));
			remove.setPreferredSize(new Dimension(78, 22));
			remove.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					// n is the number of selected entries. It is shown in the confirmation
					// message.
					int n = ipList.getSelectedValues().length;
					if (!ipList.isSelectionEmpty()) {
						int select = MyOptionPane.showConfirmDialog(rmPane, languageSet.getLanProperty("Are you sure to delete this") + "\r\n" + languageSet.getLanProperty("Sum") + ": " + n,
								"Delete", JOptionPane.YES_NO_OPTION);
						if (select == JOptionPane.YES_OPTION) {
							DefaultListModel listModel = (DefaultListModel) ipList.getModel();
							int[] indexs = ipList.getSelectedIndices();
							// Indices are removed from highest to lowest so each removal leaves
							// the lower indices still valid. For a selection of [1, 3], index 3
							// goes first and index 1 still points at the right entry.
							for (int i = (indexs.length - 1); i >= 0; i--) {
								listModel.remove(indexs[i]);
							}}

					}
				}
			});

			removeAll = new JButton(languageSet.getLanProperty("Clear"));
			removeAll.setPreferredSize(new Dimension(78, 22));
			removeAll.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					// After confirmation, empties only the dialog's list. Nothing is saved until
					// Apply.
					int select = MyOptionPane.showConfirmDialog(rmPane, languageSet.getLanProperty("Are you sure clearing"), "Delete All", JOptionPane.YES_NO_OPTION);
					if (select == JOptionPane.YES_OPTION) {
						DefaultListModel listModel = (DefaultListModel) ipList.getModel();
						listModel.removeAllElements();
					}

				}
			});

			add = new JButton(languageSet.getLanProperty("Add"));
			add.setPreferredSize(new Dimension(68, 22));
			add.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {

					// Empty octets are rejected before parsing; the first and last octets must be
					// greater than 0, the middle two may be 0. A non-numeric octet would throw
					// NumberFormatException.
					if (searchIpField.getIp1().getText().equals("") || searchIpField.getIp2().getText().equals("") || searchIpField.getIp3().getText().equals("")
							|| searchIpField.getIp4().getText().equals("") || Integer.parseInt(searchIpField.getIp1().getText().toString()) <= 0
							|| Integer.parseInt(searchIpField.getIp2().getText().toString()) < 0 || Integer.parseInt(searchIpField.getIp3().getText().toString()) < 0
							|| Integer.parseInt(searchIpField.getIp4().getText().toString()) <= 0) {
						MyOptionPane.showMessageDialog(TrapIPPane.this, languageSet.getLanProperty("IP Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
						return;
					}
					// Rejects duplicates and caps the list at 10 entries. A new address is
					// inserted at index 0, so it appears at the top.
					DefaultListModel listModel = (DefaultListModel) ipList.getModel();
					if (!listModel.contains(searchIpField.getIpAddress())) {
						if (listModel.size() < 10)
							listModel.add(0, searchIpField.getText());
						else {
							// 太多IP
							MyOptionPane.showMessageDialog(rmPane, languageSet.getLanProperty("IP Number Cross-border"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
						}
					} else {
						MyOptionPane.showMessageDialog(rmPane, languageSet.getLanProperty("IP Exist"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);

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
				@Override
				public void actionPerformed(ActionEvent e) {
					DefaultListModel listModel = (DefaultListModel) ipList.getModel();
					// A new list is made on every Apply, so the device bean and each ips entry
					// keep their own list.
					list = new ArrayList<String>();
					String deviceIp = jifDeviceIp.getText();
					if (listModel.size() > 0) {
						for (int i = 0; i < listModel.size(); i++) {
							list.add((String) listModel.getElementAt(i));
						}}
					// The device bean, the ips map entry and the outer list field all receive this
					// same new list. setIps stores the same map object back.
					deviceBean.setTrapIpList(list);
					ips.put(deviceIp, list);
					setIps(ips);
					MyOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Save Success"), languageSet.getLanProperty("Add IP Info"), JOptionPane.INFORMATION_MESSAGE);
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
				@Override
				public void actionPerformed(ActionEvent e) {
					// Closes without touching the bean or the ips map, so all list edits made in
					// the dialog are discarded.
					dispose();
				}
			});
			c.gridx = 3;
			c.gridy = 0;
			pane.add(cancel);
			return pane;
		}

		/**
		 * Fixed size and position. Because the dialog is modal, setVisible(true) blocks until
		 * Apply or Cancel disposes it.
		 */
		public void showDialog() {
			setSize(new Dimension(450, 380));
			setLocation(new Point(200, 150));
			setResizable(false);
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
			setVisible(true);
		}
	}

	/**
	 * Returns the live map, not a copy, so changes made by a caller are seen by this pane.
	 */
	public HashMap<String, List<String>> getIps() {
		return ips;
	}

	public void setIps(HashMap<String, List<String>> ips) {
		this.ips = ips;
	}
	/**
	 * Stores the pane's destination count. itemStateChanged and displayValue call it, and the
	 * bean's count is left alone.
	 */
	public void setSumTrapIp(int sum){
		this.sum=sum;
		
	}
	/**
	 * Returns this pane's count (1 to 3 in normal use), which can differ from the bean's
	 * getSumTrapIp.
	 */
	public int getSumTrapIp(){
		return this.sum;
	}
}
