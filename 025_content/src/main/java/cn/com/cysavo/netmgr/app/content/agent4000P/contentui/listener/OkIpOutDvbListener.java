/*
 * Handles the confirm button of a P4000IpDvbInfoPane: it reads the multicast IP and UDP port,
 * passes them to the pane's OkIpOutMulticastInfo, and shows the outcome in a dialog owned by the
 * pane.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.content.OkIpOutMulticastInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class OkIpOutDvbListener implements ActionListener {
	private P4000IpDvbInfoPane pane = null;

	private PropertySet languageSet = null;

	public OkIpOutDvbListener(P4000IpDvbInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	public void actionPerformed(ActionEvent event) {
		String multicastIp = pane.getMulticastIp();
		int multicastUdpPort = pane.getMulticastUdpPort();
		OkIpOutMulticastInfo okOutDvbInfoIF = pane.getOkOutDvbInfoIF();
		// Returns a status code. Only 0 closes the pane; 1, 2 and 11 show a warning and leave the
		// pane open for correction, and any other code shows nothing.
		int s = okOutDvbInfoIF.okDvbInfo(multicastIp, multicastUdpPort);
		if (s == 0) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));
			// Disposed only after the success dialog is dismissed, because showMessageDialog
			// blocks until then.
			pane.dispose();
		} else if (1 == s) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (2 == s) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if (11 == s) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Multicast UDP Port Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}
	}
}
