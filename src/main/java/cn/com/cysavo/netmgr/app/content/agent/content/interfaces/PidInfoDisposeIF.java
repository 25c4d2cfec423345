/*
 * Ok and cancel actions for PID info, plus a destroy hook.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

public interface PidInfoDisposeIF {

	public void okAction();
	
	public void cancelAction();
	
	/**注销自身*/
	public void destroy();
}
