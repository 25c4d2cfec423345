/*
 * Loads Ethernet settings from a file for the IP pane by wrapping the pane bean's producer in an
 * Agent4000PFileProcessMgr and passing it to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;

public class LoadIpInfoListener extends LoadListener {

	private P4000IpMoreInfoPane pane;

	public LoadIpInfoListener(P4000IpMoreInfoPane pane) {
		this.pane = pane;
	}

	
	public void loadFile() {
		// setName comes first because the next line passes the inherited name field to the
		// manager.
		this.setName(Agent4000PContentBean.ETHERNET_INFO);
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				name, this.pane.getIpInfoBean().getProducerIF());
		ChooseFile(mgr, pane);
	}

}
