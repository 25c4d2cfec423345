/*
 * Reacts to the multicast pane's channel list: a selected IptvChannelInfo becomes the pane's
 * current channel and enables its buttons, while okAction closes the pane.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.MulticastInfoPane;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.interfaces.MulticastOutInfoHandleIF;

import javax.swing.JList;

public class MulticastOutInfoHandle implements MulticastOutInfoHandleIF
{
	private MulticastInfoPane pane = null;
	
	public MulticastOutInfoHandle(MulticastInfoPane pane)
	{
		this.pane = pane;
	}
	
	public void channelListValueChanged()
	{
		JList chnList = pane.getChannelList();
		Object o = chnList.getSelectedValue();
		// A cleared selection gives null; it and values of any other type leave the pane
		// unchanged.
		if(o == null)
		{
			return;
		}
		else if(o instanceof IptvChannelInfo)
		{
			IptvChannelInfo iptvChnInfo = (IptvChannelInfo)(chnList.getSelectedValue());
			pane.setSelectedChnInfo(iptvChnInfo);
			pane.changeButtonState(true);
		}
	}

	public void okAction()
	{
		pane.dispose();
	}
}
