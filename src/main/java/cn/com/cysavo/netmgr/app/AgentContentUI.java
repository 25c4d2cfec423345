/*
 * A tabbed pane for one agent's content, holding the agent delegate given at construction and a UI
 * model set afterwards.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JTabbedPane;

public class AgentContentUI extends JTabbedPane {
	private static final long serialVersionUID = 1L;
	
	private AgentContentUIModel uiModel;
	/**
	 * Fixed at construction, since the class has no setter for it.
	 */
	private AgentDelegate agent;
	
	public AgentContentUI(AgentDelegate agent){
		this.agent = agent;
	}
	
	public AgentDelegate getAgent() {
		return agent;
	}	
	
	public void setUiModel(AgentContentUIModel uiModel) {
		this.uiModel = uiModel;
	}
	
	public AgentContentUIModel getUiModel() {
		return uiModel;
	}

	public void fireAgentDeath(){
		
	}
	
	public void fireAgentAlive(){
		
	}
}
