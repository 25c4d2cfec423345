/*
 * Deletes the alarm rows selected in the alarm manager's table after the user confirms. Each
 * chosen trap is resolved and then removed by its id.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * "Delete"按钮的事件监听类
 * 
 */
public class DelTrapBtnListener implements ActionListener {
	/**
	 * 删除trap
	 */
	public void actionPerformed(ActionEvent e) {
		JTable table = AlarmManager.getInstance().getUI().getTable();
		// The cast is to the concrete DynamicDataModel, so any other model class makes this throw.
		DataModelIF ttm = (DynamicDataModel) table.getModel();
		int[] srs = table.getSelectedRows();
		final int length = srs.length;

		// With no rows selected, no dialog is shown and nothing changes.
		if (length == 0) {
			return;
		}

		int n = JOptionPane.showConfirmDialog(null, PropertySet.getInstance().
				getLanProperty("Do you want to delete the trap?"), "Message", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		if (n == JOptionPane.YES_OPTION) {

			// 取出选中行的trap
			TrapEntityIF[] nodes = new TrapEntityIF[srs.length];
			// All entities are read before any is resolved or removed, so every selected row index
			// is looked up in the unchanged model.
			for (int i = 0; i < srs.length; i++) {
				nodes[i] = ttm.getTrapEntity(srs[i]);
			}

			// go through every node
			for (TrapEntityIF node : nodes) {
				long id = node.getId();
				AlarmManagerIF alarmManager = AlarmManager.getInstance();
				// For each id the trap is resolved first and removed second.
				alarmManager.resolveTrapItem(id);
				alarmManager.removeTrapItem(id);
			}
		} else {
			return;
		}

	}

}
