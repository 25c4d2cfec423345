/*
 * A program list entry that builds a key from the channel and the old program number, and a text
 * label that shows the channel as ASI1 to ASI8.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class MX3000ProgramListBean extends ProgramListBean {

	public MX3000ProgramListBean(){
		super();
	}
	
	public MX3000ProgramListBean(boolean isNewProgram){
		super(isNewProgram);
	}
	
	
	/**
	 * Joins the channel and the old program number with "&&", so channel 2 and program 101 give
	 * "2&&101".
	 */
	public String getID() {
		String channel = String.valueOf(this.getChannel());
		String old_programNumber = String.valueOf(this.getOld_programNumber());
		return channel+"&&"+old_programNumber;
	}
	
	/**
	 * Channel 0, service News, program 101 and PMT PID 256 give "ASI1;News;PN:101;PID:256".
	 */
	public String toString() {
		String channel = channelMapping(this.getChannel());
		String serviceName = this.getService_name();
		int programNumber = this.getOld_programNumber();
		int old_pmt_pid = this.getOld_pmt_pid();
		return channel + ";" + serviceName + ";" + "PN:" + programNumber + ";" + "PID:" + old_pmt_pid;
	}

	/**
	 * Uses the same table as Agent3000MXChannelPNMapping.getChannelName; indexes outside 0 to 7
	 * give "???".
	 */
	private String channelMapping(int channel) {
		switch (channel) {
		case 0:
			return "ASI1";
		case 1:
			return "ASI2";
		case 2:
			return "ASI3";
		case 3:
			return "ASI4";
		case 4:
			return "ASI5";
		case 5:
			return "ASI6";
		case 6:
			return "ASI7";
		case 7:
			return "ASI8";
		default:
			return "???";
		}
	}
}
