/*
 * Replaces oldPid from one input channel with the null-packet PID 0x1fff. The output channel is
 * found by outChannel in muxOutChnProgramInfos, and its program, used-PID and filter-PID lists are
 * loaded into working fields. Each of the three lists is then rewritten.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {

	public void updateNullPackagePid(int outChannel, int inChannel, int oldPid) {
		
		//获取节目信息
		for (MuxOutChnProgramInfo muxOutChnProgramInfo : muxOutChnProgramInfos) {
			
			int chn = muxOutChnProgramInfo.getOutChannel();
			
			if (outChannel == chn) {
				
				 this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				 this.usedPids = muxOutChnProgramInfo.getUsedPids();
				 this.filterPids = muxOutChnProgramInfo.getFilterPids();
				
				break;
				
			}
			
		}
		
		// 0x1fff is the null packet PID
		updateOutProgramPids(inChannel, oldPid, 0x1fff);
		updateUsedPids(inChannel, oldPid, 0x1fff);
		updateFilterPids(inChannel, oldPid, 0x1fff);
		
	}

}
