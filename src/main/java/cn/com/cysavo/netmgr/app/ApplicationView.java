/*
 * Creates the client's data models, hands them to the runtime and the trap receiver, then builds
 * the Swing views around those same model objects. The methods must run in order: initGUIModel
 * fills the fields, and couplingModels and initGUI read them, so an earlier call would pass on or
 * use null. initGUI only queues view construction on the Swing event thread and returns before any
 * window exists.
 */
package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.local.AgentsMgrRunTime;
import cn.com.cysavo.netmgr.local.alarm.TrapReceiver;

import javax.swing.SwingUtilities;

public class ApplicationView {

	private AgentTrapInfoTableModel trapReceiverUImodel;

	private AgentsMgrTreeModel agents_tree_model;
	
	private AgentMetaInfoTableModel agentMetaInfoModel;

	private AgentsCntUIModel agentsCntUiModel;
	
	private AgentTrapInfoUI trapReceiverUI;

	private AgentMetaInfoUI agentMetaUI;

	private AgentsCntUI agentsCntUi;

	private AgentsMgrUI dev_mgr_ui;
	
	public void initGUIModel() {
		
		this.trapReceiverUImodel = new AgentTrapInfoTableModel();

		this.agentsCntUiModel= new AgentsCntUIModel();
		
		// The tree model is a shared singleton, unlike the other models, which are created new
		// here.
		this.agents_tree_model = AgentsMgrTreeModel.getInstance();
		
		this.agentMetaInfoModel = new AgentMetaInfoTableModel();
	}
	
	public void  couplingModels(AgentsMgrRunTime runTime,TrapReceiver trapReceiver) {
		
		runTime.setTreeViewUi_model(agents_tree_model);
		
		agents_tree_model.setResourceMgr(runTime.getResourceMgr());
		
		runTime.setAgentsCntUiModel(this.agentsCntUiModel);
		
		trapReceiver.setUimodel(this.trapReceiverUImodel);
		
	}
	
	public void initGUI() {
		
		SwingUtilities.invokeLater(new Runnable(){

			public void run() {
				trapReceiverUI = new AgentTrapInfoUI();
				
				trapReceiverUI.setModel(trapReceiverUImodel);
				
				// The trap table and its model hold references to each other, so each can reach
				// the other.
				trapReceiverUImodel.setUI(trapReceiverUI);
				
				trapReceiverUI.buildUI();
				
				dev_mgr_ui = new AgentsMgrUI(agents_tree_model);		
				
				//set a agentMeta model for dev_mgr_ui
				dev_mgr_ui.setAgentMetaUIModel(agentMetaInfoModel);
				
				dev_mgr_ui.setAgentsCntUiModel(agentsCntUiModel);
				
				dev_mgr_ui.buildUI();
				
				agentMetaUI = new AgentMetaInfoUI(agentMetaInfoModel);
				
				agentMetaUI.buildUI();
				
				agentsCntUi = new AgentsCntUI(agentsCntUiModel);

				agentsCntUi = new AgentsCntUI(agentsCntUiModel);
			}
			
		});
	
		
	}

}
