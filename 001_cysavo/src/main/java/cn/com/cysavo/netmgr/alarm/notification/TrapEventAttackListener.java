/*
 * When the first trap in a batch has event type "attack", passes that trap's IP to a new
 * AttackManager; all later entries are ignored.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.app.attack.AttackManager;

public class TrapEventAttackListener implements TrapEventListenerIF {
	
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		if(trapEntities[0].getEventType().equals("attack")){
			new AttackManager().performAttack(trapEntities[0].getIp());
		}
	}
}
