package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.SystemInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.ProgressUI;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;

/**
 * deal with operations like refresh system informations,
 * reboot unit, apply system information
 *
 */
public class SystemInfoHandle implements SystemInfoHandleIF {
	private P4000SystemInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public SystemInfoHandle(P4000SystemInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * Asks for confirmation; only an explicit Yes reboots. The progress bar opens after the reboot
	 * request, and not at all when no bean is bound.
	 */
	public void rebootUnit(){
		int choice = JOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Are you sure to restart the unit"), 
										languageSet.getLanProperty("Message"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (choice == JOptionPane.YES_OPTION){
			P4000SystemInfoBean bean = pane.getSystemInfoBean();
			if (bean == null) return;
			AgentPContentBeanProducer producer = bean.getProducer();
			producer.rebootUnit();
			this.showProgressBar();
		}
	}
	
	
	/**
	 * submit current system informations to unit
	 * set method
	 */
	public void applySystemInfos(){
		// Values are read before the bean check, so an unbound pane still has its fields read but
		// nothing is sent.
		String unitName = pane.getUnitName();
		String deviceIp = pane.getDeviceIp();
		String subnetMask = pane.getSubnetMask();
		String gateway = pane.getGateway();
		String trapIp = pane.getTrapIp();
		
		P4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean == null) return;
		AgentPContentBeanProducer producer = bean.getProducer();
		
		// The producer takes gateway before device IP and subnet mask, which differs from the
		// order the fields are read in. It answers 0 on success and 1 for an empty unit name.
		int result = producer.sendSystemInfo(unitName, gateway, deviceIp, subnetMask, trapIp);
		this.setResult(result == 0 ? "success" : (result == 1 ? "nullError" : String.valueOf(result)));
	}
	
	
	/**
	 * refresh system information from 4000P unit
	 * get method
	 */
	public void refreshSystemInfos(){
		P4000SystemInfoBean bean = pane.getSystemInfoBean();
		if (bean == null) return;
		AgentPContentBeanProducer producer = bean.getProducer();
		
		producer.refreshSystemInfo();
	}
	
	
	/**
	 * set apply result notify
	 * @param result "success", "nullError" or another result of the submit
	 */
	private void setResult(String result){
		// Only "success" and "nullError" get a dialog; any other result string, or null, is not
		// reported.
		if ("success".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Submit Successfully"));
		}else if ("nullError".equals(result)){
			JOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
	
	
	/**
	 * show progress bar
	 */
	private void showProgressBar(){
		ProgressUI progressUi = new ProgressUI(AgentsMgrUIFrame2.mainFrame);
		progressUi.setVisible();
	}
}
