/*
 * Converts between the TM3000 TS channel nodes and their display strings through one shared
 * instance, and getChannelName is an alias of getChannelString. Parsing compares the string with
 * each node string using exact, case-sensitive equals and returns the unknown node code when none
 * match. A null string throws NullPointerException at the first equals. Formatting switches on the
 * node number and gives "???" for anything else.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;

/**
 * Maps the TM3000 TS channel nodes (Tuner, ASI, SPI, DS3) to and from their display names.
 */
public class TM3000ChannelMapping extends ChannelMapping {

	private static TM3000ChannelMapping instance = null;

	private TM3000ChannelMapping() {
		instance = this;
	}

	public static TM3000ChannelMapping getInstance() {
		// The constructor sets instance, so only the first call builds an object.
		if (instance == null) {
			return new TM3000ChannelMapping();
		}
		return instance;
	}

	public String getChannelName(int channel) {
		return getChannelString(channel);
	}

	public int getChannelInteger(String s) {
		if (s.equals(TM3000Parameter.CHANNEL_STRING_IS_TUNER)) {
			return TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_TUNER;
		} else if (s.equals(TM3000Parameter.CHANNEL_STRING_IS_ASI)) {
			return TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI;
		} else if (s.equals(TM3000Parameter.CHANNEL_STRING_IS_SPI)) {
			return TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_SPI;
		} else if (s.equals(TM3000Parameter.CHANNEL_STRING_IS_DS3)) {
			return TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_DS3;
		} else {
			return TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_UNKNOWN;
		}
	}

	public String getChannelString(int integer) {
		switch (integer) {
		case TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_TUNER:
			return TM3000Parameter.CHANNEL_STRING_IS_TUNER;
		case TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI:
			return TM3000Parameter.CHANNEL_STRING_IS_ASI;
		case TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_SPI:
			return TM3000Parameter.CHANNEL_STRING_IS_SPI;
		case TM3000Parameter.INPUT_TS_CHANNEL_NODE_IS_DS3:
			return TM3000Parameter.CHANNEL_STRING_IS_DS3;
		default:
			return "???";
		}
	}
}
