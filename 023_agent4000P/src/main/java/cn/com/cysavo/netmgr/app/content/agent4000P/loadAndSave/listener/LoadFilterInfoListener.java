/*
 * Loads a saved custom filter configuration into a P4000FilterInfoPane. loadFile sets the
 * FILTER_INFO key and builds an Agent4000PFileProcessMgr around that key and the filter bean's
 * producer. It then hands off to the inherited ChooseFile.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000FilterInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PContentBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.loadAndSave.Agent4000PFileProcessMgr;
import cn.com.cysavo.netmgr.app.content.loadAndSave.FileManangerInterface;
import cn.com.cysavo.netmgr.app.content.loadAndSave.LoadListener;

/**
 * 加载自定义过滤器监听器。
 */
public class LoadFilterInfoListener extends LoadListener {

	/**
	 * Read again on every loadFile call, so the bean in use is whatever the pane holds at that
	 * moment.
	 */
	private P4000FilterInfoPane pane;

	/**
	 * 构造函数。
	 * 
	 * @param pane
	 *            自定义过滤器面板。
	 */
	public LoadFilterInfoListener(P4000FilterInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void loadFile() {
		this.setName(Agent4000PContentBean.FILTER_INFO);
		// The producer comes from getAgent4000PFilterInfoBean().getProducer(). The cast throws
		// ClassCastException if that producer is not an AgentPContentBeanProducer.
		FileManangerInterface mgr = new Agent4000PFileProcessMgr(name,
				((AgentPContentBeanProducer) this.pane
						.getAgent4000PFilterInfoBean().getProducer()));
		this.ChooseFile(mgr, this.pane);
	}
}
