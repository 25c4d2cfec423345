package cn.com.cysavo.netmgr.alarm.logging.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Closes a history dialog when fired, first stopping any running search if the dialog is an
 * OperaHistoryUI or HistoryInfoUI; any other dialog is just disposed.
 */
public class CloseHisInfoUiListener implements ActionListener {

	private JDialog f = null;

	public CloseHisInfoUiListener(JDialog ui) {
		this.f = ui;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (f instanceof OperaHistoryUI) {
			((OperaHistoryUI) f).stopSearch();
		} else if (f instanceof HistoryInfoUI) {
			((HistoryInfoUI) f).stopSearch();
		}
		f.dispose();

	}

}
