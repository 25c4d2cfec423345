/*
 * Declares the log operations LogManager exposes: loading a date range, filtering the loaded
 * records, clearing, saving traps and opening the history window.
 */
package cn.com.cysavo.netmgr.alarm.logging;

import cn.com.cysavo.netmgr.alarm.filters.FilterIF;
import cn.com.cysavo.netmgr.alarm.logging.reader.WrongDateFormatException;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;

import java.text.ParseException;
import java.util.ArrayList;

public interface LogManagerIF {

	void release();

	ArrayList<TrapEntityIF> loadLogBetween(String fromDate, String toDate) throws WrongDateFormatException,
			ParseException;

	/**
	 * In LogManager, this screens only records already loaded by loadLogBetween.
	 */
	ArrayList<TrapEntityIF> SelectLogByFilter(FilterIF filter);

	void clear();

	void showHistoryInfoGUI();

	void saveUnsolvedTrap(TrapEntityIF[] trapEntities);

	void saveLogs(TrapEntityIF[] trapEntities);

	HistoryInfoUI getHistoryInfoUI();

}
