/*
 * Loads saved basic system settings. It names the section "system", wraps the producer behind the
 * pane's basic-info bean in an Agent4000MXFileManager, and passes that manager with the pane to
 * the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXBasicInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave.Agent4000MXFileManager;

public class LoadBasicInfoListener extends LoadListener {
	
	private AgentUDI4000MXBasicInfoPane pane = null;

	public LoadBasicInfoListener(AgentUDI4000MXBasicInfoPane pane) {
		this.pane = pane;
	}
	
	public void loadFile(){
		// setName must come before super.name is read below, so the file manager is built with
		// this section name.
		super.setName("system");
		AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer)pane.getAgentUDI4000MXBasicInfoBean().getProducer();
		Agent4000MXFileManager fileManager = new Agent4000MXFileManager(producer, super.name);
		super.ChooseFile(fileManager, pane);
		logger.info("Load UDI4000MX BasicInfo");
	}
}
