/*
 * Button handler that clears the HistoryInfoUI passed to its constructor, once for every action
 * event.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ClearHisInfoBtnListener implements ActionListener {
	private HistoryInfoUI ui = null;

	public ClearHisInfoBtnListener(HistoryInfoUI ui) {
		this.ui = ui;
	}

	public void actionPerformed(ActionEvent e) {
		ui.clear();
	}

}
