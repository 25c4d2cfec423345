/*
 * Exports the history table to a spreadsheet file. A save dialog, reused across clicks, picks the
 * path, and SaveToExcel writes the table there.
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
 * The listener when clicking the export button.
 */
public class EduceControlListener implements ActionListener {
    HistoryInfoUI infoUI = null;
    JFileChooser fileChooser = null;

    public EduceControlListener(HistoryInfoUI infoUI) {
        this.infoUI = infoUI;
        fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new ExportFileFilter());
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Cancel or a dialog error returns without writing anything.
        if (fileChooser.showSaveDialog(infoUI) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            if (fileChooser.getSelectedFile() != null) {
                // The filter's description text is appended directly to the chosen path, so a name
                // that already ends in an extension still gets it added.
                SaveToExcel.Save(infoUI.getTable(), new File(fileChooser
                        .getSelectedFile().getAbsoluteFile()
                        + fileChooser.getFileFilter().getDescription()));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
