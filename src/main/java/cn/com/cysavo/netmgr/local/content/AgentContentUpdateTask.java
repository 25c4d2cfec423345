/*
 * SNMP task that calls the acquirer's updateAgentsContentModel each time doIt runs.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.SnmpTask;

public class AgentContentUpdateTask implements SnmpTask{
	AgentsContentAcquirer actor;
	
	public AgentContentUpdateTask(AgentsContentAcquirer actor){
		this.actor = actor;
	}
	
	public void doIt() {		
		this.actor.updateAgentsContentModel();		
	}


}
