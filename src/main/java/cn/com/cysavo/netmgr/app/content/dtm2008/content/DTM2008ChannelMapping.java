/*
 * Converts between input-channel codes and their display strings, through one instance created on
 * the first getInstance call and reused after that. getChannelInteger parses only the two CI
 * names. getChannelString also needs the board's device type, because the codes overlap: 2 and 3
 * mean CI-A and CI-B on the CI boards but Tuner-C and Tuner-D on the tuner board.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.content;

/**
 * 用于保存输入通道与String对象的转换对象
 * 
 */
public class DTM2008ChannelMapping
{
	private static DTM2008ChannelMapping	instance		= null;
	
	private DTM2008ChannelMapping()
	{
		
	}
	
	public static DTM2008ChannelMapping getInstance()
	{
		if (instance == null)
		{
			instance = new DTM2008ChannelMapping();
		}
		return instance;
	}
	
	/**
	 * The match is exact and case-sensitive against the literals "CI-A" and "CI-B". Every other
	 * string, the tuner names included, gives -1, and a null channel throws NullPointerException
	 * at equals.
	 */
	public int getChannelInteger(String channel)
	{
		if (channel.equals("CI-A"))
		{
			return DTM2008Parameter.SOURCE_IS_CI_A;
		}
		else if (channel.equals("CI-B"))
		{
			return DTM2008Parameter.SOURCE_IS_CI_B;
		}
		else
		{
			return -1;
		}
	}
	
	public String getChannelString(int channelValue, int deviceType)
	{
		String channel = "???";
		// Device types other than 6521, 6522 and 6531 match no case and keep "???". Example: value
		// 2 with type 6522 gives "CI-A", and with 6531 it gives "Tuner-C".
		switch (deviceType)
		{
		// CI boards
		case 6521:
		case 6522:
			if (channelValue == DTM2008Parameter.SOURCE_IS_CI_A)
			{
				channel = DTM2008Parameter.SOURCE_IS_CI_A_INPUT_STR_CHANNEL_NODE;
			}
			else if (channelValue == DTM2008Parameter.SOURCE_IS_CI_B)
			{
				channel = DTM2008Parameter.SOURCE_IS_CI_B_INPUT_STR_CHANNEL_NODE;
			}
			else
			{
				channel = "???";
			}
			break;
		// Tuner board
		case 6531:
			if (channelValue == DTM2008Parameter.SOURCE_IS_TUNER_A)
			{
				channel = DTM2008Parameter.SOURCE_IS_TUNER_A_INPUT_STR_CHANNEL_NODE;
			}
			else if (channelValue == DTM2008Parameter.SOURCE_IS_TUNER_B)
			{
				channel = DTM2008Parameter.SOURCE_IS_TUNER_B_INPUT_STR_CHANNEL_NODE;
			}
			else if (channelValue == DTM2008Parameter.SOURCE_IS_TUNER_C)
			{
				channel = DTM2008Parameter.SOURCE_IS_TUNER_C_INPUT_STR_CHANNEL_NODE;
			}
			else if (channelValue == DTM2008Parameter.SOURCE_IS_TUNER_D)
			{
				channel = DTM2008Parameter.SOURCE_IS_TUNER_D_INPUT_STR_CHANNEL_NODE;
			}
			else
			{
				channel = "???";
			}
			break;
		}
		return channel;
	}
}
