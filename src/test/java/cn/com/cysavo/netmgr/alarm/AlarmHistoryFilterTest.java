/*
 * Writes daily alarm log files, each named logFileBase plus "." plus the day, with lines built by
 * LogContextGenerator, and checks getHistoryInfoBetween. The first test shows that the range is
 * applied to each record's own time and not only to which file holds it. The second shows that
 * today's traps, appended to the file named logFileBase itself, are read again on each query, so a
 * trap logged after an earlier query is counted.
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
import java.util.Date;

import org.junit.Test;

/** The alarm history between two dates, read from the daily alarm logs, keeps only the traps of those days. */
public class AlarmHistoryFilterTest {

	/**
	 * The parsed time in milliseconds and the original text are both passed to the trap, so the
	 * two stay consistent.
	 */
	private static String line(String id, String time) throws Exception {
		long logTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
		return LogContextGenerator.getLogContext(new TrapEntityImp(id, "1", "ERROR", String.valueOf(logTime), time,
				"public", "127.0.5.2", "MX-1", "Signal Off", "Signal")) + "\n";
	}

	/**
	 * Overwrites any existing file for that day.
	 */
	private static void log(String day, String text) throws Exception {
		FileWriter w = new FileWriter(LogManager.logFileBase + "." + day);
		w.write(text);
		w.close();
	}

	@Test
	public void historyBetweenTwoDatesKeepsOnlyTheirTraps() throws Exception {
		new File(LogManager.logFileBase).getParentFile().mkdirs();
		// Worked case for a range of the first two days. Trap 1 sits at midnight of the first day,
		// on the boundary, and is kept. Trap 2 falls in the last minute of the second day and is
		// kept. Trap 3 is in the second day's file but dated two days later and is dropped. Traps
		// 4 and 5 sit in files for the day after and the day before the range and are dropped,
		// giving [1, 2].
		log("2025-03-01", line("1", "2025-03-01 00:00:00"));
		// the second record is dated after the range although its file is inside it
		log("2025-03-02", line("2", "2025-03-02 23:59:00") + line("3", "2025-03-04 09:00:00"));
		log("2025-03-03", line("4", "2025-03-03 10:00:00"));
		log("2025-02-28", line("5", "2025-02-28 23:59:59"));
		// The query's ip and device name are empty strings, and with them every trap in range is
		// expected back.
		TrapEntityImp query = new TrapEntityImp();
		query.setIp("");
		query.setDeviceName("");

		TrapEntityIF[] found = AlarmManager.getInstance().getHistoryInfoBetween("2025-03-01", "2025-03-02", query);

		long[] ids = new long[found.length];
		for (int i = 0; i < found.length; i++) {
			ids[i] = found[i].getId();
		}
		// Sorted because the order of the results is not part of what is checked.
		Arrays.sort(ids);
		assertEquals("[1, 2]", Arrays.toString(ids));
	}

	@Test
	public void todaysHistorySeesTrapsLoggedAfterAnEarlierQuery() throws Exception {
		new File(LogManager.logFileBase).getParentFile().mkdirs();
		// The first ten characters of the yyyy-MM-dd HH:mm:ss text are the yyyy-MM-dd day that the
		// query takes.
		String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		String today = now.substring(0, 10);
		TrapEntityImp query = new TrapEntityImp();
		query.setIp("");
		query.setDeviceName("");
		// The second argument true appends, so earlier lines in today's log are kept.
		FileWriter w = new FileWriter(LogManager.logFileBase, true);
		w.write(line("7", now));
		w.close();
		// The count may already include traps from earlier runs, so only the difference is
		// asserted below.
		int before = AlarmManager.getInstance().getHistoryInfoBetween(today, today, query).length;
		w = new FileWriter(LogManager.logFileBase, true);
		w.write(line("8", now));
		w.close();

		assertEquals(before + 1, AlarmManager.getInstance().getHistoryInfoBetween(today, today, query).length);
	}
}
