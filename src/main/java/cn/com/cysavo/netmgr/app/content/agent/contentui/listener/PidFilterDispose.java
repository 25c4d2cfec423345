/*
 * Handles the add, delete and edit buttons of a PID filter table. It opens a PidInfoPane dialog or
 * a confirmation prompt and then calls back into the pane field, which must be set before any
 * action runs. Dialog results are read right after setVisible returns. The table changes only when
 * the dialog reports its add or alter mode together with the OK button.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PidFilterDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidFilterTableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import org.apache.log4j.Logger;

public class PidFilterDispose implements PidFilterDisposeIF {
	protected Logger logger = Logger.getLogger(getClass());

	protected PropertySet languageSet = null;
	
	protected PidFilterTableInfoPane pane = null;

	/**
	 * Constructor
	 */
	public PidFilterDispose() {
		languageSet = PropertySet.getInstance();
	}
	
	/**
	 * The Add Action Stars
	 */
	public void addAction() {
		// The pane's source data is passed to the dialog, and clear() resets the dialog's fields
		// before it is shown.
		String[][] source = pane.getSource();
		PidInfoPane pidInfoPane = new PidInfoPane(AgentsMgrUIFrame2.mainFrame,
				languageSet.getLanProperty("Add Pid Info"), source);
		pidInfoPane.setOwner(pane);
		pidInfoPane.clear();
		pidInfoPane.setVisible();
		
		// UI type 1 is add, button status 1 is confirmed
		if (pidInfoPane.getUiType() == PidInfoPane.NEW_PIDFILTERINFO) {
			if (pidInfoPane.getButtonStatus() == PidInfoPane.OK_BUTTON_IS_PRESS) {
				pane.addFilterPid(pidInfoPane.getNewFilterPidInfo());
			}
		}
	}
	
	/**
	 * The Delete Action Stars
	 */
	public void deleteAction() {
		// A negative selected row means nothing is selected, so no prompt appears and nothing is
		// deleted.
		int selectedRow = pane.getSelectedRow();
		if (selectedRow < 0) {
			return;
		} else {
			// 0 = yes/no option, 3 = question message
			int conf = MyOptionPane.showConfirmDialog(pane, languageSet
					.getLanProperty("Would you really like to delete this item?"),
					languageSet.getLanProperty("Question"),
					0,
					3);

			// 0 = yes
			if (conf == 0){
				pane.deleteFilterPid(selectedRow);
			}
		}
	}
	
	/**
	 * The Edit Action Stars
	 */
	public void editAction() {
		int selectedRow = pane.getSelectedRow();
		if (selectedRow < 0) {
			return;
		} else {
			String[][] source = pane.getSource();
			PidInfoPane pidInfoPane = new PidInfoPane(
					AgentsMgrUIFrame2.mainFrame, languageSet
							.getLanProperty("Alter Pid Info"), source);
			// The same mapping object handed to the dialog is later passed to updateFilterPid for
			// the selected row.
			AgentPIDInfoMapping selectedFilterPidInfo = 
				pane.getSelectedFilterPidInfo(selectedRow);
			pidInfoPane.setOwner(pane);
			pidInfoPane.clear();
			pidInfoPane.setSelectedFilterPidInfo(selectedFilterPidInfo);
			pidInfoPane.setVisible();
			
			// UI type 2 is edit, button status 1 is confirmed
			if (pidInfoPane.getUiType() == PidInfoPane.ALTER_PIDFILTERINFO) {
				if (pidInfoPane.getButtonStatus() == PidInfoPane.OK_BUTTON_IS_PRESS) {
					pane.updateFilterPid(selectedRow, selectedFilterPidInfo);
				}
			}
		}
	}
}
