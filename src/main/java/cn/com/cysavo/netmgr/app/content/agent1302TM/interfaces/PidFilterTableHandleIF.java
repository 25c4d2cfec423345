/*
 * Adds a cancel action to the shared PID filter handling contract.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PidFilterDisposeIF;

public interface PidFilterTableHandleIF extends PidFilterDisposeIF{

	//取消
	public void cancelAction();
	
}
