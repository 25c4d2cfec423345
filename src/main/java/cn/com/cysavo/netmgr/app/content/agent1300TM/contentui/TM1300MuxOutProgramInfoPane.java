package cn.com.cysavo.netmgr.app.content.agent1300TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TM1300MuxOutProgramInfoPane extends MuxOutProgramInfoPane {

	private static final long serialVersionUID = 1L;
	
	public TM1300MuxOutProgramInfoPane(JFrame frame) {
		super(frame);
	}

	/**
	 * A value of -1 leaves the source field unchanged; any value other than -1, 0 or 1 also leaves
	 * it untouched.
	 */
	protected void setInputSource(int thisInput) {
		
		if (thisInput == (-1)) {
			return;
		}
		
		if (thisInput == 1) {
			jtfSource.setText("ASI Input");
		}
		else if (thisInput == 0) {
			jtfSource.setText("Tuner Input");
		}
		
	}

	/**
	 * Moves the selection to the next level-2 node in pre-order, wrapping to the root after the
	 * last node.
	 */
	public void nextAction() {
		if (outTree == null) {
			return;
		}
		TreePath path = outTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode src = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// With no level-2 node in the tree there is nothing to step to.
			if (((DefaultMutableTreeNode) src.getRoot()).getDepth() < 2) {
				return;
			}
			DefaultMutableTreeNode dst = src.getNextNode();
			if (dst == null) {
				dst = (DefaultMutableTreeNode) src.getRoot();
			}
			// A node deeper than level 2 is skipped forward until the walk reaches level 2 or
			// shallower.
			while (dst.getLevel() > 2) {
				dst = dst.getNextNode();
				if (dst == null) {
					dst = (DefaultMutableTreeNode) src.getRoot();
				}
			}
			// From a level 0 or 1 node, the walk steps over nodes above level 2; at a level-2 node
			// the first child of its parent is selected.
			while (dst.getLevel() < 2) {
				dst = dst.getNextNode();
				if (dst == null) {
					dst = (DefaultMutableTreeNode) src.getRoot();
				}
				if (dst.getLevel() < 2) {
					continue;
				}
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode) dst
						.getParent();
				Enumeration<?> childEnumeration = parent.children();
				if (childEnumeration.hasMoreElements()) {
					dst = (DefaultMutableTreeNode) childEnumeration
							.nextElement();
					TreePath tPath = new TreePath(dst.getPath());
					outTree.setSelectionPath(tPath);
				}
			}
			displayNodeInfo(dst);
		}
	}

	/**
	 * Moves the selection to the previous level-2 node, wrapping from the first node to the tree's
	 * last leaf.
	 */
	public void previousAction() {
		if (outTree == null) {
			return;
		}
		TreePath path = outTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode src = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// With no level-2 node in the tree there is nothing to step to.
			if (((DefaultMutableTreeNode) src.getRoot()).getDepth() < 2) {
				return;
			}
			DefaultMutableTreeNode dst = src.getPreviousNode();
			if (dst == null) {
				dst = ((DefaultMutableTreeNode) src.getRoot()).getLastLeaf();
			}
			// Only level-2 nodes are selected; a tree with no level-2 node returned above.
			while (dst.getLevel() != 2) {
				dst = dst.getPreviousNode();
				if (dst == null) {
					dst = ((DefaultMutableTreeNode) src.getRoot())
							.getLastLeaf();
				}
				if (dst.getLevel() != 2) {
					continue;
				}
				TreePath tPath = new TreePath(dst.getPath());
				outTree.setSelectionPath(tPath);
			}
			displayNodeInfo(dst);
		}
	}
}
