/*
 * Exports the history table to a file the user picks in a save dialog. The file goes through
 * SaveToExcel, under the chosen path with the current filter's description appended.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.logging.saver.SaveToExcel;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

/**
 * "Export"导出话单信息按钮事件监听类
 * 
 */
public class EduceControlListener implements ActionListener {
	private HistoryInfoUI infoUI = null;

	private JFileChooser fileChooser = null;

	/**
	 * 设置监听类
	 * 
	 * @param infoUI
	 *            传入信息UI
	 */
	public EduceControlListener(HistoryInfoUI infoUI) {
		this.infoUI = infoUI;
		// One chooser per listener, so the last folder and filter carry over between exports.
		this.fileChooser = new JFileChooser();
		this.fileChooser.setFileFilter(new ExportFileFilter());
	}

	public void actionPerformed(ActionEvent event) {
		// Only an approved dialog result leads to a save.
		if (this.fileChooser.showSaveDialog(this.infoUI) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		try {
			if (this.fileChooser.getSelectedFile() != null) {
				// The name is built by joining strings, for example chosen path /data/log plus
				// description D gives /data/logD; a name that already ends with that text gets it
				// again.
				SaveToExcel.Save(
						infoUI.getTable(),
						new File(this.fileChooser.getSelectedFile()
								.getAbsoluteFile()
								+ this.fileChooser.getFileFilter()
										.getDescription()));
			}
		} catch (IOException e) {
			// A write failure is only printed; the user sees no message.
			e.printStackTrace();
		}
	}

}
