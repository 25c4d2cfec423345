/*
 * Checks that the hourly alarm report counts traps by the hour of their timestamp, and that the
 * report button runs without error before any history search. The first test feeds three traps
 * through the statistics step and then the dataset step. The second test first clears the history
 * held by the shared manager instance.
 */
package cn.com.cysavo.netmgr.alarm;

import static org.junit.Assert.assertEquals;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;
import cn.com.cysavo.netmgr.alarm.report.ReportBtnListener;
import cn.com.cysavo.netmgr.alarm.report.TShPipeSection;

import javax.swing.JComboBox;

import org.jfree.data.time.Hour;
import org.jfree.data.time.TimeSeries;
import org.junit.Test;

/** The report's time series counts the traps of each hour at that hour; the text report waits for a search. */
public class AlarmReportHourTest {

	/**
	 * Only the id and the time string vary between traps.
	 */
	private static TrapEntityIF trap(String id, String time) {
		return new TrapEntityImp(id, "1", "ERROR", "0", time, "public", "127.0.5.7", "MX-1", "Signal Off", "Signal");
	}

	@Test
	public void trapsArePlottedInTheirOwnHour() {
		TrapEntityIF[] traps = { trap("1", "2025-03-01 17:33:00"), trap("2", "2025-03-01 17:38:00"),
				trap("3", "2025-03-01 23:05:00") };

		TimeSeries series = TShPipeSection.getDataSet(TShPipeSection.getStatResult(traps, "TrapLevel")).getSeries(0);

		// Traps at 17:33 and 17:38 share hour 17, giving a count of 2, while 23:05 gives 1, so
		// there are two periods.
		assertEquals(2, series.getItemCount());
		assertEquals(new Hour(17, 1, 3, 2025), series.getTimePeriod(0));
		assertEquals(2, series.getValue(0).intValue());
		assertEquals(new Hour(23, 1, 3, 2025), series.getTimePeriod(1));
		assertEquals(1, series.getValue(1).intValue());
	}

	@Test
	public void reportBeforeAnyHistorySearchOpensNothing() {
		// Clearing the singleton's history keeps this test independent of any search made earlier.
		AlarmManager.getInstance().ClearHistoryTraps();
		// A null event is passed, and the test passes if no exception is thrown.
		new ReportBtnListener(AlarmManager.getInstance(), new JComboBox(), new JComboBox()).actionPerformed(null);
	}
}
