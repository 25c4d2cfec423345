/*
 * Holds the states of two inputs and tells listeners whenever one is set. setInputState writes a
 * slot and fires a "state" event carrying only the new state, not the index.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.contentModel;

import cn.com.cysavo.netmgr.app.content.agent.content.InputState;
import cn.com.cysavo.netmgr.app.content.agent.contentModel.PStateInfoBean;
import cn.com.cysavo.netmgr.app.content.dpm2008.interfaces.DPM2008ContentBeanProducerIF;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class DPM2008InputStatesBean extends PStateInfoBean {
    private PropertyChangeSupport pcs;
    private DPM2008ContentBeanProducerIF producerIF;
	private InputState states[] = new InputState[2];
    
    public DPM2008InputStatesBean(DPM2008ContentBeanProducerIF producerIF) {
        super();
		this.producerIF = producerIF;
        pcs = new PropertyChangeSupport(this);
    }

    /**
     * Only indices 0 and 1 exist; any other index throws ArrayIndexOutOfBoundsException before an
     * event fires.
     */
    public void setInputState(int index, InputState state){
        this.states[index] = state;
        // a null old value makes the event fire even when the state is unchanged
        pcs.firePropertyChange("state", null, state);
    }

	public void addPropertyChangeListener(PropertyChangeListener listener) {
        pcs.addPropertyChangeListener(listener);
    }
    
    public void removeAllListener() {
        try {
            // Iterates a snapshot array, so removing listeners inside the loop does not disturb
            // the iteration.
            PropertyChangeListener[] listeners = pcs.getPropertyChangeListeners();
            for(PropertyChangeListener oldListener:listeners) {
                pcs.removePropertyChangeListener(oldListener);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Returns the internal array itself; writes through it change the states without firing any
	 * event.
	 */
	public InputState[] getStates() {
		return states;
	}
}
