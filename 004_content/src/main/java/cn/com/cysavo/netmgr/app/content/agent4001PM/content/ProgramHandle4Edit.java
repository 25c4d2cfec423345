/*
 * Redirects one input PID to the MPEG-TS null-packet PID 0x1fff on one output channel. It finds
 * the matching MuxOutChnProgramInfo, binds its collections, then rewrites oldPid from inChannel in
 * all three.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {
	public void updateNullPackagePid(int outChannel, int inChannel, int oldPid) {
		// If no out channel matches, the three updates act on whatever collections the inherited
		// fields already held.
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = (MuxOutChnProgramInfo) muxOutChnProgramInfos
					.get(i);
			int chn = muxOutChnProgramInfo.getOutChannel();
			if (outChannel == chn) {
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				break;
			}
		}

		updateOutProgramPids(inChannel, oldPid, 0x1fff);
		updateUsedPids(inChannel, oldPid, 0x1fff);
		updateFilterPids(inChannel, oldPid, 0x1fff);
	}
}
