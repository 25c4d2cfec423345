/*
 * Placeholder pane that shows nothing: show ignores the node and changeToTree returns null.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

public class BlankPane extends JPanel implements ShowTreeNodeObjectIF{
	
	private static final long serialVersionUID = 1L;

	@Override
	public Object changeToTree() {
		return null;
	}

	@Override
	public void show(TreeNode node) {
	}

}
