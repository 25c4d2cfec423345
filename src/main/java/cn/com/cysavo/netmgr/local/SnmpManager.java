/*
 * Starts the local manager as a standalone program. main first rewrites the log configuration
 * under the context path, then configures log4j from the rewritten file, builds the manager and
 * runs it. The constructor creates the shared run state, loads users from the users file, builds
 * the runtime with that state and caches the runtime's alarm manager; run() simply starts the
 * runtime. CONTEXT_PATH is a static prefix for every file path, so it has to be set before
 * construction.
 */
package cn.com.cysavo.netmgr.local;

import cn.com.cysavo.netmgr.alarm.AlarmManagerIF;
import cn.com.cysavo.netmgr.home.UserManagementIF;
import cn.com.cysavo.netmgr.home.UserModuleMgr;
import cn.com.cysavo.netmgr.local.alarm.TrapReceiver;
import cn.com.cysavo.netmgr.web.AgentsContentModelIF;
import cn.com.cysavo.netmgr.web.AgentsManagerModelIF;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class SnmpManager implements AgentsManagerModelIF {

	static final String logFileName = "conf/log4jconf.cfg";
	static final String configFileName = "conf/sysconf.txt";
	static final String userFileName = "hdms-users.xml";
	static final String SELECTED_VIEW = "cn.com.cysavo.netmgr.app.ApplicationView";

	private static Logger logger = Logger.getLogger(SnmpManager.class);

	/**
	 * Stays unchanged when setContextPath gets null.
	 */
	public static String CONTEXT_PATH = "";

	private AgentsMgrRunState stateScalar;

	public AgentsMgrRunTime runTime;

	private AlarmManagerIF alarmMgr;

	private UserModuleMgr usrMgr;

	public SnmpManager() {

		// Built before the runtime, which takes it; its constructor also resets the shared static
		// state to INIT.
		stateScalar = new AgentsMgrRunState();
		initConfig();

		usrMgr = new UserModuleMgr();
		usrMgr.parseFile(CONTEXT_PATH + userFileName);

		runTime = new AgentsMgrRunTime(stateScalar);
		alarmMgr = runTime.getAlarmMgr();
	}

	public void initConfig() {
		logger.info("reading the configuration file...");
	}

	public static void initLogger() {
		// Reads sysconf.txt, the file setContextPath writes, so that call must come first.
		PropertyConfigurator.configure(CONTEXT_PATH + configFileName);
		logger.info("setting up the logger configuration...");
	}

	public void run() {
		runTime.start();
	}

	/**
	 * @return the runTime
	 */
	public AgentsMgrRunTime getRunTime() {
		return runTime;
	}

	public AgentsContentModelIF getAgentContentModel() {
		return runTime.getAgentsContensMgr();
	}

	public TrapReceiver getTrapReceiver() {
		return runTime.getTrapReceiver();
	}

	public AlarmManagerIF getAlarmManager() {
		return alarmMgr;
	}

	public UserManagementIF getUserManager() {
		return UserModuleMgr.getUserManagementIF();
	}

	// prefixes the log file paths with the context path and writes the logger configuration
	public static void setContextPath(String contextPath) {
		if (contextPath != null) {
			CONTEXT_PATH = contextPath;
		}

		Properties sysProp = new Properties();
		try {
			FileInputStream fin = new FileInputStream(CONTEXT_PATH
					+ logFileName);

			sysProp.load(fin);
			fin.close();
			// Each of the five appender paths gets the prefix, e.g. prefix /srv/ and logs/a.log
			// give /srv/logs/a.log.
			sysProp.setProperty("log4j.appender.R.File", CONTEXT_PATH
					+ sysProp.getProperty("log4j.appender.R.File"));

			sysProp.setProperty("log4j.appender.R2.File", CONTEXT_PATH
					+ sysProp.getProperty("log4j.appender.R2.File"));

			sysProp.setProperty("log4j.appender.R3.File", CONTEXT_PATH
					+ sysProp.getProperty("log4j.appender.R3.File"));

			sysProp.setProperty("log4j.appender.R4.File", CONTEXT_PATH
					+ sysProp.getProperty("log4j.appender.R4.File"));

			sysProp.setProperty("log4j.appender.R5.File", CONTEXT_PATH
					+ sysProp.getProperty("log4j.appender.R5.File"));

			FileOutputStream fou = new FileOutputStream(CONTEXT_PATH
					+ configFileName);
			// Overwrites sysconf.txt with the adjusted properties; log4jconf.cfg itself is left as
			// it was.
			sysProp.store(fou, "No Comments");
			fou.close();
		} catch (FileNotFoundException fnf) {
			// On failure nothing is written, and initLogger reads whatever sysconf.txt already
			// holds.
			fnf.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}

	/**
	 * @param argv
	 */
	public static void main(String[] argv) {
		SnmpManager server = null;
		SnmpManager.setContextPath(null);
		SnmpManager.initLogger();
		try {
			server = new SnmpManager();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		server.run();
	}
}
