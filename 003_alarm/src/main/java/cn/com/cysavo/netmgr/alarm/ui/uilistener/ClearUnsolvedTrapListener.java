/*
 * Empties the given table's data model after the user confirms, then calls the alarm manager's
 * unsolved-trap counter update with 0.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * 清除未解决的trap事件监听类
 * 
 */
public class ClearUnsolvedTrapListener implements ActionListener {

	private JTable table = null;

	private AlarmManagerIF alarmMgr = AlarmManager.getInstance();

	public ClearUnsolvedTrapListener(JTable table) {
		this.table = table;
	}

	public void actionPerformed(ActionEvent event) {

		if (table.getRowCount() > 0) {
			int n = JOptionPane.showConfirmDialog(null, PropertySet.getInstance().
					getLanProperty("Do you want to clear all the trap?"), "Message",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (n == JOptionPane.YES_OPTION) {
				// The table's model must implement DataModelIF, or this cast throws
				// ClassCastException.
				DataModelIF dm = (DataModelIF) table.getModel();
				dm.clear();
			}

			// Runs whenever the table had rows, whether the answer was yes or no.
			alarmMgr.deCreaseUnsolvedTrapNum(0);
		}

	}

}
