/*
 * Fills in the output-side program number and PIDs of a program chosen for an output channel, then
 * records it. It first picks the matching MuxOutInfo from the inherited muxOutInfos and points the
 * inherited outProgramInfos, filterPids, usedPns and usedPids at that channel's lists. Programs
 * from input channel 1 get freshly allocated values through the inherited create helpers. Programs
 * from any other channel reuse their old values as the new ones. The PMT version, PMT table, SDT
 * and addProgramInfo steps then run in that order on the filled bean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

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
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa){
		int inChannel = selectedProgramInfo.getChannel();
		int inPn = selectedProgramInfo.getOld_programNumber();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPidInfos = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPidInfos = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPidInfos = selectedProgramInfo.getEmmPIDs();
		
		int chn;
		// Only the first entry whose channel equals outChannel is used. If none matches, the four
		// inherited fields keep whatever they held from an earlier call.
		for(MuxOutInfo muxOutInfo:muxOutInfos){
			chn = muxOutInfo.getChannel();
			if(outChannel != chn){
				continue;
			}else{
				MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo(); 
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				filterPids = muxOutInfo.getMuxOutChnProgramInfo().getFilterPids();
				usedPns = muxOutInfo.getMuxOutChnProgramInfo().getUsedPns();
				usedPids = muxOutInfo.getMuxOutChnProgramInfo().getUsedPids();
				break;
			}
		}
		if(inChannel == 1){//Program selected from ASI: allocate new PN and PIDs
			createPn(selectedProgramInfo);
			if(inPmtPid != -1){
				createPid(inChannel, inPmtPid, selectedProgramInfo, PID_TYPE_IS_PMT_PID); 
			}
			if(inPcrPid != -1){
				createPid(inChannel, inPcrPid, selectedProgramInfo, PID_TYPE_IS_PCR_PID);
			}
			if(elementaryPidInfos != null){
				createElementaryPids(selectedProgramInfo);
			}
			if(ecmPidInfos != null){
				createEcmPids(selectedProgramInfo, delCa);  
			}
			if(emmPidInfos != null){
				createEmmPids(emmPidInfos, inChannel, delCa); 
			}
		}else{
			// A value of -1 marks an absent PN or PID, so the new field is left untouched.
			// Otherwise the program passes through with its numbers unchanged; for example, old
			// PMT PID 256 becomes new PMT PID 256.
			if(inPn != -1){
				selectedProgramInfo.setNew_programNumber(inPn);
			}
			if(inPmtPid != -1){
				selectedProgramInfo.setNew_pmt_pid(inPmtPid);
			}
			if(inPcrPid != -1){
				selectedProgramInfo.setNew_pcr_pid(inPcrPid);
			}
			if(elementaryPidInfos != null){
				for(ElementaryPidMapping elementaryPidInfo:elementaryPidInfos){
					elementaryPidInfo.setNewElementaryPid(elementaryPidInfo.getOldElementaryPid());
				}
			}
			if(ecmPidInfos != null){
				for(ECMPIDMapping ecmPidInfo:ecmPidInfos){
					ecmPidInfo.setNew_ecm_pid(ecmPidInfo.getOld_ecm_pid());
				}
			}
			if(emmPidInfos != null){
				for(EMMPIDMapping emmPidInfo:emmPidInfos){
					emmPidInfo.setNew_emm_pid(emmPidInfo.getOld_emm_pid());
				}
			}
		}
		// Runs after both branches, so the version, PMT, SDT and add steps receive the bean with
		// its new numbers already filled in.
		createPmtVersionNumber(selectedProgramInfo);//获取PMT表的版本号
		updatePmtTableInfo(selectedProgramInfo);
		updateSdtInfo(selectedProgramInfo);
		addProgramInfo(selectedProgramInfo);
	}
	
	
	

}
