/*
 * Removes the selected PID filter row after the user confirms, using the fields and helper methods
 * inherited from DeletePidFilterInfo. The table is captured once at construction. The selected
 * row, table model, filter PIDs and output program lists are assigned to inherited fields on each
 * confirmed delete, before the helper calls.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.DeletePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class DeletePidFilterInfoListener extends DeletePidFilterInfo implements ActionListener {
	
	private Logger logger=Logger.getLogger(this.getClass());
	private PidFilterTablePane pane=null;
	private PropertySet languageSet=null;

	public DeletePidFilterInfoListener(PidFilterTablePane pane){
		this.pane=pane;
		languageSet=PropertySet.getInstance();		
		// Stored in the inherited field once, so the listener always works on the table the pane
		// held when it was constructed.
		this.pidTable=pane.getPidTable();
	}
	
	public void actionPerformed(ActionEvent e) {
		Object obj=e.getSource();
		if(obj instanceof JButton && "Delete".equals(e.getActionCommand())){				
			logger.info("Delete Pid Filter Info");
			
			selectedRow=pidTable.getSelectedRow();
			// getSelectedRow returns -1 when nothing is selected; in that case no dialog is shown
			// and nothing changes.
			if(selectedRow<0)
				return;
			int confirmOption=JOptionPane.showConfirmDialog(pane,languageSet.getLanProperty("Would you really like to delete this item?"),languageSet.getLanProperty("Question"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			if(confirmOption==JOptionPane.YES_OPTION){	
				// Reassigned from the pane just before the helpers run, so they see the pane's
				// current model and lists rather than ones from an earlier delete.
				tableModel=(PidFilterTableModel)pidTable.getModel();
				filterPids=pane.getFilterPids();
				outProgramInfos=pane.getOutProgramInfos();		
				
				// The helpers run in a fixed order: PID data, then program lists, then the table
				// row, and rendering is reset last.
				deletePidInfo();
				
				updateOutProgramInfos();
						
				deleteRow();
				setRowRender();				
			}
		}
	}
}
