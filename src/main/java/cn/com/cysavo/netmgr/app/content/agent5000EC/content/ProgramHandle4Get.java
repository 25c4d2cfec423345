package cn.com.cysavo.netmgr.app.content.agent5000EC.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

public class ProgramHandle4Get extends ProgramDispose4Get {
	/**
	 * Programs read here are created as the EC5000 bean type.
	 */
	protected void initProgram() {
		programInfo = new EC5000ProgramListBean();
	}
}
