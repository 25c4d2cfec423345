/*
 * Maps ASI channel indexes 0 to 7 to the names "ASI1" to "ASI8" and back. Unknown input gives
 * "???" or -1. A program number is parsed out of a display label.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

public class MX3000ChannelMapping {
	private MX3000ChannelMapping() {

	}

	public static String getChannelName(int channel) {
		switch (channel) {
		case 0:
			return "ASI1";
		case 1:
			return "ASI2";
		case 2:
			return "ASI3";
		case 3:
			return "ASI4";
		case 4:
			return "ASI5";
		case 5:
			return "ASI6";
		case 6:
			return "ASI7";
		case 7:
			return "ASI8";
		default:
			return "???";
		}
	}

	/**
	 * Matching is exact and case-sensitive. A null argument throws NullPointerException.
	 */
	public static int getChannelNumber(String channe) {
		if (channe.equals("ASI1")) {
			return 0;
		}
		if (channe.equals("ASI2")) {
			return 1;
		}
		if (channe.equals("ASI3")) {
			return 2;
		}
		if (channe.equals("ASI4")) {
			return 3;
		}
		if (channe.equals("ASI5")) {
			return 4;
		}
		if (channe.equals("ASI6")) {
			return 5;
		}
		if (channe.equals("ASI7")) {
			return 6;
		}
		if (channe.equals("ASI8")) {
			return 7;
		}
		return -1;
	}

	// 映射节目号
	public static int programNumberMapping(String name) {
		// For "News PN: 101", the index of "PN:" plus 3 points at " 101", which trims to 101.
		// Without "PN:", indexOf gives -1, so parsing starts at the third character and throws
		// NumberFormatException unless the rest is numeric.
		int index = name.indexOf("PN:") + 3;
		name = name.substring(index, name.length()).trim();
		int programNumber = Integer.parseInt(name);
		return programNumber;
	}

}
