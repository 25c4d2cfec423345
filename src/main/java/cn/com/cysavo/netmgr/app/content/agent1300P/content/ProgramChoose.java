/*
 * Builds the output PID and program-number mapping for a program placed on a chosen output channel
 * of a multiplexer. Each public entry point first scans muxOutInfos for the entry whose out
 * channel matches, and loads that entry's program list and PID tables into the inherited fields.
 * The PID helpers then read and update those fields. Every PID goes through the same chain: reuse
 * a mapping from the filter list, else reuse one from the used list, else derive a new one with
 * buildNewPid and record it. Programs whose input channel is 200 take their PCR and elementary
 * channels from per-PID data instead of from the program.
 */
package cn.com.cysavo.netmgr.app.content.agent1300P.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo{
	@Override
	public void createNewValues(int outChannel,ProgramListBean selectedProgramInfo,boolean delCa) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();

		// If no entry matches outChannel, the inherited lists are left as the last call set them,
		// and the helpers below work on those.
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			int chn = muxOutChnProgramInfo.getOutChannel();

			if (outChannel != chn)
				continue;
			else {
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				usedPns = muxOutChnProgramInfo.getUsedPns();
				usedPids = muxOutChnProgramInfo.getUsedPids();

				break;
			}
		
		}

		// The program number is assigned first, then the PMT, PCR, elementary, ECM and EMM pids;
		// -1 marks an absent PMT or PCR pid, which is skipped.
		createPn(selectedProgramInfo);
		
		if(inPmtPid != -1)
			createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		if(inPcrPid != -1){
			if(inChannel == 200){
				createPcrPid(inPcrPid, selectedProgramInfo);
			}else
				createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
		}
			
		if (elementaryPids != null){	
			if(inChannel == 200){
				createElementaryPids(elementaryPids);
			}else
				createElementaryPids(elementaryPids, inChannel);
		}
		if (ecmPids != null)
			if(inChannel == 200){	
				createEcmPids(ecmPids, delCa);
			}else
				createEcmPids(ecmPids, inChannel, delCa);
		// EMM pids have no channel-200 branch and always use the program's input channel.
		if (emmPids != null)
			createEmmPids(emmPids, inChannel,delCa);
		
		addProgramInfo(selectedProgramInfo);

	}
	/**
	 * 提供删除指定信息
	 */
	public void removeProgramInfo(int outChannel,ProgramListBean selectedProgramInfo) {
		
        // Selects the out channel's program list before handing over to the inherited
        // single-argument removeProgramInfo.
        for (MuxOutInfo muxOutInfo : muxOutInfos) {
            MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
            int chn = muxOutChnProgramInfo.getOutChannel();
            if (outChannel == chn) {
                outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
                break;
            }
        }
        removeProgramInfo(selectedProgramInfo);
	}
	public void removePid4FilterAndUsedPids(int outChannel,ProgramListBean selectedProgramInfo) {
		
        // Only the program, filter and used PID lists are loaded here; usedPns keeps its current
        // value while the four inherited steps below run.
        for (MuxOutInfo muxOutInfo : muxOutInfos) {
            MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
            int chn = muxOutChnProgramInfo.getOutChannel();
            if (outChannel == chn) {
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
	@Override
	public void createPid(int inChannel, int inPid, 
			ProgramListBean selectedProgramInfo, String type) {
		int outPid = -1;

        // A filter hit is reused as is. A used-list hit is reused and, for PCR only, also entered
        // in the filter list. Otherwise buildNewPid derives a value from the input PID; unless
        // that value is 8191 it goes into the used list, and for PCR also into the filter list, so
        // a PMT pid never reaches the filter list.
        outPid = checkPidInFilterPids(inChannel, inPid);
        if(outPid != -1){
        	if (type.equals("PMT_PID"))
    			selectedProgramInfo.setNew_pmt_pid(outPid);
    		else if (type.equals("PCR_PID"))
    			selectedProgramInfo.setNew_pcr_pid(outPid);
        }else{
            outPid = checkPidInUsedPids(inChannel, inPid);

    		if (outPid != -1){
    			if(type.equals("PMT_PID"))
        			selectedProgramInfo.setNew_pmt_pid(outPid); 
    			else if(type.equals("PCR_PID"))
    				selectedProgramInfo.setNew_pcr_pid(outPid);
    			if(type.equals("PCR_PID"))
    				addToFilterPids(inChannel, inPid, outPid);
    		}else{
    			outPid = inPid;
    			outPid = buildNewPid(outPid);
    			if (type.equals("PMT_PID"))
        			selectedProgramInfo.setNew_pmt_pid(outPid);  
        		else if (type.equals("PCR_PID"))
        			selectedProgramInfo.setNew_pcr_pid(outPid);
    			if(outPid != 8191)
    				addToUsedPids(inChannel, inPid, outPid);
    			if(type.equals("PCR_PID") && outPid != 8191)
    				addToFilterPids(inChannel, inPid, outPid);
    		}
        }

	}
	protected void createPcrPid(int inPid, ProgramListBean selectedProgramInfo){
		int outPid = -1;
		int pcrChannel = selectedProgramInfo.getPcrPidChannel();
		// Looks the PCR up on the channel the program reports for it; with -1, no new PCR pid is
		// set. Unlike createPid, a freshly built pid is always entered in both lists.
		if(pcrChannel != -1){
	        outPid = checkPidInFilterPids(pcrChannel, inPid);
	        if(outPid != -1){
	        	selectedProgramInfo.setNew_pcr_pid(outPid);
	        }else{
	            outPid = checkPidInUsedPids(pcrChannel, inPid);

	    		if (outPid != -1){
	    			selectedProgramInfo.setNew_pcr_pid(outPid);
	    			addToFilterPids(pcrChannel, inPid, outPid);
	    		}else{
	    			outPid = inPid;
	    			outPid = buildNewPid(outPid);
	    			selectedProgramInfo.setNew_pcr_pid(outPid);    		
    				addToUsedPids(pcrChannel, inPid, outPid);
    				addToFilterPids(pcrChannel, inPid, outPid);
	    		}
	        }
		}

	}

	@Override
	public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids, int inChannel) {
		int size = elementaryPids.size();
		int outElementaryPid = -1;
		for (int i = 0; i < size; i++) {
			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			int inElementaryPid = elementaryPid.getOldElementaryPid();

	        // A used-list hit or a newly built elementary pid is also entered in the filter list
	        // for inChannel, just as a PCR pid is.
	        outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
	        if(outElementaryPid != -1){
	        	elementaryPid.setNewElementaryPid(outElementaryPid);
	        }else{
	            outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);

	    		if (outElementaryPid != -1){
	    			elementaryPid.setNewElementaryPid(outElementaryPid);
	    			addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
	    		}else{
	    			outElementaryPid = inElementaryPid;
	    			outElementaryPid = buildNewPid(outElementaryPid);
	    			elementaryPid.setNewElementaryPid(outElementaryPid);
	    			addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
	    			addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
	    		}
	        }
		}

	}
	public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids) {
		int size = elementaryPids.size();
		int outElementaryPid = -1;
		for (int i = 0; i < size; i++) {
			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			int inChannel = elementaryPid.getChannel();
			// Each pid carries its own input channel here; entries with channel -1 are skipped and
			// keep their existing new pid.
			if(inChannel != -1){
				int inElementaryPid = elementaryPid.getOldElementaryPid();
		        outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
		        if(outElementaryPid != -1){
		        	elementaryPid.setNewElementaryPid(outElementaryPid);
		        }else{
		            outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);

		    		if (outElementaryPid != -1){
		    			elementaryPid.setNewElementaryPid(outElementaryPid);
		    			addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
		    		}else{
		    			outElementaryPid = inElementaryPid;
		    			outElementaryPid = buildNewPid(outElementaryPid);
		    			elementaryPid.setNewElementaryPid(outElementaryPid);
		    			addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
		    			addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
		    		}
		        }
			}
		}

	}
}
