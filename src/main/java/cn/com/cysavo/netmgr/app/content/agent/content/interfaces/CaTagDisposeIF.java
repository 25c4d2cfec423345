/*
 * Two operations on a program's CA handling, one keyed by a sid and one by a MuxOutChnProgramInfo,
 * each taking an edit flag.
 */
package cn.com.cysavo.netmgr.app.content.agent.content.interfaces;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;

public interface CaTagDisposeIF {
	
	/**删除某个节目下所有播发的ECM流(ECM在哪个TS上播发就需要在哪个TS上删除)*/
	public void delCaIs(int sid,boolean isEdit);
	
	/**
	 * Takes the whole MuxOutChnProgramInfo rather than only a sid, with the same isEdit flag as
	 * delCaIs.
	 */
	public void caDesHandleBy(MuxOutChnProgramInfo info,boolean isEdit);

}
