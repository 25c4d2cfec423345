/*
 * Accepts a date string only when it has three dash-separated numeric parts and is not later than
 * today. accept splits the string, and checkDate compares it with today's date and shows a dialog
 * for a future date.
 */
package cn.com.cysavo.netmgr.alarm.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

public class DateFormatFilter {
    public static boolean accept(String date){

    	StringTokenizer tokens = new StringTokenizer(date,"-");
		// A wrong part count, such as 2008-02 or 2008-02-26-1, is reported on standard output only
		// and gives false without a dialog.
		if(tokens.countTokens()!=3){
			System.out.println(DateFormatFilter.class.toString()+" :: " 
					+ "time correct time format is 1984-09-15");
			return false;
		}
		
		//分别获取年、月、日
		int year = Integer.valueOf(tokens.nextToken());
		int month = Integer.valueOf(tokens.nextToken());
		int day = Integer.valueOf(tokens.nextToken());
		
		if(checkDate(year,month,day))
			return true;
		else
			return false;
    }
    
    private static boolean checkDate(int year, int month, int day){
    	Date curdate = new Date();
		StringTokenizer tmpTokens 
			= new StringTokenizer((new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(curdate)));
		
		// Today's year, month and day are read from the first token of the date formatted as
		// year-month-day.
		StringTokenizer dateTokens = new StringTokenizer(tmpTokens.nextToken(),"-");
		
		int curYear = Integer.valueOf(dateTokens.nextToken());
		int curMonth = Integer.valueOf(dateTokens.nextToken());
		int curDay = Integer.valueOf(dateTokens.nextToken());
		
		// Year, then month, then day are compared with today. With today 2008-02-26, the date
		// 2008-03-01 fails at the month step, while 2007-12-31 and 2008-02-26 pass.
		if(curYear<year){
			erro(year+"-"+month+"-"+day);
			return false;
		}
		else if(curYear==year && curMonth<month){
			erro(year+"-"+month+"-"+day);
			return false;
		}
		else if(curYear==year && curMonth==month && curDay<day){
			erro(year+"-"+month+"-"+day);
			return false;
		}
		else
			return true;
    	
    }    
    
    /**
     * The dialog is modal with no parent and blocks the caller until it is dismissed.
     */
    private static void erro(String date){
    	JOptionPane.showMessageDialog(null,"wrong date : "+date,
    			"inlegal format of the date param",JOptionPane.INFORMATION_MESSAGE);
    }
}
