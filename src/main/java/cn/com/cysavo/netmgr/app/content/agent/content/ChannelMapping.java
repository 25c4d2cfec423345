package cn.com.cysavo.netmgr.app.content.agent.content;

/**
 * Converts between a channel's integer code and its display string; each subclass defines both
 * directions.
 */
public abstract class ChannelMapping
{
	public ChannelMapping()
	{
		super();
	}

	public abstract String getChannelString(int value);
	
	public abstract int getChannelInteger(String value);
}
