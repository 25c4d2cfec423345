/*
 * Moves the selection in the output program tree backward or forward to the nearest node at depth
 * two, wrapping around the tree. It then passes that node's ProgramListBean to the pane. okAction
 * and closeAction have empty bodies.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.OutProgramInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class MuxOutProgramHandle {
	private OutProgramInfoPane pane = null;

	public MuxOutProgramHandle(OutProgramInfoPane pane) {
		this.pane = pane;
	}

	public void okAction() {

	}

	public void previousAction() {
		JTree tree = pane.getOutTree();
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// Walks backward in preorder; when the walk runs past the top, it wraps to the root's
			// last leaf.
			DefaultMutableTreeNode previewsNode = node.getPreviousNode();
			// Level 2 means a grandchild of the root; if the walk returns to the selected node
			// without finding one, the selection stays as it is.
			while (previewsNode.getLevel() != 2) {
				if (previewsNode == node) {
					return;
				}
				previewsNode = previewsNode.getPreviousNode();
				if (previewsNode == null) {
					previewsNode = ((DefaultMutableTreeNode) node.getRoot())
							.getLastLeaf();
				}
			}

			update(previewsNode);
		}
	}

	public void nextAction() {
		JTree tree = pane.getOutTree();
		TreePath path = tree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			DefaultMutableTreeNode nextNode = node.getNextNode();
			if (nextNode == null) {
				// Past the last node in preorder the walk wraps to the root, whose level 0 keeps
				// the loop searching.
				nextNode = (DefaultMutableTreeNode) node.getRoot();
			}
			// Loops until a level-2 node is found; with none the walk stops once it comes back to
			// the starting node.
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

	private void update(DefaultMutableTreeNode selectedNode) {
		// Selecting the path moves the tree highlight. The user object is cast to ProgramListBean,
		// so every depth-two node must hold one.
		TreePath nextPath = new TreePath(selectedNode.getPath());
		pane.getOutTree().setSelectionPath(nextPath);
		
		ProgramListBean selectedProgramInfo = (ProgramListBean) selectedNode
				.getUserObject();
		pane.setSelectedProgramInfo(selectedProgramInfo);
	}
	
	public void closeAction() {
		
	}
}
