/*
 * Removes programs from the mux output tree for P4001MuxInfoPane, either one program or every
 * program under a channel node. It fills in the base class's fields before the base removal
 * routine runs, then supplies the two per-node steps. Each step clears the tree node, the program
 * entry, its service ID and its PIDs, then refreshes the filtered-PID view.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * class <code>RemoveProgram4MuxOut</code> description: delete program from mux_out tree
 */
public class RemoveProgram4MuxOut extends RemoveProgramInfo {

    private P4001MuxInfoPane pane = null;

    public RemoveProgram4MuxOut(P4001MuxInfoPane pane) {
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The inherited fields are reloaded from the pane on every event. The overrides below read
        // muxOutChnProgramInfo, so it must be current before removeProgramFromOut runs.
        tsOutTree = pane.getTsOutTree();
        muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        programChooseIF = pane.getProgramChooseInfoIF();
        removeProgramFromOut();
    }

    @Override
    protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
        // out_channel
        int outChannel = muxOutChnProgramInfo.getOutChannel();
        Object selObj = selectedNode.getUserObject();
        // Nodes that do not hold a ProgramListBean are ignored.
        if (selObj instanceof ProgramListBean) {
            ProgramListBean selectedProgramInfo = (ProgramListBean) selObj;
            // remove sn node
            removeSnNode(selectedNode);
            // remove program info
            removeProgramInfo(outChannel, selectedProgramInfo);
            // The output tree is redrawn after the tree node and program entry are gone, but
            // before the service IDs and PIDs are released.
            updateOutTreeUi();
            // remove Sid
            removeSid4UsedSids(outChannel, selectedProgramInfo);
            // remove Pid
            removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
            pane.updateFilterPid2UI();
        }
    }

    @Override
    protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
        int outChannel = muxOutChnProgramInfo.getOutChannel();
        // The channel number is recovered from the node's display text through
        // P4001ChannelMapping, so the text must match a mapped channel name.
        int chn = P4001ChannelMapping.getInstance().getChannelInteger(selectedNode.toString());
        Vector<ProgramListBean> outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
        int size = outProgramInfos.size();
        // Walking from the end keeps the indexes not yet visited valid if removeProgramInfo
        // shrinks this vector. Example: channels [1,2,1] with chn 1 removes index 2, skips index
        // 1, then removes index 0.
        for (int i = size - 1; i >= 0; i--) {
            ProgramListBean outProgramInfo = outProgramInfos.get(i);
            int channel = outProgramInfo.getChannel();
            if (chn == channel) {
                // remove program info
                removeProgramInfo(outChannel, outProgramInfo);
                // remove Sid
                removeSid4UsedSids(outChannel, outProgramInfo);
                // remove Pid
                removePid4FilterAndUsedPids(outChannel, outProgramInfo);
                pane.updateFilterPid2UI();
            }
        }

        // remove channel node
        removeChannelNode(selectedNode);
    }

}
