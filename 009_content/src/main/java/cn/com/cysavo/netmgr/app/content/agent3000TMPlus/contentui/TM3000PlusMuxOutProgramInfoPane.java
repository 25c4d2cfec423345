/*
 * Shows the input-source label for a mux output channel, and steps the output tree's selection
 * forward or backward among level-2 nodes, wrapping at either end. The labels depend on inputType,
 * which must be set before setInputSource. A value of 1 gives the ASI-1/ASI-2 names, matching the
 * channel labels the mux info pane builds for input type 1.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TMPlus.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import java.util.Enumeration;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class TM3000PlusMuxOutProgramInfoPane extends
		MuxOutProgramInfoPane {

	private static final long serialVersionUID = 1L;

	// 输入源类型
	public int inputType;

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public TM3000PlusMuxOutProgramInfoPane(JFrame frame) {
		super(frame);
	}

	/**
	 * 显示输入源
	 * 
	 * @param channel
	 */
	protected void setInputSource(int channel) {
		// -1 means no channel; channels other than 1, 0 and 3 leave the text field unchanged.
		if (channel == -1) {
			return;
		}
		if (channel == 1) {
			if(this.inputType == 1) {
				jtfSource.setText("ASI-1 Input");
			} else {
				jtfSource.setText("ASI Input");
			}
		} else if (channel == 0) {
			if(this.inputType == 1) {
				jtfSource.setText("ASI-2 Input");
			} else {
				jtfSource.setText("Tuner Input");
			}
		} else if (channel == 3) {
			jtfSource.setText("DS3 Input");
		}

	}

	/**
	 * Moves in preorder from the selected node and restarts at the root after the last node. The
	 * first loop skips descendants deeper than level 2, and the second moves from the root or a
	 * level-1 node down to a level-2 node. Nothing happens when no node is selected.
	 */
	public void nextAction() {
		if (outTree == null)
			return;
		TreePath path = this.outTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) node
					.getNextNode();
			if (nextNode == null) {
				nextNode = (DefaultMutableTreeNode) node.getRoot();
			}

			while (nextNode.getLevel() > 2) {
				nextNode = (DefaultMutableTreeNode) nextNode.getNextNode();
				if (nextNode == null) {
					nextNode = (DefaultMutableTreeNode) node.getRoot();
				}
			}

			while (nextNode.getLevel() < 2) {
				nextNode = (DefaultMutableTreeNode) nextNode.getNextNode();
				if (nextNode == null) {
					nextNode = (DefaultMutableTreeNode) node.getRoot();
				}

				// Nodes above level 2 are stepped over; at a level-2 node the first child of its parent
				// is selected.
				DefaultMutableTreeNode parent = (DefaultMutableTreeNode) nextNode
						.getParent();
				if (nextNode.getLevel() < 2) {
					continue;
				}
				Enumeration<?> e = parent.children();
				TreePath tPath;
				if (e.hasMoreElements()) {
					nextNode = (DefaultMutableTreeNode) e.nextElement();
					tPath = new TreePath(nextNode.getPath());
					this.outTree.setSelectionPath(tPath);
				}

			}
			this.outTree.setSelectionPath(new TreePath(nextNode.getPath()));
			displayNodeInfo(nextNode);
		}
	}

	public void previousAction() {
		if (outTree == null)
			return;
		TreePath path = this.outTree.getSelectionPath();
		if (path != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) path
					.getLastPathComponent();
			// getPreviousNode returns null only at the root, so the walk wraps to the root's last
			// leaf.
			DefaultMutableTreeNode previousNode = (DefaultMutableTreeNode) node
					.getPreviousNode();

			if (previousNode == null) {
				previousNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) node
						.getRoot()).getLastLeaf();
			}

			// The walk stops once it returns to the starting node without finding a level-2 node.
			while (previousNode.getLevel() != 2) {
				previousNode = (DefaultMutableTreeNode) previousNode
						.getPreviousNode();
				if (previousNode == null) {
					previousNode = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) node
							.getRoot()).getLastLeaf();
				}
				if (previousNode == node && previousNode.getLevel() != 2) {
					return;
				}
				if (previousNode.getLevel() != 2) {
					continue;
				}
				// A level-2 node reached inside the loop is selected, and the loop condition then
				// ends the walk so that node is shown.
				TreePath tPath = new TreePath(previousNode.getPath());
				this.outTree.setSelectionPath(tPath);
			}
			this.outTree.setSelectionPath(new TreePath(previousNode.getPath()));
			displayNodeInfo(previousNode);

		}

	}
}
