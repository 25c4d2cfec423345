/*
 * Checks the PMT version number, service ID and PMT PID entered for a multiplexer output program
 * and returns a message string. validateMuxOutProgram runs the private checks, which stop at the
 * first failure, and maps the resulting code to a message. validatePidIsStandard tests a single
 * PID on its own. The null, numeric and parse helpers come from AgentContentBeanValidator, and
 * getInstance creates one instance on first use and reuses it.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

public class ValidateMuxOutProgramInfo extends AgentContentBeanValidator {

	public static final String SID_RANGE_ERROR = "sid range error";
	public static final String PID_RANGE_ERROR = "pid range error";
	public static final String PID_STANDARD_ERROR = "pid standard error";
	public static final String PMT_VERSION_NUMBER_RANGE_ERROR = "pmt vn range error";

	public static final int SID_RANGE_TYPE = 0xb;
	public static final int PID_RANGE_TYPE = 0xc;
	public static final int PID_STANDARD_TYPE = 0xd;

	public static final int PMT_VERSION_NUMBER_RANGE_TYPE = 0xe;

	private static ValidateMuxOutProgramInfo instance = null;

	private ValidateMuxOutProgramInfo() {
	}

	public static ValidateMuxOutProgramInfo getInstance() {
		if (instance == null)
			instance = new ValidateMuxOutProgramInfo();
		return instance;
	}

	public String validateMuxOutProgram(final String pmt_vn,
			final String service_id, final String pmt_pid) {
		logger.info("validate out program");
		int validateType = validateOutProgramType(pmt_vn, service_id, pmt_pid);
		// Codes 1 and 2 give fixed texts, the four range and standard codes give the constants
		// above, and any code not listed gives "success".
		switch (validateType) {
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case SID_RANGE_TYPE:
			return SID_RANGE_ERROR;
		case PMT_VERSION_NUMBER_RANGE_TYPE:
			return PMT_VERSION_NUMBER_RANGE_ERROR;
		case PID_RANGE_TYPE:
			return PID_RANGE_ERROR;
		case PID_STANDARD_TYPE:
			return PID_STANDARD_ERROR;
		default:
			return "success";
		}
	}

	/**
	 * PIDs 0x20 through 8191 return 0, PIDs 0 through 0x1f return PID_STANDARD_TYPE, and anything
	 * outside 0 to 8191 returns PID_RANGE_TYPE; for example 16 gives 0xd and 9000 gives 0xc.
	 */
	public int validatePidIsStandard(final int pid) {
		logger.info("validate out program");
		if (pid >= 0 && pid <= 8191) {
			if (pid > 0x1f && pid <= 8191) {
				return 0;
			} else {
				return PID_STANDARD_TYPE;
			}
		}
		return PID_RANGE_TYPE;
	}

	private int validateOutProgramType(final String pmt_vn,
			final String service_id, final String pmt_pid) {

		/* 1.check null value */
		if (isVacantString(pmt_vn) || isVacantString(service_id)
				|| isVacantString(pmt_pid))
			return NULLTYPE;

		/* 2.check number format */
		if (!(isNumeric(pmt_vn) && isNumeric(service_id) && isNumeric(pmt_pid)))
			return NUMBER_FORMAT_TYPE;

		// Parsing happens only after the numeric check passes, and the range checks then run in a
		// fixed order where the first failure wins, so version 40 with service ID 0 reports the
		// version error. A parsed version of -1 skips the 0 to 31 check, and service IDs must be 1
		// to 65535.
		int pmt_vn_int = stringToInt(pmt_vn);
		int sid_int = stringToInt(service_id);
		int pmt_pid_int = stringToInt(pmt_pid);

		/* 3.check pmt version number range */
		if (pmt_vn_int != -1 && (pmt_vn_int < 0 || pmt_vn_int > 31))
			return PMT_VERSION_NUMBER_RANGE_TYPE;

		/* 4.check sid range */
		if (sid_int <= 0 || sid_int > 65535)
			return SID_RANGE_TYPE;

		/* 5.check pmt pid range */
		if (pmt_pid_int < 0 || pmt_pid_int > 8191)
			return PID_RANGE_TYPE;

		/* 6.check pmt pid standard */
		if (pmt_pid_int > 0x1f && pmt_pid_int <= 8191) {

		} else {
			return PID_STANDARD_TYPE;
		}

		return SUCCESSTYPE;
	}
}
