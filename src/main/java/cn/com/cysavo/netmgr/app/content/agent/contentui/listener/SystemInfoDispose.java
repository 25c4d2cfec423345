/*
 * Shows the localized dialogs behind the system-info actions: result notices, reboot and
 * factory-reset confirmations, and a masked password prompt, all parented to
 * AgentsMgrUIFrame2.mainFrame with texts looked up through PropertySet. The SystemInfoDisposeIF
 * methods are placeholders that return null, an empty string or nothing, and are meant to be
 * overridden and combined with the protected helpers. Integer result codes reach setResult(String)
 * either through setResult(int) or through toResult, and setResult(String) turns them into a
 * dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.SystemInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

public class SystemInfoDispose implements SystemInfoDisposeIF {
	protected PropertySet languageSet = null;
	protected JPasswordField jteditmac = null;
	
	public SystemInfoDispose() {
		// Every label lookup in the dialogs below goes through this shared PropertySet instance.
		languageSet = PropertySet.getInstance();
	}
	public String applySystemInfo(int type){
		return null;
	}
	public void rebootAction(){
	}
	public void refreshAction(){
	}
	public void factorySetting(){
	}
	public String editMac() {
		return "";
	}
	
	public String applyAction(int type) {
		return "";
	}
	
	/**
	 * 根据返回结果提示相应信息对话框
	 * @param s
	 */
	protected void setResult(String s){
		// Calling equals on the literal lets a null result fall through every branch, so null or
		// an unknown string shows no dialog.
		if(("success").equals(s))
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Submit Successfully"));
		else if(("nullError").equals(s))
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if(("device dead").equals(s))
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Device Dead"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
	}
	
	/**
	 * For the handles that get the producer's result code: 0 success, 1 null, 2 number format,
	 * 3 device offline; other codes show nothing.
	 */
	protected void setResult(int result){
		// Code 2 has no string counterpart in setResult(String), so its number-format warning is
		// shown here directly, while codes 0, 1 and 3 are delegated.
		if(result == 0)
			setResult("success");
		else if(result == 1)
			setResult("nullError");
		else if(result == 2)
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		else if(result == 3)
			setResult("device dead");
	}
	
	/**
	 * The producer's codes as the result strings of setResult(String): 0 success, 1 empty field,
	 * 3 device dead; any other code gives null (no dialog).
	 */
	protected static String toResult(int code) {
		if (code == AgentContentBeanValidator.SUCCESSTYPE)
			return AgentContentBeanValidator.SUCCESS;
		if (code == AgentContentBeanValidator.NULLTYPE)
			return AgentContentBeanValidator.NULLERROR;
		// This literal matches the "device dead" branch of setResult(String).
		if (code == 3)
			return "device dead";
		return null;
	}
	
	protected int initFactorySettingDialog(){
		return MyOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, 
				languageSet.getLanProperty("Factory setup"), 
				languageSet.getLanProperty("Message"), 
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}
	
	protected int initRebootDialog(){
		return MyOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, 
				languageSet.getLanProperty("Are you sure to restart the unit"),
				languageSet.getLanProperty("Message"), 
				JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}
	
	protected int initEditMacPswDialog(){
		// A new field is made for each prompt and kept in jteditmac, so getEditMacPsw must be
		// called after initEditMacPswDialog and reads what was typed into the most recent prompt.
		jteditmac = new JPasswordField();
		jteditmac.setEchoChar('*');
		return MyOptionPane.showConfirmDialog(AgentsMgrUIFrame2.mainFrame, 
				jteditmac,
				"password", 
				JOptionPane.OK_CANCEL_OPTION);
	}
	
	protected char[] getEditMacPsw(){
		return jteditmac.getPassword();
	}
	
	protected void checkMac(String macAddress,String oldMacAddress){
		// macAddress must not be null; the notice appears only when the new address differs from
		// the old one.
		if (!macAddress.equals(oldMacAddress)) {
			MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, 
					languageSet.getLanProperty("MAC Change"));
		}
	}
	
}
