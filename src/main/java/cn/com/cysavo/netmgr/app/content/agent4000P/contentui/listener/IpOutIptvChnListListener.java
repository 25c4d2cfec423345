/*
 * Tracks the chosen channel in the IPTV output dialog's channel list. When a selection settles on
 * an IptvChannelInfo, the listener stores it in the pane and calls changeButtonState(true). An
 * empty selection or an element of another type changes nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class IpOutIptvChnListListener implements ListSelectionListener {
	private P4000IpIptvInfoPane pane = null;
	/**
	 * Taken once from the pane in the constructor, so this listener keeps reading the list it was
	 * built with.
	 */
	private JList channelList = null;

	public IpOutIptvChnListListener(P4000IpIptvInfoPane pane) {
		this.pane = pane;
		channelList = pane.getChannelList();
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		// Acts only on the final non-adjusting event; events fired while the selection is still
		// adjusting are ignored.
		if (!e.getValueIsAdjusting()) {
			Object selectedObj = channelList.getSelectedValue();
			// A cleared selection returns here, so the stored channel and button state stay as
			// they were.
			if (selectedObj == null) {
				return;
			}
			if (selectedObj instanceof IptvChannelInfo) {
				IptvChannelInfo iptvChannelInfo = (IptvChannelInfo) channelList
						.getSelectedValue();
				pane.setSelectedChannelInfo(iptvChannelInfo);
				pane.changeButtonState(true);
			}
		}
	}
}
