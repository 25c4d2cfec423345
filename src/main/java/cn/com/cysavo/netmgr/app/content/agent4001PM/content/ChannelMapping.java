package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

/**
 * Maps channel codes 0-4 to display labels and back; the two directions are not symmetric.
 */
public class ChannelMapping
{
	public ChannelMapping(){}
	
	/**
	 * 根据通道值给出文字显示
	 */
	public String getChannelString(int channel)
	{
		switch(channel)
		{
		case 0:return "ASI";
		case 1:return "Tuner";
		case 2:return "IP";
		case 3:return "CI";
		case 4:return "Mux TS";
		// Any code outside 0-4 shows as "???" instead of failing.
		default:return "???";
		}
	}
	
	/**
	 * "Mux TS" maps back to 4; "???" is not mapped back and gives -1. A null argument throws
	 * NullPointerException.
	 */
	public int getChannelInteger(String channelString)
	{
		if(channelString.equals("ASI")) return 0;
		else if(channelString.equals("Tuner")) return 1;
		else if(channelString.equals("IP")) return 2;
		else if(channelString.equals("CI")) return 3;
		else if(channelString.equals("Mux TS")) return 4;
		else return -1;
	}
}
