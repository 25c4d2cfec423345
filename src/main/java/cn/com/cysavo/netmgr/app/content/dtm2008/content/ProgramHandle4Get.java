package cn.com.cysavo.netmgr.app.content.dtm2008.content;

import cn.com.cysavo.netmgr.app.content.agent.content.ProgramDispose4Get;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramHandle4Get extends ProgramDispose4Get {
	
	/**
	 * Makes the parser build DTM2008ProgramListBean objects so they display with the tuner and CI
	 * labels.
	 */
	protected void initProgram(){		
		programInfo = new DTM2008ProgramListBean();
	}
	
	/**
	 * Drops the EMM PIDs of the output programs that no input PID could be traced to (old EMM PID
	 * still -1 after getOldPidFromFilter).
	 */
	public void clearUpEmmPidInfos(Vector<ProgramListBean> outProgramInfos) {
		for(ProgramListBean outProgramInfo : outProgramInfos) {
			Vector<EMMPIDMapping> emmPidInfos = outProgramInfo.getEmmPIDs();
			if(emmPidInfos == null) {
				continue;
			}
			for(int i = emmPidInfos.size() - 1; i >= 0; i--) {
				if(emmPidInfos.get(i).getOld_emm_pid() == -1) {
					emmPidInfos.removeElementAt(i);
				}
			}
		}
	}
}
