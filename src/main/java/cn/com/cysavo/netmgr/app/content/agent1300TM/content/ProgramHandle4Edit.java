/*
 * Replaces one PID of one input channel with the MPEG-TS null-packet PID 8191 (0x1FFF) on one
 * output channel. updateNullPackagePid selects that output channel's program, used and filter PID
 * lists, then calls the three inherited update methods on them in turn.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit {
    
    @Override
    public void updateNullPackagePid(int outChannel,int inChannel,int oldPid) {
        // If no output channel matches, the lists from an earlier call stay selected.
        for (int i = 0; i < muxOutChnProgramInfos.size(); i++) {
            MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutChnProgramInfos.get(i);
            int chn = muxOutChnProgramInfo.getOutChannel();
            if(outChannel == chn){
                outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
                usedPids = muxOutChnProgramInfo.getUsedPids();
                filterPids = muxOutChnProgramInfo.getFilterPids();
                break;
            }
        }
        this.updateOutProgramPids(inChannel, oldPid, 8191);
        this.updateUsedPids(inChannel, oldPid, 8191);
        this.updateFilterPids(inChannel, oldPid, 8191);
    }
}
