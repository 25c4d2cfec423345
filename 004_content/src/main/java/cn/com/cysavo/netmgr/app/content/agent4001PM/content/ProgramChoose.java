/*
 * Adds and removes programs on one mux output channel. Each public method first points the
 * inherited working collections (outProgramInfos, filterPids, usedPns, usedPids) at the
 * MuxOutChnProgramInfo whose channel matches outChannel in muxOutInfos, then calls inherited
 * helpers that act on those fields. Each method rebinds only the collections its helpers use.
 * createNewValues gives the program a number, PIDs and a PMT version before it refreshes the PMT
 * and adds the program.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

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
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		
		// The first MuxOutInfo whose channel equals outChannel is used. If none matches, the
		// fields keep the collections bound by an earlier call, and the steps below act on those.
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				usedPns = muxOutChnProgramInfo.getUsedPns();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				break;
			}
		}

		// 创建节目号
		createPn(selectedProgramInfo);
		// 生成pmt pid
		if (inPmtPid != -1) 
			createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		// 生成pcr pid
		if (inPcrPid != -1) 
			createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
		// 生成基本流pid
		if (elementaryPids != null)
			createElementaryPids(elementaryPids, inChannel);
		// 生成CA ID
		if (ecmPids != null)
			createEcmPids(ecmPids, inChannel, delCa);
		// 生成EMM pid
		if (emmPids != null)
			createEmmPids(emmPids, inChannel, delCa);
		// 生成版本号
		createPmtVersionNumber(selectedProgramInfo);
		// 刷新PMT表中的值
		updatePmtTableInfo(selectedProgramInfo);
		// 添加节目
		addProgramInfo(selectedProgramInfo);
	}

	/**
	 * Only outProgramInfos is rebound before the inherited one-argument removeProgramInfo runs.
	 * filterPids, usedPns and usedPids are not rebound here.
	 */
	public void removeProgramInfo(int outChannel, ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				break;
			}
		}

		removeProgramInfo(selectedProgramInfo);
	}

	/**
	 * Binds outProgramInfos and usedPns for the channel, then runs the three inherited SID steps
	 * in this order against them.
	 */
	public void removeSid4UsedSids(int outChannel, ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPns = muxOutChnProgramInfo.getUsedPns();
				break;
			}
		}

		changeProgramSids4Used(selectedProgramInfo);
		changeUsedSids4OutProgramInfos();
		removeSid4Used();
	}

	/**
	 * Uses the same lookup as above but binds the PID collections. Filter entries are removed
	 * before used-PID entries.
	 */
	public void removePid4FilterAndUsedPids(int outChannel, ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				break;
			}
		}

		changeProgramPids4FilterAndUsed(selectedProgramInfo);
		changeFilterAndUsedPids4OutProgramInfos();
		removePidFilter();
		removePid4Used();
	}
}
