/*
 * A Swing pane for the device's system settings, bound to an EC1300SystemInfoBean. The bean
 * constructor builds the fields, registers the pane with the bean and wires the buttons, then
 * fills every field once from the bean's getters. Button clicks go to the SystemInfoHandle stored
 * in the inherited systemInfoHandleIF, or to the backup manager for load and save.
 */
package cn.com.cysavo.netmgr.app.content.agent1300EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1300EC.backup.BackupMgr4Ec1300;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentModel.EC1300SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent1300EC.contentui.listener.SystemInfoHandle;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class EC1300SystemInfoPane extends SystemInfoPane{

	private static final long serialVersionUID = 1L;
	
	private EC1300SystemInfoBean systemInfoBean;
	
	public EC1300SystemInfoPane(EC1300SystemInfoBean systemInfoBean){
		// The bean must be stored before initListener and displayValues, since both read it. Both
		// also follow buildUI because they use its buttons and fields.
		this();
		this.systemInfoBean = systemInfoBean;
		buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}

	public EC1300SystemInfoPane(){
		super();
	}
	
	private void initListener(){
		
		systemInfoBean.addPropertyChangeListener(this);
		
		// The handle is stored in an inherited field, and actionPerformed dispatches every button
		// except Load and Save through it.
		systemInfoHandleIF = new SystemInfoHandle(this);
		
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
	}
	
	private void displayValues(){
		
		if (systemInfoBean == null) return;

		try{
			
			// The fields are filled in this order inside one try block. An exception in one setter
			// skips all the setters after it.
			setUnitName(systemInfoBean.getUnitName());
			setSerialNumber(systemInfoBean.getSerialNumber());
			setMcuVersion(systemInfoBean.getMcuVersion());
			setFpgaVersion(systemInfoBean.getFpgaVersion());
			setDeviceIp(systemInfoBean.getDeviceIp());
			setSubnetMask(systemInfoBean.getSubnetMask());
			setGateway(systemInfoBean.getGateway());
			setMacAddress(systemInfoBean.getMacAddress());
			setTrapIp(systemInfoBean.getTrapIp());
			
		}catch(Exception ex){ex.printStackTrace();}
		
	}
	
	public static void main(String[] args){

		new PropertySet();
		JFrame jf = new JFrame("KKK");
		jf.getContentPane().add(new EC1300SystemInfoPane());
		jf.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		jf.pack();
		jf.setVisible(true);

	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		Object source = e.getSource();
		if (source == jbApply){
			systemInfoHandleIF.applyAction(1);
		}else if (source == jbRefresh){
			systemInfoHandleIF.refreshAction();
		}else if (source == jbReboot){
			systemInfoHandleIF.rebootAction();
		}else if (source == jbDefault){
			// The Default button triggers factorySetting on the handle.
			systemInfoHandleIF.factorySetting();
		}else if(source == jbLoad){
			BackupMgr4Ec1300.getInstance().loadFile(this, systemInfoBean.getProducer());
		}else if(source == jbSave){
			BackupMgr4Ec1300.getInstance().saveFile(this, systemInfoBean.getProducer());
		}
		
	}
	
	public EC1300SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}

}
