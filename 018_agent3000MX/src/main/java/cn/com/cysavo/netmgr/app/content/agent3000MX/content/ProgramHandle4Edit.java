/*
 * Replaces one input PID with the null-packet PID 0x1FFF on a single output channel. The matching
 * channel record supplies the program list, used PIDs and filter PIDs, and all three are rewritten
 * for the given input channel and old PID.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {
	
	//PMT_PID, element_pid, pcr_pid, ecm_ea_pid
	@Override
	public void updateNullPackagePid(int outChannel, int inChannel, int oldPid) {
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++){
			muxOutChnProgramInfo = (MuxOutChnProgramInfo) muxOutChnProgramInfos.get(i);
			
			int chn = muxOutChnProgramInfo.getOutChannel(); 
			if (outChannel != chn) continue;
			
			outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
			usedPids = muxOutChnProgramInfo.getUsedPids();
			filterPids = muxOutChnProgramInfo.getFilterPids();
			break;
		}
		updateOutProgramPids(inChannel, oldPid, 0x1FFF);
		updateUsedPids(inChannel, oldPid, 0x1FFF);
		updateFilterPids(inChannel, oldPid, 0x1FFF);
	}

}
