/*
 * Callbacks for ok, previous, next and close actions in mux output program handling.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

public interface MuxOutProgramDisposeIF {

	public void okAction();
	
	public void previousAction();
	
	public void nextAction();
	
	public void closeAction();
}
