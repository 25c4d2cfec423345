package cn.com.cysavo.netmgr.app.content.tools;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * Program tree of the content panes: built without JTree's sample nodes, the model is set by the
 * pane (setModel) or given at construction.
 */
public class MyJTree extends JTree {
	private static final long serialVersionUID = 1L;

	public MyJTree() {
		// The null root gives an empty tree until the pane sets a model that has a root.
		super(new DefaultTreeModel(null));
	}

	public MyJTree(TreeModel model) {
		super(model);
	}
}
