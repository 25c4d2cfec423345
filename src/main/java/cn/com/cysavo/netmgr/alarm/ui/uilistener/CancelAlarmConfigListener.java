/*
 * Closes the alarm configuration dialog without applying anything: the constructor keeps the given
 * AlarmConfigUI as a plain dialog, and each click disposes of it.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.ui.AlarmConfigUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * The listener when 'Cancel' button clicked.
 */
public class CancelAlarmConfigListener implements ActionListener {
    JDialog dialog = null;

    public CancelAlarmConfigListener(AlarmConfigUI ui) {
        dialog = ui;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }

}
