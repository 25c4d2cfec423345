/*
 * Draws tree nodes with a status icon. The root named "topology" keeps the default look. Each
 * subnet directly under the root shows an icon that sums up its device children. Each device node
 * shows the status taken from its "name:ip;subnet;status" string, with only the first field as its
 * label.
 */
package com.obrinia.topology.jtree;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import org.tigris.gef.util.ResourceLoader;

public class MyDefaultTreeCellRenderer extends DefaultTreeCellRenderer {

	private static final long serialVersionUID = 13605112283774692L;

	/**
	 * Kept between calls, so a device string with no recognised status shows the icon left from
	 * the previous call.
	 */
	private Icon icon = null;

	@SuppressWarnings("unchecked")
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean sel, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf,
				row, hasFocus);
		DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) value;
		String str = treeNode.getUserObject().toString();

		if (str.equals("topology")) // treenode is root when str equals topology
			return this;

		// Root children are subnets. Their text stays the default, and only the icon is replaced.
		if (((DefaultMutableTreeNode) treeNode.getParent()).getUserObject()
				.toString().equals("topology")) { // if any child is offline
			// the treenode icon is
			// offline, else if any
			// child is unknown it is
			// unknown, else online
			Enumeration<DefaultMutableTreeNode> e = treeNode
					.children();
			DefaultMutableTreeNode node = null;

			// check all the children net node status
			while (e.hasMoreElements()) {
				node = e.nextElement();
				if (node.getUserObject().toString().lastIndexOf("false") != -1) {
					icon = ResourceLoader.lookupIconResource("offline");
					setIcon(icon);
					return this;
				}
			}

			e = treeNode.children();
			while (e.hasMoreElements()) {
				node = e.nextElement();
				if (node.getUserObject().toString().lastIndexOf("unknow") != -1) {
					icon = ResourceLoader.lookupIconResource("unknow");
					setIcon(icon);
					return this;
				}
			}
			icon = ResourceLoader.lookupIconResource("online");
			setIcon(icon);
			return this;
		}

		if (str.lastIndexOf("true") != -1)
			icon = ResourceLoader.lookupIconResource("online");
		else if (str.lastIndexOf("false") != -1)
			icon = ResourceLoader.lookupIconResource("offline");
		else if (str.lastIndexOf("unknow") != -1)
			icon = ResourceLoader.lookupIconResource("unknow");
		setIcon(icon);
		setText(str.split(";")[0]);
		return this;
	}
}
