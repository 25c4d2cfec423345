/*
 * Copies a program chosen in an IP output port pane's input tree into its output tree, building on
 * the inherited AddProgramInfo logic. actionPerformed loads the pane's two trees and its output
 * program list into fields, then starts the inherited addProgramToOut. The overridden
 * addOneProgram places a clone of the chosen program under the output channel whose user object
 * equals the input channel's, adds a program number node, expands that channel and appends the
 * clone to the output list.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.AddProgramInfo;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.IpOutPortInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import lombok.SneakyThrows;

public class AddProgram4IpOutIptv extends AddProgramInfo {

	private IpOutPortInfoPane pane = null;

	private Vector<ProgramListBean> outProgramInfos;

	/**
	 * @param pane
	 */
	public AddProgram4IpOutIptv(IpOutPortInfoPane pane) {
		super();
		this.pane = pane;

	}

	/**
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		logger.info("add program 4 ipOut");
		// Read on every click before addProgramToOut runs, so the inherited code and addOneProgram
		// see the pane's current trees and list.
		this.tsInTree = pane.getTsInTree();
		this.tsOutTree = pane.getTsOutTree();
		this.outProgramInfos = pane.getOutProgramInfos();

		addProgramToOut();

	}

	/**
	 * @param selectedNode
	 */
	@SneakyThrows
	protected void addOneProgram(DefaultMutableTreeNode selectedNode) {
		Object selectedObj = selectedNode.getUserObject();
		ECMX3000ProgramListBean selectedProgramInfo = (ECMX3000ProgramListBean) selectedObj;
		// The output node holds the object returned by clone(), not the bean held by the input
		// node; @SneakyThrows lets clone's checked exception pass without a throws clause.
		selectedProgramInfo = (ECMX3000ProgramListBean) selectedProgramInfo
				.clone();
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode
				.getParent();
		Object selectedParentObj = selectedParentNode.getUserObject();
		DefaultMutableTreeNode insertNode = new DefaultMutableTreeNode(
				selectedProgramInfo);
		// This node wraps the input channel's user object but is never inserted; it serves as the
		// argument to isToOut and as the key compared with each output channel.
		DefaultMutableTreeNode insertParentNode = new DefaultMutableTreeNode(
				selectedParentObj);

		logger.info("selected program info = " + selectedProgramInfo);

		// Whether anything is inserted below depends on the inherited addSnNode flag tested in the
		// loop.
		isToOut(insertParentNode, selectedProgramInfo);
		// the output tree and its root, as isToOut sees them
		DefaultTreeModel outTreeModel = (DefaultTreeModel) tsOutTree.getModel();
		DefaultMutableTreeNode outRoot = (DefaultMutableTreeNode) outTreeModel.getRoot();

		for (int i = 0; i < outRoot.getChildCount(); i++) {
			DefaultMutableTreeNode outChannelNode = (DefaultMutableTreeNode) outRoot
					.getChildAt(i);
			// User objects are compared with equals; when no output channel matches, nothing is
			// inserted and the output list is not changed.
			if (insertParentNode.getUserObject().equals(
					outChannelNode.getUserObject()) && addSnNode) {
				// Inserting through the model at getChildCount() puts the program last and
				// notifies the tree view.
				outTreeModel.insertNodeInto(insertNode, outChannelNode,
						outChannelNode.getChildCount());
				// 添加到已选中的节目列表中
				handleSelProgramInfo(selectedProgramInfo);

				int newPn = selectedProgramInfo.getNew_programNumber();
				addPnNode(newPn, insertNode);

				// 添加后判断新建节点的父节点是否展开，否则将其展开
				expandOutTree(outChannelNode);
			}
		}

	}

	/**
	 * isToOut checks for duplicates in this list, the pane's output programs set by actionPerformed.
	 */
	protected Vector<ProgramListBean> getOutProgramInfos() {
		return outProgramInfos;
	}

	/**
	 * description: 处理选择的节目信息：添加到已选择的节目列表中
	 * 
	 * @param selectedProgramInfo
	 */
	private void handleSelProgramInfo(ECMX3000ProgramListBean selectedProgramInfo) {
		// This vector is the one the pane returned, so the pane sees the added program.
		outProgramInfos.addElement(selectedProgramInfo);
		logger.info("ipOutProgramInfos's size = " + outProgramInfos.size());
	}

}
