/*
 * Filters operation log messages by an inclusive day range and by case-insensitive substring
 * matches on IP, device name and user against a template message. The constructor parses both
 * dates as yyyy-MM-dd and moves the end to 23:59:59, so the whole last day counts. It has the same
 * accept signature shape as the trap filter but does not implement FilterIF. main only prints the
 * millisecond values of four Date objects.
 */
package cn.com.cysavo.netmgr.alarm.filters;

import cn.com.cysavo.netmgr.alarm.model.OperaMsgIF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OperaHistoryFilter {
	private OperaMsgIF node = null;
	private Date begin = null;
	private Date end = null;

	public OperaHistoryFilter(OperaMsgIF node, String tmpBeginDate, String tmpEndDate) {
		this.node = node;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			begin = sdf.parse(tmpBeginDate);
			end = sdf.parse(tmpEndDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar cal = Calendar.getInstance();
		// The end date is pushed to 23:59:59, e.g. "2007-04-03" covers events up to 2007-04-03
		// 23:59:59.
		cal.setTime(end);
		cal.set(Calendar.HOUR_OF_DAY, 23);
		cal.set(Calendar.MINUTE, 59);
		cal.set(Calendar.SECOND, 59);
		end = cal.getTime();
	}


	public boolean accept(OperaMsgIF operaMsgIF) {

		try {
		// The operation time is a text field, e.g. "2007-04-03 10:15:00", parsed here and compared
		// against both bounds inclusively.
		Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(operaMsgIF.getOperaTime());
			if (date.before(begin) || date.after(end))
				return false;
		} catch (ParseException e) {
			e.printStackTrace();
			// A message whose time cannot be parsed is rejected instead of being matched on the
			// other fields.
			return false;
		}
		String ip = operaMsgIF.getIp().toLowerCase();
		String deviceName =operaMsgIF.getDeviceName().toLowerCase();
		String userName =operaMsgIF.getUser().toLowerCase();
		// All three fields must contain the template's values; for example, the user "admin"
		// matches a template user "adm".
		if (ip.contains(node.getIp().toLowerCase())
				&& deviceName.contains(node.getDeviceName().toLowerCase())
				&& userName.contains(node.getUser().toLowerCase()))
				{
			return true;
		}
		return false;
	}

	public static void main(String[] args) {
		Date d = new Date();
		d.setYear(2007);
		d.setMonth(Calendar.APRIL);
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
