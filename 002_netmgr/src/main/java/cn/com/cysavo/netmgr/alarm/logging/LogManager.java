/*
 * Single access point for alarm logging. It reads logged trap entries for a date range, filters
 * what was read, writes traps and unsolved traps to their savers, and opens the history window.
 * getInstance creates one LogManager on its first call, and the reader, writer and unsolved saver
 * are each built on first use and then kept. Reading is stateful: loadLogBetween fills the
 * reader's buffer, and SelectLogByFilter and clear work on that same buffer, so a load must come
 * first.
 */
package cn.com.cysavo.netmgr.alarm.logging;

import cn.com.cysavo.netmgr.alarm.filters.FilterIF;
import cn.com.cysavo.netmgr.alarm.logging.reader.LogInput;
import cn.com.cysavo.netmgr.alarm.logging.reader.WrongDateFormatException;
import cn.com.cysavo.netmgr.alarm.logging.saver.LogOutput;
import cn.com.cysavo.netmgr.alarm.logging.saver.UnSolvedEventSaver;
import cn.com.cysavo.netmgr.alarm.logging.ui.HistoryInfoUI;
import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.PropertySet;
import cn.com.cysavo.netmgr.local.SnmpManager;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.WindowConstants;

public class LogManager implements LogManagerIF {
	/**
	 * Path of the log4j configuration file
	 */
	public static final String log4jFile = SnmpManager.CONTEXT_PATH + "conf/Alarmlog4jconf.cfg";

	/**
	 * Base name of the log file
	 */
	public static final String defaultLogFileName = "AlarmLog";

	/**
	 * The file where unsolved events are stored
	 */
	public static final String unSolvedLog = SnmpManager.CONTEXT_PATH + "logs/unSolved";

	/**
	 * Path of the log file
	 */
	public static final String logFileBase = SnmpManager.CONTEXT_PATH + "logs/" + defaultLogFileName;

	/**
	 * Max mem buffer to save file stream
	 */
	public static final int MAX_BUFFER = 1024;

	/**
	 * Level of Warning
	 */
	public static final String LEVEL_WARN = "WARN";

	/**
	 * Level of Fatal
	 */
	public static final String LEVEL_FATAL = "FATAL";

	/**
	 * Level of Information
	 */
	public static final String LEVEL_INFO = "INFO";

	/**
	 * Level of Error
	 */
	public static final String LEVEL_ERRO = "ERROR";

	private LogInput logInput = null;

	private LogOutput logOutput = null;

	private UnSolvedEventSaver unSolvedSaver = null;

	private HistoryInfoUI historyInfoUI = null;

	/**
	 * Holds the one manager handed out by getInstance; the private constructor keeps other code
	 * from making more.
	 */
	private static LogManagerIF instance = null;

	public static LogManagerIF getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}

		return instance;
	}

	private LogManager() {
	}

	private LogInput getLogInput() {
		if (this.logInput == null) {
			this.logInput = new LogInput();
		}

		return logInput;
	}

	private LogOutput getLogOutput() {
		if (this.logOutput == null) {
			this.logOutput = new LogOutput();
		}

		return logOutput;
	}

	private UnSolvedEventSaver getUnSolvedEventSaver() {
		if (this.unSolvedSaver == null) {
			this.unSolvedSaver = new UnSolvedEventSaver();
		}

		return this.unSolvedSaver;
	}

	public void release() {

	}

	public ArrayList<TrapEntityIF> loadLogBetween(String fromDate, String toDate) throws WrongDateFormatException,
			ParseException {

		// Loads the entries between the two dates into the reader, then hands back its buffer.
		// Date format and parse errors from the reader pass on to the caller.
		this.getLogInput().loadLogInfo(fromDate, toDate);

		return this.getLogInput().getDataBuffer();
	}

	public ArrayList<TrapEntityIF> SelectLogByFilter(FilterIF filter) {
		ArrayList<TrapEntityIF> rtn = new ArrayList<TrapEntityIF>();

		// Scans whatever the last load left in the buffer, in order, and keeps the entries the
		// filter accepts. An empty buffer gives an empty list.
		ArrayList<TrapEntityIF> logBuffer = this.getLogInput().getDataBuffer();
		for (int i = 0; i < logBuffer.size(); i++) {
			if (filter.accept(logBuffer.get(i)))
				rtn.add(logBuffer.get(i));
		}

		return rtn;
	}

	public void clear() {
		this.getLogInput().clear();
	}

	public void saveUnsolvedTrap(TrapEntityIF[] trapEntities) {
		for (int i = 0; i < trapEntities.length; i++) {
			// Unsolved traps go to the saver one at a time, while saveLogs passes the whole array
			// to the writer in one call.
			this.getUnSolvedEventSaver().save(trapEntities[i]);
		}
	}

	public void saveLogs(TrapEntityIF[] trapEntities) {
		this.getLogOutput().save(trapEntities);
	}

	public void showHistoryInfoGUI() {
		// The window is built once and reused; later calls only clear it and show it again.
		if (historyInfoUI == null) {
			historyInfoUI = new HistoryInfoUI(PropertySet.getInstance().getLanProperty("History Info"));
			// Closing is handled by the listener below, so a running search is stopped before the
			// window is disposed.
			historyInfoUI.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
			historyInfoUI.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent event) {
					historyInfoUI.stopSearch();
					historyInfoUI.dispose();
				}
			});
			historyInfoUI.setSize(900, 450);
			historyInfoUI.setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
		}
		historyInfoUI.clear();
		historyInfoUI.setVisible(true);
	}

	public static void main(String[] args) {
		getInstance().showHistoryInfoGUI();
	}
}
