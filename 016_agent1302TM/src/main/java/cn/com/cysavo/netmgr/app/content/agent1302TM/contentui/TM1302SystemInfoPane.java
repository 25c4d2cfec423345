/*
 * Shows and edits a TM1302 device's system settings, such as unit name, serial number, firmware
 * versions and network addresses, bound to a TM1302SystemInfoBean. The bean constructor links the
 * bean to the panel and registers the panel as the bean's property change listener and as the
 * action listener of six buttons. It then copies the bean's values into the fields. Most button
 * clicks go to a SystemInfoHandle; Load and Save instead pass the bean's producer to the
 * BackupMgr41302TM singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent1302TM.backup.BackupMgr41302TM;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentModel.TM1302SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener.SystemInfoHandle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

@SuppressWarnings("serial")
public class TM1302SystemInfoPane extends SystemInfoPane {

	
	/**
	 * systemInfoBean must be assigned before initListener, which registers on it and would
	 * otherwise fail with a NullPointerException.
	 */
	public TM1302SystemInfoPane(TM1302SystemInfoBean systemInfoBean) {
		this();
		this.systemInfoBean=systemInfoBean;
		systemInfoBean.setUI(this);
		initListener();
		this.displayValues(systemInfoBean);
	}
	
	public TM1302SystemInfoPane() {
		super();
	}

	private void initListener() {
		systemInfoHandleIF=new SystemInfoHandle(this);
		systemInfoBean.addPropertyChangeListener(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbReboot.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
	}
    
	/**
	 * Copies nine bean values into the fields; a null bean is ignored, and a NullPointerException
	 * partway through leaves the later fields unchanged.
	 */
	public void displayValues(TM1302SystemInfoBean tm1302Bean){
    	 
    	if (tm1302Bean ==null) {
			return;
		}

    	try {
			setUnitName(tm1302Bean.getUnitName());
			setSerialNumber(tm1302Bean.getSerialNumber());
			setFpgaVersion(tm1302Bean.getFpgaVersion());
			setMcuVersion(tm1302Bean.getMcuVersion());
			setDeviceIp(tm1302Bean.getDeviceIp());
			setSubnetMask(tm1302Bean.getSubnetMask());
			setGateway(tm1302Bean.getGateway());
			setMacAddress(tm1302Bean.getMacAddress());
			setTrapIp(tm1302Bean.getTrapIp());
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
    	
    }
    
    /**
     * Builds the device block with the shared constraints object c: labels go in column 0 and
     * fields in column 1, the unit name on row 1 and a read-only serial number on row 2.
     */
    protected JPanel buildDeviceInfoPane(){
    	JPanel panel = new JPanel();
    	panel.setLayout(new GridBagLayout());
    	
    	// Unit Name
   		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),JLabel.LEFT);
   		jlUnitName.setPreferredSize(new Dimension(110, 20));
    	c.gridwidth = 1;
   		c.gridx = 0;
   		c.gridy = 1;
   		panel.add(jlUnitName,c);
   		jtfUnitName = new UnitNamerField(24);
   		jtfUnitName.setPreferredSize(new Dimension(135, 20));
   		c.gridx = 1;
   		panel.add(jtfUnitName,c);
   		
   		// Serial Number
   		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"),JLabel.LEFT);
   		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
   		c.gridx = 0;
   		c.gridy = 2;
   		panel.add(jlSerialNumber,c);
   		jtfSerialNumber = new JTextField();
   		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
   		jtfSerialNumber.setEditable(false);
   		c.gridx = 1;
   		panel.add(jtfSerialNumber,c);
    	
    	
    	panel.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
    	return panel;
    }
    
	/**
	 * Buttons are matched by identity, so only the six registered buttons have an effect; any
	 * other source falls through all the checks.
	 */
	public void actionPerformed(ActionEvent e) {
		Object obj=e.getSource();
		//Button clicked
		if(obj==jbApply){
			systemInfoHandleIF.applyAction();
			return;
		}
		if(obj==jbRefresh){
			systemInfoHandleIF.refreshAction();
			
			return;
		}
		if(obj==jbReboot){
			systemInfoHandleIF.rebootAction();
			return;
		}
		
		if(obj==jbDefault){
			systemInfoHandleIF.factorySetting();
			return;
		}
		if(obj==jbLoad){
			BackupMgr41302TM.getInstance().loadFile(this,systemInfoBean.getProducerIF());
			return;
		}
		if(obj==jbSave){
			BackupMgr41302TM.getInstance().saveFile(this,systemInfoBean.getProducerIF());
			return;
		}
	}
	
	
	/**
	 * Opens the panel in a frame without a bean, so no listeners are attached and the buttons do
	 * nothing.
	 */
	public static void main(String[] args){
		JFrame frame=new JFrame();
		frame.getContentPane().add(new TM1302SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * The cast relies on the inherited field holding a TM1302SystemInfoBean, which the bean
	 * constructor assigns.
	 */
	public TM1302SystemInfoBean getSystemInfoBean() {
		return (TM1302SystemInfoBean) systemInfoBean;
	}
	
	
	
	
}
