/*
 * Assigns new identifiers to one chosen input program on a given multiplexed output channel.
 * createNewValues first loads that channel's program list, filter PIDs, used program numbers and
 * used PIDs into inherited fields. The create and update calls that follow work on those fields,
 * so this loading must run first.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo{

	@Override
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		// Only the first entry whose channel equals outChannel is used. If none matches, the
		// fields keep whatever values they held before the call.
		for(MuxOutInfo muxOutInfo : muxOutInfos){			
			int chn = muxOutInfo.getChannel();		
			if(outChannel != chn) continue;
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			filterPids = muxOutChnProgramInfo.getFilterPids();
			usedPns = muxOutChnProgramInfo.getUsedPns();
			usedPids = muxOutChnProgramInfo.getUsedPids();
			break;
		}
		createPn(selectedProgramInfo);    // create new PN for selected program.
		// A PMT or PCR PID of -1 skips creating that PID.
		if(inPmtPid != -1){
			createPid(inChannel, inPmtPid, selectedProgramInfo, PID_TYPE_IS_PMT_PID);//new PMT PID
		}
		if(inPcrPid != -1){
			createPid(inChannel, inPcrPid, selectedProgramInfo, PID_TYPE_IS_PCR_PID);// new PCR PID
		}

		createElementaryPids(selectedProgramInfo);
		createEcmPids(selectedProgramInfo, delCa);
		if(emmPids != null) createEmmPids(emmPids, inChannel, delCa);

		createPmtVersionNumber(selectedProgramInfo);
		updatePmtTableInfo(selectedProgramInfo);
		updateSdtInfo(selectedProgramInfo);
		addProgramInfo(selectedProgramInfo);			
	}

}
