/*
 * Converts between the TM1302 input channel numbers for the tuner and ASI nodes and their display
 * strings, through one shared instance from getInstance. Strings are turned into numbers with
 * exact, case-sensitive equals checks, and anything else gives the unknown node code.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;

/**
 * Maps the TM1302 input channel numbers (tuner node, ASI node) to and from their display names.
 */
public class TM1302ChannelMapping extends ChannelMapping {

	private static TM1302ChannelMapping instance = null;

	private TM1302ChannelMapping() {
		instance = this;
	}

	public static TM1302ChannelMapping getInstance() {
		// The private constructor stores itself in instance, so the first call creates the shared
		// object and later calls return it.
		if (instance == null) {
			return new TM1302ChannelMapping();
		}
		return instance;
	}

	public int getChannelInteger(String s) {
		if (s.equals(TM1302Parameter.CHANNEL_STRING_IS_TUNER)) {
			return TM1302Parameter.INPUT_TS_CHANNEL_NODE_IS_TUNER;
		} else if (s.equals(TM1302Parameter.CHANNEL_STRING_IS_ASI)) {
			return TM1302Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI;
		} else {
			return TM1302Parameter.INPUT_TS_CHANNEL_NODE_IS_UNKNOWN;
		}
	}

	public String getChannelString(int integer) {
		switch (integer) {
		case TM1302Parameter.INPUT_TS_CHANNEL_NODE_IS_TUNER:
			return TM1302Parameter.CHANNEL_STRING_IS_TUNER;
		case TM1302Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI:
			return TM1302Parameter.CHANNEL_STRING_IS_ASI;
		default:
			// Any number other than the tuner and ASI nodes shows as "???".
			return "???";
		}
	}
}
