/*
 * Checks PID filter entries entered for add or alter against the current mapping list. Each public
 * method turns an internal result code into a message string, "success" when the entry passes.
 * setFilterPids must be called first, because both conflict checks iterate filterPids. Add checks
 * the in PID and the out PID per channel, through two flag fields set by the add check and read
 * right after it.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator {

    private Vector<AgentPIDInfoMapping> filterPids = null;

    /**
     * Both flags start at -1 and are reset to 1 at the start of each add check; 0 marks a
     * conflict.
     */
    private int pidInFlag = -1;
    private int pidOutFlag = -1;
    
    /**
     * Result codes: 1 for an empty field, 2 for non-numeric text, 11 for a PID outside 0..8191, 12
     * and 13 for in and out conflicts.
     */
    private static final int PID_TYPE = 11;
    private static final int PID_IN_TYPE = 12;
    private static final int PID_OUT_TYPE = 13;
    
    
    public static final String PID_ERROR = "Pid Error";
    public static final String PID_IN_ERROR = "Pid In Error";
    public static final String PID_OUT_ERROR = "Pid Out Error";

    public String validatePidFilterInfo4Add(int channel, String pidIn, String pidOut) {
	logger.info("validate Pid Filter Info 4 Add");
	switch (validatePidFilterInfoType4Add(channel, pidIn, pidOut)) {
	case 1:
	    return "nullError";
	case 2:
	    return "Number Format Error";
	case PID_TYPE:
		return "Pid Error";
	case PID_IN_TYPE:
		return "Pid In Error";
	case PID_OUT_TYPE:
		return "Pid Out Error";
	default:
	    return "success";
	}
    }

    public String validatePidFilterInfo4Alter(String pidOut) {
	logger.info("validate Pid Filter Info 4 Alter");
	switch (validatePidFilterInfoType4Alter(pidOut)) {
	case 1:
	    return "nullError";
	case 2:
	    return "Number Format Error";
	case PID_TYPE:
		return "Pid Error";
	case PID_OUT_TYPE:
		return "Pid Out Error";
	default:
	    return "success";
	}
    }

    private int validatePidFilterInfoType4Add(int channel, String pidIn, String pidOut) {
	int result = 0;
	if (isVacantString(pidIn) || isVacantString(pidOut))
		return 1;

	if (isNumeric(pidIn) && isNumeric(pidOut)){		
		int inPid = stringToInt(pidIn);
		int outPid = stringToInt(pidOut);
		if (inPid >= 0 && inPid <= 8191 && outPid >= 0 && outPid <= 8191){
			// Example: with mapping (channel 1, old 100, new 200), adding (1, 100, 300) clears
			// pidInFlag and gives "Pid In Error". Adding (1, 101, 200) gives "Pid Out Error", and
			// (1, 101, 8191) passes.
			checkPidInFilterPids4Add(channel, inPid, outPid);
			// flags stay 1 when no conflicting mapping was found
			if(pidInFlag == 1)
				if(pidOutFlag == 1)
					result = 0;
				else
					result = PID_OUT_TYPE;
			else
				result = PID_IN_TYPE;
		}
		else
			result = PID_TYPE;
	}		
	else
		result = 2;
	
	return result;
	
    }

    private int validatePidFilterInfoType4Alter(String pidOut) {
	int result = 0;
	if (isVacantString(pidOut))
		return 1;		

	if (isNumeric(pidOut)){	
		int outPid = stringToInt(pidOut);
		if (outPid < 0 || outPid > 8191){
			result = PID_TYPE;
		}else{
			// Unlike add, the alter check ignores channel and in PID and compares only the out PID
			// with every mapping.
			boolean flag = checkPidInFilterPids4Alter(outPid);
			if(flag == true){
				result = PID_OUT_TYPE;			
			}
		}
	}			
	else
		result = 2;
	
	return result;
	
    }

    /**
     * 判断新增的请求是否与表里同一通道已有的请求相冲突（out Pid 为 8191 时允许相同），
     * 冲突时把对应的标志置为 0
     * @param source
     * @param pidIn
     * @param pidOut
     * 
     */
    private void checkPidInFilterPids4Add(int source, int pidIn, int pidOut) {	
		pidInFlag = 1;
		pidOutFlag = 1;
	    // The loop stops at the first conflicting entry, so at most one flag is cleared. An in-PID
	    // clash is tested before an out-PID clash on the same entry.
	    for (AgentPIDInfoMapping pidInfo : filterPids) {
			int channel = pidInfo.getChannel();
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();
			if(source == channel && pidIn == oldPid){		
				pidInFlag = 0;
				break;
			}
			if(pidOut != 8191 && source == channel && pidOut == newPid){
				pidOutFlag = 0;
				break;
			}
	    }
    }


    /**
     * 判断更改请求是否合理，一般check Pid Out Info
     * 
     * @param pidOut
     * @return true if another mapping already uses pidOut as its out Pid
     */
    private boolean checkPidInFilterPids4Alter(int pidOut) {
		int newPid = -1;	
	    for (AgentPIDInfoMapping pidInfo : filterPids) {
		
	    	newPid = pidInfo.getNew_pid();
	    	// out Pid 8191 may be shared
	    	if(pidOut == 8191 || pidOut != newPid)
	    		continue;
	    	else
	    		return true;
	    }
	    return false;
    }

    public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
	this.filterPids = filterPids;
    }

}
