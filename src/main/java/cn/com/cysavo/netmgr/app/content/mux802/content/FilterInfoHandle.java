package cn.com.cysavo.netmgr.app.content.mux802.content;

import cn.com.cysavo.netmgr.app.content.agent.content.FilterInfoDispose;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;

import java.util.Vector;

/**
 * Handle PID filter information
 */
public class FilterInfoHandle extends FilterInfoDispose{
	
	private Vector<com.obrinia.tsdump.program.MuxOutChnProgramInfo> muxOutChnProgramInfos = null;
	private ValidatePidFilterInfo        validate              = null;
	
	public FilterInfoHandle(){
		super();
		validate = new ValidatePidFilterInfo();
	}
	
	/**
	 * Both validators first pass the current list to the shared validator, so a later call to
	 * setMuxOutChnProgramInfos takes effect on the next check.
	 */
	@Override
	public String validatePid4Add(int outChannel, int source, int inPid,
			int outPid) {
		validate.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		return validate.validatePid4Add(outChannel, source, inPid, outPid);
	}
	
	@Override
	public String validatePid4Alter(int outChannel, int outPid) {
		validate.setMuxOutChnProgramInfos(muxOutChnProgramInfos);
		return validate.validatePid4Alter(outChannel, outPid);
	}

	/**
	 * Add a pid of filter list of the mux out channel
	 * @param outChannel mux out channel
	 * @param inChannel input channel
	 * @param oldPid old pid
	 * @param newPid new pid
	 * */
	@Override
	public void addFilterPid(int outChannel, int inChannel, int oldPid,
			int newPid) {
		// If no output channel matches, filterPids keeps its previous value and the PID is added
		// to that list.
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++){
			com.obrinia.tsdump.program.MuxOutChnProgramInfo outChnProgramInfo = muxOutChnProgramInfos.get(i);
			int chn = outChnProgramInfo.getOutChannel();
			if (outChannel == chn){
				filterPids = outChnProgramInfo.getFilterPids();
				break;
			}
		}
		addFilterPid(inChannel, oldPid, newPid);
	}

	/**
	 * Alter a pid info element in Pid filter info list
	 * @param outChannel mux out channel
	 * @param inChannel input channel
	 * @param oldPid old pid
	 * @param newPid new pid 
	 * */
	@Override
	public void updatePid4AlterPid(int outChannel, int inChannel, int oldPid,
			int newPid) {
		// All three inherited lists must come from the same channel entry, or the updates below
		// fall out of step.
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++){
			com.obrinia.tsdump.program.MuxOutChnProgramInfo outChnProgramInfo = muxOutChnProgramInfos.get(i);
			int chn = outChnProgramInfo.getOutChannel();
			if (outChannel == chn){
				outProgramInfos = outChnProgramInfo.getOutProgramInfos();
				usedPids        = outChnProgramInfo.getUsedPids();
				filterPids      = outChnProgramInfo.getFilterPids();
				break;
			}
		}
		// Applies the old to new PID change to the used, filter and program lists in turn. This
		// keeps every view of the channel consistent.
		updateUsedPids(inChannel, oldPid, newPid);
		updateFilterPids(inChannel, oldPid, newPid);
		updateOutProgramInfoPids(inChannel, oldPid, newPid);
	}

	/**
	 * Delete a pid info element in Pid filter info list
	 * @param outChannel mux out channel
	 * @param pidInfo pid filter MIB unit
	 * */
	@Override
	public void updatePid4DeletePid(int outChannel,
			                         AgentPIDInfoMapping pidInfo) {
		for (int i = 0; i < muxOutChnProgramInfos.size(); i++){
			com.obrinia.tsdump.program.MuxOutChnProgramInfo outChnProgramInfo = muxOutChnProgramInfos.get(i);
			int chn = outChnProgramInfo.getOutChannel();
			if (outChannel == chn){
				outProgramInfos = outChnProgramInfo.getOutProgramInfos();
				filterPids      = outChnProgramInfo.getFilterPids();
				break;
			}
		}
		// The filter entry is removed first so the program PIDs are rebuilt from the filter list
		// that is left.
		deletePidInfo(pidInfo);
		updateOutProgramInfoPids();
	}



	/********************** Setting Method *********************************/
	public void setMuxOutChnProgramInfos(
			Vector<com.obrinia.tsdump.program.MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		this.muxOutChnProgramInfos = muxOutChnProgramInfos;
	}
	

}
