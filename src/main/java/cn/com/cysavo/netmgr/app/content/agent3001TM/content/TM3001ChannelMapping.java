/*
 * Converts between TM3001 input channel numbers and their display names, and pulls the program
 * number out of a node label. "Tuner" maps to INPUT_FIRST_CHANNEL (0) and "ASI" to the next
 * channel (1). Unknown names give -1 and unknown numbers give "???". getInstance returns the
 * instance the private constructor stored.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;

public class TM3001ChannelMapping extends ChannelMapping {

	private static TM3001ChannelMapping instance = null;
	
	private TM3001ChannelMapping() {
		instance = this;
	}
	
	public static TM3001ChannelMapping getInstance() {
		if (instance == null)
			return new TM3001ChannelMapping();
		else
			return instance;
	}
	
	public int programNumberMapping(String programNumberNode) {
		
		// Parsing starts right after the "PN:" marker. For "Prog PN: 101" the text " 101" is
		// trimmed and parsed as 101. Integer.parseInt throws NumberFormatException if what remains
		// is not a plain integer.
		int beginIndex = programNumberNode.indexOf("PN:") + 3;
		programNumberNode = programNumberNode.substring(beginIndex, programNumberNode.length()).trim();
		int programNumber = Integer.parseInt(programNumberNode);
		
		return programNumber;
	}
	
	public int getChannelInteger(String channelString) {
		if (channelString.equals(TM3001Parameter.CHANNEL_STRING_IS_TUNER))
			return TM3001Parameter.INPUT_FIRST_CHANNEL;
		else if (channelString.equals(TM3001Parameter.CHANNEL_STRING_IS_ASI))
			return TM3001Parameter.INPUT_FIRST_CHANNEL + 1;
		else
			return -1;
	}
	
	public String getChannelString(int channel) {
		switch(channel) {
			case TM3001Parameter.INPUT_FIRST_CHANNEL:
				return TM3001Parameter.CHANNEL_STRING_IS_TUNER;
			case TM3001Parameter.INPUT_FIRST_CHANNEL + 1:
				return TM3001Parameter.CHANNEL_STRING_IS_ASI;
			default:
				return "???";
		}
	}
}
