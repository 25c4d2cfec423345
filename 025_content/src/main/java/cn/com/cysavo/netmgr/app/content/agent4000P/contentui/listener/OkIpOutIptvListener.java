/*
 * Confirm-button handler for a P4000IpIptvInfoPane that submits the maximum channel count through
 * the pane's OkIpOutMulticastInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.OkIpOutMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class OkIpOutIptvListener implements ActionListener {
	private P4000IpIptvInfoPane pane = null;

	private PropertySet languageSet = null;

	public OkIpOutIptvListener(P4000IpIptvInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent event) {
		int cMaxChannel = pane.getCMaxChannel();
		OkIpOutMulticastInfo okIptvInfoIF = pane.getOkMulticastInfoIF();
		String s = okIptvInfoIF.okIptvInfo(cMaxChannel);
		// Only the exact string "success" counts, and this order of comparison lets a null result
		// fall through. Any other result leaves the pane open with no message.
		if ("success".equals(s)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));
			pane.dispose();
		}
	}
}
