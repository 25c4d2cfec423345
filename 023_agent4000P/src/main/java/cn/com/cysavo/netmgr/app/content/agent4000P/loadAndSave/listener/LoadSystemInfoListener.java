/*
 * Loads a saved system-information configuration into a P4000SystemInfoPane. loadFile sets the
 * SYSTEM_INFO key and builds an Agent4000PFileProcessMgr from that key and the system bean's
 * producer. It then passes the manager and the pane to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000SystemInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 加载系统信息配置监听器。
 */
public class LoadSystemInfoListener extends LoadListener {

	/**
	 * Stored unchecked; a null pane only surfaces as a NullPointerException when loadFile runs.
	 */
	private P4000SystemInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            系统信息面板。
	 */
	public LoadSystemInfoListener(P4000SystemInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void loadFile() {
		this.setName(Agent4000PContentBean.SYSTEM_INFO);
		// The cast to AgentPContentBeanProducer throws ClassCastException when getProducerIF()
		// returns another type, so nothing is handed to ChooseFile in that case.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(name,
				((AgentPContentBeanProducer) this.pane.getSystemInfoBean()
						.getProducerIF()));
		this.ChooseFile(mgr, this.pane);
	}

}
