/*
 * Timer task that erases the given agent's registered entry through the device logger, then
 * cancels its own timer so it runs once.
 */
package cn.com.cysavo.netmgr.local.resource;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceLogTask extends TimerTask {

	private DeviceLogger actor;
	private AgentDelegate agent;
	private Timer timer;

	public DeviceLogTask(DeviceLogger actor, AgentDelegate agent, Timer timer) {
		this.actor = actor;
		this.agent = agent;
		this.timer = timer;
	}

	@Override
	public void run() {
		actor.eraseRegisteredItem(agent, true);
		timer.cancel();
	}

}
