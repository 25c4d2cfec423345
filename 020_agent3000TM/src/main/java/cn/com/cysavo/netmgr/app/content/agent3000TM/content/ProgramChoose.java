package cn.com.cysavo.netmgr.app.content.agent3000TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {

	private MuxOutInfo	muxOutInfo = null;
	
	
	public ProgramChoose () {
		
		super ();
	}
	
	@Override
	public void createNewValues(ProgramListBean selectedProgramInfo) {
		addProgramInfo (selectedProgramInfo);
	}
	
	@Override
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa) {
		
		int									 i;
		int									 chn;
		int 								 inChannel = selectedProgramInfo.getChannel ();
		int         						 inPmtPid = selectedProgramInfo.getOld_pmt_pid ();
		int 								 inPcrPid = selectedProgramInfo.getOld_pcr_pid ();
		Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids ();
		Vector<ECMPIDMapping> 		 ecmPids = selectedProgramInfo.getEcmPIDs ();
		Vector<EMMPIDMapping> 		 emmPids = selectedProgramInfo.getEmmPIDs ();
		
		// Points the inherited working lists at the matching output channel. If no channel
		// matches, the lists from the last call stay in use.
		for (i = 0; i < muxOutInfos.size (); i++) {
			
			muxOutInfo = (MuxOutInfo) muxOutInfos.get (i);
			chn = muxOutInfo.getChannel ();
			
			if (outChannel == chn) {
			
				outProgramInfos = muxOutInfo.getMuxOutChnProgramInfo ().getOutProgramInfos ();
				filterPids = muxOutInfo.getMuxOutChnProgramInfo ().getFilterPids ();
				usedPns = muxOutInfo.getMuxOutChnProgramInfo ().getUsedPns ();
				usedPids = muxOutInfo.getMuxOutChnProgramInfo ().getUsedPids ();
				break;
			}
		}
		
		// The PN and the PMT, PCR, ES, ECM and EMM PIDs are mapped before the program is added, so
		// that the stored info carries the new values. A value of -1 means the program has no such
		// PID.
		createPn (selectedProgramInfo);
		if (inPmtPid != -1)
			createPid (inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
		if (inPcrPid != -1)
			createPid (inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
		if (elementaryPids != null)
			createElementaryPids (elementaryPids, inChannel);
		if (ecmPids != null)
			createEcmPids (ecmPids, inChannel, delCa);
		if (emmPids != null)
			createEmmPids (emmPids, inChannel, delCa);
		createPmtVersionNumber (selectedProgramInfo);
		
		// The base addProgramInfo uses the list chosen above.
		super.addProgramInfo (selectedProgramInfo);
	}
	
	public void removeProgramInfo (int outChannel, ProgramListBean selectedProgramInfo) {
		
		int chn;
		
		for (int i = 0; i < muxOutInfos.size (); i++) {
			
			muxOutInfo = (MuxOutInfo) muxOutInfos.get (i);
			chn = muxOutInfo.getChannel ();
			
			if (outChannel == chn) {
				
				outProgramInfos = muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos ();
				break;
			}
		}
		
		// The base removal works on the list chosen above.
		super.removeProgramInfo (selectedProgramInfo);
	}
	
	public void removePid4FilterAndUsedPids (int outChannel, ProgramListBean selectedProgramInfo) {
		
		int 				chn;
		int 	        	i;
		
        for (i = 0; i < muxOutInfos.size (); i++) {
			
			muxOutInfo = (MuxOutInfo) muxOutInfos.get (i);
			chn = muxOutInfo.getChannel ();
			
			if (outChannel == chn) {
				
				outProgramInfos = muxOutInfo.getMuxOutChnProgramInfo().getOutProgramInfos ();
				filterPids      = muxOutInfo.getMuxOutChnProgramInfo().getFilterPids       ();
				usedPids        = muxOutInfo.getMuxOutChnProgramInfo().getUsedPids         ();
				break;
			}
		}
        
        // The program's PIDs are changed first; the filter and used lists are then changed and
        // pruned in this order.
        changeProgramPids4FilterAndUsed (selectedProgramInfo);
        changeFilterAndUsedPids4OutProgramInfos ();
		removePidFilter ();
		removePid4Used ();
	}//end public void removePid4FilterAndUsedPids (int outChannel, ProgramListBean selectedProgramInfo) 
	
	/**
	 * Resolves an output PID in three steps. First, reuse an existing filter mapping. Next, reuse
	 * an already used mapping; only a PCR is then added to the filter. Otherwise build a new PID.
	 * The null packet PID is never recorded.
	 */
	public void createPid (int inChannel, int inPid, ProgramListBean selectedProgramInfo, String type) {
		
		int outPid = -1;
		
		outPid = checkPidInFilterPids (inChannel, inPid);
		
		// type must be "PMT_PID" or "PCR_PID"; any other value assigns nothing.
		if (outPid != -1) {
			
			if (type.equals ("PMT_PID"))
		        selectedProgramInfo.setNew_pmt_pid (outPid);
			else if (type.equals ("PCR_PID"))
				selectedProgramInfo.setNew_pcr_pid (outPid);
		}
		else {
			
			outPid = checkPidInUsedPids (inChannel, inPid);
			
			if (outPid != -1) {
				
				if (type.equals ("PMT_PID"))
				   selectedProgramInfo.setNew_pmt_pid (outPid);
				else if (type.equals ("PCR_PID"))
					selectedProgramInfo.setNew_pcr_pid (outPid);
				
				if (type.equals ("PCR_PID"))
				   addToFilterPids (inChannel, inPid, outPid);
			}
			else {
				
				outPid = inPid;
				outPid = buildNewPid (outPid);
				
				if (type.equals ("PMT_PID"))
				   selectedProgramInfo.setNew_pmt_pid (outPid);
				else if (type.equals ("PCR_PID"))
					selectedProgramInfo.setNew_pcr_pid (outPid);
				
				// 0x1FFF is the null packet pid
				if (outPid != 0x1FFF)
				   addToUsedPids (inChannel, inPid, outPid);
				
				if (type.equals ("PCR_PID") && outPid != 0x1FFF)
				   addToFilterPids (inChannel, inPid, outPid);
			}
		}
	}//end public void createPid (int inChannel, int inPid, ProgramListBean selectedProgramInfo, String type) 
	
	/**
	 * Creates the pcr pid by incoming pid and the selected program info bean,
	 * using the pcr pid channel of the bean.
	 * 
	 * @param inPid          , which is the old pcr pid.
	 * @param selectedProgramInfo , which receives the new pcr pid.
	 */
	protected void createPcrPid (int inPid, ProgramListBean selectedProgramInfo) {
		
		int outPid = -1;
		
		int pcrChannel = selectedProgramInfo.getPcrPidChannel ();
		
		// Does nothing when the bean has no PCR channel, which is marked as -1.
		if (pcrChannel != -1) {
			
			outPid = checkPidInFilterPids (pcrChannel, inPid);
			
			if (outPid != -1)
			   selectedProgramInfo.setNew_pcr_pid (outPid);
			else {
				
				outPid = checkPidInUsedPids (pcrChannel, inPid);
				
				if (outPid != -1) {
					
					selectedProgramInfo.setNew_pcr_pid (outPid);
					addToFilterPids (pcrChannel, inPid, outPid); 
				}
				else {
					
					outPid = inPid;
					outPid = buildNewPid (outPid);
					selectedProgramInfo.setNew_pcr_pid (outPid);
					addToUsedPids (pcrChannel, inPid, outPid);
					addToFilterPids (pcrChannel, inPid, outPid); 
				}
			}
		}
	}//end protected void createPcrPid (int inPid, ProgramListBean selectedProgramInfo) 
	
	/**
	 * b.Checks for a new pid value and prevents from a pid value mapping to
	 * an already existing PID in conjunction with the channel.
	 * 
	 * @param elementaryPids
	 */
	public void createElementaryPids (Vector<ElementaryPidMapping> elementaryPids, int inChannel) {
		
		int 					     inElementaryPid;
		int 					     outElementaryPid;
		int 					     size;
		int 					     i;
		ElementaryPidMapping elementaryPid;

		size = elementaryPids.size ();
		outElementaryPid = -1;
		
		// Same lookup order as createPid, except that every elementary PID found only among the
		// used PIDs is added to the filter, and new PIDs are recorded even when they equal 0x1FFF.
		for (i = 0; i < size; i++) {
			
			elementaryPid = elementaryPids.get (i);
			inElementaryPid = elementaryPid.getOldElementaryPid ();
			outElementaryPid = checkPidInFilterPids (inChannel, inElementaryPid);
			
				if (outElementaryPid != -1)
				   elementaryPid.setNewElementaryPid (outElementaryPid);
				else {
					
					outElementaryPid = checkPidInUsedPids (inChannel, inElementaryPid);
					
					if (outElementaryPid != -1) {
					
					   elementaryPid.setNewElementaryPid (outElementaryPid);
				       addToFilterPids (inChannel, inElementaryPid, outElementaryPid); 
					}
					else {
						
						outElementaryPid = inElementaryPid;
						outElementaryPid = buildNewPid (outElementaryPid);
						elementaryPid.setNewElementaryPid (outElementaryPid);
						addToUsedPids (inChannel, inElementaryPid, outElementaryPid);
						addToFilterPids (inChannel, inElementaryPid, outElementaryPid);
					}
				}
		}
	}//end public void createElementaryPids (Vector<ElementaryPidMapping> elementaryPids, int inChannel) 
	
	/**
	 * b.Checks for a new pid value and prevents from a pid value mapping to
	 * an already existing PID in conjunction with the channel.
	 * 
	 * @param elementaryPids
	 */
	public void createElementaryPids (Vector<ElementaryPidMapping> elementaryPids) {
		
		int 					elementaryPid;
		int 					inChannel;
		ElementaryPidMapping elementaryPids1;
		int 					size;
		int 					i;

		size = elementaryPids.size ();
		int outElementaryPid;
		outElementaryPid = -1;
		
		// Each mapping carries its own input channel; entries with channel -1 are skipped.
		for (i = 0; i < size; i ++) {
			
			elementaryPids1 = elementaryPids.get (i);
			inChannel = elementaryPids1.getChannel ();
			
			if (inChannel != -1) {
				
				elementaryPid = elementaryPids1.getOldElementaryPid ();
				outElementaryPid = checkPidInFilterPids (inChannel, elementaryPid);
				
				if (outElementaryPid != -1) {
					
					elementaryPids1.setNewElementaryPid (outElementaryPid);
				}
				else {
					
					outElementaryPid = checkPidInUsedPids (inChannel, elementaryPid);
					
					if (outElementaryPid != -1) {
						
						elementaryPids1.setNewElementaryPid (outElementaryPid);
						addToFilterPids (inChannel, elementaryPid, outElementaryPid);
					}
					else {
						
						outElementaryPid = elementaryPid;
						outElementaryPid = buildNewPid (outElementaryPid);
						elementaryPids1.setNewElementaryPid (outElementaryPid);
						addToUsedPids (inChannel, elementaryPid, outElementaryPid);
						addToFilterPids (inChannel, elementaryPid, outElementaryPid);
					}
				}
			}
		}
	}//end public void createElementaryPids (Vector<ElementaryPidMapping> elementaryPids)
	
	/**
	 * Adds the program info to the out program infos of the first mux out info.
	 * 
	 * @param selectedProgramInfo , which contains the program values to add.
	 */
	@Override
	protected void addProgramInfo (ProgramListBean selectedProgramInfo) {
		
		// Always targets the first mux out info; throws when muxOutInfos is empty.
		outProgramInfos = ((MuxOutInfo) muxOutInfos.get (0)).getMuxOutChnProgramInfo().getOutProgramInfos ();
		super.addProgramInfo (selectedProgramInfo);
	}
	
	/**
	 * Removes the program values from their configuration.
	 * 
	 * @param selectedProgramInfo , which contains the deleted program values only for.
	 */
	@Override
	public void removeProgramInfo (ProgramListBean selectedProgramInfo) {
		
		outProgramInfos = ((MuxOutInfo) muxOutInfos.get (0)).getMuxOutChnProgramInfo().getOutProgramInfos ();
		
		super.removeProgramInfo (selectedProgramInfo);
	}
	
	/**
     * Delegates to the base class implementation.
     */
	@Override
	protected void addToFilterPids (int inChannel, int inPid, int outPid) {
		
		super.addToFilterPids (inChannel, inPid, outPid);
	}	
}
