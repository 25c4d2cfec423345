/*
 * Validates and applies edits to an output program's program number and PIDs, keeping several
 * shared collections consistent. The caller fills the protected fields (selected program, tree,
 * node, usedPns, usedPids, filterPids, outProgramInfos, colKey) before calling these helpers.
 * isValueInStandard and the check methods reject a conflicting value and record it in value. The
 * update methods rewrite the mappings whose channel and old value match, and updateTableInfo
 * copies the selected program's new values back into the table. applySuccessfully then pushes the
 * new number and service fields to the tree node and the program object.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.model.MuxOutProgramTableInfoModel;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.AgentPIDInfoMapping;
import com.obrinia.tsdump.program.AgentPNInfoMapping;
import com.obrinia.tsdump.program.ECMPIDMapping;
import com.obrinia.tsdump.program.EMMPIDMapping;
import com.obrinia.tsdump.program.ElementaryPidMapping;
import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.apache.log4j.Logger;

public class OkOutProgramInfoListener implements ActionListener {
    protected Logger logger = Logger.getLogger(getClass());

    protected PropertySet languageSet = null;

    /**
     * Program being edited; updateTableInfo and applySuccessfully dereference it, so it must be
     * set before either runs.
     */
    protected ProgramListBean selectedProgramInfo = null;

    protected JTable programInfoTable;
    protected JTree outTree;
    /**
     * Tree node of the selected program; applySuccessfully expects its first child to be the node
     * that shows the program number.
     */
    protected DefaultMutableTreeNode selectedNode;

    /**
     * PN mappings already taken, matched by channel plus original PN when updating and by new PN
     * alone when checking for conflicts.
     */
    protected Vector<AgentPNInfoMapping> usedPns;
    /**
     * PID mappings already taken, with the same matching rules as usedPns: channel plus original
     * PID for updates, new PID alone for conflict checks.
     */
    protected Vector<AgentPIDInfoMapping> usedPids;
    /**
     * Filter-table PID mappings; updateFilterPids edits the entry for a channel and original PID
     * or appends a new one.
     */
    protected Vector<AgentPIDInfoMapping> filterPids;

    protected Vector<ProgramListBean> outProgramInfos;

    /**
     * Last value that failed a check, written through setErrorValue; stays -1 until a check fails
     * and is not reset when a later check passes.
     */
    protected int value = -1;
    protected int channel = -1;
    /**
     * Column index passed to getRowKey in updateTableInfo to fetch each row's mapping object.
     */
    protected int colKey = -1;
    /**
     * A value of -1 tells applySuccessfully to leave the program's service type unchanged, while
     * serviceName and serviceProviderName are applied even when null.
     */
    protected int serviceType = -1;
    protected String serviceName = null;
    protected String serviceProviderName = null;

    /* 
     * Return Success
     */
    protected String success = "success";

    /*
     * Return Pid Has Used In Standard Message
     */
    protected String pidHasInStandard = "Pid In Standard";

    /**
     * Return Pn Has Used In Used Pns
     */
    protected String pnHas = "Pn Has";

    /**
     * Return Pid Has Used In Used Pids
     */
    protected String pidHas = "Pid Has";

    /**
     * Constructor
     */
    public OkOutProgramInfoListener() {
        languageSet = PropertySet.getInstance();
    }

    /* accept action */
    public void actionPerformed(ActionEvent e) {

    }

    /**
     * Prompt the value is in standard
     *
     * @param tableModel
     *            Table Data
     */
    protected String isValueInStandard(MuxOutProgramTableInfoModel tableModel) {
        // Scans every row except program-number rows; the first PID row whose new value lies in 0
        // to 31 inclusive stops the scan, records that value and returns pidHasInStandard,
        // otherwise success is returned. Example: rows PN 5, PID 100, PID 16 skip the 5, pass 100
        // and return on 16 with value set to 16.
        int rowCount = tableModel.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            String type = tableModel.getRowType(i);
            // Program-number rows are skipped, so a program number between 0 and 31 passes this
            // check.
            if (!type.equals("Program Number")) {
                int newValue = tableModel.getNewValue(i);
                if (newValue >= 0 && newValue <= 31) {
                    setErrorValue(newValue);
                    return pidHasInStandard;
                }
            }
        }
        return success;
    }

    /**
     * Update Out Program Info Pn
     * 
     * @param outProgramInfos
     *            Out Program Infos
     * @param channel
     *            Input Program Channel
     * @param oldPn
     *            Program Old Pn is Input
     * @param newPn
     *            Program New Pn is Input
     */
    protected void updateOutProgramPns(Vector<ProgramListBean> outProgramInfos, int channel, int oldPn, int newPn) {
        // Changes every output program that came from the given input channel with the given
        // original number, not just the first; programs whose original number is -1 are skipped.
        for (int i = 0; i < outProgramInfos.size(); i++) {
            ProgramListBean programInfo = outProgramInfos.get(i);
            int source = programInfo.getChannel();
            int inPn = programInfo.getOld_programNumber();
            if (inPn != -1 && channel == source && oldPn == inPn) {
                int outPn = programInfo.getNew_programNumber();
                if (newPn != outPn) {
                    programInfo.setNew_programNumber(newPn);
                }
            }
        }
    }

    /**
     * Update Out Program Info Pid
     * 
     * @param outProgramInfos
     *            Out Program Infos
     * @param channel
     *            Input Program Channel
     * @param oldPid
     *            Program Old PID is Input
     * @param newPid
     *            Program New PID is Input
     */
    protected void updateOutProgramPids(Vector<ProgramListBean> outProgramInfos, int channel, int oldPid, int newPid) {
        // One old PID can fill several roles in a program, so the PMT, PCR, elementary, ECM and
        // EMM slots are each tested on their own and every match is rewritten. Example: with
        // channel 2 and oldPid 256 used as both PMT and PCR, both new fields become newPid.
        for (int i = 0; i < outProgramInfos.size(); i++) {
            ProgramListBean programInfo = outProgramInfos.get(i);
            // Compare the changed pid and the input channel
            int inChannel = programInfo.getChannel();
            // The value of the pmt pid
            int inPmtPid = programInfo.getOld_pmt_pid();
            // The channel test sits inside each slot's condition, so a program from another
            // channel is left unchanged.
            if (inPmtPid != -1 && channel == inChannel && oldPid == inPmtPid) {
                int outPmtPid = programInfo.getNew_pmt_pid();
                if (newPid != outPmtPid) {
                    programInfo.setNew_pmt_pid(newPid);
                }
            }

            // The value of the pcr pid
            int inPcrPid = programInfo.getOld_pcr_pid();
            if (inPcrPid != -1 && channel == inChannel && oldPid == inPcrPid) {
                int outPcrPid = programInfo.getNew_pcr_pid();
                if (newPid != outPcrPid) {
                    programInfo.setNew_pcr_pid(newPid);
                }
            }

            // Get the elementary stream PIDs
            Vector<ElementaryPidMapping> elementaryPids = programInfo.getElementaryPids();
            // The elementary, ECM and EMM lists may be null; each null list is skipped.
            if (elementaryPids != null) {
                for (int j = 0; j < elementaryPids.size(); j++) {
                    ElementaryPidMapping elementaryPid = elementaryPids.get(j);
                    int inElementaryPid = elementaryPid.getOldElementaryPid();
                    if (inElementaryPid != -1 && channel == inChannel && oldPid == inElementaryPid) {
                        int outElementaryPid = elementaryPid.getNewElementaryPid();
                        if (newPid != outElementaryPid) {
                            elementaryPid.setNewElementaryPid(newPid);
                        }
                    }
                }
            }

            // Get the ECM PIDs
            Vector<ECMPIDMapping> ecmPids = programInfo.getEcmPIDs();
            if (ecmPids != null) {
                for (int j = 0; j < ecmPids.size(); j++) {
                    ECMPIDMapping ecmPid = ecmPids.get(j);
                    int inEcmPid = ecmPid.getOld_ecm_pid();
                    if (inEcmPid != -1 && channel == inChannel && oldPid == inEcmPid) {
                        int outEcmPid = ecmPid.getNew_ecm_pid();
                        if (newPid != outEcmPid) {
                            ecmPid.setNew_ecm_pid(newPid);
                        }
                    }
                }
            }

            // Get the EMM PIDs
            Vector<EMMPIDMapping> emmPids = programInfo.getEmmPIDs();
            if (emmPids != null) {
                for (int j = 0; j < emmPids.size(); j++) {
                    EMMPIDMapping emmPid = emmPids.get(j);
                    int inEmmPid = emmPid.getOld_emm_pid();
                    if (inEmmPid != -1 && channel == inChannel && oldPid == inEmmPid) {
                        int outEmmPid = emmPid.getNew_emm_pid();
                        if (newPid != outEmmPid) {
                            emmPid.setNew_emm_pid(newPid);
                        }
                    }
                }
            }
        }
    }

    /**
     * Update All Table Model Info
     * 
     * @param channel
     *            Input Program Channel
     * @param tableModel
     *            The Table Data After Alter
     */
    protected void updateTableInfo(int channel, MuxOutProgramTableInfoModel tableModel) {
        // Copies the new values held in selectedProgramInfo into the table rows. PN, PMT and PCR
        // rows are found by row type, and elementary, ECM and EMM rows by the class of the key in
        // column colKey; each requires the row's old value to equal the mapping's old value.
        // Nothing changes when channel is -1 or differs from the selected program's channel.
        int rowCount = tableModel.getRowCount();

        int inChannel = selectedProgramInfo.getChannel();

        for (int i = 0; i < rowCount; i++) {
            String type = tableModel.getRowType(i);

            // Unlike the PID rows, a program-number row is matched on its old value alone, with no
            // -1 exclusion.
            if ("Program Number".equals(type)) {
                int curOldPn = tableModel.getOldValue(i);
                if (channel != -1) {
                    int oldPn = selectedProgramInfo.getOld_programNumber();
                    if (channel == inChannel && curOldPn == oldPn) {
                        int newPn = selectedProgramInfo.getNew_programNumber();
                        tableModel.setNewValue(i, newPn);
                    }
                }
            } else if ("PMT PID".equals(type)) {
                int curOldPmtPid = tableModel.getOldValue(i);
                if (channel != -1) {
                    int oldPmtPid = selectedProgramInfo.getOld_pmt_pid();
                    if (oldPmtPid != -1 && channel == inChannel && curOldPmtPid == oldPmtPid) {
                        int newPmtPid = selectedProgramInfo.getNew_pmt_pid();
                        tableModel.setNewValue(i, newPmtPid);
                    }
                }
            } else if ("PCR PID".equals(type)) {
                int curOldPcrPid = tableModel.getOldValue(i);
                if (channel != -1) {
                    int oldPcrPid = selectedProgramInfo.getOld_pcr_pid();
                    if (oldPcrPid != -1 && channel == inChannel && curOldPcrPid == oldPcrPid) {
                        int newPcrPid = selectedProgramInfo.getNew_pcr_pid();
                        tableModel.setNewValue(i, newPcrPid);
                    }

                }
            }

            // This key test runs for every row, independent of the type branches above.
            Object key = tableModel.getRowKey(i, colKey);
            if (key != null) {
                if (key instanceof ElementaryPidMapping) {
                    int curOldElementaryPid = tableModel.getOldValue(i);
                    if (channel != -1) {
                        Vector<ElementaryPidMapping> elementaryPids = selectedProgramInfo.getElementaryPids();
                        if (elementaryPids != null) {
                            // The loop does not stop at a match, so if several mappings share the
                            // row's old PID the last one sets the row's value.
                            for (int j = 0; j < elementaryPids.size(); j++) {
                                ElementaryPidMapping elementaryPid = elementaryPids.get(j);
                                int oldElementaryPid = elementaryPid.getOldElementaryPid();
                                if (oldElementaryPid != -1 && channel == inChannel && curOldElementaryPid == oldElementaryPid) {
                                    int newElementaryPid = elementaryPid.getNewElementaryPid();
                                    tableModel.setNewValue(i, newElementaryPid);
                                }
                            }
                        }
                    }
                } else if (key instanceof ECMPIDMapping) {
                    int curOldEcmPid = tableModel.getOldValue(i);
                    if (channel != -1) {
                        Vector<ECMPIDMapping> ecmPids = selectedProgramInfo.getEcmPIDs();
                        if (ecmPids != null) {
                            for (int j = 0; j < ecmPids.size(); j++) {
                                ECMPIDMapping ecmPid = ecmPids.get(j);
                                int oldEcmPid = ecmPid.getOld_ecm_pid();
                                if (oldEcmPid != -1 && channel == inChannel && curOldEcmPid == oldEcmPid) {
                                    int newEcmPid = ecmPid.getNew_ecm_pid();
                                    tableModel.setNewValue(i, newEcmPid);
                                }
                            }
                        }
                    }
                } else if (key instanceof EMMPIDMapping) {
                    int curOldEmmPid = tableModel.getOldValue(i);
                    if (channel != -1) {
                        Vector<EMMPIDMapping> emmPids = selectedProgramInfo.getEmmPIDs();
                        if (emmPids != null) {
                            for (int j = 0; j < emmPids.size(); j++) {
                                EMMPIDMapping emmPid = emmPids.get(j);
                                int oldEmmPid = emmPid.getOld_emm_pid();
                                if (oldEmmPid != -1 && channel == inChannel && curOldEmmPid == oldEmmPid) {
                                    int newEmmPid = emmPid.getNew_emm_pid();
                                    tableModel.setNewValue(i, newEmmPid);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Update UsedPns,When Change The Pn
     * 
     * @param channel
     *            Pn Channel
     * @param oldPn
     *            Pn Old Pn
     * @param newPn
     *            Pn New Pn
     */
    protected void updateUsedPns(int channel, int oldPn, int newPn) {
        // Only the first entry with the same channel and original PN is changed, because the loop
        // stops there; nothing is added when no entry matches.
        for (int i = 0; i < usedPns.size(); i++) {
            AgentPNInfoMapping usedPn = usedPns.get(i);
            int usedChannel = usedPn.getChannel();
            int usedOldPn = usedPn.getOld_pn();
            if (channel == usedChannel && oldPn == usedOldPn) {
                usedPn.setNew_pn(newPn);
                break;
            }
        }
    }

    /**
     * Update UsedPids,When Change The Pid
     * 
     * @param channel
     *            PID Channel
     * @param oldPid
     *            PID Old PID
     * @param newPid
     *            PID New PID
     */
    protected void updateUsedPids(int channel, int oldPid, int newPid) {
        // Like updateUsedPns: only the first entry matching channel and original PID gets the new
        // PID, and nothing is added when none matches.
        for (int i = 0; i < usedPids.size(); i++) {
            AgentPIDInfoMapping usedPid = usedPids.get(i);
            int usedChannel = usedPid.getChannel();
            int usedOldPid = usedPid.getOld_pid();
            if (channel == usedChannel && oldPid == usedOldPid) {
                usedPid.setNew_pid(newPid);
                break;
            }
        }
    }

    /**
     * Check New Pn Has In The Uesd Pns
     * 
     * @param newPn
     *            New Pn
     * @return True Is Success, False Is Failed
     */
    protected boolean checkPnInUsedPns(int newPn) {
        // Compares against the new PN of every used entry regardless of channel, so a PN already
        // assigned on any channel fails; on failure it logs, records the value and returns false.
        for (int i = 0; i < usedPns.size(); i++) {
            AgentPNInfoMapping usedPn = usedPns.get(i);
            int usedNewPn = usedPn.getNew_pn();
            if (newPn == usedNewPn) {
                logger.info("Pn Has In Used");
                setErrorValue(newPn);
                return false;
            }
        }
        return true;
    }

    /**
     * Check New Pid Has In The Uesd Pids
     * 
     * @param newPid
     *            New Pid
     * @return True Is Success, False Is Failed
     */
    protected boolean checkPidInUsedPids(int newPid) {
        // Same rule as checkPnInUsedPns, applied to PIDs: any used entry whose new PID equals
        // newPid, on any channel, fails the check.
        for (int i = 0; i < usedPids.size(); i++) {
            AgentPIDInfoMapping usedPid = usedPids.get(i);
            int usedNewPid = usedPid.getNew_pid();
            if (newPid == usedNewPid) {
                logger.info("Pid Has In Used");
                setErrorValue(newPid);
                return false;
            }
        }
        return true;
    }

    /**
     * Check The New Pid In The Filter Table
     * 
     * @param newPid
     *            New Pid
     * @return True Is Success, False Is Failed
     */
    protected boolean checkPidInFilterPids(int newPid) {
        // The filter table is checked by new PID only, regardless of channel; a hit logs, records
        // the value and returns false.
        int filterNum = filterPids.size();
        for (int i = 0; i < filterNum; i++) {
            AgentPIDInfoMapping filterPid = filterPids.get(i);
            int filterNewPid = filterPid.getNew_pid();
            if (newPid == filterNewPid) {
                logger.info("Pid Has In Filter");
                setErrorValue(newPid);
                return false;
            }
        }
        return true;
    }

    /**
     * Update Filter Pids
     * 
     * @param channel
     *            Pid's Channel
     * @param oldPid
     *            Pid's Old Pid
     * @param newPid
     *            Pid's New Pid
     */
    protected void updateFilterPids(int channel, int oldPid, int newPid) {
        // Looks up the channel and original PID first; a found entry gets its new PID replaced,
        // otherwise a new entry is appended. Example: with no entry for channel 1 and PID 300, the
        // call appends the mapping (1, 300, newPid).
        int existingNewPid = checkPidInFilters(channel, oldPid);
        if (existingNewPid != -1) {
            int size = filterPids.size();
            for (int i = 0; i < size; i++) {
                AgentPIDInfoMapping filterPid = filterPids.get(i);
                int filterChannel = filterPid.getChannel();
                int filterOldPid = filterPid.getOld_pid();
                if (channel == filterChannel && oldPid == filterOldPid) {
                    filterPid.setNew_pid(newPid);
                    break;
                }
            }
        } else {
            AgentPIDInfoMapping filterPid = new AgentPIDInfoMapping();
            filterPid.setChannel(channel);
            filterPid.setOld_pid(oldPid);
            filterPid.setNew_pid(newPid);
            filterPids.addElement(filterPid);
        }
    }

    /**
     * Check The Pid In The Filter Table
     * 
     * @param channel
     *            Pid's Channel
     * @param oldPid
     *            Pid's Old Pid
     * @return Pid's New Pid
     */
    private int checkPidInFilters(int channel, int oldPid) {
        // Returns the new PID of the first entry matching channel and original PID, or -1 when
        // none matches; updateFilterPids reads -1 as absent.
        int size = filterPids.size();
        for (int i = 0; i < size; i++) {
            AgentPIDInfoMapping filterPid = filterPids.get(i);
            int filterChannel = filterPid.getChannel();
            int filterOldPid = filterPid.getOld_pid();
            if (channel == filterChannel && oldPid == filterOldPid) {
                int filterNewPid = filterPid.getNew_pid();
                return filterNewPid;
            }
        }
        return -1;
    }

    /**
     * Successfully Apply To Tree Node And The Object Data
     */
    protected void applySuccessfully() {
        // Child 0 of the selected node is relabelled "PN:" plus the new number, e.g. "PN:101" for
        // 101, so that child must exist.
        final int newPn = selectedProgramInfo.getNew_programNumber();
        DefaultMutableTreeNode newPnNode = (DefaultMutableTreeNode) selectedNode.getChildAt(0);
        newPnNode.setUserObject(new StringBuilder("PN:").append(newPn).toString());

        if (serviceType != -1) {
            selectedProgramInfo.setService_type(serviceType);
        }
        selectedProgramInfo.setService_name(serviceName);
        selectedProgramInfo.setService_provider_name(serviceProviderName);

        // The tree refresh is queued on the Swing event thread instead of running inline.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                outTree.updateUI();
            }
        });
    }

    /**
     * Set Error New Value
     * 
     * @param newValue
     *            Error New Value
     */
    private void setErrorValue(int newValue) {
        // Keeps the offending value in value so the caller can read it after a failed check.
        value = newValue;
    }
}
