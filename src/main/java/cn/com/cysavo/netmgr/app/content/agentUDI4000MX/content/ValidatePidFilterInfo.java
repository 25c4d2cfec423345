/*
 * Checks a proposed PID filter, meaning an input PID mapped to an output PID on a channel, before
 * it is added. Checks run in a fixed order and the first non-zero code is returned: 1 for an empty
 * value, 2 for a non-numeric value, 11 or 12 for an out-of-range value, 13 or 14 for a repeat, and
 * 0 when all pass. The range and repeat checks convert with stringToInt, so they run only after
 * the emptiness and numeric checks have passed.
 */
package cn.com.cysavo.netmgr.app.content.agentUDI4000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator{
	
	/**
	 * Codes 1 and 2 are written as literals in the helper methods, while these constants cover the
	 * range and repeat failures.
	 */
	public static final int PID_IN_RANGE_ERROR = 11;
	public static final int PID_OUT_RANGE_ERROR = 12;
	public static final int PID_IN_REPEAT_ERROR = 13;
	public static final int PID_OUT_REPEAT_ERROR = 14;
	
	private static ValidatePidFilterInfo instance = null;
	
	private ValidatePidFilterInfo(){
	}
	
	/**
	 * Lazily creates the single validator, since the constructor is private.
	 */
	public static ValidatePidFilterInfo getInstance(){
		if(instance == null)
			instance = new ValidatePidFilterInfo();
		
		return instance;
	}
	
	public int validatePidFilterInfo4Add(Vector<AgentPIDInfoMapping> filterPidInfos, 
			int channel, String pidIn, String pidOut){
		logger.info("validate pid filter info");
		
		// Rejects the pair if either PID string is vacant. The input string is tested first, but a
		// single failure code covers both.
		int result = this.validateVacantString4PidFilter(pidIn, pidOut);
		if(result != 0)
			return result;
		
		result = this.validateNumeric4PidFilter(pidIn, pidOut);
		if(result != 0)
			return result;
		
		result = this.validatePidInRange(pidIn);
		if(result != 0)
			return result;
		
		result = this.validatePidOutRange(pidOut);
		if(result != 0)
			return result;

		result = this.validatePidInRepeat(filterPidInfos, channel, pidIn);
		if(result != 0)
			return result;

		result = this.validatePidOutRepeat(filterPidInfos, channel, pidOut);

		return result;
	}
	
	private int validateVacantString4PidFilter(String pidIn, String pidOut){
		boolean isSuccess = true;
		int result = 0;
		
		isSuccess = !isVacantString(pidIn) && !isVacantString(pidOut);

		if(!isSuccess)
			result = 1;

		return result;
	}

	private int validateNumeric4PidFilter(String pidIn, String pidOut){
		boolean isSuccess = true;
		int result = 0;
		
		isSuccess = isNumeric(pidIn) && isNumeric(pidOut);

		if(!isSuccess)
			result = 2;

		return result;
	}
	
	private int validatePidInRange(String pidIn){
		int result = 0;
		
		int pid = stringToInt(pidIn);
		// An input PID must lie in 1 to 8190. For example, "0" and "8191" both return 11.
		if(pid < 1 || pid > 8190)
			result = PID_IN_RANGE_ERROR;
		else
			result = 0;

		return result;
	}
	
	private int validatePidOutRange(String pidOut){
		int result = 0;
		
		int pid = stringToInt(pidOut);
		// An output PID may go one higher, to 8191, which the repeat check treats specially.
		if(pid < 1 || pid > 8191)
			result = PID_OUT_RANGE_ERROR;
		else
			result = 0;

		return result;
	}
	
	private int validatePidInRepeat(Vector<AgentPIDInfoMapping> filterPidInfos, 
			int channel, String pidIn){
		int result = 0;
		
		int pid = stringToInt(pidIn);
		
		// Repeats count only within the same channel. For example, if channel 0 already maps input
		// PID 100, adding 100 on channel 1 still returns 0.
		for(AgentPIDInfoMapping pidInfo : filterPidInfos){
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			
			if(channel == filterChannel && pid == filterOldPid){
				result = PID_IN_REPEAT_ERROR;
				break;
			}
		}

		return result;
	}
	
	private int validatePidOutRepeat(Vector<AgentPIDInfoMapping> filterPidInfos, 
			int channel, String pidOut){
		int result = 0;
		
		int pid = stringToInt(pidOut);
		
		// PID 8191 (null packet) may be used by several filters
		if(pid != 8191)
		for(AgentPIDInfoMapping pidInfo : filterPidInfos){
			int filterChannel = pidInfo.getChannel();
			int filterNewPid = pidInfo.getNew_pid();
			
			// An output PID clashes only with the new PID of an existing filter on the same
			// channel. The loop stops at the first match.
			if(channel == filterChannel && pid == filterNewPid){
				result = PID_OUT_REPEAT_ERROR;
				break;
			}
		}

		return result;
	}
}
