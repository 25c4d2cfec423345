/*
 * Right-clicking a third-level node that has children in the pane's output tree shows a one-item
 * popup menu that runs the pane's edit-program action. The tree and the language property set are
 * cached once at construction, and only mouseClicked does any work.
 */
package cn.com.cysavo.netmgr.app.content.agent4001P.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent4001P.contentui.P4001MuxInfoPane;
import cn.com.cysavo.netmgr.app.ui.PropertySet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
	 * Taken from the pane in the constructor, so the pane must already have its output tree when
	 * this listener is built.
	 */
	private JTree outTree = null;	
	
	private P4001MuxInfoPane pane = null;
	private PropertySet languageSet = null;

	public OutTreeMouseListener(P4001MuxInfoPane pane1) {
		pane = pane1;
		
		outTree = pane.getTsOutTree();
		languageSet = PropertySet.getInstance();
	}

	public void mouseClicked(MouseEvent e) {
		final int x = e.getX();
		final int y = e.getY();
		Object o = e.getSource();
		
		if( o instanceof JTree ){
			// Hit-tests on the cached tree rather than the event source, and gives null when the
			// click lands on empty space.
			TreePath outTreePath = outTree.getPathForLocation(x, y);
			if( outTreePath != null ){
				DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)outTreePath.getLastPathComponent();
				
				// A path count of 3 means root, parent and clicked node, and BUTTON3 is the right
				// button, so leaf nodes are skipped.
				if( outTreePath.getPathCount() == 3 && selectedNode.getChildCount() > 0
						&& e.getButton() == MouseEvent.BUTTON3 ){						
					
					// The final x and y are captured, and the path is looked up again when the
					// runnable runs.
					SwingUtilities.invokeLater( new Runnable(){
						public void run() {
							TreePath treePath =	outTree.getPathForLocation(x, y);
							if( treePath != null){
								// Moves the selection to the clicked node before the menu opens.
								outTree.getSelectionModel().setSelectionPath(treePath);
							}							
							
							JPopupMenu popupMenu = new JPopupMenu();
							
							JMenuItem editProgram = new JMenuItem( languageSet.getLanProperty("Edit Program"));
							// Choosing the item edits the selected program, as the Edit button does.
							editProgram.setActionCommand("Edit");
							editProgram.addActionListener( new ActionListener(){
								public void actionPerformed(ActionEvent e) {
									pane.getMuxOutInfoHandle().editProgramAction();
								}
							});
							
							popupMenu.add( editProgram);
							// Opens the menu 15 pixels right of and 10 pixels below the click, in
							// tree coordinates.
							popupMenu.show( pane.getTsOutTree(), x+15, y+10 );
						}
					});		
				}
			}
		}
	
	}

	/**
	 * This and the remaining handlers do nothing.
	 */
	public void mousePressed(MouseEvent e) {
		
	}


	public void mouseReleased(MouseEvent e) {
		
	}

	public void mouseEntered(MouseEvent e) {
		
	}

	public void mouseExited(MouseEvent e) {
	
	}

}
