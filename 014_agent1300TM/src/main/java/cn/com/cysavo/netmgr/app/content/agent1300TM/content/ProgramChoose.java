/*
 * Maps a program chosen from an input channel onto an output multiplexer channel by giving it an
 * output program number and output PIDs. Each public entry point first scans muxOutInfos for the
 * MuxOutInfo whose channel equals outChannel. It then points the inherited lists (outProgramInfos,
 * filterPids, usedPns, usedPids) at that channel's lists, and the helper calls that follow read
 * and update those lists. The muxOutInfo field and these list references stay set between calls,
 * so if no channel matches, the lists from the previous call are used. PID assignment follows one
 * rule throughout: reuse a mapping from filterPids, else reuse one from usedPids, else build a new
 * PID and record it.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.content;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.ProgramChooseInfo;

import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.MuxOutInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

public class ProgramChoose extends ProgramChooseInfo {
    /**
     * Holds the last MuxOutInfo visited by a channel scan; it is reassigned on every loop step,
     * not only on a match.
     */
    private MuxOutInfo muxOutInfo = null;

    @Override
    public void createNewValues(int outChannel, ProgramListBean selectedProgramInfo, boolean delCa) {
        // A PMT or PCR PID of -1 means the program has none, and that step is skipped below.
        int inChannel = selectedProgramInfo.getChannel();
        int inPmtPid = selectedProgramInfo.getOld_pmt_pid();
        int inPcrPid = selectedProgramInfo.getOld_pcr_pid();
        Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo
                .getElementaryPids();
        Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
        Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
        for (int i = 0; i < muxOutInfos.size(); i++) {
            muxOutInfo = (MuxOutInfo) muxOutInfos.get(i);
            int chn = muxOutInfo.getChannel();
            if (outChannel == chn) {
                outProgramInfos = muxOutInfo.getMuxOutChnProgramInfo()
                        .getOutProgramInfos();
                filterPids = muxOutInfo.getMuxOutChnProgramInfo()
                        .getFilterPids();
                usedPns = muxOutInfo.getMuxOutChnProgramInfo().getUsedPns();
                usedPids = muxOutInfo.getMuxOutChnProgramInfo().getUsedPids();
                break;
            }
        }
        // The program number is assigned before any PID, and addProgramInfo runs last, after every
        // new value has been set on selectedProgramInfo.
        this.createPn(selectedProgramInfo);
        if (inPmtPid != -1) {
            this.createPid(inChannel, inPmtPid, selectedProgramInfo, "PMT_PID");
        }
        if (inPcrPid != -1) {
            this.createPid(inChannel, inPcrPid, selectedProgramInfo, "PCR_PID");
        }
        if (elementaryPids != null) {
            this.createElementaryPids(elementaryPids, inChannel);
        }
        // delCa is passed on only to the ECM and EMM steps; null PID vectors are skipped.
        if (ecmPids != null) {
            this.createEcmPids(ecmPids, inChannel, delCa);
        }
        if (emmPids != null) {
            this.createEmmPids(emmPids, inChannel, delCa);
        }
        this.createPmtVersionNumber(selectedProgramInfo);
        this.addProgramInfo(selectedProgramInfo);
    }

    public void removeProgramInfo(int outChannel,
            ProgramListBean selectedProgramInfo) {
        // Only outProgramInfos is switched to the chosen channel here; filterPids and the other
        // lists keep whatever the last scan set.
        for (int i = 0; i < muxOutInfos.size(); i++) {
            muxOutInfo = (MuxOutInfo) muxOutInfos.get(i);
            int chn = muxOutInfo.getChannel();
            if (outChannel == chn) {
                outProgramInfos = muxOutInfo.getMuxOutChnProgramInfo()
                        .getOutProgramInfos();
                break;
            }
        }
        this.removeProgramInfo(selectedProgramInfo);
    }

    public void removePid4FilterAndUsedPids(int outChannel,
            ProgramListBean selectedProgramInfo) {

        for (int i = 0; i < muxOutInfos.size(); i++) {
            muxOutInfo = (MuxOutInfo) muxOutInfos.get(i);
            int chn = muxOutInfo.getChannel();
            if (outChannel == chn) {
                outProgramInfos = muxOutInfo.getMuxOutChnProgramInfo()
                        .getOutProgramInfos();
                filterPids = muxOutInfo.getMuxOutChnProgramInfo()
                        .getFilterPids();
                usedPids = muxOutInfo.getMuxOutChnProgramInfo().getUsedPids();
                break;
            }
        }

        // These four inherited steps run in this fixed order against the lists selected above;
        // usedPns is not reselected here.
        this.changeProgramPids4FilterAndUsed(selectedProgramInfo);

        this.changeFilterAndUsedPids4OutProgramInfos();

        this.removePidFilter();

        this.removePid4Used();
    }

    /**
     * 修改PmtPid,PcrPid
     * 
     * @param inChannel
     * @param inPid
     * @param selectedProgramInfo
     * @param type
     */
    public void createPid(int inChannel, int inPid,
            ProgramListBean selectedProgramInfo, String type) {
        // A result of -1 from either check means no mapping exists yet for (inChannel, inPid).
        int outPid = -1;
        outPid = this.checkPidInFilterPids(inChannel, inPid);
        // First choice: a mapping already in filterPids is reused, and no list is changed.
        if (outPid != -1) {
            if (type.equals("PMT_PID")) {
                selectedProgramInfo.setNew_pmt_pid(outPid);
            } else if (type.equals("PCR_PID")) {
                selectedProgramInfo.setNew_pcr_pid(outPid);
            }
        } else {
            // Second choice: a PID already in usedPids is reused. For a PCR the mapping is also
            // added to filterPids; a PMT PID is not.
            outPid = this.checkPidInUsedPids(inChannel, inPid);
            if (outPid != -1) {
                if (type.equals("PMT_PID")) {
                    selectedProgramInfo.setNew_pmt_pid(outPid);
                } else if (type.equals("PCR_PID")) {
                    selectedProgramInfo.setNew_pcr_pid(outPid);
                }
                if (type.equals("PCR_PID"))
                    this.addToFilterPids(inChannel, inPid, outPid);
            } else {
                // Last choice: buildNewPid derives a new output PID, starting from inPid.
                outPid = inPid;
                outPid = this.buildNewPid(outPid);
                if (type.equals("PMT_PID")) {
                    selectedProgramInfo.setNew_pmt_pid(outPid);
                } else if (type.equals("PCR_PID")) {
                    selectedProgramInfo.setNew_pcr_pid(outPid);
                }
                // 0x1FFF (8191) is the MPEG-TS null-packet PID; a built PID with that value is
                // recorded in neither usedPids nor filterPids.
                if (outPid != 0x1FFF)
                    this.addToUsedPids(inChannel, inPid, outPid);
                if (type.equals("PCR_PID") && outPid != 0x1FFF)
                    this.addToFilterPids(inChannel, inPid, outPid);
            }
        }
    }

    /**
     * Works like the PCR branch of createPid, but the input channel comes from the program's PCR
     * channel, and nothing happens when that channel is -1. Unlike createPid, a built PID of
     * 0x1FFF is still recorded in both lists.
     */
    protected void createPcrPid(int inPid, ProgramListBean selectedProgramInfo) {
        int outPid = -1;
        int pcrChannel = selectedProgramInfo.getPcrPidChannel();
        if (pcrChannel != -1) {
            outPid = this.checkPidInFilterPids(pcrChannel, inPid);
            if (outPid != -1) {
                selectedProgramInfo.setNew_pcr_pid(outPid);
            } else {
                outPid = this.checkPidInUsedPids(pcrChannel, inPid);
                if (outPid != -1) {
                    selectedProgramInfo.setNew_pcr_pid(outPid);
                    this.addToFilterPids(pcrChannel, inPid, outPid);
                } else {
                    outPid = inPid;
                    outPid = this.buildNewPid(outPid);
                    selectedProgramInfo.setNew_pcr_pid(outPid);
                    this.addToUsedPids(pcrChannel, inPid, outPid);
                    this.addToFilterPids(pcrChannel, inPid, outPid);
                }
            }
        }
    }

    /**
     * Looks up every elementary stream on the single given input channel. Each resolved PID ends
     * up in filterPids: a mapping reused from usedPids is added there, and a newly built PID is
     * added to both usedPids and filterPids. Example: old PID 0x100 with no existing mapping gets
     * buildNewPid(0x100) and is recorded in both lists.
     */
    public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids,
            int inChannel) {
        int size = elementaryPids.size();
        int outElementaryPid = -1;
        for (int i = 0; i < size; i++) {
            ElementaryPidMapping elementaryPid = elementaryPids.get(i);
            int inElementaryPid = elementaryPid.getOldElementaryPid();
            outElementaryPid = this.checkPidInFilterPids(inChannel,
                    inElementaryPid);
            if (outElementaryPid != -1) {
                elementaryPid.setNewElementaryPid(outElementaryPid);
            } else {
                outElementaryPid = this.checkPidInUsedPids(inChannel,
                        inElementaryPid);
                if (outElementaryPid != -1) {
                    elementaryPid.setNewElementaryPid(outElementaryPid);
                    this.addToFilterPids(inChannel, inElementaryPid,
                            outElementaryPid);
                } else {
                    outElementaryPid = inElementaryPid;
                    outElementaryPid = this.buildNewPid(outElementaryPid);
                    elementaryPid.setNewElementaryPid(outElementaryPid);
                    this.addToUsedPids(inChannel, inElementaryPid,
                            outElementaryPid);
                    this.addToFilterPids(inChannel, inElementaryPid,
                            outElementaryPid);
                }
            }
        }
    }

    /**
     * Uses the same lookup as the other overload, but each mapping supplies its own input channel.
     * Mappings whose channel is -1 are skipped and keep their current new PID.
     */
    public void createElementaryPids(Vector<ElementaryPidMapping> elementaryPids) {
        int size = elementaryPids.size();
        int outElementaryPid = -1;
        for (int i = 0; i < size; i++) {
            ElementaryPidMapping elementaryPid = elementaryPids.get(i);
            int inChannel = elementaryPid.getChannel();
            if (inChannel != -1) {
                int inElementaryPid = elementaryPid.getOldElementaryPid();
                outElementaryPid = this.checkPidInFilterPids(inChannel,
                        inElementaryPid);
                if (outElementaryPid != -1) {
                    elementaryPid.setNewElementaryPid(outElementaryPid);
                } else {
                    outElementaryPid = this.checkPidInUsedPids(inChannel,
                            inElementaryPid);
                    if (outElementaryPid != -1) {
                        elementaryPid.setNewElementaryPid(outElementaryPid);
                        this.addToFilterPids(inChannel, inElementaryPid,
                                outElementaryPid);
                    } else {
                        outElementaryPid = inElementaryPid;
                        outElementaryPid = this.buildNewPid(outElementaryPid);
                        elementaryPid.setNewElementaryPid(outElementaryPid);
                        this.addToUsedPids(inChannel, inElementaryPid,
                                outElementaryPid);
                        this.addToFilterPids(inChannel, inElementaryPid,
                                outElementaryPid);
                    }
                }
            }
        }
    }

    
    
}
