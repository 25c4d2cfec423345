/*
 * Removes programs from the IP-output tree of an IpOutPortInfoPane. On each click, actionPerformed
 * reloads the tree and the output program list from the pane, then the inherited
 * removeProgramFromOut drives the removal. For each program node, removeOneProgram deletes the
 * node, drops a parent left empty, removes the bean from the list and refreshes the tree.
 */
package cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent5000EC.content.EC5000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent5000EC.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class RemoveProgram4IpOutIptv extends RemoveProgramInfo 
{
	private IpOutPortInfoPane pane = null;

	private Vector<ProgramListBean> outProgramInfos;
	
	public RemoveProgram4IpOutIptv(IpOutPortInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("remove program 4 ipOut");
		// Both are re-read on every click, so the removal works on the pane's current tree and
		// list rather than on stale copies.
		this.tsOutTree = pane.getTsOutTree();
		this.outProgramInfos = pane.getOutProgramInfos();
		removeProgramFromOut();
	}
	
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) 
	{
		// The user object must be an EC5000ProgramListBean, or the cast throws.
		EC5000ProgramListBean selectedProgramInfo = (EC5000ProgramListBean) selectedNode.getUserObject();
		logger.info("selected program info = " + selectedProgramInfo);				
		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(selectedProgramInfo);
		updateOutTreeUi();
	}

	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// The parent node is removed only when its last child is gone. A parent that still holds
		// programs stays in the tree.
		if(selectedParentNode.getChildCount() == 0)
		{
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

	protected void removeProgramInfo(ProgramListBean selectedProgramInfo) {
		// removeElement drops only the first equal element, and does nothing if the bean is
		// absent.
		this.outProgramInfos.removeElement(selectedProgramInfo);
		logger.info("outProgramInfos's size = " + this.outProgramInfos.size());				
	}
}
