/*
 * Assigns output-side program numbers and PIDs to an input program that is being placed on one
 * multiplexer output channel, then adds that program to the channel. Each public entry point first
 * scans muxOutChnProgramInfos for the record whose output channel matches and loads that channel's
 * lists into inherited fields. The later helper calls read and change those fields, so the lookup
 * must come first. Every PID goes through the same search: reuse the output PID already in
 * filterPids for that input channel and PID, else reuse one from usedPids, else build a new one
 * and record it. If no record matches, the fields keep the lists from the previous call.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo{
	
	/**
	 * The steps run in a fixed order: load the channel's lists, create the program number, map the
	 * PMT and PCR PIDs, then the elementary, ECM and EMM PIDs, then set the PMT version and SI
	 * selection. Only after that is the program added, so the stored bean already carries its new
	 * values. delCa is only passed on to the ECM and EMM steps.
	 */
	@Override
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa)
	{
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();

		for (int i = 0; i < muxOutChnProgramInfos.size(); i++){
			muxOutChnProgramInfo = (MuxOutChnProgramInfo) muxOutChnProgramInfos.get(i);
			int chn = muxOutChnProgramInfo.getOutChannel();
			if (outChannel != chn) continue;
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			filterPids = muxOutChnProgramInfo.getFilterPids();
			usedPns = muxOutChnProgramInfo.getUsedPns();
			usedPids = muxOutChnProgramInfo.getUsedPids();
			break;
		}
		createPn(selectedProgramInfo);
		
		// -1 marks a program without that PID, so it gets no new value and no table entry.
		if (inPmtPid != -1) {
			createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		}
		if (inPcrPid != -1) {
			createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
		}
	
		if (elementaryPids != null) {
			createElementaryPids(elementaryPids, inChannel);
		}
		if (ecmPids != null) {
			createEcmPids(ecmPids, inChannel, delCa);
		}
		if (emmPids != null) {
			createEmmPids(emmPids, inChannel, delCa);
		}
		createPmtVersionNumber(selectedProgramInfo);
		addSiSelected(inChannel);
			
		addProgramInfo(selectedProgramInfo);
	}
	
	/**
	 * Only the output program list is loaded here, and the inherited removeProgramInfo then works
	 * on it.
	 */
	public void removeProgramInfo(int outChannel, ProgramListBean selectedProgramInfo) {
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++){
			muxOutChnProgramInfo = (MuxOutChnProgramInfo) muxOutChnProgramInfos.get(i);
			int chn = muxOutChnProgramInfo.getOutChannel();
			if (outChannel != chn) continue;
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			break;
		}
		removeProgramInfo(selectedProgramInfo);
	}

	/**
	 * After loading the channel's lists, the inherited helpers run in this order: change the
	 * selected program's PIDs, update the entries from the remaining output programs, then remove
	 * from filterPids and then from usedPids.
	 */
	public void removePid4FilterAndUsedPids(int outChannel,
			ProgramListBean selectedProgramInfo) {

		for (int i = 0; i < muxOutChnProgramInfos.size(); i++){
			muxOutChnProgramInfo = (MuxOutChnProgramInfo) muxOutChnProgramInfos.get(i);
			
			int chn = muxOutChnProgramInfo.getOutChannel();
			if (outChannel != chn) continue;
			
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			
			filterPids = muxOutChnProgramInfo.getFilterPids();
			usedPids = muxOutChnProgramInfo.getUsedPids();
			break;
		}
		
		changeProgramPids4FilterAndUsed(selectedProgramInfo);
		changeFilterAndUsedPids4OutProgramInfos();
		
		removePidFilter();
		removePid4Used();
	}
	
	// 函数名：createPid
	// 作用：检查PMT PID及PCR PID是否在该通道的outProgramInfos 或者filter_pids中已使用
	public void createPid(int inChannel, int inPid, ProgramListBean selectedProgramInfo, String type) {
		// type must be exactly "PMT_PID" or "PCR_PID"; any other string sets nothing on the bean,
		// although a newly built PID is still stored in usedPids.
		int outPid = -1;

		// 先在filterPids中找到该pid (正在使用的pid)
		outPid = checkPidInFilterPids(inChannel, inPid);
		if (outPid != -1) {
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			}
			else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
		}
		// 在filterPids中没找到该pid，程序继续向下找该pid（此时该pid已使用过）
		else {
			// 先在usedPids中找该pid （在usedPids中没有的话，证明该pid是新加的）
			outPid = checkPidInUsedPids(inChannel, inPid);
			if (outPid != -1) {
				if (type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				}
				else if (type.equals("PCR_PID")) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}

				// 在filterPids中更新一条对应关系
				if (type.equals("PCR_PID")) {
					addToFilterPids(inChannel, inPid, outPid);
				}
			}
			//该pid是新加的，需要重新建立一个对应关系
			else {
				// The input PID is handed to buildNewPid, and its result becomes the output PID.
				outPid = inPid;
				outPid = buildNewPid(outPid);
				if (type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				}
				else if (type.equals("PCR_PID")) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}

				// 在usedPids中更新一条对应关系 （只更新in-out pid，不更新in-out pid-ch pid-ch）
				if (outPid != 0x1FFF) {
					addToUsedPids(inChannel, inPid, outPid);
				}

				// 在filterPids中更新一条对应关系
				if (type.equals("PCR_PID") && (outPid != 0x1FFF)) {
					addToFilterPids(inChannel, inPid, outPid);
				}
			}
		}
	}
	
	// 函数名：createPcrPid
	// 作用：检查PCR PID在该通道的outProgramInfos 或者filter_pids中已使用
	protected void createPcrPid(int inPid, ProgramListBean selectedProgramInfo) {
		// The PCR is looked up under the bean's PCR channel rather than the program's own channel,
		// and -1 skips the whole step. Unlike createPid, a new PID is stored in both lists even
		// when it equals 0x1FFF.
		int outPid = -1;
		
		int pcrChannel = selectedProgramInfo.getPcrPidChannel();
		if (pcrChannel != -1) {
			// 先在filterPids中找到该pid (正在使用的pid)
			outPid = checkPidInFilterPids(pcrChannel, inPid);
			if (outPid != -1) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
			// 在filterPids中没找到该pid，程序继续向下找该pid（此时该pid已使用过）
			else {
				// 先在usedPids中找该pid
				outPid = checkPidInUsedPids(pcrChannel, inPid);
				if (outPid != -1) {
					selectedProgramInfo.setNew_pcr_pid(outPid);

					// 在filterPids中更新一条对应关系
					addToFilterPids(pcrChannel, inPid, outPid);
				}
				// 在usedPids中没找该pid（此时该pid是新加的，需要重新建立一个对应关系）
				else {
					outPid = inPid;
					outPid = buildNewPid(outPid);
					selectedProgramInfo.setNew_pcr_pid(outPid);

					// 在usedPids中更新一条对应关系 （只更新in-out pid，不更新in-out pid-ch pid-ch）
					addToUsedPids(pcrChannel, inPid, outPid);

					// 在filterPids中更新一条对应关系
					addToFilterPids(pcrChannel, inPid, outPid);
				}
			}
		}
	}
	
	// 函数名：createElementaryPids
	// 作用：检查element pid在该通道的outProgramInfos 或者filter_pids中已使用
	public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids, int inChannel) {
		// Every entry is mapped under the one input channel given, and the result is written back
		// into each ElementaryPidMapping.
		int size = elementaryPids.size();
		int outElementaryPid = -1;
		for (int i = 0; i < size; i++) {
			ElementaryPidMapping elementaryPid = (ElementaryPidMapping) elementaryPids.get(i);
			int inElementaryPid = elementaryPid.getOldElementaryPid();
			
			// 先在filterPids中找到该pid (正在使用的pid)
			outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
			if ((outElementaryPid != -1)) {
				elementaryPid.setNewElementaryPid(outElementaryPid);
			}
			// 在filterPids中没找到该pid，程序继续向下找该pid（此时该pid已使用过）
			else {
				// 先在usedPids中找该pid
				outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
				if ((outElementaryPid != -1)) {
					elementaryPid.setNewElementaryPid(outElementaryPid);

					// 在filterPids中更新一条对应关系
					addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
				}
				// 在usedPids中没找该pid（此时该pid是新加的，需要重新建立一个对应关系）
				else {
					outElementaryPid = inElementaryPid;
					outElementaryPid = buildNewPid(outElementaryPid);
					elementaryPid.setNewElementaryPid(outElementaryPid);

					// 在usedPids中更新一条对应关系 （只更新in-out pid，不更新in-out pid-ch pid-ch）
					addToUsedPids(inChannel, inElementaryPid, outElementaryPid);

					// 在filterPids中更新一条对应关系
					addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
				}
			}
		}
	}
	/**
	 * Uses the same three-step search as the overload above, but each entry supplies its own input
	 * channel. Entries whose channel is -1 keep their new PID unchanged.
	 */
	public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids) {
		int size = elementaryPids.size();
		int outElementaryPid = -1;
		for (int i = 0; i < size; i++) {
			ElementaryPidMapping elementaryPid = (ElementaryPidMapping) elementaryPids.get(i);
			int inChannel = elementaryPid.getChannel();
			if(inChannel != -1){				
				int inElementaryPid = elementaryPid.getOldElementaryPid();
				
				// 先在filterPids中找到该pid (正在使用的pid)
				outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
				if ((outElementaryPid != -1)) {
					elementaryPid.setNewElementaryPid(outElementaryPid);
				}
				// 在filterPids中没找到该pid，程序继续向下找该pid（此时该pid已使用过）
				else {
					// 先在usedPids中找该pid
					outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
					if ((outElementaryPid != -1)) {
						elementaryPid.setNewElementaryPid(outElementaryPid);
						
						// 在filterPids中更新一条对应关系
						addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
					}
					// 在usedPids中没找该pid（此时该pid是新加的，需要重新建立一个对应关系）
					else {
						outElementaryPid = inElementaryPid;
						outElementaryPid = buildNewPid(outElementaryPid);
						elementaryPid.setNewElementaryPid(outElementaryPid);
						
						// 在usedPids中更新一条对应关系 （只更新in-out pid，不更新in-out pid-ch pid-ch）
						addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
						
						// 在filterPids中更新一条对应关系
						addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
					}
				}
			}
		}
	}

}
