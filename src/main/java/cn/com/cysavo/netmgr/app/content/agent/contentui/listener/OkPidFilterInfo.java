/*
 * Applies a new or edited PID filter entry across shared collections, keyed by channel plus input
 * (old) PID. addToFilterPids appends a new mapping to filterPids, and updateUsedPids and
 * updateFilterPids rewrite the output PID of the first matching entry. updateOutProgramInfoPids
 * pushes the output PID into every matching PCR, elementary, ECM and EMM mapping of the output
 * programs. The vectors are supplied outside this code and must be set before these methods run.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.ValidatePidFilterInfo;
import cn.com.cysavo.netmgr.app.content.agent.contentui.model.PidFilterInfoTableModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class OkPidFilterInfo {

	protected Logger logger = Logger.getLogger(getClass());

	protected PropertySet languageSet = null;
	protected ValidatePidFilterInfo validate = null;

	protected PidFilterInfoTableModel tableModel = null;

	/**
	 * A scratch reference reused by the add and update methods; after a call it points at the new
	 * mapping or at the last entry examined, which is not necessarily a match.
	 */
	protected AgentPIDInfoMapping pidInfo = null;

	protected Vector<AgentPIDInfoMapping> filterPids = null;
	protected Vector<AgentPIDInfoMapping> usedPids = null;

	protected Vector<ProgramListBean> outProgramInfos = null;

	protected byte uiType = 0;

	/**
	 * Fetches the shared validator and language property instances once for each object.
	 */
	public OkPidFilterInfo() {
		this.validate = ValidatePidFilterInfo.getInstance();
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * Appends without checking for an existing entry with the same channel and input PID, so
	 * repeated calls produce duplicates.
	 */
	protected void addToFilterPids(int channel, int inpid, int outpid) {
		pidInfo = new AgentPIDInfoMapping();
		pidInfo.setChannel(channel);
		pidInfo.setOld_pid(inpid);
		pidInfo.setNew_pid(outpid);
		filterPids.addElement(pidInfo);
	}

	/**
	 * Stops at the first entry whose channel and old PID both match, so later duplicates keep
	 * their output PID; with no match nothing changes.
	 */
	protected void updateUsedPids(int channel, int inpid, int outpid) {
		int size = usedPids.size();
		logger.info("usedPids's size = " + size);
		for (int i = 0; i < size; i++) {
			pidInfo = usedPids.get(i);
			int inChannel = pidInfo.getChannel();
			int usedPid = pidInfo.getOld_pid();
			if (channel == inChannel) {
				if (inpid == usedPid) {
					pidInfo.setNew_pid(outpid);
					break;
				}
			}
		}
	}

	/**
	 * Uses the same first-match rule as updateUsedPids, applied to filterPids.
	 */
	protected void updateFilterPids(int channel, int inpid, int outpid) {
		int size = filterPids.size();
		logger.info("filterPids's size = " + size);
		for (int i = 0; i < size; i++) {
			pidInfo = filterPids.get(i);
			int inChannel = pidInfo.getChannel();
			int usedPid = pidInfo.getOld_pid();
			if (channel == inChannel) {
				if (inpid == usedPid) {
					pidInfo.setNew_pid(outpid);
					break;
				}
			}
		}
	}

	/**
	 * Unlike the two update methods, this does not stop at a match. For channel 1, inPid 256 and
	 * outPid 300, every channel-1 mapping with old PID 256, a PCR PID of 256 included, gets new
	 * PID 300.
	 */
	protected void updateOutProgramInfoPids(int channel, int inPid, int outPid) {
		ProgramListBean outProgramInfo = null;
		EMMPIDMapping emmPid = null;
		ECMPIDMapping ecmPid = null;
		ElementaryPidMapping elementaryPid = null;
		Vector<EMMPIDMapping> emmPids = null;
		Vector<ECMPIDMapping> ecmPids = null;
		Vector<ElementaryPidMapping> elementaryPids = null;
		int size = outProgramInfos.size();
		logger.info("outProgramInfos's size = " + size);
		for (int i = 0; i < size; i++) {
			outProgramInfo = outProgramInfos.get(i);
			int inChannel = outProgramInfo.getChannel();
			int inPcrPid = outProgramInfo.getOld_pcr_pid();
			// An old PCR PID of -1 skips only the PCR comparison; the other lists are still
			// searched.
			if (inPcrPid != -1) {
				if (channel == inChannel) {
					if (inPid == inPcrPid) {
						int outPcrPid = outProgramInfo.getNew_pcr_pid();
						if (outPid != outPcrPid) {
							outProgramInfo.setNew_pcr_pid(outPid);
						}
					}
				}
			}

			elementaryPids = outProgramInfo.getElementaryPids();
			if (elementaryPids != null) {
				for (int j = 0; j < elementaryPids.size(); j++) {
					elementaryPid = elementaryPids.get(j);
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					if (channel == inChannel) {
						if (inPid == inElementaryPid) {
							int outElementaryPid = elementaryPid
									.getNewElementaryPid();
							// Entries that already carry outPid are left unchanged, and continue
							// moves to the next entry, as in the ECM and EMM loops below.
							if (outPid == outElementaryPid) {
								continue;
							} else
								elementaryPid
										.setNewElementaryPid(outPid);
						}

					}
				}
			}

			ecmPids = outProgramInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (int j = 0; j < ecmPids.size(); j++) {
					ecmPid = ecmPids.get(j);
					int inEcmPid = ecmPid.getOld_ecm_pid();
					if (channel == inChannel) {
						if (inPid == inEcmPid) {
							int outEcmPid = ecmPid.getNew_ecm_pid();
							if (outPid == outEcmPid) {
								continue;
							} else
								ecmPid.setNew_ecm_pid(outPid);
						}
					}

				}
			}

			emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (int j = 0; j < emmPids.size(); j++) {
					emmPid = emmPids.get(j);
					int inEmmPid = emmPid.getOld_emm_pid();
					if (channel == inChannel) {
						if (inPid == inEmmPid) {
							int outEmmPid = emmPid.getNew_emm_pid();
							if (outPid == outEmmPid) {
								continue;
							} else
								emmPid.setNew_emm_pid(outPid);
						}
					}
				}
			}
		}
	}
}
