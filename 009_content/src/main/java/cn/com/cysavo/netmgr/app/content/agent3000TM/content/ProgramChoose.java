/*
 * Finds the entry in the inherited muxOutInfos whose channel equals the requested output channel,
 * binds that channel's program state into inherited fields, and then adds the selected input
 * program to it. The two-argument form binds only outProgramInfos before adding. The
 * three-argument form also binds filter PIDs, used program numbers and used PIDs, then runs the
 * remapping steps in a fixed order before addProgramInfo. If no channel matches, the fields keep
 * whatever earlier call left in them, so later steps act on that older state.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo{
	
	@Override
	public void createNewValues(int currentOutChannel, ProgramListBean selectedProgramInfo){
		// Only the first entry with a matching channel is used, because the loop breaks after
		// binding it.
		for (MuxOutInfo muxOutInfo : this.muxOutInfos) {
			
			int currentCh = muxOutInfo.getChannel();
			
	    	if (currentOutChannel == currentCh) {
			
	    		MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
		    	this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
	    		break;
			}
		}
		addProgramInfo(selectedProgramInfo);
	}

	@Override
	public void createNewValues(int currentOutChannel,
			ProgramListBean selectedProgramInfo, boolean delCa) {
		int currentInChannel = selectedProgramInfo.getChannel();
		// A PMT or PCR PID of -1 marks the PID as absent, and the checks below skip creating a
		// mapping for it.
		int currentPmtPID = selectedProgramInfo.getOld_pmt_pid();
		int currentPcrPID = selectedProgramInfo.getOld_pcr_pid();
		// The EMM list is read once here and may be null, which is why createEmmPids is guarded
		// further down.
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
	    
		for (MuxOutInfo muxOutInfo : this.muxOutInfos) {
	    	
			int currentCh = muxOutInfo.getChannel();
		
			// Non-matching channels are skipped, so the four fields below are only reassigned from
			// the chosen channel's MuxOutChnProgramInfo.
			if (currentOutChannel != currentCh) {
	    		continue;
	    	}
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			this.filterPids = muxOutChnProgramInfo.getFilterPids();
			this.usedPns = muxOutChnProgramInfo.getUsedPns();
			this.usedPids = muxOutChnProgramInfo.getUsedPids();
			break;
	    }
		
		// Every create and update step below works on the fields bound in the loop, so this
		// sequence must run after it.
		createPn(selectedProgramInfo);
		
		if (currentPmtPID != -1) {
			
			createPid(currentInChannel, currentPmtPID, selectedProgramInfo, PID_TYPE_IS_PMT_PID);
		}
		if (currentPcrPID != -1) {
			
			createPid(currentInChannel, currentPcrPID, selectedProgramInfo, PID_TYPE_IS_PCR_PID);
		}
		createElementaryPids(selectedProgramInfo);
		// The delCa flag is passed to both the ECM and EMM steps, which decide from it how the
		// conditional access PIDs are handled.
		createEcmPids(selectedProgramInfo, delCa);
		if (emmPids != null) {
			
			createEmmPids(emmPids, currentInChannel, delCa);
		}
		createPmtVersionNumber(selectedProgramInfo);
		updatePmtTableInfo(selectedProgramInfo);
		updateSdtInfo(selectedProgramInfo);
		// The program is added only after all its numbers, PIDs and tables have been set, so the
		// stored entry carries the remapped values.
		addProgramInfo(selectedProgramInfo);
	}
}
