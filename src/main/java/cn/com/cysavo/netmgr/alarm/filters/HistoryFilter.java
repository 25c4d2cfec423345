/*
 * Keeps traps recorded within an inclusive day range whose IP and device name contain the
 * reference node's values, ignoring case. The range is fixed at construction from two yyyy-MM-dd
 * strings.
 */
package cn.com.cysavo.netmgr.alarm.filters;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HistoryFilter implements FilterIF {
	TrapEntityIF node = null;
	Date begin = null;
	Date end = null;

	public HistoryFilter(TrapEntityIF node, String tmpBeginDate, String tmpEndDate) {
		this.node = node;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			begin = format.parse(tmpBeginDate);
			end = format.parse(tmpEndDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Moving end to 23:59:59 of its day makes the end date itself count; a bare parse would
		// stop at that day's midnight start.
		Calendar cal = Calendar.getInstance();
		cal.setTime(end);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		end = cal.getTime();
	}

	public boolean accept(TrapEntityIF trapEntity) {
		Date date = new Date(trapEntity.getSystemTime());

		if (date.before(begin) || date.after(end)) {
			return false;
		}
		String ip = trapEntity.getIp().toLowerCase();
		String deviceName = trapEntity.getDeviceName().toLowerCase();
		if (!ip.toLowerCase().contains(node.getIp().toLowerCase())
				|| !deviceName.toLowerCase().contains(node.getDeviceName().toLowerCase())) {
			return false;
		}
		return true;
	}

	/**
	 * Prints the epoch milliseconds of a Date after setting its day of month to 1, 2, 3 and 4 in
	 * turn.
	 */
	public static void main(String args[]) {

		Date d = new Date();
		d.setYear(2007);
		d.setMonth(3);
		d.setDate(1);

		System.out.println(d.getTime());
		d.setDate(2);

		System.out.println(d.getTime());
		d.setDate(3);

		System.out.println(d.getTime());
		d.setDate(4);

		System.out.println(d.getTime());
	}
}
