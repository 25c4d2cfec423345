/*
 * Shows an edit popup when a program node in the pane's output tree is right-clicked. mouseClicked
 * filters the click to a node two levels below the root that has children and whose parent's text
 * is "ASI". It then defers the work: it selects the clicked row and, if the node holds an
 * ECMX3000ProgramListBean, shows a one-item menu. That item sends the action command "Edit" to the
 * listener given through setEditPopupItemListener.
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

public class OutTreeMouseListener implements MouseListener{
	private ECMX3000MuxInfoPane pane = null;
	private PropertySet languageSet = null;
	private EditMuxOutProgram editPopupItemListener = null;
	/**
	 * Coordinates of the latest click, kept in fields so the deferred Runnable reads them when it
	 * runs rather than at the moment of the click.
	 */
	private int x,y;
	
	public OutTreeMouseListener(ECMX3000MuxInfoPane pane){
		this.pane = pane;
		languageSet = PropertySet.getInstance();
	}
	@Override
	public void mouseClicked(MouseEvent event) {
		x = event.getX();
		y = event.getY();
		Object source = event.getSource();
		if(source instanceof JTree){
			final JTree outTree = pane.getTsOutTree();
			TreePath outTreePath = outTree.getPathForLocation(x,y);
			if(outTreePath != null){
				final DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) outTreePath.getLastPathComponent();
				// A path count of 3 means root, parent and node, so only nodes two levels below
				// the root pass.
				if(outTreePath.getPathCount() == 3){
					if((selectedNode.getChildCount() > 0) && (selectedNode.getParent().toString().equals("ASI"))){
						if(event.getButton() == MouseEvent.BUTTON3){
							// Selection and popup run later on the event thread; selectedNode is
							// captured, but x and y are reread from the fields.
							SwingUtilities.invokeLater(new Runnable(){
								@Override
								public void run(){
									TreePath treePath = outTree.getPathForLocation(x,y);
									if(treePath != null){
					 					outTree.getSelectionModel().setSelectionPath(treePath);
									}
									ECMX3000ProgramListBean selectedProgramInfo = getSelectedProgramInfo(selectedNode);
									if(selectedProgramInfo != null){
										JPopupMenu popupMenu = new JPopupMenu();
										JMenuItem editProgram = new JMenuItem(languageSet.getLanProperty("Edit Program"));
										editProgram.setActionCommand("Edit");
										// The listener set at the moment the menu is built is the
										// one attached; a later setter call does not affect a menu
										// already shown.
										editProgram.addActionListener(editPopupItemListener);
										popupMenu.add(editProgram);
										// The menu opens 15 pixels right of and 10 pixels below
										// the click point.
										popupMenu.show(pane.getTsOutTree(),x+15,y+10);
									}
								}
							});
						}
					}
				}
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent event) {
		
	}

	@Override
	public void mouseExited(MouseEvent event) {
		
	}

	@Override
	public void mousePressed(MouseEvent event) {

	}

	@Override
	public void mouseReleased(MouseEvent event) {
		
	}
	
	/**
	 * Returns null unless the node's user object is a program bean, which suppresses the popup.
	 */
	private ECMX3000ProgramListBean getSelectedProgramInfo(DefaultMutableTreeNode selectedNode){
		Object selectedObject = selectedNode.getUserObject();
		if(selectedObject instanceof ECMX3000ProgramListBean){
			ECMX3000ProgramListBean selectedProgramInfo = (ECMX3000ProgramListBean)selectedObject;
			return selectedProgramInfo;
		}
		return null;
	}

	public void setEditPopupItemListener(EditMuxOutProgram editPopupItemListener) {
		this.editPopupItemListener = editPopupItemListener;
	}
}
