package cn.com.cysavo.netmgr.alarm.model;

import org.apache.log4j.Logger;

/**
 * Debug print of the trap buffer, one line per trap, newest first as the buffer holds them.
 */
public class TestTrapBuffer {
	private static Logger log = Logger.getLogger(TestTrapBuffer.class);

	/**
	 * traps must not be null. Each line is logged at debug level, so nothing shows unless debug is
	 * enabled for this logger.
	 */
	public static void print(TrapEntityIF[] traps) {
		log.debug("trap buffer holds " + traps.length + " traps");
		for (TrapEntityIF trap : traps) {
			log.debug(trap.getId() + " " + trap.getTimeStampString() + " " + trap.getSecurityLevel() + " "
					+ trap.getIp() + " " + trap.getDeviceName() + " " + trap.getTrapDescription());
		}
	}
}
