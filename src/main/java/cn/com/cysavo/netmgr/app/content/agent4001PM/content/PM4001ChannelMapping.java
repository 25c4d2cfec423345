/*
 * Converts between channel numbers 0 to 4 and their labels in both directions. The instance method
 * serves ChannelMappingIF by delegating to the static lookup.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ChannelMappingIF;

public class PM4001ChannelMapping implements ChannelMappingIF 
{
	public static String getChannelString(int channel) 
	{
		String str = "";
		
		switch(channel) 
		{
			case 0: 
				str = "ASI";
				break;
			case 1:
				str = "Tuner";
				break;
			case 2:
				str = "IP";
				break;
			case 3:
				str = "CI";
				break;
			case 4:
				str = "Remux";
				break;
			// Any number outside 0 to 4 gives "???", which getChannelInteger does not map back.
			default:
				str = "???";
				break;
		}
		
		return str;
	}
	
	public static int getChannelInteger(String channelString) 
	{
		int channel = 0;
		
		// Matching is exact and case-sensitive. An unknown label gives -1, and a null label throws
		// NullPointerException.
		if(channelString.equals("ASI")) 
		{
			channel = 0;
		}
		else if(channelString.equals("Tuner")) 
		{
			channel = 1;
		}
		else if(channelString.equals("IP")) 
		{
			channel = 2;
		}
		else if(channelString.equals("CI")) 
		{
			channel = 3;
		}
		else if(channelString.equals("Remux")) 
		{
			channel = 4;
		}
		else 
		{
			channel = -1;
		}
		
		return channel;
	}
	
	public String getDeviceChannel(int channel) 
	{
		return getChannelString(channel);
	}
}
