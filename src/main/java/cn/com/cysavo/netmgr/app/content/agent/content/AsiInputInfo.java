/*
 * Holds the total and valid bit rates of an input, both -1 until first set. Every set is reported
 * to listeners as "asiInputTotalBitRate" or "asiInputValidBitRate".
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class AsiInputInfo
{
	private int validBitRate = -1;
	private int totalBitRate = -1;
	private PropertyInfo propertyInfo = null;

	public AsiInputInfo()
	{
		propertyInfo = new PropertyInfo();
	}
	public int getTotalBitRate()
	{
		return totalBitRate;
	}
	public void setTotalBitRate(int totalBitRate)
	{
		// Only negative rates are raised to 0, so 0 passes through unchanged, and the first call
		// reports -1 as the old value.
		if(totalBitRate<0)
		{
			totalBitRate = 0;
		}
		int oldTotalBitRate = this.totalBitRate;
		this.totalBitRate = totalBitRate;
		propertyInfo.firePropertyChanged(this, "asiInputTotalBitRate", oldTotalBitRate, totalBitRate);
	}
	public int getValidBitRate()
	{
		return validBitRate;
	}
	public void setValidBitRate(int validBitRate)
	{
		// Same rule: negatives become 0, and every call fires an event.
		if(validBitRate<0)
		{
			validBitRate = 0;
		}
		int oldValidBitRate = this.validBitRate;
		this.validBitRate = validBitRate;
		propertyInfo.firePropertyChanged(this, "asiInputValidBitRate", oldValidBitRate, validBitRate);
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
