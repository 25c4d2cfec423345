/*
 * Assigns output PIDs to a selected program's PMT, PCR, elementary, ECM and EMM streams. A PID
 * that checkPidInUsedPids reports for the same channel and input PID is reused. Otherwise the
 * input PID is raised until it differs from every output PID in usedPids, and the new pair goes to
 * addToUsedPids. The updated program is then passed to the inherited SI and program-info steps.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 为选中的节目分配输出PID，避免与已使用的输出PID冲突
 */
public class ProgramChoose extends ProgramChooseInfo {

	@Override
	public void createNewValues(final ProgramListBean selectedProgramInfo) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();

		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
				.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();

		createPn(selectedProgramInfo);

		// -1 marks an absent PMT or PCR PID, which is skipped; null stream lists below are skipped
		// the same way.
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
			createEcmPids(ecmPids, inChannel);
		}

		if (emmPids != null) {
			createEmmPids(emmPids, inChannel);
		}

		// These steps run after every PID is assigned, so the bean already carries its output PIDs
		// when addProgramInfo receives it.
		createPmtVersionNumber(selectedProgramInfo);

		addSiSelected(selectedProgramInfo.getChannel());

		addProgramInfo(selectedProgramInfo);
	}

	public void createPid(final int inChannel, final int inPid, final ProgramListBean selectedProgramInfo,
			final String type) {
		int outPid = -1;

		// Any value other than -1 is taken as an output PID already chosen for this channel and
		// input PID, so it is reused and nothing new is recorded.
		outPid = checkPidInUsedPids(inChannel, inPid);
		if (outPid != -1) {
			// A type other than "PMT_PID" or "PCR_PID" still gets a PID built and recorded, but no
			// field on the bean is set.
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
		} else {
			outPid = inPid;

			outPid = buildNewPid(outPid);

			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}

			addToUsedPids(inChannel, inPid, outPid);
		}
	}

	public void createElementaryPids(final Vector<ElementaryPidMapping> elementaryPids, final int inChannel) {
		int size = elementaryPids.size();
		int inElementaryPid = -1;
		int outElementaryPid = -1;

		for (int i = 0; i < size; i++) {
			// Each stream follows the same reuse-or-build rule as createPid, in list order, so an
			// earlier stream claims its input PID before a later one can.
			ElementaryPidMapping elementaryPid = elementaryPids
					.get(i);
			inElementaryPid = elementaryPid.getOldElementaryPid();
			outElementaryPid = checkPidInUsedPids(inChannel, inElementaryPid);
			if (outElementaryPid != -1) {
				elementaryPid.setNewElementaryPid(outElementaryPid);
			} else {
				outElementaryPid = inElementaryPid;

				outElementaryPid = buildNewPid(outElementaryPid);

				elementaryPid.setNewElementaryPid(outElementaryPid);

				addToUsedPids(inChannel, inElementaryPid, outElementaryPid);
			}
		}

	}

	public void createEcmPids(final Vector<ECMPIDMapping> ecmPids, final int inChannel) {
		int size = ecmPids.size();
		int inEcmPid = -1;
		int outEcmPid = -1;

		for (int i = 0; i < size; i++) {
			ECMPIDMapping ecmPid = ecmPids.get(i);
			inEcmPid = ecmPid.getOld_ecm_pid();
			outEcmPid = checkPidInUsedPids(inChannel, inEcmPid);
			if (outEcmPid != -1) {
				ecmPid.setNew_ecm_pid(outEcmPid);
			} else {
				outEcmPid = inEcmPid;

				outEcmPid = buildNewPid(outEcmPid);

				ecmPid.setNew_ecm_pid(outEcmPid);

				addToUsedPids(inChannel, inEcmPid, outEcmPid);
			}
		}
	}

	public void createEmmPids(final Vector<EMMPIDMapping> emmPids, final int inChannel) {
		int size = emmPids.size();
		int inEmmPid = -1;
		int outEmmPid = -1;

		for (int i = 0; i < size; i++) {
			EMMPIDMapping emmPid = emmPids.get(i);
			inEmmPid = emmPid.getOld_emm_pid();
			outEmmPid = checkPidInUsedPids(inChannel, inEmmPid);
			if (outEmmPid != -1) {
				emmPid.setNew_emm_pid(outEmmPid);
			} else {
				outEmmPid = inEmmPid;

				outEmmPid = buildNewPid(outEmmPid);

				emmPid.setNew_emm_pid(outEmmPid);

				addToUsedPids(inChannel, inEmmPid, outEmmPid);
			}
		}
	}

	/**
	 * build a new pid
	 */
	public int buildNewPid(int pid) {
		// On a match with a recorded output PID the scan increments pid and restarts. For example,
		// with 100 and 101 recorded, 100 matches at index 0 and becomes 101. The restarted scan
		// then matches 101 and gives 102, and a full pass with no match returns 102.
		for (int i = 0; i < usedPids.size(); i++) {
			AgentPIDInfoMapping pidInfo = usedPids.get(i);
			int usedNewPid = pidInfo.getNew_pid();
			if (pid == usedNewPid) {
				pid++;
				// The loop's i++ then brings i back to 0, because the raised pid may now equal an
				// entry the scan has already passed.
				i = -1; // drop i to zero after i++!
			}
		}
		return pid;
	}

}
