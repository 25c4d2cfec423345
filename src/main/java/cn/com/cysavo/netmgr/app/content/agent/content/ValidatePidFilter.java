/*
 * Checks a PID filter entry, given as ints, against two lists handed in by setFilterPids and
 * setUsedPids, and returns "success" or an error message. Each public method gets a numeric code
 * from a private checker and maps it to a string. The add path rejects the sentinels -2 and -1
 * first, then pids outside 1..8191, and then scans the filter list, passing its result back
 * through the fields pidInFlag and pidOutFlag. The alter path checks only the output pid, against
 * the used list first and then the filter list, so both setters must have run before it is called.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class ValidatePidFilter extends AgentContentBeanValidator {

	// pid过滤录入时的错误类型
	// a.pidIn错误
	// b.pidOut错误

	// pid过滤修改时的错误类型
	// a.pidOut错误
	private int pidInFlag = -1;
	/**
	 * Both flags are written by checkPidInFilterPids4Add and read right after it: 1 means no
	 * conflict and 0 means the pid clashes with the filter list; -1 only holds before the first
	 * add check.
	 */
	private int pidOutFlag = -1;

	// pid添加时的组合类型
	private static final int PID_TYPE = 11;
	/**
	 * Codes 11 to 13 come from the private checkers: 11 is an out-of-range pid, and 12 and 13 are
	 * a pidIn or pidOut already in the filter list.
	 */
	private static final int PID_IN_TYPE = 12;
	private static final int PID_OUT_TYPE = 13;

	public static final String PID_ERROR = "Pid Error";
	public static final String PID_IN_ERROR = "Pid In Error";
	public static final String PID_OUT_ERROR = "Pid Out Error";

	// pid过滤信息
	protected Vector<AgentPIDInfoMapping> filterPids;
	protected Vector<AgentPIDInfoMapping> usedPids;

	/**
	 * Example: pidIn 100 and pidOut 0 pass the sentinel checks but fail the range test, giving
	 * "Pid Error".
	 */
	public String validatePidFilterInfo4Add(int source, int pidIn, int pidOut) {
		logger.info("validate Pid Filter Info For Add");
		String errorString = "success";

		int errType = validatePidFilterInfo4AddType(source, pidIn, pidOut);

		switch (errType) {
		case 0x00:
			break;
		case 1:
			errorString = "nullError";
			break;
		case 2:
			errorString = "Number Format Error";
			break;
		case PID_TYPE:
			errorString = PID_ERROR;
			break;
		case PID_IN_TYPE:
			errorString = PID_IN_ERROR;
			break;
		case PID_OUT_TYPE:
			errorString = PID_OUT_ERROR;
			break;

		}
		return errorString;

	}

	public String validatePidFilterInfo4Alter(int pidOut) {

		logger.info("validate Pid Filter Info For Alter");
		int errType = validatePidFilterInfo4AlterType(pidOut);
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
		case PID_TYPE:
			errorString = PID_ERROR;
			break;
		case PID_OUT_TYPE:
			errorString = PID_OUT_ERROR;
			break;

		}
		return errorString;

	}

	// 不做任何校验，始终返回null
	protected String validatePid4Add(int outChannel, int source, int inPid, int outPid) {
		return null;
	}

	// 不做任何校验，始终返回null
	protected String validatePid4Alter(int outChannel, int outPid) {
		return null;
	}

	private int validatePidFilterInfo4AddType(int source, int pidIn, int pidOut) {

		// -2表示数字格式错误，-1表示为空
		if (pidIn == -2 || pidOut == -2)
			return 2;

		if (pidIn == -1 || pidOut == -1)
			return 1;

		// A pid of 0 is rejected here, while the alter check accepts it.
		if (pidIn <= 0 || pidIn > 0x1FFF || pidOut <= 0 || pidOut > 0x1FFF)
			return PID_TYPE;

		checkPidInFilterPids4Add(source, pidIn, pidOut);

		// The scan stops at the first clashing entry, so at most one flag is cleared; if an
		// earlier entry matches pidOut and a later one matches pidIn, the result is PID_OUT_TYPE.
		if (pidInFlag == 0x01) {
			if (pidOutFlag == 0x01)
				return 0x00;
			else
				return PID_OUT_TYPE;
		} else
			return PID_IN_TYPE;
	}

	private int validatePidFilterInfo4AlterType(int pidOut) {
		// -2表示数字格式错误，-1表示为空
		if (pidOut == -2)
			return 2;

		if (pidOut == -1)
			return 1;

		if (pidOut < 0 || pidOut > 0x1FFF)
			return PID_TYPE;

		int pidOutExistUsedFlag = -1;
		int pidOutExistFilterFlag = -1;

		// 首先到已使用列表中查找
		pidOutExistUsedFlag = checkPidInUsedPids4Alter(pidOut);

		// A hit in either list gives the same code, so the order only decides which list is
		// scanned first.
		if (pidOutExistUsedFlag == -1) {
			// 如果在已使用列表中没有。再到过滤列表中查找
			pidOutExistFilterFlag = checkPidInFilterPids4Alter(pidOut);

			if (pidOutExistFilterFlag == -1)
				return 0;
			else
				return PID_OUT_TYPE;
		} else {
			return PID_OUT_TYPE;
		}
	}

	private void checkPidInFilterPids4Add(int source, int pidIn, int pidOut) {
		// 默认不冲突
		pidInFlag = 0x01;
		pidOutFlag = 0x01;

		int fpSize = filterPids.size();

		logger.info("filterPids's size = " + fpSize);

		for (int index = 0; index < fpSize; ++index) {
			AgentPIDInfoMapping filterPid = filterPids.get(index);

			int channel = filterPid.getChannel();
			int pid_old = filterPid.getOld_pid();
			int pid_new = filterPid.getNew_pid();

			// pidIn clashes only within the same source channel, while pidOut clashes with the new
			// pid of an entry on any channel.
			if (source == channel && pidIn == pid_old) {
				pidInFlag = 0;
				break;
			}

			if (pidOut == pid_new) {
				pidOutFlag = 0;
				break;
			}

		}
	}

	private int checkPidInUsedPids4Alter(int pidOut) {

		int upSize = usedPids.size();
		logger.info("usedPids's size = " + upSize);
		for (int index = 0; index < upSize; ++index) {
			AgentPIDInfoMapping filterPid = usedPids.get(index);

			int pid_new = filterPid.getNew_pid();

			if (pidOut == pid_new) {
				return pid_new;
			}

		}

		return -1;

	}

	private int checkPidInFilterPids4Alter(int pidOut) {
		int fpSize = filterPids.size();
		logger.info("filterPids's size = " + fpSize);
		for (int index = 0; index < fpSize; ++index) {
			AgentPIDInfoMapping filterPid = filterPids.get(index);

			int pid_new = filterPid.getNew_pid();

			if (pidOut == pid_new) {
				return pid_new;
			}

		}

		return -1;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

}
