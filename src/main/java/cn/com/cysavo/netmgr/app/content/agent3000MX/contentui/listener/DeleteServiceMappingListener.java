/*
 * Removes the selected service row from the LCD view's model after a Yes answer.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.LCDViewPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DeleteServiceMappingListener implements ActionListener {

	private LCDViewPane pane;

	public DeleteServiceMappingListener(LCDViewPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Delete")) {
			if (pane.getServicesTable().getSelectedRowCount() == 0)
				return;
			int n = JOptionPane.showConfirmDialog(pane,
					"Would you really like to delete this item?", "Question",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (n == JOptionPane.YES_OPTION) {
				// With several rows selected, getSelectedRow returns the lowest selected index, so
				// only that one row is removed.
				int rows = pane.getServicesTable().getSelectedRow();
				pane.getModel().removeRow(rows);
			}
		}
	}
}
