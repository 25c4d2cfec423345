/*
 * Carries a channel number, a list of group names and a vector of agents together as one content
 * object.
 */
package cn.com.cysavo.netmgr.app.content.group;

import cn.com.cysavo.netmgr.app.content.AgentContentBean;
import cn.com.cysavo.netmgr.local.resource.AgentDelegate;

import java.util.Vector;

public class AgentGroupChannelInfoBean extends AgentContentBean {
	private int channel = 0;
	/**
	 * The setters store the caller's array and vector as given, with no copy, and both stay null
	 * until set.
	 */
	private String[] groupNameLists = null;
	private Vector<AgentDelegate> agents = null;
	
	
	public int getChannel() {
		return channel;
	}


	public void setChannel(int channel) {
		this.channel = channel;
	}


	public String[] getGroupnamelists() {
		return this.groupNameLists;
	}


	public void setGroupnamelists(String[] groupnamelists) {
		this.groupNameLists = groupnamelists;
	}


	public Vector<AgentDelegate> getAgents() {
		return agents;
	}


	public void setAgents(Vector<AgentDelegate> agents) {
		this.agents = agents;
	}


	public AgentGroupChannelInfoBean() {
	}
}
