/*
 * Turns user actions on the mux output pane into calls on the device model and the dialogs around
 * it: submitting or refreshing mux settings, editing one output program, combining programs, PMT
 * mapping and stripping CA data. Each action first takes the P4001MuxInfoBean from the pane and
 * does nothing when it is null (editProgramAction works on the tree alone). The pane is both the
 * source of the inputs and the target of the UI refreshes. getMuxFlag stores the name of the last
 * output program it checked in two fields, and muxAction reads them to word its warning. For this,
 * getMuxFlag must run before the warning is built.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.CaTagDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;
import cn.com.cysavo.netmgr.app.content.agent.contentui.PMTMappingInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001ContentBeanProducer;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentModel.P4001MuxInfoBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxOutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.MyOptionPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;
import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import com.obrinia.tsdump.program.MuxOutChnProgramInfo;
import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxOutInfoHandle {
    /**
     * Pane supplied at construction; every action reads from it and writes back to it.
     */
    private P4001MuxInfoPane pane = null;

    private PropertySet languageSet = null;

    /**
     * Service name of the last output program checked by getMuxFlag, kept for muxAction's warning
     * text.
     */
    private String outServiceName = null;

    /**
     * Display name of that program's channel, taken from P4001ChannelMapping for the pane's input
     * type.
     */
    private String outChannelName = null;

    public MuxOutInfoHandle(P4001MuxInfoPane pane) {
        this.pane = pane;
        languageSet = PropertySet.getInstance();
    }

    public void muxSwitchStateChange() {
        pane.muxSwitchStateChange();
    }

    /**
     * Returns the producer's code, or -1 when there is no bean or the mux check fails. Type 1
     * reports every result. Type 2 reports only non-zero results, so a type 2 call that returns 0
     * stays silent. A -1 never matches a setResult case, so it shows nothing.
     */
    public int muxAction(int type) {
        int result = -1;
        P4001MuxInfoBean bean = pane.getMuxInfoBean();
        if (bean != null) {
            int muxSwitch = pane.getMuxSwitch();
            String tsId = pane.getTsId();
            String outBitRate = pane.getOutBitRate();

            boolean delCa = pane.isRemoveCA();

            boolean isInsertNIT = pane.isInsertNIT();
            boolean isInsertSDT = pane.isInsertSDT();


            MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
            int outChannel = muxOutChnProgramInfo.getOutChannel();
            P4001ContentBeanProducer producer = bean.getProducer();
            // When muxing is switched on, the settings are sent only if every output program still
            // has a source among the input programs. Otherwise nothing is sent.
            if (muxSwitch == 1) {
                boolean muxFlag = getMuxFlag();
                if (muxFlag) {
                    result = producer.sendMuxOutInfo(outChannel, muxSwitch, tsId, outBitRate,
                            delCa, isInsertNIT, isInsertSDT);
                } else {
                    // Both names were set during the check that just failed, so they identify the
                    // output program with no matching input.
                    if (outChannelName != null && outServiceName != null) {

                        MyOptionPane
                                .showMessageDialog(
                                        AgentsMgrUIFrame2.mainFrame,
                                        languageSet.getLanProperty("In") + " " + outChannelName
                                                + " " + languageSet.getLanProperty("In Channel Not Find")
                                                + " " + outServiceName + " " + languageSet.getLanProperty("Program"),
                                        languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
                    }
                }
            } else {
                // With muxing off, the settings are sent without the input check.
                result = producer.sendMuxOutInfo(outChannel, muxSwitch, tsId, outBitRate, delCa,
                        isInsertNIT, isInsertSDT);
            }

            // Example: type 2 with result 31 shows the bit-rate warning, while type 2 with result
            // 0 shows no success dialog.
            if (type == 2 && result != 0) {
                setResult(result);
            } else if (type == 1) {
                setResult(result);
            }
        }
        return result;
    }

    /**
     * Asks the producer to reload mux output data for the output channel currently shown in the
     * pane.
     */
    public void refreshAction() {
        P4001MuxInfoBean bean = pane.getMuxInfoBean();
        if (bean != null) {
            MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
            int outChannel = muxOutChnProgramInfo.getOutChannel();
            P4001ContentBeanProducer producer = bean.getProducer();
            producer.refreshMuxOutInfo(outChannel);
        }
    }

    public void editProgramAction() {
        // Only a selection three levels deep (root counted) whose node has children is accepted.
        // Otherwise a warning names the problem: no selection, or the wrong kind of node.
        JTree outTree = pane.getTsOutTree();
        TreePath outTreePath = outTree.getSelectionPath();
        if (outTreePath != null) {
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath
                    .getLastPathComponent();
            if (outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0) {
                ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);
                // A null user object on the selected node ends the edit with no message.
                if (selectedProgramInfo == null)
                    return;
                // PMT status 1: dynamic PMT
                if (selectedProgramInfo.getPmtStatus() == 1) {
                    MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                            "This program is using dynamic PMT, only edit it in PMT Mapping pane",
                            languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
                } else {
                    MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
                    ProgramDispose4EditIF programDispose4EditIF = pane.getProgramDispose4EditIF();
                    // The edit dialog gets the shared output model, the tree and the node, so it
                    // can change the program in place.
                    P4001MuxOutProgramInfoPane outProgramInfoPane = new P4001MuxOutProgramInfoPane(
                            AgentsMgrUIFrame2.mainFrame);
                    outProgramInfoPane.setOwner(pane);
                    outProgramInfoPane.setProgramDispose4EditIF(programDispose4EditIF);
                    outProgramInfoPane.setMuxOutChnProgramInfo(muxOutChnProgramInfo);
                    // dispose program in out_tree
                    outProgramInfoPane.setSelectedNode(selectedNode);
                    outProgramInfoPane.setOutTree(outTree);
                    outProgramInfoPane.setInputType(pane.getInputType());

                    outProgramInfoPane.setSelectedProgramInfo(selectedProgramInfo);
                    outProgramInfoPane.setVisible();

                    // The button status is read once setVisible returns. A status of 1 means the
                    // edit was applied, so the filtered PIDs shown in the pane are redrawn.
                    if (outProgramInfoPane.getButtonStatus() == 1) {
                        pane.updateFilterPid2UI();
                    }
                }
            } else {
                MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                        languageSet.getLanProperty("Please Select Program Node"),
                        languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
            }
        } else {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("No selected program"),
                    languageSet.getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }
    }

    public void combineProgramAction() {
        P4001MuxInfoBean bean = pane.getMuxInfoBean();
        if (bean != null) {
            // The dialog gets the input programs, the channel nodes and the output model. Its
            // combined programs are added to the pane only when it ends with status 1.
            CompoundProgramPane combineProgramPane = new CompoundProgramPane(
                    AgentsMgrUIFrame2.mainFrame, bean.getInProgramInfos(), pane.getChannelNodes(),
                    pane.getMuxOutChnProgramInfo());
            combineProgramPane.setVisible();
            if (combineProgramPane.getButtonStatus() == 1) {
                pane.addCombinedProgramInfos(combineProgramPane.getCombinedProgramInfos());
            }
        }
    }

    public void pmtMappingAction() {
        P4001MuxInfoBean bean = pane.getMuxInfoBean();
        if (bean != null) {
            // The dialog is given the same MuxOutChnProgramInfo the pane uses. On status 1 the
            // pane reloads its output list from that object, so the dialog's changes show up.
            PMTMappingInfoPane pmtMappingPane = new PMTMappingInfoPane(AgentsMgrUIFrame2.mainFrame,
                    pane.getSource());
            pmtMappingPane.setInitValue(bean.getInProgramInfos(), pane.getMuxOutChnProgramInfo());
            pmtMappingPane.setVisible();
            if (pmtMappingPane.getButtonStatus() == 1) {
                pane.setOutProgramInfos(pane.getMuxOutChnProgramInfo().getOutProgramInfos());
            }
        }
    }

    /**
     * Applies the remove-CA selection to the output programs.
     */
    public void caItemChange() {
        // The CA handler changes the output programs in place, and the filtered PIDs are then
        // redrawn to match. With no bean, the checkbox change has no effect.
        P4001MuxInfoBean bean = pane.getMuxInfoBean();
        if (bean != null) {
            CaTagDisposeIF caTagDispose = bean.getCaTagDisposeIF();
            MuxOutChnProgramInfo muxOutChnProgram = pane.getMuxOutChnProgramInfo();
            boolean isSelected = pane.isRemoveCA();
            caTagDispose.caDesHandleBy(muxOutChnProgram, isSelected);
            pane.updateFilterPid2UI();
        }
    }

    /**
     * Maps device result codes to dialogs: 0 success, 1 null error, 2 number format, 31 bit rate,
     * 32 TS ID. Any other code, -1 included, shows nothing.
     */
    private void setResult(int result) {
        if (result == 0) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                    .getLanProperty("Submit Successfully"));
        } else if (1 == result) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                    .getLanProperty("Null Error"), languageSet.getLanProperty("Warning"),
                    JOptionPane.WARNING_MESSAGE);
        } else if (2 == result) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                    .getLanProperty("Number Format Error"), languageSet
                    .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        } else if (32 == result) {
            MyOptionPane.showMessageDialog(
                    AgentsMgrUIFrame2.mainFrame,
                    languageSet.getLanProperty("Out TS ID Error For Mux Of 4000P"), languageSet
                            .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        } else if (31 == result) {
            MyOptionPane.showMessageDialog(AgentsMgrUIFrame2.mainFrame, languageSet
                    .getLanProperty("Out BitRate Error For Mux Of 4000P"), languageSet
                    .getLanProperty("Warning"), JOptionPane.WARNING_MESSAGE);
        }
    }

    private ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode) {
        // The cast throws ClassCastException if the node holds some other object. A node with no
        // user object yields null.
        ProgramListBean programListInfo = (ProgramListBean) selectedNode.getUserObject();

        return programListInfo;
    }

    /**
     * Returns true only if each output program matches an input program with the same channel and
     * old program number. An empty output list gives true. A non-empty output list checked against
     * an empty input list gives false, because the inner loop never runs and the flag stays false
     * from the outer loop. Example: an output on channel 3, number 101 passes only if some input
     * is also channel 3, number 101. The first output without a match ends the scan, and its names
     * are left in the fields.
     */
    private boolean getMuxFlag() {
        Vector<ProgramListBean> inProgramInfos = pane.getInProgramInfos();
        MuxOutChnProgramInfo muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
        boolean muxFlag = true;
        for (ProgramListBean outProgramInfo : outProgramInfos) {
            muxFlag = false;
            int outChannel = outProgramInfo.getChannel();
            int outOldPn = outProgramInfo.getOld_programNumber();
            outServiceName = outProgramInfo.getService_name();
            outChannelName = P4001ChannelMapping.getInstance().getChannelString(outChannel,
                    pane.getInputType());

            for (ProgramListBean inProgramInfo : inProgramInfos) {
                int inChannel = inProgramInfo.getChannel();
                int inOldPn = inProgramInfo.getOld_programNumber();
                if (outChannel == inChannel && outOldPn == inOldPn) {
                    muxFlag = true;
                    break;
                }
                // Resetting after each miss means the flag is true only when the break was taken.
                muxFlag = false;
            }
            if (!muxFlag)
                return muxFlag;
        }

        return muxFlag;
    }

}
