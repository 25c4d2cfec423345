package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

/**
 * Fills the agent3000TMPlus program lists from the SI read off the device; each program is held in a TM3000PlusProgramListBean.
 */
public class ProgramHandle4Get extends ProgramDispose4Get {

	protected void initProgram() {
		programInfo = new TM3000PlusProgramListBean();
	}

}
