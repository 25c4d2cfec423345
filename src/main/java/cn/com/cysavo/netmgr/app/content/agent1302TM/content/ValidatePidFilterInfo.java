/*
 * Checks PID filter entries typed for an add or an alter against the current filter list and
 * returns integer status codes. Call setFilterPids first, because both checks loop over
 * filterPids. The add path checks for blanks, then for numbers, then the range 0..0x1fff, and then
 * calls checkPidInFilterPids4Add. That method writes pidInFlag and pidOutFlag, and
 * validatePidFilterInfo4Add reads them right after to choose its result.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator {
	public Vector<AgentPIDInfoMapping> filterPids = null;
	public int pidInFlag = -1;
	public int pidOutFlag = -1;

	public static final int PID_ERROR = 11;
	public static final int PID_IN_ERROR = 12;
	public static final int PID_OUT_ERROR = 13;

	public ValidatePidFilterInfo() {

	}

	public int validatePidFilterInfo4Add(int channel, String pidIn, String pidOut) {
		// 有效性检查
		if (isVacantString(pidIn) || isVacantString(pidOut)) {
			return NULLTYPE;
		}

		if (isNumeric(pidIn) && isNumeric(pidOut)) {
			int pid_in = this.stringToInt(pidIn);
			int pid_out = this.stringToInt(pidOut);

			// Each PID must fit in 13 bits, 0..0x1fff (8191); for example, 8192 for either PID
			// returns PID_ERROR.
			if ((pid_in < 0 || pid_in > 0x1fff) || (pid_out < 0 || pid_out > 0x1fff)) {
				return PID_ERROR;
			}

			checkPidInFilterPids4Add(channel, pid_in, pid_out);

			// A clash on the in PID is reported ahead of a clash on the out PID.
			if (this.pidInFlag == 1) {
				if (this.pidOutFlag == 1)
					return SUCCESSTYPE;
				else
					return PID_OUT_ERROR;
			} else
				return PID_IN_ERROR;
		} else {
			return NUMBER_FORMAT_TYPE;
		}
	}

	public int validatePidFilterInfo4Alter(String pidOut) {
		// 有效性检查
		if (isVacantString(pidOut)) {
			// The alter path returns plain numbers: 2 when blank, 1 when not numeric, 0 when the
			// out PID is free.
			return 2;
		}

		if (isNumeric(pidOut)) {
			int pid_out = this.stringToInt(pidOut);

			if ((pid_out < 0 || pid_out > 0x1fff)) {
				return PID_ERROR;
			}

			// Unlike the add path, this check ignores the channel, so an out PID used on any
			// channel counts as taken.
			boolean hasOldPid = checkPidInFilterPids4Alter(pid_out);

			if (hasOldPid == false)
				return 0;
			else
				return PID_OUT_ERROR;

		} else {
			return 1;
		}
	}

	/*
	 * add过程检查目标pidIn是否是已经使用，目标pidOut是否是已经占用
	 */
	private void checkPidInFilterPids4Add(int source, int pidIn, int pidOut) {
		// Both flags reset to 1 on each call. The loop stops at the first clash, so at most one
		// flag drops to 0.
		this.pidInFlag = 1;
		this.pidOutFlag = 1;
		for (AgentPIDInfoMapping pidInfo : this.filterPids) {
			int channel = pidInfo.getChannel();
			int old_pid = pidInfo.getOld_pid();
			int new_pid = pidInfo.getNew_pid();

			if ((source == channel) && (pidIn == old_pid)) {
				this.pidInFlag = 0;
				break;
			}

			// An out PID of 0x1fff skips the clash test, so several entries on one channel may map
			// to it.
			if (pidOut != 0x1fff && (source == channel) && (pidOut == new_pid)) {
				this.pidOutFlag = 0;
				break;
			}
		}
	}

	/*
	 * alter过程检查目标pidOut是否是已经占用
	 */
	private boolean checkPidInFilterPids4Alter(int pidOut) {
		for (AgentPIDInfoMapping pidInfo : this.filterPids) {
			int new_pid = pidInfo.getNew_pid();
			if (pidOut != 0x1fff && (pidOut == new_pid)) {
				return true;
			}
		}

		return false;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}
}
