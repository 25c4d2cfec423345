/*
 * Adapts the inherited program-choosing logic to this device. Per-channel MuxOutChnProgramInfo
 * data is wrapped into MuxOutInfo objects, and createNewValues then adds a selected input program
 * to one output channel. setMuxOutChnProgramInfos must be called before createNewValues.
 * createNewValues walks muxOutInfos, points the inherited working fields at the chosen channel's
 * data, and then calls the inherited create and update steps against those fields.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {
	/**
	 * The producer keeps one MuxOutChnProgramInfo per output channel; each is wrapped in a
	 * MuxOutInfo of that channel so the lookups of ProgramChooseInfo find it.
	 */
	public void setMuxOutChnProgramInfos(Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos) {
		// Like a plain setter, a null vector (no mux output read yet) leaves no channels.
		if (muxOutChnProgramInfos == null) {
			setMuxOutInfos(null);
			return;
		}
		Vector<MuxOutInfo> infos = new Vector<MuxOutInfo>();
		for (MuxOutChnProgramInfo chnProgramInfo : muxOutChnProgramInfos) {
			// Each wrapper takes the channel number of the info it holds, and createNewValues
			// later matches that number against outChannel.
			MuxOutInfo muxOutInfo = new MuxOutInfo(chnProgramInfo.getOutChannel());
			muxOutInfo.setMuxOutChnProgramInfo(chnProgramInfo);
			infos.addElement(muxOutInfo);
		}
		setMuxOutInfos(infos);
	}

	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo,
			boolean delCa) {
		int inChannel = selectedProgramInfo.getChannel();
		int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
		int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
		Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
		
		// muxOutInfos must already be set, because iterating a null vector throws
		// NullPointerException. If no channel matches outChannel, the working fields keep whatever
		// they held from an earlier call.
		for (MuxOutInfo muxOutInfo : muxOutInfos) {
			int chn = muxOutInfo.getChannel();
			
			if (outChannel == chn) {
				MuxOutChnProgramInfo muxOutChnProgramInfo = 
						muxOutInfo.getMuxOutChnProgramInfo();
				
				this.outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
				this.filterPids = muxOutChnProgramInfo.getFilterPids();
				this.usedPns = muxOutChnProgramInfo.getUsedPns();
				this.usedPids = muxOutChnProgramInfo.getUsedPids();
				
				break;
			}
		}
		
		// The steps run in this order, and addProgramInfo comes last, after the program's PIDs,
		// PMT version, PMT table and SDT data have been handled.
		createPn(selectedProgramInfo);
		// A PMT or PCR PID of -1 is skipped, so no PID is created for it.
		if (inPmtPid != -1) {
			createPid(inChannel, inPmtPid, selectedProgramInfo,
					PID_TYPE_IS_PMT_PID);
		}
		if (inPcrPid != -1) {
			createPid(inChannel, inPcrPid, selectedProgramInfo,
					PID_TYPE_IS_PCR_PID);
		}
		createElementaryPids(selectedProgramInfo);
		createEcmPids(selectedProgramInfo, delCa);
		// EMM PIDs are processed only when the input program has a list. delCa is passed to both
		// the ECM and EMM steps.
		if (emmPids != null){
			createEmmPids(emmPids, inChannel, delCa);
		}
		createPmtVersionNumber(selectedProgramInfo);
		updatePmtTableInfo(selectedProgramInfo);
		updateSdtInfo(selectedProgramInfo);
		addProgramInfo(selectedProgramInfo);
	}
}
