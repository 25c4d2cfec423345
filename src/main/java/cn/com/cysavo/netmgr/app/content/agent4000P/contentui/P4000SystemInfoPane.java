/*
 * Builds the 4000P system settings panel by extending SystemInfoPane, adding a device-information
 * grid for unit name and serial number and a button area with Reboot above Apply, Refresh, Load
 * and Save. The bean constructor chains to the no-argument one, so the widgets exist before it
 * stores the bean, attaches listeners and copies the bean's values into the fields. Apply, Refresh
 * and Reboot come back to actionPerformed, which forwards them to a SystemInfoHandle built on this
 * pane, while Load and Save get their own listeners. The serial and version setters turn the
 * device's colon-separated strings into display text, and the version getters turn that text back
 * into a single string.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.LoadSystemInfoListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener.SaveSystemInfoListener;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * 
 * 文件说明
 * 4000P系统设置界面
 *
 */
public class P4000SystemInfoPane extends SystemInfoPane{

	private P4000SystemInfoBean systemInfoBean = null;
	private SystemInfoHandleIF systemInfoHandleIF = null;

	public P4000SystemInfoPane(P4000SystemInfoBean systemInfoBean) {
		// Chaining to the no-argument constructor first means buildUI has run before the bean is
		// stored and before initListener and displayValues touch the widgets.
		this();
		this.systemInfoBean = systemInfoBean;
		this.systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Builds the widgets only: no bean is stored and none of the listeners from initListener are
	 * attached. main uses it, and so does the factory when there is no bean.
	 */
	public P4000SystemInfoPane(){
		buildUI();
	}

	private void initListener(){
		systemInfoHandleIF = new SystemInfoHandle(this);
		// Apply, Refresh and Reboot share this pane as their listener and are told apart by action
		// command.
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		// Load and Save each get a listener built with this pane, so their events never reach
		// actionPerformed.
		jbLoad.addActionListener(new LoadSystemInfoListener(this));
		jbSave.addActionListener(new SaveSystemInfoListener(this));
		jbReboot.addActionListener(this);
	}

	private void displayValues() {
		// A pane built without a bean keeps the empty fields that buildUI created.
		if (systemInfoBean == null) {
			return;
		} 
		try {
			// Registers this pane for the bean's property changes before copying the current
			// values.
			systemInfoBean.addPropertyChangeListener(this);
			this.setUnitName(systemInfoBean.getUnitName());
			this.setSerialNumber(systemInfoBean.getSerialNumber());
			this.setFpgaVersion(systemInfoBean.getFpgaVersion());
			this.setMcuVersion(systemInfoBean.getMcuVersion());
			this.setMacAddress(systemInfoBean.getMacAddress());
			this.setGateway(systemInfoBean.getGateway());
			this.setDeviceIp(systemInfoBean.getDeviceIp());
			this.setSubnetMask(systemInfoBean.getSubnetMask());
			this.setTrapIp(systemInfoBean.getTrapIp());
		} catch (NullPointerException npe) {
			npe.printStackTrace();
		}


	}
	/**
	 * 创建设备信息面板
	 */
	@Override
	protected JPanel buildDeviceInfoPane() {
		// The grid has two rows: the unit name on row 0 and the serial number on row 1, each with
		// its label in column 0 and its field in column 1.
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());

		//UnitName
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),SwingConstants.LEFT);
		jlUnitName.setPreferredSize(new Dimension(120, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 0;
		pane.add(jlUnitName,c);

		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(108, 20));
		c.gridx =1;
		pane.add(jtfUnitName,c);

		///Serial Number
		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"),SwingConstants.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(120, 20));
		c.gridx = 0;
		c.gridy =1;
		pane.add(jlSerialNumber,c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(108,20));
		// Read-only because it shows the decimal value computed by setSerialNumber, not the
		// device's colon form, and getSerialNumber returns that decimal text.
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber,c);

		//用控件的borde属性设定pane的轮廓
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));

		return pane;
	}


	/*创建按钮面板*/
	@Override
	protected JPanel buildButtonPane() {

		// Stacks three parts in a BorderLayout: the Reboot button on top, a separator in the
		// middle and the Apply/Refresh/Load/Save row at the bottom.
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new BorderLayout());

		JPanel rebootPane = new JPanel();//重启 所在的面板
		rebootPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		rebootPane.setLayout (new BoxLayout(rebootPane, BoxLayout.Y_AXIS));

		jbReboot = new JButton("Reboot");
		jbReboot.setActionCommand ("reboot");
		jbReboot.setToolTipText ("reboot");
		jbReboot.setAlignmentX (0.97f);

		rebootPane.add (jbReboot);
		buttonPane.add(rebootPane,BorderLayout.NORTH);

		JSeparator s=new JSeparator();
		buttonPane.add(s,BorderLayout.CENTER);

		JPanel basicButtonPane = buildBasicButtonPane();
		buttonPane.add(basicButtonPane,BorderLayout.SOUTH);

		return buttonPane;
	}

	private JPanel buildBasicButtonPane(){
		JPanel pane = new JPanel();


		// Apply
		jbApply = new JButton(languageSet.getLanProperty("Apply"));
		// actionPerformed compares against the lowercase apply and refresh commands. Load and Save
		// carry capitalised commands but are routed by their own listeners.
		jbApply.setActionCommand ("apply");
		jbApply.setToolTipText ("set data to device");
		pane.add(jbApply);

		// refresh
		jbRefresh = new JButton(languageSet.getLanProperty("Refresh"));
		jbRefresh.setActionCommand ("refresh");
		jbRefresh.setToolTipText ("gain device's current data");
		pane.add(jbRefresh);

		//load
		//加载
		jbLoad = new JButton(languageSet.getLanProperty("Load"));
		jbLoad.setActionCommand ("Load");
		jbLoad.setToolTipText ("load data from localfile");
		pane.add(jbLoad);

		//save
		//保存
		jbSave = new JButton(languageSet.getLanProperty("Save"));
		jbSave.setActionCommand ("Save");
		jbSave.setToolTipText ("save data to localfile");
		pane.add(jbSave);

		return pane;
	}
	/**
	 * Expects colon-separated hex groups, least significant first. The groups are reversed and
	 * parsed as one base-16 number. For example, "34:12" becomes "1234", which is 4660. Input without
	 * a colon leaves the field unchanged.
	 */
	public void setSerialNumber(String serialNumber) {
		// A null argument throws NullPointerException here, and a group that is not hexadecimal
		// makes the BigInteger parse throw NumberFormatException.
		String[] parts = serialNumber.split(":");
		if (parts.length == 1){
			return;
		}else{
			//new 一个数组sNum，用于存储转换前的serialNumber
			String[] sNum = new String[parts.length];
			//将serialNumber从后往前读取存入sNum里
			for(int i =0;i<parts.length;i++){
				sNum[i] = parts[parts.length-(i+1)];
			}
			StringBuffer sNumber = new StringBuffer();//将数组sNum存入sNumber里得到一个数
			for(int i=0;i<sNum.length;i++){
				sNumber.append(sNum[i]);
			}
			// The reversed groups are joined with no separator, so the length of each group
			// matters: "1:23" becomes "231", which is hex 0x231 and is shown as 561.
			BigInteger sn = new BigInteger(sNumber.toString(),16);
			jtfSerialNumber.setText(sn.toString());
		}		

	}

	public String getSerialNumber(){
		return this.jtfSerialNumber.getText().trim();
	}


	/**
	 * Drops the last colon group, reverses the rest and joins them with dots, so "01:02:03:04"
	 * shows as "03.02.01". Two groups such as "07:09" give just "07", and input with no colon
	 * leaves the field as it was.
	 */
	public void setFpgaVersion(String fpgaVersion) {
		String[] parts = fpgaVersion.split(":");
		//new 一个数组fv，用于存放转换前的数字；之后进行转接转换
		if (parts.length == 1){
			return ;
		}else{

			// The array has one slot fewer than the groups because the last group is never shown,
			// and the i + 2 index starts the copy at the second-to-last group.
			String[] fv = new String[parts.length-1];

			for(int i =0;i<parts.length-1;i++){
				fv[i] = parts[parts.length-(i+2)];
			}
			//将每位数字用“.”联系起来,存入fVersion，得到一个新的”xx.xx.xx“类型
			StringBuffer fVersion = new StringBuffer();
			for(int i = 0;i<fv.length;i++){
				fVersion.append(fv[i]);
				if (i<fv.length-1){
					fVersion.append(".");
				}	
			}
			jtfFpgaVn.setText(fVersion.toString());
		}	

	}

	/**
	 * Reverses the dot-separated parts and joins them with nothing between, so "03.02.01" returns
	 * "010203". Text without a dot, including an empty field, returns an empty string.
	 */
	public String getFpgaVersion(){		
		StringBuffer fVersion = new StringBuffer();
		String fpga = this.jtfFpgaVn.getText().trim();
		String[] parts = fpga.split("\\.");
		if (parts.length == 1){
		}else{
			//new 一个数组fv，用于存放转换后的数字
			String[] fv = new String[parts.length];
			//将每位数字从后往前读取，并存入fv[]
			for(int i =0;i<parts.length;i++){
				fv[i] = parts[parts.length-(i+1)];				
			}
			//将每位数字直接连接起来存入fVersion 主要去掉小数点X.XX.XX
			for(int i = 0;i<fv.length;i++){
				fVersion.append(fv[i]);
			}
		}
		return fVersion.toString();
	}


	/**
	 * Does the same conversion as setFpgaVersion, for the MCU field: the last colon group is
	 * dropped, and the rest are reversed and joined with dots.
	 */
	public void setMcuVersion(String mcuVersion) {
		String[] parts = mcuVersion.split(":");
		if (parts.length == 1){
			return ;
		}else{
			//new 一个数组mv，用于存放转换前的数字；之后进行转接转换
			String[] mv = new String[parts.length-1];
			for(int i =0;i<parts.length-1;i++){
				mv[i] = parts[parts.length-(i+2)];
			}
			//将每位数字用“.”联系起来,存入mVersion，得到一个新的”xx.xx.xx“类型
			StringBuffer mVersion = new StringBuffer();
			for(int i = 0;i<mv.length;i++){
				mVersion.append(mv[i]);
				if (i<mv.length-1){
					mVersion.append(".");
				}	
			}
			jtfMcuVn.setText(mVersion.toString());
		}		
	}

	/**
	 * Mirrors getFpgaVersion for the MCU field, and also logs how many dot-separated parts it
	 * found.
	 */
	public String getMcuVersion(){
		StringBuffer mVersion = new StringBuffer();
		String mcu = this.jtfMcuVn.getText().trim();
		String[] parts = mcu.split("\\.");
		logger.info("str's length = " + parts.length);
		if (parts.length == 1){
		}else{
			//new 一个数组mv，用于存放转换前的数字；之后进行转接转换
			String[] mv = new String[parts.length];

			for(int i =0;i<parts.length;i++){
				mv[i] = parts[parts.length-(i+1)];
				
			}
			//将每位数字直接连接起来存入mVersion 主要去掉小数点X.XX.XX
			for(int i = 0;i<mv.length;i++){
				mVersion.append(mv[i]);
				
			}
		}
		return mVersion.toString();
	}


	/**
	 * Shows the pane alone in a frame with no bean, so its fields stay empty and the handler from
	 * initListener is never created.
	 */
	public static void main(String[] args){
		new PropertySet();
		JFrame frame = new JFrame("AgentPBasicInfoPane");
		
		frame.getContentPane().add(new P4000SystemInfoPane());
		
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		frame.setLocationRelativeTo(null);
		frame.pack();
		frame.setVisible(true);
		
	}

	/**
	 * Dispatches on the event's action command. A command that matches none of Apply, Refresh or
	 * Reboot is ignored.
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		String command = event.getActionCommand();
		if(command.equals(jbApply.getActionCommand())){
			systemInfoHandleIF.applySystemInfos();
		}else if(command.equals(jbRefresh.getActionCommand())){
			systemInfoHandleIF.refreshSystemInfos();
		}else if(command.equals(jbReboot.getActionCommand())){
			systemInfoHandleIF.rebootUnit();
		}
		
	}

	/**
	 * Only replaces the stored bean: the pane does not register with the new bean, listen to its
	 * changes or redisplay its values.
	 */
	public void setAgentPBasicInfoBean(P4000SystemInfoBean agentPBasicInfoBean) {
		this.systemInfoBean = agentPBasicInfoBean;
	}

	public P4000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}


}
