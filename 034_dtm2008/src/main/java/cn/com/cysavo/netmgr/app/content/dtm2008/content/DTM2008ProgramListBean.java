/*
 * Gives tsdump program entries a one-line text form that names their input source.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class DTM2008ProgramListBean extends ProgramListBean {

    @Override
	public String toString() {
		String channel = channelMapping(getChannel());
		String serviceName = getService_name();
		int old_sid = getOld_programNumber();
		int old_pmt_pid = getOld_pmt_pid();
		return channel + ";" + serviceName + ";PN:" + old_sid + ";PMT_PID:"
				+ old_pmt_pid;
	}
	
	private String channelMapping(int channel) {
		switch (channel) {
		case 0:
			return "Tuner A";
		case 1:
			return "Tuner B";
		case 2:
			return "CI A";
		case 3:
			return "CI B";
		default:
			return "Unknown";
		}
	}
}
