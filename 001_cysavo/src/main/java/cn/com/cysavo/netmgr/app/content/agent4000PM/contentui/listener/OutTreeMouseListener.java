/*
 * Shows an "Edit Program" popup when the output transport-stream tree is right-clicked on a
 * depth-three node that has children. The tree, click position, selected node, popup item listener
 * and language set are fields inherited from OutTreeMouseInfo. This class fills x, y and
 * selectedNode, then relies on inherited helpers to set the path and resolve the program info.
 */
package cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent.contentui.listener.OutTreeMouseInfo;
import cn.com.cysavo.netmgr.app.content.agent4000PM.contentui.PM4000MuxInfoPane;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class OutTreeMouseListener extends OutTreeMouseInfo {

	private PM4000MuxInfoPane pane = null;

	public OutTreeMouseListener(PM4000MuxInfoPane pane) {
		this.pane = pane;
		// Captured once here and used to hit-test every click.
		tsOutTree = pane.getTsOutTree();
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		x = event.getX();
		y = event.getY();
		Object source = event.getSource();

		if (source instanceof JTree) {
			TreePath outTreePath = tsOutTree.getPathForLocation(x, y);
			if (outTreePath != null) {
				selectedNode = (DefaultMutableTreeNode) outTreePath
						.getLastPathComponent();

				// A path count of 3 means root, a middle node and the clicked node; only such
				// nodes that have children qualify.
				if (outTreePath.getPathCount() == 3) {
					if (selectedNode.getChildCount() > 0) {
						int mouseButton = event.getButton();
						if (mouseButton == MouseEvent.BUTTON3) {

							// The popup is built on a later turn of the Swing event queue and
							// reads the x, y and selectedNode fields as they are then.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									setOutTreePath();
									ProgramListBean selectedProgramInfo = getSelectedProgramInfo(selectedNode);
									// No popup appears when no program info resolves for the node.
									if (selectedProgramInfo != null) {
										editPopupItemListener
												.setSelectedProgramInfo(selectedProgramInfo);
										editPopupItemListener
												.setSelectedNode(selectedNode);
										JPopupMenu popupMenu = new JPopupMenu();
										JMenuItem editProgram = new JMenuItem(
												languageSet
														.getLanProperty("Edit Program"));
										editProgram.setActionCommand("Edit");
										editProgram
												.addActionListener(editPopupItemListener);
										popupMenu.add(editProgram);
										// Shown 15 pixels right and 10 down from the click point.
										popupMenu.show(pane.getTsOutTree(),
												x + 15, y + 10);
									}
								}
							});
						}
					}
				}
			}
		}
	}
}
