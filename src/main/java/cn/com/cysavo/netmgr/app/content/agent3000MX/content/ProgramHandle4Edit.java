/*
 * Points the inherited working lists at one mux output channel's programs, used PIDs and filter
 * PIDs. It then changes a given PID to the null-packet PID in all three, so they stay consistent.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {

	public void updateNullPackagePid(int toChannel, int protocol, int oldPid) {
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++) {
			MuxOutChnProgramInfo chnProgramInfo = muxOutChnProgramInfos
					.get(i);
			int channel = chnProgramInfo.getOutChannel();
			// The first channel that matches wins. If none matches, the fields keep the previous
			// channel's lists.
			if (toChannel == channel) {
				this.outProgramInfos = chnProgramInfo.getOutProgramInfos();
				this.usedPids = chnProgramInfo.getUsedPids();
				this.filterPids = chnProgramInfo.getFilterPids();
				break;
			}
		}
		// 8191 (0x1FFF) 为空包 PID
		updateOutProgramPids(protocol, oldPid, 8191);
		updateUsedPids(protocol, oldPid, 8191);
		updateFilterPids(protocol, oldPid, 8191);
	}
}
