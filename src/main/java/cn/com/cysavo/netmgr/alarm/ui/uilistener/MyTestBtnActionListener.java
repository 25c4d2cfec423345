package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener when button clicked
 */
public class MyTestBtnActionListener implements ActionListener {
    /** True while the GUI is shown; toggles between destroying and re-creating it. */
    private boolean flag = true;

    @Override
    public void actionPerformed(ActionEvent event) {
        AlarmManagerIF alarmMgr = AlarmManager.getInstance();
        // This flag belongs to this listener alone; GUI changes made elsewhere do not update it.
        if (flag) {
            alarmMgr.destoryGUI();
            flag = false;
        } else {
            alarmMgr.initAppGUI();
            flag = true;
        }
    }
}
