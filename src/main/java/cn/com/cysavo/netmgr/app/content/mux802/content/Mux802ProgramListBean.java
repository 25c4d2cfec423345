/*
 * Extends the library program bean with a key and a display string built from its channel, service
 * name, original program number and original PMT PID.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

import com.obrinia.tsdump.program.ProgramListBean;

public class Mux802ProgramListBean extends ProgramListBean{
	
	public Mux802ProgramListBean(){
		super();
	}
	
	public Mux802ProgramListBean(boolean isNew)
	{
		super(isNew);
	}

	/**
	 * Joins the input channel and the original program number with "&&": channel 2 with program 5
	 * gives "2&&5". Keys are unique only while no channel repeats a program number.
	 */
	public String getID(){
		String channel = (new Integer(this.getChannel())).toString();
		String old_programNumber = (new Integer(this.getOld_programNumber())).toString();
		return channel + "&&" + old_programNumber;
	}
	
	@Override
	public String toString() {
		String channel = channelMapping(this.getChannel());
		String serviceName = this.getService_name();
		int programNumber = this.getOld_programNumber();
		int old_pmt_pid = this.getOld_pmt_pid();
		// For channel 2, service "News", program 5 and PMT PID 256, this gives
		// "ASI3;News;PN:5;PID:256".
		return channel+";"+serviceName+";"+"PN:"+programNumber+";"+"PID:"+old_pmt_pid;
	}
	
	/**
	 * Uses the same index-to-label table as ChannelPNMapping.getChannelName and returns "???"
	 * outside 0 to 7.
	 */
	private String  channelMapping(int channel){
		switch(channel)
		{
		  case  0 : return Mux802Parameter.CHANNEL_STRING_IS_ASI1;
		  case  1: return Mux802Parameter.CHANNEL_STRING_IS_ASI2;
		  case  2: return Mux802Parameter.CHANNEL_STRING_IS_ASI3;
		  case  3: return Mux802Parameter.CHANNEL_STRING_IS_ASI4;
		  case  4: return Mux802Parameter.CHANNEL_STRING_IS_ASI5;
		  case  5: return Mux802Parameter.CHANNEL_STRING_IS_ASI6;
		  case  6: return Mux802Parameter.CHANNEL_STRING_IS_ASI7;
		  case  7: return Mux802Parameter.CHANNEL_STRING_IS_ASI8;
		}
		return "???";
	}

}
