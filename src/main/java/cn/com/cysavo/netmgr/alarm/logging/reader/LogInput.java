/*
 * Loads trap records from daily log files that cover a date range. loadLogInfo resets the file
 * list, and loadFile then collects a readable file for each day number from the earlier date to
 * the later one. Each file is parsed with LogFileParser and its records are appended to
 * dataBuffer. loadLogInfo never empties dataBuffer, so repeated loads pile up records until
 * clear() is called.
 */
package cn.com.cysavo.netmgr.alarm.logging.reader;

import cn.com.cysavo.netmgr.alarm.logging.LogManager;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.DateFormatConverter;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogFileParser;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class LogInput {

	/**
	 * Parsed traps gathered across every load since the last clear().
	 */
	private ArrayList<TrapEntityIF> dataBuffer = null;
	private Vector<File> fileBuffer = null;

	public LogInput() {
		dataBuffer = new ArrayList<TrapEntityIF>();
		fileBuffer = new Vector<File>();

	}

	public void loadLogInfo(String fromDate, String toDate)
			throws WrongDateFormatException, ParseException {
		fileBuffer.clear();
		loadFile(fromDate, toDate);
		for (int i = 0; i < fileBuffer.size(); i++) {
			Vector<TrapEntityIF> tmp = new Vector<TrapEntityIF>();
			tmp.addAll(LogFileParser.parseFile(fileBuffer.get(i)));
			for (int j = 0; j < tmp.size(); j++) {
				dataBuffer.add(tmp.get(j));
			}

		}
	}

	private void loadFile(String fDate, String tDate)
			throws WrongDateFormatException, ParseException {
		Date fromDate = DateFormatConverter.parse(fDate);
		Date toDate = DateFormatConverter.parse(tDate);
		// Swapping reversed dates means the caller may pass the range in either order.
		if (fromDate.after(toDate)) {
			Date tmp = toDate;
			toDate = fromDate;
			fromDate = tmp;
		}
		int fromDateNum = DateFormatConverter.dateStringToInt(DateFormatConverter.toDateString(fromDate));
		int toDateNum = DateFormatConverter.dateStringToInt(DateFormatConverter.toDateString(toDate));
		// Every integer from fromDateNum to toDateNum is tried as a day; a number with no matching
		// readable file adds nothing.
		for (int i = fromDateNum; i <= toDateNum; i++) {
			String filePath = LogManager.logFileBase;
			String fileExtend = new StringBuilder(".").append(DateFormatConverter.dateNumberToString(i)).toString();
			// today's log has no date suffix
			if (i != DateFormatConverter.getSystemDateByInt()){
				filePath = new StringBuilder(filePath).append(fileExtend).toString();
			}
			
			File tmpFile = new File(filePath);
			// Missing or unreadable files are skipped without error, so a range with no logs
			// yields an empty result.
			if (tmpFile.exists() && tmpFile.canRead()) {
				fileBuffer.add(tmpFile);
			}
		}
	}

	public ArrayList<TrapEntityIF> getDataBuffer() {
		// Capacity is trimmed, and the same list instance is returned, so changes the caller makes
		// also change the buffer.
		this.dataBuffer.trimToSize();
		return dataBuffer;
	}

	public void clear() {
		dataBuffer.clear();
		fileBuffer.clear();
	}
}
