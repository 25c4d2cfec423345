/*
 * Sends the chosen IPTV channel count through the dialog's OK callback; on success it confirms and
 * closes the dialog, and any other result leaves the dialog open with no message.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpIptvInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.OkIpOutMulticastInfoIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

/**
 * 4000P的ipOut iptv 应用事件监听
 */
public class OkIpOutIptvListener implements ActionListener {

	private Logger logger = Logger.getLogger(this.getClass());

	private P4000IpIptvInfoPane pane = null;

	private PropertySet languageSet = null;

	public OkIpOutIptvListener(P4000IpIptvInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("apply 4000P ipOut iptvInfo");

		// Only the channel count is sent; the channel stored on the pane by the list listener is
		// not read here.
		int cMaxChannel = this.pane.getCMaxChannel();

		OkIpOutMulticastInfoIF okIptvInfoIF = this.pane.getOkMulticastInfoIF();

		String result = okIptvInfoIF.okIptvInfo(cMaxChannel);

		// The confirmation is shown over the IPTV dialog, and then the dialog is disposed.
		if ("success".equals(result)) {
			JOptionPane.showMessageDialog(pane, languageSet.getLanProperty("Submit Successfully"));

			this.pane.dispose();
		}

	}
}
