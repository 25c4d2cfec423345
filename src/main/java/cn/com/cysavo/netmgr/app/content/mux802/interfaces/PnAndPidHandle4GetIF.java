/*
 * Declares callbacks that work on Vectors of program-list beans and of PN and PID mappings. Every
 * method returns void, so any result has to come back through the Vectors passed in or through the
 * implementer's own state; which arguments are read and which are filled is left to
 * implementations.
 */
package cn.com.cysavo.netmgr.app.content.mux802.interfaces;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public interface PnAndPidHandle4GetIF {
	public void fillFilterPns(Vector<AgentPNInfoMapping> pns);

	public void fillFilterPids(Vector<AgentPIDInfoMapping> pids);

	public void getOldPnFromFilter(Vector<ProgramListBean> programInfos,
			Vector<AgentPNInfoMapping> oldPnInfos);

	public void getOldPidFromFilter(Vector<ProgramListBean> programInfos,
			Vector<AgentPIDInfoMapping> oldPidInfos);

	public void getOldPmtPidFromInProgramInfos(
			Vector<ProgramListBean> programInfos);

	public void addUsedPnsAndPids(Vector<ProgramListBean> out_programInfos,
			Vector<AgentPNInfoMapping> out_PnInfos,
			Vector<AgentPIDInfoMapping> out_PidInfos);
}
