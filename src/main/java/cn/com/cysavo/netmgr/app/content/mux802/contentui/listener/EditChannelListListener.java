/*
 * Edits the selected channel list entry of a NitCableInfoPane. It hands the entry to an
 * LCDViewPane through a DataTransferBean and writes the result back to the same row.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.LCDViewPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.DataTransferBean;

import com.obrinia.tsdump.tables.descriptors.ChannelList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EditChannelListListener implements ActionListener {
	private NitCableInfoPane pane;
	
	public EditChannelListListener(NitCableInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		int row;
		if(e.getActionCommand().equals("Edit")){
			row = pane.getChannelListTable().getSelectedRow();
			if(row < 0)
				return;
			ChannelList channelList = pane.getChannelListModel().getChannelList(row);
			// The bean carries the entry into the view and the edited entry back. If its channel
			// list is null after the view is constructed, the row is left unchanged.
			DataTransferBean bean = new DataTransferBean();
			bean.setChannelList(channelList);
			new LCDViewPane(pane, bean);
			if(bean.getChannelList()!=null){
				pane.getChannelListModel().modifyChannelList(bean.getChannelList(), row);
			}			
		}		
	}
}
