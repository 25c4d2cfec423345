/*
 * Builds the three V3000 content panes (status, encoder/transcoder and system setting) for one
 * agent, mounts them as tabs, and runs two numbered apply steps against them. createAgentUI fills
 * the pane fields and the inherited contentPanes, and plugPanesOn and step read those fields, so
 * createAgentUI must run first. Each step first applies without a dialog. If that fails, it
 * applies again in the mode that shows the result dialog.
 */
package cn.com.cysavo.netmgr.app.content.agent3000V.contentui;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;
import cn.com.cysavo.netmgr.app.AgentContentUI;
import cn.com.cysavo.netmgr.app.content.AgentContentUIModel;
import cn.com.cysavo.netmgr.app.content.agent.contentui.AgentUiFactory;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000StateInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000SystemInfoBean;
import cn.com.cysavo.netmgr.app.content.agent3000V.contentModel.V3000TranscoderInfoBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import javax.swing.JScrollPane;

public class V3000UiFactory extends AgentUiFactory {
	private V3000StateInfoPane  v3000StateInfoPane;
	private V3000TranscoderInfoPane  v3000TranscoderInfoPane;
	private V3000SystemInfoPane  systemInfoPane;
 
	public void createAgentUI(AgentDelegate agent) {
		if (agent.getContentModel()!=null) {
			contentModel=agent.getContentModel();
			// Each slot is cast to its own bean type, so the model must keep the status bean at 0,
			// the transcoder bean at 1 and the system bean at 2. A null slot gets an empty pane
			// instead.
			if (contentModel.getContentBeanAt(0)!=null) {
				V3000StateInfoBean stateInfoBean=(V3000StateInfoBean)contentModel.getContentBeanAt(0);
				v3000StateInfoPane = new V3000StateInfoPane(stateInfoBean);
				
			}else {
				v3000StateInfoPane = new V3000StateInfoPane();
			}
			contentPanes.add(v3000StateInfoPane);
			
			
			if (contentModel.getContentBeanAt(1)!=null) {
				V3000TranscoderInfoBean transcoderInfoBean=(V3000TranscoderInfoBean)contentModel.getContentBeanAt(1);
				 v3000TranscoderInfoPane = new V3000TranscoderInfoPane(transcoderInfoBean);
			}else {
				 v3000TranscoderInfoPane = new V3000TranscoderInfoPane();
			}
			contentPanes.add(v3000TranscoderInfoPane);
			
			
			
			if (contentModel.getContentBeanAt(2)!=null) {
				 V3000SystemInfoBean systemInfoBean=(V3000SystemInfoBean)contentModel.getContentBeanAt(2);
				 systemInfoPane = new V3000SystemInfoPane(systemInfoBean);
			}else {
				 systemInfoPane = new V3000SystemInfoPane();
			}
			contentPanes.add(systemInfoPane);
		}else {
			 v3000StateInfoPane = new V3000StateInfoPane();
			 contentPanes.add(v3000StateInfoPane);
			 
			 v3000TranscoderInfoPane = new V3000TranscoderInfoPane();
			 contentPanes.add(v3000TranscoderInfoPane);
			 
			 systemInfoPane = new V3000SystemInfoPane();
			 contentPanes.add(systemInfoPane);
		}
	}

	public void plugPanesOn(AgentContentUIModel uiModel) {
		uiModel.setContentPanes(contentPanes);
		AgentContentUI contentUI=uiModel.getContentUI();
		// Tab titles are looked up by English key in the inherited languageSet, and each pane gets
		// its own JScrollPane.
		contentUI.addTab(languageSet.getLanProperty("Status Info"),new JScrollPane(v3000StateInfoPane));
		contentUI.addTab(languageSet.getLanProperty("Encoder/Transcoder"),new JScrollPane(v3000TranscoderInfoPane));
		contentUI.addTab(languageSet.getLanProperty("System Setting"),new JScrollPane(systemInfoPane));
	}

	protected int getCount() {
		
		return 2;
	}

	public String step(int stepIndex) {
		int result=-1;
		if(stepIndex==1){
			// Type 2 sends without a dialog, and 225 is the code the transcoder handle reports as
			// Submit Successfully. On any other code the parameters are sent again with type 1 so
			// a dialog shows the failure.
			result=v3000TranscoderInfoPane.getTranscoderHandle().applyConverterParameterInfo(2);
			if (225==result) {
				return "success";
			}else{
				v3000TranscoderInfoPane.getTranscoderHandle().applyConverterParameterInfo(1);
			}					
		}else if(stepIndex==2){
			// Calling equals on the constant lets a null return from applyAction count as failure.
			// On failure, applyAction(1) sends again and shows the dialog.
			if(AgentContentBeanValidator.SUCCESS.equals(systemInfoPane.getSystemInfoHandleIF().applyAction(2))){
				return "success";
			}else{
				systemInfoPane.getSystemInfoHandleIF().applyAction(1);
			}
		}
		// Reached when either step fails and for any other stepIndex. For example, step(3) returns
		// "" and sends nothing.
		return "";
	}

}
