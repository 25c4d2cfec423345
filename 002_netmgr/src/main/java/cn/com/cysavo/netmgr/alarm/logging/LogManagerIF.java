/*
 * Contract for the alarm log manager: loading logs between two dates, filtering the loaded
 * entries, clearing them, saving traps and unsolved traps, releasing, and showing the history
 * window.
 */
package cn.com.cysavo.netmgr.alarm.logging;

import cn.com.cysavo.netmgr.alarm.filters.FilterIF;
import cn.com.cysavo.netmgr.alarm.logging.reader.WrongDateFormatException;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.text.ParseException;
import java.util.ArrayList;

public interface LogManagerIF {
	public void release();

	public ArrayList<TrapEntityIF> loadLogBetween(String begin, String end) throws WrongDateFormatException,
			ParseException;

	public ArrayList<TrapEntityIF> SelectLogByFilter(FilterIF filter);

	public void clear();

	public void showHistoryInfoGUI();

	public void saveUnsolvedTrap(TrapEntityIF[] trapEntities);

	public void saveLogs(TrapEntityIF[] trapEntities);
}
