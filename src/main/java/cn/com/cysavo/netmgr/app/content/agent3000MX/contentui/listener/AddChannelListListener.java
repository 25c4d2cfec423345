/*
 * On an "Add" command, opens an LCDViewPane on a fresh DataTransferBean. If the bean then holds a
 * channel list, that list is appended to the NIT cable pane's channel list model.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.LCDViewPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitCableInfoPane;
import cn.com.cysavo.netmgr.app.content.mux802.contentui.model.DataTransferBean;

import com.obrinia.tsdump.tables.descriptors.ChannelList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AddChannelListListener implements ActionListener{

    private NitCableInfoPane pane;
    public AddChannelListListener(NitCableInfoPane pane){
        this.pane = pane;
    }
    
	public void actionPerformed(ActionEvent e) {
		if(e.getActionCommand().equals("Add")){
			DataTransferBean bean = new DataTransferBean();
			new LCDViewPane(pane,bean);
			// The bean is read right after the LCDViewPane constructor returns; a null channel
			// list leaves the model unchanged.
			ChannelList  channelList=bean.getChannelList();
			if(channelList != null){
				pane.getChannelListModel().addChannelList(channelList);
			}
		}
	}

}
