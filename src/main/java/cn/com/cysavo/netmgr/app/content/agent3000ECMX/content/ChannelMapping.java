/*
 * Converts between the numeric channel codes 0, 1 and 2 and their display names Encoder, ASI and
 * Mux TS, in both directions.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.content;

public class ChannelMapping {

	
	 public String getChannelString(int channel) {
		 String channelString="Encoder";
		 switch(channel) {
		 case 0:
			 channelString="Encoder";
			 break;
		 case 1:
			 channelString="ASI";
			 break;
		 case 2:
			 channelString="Mux TS";
			 break;
			 default:
				 // Any code outside 0 to 2 is shown as ??? rather than failing.
				 channelString="???";
		 }
		 
		 return channelString;
	}
	 
	 public int getChannelInteger(String channelString) {
		 // Stays -1 for any unrecognized name; a null name throws NullPointerException at the
		 // first equals call.
		 int channelInteger=-1;
		if(channelString.equals("ASI")) {
			channelInteger=1;
		}else if(channelString.equals("Encoder")) {
			channelInteger=0;
		}
		else if(channelString.equals("Mux TS")) {
			channelInteger=2;
		}
		 
		 return channelInteger;
	}
}
