/*
 * Deletes the selected PID filter entry after a yes/no confirmation. One click runs three steps
 * that share the fields selectedRow, tableModel and filterPids. First the entry object is removed
 * from the pane's filter PID list, then the same row is removed from the table model, and finally
 * a neighbouring row is reselected.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.PidFilterTablePane;
import cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

/**
 * 删除PID过滤器条目
 */
public class DeletePidFilterInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(getClass());
	private PidFilterTablePane pane = null;
	private PropertySet languageSet = null;
	private PidFilterTableModel tableModel = null;
	private JTable pidTable = null;
	private Vector<AgentPIDInfoMapping> filterPids = null;
	/**
	 * Row index taken from the table's selection and used directly as the model index.
	 */
	private int selectedRow = -1;
	/**
	 * 删除节点在视图中的行号
	 */
	private int removeRow = -1;
	
	public DeletePidFilterInfoListener(PidFilterTablePane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
		pidTable = pane.getPidTable();
		
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		if(source instanceof JButton){
            String command = e.getActionCommand();
            if ("Delete".equals(command)) {
            	logger.info("Delete Pid Filter Info");
            	/*
            	 * 首先需要询问用户是否真的删除
            	 */
            	selectedRow = pidTable.getSelectedRow();
            	// With no selection there is nothing to delete, and no confirmation appears.
            	if(selectedRow < 0)
            		return ;
            	int n = JOptionPane.showConfirmDialog(
            			pane,
            			languageSet.getLanProperty("Would you really like to delete this item?"), 
            			languageSet.getLanProperty("Question"),
            			JOptionPane.YES_NO_OPTION,
            			JOptionPane.QUESTION_MESSAGE
            	);
            	if(n == JOptionPane.YES_OPTION){
            		filterPids = pane.getFilterPids();
	            	tableModel = (PidFilterTableModel)pidTable.getModel();
	            	// deletePidInfo must run before deleteRow: it reads the entry at selectedRow,
	            	// and once that row is removed the same index would point at the next entry.
	            	deletePidInfo();
	            	deleteRow();
	            	setRowRender();
            	}
            }
		}
	}
	
	/**
	 * 首先找到删除的元素，之后删除
	 */
	private void deletePidInfo() {
		logger.info("filter Pids's size = " +filterPids.size());
		AgentPIDInfoMapping pidInfo = tableModel.getPidFilterInfo(selectedRow);
		filterPids.remove(pidInfo);
		logger.info("filter Pids's size = " +filterPids.size());
	}
	
	/**
	 * 删除视图表中对应的行以及对应出表格模型中改行的数据
	 */
	private void deleteRow(){
		tableModel.removeRow(selectedRow);
		removeRow = selectedRow;
	}
	
	/**
	 * 删除队列中的元素以后，设置选中行的位置
	 */
	private void setRowRender(){
		// After a delete the same index stays selected, which now shows the following entry.
		// Deleting the last row moves the selection up one, and an empty table gives -1. For
		// example, deleting row 2 of 3 leaves size 2, so row 1 is selected.
		int size = tableModel.getDataVector().size();
		if(size == 0)
			removeRow = -1;
		else
			if(removeRow == size)
				removeRow = size - 1;
			else if(removeRow == 0 && size > 0)
				removeRow = 0;
		pidTable.getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}

}
