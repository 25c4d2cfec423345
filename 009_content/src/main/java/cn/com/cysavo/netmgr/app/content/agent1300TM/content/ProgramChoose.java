/*
 * Builds the output-side records for one input program chosen onto a mux output channel,
 * overriding the base class hook. It first points the inherited working collections (output
 * programs, filter PIDs, used program numbers, used PIDs) at the matching output channel. It then
 * runs a fixed chain of create and update steps on the selected program and ends by adding the
 * program to the output program list.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo{

	/**
	 * @param outChannel 
	 * @param selectedProgramInfo
	 * @param delCa
	 * 创建新节目的值
	 */
	@Override
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa){
		//create pn 
		int inChannel;
		int inPmtPid;
		int inPcrPid;
		int chn;

		inChannel = selectedProgramInfo.getChannel();
		inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		
		// The first entry whose channel equals outChannel wins; if none matches, the working
		// fields keep whatever they held before this call.
		for( MuxOutInfo muxOutInfo : muxOutInfos){
			chn = muxOutInfo.getChannel();
			if(outChannel != chn)
				continue;
			
			MuxOutChnProgramInfo muxOutChnProgramInfo;
			muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			filterPids = muxOutChnProgramInfo.getFilterPids();
			usedPns = muxOutChnProgramInfo.getUsedPns();
			usedPids = muxOutChnProgramInfo.getUsedPids();
			break;
		}
		
		createPn(selectedProgramInfo);

		//create pmt pid
		if(inPmtPid != -1){
			// A value of -1 marks a missing PMT or PCR PID, and that PID is then skipped.
			createPid(inChannel, inPmtPid, selectedProgramInfo, PID_TYPE_IS_PMT_PID);
		}
		if(inPcrPid != -1){
			createPid(inChannel, inPcrPid, selectedProgramInfo, PID_TYPE_IS_PCR_PID);
		}
		//create elementaryPids
		createElementaryPids(selectedProgramInfo);
		//create ecm pid
		createEcmPids(selectedProgramInfo, delCa);
		//create emmpids
		if(emmPids != null){
			createEmmPids(emmPids, inChannel, delCa);
		}
		//create pmt verison number
		createPmtVersionNumber(selectedProgramInfo);
		//update pmtInfo
		updatePmtTableInfo(selectedProgramInfo);
		//create sdt info
		updateSdtInfo(selectedProgramInfo);
		//添加节目到outProgramInfos 
		addProgramInfo(selectedProgramInfo);
	}
}
