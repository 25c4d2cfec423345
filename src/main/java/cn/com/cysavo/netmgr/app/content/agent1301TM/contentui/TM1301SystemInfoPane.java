/*
 * Swing pane for the TM1301 system settings. It lays out device, version and network groups plus a
 * button row, copies values from a TM1301SystemInfoBean into the text fields, and routes button
 * clicks. The bean constructor first runs the no-arg constructor, which calls the inherited
 * buildUI. It then stores the bean, gives the bean a reference to this pane, attaches listeners
 * and shows the current values. Apply, Refresh, Reboot and Default go to a SystemInfoHandle made
 * in initListener, while Load and Save go to the BackupMgr4Tm1301 singleton with the bean's
 * producer. Built without a bean, the pane only shows its layout: no listeners are attached and
 * displayValue does nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent1301TM.backup.BackupMgr4Tm1301;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentModel.TM1301SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1301TM.contentui.listener.SystemInfoHandle;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class TM1301SystemInfoPane extends SystemInfoPane {

	/**
	 * Label and field of the QAM row are kept as fields so setQamVersion can hide or show both
	 * together.
	 */
	private JLabel jlQamVersion;
	private JTextField jtfQamVersion;
	/**
	 * The version labels are held as fields here, while their text fields are not declared in this
	 * class.
	 */
	private JLabel jlFpgaVn, jlMcuVn, jlHardwareVn;
	/**
	 * Stays null when the no-arg constructor is used and is set back to null by destroy;
	 * displayValue checks for it before reading.
	 */
	private TM1301SystemInfoBean systemInfoBean;

	

	/**
	 * Order matters here. this() builds the components first, so initListener and displayValue
	 * find them. The bean is stored before initListener because that method registers on it.
	 */
	public TM1301SystemInfoPane(TM1301SystemInfoBean systemInfoBean) {

		this();
		this.systemInfoBean = systemInfoBean;
		// Gives the bean a reference back to this pane.
		systemInfoBean.setUI(this);

		initListener();
		displayValue();
	}

	public TM1301SystemInfoPane(){
		buildUI();
	}
	
	
	/**
	 * Only the bean constructor calls this, so a pane built without a bean has no listeners on its
	 * buttons and does not create the SystemInfoHandle.
	 */
	private void initListener() {

		// actionPerformed sends Apply, Refresh, Reboot and Default to this handler.
		systemInfoHandleIF = new SystemInfoHandle(this);

		// Puts this pane on the bean's property-change listeners so the bean can notify it of
		// changes.
		systemInfoBean.addPropertyChangeListener(this);

		// Every button reports to actionPerformed on this same pane.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}

	/**
	 * Copies each bean value into its field through the setters. setHardwareVersion skips a null
	 * value and keeps the old text, while a null QAM version hides the QAM row.
	 */
	public void displayValue() {

		if (systemInfoBean == null) {
			return;
		}

		// A NullPointerException from any step is printed and ends the copy, so the setters after
		// the failing one are not reached in that call.
		try {
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setHardwareVersion(systemInfoBean.getHardwareVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
			setQamVersion(systemInfoBean.getQamVersion()); 
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}
	}

	/**
	 * Places the device pane at column 0, row 0 and the version pane under it at row 1. The
	 * network pane starts at column 2 and spans two columns and two rows, so its 320-pixel
	 * preferred height sits beside the 160 plus 150 of the two left panes.
	 */
	protected JPanel buildCenterPane() {

		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());

		JPanel deviceInfoPane = buildDeviceInfoPane();
		deviceInfoPane.setPreferredSize(new Dimension(360, 160));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(deviceInfoPane, c);

		JPanel versionInfoPane = buildVersionInfoPane();
		versionInfoPane.setPreferredSize(new Dimension(360, 150));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(versionInfoPane, c);

		JPanel networkInfoPane = buildNetworkInfoPane();
		networkInfoPane.setPreferredSize(new Dimension(400, 320));
		c.gridwidth = 2;
		c.gridheight = 2;
		c.gridx = 2;
		c.gridy = 0;
		pane.add(networkInfoPane, c);

		return pane;
	}

	/**
	 * Builds two rows, an editable unit name field and a read-only serial number field, under a
	 * localized titled border.
	 */
	protected JPanel buildDeviceInfoPane() {

		JPanel pane = new JPanel();

		pane.setLayout(new GridBagLayout());

		// UnitName
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),
				SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlUnitName, c);

		// Unit name is the only field in this group left editable.
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);

		// Serial Number

		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"),
				SwingConstants.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSerialNumber, c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		jtfSerialNumber.setEditable(false);
		pane.add(jtfSerialNumber, c);

		pane
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(languageSet.getLanProperty("Device Information")));
		return pane;
	}

	/**
	 * Builds four read-only rows for the FPGA, MCU, hardware and QAM versions. Labels here are 110
	 * pixels wide, against 120 in the device group, and the fields are 135 wide in both.
	 */
	protected JPanel buildVersionInfoPane() {

		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		// FPGA Version
		jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"),
					SwingConstants.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;

		pane.add(jlFpgaVn, c);

		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(135, 20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfFpgaVn, c);

		// MCU Version
		jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"),
				SwingConstants.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlMcuVn, c);

		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(135, 20));
		jtfMcuVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfMcuVn, c);

		// Hardware Version
		jlHardwareVn = new JLabel(languageSet.getLanProperty("Hardware Version"),
				SwingConstants.LEFT);
		jlHardwareVn.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlHardwareVn, c);

		jtfHardwareVn = new JTextField();
		jtfHardwareVn.setPreferredSize(new Dimension(135, 20));
		jtfHardwareVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfHardwareVn, c);
		
		//Qam Version
		jlQamVersion = new JLabel(languageSet.getLanProperty("QAM Version"),
				SwingConstants.LEFT);
		jlQamVersion.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		// Row 3 is the one that setQamVersion can hide.
		c.gridy = 3;
		pane.add(jlQamVersion, c);
		
		jtfQamVersion = new JTextField();
		jtfQamVersion.setPreferredSize(new Dimension(135, 20));
		jtfQamVersion.setEditable(false);
		c.gridx = 1;
		pane.add(jtfQamVersion, c);

		pane
				.setBorder(javax.swing.BorderFactory
						.createTitledBorder(languageSet.getLanProperty("Version Information")));
		return pane;
	}
	
	/**
	 * Returns the field text with surrounding spaces removed.
	 */
	public String getHardwareVersion() {
		return jtfHardwareVn.getText().trim();
	}

	/**
	 * A null value leaves the text as it was.
	 */
	public void setHardwareVersion(String hardwareVersion) {
		if (hardwareVersion != null)
			jtfHardwareVn.setText(hardwareVersion);
	}
	
	/**
	 * Reads the text even when the row is hidden, so it can return a value left from an earlier
	 * call.
	 */
	public String getQamVersion() {
		return jtfQamVersion.getText().trim();
	}

	/**
	 * A null version leaves the old text but hides the QAM row. A later value that is not null
	 * shows the row again.
	 */
	public void setQamVersion(String qamVersion) {
		if (qamVersion != null) {
			jtfQamVersion.setText(qamVersion);
			jtfQamVersion.setVisible(true);
			jlQamVersion.setVisible(true);
		}
		// hide the QAM row when the device reports no QAM version
		if(qamVersion == null)
		{
			jtfQamVersion.setVisible(false);
			jlQamVersion.setVisible(false);
		}
	}
	
	/**
	 * Reboot sits alone in a north strip above a separator, and the other five buttons sit in a
	 * south strip. The action commands set here are the strings that actionPerformed compares
	 * against.
	 */
	protected JPanel buildButtonPane() {
		
		JPanel pane = new JPanel();
		pane.setLayout(new BorderLayout());
		JPanel northPanel = new JPanel();
		northPanel.setBorder(BorderFactory.createEmptyBorder(
		5,600, 5, 5));
		northPanel.setLayout(new BoxLayout(northPanel, BoxLayout.X_AXIS));
		jbReboot = new JButton("Reboot");
		jbReboot.setActionCommand("reboot");
		jbReboot.setToolTipText("reboot");
		jbReboot.setAlignmentX(0.97f );
		northPanel.add(jbReboot);
		pane.add(northPanel, BorderLayout.NORTH);
		JSeparator s = new JSeparator();
		pane.add(s,BorderLayout.CENTER);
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
		jbSave.setToolTipText("save the config to the file");
		southPanel.add(jbSave);

		jbDefault = new JButton(languageSet.getLanProperty("Default"));
		jbDefault.setActionCommand("default");
		jbDefault.setToolTipText("Default");
		southPanel.add(jbDefault);
		
		pane.add(southPanel, BorderLayout.SOUTH);
		
		return pane;
	}


	/**
	 * Shows the pane in a frame without a bean, so only the layout is on view and the buttons have
	 * no listeners.
	 */
	public static void main(String[] args) {

		JFrame frame = new JFrame("Device Info");
		frame.getContentPane().add(new TM1301SystemInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

	}
	/**
	 * Apply, Refresh, Reboot and Default are matched by action command in one chain. Load and Save
	 * are matched by source in separate checks after it. Apply passes 0 to the handler.
	 */
	@Override
	public void actionPerformed(ActionEvent e){
		String command = e.getActionCommand();
		if(command.equals(jbApply.getActionCommand())){
			systemInfoHandleIF.applyAction(0);
		}else if(command.equals(jbRefresh.getActionCommand())){
			systemInfoHandleIF.refreshAction();
		}else if(command.equals(jbReboot.getActionCommand())){
			systemInfoHandleIF.rebootAction();
		}
		else if(command.equals(jbDefault.getActionCommand())){
			systemInfoHandleIF.factorySetting();
	   }
		// Load and Save hand the pane and the bean's producer to the backup manager singleton, so
		// they need a bean.
		if (e.getSource() == jbLoad) {
			BackupMgr4Tm1301.getInstance().loadFile(this,systemInfoBean.getProducerIF());
		}
		if (e.getSource() == jbSave) {
			BackupMgr4Tm1301.getInstance().saveFile(this,systemInfoBean.getProducerIF());
		}
	
	}
	/**
	 * Drops the bean and the language set; after this, displayValue returns at once.
	 */
	public void destroy() {
		systemInfoBean = null;
		languageSet = null;
	}
	/**
	 * Returns null for a pane built without a bean or after destroy.
	 */
	public TM1301SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
}
