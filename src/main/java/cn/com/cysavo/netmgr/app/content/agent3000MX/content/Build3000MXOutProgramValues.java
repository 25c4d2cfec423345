/*
 * Maps a selected input program to output values: a new program number and new PMT, PCR,
 * elementary, ECM and EMM PIDs, each keyed by input channel plus old value. Three vectors supplied
 * by the caller hold the shared state and must be set through the setters before createNewValues
 * runs: usedPns for program numbers, usedPids for every allocated PID, and filterPids for PCR,
 * elementary and, unless delCa, ECM and EMM PIDs. Each lookup checks filterPids first, then
 * usedPids, and only then allocates from counters starting at 513 and 1025. Repeating a channel
 * and old value therefore reuses its earlier output, and the vectors grow across calls.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class Build3000MXOutProgramValues {
	private Logger logger = Logger.getLogger(this.getClass());

	/**
	 * All three vectors start unset; size() is called on them, so each setter must run before
	 * createNewValues.
	 */
	private Vector<AgentPNInfoMapping> usedPns = null;
	private Vector<AgentPIDInfoMapping> usedPids;
	private Vector<AgentPIDInfoMapping> filterPids;
	/**
	 * Scratch references overwritten by the add and build helpers; each add creates a fresh
	 * mapping, so no two stored entries share an object.
	 */
	private AgentPNInfoMapping pnInfo = null;
	private AgentPIDInfoMapping pidInfo = null;
	
	private boolean pnExist = false;

	/**
	 * Each counter is bumped by one after an allocation even when the build helper skipped past
	 * taken values. If 513 and 514 are already new PNs, buildNewPn(513) returns 515 and pnValue
	 * becomes 514, so the next allocation skips 514 and 515 and gives 516.
	 */
	private int pnValue = 513;
	private int pidValue = 1025;
	/**
	 * Writes results into selectedProgramInfo and its PID mapping objects. The order matters: a
	 * PCR enters filterPids before elementary PIDs are handled, so if channel 0 has PCR 256 mapped
	 * to 1025, an elementary PID 256 on channel 0 then hits the filter and also gets 1025.
	 */
	public void createNewValues(ProgramListBean selectedProgramInfo,
			boolean delCa) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
				.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		// create new program number
		this.createPn(selectedProgramInfo);

		// create new pid
		if (inPmtPid != -1) {
			// An old PMT or PCR PID of -1 means absent, and no new value is set for it.
			this.createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		}
		if (inPcrPid != -1) {
			this.createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
		}

		// create new elementary pid
		if (elementaryPids != null) {
			this.createElementaryPids(elementaryPids, inChannel);
		}

		// create new ecm pid
		if (ecmPids != null) {
			// delCa only decides whether ECM and EMM entries enter filterPids; they are remapped
			// and recorded in usedPids either way.
			this.createEcmPids(ecmPids, inChannel,delCa);
		}

		// create new emm pid
		if (emmPids != null) {
			this.createEmmPids(emmPids, inChannel,delCa);
		}

	}

	private void createPn(ProgramListBean selectedProgramInfo) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPn = selectedProgramInfo.getOld_programNumber();

		int size = usedPns.size();
		logger.info("usedPns's size = " + size);

		// Linear scan on the pair (channel, old PN); the first match is reused, and pnExist is
		// reset on each pass.
		for (int i = 0; i < size; i++) {
			pnExist = false;
			AgentPNInfoMapping usedPn = usedPns.get(i);
			int usedChannel = usedPn.getChannel();
			int usedOldPn = usedPn.getOld_pn();
			if ((inChannel == usedChannel) && (inPn == usedOldPn)) {
				int usedNewPn = usedPn.getNew_pn();
				selectedProgramInfo.setNew_programNumber(usedNewPn);
				pnExist = true;
				break;
			}
		}
		// With no match, the next free PN from pnValue is assigned and recorded so later calls for
		// the same program reuse it.
		if (!pnExist) {
			int outPn = this.buildNewPn(pnValue);
			selectedProgramInfo.setNew_programNumber(outPn);
			this.addToUsedPns(inChannel, inPn, outPn);
			pnValue++;
		}
	}

	// private methods
	private void createPid(int inChannel, int inPid,
			ProgramListBean selectedProgramInfo, String type) {
		// The type string picks which field receives the PID; a type other than "PMT_PID" or
		// "PCR_PID" still allocates and records a PID but sets neither field.
		int outPid = -1;
		// check pid is in filter pids
		outPid = this.checkPidInFilterPids(inChannel, inPid);
		if (outPid != -1) {
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}

		} else {
			// check pid is in used pids
			outPid = this.checkPidInUsedPids(inChannel, inPid);
			if (outPid != -1) {
				if (type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				} else if (type.equals("PCR_PID")) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}
				// Only a reused PCR is copied into filterPids; a PMT found in usedPids is not.
				if (type.equals("PCR_PID")) {
					// add PCR_PID to filterPids
					this.addToFilterPids(inChannel, inPid, outPid);
				}
			} else {
				// build new pid
				outPid = this.buildNewPid(pidValue);
				if (type.equals("PMT_PID")) {
					selectedProgramInfo.setNew_pmt_pid(outPid);
				} else if (type.equals("PCR_PID")) {
					selectedProgramInfo.setNew_pcr_pid(outPid);
				}
				// add new pid to used pids
				this.addToUsedPids(inChannel, inPid, outPid);
				// A newly built PCR goes into both usedPids and filterPids, while a new PMT goes
				// only into usedPids.
				if (type.equals("PCR_PID")) {
					// add PCR_PID to filterPids
					this.addToFilterPids(inChannel, inPid, outPid);
				}
				pidValue++;
			}
		}

	}

	/**
	 * Unlike PMT, every elementary PID found in usedPids or newly built is also added to
	 * filterPids, so later matches on the same channel hit the filter first.
	 */
	private void createElementaryPids(
			Vector<ElementaryPidMapping> elementaryPids, int inChannel) {
		int size = elementaryPids.size();
		int outElementaryPid = -1;
		for (int i = 0; i < size; i++) {
			// get elementary pid
			ElementaryPidMapping elementaryPid = elementaryPids.get(i);
			int inElementaryPid = elementaryPid.getOldElementaryPid();

			outElementaryPid = this.checkPidInFilterPids(inChannel,
					inElementaryPid);
			if (outElementaryPid != -1) {
				elementaryPid.setNewElementaryPid(outElementaryPid);
			} else {
				outElementaryPid = this.checkPidInUsedPids(inChannel,
						inElementaryPid);
				if (outElementaryPid != -1) {
					elementaryPid.setNewElementaryPid(outElementaryPid);
					this.addToFilterPids(inChannel, inElementaryPid,
							outElementaryPid);
				} else {
					outElementaryPid = this.buildNewPid(pidValue);
					elementaryPid.setNewElementaryPid(outElementaryPid);
					// add to usedPid
					this.addToUsedPids(inChannel, inElementaryPid,
							outElementaryPid);
					// add to filter
					this.addToFilterPids(inChannel, inElementaryPid,
							outElementaryPid);
					pidValue++;
				}
			}

		}
	}

	/**
	 * Same lookup order as the elementary PIDs, but filterPids is only updated when delCa is
	 * false.
	 */
	private void createEcmPids(Vector<ECMPIDMapping> ecmPids, int inChannel,
			boolean delCa) {
		int size = ecmPids.size();
		int outEcmPid = -1;
		for (int i = 0; i < size; i++) {
			// get ecm pid
			ECMPIDMapping ecmPid = ecmPids.get(i);
			int inEcmPid = ecmPid.getOld_ecm_pid();

			outEcmPid = this.checkPidInFilterPids(inChannel, inEcmPid);
			if (outEcmPid != -1) {
				ecmPid.setNew_ecm_pid(outEcmPid);
			} else {
				outEcmPid = this.checkPidInUsedPids(inChannel, inEcmPid);
				if (outEcmPid != -1) {
					ecmPid.setNew_ecm_pid(outEcmPid);
					// With delCa set, the ECM keeps its new PID and usedPids entry but stays out
					// of filterPids.
					if (!delCa) {
						// add ecm pid to filter pids
						this.addToFilterPids(inChannel, inEcmPid, outEcmPid);
					}
				} else {
					outEcmPid = this.buildNewPid(pidValue);
					ecmPid.setNew_ecm_pid(outEcmPid);
					// add to used pids
					this.addToUsedPids(inChannel, inEcmPid, outEcmPid);
					if (!delCa) {
						// add ecm pid to filter pids
						this.addToFilterPids(inChannel, inEcmPid, outEcmPid);
					}
					pidValue++;
				}
			}

		}
	}

	/**
	 * Mirrors createEcmPids for EMM entries, including the delCa rule.
	 */
	private void createEmmPids(Vector<EMMPIDMapping> emmPids, int inChannel,
			boolean delCa) {
		int size = emmPids.size();
		int outEmmPid = -1;
		for (int i = 0; i < size; i++) {
			// get emm pid
			EMMPIDMapping emmPid = emmPids.get(i);
			int inEmmPid = emmPid.getOld_emm_pid();

			outEmmPid = this.checkPidInFilterPids(inChannel, inEmmPid);
			if (outEmmPid != -1) {
				emmPid.setNew_emm_pid(outEmmPid);
			} else {
				outEmmPid = this.checkPidInUsedPids(inChannel, inEmmPid);
				if (outEmmPid != -1) {
					emmPid.setNew_emm_pid(outEmmPid);
					if (!delCa) {
						// add emm pid to filter pids
						this.addToFilterPids(inChannel, inEmmPid, outEmmPid);
					}
				} else {
					outEmmPid = this.buildNewPid(pidValue);
					emmPid.setNew_emm_pid(outEmmPid);
					// add to used pids
					this.addToUsedPids(inChannel, inEmmPid, outEmmPid);
					if (!delCa) {
						// add emm pid to filter pids
						this.addToFilterPids(inChannel, inEmmPid, outEmmPid);
					}
					pidValue++;
				}
			}

		}
	}

	/**
	 * Appends without a duplicate check; createPn searches usedPns before calling this.
	 */
	private void addToUsedPns(int inChannel, int inPn, int outPn) {
		pnInfo = new AgentPNInfoMapping();
		pnInfo.setChannel(inChannel);
		pnInfo.setOld_pn(inPn);
		pnInfo.setNew_pn(outPn);
		usedPns.addElement(pnInfo);
	}

	private void addToUsedPids(int inChannel, int inPid, int outPid) {
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(inChannel);
		pidInfo.setOld_pid(inPid);
		pidInfo.setNew_pid(outPid);
		usedPids.addElement(pidInfo);
	}

	private void addToFilterPids(int inChannel, int inPid, int outPid) {
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(inChannel);
		pidInfo.setOld_pid(inPid);
		pidInfo.setNew_pid(outPid);
		filterPids.addElement(pidInfo);
	}

	// Program Number
	private int buildNewPn(int pn) {
		// Scans only the new PNs, across all channels, so output PNs stay distinct between
		// channels.
		int value = -1;
		for (int i = 0; i < usedPns.size(); i++) {
			pnInfo = usedPns.get(i);
			int usedNewPn = pnInfo.getNew_pn();
			if (pn == usedNewPn) {
				pn++;
				// Setting i to -1 restarts the scan after each bump, so a value seen earlier in
				// the list is not missed. With new PNs [514, 513], 513 matches index 1 and becomes
				// 514, the restart matches index 0, and the result is 515.
				i = -1;
			}
		}

		value = pn;

		return value;
	}

	/**
	 * Compares the candidate only with stored new PIDs, whatever their channel: first those in
	 * filterPids, then those in usedPids, restarting each scan after every bump.
	 */
	private int buildNewPid(int pid) {
		int value = -1;
		// check pid is in filter pids
		for (int i = 0; i < filterPids.size(); i++) {
			pidInfo = filterPids.get(i);
			int checkNewPid = pidInfo.getNew_pid();
			if (pid == checkNewPid) {
				pid++;
				i = -1;
			}
		}

		// check pid is in used pids
		for (int i = 0; i < usedPids.size(); i++) {
			pidInfo = usedPids.get(i);
			int usedNewPid = pidInfo.getNew_pid();
			if (pid == usedNewPid) {
				pid++;
				i = -1;
			}

		}

		value = pid;

		return value;
	}

	/**
	 * Returns the new PID of the first entry matching both channel and old PID, or -1, which every
	 * caller treats as not found; logs the list size on each call.
	 */
	private int checkPidInFilterPids(int inChannel, int inPid) {
		int value = -1;
		int size = filterPids.size();
		logger.info("filterPids's size = " + size);
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping filterPid = filterPids.get(i);
			int filterChannel = filterPid.getChannel();
			int filterOldPid = filterPid.getOld_pid();
			if ((inChannel == filterChannel) && (inPid == filterOldPid)) {
				int filterNewPid = filterPid.getNew_pid();
				value = filterNewPid;
				return value;
			}
		}
		return value;
	}

	/**
	 * Same lookup as checkPidInFilterPids, run against usedPids.
	 */
	private int checkPidInUsedPids(int inChannel, int inPid) {
		int value = -1;
		int size = usedPids.size();
		logger.info("usedPids's size = " + size);
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping usedPid = usedPids.get(i);
			int usedChannel = usedPid.getChannel();
			int usedOldPid = usedPid.getOld_pid();
			if ((inChannel == usedChannel) && (inPid == usedOldPid)) {
				int usedNewPid = usedPid.getNew_pid();
				value = usedNewPid;
				return value;
			}
		}
		return value;
	}

	// setters
	public void setUsedPns(Vector<AgentPNInfoMapping> usedPns) {
		// Keeps the caller's vector itself, so entries appended here show up in the caller's
		// vector and carry over into later calls.
		this.usedPns = usedPns;
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	public void setUsedPids(Vector<AgentPIDInfoMapping> usedPids) {
		this.usedPids = usedPids;
	}
}
