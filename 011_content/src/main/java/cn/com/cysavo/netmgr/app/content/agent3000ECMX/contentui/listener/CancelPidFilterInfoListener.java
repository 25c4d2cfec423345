/*
 * Closes a PID info dialog when its Cancel button fires. Other sources and other commands are
 * ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.PidInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CancelPidFilterInfoListener implements ActionListener {
	private PidInfoPane pane = null;

	public CancelPidFilterInfoListener(PidInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object o = e.getSource();
		if (o instanceof JButton) {
			// The match is case-sensitive, so the command must be exactly "Cancel".
			if ("Cancel".equals(e.getActionCommand())) {
				pane.dispose();
			}
		}
	}

}
