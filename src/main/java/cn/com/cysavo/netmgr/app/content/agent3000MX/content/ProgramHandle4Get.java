/*
 * Makes the inherited program reading store its program info in a new MX3000ProgramListBean.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

public class ProgramHandle4Get extends ProgramDispose4Get {
	protected void initProgram() { //initialize program info in "MX3000ProgramListBean"
		programInfo = new MX3000ProgramListBean();
	}
}
