/*
 * Saves the input pane's settings to a file by building an Agent4000PFileProcessMgr for the
 * INPUT_INFO section and passing it, with the pane, to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;

public class SaveInputInfoListener extends SaveListener {

	private P4000InputInfoPane pane;

	public SaveInputInfoListener(P4000InputInfoPane pane) {
		this.pane = pane;
	}

	public void saveFile() {
		// Unlike the load listeners, this passes the section constant straight to the manager
		// without calling setName.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.INPUT_INFO, this.pane.getInputInfoBean().getProducerIF());
		chooseFile(mgr, pane);
	}

}
