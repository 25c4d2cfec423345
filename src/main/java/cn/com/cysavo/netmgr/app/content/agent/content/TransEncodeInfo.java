/*
 * Groups the transcoding state, encode parameters and PID filter list of one channel. Only
 * replacing the whole state object notifies listeners through PropertyInfo; the parameter, channel
 * and PID list change silently.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeListener;
import java.util.Vector;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

public class TransEncodeInfo
{
    /**
     * Starts at 0, not -1 as in the other info classes here.
     */
    private int channel = 0;
    private TransEncodeStateInfo transEncodeStateInfo = null;
    private TransEncodeParameter transEncodeParameter = null;

    private PropertyInfo propertyInfo = null;
    private Vector<AgentPIDInfoMapping> pidFilterInfo4Encode = null;
    
    /**
     * Creates non-null state and parameter objects up front, so their getters return objects until
     * a setter passes null; the PID list stays null until set.
     */
    public TransEncodeInfo()
    {
        propertyInfo = new PropertyInfo();
        
        transEncodeStateInfo = new TransEncodeStateInfo();
        transEncodeParameter = new TransEncodeParameter();
    }

	public int getChannel() 
	{
		return channel;
	}

	public void setChannel(int channel) 
	{
		this.channel = channel;
	}
	
    public TransEncodeStateInfo getTransEncodeStateInfo()
    {
        return transEncodeStateInfo;
    }

    public void setTransEncodeStateInfo(TransEncodeStateInfo transEncodeStateInfo)
    {
        // Passes old and new objects to firePropertyChanged on every call, with no equality test
        // here; edits inside the existing state object send no event from this class.
        TransEncodeStateInfo oldStateInfo = this.transEncodeStateInfo;
        this.transEncodeStateInfo = transEncodeStateInfo;
        propertyInfo.firePropertyChanged(this, 
        		"transEncodeStateInfo", 
        		oldStateInfo, transEncodeStateInfo);
    }

    public TransEncodeParameter getTransEncodeParameter()
    {
        return transEncodeParameter;
    }

    public void setTransEncodeParameter(TransEncodeParameter transEncodeParameter)
    {
        this.transEncodeParameter = transEncodeParameter;
    }
    
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        propertyInfo.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        propertyInfo.removePropertyChangeListener(l);
    }
    
    /**
     * Clears all listeners at once through PropertyInfo, without needing each listener reference
     * as removePropertyChangeListener does.
     */
    public void removeAllPropertyChangeListeners()
    {
        propertyInfo.removeAllListener();
    }

    public Vector<AgentPIDInfoMapping> getPidFilterInfo4Encode() {
        return pidFilterInfo4Encode;
    }

    public void setPidFilterInfo4Encode(Vector<AgentPIDInfoMapping> pidFilterInfo4Encode) {
        this.pidFilterInfo4Encode = pidFilterInfo4Encode;
    }
}
