/*
 * Validates PID filter entries typed as strings, using one shared instance, and returns 0 or a
 * numeric error code: 1 for a vacant string, 2 for a non-numeric one, and the constants below for
 * range and duplicate failures. Each public method runs its private checks in a fixed order, and
 * each check runs only while all earlier ones returned 0, so the first failure decides. Mux output
 * checks both the input and output pid against the filter and used lists; IP output checks only
 * the output pid against the filter list; alter validates only the output pid. The lists come in
 * with each call, so the instance keeps no per-call state.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator {
	/**
	 * Mux-output codes 0x0b to 0x0E and IP-output codes 0x15 and 0x16 sit apart from the 1 and 2
	 * that the vacancy and numeric checks return, so the codes can be told apart.
	 */
	public static final int PID_IN_4_MUX_OUT_RANGE_ERROR = 0x0b;
	public static final int PID_OUT_4_MUX_OUT_RANGE_ERROR = 0x0c;
	public static final int PID_IN_4_MUX_OUT_EXIST_ERROR = 0x0D;
	public static final int PID_OUT_4_MUX_OUT_EXIST_ERROR = 0x0E;
	
	public static final int PID_OUT_4_IP_OUT_RANGE_ERROR = 0x15;
	public static final int PID_OUT_4_IP_OUT_EXIST_ERROR = 0x16;
	
	/**
	 * The instance is created lazily on the first getInstance call and then reused; the private
	 * constructor leaves getInstance as the only way to get one.
	 */
	private static ValidatePidFilterInfo instance = null;
	public static ValidatePidFilterInfo getInstance(){
		if(instance == null){
			instance = new ValidatePidFilterInfo();
		}
		return instance;
	}

	private ValidatePidFilterInfo(){}

	/**
	 *  1.pidIn输入对性,有效性,重判;
	 *    a.pidIn范围1~8191;
	 *    b.pidIn对filterPidInfos数据集合的重判;
	 *    c.pidIn对usedPidInfos数据集合的重判;
	 *  2.pidOut输入对性,有效性,重判;
	 *    a.pidOut范围1~8191;
	 *    b.pidOut对filterPidInfos数据集合的重判;
	 *    c.pidOut对usedPidInfos数据集合的重判;
	 */
	public int validatePidFilterInfo4Add(Vector<AgentPIDInfoMapping> filterPidInfos,Vector<AgentPIDInfoMapping> usedPidInfos,int source,String pidIn,String pidOut){
		// For instance, once both strings pass the vacancy and numeric checks, a pidIn of 9000
		// stops at the range check with 0x0b, and no list is scanned.
		logger.info("validate Pid Filter For Add");
		int result = 0;
		result = validateVacantString4Add2Mux(pidIn,pidOut);
		if(result == 0){
			result = validateNumeric4Add2Mux(pidIn,pidOut);
			if(result == 0){
				result = validatePidInRange4Add2Mux(pidIn);
				if(result == 0){
					result = validatePidOutRange4Add2Mux(pidOut);
					if(result == 0){
						result = validatePidInInFilterPids4Add2Mux(filterPidInfos,source,pidIn);
						if(result == 0){
							// The input pid is also checked against pids already in use, with the
							// same channel-and-old-pid rule as for the filter list.
							result = validatePidInInUsedPids4Add2Mux(usedPidInfos,source,pidIn);
							if(result == 0){
								result = validatePidOutInFilterPids4Add2Mux(filterPidInfos,pidOut);
								if(result == 0){
									result = validatePidOutInUsedPids4Add2Mux(usedPidInfos,pidOut);
								}
							}
						}
					}
				}
			}
		}
		return result;
	}
	/**
	 *  1.pidOut输入对性,有效性,重判;
	 *    a.pidOut范围32~8190;
	 *    b.pidOut对filterPidInfos数据集合的重判;
	 */
	public int validateIptvPidFilterInfo4Add(Vector<AgentPIDInfoMapping> filterPidInfos,int source,String pidOut){
		logger.info("validate Pid Filter For Add");
		int result = 0;
		// The order is vacancy, numeric, range 32 to 8190, then a duplicate check in the filter
		// list; the used list is not consulted here.
		result = validateVacantString4Add2IpOut(pidOut);
		if(result == 0){
			result = validateNumeric4Add2IpOut(pidOut);
			if(result == 0){
				result = validatePidOutRange4Add2IpOut(pidOut);
				if(result == 0){
					result = validatePidOutInFilterPids4Add2IpOut(filterPidInfos,pidOut);
				}
			}
		}
		return result;
	}
	
	public int validatePidFilterInfo4Alter(Vector<AgentPIDInfoMapping> filterPids,Vector<AgentPIDInfoMapping> usedPids,int source,String pidIn,String pidOut,AgentPIDInfoMapping selFilterPidInfo){
		logger.info("validate Pid Filter For Alter");
		int result = 0;
		
		result = validateVacantString4Alter2Mux(pidOut);
		if(result == 0){
			result = validateNumeric4Alter2Mux(pidOut);
			if(result == 0){
				// selFilterPidInfo is the entry being edited and is read without a null check, so
				// it must not be null.
				int channel = selFilterPidInfo.getChannel();
				int oldPid = selFilterPidInfo.getOld_pid();
				int newPid = selFilterPidInfo.getNew_pid();
				int inPid = stringToInt(pidIn);
				int outPid = stringToInt(pidOut);
				
				// The checks run only when the entry keeps its channel and input pid and gets a
				// new output pid; otherwise result stays 0. Example: editing the entry channel 2,
				// old 100, new 200 with source 2, pidIn "100" and pidOut "200" returns 0 without
				// scanning, so the entry is not reported as a duplicate of itself.
				if(source == channel && inPid == oldPid && outPid != newPid){
					result = validatePidOutRange4Alter2Mux(pidOut);
					if(result == 0){
						result = validatePidOutInFilterPids4Alter2Mux(filterPids,pidOut);
						if(result == 0){
							result = validatePidOutInUsedPids4Alter2Mux(usedPids,pidOut);
						}
					}
				}
			}
		}
		
		return result;
	}

	/**
	 * Clears the logger that each public validate method writes to first, so call it only after
	 * validation is finished; getInstance still returns the cached instance afterwards.
	 */
	public void destroy(){
		logger = null;
	}
	
	private int validateVacantString4Add2Mux(String pidIn,String pidOut){
		int result = 0;
		
		// Vacancy is judged by the inherited isVacantString; if either pid is vacant, the result
		// is 1.
		boolean isSuccess = !isVacantString(pidIn) && !isVacantString(pidOut);
		
		if(!isSuccess){
			result = 1;
		}
		
		return result;
	}
	
	private int validateNumeric4Add2Mux(String pidIn,String pidOut){
		int result = 0;
		
		boolean isSuccess = isNumeric(pidIn) && isNumeric(pidOut);
		
		if(!isSuccess){
			result = 2;
		}
		
		return result;
	}
	
	private int validatePidInRange4Add2Mux(String pidIn) {
		int result = 0;
		
		int inPid = stringToInt(pidIn);
		// Accepts 1 to 8191; 0 and negative values give 0x0b.
		if(inPid > 0 && inPid <= 0x1FFF){
			result = 0;
		}else{
			result = PID_IN_4_MUX_OUT_RANGE_ERROR;
		}
		
		return result;
	}
	
	private int validatePidOutRange4Add2Mux(String pidOut) {
		int result = 0;
		
		int outPid = stringToInt(pidOut);
		if(outPid > 0 && outPid <= 0x1FFF){
			result = 0;
		}else{
			result = PID_OUT_4_MUX_OUT_RANGE_ERROR;
		}
		
		return result;
	}
	
	private int validatePidInInFilterPids4Add2Mux(Vector<AgentPIDInfoMapping> filterPidInfos,int source,String pidIn){
		int result = 0;
		
		int inPid = stringToInt(pidIn);
		for(AgentPIDInfoMapping filterPidInfo:filterPidInfos){
			int filterChannel = filterPidInfo.getChannel();
			int filterOldPid = filterPidInfo.getOld_pid();
			// A duplicate needs both the same source channel and the same old pid; the same input
			// pid on another channel is allowed.
			if(source == filterChannel && inPid == filterOldPid){
				result = PID_IN_4_MUX_OUT_EXIST_ERROR;
				break;
			}
		}
		
		return result;
	}
	
	private int validatePidInInUsedPids4Add2Mux(Vector<AgentPIDInfoMapping> usedPidInfos,int source,String pidIn){
		int result = 0;
		
		int inPid = stringToInt(pidIn);
		for(AgentPIDInfoMapping usedPidInfo:usedPidInfos){
			int usedChannel = usedPidInfo.getChannel();
			int usedOldPid = usedPidInfo.getOld_pid();
			if(source == usedChannel && inPid == usedOldPid){
				result = PID_IN_4_MUX_OUT_EXIST_ERROR;
				break;
			}
		}
		
		return result;
	}
	
	private int validatePidOutInFilterPids4Add2Mux(Vector<AgentPIDInfoMapping> filterPidInfos,String pidOut){
		int result = 0;
		
		int outPid = stringToInt(pidOut);
		// 8191为空包pid，允许重复
		if(outPid != 0x1FFF){
			for(AgentPIDInfoMapping filterPidInfo:filterPidInfos){
				int filterNewPid = filterPidInfo.getNew_pid();
				if(outPid == filterNewPid){
					result = PID_OUT_4_MUX_OUT_EXIST_ERROR;
					break;
				}
			}
		}
		
		return result;
	}
	
	private int validatePidOutInUsedPids4Add2Mux(Vector<AgentPIDInfoMapping> usedPidInfos,String pidOut){
		int result = 0;
		
		int outPid = stringToInt(pidOut);
		// As with the filter list, an output pid of 8191 skips the scan and is never a duplicate.
		if(outPid != 0x1FFF){
			for(AgentPIDInfoMapping usedPidInfo:usedPidInfos){
				int usedNewPid = usedPidInfo.getNew_pid();
				if(outPid == usedNewPid){
					result = PID_OUT_4_MUX_OUT_EXIST_ERROR;
					break;
				}
			}
		}
		
		return result;
	}
	
	private int validateVacantString4Alter2Mux(String pidOut){
		int result = 0;
		
		boolean isSuccess = !isVacantString(pidOut);
		
		if(!isSuccess){
			result = 1;
		}
		
		return result;
	}
	
	private int validateNumeric4Alter2Mux(String pidOut){
		int result = 0;
		
		boolean isSuccess = isNumeric(pidOut);
		
		if(!isSuccess){
			result = 2;
		}
		
		return result;
	}
	
	private int validatePidOutRange4Alter2Mux(String pidOut) {
		int result = 0;
		
		int outPid = stringToInt(pidOut);
		// Unlike the add check, 0 is accepted here, so any value from 0 to 8191 passes.
		if(outPid >= 0 && outPid <= 0x1FFF){
			result = 0;
		}else{
			result = PID_OUT_4_MUX_OUT_RANGE_ERROR;
		}
		
		return result;
	}
	
	private int validatePidOutInFilterPids4Alter2Mux(Vector<AgentPIDInfoMapping> filterPids,String pidOut){
		int result = 0;
		
		int outPid = stringToInt(pidOut);
		if(outPid != 0x1FFF){
			for(AgentPIDInfoMapping pidInfo:filterPids){
				int filterNewPid = pidInfo.getNew_pid();
				if(outPid == filterNewPid){
					result = PID_OUT_4_MUX_OUT_EXIST_ERROR;
					break;
				}
			}
		}
		
		return result;
	}
	
	private int validatePidOutInUsedPids4Alter2Mux(Vector<AgentPIDInfoMapping> usedPids,String pidOut){
		int result = 0;
		
		int outPid = stringToInt(pidOut);
		if(outPid != 0x1FFF){
			for(AgentPIDInfoMapping pidInfo:usedPids){
				int usedNewPid = pidInfo.getNew_pid();
				if(outPid == usedNewPid){
					result = PID_OUT_4_MUX_OUT_EXIST_ERROR;
					break;
				}
			}
		}
		
		return result;
	}
	
	private int validateVacantString4Add2IpOut(String pidOut){
		int result = 0;
		
		boolean isSuccess = !isVacantString(pidOut);
		
		if(!isSuccess){
			result = 1;
		}
		
		return result;
	}
	
	private int validateNumeric4Add2IpOut(String pidOut){
		int result = 0;
		
		boolean isSuccess = isNumeric(pidOut); 
		
		if(!isSuccess){
			result = 2;
		}
		
		return result;
	}
	
	private int validatePidOutRange4Add2IpOut(String pidOut) {
		int result = 0;
		
		int outPid = stringToInt(pidOut);
		// The range is 32 to 8190; the upper bound excludes 8191, so the 8191 exemption of the mux
		// checks has no counterpart here.
		if(outPid >= 0x20 && outPid <= 0x1FFE){
			result = 0;
		}else{
			result = PID_OUT_4_IP_OUT_RANGE_ERROR;
		}
		
		return result;
	}
	
	private int validatePidOutInFilterPids4Add2IpOut(Vector<AgentPIDInfoMapping> filterPidInfos ,String pidOut){
		int result = 0;
		
		int outPid = stringToInt(pidOut);
		for(AgentPIDInfoMapping filterPidInfo:filterPidInfos){
			int filterOldPid = filterPidInfo.getOld_pid();
			int filterNewPid = filterPidInfo.getNew_pid();
			// Matches either the old or the new pid of any entry, on any channel; for example, an
			// entry mapping 100 to 200 blocks both 100 and 200.
			if(outPid == filterOldPid || outPid == filterNewPid){
				result = PID_OUT_4_IP_OUT_EXIST_ERROR;
				break;
			}	
		}
		
		return result;
	}
}
