/*
 * Accepts a trap entity when its system time falls within an inclusive day range and its IP and
 * device name contain those of the template node, ignoring case. The constructor parses both dates
 * as yyyy-MM-dd and moves the end to 23:59:59. main only prints the millisecond values of four
 * Date objects.
 */
package cn.com.cysavo.netmgr.alarm.filters;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HistoryFilter implements FilterIF {
	private TrapEntityIF node=null;
	private Date begin=null;
	private Date end=null;
	public HistoryFilter(TrapEntityIF node,String tmpBeginDate,
			String tmpEndDate){
		this.node=node;
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		try {
			begin=sdf.parse(tmpBeginDate);
			end=sdf.parse(tmpEndDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar cal=Calendar.getInstance();
		// Parsing gives midnight, so "2007-04-03" as end becomes 2007-04-03 23:59:59 and events
		// during that last day still pass.
		cal.setTime(end);
		cal.set(Calendar.HOUR_OF_DAY,23);
		cal.set(Calendar.MINUTE,59);
		cal.set(Calendar.SECOND,59);
		end=cal.getTime();
	}

	@Override
	public boolean accept(TrapEntityIF trapEntity) {
		// getSystemTime is used as milliseconds since the epoch.
		Date date=new Date(trapEntity.getSystemTime());

		// Both bounds are inclusive, since only times strictly before begin or after end are
		// rejected.
		if(date.before(begin)||date.after(end))//时间范围不符合条件
			return false;
		String ip=trapEntity.getIp().toLowerCase();
		String deviceName=trapEntity.getDeviceName().toLowerCase();
		if(ip.toLowerCase().contains(node.getIp().toLowerCase()) &&
				deviceName.toLowerCase().contains(node.getDeviceName().toLowerCase()))
		{
			return true;
		}
		return false;
	}

	public static void main(String [] args)
	{
		Date d=new Date();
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
