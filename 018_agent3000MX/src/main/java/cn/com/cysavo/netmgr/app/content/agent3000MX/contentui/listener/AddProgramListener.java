/*
 * Copies input programs into the multiplexer output tree of an MX3000 pane. This can be triggered
 * by an action, by a left double click, or by a direct call with a program bean. Each entry point
 * first reloads the inherited tree, program-info and chooser references from the pane, then hands
 * off to inherited logic. addOneProgram is the per-program step: it inserts a clone of the program
 * under the output channel node whose user object equals the source parent's. It then creates the
 * program's output values and refreshes the pane's PID filter table.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.tree.DefaultMutableTreeNode;

public class AddProgramListener extends AddProgramInfo {

    public AddProgramListener(MX3000MuxInfoPane pane) {
        this.pane = pane;
    }

    /**
     * Reloads every reference from the pane on each event instead of caching them in the
     * constructor, so the inherited addProgramToOut works on the pane's current trees and channel
     * info.
     */
    public void actionPerformed(ActionEvent event) {
        logger.info("add program");
        tsInTree = pane.getTsInTree();
        tsOutTree = pane.getTsOutTree();
        muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
        programChooseIF = pane.getProgramChooseIF();
        addProgramToOut();
    }

    public void mouseClicked(MouseEvent event) {
        // Only a left-button double click acts; single clicks and other buttons are ignored.
        if (event.getButton() == MouseEvent.BUTTON1) {
            int clickCount = event.getClickCount();
            if (clickCount == 2) {
                logger.info("double click inTree");
                tsInTree = pane.getTsInTree();
                tsOutTree = pane.getTsOutTree();
                muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
                outProgramInfos = muxOutChnProgramInfo.getOutProgramInfos();
                programChooseIF = pane.getProgramChooseIF();
                addProgramToOut();
            }
        }
    }

    /**
     * The node's user object must be a ProgramListBean, or the cast throws ClassCastException, and
     * the node must have a parent, whose user object identifies the source channel.
     */
    protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
        Object selectedObject = selectedNode.getUserObject();
        ProgramListBean selectedProgramInfo = (ProgramListBean) selectedObject;
        // Working on a clone means the output node and the values created for it do not share the
        // bean held by the input tree.
        selectedProgramInfo = (ProgramListBean) selectedProgramInfo.clone();
        DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
        Object selectedParentObject = selectedParentNode.getUserObject();
        DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
        // This parent copy is never inserted; it only carries the source channel's user object to
        // isToOut and to the equals test below.
        DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
        logger.info("selected ProgramInfo = " + selectedProgramInfo);
        isToOut(insertParentNode, selectedProgramInfo);
        // Matching uses equals on user objects, e.g. a source parent "ASI3" matches an output
        // channel node whose user object equals "ASI3". If several channels match, the program is
        // added under each one.
        for (int i = 0; i < outRoot.getChildCount(); i++) {
            DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot.getChildAt(i);
            if (insertParentNode.getUserObject().equals(outChannelNode.getUserObject())) {
                // addSnNode is inherited state, read right after isToOut has run; the program is
                // inserted only while it is true.
                if (addSnNode == true) {
                    // Appends the program as the last child of the matching output channel through
                    // the model, so the tree view gets the insert event.
                    outTreeModel.insertNodeInto(insertNode, outChannelNode, outChannelNode.getChildCount());
                    createOutProgramValues(selectedProgramInfo);
                    // The new program number is read only after createOutProgramValues has passed
                    // the bean to createNewValues.
                    int newPn = selectedProgramInfo.getNew_programNumber();
                    addPnNode(newPn, insertNode);
                    expandOutTree(outChannelNode);
                    pane.updatePidFilterTableUi();
                }
            }
        }
    }

    private void createOutProgramValues(ProgramListBean selectedProgramInfo) {
        // The CA-erase choice is read from the pane when the program is inserted, and the channel
        // comes from the current mux output info.
        boolean delCa = pane.isCaEraseSelected();
        int outChannel = muxOutChnProgramInfo.getOutChannel();
        programChooseIF.createNewValues(outChannel, selectedProgramInfo, delCa);
    }

    /**
     * Wraps the bean in a detached two-node tree so it looks like an input-tree selection: a
     * parent named after the bean's channel, with the bean as its child. It then reuses
     * addOneProgram. Channels 0 to 7 map to ASI1 to ASI8, e.g. channel 2 gives "ASI3". Any other
     * value, such as 8 or -1, keeps "Combined Programs".
     */
    public void addProgramInfo(ProgramListBean plb) {
        outProgramInfos = pane.getOutProgramInfos();
        programChooseIF = pane.getProgramChooseIF();
        muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
        tsOutTree = pane.getTsOutTree();
        filterPids = pane.getFilterPids();
        String channelName = "Combined Programs";
        switch (plb.getChannel()) {
        case 0:
            channelName = "ASI1";
            break;
        case 1:
            channelName = "ASI2";
            break;
        case 2:
            channelName = "ASI3";
            break;
        case 3:
            channelName = "ASI4";
            break;
        case 4:
            channelName = "ASI5";
            break;
        case 5:
            channelName = "ASI6";
            break;
        case 6:
            channelName = "ASI7";
            break;
        case 7:
            channelName = "ASI8";
            break;
        }
        DefaultMutableTreeNode assemble = new DefaultMutableTreeNode(channelName);
        DefaultMutableTreeNode foo = new DefaultMutableTreeNode(plb);
        assemble.add(foo);
        addOneProgram(foo);
    }

    private MX3000MuxInfoPane pane = null;

}
