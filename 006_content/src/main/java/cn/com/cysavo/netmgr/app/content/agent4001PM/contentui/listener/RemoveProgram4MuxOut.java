/*
 * Removes programs from a multiplexer output channel when the UI fires an action. The selection
 * can be one program node or an input-channel node, in which case every program from that channel
 * is removed. actionPerformed copies the pane's output tree, output-channel program info and
 * program-choice reference into inherited fields, then calls the inherited removeProgramFromOut,
 * which calls back into the two overrides here. Each removal drops the program from the output
 * info and releases its service id and PIDs. It then refreshes the pane's filter-PID display.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.PM4001MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Description:
 * 1. responsibled for remove program infos or channel/muxin.
 */
public class RemoveProgram4MuxOut extends RemoveProgramInfo {
    /**
     * Source of all per-action state; set once by the constructor and read on every event.
     */
    private   PM4001MuxInfoPane pane  =  null;

    public RemoveProgram4MuxOut(PM4001MuxInfoPane f) {
        this.pane  =  f;
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // These inherited fields are reloaded on each event before removeProgramFromOut runs,
        // because both overrides read them and the pane's current contents may have changed since
        // the last action.
        tsOutTree = pane.getTsOutTree();
        muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        programChooseIF = pane.getProgramChooseInfoIF();
        removeProgramFromOut();
    }
    
    /* (non-Javadoc)
     * @see cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo#removeOneProgram(javax.swing.tree.DefaultMutableTreeNode)
     */
    protected void removeOneProgram(DefaultMutableTreeNode selectedNode){
        int outChannel  =  muxOutChnProgramInfo.getOutChannel();
        Object selObj =  selectedNode.getUserObject();
        // A node whose user object is not a ProgramListBean is left alone, and nothing is removed.
        if(selObj instanceof ProgramListBean){
            ProgramListBean selectedProgramInfo  =  (ProgramListBean)selObj;
            // The node and program entry go first and the tree is redrawn, then the service id and
            // PIDs are released, and the filter-PID view is updated last so it reflects the pruned
            // lists.
            removeSnNode(selectedNode);
            removeProgramInfo(outChannel,selectedProgramInfo);
            updateOutTreeUi();
            removeSid4UsedSids(outChannel,selectedProgramInfo);
            removePid4FilterAndUsedPids(outChannel,selectedProgramInfo);
            //update muxFilterPid
            pane.updateFilterPid2UI();
        }
    }
    
    /* (non-Javadoc)
     * @see cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo#removeChannelProgram(javax.swing.tree.DefaultMutableTreeNode)
     */
    protected void removeChannelProgram(DefaultMutableTreeNode selectedNode){
        int outChannel  =  muxOutChnProgramInfo.getOutChannel();
        // The selected node's label is turned into a channel number, which is matched against each
        // program's source channel.
        int chn  =  PM4001ChannelMapping.getChannelInteger(selectedNode.toString());
        Vector<ProgramListBean> outProgramInfos  =  muxOutChnProgramInfo.getOutProgramInfos();
        int size  =  outProgramInfos.size();
        
        // Walks from the end so the indices still to visit stay valid if removeProgramInfo drops
        // entries from this vector.
        for(int i = size - 1; i >= 0; i--){
            ProgramListBean outProgramInfo  =  (ProgramListBean)outProgramInfos.get(i);
            int channel  =  outProgramInfo.getChannel();
            // Only programs whose source channel equals the selected one are removed; programs
            // from other channels stay.
            if(chn == channel){
                removeProgramInfo(outChannel,outProgramInfo);
                removeSid4UsedSids(outChannel,outProgramInfo);
                removePid4FilterAndUsedPids(outChannel,outProgramInfo);
                //update muxFilterPid
                pane.updateFilterPid2UI();
            }
        }
        logger.info("outProgramInfos's size = " + outProgramInfos.size());
        // The channel node itself is removed only after all its programs have been processed.
        removeChannelNode(selectedNode);
    }
}
