package cn.com.cysavo.netmgr.app.content.agent1302TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

/**
 * Fills the agent1302TM program lists from the SI read off the device; each program is held in a TM1302ProgramListBean.
 */
public class ProgramHandle4Get extends ProgramDispose4Get {

	protected void initProgram() {
		programInfo = new TM1302ProgramListBean();
	}

}
