/*
 * Loads multiplex settings from a file for the mux pane by wrapping the pane bean's producer in an
 * Agent4000PFileProcessMgr and passing it to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.LoadListener;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;

public class LoadMuxInfoListener extends LoadListener {
	private P4000MuxInfoPane pane;

	public LoadMuxInfoListener(P4000MuxInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void loadFile() {
		// setName comes first because the next line passes the inherited name field to the
		// manager.
		this.setName(Agent4000PContentBean.MUTIPLEX_INFO);
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				name, this.pane.getAgent4000PMuxInfoBean().getProducer());
		ChooseFile(mgr, pane);
	}

}
