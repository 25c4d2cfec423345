/*
 * Holds the settings and status of a modulated output, all ints starting at -1. Setting status,
 * startup status, transducer status or either bit rate fires an event under its "cofdm..." name on
 * every call; all other setters store silently. Callers can also clear every listener or fire an
 * event for any property through the same holder.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class CofdmOutputInfo
{
	private int status = -1;
	private int source = -1;
	private int qamOrder = -1;
	private int bandWidths = -1;
	private int fec = -1;
	private int guardInterval = -1;
	private int modulation = -1;
	private int rfFrequency = -1;
	private int spec = -1;
	private int rfAttenuation = -1;
	private int totalBitRate = -1;
	private int validBitRate = -1;
	private int iqInversion = -1;
	private int asiOutMode = -1;
	private int ds3Protocol = -1;
	private int startupStatus = -1;
	private int transducerStatus = -1;
	/**
	 * Created in the constructor; every notifying setter and the public fire method go through it.
	 */
	private PropertyInfo propertyInfo = null;

	public CofdmOutputInfo()
	{
		propertyInfo = new PropertyInfo();
	}
	public int getTotalBitRate()
	{
		return totalBitRate;
	}
	public void setTotalBitRate(int totalBitRate)
	{
		// No clamping here, unlike the input rate holders: negative values are stored and reported
		// as given.
		int oldTotalBitRate = this.totalBitRate;
		this.totalBitRate = totalBitRate;
		propertyInfo.firePropertyChanged(this, "cofdmOutputTotalBitRate", oldTotalBitRate, totalBitRate);
	}
	public int getValidBitRate()
	{
		return validBitRate;
	}
	public void setValidBitRate(int validBitRate)
	{
		int oldValidBitRate = this.validBitRate;
		this.validBitRate = validBitRate;
		propertyInfo.firePropertyChanged(this, "cofdmOutputValidBitRate", oldValidBitRate, validBitRate);
	}
	public int getBandWidths()
	{
		return bandWidths;
	}
	public void setBandWidths(int bandWidths)
	{
		this.bandWidths = bandWidths;
	}
	public int getFec()
	{
		return fec;
	}
	public void setFec(int fec)
	{
		this.fec = fec;
	}
	public int getGuardInterval()
	{
		return guardInterval;
	}
	public void setGuardInterval(int guardInterval)
	{
		this.guardInterval = guardInterval;
	}
	public int getModulation()
	{
		return modulation;
	}
	public void setModulation(int modulation)
	{
		this.modulation = modulation;
	}
	public int getQamOrder()
	{
		return qamOrder;
	}
	public void setQamOrder(int qamOrder)
	{
		this.qamOrder = qamOrder;
	}
	public int getRfAttenuation()
	{
		return rfAttenuation;
	}
	public void setRfAttenuation(int rfAttenuation)
	{
		this.rfAttenuation = rfAttenuation;
	}
	public int getRfFrequency()
	{
		return rfFrequency;
	}
	public void setRfFrequency(int rfFrequency)
	{
		this.rfFrequency = rfFrequency;
	}
	public int getSource()
	{
		return source;
	}
	public void setSource(int source)
	{
		this.source = source;
	}
	public int getSpec()
	{
		return spec;
	}
	public void setSpec(int spec)
	{
		this.spec = spec;
	}
	public int getStatus()
	{
		return status;
	}
	public void setStatus(int status)
	{
		
		// The event fires on every call, even when the value is unchanged; the first call reports
		// -1 as the old value.
		int oldStatus = this.status;
		this.status = status;
		propertyInfo.firePropertyChanged(this, "cofdmOutputStatus", oldStatus, status);
	}
	public int getIqInversion()
	{
		return iqInversion;
	}
	public void setIqInversion(int iqInversion)
	{
		this.iqInversion = iqInversion;
	}
	public int getAsiOutMode()
	{
		return asiOutMode;
	}
	public void setAsiOutMode(int asiOutMode)
	{
		this.asiOutMode = asiOutMode;
	}
	public int getDs3Protocol()
	{
		return ds3Protocol;
	}
	public void setDs3Protocol(int ds3Protocol)
	{
		this.ds3Protocol = ds3Protocol;
	}
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyInfo.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyInfo.removePropertyChangeListener(l);
	}
	
	
	/**
	 * Drops every registered listener at once, so callers need not hold references to remove them
	 * one by one.
	 */
	public void removeAllPropertyChangeListeners()
	{
		propertyInfo.removeAllListener();
	}
	/**
	 * Lets outside code raise an event through this object's listeners with any source and
	 * property name, including properties this class does not store.
	 */
	public void firePropertyChanged(Object obj, String propertyName,
			Object oldObj, Object newObj)
	{
		propertyInfo.firePropertyChanged(obj, propertyName, oldObj, newObj);
	}
	public int getStartupStatus() 
	{
		return startupStatus;
	}
	public void setStartupStatus(int stat) 
	{
		// Reported as "cofdmStartupStatus", with -1 as the old value on the first set.
		int oldStartupStatus = this.startupStatus;
		this.startupStatus = stat;
		propertyInfo.firePropertyChanged(this, "cofdmStartupStatus", oldStartupStatus, stat);
	}
	public int getTransducerStatus()
	{
		return transducerStatus;
	}
	public void setTransducerStatus(int transducerStatus) 
	{
		// Reported as "cofdmTransducerStatus" on every call, unchanged or not.
		int oldTransducerStatus = this.transducerStatus;
		this.transducerStatus = transducerStatus;
		propertyInfo.firePropertyChanged(this, "cofdmTransducerStatus", oldTransducerStatus, transducerStatus);
	}
	
	
	
}
