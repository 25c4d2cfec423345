/*
 * Loads a saved QPSK input configuration from a file into the device producer behind the QPSK
 * input pane. It reuses the file-choosing flow it inherits from LoadListener.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentModel.AgentUDI4000MXContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AgentUDI4000MXQPSKInPane;
import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.loadAndSave.Agent4000MXFileManager;

public class LoadQPSKInListener extends LoadListener {
	private AgentUDI4000MXQPSKInPane pane = null;

	public LoadQPSKInListener(AgentUDI4000MXQPSKInPane pane) {
		this.pane = pane;
	}

	public void loadFile() {
		// The name must be set first because the file manager below is built from the inherited
		// name field.
		setName("qpsk");
		AgentUDI4000MXContentBeanProducer producer = (AgentUDI4000MXContentBeanProducer) pane.getQpskInInfoBean().getProducer();
		Agent4000MXFileManager fileManager = new Agent4000MXFileManager(producer, name);
		ChooseFile(fileManager, pane);
		logger.info("Load UDI4000MX qpsk in");
	}
}
