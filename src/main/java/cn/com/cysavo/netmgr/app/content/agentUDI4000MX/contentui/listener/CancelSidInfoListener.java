/*
 * Closes the add-SID dialog by disposing its pane when a button sends the "Cancel" command.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agentUDI4000MX.contentui.AddSidInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

public class CancelSidInfoListener implements ActionListener {
	private AddSidInfoPane pane = null;

	public CancelSidInfoListener(AddSidInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		Object object = e.getSource();
		// A non-button source or a different command leaves the dialog open.
		if (object instanceof JButton) {
			if ("Cancel".equals(e.getActionCommand())) {
				// 关闭当前的界面
				pane.dispose();
			}
		}
	}

}
