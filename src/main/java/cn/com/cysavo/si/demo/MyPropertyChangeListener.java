/*
 * Prints the name and new value of every property change event it receives to standard output, and
 * holds the NIT passed to its constructor.
 */
package cn.com.cysavo.si.demo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class MyPropertyChangeListener implements PropertyChangeListener {
	NIT nit;
	MyPropertyChangeListener(NIT nit) {
		this.nit = nit;
	}
	@Override
	public void propertyChange(PropertyChangeEvent e) {
		System.out.println("Property " + e.getPropertyName()
				+ " change to "
				+ e.getNewValue());
		
	}
	
	
}
