/*
 * Runs a single AgentDetector.detectAgentMetaInfo call for one agent as an SnmpTask: doIt logs at
 * debug level, then fetches that agent's sysUpTime.
 */
package cn.com.cysavo.netmgr.local.resource;

import cn.com.cysavo.netmgr.local.SnmpTask;

import org.apache.log4j.Logger;

public class AgentMetaInfoDetectTask implements SnmpTask
{
  private Logger logger = Logger.getLogger ( getClass () );

  private AgentDetector detector;

  private AgentDelegate agent;

  public AgentMetaInfoDetectTask(AgentDetector det, AgentDelegate agent)
  {
    this.detector = det;
    this.agent = agent;
  }

  public void doIt ()
  {
    logger.debug ( "AgentMetaInfoDetectTask posted..." );

    detector.detectAgentMetaInfo(agent);
  }
}
