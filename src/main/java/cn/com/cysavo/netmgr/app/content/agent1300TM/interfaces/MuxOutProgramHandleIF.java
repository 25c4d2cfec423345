/*
 * Redeclares the okAction and closeAction handlers of MuxOutProgramDisposeIF without adding any
 * other members.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;

public interface MuxOutProgramHandleIF 
	extends MuxOutProgramDisposeIF
{
	@Override
	public void okAction();

	@Override
	public void closeAction();
}
