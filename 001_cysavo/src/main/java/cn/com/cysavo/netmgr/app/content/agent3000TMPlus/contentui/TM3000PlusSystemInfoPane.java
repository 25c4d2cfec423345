/*
 * Shows and edits the system settings of one device (unit name, serial number, firmware versions,
 * network addresses and up to three trap destinations) and sends user actions to a
 * SystemInfoHandle. Values flow in from a TM3000PlusSystemInfoBean: displayValue fills the fields
 * once at construction, and propertyChange updates single fields when the bean fires events.
 * setTMContentBean copies the edited name and addresses back into the bean. The modal TrapIPPane
 * dialog edits the alarm-forwarding IP list, writing into the bean's TrapIpDeviceBean and into the
 * ips map kept by this pane. The trap check boxes keep the trap count in the sum field.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.backup.BackupMgr4TM3000Plus;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TM3000PlusSystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentModel.TrapIpDeviceBean;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.JIpAddressField;
import cn.com.cysavo.netmgr.app.content.tools.JMacAddressField;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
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

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * A panel that is its own ItemListener for the three check boxes. Button and property events go to
 * the overridden actionPerformed and propertyChange, which initListener registers on this object.
 */
public class TM3000PlusSystemInfoPane extends SystemInfoPane implements
		ItemListener {

	private static final long serialVersionUID = 1L;

	private TM3000PlusSystemInfoBean systemInfoBean; // 内容模型

	private JLabel jlQamVersion;

	private JTextField jtfQamVersion; // QAM版本
	
	private JTextField jtfchangeUnitName,jtffixedUnitName;   //改变的设备名 不可改变的设备名

	public JCheckBox jcbStart;

	public JCheckBox jcbStartTrapIP2;

	public JCheckBox jcbStartTrapIP3;

	private JButton jbSetting;

	/**
	 * Fallback model for the IP Setting dialog. It is used only when
	 * systemInfoBean.getDeviceBean() returns null, and it is created on first click if still null.
	 */
	private TrapIpDeviceBean deviceBean = null;// 告警ip模型
	
	/**
	 * Trap destination count shown by the check boxes. It starts at 1, and displayValue and
	 * itemStateChanged set it to 1, 2 or 3 or to the bean's count.
	 */
	private int sum =1;

	/**
	 * Replaced by each dialog Apply with the alarm IPs then in the dialog list, and stored as the
	 * value in ips.
	 */
	private List<String> list = new ArrayList<String>();// 存放告警ip

	public JIpAddressField jifTrapIp2;

	public JIpAddressField jifTrapIp3;
	
	/**
	 * Keyed by the text of jifDeviceIp at the moment the dialog's Apply is pressed. A second Apply
	 * for the same device IP replaces the earlier list.
	 */
	private HashMap<String, List<String>> ips = new HashMap<String,List<String>>();  //设备IP地址和对应的告警IP地址的Map

	/**
	 * Order matters here. buildUI must create the fields before initListener attaches listeners to
	 * them, and displayValue runs last so that the check boxes it selects fire itemStateChanged
	 * with the listeners already in place.
	 */
	public TM3000PlusSystemInfoPane(TM3000PlusSystemInfoBean
			systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		buildUI();

		systemInfoBean.setUI(this); // 注册UI

		initListener();

		displayValue();
	}

	/**
	 * Leaves systemInfoBean null and itself calls none of buildUI, initListener or displayValue.
	 * displayValue then returns at once, and getSystemHandle returns whatever the superclass
	 * holds.
	 */
	public TM3000PlusSystemInfoPane() {

	}

	/**
	 * Device info sits at column 0 row 0 and version info at column 0 row 1. The network pane
	 * starts at column 2 and spans two columns and two rows, so it stands beside both.
	 */
	protected JPanel buildCenterPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel deviceInfoPane = buildDeviceInfoPane();
		deviceInfoPane.setPreferredSize(new Dimension(300, 180));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(deviceInfoPane, c);

		JPanel versionInfoPane = buildVersionInfoPane();
		versionInfoPane.setPreferredSize(new Dimension(300, 140));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(versionInfoPane, c);

		JPanel networkInfoPane = buildNetworkInfoPane();
		networkInfoPane.setPreferredSize(new Dimension(420, 500));
		c.gridwidth = 2;
		c.gridheight = 2;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(networkInfoPane, c);
		return pane;
	}

	/**
	 * Rows 0, 5 and 6 are used. GridBagLayout gives unused rows no height, so the three sub-panes
	 * stack directly.
	 */
	@Override
	protected JPanel buildNetworkInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JPanel targetDeviceInfoPane = buildTargetDeviceInfoPane();
		targetDeviceInfoPane.setPreferredSize(new Dimension(360, 170));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(targetDeviceInfoPane, c);

		JPanel localInfoPane = buildLocalInfoPane();
		c.gridwidth = 5;
		c.gridx = 0;
		c.gridy = 5;
		pane.add(localInfoPane, c);

		JPanel ipInfoPane = biuldIPInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 6;
		pane.add(ipInfoPane, c);

		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Network Info")));

		return pane;
	}

	/**
	 * Holds the alarm-forwarding check box and the button that opens TrapIPPane.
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
		jbSetting.setPreferredSize(new Dimension(92, 25));
		// Disabled until jcbStart is selected; itemStateChanged toggles it.
		jbSetting.setEnabled(false);
		c.gridwidth = 2;
		c.gridx = 6;
		c.gridy = 0;
		pane.add(jbSetting, c);

		pane.setBorder(BorderFactory
				.createTitledBorder(languageSet.getLanProperty("Alarm Transmit")));
		return pane;
	}

	private JPanel buildLocalInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlTrapIp1 = new JLabel(languageSet.getLanProperty("Trap1 Destination"),
				JLabel.LEFT);
		jlTrapIp1.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlTrapIp1, c);

		// jifTrapIp is inherited rather than declared here, and setTMContentBean writes it back as
		// the first trap address.
		jifTrapIp = new JIpAddressField();
		jifTrapIp.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		pane.add(jifTrapIp, c);

		JLabel jlEnable = new JLabel(languageSet
				.getLanProperty("Trap2 Destination Enable"), JLabel.LEFT);
		jlEnable.setPreferredSize(new Dimension(144, 20));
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

		JLabel jlTrapIp2 = new JLabel(languageSet.getLanProperty("Trap2 Destination"),
				JLabel.LEFT);
		jlTrapIp2.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlTrapIp2, c);

		jifTrapIp2 = new JIpAddressField();
		jifTrapIp2.setPreferredSize(new Dimension(210, 20));
		// Trap 2 and 3 fields stay read-only until their check boxes are ticked, which makes
		// itemStateChanged set them editable.
		jifTrapIp2.setEditable(false);
		c.gridx = 2;
		c.gridy = 2;
		pane.add(jifTrapIp2, c);

		JLabel jlEnableIP3 = new JLabel(languageSet
				.getLanProperty("Trap3 Destination Enable"), JLabel.LEFT);
		jlEnableIP3.setPreferredSize(new Dimension(144, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlEnableIP3, c);

		jcbStartTrapIP3 = new JCheckBox();
		jcbStartTrapIP3.setPreferredSize(new Dimension(68, 20));
		c.gridwidth = 1;
		c.gridx = 2;
		c.gridy = 3;
		pane.add(jcbStartTrapIP3, c);

		JLabel jlTrapIp3 = new JLabel(languageSet.getLanProperty("Trap3 Destination"),
				JLabel.LEFT);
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
		pane.add(jifTrapIp3, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Alarm Setting")));

		return pane;
	}

	/**
	 * Device IP, mask and gateway are editable, and setTMContentBean writes them back. The MAC
	 * field is display-only.
	 */
	private JPanel buildTargetDeviceInfoPane() {
		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		JLabel jlDeviceIp = new JLabel(languageSet.getLanProperty("Device IP"),
				JLabel.LEFT);
		jlDeviceIp.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDeviceIp, c);

		jifDeviceIp = new JIpAddressField();
		jifDeviceIp.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		pane.add(jifDeviceIp, c);

		JLabel jlSubnetMask = new JLabel(languageSet.getLanProperty("Subnet Mask"),
				JLabel.LEFT);
		jlSubnetMask.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSubnetMask, c);

		jifSubnetMask = new JIpAddressField();
		jifSubnetMask.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		pane.add(jifSubnetMask, c);

		JLabel jlGateway = new JLabel(languageSet.getLanProperty("Gateway"),
				JLabel.LEFT);
		jlGateway.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlGateway, c);

		jifGateway = new JIpAddressField();
		jifGateway.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		pane.add(jifGateway, c);

		JLabel jlMac = new JLabel(languageSet.getLanProperty("MAC Address"),
				JLabel.LEFT);
		jlMac.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		pane.add(jlMac, c);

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
	 * The SystemInfoHandle created here is what getSystemHandle returns and what the Apply,
	 * Refresh and Default buttons call. Every button and check box reports to this same pane.
	 */
	private void initListener() {
		systemInfoBean.addPropertyChangeListener(this);
		systemInfoHandleIF = new SystemInfoHandle(this);

		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbSetting.addActionListener(this);
		jcbStart.addItemListener(this);
		jcbStartTrapIP2.addItemListener(this);
		jcbStartTrapIP3.addItemListener(this);
	}

	/**
	 * Returns null until initListener has run.
	 */
	public SystemInfoDisposeIF getSystemHandle() {
		return systemInfoHandleIF;
	}

	/**
	 * 装载前判断是否数据为空
	 */
	@Override
	public void setUnitName(String unitName) {
		// With a null name both fields are disabled. getnewUnitName then returns null until a
		// later non-null name enables both fields.
		if (unitName == null) {
			jtffixedUnitName.setEnabled(false);
			jtfchangeUnitName.setEnabled(false);
		} else {
			  int firstblankindex=unitName.indexOf(" ");
			  // When the name has no space, the whole name is the editable part and the fixed
			  // part is empty. Otherwise the editable part is before the first space and the
			  // fixed part after it.
			  if (firstblankindex < 0) {
				  firstblankindex = unitName.length();
			  }
			  // Worked example: "AB12 XYZ" has its first space at 4, so the editable part is
			  // "AB12" and the fixed part is read from index 5, giving "XYZ". For "ABCDE" the
			  // index becomes 5, the fixed part is substring(5,5), and so it is "".
			  String changename=unitName.substring(0, firstblankindex).trim();
			  // Math.min keeps the start index within the string when no space was found. Without
			  // it, changename.length()+1 would exceed the length and substring would throw.
			  String fixedname=unitName.substring(Math.min(changename.length()+1, unitName.length()), unitName.length()).trim();
			
			jtfchangeUnitName.setText(changename.toString());
            jtfchangeUnitName.setSelectionStart(0);
            jtfchangeUnitName.setSelectionEnd(0);
			jtfchangeUnitName.setEnabled(true);
			
			jtffixedUnitName.setText(fixedname.toString());
            jtffixedUnitName.setSelectionStart(0);
            jtffixedUnitName.setSelectionEnd(0);
			jtffixedUnitName.setEnabled(true);
		}
	}
	
	 /**
	  * Rebuilds the full name from the two fields, padding the editable part to five before a
	  * single joining space. An empty editable field gives "" and drops the fixed part entirely.
	  */
	 public String getnewUnitName(){
		 
		  	// This returns null unless both fields are enabled. setUnitName disables both for a
		  	// null name and enables both for any other name.
		  	if(jtfchangeUnitName.isEnabled() && jtffixedUnitName.isEnabled())
		  	{
		  		String changename=jtfchangeUnitName.getText();
		  		String  unitName;
		  		if("".equals(changename))
		  		{
		  			unitName="";
		  		}
		  		else{
		  		// 不足5位时补空格
		  		if(changename.length()<5)
		  		{
		  			// Pads by the byte length in the platform charset, not the char count. Worked
		  			// example: "AB" gives 5-2=3 spaces, so "AB" plus fixed "XYZ" becomes "AB   " +
		  			// " " + "XYZ", which is "AB    XYZ".
		  			int templength=5-changename.getBytes().length;
		  			for(int i=0;i<templength;i++)
		  					{
		  						changename=changename+" ";	
		  					}

		  		 }
		  	    String fixedname=jtffixedUnitName.getText();
		  	    unitName=changename+" "+fixedname;
		  		}
		  	    return unitName;
		  	}
		  	return null;
		  	
	 }

	/**
	 * Copies every bean value into the UI. The three check boxes are only ever selected here and
	 * never cleared, so values left from an earlier call persist.
	 */
	public void displayValue() {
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
			// The count set here is overwritten by the item events that the check box selections
			// below fire. Enabling trap 2 sets it to 2, and trap 3 with trap 2 sets it to 3.
			setSumTrapIp(systemInfoBean.getSumTrapIp());  //设置总的Trap数量
			String str = systemInfoBean.getTrapIp();
			setTrapIp(str);
			
			if (systemInfoBean.getEnableTrapIp2()) {
				// setSelected fires itemStateChanged when the state changes. That handler already
				// loads the bean's trap 2 address and enables the trap 3 box, and the next two
				// lines repeat the effect.
				jcbStartTrapIP2.setSelected(true);
				jifTrapIp2.setEditable(true);
				setTrapIp2(systemInfoBean.getTrapIp2());
			}
			if (systemInfoBean.getEnableTrapIp3()) {
				jcbStartTrapIP3.setSelected(true);
				jifTrapIp3.setEditable(true);
				setTrapIp3(systemInfoBean.getTrapIp3());
			}
			if (systemInfoBean.isFlagtrapIp()) {
				// Selecting this box fires itemStateChanged, which enables the IP Setting button.
				jcbStart.setSelected(true);
			}
			// Only a local reference is stored here. The Setting button passes
			// systemInfoBean.getDeviceBean() to the dialog, and this field only when that is null.
			deviceBean = systemInfoBean.getDeviceBean();
		} catch (Exception e) {
			// Any exception stops the remaining assignments and is only printed, so fields after
			// the failing getter keep their old values.
			e.printStackTrace();
		}
	}

	/**
	 * The unit name is split over two fields. The editable field is a UnitNamerField built with 5,
	 * and the fixed field is read-only. setUnitName fills them and getnewUnitName joins them.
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
		
		JLabel jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
				JLabel.RIGHT);
		jlUnitName.setPreferredSize(new Dimension(92, 20));
		c1.gridx = 0;
		c1.gridy = 0;
		paneUnitName.add(jlUnitName, c1);
		
		jtfchangeUnitName = new UnitNamerField(5);
		jtfchangeUnitName.setPreferredSize(new Dimension(40, 20));
		c1.gridx = 2;
		paneUnitName.add(jtfchangeUnitName, c1);
		
		jtffixedUnitName = new JTextField();
		jtffixedUnitName.setPreferredSize(new Dimension(95, 20));
		// Only the part before the first space can be edited by the user.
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
		// 序列号文本标签
		JLabel jlSerialNumber = new JLabel(languageSet
				.getLanProperty("Serial Number"), JLabel.RIGHT);
		jlSerialNumber.setPreferredSize(new Dimension(92, 20));
		c2.gridx = 0;
		c2.gridy = 0;
		paneSerialNumber.add(jlSerialNumber, c2);

		// 序列号文本框
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(139, 20));
		jtfSerialNumber.setEditable(false);
		c2.gridx = 2;
		paneSerialNumber.add(jtfSerialNumber, c2);
		c.gridx = 0;
		c.gridy = 1;
		pane.add(paneSerialNumber, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Device Information")));

		return pane;
	}

	protected JPanel buildVersionInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);

		// FPGA文本标签
		JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"),
				JLabel.RIGHT);
		jlFpgaVn.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlFpgaVn, c);

		// FPGA文本框
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(100, 20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 2;
		pane.add(jtfFpgaVn, c);

		// MCU文本标签
		JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"),
				JLabel.RIGHT);
		jlMcuVn.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMcuVn, c);

		// MCU文本框
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(100, 20));
		jtfMcuVn.setEditable(false);
		c.gridx = 2;
		pane.add(jtfMcuVn, c);

		jlQamVersion = new JLabel(languageSet.getLanProperty("QAM Version"),
				JLabel.RIGHT);
		jlQamVersion.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlQamVersion, c);

		jtfQamVersion = new JTextField();
		jtfQamVersion.setPreferredSize(new Dimension(100, 20));
		jtfQamVersion.setEditable(false);
		c.gridx = 2;
		pane.add(jtfQamVersion, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet
				.getLanProperty("Version Information")));

		return pane;
	}

	/**
	 * actionPerformed matches on the button objects, not on these action command strings. The
	 * Default button has no tooltip.
	 */
	protected JPanel buildButtonPane() {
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
		jbLoad.setActionCommand("load");
		jbLoad.setToolTipText("get the config from the file");
		pane.add(jbLoad);

		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("save");
		jbSave.setToolTipText("save the config to file");
		pane.add(jbSave);

		jbDefault = new JButton(languageSet.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		pane.add(jbDefault);

		return pane;
	}

	public String getQamVersion() {
		return jtfQamVersion.getText().trim();
	}

	/**
	 * A null version hides both the label and the field. Nothing here shows them again, so a later
	 * non-null value updates text that stays hidden.
	 */
	public void setQamVersion(String qamVersion) {
		if (qamVersion != null) {
			jtfQamVersion.setText(qamVersion);
		}
		if (qamVersion == null) {
			jtfQamVersion.setVisible(false);
			jlQamVersion.setVisible(false);
		}
	}

	/**
	 * Runs the pane stand-alone with the no-arg constructor, so no bean or listeners are wired.
	 * new PropertySet() runs first, before any panel is built.
	 */
	public static void main(String args[]) {
		new PropertySet();

		JFrame frame = new JFrame("Device Info");
		frame.getContentPane().add(new TM3000PlusSystemInfoPane());

		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Dispatch is by event source identity. Apply, Refresh and Default go to the SystemInfoHandle,
	 * Load and Save go to the BackupMgr4TM3000Plus singleton, and Setting opens the alarm IP
	 * dialog.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		Object o = event.getSource();

		if (o == jbApply) {
			// 应用(写入设备)
			systemInfoHandleIF.applyAction(0);
		} else if (o == jbRefresh) {

			systemInfoHandleIF.refreshAction();
		} else if (o == jbLoad) {

			 //装载
			BackupMgr4TM3000Plus.getInstance().loadFile(this,systemInfoBean.getProducer());
		} else if (o == jbSave) {

			// 保存
			BackupMgr4TM3000Plus.getInstance().saveFile(this,systemInfoBean.getProducer());
		} else if (o == jbDefault) {

			// 恢复默认
			systemInfoHandleIF.factorySetting();
		} else if (o == jbSetting) {

			// This creates a fresh bean only when none was stored. The dialog below reads the
			// bean from systemInfoBean, and uses this one when that is null.
			if (null == deviceBean) {
				// 数据模型中没有添加到数据
				deviceBean = new
				TrapIpDeviceBean();
			}

			// The dialog is modal, so showDialog blocks here until Apply, Cancel or the close
			// button disposes it.
			TrapIPPane searchDialog = new TrapIPPane(
					AgentsMgrUIFrame2.mainFrame, null != systemInfoBean.getDeviceBean() ? systemInfoBean.getDeviceBean() : deviceBean);
			searchDialog.showDialog();

		}
	}

	/**
	 * Property changing.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Each known property name maps to one setter. Values must be String or Integer as cast
		// below, or a ClassCastException ends the handler.
		String propertyName = evt.getPropertyName();
		Object newValue = evt.getNewValue();

		// A null new value is ignored, so a bean event cannot clear a field to null through this
		// path.
		if ((propertyName == null) || (newValue == null))
			return;

		if ("deviceIp".equals(propertyName)) { // 设备IP
			setDeviceIp((String) newValue);
		} else if ("fpgaVersion".equals(propertyName)) { // FPGA版本
			setFpgaVersion((String) newValue);
		} else if ("gateway".equals(propertyName)) { // 网关
			setGateway((String) newValue);
		} else if ("macAddress".equals(propertyName)) { // Mac地址
			setMacAddress((String) newValue);
		} else if ("mcuVersion".equals(propertyName)) { // MCU版本
			setMcuVersion((String) newValue);
		} else if ("serialNumber".equals(propertyName)) { // 序号
			setSerialNumber((String) newValue);
		} else if ("subnetMask".equals(propertyName)) { // 子网掩码
			setSubnetMask((String) newValue);
		} else if ("trapIp1".equals(propertyName)) { // TrapIP1
			setTrapIp((String) newValue);
		} else if ("trapIp2".equals(propertyName)) { // TrapIP2
			setTrapIp2((String) newValue);
		} else if ("trapIp3".equals(propertyName)) { // TrapIP3
			setTrapIp3((String) newValue);
		} else if ("unitName".equals(propertyName)) { // 单元名
			setUnitName((String) newValue);
		} else if ("hardwareVersion".equals(propertyName)) { // 硬件版本
			setHardwareVersion((String) newValue);
		} else if ("moduleNumber".equals(propertyName)) { // 模块个数
			// These five properties carry Integer values and go to setters inherited from
			// SystemInfoPane.
			setModuleNumber((Integer) newValue);
		} else if ("chestTemperature".equals(propertyName)) { // 机箱温度
			setChestTemperature((Integer) newValue);
		} else if ("lcdSwitch".equals(propertyName)) { // 液晶屏开关
			setLcdSwitch((Integer) newValue);
		} else if ("externalBoardType".equals(propertyName)) { // 外部板卡类型
			setExternal_board_type((Integer) newValue);
		} else if ("muxFunction".equals(propertyName)) { // MUX功能
			setMux_function((Integer) newValue);
		} else if ("systemInfo".equals(propertyName)) { // 合成事件
			SystemInfo systemInfo = (SystemInfo) newValue;
			// A combined event that refreshes many fields at once through the inherited
			// displaySystemInfo.
			displaySystemInfo(systemInfo);
			systemInfo=null;
		}
		newValue = null;
		propertyName = null;
	}

	/**
	 * Writes back only the unit name, the network addresses and trap 1. Trap 2, trap 3 and the
	 * trap count stay in the pane. The unit name is null when the name fields are disabled.
	 */
	public void setTMContentBean() {
		
		systemInfoBean.setUnitName(this.getnewUnitName());
		systemInfoBean.setDeviceIp(this.getDeviceIp());
		systemInfoBean.setSubnetMask(this.getSubnetMask());
		systemInfoBean.setGateway(this.getGateway());
		systemInfoBean.setTrapIp(this.getTrapIp());
	}

	/**
	 * After this, displayValue returns at once because systemInfoBean is null.
	 */
	public void destroy() {
		systemInfoBean = null;
		languageSet = null;
	}

	// getter and setter
	public TM3000PlusSystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	// 告警IP设置对话框
	class TrapIPPane extends JDialog {
		private static final long serialVersionUID = 1L;

		/**
		 * Dialog for the alarm IP list. Its own languageSet and deviceBean shadow the outer
		 * fields, while jifDeviceIp, ips and list refer to the enclosing pane.
		 */
		private PropertySet languageSet = PropertySet.getInstance();

		private JIpAddressField searchIpField;

		private JList ipList = null;

		private JButton add;

		private JButton remove;

		private JButton app;

		private JButton cancel;

		private JButton removeAll;

		/**
		 * Bean whose list model holds the saved alarm IPs. Remove and Clear change it at once, and
		 * Apply adds to it.
		 */
		private TrapIpDeviceBean deviceBean = null;

		/**
		 * Modal to the main frame. The list is filled after initGUI, because ipList is created by
		 * buildListPane inside initGUI.
		 */
		public TrapIPPane(Frame owner, TrapIpDeviceBean deviceBean) {
			super(owner, true);
			this.deviceBean = deviceBean;
			initGUI();

			intListModel();

		}

		/**
		 * Copies the bean's entries into a new model, so Add only changes the dialog until Apply.
		 * A null bean list model leaves the dialog list empty.
		 */
		private void intListModel() {
			DefaultListModel listModel = new DefaultListModel();
			if (null != deviceBean.getListModel()) {
				for (int i = 0; i < deviceBean.getListModel().size(); i++)
					listModel.addElement(deviceBean.getListModel().getElementAt(
							i));
			}

			ipList.setModel(listModel);
		}

		private void initGUI() {

			this.setTitle("Add Alarm IP");
			this.setLayout(new GridBagLayout());

			GridBagConstraints c = new GridBagConstraints();
			c.insets = new Insets(5, 5, 5, 5);

			// 输入IP面板
			JPanel ipInputPane = buildIpInputPane();

			c.gridx = 0;
			c.gridy = 1;
			this.add(ipInputPane, c);

			JPanel applyPane = buildButtonPane();
			c.gridx = 0;
			c.gridy = 4;
			this.add(applyPane, c);
		}

		private JPanel buildIpInputPane() {

			final JPanel pane = new JPanel();
			BorderLayout borderLayout = new BorderLayout();
			// The 40-pixel vertical gap separates the input row from the list pane below it.
			borderLayout.setVgap(40);
			pane.setLayout(borderLayout);

			// IP输入面板--北区(ip输入)
			JPanel ipPane = buildIpPane();
			pane.add(ipPane, BorderLayout.NORTH);

			// IP输入面板--东区(list处理)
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

			// 加ip字节监听器
			searchIpField.getIp4().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {

					// Pressing Enter in the fourth octet field adds the address. The address must
					// not be all zeros or contain a space, which an unfilled octet leaves, and
					// there is no count limit on this path.
					if (!searchIpField.getText().equals("0.0.0.0")
							&& !searchIpField.getText().contains(" ")) {

						DefaultListModel listModel = (DefaultListModel) ipList
								.getModel();

						// Duplicates are refused with a warning rather than added twice.
						if (!listModel.contains(searchIpField.getText()))
							listModel.addElement(searchIpField.getText());
						else
							MyOptionPane.showMessageDialog(pane,
									languageSet.getLanProperty("IP Exist"), languageSet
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

			JLabel jlSearchList = new JLabel(languageSet.getLanProperty("IP List"),
					JLabel.LEFT);
			jlSearchList.setPreferredSize(new Dimension(70, 20));
			c.gridx = 0;
			c.gridy = 1;
			pane.add(jlSearchList, c);

			// 滚动列表JList
			ipList = new JList();

			JScrollPane scList = new JScrollPane(ipList);
			scList.setPreferredSize(new Dimension(135, 135));
			c.gridx = 1;
			c.gridy = 1;
			c.gridheight = 2;
			c.gridwidth = 2;
			pane.add(scList, c);

			// 右侧按钮面板
			JPanel rmPane = buildRmPane();
			c.gridx = 3;
			c.gridy = 1;

			pane.add(rmPane, c);

			return pane;
		}

		private JPanel buildRmPane() {
			JPanel rmPane = new JPanel();
			// Four rows with 18-pixel gaps, of which three are filled by Add, Remove and Clear.
			GridLayout gridLayout = new GridLayout(4, 1, 5, 18);
			rmPane.setLayout(gridLayout);

			remove = new JButton(languageSet.getLanProperty("Remove"));
			remove.setPreferredSize(new Dimension(74, 22));

			remove.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {

					// n is the number of selected addresses and is shown in the confirmation text.
					int n = ipList.getSelectedValues().length;
					if (!ipList.isSelectionEmpty()) {
						int select = MyOptionPane.showConfirmDialog(
								rmPane,
								languageSet.getLanProperty("Are you sure to delete this") + "\r\n" + languageSet.getLanProperty("Sum") + ": " + n,
								"Delete",
								JOptionPane.YES_NO_OPTION);
						// 0 matches JOptionPane.YES_OPTION for a yes/no confirm.
						if (select == 0) {
							DefaultListModel listModel = (DefaultListModel) ipList
									.getModel();

							// Indices are visited from highest to lowest so each removal leaves
							// the lower indices still valid. For example, with [1,3] index 3 is
							// removed before index 1.
							int[] indexs = ipList.getSelectedIndices();

							// 从数据模型中将其删除
							for (int i = indexs.length - 1; i >= 0; --i) {
								if (deviceBean.getListModel().contains(
										listModel.getElementAt(indexs[i]))) {
									deviceBean.getListModel().removeElement(
											listModel.getElementAt(indexs[i]));
									// Also removes a key equal to the address string from ips. ips
									// is keyed by device IP, so this removes an entry only when
									// the two strings are equal.
									ips.remove(listModel.getElementAt(indexs[i]));
								}
								listModel.remove(indexs[i]);
							}
						}
					}

				}
			});
			removeAll = new JButton(languageSet.getLanProperty("Clear"));
			removeAll.setPreferredSize(new Dimension(74, 22));
			removeAll.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {

					int select = MyOptionPane
							.showConfirmDialog(
									rmPane,
									languageSet.getLanProperty("Are you sure clearing"),
									"Delete All",
									JOptionPane.YES_NO_OPTION);
					if (select == 0) {
						DefaultListModel listModel = (DefaultListModel) ipList
								.getModel();
						// Removes each dialog entry from the bean model before emptying the dialog
						// list. Unlike Remove, it leaves ips untouched.
						for (int i = 0; i < listModel.getSize(); ++i) {
							if (deviceBean.getListModel().contains(
									listModel.getElementAt(i)))
								deviceBean.getListModel().removeElement(
										listModel.getElementAt(i));
						}
						listModel.removeAllElements();
					}
				}
			});

			add = new JButton(languageSet.getLanProperty("Add"));
			add.setPreferredSize(new Dimension(68, 22));
			add.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent event) {
					if ((searchIpField.getIp1().getText().equals(""))
							|| (searchIpField.getIp2().getText().equals(""))
							|| (searchIpField.getIp3().getText().equals(""))
							|| (searchIpField.getIp4().getText().equals(""))
							|| Integer
							.parseInt(searchIpField.getIp1().getText()
									.toString()) <= 0
							|| Integer
							.parseInt(searchIpField.getIp2().getText()
									.toString()) < 0
							|| Integer
							.parseInt(searchIpField.getIp3().getText()
									.toString()) < 0
							|| Integer
							.parseInt(searchIpField.getIp4().getText()
									.toString()) <= 0)

					{
						MyOptionPane.showMessageDialog(TrapIPPane.this, languageSet
								.getLanProperty("IP Format Error"), languageSet
								.getLanProperty("Warning"),
								JOptionPane.WARNING_MESSAGE);
						return;
					}
					DefaultListModel listModel = (DefaultListModel) ipList
							.getModel();
					// The dialog list is capped at 10 entries through this button. An existing
					// address gives the IP Exist warning instead.
					if (!listModel.contains(searchIpField.getIpAddress()))
						if (listModel.size() < 10) {
							// Inserted at index 0, so the newest address is shown first.
							listModel.add(0, searchIpField.getText());
						} else
							MyOptionPane.showMessageDialog(rmPane, languageSet
									.getLanProperty("IP Number Cross-border"),
									languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
					else
						MyOptionPane.showMessageDialog(rmPane, languageSet
								.getLanProperty("IP Exist"), languageSet
								.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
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
					// 取出jlist中的ip，对deviceBean中的Ip进重复判断
					DefaultListModel listModel = (DefaultListModel) ipList
							.getModel();
					
					// A new list is made on every Apply, so each device entry in ips keeps its
					// own list.
					list = new ArrayList<String>();
					// An empty list skips the bean and map update, yet the success message still
					// shows and the dialog closes.
					if (listModel.size() > 0) 
					{
						String str = null;
						str = jifDeviceIp.getText();//获取设备的IP地址名称
						
						for (int i = 0; i < listModel.size(); i++) {
							// Entries are inserted at the front of the bean model, so the dialog's
							// last entry ends up first there. Addresses already present are not
							// duplicated.
							if (!deviceBean.getListModel().contains(
									listModel.getElementAt(i))) {
								deviceBean.getListModel().add(0,
										listModel.getElementAt(i));
								// 超过100条时删除第101条
								if (listModel.size() > 100)
									deviceBean.getListModel().remove(100);

							}
								// Every dialog entry goes into the list for ips, including those
								// already in the bean model.
								list.add((String)listModel.getElementAt(i));//依次添加每条告警IP信息
						
						}
						
						// The key is the device IP text at this moment, so editing the Device IP
						// field first files the list under the new address.
						ips.put(str, list);  //保存设备IP地址以及对应的告警IP信息
						setIps(ips);   //设置自己的内部变量
					}
					MyOptionPane.showMessageDialog(pane, languageSet
							.getLanProperty("Save Success"), languageSet
							.getLanProperty("Add IP Info"),
							JOptionPane.INFORMATION_MESSAGE);
					dispose();

				}
			});
			pane.add(app);

			JLabel t = new JLabel("  ");
			t.setPreferredSize(new Dimension(80, 20));
			c.gridx = 2;
			c.gridy = 0;
			pane.add(t, c);

			cancel = new JButton(languageSet.getLanProperty("Cancel"));
			cancel.addActionListener(new ActionListener() {
				@Override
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
		 * Fixed size and screen position. setVisible blocks the caller because the dialog was
		 * built as modal.
		 */
		public void showDialog() {
			this.setSize(new Dimension(450, 380));

			this.setLocation(new Point(200, 150));
			this.setResizable(false);
			this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			this.setVisible(true);
		}
	}

	// 告警转发及Trap2、Trap3启用复选框的状态处理
	@Override
	public void itemStateChanged(ItemEvent e) {
		// jcbStart only toggles the Setting button. The trap 2 and 3 boxes also fill or zero their
		// address fields and work out the trap count.
		Object o = e.getSource();
		if (o == this.jcbStart) {
			if (jcbStart.isSelected()) {

				jbSetting.setEnabled(true);

			} else {

				jbSetting.setEnabled(false);

			}
		} else {
			// Starts from the bean's count. Each branch below replaces it, so the bean's value is
			// kept only if the source is none of the three boxes.
			int count = systemInfoBean.getSumTrapIp();
			if (o == this.jcbStartTrapIP2) {
				if (jcbStartTrapIP2.isSelected()) {
					String str = systemInfoBean.getTrapIp2();
					setTrapIp2(str);
					jifTrapIp2.setEditable(true);
					jcbStartTrapIP3.setEnabled(true);
					count = 2;
				} else {
					// Unticking trap 2 also clears and locks trap 3. Zero addresses go into both
					// fields, and the count drops to 1.
					setTrapIp2("0.0.0.0");
					jifTrapIp2.setEditable(false);
					setTrapIp3("0.0.0.0");
					jifTrapIp3.setEditable(false);
					// If trap 3 was ticked, this fires a nested itemStateChanged for trap 3. With
					// trap 2 already cleared, that nested event sets the count to 1.
					jcbStartTrapIP3.setSelected(false);
					jcbStartTrapIP3.setEnabled(false);
					count = 1;

				}
			} else if (o == this.jcbStartTrapIP3) {
				// Trap 3 counts only while trap 2 is also ticked. Otherwise it is zeroed and the
				// count reflects trap 2 alone, giving 2 or 1.
				if (jcbStartTrapIP3.isSelected() && jcbStartTrapIP2.isSelected()) {

					String str = systemInfoBean.getTrapIp3();
					setTrapIp3(str);
					jifTrapIp3.setEditable(true);
					count = 3;
				} else {
					setTrapIp3("0.0.0.0");
					jifTrapIp3.setEditable(false);
					count = jcbStartTrapIP2.isSelected() ? 2 : 1;
				}
			}
			// Updates only this pane's sum. The bean's count is left untouched by this handler.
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
	public HashMap<String, List<String>> getIps() {
		return ips;
	}
	public void setIps(HashMap<String, List<String>> ips) {
		this.ips = ips;
	}
	/**
	 * Stores the count without range checks. Callers here pass 1, 2, 3 or the bean's value.
	 */
	public void setSumTrapIp(int sum) {
		this.sum = sum;
	}
	public int getSumTrapIp() {
		return this.sum;
	}
	
}
