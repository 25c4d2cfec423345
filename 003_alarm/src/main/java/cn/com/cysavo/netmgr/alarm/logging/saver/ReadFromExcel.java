/*
 * Loads alarm history from the first sheet of an Excel workbook back into the history table. Each
 * row after the header becomes one TrapEntityImp built from seven fixed columns, in the same order
 * SaveToExcel writes them. The collected array then goes to AlarmManager as the history traps, to
 * the history dialog's paging state and page listener, and to the table's DynamicDataModel.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

/**
 * 读取.excel文件（原先保存的历史报警信息），并载入历史报警表格
 */
public class ReadFromExcel {

	public static void read(JTable table, File f) {
		try {
			Vector<TrapEntityIF> traps = new Vector<TrapEntityIF>();
			Cell cell = null;

			Workbook book = Workbook.getWorkbook(f); // get file

			Sheet sheet = book.getSheet(0); // get sheet

			// Row 0 holds the column headers, so data starts at row 1; a sheet with only the
			// header gives an empty array.
			for (int j = 1; j < sheet.getRows(); j++) {

				cell = sheet.getCell(0, j);

				TrapEntityImp trap = new TrapEntityImp();
				trap.setSecurityLevel(cell.getContents());

				cell = sheet.getCell(1, j);
				trap.setTrapTimeStampStr(cell.getContents());

				cell = sheet.getCell(2, j);
				// Column 2 must hold plain long digits, or Long.parseLong throws and aborts the
				// whole load before the dialog or model is touched.
				trap.setSystemTime(Long.parseLong(cell.getContents()));

				cell = sheet.getCell(3, j);
				trap.setIp(cell.getContents());

				cell = sheet.getCell(4, j);
				trap.setCommunityName(cell.getContents());

				cell = sheet.getCell(5, j);
				trap.setDeviceName(cell.getContents());

				cell = sheet.getCell(6, j);
				trap.setTrapDescription(cell.getContents());

				traps.add(trap);
			}
			book.close();
			TrapEntityIF[] entities = (TrapEntityIF[]) traps
					.toArray(new TrapEntityIF[0]);
			DynamicDataModel model = (DynamicDataModel) table.getModel();

			HistoryInfoUI ui = LogManager.getInstance().getHistoryInfoUI();
			// The dialog is cleared before the new entries are pushed to AlarmManager, the page
			// state and the model.
			ui.clear();
			AlarmManager.getInstance().setHistoryTraps(entities);

			ui.setStateOfPage(entities.length);
			ui.getPagelistener().setEntities(entities);
			model.addTrapEntity(entities, true);

			// The first column's header shows the model's row count in parentheses, for example
			// "(25)".
			table.getColumnModel()
					.getColumn(0)
					.setHeaderValue(
							"(" + model.getRowCount() + ")");
			table.getTableHeader().resizeAndRepaint();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, PropertySet.getInstance()
					.getLanProperty("TrapFile Error"));
		}
	}

}
