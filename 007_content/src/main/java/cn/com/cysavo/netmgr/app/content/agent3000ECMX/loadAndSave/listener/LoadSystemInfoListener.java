/*
 * Wires an import action for the system settings to ECMX3000SystemInfoPane. loadFile names the
 * content SYSTEM_INFO and builds an Agent3000ECMXFileManager from the system bean's producer
 * interface. It then passes the manager and the pane to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;

/**
 * 导入文件监听
 */
public class LoadSystemInfoListener extends LoadListener{
	private ECMX3000SystemInfoPane pane;
	public LoadSystemInfoListener(ECMX3000SystemInfoPane pane){
		this.pane = pane;
	}
	@Override
	public void loadFile() {
		// Sets the content name first, because the next line passes the inherited name field to
		// the file manager.
		this.setName(Agent3000ECMXContentBean.SYSTEM_INFO);
		Agent3000ECMXFileManager contentFileManager = new Agent3000ECMXFileManager(pane.getSystemInfoBean().getProducerIF(), name);
		this.ChooseFile(contentFileManager, pane);
		
	}

}
