/*
 * Gives program list entries a one-line text form. For example, channel 1, service "News", program
 * number 3 and PMT PID 256 become "ASI;News;PN:3;PID:256", and channel codes other than 0–3 print
 * as "???".
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class TM3000PlusProgramListBean extends ProgramListBean{
	
	public String toString() {
		String mappingChannelName = channelMapping(getChannel());
		// A null service name is appended as the text "null".
		String service_name = getService_name();
		int old_programNumber = getOld_programNumber();
		int old_pmt_pid = getOld_pmt_pid();
		StringBuilder mapping = new StringBuilder(mappingChannelName);
		mapping.append(";").append(service_name).append(";PN:").append(old_programNumber).append(";PID:").append(old_pmt_pid);
		
		return mapping.toString();
	}
	
	/**
	 * channel 映射成0-Tuner(0);1-ASI(1);2-SPI(2);3-DS3(3);
	 */
	private String channelMapping(int channel){
		String mapping = null;
		switch (channel) {
		case 0:
			mapping = "Tuner";
			break;
		case 1:
			mapping = "ASI";
			break;
		case 2:
			mapping = "SPI";
			break;
		case 3:
			mapping = "DS3";
			break;

		default:
			mapping = "???";
			break;
		}
		return mapping;
	}
}
