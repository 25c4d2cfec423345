/*
 * Holds one output channel's source and package length, and reports source changes to listeners
 * through a PropertyInfo that each instance creates in its constructor; channel and package length
 * are stored without notification.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class ASIOutInfo
{
	private int channel = -1;
	private int source = -1;
	private int packageLength = -1;
	private PropertyInfo propertyInfo = null;

	public ASIOutInfo()
	{
		propertyInfo = new PropertyInfo();
	}
	/**
	 * Chains to the no-argument constructor first, so the listener holder exists before the
	 * channel is set.
	 */
	public ASIOutInfo(int ch)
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
	public int getSource()
	{
		return source;
	}
	public void setSource(int source)
	{
		// listeners are only notified once an initial source has been set
		if(this.source != -1)
		{
			PropertyChangeEvent e = null;
			// The event name follows the channel: channel 0 reports as "source1" and channel 1 as
			// "source2", so set the channel before changing the source.
			if(channel == 0)
				e = new PropertyChangeEvent(this, "source1", this.source, source);
			else if(channel == 1)
				e = new PropertyChangeEvent(this, "source2", this.source, source);
			propertyInfo.firePropertyChanged(e);
		}
		// Stored only after firing, so the event carries the previous source as its old value.
		this.source = source;
	}
	public int getPackageLength()
	{
		return packageLength;
	}
	public void setPackageLength(int packageLength)
	{
		this.packageLength = packageLength;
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
