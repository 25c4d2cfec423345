/*
 * Keeps the states of eight inputs and reports each change to registered listeners as an indexed
 * state property.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentModel;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.app.content.agent.content.InputState;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class StateInfoBean extends  AgentContentBean{
	/**
	 * The index must be 0 to 7, or the array access throws.
	 */
	public void setState(int i,InputState state){
		InputState s = states[i];
		states[i] = state;
		pcs.fireIndexedPropertyChange("state",i,s,state);
	}
	
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);
	public void addPropertyChangeLisener(PropertyChangeListener l){
		pcs.addPropertyChangeListener(l);
	}
	
	private InputState[] states  = new InputState[8];
}
