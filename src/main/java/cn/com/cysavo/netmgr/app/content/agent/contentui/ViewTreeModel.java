/*
 * A tree model with a fixed "root" node that holds one loaded subtree at a time; load swaps that
 * subtree in, clear empties the root, and both call reload so any attached JTree redraws.
 */
package cn.com.cysavo.netmgr.app.content.agent.contentui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

class ViewTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = -3438035369826610900L;

	public ViewTreeModel() {
		super(new DefaultMutableTreeNode("root"));
	}

	public DefaultMutableTreeNode getRootNode() {
		return (DefaultMutableTreeNode) getRoot();
	}

	/**
	 * 加载.
	 */
	public void load(DefaultMutableTreeNode node) {
		// Old children are removed first, so the root never keeps more than the one new node.
		getRootNode().removeAllChildren();
		getRootNode().add(node);
		reload(getRootNode());
	}

	/**
	 * 清除.
	 */
	public void clear() {
		getRootNode().removeAllChildren();
		reload(getRootNode());
	}
}
