/*
 * Clears the input and output transport-stream trees with the inherited clearTreeUI, then asks the
 * mux pane's bean producer to refresh mux information. The trees are copied from the pane into
 * inherited fields once, at construction.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RefreshMuxInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.Agent4000PMContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;

import java.awt.event.ActionEvent;

public class RefreshMuxInfoListener extends RefreshMuxInfo {
	private PM4000MuxInfoPane pane = null;

	public RefreshMuxInfoListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
		
		inTree = pane.getTsInTree();
		outTree = pane.getTsOutTree();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Clearing runs even when the pane has no bean, so the trees can end up empty with nothing
		// reloaded.
		clearTreeUI();
		
		PM4000MuxInfoBean bean = pane.getMuxInfoBean();
		if(bean != null) {
			Agent4000PMContentBeanProducer producerIF = bean.getProducerIF();
			producerIF.refreshMuxInfo();
		}
	}
}
