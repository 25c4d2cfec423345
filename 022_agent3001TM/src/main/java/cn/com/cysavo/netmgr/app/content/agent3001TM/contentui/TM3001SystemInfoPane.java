/*
 * Shows and edits a device's system settings: unit name, serial number, versions, network
 * addresses and trap address. It reuses the SystemInfoPane layout and replaces only the device
 * information block. The bean constructor stores the TM3001SystemInfoBean, registers the pane with
 * it, hooks up the buttons and fills the fields. Button clicks go to actionPerformed. Load and
 * Save go to the BackupMgr4Tm3001 singleton; Apply, Refresh, Default and Reboot go to a
 * SystemInfoHandle.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent3001TM.backup.BackupMgr4Tm3001;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel.TM3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class TM3001SystemInfoPane extends SystemInfoPane {
	
	public TM3001SystemInfoPane(TM3001SystemInfoBean systemInfoBean){
		// The inherited buttons must already exist after this call, because initListener attaches
		// listeners to them.
		this();
		
		this.systemInfoBean = systemInfoBean;
		
		systemInfoBean.setUI(this);
		initListener();
		
		displayValue();
	}

	public TM3001SystemInfoPane(){
		super();
	}
	
	private void initListener(){
		systemInfoHandleIF = new SystemInfoHandle(this);
		
		// add the property change listener
		systemInfoBean.addPropertyChangeListener(this);
		
		// add the action listener
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}

	/**
	 * Copies nine bean values into the inherited fields. If any getter or setter throws, the
	 * exception is printed and the fields after it keep their old text.
	 */
	public void displayValue(){
		if(systemInfoBean == null)
			return;
		
		try{
			this.setUnitName(systemInfoBean.getUnitName());
			this.setSerialNumber(systemInfoBean.getSerialNumber());
			this.setFpgaVersion(systemInfoBean.getFpgaVersion());
			this.setMcuVersion(systemInfoBean.getMcuVersion());
			this.setDeviceIp(systemInfoBean.getDeviceIp());
			this.setSubnetMask(systemInfoBean.getSubnetMask());
			this.setGateway(systemInfoBean.getGateway());
			this.setMacAddress(systemInfoBean.getMacAddress());
			this.setTrapIp(systemInfoBean.getTrapIp());
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/*
	 * Builds the DeviceInfoPane
	 */
	protected JPanel buildDeviceInfoPane(){
		JPanel pane = new JPanel();
		pane.setLayout(new GridBagLayout());
		
		// unit name
		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"), JLabel.LEFT);
		// Labels are 110 pixels wide and fields 135. Both reuse the inherited constraints c: rows
		// 1 and 2, with the label in column 0 and the field in column 1.
		jlUnitName.setPreferredSize(new Dimension(110, 20));
		c.gridwidth = 1;
		c.gridx = 0;
		c.gridy = 1;
		pane.add(jlUnitName, c);
		
		jtfUnitName = new UnitNamerField(24);
		jtfUnitName.setPreferredSize(new Dimension(135, 20));
		c.gridx = 1;
		pane.add(jtfUnitName, c);
		
		// serial number
		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"), JLabel.LEFT);
		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
		c.gridx = 0;
		c.gridy = 2;
		pane.add(jlSerialNumber, c);
		
		jtfSerialNumber = new JTextField();
		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
		// The serial number is read-only; the unit name field next to it stays editable.
		jtfSerialNumber.setEditable(false);
		c.gridx = 1;
		pane.add(jtfSerialNumber, c);
		
		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
		
		return pane;
	}
	
	public static void main(String[] args){
		new PropertySet();
		JFrame frame = new JFrame("Device Info");
		frame.getContentPane().add(new TM3001SystemInfoPane());
		frame.setLocationRelativeTo(null);
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}
	
	public void actionPerformed(ActionEvent e){
		Object source = e.getSource();
		// Load and Save pass the bean's producer to the backup manager. The other four buttons go
		// to the handle created in initListener.
		if(source == jbLoad){
			// load the params from file to the device
			BackupMgr4Tm3001.getInstance().loadFile(this,systemInfoBean.getProducerIF());
		}
		else if(source == jbSave) // save the current key params in device to file
			BackupMgr4Tm3001.getInstance().saveFile(this, systemInfoBean.getProducerIF());
		else if(source == jbApply)
			systemInfoHandleIF.applyAction();
		else if(source == jbRefresh) // refresh the UI
			systemInfoHandleIF.refreshAction();
		else if(source == jbDefault) // recover the factory default params
			systemInfoHandleIF.factorySetting();
		else if(source == jbReboot) // reboot the device
			systemInfoHandleIF.rebootAction();
	}
	
	/**
	 * Clears the bean, so a later displayValue returns at once without touching the fields.
	 */
	public void destroy(){
		systemInfoBean = null;
		languageSet = null;
	}

	public TM3001SystemInfoBean getSystemInfoBean() {
		// The cast throws ClassCastException if the inherited field holds a bean of another type.
		return (TM3001SystemInfoBean)systemInfoBean;
	}
}
