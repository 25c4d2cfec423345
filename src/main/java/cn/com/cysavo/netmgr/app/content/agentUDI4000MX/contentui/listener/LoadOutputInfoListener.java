/*
 * Loads saved output multiplex settings. It names the section "output", wraps the producer behind
 * the pane's output-mux bean in an Agent4000MXFileManager, and passes that manager with the pane
 * to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXOutputMuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave.Agent4000MXFileManager;

public class LoadOutputInfoListener extends LoadListener {
	
	private AgentUDI4000MXOutputMuxInfoPane pane = null;

	public LoadOutputInfoListener(AgentUDI4000MXOutputMuxInfoPane pane) {
		this.pane = pane;
	}
	
	public void loadFile(){
		// setName must run before super.name is read below, so the file manager is built with this
		// section name.
		super.setName("output");
		AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer)pane.getOutMuxInfoBean().getProducer();
		Agent4000MXFileManager fileManager = new Agent4000MXFileManager(producer, super.name);
		super.ChooseFile(fileManager, pane);
		logger.info("Load UDI4000MX output");
	}
}
