/*
 * Assigns output PIDs to an input program being placed on an output channel, using mapping methods
 * and working fields inherited from ProgramChooseInfo. Each public entry point first finds the
 * output channel's entry in muxOutChnProgramInfos and copies that entry's lists into the inherited
 * working fields. It then runs inherited steps that read and update those lists. Each PID follows
 * the same order: reuse a mapping already in the filter list, else reuse one from the used list,
 * else build a new PID and record it. setMuxOutChnProgramInfos must be called before any other
 * method.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {

	/**
	 * Last entry examined by the channel searches; when no entry matches it holds the final entry,
	 * and the working lists keep whatever an earlier call set.
	 */
	private MuxOutChnProgramInfo outChnProgramInfo = null;

	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = null;
	
	@Override
	public void createNewValues(int outChannel,ProgramListBean selectedProgramInfo, boolean delCa){
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		for(int i = 0; i < muxOutChnProgramInfos.size(); i ++){
			outChnProgramInfo = muxOutChnProgramInfos.get(i);
			int chn = outChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				outProgramInfos = outChnProgramInfo.getOutProgramInfos();
				filterPids = outChnProgramInfo.getFilterPids();
				usedPns = outChnProgramInfo.getUsedPns();
				usedPids = outChnProgramInfo.getUsedPids();
				break;
			}
		}
		// Runs after the channel search because this and every later step work on the lists
		// selected there.
		createPn(selectedProgramInfo);		
		// A PID of -1 means the program has none, so its mapping is skipped and the bean's new
		// value is not set.
		if(inPmtPid != -1){
			createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		}
		if(inPcrPid != -1){
			// Input channel 200 makes PCR, elementary and ECM mapping take a channel from the
			// program's own records instead of inChannel; EMM mapping always uses inChannel.
			if(inChannel == 200){
				createPcrPid(inPcrPid, selectedProgramInfo);
			} else {
				createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
			}
		}
		if (elementaryPids !=null){
			if(inChannel == 200){
				createElementaryPids(elementaryPids);
			} else {
				createElementaryPids(elementaryPids, inChannel);
			}
		}
		if (ecmPids !=null){
			if(inChannel == 200){
				createEcmPids(ecmPids, delCa);
			} else {
				createEcmPids(ecmPids, inChannel, delCa);
			}
		}
		if (emmPids !=null){
			createEmmPids(emmPids, inChannel, delCa);
		}
		// These steps run last, after every new PID has been written into selectedProgramInfo and
		// recorded in the lists.
		createPmtVersionNumber(selectedProgramInfo);
		addSiSelected(inChannel);
		updatePmtTableInfo(selectedProgramInfo);
		addProgramInfo(selectedProgramInfo);
	}

	/**
	 * Only the program list is selected here, so the inherited removal works on that output
	 * channel's programs; the PID lists keep their previous values.
	 */
	public void removeProgramInfo(int outChannel, ProgramListBean selectedProgramInfo){
		for(int i = 0; i < muxOutChnProgramInfos.size(); i ++){
			outChnProgramInfo = muxOutChnProgramInfos.get(i);
			int chn = outChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				outProgramInfos = outChnProgramInfo.getOutProgramInfos();
				break;
			}
		}
		removeProgramInfo(selectedProgramInfo);
	}
	
	/**
	 * Selects the program, filter and used-PID lists of the output channel, then runs the four
	 * inherited steps in the order shown on those lists.
	 */
	public void removePid4FilterAndUsedPids(int outChannel, ProgramListBean selectedProgramInfo){
		for(int i = 0; i < muxOutChnProgramInfos.size(); i ++){
			outChnProgramInfo = muxOutChnProgramInfos.get(i);
			int chn = outChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				outProgramInfos = outChnProgramInfo.getOutProgramInfos();
				filterPids = outChnProgramInfo.getFilterPids();
				usedPids = outChnProgramInfo.getUsedPids();
				break;
			}
		}
		changeProgramPids4FilterAndUsed(selectedProgramInfo);
		changeFilterAndUsedPids4OutProgramInfos();
		removePidFilter();
		removePid4Used();
	}
	
	/**
	 * Maps one PMT or PCR PID; type must be exactly "PMT_PID" or "PCR_PID", otherwise no new PID
	 * is written to the bean. A filter-list hit is reused as it is; a used-list hit is reused and,
	 * for PCR only, also added to the filter list.
	 */
	@Override
	public void createPid(int inChannel, int inPid, ProgramListBean selectedProgramInfo, String type) {
		int outPid = -1;
		outPid = checkPidInFilterPids(inChannel, inPid);
		if (outPid != -1) {
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
			return;
		}
		outPid = checkPidInUsedPids(inChannel, inPid);
		if (outPid != -1) {
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
			if (type.equals("PCR_PID")) {
				addToFilterPids(inChannel, inPid, outPid);
			}
			return;
		}
		outPid = inPid;
		outPid = buildNewPid(outPid);
		if (type.equals("PMT_PID")) {
			selectedProgramInfo.setNew_pmt_pid(outPid);
		} else if (type.equals("PCR_PID")) {
			selectedProgramInfo.setNew_pcr_pid(outPid);
		}
		// A built PID of 8191 is written to the bean but recorded in neither list; other built PMT
		// PIDs go only to the used list, PCR PIDs to both lists.
		if (outPid != 8191) {
			addToUsedPids(inChannel, inPid, outPid);
		}
		if (type.equals("PCR_PID")) {
			if (outPid != 8191) {
				addToFilterPids(inChannel, inPid, outPid);
			}
		}
	}
	
	/**
	 * Same three-step search as createPid for a PCR, but on the channel stored in the bean; a
	 * channel of -1 leaves new_pcr_pid untouched. Unlike createPid, a built 8191 is recorded too.
	 */
	protected void createPcrPid(int inPid, ProgramListBean selectedProgramInfo) {
		int outPid = -1;
		int pcrChannel = selectedProgramInfo.getPcrPidChannel();
		if (pcrChannel == -1) {
			return;
		}
		outPid = checkPidInFilterPids(pcrChannel, inPid);
		if (outPid != -1) {
			selectedProgramInfo.setNew_pcr_pid(outPid);
			return;
		}
		outPid = checkPidInUsedPids(pcrChannel, inPid);
		if (outPid != -1) {
			selectedProgramInfo.setNew_pcr_pid(outPid);
			addToFilterPids(pcrChannel, inPid, outPid);
			return;
		}
		outPid = inPid;
		outPid = buildNewPid(outPid);
		selectedProgramInfo.setNew_pcr_pid(outPid);
		addToUsedPids(pcrChannel, inPid, outPid);
		addToFilterPids(pcrChannel, inPid, outPid);
	}

	/**
	 * For each elementary PID: reuse a filter-list mapping, else reuse a used-list mapping and add
	 * it to the filter list, else build a new PID and add it to both lists. The result is written
	 * back into each ElementaryPidMapping.
	 */
	@Override
	public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids, int inChannel) {
		int size = elementaryPids.size();
		int outElementaryPid = -1;
		ElementaryPidMapping elementaryPid = null;
		int inElementaryPid = 0;
		for (int i = 0; i < size; i++) {
			elementaryPid = elementaryPids.get(i);
			inElementaryPid = elementaryPid.getOldElementaryPid();
			outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
			if (outElementaryPid != -1) {
				elementaryPid.setNewElementaryPid(outElementaryPid);
				continue;
			}
			outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
			if (outElementaryPid != -1) {
				elementaryPid.setNewElementaryPid(outElementaryPid);
				addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
				continue;
			}
			outElementaryPid = inElementaryPid;
			outElementaryPid = buildNewPid(outElementaryPid);
			elementaryPid.setNewElementaryPid(outElementaryPid);
			addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
			addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
		}
	}
	
	/**
	 * Variant used for input channel 200: each mapping supplies its own channel, and entries with
	 * channel -1 are skipped, keeping whatever new PID they already held.
	 */
	protected void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids) {
		int size = elementaryPids.size();
		int inChannel = -1;
		int outElementaryPid = -1;
		ElementaryPidMapping elementaryPid = null;
		int inElementaryPid = 0;
		for (int i = 0; i < size; i++) {
			elementaryPid = elementaryPids.get(i);
			inChannel = elementaryPid.getChannel();
			if(inChannel == -1){
				continue;
			}
			inElementaryPid = elementaryPid.getOldElementaryPid();
			outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
			if (outElementaryPid != -1) {
				elementaryPid.setNewElementaryPid(outElementaryPid);
				continue;
			}
			outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
			if (outElementaryPid != -1) {
				elementaryPid.setNewElementaryPid(outElementaryPid);
				addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
				continue;
			}
			outElementaryPid = inElementaryPid;
			outElementaryPid = buildNewPid(outElementaryPid);
			elementaryPid.setNewElementaryPid(outElementaryPid);
			addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
			addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
		}
	}

	/**
	 * Must be set before any other call, since every other method iterates this vector and a null
	 * one throws NullPointerException.
	 */
	public void setMuxOutChnProgramInfos(Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		this.muxOutChnProgramInfos = muxOutChnProgramInfos;
	}
}
