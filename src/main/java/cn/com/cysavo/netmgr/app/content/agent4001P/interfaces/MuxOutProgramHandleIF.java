/*
 * Redeclares the OK and close actions of MuxOutProgramDisposeIF, so a mux output program handler
 * is also usable wherever that interface is expected.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;

public interface MuxOutProgramHandleIF extends MuxOutProgramDisposeIF {

	@Override
	public void okAction();
	@Override
	public void closeAction();

}
