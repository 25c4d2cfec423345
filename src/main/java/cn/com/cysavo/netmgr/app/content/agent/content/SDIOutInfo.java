/*
 * Holds the settings of one SDI output channel as ints, with -1 meaning not yet set. Listeners
 * registered through the shared PropertyInfo hear about changes to audioDid and embedAudios, but
 * only once a field has left -1; channel and closedCaptionMode change silently.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class SDIOutInfo
{
    /**
     * -1 marks each field as unset, and the audioDid and embedAudios setters test for it before
     * notifying.
     */
    private int channel = -1;
    private int audioDid = -1;
    private int embedAudios = -1;
    private int closedCaptionMode = -1;
    
    private PropertyInfo propertyInfo = null;
    
    public SDIOutInfo()
    {
        propertyInfo = new PropertyInfo();
    }
    
    /**
     * Runs the no-arg constructor first, so propertyInfo exists before any setter can fire.
     */
    public SDIOutInfo(int channel)
    {
        this();
        this.channel = channel;
    }

    public int getAudioDid()
    {
        return audioDid;
    }

    public void setAudioDid(int audioDid)
    {
        // The event is built and fired before the assignment, so it carries the old and new
        // values; the first set from -1, e.g. -1 to 3, raises none, and no equality test is made
        // here.
        if (this.audioDid != -1)
        {            
            PropertyChangeEvent e = new PropertyChangeEvent(this, "audioDid", 
            		this.audioDid, audioDid);
            propertyInfo.firePropertyChanged(e);
        }
        this.audioDid = audioDid;
    }

    public int getEmbedAudios()
    {    	
        return embedAudios;
    }

    public void setEmbedAudios(int embedAudios)
    {
        if (this.embedAudios != -1)
        {            
            PropertyChangeEvent e = new PropertyChangeEvent(this, "embedAudios", 
            		this.embedAudios, embedAudios);
            propertyInfo.firePropertyChanged(e);
        }    	
        this.embedAudios = embedAudios;
    }

	public int getChannel() 
	{
		return channel;
	}

	public void setChannel(int channel) 
	{
		this.channel = channel;
	}
	
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        propertyInfo.addPropertyChangeListener(l);
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        propertyInfo.removePropertyChangeListener(l);
    }

	public int getClosedCaptionMode() {
		return closedCaptionMode;
	}

	public void setClosedCaptionMode(int closedCaptionMode) {
		this.closedCaptionMode = closedCaptionMode;
	}
}
