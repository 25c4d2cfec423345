/*
 * Replaces one input PID with the null packet PID 0x1FFF in the program, used-PID and filter-PID
 * lists of one output channel, by pointing the inherited list fields at that channel's lists and
 * then calling the inherited update methods.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {
	
	@Override
	public void updateNullPackagePid (int outChannel, int inChannel, int oldPid) {
		
		int chn;
		
		for (int i = 0; i < muxOutChnProgramInfos.size (); i++) {
			
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutChnProgramInfos.get (i);
			chn = muxOutChnProgramInfo.getOutChannel ();
			
			// If no channel matches, the fields keep the lists they already held, and the updates
			// run on those.
			if (outChannel == chn) {
				
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos ();
				usedPids = muxOutChnProgramInfo.getUsedPids ();
				filterPids = muxOutChnProgramInfo.getFilterPids ();
				break;
			}
		}
		
		// 0x1FFF is the null packet pid
		updateOutProgramPids (inChannel, oldPid, 0x1FFF);
		updateUsedPids (inChannel, oldPid, 0x1FFF);
		updateFilterPids (inChannel, oldPid, 0x1FFF);
	}
}
