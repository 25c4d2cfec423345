/*
 * Sets one PID of an input channel to 8191 within a single mux output channel. The loop finds that
 * output's entry in muxOutChnProgramInfos and loads its program, used-PID and filter-PID lists
 * into inherited fields, which the three update calls then rewrite.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public class ProgramHandle4Edit extends ProgramDispose4Edit
{
	@Override
	public void updateNullPackagePid(int outChannel,int inChannel,int oldPid)
	{
		for(int J = 0; J < muxOutChnProgramInfos.size(); J++)
		{
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutChnProgramInfos.get(J);
			int chn = muxOutChnProgramInfo.getOutChannel();
			if(outChannel == chn)
			{
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				break;
			}
		}
		// If no output channel matches, the three fields keep whatever lists they already held,
		// and those are the ones rewritten.
		updateOutProgramPids(inChannel, oldPid, 8191);
		updateUsedPids(inChannel, oldPid, 8191);
		updateFilterPids(inChannel, oldPid, 8191);
	}

}
