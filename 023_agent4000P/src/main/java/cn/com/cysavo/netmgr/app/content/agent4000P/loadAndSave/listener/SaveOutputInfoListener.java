/*
 * Saves the output configuration from a P4000OutputInfoPane. saveFile builds an
 * Agent4000PFileProcessMgr from the OUTPUT_INFO key and the output bean's producer. It then passes
 * the manager and the pane to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 输出文件保存监听器。
 */
public class SaveOutputInfoListener extends SaveListener {

	/**
	 * Stored unchecked; a null pane only fails with NullPointerException once saveFile
	 * dereferences it.
	 */
	private P4000OutputInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            输出信息面板。
	 */
	public SaveOutputInfoListener(P4000OutputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// The output bean is looked up on each call, and getProducerIF() is cast, throwing
		// ClassCastException for a producer of any other type.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.OUTPUT_INFO,
				((AgentPContentBeanProducer) this.pane.getOutputInfoBean()
						.getProducerIF()));
		this.chooseFile(mgr, this.pane);

	}

}
