/*
 * Round-trips two history traps through an Excel file. The traps are set as the alarm manager's
 * history and saved, then the history is cleared. The file is then read into the history window's
 * table, which must put both traps back into the alarm manager's history with the same fields. The
 * window is shown on the event thread while the test thread polls for it, so the test needs a
 * display.
 */
package cn.com.cysavo.netmgr.alarm;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.logging.saver.ReadFromExcel;
import cn.com.cysavo.netmgr.alarm.logging.saver.SaveToExcel;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import java.io.File;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** History traps exported to Excel read back equal into the (modal) history window. Needs a display. */
public class AlarmExcelExportTest {

	@Test
	public void excelExportReadsBackEqual() throws Exception {
		TrapEntityIF[] traps = {
				new TrapEntityImp("7", "1", "ERROR", "1740000000000", "2025-02-19 21:20:00", "public", "127.0.5.3", "MX-1", "Signal Off", "Signal"),
				new TrapEntityImp("8", "2", "INFO", "1740000600000", "2025-02-19 21:30:00", "private", "127.0.5.4", "TM-2", "Signal On", "Signal") };
		AlarmManagerIF alarmMgr = AlarmManager.getInstance();
		alarmMgr.setHistoryTraps(traps);
		// The file is written to the working directory and is left there afterwards.
		File file = new File("alarm-export.xls");
		SaveToExcel.Save(new JTable(), file);
		// Clearing the history after the save means the traps checked below can only come back
		// from the file.
		alarmMgr.setHistoryTraps(null);
		// the history window's texts come from this language set, loaded as at the program's start
		PropertySet.getInstance().loadLanProperty();
		// Because the history window is modal, showing it blocks; invokeLater keeps the test
		// thread free to poll for it and to read the file.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				LogManager.getInstance().showHistoryInfoGUI();
			}
		});
		// Polls at most 100 times at 100 ms, about ten seconds. If the window never shows, ui is
		// null and the read below throws.
		for (int i = 0; i < 100 && (LogManager.getInstance().getHistoryInfoUI() == null
				|| !LogManager.getInstance().getHistoryInfoUI().isShowing()); i++) {
			Thread.sleep(100);
		}
		final HistoryInfoUI ui = LogManager.getInstance().getHistoryInfoUI();
		ReadFromExcel.read(ui.getTable(), file);

		TrapEntityIF[] back = alarmMgr.getHistoryTraps();
		assertEquals(2, back.length);
		assertEquals(2, ui.getTable().getModel().getRowCount());
		// Seven fields are compared per trap, in the order the traps were given; id and the other
		// fields are not compared.
		for (int i = 0; i < traps.length; i++) {
			assertEquals(traps[i].getSecurityLevel(), back[i].getSecurityLevel());
			assertEquals(traps[i].getTimeStampString(), back[i].getTimeStampString());
			assertEquals(traps[i].getSystemTime(), back[i].getSystemTime());
			assertEquals(traps[i].getIp(), back[i].getIp());
			assertEquals(traps[i].getCommunityName(), back[i].getCommunityName());
			assertEquals(traps[i].getDeviceName(), back[i].getDeviceName());
			assertEquals(traps[i].getTrapDescription(), back[i].getTrapDescription());
		}
		// The window is disposed on the event thread, as it was shown.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				ui.dispose();
			}
		});
	}
}
