/*
 * Translates between input channel numbers and display names; one eagerly built instance is shared
 * through getInstance. Channel 0 is "ASI-2" when processIndex is 1 and "Tuner" otherwise. Channel
 * 1 is "ASI-1" or "ASI" by the same rule, channel 3 is "DS3", and any other channel is "???".
 * getChannelNumber maps names back, but two names lead to each of 0 and 1, so the processIndex is
 * lost.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

public class TM3000PlusChannelPNMapping {

	private static final TM3000PlusChannelPNMapping instance = 
			new TM3000PlusChannelPNMapping();
	
	private TM3000PlusChannelPNMapping() {
		
	}
	
	public static TM3000PlusChannelPNMapping getInstance() {
	
		return instance;
		
	}
	
	public String getChannelName (int channel, int processIndex) {
		
		String chnName = "";
		
		switch (channel) {
		
		case 0:
			
			if (processIndex == 1) {
				
				chnName = "ASI-2";
				
			}
			else {
				
				chnName = "Tuner";
				
			}
			
			break;
			
		case 1:
			
			if (processIndex == 1) {
				
				chnName = "ASI-1";
				
			}
			else {
				
				chnName = "ASI";
				
			}
			
			break;
			
		case 3:
			
			chnName = "DS3";
			
			break;
			
		default:
			
			chnName = "???";
			
			break;
			
		}
		
		return chnName;
		
	}
	
	public int getChannelNumber(String chnName) {
		
		// Null, "???" or any unlisted name leaves the result at -1.
		int channel = -1;
		
		if ("Tuner".equals(chnName)) {
			
			channel = 0;
			
		}else if ("ASI".equals(chnName)) {
			
			channel = 1;
			
		}else if ("DS3".equals(chnName)) {
			
			channel = 3;
			
		}
		else if ("ASI-1".equals(chnName)) {
			
			channel = 1;
			
		}else if ("ASI-2".equals(chnName)) {
			
			channel = 0;
			
		}
		
		return channel;
		
	}
	
}
