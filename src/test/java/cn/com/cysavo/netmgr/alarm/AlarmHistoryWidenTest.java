/*
 * Writes three daily logs with one trap each, runs a one-day query on the middle day and then a
 * query over all three days. The wide result must hold each id exactly once: a missing id would
 * show the outer days were skipped, and a repeated 2 would show the middle day was read twice.
 */
package cn.com.cysavo.netmgr.alarm;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogContextGenerator;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;

import org.junit.Test;

/** A history query that reaches past both ends of an earlier one reads each day of the wider range once. */
public class AlarmHistoryWidenTest {

	/**
	 * Writes a single trap timed at ten o'clock of the given day, overwriting that day's file.
	 */
	private static void log(String day, String id) throws Exception {
		String time = day + " 10:00:00";
		long logTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		FileWriter w = new FileWriter(LogManager.logFileBase + "." + day);
		w.write(LogContextGenerator.getLogContext(new TrapEntityImp(id, "1", "ERROR", String.valueOf(logTime), time,
				"public", "127.0.5.2", "MX-1", "Signal Off", "Signal")) + "\n");
		w.close();
	}

	@Test
	public void widerQueryReadsTheDaysOnBothSides() throws Exception {
		new File(LogManager.logFileBase).getParentFile().mkdirs();
		log("2025-04-01", "1");
		log("2025-04-02", "2");
		log("2025-04-03", "3");
		TrapEntityImp query = new TrapEntityImp();
		query.setIp("");
		query.setDeviceName("");

		// The result is discarded; only the effect of this narrower query on the next one matters.
		AlarmManager.getInstance().getHistoryInfoBetween("2025-04-02", "2025-04-02", query);
		TrapEntityIF[] found = AlarmManager.getInstance().getHistoryInfoBetween("2025-04-01", "2025-04-03", query);

		long[] ids = new long[found.length];
		for (int i = 0; i < found.length; i++) {
			ids[i] = found[i].getId();
		}
		Arrays.sort(ids);
		// Reading the middle day twice would give [1, 2, 2, 3].
		assertEquals("[1, 2, 3]", Arrays.toString(ids));
	}
}
