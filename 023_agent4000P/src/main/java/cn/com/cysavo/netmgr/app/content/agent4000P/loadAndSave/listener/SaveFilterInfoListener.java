/*
 * Saves the custom filter configuration from a P4000FilterInfoPane. saveFile builds an
 * Agent4000PFileProcessMgr from the FILTER_INFO key and the filter bean's producer. It then passes
 * the manager and the pane to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 自定义过滤器保存监听器。
 */
public class SaveFilterInfoListener extends SaveListener {

	/**
	 * Stored unchecked; a null pane only fails with NullPointerException once saveFile
	 * dereferences it.
	 */
	private P4000FilterInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            自定义过滤面板。
	 */
	public SaveFilterInfoListener(P4000FilterInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// The producer is taken via getAgent4000PFilterInfoBean().getProducer() and cast. A
		// producer that is not an AgentPContentBeanProducer throws ClassCastException before
		// chooseFile runs.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.FILTER_INFO,
				((AgentPContentBeanProducer) this.pane
						.getAgent4000PFilterInfoBean().getProducer()));
		this.chooseFile(mgr, this.pane);
	}

}
