/*
 * Writes each trap's formatted log text through log4j at a level chosen from its security level,
 * matched without regard to case. INFO, WARN, ERROR and FATAL go to the levels of the same name.
 * Anything else falls back to info; for example "warn" is logged as warn and "DEBUG" as info.
 * After the loop, a single notice line goes to standard output.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogContextGenerator;

import org.apache.log4j.Logger;

public class LogOutput {
	private Logger logger = Logger.getLogger(getClass());

	public void save(TrapEntityIF[] trapEntities) {
		for (int i = 0; i < trapEntities.length; i++) {
			// A null security level would throw a NullPointerException at the comparisons below.
			String securityLevel = trapEntities[i].getSecurityLevel();
			String logMsg = LogContextGenerator.getLogContext(trapEntities[i]);
			if (securityLevel.compareToIgnoreCase("INFO") == 0) {
				logger.info(logMsg);
			} else if (securityLevel
					.compareToIgnoreCase("WARN") == 0) {
				logger.warn(logMsg);
			} else if (securityLevel
					.compareToIgnoreCase("ERROR") == 0) {
				logger.error(logMsg);
			} else if (securityLevel
					.compareToIgnoreCase("FATAL") == 0) {
				logger.fatal(logMsg);
			}else{
				logger.info(logMsg);
			}
		}
		System.out.println(new StringBuilder(getClass().toString()).append(" :: ").append("invoked the log saver!").toString());
	}
}
