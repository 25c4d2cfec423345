/*
 * User-triggered task whose doIt runs agent detection on the detector it was given.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.UserTriggeredTask;

public class UserTriggerDetectTask implements UserTriggeredTask {

	AgentDetector actor;
	
	UserTriggerDetectTask(AgentDetector detector) {
		this.actor = detector;
	}
	
	@Override
	public void doIt() {
		this.actor.detectAgents(); 
	}
}
