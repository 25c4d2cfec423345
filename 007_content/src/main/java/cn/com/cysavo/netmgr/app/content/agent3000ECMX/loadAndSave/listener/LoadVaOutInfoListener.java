/*
 * Wires an import action for the encoder output settings to ECMX3000VAOutInfoPane. loadFile names
 * the content ENCODER_INFO and builds a file manager from the VA out bean's producer interface. It
 * then hands the manager and the pane to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;

/**
 * 导入文件监听
 */
public class LoadVaOutInfoListener  extends LoadListener{
	
	private ECMX3000VAOutInfoPane pane;
	public LoadVaOutInfoListener(ECMX3000VAOutInfoPane pane){
		this.pane = pane;
	}
	@Override
	public void loadFile() {
		// The name field read on the next line must be set before the manager is built.
		this.setName(Agent3000ECMXContentBean.ENCODER_INFO);
		Agent3000ECMXFileManager contentFileManager = new Agent3000ECMXFileManager(pane.getVaOutInfoBean().getProducerIF(), name);
		this.ChooseFile(contentFileManager, pane);
		
	}

}
