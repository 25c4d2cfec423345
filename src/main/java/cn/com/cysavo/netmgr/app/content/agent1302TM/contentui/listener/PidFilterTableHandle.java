/*
 * Handles the buttons of the PID filter table dialog. Add and edit open a PidFilterInfoPane seeded
 * with the table's source data and current filter PIDs, delete asks for confirmation, and cancel
 * closes the table pane. A change reaches the table pane only when the sub-dialog still reports
 * the matching UI type and says OK was pressed.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import javax.swing.JOptionPane;

/**
 * 
 * PID滤波样板面板的任务类
 */
public class PidFilterTableHandle {

	private PropertySet languageSet = null;
	private PidFilterTablePane pane = null;

	public PidFilterTableHandle(PidFilterTablePane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * clear runs before setVisible so that the add dialog opens empty; the new entry is added only
	 * if the dialog is still in add mode and OK was pressed.
	 */
	public void addAction() {
		String[][] source = pane.getSource();
		
		PidFilterInfoPane pidFilterInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet
				.getLanProperty("Add Pid Info"),source);
		
		pidFilterInfoPane.setFilterPids(pane.getFilterPids());
		pidFilterInfoPane.clear();
		pidFilterInfoPane.setVisible();
		// 添加界面，且点击了确认按钮
		if (pidFilterInfoPane.getUiType() == PidFilterInfoPane.NEW_PIDFILTERINFO) {
			if (pidFilterInfoPane.getButtonStatus() == PidFilterInfoPane.OK_BUTTON_IS_PRESS) {
				pane.addFilterPid(pidFilterInfoPane.getNewFilterPidInfo());
			}
		}
	}

	public void deleteAction() {
		int selectedRow = pane.getSelectedRow();
		// A negative row means nothing is selected, so the action does nothing.
		if (selectedRow < 0) {
			return;
		}
		int n = MyOptionPane.showConfirmDialog(pane, languageSet
				.getLanProperty("Would you really like to delete this item?"), languageSet.getLanProperty("Question"),
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// 0 is the Yes answer of a YES_NO dialog; No, or closing the dialog, keeps the row.
		if (n == 0) {
			pane.deleteFilterPid(selectedRow);
		}
	}

	public void editAction() {
		int selectedRow = pane.getSelectedRow();
		if (selectedRow < 0) {
			return;
		}
		String[][] source = pane.getSource();
		System.err.println("editAction PidFilterTableInfoPane.getSource() = "+source);
		PidFilterInfoPane pidFilterInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet
				.getLanProperty("Alter Pid Info"),source);
		AgentPIDInfoMapping selectedFilterPidInfo = pane.getSelectedFilterPidInfo(selectedRow);
		pidFilterInfoPane.setFilterPids(pane.getFilterPids());
		pidFilterInfoPane.clear();
		// The selected row's mapping is loaded after clear, and on OK the same object is passed
		// back to updateFilterPid for that row.
		pidFilterInfoPane.setSelectedFilterPidInfo(selectedFilterPidInfo);
		pidFilterInfoPane.setVisible();

		// 修改界面，且点击了确认按钮
		if (pidFilterInfoPane.getUiType() == PidFilterInfoPane.ALTER_PIDFILTERINFO) {
			if (pidFilterInfoPane.getButtonStatus() == PidFilterInfoPane.OK_BUTTON_IS_PRESS) {
				pane.updateFilterPid(selectedRow, selectedFilterPidInfo);
			}
		}
	}

	public void cancelAction() {
		pane.dispose();
	}
}
