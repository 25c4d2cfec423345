/*
 * Declares a count of live agents and removal of an agent named by a string.
 */
package cn.com.cysavo.netmgr.web;

public interface AgentsMgrIF {
	
	int getNumAlive();
	void removeAgent(String agent);

}
