/*
 * For each trap whose description is exactly "Backup input using" or "Main input recover", takes
 * the text before the first "/" in getIp() and passes it to the resource manager's fireBackupRun.
 */
package cn.com.cysavo.netmgr.alarm.notification;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

/**
 * 使用备用电源运行或恢复主电源运行事件监听器
 *
 */
public class TrapEventBackupRunListener implements TrapEventListenerIF {

	/**
	 *使用备用电源运行或恢复主电源运行事件处理函数
	 * 给ResourceManager传送TrapEntityIF.getIp()中的IP部分
	 */
	public void actionPerformed(TrapEntityIF[] trapEntities) {
		for( int i = 0; i < trapEntities.length; i++){
			String sb = trapEntities[i].getIp();
			String[] s = sb.split("/");
			String ip = s[0];
			if(trapEntities[i].getTrapDescription().equals("Backup input using") 
					|| trapEntities[i].getTrapDescription().equals("Main input recover")){
				   AgentsMgrUIFrame2.runTime.getResourceMgr().fireBackupRun(ip);
			}			
		}
	
	}

}
