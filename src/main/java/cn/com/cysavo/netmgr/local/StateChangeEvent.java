/*
 * Carries only its source object to state-change listeners; it has no extra fields.
 */
package cn.com.cysavo.netmgr.local;

import java.util.EventObject;

public class StateChangeEvent extends EventObject {

	/**
	 * @param source
	 */
	public StateChangeEvent(Object source) {
		super(source);		
	}

}
