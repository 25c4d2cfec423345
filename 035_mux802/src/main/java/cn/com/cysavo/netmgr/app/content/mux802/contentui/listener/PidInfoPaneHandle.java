/*
 * Handles the OK and Cancel actions of a PidInfoPane that adds or alters a filter pid for one
 * output channel. okAction reads the channel, in pid and out pid from the pane and has the pane's
 * FilterInfoDisposeIF validate them. It then applies the change to that interface and to the
 * pane's table, and passes the status string to setErrorValue, which turns known error codes into
 * localized warning dialogs. okAction never disposes the pane; only cancelAction does.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.interfaces.PidInfoPaneHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import javax.swing.JOptionPane;

public class PidInfoPaneHandle implements PidInfoPaneHandleIF{
	private PidInfoPane pane = null;
	private PropertySet languageSet = null;
	/**
	 *  Constructor
	 * @param pane : the reference of PidInfoPane
	 */
	public PidInfoPaneHandle(PidInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Cancel the setting.
	 */
	public void cancelAction() {
		pane.dispose();
	}
	
	/**
	 * Add a new filter pid or alter the selected one, depending on the UI type.
	 */
	public void okAction() {
		FilterInfoDisposeIF filterInfoDisposeIF = pane.getFilterInfoDisposeIF();
		int outChannel = pane.getOutChannel();
		byte uiType = pane.getUiType();
		String result = null;
		int curChannel = pane.getChannel();
		int curInPid = pane.getPidIn();
		int curOutPid = pane.getPidOut();
		// uiType 1 adds a new filter pid and uiType 2 alters the selected one; any other value
		// leaves result null, so setErrorValue shows no dialog.
		if(uiType == 1){
			String validate = filterInfoDisposeIF.validatePid4Add(outChannel, curChannel, curInPid, curOutPid);
			if("success".equals(validate)){
				// The interface is updated before the pane, so the table only gains a pid that
				// passed validation and was stored.
				filterInfoDisposeIF.addFilterPid(outChannel,curChannel, curInPid, curOutPid);
				pane.addPidInfo(curChannel,curInPid, curOutPid);
				result = "success";
			} else {
				result = validate;
			}
		} else if(uiType == 2){
			/**
			 * Only the out pid may be altered: the channel and the in pid must
			 * stay those of the selected filter pid.
			 */
			AgentPIDInfoMapping pidInfo = pane.getSelectedFilterPidInfo();
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			int filterNewPid = pidInfo.getNew_pid();
			// If the channel or in pid was edited, or the out pid still equals the selected
			// entry's new pid, result stays null and okAction ends silently with no message.
			if(curChannel == filterChannel && curInPid == filterOldPid && curOutPid != filterNewPid){
				String validate = filterInfoDisposeIF.validatePid4Alter(outChannel,curOutPid);
				if("success".equals(validate)){
					filterInfoDisposeIF.updatePid4AlterPid(outChannel,curChannel,curInPid,curOutPid);
					pane.updatePidFilterTableUi();
					result = "success";
				} else {
					result = validate;
				}
			}
		}
		setErrorValue(result);
	}
	/**
	 * display the message
	 * @param result: the result of validating pid info.
	 */
	private void setErrorValue(String result){
		if("nullError".equals(result)){
			JOptionPane.showMessageDialog(this.pane,
					languageSet.getLanProperty("Null Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if("Number Format Error".equals(result)){	
			JOptionPane.showMessageDialog(this.pane,
					languageSet.getLanProperty("Number Format Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} else if ("Pid Error".equals(result)){
			JOptionPane.showMessageDialog(this.pane,
					languageSet.getLanProperty("Pid Scope Error"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("Pid In Error".equals(result)){
			JOptionPane.showMessageDialog(this.pane,
					languageSet.getLanProperty("Pid In Has Exist"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}else if("Pid Out Error".equals(result)){
			JOptionPane.showMessageDialog(this.pane,
					languageSet.getLanProperty("Pid Out Has Exist"), 
					languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		}
	}
}
