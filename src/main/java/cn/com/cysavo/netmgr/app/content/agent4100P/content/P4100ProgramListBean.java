/*
 * Renders a program list entry as one semicolon-separated line: source label, service name,
 * original program number and original PMT PID.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class P4100ProgramListBean extends ProgramListBean {
	
	@Override
	public String toString() {
		String channel = channelMapping(this.getChannel());
		String serviceName = this.getService_name();
		int old_sid = this.getOld_programNumber();
		int old_pmt_pid = this.getOld_pmt_pid();
		
		// Example: channel 1, service "News", program number 101 and PMT PID 256 produce
		// "Tuner;News;PN:101;PMT_PID:256".
		StringBuilder sb = new StringBuilder().append(channel)
											.append(";")
											.append(serviceName)
											.append(";")
											.append("PN:").append(old_sid)
											.append(";")
											.append("PMT_PID:").append(old_pmt_pid);
		return sb.toString();
	}
	
	/**
	 * Maps 0, 1 and 3 to the ASI, Tuner and CI labels. Any other code, including 2, gives the
	 * literal text "Known".
	 */
	private String channelMapping(int channel) {
		switch(channel) {
		case 0:
			return P4100Parameter.STR_SOURCE_IS_ASI;
		case 1:
			return P4100Parameter.STR_SOURCE_IS_TUNER;
		case 3:
			return P4100Parameter.STR_SOURCE_IS_CI;
		default:
			return "Known";	
		}
	}
}
