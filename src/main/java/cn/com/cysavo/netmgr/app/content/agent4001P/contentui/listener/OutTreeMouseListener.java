/*
 * Listens for clicks on the output tree. A right click on a node at path depth 3 that has children
 * selects that node and pops up an "Edit Program" menu, whose item is handled by EditMuxOutProgram
 * on the same pane. Other buttons, other depths and leaf nodes are ignored, as are enter, exit,
 * press and release events.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.content.P4001ProgramListBean;
import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class OutTreeMouseListener implements MouseListener {

	private JTree outTree = null;

	private DefaultMutableTreeNode selectedNode = null;
	
	private P4001MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	
	public OutTreeMouseListener(P4001MuxInfoPane pane){
		this.pane = pane ;
		outTree = pane.getTsOutTree() ;
		languageSet = PropertySet.getInstance();
	}
	/**
	 * Click coordinates are kept in fields so the deferred Runnable can read them.
	 */
	private int x;
	
	private int y;

	public void mouseClicked(MouseEvent e) {
		x = e.getX() ;
		y = e.getY() ;
		Object o = e.getSource();
		if (o instanceof JTree) {
			// The path count of 3 counts the root as one, so the node sits two levels below it.
			TreePath outTreePath = outTree.getPathForLocation(x, y);
			if (outTreePath != null) {
				selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
				if (outTreePath.getPathCount() == 3
						&& selectedNode.getChildCount() > 0) {
					if (e.getButton() == MouseEvent.BUTTON3) {
						// Selection and popup are deferred to the event queue; there the path is
						// looked up again, and the popup appears 15 px right of and 10 px below
						// the click.
						SwingUtilities.invokeLater(new Runnable() {

							public void run() {
								TreePath treePath = outTree.getPathForLocation(x, y);
								if (treePath != null) {
									outTree.getSelectionModel().setSelectionPath(treePath);
								}
								
								getOutSelectedProgramInfo(selectedNode);
								
								JPopupMenu popupMenu = new JPopupMenu();
					            JMenuItem editProgram = new JMenuItem(languageSet.getLanProperty("Edit Program"));
					            editProgram.setActionCommand("Edit") ;
					            editProgram.addActionListener(new EditMuxOutProgram(pane));
					            popupMenu.add(editProgram);
					            popupMenu.show(pane.getTsOutTree(), x + 15, y + 10);
							}
						});
					}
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
	
	private P4001ProgramListBean getOutSelectedProgramInfo(DefaultMutableTreeNode selectedNode){
		P4001ProgramListBean programListInfo = (P4001ProgramListBean) selectedNode.getUserObject();
		return programListInfo;
	}

}
