/*
 * Routes program add and remove requests to one output channel. Each public method scans the
 * inherited muxOutInfos for the entry whose channel equals outChannel, points the inherited
 * working fields (outProgramInfos and, per method, filterPids, usedPns, usedPids) at that
 * channel's collections, then calls inherited helpers that act on those fields. The lookup
 * therefore has to come before the helper calls. The first matching entry wins. When no entry
 * matches, the working fields keep the collections set by the previous call.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {
	/**
	 * Adds the program to the channel's list without creating any PN or PID mappings; only
	 * outProgramInfos is re-pointed, so filterPids, usedPns and usedPids keep their last values.
	 */
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				break;
			}
		}
		addProgramInfo(selectedProgramInfo);
	}
	
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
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
		createPn(selectedProgramInfo);  //PN映射
		// -1 marks a program with no PMT or PCR PID, and a null vector marks one with no PIDs of
		// that kind; those steps are skipped. Only the ECM and EMM steps receive delCa.
		if (inPmtPid != -1) {
			createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");  //PMT PID映射
		}
		if (inPcrPid != -1) {
			createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");  //PCR PID映射
		}
		if (elementaryPids != null) {
			createElementaryPids(elementaryPids, inChannel);  //Elementary PID映射
		}
		if(ecmPids != null){
			createEcmPids(ecmPids, inChannel, delCa);  //ECM PID映射
		}
		if (emmPids != null) {
			createEmmPids(emmPids, inChannel, delCa);  //EMM PID映射
		}
		// The version number, the PMT table update and the list insertion run only after every
		// mapping step for this program.
		createPmtVersionNumber(selectedProgramInfo);  //PMT Version Number
		
		updatePmtTableInfo(selectedProgramInfo);
		addProgramInfo(selectedProgramInfo);
	}
	
	public void removeProgramInfo(int outChannel, ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				break;
			}
		}
		// Resolves by argument count to the inherited one-argument overload, so this is not a
		// recursive call.
		removeProgramInfo(selectedProgramInfo);
	}
	
	public void removePid4FilterAndUsedPids(int outChannel, ProgramListBean selectedProgramInfo) {
		for (MuxOutInfo muxOutInfo: muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				break;
			}
		}
		// The two change steps run before the two remove steps; usedPns is not re-pointed here.
		changeProgramPids4FilterAndUsed(selectedProgramInfo);
		changeFilterAndUsedPids4OutProgramInfos();
		removePidFilter();
		removePid4Used();
	}
	
	public void removeSid4UsedSids(int outChannel, ProgramListBean selectedProgramInfo){
		for(MuxOutInfo muxOutInfo : muxOutInfos){
			int chn = muxOutInfo.getChannel();
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPns = muxOutChnProgramInfo.getUsedPns();
				break;
			}
		}
		// Only outProgramInfos and usedPns are re-pointed before these steps; filterPids and
		// usedPids keep their last values.
		changeProgramSids4Used(selectedProgramInfo);
		changeUsedSids4OutProgramInfos();
		removeSid4Used();
	}
}
