/*
 * Submits the unit name and network settings from the system pane to the device when the action
 * fires. The five strings go through the bean's producer, which replies with a result string;
 * setResult turns that string into a success or null-error dialog. When the pane has no bean,
 * nothing is sent.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class ApplySystemInfoListener implements ActionListener {
	private PM4000SystemInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ApplySystemInfoListener(PM4000SystemInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent event) {
		PM4000SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null) {
			Agent4000PMContentBeanProducer producerIF = bean.getProducer();
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIP();
			// The producer takes the gateway before the device IP, unlike the order in which the
			// values are read. All five are Strings, so a wrong order would still compile.
			String result = producerIF.sinkSystemInfo(unitName, gateway, deviceIp, subnetMask, trapIp);
			setResult(result);
		}
	}
	
	/**
	 * The literal is the receiver of equals, so a null result causes no exception and, like any
	 * other unrecognized string, shows no dialog.
	 */
	private void setResult(String result) {
		if("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		} else if("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE); 
		}
	}

}
