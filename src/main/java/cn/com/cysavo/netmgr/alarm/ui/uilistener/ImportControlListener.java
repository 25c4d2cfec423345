/*
 * Loads a spreadsheet file into the history table: an open dialog with the export file filter
 * picks the file, and ReadFromExcel fills the table from it.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.logging.saver.ReadFromExcel;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

/**
 * The listener when clicking the import button.
 */
public class ImportControlListener implements ActionListener {
    HistoryInfoUI infoUI = null;
    JFileChooser fileChooser = null;

    public ImportControlListener(HistoryInfoUI infoUI) {
        this.infoUI = infoUI;
        // One chooser is kept per listener, so its state, such as the last directory, carries over
        // between clicks.
        fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new ExportFileFilter());
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        int result = fileChooser.showOpenDialog(infoUI);
        if (result == JFileChooser.APPROVE_OPTION && fileChooser.getSelectedFile() != null) {
            ReadFromExcel.read(infoUI.getTable(), fileChooser.getSelectedFile());
        }
    }
}
