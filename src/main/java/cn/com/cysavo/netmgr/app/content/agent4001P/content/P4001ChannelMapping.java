/*
 * Converts between numeric channel codes 0 to 4 and their display names for a 4001P device.
 * Channel 1 shows as DS3 or Tuner depending on an input type, which is stored in a lazily created
 * shared instance.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ChannelMappingIF;

public class P4001ChannelMapping implements ChannelMappingIF {

	private static P4001ChannelMapping instance = null;
	private int inputType ;

	private P4001ChannelMapping() {

	}

	public static P4001ChannelMapping getInstance() {
		if (instance == null) {
			instance = new P4001ChannelMapping();
		}

		return instance;
	}

	/**
	 * Codes outside 0 to 4 give "???"; channel 1 reads DS3 only when inputType is 4.
	 */
	public String getChannelString(int channel, int inputType) {
		String str = "";
		switch (channel) {
		case 0:
			str = "ASI";
			break;
		case 1:
			if( inputType == 4)
				str = "DS3";
			else
			str = "Tuner";
			break;
		case 2:
			str = "IP";
			break;
		case 3:
			str = "CI";
			break;
		case 4:
			str = "Remux";
			break;
		default:
			str = "???";
			break;
		}

		return str;
	}

	/**
	 * Inverse of getChannelString: Tuner and DS3 both map back to 1, any other unmatched name
	 * gives -1, and a null argument throws NullPointerException.
	 */
	public int getChannelInteger(String channelString) {
		int channel = -1;
		if( channelString.equals("ASI")){
			channel = 0;
		}else if( channelString.equals("Tuner") || channelString.equals("DS3")){
			channel = 1;
		}else if( channelString.equals("IP")){
			channel = 2;
		}else if( channelString.equals("CI")){
			channel = 3;
		}else if( channelString.equals("Remux")){
			channel = 4;
		}
		
		return channel;
	}

	/**
	 * Uses the stored input type, which stays 0 until setInputType is called, so channel 1 shows
	 * Tuner by default.
	 */
	public String getDeviceChannel(int channel) {
		return getChannelString(channel, inputType);
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	
}
