/*
 * Saves the output pane's settings to a file by building an Agent4000PFileProcessMgr for the
 * OUTPUT_INFO section and passing it, with the pane, to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;

public class SaveOutputInfoListener extends SaveListener {

	private P4000OutputInfoPane pane;

	public SaveOutputInfoListener(P4000OutputInfoPane pane) {
		this.pane = pane;
	}

	public void saveFile() {
		// Unlike the load listeners, this passes the section constant straight to the manager
		// without calling setName.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.OUTPUT_INFO, this.pane.getOutputInfoBean().getProducerIF());
		chooseFile(mgr, pane);
		}

}
