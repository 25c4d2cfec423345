/*
 * Timer task whose every run calls checkAgents on the AgentsStatusChecker given at construction.
 */
package cn.com.cysavo.netmgr.local.resource;

import java.util.TimerTask;

public class AgentsStatusCheckTask extends TimerTask {

	private AgentsStatusChecker actor;
	
	public AgentsStatusCheckTask(AgentsStatusChecker actor){
		this.actor = actor;
	}
	
	public void run() {
		
		actor.checkAgents();

	}

}
