package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.util.Hashtable;

/**
 * @see AgentsContentModel
 * Model for agents' content
 * Model: used to store the data.
 */

public class AgentsCntModel implements AgentsCntModelIF{
	/**
	 * Hashtable rejects null keys and values, so a null agent id or content throws
	 * NullPointerException.
	 */
	Hashtable<String, AgentContentModel> contentsModel=new Hashtable<String, AgentContentModel>();
	/**
	 * Package-private: only code in this package can create it.
	 */
	AgentsCntModel(){
	}
	
	public void addAgentContent(AgentDelegate agent, AgentContentModel content){
		// An existing entry for the same id is replaced. The earlier model is dropped.
		if(contentsModel.containsKey(agent.getId())){
			contentsModel.remove(agent.getId());
			contentsModel.put(agent.getId(), content);
		}else{
			contentsModel.put(agent.getId(), content);
		}
	}

	/*
	 * get agent's content by agent id
	 */
	public AgentContentModel getAgentContentById(String key) {
		return contentsModel.get(key);
	}
	
	/*
	 * notify the agent's content that the agent is dead
	 */
	protected void fireAgentDeath(AgentDelegate agent) {
		// The agent must already be registered. An unknown id gives null here and the next call
		// throws.
		AgentContentModel contentM=this.contentsModel.get(agent.getId());
		contentM.fireAgentDeath();
	}  

	public AgentContentBeanProducer getAgentContentBeanProducerById(String agentID) {
		// Throws NullPointerException when no content is registered for agentID.
		return  getAgentContentById(agentID).getContentBeanProducer();
	
	}

	public void refreshAgent(AgentDelegate agent){
		AgentContentModel contentM=this.contentsModel.get(agent.getId());
		contentM.refreshBeans();
	}
	
	
}
