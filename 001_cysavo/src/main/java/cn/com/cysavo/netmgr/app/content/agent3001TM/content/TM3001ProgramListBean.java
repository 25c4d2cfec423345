/*
 * Program list entry for the TM3001 whose ID and text label both include the input channel.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class TM3001ProgramListBean extends ProgramListBean {
	
    /**
     * Joins the channel and the original program number, e.g. channel 1 and program 101 give
     * "1&&101".
     */
    public String getID() {
        String s1= String.valueOf(this.getChannel());
        String s2 = String.valueOf(this.getOld_programNumber());
        return s1+"&&"+s2;
    }
    
    /**
     * Example: the ASI channel, service "News", program 101 and PMT PID 256 give
     * "ASI;News;PN:101;PID:256". Unmapped channels show "???".
     */
    public String toString() {
    	String information = channelMapping(this.getChannel());
        information += ";";
        information +=this.getService_name();
        information += ";PN:";
        information +=this.getOld_programNumber();

        information += ";PID:";
        information +=this.getOld_pmt_pid();
        return information;
    }
    
    private String channelMapping(int i) {
		switch(i) {
		case TM3001Parameter.INPUT_FIRST_CHANNEL  + 0:
			return TM3001Parameter.CHANNEL_STRING_IS_TUNER;
		case TM3001Parameter.INPUT_FIRST_CHANNEL + 1:
			return TM3001Parameter.CHANNEL_STRING_IS_ASI;
		default:
			return "???";
		}
	}
}
