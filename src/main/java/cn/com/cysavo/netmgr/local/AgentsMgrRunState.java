package cn.com.cysavo.netmgr.local;

import javax.swing.event.EventListenerList;

/***
 * setState when invoke a command ,it is triggered
 * 
 */
public class AgentsMgrRunState {
	/**
	 * State codes held in myState. Only a change into READY from another state notifies listeners.
	 */
	public final static byte INIT = 0x00;
	public final static byte SNIFF = 0x01;
	public final static byte READY = 0x02;

	/**
	 * Static, so every instance shares one state, and constructing any instance resets it to INIT.
	 */
	private static byte myState;

	public AgentsMgrRunState() {
		myState = INIT;
	}

	public static synchronized byte getState() {
		return myState;
	}

	public synchronized void setState(byte state) {
		// Listeners fire only on the transition into READY; repeated READY calls stay silent.
		if (state == READY && myState != READY) {
			myState = state;
			fireStateChanged();
		}
		myState = state;
	}
	private StateChangeEvent stateChangeEvent = null;
	private EventListenerList listenerList = new EventListenerList();

	public void addStateChangeListener(StateChangeEventListener l) {
		listenerList.add(StateChangeEventListener.class, l);
	}

	public void removeStateChangeListener(StateChangeEventListener l) {
		listenerList.remove(StateChangeEventListener.class, l);
	}

	/**
	 * Notify all listeners that have registered interest for notification on
	 * this event type. The event instance is lazily created.
	 * 
	 * @see EventListenerList
	 */
	protected void fireStateChanged() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == StateChangeEventListener.class) {
				// Lazily create the event:
				if (stateChangeEvent == null) {
					// One event object is reused for every later notification, with this instance
					// as its source.
					stateChangeEvent = new StateChangeEvent(this);
				}
				((StateChangeEventListener) listeners[i + 1])
						.onStateChange(stateChangeEvent);
			}
		}
	}

}
