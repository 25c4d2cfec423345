/*
 * Deletes the selected row of the PID filter table once the user confirms. The row's mapping goes
 * to the filter disposer for the pane's output channel before the row leaves the model, and then a
 * nearby row is selected. The table model and the removed index are kept in fields between steps,
 * so deleteRow must run before setRowRender.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidFilterInfoTablePane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class DeletePidFilterInfoListener implements ActionListener{
	
	private Logger logger = Logger.getLogger(this.getClass());
	
	private PidFilterInfoTablePane pane = null;
	private PropertySet languageSet = null;
	private PidFilterTableModel tableModel = null;
	private JTable table = null;
	/**
	 * Row read when the action fires; -1 when nothing is selected.
	 */
	private int selectedRow = -1;
	/**
	 * Index of the row last removed. It stays -1 until a delete happens, and setRowRender turns it
	 * into the row to select next.
	 */
	private int removeRow = -1;
	
	public DeletePidFilterInfoListener(PidFilterInfoTablePane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		this.table = pane.getPidTable();
	}
	
	@Override
	public void actionPerformed(ActionEvent event) {
		logger.info("Delete Pid Info");
		selectedRow = this.table.getSelectedRow();
		// getSelectedRow gives -1 when there is no selection, so the action does nothing and shows
		// no dialog.
		if(selectedRow < 0) return;
		int answer = MyOptionPane.showConfirmDialog(pane, 
				this.languageSet.getLanProperty("Would you really like to delete this item?"), 
				this.languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
		if(answer == JOptionPane.YES_OPTION){
			int outChannel = pane.getOutChannel();
			FilterInfoDisposeIF filterInfoDisposeIF = pane.getFilterInfoDisposeIF();
			// Kept in a field because deleteRow and setRowRender both work on it after this
			// method.
			tableModel = (PidFilterTableModel) table.getModel();
			AgentPIDInfoMapping pidInfo = tableModel.getPidInfo(selectedRow);
			// The mapping is read and sent before the row is removed. Once the row is gone,
			// selectedRow would point at the next entry.
			filterInfoDisposeIF.updatePid4DeletePid(outChannel, pidInfo);
			
			//delete Pid
			deleteRow();
			setRowRender(); 
		}
	}
	
	private void deleteRow() {
		tableModel.removeRow(selectedRow);
		removeRow = selectedRow;
	}
	
	/**
	 * Picks the row to select after a delete. With 5 rows, deleting index 4 leaves size 4, so
	 * removeRow equals size and becomes 3 (the new last row). Deleting index 2 leaves it at 2,
	 * which selects the row that moved up. An empty table gives -1.
	 */
	private void setRowRender() {
		int size = tableModel.getDataVector().size();
		if(size == 0){
			this.removeRow = -1;
		}else if(removeRow == size){
			this.removeRow = size - 1;
		}else if(removeRow == 0 && size > 0){
			this.removeRow = 0;
		}
		this.table.getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}

}
