/*
 * Action handler that disposes the given dialog, and first calls stopSearch on it when the dialog
 * is a HistoryInfoUI.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

public class CloseHisInfoUiListener implements ActionListener {
	JDialog f = null;

	public CloseHisInfoUiListener(JDialog ui) {
		f = ui;
	}

	public void actionPerformed(ActionEvent e) {
		if (f instanceof HistoryInfoUI)
			((HistoryInfoUI) f).stopSearch();
		f.dispose();
	}
}
