/*
 * Holds one gigabit IP output's status and parameter objects, both created non-null by the
 * constructor, and lets listeners follow it through its own PropertyInfo helper. Only replacing
 * the status object is announced, under the name "gigabitIpOutStatusInfo". Replacing the parameter
 * object, or changing fields inside either object, reports nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class GigabitIpOutInfo {

	private GigabitIpOutStatus ipOutStatus ;
	private GigabitIpOutParameter ipOutParameter;
	
	
	private PropertyInfo propertyInfo = null;
	
	
	public GigabitIpOutInfo() {
		propertyInfo = new PropertyInfo();
		
		ipOutStatus = new GigabitIpOutStatus();
		ipOutParameter = new GigabitIpOutParameter();
	}
	
	public GigabitIpOutParameter getIpOutParameter() {
		return ipOutParameter;
	}
	public void setIpOutParameter(GigabitIpOutParameter ipOutParameter) {
		this.ipOutParameter = ipOutParameter;
	}
	
	

	
	public GigabitIpOutStatus getIpOutStatus() {
		return ipOutStatus;
	}
	public void setIpOutStatus(GigabitIpOutStatus ipOutStatus) {
		
		// The previous status is kept so the event carries both old and new objects. The fire call
		// below runs on every call, whether or not the new object differs.
		GigabitIpOutStatus oldStatus = this.ipOutStatus;
		this.ipOutStatus = ipOutStatus;
		
		propertyInfo.firePropertyChanged(this, "gigabitIpOutStatusInfo", oldStatus, ipOutStatus);
	}
	public void addPropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l) {
		propertyInfo.removePropertyChangeListener(l);
	}
	public void removeAllPropertyChangeListeners() {
		propertyInfo.removeAllListener();
	}
	public void firePropertyChanged( Object source,String propertyName, Object oldValue, Object newValue ){
		propertyInfo.firePropertyChanged(source, propertyName, oldValue, newValue);
	}

	
	
	
	
	
	
}
