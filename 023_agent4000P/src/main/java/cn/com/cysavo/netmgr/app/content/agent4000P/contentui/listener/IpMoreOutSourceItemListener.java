/*
 * When a new IP output source is picked, requests the IPTV input program info for that channel
 * through the pane's bean producer and records it as the pane's current source. The comparison
 * with the stored source means reselecting the same channel sends no new request.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentModel.P4000IpMoreInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpMoreInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.P4000ContentBeanProducerIF;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.apache.log4j.Logger;

/**
 * 4000P ipout的output源切换事件监听
 */
public class IpMoreOutSourceItemListener implements ItemListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private P4000IpMoreInfoPane pane = null;

	public IpMoreOutSourceItemListener(P4000IpMoreInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// A change of item fires a DESELECTED event for the old item as well; only the SELECTED
		// one is handled, so one change makes at most one request.
		if (e.getStateChange() == ItemEvent.SELECTED) { // 切换输出数据源, 获取节目信息
			logger.info("Ip Out source change");

			// 1.获取当前选择的输出数据源
			int channel = this.pane.getOutIpSource();

			int curOutSource = this.pane.getCurOutSource();

			if (channel != curOutSource) {

				// 2.获取节目信息
				P4000IpMoreInfoBean ipInfoBean = pane.getIpInfoBean();

				if (ipInfoBean != null) {

					P4000ContentBeanProducerIF producerIF = ipInfoBean.getProducerIF();

					producerIF.getIptvInProgramInfos(channel);

					// Updated only after the request and only when a bean exists; without a bean
					// the same channel will be requested again on the next selection.
					this.pane.setCurOutSource(channel);
				}
			}
		}
	}
}
