/*
 * Overrides initProgram so that the inherited programInfo field holds a P4100ProgramListBean,
 * which brings this device's toString format.
 */
package cn.com.cysavo.netmgr.app.content.agent4100P.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

public class ProgramHandle4Get extends ProgramDispose4Get {
	
	@Override
	protected void initProgram() {
		programInfo = new P4100ProgramListBean();
	}

}
