/*
 * Holds one set of channel settings for a PM4001 agent view: three int settings that start at -1
 * until set, a ChannelInfo reference, and a producer passed at construction. Only the ChannelInfo
 * setter tells anyone about a change, by firing a property change through the inherited
 * firePropertyChanged; the int setters just store their values.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.ChannelInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces.PM4001ContentBeanProducerIF;

public class PM4001ChannelInfoBean extends AgentContentBean
{

	private int externalBoardType = -1;

	private int addFunctionSelection = -1;

	private int enable = -1;

	private ChannelInfo channelInfo = null;

	private PM4001ContentBeanProducerIF producerIF;

	/**
	 * Leaves producerIF null, so getProducerIF returns null for beans built this way.
	 */
	public PM4001ChannelInfoBean()
	{
	}
 
	
	public PM4001ChannelInfoBean(PM4001ContentBeanProducerIF producerIF)
	{
		this.producerIF = producerIF;
	}

	public PM4001ContentBeanProducerIF getProducerIF()
	{
		return producerIF;
	}

	public ChannelInfo getChannelInfo()
	{
		return channelInfo;
	}

	/**
	 * Listeners see this change under the property name "pmMainChannel", not "channelInfo", so
	 * they must register for that name to be told.
	 */
	public void setChannelInfo(ChannelInfo channelInfo)
	{
		ChannelInfo oldChannelInfo = this.channelInfo;
		this.channelInfo = channelInfo;
		// The previous value is kept before the field is assigned, so the listeners receive
		// both the old and the new value.
		firePropertyChanged(this, "pmMainChannel", oldChannelInfo, channelInfo);
	}

	public int getExternalBoardType()
	{
		return externalBoardType;
	}

	public void setExternalBoardType(int externalBoardType)
	{
		this.externalBoardType = externalBoardType;
	}

	public int getAddFunctionSelection()
	{
		return addFunctionSelection;
	}

	public void setAddFunctionSelection(int addFunctionSelection)
	{
		this.addFunctionSelection = addFunctionSelection;
	}

	public int getEnable()
	{
		return enable;
	}

	public void setEnable(int enable)
	{
		this.enable = enable;
	}
}
