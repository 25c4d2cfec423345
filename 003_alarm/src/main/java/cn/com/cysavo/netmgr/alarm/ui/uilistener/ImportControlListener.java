/*
 * Reads a file chosen in an open dialog into the history table through ReadFromExcel.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.logging.saver.ReadFromExcel;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * "Import"导入话单信息按钮事件监听类
 * 
 */
public class ImportControlListener implements ActionListener {
	private HistoryInfoUI infoUI = null;

	private JFileChooser fileChooser = null;

	/**
	 * 设置监听类
	 * 
	 * @param infoUI
	 *            传入信息UI
	 */
	public ImportControlListener(HistoryInfoUI infoUI) {
		this.infoUI = infoUI;
		this.fileChooser = new JFileChooser();
		// Uses the same filter class as export, so the open dialog lists the same kind of files.
		this.fileChooser.setFileFilter(new ExportFileFilter());
	}

	public void actionPerformed(ActionEvent event) {
		// Only an approved selection is imported; a cancel imports nothing.
		int result = this.fileChooser.showOpenDialog(this.infoUI);
		if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
			// The chosen file is passed as it is; unlike export, nothing is appended to its name.
			ReadFromExcel.read(infoUI.getTable(), fileChooser.getSelectedFile());
		}
	}

}
