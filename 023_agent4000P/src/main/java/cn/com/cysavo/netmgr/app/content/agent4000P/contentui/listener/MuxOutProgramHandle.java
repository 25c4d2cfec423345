/*
 * Handles navigation in the output program tree. Next and previous move the selection to the
 * neighbouring node at depth 2, and update both selects that node in the tree and hands its
 * ProgramListBean to the pane. Both walks start from the tree's current selection and do nothing
 * when there is none. The ok and close actions do nothing.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.content.interfaces.ProgramDispose4EditIF;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.OutProgramInfoPane;
import cn.com.cysavo.netmgr.app.content.agent4000P.interfaces.MuxOutProgramHandleIF;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class MuxOutProgramHandle implements MuxOutProgramHandleIF {
	private Logger logger = Logger.getLogger(this.getClass());

	private OutProgramInfoPane pane = null;

	private PropertySet languageSet = null;

	private ProgramDispose4EditIF programDispose4EditIF = null;

	public MuxOutProgramHandle(OutProgramInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
	}

	/**
	 * 查看节目输出面板， 下一项
	 */
	@Override
	public void nextAction() {
		JTree tree = this.pane.getOutTree();
		// With no selection there is no starting point, so nothing happens.
		TreePath editNodePath = tree.getSelectionPath();

		if (editNodePath != null) {

			DefaultMutableTreeNode editNode = (DefaultMutableTreeNode) editNodePath
					.getLastPathComponent();

			// Walks the tree in preorder to the next level-2 node, which holds a ProgramListBean.
			// After the last node it wraps to the root, so browsing cycles. If there is no level-2
			// node, the walk comes back to the selected node and stops without changing selection.
			DefaultMutableTreeNode nextNode = (DefaultMutableTreeNode) editNode.getNextNode();

			if (nextNode == null) {
				nextNode = (DefaultMutableTreeNode) editNode.getRoot();
			}

			// Example: root, stream S1 at level 1, programs P1 and P2 at level 2. From P2,
			// getNextNode is null, so the walk goes to root, then S1, then P1, and P1 becomes
			// selected.
			while (nextNode.getLevel() != 2) {
				if (nextNode == editNode) {
					return;
				}
				nextNode = (DefaultMutableTreeNode) nextNode.getNextNode();

				if (nextNode == null) {
					nextNode = (DefaultMutableTreeNode) editNode.getRoot();
				}

			}

			update(nextNode);

		}

	}

	/**
	 * 查看流输出面板，上一项
	 */
	@Override
	public void previousAction() {

		JTree tree = this.pane.getOutTree();
		TreePath editNodePath = tree.getSelectionPath();

		if (editNodePath != null) {

			DefaultMutableTreeNode editNode = (DefaultMutableTreeNode) editNodePath
					.getLastPathComponent();

			// Walks backward in preorder. Example: from P1 the walk visits S1 (level 1), then the
			// root; the root has no previous node, so it jumps to the last leaf of the tree and
			// stops there if that leaf is at level 2, so stepping back from the first program
			// selects the last one.
			DefaultMutableTreeNode previewsNode = (DefaultMutableTreeNode) editNode
					.getPreviousNode();

			while (previewsNode.getLevel() != 2) {
				if (previewsNode == editNode) {
					return;
				}
				previewsNode = (DefaultMutableTreeNode) previewsNode.getPreviousNode();

				if (previewsNode == null) {
					previewsNode = (DefaultMutableTreeNode) editNode.getRoot();
					previewsNode = (DefaultMutableTreeNode) previewsNode.getLastLeaf();
				}

			}
			update(previewsNode);
		}

	}

	public void okAction() {

	}

	public void closeAction() {
	}

	/**
	 * 更新面板
	 */
	private void update(DefaultMutableTreeNode selectedNode) {
		// Selecting the node in the tree keeps the tree and the pane's displayed program in step.
		TreePath nextNodePath = new TreePath(selectedNode.getPath());

		this.pane.getOutTree().setSelectionPath(nextNodePath);
		// The cast assumes every level-2 node carries a ProgramListBean as its user object.
		ProgramListBean selectedProgramInfo = (ProgramListBean) selectedNode.getUserObject();
		this.pane.setSelectedProgramInfo(selectedProgramInfo);

	}

}
