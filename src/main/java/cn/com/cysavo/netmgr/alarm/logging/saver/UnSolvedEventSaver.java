/*
 * Logs one trap's formatted text at info level through this class's log4j logger, whatever the
 * trap's security level is.
 */
package cn.com.cysavo.netmgr.alarm.logging.saver;

import cn.com.cysavo.netmgr.alarm.model.TrapEntityIF;
import cn.com.cysavo.netmgr.alarm.tools.logging.LogContextGenerator;

import org.apache.log4j.Logger;

public class UnSolvedEventSaver {
	private Logger log = Logger.getLogger(getClass());
	public void save(TrapEntityIF trapEntity){
		String logContext = LogContextGenerator.getLogContext(trapEntity);
		log.info(logContext);
	}
}
