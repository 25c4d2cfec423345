/*
 * Handles a delete request on the PID filter table. After the user confirms, it tells the filter
 * interface to remove the selected PID mapping for the pane's output channel, drops the row from
 * the table model and moves the selection to a neighbouring row. The selected index, the model and
 * the removed index are kept in fields so that deleteRow and setRowRender can share them, and
 * deleteRow must run first.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.PidFilterInfoTablePane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.PidFilterTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.apache.log4j.Logger;

public class DeletePidFilterInfoListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());
	
	private PidFilterInfoTablePane pane = null;
	
	private PropertySet languageSet = null;
	
	private PidFilterTableModel tableModel = null;
	
	private JTable table = null;
	
	private int selectedRow = -1;
	
	/**
	 * Index of the row just removed, which setRowRender reuses as the row to select next; it is
	 * set to -1 once the table is empty.
	 */
	private int removeRow = -1;
	
	public DeletePidFilterInfoListener(PidFilterInfoTablePane pane){
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		this.table = pane.getPidTable();
	}
	
	public void actionPerformed(ActionEvent e) {
		logger.info("Delete Pid Info");
		selectedRow = table.getSelectedRow();
		if(selectedRow < 0){
			return;
		}
		int n = JOptionPane.showConfirmDialog(pane, languageSet.getLanProperty("Would you really like to delete this item?"), languageSet.getLanProperty("Question"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if(n == JOptionPane.YES_OPTION){
			//得到输出通道号
        	int outChannel = pane.getOutChannel();
        	//滤波数据转换接口
        	FilterInfoDisposeIF filterInfoDisposeIF = pane.getFilterInfoDisposeIF();
        	//PID配置表模型
        	tableModel = (PidFilterTableModel) table.getModel();
        	//得到要删除的Pid配置信息
			AgentPIDInfoMapping pidInfo = tableModel.getPidInfo(selectedRow);
			// The mapping is read from the model and sent to the interface before the row is
			// removed, since removing it first would shift selectedRow onto a different entry.
			filterInfoDisposeIF.updatePid4DeletePid(outChannel,pidInfo);
			deleteRow();
			setRowRender();
		}
	}

	private void deleteRow() {
		tableModel.removeRow(selectedRow);
		removeRow = selectedRow;
	}

	/**
	 * Selects the row that now sits at the removed index, so the next entry takes the deleted
	 * one's place. For example, deleting row 2 of 5 selects the new row 2, which was row 3.
	 * Deleting row 4 of 5 leaves size 4, equal to removeRow, so the selection is pulled back to
	 * the new last row 3.
	 */
	private void setRowRender() {
		int size = tableModel.getDataVector().size();
		if(size == 0){
			removeRow = -1;
		}else{
			if(removeRow == size){
				removeRow = size - 1;
			}else if(removeRow == 0 && size > 0){
				removeRow = 0;
			}
		}
		table.getSelectionModel().setSelectionInterval(removeRow, removeRow);
	}
}
