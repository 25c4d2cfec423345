/*
 * Handles the system pane's apply button: it reads unit name, device IP, subnet mask, gateway and
 * trap IP as strings, sends them in one sinkSystemInfo call on the producer interface of the
 * pane's bean, and shows a dialog for success or a null error.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 
 * SystemInfo module Apply Button Listener
 */
public class ApplySystemInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private PM4000SystemInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ApplySystemInfoListener(PM4000SystemInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		logger.info("Apply 4000PM System Info");
		PM4000SystemInfoBean bean = pane.getSystemInfoBean();
		if( bean != null ){
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			// The call below passes gateway second, before deviceIp and subnetMask, unlike the
			// order read here; all five are strings, so a wrong order would still compile.
			String trapIp = pane.getTrapIP();
			
			// send to sink interface
			String result = producerIF.sinkSystemInfo(unitName, gateway, deviceIp, subnetMask, trapIp);
			setResult(result);
		}
	}

	private void setResult(String result) {
		// Other codes, including null, show no dialog.
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
