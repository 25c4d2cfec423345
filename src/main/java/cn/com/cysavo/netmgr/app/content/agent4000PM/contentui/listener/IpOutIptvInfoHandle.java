/*
 * Drives the IPTV channel dialog. It fills the channel list from the pane, enables the buttons
 * once a channel is picked, and on OK submits the channel count through the multicast handler.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.IptvChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutIptvInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class IpOutIptvInfoHandle implements IpOutIptvInfoHandleIF{
	private Logger logger = Logger.getLogger(getClass());
	private IpOutIptvInfoPane pane = null;
	private PropertySet languageSet = null;

	public IpOutIptvInfoHandle(IpOutIptvInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	/**
	 * Rebuilds the list from scratch, clearing it first so entries never pile up. It then holds
	 * entries 0 to cMaxChannel-1; for example, 3 gives channels 0, 1 and 2. The buttons are
	 * disabled because any earlier selection is gone.
	 */
	@Override
	public void chnItemChanged() {
		JList chnList = pane.getChnList();
		// The cast requires that the pane built the list on a DefaultListModel.
		DefaultListModel listModel = (DefaultListModel)chnList.getModel();
		listModel.clear();
		int cMaxChannel = pane.getCMaxChannel();
		if (cMaxChannel != 0) {
			for (int i = 0; i < cMaxChannel; i++) {
				IptvChannelInfo iptvChannelInfo = pane.getIptvChannelInfo(i);
				listModel.addElement(iptvChannelInfo);
			}
		}
		pane.changeButtonState(false);
	}

	@Override
	public void chnListChanged() {
		JList chnList = pane.getChnList();
		Object o = chnList.getSelectedValue();
		// The selection is null when it is cleared, including by clear() in chnItemChanged; the
		// button state is then left as it is.
		if(o == null){
			return;
		}
		if (o instanceof IptvChannelInfo) {
			IptvChannelInfo iptvChannelInfo = (IptvChannelInfo)chnList.getSelectedValue();
			pane.setSelectedChannelInfo(iptvChannelInfo);
			pane.changeButtonState(true);
		}
	}

	@Override
	public void closeAction() {
		pane.dispose();
	}

	/**
	 * Only "success" gives feedback and closes the dialog; any other result leaves it open without
	 * a message.
	 */
	@Override
	public void okAction() {
		int cMaxChannel = pane.getCMaxChannel();
		IpOutMulticastHandleIF multicastHandleIF = pane.getIpOutMulticastHandleIF();
		String info = multicastHandleIF.okIptvInfo(cMaxChannel);
		if ("success".equals(info)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));
			pane.dispose();
		}
	}
}
