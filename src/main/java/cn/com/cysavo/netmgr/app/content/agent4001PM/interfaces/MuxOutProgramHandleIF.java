/*
 * Re-declares okAction and closeAction from MuxOutProgramDisposeIF with @Override and adds no
 * members of its own.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;

public interface MuxOutProgramHandleIF extends MuxOutProgramDisposeIF {
	@Override
	void okAction();
	@Override
	void closeAction();
}
