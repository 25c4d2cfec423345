package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The listener when the alarm configuration button of the trap pane is clicked: opens the alarm
 * configuration dialog through the alarm manager.
 */
public class AlarmConfigListener implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent event) {
		// All work is delegated to the AlarmManager singleton, and this listener keeps no state.
		AlarmManager.getInstance().showAlarmConfigGUI();
	}
}
