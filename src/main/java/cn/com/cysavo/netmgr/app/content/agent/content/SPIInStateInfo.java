/*
 * Keeps the live state of one SPI input channel: lock flag, total and valid bit rates and package
 * length. Changes are reported through a PropertyInfo to registered listeners, and each setter
 * applies its own rule on whether to store and notify.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class SPIInStateInfo 
{
    private int channel = -1;
    
    private int lock = 0;
    private int totalBitRate = 0;
    private int validBitRate = 0;
    private int packageLength = -1;
   
    private PropertyInfo propertyInfo = null;
    
    public SPIInStateInfo()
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
	    // Notifies only on a real change, and the field is updated before firing; e.g. 0 to 1
	    // stores 1, then sends old 0 and new 1.
	    if (lock != this.lock)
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
	    // Non-positive rates clamp to 0, e.g. -5 becomes 0; the result is then passed to
	    // firePropertyChanged on every call, with no equality test here.
	    if (totalBitRate <= 0)
	    {
	        totalBitRate = 0;
	    }
	    
	    int oldTotalBitRate = this.totalBitRate;
		this.totalBitRate = totalBitRate;
        propertyInfo.firePropertyChanged(this, 
        		"totalBitRate", oldTotalBitRate, totalBitRate);
	}

	public int getValidBitRate() 
	{
		return validBitRate;
	}

	public void setValidBitRate(int validBitRate) 
	{
	    if (validBitRate <= 0)
	    {
	        validBitRate = 0;
	    }
	    
	    int oldValidBitRate = this.validBitRate;
		this.validBitRate = validBitRate;
        propertyInfo.firePropertyChanged(this, 
        		"validBitRate", oldValidBitRate, validBitRate);		
	}

	public int getPackageLength()
	{
		return packageLength;
	}

	public void setPackageLength(int packageLength) 
	{
	    // -1 is ignored outright: nothing is stored and no event is sent, so the field keeps its
	    // last length.
	    if (packageLength != -1)
	    {
	        int oldPackageLength = this.packageLength;
	        this.packageLength = packageLength;
            propertyInfo.firePropertyChanged(this, 
            		"packageLength", oldPackageLength, packageLength);		        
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
