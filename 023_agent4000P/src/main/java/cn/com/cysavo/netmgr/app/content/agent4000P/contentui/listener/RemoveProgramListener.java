/*
 * Removes a chosen program from the mux pane's output tree. actionPerformed loads the pane's tree
 * and program-choose interface into inherited fields before the inherited removeProgramFromOut
 * runs. Removing the parent node and the program entry is left to the base class.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * 删除mux中的节目
 */
public class RemoveProgramListener extends RemoveProgramInfo
{
	private P4000MuxInfoPane pane = null;

	public RemoveProgramListener(P4000MuxInfoPane pane)
	{
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		logger.info("remove program listener");

		tsOutTree = pane.getTsOutTree();
		programChooseIF = pane.getProgramChooseIF();
		removeProgramFromOut();

	}

	/**
	 * The node is removed first, then the parent and the program entry through the inherited
	 * versions of those steps, and the tree display refreshes last.
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode)
	{
		P4000ProgramListBean selectedProgramInfo = (P4000ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selected programInfo = " + selectedProgramInfo);

		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(selectedProgramInfo);
		updateOutTreeUi();
	}

	/**
	 * The empty override replaces whatever the base class would do for a channel-tree node.
	 */
	protected void removeChannelProgram(DefaultMutableTreeNode selectedNode)
	{
		// channel树上的节目不可以删除
	}

}
