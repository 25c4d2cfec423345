/*
 * Saves the system-information configuration from a P4000SystemInfoPane. saveFile builds an
 * Agent4000PFileProcessMgr from the SYSTEM_INFO key and the system bean's producer. It then passes
 * the manager and the pane to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.XMLLoadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 保存系统信息配置监听器。
 */
public class SaveSystemInfoListener extends SaveListener {

	/**
	 * Held for the listener's lifetime; the system bean is fetched through it afresh on every
	 * save.
	 */
	private P4000SystemInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            系统信息面板。
	 */
	public SaveSystemInfoListener(P4000SystemInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// Here the producer comes from getSystemInfoBean().getProducer() with no cast, whereas the
		// matching load listener casts getProducerIF().
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.SYSTEM_INFO,
				this.pane.getSystemInfoBean().getProducer());
		this.chooseFile(mgr, this.pane);
	}
	
}
