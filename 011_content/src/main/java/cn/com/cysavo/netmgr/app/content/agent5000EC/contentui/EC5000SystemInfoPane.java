/*
 * Shows an EC5000 system bean's identity, firmware and network fields and routes the pane's six
 * buttons. The bean constructor builds the UI, links the bean to the pane, attaches listeners and
 * a SystemInfoHandle, then copies the bean's fields into the display once. Apply, Refresh, factory
 * default and Reboot go to the handle, while Load and Save go to the backup manager with the
 * bean's producer.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000EC.backup.BackupMgr4Ec5000;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentModel.EC5000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener.SystemInfoHandle;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;

public class EC5000SystemInfoPane extends SystemInfoPane {

	private static final long serialVersionUID = 1L;

	private EC5000SystemInfoBean systemInfoBean;
	
	/**
	 * Builds no UI and registers no listeners. The bean and the handle are left unset.
	 */
	public EC5000SystemInfoPane() {
		super();
	}
	
	public EC5000SystemInfoPane(EC5000SystemInfoBean systemInfoBean){
		super();
		this.systemInfoBean = systemInfoBean;
		this.buildUI();
		systemInfoBean.setUI(this);
		initListener();
		displayValues();
	}
	
	private void initListener(){
		systemInfoBean.addPropertyChangeListener(this);
		// The inherited handle field is what getSystemHandle returns. The factory's step 4 applies
		// through it.
		systemInfoHandleIF = new SystemInfoHandle(this);
		jbApply.addActionListener(this);
		jbRefresh.addActionListener(this);
		jbLoad.addActionListener(this);
		jbSave.addActionListener(this);
		jbDefault.addActionListener(this);
		jbReboot.addActionListener(this);
	}
	
	private void displayValues(){
		if(systemInfoBean==null){
			return;
		}
		// One try covers every setter, so an exception stops the remaining fields from being set
		// and is only printed.
		try {
		    this.setUnitName(systemInfoBean.getUnitName());
		    this.setSerialNumber(systemInfoBean.getSerialNumber());
		    this.setFpgaVersion(systemInfoBean.getFpgaVersion());
		    this.setMcuVersion(systemInfoBean.getMcuVersion());
		    this.setDeviceIp(systemInfoBean.getDeviceIp());
		    this.setSubnetMask(systemInfoBean.getSubnetMask());
		    this.setGateway(systemInfoBean.getGateway());
		    this.setMacAddress(systemInfoBean.getMacAddress());
		    this.setTrapIp(systemInfoBean.getTrapIp());
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a bean-less pane, which has no listeners, so its buttons do nothing.
	 */
	public static void main(String args[]){
		JFrame frame = new JFrame();
		frame.getContentPane().add(new EC5000SystemInfoPane());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if(o == jbApply){
			systemInfoHandleIF.applyAction(1);
		}else if(o == jbRefresh){
			systemInfoHandleIF.refreshAction();
		}else if(o == jbLoad){
			BackupMgr4Ec5000.getInstance().loadFile(this,systemInfoBean.getProducer());
		}else if(o == jbSave){
			BackupMgr4Ec5000.getInstance().saveFile(this,systemInfoBean.getProducer());
		}else if(o == jbDefault){
			systemInfoHandleIF.factorySetting();
		}else if(o == jbReboot){
			systemInfoHandleIF.rebootAction();
		}
	}
	
	public EC5000SystemInfoBean getSystemInfoBean() {
		return systemInfoBean;
	}
	
	public SystemInfoDisposeIF getSystemHandle(){
		return systemInfoHandleIF;
	}
}
