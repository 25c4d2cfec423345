/*
 * Accepts trap entries whose time falls within a date range, including the whole end day, and
 * whose IP and device name contain those of a reference node, ignoring case.
 */
package cn.com.cysavo.netmgr.alarm.filters;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.util.Date;

public class HistoryFilter implements FilterIF {
	TrapEntityIF node = null;

	Date begin = null;

	Date end = null;

	public HistoryFilter(TrapEntityIF node, String tmpBeginDate, String tmpEndDate) {
		this.node = node;

		// Turning dashes into slashes lets the Date string parser read a form like 2007-04-01 as
		// 2007/04/01.
		begin = new Date(tmpBeginDate.replace('-', '/'));

		end = new Date(tmpEndDate.replace('-', '/'));
		// Pushed to 23:59:59 so that entries logged during the end day still pass.
		end.setHours(23);
		end.setMinutes(59);
		end.setSeconds(59);
	}

	public boolean accept(TrapEntityIF te) {
		Date date = new Date(te.getSystemTime());
		if (date.before(begin) || date.after(end)) {
			return false;
		}
		String ip = te.getIp().toLowerCase();
		String trapName = te.getDeviceName().toLowerCase();

		if (ip.toLowerCase().contains(node.getIp().toLowerCase())
				&& trapName.toLowerCase().contains(node.getDeviceName().toLowerCase())) {
			return true;
		}

		return false;
	}

	public static void main(String[] args) {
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
