/*
 * Maps between the two tuner input channel numbers and their display labels from DTM2008Parameter,
 * through one shared instance.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;

public class DTM2008ChannelMapping extends ChannelMapping {
	private static DTM2008ChannelMapping instance = null;

	/**
	 * The constructor stores itself as the instance, so getInstance creates the object on its
	 * first call and returns that one afterwards.
	 */
	private DTM2008ChannelMapping() {
		instance = this;
	}

	public static DTM2008ChannelMapping getInstance() {
		if (instance == null) {
			return new DTM2008ChannelMapping();
		} else {
			return instance;
		}
	}

	@Override
	public int getChannelInteger(String channelString) {
		if (channelString.equals(DTM2008Parameter.STR_SOURCE_IS_TUNER_1)) {
			return DTM2008Parameter.TUNER_FIRST_INPUT_CHANNEL;
		} else if (channelString.equals(DTM2008Parameter.STR_SOURCE_IS_TUNER_2)) {
			return DTM2008Parameter.TUNER_SECOND_INPUT_CHANNEL;
		} else {
			return -1;
		}
	}

	@Override
	public String getChannelString(int channel) {
		if (channel == DTM2008Parameter.TUNER_FIRST_INPUT_CHANNEL) {
			return DTM2008Parameter.STR_SOURCE_IS_TUNER_1;
		} else if (channel == DTM2008Parameter.TUNER_SECOND_INPUT_CHANNEL) {
			return DTM2008Parameter.STR_SOURCE_IS_TUNER_2;
		} else {
			return "???";
		}

	}
}
