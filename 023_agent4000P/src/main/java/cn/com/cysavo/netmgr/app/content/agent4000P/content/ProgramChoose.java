/*
 * Assigns output values to a selected program's PIDs by filling the new_* fields of the
 * ProgramListBean and of its elementary, ECM and EMM mapping entries. createNewValues drives the
 * work, starting with the inherited program-number step. It then resolves each PID the same way:
 * it looks the channel and input PID up in the inherited used-PID records and reuses a hit, or
 * else builds a value no record uses yet as an output PID and records it. PID resolution runs
 * before the PMT version, SI and program-list steps, so the bean already carries its new PIDs when
 * those steps receive it.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * 选择了节目之后,相关的PID，PN等全部生成一个新的唯一的值
 *
 * 提供所有的方法，完全的实现抽象方法
 *
 */
public class ProgramChoose extends ProgramChooseInfo {
	@Override
	public void createNewValues(ProgramListBean selectedProgramInfo) {
		//输入参数
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();

		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();


		createPn(selectedProgramInfo);

		// An old PMT or PCR PID of -1 is treated as absent, so no new value is assigned for it.
		// Null elementary, ECM or EMM vectors are skipped in the same way.
		if (inPmtPid != -1) {
			createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		}
		if (inPcrPid != -1) {
			createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
		}

		if (elementaryPids != null) {
			createElementaryPids(elementaryPids,inChannel);
		}
		if (ecmPids != null) {
			createEcmPids(ecmPids,inChannel);
		}
		if (emmPids != null) {
			createEmmPids(emmPids,inChannel);
		}


		// pmt versionNumber add selected
		createPmtVersionNumber(selectedProgramInfo);
		addSiSelected(selectedProgramInfo.getChannel());

		addProgramInfo(selectedProgramInfo);
	}


	/**
	 * The type string only chooses which bean field receives the PID. Any other string still
	 * records the mapping in the new-PID branch but sets no field.
	 */
	public void createPid(int inChannel, int inPid,
			ProgramListBean selectedProgramInfo, String type) {
		int outPid = -1;

		// A result other than -1 means this channel and input PID already have an output value,
		// which is then reused instead of building another.
		outPid = checkPidInUsedPids(inChannel, inPid);
		if (outPid != -1) {//存在
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}

		} else {//不存在
			outPid = inPid;
			outPid = buildNewPid(outPid);
			if (type.equals("PMT_PID")) {
				selectedProgramInfo.setNew_pmt_pid(outPid);
			} else if (type.equals("PCR_PID")) {
				selectedProgramInfo.setNew_pcr_pid(outPid);
			}
			// Recording the mapping after building it puts the value into the list that
			// buildNewPid scans, so a later PID cannot be given the same output value.
			addToUsedPids(inChannel, inPid, outPid);

		}

	}

	/**
	 * Applies the lookup-or-build rule of createPid to each entry in vector order and writes the
	 * result into that entry's new elementary PID.
	 */
	public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids,int inChannel) {
		int size = elementaryPids.size();
		ElementaryPidMapping elementaryPid;
		int inElementaryPid;
		int outElementaryPid = -1;

		for (int i = 0; i < size; i++) {
			elementaryPid = elementaryPids.get(i);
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

	/**
	 * Same lookup-or-build rule as createPid, applied in order to each ECM entry.
	 */
	public void createEcmPids(Vector<ECMPIDMapping> ecmPids,int inChannel) {
		int size = ecmPids.size();
		ECMPIDMapping ecmPid;
		int inEcmPid;
		int outEcmPid = -1;

		for (int i = 0; i < size; i++) {
			ecmPid = ecmPids.get(i);
			inEcmPid = ecmPid.getOld_ecm_pid();

			//检测是否存在，如果存在则用检测到的值，如果不存在则生成一个唯一值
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

	/**
	 * Same lookup-or-build rule as createPid, applied in order to each EMM entry.
	 */
	public void createEmmPids(Vector<EMMPIDMapping> emmPids,int inChannel) {
		int size = emmPids.size();
		EMMPIDMapping emmPid;
		int inEmmPid;
		int outEmmPid = -1;

		for (int i = 0; i < size; i++) {
			emmPid = emmPids.get(i);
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
	 * Starts from the input PID and returns the first value equal to no recorded new_pid. Each
	 * collision increments the candidate and sets i to -1, so the scan restarts at index 0,
	 * because the bumped value may clash with an entry already passed. Example: recorded outputs
	 * 101 then 100, input 100. Index 0 passes and index 1 clashes, giving 101. The rescan clashes
	 * at index 0, giving 102, and the next rescan finds no clash, so the result is 102. With no
	 * recorded PIDs the input is returned unchanged.
	 */
	public int buildNewPid(int pid) {
		int usedNewPid;

		// on every collision with a used PID, bump the candidate and rescan from the start
		for(int i=0;i<usedPids.size();i++){
			// pidInfo is an inherited field, so each scan leaves it holding the last entry
			// examined.
			pidInfo = (AgentPIDInfoMapping)usedPids.get(i);
			usedNewPid = pidInfo.getNew_pid();
			if(pid==usedNewPid){
				pid++;
				i = -1;
			}
		}
		int value = pid;
		return value;
	}

}
