package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

/**
 * 属性变化通知: the listener list that the content beans keep. Every call of firePropertyChanged
 * reaches every listener, also when old and new value are equal.
 */
public class PropertyInfo {

	/**
	 * Vector synchronizes each single call, so the array copy taken for firing always sees a
	 * complete list.
	 */
	private Vector<PropertyChangeListener> listeners = new Vector<PropertyChangeListener>();

	public void addPropertyChangeListener(PropertyChangeListener l) {
		// Null is ignored, and a listener already present by equals is not added again, so it gets
		// each event once.
		if (l != null && !listeners.contains(l)) {
			listeners.add(l);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		// Removing a listener that was never added does nothing.
		listeners.remove(l);
	}

	public void removeAllListener() {
		listeners.clear();
	}

	public void firePropertyChanged(Object source, String propertyName, Object oldValue, Object newValue) {
		firePropertyChanged(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
	}

	/**
	 * The event carries propagationId (e.g. the decoder index), which listeners of several
	 * channels read to tell them apart.
	 */
	public void firePropertyChanged(Object source, String propertyName, Object oldValue, Object newValue,
			Object propagationId) {
		PropertyChangeEvent event = new PropertyChangeEvent(source, propertyName, oldValue, newValue);
		event.setPropagationId(propagationId);
		firePropertyChanged(event);
	}

	public void firePropertyChanged(PropertyChangeEvent event) {
		// a copy, so a listener may add or remove listeners while it is called
		PropertyChangeListener[] ls = listeners.toArray(new PropertyChangeListener[0]);
		for (PropertyChangeListener l : ls) {
			l.propertyChange(event);
		}
	}
}
