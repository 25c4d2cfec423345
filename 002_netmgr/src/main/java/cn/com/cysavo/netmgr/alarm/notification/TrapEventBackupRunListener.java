/*
 * For each trap whose description is exactly "Backup input using" or "Main input recover",
 * notifies the agent repository's backup-run listeners with the trap's IP cut at the first "/", so
 * any mask suffix is dropped.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

public class TrapEventBackupRunListener implements TrapEventListenerIF {

	public void actionPerformed(TrapEntityIF[] trapEntities){
		for(int i=0;i<trapEntities.length;i++){
			String ipWithMask=trapEntities[i].getIp();
			//use "/" as the delim
			String[] parts = ipWithMask.split("/");
			String ip=parts[0];
			if(trapEntities[i].getTrapDescription().equals("Backup input using")
			 || trapEntities[i].getTrapDescription().equals("Main input recover"))
			AgentsMgrUIFrame2.runTime.getResourceMgr().getAgent_repository().fireBackupRunListener(ip);
		}
	}
}
