/*
 * Builds the date choices for a combo box from the names of files in the logs folder under
 * SnmpManager.CONTEXT_PATH, then adds today's date at the end.
 */
package cn.com.cysavo.netmgr.alarm.ui.controler;

import cn.com.cysavo.netmgr.alarm.tools.DateFormatConverter;
import cn.com.cysavo.netmgr.local.SnmpManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class ComboboxDateLoader {
	public static String[] loadStartDate() {
		String logFileBaseContext = SnmpManager.CONTEXT_PATH + "./logs";
		File dirFile = new File(logFileBaseContext);
		if (!(dirFile.exists() && dirFile.isDirectory())) {
			// A missing logs folder, or a path that is not a folder, gives null instead of an
			// empty array, so callers must check for null.
			return null;
		} else {
			String[] tmp = dirFile.list();
			ArrayList<String> rtn = new ArrayList<String>();
			for (int i = 0; i < tmp.length; i++) {
				String fileName = tmp[i];
				// A matching name must contain "AlarmLog" and have a dot. Only the text after the
				// last dot is kept, so "AlarmLog.abc" adds "abc".
				if ((fileName.contains("AlarmLog"))&&(fileName.lastIndexOf(".") != -1)) {
					rtn.add(fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()));
				}
			}
			String[] tmpStr = new String[] { DateFormatConverter.toDateString(new Date()) };// 当天日期
			// Today's date is always appended after the dates taken from the matching files.
			rtn.add(tmpStr[0]);
			return rtn.toArray(new String[rtn.size()]);
		}
	}
}
