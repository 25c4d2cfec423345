/*
 * Binds one agent to an acquirer so that the agent's content can be fetched later by calling
 * acquirAgentContent(agent, false).
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

public class AgentContentAcquirTask {
		private AgentDelegate agent;
		private AgentsContentAcquirer actor;
		
		public AgentContentAcquirTask(AgentsContentAcquirer actor, AgentDelegate agent){
			this.actor = actor;
			this.agent = agent;
		}
	
		
		public void doIt(){
			try {
				this.actor.acquirAgentContent(agent, false);
			} catch (Exception ex) {
				ex.printStackTrace();
			
			}
		}
	
	
		/**
		 * Does the same as doIt, but any exception is swallowed without printing a trace.
		 */
		public void run() {
			try{this.actor.acquirAgentContent(agent, false);
			}
			catch(Exception ex){
			}
		}
	
	
}
