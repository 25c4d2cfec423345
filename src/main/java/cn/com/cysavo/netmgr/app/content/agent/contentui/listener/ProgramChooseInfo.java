/*
 * Assigns output program numbers and PIDs to programs taken from input channels, and keeps the
 * shared lists that record each input-to-output mapping. Callers hand in the lists and the channel
 * model through the setters. The outChannel methods instead point the list fields at the vectors
 * of the matching MuxOutInfo before working. Adding a program looks each input value up in the
 * filter list, then in the used list, and only otherwise builds a fresh value that avoids the new
 * values already recorded. Removal runs in three steps: the program's entries are marked (0x1FFF
 * for PIDs, -159 for program numbers), entries still needed by programs in outProgramInfos are
 * restored, and whatever stays marked is deleted.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramChooseInfoIF;

import com.obrinia.tsdump.AgentChannelModel;
import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;

import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Has no list storage of its own: every method reads or changes the injected vectors in place, so
 * the caller that supplied them sees each change.
 */
public class ProgramChooseInfo implements ProgramChooseInfoIF {
	
	protected Logger logger = Logger.getLogger(getClass());
	/**
	 * Input-to-output PID pairs keyed by input channel and old PID; buildNewPid must avoid every
	 * new value held here.
	 */
	protected Vector<AgentPIDInfoMapping> usedPids;
	/**
	 * Same pair layout as usedPids; the create methods look here before looking in usedPids.
	 */
	protected Vector<AgentPIDInfoMapping> filterPids;
	/**
	 * Input-to-output program number pairs keyed by input channel and old number; buildNewPn must
	 * avoid every new number held here.
	 */
	protected Vector<AgentPNInfoMapping> usedPns;
	/**
	 * Programs already placed on the output; the restore step of each removal walks this list.
	 */
	protected Vector<ProgramListBean> outProgramInfos;
	/**
	 * Per-output-channel state; while it is null the outChannel overloads return without changing
	 * anything.
	 */
	protected Vector<MuxOutInfo> muxOutInfos = null;
	private AgentChannelModel channelModel = null; 
	/**
	 * Next fallback PID handed out on a clash. It starts at 0x64 (100) and only ever grows for the
	 * life of this instance, so a value freed by a removal is never offered again by this counter.
	 */
	private int pidDefault = 0x64;
	protected int deviceType = 0;
	
	@Override
	public void createNewValues(ProgramListBean selectedProgramInfo) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		
		createPn(selectedProgramInfo);
		// -1 marks an absent PMT or PCR PID.
		if(inPmtPid != -1) {
			createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		}
		if(inPcrPid != -1) {
			createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
		}
		if(elementaryPids != null) {
			createElementaryPids(elementaryPids, inChannel);
		}
		if(ecmPids != null) {
			createEcmPids(ecmPids, inChannel);
		}
		if(emmPids != null) {
			createEmmPids(emmPids, inChannel);
		}
		createPmtVersionNumber(selectedProgramInfo);
		
		// Needs setChannelModel to have been called first, since addSiSelected calls straight
		// through to the channel model.
		addSiSelected(selectedProgramInfo.getChannel());
		// The program is appended only after all its new values are filled in.
		addProgramInfo(selectedProgramInfo);
	}

	
	@Override
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa) {
		
	}
	
	@Override
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo) {
		
		
	}
	
	@Override
	public void removePid4FilterAndUsedPids(ProgramListBean selectedProgramInfo) {
		changeProgramPids4FilterAndUsed(selectedProgramInfo);
		// This restore step walks outProgramInfos as it stands. If the selected program is still
		// listed there, its own marked entries are restored and survive. Its PIDs are freed only
		// when it has been taken out of outProgramInfos before this call.
		changeFilterAndUsedPids4OutProgramInfos();
		
		removePidFilter();
		removePid4Used();
	}
	
	@Override
	public void removePid4FilterAndUsedPids(int outChannel, ProgramListBean selectedProgramInfo) {
		if (muxOutInfos == null) {
			return;
		}
		
		// Switches the shared fields to the vectors of the output channel with this number. If no
		// channel matches, the fields keep what they held before, and the steps below work on
		// those.
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel != chn) {
				continue;
			}
			
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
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
	
	@Override
	public void removeSid4UsedSids(int outChannel, ProgramListBean selectedProgramInfo) {
		if (muxOutInfos == null) {
			return;
		}
		
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel != chn) {
				continue;
			}
			
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			usedPns = muxOutChnProgramInfo.getUsedPns();
			break;
		}
		
		// The same mark, restore and delete cycle as for PIDs, with -159 as the program-number
		// marker.
		changeProgramSids4Used(selectedProgramInfo);
		changeUsedSids4OutProgramInfos();
		removeSid4Used();
	}
	
	@Override
	public void removeSiSelected(int channel) {
		// Throws unless setChannelModel was called first.
		channelModel.removeSiSelected(channel);
	}
	
	@Override
	public void removeProgramInfo(ProgramListBean selectedProgramInfo) {
		// Walks from the end and stops at the first match on input channel and old program number.
		// If the same program was added twice, only the later copy is removed per call.
		for(int i = outProgramInfos.size() - 1; i >= 0; i --) {
			ProgramListBean outProgramInfo = outProgramInfos.elementAt(i);
			int channel = outProgramInfo.getChannel();
			int oldPn = outProgramInfo.getOld_programNumber();
			int selChannel = selectedProgramInfo.getChannel();
			int selOldPn = selectedProgramInfo.getOld_programNumber();
			if(channel == selChannel && oldPn == selOldPn) {
				outProgramInfos.remove(i);
				outProgramInfos.trimToSize();
				break;
			}
		}
	}
	
	@Override
	public void removeProgramInfo(int outChannel, ProgramListBean selectedProgramInfo) {
		if (muxOutInfos == null) {
			return;
		}
		
		// Same channel switch as in removePid4FilterAndUsedPids, but only outProgramInfos is
		// repointed.
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			if (outChannel != chn) {
				continue;
			}
			
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			break;
		}
		
		removeProgramInfo(selectedProgramInfo);
	}
	
	/**
	 * There are three outcomes. A filter mapping is reused as it is. A used mapping is reused and,
	 * for PCR only, also added to filterPids. Otherwise a new PID is built and recorded. The type
	 * string only picks which setter gets the result: with any other string the lists still
	 * change, but nothing is set on the program.
	 */
	protected void createPid(int inChannel, int inPid, ProgramListBean selectedProgramInfo, String type) {
		if(inPid == -1) {
			return;
		}
		int outPid = -1;
		
		outPid = checkPidInFilterPids(inChannel,  inPid);
		if(outPid != -1) {
			if(type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if(type.equals("PCR_PID")){
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
		} else {
			outPid = checkPidInUsedPids(inChannel, inPid);
			if(outPid != -1) {
				if(type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				} else if(type.equals("PCR_PID")){
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}
				if(type.equals("PCR_PID")) {
					addToFilterPids(inChannel, inPid, outPid);
				}
			} else {
				outPid = inPid;
				outPid = buildNewPid(outPid);
				if(type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				} else if(type.equals("PCR_PID")){
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}
				// An input of 0x1FFF comes back unchanged from buildNewPid and is kept out of both
				// lists, because that value is the removal marker.
				if(outPid != 0x1FFF) {
					addToUsedPids(inChannel, inPid, outPid);
				}
				
				if(type.equals("PCR_PID") && (outPid != 0x1FFF)) {
					addToFilterPids(inChannel, inPid, outPid);
				}
			}
		}
	}
	protected void createPcrPid(int inPid, ProgramListBean selectedProgramInfo) {
	}
	
	/**
	 * Unlike createPid, a PID found only in usedPids is also added to filterPids here. A PMT PID
	 * of another program is one such case, since createPid never adds PMT PIDs to the filter list.
	 * As a result, each mapped stream ends up in both lists.
	 */
	protected void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids, int inChannel) {
		if(elementaryPids == null) {
			return;
		}
		int outElementaryPid = -1;
		
		for(ElementaryPidMapping elementaryPid : elementaryPids) {
			int inElementaryPid = elementaryPid.getOldElementaryPid();
			outElementaryPid = checkPidInFilterPids(inChannel, inElementaryPid);
			if(outElementaryPid != -1) {
				elementaryPid.setNewElementaryPid(outElementaryPid);
			} else {
				outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
				if(outElementaryPid != -1) {
					elementaryPid.setNewElementaryPid(outElementaryPid);
					addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
				} else {
					outElementaryPid = inElementaryPid;
					outElementaryPid = buildNewPid(outElementaryPid);
					elementaryPid.setNewElementaryPid(outElementaryPid);
					addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
					addToFilterPids(inChannel, inElementaryPid, outElementaryPid);
				}
			}
		}
	}
	
	protected void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids) {
		
	}
	
	protected void createEcmPids(Vector<ECMPIDMapping> ecmPids, int inChannel) {
		
	}
	
	/**
	 * delCa only suppresses the filterPids entries. The ECM PID is still remapped and, when new,
	 * recorded in usedPids, so later builds still avoid that output value.
	 */
	protected void createEcmPids(Vector<ECMPIDMapping> ecmPids, int inChannel, boolean delCa) {
		if(ecmPids == null) {
			return;
		}
		int outEcmPid = -1;
		
		for(ECMPIDMapping ecmPid : ecmPids) {
			int inEcmPid = ecmPid.getOld_ecm_pid();
			outEcmPid = checkPidInFilterPids(inChannel, inEcmPid);
			if(outEcmPid != -1) {
				ecmPid.setNew_ecm_pid(outEcmPid);
			} else {
				outEcmPid = checkPidInUsedPids(inChannel, inEcmPid);
				if(outEcmPid != -1) {
					ecmPid.setNew_ecm_pid(outEcmPid);
					if (!delCa) {
						addToFilterPids(inChannel, inEcmPid, outEcmPid);
					}
				} else {
					outEcmPid = inEcmPid;
					outEcmPid = buildNewPid(outEcmPid);
					ecmPid.setNew_ecm_pid(outEcmPid);
					addToUsedPids(inChannel, inEcmPid, outEcmPid);
					if (!delCa) {
						addToFilterPids(inChannel, inEcmPid, outEcmPid);
					}
				}
			}
		}
	}
	
	/**
	 * Variant that takes the channel from each entry. Entries with channel -1 are skipped and keep
	 * their earlier new value. It expects a non-null list.
	 */
	protected void createEcmPids(Vector<ECMPIDMapping> ecmPids, boolean delCa) {
		int outEcmPid = -1;
		for(ECMPIDMapping ecmPid : ecmPids) {
			int inChannel = ecmPid.getChannel();
			
			if(inChannel != -1) {
				int inEcmPid = ecmPid.getOld_ecm_pid();
				outEcmPid = checkPidInFilterPids(inChannel, inEcmPid);
				if(outEcmPid != -1) {
					ecmPid.setNew_ecm_pid(outEcmPid);
				} else {
					outEcmPid = checkPidInUsedPids(inChannel, inEcmPid);
					if(outEcmPid != -1) {
						ecmPid.setNew_ecm_pid(outEcmPid);
						if (!delCa) {
							addToFilterPids(inChannel, inEcmPid, outEcmPid);
						}
					} else {
						outEcmPid = inEcmPid;
						outEcmPid = buildNewPid(outEcmPid);
						ecmPid.setNew_ecm_pid(outEcmPid);
						addToUsedPids(inChannel, inEcmPid, outEcmPid);
						if (!delCa) {
							addToFilterPids(inChannel, inEcmPid, outEcmPid);
						}
					}
				}
			}
		}
	}
	
	protected void createEmmPids(Vector<EMMPIDMapping> emmPids, int inChannel) {
		
	}
	
	/**
	 * Same decision tree as the ECM variant, using the program's channel for every entry. It
	 * iterates emmPids directly, so it needs a non-null list.
	 */
	protected void createEmmPids(Vector<EMMPIDMapping> emmPids, int inChannel, boolean delCa) {
		int outEmmPid = -1;
		for(EMMPIDMapping emmPid : emmPids) {
			int inEmmPid = emmPid.getOld_emm_pid();
			outEmmPid = checkPidInFilterPids(inChannel, inEmmPid);
			if(outEmmPid != -1) {
				emmPid.setNew_emm_pid(outEmmPid);
			} else {
				outEmmPid = checkPidInUsedPids(inChannel, inEmmPid);
				if(outEmmPid != -1) {
					emmPid.setNew_emm_pid(outEmmPid);
					if (!delCa) {
						addToFilterPids(inChannel, inEmmPid, outEmmPid);
					}
				} else {
					outEmmPid = inEmmPid;
					outEmmPid = buildNewPid(outEmmPid);
					emmPid.setNew_emm_pid(outEmmPid);
					addToUsedPids(inChannel, inEmmPid, outEmmPid);
					if (!delCa) {
						addToFilterPids(inChannel, inEmmPid, outEmmPid);
					}
				}
			}
		}
	}
	
	/**
	 * A number already mapped for this channel and old number keeps its earlier output number.
	 * Otherwise buildNewPn starts probing from the input number, and the new pair is recorded.
	 */
	protected void createPn(ProgramListBean selectedProgramInfo) {
		int outPn = -1;
		int inChannel = selectedProgramInfo.getChannel();
		int inPn = selectedProgramInfo.getOld_programNumber();
		outPn = checkPnInUsedPns(inChannel, inPn);
		if(outPn != -1) {
			selectedProgramInfo.setNew_programNumber(outPn);
		} else {
			outPn = selectedProgramInfo.getOld_programNumber();
			outPn = buildNewPn(outPn);
			selectedProgramInfo.setNew_programNumber(outPn);
			addToUsedPns(inChannel, inPn, outPn);
		}
	}
	
	/**
	 * Carries the old PMT version over unchanged. When the old version is -1, the new version is
	 * left as it was.
	 */
	protected void createPmtVersionNumber(ProgramListBean selectedProgramInfo) {
		int oldPmtVn = selectedProgramInfo.getOldPmtVersionNumber();
		if (oldPmtVn != -1) {
			selectedProgramInfo.setNewPmtVersionNumber(oldPmtVn);
		}
	}
	
	/**
	 * Returns the new number of the first entry matching both channel and old number, or -1 when
	 * there is none.
	 */
	private int checkPnInUsedPns(int inChannel, int inPn) {
		int value = -1;
		int usedChannel, usedOldPn, usedNewPn;
		
		int size = usedPns.size();
		logger.info("usedPns's size = " + size);
		
		for(AgentPNInfoMapping usedPn : usedPns) {
			usedChannel = usedPn.getChannel();
			usedOldPn = usedPn.getOld_pn();
			if (inChannel == usedChannel && inPn == usedOldPn) {
				usedNewPn = usedPn.getNew_pn();
				value = usedNewPn;
				break;
			}
		}
		
		return value;
	}
	
	/**
	 * Returns the new PID of the first matching entry, or -1. -1 is why callers treat -1 as no
	 * mapping.
	 */
	protected int checkPidInUsedPids(int inChannel, int inPid) {
		int value = -1;
		int usedChannel, usedOldPid, usedNewPid;
		
		int size = usedPids.size();
		logger.info("usedPids's size = " + size);
		
		for(AgentPIDInfoMapping usedPid : usedPids) {
			usedChannel = usedPid.getChannel();
			usedOldPid = usedPid.getOld_pid();
			if (inChannel == usedChannel && inPid == usedOldPid) {
				usedNewPid = usedPid.getNew_pid();
				value = usedNewPid;
				break;
			}
		}
		
		return value;
	}
	
	/**
	 * Same lookup over filterPids, which every create method tries first.
	 */
	protected int checkPidInFilterPids(int inChannel, int inPid) {
		int value = -1;
		int filterChannel, filterOldPid, filterNewPid;
		
		int size = filterPids.size();
		logger.info("filterPids's size = " + size);
		
		for(AgentPIDInfoMapping filterPid : filterPids) {
			filterChannel = filterPid.getChannel();
			filterOldPid = filterPid.getOld_pid();
			if (inChannel == filterChannel && inPid == filterOldPid) {
				filterNewPid = filterPid.getNew_pid();
				value = filterNewPid;
				break;
			}
		}
		return value;
	}
	
	/**
	 * Probes upward by one and restarts the scan from index 0 after each clash (i = -1, then i++).
	 * Example: with used new numbers [5, 6] and input 5, the first entry gives 6, the rescan hits
	 * 6 and gives 7, and the next full scan finds no clash, so 7 is returned.
	 */
	private int buildNewPn(int pn) {
		for(int i = 0; i < usedPns.size(); i ++) {
			AgentPNInfoMapping pnInfo = usedPns.get(i);
			int usedNewPn = pnInfo.getNew_pn();
			if(pn == usedNewPn) {
				pn ++;
				i = -1;
			}
		}
		return pn;
	}
	
	/**
	 * On a clash the candidate jumps to pidDefault, which then advances, and the scan restarts.
	 * Example: on a fresh instance whose filter list holds new PID 256, input 256 becomes 100 and
	 * pidDefault becomes 101. The rescans then return 100 if neither list holds 100 as a new PID.
	 */
	protected int buildNewPid(int pid) {
		
		if(pid == 0x1FFF) {
			return pid;
		}
		
		for(int i = 0; i < filterPids.size(); i ++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int filterNewPid = pidInfo.getNew_pid();
			if(pid == filterNewPid) {
				pid = pidDefault ++;
				i = -1;
			}
		}
		
		for(int i = 0; i < usedPids.size(); i ++) {
			AgentPIDInfoMapping pidInfo = usedPids.get(i);
			int usedNewPid = pidInfo.getNew_pid();
			if(pid == usedNewPid) {
				pid = pidDefault ++;
				i = -1;
			}
		}
		// A probe result of 0x1FFF is replaced by the next pidDefault value, so except for an
		// input of 0x1FFF the returned PID is never the marker.
		if((pid) == 0x1FFF) {
			pid = pidDefault ++;
			buildNewPid(pid);
		}
		return pid;
	}
	
	/**
	 * Appends without a duplicate check. The lookups return the first match, so an earlier pair
	 * shadows any later one with the same channel and old number.
	 */
	private void addToUsedPns(int inChannel, int inPn, int outPn) {
		AgentPNInfoMapping pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(inChannel);
		pnInfo.setOld_pn(inPn);
		pnInfo.setNew_pn(outPn);
		usedPns.addElement(pnInfo);
	}
	
	/**
	 * Appends without a duplicate check; checkPidInUsedPids and the removal steps act on the first
	 * match.
	 */
	protected void addToUsedPids(int inChannel, int inPid, int outPid) {
		AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(inChannel);
		pidInfo.setOld_pid(inPid);
		pidInfo.setNew_pid(outPid);
		usedPids.addElement(pidInfo);
	}
	
	/**
	 * Appends without a duplicate check; checkPidInFilterPids acts on the first match.
	 */
	protected void addToFilterPids(int inChannel, int inPid, int outPid) {
		AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(inChannel);
		pidInfo.setOld_pid(inPid);
		pidInfo.setNew_pid(outPid);
		filterPids.addElement(pidInfo);
	}
	
	/**
	 * Pushes the program's new number, PMT version, PCR PID and each stream and ECM mapping into
	 * its parsed PMT. Call it after the create methods have filled in the new values. Without a
	 * PMT table it does nothing.
	 */
	protected void updatePmtTableInfo(ProgramListBean selectedProgramInfo) {
		PmtAnalysis pmtTable = selectedProgramInfo.getPmtTable();
		if(pmtTable != null) {
			int newProgramNumber = selectedProgramInfo.getNew_programNumber();
			pmtTable.setNew_program_number(newProgramNumber);
			int newVersionNumber = selectedProgramInfo.getNewPmtVersionNumber();
			pmtTable.setVersion_number(newVersionNumber);
			int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
			pmtTable.setPcr_pid(newPcrPid);
			Vector<ElementaryPidMapping> elementaryPidInfos = selectedProgramInfo.getElementaryPids();
			if(elementaryPidInfos != null) {
				for(ElementaryPidMapping elementaryPidInfo : elementaryPidInfos) {
					updateNewElementaryPid4PmtTable(pmtTable, elementaryPidInfo);
				}
			}
			Vector<ECMPIDMapping> ecmPidInfos = selectedProgramInfo.getEcmPIDs();
			if(ecmPidInfos != null) {
				for(ECMPIDMapping ecmPidInfo : ecmPidInfos) {
					updateNewEcmPid4PmtTable(pmtTable, ecmPidInfo);
				}
			}
		}
	}
	
	/**
	 * Programs whose old number is -1 leave usedPns untouched.
	 */
	protected void changeProgramSids4Used(ProgramListBean selectedProgramInfo) {
		int inChannel = -1;
		inChannel =selectedProgramInfo.getChannel();
		int inSid = selectedProgramInfo.getOld_programNumber();
		if(inSid != -1) {
			changeSid4Used(inChannel, inSid);
		}
	}
	
	/**
	 * PMT PIDs are marked in filterPids only when pmtStatus is 1, but they are always marked in
	 * usedPids. After each PCR, stream and ECM entry the channel goes back to the program's own
	 * channel, so one entry's channel does not carry into the next. EMM PIDs always use the
	 * program's channel, 200 included.
	 */
	protected void changeProgramPids4FilterAndUsed(ProgramListBean selectedProgramInfo) {
		int inChannel = -1;
		inChannel =selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		if(inPmtPid != -1) {
			if(selectedProgramInfo.getPmtStatus() == 1) {
				changePidFilter(inChannel, inPmtPid);
			}
			changePid4Used(inChannel, inPmtPid);
		}
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		if(inPcrPid != -1) {
			// channel 200 means the pid belongs to another input channel
			if (inChannel == 200) {
				inChannel = selectedProgramInfo.getPcrPidChannel();
			}
			changePidFilter(inChannel, inPcrPid);
			changePid4Used(inChannel, inPcrPid);
			inChannel = selectedProgramInfo.getChannel();
		}
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		if(elementaryPids != null) {
			for(ElementaryPidMapping elementaryPid : elementaryPids) {
				if (inChannel == 200) {
					inChannel = elementaryPid.getChannel();
				}
				int inElementaryPid = elementaryPid.getOldElementaryPid();
				changePidFilter(inChannel, inElementaryPid);
				changePid4Used(inChannel, inElementaryPid);
				inChannel = selectedProgramInfo.getChannel();
			}
		}
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		if(ecmPids != null) {
			for(ECMPIDMapping ecmPid : ecmPids) {
				if (inChannel == 200) {
					inChannel = ecmPid.getChannel();
				}
				int inEcmPid = ecmPid.getOld_ecm_pid();
				changePidFilter(inChannel, inEcmPid);
				changePid4Used(inChannel, inEcmPid);
				inChannel = selectedProgramInfo.getChannel();
			}
		}
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		if(emmPids != null) {
			for(EMMPIDMapping emmPid : emmPids) {
				int inEmmPid = emmPid.getOld_emm_pid();
				changePidFilter(inChannel, inEmmPid);
				changePid4Used(inChannel, inEmmPid);
			}
		}
	}
	
	// marks the matching entry with the null pid 0x1FFF so it can be removed later
	private void changePidFilter(int inChannel, int inPid) {
		// Only the first entry matching channel and old PID is marked.
		for(AgentPIDInfoMapping pidInfo : filterPids) {
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			if(inChannel == filterChannel && inPid == filterOldPid) {
				pidInfo.setNew_pid(0x1FFF);
				break;
			}
		}
	}
	
	private void changePid4Used(int inChannel, int inPid) {
		// Marks the first used entry for this channel and old PID with 0x1FFF, as changePidFilter
		// does for the filter list.
		for(AgentPIDInfoMapping pidInfo : usedPids) {
			int usedChannel = pidInfo.getChannel();
			int usedOldPid = pidInfo.getOld_pid();
			if(inChannel == usedChannel && inPid == usedOldPid) {
				pidInfo.setNew_pid(0x1FFF);
				break;
			}
		}
	}
	
	// marks the matching entry with -159 so it can be removed later
	private void changeSid4Used(int inChannel, int inSid) {
		// Only the first match is marked; its old number is kept so the restore step can find it
		// again.
		for(AgentPNInfoMapping pnInfo : usedPns) {
			int usedChannel = pnInfo.getChannel();
			int usedOldSid = pnInfo.getOld_pn();
			if(inChannel == usedChannel && inSid == usedOldSid) {
				pnInfo.setNew_pn(-159);
				break;
			}
		}
	}
	
	/**
	 * For each program still listed, puts its new number back on a matching entry marked -159.
	 * Entries of programs no longer listed stay marked, and removeSid4Used deletes them.
	 */
	protected void changeUsedSids4OutProgramInfos() {
		int inChannel, inSid, outSid;
		for(ProgramListBean outProgramInfo : outProgramInfos) {
			inChannel = outProgramInfo.getChannel();
			inSid = outProgramInfo.getOld_programNumber();
			outSid = outProgramInfo.getNew_programNumber();
			if(inSid != -1) {
				changeUsedSids(inChannel, inSid, outSid);
			}
		}
	}
	
	/**
	 * Writes each listed program's new PIDs back onto matching entries that are marked 0x1FFF,
	 * using the same channel rules as the marking step. Example: when two programs share a PCR
	 * PID, removing one marks the shared entry, the other program restores it here, and so it is
	 * not deleted.
	 */
	protected void changeFilterAndUsedPids4OutProgramInfos() {
		int inChannel;
		for(ProgramListBean outProgramInfo : outProgramInfos) {
			inChannel = outProgramInfo.getChannel();
			int inPmtPid = outProgramInfo.getOld_pmt_pid();
			int outPmtPid = outProgramInfo.getNew_pmt_pid();
			if(inPmtPid != -1) {
				if(outProgramInfo.getPmtStatus() == 1) {
					changeFilterPids(inChannel, inPmtPid, outPmtPid);
				}
				changeUsedPids(inChannel, inPmtPid, outPmtPid);
			}
			int inPcrPid = outProgramInfo.getOld_pcr_pid();
			int outPcrPid = outProgramInfo.getNew_pcr_pid();
			if(inPcrPid != -1) {
				if (inChannel == 200) {
					inChannel = outProgramInfo.getPcrPidChannel();
				}
				changeFilterPids(inChannel, inPcrPid, outPcrPid);
				changeUsedPids(inChannel, inPcrPid, outPcrPid);
				inChannel = outProgramInfo.getChannel();
			}
			
			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
			if(elementaryPids != null) {
				for(ElementaryPidMapping elementaryPid : elementaryPids) {
					if (inChannel == 200) {
						inChannel = elementaryPid.getChannel();
					}
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					int outElementaryPid = elementaryPid.getNewElementaryPid();
					changeFilterPids(inChannel, inElementaryPid, outElementaryPid);
					changeUsedPids(inChannel, inElementaryPid, outElementaryPid);
					inChannel = outProgramInfo.getChannel();
				}
			}
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if(ecmPids != null) {
				for(ECMPIDMapping ecmPid : ecmPids) {
					if (inChannel == 200) {
						inChannel = ecmPid.getChannel();
					}
					int inEcmPid = ecmPid.getOld_ecm_pid();
					int outEcmPid = ecmPid.getNew_ecm_pid();
					changeFilterPids(inChannel, inEcmPid, outEcmPid);
					changeUsedPids(inChannel, inEcmPid, outEcmPid);
					inChannel = outProgramInfo.getChannel();
				}
			}
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if(emmPids != null) {
				for(EMMPIDMapping emmPid : emmPids) {
					int inEmmPid = emmPid.getOld_emm_pid();
					int outEmmPid = emmPid.getNew_emm_pid();
					changeFilterPids(inChannel, inEmmPid, outEmmPid);
					changeUsedPids(inChannel, inEmmPid, outEmmPid);
				}
			}
		}
	}
	
	/**
	 * Restores every marked filter entry matching channel and old PID, and touches only marked
	 * ones, so live mappings keep their values.
	 */
	private void changeFilterPids(int inChannel, int inPid, int outPid) {
		for(AgentPIDInfoMapping pidInfo : filterPids) {
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			int filterNewPid = pidInfo.getNew_pid();
			if(filterNewPid == 0x1FFF && inChannel == filterChannel && inPid == filterOldPid) {
				pidInfo.setNew_pid(outPid);
			}
		}
	}
	
	private void changeUsedPids(int inChannel, int inPid, int outPid) {
		for(AgentPIDInfoMapping pidInfo : usedPids) {
			int usedChannel = pidInfo.getChannel();
			int usedOldPid = pidInfo.getOld_pid();
			int usedNewPid = pidInfo.getNew_pid();
			// 8191 is 0x1FFF, the same marker; only the first marked match is restored.
			if(usedNewPid == 8191 && inChannel == usedChannel && inPid == usedOldPid) {
				pidInfo.setNew_pid(outPid);
				break;
			}
		}
	}
	
	/**
	 * Restores the first entry marked -159 for this channel and old number to the program's
	 * current new number.
	 */
	private void changeUsedSids(int inChannel, int inSid, int outSid) {
		for(AgentPNInfoMapping pnInfo : usedPns) {
			int usedChannel  = pnInfo.getChannel();
			int usedOldSid = pnInfo.getOld_pn();
			int usedNewSid = pnInfo.getNew_pn();
			if(usedNewSid == -159 && inChannel == usedChannel && inSid == usedOldSid) {
				pnInfo.setNew_pn(outSid);
				break;
			}
		}
	}
	
	protected void removePidFilter() {
		// Walks backwards so that removing an element does not skip the one that followed it.
		for(int i = filterPids.size() -1; i >= 0; i --) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int filterNewPid = pidInfo.getNew_pid();
			if(filterNewPid == 0x1FFF) {
				filterPids.remove(pidInfo);
			}
		}
		
		filterPids.trimToSize();
	}
	
	protected void removePid4Used() {
		// Deletes the entries still marked after the restore step. clearPid4Used then also drops
		// entries whose old PID is -1.
		for(int i = usedPids.size() - 1; i >= 0; i --) {
			AgentPIDInfoMapping pidInfo = usedPids.get(i);
			int usedNewPid = pidInfo.getNew_pid();
			if(usedNewPid == 0x1FFF) {
				usedPids.removeElement(pidInfo);
			}
		}
		
		clearPid4Used();
	}
	
	protected void removeSid4Used() {
		// Deletes the numbers still marked -159 after the restore step. clearSid4Used then also
		// drops entries whose old number is -1.
		for(int i = usedPns.size() - 1; i >= 0; i --) {
			AgentPNInfoMapping pnInfo = usedPns.elementAt(i);
			int usedNewSid = pnInfo.getNew_pn();
			if(usedNewSid == -159) {
				usedPns.removeElement(pnInfo);
			}
		}
		
		clearSid4Used();
	}
	
	private void clearSid4Used() {
		// Drops pairs whose old number is -1 and shrinks the vector's capacity.
		for(int i = usedPns.size() - 1; i >= 0; i --) {
			AgentPNInfoMapping pnInfo = usedPns.elementAt(i);
			int usedOldSid = pnInfo.getOld_pn();
			if(usedOldSid == -1) {
				usedPns.removeElement(pnInfo);
			}
		}
		usedPns.trimToSize();
	}
	
	
	private void clearPid4Used() {
		// Drops pairs whose old PID is -1 and shrinks the vector's capacity.
		for(int i = usedPids.size() - 1; i >= 0; i --) {
			AgentPIDInfoMapping pidInfo = usedPids.elementAt(i);
			int usedOldPid = pidInfo.getOld_pid();
			if(usedOldPid == -1) {
				usedPids.removeElement(pidInfo);
			}
		}
		usedPids.trimToSize();
	}

	private void updateNewElementaryPid4PmtTable(PmtAnalysis pmtTable, ElementaryPidMapping elementaryPidInfo) {
		// The null guard lets callers pass entries straight from the program's lists.
		if (pmtTable != null && elementaryPidInfo != null) {
			pmtTable.updateNewElementaryPid4PmtTable(elementaryPidInfo);
		}
	}
	
	private void updateNewEcmPid4PmtTable(PmtAnalysis pmtTable, ECMPIDMapping ecmPidInfo) {
		if (pmtTable != null && ecmPidInfo != null) {
			pmtTable.updateNewEcmPid4PmtTable(ecmPidInfo);
		}
	}
	
	protected void addSiSelected(int channel) {
		// Needs setChannelModel to have been called first.
		channelModel.addSiSelected(channel);
	}
	
	/* the pid kinds createPid tells apart */
	protected static final String PID_TYPE_IS_PMT_PID = "PMT_PID";
	/**
	 * These constants hold the same strings that createPid compares with equals.
	 */
	protected static final String PID_TYPE_IS_PCR_PID = "PCR_PID";

	/**
	 * Maps the program's elementary pids like createPid: a filter mapping is reused, else a used
	 * one (then also filtered), else a new pid is built, used and filtered. A combined program
	 * (channel 200) takes the input channel from each stream and skips streams with channel -1.
	 */
	protected void createElementaryPids(ProgramListBean selectedProgramInfo) {
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		if(elementaryPids == null) {
			return;
		}
		for(ElementaryPidMapping elementaryPid : elementaryPids) {
			// For a combined program each stream can come from a different input, say video from
			// channel 1 and audio from channel 2. Each stream is then looked up and recorded under
			// its own channel.
			int inChannel = (selectedProgramInfo.getChannel() == 200) ? elementaryPid.getChannel() : selectedProgramInfo.getChannel();
			if(inChannel == -1) {
				continue;
			}
			int inPid = elementaryPid.getOldElementaryPid();
			int outPid = checkPidInFilterPids(inChannel, inPid);
			if(outPid == -1) {
				outPid = checkPidInUsedPids(inChannel, inPid);
				if(outPid == -1) {
					outPid = buildNewPid(inPid);
					addToUsedPids(inChannel, inPid, outPid);
				}
				addToFilterPids(inChannel, inPid, outPid);
			}
			elementaryPid.setNewElementaryPid(outPid);
		}
	}

	/**
	 * Maps the program's ECM pids: a combined program (channel 200) by each entry's channel, any
	 * other by the program's channel. With delCa the ECM pids get no filter entry.
	 */
	protected void createEcmPids(ProgramListBean selectedProgramInfo, boolean delCa) {
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		if(ecmPids == null) {
			return;
		}
		// The per-entry overload also skips entries whose channel is -1. Every other program maps
		// all entries under its own channel.
		if(selectedProgramInfo.getChannel() == 200) {
			createEcmPids(ecmPids, delCa);
		} else {
			createEcmPids(ecmPids, selectedProgramInfo.getChannel(), delCa);
		}
	}

	/**
	 * Writes the program's new number, service type and names into its SDT entry, if it has one.
	 */
	protected void updateSdtInfo(ProgramListBean selectedProgramInfo) {
		if(selectedProgramInfo.getSdt() != null) {
			selectedProgramInfo.getSdt().updateInfo(selectedProgramInfo);
		}
	}

	/**
	 * Appends without checking whether the program is already listed.
	 */
	protected void addProgramInfo(ProgramListBean selectedProgramInfo) {
		outProgramInfos.addElement(selectedProgramInfo);
		logger.info("outProgramInfos's size = " + outProgramInfos.size());
	}

	/**
	 * Each setter stores the caller's vector itself, not a copy. The outChannel methods later
	 * overwrite these fields with the mux channel's vectors.
	 */
	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}

	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}

	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		this.usedPns = usedPns;
	}
	
	/**
	 * addSiSelected and removeSiSelected both call straight through to this model.
	 */
	public void setChannelModel(AgentChannelModel channelModel) {
		this.channelModel = channelModel;
	}

	/**
	 * Needed by every outChannel overload; while it is null those overloads return early.
	 */
	public void setMuxOutInfos(Vector<MuxOutInfo> muxOutInfos) {
		this.muxOutInfos = muxOutInfos;
	}

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

}
