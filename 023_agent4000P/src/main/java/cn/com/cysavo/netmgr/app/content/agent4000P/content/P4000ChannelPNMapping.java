/*
 * Converts between numeric input channel codes and their display names, and pulls the program
 * number out of a channel label. The lookups are not mirror images: getChannelName maps 4 to "Mux
 * TS", but getChannelNumber has no branch for that name and returns -1.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.content;

public class P4000ChannelPNMapping {

	/**
	 * 根据通道编号获取通道名称。 <br/>
	 * <li>0-ASI</li> <li>1-Tuner</li> <li>2-IP</li> <li>3-CI</li> <li>4-Mux TS</li> <br/>
	 * 如果无对应项则返回null
	 */
	public String getChannelName(int channel) {
		switch (channel) {
		case 0:
			return "ASI";
		case 1:
			return "Tuner";
		case 2:
			return "IP";
		case 3:
			return "CI";
		case 4:
			return "Mux TS";
		default:
			return null;

		}
	}

	/**
	 * 根据通道名称获取通道编号。<br/>
	 * <li>0-ASI</li> <li>1-Tuner</li> <li>2-IP</li> <li>3-CI</li> <br/>
	 * 如找不到对应名称则返回-1
	 */
	public int getChannelNumber(String channelName) {
		if (channelName.equals("ASI")) {
			return 0;
		} else if (channelName.equals("Tuner")) {
			return 1;
		} else if (channelName.equals("IP")) {
			return 2;
		} else if (channelName.equals("CI")) {
			return 3;
		}
		return -1;
	}

	/**
	 * 将多个CI时的通道名中的PN值解析出来。如1/CI,PN:23，第一个CI的PN即为23
	 */
	public int getProgramNumber(String programNumberNode) {
		// If "PN:" is absent, indexOf gives -1, so parsing starts at index 2 of the whole string;
		// a remainder that is not an integer makes parseInt throw NumberFormatException.
		int beginIndex = programNumberNode.indexOf("PN:") + 3;
		int endIndex = programNumberNode.length();
		programNumberNode = programNumberNode.substring(beginIndex, endIndex)
				.trim();// 去除空格。
		int programNumber = Integer.parseInt(programNumberNode);
		return programNumber;
	}
}
