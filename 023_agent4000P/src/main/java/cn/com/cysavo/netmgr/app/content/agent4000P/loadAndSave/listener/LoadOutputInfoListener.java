/*
 * Loads a saved output configuration into a P4000OutputInfoPane. loadFile sets the OUTPUT_INFO key
 * and builds an Agent4000PFileProcessMgr from the key and the output bean's producer. It then
 * calls the inherited ChooseFile with the manager and the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 输出配置的加载监听器。
 */
public class LoadOutputInfoListener extends LoadListener {

	/**
	 * Held for the listener's lifetime; the output bean is looked up through it on each loadFile
	 * call.
	 */
	private P4000OutputInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            输出信息面板。
	 */
	public LoadOutputInfoListener(P4000OutputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void loadFile() {
		// The key is set before the manager is built, because the constructor receives the
		// inherited name field rather than the constant itself.
		this.setName(Agent4000PContentBean.OUTPUT_INFO);
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(name,
				((AgentPContentBeanProducer) this.pane.getOutputInfoBean()
						.getProducerIF()));
		this.ChooseFile(mgr, this.pane);
	}

}
