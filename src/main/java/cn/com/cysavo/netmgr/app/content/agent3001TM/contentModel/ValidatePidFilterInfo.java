/*
 * Checks PID filter entries before they are added or altered and returns an int code. The code is
 * 2 if a value is -2, 1 if a value is -1, PID_TYPE (11) if a value lies outside 0 to 8191,
 * PID_IN_TYPE (12) if the pid in is already used on the same input channel, and 0 otherwise.
 * setFilterPids must supply the current entries before an add check. The duplicate scan passes its
 * result through the field pidInFlag, so an instance keeps state from its last check.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.contentModel;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator {
	
	/**
	 * Must be set by setFilterPids before validatePidFilterInfo4Add. A null value makes the
	 * duplicate scan fail.
	 */
	private Vector <AgentPIDInfoMapping> filterPids = null;//PID过滤的信息
	private AgentPIDInfoMapping pidInfo = null;
	
	/**
	 * Starts at -1 and is reset to 1 at the start of every duplicate scan.
	 */
	private int pidInFlag = -1;
	
	private static final int PID_TYPE = 11;
	/**
	 *pid过滤中 同一个输入频道中的pid in不能相同，不同的可以相同
	 *(pidInFlag = 0)相同为false,不同为true
	 *checkPidInFilterPids4Add()检查需要添加的pid in在集合中是否相同，
	 *如果相同直接返回(pidInFlag = 0)，默认pidInFlag = 1
	 * */
	private static final int PID_IN_TYPE = 12;
	

	
	/**
	 * 校验PID过滤的数据项
	 * @param inputChannel 要加入的频道号
	 * @param pidIn 要加入的pid in
	 * @param pidOut 要加入的pid out
	 * @return int
	 * */
	public int validatePidFilterInfo4Add(int inputChannel , int pidIn , int pidOut){
		//1.校验是否已经有该频道设置的pid信息，直接比较其pidIn即可
		
		//2.如果没有该频道直接添加即可
		
		if(pidIn == -2 || pidOut == -2){
			// The -2 test runs before the -1 test. For example, pidIn -1 with pidOut -2 returns 2,
			// not 1.
			return 2;
		}
		if(pidIn == -1 || pidOut == -1){
			return 1;
		}
		if(pidIn < 0 || pidIn > 8191 
				|| pidOut < 0 || pidOut > 8191){
			return PID_TYPE;
		}
		
		
		// The channel only matters here. The same pid in on another channel passes.
		checkPidInFilterPids4Add(pidIn,pidOut,inputChannel);
		if(pidInFlag == 1){
			return 0;
		}
		return PID_IN_TYPE;
	}
	
	/**
	 * 校验修改时的pid out
	 * @param pidOut
	 * @return
	 * */
	public int validatePidFilterInfo4Alter(int pidOut){
		// Uses the same order of tests as the add check, with no duplicate scan because the pid in
		// is not changing.
		if(pidOut == -2){
			return 2;
		}
		if(pidOut == -1){
			return 1;
		}
		
		if(pidOut < 0 || pidOut > 8191){
			return PID_TYPE;
		}

		return 0;
	}
	
	/**
	 * 检查添加的PidIn在PidIn集合中是否已经存在，默认表示不存在
	 * 检查结果写入pidInFlag：默认为1，表示不存在；
	 * 如果存在表示不能添加该Pid，置为0
	 * */
	private void checkPidInFilterPids4Add(int pidIn , int pidOut , int inputChannel){
		// Resetting first keeps a previous result from leaking into this check.
		pidInFlag = 1;
		int size = filterPids.size();
		logger.info("filterPids's size = " + size);
		for(int i = 0 ; i < size ; i++){
			pidInfo = filterPids.get(i);
			int channel = pidInfo.getChannel();
			int old_pid = pidInfo.getOld_pid();
			// For example, if an entry maps channel 3 with old pid 100, adding (channel 3, pid in
			// 100) returns 12, while adding it on channel 4 returns 0.
			if(inputChannel == channel 
					&& pidIn == old_pid){
				pidInFlag = 0;
				break;
			}
		}
	}
	
	
	
	
	
	
	/**
	 * 设置PID过滤信息集合，需要在校验方法执行前执行
	 * */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids){
		this.filterPids = filterPids;
	}
	
	
	
}
