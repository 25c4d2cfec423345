/*
 * Wires an export action for the system settings. saveFile builds an Agent3000ECMXFileManager from
 * the system bean's producer interface and the SYSTEM_INFO constant. It then passes the manager
 * and the pane to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;

/**
 * 下载文件监听
 */
public class SaveSystemInfoListener extends SaveListener {

	private ECMX3000SystemInfoPane pane;
	public SaveSystemInfoListener(ECMX3000SystemInfoPane pane){
		this.pane = pane;
	}
	
	@Override
	public void saveFile() {
		Agent3000ECMXFileManager contentFileManager = new Agent3000ECMXFileManager(pane.getSystemInfoBean().getProducerIF(), Agent3000ECMXContentBean.SYSTEM_INFO);
		this.chooseFile(contentFileManager, pane);
		
	}

}
