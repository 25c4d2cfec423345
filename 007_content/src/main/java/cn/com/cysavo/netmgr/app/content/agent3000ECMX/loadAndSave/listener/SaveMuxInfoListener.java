/*
 * Wires an export action for the mux settings. saveFile builds a file manager from the mux bean's
 * producer and the MUX_INFO constant, then calls the inherited chooseFile with it and the pane. No
 * view refresh follows the save.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;

/**
 * 下载文件监听
 */
public class SaveMuxInfoListener extends SaveListener {
	private ECMX3000MuxInfoPane pane;
	public SaveMuxInfoListener(ECMX3000MuxInfoPane pane){
		this.pane = pane;
	}
	@Override
	public void saveFile() {
		Agent3000ECMXFileManager contentFileManager = new Agent3000ECMXFileManager(pane.getMuxInfoBean().getProducer(), Agent3000ECMXContentBean.MUX_INFO);
		this.chooseFile(contentFileManager, pane);
		
	}

}
