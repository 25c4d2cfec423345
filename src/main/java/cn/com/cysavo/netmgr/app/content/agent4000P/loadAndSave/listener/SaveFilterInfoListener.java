/*
 * Saves the filter pane's settings to a file by building an Agent4000PFileProcessMgr for the
 * FILTER_INFO section and passing it, with the pane, to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.SaveListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;

public class SaveFilterInfoListener extends SaveListener {

	private P4000FilterInfoPane pane;

	public SaveFilterInfoListener(P4000FilterInfoPane pane) {
		this.pane = pane;
	}

	public void saveFile() {
		// The section constant goes straight to the manager, and the cast throws
		// ClassCastException if the producer is of any other type.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.FILTER_INFO, (AgentPContentBeanProducer)this.pane
						.getAgent4000PFilterInfoBean().getProducer());
		chooseFile(mgr, pane);
		}

}
