/*
 * Swing settings pane for one device type, built on the shared system-info pane with a
 * device-information panel of its own. When it is built with a bean, the bean and pane are linked
 * both ways, the buttons are wired to this pane, and the bean's values are copied into the fields.
 * Button presses are sent either to a SystemInfoHandle or to the backup manager singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.UnitNamerField;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.backup.BackupMgr4Ecmx3001;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentModel.ECMX3001SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3001ECMX.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ECMX3001SystemInfoPane extends SystemInfoPane
{
    protected JButton jbEditMac;
    /**
     * Stays null when the no-argument constructor is used; every method that reads it depends on
     * the bean constructor having set it.
     */
    private ECMX3001SystemInfoBean systemInfoBean = null;
    
    public ECMX3001SystemInfoPane(ECMX3001SystemInfoBean systemInfoBean)
  	{
  		// The UI must be built before the bean is attached, because initListener and displayValues
  		// use the buttons and fields that buildUI creates.
  		this();
  		this.systemInfoBean = systemInfoBean;
  		this.systemInfoBean.setUI(this);
  		initListener();
  		displayValues();
  	}
  	
  	/**
  	 * Runs only from the bean constructor, so a pane made without a bean has no handler and
  	 * buttons that do nothing.
  	 */
  	private void initListener()
  	{
  		systemInfoHandleIF = new SystemInfoHandle(this);
  		this.systemInfoBean.addPropertyChangeListener(this);
  		
  		jbApply.addActionListener(this);
  		jbRefresh.addActionListener(this);
  		jbDefault.addActionListener(this);
  		jbReboot.addActionListener(this);
  		jbLoad.addActionListener(this);
  		jbSave.addActionListener(this);
  		
  	}
  
    public ECMX3001SystemInfoPane()
    {
     	buildUI();
    }
    
    /**
     * Copies each bean value into its field in a fixed order. If any step throws a
     * NullPointerException, the fields after it are left unset and the trace is printed.
     */
    private void displayValues()
    {
    	if(systemInfoBean == null)
    	{
    		return;
    	}
    	try
    	{
        	systemInfoBean.addPropertyChangeListener(this);      
        	setUnitName(systemInfoBean.getUnitName());
        	setSerialNumber(systemInfoBean.getSerialNumber());
        	setMcuVersion(systemInfoBean.getMcuVersion());
        	setFpgaVersion(systemInfoBean.getFpgaVersion());
        	setDeviceIp(systemInfoBean.getDeviceIp());
        	setSubnetMask(systemInfoBean.getSubnetMask());
        	setGateway(systemInfoBean.getGateway());
        	setMacAddress(systemInfoBean.getMacAddress());
        	setTrapIp(systemInfoBean.getTrapIp());
      	}
    	catch(NullPointerException npe)
    	{
    		npe.printStackTrace();
    	}
    }
    
    /**
     * Replaces the inherited device panel with a two-row grid: labels in column 0 and fields in
     * column 1. It reuses the inherited constraints object c, so the gridx and gridy set here
     * carry over to later uses of c.
     */
    protected JPanel buildDeviceInfoPane()
  	{
    		JPanel pane = new JPanel();
    		pane.setLayout(new GridBagLayout());
    		jlUnitName = new JLabel(languageSet.getLanProperty("UnitName"),JLabel.LEFT);
    		jlUnitName.setPreferredSize(new Dimension(110, 20));
    		c.gridwidth = 1;
    		c.gridx = 0;
    		c.gridy = 0;
    		pane.add(jlUnitName, c);
    		jtfUnitName = new UnitNamerField(24);
    		jtfUnitName.setPreferredSize(new Dimension(135, 20));		
    		c.gridx = 1;
    		pane.add(jtfUnitName, c);
    		jlSerialNumber = new JLabel(languageSet.getLanProperty("Serial Number"),JLabel.LEFT);
    		jlSerialNumber.setPreferredSize(new Dimension(110, 20));
    		c.gridx = 0;
    		c.gridy = 1;
    		pane.add(jlSerialNumber, c);
    		jtfSerialNumber = new JTextField();
    		jtfSerialNumber.setPreferredSize(new Dimension(135, 20));
    		// The serial number is shown but cannot be edited.
    		jtfSerialNumber.setEditable(false);
    		c.gridx = 1;
    		pane.add(jtfSerialNumber, c);
    		pane.setBorder(BorderFactory.createTitledBorder(languageSet.getLanProperty("Device Information")));
    		return pane;
  	}
    
    public static void main(String[] args)
    {
    	// Created before the pane is built, because the pane's labels are looked up through
    	// languageSet.
    	new PropertySet();
    	JFrame frame = new JFrame("KKK");
    	// Built without a bean, so the frame shows an empty form whose buttons have no listeners.
    	frame.getContentPane().add(new ECMX3001SystemInfoPane());
    	frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    	frame.pack();
    	frame.setVisible(true);
    }
    
    /**
     * Finds the button by comparing action-command strings in a fixed order, so if two buttons
     * share a command, the first one in this chain handles it.
     */
    public void actionPerformed(ActionEvent e)
    {
    	String command = e.getActionCommand();
    	if(command.equals(jbApply.getActionCommand()))
    	{
    		systemInfoHandleIF.applyAction(0);
    	}
    	else if(command.equals(jbRefresh.getActionCommand()))
    	{
    		systemInfoHandleIF.refreshAction();
    	}
    	else if(command.equals(jbReboot.getActionCommand()))
    	{
    		systemInfoHandleIF.rebootAction();
    	}
    	else if(command.equals(jbDefault.getActionCommand()))
    	{
    		systemInfoHandleIF.factorySetting();
    	}
    	else if(command.equals(jbLoad.getActionCommand()))
    	{
    	    // Load and Save pass the bean's producer to the backup manager; this runs only after a
    	    // bean has been attached.
    	    BackupMgr4Ecmx3001.getInstance().loadFile(this,systemInfoBean.getProducer());
    	}
    	else if(command.equals(jbSave.getActionCommand()))
    	{
    	    BackupMgr4Ecmx3001.getInstance().saveFile(this,systemInfoBean.getProducer());
    	}
    	
    }

	public ECMX3001SystemInfoBean getSystemInfoBean()
	{
		return systemInfoBean;
	}

}
