/*
 * Deletes the traps selected in the main alarm table after a confirmation. The selected rows are
 * mapped to trap entities, and each entity's id is first resolved and then removed through the
 * alarm manager.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * The listener when 'delete' button clicked.
 */
public class DelTrapBtnListener implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
        JTable table = AlarmManager.getInstance().getUI().getTable();
        // The table's model must be a DynamicDataModel; any other model type makes this cast
        // throw.
        DataModelIF dataModel = (DynamicDataModel) table.getModel();
        int[] selectedRows = table.getSelectedRows();
        int selectedCount = selectedRows.length;
        // With no rows selected, the method returns before any prompt.
        if (selectedCount == 0)
            return;
        int choice = JOptionPane.showConfirmDialog(null, PropertySet
                .getInstance().getLanProperty("Do you want to delete the trap?"),
                "Message", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if (choice == JOptionPane.YES_OPTION) {
            // All entities are collected before any is removed, so every selected index is read
            // against the model as it stood at the click.
            TrapEntityIF[] tmpNodes = new TrapEntityIF[selectedRows.length];
            for (int i = 0; i < selectedRows.length; i++)
                tmpNodes[i] = dataModel.getTrapEntity(selectedRows[i]);

            for (TrapEntityIF tei : tmpNodes) {
                long id = tei.getId();
                final AlarmManagerIF alarmManager = AlarmManager.getInstance();
				alarmManager.resolveTrapItem(id);
                alarmManager.removeTrapItem(id);
            }
        }
    }
}
