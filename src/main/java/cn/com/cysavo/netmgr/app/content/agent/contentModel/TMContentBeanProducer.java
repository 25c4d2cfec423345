/*
 * Helpers that build per-channel program and PID remapping tables from program lists.
 * fillOutProgramInfosPidsFromInProgramInfos copies PMT, PCR, elementary, ECM and EMM PIDs from
 * input programs into matching output programs as old-to-new pairs whose two values are equal.
 * addFilterPidsFromOutProgramInfos then turns those output programs into a PID filter list.
 * cleanUpFilterTables drops program-number and PID mappings with out-of-range or zero values. The
 * protected methods work in place on the Vectors and beans passed in and return nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4GetIF;
import cn.com.cysavo.netmgr.local.content.AgentContentBeanProducer;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class TMContentBeanProducer extends AgentContentBeanProducer {
	protected ProgramDispose4GetIF programDispose4GetIF = null;
	protected ProgramDispose4EditIF programDispose4EditIF = null;

	/**
	 * Empties the given Vector in place, so every other holder of the same Vector sees it empty.
	 */
	protected void clearProgramInfos(Vector<ProgramListBean> programInfos) {
		programInfos.removeAllElements();
	}

	protected void cleanUpFilterTables(Vector<AgentPNInfoMapping> filterPns,
                                     Vector<AgentPIDInfoMapping> filterPids) {
		// Iterates from the end so remove(i) never shifts an entry that has yet to be checked.
		for (int i = filterPns.size() - 1; i >= 0; i--) {
			AgentPNInfoMapping pn = filterPns.get(i);
			int old_pn = pn.getOld_pn();
			int new_pn = pn.getNew_pn();

			// Example: old 100 to new 0 is dropped, as is any mapping with 65535 on either side;
			// old 100 to new 200 stays.
			if (old_pn == 65535 || new_pn == 65535 || new_pn == 0)
				filterPns.remove(i);
		}

		for (int i = filterPids.size() - 1; i >= 0; i--) {
			AgentPIDInfoMapping pid = filterPids.get(i);
			int old_pid = pid.getOld_pid();
			int new_pid = pid.getNew_pid();
			// Example: old 8191 to new 300 and old 256 to new 0 are both dropped; old 256 to new
			// 300 stays.
			if ((old_pid >= 8191) || (new_pid == 0))
				filterPids.remove(i);
		}
	}

	protected void fillOutProgramInfosPidsFromInProgramInfos(
		Vector<ProgramListBean> outProgramInfos,
		Vector<ProgramListBean> inProgramInfos) {
		// Output programs are matched by old program number plus channel; an output program with
		// no matching input is left unchanged.
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			int pn = outProgramInfo.getOld_programNumber();
			int chn = outProgramInfo.getChannel();
			for (ProgramListBean inProgramInfo : inProgramInfos) {
				int inOldPn = inProgramInfo.getOld_programNumber();
				int inChn = inProgramInfo.getChannel();
				if ((inOldPn != pn) || (inChn != chn))
					continue;
				outProgramInfo.setOld_pmt_pid(inProgramInfo.getOld_pmt_pid());
				// Each new value is set from the input's old value, so the copied PMT PID, PCR PID
				// and PMT version map to themselves.
				outProgramInfo.setNew_pmt_pid(inProgramInfo.getOld_pmt_pid());
				outProgramInfo.setTag(inProgramInfo.getTag());

				outProgramInfo.setOld_pcr_pid(inProgramInfo.getOld_pcr_pid());
				outProgramInfo.setNew_pcr_pid(inProgramInfo.getOld_pcr_pid());

				outProgramInfo.setOldPmtVersionNumber(inProgramInfo
					.getOldPmtVersionNumber());
				outProgramInfo.setNewPmtVersionNumber(inProgramInfo
					.getOldPmtVersionNumber());

				Vector<ElementaryPidMapping> outElementaryPids = outProgramInfo
					.getElementaryPids();
				// An existing list is reused and cleared, so entries from an earlier fill are
				// replaced rather than appended to.
				if (outElementaryPids == null) {
					outElementaryPids = new Vector<ElementaryPidMapping>();
				} else {
					outElementaryPids.removeAllElements();
				}

				Vector<ElementaryPidMapping> inElementaryPids = inProgramInfo
					.getElementaryPids();
				if (inElementaryPids != null) {
					for (ElementaryPidMapping inElementaryPid : inElementaryPids) {
						// Each entry is a clone whose new PID equals its old PID, so the input
						// program's own entries are not changed here.
						ElementaryPidMapping ep = (ElementaryPidMapping) inElementaryPid
							.clone();
						ep.setStreamType(inElementaryPid.getStreamType());
						ep.setOldElementaryPid(inElementaryPid
							.getOldElementaryPid());
						ep.setNewElementaryPid(inElementaryPid
							.getOldElementaryPid());
						outElementaryPids.addElement(ep);
					}
				}
				outProgramInfo.setElementaryPids(outElementaryPids);

				Vector<ECMPIDMapping> outEcmPids = outProgramInfo
					.getEcmPIDs();
				if (outEcmPids == null) {
					outEcmPids = new Vector<ECMPIDMapping>();
				} else {
					outEcmPids.removeAllElements();
				}

				// ECM and EMM lists below follow the same reuse, clear and clone-with-equal-PIDs
				// steps as the elementary list.
				Vector<ECMPIDMapping> inEcmPids = inProgramInfo.getEcmPIDs();
				if (inEcmPids != null) {
					for (ECMPIDMapping inEcmPid : inEcmPids) {
						ECMPIDMapping ep = (ECMPIDMapping) inEcmPid.clone();
						ep.setOld_ecm_pid(inEcmPid.getOld_ecm_pid());
						ep.setNew_ecm_pid(inEcmPid.getOld_ecm_pid());
						outEcmPids.addElement(ep);
					}
				}
				outProgramInfo.setEcmPIDs(outEcmPids);

				Vector<EMMPIDMapping> outEmmPids = outProgramInfo
					.getEmmPIDs();
				if (outEmmPids == null) {
					outEmmPids = new Vector<EMMPIDMapping>();
				} else {
					outEmmPids.removeAllElements();
				}

				Vector<EMMPIDMapping> inEmmPids = inProgramInfo.getEmmPIDs();
				if (inEmmPids != null) {
					for (EMMPIDMapping inEmmPid : inEmmPids) {
						EMMPIDMapping ep = (EMMPIDMapping) inEmmPid.clone();
						ep.setOld_emm_pid(inEmmPid.getOld_emm_pid());
						ep.setNew_emm_pid(inEmmPid.getOld_emm_pid());
						outEmmPids.addElement(ep);
					}
				}
				outProgramInfo.setEmmPIDs(outEmmPids);

				// only the first matching input program is used
				break;
			}
		}
	}

	/**
	 * For each output program, adds its PCR, elementary, ECM and EMM PIDs to filterPids as
	 * channel-tagged old-to-new mappings. It skips old PID -1 and any old PID already listed for
	 * that channel, so the first mapping seen wins. Example: on channel 1, a PCR of 256 and an
	 * elementary PID of 256 yield one entry, from the PCR.
	 */
	protected void addFilterPidsFromOutProgramInfos(
		Vector<AgentPIDInfoMapping> filterPids,
		Vector<ProgramListBean> outProgramInfos) {
		int channel = -1;
		for (ProgramListBean outProgramInfo : outProgramInfos) {
			channel = outProgramInfo.getChannel();
			int oldPcrPid = outProgramInfo.getOld_pcr_pid();
			// The PCR is checked before the stream PIDs, so it takes precedence when a stream
			// shares its PID.
			if ((oldPcrPid != -1)
				&& (!isExistFilterPid(oldPcrPid, channel, filterPids))) {
				addFilterPid(channel, oldPcrPid, outProgramInfo
					.getNew_pcr_pid(), filterPids);
			}
			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo
				.getElementaryPids();
			if (elementaryPids != null) {
				for (ElementaryPidMapping elementaryPid : elementaryPids) {
					int oldElementaryPid = elementaryPid
						.getOldElementaryPid();
					if ((oldElementaryPid != -1)
						&& (!isExistFilterPid(oldElementaryPid, channel,
							filterPids))) {
						addFilterPid(channel, oldElementaryPid, elementaryPid
							.getNewElementaryPid(), filterPids);
					}
				}
			}
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (ECMPIDMapping ecmPid : ecmPids) {
					int oldEcmPid = ecmPid.getOld_ecm_pid();
					if ((oldEcmPid != -1)
						&& (!isExistFilterPid(oldEcmPid, channel, filterPids))) {
						addFilterPid(channel, oldEcmPid, ecmPid
							.getNew_ecm_pid(), filterPids);
					}
				}
			}
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (EMMPIDMapping emmPid : emmPids) {
					int oldEmmPid = emmPid.getOld_emm_pid();
					if ((oldEmmPid != -1)
						&& (!isExistFilterPid(oldEmmPid, channel, filterPids)))
						addFilterPid(channel, oldEmmPid, emmPid
							.getNew_emm_pid(), filterPids);
				}
			}
		}
	}

	/**
	 * Linear scan matching on channel and old PID only; the new PID is not compared, so a second
	 * mapping for the same source PID counts as present.
	 */
	private boolean isExistFilterPid(int pid, int channel,
                                   Vector<AgentPIDInfoMapping> filterPids) {
		for (AgentPIDInfoMapping filterPid : filterPids) {
			if ((filterPid.getChannel() == channel)
				&& (filterPid.getOld_pid() == pid)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Appends without a duplicate check; the caller tests isExistFilterPid first.
	 */
	private void addFilterPid(int channel, int oldPid, int newPid,
                            Vector<AgentPIDInfoMapping> filterPids) {
		AgentPIDInfoMapping filterPid = new AgentPIDInfoMapping();
		filterPid.setChannel(channel);
		filterPid.setOld_pid(oldPid);
		filterPid.setNew_pid(newPid);

		filterPids.addElement(filterPid);
	}
}
