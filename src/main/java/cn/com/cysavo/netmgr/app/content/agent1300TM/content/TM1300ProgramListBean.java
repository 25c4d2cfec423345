package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import com.obrinia.tsdump.program.ProgramListBean;

/**
 * A TM1300 program: shown in the program trees as "channel;service;PN:n;PMT PID:n", the channel
 * named through TM1300ChannelMapping.
 */
public class TM1300ProgramListBean extends ProgramListBean {

	@Override
	public String toString() {
		// The label uses the input program number and the input PMT PID, so it does not change
		// when the program is remapped. For example: "<channel>;News;PN:5;PMT PID:256".
		return new StringBuilder(TM1300ChannelMapping.getChannelName(getChannel())).append(";")
				.append(getService_name()).append(";PN:").append(getOld_programNumber())
				.append(";PMT PID:").append(getOld_pmt_pid()).toString();
	}
}
