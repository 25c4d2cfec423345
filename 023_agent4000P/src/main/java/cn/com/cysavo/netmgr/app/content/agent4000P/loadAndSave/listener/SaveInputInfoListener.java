/*
 * Saves the input configuration from a P4000InputInfoPane. saveFile builds an
 * Agent4000PFileProcessMgr from the INPUT_INFO key and the input bean's producer. It then hands
 * the manager and the pane to the inherited chooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.SaveListener;

/**
 * 输入配置保存监听器。
 */
public class SaveInputInfoListener extends SaveListener {

	/**
	 * Held for the listener's lifetime; the input bean is fetched through it afresh on every save.
	 */
	private P4000InputInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            输入配置面板。
	 */
	public SaveInputInfoListener(P4000InputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void saveFile() {
		// A new manager is built on each call, with the key given as the constant directly; no
		// name is set on the listener.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(
				Agent4000PContentBean.INPUT_INFO,
				((AgentPContentBeanProducer) this.pane.getInputInfoBean()
						.getProducerIF()));
		this.chooseFile(mgr, this.pane);
		
	}

}
