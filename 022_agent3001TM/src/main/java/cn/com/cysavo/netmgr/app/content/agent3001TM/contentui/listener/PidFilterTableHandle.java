/*
 * Drives the PID filter table's add, edit, delete and cancel buttons. Add and edit build a
 * PidFilterInfoPane over the main frame and hand it the table's current filter list so its
 * validation can reject PIDs already in use. Once setVisible returns, they read the dialog's UI
 * type and button status to decide whether to write a result back into the table. Delete asks for
 * confirmation first, and cancel disposes the table pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces.PidFilterTableHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import javax.swing.JOptionPane;

public class PidFilterTableHandle implements PidFilterTableHandleIF {
	
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;

	public PidFilterTableHandle(PidFilterTablePane pane) {
		
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	@Override
	public void addAction() {
		
		// Channel choices for the dialog: value "0" is shown as Tuner and "1" as ASI. The same
		// table is built again in editAction.
		String[][] source = {
				{"0", "Tuner"},
				{"1", "ASI"}
			};
		
		PidFilterInfoPane pidFilterInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Add Pid Info"), source);
		// Without the full list, the dialog's OK check could not detect duplicate input or output
		// PIDs.
		pidFilterInfoPane.setFilterPids(pane.getFilterPids());
		pidFilterInfoPane.clear();
		// The checks below read the dialog's state after setVisible returns.
		pidFilterInfoPane.setVisible();
		
		// ui type 1 = add, button status 1 = ok
		if(pidFilterInfoPane.getUiType() == 1 && pidFilterInfoPane.getButtonStatus() == 1) {
			// The table receives the mapping the dialog built only when that dialog was in add
			// mode and closed with OK.
			pane.addFilterPid(pidFilterInfoPane.getNewFilterPidInfo());
		}
	}

	@Override
	public void deleteAction() {
		int selectedRow = pane.getSelectedRow();
		// A negative index is treated as no selection, and the method returns without any dialog.
		if(selectedRow < 0) {
			return ;
		}
		int n = JOptionPane.showConfirmDialog(pane, languageSet.getLanProperty("Would you really like to delete this item?"), languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if(n == JOptionPane.YES_OPTION) {
			// Deletes by row index only after the user picks YES; NO or closing the dialog keeps
			// the row.
			pane.deleteFilterPid(selectedRow);
		}
	}

	@Override
	public void editAction() {
		
		int selectedRow = pane.getSelectedRow();
		if(selectedRow < 0) {
			return ;
		}
		
		String[][] source = {
				{"0", "Tuner"},
				{"1", "ASI"}
			};
		
		System.err.println("editAction PidFilterTableInfoPane.getSource() = " + source);
		PidFilterInfoPane pidFilterInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Alter Pid Info"), source);
		
		// This same mapping object is handed to the dialog as the one being altered and is later
		// passed with its row index to updateFilterPid.
		AgentPIDInfoMapping selectedFilterPidInfo = pane.getSelectedFilterPidInfo(selectedRow);
		
		pidFilterInfoPane.setFilterPids(pane.getFilterPids());
		pidFilterInfoPane.clear();
		// Set after clear, so the clear does not wipe the selected mapping that the dialog's alter
		// check compares against.
		pidFilterInfoPane.setSelectedFilterPidInfo(selectedFilterPidInfo);
		
		pidFilterInfoPane.setVisible();
		
		// ui type 2 = alter, button status 1 = ok
		if(pidFilterInfoPane.getUiType() == 2 && pidFilterInfoPane.getButtonStatus() == 1) {
			pane.updateFilterPid(selectedRow, selectedFilterPidInfo);
		}
	}

	@Override
	public void cancelAction() {
		pane.dispose();
	}

}
