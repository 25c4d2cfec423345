package cn.com.cysavo.netmgr.app.content.agent1300P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

/**
 * Fills the 1300P program lists with P1300ProgramListBean entries, which the 1300P renderers and
 * handles cast to.
 */
public class ProgramHandle4Get extends ProgramDispose4Get {

	@Override
	protected void initProgram() {
		programInfo = new P1300ProgramListBean();
	}
}
