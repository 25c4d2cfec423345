/*
 * Reacts to a new IP output source being selected in the IP settings pane. When the chosen channel
 * differs from the pane's current output source, it asks the bean's producer to load that
 * channel's IPTV input program infos. Deselect events, an unchanged source and a null bean do
 * nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class IpMoreOutSourceItemListener implements ItemListener {

	private P4000IpMoreInfoPane pane = null;

	public IpMoreOutSourceItemListener(P4000IpMoreInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			int channel = pane.getOutIpSource();
			int curOutSource = pane.getCurOutSource();
			if (channel != curOutSource) {
				P4000IpMoreInfoBean ipInfoBean = pane.getIpInfoBean();
				if (ipInfoBean != null) {
					AgentPContentBeanProducer produceIF = ipInfoBean
							.getProducerIF();
					produceIF.getIptvInProgramInfos(channel);
					// Recorded only after the load is requested, so a null bean leaves the old
					// value and reselecting the same channel retries.
					pane.setCurOutSource(channel);
				}
			}
		}
	}

}
