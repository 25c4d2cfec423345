/*
 * Removes a chosen program from one IP output's tree and from its program list. actionPerformed
 * copies the pane's current tree and program vector into inherited fields, then hands off to the
 * inherited removeProgramFromOut. The overrides below take over removing the parent node and the
 * list entry.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.content.P4000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000IpOutPortPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * 删除4路ipOut信息列表中的节目功能
 */
public class RemoveProgram4IptvIpOut extends RemoveProgramInfo
{
	private P4000IpOutPortPane pane = null;

	public RemoveProgram4IptvIpOut(P4000IpOutPortPane pane)
	{
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		logger.info("remove program 4 iptv");

		// Both fields are reloaded on every action so the inherited removal works on this pane's
		// current tree and list.
		tsOutTree = pane.getTsOutTree();
		outProgramInfos = pane.getOutProgramInfos();
		removeProgramFromOut();
	}

	/**
	 * The program node goes first, then its parent is pruned if that left it empty, then the list
	 * entry is dropped, and the tree display refreshes last.
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode)
	{
		P4000ProgramListBean selectedProgramInfo = (P4000ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selected program info = " + selectedProgramInfo);

		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(selectedProgramInfo);
		updateOutTreeUi();
	}

	@Override
	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo)
	{
		// selectedParentNode is inherited. The parent is removed only once its last child is gone,
		// so a parent that still has programs stays in the tree.
		if (selectedParentNode.getChildCount() == 0) {
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree
					.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

	@Override
	protected void removeProgramInfo(ProgramListBean selectedProgramInfo)
	{
		// removeElement drops only the first equal element and does nothing if the program is
		// absent.
		outProgramInfos.removeElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size());
	}

}
