package cn.com.cysavo.netmgr.app;

import cn.com.cysavo.netmgr.tst.AgentsMgrUIFrame2;

import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.ImageObserver;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Observer of an animated node icon of the device tree: each new frame repaints that node's row,
 * so the icon moves although the tree itself does not change.
 */
public class NodeImageObserver implements ImageObserver {
	private DefaultMutableTreeNode node;

	public NodeImageObserver(DefaultMutableTreeNode node) {
		this.node = node;
	}

	public boolean imageUpdate(Image img, int flags, int x, int y, int w, int h) {
		// Only frame or complete-image updates cause a repaint; partial loads are ignored.
		// dev_mgr_ui is null until the main frame is built.
		if ((flags & (FRAMEBITS | ALLBITS)) != 0 && AgentsMgrUIFrame2.dev_mgr_ui != null) {
			JTree tree = AgentsMgrUIFrame2.dev_mgr_ui.getTree();
			if (tree != null) {
				// getPathBounds returns null when the row is hidden under a collapsed parent.
				Rectangle rect = tree.getPathBounds(new TreePath(node.getPath()));
				if (rect != null) {
					tree.repaint(rect);
				}
			}
		}
		// Returning false ends notifications. Animated frames carry only FRAMEBITS, so they keep
		// arriving.
		return (flags & (ALLBITS | ABORT)) == 0;
	}
}
