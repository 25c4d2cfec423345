/*
 * Removes programs from the mux output tree of a TM1300 mux pane, either one program node or every
 * program of one input channel node. The click handler copies the pane's tree, output channel
 * info, output program list and chooser into fields inherited from RemoveProgramInfo, then calls
 * the inherited removeProgramFromOut. After each removal, the program's PIDs are dropped from the
 * filter and used sets and the pane's filter PID view is refreshed.
 */
package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.Agent1300TMChannelPNMapping;
import cn.com.cysavo.netmgr.app.content.agent1300TM.content.TM1300ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1300TM.contentui.TM1300MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class RemoveProgram4Mux extends RemoveProgramInfo {

    private TM1300MuxInfoPane pane = null;
    private Agent1300TMChannelPNMapping channelMapping = null;

    public RemoveProgram4Mux(TM1300MuxInfoPane pane) {
        this.pane = pane;
        // The channel mapping is read once here and later turns a channel node's label into its
        // channel number.
        channelMapping = pane.getChannelMapping();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
	// Refreshed on every click so the inherited logic works on the pane's current data.
	tsOutTree = pane.getTsOutTree();
	muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
	outProgramInfos = pane.getOutProgramInfos();
	programChooseIF = pane.getProgramChooseIF();

	removeProgramFromOut();

    }

    /**
     * Remove Single Program
     * 
     * @param selectedNode
     */
    protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
        int outChannel = muxOutChnProgramInfo.getOutChannel();
        TM1300ProgramListBean selectedProgramInfo = (TM1300ProgramListBean) selectedNode.getUserObject();

        // The program node is removed before removeNodeFromParent checks whether its parent has
        // any children left.
        removeSnNode(selectedNode);
        removeNodeFromParent(selectedProgramInfo);
        removeProgramInfo(outChannel, selectedProgramInfo);
        updateOutTreeUi();
        removePid4FilterAndUsedPids(outChannel, selectedProgramInfo);
        pane.updateFilterPid2UI();
    }

    /**
     * Remove all programs from one input channel
     * 
     * @param selectedNode
     */
    protected void removeChannelProgram(DefaultMutableTreeNode selectedNode) {
        int outChannel = muxOutChnProgramInfo.getOutChannel();
        // The channel number is looked up from the selected node's label text.
        int chn = channelMapping.getChannelNumber(selectedNode.toString());
        int size = outProgramInfos.size();
        // remove program from outProgramInfos
        for (int i = size - 1; i >= 0; i--) {
            // Walking from the last index down keeps the indices still to visit valid if
            // removeProgramInfo drops entries from outProgramInfos.
            TM1300ProgramListBean outProgramInfo = (TM1300ProgramListBean) outProgramInfos.get(i);
            int channel = outProgramInfo.getChannel();
            if (chn == channel) {
                removeProgramInfo(outChannel, outProgramInfo);
                removePid4FilterAndUsedPids(outChannel, outProgramInfo);
                pane.updateFilterPid2UI();
            }
        }
        removeChannelNode(selectedNode);
    }

    protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
        // Acts on the inherited selectedParentNode, removing it from the tree model only once it
        // has no children left.
        if (selectedParentNode.getChildCount() == 0) {
            DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
            outTreeModel.removeNodeFromParent(selectedParentNode);
        }
    }
}
