/*
 * Checks a service id and PMT pid typed as strings and returns "success" or an error message: the
 * vacancy and number checks come first, then the sid must be 1..65535 and the pid 32..8191.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidatePmtMappingInfo extends AgentContentBeanValidator {
	
	public static final String SID_RANGE_ERROR = "sid range error";
	public static final String PID_RANGE_ERROR = "pid range error";
	public static final String PID_STANDARD_ERROR = "pid standard error";

	private static final int SID_RANGE_TYPE = 0x0b;
	private static final int PID_RANGE_TYPE = 0x0c;
	private static final int PID_STANDARD_TYPE = 0x0d;

	public String validatePmtMapping(String serviceId, String pmtPid) {
		int errType = validatePmtMappingType(serviceId, pmtPid);

		String errorString = "success";

		switch (errType) {
		case 0x00:
			break;
		case 1:
			errorString = "nullError";
			break;
		case 2:
			errorString = "Number Format Error";
			break;
		case SID_RANGE_TYPE:
			errorString = SID_RANGE_ERROR;
			break;
		case PID_RANGE_TYPE:
			errorString = PID_RANGE_ERROR;
			break;
		case PID_STANDARD_TYPE:
			errorString = PID_STANDARD_ERROR;
			break;
		}

		return errorString;
	}

	private int validatePmtMappingType(String serviceId, String pmtPid) {

		if (isVacantString(serviceId) || isVacantString(pmtPid)) {
			return NULLTYPE;
		}

		if (!isNumeric(serviceId)||!isNumeric(pmtPid)) {
			return NUMBER_FORMAT_TYPE;
		}

		int sid = stringToInt(serviceId);
		int pmt_pid = stringToInt(pmtPid);

		// Example: a sid of 0 or 70000 gives "sid range error" before the pid is looked at.
		if (sid <= 0 || sid > 0xFFFF) {
			return SID_RANGE_TYPE;
		}

		// Pids below 0 or above 8191 fail here with the range error; for example, 9000 gives "pid
		// range error".
		if (pmt_pid < 0 || pmt_pid > 0x1FFF) {
			return PID_RANGE_TYPE;
		}

		// 0~31为保留pid
		if (pmt_pid <= 31 || pmt_pid > 0x1FFF) {
			return PID_STANDARD_TYPE;
		}

		return 0x00;
	}

}
