/*
 * Writes the trap rows of a table's model to a file as an HTML table. Save copies every trap
 * entity from the model into a vector, then builds one header row from the column names and one
 * row per entity in a buffer, and writes the whole buffer in one call. Rows alternate between
 * plain and shaded backgrounds. main only shows a date picker in a frame.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import cn.com.cysavo.netmgr.alarm.model.DataModelIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import com.sunking.swing.JDatePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JTable;

public class SaveToExcel {
	private static String[] columnNames = { "Level", "Trap Time", "Log Time", "IP", "Community Name", "Device",
			"Description" };

	/**
	 * The table's model must be a DataModelIF, or the cast throws ClassCastException. An existing
	 * file is truncated and overwritten by the FileOutputStream. The cell order below must match
	 * columnNames.
	 */
	public static void Save(JTable table, File f) throws IOException {
		DataModelIF model = (DataModelIF) table.getModel();
		if (!f.exists()) {
			f.createNewFile();
		}
		Vector<TrapEntityIF> tmp = new Vector<TrapEntityIF>();
		for (int i = 0; i < model.getSize(); i++) {
			tmp.add(model.getTrapEntity(i));
		}
		tmp.trimToSize();

		FileOutputStream fos = new FileOutputStream(f);
		StringBuffer context = new StringBuffer();

		context.append("<table border =1 ><tr  bgcolor = blue style=\"font-weight:bold;\">");

		for (int i = 0; i < columnNames.length; i++) {
			context.append("<td>");
			context.append(columnNames[i]);
			context.append("</td>");
		}
		context.append("</tr>");
		// Toggles per row, so the first data row is plain and the second shaded. For five rows,
		// rows 0, 2 and 4 get a plain tr and rows 1 and 3 the shaded one.
		boolean flag = false;
		for (int i = 0; i < tmp.size(); i++) {
			TrapEntityIF node = tmp.get(i);
			if (flag) {
				context.append("<tr bgcolor = #ECDFD8 >");
				flag = false;
			} else {
				context.append("<tr>");
				flag = true;
			}
			context.append("<td>");
			context.append(node.getSecurityLevel());
			context.append("</td>");

			context.append("<td>");
			context.append(node.getTimeStampString());
			context.append("</td>");

			context.append("<td>");
			context.append(node.getSystemTime());
			context.append("</td>");


			context.append("<td>");
			context.append(node.getIp());
			context.append("</td>");

			context.append("<td>");
			context.append(node.getCommunityName());
			context.append("</td>");

			context.append("<td>");
			context.append(node.getDeviceName());
			context.append("</td>");

			context.append("<td>");
			context.append(node.getTrapDescription());
			context.append("</td>");

			context.append("</tr>");
		}
		context.append("</table>");
		// The text is encoded with the platform's default charset.
		fos.write(context.toString().getBytes());
		fos.flush();
		fos.close();
	}

	/**
	 * Prints the picker's selected item before the frame is packed and shown.
	 */
	public static void main(String[] args) {
		JDatePicker datePicker = new JDatePicker();
		JFrame f = new JFrame("Test date picker");
		f.getContentPane().add(datePicker);
		System.out.println(datePicker.getSelectedItem().toString());
		f.pack();
		f.show();
	}
}
