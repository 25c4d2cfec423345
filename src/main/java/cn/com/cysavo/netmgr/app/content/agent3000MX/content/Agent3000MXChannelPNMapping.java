/*
 * Converts between zero-based channel indexes 0 to 7 and the names "ASI1" to "ASI8" in both
 * directions, and pulls an integer program number out of text that contains "PN:"; all methods are
 * static and the constructor is private, so it is never instantiated.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

public class Agent3000MXChannelPNMapping {

	private Agent3000MXChannelPNMapping() {
	}

	public static String getChannelName(int channel) {
		// Any index outside 0 to 7 yields "???", which getChannelNumber maps back to -1.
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

	public static int getChannelNumber(String channelName) {
		// Matching is exact and case-sensitive, and equals is called on the argument, so a null
		// name throws NullPointerException.
		if (channelName.equals("ASI1")) {
			return 0;
		} else if (channelName.equals("ASI2")) {
			return 1;
		} else if (channelName.equals("ASI3")) {
			return 2;
		} else if (channelName.equals("ASI4")) {
			return 3;
		} else if (channelName.equals("ASI5")) {
			return 4;
		} else if (channelName.equals("ASI6")) {
			return 5;
		} else if (channelName.equals("ASI7")) {
			return 6;
		} else if (channelName.equals("ASI8")) {
			return 7;
		} else {
			return -1;
		}
	}

	public static int programNumberMapping(String programNumberNode) {
		// Example: "Ch PN: 305" gives index 3 plus 3 = 6, the remainder " 305" trims to "305" and
		// parses to 305; a non-numeric remainder makes parseInt throw NumberFormatException.
		int beginIndex = programNumberNode.indexOf("PN:") + 3;
		programNumberNode = programNumberNode.substring(beginIndex,programNumberNode.length()).trim();
		int programNumber = Integer.parseInt(programNumberNode);
		return programNumber;
	}
}
