/*
 * Clears every trap once the user confirms. Each click is deferred to the event dispatch thread,
 * and the prompt appears only if the alarm table has rows. After a yes, every trap entity held by
 * the alarm manager is resolved and the manager's system buffer is emptied.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTable;

/**
 * The listener when 'Clean' button clicked.
 */
public class ClearButtonListener implements ActionListener {
    private AlarmManagerIF alarmManager = AlarmManager.getInstance();
    /**
     * This is looked up once, when the listener is built, so the alarm manager's UI must already
     * exist at that point.
     */
    private JTable table = alarmManager.getUI().getTable();

    @Override
    public void actionPerformed(ActionEvent event) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                if (table.getRowCount() > 0) {
                    int choice = JOptionPane
                            .showConfirmDialog(
                                    null,
                                    PropertySet.getInstance().getLanProperty(
                                            "Do you want to clear all the trap?"),
                                    "Message", JOptionPane.YES_NO_OPTION,
                                    JOptionPane.QUESTION_MESSAGE);
                    if (choice == JOptionPane.YES_OPTION) {
                        // This loop goes over the manager's own trap entities, not the table rows;
                        // the row count only decides whether the prompt appears.
                        for (TrapEntityIF tei : alarmManager.getTrapEntities()) {
                            alarmManager.resolveTrapItem(tei.getId());
                        }
                        alarmManager.clearSysBuffer();
                    }
                }
            }
        });

    }
}
