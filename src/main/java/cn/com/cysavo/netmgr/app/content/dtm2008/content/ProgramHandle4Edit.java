/*
 * Rewrites a PID in the edited output program table to 0x1FFF, the MPEG-TS null packet PID, after
 * binding the working collections for the channel given by chnIndex.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

/**
 * Code for [直接编辑输出节目表].<br>
 */
public class ProgramHandle4Edit extends ProgramDispose4Edit
{
	public void updateNullPackagePid(int chnIndex, int editedOutChn, int oldPid)
	{
		for (MuxOutChnProgramInfo muxOutChnProgramInfo : muxOutChnProgramInfos)
		{
			int outChn = muxOutChnProgramInfo.getOutChannel();
			if (chnIndex == outChn)
			{
				this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				this.usedPids = muxOutChnProgramInfo.getUsedPids();
				this.filterPids = muxOutChnProgramInfo.getFilterPids();
				break;
			}
		}
		// The lookup above matches on chnIndex, while the three updates receive editedOutChn. When
		// nothing matches, the fields keep their earlier values.
		int nullPid = 0x1FFF;
		updateOutProgramPids(editedOutChn, oldPid, nullPid);
		updateUsedPids(editedOutChn, oldPid, nullPid);
		updateFilterPids(editedOutChn, oldPid, nullPid);
	}
}
