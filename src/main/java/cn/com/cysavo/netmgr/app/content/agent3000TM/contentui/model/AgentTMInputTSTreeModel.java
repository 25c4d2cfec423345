/*
 * Tree model whose root node is labelled "Input TS". Input channels are appended as children of
 * the root, and program info objects are appended under a given node. Each insert goes through
 * insertNodeInto so tree listeners see it, and each add returns the new node for further nesting.
 */
package cn.com.cysavo.netmgr.app.content.agent3000TM.contentui.model;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class AgentTMInputTSTreeModel extends DefaultTreeModel {
	private DefaultMutableTreeNode node = null;

	public AgentTMInputTSTreeModel() {
		super(new DefaultMutableTreeNode("Input TS"));
	}

	public DefaultMutableTreeNode addTMInputTSChannel(DefaultMutableTreeNode node, String channelName) {
		node = new DefaultMutableTreeNode(channelName);
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) getRoot();
		insertNodeInto(node, root, root.getChildCount());
		return node;
	}

	public DefaultMutableTreeNode addProgramInfo(DefaultMutableTreeNode root, Object programInfo) {
		node = new DefaultMutableTreeNode(programInfo);
		insertNodeInto(node, root, root.getChildCount());
		return node;
	}
}
