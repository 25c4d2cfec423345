/*
 * Converts program-number node text and input-channel names for the TM3001, using TM3001Parameter
 * codes.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;

public class TM3001ChannelMapping extends ChannelMapping {

	private static TM3001ChannelMapping instance = null;

	public TM3001ChannelMapping() {
		instance = this;
	}

	/**
	 * When none exists, the new object's constructor stores itself, so later calls return that
	 * same object.
	 */
	public static TM3001ChannelMapping getInstance() {
		if (instance == null) {
			return new TM3001ChannelMapping();
		} else {
			return instance;
		}

	}

	public int programNumberMapping(String programNumberNode) {
		// Reads the number after "PN:"; for example "Prog PN: 305" gives " 305", trimmed to 305.
		// Text that is not a number after trimming throws NumberFormatException.
		int beginIndex = programNumberNode.indexOf("PN:") + 3;
		programNumberNode = programNumberNode.substring(beginIndex, programNumberNode.length() ).trim();
		int programNumber = Integer.parseInt(programNumberNode);
		return programNumber;
	}

	/**
	 * "Tuner" gives 0 and "ASI" gives 1; any other string gives -1. getChannelString maps back,
	 * returning "???" for codes it does not know.
	 */
	public int getChannelInteger(String channelString) {
		if (channelString.equals(TM3001Parameter.CHANNEL_STRING_IS_TUNER))
			return TM3001Parameter.INPUT_TS_CHANNEL_NODE_IS_TUNER;
		if (channelString.equals(TM3001Parameter.CHANNEL_STRING_IS_ASI))
			return TM3001Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI;
		else
			return TM3001Parameter.INPUT_TS_CHANNEL_NODE_IS_UNKNOWN;
	}

	public String getChannelString(int channel) {
		switch (channel) {
		case TM3001Parameter.INPUT_TS_CHANNEL_NODE_IS_TUNER:
			return TM3001Parameter.CHANNEL_STRING_IS_TUNER;
		case TM3001Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI:
			return TM3001Parameter.CHANNEL_STRING_IS_ASI;
		default:
			return "???";
		}
	}
}
