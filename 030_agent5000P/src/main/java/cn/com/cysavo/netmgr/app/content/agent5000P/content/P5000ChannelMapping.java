/*
 * Translates input channel codes to display names and back through one shared instance.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ChannelMapping;

public class P5000ChannelMapping extends ChannelMapping {
	private static P5000ChannelMapping instance = null;

	private P5000ChannelMapping() {
		instance = this;
	}

	/**
	 * The constructor stores itself in instance, so only the first call creates an object.
	 */
	public static P5000ChannelMapping getInstance() {
		if (instance == null) {
			return new P5000ChannelMapping();
		}
		return instance;
	}

	public String getChannelString(int channel) {
		switch (channel) {
		case 0:
			return "ASI1";
		case 4:
			return "ASI2";
		case 1:
			return "Tuner";
		case 2:
			return "IP";
		case 3:
			return "CI";
		case 6:
			return "Mux TS";

		default:
			return "???";
		}
	}

	/**
	 * Mux TS has no reverse entry and, like any unknown name, yields -1; a null str throws
	 * NullPointerException.
	 */
	public int getChannelInteger(String str) {

		if (str.equals("ASI1")) {
			return 0;
		} else if (str.equals("ASI2")) {
			return 4;
		} else if (str.equals("Tuner")) {
			return 1;
		} else if (str.equals("IP")) {
			return 2;
		} else if (str.equals("CI")) {
			return 3;
		} else {
			return -1;
		}
	}
}
