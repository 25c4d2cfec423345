/*
 * Handles events of an IpOutIptvInfoPane: channel count changes, channel list selection, OK and
 * cancel. OK passes the pane's channel count and IpOutIptvInfo to the pane's multicast handler and
 * closes the dialog only on a success result.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IpOutIptvInfo;
import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent5000P.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutIptvHandleIF;
import cn.com.cysavo.netmgr.app.content.agent5000P.interfaces.IpOutMulticastHandleIF;

import javax.swing.JList;

/**
 * Ip输出iptv处理类
 * 
 *
 */
public class IpOutIptvHandle implements IpOutIptvHandleIF {

	private IpOutIptvInfoPane pane = null;
	
	public IpOutIptvHandle(IpOutIptvInfoPane pane) {
		this.pane = pane;
	}
	
	public void channelItemStateChanged() {
		
		int cMaxChannel = pane.getCMaxChannel();
		// A zero count is not written back; the buttons are disabled either way until a channel is
		// picked again.
		if(cMaxChannel != 0) {
			pane.setCMaxChannel(cMaxChannel);
		}
		pane.changeButtonState(false);
	}

	public void channelListValueChanged() {
		
		JList chnList = pane.getChannelList();
		Object o = chnList.getSelectedValue();
		if(o == null) return;
		// Buttons are enabled only for an IptvChannelInfo selection; other values are ignored.
		if(o instanceof IptvChannelInfo){
			IptvChannelInfo iptvChnInfo = (IptvChannelInfo)chnList.getSelectedValue();
			pane.setSelectedChnInfo(iptvChnInfo);
			pane.changeButtonState(true);
		}
	}

	public void okAction() {
		
		int cMaxChannel = pane.getCMaxChannel();
		IpOutIptvInfo ipOutIptvInfo = pane.getIpOutIptvInfo();
		IpOutMulticastHandleIF multicastHandleIF = pane.getMulticastHandleIF();
		String result = multicastHandleIF.okIptvInfo(ipOutIptvInfo, cMaxChannel);
		// Any other result keeps the dialog open with no message.
		if("success".equals(result)) {
			pane.dispose();
		}
	}

	public void cancelAction() {
		pane.dispose();
	}

}
