package cn.com.cysavo.netmgr.app.tsdump.ui;

import cn.com.cysavo.netmgr.app.tsdump.model.TableEntryBean;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree column renderer of the PSI/SI tree tables: a row shows its field name, a table node its
 * label.
 */
public class TreeTableCellRenderer extends DefaultTreeCellRenderer {

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
			boolean expanded, boolean leaf, int row, boolean hasFocus) {
		// Nodes of other types, and user objects other than TableEntryBean, pass through
		// unchanged, so the superclass shows their usual text.
		if (value instanceof DefaultMutableTreeNode) {
			Object userObject = ((DefaultMutableTreeNode) value).getUserObject();
			if (userObject instanceof TableEntryBean) {
				// Only the field name is shown in the tree column.
				value = ((TableEntryBean) userObject).getSyntax();
			}
		}
		return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
	}
}
