package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * TimerTask for checking whether this pc has connected LAN correctlly.
 */
public class ConnectionCheckTask extends TimerTask
{
	Timer			timer				= null;
	AgentsMgr		agent_repository	= null;

	public ConnectionCheckTask(Timer timer, AgentsMgr agent_repository)
	{
		this.agent_repository = agent_repository;
		this.timer = timer;
	}

	@Override
	public void run()
	{
		/*there is no alive agents in agent repository*/
		if (agent_repository.hasLiveAgents() == false)
		{
			AgentsMgrUIFrame2.mainFrame.showDialog("Please make sure that you have connected the LAN correctlly.\n"+
					"The possible reasons may be: \n" +"1. Your PC has not connected LAN correctlly. \n"+
													"2. The network has now bad traffic."); 
		}
		
		// Cancels the whole timer, so this timer cannot run any further tasks.
		timer.cancel();
	}
}
