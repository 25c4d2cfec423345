/*
 * Adds next and previous step actions to MuxOutProgramDisposeIF for mux output program handling.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;

public interface MuxOutProgramHandleIF extends MuxOutProgramDisposeIF{
	
	public void nextAction();
	public void previousAction();
	
}
