/*
 * Exports the alarm manager's history traps to an Excel workbook file through jxl, on a sheet
 * named "alarm". Row 0 holds seven column titles, and each trap fills the next row with its seven
 * fields in the same column order, which is the layout ReadFromExcel reads back. Any failure is
 * printed and rethrown as an IOException that keeps the original message and cause.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JTable;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class SaveToExcel {

	public static void Save(JTable table, File f) throws IOException {
		String[] columnNames = { "Level", "Trap Time", "Log Time", "IP",
				"Community Name", "Device", "Description" };

		try {
			OutputStream os = new FileOutputStream(f);
			WritableWorkbook wwb = Workbook.createWorkbook(os);
			WritableSheet sheet = wwb.createSheet("alarm", 0);

			for (int i = 0; i < columnNames.length; i++) {
				Label label = new Label(i, 0, columnNames[i]);
				sheet.addCell(label);
			}
			// Rows come from AlarmManager's history traps; trap j lands on row j + 1 because row 0
			// holds the titles.
			TrapEntityIF[] tmp = AlarmManager.getInstance().getHistoryTraps();
			for (int j = 0; j < tmp.length; j++) {

				TrapEntityIF node = tmp[j];

				Label label = new Label(0, j + 1, node.getSecurityLevel());
				sheet.addCell(label);

				label = new Label(1, j + 1, node.getTimeStampString());
				sheet.addCell(label);

				// The log time is written as its decimal text (1000 becomes "1000"), so
				// ReadFromExcel can turn it back into a number with Long.parseLong.
				label = new Label(2, j + 1, new StringBuilder(String
						.valueOf(node.getSystemTime())).toString());
				sheet.addCell(label);

				label = new Label(3, j + 1, node.getIp());
				sheet.addCell(label);

				label = new Label(4, j + 1, node.getCommunityName());
				sheet.addCell(label);

				label = new Label(5, j + 1, node.getDeviceName());
				sheet.addCell(label);

				label = new Label(6, j + 1, node.getTrapDescription());
				sheet.addCell(label);

			}

			// Cells only reach the output stream on write, so write has to come before close.
			wwb.write();
			wwb.close();
		} catch (Exception e) {
			System.out.println("---出现异常---");
			e.printStackTrace();
			// Any exception, including jxl write errors, is wrapped in an IOException so callers
			// handle a single type.
			throw new IOException(e.getMessage(), e);
		}
	}
	public static void main(String[] args) {
		// Only prints "true" to standard error.
		System.err.println("true");
	}
}
