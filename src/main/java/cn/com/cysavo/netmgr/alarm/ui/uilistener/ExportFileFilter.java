package cn.com.cysavo.netmgr.alarm.ui.uilistener;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and Excel workbooks (the format SaveToExcel writes and ReadFromExcel reads) in the
 * export and import file choosers. The description is the extension itself, because the export
 * listener appends it to the chosen file name.
 */
public class ExportFileFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		// The check ignores case, so Report.XLS is shown, and folders stay visible for navigation.
		return f.isDirectory() || f.getName().toLowerCase().endsWith(".xls");
	}

	@Override
	public String getDescription() {
		return ".xls";
	}
}
