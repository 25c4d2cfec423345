/*
 * Shows and edits a device's system settings from a P4100SystemInfoBean: unit name, serial number,
 * FPGA and MCU versions, and network addresses. The bean constructor builds the UI, binds the
 * bean, wires the six buttons, then fills the fields. Device strings arrive as colon-separated
 * parts. The setters reverse them, join versions with dots and show the serial number in decimal.
 * The version getters turn dotted field text back into reversed parts joined with no separator.
 * Apply, refresh, reboot and default go to SystemInfoHandle, while load and save go to the
 * BackupMgr4100P singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4100P.backup.BackupMgr4100P;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentModel.P4100SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4100P.contentui.listener.SystemInfoHandle;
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

public class P4100SystemInfoPane extends SystemInfoPane{
	
	private P4100SystemInfoBean systemInfoBean = null;
	
	private SystemInfoHandle systemInfoHandleIF = null;
	
	/**
	 * Same order as the status pane: the components must exist before listeners are added and
	 * values are displayed.
	 */
	public P4100SystemInfoPane(P4100SystemInfoBean systemInfoBean) {
		this.systemInfoBean = systemInfoBean;
		buildUI();
		this.systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	/**
	 * Builds no components and leaves the bean null. main shows this bare pane in a frame.
	 */
	public P4100SystemInfoPane() {
		
	}

	public SystemInfoHandle getSystemHandle() {
		return systemInfoHandleIF;
	}

	private void initListener(){
		systemInfoBean.addPropertyChangeListener(this);
		// Created during construction, before any button press can reach actionPerformed.
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbReboot.addActionListener(this);
		jbDefault.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	/**
	 * The fields are filled in order, and the first exception stops the rest. For example, a
	 * serial number with a bad hex digit throws, so the versions and network fields stay unset.
	 */
	private void displayValues(){
		if(systemInfoBean == null){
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
			setTrapIp(systemInfoBean.getTrapIp());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected JPanel buildDeviceInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		
		//Build Unit Name
		JLabel jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), JLabel.LEFT);
		jlUnitName.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlUnitName, c);
		
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);
		
		//Build Serial Number
		JLabel jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSerialNumber, c);

		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);

		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
		
		return pane;
	}
	
	/**
	 * Example: field text "1.2.3" splits into [1,2,3], which is reversed and joined as "321". Text
	 * with no dot, including empty text, gives a single part and returns "".
	 */
	public String getFpgaVersion(){
		StringBuffer fVersion = new StringBuffer();
		String fpga = jtfFpgaVn.getText().trim();
		String []str = fpga.split("\\.");
		if(str.length != 1){
			String []fv = new String[str.length];
			for(int i = 0; i < str.length; i++){
				fv[i] = str[str.length - (i + 1)];
			}
			for(int i = 0; i < fv.length; i++){
				fVersion.append(fv[i]);
			}
		}
		return fVersion.toString();
	}
	
	public String getMcuVersion(){
		StringBuffer mVersion = new StringBuffer();
		String mcu = jtfMcuVn.getText().trim();
		String []str = mcu.split("\\.");
		// Logs the part count, which decides whether anything is returned.
		logger.info("str's length = " + str.length);
		if(str.length != 1){
			String []mv = new String[str.length];
			for(int i = 0; i < str.length; i++){
				mv[i] = str[str.length - (i + 1)];
			}
			for(int i = 0; i < mv.length; i++){
				mVersion.append(mv[i]);
			}
		}
		return mVersion.toString();
	}
	
	public String getSerialNumber(){
		return jtfSerialNumber.getText().trim();
	}

	/**
	 * Drops the last colon part and reverses the rest with dots. For example, "a:b:c" gives s[1],
	 * s[0], shown as "b.a". Input with no colon leaves the field unchanged.
	 */
	public void setFpgaVersion(String fpgaVersion) {
		String []s = fpgaVersion.split(":");
		if(s.length != 1){
			String []fv = new String[s.length - 1];
			for(int i = 0; i < s.length - 1; i++){
				fv[i] = s[s.length - (i + 2)];
			}
			StringBuffer fVersion = new StringBuffer();
			for(int i = 0; i < fv.length; i++){
				fVersion.append(fv[i]);
				if(i < fv.length - 1){
					fVersion.append(".");
				}
			}
			jtfFpgaVn.setText(fVersion.toString());
		}
	}
	
	/**
	 * Follows the same rules as setFpgaVersion. For example, "x:y:z" is shown as "y.x".
	 */
	public void setMcuVersion(String mcuVersion) {
		String []s = mcuVersion.split(":");
		if(s.length != 1){
			String []mv = new String[s.length - 1];
			for(int i = 0; i < s.length - 1; i++){
				mv[i] = s[s.length - (i + 2)];
			}
			StringBuffer mVersion = new StringBuffer();
			for(int i = 0; i < mv.length; i++){
				mVersion.append(mv[i]);
				if(i < mv.length - 1){
					mVersion.append(".");
				}
			}
			jtfMcuVn.setText(mVersion.toString());
		}
	}
	
	/**
	 * Colon-separated hex bytes are reversed and parsed as base 16, e.g. "01:02" becomes "0201",
	 * shown as 513. A bad hex digit throws NumberFormatException.
	 */
	public void setSerialNumber(String serialNumber){
		String [] str = serialNumber.split(":");
		// Input with no colon leaves the serial-number field unchanged.
		if(str.length != 1){
			String [] sNum = new String[str.length];
			for(int i = 0; i < str.length; i++){
				sNum[i] = str[str.length - (i + 1)];
			}
			StringBuffer sNumber = new StringBuffer();
			for(int i = 0; i < sNum.length; i++){
				sNumber.append(sNum[i]);
			}
			java.math.BigInteger sn = new java.math.BigInteger(sNumber.toString(), 16);
			jtfSerialNumber.setText(String.valueOf(sn));
		}
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		// Buttons are matched by action command here. Load and save are matched by source and
		// checked separately, after this chain.
		if(command.equals(jbApply.getActionCommand())){
			systemInfoHandleIF.applyAction(1);
		}else if(command.equals(jbRefresh.getActionCommand())){
			systemInfoHandleIF.refreshAction();
		}else if(command.equals(jbReboot.getActionCommand())){
			systemInfoHandleIF.rebootAction();
		}else if(command.equals(jbDefault.getActionCommand())){
			systemInfoHandleIF.factorySetting();
		}
		
		if(e.getSource() == jbLoad){
			// The bean's producer value is passed along with this pane to the backup manager.
			BackupMgr4100P.getInstance().loadFile(this , systemInfoBean.getProducer());
		}
		
		if(e.getSource() == jbSave){
			BackupMgr4100P.getInstance().saveFile(this , systemInfoBean.getProducer());
		}
	}
	
	
	public static void main(String []args){
		
		JFrame frame = new JFrame();
		frame.getContentPane().add(new P4100SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
		
	}

	public P4100SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
}
