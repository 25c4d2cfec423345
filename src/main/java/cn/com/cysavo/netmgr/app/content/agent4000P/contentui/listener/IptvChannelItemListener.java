/*
 * On an item selection in the IPTV dialog, rebuilds the channel list. It clears the list model and
 * refills it from getIptvChannelInfo for each index below getCMaxChannel. It then calls
 * changeButtonState(false), since the cleared list no longer has a selected channel.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

public class IptvChannelItemListener implements ItemListener {
	private P4000IpIptvInfoPane pane = null;

	public IptvChannelItemListener(P4000IpIptvInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			JList channelList = pane.getChannelList();
			// The list's model must be a DefaultListModel or this cast throws.
			DefaultListModel listModel = (DefaultListModel) channelList
					.getModel();
			listModel.clear();
			int cMaxChannel = pane.getCMaxChannel();
			// For example, a cMaxChannel of 3 adds the entries for channels 0, 1 and 2; with 0 the
			// list stays empty.
			if (cMaxChannel != 0) {
				for (int curChannel = 0; curChannel < cMaxChannel; curChannel++) {
					IptvChannelInfo iptvChannelInfo = pane.getIptvChannelInfo(curChannel);
					listModel.addElement(iptvChannelInfo);
				}
			}
			pane.changeButtonState(false);
		}
	}

}
