/*
 * Checks PID mappings entered for the filter before they are added or changed. The add path
 * rejects sentinel values, PIDs outside [0, 8191], and an input PID that an existing mapping on
 * the same channel already uses as its old PID. The alter path only checks the output PID's value.
 * setFilterPids must be called before an add check, because the scan reads filterPids directly.
 * Results come back as message strings, with "success" when nothing fails.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * validate the pid info added into the filter:
 * checks the pid values and whether the input pid is already used on the channel
 */

public class ValidatePidFilterInfo extends AgentContentBeanValidator {
	private Logger logger = Logger.getLogger(this.getClass());
	// pid mappings already in the filter
	private Vector<AgentPIDInfoMapping> filterPids = null;
	// the pid mapping currently being processed
	private AgentPIDInfoMapping pidInfo = null;
	// pidInFlag-- 1 <==> the input Pid is not used on the channel yet, 0 <==> already used
	private int pidInFlag = -1;
	private int pidOutFlag = -1;
	
	private static final int PID_TYPE = 11;
	private static final int PID_IN_TYPE = 12;
	private static final int PID_OUT_TYPE = 13;
	public static final String PID_ERROR = "Pid Error";
	public static final String PID_IN_ERROR = "Pid In Error";
	public String validatePidFilterInfo4Add(int channel, int pidIn, int pidOut) {
		logger.info("validate Pid Filter Info 4 Add");
		int pidFilterInfoType = validatePidFilterInfoType4Add(channel, pidIn, pidOut);
		switch(pidFilterInfoType){
		case 1:	return "nullError";
		case 2:	return "Number Format Error";
		case PID_TYPE:	return 	PID_ERROR;
		case PID_IN_TYPE:	return 	PID_IN_ERROR;
		}
		return "success";
	}

	public String validatePidFilterInfo4Alter(int pidOut) {
		logger.info("validate Pid Filter Info 4 Alter");
		int pidFilterInfoType = validatePidFilterInfoType4Alter(pidOut);
		switch(pidFilterInfoType){
		case 1:	return "nullError";
		case 2:	return "Number Format Error";
		case PID_TYPE:	return 	PID_ERROR;
		}
		return "success";
	}

	private int validatePidFilterInfoType4Add(int channel, int pidIn, int pidOut) {
		// -2 is tested before -1 on both PIDs, so a pair with one -2 and one -1 reports "Number
		// Format Error".
		if(pidIn == -2 || pidOut == -2) 	return 2;
		if(pidIn == -1 || pidOut == -1)	return 1;
		if(pidIn < 0 || pidIn > 8191 || pidOut < 0 || pidOut > 8191) return PID_TYPE;
		checkPidInFilterPids4Add(channel, pidIn, pidOut);
		// The flag is written by the scan just above, so this reads the result of the current call
		// rather than an earlier one.
		if(pidInFlag != 1)	return PID_IN_TYPE;
		return 0;
	}

	private int validatePidFilterInfoType4Alter(int pidOut) {
		if(pidOut == -2) 	return 2;
		if(pidOut == -1)	return 1;
		if(pidOut < 0 || pidOut > 8191) return PID_TYPE;
		return 0;
	}

	
	/**
	 * Resets pidInFlag to 1, then walks filterPids and sets it to 0 at the first mapping whose
	 * channel equals source and whose old PID equals pidIn. For example, with a mapping of channel
	 * 2 and old PID 100, pidIn 100 on channel 2 gives PID_IN_ERROR, while the same PID on channel
	 * 3 passes.
	 */
	private void checkPidInFilterPids4Add(int source, int pidIn, int pidOut) {
		pidInFlag = 1;
		int size = filterPids.size();
		logger.info("filterPids's size = "+size);
		for(int i = 0; i < size; i++){
			pidInfo = filterPids.get(i);
			int channel = pidInfo.getChannel();
			int oldPid = pidInfo.getOld_pid();
			if(source == channel && pidIn == oldPid){
				pidInFlag = 0;
				break;
			}
		}
	}
	
	/**
	 * Returns the new PID of the first mapping that equals pidOut, or -1 when none matches.
	 */
	private int checkPidInFilterPids4Alter(int pidOut) {
		int size = filterPids.size();
		logger.info("filterPids's size = "+size);
		for(int i = 0; i < size; i++){
			pidInfo = filterPids.get(i);
			int newPid = pidInfo.getNew_pid();
			if(pidOut == newPid){
				return newPid;
			}
		}
		return (-1);
	}
	
	/**
	 * set the pid mappings to validate against
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids){
		this.filterPids = filterPids;
	}
}
