/*
 * Loads a saved input configuration into a P4000InputInfoPane. loadFile sets the INPUT_INFO key
 * and builds an Agent4000PFileProcessMgr from the key and the input bean's producer. It then calls
 * the inherited ChooseFile with the manager and the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000InputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 载入输入配置的监听器。
 */
public class LoadInputInfoListener extends LoadListener {

	/**
	 * Stored unchecked; a null pane only fails with NullPointerException when loadFile
	 * dereferences it.
	 */
	private P4000InputInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            输入信息面板。
	 */
	public LoadInputInfoListener(P4000InputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void loadFile() {
		this.setName(Agent4000PContentBean.INPUT_INFO);
		// The bean is fetched from the pane on each call, so a bean set on the pane after
		// construction is still the one used. A new manager is built every time.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(name,
				((AgentPContentBeanProducer) this.pane.getInputInfoBean()
						.getProducerIF()));
		this.ChooseFile(mgr, this.pane);
	}

}
