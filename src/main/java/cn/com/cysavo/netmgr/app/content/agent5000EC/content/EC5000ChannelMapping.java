package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;

public class EC5000ChannelMapping extends ChannelMapping {
	
	private static EC5000ChannelMapping instance = null;
	
	/**
	 * The constructor stores itself as the instance.
	 */
	private EC5000ChannelMapping() {
		instance = this;
	}
	
	/**
	 * The first call returns the new object directly; later calls get the stored instance.
	 */
	public static EC5000ChannelMapping getInstance() {
		if (instance == null) {
			return new EC5000ChannelMapping();
		}
		
		return instance;
	}
	
	/**
	 * get a channel name from channel integer value, because channel name is decided by
	 * external board type and work mode, so it is needed to input external board type and
	 * work mode as parameter.
	 */
	public String getChannelString(int channel, int externalBoardType, int workMode) {
		// The name depends on context: channel 0 is named by work mode (2 means Transcoder), and
		// channel 1 by board type (2 means IP).
		if (channel == 0) {
			if (workMode == 2) {
				return "Transcoder";
			}
			return "Encoder";
		} else if (channel == 1) {
			if (externalBoardType == 2) {
				return "IP";
			}
			return "ASI";
		} else if (channel == 2) {
			return "Mux TS";
		}
		
		return "???";
	}
	
	/**
	 * Without board type and work mode no name can be chosen, so this overload returns null.
	 */
	public String getChannelString(int channel) {
		return null;
	}
	
	/**
	 * get channel integer value from channel name; "ASI" and "IP" share one
	 * integer, and "Encoder" and "Transcoder" share another.
	 */
	public int getChannelInteger(String channelString) {
		// A null name throws NullPointerException, and an unknown name gives -1.
		if (channelString.equals("ASI")) {
			return 1;
		} else if (channelString.equals("IP")) {
			return 1;
		} else if (channelString.equals("Encoder")) {
			return 0;
		} else if (channelString.equals("Transcoder")) {
			return 0;
		} else if (channelString.equals("Mux TS")) {
			return 2;
		}

		return -1;
	}
}
