/*
 * Checks a PID remapping entry against range and duplicate rules before it is added or its output
 * PID is changed, and returns an int code. The codes are 0 accepted, 1 for -1, 2 for -2, 11
 * outside 0–8191, 12 input PID already on the same channel, and 13 output PID already used. Each
 * public method calls its private scan, which stores its verdict in pidInFlag on the one shared
 * instance, and then reads that field back. The scan must therefore run right before the read.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.local.content.AgentContentBeanValidator;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

public class ValidatePidFilterInfo extends AgentContentBeanValidator{

	/**
	 * 1.输入in或out不能为 -2;
	 * 2.输入in或out为 -1，为非法值;
	 * 3.输入的in和out值范围在：0 - 8191(0x1FFF);
	 * 4.输入的in和out在PidFilterInfo里面已存在，均不能重复;
	 */
	private int pidInFlag = -1;
	/**
	 * These equal the codes 11, 12 and 13 that the validate methods return.
	 */
	public static final int PID_TYPE = 11;
	public static final int PID_IN_TYPE = 12;
	public static final int PID_OUT_TYPE = 13;
	
	private static final ValidatePidFilterInfo instance = new ValidatePidFilterInfo();
	
	private ValidatePidFilterInfo(){
	}
	
	public static ValidatePidFilterInfo getInstance(){
		return instance;
	}
	
	/**
	 * Rules run in order, so -2 wins over -1 and both win over the range test; for example, pidIn
	 * -1 with pidOut -2 returns 2. filterPidInfos must not be null once both PIDs are in range,
	 * since the scan calls size() on it.
	 */
	public int validatePidFilterInfo4Add(int source,int pidIn ,int pidOut, Vector<AgentPIDInfoMapping> filterPidInfos){
		if (pidIn == -2 ||pidOut == -2) {
			return 2;
		}else if ( pidIn == -1 || pidOut == -1) {
			return 1;
		}else{
			if ( (pidIn >= 0 && pidIn <= 8191 ) && (pidOut >= 0 && pidOut <= 8191) ) {
				//判断是否已存在
				this.checkPidInFilterPids4Add(source,pidIn, pidOut, filterPidInfos);
				if (pidInFlag == 1) {
					return 0;
				}
				if (pidInFlag == 2) {
					return 12;
				}
				return 13;
			}else{
				return 11;
			}
		}
	}
	
	public int validatePidFilterInfo4Alter(int pidOut,Vector<AgentPIDInfoMapping> filterPidInfos){
		if ( pidOut == -2) {
			return 2;
		}else if ( pidOut == -1) {
			return 1;
		}else
		{
			if ( pidOut >= 0 && pidOut <= 8191 ) {
				//判断是否已存在
				checkPidInFilterPids4Alter(pidOut, filterPidInfos);
				if (pidInFlag == 1) {
					return 0;
				}
				return 13;
			}else{
				return 11;
			}
		}
	}
	
	private void checkPidInFilterPids4Add(int source, int pidIn ,int pidOut, Vector<AgentPIDInfoMapping> filterPidInfos){
		pidInFlag = 1;
		int filterLength = filterPidInfos.size();
		logger.info("filterPids's size = " + filterLength);
		// The first clashing entry decides and the loop stops, with the input checked before the
		// output for each entry. For example, adding source 1, in 100, out 200 against [(channel
		// 0, old 50, new 200), (channel 1, old 100, new 300)] stops at the first entry and returns
		// 13, not 12.
		for(int i = 0; i < filterLength; i++){
			
			int s;int ii;int o;

			AgentPIDInfoMapping pidFilterInfo = filterPidInfos.get(i);
			
			s = pidFilterInfo.getChannel();
			ii = pidFilterInfo.getOld_pid();
			o = pidFilterInfo.getNew_pid();
			
			if ( source == s && pidIn == ii) {
				pidInFlag = 2;
				break;
			}
			// Output PID 8191 never counts as a clash, so any number of entries may map to it.
			if ( pidOut == o && pidOut != 8191) {
				pidInFlag = 0;
				break;
			}
		}
	}
	
	/**
	 * Like the output PID rule of the add check, this ignores the channel, so an output PID used
	 * on any source counts as a clash.
	 */
	private void checkPidInFilterPids4Alter(int pidOut,Vector<AgentPIDInfoMapping> filterPidInfos){
		pidInFlag = 1;
		int filterLength = filterPidInfos.size();
		logger.info("filterPids's size = " + filterLength);
		for(int i = 0; i < filterLength; i++){
			int o;
			AgentPIDInfoMapping pidFilterInfo = filterPidInfos.get(i);
			o = pidFilterInfo.getNew_pid();
			if ( pidOut == o && pidOut != 8191) {
				pidInFlag = 0;
				break;
			}
		}
	}
}
