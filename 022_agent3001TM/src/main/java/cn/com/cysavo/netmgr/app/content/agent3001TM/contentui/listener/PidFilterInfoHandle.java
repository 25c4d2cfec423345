/*
 * Handles the OK button of the PID filter dialog. It reads the channel, input PID and output PID
 * from the pane, gives the validator the current filter list, and checks the input. On a "success"
 * result it either adds a new mapping or updates the selected one, depending on the pane's UI
 * type: 1 means add and 2 means alter. The final result string goes to setErrorValue, which shows
 * a localized warning only for the error codes it knows.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidInfoDispose;
import cn.com.cysavo.netmgr.app.content.agent3001TM.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterInfoPane;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import javax.swing.JOptionPane;

public class PidFilterInfoHandle extends PidInfoDispose {
	
	/**
	 * Created once per handler and reused for every OK press; okAction gives it a fresh filter
	 * list before each check.
	 */
	private ValidatePidFilterInfo validate;

	public PidFilterInfoHandle(PidFilterInfoPane pane) {
		super(pane);
		
		validate = new ValidatePidFilterInfo();
	}

	@Override
	public void okAction() {
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		// The validator must hold the table's current list before checking, so that an input or
		// output PID already in use is judged against what the table holds now.
		validate.setFilterPids(filterPids);
		
		int curChannel = pane.getChannel();
		String curPidIn = pane.getPidIn();
		String curPidOut = pane.getPidOut();
		byte uiType = pane.getUiType();
		
		// Stays null when the UI type is neither 1 nor 2, so no branch runs and setErrorValue
		// shows nothing.
		String s = null;
		
		if(uiType == 1) {	//add
			s = validate.validatePidFilterInfo4Add(curChannel, curPidIn, curPidOut);
			if("success".equals(s)) {
				int inPid = validate.stringToInt(curPidIn);
				int outPid = validate.stringToInt(curPidOut);
				
				pane.addFilterPid(curChannel, inPid, outPid);
			}
			
		} else if(uiType == 2) {	//alter
			// Alter validates only the output PID; the channel and input PID are not checked again
			// here.
			s = validate.validatePidFilterInfo4Alter(curPidOut);
			if("success".equals(s)) {
				int inPid = validate.stringToInt(curPidIn);
				int outPid = validate.stringToInt(curPidOut);
				
				AgentPIDInfoMapping pidInfo = pane.getSelectedFilterPidInfo();
				
				// Updates only when the channel and input PID still match the selected mapping and
				// the output PID really changed. For example, with selected (channel 0, in 256,
				// out 300), an edit to out 301 updates the mapping, but out 300 leaves it
				// untouched.
				if(curChannel == pidInfo.getChannel() && inPid == pidInfo.getOld_pid() && outPid != pidInfo.getNew_pid()) {
					
					pane.updatePids(curChannel, inPid, outPid);
				}
			}
		}
		
		// Runs on every path; "success" matches no branch there, so a valid entry raises no
		// dialog.
		setErrorValue(s);
	}
	/**
	 * Maps validator codes to language keys that do not always match. "nullError" uses "Null
	 * Error" and "Pid Error" uses "Pid Scope Error". Any other string, including "success" and
	 * null, shows nothing.
	 */
	private void setErrorValue(String s) {
		if("Number Format Error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("nullError".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("Pid Error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Scope Error"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("Pid In Error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid In Has Exist"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if("Pid Out Error".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Pid Out Has Exist"), languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}

	
}
