package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

/**
 * Fills the agent1300TM program lists from the SI read off the device; each program is held in a TM1300ProgramListBean.
 */
public class ProgramHandle4Get extends ProgramDispose4Get {

	protected void initProgram() {
		programInfo = new TM1300ProgramListBean();
	}

}
