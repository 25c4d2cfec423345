/*
 * Converts between input channel indexes and their ASI display labels, and reads a program number
 * out of a text node containing "PN:". getChannelName and getChannelNumber are inverse lookups
 * over the same eight Mux802Parameter constants, so indexes 0 to 7 round-trip through them.
 * getChannelNumber also accepts the "Combined Programs" label. The class keeps no state, so one
 * instance can be shared.
 */
package cn.com.cysavo.netmgr.app.content.mux802.content;

 /**
  * Using method:
  * API             getChannelName(Integer);
  * API             getChannelNumber(String);
  * API             int                   programNumberMapping(String)
  */

public class ChannelPNMapping {


	/**
	 * API         getChannelName(Integer)
	 */
	
	public String getChannelName(Integer chn)
	{
		// The Integer argument is unboxed here, so a null channel throws NullPointerException
		// before any case is tested.
		switch(chn)
		{
		  case 0: return Mux802Parameter.CHANNEL_STRING_IS_ASI1;
		  case 1: return Mux802Parameter.CHANNEL_STRING_IS_ASI2;
		  case 2: return Mux802Parameter.CHANNEL_STRING_IS_ASI3;
		  case 3: return Mux802Parameter.CHANNEL_STRING_IS_ASI4;
		  case 4: return Mux802Parameter.CHANNEL_STRING_IS_ASI5;
		  case 5: return Mux802Parameter.CHANNEL_STRING_IS_ASI6;
		  case 6: return Mux802Parameter.CHANNEL_STRING_IS_ASI7;
		  case 7: return Mux802Parameter.CHANNEL_STRING_IS_ASI8;		  
		}
		// Any index outside 0 to 7 gets this placeholder label.
		return "???";
	}
	/**
	 * API         getChannelNumber(String)
	 */
	public int getChannelNumber(String channelName){
		
	    // Matching uses equals, so it is exact and case-sensitive ("asi1" does not match), and a
	    // null name throws NullPointerException.
	    if(channelName.equals(Mux802Parameter.CHANNEL_STRING_IS_ASI1)){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI1;
	    }
	    if(channelName.equals(Mux802Parameter.CHANNEL_STRING_IS_ASI2)){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI2;
	    }
	    if(channelName.equals(Mux802Parameter.CHANNEL_STRING_IS_ASI3)){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI3;
	    }
	    if(channelName.equals(Mux802Parameter.CHANNEL_STRING_IS_ASI4)){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI4;
	    }
	    if(channelName.equals(Mux802Parameter.CHANNEL_STRING_IS_ASI5)){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI5;
	    }
	    if(channelName.equals(Mux802Parameter.CHANNEL_STRING_IS_ASI6)){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI6;
	    }
	    if(channelName.equals(Mux802Parameter.CHANNEL_STRING_IS_ASI7)){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI7;
	    }
	    if(channelName.equals(Mux802Parameter.CHANNEL_STRING_IS_ASI8)){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_NODE_IS_ASI8;
	    }
	    // The combined view has no ASI label and maps to code 200.
	    if (channelName.equals("Combined Programs")){
	    	return Mux802Parameter.INPUT_TS_CHANNEL_IS_COMBINE;
	    }
		// Same value as INPUT_TS_CHANNEL_NODE_IS_UNKNOWN.
		return -1;
	 }
	/**
	 * API         int                   programNumberMapping(String)
	 */
	public int programNumberMapping(String programNumberNode){
		
		// For "ASI2 PN: 12" the marker starts at 5, so the number starts at 8. If "PN:" is absent,
		// indexOf gives -1 and parsing starts at the third character.
		int beginIndex = programNumberNode.indexOf("PN:")+3;
		
		// Everything after the marker is kept and trimmed, so " 12" becomes "12".
		programNumberNode = programNumberNode.substring(beginIndex,
				                           programNumberNode.length()).trim();
		// Any text left after the digits makes parseInt throw NumberFormatException.
		int programNumber = Integer.parseInt(programNumberNode);
		
		return programNumber;
	}
	
}
