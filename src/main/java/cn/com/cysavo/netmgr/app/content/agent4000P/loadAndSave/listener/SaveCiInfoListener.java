/*
 * Saves the CI output pane's settings to a file by building an Agent4000PFileProcessMgr for the
 * CI_OUTPUT_INFO section and passing it, with the pane, to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;

public class SaveCiInfoListener extends SaveListener {

	private P4000CiOutInfoPane pane;

	public SaveCiInfoListener(P4000CiOutInfoPane pane) {
		this.pane = pane;
	}

	public void saveFile() {
		// Unlike the load listeners, this passes the section constant straight to the manager
		// without calling setName.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.CI_OUTPUT_INFO, this.pane.getCiInfoBean().getProducerIF());
		chooseFile(mgr, pane);
		}

}
