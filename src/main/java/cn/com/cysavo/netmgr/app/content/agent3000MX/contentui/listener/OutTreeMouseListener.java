/*
 * Shows an "Edit Program" popup when a program node in the output tree is right-clicked. The
 * clicked node and its program are handed to the shared EditMenuItemListener, which handles the
 * menu action. The click position and node are kept in fields so that the Runnable posted to the
 * event queue can read them. setEditMenuItemListener must be called before the first right-click,
 * because the popup code calls that listener directly.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class OutTreeMouseListener implements MouseListener {

	/**
	 * Last click coordinates, read again later by the deferred Runnable.
	 */
	private int x, y;

	private PropertySet languageSet = PropertySet.getInstance();

	private MX3000MuxInfoPane pane = null;

	private EditMenuItemListener editMenuItemListener = null;

	private JTree outTree = null;

	private DefaultMutableTreeNode selectedNode = null;

	public OutTreeMouseListener(MX3000MuxInfoPane pane) {
		this.pane = pane;
		this.outTree = pane.getTsOutTree();
	}

	/**
	 * Acts only on a right-button click on a path of count 3 whose node has children, the same
	 * program-node test the edit action uses. Clicks anywhere else do nothing.
	 */
	public void mouseClicked(MouseEvent arg0) {
		x = arg0.getX();
		y = arg0.getY();

		Object o = arg0.getSource();
		if (o instanceof JTree) {
			TreePath outTreePath = outTree.getPathForLocation(x, y);
			if (outTreePath != null) {
				selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
				if (outTreePath.getPathCount() == 3
						&& selectedNode.getChildCount() > 0
						&& arg0.getButton() == MouseEvent.BUTTON3) {
					// The Runnable reads x, y and selectedNode from the fields when it runs, not
					// when it is posted. It first selects the node under the pointer, then shows
					// the popup.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							// 选中鼠标所在位置的节点
							TreePath treePath = outTree.getPathForLocation(x, y);
							if (treePath != null) {
								outTree.getSelectionModel().setSelectionPath(treePath);
							}
							// 获得树上所选经过选择处理之后的节目信息
							ProgramListBean selectedProgramInfo = getOutSelectedProgramInfo(selectedNode);

							editMenuItemListener.setSelectedNode(selectedNode); // 在编辑菜单中设置下选择的树节点
							editMenuItemListener.setSelectedProgramInfo(selectedProgramInfo); // 在编辑菜单中设置下选择的节目信息

							JPopupMenu popupMenu = new JPopupMenu();
							JMenuItem editProgram = new JMenuItem(languageSet.getLanProperty("Edit Program"));
							editProgram.setActionCommand("Edit");
							editProgram.addActionListener(editMenuItemListener);
							popupMenu.add(editProgram);
							// The popup appears 15 pixels right of and 10 pixels below the click
							// point.
							popupMenu.show(pane.getTsOutTree(), x + 15, y + 10);
						}
					});
				}
			}
		}
	}

	/**
	 * Only mouseClicked reacts; the other mouse events are ignored.
	 */
	public void mouseEntered(MouseEvent arg0) {

	}

	public void mouseExited(MouseEvent arg0) {

	}

	public void mousePressed(MouseEvent arg0) {

	}

	public void mouseReleased(MouseEvent arg0) {

	}

	// 获得树上所选经过选择处理之后的节目信息
	private ProgramListBean getOutSelectedProgramInfo(
			DefaultMutableTreeNode selectedNode) {
		// The user object is cast directly, so a node holding any other type throws
		// ClassCastException.
		ProgramListBean programListInfo = (ProgramListBean) selectedNode
				.getUserObject();
		return programListInfo;
	}

	public void setEditMenuItemListener(
			EditMenuItemListener editMenuItemListener) {
		this.editMenuItemListener = editMenuItemListener;
	}

}
