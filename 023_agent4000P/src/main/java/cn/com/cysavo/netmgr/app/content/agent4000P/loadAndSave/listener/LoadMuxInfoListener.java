/*
 * Loads a saved multiplexing configuration into a P4000MuxInfoPane. loadFile sets the
 * MUTIPLEX_INFO key and builds an Agent4000PFileProcessMgr from it and the mux bean's producer. It
 * then hands the manager and the pane to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 载入复用文件监听器。
 */
public class LoadMuxInfoListener extends LoadListener {

	private P4000MuxInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            复用输入面板。
	 */
	public LoadMuxInfoListener(P4000MuxInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void loadFile() {
		this.setName(Agent4000PContentBean.MUTIPLEX_INFO);
		// No cast is applied here: getProducer() on the mux bean goes straight to the manager
		// constructor. The key arrives through the inherited name field, which is read right after
		// setName.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(name,
				this.pane.getAgent4000PMuxInfoBean().getProducer());
		this.ChooseFile(mgr, this.pane);
	}

}
