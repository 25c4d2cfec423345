/*
 * Loads traps from an Excel sheet in the layout that SaveToExcel writes, with titles in row 0 and
 * seven columns per row, then shows them in the history view. Each data row becomes a
 * TrapEntityImp. The resulting array replaces AlarmManager's history traps, sets the page state
 * and the page listener's entities, and is added to the table model. Any failure is printed and
 * reported in a dialog using the localized "TrapFile Error" text.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import cn.com.cysavo.netmgr.alarm.AlarmManager;
import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;
import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;

import java.io.File;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import jxl.Cell;
import jxl.Sheet;
import jxl.Workbook;

public class ReadFromExcel {
	public static void  read(JTable table , File f){
		try {
			TrapEntityImp trap;
			Vector<TrapEntityIF> traps = new Vector<TrapEntityIF>();
			Workbook book = Workbook.getWorkbook(f);
			Sheet sheet = book.getSheet(0);
			// row 0 holds the column headers
			for(int j=1; j< sheet.getRows(); j++){
				Cell cell = sheet.getCell(0, j);
				trap = new TrapEntityImp();
				trap.setSecurityLevel(cell.getContents());

				cell = sheet.getCell(1, j);
				trap.setTrapTimeStampStr(cell.getContents());
				
				cell = sheet.getCell(2, j);
				// The log time cell must hold an integer, because "abc" throws
				// NumberFormatException. That exception is caught below before any UI change, so
				// nothing is loaded.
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
			// The workbook is closed once all rows have been read, before the UI is touched.
			book.close();
			TrapEntityIF[] entities = traps.toArray(new TrapEntityIF[0]);
			

			// The table model has to be a DynamicDataModel; any other model throws
			// ClassCastException, which is caught below.
			DynamicDataModel model = (DynamicDataModel) table.getModel();
			HistoryInfoUI ui = LogManager.getInstance().getHistoryInfoUI();
			ui.clear();

			AlarmManager.getInstance().setHistoryTraps(entities);
			ui.setStateOfPage(entities.length);
			ui.getPagelistener().setEntities(entities);
			model.addTrapEntity(entities, true);
			// The first column's header shows the row count in parentheses, for example "(25)",
			// and resizeAndRepaint makes the new text appear.
			table.getColumnModel()
					.getColumn(0)
					.setHeaderValue(
							new StringBuilder("(").append(
									model.getRowCount()).append(")")
									.toString());

			table.getTableHeader()
			.resizeAndRepaint();

		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, PropertySet.getInstance()
					.getLanProperty("TrapFile Error"));
		}
	}

}
