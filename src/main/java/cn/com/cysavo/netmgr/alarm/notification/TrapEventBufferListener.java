/*
 * Ignores the incoming traps and checks only the shared alarm manager's buffer length. Once the
 * length reaches AlarmManager.BUFFER_SIZE, it saves the unsolved traps from the manager's
 * getLast() and then trims the buffer.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import org.apache.log4j.Logger;

public class TrapEventBufferListener implements TrapEventListenerIF {

	AlarmManagerIF alarmManager = AlarmManager.getInstance();
	Logger log = Logger.getLogger(this.getClass());
	
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		// to trim the buffer
		int len = alarmManager.getTrapEntities().length;

		// Uses >=, so a buffer holding exactly BUFFER_SIZE entries is trimmed as well.
		if ( len >= AlarmManager.BUFFER_SIZE) {
			log.debug("the trap buffer overflow trim to size .current size  = "
					+ len);
			
			//save the last unsolved trap  
			alarmManager.saveUnsolvedTrap(
					((AlarmManager) alarmManager).getLast());
			
			alarmManager.trimBufferToBufferSize();

		}
	}

}
