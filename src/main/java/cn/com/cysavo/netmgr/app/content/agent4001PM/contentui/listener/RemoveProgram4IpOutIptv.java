/*
 * Removes programs from the IP-out tree of an IpOutPortInfoPane through the removal flow inherited
 * from RemoveProgramInfo. Each action reads the tree and the program list from the pane and then
 * starts removeProgramFromOut. Removing one program drops its node, drops the parent node once it
 * has no children left, removes the bean from the list and refreshes the tree.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import java.util.Vector;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.RemoveProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * remove program from ip out tree
 * 
 */
public class RemoveProgram4IpOutIptv extends RemoveProgramInfo {
	private Vector<ProgramListBean> outProgramInfos = null;
	private IpOutPortInfoPane pane = null;

	public RemoveProgram4IpOutIptv(IpOutPortInfoPane pane) {
		this.pane = pane;
	}

	public void actionPerformed(ActionEvent e) {
		logger.info("remove program 4 iptv");
		// Both are read again on every action, so the removal works on the pane's current tree and
		// list.
		tsOutTree = pane.getTsOutTree();
		outProgramInfos = pane.getOutProgramInfos();
		removeProgramFromOut();
	}

	/**
	 * The node's user object must be a PM4001ProgramListBean, otherwise the cast throws
	 * ClassCastException.
	 */
	protected void removeOneProgram(DefaultMutableTreeNode selectedNode) {
		// get selected program information
		PM4001ProgramListBean selectedProgramInfo = (PM4001ProgramListBean) selectedNode
				.getUserObject();
		logger.info("selected program info = " + selectedProgramInfo);
		removeSnNode(selectedNode);
		removeNodeFromParent(selectedProgramInfo);
		removeProgramInfo(selectedProgramInfo);
		updateOutTreeUi();
	}

	protected void removeNodeFromParent(ProgramListBean selectedProgramInfo) {
		// selectedParentNode is inherited; the parent is removed from the tree model only when it
		// has no children left.
		if (selectedParentNode.getChildCount() == 0) {
			// get outTree model
			DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree
					.getModel();
			outTreeModel.removeNodeFromParent(selectedParentNode);
		}
	}

	protected void removeProgramInfo(ProgramListBean selectedProgramInfo) {
		// removeElement drops the first element equal to the bean.
		outProgramInfos.removeElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size());
	}
}
