/*
 * Passes each incoming trap batch to the shared AlarmManager's saveLogs. A single instance is
 * reached through getInstance and created on first use, and the manager reference is taken when
 * that instance is built.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

public class TrapEventLogListener implements TrapEventListenerIF {

	/**
	 * 告警管理器
	 */
	private AlarmManagerIF alarmManager = AlarmManager.getInstance();

	
	/**
	 * 单例模式
	 */
	private static TrapEventLogListener instance = null;

	/**
	 * 单例，返回一个本类的实例
	 * 
	 * @return 返回本类的实例
	 */
	public static TrapEventLogListener getInstance() {
		if (instance == null) {
			instance = new TrapEventLogListener();
		}
		return instance;
	}

	/**
	 * 构造函数，设置为私有
	 */
	private TrapEventLogListener() {

	}

	public void actionPerformed(TrapEntityIF[] trapEntities) {
		// 保存日志
		alarmManager.saveLogs(trapEntities);		
	}

}
