/*
 * Sends the DVB multicast IP and UDP port entered in the dialog through the dialog's OK callback,
 * and shows the outcome over the dialog. Success closes the dialog; a recognized error string
 * shows a localized warning and leaves the dialog open so the values can be corrected.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpDvbInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class OkIpOutDvbListener implements ActionListener {
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * Source of the entered values, owner of the message dialogs, and the dialog that is disposed
	 * on success.
	 */
	private P4000IpDvbInfoPane pane = null;

	private PropertySet languageSet = null;

	public OkIpOutDvbListener(P4000IpDvbInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		logger.info("ok ipOut dvb info");

		String multicastIp = this.pane.getMulticastIp();
		int multicastUdpPort = this.pane.getMulticastUdpPort();
		// The callback attached to the dialog with setOkOutDvbInfoIF.
		OkIpOutMulticastInfoIF okOutDvbInfoIF = this.pane.getOkOutDvbInfoIF();

		String result = okOutDvbInfoIF.okDvbInfo(multicastIp, multicastUdpPort);

		// Only a success result disposes the dialog.
		if ("success".equals(result)) {

			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));

			this.pane.dispose();

		} else if ("nullError".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Null Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Number Format Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Number Format Error"),
					languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		} else if ("Udp Port Error".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet
					.getLanProperty("Multicast UDP Port Error"), languageSet
					.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
		}

	}

}
