/*
 * Closes the PID information dialog when its Cancel button fires; actions from other sources or
 * with other commands are ignored.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.PidInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CancelPidFilterInfoListener implements ActionListener {

	private PidInfoPane pane = null;

	public CancelPidFilterInfoListener(PidInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent event) {
		Object obj = event.getSource();
		if (obj instanceof JButton) {
			// Matched on the action command, which Swing takes from the button text unless a
			// command is set explicitly.
			if ("Cancel".equals(event.getActionCommand())) {
				pane.dispose();
			}
		}
	}

}
