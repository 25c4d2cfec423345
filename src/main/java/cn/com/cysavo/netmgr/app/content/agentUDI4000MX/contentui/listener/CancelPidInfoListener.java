/*
 * Closes the add-PID dialog by disposing the pane it was built with when a button sends the
 * "Cancel" command.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AddPidInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.apache.log4j.Logger;

public class CancelPidInfoListener implements ActionListener {
	
	private Logger logger = Logger.getLogger(this.getClass());
	private AddPidInfoPane pane = null;

	public CancelPidInfoListener(AddPidInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		// A source that is not a JButton, or any other action command, leaves the dialog open.
		if (object instanceof JButton) {
			if ("Cancel".equals(e.getActionCommand())) {
				// 关闭当前的界面
				pane.dispose();
			}
		}
	}

}
