/*
 * Declares the program-info operations: handling service IDs and PIDs, and filling program data
 * from an SDT or a program list.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.interfaces;

import com.obrinia.tsdump.SIModel;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public interface ProgramInfoHandleIF {

	public abstract void handleServiceId();
	public abstract void handlePID();
	public abstract int fillProgramInfoFromSDT(SIModel sim);
	public abstract int fillInProgramInfos(int dataFrom,SIModel sim,Vector<ProgramListBean> programs);
}
