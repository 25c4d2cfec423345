/*
 * Deletes the selected PID filter entry after a yes/no confirmation. It removes the mapping from
 * the pane's filter list, removes the table row, then reselects a neighbouring row. The three
 * steps share the selectedRow, removeRow and tableModel fields set during the click.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;

public class DeletePidFilterInfoListener implements ActionListener{
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;
	
	private PidFilterTableModel tableModel = null;
	private int selectedRow = -1;
	private int removeRow = -1;
	
	public DeletePidFilterInfoListener(PidFilterTablePane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}
	
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton && "Delete".equals(e.getActionCommand())){
			//对数据进行删除
			selectedRow = pane.getPidTable().getSelectedRow();
			// With no row selected, nothing is asked or removed.
			if(selectedRow < 0){
				return;
			}
			//提示
			int option = MyOptionPane.showConfirmDialog(pane, languageSet.getLanProperty("Would you really like to delete this item?"), languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if(option == JOptionPane.YES_OPTION){
				tableModel = ((PidFilterTableModel)pane.getPidTable().getModel());
				// The mapping must be read at selectedRow before deleteRow removes that row. In
				// the other order, the entry of the row that moved up would be taken out of the
				// list.
				deletePidInfo();
				deleteRow();
				setRowRender();
			}
		}
	}
	
	private void deletePidInfo(){
		Vector<AgentPIDInfoMapping> filterPids = pane.getFilterPids();
		AgentPIDInfoMapping pidInfo = tableModel.getPidFilterInfo(selectedRow);
		// Vector.remove(Object) drops only the first element equal to the mapping.
		filterPids.remove(pidInfo);
	}
	
	/**
	 * 从UI中删除记录
	 */
	private void deleteRow(){
		tableModel.removeRow(selectedRow);
		this.removeRow = selectedRow;
	}
	
	/**
	 * 设置选中行
	 */
	private void setRowRender(){
		// Keeps the selection at the deleted index when a row moved into it, and steps back one
		// when the last row went. Deleting index 2 of 3 rows leaves size 2, so 2 becomes 1;
		// deleting index 1 of 3 keeps 1. An empty table gives -1.
		int size = tableModel.getDataVector().size();
		if(size == 0){
			removeRow = -1;
		}else if(removeRow == size){
			removeRow = size-1;
		}else if(removeRow == 0 && size >0){
			removeRow = 0;
		}
		pane.getPidTable().getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}
	
}
