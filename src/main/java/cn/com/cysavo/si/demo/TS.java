/*
 * Bean for one transport stream entry with an ID and a descriptors length. Each setter stores the
 * value and then reports the old and new values to listeners registered through pcs.
 */
package cn.com.cysavo.si.demo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * 功能：NIT--TS的构造
 */

class TS {

	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	} 
	
	public void removePropertyChangeListener(PropertyChangeListener listener){
		pcs.removePropertyChangeListener(listener);
	}
	
	/**
	 * TS ID
	 */
	private int tsID;
	/**
	 * descriptors length
	 */
	private int descriptorLength;
	public int getTsID() {
		return tsID;
	}
	
	public void setTsID(int tsID) {
		// The old value is captured before assignment; PropertyChangeSupport sends no event when
		// old and new are equal.
		int oldValue = this.tsID;
		this.tsID = tsID;
		pcs.firePropertyChange("tsID", oldValue, tsID);
	}
	public int getDescriptorLength() {
		return descriptorLength;
	}
	public void setDescriptorLength(int descriptorLength) {
		int oldValue = this.descriptorLength;
		this.descriptorLength = descriptorLength;
		pcs.firePropertyChange("descriptorLength", oldValue, descriptorLength);
	}
	
	

}
