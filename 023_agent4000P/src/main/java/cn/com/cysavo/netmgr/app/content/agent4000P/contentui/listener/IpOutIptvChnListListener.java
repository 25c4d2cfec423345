/*
 * Reacts to a selection in the IPTV channel list by storing the chosen IptvChannelInfo on the pane
 * and enabling its buttons. The list is fetched from the pane once, in the constructor, so the
 * pane must already have built it.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.apache.log4j.Logger;

/**
 * ipOut iptv列表的选择事件监听
 */
public class IpOutIptvChnListListener implements ListSelectionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private P4000IpIptvInfoPane pane = null;

	/**
	 * Cached reference; if the pane later puts a different JList in place, this listener still
	 * reads the old one.
	 */
	private JList channelList = null;

	public IpOutIptvChnListListener(P4000IpIptvInfoPane pane) {
		this.pane = pane;
		this.channelList = pane.getChannelList();
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {

		logger.info("List listener");
		// Only the final, non-adjusting event is handled, so keyboard changes that
		// arrive as a single non-adjusting event also enable the buttons.
		if (!event.getValueIsAdjusting()) { // 点击iptv通道列表，启用按钮做相应操作

			logger.info("4000P ipout iptv channelList selected");

			Object selected = this.channelList.getSelectedValue();
			// The selected value is null when the selection is cleared, for example when
			// IptvChannelItemListener empties the model; the buttons are then left unchanged.
			if (selected == null)
				return;
			// Entries of any other type are ignored and the buttons keep their state.
			if (selected instanceof IptvChannelInfo) {

				IptvChannelInfo iptvChannelInfo = (IptvChannelInfo) this.channelList
						.getSelectedValue();

				this.pane.setSelectedChannelInfo(iptvChannelInfo);

				// 设置按钮状态
				this.pane.changeButtonState(true);

			}
		}
	}

}
