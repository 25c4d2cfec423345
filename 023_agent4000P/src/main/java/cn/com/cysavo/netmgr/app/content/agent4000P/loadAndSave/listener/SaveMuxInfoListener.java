/*
 * Saves the multiplexing configuration from a P4000MuxInfoPane. saveFile builds an
 * Agent4000PFileProcessMgr from the MUTIPLEX_INFO key and the mux bean's producer. It then hands
 * the manager and the pane to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 保存复用文件监听器。
 */
public class SaveMuxInfoListener extends SaveListener {

	private P4000MuxInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            复用输入面板。
	 */
	public SaveMuxInfoListener(P4000MuxInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// getProducer() on the mux bean is passed straight through without a cast. The key is the
		// constant itself, not a name stored on the listener.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.MUTIPLEX_INFO,
				this.pane.getAgent4000PMuxInfoBean().getProducer());
		this.chooseFile(mgr, this.pane);
	}

}
