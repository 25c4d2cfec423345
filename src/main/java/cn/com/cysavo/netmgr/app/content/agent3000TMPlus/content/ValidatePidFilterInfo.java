package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

/** 
 * <p>Description:检验Pid Filter(仅用于过滤器方法) </p>
 */

public class ValidatePidFilterInfo extends AgentContentBeanValidator {

	/**
	 * This must be set through setFilterPids before either validate method is called, or the
	 * size() call fails.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;
	/**
	 * Holds the result of the last check: 1 ok, 2 pidIn already mapped, 0 pidOut already used.
	 */
	private int pidInFlag = -1;//pidIn在filterPids是否存在的flag

	public static final int PID_TYPE = 11;
	public static final int PID_IN_TYPE = 12;
	public static final int PID_OUT_TYPE = 13;

	/**
	 * @return 正常， 返回0
	 * 2 未知问题， 返回2
	 * 1 pidIn或pidOut为空， 返回1
	 * 11 pid类型错误，返回11
	 * 12 pidIn类型错误，返回12
	 * 13 pidOut类型错误，返回13
	 */
	public int validatePidFilterInfo4Add(int channel, int pidIn, int pidOut){
		// -2 and -1 are checked before the range test because both are negative and would
		// otherwise come back as 11.
		if((pidIn == -2) ||(pidOut==-2))
			return 2;
		if((pidIn == -1) ||(pidOut==-1))
			return 1;
		// The valid PID range is 0 to 8191, since the PID field is 13 bits wide.
		if((pidIn < 0) ||(pidIn>8191) ||(pidOut < 0) ||(pidOut>8191))
			return PID_TYPE;

		checkPidInFilterPids4Add(channel, pidIn, pidOut);
		if(pidInFlag == 1)
			return 0;
		else if(pidInFlag == 2)
			return PID_IN_TYPE;
		else//pidInFlag == 0
			return PID_OUT_TYPE;
	}

	/**
	 * @return 正常， 返回0
	 * 2 未知问题， 返回2
	 * 1 pidOut为空， 返回1
	 * 11 pid类型错误，返回11
	 * 13 pidOut类型错误，返回13
	 */
	public int validatePidFilterInfo4Alter(int pidOut){
		if(pidOut==-2)
			return 2;
		if(pidOut==-1)
			return 1;
		if((pidOut < 0) ||(pidOut>8191))
			return PID_TYPE;

		checkPidInFilterPids4Alter(pidOut);
		if(pidInFlag == 1)
			return 0;
		else//pidInFlag == 0
			return PID_OUT_TYPE;
	}
	
	private void checkPidInFilterPids4Add(int source, int pidIn, int pidOut) {
		pidInFlag = 1;//正常
		int size = filterPids.size();
		logger.info("filterPids's size = " + size);
		for (int i=0;i<size;i++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int channel = pidInfo.getChannel();
			int oldPid = pidInfo.getOld_pid();
			int newPid = pidInfo.getNew_pid();
			// A matching pidIn on the same channel is reported ahead of a pidOut clash found in
			// the same entry.
			if (source == channel && pidIn == oldPid) {
				pidInFlag = 2;//pidIn无效
				break;
			}
			// 8191 may be reused as pidOut any number of times; every other pidOut must be unique
			// across all channels, as in the alter check.
			if (pidOut == newPid && pidOut != 8191) {
				pidInFlag = 0;//pidOut无效
				break;
			}
		}
	}
	
	private void checkPidInFilterPids4Alter(int pidOut) {
		pidInFlag = 1;//正常
		int size = filterPids.size();
		logger.info("filterPids's size = " + size);
		for (int i=0;i<size;i++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int newPid = pidInfo.getNew_pid();
			// Like the add check, this one ignores the channel, so a pidOut used on any channel
			// counts as a clash.
			if (pidOut == newPid && pidOut != 8191) {
				pidInFlag = 0;//pidOut无效
				break;
			}
		}
	}
	
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}
}
