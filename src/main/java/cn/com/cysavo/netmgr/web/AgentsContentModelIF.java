/*
 * Declares the content model contract. Callers look up a per-agent content model or bean producer
 * by id. They notify the model when an agent is removed, revives, dies, is reloaded or has all
 * settings applied with a listener. Other calls start the model, attach a UI model and couple
 * individual agents to it.
 */
package cn.com.cysavo.netmgr.web;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;
import cn.com.cysavo.netmgr.local.content.AgentContentModel;
import cn.com.cysavo.netmgr.local.content.AgentsCntModel;
import cn.com.cysavo.netmgr.local.content.AgentsContentAcquirer;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.beans.PropertyChangeListener;

public interface AgentsContentModelIF {

	AgentContentModel getAgentContentById(String agentId);

	AgentContentBeanProducer getAgentContentBeanProducerById(String agentId);

	void fireAgentRemoved(AgentDelegate agent);

	void fireAgentRevive(AgentDelegate agent);

	void fireAgentDeath(AgentDelegate agent);

	void fireAgentApplyAll(AgentDelegate agent, PropertyChangeListener l);

	void fireAgentReload(AgentDelegate agent);

	AgentsCntModel getAgetnsCntModel();

	void start();

	void setAgentsCntUiModel(AgentsCntUIModel agentsCntUiModel);

	void coupleWithUIModel(AgentDelegate agent);

	AgentsContentAcquirer getAgentsCntAcquirer();

	int getCurrent();
}
