/*
 * Handles the OK and Cancel buttons of the service ID remapping dialog, in the same way as the PID
 * handler. okAction takes the source channel and the input and output service ID text from the
 * pane and checks them against the pane's existing program filter list. Only when the validator
 * returns 0 are both IDs parsed and the entry added to the pane. setResult then turns each known
 * failure code into a warning parented on the pane.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import javax.swing.JOptionPane;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content.ValidateProgramFilterInfo;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.ProgramSidInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.util.Vector;

public class ServiceIdInfoHandle {
	private ProgramSidInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public ServiceIdInfoHandle(ProgramSidInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	
	public void okAction() {
		Vector<ProgramFilterInfo> programFilterInfos = pane.getProgramFilterInfos();
		
		int curChannel = pane.getSource();
		String curSidIn = pane.getSidIn();
		String curSidOut = pane.getSidOut();
		
		// The validator is given the current list so it can compare against existing entries;
		// parsing waits until it returns 0.
		int result = ValidateProgramFilterInfo.getInstance().
				validateSidFilterInfo4Add(programFilterInfos, curChannel, curSidIn, curSidOut);
		if(result == 0) {
			int sidIn = ValidateProgramFilterInfo.getInstance().stringToInt(curSidIn);
			int sidOut = ValidateProgramFilterInfo.getInstance().stringToInt(curSidOut);
			
			pane.addProgramFilterInfo(curChannel, sidIn, sidOut);
		}
		
		// Success (code 0) has no dialog branch, and neither does any code other than 1, 2 and 11
		// to 14.
		setResult(result);
	}
	
	public void cancelAction() {
		pane.cancelAction();
	}
	
	private void setResult(int result) {
		if(1 == result) {
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(2 == result) {
			MyOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(11 == result) {
			// Both range codes share the text 0 to 0xFFFF, the full unsigned 16-bit span of 0 to
			// 65535.
			MyOptionPane.showMessageDialog(pane,
					"The Service ID scope is 0~0xFFFF",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(12 == result) {
			MyOptionPane.showMessageDialog(pane,
					"The Service ID scope is 0~0xFFFF",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(13 == result) {
			// Unlike in the PID handler, the duplicate messages here are fixed English strings,
			// not language lookups.
			MyOptionPane.showMessageDialog(pane,
					"Service ID In already existed",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if(14 == result) {
			MyOptionPane.showMessageDialog(pane,
					"Service ID Out already existed",
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
	
}
