/*
 * Adds no members to MuxOutProgramDisposeIF; it only gives a device-specific type name.
 */
package cn.com.cysavo.netmgr.app.content.dtm2008.interfaces;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;

public interface MuxOutProgramHandleIF extends MuxOutProgramDisposeIF
{
}
