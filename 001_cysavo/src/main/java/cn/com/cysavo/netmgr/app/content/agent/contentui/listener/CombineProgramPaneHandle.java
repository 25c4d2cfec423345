/*
 * Handles the compound-program pane's actions by reading the current selection in its input or
 * output tree and handing the tree edits to the pane. A combined program is added only when the
 * output tree's root is selected. A component is added only from a node at path depth four in the
 * input tree, and is cloned and passed along with its parent node's user object.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.CompoundProgramPane;

import com.obrinia.tsdump.program.ProgramListBean;
import com.obrinia.tsdump.tables.Pmt;
import com.obrinia.tsdump.tables.descriptors.Descriptor;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * 处理合成节目界面中的事件
 */
public class CombineProgramPaneHandle {

	private CompoundProgramPane pane = null;

	public CombineProgramPaneHandle(CompoundProgramPane pane) {
		this.pane = pane;
	}

	public void addOneCombinedProgram() {
		JTree tsOutTree = pane.getOutTree();
		TreePath path = tsOutTree.getSelectionPath();
		if (path != null) {
			Object obj = path.getLastPathComponent();
			if (obj instanceof DefaultMutableTreeNode) {
				DefaultMutableTreeNode node = (DefaultMutableTreeNode) obj;
				boolean isRootNode = node.isRoot();
				if (isRootNode) {
					// A new ProgramListBean is built on each call, so repeated clicks add separate
					// programs; non-root selections do nothing.
					ProgramListBean programInfo = new ProgramListBean(true);
					pane.addOneCombinedProgram2TsOutTree(programInfo);
				}
			}
		}
	}

	public void addComponentAction() {
		JTree tsInTree = pane.getTsInTree();
		TreePath path = tsInTree.getSelectionPath();
		if (path == null) {
			return;
		}
		Object obj = path.getLastPathComponent();
		if (obj instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) obj;
			int pathCount = path.getPathCount();
			// A path count of 4 is the root plus three levels; shallower or deeper selections are
			// ignored.
			if (pathCount == 4) {
				addComponentNode(selectedNode);
			}
		}
	}

	public void removeAction() {
		JTree tsOutTree = pane.getOutTree();
		TreePath path = tsOutTree.getSelectionPath();
		if (path == null) {
			return;
		}
		Object obj = path.getLastPathComponent();
		if (obj instanceof DefaultMutableTreeNode) {
			DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) obj;
			// Any selected output node is passed, including the root; the pane decides what
			// removal means.
			pane.removeNode4TsOutTree(selectedNode);
		}
	}

	public void okAction() {
		pane.createCombinedProgramInfos();
	}

	public void cancelAction() {
		pane.cancelPane();
	}

	/**
	 * 添加成分节点
	 * 
	 * @param selectedNode
	 */
	private void addComponentNode(DefaultMutableTreeNode selectedNode) {
		// No null check is needed here: a node at depth four always has a parent.
		DefaultMutableTreeNode selectedParentNode = (DefaultMutableTreeNode) selectedNode.getParent();
		Object selectedParentObj = selectedParentNode.getUserObject();
		Object selectedObj = selectedNode.getUserObject();
		if (selectedObj instanceof Descriptor) {
			Descriptor descriptor = (Descriptor) selectedObj;
			// The clone, not the input tree's object, is handed to the pane.
			descriptor = (Descriptor) descriptor.clone();
			pane.addComponentNode2TsOutTree(descriptor, selectedParentObj);
		} else if (selectedObj instanceof Pmt) {
			Pmt pmt = (Pmt) selectedObj;
			pmt = (Pmt) pmt.clone();
			pane.addComponentNode2TsOutTree(pmt, selectedParentObj);
		}
	}
}
