/*
 * Shows a device's system information in a Swing pane and sends its buttons' actions on, drawing
 * layout and values from an MX3000SystemInfoBean. The bean constructor builds the UI, registers
 * the pane with the bean, wires the listeners and then fills the fields, in that order. The device
 * type read from the bean decides whether a main-version row is laid out, how the FPGA version is
 * formatted and whether system info reaches the base class. Button clicks go through
 * actionPerformed, either to a SystemInfoHandle or to the BackupMgr4Mx3000 singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.backup.BackupMgr4Mx3000;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel.MX3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.UnitNamerField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.Border;

public class MX3000SystemInfoPane extends SystemInfoPane {
	
	private static final long serialVersionUID = 1L;
	/**
	 * Supplies every displayed value and the device type; it is null after the no-arg constructor
	 * and after destroy.
	 */
	private MX3000SystemInfoBean systemInfoBean;

	/**
	 * 有参构造
	 * @param systemInfoBean 系统信息bean 
	 */
	public MX3000SystemInfoPane(MX3000SystemInfoBean systemInfoBean) {
		// Assigned before buildUI because buildVersionInfoPane reads the device type and system
		// info through this bean.
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		// initListener attaches to the buttons, so it must run after buildUI; displayValue runs
		// last so the fields it fills already exist.
		initListener();
		displayValue();
	}
	
	/**
	 * Leaves the bean null and installs no listeners or values; main and the factory use it when
	 * no bean is available.
	 */
	public MX3000SystemInfoPane() {
		super();
	}
	
	
	/**
	 * 初始化监听器
	 */
	private void initListener() {
		//安装属性监听器,处理异步消息
		systemInfoBean.addPropertyChangeListener(this);
		//初始化事件处理接口，并向相应组件分配监听器
		systemInfoHandleIF = new SystemInfoHandle(this);
		// All six buttons report to this pane's actionPerformed, which tells them apart by event
		// source.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}
	
	/**
	 * 显示组件值
	 */
	private void displayValue() {
		// Without a bean there is nothing to show, and the fields keep their built-in contents.
		if (systemInfoBean == null) {
			return;
		}
		// One try covers every setter, so the first exception stops all later fields from being
		// filled and is only printed.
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
			SystemInfo systemInfo = systemInfoBean.getSystemInfo();
			displaySystemInfo(systemInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 建造系统信息显示的中央面板
	 * @return JPanel 需要显示的面板
	 */
	@Override
	protected JPanel buildCenterPane() {
		
		//总面板
		JPanel pane = new JPanel();
		// Device and version panels stack in column 0, and the network panel sits in column 1.
		pane.setLayout(new GridBagLayout());
				
		//约束
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		
		//设备信息面板
		JPanel deviceInfoPane = buildDeviceInfoPane();
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(deviceInfoPane,c);
		
		//版本信息面板
		JPanel versionInfoPane = buildVersionInfoPane();
		c.gridheight = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(versionInfoPane,c);
		
		//网络信息面板
		JPanel networkPane = buildNetworkInfoPane();
		// A height of 2 makes the network panel span both rows of the left column.
		c.gridheight = 2;
		c.gridx = 1;
		c.gridy = 0;
		pane.add(networkPane,c);

				
		return pane;
	}
	
	
	/**
	 * 创建设备信息面板
	 * @return JPanel 需要显示的面板
	 */
	protected JPanel buildDeviceInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
			
		//设备名称
		JLabel jlDeviceName = new JLabel(languageSet.getLanProperty("Device Name"),JLabel.LEFT);
		jlDeviceName.setPreferredSize(new Dimension(130,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlDeviceName,c);
		
		// The device name is editable here, while the serial number field below is read-only.
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135,20));
		c.gridx = 1;
		pane.add(jtfUnitName,c);
			
		//设备序列号
		JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(130,20));
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlSerialNumber,c);
		
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135,20));
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber,c);
			
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder(compoundBorder);
			
		return pane;
	}
	
	
	/**
	 * 创建版本信息面板
	 * @return JPanel 需要显示的面板
	 */
	protected JPanel buildVersionInfoPane() {
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5,5,5,5);
			
		// gridy counts rows, so the fixed rows move down when a main-version row is added: with
		// it, FPGA, MCU and hardware use rows 1, 2 and 3; without it, rows 0, 1 and 2.
		int gridy = 0;
		int deviceType = getDeviceType();
		switch(deviceType) {
		case 2301:
			SystemInfo systemInfo = getSystemInfo();
			String mainVersion = systemInfo.getMainVersion();
			// A null or empty main version skips the row, and jtfMainVersion is not created here.
			if (mainVersion == null || "".equals(mainVersion)) {
				break;
			}
			//主版本
			JLabel jlMainVersion = new JLabel(languageSet.getLanProperty("Main Version"),JLabel.LEFT);
			jlMainVersion.setPreferredSize(new Dimension(130,20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jlMainVersion,c);
			gridy ++;
			
			jtfMainVersion = new JTextField();
			jtfMainVersion.setPreferredSize(new Dimension(135,20));
			jtfMainVersion.setEditable(false);
			c.gridx = 1;
			pane.add(jtfMainVersion,c);
			break;
		default:
			//do nothing
			break;
		}
		
		//FPGA版本
		JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"),JLabel.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(130,20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlFpgaVn,c);
		gridy ++;
		
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(135,20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfFpgaVn,c);
		
		//MCU版本
		JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"),JLabel.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(130,20));
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlMcuVn,c);
		gridy ++;
		
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(135,20));
		jtfMcuVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfMcuVn,c);
		
		//硬件版本
		JLabel jlHardwareVn = new JLabel(languageSet.getLanProperty("Hardware Version"),JLabel.LEFT);
		jlHardwareVn.setPreferredSize(new Dimension(130,20));
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlHardwareVn,c);
		gridy ++;
		
		jtfHardwareVn = new JTextField();
		jtfHardwareVn.setPreferredSize(new Dimension(135,20));
		jtfHardwareVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfHardwareVn,c);
			
		Border emptyBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		Border titleBorder = BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information"));
		Border compoundBorder = BorderFactory.createCompoundBorder(titleBorder, emptyBorder);
		pane.setBorder(compoundBorder);
			
		return pane;
	}
	
	
	/**
	 * 测试main
	 * @param args
	 */
	public static void main(String[] args) {
		
		// Built with the no-arg constructor, so the pane has no bean and no listeners.
		JFrame frame = new JFrame("SystemInfoPane");
		frame.getContentPane().add(new MX3000SystemInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
			
		
	}

	/**
	 * 事件处理方法
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		
		Object o = event.getSource();
		//如果是申请
		if (o == jbApply) {
			// Apply passes 1 to applyAction. Mx3000UiFactory.step passes 2 first and falls back to
			// 1 when that fails.
			systemInfoHandleIF.applyAction(1);
		}else if (o == jbRefresh) { 
			//如果是刷新
			systemInfoHandleIF.refreshAction();
		}else if (o == jbDefault) {
			//还原设置
			systemInfoHandleIF.factorySetting();
		}else if (o == jbLoad) {
			//载入配置
			BackupMgr4Mx3000.getInstance().loadFile(this,systemInfoBean.getProducer());
		}else if (o == jbSave) {
			//保存配置
			BackupMgr4Mx3000.getInstance().saveFile(this,systemInfoBean.getProducer());
		}else if (o == jbReboot) {
			//重启
			systemInfoHandleIF.rebootAction();
		}
	}
	
	/**
	 * 获取终端中FPGA版本号
	 * @return FPGA版本号(十进制字符串)
	 */
	public String getFpgaVersion() {
		// The field holds hex text, which is turned back into decimal: "1a" becomes 26 and is
		// returned as "26". Empty or non-hex text makes Integer.parseInt throw
		// NumberFormatException.
		String fv = jtfFpgaVn.getText().trim();
		int fpga = Integer.parseInt(fv, 16);
		return String.valueOf(fpga);
	}
	
	/**
	 * 设置终端中FPGA版本号
	 * @param fpgaVersion FPGA版本号
	 */
	protected void setFpgaVersion(String fpgaVersion) {
		// A null version leaves the field unchanged.
		if (fpgaVersion == null) {
			return;
		}
		
		String fpgaVer = "";
		int deviceType = getDeviceType();
		switch (deviceType) {
		// For type 2222 the decimal input is shown as lowercase hex ("26" becomes "1a"), which
		// getFpgaVersion reverses. Non-numeric input is printed and the field is left unchanged.
		case 2222:
			int fv = -1;
			try {
				fv = Integer.parseInt(fpgaVersion, 10);
			} catch (NumberFormatException nfe) {
				nfe.printStackTrace();
				return ;
			}
			fpgaVer = Integer.toHexString(fv);
			break;
		case 2301:
			fpgaVer = fpgaVersion;
			break;
		default:
			//do nothing
			break;
		}
		jtfFpgaVn.setText(fpgaVer);
	}
	
	@Override
	protected void setSystemInfo(SystemInfo systemInfo) {
		// Only device type 2301 forwards system info to the base pane; other types ignore it.
		int deviceType = getDeviceType();
		switch (deviceType) {
		case 2301:
			super.setSystemInfo(systemInfo);
			break;
		default:
			//do nothing
			break;
		}
	}
	
	public MX3000SystemInfoBean getSystemInfoBean() {
		return this.systemInfoBean;
	}
	
	public SystemInfoDisposeIF getSystemHandle() {
		return systemInfoHandleIF;
	}
	
	/**
	 * Reads through the bean on every call, so it needs a non-null bean.
	 */
	private int getDeviceType() {
		return systemInfoBean.getDeviceType();
	}
	
	private SystemInfo getSystemInfo() {
		return systemInfoBean.getSystemInfo();
	}

	/**
	 * Drops the references to the bean, ui and languageSet; calls that use the bean afterwards
	 * fail.
	 */
	public void destroy() {
		ui = null;
		systemInfoBean = null;
		languageSet = null;
	}
	
}
