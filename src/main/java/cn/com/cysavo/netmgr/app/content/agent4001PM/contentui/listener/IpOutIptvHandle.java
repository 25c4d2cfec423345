/*
 * Handles the IPTV output dialog. A list selection stores the chosen channel in the pane and
 * enables its buttons. OK sends the pane's maximum channel value to the multicast handler and
 * closes the dialog only when the handler returns 0.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.IpOutUni_MultiDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.IpOutIptvHandleIF;

import javax.swing.JList;

public class IpOutIptvHandle implements IpOutIptvHandleIF{

	private  IpOutIptvInfoPane pane = null;
	
	public IpOutIptvHandle(IpOutIptvInfoPane pane){
		this.pane = pane;
	}

	@Override
	public void channelItemStateChanged() {
		int cMaxChannel = pane.getCMaxChannel();
		// A zero value is not written back. Either way the buttons are then switched with false
		// until a channel is picked from the list.
		if(cMaxChannel != 0){
			pane.setCMaxChannel(cMaxChannel);;
		}
		pane.changeButtonState(false);		
	}
	
	@Override
	public void channelListValueChanged() {
		JList chnList = pane.getChannelList();
		Object selected = chnList.getSelectedValue();
		// Selecting nothing, or a value other than an IptvChannelInfo, changes neither the stored
		// channel nor the buttons.
		if(selected == null)
			return;
		if(selected instanceof IptvChannelInfo){
			IptvChannelInfo iptvChnInfo = (IptvChannelInfo)chnList.getSelectedValue();
			pane.setSelectedChnInfo(iptvChnInfo);
			pane.changeButtonState(true);
		}		
	}

	@Override
	public void okAction() {
		int cMaxChannel = pane.getCMaxChannel();
		
		IpOutUni_MultiDisposeIF multicastHandleIF = pane.getMulticastHandleIF();
		
		int result = multicastHandleIF.okIptvInfo(cMaxChannel);
		// A non-zero result keeps the dialog open without any message.
		if(result == 0){
			pane.dispose();
		}		
	}

	@Override
	public void cancelAction() {
		pane.dispose();
	}
}
