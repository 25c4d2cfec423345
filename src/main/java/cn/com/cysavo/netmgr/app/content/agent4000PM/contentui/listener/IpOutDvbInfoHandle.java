/*
 * Handles the OK and Close buttons of the DVB multicast dialog. OK reads the multicast IP and UDP
 * port from the dialog, hands them to the multicast handler the dialog holds, and shows the
 * outcome. The dialog closes only on success, so after an error the user can correct the input in
 * place.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.IpOutDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutDvbInfoHandleIF;
import cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces.IpOutMulticastHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import javax.swing.JOptionPane;

public class IpOutDvbInfoHandle implements IpOutDvbInfoHandleIF{
	private IpOutDvbInfoPane pane = null;
	private PropertySet languageSet = null;

	public IpOutDvbInfoHandle(IpOutDvbInfoPane pane) {
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}

	@Override
	public void closeDvbInfo() {
		pane.dispose();
	}

	@Override
	public void okDvbInfo() {
		String multicastIp = pane.getMulticastIp();
		int multicastUp = pane.getMulticastUdpPort();
		// Returns the handler set on the pane earlier; MulticastSetListener sets it only when the
		// IP pane had a bean at construction.
		IpOutMulticastHandleIF multicastHandleIF = pane.getIpOutMulticastHandleIF();
		String info = multicastHandleIF.okDvbInfo(multicastIp, multicastUp);
		setResult(info);
	}

	/**
	 * Only "success" disposes the dialog; warnings leave it open, and an unrecognised status shows
	 * nothing at all.
	 */
	private void setResult(String info) {
		if ("success".equals(info)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));
			pane.dispose();
		} else if ("nullError".equals(info)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(info)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Udp Port Error".equals(info)) {
			JOptionPane.showMessageDialog(pane,
					languageSet.getLanProperty("Multicast UDP Port Error"), languageSet.getLanProperty("Warning"),
					JOptionPane.WARNING_MESSAGE);
		} 
	}
}
