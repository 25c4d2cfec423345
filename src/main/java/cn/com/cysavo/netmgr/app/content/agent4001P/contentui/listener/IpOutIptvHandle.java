/*
 * Handles the IPTV channel output dialog. Changing the channel-count item writes the count back
 * and disables the buttons. Selecting an IptvChannelInfo in the list passes it to the pane and
 * enables them. OK passes the channel count to the pane's multicast handler and closes the dialog
 * only when that handler reports success.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutIptvHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4001P.interfaces.IpOutMulticastHandleIF;

import javax.swing.JList;

public class IpOutIptvHandle implements IpOutIptvHandleIF {
	private IpOutIptvInfoPane pane;
	
	public IpOutIptvHandle(IpOutIptvInfoPane pane) {
		this.pane = pane;
	}
	
	/**
	 * A count of zero is not written back, but the buttons are disabled in every case, because a
	 * selection made earlier no longer applies.
	 */
	public void channelItemStateChanged() {
		int cMaxChannel = pane.getCMaxChannel();
		if(cMaxChannel!=0){
            pane.setCMaxChannel(cMaxChannel);
        }
		pane.changeButtonState(false);
	}

	/**
	 * A cleared selection returns early and leaves the button state as it was. Only
	 * IptvChannelInfo entries enable the buttons; other values are ignored.
	 */
	public void channelListValueChanged() {
		JList chnList = pane.getChannelList();
		Object selectedValues = chnList.getSelectedValue();
		if(selectedValues==null) return;
		if(selectedValues instanceof IptvChannelInfo){
			IptvChannelInfo iptvChnInfo = (IptvChannelInfo)chnList.getSelectedValue();
			pane.setSelectedChnInfo(iptvChnInfo);
			pane.changeButtonState(true);
		}
	}

	/**
	 * If the handler returns anything other than "success", the dialog stays open and no message
	 * is shown.
	 */
	public void okAction() {
		int cMaxChannel = pane.getCMaxChannel();
		IpOutMulticastHandleIF multicastHandleIF = pane.getMulticastHandleIF();
		String result = multicastHandleIF.okIptvInfo(cMaxChannel);
		if("success".equals(result)){
			pane.dispose();
		}
	}

	public void cancelAction() {
		pane.dispose();
	}
}
