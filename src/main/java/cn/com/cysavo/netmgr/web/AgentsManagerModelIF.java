/*
 * Declares one object that hands out the trap receiver, alarm manager, user manager and agent
 * content model.
 */
package cn.com.cysavo.netmgr.web;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.home.UserManagementIF;
import cn.com.cysavo.netmgr.local.alarm.TrapReceiver;

public interface AgentsManagerModelIF {

	public TrapReceiver getTrapReceiver();

	public AlarmManagerIF getAlarmManager();

	public UserManagementIF getUserManager();
	
	public AgentsContentModelIF getAgentContentModel();
}
