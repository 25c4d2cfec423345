/*
 * Deletes the operation records selected in the operation table after the user confirms. The
 * messages of all selected rows are passed to the manager in one call.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.OperaManager;
import cn.com.cysavo.netmgr.alarm.model.OperaDataModelIF;
import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * 删除操作信息按钮监听
 * 
 */
public class DelOperaBtnListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		OperaManager operaMgr = OperaManager.getInstance();
		JTable table = operaMgr.getOperaUI().getTable();
		// The table's model must implement OperaDataModelIF, or this cast throws
		// ClassCastException.
		OperaDataModelIF ttm = (OperaDataModelIF) table.getModel();
		int[] srs = table.getSelectedRows();
		final int length = srs.length;

		// With no rows selected, no dialog is shown and nothing changes.
		if (length == 0) {
			return;
		}

		int n = JOptionPane.showConfirmDialog(null, PropertySet.getInstance().
				getLanProperty("Do you want to delete the operation?"), "Message",
				JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		if (n == JOptionPane.YES_OPTION) {
			List<OperaMsgIF> operaMsgs = new ArrayList<OperaMsgIF>();
			// All messages are collected before the single remove call, so each selected row index
			// is read against the unchanged model.
			for (int i = 0; i < srs.length; i++) {
				operaMsgs.add(ttm.getOperaMsg(srs[i]));
			}

			operaMgr.RemoveOperate(operaMsgs);
		} else {
			return;
		}
	}
}
