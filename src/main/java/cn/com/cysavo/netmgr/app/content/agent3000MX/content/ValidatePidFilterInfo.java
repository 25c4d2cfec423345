/*
 * Validates the fields of a PID filter form, either for a new filter (source channel, input PID,
 * output PID) or for a change of output PID alone. Every PID must lie in 0–8191. A new filter
 * conflicts when an entry in filterPids on the same channel already has that input PID or that
 * output PID; the scan records this in the pidInFlag and pidOutFlag fields, which are read right
 * after it. A changed output PID conflicts when it equals the new PID of any entry in usedPids or
 * filterPids, on any channel. Both lists must be set through their setters before a value in range
 * is validated.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

import org.apache.log4j.Logger;

public class ValidatePidFilterInfo extends AgentContentBeanValidator {
	private Logger logger = Logger.getLogger(this.getClass());
	
	/**
	 * Written by checkPidInFilterPids and read right afterwards; 1 means no conflict and 0 means a
	 * conflict was found.
	 */
	private int pidInFlag=-1;
	private int pidOutFlag=-1;

	private static final int PID_TYPE=11;
	private static final int PID_IN_TYPE=12;
	private static final int PID_OUT_TYPE=13;
	
	
	public static final String PID_ERROR="Pid Error";
	public static final String PID_IN_ERROR="Pid In Error";
	public static final String PID_OUT_ERROR="Pid Out Error";
	
	/**
	 * filterPids holds the existing filter mappings and usedPids the mappings already in use;
	 * neither is null-checked before it is scanned.
	 */
	private Vector<AgentPIDInfoMapping> filterPids;
	private Vector<AgentPIDInfoMapping> usedPids;
	/**
	 * Scratch field that each scan overwrites with the element it is currently checking.
	 */
	private AgentPIDInfoMapping pidInfo =null;
	/**
	 * 验证PID过滤器的新增表单信息
	 */
	public String validateNewPidFilterInfo(int source,int pidIn,int pidOut){
		logger.info("validate Pid Filter Info");
		int validateType=validateNewPidFilterInfoType(source,pidIn,pidOut);
		switch(validateType){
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
		default:
			return "success";
		}
	}
	
	/**
	 * 对PID修改时，验证其PID输出范围
	 */
	public String validatePidFilterInfo4Alter(int pidOut){
		logger.info("validate Pid Filter Info For Alter");
		int validateType = validatePidFilterInfoType4Alter(pidOut);
		switch(validateType){
		case 1:
			return "nullError";
		case 2:
			return "Number Format Error";
		case PID_TYPE:
			return PID_ERROR;
		case PID_OUT_TYPE:
			return PID_OUT_ERROR;
		default:
			return "success";
		}
	}
	
	/**
	 * Order is -2, -1, range, usedPids, then filterPids. For example, 8192 gives PID_TYPE, and 100
	 * already present as a new PID in usedPids gives PID_OUT_TYPE without scanning filterPids.
	 */
	private int  validatePidFilterInfoType4Alter(int pidOut){
		if(pidOut==-2) return 2;
		else if(pidOut==-1) return 1;
		else {
			if(pidOut<0||pidOut>8191) return PID_TYPE;
			else{
				int conflictPid =-1;
//				判断pid输出在已使用的pid中是否有冲突
				conflictPid = checkPidInUsedPids4Alter(pidOut);
				if(conflictPid==-1) {
					conflictPid = checkPidInFilterPids4Alter(pidOut);
					if(conflictPid==-1){
						return 0;
					}else 
						return PID_OUT_TYPE;
				}else return PID_OUT_TYPE;
			}
		}
	}
	
	/**
	 * source is not range-checked; if either PID falls outside 0–8191 the result is PID_TYPE.
	 */
	private int  validateNewPidFilterInfoType(int source,int pidIn,int pidOut){
		if(pidIn==-2||pidOut==-2) return 2;
		else if(pidIn==-1||pidOut==-1) return 1;
		else {
			if(pidIn<0||pidIn>8191||pidOut<0||pidOut>8191)  return PID_TYPE;
	        else{
	//	        	 在这里，在filterPids中遍历，根据source,pidIn,pidOut判断该次操作没有隐含的冲突
	        	checkPidInFilterPids(source,pidIn,pidOut);	        	
	        	// An input-PID conflict is reported before an output-PID conflict.
	        	if(pidInFlag==1){
	        		if(pidOutFlag==1) return 0;
	        		else return PID_OUT_TYPE; 
	        	}else return PID_IN_TYPE;
	        }
		}
	}
	
	/**
	 * Both flags are reset to 1, and the loop stops at the first matching entry, so at most one
	 * flag becomes 0. Example: with an entry on channel 2 mapping 100 to 200, source 2 with pidIn
	 * 300 and pidOut 200 sets pidOutFlag to 0.
	 */
	private void checkPidInFilterPids(int source, int pidIn, int pidOut){
		pidInFlag=1;
		pidOutFlag=1;
    	int size=filterPids.size();
    	logger.info("filterPids's size = "+size);
    	for(int i=0;i<size;i++){
    		pidInfo = filterPids.get(i);
    		int channel = pidInfo.getChannel();
    		int pidOld = pidInfo.getOld_pid();
    		int pidNew = pidInfo.getNew_pid();
    		if(source==channel&&pidIn==pidOld){
    			pidInFlag=0;
    			break;
    		}
    		else 
    			if(source==channel&&pidOut==pidNew){
    				pidOutFlag=0;
    				break;
    			}
       	}
    }
    
    /**
     * The channel is ignored here. The method returns the matching PID or -1, and since pidOut was
     * already range-checked to be at least 0, a match never looks like -1.
     */
    private int checkPidInFilterPids4Alter(int pidOut){
    	int size=filterPids.size();
    	logger.info("filterPids's size = "+size);
    	for(int i=0;i<size;i++){
    		pidInfo = filterPids.get(i);
    		int filterNewPid = pidInfo.getNew_pid();
    		if(pidOut==filterNewPid){
    			return filterNewPid;
    		}
       	}
		return -1;
    }
    
    private int checkPidInUsedPids4Alter(int pidOut){
    	int size=usedPids.size();
    	logger.info("usedPids's size = "+size);
    	for(int i=0;i<size;i++){
    		pidInfo = usedPids.get(i);
    		int usedNewPid = pidInfo.getNew_pid();
    		if(pidOut==usedNewPid){
    			return usedNewPid;
    		}
       	}
		return -1;
    }

	public void setFilterPids(Vector<AgentPIDInfoMapping> pidInfos) {
		this.filterPids = pidInfos;
	}
	
	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

}
