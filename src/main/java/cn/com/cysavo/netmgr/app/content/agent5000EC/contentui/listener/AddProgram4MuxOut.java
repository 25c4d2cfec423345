/*
 * Adds programs from a multiplexer pane's input tree to the current output channel, on an action
 * event or on a left-button double-click in the input tree. Both triggers refresh the same
 * inherited fields from the pane (trees, output-channel info, program chooser), give a
 * ProgramChoose chooser the mux output list, then run addProgramToOut. For each node,
 * addOneProgram inserts a cloned bean under the matching output channel, has the chooser build its
 * output values, adds the program-number node, expands the channel and refreshes the filter-PID
 * view.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.ProgramChoose;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.EC5000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4MuxOut extends AddProgramInfo
{
    private Vector<ProgramListBean> outProgramInfos = null;
    private EC5000MuxInfoPane pane = null;

    public AddProgram4MuxOut(EC5000MuxInfoPane pane)
    {
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent arg0)
    {
        logger.info("add program");

        tsInTree = pane.getTsInTree();
        tsOutTree = pane.getTsOutTree();
        muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
        programChooseIF = pane.getProgramChooseInfoIF();
        // Only a ProgramChoose implementation is given the mux output list; any other chooser type
        // is used without it.
        if (programChooseIF instanceof ProgramChoose)
        {
            ((ProgramChoose) programChooseIF).setMuxOutInfos(pane
                    .getMuxInfoBean().getMuxOutInfos());
        }

        addProgramToOut();
    }

    @Override
    public void mouseClicked(MouseEvent arg0)
    {
        // Only a double-click with button 1 adds programs; single clicks and other buttons are
        // ignored.
        if (arg0.getButton() == MouseEvent.BUTTON1
                && arg0.getClickCount() == 2)
        {
            logger.info("double click inTree");

            tsInTree = pane.getTsInTree();
            tsOutTree = pane.getTsOutTree();
            muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
            outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
            programChooseIF = pane.getProgramChooseInfoIF();
            if (programChooseIF instanceof ProgramChoose)
            {
                ((ProgramChoose) programChooseIF).setMuxOutInfos(pane
                        .getMuxInfoBean().getMuxOutInfos());
            }

            addProgramToOut();
        }
    }

    protected void addOneProgram(DefaultMutableTreeNode selectedNode)
    {
        Object selectedObject = selectedNode.getUserObject();
        EC5000ProgramListBean selectedProgramInfo = (EC5000ProgramListBean) selectedObject;
        // Later steps act on the object returned by clone(), not on the input node's own user
        // object, so createOutProgramValues writes to the bean of the inserted node.
        selectedProgramInfo = (EC5000ProgramListBean) selectedProgramInfo
                .clone();

        DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
                .getParent();
        Object selectedParentObject = selectedParentNode.getUserObject();

        DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
                selectedProgramInfo);
        DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
                selectedParentObject);

        logger.info("selected ProgramInfo = " + selectedProgramInfo);

        // add program to outTree
        isToOut(insertParentNode, selectedProgramInfo);
        DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
        DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();

        for (int i = 0; i < outRoot.getChildCount(); i++)
        {
            DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
                    .getChildAt(i);

            // An output channel with an equal user object and the inherited addSnNode flag are
            // both required before anything is inserted.
            if (insertParentNode.getUserObject()
                    .equals(outChannelNode.getUserObject()) && addSnNode)
            {
                outTreeModel.insertNodeInto(insertNode, outChannelNode,
                        outChannelNode.getChildCount());
                createOutProgramValues(selectedProgramInfo);
                // Read after createOutProgramValues, so any program number the chooser assigned is
                // the one addPnNode shows.
                int newPn = selectedProgramInfo.getNew_programNumber();
                addPnNode(newPn, insertNode);

                expandOutTree(outChannelNode);

                // prepare for uiFilterPid
                pane.updateFilterPid2UI();
            }
        }
    }

    private void createOutProgramValues(EC5000ProgramListBean selectedProgramInfo)
    {
        // The pane's delete-CA setting and the current output channel number are handed to the
        // chooser together with the cloned bean.
        boolean isDelCa = pane.isDelCa();
        int outChannel = muxOutChnProgramInfo.getOutChannel();
        programChooseIF.createNewValues(outChannel, selectedProgramInfo, isDelCa);
    }
}
