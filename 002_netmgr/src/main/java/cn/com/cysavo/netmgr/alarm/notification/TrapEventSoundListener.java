/*
 * Starts the sound alarm runnable when constructed, then pushes onto the shared EventStack each
 * trap whose advice, not description, equals one of six exact strings; other traps are dropped.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.sound.EventStack;
import cn.com.cysavo.netmgr.alarm.sound.SoundAlarmManager;

public class TrapEventSoundListener implements TrapEventListenerIF {

	public TrapEventSoundListener(){
		SoundAlarmManager.getInstance().excuteRunnable();
	}
	
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		for(int i=0;i<trapEntities.length;i++){
			String des=trapEntities[i].getAdvice();
			if(des.equals("TSBitrateNormal")||des.equals("TSOverflow")
					||des.equals("SignalOff")||des.equals("SignalOn")
					||des.equals("DeviceOff")
					||des.equals("Device on")){
				EventStack.getInstance().push(trapEntities[i]);
			}
		}
	}

}
