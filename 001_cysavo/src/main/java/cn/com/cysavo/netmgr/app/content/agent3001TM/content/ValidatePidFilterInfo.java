/*
 * Checks a PID remapping entry that is being added or altered and returns a result code: 0 when
 * valid, 1 when a field is empty, 2 when it is not numeric, or PID_ERROR, PID_IN_ERROR or
 * PID_OUT_ERROR. The add path parses both PIDs, checks the range, then scans the existing mappings
 * through checkPidInFilterPids4Add. That scan leaves its outcome in the public flag fields, which
 * validatePidFilterInfo4Add reads straight afterwards. The alter path runs the private steps in
 * order: empty, numeric, range, conflict, and stops at the first non-zero code.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Iterator;
import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator {

	/**
	 * Set by checkPidInFilterPids4Add: 1 when no mapping on the channel already uses the input
	 * PID, 0 when one does, and -1 before any add validation has run.
	 */
	public int pidInFlag = -1;
	public int pidOutFlag = -1;

	public static final int PID_ERROR = 11;
	public static final int PID_IN_ERROR = 12;
	public static final int PID_OUT_ERROR = 13;

	public int validatePidFilterInfo4Add(int channel, String pidIn,
			String pidOut, Vector<AgentPIDInfoMapping> filterPidInfos) {
		int result = 0;
		if (isVacantString(pidIn) || isVacantString(pidOut)) {
			result = 1;
		} else if (!isNumeric(pidIn) || !isNumeric(pidOut)) {
			result = 2;
		} else {
			int inPid = stringToInt(pidIn);
			int outPid = stringToInt(pidOut);
			// 8191 is the largest 13-bit value, so both PIDs must fall in 0..8191, or PID_ERROR
			// (11) is returned.
			if ((inPid < 0 || inPid > 8191) || (outPid < 0 || outPid > 8191)) {
				result = PID_ERROR;
			} else {
				checkPidInFilterPids4Add(channel, inPid, outPid, filterPidInfos);
				// The input flag is tested first. For example, with channel 1, in 100 and out 200,
				// an existing mapping of channel 1 with old_pid 100 gives PID_IN_ERROR (12).
				if (pidInFlag == 1) {
					if (pidOutFlag == 1) {
						result = 0;
					} else {
						result = PID_OUT_ERROR;
					}
				} else {
					result = PID_IN_ERROR;
				}
			}
		}

		return result;
	}

	public int validatePidFilterInfo4Alter(int channel, int pidIn,
			String pidOut, Vector<AgentPIDInfoMapping> filterPidInfos,
			AgentPIDInfoMapping selectedFilterPidInfo) {
		int result = 0;

		result = validateVacantString4AlterPidInfo(pidOut);

		if (result == 0) {
			result = validateNumeric4AlterPidInfo(pidOut);

			if (result == 0) {
				int selChannel = selectedFilterPidInfo.getChannel();
				int selOldPid = selectedFilterPidInfo.getOld_pid();
				int selNewPid = selectedFilterPidInfo.getNew_pid();

				int outPid = stringToInt(pidOut);

				// If the selected entry is on another channel or input PID, or its output PID is
				// unchanged, the range and conflict checks are skipped and 0 is returned. For
				// example, new_pid 200 with pidOut "200" gives 0.
				if (selChannel != channel || selOldPid != pidIn
						|| selNewPid == outPid) {
					// do nothing
				} else {
					result = validatePidRange4AlterPidInfo(pidOut);

					if (result == 0) {
						result = validatePidConflict4AlterPidInfo(pidOut,
								filterPidInfos);
					}
				}
			}
		}

		return result;
	}

	private void checkPidInFilterPids4Add(int source, int pidIn, int pidOut,
			Vector<AgentPIDInfoMapping> filterPidInfos) {
		pidInFlag = 1;
		pidOutFlag = 1;
		for (Iterator<AgentPIDInfoMapping> iterator = filterPidInfos.iterator(); iterator
				.hasNext();) {
			AgentPIDInfoMapping pidInfo = iterator.next();
			int channel = pidInfo.getChannel();
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();

			// The loop breaks on an input clash before the output test, so pidOutFlag stays 1 when
			// one mapping clashes on both PIDs; the caller still reports the input error.
			if (source == channel && pidIn == oldPid) {
				pidInFlag = 0;
				break;
			}
			// Output PID 8191 is exempt from the duplicate test, so several mappings on one
			// channel may all output 8191.
			if (pidOut != 8191) {
				if (source == channel && pidOut == newPid) {
					pidOutFlag = 0;
					break;
				}
			}
		}
	}

	private int validateVacantString4AlterPidInfo(String pidOut) {
		boolean isSuccess;
		int result = 0;
		isSuccess = !isVacantString(pidOut);
		if (!isSuccess) {
			result = 1;
		}
		return result;
	}

	private int validateNumeric4AlterPidInfo(String pidOut) {
		boolean isSuccess;
		int result = 0;
		isSuccess = isNumeric(pidOut);
		if (!isSuccess) {
			result = 2;
		}
		return result;
	}

	private int validatePidRange4AlterPidInfo(String pidOut) {
		int result = 0;
		int outPid = stringToInt(pidOut);

		// An outPid of -1 is let through as valid here, as is any value from 0 to 8191.
		if ((outPid != -1) && ((outPid < 0) || (outPid > 8191))) {
			result = PID_ERROR;
		} else {
			result = 0;
		}
		return result;
	}

	private int validatePidConflict4AlterPidInfo(String pidOut,
			Vector<AgentPIDInfoMapping> filterPidInfos) {
		int result = 0;
		int outPid = stringToInt(pidOut);
		for (Iterator<AgentPIDInfoMapping> iterator = filterPidInfos.iterator(); iterator
				.hasNext();) {
			AgentPIDInfoMapping pidInfo = iterator.next();
			int newPid = pidInfo.getNew_pid();
			// Unlike the add path, the channel is not compared here: a match on the new_pid of any
			// listed mapping gives PID_OUT_ERROR. The 8191 exemption still holds.
			if (outPid != 8191) {
				if (outPid == newPid) {
					result = PID_OUT_ERROR;
					break;
				}
			}
		}
		return result;
	}
}
