/*
 * Swing panel that displays a device's unit name, serial number, FPGA and MCU versions, network
 * addresses, MAC and trap destination, and turns button clicks into calls on a handler or a backup
 * manager. The bean-taking constructor builds the widgets, registers the pane with the bean
 * through setUI, wires the listeners and then copies the bean's values into the fields through the
 * public setters. Those setters convert raw colon-separated device strings into display form
 * (reversed dotted versions, a decimal serial number), and the getters read the fields back; the
 * handler and backup manager both receive this pane. All layout builders share one
 * GridBagConstraints, so each one sets the grid values it needs before every add.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui;

import cn.com.cysavo.netmgr.app.content.agent4000PM.backup.BackupMgr4Pm4000;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.sunking.swing.JIpAddressField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.apache.log4j.Logger;

public class PM4000SystemInfoPane extends JPanel implements ActionListener {

	private Logger logger =Logger.getLogger(this.getClass());
	/**
	 * Shared by every build method. GridBagLayout copies the constraints on each add, so later
	 * changes don't move components already added, but each add must set gridx, gridy and
	 * gridwidth itself. The 5-pixel insets set in the constructor apply to every component.
	 */
	private GridBagConstraints c;
	
	private JButton jbApply;
	private JButton jbRefresh;
	private JButton jbLoad;
	private JButton jbSave;
	private JButton jbReboot;
	private JLabel jlUnitName;
	private JLabel jlSerialNumber;
	private JLabel jlFpgaVn;
	private JLabel jlMcuVn;
	private JLabel jlDeviceIp;
	private JLabel jlSubnetMask;
	private JLabel jlGateway;
	private JLabel jlMac;
	private JLabel jlTrapIp;

	private JTextField jtfUnitName;
	private JTextField jtfSerialNumber;
	private JTextField jtfFpgaVn;
	private JTextField jtfMcuVn;
	private JTextField jtfMac;

	private JIpAddressField jifDeviceIp;
	private JIpAddressField jifSubnetMask;
	private JIpAddressField jifGateway;
	private JIpAddressField jifTrapIp;
	
	/**
	 * Source of the displayed values and of the producer interface passed to the backup manager;
	 * stays null when only the no-argument constructor runs.
	 */
	private PM4000SystemInfoBean systemInfoBean = null;
	private PropertySet languageSet = null;
	/**
	 * Created in initListener; Apply, Refresh and Reboot clicks go through it.
	 */
	private SystemInfoHandleIF systemInfoHandleIF=null;

	
	/**
	 * Order matters: this() must create the buttons before initListener adds listeners to them,
	 * and the fields must exist before displayValues fills them. A null bean throws at setUI.
	 */
	public PM4000SystemInfoPane(PM4000SystemInfoBean systemInfoBean) {
		this();
		this.systemInfoBean = systemInfoBean;
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}



	/**
	 * Sets up c and languageSet before buildUI because every builder uses both. Used alone, it
	 * registers no listeners and leaves the bean null.
	 */
	public PM4000SystemInfoPane(){
		c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		languageSet = PropertySet.getInstance();
		buildUI(); 
	}

	private void initListener() {
		systemInfoHandleIF = new SystemInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbReboot.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);

	}

	/**
	 * Fills the widgets through the public setters, so the same conversions apply here as for
	 * later updates. A NullPointerException, such as split on a null serial or version string, is
	 * printed and skips every setter after the failing one; other exceptions, like a
	 * NumberFormatException from setSerialNumber, reach the caller.
	 */
	private void displayValues() {
		if(systemInfoBean != null) {
			try {
				setUnitName(systemInfoBean.getUnitName());
				setSerialNumber(systemInfoBean.getSerialNumber());	
				setFpgaVersion(systemInfoBean.getFpgaVersion());
				setMcuVersion(systemInfoBean.getMcuVersion());
				setMac(systemInfoBean.getMac());
				setGateway(systemInfoBean.getGateway());
				setDeviceIp(systemInfoBean.getDeviceIp());
				setSubnetMask(systemInfoBean.getSubnetMask());
				setTrapIP(systemInfoBean.getTrapIP());
				
			} catch (NullPointerException npe) {
				npe.printStackTrace();
			}
		}

	}

	private void buildUI() {
		this.setLayout(new BorderLayout());
		JPanel centerPane = buildCenterPane();
		JPanel buttonPane = buildButtonPane();
		this.add(centerPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);
	}

	private JPanel buildCenterPane() {
		JPanel centerPane = new JPanel();
		centerPane.setLayout(new GridBagLayout());
		// Built before c is set for this add, because buildLeftPane rewrites c.
		JPanel leftPane= buildLeftPane();
		c.gridwidth=2;
		c.gridx = 0;
		c.gridy = 0;
		centerPane.add(leftPane, c);
		
		JPanel networkInfoPane= buildNetworkInfoPane();
		// buildNetworkInfoPane has just rewritten c, so gridx and gridy are set again; gridwidth
		// is still 2 as that builder left it.
		c.gridx = 2;
		c.gridy = 0;
		centerPane.add(networkInfoPane, c);
		return centerPane;
	}


	private JPanel buildLeftPane() {
		JPanel leftPane = new JPanel();
		leftPane.setLayout(new GridBagLayout());
		
		JPanel deviceInfoPane = buildDeviceInfoPane();
		// Fixed preferred size; the version box below uses the same width of 270.
		deviceInfoPane.setPreferredSize(new Dimension(270, 130));
		// Set after buildDeviceInfoPane returns, since that builder leaves gridwidth at 1.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		leftPane.add(deviceInfoPane, c);
		
		JPanel versionInfoPane = buildVersionInfoPane();
		versionInfoPane.setPreferredSize(new Dimension(270, 110));
		c.gridx = 0;
		c.gridy = 1;
		leftPane.add(versionInfoPane, c);
		
		return leftPane;
	}
	
	private JPanel buildNetworkInfoPane() {
		JPanel networkInfoPane = new JPanel();
		networkInfoPane.setLayout(new GridBagLayout());
		JPanel targetDeviceInfoPane = buildTargetDeviceInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		networkInfoPane.add(targetDeviceInfoPane, c);
		
		JPanel localInfoPane = buildLocalInfoPane();
		c.gridwidth = 2;
		c.gridx = 0;
		// Rows 1 to 4 are empty, and GridBagLayout gives empty rows no height, so this box sits
		// directly under the target device box.
		c.gridy = 5;
		networkInfoPane.add(localInfoPane, c);
		
		networkInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Network Info")));
		return networkInfoPane;
	}
	
	

	private JPanel buildDeviceInfoPane() {
		JPanel deviceInfoPane = new JPanel();
		deviceInfoPane.setLayout(new GridBagLayout());
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		deviceInfoPane.add(jlUnitName, c);
		jtfUnitName = new JTextField();
		jtfUnitName.setPreferredSize(new Dimension(108, 20));
		c.gridx = 1;
		deviceInfoPane.add(jtfUnitName, c);
		
		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"),SwingConstants.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		deviceInfoPane.add(jlSerialNumber, c);
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(108, 20));
		// Display-only; setSerialNumber fills it with a decimal number.
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		deviceInfoPane.add(jtfSerialNumber, c);
		
		deviceInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
		return deviceInfoPane;
	}
	

	private JPanel buildVersionInfoPane() {
		JPanel versionInfoPane = new JPanel();
		versionInfoPane.setLayout(new GridBagLayout());
		jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"),SwingConstants.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(100, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy=0;
		versionInfoPane.add(jlFpgaVn, c);
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(115, 20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 1;
		versionInfoPane.add(jtfFpgaVn, c);
		
		jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"),SwingConstants.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(100, 20));
		c.gridx = 0;
		c.gridy = 1;
		versionInfoPane.add(jlMcuVn,c);
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(115, 20));
		jtfMcuVn.setEditable(false);
		c.gridx = 1;
		versionInfoPane.add(jtfMcuVn, c);
		
		versionInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));

		return versionInfoPane;
	}
	
	
	private JPanel buildTargetDeviceInfoPane() {
		JPanel targetDeviceInfoPane = new JPanel();
		targetDeviceInfoPane.setLayout(new GridBagLayout());
		jlDeviceIp = new JLabel(languageSet.getLanProperty("IP Address"),SwingConstants.LEFT);
		jlDeviceIp.setPreferredSize(new Dimension(110, 20));
		// Labels span columns 0 and 1 and fields start at column 2, so each row pairs one label
		// with one field.
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		targetDeviceInfoPane.add(jlDeviceIp, c);
		jifDeviceIp = new JIpAddressField();
		jifDeviceIp.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		targetDeviceInfoPane.add(jifDeviceIp, c);
		
		jlSubnetMask = new JLabel(languageSet.getLanProperty("Network Mask"),SwingConstants.LEFT);
		jlSubnetMask.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		targetDeviceInfoPane.add(jlSubnetMask, c);
		jifSubnetMask = new JIpAddressField();
		jifSubnetMask.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		targetDeviceInfoPane.add(jifSubnetMask, c);
		
		jlGateway = new JLabel(languageSet.getLanProperty("Gateway"),SwingConstants.LEFT);
		jlGateway.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		targetDeviceInfoPane.add(jlGateway, c);
		jifGateway = new JIpAddressField();
		jifGateway.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		targetDeviceInfoPane.add(jifGateway, c);
		
		jlMac = new JLabel(languageSet.getLanProperty("MAC Address"),SwingConstants.LEFT);
		jlMac.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 3;
		targetDeviceInfoPane.add(jlMac, c);
		jtfMac = new JTextField();
		jtfMac.setPreferredSize(new Dimension(210, 20));
		jtfMac.setEditable(false);
		c.gridx = 2;
		targetDeviceInfoPane.add(jtfMac, c);
		
		targetDeviceInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Target Device")));
		return targetDeviceInfoPane;
	}
	
	private JPanel buildLocalInfoPane() {
		JPanel localInfoPane = new JPanel();
		localInfoPane.setLayout(new GridBagLayout());
		jlTrapIp = new JLabel(languageSet.getLanProperty("Trap Destination"),SwingConstants.LEFT);
		jlTrapIp.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 2;
		c.gridx = 0;
		c.gridy = 0;
		localInfoPane.add(jlTrapIp, c);
		jifTrapIp = new JIpAddressField();
		jifTrapIp.setPreferredSize(new Dimension(210, 20));
		c.gridx = 2;
		localInfoPane.add(jifTrapIp, c);
		
		localInfoPane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Alarm Setting")));
		return localInfoPane;
	}
	
	private JPanel buildButtonPane() {
		JPanel buttonPane = new JPanel();
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// Apply, Refresh and Reboot are matched by action command in actionPerformed. Load and
		// Save are matched by source, and their commands "Load" and "Save" match none of the
		// compared strings.
		jbApply.setActionCommand("apply");
		jbApply.setToolTipText("set data to device");
		buttonPane.add(jbApply);
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand("refresh");
		jbRefresh.setToolTipText("gain device's current data");
		buttonPane.add(jbRefresh);
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand("Load");
		jbLoad.setToolTipText("load data from localfile");
		buttonPane.add(jbLoad);
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand("Save");
		jbSave.setToolTipText("save data to localfile");
		buttonPane.add(jbSave);
		// the reboot button is created but not placed on the pane
		jbReboot = new JButton(languageSet.getLanProperty("Reboot Unit"));
		jbReboot.setActionCommand("reboot");

		return buttonPane;
	}

	
	/**
	 * The IP getters and setters pass straight to JIpAddressField, as do those for gateway, subnet
	 * mask and trap destination.
	 */
	public String getDeviceIp() {
			return jifDeviceIp.getIpAddress();
	} 

	public void setDeviceIp(String deviceIp) {
			jifDeviceIp.setIpAddress(deviceIp);
	}

	/**
	 * Splits the field text on dots, reverses the parts and joins them with no separator: "02.01"
	 * gives "0102". Text without a dot, including an empty field, gives an empty string. From
	 * setFpgaVersion("01:02:03") the field shows "02.01", and this then returns "0102".
	 */
	public String getFpgaVersion() {
		StringBuffer fVersion = new StringBuffer();
		String fpga=jtfFpgaVn.getText().trim();
		logger.info("fpga = " + fpga.toString());
		// split takes a regular expression, so the dot is escaped.
		String str[]=fpga.split("\\.");
		logger.info("str's length = " + str.length);
		if (str.length != 1) {
			String fv[] = new String[str.length];
			for(int i=0;i<str.length;i++) {
				logger.info("str[" + (str.length-(i+1)) + "] = " + str[str.length-(i+1)]);
				fv[i]=str[str.length-(i+1)];
				logger.info("fv[" + i + "] = " + fv[i]);
			}
			for(int i=0;i<fv.length;i++) {
				fVersion.append(fv[i]);
				logger.info("fVersion = " + fVersion);
			}
		}
		return fVersion.toString();
	}

	// Drops the last colon-separated part and shows the rest in reverse order, joined by dots.
	public void setFpgaVersion(String fpgaVersion) {
		logger.info("FPGA Version = " + fpgaVersion);
		// Input without a colon gives one part and leaves the field as it was. Example: "01:02:03"
		// splits into [01, 02, 03], fv becomes [02, 01] and the field shows "02.01".
		String s[]=fpgaVersion.split(":");
		logger.info("s's length = " + s.length);
		if (s.length !=1 ) {
			String[] fv = new String[s.length-1];
			for(int i=0;i<s.length-1;i++) {
				logger.info("s[" + (s.length-(i+2)) + "] = " + s[s.length-(i+2)]);
				// s.length-(i+2) walks from the second-to-last part back to the first, which is
				// how the last part is skipped.
				fv[i]=s[s.length-(i+2)];
				logger.info("fv[" + i + "] = " + fv[i]);
			}
			StringBuffer fVersion = new StringBuffer();
			for(int i=0;i<fv.length;i++) {
				fVersion.append(fv[i]);
				// Dots go only between parts, never after the last one.
				if (i < fv.length-1) fVersion.append(".");
				logger.info("fVersion = " + fVersion);
			}
			jtfFpgaVn.setText(fVersion.toString());
		}
	}

	public String getGateway() {
		return jifGateway.getIpAddress();
	}

	public void setGateway(String gateway) {
		jifGateway.setIpAddress(gateway);
	}


	public void setMac(String mac) {
		jtfMac.setText(mac);
	}

	/**
	 * Same reversal as getFpgaVersion, applied to the MCU field: "0b.0a" returns "0b0a"; text
	 * without a dot gives an empty string.
	 */
	public String getMcuVersion() {
		StringBuffer mVersion = new StringBuffer();
		String mcu=jtfMcuVn.getText().trim();
		String str[]=mcu.split("\\.");
		logger.info("str's length = " + str.length);
		if (str.length != 1) {
			String mv[] = new String[str.length];
				
			for(int i=0;i<str.length;i++) {
				logger.info("str[" + (str.length-(i+1)) + "] = " + str[str.length-(i+1)]);
				mv[i]=str[str.length-(i+1)];
				logger.info("mv[" + i + "] = " + mv[i]);
			}
			for(int i=0;i<mv.length;i++) {
				mVersion.append(mv[i]);
				logger.info("mVersion = " + mVersion);
			}
		}
		return mVersion.toString();
	}

	
	/**
	 * Same conversion as setFpgaVersion: "0a:0b:0c" shows "0b.0a"; input without a colon leaves
	 * the field as it was.
	 */
	public void setMcuVersion(String mcuVersion) {
		logger.info("MCU Version = " + mcuVersion);
		String s[]=mcuVersion.split(":");
		logger.info("s's length = " + s.length);
		if (s.length !=1 ) {
			String[] mv = new String[s.length-1];
			for(int i=0;i<s.length-1;i++) {
				logger.info("s[" + (s.length-(i+2)) + "] = " + s[s.length-(i+2)]);
				mv[i]=s[s.length-(i+2)];
				logger.info("mv[" + i + "] = " + mv[i]);
			}
			StringBuffer mVersion = new StringBuffer();
			for(int i=0;i<mv.length;i++) {
				mVersion.append(mv[i]);
				if (i < mv.length-1) mVersion.append(".");
				logger.info("mVersion = " + mVersion);
			}
			jtfMcuVn.setText(mVersion.toString());
		}
	}

	/**
	 * Returns the decimal text on display, not the colon-separated form passed to setSerialNumber.
	 */
	public String getSerialNumber() {
		return jtfSerialNumber.getText();
		
	}

	// Reverses the colon-separated hex parts and shows the resulting number in decimal.
	public void setSerialNumber(String serialNumber) {
		// Example: "01:00:00" reverses to [00, 00, 01], joins to "000001" and shows "1"; "ff:01"
		// joins to "01ff" and shows "511". Input without a colon leaves the field as it was.
		String str[]=serialNumber.split(":");
		logger.info("str's length = " + str.length);
		if(str.length != 1) {
			String sNum[] = new String[str.length];
			for(int i=0;i<str.length;i++) {
				logger.info("str[" + (str.length-(i+1)) + "] = " + str[str.length-(i+1)]);
				sNum[i]=str[str.length-(i+1)];
				logger.info("sNum[" + i + "] = " + sNum[i]);
			}
			StringBuffer sNumber = new StringBuffer();
			for(int i=0;i<sNum.length;i++) {
				sNumber.append(sNum[i]);
			}
			logger.info("sNumber = " + sNumber);
			// Each part must be hexadecimal digits, or BigInteger throws NumberFormatException.
			// BigInteger keeps long serials exact and drops leading zeros from the shown value.
			BigInteger sn=new BigInteger(sNumber.toString(),16);
			jtfSerialNumber.setText(String.valueOf(sn));
		}
	}

	public String getSubnetMask() {
		return jifSubnetMask.getIpAddress();
	}

	public void setSubnetMask(String subnetMask) {
		jifSubnetMask.setIpAddress(subnetMask);
	}

	public String getTrapIP() {
		return jifTrapIp.getIpAddress();
	}

	public void setTrapIP(String trapIP) {
		jifTrapIp.setIpAddress(trapIP);
	}

	public String getUnitName() {
		// Returns the trimmed text, so a field holding only spaces yields an empty string.
		String unitName=jtfUnitName.getText().trim();
		if (unitName.equals(""))
		return "";	
		else return unitName;
	}

	public void setUnitName(String unitName) {
		jtfUnitName.setText(unitName);
	}


	/**
	 * Shows the pane alone in a frame through the no-argument constructor, so no bean is attached
	 * and no button listeners are registered; clicks do nothing.
	 */
	public static void main(String[] args) {
		new PropertySet();
		JFrame frame = new JFrame();
		frame.getContentPane().add(new PM4000SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}



	/**
	 * Apply, Refresh and Reboot are handed to systemInfoHandleIF, which exists only after the bean
	 * constructor ran. Load and Save each create a new BackupMgr4Pm4000 per click and give it this
	 * pane and the bean's producer interface. A command matching none of the three strings falls
	 * through to the source checks.
	 */
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if (command.equals(jbApply.getActionCommand())) {
			systemInfoHandleIF.applySystemInfo();
		} else if (command.equals(jbRefresh.getActionCommand())) {
			systemInfoHandleIF.refreshSystemInfo();
		} else if (command.equals(jbReboot.getActionCommand())) {
			systemInfoHandleIF.rebootUnit();
		}
		
		if(e.getSource() == jbLoad){
			BackupMgr4Pm4000 m=new BackupMgr4Pm4000();
			m.loadFile(this,systemInfoBean.getProducerIF());
			}
		if(e.getSource() == jbSave){
			BackupMgr4Pm4000 m=new BackupMgr4Pm4000();
			m.saveFile(this,systemInfoBean.getProducerIF());
			}
	}
	
	/**
	 * Returns the bean given to the constructor, or null when only the no-argument constructor
	 * ran.
	 */
	public PM4000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

}
