/*
 * Opens the alarm history view by handing every click to the AlarmManager singleton's
 * showHistoryInfo; the event itself is ignored.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.AlarmManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ShowSearchHisInfoUIListener implements ActionListener{

	@Override
	public void actionPerformed(ActionEvent e) {
		AlarmManager.getInstance().showHistoryInfo();
	}
}
