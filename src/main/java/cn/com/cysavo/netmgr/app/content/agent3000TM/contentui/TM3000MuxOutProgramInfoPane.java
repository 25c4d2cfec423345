/*
 * Pane for the TM3000 multiplexer output program view that fills the source field from an input
 * channel number and moves the output-tree selection forward or backward among level-2 nodes,
 * wrapping from one end of the tree to the other. Both navigation methods walk the tree in
 * preorder with getNextNode or getPreviousNode, then pass the node they end on to displayNodeInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TM3000MuxOutProgramInfoPane extends MuxOutProgramInfoPane {

	private static final long serialVersionUID = 1L;

	public TM3000MuxOutProgramInfoPane(JFrame mainFrame) {
		super(mainFrame);
	}

	/**
	 * Channels 0 to 3 map to the Tuner, ASI, SPI and DS3 labels; any other number, such as 4 or
	 * -1, leaves detail empty, so the field is cleared.
	 */
	protected void setInputSource(int channel) {
		String detail = "";
		switch (channel) {
		case 0:
			detail = "Tuner Input";
			break;
		case 1:
			detail = "ASI Input";
			break;
		case 2:
			detail = "SPI Input";
			break;
		case 3:
			detail = "DS3 Input";
			break;
		default:
			break;
		}
		jtfSource.setText(detail);

	}

	public void nextAction() {

		if (outTree == null) {
			return;
		}

		TreePath path = outTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// With no level-2 node in the tree there is nothing to step to.
			if (((DefaultMutableTreeNode) node.getRoot()).getDepth() < 2) {
				return;
			}

			// Preorder order: first child, else next sibling, else an ancestor's next sibling;
			// null past the last node wraps to the root.
			DefaultMutableTreeNode nextNode = node.getNextNode();
			if (nextNode == null) {
				nextNode = ((DefaultMutableTreeNode) node.getRoot());
			}
			// Skips nodes deeper than level 2, such as the children of the current program, so the
			// search never stops inside a subtree.
			while (nextNode.getLevel() > 2) {
				if ((nextNode = nextNode.getNextNode()) != null)
					continue;
				nextNode = (DefaultMutableTreeNode) node.getRoot();
			}
			while (nextNode.getLevel() < 2) {
				if ((nextNode = nextNode.getNextNode()) == null) {
					nextNode = (DefaultMutableTreeNode) node.getRoot();
				}
				if (nextNode.getLevel() < 2) {
					continue;
				}
				// Once a level-2 node is reached, its parent's first child is selected instead,
				// which ends the loop; the selection changes only here, not when the first
				// candidate is already at level 2.
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode) nextNode
						.getParent();
				Enumeration<?> e = parent.children();
				if (e.hasMoreElements()) {
					nextNode = (DefaultMutableTreeNode) e.nextElement();
					TreePath tPath = new TreePath(nextNode.getPath());
					outTree.setSelectionPath(tPath);
				}

			}
			displayNodeInfo(nextNode);
		} else {
			return;
		}

	}

	public void previousAction() {

		if (outTree == null) {
			return;
		}

		TreePath path = outTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// With no level-2 node in the tree there is nothing to step to.
			if (((DefaultMutableTreeNode) node.getRoot()).getDepth() < 2) {
				return;
			}

			DefaultMutableTreeNode prevNode = node.getPreviousNode();
			if (prevNode == null) {
				prevNode = ((DefaultMutableTreeNode) node.getRoot())
						.getLastLeaf();
			}

			// Steps back in preorder, wrapping from the first node to the root's last leaf, until
			// a level-2 node is found and selected; a candidate already at level 2 is shown
			// without changing the selection.
			while (prevNode.getLevel() != 2) {
				prevNode = prevNode.getPreviousNode();
				if (prevNode == null) {
					prevNode = ((DefaultMutableTreeNode) node.getRoot())
							.getLastLeaf();
				}
				if (prevNode.getLevel() == 2) {
					TreePath tPath = new TreePath(prevNode.getPath());
					outTree.setSelectionPath(tPath);
				}

			}
			displayNodeInfo(prevNode);
		} else {
			return;
		}
	}

}
