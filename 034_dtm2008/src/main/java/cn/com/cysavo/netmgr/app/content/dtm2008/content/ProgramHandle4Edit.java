/*
 * Points the inherited program list, used PIDs and filter PIDs at the mux output channel that
 * matches outChannel, then runs three inherited updates that take inChannel's oldPid to 8191.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {

	@Override
	public void updateNullPackagePid(int outChannel, int inChannel, int oldPid) {
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++) {
			muxOutChnProgramInfo = (MuxOutChnProgramInfo) muxOutChnProgramInfos.get(i);
			int chn = muxOutChnProgramInfo.getOutChannel();
			if (outChannel == chn) {
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				break;
			}
		}
		// If no channel matches, these updates act on whatever lists an earlier call selected.
		updateOutProgramPids(inChannel, oldPid, 8191);
		updateUsedPids(inChannel, oldPid, 8191);
		updateFilterPids(inChannel, oldPid, 8191);
	}

}
