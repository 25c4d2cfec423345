package cn.com.cysavo.netmgr.app.content.agent4001PM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo
{
	/**
	 * The producer keeps one MuxOutChnProgramInfo per output channel; each is wrapped in a
	 * MuxOutInfo of that channel so the lookups of ProgramChooseInfo find it.
	 */
	public void setMuxOutChnProgramInfos(Vector<MuxOutChnProgramInfo> muxOutChnProgramInfos)
	{
		// Like a plain setter, a null vector (no mux output read yet) leaves no channels.
		if (muxOutChnProgramInfos == null) {
			setMuxOutInfos(null);
			return;
		}
		Vector<MuxOutInfo> infos = new Vector<MuxOutInfo>();
		for (MuxOutChnProgramInfo chnProgramInfo : muxOutChnProgramInfos) {
			MuxOutInfo muxOutInfo = new MuxOutInfo(chnProgramInfo.getOutChannel());
			muxOutInfo.setMuxOutChnProgramInfo(chnProgramInfo);
			infos.addElement(muxOutInfo);
		}
		setMuxOutInfos(infos);
	}

	@Override
	public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo,boolean delCa) 
	{
		
        // These values are read before any new values are created, so they always hold the
        // program's input values.
        int inChannel = selectedProgramInfo.getChannel();
        int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
        int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
        Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();

        // find mux out programinfos for outChannel
        if (muxOutInfos == null) {
            return;
        }
        for (MuxOutInfo muxOutInfo : muxOutInfos) {
            int chn = muxOutInfo.getChannel();
            if (outChannel != chn) {
                continue;
            }
            MuxOutChnProgramInfo muxOutChnProgramInfo = muxOutInfo
                    .getMuxOutChnProgramInfo();
            outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
            filterPids = muxOutChnProgramInfo.getFilterPids();
            usedPns = muxOutChnProgramInfo.getUsedPns();
            usedPids = muxOutChnProgramInfo.getUsedPids();
            break;
        }

        // create program number
        createPn(selectedProgramInfo);

        // create pmt pid
        if (inPmtPid != -1) {
            createPid(inChannel, inPmtPid, selectedProgramInfo,
                    PID_TYPE_IS_PMT_PID);
        }

        // create pcr pid
        if (inPcrPid != -1) {
            createPid(inChannel, inPcrPid, selectedProgramInfo,
                    PID_TYPE_IS_PCR_PID);
        }

        // create es pids
        createElementaryPids(selectedProgramInfo);

        // create ECM pids
        createEcmPids(selectedProgramInfo, delCa);

        // create EMM pids
        if (emmPids != null) {
            createEmmPids(emmPids, inChannel, delCa);
        }

        // create pmt new version
        createPmtVersionNumber(selectedProgramInfo);

        // update new PMT version in table infos
        updatePmtTableInfo(selectedProgramInfo);
        // update Sdt Info in tableInfos
        updateSdtInfo(selectedProgramInfo);

        // Added last, after every number and PID for it has been allocated.
        addProgramInfo(selectedProgramInfo);
	}
}
