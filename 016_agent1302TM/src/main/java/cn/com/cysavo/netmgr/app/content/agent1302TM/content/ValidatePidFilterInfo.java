/*
 * Checks PID text entered for adding or altering a filter entry and turns the outcome into a
 * message string. Each public method calls a private checker that returns a numeric code: 0 for
 * ok, 1 for blank, 2 for not numeric, 11 for out of range, and 12 or 13 for a table conflict. A
 * switch then maps that code to a message. Both checks scan the table given to setFilterPids, so
 * setFilterPids must be called before either one.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Iterator;
import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator {

	/**
	 * Holds the existing mappings that both checks scan; it stays null until setFilterPids is
	 * called, and iterating it then would throw NullPointerException.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;

	/**
	 * Written by checkPidInFilterPids4Add and read right after it: 1 means no conflict and 0 means
	 * a conflict was found; -1 is seen only before the first add check.
	 */
	private int pid_out_existed_flag = -1;

	private int pid_in_existed_flag = -1;

	private static final int PID_TYPE = 11;

	private static final int PID_IN_TYPE = 12;

	private static final int PID_OUT_TYPE = 13;

	public static final String PID_ERROR = "Pid Error";

	public static final String PID_IN_ERROR = "Pid In Error";

	public static final String PID_OUT_ERROR = "Pid Out Error";

	public String validatePidFilterInfo4Add(int source, String pidIn,
			String pidOut) {
		logger.info("validate Pid Filter Info 4 Add");
		int result = validatePidFilterInfoType4Add(source, pidIn, pidOut);
		switch (result) {
		case 0:
			return "success";
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case PID_TYPE:
			return PID_ERROR;
		case PID_IN_TYPE:
			return PID_IN_ERROR;
		case PID_OUT_TYPE:
			return PID_OUT_ERROR;
		}
		return "success";
	}

	public String validatePidFilterInfo4Alter(String pid) {
		logger.info("validate Pid Filter Info 4 Alter");
		int result = validatePidFilterInfoType4Alter(pid);
		switch (result) {
		case 0:
			return "success";
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case PID_TYPE:
			return PID_ERROR;
		case PID_OUT_TYPE:
			return PID_OUT_ERROR;
		}
		return "success";
	}

	private int validatePidFilterInfoType4Add(int source, String pidIn,
			String pidOut) {
		// Each field must be non-blank; if either is blank the result is code 1, before any number
		// check.
		boolean ifGotNullContent = isVacantString(pidIn)
				|| isVacantString(pidOut);
		if (ifGotNullContent) {
			return 1;
		}

		boolean ifGotStringNumber = (isNumeric(pidIn) && isNumeric(pidOut));
		if (!ifGotStringNumber) {
			return 2;
		}
		int pid_in = stringToInt(pidIn);
		int pid_out = stringToInt(pidOut);
		// Both PIDs must lie in 0..8191, the 13-bit range; for example, 8192 yields PID_TYPE.
		if (pid_in < 0 || pid_in > 8191 || pid_out < 0
				|| pid_out > 8191) {
			return PID_TYPE;
		}
		
		// Sets both flags to 1 and then clears at most one of them, because the scan stops at the
		// first conflict; the input flag is tested first.
		checkPidInFilterPids4Add(source, pid_in, pid_out);
		if (pid_in_existed_flag == 1) {// IN无错误
			if (pid_out_existed_flag == 1) {// OUT无错误
				return 0;
			}
			return PID_OUT_TYPE;
		}
		return PID_IN_TYPE;
	}

	private int validatePidFilterInfoType4Alter(String pid) {
		boolean ifGotNullContent = isVacantString(pid);
		if (ifGotNullContent) {
			return 1;
		}

		boolean ifGotStringNumber = isNumeric(pid);
		if (!ifGotStringNumber) {
			return 2;
		}

		int pid_num = stringToInt(pid);
		if (pid_num < 0 || pid_num > 8191) {
			return PID_TYPE;
		}
		boolean ifGotPidInFilterTable = checkPidInFilterPids4Alter(pid_num);
		if (ifGotPidInFilterTable) {
			return 0;
		}
		return PID_OUT_TYPE;
	}

	private void checkPidInFilterPids4Add(int source, int pid_in, int pid_out) {

		this.pid_in_existed_flag = 1;
		this.pid_out_existed_flag = 1;
		Iterator iter = this.filterPids.iterator();
		while (iter.hasNext()) {
			AgentPIDInfoMapping mapping = (AgentPIDInfoMapping) iter.next();
			int sourceTmp = mapping.getChannel();
			int pid_oldTmp = mapping.getOld_pid();
			int pid_newTmp = mapping.getNew_pid();
			// An input conflict means an entry on the same channel already uses this old PID; for
			// example, source 2 and pidIn 100 against an entry {channel 2, old 100} gives
			// PID_IN_TYPE.
			if ((source == sourceTmp) && (pid_in == pid_oldTmp)) {
				this.pid_in_existed_flag = 0;//PID_IN exists in filter table
				break;
			}
			// 为0x1FFF就不检查
			if ((pid_out != 8191) && (source == sourceTmp) && (pid_out == pid_newTmp)) {
				// Reached only when pid_out is not 8191 and an entry on the same channel already
				// outputs it, so 8191 may be used as an output any number of times.
				this.pid_out_existed_flag = 0;//PID-OUT is error
				break;
			}
		}
	}

	/**
	 * Returns true only when pid equals some entry's new PID, on any channel; an empty table, or
	 * pid 8191, gives false, so alter returns PID_OUT_ERROR.
	 */
	private boolean checkPidInFilterPids4Alter(int pid_num) {
		boolean flag = false;
		Iterator iter = this.filterPids.iterator();
		while (iter.hasNext()) {
			AgentPIDInfoMapping mapping = (AgentPIDInfoMapping) iter.next();
			int pid_newTmp = mapping.getNew_pid();
			// 为0x1FFF就不检查
			if (pid_num != 8191 && pid_num == pid_newTmp) {
				flag = true;//没有问题
				break;
			}
		}
		return flag;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	
}
