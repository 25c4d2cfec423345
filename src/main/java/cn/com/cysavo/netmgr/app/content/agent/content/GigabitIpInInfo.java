/*
 * Wraps the IP input status and parameters of a gigabit interface. Replacing the status object
 * notifies listeners under the property name gigabitIpInStatusInfo; replacing the parameters sends
 * no event.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class GigabitIpInInfo
{

	/**
	 * Creates empty status and parameter objects, so the getters return non-null values until a
	 * setter stores null.
	 */
	public GigabitIpInInfo()
	{
		propertyInfo = new PropertyInfo();
		ipInStatus = new GigabitIpInStatus();
		ipInParameter = new GigabitIpInParameter();
	}

	public GigabitIpInParameter getIpInParameter()
	{
		return ipInParameter;
	}

	public void setIpInParameter(GigabitIpInParameter ipInParameter)
	{
		this.ipInParameter = ipInParameter;
	}

	public GigabitIpInStatus getIpInStatus()
	{
		return ipInStatus;
	}

	public void setIpInStatus(GigabitIpInStatus newInStatus)
	{
		GigabitIpInStatus oldInStatus = this.ipInStatus;
		this.ipInStatus = newInStatus;
		propertyInfo.firePropertyChanged(this, "gigabitIpInStatusInfo",
				oldInStatus, newInStatus);
	}

	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyInfo.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyInfo.removePropertyChangeListener(l);
	}

	public void removeAllPropertyChangeListeners()
	{
		propertyInfo.removeAllListener();
	}

	/**
	 * Lets outside code fire an event to this object's listeners with any source and property
	 * name. This is useful after changing fields inside the current status in place, since such
	 * changes raise no event by themselves.
	 */
	public void firePropertyChanged(Object source, String propertyName,
			Object oldValue, Object newValue)
	{
		propertyInfo.firePropertyChanged(source, propertyName, oldValue,
				newValue);
	}

	private GigabitIpInStatus ipInStatus;
	private GigabitIpInParameter ipInParameter;
	private PropertyInfo propertyInfo;
}
