/*
 * Wires an export action for the Ethernet output settings. saveFile builds an
 * Agent3000ECMXFileManager from the IP bean's producer interface and the ETHERNET_INFO constant.
 * It then passes the manager and the pane to the inherited chooseFile. Unlike the load side, the
 * name is passed straight in and no setName call is made.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;

/**
 * 下载文件监听
 */
public class SaveIpOutInfoListener extends SaveListener {

	private ECMX3000IpMoreInfoPane pane;
	public SaveIpOutInfoListener(ECMX3000IpMoreInfoPane pane){
		this.pane = pane;
	}
	@Override
	public void saveFile() {
		Agent3000ECMXFileManager contentFileManager = new Agent3000ECMXFileManager(pane.getIpInfoBean().getProducerIF(), Agent3000ECMXContentBean.ETHERNET_INFO);
		this.chooseFile(contentFileManager, pane);
	}

}
