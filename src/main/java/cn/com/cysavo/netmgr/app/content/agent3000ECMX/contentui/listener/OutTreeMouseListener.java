/*
 * Opens an edit popup when a program node in the output tree is right-clicked. mouseClicked checks
 * that the node sits at depth three under a parent labelled "ASI" and has children. It then defers
 * the work to the event queue, where the node is selected, the node and its program bean are
 * handed to the edit listener, and a single "Edit Program" item wired to that listener is shown.
 * setEditPopupItemListener must be called before such a click, since the deferred code uses that
 * field without a null check.
 */
package cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000ECMX.content.ECMX3000ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent3000ECMX.contentui.ECMX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.apache.log4j.Logger;

public class OutTreeMouseListener implements MouseListener {
	private Logger logger = Logger.getLogger(getClass());
	private ECMX3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	private EditPopupItemListener editPopupItemListener = null;
	private JTree outTree = null;
	private DefaultMutableTreeNode selectedNode = null;
	/**
	 * The click coordinates and selectedNode are kept in fields because the deferred Runnable
	 * reads them after mouseClicked returns.
	 */
	private int x;
	private int y;

	public OutTreeMouseListener(ECMX3000MuxInfoPane pane) {
		this.pane = pane;
		this.languageSet = PropertySet.getInstance();
		this.outTree = pane.getTsOutTree();
	}

	public void mouseClicked(MouseEvent event) {
		x = event.getX();
		y = event.getY();
		Object source = event.getSource();
		if (source instanceof JTree) {
			TreePath outTreePath = outTree.getPathForLocation(x, y);
			if (outTreePath != null) {
				selectedNode = (DefaultMutableTreeNode) outTreePath
						.getLastPathComponent();
				// A path count of 3 means root, parent and the clicked node, and button 3 is
				// MouseEvent.BUTTON3. A node with no children, a node under any other parent, or a
				// click with another button is ignored.
				if (outTreePath.getPathCount() == 3
						&& selectedNode.getChildCount() > 0
						&& selectedNode.getParent().toString().equals("ASI")
						&& event.getButton() == 3) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							TreePath treePath = outTree.getPathForLocation(x, y);
							if (treePath != null)
								outTree.getSelectionModel().setSelectionPath(
										treePath);

							ECMX3000ProgramListBean selectedProgramInfo = getSelectedProgramInfo(selectedNode);
							// No menu appears when the node's user object is not an
							// ECMX3000ProgramListBean.
							if (selectedProgramInfo != null) {
								editPopupItemListener
										.setSelectedNode(selectedNode);
								editPopupItemListener
										.setSelectedProgramInfo(selectedProgramInfo);

								JPopupMenu popupMenu = new JPopupMenu();
								JMenuItem editProgram = new JMenuItem(
										languageSet.getLanProperty("Edit Program"));
								editProgram.setActionCommand("Edit");
								editProgram
										.addActionListener(editPopupItemListener);
								popupMenu.add(editProgram);
								// The menu is placed 15 and 10 pixels away from the click point.
								popupMenu.show(pane.getTsOutTree(), x + 15,
										y + 10);
							}
						}
					});
				}
			}
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	private ECMX3000ProgramListBean getSelectedProgramInfo(
			DefaultMutableTreeNode selectedNode) {
		ECMX3000ProgramListBean selectedProgramInfo = null;

		Object selectedObject = selectedNode.getUserObject();
		if (selectedObject instanceof ECMX3000ProgramListBean) {
			selectedProgramInfo = (ECMX3000ProgramListBean) selectedObject;
			return selectedProgramInfo;
		}
		return null;
	}

	public void setEditPopupItemListener(
			EditPopupItemListener editPopupItemListener) {
		this.editPopupItemListener = editPopupItemListener;
	}
}
