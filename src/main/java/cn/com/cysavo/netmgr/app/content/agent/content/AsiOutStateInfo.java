/*
 * Holds an output channel's lock state and total bit rate, both -1 until set. Listeners can be
 * registered, but none of its setters fires an event.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class AsiOutStateInfo
{
	private int channel = -1;
	private int lock = -1;
	private int totalBitRate = -1;
	private PropertyInfo propertyInfo = null;

	public AsiOutStateInfo()
	{
		propertyInfo = new PropertyInfo();
	}
	/**
	 * Runs the no-argument constructor first, so the listener holder exists before the channel is
	 * set.
	 */
	public AsiOutStateInfo(int ch)
	{
		this();
		this.channel = ch;
	}
	public int getChannel()
	{
		return channel;
	}
	public void setChannel(int channel)
	{
		this.channel = channel;
	}
	public int getLock()
	{
		return lock;
	}
	public void setLock(int lock)
	{
		this.lock = lock;
	}
	public int getTotalBitRate()
	{
		return totalBitRate;
	}
	public void setTotalBitRate(int totalBitRate)
	{
		this.totalBitRate = totalBitRate;
	}
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyInfo.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyInfo.removePropertyChangeListener(l);
	}
	
}
