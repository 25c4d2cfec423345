/*
 * One-shot timer task that sets the given run state to READY and then cancels its timer, so no
 * later tasks on that timer run.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.AgentsMgrRunState;

import java.util.Timer;
import java.util.TimerTask;

/** 
 * TimerTask for starting to build agent content.
 */
public class StartContentBuilderTask extends TimerTask {
	private Timer timer;
	AgentsMgrRunState actor;
    
	StartContentBuilderTask(AgentsMgrRunState actor, Timer timer) {
		this.actor = actor;
		this.timer = timer;
	}
	
	@Override
	public void run( ) {
		actor.setState(AgentsMgrRunState.READY);
		timer.cancel();
	}
}
