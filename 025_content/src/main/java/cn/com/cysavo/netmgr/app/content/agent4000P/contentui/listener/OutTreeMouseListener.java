/*
 * Shows an 'Edit Program' popup when the user right-clicks a node at depth three of the output TS
 * tree of a P4000MuxInfoPane, provided that node has children. The click position, selected node,
 * tree and popup item listener are fields inherited from OutTreeMouseInfo.
 */
package cn.com.cysavo.netmgr.app.content.agent4000P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OutTreeMouseInfo;
import cn.com.cysavo.netmgr.app.content.agent4000P.contentui.P4000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class OutTreeMouseListener extends OutTreeMouseInfo {
	private P4000MuxInfoPane pane = null;

	public OutTreeMouseListener(P4000MuxInfoPane pane) {
		this.pane = pane;
		tsOutTree = pane.getTsOutTree();
	}

	public void mouseClicked(MouseEvent event) {
		x = event.getX();
		y = event.getY();
		Object o = event.getSource();
		if (o instanceof JTree) {
			TreePath outTreePath = tsOutTree.getPathForLocation(x, y);
			if (outTreePath != null) {
				selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
				// A path count of 3 means root, one level below it, then the clicked node; nodes
				// at any other depth get no menu.
				if (outTreePath.getPathCount() == 3) {
					if (selectedNode.getChildCount() > 0 && event.getButton() == MouseEvent.BUTTON3) {

						// The popup is built after the current mouse event finishes, reading the
						// selectedNode, x and y fields at that time. If getSelectedProgramInfo
						// returns null, no menu appears.
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								setOutTreePath();
								ProgramListBean selectedProgramInfo = getSelectedProgramInfo(selectedNode);
								if (selectedProgramInfo != null) {
									editPopupItemListener.setSelectedProgramInfo(selectedProgramInfo);
									editPopupItemListener.setSelectedNode(selectedNode);
									JPopupMenu popupMenu = new JPopupMenu();
									JMenuItem editProgram = new JMenuItem(languageSet.getLanProperty("Edit Program"));
									editProgram.setActionCommand("Edit");
									editProgram.addActionListener(editPopupItemListener);
									popupMenu.add(editProgram);
									// The menu is placed 15 pixels right of and 10 pixels below
									// the click point.
									popupMenu.show(pane.getTsOutTree(), x + 15, y + 10);
								}
							}
						});
					}
				}
			}
		}
	}
}
