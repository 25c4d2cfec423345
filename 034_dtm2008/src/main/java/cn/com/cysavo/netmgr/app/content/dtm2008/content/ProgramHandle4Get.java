package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

public class ProgramHandle4Get extends ProgramDispose4Get {
	
	/**
	 * Makes the parser build DTM2008ProgramListBean objects so they display with the tuner and CI
	 * labels.
	 */
	protected void initProgram(){		
		programInfo = new DTM2008ProgramListBean();
	}
}
