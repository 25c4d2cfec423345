/*
 * Checks two alarm rules. A non-error trap resolves earlier error traps on its own channel. The
 * trap table keeps only OIDs found in the static filter set unless the search flag is true, and
 * the table test clears that set first because it is static and shared.
 */
package cn.com.cysavo.netmgr.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cn.com.cysavo.netmgr.alarm.model.DynamicDataModel;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityImp;

import org.junit.Test;

/** Rules the trap pane and the device tree rest on: trap filter, and resolution of error traps. */
public class AlarmTrapRulesTest {

	/**
	 * Only OID, level, channel and description vary; address, community, device name and the last
	 * fields are fixed for every trap.
	 */
	private static TrapEntityImp trap(String oid, String level, String channel, String des) {
		return new TrapEntityImp(oid, "127.0.5.5", channel, "public", level, des, "MX-1", 0, "Signal");
	}

	@Test
	public void nonErrorTrapResolvesEarlierErrorOfSameChannelOnly() {
		TrapEntityImp off1 = trap("1.3.6.1.4.1.1070.3.1.1.19", "ERROR", "1", "Signal Off");
		TrapEntityImp off2 = trap("1.3.6.1.4.1.1070.3.1.1.19", "FATAL", "2", "Signal Off");
		TrapEntityImp on1 = trap("1.3.6.1.4.1.1070.3.1.1.20", "INFO", "1", "Signal On");

		AlarmManager.getInstance().setResolveTimeOfErrorTrap(new TrapEntityIF[] { off1, off2, on1 });

		// off1 shares channel 1 with on1, so it takes on1's timestamp and description; off2 is on
		// channel 2 and stays unresolved.
		assertEquals(on1.getTimeStampString(), off1.getResolutionTime());
		assertEquals("Signal On", off1.getTrapDescription());
		assertNull(off2.getResolutionTime());
	}

	@Test
	public void trapTableShowsOnlyFilteredTrapsOutsideSearch() {
		AlarmManager.trapFilterOids.clear();
		AlarmManager.trapFilterOids.add("dev_off");
		TrapEntityImp shown = trap("dev_off", "FATAL", "none", "device offline");
		TrapEntityImp hidden = trap("1.3.6.1.4.1.1070.3.1.1.21", "WARN", "1", "Signal Change");
		DynamicDataModel model = new DynamicDataModel();

		model.addTrapEntity(new TrapEntityIF[] { shown, hidden }, false);
		assertEquals(1, model.getRowCount());
		assertSame(shown, model.getTrapEntity(0));

		// With the search flag the filter is ignored, and the expected count of two rather than
		// three means the rows are replaced, not appended.
		model.addTrapEntity(new TrapEntityIF[] { shown, hidden }, true);
		assertEquals(2, model.getRowCount());
	}
}
