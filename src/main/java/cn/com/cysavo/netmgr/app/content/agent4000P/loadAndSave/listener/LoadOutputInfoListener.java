/*
 * Loads output settings from a file for the output pane by wrapping the pane bean's producer in an
 * Agent4000PFileProcessMgr and passing it to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;

public class LoadOutputInfoListener extends LoadListener {
	private P4000OutputInfoPane pane;

	public LoadOutputInfoListener(P4000OutputInfoPane pane) {
		this.pane = pane;
	}

	
	public void loadFile() {
		// setName comes first because the next line passes the inherited name field to the
		// manager.
		this.setName(Agent4000PContentBean.OUTPUT_INFO);
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				name, this.pane.getOutputInfoBean().getProducerIF());
		ChooseFile(mgr, pane);
	}
}
