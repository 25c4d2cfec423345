/*
 * Closes the NIT cable information dialog when a JButton fires with the action command "Cancel".
 * Any other source or command is ignored, so the same listener can sit on several components
 * without closing the dialog by mistake.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitCableInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CancelNitCableInfoListener implements ActionListener{

	private NitCableInfoPane pane = null;

	public CancelNitCableInfoListener(NitCableInfoPane pane) {
		this.pane = pane;
	}
	public void actionPerformed(ActionEvent event) {
		Object obj = event.getSource();
		if (obj instanceof JButton) {
			if ("Cancel".equals(event.getActionCommand())) {
				pane.dispose();
			}
		}
	}

}
