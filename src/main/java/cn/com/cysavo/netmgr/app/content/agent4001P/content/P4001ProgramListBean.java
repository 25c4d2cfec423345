/*
 * Gives a program-list entry a one-line text form that names its input channel: channel 1, service
 * "News", program number 5 and PMT PID 256 become "Tuner Input;News;PN:5;PMT_PID:256".
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class P4001ProgramListBean extends ProgramListBean {

	public String toString() {
		String channel = channelMapping(getChannel());
		String service_name = getService_name();
		int program_number = getOld_programNumber();
		int pmt_pid = getOld_pmt_pid();

		return new StringBuilder().append(channel).append(";")
				.append(service_name).append(";").append("PN:")
				.append(program_number).append(";").append("PMT_PID:")
				.append(pmt_pid).toString();
	}
	
	/**
	 * Channels 0..3 map to the ASI, Tuner, IP and CI inputs. Any other value gives "Unknown"
	 * instead of failing.
	 */
	private String channelMapping(int channel) {
		String chnNo;
		
		switch (channel) {
		case 0:
			chnNo = "ASI Input";
			break;
		case 1:
			chnNo = "Tuner Input";
			break;
		case 2:
			chnNo = "IP Input";
			break;
		case 3:
			chnNo = "CI Input";
			break;
		default:
			chnNo = "Unknown";
			break;
		}
		
		return chnNo;
	}
}
