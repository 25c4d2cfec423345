/*
 * Removes the selected row of a NIT cable dialog's channel list after a yes/no confirmation; it
 * reacts to any action event without checking source or command.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.NitCableInfoPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

public class DeleteChannelListListener implements ActionListener {
	private NitCableInfoPane pane;
	
	public DeleteChannelListListener(NitCableInfoPane cableInfoEditorPane){
		this.pane = cableInfoEditorPane;
	}
	
	public void actionPerformed(ActionEvent e) {
		int row = pane.getChannelListTable().getSelectedRow();
		if (row < 0) {
			return;
		} else {
			// The prompt is fixed English text rather than read from the language set. Answering
			// No or closing the dialog keeps the row.
			int n = JOptionPane.showConfirmDialog(pane,
					"Would you really like to delete this item?", "Question",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
			if (n == JOptionPane.YES_OPTION) {
				pane.getChannelListModel().removeChannelList(row);
			}
		}
	}
}
