/*
 * Appends each received trap to the AlarmManager singleton's buffer, one call per entity in array
 * order, then prints the whole buffer, not only the new traps, through TestTrapBuffer.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.TestTrapBuffer;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

public class TrapEventDataListener implements TrapEventListenerIF {

	public void actionPerformed(TrapEntityIF[] trapEntities) {
		AlarmManagerIF alarmMgr=AlarmManager.getInstance();
		
		for(TrapEntityIF o:trapEntities)
			alarmMgr.addTrapEntitiesToBuffer(o);
		
		TestTrapBuffer.print(alarmMgr.getTrapEntities());
		
	}
	

}
