/*
 * Replaces one input PID of an output channel with the null packet PID, in that channel's output
 * program PIDs, used PIDs and filter PIDs.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {
	/**
	 * First points the working fields at the matching output channel's collections. If no channel
	 * matches, the three updates act on whatever those fields already hold.
	 */
	public void updateNullPackagePid(int outChannel, int inChannel, int oldPid) {
		for (MuxOutChnProgramInfo muxOutChnProgramInfo : this.muxOutChnProgramInfos) {
			int chn = muxOutChnProgramInfo.getOutChannel();
			
			if (outChannel == chn) {
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				
				break;
			}
		}
		
		// 8191 (0x1FFF) is the null packet PID
		updateOutProgramPids(inChannel, oldPid, 8191);
		// All three updates receive the same inChannel, oldPid and 8191, so the PID is replaced in
		// each collection.
		updateUsedPids(inChannel, oldPid, 8191);
		updateFilterPids(inChannel, oldPid, 8191);
	}
}
