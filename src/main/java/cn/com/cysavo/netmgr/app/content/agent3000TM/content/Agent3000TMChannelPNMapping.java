package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

public class Agent3000TMChannelPNMapping {

	// Singleton mode does deign the class for only one instance at all.
	private static Agent3000TMChannelPNMapping instance = null;
	
	/**
	 * Provides the sole instance of this class.
	 * 
	 * @return the reference to the sole instance.
	 */
	public static Agent3000TMChannelPNMapping getInstance () {
		
		if (instance == null)
			instance = new Agent3000TMChannelPNMapping ();
		
		return instance;
	}
	
	/**
	 * Constructor for class Agent3000TMChannelPNMapping.
	 */
	private Agent3000TMChannelPNMapping () {

	}
	
	public String getChannelName (int channel) {
		
		// Any channel outside 0 to 3 returns "???".
		String result = "???";
		
		switch (channel) {
			
			case 0:
				result = "Tuner";
				break;
			case 1:
				result = "ASI";
				break;
			case 2:
				result = "SPI";
				break;
			case 3:
				result = "DS3";
				break;
		}
		
		return result;
	}
	
	public int getChannelNumber (String channelName) {
		
		// Returns -1 for unknown names; a null name throws NullPointerException.
		int result = -1;
		
		if (channelName.equals ("Tuner"))
			result = 0;
		else if (channelName.equals ("ASI"))
			result = 1;
		else if (channelName.equals ("SPI"))
			result = 2;
		else if (channelName.equals ("DS3"))
			result = 3;
		
		return result;
	}
	
	/**
	 *  This function does return the program number for the children program node 
	 *  identified by the programNumberNode. The given node has a format according
	 *  to "PN: 9".
	 *   
	 * @param programNumberNode, which contains the program number.
	 * @return program number.
	 */
	public int programNumberMapping (String programNumberNode) {
		
		// If "PN:" is missing, indexOf gives -1 and beginIndex becomes 2, so the first two
		// characters are cut off. For "PN: 9", beginIndex is 3 and the trimmed rest parses to 9.
		// Text that is not a number throws NumberFormatException.
		int beginIndex = programNumberNode.indexOf ("PN:") + 3;
		int programNumber;
		
		programNumberNode = programNumberNode.substring (beginIndex, programNumberNode.length ()).trim ();
		programNumber = Integer.parseInt (programNumberNode);
		
		return programNumber;
	}
}
