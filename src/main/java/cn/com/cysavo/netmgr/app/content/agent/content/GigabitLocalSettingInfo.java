/*
 * Pairs the local gigabit Ethernet port's status and parameter objects, both created non-null by
 * the constructor, and lets listeners watch it through its own PropertyInfo helper. Replacing the
 * status object fires "gigabitLocalStatusInfo" with the old and new objects. Replacing the
 * parameter object, or editing fields inside either object, sends no event, so a listener only
 * learns of a new status when the whole object is swapped in.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;

public class GigabitLocalSettingInfo {
	
	// 以太网设置信息
	private GigabitLocalSettingStatus gigabitLocalSettingStatus;
	private GigabitLocalSettingParameter gigabitLocalSettingParameter;
	
	private PropertyInfo propertyInfo = null;
	
	public GigabitLocalSettingInfo() {
		
		propertyInfo = new PropertyInfo();
		
		gigabitLocalSettingStatus =  new GigabitLocalSettingStatus();
		gigabitLocalSettingParameter = new GigabitLocalSettingParameter();
		
	}
	
	public GigabitLocalSettingStatus getGigabitLocalSettingStatus() {
		return gigabitLocalSettingStatus;
	}
	public void setGigabitLocalSettingStatus(
			GigabitLocalSettingStatus gigabitLocalSettingStatus) {
		
		// The old object is captured before the assignment; otherwise the event would carry the
		// new status as both old and new value.
		GigabitLocalSettingStatus oldStatus = this.gigabitLocalSettingStatus;
		this.gigabitLocalSettingStatus = gigabitLocalSettingStatus;
		
		propertyInfo.firePropertyChanged(this, "gigabitLocalStatusInfo", oldStatus, gigabitLocalSettingStatus);
		
	}
	public GigabitLocalSettingParameter getGigabitLocalSettingParameter() {
		return gigabitLocalSettingParameter;
	}
	public void setGigabitLocalSettingParameter(
			GigabitLocalSettingParameter gigabitLocalSettingParameter) {
		this.gigabitLocalSettingParameter = gigabitLocalSettingParameter;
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
