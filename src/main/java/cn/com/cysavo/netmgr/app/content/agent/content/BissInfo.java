/*
 * Stores a channel's BISS mode, source, key and id strings, along with two program lists:
 * ProgramListBean entries and AgentPNInfoMapping entries for descrambling. Setters keep the given
 * Vector reference as it is and fire no events. Numeric fields start at -1 and everything else at
 * null.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class BissInfo
{
	private int channel = -1;
	private int bissMode = -1;
	private int source = -1;
	private String biss1Key = null;
	private String bissEKey = null;
	private String bissEId = null;
	/**
	 * Both lists stay null until set, so callers must handle null before iterating.
	 */
	private Vector<ProgramListBean> bissProgramInfos = null;
	private Vector<AgentPNInfoMapping> descrambleProgramInfos = null;

	public BissInfo()
	{
		super();
	}
	/**
	 * Sets only the channel; mode and source stay -1, and the keys and lists stay null.
	 */
	public BissInfo(int ch)
	{
		this.channel = ch;
	}
	public Vector<ProgramListBean> getBissProgramInfos()
	{
		return bissProgramInfos;
	}
	public void setBissProgramInfos(Vector<ProgramListBean> bissProgramInfos)
	{
		this.bissProgramInfos = bissProgramInfos;
	}
	public int getBissMode()
	{
		return bissMode;
	}
	public void setBissMode(int bissMode)
	{
		this.bissMode = bissMode;
	}
	public String getBiss1Key()
	{
		return biss1Key;
	}
	public void setBiss1Key(String biss1Key)
	{
		this.biss1Key = biss1Key;
	}
	public String getBissEKey()
	{
		return bissEKey;
	}
	public void setBissEKey(String bissEKey)
	{
		this.bissEKey = bissEKey;
	}
	public String getBissEId()
	{
		return bissEId;
	}
	public void setBissEId(String bissEId)
	{
		this.bissEId = bissEId;
	}
	public int getSource()
	{
		return source;
	}
	public void setSource(int source)
	{
		this.source = source;
	}
	public Vector<AgentPNInfoMapping> getDescrambleProgramInfos()
	{
		return descrambleProgramInfos;
	}
	public void setDescrambleProgramInfos(
			Vector<AgentPNInfoMapping> descrambleProgramInfos)
	{
		this.descrambleProgramInfos = descrambleProgramInfos;
	}
	public int getChannel()
	{
		return channel;
	}
	public void setChannel(int channel)
	{
		this.channel = channel;
	}
}
