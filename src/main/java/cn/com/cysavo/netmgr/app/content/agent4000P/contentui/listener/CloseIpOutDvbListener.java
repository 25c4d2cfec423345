/*
 * Disposes the IP DVB output dialog passed to the constructor whenever any action reaches this
 * listener; the event's source and command are ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpDvbInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CloseIpOutDvbListener implements ActionListener {

	private P4000IpDvbInfoPane pane = null;

	public CloseIpOutDvbListener(P4000IpDvbInfoPane pane) {
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		pane.dispose();
	}

}
