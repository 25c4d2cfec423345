/*
 * Closes the given frame when its action fires; if the frame is a HistoryInfoUI, its running
 * search is cancelled first.
 */
package cn.com.cysavo.netmgr.alarm.logging.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;

/**
 * 关闭历史信息窗口时释放占用的资源
 */
public class CloseHisInfoUiListener implements ActionListener {

	JFrame f = null;

	public CloseHisInfoUiListener(JFrame ui) {
		f = ui;
	}

	public void actionPerformed(ActionEvent e) {
		if (f instanceof HistoryInfoUI) {
			((HistoryInfoUI) f).stopSearch();
		}
		f.dispose();
	}
}
