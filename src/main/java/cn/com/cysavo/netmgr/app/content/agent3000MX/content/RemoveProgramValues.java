/*
 * Removes a program's PIDs from a filter PID list while keeping the entries that other output
 * programs still need. removePidFromFilterPids runs three passes over the shared list. First it
 * marks each of the program's PCR, elementary, ECM and EMM entries with 0x1FFF. Then it restores
 * the output PID of any marked entry that a program in outProgramInfos still maps. Finally it
 * deletes every entry still at 0x1FFF. Both setters must be called first, since the passes read
 * filterPids and outProgramInfos.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.content;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import org.apache.log4j.Logger;

public class RemoveProgramValues {
	
	private Logger logger = Logger.getLogger(getClass());
	
	/**
	 * The caller's list is changed in place.
	 */
	private Vector<AgentPIDInfoMapping> filterPids = null;
	private Vector<ProgramListBean> outProgramInfos = null;
	/**
	 * Scratch reference shared by the loops below; it holds the last entry looked at.
	 */
	private AgentPIDInfoMapping pidInfo = null;
	
	public void removePidFromFilterPids(ProgramListBean selectedProgramInfo) {
			changeProgramPidsInFilter(selectedProgramInfo);
			changeFilterPidsFromOutProgramInfos();
			removePidFilter();
	}
	
	/**
	 * The PMT PID is not touched here, so its filter entry is neither marked nor removed.
	 */
	private void changeProgramPidsInFilter(ProgramListBean selectedProgramInfo) {
		int inChannel = selectedProgramInfo.getChannel();

		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		if (inPcrPid != -1) {
			changePidFilter(inChannel, inPcrPid);
		}
		
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
		if (elementaryPids != null) {
			for (int i=0; i<elementaryPids.size(); i++) {
				ElementaryPidMapping elementaryPid = elementaryPids.get(i);
				int inElementaryPid = elementaryPid.getOldElementaryPid();
				changePidFilter(inChannel, inElementaryPid);
			}
		}
		
		Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
		if (ecmPids != null) {
			for (int i=0; i<ecmPids.size(); i++) {
				ECMPIDMapping ecmPid = ecmPids.get(i);
				int inEcmPid = ecmPid.getOld_ecm_pid();
				changePidFilter(inChannel, inEcmPid);
			}
		}
		
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		if (emmPids != null) {
			for (int i=0; i<emmPids.size(); i++) {
				EMMPIDMapping emmPid = emmPids.get(i);
				int inEmmPid = emmPid.getOld_emm_pid();
				changePidFilter(inChannel, inEmmPid);
			}
		}
	}
	
	/**
	 * Because of the break, only the first entry matching both channel and input PID is marked.
	 */
	private void changePidFilter(int inChannel, int inPid) {
		for (int i=0; i<filterPids.size(); i++) {
			pidInfo = filterPids.get(i);
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			if ( (inChannel == filterChannel) && (inPid == filterOldPid) ) {
				pidInfo.setNew_pid(0x1FFF);
				break;
			}
		}
	}
	
	/**
	 * Every output program must be an MX3000ProgramListBean, or the cast throws. If the removed
	 * program is still in outProgramInfos, its own entries are restored here and none of them is
	 * removed.
	 */
	private void changeFilterPidsFromOutProgramInfos() {
		for (int i=0; i<outProgramInfos.size(); i++) {
			MX3000ProgramListBean outProgramInfo = (MX3000ProgramListBean) outProgramInfos.get(i);
			int inChannel = outProgramInfo.getChannel();
			
			int inPcrPid = outProgramInfo.getOld_pcr_pid();
			int outPcrPid = outProgramInfo.getNew_pcr_pid();
			if ((inPcrPid != -1) ) {
				changeFilterPids(inChannel, inPcrPid, outPcrPid);
			}

			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
			if (elementaryPids != null) {
				for (int j=0; j<elementaryPids.size(); j++) {					
					ElementaryPidMapping elementaryPid = elementaryPids.get(j);
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					int outElementaryPid = elementaryPid.getNewElementaryPid();					
					changeFilterPids(inChannel, inElementaryPid, outElementaryPid);
					
				}
			}

			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if (ecmPids != null) {
				for (int j=0; j<ecmPids.size(); j++) {
					ECMPIDMapping ecmPid = ecmPids.get(j);
					int inEcmPid = ecmPid.getOld_ecm_pid();
					int outEcmPid = ecmPid.getNew_ecm_pid();
					changeFilterPids(inChannel, inEcmPid, outEcmPid);
				}
			}

			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if (emmPids != null) {
				for (int j=0; j<emmPids.size(); j++) {
					EMMPIDMapping emmPid = emmPids.get(j);
					int inEmmPid = emmPid.getOld_emm_pid();
					int outEmmPid = emmPid.getNew_emm_pid();
					changeFilterPids(inChannel, inEmmPid, outEmmPid);
				}
			}
		}
	}
	
	private void changeFilterPids(int inChannel, int inPid, int outPid) {
		for (int j=0; j<filterPids.size(); j++) {
			pidInfo = filterPids.get(j);
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			int filterNewPid = pidInfo.getNew_pid();
			// Only marked entries are restored, and every matching one is, not just the first. If
			// the output PID is itself 0x1FFF, the entry stays marked and is removed.
			if ((filterNewPid == 0x1FFF) && (inChannel == filterChannel) && (inPid == filterOldPid)) {
				pidInfo.setNew_pid(outPid);		
			}
		}
	}
	
	private void removePidFilter() {		
		// Walking from the end keeps the indexes of entries not yet visited stable when one is
		// removed.
		for (int i=filterPids.size()-1; i>=0; i--) {
			pidInfo = filterPids.get(i);
			int filterNewPid = pidInfo.getNew_pid();
			// An entry whose output PID was already 0x1FFF before the call is removed too.
			if (filterNewPid == 0x1FFF) {
				filterPids.remove(pidInfo);
			}
		}
	}

	public void setFilterPids(Vector<AgentPIDInfoMapping> filterPids) {
		this.filterPids = filterPids;
	}

	public void setOutProgramInfos(Vector<ProgramListBean> outProgramInfos) {
		this.outProgramInfos = outProgramInfos;
	}
}
