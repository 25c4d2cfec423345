/*
 * Adds a chosen program to one mux output channel. The inherited working lists are first pointed
 * at that channel's output programs, filter PIDs, used program numbers and used PIDs. The create
 * steps then remap the program number and PIDs against those lists before the program is added.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {

	@Override
	public void createNewValues(int toChannel, ProgramListBean bean, boolean subCA) {
		// The program's source channel is passed to each create step below as its protocol
		// argument.
		int protocol = bean.getChannel();
		int old_pmt_pid = bean.getOld_pmt_pid();
		int old_pcr_pid = bean.getOld_pcr_pid();
		Vector<ElementaryPidMapping> pids = bean.getElementaryPids();
		Vector<ECMPIDMapping> ecmPids = bean.getEcmPIDs();
		Vector<EMMPIDMapping> emmPids = bean.getEmmPIDs();
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int channel = muxOutInfo.getChannel();
			// If no output matches toChannel, the working fields keep the lists from the previous
			// call.
			if (toChannel != channel) {
				continue;
			}

			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo.getMuxOutChnProgramInfo();
			this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			this.filterPids = muxOutChnProgramInfo.getFilterPids();
			this.usedPns = muxOutChnProgramInfo.getUsedPns();
			this.usedPids = muxOutChnProgramInfo.getUsedPids();
			break;
		}

		// 更新节目号信息
		createPn(bean);

		// 更新PMT PID 信息
		if (old_pmt_pid != -1) {
			createPid(protocol, old_pmt_pid, bean, "PMT_PID");
		}
		// 更新PCR PID 信息
		if (old_pcr_pid != -1) {
			createPid(protocol, old_pcr_pid, bean, "PCR_PID");
		}
		if (pids != null) {
			createElementaryPids(pids, protocol);
		}

		if (ecmPids != null) {
			createEcmPids(ecmPids, protocol, subCA);
		}

		if (emmPids != null) {
			createEmmPids(emmPids, protocol, subCA);
		}

		//根据插入后的PID信息 更新PMT表的版本号信息
		createPmtVersionNumber(bean);
		
		//更新PMT表信息（参考信息）
		updatePmtTableInfo(bean);

		// The program is added last, only after all its ids have been remapped and the PMT
		// updated.
		addProgramInfo(bean);
	}

}
