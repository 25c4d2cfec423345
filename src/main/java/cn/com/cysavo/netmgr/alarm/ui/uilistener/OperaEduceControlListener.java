/*
 * Exports the operation-history table to a file picked in a save dialog, using one file chooser
 * that is created with the listener and reused on every action.
 */
package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import cn.com.cysavo.netmgr.alarm.logging.saver.SaveToExcel;
import cn.com.cysavo.netmgr.alarm.logging.ui.OperaHistoryUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.JFileChooser;

public class OperaEduceControlListener implements ActionListener{
	private OperaHistoryUI infoUI = null;
	private JFileChooser fileChooser = null;
	
	public OperaEduceControlListener(OperaHistoryUI infoUI){
		this.infoUI = infoUI;
		fileChooser = new JFileChooser();
		fileChooser.setFileFilter(new ExportFileFilter());
	}
	
	@Override
	public void actionPerformed(ActionEvent arg0) {
		// Nothing is exported unless the dialog is approved.
		if(fileChooser.showSaveDialog(infoUI) != JFileChooser.APPROVE_OPTION)
			return;
		try {
			// The target path is the chosen absolute path with the current filter's description
			// string appended, so that description serves as the file suffix. An IOException from
			// the save is only printed.
			if(fileChooser.getSelectedFile()!=null)
				SaveToExcel.saveOpera(infoUI.getTable(), new File(fileChooser.getSelectedFile().getAbsoluteFile()+fileChooser.getFileFilter().getDescription()));
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
}
