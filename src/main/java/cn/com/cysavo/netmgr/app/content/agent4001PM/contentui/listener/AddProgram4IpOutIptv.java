/*
 * Copies a program selected in the input tree into the matching channel of the output tree for the
 * IP output pane, and records it in the pane's output program list. actionPerformed fetches both
 * trees and the list from the pane on each click. It then hands off to the inherited
 * addProgramToOut, which calls back into addOneProgram.
 */
package cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.listener;

import javax.swing.tree.DefaultTreeModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001PM.content.PM4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001PM.contentui.IpOutPortInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;

import lombok.SneakyThrows;

public class AddProgram4IpOutIptv extends AddProgramInfo {
	/**
	 * The pane's own output list, fetched again on every action; handleSelProgramInfo appends to
	 * it, so the pane sees each added program.
	 */
	private Vector<ProgramListBean> outProgramInfos = null;
	private IpOutPortInfoPane pane = null;

	public AddProgram4IpOutIptv(IpOutPortInfoPane pane) {
		super();
		this.pane = pane;
	}

	
	@SuppressWarnings("unchecked")
	public void actionPerformed(ActionEvent e) {
		logger.info("add program 4 iptv");
		tsInTree = pane.getTsInTree();
		tsOutTree = pane.getTsOutTree();
		outProgramInfos = pane.getOutProgramInfos();  
		addProgramToOut();
	}


	@SuppressWarnings("unchecked")
	@Override
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObject = selectedNode.getUserObject();
		PM4001ProgramListBean selectedProgramInfo = (PM4001ProgramListBean) selectedObject;
		// The clone, not the input tree's object, goes into the output node and the list;
		// @SneakyThrows lets a checked exception from clone escape without a throws clause.
		selectedProgramInfo = (PM4001ProgramListBean) selectedProgramInfo.clone();
		
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		Object selectedParentObject = selectedParentNode.getUserObject();

		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(selectedProgramInfo);
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(selectedParentObject);
		logger.info("selected program Info = " + selectedProgramInfo);
		// isToOut runs before the loop, and the loop then inserts only while the inherited
		// addSnNode flag is true.
		isToOut(insertParentNode, selectedProgramInfo);
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();
		// The input parent's user object is compared by equals against every top-level output
		// node, so each matching channel receives the node.
		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())&& addSnNode) {
				outTreeModel.insertNodeInto(insertNode, outChannelNode,
						outChannelNode.getChildCount());
				handleSelProgramInfo(selectedProgramInfo);
				// This pane keys the program-number node by the old program number, while the mux
				// output listener uses the new one.
				int oldPn = selectedProgramInfo.getOld_programNumber();
				addPnNode(oldPn, insertNode);
				expandOutTree(outChannelNode);
			} 

		}
	}


	@SuppressWarnings("unchecked")
	private void handleSelProgramInfo(PM4001ProgramListBean selectedProgramInfo) {
		outProgramInfos.addElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " +outProgramInfos.size());
	}
}
