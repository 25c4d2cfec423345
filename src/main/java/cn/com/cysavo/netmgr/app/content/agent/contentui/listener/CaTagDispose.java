/*
 * Adds or removes conditional-access PIDs in an output mux's filter list. caDesHandleBy takes the
 * program list and the filter-PID vector from the given MuxOutChnProgramInfo and keeps them in
 * fields. Depending on the flag, it then walks every program and either deletes each ECM and EMM
 * old PID from the filter vector or appends the ones that are missing. Entries match on channel
 * plus old PID. Programs on channel -1 and mappings whose old PID is -1 are skipped. The ecmPid,
 * emmPid and pidInfo fields only hold the item a loop last visited.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *  ca标记处理类
 */

public class CaTagDispose implements CaTagDisposeIF {

	protected Logger logger = Logger.getLogger(this.getClass());

	private ECMPIDMapping ecmPid = null;
	private EMMPIDMapping emmPid = null;
	private AgentPIDInfoMapping pidInfo = null;
	
	// 存放所有节目信息
 	protected Vector<ProgramListBean> outProgramInfos = null;
 	protected Vector<AgentPIDInfoMapping> filterPids = null;
 	
	public CaTagDispose() {
	}
	
	public void delCaIs(int channel, boolean flag) {
		
	}
	
	/**
	 * 
	 * @param muxOutChnProgramInfo 所有节目的总的信息
	 */
	public void caDesHandleBy(MuxOutChnProgramInfo muxOutChnProgramInfo,boolean flag) {
		if(muxOutChnProgramInfo == null){
 			return ;
 		}
		// Both vectors are stored in fields so the helpers can read them without parameters. If
		// either getter returns null, the call ends with nothing changed.
		this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
		this.filterPids = muxOutChnProgramInfo.getFilterPids();
		if(outProgramInfos == null || filterPids == null){
			return ;
		}
		
		// flag true 删除去加密选中该节目 else 取消选中
		if(flag)
			delCaSelected();
		else
			delCaNoSelected();
	}
	
	/**
	 * 选中操做加密
	 */
	protected void delCaSelected(){
		
		int size = outProgramInfos.size();
		
		for(int i = 0 ; i < size ; i++ ){
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			
			int channel = outProgramInfo.getChannel();
			
			// A program whose channel is -1 is skipped, so none of its CA PIDs are removed or
			// added.
			if(channel == -1) continue; 
			
			// vector ecm pid
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			// vector emm pid
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			// 将ecm pid 从 filterPids中删除
			removeEcmPid(channel, ecmPids);
			// 将emm pid 从 filterPids中删除
			removeEmmPid(channel, emmPids);
			
		}
	}
	
	/**
	 * 去选中操做从节目信息中删除ecm emm
	 */
	protected void delCaNoSelected() {
		
		int size = outProgramInfos.size();
		
		for(int i = 0 ; i < size ; i++ ){
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			
			int channel = outProgramInfo.getChannel();
			
			if(channel == -1) continue; 
			
			// vector ecm pid
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			// vector emm pid
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			// 将ecm pid 加入filterPids中
			addEcmPid(channel, ecmPids);
			// 将emm pid加入 filterPids中
			addEmmPid(channel, emmPids);
			
		}

	}
	
	/**
	 * 删除ecm pid
	 * @param ecmPids
	 */
	private void removeEcmPid(int channel,Vector<ECMPIDMapping> ecmPids) {
		if(ecmPids == null){
			return ;
		}
		
		// Each ECM old PID removes at most one filter entry: the first whose channel and old PID
		// both match. For example, channel 3 with ECM old PID 256 and entries (3,256) and (4,256)
		// leaves only (4,256).
		for(int i = 0 ; i < ecmPids.size() ; i++ ){
			// 获取ecm pid
			ecmPid = ecmPids.get(i);
			
			// 获取原始节目的 ecm pid
			int oldEcmPid = ecmPid.getOld_ecm_pid();
			if(oldEcmPid == -1){
				continue;
			}
			// 获取之前的ecm pid 与 filterPids进行比较
			for(int j = 0 ; j < filterPids.size() ; j++ ){
				pidInfo = filterPids.get(j);
				
				int filterChannel = pidInfo.getChannel();
				int filterOldPid = pidInfo.getOld_pid();
				
				// 如果相等则从 filterPids 中删除
				if(channel == filterChannel && oldEcmPid == filterOldPid){
					// Breaking straight after the removal stops the loop from reading indices that
					// shifted when the vector shrank.
					filterPids.remove(pidInfo);
					break;
				}
				
			}
		}
			 
	}

	/**
	 * 删除emm 信息
	 * @param channel
	 * @param emmPids
	 */
	private void removeEmmPid(int channel,Vector<EMMPIDMapping> emmPids) {
		if(emmPids == null){
			return ;
		}
		
		for(int i = 0 ; i < emmPids.size() ; i ++){
			
			emmPid = emmPids.get(i);
			
			// 原始emm pid
			int oldEmmPid = emmPid.getOld_emm_pid();
			// 循环比较删除
			if(oldEmmPid == -1){
				continue;
			}
			// This uses the same matching as the ECM case: at most one entry per EMM old PID, and
			// only on the program's own channel.
			for(int j = 0 ; j < filterPids.size() ; j++ ){
				pidInfo = filterPids.get(j);
				
				int filterChannel = pidInfo.getChannel();
				int filterOldPid = pidInfo.getOld_pid();
				
				// 如果相等则从 filterPids 中删除
				if(channel == filterChannel && oldEmmPid == filterOldPid){
					filterPids.remove(pidInfo);
					break;
				}
				
			}
			
		}
	}

	/**
	 * 添加ecm pid到filterPids中
	 * @param ecmPids
	 */
	private void addEcmPid(int channel,Vector<ECMPIDMapping> ecmPids) {
		if(ecmPids == null){
			return ;
		}
		
		for(int i = 0 ; i < ecmPids.size() ; i++ ){
			// 获取ecm pid
			ecmPid = ecmPids.get(i);
			
			// 获取原始节目的 ecm pid
			int oldEcmPid = ecmPid.getOld_ecm_pid();
			if(oldEcmPid == -1){
				continue;
			}
			// The existence check stops this path from adding a second (channel, old PID) entry.
			// With (3,256) already present, old PID 256 on channel 3 adds nothing, while old PID
			// 257 appends (3,257,new ECM PID).
			boolean isExist = checkPidInFilterPids(channel, oldEcmPid);
 			if(!isExist){
 				// 新节目的ecm pid
				int newEcmPid = ecmPid.getNew_ecm_pid();
				// 加入filterPids
				addToPidFilter(channel,oldEcmPid,newEcmPid);
 			}
			 
		}
	}

	
	/**
	 *  添加emm信息 
	 * @param channel
	 * @param emmPids
	 */
	private void addEmmPid(int channel,Vector<EMMPIDMapping> emmPids) {
		if(emmPids == null){
			return ;
		}
		
		for(int i = 0 ; i < emmPids.size() ; i ++){
			
			emmPid = emmPids.get(i);
			
			// 原始emm pid
			int oldEmmPid = emmPid.getOld_emm_pid();
			
			// 无效pid跳过
			if(oldEmmPid == -1){
				continue;
			}
			// 判断emm 是否存在da filterPids
			boolean emmIsExist = checkPidInFilterPids(channel, oldEmmPid);
			
			// 如果不存在，则加入过滤
			if(!emmIsExist){
				// 新的emm pid
				int newEmmPid = emmPid.getNew_emm_pid();
				// 添加到filterPids
				addToPidFilter(channel, oldEmmPid, newEmmPid);
			}
		}
		
	}

	/**
	 * 判断diy 之前的pid 是否已经加入，如果有加入，跳过，没加入，添加
	 * @param channel
	 * @param inPid
	 */
	private boolean checkPidInFilterPids(int channel, int inPid) {
		
		// This is a linear scan that returns true on the first entry with the same channel and old
		// PID; the new PID is not compared. An empty filter vector gives false.
		int size = filterPids.size();
		for(int i = 0 ; i < size ; i ++ ){
			pidInfo = filterPids.get(i);
			
			// filterPids 中元素所在的频道
			int filterChannel = pidInfo.getChannel();
			// 原始pid
			int filterOldPid = pidInfo.getOld_pid();
			// 如果相等，说明存在过滤中
			if(channel == filterChannel){
				if(inPid == filterOldPid){
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * 添加到filterPids
	 * @param oldPid
	 * @param newPid
	 */
	private void addToPidFilter(int channel,int oldPid,int newPid){
 		// A fresh mapping is appended at the end of filterPids on each call.
 		pidInfo = new AgentPIDInfoMapping();
 		pidInfo.setChannel(channel);
 		pidInfo.setOld_pid(oldPid);
 		pidInfo.setNew_pid(newPid);
 		filterPids.addElement(pidInfo);
 	}
}
