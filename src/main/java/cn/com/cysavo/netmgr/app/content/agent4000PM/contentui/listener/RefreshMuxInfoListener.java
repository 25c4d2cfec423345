/*
 * Mux refresh handler that points the tree fields inherited from RefreshMuxInfo at the mux pane's
 * input and output trees. It clears them on each click, then asks the bean's producer to reload
 * mux information.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RefreshMuxInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentModel.PM4000MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.PM4000ContentBeanProducerIF;

import java.awt.event.ActionEvent;

public class RefreshMuxInfoListener extends RefreshMuxInfo {

	private PM4000MuxInfoPane pane = null;
	public RefreshMuxInfoListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
		inTree = pane.getTsInTree();
		outTree = pane.getTsOutTree();
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("refresh 4000PM Mux Info");
		// Clearing runs before the bean check, so both trees are emptied even when the pane has no
		// bean and nothing is reloaded.
		clearTreeUI();
		PM4000MuxInfoBean bean = pane.getMuxInfoBean();
		if (bean != null) {
			PM4000ContentBeanProducerIF producerIF = bean.getProducerIF();
			producerIF.refreshMuxInfo();
		}
	}

}
