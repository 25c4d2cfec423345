/*
 * Add, delete and edit actions for PID filtering.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

public interface PidFilterDisposeIF {

	public void addAction();
	
	public void deleteAction();
	
	public void editAction();
}
