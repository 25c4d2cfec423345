/*
 * Handles the OK and Cancel buttons of the PID remapping dialog. okAction reads the source channel
 * and the input and output PID text, then checks them against the PIDs already in the pane's
 * filter list. Only on success does it convert the text to numbers and add the entry to the pane.
 * Every outcome, success included, then passes through setResult, which shows failure warnings
 * with the pane as the dialog parent.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class PidInfoHandle {
	private PidInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public PidInfoHandle(PidInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void okAction() {
		Vector<AgentPIDInfoMapping> filterPidInfos = pane.getFilterPidInfos();
		
		int curChannel = pane.getSource();
		String curPidIn = pane.getPidIn();
		String curPidOut = pane.getPidOut();
		
		// Validation runs before any parsing, so stringToInt only ever sees text the validator
		// accepted with code 0.
		int result = ValidatePidFilterInfo.getInstance().
				validatePidFilterInfo4Add(filterPidInfos, curChannel, curPidIn, curPidOut);
		if(result == 0) {
			int pidIn = ValidatePidFilterInfo.getInstance().stringToInt(curPidIn);
			int pidOut = ValidatePidFilterInfo.getInstance().stringToInt(curPidOut);
			
			pane.addFilterPid(curChannel, pidIn, pidOut);
		}
		
		// Code 0 has no branch, so a successful add shows no dialog at all.
		setResult(result);
	}
	
	public void cancelAction() {
		pane.cancelAction();
	}
	
	private void setResult(int result) {
		if(1 == result) {
			MyOptionPane.showMessageDialog(
					pane,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(2 == result) {
			MyOptionPane.showMessageDialog(
					pane,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(11 == result) {
			// Codes 11 and 12 show the same range text: 0 to 0x1FFF, which is 0 to 8191.
			MyOptionPane.showMessageDialog(
					pane,
					"The PID scope is 0~0x1FFF",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(12 == result) {
			MyOptionPane.showMessageDialog(
					pane,
					"The PID scope is 0~0x1FFF",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(13 == result) {
			// Codes 13 and 14 use translated duplicate warnings, one for the input PID key and one
			// for the output PID key.
			MyOptionPane.showMessageDialog(
					pane,
					languageSet.getLanProperty("Pid In Has Exist"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} else if(14 == result) {
			MyOptionPane.showMessageDialog(
					pane,
					languageSet.getLanProperty("Pid Out Has Exist"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE
			);
		} 
	}
}
