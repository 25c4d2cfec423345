/*
 * Converts dates between Date objects, yyyy-MM-dd strings and yyyyMMdd integers. parse and
 * toDateString share one static formatter, and getSystemDateByInt formats the current date with it
 * before splitting that string into an integer.
 */
package cn.com.cysavo.netmgr.alarm.tools;

import cn.com.cysavo.netmgr.alarm.logging.reader.WrongDateFormatException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public class DateFormatConverter {
	static SimpleDateFormat formatTool = new SimpleDateFormat("yyyy-MM-dd");

	public static Date parse(String dateStr) throws ParseException {
		return formatTool.parse(dateStr);
	}

	public static String toDateString(Date d) {
		return formatTool.format(d);
	}

	/**
	 * 将 yyyy-MM-dd 格式的字符串转化成 yyyyMMdd 格式的整型数，如 2008-02-26 -->
	 * 20080226
	 * 
	 * @param dateStr
	 * @return
	 */
	public static int dateStringToInt(String dateStr)throws WrongDateFormatException
	{
		int rtn = 0;
		StringTokenizer tokens = new StringTokenizer(dateStr,"-");
		try
		{
			// Example: "2008-02-26" gives 2008*10000 + 2*100 + 26 = 20080226. Only the first three
			// dash-separated tokens are read, and a missing or non-numeric token surfaces as
			// WrongDateFormatException.
			rtn = Integer.valueOf(tokens.nextToken()).intValue()*10000
				+Integer.valueOf(tokens.nextToken()).intValue()*100
				+Integer.valueOf(tokens.nextToken()).intValue();
		}
		catch(Exception e)
		{
			throw new WrongDateFormatException(dateStr);
		}
		return rtn;
	}

	/**
	 * 将 yyyyMMdd 格式的整型日期转换成 yyyy-MM-dd格式的字符串
	 * @param dateNum
	 * @return
	 */
	public static String dateNumberToString(int dateNum)
	{
		String rtn = "";
		int year = dateNum/10000;
		// Example: 20080226 gives year 2008, month (20080226 - 20080000) / 100 = 2 and day 26,
		// which is printed as 2008-02-26.
		int month = (dateNum-year*10000)/100;
		int day = (dateNum-year*10000-month*100);
		String yearStr = String.valueOf(dateNum/10000)+"-";
		String monthStr = "00";
		String dayStr = "00";
		
		// A month or day below 10 gets one leading zero, and the year is printed without padding.
		if(month<10)
			monthStr= "0"+month+"-";
		else
			monthStr = String.valueOf(month)+"-";
		
		if(day<10)
			dayStr = "0"+day;
		else
			dayStr = String.valueOf(day);
				
		rtn = yearStr+monthStr+dayStr;
		return rtn;
	}

	public static int getSystemDateByInt() throws WrongDateFormatException {
		return dateStringToInt(toDateString(new Date()));
	}
	
	public static void main(String[] args) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		System.out.println(format.format(new Date()));
	}
}
