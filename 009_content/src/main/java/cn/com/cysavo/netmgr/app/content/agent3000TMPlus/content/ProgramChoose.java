/*
 * Adds a selected input program to one output channel. Both overloads find the MuxOutInfo in
 * muxOutInfos whose channel equals outChannel, point the inherited working fields at that
 * channel's lists, and then call addProgramInfo. The three-argument overload first remaps the
 * program number, PMT, PCR, elementary, ECM and EMM PIDs, then updates the PMT version, PMT and
 * SDT. If no channel matches, the working fields keep whatever they held before.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {

	/**
	 * Only the output program list is switched to the channel, and the program is added without
	 * any number or PID remapping.
	 */
	@Override
	public void createNewValues(int outChannel,ProgramListBean selectedProgramInfo) {
		
		/*
		 * 获取出流something
		 */
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			
			int chn = muxOutInfo.getChannel();
			
			if (outChannel == chn) {
				
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				
				this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				
				break;
				
			}
			
		}
		
		//节目信息基本操作---添加
		addProgramInfo(selectedProgramInfo);
		
	}

	@Override
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo,
			boolean delCa) {
		
		//获取输入流channel，原始pmt pid、pcr pid
		//selectedProgramInfo 指一个节目
		//outChannel指出流的channel
		int inChannel = selectedProgramInfo.getChannel();
		
		// A PMT or PCR PID of -1 means there is none, and its remap step below is skipped.
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		
		/*
		 * 获取出流something
		 */
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			
			int chn = muxOutInfo.getChannel();
			
			if (outChannel != chn) {
				
				continue;
				
			}
			
			/*
			 * something从muxOutchnProgramInfo中取得，先从muxOutInfo中取
			 */
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			
			this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			this.filterPids = muxOutChnProgramInfo.getFilterPids();
			this.usedPns = muxOutChnProgramInfo.getUsedPns();
			this.usedPids = muxOutChnProgramInfo.getUsedPids();
			
			break;
			
		}
		
		/*
		 * 节目信息基本操作---1、节目号变换
		 */
		createPn(selectedProgramInfo);
		
		/*
		 * 节目信息基本操作---2、PID变换
		 */
		//pmt pid变换
		if (inPmtPid != -1) {
			
			createPid(inChannel, inPmtPid, selectedProgramInfo, 
					PID_TYPE_IS_PMT_PID);
			
		}
		
		//pcr  pid变换
		if (inPcrPid != -1) {
			
			createPid(inChannel, inPcrPid, selectedProgramInfo, 
					PID_TYPE_IS_PCR_PID);
			
		}
		
		//音视频pid变换
		createElementaryPids(selectedProgramInfo);
		
		//ecm变换
		createEcmPids(selectedProgramInfo, delCa);
		
		//emm变换
		if (emmPids != null) {
			
			createEmmPids(emmPids, inChannel, delCa);
			
		}
		
		/*
		 * 节目信息基本操作---3、pmt version update
		 */
		createPmtVersionNumber(selectedProgramInfo);
		
		updatePmtTableInfo(selectedProgramInfo);
		
		updateSdtInfo(selectedProgramInfo);
		
		//节目信息基本操作---添加
		addProgramInfo(selectedProgramInfo);
		
	}

}
