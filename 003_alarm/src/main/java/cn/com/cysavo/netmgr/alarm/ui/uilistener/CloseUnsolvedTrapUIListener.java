/*
 * Closes the unsolved-traps frame given at construction whenever its action fires; that frame must
 * not be null.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class CloseUnsolvedTrapUIListener implements ActionListener {
	private ShowUnSolvedTrapUIListener.UnsolvedTrapsUIFrame f = null;

	public CloseUnsolvedTrapUIListener(ShowUnSolvedTrapUIListener.UnsolvedTrapsUIFrame ui) {
		f = ui;
	}

	public void actionPerformed(ActionEvent arg0) {
		f.close();
	}
}
