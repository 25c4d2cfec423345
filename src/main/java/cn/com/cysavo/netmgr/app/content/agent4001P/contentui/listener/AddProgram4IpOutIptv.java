/*
 * Copies a program chosen in the pane's input tree into its output tree and output program list
 * for IP/IPTV output. actionPerformed loads the pane's input tree, output tree and output program
 * list into fields, then hands off to the inherited addProgramToOut. addOneProgram, an override of
 * the parent's hook, clones the chosen program, puts the clone under the output channel whose
 * object equals the source channel's, and appends it to the list.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import javax.swing.tree.DefaultTreeModel;

import com.obrinia.tsdump.program.ProgramListBean;

import java.util.Vector;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.IpOutPortInfoPane;

import java.awt.event.ActionEvent;

import javax.swing.tree.DefaultMutableTreeNode;

import lombok.SneakyThrows;

public class AddProgram4IpOutIptv extends AddProgramInfo {
	private Vector<ProgramListBean> outProgramInfos = null;
	/**
	 * ipOutPortInfoPane
	 */
	private IpOutPortInfoPane pane = null;

	/**
	 * @param pane
	 */
	public AddProgram4IpOutIptv(IpOutPortInfoPane pane) {
		super();
		this.pane = pane;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		logger.info("add program 4 iptv");
		// The trees and list are fetched again on every action rather than in the constructor, so
		// the fields hold whatever the pane returns at that moment.
		this.tsInTree = pane.getTsInTree();
		this.tsOutTree = pane.getTsOutTree();
		this.outProgramInfos = pane.getOutProgramInfos();

		addProgramToOut();
	}

	@Override
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObject = selectedNode.getUserObject();// get user object
		P4001ProgramListBean selectedProgramInfo = (P4001ProgramListBean) selectedObject;// P4001ProgramListBean
		// The clone, not the input node's bean, goes into the output tree and list, so the two
		// trees never share one object; clone's checked exception passes up through @SneakyThrows.
		selectedProgramInfo = (P4001ProgramListBean) selectedProgramInfo.clone();

		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();// get selectedNode parent
		Object selectedParentObject = selectedParentNode.getUserObject();// get user object

		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObject);

		logger.info("selected program Info = " + selectedProgramInfo);

		// No result is taken from this call here; insertion below is gated only by the inherited
		// addSnNode flag.
		isToOut(insertParentNode, selectedProgramInfo);
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();

		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i); // get channel info node

			// Channels are matched by equals on their user objects; if no output channel matches,
			// nothing is added.
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject())) {
				if (addSnNode) {
					// Inserting through the model, at index getChildCount(), appends after
					// existing programs and notifies the tree so the view updates.
					outTreeModel.insertNodeInto(insertNode, outChannelNode,
							outChannelNode.getChildCount());

					handleSelProgramInfo(selectedProgramInfo);

					int oldPn = selectedProgramInfo.getOld_programNumber();
					addPnNode(oldPn, insertNode);

					expandOutTree(outChannelNode);
				}
			}
		}
	}

	/**
	 * @param selectedProgramInfo
	 */
	private void handleSelProgramInfo(P4001ProgramListBean selectedProgramInfo) {
		outProgramInfos.addElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size());
	}
}
