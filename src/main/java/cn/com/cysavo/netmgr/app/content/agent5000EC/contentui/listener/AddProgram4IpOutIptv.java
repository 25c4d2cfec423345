/*
 * Adds a program picked in an IP output port pane's input tree to the matching channel of its
 * output tree, and appends the same bean object to the pane's output program list. actionPerformed
 * reloads both trees and the list from the pane on every event before running the inherited
 * addProgramToOut. The tree node and the list entry therefore refer to one bean instance.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AddProgram4IpOutIptv extends AddProgramInfo
{
    /**
     * Set from the pane in each actionPerformed and null before the first one, so
     * handleSelProgramInfo relies on that call having run first.
     */
    private Vector<ProgramListBean> outProgramInfos = null;

    protected Vector<ProgramListBean> getOutProgramInfos()
    {
        return outProgramInfos;
    }

    private IpOutPortInfoPane pane = null;

    public AddProgram4IpOutIptv(IpOutPortInfoPane pane)
    {
        this.pane = pane;
    }

    @Override
    public void actionPerformed(ActionEvent arg0)
    {
        logger.info("add program 4 ipOut");

        tsInTree = pane.getTsInTree();
        tsOutTree = pane.getTsOutTree();
        outProgramInfos = pane.getOutProgramInfos();

        addProgramToOut();
    }

    protected void addOneProgram(DefaultMutableTreeNode selectedNode)
    {
        Object selectedObj = selectedNode.getUserObject();
        // The cast assumes the selected input node holds an EC5000ProgramListBean; any other user
        // object throws ClassCastException.
        EC5000ProgramListBean selectedProgramInfo = (EC5000ProgramListBean) selectedObj;

        DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
                .getParent();
        Object selectedParentObj = selectedParentNode.getUserObject();

        DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
                selectedProgramInfo);
        // A detached node built only to carry the input channel's user object, which is compared
        // by equals with each output channel below.
        DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
                selectedParentObj);

        logger.info("selected program info = " + selectedProgramInfo);

        isToOut(insertParentNode, selectedProgramInfo);
        DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
        DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();

        for (int i = 0; i < outRoot.getChildCount(); i++)
        {
            DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
                    .getChildAt(i);

            // Insertion needs an output channel whose user object equals the input parent's and
            // the inherited addSnNode flag; with no match, neither the tree nor the list changes.
            if (insertParentNode.getUserObject()
                    .equals(outChannelNode.getUserObject()) && addSnNode)
            {
                // Index getChildCount() appends the program after the channel's existing children.
                outTreeModel.insertNodeInto(insertNode, outChannelNode,
                        outChannelNode.getChildCount());
                handleSelProgramInfo(selectedProgramInfo);
                int newPn = selectedProgramInfo.getNew_programNumber();
                addPnNode(newPn, insertNode);

                expandOutTree(outChannelNode);
            }
        }
    }

    private void handleSelProgramInfo(EC5000ProgramListBean selectedProgramInfo)
    {
        outProgramInfos.addElement(selectedProgramInfo);

        logger.info("ipOutProgramInfos's size = "+outProgramInfos.size());
    }
}
