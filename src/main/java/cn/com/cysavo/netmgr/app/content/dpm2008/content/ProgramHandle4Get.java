/*
 * initProgram sets programInfo to a new DPM2008ProgramListBean, the only change from
 * ProgramDispose4Get.
 */
package cn.com.cysavo.netmgr.app.content.dpm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

public class ProgramHandle4Get extends ProgramDispose4Get {

	@Override
	protected void initProgram() {
		programInfo = new DPM2008ProgramListBean();
	}

}
