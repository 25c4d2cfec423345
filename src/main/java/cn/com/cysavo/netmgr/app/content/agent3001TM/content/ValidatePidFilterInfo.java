/*
 * Checks PID remapping entries against the list given to setFilterPids, which must be set before
 * either validation reaches its duplicate check. Adding needs both values in 0 to 8191, an input
 * PID not already remapped on the same source channel, and an output PID not already used on that
 * channel. Altering checks only the output PID, against entries on every channel. Output PID
 * 0x1fff is exempt from both duplicate checks.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator {
	
	private Vector<AgentPIDInfoMapping> filterPids = null;
	
	/**
	 * Set by checkPidInFilterPids4Add: 1 means no clash, 0 means a clash was found, and -1 means
	 * no check has run yet.
	 */
	public int pidInFlag = -1;
	public int pidOutFlag = -1;
	
	public static final int PID_ERROR = 11;
	public static final int PID_IN_ERROR = 12;
	public static final int PID_OUT_ERROR = 13;
	
	public int validatePidFilterInfoType4Add(int source, String pidIn, String pidOut) {
		if (isVacantString(pidIn) || isVacantString(pidOut))
			return NULLTYPE;
		if (!(isNumeric(pidIn) && isNumeric(pidOut)))
			return NUMBER_FORMAT_TYPE;
		
		int inPid = stringToInt(pidIn);
		int outPid = stringToInt(pidOut);
		
		if (!(inPid >= 0 && inPid <= 8191 &&
				outPid >= 0 && outPid <= 8191))
			return PID_ERROR;
		
		checkPidInFilterPids4Add(source, inPid, outPid);
		
		// Example with one entry on channel 0 that maps 100 to 200: (0, 100, 300) gives
		// PID_IN_ERROR, (0, 101, 200) gives PID_OUT_ERROR, and (1, 100, 200) succeeds because the
		// channel differs.
		if (pidInFlag == 1) {
			if (pidOutFlag == 1)
				return SUCCESSTYPE;
			else
				return PID_OUT_ERROR;
		}
		else
			return PID_IN_ERROR;
	}
	
	/**
	 * Returns 2 for blank input and 1 for non-numeric input, then PID_ERROR, PID_OUT_ERROR or 0.
	 */
	public int validatePidFilterInfoType4Alter(String pidOut) {
		if (isVacantString(pidOut))
			return 2;
		if (!isNumeric(pidOut))
			return 1;
		
		int outPid = stringToInt(pidOut);
		
		if (!(outPid >= 0 && outPid <= 8191))
			return PID_ERROR;
		
		boolean exists = checkPidInFilterPids4Alter(outPid);
		if (!exists)
			return 0;
		else
			return PID_OUT_ERROR;
	}
	
	public void checkPidInFilterPids4Add(int source, int pidIn, int pidOut) {
		
		pidInFlag = 1;
		pidOutFlag = 1;
		
		// Stops at the first clashing entry, so at most one flag becomes 0; within each entry the
		// input PID is checked first.
		for (AgentPIDInfoMapping pidInfo : filterPids) {
			int channel = pidInfo.getChannel();
			int oldPid  = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();
			if (source == channel && pidIn == oldPid) {
				pidInFlag = 0;
				break;
			};
			
			// output PID 0x1fff may be used by several entries
			if (pidOut != 0x1fff)
				if (source == channel && pidOut == newPid) {
					pidOutFlag = 0;
					break;
				};
		}
	}
	
	private boolean checkPidInFilterPids4Alter(int pidOut) {
		
		for (AgentPIDInfoMapping pidInfo : filterPids) {
			int newPid = pidInfo.getNew_pid();
			if (pidOut != 0x1fff)
				if (pidOut == newPid)
					return true;
		}
		return false;
	}
	
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

}
