/*
 * Empties a given table's data model of unsolved traps after a yes/no prompt, then resets the
 * alarm manager's unsolved-trap count; an empty table triggers neither.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * Clears all the un-solved traps.
 */
public class ClearUnsolvedTrapListener implements ActionListener {
    private JTable table = null;
    private AlarmManagerIF alarmMgr = AlarmManager.getInstance();

    /**
     * The table is fixed at construction and read again on every click.
     */
    public ClearUnsolvedTrapListener(JTable table) {
        this.table = table;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        if (table.getRowCount() > 0) {
            int choice = JOptionPane.showConfirmDialog(null, PropertySet
                    .getInstance().getLanProperty(
                            "Do you want to clear all the trap?"), "Message",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (choice == JOptionPane.YES_OPTION) {
                // The table's model must implement DataModelIF, or this cast throws.
                DataModelIF dm = (DataModelIF) table.getModel();
                dm.clear();
            }
            // This runs whenever the table had rows, whether or not the user confirmed the clear.
            alarmMgr.deCreaseUnsolvedTrapNum(0);
        }
    }

}
