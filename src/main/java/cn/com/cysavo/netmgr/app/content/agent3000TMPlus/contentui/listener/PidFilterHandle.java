/*
 * Drives add, delete and edit of PID filter entries in a NewPidFilterTablePane. Add and edit open
 * a PidInfoPane built from the table's source rows, and change the table only when the dialog is
 * still in the matching mode and its OK button was pressed. Delete asks for a yes/no confirmation
 * first. The table and language set are fields inherited from PidFilterDispose.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidInfoPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.PidFilterDispose;
import cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui.NewPidFilterTablePane;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import javax.swing.JOptionPane;

public class PidFilterHandle extends PidFilterDispose 
{

	public PidFilterHandle(NewPidFilterTablePane pane)
	{
		this.pane = pane;	
	}

	public void addAction() 
	{
			String source[][]=pane.getSource();
			PidInfoPane pidInfoPane = new PidInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Add Pid Info"), source);
			
			pidInfoPane.setOwner(pane);
			pidInfoPane.clear();
			pidInfoPane.setVisible();
			// Requiring both the NEW mode and the OK status means a cancelled or re-moded dialog
			// adds nothing.
			if (pidInfoPane.getUiType() == PidInfoPane.NEW_PIDFILTERINFO && pidInfoPane.getButtonStatus() == PidInfoPane.OK_BUTTON_IS_PRESS)
			{
				pane.addFilterPid(pidInfoPane.getNewFilterPidInfo());
			}
	}
	
	public void deleteAction()
	{		
		int selectedRow = pane.getSelectedRow();
		
		// Delete and edit do nothing when no row is selected, that is when the selected row is
		// negative.
		if (selectedRow < 0)
		{
			return;	
		}
		
		int n = JOptionPane.showConfirmDialog(pane, languageSet.getLanProperty("Would you really like to delete this item?"), languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (n == JOptionPane.YES_OPTION)
		{
			pane.deleteFilterPid(selectedRow);	
		}
	}

	public void editAction() {
		
		int selectedRow = pane.getSelectedRow();
		
		if (selectedRow < 0)
		{
			return;	
		}
				
			String source[][]=pane.getSource();
			PidInfoPane pidInfoPane = new PidInfoPane(AgentsMgrUIFrame2.mainFrame, languageSet.getLanProperty("Alter Pid Info"), source);
			AgentPIDInfoMapping filterPidInfo = pane.getSelectedFilterPidInfo(selectedRow);
			
			pidInfoPane.setOwner(pane);
			pidInfoPane.clear();
			pidInfoPane.setSelectedFilterPidInfo(filterPidInfo);
			pidInfoPane.setVisible();
			if (pidInfoPane.getUiType() == PidInfoPane.ALTER_PIDFILTERINFO && pidInfoPane.getButtonStatus() == PidInfoPane.OK_BUTTON_IS_PRESS)
			{
				// The same mapping object that was handed to the dialog is passed back for the
				// selected row.
				pane.updateFilterPid(selectedRow, filterPidInfo);
			}
	}

}
