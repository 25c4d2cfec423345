package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Output program tree for the ECMX: sources are encoder or ASI, CA removal is off, and
 * next/previous navigation skips the "Encoder" branch.
 */
public class ECMX3000OutProgramInfoPane extends MuxOutProgramInfoPane{
	private static final long serialVersionUID = 1L;

	public ECMX3000OutProgramInfoPane(JFrame parentFrame) {
		super(parentFrame);
	}

	@Override
	protected void setInputSource(int source) {
		// Only 0 and 1 are known; any other code leaves the previous text in place.
		switch (source) {
		case 0:
			jtfSource.setText("Encode Input");
			break;
		case 1:
			jtfSource.setText("ASI Input");
			break;
		default:
			break;
		}
	}

	public boolean isRemoveCA() {
		return false;
	}

	/**
	 * Moves to the next level-2 node in depth-first order, wrapping from the end back to the root.
	 * Once the walk comes back to the current node, it stops there and nothing else is shown.
	 */
	@Override
	public void nextAction() {
		if (outTree == null) {
			return;
		}
		TreePath currentSelectionPath = outTree.getSelectionPath();
		if (currentSelectionPath != null) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) currentSelectionPath.getLastPathComponent();
			
			DefaultMutableTreeNode nextNode = currentNode.getNextNode();
			if (nextNode == null) {
				nextNode = (DefaultMutableTreeNode) currentNode.getRoot();
			}
			
			// skip to the next level-2 node that is not under "Encoder", wrapping at the end
			while (true) {
				if (nextNode == currentNode) {
					return;
				}
				if (nextNode.getLevel() != 2) {
					nextNode = nextNode.getNextNode();
					if (nextNode == null) {
						nextNode = (DefaultMutableTreeNode) currentNode.getRoot();
					}
					continue;
				}
				
				// Compared by the parent's toString, so renaming the "Encoder" node's label
				// changes which nodes are skipped.
				if (nextNode.getParent().toString().equals("Encoder")) {
					nextNode = nextNode.getNextNode();
					if (nextNode == null) {
						nextNode = (DefaultMutableTreeNode) currentNode.getRoot();
					}
					continue;
				}
				
				break;
			}
			
			displayNodeInfo(nextNode);
		}
	}

	/**
	 * Mirror of nextAction: steps backwards, wrapping to the tree's last leaf, and stops once it
	 * comes back to the current node.
	 */
	@Override
	public void previousAction() {
		if (outTree == null) {
			return;
		}
		TreePath currentSelectionPath = outTree.getSelectionPath();
		if (currentSelectionPath != null) {
			DefaultMutableTreeNode currentNode = (DefaultMutableTreeNode) currentSelectionPath.getLastPathComponent();
			DefaultMutableTreeNode previousNode = currentNode.getPreviousNode();
			if (previousNode == null) {
				previousNode = ((DefaultMutableTreeNode) currentNode.getRoot()).getLastLeaf();
			}
			// skip back to the previous level-2 node that is not under "Encoder", wrapping at the start
			while (true) {
				if (previousNode == currentNode) {
					return;
				}
				if (previousNode.getLevel() != 2) {
					previousNode = previousNode.getPreviousNode();
					if (previousNode == null) {
						previousNode = ((DefaultMutableTreeNode) currentNode.getRoot()).getLastLeaf();
					}
					continue;
				}
				if (previousNode.getParent().toString().equals("Encoder")) {
					previousNode = previousNode.getPreviousNode();
					if (previousNode == null) {
						previousNode = ((DefaultMutableTreeNode) currentNode.getRoot()).getLastLeaf();
					}
					continue;
				}
				else {
					break;
				}
			}
			
			displayNodeInfo(previousNode);
		}
	}
}
