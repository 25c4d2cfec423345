/*
 * Steps the selection of the pane's output tree to the next or previous level-2 node and hands
 * that node's ProgramListBean to the pane as the selected program. Both directions walk the tree
 * in preorder with getNextNode and getPreviousNode and wrap around at either end. Nothing happens
 * when the tree has no selection.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.MuxOutProgramDisposeIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.OutProgramInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxOutProgramHandle implements MuxOutProgramDisposeIF {
	private OutProgramInfoPane pane = null;

	public MuxOutProgramHandle(OutProgramInfoPane pane) {
		this.pane = pane;
	}

	public void nextAction() {
		JTree tree = pane.getOutTree();
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// Example: with root, channel A holding programs P1 and P2, and channel B holding P3,
			// starting at P2 gives B (level 1, skipped) and then P3. From P3 the walk gets null,
			// wraps to the root and goes on through A to P1.
			DefaultMutableTreeNode nextNode = node.getNextNode();
			if (nextNode == null) {
				nextNode = (DefaultMutableTreeNode) node.getRoot();
			}
			// Only level-2 nodes are targets; other levels are skipped. If the tree has no level-2
			// node the walk stops once it comes back to the starting node.
			while (nextNode.getLevel() != 2) {
				if (nextNode == node) {
					return;
				}
				nextNode = nextNode.getNextNode();
				if (nextNode == null) {
					nextNode = (DefaultMutableTreeNode) node.getRoot();
				}
			}
			update(nextNode);
		}
	}

	public void previousAction() {
		JTree tree = pane.getOutTree();
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// The root has no previous node, so wrapping starts from the root's last leaf, which
			// is the last node in preorder.
			DefaultMutableTreeNode previewsNode = node.getPreviousNode();
			if (previewsNode == null) {
				previewsNode = ((DefaultMutableTreeNode) node.getRoot()).getLastLeaf();
			}
			while (previewsNode.getLevel() != 2) {
				if (previewsNode == node) {
					return;
				}
				previewsNode = previewsNode.getPreviousNode();
				if (previewsNode == null) {
					previewsNode = ((DefaultMutableTreeNode) node.getRoot()).getLastLeaf();
				}
			}
			update(previewsNode);
		}
	}

	/**
	 * The node's user object is cast to ProgramListBean, so every level-2 node must carry one. The
	 * tree selection is set before the pane's selected program so the two stay in step.
	 */
	private void update(DefaultMutableTreeNode selectedNode) {
		TreePath nextPath = new TreePath(selectedNode.getPath());
		pane.getOutTree().setSelectionPath(nextPath);
		ProgramListBean selectedProgramInfo = (ProgramListBean) selectedNode
				.getUserObject();
		pane.setSelectedProgramInfo(selectedProgramInfo);
	}

	public void okAction() {

	}

	public void closeAction() {

	}

}
