/*
 * Appends each incoming batch to the shared AlarmManager trap buffer, then prints the buffer.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.TestTrapBuffer;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

public class TrapEventDataListener implements TrapEventListenerIF {

	public void actionPerformed(TrapEntityIF[] trapEntities) {
		AlarmManagerIF alarmMgr = AlarmManager.getInstance();
		
		alarmMgr.addTrapEntitiesToBuffer(trapEntities);

		// Prints the whole buffer, not only the batch just added.
		TestTrapBuffer.print(alarmMgr.getTrapEntities());

	}

}
