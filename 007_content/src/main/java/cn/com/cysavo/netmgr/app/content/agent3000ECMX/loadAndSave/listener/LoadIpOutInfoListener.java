/*
 * Wires an import action for the Ethernet output settings to the pane that shows them. loadFile
 * names the content ETHERNET_INFO and builds an Agent3000ECMXFileManager from the pane bean's
 * producer interface and that name. It then passes the manager and the pane to the inherited
 * ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXContentBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.loadAndSave.Agent3000ECMXFileManager;

/**
 * 导入文件监听
 */
public class LoadIpOutInfoListener extends LoadListener {
	/**
	 * Pane whose IP info bean supplies the producer interface.
	 */
	private ECMX3000IpMoreInfoPane pane;
	
	public LoadIpOutInfoListener(ECMX3000IpMoreInfoPane pane){
		this.pane = pane;
	}
	@Override
	public void loadFile() {
		this.setName(Agent3000ECMXContentBean.ETHERNET_INFO);
		// The inherited name field is read here, so setName must run first.
		Agent3000ECMXFileManager contentFileManager = new Agent3000ECMXFileManager(pane.getIpInfoBean().getProducerIF(), name);
		this.ChooseFile(contentFileManager, pane);
		
	}

}
