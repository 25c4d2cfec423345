/*
 * Loads saved IP input settings. It names the section "ip", wraps the producer behind the pane's
 * IP-input bean in an Agent4000MXFileManager, and passes that manager with the pane to the
 * inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXIPInPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave.Agent4000MXFileManager;

public class LoadIpInlistener extends LoadListener {
	private AgentUDI4000MXIPInPane pane = null;

	public LoadIpInlistener(AgentUDI4000MXIPInPane pane) {
		this.pane = pane;
	}
	
	public void loadFile(){
		// setName runs before super.name is read, so the file manager is built with this section
		// name.
		super.setName("ip");
		AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer)pane.getIpInInfoBean().getProducer();
		Agent4000MXFileManager fileManager = new Agent4000MXFileManager(producer, super.name);
		super.ChooseFile(fileManager, pane);
		logger.info("Load UDI4000MX ip in");
	}
	
}
