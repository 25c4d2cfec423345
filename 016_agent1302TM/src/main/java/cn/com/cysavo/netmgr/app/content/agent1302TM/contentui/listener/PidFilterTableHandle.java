/*
 * Runs the add, edit, delete and cancel buttons of the filter PID table dialog. Add and edit open
 * a PidFilterInfoPane on the main frame with the table's source data and current filter PIDs. They
 * then read its UI type and button status after setVisible returns. The table is changed only when
 * the type matches the action (1 for add, 2 for edit) and the status is 1.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.PidFilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces.PidFilterTableHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import javax.swing.JOptionPane;

/**
 * Description:<br>
 * Filter PID添加模块 监听器
 *
 */
public class PidFilterTableHandle implements PidFilterTableHandleIF
{
    private PropertySet languageSet = null;
    private PidFilterTablePane pane;
    public PidFilterTableHandle(PidFilterTablePane pane)
    {
	this.pane = pane;
	languageSet = PropertySet.getInstance();
    }
    public void addAction()
    {
	String[][] source = pane.getSource();
	PidFilterInfoPane pidFilterInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet
		.getLanProperty("Add Pid Info"), source);
	pidFilterInfoPane.setFilterPids(pane.getFilterPids());
	pidFilterInfoPane.clear();
	pidFilterInfoPane.setVisible();
	if (pidFilterInfoPane.getUiType() == 1)
	{
	    if (pidFilterInfoPane.getButtonStatus() == 1)
	    {
		pane.addFilterPid(pidFilterInfoPane.getNewFilterPidInfo());
	    }
	}
    }

    public void deleteAction()
    {
	int selectedRow = pane.getSelectedRow();
	// A negative row means no row is selected, so delete and edit do nothing.
	if (selectedRow < 0)
	{
	    return;
	}
	int n = JOptionPane.showConfirmDialog(pane,languageSet.getLanProperty("Would you really like to delete this item?"), languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
	if (n == JOptionPane.YES_OPTION)
	{
	    pane.deleteFilterPid(selectedRow);
	}
    }

    public void editAction()
    {
	int selectedRow = pane.getSelectedRow();
	if (selectedRow < 0)
	{
	    return;
	}
	String[][] source = pane.getSource();
	// Concatenating the array prints its identity string, not its cells.
	System.err.println("editAction PidFilterTableInfoPane.getSource() = " + source);
	PidFilterInfoPane pidFilterInfoPane = new PidFilterInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet
		.getLanProperty("Alter Pid Info"), source);
	AgentPIDInfoMapping selectedFilterPidInfo = pane.getSelectedFilterPidInfo(selectedRow);
	pidFilterInfoPane.setFilterPids(pane.getFilterPids());
	pidFilterInfoPane.clear();
	pidFilterInfoPane.setSelectedFilterPidInfo(selectedFilterPidInfo);
	pidFilterInfoPane.setVisible();
	if (pidFilterInfoPane.getUiType() == 2)
	{
	    if (pidFilterInfoPane.getButtonStatus() == 1)
	    {
		// The object passed is the one fetched before the dialog opened and given to it through
		// setSelectedFilterPidInfo, not a new one read back from the dialog.
		pane.updateFilterPid(selectedRow, selectedFilterPidInfo);
	    }
	}

    }

    public void cancelAction()
    {
	// Cancel only disposes the table dialog; changes already made through add, edit or delete are
	// not reverted here.
	pane.dispose();
    }
}
