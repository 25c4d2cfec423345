package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ValidatePidFilter;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

import java.util.Vector;

/**
 * PID filter checks of one MUX802 output channel: the common ValidatePidFilter rules, run on the
 * filter and used PIDs of the output channel named in the call.
 */
public class ValidatePidFilterInfo extends ValidatePidFilter {

	private Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos = null;

	public void setMuxOutChnProgramInfos(Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		this.muxOutChnProgramInfos = muxOutChnProgramInfos;
	}

	public String validatePid4Add(int outChannel, int source, int inPid, int outPid) {
		selectOutChannel(outChannel);
		return validatePidFilterInfo4Add(source, inPid, outPid);
	}

	public String validatePid4Alter(int outChannel, int outPid) {
		selectOutChannel(outChannel);
		return validatePidFilterInfo4Alter(outPid);
	}

	/* the first output channel entry with this number supplies the PID lists */
	private void selectOutChannel(int outChannel) {
		for (MuxOutChnProgramInfo outChnProgramInfo : muxOutChnProgramInfos) {
			if (outChnProgramInfo.getOutChannel() == outChannel) {
				setFilterPids(outChnProgramInfo.getFilterPids());
				setUsedPids(outChnProgramInfo.getUsedPids());
				break;
			}
		}
	}
}
