/*
 * Assigns output PIDs to programs placed on a mux output channel and removes them again, using the
 * inherited ProgramChooseInfo helpers. Each public entry point first finds the muxOutInfos entry
 * whose channel equals outChannel. It then points the inherited working fields (outProgramInfos,
 * filterPids, usedPids, and usedPns when creating) at that channel's lists before calling the
 * inherited steps that read and change them. setMuxOutInfos must therefore run first, and if no
 * entry matches, the fields keep whatever an earlier call left there.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {
	
	/**
	 * Stays null until setMuxOutInfos is called; the three channel-selecting methods iterate it
	 * directly.
	 */
	private Vector<MuxOutInfo> muxOutInfos=null;
	
	@Override
	public void createNewValues(int outChannel,ProgramListBean selectedProgramInfo, boolean delCa) {
		int inChannel=selectedProgramInfo.getChannel();
		int inPmtPid=selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid=selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids=selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids=selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids=selectedProgramInfo.getEmmPIDs();
		
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn=muxOutInfo.getChannel();
			if (outChannel!=chn) {
				continue;
			}
			outProgramInfos=muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos();
			filterPids=muxOutInfo.getMuxOutChnProgramInfo().getFilterPids();
			usedPns=muxOutInfo.getMuxOutChnProgramInfo().getUsedPns();
			usedPids=muxOutInfo.getMuxOutChnProgramInfo().getUsedPids();
			break;
		}
		
		// The order matters: the program number is set first, then the PIDs, then the PMT version,
		// and only then is the program added to the channel's list with its new values. A PMT or
		// PCR PID of -1 is treated as absent and skipped.
		createPn(selectedProgramInfo);
		if (inPmtPid!=-1) {
			createPid(inChannel, inPmtPid, selectedProgramInfo,"PMT_PID");
		}
		if (inPcrPid!=-1) {
			// For input channel 200, the PCR, elementary and ECM PIDs are handled by routines that
			// use each PID's own channel instead of the program's. EMM PIDs always use the
			// program's channel.
			if (inChannel==200) {
				createPcrPid(inPcrPid, selectedProgramInfo);
			}
			else {
				createPid(inChannel, inPcrPid, selectedProgramInfo,"PCR_PID");
			}
		}
		if (elementaryPids!=null) {
			if (inChannel==200) {
				createElementaryPids(elementaryPids);
			}
			else {
				createElementaryPids(elementaryPids, inChannel);
			}
		}
		if (ecmPids!=null) {
			if (inChannel==200) {
				createEcmPids(ecmPids,delCa);
			}
			else {
				createEcmPids(ecmPids, inChannel,delCa);
			}
		}
		if (emmPids!=null) {
			createEmmPids(emmPids,inChannel,delCa);
		}
		
		createPmtVersionNumber(selectedProgramInfo);
		
		addProgramInfo(selectedProgramInfo);
	}
	
	/**
	 * Selects only the channel's program list before the inherited removal. Filter and used PID
	 * records are left to removePid4FilterAndUsedPids.
	 */
	public void removeProgramInfo(int outChannel, ProgramListBean selectedProgramInfo){
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn=muxOutInfo.getChannel();
			if (outChannel!=chn) {
				continue;
			}
			outProgramInfos=muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos();
			break;
		}
		
		removeProgramInfo(selectedProgramInfo);
	}
	
	/**
	 * usedPns is not reselected here, and the four inherited steps below run in a fixed order.
	 */
	public void removePid4FilterAndUsedPids(int outChannel, ProgramListBean selectedProgramInfo){
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn=muxOutInfo.getChannel();
			if (outChannel!=chn) {
				continue;
			}
			outProgramInfos=muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos();
			filterPids=muxOutInfo.getMuxOutChnProgramInfo().getFilterPids();
			usedPids=muxOutInfo.getMuxOutChnProgramInfo().getUsedPids();
			break;
		}
		
		changeProgramPids4FilterAndUsed(selectedProgramInfo);
		changeFilterAndUsedPids4OutProgramInfos();
		removePidFilter();
		removePid4Used();
	}
	
	/**
	 * Worked case for PCR PID 256 on channel 0. If filterPids maps it, that output PID is reused.
	 * If only usedPids maps it, say to 300, the new PCR PID becomes 300 and a filter entry for 256
	 * to 300 is added. Otherwise buildNewPid(256) supplies the PID, which is recorded in usedPids
	 * and, for PCR only, in filterPids. A PMT PID never gets a filter entry, and a built PID of
	 * 8191 is recorded nowhere.
	 */
	public void createPid(int inChannel, int inPid,
			ProgramListBean selectedProgramInfo, String type) {
		int outPid = -1;

		// 判断这个Pid是否被Filter结果Pid占有
		outPid = checkPidInFilterPids(inChannel, inPid);
		if (outPid != -1) {// Filter中存有
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
		} else {// Filter中没有，则判断其是否被used中的outPid占有了
			outPid = checkPidInUsedPids(inChannel, inPid);
			if (outPid != -1) {
				if (type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				} else if (type.equals("PCR_PID")) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}
				if (type.equals("PCR_PID"))
					addToFilterPids(inChannel, inPid, outPid);
			} else {// 未被其他占用，需要重新赋予
				outPid = inPid;
				outPid = buildNewPid(outPid);
				if (type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				} else if (type.equals("PCR_PID")) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}
				if (outPid != 8191) {
					addToUsedPids(inChannel, inPid, outPid);
				}
				if (type.equals("PCR_PID") && outPid != 8191) {
					addToFilterPids(inChannel, inPid, outPid);
				}
			}
		}
	}
	
	/**
	 * Uses the same three-way lookup as createPid, but keyed by the program's PCR channel. A
	 * channel of -1 leaves the new PCR PID unchanged, and a built PID is always recorded, 8191
	 * included.
	 */
	protected void createPcrPid(int inPid, ProgramListBean selectedProgramInfo) {
		int outPid = -1;
		int pcrChannel=selectedProgramInfo.getPcrPidChannel();
		if (pcrChannel!=-1) {
			outPid = checkPidInFilterPids(pcrChannel, inPid);
			if (outPid != -1) {// Filter中存有
				selectedProgramInfo.setNew_pcr_pid(outPid);
			} else {// Filter中没有，则判断其是否被used中的outPid占有了
				outPid = checkPidInUsedPids(pcrChannel, inPid);
				if (outPid != -1) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
					addToFilterPids(pcrChannel, inPid, outPid);
				} else {// 未被其他占用，需要重新赋予
					outPid = inPid;
					outPid = buildNewPid(outPid);
					selectedProgramInfo.setNew_pcr_pid(outPid);
					addToUsedPids(pcrChannel, inPid, outPid);
					addToFilterPids(pcrChannel, inPid, outPid);
				}
			}
		}
	}
	
	/**
	 * Applies createPid's PCR rules to each elementary stream on inChannel. A PID found only in
	 * usedPids also gains a filter entry, and a newly built PID goes into both lists. An empty
	 * vector changes nothing.
	 */
	public void createElementaryPids(
			Vector<ElementaryPidMapping> elementaryPids, int inChannel) {
		int size = elementaryPids.size();
		int inElementaryPid;
		int outElementaryPid = -1;

		for (int i = 0; i < size; i++) {
			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			inElementaryPid = elementaryPid.getOldElementaryPid();

			outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
			if (outElementaryPid != -1) {// Filter中存有
				elementaryPid.setNewElementaryPid(outElementaryPid);
			} else {// Filter中没有，则判断其是否被used中的outPid占有了
				outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
				if (outElementaryPid != -1) {
					elementaryPid.setNewElementaryPid(outElementaryPid);
					addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
				} else {// 未被其他占用，需要重新赋予
					outElementaryPid = inElementaryPid;
					outElementaryPid = buildNewPid(outElementaryPid);
					elementaryPid.setNewElementaryPid(outElementaryPid);
					addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
					addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
				}
			}
		}
	}
	
	/**
	 * Works like the overload above, except that each mapping supplies its own channel. Mappings
	 * with channel -1 are skipped and keep their previous new PID.
	 */
	public void createElementaryPids(
			Vector<ElementaryPidMapping> elementaryPids) {
		int size = elementaryPids.size();
		int inElementaryPid;
		int outElementaryPid = -1;

		for (int i = 0; i < size; i++) {
			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			int inChannel=elementaryPid.getChannel();
			if (inChannel!=-1) {
				inElementaryPid = elementaryPid.getOldElementaryPid();
				outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
				if (outElementaryPid != -1) {// Filter中存有
					elementaryPid.setNewElementaryPid(outElementaryPid);
				} else {// Filter中没有，则判断其是否被used中的outPid占有了
					outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
					if (outElementaryPid != -1) {
						elementaryPid.setNewElementaryPid(outElementaryPid);
						addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
					} else {// 未被其他占用，需要重新赋予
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

	/**
	 * Stores the caller's vector itself, so later changes to it are seen by the channel lookups.
	 */
	public void setMuxOutInfos(Vector<MuxOutInfo> muxOutInfos) {
		this.muxOutInfos = muxOutInfos;
	}
}
