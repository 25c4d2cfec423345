/*
 * Gives ProgramDispose4Get a newly built ProgramListBean as its programInfo each time initProgram
 * runs.
 */
package cn.com.cysavo.netmgr.app.content.agent1301TM.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

import com.obrinia.tsdump.program.ProgramListBean;

public class ProgramHandle4Get extends ProgramDispose4Get{
    
	protected void initProgram() {
		programInfo = new ProgramListBean();
	}
}
