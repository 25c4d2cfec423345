/*
 * Carries out the apply, refresh, reboot and factory reset actions of a Mux802SystemInfoPane. Each
 * action fetches the pane's Mux802SystemInfoBean and calls its producer interface, and it does
 * nothing when the pane has no bean. Apply sends the unit name, device IP, subnet mask, gateway
 * and trap IP, then shows a dialog for the returned status. Reboot and factory reset first ask for
 * confirmation over the main frame.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentModel.Mux802SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.Mux802ContentBeanProducerIF;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

public class SystemInfoHandle implements SystemInfoHandleIF{
	private Mux802SystemInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 * Constructor
	 * @param pane
	 */
	public SystemInfoHandle(Mux802SystemInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 *Set system information for the multiplexer.
	 */
	public void applySystemInfo() {
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIP();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		Mux802SystemInfoBean bean =  pane.getSystemInfoBean();
		// A null bean skips the send, so no dialog appears either.
		if(bean != null) {
			Mux802ContentBeanProducerIF producerIF = bean.getProducerIF();
			String result = producerIF.sinkSystemInfo(unitName, deviceIp, subnetMask, 
					gateway, trapIp);
		setResult(result);
		}
		
	}
	
	/**
	 * Refresh the system information for the multiplexer.
	 */
	public void refreshSystemInfo() {
		Mux802SystemInfoBean bean = pane.getSystemInfoBean();
		if(bean != null) {
			Mux802ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshSystemInfo();
		}	
	}
	

	public void rebootUnit() {
		int choice = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, "Are you sure to restart the unit", languageSet.getLanProperty("Message"), JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		// OK_OPTION and YES_OPTION share the value 0 in JOptionPane, so the Yes button proceeds.
		// No, or closing the dialog, skips the reboot.
		if(choice == JOptionPane.OK_OPTION ){
			Mux802SystemInfoBean bean = pane.getSystemInfoBean(); 
			if(bean != null) {
				Mux802ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.rebootDevice();
			}
		}
	}
	
	public void renewFactorySetting() {
		int choice = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, "", languageSet.getLanProperty("Message"), JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
		// As in rebootUnit, only the Yes button passes this check.
		if(choice == JOptionPane.OK_OPTION ){
			Mux802SystemInfoBean bean = pane.getSystemInfoBean(); 
			if(bean != null) {
				Mux802ContentBeanProducerIF producerIF = bean.getProducerIF();
				producerIF.resumeFactorySetting();
			}
		}
	}
	
	/**
	 * display the message.
	 * @param result: the result of validating system setting information.
	 */
	private void setResult(String result){
		if("success".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Submit Successfully")); 
		} else if("nullError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
