/*
 * When the IPTV channel count changes, rebuilds the pane's channel list with one entry per channel
 * and turns the pane's buttons off.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListModel;
import javax.swing.JList;

import org.apache.log4j.Logger;

public class IptvChannelItemListener implements ItemListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private P4000IpIptvInfoPane pane = null;

	public IptvChannelItemListener(P4000IpIptvInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) { // 切换iptv通道数
			logger.info("4000P ipOut iptv channel change");

			// 按当前通道数重新填充通道列表
			JList channelList = this.pane.getChannelList();
			// The cast requires the list to have been built with a DefaultListModel.
			DefaultListModel listModel = (DefaultListModel) channelList.getModel();
			listModel.clear();

			// For a count of 3, the entries for indexes 0, 1 and 2 are added in order; a count of
			// 0 leaves the list empty.
			int cMaxChannel = this.pane.getCMaxChannel();

			if (cMaxChannel != 0) {
				for (int i = 0; i < cMaxChannel; i++) {
					IptvChannelInfo iptvChannelInfo = this.pane.getIptvChannelInfo(i);
					listModel.addElement(iptvChannelInfo);
				}
			}

			// Clearing the model removes any selection, so the buttons are turned off until a new
			// click in the list, handled by IpOutIptvChnListListener, turns them back on.
			this.pane.changeButtonState(false);

		}
	}
}
