/*
 * Owns the shared AgentsCntModel and the acquirer, and passes agent events on to the UI model.
 * Content lookups by agent id go to AgentsCntModel. Death and revive events are dropped while no
 * UI model is set, whereas removal, apply-all and reload call the UI model directly. Reload
 * removes the agent's UI, clears its bean listeners, re-fetches its data with progress, and then
 * reopens the UI.
 */
package cn.com.cysavo.netmgr.local.content;

import cn.com.cysavo.netmgr.app.AgentsCntUIModel;
import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.SnmpMgrIF;
import cn.com.cysavo.netmgr.local.TaskStore;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;
import cn.com.cysavo.netmgr.web.AgentsContentModelIF;

import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;

/**
 * agents content model chain
 * <br>-- AgentsContentManager
 * <br>   -- AgentsContentAcquirer 
 * <br>   -- AgentsContentModel
 * 
 */
public class AgentsContentsMgr implements AgentsContentModelIF {

	private Logger logger = Logger.getLogger(this.getClass());
	private AgentsCntModel agentsCntModel = null;
	private AgentsCntUIModel uIModels = null;
	/**
	 * Static, so every AgentsContentsMgr shares one acquirer and each new construction replaces
	 * it; getCurrent reads progress through it.
	 */
	public static AgentsContentAcquirer agentsCntAcquirer;
	
	/**
	 * @param parent
	 * @param taskQueue
	 * @param snmpIF
	 */
	public AgentsContentsMgr(AgentsMgrRunTime parent,
			TaskStore taskQueue, SnmpMgrIF snmpIF) {
		super();
		this.agentsCntModel = new AgentsCntModel();
		// The acquirer receives this same AgentsCntModel instance, so the contents it builds can
		// be found through getAgentContentById.
		agentsCntAcquirer = new AgentsContentAcquirer(this
				,agentsCntModel
				,taskQueue,snmpIF);
	}

	public void start(){
	}
	public AgentsCntModel getAgetnsCntModel() {
		return agentsCntModel;
	}

	/**
	 * Replaces only this manager's reference; the acquirer keeps adding contents to the model it
	 * was constructed with.
	 */
	public void setAgetnsCntModel(AgentsCntModel agentsCntModel) {
		this.agentsCntModel = agentsCntModel;
	}
	
	public AgentContentModel getAgentContentById(String agentID) {
		return agentsCntModel.getAgentContentById(agentID);
	}

	public AgentContentBeanProducer getAgentContentBeanProducerById(String agentID) {
		return agentsCntModel.getAgentContentBeanProducerById(agentID);
	}

	public void setAgentsCntUiModel(AgentsCntUIModel UIModels) {
		this.uIModels = UIModels;
	}

	public AgentsCntUIModel getAgentsCntUiModel() {
		return this.uIModels;
	}

	public void coupleWithUIModel(AgentDelegate agent){
		/*
		 * uIModels 可能尚未设置
		 */
		if(uIModels!=null
				&& uIModels.getContentUIModelById(agent.getId())!=null){
			this.agentsCntModel.getAgentContentById(agent.getId())
					.setAgentCntUIModel(uIModels.getContentUIModelById(agent.getId()));
			logger.info(agent.toString() + "coupleWithUIModel");
		}
	}
	
	/** 
	 * @name fireAgentDeath
	 * @funct 响应Agent UIModel 的death事件
	 * @parm  cn.com.cysavo.netmgr.local.resource.AgentDelegate
	 * @return void
	 */
	public void fireAgentDeath(AgentDelegate agent){
		if(uIModels!=null){
			uIModels.fireAgentDeath(agent);
		}
	}
	
	/** 
	 * @name fireAgentRevive
	 * @funct 设置Agent UIModel 的revive事件
	 * @parm  cn.com.cysavo.netmgr.local.resource.AgentDelegate
	 * @return void
	 */
	public void fireAgentRevive(AgentDelegate agent){
		if(uIModels!=null){
			uIModels.fireAgentRevive(agent);
		}
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.web.AgentsContentModelIF#fireAgentRemoved(cn.com.cysavo.netmgr.local.resource.AgentDelegate)
	 */
	@Override
	public void fireAgentRemoved(AgentDelegate agent) {
		uIModels.fireAgentRemoved(agent);
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.web.AgentsContentModelIF#fireAgentApplyAll(cn.com.cysavo.netmgr.local.resource.AgentDelegate, java.beans.PropertyChangeListener)
	 */
	@Override
	public void fireAgentApplyAll(AgentDelegate agent, PropertyChangeListener listener) {
		uIModels.fireAgentApplyAll(agent,listener);
		
	}

	/* (non-Javadoc)
	 * @see cn.com.cysavo.netmgr.web.AgentsContentModelIF#fireAgentReload(cn.com.cysavo.netmgr.local.resource.AgentDelegate)
	 */
	@Override
	public void fireAgentReload(AgentDelegate agent) {
		// remove agent edit content ui tab 
		uIModels.fireAgentRemoved(agent);
		// remove agent property listener
		agent.removeAllPropertyListener4Bean();
		// content data re-acquire, time costed
		agentsCntAcquirer.acquirAgentContent(agent,true);
		// open new edit content ui
		uIModels.fireAgentReopen(agent);
	}

	public AgentsContentAcquirer getAgentsCntAcquirer() {
		return agentsCntAcquirer;
	}

	/**
	 * return progressBar's process
	 * @return
	 */
	public int getCurrent(){
		// Reports 0 until an acquirer exists.
		if( agentsCntAcquirer != null){
			return  agentsCntAcquirer.getProgressNumber();
		}
		return 0;
	}
}
