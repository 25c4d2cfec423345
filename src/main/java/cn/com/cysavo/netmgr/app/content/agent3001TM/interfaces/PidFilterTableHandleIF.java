/*
 * Adds a cancel action to the PID filter handling contract it inherits.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.PidFilterDisposeIF;

public interface PidFilterTableHandleIF extends PidFilterDisposeIF {

	public void cancelAction();
}
