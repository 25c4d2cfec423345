/*
 * Registers per-agent content models, looks them up by key, and requests a refresh for a single
 * agent.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

/**
 * @see Agents Content Model Interface 
 */

public interface AgentsCntModelIF {
	public AgentContentModel getAgentContentById(String key);
	public void addAgentContent(AgentDelegate agent, AgentContentModel content);
	
	public void refreshAgent(AgentDelegate agent);
}
