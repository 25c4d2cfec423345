/*
 * Removes output programs from the mux pane's output tree by reusing RemoveProgramInfo.
 * actionPerformed copies the pane's output tree, output channel program info and program chooser
 * into the inherited fields, then runs removeProgramFromOut. The overrides here cast tree entries
 * to TM1302ProgramListBean and map channel names through TM1302ChannelMapping.
 */
package cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ChannelMapping;
import cn.com.cysavo.netmgr.app.content.agent1302TM.content.TM1302ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent1302TM.contentui.TM1302MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * Description:<br>
 * 输出节目删除功能
 * 
 */
@SuppressWarnings("serial")
public class RemoveProgram4Mux extends RemoveProgramInfo
{

    private TM1302MuxInfoPane pane = null;

    public RemoveProgram4Mux(TM1302MuxInfoPane pane)
    {
	this.pane = pane;
    }

    /**
     * 点击删除按钮时候触发的时间
     * 
     * @param e
     *            Event ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
	logger.info("remove program 4 mux");
	// The fields are reloaded on every click, so the base-class removal works on the pane's
	// current tree and program list.
	tsOutTree = pane.getTsOutTree();
	muxOutChnProgramInfo = pane.getMuxOutChnProgramInfo();
	programChooseIF = pane.getProgramChooseIF();
	removeProgramFromOut();
    }

    /**
     * @param selectedNode
     *            DefaultMutableTreeNode
     */
    protected void removeOneProgram(DefaultMutableTreeNode selectedNode)
    {
	// Removes the program node, then its parent when it is empty, then the program record, and
	// redraws the tree last.
	TM1302ProgramListBean selectedProgramInfo = (TM1302ProgramListBean) selectedNode.getUserObject();
	logger.info("selected ProgramInfo = " + selectedProgramInfo);

	removeSnNode(selectedNode);
	removeNodeFromParent(selectedProgramInfo);
	removeProgramInfo(selectedProgramInfo);
	updateOutTreeUi();
    }

    /**
     * 删除该树节点下的所有子节点
     * 
     * @param selectedNode
     *            DefaultMutableTreeNode
     */
    protected void removeChannelProgram(DefaultMutableTreeNode selectedNode)
    {
	TM1302ChannelMapping chnMapping = TM1302ChannelMapping.getInstance();
	// The channel number comes from the node's display text, so that text must be one
	// TM1302ChannelMapping knows.
	int outChannel = chnMapping.getChannelInteger(selectedNode.toString());
	int size = muxOutChnProgramInfo.getOutProgramInfos().size();
	// Walks from the end so that, if removeProgramInfo takes the entry out of this vector, the
	// positions still to visit do not shift. With matches at 0 and 2 of 3 entries, index 2 goes
	// first, then index 0.
	for (int i = size - 1; i >= 0; i--)
	{
	    TM1302ProgramListBean outProgramInfo = (TM1302ProgramListBean) muxOutChnProgramInfo.getOutProgramInfos().get(i);
	    int channel = outProgramInfo.getChannel();
	    if (outChannel == channel)
	    {
		removeProgramInfo(outProgramInfo);
	    }
	}
	logger.info("outProgramInfos's size = " + muxOutChnProgramInfo.getOutProgramInfos().size());
	removeChannelNode(selectedNode);
    }

    /**
     * 根据树节点的更新,重新修改树显示
     * 
     * @param selectedProgramInfo
     *            ProgramListBean
     */
    protected void removeNodeFromParent(ProgramListBean selectedProgramInfo)
    {
	// Uses the inherited selectedParentNode; once it has no children, it is also removed from the
	// output tree model.
	if (selectedParentNode.getChildCount() == 0)
	{
	    DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
	    outTreeModel.removeNodeFromParent(selectedParentNode);
	}
    }
}
