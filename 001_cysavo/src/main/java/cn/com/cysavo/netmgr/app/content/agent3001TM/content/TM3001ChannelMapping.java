/*
 * Converts between TM3001 input channel numbers and their display labels, using
 * INPUT_FIRST_CHANNEL as the base number.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;

public class TM3001ChannelMapping extends ChannelMapping {

	private static TM3001ChannelMapping instance = null;
	
	private TM3001ChannelMapping(){ instance = this; }
	
	public static TM3001ChannelMapping getInstance(){
		if(instance == null) {
			return new TM3001ChannelMapping();
		}
		return instance;
	}
	
	/**
	 * "Tuner" maps to the base, "ASI" maps to base plus one, and any other string gives -1. A null
	 * string throws NullPointerException.
	 */
	public int getChannelInteger(String s) {
		if(s.equals(TM3001Parameter.CHANNEL_STRING_IS_TUNER)){
			return TM3001Parameter.INPUT_FIRST_CHANNEL  + 0;
		} else if(s.equals(TM3001Parameter.CHANNEL_STRING_IS_ASI)) {
			return TM3001Parameter.INPUT_FIRST_CHANNEL + 1;
		} else {
			return -1;
		}
	}

	/**
	 * Inverse of getChannelInteger; unknown numbers give "???" rather than null.
	 */
	public String getChannelString(int integer) {
		switch(integer) {
		case TM3001Parameter.INPUT_FIRST_CHANNEL  + 0:
			return TM3001Parameter.CHANNEL_STRING_IS_TUNER;
		case TM3001Parameter.INPUT_FIRST_CHANNEL + 1:
			return TM3001Parameter.CHANNEL_STRING_IS_ASI;
		default:
			return "???";
		}
	}

}
