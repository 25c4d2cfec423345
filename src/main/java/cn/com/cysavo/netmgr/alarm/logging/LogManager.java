/*
 * Gives one shared access point to the alarm log: LogInput loads records for a date range into its
 * buffer, SelectLogByFilter screens that buffer with a FilterIF, LogOutput and UnSolvedEventSaver
 * write traps, and a HistoryInfoUI window can be opened for browsing. Reader and writers are each
 * built lazily on first use and kept for later calls, so filtering sees only what the last
 * loadLogBetween left loaded, until clear empties it.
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

public class LogManager implements LogManagerIF {

	/**
	 * Paths are built on SnmpManager.CONTEXT_PATH, so they resolve under the application's context
	 * directory.
	 */
	public static final String log4jFile = SnmpManager.CONTEXT_PATH + "conf/Alarmlog4jconf.cfg";
	public static final String defaultLogFileName = "AlarmLog";
	public static final String unSolvedLog = SnmpManager.CONTEXT_PATH + "logs/unSolved";

	public static final String logFileBase = SnmpManager.CONTEXT_PATH + "logs/" + defaultLogFileName;
	public static final String operalogFileBase = SnmpManager.CONTEXT_PATH + "logs/OperaLog";
	public static final int MAX_BUFFER = 1024;
	public static final String LEVEL_WARN = "WARN";
	public static final String LEVEL_FATAL = "FATAL";
	public static final String LEVEL_INFO = "INFO";
	public static final String LEVEL_ERRO = "ERROR";

	private LogInput logInput = null;
	private LogOutput logOutput = null;
	private UnSolvedEventSaver unSolvedSaver = null;
	private HistoryInfoUI historyInfoUI = null;

	private static LogManagerIF instance = null;

	/**
	 * Built on the first call and returned thereafter; the private constructor keeps other code
	 * from making another.
	 */
	public static LogManagerIF getInstance() {
		if (instance == null) {
			instance = new LogManager();
		}
		return instance;
	}

	private LogManager() {

	}

	private LogInput getLogInput() {
		if (logInput == null)
			logInput = new LogInput();
		return logInput;
	}

	private LogOutput getLogOutput() {
		if (logOutput == null) {
			logOutput = new LogOutput();
		}
		return logOutput;
	}

	private UnSolvedEventSaver getUnSolvedEventSaver() {
		if (unSolvedSaver == null) {
			unSolvedSaver = new UnSolvedEventSaver();
		}
		return unSolvedSaver;
	}

	public void release() {

	}

	/**
	 * Loads first, then returns the reader's buffer, which SelectLogByFilter later reads.
	 */
	public ArrayList<TrapEntityIF> loadLogBetween(String fromDate, String toDate)
			throws WrongDateFormatException, ParseException {
		getLogInput().loadLogInfo(fromDate, toDate);
		return getLogInput().getDataBuffer();
	}

	/**
	 * Returns a new list in buffer order; an empty buffer, e.g. before any load, yields an empty
	 * list.
	 */
	public ArrayList<TrapEntityIF> SelectLogByFilter(FilterIF filter) {
		ArrayList<TrapEntityIF> rtn = new ArrayList<TrapEntityIF>();
		ArrayList<TrapEntityIF> logBuffer = getLogInput().getDataBuffer();
		for (int i = 0; i < logBuffer.size(); i++) {
			if (filter.accept(logBuffer.get(i))) {
				rtn.add(logBuffer.get(i));
			}
		}
		return rtn;
	}

	public void clear() {
		getLogInput().clear();

	}

	/**
	 * Unsolved traps go to the saver one at a time, while saveLogs hands the whole array to
	 * LogOutput.
	 */
	public void saveUnsolvedTrap(TrapEntityIF[] trapEntities) {
		for (int i = 0; i < trapEntities.length; i++) {
			getUnSolvedEventSaver().save(trapEntities[i]);
		}
	}

	public void saveLogs(TrapEntityIF[] trapEntities) {
		getLogOutput().save(trapEntities);
	}

	public void showHistoryInfoGUI() {
		// Each call builds a new window and replaces the stored reference.
		historyInfoUI = new HistoryInfoUI(PropertySet.getInstance().getLanProperty("History Info"));
		// Closing is handled by the listener below, which stops any running search before
		// disposing the window.
		historyInfoUI.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		historyInfoUI.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent arg0) {
				HistoryInfoUI closingUI = (HistoryInfoUI) arg0.getWindow();
				closingUI.stopSearch();
				closingUI.dispose();
			}
		});
		historyInfoUI.setSize(900, 450);
		historyInfoUI.setLocationRelativeTo(AgentsMgrUIFrame2.mainFrame);
		historyInfoUI.clear();
		historyInfoUI.setVisible(true);
	}

	public HistoryInfoUI getHistoryInfoUI() {
		return historyInfoUI;
	}

}
