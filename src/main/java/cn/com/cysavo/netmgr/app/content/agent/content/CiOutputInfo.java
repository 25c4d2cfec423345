/*
 * Holds a channel's CI source, two slot names, two slots' program mappings and a program list.
 * Changes to the program list, slot 1's mappings and slot 1's name reach listeners with old and
 * new values. Slot 2, channel and source setters store silently. The listener holder is built when
 * the field is initialised, so both constructors have it.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.beans.PropertyChangeListener;
import java.util.Vector;

public class CiOutputInfo
{
	private int channel = -1;
	private int ciSource = -1;
	private String slot1Name = null;
	private String slot2Name = null;
	private Vector<AgentPNInfoMapping> slot1Pns = null;
	private Vector<AgentPNInfoMapping> slot2Pns = null;
	private Vector<ProgramListBean> ciProgramInfos = null;
	private PropertyInfo propertyInfo = new PropertyInfo();
	
	public CiOutputInfo()
	{
	}
	public CiOutputInfo(int ch)
	{
		this();
		this.channel = ch;
	}
	public void setChannel(int channel)
	{
		this.channel = channel;
	}
	public Vector<ProgramListBean> getCiProgramInfos()
	{
		return ciProgramInfos;
	}
	public void setCiProgramInfos(Vector<ProgramListBean> ciProgramInfos)
	{
		// The old reference is captured before replacement so the event can carry it. The Vector
		// itself is stored, so later edits to its contents fire nothing.
		Vector<ProgramListBean> oldValue = this.ciProgramInfos;
		this.ciProgramInfos = ciProgramInfos;
		propertyInfo.firePropertyChanged(this, "ciProgramInfos", oldValue, ciProgramInfos);
	}
	public int getCiSource()
	{
		return ciSource;
	}
	public void setCiSource(int ciSource)
	{
		this.ciSource = ciSource;
	}
	public int getChannel()
	{
		return channel;
	}
	public Vector<AgentPNInfoMapping> getSlot1Pns()
	{
		return slot1Pns;
	}
	public void setSlot1Pns(Vector<AgentPNInfoMapping> slot1Pns)
	{
		// Same pattern as the program list: capture the old mappings, store the new reference,
		// then fire "slot1Pns".
		Vector<AgentPNInfoMapping> oldValue = this.slot1Pns;
		this.slot1Pns = slot1Pns;
		propertyInfo.firePropertyChanged(this, "slot1Pns", oldValue, slot1Pns);
	}
	public Vector<AgentPNInfoMapping> getSlot2Pns()
	{
		return slot2Pns;
	}
	public void setSlot2Pns(Vector<AgentPNInfoMapping> slot2Pns)
	{
		this.slot2Pns = slot2Pns;
	}
	public String getSlot1Name()
	{
		return slot1Name;
	}
	public void setSlot1Name(String value)
	{
		// Fires "slot1Name" on every call, including when the name is unchanged or null.
		String oldValue = this.slot1Name;
		this.slot1Name = value;
		propertyInfo.firePropertyChanged(this, "slot1Name", oldValue, value);
	}
	public String getSlot2Name()
	{
		return slot2Name;
	}
	public void setSlot2Name(String value)
	{
		this.slot2Name = value;
	}
	public void addPropertyChangeListener(PropertyChangeListener l)
	{
		propertyInfo.addPropertyChangeListener(l);
	}
	public void removePropertyChangeListener(PropertyChangeListener l)
	{
		propertyInfo.removePropertyChangeListener(l);
	}
	
	
}
