/*
 * Carries out the system pane's apply, refresh and reboot actions through the producer of the
 * pane's current bean, and does nothing when the pane has no bean. Apply gathers the edited
 * network settings from the pane, sends them to the producer and reports the returned status
 * string in a dialog. Reboot asks for confirmation first. Dialog text goes through languageSet,
 * obtained once at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class SystemInfoHandle implements SystemInfoHandleIF {

	private Logger logger = Logger.getLogger(getClass());
	
	private PM4000SystemInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public SystemInfoHandle(PM4000SystemInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	@Override
	public void applySystemInfo() {
		
		PM4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			String unitName = pane.getUnitName();
			String deviceIp = pane.getDeviceIp();
			String subnetMask = pane.getSubnetMask();
			String gateway = pane.getGateway();
			String trapIp = pane.getTrapIP();
			// The arguments go in a different order from the reads: gateway is passed second,
			// before deviceIp and subnetMask.
			String s = producerIF.sinkSystemInfo(unitName, gateway, deviceIp, subnetMask, trapIp);
			// show set result
			setResult(s);
			
		}
			
		
		
	}

	@Override
	public void refreshSystemInfo() {
		PM4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshSystemInfo();
		}
	}

	@Override
	public void rebootUnit() {
		
		// The reboot goes ahead only on YES; choosing No or closing the dialog sends no reboot
		// request.
		int n = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Are you sure to restart the unit"), // message
				languageSet.getLanProperty("Message"), // title
				JOptionPane.YES_NO_OPTION, // optionType
				JOptionPane.QUESTION_MESSAGE); // messageType
		if (n == JOptionPane.YES_OPTION) {
		
			PM4000SystemInfoBean bean = pane.getSystemInfoBean();
			if (bean != null) {
				PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.rebootUnit();
			}
		}
	}
	
	private void setResult(String s) {
		// Only two results give feedback: "success" shows an information dialog and "nullError" a
		// warning. Any other string, including null, shows nothing, since equals is called on the
		// literal.
		if ("success".equals(s)) {
			
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully"));
			logger.info("you have submited successfully");
		} else if ("nullError".equals(s)) {
			
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);  
		} 
	}
}
