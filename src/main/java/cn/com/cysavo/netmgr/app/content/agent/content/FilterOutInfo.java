/*
 * Describes one filter output channel: its switch, source and output bit rate, plus the program
 * list and program-number mappings chosen for it. Changes to the switch, the program list and the
 * program-number list are reported through a PropertyInfo with old and new values, so registered
 * listeners can react. Source, bit rate and channel change silently.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.beans.PropertyChangeListener;
import java.util.Vector;

public class FilterOutInfo
{
    public FilterOutInfo()
    {
        channel = -1;
        filterSwitch = -1;
        filterSource = -1;
        filterOutBitRate = -1;
        filterProgramInfos = null;
        filterPns = null;
        propertyInfo = new PropertyInfo();
    }

    /**
     * Chains to the default constructor so propertyInfo exists before any setter can run.
     */
    public FilterOutInfo(int channel)
    {
        this();
        this.channel = channel;
    }

    public int getFilterSwitch()
    {
        return filterSwitch;
    }

    public void setFilterSwitch(int filterSwitch)
    {
        int oldSwitch = this.filterSwitch;
        this.filterSwitch = filterSwitch;
        // Boxes both ints, so the first change from the default carries -1 as the old value.
        propertyInfo.firePropertyChanged(this, "filterSwitch", Integer.valueOf(oldSwitch), Integer.valueOf(filterSwitch));
    }

    public int getFilterSource()
    {
        return filterSource;
    }

    public void setFilterSource(int filterSource)
    {
        this.filterSource = filterSource;
    }

    public int getFilterOutBitRate()
    {
        return filterOutBitRate;
    }

    public void setFilterOutBitRate(int filterOutBitRate)
    {
        this.filterOutBitRate = filterOutBitRate;
    }
    
    public Vector<ProgramListBean> getFilterProgramInfos()
    {
        return filterProgramInfos;
    }

    public void setFilterProgramInfos(Vector<ProgramListBean> filterProgramInfos)
    {
        // The old vector is captured before it is replaced, so listeners receive the previous list
        // object itself. null is passed through as either value.
        Vector<ProgramListBean> oldProgramInfos = this.filterProgramInfos;
        this.filterProgramInfos = filterProgramInfos;
        propertyInfo.firePropertyChanged(this, "filterProgramInfos", oldProgramInfos, filterProgramInfos);
    }

    public Vector<AgentPNInfoMapping> getFilterPns()
    {
        return filterPns;
    }

    public void setFilterPns(Vector<AgentPNInfoMapping> filterPns)
    {
        Vector<AgentPNInfoMapping> oldPns = this.filterPns;
    	this.filterPns = filterPns;
        propertyInfo.firePropertyChanged(this, "filterPns", oldPns, filterPns);
    }

    public int getChannel()
    {
        return channel;
    }

    public void setChannel(int channel)
    {
        this.channel = channel;
    }

    /**
     * Listeners registered here are told only about the three notifying setters.
     */
    public void addPropertyChangeListener(PropertyChangeListener l)
    {
        propertyInfo.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l)
    {
        propertyInfo.removePropertyChangeListener(l);
    }

    private int channel;
    private int filterSwitch;
    private int filterSource;
    private int filterOutBitRate;
    private Vector<ProgramListBean> filterProgramInfos;
    private Vector<AgentPNInfoMapping> filterPns;
    private PropertyInfo propertyInfo;
}
