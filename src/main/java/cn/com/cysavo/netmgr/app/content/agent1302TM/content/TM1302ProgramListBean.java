/*
 * Formats one program entry as "source;name;PN:number;PID:pid", where channel 0 is shown as Tuner,
 * 1 as ASI and any other value as "???". For example, channel 1 named News with number 3 and PID
 * 256 gives "ASI;News;PN:3;PID:256".
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class TM1302ProgramListBean extends ProgramListBean {

	@Override
	public String toString() {
		String channelStr = channelMapping(getChannel());
		String serviceName = getService_name();
		int old_programNumber = getOld_programNumber();
		int old_pmt_pid = getOld_pmt_pid();
		return new StringBuilder(channelStr).append(";").append(serviceName).
				append(";PN:").append(old_programNumber).
				append(";PID:").append(old_pmt_pid).toString();
	}

	private String channelMapping(int channel) {
		switch (channel) {
		case 0:
			return "Tuner";
		case 1:
			return "ASI";
		default:
			return "???";
		}
	}

}
