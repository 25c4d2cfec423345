/*
 * Tracks and edits PID and program-number remappings for programs multiplexed onto output
 * channels. Each public query or update first scans muxOutChnProgramInfos for the entry whose
 * output channel matches. It loads that entry's vectors into the shared working fields, and the
 * private and protected helpers then read or change entries of those vectors.
 * setMuxOutChnProgramInfos must therefore run before any of these calls. If no channel matches,
 * the working fields keep whatever the previous call loaded. Validation calls pass straight
 * through to the ValidateMuxOutProgramInfo singleton.
 */
package cn.com.cysavo.netmgr.app.content.agent.content;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.PmtAnalysis;
import com.obrinia.tsdump.tables.Sdt;

import java.util.Vector;

import org.apache.log4j.Logger;

public class ProgramDispose4Edit implements ProgramDispose4EditIF {
	
	/**
	 * Keyed to the runtime class, so a subclass logs under its own name.
	 */
	protected Logger logger = Logger.getLogger(this.getClass());
	/**
	 * Obtained once in the constructor; both validate methods delegate to it.
	 */
	private ValidateMuxOutProgramInfo validateMuxOutProgramInfo = null;

	/**
	 * Working fields, filled from the matching output channel by each public method before the
	 * helpers run; they stay null until the first such load.
	 */
	protected Vector<ProgramListBean> outProgramInfos = null;
	protected Vector<AgentPNInfoMapping> usedPns = null;
	protected Vector<AgentPIDInfoMapping> usedPids; 
	protected Vector<AgentPIDInfoMapping> filterPids;
	protected Vector <MuxOutChnProgramInfo> muxOutChnProgramInfos = null;
	protected Vector<MuxOutInfo> muxOutInfos = null;
	protected int deviceType = 0;
	public ProgramDispose4Edit(){
		validateMuxOutProgramInfo = ValidateMuxOutProgramInfo.getInstance();
	
	}


	/**
	 * Returns the filter entry on the given output channel whose new PID equals newPid, or null if
	 * there is none.
	 */
	public AgentPIDInfoMapping isPidInFilterPids(int outChannel, int newPid) {
		for(MuxOutChnProgramInfo muxOutChnProgramInfo:muxOutChnProgramInfos){
			int chn = muxOutChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				filterPids = muxOutChnProgramInfo.getFilterPids();
				break;
			}
		}
		AgentPIDInfoMapping filterPid = isPidInFilterPids(newPid);
		return filterPid;
	}

	/**
	 * True when any used-PID entry on the output channel already maps to newPid, from any input
	 * channel.
	 */
	public boolean isPidInUsedPids(int outChannel, int newPid) {
		for(MuxOutChnProgramInfo muxOutChnProgramInfo:muxOutChnProgramInfos){
			int chn = muxOutChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				usedPids = muxOutChnProgramInfo.getUsedPids();
				break;
			}
		}
		boolean isUsed = isPidInUsedPids(newPid);
		return isUsed;
	}

	/**
	 * True when any used-PN entry on the output channel already maps to newPn.
	 */
	public boolean isPnInUsedPns(int outChannel, int newPn) {
		for(MuxOutChnProgramInfo muxOutChnProgramInfo:muxOutChnProgramInfos){
			int chn = muxOutChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				usedPns = muxOutChnProgramInfo.getUsedPns();
				break;
			}
		}

		boolean isUsed = isPnInUsedPns(newPn);
		return isUsed;
	}



	public boolean isNumeric(Vector<String> strs) {
		return false;
	}

	public boolean isVacantString(Vector<String> strs) {
		return false;
	}
	
	public int stringToInt(String s){
		return  0;
		
	}

	public String validateMuxOutProgram(String pmtVn, String serviceId, String pmtPid) {
		return validateMuxOutProgramInfo.validateMuxOutProgram(pmtVn, serviceId, pmtPid) ;
	}

	public int validatePidIsStandard(int pid) {
		return validateMuxOutProgramInfo.validatePidIsStandard(pid);
	}

	/**
	 * Remaps oldPid to newPid for one input channel, in the output program tables and the used-PID
	 * list only; the filter list is left unchanged.
	 */
	public void updatePidExFilter(int outChannel, int inChannel, int oldPid, int newPid) {
		for(MuxOutChnProgramInfo muxOutChnProgramInfo:muxOutChnProgramInfos){
			int chn = muxOutChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				break;
			}
		}
		updateOutProgramPids(inChannel,  oldPid,  newPid);
		updateUsedPids(inChannel,  oldPid,  newPid);
	}
	public void updatePidIncludeFilter(int outChannel, int inChannel, int oldPid, int newPid,boolean isCaDel) {
		for(MuxOutChnProgramInfo muxOutChnProgramInfo:muxOutChnProgramInfos){
			int chn = muxOutChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				usedPids = muxOutChnProgramInfo.getUsedPids();
				filterPids = muxOutChnProgramInfo.getFilterPids();
				break;
			}
		}
		updateOutProgramPids(inChannel,  oldPid,  newPid);
		updateUsedPids(inChannel,  oldPid,  newPid);
		// With isCaDel true the filter list is not touched, so no filter entry is updated or
		// added.
		if(!isCaDel)
		{
			updateFilterPids(inChannel,  oldPid,  newPid);
		}
	}

	/**
	 * Program numbers are remapped in the output program info first, then in the used-PN list.
	 */
	public void updatePn4Edit(int outChannel, int inChannel, int oldPn, int newPn) {
		for(MuxOutChnProgramInfo muxOutChnProgramInfo:muxOutChnProgramInfos){
			int chn = muxOutChnProgramInfo.getOutChannel();
			if(outChannel == chn){
				usedPns = muxOutChnProgramInfo.getUsedPns();
				outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				break;
			}
		}
		updateOutProgramPns(inChannel,  oldPn,  newPn);
		updateUsedPns(inChannel,  oldPn,  newPn);
	}

	/**
	 * Matches on the new PID alone, whatever input channel the entry came from.
	 */
	private boolean isPidInUsedPids(int newPid) {
		for(AgentPIDInfoMapping pidInfo:usedPids){
			int usedNewPid = pidInfo.getNew_pid();
			if(newPid == usedNewPid){
				logger.info("pid has in usedPids");
				return true;
			}
		}
		return false;
	}

	private AgentPIDInfoMapping isPidInFilterPids(int newPid) {
		for(AgentPIDInfoMapping pidInfo:filterPids){
			int filterNewPid = pidInfo.getNew_pid();
			if(newPid == filterNewPid){
				logger.info("pid has In filterPids");
				return pidInfo;
			}
		}	
		return null;
	}

	private boolean isPnInUsedPns(int newPn) {
		for(AgentPNInfoMapping pnInfo:usedPns){
			int usedNewPn = pnInfo.getNew_pn();
			if(newPn == usedNewPn){
				logger.info("pn has in usedPns");
				return true;
			}
		}
		return false;
	}

	/**
	 * Only the first program from inChannel whose old PN equals oldPn is handled; it stops there
	 * even when the PN is already newPn. An old PN of -1 never matches. A change is copied into
	 * the PMT program_number and the SDT service_id when those tables exist.
	 */
	private void updateOutProgramPns(int inChannel, int oldPn, int newPn) {
		for(ProgramListBean outProgramInfo:outProgramInfos){
			int source = outProgramInfo.getChannel();
			int inPn = outProgramInfo.getOld_programNumber(); 
			if(inPn != -1 && inChannel == source && oldPn == inPn){
				int outPn = outProgramInfo.getNew_programNumber();
				if(newPn != outPn){
					outProgramInfo.setNew_programNumber(newPn);
					PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
					if(pmtTable != null)
						pmtTable.setNew_program_number(newPn);
					Sdt sdt = outProgramInfo.getSdt();
					if(sdt != null)
						sdt.setService_id(newPn);
					
				}				
				break;
			}
		}
	}

	/**
	 * Unlike the PN update, this does not stop at the first match. Every program from inChannel is
	 * checked, and one old PID can fill several slots: with old PMT and PCR PID both 100, a call
	 * with (1, 100, 200) sets both to 200. The PMT table mirrors every changed slot except EMM.
	 */
	protected void updateOutProgramPids(int inChannel, int oldPid, int newPid) {
		for(ProgramListBean outProgramInfo:outProgramInfos){
			int source = outProgramInfo.getChannel();
			int inPmtPid = outProgramInfo.getOld_pmt_pid(); 
			PmtAnalysis pmtTable = outProgramInfo.getPmtTable();
			// The -1 guard applies only to the PMT and PCR slots; the elementary, ECM and EMM
			// loops below compare the old PID without it.
			if(inPmtPid != -1 && inChannel == source && oldPid == inPmtPid){
				int outPmtPid = outProgramInfo.getNew_pmt_pid();
				if(newPid != outPmtPid){
					outProgramInfo.setNew_pmt_pid(newPid);
					if(pmtTable != null)
						pmtTable.setPmtPid(newPid);
				}				
			}
			int inPcrPid = outProgramInfo.getOld_pcr_pid();
			if(inPcrPid != -1 && inChannel == source && oldPid == inPcrPid){
				int outPcrPid = outProgramInfo.getNew_pcr_pid();
				if(newPid != outPcrPid){
					outProgramInfo.setNew_pcr_pid(newPid);
					if(pmtTable != null)
						pmtTable.setPcr_pid(newPid);
				}	
			}
			Vector<ElementaryPidMapping> elementaryPids = outProgramInfo.getElementaryPids();
			if(elementaryPids != null){
				for(ElementaryPidMapping elementaryPid:elementaryPids){
					int inElementaryPid = elementaryPid.getOldElementaryPid();
					if(inChannel == source && oldPid == inElementaryPid){
						int outElementaryPid = elementaryPid.getNewElementaryPid();
						if(newPid != outElementaryPid){
							elementaryPid.setNewElementaryPid(newPid);
							if(pmtTable !=null)
								pmtTable.updateNewElementaryPid4PmtTable(elementaryPid);
						}
					}
				}
			}
			Vector<ECMPIDMapping> ecmPids = outProgramInfo.getEcmPIDs();
			if(ecmPids != null){
				for(ECMPIDMapping ecmPid:ecmPids){
					int inEcmPid = ecmPid.getOld_ecm_pid();
					if(inChannel == source && oldPid == inEcmPid){
						int outEcmPid = ecmPid.getNew_ecm_pid();
						if(newPid != outEcmPid){
							ecmPid.setNew_ecm_pid(newPid);
							if(pmtTable != null)
								pmtTable.updateNewEcmPid4PmtTable(ecmPid);
						}	
					}			
				}
			}
			// EMM mappings are changed in the mapping only; the PMT table is not updated for them.
			Vector<EMMPIDMapping> emmPids = outProgramInfo.getEmmPIDs();
			if(emmPids != null){
				for(EMMPIDMapping emmPid:emmPids){
					int inEmmPid = emmPid.getOld_emm_pid();
					if(inChannel == source && oldPid == inEmmPid){
						int outEmmPid = emmPid.getNew_emm_pid();
						if(newPid != outEmmPid){
							emmPid.setNew_emm_pid(newPid);
						}	
					}			
				}
			}
		}
	}

	/**
	 * Updates the first entry with the same input channel and old PID; when none exists, nothing
	 * is added.
	 */
	protected void updateUsedPids(int inChannel, int oldPid, int newPid) {
		for(AgentPIDInfoMapping pidInfo:usedPids){
			int usedChannel = pidInfo.getChannel();
			int usedOldPid = pidInfo.getOld_pid();
			if(inChannel == usedChannel && oldPid== usedOldPid){
				pidInfo.setNew_pid(newPid);
				break;
			}
		}
	}
	
	/**
	 * Updates an existing filter entry or appends a new one. A call with (2, 300, 400) and no
	 * entry for channel 2 and PID 300 adds {channel 2, old 300, new 400}.
	 */
	protected void updateFilterPids(int inChannel, int oldPid, int newPid) {
		boolean isInFilter = isPidInFilters(inChannel,oldPid);
		if(isInFilter)
		{
			for(AgentPIDInfoMapping pidInfo:filterPids){
				int filterChannel = pidInfo.getChannel();
				int filterOldPid = pidInfo.getOld_pid();
				if(inChannel == filterChannel && oldPid== filterOldPid){
					pidInfo.setNew_pid(newPid);
					break;
				}
			}
		}
		else
		{
			AgentPIDInfoMapping pidInfo = new AgentPIDInfoMapping();
			pidInfo.setChannel(inChannel);
			pidInfo.setOld_pid(oldPid);
			pidInfo.setNew_pid(newPid);
			filterPids.addElement(pidInfo);
		}
	}
	
	/**
	 * Matches on channel and old PID, whereas isPidInFilterPids(int) matches on the new PID.
	 */
	private boolean isPidInFilters(int channel, int oldPid) 
	{
		for(AgentPIDInfoMapping pidInfo:filterPids)
		{
			int filterChannel = pidInfo.getChannel();
			int filterOldPid = pidInfo.getOld_pid();
			if(channel == filterChannel && oldPid== filterOldPid)
				return true;
		}
		return false;
	}
	
	protected void updateUsedPns(int inChannel, int oldPn, int newPn) {
		for(AgentPNInfoMapping pnInfo:usedPns){
			int usedChannel = pnInfo.getChannel();
			int usedOldPn = pnInfo.getOld_pn();
			if(inChannel == usedChannel && oldPn== usedOldPn){
				pnInfo.setNew_pn(newPn);
				break;
			}
		}
	}


	public void updateNullPackagePid(int outChannel, int inChannel, int oldPid) {
	}


	/**
	 * Must be set before any public query or update, because each of them iterates this vector.
	 */
	public void setMuxOutChnProgramInfos(Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		this.muxOutChnProgramInfos = muxOutChnProgramInfos;
	}
	public void setMuxOutInfos(Vector<MuxOutInfo> muxOutInfos) {
		this.muxOutInfos = muxOutInfos;
	}
	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}


}
