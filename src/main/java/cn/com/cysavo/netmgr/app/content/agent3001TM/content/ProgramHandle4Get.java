/*
 * Makes the inherited program reader build TM3001ProgramListBean entries, so each program read
 * gets TM3001 IDs and labels.
 */
package cn.com.cysavo.netmgr.app.content.agent3001TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

public class ProgramHandle4Get extends ProgramDispose4Get {

	protected void initProgram() {
		programInfo  = new TM3001ProgramListBean();
	}

}
