package cn.com.cysavo.netmgr.alarm.logging.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the operation history dialog given at construction whenever the action fires, leaving all
 * the work to that dialog's clear method.
 */
public class ClearOperaHisInfoBtnListener implements ActionListener {

	private OperaHistoryUI ui = null;

	public ClearOperaHisInfoBtnListener(OperaHistoryUI ui) {
		this.ui = ui;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ui.clear();
	}

}
