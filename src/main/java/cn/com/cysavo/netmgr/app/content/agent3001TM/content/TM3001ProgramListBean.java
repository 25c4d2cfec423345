/*
 * Program-list entry whose text form is channel;service name;PN:old program number;PID:old PMT
 * PID. For example, channel 1 named "News" with program 5 and PID 256 gives
 * "ASI;News;PN:5;PID:256".
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class TM3001ProgramListBean extends ProgramListBean {

	   public String toString () {
			String channel = channelMapping(getChannel());
			String serviceName = this.getService_name();
			int old_programNumber = getOld_programNumber();
			int old_pmt_pid = getOld_pmt_pid();
			return new StringBuilder().append(channel).append(";").append(serviceName).append(";PN:").append(old_programNumber).append(";PID:").append(old_pmt_pid).toString();
		}
		
		/**
		 * Channel 0 reads "Tuner", 1 reads "ASI", and any other value reads "???".
		 */
		private String channelMapping (int channel) {
			switch (channel) {
			case 0: return "Tuner";
			case 1: return "ASI";
			default: return "???";
			}
		}

}
