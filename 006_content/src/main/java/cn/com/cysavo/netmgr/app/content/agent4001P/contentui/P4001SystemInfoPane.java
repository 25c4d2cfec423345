/*
 * Shows and edits a device's system settings from a P4001SystemInfoBean. The constructor stores
 * the bean, builds the UI, registers this pane with the bean as both its UI and a property
 * listener, then fills the fields. Button clicks go through actionPerformed, either to a
 * SystemInfoHandle or to BackupMgr4P4001. The serial, FPGA and MCU setters turn the device's
 * colon-separated hex strings into display text. The FPGA and MCU getters turn the dotted display
 * text back into one joined string.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.SystemInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.backup.BackupMgr4P4001;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener.SystemInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.math.BigInteger;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class P4001SystemInfoPane extends SystemInfoPane{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Source of every displayed value; the no-argument constructor leaves it null and runs none of
	 * the setup steps.
	 */
	private P4001SystemInfoBean systemInfoBean;
	
	/**
	 * The bean is assigned before buildUI because getSystemInfo, which buildVersionInfoPane uses,
	 * dereferences it. Values are displayed last, once the fields and listeners exist.
	 */
	public P4001SystemInfoPane(P4001SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	public P4001SystemInfoPane(){
	}
	
	/**
	 * The handle is created here, and actionPerformed delegates to it, so it must exist before any
	 * of the six buttons can be clicked.
	 */
	private void initListener(){
		systemInfoBean.addPropertyChangeListener(this);
		this.systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	} 
	
	/**
	 * A single try covers every setter, so an exception stops the rest and is only printed. For
	 * example, a non-hex serial part makes BigInteger throw, and the FPGA, MCU and network fields
	 * after it stay unfilled.
	 */
	private void displayValues(){
		
		if(systemInfoBean ==null) return;
		try{
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setMcuVersion(systemInfoBean.getMcuVersion());
			SystemInfo systemInfo = systemInfoBean.getSystemInfo();
			displaySystemInfo(systemInfo);
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
		}catch(Exception e){
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Rows are stacked through gridy. The main-version row appears only for a non-empty value, so
	 * FPGA and MCU land on rows 0 and 1 without it, or on rows 1 and 2 with it.
	 */
	protected JPanel buildVersionInfoPane() {
		SystemInfo systemInfo = getSystemInfo();
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		JLabel jlMainVersion;
		String mainVersion = systemInfo.getMainVersion();
		int gridy = 0;
		if(mainVersion!=null && !"".equals(mainVersion)){
			jlMainVersion = new JLabel(languageSet.getLanProperty("Main Version"),JLabel.LEFT);
			jlMainVersion.setPreferredSize(new Dimension(120,20));
			c.gridwidth = 1;
			c.gridx = 0;
			c.gridy = gridy;
			pane.add(jlMainVersion,c);
			
			// gridy advances before the text field is added, but c.gridy keeps the row just set,
			// so the label and its field share a row.
			gridy++;
			jtfMainVersion = new JTextField();
			jtfMainVersion.setPreferredSize(new Dimension(160,20));
			jtfMainVersion.setEditable(false);
			c.gridx = 1;
			pane.add(jtfMainVersion, c);
		}
		
		//FPGA version
		JLabel jlFpgaVn = new JLabel(languageSet.getLanProperty("FPGA Version"),JLabel.LEFT);
		jlFpgaVn.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlFpgaVn, c);
		
		gridy++;
		jtfFpgaVn = new JTextField();
		jtfFpgaVn.setPreferredSize(new Dimension(160,20));
		jtfFpgaVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfFpgaVn, c);
		
		// Mcu version
		JLabel jlMcuVn = new JLabel(languageSet.getLanProperty("MCU Version"),JLabel.LEFT);
		jlMcuVn.setPreferredSize(new Dimension(120,20));
		c.gridx = 0;
		c.gridy = gridy;
		pane.add(jlMcuVn, c);
		
		gridy++;
		jtfMcuVn = new JTextField();
		jtfMcuVn.setPreferredSize(new Dimension(160,20));
		jtfMcuVn.setEditable(false);
		c.gridx = 1;
		pane.add(jtfMcuVn, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Version Information")));
		
		return pane;
	}

	/**
	 * Apply passes 1 to the handle, while the factory's step first passes 2. Load and save go to
	 * the backup manager together with the bean's producer.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source==jbApply){
			systemInfoHandleIF.applyAction(1);
		}else if(source==jbRefresh){
			systemInfoHandleIF.refreshAction();
		}else if(source==jbDefault){
			systemInfoHandleIF.factorySetting();
		}else if(source==jbReboot){
			systemInfoHandleIF.rebootAction();
		}else if(source==jbLoad){
			BackupMgr4P4001.getInstance().loadFile(this,systemInfoBean.getProducer());
		}else if(source==jbSave){
			BackupMgr4P4001.getInstance().saveFile(this, systemInfoBean.getProducer());
		}
	}

	public String getSerialNumber() {
		return jtfSerialNumber.getText().trim();
	}

	/**
	 * Example: "01:02" is reversed to "02","01", joined as "0201" and parsed in base 16, which
	 * shows 513. Text without a colon is shown trimmed. A non-hex part throws
	 * NumberFormatException.
	 */
	public void setSerialNumber(String serialNumber) {
		String[] str = serialNumber.split(":");
		if(str.length != 1){
			// colon-separated hex parts in reverse order, shown as a decimal number
			String[] sNum = new String[str.length];
			for(int i = 0; i < str.length; i++){
				sNum[i] = str[str.length-(i+1)];
			}
			StringBuffer sNumber = new StringBuffer();
			BigInteger sn = null;
			for(int i = 0; i < sNum.length; i++){
				sNumber.append(sNum[i]);
			}
			sn = new BigInteger(sNumber.toString(),16);
			jtfSerialNumber.setText(String.valueOf(sn));
		}else{
			jtfSerialNumber.setText(serialNumber.trim());
		}
	}
	
	/**
	 * Reverses the dot-separated parts and joins them with no separator, so "3.2.1" gives "123".
	 * Text with no dot, including an empty field, yields an empty string.
	 */
	public String getFpgaVersion(){
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFpgaVn.getText().trim();
		String[] str = fpga.split("\\.");
		if(str.length != 1){
			String[] fv = new String[str.length];
			for(int i = 0; i <str.length; i++){
				fv[i] = str[str.length-(i+1)];
			}
			for(int i = 0; i < fv.length; i++){
				fVersion.append(fv[i]);
			}
		}
		return fVersion.toString();
	}
	
	/**
	 * Drops the last colon-separated part, reverses the rest and joins them with dots, so
	 * "01:02:03:04" shows "03.02.01". getFpgaVersion then returns "010203" for that text. A value
	 * without a colon leaves the field as it was.
	 */
	public void setFpgaVersion(String fpgaVersion){
		String[] str = fpgaVersion.split(":");
		if(str.length != 1){
			String[] fv = new String[str.length-1];
			for(int i = 0; i < str.length-1; i++){
				fv[i] = str[str.length-(i+2)];
			}
			StringBuffer fVersion = new StringBuffer();
			for(int i = 0; i <fv.length; i++){
				fVersion.append(fv[i]);
				if(i < fv.length-1){
					fVersion.append(".");
				}
			}
			jtfFpgaVn.setText(fVersion.toString());
		}
	}
	
	/**
	 * Same reversal as getFpgaVersion, with the part count also logged.
	 */
	public String getMcuVersion(){
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		String[] str = mcu.split("\\.");
		logger.info("str's length = "+str.length);
		if(str.length != 1){
			String[] mv = new String[str.length];
			for(int i = 0; i < str.length; i++){
				mv[i] = str[str.length-(i+1)];
			}
			for(int i = 0; i < mv.length; i++){
				mVersion.append(mv[i]);
			}
		}
		return mVersion.toString();
	}
	
	/**
	 * Same conversion as setFpgaVersion, applied to the MCU field.
	 */
	public void setMcuVersion(String mcuVersion){
		String[] str = mcuVersion.split(":");
		if(str.length != 1){
			String[] mv = new String[str.length-1];
			for(int i = 0; i < str.length-1; i++){
				mv[i] = str[str.length-(i+2)];
			}
			StringBuffer mVersion = new StringBuffer();
			for(int i = 0; i < mv.length; i++){
				mVersion.append(mv[i]);
				if(i < mv.length-1){
					mVersion.append(".");
				}
			}
			jtfMcuVn.setText(mVersion.toString());
		}
	}
	
	public P4001SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

	public SystemInfoDisposeIF getSystemInfoHandleIF() {
		return systemInfoHandleIF;
	}
	
	/**
	 * Throws NullPointerException while the bean is null, as it is after the no-argument
	 * constructor.
	 */
	private SystemInfo getSystemInfo(){
		return systemInfoBean.getSystemInfo();
	}

}
