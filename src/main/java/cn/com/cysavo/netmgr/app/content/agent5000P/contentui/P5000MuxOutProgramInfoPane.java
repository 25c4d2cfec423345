/*
 * Shows multiplexed output program information for P5000 devices: it labels a program's input
 * source and moves between program nodes of outTree. Navigation walks the tree in preorder,
 * wrapping past either end, and stops only at level-2 nodes. On device types 5004 and 5005 it also
 * passes over programs on channel 4. The node it reaches is handed to displayNodeInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent5000P.contentui;

import cn.com.cysavo.netmgr.app.content.agent.contentui.MuxOutProgramInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JFrame;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class P5000MuxOutProgramInfoPane extends MuxOutProgramInfoPane {
	private static final long serialVersionUID = 1L;

	public P5000MuxOutProgramInfoPane(JFrame frame) {
		super(frame);
	}

	protected void setInputSource(int channel) {
		// Channel -1 leaves the text unchanged, as do unlisted channels. Channel 0 reads "ASI
		// Input" on device 5002 and "ASI-1 Input" otherwise; channel 4 reads "ASI-2 Input".
		if (channel == -1) {
			return;
		}
		switch (channel) {
		case 0:
			if (deviceType == 5002) {
				jtfSource.setText("ASI Input");
			} else {
				jtfSource.setText("ASI-1 Input");
			}
			break;
		case 1:
			jtfSource.setText("Tuner Input");
			break;
		case 2:
			jtfSource.setText("IP Input");
			break;
		case 3:
			jtfSource.setText("CI Input");
			break;
		case 4:
			jtfSource.setText("ASI-2 Input");
			break;

		default:
			break;
		}
	}

	/**
	 * 定位到下一个
	 */
	public void nextAction() {
		// Returns without effect if there is no tree, no selection, or the selected object is not
		// a DefaultMutableTreeNode.
		if (outTree == null) {
			return;
		}
		TreePath path = outTree.getSelectionPath();
		if (path == null) {
			return;
		}
		Object selectedObj = path.getLastPathComponent();
		if (!(selectedObj instanceof DefaultMutableTreeNode)) {
			return;
		}
		DefaultMutableTreeNode programNode = (DefaultMutableTreeNode) selectedObj;
		// getNextNode follows preorder. After the last node it returns null, so the search wraps
		// to the root, whose level 0 makes the helper move on.
		DefaultMutableTreeNode nextNode = programNode.getNextNode();
		if (nextNode == null) {
			nextNode = (DefaultMutableTreeNode) programNode.getRoot();
		}
		nextNode = getNextAvailableNode(programNode, nextNode);
		if (nextNode == null) {
			return;
		}
		displayNodeInfo(nextNode);
	}

	/**
	 * 定位到上一个
	 */
	public void previousAction() {
		if (outTree == null) {
			return;
		}
		TreePath path = outTree.getSelectionPath();
		if (path == null) {
			return;
		}
		Object selectedObj = path.getLastPathComponent();
		if (!(selectedObj instanceof DefaultMutableTreeNode)) {
			return;
		}
		DefaultMutableTreeNode programNode = (DefaultMutableTreeNode) selectedObj;
		// The root has no preorder predecessor, so stepping back from it wraps to the root's last
		// leaf.
		DefaultMutableTreeNode previousNode = programNode.getPreviousNode();
		if (previousNode == null) {
			previousNode = ((DefaultMutableTreeNode) programNode.getRoot()).getLastLeaf();
		}
		previousNode = getPreviousAvailableNode(programNode, previousNode);
		if (previousNode == null) {
			return;
		}
		displayNodeInfo(previousNode);
	}

	/**
	 * 向下取下一个可用节点
	 * 
	 * @param programNode
	 * @param nextNode
	 * @return
	 */
	private DefaultMutableTreeNode getNextAvailableNode(DefaultMutableTreeNode programNode,
			DefaultMutableTreeNode nextNode) {
		// Example: for root, one child, and programs P1 and P2 below it, starting from P2 gives
		// null, which wraps to root (level 0). The loop then moves to the child (level 1) and on
		// to P1 (level 2), and P1 is returned.
		int nextNodeLevel = nextNode.getLevel();
		// Only level 2 nodes, the program nodes, count; if the tree has none the search stops
		// after one full cycle.
		while (nextNodeLevel != 2) {
			nextNode = nextNode.getNextNode();
			if (nextNode == null) {
				nextNode = (DefaultMutableTreeNode) programNode.getRoot();
			}
			// Coming back to the selected node without finding a level-2 node means there is
			// nothing to move to.
			if (nextNode == programNode && nextNode.getLevel() != 2) {
				return null;
			}
			nextNodeLevel = nextNode.getLevel();
		}
		// 获取的结点都是PROGRAM结点，下面获取状态
		switch (deviceType) {
		case 5004:
		case 5005: {
			Object obj = nextNode.getUserObject();
			if (obj instanceof ProgramListBean) {
				ProgramListBean programInfo = (ProgramListBean) obj;
				int channel = programInfo.getChannel();// 获取频道号
				// On 5004 and 5005, ASI-2 programs are skipped by searching again from the next
				// node; if every program is ASI-2 the search stops on returning to the start.
				if (channel == 4) {// ASI-2
					if (nextNode == programNode) {
						return null;
					}
					nextNode = nextNode.getNextNode();
					if (nextNode == null) {
						nextNode = (DefaultMutableTreeNode) programNode.getRoot();
					}
					// Recursion depth grows by one for each consecutive ASI-2 program that is
					// passed over.
					nextNode = getNextAvailableNode(programNode, nextNode);
				}
			}
		}
			break;

		default:
			break;
		}
		return nextNode;
	}

	/**
	 * 向上取得上一个可用节点
	 * 
	 * @param programNode
	 * @param previousNode
	 * @return
	 */
	private DefaultMutableTreeNode getPreviousAvailableNode(DefaultMutableTreeNode programNode,
			DefaultMutableTreeNode previousNode) {
		// Mirrors getNextAvailableNode, walking in reverse preorder. When it runs past the start,
		// it wraps to the root's last leaf.
		int previousNodeLevel = previousNode.getLevel();
		while (previousNodeLevel != 2) {
			previousNode = previousNode.getPreviousNode();
			if (previousNode == null) {
				previousNode = ((DefaultMutableTreeNode) programNode.getRoot()).getLastLeaf();
			}
			if (previousNode == programNode && previousNode.getLevel() != 2) {
				return null;
			}
			previousNodeLevel = previousNode.getLevel();
		}
		switch (deviceType) {
		case 5004:
		case 5005: {
			Object obj = previousNode.getUserObject();
			if (obj instanceof ProgramListBean) {
				ProgramListBean programInfo = (ProgramListBean) obj;
				int channel = programInfo.getChannel();// 获取频道号
				if (channel == 4) {// ASI-2
					if (previousNode == programNode) {
						return null;
					}
					previousNode = previousNode.getPreviousNode();
					previousNode = getPreviousAvailableNode(programNode, previousNode);
				}
			}
		}
			break;

		default:
			break;
		}
		return previousNode;
	}

}
