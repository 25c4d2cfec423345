/*
 * Reacts to a new decoder source being selected in the output pane. When the chosen channel
 * differs from the pane's current decoder source, it asks the output bean's producer to fetch that
 * channel's decoder program infos. Deselect events, an unchanged source and a missing bean are
 * ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.AgentPContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000OutputInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000OutputInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class DecoderSourceChangeListener implements ItemListener {

	private P4000OutputInfoPane pane = null;

	public DecoderSourceChangeListener(P4000OutputInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			int channel = pane.getDecoderSource();
			int curDecoderSource = pane.getCurDecoderSource();

			if (channel != curDecoderSource) {
				P4000OutputInfoBean avOutputInfoBean = pane
						.getOutputInfoBean();
				if (avOutputInfoBean != null) {
					AgentPContentBeanProducer agentPProducer = avOutputInfoBean
							.getProducerIF();
					agentPProducer.getDecoderProgramInfos(channel);
					// Updated only after the fetch is requested, so a null bean leaves the old
					// source recorded and reselecting the same channel will retry.
					pane.setCurDecoderSource(channel);
				}
			}
		}

	}
}
