/*
 * Keeps PID remapping tables in step for a transport-stream filter output: filtered PIDs, used
 * PIDs, and output programs whose PCR, elementary, ECM and EMM entries each pair an old input PID
 * with a new output PID. The protected helpers find entries by input channel and input PID and
 * rewrite the new PID, either to a chosen value or, after a delete, to 8191. The vectors start
 * null and must be assigned before any helper runs. deletePidInfo must run before the no-argument
 * updateOutProgramInfoPids, because it records the entry that method reads.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.FilterInfoDisposeIF;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class FilterInfoDispose implements FilterInfoDisposeIF {

	protected Logger logger = Logger.getLogger(getClass());

	/**
	 * Set only by deletePidInfo and read only by the no-argument updateOutProgramInfoPids; it
	 * stays null until a delete has happened.
	 */
	private AgentPIDInfoMapping pidInfo = null;

	protected Vector<ProgramListBean> outProgramInfos = null;
	protected Vector<AgentPNInfoMapping> usedPns = null;
	protected Vector<AgentPIDInfoMapping> usedPids, filterPids;

	@Override
	public void addFilterPid(int outChannel, int inChannel, int inPid, int outPID) {

	}

	
	/**
	 * Appends a new mapping without looking for an existing entry with the same channel and input
	 * PID, so repeated calls leave duplicates. The local pidInfo here does not touch the field of
	 * the same name.
	 */
	protected void addFilterPid(int inChannel, int inPid, int outPID) {
		AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(inChannel);
		pidInfo.setOld_pid(inPid);
		pidInfo.setNew_pid(outPID);

		filterPids.addElement(pidInfo);
	}

	@Override
	public void updatePid4AlterPid(int outChannel, int inChannel, int inPid, int outPID) {
	}

	@Override
	public void updatePid4DeletePid(int outChannel, AgentPIDInfoMapping filterPid) {
	}

	@Override
	public String validatePid4Add(int outChannel, int source, int inPid, int outPID) {
		return null;
	}

	@Override
	public String validatePid4Alter(int outChannel, int outPID) {
		return null;
	}

	/**
	 * Scans in order and stops at the first entry whose channel and old PID both match, so with
	 * duplicates only the earliest is rewritten. If nothing matches, the list is left as it was.
	 */
	protected void updateUsedPids(int inChannel, int inPid, int outPID) {

		int size = usedPids.size();
		logger.info("usedPids's size = " + size);
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping pidInfo = usedPids.get(i);
			int channel = pidInfo.getChannel();
			int old_pid = pidInfo.getOld_pid();
			if (inChannel == channel && inPid == old_pid) {
				pidInfo.setNew_pid(outPID);
				break;
			}
		}
	}

	/**
	 * Follows the same first-match rule as updateUsedPids, applied to filterPids.
	 */
	protected void updateFilterPids(int inChannel, int inPid, int outPID) {
		int size = filterPids.size();
		logger.info("filterPids's size = " + size);
		for (int i = 0; i < size; i++) {
			AgentPIDInfoMapping pidInfo = filterPids.get(i);
			int channel = pidInfo.getChannel();
			int old_pid = pidInfo.getOld_pid();
			if (inChannel == channel && inPid == old_pid) {
				pidInfo.setNew_pid(outPID);
				break;
			}
		}
	}

	/**
	 * Unlike the two helpers above, it never stops early: every matching PCR, elementary, ECM and
	 * EMM entry in every program is rewritten. For inChannel 2, inPid 100 and outPID 200, a
	 * channel-2 program whose old PCR PID is 100 gets new PCR PID 200, and each of its entries
	 * with old PID 100 also gets 200. Programs on other channels are untouched.
	 */
	protected void updateOutProgramInfoPids(int inChannel, int inPid, int outPID) {
		int size = outProgramInfos.size();
		logger.info("outProgramInfos's size = " + size);
		for (int i = 0; i < size; i++) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			int old_pcr_pid = outProgramInfo.getOld_pcr_pid();
			// An old PCR PID of -1 means the program has no PCR mapping, so it is never matched.
			if (old_pcr_pid != -1) {
				if (inChannel == channel && inPid == old_pcr_pid) {
					int new_pcr_pid = outProgramInfo.getNew_pcr_pid();
					if (outPID != new_pcr_pid)
						outProgramInfo.setNew_pcr_pid(outPID);
				}
			}

			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
			// Each sub-list may be null for a given program; that kind of entry is then skipped.
			if (elementaryPids != null) {
				for (int j = 0; j < elementaryPids.size(); j++) {
					ElementaryPidMapping elementaryPid = elementaryPids.get(j);
					int old_elemtentary_pid = elementaryPid.getOldElementaryPid();
					if (inChannel == channel && inPid == old_elemtentary_pid) {
						int new_elementary_pid = elementaryPid.getNewElementaryPid();
						if (outPID != new_elementary_pid)
							elementaryPid.setNewElementaryPid(outPID);
					}
				}
			}

			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (int j = 0; j < ecmPids.size(); j++) {
					ECMPIDMapping ecmPid = ecmPids.get(j);
					int old_ecm_pid = ecmPid.getOld_ecm_pid();
					if (inChannel == channel && inPid == old_ecm_pid) {
						int new_ecm_pid = ecmPid.getNew_ecm_pid();
						if (outPID != new_ecm_pid)
							ecmPid.setNew_ecm_pid(outPID);
					}
				}
			}

			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (int j = 0; j < emmPids.size(); j++) {
					EMMPIDMapping emmPid = emmPids.get(j);
					int old_emm_pid = emmPid.getOld_emm_pid();
					if (inChannel == channel && inPid == old_emm_pid) {
						int new_emm_pid = emmPid.getNew_emm_pid();
						if (outPID != new_emm_pid)
							emmPid.setNew_emm_pid(outPID);
					}
				}
			}

		}

	}

	/**
	 * Removes the first element equal to filterPid. It also stores the argument in the field for
	 * the following updateOutProgramInfoPids() call, even if nothing was removed. If that call
	 * comes before any delete, it throws NullPointerException.
	 */
	protected void deletePidInfo(AgentPIDInfoMapping filterPid) {
		pidInfo = filterPid;
		logger.info("filterPid's size = " + filterPids.size());
		filterPids.removeElement(filterPid);
		logger.info("filterPid's size = " + filterPids.size());
	}

	// Points every output PID mapped from the deleted PID to the null PID 8191
	protected void updateOutProgramInfoPids() {
		int select_channel = pidInfo.getChannel();
		int select_pid_in = pidInfo.getOld_pid();
		int size = outProgramInfos.size();
		logger.info("outProgramInfos's size = " + size);
		for (int i = 0; i < size; i++) {
			ProgramListBean outProgramInfo = outProgramInfos.get(i);
			int channel = outProgramInfo.getChannel();
			int old_pcr_pid = outProgramInfo.getOld_pcr_pid();
			if (old_pcr_pid != -1) {
				if (select_channel == channel && select_pid_in == old_pcr_pid) {
					outProgramInfo.setNew_pcr_pid(8191);
				}
			}

			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
			if (elementaryPids != null) {
				for (int j = 0; j < elementaryPids.size(); j++) {
					ElementaryPidMapping elementaryPid = elementaryPids.get(j);
					int old_elemtentary_pid = elementaryPid.getOldElementaryPid();
					if (select_channel == channel && select_pid_in == old_elemtentary_pid) {
						elementaryPid.setNewElementaryPid(8191);
					}
				}
			}

			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (int j = 0; j < ecmPids.size(); j++) {
					ECMPIDMapping ecmPid = ecmPids.get(j);
					int old_ecm_pid = ecmPid.getOld_ecm_pid();
					if (select_channel == channel && select_pid_in == old_ecm_pid) {
						ecmPid.setNew_ecm_pid(8191);
					}
				}
			}

			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (int j = 0; j < emmPids.size(); j++) {
					EMMPIDMapping emmPid = emmPids.get(j);
					int old_emm_pid = emmPid.getOld_emm_pid();
					if (select_channel == channel && select_pid_in == old_emm_pid) {
						emmPid.setNew_emm_pid(8191);
					}
				}
			}
		}
	}

}
