package cn.com.cysavo.netmgr.app.content.agent5000P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

/**
 * Fills the 5000P program lists with P5000ProgramListBean entries, which the 5000P renderers and
 * handles cast to.
 */
public class ProgramHandle4Get extends ProgramDispose4Get {

	@Override
	protected void initProgram() {
		programInfo = new P5000ProgramListBean();
	}
}
