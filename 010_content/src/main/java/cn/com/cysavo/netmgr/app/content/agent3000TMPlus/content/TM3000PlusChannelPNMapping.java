package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

public class TM3000PlusChannelPNMapping {

	private static TM3000PlusChannelPNMapping instance = null;

	public static TM3000PlusChannelPNMapping getInstance() {
		if (instance == null) {
			instance = new TM3000PlusChannelPNMapping();
		}
		return instance;
	}

	private TM3000PlusChannelPNMapping() {
	}

	/**
	 * get the channel name from the channel number
	 * 
	 * @param channel
	 *            the channel number
	 * @return the channel name
	 */
	public String getChannelName(int channel) {
		switch (channel) {
		case 0:
			return "Tuner";
		case 1:
			return "ASI";
		case 2:
			return "SPI";
		case 3:
			return "DS3";
		default:
			// An unknown channel gets "???", which getChannelNumber maps to -1.
			return "???";
		}
	}

	/**
	 * get the channel number By the channel name
	 * 
	 * @param channelName
	 *            the channel name
	 * 
	 * @return the channel number
	 */
	public int getChannelNumber(String channelName) {
		// The match is exact and case-sensitive. A null name throws NullPointerException.
		if (channelName.equals("Tuner")) {
			return 0;
		} else if (channelName.equals("ASI")) {
			return 1;
		} else if (channelName.equals("SPI")) {
			return 2;
		} else if (channelName.equals("DS3")) {
			return 3;
		}else{
			return -1;
		}
	}

	/**
	 * get the program number From the program number node
	 * 
	 * @param programNumberNode
	 *            the program number node content, e.g. "PN:3333"
	 * @return the program number
	 */
	public int programNumberMapping(String programNumberNode) {
		// With no "PN:" in the text, indexOf gives -1, so parsing starts at index 2. For example
		// "PN: 3333" becomes "3333" after the trim and gives 3333. Text that is not a number
		// throws NumberFormatException.
		int beginIndex = programNumberNode.indexOf("PN:") + 3;
		programNumberNode = programNumberNode.substring(beginIndex,
				programNumberNode.length()).trim();
		int programNumber = Integer.parseInt(programNumberNode);
		return programNumber;
	}

}
