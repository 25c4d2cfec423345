/*
 * Holds a tree whose fixed root carries the string "root". One subtree at a time can be loaded
 * under it or cleared.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class ViewTreeModel extends DefaultTreeModel {
 
     private static final long serialVersionUID = -3438035369826610900L;

	public ViewTreeModel() {
        super(new DefaultMutableTreeNode("root"));
    }

    public DefaultMutableTreeNode getRootNode() {
        return (DefaultMutableTreeNode) getRoot();
    }
    
    /**
     * The old children are removed first, so the root ends up with exactly one child. reload then
     * notifies listeners that the structure changed.
     */
    public void load(DefaultMutableTreeNode node) {
        getRootNode().removeAllChildren();
        getRootNode().add(node);
        reload(getRootNode());
    }
    
    /**
     * Leaves only the root, so the view shows an empty tree.
     */
    public void clear() {
        getRootNode().removeAllChildren();
        reload(getRootNode());
    }

}
