/*
 * Closes the output program information dialog when a JButton fires with the action command
 * "Cancel". Events from other sources, or with any other command, leave the dialog open and
 * unchanged.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.OutProgramInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CancelOutProgramInfoListener implements ActionListener {

	private OutProgramInfoPane pane = null;

	public CancelOutProgramInfoListener(OutProgramInfoPane pane) {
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
