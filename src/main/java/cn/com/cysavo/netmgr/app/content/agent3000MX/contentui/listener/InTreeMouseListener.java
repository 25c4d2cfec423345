/*
 * Opens a right-click popup on the multiplexer pane's input program tree. A click on a node whose
 * user object is a ProgramListBean records that node and the click point. For button 3, a task
 * deferred onto the Swing event thread selects the path and builds a one-item "View SI Table"
 * menu. That task copies the program's channel into the shared InMenuItemListner, which then opens
 * the SI editor for that channel. setInMenuItemListener must be called before any right-click.
 */
package cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.listener;

import cn.com.cysavo.netmgr.app.content.agent3000MX.contentui.MX3000MuxInfoPane;
import cn.com.cysavo.netmgr.app.content.tools.PropertySet;

import com.obrinia.tsdump.program.ProgramListBean;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class InTreeMouseListener implements MouseListener {

	/**
	 * Supplies the localized label for the menu item.
	 */
	private PropertySet languageSet = PropertySet.getInstance();

	private MX3000MuxInfoPane  mxPane = null;

	/**
	 * One listener instance is reused for every popup; each right-click overwrites its channel
	 * before the item is added.
	 */
	private InMenuItemListner inMenuItemListener = null;
	private JTree inTree = null;

	private DefaultMutableTreeNode selectedNode = null;

	private int channel;

	/**
	 * Last click position, shared with the deferred popup task, which reads these fields when it
	 * runs rather than when the click happened.
	 */
	private int x;
	private int y;

	public InTreeMouseListener(JPanel pane){
		if(pane instanceof MX3000MuxInfoPane) {
			mxPane = (MX3000MuxInfoPane)pane;
			inTree = mxPane.getTsInTree();
		}

	}

	public void mouseClicked(MouseEvent e) {
		x = e.getX();
		y = e.getY();
		// A click outside any row gives a null path and is ignored.
		TreePath treePath = inTree.getPathForLocation(x, y);
		// Only a program node opens the popup, which reads its ProgramListBean.
		if (treePath != null && ((DefaultMutableTreeNode) treePath.getLastPathComponent()).getUserObject() instanceof ProgramListBean) {
			selectedNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
			action(e);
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

	public void setInMenuItemListener(InMenuItemListner inMenuItemListener) {
		this.inMenuItemListener = inMenuItemListener;
	}

	private void action(MouseEvent e) {
		// Button 3 is MouseEvent.BUTTON3; other buttons only update selectedNode and the click
		// position.
		if (e.getButton() == 3) {
			// Defers the selection and popup to a later pass of the event queue, after the current
			// click has been processed.
			SwingUtilities.invokeLater(new Runnable(){
				@Override
				public void run() {
					TreePath treePath = inTree.getPathForLocation(x, y);
					if (treePath != null) {
						inTree.getSelectionModel().setSelectionPath(treePath);
					} 
					JPopupMenu popupMenu = new JPopupMenu();
					JMenuItem editProgram = new JMenuItem(languageSet.getLanProperty("View SI Table"));
					editProgram.setActionCommand("View");
					// The cast holds because mouseClicked stores only nodes whose user object is a
					// ProgramListBean.
					channel=((ProgramListBean)selectedNode.getUserObject()).getChannel();
					inMenuItemListener.setChannel(channel);
					
					editProgram.addActionListener(inMenuItemListener);
					popupMenu.add(editProgram);
					popupMenu.show(inTree, x, y);

				}
			});
		}
	}	
	
}
