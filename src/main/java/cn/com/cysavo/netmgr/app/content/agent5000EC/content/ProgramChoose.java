/*
 * Fills in the new program number and PIDs for a program being added to a multiplexer output
 * channel of the 5000 EC device, then updates the PMT and SDT data and adds the program. It first
 * loads the chosen output channel's program list, PID filter and used number and PID lists into
 * inherited fields. Programs from the ASI or IP input then get new values through the base class,
 * while programs from other sources keep their old values.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {

	@SuppressWarnings("unchecked")
	@Override
	public void createNewValues(int channel, ProgramListBean progInfo, boolean delEcm) {

		// Old values of -1 mark an absent field and are skipped in both branches below.
		int old_channel = progInfo.getChannel();
		int old_programNumber = progInfo.getOld_programNumber();
		int old_pmt_pid = progInfo.getOld_pmt_pid();
		int old_pcr_pid = progInfo.getOld_pcr_pid();
		Vector<ElementaryPidMapping> elementary_PidInfos = progInfo.getElementaryPids();
		Vector<ECMPIDMapping> ecm_pids = progInfo.getEcmPIDs();
		Vector<EMMPIDMapping> emm_pids = progInfo.getEmmPIDs();

		// 取出输出通道对应的节目信息，赋值给临时属性
		for (MuxOutInfo muxOutInfo : muxOutInfos) {

			int ch = muxOutInfo.getChannel();
			if (channel != ch)
				continue;

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();

			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			filterPids = muxOutChnProgramInfo.getFilterPids();

			usedPns = muxOutChnProgramInfo.getUsedPns();
			usedPids = muxOutChnProgramInfo.getUsedPids();

			break;
		}

		// SOURCE_IS_ASI_OR_IP is 1. Input programs may clash with ones already on the output, so
		// new values are allocated against the loaded used lists. Encoder or transcoder programs
		// (code 0) take the else branch and keep their numbers; for example, an old PMT PID of 256
		// stays 256.
		if (old_channel == EC5000Parameter.SOURCE_IS_ASI_OR_IP) {

			createPn(progInfo);
			if (old_pmt_pid != -1)
				createPid(old_channel, old_pmt_pid, progInfo, PID_TYPE_IS_PMT_PID);

			if (old_pcr_pid != -1)
				createPid(old_channel, old_pcr_pid, progInfo, PID_TYPE_IS_PCR_PID);

			if (elementary_PidInfos != null)
				createElementaryPids(progInfo);

			if (ecm_pids != null)
				createEcmPids(progInfo, delEcm);

			if (emm_pids != null)
				createEmmPids(emm_pids, old_channel, delEcm);

		} else {
			// Copies each old value to its new field unchanged, including every elementary, ECM
			// and EMM PID, so delEcm has no effect for these sources.
			if (old_programNumber != -1)
				progInfo.setNew_programNumber(old_programNumber);

			if (old_pmt_pid != -1)
				progInfo.setNew_pmt_pid(old_pmt_pid);

			if (old_pcr_pid != -1)
				progInfo.setNew_pcr_pid(old_pcr_pid);

			if (elementary_PidInfos != null) {
				for (ElementaryPidMapping elementaryPidInfo : elementary_PidInfos) {
					elementaryPidInfo.setNewElementaryPid(elementaryPidInfo.getOldElementaryPid());
				}
			}

			if (ecm_pids != null) {
				for (ECMPIDMapping ecm_pid : ecm_pids) {
					ecm_pid.setNew_ecm_pid(ecm_pid.getOld_ecm_pid());
				}
			}

			if (emm_pids != null) {
				for (EMMPIDMapping emmPidInfo : emm_pids) {
					emmPidInfo.setNew_emm_pid(emmPidInfo.getOld_emm_pid());
				}
			}
		}

		// 处理PMT表版本号
		createPmtVersionNumber(progInfo);

		// 修改PMT信息
		updatePmtTableInfo(progInfo);

		// 修改SDT表信息
		updateSdtInfo(progInfo);

		// 添加节目信息
		addProgramInfo(progInfo);
	}
}
