/*
 * Wraps an agent and its detector as an SnmpTask whose doIt logs a debug line, then has the
 * detector fetch that agent's meta information.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.SnmpTask;

import org.apache.log4j.Logger;

public class AgentMetaInfoDetectTask implements SnmpTask{
	
	private Logger logger=Logger.getLogger(AgentMetaInfoDetectTask.class);
	
	AgentDetector detector;
	AgentDelegate agent;

	public AgentMetaInfoDetectTask(AgentDetector det,AgentDelegate agent){
		this.detector = det;
		this.agent=agent;
	}
	
	@Override
	public void doIt(){
		logger.debug("AgentMetaInfoDetectTask posted...");
		detector.detectAgentMetaInfo(agent);
	}

}
