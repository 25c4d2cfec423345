/*
 * Starts the sound alarm runner when the listener is built. For each trap whose OID is in
 * AlarmManager.trapFilterOids, it pushes the trap onto the EventStack if the security level is
 * exactly "INFO" or the OID is also in trapFilterAudioOids.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.sound.EventStack;
import cn.com.cysavo.netmgr.alarm.sound.SoundAlarmManager;

public class TrapEventSoundListener implements TrapEventListenerIF {

	public TrapEventSoundListener() {
		SoundAlarmManager.getInstance().excuteRunnable();
	}
	public void actionPerformed(TrapEntityIF[] trapEntities) {

		for(int i  = 0;i<trapEntities.length;i++){
			
			if(AlarmManager.trapFilterOids.contains(trapEntities[i].getOid())){
				// equals is case-sensitive, so a level of "info" does not match here.
				if(trapEntities[i].getSecurityLevel().equals("INFO")
						|| AlarmManager.trapFilterAudioOids.contains(trapEntities[i].getOid())){
					EventStack.getInstance().push(trapEntities[i]);
				}
			}
		}
		

	}

}
