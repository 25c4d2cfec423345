/*
 * Edits the selected channel list of the NIT cable pane. It wraps the selected row's ChannelList
 * in a DataTransferBean and opens an LCDViewPane on that bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.LCDViewPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.model.DataTransferBean;

import com.obrinia.tsdump.tables.descriptors.ChannelList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditChannelListListener implements ActionListener {

	private NitCableInfoPane pane;

	public EditChannelListListener(NitCableInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Edit")) {
			int row = pane.getChannelListTable().getSelectedRow();
			if (row < 0)
				return;
			ChannelList channelList = pane.getChannelListModel().getChannelList(
					row);
			DataTransferBean bean = new DataTransferBean();
			bean.setChannelList(channelList);
			new LCDViewPane(pane, bean);
			// Runs right after the LCDViewPane constructor returns and writes back whatever list
			// the bean then holds. A null leaves the row unchanged.
			if (bean.getChannelList() != null) {
				pane.getChannelListModel().modifyChannelList(
						bean.getChannelList(), row);
			}

		}
	}
}
