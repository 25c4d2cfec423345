/*
 * Maps one input PID to the null packet PID 8191 within a single output channel. It first finds
 * that channel's entry and loads its out-program, used-PID and filter-PID lists into the inherited
 * fields, then runs the three inherited update calls with inChannel, oldPid and 8191.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {

	public void updateNullPackagePid(int outChannel, int inChannel, int oldPid) {
		int size = muxOutChnProgramInfos.size();
		for (int i = 0; i < size; i++) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutChnProgramInfos.get(i);
			int muxOutChn = muxOutChnProgramInfo.getOutChannel();
			if (outChannel == muxOutChn) {
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				filterPids = muxOutChnProgramInfo
						.getFilterPids();
				// Stops at the first entry whose output channel matches, so any later duplicate is
				// ignored.
				break;
			}
		}
		
		// 8191 is the null packet PID
		updateOutProgramPids(inChannel, oldPid, 8191);
		updateUsedPids(inChannel, oldPid, 8191);
		updateFilterPids(inChannel, oldPid, 8191);
	}
}
