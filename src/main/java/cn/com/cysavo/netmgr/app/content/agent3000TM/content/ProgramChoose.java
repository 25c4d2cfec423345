/*
 * Edits the program lineup of one multiplexer output channel on top of ProgramChooseInfo. Each
 * public method first finds the MuxOutInfo whose channel equals outChannel. It points the
 * inherited working fields (outProgramInfos and, as needed, filterPids, usedPns, usedPids) at that
 * channel's collections, then calls inherited helpers that act on those fields. If no channel
 * matches, the fields keep whatever an earlier call left in them.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {
	
	@Override
	public void createNewValues(int outChannel , ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if(outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				break;
			}
		}
		addProgramInfo(selectedProgramInfo);
	}
	@Override
	public void createNewValues(int outChannel , ProgramListBean selectedProgramInfo, boolean delCa) {
		// The input channel and the PMT and PCR PIDs are captured as ints before any helper runs,
		// so the values passed to createPid are the ones the program had on entry.
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if(outChannel != chn) {
				continue;
			}
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();			
			filterPids = muxOutChnProgramInfo.getFilterPids();
			usedPns = muxOutChnProgramInfo.getUsedPns();
			usedPids = muxOutChnProgramInfo.getUsedPids();
			break;
		}
		createPn(selectedProgramInfo);
		
		// -1 marks an absent PMT or PCR PID, and null PID lists are skipped, so a program lacking
		// them still gets a program number and is added.
		if(inPmtPid != -1) {
			createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		}
		if(inPcrPid != -1) {
			createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
		}
		if (elementaryPids != null) {
			createElementaryPids(elementaryPids,inChannel);
		}
		if (ecmPids != null) {
			createEcmPids(ecmPids, inChannel, delCa);
		}
		if (emmPids != null) {
			createEmmPids(emmPids, inChannel, delCa);
		}
		
		// The PMT version and table are updated only after the program number and all PIDs are
		// assigned, and the program is added to the output list last.
		createPmtVersionNumber(selectedProgramInfo);
		updatePmtTableInfo(selectedProgramInfo);
		
		addProgramInfo(selectedProgramInfo);
	}
	
	/**
	 * 清除节目信息
	 * @param outChannel
	 * @param selectedProgramInfo
	 */
	public void removeProgramInfo(int outChannel , ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if(outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				break;
			}
		}
		//在出口信息中移除节目信息
		removeProgramInfo(selectedProgramInfo);
	}
	
	/**
	 * 删除节目，释放使用的pid和出口FilterPid
	 * @param outChannel
	 * @param selectedProgramInfo
	 */
	public void removePid4FilterAndUsedPids(int outChannel , ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if(outChannel != chn) {
				continue;
			}
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();			
			filterPids = muxOutChnProgramInfo.getFilterPids();
			usedPids = muxOutChnProgramInfo.getUsedPids();
			break;
		}
		// The selected program is updated first, and the filter and used PID sets are refreshed
		// from the output programs, before the two removal steps act on those sets.
		changeProgramPids4FilterAndUsed(selectedProgramInfo);//更新节目信息
		changeFilterAndUsedPids4OutProgramInfos();//更新filterPids&usedPids
		removePidFilter();
		removePid4Used();
	}

	public void removeSid4UsedSids(int outChannel , ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if(outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();				
				usedPns = muxOutChnProgramInfo.getUsedPns();
				break;
			}
		}
		// This follows the same order for program numbers: first the program's entry, then the
		// used-number set rebuilt from the output programs, then the removal step.
		changeProgramSids4Used(selectedProgramInfo);
		changeUsedSids4OutProgramInfos();
		removeSid4Used();
	}
}
