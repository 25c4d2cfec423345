package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

public class ProgramHandle4Get extends ProgramDispose4Get
{
	/**
	 * Supplies the P4001-specific bean used by the inherited get logic.
	 */
	protected void initProgram()
	{
		programInfo = new P4001ProgramListBean();
	}
}
