/*
 * Exports history data in two formats. Save writes an Excel workbook with a header row and one row
 * per trap, taken from AlarmManager's history array, in the column order ReadFromExcel parses
 * back. saveOpera walks the operation table's model and writes an HTML table with alternating row
 * colors. Both overwrite the target file and report failures as IOException.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.model.OperaDataModelIF;
import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

import javax.swing.JTable;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * 可将历史报警数据保存为.excel文件，或将操作记录表中的数据保存为HTML表格
 * f      (目标保存位置)
 */
public class SaveToExcel {

	/**
	 * Rows come from AlarmManager's history array, so the file holds whatever array was last set
	 * there.
	 */
	public static void Save(JTable table, File f) throws IOException {

		String[] columnNames = { "Level", "Trap Time", "Log Time", "IP",
				"Community Name", "Device", "Description" };

		OutputStream os = null;
		try {
			os = new FileOutputStream(f);
			WritableWorkbook wwb = Workbook.createWorkbook(os);
			WritableSheet sheet = wwb.createSheet("alarm", 0);

			Label label;
			for (int i = 0; i < columnNames.length; i++) {
				label = new Label(i, 0, columnNames[i]);
				sheet.addCell(label);
			}

			// Trap j goes to sheet row j+1 because row 0 is the header; an empty history gives a
			// sheet with only the header.
			TrapEntityIF[] tmp = AlarmManager.getInstance().getHistoryTraps();
			for (int j = 0; j < tmp.length; j++) {
				TrapEntityIF node = tmp[j];
				label = new Label(0, j + 1, node.getSecurityLevel());
				sheet.addCell(label);

				label = new Label(1, j + 1, node.getTimeStampString());
				sheet.addCell(label);

				// System time is written as decimal text so that ReadFromExcel can read it back
				// with Long.parseLong.
				label = new Label(2, j + 1, "" + node.getSystemTime());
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

			// Nothing reaches the file until write; errors are printed and passed to callers as
			// the declared IOException.
			wwb.write();
			wwb.close(); // Close and release resource
		} catch (Exception e) {
			System.out.println("---出现异常---");
			e.printStackTrace();
			// An IOException is rethrown unchanged; any other exception, such as a jxl write
			// error, is wrapped with its cause kept, so callers deal with one type.
			if (e instanceof IOException) {
				throw (IOException) e;
			}
			IOException ioe = new IOException(e.toString());
			ioe.initCause(e);
			throw ioe;
		} finally {
			// The stream is closed whether or not the write succeeded; wwb.close runs only on the
			// success path.
			if (os != null) {
				os.close();
			}
		}

	}

	/**
	 * Copies every message from the model first, then builds the whole HTML table in memory and
	 * writes it with a single call.
	 */
	public static void saveOpera(JTable table, File f) throws IOException {

		String[] columnNames = { "Opera Time", "User", "IP", "Device Name",
				"Description" };

		OperaDataModelIF model = (OperaDataModelIF) table.getModel();

		if (!f.exists()) {
			f.createNewFile();
		}

		Vector<OperaMsgIF> tmp = new Vector<OperaMsgIF>();
		for (int i = 0; i < model.getSize(); i++) {
			tmp.add(model.getOperaMsg(i));
		}
		tmp.trimToSize();
		FileOutputStream fos = new FileOutputStream(f);

		StringBuffer context = new StringBuffer();
		context
				.append("<table border =1 ><tr  bgcolor = blue style=\"font-weight:bold;\">");
		for (int i = 0; i < columnNames.length; i++) {
			context.append("<td>");
			context.append(columnNames[i]);
			context.append("</td>");
		}
		context.append("</tr>");

		// flag toggles on every row: the first data row is plain, the second shaded, the third
		// plain, and so on.
		boolean flag = false;
		for (int i = 0; i < tmp.size(); i++) {
			OperaMsgIF node = tmp.get(i);
			if (flag) {
				context.append("<tr bgcolor = #ECDFD8 >");
				flag = false;
			} else {
				context.append("<tr>");
				flag = true;
			}
			context.append("<td>");
			context.append(node.getOperaTime());
			context.append("</td>");
			context.append("<td>");
			context.append(node.getUser());
			context.append("</td>");
			context.append("<td>");
			context.append(node.getIp());
			context.append("</td>");
			context.append("<td>");
			context.append(node.getDeviceName());
			context.append("</td>");
			context.append("<td>");
			context.append(node.getOperaDescription());
			context.append("</td>");
			context.append("</tr>");
		}
		context.append("</table>");
		// getBytes encodes with the platform default charset.
		fos.write(context.toString().getBytes());
		fos.flush();
		fos.close();
	}

	/**
	 * Only prints "true" to standard error.
	 */
	public static void main(String[] args) {
		System.err.println("true");
	}
}
