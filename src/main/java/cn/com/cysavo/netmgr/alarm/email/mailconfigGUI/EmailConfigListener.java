/*
 * Opens the alarm configuration window when its button is pressed, by asking the AlarmManager
 * singleton, captured at construction, to show its configuration GUI.
 */
package cn.com.cysavo.netmgr.alarm.email.mailconfigGUI;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 该监听器是当用户点击邮件设置时的触发设置界面
 */
public class EmailConfigListener implements ActionListener {

	private AlarmManagerIF alarmMgr = null; 
	
	public EmailConfigListener(){
		alarmMgr = AlarmManager.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		alarmMgr.showAlarmConfigGUI();
	}

}
