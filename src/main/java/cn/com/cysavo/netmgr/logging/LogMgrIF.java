package cn.com.cysavo.netmgr.logging;

import org.apache.log4j.Logger;

/**
 * ClassName:  LogMgrIF <br>
 * PackageName:  cn.com.cysavo.netmgr.logging <br>
 */
public interface LogMgrIF {
	/**
	 * Callers pass LogMgr.USER_LOG or LogMgr.ALARM_LOG as action to pick the log table.
	 */
	public Logger getMySQLLogger(String name, byte action);
}
