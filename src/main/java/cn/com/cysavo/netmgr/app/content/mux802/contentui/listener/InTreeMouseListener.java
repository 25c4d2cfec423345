/*
 * Shows a right-click popup for program nodes in the input tree. A click on a node whose user
 * object is a ProgramListBean records that node. For button 3, a one-item "View SI Table" menu is
 * queued that selects the clicked path, passes the program's channel to the menu item listener,
 * and appears at the click point. The click position and node are kept in fields that the queued
 * runnable reads later. setInMenuItemListener must be called before the first right-click, because
 * the runnable uses that listener directly.
 */
package cn.com.cysavo.netmgr.app.content.mux802.contentui.listener;

import cn.com.cysavo.netmgr.app.content.mux802.contentui.Mux802MuxInfoPane;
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

public class InTreeMouseListener implements MouseListener{

	private PropertySet languageSet = PropertySet.getInstance();
	private Mux802MuxInfoPane mxPane = null;
	private InMenuItemListner inMenuItemListener = null;
	private JTree inTree = null;
	private DefaultMutableTreeNode selectedNode = null;
	/**
	 * Last click coordinates. They are reused by the deferred popup code to find the path and
	 * place the menu.
	 */
	private int channel, x, y;;
	
	/**
	 * The tree is wired only when the panel is a Mux802MuxInfoPane; otherwise inTree stays null.
	 */
	public InTreeMouseListener(JPanel pane) {
		if(pane instanceof Mux802MuxInfoPane){
			mxPane = (Mux802MuxInfoPane) pane;
			inTree = mxPane.getTsInTree();
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		x = e.getX();
		y = e.getY();
		TreePath treePath = inTree.getPathForLocation(x, y);
		// Clicks on empty space or on nodes without a ProgramListBean are ignored. Clicks with any
		// button on a program update selectedNode.
		if (treePath != null && ((DefaultMutableTreeNode) treePath.getLastPathComponent()).getUserObject() instanceof ProgramListBean) {
			selectedNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
			action(e);
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {}

	@Override
	public void mouseExited(MouseEvent e) {}

	@Override
	public void mousePressed(MouseEvent e) {}

	@Override
	public void mouseReleased(MouseEvent e) {}
	
	public void setInMenuItemListener(InMenuItemListner inMenuItemListener){
		this.inMenuItemListener = inMenuItemListener;
	}
	
	private void action(MouseEvent e) {
		if(e.getButton() == MouseEvent.BUTTON3){
			// Runs later on the event dispatch thread and reads x, y and selectedNode from the
			// fields at that time.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					TreePath treePath = inTree.getPathForLocation(x, y);
					if(treePath != null)
						inTree.getSelectionModel().setSelectionPath(treePath);
					
					// A new menu and item are built for each right-click, but they all share the
					// same item listener.
					JPopupMenu popupMenu = new JPopupMenu();
					JMenuItem editProgram = new JMenuItem(languageSet.getLanProperty("View SI Table"));
					editProgram.setActionCommand("View");
					channel = ((ProgramListBean) selectedNode.getUserObject()).getChannel();
					// The shared listener is told the channel before the item is attached, so
					// choosing the item acts on this program.
					inMenuItemListener.setChannel(channel);
					editProgram.addActionListener(inMenuItemListener);
					
					popupMenu.add(editProgram);
					
					popupMenu.show(inTree, x, y);
				}
			});
		}
	}

}
