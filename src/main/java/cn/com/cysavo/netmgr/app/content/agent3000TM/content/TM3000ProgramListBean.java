/*
 * Gives program list entries a one-line label of the form input;service;PN:n;PMT PID:p. For
 * example, channel 1 with service "News", PN 5 and PMT PID 256 shows as "ASI;News;PN:5;PMT
 * PID:256".
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class TM3000ProgramListBean extends ProgramListBean{
	
	@Override
	public String toString(){
		String channel = channelMapping(getChannel());
		String serviceName = getService_name();
		int pn = getOld_programNumber();
		int pmtPid = getOld_pmt_pid();
		return new StringBuilder(String.valueOf(channel)).append(";").append(serviceName)
				 .append(";PN:").append(pn).append(";PMT PID:").append(pmtPid).toString();
	}

	/**
	 * Channel codes 0 to 3 map to input names, and any other code shows as "???".
	 */
	private String channelMapping(int channel) {
		switch(channel){
		case 0:
			return "Tuner";
		case 1:
			return "ASI";
		case 2:
			return "SPI";
		case 3:
			return "DS3";
		default:
			return "???"; 
		}
	}
}
