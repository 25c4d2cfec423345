/*
 * Sets one input PID to 8191 in an output channel's program, used and filter PID lists, after
 * first loading that channel's lists into the inherited fields.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Edit;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

/**
 * 客户端将配置成功的节目列表解析出来。
 */
public class ProgramHandle4Edit extends ProgramDispose4Edit {

	/**
	 * 更新新PID为(8191)的输出PID，在输入滤T表中，也必须把该PID设置成(8191).
	 */
	public void updateNullPackagePid(int outChannel, int inChannel, int oldPid) {
		// If no entry matches outChannel, the fields keep their earlier lists and the updates
		// below act on those.
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++) {
			MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutChnProgramInfos.get(i);
			int chn = muxOutChnProgramInfo.getOutChannel();

			if (outChannel == chn) {
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();

				usedPids = muxOutChnProgramInfo.getUsedPids();

				filterPids = muxOutChnProgramInfo.getFilterPids();

				// Only the first entry for a channel is used.
				break;
			}
		}

		updateOutProgramPids(inChannel, oldPid, 8191);

		updateUsedPids(inChannel, oldPid, 8191);

		updateFilterPids(inChannel, oldPid, 8191);
	}

}
