/*
 * Reacts to a new CI source being selected in the CI output pane. When the chosen channel differs
 * from the pane's current source, it asks the bean's producer to load that channel's CI program
 * infos. Deselect events, reselecting the same source, and a pane with no bean do nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000CiOutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000CiOutInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class CiSourceItemListener implements ItemListener {

	private P4000CiOutInfoPane pane = null;

	public CiSourceItemListener(P4000CiOutInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			int channel = pane.getCISource();
			int curCiSource = pane.getCurCiSource();
			if (channel != curCiSource) {
				P4000CiOutputInfoBean ciInfoBean = pane.getCiInfoBean();
				if (ciInfoBean != null) {
					AgentPContentBeanProducer produceIF = ciInfoBean
							.getProducerIF();
					produceIF.getCiProgramInfos(channel);
					// The current source changes only after the request is issued, so with a null
					// bean it stays unchanged and the next selection retries.
					pane.setCurCiSource(channel);
				}
			}
		}
	}

}
