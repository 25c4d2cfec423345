/*
 * Holds the lock state, bit rates and package length of one input channel, and reports changes to
 * listeners through a PropertyInfo created in the constructor. Only the channel is stored without
 * notification.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class DS3InStateInfo
{
	private int channel = -1;
	/**
	 * Starts at 0, so a first setLock(0) is not a change and fires nothing.
	 */
	private int lock = 0;
	private int totalBitRate = 0;
	private int validBitRate = 0;
	private int packageLength = -1;
	private PropertyInfo propertyInfo = null;

	public DS3InStateInfo()
	{
		propertyInfo = new PropertyInfo();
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
		// Fires only when the lock value actually differs from the stored one.
		if(lock != this.lock)
		{
			int oldLock = this.lock;
			this.lock = lock;
			propertyInfo.firePropertyChanged(this, "lock", oldLock, lock);
		}
	}
	public int getTotalBitRate()
	{
		return totalBitRate;
	}
	public void setTotalBitRate(int totalBitRate)
	{
		// Values at or below 0 are stored as 0, so -3 is reported as 0. An event fires on every
		// call.
		if(totalBitRate<=0)
		{
			totalBitRate = 0;
		}
		int oldTotalBitRate = this.totalBitRate;
		this.totalBitRate = totalBitRate;
		propertyInfo.firePropertyChanged(this, "totalBitRate", oldTotalBitRate, totalBitRate);
	}
	public int getValidBitRate()
	{
		return validBitRate;
	}
	public void setValidBitRate(int validBitRate)
	{
		// Same clamp to 0 as the total bit rate, with an event on every call.
		if(validBitRate<=0)
		{
			validBitRate = 0;
		}
		int oldValidBitRate = this.validBitRate;
		this.validBitRate = validBitRate;
		propertyInfo.firePropertyChanged(this, "validBitRate", oldValidBitRate, validBitRate);
	}
	
	public int getPackageLength()
	{
		return packageLength;
	}
	public void setPackageLength(int packageLength)
	{
		// -1 is ignored entirely, leaving the previous length and firing nothing. Any other value,
		// even a repeat, is stored and reported.
		if(packageLength != -1)
		{
			int oldPackageLength = this.packageLength;
			this.packageLength = packageLength;
			propertyInfo.firePropertyChanged(this, "packageLength", oldPackageLength, packageLength);
		}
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
