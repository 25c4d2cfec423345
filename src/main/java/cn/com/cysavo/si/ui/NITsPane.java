/*
 * A panel with a single Add NIT button that has no listener; show ignores the node it gets, and
 * changeToTree returns null.
 */
package cn.com.cysavo.si.ui;

import cn.com.cysavo.si.ShowTreeNodeObjectIF;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

public class NITsPane extends JPanel implements ShowTreeNodeObjectIF {
	private static final long serialVersionUID = 1L;
	private JButton addNitBtn;
	
	public NITsPane() {
		createGUI();
	}
	
	private void createGUI() {
		this.setLayout(new GridLayout(1, 1, 5, 5));
		addNitBtn = new JButton("Add NIT");
		this.add(addNitBtn);
	}
	
	@Override
	public Object changeToTree() {
		return null;
	}
	
	@Override
	public void show(TreeNode node) {
	}
}
