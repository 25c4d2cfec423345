/*
 * Remaps a PID to the null packet PID on one output channel: it loads that channel's program,
 * used-PID and filter-PID collections into inherited fields, then rewrites the old PID in each.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {

	public void updateNullPackagePid(int outChannel,int inChannel,int oldPid) {
		
		for(int i=0;i<muxOutChnProgramInfos.size();i++) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutChnProgramInfos
			.get(i);
			int chn=muxOutChnProgramInfo.getOutChannel();
			// If no entry matches outChannel, the three fields keep their earlier values, and the
			// updates below act on those.
			if(outChannel==chn) {
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				break;
			}
		}
		

		// 8191 (0x1FFF) is the null packet PID
		updateOutProgramPids(inChannel, oldPid,8191);
		updateUsedPids(inChannel, oldPid,8191);
		updateFilterPids(inChannel, oldPid,8191);
	}
	
}
