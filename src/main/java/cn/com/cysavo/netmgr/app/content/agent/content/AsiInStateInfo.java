/*
 * Holds the lock state, bit rates, package length and transport stream id of one input channel.
 * Changes to lock, either bit rate or package length are reported to listeners through a
 * PropertyInfo created in the constructor, while channel and tsId are stored silently.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class AsiInStateInfo
{
	private int channel = -1;
	/**
	 * Starts at 0 rather than -1, so a first setLock(0) fires no event.
	 */
	private int lock = 0;
	private int totalBitRate = 0;
	private int validBitRate = 0;
	private int packageLength = -1;
	private int tsId = -1;
	private PropertyInfo propertyInfo = null;

	public AsiInStateInfo()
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
		// Fires only on a real change, so repeated reports of the same lock value stay silent.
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
		// Zero and negative rates are stored as 0, so -5 is reported as 0. The event fires on
		// every call, even when the value is unchanged.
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
		// Same clamping as the total bit rate: anything at or below 0 becomes 0, and every call
		// fires.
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
		// A value of -1 means no value: the call is ignored, and stored length and listeners stay
		// as they were. Any other value fires, even a repeat.
		if(packageLength != -1)
		{
			int oldPackageLength = this.packageLength;
			this.packageLength = packageLength;
			propertyInfo.firePropertyChanged(this, "packageLength", oldPackageLength, packageLength);
		}
	}
	public int getTsId()
	{
		return tsId;
	}
	public void setTsId(int tsId)
	{
		this.tsId = tsId;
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
