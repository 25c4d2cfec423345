/*
 * Wires an export action for the encoder output settings. saveFile builds a file manager from the
 * VA out bean's producer interface and the ENCODER_INFO constant. It then calls the inherited
 * chooseFile with that manager and the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000VAOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;

/**
 * 下载文件监听
 */
public class SaveVaOutInfoListener extends SaveListener {
	private ECMX3000VAOutInfoPane pane;
	public SaveVaOutInfoListener(ECMX3000VAOutInfoPane pane){
		this.pane = pane;
	}
	@Override
	public void saveFile() {
		Agent3000ECMXFileManager contentFileManager = new Agent3000ECMXFileManager(pane.getVaOutInfoBean().getProducerIF(), Agent3000ECMXContentBean.ENCODER_INFO);
		this.chooseFile(contentFileManager, pane);
		
	}

}
