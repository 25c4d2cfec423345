/*
 * Adds one input program to a chosen mux output channel. createNewValues first binds the inherited
 * working collections to the target channel's MuxOutChnProgramInfo. It then runs the inherited
 * create and update steps in a fixed order: program number, PMT and PCR PIDs, elementary, ECM and
 * EMM PIDs, PMT version, PMT and SDT updates, and finally adding the program.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

/**
 * Code for [节目选择至MUX].<br>
 */
public class ProgramChoose extends ProgramChooseInfo
{
	@Override
	public void createNewValues(int newOutChannel, ProgramListBean data, boolean delCa)
	{
		int channel = data.getChannel();
		int oldPid = data.getOld_pmt_pid();
		int oldPcrPid = data.getOld_pcr_pid();
		Vector<EMMPIDMapping> emmPids = data.getEmmPIDs();
		int outChannel = 0;
		// When no output channel matches newOutChannel, the four fields keep whatever they held
		// before this call.
		for (MuxOutInfo muxOutInfo : muxOutInfos)
		{
			outChannel = muxOutInfo.getChannel();
			if (newOutChannel == outChannel)
			{
				MuxOutChnProgramInfo muxOutChannelInfo = muxOutInfo.getMuxOutChnProgramInfo();
				this.outProgramInfos = muxOutChannelInfo.getOutProgramInfos();
				this.filterPids = muxOutChannelInfo.getFilterPids();
				this.usedPns = muxOutChannelInfo.getUsedPns();
				this.usedPids = muxOutChannelInfo.getUsedPids();
				break;
			}
		}
		
		createPn(data);
		// -1 marks an absent PMT or PCR PID, and that step is skipped. The EMM step is skipped in
		// the same way when the list is null.
		if (oldPid != -1)
		{
			createPid(channel, oldPid, data, PID_TYPE_IS_PMT_PID);
		}
		if (oldPcrPid != -1)
		{
			createPid(channel, oldPcrPid, data, PID_TYPE_IS_PCR_PID);
		}
		
		createElementaryPids(data);
		createEcmPids(data, delCa);
		if (emmPids != null)
		{
			createEmmPids(emmPids, channel, delCa);
		}
		createPmtVersionNumber(data);
		updatePmtTableInfo(data);
		updateSdtInfo(data);
		addProgramInfo(data);
	}
}
