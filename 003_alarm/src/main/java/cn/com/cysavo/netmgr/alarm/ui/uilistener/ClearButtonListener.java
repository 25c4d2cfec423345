/*
 * Clears all alarms after the user confirms. It resolves every trap the alarm manager holds and
 * then empties the manager's system buffer, and does nothing when the alarm table is empty.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * 清除按钮监听类
 * 
 */
public class ClearButtonListener implements ActionListener {

	/**
	 * Field initializers run when the listener is constructed, so AlarmManager's UI and table must
	 * already exist by then; the table is looked up only once.
	 */
	private AlarmManagerIF alarmManager = AlarmManager.getInstance();

	private JTable table = alarmManager.getUI().getTable();

	/**
	 * 清除所有trap
	 */
	public void actionPerformed(ActionEvent event) {
		// The check, dialog and clearing are queued on the event dispatch thread and run after the
		// current event returns.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				if (table.getRowCount() > 0) {
					int n = JOptionPane.showConfirmDialog(null, PropertySet.getInstance().
							getLanProperty("Do you want to clear all the trap?"), "Message",
							JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

					if (n == JOptionPane.YES_OPTION) {
						// The traps come from the manager, not from the table rows, so every held
						// trap is resolved, including any the table is not showing.
						TrapEntityIF[] traps = alarmManager.getTrapEntities();
						for (TrapEntityIF trap : traps) {
							alarmManager.resolveTrapItem(trap.getId());
						}
						alarmManager.clearSysBuffer();
					} else {
						return;
					}
				}
			}

		});
	}
}
